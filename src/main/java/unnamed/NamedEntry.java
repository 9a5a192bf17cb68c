package unnamed;
public class NamedEntry {

    public String name;
    public String action;
    public boolean enabled;
    public boolean hidden;
    public int priority;
    public String tooltip;
    public String text;
    public int level;
    public int sizeX;
    public int world;
    public static SpriteEntry sharedSprite;

    static int spawnCounter;

    NamedEntry() {
    }

    /**
     * Fields are read in a fixed wire order. The first two unsigned bytes index lookup tables, and
     * an index past a table's end throws ArrayIndexOutOfBoundsException. Reordering any read
     * misparses everything after it.
     */
    public static ConfigEntry readSpawnEntry(PacketBuffer buffer, byte unused) {
        Alignment overlayX =
            Audio.getAllValues(-1381160040)[
                    buffer.readUnsignedByte((byte) 71)];

        Alignment2 tooltipSprite
            = ScriptRunner4.getOperandTypes(1870493895)[
                    buffer.readUnsignedByte((byte) 22)];

        int sizeX = buffer.readUnsignedShort(399622593);
        int sizeY = buffer.readUnsignedShort(-1951260332);
        int resourceId = buffer.readBigSmart(-1505406877);
        int animationId = buffer.readInt(-1253091099);
        int metadata = buffer.readUnsignedByte((byte) 43);

        return new ConfigEntry
            (overlayX, tooltipSprite, sizeX, sizeY, resourceId, animationId, metadata);
    }

    static final void runCallbackAction(ScriptState ctx, byte arg) {
        // The secondary queue wins whenever secondary is set.
        TileCursor action = ctx.secondary ? ctx.secondaryQueue : ctx.primaryQueue;
        ComponentState comp = action.current;
        ClientFlags button = action.level;
        ComponentEventDispatcher.dispatch(comp, button, ctx, -211277279);
    }

    static final void sendSpawnUpdatePacket(ScriptState ctx, int arg) {
        SessionManager session = DisplayManager.getActiveTarget(-1828090591);
        Packet packet = PacketFactory.createBuffer(OutgoingPacket.spawnUpdate, session.cipher, 2093329163);

        packet.layout.writeByte(0, -1566306227);
        // Taken after the leading zero byte, so the written length covers only what follows it:
        // the second zero byte, the id short and the encoded values.
        int start = packet.layout.offset * -1227117707;

        LocationObject data = ctx.loader;
        packet.layout.writeByte(0, 936711117);
        packet.layout.writeShort(data.id * -1074361905, 1175486472);
        data.definition.applyValues(packet.layout, data.data, -874330406);

        // patch in the payload length written after the leading byte
        packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
        session.preparePacket(packet, -1826987880);
    }

    static int nextCounterValue(short unused) {
        return (SceneObjectCache.counter += 1110926045) * -1292925579 - 1;
    }

    /**
     * The ignored player's former name, or null; LoginState's add checks compare it, as they do a
     * friend's previousName.
     */
    public String previousName;

    /**
     * The flag DefinitionCache2's script op pushes for a sprite state: enabled or hidden, no line
     * tells which, so it stands apart. No line sets it.
     */
    public boolean flag;

    /**
     * The value the entry ops push (FileCache, CachedValueAccessor, TypeDefinition). The three
     * read it with three different multipliers, and no line writes it.
     */
    public int value;

	/**
	 * The flags the script ops ModeFlags3 (visible) and OggMediaDecoder (flagged) push for a list
	 * entry. Each is enabled or hidden, and nothing pins which; no line sets them.
	 */
	public boolean visible;
	public boolean flagged;

	/**
	 * The int the script op SoundBank.pushObjectValue pushes for an entry. No line says which of
	 * the entry's ints it is.
	 */
	public int getValue(byte dummy) {
		throw new IllegalStateException("which int of a list entry SoundBank pushes (NamedEntry.getValue) is not pinned");
	}
}
