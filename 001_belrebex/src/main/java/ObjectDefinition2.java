/*
 * Holds a definition record whose fields are filled from an opcode stream. Each opcode byte
 * selects a property and its payload follows, until a zero byte ends the record. The constructor
 * sets defaults, then fetches one file from the archive, chosen by the current privilege level,
 * and decodes it through decodeFromBufferWithSeed; the three other decode methods read the same
 * opcode table. The colour slot arrays are state shared by opcodes 1 and 3 and the terminator, so
 * their order in the stream decides what the slots hold. Two static helpers do not touch the
 * fields: one reapplies overrides to a loaded handler group, the other switches the canvas's
 * custom cursor.
 */
package unnamed;
import java.awt.Point;

public class ObjectDefinition2 {
	public int modelScale;
	/**
	 * Set back to this same constant whenever the slot arrays are allocated at the default length
	 * of four; opcode 3 replaces it with its read count times a fixed multiplier.
	 */
	public int colorCount = -1775328164;
	/**
	 * Null until opcode 1, opcode 3 or the terminator allocates it; replacementColors is allocated
	 * alongside it every time, with the same length.
	 */
	public int[] originalColors = null;
	public int[] replacementColors = null;
	/**
	 * Equals the length the decoders allocate for the colour arrays when no opcode 3 has set one.
	 */
	static final int COLOR_SLOT_COUNT = 4;
	public int mapIconId;
	public int minimapSpriteId;
	public int sizeX;
	public int intensity = -1781001620;
	public int contrast;
	public int modelId;
	public int textureId;
	public int headIconId;
	/**
	 * Set true by the constructor, and the decoders can only clear it, through opcode 4;
	 * castsShadow and receivesShadow follow the same rule with opcodes 8 and 10.
	 */
	public boolean visible;
	public boolean castsShadow;
	/**
	 * Read by opcode 20 together with secondaryId; the constructor starts this at 0 and
	 * secondaryId at -1.
	 */
	public byte secondaryType;
	public short secondaryId;
	/**
	 * Null until opcode 7 builds a 10 by 4 grid whose entries are arrays of whatever length the
	 * stream gives, zero included.
	 */
	public short[][][] tileTextureVariants;
	/**
	 * Null until opcode 7 fills a 10 by 4 grid; each entry holds the id that was read, or -1 where
	 * the stream carried 65535.
	 */
	public short[][] tileTextureIds;
	static final int TILE_ROTATIONS = 4;
	public boolean receivesShadow;
	public int animationDelay;
	public int sizeY;
	static final int TILE_VARIANT_COUNT = 7;
	/**
	 * Only opcode 16 touches this, and only to set it true.
	 */
	public boolean mirrored;
	public int tintColor;
	static final int TILE_LAYER_COUNT = 4;
	public int fogDensity;

