package unnamed;

public class TileData {

	byte mode;
	byte type;
	int size;
	byte[] bytes;
	byte flags;
	int[] ints;
	byte subtype;

	/**
	 * Type, subtype, mode and flags are narrowed to byte, so values outside -128..127 wrap; for
	 * example, 200 is stored as -56. The arrays are stored by reference.
	 */
	TileData(
			final int type, final int subtype, final int size, final int mode,
			final int flags, final int[] ints, final byte[] bytes) {
		this.type = (byte) type;
		this.subtype = (byte) subtype;
		this.size = size;
		this.mode = (byte) mode;
		this.flags = (byte) flags;
		this.ints = ints;
		this.bytes = bytes;
	}

}
