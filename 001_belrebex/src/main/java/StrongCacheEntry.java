/*
 * Keeps an AbstractDecoder's object in a strong field that both getters return, ignoring their
 * argument. Every flag query returns false.
 */
package unnamed;
public class StrongCacheEntry extends AbstractDecoder {
	@Override
	Object getObject() {
		return value;
	}

	@Override
	Object getValue(int i) {
		return value;
	}

	@Override
	boolean isEvictable(byte b) {
		return false;
	}

	Object value;

	StrongCacheEntry(Object object, int i) {
		super(i);
		value = object;
	}

	@Override
	boolean isPinned() {
		return false;
	}

	@Override
	boolean isReleasable() {
		return false;
	}

	@Override
	boolean isSoft() {
		return false;
	}
}
