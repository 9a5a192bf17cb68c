/*
 * Base for a terrain implementation. It owns a height grid indexed [x][y], the grid's tile counts,
 * and a power-of-two tile size with its shift, and it leaves drawing, entity placement, occlusion
 * and minimap work to subclasses. The final samplers turn a world coordinate into a tile index
 * with a right shift and into a sub-tile offset with a mask, then blend the four surrounding
 * corner heights. The static methods are script handlers and a widget reorder helper; they work on
 * ScriptState and WidgetGroup and touch no terrain state.
 */
package unnamed;
public abstract class AbstractTerrain {
    public int sizeY;
    public int[][] heights;
    /**
     * Stored multiplied by a constant and read back as tileSize * 1889804785. tileShift, sizeX and
     * sizeY follow the same pattern with their own constants, so any new read or write must use
     * the matching pair.
     */
    public int tileSize;
    public int tileShift;
    public int sizeX;

    public abstract void addOccluderBox(int x, int y, int level, int width, int length, int height, int flags,
            boolean[][] mask);

    public abstract void setTileFlags(int x, int y, int i);

    public abstract void drawTileLayer(int x, int y,
            int[] northA, int[] northB, int[] southA, int[] southB,
            int[] sideA, int[] sideB, int[] sideC, int[] sideD,
            ViewportBounds viewport, boolean lowDetail);

