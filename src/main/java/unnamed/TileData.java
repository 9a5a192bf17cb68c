package unnamed;

public class TileData {

	byte flags;
	byte localX;
	int color;
	byte[] bytes;
	byte opacity;
	int[] ints;
	byte localY;

	/**
	 * localX, localY, flags and opacity are narrowed to byte, so values outside -128..127 wrap; for
	 * example, 200 is stored as -56. The arrays are stored by reference.
	 */
	TileData(
			final int localX, final int localY, final int color, final int flags,
			final int opacity, final int[] ints, final byte[] bytes) {
		this.localX = (byte) localX;
		this.localY = (byte) localY;
		this.color = color;
		this.flags = (byte) flags;
		this.opacity = (byte) opacity;
		this.ints = ints;
		this.bytes = bytes;
	}

}
