/*
 * Holds one entry's values, set once by the constructor. startIndex, modelId and endIndex are
 * narrowed to short and flags to byte, so larger values wrap.
 */
package unnamed;

public class ConfigEntry2 {

	final short modelId;

	final int baseX;

	final int baseY;

	final int count;

	final int level;

	final short startIndex;

	final short endIndex;
	final byte flagByte;

	final boolean visible;

	final int weight;

	ConfigEntry2(int level, int count, int x, int y,  int startIndex,  int modelId,  int endIndex, int reserved, int flags, boolean reservedFlag, boolean visible, int weight) {
		this.level = level;
		this.count = count;
		this.baseX = x;
		this.baseY = y;
		// Example: 40000 stored as a short becomes 40000 - 65536 = -25536.
		this.startIndex = (short)startIndex;
		this.modelId = (short)modelId;
		this.endIndex = (short)endIndex;
		this.flagByte = (byte)flags;
		this.visible = visible;
		this.weight = weight;
	}
}