    public abstract boolean canPlace(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void clearAll();

    public abstract void applyOcclusion(int x, int y, int level,
            boolean[][] mask, boolean lowDetail, int i);

    public abstract void placeEntity(MapLayer entity, int x, int y, int offset,
            int level, boolean lowDetail);

    // Bilinear interpolation of the height grid, clamped to its bounds
    public final int sampleHeightBilinear(int x, int y, int plane) {
        // Splits the coordinate. With a shift of 9 (tile size 512), x = 1300 gives tile 2 here
        // and, further down, an offset of 1300 & 511 = 276.
        int x1 = x >> -824853565 * tileShift;
        int y1 = y >> -824853565 * tileShift;
        // Clamping keeps the tile inside the grid. At the last column x2 equals x1, so the edge
        // height is extended instead of read past the array.
        x1 = Math.min(-1850377187 * sizeX - 1, Math.max(0, x1));
        y1 = Math.min(sizeY * -1616942635 - 1, Math.max(0, y1));
        int x2 = Math.min(sizeX * -1850377187 - 1, x1 + 1);
        int y2 = Math.min(sizeY * -1616942635 - 1, 1 + y1);
        int fracX = x & (tileSize * 1889804785 - 1);
        int fracY = y & (1889804785 * tileSize - 1);
        // The near corner is weighted by tile size minus offset and the far corner by the offset,
        // then the sum is divided back by the shift. Heights 100 and 612 with offset 276 give
        // (236*100 + 276*612) >> 9 = 376.
        int h0 = (fracX * heights[x2][y1] + (tileSize * 1889804785 - fracX) * heights[x1][y1])
                >> -824853565 * tileShift;
        int h1 = ((tileSize * 1889804785 - fracX) * heights[x1][y2] + fracX * heights[x2][y2])
                >> -824853565 * tileShift;
        // Blends the two row results along y the same way, so the result stays within the four
        // corner heights.
        int h = ((1889804785 * tileSize - fracY) * h0 + h1 * fracY) >> tileShift * -824853565;
        return h;
    }

    /**
     * No bounds check: indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public final int getRawHeight(int x, int y, int plane) {
        return heights[x][y];
    }

    /**
     * Each index is clamped to 0 through size minus one, so any x or y reads an edge height
     * instead of failing.
     */
    public final int clampedHeight(int x, int y, int plane) {
        return heights[Math.min(-1850377187 * sizeX - 1, Math.max(0, x))][Math.min(-1616942635 * sizeY - 1,
                Math.max(0, y))];
    }

    public abstract MapLayer getEntity(int x, int y, MapLayer result);

    public abstract void markCollision(int x, int y, int level);

    public abstract void moveEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract boolean tryMoveEntity(MapLayer entity, int x, int y, int offset,
            int level, boolean lowDetail);

    public abstract void drawMinimap(MovingSprite minimap, int[] overlays);

    public abstract void applyShadow(int x, int y, int level,
            boolean[][] mask, boolean lowDetail, int i);

    /**
     * heights is kept by reference, so later changes to that array show through every sampler.
     */
    AbstractTerrain(int width, int length, int size, int[][] heights) {
        sizeX = width * -1892342219;
        sizeY = -1477277827 * length;
        int shift = 0;
        // log2 of the tile size
        for (; size > 1; size >>= 1) {
            shift++;
        }
        tileSize = (1 << shift) * -1438208239;
        tileShift = shift * 1485475051;
        this.heights = heights;
    }

    public abstract void resetState();

    public abstract void clearTileFlags(int x, int y, int i);

    public abstract void addComplexTile(int x, int y,
            int[] northA, int[] northB, int[] southA, int[] southB,
            int[] sideA, int[] sideB, int[] sideC, int[] sideD,
            int[] extraA, int[] extraB, int[] extraC,
            ViewportBounds viewport, boolean lowDetail);

    // Bilinear height sample; 0 outside the grid
    public final int sampleHeightOrZero(int x, int y, int plane) {
        // Unlike sampleHeightBilinear there is no clamping: a negative or past-the-end tile
        // returns 0.
        int x1 = x >> -824853565 * tileShift;
        int y1 = y >> tileShift * -824853565;
        // The corner reads use x1 + 1 and y1 + 1 unclamped. For the last tile the heights array
        // needs an entry beyond sizeX - 1 and sizeY - 1, or the read throws.
        if (x1 >= 0 && y1 >= 0 && x1 <= -1850377187 * sizeX - 1 && y1 <= sizeY * -1616942635 - 1) {
            // Precedence matters: * and - bind tighter than &, so this is x & (tileSize - 1).
            // Likewise below, + binds tighter than >>, so the whole weighted sum is shifted.
            int fracX = x & 1889804785 * tileSize - 1;
            int fracY = y & 1889804785 * tileSize - 1;
            int h0 = (tileSize * 1889804785 - fracX) * heights[x1][y1]
                    + fracX * heights[1 + x1][y1] >> -824853565 * tileShift;
            int h1 = heights[x1 + 1][y1 + 1] * fracX
                    + heights[x1][1 + y1] * (1889804785 * tileSize - fracX) >> -824853565 * tileShift;
            return fracY * h1 + h0 * (1889804785 * tileSize - fracY) >> tileShift * -824853565;
        }
        return 0;
    }

    public abstract void updateTile(int x, int y, int i);

    public abstract void drawComplexTile(int x, int y,
            int[] northA, int[] northB, int[] southA, int[] southB,
            int[] sideA, int[] sideB, int[] sideC, int[] sideD,
            int[] extraA, int[] extraB, int[] extraC,
            ViewportBounds viewport, boolean lowDetail);

    public abstract void releaseResources();

    public abstract void renderTiles(int x, int y, int level, boolean[][] mask, boolean lowDetail, int i);

    public abstract void renderTilesAlpha(int x, int y, int level, boolean[][] mask, boolean lowDetail, int i);

    public abstract void renderTilesDepth(int x, int y, int level, boolean[][] mask, boolean lowDetail, int i);

    public abstract void renderWater(int x, int y, int level, boolean[][] mask, boolean lowDetail, int i);

    public abstract void renderOverlay(int x, int y, int level, boolean[][] mask, boolean lowDetail, int i);

    /**
     * Same read as getRawHeight, also without bounds checks.
     */
    public final int heightAt(int x, int y) {
        return heights[x][y];
    }

    public abstract void renderBox(int x, int y, int level, int width, int length, int height, int flags,
            boolean[][] mask);

    public abstract void renderBoxDepth(int x, int y, int level, int width, int length, int height, int flags,
            boolean[][] mask);

    public abstract boolean canRemoveEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void renderBoxShadow(int x, int y, int level, int width, int length, int height, int flags,
            boolean[][] mask);

    public abstract MapLayer getEntityAbove(int x, int y, MapLayer result);

    public abstract MapLayer getEntityBelow(int x, int y, MapLayer result);

    public abstract MapLayer findEntity(int x, int y, MapLayer result);

    public abstract void removeEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void attachEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void addTileLayer(int x, int y,
            int[] northA, int[] northB, int[] southA, int[] southB,
            int[] sideA, int[] sideB, int[] sideC, int[] sideD,
            ViewportBounds viewport, boolean lowDetail);

    public abstract void addBlendedTileLayer(int x, int y,
            int[] northA, int[] northB, int[] southA, int[] southB,
            int[] sideA, int[] sideB, int[] sideC, int[] sideD,
            ViewportBounds viewport, boolean lowDetail);

    public abstract boolean intersectsEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void detachEntity(MapLayer entity, int x, int y, int offset, int level,
            boolean lowDetail);

    public abstract void drawMinimapOverlay(MovingSprite minimap, int[] overlays);

    public abstract void refreshTile(int x, int y, int i);

    public abstract void drawMinimapLayer(MovingSprite minimap, int[] overlays);

    public abstract void renderBoxOverlay(int x, int y, int level, int width, int length, int height, int flags,
            boolean[][] mask);

    public final int tileHeight(int x, int y) {
        return heights[x][y];
    }

    public abstract MapLayer lookupEntity(int x, int y, MapLayer result);

    // Replaces the top of the int stack with the looked-up config flag
    static void replaceWithConfigFlag(ScriptState frame, byte dummy) {
        // Reads the top slot as a config key and overwrites that same slot with 1 or 0, so the
        // stack depth is unchanged. The top index is the decoded size minus one.
        frame.intStack[frame.intStackSize * -524809437 - 1] = ((ConfigEntry) (Object) Definitions.configLoader.lookup(frame.intStack[-524809437
                * frame.intStackSize - 1], -944683733)).enabled ? 1 : 0;
    }

    static final void pushFeatureEnabled(ScriptState frame, int dummy) {
        if (FeatureFlags.keyboard.isKeyDown(81, 2072025255)) {
            // Adds to the stored counter first and then indexes the new top, so each branch pushes
            // exactly one value: 1 while key 81 is down, else 0.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
        } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
        }
    }

