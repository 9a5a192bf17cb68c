package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The program's main class. It holds the state the whole client shares: the game state and
 * cycle counters, the canvas and viewport sizes, the connections, the scene, the interface and
 * menu state, and the camera. Integer fields are stored encoded, as every reader and writer does
 * (read as f * C1, written as v * C2).
 */
public final class client extends Applet implements Runnable, FocusListener, WindowListener {

    public static int affiliateId;
    public static int boundsHeight;
    public static int boundsLeft;
    public static int boundsTop;
    public static int boundsWidth;
    public static int bufferCount;
    public static int bufferId;
    public static int buildSeed;
    public static int cameraFocusX;
    public static int cameraHeight;
    public static int cameraHeightOffset;
    public static int cameraMode;
    public static int cameraOffsetX;
    public static int cameraOffsetZ;
    public static int cameraPitchSpeed;
    public static int cameraProgress;
    public static short cameraScale;
    public static short cameraScaleSecondary;
    public static int cameraSetting;
    public static int cameraStartCycle;
    public static int cameraTargetX;
    public static int cameraTargetY;
    /**
     * The minimap's angle offset from the camera, read * 552269005 (the idle jitter steps it and
     * DataNode seeds it at random); the camera's own yaw is cameraAngle.
     */
    public static int cameraYaw;
    public static int cameraYawSpeed;
    public static float cameraZoom;
    /**
     * The camera's yaw in 1/16384 turns, a plain float: the rotation keys add to it by the elapsed
     * time and RasterBase keeps it in 0..16384.
     */
    public static float cameraAngle;
    /** The camera's pitch, a plain float like cameraAngle (the rotation keys add to it). */
    public static float cameraPitch;
    public static int canvasHeight;
    public static int canvasWidth;
    public static int canvasX;
    public static int canvasY;
    public static int chatEffectsMode;
    public static int clientBuild;
    public static int clientCycle;
    public static int clientSubBuild;
    public static int clientTime;
    public static long clientToken;
    public static int clientX;
    public static int clientY;
    public static int colourAlpha;
    public static int colourBlue;
    public static int colourGreen;
    public static int colourRed;
    public static int crossCycle;
    public static int crossState;
    public static int crossX;
    public static int crossY;
    public static int currentCursorId;
    public static int currentValue;
    public static int cursorId;
    public static int cutsceneArchiveId;
    public static int cycle;
    public static int cycleCount;
    public static int defaultCursor;
    public static int defaultCursorId;
    public static int dirtyRectCount;
    public static int displayMode;
    public static int dragCounter;
    public static int dragStartX;
    public static int dragStartY;
    public static int drawCycle;
    public static int drawPasses;
    public static int elapsedCycles;
    public static int elapsedTime;
    public static int entityPairCount;
    public static int entryCount;
    public static int entryListState;
    public static int fadeEndCycle;
    public static int fadeLevel;
    public static int fadeStartCycle;
    public static int filterTick;
    public static int fps;
    public static int frameCycle;
    public static int frameDelay;
    public static int friendCount;
    public static int friendListCycle;
    public static int gameCycle;
    public static int gameState;
    public static long mf;
    public static int hoverCursorId;
    public static int idleCounter;
    public static int idleCycles;
    public static int idleTicks;
    public static int inputEventCount;
    public static int inputRecordCount;
    public static int instanceChunkCount;
    public static int interactingIndex;
    public static boolean isMember;
    public static int jitterTimer;
    public static int jitterZ;
    public static int keyBuffered;
    public static int keyCount;
    public static int lastChatUpdateCycle;
    public static int lastFilterTick;
    public static int lastRenderCycle;
    public static int lastSceneId;
    public static int lastSearchStamp;
    public static int localPlayerIndex;
    public static int localRevision;
    public static int logoutCycles;
    public static int lookPath;
    public static int lookSegment;
    public static int loopCycle;
    public static int markerIndex;
    public static int markerState;
    public static int maxOverheadTexts;
    public static short maxWidth;
    public static int minHeight;
    public static int maxHeightLimit;
    public static int minimapZoom;
    public static short minWidth;
    public static int mode;
    public static int mouseDownX;
    public static int mouseDownY;
    public static int npcCount;
    public static int npcIndexCount;
    public static int npcRegionCount;
    public static int npcRemoveCount;
    public static int npcUpdateCount;
    public static int[] occluderCount;
    public static int overheadTextCount;
    public static int packetCounter;
    public static int pendingComponentTicks;
    public static int pendingFifth;
    public static int pendingFourth;
    public static int pendingRedraws;
    public static int pendingSixth;
    public static int pendingThird;
    public static float pendingX;
    public static float pendingY;
    public static int pitchSpeed;
    public static int planeOffset;
    public static int playerRights;
    public static int positionPath;
    public static int primaryCount;
    public static int privacyMode;
    public static int RANGED_VALUE;
    public static int reconnectCount;
    public static int redrawState;
    public static int regionBase;
    public static int renderMode;
    public static int rootInterfaceId;
    public static short scaleA;
    public static short scaleB;
    public static int scaleMax;
    public static int scaleMin;
    public static int sceneLoadState;
    public static int searchStamp;
    public static int secondaryCount;
    public static int secondarySetting;
    public static int secondJitterTimer;
    public static int selectedCursor;
    public static int selectedFogStart;
    public static int selectedItemId;
    public static int selectedSlot;
    public static int selectedWidget;
    public static int sessionStage;
    public static int sourceIndex;
    public static int splineProgress;
    public static int stateCounter;
    public static int stateTicks;
    public static int statusCode;
    public static int ue;
    public static int updateCount;
    public static int updateFlags;
    public static int updateTimer;
    public static int us_2;
    public static int ut_2;
    public static int uu;
    public static int viewHeight;
    public static int viewportHeight;
    public static int viewportWidth;
    /** The second of the script-set pair whose first is viewportWidth (the raw shorts of ops 432/985). */
    public static int viewportScaleY;
    public static int viewportZoom;
    public static int viewWidth;
    public static int viewX;
    public static int viewY;
    public static int walkCursor;
    public static int worldFlags;
    public static int worldId;
    public static long worldSwitchTime;
    public static int worldType;
    public static int zoom;
    public static int zoomMax;
    public static int zoomMin;

