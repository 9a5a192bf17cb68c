package unnamed;
/**
 * Per-player tables, each sized 2048, so valid player indexes run from 0 to 2047.
 */
public class PlayerIndexes {
    static int[] tempIndexes;
    static byte[] addRemoveFlags;
    static PacketBuffer[] cachedHeadIcons;
    static PacketBuffer[] cachedAppearances;
    static int[] playerIndexes;
    static int playerIndexCount;
    public static int addRemoveCount;
    static FrameCatalog[] nonLocalPlayers;
    static int playersNeedingUpdateCount;
    static int[] playersNeedingUpdate;
    static byte[] walkingTypes;

    static {
        addRemoveFlags = new byte[2048];
        walkingTypes = new byte[2048];
        cachedAppearances = new PacketBuffer[2048];
        cachedHeadIcons = new PacketBuffer[2048];
        addRemoveCount = 0;
        playerIndexes = new int[2048];
        playerIndexCount = 0;
        tempIndexes = new int[2048];
        nonLocalPlayers = new FrameCatalog[2048];
        playersNeedingUpdateCount = 0;
        playersNeedingUpdate = new int[2048];
    }

    /**
     * Static state only; construction always throws.
     */
    PlayerIndexes() throws Throwable {
        throw new Error();
    }

    /**
     * Uses only component; the other arguments are ignored.
     */
    static final void clearStringArray(ComponentState component, ClientFlags flags, ScriptState state, byte dummy) {
        component.actions = null;
    }
}
