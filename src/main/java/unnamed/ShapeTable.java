/*
 * Decodes one group's shape table from bytes into parallel per-entry arrays: type, flag, frame id
 * and vertex index list. The data is stored column by column, so the loops must run in this order:
 * all types, then all flags, then all frame ids, then all list lengths, and finally every list's
 * contents.
 */
package unnamed;

public class ShapeTable extends AbstractBuffer {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_STRAIGHT = 1;
	public static final int TYPE_DIAGONAL = 3;
	public static final int TYPE_CORNER_INNER = 7;
	public static final int TYPE_CORNER_OUTER = 8;
	public static final int TYPE_FLAT = 5;
	public static final int TYPE_OVERLAY = 9;
	public static final int TYPE_MAX = 10;

	public static final int TYPE_CORNER = 2;
	static final int TYPE_REMAP_SOURCE = 6;

	int groupId;
	int count;
	int[] shapes;
	int[][] vertexIndices;
	boolean[] flags;
	int[] frameIds;

	ShapeTable(int group, byte[] data) {
		try {
			groupId = -84488059 * group;

			PacketBuffer buf = new PacketBuffer(data);
			// Read as an unsigned short, so up to 65535 entries. A count of 0 leaves every array
			// empty and skips all loops.
			count = buf.readUnsignedShort(-1534304856) * -1509170557;
			shapes = new int[count * -2074543061];
			vertexIndices = new int[count * -2074543061][];
			flags = new boolean[-2074543061 * count];
			frameIds = new int[-2074543061 * count];

			for (int i = 0; i < -2074543061 * count; i++) {
				shapes[i] = buf.readUnsignedByte((byte) 111);

				// Input type 6 is stored as TYPE_CORNER (2), so shapes never holds
				// TYPE_REMAP_SOURCE.
				if (shapes[i] == TYPE_REMAP_SOURCE) {
					shapes[i] = TYPE_CORNER;
				}
			}

			for (int i = 0; i < -2074543061 * count; i++) {
				// Only a byte of exactly 1 is true; 2 or 255 read as false.
				flags[i] = buf.readUnsignedByte((byte) 107) == 1;
			}

			for (int i = 0; i < -2074543061 * count; i++) {
				frameIds[i] = buf.readUnsignedShort(-131824679);
			}

			for (int i = 0; i < -2074543061 * count; i++) {
				// All lengths come before any contents, so each inner array is sized before the
				// last loop fills it. A length of 0 gives an empty list.
				vertexIndices[i] = new int[buf.readSmart(1612070082)];
			}

			for (int i = 0; i < count * -2074543061; i++) {
				for (int j = 0; j < vertexIndices[i].length; j++) {
					vertexIndices[i][j] = buf.readSmart(-2122402786);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afy.<init>(" + ')');
		}
	}

}
