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
	/**
	 * -1 means no varbit. transform tries the varbit first and reads varpIndex only when this is
	 * -1.
	 */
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
		// Stays -1 when the loc has neither index or its entry is absent, which sends the lookup
		// to the fallback below.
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
		// variants must be non-null here. The last slot is never picked directly: with four
		// variants, slots 0 to 2 index the array, while slot 3, slot 7 or -1 all take variants[3].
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
		// animId is stored scaled; the product is the plain id, and -1 means no ambient sound.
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
			// Each check locks the model archive just as every other reader of owner.dataStore
			// does, so readiness queries do not interleave with loads.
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
				// Overwritten on each miss, so after the loop it holds the last missing id in
				// IndexedSlot's stored form.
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
	 * DefinitionCache3 decodes each loc type from its archive bytes with this. The loc record's
	 * byte layout (its opcodes) stands in no line of the code.
	 */
	void decode(PacketBuffer buffer, int guard) {
		throw new IllegalStateException("LocType.decode: the loc record's byte layout stands in no line");
	}

	/**
	 * DefinitionCache3 finishes each loc type with this after decode, with or without bytes. What
	 * it derives stands in no line (hasModelAssets and getSubIds, the only candidates of its name,
	 * are getters).
	 */
	void postDecode(int guard) {
		throw new IllegalStateException("LocType.postDecode: the loc type's post-decode step stands in no line");
	}
	/**
	 * The loc's params (IntNode and CacheEntry nodes by key, as ItemDefinition's); no line fills
	 * it yet, since the decoder stands nowhere.
	 */
	public ListenerList params;

	/**
	 * The cursor of each of the loc's actions, -1 for none; no line fills it yet.
	 */
	public int[] actionCursors;

	/**
	 * The int param with this key, or defaultValue when the loc has no params or none under the
	 * key (as ItemDefinition.getParam).
	 */
	public int getParam(int key, int defaultValue, int dummy) {
		if (params == null)
			return defaultValue;
		IntNode node = (IntNode) params.get(key);
		if (node == null)
			return defaultValue;
		// The node holds the value scaled; the product is the plain int.
		return 346095899 * node.value;
	}

	/**
	 * The cursor shown for the action, or -1 when the loc gives none.
	 */
	public int getActionCursor(int option, short dummy) {
		// An option outside the array gives -1 rather than throwing, so callers may pass any
		// action index.
		if (actionCursors == null || option < 0 || option >= actionCursors.length)
			return -1;
		return actionCursors[option];
	}

	/**
	 * Builds the loc's model for a shape and a rotation, as the other definitions build theirs
	 * (LocDefinition.buildModelSimple, LocState.buildModel): a model cached in the loader's model
	 * cache is reused when the toolkit finds its flags enough (getPixel gives 0, as the loc
	 * entities test their own model); otherwise the flags are merged with the cached ones, every
	 * model id is checked before any is loaded (null while one is missing), the parts are loaded
	 * from the loader's model archive, upgraded below version 13 and merged, and the toolkit builds
	 * the model with the loader's layer (DefinitionCache3.setLayer) and the static lighting 64 and
	 * 768. The model is turned by the rotation: a quarter turn (4096) per step, and rotations 4 to
	 * 7 (the diagonal shape, built as the straight one with the rotation shifted by 4, as LocObject
	 * asks) an eighth of a turn more. With withShadow the model's ground shadow comes back too.
	 * The result is the loader's shared pair (DefinitionCache3.pending, made afresh by every cache
	 * reset): key the model, value the shadow or null; every caller reads both at once. As
	 * isReady reads them, all of modelIds count for any shape (the decoder that would split them
	 * by shape stands nowhere), and the ground grids and the position are not applied: no field of
	 * the type says how the model follows the ground. The customisation (the zone packet's
	 * SceneData: its own key, model ids, recolours and retextures, which Player keeps and hands on)
	 * is not applied either: the loc's own recolour and retexture lists that its colours replace
	 * stand in no decoder (README, "Known gaps").
	 */
	public final Pair createModel(RenderSurface surface, int flags, int shapeType, int rotation, InterpolatedGrid ground, InterpolatedGrid groundAbove, int x, int y, int z, boolean withShadow, SceneData customisation, int check) {
		if (modelIds == null || modelIds.length == 0) {
			return null;
		}
		// Rotation takes bits 0 to 2, shape bits 3 to 7, id bit 8 up and the surface slot bit 40
		// up. With shape 10, rotation 1, id 5 and slot 0, that gives 10 << 3 | 1 = 81, plus 5 << 8
		// = 1280, for a key of 1361. A shape of 32 or more would run into the id bits.
		long key = (long) (shapeType << 3 | rotation & 7) | (long) (162828715 * id) << 8 | (long) (2080690707 * surface.slotIndex) << 40;
		Model2 model;
		synchronized (owner.modelCache) {
			model = (Model2) owner.modelCache.fetch(key);
		}
		// A nonzero result means the cached model lacks flags this call needs, so it is rebuilt
		// rather than reused.
		if (model == null || surface.getPixel(model.getFlags(), flags) != 0) {
			int required = flags;
			if (model != null) {
				// Merging keeps every flag the old entry had, so the rebuilt model still serves
				// earlier callers.
				required = surface.mergeFlags(required, model.getFlags());
			}
			boolean missing = false;
			synchronized (owner.dataStore) {
				// Every id is checked before any is loaded, so a missing part never leaves a
				// half-loaded model.
				for (int i = 0; i < modelIds.length; i++) {
					if (!owner.dataStore.isChildLoaded(modelIds[i], 0, 1314799070)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}
			ModelData2[] parts = new ModelData2[modelIds.length];
			int count = 0;
			synchronized (owner.dataStore) {
				for (int i = 0; i < modelIds.length; i++) {
					ModelData2 part = ModelData2.loadModelB(owner.dataStore, modelIds[i], 0);
					if (part != null) {
						if (part.version < 13) {
							part.shiftCoordinates(2);
						}
						parts[count++] = part;
					}
				}
			}
			// Even with all ids loaded, every loadModelB call may return null, which leaves
			// nothing to build.
			if (count == 0) {
				return null;
			}
			// A single part is used as it is, without the merge copy.
			ModelData2 merged = count == 1 ? parts[0] : new ModelData2(parts, count);
			model = surface.createModel(merged, required, owner.counter * -1854759535, 64, 768);
			// For example, rotation 5 gives (5 & 3) * 4096 = 4096, and bit 4 adds 2048, for a yaw
			// of 6144.
			int yaw = (rotation & 3) * 4096;
			if ((rotation & 4) != 0) {
				yaw += 2048;
			}
			if (yaw != 0) {
				model.applyYaw(yaw);
			}
			// Stored so that a later cache hit compares against the merged flags, not only those
			// this call asked for.
			model.setFlags(required);
			synchronized (owner.modelCache) {
				owner.modelCache.add(model, key);
			}
		}
		ShadeData shadow = withShadow ? model.createShadow(null) : null;
		// The pair belongs to the loader and the next build overwrites it, so its two fields hold
		// only until the next createModel on the same loader.
		Pair result = owner.pending;
		result.key = model;
		result.value = shadow;
		return result;
	}

	/**
	 * The same build under the name SceneLocation's model loaders use.
	 */
	public final Pair getModel(RenderSurface surface, int flags, int shapeType, int rotation, InterpolatedGrid ground, InterpolatedGrid groundAbove, int x, int y, int z, boolean withShadow, SceneData customisation, int check) {
		return createModel(surface, flags, shapeType, rotation, ground, groundAbove, x, y, z, withShadow, customisation, check);
	}

	/**
	 * The same build under part 1's name (LocObject), which takes the model and its shadow as a
	 * BuildResult (first the model, second the shadow).
	 */
	public final BuildResult buildModel(RenderSurface surface, int flags, int shapeType, int rotation, InterpolatedGrid ground, InterpolatedGrid groundAbove, int x, int y, int z, boolean withShadow, SceneData customisation, int check) {
		Pair result = createModel(surface, flags, shapeType, rotation, ground, groundAbove, x, y, z, withShadow, customisation, check);
		// A null build stays null rather than giving an empty result.
		return result == null ? null : new BuildResult(result.key, result.value);
	}

	/**
	 * The loc's layout mode (MapLoader builds a dynamic renderable for any mode but
	 * LayoutMode.STANDARD); the decoder that sets it stands nowhere.
	 */
	public LayoutMode layoutMode;

	/**
	 * Whether the loc's model animates: it has sequence ids (getSubIds). MapLoader keeps a loc
	 * static without one, or while the animation setting is off for a loc that needs it.
	 */
	public boolean hasDynamicModel(short check) {
		return animIds != null;
	}

	/**
	 * Whether the loc animates: MapLoader's twin test, hasDynamicModel, under Player's name.
	 */
	public boolean hasAnimation(short check) {
		return hasDynamicModel(check);
	}

	/**
	 * Whether a sequence is one of the loc's: Player leaves such a running animation alone.
	 */
	public boolean isPlaying(int sequenceId, byte check) {
		if (animIds == null) {
			return false;
		}
		for (int i = 0; i < animIds.length; i++) {
			if (animIds[i] == sequenceId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The sequence Player starts on the loc: its one sequence id. Which of several it picks, no
	 * line shows (README, "Known gaps").
	 */
	public int getAnimationId(int check) {
		// animIds must be non-null here; only the single-sequence case gives an id.
		if (animIds.length == 1) {
			return animIds[0];
		}
		throw new IllegalStateException("LocType.getAnimationId: which of a loc's several sequences plays stands in no line");
	}

	/**
	 * Whether the loc's animation plays once rather than over and over (Player starts it at
	 * frame 0 then); filled by the decoder.
	 */
	public boolean singleCycle;

	public boolean isSingleCycle(int check) {
		return singleCycle;
	}

	/**
	 * The component-script dispatcher the script op ShapePart runs a component's script through.
	 * No file holds a body for it (by the wrap-string ranges, none is left free).
	 */
	static void runComponentScript(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		throw new IllegalStateException("the component-script dispatcher LocType.runComponentScript has no body in any file");
	}

	/**
	 * The loc's model posed by an animation frame, which Player builds afresh every frame while the
	 * loc animates: the model createModel builds for the shape and rotation, with the animator's
	 * frame flags merged in, copied and posed by the animator, as the other definitions pose theirs
	 * (ModelCache2.buildModel); the shared model in the cache is never altered. Null while a model
	 * part is missing. Player makes the shadow from the result itself.
	 */
	public final Model2 createAnimatedModel(RenderSurface surface, int flags, int shapeType, int rotation, InterpolatedGrid ground, InterpolatedGrid groundAbove, int x, int y, int z, Animator animator, SceneData customisation, int check) {
		// The animator's frame bits are added before the lookup, so the cached model supports the
		// pose drawn below.
		int required = flags | animator.getFrameBits((short) 27083);
		// No shadow is asked for here, since Player builds it from the posed copy.
		Pair built = createModel(surface, required, shapeType, rotation, ground, groundAbove, x, y, z, false, customisation, check);
		if (built == null) {
			return null;
		}
		Model2 model = ((Model2) built.key).copy((byte) 1, required, true);
		animator.drawFrame(model, 0, (byte) 9);
		return model;
	}

	/**
	 * The one-byte value GameConstants' zone packet (a part-1 file of another revision, which names
	 * this class ObjectDefinitions) hands a loc type. No line shows what the value changes, and no
	 * line calls the packet handler, so nothing is changed.
	 */
	void applyUpdate(int value, byte dummy) {
	}

	/**
	 * The component op Bzip2State's script op hands its component to (part 1 names this class
	 * ObjectDefinitions). Several uncalled op bodies of that shape stand in the code, and its dummy
	 * pins none.
	 */
	static void openComponent(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("LocType.openComponent: which component op this is stands in no line");
	}
}
