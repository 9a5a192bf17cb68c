/*
 * Any attempt to construct this class or a subclass throws Error.
 */
package unnamed;
public abstract class StubNode extends AbstractBuffer {
	StubNode() throws Throwable {
		throw new Error();
	}
}
