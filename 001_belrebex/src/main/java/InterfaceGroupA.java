/*
 * Five fixed instances whose signed ids are stored scaled and decoded identically by all three
 * IntValued getters. A static helper records an (id, value) pair at a chosen slot of a CacheEntry,
 * found by key and flag.
 */
package unnamed;
public class InterfaceGroupA implements IntValued {
	public static InterfaceGroupA[] values() {
		return new InterfaceGroupA[] { ID_3, ID_4, ID_2, ID_MINUS3, ID_MINUS2 };
	}

	@Override
	public int getId() {
		return 1509194613 * id;
	}

	InterfaceGroupA(int id_) {
		id = id_ * -122012451;
	}

	@Override
	public int getCode() {
		return 1509194613 * id;
	}

	@Override
	public int getCodeFor(int index) {
		return 1509194613 * id;
	}

	public static InterfaceGroupA ID_MINUS2;
	public static InterfaceGroupA ID_MINUS3;
	public static InterfaceGroupA ID_2;
	public static InterfaceGroupA ID_3;
	static InterfaceGroupA ID_4;
	int id;

	static {
		ID_MINUS2 = new InterfaceGroupA(-2);
		ID_MINUS3 = new InterfaceGroupA(-3);
		ID_2 = new InterfaceGroupA(2);
		ID_3 = new InterfaceGroupA(3);
		ID_4 = new InterfaceGroupA(4);
	}

	public static ScriptTable scriptTable;

	static void setCacheEntry(int key, int slot, int id, int value, boolean flagged, int unused) {
		// The OR is done in int and then widened, so the sign bit is extended. For example, key 5
		// flagged becomes the long 0xFFFFFFFF80000005, and a negative key gives a negative hash
		// even when unflagged.
		long hash = key | (flagged ? Integer.MIN_VALUE : 0);
		CacheEntry entry = (CacheEntry) CacheEntry.cache.get(hash);
		if (entry == null) {
			entry = new CacheEntry();
			CacheEntry.cache.put(entry, hash);
		}

		// Grow both arrays so that the slot fits, filling new entries with defaults.
		if (entry.ids.length <= slot) {
			// Example: with ids of length 2 and slot 5, both arrays become length 6. Indices 0–1
			// are copied, 2–4 get -1 and 0, and index 5 is written below. Growth is exact, so each
			// larger slot reallocates again; a negative slot throws.
			int[] newIds = new int[1 + slot];
			int[] newValues = new int[slot + 1];

			for (int i = 0; i < entry.ids.length; ++i) {
				newIds[i] = entry.ids[i];
				newValues[i] = entry.values[i];
			}

			for (int i = entry.ids.length; i < slot; ++i) {
				newIds[i] = -1;
				newValues[i] = 0;
			}

			entry.ids = newIds;
			entry.values = newValues;
		}

		entry.ids[slot] = id;
		entry.values[slot] = value;
	}
}
