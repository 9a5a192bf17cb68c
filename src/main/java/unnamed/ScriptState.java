package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-script execution state. The int stack in intStack is indexed through intStackSize * 1861835811: a push
 * adds 499135371 to intStackSize before writing, and a pop subtracts it before reading.
 */
public class ScriptState {

	Map keyMap;

	ScriptSlot[] slots;

	long[] times;

	int[] sizes;

	int[][] data;

	int[] intStack;

	int intStackSize;

	Object[] values;

	ScriptOpcode3[] entries;

	Map nameMap;

	int count;

	int hashSeed;

	long[] stamps;

	TileCursor primaryQueue;

	TileCursor secondaryQueue;

	int readIndex;

	int[] modes;

	EntryTable2 sceneState;

	RenderState connection;

	LocationObject loader;

	Npc soundBank;

	VarStore inputHandler;

	Drawable2 pendingQueue;

	int tickCount;

	int index;

	SceneState handlerRef;

	int[] argStack;

	int magic;

	Object[] frames;

	SceneTile renderer;

	boolean secondary;

	static PacketStream defaultCodec;

	/**
	 * Starts with an empty int stack. Pushing past the 1000 entries of intStack throws.
	 */
	ScriptState() {
		try {
			this.sizes = new int[5];
			this.data = new int[5][5000];
			this.intStack = new int[1000];
			this.intStackSize = 0;
			this.values = new Object[1000];
			this.count = 0;
			this.stamps = new long[1000];
			this.readIndex = 0;
			this.hashSeed = 0;
			this.slots = new ScriptSlot[50];
			this.primaryQueue = new TileCursor();
			this.secondaryQueue = new TileCursor();
			this.keyMap = new HashMap();
			this.nameMap = new HashMap();
			this.tickCount = 0;
			this.magic = 1617568699;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vj.<init>(" + ')');
		}
	}

	/**
	 * Maps a numeric code to the constant of an enum type implementing IntValued, or returns null
	 * when no constant has that code. The per-type map is built once, on the first lookup, while
	 * holding the cache lock. If two constants share a code, the later one wins.
	 */
	public static IntValued lookupEnum(Class type, int id, byte guard) {
		try {
			IntValued result;
			synchronized (EnumRegistry.enumCache) {
				Map byCode = (Map) EnumRegistry.enumCache.get(type);
				if (byCode == null) {
					byCode = new HashMap();
					IntValued[] constants = (IntValued[]) type.getEnumConstants();
					for (int index = 0; index < constants.length; index++) {
						IntValued constant = constants[index];
						byCode.put(constant.getCodeFor(1489225975), constant);
					}
					EnumRegistry.enumCache.put(type, byCode);
				}
				// The int id is boxed to Integer, which matches the boxed keys from getCodeFor.
				result = (IntValued) byCode.get(id);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vj.m(" + ')');
		}
	}

	/**
	 * Replaces the scene loader and configures it. Positions and targets are capped at 99999 on
	 * each axis, with no speed limit.
	 */
	static void setupScene(ArrayRef ref, int foo) {
		try {
			CameraManager.sceneLoader = new SyncUpdateReader(client.sceneSource);
			CameraManager.sceneLoader.setToggleState(ToggleState3.ON, -1203637230);
			try {
				PointWidgetUpdater controller = (PointWidgetUpdater) CameraManager.sceneLoader.createMover(RenderMode2.MODE1, false, (short) 4318);
				TintedModelRenderer modelRenderer = (TintedModelRenderer) CameraManager.sceneLoader.createController(CameraType.FULL, false, 2083374789);
				controller.setTargetState(ref, (byte) 36);
				modelRenderer.applyModelState(new Mesh(0.0F, 0.0F, 0.0F), 773131553);
				CameraManager.sceneLoader.setOffset(Vector3.of(99999.0F, 99999.0F, 99999.0F), (byte) 60);
				CameraManager.sceneLoader.setMinBound(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 864172141);
				CameraManager.sceneLoader.setPositionChecked(Vector3.of(99999.0F, 99999.0F, 99999.0F), (short) -12094);
				CameraManager.sceneLoader.setLowerLimit(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 2104056069);
			} catch (GenericLoadException ignored) {
				;
			}
			CameraManager.lastX = ModeNumbers.exState.getX() * -578255363;
			CameraManager.lastY = ModeNumbers.exState.getY() * 1435290855;
			// Set last, after lastX and lastY are written.
			CameraManager.loaded = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vj.m(" + ')');
		}
	}

	/**
	 * Records state as the current selection. A null state does nothing.
	 */
	public static void applyWorldState(ComponentState state, int overlay, int phase, int guard) {
		try {
			if (null == state) {
				if (guard == -1664307801) {
					return;
				}
				return;
			}
			// With guard -1664307801, a state carrying paramsE returns here without being
			// selected. Any other guard sends the params event first and then goes on.
			if (null != state.paramsE) {
				if (guard == -1664307801) {
					return;
				}
				ScriptState2 event = new ScriptState2();
				event.frame = state;
				event.args = state.paramsE;
				OperatorType.sendWithTimeout(event, -1003077134);
			}
			client.spellSelected = true;
			ComponentArray.selectedComponentHash = -1044826731 * state.packedId;
			client.selectedItemId = state.cacheSeed * 1502582893;
			SelectionState.targetMask = overlay * 802340743;
			ModelData3.phase = phase * -410926825;
			client.selectedSlot = state.shadowOpacity * -491086429;
			Utf8Measurer.pendingLoad = -2084852197 * state.cacheIndexW;
			client.selectedFogStart = 818732751 * state.fogStart;
			// Marked dirty only after every selection field is written.
			WidgetUpdater.markVisible(state, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vj.kd(" + ')');
		}
	}

	static final void processQueue(ScriptState state, int foo) {
		try {
			// The secondary flag picks which queue's current entry runs.
			TextCodec.runIndexedOp((state.secondary ? state.secondaryQueue : state.primaryQueue).current, state, 795132002);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vj.kt(" + ')');
		}
	}

	/**
	 * The depth of nested script calls: 0 in the outermost frame (where the terminator ends the
	 * run); read * -1361667853, stepped by -872792005.
	 */
	int frameCount;

	/**
	 * The entry set TextureMode.copyParamField reads by index. No line of the program assigns it.
	 */
	DefinitionSet definitionSet;

	/** The source whose flag ItemList.pushFlagValue pushes. No line sets it. */
	ScriptSource source;

	/** The script whose bytecode value DelegatingCanvas' script op pushes. No line sets it. */
	ScriptCode script;
	/**
	 * The frame SortingScriptOps.pushFieldValue (another revision) reads; no line sets it.
	 */
	ScriptFrame frame;

	/** The entity whose index UpdateSet.pushLocalInt pushes. No line sets it. */
	ScriptEntity activeEntity;

	/**
	 * The players the script op ConditionCheck2.pushPlayerField reads by index. No line assigns it.
	 */
	PlayerTable players;
}
