/*
 * Keeps a pool of reusable list nodes that each hold an Entity reference and four int slots, and
 * decodes a location record from a packet buffer into a BarLayout. release and recycle clear the
 * entity reference and append the node to the shared static pool while the scaled counter stays
 * below 20. acquire takes the pool head when there is one and adjusts the counter back, and
 * otherwise allocates a new node.
 */
package unnamed;
public class EntityNode extends LinkedNode {
    static NodeList pool = new NodeList();
    static int poolSize = 0;
    int slotA;
    Entity entity;
    int slotB;
    int slotC;
    int slotD;

    EntityNode() {
    }

    static void release(EntityNode node) {
        // Clearing the reference before pooling keeps a pooled node from holding on to its former
        // Entity.
        node.entity = null;
        if (poolSize * 1340570845 < 20) {
            pool.addLast(node, -2009527814);
            poolSize += 1708211061;
        }
    }

    /**
     * Callers get either a recycled node whose four int slots still hold old values or a fresh
     * node, so every slot should be set before use.
     */
    static EntityNode acquire() {
        EntityNode node
                = (EntityNode) pool.pollHead(403566624);
        if (node != null) {
            poolSize -= 1708211061;
            return node;
        }
        return new EntityNode();
    }

    static void recycle(EntityNode node) {
        node.entity = null;
        if (poolSize * 1340570845 < 20) {
            pool.addLast(node, -2009527814);
            poolSize += 1708211061;
        }
    }

    static BarLayout readLocationDef(PacketBuffer locationBuffer, byte i) {
        // The reads must stay in this order because each call advances the buffer. An unsigned
        // byte past the end of either value table throws ArrayIndexOutOfBoundsException before any
        // layout is built.
        OverlayX currentDirection
                = Audio.getAllValues(1713709270)
                [locationBuffer.readUnsignedByte((byte) 9)];
        DefaultTooltipSprite modes
                = Utils.getModes(1870493895)
                [locationBuffer.readUnsignedByte((byte) 87)];
        int objectWidth = locationBuffer.readShortUnsigned(-877826766);
        int objectHeight = locationBuffer.readShortUnsigned(-1168685915);
        int forwardDirValue = locationBuffer.readUnsignedShort(-1863817482);
        int blockClippingArea = locationBuffer.readUnsignedShort(-772876672);
        int areaValue = locationBuffer.readShortUnsigned(-1542652771);
        int mapLabelIndex = locationBuffer.readBigSmart(-1073404040);
        int lockArea = locationBuffer.readInt(475104266);
        BarLayout layout
                = new BarLayout(currentDirection, modes, objectWidth,
                objectHeight, forwardDirValue, blockClippingArea, areaValue,
                mapLabelIndex, lockArea);
        return layout;
    }
}