    public static boolean actionPending;
    public static boolean ageRestricted;
    public static boolean ambientSettingPending;
    public static boolean awaitingUpdate;
    public static boolean awardSettingChanged;
    public static boolean busy;
    public static boolean callbackEnabled;
    public static boolean cameraAdjusted;
    public static boolean cameraPathDone;
    public static boolean cameraPathJustFinished;
    public static boolean clampSizes;
    public static boolean clampToParent;
    public static boolean clampWidgets;
    public static boolean clientAppletFlag;
    public static boolean clientContext;
    public static boolean clientDebug;
    public static boolean clientFlag;
    public static boolean clientInfoSent;
    public static boolean clientLoaded;
    public static boolean clientReady;
    public static boolean clientUrl;
    public static boolean clipToWidget;
    public static boolean componentSelected;
    public static boolean cursorUpdatePending;
    public static boolean cutsceneLoaded;
    public static boolean dbFlag;
    public static boolean dbReady;
    public static boolean dbSwitched;
    public static boolean debugMode;
    public static boolean deprioritizeStrongerTargets;
    public static boolean dirty;
    public static boolean dirtyView;
    public static boolean dragging;
    public static boolean draggingWidget;
    public static boolean elementLoader;
    public static boolean fadeChanged;
    public static boolean fadeStarted;
    public static boolean featureB;
    public static boolean featureC;
    public static boolean featureD;
    public static boolean featureF;
    public static boolean featureOn;
    public static boolean flagEnabled;
    public static boolean flushEnabled;
    public static boolean focused;
    public static boolean forceDebugInfo;
    public static boolean fpsOverlay;
    public static boolean fullRedraw;
    public static boolean highDetail;
    public static boolean hostCallsEnabled;
    public static boolean infoSent;
    public static boolean inGame;
    public static boolean instance;
    public static boolean interactive;
    public static boolean jsEnabled;
    public static boolean lastFilterFlag;
    public static boolean lastSearchMembersOnly;
    public static boolean layoutDirty;
    public static boolean limitTransparency;
    public static boolean loadFlag;
    public static boolean locLoader;
    public static boolean loggingOut;
    public static boolean loginSent;
    public static boolean logoutPending;
    public static boolean logoutRequested;
    public static boolean memberFlag;
    public static boolean membersWorld;
    public static boolean needsRedraw;
    public static boolean newWindow;
    public static boolean numberedOptions;
    public static boolean numberMenuOptions;
    public static boolean offline;
    public static boolean openFlag;
    public static boolean optionEnabled;
    public static boolean optionsChanged;
    public static boolean optionsDirty;
    public static boolean pendingFlag;
    public static boolean pendingRedraw;
    public static boolean pendingRefresh;
    public static boolean pendingUpdate;
    public static boolean pickingActive;
    public static boolean positionChanged;
    public static boolean preferencesChanged;
    public static boolean preferencesPending;
    public static boolean ready;
    public static boolean readyFlag;
    public static boolean reconnectReady;
    public static boolean redrawPending;
    public static boolean resetDone;
    public static boolean resetPending;
    public static boolean resizable;
    public static boolean safeMode;
    public static boolean sceneDirty;
    public static boolean sceneLoaded;
    public static boolean sceneReady;
    public static boolean scriptFlag;
    public static boolean sessionReady;
    public static boolean settingPending;
    public static boolean settingsChanged;
    public static boolean settingsDirty;
    public static boolean settingsSaved;
    public static boolean showAll;
    public static boolean showAllLevels;
    public static boolean showDebugInfo;
    public static boolean showHiddenActions;
    public static boolean showHiddenUse;
    public static boolean showLoading;
    public static boolean spellSelected;
    public static boolean splineFinished;
    public static boolean splineJustFinished;
    public static boolean stateFlag;
    public static boolean surfaceChanged;
    public static boolean tkActive;
    public static boolean toggleEnabled;
    public static boolean toggleFlag;
    public static boolean toggleOption;
    public static boolean updatePending;
    public static boolean urlTarget;
    public static boolean viewDistanceLocked;
    public static boolean viewDistanceOverride;
    public static boolean windowDirty;
    public static boolean wireframe;
    public static boolean zoomChanged;
    public static boolean zoomReady;