	/**
	 * Reads opcodes until a zero byte. Each opcode overwrites only the fields it names, so values
	 * set earlier by the constructor or by a previous opcode stay unless a later opcode replaces
	 * them. A repeated opcode overwrites its earlier result.
	 */
	void decodeFromBuffer(PacketBuffer buffer) {
		boolean colorsDecoded = false;
		while (true) {
			// Each record begins with a one-byte opcode, and its payload, if any, follows
			// directly.
			int opcode = buffer.readUnsignedByte((byte)55);
			if (opcode == 0) {
				// without opcode 1 the colour slots get their default values
				if (!colorsDecoded) {
					if (this.originalColors == null) {
						this.colorCount = -1775328164;
						this.originalColors = new int[4];
						this.replacementColors = new int[4];
					}
					// For example, with no opcode 3 the arrays have length four and end as
					// originals 0,0,0,0 and replacements 0,20,40,60; arrays of length two left by
					// opcode 3 end as 0,0 and 0,20.
					for (int slot = 0; slot < this.originalColors.length; ++slot) {
						this.originalColors[slot] = 0;
						this.replacementColors[slot] = 20 * slot;
					}
				}
				return;
			}
			if (1 == opcode) {
				if (this.originalColors == null) {
					this.colorCount = -1775328164;
					this.originalColors = new int[4];
					this.replacementColors = new int[4];
				}
				// Fills as many slots as the arrays already hold, reading an original signed short then a
				// replacement signed short per slot. Opcode 3 must come before opcode 1. Opcode 3
				// allocates fresh zeroed arrays, and since colorsDecoded stays true the terminator
				// will not refill them.
				for (int slot = 0; slot < this.originalColors.length; ++slot) {
					this.originalColors[slot] = buffer.readShortUnsigned(-1349285677);
					this.replacementColors[slot] = buffer.readShortUnsigned(-23447014);
				}
				colorsDecoded = true;
			} else if (2 == opcode) {
				// Stored as the value read times a fixed constant, as with the other int fields
				// set here; the colour slots, tile ids and opcode 20 values are stored as read.
				this.modelId = buffer.readBigSmart(-2144754856) * -1811056911;
			} else if (3 == opcode) {
				// Replaces both colour arrays with fresh zeroed ones, so any slots filled by an
				// earlier opcode 1 are lost; their length is computed from the stored count
				// through a second fixed constant.
				this.colorCount = buffer.readUnsignedByte((byte)108) * 629909783;
				this.originalColors = new int[-519299417 * this.colorCount];
				this.replacementColors = new int[-519299417 * this.colorCount];
			} else if (4 == opcode) {
				this.visible = false;
			} else if (opcode == 5) {
				this.textureId = buffer.read24BitUnsignedInteger((short)-5046) * -1719538821;
			} else if (6 == opcode) {
				this.headIconId = buffer.read24BitUnsignedInteger((short)-18790) * 1840369787;
			} else if (opcode == 7) {
				// The grid size is fixed at 10 rows by 4 columns and is not read from the stream;
				// each run of opcode 7 discards any earlier grid.
				this.tileTextureIds = new short[10][4];
				this.tileTextureVariants = new short[10][4][];
				for (int row = 0; row < 10; ++row) {
					for (int column = 0; column < 4; ++column) {
						int textureId = buffer.readUnsignedShort(-193442744);
						// 65535 marks an empty entry
						if (65535 == textureId) {
							textureId = -1;
						}
						// The cast keeps the low 16 bits, so -1 stays -1 and a value read as 40000
						// is stored as -25536.
						this.tileTextureIds[row][column] = (short)textureId;
						int variantCount = buffer.readUnsignedShort(241006892);
						// A count of zero gives an empty array, and the inner loop then reads
						// nothing more for that entry.
						this.tileTextureVariants[row][column] = new short[variantCount];
						for (int variant = 0; variant < variantCount; ++variant) {
							int variantId = buffer.readUnsignedShort(1794047713);
							if (variantId == 65535) {
								variantId = -1;
							}
							this.tileTextureVariants[row][column][variant] = (short)variantId;
						}
					}
				}
			} else if (opcode == 8) {
				this.castsShadow = false;
			} else if (9 == opcode) {
				this.mapIconId = buffer.readUnsignedByte((byte)124) * 613491275;
			} else if (opcode == 10) {
				this.receivesShadow = false;
			} else if (11 == opcode) {
				this.animationDelay = buffer.readUnsignedByte((byte)56) * 152818597;
			} else if (opcode == 12) {
				// Two shorts in a row: sizeX is read first, then sizeY.
				this.sizeX = buffer.readUnsignedShort(-1530039236) * -113555799;
				this.sizeY = buffer.readUnsignedShort(-1880174381) * 1484439621;
			} else if (13 == opcode) {
				this.modelScale = buffer.readUnsignedByte((byte)42) * 138538543;
			} else if (14 == opcode) {
				this.intensity = buffer.readUnsignedByte((byte)72) * -445250405;
			} else if (opcode == 15) {
				this.contrast = buffer.readUnsignedByte((byte)22) * -677461637;
			} else if (16 == opcode) {
				this.mirrored = true;
			} else if (opcode == 17) {
				this.tintColor = buffer.readInt(-1359362407) * -188133039;
			} else if (opcode == 18) {
				this.minimapSpriteId = buffer.readInt(870729506) * 163137709;
			} else if (19 == opcode) {
				this.fogDensity = buffer.readInt(795902517) * 1677145105;
			} else if (20 == opcode) {
				this.secondaryId = (short)buffer.readUnsignedShort(-996464948);
				this.secondaryType = (byte)buffer.readUnsignedByte((byte)10);
			}
		}
	}

