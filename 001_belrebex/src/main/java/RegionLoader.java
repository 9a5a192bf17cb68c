/*
 * Fetches a region's packed data from an archive, decodes it into static tables and waits until
 * every decoded asset reports ready, then undoes all of that on reset. loadRegion and
 * loadRegionAlt are meant to be called over and over: ClientState.loadState moves to START when
 * the state is null or a different id is asked for, from START to LOADING once the archive bytes
 * arrive and are decoded, and from LOADING to DONE when every item, texture and sprite is loaded.
 * saveAndScale stashes four client scale values and replaces them using the region size that a
 * readRegionHeader variant stored; reset and resetAlt clear the tables and put the saved scales
 * back. sendRegionRequest and its twin close a load attempt by releasing textures on failure and
 * writing a success byte to the connection.
 */
package unnamed;
import java.util.Stack;

/**
 * Every field and method is static, so all callers share a single region load at a time and there
 * is no per-instance state.
 */
public class RegionLoader {

	// int fields hold their values scaled by fixed multipliers; reads multiply by the inverse key
	static int loadedId;
	/**
	 * reset and resetAlt write this same starting value back.
	 */
	static int resetValue = -1925681963;
	/**
	 * Stored scaled, as the field comment describes. It stays zero until a header opcode 0 is
	 * parsed, and saveAndScale treats zero in either dimension as no size known.
	 */
	static int regionWidth = 0;
	/**
	 * Set from the same header record as regionWidth, with height read second.
	 */
	static int regionHeight = 0;
	/**
	 * True between saveAndScale and the next reset or resetAlt. It guards the restore so the saved
	 * scales are written back only once.
	 */
	static boolean scaleSaved = false;
	/**
	 * Holds the music track id captured by saveAndScale, stored scaled. sendRegionRequest replays
	 * it on failure unless its unscaled value is -1.
	 */
	static int savedMusicId = 1925151943;
	/**
	 * Decoded in START, one element per archive record, each given its array position. LOADING
	 * polls every element for readiness.
	 */
	public static LoadableItem[] loadableItems;
	/**
	 * Decoded after the items and polled alongside them in LOADING.
	 */
	static SpriteLoader3[] spriteLoaders;
	/**
	 * Decoded in START but not consulted by the readiness loops; reset sets it to null.
	 */
	static TileData[] tileData;
	/**
	 * Saved copy of client.scaleA. The other three saved scales live in SavedScaleB, SavedScaleC
	 * and GameConstants.
	 */
	static short savedScaleA;
	public static StateListener stateListener = new DefaultStateListener();
	/**
	 * Decoding appends entries to this cache rather than replacing it; reset and resetAlt clear
	 * it.
	 */
	public static EntryCache entryCache = new EntryCache();
	/**
	 * Emptied by reset and resetAlt; nothing else in this class touches it.
	 */
	public static ByteBufferPool byteBufferPool = new ByteBufferPool(32);

	static {
		// Gives loadedId the same starting value that reset and resetAlt write, so a fresh class
		// and a reset one compare the same way at the top of loadRegion.
		loadedId = 738228003;
	}

	/**
	 * Throwing unconditionally means no instance can ever be created; callers use the static
	 * members directly.
	 */
	RegionLoader() throws Throwable {
		throw new Error();
	}



	/**
	 * Non-blocking step of the region load. It returns false while the archive bytes or any asset
	 * are still pending, and true once the state reaches DONE. The caller keeps calling with the
	 * same id, and each call resumes from ClientState.loadState. START and LOADING can both
	 * complete in one call when the data is already there.
	 */
	public static boolean loadRegion(int id) {
		// Compares the unscaled stored id with the argument. A new id, or a null state after
		// reset, drops the caches and restarts decoding. The same id with a live state continues
		// where the last call stopped.
		if (loadedId * 1008701301 != id || ClientState.loadState == null) {
			CacheCleaner.clearCaches((byte) 1);
			ClientState.loadState = LoadState.START;
			// Saved in scaled form so the comparison above recovers the plain id on the next call.
			loadedId = -738228003 * id;
		}

		if (LoadState.START == ClientState.loadState) {
			// The archive lookup is the only thing that can hold the load in START; a null result
			// means the data is not available yet.
			byte[] data = ArchivedTexture.archive.getData(id, -436745259);

			if (data == null) {
				// State stays START, so the next call with the same id asks the archive again
				// without clearing caches a second time.
				return false;
			} else {
				// decode cache entries, tiles, items, sprites, models and textures in that order
				PacketBuffer buffer = new PacketBuffer(data);
				BufferUtil.checkHeader(buffer, 16711935);
				// The entry count is a single unsigned byte, so at most 255 entries; the later
				// counts use the smart encoding. Every constructor below reads its own bytes from
				// the one shared buffer, so the read order must match the archive layout exactly
				// or each later table is read from the wrong offset.
				int entryCount = buffer.readUnsignedByte((byte) 12);

				for (int index = 0; index < entryCount; index++) {
					// Entries are appended to the shared entryCache, which is not emptied at this
					// step.
					entryCache.add(new CacheEntry(buffer), -1364105110);
				}

				int tileCount = buffer.readUnsignedSmart(-1608121099);
				// Each table array is freshly allocated at the size just read, replacing any table
				// from an earlier region. A count of zero yields an empty array, which the loops
				// simply skip.
				tileData = new TileData[tileCount];

				for (int index = 0; index < tileCount; index++) {
					tileData[index] = new TileData(buffer);
				}

				int itemCount = buffer.readUnsignedSmart(1419807670);
				loadableItems = new LoadableItem[itemCount];

				for (int index = 0; index < itemCount; index++) {
					// Each item receives its own index, so element order matches archive order.
					loadableItems[index] = new LoadableItem(buffer, index);
				}

				int spriteCount = buffer.readUnsignedSmart(341355214);
				spriteLoaders = new SpriteLoader3[spriteCount];

				for (int index = 0; index < spriteCount; index++) {
					spriteLoaders[index] = new SpriteLoader3(buffer);
				}

				int modelCount = buffer.readUnsignedSmart(-1906352136);
				// Models and textures are kept in other classes' static fields, which reset and
				// resetAlt also set to null.
				EntryCache.modelDatas = new ModelData[modelCount];

				for (int index = 0; index < modelCount; index++) {
					EntryCache.modelDatas[index] = new ModelData(buffer);
				}

				int textureCount = buffer.readUnsignedSmart(560519668);
				LoadException.loadedTextures = new LoadableTexture[textureCount];

				for (int index = 0; index < textureCount; index++) {
					LoadException.loadedTextures[index] = TextureReader.readTexture(buffer, 1599430505);
				}

				// Set only after every table is decoded, so the LOADING check below runs in this
				// same call.
				ClientState.loadState = LoadState.LOADING;
			}
		}

		// Checks every item, texture and sprite without stopping at the first unready one, so each
		// isLoaded call still happens on every poll; allLoaded only records whether any returned
		// false. With all three arrays empty, the state goes straight to DONE.
		if (LoadState.LOADING == ClientState.loadState) {
			boolean allLoaded = true;
			LoadableItem[] items = loadableItems;

			for (int index = 0; index < items.length; index++) {
				LoadableItem item = items[index];

				if (!item.isLoaded(-1524873773)) {
					allLoaded = false;
				}
			}

			LoadableTexture[] textures = LoadException.loadedTextures;

			for (int index = 0; index < textures.length; index++) {
				LoadableTexture texture = textures[index];

				if (!texture.isLoaded(761228695)) {
					allLoaded = false;
				}
			}

			SpriteLoader3[] sprites = spriteLoaders;

			for (int index = 0; index < sprites.length; index++) {
				SpriteLoader3 sprite = sprites[index];

				if (!sprite.isLoaded(658724979)) {
					allLoaded = false;
				}
			}

			// Returning false keeps the state at LOADING, so the next call skips decoding and only
			// polls again.
			if (!allLoaded) {
				return false;
			} else {
				// DONE makes later calls for the same id return true at once through the final
				// else.
				ClientState.loadState = LoadState.DONE;
				return true;
			}
		} else {
			// Reached when the state is neither START nor LOADING, such as DONE, so no decoding or
			// polling happens.
			return true;
		}
	}