    static final void pushWorldCheck(ScriptState frame, int dummy) {
        // Pushes 1 or 0 from WorldFlags.check on the client's world type.
        frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = WorldFlags.check(client.worldType
                * -1805158297, 581201802) ? 1 : 0;
    }

    static final void popComponentSize(Widget widget, WidgetGroup group, ScriptState frame, int dummy) {
        // The top value becomes the width and the one beneath it the height, so scripts push the
        // height first. Each value is scaled by a constant before it is stored.
        widget.width = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * 910302277;
        widget.height = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * -1879642003;
    }

    // Moves the widget to the end of its parent's (or the root's) draw order
    static void moveWidgetToEnd(WidgetGroup group, Widget widget, byte dummy) {
        if (widget != null) {
            // A childIndex of -1 marks a top-level widget, handled in the else branch against the
            // group's root array. A null widget or a missing parent does nothing.
            if (widget.childIndex * 1416782733 != -1) {
                Widget parent = group.getWidget(widget.parentId * -1299563319, -7817973);
                if (parent != null) {
                    // While orderedChildren is still the same array as children, a new array is
                    // built so that children keeps its order. For children [A, B, C, D] with B at
                    // index 1, the two copies give [A, C, D, B].
                    if (parent.orderedChildren == parent.children) {
                        parent.orderedChildren = new Widget[parent.children.length];
                        parent.orderedChildren[parent.orderedChildren.length - 1] = widget;
                        ArrayUtil.copy(parent.children, 0, parent.orderedChildren, 0,
                                1416782733 * widget.childIndex);
                        ArrayUtil.copy(parent.children, 1 + 1416782733 * widget.childIndex,
                                parent.orderedChildren, widget.childIndex * 1416782733,
                                parent.children.length - widget.childIndex * 1416782733 - 1);
                    } else {
                        // Otherwise the widget is found by identity, the later entries shift left
                        // by one and the widget goes last. If it is not found, the array is
                        // unchanged.
                        int index = 0;
                        Widget[] siblings = parent.orderedChildren;
                        for (; index < siblings.length && siblings[index] != widget; index++) {}
                        if (index < siblings.length) {
                            ArrayUtil.copy(siblings, index + 1, siblings, index, siblings.length - index - 1);
                            siblings[parent.orderedChildren.length - 1] = widget;
                        }
                    }
                }
            } else {
                // Applies the same find, shift and place-last steps to the array that
                // getRootWidgets returns.
                Widget[] siblings = group.getRootWidgets(525559723);
                int index;
                for (index = 0; index < siblings.length && siblings[index] != widget; index++) {}
                if (index < siblings.length) {
                    ArrayUtil.copy(siblings, index + 1, siblings, index, siblings.length - index - 1);
                    siblings[siblings.length - 1] = widget;
                }
            }
        }
    }
}
