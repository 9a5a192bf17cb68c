/*
 * Builds per-item model and colour overrides. The constructor copies an ItemDefinition's default
 * equip models, head models and colour and texture lists. readDefinition or readDefinitionAlt then
 * overwrites parts of that copy from a PacketBuffer, as chosen by a flag byte. Two static helpers
 * push to and pop from a ScriptState int stack, and setFlagById switches one of three RegionLoader
 * flags.
 */
package unnamed;
import java.net.Socket;

public class ItemModelSet {
	public int[] maleHeadModels;
	static final int flagBitTwo = 2;
	static final int flagBitFour = 4;
	static final int flagBitEight = 8;
	public int[] femaleHeadModels;
	public int[] femaleModels;
	public int[] maleModels = new int[3];
	public short[] recolors;
	static final int flagBitOne = 1;
	public short[] retextures;
	static Socket socket;

	public static ItemModelSet readDefinition(ItemDefinition definitions, PacketBuffer buffer) {
		ItemModelSet modelSet = new ItemModelSet(definitions);
		// Flag bits select what is read, in this order: 1 reads body models, 2 head models, 4
		// recolors and 8 retextures. For example, 0x05 reads body models and then recolors, and
		// leaves the rest at the definition's values.
		int maxFlag = buffer.readUnsignedByte((byte) 119);
		boolean maleModelFlag = (maxFlag & flagBitOne) != 0;
		boolean femaleModelFlag = (maxFlag & flagBitTwo) != 0;
		boolean leftRecolorFlag = (maxFlag & flagBitFour) != 0;
		boolean rightRecolorFlag = (maxFlag & flagBitEight) != 0;
		if (maleModelFlag) {
			// Slot 0 is read as a male and then a female big-smart value. Slots 1 and 2 follow
			// only when the definition holds a value other than -1 for either sex in that slot, so
			// the bytes expected depend on the definition.
			modelSet.maleModels[0] = buffer.readBigSmart(-1793960962);
			modelSet.femaleModels[0] = buffer.readBigSmart(-1187675202);
			if (-1395043065 * definitions.maleEquip2 != -1 || definitions.femaleEquip2 * -1845393193 != -1) {
				modelSet.maleModels[1] = buffer.readBigSmart(-1589682627);
				modelSet.femaleModels[1] = buffer.readBigSmart(-1317751415);
			}
			if (787812215 * definitions.maleEquip3 != -1 || -1 != 1874248273 * definitions.femaleEquip3) {
				modelSet.maleModels[2] = buffer.readBigSmart(-1832213607);
				modelSet.femaleModels[2] = buffer.readBigSmart(-1145330745);
			}
		}
		if (femaleModelFlag) {
			modelSet.maleHeadModels[0] = buffer.readBigSmart(-1883544018);
			modelSet.femaleHeadModels[0] = buffer.readBigSmart(-1931321867);
			// Head slot 1 follows the same rule as body slots 1 and 2.
			if (-1 != 829714035 * definitions.maleHead2 || definitions.femaleHead2 * -102235375 != -1) {
				modelSet.maleHeadModels[1] = buffer.readBigSmart(-2094683117);
				modelSet.femaleHeadModels[1] = buffer.readBigSmart(-1274642649);
			}
		}
		if (leftRecolorFlag) {
			// The short packs four 4-bit indexes into recolors, lowest nibble first, and 15 means
			// skip. For example, 0xF2F0 gives 0, 15, 2 and 15, so one short is read into
			// recolors[0] and then one into recolors[2].
			int recolorCount = buffer.readUnsignedShort(189192040);
			int[] recolorBits = new int[4];
			recolorBits[0] = recolorCount & 0xf;
			recolorBits[1] = recolorCount >> 4 & 0xf;
			recolorBits[2] = recolorCount >> 8 & 0xf;
			recolorBits[3] = recolorCount >> 12 & 0xf;
			for (int i = 0; i < 4; i++) {
				if (15 != recolorBits[i])
					modelSet.recolors[recolorBits[i]] = (short) buffer.readUnsignedShort(-1873463553);
			}
		}
		if (rightRecolorFlag) {
			// The byte packs two 4-bit indexes into retextures in the same way; for example, 0xF1
			// reads a single short into retextures[1].
			int retextureCount = buffer.readUnsignedByte((byte) 79);
			int[] retextureBits = new int[2];
			retextureBits[0] = retextureCount & 0xf;
			retextureBits[1] = retextureCount >> 4 & 0xf;
			for (int i = 0; i < 2; i++) {
				if (15 != retextureBits[i])
					modelSet.retextures[retextureBits[i]] = (short) buffer.readUnsignedShort(-397970690);
			}
		}
		return modelSet;
	}

