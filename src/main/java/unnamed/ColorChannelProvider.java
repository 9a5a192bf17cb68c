/*
 * Holds a triangle mesh as parallel arrays. Vertices carry positions and labels. Each face has
 * three vertex indexes plus optional alpha, priority, shade, color, texture and label values, and
 * there is a separate list of typed auxiliary faces and optional per-vertex texture coordinates.
 * The byte-array constructor decodes a packed format: its fixed header sits at the end of the
 * data, and its blocks are placed one after another and read in parallel through several cursors.
 * The count constructor allocates empty arrays for the add methods to fill, and the array
 * constructor merges meshes, sharing vertices that have equal positions. The remaining methods
 * change vertices in place or bucket faces, vertices and viewport entries by a small integer key.
 */
package unnamed;
public class ColorChannelProvider {
    /**
     * For each vertex, the index of its first coordinate in texU and texV; a vertex's coordinates
     * run up to the next vertex's start, or to texCoordCount for the last vertex.
     */
    public int[] vertexTexStart;
    /**
     * Size in bytes of the header block that the decoder reads from the end of the data.
     */
    static final int headerSize = 26;
    static final int formatVersion = 1;
    public int modelVersion = 12;
    public int vertexCount = 0;
    public short[] faceVertexB;
    /**
     * One past the highest vertex index used by a decoded face; a merge sets it to vertexCount,
     * and the vertex adders set it to the new size. groupVerticesByLabel(false) stops here.
     */
    public int renderVertexCount = 0;
    public int[] vertexY;
    public int[] vertexZ;
    public short[] auxFaceVertexC;
    static final int triangleVertexCount = 3;
    /**
     * Filled only while merging: each bit marks a source mesh, by its position in the input array,
     * that contributed a vertex at this position.
     */
    public short[] vertexFlags;
    /**
     * Number of entries in texU and texV; 0 means the mesh has no texture coordinates.
     */
    int texCoordCount;
    public float[] texU;
    public float[] texV;
    public short[] faceVertexA;
    public short[] auxFaceVertexA;
    /**
     * Per-face priority; it exists only when the header priority type is 255, otherwise every face
     * uses defaultPriority.
     */
    public byte[] facePriority;
    public int[] vertexX;
    public byte[] faceTexA;
    public byte[] faceTexB;
    public byte[] faceTexC;
    public int[] auxFaceX;
    public byte[] faceAlpha;
    public byte[] faceShade;
    /**
     * Per-face value decoded only for textured faces, -1 otherwise; a merge offsets values from 0
     * to 32765 by the number of aux faces merged before.
     */
    public short[] faceLabel;
    public short[] faceTypeId;
    /**
     * Stored as the decoded value minus one, so a zero in the data becomes -1.
     */
    public short[] faceTextureId;
    /**
     * In the narrow encoding the byte 255 is read as -1, which the grouping method skips.
     */
    public int[] faceColor;
    /**
     * Priority shared by all faces when facePriority is null; the merge uses -1 as a "not yet
     * seen" marker.
     */
    byte defaultPriority;
    /**
     * Set only by a merge: the bit of the source mesh each face came from.
     */
    public short[] faceGroupFlags;
    public int faceCount = 0;
    public static final short MAX_LABEL = 32766;
    public int[] vertexLabels;
    /**
     * Per aux face: 0 holds three vertex indexes only, 1 to 3 also hold X, Y, Z and three
     * parameters, and 2 adds two extra values.
     */
    public byte[] auxFaceType;
    int auxFaceCount;
    public short[] auxFaceVertexB;
    public short[] faceVertexC;
    public TileArea[] renderStates;
    public int[] auxFaceY;
    public int[] auxFaceZ;
    public int[] auxFaceParamC;
    public int[] auxFaceExtraA;
    public int[] auxFaceExtraB;
    byte[] auxFaceParamA;
    public byte[] auxFaceParamB;
    public static final short NO_LABEL = -1;
    public EntryReference[] stereoPanners;
    public FaceLabelGroup[] viewports;

