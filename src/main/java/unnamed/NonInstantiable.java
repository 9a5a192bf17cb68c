/*
 * The constructor always throws Error, so no instance can ever be created.
 */
package unnamed;

public class NonInstantiable {

    NonInstantiable() throws Throwable {
        throw new Error();
    }

    void execute() {
    }

}
