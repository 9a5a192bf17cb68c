/*
 * Keeps an AbstractDecoder's object behind a SoftReference, so getValue and getObject may return
 * null after the collector clears it. Every flag query returns true.
 */
package unnamed;
import java.lang.ref.SoftReference;

public class SoftCacheEntry extends AbstractDecoder {
	@Override
	boolean isReleasable() {
		return true;
	}

	@Override
	Object getValue(int i) {
		return reference.get();
	}

	SoftReference reference;

	@Override
	Object getObject() {
		return reference.get();
	}

	@Override
	boolean isSoft() {
		return true;
	}

	@Override
	boolean isPinned() {
		return true;
	}

	@Override
	boolean isEvictable(byte b) {
		return true;
	}

	SoftCacheEntry(Object object, int i) {
		super(i);
		reference = new SoftReference(object);
	}
}