	/**
	 * Uses the same opcode table as decodeFromBuffer, and the int argument is not read. The
	 * constructor decodes its file through this method.
	 */
	void decodeFromBufferWithSeed(PacketBuffer buffer, int unused) {
		boolean colorsDecoded = false;
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)72);
			if (opcode == 0) {
				// without opcode 1 the colour slots get their default values
				if (!colorsDecoded) {
					if (this.originalColors == null) {
						// Resets the count to the value used for every default-length allocation,
						// keeping it in step with the four-slot arrays.
						this.colorCount = -1775328164;
						this.originalColors = new int[4];
						this.replacementColors = new int[4];
					}
					for (int slot = 0; slot < this.originalColors.length; ++slot) {
						this.originalColors[slot] = 0;
						// Slot i gets 20 times i, so the replacements rise in steps of 20 from 0.
						this.replacementColors[slot] = 20 * slot;
					}
				}
				return;
			}
			if (1 == opcode) {
				// Allocates default four-slot arrays only when neither opcode 3 nor an earlier
				// opcode 1 has created them; existing arrays are reused and overwritten.
				if (this.originalColors == null) {
					this.colorCount = -1775328164;
					this.originalColors = new int[4];
					this.replacementColors = new int[4];
				}
				for (int slot = 0; slot < this.originalColors.length; ++slot) {
					this.originalColors[slot] = buffer.readShortUnsigned(3201331);
					this.replacementColors[slot] = buffer.readShortUnsigned(-156891321);
				}
				// Tells the terminator to leave the slots as read instead of applying its
				// defaults.
				colorsDecoded = true;
			} else if (2 == opcode) {
				this.modelId = buffer.readBigSmart(-1325064994) * -1811056911;
			} else if (3 == opcode) {
				this.colorCount = buffer.readUnsignedByte((byte)82) * 629909783;
				this.originalColors = new int[-519299417 * this.colorCount];
				this.replacementColors = new int[-519299417 * this.colorCount];
			} else if (4 == opcode) {
				this.visible = false;
			} else if (opcode == 5) {
				// Opcodes 5 and 6 use the same 24-bit reader and differ only in target field and
				// multiplier.
				this.textureId = buffer.read24BitUnsignedInteger((short)-22316) * -1719538821;
			} else if (6 == opcode) {
				this.headIconId = buffer.read24BitUnsignedInteger((short)-28310) * 1840369787;
			} else if (opcode == 7) {
				this.tileTextureIds = new short[10][4];
				this.tileTextureVariants = new short[10][4][];
				for (int row = 0; row < 10; ++row) {
					for (int column = 0; column < 4; ++column) {
						int textureId = buffer.readUnsignedShort(-1075298128);
						// 65535 marks an empty entry
						if (65535 == textureId) {
							textureId = -1;
						}
						this.tileTextureIds[row][column] = (short)textureId;
						// The variant count is read right after the texture id of the same entry,
						// so entries lie one after another, row by row, four columns per row.
						int variantCount = buffer.readUnsignedShort(-313870457);
						this.tileTextureVariants[row][column] = new short[variantCount];
						for (int variant = 0; variant < variantCount; ++variant) {
							int variantId = buffer.readUnsignedShort(-396902129);
							if (variantId == 65535) {
								variantId = -1;
							}
							this.tileTextureVariants[row][column][variant] = (short)variantId;
						}
					}
				}
			} else if (opcode == 8) {
				this.castsShadow = false;
			} else if (9 == opcode) {
				// Opcodes 9, 11, 13, 14 and 15 each read one unsigned byte, so their values lie in
				// 0 to 255 before scaling.
				this.mapIconId = buffer.readUnsignedByte((byte)90) * 613491275;
			} else if (opcode == 10) {
				this.receivesShadow = false;
			} else if (11 == opcode) {
				this.animationDelay = buffer.readUnsignedByte((byte)12) * 152818597;
			} else if (opcode == 12) {
				this.sizeX = buffer.readUnsignedShort(-847135453) * -113555799;
				this.sizeY = buffer.readUnsignedShort(699416392) * 1484439621;
			} else if (13 == opcode) {
				this.modelScale = buffer.readUnsignedByte((byte)95) * 138538543;
			} else if (14 == opcode) {
				this.intensity = buffer.readUnsignedByte((byte)39) * -445250405;
			} else if (opcode == 15) {
				this.contrast = buffer.readUnsignedByte((byte)27) * -677461637;
			} else if (16 == opcode) {
				this.mirrored = true;
			} else if (opcode == 17) {
				// Opcodes 17 to 19 each read one value through readInt before scaling.
				this.tintColor = buffer.readInt(-1304219288) * -188133039;
			} else if (opcode == 18) {
				this.minimapSpriteId = buffer.readInt(583351848) * 163137709;
			} else if (19 == opcode) {
				this.fogDensity = buffer.readInt(775161986) * 1677145105;
			} else if (20 == opcode) {
				// The unsigned short is cast to short, so values above 32767 become negative; the
				// byte that follows is cast the same way, so values above 127 become negative.
				this.secondaryId = (short)buffer.readUnsignedShort(-448283957);
				this.secondaryType = (byte)buffer.readUnsignedByte((byte)31);
			}
		}
	}

	/**
	 * Reads the same opcode table as decodeFromBuffer and leaves the object in the same state for
	 * the same bytes; only the constant arguments passed to the buffer reads differ.
	 */
	void decodeFromBufferLegacy(PacketBuffer buffer) {
		boolean colorsDecoded = false;
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)20);
			if (opcode == 0) {
				// without opcode 1 the colour slots get their default values
				if (!colorsDecoded) {
					if (this.originalColors == null) {
						this.colorCount = -1775328164;
						this.originalColors = new int[4];
						this.replacementColors = new int[4];
					}
					for (int slot = 0; slot < this.originalColors.length; ++slot) {
						this.originalColors[slot] = 0;
						this.replacementColors[slot] = 20 * slot;
					}
				}
				return;
			}
			if (1 == opcode) {
				if (this.originalColors == null) {
					this.colorCount = -1775328164;
					this.originalColors = new int[4];
					this.replacementColors = new int[4];
				}
				for (int slot = 0; slot < this.originalColors.length; ++slot) {
					this.originalColors[slot] = buffer.readShortUnsigned(-1558989533);
					this.replacementColors[slot] = buffer.readShortUnsigned(-336744568);
				}
				colorsDecoded = true;
			} else if (2 == opcode) {
				this.modelId = buffer.readBigSmart(-1480161668) * -1811056911;
			} else if (3 == opcode) {
				this.colorCount = buffer.readUnsignedByte((byte)72) * 629909783;
				this.originalColors = new int[-519299417 * this.colorCount];
				this.replacementColors = new int[-519299417 * this.colorCount];
			} else if (4 == opcode) {
				this.visible = false;
			} else if (opcode == 5) {
				this.textureId = buffer.read24BitUnsignedInteger((short)-10701) * -1719538821;
			} else if (6 == opcode) {
				this.headIconId = buffer.read24BitUnsignedInteger((short)-1287) * 1840369787;
			} else if (opcode == 7) {
				// The old grid is replaced before any entry is read, so if a read fails inside
				// opcode 7 the grid stays partly filled.
				this.tileTextureIds = new short[10][4];
				this.tileTextureVariants = new short[10][4][];
				for (int row = 0; row < 10; ++row) {
					for (int column = 0; column < 4; ++column) {
						int textureId = buffer.readUnsignedShort(-1116189795);
						// 65535 marks an empty entry
						if (65535 == textureId) {
							textureId = -1;
						}
						this.tileTextureIds[row][column] = (short)textureId;
						int variantCount = buffer.readUnsignedShort(-224999582);
						this.tileTextureVariants[row][column] = new short[variantCount];
						for (int variant = 0; variant < variantCount; ++variant) {
							int variantId = buffer.readUnsignedShort(-1954409488);
							if (variantId == 65535) {
								variantId = -1;
							}
							this.tileTextureVariants[row][column][variant] = (short)variantId;
						}
					}
				}
			} else if (opcode == 8) {
				this.castsShadow = false;
			} else if (9 == opcode) {
				this.mapIconId = buffer.readUnsignedByte((byte)113) * 613491275;
			} else if (opcode == 10) {
				this.receivesShadow = false;
			} else if (11 == opcode) {
				this.animationDelay = buffer.readUnsignedByte((byte)52) * 152818597;
			} else if (opcode == 12) {
				this.sizeX = buffer.readUnsignedShort(-260820830) * -113555799;
				this.sizeY = buffer.readUnsignedShort(-2071188121) * 1484439621;
			} else if (13 == opcode) {
				this.modelScale = buffer.readUnsignedByte((byte)2) * 138538543;
			} else if (14 == opcode) {
				this.intensity = buffer.readUnsignedByte((byte)12) * -445250405;
			} else if (opcode == 15) {
				this.contrast = buffer.readUnsignedByte((byte)109) * -677461637;
			} else if (16 == opcode) {
				this.mirrored = true;
			} else if (opcode == 17) {
				this.tintColor = buffer.readInt(-1881146469) * -188133039;
			} else if (opcode == 18) {
				this.minimapSpriteId = buffer.readInt(20610238) * 163137709;
			} else if (19 == opcode) {
				this.fogDensity = buffer.readInt(1122366307) * 1677145105;
			} else if (20 == opcode) {
				this.secondaryId = (short)buffer.readUnsignedShort(-666325110);
				this.secondaryType = (byte)buffer.readUnsignedByte((byte)19);
			}
		}
	}

	/**
	 * Decodes the same opcode table with the same field handling as the other three decoders.
	 */
	void decodeFromBufferAlt(PacketBuffer buffer) {
		boolean colorsDecoded = false;
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)54);
			if (opcode == 0) {
				// without opcode 1 the colour slots get their default values
				if (!colorsDecoded) {
					if (this.originalColors == null) {
						this.colorCount = -1775328164;
						this.originalColors = new int[4];
						this.replacementColors = new int[4];
					}
					for (int slot = 0; slot < this.originalColors.length; ++slot) {
						this.originalColors[slot] = 0;
						this.replacementColors[slot] = 20 * slot;
					}
				}
				return;
			}
			if (1 == opcode) {
				if (this.originalColors == null) {
					this.colorCount = -1775328164;
					this.originalColors = new int[4];
					this.replacementColors = new int[4];
				}
				for (int slot = 0; slot < this.originalColors.length; ++slot) {
					this.originalColors[slot] = buffer.readShortUnsigned(31126777);
					this.replacementColors[slot] = buffer.readShortUnsigned(-1876227762);
				}
				colorsDecoded = true;
			} else if (2 == opcode) {
				this.modelId = buffer.readBigSmart(-1431050169) * -1811056911;
			} else if (3 == opcode) {
				this.colorCount = buffer.readUnsignedByte((byte)107) * 629909783;
				this.originalColors = new int[-519299417 * this.colorCount];
				this.replacementColors = new int[-519299417 * this.colorCount];
			} else if (4 == opcode) {
				this.visible = false;
			} else if (opcode == 5) {
				this.textureId = buffer.read24BitUnsignedInteger((short)-4628) * -1719538821;
			} else if (6 == opcode) {
				this.headIconId = buffer.read24BitUnsignedInteger((short)-9919) * 1840369787;
			} else if (opcode == 7) {
				this.tileTextureIds = new short[10][4];
				this.tileTextureVariants = new short[10][4][];
				for (int row = 0; row < 10; ++row) {
					for (int column = 0; column < 4; ++column) {
						int textureId = buffer.readUnsignedShort(46611679);
						// 65535 marks an empty entry
						if (65535 == textureId) {
							textureId = -1;
						}
						this.tileTextureIds[row][column] = (short)textureId;
						int variantCount = buffer.readUnsignedShort(1546747667);
						this.tileTextureVariants[row][column] = new short[variantCount];
						for (int variant = 0; variant < variantCount; ++variant) {
							int variantId = buffer.readUnsignedShort(-719835686);
							if (variantId == 65535) {
								variantId = -1;
							}
							this.tileTextureVariants[row][column][variant] = (short)variantId;
						}
					}
				}
			} else if (opcode == 8) {
				this.castsShadow = false;
			} else if (9 == opcode) {
				this.mapIconId = buffer.readUnsignedByte((byte)15) * 613491275;
			} else if (opcode == 10) {
				this.receivesShadow = false;
			} else if (11 == opcode) {
				this.animationDelay = buffer.readUnsignedByte((byte)110) * 152818597;
			} else if (opcode == 12) {
				// Both dimensions are read as unsigned shorts, so each lies in 0 to 65535 before
				// scaling.
				this.sizeX = buffer.readUnsignedShort(1538919490) * -113555799;
				this.sizeY = buffer.readUnsignedShort(-1285861704) * 1484439621;
			} else if (13 == opcode) {
				this.modelScale = buffer.readUnsignedByte((byte)55) * 138538543;
			} else if (14 == opcode) {
				this.intensity = buffer.readUnsignedByte((byte)69) * -445250405;
			} else if (opcode == 15) {
				this.contrast = buffer.readUnsignedByte((byte)7) * -677461637;
			} else if (16 == opcode) {
				this.mirrored = true;
			} else if (opcode == 17) {
				this.tintColor = buffer.readInt(972598622) * -188133039;
			} else if (opcode == 18) {
				this.minimapSpriteId = buffer.readInt(-317710889) * 163137709;
			} else if (19 == opcode) {
				this.fogDensity = buffer.readInt(-1443315010) * 1677145105;
			} else if (20 == opcode) {
				this.secondaryId = (short)buffer.readUnsignedShort(-124816105);
				this.secondaryType = (byte)buffer.readUnsignedByte((byte)84);
			}
		}
	}

	/**
	 * Sets each field's default in stored form before decoding, because the decoder writes only
	 * the fields whose opcodes appear in the file; fields the file leaves out keep these values.
	 */
	public ObjectDefinition2(Archive archive) {
		this.modelScale = 554154172;
		this.contrast = -447264163;
		this.modelId = 1811056911;
		this.textureId = 1719538821;
		this.headIconId = -1840369787;
		this.visible = true;
		this.secondaryId = -1;
		this.secondaryType = 0;
		this.castsShadow = true;
		this.mapIconId = 1226982550;
		this.receivesShadow = true;
		this.animationDelay = 458455791;
		this.sizeX = 113555799;
		this.sizeY = -1484439621;
		this.tintColor = -2018595072;
		this.minimapSpriteId = -1555646637;
		this.fogDensity = 947320704;
		// The file id is the current privilege level's value times a fixed constant, so the record
		// loaded depends on the privilege level in effect when the object is built.
		int fileId = 872311335 * ModelDefinitionParser.defaultPrivilegeLevel.level;
		byte[] data = archive.getFile(fileId, 1914372080);
		// The data from getFile is wrapped and decoded at once; the decoder does not read the int
		// argument.
		this.decodeFromBufferWithSeed(new PacketBuffer(data), -683064406);
	}

	/**
	 * Does nothing unless the loader reports groupId as loaded; otherwise it takes the handler
	 * group at that index and passes its entries and value to applyOverrides. The byte argument is
	 * not read.
	 */
	static final void refreshDefinitionSlot(int groupId, int value, byte unused) {
		if (ArchiveLoader.isLoaded(groupId, null, (short)256)) {
			GroupDefinition group = HandlerTable.handlers[groupId];
			ModelOverride.applyOverrides(group.entries, value, -987857262);
		}
	}

	/**
	 * Keeps the canvas cursor in line with cursorId, and does work only when the requested id
	 * differs from the one recorded in client.currentCursorId. The int argument is not read.
	 */
	static void updateCustomCursor(int cursorId, int unused) {
		// A cursor setting status of 0 forces the default cursor, whatever id was requested.
		if (GameContext.session.cursorSetting.getStatus(-442795656) == 0) {
			cursorId = -1;
		}
		if (cursorId != -1852935017 * client.currentCursorId) {
			// A custom cursor is set and recorded only when its definition yields a sprite; the
			// hotspot passes through the definition's own multipliers.
			if (cursorId != -1) {
				CursorDefinition cursor = SceneState.sharedCache.getDefinition(cursorId, (byte)-22);
				Sprite sprite = cursor.getSprite(1568270049);
				if (sprite != null) {
					Drawable.sharedSprite.setcustomcursor(GameCanvasHolder.canvas, sprite.getBuffer(true), sprite.getCount(), sprite.getSize(), new Point(cursor.hotspotX * -1851667981, cursor.hotspotY * 1675561459));
					client.currentCursorId = cursorId * 310135591;
				} else {
					// Falling back to -1 sends control into the reset branch below, so a missing
					// sprite clears any custom cursor that was active.
					cursorId = -1;
				}
			}
			// Clears the custom cursor only if one is recorded; the value written afterward is the
			// multiplier used when recording an id, applied to -1.
			if (-1 == cursorId && client.currentCursorId * -1852935017 != -1) {
				Drawable.sharedSprite.setcustomcursor(GameCanvasHolder.canvas, null, -1, -1, new Point());
				client.currentCursorId = -310135591;
			}
		}
	}
}