    /**
     * Multiplies every coordinate by 2 to the power shift, so 5 shifted by 2 gives 20. Aux X and Y
     * are shifted too, Z only for aux faces not of type 1, and that loop runs over the full aux
     * array length.
     */
    public void shiftVertices(int shift) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] <<= shift;
            this.vertexY[i] <<= shift;
            this.vertexZ[i] <<= shift;
        }
        if (auxFaceCount > 0 && this.auxFaceX != null) {
            for (int i = 0; i < this.auxFaceX.length; i++) {
                this.auxFaceX[i] <<= shift;
                this.auxFaceY[i] <<= shift;
                if (this.auxFaceType[i] != 1) {
                    this.auxFaceZ[i] <<= shift;
                }
            }
            return;
        }

    }

    /**
     * Parses the packed format. The first byte must be 1; any other value is printed, and the
     * object keeps zero counts and null arrays.
     */
    public ColorChannelProvider(byte[] data) {
        defaultPriority = 0;
        auxFaceCount = 0;
        // Seven cursors over the same bytes let one loop take a value from several blocks at once,
        // for example a vertex's flag, its X, Y and Z deltas and its label.
        PacketBuffer buffer = new PacketBuffer(data);
        PacketBuffer buffer2 = new PacketBuffer(data);
        PacketBuffer buffer3 = new PacketBuffer(data);
        PacketBuffer buffer4 = new PacketBuffer(data);
        PacketBuffer buffer5 = new PacketBuffer(data);
        PacketBuffer buffer6 = new PacketBuffer(data);
        PacketBuffer buffer7 = new PacketBuffer(data);
        int type = buffer.readUnsignedByte((short) -21896);
        if (type == 1) {
            // The second byte is skipped and the third is the format version, which changes the
            // aux-face field widths and the face-label encoding.
            buffer.readUnsignedByte((short) 5266);
            this.modelVersion = buffer.readUnsignedByte((short) -8199);
            // the header occupies the last 26 bytes
            buffer.offset = (data.length - 26) * -367686435;
            // The header holds three unsigned-short counts, a flag byte, five type bytes and seven
            // unsigned-short block lengths: 6 + 1 + 5 + 14 = 26 bytes.
            this.vertexCount = buffer.readUnsignedShort();
            this.faceCount = buffer.readUnsignedShort();
            this.auxFaceCount = buffer.readUnsignedShort();
            int flags = buffer.readUnsignedByte((short) -14200);
            // Flag bits: 1 per-face alpha, 2 attachment lists, 4 viewport list, 16, 32 and 64 wide
            // encodings for vertex labels, face colors and viewport labels, 128 texture
            // coordinates; the value 8 is not tested.
            boolean hasFaceAlpha = (flags & 1) == 1;
            boolean hasAttachments = (flags & 2) == 2;
            boolean hasViewports = (flags & 4) == 4;
            boolean wideVertexLabels = (flags & 16) == 16;
            boolean wideFaceColors = (flags & 32) == 32;
            boolean wideViewportLabels = (flags & 64) == 64;
            boolean hasTexCoords = (flags & 128) == 128;
            // Each type byte controls one block: priority 255 means one byte per face and any
            // other value is the shared priority; the shade, color, texture and label blocks exist
            // only when their type is 1.
            int priorityType = buffer.readUnsignedByte((short) -24747);
            int shadeType = buffer.readUnsignedByte((short) 229);
            int colorType = buffer.readUnsignedByte((short) -1889);
            int textureType = buffer.readUnsignedByte((short) -2156);
            int labelType = buffer.readUnsignedByte((short) -15012);
            int xDataLength = buffer.readUnsignedShort();
            int yDataLength = buffer.readUnsignedShort();
            int zDataLength = buffer.readUnsignedShort();
            int faceIndexLength = buffer.readUnsignedShort();
            int texIndexLength = buffer.readUnsignedShort();
            int vertexLabelLength = buffer.readUnsignedShort();
            int faceColorLength = buffer.readUnsignedShort();
            // In the narrow encoding labels take one byte per vertex, so the block length is
            // vertexCount when labels exist and 0 otherwise; the wide encoding keeps the length
            // stored in the header.
            if (!wideVertexLabels) {
                if (labelType == 1) {
                    vertexLabelLength = this.vertexCount;
                } else {
                    vertexLabelLength = 0;
                }
            }

            // Same rule for face colors: faceCount bytes in the narrow encoding when colors exist,
            // none otherwise.
            if (!wideFaceColors) {
                if (colorType == 1) {
                    faceColorLength = this.faceCount;
                } else {
                    faceColorLength = 0;
                }
            }

            // Tallies by aux type that size the aux blocks: type 0 keeps its indexes in one block,
            // types 1 to 3 in another with position and parameter bytes, and type 2 adds two bytes
            // to the third parameter block.
            int simpleAuxFaces = 0;
            int mappedAuxFaces = 0;
            int extendedAuxFaces = 0;
            if (auxFaceCount > 0) {
                this.auxFaceType = new byte[auxFaceCount];
                buffer.offset = -1103059305;
                // One type byte per aux face, read in order; the layout below reserves
                // auxFaceCount bytes for this list after the three leading bytes.
                for (int i = 0; i < auxFaceCount; i++) {
                    byte auxType = this.auxFaceType[i] =
                        buffer.readByte((short) 256);
                    if (auxType == 0) {
                        ++simpleAuxFaces;
                    }

                    if (auxType >= 1 && auxType <= 3) {
                        ++mappedAuxFaces;
                    }

                    if (auxType == 2) {
                        ++extendedAuxFaces;
                    }
                }
            }

            // start offsets of the data blocks, in file order
            int offset = 3 + auxFaceCount;
            // Each start offset is the running total of all earlier block sizes, so this order
            // must match the order the blocks appear in the data. With 2 aux faces, 10 vertices
            // and alpha for 8 faces, vertex flags start at 5, alpha at 15 and the compression
            // block at 23.
            int vertexFlagsOffset = offset;
            offset += this.vertexCount;
            int faceAlphaOffset = offset;
            if (hasFaceAlpha) {
                offset += this.faceCount;
            }

            int faceCompressionOffset = offset;
            offset += this.faceCount;
            int priorityOffset = offset;
            if (priorityType == 255) {
                offset += this.faceCount;
            }

            int faceColorOffset = offset;
            offset += faceColorLength;
            int vertexLabelOffset = offset;
            offset += vertexLabelLength;
            int shadeOffset = offset;
            if (shadeType == 1) {
                offset += this.faceCount;
            }

            int faceIndexOffset = offset;
            offset += faceIndexLength;
            int textureOffset = offset;
            if (textureType == 1) {
                // Texture ids are unsigned shorts, so this block, like the face type block, takes
                // two bytes per face.
                offset += this.faceCount * 2;
            }

            int texIndexOffset = offset;
            offset += texIndexLength;
            int faceTypeOffset = offset;
            offset += this.faceCount * 2;
            int xOffset = offset;
            offset += xDataLength;
            int yOffset = offset;
            offset += yDataLength;
            int zOffset = offset;
            offset += zDataLength;
            int simpleAuxOffset = offset;
            offset += simpleAuxFaces * 6;
            int mappedAuxOffset = offset;
            offset += mappedAuxFaces * 6;
            // Bytes of X, Y and Z per mapped aux face: three shorts (6) before version 14, short,
            // 3-byte and short (7) at version 14, three 3-byte values (9) from version 15,
            // matching what decodeAuxFaces reads.
            int scaleSize = 6;
            if (modelVersion == 14) {
                scaleSize = 7;
            } else if (modelVersion >= 15) {
                scaleSize = 9;
            }

            int scaleOffset = offset;
            offset += mappedAuxFaces * scaleSize;
            int paramAOffset = offset;
            offset += mappedAuxFaces;
            int paramBOffset = offset;
            offset += mappedAuxFaces;
            int paramCOffset = offset;
            // Each mapped face has one byte in the third parameter block, and each type-2 face has
            // two more, which decodeAuxFaces reads from the same cursor.
            offset += mappedAuxFaces + extendedAuxFaces * 2;
            int extrasOffset = offset;
            // Without texture coordinates these starts stay at the end of the data, which leaves
            // the texture blocks empty.
            int faceTexOffset = data.length;
            int texCountOffset = data.length;
            int texUOffset = data.length;
            int texVOffset = data.length;
            if (hasTexCoords) {
                // The texture header lies before the 26-byte header, at a distance read from the
                // byte just before it. It supplies texCoordCount and the lengths of the extras and
                // face-texture blocks, which places the texture blocks after the extras.
                PacketBuffer footer = new PacketBuffer(data);
                footer.offset = (data.length - 26) * -367686435;
                footer.offset -=
                    data[footer.offset * -1227117707 - 1] * -367686435;
                this.texCoordCount = footer.readUnsignedShort();
                int extrasLength = footer.readUnsignedShort();
                int faceTexLength = footer.readUnsignedShort();
                faceTexOffset = extrasOffset + extrasLength;
                texCountOffset = faceTexOffset + faceTexLength;
                // The per-vertex count block has one byte per vertex; U and V follow with two
                // bytes per coordinate each.
                texUOffset = texCountOffset + this.vertexCount;
                texVOffset = texUOffset + this.texCoordCount * 2;
            }

            this.vertexX = new int[this.vertexCount];
            this.vertexY = new int[this.vertexCount];
            this.vertexZ = new int[this.vertexCount];
            this.faceVertexA = new short[this.faceCount];
            this.faceVertexB = new short[this.faceCount];
            this.faceVertexC = new short[this.faceCount];
            if (labelType == 1) {
                this.vertexLabels = new int[this.vertexCount];
            }

            if (hasFaceAlpha) {
                this.faceAlpha = new byte[this.faceCount];
            }

            if (priorityType == 255) {
                this.facePriority = new byte[this.faceCount];
            } else {
                this.defaultPriority = (byte) priorityType;
            }

            if (shadeType == 1) {
                this.faceShade = new byte[this.faceCount];
            }

            if (colorType == 1) {
                this.faceColor = new int[this.faceCount];
            }

            if (textureType == 1) {
                this.faceTextureId = new short[this.faceCount];
            }

            // Face labels exist only for textured meshes that also have aux faces or texture
            // coordinates; the face loop reads labels only when this array exists.
            if (textureType == 1 && (auxFaceCount > 0 || texCoordCount > 0)) {
                this.faceLabel = new short[this.faceCount];
            }

            this.faceTypeId = new short[this.faceCount];
            if (auxFaceCount > 0) {
                this.auxFaceVertexA = new short[auxFaceCount];
                this.auxFaceVertexB = new short[auxFaceCount];
                this.auxFaceVertexC = new short[auxFaceCount];
                // Position and parameter arrays are sized by the total aux count, not by the
                // mapped count, so entry i lines up with auxFaceType[i]; entries of type 0 stay 0.
                if (mappedAuxFaces > 0) {
                    this.auxFaceX = new int[auxFaceCount];
                    this.auxFaceY = new int[auxFaceCount];
                    this.auxFaceZ = new int[auxFaceCount];
                    this.auxFaceParamA = new byte[auxFaceCount];
                    this.auxFaceParamB = new byte[auxFaceCount];
                    this.auxFaceParamC = new int[auxFaceCount];
                }

                if (extendedAuxFaces > 0) {
                    this.auxFaceExtraA = new int[auxFaceCount];
                    this.auxFaceExtraB = new int[auxFaceCount];
                }
            }

            buffer.offset = vertexFlagsOffset * -367686435;
            buffer2.offset = xOffset * -367686435;
            buffer3.offset = yOffset * -367686435;
            buffer4.offset = zOffset * -367686435;
            buffer5.offset = vertexLabelOffset * -367686435;
            // Positions are delta coded: each axis adds to the previous vertex's value, and an
            // axis whose flag bit (1 X, 2 Y, 4 Z) is clear repeats it. With previous (10, 0, 5),
            // flag 1 and an X delta of 3, the vertex is (13, 0, 5).
            int lastX = 0;
            int lastY = 0;
            int lastZ = 0;

            for (int vertex = 0; vertex < this.vertexCount; vertex++) {
                int vertexFlags = buffer.readUnsignedByte((short) -287);
                int dx = 0;
                if ((vertexFlags & 1) != 0) {
                    dx = buffer2.readSmartUnsigned((byte) 0);
                }

                int dy = 0;
                if ((vertexFlags & 2) != 0) {
                    dy = buffer3.readSmartUnsigned((byte) 0);
                }

                int dz = 0;
                if ((vertexFlags & 4) != 0) {
                    dz = buffer4.readSmartUnsigned((byte) 0);
                }

                this.vertexX[vertex] = lastX + dx;
                this.vertexY[vertex] = lastY + dy;
                this.vertexZ[vertex] = lastZ + dz;
                lastX = this.vertexX[vertex];
                lastY = this.vertexY[vertex];
                lastZ = this.vertexZ[vertex];
                if (labelType == 1) {
                    if (wideVertexLabels) {
                        this.vertexLabels[vertex] =
                            buffer5.readSmartMinus((byte) 69);
                    } else {
                        this.vertexLabels[vertex] =
                            buffer5.readUnsignedByte((short) 6762);
                        // In the narrow encoding the byte 255 means no label and is stored as -1.
                        if (this.vertexLabels[vertex] == 255) {
                            this.vertexLabels[vertex] = -1;
                        }
                    }
                }
            }

            if (texCoordCount > 0) {
                buffer.offset = texCountOffset * -367686435;
                buffer2.offset = texUOffset * -367686435;
                buffer3.offset = texVOffset * -367686435;
                this.vertexTexStart = new int[this.vertexCount];
                int i = 0;
                // Starts are a running sum of per-vertex counts: counts 2, 0, 3 give starts 0, 2,
                // 2, and the third vertex owns coordinates 2 to 4.
                int texStart = 0;

                for (; i < this.vertexCount; ++i) {
                    this.vertexTexStart[i] = texStart;
                    texStart += buffer.readUnsignedByte((short) -14289);
                }

                this.faceTexA = new byte[this.faceCount];
                this.faceTexB = new byte[this.faceCount];
                this.faceTexC = new byte[this.faceCount];
                this.texU = new float[this.texCoordCount];
                this.texV = new float[this.texCoordCount];

                for (i = 0; i < this.texCoordCount; ++i) {
                    // U and V are unsigned shorts divided by 4096, so 2048 gives 0.5 and the
                    // largest value is just below 16.
                    this.texU[i] = (float) buffer2.readShortUnsigned(578747334) / 4096.0F;
                    this.texV[i] = (float) buffer3.readShortUnsigned(578747334) / 4096.0F;
                }
            }

            // The face loop reads one value per face from each block that exists; a cursor whose
            // block is absent never moves.
            buffer.offset = faceTypeOffset * -367686435;
            buffer2.offset = faceAlphaOffset * -367686435;
            buffer3.offset = priorityOffset * -367686435;
            buffer4.offset = shadeOffset * -367686435;
            buffer5.offset = faceColorOffset * -367686435;
            buffer6.offset = textureOffset * -367686435;
            buffer7.offset = texIndexOffset * -367686435;

            for (int face = 0; face < this.faceCount; face++) {
                this.faceTypeId[face] = (short) buffer.readUnsignedShort();
                if (hasFaceAlpha) {
                    this.faceAlpha[face] = buffer2.readByte((short) 256);
                }

                if (priorityType == 255) {
                    this.facePriority[face] = buffer3.readByte((short) 256);
                }

                if (shadeType == 1) {
                    this.faceShade[face] = buffer4.readByte((short) 256);
                }

                if (colorType == 1) {
                    if (wideFaceColors) {
                        this.faceColor[face] =
                            buffer5.readSmartMinus((byte) -60);
                    } else {
                        this.faceColor[face] =
                            buffer5.readUnsignedByte((short) -24871);
                        if (this.faceColor[face] == 255) {
                            this.faceColor[face] = -1;
                        }
                    }
                }

                if (textureType == 1) {
                    // Subtracting one turns a stored 0 into -1, meaning the face has no texture.
                    this.faceTextureId[face] =
                        (short) (buffer6.readUnsignedShort() - 1);
                }

                if (this.faceLabel != null) {
                    // A label is read only for textured faces: a variable-length value from
                    // version 16 on, one byte before that, minus one in both cases.
                    if (this.faceTextureId[face] != -1) {
                        if (this.modelVersion >= 16) {
                            this.faceLabel[face] =
                                (short) (buffer7.readUnsignedSmart(-1343788640) - 1);
                        } else {
                            this.faceLabel[face] =
                                (short) (buffer7.readUnsignedByte((short) -12428) - 1);
                        }
                    } else {
                        this.faceLabel[face] = -1;
                    }
                }
            }

            // Starting at -1 lets the final increment in decodeFaceVertices turn the largest index
            // seen into a count: a largest index of 9 gives 10, and no faces gives 0.
            this.renderVertexCount = -1;
            buffer.offset = faceIndexOffset * -367686435;
            buffer2.offset = faceCompressionOffset * -367686435;
            buffer3.offset = faceTexOffset * -367686435;
            this.decodeFaceVertices(buffer, buffer2, buffer3);
            // Aux data uses six cursors: type-0 indexes, mapped indexes, positions, and the three
            // parameter blocks.
            buffer.offset = simpleAuxOffset * -367686435;
            buffer2.offset = mappedAuxOffset * -367686435;
            buffer3.offset = scaleOffset * -367686435;
            buffer4.offset = paramAOffset * -367686435;
            buffer5.offset = paramBOffset * -367686435;
            buffer6.offset = paramCOffset * -367686435;
            this.decodeAuxFaces(buffer, buffer2, buffer3, buffer4, buffer5, buffer6);
            buffer.offset = extrasOffset * -367686435;
            // A count byte, then per entry a two-byte id and a face index whose three vertices and
            // priority are copied into the entry, then a count byte of index pairs; a face index
            // of faceCount or more makes the array read throw.
            if (hasAttachments) {
                int count = buffer.readUnsignedByte((short) 6493);
                if (count > 0) {
                    this.renderStates = new TileArea[count];

                    for (int i = 0; i < count; i++) {
                        int stateId = buffer.readUnsignedShort();
                        int face = buffer.readUnsignedShort();
                        byte priority;
                        if (priorityType == 255) {
                            priority = this.facePriority[face];
                        } else {
                            priority = (byte) priorityType;
                        }

                        this.renderStates[i] =
                            new TileArea(stateId, face,
                                                      this.faceVertexA[face],
                                                      this.faceVertexB[face],
                                                      this.faceVertexC[face],
                                                      priority);
                    }
                }

                count = buffer.readUnsignedByte((short) -18109);
                if (count > 0) {
                    this.stereoPanners = new EntryReference[count];

                    for (int i = 0; i < count; i++) {
                        int first = buffer.readUnsignedShort();
                        int second = buffer.readUnsignedShort();
                        this.stereoPanners[i] =
                            new EntryReference(first, second);
                    }
                }
            }

            // Viewport entries hold two unsigned shorts, a label (narrow 255 meaning -1) and a
            // signed byte; both returns only end the last step of the constructor.
            if (hasViewports) {
                int count = buffer.readUnsignedByte((short) -10226);
                if (count > 0) {
                    this.viewports = new FaceLabelGroup[count];

                    for (int i = 0; i < count; i++) {
                        int first = buffer.readUnsignedShort();
                        int second = buffer.readUnsignedShort();
                        int label;
                        if (wideViewportLabels) {
                            label = buffer.readSmartMinus((byte) 6);
                        } else {
                            label = buffer.readUnsignedByte((short) -16044);
                            if (label == 255) {
                                label = -1;
                            }
                        }

                        byte last = buffer.readByte((short) 256);
                        this.viewports[i] =
                            new FaceLabelGroup(first, second, label, last);
                    }
                    return;
                }
                return;
            }

        } else {
            // An unknown format type only prints its value; nothing is decoded.
            System.out.println("" + type);

        }
    }

    /**
     * Allocates empty arrays with the given capacities; all counts stay 0, so addFace,
     * findOrAddVertex and the aux adders append from index 0. vertexFlags, faceGroupFlags and the
     * texture arrays stay null, and the aux adders need auxFaces above 0.
     */
    public ColorChannelProvider(int vertices, int faces, int auxFaces) {
        defaultPriority = 0;
        auxFaceCount = 0;
        this.vertexX = new int[vertices];
        this.vertexY = new int[vertices];
        this.vertexZ = new int[vertices];
        this.vertexLabels = new int[vertices];
        this.faceVertexA = new short[faces];
        this.faceVertexB = new short[faces];
        this.faceVertexC = new short[faces];
        this.faceAlpha = new byte[faces];
        this.facePriority = new byte[faces];
        this.faceShade = new byte[faces];
        this.faceLabel = new short[faces];
        this.faceTypeId = new short[faces];
        this.faceTextureId = new short[faces];
        this.faceColor = new int[faces];
        if (auxFaces > 0) {
            this.auxFaceType = new byte[auxFaces];
            this.auxFaceVertexA = new short[auxFaces];
            this.auxFaceVertexB = new short[auxFaces];
            this.auxFaceVertexC = new short[auxFaces];
            this.auxFaceX = new int[auxFaces];
            this.auxFaceY = new int[auxFaces];
            this.auxFaceZ = new int[auxFaces];
            this.auxFaceParamA = new byte[auxFaces];
            this.auxFaceParamB = new byte[auxFaces];
            this.auxFaceParamC = new int[auxFaces];
            this.auxFaceExtraA = new int[auxFaces];
            this.auxFaceExtraB = new int[auxFaces];
        }

    }

    /**
     * Merges the first count entries of models, skipping nulls. A first pass totals sizes and
     * decides which optional arrays the result needs. A second pass appends vertices, faces and
     * attached lists, and a last pass copies face labels and aux faces.
     */
    public ColorChannelProvider(ColorChannelProvider[] models, int count) {
        defaultPriority = 0;
        auxFaceCount = 0;
        this.vertexCount = 0;
        this.faceCount = 0;
        auxFaceCount = 0;
        this.texCoordCount = 0;
        int viewportTotal = 0;
        int pannerTotal = 0;
        int renderStateTotal = 0;
        boolean anyAlpha = false;
        boolean mixedPriority = false;
        boolean anyShade = false;
        boolean anyLabel = false;
        boolean anyTexture = false;
        boolean anyColor = false;
        // The first mesh without per-face priorities sets the shared value. A later different
        // value, or any mesh with per-face priorities, switches the result to one priority per
        // face.
        this.defaultPriority = -1;

        for (int i = 0; i < count; i++) {
            ColorChannelProvider model = models[i];
            if (model != null) {
                this.vertexCount += model.vertexCount;
                this.faceCount += model.faceCount;
                auxFaceCount += model.auxFaceCount;
                this.texCoordCount += model.texCoordCount;
                if (model.renderStates != null) {
                    renderStateTotal += model.renderStates.length;
                }

                if (model.stereoPanners != null) {
                    pannerTotal += model.stereoPanners.length;
                }

                if (model.viewports != null) {
                    viewportTotal += model.viewports.length;
                }

                anyAlpha |= model.faceAlpha != null;
                if (model.facePriority != null) {
                    mixedPriority = true;
                } else {
                    if (this.defaultPriority == -1) {
                        this.defaultPriority = model.defaultPriority;
                    }

                    if (this.defaultPriority != model.defaultPriority) {
                        mixedPriority = true;
                    }
                }

                anyShade |= model.faceShade != null;
                anyLabel |= model.faceLabel != null;
                anyTexture |= model.faceTextureId != null;
                anyColor |= model.faceColor != null;
            }
        }

        // Arrays every mesh has are always allocated; optional ones only when some input has them,
        // so merging untextured meshes leaves faceTextureId null.
        this.vertexX = new int[this.vertexCount];
        this.vertexY = new int[this.vertexCount];
        this.vertexZ = new int[this.vertexCount];
        this.vertexLabels = new int[this.vertexCount];
        this.vertexFlags = new short[this.vertexCount];
        this.faceVertexA = new short[this.faceCount];
        this.faceVertexB = new short[this.faceCount];
        this.faceVertexC = new short[this.faceCount];
        if (anyAlpha) {
            this.faceAlpha = new byte[this.faceCount];
        }

        if (mixedPriority) {
            this.facePriority = new byte[this.faceCount];
        }

        if (anyShade) {
            this.faceShade = new byte[this.faceCount];
        }

        if (anyLabel) {
            this.faceLabel = new short[this.faceCount];
        }

        this.faceTypeId = new short[this.faceCount];
        if (anyTexture) {
            this.faceTextureId = new short[this.faceCount];
        }

        if (anyColor) {
            this.faceColor = new int[this.faceCount];
        }

        this.faceGroupFlags = new short[this.faceCount];
        // Aux arrays for all types are allocated whenever any aux face exists, because the first
        // pass does not tally the types.
        if (auxFaceCount > 0) {
            this.auxFaceType = new byte[auxFaceCount];
            this.auxFaceVertexA = new short[auxFaceCount];
            this.auxFaceVertexB = new short[auxFaceCount];
            this.auxFaceVertexC = new short[auxFaceCount];
            this.auxFaceX = new int[auxFaceCount];
            this.auxFaceY = new int[auxFaceCount];
            this.auxFaceZ = new int[auxFaceCount];
            this.auxFaceParamA = new byte[auxFaceCount];
            this.auxFaceParamB = new byte[auxFaceCount];
            this.auxFaceExtraA = new int[auxFaceCount];
            this.auxFaceExtraB = new int[auxFaceCount];
            this.auxFaceParamC = new int[auxFaceCount];
        }

        if (viewportTotal > 0) {
            this.viewports = new FaceLabelGroup[viewportTotal];
        }

        if (renderStateTotal > 0) {
            this.renderStates = new TileArea[renderStateTotal];
        }

        if (pannerTotal > 0) {
            this.stereoPanners = new EntryReference[pannerTotal];
        }

        if (this.texCoordCount > 0) {
            this.texU = new float[this.texCoordCount];
            this.texV = new float[this.texCoordCount];
            this.vertexTexStart = new int[this.vertexCount];
            this.faceTexA = new byte[this.faceCount];
            this.faceTexB = new byte[this.faceCount];
            this.faceTexC = new byte[this.faceCount];
        }

        // texCounts counts coordinates per merged vertex. texKeys holds, for each copied
        // coordinate, the merged vertex in the high 16 bits and its place in that vertex's list in
        // the low bits, so sorting by key groups the coordinates by vertex.
        int[] texCounts = new int[this.vertexCount];
        int[] texKeys = new int[this.texCoordCount];
        int[] texStarts = new int[this.vertexCount];
        int[] vertexMap = new int[this.vertexCount];
        int[] triangle = new int[3];
        // The totals are reset to serve as write cursors; the arrays keep the sizes from the first
        // pass.
        this.vertexCount = 0;
        this.faceCount = 0;
        auxFaceCount = 0;
        this.texCoordCount = 0;
        renderStateTotal = 0;
        pannerTotal = 0;
        viewportTotal = 0;

        int index;
        short groupFlag;
        ColorChannelProvider model;
        int j;
        for (index = 0; index < count; ++index) {
            // Each mesh gets the bit of its position in models, stored in vertexFlags and
            // faceGroupFlags; as a short, only positions 0 to 15 give a nonzero bit.
            groupFlag = (short) (1 << index);
            model = models[index];
            // Faces merged before this mesh, used to rebase face indexes in its attached entries.
            int faceBase = this.faceCount;
            if (model != null) {
                boolean[] texCopied = new boolean[model.vertexCount];
                if (model.viewports != null) {
                    for (j = 0; j < model.viewports.length; ++j) {
                        FaceLabelGroup viewport = model.viewports[j];
                        // The entry's face-related field is moved by the number of faces merged
                        // before this mesh.
                        this.viewports[viewportTotal++] =
                            viewport.withY(viewport.y * -784458101 + this.faceCount,
                                           -1435933019);
                    }
                }

                for (j = 0; j < model.faceCount; ++j) {
                    triangle[0] = model.faceVertexA[j];
                    triangle[1] = model.faceVertexB[j];
                    triangle[2] = model.faceVertexC[j];

                    for (int corner = 0; corner < 3; ++corner) {
                        int vertex = triangle[corner];
                        int x = model.vertexX[vertex];
                        int y = model.vertexY[vertex];
                        int z = model.vertexZ[vertex];

                        // Linear search for a merged vertex at the same position. With no match,
                        // the loop leaves match equal to vertexCount, which is the index the new
                        // vertex gets below, so the texture step can already use it.
                        int match;
                        for (match = 0; match < this.vertexCount; ++match) {
                            if (x == this.vertexX[match] &&
                                    y == this.vertexY[match] &&
                                    z == this.vertexZ[match]) {
                                this.vertexFlags[match] =
                                    (short) (this.vertexFlags[match] | groupFlag);
                                vertexMap[vertex] = match;
                                break;
                            }
                        }

                        // A source vertex's coordinates are copied only the first time a face uses
                        // it and are appended to the merged vertex's list, with texStarts keeping
                        // where they begin. If merged vertex 3 already holds 2 coordinates, k 0
                        // gets key 3 << 16 | 2.
                        if (model.texCoordCount > 0 && !texCopied[vertex]) {
                            int texEnd =
                                vertex < model.vertexCount - 1 ?
                                model.vertexTexStart[vertex + 1] :
                                model.texCoordCount;
                            int texCount = texEnd - model.vertexTexStart[vertex];

                            for (int k = 0; k < texCount; ++k) {
                                this.texU[this.texCoordCount] =
                                    model.texU[model.vertexTexStart[vertex]
                                               + k];
                                this.texV[this.texCoordCount] =
                                    model.texV[model.vertexTexStart[vertex]
                                               + k];
                                texKeys[this.texCoordCount] =
                                    match << 16 | texCounts[match] + k;
                                ++this.texCoordCount;
                            }

                            texStarts[vertex] = texCounts[match];
                            texCounts[match] += texCount;
                            texCopied[vertex] = true;
                        }

                        // With no match, the vertex is appended with this mesh's bit and its
                        // label, or -1 when the mesh has no labels.
                        if (match >= this.vertexCount) {
                            this.vertexX[this.vertexCount] = x;
                            this.vertexY[this.vertexCount] = y;
                            this.vertexZ[this.vertexCount] = z;
                            this.vertexFlags[this.vertexCount] = groupFlag;
                            this.vertexLabels[this.vertexCount] =
                                model.vertexLabels != null ?
                                model.vertexLabels[vertex] : -1;
                            vertexMap[vertex] = this.vertexCount;
                            ++this.vertexCount;
                        }
                    }
                }

                // Optional per-face arrays take the source value when the mesh has one; otherwise
                // texture ids and colors get -1 and priorities get the mesh's shared value, while
                // alpha and shade stay 0.
                for (j = 0; j < model.faceCount; ++j) {
                    if (anyAlpha && model.faceAlpha != null) {
                        this.faceAlpha[this.faceCount] =
                            model.faceAlpha[j];
                    }

                    if (mixedPriority) {
                        if (model.facePriority != null) {
                            this.facePriority[this.faceCount] =
                                model.facePriority[j];
                        } else {
                            this.facePriority[this.faceCount] =
                                model.defaultPriority;
                        }
                    }

                    if (anyShade && model.faceShade != null) {
                        this.faceShade[this.faceCount] =
                            model.faceShade[j];
                    }

                    if (anyTexture) {
                        if (model.faceTextureId != null) {
                            this.faceTextureId[this.faceCount] =
                                model.faceTextureId[j];
                        } else {
                            this.faceTextureId[this.faceCount] = -1;
                        }
                    }

                    if (anyColor) {
                        if (model.faceColor != null) {
                            this.faceColor[this.faceCount] =
                                model.faceColor[j];
                        } else {
                            this.faceColor[this.faceCount] = -1;
                        }
                    }

                    // Face texture indexes are relative to each corner's list, so each gains that
                    // corner's start in the merged list: a source value of 1 with start 2 becomes
                    // 3.
                    if (model.texCoordCount > 0) {
                        this.faceTexA[this.faceCount] =
                            (byte) (model.faceTexA[j] +
                                    texStarts[model.faceVertexA[j]]);
                        this.faceTexB[this.faceCount] =
                            (byte) (model.faceTexB[j] +
                                    texStarts[model.faceVertexB[j]]);
                        this.faceTexC[this.faceCount] =
                            (byte) (model.faceTexC[j] +
                                    texStarts[model.faceVertexC[j]]);
                    }

                    // Corner indexes go through vertexMap, which after the loop above holds the
                    // merged index of every source vertex used by a face.
                    this.faceVertexA[this.faceCount] =
                        (short) vertexMap[model.faceVertexA[j]];
                    this.faceVertexB[this.faceCount] =
                        (short) vertexMap[model.faceVertexB[j]];
                    this.faceVertexC[this.faceCount] =
                        (short) vertexMap[model.faceVertexC[j]];
                    this.faceGroupFlags[this.faceCount] = groupFlag;
                    this.faceTypeId[this.faceCount] = model.faceTypeId[j];
                    ++this.faceCount;
                }

                // Attached entries are copied with their face index rebased by faceBase and their
                // three vertex indexes remapped.
                if (model.renderStates != null) {
                    for (j = 0; j < model.renderStates.length;
                            ++j) {
                        int first =
                            vertexMap[model.renderStates[j].startY *
                                      -188188295];
                        int second = vertexMap[model.renderStates[j].endX *
                                               16656649];
                        int third = vertexMap[model.renderStates[j].width *
                                              449526953];
                        this.renderStates[renderStateTotal++] =
                            model.renderStates[j].copyWithBounds(model.renderStates[j].startX *
                                                                 799335629 +
                                                                 faceBase,
                                                                 first,
                                                                 second,
                                                                 third,
                                                                 145471984);
                    }
                }

                if (model.stereoPanners != null) {
                    for (j = 0; j < model.stereoPanners.length;
                            ++j) {
                        // Each pair entry gets one of its indexes remapped through vertexMap.
                        int mapped = vertexMap[model.stereoPanners[j].secondaryIndex *
                                               -1491583347];
                        this.stereoPanners[pannerTotal++] =
                            model.stereoPanners[j].cloneWithIndex(mapped,
                                                                  (short) 27498);
                    }
                }
            }
        }

        // Vertices added later for type-0 aux faces lie beyond this count.
        this.renderVertexCount = this.vertexCount;
        if (this.texCoordCount > 0) {
            // Sorting moves texU and texV along with their keys, so each merged vertex's
            // coordinates become contiguous, and the running sum of texCounts gives their starts.
            SortingScriptOps.sort(texKeys, this.texU, this.texV, (byte) 2);

            int texStart = 0;
            for (index = 0; index < this.vertexCount; ++index) {
                this.vertexTexStart[index] = texStart;
                texStart += texCounts[index];
            }
        }

        int labelIndex = 0;

        // This pass visits faces in the same order as the face pass, so labelIndex equals the
        // merged face index.
        for (j = 0; j < count; ++j) {
            short flag = (short) (1 << j);
            model = models[j];
            if (model != null) {
                int k;
                if (anyLabel) {
                    for (k = 0; k < model.faceCount; ++k) {
                        this.faceLabel[labelIndex] =
                                model.faceLabel != null ?
                                model.faceLabel[k] : -1;
                        // Labels from 0 to 32765 gain the number of aux faces from earlier meshes,
                        // because this mesh's aux faces are appended only below; label 4 after 3
                        // earlier aux faces becomes 7, while -1 and values of 32766 and above stay
                        // as they are.
                        if (this.faceLabel[labelIndex] > -1 &&
                            this.faceLabel[labelIndex] < 32766) {
                            this.faceLabel[labelIndex] =
                                    (short) (this.faceLabel[labelIndex] +
                                             auxFaceCount);
                        }

                        ++labelIndex;
                    }
                }

                for (k = 0; k < model.auxFaceCount; ++k) {
                    byte auxType = this.auxFaceType[auxFaceCount] =
                            model.auxFaceType[k];
                    // Type-0 aux faces name mesh vertices, so their corners go through copyVertex,
                    // which finds or appends the vertex; types 1 to 3 are copied as they are, and
                    // type 2 also gets its two extra values.
                    if (auxType == 0) {
                        this.auxFaceVertexA[auxFaceCount] =
                                (short) this.copyVertex(model,
                                                        model.auxFaceVertexA[k],
                                                        flag);
                        this.auxFaceVertexB[auxFaceCount] =
                                (short) this.copyVertex(model,
                                                        model.auxFaceVertexB[k],
                                                        flag);
                        this.auxFaceVertexC[auxFaceCount] =
                                (short) this.copyVertex(model,
                                                        model.auxFaceVertexC[k],
                                                        flag);
                    } else if (auxType >= 1 && auxType <= 3) {
                        this.auxFaceVertexA[auxFaceCount] =
                                model.auxFaceVertexA[k];
                        this.auxFaceVertexB[auxFaceCount] =
                                model.auxFaceVertexB[k];
                        this.auxFaceVertexC[auxFaceCount] =
                                model.auxFaceVertexC[k];
                        this.auxFaceX[auxFaceCount] = model.auxFaceX[k];
                        this.auxFaceY[auxFaceCount] = model.auxFaceY[k];
                        this.auxFaceZ[auxFaceCount] = model.auxFaceZ[k];
                        this.auxFaceParamA[auxFaceCount] =
                                model.auxFaceParamA[k];
                        this.auxFaceParamB[auxFaceCount] =
                                model.auxFaceParamB[k];
                        this.auxFaceParamC[auxFaceCount] =
                                model.auxFaceParamC[k];
                    }

                    if (auxType == 2) {
                        this.auxFaceExtraA[auxFaceCount] =
                                model.auxFaceExtraA[k];
                        this.auxFaceExtraB[auxFaceCount] =
                                model.auxFaceExtraB[k];
                    }

                    ++auxFaceCount;
                }
            }
        }

    }

    /**
     * Returns the first vertex index at exactly (x, y, z), or appends the point and returns its
     * new index; its label entry is not written. Appending past the array length from construction
     * throws ArrayIndexOutOfBoundsException.
     */
    public int findOrAddVertex(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; i++) {
            if (this.vertexX[i] == x && this.vertexY[i] == y &&
                this.vertexZ[i] == z) {
                return i;
            }
        }

        this.vertexX[this.vertexCount] = x;
        this.vertexY[this.vertexCount] = y;
        this.vertexZ[this.vertexCount] = z;
        this.renderVertexCount = this.vertexCount + 1;
        return this.vertexCount++;
    }

    /**
     * Appends a face at index faceCount and returns that index; every per-face array written here
     * must exist, as after the count constructor. The byte label is sign-extended, so -1 stays -1.
     */
    public int addFace(int vertexA, int vertexB, int vertexC, byte alpha, byte label,
                       short typeId, byte shade, short textureId) {
        this.faceVertexA[this.faceCount] = (short) vertexA;
        this.faceVertexB[this.faceCount] = (short) vertexB;
        this.faceVertexC[this.faceCount] = (short) vertexC;
        this.faceAlpha[this.faceCount] = alpha;
        this.faceLabel[this.faceCount] = (short) label;
        this.faceTypeId[this.faceCount] = typeId;
        this.faceShade[this.faceCount] = shade;
        this.faceTextureId[this.faceCount] = textureId;
        return this.faceCount++;
    }

    /**
     * Appends a type-3 aux face while fewer than 255 exist, and throws IllegalStateException
     * otherwise. The index is returned as a byte, so indexes 128 to 254 come back negative: 200
     * returns -56.
     */
    public byte addAuxFace(short vertexA, short vertexB, short vertexC, short x,
                           short y, short z, byte paramA, byte paramB,
                           byte paramC) {
        if (auxFaceCount >= 255) {
            throw new IllegalStateException();
        } else {
            this.auxFaceType[auxFaceCount] = 3;
            this.auxFaceVertexA[auxFaceCount] = vertexA;
            this.auxFaceVertexB[auxFaceCount] = vertexB;
            this.auxFaceVertexC[auxFaceCount] = vertexC;
            this.auxFaceX[auxFaceCount] = x;
            this.auxFaceY[auxFaceCount] = y;
            this.auxFaceZ[auxFaceCount] = z;
            this.auxFaceParamA[auxFaceCount] = paramA;
            this.auxFaceParamB[auxFaceCount] = paramB;
            this.auxFaceParamC[auxFaceCount] = paramC;
            return (byte) (auxFaceCount++);
        }
    }

    public void replaceFaceTexture(short from, short to) {
        // A mesh without texture ids is left as it is; otherwise every face using from is set to
        // to.
        if (this.faceTextureId != null) {
            for (int i = 0; i < this.faceCount; i++) {
                if (this.faceTextureId[i] == from) {
                    this.faceTextureId[i] = to;
                }
            }
            return;
        }

    }

    /**
     * Buckets face indexes by color with a count pass, an allocation pass and a fill pass;
     * negative colors are skipped, and colors must be below 256. Colors 2, -1, 0, 2 give [[2], [],
     * [0, 3]]; with no usable color, one empty bucket is returned. faceColor must exist.
     */
    public int[][] groupFacesByColor() {
        int[] counts = new int[256];
        int max = 0;
        for (int face = 0; face < this.faceCount; face++) {
            int color = this.faceColor[face];
            if (color >= 0) {
                counts[color]++;
                if (color > max) {
                    max = color;
                }
            }
        }

        // counts is reset during allocation so the fill pass can reuse it as a cursor per bucket,
        // which keeps face indexes ascending within each bucket.
        int[][] groups = new int[max + 1][];
        for (int i = 0; i <= max; i++) {
            groups[i] = new int[counts[i]];
            counts[i] = 0;
        }

        for (int face = 0; face < this.faceCount; face++) {
            int color = this.faceColor[face];
            if (color >= 0) {
                groups[color][counts[color]++] = face;
            }
        }

        return groups;
    }

    /**
     * Same three passes over the viewport entries, keyed by the value computed from each entry's
     * width field; viewports must exist and keys must be below 256.
     */
    public int[][] groupLabelsByGroup() {
        int[] counts = new int[256];
        int max = 0;
        for (int i = 0; i < this.viewports.length; i++) {
            int group = this.viewports[i].width * -2039480587;
            if (group >= 0) {
                counts[group]++;
                if (group > max) {
                    max = group;
                }
            }
        }

        int[][] groups = new int[max + 1][];
        for (int i = 0; i <= max; i++) {
            groups[i] = new int[counts[i]];
            counts[i] = 0;
        }

        for (int i = 0; i < this.viewports.length; i++) {
            int group = this.viewports[i].width * -2039480587;
            if (group >= 0) {
                groups[group][counts[group]++] = i;
            }
        }

        return groups;
    }

    /**
     * One compression byte per face; its low three bits choose how the corners are formed, and
     * each new index is a delta on the last index read. Type 1 reads three corners; type 2 keeps
     * a, moves c into b and reads c; type 3 moves c into a, keeps b and reads c; type 4 swaps a
     * and b and reads c. Deltas 0, 1, 2 under type 1 give (0, 1, 2); a following type 2 with delta
     * 1 gives (0, 2, 3).
     */
    void decodeFaceVertices(PacketBuffer indexBuffer, PacketBuffer typeBuffer,
                            PacketBuffer texBuffer) {
        short a = 0;
        short b = 0;
        short c = 0;
        // last carries across faces, so every delta is relative to the previous index read,
        // whatever the face type.
        int last = 0;

        for (int face = 0; face < this.faceCount; face++) {
            int compression = typeBuffer.readUnsignedByte((short) -23370);
            int type = compression & 7;
            if (type == 1) {
                a = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = a;
                this.faceVertexA[face] = a;
                b = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = b;
                this.faceVertexB[face] = b;
                c = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = c;
                this.faceVertexC[face] = c;
                // The largest index is tracked so the final increment makes renderVertexCount one
                // past it.
                if (a > this.renderVertexCount) {
                    this.renderVertexCount = a;
                }

                if (b > this.renderVertexCount) {
                    this.renderVertexCount = b;
                }

                if (c > this.renderVertexCount) {
                    this.renderVertexCount = c;
                }
            }

            if (type == 2) {
                b = c;
                c = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = c;
                this.faceVertexA[face] = a;
                this.faceVertexB[face] = b;
                this.faceVertexC[face] = c;
                if (c > this.renderVertexCount) {
                    this.renderVertexCount = c;
                }

            }

            if (type == 3) {
                a = c;
                c = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = c;
                this.faceVertexA[face] = a;
                this.faceVertexB[face] = b;
                this.faceVertexC[face] = c;
                if (c > this.renderVertexCount) {
                    this.renderVertexCount = c;
                }

            }

            if (type == 4) {
                short swap = a;
                a = b;
                b = swap;
                c = (short) (indexBuffer.readSmartUnsigned((byte) 0) + last);
                last = c;
                this.faceVertexA[face] = a;
                this.faceVertexB[face] = b;
                this.faceVertexC[face] = c;
                if (c > this.renderVertexCount) {
                    this.renderVertexCount = c;
                }

            }

            // Value 8 in the compression byte marks a face with three texture indexes, which are
            // read only when the mesh has texture coordinates.
            if (this.texCoordCount > 0 && (compression & 8) != 0) {
                this.faceTexA[face] = (byte) texBuffer.readUnsignedByte((short) -24393);
                this.faceTexB[face] =
                        (byte) texBuffer.readUnsignedByte((short) -24444);
                this.faceTexC[face] =
                        (byte) texBuffer.readUnsignedByte((short) -22555);
            }
        }

        ++this.renderVertexCount;
    }

    void decodeAuxFaces(PacketBuffer simpleBuffer, PacketBuffer vertexBuffer,
                        PacketBuffer scaleBuffer, PacketBuffer paramABuffer,
                        PacketBuffer paramBBuffer, PacketBuffer paramCBuffer) {
        for (int i = 0; i < auxFaceCount; i++) {
            // Masking with 255 reads the type as 0 to 255; each type reads from its own cursors,
            // so the cursors advance only for faces of their type.
            int type = this.auxFaceType[i] & 255;
            if (type == 0) {
                this.auxFaceVertexA[i] = (short) simpleBuffer.readUnsignedShort();
                this.auxFaceVertexB[i] = (short) simpleBuffer.readUnsignedShort();
                this.auxFaceVertexC[i] = (short) simpleBuffer.readUnsignedShort();
            }

            if (type == 1) {
                this.auxFaceVertexA[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexB[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexC[i] = (short) vertexBuffer.readUnsignedShort();
                // Before version 14, X, Y and Z are two bytes each; version 14 reads a three-byte
                // Y; from version 15 all three are three bytes, matching the sizes the constructor
                // reserved.
                if (this.modelVersion < 15) {
                    this.auxFaceX[i] = scaleBuffer.readUnsignedShort();
                    if (this.modelVersion < 14) {
                        this.auxFaceY[i] = scaleBuffer.readUnsignedShort();
                    } else {
                        this.auxFaceY[i] = scaleBuffer.readMedium(805301568);
                    }

                    this.auxFaceZ[i] = scaleBuffer.readUnsignedShort();
                } else {
                    this.auxFaceX[i] = scaleBuffer.readMedium(1400444854);
                    this.auxFaceY[i] = scaleBuffer.readMedium(474900166);
                    this.auxFaceZ[i] = scaleBuffer.readMedium(1137022381);
                }

                this.auxFaceParamA[i] = paramABuffer.readByte((short) 256);
                this.auxFaceParamB[i] = paramBBuffer.readByte((short) 256);
                this.auxFaceParamC[i] = paramCBuffer.readByte((short) 256);
            }

            if (type == 2) {
                this.auxFaceVertexA[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexB[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexC[i] = (short) vertexBuffer.readUnsignedShort();
                if (this.modelVersion < 15) {
                    this.auxFaceX[i] = scaleBuffer.readUnsignedShort();
                    if (this.modelVersion < 14) {
                        this.auxFaceY[i] = scaleBuffer.readUnsignedShort();
                    } else {
                        this.auxFaceY[i] = scaleBuffer.readMedium(2009329639);
                    }

                    this.auxFaceZ[i] = scaleBuffer.readUnsignedShort();
                } else {
                    this.auxFaceX[i] = scaleBuffer.readMedium(-979026673);
                    this.auxFaceY[i] = scaleBuffer.readMedium(153625445);
                    this.auxFaceZ[i] = scaleBuffer.readMedium(-784096304);
                }

                this.auxFaceParamA[i] = paramABuffer.readByte((short) 256);
                this.auxFaceParamB[i] = paramBBuffer.readByte((short) 256);
                this.auxFaceParamC[i] = paramCBuffer.readByte((short) 256);
                // The two extra values of a type-2 face follow its third parameter in the same
                // block.
                this.auxFaceExtraA[i] =
                        paramCBuffer.readByte((short) 256);
                this.auxFaceExtraB[i] =
                        paramCBuffer.readByte((short) 256);
            }

            if (type == 3) {
                this.auxFaceVertexA[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexB[i] = (short) vertexBuffer.readUnsignedShort();
                this.auxFaceVertexC[i] = (short) vertexBuffer.readUnsignedShort();
                if (this.modelVersion < 15) {
                    this.auxFaceX[i] = scaleBuffer.readUnsignedShort();
                    if (this.modelVersion < 14) {
                        this.auxFaceY[i] = scaleBuffer.readUnsignedShort();
                    } else {
                        this.auxFaceY[i] = scaleBuffer.readMedium(-747363655);
                    }

                    this.auxFaceZ[i] = scaleBuffer.readUnsignedShort();
                } else {
                    this.auxFaceX[i] = scaleBuffer.readMedium(1700343796);
                    this.auxFaceY[i] = scaleBuffer.readMedium(1458462202);
                    this.auxFaceZ[i] = scaleBuffer.readMedium(914929272);
                }

                this.auxFaceParamA[i] = paramABuffer.readByte((short) 256);
                this.auxFaceParamB[i] = paramBBuffer.readByte((short) 256);
                this.auxFaceParamC[i] = paramCBuffer.readByte((short) 256);
            }
        }

    }

    /**
     * Buckets vertex indexes by label in the same three passes as groupFacesByColor; labels must
     * be below 400. With all false, only vertices below renderVertexCount count, which after a
     * merge leaves out vertices added for type-0 aux faces.
     */
    public int[][] groupVerticesByLabel(boolean all) {
        int[] counts = new int[400];
        int max = 0;
        int limit = all ? this.vertexCount : this.renderVertexCount;
        for (int vertex = 0; vertex < limit; vertex++) {
            int label = this.vertexLabels[vertex];
            if (label >= 0) {
                counts[label]++;
                if (label > max) {
                    max = label;
                }
            }
        }

        int[][] groups = new int[max + 1][];
        for (int i = 0; i <= max; i++) {
            groups[i] = new int[counts[i]];
            counts[i] = 0;
        }

        for (int vertex = 0; vertex < limit; vertex++) {
            int label = this.vertexLabels[vertex];
            if (label >= 0) {
                groups[label][counts[label]++] = vertex;
            }
        }

        return groups;
    }

    /**
     * Rotates every vertex about Z, then X, then Y, skipping any angle of 0; each angle indexes
     * SIN_TABLE and COS_TABLE directly, and each sum of products is shifted right by 14 (divided
     * by 16384, rounding toward negative infinity). Aux positions are not rotated.
     */
    public void rotateVertices(int xAngle, int yAngle, int zAngle) {
        int sin;
        int cos;
        if (zAngle != 0) {
            sin = SinCosTables.SIN_TABLE[zAngle];
            cos = SinCosTables.COS_TABLE[zAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                // The new X is held in rotated and written last because the new Y is computed from
                // the old X; the other two axes use the same order.
                int rotated = this.vertexY[i] * sin +
                              this.vertexX[i] * cos >> 14;
                this.vertexY[i] = this.vertexY[i] * cos -
                                  this.vertexX[i] * sin >> 14;
                this.vertexX[i] = rotated;
            }
        }

        if (xAngle != 0) {
            sin = SinCosTables.SIN_TABLE[xAngle];
            cos = SinCosTables.COS_TABLE[xAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                int rotated = this.vertexY[i] * cos -
                              this.vertexZ[i] * sin >> 14;
                this.vertexZ[i] = this.vertexY[i] * sin +
                                  this.vertexZ[i] * cos >> 14;
                this.vertexY[i] = rotated;
            }
        }

        if (yAngle != 0) {
            sin = SinCosTables.SIN_TABLE[yAngle];
            cos = SinCosTables.COS_TABLE[yAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                int rotated = this.vertexZ[i] * sin +
                              this.vertexX[i] * cos >> 14;
                this.vertexZ[i] = this.vertexZ[i] * cos -
                                  this.vertexX[i] * sin >> 14;
                this.vertexX[i] = rotated;
            }
        }

    }

    public static ColorChannelProvider fromArchive(IndexedArchive archive, int group,
            int file) {
        // Returns null when the archive has no bytes for the entry; otherwise it decodes them.
        byte[] data = archive.getEntryBytes(group, file, (byte) 86);
        return data == null ? null : new ColorChannelProvider(data);
    }

    /**
     * Multiplies by scale and truncates toward zero: at 0.5, 7 becomes 3 and -7 becomes -3. Aux X
     * and Y are always scaled, Z only for aux faces not of type 1, and that loop covers the full
     * aux array length.
     */
    public void scaleVertices(float scale) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] = (int) (this.vertexX[i] * scale);
            this.vertexY[i] = (int) (this.vertexY[i] * scale);
            this.vertexZ[i] = (int) (this.vertexZ[i] * scale);
        }

        if (auxFaceCount > 0 && this.auxFaceX != null) {
            for (int i = 0; i < this.auxFaceX.length; i++) {
                this.auxFaceX[i] = (int) (this.auxFaceX[i] * scale);
                this.auxFaceY[i] = (int) (this.auxFaceY[i] * scale);
                if (this.auxFaceType[i] != 1) {
                    this.auxFaceZ[i] = (int) (this.auxFaceZ[i] * scale);
                }
            }
            return;
        }

    }

    /**
     * Same left shift of vertices and aux positions as shiftVertices.
     */
    public void shiftVerticesLeft(int shift) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] <<= shift;
            this.vertexY[i] <<= shift;
            this.vertexZ[i] <<= shift;
        }

        if (auxFaceCount > 0 && this.auxFaceX != null) {
            for (int i = 0; i < this.auxFaceX.length; i++) {
                this.auxFaceX[i] <<= shift;
                this.auxFaceY[i] <<= shift;
                if (this.auxFaceType[i] != 1) {
                    this.auxFaceZ[i] <<= shift;
                }
            }
            return;
        }

    }

    /**
     * Returns the merged index of source's vertex. It ORs flag into an existing vertex at the same
     * position, or appends the vertex with flag and the source label (-1 when the source has
     * none). It needs vertexFlags and vertexLabels, which the merge constructor allocates.
     */
    final int copyVertex(ColorChannelProvider source, int vertex, short flag) {
        int x = source.vertexX[vertex];
        int y = source.vertexY[vertex];
        int z = source.vertexZ[vertex];

        for (int i = 0; i < this.vertexCount; i++) {
            if (x == this.vertexX[i] && y == this.vertexY[i] &&
                z == this.vertexZ[i]) {
                this.vertexFlags[i] =
                        (short) (this.vertexFlags[i] | flag);
                return i;
            }
        }

        this.vertexX[this.vertexCount] = x;
        this.vertexY[this.vertexCount] = y;
        this.vertexZ[this.vertexCount] = z;
        this.vertexFlags[this.vertexCount] = flag;
        this.vertexLabels[this.vertexCount] =
                source.vertexLabels != null ? source.vertexLabels[vertex] : -1;
        return this.vertexCount++;
    }

    /**
     * Every face whose type id equals from is set to to; faceTypeId always exists after decoding.
     */
    public void replaceFaceTypeId(short from, short to) {
        for (int i = 0; i < this.faceCount; i++) {
            if (this.faceTypeId[i] == from) {
                this.faceTypeId[i] = to;
            }
        }

    }

    /**
     * Same left shift of vertices and aux positions as shiftVertices.
     */
    public void shiftVerticesInPlace(int shift) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] <<= shift;
            this.vertexY[i] <<= shift;
            this.vertexZ[i] <<= shift;
        }

        if (auxFaceCount > 0 && this.auxFaceX != null) {
            for (int i = 0; i < this.auxFaceX.length; i++) {
                this.auxFaceX[i] <<= shift;
                this.auxFaceY[i] <<= shift;
                if (this.auxFaceType[i] != 1) {
                    this.auxFaceZ[i] <<= shift;
                }
            }
            return;
        }

    }

    /**
     * Same search-then-append as findOrAddVertex, including the renderVertexCount update.
     */
    public int getOrAddVertex(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; i++) {
            if (this.vertexX[i] == x && this.vertexY[i] == y &&
                this.vertexZ[i] == z) {
                return i;
            }
        }

        this.vertexX[this.vertexCount] = x;
        this.vertexY[this.vertexCount] = y;
        this.vertexZ[this.vertexCount] = z;
        this.renderVertexCount = this.vertexCount + 1;
        return this.vertexCount++;
    }

    /**
     * Adds the offsets to every vertex; aux positions stay unchanged.
     */
    public void translateVertices(int dx, int dy, int dz) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] += dx;
            this.vertexY[i] += dy;
            this.vertexZ[i] += dz;
        }

    }

    /**
     * Same Z, X, Y rotation as rotateVertices.
     */
    public void rotateVerticesXYZ(int xAngle, int yAngle, int zAngle) {
        int sin;
        int cos;
        if (zAngle != 0) {
            sin = SinCosTables.SIN_TABLE[zAngle];
            cos = SinCosTables.COS_TABLE[zAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                int rotated = this.vertexY[i] * sin +
                              this.vertexX[i] * cos >> 14;
                this.vertexY[i] = this.vertexY[i] * cos -
                                  this.vertexX[i] * sin >> 14;
                this.vertexX[i] = rotated;
            }
        }

        if (xAngle != 0) {
            sin = SinCosTables.SIN_TABLE[xAngle];
            cos = SinCosTables.COS_TABLE[xAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                int rotated = this.vertexY[i] * cos -
                              this.vertexZ[i] * sin >> 14;
                this.vertexZ[i] = this.vertexY[i] * sin +
                                  this.vertexZ[i] * cos >> 14;
                this.vertexY[i] = rotated;
            }
        }

        if (yAngle != 0) {
            sin = SinCosTables.SIN_TABLE[yAngle];
            cos = SinCosTables.COS_TABLE[yAngle];
            for (int i = 0; i < this.vertexCount; i++) {
                int rotated = this.vertexZ[i] * sin +
                              this.vertexX[i] * cos >> 14;
                this.vertexZ[i] = this.vertexZ[i] * cos -
                                  this.vertexX[i] * sin >> 14;
                this.vertexX[i] = rotated;
            }
        }

    }

    /**
     * Appends a type-0 aux face with the same 255 limit and byte result as addAuxFace; only its
     * three vertex indexes are written.
     */
    public byte addSimpleFace(short vertexA, short vertexB, short vertexC) {
        if (auxFaceCount >= 255) {
            throw new IllegalStateException();
        } else {
            this.auxFaceType[auxFaceCount] = 0;
            this.auxFaceVertexA[auxFaceCount] = vertexA;
            this.auxFaceVertexB[auxFaceCount] = vertexB;
            this.auxFaceVertexC[auxFaceCount] = vertexC;
            return (byte) (auxFaceCount++);
        }
    }

    /**
     * Same left shift of vertices and aux positions as shiftVertices.
     */
    public void shiftModelCoordinates(int shift) {
        for (int i = 0; i < this.vertexCount; i++) {
            this.vertexX[i] <<= shift;
            this.vertexY[i] <<= shift;
            this.vertexZ[i] <<= shift;
        }

        if (auxFaceCount > 0 && this.auxFaceX != null) {
            for (int i = 0; i < this.auxFaceX.length; i++) {
                this.auxFaceX[i] <<= shift;
                this.auxFaceY[i] <<= shift;
                if (this.auxFaceType[i] != 1) {
                    this.auxFaceZ[i] <<= shift;
                }
            }
            return;
        }

    }
}