    public static String accountName;
    public static String clientHost;
    public static String clientName;
    public static String imageSpec;
    public static String launcherParams;
    public static String loginName;
    public static String loginPassword;
    public static String loginToken;
    public static String partnerId;
    public static String pendingMessage;
    public static String selectedActionVerb;
    public static String selectedItemName;
    public static String selectedSpellAction;
    public static String selectedSpellName;
    public static String sessionTag;
    public static String settingsString;

    public static boolean[] boundsDrawn = new boolean[100];
    public static Object[] cachedEntries;
    public static int[][][] cameraPaths = new int[2][][];
    public static boolean[] cameraShaking = new boolean[5];
    public static int[] chatColors;
    public static SessionManager[] connections;
    public static boolean[] dirtyWidgets = new boolean[100];
    public static NamedEntry[] entries;
    public static int[] faceDirections;
    public static int[] frameCounters;
    public static LoginState[] friends;
    public static DefinitionLoader[] hintArrows;
    public static int[] iconScales;
    public static CacheFile[] indexFiles;
    public static MatchEntry[] inputEvents;
    public static MatchEntry[] keyEvents;
    public static NamedEntry[] listEntries;
    public static Color[] loadingBarColours;
    public static Color[] loadingBorderColours;
    public static Color[] loadingTextColours;
    public static int[] locShapeLayers;
    public static int[] maxHeight;
    public static int[] maxXs;
    public static int[] maxYs;
    public static int[] minXs;
    public static int[] minYs;
    public static ModelHeader[] modelHeaders;
    public static int[] npcIndexes;
    public static int[] npcIndices;
    public static int[] npcRegions;
    public static CacheEntry[] npcs;
    public static int[] npcSlots;
    public static Object[] objectCache = new Object[2048];
    public static int[] occluderType;
    public static int[] occluderX;
    public static int[] occluderY;
    public static int[] occluderZ;
    public static int[] overheadTextHalfWidths;
    public static StatInfo[] overheadTexts;
    public static int[] overheadTextXs;
    public static int[] overheadTextYs;
    public static int[] pairFirstIndices;
    public static int[] pairSecondIndices;
    public static int[] playerOptionOpcodes;
    public static int[] playerOptionParams = new int[8];
    public static boolean[] playerOptionPriority = new boolean[8];
    public static String[] playerOptions = new String[8];
    public static Player2[] players = new Player2[2048];
    public static byte[] preloadData;
    public static boolean[] previousDirtyRects = new boolean[100];
    public static int[] queueX = new int[4096];
    public static int[] queueY = new int[4096];
    public static Rectangle[] rects = new Rectangle[100];
    public static Object[] regionSlots;
    public static byte[] savedSession;
    public static ObjectRegion[] sceneListeners;
    public static float[] screenCoords = new float[3];
    public static int[] shakeAmplitude = new int[5];
    public static int[] shakeCycle = new int[5];
    public static int[] shakeJitter = new int[5];
    public static int[] shakeSpeed = new int[5];
    public static int[] shapeLayers;
    public static int[] slotTypes;
    public static int[] spriteOffsets = new int[4];
    public static NamedEntry[] spriteStates;
    /** The shaking text effect's source (TextRenderer.drawShakingAligned reseeds it per draw). */
    public static Random random = new Random();
    public static int[] tooltipBounds = new int[4];
    public static byte[] updateData;
    public static int[] updateIndices;

