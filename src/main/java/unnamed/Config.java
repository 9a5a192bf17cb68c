package unnamed;
/**
 * Shared static camera, cache and pool state. The constructor throws, so the class is only used
 * through its statics.
 */
public class Config {

    static int viewDistance;

    static int cameraY;

    public static int cameraX;

    static int zoomLevel;

    static int loadCounter;

    static ListHandle entryCacheA;

    static int cacheSeed = 1870792976;

    public static boolean flagA;

    static CacheEntry cacheEntry;

    static ComponentState activeComponent;

    static boolean flagB;

    static int yawOffset;

    static ListHandle entryCacheB;

    static ListenerList bufferPool;

    public static int fogDistance;

    static ObjectCache updateLoopA;

    public static RemoteSource chatCommandRunner;

    static ListHandle entryCacheC;

    static float[] floatValues;

    static ObjectCache updateLoopB;

    public static boolean flagC;

    static int shakeAmount;

    public static int cameraPitchAngle;

    static Matrix42 matrix;

    static int minPitch;

    static Matrix4 matrixA;

    static Matrix4 matrixB;

    static SlotRecord pendingEntry;

    static int maxPitch;

    static int pitchOffset;

    static CircularList linkedList;

    static {
        flagA = false;
        flagB = false;
        cacheEntry = null;
        loadCounter = 0;
        cameraX = 0;
        cameraPitchAngle = 0;
        entryCacheB = new ListHandle();
        bufferPool = new ListenerList(16);
        matrix = new Matrix42();
        entryCacheC = new ListHandle();
        entryCacheA = new ListHandle();
        updateLoopA = new ObjectCache(30);
        activeComponent = null;
        zoomLevel = -1208354819;
        viewDistance = -331237931;
        minPitch = -632626345;
        maxPitch = -39517833;
        yawOffset = 0;
        pitchOffset = 0;
        matrixB = null;
        matrixA = new Matrix4();
        linkedList = new CircularList();
        flagC = false;
        shakeAmount = 0;
        fogDistance = -1316211691;
        updateLoopB = new ObjectCache(8);
        floatValues = new float[4];
    }

