/*
 * Describes a shape built from an ordered list of ShapePart pieces, with an id, two strings,
 * width, height, a flag, a type and a bounding box. The static decode reads these fields and then
 * every part from an archive entry. It links the parts in order and computes the bounds once all
 * of them are present. The test methods walk the list from the first part and stop at the first
 * part whose test passes; the fill variants then let only that part write into the caller's pixel
 * array. Bounds change only when a recalculate method runs, not when parts are linked.
 */
package unnamed;
public class LocInfo extends LinkNode2 {
    public int type;
    public String name;
    public int minY;
    /**
     * Holds the parts in link order. The constructor creates it empty and decode appends to it;
     * every test and bounds method iterates it from first().
     */
    ListHandle entries;
    public int width;
    /**
     * The constructor overwrites this initial value from shapeHeight.
     */
    int height = 426572849;
    public int maxY;
    public int minX;
    public String label;
    public int maxX;
    public int id;
    boolean flag;

    /**
     * Returns true as soon as one part's hit test passes, and false for an empty list; parts after
     * the first hit are not tested.
     */
    boolean intersects(int x, int y) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1146416960)) {
            if (part.hits(x, y, -419156028))
                return true;
        }
        return false;
    }

    /**
     * Runs the same first-hit test as intersects.
     */
    boolean overlaps(int x, int y, int context) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-200807295)) {
            if (part.hits(x, y, -1241826266))
                return true;
        }
        return false;
    }

    /**
     * Only the first part hit fills the pixels. Where parts overlap, the earlier part in the list
     * wins and later parts leave the array untouched.
     */
    public boolean fillIfHit(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1797364944)) {
            if (part.hits(x, y, 975502681)) {
                part.fill(x, y, pixels, -1855822841);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the edge test in place of the plain hit test; on a match, the part fills from the edge
     * with the same x, y and array.
     */
    public boolean fillFromEdge(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-170582189)) {
            if (part.hitsEdge(x, y, -1811828316)) {
                part.fillFromEdge(x, y, pixels, (byte) -1);
                return true;
            }
        }
        return false;
    }

    // Resets the bounds, then widens them to cover every part.
    void recalculateBounds() {
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        // maxX follows part.originZ and maxY follows part.extent, while minX and minY follow
        // originX and originY. Each compare and store multiplies by the fixed constants shown.
        // With no parts the loop never runs and the reset values stand.
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1382942474)) {
            if (-737257371 * part.originX < -1664269297 * minX)
                minX = 802560075 * part.originX;
            if (part.originZ * -1485231597 > maxX * 892846213)
                maxX = part.originZ * 202887095;
            if (part.originY * -511940269 < 444526545 * minY)
                minY = -1466084381 * part.originY;
            if (-1918775261 * part.extent > 1233865611 * maxY)
                maxY = -1539669815 * part.extent;
        }
    }

    /**
     * Does the same reset-then-widen pass as recalculateBounds; decode calls this one after
     * linking every part.
     */
    void recalculateBoundsAt(int context) {
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1842237261)) {
            if (-737257371 * part.originX < -1664269297 * minX)
                minX = 802560075 * part.originX;
            if (part.originZ * -1485231597 > maxX * 892846213)
                maxX = part.originZ * 202887095;
            if (part.originY * -511940269 < 444526545 * minY)
                minY = -1466084381 * part.originY;
            if (-1918775261 * part.extent > 1233865611 * maxY)
                maxY = -1539669815 * part.extent;
        }
    }

    /**
     * Performs a first-hit fill like fillIfHit; later parts never touch the array.
     */
    public boolean fillIfHitAt(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1987703294)) {
            if (part.hits(x, y, -316151000)) {
                part.fill(x, y, pixels, 1676727597);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same first-hit test as intersects; an empty list gives false.
     */
    boolean containsPoint(int x, int y) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1264922618)) {
            if (part.hits(x, y, 368307998))
                return true;
        }
        return false;
    }

    /**
     * Runs the same first-hit test as intersects; an empty list gives false.
     */
    boolean isInside(int x, int y) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(268504767)) {
            if (part.hits(x, y, 1827598304))
                return true;
        }
        return false;
    }

    /**
     * z is used only by the depth-aware hit test; the fill itself gets just x, y and pixels.
     */
    public boolean fillWithDepth(int z, int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1369776119)) {
            if (part.hitsWithDepth(z, x, y, 441601358)) {
                part.fill(x, y, pixels, -999385036);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the same edge-based first-hit fill as fillFromEdge.
     */
    public boolean fillFromEdgeAt(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1248558959)) {
            if (part.hitsEdge(x, y, -754373516)) {
                part.fillFromEdge(x, y, pixels, (byte) -1);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the same edge-based first-hit fill as fillFromEdge.
     */
    public boolean fillFromEdgeBy(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(544148173)) {
            if (part.hitsEdge(x, y, -1812434427)) {
                part.fillFromEdge(x, y, pixels, (byte) -1);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a first-hit fill like fillIfHit.
     */
    public boolean fillIfHitBy(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(869830035)) {
            if (part.hits(x, y, 692458567)) {
                part.fill(x, y, pixels, 1924751801);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a first-hit fill like fillIfHit.
     */
    public boolean fillIfHitFrom(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-73702901)) {
            if (part.hits(x, y, -610652978)) {
                part.fill(x, y, pixels, 251920249);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets default bounds and flag, then stores the given values. The id, width, height and type
     * are stored multiplied by fixed constants, and flag is set to true and then replaced by
     * shapeFlag.
     */
    LocInfo(int shapeId, String shapeName, String shapeLabel, int shapeWidth, int shapeHeight, boolean shapeFlag, int shapeType, int dispatchValue) {
        type = 1230209839;
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        flag = true;
        id = shapeId * -828018737;
        name = shapeName;
        label = shapeLabel;
        width = shapeWidth * 1703817113;
        height = shapeHeight * -426572849;
        flag = shapeFlag;
        type = -1230209839 * shapeType;
        if (255 == 777083953 * type)
            type = 0;
        // dispatchValue goes only to BufferDispatcher.dispatch and is not kept on the shape.
        BufferDispatcher.dispatch(dispatchValue, 736516823);
        // The part list starts empty, so bounds stay at their defaults until parts are added and a
        // recalculate method runs.
        entries = new ListHandle();
    }

    /**
     * Performs a depth-aware first-hit fill like fillWithDepth.
     */
    public boolean fillWithDepthAt(int z, int x, int y, int[] pixels, byte flagByte) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(163761780)) {
            if (part.hitsWithDepth(z, x, y, 1636279706)) {
                part.fill(x, y, pixels, -1893140691);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a first-hit fill like fillIfHit.
     */
    public boolean fillIfHitOn(int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1219520688)) {
            if (part.hits(x, y, 166836758)) {
                part.fill(x, y, pixels, 1106940325);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a depth-aware first-hit fill like fillWithDepth.
     */
    public boolean fillWithDepthOn(int z, int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(646309178)) {
            if (part.hitsWithDepth(z, x, y, 1266489527)) {
                part.fill(x, y, pixels, -1252631795);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the same edge-based first-hit fill as fillFromEdge.
     */
    public boolean fillFromEdgeOn(int x, int y, int[] pixels, int context) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1755171547)) {
            if (part.hitsEdge(x, y, -878878009)) {
                part.fillFromEdge(x, y, pixels, (byte) -1);
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a depth-aware first-hit fill like fillWithDepth.
     */
    public boolean fillWithDepthFrom(int z, int x, int y, int[] pixels) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1617418567)) {
            if (part.hitsWithDepth(z, x, y, 1792877784)) {
                part.fill(x, y, pixels, 2048801235);
                return true;
            }
        }
        return false;
    }

    /**
     * Does the same reset-then-widen pass; on an unchanged list, running it again gives the same
     * bounds.
     */
    void recalculateBoundsNow() {
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(-1259617365)) {
            if (-737257371 * part.originX < -1664269297 * minX)
                minX = 802560075 * part.originX;
            if (part.originZ * -1485231597 > maxX * 892846213)
                maxX = part.originZ * 202887095;
            if (part.originY * -511940269 < 444526545 * minY)
                minY = -1466084381 * part.originY;
            if (-1918775261 * part.extent > 1233865611 * maxY)
                maxY = -1539669815 * part.extent;
        }
    }

    /**
     * Performs a first-hit fill like fillIfHit.
     */
    public boolean fillIfHitWith(int x, int y, int[] pixels, byte flagByte) {
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(581495625)) {
            if (part.hits(x, y, 597919026)) {
                part.fill(x, y, pixels, 342299328);
                return true;
            }
        }
        return false;
    }

    /**
     * Does the same reset-then-widen pass as recalculateBounds.
     */
    void recalculateBoundsLater() {
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1333834069)) {
            if (-737257371 * part.originX < -1664269297 * minX)
                minX = 802560075 * part.originX;
            if (part.originZ * -1485231597 > maxX * 892846213)
                maxX = part.originZ * 202887095;
            if (part.originY * -511940269 < 444526545 * minY)
                minY = -1466084381 * part.originY;
            if (-1918775261 * part.extent > 1233865611 * maxY)
                maxY = -1539669815 * part.extent;
        }
    }

    /**
     * Does the same reset-then-widen pass as recalculateBounds.
     */
    void recalculateBoundsAgain() {
        minX = -1302155776;
        maxX = -17447437 * 0;
        minY = 155947520;
        maxY = 1233865611 * 0;
        for (ShapePart part = (ShapePart) entries.first(-943655812); part != null; part = (ShapePart) entries.next(1059154857)) {
            if (-737257371 * part.originX < -1664269297 * minX)
                minX = 802560075 * part.originX;
            if (part.originZ * -1485231597 > maxX * 892846213)
                maxX = part.originZ * 202887095;
            if (part.originY * -511940269 < 444526545 * minY)
                minY = -1466084381 * part.originY;
            if (-1918775261 * part.extent > 1233865611 * maxY)
                maxY = -1539669815 * part.extent;
        }
    }

    /**
     * Reads one shape from the archive entry at group and id; the id passed in also becomes the
     * shape's id.
     */
    static LocInfo decode(IndexedArchive archive, int group, int id) {
        PacketBuffer buffer = new PacketBuffer(archive.getEntryBytes(group, id, -1522011696));
        // Java evaluates arguments left to right, so this argument order is the entry's byte
        // order: name string, label string, width int, height int, flag byte (1 means true), type
        // byte, then dispatch byte. Reordering the arguments changes which bytes each field
        // receives.
        LocInfo collisionshape = new LocInfo(id, buffer.readString(-418390745), buffer.readString(1472852839), buffer.readInt(-1854285362), buffer.readInt(29557112), buffer.readUnsignedByte((byte) 92) == 1, buffer.readUnsignedByte((byte) 67),
                                                           buffer.readUnsignedByte((byte) 121));
        // The part count is one unsigned byte, 0 to 255. Each part is one unsigned byte followed
        // by eight unsigned shorts, read in argument order.
        int count = buffer.readUnsignedByte((byte) 108);
        for (int index = 0; index < count; index++)
            collisionshape.entries.linkLast(new ShapePart(buffer.readUnsignedByte((byte) 115), buffer.readUnsignedShort(1694510478), buffer.readUnsignedShort(106139099), buffer.readUnsignedShort(-1116956262), buffer.readUnsignedShort(1028886645),
                                                     buffer.readUnsignedShort(1797315784), buffer.readUnsignedShort(1328511645), buffer.readUnsignedShort(-1161888401), buffer.readUnsignedShort(-1525588923)),
                                       -1364105110);
        // Bounds are computed only after every part is linked, so they cover the whole list; with
        // zero parts they keep the reset values.
        collisionshape.recalculateBoundsAt(1212362301);
        return collisionshape;
    }

    /**
     * The text CameraManager's script op pushes for a world-map area when it has one. LocInfo has
     * two strings (name, label) and no other op reads either, so it is declared apart and no line
     * sets it.
     */
    String tileset;
}
