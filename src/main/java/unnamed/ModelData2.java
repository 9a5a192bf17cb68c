package unnamed;

/**
 * Mesh data held as parallel arrays: per-vertex coordinates and labels, per-face vertex indices
 * and attributes, and per-texture triangle records. vertexCount, faceCount and textureCount give
 * how many entries are in use, which can be fewer than the array lengths.
 */
public class ModelData2 {
	/**
	 * One Transform per entry of the trailing mapping block, built from two stored shorts, the
	 * three vertex indices of the face that the second short names, and that face's priority or
	 * the shared priority byte. It stays null when the block is absent or its count is 0. The
	 * merge constructor rebuilds each entry with a shifted face index and merged vertex indices.
	 */
	public Transform[] textureMappings;
	/**
	 * Per-face label, or null when the model has none. The marker-1 readers turn a one-byte 255
	 * into -1, and the face grouping methods skip every negative value.
	 */
	public int[] faceLabels;
	public short[] faceVertexC;
	static final int FORMAT_1 = 1;
	/**
	 * Read from the third header byte by the marker-1 readers, where it picks the width of texture
	 * scale values and of texture-coordinate ids. The marker-0 readers and both other constructors
	 * leave the initial 12, which falls in the six-byte scale case.
	 */
	public int version = 12;
	/**
	 * Number of vertex slots in use. The find-or-append methods also write the next vertex at this
	 * index, so it must stay below the length of the vertex arrays.
	 */
	public int vertexCount = 0;
	public int[] vertexY;
	/**
	 * Per-face priority bytes. The decoders allocate it only when the footer's priority byte is
	 * 255; the merge constructor allocates it when any part has one or when the parts' shared
	 * priorities differ. Otherwise it is null and defaultPriority holds the one value.
	 */
	public byte[] facePriorities;
	public int[] vertexX;
	static final int FORMAT_0 = 0;
	public int[] vertexLabels;
	/**
	 * The decoders set it to one past the highest vertex index that any face uses, the merge
	 * constructor sets it to the merged vertex count, and the find-or-append methods set it to the
	 * new count. groupVerticesByLabel(false) scans only this many vertices.
	 */
	public int maxLabel = 0;
	/**
	 * Number of faces in use; the add methods write at this index and then advance it, so spare
	 * capacity past it holds nothing meaningful.
	 */
	public int faceCount = 0;
	/**
	 * faceVertexA, faceVertexB and faceVertexC hold one vertex index per face, each indexing
	 * vertexX, vertexY and vertexZ. They are shorts, so an index above 32767 is stored as a
	 * negative value.
	 */
	public short[] faceVertexA;
	public short[] faceVertexB;
	public TextureAnimation[] textureAnimations;
	/**
	 * Per-face transparency. The marker-0 readers store only 0 or 1 here and null the array when
	 * no face is transparent; the marker-1 readers store the raw signed byte for every face.
	 */
	public byte[] faceTransparencies;
	byte[] textureFlagA;
	public byte[] faceShading;
	/**
	 * Per-face index into the texture arrays, or -1 for none, and null when no face uses one. The
	 * marker-0 readers also null it when no face keeps an id that points at a triangle other than
	 * its own.
	 */
	public short[] faceTextureIds;
	/**
	 * Per-face color as a short. It is allocated whenever a decoder gets past its marker check,
	 * and by both other constructors.
	 */
	public short[] faceColors;
	/**
	 * Per-face texture value, with -1 meaning an untextured face; null when the layout has none,
	 * which the remapTexture methods check before looping.
	 */
	public short[] faceTextureValues;
	static final int FOOTER_LENGTH = 26;
	/**
	 * Priority shared by every face when facePriorities is null. The merge constructor uses -1 as
	 * a not-yet-set marker while scanning its parts, and copies it into per-face priorities for
	 * parts that lack their own array.
	 */
	byte defaultPriority = 0;
	/**
	 * Set only by the merge constructor, where each face holds the single bit of the part it came
	 * from.
	 */
	public short[] faceMasks;
	/**
	 * Set only by the merge constructor, where each merged vertex holds the OR of the bits of
	 * every part that reached it. The vertex-merge methods write it, so they need this array
	 * allocated.
	 */
	public short[] vertexMasks;
	/**
	 * Texture record type: 0 is a plain triangle of three vertex indices, 1 to 3 also carry U, V,
	 * W, two flag bytes and D, and 2 adds E and F.
	 */
	public byte[] textureTypes;
	public short[] textureVertexA;
	/**
	 * textureU, textureV and textureW hold the scale values of full textures (types 1 to 3). The
	 * shift and scale methods walk them by textureU.length and leave W alone on type 1.
	 */
	public int[] textureU;
	public short[] textureVertexC;
	static final int BASE_OFFSET = 3;
	public int[] textureV;
	public int[] textureW;
	/**
	 * textureD, textureE and textureF come from the extra section of the marker-1 layout: D for
	 * every full texture, E and F only for type 2.
	 */
	public int[] textureD;
	public int[] textureE;
	public int[] textureF;
	public short[] textureVertexB;
	public byte[] textureFlagB;
	public int[] vertexZ;
	/**
	 * Number of texture records. It is also the write index for the texture add methods, which
	 * throw once it reaches 255, so their last index is 254.
	 */
	int textureCount = 0;
	/**
	 * Entries of the trailing label block, each built from two unsigned shorts, a label value and
	 * a signed byte; null when the block is absent or empty. The merge constructor relocates each
	 * entry by the part's first face index.
	 */
	public Position[] labelGroups;

