package unnamed;
import java.io.File;

/**
 * Item-flag bitmask values and item-model decoding helpers.
 */
public class ItemFlags {

	public int value;

	public static ItemFlags FLAG_64;
	public static ItemFlags FLAG_4;
	/**
	 * FLAG_1 and FLAG_2 are set in their declarations and the others in the static block. All are
	 * set before the class is first used.
	 */
	public static ItemFlags FLAG_1 = new ItemFlags(1);
	public static ItemFlags FLAG_16;
	static ItemFlags FLAG_256;
	static ItemFlags FLAG_16384;
	public static ItemFlags FLAG_128;
	public static ItemFlags FLAG_2 = new ItemFlags(2);
	static ItemFlags FLAG_512;
	static ItemFlags FLAG_1024;
	static ItemFlags FLAG_2048;
	static ItemFlags FLAG_4096;
	static ItemFlags FLAG_8192;
	public static ItemFlags FLAG_8;
	public static ItemFlags FLAG_32;

	public static IndexedArchive archive;

	static {
		FLAG_4 = new ItemFlags(4);
		FLAG_8 = new ItemFlags(8);
		FLAG_16 = new ItemFlags(16);
		FLAG_32 = new ItemFlags(32);
		FLAG_64 = new ItemFlags(64);
		FLAG_128 = new ItemFlags(128);
		FLAG_256 = new ItemFlags(256);
		FLAG_512 = new ItemFlags(512);
		FLAG_1024 = new ItemFlags(1024);
		FLAG_2048 = new ItemFlags(2048);
		FLAG_4096 = new ItemFlags(4096);
		FLAG_8192 = new ItemFlags(8192);
		FLAG_16384 = new ItemFlags(16384);
	}

	ItemFlags(int value) {
		this.value = value * -1223023637;
	}

	
	public static byte[] readFileBytes(File file, int ignored) {
		// File.length() is 0 for a missing file, so a missing file asks for zero bytes.
		return AnimSpec.readFileBytes(file, (int) file.length(), -244070999);
	}

	static public ItemModelSet decodeItemVariants(ItemDefinition definition, PacketBuffer buffer, byte ignored) {
		ItemModelSet modelSet = new ItemModelSet(definition);
		// Bits 1, 2, 4 and 8 enable the sections. The sections are read in that order, and the
		// data must follow it.
		int mask = buffer.readUnsignedByte((byte) 115);
		boolean hasPrimary = (mask & 1) != 0;
		boolean hasSecondary = (mask & 2) != 0;
		boolean hasRecolors = (mask & 4) != 0;
		boolean hasRetextures = (mask & 8) != 0;
		if (hasPrimary) {
			modelSet.maleModels[0] = buffer.readBigSmart(-963891941);
			modelSet.femaleModels[0] = buffer.readBigSmart(-1890116571);
			// The male and female entries are present only when the definition has those models.
			// The bytes consumed therefore depend on the definition.
			if (-1395043065 * definition.maleEquip2 != -1 || definition.femaleEquip2 * -1845393193 != -1) {
				modelSet.maleModels[1] = buffer.readBigSmart(-1225905353);
				modelSet.femaleModels[1] = buffer.readBigSmart(-1651428334);
			}
			if (787812215 * definition.maleEquip3 != -1 || -1 != 1874248273 * definition.femaleEquip3) {
				modelSet.maleModels[2] = buffer.readBigSmart(-1387815566);
				modelSet.femaleModels[2] = buffer.readBigSmart(-1545931393);
			}
		}
		if (hasSecondary) {
			modelSet.maleHeadModels[0] = buffer.readBigSmart(-836636000);
			modelSet.femaleHeadModels[0] = buffer.readBigSmart(-2009437647);
			if (-1 != 829714035 * definition.maleHead2 || definition.femaleHead2 * -102235375 != -1) {
				modelSet.maleHeadModels[1] = buffer.readBigSmart(-976748747);
				modelSet.femaleHeadModels[1] = buffer.readBigSmart(-1038687490);
			}
		}
		if (hasRecolors) {
			// four 4-bit slot indices; 15 marks an unused slot
			int packed = buffer.readUnsignedShort(-861679294);
			int[] slots = new int[4];
			slots[0] = packed & 15;
			slots[1] = packed >> 4 & 15;
			slots[2] = packed >> 8 & 15;
			slots[3] = packed >> 12 & 15;
			int[] indices = slots;
			for (int i = 0; i < 4; i++) {
				// Slots come from the low nibble first. For example, packed 0xFF21 gives slots 1,
				// 2, 15 and 15, so two shorts fill recolors[1] and recolors[2].
				if (15 != indices[i]) {
					modelSet.recolors[indices[i]] = (short) buffer.readUnsignedShort(1995892649);
				}
			}
		}
		if (hasRetextures) {
			int packed = buffer.readUnsignedByte((byte) 62);
			int[] slots = new int[2];
			// Same layout as the recolors, with two nibbles, and 15 again skips a slot.
			slots[0] = packed & 15;
			slots[1] = packed >> 4 & 15;
			int[] indices = slots;
			for (int i = 0; i < 2; i++) {
				if (15 != indices[i]) {
					modelSet.retextures[indices[i]] = (short) buffer.readUnsignedShort(451081468);
				}
			}
			return modelSet;
		}
		return modelSet;
	}