    public static ComponentState activeChat;
    public static ComponentState activeEntity;
    public static ComponentState activeOverlay;
    public static ComponentState activeTarget;
    public static LinkList activeTask;
    public static IcmpNotifier cachedRegion;
    public static ObjectDecoder cacheTarget;
    /** The one shared calendar, in the London zone: the calendar DateFormatting builds as its class loads. */
    public static Calendar calendar = Calendar.getInstance(DateFormatting.getTimeZone("Europe/London", -389087887));
    /**
     * Scratch transforms that ScriptOps' component model draw and ScriptOps4's model pass set
     * (setIdentity, setRotation, setScaleTranslate) before each use; allocated with the class,
     * as viewMatrix is. With modelTransform and widgetTransform.
     */
    public static Matrix42 cameraTransform = new Matrix42();
    public static ComponentState canvas;
    public static ComponentState component;
    public static SessionManager connection;
    public static VariantType context;
    public static CacheFile dataFile;
    public static ListHandle eventQueue;
    public static LinkList floatingLabels = new LinkList();
    public static ComponentState focusedComponent;
    public static ListenerList groundItems = new ListenerList(64);
    public static ObjectCache headIconCache;
    public static ComponentState hoverComponent;
    public static ItemFilter interactiveFilter;
    public static ListenerList linkTable = new ListenerList(64);
    public static SessionManager lobbyConnection;
    public static LinkList localCache;
    public static ItemFilter locFilter;
    public static SessionManager loginConnection;
    public static LinkList markers = new LinkList();
    public static LinkList modelCache = new LinkList();
    public static Matrix42 modelTransform = new Matrix42();
    /**
     * This frame's queued mouse events, moved here from the mouse handler each frame (run); a
     * reader takes the first one's position in place of the pointer's.
     */
    public static ListHandle mouseEvents = new ListHandle();
    public static PingService nameLookup;
    public static ListenerList npcList = new ListenerList(64);
    public static ListenerList npcTable = new ListenerList(64);
    public static ItemFilter objectFilter;
    public static ComponentState openDialog;
    public static ListenerList openInterfaces = new ListenerList(8);
    public static ItemFilter pathFinder;
    public static ComponentState pendingB;
    public static LinkList pendingCache = new LinkList();
    public static ComponentState pendingComponent;
    public static LinkList pendingEvents = new LinkList();
    public static LinkList pendingMessages = new LinkList();
    public static ComponentState pendingOverlay;
    public static LinkList pendingRecords = new LinkList();
    public static LinkList pendingSounds = new LinkList();
    public static LinkList pendingUpdateList = new LinkList();
    public static LinkList pendingActionList = new LinkList();
    public static DefinitionCache4 primaryCache;
    public static ListHandle projectiles = new ListHandle();
    public static Matrix4 projectionMatrix = new Matrix4();
    /**
     * The three component script event queues the game frame drains in turn, A, then B, then C
     * (ChatLog.processFrame). The lines that build such events put them on scriptEventQueue
     * (ScriptConstants) and eventQueue (DrawMode); which queue each of those is, no line shows.
     */
    public static ListHandle queueA = new ListHandle();
    public static ListHandle queueB = new ListHandle();
    public static int angleDriftStep;
    public static int driftXStep;
    public static int driftYStep;
    public static int driftZStep;
    public static int scaleDriftStep;
    public static int clearCounter;
    public static int lastResetTick;
    public static int tickCounter;
    public static int pendingIndex;
    public static int stateStart;
    public static int updateCycle;
    public static int scriptValue;
    public static boolean cameraPitchSkip;
    public static boolean cameraYawSkip;
    public static boolean holdActive;
    public static boolean hoverCaptured;
    public static boolean pressCaptured;
    public static boolean pendingSave;
    public static boolean pendingSend;
    public static float cameraPitchVel;
    public static float cameraYawVel;
    public static long gcCount;
    public static long gcTimeStamp;
    public static int[] counters;
    public static int[] indexList;
    public static ListHandle queueC = new ListHandle();
    public static LinkList renderQueue;
    public static ComponentState rootComponent;
    public static Object sceneLock;
    public static ContextState sceneSource;
    public static IcmpNotifier sceneSwapLock;
    public static ListHandle scriptEventQueue;
    public static DefinitionCache4 secondaryCache;
    public static ComponentState selectedComponent;
    public static ListenerList spotAnimations = new ListenerList(64);
    public static ComponentState targetPlayer;
    public static int toolkit;
    public static ObjectDecoder fontArchive;
    public static ItemFilter viewFilter;
    public static Matrix42 viewMatrix = new Matrix42();
    public static Matrix42 widgetTransform = new Matrix42();
    public static SceneManager world;


    static {
        for (int i = 0; i < 100; i++) {
            rects[i] = new Rectangle();
        }
    }

    /**
     * Settings the server has set on single components, keyed by the component id in the high
     * 32 bits and its child index in the low 32 bits.
     */
    public static ListenerList componentSettings = new ListenerList(512);

    /**
     * Returns the settings the server set on this component (or on this child of it), or the
     * component's own default settings when none were set.
     */
    static ObjectFlags getComponentSettings(ComponentState component) {
        ObjectFlags settings = (ObjectFlags) componentSettings.get(((long) (component.packedId * -1460120143) << 32)
                | (component.cacheSeed * -1058466545 & 0xffffffffL));
        return settings != null ? settings : component.animInfo;
    }

