/*
 * Abstract byte source that carries active, enabled and dirty flags. Subclasses supply the bytes,
 * offsets, counts and positions, and construction starts it active.
 */
package unnamed;
public abstract class FlaggedByteSource extends LinkNode2 {
    volatile boolean active;
    boolean enabled;
    boolean dirty;

    abstract byte[] getBytes();

    abstract byte[] getBytesFor(byte key);

    abstract int getOffset(int index);

    abstract byte[] getRawBytes();

    abstract int getCount();

    abstract int getCapacity();

    FlaggedByteSource() {
        active = true;
    }

    abstract int getPosition();
}
