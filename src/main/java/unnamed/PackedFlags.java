/*
 * Keeps an ordered list of LayoutType values in one long: each added level is ORed in at bit
 * offset LayoutType.TYPE_COUNT times its index, and count grows by one. Reads shift right by the
 * same offset and keep the low four bits, which getFlag turns back into a LayoutType through
 * forIdHigh.
 */
package unnamed;

public class PackedFlags {

	int count;
	long packed;

	final int readSlot(int slot) {
		return (int)(this.packed >> slot * LayoutType.TYPE_COUNT & 15L);
	}

	final void appendFlag(LayoutType flag) {
		// Java keeps only the low six bits of a long shift distance, so once TYPE_COUNT * count
		// reaches 64 the level is ORed into low slots again.
		this.packed |= (long)flag.level << LayoutType.TYPE_COUNT * this.count++;
	}

	final void pushFlag(LayoutType flag) {
		this.packed |= (long)flag.level << LayoutType.TYPE_COUNT * this.count++;
	}

	final void addFlag(LayoutType flag) {
		this.packed |= (long)flag.level << LayoutType.TYPE_COUNT * this.count++;
	}

	final int readSlotValue(int slot) {
		return (int)(this.packed >> slot * LayoutType.TYPE_COUNT & 15L);
	}

	final int readSlotNibble(int slot) {
		return (int)(this.packed >> slot * LayoutType.TYPE_COUNT & 15L);
	}

	public final int getCount() {
		return this.count;
	}

	public final LayoutType getFlag(int slot) {
		return LayoutType.forIdHigh(this.readSlotValue(slot));
	}

	public final LayoutType getSlotFlag(int slot) {
		return LayoutType.forIdHigh(this.readSlotValue(slot));
	}

	public final int getLength() {
		return this.count;
	}

	PackedFlags(LayoutType flag) {
		this.packed = flag.level;
		this.count = 1;
	}

	PackedFlags(LayoutType[] flagsArray) {
		for (int i = 0; i < flagsArray.length; ++i)
		{
			LayoutType flag = flagsArray[i];
			this.addFlag(flag);
		}

	}
}
