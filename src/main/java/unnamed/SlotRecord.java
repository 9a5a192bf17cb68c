package unnamed;

public class SlotRecord extends LinkNode2 {
	public long getStamp() {
		return -7258815920875664075L * stamp;
	}
	public long getStampChecked(int check) {
		try {
			return -7258815920875664075L * stamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amw.m(" + ')');
		}
	}
	final int width;
	final int index;
	final boolean highlighted;
	String label;
	final long stamp;
	int count;
	public long getKey(short check) {
		try {
			return 9028407374649662767L * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amw.b(" + ')');
		}
	}
	public long getStampCopy() {
		return -7258815920875664075L * stamp;
	}
	public long getKeyCopy() {
		return 9028407374649662767L * key;
	}
	public long getKeyAlt() {
		return 9028407374649662767L * key;
	}
	final int height;
	final long key;
	/**
	 * Each numeric argument is stored multiplied by a constant, and the getters multiply again to
	 * read it back. Assign these fields only through matching products, because a raw value would
	 * read back changed. Strings and flags are kept as given.
	 */
	SlotRecord(String name, String title, int index, int count, int level, long stamp,
			int width, int height, boolean locked, boolean hidden, long key,
			boolean active) {
		try {
			this.title = title;
			this.name = name;
			this.index = -1953401037 * index;
			this.count = count * -162979845;
			this.level = level * -988608887;
			this.stamp = -1752476269053469411L * stamp;
			this.width = -1040739017 * width;
			this.height = height * -1136602175;
			this.highlighted = locked;
			this.hidden = hidden;
			this.key = -266890299952346673L * key;
			this.active = active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amw.<init>(" + ')');
		}
	}
	public long getStampFast() {
		return 9028407374649662767L * key;
	}
	final int level;
	final boolean hidden;
	final boolean active;
	final String title;
	final String name;
	public long getKeyLite() {
		return 9028407374649662767L * key;
	}
	/**
	 * Delegates with the third argument fixed to true. The radix passes through and check is
	 * ignored.
	 */
	public static int parseInt(CharSequence sequence, int radix, byte check) {
		try {
			return LoadState2.parseRadixInt(sequence, radix, true, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amw.j(" + ')');
		}
	}

	/**
	 * The name ItemRecordSync falls back on when name is empty (its title or label; no line says
	 * which, and none sets it).
	 */
	public String alternateName;
	/**
	 * The text PacketActionDispatcher hands an interface action (57 and 1007) as its data. Which
	 * of the entry's strings it is (the option, the target or the suffix), no line says, so no
	 * line sets it yet (README, "Known gaps").
	 */
	String text;
}
