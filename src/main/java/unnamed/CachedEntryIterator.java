/*
 * Steps through the indexes of an ArchiveStore in order, from 0 up to its total size. Each step
 * returns the ItemDefinition from the store's cache if it is there, and otherwise asks the store
 * to load it. The hasMore and next variants repeat hasNext and next, and removal throws.
 */
package unnamed;
import java.util.Iterator;

class CachedEntryIterator implements Iterator
{
	ArchiveStore owner;
	/**
	 * Read only after multiplying by 177665527.
	 */
	int cursor;

	public boolean hasRemaining() {
		// More indexes remain while the cursor is below the store's total size, both read through
		// their multipliers.
		if (177665527 * cursor < 750854287 * owner.totalSize) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasNext() {
		if (177665527 * cursor < 750854287 * owner.totalSize) {
			return true;
		}
		return false;
	}

	@Override
	public Object next() {
		// The cursor moves forward before 1 is subtracted, so the first call returns index 0.
		int index = (cursor += 277371847) * 177665527 - 1;
		// The lock covers only the cache lookup, not the fallback load.
		synchronized (owner.spriteCache) {
			// First try cached value, fallback to loader if absent
			ItemDefinition value = (ItemDefinition) owner.spriteCache.fetch(index);
			if (value != null) {
				return value;
			}
		}
		return owner.getSpriteEntry(index, (byte) -110);
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	CachedEntryIterator(ArchiveStore owner) {
		this.owner = owner;
	}

	public Object nextEntry() {
		int index = (cursor += 277371847) * 177665527 - 1;
		synchronized (owner.spriteCache) {
			ItemDefinition value = (ItemDefinition) owner.spriteCache.fetch(index);
			if (value != null) {
				return value;
			}
		}
		return owner.getSpriteEntry(index, (byte) -110);
	}

	public void unsupportedRemove() {
		throw new UnsupportedOperationException();
	}

	public Object nextElement() {
		int index = (cursor += 277371847) * 177665527 - 1;
		synchronized (owner.spriteCache) {
			ItemDefinition value = (ItemDefinition) owner.spriteCache.fetch(index);
			if (value != null) {
				return value;
			}
		}
		return owner.getSpriteEntry(index, (byte) -110);
	}

	public boolean hasMoreEntries() {
		if (177665527 * cursor < 750854287 * owner.totalSize) {
			return true;
		}
		return false;
	}

	public boolean hasMoreCache() {
		if (177665527 * cursor < 750854287 * owner.totalSize) {
			return true;
		}
		return false;
	}
}