	/**
	 * Picks the active {@link MovementData} of the script state and hands its
	 * {@link ComponentState} to {@link ActionType#runComponentAction}.
	 */
	static final void executeIfComponent(ScriptState state, short ignored) {
		// A true secondary selects secondaryQueue, and false selects primaryQueue.
		TileCursor data = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = data.current;
		ActionType.runComponentAction(component, state, 766062902);
	}

	/**
	 * Pops an encoded component id, resolves the component and the
	 * {@link ClientFlags} entry of its group (the id's upper 16 bits), then
	 * hands both to {@code ClientCache.executeOp}.
	 */
	static final void executeComponentOp(ScriptState state, byte ignored) {
		int encodedComp = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(encodedComp, 1996726357);
		// The group is the upper 16 bits of the encoded id. For 0x00050003 it is 5.
		ClientFlags flags = ScriptHandler.scriptBlocks[encodedComp >> 16];
		ClientCache.executeOp(component, flags, state, 1153467441);
	}


	/**
	 * The particle-config section flags the decoders of ButtonUtil test, each one of the fifteen
	 * single-bit instances above; which bit each one is no line gives, so each takes a bit apart
	 * from theirs (the next fifteen, 1 << 15 to 1 << 29).
	 */
	public static ItemFlags blendModeFlag = new ItemFlags(32768);
	public static ItemFlags minSpeedFlag = new ItemFlags(65536);
	public static ItemFlags maxSpeedFlag = new ItemFlags(131072);
	public static ItemFlags gravityFlag = new ItemFlags(262144);
	public static ItemFlags offsetFlag = new ItemFlags(524288);
	public static ItemFlags colourFlag = new ItemFlags(1048576);
	public static ItemFlags lifetimeFlag = new ItemFlags(2097152);
	public static ItemFlags maxParticlesFlag = new ItemFlags(4194304);
	public static ItemFlags startScaleFlag = new ItemFlags(8388608);
	public static ItemFlags endScaleFlag = new ItemFlags(16777216);
	public static ItemFlags alphaScaleFlag = new ItemFlags(33554432);
	public static ItemFlags spawnSettingsFlag = new ItemFlags(67108864);
	public static ItemFlags firstSizeFlag = new ItemFlags(134217728);
	public static ItemFlags secondSizeFlag = new ItemFlags(268435456);
	public static ItemFlags thirdSizeFlag = new ItemFlags(536870912);

	/**
	 * The key-frame section flags KeyFrame's decoders test on the one-byte flag mask, so each is
	 * one of the eight single-bit instances FLAG_1..FLAG_128 above; which bit each one is no line
	 * gives, so each takes a bit apart from theirs (the next eight, 1 << 8 to 1 << 15).
	 */
	public static ItemFlags COLOUR = new ItemFlags(256);
	public static ItemFlags WIDTH_SCALE = new ItemFlags(512);
	public static ItemFlags HEIGHT_SCALE = new ItemFlags(1024);
	public static ItemFlags DEPTH_SCALE = new ItemFlags(2048);
	public static ItemFlags OFFSET = new ItemFlags(4096);
	public static ItemFlags TINT = new ItemFlags(8192);
	public static ItemFlags DELAY = new ItemFlags(16384);
	public static ItemFlags EDGE_SETTINGS = new ItemFlags(32768);
}
