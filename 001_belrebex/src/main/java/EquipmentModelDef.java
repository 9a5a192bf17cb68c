package unnamed;
public class EquipmentModelDef implements Definition {

	/**
	 * Its store is the source that every build method loads model data from, and the monitor that
	 * each build method and most readiness checks synchronize on.
	 */
	DefinitionLoader3 loader;
	/**
	 * Model ids set by opcode 2. This stays null when no such opcode was decoded; then the plain
	 * build methods return null and the model readiness checks report true.
	 */
	int[] modelIds;
	/**
	 * Texture pairs from opcode 41. Entry i of the source array is replaced by entry i of the
	 * target array, and both are allocated with the same count.
	 */
	short[] textureSource;
	short[] textureTarget;
	/**
	 * Recolor pairs from opcode 40, parallel in the same way as the texture arrays. Every build
	 * method applies them before the texture pairs.
	 */
	short[] recolorSource;
	short[] recolorTarget;
	/**
	 * Lookup tables built from the bit masks of opcode 44 (A) and opcode 45 (B); the decoding
	 * below shows how entries are numbered.
	 */
	byte[] bodyPartIndexA;
	byte[] bodyPartIndexB;
	/**
	 * Five worn model slots, filled by opcodes 60 onward. A value of -1 marks an empty slot, which
	 * the readiness checks and worn builders skip.
	 */
	int[] wornIds = {-1, -1, -1, -1, -1};

	/**
	 * Scans all five slots without stopping early, so true means every non-empty slot is loaded;
	 * with all slots at -1 it returns true. Holding the store lock keeps the scan from
	 * interleaving with loads that build methods do under the same lock.
	 */
	public boolean isWornReadyAt(int index) {
		synchronized (loader.store) {
			boolean ready = true;
			for (int i = 0; i < 5; i++) {
				if (-1 != wornIds[i] && !loader.store.isLoaded(wornIds[i], 0, 846213257)) {
					ready = false;
				}
			}
			return ready;
		}
	}

