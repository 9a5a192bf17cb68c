/*
 * Abstract list node that holds an integer key stored scaled, and declares value, release and
 * pinning queries for subclasses.
 */
package unnamed;
public abstract class AbstractDecoder extends LinkNode2 {
	int key;

	abstract boolean isSoft();

	abstract Object getValue(int i);

	abstract boolean isEvictable(byte b);

	AbstractDecoder(int i) {
		key = i * -1373028615;
	}

	abstract Object getObject();

	abstract boolean isReleasable();

	abstract boolean isPinned();
}