	/**
	 * Runs the same START, LOADING and DONE steps as loadRegion and differs only in the trailing
	 * int arguments passed to the reads and isLoaded calls. Both methods read and write the same
	 * static fields, so a load begun with one can be continued with the other.
	 */
	public static boolean loadRegionAlt(int id) {
		if (loadedId * 1008701301 != id || ClientState.loadState == null) {
			CacheCleaner.clearCaches((byte) 1);
			ClientState.loadState = LoadState.START;
			loadedId = -738228003 * id;
		}

		if (LoadState.START == ClientState.loadState) {
			byte[] data = ArchivedTexture.archive.getData(id, 342850437);

			if (data == null) {
				return false;
			} else {
				PacketBuffer buffer = new PacketBuffer(data);
				BufferUtil.checkHeader(buffer, 16711935);
				int entryCount = buffer.readUnsignedByte((byte) 105);

				for (int index = 0; index < entryCount; index++) {
					entryCache.add(new CacheEntry(buffer), -1364105110);
				}

				int tileCount = buffer.readUnsignedSmart(-1759479661);
				tileData = new TileData[tileCount];

				for (int index = 0; index < tileCount; index++) {
					tileData[index] = new TileData(buffer);
				}

				int itemCount = buffer.readUnsignedSmart(-506627968);
				loadableItems = new LoadableItem[itemCount];

				for (int index = 0; index < itemCount; index++) {
					loadableItems[index] = new LoadableItem(buffer, index);
				}

				int spriteCount = buffer.readUnsignedSmart(-415034415);
				spriteLoaders = new SpriteLoader3[spriteCount];

				for (int index = 0; index < spriteCount; index++) {
					spriteLoaders[index] = new SpriteLoader3(buffer);
				}

				int modelCount = buffer.readUnsignedSmart(-1848388196);
				EntryCache.modelDatas = new ModelData[modelCount];

				for (int index = 0; index < modelCount; index++) {
					EntryCache.modelDatas[index] = new ModelData(buffer);
				}

				int textureCount = buffer.readUnsignedSmart(1678924691);
				LoadException.loadedTextures = new LoadableTexture[textureCount];

				for (int index = 0; index < textureCount; index++) {
					LoadException.loadedTextures[index] = TextureReader.readTexture(buffer, 1599430505);
				}

				ClientState.loadState = LoadState.LOADING;
			}
		}

		if (LoadState.LOADING == ClientState.loadState) {
			boolean allLoaded = true;
			LoadableItem[] items = loadableItems;

			for (int index = 0; index < items.length; index++) {
				LoadableItem item = items[index];

				if (!item.isLoaded(-1524873773)) {
					allLoaded = false;
				}
			}

			LoadableTexture[] textures = LoadException.loadedTextures;

			for (int index = 0; index < textures.length; index++) {
				LoadableTexture texture = textures[index];

				if (!texture.isLoaded(1807451317)) {
					allLoaded = false;
				}
			}

			SpriteLoader3[] sprites = spriteLoaders;

			for (int index = 0; index < sprites.length; index++) {
				SpriteLoader3 sprite = sprites[index];

				if (!sprite.isLoaded(-52968025)) {
					allLoaded = false;
				}
			}

			if (!allLoaded) {
				return false;
			} else {
				ClientState.loadState = LoadState.DONE;
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Reads a stream of one-byte opcodes until 255. Opcode 0 carries two unsigned shorts, width
	 * then height, which are stored scaled into regionWidth and regionHeight. A repeated opcode 0
	 * overwrites the earlier pair.
	 */
	static void readRegionHeader(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 94);
			// An opcode other than 0 and 255 matches no case and reads nothing further, so the
			// next byte is taken as the next opcode.
			switch (opcode) {
				case 0 -> {
					regionWidth = buffer.readUnsignedShort(-1715561128) * -100851647;
					regionHeight = buffer.readUnsignedShort(160309064) * 1643868069;
				}
				case 255 -> {
					// Opcode 255 is the only way out of the loop.
					return;
				}
			}
		}
	}

	/**
	 * Stashes client.scaleA through scaleD and the current track, then overrides the scales if a
	 * region size is known. Call it once per reset: a second call would store the
	 * already-overridden values, and reset would then restore those.
	 */
	public static void saveAndScale() {
		savedScaleA = client.scaleA;
		SavedScaleB.savedScale = client.scaleB;
		SavedScaleC.savedScale = client.scaleC;
		GameConstants.savedScale = client.scaleD;
		scaleSaved = true;
		// Track id stored scaled; sendRegionRequest replays it if loading fails.
		savedMusicId = MusicPlayer.trackPlayer.getTrackId((byte) -83) * -1925151943;

		// Both multipliers are odd, and multiplying by an odd int is a bijection modulo 2^32, so
		// each product is zero only when the field itself is zero. This check therefore keeps the
		// division below from dividing by zero.
		if (102359085 * RegionLoader.regionHeight != 0 && -1819349055 * RegionLoader.regionWidth != 0) {
			// scaleC and scaleD get the fixed value 334 whenever a size is known.
			client.scaleC = 334;
			client.scaleD = 334;
			// scaleA and scaleB receive the same quotient, derived from regionHeight over
			// regionWidth and narrowed to short, which drops any bits above the low 16.
			client.scaleB = client.scaleA = (short) (868243968 * RegionLoader.regionHeight / (-1819349055 * RegionLoader.regionWidth));
		}
	}

	/**
	 * Mirrors reset step for step, differing only in the trailing int arguments of the two clear
	 * calls.
	 */
	public static void resetAlt() {
		byteBufferPool.clear((byte) 99);
		entryCache.clear(-259571463);
		tileData = null;
		loadableItems = null;
		spriteLoaders = null;
		EntryCache.modelDatas = null;
		LoadException.loadedTextures = null;
		resetValue = -1925681963;
		regionWidth = 0;
		regionHeight = 0;
		ClientState.loadState = null;
		loadedId = 738228003;
		savedMusicId = 1925151943;

		if (scaleSaved) {
			client.scaleA = savedScaleA;
			client.scaleB = SavedScaleB.savedScale;
			client.scaleC = SavedScaleC.savedScale;
			client.scaleD = GameConstants.savedScale;
			scaleSaved = false;
		}
	}


	/**
	 * Returns every piece of load state to its starting value, so the next loadRegion call starts
	 * from START for any id. The tables are set to null rather than emptied, so code that reads
	 * loadableItems, spriteLoaders or the texture array after a reset must handle null.
	 */
	public static void reset() {
		byteBufferPool.clear((byte) 108);
		entryCache.clear(-1368486178);
		tileData = null;
		loadableItems = null;
		spriteLoaders = null;
		EntryCache.modelDatas = null;
		LoadException.loadedTextures = null;
		resetValue = -1925681963;
		regionWidth = 0;
		regionHeight = 0;
		// A null loadState is what forces the restart branch at the top of loadRegion.
		ClientState.loadState = null;
		// Same starting value as the static initializer.
		loadedId = 738228003;
		savedMusicId = 1925151943;

		// The scales are restored only if saveAndScale ran since the last reset. Clearing the flag
		// makes a second reset leave the client values alone.
		if (scaleSaved) {
			client.scaleA = savedScaleA;
			client.scaleB = SavedScaleB.savedScale;
			client.scaleC = SavedScaleC.savedScale;
			client.scaleD = GameConstants.savedScale;
			scaleSaved = false;
		}
	}


	/**
	 * Mirrors sendRegionRequest, differing only in the trailing int arguments of its calls.
	 */
	public static void sendRegionRequestAlt(boolean ok) {
		if (2 != client.mode * -599691003 && -599691003 * client.mode != 0) {
			if (!ok) {
				if (LoadException.loadedTextures != null) {
					LoadableTexture[] textures = LoadException.loadedTextures;

					for (int index = 0; index < textures.length; index++) {
						LoadableTexture texture = textures[index];
						texture.release(-1867927393);
					}
				}

				if (1814526729 * savedMusicId != -1) {
					MusicPlayer.trackPlayer.play(1814526729 * savedMusicId, 255, -240689625);
				}
			}

			client.clientState = 131426202;
			ActiveSession.buffer = null;
			client.loadingRegion = false;

			if (1008701301 * loadedId > 0) {
				StateSender.send(StateType2.LOAD, 1008701301 * loadedId, -1, (byte) 8);
			}

			CacheCleaner.clearCaches((byte) 1);
			OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.loadPacket, client.connection.packetContext, 2023498343);
			packet.stream.writeByte(ok ? 1 : 0, 506046680);
			client.connection.preparePacket(packet, 614361175);
		}
	}