	/**
	 * Loads only the non-empty worn slots and packs them at the front of parts. For example,
	 * wornIds {-1, 7, -1, 9, -1} gives parts[0] from 7, parts[1] from 9 and a count of 2.
	 */
	public ModelData3 buildWornModel() {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		// The null test skips the trailing slots left unfilled by the packing, and any slot for
		// which load produced null.
		for (int i = 0; i < 5; i++) {
			// Parts whose version field is below 13 go through scale(2) before combining; parts at
			// version 13 or above are used as loaded.
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		// The combined model is built from the first count entries even when count is 0 or 1, so a
		// new ModelData3 comes back in every case.
		ModelData3 model = new ModelData3(parts, count);
		// Recolors run before retextures, and each pair uses the same index in both parallel
		// arrays.
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Loads every id in modelIds in order, scales old-version parts the same way as the worn
	 * builders, then applies recolor and retexture.
	 */
	public ModelData3 buildModel() {
		if (modelIds == null) {
			return null;
		}
		ModelData3[] parts = new ModelData3[modelIds.length];
		synchronized (loader.store) {
			for (int i = 0; i < modelIds.length; i++) {
				parts[i] = ModelData3.load(loader.store, modelIds[i], 0);
			}
		}
		for (int i = 0; i < modelIds.length; i++) {
			if (parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model;
		// A single part is returned itself rather than wrapped, so recolor and retexture change
		// the very instance that load returned. An empty modelIds from opcode 2 with a count of 0
		// reaches the combining constructor with zero parts.
		if (parts.length == 1) {
			model = parts[0];
		} else {
			model = new ModelData3(parts, parts.length);
		}
		if (model == null) {
			return null;
		}
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	void decodeOptionC(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			// Opcode 1 carries one byte, which is read and discarded so the next opcode is read
			// from the right position.
			buffer.readUnsignedByte((byte) 124);
		} else if (2 == opcode) {
			// Opcode 2 is an unsigned byte count followed by that many big-smart ids. A count of 0
			// leaves an empty array rather than null.
			int count = buffer.readUnsignedByte((byte) 70);
			modelIds = new int[count];
			for (int i = 0; i < count; ++i) {
				modelIds[i] = buffer.readBigSmart(-2105342360);
			}
		} else if (opcode != 3) {
			if (40 == opcode) {
				int count = buffer.readUnsignedByte((byte) 124);
				recolorSource = new short[count];
				recolorTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					// The unsigned 16-bit value is narrowed to short, so values above 32767 are
					// stored as negatives; 40000 becomes -25536.
					recolorSource[i] = (short) buffer.readUnsignedShort(-473419769);
					recolorTarget[i] = (short) buffer.readUnsignedShort(-1413281428);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte((byte) 34);
				textureSource = new short[count];
				textureTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					textureSource[i] = (short) buffer.readUnsignedShort(-1725322789);
					textureTarget[i] = (short) buffer.readUnsignedShort(-418370789);
				}
			} else if (opcode == 44) {
				// Opcode 44: the loop below counts the bit length of the mask, and that length
				// sizes the table. A mask of 0 gives an empty table.
				int mask = buffer.readUnsignedShort(-400642890);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexA = new byte[index];
				byte pos = 0;
				// Each set bit gets the next running position and each clear bit gets -1, so mask
				// 11 (binary 1011) yields {0, 1, -1, 2}. With a 16-bit mask, pos reaches at most
				// 15, so it fits in a byte.
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexA[i] = pos;
						pos++;
					} else {
						bodyPartIndexA[i] = -1;
					}
				}
			} else if (opcode == 45) {
				// Opcode 45 fills table B by the same rule that opcode 44 uses for table A.
				int mask = buffer.readUnsignedShort(1251161348);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexB = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexB[i] = pos;
						pos++;
					} else {
						bodyPartIndexB[i] = -1;
					}
				}
			} else if (opcode >= 60 && opcode < 70) {
				// Opcodes 60 onward write the worn slot chosen by opcode minus 60; opcode 62, for
				// example, sets wornIds[2].
				wornIds[opcode - 60] = buffer.readBigSmart(-1553181505);
			}
		}
	}

	/**
	 * Gives the same result as isWornReadyAt: true unless some non-empty worn slot is not yet
	 * loaded in the store.
	 */
	public boolean isWornReady() {
		synchronized (loader.store) {
			boolean ready = true;
			for (int i = 0; i < 5; i++) {
				if (-1 != wornIds[i] && !loader.store.isLoaded(wornIds[i], 0, 1997521238)) {
					ready = false;
				}
			}
			return ready;
		}
	}

	/**
	 * Builds the same model as buildModel from the current modelIds, loading new parts from the
	 * store on each call.
	 */
	public ModelData3 buildModelCopy() {
		if (modelIds == null) {
			return null;
		}
		ModelData3[] parts = new ModelData3[modelIds.length];
		synchronized (loader.store) {
			for (int i = 0; i < modelIds.length; i++) {
				parts[i] = ModelData3.load(loader.store, modelIds[i], 0);
			}
		}
		for (int i = 0; i < modelIds.length; i++) {
			if (parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model;
		if (parts.length == 1) {
			model = parts[0];
		} else {
			model = new ModelData3(parts, parts.length);
		}
		if (model == null) {
			return null;
		}
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Reads opcodes as unsigned bytes until a 0 terminator and passes each to decodeOpcode. The
	 * buffer must sit at the first opcode; if that byte is 0, every field keeps its default.
	 */
	void readAll(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 115);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, 1511868770);
		}
	}

	void readAllAlt(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 126);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, 1511868770);
		}
	}

	/**
	 * The branches here decide how many bytes each opcode consumes. An opcode with no branch reads
	 * nothing, so the following byte is taken as the next opcode.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, int unused) {
		if (1 == opcode) {
			buffer.readUnsignedByte((byte) 75);
		} else if (2 == opcode) {
			int count = buffer.readUnsignedByte((byte) 19);
			modelIds = new int[count];
			for (int i = 0; i < count; ++i) {
				modelIds[i] = buffer.readBigSmart(-963715937);
			}
		} else if (opcode != 3) {
			if (40 == opcode) {
				int count = buffer.readUnsignedByte((byte) 56);
				recolorSource = new short[count];
				recolorTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					recolorSource[i] = (short) buffer.readUnsignedShort(506456716);
					recolorTarget[i] = (short) buffer.readUnsignedShort(976453635);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte((byte) 119);
				textureSource = new short[count];
				textureTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					textureSource[i] = (short) buffer.readUnsignedShort(-340389757);
					textureTarget[i] = (short) buffer.readUnsignedShort(485965374);
				}
			} else if (opcode == 44) {
				// Reads the 16-bit mask for table A; its highest set bit fixes the table length,
				// for example 16 entries when bit 15 is set.
				int mask = buffer.readUnsignedShort(150100210);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexA = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexA[i] = pos;
						pos++;
					} else {
						bodyPartIndexA[i] = -1;
					}
				}
			} else if (opcode == 45) {
				int mask = buffer.readUnsignedShort(447360456);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexB = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexB[i] = pos;
						pos++;
					} else {
						bodyPartIndexB[i] = -1;
					}
				}
			} else if (opcode >= 60 && opcode < 70) {
				// Slot index is opcode minus 60, the same mapping as in the other decoders.
				wornIds[opcode - 60] = buffer.readBigSmart(-1282957162);
			}
		}
	}

	/**
	 * Packs the non-empty worn slots, scales, combines, recolors and retextures in the same order
	 * as buildWornModel.
	 */
	public ModelData3 buildEquippedModel() {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model = new ModelData3(parts, count);
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Returns true without taking the lock when modelIds is null, since there is nothing to load.
	 * Otherwise it checks every id under the store lock and does not stop at the first missing
	 * one.
	 */
	public boolean isModelReady(int index) {
		if (modelIds == null) {
			return true;
		} else {
			synchronized (loader.store) {
				boolean ready = true;
				for (int i = 0; i < modelIds.length; i++) {
					if (!loader.store.isLoaded(modelIds[i], 0, 1578438979)) {
						ready = false;
					}
				}
				return ready;
			}
		}
	}

	public ModelData3 buildWornModelAlt() {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model = new ModelData3(parts, count);
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	EquipmentModelDef() {
	}

	/**
	 * Same rule as isModelReady: null modelIds counts as ready, otherwise every listed id must be
	 * loaded.
	 */
	public boolean isModelsReady() {
		if (modelIds == null) {
			return true;
		} else {
			boolean ready = true;
			synchronized (loader.store) {
				for (int i = 0; i < modelIds.length; i++) {
					if (!loader.store.isLoaded(modelIds[i], 0, 837972580)) {
						ready = false;
					}
				}
				return ready;
			}
		}
	}

	/**
	 * The flag is set before the lock is taken, but it is read and returned only inside the
	 * synchronized block.
	 */
	public boolean isWornItemsReady() {
		boolean ready = true;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (-1 != wornIds[i] && !loader.store.isLoaded(wornIds[i], 0, 399883373)) {
					ready = false;
				}
			}
			return ready;
		}
	}

	/**
	 * Builds from the worn slots the same way as buildWornModel, including the version-13 scaling
	 * and the recolor-then-retexture order.
	 */
	public ModelData3 buildWornModelSized(int size) {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model = new ModelData3(parts, count);
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Filled once by the static initializer below.
	 */
	public static int[] wornSlotMap;
	public static int[] wornSlots;

	/**
	 * Decodes one opcode with the same byte layout as decodeOpcode: 1 skips a byte, 2 reads model
	 * ids, 3 reads nothing, and 40, 41, 44, 45 and 60 onward fill their fields.
	 */
	void decodeOptionA(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			buffer.readUnsignedByte((byte) 37);
		} else if (2 == opcode) {
			int count = buffer.readUnsignedByte((byte) 41);
			modelIds = new int[count];
			for (int i = 0; i < count; ++i) {
				modelIds[i] = buffer.readBigSmart(-1106239050);
			}
		} else if (opcode != 3) {
			if (40 == opcode) {
				int count = buffer.readUnsignedByte((byte) 43);
				recolorSource = new short[count];
				recolorTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					recolorSource[i] = (short) buffer.readUnsignedShort(-2117055004);
					recolorTarget[i] = (short) buffer.readUnsignedShort(-1978505677);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte((byte) 59);
				textureSource = new short[count];
				textureTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					textureSource[i] = (short) buffer.readUnsignedShort(-1900981225);
					textureTarget[i] = (short) buffer.readUnsignedShort(255302570);
				}
			} else if (opcode == 44) {
				int mask = buffer.readUnsignedShort(-178387701);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexA = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexA[i] = pos;
						pos++;
					} else {
						bodyPartIndexA[i] = -1;
					}
				}
			} else if (opcode == 45) {
				int mask = buffer.readUnsignedShort(-773476477);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexB = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexB[i] = pos;
						pos++;
					} else {
						bodyPartIndexB[i] = -1;
					}
				}
			} else if (opcode >= 60 && opcode < 70) {
				wornIds[opcode - 60] = buffer.readBigSmart(-947236313);
			}
		}
	}

	public ModelData3 buildWornModelRaw() {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model = new ModelData3(parts, count);
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Same terminator loop as readAll. Opcodes are read one by one until a 0 byte, and each goes
	 * to decodeOpcode.
	 */
	void readAllBlock(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 22);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, 1511868770);
		}
	}

	/**
	 * Same layout as decodeOptionA; because each opcode replaces its arrays, a repeated opcode
	 * keeps only the last payload.
	 */
	void decodeOptionB(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			buffer.readUnsignedByte((byte) 117);
		} else if (2 == opcode) {
			int count = buffer.readUnsignedByte((byte) 85);
			modelIds = new int[count];
			for (int i = 0; i < count; ++i) {
				modelIds[i] = buffer.readBigSmart(-1097980981);
			}
		} else if (opcode != 3) {
			if (40 == opcode) {
				int count = buffer.readUnsignedByte((byte) 46);
				recolorSource = new short[count];
				recolorTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					recolorSource[i] = (short) buffer.readUnsignedShort(-197584373);
					recolorTarget[i] = (short) buffer.readUnsignedShort(1488828875);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte((byte) 63);
				textureSource = new short[count];
				textureTarget = new short[count];
				for (int i = 0; i < count; ++i) {
					textureSource[i] = (short) buffer.readUnsignedShort(-1667499958);
					textureTarget[i] = (short) buffer.readUnsignedShort(-56353831);
				}
			} else if (opcode == 44) {
				int mask = buffer.readUnsignedShort(-1380586008);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexA = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexA[i] = pos;
						pos++;
					} else {
						bodyPartIndexA[i] = -1;
					}
				}
			} else if (opcode == 45) {
				int mask = buffer.readUnsignedShort(-1934414885);
				int index = 0;
				int m = mask;
				while (m > 0) {
					index++;
					m >>= 1;
				}
				bodyPartIndexB = new byte[index];
				byte pos = 0;
				for (int i = 0; i < index; ++i) {
					if ((mask & (1 << i)) > 0) {
						bodyPartIndexB[i] = pos;
						pos++;
					} else {
						bodyPartIndexB[i] = -1;
					}
				}
			} else if (opcode >= 60 && opcode < 70) {
				wornIds[opcode - 60] = buffer.readBigSmart(-865091413);
			}
		}
	}

	/**
	 * Loads and combines modelIds exactly as buildModel does, returning null when modelIds was
	 * never decoded.
	 */
	public ModelData3 getModel(int index) {
		if (modelIds == null) {
			return null;
		}
		ModelData3[] parts = new ModelData3[modelIds.length];
		synchronized (loader.store) {
			for (int i = 0; i < modelIds.length; i++) {
				parts[i] = ModelData3.load(loader.store, modelIds[i], 0);
			}
		}
		for (int i = 0; i < modelIds.length; i++) {
			if (parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model;
		if (parts.length == 1) {
			model = parts[0];
		} else {
			model = new ModelData3(parts, parts.length);
		}
		if (model == null) {
			return null;
		}
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	/**
	 * Consumes opcodes up to and including the 0 terminator, so afterwards the buffer sits just
	 * past that byte.
	 */
	void readLoop(PacketBuffer buffer, byte unused) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 121);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, 1511868770);
		}
	}

	/**
	 * Same worn-slot build as buildWornModel; the packed count, not the slot position, decides how
	 * many parts are combined.
	 */
	public ModelData3 buildWornModelLoop() {
		ModelData3[] parts = new ModelData3[5];
		int count = 0;
		synchronized (loader.store) {
			for (int i = 0; i < 5; i++) {
				if (wornIds[i] != -1) {
					parts[count++] = ModelData3.load(loader.store, wornIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (parts[i] != null && parts[i].version < 13) {
				parts[i].scale(2);
			}
		}
		ModelData3 model = new ModelData3(parts, count);
		if (recolorSource != null) {
			for (int i = 0; i < recolorSource.length; i++) {
				model.recolor(recolorSource[i], recolorTarget[i]);
			}
		}
		if (textureSource != null) {
			for (int i = 0; i < textureSource.length; i++) {
				model.retexture(textureSource[i], textureTarget[i]);
			}
		}
		return model;
	}

	static {
		// wornSlotMap has eight entries: index 0 stays 0, indices 1 to 6 map to themselves, and
		// index 7 maps to 14.
		wornSlotMap = new int[8];
		wornSlotMap[1] = 1;
		wornSlotMap[2] = 2;
		wornSlotMap[3] = 3;
		wornSlotMap[4] = 4;
		wornSlotMap[5] = 5;
		wornSlotMap[6] = 6;
		wornSlotMap[7] = 14;
		// wornSlots lists eight values, 7 through 13 and then 15, leaving out 14, which is the
		// value wornSlotMap gives for index 7.
		wornSlots = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
	}

	/**
	 * Walks MovingObject.objects and passes each entry to GameContext2.updateMovingObject with
	 * false, then walks flaggedObjects and passes true. The whole first list is handled before the
	 * second starts.
	 */
	static final void processNodeLists(int unused) {
		MovingObject movingObject = (MovingObject) MovingObject.objects
				.getFirst(-943655812);
		// Iteration uses getFirst and then getNext until null comes back, so an empty list skips
		// its loop entirely.
		while (movingObject != null) {
			GameContext2.updateMovingObject(movingObject, false, (byte) -41);
			movingObject = (MovingObject) MovingObject.objects
					.getNext(-57903276);
		}
		movingObject = (MovingObject) MovingObject.flaggedObjects
				.getFirst(-943655812);
		while (movingObject != null) {
			GameContext2.updateMovingObject(movingObject, true, (byte) -46);
			movingObject = (MovingObject) MovingObject.flaggedObjects
					.getNext(-949304601);
		}
	}
}
