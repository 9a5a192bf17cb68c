package unnamed;

/**
 * A loc (map object) type, as DefinitionCache3.loadDefinition builds it: id and owner set by the
 * loader, the default names cloned from the loader's template, then decode and postDecode. The
 * int fields are kept in the stored form the callers read them in (id * 162828715, sizeX *
 * 2015367119, sizeY * -534318415, ...). The decoder that fills them stands nowhere in the code,
 * so no field but those the loader sets has a value here.
 */
public class LocType {
	public int id;
	DefinitionCache3 owner;
	public String name;
	public String[] names;
	boolean resetFlag;
	int defaultIndex;
	boolean membersOnlyData;
	Object extraData;
	public int sizeX;
	public int sizeY;
	/**
	 * The map element id, read * 299479813; -1 for none.
	 */
	public int locId;
	/**
	 * The map scene sprite id, read * 327873239; -1 for none.
	 */
	public int mapSceneId;
	public int interactType;
	public int heightOffset;
	public int blockType;
	public int blockMode;
	public int decoration;
	public int layoutIndex;
	public int ambient;
	public int ambientLevel;
	public int rotationOffset;
	public int animId;
	public int height;
	public int timer;
	public int minDelay;
	public int maxDelay;
	public int ambientMin;
	public int ambientMax;
	public int elevation;
	public int[] soundIds;
	public int[] animIds;
	/**
	 * The model ids of the loc (ScriptOps5.resolveModelFaces returns them for a loc menu entry);
	 * filled by the decoder.
	 */
	public int[] modelIds;
	/**
	 * The ids of the variants the loc takes by its varbit or varp, the last one the fallback;
	 * null when it has none.
	 */
	public int[] variants;
	int varbitIndex = -1;
	int varpIndex = -1;
	public ChildLink shape;
	public boolean membersOnly;
	public boolean rotatable;
	public boolean flipEnabled;
	public boolean flipped;
	public boolean tinted;
	public boolean hasShade;
	public boolean shadowCapable;
	public boolean castsShadow;
	public boolean castsLight;
	public boolean clipped;
	public boolean hasAnimation;
	/**
	 * Whether the loc animates only while the animation setting is on: Player.setDestination and
	 * stepPath start its animation then only, and MapLoader keeps such a loc static while the setting
	 * is 0. Filled by the decoder.
	 */
	public boolean needsAnimationSetting;
	/**
	 * Whether the loc's animation takes the sequence flag Player passes when it starts it (read only
	 * when the loc type changed since the last model build). Filled by the decoder.
	 */
	public boolean syncsAnimation;
	public boolean ignoreWhenHidden;
	public boolean useEnvironmentLighting;
	public boolean hasPendingModel;
	public boolean deferredLoad;

	/**
	 * Resolves the variant the loc shows now: the varbit, or when there is none the varp, selects
	 * a slot of variants; a slot past the states, or no value, falls back to the last entry. An
	 * entry of -1 gives null.
	 */
	public final LocType transform(RecordSource archives, ScoreFunction scores, short check) {
		int slot = -1;
		if (varbitIndex != -1) {
			PacketFactory factory = archives.getEntry(varbitIndex, 2115931730);
			if (factory != null) {
				slot = scores.scoreWith(factory, 1517175129);
			}
		} else if (varpIndex != -1) {
			StringLookup lookup = archives.getTypedEntry(RecordKind.kindMu, varpIndex, 620770988);
			if (lookup != null) {
				slot = scores.scoreBy(lookup, (byte) 54);
			}
		}
		if (slot >= 0 && slot < variants.length - 1) {
			if (variants[slot] == -1) {
				return null;
			}
			return owner.loadDefinition(variants[slot], -1853454781);
		}
		int fallback = variants[variants.length - 1];
		if (fallback != -1) {
			return owner.loadDefinition(fallback, -1853454781);
		}
		return null;
	}

	/**
	 * Whether the loc has a sound: an ambient sound id or a list of random sounds. Its sound sprite
	 * is added (GraphicsEffects.addLocationObject) or removed (Clock.removeMatchingLocEntry) only
	 * then, as LocDefinition.hasSelectableModels gates the npc's.
	 */
	public boolean hasModelAssets(int check) {
		return animId * -300777879 != -1 || soundIds != null;
	}

	/**
	 * The loc types' share of the one recolour palette DataNode's session reset allocates
	 * (short[256], also ItemDefinition.sharedPalette, LocDefinition.recolorPalette and Scroller.sharedBuffer).
	 */
	public static short[] sharedPalette;

	/**
	 * Whether the models the loc draws with are in its loader's model archive (owner.dataStore, the
	 * second archive a loc loader holds, as LocDefinitionLoader's modelArchive), asked as every
	 * model check asks it (isGroupReady). Every id is asked even after a miss. The decoder that
	 * would split the model ids by shape stands nowhere, so all of modelIds count for any shape
	 * type; no model ids gives true.
	 */
	public boolean isReady(int shapeType, int check) {
		if (modelIds == null) {
			return true;
		}
		boolean ready = true;
		for (int i = 0; i < modelIds.length; i++) {
			synchronized (owner.dataStore) {
				ready &= owner.dataStore.isGroupReady(modelIds[i], 1846146995);
			}
		}
		return ready;
	}

	/**
	 * The same check for the map loader's count of locs not yet loaded (TileType.markVisibleTiles):
	 * every model id is asked, and the id of a model that is not ready goes into missing (stored as
	 * IndexedSlot stores it), the last one kept, so the loader can report it with the loc's id
	 * after a stall (SceneManager reads both slots into ObjectSpawn.reportEvent).
	 */
	public boolean isReady(IndexedSlot missing, int check) {
		if (modelIds == null) {
			return true;
		}
		boolean ready = true;
		for (int i = 0; i < modelIds.length; i++) {
			boolean groupReady;
			synchronized (owner.dataStore) {
				groupReady = owner.dataStore.isGroupReady(modelIds[i], 1846146995);
			}
			if (!groupReady) {
				missing.slotIndex = modelIds[i] * -1340272937;
				ready = false;
			}
		}
		return ready;
	}

	/**
	 * The sequence ids the loc animates with (animIds); null when it has none.
	 */
	public int[] getSubIds(byte check) {
		return animIds;
	}

	/**
	 * The component-script dispatcher the script op ShapePart runs a component's script through.
	 * No file holds a body for it (by the wrap-string ranges, none is left free).
	 */
	static void runComponentScript(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		throw new IllegalStateException("the component-script dispatcher LocType.runComponentScript has no body in any file");
	}
}
