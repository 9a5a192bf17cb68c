/*
 * A runtime exception with an empty message, plus a shared static component-array field.
 */
package unnamed;
public class EmptyRuntimeException extends RuntimeException {
    public static ComponentBase[] loadableTextures;

    public EmptyRuntimeException() {
        super("");
    }
}