	static void readRegionHeaderAlt(PacketBuffer buffer) {
		while (true) {

			int opcode = buffer.readUnsignedByte((byte) 35);
			switch (opcode) {
				case 0 -> {
					regionWidth = buffer.readUnsignedShort(28542106) * -100851647;
					regionHeight = buffer.readUnsignedShort(-588425281) * 1643868069;
				}
				case 255 -> {
					return;
				}
			}
		}
	}

	static void readRegionHeaderAlt2(PacketBuffer buffer) {
		while (true) {

			int opcode = buffer.readUnsignedByte((byte) 9);
			switch (opcode) {
				case 0 -> {
					regionWidth = buffer.readUnsignedShort(-1122072355) * -100851647;
					regionHeight = buffer.readUnsignedShort(93772904) * 1643868069;
				}
				case 255 -> {
					return;
				}
			}
		}
	}

	/**
	 * Ends a load attempt when the unscaled client mode is neither 0 nor 2, and does nothing in
	 * those two modes. On failure it releases every decoded texture and replays the track saved by
	 * saveAndScale. In both cases it resets the loading flags, reports the loaded id, clears
	 * caches and writes a load packet. It does not clear the tables or loadState; reset does that.
	 */
	public static void sendRegionRequest(boolean ok) {
		if (2 != client.mode * -599691003 && -599691003 * client.mode != 0) {
			if (!ok) {
				// The texture array is null before the first decode and after reset, and the
				// release loop is skipped then.
				if (LoadException.loadedTextures != null) {
					LoadableTexture[] textures = LoadException.loadedTextures;

					for (int index = 0; index < textures.length; index++) {
						LoadableTexture texture = textures[index];
						texture.release(-45726717);
					}
				}

				// An unscaled value of -1 means there is no track to replay.
				if (1814526729 * savedMusicId != -1) {
					MusicPlayer.trackPlayer.play(1814526729 * savedMusicId, 255, -436101183);
				}
			}

			client.clientState = 131426202;
			ActiveSession.buffer = null;
			// clientState, ActiveSession.buffer and loadingRegion are updated whether or not ok is
			// set.
			client.loadingRegion = false;

			// Only a positive unscaled id is reported.
			if (1008701301 * loadedId > 0) {
				StateSender.send(StateType2.LOAD, 1008701301 * loadedId, -1, (byte) 50);
			}

			CacheCleaner.clearCaches((byte) 1);
			OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.loadPacket, client.connection.packetContext, 2074088745);
			// The packet's one byte is 1 for success and 0 for failure.
			packet.stream.writeByte(ok ? 1 : 0, -49063764);
			// The packet is handed to the connection only after the caches have been cleared.
			client.connection.preparePacket(packet, -2095686381);
		}
	}

	/**
	 * Passes straight through to FlushTarget.target with no other work.
	 */
	public static void flush(int dummy) {
		FlushTarget.target.flush((byte) 1);
	}

	/**
	 * Replaces HitTester.stack with a new empty stack while holding the old stack's monitor.
	 * Entries in the old object are not cleared, so anything still holding that reference keeps
	 * seeing them.
	 */
	public static void clearPending(int dummy) {

		synchronized (HitTester.stack) {
			HitTester.stack = new Stack<>();
		}
	}


	/**
	 * Script op that pops an int slot and a string and stores the string on the widget. The int is
	 * one-based: a popped 1 selects slot 0 and 10 selects slot 9, while 0 gives -1 and 11 gives
	 * 10, and both of those are rejected.
	 */
	static final void executeSetText(InterfaceComponent widget, ClientFlags flags, ScriptState state, byte dummy) {
		// The compound assignment shrinks intStackSize before indexing, so the element read is the
		// one just popped.
		int slot = state.intStack[(state.intStackSize -= 499135371) * 1861835811] - 1;
		if (slot < 0 || slot > 9) {
			// On a rejected slot the string is still popped by the same amount as on success, so
			// both stacks end at the same depth either way and later ops read the right values.
			state.objectStackSize -= 1287635885;
		} else {
			widget.setString(slot, (String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085], -1691515157);
		}
	}

	/**
	 * Builds a new array on each call, so a caller can change its copy without affecting others.
	 * Elements appear in the order written here, which does not follow the numeric suffixes, so
	 * anything that indexes into the result depends on this exact order.
	 */
	public static ClientMode[] getModes(int dummy) {
		return new ClientMode[]{ClientMode.MODE_3243, ClientMode.MODE_3364, ClientMode.MODE_3457,
				ClientMode.MODE_3995, ClientMode.MODE_3846, ClientMode.MODE_3836, ClientMode.MODE_3573,
				ClientMode.MODE_4093, ClientMode.MODE_3087, ClientMode.MODE_3578, ClientMode.MODE_3838,
				ClientMode.MODE_3585, ClientMode.MODE_3111, ClientMode.MODE_3448, ClientMode.MODE_3630,
				ClientMode.MODE_4142, ClientMode.MODE_3575, ClientMode.MODE_3451, ClientMode.MODE_3091,
				ClientMode.MODE_3539, ClientMode.MODE_3942, ClientMode.MODE_3951, ClientMode.MODE_3690,
				ClientMode.MODE_3574, ClientMode.MODE_3100, ClientMode.MODE_3133, ClientMode.MODE_3236,
				ClientMode.MODE_3093, ClientMode.MODE_3636, ClientMode.MODE_3197, ClientMode.MODE_3461,
				ClientMode.MODE_3163, ClientMode.MODE_4106, ClientMode.MODE_3835, ClientMode.MODE_3812,
				ClientMode.MODE_4147, ClientMode.MODE_3388, ClientMode.MODE_3735, ClientMode.MODE_3157,
				ClientMode.MODE_3955, ClientMode.MODE_4076, ClientMode.MODE_3988, ClientMode.MODE_3319,
				ClientMode.MODE_3654, ClientMode.MODE_3070, ClientMode.MODE_4019, ClientMode.MODE_3215,
				ClientMode.MODE_4000, ClientMode.MODE_3599, ClientMode.MODE_3807, ClientMode.MODE_3929,
				ClientMode.MODE_3799, ClientMode.MODE_3446, ClientMode.MODE_3706, ClientMode.MODE_3703,
				ClientMode.MODE_3270, ClientMode.MODE_3247, ClientMode.MODE_3628, ClientMode.MODE_3220,
				ClientMode.MODE_3765, ClientMode.MODE_3323, ClientMode.MODE_4168, ClientMode.MODE_4089,
				ClientMode.MODE_4026, ClientMode.MODE_3757, ClientMode.MODE_3516, ClientMode.MODE_3892,
				ClientMode.MODE_3885, ClientMode.MODE_3873, ClientMode.MODE_3686, ClientMode.MODE_3402,
				ClientMode.MODE_3520, ClientMode.MODE_4148, ClientMode.MODE_4097, ClientMode.MODE_3806,
				ClientMode.MODE_3950, ClientMode.MODE_4047, ClientMode.MODE_4099, ClientMode.MODE_3778,
				ClientMode.MODE_3671, ClientMode.MODE_3079, ClientMode.MODE_3289, ClientMode.MODE_4131,
				ClientMode.MODE_3695, ClientMode.MODE_3577, ClientMode.MODE_3764, ClientMode.MODE_3272,
				ClientMode.MODE_4074, ClientMode.MODE_3212, ClientMode.MODE_3534, ClientMode.MODE_3316,
				ClientMode.MODE_3411, ClientMode.MODE_3274, ClientMode.MODE_3418, ClientMode.MODE_3482,
				ClientMode.MODE_3505, ClientMode.MODE_3602, ClientMode.MODE_3172, ClientMode.MODE_4194,
				ClientMode.MODE_4015, ClientMode.MODE_3238, ClientMode.MODE_3771, ClientMode.MODE_4083,
				ClientMode.MODE_4101, ClientMode.MODE_3643, ClientMode.MODE_3721, ClientMode.MODE_3189,
				ClientMode.MODE_3483, ClientMode.MODE_3665, ClientMode.MODE_3531, ClientMode.MODE_4091,
				ClientMode.MODE_3513, ClientMode.MODE_3983, ClientMode.MODE_3425, ClientMode.MODE_4071,
				ClientMode.MODE_3144, ClientMode.MODE_3288, ClientMode.MODE_3560, ClientMode.MODE_3296,
				ClientMode.MODE_3395, ClientMode.MODE_3142, ClientMode.MODE_3756, ClientMode.MODE_3335,
				ClientMode.MODE_3405, ClientMode.MODE_3312, ClientMode.MODE_3501, ClientMode.MODE_3427,
				ClientMode.MODE_3127, ClientMode.MODE_3490, ClientMode.MODE_4008, ClientMode.MODE_3937,
				ClientMode.MODE_3734, ClientMode.MODE_3912, ClientMode.MODE_3899, ClientMode.MODE_4084,
				ClientMode.MODE_3265, ClientMode.MODE_3990, ClientMode.MODE_3201, ClientMode.MODE_3354,
				ClientMode.MODE_3720, ClientMode.MODE_4197, ClientMode.MODE_3595, ClientMode.MODE_4032,
				ClientMode.MODE_3308, ClientMode.MODE_3844, ClientMode.MODE_3691, ClientMode.MODE_3651,
				ClientMode.MODE_3935, ClientMode.MODE_3660, ClientMode.MODE_3759, ClientMode.MODE_3965,
				ClientMode.MODE_3508, ClientMode.MODE_4203, ClientMode.MODE_3870, ClientMode.MODE_4007,
				ClientMode.MODE_4130, ClientMode.MODE_3174, ClientMode.MODE_3263, ClientMode.MODE_3129,
				ClientMode.MODE_3819, ClientMode.MODE_4102, ClientMode.MODE_3143, ClientMode.MODE_3295,
				ClientMode.MODE_3136, ClientMode.MODE_3179, ClientMode.MODE_3075, ClientMode.MODE_3447,
				ClientMode.MODE_3116, ClientMode.MODE_3925, ClientMode.MODE_4162, ClientMode.MODE_3966,
				ClientMode.MODE_3748, ClientMode.MODE_3940, ClientMode.MODE_3287, ClientMode.MODE_3255,
				ClientMode.MODE_3131, ClientMode.MODE_3676, ClientMode.MODE_3332, ClientMode.MODE_3529,
				ClientMode.MODE_3825, ClientMode.MODE_3535, ClientMode.MODE_3310, ClientMode.MODE_3828,
				ClientMode.MODE_3371, ClientMode.MODE_3380, ClientMode.MODE_3928, ClientMode.MODE_3731,
				ClientMode.MODE_4105, ClientMode.MODE_3652, ClientMode.MODE_3580, ClientMode.MODE_4186,
				ClientMode.MODE_3083, ClientMode.MODE_3653, ClientMode.MODE_3858, ClientMode.MODE_3125,
				ClientMode.MODE_3168, ClientMode.MODE_3216, ClientMode.MODE_4062, ClientMode.MODE_3667,
				ClientMode.MODE_3939, ClientMode.MODE_3352, ClientMode.MODE_3259, ClientMode.MODE_3409,
				ClientMode.MODE_3815, ClientMode.MODE_4110, ClientMode.MODE_3730, ClientMode.MODE_4079,
				ClientMode.MODE_3186, ClientMode.MODE_3644, ClientMode.MODE_3368, ClientMode.MODE_3300,
				ClientMode.MODE_3673, ClientMode.MODE_3540, ClientMode.MODE_4095, ClientMode.MODE_3616,
				ClientMode.MODE_4164, ClientMode.MODE_4078, ClientMode.MODE_3285, ClientMode.MODE_3782,
				ClientMode.MODE_3248, ClientMode.MODE_3254, ClientMode.MODE_3895, ClientMode.MODE_3619,
				ClientMode.MODE_4070, ClientMode.MODE_3399, ClientMode.MODE_3108, ClientMode.MODE_3150,
				ClientMode.MODE_3708, ClientMode.MODE_3933, ClientMode.MODE_3137, ClientMode.MODE_3369,
				ClientMode.MODE_3164, ClientMode.MODE_3268, ClientMode.MODE_3809, ClientMode.MODE_3687,
				ClientMode.MODE_3393, ClientMode.MODE_3967, ClientMode.MODE_3934, ClientMode.MODE_3624,
				ClientMode.MODE_3438, ClientMode.MODE_3351, ClientMode.MODE_3532, ClientMode.MODE_3525,
				ClientMode.MODE_3103, ClientMode.MODE_3256, ClientMode.MODE_3865, ClientMode.MODE_3716,
				ClientMode.MODE_3985, ClientMode.MODE_3714, ClientMode.MODE_3790, ClientMode.MODE_3078,
				ClientMode.MODE_3991, ClientMode.MODE_3210, ClientMode.MODE_3320, ClientMode.MODE_4128,
				ClientMode.MODE_3683, ClientMode.MODE_3976, ClientMode.MODE_3355, ClientMode.MODE_3843,
				ClientMode.MODE_3112, ClientMode.MODE_3568, ClientMode.MODE_3101, ClientMode.MODE_4020,
				ClientMode.MODE_4073, ClientMode.MODE_4040, ClientMode.MODE_3277, ClientMode.MODE_3375,
				ClientMode.MODE_3350, ClientMode.MODE_3689, ClientMode.MODE_3102, ClientMode.MODE_4066,
				ClientMode.MODE_3961, ClientMode.MODE_3379, ClientMode.MODE_3299, ClientMode.MODE_3398,
				ClientMode.MODE_3478, ClientMode.MODE_4082, ClientMode.MODE_3176, ClientMode.MODE_3563,
				ClientMode.MODE_3386, ClientMode.MODE_3436, ClientMode.MODE_3242, ClientMode.MODE_3533,
				ClientMode.MODE_3872, ClientMode.MODE_3726, ClientMode.MODE_3591, ClientMode.MODE_4051,
				ClientMode.MODE_3518, ClientMode.MODE_3318, ClientMode.MODE_3367, ClientMode.MODE_3740,
				ClientMode.MODE_3627, ClientMode.MODE_3358, ClientMode.MODE_3512, ClientMode.MODE_3679,
				ClientMode.MODE_4017, ClientMode.MODE_3923, ClientMode.MODE_3313, ClientMode.MODE_4191,
				ClientMode.MODE_3134, ClientMode.MODE_3325, ClientMode.MODE_4193, ClientMode.MODE_3962,
				ClientMode.MODE_3893, ClientMode.MODE_3817, ClientMode.MODE_3148, ClientMode.MODE_4016,
				ClientMode.MODE_3370, ClientMode.MODE_3363, ClientMode.MODE_4056, ClientMode.MODE_3184,
				ClientMode.MODE_4159, ClientMode.MODE_3797, ClientMode.MODE_3565, ClientMode.MODE_3789,
				ClientMode.MODE_3271, ClientMode.MODE_4196, ClientMode.MODE_3803, ClientMode.MODE_3341,
				ClientMode.MODE_4179, ClientMode.MODE_3165, ClientMode.MODE_3813, ClientMode.MODE_3841,
				ClientMode.MODE_3286, ClientMode.MODE_3824, ClientMode.MODE_3154, ClientMode.MODE_3738,
				ClientMode.MODE_3421, ClientMode.MODE_3607, ClientMode.MODE_3338, ClientMode.MODE_3546,
				ClientMode.MODE_3901, ClientMode.MODE_3794, ClientMode.MODE_3598, ClientMode.MODE_3958,
				ClientMode.MODE_3466, ClientMode.MODE_4060, ClientMode.MODE_3732, ClientMode.MODE_3593,
				ClientMode.MODE_3173, ClientMode.MODE_3808, ClientMode.MODE_3769, ClientMode.MODE_3307,
				ClientMode.MODE_3541, ClientMode.MODE_3443, ClientMode.MODE_3080, ClientMode.MODE_3439,
				ClientMode.MODE_3246, ClientMode.MODE_3905, ClientMode.MODE_3820, ClientMode.MODE_3562,
				ClientMode.MODE_3969, ClientMode.MODE_3754, ClientMode.MODE_3970, ClientMode.MODE_3904,
				ClientMode.MODE_3497, ClientMode.MODE_4178, ClientMode.MODE_3381, ClientMode.MODE_3834,
				ClientMode.MODE_3213, ClientMode.MODE_3126, ClientMode.MODE_4013, ClientMode.MODE_3089,
				ClientMode.MODE_3181, ClientMode.MODE_3727, ClientMode.MODE_4085, ClientMode.MODE_3830,
				ClientMode.MODE_3625, ClientMode.MODE_3974, ClientMode.MODE_3481, ClientMode.MODE_4039,
				ClientMode.MODE_3786, ClientMode.MODE_4119, ClientMode.MODE_3646, ClientMode.MODE_3356,
				ClientMode.MODE_3166, ClientMode.MODE_3863, ClientMode.MODE_3837, ClientMode.MODE_3183,
				ClientMode.MODE_3155, ClientMode.MODE_3471, ClientMode.MODE_4096, ClientMode.MODE_3230,
				ClientMode.MODE_4141, ClientMode.MODE_4134, ClientMode.MODE_3128, ClientMode.MODE_4156,
				ClientMode.MODE_4146, ClientMode.MODE_3400, ClientMode.MODE_3117, ClientMode.MODE_3960,
				ClientMode.MODE_3314, ClientMode.MODE_3214, ClientMode.MODE_3415, ClientMode.MODE_4143,
				ClientMode.MODE_3978, ClientMode.MODE_3487, ClientMode.MODE_4022, ClientMode.MODE_3119,
				ClientMode.MODE_3241, ClientMode.MODE_3608, ClientMode.MODE_3582, ClientMode.MODE_4046,
				ClientMode.MODE_4088, ClientMode.MODE_3827, ClientMode.MODE_3171, ClientMode.MODE_3321,
				ClientMode.MODE_4120, ClientMode.MODE_3260, ClientMode.MODE_3444, ClientMode.MODE_4185,
				ClientMode.MODE_3465, ClientMode.MODE_3548, ClientMode.MODE_3583, ClientMode.MODE_3916,
				ClientMode.MODE_3589, ClientMode.MODE_4075, ClientMode.MODE_3741, ClientMode.MODE_3537,
				ClientMode.MODE_3193, ClientMode.MODE_3076, ClientMode.MODE_4183, ClientMode.MODE_4150,
				ClientMode.MODE_3611, ClientMode.MODE_3753, ClientMode.MODE_3566, ClientMode.MODE_3917,
				ClientMode.MODE_3223, ClientMode.MODE_3336, ClientMode.MODE_3397, ClientMode.MODE_3668,
				ClientMode.MODE_3517, ClientMode.MODE_3558, ClientMode.MODE_3588, ClientMode.MODE_3207,
				ClientMode.MODE_4037, ClientMode.MODE_3637, ClientMode.MODE_3294, ClientMode.MODE_3767,
				ClientMode.MODE_3306, ClientMode.MODE_3468, ClientMode.MODE_3914, ClientMode.MODE_3081,
				ClientMode.MODE_3877, ClientMode.MODE_3090, ClientMode.MODE_3187, ClientMode.MODE_3669,
				ClientMode.MODE_3149, ClientMode.MODE_3339, ClientMode.MODE_3779, ClientMode.MODE_4001,
				ClientMode.MODE_3491, ClientMode.MODE_3862, ClientMode.MODE_3867, ClientMode.MODE_3635,
				ClientMode.MODE_3135, ClientMode.MODE_3910, ClientMode.MODE_3938, ClientMode.MODE_3881,
				ClientMode.MODE_3864, ClientMode.MODE_3362, ClientMode.MODE_3898, ClientMode.MODE_3845,
				ClientMode.MODE_3502, ClientMode.MODE_3158, ClientMode.MODE_3979, ClientMode.MODE_3666,
				ClientMode.MODE_3924, ClientMode.MODE_4114, ClientMode.MODE_3609, ClientMode.MODE_3604,
				ClientMode.MODE_3801, ClientMode.MODE_3811, ClientMode.MODE_3396, ClientMode.MODE_4090,
				ClientMode.MODE_3612, ClientMode.MODE_3717, ClientMode.MODE_3996, ClientMode.MODE_3322,
				ClientMode.MODE_4043, ClientMode.MODE_4080, ClientMode.MODE_3739, ClientMode.MODE_3372,
				ClientMode.MODE_3264, ClientMode.MODE_3328, ClientMode.MODE_3984, ClientMode.MODE_3853,
				ClientMode.MODE_3729, ClientMode.MODE_3407, ClientMode.MODE_4064, ClientMode.MODE_3424,
				ClientMode.MODE_3696, ClientMode.MODE_4014, ClientMode.MODE_4067, ClientMode.MODE_3601,
				ClientMode.MODE_3693, ClientMode.MODE_3997, ClientMode.MODE_3303, ClientMode.MODE_3523,
				ClientMode.MODE_3132, ClientMode.MODE_3993, ClientMode.MODE_3663, ClientMode.MODE_3383,
				ClientMode.MODE_3503, ClientMode.MODE_3504, ClientMode.MODE_3699, ClientMode.MODE_3340,
				ClientMode.MODE_4177, ClientMode.MODE_3814, ClientMode.MODE_3420, ClientMode.MODE_3661,
				ClientMode.MODE_3235, ClientMode.MODE_4034, ClientMode.MODE_3096, ClientMode.MODE_3416,
				ClientMode.MODE_3419, ClientMode.MODE_3859, ClientMode.MODE_3477, ClientMode.MODE_3957,
				ClientMode.MODE_3948, ClientMode.MODE_3301, ClientMode.MODE_3761, ClientMode.MODE_4122,
				ClientMode.MODE_3642, ClientMode.MODE_3692, ClientMode.MODE_3262, ClientMode.MODE_3454,
				ClientMode.MODE_3460, ClientMode.MODE_3462, ClientMode.MODE_3639, ClientMode.MODE_3428,
				ClientMode.MODE_3348, ClientMode.MODE_3151, ClientMode.MODE_3519, ClientMode.MODE_3159,
				ClientMode.MODE_3252, ClientMode.MODE_3378, ClientMode.MODE_3377, ClientMode.MODE_3458,
				ClientMode.MODE_3074, ClientMode.MODE_3177, ClientMode.MODE_3946, ClientMode.MODE_4172,
				ClientMode.MODE_3750, ClientMode.MODE_3826, ClientMode.MODE_3088, ClientMode.MODE_3597,
				ClientMode.MODE_3492, ClientMode.MODE_3804, ClientMode.MODE_3269, ClientMode.MODE_3707,
				ClientMode.MODE_3392, ClientMode.MODE_3980, ClientMode.MODE_3467, ClientMode.MODE_3250,
				ClientMode.MODE_4165, ClientMode.MODE_3569, ClientMode.MODE_3787, ClientMode.MODE_3258,
				ClientMode.MODE_3641, ClientMode.MODE_3890, ClientMode.MODE_3222, ClientMode.MODE_3292,
				ClientMode.MODE_4012, ClientMode.MODE_3315, ClientMode.MODE_3785, ClientMode.MODE_3473,
				ClientMode.MODE_3178, ClientMode.MODE_4036, ClientMode.MODE_4041, ClientMode.MODE_4160,
				ClientMode.MODE_3156, ClientMode.MODE_3886, ClientMode.MODE_3121, ClientMode.MODE_3766,
				ClientMode.MODE_3357, ClientMode.MODE_3382, ClientMode.MODE_3394, ClientMode.MODE_3311,
				ClientMode.MODE_3876, ClientMode.MODE_3204, ClientMode.MODE_3261, ClientMode.MODE_4042,
				ClientMode.MODE_3169, ClientMode.MODE_3871, ClientMode.MODE_3626, ClientMode.MODE_4069,
				ClientMode.MODE_3796, ClientMode.MODE_4077, ClientMode.MODE_3544, ClientMode.MODE_3105,
				ClientMode.MODE_4005, ClientMode.MODE_3869, ClientMode.MODE_3851, ClientMode.MODE_3632,
				ClientMode.MODE_3217, ClientMode.MODE_3082, ClientMode.MODE_3463, ClientMode.MODE_3648,
				ClientMode.MODE_3422, ClientMode.MODE_3670, ClientMode.MODE_4038, ClientMode.MODE_3860,
				ClientMode.MODE_3245, ClientMode.MODE_3435, ClientMode.MODE_3557, ClientMode.MODE_3495,
				ClientMode.MODE_3833, ClientMode.MODE_3496, ClientMode.MODE_3888, ClientMode.MODE_3887,
				ClientMode.MODE_4161, ClientMode.MODE_3911, ClientMode.MODE_3971, ClientMode.MODE_4044,
				ClientMode.MODE_3755, ClientMode.MODE_4190, ClientMode.MODE_3590, ClientMode.MODE_3672,
				ClientMode.MODE_3553, ClientMode.MODE_3810, ClientMode.MODE_3406, ClientMode.MODE_3509,
				ClientMode.MODE_3290, ClientMode.MODE_3621, ClientMode.MODE_3414, ClientMode.MODE_3733,
				ClientMode.MODE_3343, ClientMode.MODE_4124, ClientMode.MODE_3802, ClientMode.MODE_3194,
				ClientMode.MODE_3146, ClientMode.MODE_3927, ClientMode.MODE_3283, ClientMode.MODE_3524,
				ClientMode.MODE_3391, ClientMode.MODE_3353, ClientMode.MODE_3581, ClientMode.MODE_4157,
				ClientMode.MODE_3232, ClientMode.MODE_3329, ClientMode.MODE_3345, ClientMode.MODE_3203,
				ClientMode.MODE_3138, ClientMode.MODE_3551, ClientMode.MODE_3122, ClientMode.MODE_3681,
				ClientMode.MODE_3922, ClientMode.MODE_4055, ClientMode.MODE_3994, ClientMode.MODE_3564,
				ClientMode.MODE_3684, ClientMode.MODE_3366, ClientMode.MODE_4030, ClientMode.MODE_3586,
				ClientMode.MODE_3842, ClientMode.MODE_3752, ClientMode.MODE_3973, ClientMode.MODE_3237,
				ClientMode.MODE_3880, ClientMode.MODE_4054, ClientMode.MODE_4174, ClientMode.MODE_3527,
				ClientMode.MODE_3822, ClientMode.MODE_3385, ClientMode.MODE_3099, ClientMode.MODE_3086,
				ClientMode.MODE_3244, ClientMode.MODE_3104, ClientMode.MODE_4140, ClientMode.MODE_3281,
				ClientMode.MODE_3682, ClientMode.MODE_3784, ClientMode.MODE_3449, ClientMode.MODE_3342,
				ClientMode.MODE_4126, ClientMode.MODE_4117, ClientMode.MODE_3631, ClientMode.MODE_3719,
				ClientMode.MODE_3359, ClientMode.MODE_4109, ClientMode.MODE_3762, ClientMode.MODE_3728,
				ClientMode.MODE_3095, ClientMode.MODE_3742, ClientMode.MODE_3188, ClientMode.MODE_3868,
				ClientMode.MODE_3475, ClientMode.MODE_3536, ClientMode.MODE_3470, ClientMode.MODE_3603,
				ClientMode.MODE_3832, ClientMode.MODE_3199, ClientMode.MODE_3120, ClientMode.MODE_3640,
				ClientMode.MODE_3777, ClientMode.MODE_3649, ClientMode.MODE_3891, ClientMode.MODE_3493,
				ClientMode.MODE_3760, ClientMode.MODE_3549, ClientMode.MODE_3257, ClientMode.MODE_3795,
				ClientMode.MODE_4003, ClientMode.MODE_3776, ClientMode.MODE_4158, ClientMode.MODE_3098,
				ClientMode.MODE_3725, ClientMode.MODE_3723, ClientMode.MODE_3479, ClientMode.MODE_3926,
				ClientMode.MODE_3333, ClientMode.MODE_3975, ClientMode.MODE_4103, ClientMode.MODE_3114,
				ClientMode.MODE_4137, ClientMode.MODE_4063, ClientMode.MODE_4050, ClientMode.MODE_3936,
				ClientMode.MODE_3218, ClientMode.MODE_3440, ClientMode.MODE_3629, ClientMode.MODE_3987,
				ClientMode.MODE_3656, ClientMode.MODE_3556, ClientMode.MODE_3847, ClientMode.MODE_3305,
				ClientMode.MODE_3139, ClientMode.MODE_4010, ClientMode.MODE_3571, ClientMode.MODE_3445,
				ClientMode.MODE_3768, ClientMode.MODE_3930, ClientMode.MODE_3900, ClientMode.MODE_4145,
				ClientMode.MODE_3657, ClientMode.MODE_3123, ClientMode.MODE_4152, ClientMode.MODE_4045,
				ClientMode.MODE_3772, ClientMode.MODE_3434, ClientMode.MODE_3459, ClientMode.MODE_4115,
				ClientMode.MODE_3998, ClientMode.MODE_3361, ClientMode.MODE_3718, ClientMode.MODE_3674,
				ClientMode.MODE_3521, ClientMode.MODE_4187, ClientMode.MODE_4006, ClientMode.MODE_3297,
				ClientMode.MODE_3530, ClientMode.MODE_3224, ClientMode.MODE_3737, ClientMode.MODE_3291,
				ClientMode.MODE_3751, ClientMode.MODE_3840, ClientMode.MODE_3167, ClientMode.MODE_3610,
				ClientMode.MODE_3749, ClientMode.MODE_3130, ClientMode.MODE_3452, ClientMode.MODE_3655,
				ClientMode.MODE_3623, ClientMode.MODE_3085, ClientMode.MODE_4139, ClientMode.MODE_3956,
				ClientMode.MODE_3856, ClientMode.MODE_3584, ClientMode.MODE_3275, ClientMode.MODE_3743,
				ClientMode.MODE_3547, ClientMode.MODE_3954, ClientMode.MODE_3572, ClientMode.MODE_4184,
				ClientMode.MODE_3279, ClientMode.MODE_3775, ClientMode.MODE_3170, ClientMode.MODE_4059,
				ClientMode.MODE_3330, ClientMode.MODE_3510, ClientMode.MODE_3205, ClientMode.MODE_4123,
				ClientMode.MODE_3579, ClientMode.MODE_3344, ClientMode.MODE_3821, ClientMode.MODE_3488,
				ClientMode.MODE_3476, ClientMode.MODE_3567, ClientMode.MODE_4199, ClientMode.MODE_3404,
				ClientMode.MODE_3758, ClientMode.MODE_3094, ClientMode.MODE_3781, ClientMode.MODE_3620,
				ClientMode.MODE_3685, ClientMode.MODE_3106, ClientMode.MODE_3175, ClientMode.MODE_3147,
				ClientMode.MODE_3327, ClientMode.MODE_3309, ClientMode.MODE_4201, ClientMode.MODE_3472,
				ClientMode.MODE_4175, ClientMode.MODE_3140, ClientMode.MODE_3968, ClientMode.MODE_3866,
				ClientMode.MODE_3550, ClientMode.MODE_3365, ClientMode.MODE_4058, ClientMode.MODE_4029,
				ClientMode.MODE_4166, ClientMode.MODE_3882, ClientMode.MODE_3773, ClientMode.MODE_3944,
				ClientMode.MODE_3992, ClientMode.MODE_3977, ClientMode.MODE_3788, ClientMode.MODE_3678,
				ClientMode.MODE_4133, ClientMode.MODE_3903, ClientMode.MODE_3253, ClientMode.MODE_3453,
				ClientMode.MODE_3941, ClientMode.MODE_3304, ClientMode.MODE_3109, ClientMode.MODE_3489,
				ClientMode.MODE_3780, ClientMode.MODE_3947, ClientMode.MODE_3645, ClientMode.MODE_4004,
				ClientMode.MODE_4136, ClientMode.MODE_3615, ClientMode.MODE_4132, ClientMode.MODE_4113,
				ClientMode.MODE_3746, ClientMode.MODE_3902, ClientMode.MODE_3600, ClientMode.MODE_4086,
				ClientMode.MODE_3552, ClientMode.MODE_3162, ClientMode.MODE_4170, ClientMode.MODE_3390,
				ClientMode.MODE_3437, ClientMode.MODE_3694, ClientMode.MODE_3816, ClientMode.MODE_3228,
				ClientMode.MODE_3113, ClientMode.MODE_3249, ClientMode.MODE_4125, ClientMode.MODE_3153,
				ClientMode.MODE_3949, ClientMode.MODE_3823, ClientMode.MODE_3506, ClientMode.MODE_3528,
				ClientMode.MODE_3474, ClientMode.MODE_3387, ClientMode.MODE_3622, ClientMode.MODE_3854,
				ClientMode.MODE_3511, ClientMode.MODE_4171, ClientMode.MODE_3875, ClientMode.MODE_3413,
				ClientMode.MODE_3500, ClientMode.MODE_3659, ClientMode.MODE_4053, ClientMode.MODE_4195,
				ClientMode.MODE_3896, ClientMode.MODE_3920, ClientMode.MODE_3763, ClientMode.MODE_3953,
				ClientMode.MODE_3326, ClientMode.MODE_3618, ClientMode.MODE_3118, ClientMode.MODE_3538,
				ClientMode.MODE_3430, ClientMode.MODE_4167, ClientMode.MODE_3182, ClientMode.MODE_3349,
				ClientMode.MODE_4154, ClientMode.MODE_3202, ClientMode.MODE_4155, ClientMode.MODE_3963,
				ClientMode.MODE_3284, ClientMode.MODE_3594, ClientMode.MODE_3713, ClientMode.MODE_3097,
				ClientMode.MODE_3770, ClientMode.MODE_3711, ClientMode.MODE_3677, ClientMode.MODE_4149,
				ClientMode.MODE_3408, ClientMode.MODE_3999, ClientMode.MODE_3071, ClientMode.MODE_4065,
				ClientMode.MODE_3722, ClientMode.MODE_3570, ClientMode.MODE_3266, ClientMode.MODE_3744,
				ClientMode.MODE_3273, ClientMode.MODE_3515, ClientMode.MODE_3374, ClientMode.MODE_3542,
				ClientMode.MODE_4104, ClientMode.MODE_3855, ClientMode.MODE_3324, ClientMode.MODE_3989,
				ClientMode.MODE_3234, ClientMode.MODE_3861, ClientMode.MODE_3190, ClientMode.MODE_3614,
				ClientMode.MODE_3498, ClientMode.MODE_4011, ClientMode.MODE_3792, ClientMode.MODE_3704,
				ClientMode.MODE_3839, ClientMode.MODE_3433, ClientMode.MODE_3514, ClientMode.MODE_3879,
				ClientMode.MODE_4021, ClientMode.MODE_3231, ClientMode.MODE_3239, ClientMode.MODE_3180,
				ClientMode.MODE_4023, ClientMode.MODE_3701, ClientMode.MODE_3429, ClientMode.MODE_4169,
				ClientMode.MODE_3077, ClientMode.MODE_3555, ClientMode.MODE_4009, ClientMode.MODE_3403,
				ClientMode.MODE_3931, ClientMode.MODE_3959, ClientMode.MODE_4018, ClientMode.MODE_3633,
				ClientMode.MODE_3442, ClientMode.MODE_3384, ClientMode.MODE_3848, ClientMode.MODE_3227,
				ClientMode.MODE_3145, ClientMode.MODE_3884, ClientMode.MODE_3747, ClientMode.MODE_3499,
				ClientMode.MODE_3921, ClientMode.MODE_3783, ClientMode.MODE_3331, ClientMode.MODE_3426,
				ClientMode.MODE_3280, ClientMode.MODE_4198, ClientMode.MODE_3606, ClientMode.MODE_4025,
				ClientMode.MODE_3455, ClientMode.MODE_4116, ClientMode.MODE_3805, ClientMode.MODE_3697,
				ClientMode.MODE_4181, ClientMode.MODE_3688, ClientMode.MODE_3110, ClientMode.MODE_3267,
				ClientMode.MODE_3919, ClientMode.MODE_4127, ClientMode.MODE_3849, ClientMode.MODE_4052,
				ClientMode.MODE_3634, ClientMode.MODE_3658, ClientMode.MODE_4138, ClientMode.MODE_3469,
				ClientMode.MODE_3712, ClientMode.MODE_4048, ClientMode.MODE_4188, ClientMode.MODE_3522,
				ClientMode.MODE_3800, ClientMode.MODE_3981, ClientMode.MODE_3554, ClientMode.MODE_3376,
				ClientMode.MODE_3945, ClientMode.MODE_4072, ClientMode.MODE_3293, ClientMode.MODE_3878,
				ClientMode.MODE_3932, ClientMode.MODE_3592, ClientMode.MODE_3850, ClientMode.MODE_3206,
				ClientMode.MODE_3431, ClientMode.MODE_3915, ClientMode.MODE_3559, ClientMode.MODE_3282,
				ClientMode.MODE_3161, ClientMode.MODE_3909, ClientMode.MODE_3613, ClientMode.MODE_4135,
				ClientMode.MODE_3907, ClientMode.MODE_3680, ClientMode.MODE_3774, ClientMode.MODE_3480,
				ClientMode.MODE_4035, ClientMode.MODE_3196, ClientMode.MODE_3736, ClientMode.MODE_3698,
				ClientMode.MODE_3200, ClientMode.MODE_3124, ClientMode.MODE_3561, ClientMode.MODE_4087,
				ClientMode.MODE_3115, ClientMode.MODE_3072, ClientMode.MODE_3494, ClientMode.MODE_3709,
				ClientMode.MODE_3724, ClientMode.MODE_3251, ClientMode.MODE_3221, ClientMode.MODE_4151,
				ClientMode.MODE_3647, ClientMode.MODE_3092, ClientMode.MODE_3160, ClientMode.MODE_3441,
				ClientMode.MODE_4189, ClientMode.MODE_3302, ClientMode.MODE_3883, ClientMode.MODE_3334,
				ClientMode.MODE_3587, ClientMode.MODE_3894, ClientMode.MODE_3226, ClientMode.MODE_4092,
				ClientMode.MODE_3617, ClientMode.MODE_4180, ClientMode.MODE_3209, ClientMode.MODE_3710,
				ClientMode.MODE_4163, ClientMode.MODE_4182, ClientMode.MODE_4027, ClientMode.MODE_3664,
				ClientMode.MODE_3507, ClientMode.MODE_3208, ClientMode.MODE_3412, ClientMode.MODE_3913,
				ClientMode.MODE_3389, ClientMode.MODE_3484, ClientMode.MODE_3233, ClientMode.MODE_3219,
				ClientMode.MODE_4098, ClientMode.MODE_4100, ClientMode.MODE_3829, ClientMode.MODE_3952,
				ClientMode.MODE_3791, ClientMode.MODE_3485, ClientMode.MODE_4061, ClientMode.MODE_3185,
				ClientMode.MODE_4028, ClientMode.MODE_4049, ClientMode.MODE_3793, ClientMode.MODE_3818,
				ClientMode.MODE_4002, ClientMode.MODE_3675, ClientMode.MODE_3192, ClientMode.MODE_3662,
				ClientMode.MODE_3798, ClientMode.MODE_3874, ClientMode.MODE_3211, ClientMode.MODE_4129,
				ClientMode.MODE_3526, ClientMode.MODE_3715, ClientMode.MODE_4200, ClientMode.MODE_3373,
				ClientMode.MODE_3073, ClientMode.MODE_3918, ClientMode.MODE_3972, ClientMode.MODE_3276,
				ClientMode.MODE_3298, ClientMode.MODE_4192, ClientMode.MODE_3943, ClientMode.MODE_3897,
				ClientMode.MODE_4033, ClientMode.MODE_3638, ClientMode.MODE_3745, ClientMode.MODE_3410,
				ClientMode.MODE_3705, ClientMode.MODE_3650, ClientMode.MODE_4112, ClientMode.MODE_3986,
				ClientMode.MODE_3450, ClientMode.MODE_3084, ClientMode.MODE_3700, ClientMode.MODE_3456,
				ClientMode.MODE_3401, ClientMode.MODE_3347, ClientMode.MODE_4173, ClientMode.MODE_3278,
				ClientMode.MODE_3191, ClientMode.MODE_3545, ClientMode.MODE_4176, ClientMode.MODE_4144,
				ClientMode.MODE_3576, ClientMode.MODE_3225, ClientMode.MODE_3464, ClientMode.MODE_3596,
				ClientMode.MODE_3889, ClientMode.MODE_4094, ClientMode.MODE_3857, ClientMode.MODE_4081,
				ClientMode.MODE_4031, ClientMode.MODE_3317, ClientMode.MODE_4118, ClientMode.MODE_3543,
				ClientMode.MODE_3964, ClientMode.MODE_3702, ClientMode.MODE_3852, ClientMode.MODE_3198,
				ClientMode.MODE_3908, ClientMode.MODE_4121, ClientMode.MODE_4024, ClientMode.MODE_4153,
				ClientMode.MODE_3107, ClientMode.MODE_3432, ClientMode.MODE_3240, ClientMode.MODE_3906,
				ClientMode.MODE_3360, ClientMode.MODE_4111, ClientMode.MODE_3486, ClientMode.MODE_3346,
				ClientMode.MODE_3605, ClientMode.MODE_3229, ClientMode.MODE_4057, ClientMode.MODE_3141,
				ClientMode.MODE_3195, ClientMode.MODE_3152, ClientMode.MODE_4068, ClientMode.MODE_3982,
				ClientMode.MODE_3417, ClientMode.MODE_4202, ClientMode.MODE_3423, ClientMode.MODE_4108,
				ClientMode.MODE_3337, ClientMode.MODE_3831, ClientMode.MODE_4107};
	}
}