    /**
     * A component is hidden when its definition's hidden flag is set (bit 0 of the flags byte that
     * follows the parent id).
     */
    static boolean isComponentHidden(ComponentState component) {
        return component.rotated;
    }

    /**
     * Returns the component this one is drawn inside: the one its parentId names, or, for a root
     * component of a group, the component that holds that group as an open sub-interface. Null
     * when there is none.
     */
    static ComponentState getParent(ComponentState component) {
        if (component.parentId * 953152811 != -1) {
            return ComponentState.getDefinition(component.parentId * 953152811);
        }
        int group = component.packedId * -1460120143 >>> 16;
        for (RenderTask task = (RenderTask) openInterfaces.first((byte) 6); task != null;
             task = (RenderTask) openInterfaces.next(140246825)) {
            if (task.scaledX * 294889953 == group) {
                return ComponentState.getDefinition((int) (task.key * -7079834572201697215L));
            }
        }
        return null;
    }

    /** The window the client runs in when started through main. */
    public static Frame frame;

    /** Width and height of the window's drawing area when the client starts. */
    static final int START_WIDTH = 765;
    static final int START_HEIGHT = 503;

    /** Milliseconds per frame of the main loop: 50 frames a second. */
    static final int FRAME_MILLIS = 20;

    /** When the second that countFrame counts frames over began, and the frames counted in it. */
    static long fpsStart;
    static int fpsFrames;

    /**
     * Counts one frame of the main loop. Once a second has passed, sets fps (frames per second)
     * and frameDelay (milliseconds per frame, on average), which the debug overlays show as
     * "Fps: n (m ms)", red under 20 fps, and the console and the client-state report read; both
     * are stored as their readers read them (* 1483596725 and * -406860075).
     */
    static void countFrame(long now) {
        ++fpsFrames;
        long elapsed = now - fpsStart;
        if (elapsed >= 1000) {
            fps = (int) (fpsFrames * 1000L / elapsed) * -1898302819;
            frameDelay = (int) (elapsed / fpsFrames) * -269682051;
            fpsStart = now;
            fpsFrames = 0;
        }
    }

    /**
     * Tells whether data groups are fetched and kept locally (true) or requested from the server
     * by packet (false). Read through the running instance.
     */
    boolean active;

    /** Set by destroy and by closing the window; ends the main loop. */
    volatile boolean stopped;

    Thread loopThread;

