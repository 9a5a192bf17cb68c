/*
 * Holds one definition read from an opcode stream and turns it into Model2 instances for
 * rendering. A loop reads opcode bytes until it meets 0 and passes each one to an opcode decoder,
 * which fills the fields. applyDefaults then fills in model ids and the ground-contour state when
 * the stream left them unset. A definition that carries a variant table first picks a replacement
 * definition from a varbit or varp score, and every model builder hands off to that replacement.
 * Otherwise the builders load part data from the loader's data index, recolour, retexture and
 * shadow it, cache it under a key made from modelSeed, the surface slot and the override hash,
 * then animate a copy. Many int fields are stored multiplied by one constant and read through a
 * second one, so writers and readers must keep using the same pair.
 */
package unnamed;

import java.util.Arrays;

public class LocDefinition
{
	public static final int BYTE_BITS = 8;
	/**
	 * Shared by every instance. The builders index it with recolorIndices[i] & 255, so palette
	 * slots 0 to 255 are all reachable. For each recolour whose index is below
	 * recolorIndices.length, the target colour comes from here instead of recolorTo.
	 */
	public static short[] recolorPalette = new short[256];
	/**
	 * Owning loader. It supplies dataIndex for readiness checks and part loading, the tinyCache
	 * and smallCache model caches, and lastCycle. It also supplies gameType for contourGround,
	 * membersOnly for opcodes 150 to 154, and loadModel for resolving multiLocIds entries. It must
	 * be set before defaults are applied or any model is built.
	 */
	ResourceCache3 loader;
	/**
	 * Mixed into every model cache key. Multiplied by a constant, it forms the low bits of the
	 * key, so definitions with the same seed, surface slot and override hash share one cached
	 * model.
	 */
	public int modelSeed;
	public String name;
	public int widthSize;
	/**
	 * Part model ids from opcode 1. isReady, hasLoadedModels, areModelsLoaded and the animated
	 * builders read them. applyDefaults turns a null into an empty array, and the animated
	 * builders skip entries of -1.
	 */
	public int[] modelIds;
	/**
	 * Part model ids from opcode 60. Only buildModelDirect, buildModelCached and buildModelSimple
	 * read them, and those return null when this is null and the override supplies no ids.
	 */
	public int[] defaultModelIds;
	/**
	 * Per-part translations from opcode 121: an int[3] of signed bytes for each modelIds slot the
	 * stream names, and null for every other slot. The table is sized from modelIds.length, so
	 * opcode 1 must come earlier in the stream.
	 */
	int[][] modelOffsets;
	/**
	 * Scaled value from opcode 127. Read through 370934621, it selects the definitions entry the
	 * animated builders use when no entryId applies; -1 means no entry.
	 */
	public int rotation;
	/**
	 * Colours to replace, paired index for index with recolorTo by opcode 40. Any non-null array,
	 * even an empty one, adds 16384 to the build flags.
	 */
	short[] recolorFrom;
	/**
	 * Length of transformIndices, one slot for each of opcodes 170 to 175.
	 */
	static final int numSlots = 6;
	/**
	 * Palette indices from opcode 42. Recolour i takes its colour from the palette while i is
	 * below this length, and from recolorTo or the override colours after that.
	 */
	byte[] recolorIndices;
	/**
	 * Textures to replace, paired with retextureTo by opcode 41. A non-null array adds 32768 to
	 * the build flags.
	 */
	short[] retextureFrom;
	public short[] retextureTo;
	/**
	 * Built by opcode 44: for each bit position of the mask, the number of set bits below it, or
	 * -1 where the bit is clear.
	 */
	public byte[] groupIndex;
	/**
	 * Same mapping as groupIndex, built from the opcode 45 mask.
	 */
	public byte[] overlayIndex;
	/**
	 * shadowX, shadowY, shadowZ and shadowSize arrive together in opcode 155. A non-zero
	 * shadowSize adds 0x80000 to the build flags and makes every builder call applyShadow with
	 * shadowSize & 255, so a negative byte is passed as 128 to 255.
	 */
	byte shadowX;
	public int translucency;
	byte shadowZ;
	public byte ambient;
	public boolean clipped;
	/**
	 * Six slots written by opcodes 170 to 175. The array is created, filled with -1, on the first
	 * of those opcodes, and getTransformIndex returns -1 while it is still null.
	 */
	int[] transformIndices;
	public int sizeW;
	public boolean solid;
	public int lightScale;
	/**
	 * sizeX, sizeY, sizeZ and sizeW come from opcode 134 in scaled form, with a read of 65535
	 * replaced by -1 times the multiplier. hasBounds and hasSelectableModels test sizeX, sizeZ and
	 * sizeW, never sizeY.
	 */
	public int sizeX;
	byte shadowY;
	public boolean rotated;
	public boolean isFlipped;
	public boolean isStatic;
	/**
	 * ambientBoost and ambientDistance come from opcodes 100 and 101 as signed bytes. The animated
	 * builders pass 64 plus the first and 850 plus the second, each read back, to createModel.
	 */
	int ambientBoost;
	int ambientDistance;
	public int yaw;
	/**
	 * Opcode 102 table indexed by bit position in its mask. Set bits hold a nullable smart value,
	 * with the matching multiDefault entry; clear bits hold -1 in both arrays.
	 */
	public int[] multiValueIndex;
	public short[] multiDefault;
	public int lightDistance;
	public int spotAngle;
	/**
	 * Variant table from opcodes 106 and 118: count + 1 definition ids, with 65535 stored as -1,
	 * then one fallback id, which is always -1 for opcode 106. A non-null table makes every model
	 * builder, hasVariant and hasBounds work from the variants instead of this definition's own
	 * models.
	 */
	public int[] multiLocIds;
	public int modelAlpha;
	/**
	 * Varp key for variant selection. resolveVariant uses it only when the varbit key reads back
	 * as -1; -1 here as well means no selection and the fallback applies.
	 */
	int varpIndex;
	public boolean castsShadows;
	public int sizeY;
	public boolean clickable;
	public short shadowBias;
	public short lightOffsetY;
	public int animationFrame;
	public byte contrast;
	public short[] recolorTo;
	public int thickness;
	public boolean occludes;
	public byte tint;
	/**
	 * Starts at 128 × 2112405443 wrapped to 32 bits, the value opcode 98 stores for 128. Read
	 * through 1149282539, it adds 2 to the required flags and feeds the final resize whenever it
	 * differs from 128.
	 */
	int offsetZ;
	byte shadowSize;
	/**
	 * Starts at 128 × 104606745 wrapped to 32 bits (504761472), the value opcode 97 stores for
	 * 128. Read through -1746767831, it adds 5 to the required flags and supplies the first and
	 * third resize arguments when it differs from 128.
	 */
	int offsetX;
	public short minimapIcon;
	public int sizeZ;
	/**
	 * Varbit key for variant selection. It takes priority over varpIndex in every resolver and in
	 * hasVariant.
	 */
	int varbitIndex;
	public static final int PAIR_COUNT = 2;
	public int lightCount;
	public int ambientSmoothing;
	/**
	 * Parameter table from opcode 249, created on the first such record. Each entry is a
	 * CacheEntry holding a string or an IntNode holding an int, stored under a 24-bit key. The
	 * getParam methods return their fallback when the table is null or the key is absent.
	 */
	ListenerList params;
	/**
	 * Filled by opcodes 30 to 34 (slots 0 to 4) and 150 to 154 (the same slots). The decoders
	 * never create the array, so it has to exist before those opcodes are read.
	 */
	public String[] actions;
	public KeyTable mapIcon;
	public static final int SINGLE_COUNT = 1;
	public int[] groupIds;
	/**
	 * Three states: -1 from the constructor means unset, and opcodes 158 and 159 set 1 and 0.
	 * applyDefaults resolves a remaining -1 to 1 for a VariantType.PRIMARY loader and to 0
	 * otherwise.
	 */
	public byte contourGround;
	/**
	 * Six unsigned smart values from opcode 179; null when that opcode never appears.
	 */
	public ChildLink sequenceInfo;
	public int fogStart;
	public int fogEnd;
	public byte minimapScale;
	public int outlineWidth;
	public int minimapSize;