	/**
	 * Reads the same layout as readDefinition, in the same order.
	 */
	public static ItemModelSet readDefinitionAlt(ItemDefinition definitions, PacketBuffer buffer) {
		ItemModelSet modelSet = new ItemModelSet(definitions);
		int maxFlag = buffer.readUnsignedByte((byte) 88);
		boolean maleModelFlag = (maxFlag & flagBitOne) != 0;
		boolean femaleModelFlag = (maxFlag & flagBitTwo) != 0;
		boolean leftRecolorFlag = (maxFlag & flagBitFour) != 0;
		boolean rightRecolorFlag = (maxFlag & flagBitEight) != 0;
		if (maleModelFlag) {
			modelSet.maleModels[0] = buffer.readBigSmart(-2109439574);
			modelSet.femaleModels[0] = buffer.readBigSmart(-1285739951);
			if (-1395043065 * definitions.maleEquip2 != -1 || definitions.femaleEquip2 * -1845393193 != -1) {
				modelSet.maleModels[1] = buffer.readBigSmart(-1684157891);
				modelSet.femaleModels[1] = buffer.readBigSmart(-1990113587);
			}
			if (787812215 * definitions.maleEquip3 != -1 || -1 != 1874248273 * definitions.femaleEquip3) {
				modelSet.maleModels[2] = buffer.readBigSmart(-2129128649);
				modelSet.femaleModels[2] = buffer.readBigSmart(-1544543475);
			}
		}
		if (femaleModelFlag) {
			modelSet.maleHeadModels[0] = buffer.readBigSmart(-1421371628);
			modelSet.femaleHeadModels[0] = buffer.readBigSmart(-1592058758);
			if (-1 != 829714035 * definitions.maleHead2 || definitions.femaleHead2 * -102235375 != -1) {
				modelSet.maleHeadModels[1] = buffer.readBigSmart(-1325432923);
				modelSet.femaleHeadModels[1] = buffer.readBigSmart(-1038710862);
			}
		}
		if (leftRecolorFlag) {
			int recolorCount = buffer.readUnsignedShort(443921588);
			int[] recolorBits = new int[4];
			recolorBits[0] = recolorCount & 0xf;
			recolorBits[1] = recolorCount >> 4 & 0xf;
			recolorBits[2] = recolorCount >> 8 & 0xf;
			recolorBits[3] = recolorCount >> 12 & 0xf;
			for (int i = 0; i < 4; i++) {
				if (15 != recolorBits[i])
					modelSet.recolors[recolorBits[i]] = (short) buffer.readUnsignedShort(1994644152);
			}
		}
		if (rightRecolorFlag) {
			int retextureCount = buffer.readUnsignedByte((byte) 122);
			int[] retextureBits = new int[2];
			retextureBits[0] = retextureCount & 0xf;
			retextureBits[1] = retextureCount >> 4 & 0xf;
			for (int i = 0; i < 2; i++) {
				if (15 != retextureBits[i])
					modelSet.retextures[retextureBits[i]] = (short) buffer.readUnsignedShort(1269678068);
			}
		}
		return modelSet;
	}

	/**
	 * Starts from the definition's defaults, with each field multiplied by its constant. The
	 * colour and texture lists are fresh copies, so overrides leave the definition's arrays
	 * untouched, and a null list leaves the matching array null.
	 */
	ItemModelSet(ItemDefinition definitions) {
		femaleModels = new int[3];
		maleHeadModels = new int[2];
		femaleHeadModels = new int[2];
		maleModels[0] = -1671113131 * definitions.maleEquip1;
		maleModels[1] = -1395043065 * definitions.maleEquip2;
		maleModels[2] = definitions.maleEquip3 * 787812215;
		femaleModels[0] = 460876203 * definitions.femaleEquip1;
		femaleModels[1] = definitions.femaleEquip2 * -1845393193;
		femaleModels[2] = definitions.femaleEquip3 * 1874248273;
		maleHeadModels[0] = 722390063 * definitions.maleHead1;
		maleHeadModels[1] = 829714035 * definitions.maleHead2;
		femaleHeadModels[0] = definitions.femaleHead1 * 1898059761;
		femaleHeadModels[1] = definitions.femaleHead2 * -102235375;
		if (definitions.modifiedColors != null) {
			recolors = new short[definitions.modifiedColors.length];
			System.arraycopy(definitions.modifiedColors, 0, recolors, 0, recolors.length);
		}
		if (definitions.modifiedTextures != null) {
			retextures = new short[definitions.modifiedTextures.length];
			System.arraycopy(definitions.modifiedTextures, 0, retextures, 0, retextures.length);
		}
	}

	/**
	 * Pushes -1 when client.entryListState times its constant is 0, and the friend count
	 * otherwise. The stored size is advanced first, and the value goes into the slot just below
	 * the new size.
	 */
	static final void pushPlayerIndex(ScriptState script, byte b) {
		if (-1008976885 * client.entryListState == 0) {
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1;
		} else {
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = client.friendCount * 1733844005;
		}
	}

	/**
	 * Checks id against three RegionLoader indexes in order and sets the first matching flag to
	 * the given value. It returns false and changes nothing when none of them match.
	 */
	public static boolean setFlagById(int id, boolean flag, short s) {
		if (id == 1218803533 * RegionLoader.indexDv)
			RegionLoader.fogEnabled = flag;
		else if (id == -1749155789 * RegionLoader.indexDt)
			RegionLoader.minimapEnabled = flag;
		else if (id == -2080350755 * RegionLoader.indexDi)
			RegionLoader.routeEnabled = flag;
		else
			return false;
		return true;
	}

	/**
	 * Subtracts exactly twice the step that pushPlayerIndex adds, which undoes two such pushes
	 * without reading their values.
	 */
	static final void popInt(ScriptState script, int i) {
		script.intStackSize -= 998270742;
	}
}