    /**
     * Starts the client in a window of its own: the client is created, placed in a frame and
     * initialised, and its main loop runs on a thread of its own. main plays the applet's host:
     * every name=value argument is a page parameter, and the code base is the host argument's
     * address (localhost by default). The login connects through the entry world=n names
     * (SharedState.mainEntry, as the console's setlobby sets it), the update server through the
     * entry stream=n names (SharedState.pendingEntry, as the console's setmediastream sets it).
     */
    public static void main(String[] args) throws MalformedURLException {
        // The page's parameters: every name=value argument.
        Map<String, String> parameters = new HashMap<String, String>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals > 0) {
                parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
            }
        }
        String host = parameters.containsKey("host") ? parameters.get("host") : "localhost";
        client instance = new client();
        instance.setStub(new Host(instance, parameters, new URL("http", host, "/")));
        SharedState.setMainEntry(host, Integer.parseInt(parameters.containsKey("world") ? parameters.get("world") : "0"));
        SharedState.setPendingEntry(host, Integer.parseInt(parameters.containsKey("stream") ? parameters.get("stream") : "1"));
        frame = new Frame();
        frame.setLayout(new BorderLayout());
        frame.add(instance, BorderLayout.CENTER);
        frame.addWindowListener(instance);
        frame.setVisible(true);
        Insets insets = frame.getInsets();
        frame.setSize(START_WIDTH + insets.left + insets.right, START_HEIGHT + insets.top + insets.bottom);
        frame.setLocationRelativeTo(null);
        // The window the letterbox and the game container read (ScreenUtil.fillWindowBorders, the
        // other build's drawLetterbox, names it client.frame).
        Utf8Encoder.frame = frame;
        instance.init();
        instance.start();
    }

    /**
     * Registers this instance wherever the program reads the running client or applet from, notes
     * the machine's heap and processors, reads the settings, puts the drawing canvas in place,
     * creates its keyboard and mouse, and starts the parts the game reads that no other line
     * starts: the cache's disk worker, the game and lobby sessions, the ping service, the browser
     * launcher's context and the background scene loader.
     */
    @Override
    public void init() {
        // The game language (ParamTable.sharedLayout, "the language the client runs in"): one,
        // id 0, the language the loading screens fall back to. No line gives its locale.
        ClientSettings language = new ClientSettings(0, Locale.ROOT);
        ParamTable.sharedLayout = language;
        Language.defaultLanguage = language;
        ColorKey.language = language;
        ClientSettings.all = new ClientSettings[] { language };
        // The loading stages' labels, before Category2 builds its states from them; no line gives
        // their texts.
        ParamTable.LOWER = new LocalizedText();
        ParamTable.LOWER.texts = new String[] { "" };
        ParamTable.UPPER = new LocalizedText();
        ParamTable.UPPER.texts = new String[] { "" };
        // The game variant (host and group id), which no line gives.
        context = new VariantType("example", 0);
        GraphicsEffects.currentClient = this;
        ChatLog.applet = this;
        ClassRegistry.applet = this;
        // The machine's heap in megabytes and its processor count, stored as every reader reads
        // them (* -387153709 and * -57453607).
        ViewportSize.maxHeapMb = (int) (java.lang.Runtime.getRuntime().maxMemory() / 1048576L) * 1060099931;
        ViewportSize.multisampleLevel = java.lang.Runtime.getRuntime().availableProcessors() * -1464730519;
        // The settings: the preferences file's ClientConfig (built over the two figures above),
        // which the first loading step reads. FrameScheduler.settings and
        // SettingsHolder.settingsStore hold the one object. Until client.context (the start
        // parameters) is known, the file is not found and the reader returns the defaults.
        FrameScheduler.settings = TimerState.loadResourceArchive(1028470905);
        SettingsHolder.settingsStore = FrameScheduler.settings;
        // The other names the code reads the one settings store under (no line assigns them).
        FrameScheduler.current = FrameScheduler.settings;
        FrameScheduler.renderState = FrameScheduler.settings;
        FrameScheduler.display = FrameScheduler.settings;
        FrameScheduler.active = FrameScheduler.settings;
        FrameScheduler.displayConfig = FrameScheduler.settings;
        SettingsStore.current = FrameScheduler.settings;
        GameSettings.current = FrameScheduler.settings;
        Config.instance = FrameScheduler.settings;
        Config.options = FrameScheduler.settings;
        Config.settings = FrameScheduler.settings;
        Config.scheduler = FrameScheduler.settings;
        Config.preferences = FrameScheduler.settings;
        Config.store = FrameScheduler.settings;
        Config.archiveSource = FrameScheduler.settings;
        setLayout(null);
        setBackground(Color.black);
        reset(0);
        // No root interface yet (-1); the fixed-size canvas, and the sizes the loading screen
        // draws at (the code's own sizing). No line gives the loading screen's colours.
        rootInterfaceId = -450202815;
        canvasWidth = START_WIDTH * 1638117321;
        canvasHeight = START_HEIGHT * -479612251;
        ObjectDefinitionEntry.resizeCanvas(0);
        loadingBorderColours = new Color[] { Color.WHITE };
        loadingBarColours = new Color[] { Color.GRAY };
        loadingTextColours = new Color[] { Color.WHITE };
        // The update-server request queue, and the decoder of the font files it loads. The font
        // loads read the same decoder as fontArchive (the one ObjectDecoder; the loader's loadAll
        // takes it as cacheTarget and its loadFont/loadMetrics decode with it as fontArchive).
        PrefStorage.fileSystem = new ResourceRequester();
        cacheTarget = new FrameDecoder();
        fontArchive = cacheTarget;
        counters = new int[5];
        sceneListeners = new ObjectRegion[0];
        // The holders the code reads and no line creates, from their classes' constructors: the
        // local-time calendars (TimeFormatter, ModelData; MapLoader's base), the window system's
        // event queue and clipboard (the loader's wake-up, the console's copy and paste), and the
        // script ops' holders.
        CalendarHolder.primaryCalendar = Calendar.getInstance();
        ClientCalendar.calendar = Calendar.getInstance();
        EventQueueHolder.eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        SettingsPacketSender.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        DisplayConfig.mode = new DisplayConfig();
        Definitions.configLoader = new Definitions();
        LoaderRegistry.structDefinitions = new LoaderRegistry.StructLoader();
        SessionState.current = new SessionState();
        GameSession.current = new GameSession();
        ClientConfig3.instance = new ClientConfig3();
        MapStatus.statusTask = new MapStatus();
        ViewController.current = new ViewController();
        ScriptQueue.instance = new ScriptQueue();
        DefinitionLoader2.windowConfig = new WindowConfig();
        // The keyboard and mouse of the first canvas; Scroller.initWindow releases and re-creates
        // them for each later one.
        FeatureFlags.keyboard = ClientState2.create(ModeValue.canvas);
        ModeNumbers.exState = SceneBinder.createInputHandler(ModeValue.canvas, true, -816607566);
        // The cache's disk worker (its own daemon thread), which the cache index loader reads through.
        Platform.platformInfo = new RequestQueueWorker();
        // The game and lobby sessions (the debug overlay's "Game" and "Lobby"), which the
        // keep-alive passes walk.
        connection = new SessionManager();
        lobbyConnection = new SessionManager();
        connections = new SessionManager[] { connection, lobbyConnection };
        // The host ping service (its own daemon thread), which the game frame asks every 30 s.
        nameLookup = new PingService();
        // The applet and system name the browser launcher reads.
        AppletHolder3.setAppletContext(this, SystemInfo.osName);
        // The live scene manager (not headless): the loading hands it the loc types
        // (ClientStateLoader), and a background load swaps its scene with it (SceneManager reads
        // client.world before it ever sets it, and swaps the headless flags).
        world = new SceneManager(false);
        // The background scene loader, whose run loop serves the loads queued on it.
        Category2.categoryLoader = new RegionLoader2();
        Thread sceneLoader = new Thread(Category2.categoryLoader);
        sceneLoader.setDaemon(true);
        sceneLoader.start();
    }

    /** Starts the main loop thread, once. */
    @Override
    public void start() {
        if (loopThread == null) {
            stopped = false;
            loopThread = new Thread(this);
            loopThread.start();
        }
    }

    /** Stops the main loop; the thread ends after the frame it is running. */
    @Override
    public void destroy() {
        stopped = true;
        loopThread = null;
    }

    /**
     * The main loop: one frame every FRAME_MILLIS. Each frame polls the keyboard and mouse; while
     * the game state is 12 (in game) it runs the game and draws the scene, in a loading state it
     * advances loading and shows it on the loading screen, otherwise it runs the login steps and
     * draws the interface. client.cycle counts the frames.
     */
    @Override
    public void run() {
        GameTimer.tickInterval = FRAME_MILLIS * 1000000L * 3084308195674774521L;
        long next = System.currentTimeMillis();
        fpsStart = next;
        while (!stopped) {
            // This frame's keyboard events and mouse position, which the frame's steps read.
            FeatureFlags.keyboard.sync();
            ModeNumbers.exState.reset();
            // Last frame's mouse events go back to their pool; the ones reset published move to
            // mouseEvents, and the wheel events' rotations (type 6) add up in planeOffset.
            for (WidgetInfo e; (e = (WidgetInfo) mouseEvents.pollFirst(0)) != null;) {
                e.release((short) 0);
            }
            int wheel = 0;
            for (WidgetInfo e; (e = ModeNumbers.exState.getWidget()) != null;) {
                if (e.getCode(0) == 6) {
                    wheel += e.getWidth((byte) 0);
                }
                mouseEvents.linkLast(e, -1364105110);
            }
            planeOffset = wheel * -113632839;
            int state = gameState * 1169669643;
            // The update server: the request queue writes its requests and reads its replies. It
            // answers false only while it has no stream and requests wait; a stream is then opened
            // to the update server's entry, and a failed connect moves the entry to its other port.
            if (!PrefStorage.fileSystem.pumpTransfers(0)) {
                try {
                    PrefStorage.fileSystem.setConnection(CacheSettings.openSocket(SharedState.pendingEntry.openSocket(-591147364), 15000, (byte) 0),
                            17 != state && !ObjectTable.isSpecialType(state, -729867585) && !SoundBank.isSpecialType(state, (byte) -42), 0);
                } catch (IOException e) {
                    SharedState.pendingEntry.reset(0);
                }
            }
            if (12 == state) {
                ChatLog.processFrame(0);
                SceneRenderer.renderScene(FRAME_MILLIS);
            } else if (state == 0 || state == 18 || state == 17 || state == 14) {
                // The loading states (ClientStateLoader.resetState). Its last state (Category2's
                // id 17, STATE_ERROR, which only the step after STATE_STOP reaches) sets the game
                // state to 15, the login screen.
                ClientStateLoader.updateProgress();
            } else {
                // The login steps; each returns at once while no login runs. Then the draw for a
                // state without a world: the root interface, the dirty regions and the cursor.
                IntFormatter.processLoginStep();
                Settings.runLoginStep(-2081303692);
                TransformedTileBinder.processFrame((byte) 0);
            }
            ++cycle;
            countFrame(System.currentTimeMillis());
            next += FRAME_MILLIS;
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {
                }
            } else {
                // Behind by more than a frame: start counting again from now.
                next = System.currentTimeMillis();
            }
        }
        if (frame != null) {
            frame.dispose();
        }
    }

    /**
     * Puts a fresh canvas in place of the old one. The canvas hands its painting to this applet,
     * and its size follows the applet's.
     */
    void reset(int unused) {
        if (ModeValue.canvas != null) {
            ModeValue.canvas.removeFocusListener(this);
            remove(ModeValue.canvas);
        }
        Dimension size = getSize();
        Canvas canvas = new DelegatingCanvas(this);
        canvas.setSize(size.width > 0 ? size.width : START_WIDTH, size.height > 0 ? size.height : START_HEIGHT);
        add(canvas);
        canvas.setVisible(true);
        canvas.addFocusListener(this);
        canvas.requestFocus();
        ModeValue.canvas = canvas;
        fullRedraw = true;
    }

    /** A repaint from the window system redraws the whole screen on the next frame. */
    @Override
    public void paint(Graphics graphics) {
        fullRedraw = true;
    }

    @Override
    public void update(Graphics graphics) {
        paint(graphics);
    }

    /**
     * Loads the belrebex native library (ping) that the library loader has fetched into its
     * directory.
     */
    void shutdown(byte unused) throws ErrorCodeException {
        loadLibrary("belrebex", 1);
    }

    /**
     * Loads the pridalix native library (video) that the library loader has fetched into its
     * directory.
     */
    void stop(int unused) throws ErrorCodeException {
        loadLibrary("pridalix", 2);
    }

    /**
     * Loads one native library from the loader's directory. A failure is reported as an
     * ErrorCodeException carrying the given code and the library name.
     */
    static void loadLibrary(String name, int errorCode) throws ErrorCodeException {
        File file = new File(LibraryLoader2.cacheDir, System.mapLibraryName(name));
        try {
            System.load(file.getAbsolutePath());
        } catch (Throwable throwable) {
            throw new ErrorCodeException(errorCode, name, throwable);
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
        focused = true;
        fullRedraw = true;
    }

    @Override
    public void focusLost(FocusEvent event) {
        focused = false;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        destroy();
    }

    @Override
    public void windowOpened(WindowEvent event) {
    }

    @Override
    public void windowClosed(WindowEvent event) {
    }

    @Override
    public void windowIconified(WindowEvent event) {
    }

    @Override
    public void windowDeiconified(WindowEvent event) {
    }

    @Override
    public void windowActivated(WindowEvent event) {
    }

    @Override
    public void windowDeactivated(WindowEvent event) {
    }

    /**
     * The per-slot steps of DefinitionCache3.refreshInventory, which no line calls; no line shows
     * what any of them does, so each has the plainest body.
     */
    static void beginRefresh() {
    }

    static void prepareSlot() {
    }

    static void loadSlot(int slot) {
    }

    static void refreshSlot(int slot) {
    }

    static void endRefresh() {
    }

    static void finishRefresh() {
    }

    /**
     * Script opcode 98 (OpcodeHandler). Its handler stands in no file and no line shows what it
     * pops or pushes.
     */
    static void tq(ScriptState state, int unused) {
        throw new IllegalStateException("script opcode 98: no handler");
    }

    /**
     * The walk over an opened interface's components (ModelUtil.openInterface, RenderState's
     * playEffect calls). No line shows its per-component step.
     */
    static void invokeWidgetScript(ClientFlags group, ComponentState[] components, int parentId, int x, int y, int width,
            int height, int offsetX, int offsetY, int offsetMask, int type) {
        throw new IllegalStateException("client.invokeWidgetScript: the per-component step stands in no file");
    }

    /**
     * The applet's host when the client runs in a window of its own (main): the page's
     * parameters are the command line's name=value arguments, the code and document base are the
     * host argument's address, and the applet context is this host, which shows no documents.
     */
    static final class Host implements AppletStub, AppletContext {
        final Applet applet;
        final Map<String, String> parameters;
        final URL codeBase;
        final Map<String, InputStream> streams = new HashMap<String, InputStream>();

        Host(Applet applet, Map<String, String> parameters, URL codeBase) {
            this.applet = applet;
            this.parameters = parameters;
            this.codeBase = codeBase;
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public URL getDocumentBase() {
            return codeBase;
        }

        @Override
        public URL getCodeBase() {
            return codeBase;
        }

        @Override
        public String getParameter(String name) {
            return parameters.get(name);
        }

        @Override
        public AppletContext getAppletContext() {
            return this;
        }

        @Override
        public void appletResize(int width, int height) {
        }

        @Override
        public AudioClip getAudioClip(URL url) {
            return Applet.newAudioClip(url);
        }

        @Override
        public Image getImage(URL url) {
            return Toolkit.getDefaultToolkit().getImage(url);
        }

        @Override
        public Applet getApplet(String name) {
            return null;
        }

        @Override
        public Enumeration<Applet> getApplets() {
            return Collections.enumeration(Collections.singletonList(applet));
        }

        @Override
        public void showDocument(URL url) {
        }

        @Override
        public void showDocument(URL url, String target) {
        }

        @Override
        public void showStatus(String status) {
        }

        @Override
        public void setStream(String key, InputStream stream) {
            streams.put(key, stream);
        }

        @Override
        public InputStream getStream(String key) {
            return streams.get(key);
        }

        @Override
        public Iterator<String> getStreamKeys() {
            return streams.keySet().iterator();
        }
    }
}