	/**
	 * Reads the payload of one opcode; the loops read the opcode byte itself. Every caller in this
	 * class passes check 0. With 0, no check guard fires and the range tests reduce to their plain
	 * bounds. Opcodes that match no branch read nothing, so the loop goes straight on to the next
	 * byte.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, byte check) {
		try {
			if (1 == opcode) {
				// Opcode 1: a count byte, then that many nullable smart ids. A second opcode 1
				// replaces the array instead of adding to it.
				int count = buffer.readUnsignedByte((byte) 6);
				modelIds = new int[count];
				for (int index = 0; index < count; index++) {
					if (check != 0) return;
					modelIds[index] = buffer.readNullableSmart(-879623263);
				}
			} else if (2 == opcode) {
				if (check != 0) throw new IllegalStateException();
				name = buffer.readCString(-1388088681);
			} else if (opcode == 12) {
				if (check != 0) return;
				// The read byte times 619962765. The constructor's default 619962765 is that
				// constant times 1, so an absent opcode 12 equals a read of 1.
				widthSize = buffer.readUnsignedByte((byte) 41) * 619962765;
			} else if (opcode >= 30 && (check != 0 || (opcode < 35))) {
				if (check != 0) throw new IllegalStateException();
				actions[opcode - 30] = buffer.readCString(-575184912);
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte((byte) 120);
				// Opcode 40: a count byte, then count pairs of unsigned shorts cast to short, so
				// 65535 is stored as -1. A count of 0 still leaves non-null empty arrays, which
				// the builders treat as recolouring present.
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					if (check != 0) throw new IllegalStateException();
					recolorFrom[index] = (short) buffer.readUnsignedShort(1948882234);
					recolorTo[index] = (short) buffer.readUnsignedShort(1068595191);
				}
			} else if (41 == opcode) {
				if (check != 0) return;
				// Opcode 41 uses the same count-then-pairs layout as 40 and fills the retexture
				// arrays.
				int count = buffer.readUnsignedByte((byte) 113);
				retextureFrom = new short[count];
				retextureTo = new short[count];
				for (int index = 0; index < count; index++) {
					if (check != 0) return;
					retextureFrom[index] = (short) buffer.readUnsignedShort(-1492023123);
					retextureTo[index] = (short) buffer.readUnsignedShort(-68027675);
				}
			} else if (opcode == 42) {
				if (check != 0) throw new IllegalStateException();
				// Opcode 42: a count byte, then count signed bytes. These are masked with 255 when
				// used, so a byte of -1 selects palette slot 255.
				int count = buffer.readUnsignedByte((byte) 62);
				recolorIndices = new byte[count];
				for (int index = 0; index < count; index++) {
					if (check != 0) return;
					recolorIndices[index] = buffer.readSignedByte(-692496764);
				}
			} else if (44 == opcode) {
				if (check != 0) throw new IllegalStateException();
				// Opcode 44: a 16-bit mask whose bit length sets the array size; set bits receive
				// consecutive indices. For mask 11 (binary 1011), bits is 4 and groupIndex becomes
				// {0, 1, -1, 2}. A mask of 0 gives an empty array.
				int mask = buffer.readUnsignedShort(885201544);
				int bits = 0;
				// Counts shifts until the value reaches 0, so bits is the position of the highest
				// set bit plus one, not the number of set bits. For example, mask 8 gives 4.
				for (int rest = mask; rest > 0; rest >>= 1) bits++;
				groupIndex = new byte[bits];
				byte next = 0;
				for (int bit = 0; bit < bits; bit++) {
					if (check != 0) return;
					if ((mask & 1 << bit) > 0) {
						groupIndex[bit] = next;
						next++;
					} else groupIndex[bit] = -1;
				}
			} else if (45 == opcode) {
				// Opcode 45 uses the same mask layout as 44 and fills overlayIndex.
				int mask = buffer.readUnsignedShort(-1444878049);
				int bits = 0;
				for (int rest = mask; rest > 0; rest >>= 1) bits++;
				overlayIndex = new byte[bits];
				byte next = 0;
				for (int bit = 0; bit < bits; bit++) {
					if (check != 0) throw new IllegalStateException();
					if ((mask & 1 << bit) > 0) {
						overlayIndex[bit] = next;
						next++;
					} else overlayIndex[bit] = -1;
				}
			} else if (opcode == 60) {
				// Opcode 60 has the same layout as opcode 1 but fills defaultModelIds, which the
				// simple builders use.
				int count = buffer.readUnsignedByte((byte) 40);
				defaultModelIds = new int[count];
				for (int index = 0; index < count; index++) defaultModelIds[index] = buffer.readNullableSmart(-1056639385);
			} else if (opcode == 93) solid = false;
			else if (opcode == 95) lightScale = buffer.readUnsignedShort(-154989200) * 366488131;
			else if (97 == opcode) {
				if (check != 0) return;
				offsetX = buffer.readUnsignedShort(1425176104) * 104606745;
			} else if (opcode == 98) {
				if (check != 0) throw new IllegalStateException();
				offsetZ = buffer.readUnsignedShort(-1819045593) * 2112405443;
			} else if (99 == opcode) {
				if (check != 0) return;
				rotated = true;
			} else if (opcode == 100) ambientBoost = buffer.readSignedByte(-692496764) * 1940913731;
			else if (101 == opcode) {
				if (check != 0) return;
				ambientDistance = buffer.readSignedByte(-692496764) * -952735479;
			} else if (102 == opcode) {
				// Opcode 102: an 8-bit mask sized by bit length as in opcode 44. For mask 5
				// (binary 101), bits is 3. Slots 0 and 2 each read a nullable smart and then a
				// smart value, and slot 1 gets -1 in both arrays.
				int mask = buffer.readUnsignedByte((byte) 47);
				int bits = 0;
				for (int rest = mask; rest != 0; rest >>= 1) {
					if (check != 0) throw new IllegalStateException();
					bits++;
				}
				multiValueIndex = new int[bits];
				multiDefault = new short[bits];
				for (int bit = 0; bit < bits; bit++) {
					if (check != 0) return;
					if (0 == (mask & 1 << bit)) {
						if (check != 0) return;
						multiValueIndex[bit] = -1;
						multiDefault[bit] = -1;
					} else {
						multiValueIndex[bit] = buffer.readNullableSmart(-2096814955);
						// Cast to short, so a value above 32767 wraps to a negative short.
						multiDefault[bit] = (short) buffer.readSmartMinus((byte) 84);
					}
				}
			} else if (103 == opcode) spotAngle = buffer.readUnsignedShort(590340617) * -139283723;
			else {
				// Opcodes 106 and 118 bypass every single-field case below and drop to the variant
				// block further down. With check 0, every other opcode enters this block.
				if (106 != opcode) {
					if (check != 0) return;
					if (118 != opcode) {
						if (opcode == 107) {
							castsShadows = false;
							return;
						}
						if (opcode == 109) {
							if (check != 0) throw new IllegalStateException();
							clipped = false;
							return;
						}
						if (opcode == 111) {
							if (check != 0) return;
							clickable = false;
							return;
						}
						if (opcode == 113) {
							// Opcode 113: two unsigned shorts cast to short, so a read of 65535 is
							// stored as -1.
							if (check != 0) throw new IllegalStateException();
							shadowBias = (short) buffer.readUnsignedShort(859586829);
							lightOffsetY = (short) buffer.readUnsignedShort(-2078007037);
							return;
						}
						if (114 == opcode) {
							if (check != 0) return;
							// Opcode 114 reads two signed bytes, contrast first and ambient
							// second, replacing the constructor's -96 and -16.
							contrast = buffer.readSignedByte(-692496764);
							ambient = buffer.readSignedByte(-692496764);
							return;
						}
						if (opcode == 119) {
							tint = buffer.readSignedByte(-692496764);
							return;
						}
						if (opcode == 121) {
							// Opcode 121 sizes the table from modelIds, then reads count records,
							// each a slot byte and three signed bytes. A slot at or beyond
							// modelIds.length throws and is wrapped below. A repeated slot
							// replaces its earlier offsets.
							modelOffsets = new int[modelIds.length][];
							int count = buffer.readUnsignedByte((byte) 19);
							for (int index = 0; index < count; index++) {
								int slot = buffer.readUnsignedByte((byte) 22);
								int[] offset = modelOffsets[slot] = new int[3];
								offset[0] = buffer.readSignedByte(-692496764);
								offset[1] = buffer.readSignedByte(-692496764);
								offset[2] = buffer.readSignedByte(-692496764);
							}
							return;
						}
						if (123 == opcode) {
							modelAlpha = buffer.readUnsignedShort(1728202350) * 283873459;
							return;
						}
						if (125 == opcode) {
							// Opcode 125: a signed byte is the key, and IndexedSlot.findByKey
							// looks it up among ObjectCache.getValues to give the KeyTable.
							mapIcon = (KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readSignedByte(-692496764), (byte) -112);
							return;
						}
						if (opcode == 127) {
							rotation = buffer.readUnsignedShort(-1790844652) * 2062510325;
							return;
						}
						if (128 == opcode) {
							if (check != 0) return;
							IndexedSlot.findByKey(ExpiringCache.allModes((byte) -99), buffer.readUnsignedByte((byte) 86), (byte) -103);
							return;
						}
						if (134 == opcode) {
							if (check != 0) return;
							// Opcode 134: four unsigned shorts and one byte, nine bytes in all.
							// Each short is stored scaled. When the field times its read-side
							// constant equals 65535, the field becomes -1 times its multiplier;
							// for sizeX that is -1 × 1184479435 = -1184479435, the constructor's
							// default.
							sizeX = buffer.readUnsignedShort(-745867118) * 1184479435;
							if (sizeX * -1052578589 == 65535) {
								sizeX = -1184479435;
							}
							sizeY = buffer.readUnsignedShort(1450080236) * 2118855765;
							if (65535 == sizeY * 1796239613) {
								sizeY = -2118855765;
							}
							sizeZ = buffer.readUnsignedShort(-270872751) * 1551724691;
							if (277949851 * sizeZ == 65535) {
								sizeZ = -1551724691;
							}
							sizeW = buffer.readUnsignedShort(171152023) * -1401458539;
							if (65535 == sizeW * -2107123011) {
								sizeW = 1401458539;
							}
							// The fifth value is a single unsigned byte, stored scaled.
							animationFrame = buffer.readUnsignedByte((byte) 3) * 1144289605;
							return;
						}
						// Opcodes 135 and 136 leave this chain and reach the byte-and-short skip
						// below. Every other opcode is decoded here and returns.
						if (135 != opcode) {
							if (opcode != 136) {
								if (opcode == 137) {
									translucency = buffer.readUnsignedShort(-726166366) * -1533649611;
								} else if (138 == opcode) {
									lightDistance = buffer.readNullableSmart(-1158147633) * -1429493947;
								} else if (140 == opcode) {
									ambientSmoothing = buffer.readUnsignedByte((byte) 74) * 657123629;
								} else if (opcode == 141) {
									isStatic = true;
								} else if (opcode == 142) {
									if (check != 0) throw new IllegalStateException();
									yaw = buffer.readUnsignedShort(1012531700) * 665234613;
								} else if (opcode == 143) {
									isFlipped = true;
								} else if (opcode >= 150 && (check != 0 || (opcode < 155))) {
									if (check != 0) throw new IllegalStateException();
									// Opcodes 150 to 154 fill the same actions slots 0 to 4 as 30
									// to 34. The string is always read so the buffer stays in
									// step, then discarded when loader.membersOnly is false.
									actions[opcode - 150] = buffer.readCString(873419247);
									if (!loader.membersOnly) {
										actions[opcode - 150] = null;
									}
								} else if (opcode == 155) {
									if (check != 0) throw new IllegalStateException();
									// Opcode 155: four signed bytes in the order X, Y, Z, size.
									shadowX = buffer.readSignedByte(-692496764);
									shadowY = buffer.readSignedByte(-692496764);
									shadowZ = buffer.readSignedByte(-692496764);
									shadowSize = buffer.readSignedByte(-692496764);
								} else if (158 == opcode) {
									if (check != 0) throw new IllegalStateException();
									// Opcodes 158 and 159 set contourGround explicitly, so
									// applyDefaults leaves it alone.
									contourGround = 1;
								} else if (opcode == 159) contourGround = 0;
								else if (opcode == 160) {
									if (check != 0) throw new IllegalStateException();
									// Opcode 160: a count byte, then count unsigned shorts into
									// groupIds.
									int count = buffer.readUnsignedByte((byte) 88);
									groupIds = new int[count];
									for (int index = 0; index < count; index++) {
										groupIds[index] = buffer.readUnsignedShort(-1727273315);
									}
								} else if (opcode == 162) {
									// Opcode 162 has no payload.
									if (check != 0) throw new IllegalStateException();
								} else if (163 == opcode) {
									if (check != 0) return;
									// Opcodes 163, 165, 168 and 180 each read one unsigned byte
									// stored scaled; opcode 164 reads two shorts, fogStart then
									// fogEnd.
									thickness = buffer.readUnsignedByte((byte) 84) * -1553683779;
								} else if (164 == opcode) {
									if (check != 0) throw new IllegalStateException();
									fogStart = buffer.readUnsignedShort(-512676191) * 1640833547;
									fogEnd = buffer.readUnsignedShort(726113718) * 1081510403;
								} else if (165 == opcode) {
									outlineWidth = buffer.readUnsignedByte((byte) 44) * 234113791;
								} else if (168 == opcode) {
									lightCount = buffer.readUnsignedByte((byte) 86) * 1409047847;
								} else if (opcode == 169) {
									occludes = false;
								} else if (opcode >= 170 && opcode < 176) {
									// Opcodes 170 to 175 map to slots 0 to 5. The first of them
									// creates the array with all -1, so a slot whose opcode never
									// appears reads as -1.
									if (transformIndices == null) {
										if (check != 0) return;
										transformIndices = new int[numSlots];
										Arrays.fill(transformIndices, -1);
									}
									int value = buffer.readUnsignedShort(1472812188);
									// 65535 stands for no index and is stored as -1.
									if (65535 == value) {
										value = -1;
									}
									transformIndices[opcode - 170] = value;
								} else if (178 == opcode) {
									// Opcode 178 reads nothing.
									return;
								} else if (179 == opcode) {
									if (check != 0) return;
									// Opcode 179: six unsigned smart values, always in the same
									// field order, into a new ChildLink that replaces any earlier
									// one.
									sequenceInfo = new ChildLink();
									sequenceInfo.first = buffer.readSmartUnsigned((byte) 104);
									sequenceInfo.second = buffer.readSmartUnsigned((byte) 83);
									sequenceInfo.third = buffer.readSmartUnsigned((byte) 118);
									sequenceInfo.fourth = buffer.readSmartUnsigned((byte) 19);
									sequenceInfo.fifth = buffer.readSmartUnsigned((byte) 70);
									sequenceInfo.sixth = buffer.readSmartUnsigned((byte) 107);
								} else if (opcode == 180) {
									minimapSize = (buffer.readUnsignedByte((byte) 94) & 255) * -689984793;
								} else if (opcode == 181) {
									// Opcode 181: an unsigned short cast to short, then an
									// unsigned byte cast to byte, so a byte above 127 is stored
									// negative.
									minimapIcon = (short) buffer.readUnsignedShort(1161497664);
									minimapScale = (byte) buffer.readUnsignedByte((byte) 35);
								} else if (opcode == 249) {
									if (check != 0) throw new IllegalStateException();
									// Opcode 249: a count byte, then count records of a type byte,
									// a 24-bit key, and a C string when the type is 1 or a 4-byte
									// int for any other type. The table is created only on the
									// first 249, sized through MathUtils.nextPowerOfTwo from that
									// count, and later records go into the same table.
									int count = buffer.readUnsignedByte((byte) 94);
									if (null == params) {
										if (check != 0) throw new IllegalStateException();
										int capacity = MathUtils.nextPowerOfTwo(count, -726795200);
										params = new ListenerList(capacity);
									}
									for (int index = 0; index < count; index++) {
										if (check != 0) return;
										boolean isString = buffer.readUnsignedByte((byte) 18) == 1;
										int key = buffer.readMedium((short) -12649);
										AbstractBuffer param;
										if (isString) {
											if (check != 0) return;
											param = new CacheEntry(buffer.readCString(188818425));
										} else param = new IntNode(buffer.readIntBEu(-293831261));
										params.put(param, key);
									}
								}
								return;
							}
							if (check != 0) throw new IllegalStateException();
						}
						// Opcodes 135 and 136 consume one byte and one short and keep neither.
						buffer.readUnsignedByte((byte) 76);
						buffer.readUnsignedShort(-224236519);
						return;
					}
				}
				// Variant block for 106 and 118: a varbit short, a varp short, a fallback short
				// for 118 only, then a count byte and count + 1 shorts. Each 65535 becomes -1, or
				// -1 times the multiplier for the two scaled keys.
				varbitIndex = buffer.readUnsignedShort(1924551585) * 527181913;
				if (65535 == -712990743 * varbitIndex) {
					varbitIndex = -527181913;
				}
				varpIndex = buffer.readUnsignedShort(616241382) * -740536151;
				if (65535 == varpIndex * -320515175) {
					if (check != 0) return;
					varpIndex = 740536151;
				}
				int fallback = -1;
				if (118 == opcode) {
					fallback = buffer.readUnsignedShort(333746966);
					if (fallback == 65535) {
						if (check != 0) throw new IllegalStateException();
						fallback = -1;
					}
				}
				int count = buffer.readUnsignedByte((byte) 10);
				// Length count + 2: indices 0 to count hold the read ids and the last index holds
				// the fallback. With count 2, the array has 4 entries: three ids and the fallback
				// at index 3.
				multiLocIds = new int[2 + count];
				// Inclusive bound, so count + 1 ids are read.
				for (int index = 0; index <= count; index++) {
					if (check != 0) throw new IllegalStateException();
					multiLocIds[index] = buffer.readUnsignedShort(1350744974);
					if (65535 == multiLocIds[index]) {
						if (check != 0) return;
						multiLocIds[index] = -1;
					}
				}
				// For opcode 106 the fallback stays -1, so a slot outside the table resolves to
				// null.
				multiLocIds[1 + count] = fallback;
			}
		} catch (RuntimeException ex) {
			// Any runtime failure, such as an actions array that was never created or opcode 121
			// before opcode 1, is rethrown through ErrorWrapper.wrapError tagged with this
			// method's marker.
			throw ErrorWrapper.wrapError(ex, "xm.b(" + ')');
		}
	}

	/**
	 * Fills in what the stream left unset, once decoding is done. Both steps act only when check
	 * is above 8. Otherwise a null modelIds throws IllegalStateException, wrapped below, and a -1
	 * contourGround stays as it is.
	 */
	void applyDefaults(byte check) {
		try {
			if (modelIds == null) {
				if (check <= 8) throw new IllegalStateException();
				modelIds = new int[0];
			}
			if (-1 == contourGround) {
				if (check <= 8) return;
				// Reads loader.gameType, so loader must already be set.
				if (loader.gameType == VariantType.PRIMARY) {
					contourGround = 1;
				} else contourGround = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.d(" + ')');
		}
	}

	/**
	 * Sets the value every opcode may later override. Scaled fields that must start at -1 hold -1
	 * times their multiplier. For example, rotation = -1 × 2062510325, so without opcode 127 the
	 * animated builders select no default entry.
	 */
	LocDefinition() {
		try {
			// The four-letter string "null", not a null reference.
			name = "null";
			widthSize = 619962765;
			rotation = -2062510325;
			shadowSize = 0;
			translucency = 1533649611;
			solid = true;
			lightScale = -366488131;
			// offsetX and offsetZ start at the values opcodes 97 and 98 store for a read of 128,
			// wrapped to 32 bits.
			offsetX = 504761472;
			offsetZ = -195042944;
			rotated = false;
			isFlipped = false;
			isStatic = false;
			ambientBoost = 0;
			ambientDistance = 0;
			multiValueIndex = null;
			multiDefault = null;
			// lightDistance, translucency, lightScale, modelAlpha, yaw and thickness likewise
			// start at -1 times their opcode multipliers.
			lightDistance = 1429493947;
			spotAngle = -162111840;
			// varbitIndex and varpIndex start at -1 × 527181913 and -1 × -740536151, the values
			// the variant block stores for 65535, so a definition with no variant opcodes selects
			// nothing.
			varbitIndex = -527181913;
			varpIndex = 740536151;
			castsShadows = true;
			clipped = true;
			clickable = true;
			shadowBias = 0;
			lightOffsetY = 0;
			contrast = -96;
			ambient = -16;
			minimapIcon = -1;
			minimapScale = 0;
			tint = 0;
			// The four size fields start at -1 times their opcode 134 multipliers, matching what
			// that opcode stores for 65535.
			sizeX = -1184479435;
			sizeY = -2118855765;
			sizeZ = -1551724691;
			sizeW = 1401458539;
			animationFrame = 0;
			lightCount = 0;
			ambientSmoothing = 62800851;
			modelAlpha = -283873459;
			// KeyTable.NONE until opcode 125 replaces it.
			mapIcon = KeyTable.NONE;
			yaw = -665234613;
			// -1 marks contourGround as unset for applyDefaults.
			contourGround = -1;
			thickness = 1553683779;
			fogStart = -853406976;
			fogEnd = 1988756224;
			outlineWidth = 0;
			occludes = true;
			minimapSize = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.<init>(" + ')');
		}
	}

	/**
	 * True only when every modelIds entry is loaded as child 0 in loader.dataIndex. A null
	 * modelIds counts as ready, an empty one gives true, and the loop checks every id instead of
	 * stopping at the first miss. A check at or below -1862974591 makes it throw instead.
	 */
	public final boolean isReady(int check) {
		try {
			if (null == modelIds) {
				if (check <= -1862974591) throw new IllegalStateException();
				return true;
			}
			boolean ready = true;
			int[] ids = modelIds;

			for (int index = 0; index < ids.length; ++index) {
				if (check <= -1862974591) throw new IllegalStateException();
				int id = ids[index];
				if (!loader.dataIndex.isChildLoaded(id, 0, 1697886265)) {
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.g(" + ')');
		}
	}

	/**
	 * Picks the definition that replaces this one in the current state. The slot comes from the
	 * varbit score when that key is set, and otherwise from the varp score. Slots 0 to
	 * multiLocIds.length - 2 select their own entry; any other slot, including -1 when the key or
	 * lookup is absent, goes to the last entry. An id of -1 yields null. multiLocIds must be
	 * non-null; the builders check before calling.
	 */
	public final LocDefinition resolveVariant(RecordSource archives, ScoreFunction scores, byte check) {
		try {
			int slot = -1;
			// The scaled key is multiplied by its read-side constant and compared with -1, the
			// unset marker, before it is used as an archive index.
			if (-712990743 * varbitIndex != -1) {
				PacketFactory factory = archives.getEntry(-712990743 * varbitIndex, 2115931730);
				if (null != factory) {
					if (check != 0) throw new IllegalStateException();
					slot = scores.scoreWith(factory, 1517175129);
				}
			} else if (-1 != varpIndex * -320515175) {
				StringLookup lookup = archives.getTypedEntry(RecordKind.kindMu, varpIndex * -320515175, 620770988);
				if (null != lookup) {
					if (check != 0) throw new IllegalStateException();
					slot = scores.scoreBy(lookup, (byte) 54);
				}
			}
			// Example: with count 2 the table has 4 entries. Slot 1 loads entry 1, while slot 3 or
			// slot 7 goes to the fallback at index 3.
			if (slot >= 0) {
				if (slot < multiLocIds.length - 1) {
					// A -1 at an in-range slot returns null immediately, without trying the
					// fallback.
					if (-1 == multiLocIds[slot]) {
						return null;
					}
					return loader.loadModel(multiLocIds[slot], 1595489328);
				}
				if (check != 0) throw new IllegalStateException();
			}
			// Slots outside the table, and a slot of -1, all resolve through this last entry.
			int fallback = multiLocIds[multiLocIds.length - 1];
			if (-1 != fallback) {
				return loader.loadModel(fallback, 1544952605);
			}
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.o(" + ')');
		}
	}

	/**
	 * Answers whether resolveVariant would find a definition, without loading one. A null table
	 * gives true. An in-range slot decides by its own entry, and anything else by whether the
	 * fallback is -1. A check of 65535 makes it throw on the reached paths.
	 */
	public boolean hasVariant(RecordSource archives, ScoreFunction scores, int check) {
		try {
			if (multiLocIds == null) {
				return true;
			}
			int slot = -1;
			if (-712990743 * varbitIndex != -1) {
				PacketFactory factory = archives.getEntry(varbitIndex * -712990743, 2115931730);
				if (null != factory) {
					slot = scores.scoreWith(factory, 1269982699);
				}
			} else if (-1 != varpIndex * -320515175) {
				StringLookup lookup = archives.getTypedEntry(RecordKind.kindMu, varpIndex * -320515175, 620770988);
				if (null != lookup) {
					if (check == 65535) throw new IllegalStateException();
					slot = scores.scoreBy(lookup, (byte) -104);
				}
			}

			// Same slot rule as resolveVariant, so the two must change together.
			if (slot >= 0) {
				if (check == 65535) throw new IllegalStateException();
				if (slot < multiLocIds.length - 1) {
					if (multiLocIds[slot] == -1) {
						return false;
					}
					return true;
				}
				if (check == 65535) throw new IllegalStateException();
			}

			int fallback = multiLocIds[multiLocIds.length - 1];
			if (-1 != fallback) {
				if (check == 65535) throw new IllegalStateException();
				return true;
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.r(" + ')');
		}
	}

	/**
	 * Without variants, false only when sizeX, sizeZ and sizeW all read back as -1, and true
	 * otherwise. With variants, this definition's own sizes are ignored: each non -1 entry is
	 * loaded through loader.loadModel, and the result is true at the first one with any of the
	 * three set. sizeY is never consulted. A check of 1987901369 or above throws.
	 */
	public boolean hasSelectableModels(int check) {
		try {
			if (multiLocIds == null) {
				if (check >= 1987901369) throw new IllegalStateException();
				if (sizeX * -1052578589 == -1 && -1 == sizeZ * 277949851) {
					if (check >= 1987901369) throw new IllegalStateException();
					if (-1 == -2107123011 * sizeW) {
						return false;
					}
					if (check >= 1987901369) throw new IllegalStateException();
				}
				return true;
			}
			// Entries are loaded in table order and loading stops at the first match; the fallback
			// is included because it is the last element.
			for (int index = 0; index < multiLocIds.length; ++index) {
				if (check >= 1987901369) throw new IllegalStateException();
				if (-1 != multiLocIds[index]) {
					if (check >= 1987901369) throw new IllegalStateException();
					LocDefinition variant = loader.loadModel(multiLocIds[index], 1682460191);
					if (-1 != -1052578589 * variant.sizeX || -1 != variant.sizeZ * 277949851 || -1 != variant.sizeW * -2107123011) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.h(" + ')');
		}
	}

	/**
	 * Returns the index opcodes 170 to 175 stored for slot 0 to 5, or -1 for a slot whose opcode
	 * never appeared. When none of those opcodes appeared, the null check gives -1 as long as
	 * check is above 8. A slot outside 0 to 5 throws and is wrapped.
	 */
	public int getTransformIndex(int slot, byte check) {
		try {
			if (null == transformIndices) {
				if (check <= 8) throw new IllegalStateException();
				return -1;
			}
			return transformIndices[slot];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.p(" + ')');
		}
	}

	/**
	 * Reads opcode bytes until the terminator 0, which is consumed, and passes each non-zero byte
	 * to decodeOpcode with check 0. A stream holding only the byte 0 leaves every field at its
	 * constructor value.
	 */
	void decodeAll(PacketBuffer buffer, byte check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 34);
				if (0 == opcode) {
					return;
				}
				decodeOpcode(buffer, opcode, (byte) 0);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.m(" + ')');
		}
	}

	/**
	 * Same loop as decodeAll, without its own wrapper; decodeOpcode's wrapped exception propagates
	 * unchanged.
	 */
	void decodeLoop(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 97);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buffer, opcode, (byte) 0);
		}
	}

	/**
	 * Returns the string stored for key, or fallback when no parameters were decoded or the key is
	 * missing. The entry is cast to CacheEntry, so key is expected to name a string record from
	 * opcode 249.
	 */
	public String getParamString(int key, String fallback) {
		if (null == params) {
			return fallback;
		}
		CacheEntry entry = (CacheEntry) params.get(key);
		if (null == entry) {
			return fallback;
		}
		return (String) entry.value;
	}

	/**
	 * Same lookup and fallback rule as getParamString.
	 */
	public String getParamStringAlt(int key, String fallback) {
		if (null == params) {
			return fallback;
		}
		CacheEntry entry = (CacheEntry) params.get(key);
		if (null == entry) {
			return fallback;
		}
		return (String) entry.value;
	}

	/**
	 * Same string lookup with ErrorWrapper wrapping. For a missing key, check 341549969 makes it
	 * throw instead of returning fallback.
	 */
	public String getParamStringChecked(int key, String fallback, int check) {
		try {
			if (null == params) {
				return fallback;
			}
			CacheEntry entry = (CacheEntry) params.get(key);
			if (null == entry) {
				if (check == 341549969) {
					throw new IllegalStateException();
				}
				return fallback;
			}
			return (String) entry.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.w(" + ')');
		}
	}

	/**
	 * Decodes one opcode payload with the same byte layout as decodeOpcode, minus the check
	 * guards. All three opcode decoders must read the same bytes, in the same order, for every
	 * opcode, or a stream decoded by one would be misread by another.
	 */
	void decodeOpcodeFast(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte((byte) 78);
			modelIds = new int[count];
			for (int index = 0; index < count; index++) modelIds[index] = buffer.readNullableSmart(-1179380518);
		} else if (2 == opcode) name = buffer.readCString(-484759096);
		else if (opcode == 12) widthSize = buffer.readUnsignedByte((byte) 96) * 619962765;
		else if (opcode >= 30 && opcode < 35) actions[opcode - 30] = buffer.readCString(2027652808);
		else if (opcode == 40) {
			int count = buffer.readUnsignedByte((byte) 24);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) buffer.readUnsignedShort(1308722743);
				recolorTo[index] = (short) buffer.readUnsignedShort(834784073);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 67);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) buffer.readUnsignedShort(-92532322);
				retextureTo[index] = (short) buffer.readUnsignedShort(864144680);
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte((byte) 84);
			recolorIndices = new byte[count];
			for (int index = 0; index < count; index++) recolorIndices[index] = buffer.readSignedByte(-692496764);
		} else if (44 == opcode) {
			int mask = buffer.readUnsignedShort(-327762443);
			int bits = 0;
			for (int rest = mask; rest > 0; rest >>= 1) bits++;
			groupIndex = new byte[bits];
			byte next = 0;
			for (int bit = 0; bit < bits; bit++) {
				if ((mask & 1 << bit) > 0) {
					groupIndex[bit] = next;
					next++;
				} else groupIndex[bit] = -1;
			}
		} else if (45 == opcode) {
			int mask = buffer.readUnsignedShort(1614743819);
			int bits = 0;
			for (int rest = mask; rest > 0; rest >>= 1) bits++;
			overlayIndex = new byte[bits];
			byte next = 0;
			for (int bit = 0; bit < bits; bit++) {
				if ((mask & 1 << bit) > 0) {
					overlayIndex[bit] = next;
					next++;
				} else overlayIndex[bit] = -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) 27);
			defaultModelIds = new int[count];
			for (int index = 0; index < count; index++) defaultModelIds[index] = buffer.readNullableSmart(-1520505194);
		} else if (opcode == 93) solid = false;
		else if (opcode == 95) lightScale = buffer.readUnsignedShort(-602945186) * 366488131;
		else if (97 == opcode) offsetX = buffer.readUnsignedShort(-1428926579) * 104606745;
		else if (opcode == 98) offsetZ = buffer.readUnsignedShort(1872934922) * 2112405443;
		else if (99 == opcode) rotated = true;
		else if (opcode == 100) ambientBoost = buffer.readSignedByte(-692496764) * 1940913731;
		else if (101 == opcode) ambientDistance = buffer.readSignedByte(-692496764) * -952735479;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) 2);
			int bits = 0;
			for (int rest = mask; rest != 0; rest >>= 1) bits++;
			multiValueIndex = new int[bits];
			multiDefault = new short[bits];
			for (int bit = 0; bit < bits; bit++) {
				if (0 == (mask & 1 << bit)) {
					multiValueIndex[bit] = -1;
					multiDefault[bit] = -1;
				} else {
					multiValueIndex[bit] = buffer.readNullableSmart(-1368107510);
					multiDefault[bit] = (short) buffer.readSmartMinus((byte) 80);
				}
			}
		} else if (103 == opcode) spotAngle = buffer.readUnsignedShort(1549457470) * -139283723;
		else if (106 != opcode && 118 != opcode) {
			if (opcode == 107) castsShadows = false;
			else if (opcode == 109) clipped = false;
			else if (opcode == 111) clickable = false;
			else if (opcode == 113) {
				shadowBias = (short) buffer.readUnsignedShort(-913033992);
				lightOffsetY = (short) buffer.readUnsignedShort(-685618047);
			} else if (114 == opcode) {
				contrast = buffer.readSignedByte(-692496764);
				ambient = buffer.readSignedByte(-692496764);
			} else if (opcode == 119) tint = buffer.readSignedByte(-692496764);
			else if (opcode == 121) {
				// Same precondition as in decodeOpcode: opcode 1 must already have set modelIds,
				// and each slot byte must be below its length.
				modelOffsets = new int[modelIds.length][];
				int count = buffer.readUnsignedByte((byte) 107);
				for (int index = 0; index < count; index++) {
					int slot = buffer.readUnsignedByte((byte) 60);
					int[] offset = modelOffsets[slot] = new int[3];
					offset[0] = buffer.readSignedByte(-692496764);
					offset[1] = buffer.readSignedByte(-692496764);
					offset[2] = buffer.readSignedByte(-692496764);
				}
			} else if (123 == opcode) {
				modelAlpha = buffer.readUnsignedShort(-1866818760) * 283873459;
			} else if (125 == opcode)
				mapIcon = (KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readSignedByte(-692496764), (byte) -110);
			else if (opcode == 127) {
				rotation = buffer.readUnsignedShort(-963237950) * 2062510325;
			} else if (128 == opcode) {
				IndexedSlot.findByKey(ExpiringCache.allModes((byte) -28), buffer.readUnsignedByte((byte) 93), (byte) -93);
			} else if (134 == opcode) {
				sizeX = buffer.readUnsignedShort(-1372395029) * 1184479435;
				if (sizeX * -1052578589 == 65535) {
					sizeX = -1184479435;
				}
				sizeY = buffer.readUnsignedShort(887567442) * 2118855765;
				if (65535 == sizeY * 1796239613) {
					sizeY = -2118855765;
				}
				sizeZ = buffer.readUnsignedShort(-202842630) * 1551724691;
				if (277949851 * sizeZ == 65535) {
					sizeZ = -1551724691;
				}
				sizeW = buffer.readUnsignedShort(667748454) * -1401458539;
				if (65535 == sizeW * -2107123011) {
					sizeW = 1401458539;
				}
				animationFrame = buffer.readUnsignedByte((byte) 38) * 1144289605;
			} else if (135 == opcode || opcode == 136) {
				buffer.readUnsignedByte((byte) 100);
				buffer.readUnsignedShort(1276985295);
			} else if (opcode == 137) {
				translucency = buffer.readUnsignedShort(-155976671) * -1533649611;
			} else if (138 == opcode) {
				lightDistance = buffer.readNullableSmart(-976236816) * -1429493947;
			} else if (140 == opcode) {
				ambientSmoothing = buffer.readUnsignedByte((byte) 43) * 657123629;
			} else if (opcode == 141) {
				isStatic = true;
			} else if (opcode == 142) {
				yaw = buffer.readUnsignedShort(-1087931804) * 665234613;
			} else if (opcode == 143) {
				isFlipped = true;
			} else if (opcode >= 150 && opcode < 155) {
				// The C string is read even when it is then cleared for a loader without
				// membersOnly.
				actions[opcode - 150] = buffer.readCString(438307846);
				if (!loader.membersOnly) {
					actions[opcode - 150] = null;
				}
			} else if (opcode == 155) {
				shadowX = buffer.readSignedByte(-692496764);
				shadowY = buffer.readSignedByte(-692496764);
				shadowZ = buffer.readSignedByte(-692496764);
				shadowSize = buffer.readSignedByte(-692496764);
			} else if (158 == opcode) contourGround = 1;
			else if (opcode == 159) contourGround = 0;
			else if (opcode == 160) {
				int count = buffer.readUnsignedByte((byte) 9);
				groupIds = new int[count];
				for (int index = 0; index < count; index++) groupIds[index] = buffer.readUnsignedShort(487243548);
			} else if (opcode != 162) {
				if (163 == opcode) {
					thickness = buffer.readUnsignedByte((byte) 76) * -1553683779;
				} else if (164 == opcode) {
					fogStart = buffer.readUnsignedShort(320836438) * 1640833547;
					fogEnd = buffer.readUnsignedShort(-1599490311) * 1081510403;
				} else if (165 == opcode) {
					outlineWidth = buffer.readUnsignedByte((byte) 48) * 234113791;
				} else if (168 == opcode) {
					lightCount = buffer.readUnsignedByte((byte) 49) * 1409047847;
				} else if (opcode == 169) {
					occludes = false;
				} else if (opcode >= 170 && opcode < 176) {
					// Created full of -1 on the first opcode from 170 to 175, so the slots those
					// opcodes never touch report -1.
					if (transformIndices == null) {
						transformIndices = new int[numSlots];
						Arrays.fill(transformIndices, -1);
					}
					int value = buffer.readUnsignedShort(-1946840077);
					if (65535 == value) {
						value = -1;
					}
					transformIndices[opcode - 170] = value;
				} else if (178 != opcode) {
					if (179 == opcode) {
						sequenceInfo = new ChildLink();
						sequenceInfo.first = buffer.readSmartUnsigned((byte) 55);
						sequenceInfo.second = buffer.readSmartUnsigned((byte) 82);
						sequenceInfo.third = buffer.readSmartUnsigned((byte) 66);
						sequenceInfo.fourth = buffer.readSmartUnsigned((byte) 90);
						sequenceInfo.fifth = buffer.readSmartUnsigned((byte) 48);
						sequenceInfo.sixth = buffer.readSmartUnsigned((byte) 100);
					} else if (opcode == 180) {
						minimapSize = (buffer.readUnsignedByte((byte) 73) & 255) * -689984793;
					} else if (opcode == 181) {
						minimapIcon = (short) buffer.readUnsignedShort(1804056307);
						minimapScale = (byte) buffer.readUnsignedByte((byte) 31);
					} else if (opcode == 249) {
						int count = buffer.readUnsignedByte((byte) 28);
						// The table is sized only from the first 249 record's count; later records
						// are added to it.
						if (null == params) {
							int capacity = MathUtils.nextPowerOfTwo(count, -1687554065);
							params = new ListenerList(capacity);
						}
						for (int index = 0; index < count; index++) {
							boolean isString = buffer.readUnsignedByte((byte) 110) == 1;
							int key = buffer.readMedium((short) -25546);
							AbstractBuffer param;
							if (isString) param = new CacheEntry(buffer.readCString(1714978162));
							else param = new IntNode(buffer.readIntBEu(-1708729145));
							params.put(param, key);
						}
					}
				}
			}
		} else {
			varbitIndex = buffer.readUnsignedShort(-829881264) * 527181913;
			if (65535 == -712990743 * varbitIndex) {
				varbitIndex = -527181913;
			}
			varpIndex = buffer.readUnsignedShort(303241272) * -740536151;
			if (65535 == varpIndex * -320515175) {
				varpIndex = 740536151;
			}
			int fallback = -1;
			if (118 == opcode) {
				fallback = buffer.readUnsignedShort(-1812217934);
				if (fallback == 65535) {
					fallback = -1;
				}
			}
			int count = buffer.readUnsignedByte((byte) 10);
			multiLocIds = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiLocIds[index] = buffer.readUnsignedShort(-767921744);
				if (65535 == multiLocIds[index]) {
					multiLocIds[index] = -1;
				}
			}
			multiLocIds[1 + count] = fallback;
		}
	}

	/**
	 * Third opcode decoder, identical in byte layout to decodeOpcodeFast and free of check guards.
	 * A change to the stream format must be made in all three decoders.
	 */
	void decodeOpcodeDirect(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte((byte) 94);
			modelIds = new int[count];
			for (int index = 0; index < count; index++) modelIds[index] = buffer.readNullableSmart(-1187845873);
		} else if (2 == opcode) name = buffer.readCString(1988602465);
		else if (opcode == 12) widthSize = buffer.readUnsignedByte((byte) 127) * 619962765;
		else if (opcode >= 30 && opcode < 35) actions[opcode - 30] = buffer.readCString(1401269443);
		else if (opcode == 40) {
			int count = buffer.readUnsignedByte((byte) 76);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) buffer.readUnsignedShort(-608406714);
				recolorTo[index] = (short) buffer.readUnsignedShort(-845635472);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 85);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) buffer.readUnsignedShort(-1891659470);
				retextureTo[index] = (short) buffer.readUnsignedShort(1122729102);
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte((byte) 74);
			recolorIndices = new byte[count];
			for (int index = 0; index < count; index++) recolorIndices[index] = buffer.readSignedByte(-692496764);
		} else if (44 == opcode) {
			int mask = buffer.readUnsignedShort(1398461045);
			int bits = 0;
			for (int rest = mask; rest > 0; rest >>= 1) bits++;
			groupIndex = new byte[bits];
			byte next = 0;
			for (int bit = 0; bit < bits; bit++) {
				if ((mask & 1 << bit) > 0) {
					groupIndex[bit] = next;
					next++;
				} else groupIndex[bit] = -1;
			}
		} else if (45 == opcode) {
			int mask = buffer.readUnsignedShort(468098738);
			int bits = 0;
			for (int rest = mask; rest > 0; rest >>= 1) bits++;
			overlayIndex = new byte[bits];
			byte next = 0;
			for (int bit = 0; bit < bits; bit++) {
				if ((mask & 1 << bit) > 0) {
					overlayIndex[bit] = next;
					next++;
				} else overlayIndex[bit] = -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) 29);
			defaultModelIds = new int[count];
			for (int index = 0; index < count; index++) defaultModelIds[index] = buffer.readNullableSmart(-1541732007);
		} else if (opcode == 93) solid = false;
		else if (opcode == 95) lightScale = buffer.readUnsignedShort(-2063700545) * 366488131;
		else if (97 == opcode) offsetX = buffer.readUnsignedShort(-623288293) * 104606745;
		else if (opcode == 98) offsetZ = buffer.readUnsignedShort(-649561660) * 2112405443;
		else if (99 == opcode) rotated = true;
		else if (opcode == 100) ambientBoost = buffer.readSignedByte(-692496764) * 1940913731;
		else if (101 == opcode) ambientDistance = buffer.readSignedByte(-692496764) * -952735479;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) 20);
			int bits = 0;
			for (int rest = mask; rest != 0; rest >>= 1) bits++;
			multiValueIndex = new int[bits];
			multiDefault = new short[bits];
			for (int bit = 0; bit < bits; bit++) {
				if (0 == (mask & 1 << bit)) {
					multiValueIndex[bit] = -1;
					multiDefault[bit] = -1;
				} else {
					multiValueIndex[bit] = buffer.readNullableSmart(-915891395);
					multiDefault[bit] = (short) buffer.readSmartMinus((byte) 108);
				}
			}
		} else if (103 == opcode) spotAngle = buffer.readUnsignedShort(-1409022861) * -139283723;
		else if (106 != opcode && 118 != opcode) {
			if (opcode == 107) castsShadows = false;
			else if (opcode == 109) clipped = false;
			else if (opcode == 111) clickable = false;
			else if (opcode == 113) {
				shadowBias = (short) buffer.readUnsignedShort(-127186813);
				lightOffsetY = (short) buffer.readUnsignedShort(763305889);
			} else if (114 == opcode) {
				contrast = buffer.readSignedByte(-692496764);
				ambient = buffer.readSignedByte(-692496764);
			} else if (opcode == 119) tint = buffer.readSignedByte(-692496764);
			else if (opcode == 121) {
				// Opcode 121 assumes modelIds was set by an earlier opcode 1.
				modelOffsets = new int[modelIds.length][];
				int count = buffer.readUnsignedByte((byte) 45);
				for (int index = 0; index < count; index++) {
					int slot = buffer.readUnsignedByte((byte) 40);
					int[] offset = modelOffsets[slot] = new int[3];
					offset[0] = buffer.readSignedByte(-692496764);
					offset[1] = buffer.readSignedByte(-692496764);
					offset[2] = buffer.readSignedByte(-692496764);
				}
			} else if (123 == opcode) {
				modelAlpha = buffer.readUnsignedShort(1038573226) * 283873459;
			} else if (125 == opcode)
				mapIcon = (KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readSignedByte(-692496764), (byte) -127);
			else if (opcode == 127) {
				rotation = buffer.readUnsignedShort(-729629650) * 2062510325;
			} else if (128 == opcode) {
				IndexedSlot.findByKey(ExpiringCache.allModes((byte) -16), buffer.readUnsignedByte((byte) 97), (byte) -83);
			} else if (134 == opcode) {
				sizeX = buffer.readUnsignedShort(-983070396) * 1184479435;
				if (sizeX * -1052578589 == 65535) {
					sizeX = -1184479435;
				}
				sizeY = buffer.readUnsignedShort(-985030709) * 2118855765;
				if (65535 == sizeY * 1796239613) {
					sizeY = -2118855765;
				}
				sizeZ = buffer.readUnsignedShort(-1979195814) * 1551724691;
				if (277949851 * sizeZ == 65535) {
					sizeZ = -1551724691;
				}
				sizeW = buffer.readUnsignedShort(91956327) * -1401458539;
				if (65535 == sizeW * -2107123011) {
					sizeW = 1401458539;
				}
				animationFrame = buffer.readUnsignedByte((byte) 71) * 1144289605;
			} else if (135 == opcode || opcode == 136) {
				buffer.readUnsignedByte((byte) 34);
				buffer.readUnsignedShort(-576351644);
			} else if (opcode == 137) {
				translucency = buffer.readUnsignedShort(-1719367094) * -1533649611;
			} else if (138 == opcode) {
				lightDistance = buffer.readNullableSmart(-1638809093) * -1429493947;
			} else if (140 == opcode) {
				ambientSmoothing = buffer.readUnsignedByte((byte) 117) * 657123629;
			} else if (opcode == 141) {
				isStatic = true;
			} else if (opcode == 142) {
				yaw = buffer.readUnsignedShort(1101581917) * 665234613;
			} else if (opcode == 143) {
				isFlipped = true;
			} else if (opcode >= 150 && opcode < 155) {
				// Opcodes 150 to 154 fill actions slots 0 to 4 and then clear them for a loader
				// without membersOnly.
				actions[opcode - 150] = buffer.readCString(170810496);
				if (!loader.membersOnly) {
					actions[opcode - 150] = null;
				}
			} else if (opcode == 155) {
				shadowX = buffer.readSignedByte(-692496764);
				shadowY = buffer.readSignedByte(-692496764);
				shadowZ = buffer.readSignedByte(-692496764);
				shadowSize = buffer.readSignedByte(-692496764);
			} else if (158 == opcode) contourGround = 1;
			else if (opcode == 159) contourGround = 0;
			else if (opcode == 160) {
				int count = buffer.readUnsignedByte((byte) 119);
				groupIds = new int[count];
				for (int index = 0; index < count; index++) groupIds[index] = buffer.readUnsignedShort(-675388251);
			} else if (opcode != 162) {
				if (163 == opcode) {
					thickness = buffer.readUnsignedByte((byte) 52) * -1553683779;
				} else if (164 == opcode) {
					fogStart = buffer.readUnsignedShort(-308554032) * 1640833547;
					fogEnd = buffer.readUnsignedShort(1777483551) * 1081510403;
				} else if (165 == opcode) {
					outlineWidth = buffer.readUnsignedByte((byte) 44) * 234113791;
				} else if (168 == opcode) {
					lightCount = buffer.readUnsignedByte((byte) 30) * 1409047847;
				} else if (opcode == 169) {
					occludes = false;
				} else if (opcode >= 170 && opcode < 176) {
					if (transformIndices == null) {
						transformIndices = new int[numSlots];
						Arrays.fill(transformIndices, -1);
					}
					int value = buffer.readUnsignedShort(-42757143);
					if (65535 == value) {
						value = -1;
					}
					transformIndices[opcode - 170] = value;
				} else if (178 != opcode) {
					if (179 == opcode) {
						sequenceInfo = new ChildLink();
						sequenceInfo.first = buffer.readSmartUnsigned((byte) 79);
						sequenceInfo.second = buffer.readSmartUnsigned((byte) 31);
						sequenceInfo.third = buffer.readSmartUnsigned((byte) 127);
						sequenceInfo.fourth = buffer.readSmartUnsigned((byte) 90);
						sequenceInfo.fifth = buffer.readSmartUnsigned((byte) 94);
						sequenceInfo.sixth = buffer.readSmartUnsigned((byte) 102);
					} else if (opcode == 180) {
						minimapSize = (buffer.readUnsignedByte((byte) 127) & 255) * -689984793;
					} else if (opcode == 181) {
						minimapIcon = (short) buffer.readUnsignedShort(1684737133);
						minimapScale = (byte) buffer.readUnsignedByte((byte) 9);
					} else if (opcode == 249) {
						int count = buffer.readUnsignedByte((byte) 101);
						if (null == params) {
							int capacity = MathUtils.nextPowerOfTwo(count, -656910947);
							params = new ListenerList(capacity);
						}
						for (int index = 0; index < count; index++) {
							boolean isString = buffer.readUnsignedByte((byte) 34) == 1;
							int key = buffer.readMedium((short) -5476);
							AbstractBuffer param;
							if (isString) param = new CacheEntry(buffer.readCString(1630097600));
							else param = new IntNode(buffer.readIntBEu(1165444923));
							params.put(param, key);
						}
					}
				}
			}
		} else {
			varbitIndex = buffer.readUnsignedShort(-575714234) * 527181913;
			if (65535 == -712990743 * varbitIndex) {
				varbitIndex = -527181913;
			}
			varpIndex = buffer.readUnsignedShort(-2068883620) * -740536151;
			if (65535 == varpIndex * -320515175) {
				varpIndex = 740536151;
			}
			int fallback = -1;
			if (118 == opcode) {
				fallback = buffer.readUnsignedShort(-86459862);
				if (fallback == 65535) {
					fallback = -1;
				}
			}
			int count = buffer.readUnsignedByte((byte) 65);
			multiLocIds = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiLocIds[index] = buffer.readUnsignedShort(-67726593);
				if (65535 == multiLocIds[index]) {
					multiLocIds[index] = -1;
				}
			}
			multiLocIds[1 + count] = fallback;
		}
	}

	/**
	 * Returns the int stored for key multiplied by 346095899, or fallback when params is null or
	 * lacks the key. On either fallback path, any check other than 695941197 throws. The cast
	 * expects key to name an int record.
	 */
	public int getVarOrDefault(int key, int fallback, int check) {
		try {
			if (null == params) {
				if (check != 695941197) {
					throw new IllegalStateException();
				}
				return fallback;
			}
			IntNode node = (IntNode) params.get(key);
			if (null == node) {
				if (check != 695941197) {
					throw new IllegalStateException();
				}
				return fallback;
			}
			// The stored int is multiplied by a constant on the way out, and the other int getters
			// use the same constant.
			return 346095899 * node.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.x(" + ')');
		}
	}

	/**
	 * Same int lookup as getVarOrDefault, without check or wrapping.
	 */
	public int getParamInt(int key, int fallback) {
		if (null == params) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return 346095899 * node.value;
	}

	/**
	 * Same int lookup and fallback rule as getParamInt.
	 */
	public int getParamIntAlt(int key, int fallback) {
		if (null == params) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return 346095899 * node.value;
	}

	/**
	 * applyDefaults without the check guard: a null modelIds always becomes an empty array, and a
	 * -1 contourGround is always resolved from loader.gameType.
	 */
	void applyDefaultsPlain() {
		if (modelIds == null) {
			modelIds = new int[0];
		}
		if (-1 == contourGround) {
			if (loader.gameType == VariantType.PRIMARY) {
				contourGround = 1;
			} else contourGround = 0;
		}
	}

	/**
	 * Builds the static model from defaultModelIds, or from override.vertexX when given, through
	 * loader.tinyCache. It uses no per-part offsets and fixed lighting arguments of 64 and 768. A
	 * variant table defers to the resolved definition's buildModelSimple. The result is null when
	 * no variant applies, no ids exist or any part is still loading. With a cursor, the frame is
	 * drawn on a copy.
	 */
	public final Model2 buildModelDirect(RenderSurface surface, int flags, RecordSource archives, ScoreFunction scores, Animator cursor, ModelData6 override) {
		// Variants skip everything below; the resolved definition's own fields drive its build.
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			return variant.buildModelSimple(surface, flags, archives, scores, cursor, override, 582209302);
		}
		// Neither source has ids, so there is nothing to build.
		if (defaultModelIds == null && (override == null || null == override.vertexX)) {
			return null;
		}
		// required gathers every capability bit the returned model must support: the caller's
		// flags plus the cursor's frame bits.
		int required = flags;
		if (null != cursor) {
			required = flags | cursor.getFrameBits((short) 17507);
		}
		// Cache key: modelSeed times a constant, ORed with surface.slotIndex times a constant
		// shifted left 16. Both are ints, so the OR happens in int and the result is sign-extended
		// to long before any override bits join.
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			// An override mixes its hash, times a long constant, into the key from bit 24 up, so
			// builds with different overrides are stored under their own keys.
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		// The cache is locked only around fetch and add; the build in between runs outside the
		// lock.
		synchronized (loader.tinyCache) {
			cached = (Model2) loader.tinyCache.fetch(key);
		}
		// Rebuild when nothing is cached or the cached model lacks a required bit. The old model's
		// bits are ORed in, so the replacement still serves earlier callers. Example: cached flags
		// 3 and required 5 give 3 & 5 = 1, which is not 5, so the build runs with required 7.
		if (null == cached || (cached.getFlags() & required) != required) {
			if (null != cached) {
				required |= cached.getFlags();
			}
			// The build flags add 16384 for recolours, 32768 for retextures and 0x80000 for a
			// shadow. Only required is stored on the model, so these extra bits never decide a
			// cache hit.
			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (0 != shadowSize) {
				buildFlags |= 0x80000;
			}
			int[] ids;
			// Override ids replace defaultModelIds entirely; the override's colour and texture
			// arrays are consulted separately below.
			if (null != override && override.vertexX != null) {
				ids = override.vertexX;
			} else ids = defaultModelIds;
			boolean missing = false;
			// Every id is checked under the dataIndex lock before any part is read, so an
			// incomplete definition returns null without partial work and can be retried later.
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					if (!loader.dataIndex.isChildLoaded(ids[index], 0, 506489879)) {
						missing = true;
					}
				}
			}
			// A missing part returns null without touching the cache.
			if (missing) {
				return null;
			}
			ModelData2[] parts = new ModelData2[ids.length];
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
				}
			}
			for (int index = 0; index < ids.length; ++index) {
				// Part data older than version 13 gets shiftCoordinates(2) before merging; a null
				// part is skipped.
				if (parts[index] != null && parts[index].version < 13) {
					parts[index].shiftCoordinates(2);
				}
			}
			ModelData2 merged;
			// A single part is used directly; several are merged through the ModelData2
			// constructor.
			if (1 == parts.length) {
				merged = parts[0];
			} else merged = new ModelData2(parts, parts.length);
			// lastCycle is passed in read-back form. 64 and 768 are the fixed lighting arguments
			// of the simple builders; the animated builders derive theirs from ambientBoost and
			// ambientDistance.
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64, 768);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					// For recolour i, the target is recolorPalette[recolorIndices[i] & 255] while
					// i is below recolorIndices.length. Otherwise it is colors[i], where colors is
					// the override's faceTypes when present and recolorTo otherwise. For example,
					// with three recolours and two indices, recolours 0 and 1 use the palette and
					// recolour 2 uses colors[2].
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else cached.recolor(recolorFrom[index], colors[index]);
				}
			}
			if (retextureFrom != null) {
				short[] textures;
				// The override's faceAlpha, when present, replaces retextureTo index for index; it
				// must be at least as long as retextureFrom.
				if (null != override && override.faceAlpha != null) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			// The shadow is applied after colours and textures, with the size byte read as 0 to
			// 255.
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			// The cached model keeps the full required set; the caller's narrower flags are set
			// only on what is returned.
			cached.setFlags(required);
			synchronized (loader.tinyCache) {
				loader.tinyCache.add(cached, key);
			}
		}
		// The cursor frame is drawn on a copy, so the cached model stays unposed for other
		// callers.
		if (cursor != null) {
			cached = cached.copy((byte) 1, required, true);
			cursor.drawFrame(cached, 0, (byte) 64);
		}
		// Without a cursor, the model returned here is the cached instance itself.
		cached.setFlags(flags);
		return cached;
	}

	/**
	 * Same steps and key as buildModelDirect on the same loader.tinyCache, so a model built by
	 * either serves both.
	 */
	public final Model2 buildModelCached(RenderSurface surface, int flags, RecordSource archives, ScoreFunction scores, Animator cursor, ModelData6 override) {
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			// Variants go through buildModelSimple, as in buildModelDirect.
			return variant.buildModelSimple(surface, flags, archives, scores, cursor, override, 589525682);
		}
		if (defaultModelIds == null && (override == null || null == override.vertexX)) {
			return null;
		}
		int required = flags;
		if (null != cursor) {
			required = flags | cursor.getFrameBits((short) 29411);
		}
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		synchronized (loader.tinyCache) {
			cached = (Model2) loader.tinyCache.fetch(key);
		}
		if (null == cached || (cached.getFlags() & required) != required) {
			if (null != cached) {
				required |= cached.getFlags();
			}
			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (0 != shadowSize) {
				buildFlags |= 0x80000;
			}
			int[] ids;
			if (null != override && override.vertexX != null) {
				ids = override.vertexX;
			} else ids = defaultModelIds;
			boolean missing = false;
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					if (!loader.dataIndex.isChildLoaded(ids[index], 0, 1455651854)) {
						missing = true;
					}
				}
			}
			if (missing) {
				// Returns before loading any part when one id is not ready yet.
				return null;
			}
			ModelData2[] parts = new ModelData2[ids.length];
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
				}
			}
			for (int index = 0; index < ids.length; ++index) {
				if (parts[index] != null && parts[index].version < 13) {
					parts[index].shiftCoordinates(2);
				}
			}
			ModelData2 merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else merged = new ModelData2(parts, parts.length);
			// Fixed lighting arguments of 64 and 768, as in the other simple builders.
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64, 768);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else cached.recolor(recolorFrom[index], colors[index]);
				}
			}
			if (retextureFrom != null) {
				short[] textures;
				if (null != override && override.faceAlpha != null) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}

				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			cached.setFlags(required);
			synchronized (loader.tinyCache) {
				loader.tinyCache.add(cached, key);
			}
		}
		if (cursor != null) {
			cached = cached.copy((byte) 1, required, true);
			cursor.drawFrame(cached, 0, (byte) 10);
		}
		cached.setFlags(flags);
		return cached;
	}

	public final boolean hasLoadedModels() {
		if (null == modelIds) {
			return true;
		}
		boolean ready = true;
		int[] ids = modelIds;

		for (int index = 0; index < ids.length; ++index) {
			int id = ids[index];
			if (!loader.dataIndex.isChildLoaded(id, 0, 1322618854)) {
				ready = false;
			}
		}

		return ready;
	}

	public final boolean areModelsLoaded() {
		if (null == modelIds) {
			return true;
		}
		boolean ready = true;
		int[] ids = modelIds;

		for (int index = 0; index < ids.length; ++index) {
			int id = ids[index];
			if (!loader.dataIndex.isChildLoaded(id, 0, 262421831)) {
				ready = false;
			}
		}

		return ready;
	}

	/**
	 * buildModelDirect's pipeline with exceptions wrapped by ErrorWrapper. Every simple builder
	 * calls it on a resolved variant, and it recurses again if that variant has its own table.
	 */
	public final Model2 buildModelSimple(RenderSurface surface, int flags, RecordSource archives, ScoreFunction scores, Animator cursor, ModelData6 override, int check) {
		try {
			if (null != multiLocIds) {
				LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
				if (null == variant) {
					return null;
				}
				return variant.buildModelSimple(surface, flags, archives, scores, cursor, override, -488992889);
			}
			if (defaultModelIds == null && (override == null || null == override.vertexX)) {
				return null;
			}
			int required = flags;
			if (null != cursor) {
				required = flags | cursor.getFrameBits((short) 22254);
			}
			long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
			if (null != override) {
				key |= override.hash * -2277757684469465135L << 24;
			}
			Model2 cached = null;
			synchronized (loader.tinyCache) {
				cached = (Model2) loader.tinyCache.fetch(key);
			}
			// A cache hit needs every required bit; a partial hit rebuilds with the union of old
			// and new bits.
			if (null == cached || (cached.getFlags() & required) != required) {
				if (null != cached) {
					required |= cached.getFlags();
				}
				int buildFlags = required;
				if (null != recolorFrom) {
					buildFlags = required | 16384;
				}
				if (null != retextureFrom) {
					buildFlags |= 32768;
				}
				if (0 != shadowSize) {
					buildFlags |= 0x80000;
				}
				int[] ids;
				if (null != override && override.vertexX != null) {
					ids = override.vertexX;
				} else {
					ids = defaultModelIds;
				}
				boolean missing = false;
				synchronized (loader.dataIndex) {
					for (int index = 0; index < ids.length; ++index) {
						if (!loader.dataIndex.isChildLoaded(ids[index], 0, 1314799070)) {
							missing = true;
						}
					}
				}
				if (missing) {
					return null;
				}
				ModelData2[] parts = new ModelData2[ids.length];
				synchronized (loader.dataIndex) {
					for (int index = 0; index < ids.length; ++index) {
						parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
					}
				}
				for (int index = 0; index < ids.length; ++index) {
					if (parts[index] != null && parts[index].version < 13) {
						parts[index].shiftCoordinates(2);
					}
				}
				ModelData2 merged;
				if (1 == parts.length) {
					merged = parts[0];
				} else {
					merged = new ModelData2(parts, parts.length);
				}
				cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64, 768);
				if (recolorFrom != null) {
					short[] colors;
					if (override != null && override.faceTypes != null) {
						colors = override.faceTypes;
					} else {
						colors = recolorTo;
					}
					for (int index = 0; index < recolorFrom.length; ++index) {
						if (recolorIndices != null && index < recolorIndices.length) {
							cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
						} else cached.recolor(recolorFrom[index], colors[index]);
					}
				}
				if (retextureFrom != null) {
					short[] textures;
					if (null != override && override.faceAlpha != null) {
						textures = override.faceAlpha;
					} else {
						textures = retextureTo;
					}
					for (int index = 0; index < retextureFrom.length; ++index) {
						cached.retexture(retextureFrom[index], textures[index]);
					}
				}
				if (0 != shadowSize) {
					cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
				}
				cached.setFlags(required);
				synchronized (loader.tinyCache) {
					loader.tinyCache.add(cached, key);
				}
			}
			if (cursor != null) {
				cached = cached.copy((byte) 1, required, true);
				cursor.drawFrame(cached, 0, (byte) 58);
			}
			cached.setFlags(flags);
			return cached;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.j(" + ')');
		}
	}

	/**
	 * Same int lookup and fallback rule as getParamInt.
	 */
	public int getParamIntDefault(int key, int fallback) {
		if (null == params) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return 346095899 * node.value;
	}

	/**
	 * Same opcode loop as decodeAll and decodeLoop, without wrapping; the terminating 0 is
	 * consumed.
	 */
	void decodeRemaining(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 82);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buffer, opcode, (byte) 0);
		}
	}

	/**
	 * resolveVariant without the check guards or wrapping; the same slot and fallback rule
	 * applies, and multiLocIds must be non-null.
	 */
	public final LocDefinition resolveVariantOrNull(RecordSource archives, ScoreFunction scores) {
		int slot = -1;
		if (-712990743 * varbitIndex != -1) {
			PacketFactory factory = archives.getEntry(-712990743 * varbitIndex, 2115931730);
			if (null != factory) {
				slot = scores.scoreWith(factory, 1926496670);
			}
		} else if (-1 != varpIndex * -320515175) {
			StringLookup lookup = archives.getTypedEntry(RecordKind.kindMu, varpIndex * -320515175, 620770988);
			if (null != lookup) {
				slot = scores.scoreBy(lookup, (byte) -86);
			}
		}

		// Combining both tests sends a slot of -1, or one past the ids, straight to the fallback.
		if (slot >= 0 && slot < multiLocIds.length - 1) {
			if (-1 == multiLocIds[slot]) {
				return null;
			} else {
				return loader.loadModel(multiLocIds[slot], 1729184894);
			}
		} else {
			int fallback = multiLocIds[multiLocIds.length - 1];
			if (-1 != fallback) {
				return loader.loadModel(fallback, 1410546664);
			} else {
				return null;
			}
		}
	}

	/**
	 * Recreates the shared ScriptConstants.renderer for mode and rebuilds world state around it.
	 * With a message, for a non-zero mode a temporary mode-0 surface shows it framed while the new
	 * renderer is created, and is disposed afterwards; mode 0 draws the message on the new
	 * renderer. Afterwards the screen-size setting records mode, the renderer gets capacity, depth
	 * and range, and the world recreates its tile grid.
	 */
	public static void connectToWorld(int mode, String message, boolean keepSetting, short check) {
		try {
			if (0 != mode) {
				// Stays null without a message, so the finally block disposes nothing.
				RenderSurface loadingSurface = null;
				if (message != null) {
					if (check >= 1000) {
						return;
					}
					// The temporary surface is always created for mode 0 with buffer argument 0,
					// whatever mode is requested.
					loadingSurface = RenderSurface.create(0, ModeValue.canvas, StateManager.cache, SpriteHolder.loader, ScriptOpcodes2.graphicsContext, 0, 1385769057);
					loadingSurface.setMode(1, 0);
					Viewport font = ScriptUtil2.loadArchive(MixerChannel.lastHandler, -1898749059 * StateCodes.p12Full, 0, 948328364);
					TextRenderer text = loadingSurface.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadFrames(Priority2.pendingTarget, StateCodes.p12Full * -1898749059, 0), true);
					DisplayManager.drawLetterbox(1967894182);
					SpriteLoader.drawFramedText(message, true, loadingSurface, text, font, (byte) 7);
				}
				try {
					try {
						// The buffer setting value, doubled, is passed as the new renderer's size
						// argument.
						ScriptConstants.renderer = RenderSurface.create(mode, ModeValue.canvas, StateManager.cache, SpriteHolder.loader, ScriptOpcodes2.graphicsContext, FrameScheduler.settings.bufferSetting.getValue(-1047677675) * 2, 1929539803);
						if (message != null) {
							loadingSurface.setMode(1, 0);
							Viewport font = ScriptUtil2.loadArchive(MixerChannel.lastHandler, -1898749059 * StateCodes.p12Full, 0, 1543187342);
							TextRenderer text = loadingSurface.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadFrames(Priority2.pendingTarget, StateCodes.p12Full * -1898749059, 0), true);
							DisplayManager.drawLetterbox(-1206675233);
							SpriteLoader.drawFramedText(message, true, loadingSurface, text, font, (byte) 38);
						}
						// Only renderers that report buffer support get one; the larger allocation
						// is chosen when the display count reads above 256.
						if (ScriptConstants.renderer.hasBufferSupport()) {
							boolean largeBuffer = true;
							try {
								// If reading the count throws, largeBuffer stays true and the
								// larger buffer is allocated.
								largeBuffer = DisplayStateHolder.instance.count * 509300479 > 256;
							} catch (Throwable ignored) {
							}
							CacheConfig buffer;
							if (largeBuffer) {
								buffer = ScriptConstants.renderer.allocateBuffer(146800640);
							} else {
								buffer = ScriptConstants.renderer.allocateBuffer(104857600);
							}
							ScriptConstants.renderer.setBuffer(buffer);
						}
					} catch (Throwable failure) {
						// On failure, modes 1 and 3 first post the LAVA or ICE event through
						// InterpolatedGrid. The stored renderer value is read before it is reset
						// to 0, and the call repeats with that stored value.
						switch (mode) {
							case 1:
								InterpolatedGrid.submitRequest(TileType.LAVA, 1791336302);
								break;
							case 3:
								InterpolatedGrid.submitRequest(TileType.ICE, 2146221560);
						}
						int fallbackMode = FrameScheduler.settings.screenSizeSettingAlt.getStateValue(726465907);
						FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSettingAlt, 0, (short) 376);
						connectToWorld(fallbackMode, message, keepSetting, (short) 609);
						return;
					}
				} finally {
					// This also runs after the retry call in the catch block returns, and dispose
					// errors are ignored so they cannot replace the outcome.
					if (null != loadingSurface) {
						try {
							loadingSurface.disposeAll(-1434054760);
						} catch (Throwable ignored) {
						}
					}
				}
			} else {
				if (check >= 1000) {
					throw new IllegalStateException();
				}

				// In mode 0 the message, if any, is drawn straight onto the new renderer with no
				// temporary surface.
				ScriptConstants.renderer = RenderSurface.create(0, ModeValue.canvas, StateManager.cache, SpriteHolder.loader, ScriptOpcodes2.graphicsContext, FrameScheduler.settings.bufferSetting.getValue(-101543774) * 2, -343424332);
				if (null != message) {
					ScriptConstants.renderer.setMode(1, 0);
					Viewport font = ScriptUtil2.loadArchive(MixerChannel.lastHandler, -1898749059 * StateCodes.p12Full, 0, -858960964);
					TextRenderer text = ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadFrames(Priority2.pendingTarget, StateCodes.p12Full * -1898749059, 0), true);
					DisplayManager.drawLetterbox(-1546484893);
					SpriteLoader.drawFramedText(message, true, ScriptConstants.renderer, text, font, (byte) 5);
				}
			}
			// applySetting receives !keepSetting either way; when keepSetting is true it runs
			// before mode is recorded, and otherwise after.
			if (keepSetting) {
				if (check >= 1000) {
					throw new IllegalStateException();
				}
				FrameScheduler.settings.applySetting(FrameScheduler.settings.screenSizeSettingAlt, !keepSetting, -192295071);
			}
			FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSettingAlt, mode, (short) 376);
			if (!keepSetting) {
				FrameScheduler.settings.applySetting(FrameScheduler.settings.screenSizeSettingAlt, !keepSetting, 499337847);
			}
			// Cached objects are released before the renderer is configured and the world is
			// reset.
			ObjectFactory.releaseCache(386262117);
			ScriptConstants.renderer.setCapacity(20000);
			ScriptConstants.renderer.setDepth(32);
			client.world.reset(1709193505);
			// The anti-alias stage is passed to MixerChannel only for an active renderer, as true
			// when the stage reads 1.
			if (ScriptConstants.renderer.isActive()) {
				MixerChannel.setFlagSynced(FrameScheduler.settings.antiAliasSetting.getStageFor(1641352655) == 1, 1601482934);
			}
			client.world.createTileGrid((byte) 41);
			client.world.getTileGridB(443844735).skipNextTransition(1338197955);
			// Leaves the client ready for the next frame: the window is marked clean, the surface
			// as changed, and Dispatcher.models is cleared.
			client.windowDirty = false;
			client.surfaceChanged = true;
			Dispatcher.models = null;
			ScriptConstants.renderer.setRange(0.0F, 1.0F);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.fe(" + ')');
		}
	}

	/**
	 * Returns 3 when SceneLoader.enabled is set and MathUtils.frame exists; otherwise 2 for a
	 * resizable client and 1 for a fixed one. A check of 499135371 or above throws on the
	 * resizable path.
	 */
	public static int getRenderMode(int check) {
		try {
			if (SceneLoader.enabled && null != MathUtils.frame) {
				return 3;
			} else {
				int renderMode;
				if (client.resizable) {
					if (check >= 499135371) {
						throw new IllegalStateException();
					}
					renderMode = 2;
				} else renderMode = 1;
				return renderMode;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.ft(" + ')');
		}
	}

	/**
	 * Chooses CurrentFont.renderer and CurrentMetrics.metrics from the RegionLoader tables, using
	 * level 0 to 2 as the row and zoomFactor as the column. Any other level, or a zoom that is not
	 * exactly 3, 4 or 6 and is below 8, leaves both unchanged. Example: level 1 at zoom 6.0 picks
	 * [1][2], and zoom 5.0 returns with no change.
	 */
	static void applyGraphicsQuality(int level, int check) {
		try {
			int row;
			if (level == 0) {
				row = 0;
			} else if (level == 1) {
				row = 1;
			} else {
				if (2 != level) return;
				row = 2;
			}
			int column;
			// Exact double comparisons: 3.0, 4.0 and 6.0 must match precisely, while any zoom from
			// 8.0 up maps to column 3.
			if (3.0 == RegionLoader.zoomFactor) {
				if (check == 8637868) return;
				column = 0;
			} else if (RegionLoader.zoomFactor == 4.0) {
				column = 1;
			} else if (RegionLoader.zoomFactor == 6.0) {
				if (check == 8637868) throw new IllegalStateException();
				column = 2;
			} else {
				if (!(RegionLoader.zoomFactor >= 8.0)) return;
				column = 3;
			}
			CurrentFont.renderer = RegionLoader.tileModels[row][column];
			CurrentMetrics.metrics = RegionLoader.tileTextures[row][column];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.ef(" + ')');
		}
	}

	/**
	 * Fetches the group-20 script object for the 64-bit key built from high and low, resets it,
	 * then stores value and extra in scaled form. Example: high 1 and low 5 give key 0x100000005.
	 * low is sign-extended when widened, so a negative low sets all upper 32 bits of the key.
	 */
	static void setSpotlight(int low, int high, int value, int extra, int flags) {
		try {
			ScriptObject entry = ObjectFactory.lookupCached(20, (long) high << 32 | low);
			entry.resetState(-2077990437);
			entry.value = -1823445497 * value;
			entry.extra = extra * -351990019;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.bl(" + ')');
		}
	}

	/**
	 * Same test as hasSelectableModels without its guards. Without variants, this definition's own
	 * sizeX, sizeZ or sizeW decide; with variants, only the loaded variants count.
	 */
	public boolean hasBounds() {
		if (multiLocIds == null) {
			return sizeX * -1052578589 != -1 || -1 != sizeZ * 277949851 || -1 != -2107123011 * sizeW;
		}
		for (int i = 0; i < multiLocIds.length; i++) {
			if (-1 != multiLocIds[i]) {
				LocDefinition sub = loader.loadModel(multiLocIds[i], 2082004463);
				if (-1 != -1052578589 * sub.sizeX || -1 != sub.sizeZ * 277949851 || -1 != sub.sizeW * -2107123011) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Forwards to buildAnimatedModel with the rotation read back as entryId and forceDefault true.
	 * The definitions entry therefore always comes from rotation, the entryId argument has no
	 * effect, and a rotation of -1 builds without an entry.
	 */
	public final Model2 buildModelForLocation(RenderSurface surface, int flags,
											  DefinitionCache2 definitions, RecordSource archives,
											  ScoreFunction scores, Animator primary,
											  Animator secondary, Animator[] layers,
											  int[] angles, int baseAngle, ModelData6 override, int entryId) {
		try {
			return buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, 370934621 * rotation, true, (byte) 108);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.y(" + ')');
		}
	}

	/**
	 * Builds an animated model through loader.smallCache. Parts come from modelIds or
	 * override.vertexX and are shifted, offset by modelOffsets, adjusted by the override and by
	 * the entry's transformData, merged, lit, recoloured, retextured, shadowed and prepared. A
	 * copy then gets entry transforms, layer frames, per-slot angle turns, the entry transforms
	 * again, animator frames and a resize. Null means no variant applies or a part is still
	 * loading.
	 */
	public final Model2 buildModelFlat(RenderSurface surface, int flags,
									   DefinitionCache2 definitions, RecordSource archives,
									   ScoreFunction scores, Animator primary,
									   Animator secondary, Animator[] layers,
									   int[] angles, int baseAngle, ModelData6 override,
									   int entryId, boolean forceDefault) {
		// Variants are built through buildAnimatedModel with the same arguments, so the variant's
		// own ids, offsets and lighting apply.
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			return variant.buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, entryId, forceDefault, (byte) 108);
		}
		// Offsets other than 128 require extra capability bits for the final resize: 2 for offsetZ
		// and 5 for offsetX.
		int required = flags;
		if (128 != 1149282539 * offsetZ) {
			required = flags | 2;
		}
		if (128 != offsetX * -1746767831) {
			required |= 5;
		}
		boolean animated = false;
		// A null layers array counts as zero layers; null entries inside it are skipped and do not
		// count as animation.
		int layerCount = layers != null ? layers.length : 0;
		for (int index = 0; index < layerCount; ++index) {
			if (layers[index] != null) {
				required |= layers[index].getFrameBits((short) 26284);
				animated = true;
			}
		}
		if (primary != null) {
			required |= primary.getFrameBits((short) 22009);
			animated = true;
		}
		if (secondary != null) {
			required |= secondary.getFrameBits((short) 22927);
			animated = true;
		}
		// Same key formula as the simple builders, but looked up in loader.smallCache, so static
		// and animated builds never share a model.
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		synchronized (loader.smallCache) {
			cached = (Model2) loader.smallCache.fetch(key);
		}
		// The entry is resolved before the cache check because the transforms applied after the
		// copy need it even on a cache hit. entryId is used unless forceDefault is set or entryId
		// is -1; otherwise the rotation's entry is used, and a rotation of -1 leaves entry null.
		ObjectDefinition3 entry = null;
		if (!forceDefault && entryId != -1) {
			entry = definitions.loadEntry(entryId, (short) -18691);
		} else if (370934621 * rotation != -1) {
			entry = definitions.loadEntry(370934621 * rotation, (short) -23991);
		}
		// Same partial-hit rule as the simple builders: missing bits force a rebuild with the
		// union of old and new bits.
		if (null == cached || (cached.getFlags() & required) != required) {
			if (cached != null) {
				required |= cached.getFlags();
			}

			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (shadowSize != 0) {
				buildFlags |= 0x80000;
			}

			// Override ids replace modelIds for this build only; the cache key already carries the
			// override hash.
			int[] ids;
			if (override != null && override.vertexX != null) {
				ids = override.vertexX;
			} else {
				ids = modelIds;
			}

			boolean missing = false;
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					// Ids of -1 are neither checked nor loaded and leave a null part, so a
					// definition can keep a slot without a model.
					if (-1 != ids[index] && !loader.dataIndex.isChildLoaded(ids[index], 0, 1133840567)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}

			ModelData2[] parts = new ModelData2[ids.length];
			for (int index = 0; index < ids.length; ++index) {
				if (-1 != ids[index]) {
					synchronized (loader.dataIndex) {
						parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
					}
					if (null != parts[index]) {
						if (parts[index].version < 13) {
							parts[index].shiftCoordinates(2);
						}
						// Opcode 121 offsets are applied by part index, even when the ids come
						// from the override.
						if (modelOffsets != null && null != modelOffsets[index]) {
							parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
						}
					}
				}
			}
			// Override adjustments per part index: scale unless the factor is 0.0, rotate by
			// faceIndices, then translate by faceColors. Each array present must have an entry for
			// every non-null part.
			if (null != override) {
				for (int index = 0; index < parts.length; ++index) {
					if (parts[index] != null) {
						if (null != override.vertexScale && 0.0F != override.vertexScale[index]) {
							parts[index].scale(override.vertexScale[index]);
						}
						if (null != override.faceIndices) {
							parts[index].rotate(override.faceIndices[index][0], override.faceIndices[index][1], override.faceIndices[index][2]);
						}
						if (override.faceColors != null) {
							parts[index].translate(override.faceColors[index][0], override.faceColors[index][1], override.faceColors[index][2]);
						}
					}
				}
			}

			// transformData holds six values per part, three moves and three turns, with turns
			// shifted left by 3, so a stored 16 becomes 128. Rotation is applied before
			// translation, and indices beyond parts.length or null parts are skipped.
			if (null != entry && null != entry.transformData) {
				for (int index = 0; index < entry.transformData.length; ++index) {
					if (index < parts.length && null != parts[index]) {
						int moveX = 0;
						int moveY = 0;
						int moveZ = 0;
						int turnX = 0;
						int turnY = 0;
						int turnZ = 0;
						if (null != entry.transformData[index]) {
							moveX = entry.transformData[index][0];
							moveY = entry.transformData[index][1];
							moveZ = entry.transformData[index][2];
							turnX = entry.transformData[index][3] << 3;
							turnY = entry.transformData[index][4] << 3;
							turnZ = entry.transformData[index][5] << 3;
						}
						if (turnX != 0 || 0 != turnY || 0 != turnZ) {
							parts[index].rotate(turnX, turnY, turnZ);
						}
						if (0 != moveX || 0 != moveY || moveZ != 0) {
							parts[index].translate(moveX, moveY, moveZ);
						}
					}
				}
			}
			ModelData2 merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ModelData2(parts, parts.length);
			}
			// Lighting arguments are 64 plus ambientBoost read back and 850 plus ambientDistance
			// read back. With both at their default of 0, that is 64 and 850.
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64 + -1708540309 * ambientBoost, -158479843 * ambientDistance + 850);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else {
						cached.recolor(recolorFrom[index], colors[index]);
					}
				}
			}
			if (null != retextureFrom) {
				short[] textures;
				if (null != override && null != override.faceAlpha) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			// prepare runs only on a fresh build, before the model goes into the cache.
			cached.prepare();
			cached.setFlags(required);
			synchronized (loader.smallCache) {
				loader.smallCache.add(cached, key);
			}
		}
		// Every call continues on a copy, so the transforms and frames below never reach the
		// cached model.
		Model2 result = cached.copy((byte) 4, required, true);
		boolean hasAngles = false;
		if (null != angles) {
			// A non-null angles array must hold at least 12 entries; any entry other than -1
			// enables the per-slot pass.
			for (int index = 0; index < 12; ++index) {
				if (-1 != angles[index]) {
					hasAngles = true;
				}
			}
		}
		// With no animation and no angles, the copy is returned with the required bits still set
		// rather than flags.
		if (!animated && !hasAngles) {
			return result;
		} else {
			Matrix42[] transforms = null;
			if (null != entry) {
				// transforms is indexed up to 11 below, so buildTransforms must return at least 12
				// slots whenever angles are in use.
				transforms = entry.buildTransforms((byte) -1);
			}
			// The entry transforms are applied with true before the frames and turns and with
			// false after them, each limited to the group bit 1 << index; slot 3 uses mask 8.
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (transforms[index] != null) {
						result.applyTransform(transforms[index], 1 << index, true);
					}
				}
			}
			// Layer i is drawn with mask 1 << i, so the first layer uses 1 and the third uses 4.
			int layer = 0;
			int mask = 1;
			while (layer < layerCount) {
				if (layers[layer] != null) {
					layers[layer].drawScaled(result, 0, mask, (byte) -32);
				}
				++layer;
				mask <<= 1;
			}
			if (hasAngles) {
				for (int index = 0; index < 12; ++index) {
					if (-1 != angles[index]) {
						// Angle relative to baseAngle, wrapped into 0 to 16383. Example: angle 100
						// with baseAngle 16300 gives -16200 & 0x3FFF = 184, which
						// SinCosTables.toRadians converts before the slot's group is turned about
						// the axis (0, 1, 0).
						int angle = angles[index] - baseAngle & 0x3FFF;
						Matrix42 turn = new Matrix42();
						turn.setRotation(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						result.applyTransform(turn, 1 << index, false);
					}
				}
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (null != transforms[index]) {
						result.applyTransform(transforms[index], 1 << index, false);
					}
				}
			}
			// With both animators present, ButtonUtil.renderPairedQuad applies them together;
			// otherwise whichever one exists draws its frame alone.
			if (null != primary && secondary != null) {
				ButtonUtil.renderPairedQuad(result, primary, secondary, -267361732);
			} else if (null != primary) {
				primary.drawFrame(result, 0, (byte) 28);
			} else if (null != secondary) {
				secondary.drawFrame(result, 0, (byte) -6);
			}

			// offsetX supplies the first and third resize arguments and offsetZ the second; the
			// resize runs when either reads back other than 128.
			if (offsetX * -1746767831 != 128 || 128 != 1149282539 * offsetZ) {
				result.resize(offsetX * -1746767831, offsetZ * 1149282539, offsetX * -1746767831);
			}
			// The returned copy is narrowed back to the caller's flags.
			result.setFlags(flags);
			return result;
		}
	}

	/**
	 * The wrapped form of buildModelFlat's pipeline and the method every animated builder calls
	 * for a resolved variant. Exceptions are rethrown through ErrorWrapper. The recursion
	 * continues while each resolved variant has its own table.
	 */
	public final Model2 buildAnimatedModel(RenderSurface surface, int flags,
										   DefinitionCache2 definitions, RecordSource archives,
										   ScoreFunction scores, Animator primary,
										   Animator secondary, Animator[] layers,
										   int[] angles, int baseAngle, ModelData6 override,
										   int entryId, boolean forceDefault, byte check) {
		try {
			if (null != multiLocIds) {
				LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
				if (null == variant) {
					return null;
				}
				return variant.buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, entryId, forceDefault, (byte) 56);
			}
			int required = flags;
			if (128 != 1149282539 * offsetZ) {
				required = flags | 2;
			}
			if (128 != offsetX * -1746767831) {
				required |= 5;
			}
			boolean animated = false;
			int layerCount = layers != null ? layers.length : 0;
			for (int index = 0; index < layerCount; ++index) {
				if (layers[index] != null) {
					required |= layers[index].getFrameBits((short) 32550);
					animated = true;
				}
			}
			if (primary != null) {
				required |= primary.getFrameBits((short) 32340);
				animated = true;
			}
			if (secondary != null) {
				required |= secondary.getFrameBits((short) 26768);
				animated = true;
			}
			long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
			if (null != override) {
				key |= override.hash * -2277757684469465135L << 24;
			}
			Model2 cached = null;
			synchronized (loader.smallCache) {
				cached = (Model2) loader.smallCache.fetch(key);
			}
			ObjectDefinition3 entry = null;
			// An explicit entryId wins unless forceDefault is set; otherwise rotation picks the
			// entry, or none when it reads -1.
			if (!forceDefault && entryId != -1) {
				entry = definitions.loadEntry(entryId, (short) -20990);
			} else if (370934621 * rotation != -1) {
				entry = definitions.loadEntry(370934621 * rotation, (short) -30135);
			}

			if (null == cached || (cached.getFlags() & required) != required) {
				if (cached != null) {
					required |= cached.getFlags();
				}
				int buildFlags = required;
				if (null != recolorFrom) {
					buildFlags = required | 16384;
				}
				if (null != retextureFrom) {
					buildFlags |= 32768;
				}
				if (shadowSize != 0) {
					buildFlags |= 0x80000;
				}
				int[] ids;
				if (override != null && override.vertexX != null) {
					ids = override.vertexX;
				} else {
					ids = modelIds;
				}
				boolean missing = false;
				synchronized (loader.dataIndex) {
					for (int index = 0; index < ids.length; ++index) {
						// Ids of -1 are skipped in the readiness check as well as in loading.
						if (-1 != ids[index] && !loader.dataIndex.isChildLoaded(ids[index], 0, 1765003010)) {
							missing = true;
						}
					}
				}
				if (missing) {
					return null;
				}
				ModelData2[] parts = new ModelData2[ids.length];
				for (int index = 0; index < ids.length; ++index) {
					if (-1 != ids[index]) {
						synchronized (loader.dataIndex) {
							parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
						}
						if (null != parts[index]) {
							if (parts[index].version < 13) {
								parts[index].shiftCoordinates(2);
							}
							if (modelOffsets != null && null != modelOffsets[index]) {
								parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
							}
						}
					}
				}
				if (null != override) {
					for (int index = 0; index < parts.length; ++index) {
						if (parts[index] != null) {
							if (null != override.vertexScale && 0.0F != override.vertexScale[index]) {
								parts[index].scale(override.vertexScale[index]);
							}
							if (null != override.faceIndices) {
								parts[index].rotate(override.faceIndices[index][0], override.faceIndices[index][1], override.faceIndices[index][2]);
							}
							if (override.faceColors != null) {
								parts[index].translate(override.faceColors[index][0], override.faceColors[index][1], override.faceColors[index][2]);
							}
						}
					}
				}
				if (null != entry && null != entry.transformData) {
					for (int index = 0; index < entry.transformData.length; ++index) {
						if (index < parts.length && null != parts[index]) {
							int moveX = 0;
							int moveY = 0;
							int moveZ = 0;
							int turnX = 0;
							int turnY = 0;
							int turnZ = 0;
							if (null != entry.transformData[index]) {
								moveX = entry.transformData[index][0];
								moveY = entry.transformData[index][1];
								moveZ = entry.transformData[index][2];
								turnX = entry.transformData[index][3] << 3;
								turnY = entry.transformData[index][4] << 3;
								turnZ = entry.transformData[index][5] << 3;
							}
							if (turnX != 0 || 0 != turnY || 0 != turnZ) {
								parts[index].rotate(turnX, turnY, turnZ);
							}
							if (0 != moveX || 0 != moveY || moveZ != 0) {
								parts[index].translate(moveX, moveY, moveZ);
							}
						}
					}
				}
				ModelData2 merged;
				if (1 == parts.length) {
					merged = parts[0];
				} else {
					merged = new ModelData2(parts, parts.length);
				}
				// Lighting falls back to 64 and 850 when opcodes 100 and 101 never appeared.
				cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64 + -1708540309 * ambientBoost, -158479843 * ambientDistance + 850);
				if (recolorFrom != null) {
					short[] colors;
					if (null != override && null != override.faceTypes) {
						colors = override.faceTypes;
					} else {
						colors = recolorTo;
					}
					for (int index = 0; index < recolorFrom.length; ++index) {
						if (recolorIndices != null && index < recolorIndices.length) {
							cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
						} else {
							cached.recolor(recolorFrom[index], colors[index]);
						}
					}
				}
				if (null != retextureFrom) {
					short[] textures;
					if (null != override && null != override.faceAlpha) {
						textures = override.faceAlpha;
					} else {
						textures = retextureTo;
					}
					for (int index = 0; index < retextureFrom.length; ++index) {
						cached.retexture(retextureFrom[index], textures[index]);
					}
				}
				if (0 != shadowSize) {
					cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
				}
				cached.prepare();
				cached.setFlags(required);
				synchronized (loader.smallCache) {
					loader.smallCache.add(cached, key);
				}
			}
			// The cached model stays untouched; all posing happens on this copy.
			Model2 result = cached.copy((byte) 4, required, true);
			boolean hasAngles = false;
			if (null != angles) {
				for (int index = 0; index < 12; ++index) {
					if (-1 != angles[index]) {
						hasAngles = true;
					}
				}
			}
			if (!animated && !hasAngles) {
				return result;
			} else {
				Matrix42[] transforms = null;
				if (null != entry) {
					transforms = entry.buildTransforms((byte) 63);
				}
				if (hasAngles && null != transforms) {
					for (int index = 0; index < 12; ++index) {
						if (transforms[index] != null) {
							result.applyTransform(transforms[index], 1 << index, true);
						}
					}
				}
				int layer = 0;
				int mask = 1;
				while (layer < layerCount) {
					if (layers[layer] != null) {
						layers[layer].drawScaled(result, 0, mask, (byte) -73);
					}
					++layer;
					mask <<= 1;
				}
				if (hasAngles) {
					for (int index = 0; index < 12; ++index) {
						if (-1 != angles[index]) {
							// Example: angle 0 with baseAngle 4096 gives -4096 & 0x3FFF = 12288.
							int angle = angles[index] - baseAngle & 0x3FFF;
							Matrix42 turn = new Matrix42();
							turn.setRotation(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
							result.applyTransform(turn, 1 << index, false);
						}
					}
				}
				if (hasAngles && null != transforms) {
					for (int index = 0; index < 12; ++index) {
						if (null != transforms[index]) {
							result.applyTransform(transforms[index], 1 << index, false);
						}
					}
				}
				if (null != primary && secondary != null) {
					ButtonUtil.renderPairedQuad(result, primary, secondary, -267361732);
				} else if (null != primary) {
					primary.drawFrame(result, 0, (byte) 44);
				} else if (null != secondary) {
					secondary.drawFrame(result, 0, (byte) 60);
				}

				if (offsetX * -1746767831 != 128 || 128 != 1149282539 * offsetZ) {
					result.resize(offsetX * -1746767831, offsetZ * 1149282539, offsetX * -1746767831);
				}
				result.setFlags(flags);
				return result;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "xm.z(" + ')');
		}
	}

	/**
	 * Repeats buildModelFlat's pipeline on the same loader.smallCache with the same keys, so its
	 * build steps must stay identical or cached models would differ depending on which builder
	 * created them.
	 */
	public final Model2 buildPosedModel(RenderSurface surface, int flags,
										DefinitionCache2 definitions, RecordSource archives,
										ScoreFunction scores, Animator primary,
										Animator secondary, Animator[] layers,
										int[] angles, int baseAngle, ModelData6 override,
										int entryId, boolean forceDefault) {
		// Variant resolution comes first, so this definition's own model ids are ignored whenever
		// multiLocIds is set.
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			return variant.buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, entryId, forceDefault, (byte) 9);
		}
		int required = flags;
		if (128 != 1149282539 * offsetZ) {
			required = flags | 2;
		}
		if (128 != offsetX * -1746767831) {
			required |= 5;
		}
		boolean animated = false;
		int layerCount = layers != null ? layers.length : 0;
		for (int index = 0; index < layerCount; ++index) {
			if (layers[index] != null) {
				required |= layers[index].getFrameBits((short) 26536);
				animated = true;
			}
		}
		if (primary != null) {
			required |= primary.getFrameBits((short) 23078);
			animated = true;
		}
		if (secondary != null) {
			required |= secondary.getFrameBits((short) 31306);
			animated = true;
		}
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		synchronized (loader.smallCache) {
			cached = (Model2) loader.smallCache.fetch(key);
		}
		ObjectDefinition3 entry = null;
		if (!forceDefault && entryId != -1) {
			entry = definitions.loadEntry(entryId, (short) -27800);
		} else if (370934621 * rotation != -1) {
			entry = definitions.loadEntry(370934621 * rotation, (short) -12703);
		}
		// A cached model lacking any required bit is rebuilt, keeping its old bits.
		if (null == cached || (cached.getFlags() & required) != required) {
			if (cached != null) {
				required |= cached.getFlags();
			}
			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (shadowSize != 0) {
				buildFlags |= 0x80000;
			}
			int[] ids;
			if (override != null && override.vertexX != null) {
				ids = override.vertexX;
			} else {
				ids = modelIds;
			}
			boolean missing = false;
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					if (-1 != ids[index] && !loader.dataIndex.isChildLoaded(ids[index], 0, 1922437199)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}
			// Parts stay null for ids of -1 and for any id whose loadModelB returns null; the
			// later steps skip null parts.
			ModelData2[] parts = new ModelData2[ids.length];
			for (int index = 0; index < ids.length; ++index) {
				if (-1 != ids[index]) {
					synchronized (loader.dataIndex) {
						parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
					}
					if (null != parts[index]) {
						if (parts[index].version < 13) {
							parts[index].shiftCoordinates(2);
						}
						if (modelOffsets != null && null != modelOffsets[index]) {
							parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
						}
					}
				}
			}
			if (null != override) {
				for (int index = 0; index < parts.length; ++index) {
					if (parts[index] != null) {
						if (null != override.vertexScale && 0.0F != override.vertexScale[index]) {
							parts[index].scale(override.vertexScale[index]);
						}
						if (null != override.faceIndices) {
							parts[index].rotate(override.faceIndices[index][0], override.faceIndices[index][1], override.faceIndices[index][2]);
						}
						if (override.faceColors != null) {
							parts[index].translate(override.faceColors[index][0], override.faceColors[index][1], override.faceColors[index][2]);
						}
					}
				}
			}
			if (null != entry && null != entry.transformData) {
				for (int index = 0; index < entry.transformData.length; ++index) {
					if (index < parts.length && null != parts[index]) {
						int moveX = 0;
						int moveY = 0;
						int moveZ = 0;
						int turnX = 0;
						int turnY = 0;
						int turnZ = 0;
						if (null != entry.transformData[index]) {
							moveX = entry.transformData[index][0];
							moveY = entry.transformData[index][1];
							moveZ = entry.transformData[index][2];
							turnX = entry.transformData[index][3] << 3;
							turnY = entry.transformData[index][4] << 3;
							turnZ = entry.transformData[index][5] << 3;
						}
						if (turnX != 0 || 0 != turnY || 0 != turnZ) {
							parts[index].rotate(turnX, turnY, turnZ);
						}
						if (0 != moveX || 0 != moveY || moveZ != 0) {
							parts[index].translate(moveX, moveY, moveZ);
						}
					}
				}
			}
			ModelData2 merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ModelData2(parts, parts.length);
			}
			// Lighting arguments are 64 plus ambientBoost and 850 plus ambientDistance, both read
			// back.
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64 + -1708540309 * ambientBoost, -158479843 * ambientDistance + 850);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else {
						cached.recolor(recolorFrom[index], colors[index]);
					}
				}
			}
			if (null != retextureFrom) {
				short[] textures;
				if (null != override && null != override.faceAlpha) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			cached.prepare();
			cached.setFlags(required);
			synchronized (loader.smallCache) {
				loader.smallCache.add(cached, key);
			}
		}
		Model2 result = cached.copy((byte) 4, required, true);
		boolean hasAngles = false;
		if (null != angles) {
			for (int index = 0; index < 12; ++index) {
				if (-1 != angles[index]) {
					hasAngles = true;
				}
			}
		}
		// The early return skips the entry transforms, so without angles or animators the entry
		// only affects the build through transformData.
		if (!animated && !hasAngles) {
			return result;
		} else {
			Matrix42[] transforms = null;
			if (null != entry) {
				transforms = entry.buildTransforms((byte) 32);
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (transforms[index] != null) {
						result.applyTransform(transforms[index], 1 << index, true);
					}
				}
			}
			int layer = 0;
			int mask = 1;
			while (layer < layerCount) {
				if (layers[layer] != null) {
					layers[layer].drawScaled(result, 0, mask, (byte) -57);
				}
				++layer;
				mask <<= 1;
			}
			if (hasAngles) {
				for (int index = 0; index < 12; ++index) {
					if (-1 != angles[index]) {
						// The & 0x3FFF keeps the relative angle in 0 to 16383 even when
						// angles[index] is below baseAngle.
						int angle = angles[index] - baseAngle & 0x3FFF;
						Matrix42 turn = new Matrix42();
						turn.setRotation(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						result.applyTransform(turn, 1 << index, false);
					}
				}
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (null != transforms[index]) {
						result.applyTransform(transforms[index], 1 << index, false);
					}
				}
			}
			if (null != primary && secondary != null) {
				ButtonUtil.renderPairedQuad(result, primary, secondary, -267361732);
			} else if (null != primary) {
				primary.drawFrame(result, 0, (byte) -7);
			} else if (null != secondary) {
				secondary.drawFrame(result, 0, (byte) -26);
			}

			if (offsetX * -1746767831 != 128 || 128 != 1149282539 * offsetZ) {
				result.resize(offsetX * -1746767831, offsetZ * 1149282539, offsetX * -1746767831);
			}
			result.setFlags(flags);
			return result;
		}
	}

	/**
	 * The same animated pipeline again, on loader.smallCache with identical keys. Variants are
	 * routed to buildAnimatedModel, and a missing part still yields null.
	 */
	public final Model2 buildComposedModel(RenderSurface surface, int flags,
										   DefinitionCache2 definitions, RecordSource archives,
										   ScoreFunction scores, Animator primary,
										   Animator secondary, Animator[] layers,
										   int[] angles, int baseAngle, ModelData6 override,
										   int entryId, boolean forceDefault) {
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			return variant.buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, entryId, forceDefault, (byte) 93);
		}
		int required = flags;
		if (128 != 1149282539 * offsetZ) {
			required = flags | 2;
		}
		if (128 != offsetX * -1746767831) {
			required |= 5;
		}
		boolean animated = false;
		int layerCount = layers != null ? layers.length : 0;
		for (int index = 0; index < layerCount; ++index) {
			if (layers[index] != null) {
				required |= layers[index].getFrameBits((short) 23065);
				animated = true;
			}
		}
		if (primary != null) {
			required |= primary.getFrameBits((short) 16913);
			animated = true;
		}
		if (secondary != null) {
			required |= secondary.getFrameBits((short) 16966);
			animated = true;
		}
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		synchronized (loader.smallCache) {
			cached = (Model2) loader.smallCache.fetch(key);
		}
		ObjectDefinition3 entry = null;
		// The entry rule matches the other animated builders: entryId unless forceDefault is set
		// or it is -1, then rotation.
		if (!forceDefault && entryId != -1) {
			entry = definitions.loadEntry(entryId, (short) -28552);
		} else if (370934621 * rotation != -1) {
			entry = definitions.loadEntry(370934621 * rotation, (short) -16508);
		}
		if (null == cached || (cached.getFlags() & required) != required) {
			if (cached != null) {
				required |= cached.getFlags();
			}
			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (shadowSize != 0) {
				buildFlags |= 0x80000;
			}
			int[] ids;
			if (override != null && override.vertexX != null) {
				ids = override.vertexX;
			} else {
				ids = modelIds;
			}
			boolean missing = false;
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					if (-1 != ids[index] && !loader.dataIndex.isChildLoaded(ids[index], 0, 1303399535)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}
			ModelData2[] parts = new ModelData2[ids.length];
			for (int index = 0; index < ids.length; ++index) {
				if (-1 != ids[index]) {
					synchronized (loader.dataIndex) {
						parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
					}
					if (null != parts[index]) {
						if (parts[index].version < 13) {
							parts[index].shiftCoordinates(2);
						}
						// modelOffsets entries exist only for slots named by opcode 121, and the
						// rest stay null and are skipped.
						if (modelOffsets != null && null != modelOffsets[index]) {
							parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
						}
					}
				}
			}
			if (null != override) {
				for (int index = 0; index < parts.length; ++index) {
					if (parts[index] != null) {
						if (null != override.vertexScale && 0.0F != override.vertexScale[index]) {
							parts[index].scale(override.vertexScale[index]);
						}
						if (null != override.faceIndices) {
							parts[index].rotate(override.faceIndices[index][0], override.faceIndices[index][1], override.faceIndices[index][2]);
						}
						if (override.faceColors != null) {
							parts[index].translate(override.faceColors[index][0], override.faceColors[index][1], override.faceColors[index][2]);
						}
					}
				}
			}
			if (null != entry && null != entry.transformData) {
				for (int index = 0; index < entry.transformData.length; ++index) {
					if (index < parts.length && null != parts[index]) {
						int moveX = 0;
						int moveY = 0;
						int moveZ = 0;
						int turnX = 0;
						int turnY = 0;
						int turnZ = 0;
						if (null != entry.transformData[index]) {
							moveX = entry.transformData[index][0];
							moveY = entry.transformData[index][1];
							moveZ = entry.transformData[index][2];
							turnX = entry.transformData[index][3] << 3;
							turnY = entry.transformData[index][4] << 3;
							turnZ = entry.transformData[index][5] << 3;
						}
						if (turnX != 0 || 0 != turnY || 0 != turnZ) {
							parts[index].rotate(turnX, turnY, turnZ);
						}
						if (0 != moveX || 0 != moveY || moveZ != 0) {
							parts[index].translate(moveX, moveY, moveZ);
						}
					}
				}
			}
			ModelData2 merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ModelData2(parts, parts.length);
			}
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64 + -1708540309 * ambientBoost, -158479843 * ambientDistance + 850);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else {
						cached.recolor(recolorFrom[index], colors[index]);
					}
				}
			}
			if (null != retextureFrom) {
				short[] textures;
				if (null != override && null != override.faceAlpha) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			// Prepared before caching, so later hits reuse the prepared model.
			cached.prepare();
			cached.setFlags(required);
			synchronized (loader.smallCache) {
				loader.smallCache.add(cached, key);
			}
		}
		Model2 result = cached.copy((byte) 4, required, true);
		boolean hasAngles = false;
		if (null != angles) {
			for (int index = 0; index < 12; ++index) {
				if (-1 != angles[index]) {
					hasAngles = true;
				}
			}
		}
		if (!animated && !hasAngles) {
			return result;
		} else {
			Matrix42[] transforms = null;
			if (null != entry) {
				transforms = entry.buildTransforms((byte) -99);
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (transforms[index] != null) {
						result.applyTransform(transforms[index], 1 << index, true);
					}
				}
			}
			int layer = 0;
			int mask = 1;
			while (layer < layerCount) {
				if (layers[layer] != null) {
					layers[layer].drawScaled(result, 0, mask, (byte) 74);
				}
				++layer;
				mask <<= 1;
			}
			if (hasAngles) {
				for (int index = 0; index < 12; ++index) {
					if (-1 != angles[index]) {
						// Each slot with an angle other than -1 gets its own turn matrix, limited
						// to the group bit 1 << index.
						int angle = angles[index] - baseAngle & 0x3FFF;
						Matrix42 turn = new Matrix42();
						turn.setRotation(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						result.applyTransform(turn, 1 << index, false);
					}
				}
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (null != transforms[index]) {
						result.applyTransform(transforms[index], 1 << index, false);
					}
				}
			}
			if (null != primary && secondary != null) {
				ButtonUtil.renderPairedQuad(result, primary, secondary, -267361732);
			} else if (null != primary) {
				primary.drawFrame(result, 0, (byte) -38);
			} else if (null != secondary) {
				secondary.drawFrame(result, 0, (byte) -64);
			}

			if (offsetX * -1746767831 != 128 || 128 != 1149282539 * offsetZ) {
				result.resize(offsetX * -1746767831, offsetZ * 1149282539, offsetX * -1746767831);
			}
			result.setFlags(flags);
			return result;
		}
	}

	/**
	 * One more repeat of the animated pipeline, sharing loader.smallCache and its keys with the
	 * other animated builders, so any change to a build step must be made in each of them.
	 */
	public final Model2 buildTransformedModel(RenderSurface surface, int flags,
											  DefinitionCache2 definitions, RecordSource archives,
											  ScoreFunction scores, Animator primary,
											  Animator secondary, Animator[] layers,
											  int[] angles, int baseAngle, ModelData6 override,
											  int entryId, boolean forceDefault) {
		if (null != multiLocIds) {
			LocDefinition variant = resolveVariant(archives, scores, (byte) 0);
			if (null == variant) {
				return null;
			}
			return variant.buildAnimatedModel(surface, flags, definitions, archives, scores, primary, secondary, layers, angles, baseAngle, override, entryId, forceDefault, (byte) 31);
		}
		int required = flags;
		if (128 != 1149282539 * offsetZ) {
			required = flags | 2;
		}
		if (128 != offsetX * -1746767831) {
			required |= 5;
		}
		boolean animated = false;
		int layerCount = layers != null ? layers.length : 0;
		for (int index = 0; index < layerCount; ++index) {
			if (layers[index] != null) {
				required |= layers[index].getFrameBits((short) 26233);
				animated = true;
			}
		}
		if (primary != null) {
			required |= primary.getFrameBits((short) 24703);
			animated = true;
		}
		if (secondary != null) {
			required |= secondary.getFrameBits((short) 29525);
			animated = true;
		}
		long key = modelSeed * 726063839 | 2080690707 * surface.slotIndex << 16;
		if (null != override) {
			key |= override.hash * -2277757684469465135L << 24;
		}
		Model2 cached = null;
		synchronized (loader.smallCache) {
			cached = (Model2) loader.smallCache.fetch(key);
		}
		// On a cache hit the entry is still loaded, because the transforms after the copy need it.
		ObjectDefinition3 entry = null;
		if (!forceDefault && entryId != -1) {
			entry = definitions.loadEntry(entryId, (short) -22945);
		} else if (370934621 * rotation != -1) {
			entry = definitions.loadEntry(370934621 * rotation, (short) -18868);
		}
		if (null == cached || (cached.getFlags() & required) != required) {
			if (cached != null) {
				required |= cached.getFlags();
			}
			int buildFlags = required;
			if (null != recolorFrom) {
				buildFlags = required | 16384;
			}
			if (null != retextureFrom) {
				buildFlags |= 32768;
			}
			if (shadowSize != 0) {
				buildFlags |= 0x80000;
			}
			int[] ids;
			if (override != null && override.vertexX != null) {
				ids = override.vertexX;
			} else {
				ids = modelIds;
			}
			boolean missing = false;
			synchronized (loader.dataIndex) {
				for (int index = 0; index < ids.length; ++index) {
					if (-1 != ids[index] && !loader.dataIndex.isChildLoaded(ids[index], 0, 2100422064)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}
			ModelData2[] parts = new ModelData2[ids.length];
			for (int index = 0; index < ids.length; ++index) {
				if (-1 != ids[index]) {
					synchronized (loader.dataIndex) {
						parts[index] = ModelData2.loadModelB(loader.dataIndex, ids[index], 0);
					}
					if (null != parts[index]) {
						if (parts[index].version < 13) {
							parts[index].shiftCoordinates(2);
						}
						if (modelOffsets != null && null != modelOffsets[index]) {
							parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
						}
					}
				}
			}
			if (null != override) {
				for (int index = 0; index < parts.length; ++index) {
					if (parts[index] != null) {
						if (null != override.vertexScale && 0.0F != override.vertexScale[index]) {
							parts[index].scale(override.vertexScale[index]);
						}
						if (null != override.faceIndices) {
							parts[index].rotate(override.faceIndices[index][0], override.faceIndices[index][1], override.faceIndices[index][2]);
						}
						if (override.faceColors != null) {
							parts[index].translate(override.faceColors[index][0], override.faceColors[index][1], override.faceColors[index][2]);
						}
					}
				}
			}
			// Turns are stored in eighths, so each is shifted left by 3 before rotate, and a part
			// is rotated before it is moved.
			if (null != entry && null != entry.transformData) {
				for (int index = 0; index < entry.transformData.length; ++index) {
					if (index < parts.length && null != parts[index]) {
						int moveX = 0;
						int moveY = 0;
						int moveZ = 0;
						int turnX = 0;
						int turnY = 0;
						int turnZ = 0;
						if (null != entry.transformData[index]) {
							moveX = entry.transformData[index][0];
							moveY = entry.transformData[index][1];
							moveZ = entry.transformData[index][2];
							turnX = entry.transformData[index][3] << 3;
							turnY = entry.transformData[index][4] << 3;
							turnZ = entry.transformData[index][5] << 3;
						}
						if (turnX != 0 || 0 != turnY || 0 != turnZ) {
							parts[index].rotate(turnX, turnY, turnZ);
						}
						if (0 != moveX || 0 != moveY || moveZ != 0) {
							parts[index].translate(moveX, moveY, moveZ);
						}
					}
				}
			}
			ModelData2 merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ModelData2(parts, parts.length);
			}
			cached = surface.createModel(merged, buildFlags, loader.lastCycle * -775348361, 64 + -1708540309 * ambientBoost, -158479843 * ambientDistance + 850);
			if (recolorFrom != null) {
				short[] colors;
				if (null != override && null != override.faceTypes) {
					colors = override.faceTypes;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; ++index) {
					if (recolorIndices != null && index < recolorIndices.length) {
						cached.recolor(recolorFrom[index], recolorPalette[recolorIndices[index] & 255]);
					} else {
						cached.recolor(recolorFrom[index], colors[index]);
					}
				}
			}
			if (null != retextureFrom) {
				short[] textures;
				if (null != override && null != override.faceAlpha) {
					textures = override.faceAlpha;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; ++index) {
					cached.retexture(retextureFrom[index], textures[index]);
				}
			}
			if (0 != shadowSize) {
				cached.applyShadow(shadowX, shadowY, shadowZ, shadowSize & 255);
			}
			cached.prepare();
			cached.setFlags(required);
			synchronized (loader.smallCache) {
				loader.smallCache.add(cached, key);
			}
		}
		// A fresh copy per call keeps per-call angles and frames out of the cache.
		Model2 result = cached.copy((byte) 4, required, true);
		boolean hasAngles = false;
		if (null != angles) {
			for (int index = 0; index < 12; ++index) {
				if (-1 != angles[index]) {
					hasAngles = true;
				}
			}
		}
		if (!animated && !hasAngles) {
			return result;
		} else {
			Matrix42[] transforms = null;
			if (null != entry) {
				transforms = entry.buildTransforms((byte) -35);
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (transforms[index] != null) {
						result.applyTransform(transforms[index], 1 << index, true);
					}
				}
			}
			int layer = 0;
			int mask = 1;
			while (layer < layerCount) {
				if (layers[layer] != null) {
					layers[layer].drawScaled(result, 0, mask, (byte) 19);
				}
				++layer;
				mask <<= 1;
			}
			if (hasAngles) {
				for (int index = 0; index < 12; ++index) {
					if (-1 != angles[index]) {
						int angle = angles[index] - baseAngle & 0x3FFF;
						Matrix42 turn = new Matrix42();
						turn.setRotation(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						result.applyTransform(turn, 1 << index, false);
					}
				}
			}
			if (hasAngles && null != transforms) {
				for (int index = 0; index < 12; ++index) {
					if (null != transforms[index]) {
						result.applyTransform(transforms[index], 1 << index, false);
					}
				}
			}
			if (null != primary && secondary != null) {
				ButtonUtil.renderPairedQuad(result, primary, secondary, -267361732);
			} else if (null != primary) {
				primary.drawFrame(result, 0, (byte) -31);
			} else if (null != secondary) {
				secondary.drawFrame(result, 0, (byte) 90);
			}

			// Resize only when an offset reads back other than 128, with offsetX passed twice and
			// offsetZ once.
			if (offsetX * -1746767831 != 128 || 128 != 1149282539 * offsetZ) {
				result.resize(offsetX * -1746767831, offsetZ * 1149282539, offsetX * -1746767831);
			}
			result.setFlags(flags);
			return result;
		}
	}
	/**
	 * The slot table ScriptHandler.setArrayElement maps a script's slot through before it indexes
	 * retextureTo. It is one of the two mask index maps (groupIndex from opcode 44, overlayIndex
	 * from 45), by their order probably overlayIndex, but no line pins it, so no line sets it
	 * yet and the slot is used as it is (README, "Known gaps").
	 */
	public byte[] slots;

	/**
	 * The npc type's flag bits; SceneManager spawns an npc from a map's npc file only when bit 1 is
	 * set. The decoder sets no such field, so it stays 0.
	 */
	public int flags;

	/**
	 * Read by RingIterator for an npc's definition: the npc's movement is drawn only while set.
	 * No line sets it.
	 */
	public boolean canMove;

	/**
	 * The code table ThreadRunner maps a glyph index through before use (when present). It is one
	 * of this class's int tables, and no line says which; no line fills it.
	 */
	int[] codes;
}