	/**
	 * Counting sort of label groups by their decoded label. The first pass sizes each bucket, the
	 * second fills it in index order. Labels must be below 256, and negative labels are left out.
	 * If no label is non-negative, the result is one empty group. labelGroups must be non-null.
	 */
	public int[][] getLabelGroupFaces() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int groupIndex = 0; groupIndex < labelGroups.length; groupIndex++) {
			// The bucket key is the entry's z field times a fixed constant. The second pass uses
			// the same expression, so every entry lands in the bucket that counted it.
			int group = labelGroups[groupIndex].z * 1489722401;
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		// maxGroup starts at 0, so the result has at least one bucket, and bucket 0 appears even
		// when no key is 0.
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			// counts is zeroed after sizing so the second pass can reuse it as a per-bucket write
			// position. Example: keys [1, 0, 1] size buckets 0 and 1 to 1 and 2, then fill them as
			// [1] and [0, 2].
			counts[groupIndex] = 0;
		}
		for (int groupIndex = 0; groupIndex < labelGroups.length; groupIndex++) {
			int group = labelGroups[groupIndex].z * 1489722401;
			if (group >= 0) {
				groups[group][counts[group]++] = groupIndex;
			}
		}
		// Each inner array holds indices into labelGroups, in ascending order, because the fill
		// pass runs forward.
		return groups;
	}

	/**
	 * The first byte selects the layout: 1 goes to the footer-driven reader with texture types and
	 * trailing sections, and 0 goes to the older layout with an 18-byte footer. Any other value
	 * leaves every array null and every count zero.
	 */
	ModelData2(byte[] data) {
		// Only data[0] is checked here; the chosen decoder reads the byte again through its own
		// buffer and checks it a second time. An empty array throws ArrayIndexOutOfBoundsException
		// before any decoding starts.
		if (data[0] == 1) {
			decodeFormat1(data);
		} else if (data[0] == 0) {
			decodeFormat0(data);
		}
	}

	/**
	 * Only sizes the arrays. All counts stay at zero, so the vertex and face adders fill from
	 * index 0 up to these capacities. The texture arrays stay null when textures is 0, so texture
	 * adders must not be called on such an instance.
	 */
	public ModelData2(int vertices, int faces, int textures) {
		vertexX = new int[vertices];
		vertexY = new int[vertices];
		vertexZ = new int[vertices];
		// The label arrays are allocated here even without label data, so every entry starts at 0
		// rather than -1, and the grouping methods bucket such vertices and faces under label 0.
		vertexLabels = new int[vertices];
		faceVertexA = new short[faces];
		faceVertexB = new short[faces];
		faceVertexC = new short[faces];
		// Transparency, shading, texture id and texture value arrays are all created, since
		// addFace and its siblings write each of them on every call.
		faceTransparencies = new byte[faces];
		facePriorities = new byte[faces];
		faceShading = new byte[faces];
		faceTextureIds = new short[faces];
		faceColors = new short[faces];
		faceTextureValues = new short[faces];
		faceLabels = new int[faces];
		// A zero or negative texture count leaves every texture array null. vertexMasks and
		// faceMasks are left null in every case, so the vertex-merge methods, which write
		// vertexMasks, need an instance from the merge constructor.
		if (textures > 0) {
			textureTypes = new byte[textures];
			textureVertexA = new short[textures];
			textureVertexB = new short[textures];
			textureVertexC = new short[textures];
			textureU = new int[textures];
			textureV = new int[textures];
			textureW = new int[textures];
			textureFlagA = new byte[textures];
			textureFlagB = new byte[textures];
			textureD = new int[textures];
			textureE = new int[textures];
			textureF = new int[textures];
		}
	}

	/**
	 * Buckets face indices by face label in ascending face order. Labels must be below 256, and -1
	 * (no label) is skipped. faceLabels must be non-null when faceCount > 0.
	 */
	public int[][] getFaceLabelGroups() {
		int[] counts = new int[256];
		int maxGroup = 0;
		// Only the first faceCount entries are scanned, so spare capacity left by the sized
		// constructor is ignored.
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		// Sized by the largest label seen, so labels that no face uses get empty arrays rather
		// than nulls.
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			// Counts are reused as fill cursors, so they are cleared after sizing.
			counts[groupIndex] = 0;
		}
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				// Example: labels [2, -1, 2, 0] give [[3], [], [0, 2]]; face 1 is dropped and
				// bucket 1 stays empty but non-null.
				groups[group][counts[group]++] = faceIndex;
			}
		}
		return groups;
	}

	/**
	 * Multiplies coordinates by 2^shift. For example, shift 2 turns x = 5 into 20. Type-1 textures
	 * keep W unchanged. The texture loop runs over textureU.length, so it needs textureTypes at
	 * least that long.
	 */
	public void shiftCoordinates(int shift) {
		// Only the first vertexCount vertices change; spare slots beyond it keep their values.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			// Left shifts drop high bits, so a coordinate that needs more than 31 bits after
			// shifting wraps. Java uses only the low five bits of the shift distance, so shift 33
			// acts like shift 1.
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}
		if (textureCount > 0 && textureU != null) {
			// The bound is textureU.length, not textureCount, so every allocated slot is shifted
			// whether or not a texture uses it.
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] <<= shift;
				textureV[texture] <<= shift;
				// Example with shift 1: a type-1 texture with U, V, W = 3, 4, 5 becomes 6, 8, 5,
				// while a type-2 texture with the same values becomes 6, 8, 10.
				if (textureTypes[texture] != 1) {
					textureW[texture] <<= shift;
				}
			}
		}
	}

	/**
	 * Reads the layout that begins with marker 1. Counts, flags and section lengths come from a
	 * fixed 26-byte footer. The body is a series of sections placed back to back, and each
	 * section's start is the sum of the sizes of the sections before it. Each PacketBuffer walks
	 * one section on its own, which lets a single pass over faces read color, transparency,
	 * priority and the rest side by side. Every offset sum below must keep the same order as the
	 * writer, or every later section is misread.
	 */
	void decodeFormat1(byte[] data) {
		// All seven buffers share data and differ only in position. buf1 first reads the header,
		// the footer and the type bytes, then is moved for each later pass, while the others each
		// serve one section per pass.
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		PacketBuffer buf6 = new PacketBuffer(data);
		PacketBuffer buf7 = new PacketBuffer(data);
		// A marker other than 1 prints the value and returns with the model left empty.
		int marker = buf1.readUnsignedByte((byte) 93);
		if (marker != 1) {
			System.out.println("" + marker);
			return;
		}
		// The second header byte is read and discarded. Only the third byte, the version, affects
		// decoding, through the texture stride and the width of texture-coordinate indices.
		buf1.readUnsignedByte((byte) 22);
		version = buf1.readUnsignedByte((byte) 74);
		// Counts, flags and section lengths are stored in the footer.
		buf1.offset = (data.length - 26) * -367686435;
		// Each count is an unsigned short, so it ranges from 0 to 65535; textureCount in
		// particular takes two bytes here, against one byte in the marker-0 layout.
		vertexCount = buf1.readUnsignedShort(1796421382);
		faceCount = buf1.readUnsignedShort(-1043615392);
		textureCount = buf1.readUnsignedShort(311710316);
		// Flag bits are 1 for per-face transparency, 2 for trailing texture mappings and
		// animations, 4 for trailing label groups, and 0x10, 0x20 and 0x40 for variable-width
		// vertex, face and group labels.
		int flags = buf1.readUnsignedByte((byte) 85);
		int hasFaceTransparencies = (flags & 1) == 1 ? 1 : 0;
		int hasTextureMappings = (flags & 2) == 2 ? 1 : 0;
		int hasLabelGroups = (flags & 4) == 4 ? 1 : 0;
		int largeVertexLabels = (flags & 0x10) == 16 ? 1 : 0;
		int largeFaceLabels = (flags & 0x20) == 32 ? 1 : 0;
		int largeGroupLabels = (flags & 0x40) == 64 ? 1 : 0;
		// 255 means each face carries its own priority byte. Any other value is one priority
		// shared by every face.
		int priorityMode = buf1.readUnsignedByte((byte) 85);
		// These four bytes are compared with == 1 below, so any stored value other than 1 counts
		// as absent.
		int hasShading = buf1.readUnsignedByte((byte) 59);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 5);
		int hasFaceTextures = buf1.readUnsignedByte((byte) 12);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 104);
		// The coordinate stream lengths are stored because their size cannot follow from the
		// counts: a delta is present only when its vertex flag bit is set.
		int xLength = buf1.readUnsignedShort(-841771159);
		int yLength = buf1.readUnsignedShort(922164915);
		int zLength = buf1.readUnsignedShort(-670422691);
		// faceIndexLength covers the strip-coded index stream. textureCoordLength covers the ids
		// read through buf7, one per textured face, whose width depends on version.
		int faceIndexLength = buf1.readUnsignedShort(-655296967);
		int textureCoordLength = buf1.readUnsignedShort(-79745320);
		int vertexLabelLength = buf1.readUnsignedShort(-1176707011);
		int faceLabelLength = buf1.readUnsignedShort(-682155581);
		// With one-byte labels the section size follows from the count: one byte per vertex when
		// present, none when absent. The stored length is used only for variable-width labels,
		// whose size cannot be derived.
		if (largeVertexLabels == 0) {
			if (hasVertexLabels == 1) {
				vertexLabelLength = vertexCount;
			} else {
				vertexLabelLength = 0;
			}
		}
		if (largeFaceLabels == 0) {
			if (hasFaceLabels == 1) {
				faceLabelLength = faceCount;
			} else {
				faceLabelLength = 0;
			}
		}
		// These three counts size the texture sections. A type outside 0 to 3, including any
		// negative one, adds to none of them and so takes no bytes in those sections.
		int simpleTextureCount = 0;
		int fullTextureCount = 0;
		int texturedCount = 0;
		// One signed type byte per texture follows the 3-byte header. Type 0 uses only the simple
		// section. Types 1 to 3 use the full, scale, flag and extra sections. Type 2 also takes
		// two more extra bytes.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			buf1.offset = -1103059305;
			for (int texture = 0; texture < textureCount; texture++) {
				// The type is stored in textureTypes during the counting pass, so decodeTextures
				// later finds each texture's type at its own index. A stored byte of 0x80 or above
				// reads as negative here.
				byte type = textureTypes[texture] = buf1.readSignedByte(-692496764);
				if (type == 0) {
					simpleTextureCount++;
				}
				if (type >= 1 && type <= 3) {
					fullTextureCount++;
				}
				if (type == 2) {
					texturedCount++;
				}
			}
		}
		// The body starts after the 3 header bytes and the textureCount type bytes. For example, 2
		// textures put the vertex flags at byte 5.
		int cursor = 3 + textureCount;
		int vertexFlagOffset = cursor;
		int afterVertexFlags = cursor + vertexCount;
		// transparencyOffset is fixed before the optional skip, so with no transparency section it
		// equals faceTypeOffset and nothing reads through it.
		int transparencyOffset = afterVertexFlags;
		// The transparency section sits between the vertex flags and the face types. Adding to
		// afterVertexFlags here is what moves faceTypeOffset past it.
		if (hasFaceTransparencies != 0) {
			afterVertexFlags += faceCount;
		}
		int faceTypeOffset = afterVertexFlags;
		int afterFaceTypes = afterVertexFlags + faceCount;
		int priorityOffset = afterFaceTypes;
		// Per-face priorities take faceCount bytes only in per-face mode. A shared priority takes
		// no body bytes.
		if (priorityMode == 255) {
			afterFaceTypes += faceCount;
		}
		// Face labels precede vertex labels in the body even though the vertex pass reads vertex
		// labels first; each buffer is positioned on its own, so the reading order need not match
		// the layout order.
		int faceLabelOffset = afterFaceTypes;
		int afterFaceLabels = afterFaceTypes + faceLabelLength;
		int vertexLabelOffset = afterFaceLabels;
		int afterVertexLabels = afterFaceLabels + vertexLabelLength;
		int shadingOffset = afterVertexLabels;
		if (hasShading == 1) {
			afterVertexLabels += faceCount;
		}
		// faceIndexLength is a stored byte count because strip-coded faces take one or three
		// deltas each.
		int faceIndexOffset = afterVertexLabels;
		int afterFaceIndices = afterVertexLabels + faceIndexLength;
		int faceTextureOffset = afterFaceIndices;
		// Face texture values are two bytes per face. The texture-coordinate stream that follows
		// starts after them only when they are present.
		if (hasFaceTextures == 1) {
			afterFaceIndices += faceCount * 2;
		}
		int textureCoordOffset = afterFaceIndices;
		int afterTextureCoords = afterFaceIndices + textureCoordLength;
		int colorOffset = afterTextureCoords;
		// Colors are always present at two bytes per face.
		int afterColors = afterTextureCoords + faceCount * 2;
		// Worked layout with no textures, 4 vertices, 2 faces, transparency, per-face priority, no
		// labels or shading, faceIndexLength 6, no face textures and xLength 3: vertex flags at 3,
		// transparency at 7, face types at 9, priorities at 11, face indices at 13, colors at 19,
		// X at 23 and Y at 26.
		int vertexXOffset = afterColors;
		int afterVertexX = afterColors + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int afterVertexZ = afterVertexY + zLength;
		int simpleTextureOffset = afterVertexZ;
		// Simple textures (type 0) store three 2-byte vertex indices, 6 bytes each.
		int afterSimpleTextures = afterVertexZ + simpleTextureCount * 6;
		int fullTextureOffset = afterSimpleTextures;
		int afterFullTextures = afterSimpleTextures + fullTextureCount * 6;
		// Scale bytes per full texture depend on version. Below 14 they are three shorts (6
		// bytes). Version 14 uses short, medium, short (7 bytes). Version 15 and up use three
		// mediums (9 bytes). This must match the reads in decodeTextures. For example, 4 full
		// textures at version 15 take 36 bytes.
		int textureStride = 6;
		if (version == 14) {
			textureStride = 7;
		} else if (version >= 15) {
			textureStride = 9;
		}
		int textureScaleOffset = afterFullTextures;
		// Example at version 14 with 2 full textures: 14 scale bytes, followed by 2 bytes of flag
		// A and then 2 bytes of flag B.
		int afterTextureScales = afterFullTextures + fullTextureCount * textureStride;
		int textureFlagAOffset = afterTextureScales;
		int afterTextureFlagsA = afterTextureScales + fullTextureCount;
		int textureFlagBOffset = afterTextureFlagsA;
		int afterTextureFlagsB = afterTextureFlagsA + fullTextureCount;
		int textureExtraOffset = afterTextureFlagsB;
		// The extra section holds one byte per full texture plus two more per type-2 texture. For
		// example, 3 full textures of which 1 is type 2 give 3 + 2 = 5 bytes. The trailing
		// mapping, animation and label sections start right after it.
		int dataEnd = afterTextureFlagsB + (fullTextureCount + texturedCount * 2);
		// Vertex coordinates and face indices are allocated unconditionally, so they are non-null
		// even when a count is 0 and later loops index them without null checks.
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		// Optional arrays are created only when their section exists. The others stay null, which
		// the merge constructor and the remap methods treat as absent.
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceTransparencies != 0) {
			faceTransparencies = new byte[faceCount];
		}
		// With a shared priority, facePriorities stays null and defaultPriority holds the value.
		// Readers must check the array for null before falling back to the field.
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		if (hasFaceTextures == 1) {
			faceTextureValues = new short[faceCount];
		}
		// Texture-coordinate ids exist only when faces carry texture values and the model has
		// textures to refer to.
		if (hasFaceTextures == 1 && textureCount > 0) {
			faceTextureIds = new short[faceCount];
		}
		faceColors = new short[faceCount];
		// textureTypes was already filled during the counting pass, so only the vertex and scale
		// arrays are created here.
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			// decodeTextures stores each texture at its own index, so these arrays take a slot
			// for every texture; the counts above have sized the sections already.
			if (fullTextureCount > 0) fullTextureCount = textureCount;
			if (texturedCount > 0) texturedCount = textureCount;
			if (fullTextureCount > 0) {
				textureU = new int[fullTextureCount];
				textureV = new int[fullTextureCount];
				textureW = new int[fullTextureCount];
				textureFlagA = new byte[fullTextureCount];
				textureFlagB = new byte[fullTextureCount];
				textureD = new int[fullTextureCount];
			}
			if (texturedCount > 0) {
				textureE = new int[texturedCount];
				textureF = new int[texturedCount];
			}
		}
		// Vertex pass: buf1 reads one flag byte per vertex, buf2 to buf4 the X, Y and Z deltas,
		// and buf5 the labels, each advancing only when its value is present.
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		// Starting from 0 makes the first vertex's deltas its absolute coordinates.
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		// Coordinates are delta-coded against the previous vertex, and a flag bit clear means a
		// delta of zero on that axis. For example, flags 0b101 with deltas 10 and 3 after (5, 7,
		// 2) give (15, 7, 5). The loop order matters because each vertex depends on the one before
		// it.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 21);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 82);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 123);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 114);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				if (largeVertexLabels != 0) {
					vertexLabels[vertex] = buf5.readSmartMinus((byte) 69);
				} else {
					vertexLabels[vertex] = buf5.readUnsignedByte((byte) 115);
					// In one-byte form 255 stands for "no label" and becomes -1. The grouping
					// methods skip negative labels.
					if (vertexLabels[vertex] == 255) {
						vertexLabels[vertex] = -1;
					}
				}
			}
		}
		// Face pass: the positions left by the vertex pass are discarded, and each buffer moves to
		// the start of one per-face section.
		buf1.offset = colorOffset * -367686435;
		buf2.offset = transparencyOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		buf6.offset = faceTextureOffset * -367686435;
		buf7.offset = textureCoordOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			// The unsigned short is narrowed to short, so stored colors above 32767 read as
			// negative values; the color remap methods compare in that same short form.
			faceColors[face] = (short) buf1.readUnsignedShort(787078642);
			if (hasFaceTransparencies != 0) {
				// Read as a signed byte, so stored transparencies of 128 and above come out
				// negative.
				faceTransparencies[face] = buf2.readSignedByte(-692496764);
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				if (largeFaceLabels != 0) {
					faceLabels[face] = buf5.readSmartMinus((byte) -60);
				} else {
					faceLabels[face] = buf5.readUnsignedByte((byte) 106);
					if (faceLabels[face] == 255) {
						faceLabels[face] = -1;
					}
				}
			}
			if (hasFaceTextures == 1) {
				// Texture values are stored plus one, so a stored 0 decodes to -1, meaning an
				// untextured face.
				faceTextureValues[face] = (short) (buf6.readUnsignedShort(608922075) - 1);
			}
			// A coordinate index is read only for faces that have a texture. Untextured faces
			// consume nothing from buf7 and get -1. Version 16 and up stores the index as a smart
			// value, and earlier versions use one byte. Both are stored plus one.
			if (faceTextureIds != null) {
				// faceTextureValues is non-null here, because faceTextureIds is allocated only
				// under the same hasFaceTextures test.
				if (faceTextureValues[face] != -1) {
					if (version >= 16) {
						faceTextureIds[face] = (short) (buf7.readSmart(2095926422) - 1);
					} else {
						faceTextureIds[face] = (short) (buf7.readUnsignedByte((byte) 84) - 1);
					}
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}
		// Reset so decodeFaceOrientation can track the highest vertex index that faces use.
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		// This must run before the texture mappings below, which copy face vertex indices.
		decodeFaceOrientation(buf1, buf2);
		buf1.offset = simpleTextureOffset * -367686435;
		buf2.offset = fullTextureOffset * -367686435;
		buf3.offset = textureScaleOffset * -367686435;
		buf4.offset = textureFlagAOffset * -367686435;
		buf5.offset = textureFlagBOffset * -367686435;
		buf6.offset = textureExtraOffset * -367686435;
		// decodeTextures reads textureTypes and the version field set above, and expects its six
		// buffers at the section starts just assigned.
		decodeTextures(buf1, buf2, buf3, buf4, buf5, buf6);
		// Every section before dataEnd has been consumed through its own buffer. The trailing
		// blocks are read one after another from buf1 alone, mappings and animations first and
		// then label groups.
		buf1.offset = dataEnd * -367686435;
		if (hasTextureMappings != 0) {
			int mappingCount = buf1.readUnsignedByte((byte) 60);
			if (mappingCount > 0) {
				// A mapping count of 0 leaves textureMappings null rather than an empty array.
				textureMappings = new Transform[mappingCount];
				for (int mapping = 0; mapping < mappingCount; mapping++) {
					int mappingA = buf1.readUnsignedShort(75954314);
					int mappingB = buf1.readUnsignedShort(-1207385782);
					byte mappingType;
					if (priorityMode == 255) {
						// The second value of each mapping is used as a face index. It picks that
						// face's priority and its three vertices.
						mappingType = facePriorities[mappingB];
					} else {
						mappingType = (byte) priorityMode;
					}
					// mappingB must be a valid face index, since it indexes the three face vertex
					// arrays and, in per-face mode, facePriorities.
					textureMappings[mapping] = new Transform(mappingA, mappingB, faceVertexA[mappingB], faceVertexB[mappingB], faceVertexC[mappingB], mappingType);
				}
			}
			// The animation count byte is read even when mappingCount is 0, because it comes
			// straight after the mapping entries in this block.
			int animationCount = buf1.readUnsignedByte((byte) 7);
			if (animationCount > 0) {
				// Each animation entry is two unsigned shorts, 4 bytes, with no per-entry flags.
				textureAnimations = new TextureAnimation[animationCount];
				for (int animation = 0; animation < animationCount; animation++) {
					int animA = buf1.readUnsignedShort(-1937235897);
					int animB = buf1.readUnsignedShort(-1438297551);
					textureAnimations[animation] = new TextureAnimation(animA, animB);
				}
			}
		}
		if (hasLabelGroups != 0) {
			// buf1 continues from where the mapping block ended, or from dataEnd when that block
			// is absent.
			int labelCount = buf1.readUnsignedByte((byte) 33);
			if (labelCount > 0) {
				labelGroups = new Position[labelCount];
				for (int label = 0; label < labelCount; label++) {
					int labelA = buf1.readUnsignedShort(69201037);
					int labelB = buf1.readUnsignedShort(795942203);
					int labelValue;
					if (largeGroupLabels != 0) {
						labelValue = buf1.readSmartMinus((byte) 6);
					} else {
						labelValue = buf1.readUnsignedByte((byte) 13);
						if (labelValue == 255) {
							labelValue = -1;
						}
					}
					// With one-byte labels each entry takes 2 + 2 + 1 + 1 = 6 bytes; with
					// variable-width labels the middle field's size depends on its value.
					byte labelExtra = buf1.readSignedByte(-692496764);
					labelGroups[label] = new Position(labelA, labelB, labelValue, labelExtra);
				}
			}
		}
	}

	/**
	 * Face indices are strip-coded. Each face reads a type byte and one or three smart deltas, and
	 * each new index is relative to the last index written. Type 1 reads a whole triangle. Type 2
	 * keeps a, moves c into b and reads a new c. Type 3 keeps b, moves c into a and reads a new c.
	 * Type 4 swaps a and b and reads a new c. For example, after (0, 1, 2), a type 2 face with
	 * delta 1 gives (0, 2, 3). Type values outside 1 to 4 leave that face's indices at zero and
	 * read no delta.
	 */
	void decodeFaceOrientation(PacketBuffer buf1, PacketBuffer buf2) {
		short a = 0;
		short b = 0;
		short c = 0;
		// d holds the last index written and is the base for every new delta. It starts at 0, so
		// the first face's first delta is its absolute index.
		short d = 0;
		for (int face = 0; face < faceCount; face++) {
			int orientation = buf2.readUnsignedByte((byte) 44);
			// Only type 1 can introduce new values in a and b, so only it checks all three indices
			// against the maximum. The other types reuse a and b from earlier faces.
			if (orientation == 1) {
				// Within a type-1 face the deltas chain: b is relative to a and c to b. Example: d
				// = 3 and deltas 2, 1, 4 give (5, 6, 10), and d becomes 10.
				a = (short) (buf1.readSmartUnsigned((byte) 25) + d);
				b = (short) (buf1.readSmartUnsigned((byte) 94) + a);
				// Each sum is narrowed to short, so an index above 32767 wraps to a negative
				// value, which the maxLabel tests below then do not pick.
				c = (short) (buf1.readSmartUnsigned((byte) 4) + b);
				d = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (a > maxLabel) {
					maxLabel = a;
				}
				if (b > maxLabel) {
					maxLabel = b;
				}
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 2) {
				// b must take the old c before c is overwritten; reversing these two lines would
				// copy the new c into b instead.
				b = c;
				c = (short) (buf1.readSmartUnsigned((byte) 88) + d);
				d = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 3) {
				// Type 3 keeps b and reuses the old c as a. Example: after (0, 1, 2), a delta of 1
				// gives (2, 1, 3).
				a = c;
				c = (short) (buf1.readSmartUnsigned((byte) 119) + d);
				d = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 4) {
				// The swap goes through a temporary so a and b exchange values. Example: after (0,
				// 1, 2), a delta of 1 gives (1, 0, 3).
				short swap = a;
				a = b;
				b = swap;
				c = (short) (buf1.readSmartUnsigned((byte) 4) + d);
				d = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
		}
		// Turns the highest index into a count of referenced vertices, so no faces at all gives 0.
		maxLabel++;
	}

	/**
	 * Reads each texture's record in type order. Type 0 reads its three vertex indices from the
	 * simple stream. Types 1 to 3 read from the full, scale, flag A, flag B and extra streams.
	 * Type 2 also reads two more extra bytes. Each stream advances only for the types that use it,
	 * so the types must be read in their original order.
	 */
	void decodeTextures(PacketBuffer buf1, PacketBuffer buf2, PacketBuffer buf3, PacketBuffer buf4, PacketBuffer buf5, PacketBuffer buf6) {
		for (int texture = 0; texture < textureCount; texture++) {
			// & 0xff reads the signed type byte as unsigned, so a stored negative type matches
			// none of the four branches and consumes no bytes from any stream.
			int type = textureTypes[texture] & 0xff;
			if (type == 0) {
				// Simple vertex indices are unsigned shorts narrowed to short, so a stored 65535
				// becomes -1.
				textureVertexA[texture] = (short) buf1.readUnsignedShort(2054900977);
				textureVertexB[texture] = (short) buf1.readUnsignedShort(-377734869);
				textureVertexC[texture] = (short) buf1.readUnsignedShort(-963822774);
			}
			if (type == 1) {
				textureVertexA[texture] = (short) buf2.readUnsignedShort(-1286112402);
				textureVertexB[texture] = (short) buf2.readUnsignedShort(2070511294);
				textureVertexC[texture] = (short) buf2.readUnsignedShort(-875750998);
				// The width of each scale value follows the stride chosen in the caller: shorts
				// below 14, a medium V at 14, all mediums from 15.
				if (version < 15) {
					textureU[texture] = buf3.readUnsignedShort(-949055529);
					if (version < 14) {
						textureV[texture] = buf3.readUnsignedShort(-963128243);
					} else {
						textureV[texture] = buf3.readMedium((short) -3030);
					}
					textureW[texture] = buf3.readUnsignedShort(1953475979);
				} else {
					textureU[texture] = buf3.readMedium((short) -16193);
					textureV[texture] = buf3.readMedium((short) -3304);
					textureW[texture] = buf3.readMedium((short) -13736);
				}
				// Flag A and flag B come from separate streams of one byte per full texture each,
				// matching the section sizes that the caller computed.
				textureFlagA[texture] = buf4.readSignedByte(-692496764);
				textureFlagB[texture] = buf5.readSignedByte(-692496764);
				// D is the first byte that this texture takes from the extra stream.
				textureD[texture] = buf6.readSignedByte(-692496764);
			}
			if (type == 2) {
				textureVertexA[texture] = (short) buf2.readUnsignedShort(1752709662);
				textureVertexB[texture] = (short) buf2.readUnsignedShort(-1760480425);
				textureVertexC[texture] = (short) buf2.readUnsignedShort(-1250913074);
				if (version < 15) {
					textureU[texture] = buf3.readUnsignedShort(-1298513852);
					if (version < 14) {
						textureV[texture] = buf3.readUnsignedShort(-1203171705);
					} else {
						textureV[texture] = buf3.readMedium((short) -4095);
					}
					textureW[texture] = buf3.readUnsignedShort(228572928);
				} else {
					textureU[texture] = buf3.readMedium((short) -11818);
					textureV[texture] = buf3.readMedium((short) -31482);
					textureW[texture] = buf3.readMedium((short) -30160);
				}
				textureFlagA[texture] = buf4.readSignedByte(-692496764);
				textureFlagB[texture] = buf5.readSignedByte(-692496764);
				textureD[texture] = buf6.readSignedByte(-692496764);
				// Type 2 takes three bytes from the extra stream in a row, D, E, then F, which is
				// why the caller adds two bytes per type-2 texture to the extra section.
				textureE[texture] = buf6.readSignedByte(-692496764);
				textureF[texture] = buf6.readSignedByte(-692496764);
			}
			// Type 3 reads exactly the same fields as type 1; only the stored type differs.
			if (type == 3) {
				textureVertexA[texture] = (short) buf2.readUnsignedShort(822517885);
				textureVertexB[texture] = (short) buf2.readUnsignedShort(-1675763994);
				textureVertexC[texture] = (short) buf2.readUnsignedShort(1041783415);
				if (version < 15) {
					textureU[texture] = buf3.readUnsignedShort(1037438485);
					if (version < 14) {
						textureV[texture] = buf3.readUnsignedShort(-1566076050);
					} else {
						textureV[texture] = buf3.readMedium((short) -7206);
					}
					textureW[texture] = buf3.readUnsignedShort(756581501);
				} else {
					textureU[texture] = buf3.readMedium((short) -17897);
					textureV[texture] = buf3.readMedium((short) -17054);
					textureW[texture] = buf3.readMedium((short) -5578);
				}
				textureFlagA[texture] = buf4.readSignedByte(-692496764);
				textureFlagB[texture] = buf5.readSignedByte(-692496764);
				textureD[texture] = buf6.readSignedByte(-692496764);
			}
		}
	}

	/**
	 * Combines the first count entries of parts into one model, skipping null entries. The first
	 * pass adds up sizes and decides which optional arrays are needed. The second pass copies
	 * faces and merges identical vertices. The third pass copies texture data and fixes up texture
	 * indices.
	 */
	public ModelData2(ModelData2[] parts, int count) {
		// First pass: the three counts collect running totals over the non-null parts, and those
		// totals size the arrays.
		vertexCount = 0;
		faceCount = 0;
		textureCount = 0;
		int mappingTotal = 0;
		int animationTotal = 0;
		int labelTotal = 0;
		int hasTransparencies = 0;
		int hasPriorities = 0;
		int hasShading = 0;
		int hasTextureCoords = 0;
		int hasFaceTextures = 0;
		int hasFaceLabels = 0;
		// -1 means no shared priority has been seen yet. If parts disagree, or any part has
		// per-face priorities, a per-face array is built instead.
		defaultPriority = -1;
		// Only parts[0] to parts[count - 1] are read, and null entries add nothing; a count above
		// parts.length throws ArrayIndexOutOfBoundsException.
		for (int partIndex = 0; partIndex < count; partIndex++) {
			ModelData2 part = parts[partIndex];
			if (part != null) {
				vertexCount += part.vertexCount;
				faceCount += part.faceCount;
				textureCount += part.textureCount;
				if (part.textureMappings != null) {
					mappingTotal += part.textureMappings.length;
				}
				if (part.textureAnimations != null) {
					animationTotal += part.textureAnimations.length;
				}
				if (part.labelGroups != null) {
					labelTotal += part.labelGroups.length;
				}
				// An optional array is created when any part has it. Parts without it get a
				// default in the copy loop, or are left at zero.
				hasTransparencies |= part.faceTransparencies != null ? 1 : 0;
				if (part.facePriorities != null) {
					hasPriorities = 1;
				} else {
					if (defaultPriority == -1) {
						defaultPriority = part.defaultPriority;
					}
					// Example: two shared-priority parts with 3 and 3 keep one shared value, 3;
					// with 3 and 5 this test trips on the second part and per-face priorities are
					// built.
					if (defaultPriority != part.defaultPriority) {
						hasPriorities = 1;
					}
				}
				hasShading |= part.faceShading != null ? 1 : 0;
				hasTextureCoords |= part.faceTextureIds != null ? 1 : 0;
				hasFaceTextures |= part.faceTextureValues != null ? 1 : 0;
				hasFaceLabels |= part.faceLabels != null ? 1 : 0;
			}
		}
		// Vertex arrays are sized to the plain sum of all parts, the most the merge can need when
		// no position is shared.
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		// vertexLabels and vertexMasks are allocated unconditionally because mergeVertexFrom
		// writes both for every new vertex.
		vertexLabels = new int[vertexCount];
		vertexMasks = new short[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (hasTransparencies != 0) {
			faceTransparencies = new byte[faceCount];
		}
		if (hasPriorities != 0) {
			facePriorities = new byte[faceCount];
		}
		if (hasShading != 0) {
			faceShading = new byte[faceCount];
		}
		if (hasTextureCoords != 0) {
			faceTextureIds = new short[faceCount];
		}
		// Colors are copied from every part, so this array is created whatever the parts hold.
		faceColors = new short[faceCount];
		if (hasFaceTextures != 0) {
			faceTextureValues = new short[faceCount];
		}
		if (hasFaceLabels != 0) {
			faceLabels = new int[faceCount];
		}
		faceMasks = new short[faceCount];
		// All twelve texture arrays are sized to the combined count whatever the types, so each
		// texture can be stored at its own merged index.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			textureU = new int[textureCount];
			textureV = new int[textureCount];
			textureW = new int[textureCount];
			textureFlagA = new byte[textureCount];
			textureFlagB = new byte[textureCount];
			textureD = new int[textureCount];
			textureE = new int[textureCount];
			textureF = new int[textureCount];
		}
		// The label, mapping and animation arrays are created only when some part contributes at
		// least one entry; otherwise they stay null.
		if (labelTotal > 0) {
			labelGroups = new Position[labelTotal];
		}
		if (mappingTotal > 0) {
			textureMappings = new Transform[mappingTotal];
		}
		if (animationTotal > 0) {
			textureAnimations = new TextureAnimation[animationTotal];
		}
		// The counts are reset so they can act as write cursors. The vertex count ends up no
		// larger than the sum, because equal positions are merged.
		vertexCount = 0;
		faceCount = 0;
		textureCount = 0;
		int mappingIndex = 0;
		int animationIndex = 0;
		int labelIndex = 0;
		// Second pass: label groups, faces, mappings and animations are appended part by part, in
		// part order, so each part's faces form one contiguous run.
		for (int partIndex = 0; partIndex < count; partIndex++) {
			// Each part gets one bit, which is kept in faceMasks and ORed into vertexMasks. Bit 15
			// is the sign bit of a short, so the 16th part's mask is negative.
			short partBit = (short) (1 << partIndex);
			ModelData2 part = parts[partIndex];
			// Captured before this part's faces are appended, so mapping face indices can be moved
			// by the part's starting offset.
			int faceBase = faceCount;
			if (part != null) {
				if (part.labelGroups != null) {
					for (int label = 0; label < part.labelGroups.length; label++) {
						Position group = part.labelGroups[label];
						// faceCount has not yet moved for this part, so it equals the part's first
						// face index in the combined model.
						labelGroups[labelIndex++] = group.relocate(group.plane * -289992249 + faceCount, 534447718);
					}
				}
				for (int face = 0; face < part.faceCount; face++) {
					// A part without transparencies leaves its faces at 0 in the merged array, the
					// value from allocation.
					if (hasTransparencies != 0 && part.faceTransparencies != null) {
						faceTransparencies[faceCount] = part.faceTransparencies[face];
					}
					if (hasPriorities != 0) {
						if (part.facePriorities != null) {
							facePriorities[faceCount] = part.facePriorities[face];
						} else {
							// A part with a shared priority writes that one value into each of its
							// faces.
							facePriorities[faceCount] = part.defaultPriority;
						}
					}
					if (hasShading != 0 && part.faceShading != null) {
						faceShading[faceCount] = part.faceShading[face];
					}
					if (hasFaceTextures != 0) {
						if (part.faceTextureValues != null) {
							faceTextureValues[faceCount] = part.faceTextureValues[face];
						} else {
							faceTextureValues[faceCount] = -1;
						}
					}
					if (hasFaceLabels != 0) {
						if (part.faceLabels != null) {
							faceLabels[faceCount] = part.faceLabels[face];
						} else {
							faceLabels[faceCount] = -1;
						}
					}
					// Vertex indices are remapped through position matching. A vertex shared by
					// several parts is stored once and carries every part's bit.
					faceVertexA[faceCount] = (short) mergeVertexFrom(part, part.faceVertexA[face], partBit);
					faceVertexB[faceCount] = (short) mergeVertexFrom(part, part.faceVertexB[face], partBit);
					faceVertexC[faceCount] = (short) mergeVertexFrom(part, part.faceVertexC[face], partBit);
					faceMasks[faceCount] = partBit;
					// faceColors is read from each part without a null check, so every non-null
					// part needs it allocated.
					faceColors[faceCount] = part.faceColors[face];
					faceCount++;
				}
				if (part.textureMappings != null) {
					for (int mapping = 0; mapping < part.textureMappings.length; mapping++) {
						// The three vertex values read from each mapping are remapped through
						// mergeVertexFrom like face vertices, its face value is moved by faceBase,
						// and withBounds builds the stored entry.
						int mappedA = mergeVertexFrom(part, part.textureMappings[mapping].startY * 885330401, partBit);
						int mappedB = mergeVertexFrom(part, part.textureMappings[mapping].width * 765115341, partBit);
						int mappedC = mergeVertexFrom(part, part.textureMappings[mapping].height * -1960369253, partBit);
						textureMappings[mappingIndex] = part.textureMappings[mapping].withBounds(part.textureMappings[mapping].startX * -1555345721 + faceBase, mappedA, mappedB, mappedC, -280877905);
						mappingIndex++;
					}
				}
				if (part.textureAnimations != null) {
					for (int animation = 0; animation < part.textureAnimations.length; animation++) {
						int animated = mergeVertexFrom(part, part.textureAnimations[animation].vertex * 176595757, partBit);
						// The animation's vertex is remapped in the same way, and withVertex
						// builds the stored entry from the merged index.
						textureAnimations[animationIndex] = part.textureAnimations[animation].withVertex(animated, -500131942);
						animationIndex++;
					}
				}
			}
		}
		// The texture pass runs after all faces are placed. textureCount advances per part, so
		// each part's coordinate ids are moved by the number of textures appended before it.
		int coordIndex = 0;
		// Every merged vertex came from some face, mapping or animation, so all of them count as
		// referenced.
		maxLabel = vertexCount;
		// Third pass: coordIndex visits faces in the same part and face order as the second pass,
		// so it lines up with the merged face indices.
		for (int partIndex = 0; partIndex < count; partIndex++) {
			short partBit = (short) (1 << partIndex);
			ModelData2 part = parts[partIndex];
			if (part != null) {
				// When hasTextureCoords is 0 this loop writes nothing but still runs over each
				// face of the part.
				for (int face = 0; face < part.faceCount; face++) {
					if (hasTextureCoords != 0) {
						// The face's id is moved before this part's own textures are appended,
						// because textureCount still holds the total from earlier parts. For
						// example, an id of 1 in the second part, after a first part with 3
						// textures, becomes 4.
						faceTextureIds[coordIndex++] = (short) (part.faceTextureIds != null && part.faceTextureIds[face] != -1 ? part.faceTextureIds[face] + textureCount : -1);
					}
				}
				for (int texture = 0; texture < part.textureCount; texture++) {
					// The type is copied first and then decides which other fields follow.
					byte type = textureTypes[textureCount] = part.textureTypes[texture];
					if (type == 0) {
						textureVertexA[textureCount] = (short) mergeVertexFrom(part, part.textureVertexA[texture], partBit);
						textureVertexB[textureCount] = (short) mergeVertexFrom(part, part.textureVertexB[texture], partBit);
						textureVertexC[textureCount] = (short) mergeVertexFrom(part, part.textureVertexC[texture], partBit);
					}
					// Only type-0 texture vertices are remapped through the merge. Types 1 to 3
					// are copied as stored.
					if (type >= 1 && type <= 3) {
						textureVertexA[textureCount] = part.textureVertexA[texture];
						textureVertexB[textureCount] = part.textureVertexB[texture];
						textureVertexC[textureCount] = part.textureVertexC[texture];
						textureU[textureCount] = part.textureU[texture];
						textureV[textureCount] = part.textureV[texture];
						textureW[textureCount] = part.textureW[texture];
						textureFlagA[textureCount] = part.textureFlagA[texture];
						textureFlagB[textureCount] = part.textureFlagB[texture];
						textureD[textureCount] = part.textureD[texture];
					}
					if (type == 2) {
						textureE[textureCount] = part.textureE[texture];
						textureF[textureCount] = part.textureF[texture];
					}
					// textureCount advances once per texture of every type, so the next part's ids
					// are offset by all textures seen so far.
					textureCount++;
				}
			}
		}
	}

	/**
	 * Returns the index of an existing vertex at exactly (x, y, z), or appends one. The search is
	 * linear, so each call is O(vertexCount). There must be spare capacity in the vertex arrays.
	 * maxLabel is kept at the new vertex count.
	 */
	public int addVertexOrFind(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			// A match needs exact equality on all three coordinates. Example: with (1, 2, 3) at
			// index 0, a call with (1, 2, 3) returns 0 and adds nothing, while (1, 2, 4) is
			// appended.
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}
		// Only coordinates are written; vertexLabels and vertexMasks keep whatever the new slot
		// held.
		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		maxLabel = vertexCount + 1;
		// Returns the old count, which is the new vertex's index, then advances it.
		return vertexCount++;
	}

	/**
	 * Appends one face at faceCount and returns its index. Transparency, texture id, shading and
	 * texture value are all written, so each of those arrays must be non-null with spare room. The
	 * sized constructor provides that. A decoded model may have nulled them.
	 */
	public int addFace(int vertexA, int vertexB, int vertexC, byte transparency, byte textureCoord, short color, byte shading, short texture) {
		// Vertex indices are narrowed to short with no range check, so values above 32767 are
		// stored as negatives.
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceTransparencies[faceCount] = transparency;
		// The byte id is sign-extended, so -1 stays -1 as a short.
		faceTextureIds[faceCount] = (short) textureCoord;
		faceColors[faceCount] = color;
		faceShading[faceCount] = shading;
		faceTextureValues[faceCount] = texture;
		// Returns the new face's index, the count before the increment.
		return faceCount++;
	}

	/**
	 * Same search-or-append as addVertexOrFind: the first exact match is returned; otherwise the
	 * point goes at vertexCount, maxLabel becomes the new count and the old count is returned.
	 */
	public int lookupOrAddVertex(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}
		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		maxLabel = vertexCount + 1;
		return vertexCount++;
	}

	/**
	 * Same scaling as scale: each coordinate, and U, V and non-type-1 W, is multiplied as a float
	 * and truncated toward zero. Example: factor 1.5 turns 3 into 4 and -3 into -4. Ints above
	 * 2^24 can lose low bits when converted to float.
	 */
	public void scaleVertices(float factor) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] = (int) (vertexX[vertex] * factor);
			vertexY[vertex] = (int) (vertexY[vertex] * factor);
			vertexZ[vertex] = (int) (vertexZ[vertex] * factor);
		}
		if (textureCount > 0 && textureU != null) {
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] = (int) (textureU[texture] * factor);
				textureV[texture] = (int) (textureV[texture] * factor);
				if (textureTypes[texture] != 1) {
					textureW[texture] = (int) (textureW[texture] * factor);
				}
			}
		}
	}

	/**
	 * Buckets vertex indices by label. Labels must be below 400, the size of counts, and negative
	 * labels are skipped. Passing false limits the scan to the first maxLabel vertices. An empty
	 * input gives one empty group.
	 */
	public int[][] groupVerticesByLabel(boolean all) {
		int[] counts = new int[400];
		int maxGroup = 0;
		// After a decode, maxLabel counts the vertices that faces reach, so false skips trailing
		// vertices no face uses. Example: vertexCount 10 with a highest face index of 7 scans 8
		// vertices.
		int limit = all ? vertexCount : maxLabel;
		for (int vertex = 0; vertex < limit; vertex++) {
			// vertexLabels must be non-null with at least limit entries.
			int group = vertexLabels[vertex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int vertex = 0; vertex < limit; vertex++) {
			int group = vertexLabels[vertex];
			if (group >= 0) {
				groups[group][counts[group]++] = vertex;
			}
		}
		// Inner arrays hold vertex indices in ascending order within each label.
		return groups;
	}

	/**
	 * Same counting sort as getFaceLabelGroups: face indices bucketed by faceLabels, negative
	 * labels skipped, labels below 256, and one empty bucket when no face has a label.
	 */
	public int[][] getFaceLabelGroupsAlt() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				groups[group][counts[group]++] = faceIndex;
			}
		}
		return groups;
	}

	/**
	 * Replaces every face color equal to from. Textured faces in the older layout hold 127 here.
	 */
	public void remapColorA(short from, short to) {
		for (int face = 0; face < faceCount; face++) {
			// Comparison is on the short value, so colors above 32767 must be passed in their
			// negative short form; every match changes, not just the first.
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}
	}

	/**
	 * Reads the layout that begins with marker 0. The 18-byte footer holds two shorts of counts,
	 * six attribute bytes and four section lengths: 4 + 6 + 8 = 18. This layout has no texture
	 * types, and every texture is a plain triangle.
	 */
	void decodeFormat0(byte[] data) {
		// These two flags record whether any face really is transparent or textured; the end of
		// the method releases the matching arrays when they stay 0.
		int hasTransparency = 0;
		int texturesUsed = 0;
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		int marker = buf1.readUnsignedByte((byte) 33);
		if (marker != 0) {
			System.out.println("" + marker);
			return;
		}
		// Counts, flags and section lengths are stored in the last 18 bytes.
		buf1.offset = (data.length - 18) * -367686435;
		vertexCount = buf1.readUnsignedShort(2091946766);
		faceCount = buf1.readUnsignedShort(2072080364);
		// textureCount is one byte here, so this layout holds at most 255 textures.
		textureCount = buf1.readUnsignedByte((byte) 99);
		// These bytes are compared with == 1, except priorityMode, where 255 selects per-face
		// priorities and any other value becomes the shared priority.
		int hasFaceInfo = buf1.readUnsignedByte((byte) 98);
		int priorityMode = buf1.readUnsignedByte((byte) 103);
		int hasShading = buf1.readUnsignedByte((byte) 104);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 66);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 15);
		int xLength = buf1.readUnsignedShort(-1739439027);
		int yLength = buf1.readUnsignedShort(-1868377819);
		int zLength = buf1.readUnsignedShort(740065531);
		int faceIndexLength = buf1.readUnsignedShort(185932265);
		// In this layout the sections start at byte 0, with no header skipped.
		int start = 0;
		int vertexFlagOffset = start;
		// There is no transparency section here; transparency lives in the face info byte instead.
		int afterVertexFlags = start + vertexCount;
		int faceTypeOffset = afterVertexFlags;
		int position = afterVertexFlags + faceCount;
		int priorityOffset = position;
		if (priorityMode == 255) {
			position += faceCount;
		}
		// Face labels here are one byte per face, with no variable-width form and no 255-to--1
		// mapping.
		int faceLabelOffset = position;
		if (hasFaceLabels == 1) {
			position += faceCount;
		}
		// Face info is one byte per face, combining a transparency bit, a textured bit and a
		// coordinate id.
		int faceInfoOffset = position;
		if (hasFaceInfo == 1) {
			position += faceCount;
		}
		int vertexLabelOffset = position;
		if (hasVertexLabels == 1) {
			position += vertexCount;
		}
		int shadingOffset = position;
		if (hasShading == 1) {
			position += faceCount;
		}
		int faceIndexOffset = position;
		int afterFaceIndices = position + faceIndexLength;
		int colorOffset = afterFaceIndices;
		int afterColors = afterFaceIndices + faceCount * 2;
		// Worked layout with 3 vertices, 2 faces, a shared priority, face info only,
		// faceIndexLength 4 and 1 texture: flags at 0, face types at 3, face info at 5, face
		// indices at 7, colors at 11, textures at 15 and X at 21.
		int textureOffset = afterColors;
		// Each texture is three 2-byte vertex indices, 6 bytes.
		int afterTextures = afterColors + textureCount * 6;
		int vertexXOffset = afterTextures;
		int afterVertexX = afterTextures + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int dataEnd = afterVertexY + zLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		// Only the type and three vertex arrays are created, so textureU stays null and the shift
		// and scale methods skip textures of this layout.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		// All three face-info arrays are created together; the end of the method may release some
		// of them.
		if (hasFaceInfo == 1) {
			faceTransparencies = new byte[faceCount];
			faceTextureIds = new short[faceCount];
			faceTextureValues = new short[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		faceColors = new short[faceCount];
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		// Vertex deltas decode as in the marker-1 reader, from running totals that start at 0.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 44);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 47);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 27);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 78);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				// Labels here are plain bytes, with no 255-to--1 mapping, so every vertex gets a
				// label from 0 to 255.
				vertexLabels[vertex] = buf5.readUnsignedByte((byte) 7);
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = faceInfoOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			// The color is read for every face, including textured ones, where it is moved into
			// faceTextureValues below.
			faceColors[face] = (short) buf1.readUnsignedShort(1426949714);
			if (hasFaceInfo == 1) {
				// Bit 0 means transparent. Bit 1 means textured, and then bits 2 to 7 hold the
				// texture-coordinate id.
				int info = buf2.readUnsignedByte((byte) 127);
				if ((info & 1) == 1) {
					faceTransparencies[face] = 1;
					hasTransparency = 1;
				} else {
					faceTransparencies[face] = 0;
				}
				// A textured face keeps its texture in place of the color.
				if ((info & 2) == 2) {
					// info >> 2 is at most 63, so the byte cast keeps the id unchanged. 63 is
					// below the 255 sentinel tested later.
					faceTextureIds[face] = (short) (byte) (info >> 2);
					// On a textured face the color field carries the texture value, and the color
					// is replaced by the fixed 127.
					faceTextureValues[face] = faceColors[face];
					faceColors[face] = 127;
					// The texture value comes from an unsigned short cast to short, so only a
					// stored 0xFFFF reads as -1 and is not counted as a use.
					if (faceTextureValues[face] != -1) {
						texturesUsed = 1;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureValues[face] = -1;
				}
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				faceLabels[face] = buf5.readUnsignedByte((byte) 112);
			}
		}
		// Reset so the inline strip decoding below can track the highest face index.
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		short a = 0;
		short b = 0;
		short c = 0;
		short last = 0;
		// Inline strip decoding with the same four face types as decodeFaceOrientation, with last
		// in the role of d.
		for (int face = 0; face < faceCount; face++) {
			int orientation = buf2.readUnsignedByte((byte) 120);
			if (orientation == 1) {
				a = (short) (buf1.readSmartUnsigned((byte) 114) + last);
				b = (short) (buf1.readSmartUnsigned((byte) 120) + a);
				c = (short) (buf1.readSmartUnsigned((byte) 34) + b);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (a > maxLabel) {
					maxLabel = a;
				}
				if (b > maxLabel) {
					maxLabel = b;
				}
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 2) {
				b = c;
				c = (short) (buf1.readSmartUnsigned((byte) 69) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 3) {
				a = c;
				c = (short) (buf1.readSmartUnsigned((byte) 88) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 4) {
				short swap = a;
				a = b;
				b = swap;
				c = (short) (buf1.readSmartUnsigned((byte) 94) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
		}
		maxLabel++;
		buf1.offset = textureOffset * -367686435;
		for (int texture = 0; texture < textureCount; texture++) {
			// Each texture here is type 0: three unsigned shorts narrowed to short.
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) buf1.readUnsignedShort(2012847115);
			textureVertexB[texture] = (short) buf1.readUnsignedShort(1499996800);
			textureVertexC[texture] = (short) buf1.readUnsignedShort(1889196415);
		}
		// A coordinate id whose triangle matches the face's own three vertices is dropped to -1.
		// If no face keeps a distinct triangle, the whole array is released.
		if (faceTextureIds != null) {
			int coordsUsed = 0;
			for (int face = 0; face < faceCount; face++) {
				// & 0xff turns the -1 of an untextured face into 255, which the next test skips.
				int textureId = faceTextureIds[face] & 0xff;
				if (textureId != 255) {
					// The index is masked to 0 to 255, so an id that is not below textureCount is
					// out of bounds here.
					if ((textureVertexA[textureId] & 0xffff) == faceVertexA[face] && (textureVertexB[textureId] & 0xffff) == faceVertexB[face] && (textureVertexC[textureId] & 0xffff) == faceVertexC[face]) {
						// Example: a face (4, 5, 6) whose id points at a texture with vertices (4,
						// 5, 6) is cleared to -1, while one pointing at (4, 5, 7) keeps its id and
						// sets coordsUsed.
						faceTextureIds[face] = -1;
					} else {
						coordsUsed = 1;
					}
				}
			}
			if (coordsUsed == 0) {
				faceTextureIds = null;
			}
		}
		// Optional arrays with no real entries are nulled, so later code sees the same "absent"
		// state the other layout uses.
		if (texturesUsed == 0) {
			faceTextureValues = null;
		}
		if (hasTransparency == 0) {
			faceTransparencies = null;
		}
	}

	/**
	 * Does nothing when the model has no face texture values.
	 */
	public void remapTextureA(short from, short to) {
		if (faceTextureValues == null) {
			return;
		}
		// Matching is on the raw short, so remapping from -1 gives every untextured face the new
		// value.
		for (int face = 0; face < faceCount; face++) {
			if (faceTextureValues[face] == from) {
				faceTextureValues[face] = to;
			}
		}
	}

	/**
	 * Moves only the vertices. Texture U, V and W are left unchanged.
	 */
	public void translate(int dx, int dy, int dz) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			// Additions wrap on int overflow.
			vertexX[vertex] += dx;
			vertexY[vertex] += dy;
			vertexZ[vertex] += dz;
		}
	}

	/**
	 * Rotates about z, then x, then y, using 14-bit fixed-point sine and cosine (1.0 = 16384). The
	 * angles index SINE and COSINE directly, so they must lie in those tables' range. A zero angle
	 * skips its pass. Changing the order gives a different result.
	 */
	public void rotate(int x, int y, int z) {
		if (z != 0) {
			// sin and cos are read once per axis and reused for every vertex.
			int sin = SinCosTables.SIN_TABLE[z];
			int cos = SinCosTables.COS_TABLE[z];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				// The new X is computed into a temporary because the next line still needs the old
				// X.
				int newX = (vertexY[vertex] * sin + vertexX[vertex] * cos) >> 14;
				// Example: with sin 16384 and cos 0, (x, y) = (100, 0) becomes (0, -100).
				vertexY[vertex] = (vertexY[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
		if (x != 0) {
			int sin = SinCosTables.SIN_TABLE[x];
			int cos = SinCosTables.COS_TABLE[x];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				// The x-axis pass mixes Y and Z in the same way, keeping the new Y in newY until Z
				// has been computed from the old Y.
				int newY = (vertexY[vertex] * cos - vertexZ[vertex] * sin) >> 14;
				vertexZ[vertex] = (vertexY[vertex] * sin + vertexZ[vertex] * cos) >> 14;
				vertexY[vertex] = newY;
			}
		}
		if (y != 0) {
			int sin = SinCosTables.SIN_TABLE[y];
			int cos = SinCosTables.COS_TABLE[y];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				// >> 14 is an arithmetic shift, so negative sums round toward negative infinity; a
				// sum of -1 gives -1, not 0. Products are ints, so a coordinate times a table
				// value must fit in 32 bits.
				int newX = (vertexZ[vertex] * sin + vertexX[vertex] * cos) >> 14;
				vertexZ[vertex] = (vertexZ[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
	}

	/**
	 * Same steps as decodeFormat0.
	 */
	void decodeFormat0Alt(byte[] data) {
		// Same flags as in decodeFormat0: they decide at the end whether the transparency and
		// texture value arrays survive.
		int hasTransparency = 0;
		int texturesUsed = 0;
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		// A first byte other than 0 is printed and the method returns before any field changes.
		int marker = buf1.readUnsignedByte((byte) 94);
		if (marker != 0) {
			System.out.println("" + marker);
			return;
		}
		buf1.offset = (data.length - 18) * -367686435;
		vertexCount = buf1.readUnsignedShort(223058104);
		faceCount = buf1.readUnsignedShort(-1756224352);
		// Counts and section sizes come from the last 18 bytes, read in the same order as
		// decodeFormat0.
		textureCount = buf1.readUnsignedByte((byte) 58);
		int hasFaceInfo = buf1.readUnsignedByte((byte) 119);
		int priorityMode = buf1.readUnsignedByte((byte) 22);
		int hasShading = buf1.readUnsignedByte((byte) 9);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 81);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 95);
		int xLength = buf1.readUnsignedShort(-1301116890);
		int yLength = buf1.readUnsignedShort(2088212231);
		int zLength = buf1.readUnsignedShort(1802065727);
		int faceIndexLength = buf1.readUnsignedShort(1595268118);
		int start = 0;
		int vertexFlagOffset = start;
		int afterVertexFlags = start + vertexCount;
		int faceTypeOffset = afterVertexFlags;
		int position = afterVertexFlags + faceCount;
		int priorityOffset = position;
		// Per-face sections take faceCount bytes and per-vertex ones vertexCount bytes, so only
		// the coordinate and index streams need stored lengths.
		if (priorityMode == 255) {
			position += faceCount;
		}
		int faceLabelOffset = position;
		if (hasFaceLabels == 1) {
			position += faceCount;
		}
		int faceInfoOffset = position;
		if (hasFaceInfo == 1) {
			position += faceCount;
		}
		int vertexLabelOffset = position;
		if (hasVertexLabels == 1) {
			position += vertexCount;
		}
		int shadingOffset = position;
		if (hasShading == 1) {
			position += faceCount;
		}
		int faceIndexOffset = position;
		int afterFaceIndices = position + faceIndexLength;
		int colorOffset = afterFaceIndices;
		int afterColors = afterFaceIndices + faceCount * 2;
		int textureOffset = afterColors;
		int afterTextures = afterColors + textureCount * 6;
		int vertexXOffset = afterTextures;
		int afterVertexX = afterTextures + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int dataEnd = afterVertexY + zLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		// These arrays exist only when each face carries an info byte.
		if (hasFaceInfo == 1) {
			faceTransparencies = new byte[faceCount];
			faceTextureIds = new short[faceCount];
			faceTextureValues = new short[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		faceColors = new short[faceCount];
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		// Vertex flags, deltas and one-byte labels are read in lockstep, one vertex at a time.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 67);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 22);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 72);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 127);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				vertexLabels[vertex] = buf5.readUnsignedByte((byte) 34);
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = faceInfoOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(-1330543001);
			if (hasFaceInfo == 1) {
				int info = buf2.readUnsignedByte((byte) 119);
				if ((info & 1) == 1) {
					faceTransparencies[face] = 1;
					hasTransparency = 1;
				} else {
					faceTransparencies[face] = 0;
				}
				// Example: info 0x0B (binary 1011) marks the face transparent and textured, with
				// coordinate id 2.
				if ((info & 2) == 2) {
					faceTextureIds[face] = (short) (byte) (info >> 2);
					faceTextureValues[face] = faceColors[face];
					// From here on faceColors holds 127 for this face, and its stored color lives
					// in faceTextureValues.
					faceColors[face] = 127;
					if (faceTextureValues[face] != -1) {
						texturesUsed = 1;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureValues[face] = -1;
				}
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				faceLabels[face] = buf5.readUnsignedByte((byte) 94);
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		short a = 0;
		short b = 0;
		short c = 0;
		short last = 0;
		// Face types come from buf2 and deltas from buf1; a type outside 1 to 4 reads no delta and
		// leaves that face at (0, 0, 0).
		for (int face = 0; face < faceCount; face++) {
			int orientation = buf2.readUnsignedByte((byte) 11);
			if (orientation == 1) {
				a = (short) (buf1.readSmartUnsigned((byte) 67) + last);
				b = (short) (buf1.readSmartUnsigned((byte) 65) + a);
				c = (short) (buf1.readSmartUnsigned((byte) 105) + b);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (a > maxLabel) {
					maxLabel = a;
				}
				if (b > maxLabel) {
					maxLabel = b;
				}
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 2) {
				b = c;
				c = (short) (buf1.readSmartUnsigned((byte) 1) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 3) {
				a = c;
				c = (short) (buf1.readSmartUnsigned((byte) 67) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 4) {
				short swap = a;
				a = b;
				b = swap;
				c = (short) (buf1.readSmartUnsigned((byte) 125) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
		}
		// One past the highest index reached, or 0 when there are no faces.
		maxLabel++;
		buf1.offset = textureOffset * -367686435;
		for (int texture = 0; texture < textureCount; texture++) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) buf1.readUnsignedShort(763655642);
			textureVertexB[texture] = (short) buf1.readUnsignedShort(-1553338472);
			textureVertexC[texture] = (short) buf1.readUnsignedShort(1367646243);
		}
		if (faceTextureIds != null) {
			int coordsUsed = 0;
			for (int face = 0; face < faceCount; face++) {
				// Untextured faces hold -1, which masks to 255 and is skipped.
				int textureId = faceTextureIds[face] & 0xff;
				if (textureId != 255) {
					if ((textureVertexA[textureId] & 0xffff) == faceVertexA[face] && (textureVertexB[textureId] & 0xffff) == faceVertexB[face] && (textureVertexC[textureId] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						coordsUsed = 1;
					}
				}
			}
			// With no face pointing at a distinct triangle, the id array is dropped.
			if (coordsUsed == 0) {
				faceTextureIds = null;
			}
		}
		if (texturesUsed == 0) {
			faceTextureValues = null;
		}
		// A model with face info but no transparent face ends with faceTransparencies null.
		if (hasTransparency == 0) {
			faceTransparencies = null;
		}
	}

	/**
	 * Same steps as decodeFormat0.
	 */
	void decodeFormat0Copy(byte[] data) {
		// Set only when some face is actually transparent or textured; both are checked at the end
		// of the method.
		int hasTransparency = 0;
		int texturesUsed = 0;
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		int marker = buf1.readUnsignedByte((byte) 23);
		if (marker != 0) {
			System.out.println("" + marker);
			return;
		}
		buf1.offset = (data.length - 18) * -367686435;
		vertexCount = buf1.readUnsignedShort(-494357292);
		faceCount = buf1.readUnsignedShort(-1458977891);
		// The texture count is a single byte, 0 to 255.
		textureCount = buf1.readUnsignedByte((byte) 41);
		int hasFaceInfo = buf1.readUnsignedByte((byte) 104);
		int priorityMode = buf1.readUnsignedByte((byte) 39);
		int hasShading = buf1.readUnsignedByte((byte) 23);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 38);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 11);
		int xLength = buf1.readUnsignedShort(1633697133);
		int yLength = buf1.readUnsignedShort(-1443496436);
		int zLength = buf1.readUnsignedShort(-821708553);
		int faceIndexLength = buf1.readUnsignedShort(1758832729);
		int start = 0;
		int vertexFlagOffset = start;
		int afterVertexFlags = start + vertexCount;
		int faceTypeOffset = afterVertexFlags;
		// position advances past each optional section that is present, one byte per face or per
		// vertex.
		int position = afterVertexFlags + faceCount;
		int priorityOffset = position;
		if (priorityMode == 255) {
			position += faceCount;
		}
		int faceLabelOffset = position;
		if (hasFaceLabels == 1) {
			position += faceCount;
		}
		int faceInfoOffset = position;
		if (hasFaceInfo == 1) {
			position += faceCount;
		}
		int vertexLabelOffset = position;
		if (hasVertexLabels == 1) {
			position += vertexCount;
		}
		int shadingOffset = position;
		if (hasShading == 1) {
			position += faceCount;
		}
		int faceIndexOffset = position;
		int afterFaceIndices = position + faceIndexLength;
		int colorOffset = afterFaceIndices;
		int afterColors = afterFaceIndices + faceCount * 2;
		int textureOffset = afterColors;
		int afterTextures = afterColors + textureCount * 6;
		int vertexXOffset = afterTextures;
		int afterVertexX = afterTextures + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int dataEnd = afterVertexY + zLength;
		// Core arrays are created even at zero counts, so the loops below can index them without
		// null checks.
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceInfo == 1) {
			faceTransparencies = new byte[faceCount];
			faceTextureIds = new short[faceCount];
			faceTextureValues = new short[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		faceColors = new short[faceCount];
		// Vertex pass: buf1 on flags, buf2 to buf4 on the coordinate streams, buf5 on labels.
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 42);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 103);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 82);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 68);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				vertexLabels[vertex] = buf5.readUnsignedByte((byte) 51);
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = faceInfoOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(1284446923);
			// The info byte is read only when face info is present; otherwise the transparency, id
			// and texture value arrays stay null.
			if (hasFaceInfo == 1) {
				int info = buf2.readUnsignedByte((byte) 77);
				if ((info & 1) == 1) {
					faceTransparencies[face] = 1;
					hasTransparency = 1;
				} else {
					faceTransparencies[face] = 0;
				}
				if ((info & 2) == 2) {
					faceTextureIds[face] = (short) (byte) (info >> 2);
					faceTextureValues[face] = faceColors[face];
					// Example: a textured face stored with color 300 ends with texture value 300
					// and color 127.
					faceColors[face] = 127;
					if (faceTextureValues[face] != -1) {
						texturesUsed = 1;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureValues[face] = -1;
				}
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				faceLabels[face] = buf5.readUnsignedByte((byte) 61);
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		short a = 0;
		short b = 0;
		short c = 0;
		short last = 0;
		// Strip decoding: type 1 reads three deltas, while types 2 to 4 read one and reuse two
		// earlier indices.
		for (int face = 0; face < faceCount; face++) {
			int orientation = buf2.readUnsignedByte((byte) 42);
			if (orientation == 1) {
				a = (short) (buf1.readSmartUnsigned((byte) 107) + last);
				b = (short) (buf1.readSmartUnsigned((byte) 40) + a);
				c = (short) (buf1.readSmartUnsigned((byte) 29) + b);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (a > maxLabel) {
					maxLabel = a;
				}
				if (b > maxLabel) {
					maxLabel = b;
				}
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 2) {
				b = c;
				c = (short) (buf1.readSmartUnsigned((byte) 5) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 3) {
				a = c;
				c = (short) (buf1.readSmartUnsigned((byte) 71) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 4) {
				short swap = a;
				a = b;
				b = swap;
				c = (short) (buf1.readSmartUnsigned((byte) 98) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
		}
		maxLabel++;
		buf1.offset = textureOffset * -367686435;
		// Texture records are three unsigned shorts each, read from textureOffset.
		for (int texture = 0; texture < textureCount; texture++) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) buf1.readUnsignedShort(-643758217);
			textureVertexB[texture] = (short) buf1.readUnsignedShort(1609050427);
			textureVertexC[texture] = (short) buf1.readUnsignedShort(-677272967);
		}
		if (faceTextureIds != null) {
			int coordsUsed = 0;
			for (int face = 0; face < faceCount; face++) {
				int textureId = faceTextureIds[face] & 0xff;
				if (textureId != 255) {
					// The id is kept only when the referenced triangle differs from the face's own
					// in at least one corner.
					if ((textureVertexA[textureId] & 0xffff) == faceVertexA[face] && (textureVertexB[textureId] & 0xffff) == faceVertexB[face] && (textureVertexC[textureId] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						coordsUsed = 1;
					}
				}
			}
			if (coordsUsed == 0) {
				faceTextureIds = null;
			}
		}
		// texturesUsed is still 0 when no face was textured or when every textured face stored
		// 0xFFFF.
		if (texturesUsed == 0) {
			faceTextureValues = null;
		}
		if (hasTransparency == 0) {
			faceTransparencies = null;
		}
	}

	/**
	 * Same shift as shiftCoordinates: vertex coordinates and texture U and V gain shift zero bits
	 * on the right, W too except on type-1 textures. Example: shift 3 turns 5 into 40.
	 */
	public void shiftCoordinatesByBits(int shift) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}
		if (textureCount > 0 && textureU != null) {
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] <<= shift;
				textureV[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureW[texture] <<= shift;
				}
			}
		}
	}

	/**
	 * Same steps as decodeFormat0.
	 */
	void decodeFormat0Variant(byte[] data) {
		// Tracks whether any face uses transparency or a texture, for the release at the end.
		int hasTransparency = 0;
		int texturesUsed = 0;
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		// Any first byte other than 0 is printed and the method returns, leaving the model as it
		// was.
		int marker = buf1.readUnsignedByte((byte) 103);
		if (marker != 0) {
			System.out.println("" + marker);
			return;
		}
		buf1.offset = (data.length - 18) * -367686435;
		vertexCount = buf1.readUnsignedShort(-1673128928);
		faceCount = buf1.readUnsignedShort(1992074148);
		// One byte of texture count, followed by the info, priority, shading, face-label and
		// vertex-label bytes.
		textureCount = buf1.readUnsignedByte((byte) 40);
		int hasFaceInfo = buf1.readUnsignedByte((byte) 44);
		int priorityMode = buf1.readUnsignedByte((byte) 27);
		int hasShading = buf1.readUnsignedByte((byte) 31);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 83);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 27);
		int xLength = buf1.readUnsignedShort(-2022448018);
		int yLength = buf1.readUnsignedShort(573061759);
		int zLength = buf1.readUnsignedShort(1309430979);
		int faceIndexLength = buf1.readUnsignedShort(1083903711);
		// Sections start at byte 0, so the vertex flags are the first bytes of data.
		int start = 0;
		int vertexFlagOffset = start;
		int afterVertexFlags = start + vertexCount;
		int faceTypeOffset = afterVertexFlags;
		int position = afterVertexFlags + faceCount;
		int priorityOffset = position;
		if (priorityMode == 255) {
			position += faceCount;
		}
		int faceLabelOffset = position;
		if (hasFaceLabels == 1) {
			position += faceCount;
		}
		int faceInfoOffset = position;
		if (hasFaceInfo == 1) {
			position += faceCount;
		}
		int vertexLabelOffset = position;
		if (hasVertexLabels == 1) {
			position += vertexCount;
		}
		int shadingOffset = position;
		if (hasShading == 1) {
			position += faceCount;
		}
		int faceIndexOffset = position;
		int afterFaceIndices = position + faceIndexLength;
		int colorOffset = afterFaceIndices;
		int afterColors = afterFaceIndices + faceCount * 2;
		int textureOffset = afterColors;
		// Textures are fixed at 6 bytes each, so no length is stored for them.
		int afterTextures = afterColors + textureCount * 6;
		int vertexXOffset = afterTextures;
		int afterVertexX = afterTextures + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int dataEnd = afterVertexY + zLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceInfo == 1) {
			faceTransparencies = new byte[faceCount];
			faceTextureIds = new short[faceCount];
			faceTextureValues = new short[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		faceColors = new short[faceCount];
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		// Vertex deltas accumulate from 0, so the stream order must match the vertex order.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 89);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 102);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 47);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 18);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				vertexLabels[vertex] = buf5.readUnsignedByte((byte) 79);
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = faceInfoOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(1533977331);
			if (hasFaceInfo == 1) {
				int info = buf2.readUnsignedByte((byte) 74);
				if ((info & 1) == 1) {
					faceTransparencies[face] = 1;
					hasTransparency = 1;
				} else {
					faceTransparencies[face] = 0;
				}
				// Bit 1 selects a textured face; without it both the id and the value become -1.
				if ((info & 2) == 2) {
					faceTextureIds[face] = (short) (byte) (info >> 2);
					faceTextureValues[face] = faceColors[face];
					faceColors[face] = 127;
					if (faceTextureValues[face] != -1) {
						texturesUsed = 1;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureValues[face] = -1;
				}
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				faceLabels[face] = buf5.readUnsignedByte((byte) 43);
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		short a = 0;
		short b = 0;
		short c = 0;
		short last = 0;
		// Same strip decoding as decodeFaceOrientation, inline, with last as the running base.
		for (int face = 0; face < faceCount; face++) {
			int orientation = buf2.readUnsignedByte((byte) 81);
			if (orientation == 1) {
				a = (short) (buf1.readSmartUnsigned((byte) 40) + last);
				b = (short) (buf1.readSmartUnsigned((byte) 115) + a);
				c = (short) (buf1.readSmartUnsigned((byte) 56) + b);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (a > maxLabel) {
					maxLabel = a;
				}
				if (b > maxLabel) {
					maxLabel = b;
				}
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 2) {
				b = c;
				c = (short) (buf1.readSmartUnsigned((byte) 96) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 3) {
				a = c;
				c = (short) (buf1.readSmartUnsigned((byte) 58) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
			if (orientation == 4) {
				short swap = a;
				a = b;
				b = swap;
				c = (short) (buf1.readSmartUnsigned((byte) 59) + last);
				last = c;
				faceVertexA[face] = a;
				faceVertexB[face] = b;
				faceVertexC[face] = c;
				if (c > maxLabel) {
					maxLabel = c;
				}
			}
		}
		maxLabel++;
		buf1.offset = textureOffset * -367686435;
		// textureTypes is filled with 0 because this layout holds only plain triangles.
		for (int texture = 0; texture < textureCount; texture++) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) buf1.readUnsignedShort(-303704832);
			textureVertexB[texture] = (short) buf1.readUnsignedShort(1065675421);
			textureVertexC[texture] = (short) buf1.readUnsignedShort(785912455);
		}
		if (faceTextureIds != null) {
			int coordsUsed = 0;
			for (int face = 0; face < faceCount; face++) {
				// Only faces whose id is not -1 are compared against their texture triangle.
				int textureId = faceTextureIds[face] & 0xff;
				if (textureId != 255) {
					if ((textureVertexA[textureId] & 0xffff) == faceVertexA[face] && (textureVertexB[textureId] & 0xffff) == faceVertexB[face] && (textureVertexC[textureId] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						coordsUsed = 1;
					}
				}
			}
			if (coordsUsed == 0) {
				faceTextureIds = null;
			}
		}
		if (texturesUsed == 0) {
			faceTextureValues = null;
		}
		// Transparency is dropped when no face set bit 0.
		if (hasTransparency == 0) {
			faceTransparencies = null;
		}
	}

	/**
	 * Same find-or-append as addVertexOrFind; a free vertex slot is needed when no match exists.
	 */
	public int addVertexLookup(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}
		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		maxLabel = vertexCount + 1;
		return vertexCount++;
	}

	/**
	 * Same as remapTextureA: every face texture value equal to from becomes to, with no effect
	 * when the model has none.
	 */
	public void remapTextureB(short from, short to) {
		if (faceTextureValues == null) {
			return;
		}
		for (int face = 0; face < faceCount; face++) {
			if (faceTextureValues[face] == from) {
				faceTextureValues[face] = to;
			}
		}
	}

	/**
	 * Appends a type-0 texture triangle and returns its index as a byte. The limit of 255 keeps
	 * the last index at 254, because 255, read as an unsigned byte, means "no texture" in the
	 * coordinate checks. The texture arrays must be sized beyond textureCount.
	 */
	public byte putTriangleTexture(short vertexA, short vertexB, short vertexC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		// Only the type and three vertices are written; the full-texture fields of this slot are
		// left as they were.
		textureTypes[textureCount] = 0;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		// Example: the 201st texture returns 200, which as a signed byte is -56; code that reads
		// ids with & 0xff gets 200 back.
		return (byte) textureCount++;
	}

	/**
	 * Same writes as addFace: all eight face fields at faceCount, then faceCount advances and its
	 * old value is returned.
	 */
	public int addFaceCopy(int vertexA, int vertexB, int vertexC, byte transparency, byte textureCoord, short color, byte shading, short texture) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceTransparencies[faceCount] = transparency;
		faceTextureIds[faceCount] = (short) textureCoord;
		faceColors[faceCount] = color;
		faceShading[faceCount] = shading;
		faceTextureValues[faceCount] = texture;
		return faceCount++;
	}

	/**
	 * Same writes as addFace, with the same need for non-null transparency, texture id, shading
	 * and texture value arrays.
	 */
	public int addFaceTyped(int vertexA, int vertexB, int vertexC, byte transparency, byte textureCoord, short color, byte shading, short texture) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceTransparencies[faceCount] = transparency;
		faceTextureIds[faceCount] = (short) textureCoord;
		faceColors[faceCount] = color;
		faceShading[faceCount] = shading;
		faceTextureValues[faceCount] = texture;
		return faceCount++;
	}

	/**
	 * Same as addFace: it appends at faceCount rather than inserting, so earlier faces keep their
	 * indices.
	 */
	public int insertFace(int vertexA, int vertexB, int vertexC, byte transparency, byte textureCoord, short color, byte shading, short texture) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceTransparencies[faceCount] = transparency;
		faceTextureIds[faceCount] = (short) textureCoord;
		faceColors[faceCount] = color;
		faceShading[faceCount] = shading;
		faceTextureValues[faceCount] = texture;
		return faceCount++;
	}

	/**
	 * Same as addFace; a full face array throws ArrayIndexOutOfBoundsException before faceCount
	 * advances.
	 */
	public int storeFace(int vertexA, int vertexB, int vertexC, byte transparency, byte textureCoord, short color, byte shading, short texture) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceTransparencies[faceCount] = transparency;
		faceTextureIds[faceCount] = (short) textureCoord;
		faceColors[faceCount] = color;
		faceShading[faceCount] = shading;
		faceTextureValues[faceCount] = texture;
		return faceCount++;
	}

	/**
	 * Same as putTriangleTexture: appends a type-0 triangle, throws IllegalStateException once 255
	 * textures exist, and returns the index as a byte.
	 */
	public byte appendTriangleTexture(short vertexA, short vertexB, short vertexC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 0;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		return (byte) textureCount++;
	}

	/**
	 * Same bucketing as getLabelGroupFaces.
	 */
	public int[][] getLabelFaceGroupsAlt() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int labelIndex = 0; labelIndex < labelGroups.length; labelIndex++) {
			// labelGroups must be non-null, since its length bounds both passes.
			int group = labelGroups[labelIndex].z * 1489722401;
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int labelIndex = 0; labelIndex < labelGroups.length; labelIndex++) {
			int group = labelGroups[labelIndex].z * 1489722401;
			if (group >= 0) {
				groups[group][counts[group]++] = labelIndex;
			}
		}
		return groups;
	}

	/**
	 * Same shift as shiftCoordinates; textureTypes must be at least as long as textureU.
	 */
	public void shiftCoordinatesBits(int shift) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}
		if (textureCount > 0 && textureU != null) {
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] <<= shift;
				textureV[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureW[texture] <<= shift;
				}
			}
		}
	}

	/**
	 * Same as putTriangleTexture; the texture arrays must have room at textureCount.
	 */
	public byte appendTriangleTextureB(short vertexA, short vertexB, short vertexC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 0;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		return (byte) textureCount++;
	}

	/**
	 * Same as putTriangleTexture; the count check comes before any write, so a full model is left
	 * unchanged.
	 */
	public byte pushTriangleTexture(short vertexA, short vertexB, short vertexC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 0;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		return (byte) textureCount++;
	}

	/**
	 * Appends a type-3 texture with U, V and W and three flag bytes. It needs the full texture
	 * arrays, which the sized constructor allocates when textures > 0.
	 */
	public byte addTexturedTriangle(short vertexA, short vertexB, short vertexC, short uA, short uB, short uC, byte typeA, byte typeB, byte typeC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 3;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		// The short U, V and W values are sign-extended into the int arrays.
		textureU[textureCount] = uA;
		textureV[textureCount] = uB;
		textureW[textureCount] = uC;
		textureFlagA[textureCount] = typeA;
		textureFlagB[textureCount] = typeB;
		// typeC goes into textureD, widened from byte to int.
		textureD[textureCount] = typeC;
		// The index is returned as a byte, so indices above 127 come back negative.
		return (byte) textureCount++;
	}

	/**
	 * Same steps as decodeFormat1.
	 */
	void decodeFormat1Copy(byte[] data) {
		// Buffers as in decodeFormat1: one array, seven independent positions.
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		PacketBuffer buf6 = new PacketBuffer(data);
		PacketBuffer buf7 = new PacketBuffer(data);
		int marker = buf1.readUnsignedByte((byte) 56);
		if (marker != 1) {
			System.out.println("" + marker);
			return;
		}
		buf1.readUnsignedByte((byte) 8);
		version = buf1.readUnsignedByte((byte) 44);
		// The 26-byte footer holds three count shorts, the flag byte, five attribute bytes and
		// seven length shorts: 6 + 1 + 5 + 14 = 26.
		buf1.offset = (data.length - 26) * -367686435;
		vertexCount = buf1.readUnsignedShort(-1527909329);
		faceCount = buf1.readUnsignedShort(1642046153);
		textureCount = buf1.readUnsignedShort(9958841);
		int flags = buf1.readUnsignedByte((byte) 125);
		int hasFaceTransparencies = (flags & 1) == 1 ? 1 : 0;
		int hasTextureMappings = (flags & 2) == 2 ? 1 : 0;
		int hasLabelGroups = (flags & 4) == 4 ? 1 : 0;
		int largeVertexLabels = (flags & 0x10) == 16 ? 1 : 0;
		int largeFaceLabels = (flags & 0x20) == 32 ? 1 : 0;
		int largeGroupLabels = (flags & 0x40) == 64 ? 1 : 0;
		int priorityMode = buf1.readUnsignedByte((byte) 96);
		int hasShading = buf1.readUnsignedByte((byte) 50);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 58);
		int hasFaceTextures = buf1.readUnsignedByte((byte) 107);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 46);
		int xLength = buf1.readUnsignedShort(1431968802);
		int yLength = buf1.readUnsignedShort(-1181902324);
		int zLength = buf1.readUnsignedShort(-1341678068);
		int faceIndexLength = buf1.readUnsignedShort(644336945);
		int textureCoordLength = buf1.readUnsignedShort(261044440);
		int vertexLabelLength = buf1.readUnsignedShort(-1795855611);
		int faceLabelLength = buf1.readUnsignedShort(393598681);
		// Example: one-byte vertex labels with 50 vertices give a 50-byte section whatever the
		// footer stored.
		if (largeVertexLabels == 0) {
			if (hasVertexLabels == 1) {
				vertexLabelLength = vertexCount;
			} else {
				vertexLabelLength = 0;
			}
		}
		if (largeFaceLabels == 0) {
			if (hasFaceLabels == 1) {
				faceLabelLength = faceCount;
			} else {
				faceLabelLength = 0;
			}
		}
		int simpleTextureCount = 0;
		int fullTextureCount = 0;
		int texturedCount = 0;
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			buf1.offset = -1103059305;
			for (int texture = 0; texture < textureCount; texture++) {
				byte type = textureTypes[texture] = buf1.readSignedByte(-692496764);
				if (type == 0) {
					simpleTextureCount++;
				}
				if (type >= 1 && type <= 3) {
					fullTextureCount++;
				}
				if (type == 2) {
					texturedCount++;
				}
			}
		}
		// Example: 3 textures put the vertex flags at byte 6.
		int cursor = 3 + textureCount;
		int vertexFlagOffset = cursor;
		int afterVertexFlags = cursor + vertexCount;
		int transparencyOffset = afterVertexFlags;
		if (hasFaceTransparencies != 0) {
			afterVertexFlags += faceCount;
		}
		int faceTypeOffset = afterVertexFlags;
		int afterFaceTypes = afterVertexFlags + faceCount;
		int priorityOffset = afterFaceTypes;
		if (priorityMode == 255) {
			afterFaceTypes += faceCount;
		}
		int faceLabelOffset = afterFaceTypes;
		int afterFaceLabels = afterFaceTypes + faceLabelLength;
		int vertexLabelOffset = afterFaceLabels;
		int afterVertexLabels = afterFaceLabels + vertexLabelLength;
		int shadingOffset = afterVertexLabels;
		if (hasShading == 1) {
			afterVertexLabels += faceCount;
		}
		int faceIndexOffset = afterVertexLabels;
		int afterFaceIndices = afterVertexLabels + faceIndexLength;
		int faceTextureOffset = afterFaceIndices;
		if (hasFaceTextures == 1) {
			afterFaceIndices += faceCount * 2;
		}
		int textureCoordOffset = afterFaceIndices;
		int afterTextureCoords = afterFaceIndices + textureCoordLength;
		int colorOffset = afterTextureCoords;
		int afterColors = afterTextureCoords + faceCount * 2;
		int vertexXOffset = afterColors;
		int afterVertexX = afterColors + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int afterVertexZ = afterVertexY + zLength;
		int simpleTextureOffset = afterVertexZ;
		int afterSimpleTextures = afterVertexZ + simpleTextureCount * 6;
		int fullTextureOffset = afterSimpleTextures;
		// Full textures store three vertex indices in 6 bytes, the same as simple ones.
		int afterFullTextures = afterSimpleTextures + fullTextureCount * 6;
		int textureStride = 6;
		if (version == 14) {
			textureStride = 7;
		} else if (version >= 15) {
			textureStride = 9;
		}
		int textureScaleOffset = afterFullTextures;
		int afterTextureScales = afterFullTextures + fullTextureCount * textureStride;
		int textureFlagAOffset = afterTextureScales;
		int afterTextureFlagsA = afterTextureScales + fullTextureCount;
		int textureFlagBOffset = afterTextureFlagsA;
		int afterTextureFlagsB = afterTextureFlagsA + fullTextureCount;
		int textureExtraOffset = afterTextureFlagsB;
		// Example: 4 full textures, 1 of them type 2, end the extra section 4 + 2 = 6 bytes after
		// flag B.
		int dataEnd = afterTextureFlagsB + (fullTextureCount + texturedCount * 2);
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceTransparencies != 0) {
			faceTransparencies = new byte[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		if (hasFaceTextures == 1) {
			faceTextureValues = new short[faceCount];
		}
		if (hasFaceTextures == 1 && textureCount > 0) {
			faceTextureIds = new short[faceCount];
		}
		faceColors = new short[faceCount];
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			if (fullTextureCount > 0) {
				textureU = new int[fullTextureCount];
				textureV = new int[fullTextureCount];
				textureW = new int[fullTextureCount];
				textureFlagA = new byte[fullTextureCount];
				textureFlagB = new byte[fullTextureCount];
				textureD = new int[fullTextureCount];
			}
			if (texturedCount > 0) {
				textureE = new int[texturedCount];
				textureF = new int[texturedCount];
			}
		}
		// Vertex pass with the same five buffers as in decodeFormat1.
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 85);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 12);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 94);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 38);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				if (largeVertexLabels != 0) {
					vertexLabels[vertex] = buf5.readSmartMinus((byte) -17);
				} else {
					vertexLabels[vertex] = buf5.readUnsignedByte((byte) 38);
					if (vertexLabels[vertex] == 255) {
						vertexLabels[vertex] = -1;
					}
				}
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = transparencyOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		buf6.offset = faceTextureOffset * -367686435;
		buf7.offset = textureCoordOffset * -367686435;
		// Per-face fields advance their own buffers only when present, so absent sections consume
		// nothing.
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(-639122478);
			if (hasFaceTransparencies != 0) {
				faceTransparencies[face] = buf2.readSignedByte(-692496764);
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				if (largeFaceLabels != 0) {
					faceLabels[face] = buf5.readSmartMinus((byte) -19);
				} else {
					faceLabels[face] = buf5.readUnsignedByte((byte) 20);
					if (faceLabels[face] == 255) {
						faceLabels[face] = -1;
					}
				}
			}
			if (hasFaceTextures == 1) {
				faceTextureValues[face] = (short) (buf6.readUnsignedShort(302922608) - 1);
			}
			if (faceTextureIds != null) {
				if (faceTextureValues[face] != -1) {
					if (version >= 16) {
						faceTextureIds[face] = (short) (buf7.readSmart(-1697679964) - 1);
					} else {
						faceTextureIds[face] = (short) (buf7.readUnsignedByte((byte) 72) - 1);
					}
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		// Face indices must be decoded before the mapping block, which reads them.
		decodeFaceOrientation(buf1, buf2);
		buf1.offset = simpleTextureOffset * -367686435;
		buf2.offset = fullTextureOffset * -367686435;
		buf3.offset = textureScaleOffset * -367686435;
		buf4.offset = textureFlagAOffset * -367686435;
		buf5.offset = textureFlagBOffset * -367686435;
		buf6.offset = textureExtraOffset * -367686435;
		decodeTextures(buf1, buf2, buf3, buf4, buf5, buf6);
		// Trailing blocks are read from dataEnd with buf1 alone.
		buf1.offset = dataEnd * -367686435;
		if (hasTextureMappings != 0) {
			int mappingCount = buf1.readUnsignedByte((byte) 28);
			if (mappingCount > 0) {
				textureMappings = new Transform[mappingCount];
				for (int mapping = 0; mapping < mappingCount; mapping++) {
					int mappingA = buf1.readUnsignedShort(-1724327463);
					int mappingB = buf1.readUnsignedShort(-154148060);
					byte mappingType;
					if (priorityMode == 255) {
						// In per-face mode the mapping's type comes from the priority of the face
						// it names.
						mappingType = facePriorities[mappingB];
					} else {
						mappingType = (byte) priorityMode;
					}
					textureMappings[mapping] = new Transform(mappingA, mappingB, faceVertexA[mappingB], faceVertexB[mappingB], faceVertexC[mappingB], mappingType);
				}
			}
			int animationCount = buf1.readUnsignedByte((byte) 53);
			if (animationCount > 0) {
				textureAnimations = new TextureAnimation[animationCount];
				for (int animation = 0; animation < animationCount; animation++) {
					int animA = buf1.readUnsignedShort(-1970411547);
					int animB = buf1.readUnsignedShort(100783271);
					textureAnimations[animation] = new TextureAnimation(animA, animB);
				}
			}
		}
		if (hasLabelGroups != 0) {
			int labelCount = buf1.readUnsignedByte((byte) 30);
			if (labelCount > 0) {
				labelGroups = new Position[labelCount];
				for (int label = 0; label < labelCount; label++) {
					int labelA = buf1.readUnsignedShort(-1536048934);
					int labelB = buf1.readUnsignedShort(-513314063);
					int labelValue;
					if (largeGroupLabels != 0) {
						labelValue = buf1.readSmartMinus((byte) 28);
					} else {
						labelValue = buf1.readUnsignedByte((byte) 49);
						if (labelValue == 255) {
							labelValue = -1;
						}
					}
					// The last byte of each entry is read as signed.
					byte labelExtra = buf1.readSignedByte(-692496764);
					labelGroups[label] = new Position(labelA, labelB, labelValue, labelExtra);
				}
			}
		}
	}

	/**
	 * Same counting sort as groupVerticesByLabel: vertex indices bucketed by label, negatives
	 * skipped, labels below 400, and all picks vertexCount over maxLabel as the scan length.
	 */
	public int[][] collectVertexLabelGroups(boolean all) {
		int[] counts = new int[400];
		int maxGroup = 0;
		int limit = all ? vertexCount : maxLabel;
		for (int vertex = 0; vertex < limit; vertex++) {
			int group = vertexLabels[vertex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int vertex = 0; vertex < limit; vertex++) {
			int group = vertexLabels[vertex];
			if (group >= 0) {
				groups[group][counts[group]++] = vertex;
			}
		}
		return groups;
	}

	/**
	 * Same as groupVerticesByLabel. Example: labels [1, -1, 1] give [[], [0, 2]].
	 */
	public int[][] buildVertexLabelGroups(boolean all) {
		int[] counts = new int[400];
		int maxGroup = 0;
		int limit = all ? vertexCount : maxLabel;
		for (int vertex = 0; vertex < limit; vertex++) {
			int group = vertexLabels[vertex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int vertex = 0; vertex < limit; vertex++) {
			int group = vertexLabels[vertex];
			if (group >= 0) {
				groups[group][counts[group]++] = vertex;
			}
		}
		return groups;
	}

	/**
	 * Same rotation as rotate: z, then x, then y, each pass in 14-bit fixed point and skipped when
	 * its angle is 0.
	 */
	public void rotateModel(int x, int y, int z) {
		if (z != 0) {
			int sin = SinCosTables.SIN_TABLE[z];
			int cos = SinCosTables.COS_TABLE[z];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newX = (vertexY[vertex] * sin + vertexX[vertex] * cos) >> 14;
				vertexY[vertex] = (vertexY[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
		if (x != 0) {
			int sin = SinCosTables.SIN_TABLE[x];
			int cos = SinCosTables.COS_TABLE[x];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newY = (vertexY[vertex] * cos - vertexZ[vertex] * sin) >> 14;
				vertexZ[vertex] = (vertexY[vertex] * sin + vertexZ[vertex] * cos) >> 14;
				vertexY[vertex] = newY;
			}
		}
		if (y != 0) {
			int sin = SinCosTables.SIN_TABLE[y];
			int cos = SinCosTables.COS_TABLE[y];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newX = (vertexZ[vertex] * sin + vertexX[vertex] * cos) >> 14;
				vertexZ[vertex] = (vertexZ[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
	}

	/**
	 * Same as getFaceLabelGroups: face indices in ascending order per label, negative labels
	 * skipped, labels below 256.
	 */
	public int[][] groupFacesByLabel() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				groups[group][counts[group]++] = faceIndex;
			}
		}
		return groups;
	}

	/**
	 * Same as getFaceLabelGroups; faceLabels must be non-null whenever faceCount is above 0.
	 */
	public int[][] collectFaceLabelGroups() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				groups[group][counts[group]++] = faceIndex;
			}
		}
		return groups;
	}

	/**
	 * Same as getFaceLabelGroups. Example: labels [0, 0, 1] give [[0, 1], [2]].
	 */
	public int[][] buildFaceLabelGroups() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
			int group = faceLabels[faceIndex];
			if (group >= 0) {
				groups[group][counts[group]++] = faceIndex;
			}
		}
		return groups;
	}

	/**
	 * Same bucketing as getLabelGroupFaces.
	 */
	public int[][] groupLabelGroups() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int labelIndex = 0; labelIndex < labelGroups.length; labelIndex++) {
			// Example: keys [0, -1, 0] give one bucket, [0, 2].
			int group = labelGroups[labelIndex].z * 1489722401;
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}
		int[][] groups = new int[maxGroup + 1][];
		for (int groupIndex = 0; groupIndex <= maxGroup; groupIndex++) {
			groups[groupIndex] = new int[counts[groupIndex]];
			counts[groupIndex] = 0;
		}
		for (int labelIndex = 0; labelIndex < labelGroups.length; labelIndex++) {
			int group = labelGroups[labelIndex].z * 1489722401;
			if (group >= 0) {
				groups[group][counts[group]++] = labelIndex;
			}
		}
		return groups;
	}

	/**
	 * Same as scale; a factor of 0 sets every coordinate, U, V and non-type-1 W to 0.
	 */
	public void scaleVerticesAll(float factor) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] = (int) (vertexX[vertex] * factor);
			vertexY[vertex] = (int) (vertexY[vertex] * factor);
			vertexZ[vertex] = (int) (vertexZ[vertex] * factor);
		}
		if (textureCount > 0 && textureU != null) {
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] = (int) (textureU[texture] * factor);
				textureV[texture] = (int) (textureV[texture] * factor);
				if (textureTypes[texture] != 1) {
					textureW[texture] = (int) (textureW[texture] * factor);
				}
			}
		}
	}

	/**
	 * Same as remapColorA: every face color equal to from becomes to.
	 */
	public void remapColorB(short from, short to) {
		for (int face = 0; face < faceCount; face++) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}
	}

	/**
	 * Same as addTexturedTriangle: writes a type-3 record with U, V, W, flag A, flag B and D, and
	 * needs the full texture arrays.
	 */
	public byte appendTexturedTriangle(short vertexA, short vertexB, short vertexC, short uA, short uB, short uC, byte typeA, byte typeB, byte typeC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 3;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		textureU[textureCount] = uA;
		textureV[textureCount] = uB;
		textureW[textureCount] = uC;
		textureFlagA[textureCount] = typeA;
		textureFlagB[textureCount] = typeB;
		textureD[textureCount] = typeC;
		return (byte) textureCount++;
	}

	/**
	 * Same as remapTextureA; equal from and to make no change.
	 */
	public void remapTextureC(short from, short to) {
		if (faceTextureValues == null) {
			return;
		}
		for (int face = 0; face < faceCount; face++) {
			if (faceTextureValues[face] == from) {
				faceTextureValues[face] = to;
			}
		}
	}

	/**
	 * Same as remapTextureA: a model without face texture values returns at once.
	 */
	public void remapTextureD(short from, short to) {
		if (faceTextureValues == null) {
			return;
		}
		for (int face = 0; face < faceCount; face++) {
			if (faceTextureValues[face] == from) {
				faceTextureValues[face] = to;
			}
		}
	}

	/**
	 * Same as translate: only vertex coordinates move, while texture U, V and W stay.
	 */
	public void translateVertices(int dx, int dy, int dz) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] += dx;
			vertexY[vertex] += dy;
			vertexZ[vertex] += dz;
		}
	}

	/**
	 * Same as remapColorA; faceColors must be non-null when faceCount is above 0.
	 */
	public void remapColorC(short from, short to) {
		for (int face = 0; face < faceCount; face++) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}
	}

	/**
	 * Same as rotate; an angle of 0 on all three axes leaves the model untouched.
	 */
	public void rotateVertices(int x, int y, int z) {
		if (z != 0) {
			int sin = SinCosTables.SIN_TABLE[z];
			int cos = SinCosTables.COS_TABLE[z];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newX = (vertexY[vertex] * sin + vertexX[vertex] * cos) >> 14;
				vertexY[vertex] = (vertexY[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
		if (x != 0) {
			int sin = SinCosTables.SIN_TABLE[x];
			int cos = SinCosTables.COS_TABLE[x];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newY = (vertexY[vertex] * cos - vertexZ[vertex] * sin) >> 14;
				vertexZ[vertex] = (vertexY[vertex] * sin + vertexZ[vertex] * cos) >> 14;
				vertexY[vertex] = newY;
			}
		}
		if (y != 0) {
			int sin = SinCosTables.SIN_TABLE[y];
			int cos = SinCosTables.COS_TABLE[y];
			for (int vertex = 0; vertex < vertexCount; vertex++) {
				int newX = (vertexZ[vertex] * sin + vertexX[vertex] * cos) >> 14;
				vertexZ[vertex] = (vertexZ[vertex] * cos - vertexX[vertex] * sin) >> 14;
				vertexX[vertex] = newX;
			}
		}
	}

	/**
	 * Same as shiftCoordinates; shift 0 changes nothing.
	 */
	public void shiftCoordinatesLeft(int shift) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}
		if (textureCount > 0 && textureU != null) {
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] <<= shift;
				textureV[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureW[texture] <<= shift;
				}
			}
		}
	}

	/**
	 * Same as putTriangleTexture: type 0, three vertex indices, index returned as a byte.
	 */
	public byte addTriangleTextureByte(short vertexA, short vertexB, short vertexC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 0;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		return (byte) textureCount++;
	}

	/**
	 * Same steps as decodeFormat1.
	 */
	void decodeFormat1Variant(byte[] data) {
		// Same decoding as decodeFormat1, with all buffers seeded on the same array.
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		PacketBuffer buf6 = new PacketBuffer(data);
		PacketBuffer buf7 = new PacketBuffer(data);
		int marker = buf1.readUnsignedByte((byte) 125);
		if (marker != 1) {
			System.out.println("" + marker);
			return;
		}
		buf1.readUnsignedByte((byte) 124);
		version = buf1.readUnsignedByte((byte) 90);
		buf1.offset = (data.length - 26) * -367686435;
		vertexCount = buf1.readUnsignedShort(1486170948);
		faceCount = buf1.readUnsignedShort(1116194156);
		textureCount = buf1.readUnsignedShort(-186921618);
		// Example: flags 0x15 give transparency, label groups and variable-width vertex labels.
		int flags = buf1.readUnsignedByte((byte) 6);
		int hasFaceTransparencies = (flags & 1) == 1 ? 1 : 0;
		int hasTextureMappings = (flags & 2) == 2 ? 1 : 0;
		int hasLabelGroups = (flags & 4) == 4 ? 1 : 0;
		int largeVertexLabels = (flags & 0x10) == 16 ? 1 : 0;
		int largeFaceLabels = (flags & 0x20) == 32 ? 1 : 0;
		int largeGroupLabels = (flags & 0x40) == 64 ? 1 : 0;
		int priorityMode = buf1.readUnsignedByte((byte) 58);
		int hasShading = buf1.readUnsignedByte((byte) 35);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 2);
		int hasFaceTextures = buf1.readUnsignedByte((byte) 111);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 71);
		int xLength = buf1.readUnsignedShort(-716700107);
		int yLength = buf1.readUnsignedShort(-1696250499);
		int zLength = buf1.readUnsignedShort(-1701295981);
		int faceIndexLength = buf1.readUnsignedShort(-877031132);
		int textureCoordLength = buf1.readUnsignedShort(-1677806690);
		int vertexLabelLength = buf1.readUnsignedShort(1093380579);
		int faceLabelLength = buf1.readUnsignedShort(-612856353);
		if (largeVertexLabels == 0) {
			if (hasVertexLabels == 1) {
				vertexLabelLength = vertexCount;
			} else {
				vertexLabelLength = 0;
			}
		}
		if (largeFaceLabels == 0) {
			if (hasFaceLabels == 1) {
				faceLabelLength = faceCount;
			} else {
				faceLabelLength = 0;
			}
		}
		int simpleTextureCount = 0;
		int fullTextureCount = 0;
		int texturedCount = 0;
		// Example: types [0, 2, 1, 0] count 2 simple textures, 2 full ones and 1 of type 2.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			buf1.offset = -1103059305;
			for (int texture = 0; texture < textureCount; texture++) {
				byte type = textureTypes[texture] = buf1.readSignedByte(-692496764);
				if (type == 0) {
					simpleTextureCount++;
				}
				if (type >= 1 && type <= 3) {
					fullTextureCount++;
				}
				if (type == 2) {
					texturedCount++;
				}
			}
		}
		int cursor = 3 + textureCount;
		int vertexFlagOffset = cursor;
		int afterVertexFlags = cursor + vertexCount;
		int transparencyOffset = afterVertexFlags;
		if (hasFaceTransparencies != 0) {
			afterVertexFlags += faceCount;
		}
		int faceTypeOffset = afterVertexFlags;
		int afterFaceTypes = afterVertexFlags + faceCount;
		int priorityOffset = afterFaceTypes;
		if (priorityMode == 255) {
			afterFaceTypes += faceCount;
		}
		int faceLabelOffset = afterFaceTypes;
		int afterFaceLabels = afterFaceTypes + faceLabelLength;
		int vertexLabelOffset = afterFaceLabels;
		int afterVertexLabels = afterFaceLabels + vertexLabelLength;
		int shadingOffset = afterVertexLabels;
		if (hasShading == 1) {
			afterVertexLabels += faceCount;
		}
		int faceIndexOffset = afterVertexLabels;
		int afterFaceIndices = afterVertexLabels + faceIndexLength;
		int faceTextureOffset = afterFaceIndices;
		if (hasFaceTextures == 1) {
			afterFaceIndices += faceCount * 2;
		}
		int textureCoordOffset = afterFaceIndices;
		int afterTextureCoords = afterFaceIndices + textureCoordLength;
		int colorOffset = afterTextureCoords;
		int afterColors = afterTextureCoords + faceCount * 2;
		int vertexXOffset = afterColors;
		int afterVertexX = afterColors + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int afterVertexZ = afterVertexY + zLength;
		int simpleTextureOffset = afterVertexZ;
		int afterSimpleTextures = afterVertexZ + simpleTextureCount * 6;
		int fullTextureOffset = afterSimpleTextures;
		int afterFullTextures = afterSimpleTextures + fullTextureCount * 6;
		int textureStride = 6;
		if (version == 14) {
			textureStride = 7;
		} else if (version >= 15) {
			textureStride = 9;
		}
		int textureScaleOffset = afterFullTextures;
		int afterTextureScales = afterFullTextures + fullTextureCount * textureStride;
		int textureFlagAOffset = afterTextureScales;
		int afterTextureFlagsA = afterTextureScales + fullTextureCount;
		int textureFlagBOffset = afterTextureFlagsA;
		int afterTextureFlagsB = afterTextureFlagsA + fullTextureCount;
		int textureExtraOffset = afterTextureFlagsB;
		// dataEnd marks where the trailing blocks begin.
		int dataEnd = afterTextureFlagsB + (fullTextureCount + texturedCount * 2);
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceTransparencies != 0) {
			faceTransparencies = new byte[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		if (hasFaceTextures == 1) {
			faceTextureValues = new short[faceCount];
		}
		if (hasFaceTextures == 1 && textureCount > 0) {
			faceTextureIds = new short[faceCount];
		}
		faceColors = new short[faceCount];
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			if (fullTextureCount > 0) {
				textureU = new int[fullTextureCount];
				textureV = new int[fullTextureCount];
				textureW = new int[fullTextureCount];
				textureFlagA = new byte[fullTextureCount];
				textureFlagB = new byte[fullTextureCount];
				textureD = new int[fullTextureCount];
			}
			if (texturedCount > 0) {
				textureE = new int[texturedCount];
				textureF = new int[texturedCount];
			}
		}
		// Vertex pass: flags, three coordinate streams and labels, each from its own buffer.
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 33);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 5);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 41);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 45);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				if (largeVertexLabels != 0) {
					vertexLabels[vertex] = buf5.readSmartMinus((byte) 20);
				} else {
					vertexLabels[vertex] = buf5.readUnsignedByte((byte) 61);
					if (vertexLabels[vertex] == 255) {
						vertexLabels[vertex] = -1;
					}
				}
			}
		}
		// Colors are read first for each face, from buf1 at colorOffset.
		buf1.offset = colorOffset * -367686435;
		buf2.offset = transparencyOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		buf6.offset = faceTextureOffset * -367686435;
		buf7.offset = textureCoordOffset * -367686435;
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(-2088445804);
			if (hasFaceTransparencies != 0) {
				faceTransparencies[face] = buf2.readSignedByte(-692496764);
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				if (largeFaceLabels != 0) {
					faceLabels[face] = buf5.readSmartMinus((byte) 64);
				} else {
					faceLabels[face] = buf5.readUnsignedByte((byte) 104);
					if (faceLabels[face] == 255) {
						faceLabels[face] = -1;
					}
				}
			}
			if (hasFaceTextures == 1) {
				faceTextureValues[face] = (short) (buf6.readUnsignedShort(-33348769) - 1);
			}
			if (faceTextureIds != null) {
				if (faceTextureValues[face] != -1) {
					if (version >= 16) {
						faceTextureIds[face] = (short) (buf7.readSmart(-1478303416) - 1);
					} else {
						faceTextureIds[face] = (short) (buf7.readUnsignedByte((byte) 71) - 1);
					}
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		decodeFaceOrientation(buf1, buf2);
		buf1.offset = simpleTextureOffset * -367686435;
		buf2.offset = fullTextureOffset * -367686435;
		buf3.offset = textureScaleOffset * -367686435;
		buf4.offset = textureFlagAOffset * -367686435;
		buf5.offset = textureFlagBOffset * -367686435;
		buf6.offset = textureExtraOffset * -367686435;
		decodeTextures(buf1, buf2, buf3, buf4, buf5, buf6);
		// From here on only buf1 moves.
		buf1.offset = dataEnd * -367686435;
		if (hasTextureMappings != 0) {
			int mappingCount = buf1.readUnsignedByte((byte) 66);
			if (mappingCount > 0) {
				textureMappings = new Transform[mappingCount];
				for (int mapping = 0; mapping < mappingCount; mapping++) {
					int mappingA = buf1.readUnsignedShort(-1163415053);
					int mappingB = buf1.readUnsignedShort(1725103290);
					byte mappingType;
					if (priorityMode == 255) {
						// Per-face priority mode takes the type from the face that the mapping
						// names.
						mappingType = facePriorities[mappingB];
					} else {
						mappingType = (byte) priorityMode;
					}
					textureMappings[mapping] = new Transform(mappingA, mappingB, faceVertexA[mappingB], faceVertexB[mappingB], faceVertexC[mappingB], mappingType);
				}
			}
			int animationCount = buf1.readUnsignedByte((byte) 122);
			if (animationCount > 0) {
				textureAnimations = new TextureAnimation[animationCount];
				for (int animation = 0; animation < animationCount; animation++) {
					int animA = buf1.readUnsignedShort(-438547396);
					int animB = buf1.readUnsignedShort(1781364524);
					textureAnimations[animation] = new TextureAnimation(animA, animB);
				}
			}
		}
		if (hasLabelGroups != 0) {
			// A label count of 0 leaves labelGroups null.
			int labelCount = buf1.readUnsignedByte((byte) 15);
			if (labelCount > 0) {
				labelGroups = new Position[labelCount];
				for (int label = 0; label < labelCount; label++) {
					int labelA = buf1.readUnsignedShort(2097167793);
					int labelB = buf1.readUnsignedShort(642465);
					int labelValue;
					if (largeGroupLabels != 0) {
						labelValue = buf1.readSmartMinus((byte) -20);
					} else {
						labelValue = buf1.readUnsignedByte((byte) 100);
						if (labelValue == 255) {
							labelValue = -1;
						}
					}
					byte labelExtra = buf1.readSignedByte(-692496764);
					labelGroups[label] = new Position(labelA, labelB, labelValue, labelExtra);
				}
			}
		}
	}

	/**
	 * Same as addTexturedTriangle; the count check comes first, so a full model is left unchanged.
	 */
	public byte pushTexturedTriangle(short vertexA, short vertexB, short vertexC, short uA, short uB, short uC, byte typeA, byte typeB, byte typeC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		}
		textureTypes[textureCount] = 3;
		textureVertexA[textureCount] = vertexA;
		textureVertexB[textureCount] = vertexB;
		textureVertexC[textureCount] = vertexC;
		textureU[textureCount] = uA;
		textureV[textureCount] = uB;
		textureW[textureCount] = uC;
		textureFlagA[textureCount] = typeA;
		textureFlagB[textureCount] = typeB;
		textureD[textureCount] = typeC;
		return (byte) textureCount++;
	}

	/**
	 * Returns null when the archive yields no bytes for the entry. Otherwise the first byte picks
	 * the decoder, and an unknown marker gives an empty model, not null.
	 */
	public static ModelData2 loadModelA(IndexedArchive archive, int group, int file) {
		// getEntryBytes is called with the group and file as given, and any non-null array it
		// returns goes straight to the decoding constructor.
		byte[] data = archive.getEntryBytes(group, file, -335497149);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Same as loadModelA: null when the archive has no bytes, else a model decoded from them.
	 */
	public static ModelData2 loadModelB(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -676356894);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Same as loadModelA; an unknown first byte still gives a non-null, empty model.
	 */
	public static ModelData2 loadModelC(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -604187135);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Finds a vertex at the same position as the source's vertex index, or appends a copy. A match
	 * ORs in the part mask and keeps the existing label. A new vertex takes the mask and the
	 * source's label, or -1 if the source has none. There must be spare vertex capacity, with
	 * vertexMasks and vertexLabels allocated.
	 */
	final int mergeVertexInto(ModelData2 source, int index, short mask) {
		int sx = source.vertexX[index];
		int sy = source.vertexY[index];
		int sz = source.vertexZ[index];
		// Linear scan over the merged vertices so far; the first exact match wins.
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			if (sx == vertexX[vertex] && sy == vertexY[vertex] && sz == vertexZ[vertex]) {
				vertexMasks[vertex] |= mask;
				return vertex;
			}
		}
		vertexX[vertexCount] = sx;
		vertexY[vertexCount] = sy;
		vertexZ[vertexCount] = sz;
		vertexMasks[vertexCount] = mask;
		// A source without labels gives the new vertex -1, which the grouping methods skip.
		vertexLabels[vertexCount] = source.vertexLabels != null ? source.vertexLabels[index] : -1;
		return vertexCount++;
	}

	/**
	 * Same as loadModelA; an empty array from the archive makes the constructor throw.
	 */
	public static ModelData2 loadModelD(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, 2100259313);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Scaling truncates toward zero through the int cast. For example, 7 × 0.5 gives 3, and -7 ×
	 * 0.5 gives -3. Type-1 textures keep W, as in the shift methods.
	 */
	public void scale(float factor) {
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			vertexX[vertex] = (int) (vertexX[vertex] * factor);
			vertexY[vertex] = (int) (vertexY[vertex] * factor);
			vertexZ[vertex] = (int) (vertexZ[vertex] * factor);
		}
		if (textureCount > 0 && textureU != null) {
			// The loop bound is textureU.length, so every allocated slot is scaled.
			for (int texture = 0; texture < textureU.length; texture++) {
				textureU[texture] = (int) (textureU[texture] * factor);
				textureV[texture] = (int) (textureV[texture] * factor);
				if (textureTypes[texture] != 1) {
					textureW[texture] = (int) (textureW[texture] * factor);
				}
			}
		}
	}

	/**
	 * Same find-or-append as mergeVertexInto; the merge constructor calls this one for faces,
	 * mappings, animations and type-0 textures. Unlike addVertexOrFind it leaves maxLabel alone.
	 */
	final int mergeVertexFrom(ModelData2 source, int index, short mask) {
		int sx = source.vertexX[index];
		int sy = source.vertexY[index];
		int sz = source.vertexZ[index];
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			if (sx == vertexX[vertex] && sy == vertexY[vertex] && sz == vertexZ[vertex]) {
				vertexMasks[vertex] |= mask;
				return vertex;
			}
		}
		vertexX[vertexCount] = sx;
		vertexY[vertexCount] = sy;
		vertexZ[vertexCount] = sz;
		vertexMasks[vertexCount] = mask;
		vertexLabels[vertexCount] = source.vertexLabels != null ? source.vertexLabels[index] : -1;
		return vertexCount++;
	}

	/**
	 * Same steps as decodeFormat1.
	 */
	void decodeFormat1Alt(byte[] data) {
		// Same seven-buffer setup as decodeFormat1.
		PacketBuffer buf1 = new PacketBuffer(data);
		PacketBuffer buf2 = new PacketBuffer(data);
		PacketBuffer buf3 = new PacketBuffer(data);
		PacketBuffer buf4 = new PacketBuffer(data);
		PacketBuffer buf5 = new PacketBuffer(data);
		PacketBuffer buf6 = new PacketBuffer(data);
		PacketBuffer buf7 = new PacketBuffer(data);
		int marker = buf1.readUnsignedByte((byte) 65);
		if (marker != 1) {
			System.out.println("" + marker);
			return;
		}
		buf1.readUnsignedByte((byte) 33);
		version = buf1.readUnsignedByte((byte) 76);
		// The footer sits in the last 26 bytes whatever the body length.
		buf1.offset = (data.length - 26) * -367686435;
		vertexCount = buf1.readUnsignedShort(23828547);
		faceCount = buf1.readUnsignedShort(-596746167);
		textureCount = buf1.readUnsignedShort(-206584858);
		int flags = buf1.readUnsignedByte((byte) 89);
		int hasFaceTransparencies = (flags & 1) == 1 ? 1 : 0;
		int hasTextureMappings = (flags & 2) == 2 ? 1 : 0;
		int hasLabelGroups = (flags & 4) == 4 ? 1 : 0;
		int largeVertexLabels = (flags & 0x10) == 16 ? 1 : 0;
		int largeFaceLabels = (flags & 0x20) == 32 ? 1 : 0;
		int largeGroupLabels = (flags & 0x40) == 64 ? 1 : 0;
		int priorityMode = buf1.readUnsignedByte((byte) 91);
		int hasShading = buf1.readUnsignedByte((byte) 29);
		int hasFaceLabels = buf1.readUnsignedByte((byte) 126);
		int hasFaceTextures = buf1.readUnsignedByte((byte) 110);
		int hasVertexLabels = buf1.readUnsignedByte((byte) 110);
		int xLength = buf1.readUnsignedShort(-851606954);
		int yLength = buf1.readUnsignedShort(544278100);
		int zLength = buf1.readUnsignedShort(-1544145102);
		int faceIndexLength = buf1.readUnsignedShort(1001517681);
		int textureCoordLength = buf1.readUnsignedShort(930728823);
		int vertexLabelLength = buf1.readUnsignedShort(1105131535);
		int faceLabelLength = buf1.readUnsignedShort(-535412401);
		if (largeVertexLabels == 0) {
			if (hasVertexLabels == 1) {
				vertexLabelLength = vertexCount;
			} else {
				vertexLabelLength = 0;
			}
		}
		if (largeFaceLabels == 0) {
			if (hasFaceLabels == 1) {
				faceLabelLength = faceCount;
			} else {
				faceLabelLength = 0;
			}
		}
		int simpleTextureCount = 0;
		int fullTextureCount = 0;
		int texturedCount = 0;
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			buf1.offset = -1103059305;
			for (int texture = 0; texture < textureCount; texture++) {
				byte type = textureTypes[texture] = buf1.readSignedByte(-692496764);
				if (type == 0) {
					simpleTextureCount++;
				}
				if (type >= 1 && type <= 3) {
					fullTextureCount++;
				}
				if (type == 2) {
					texturedCount++;
				}
			}
		}
		int cursor = 3 + textureCount;
		int vertexFlagOffset = cursor;
		int afterVertexFlags = cursor + vertexCount;
		int transparencyOffset = afterVertexFlags;
		if (hasFaceTransparencies != 0) {
			afterVertexFlags += faceCount;
		}
		int faceTypeOffset = afterVertexFlags;
		int afterFaceTypes = afterVertexFlags + faceCount;
		int priorityOffset = afterFaceTypes;
		if (priorityMode == 255) {
			afterFaceTypes += faceCount;
		}
		int faceLabelOffset = afterFaceTypes;
		int afterFaceLabels = afterFaceTypes + faceLabelLength;
		int vertexLabelOffset = afterFaceLabels;
		int afterVertexLabels = afterFaceLabels + vertexLabelLength;
		int shadingOffset = afterVertexLabels;
		if (hasShading == 1) {
			afterVertexLabels += faceCount;
		}
		int faceIndexOffset = afterVertexLabels;
		int afterFaceIndices = afterVertexLabels + faceIndexLength;
		int faceTextureOffset = afterFaceIndices;
		if (hasFaceTextures == 1) {
			afterFaceIndices += faceCount * 2;
		}
		int textureCoordOffset = afterFaceIndices;
		int afterTextureCoords = afterFaceIndices + textureCoordLength;
		int colorOffset = afterTextureCoords;
		int afterColors = afterTextureCoords + faceCount * 2;
		int vertexXOffset = afterColors;
		int afterVertexX = afterColors + xLength;
		int vertexYOffset = afterVertexX;
		int afterVertexY = afterVertexX + yLength;
		int vertexZOffset = afterVertexY;
		int afterVertexZ = afterVertexY + zLength;
		int simpleTextureOffset = afterVertexZ;
		int afterSimpleTextures = afterVertexZ + simpleTextureCount * 6;
		int fullTextureOffset = afterSimpleTextures;
		int afterFullTextures = afterSimpleTextures + fullTextureCount * 6;
		// Example: 2 full textures at version 16 take 18 scale bytes.
		int textureStride = 6;
		if (version == 14) {
			textureStride = 7;
		} else if (version >= 15) {
			textureStride = 9;
		}
		int textureScaleOffset = afterFullTextures;
		int afterTextureScales = afterFullTextures + fullTextureCount * textureStride;
		int textureFlagAOffset = afterTextureScales;
		int afterTextureFlagsA = afterTextureScales + fullTextureCount;
		int textureFlagBOffset = afterTextureFlagsA;
		int afterTextureFlagsB = afterTextureFlagsA + fullTextureCount;
		int textureExtraOffset = afterTextureFlagsB;
		int dataEnd = afterTextureFlagsB + (fullTextureCount + texturedCount * 2);
		// Core arrays are created unconditionally, the optional ones below only when their section
		// exists.
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (hasVertexLabels == 1) {
			vertexLabels = new int[vertexCount];
		}
		if (hasFaceTransparencies != 0) {
			faceTransparencies = new byte[faceCount];
		}
		if (priorityMode == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityMode;
		}
		if (hasShading == 1) {
			faceShading = new byte[faceCount];
		}
		if (hasFaceLabels == 1) {
			faceLabels = new int[faceCount];
		}
		if (hasFaceTextures == 1) {
			faceTextureValues = new short[faceCount];
		}
		if (hasFaceTextures == 1 && textureCount > 0) {
			faceTextureIds = new short[faceCount];
		}
		faceColors = new short[faceCount];
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			if (fullTextureCount > 0) {
				textureU = new int[fullTextureCount];
				textureV = new int[fullTextureCount];
				textureW = new int[fullTextureCount];
				textureFlagA = new byte[fullTextureCount];
				textureFlagB = new byte[fullTextureCount];
				textureD = new int[fullTextureCount];
			}
			if (texturedCount > 0) {
				textureE = new int[texturedCount];
				textureF = new int[texturedCount];
			}
		}
		buf1.offset = vertexFlagOffset * -367686435;
		buf2.offset = vertexXOffset * -367686435;
		buf3.offset = vertexYOffset * -367686435;
		buf4.offset = vertexZOffset * -367686435;
		buf5.offset = vertexLabelOffset * -367686435;
		int previousX = 0;
		int previousY = 0;
		int previousZ = 0;
		// Example: flags 0b011 with deltas 4 and 2 after (0, 0, 0) give (4, 2, 0).
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexFlags = buf1.readUnsignedByte((byte) 55);
			int dx = 0;
			if ((vertexFlags & 1) != 0) {
				dx = buf2.readSmartUnsigned((byte) 28);
			}
			int dy = 0;
			if ((vertexFlags & 2) != 0) {
				dy = buf3.readSmartUnsigned((byte) 51);
			}
			int dz = 0;
			if ((vertexFlags & 4) != 0) {
				dz = buf4.readSmartUnsigned((byte) 85);
			}
			vertexX[vertex] = previousX + dx;
			vertexY[vertex] = previousY + dy;
			vertexZ[vertex] = previousZ + dz;
			previousX = vertexX[vertex];
			previousY = vertexY[vertex];
			previousZ = vertexZ[vertex];
			if (hasVertexLabels == 1) {
				if (largeVertexLabels != 0) {
					vertexLabels[vertex] = buf5.readSmartMinus((byte) -24);
				} else {
					vertexLabels[vertex] = buf5.readUnsignedByte((byte) 11);
					if (vertexLabels[vertex] == 255) {
						vertexLabels[vertex] = -1;
					}
				}
			}
		}
		buf1.offset = colorOffset * -367686435;
		buf2.offset = transparencyOffset * -367686435;
		buf3.offset = priorityOffset * -367686435;
		buf4.offset = shadingOffset * -367686435;
		buf5.offset = faceLabelOffset * -367686435;
		buf6.offset = faceTextureOffset * -367686435;
		buf7.offset = textureCoordOffset * -367686435;
		// Face pass: colors, then each optional field from its own buffer.
		for (int face = 0; face < faceCount; face++) {
			faceColors[face] = (short) buf1.readUnsignedShort(-1905088135);
			if (hasFaceTransparencies != 0) {
				faceTransparencies[face] = buf2.readSignedByte(-692496764);
			}
			if (priorityMode == 255) {
				facePriorities[face] = buf3.readSignedByte(-692496764);
			}
			if (hasShading == 1) {
				faceShading[face] = buf4.readSignedByte(-692496764);
			}
			if (hasFaceLabels == 1) {
				if (largeFaceLabels != 0) {
					faceLabels[face] = buf5.readSmartMinus((byte) 46);
				} else {
					faceLabels[face] = buf5.readUnsignedByte((byte) 108);
					if (faceLabels[face] == 255) {
						faceLabels[face] = -1;
					}
				}
			}
			if (hasFaceTextures == 1) {
				faceTextureValues[face] = (short) (buf6.readUnsignedShort(-2120320888) - 1);
			}
			if (faceTextureIds != null) {
				if (faceTextureValues[face] != -1) {
					if (version >= 16) {
						faceTextureIds[face] = (short) (buf7.readSmart(-997429231) - 1);
					} else {
						faceTextureIds[face] = (short) (buf7.readUnsignedByte((byte) 82) - 1);
					}
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}
		maxLabel = -1;
		buf1.offset = faceIndexOffset * -367686435;
		buf2.offset = faceTypeOffset * -367686435;
		// Strip decoding also sets maxLabel, which starts at -1 here.
		decodeFaceOrientation(buf1, buf2);
		buf1.offset = simpleTextureOffset * -367686435;
		buf2.offset = fullTextureOffset * -367686435;
		buf3.offset = textureScaleOffset * -367686435;
		buf4.offset = textureFlagAOffset * -367686435;
		buf5.offset = textureFlagBOffset * -367686435;
		buf6.offset = textureExtraOffset * -367686435;
		// All six texture streams are positioned before the call.
		decodeTextures(buf1, buf2, buf3, buf4, buf5, buf6);
		// Trailing mapping, animation and label blocks follow dataEnd.
		buf1.offset = dataEnd * -367686435;
		if (hasTextureMappings != 0) {
			int mappingCount = buf1.readUnsignedByte((byte) 105);
			if (mappingCount > 0) {
				textureMappings = new Transform[mappingCount];
				for (int mapping = 0; mapping < mappingCount; mapping++) {
					int mappingA = buf1.readUnsignedShort(930007551);
					int mappingB = buf1.readUnsignedShort(-2136815715);
					byte mappingType;
					if (priorityMode == 255) {
						mappingType = facePriorities[mappingB];
					} else {
						mappingType = (byte) priorityMode;
					}
					textureMappings[mapping] = new Transform(mappingA, mappingB, faceVertexA[mappingB], faceVertexB[mappingB], faceVertexC[mappingB], mappingType);
				}
			}
			int animationCount = buf1.readUnsignedByte((byte) 114);
			if (animationCount > 0) {
				textureAnimations = new TextureAnimation[animationCount];
				for (int animation = 0; animation < animationCount; animation++) {
					int animA = buf1.readUnsignedShort(2106439055);
					int animB = buf1.readUnsignedShort(-893381170);
					textureAnimations[animation] = new TextureAnimation(animA, animB);
				}
			}
		}
		if (hasLabelGroups != 0) {
			int labelCount = buf1.readUnsignedByte((byte) 7);
			if (labelCount > 0) {
				labelGroups = new Position[labelCount];
				for (int label = 0; label < labelCount; label++) {
					int labelA = buf1.readUnsignedShort(1371058492);
					int labelB = buf1.readUnsignedShort(-1454602712);
					int labelValue;
					if (largeGroupLabels != 0) {
						labelValue = buf1.readSmartMinus((byte) 111);
					} else {
						labelValue = buf1.readUnsignedByte((byte) 3);
						if (labelValue == 255) {
							labelValue = -1;
						}
					}
					// Each label entry ends with one signed byte.
					byte labelExtra = buf1.readSignedByte(-692496764);
					labelGroups[label] = new Position(labelA, labelB, labelValue, labelExtra);
				}
			}
		}
	}
}
