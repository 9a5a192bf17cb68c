/*
 * Decodes a byte array into x, y and z values, a two-bit shading value and an optional parent
 * index for each entry of the owner's shape table whose flag byte is nonzero. Two readers walk the
 * same array: one reads the version, the count and one flag byte per entry, and the other reads
 * the smart-read component values. Results go first into static scratch arrays and are then copied
 * into per-instance arrays sized to the kept entry count. Any exception leaves faceCount at 0.
 */
package unnamed;

public class ModelDecoder {
	/**
	 * Number of kept entries, which also sizes every per-instance array below.
	 */
	int faceCount = 0;
	boolean hasTexturedFaces = false;
	boolean hasTranslucentFaces = false;
	boolean hasAdvancedTypes = false;
	ShapeTable owner = null;
	/**
	 * Each kept entry's index into owner.shapes, so entries skipped for a zero flag byte leave
	 * gaps in the numbering.
	 */
	short[] sortedIndices;
	short[] xCoords;
	short[] yCoords;
	short[] zCoords;
	short[] parentTable;
	byte[] shadingTypes;
	static final int TYPE_TRIANGLE = 1;
	static final int TYPE_LINE = 2;
	/**
	 * Scratch buffers shared by all instances; more than 500 kept entries overflow them and the
	 * decode falls into the catch.
	 */
	static short[] vertexIndices = new short[500];
	static short[] xValues = new short[500];
	static short[] yValues = new short[500];
	static short[] zValues = new short[500];
	static short[] parents = new short[500];
	static byte[] shadingTable = new byte[500];
	static final int TYPE_QUAD = 2;
	ModelDecoder(byte[] data, ShapeTable owner) {
		this.owner = owner;
		try {
			PacketBuffer header = new PacketBuffer(data);
			PacketBuffer body = new PacketBuffer(data);
			int version = header.readUnsignedByte((byte) 92);
			header.offset -= 735372870;
			int count = header.readUnsignedShort(500238636);
			int n = 0;
			int zeroIndex = -1;
			int anchorIndex = -1;
			body.offset = (header.offset * -1227117707 + count) * -367686435;
			for (int index = 0; index < count; index++) {
				int type = this.owner.shapes[index];
				if (type == 0) {
					zeroIndex = index;
				}
				int flags = header.readUnsignedByte((byte) 90);
				if (flags > 0) {
					if (type == 0) {
						anchorIndex = index;
					}
					vertexIndices[n] = (short) index;
					int defaultValue = 0;
					if (type == 3 || type == 10) {
						defaultValue = 128;
					}
					if (version >= 2 && type == 7) {
						// each present component is followed by a second value that is skipped
						if ((flags & 1) != 0) {
							xValues[n] = (short) body.readSmartUnsigned((byte) 54);
							body.readSmartUnsigned((byte) 15);
						} else {
							xValues[n] = (short) defaultValue;
						}
						if ((flags & 2) != 0) {
							yValues[n] = (short) body.readSmartUnsigned((byte) 19);
							body.readSmartUnsigned((byte) 105);
						} else {
							yValues[n] = (short) defaultValue;
						}
						if ((flags & 4) != 0) {
							zValues[n] = (short) body.readSmartUnsigned((byte) 29);
							body.readSmartUnsigned((byte) 112);
						} else {
							zValues[n] = (short) defaultValue;
						}
					} else {
						if ((flags & 1) != 0) {
							xValues[n] = (short) body.readSmartUnsigned((byte) 126);
						} else {
							xValues[n] = (short) defaultValue;
						}
						if ((flags & 2) != 0) {
							yValues[n] = (short) body.readSmartUnsigned((byte) 26);
						} else {
							yValues[n] = (short) defaultValue;
						}
						if ((flags & 4) != 0) {
							zValues[n] = (short) body.readSmartUnsigned((byte) 9);
						} else {
							zValues[n] = (short) defaultValue;
						}
					}
					shadingTable[n] = (byte) (flags >>> 3 & 3);
					if (type == 2 || type == 9) {
						// Types 2 and 9 multiply by four and keep 14 bits: 300 becomes 1200, and
						// 5000 becomes 20000 & 0x3fff = 3616.
						xValues[n] = (short) (xValues[n] << 2 & 0x3fff);
						yValues[n] = (short) (yValues[n] << 2 & 0x3fff);
						zValues[n] = (short) (zValues[n] << 2 & 0x3fff);
					}
					parents[n] = -1;
					if (type == 1 || type == 2 || type == 3) {
						// A type 1-3 entry takes the latest type-0 index as parent only if that
						// entry was skipped for a zero flag byte and not yet claimed: shapes 0,1,1
						// with flags 0,5,5 give parents 0 then -1.
						if (zeroIndex > anchorIndex) {
							parents[n] = (short) zeroIndex;
							anchorIndex = zeroIndex;
						}
					} else if (type == 5) {
						hasTexturedFaces = true;
					} else if (type == 7) {
						hasTranslucentFaces = true;
					} else if (type == 9 || type == 10 || type == 8) {
						hasAdvancedTypes = true;
					}
					n++;
				}
			}
			// A body that does not end at the array's length throws into the catch.
			if (body.offset * -1227117707 != data.length) {
				throw new RuntimeException();
			}
			faceCount = n;
			sortedIndices = new short[n];
			xCoords = new short[n];
			yCoords = new short[n];
			zCoords = new short[n];
			parentTable = new short[n];
			shadingTypes = new byte[n];
			for (int index = 0; index < n; index++) {
				sortedIndices[index] = vertexIndices[index];
				xCoords[index] = xValues[index];
				yCoords[index] = yValues[index];
				zCoords[index] = zValues[index];
				parentTable[index] = parents[index];
				shadingTypes[index] = shadingTable[index];
			}
		} catch (Exception e) {
			faceCount = 0;
			hasTexturedFaces = false;
			hasTranslucentFaces = false;
		}
	}
}