    /**
     * Advances the int stack pointer and writes, into the new top slot, the local int chosen by
     * the current local index.
     */
    static final void pushLocalInt(ScriptState state, int ignored) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.modes[state.argStack[state.magic * 709154445]];
    }

    /**
     * Pops one int. Only exactly 1 gives true; any other value, such as 2 or -1, gives false.
     */
    static final void popBooleanToWidget(ComponentState component, ClientFlags flags, ScriptState state, int index) {
        component.clipped = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
        WidgetUpdater.markVisible(component, (short) 128);
    }

    static final void pushRegionLevel(ScriptState state, int index) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = CameraManager.sceneLoader.getControllerType(223677946).value * 710089691;
    }

    /**
     * Stores the new camera target, then recomputes pitch and yaw toward it only when modelCount
     * is at least 100. The mode, cache flag and socket state fields are reset on every call,
     * whichever branch runs.
     */
    public static final void updateCameraTarget(int x, int y, int terrainAnswer, int scriptCount, int fade, int packedTerrainValue) {
        CameraConfig.lookTileX = -599978179 * x;
        VarLookupResolver.lastTxCount = 1101865257 * y;
        EventRecorder.eventCount = 87131711 * terrainAnswer;
        TileType.count = scriptCount * 1158627193;
        EventSender.modelCount = fade * -532165051;
        // Pending work is flushed before the new target is used, and only while the mode is 4.
        if (CameraMode.mode * -1480902761 == 4) {
            CacheFile.resetCameraPosition((byte) 95);
        }
        if (EventSender.modelCount * 324932749 >= 100) {
            int tx = CameraConfig.lookTileX * -1585436160 + 256;
            int ty = VarLookupResolver.lastTxCount * 1712730624 + 256;
            int terrainYAtTarget = EnumRegistry.getTileSettingAt(tx, ty, ScriptHandler.scriptCount * -514043273, 1667973911) - EventRecorder.eventCount * -222074433;
            int dx = tx - CameraAnchor.anchorX * -1216210487;
            int dy = terrainYAtTarget - PacketFactory.counter * 1163439657;
            int dz = ty - -558050131 * SceneState.cameraZ;
            // Horizontal distance only, so atan2(dy, dist) below gives an elevation angle rather
            // than a 3D one.
            int dist = (int) Math.sqrt(dz * dz + dx * dx);
            // Converts radians to a 16384-unit circle, since 2607.594... is 16384 / (2π). The &
            // 0x3fff wraps negatives into 0..16383. For example, π/2 gives 4096 and -π/2 gives
            // 12288.
            MapLocation.sizeY = ((int) (Math.atan2(dy, dist) * 2607.5945876176133) & 0x3fff) * -1068879777;
            // The factor is negated, so yaw increases in the opposite direction to atan2.
            HostResolver.counter = ((int) (Math.atan2(dx, dz) * -2607.5945876176133) & 0x3fff) * 431206369;
            CameraSubsystem.resetCounter = 0;
            // Pitch is kept within 1024..3072 units. Values outside that range are replaced with
            // fixed stored values.
            if (-2018235489 * MapLocation.sizeY < 1024) {
                MapLocation.sizeY = 683768832;
            }
            if (MapLocation.sizeY * -2018235489 > 3072) {
                MapLocation.sizeY = 2051306496;
            }
        }
        CameraMode.mode = 471177411;
        OpType.tickIndex = -3424575;
        FileStore.openCount = 1761164409;
    }

    Config() throws Throwable {
        throw new Error();
    }

    /**
     * Smears every bit below the top set bit into lowerBits, then masks them off. For example, 176
     * (0b10110000) gives 128. An input of 0 gives 0, and any negative input gives
     * Integer.MIN_VALUE.
     */
    public static int highestSetBit(int value, int ignored) {
        int lowerBits = value >>> 1;
        lowerBits |= lowerBits >>> 1;
        lowerBits |= lowerBits >>> 2;
        lowerBits |= lowerBits >>> 4;
        lowerBits |= lowerBits >>> 8;
        lowerBits |= lowerBits >>> 16;
        return value & ~lowerBits;
    }

    /**
     * The menu groups kept for reuse, by the key of their last record: an emptied group is put
     * here and enqueueNamedEntry takes one back for a name the group table lacks. Assigned by no
     * line.
     */
    static ListenerList fallbackCache;

    /**
     * While set, the name getters give "" for every record: ButtonType.getNameOf,
     * ItemRecordSync.getDisplayName and ComponentState.decodeText, the three texts
     * TextureReader.pushStackValues pushes for one record. Assigned by no line.
     */
    public static boolean disabled;

    /**
     * The client's settings (the one ClientConfig that FrameScheduler.settings and
     * SettingsHolder.settingsStore hold), under the six names the script ops, the scene and the
     * sound code read it by. The start assigns them.
     */
    public static ClientConfig instance;
    public static ClientConfig options;
    public static ClientConfig settings;
    public static ClientConfig scheduler;
    public static ClientConfig preferences;
    public static ClientConfig store;
    /**
     * A soft cache that ScriptOpcodeHandlers.resetClientSubsystems clears with the others; which
     * declared cache it is, no line pins.
     */
    static ObjectCache queue = new ObjectCache(64);

    /**
     * Set by ParticleEmitter's restore of the frame-sprite ids, after it drops the cached sprites.
     * Which of Config's flags it is, no line pins, and no line reads it.
     */
    public static boolean dirty;

    /** One of the caches ClientRequestQueue.resetAllCaches trims (see TrimmedCache). */
    static TrimmedCache cacheC = new TrimmedCache();

    /**
     * The settings object LinkedNodeList's script op reads musicSettings from: the settings store
     * (the left-out Bzip2Decoder.flushStore writes Config.archiveSource's block where its kept twin
     * Bzip2State.writeBufferToFile writes SettingsHolder.settingsStore.encode, dummy 323403567).
     * client.init points it at FrameScheduler.settings.
     */
    static ClientConfig archiveSource;

    /** The flag source ArrayRef.pushVisibility reads (see FlagTable). No line sets it. */
    static FlagTable stringUtils;

	/**
	 * While set, ToolkitModeSetting.getTypeCategory puts every menu entry in category 6. No line
	 * sets it.
	 */
	static boolean overrideMode;

	/**
	 * The status table GameContext2.pushStatusCode reads while ScriptConstants.statusFlag is set.
	 * No line creates it.
	 */
	static StatusTable statusTable;
}
