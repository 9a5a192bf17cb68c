/*
 * Holds nine fixed ScriptRunner instances with indices 0 to 8, the last four of them flagged.
 * Alongside are static routines: script ops that push values onto a ScriptState's int stack,
 * builders for two outgoing packets, and a walk over the world's tiles. The script ops choose the
 * primary or secondary cursor from state.secondary. The packet builders create a buffer, write its
 * fields in a set order and hand it to a connection to be prepared.
 */
package unnamed;
public class ScriptRunner {
    static ScriptRunner scriptType5;
    /**
     * Built in a field initializer together with scriptType1, before the static block creates
     * indices 2 to 8.
     */
    static ScriptRunner scriptType0 = new ScriptRunner(0, false);
    static ScriptRunner scriptType2;
    static ScriptRunner scriptType3;
    static ScriptRunner scriptType4;
    static ScriptRunner scriptType6;
    public static ScriptRunner scriptType1 = new ScriptRunner(1, false);
    int index;
    static ScriptRunner scriptType7;
    static ScriptRunner scriptType8;
    public boolean flagged;
    static NamedEntry pendingEntry;
    public static int counter;

    static final void pushTileHeight(ScriptState state, int dummy) {
        // Uses secondaryQueue when state.secondary is set and primaryQueue otherwise, like the
        // other script ops.
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.value * -1781842593;
    }

    // Pushes whether any enabled projector exists, followed by the combined min x, min y, max x and max y.
    static final void pushBoundingBox(SceneObject sceneObject, ScriptState state, int dummy) {
        boolean found = false;
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;
        if (sceneObject.projectors != null) {
            for(int index = 0; index < sceneObject.projectors.length; ++index) {
                SpriteProjector projector = sceneObject.projectors[index];
                if (projector.enabled) {
                    int lowX;
                    int highX;
                    int lowY;
                    int highY;
                    // Each axis is normalized so that low is the smaller endpoint, then both ends
                    // are widened by radius; for example, x1 10, x2 4 and radius 3 give lowX 1 and
                    // highX 13.
                    if (projector.x2 < projector.x1) {
                        lowX = projector.x2 - projector.radius;
                        highX = projector.x1 + projector.radius;
                    } else {
                        lowX = projector.x1 - projector.radius;
                        highX = projector.radius + projector.x2;
                    }

                    if (projector.y2 < projector.y1) {
                        lowY = projector.y2 - projector.radius;
                        highY = projector.radius + projector.y1;
                    } else {
                        lowY = projector.y1 - projector.radius;
                        highY = projector.y2 + projector.radius;
                    }

                    // The found flag lets the first enabled projector seed all four bounds instead
                    // of comparing against the zero start values, which would otherwise pin minX
                    // at 0 when every projector lies at positive x.
                    if (!found || lowX < minX) {
                        minX = lowX;
                    }

                    if (!found || lowY < minY) {
                        minY = lowY;
                    }

                    if (!found || highX > maxX) {
                        maxX = highX;
                    }

                    if (!found || highY > maxY) {
                        maxY = highY;
                    }

                    found = true;
                }
            }
        }

        // The five pushes in this order leave maxY on top. With a null array or no enabled
        // projector, the values pushed are 0, 0, 0, 0, 0.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = found ? 1 : 0;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = minX;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = minY;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = maxX;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = maxY;
    }

    ScriptRunner(int index, boolean flagged) {
        // Stored scaled by a constant, in the same way as the ids in ObjectSourceType.
        this.index = index * -27553411;
        this.flagged = flagged;
    }

    static void sendBoxMove(ComponentState source, ComponentState target, int dummy) {
        // Goes out on client.connection, not through the send context that sendAddFriend uses.
        Packet packet = PacketFactory.createBuffer(OutgoingPacket.SENT_WHEN_MOVED_PACKET, client.connection.connection, 2124411771);
        // The field order and each encoding must match what the receiver reads: target id, source
        // id, source offsetY, target cacheSeed, target offsetY, source cacheSeed.
        packet.layout.writeIntMixed3(target.packedId * -1460120143, -1566585287);
        packet.layout.writeIntMixed3(source.packedId * -1460120143, -1566585287);
        packet.layout.writeShortLE(source.offsetY * -888351425, -231770207);
        packet.layout.writeShort128(target.cacheSeed * -1058466545, (byte)-73);
        packet.layout.writeShortLE128(target.offsetY * -888351425, 732859284);
        packet.layout.writeShort128(source.cacheSeed * -1058466545, (byte)-3);
        client.connection.preparePacket(packet, -1202200834);
    }

    public static final void sendAddFriend(String name, String note, int dummy) {
        PacketSendContext context = ConnectionUtil.getPacketSendContext(-1625760697);
        Packet packet = PacketFactory.createBuffer(OutgoingPacket.ADD_FRIEND, context.connection, 2089465130);
        // Only the note is cut to 30 chars, and it is cut before the length byte is computed so
        // that the byte matches the written strings; the name is sent in full.
        if (note.length() > 30) {
            note = note.substring(0, 30);
        }

        // One leading byte holds the combined UTF-8 lengths of name and note; for example, 5 and
        // 10 give 15.
        packet.layout.writeByte(ThreadRunner.utf8Length(name, 1834524540) + ThreadRunner.utf8Length(note, -1186543730), -1173535482);
        packet.layout.writeString(name, 1097970984);
        packet.layout.writeString(note, 774918799);
        context.preparePacket(packet, 418444351);
    }

    // Walks the map tiles, stopping once 512 visible tiles have been counted.
    static final void countVisibleTiles(int dummy) {
        int count = 0;
        ModelRenderer renderer = client.world.getRenderer(-1052578589);

        // The world's sizes are read again on each iteration, with x as the outer loop.
        for(int x = 0; x < client.world.getSizeX(1035960738); ++x) {
            for(int y = 0; y < client.world.getSizeY(-1338731973); ++y) {
                // The running count is passed in, so each check knows how many visible tiles came
                // before it.
                if (PacketFlusher.isVisibleTile(renderer.tiles, count, x, y, true, 1810983436)) {
                    ++count;
                }

                // Checked after every cell, so the walk ends as soon as the 512th visible tile is
                // found; with fewer visible tiles, every cell is visited.
                if (count >= 512) {
                    return;
                }
            }
        }

    }

    static {
        scriptType2 = new ScriptRunner(2, false);
        scriptType3 = new ScriptRunner(3, false);
        scriptType4 = new ScriptRunner(4, false);
        // Indices 5 through 8 are the flagged instances.
        scriptType5 = new ScriptRunner(5, true);
        scriptType6 = new ScriptRunner(6, true);
        scriptType7 = new ScriptRunner(7, true);
        scriptType8 = new ScriptRunner(8, true);
    }
}
