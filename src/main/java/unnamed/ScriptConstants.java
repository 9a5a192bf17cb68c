package unnamed;
import java.awt.Frame;

public class ScriptConstants
{
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    /**
     * Always throws, so this class is only used through its static members.
     */
    ScriptConstants() throws Throwable
    {
        throw new Error();
    }

    /**
     * Pops a component hash and applies the stacked bounds to that component.
     */
    static final void executeScript(ScriptState scriptState, byte dummy)
    {
        int scriptHash = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState iface = ConfigStateLogin.getConfigEntry(scriptHash, 916100092);
        // The upper 16 bits of the popped value select the group. Example: 0x00050003 gives group
        // 5.
        ClientFlags iftype = ScriptHandler.scriptBlocks[scriptHash >> 16];
        TilePosition.setPositionOp(iface, iftype, scriptState, 1819931716);
    }

    /**
     * Queues a script event for the component, failing once the call depth reaches 10.
     */
    static final void queueScriptEvent(ComponentState iface, ScriptState scriptState, int type)
    {
        if (scriptState.tickCount * -2035282399 >= 10)
            throw new RuntimeException();
        // The depth check above throws even when there are no listener arguments to queue.
        if (iface.listenerArgs != null)
        {
            ScriptState2 callEvt = new ScriptState2();
            callEvt.frame = iface;
            callEvt.args = iface.listenerArgs;
            callEvt.slot = -2103209401 * scriptState.tickCount + 708019047;
            client.scriptEventQueue.linkLast(callEvt, -1364105110);
        }
    }

    static final void pushItemCount(ScriptState scriptState, byte dummy)
    {
        int itemId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        Comparer itemDef = SizeKind.sharedResource.resolveEntry(itemId, (byte) -33);
        // The add here reverses the subtraction used by the pop above, so the stack ends at the
        // same size: one value popped, one pushed.
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -282868341 * itemDef.spriteId;
    }

    static final void executeStoredScript(ScriptState scriptState, int dummy)
    {
        // useSecondaryTarget selects which stored target supplies the component and flags.
        TileCursor storedScript = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
        ComponentState iface = storedScript.current;
        ClientFlags iftype = storedScript.level;
        EntityRenderer.readNodePosition(iface, iftype, scriptState, -729781850);
    }

    /**
     * Creates and returns the reference of a new full-screen frame.
     */
    public static Frame createFullScreenFrame(WindowConfig windowConfig, int width, int height, int depth, int rate, int dummy)
    {
        // With depth 0, the deepest bit depth among modes matching the width, height and rate is
        // chosen. A rate of 0 accepts any rate. A non-zero depth skips this check entirely.
        if (depth == 0)
        {
            SpriteEntry[] displayModes = ClientUtils.decodeSpriteEntries(windowConfig, -1899660242);
            // Returns null if no mode list is available or no mode matches, and no frame is
            // created then.
            if (displayModes == null)
                return null;
            boolean modeFound = false;

            for (int i = 0; i < displayModes.length; i++)
            {
                if (width == 1081006501 * displayModes[i].baseX && -1002275993 * displayModes[i].baseY == height && (rate == 0 || rate == -1905405825 * displayModes[i].flags) && (!modeFound || displayModes[i].plane * -26286517 > depth))
                {
                    depth = -26286517 * displayModes[i].plane;
                    modeFound = true;
                }
            }
            if (!modeFound)
                return null;
        }
        Frame frame = new Frame("Acme Full Screen");
        frame.setResizable(false);
        windowConfig.enterFullScreen(frame, width, height, depth, rate, (byte) -105);
        return frame;
    }

    static final void storeIntField(ComponentState iface, ClientFlags iftype, ScriptState scriptState, short dummy)
    {
        // Pops one stack value and stores it on the component. iftype is not read.
        iface.actionParam = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] * -1601824713;
    }

    /**
     * The toolkit everything is drawn with while a frame runs: the interface drawers, sprite and
     * model lookups and RenderThread's frame setup all take it from here.
     */
    public static RenderSurface renderer;
    /**
     * The mode OpType.syncClientState hands ChatState.apply each frame. No line gives its value,
     * so it stands apart from MODE_ZERO..MODE_FOUR.
     */
    public static final int defaultMode = 5;

	/**
	 * The second setting ObjectRegion's script op tests. Which setting, no line says (its left-out
	 * twin names two undeclared members too), so it reads 0 (off) until something sets it.
	 */
	static PlainSetting option = new PlainSetting();

	/**
	 * The display QueuedCommand's mode change asks whether it is supported (a mode change on an
	 * unsupported display is forced). No line creates it, so it is made here, not supported.
	 */
	static FullscreenDisplay display = new FullscreenDisplay();

	/**
	 * The flag GameContext2.pushStatusCode tests before it reads the status table. It has no twin;
	 * it is created unset, and no line sets it.
	 */
	static final StatusFlag statusFlag = new StatusFlag();

	/**
	 * MixerChannel's name for the same display object (see FullscreenDisplay).
	 */
	static FullscreenDisplay feature = DisplayManager.display;
}
