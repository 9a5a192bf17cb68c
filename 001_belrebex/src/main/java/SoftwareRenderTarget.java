/*
 * CPU render target holding an int pixel array and a float depth array of width times height, lent
 * to a SoftwareRenderer while active. The present calls hand both arrays to the renderer and set
 * buffered; the invalidate calls clear it. The resize calls reallocate only when the size really
 * changes. After a reallocation the new arrays reach the renderer only if buffered is set, so an
 * inactive target never replaces the renderer's buffers. createRenderTarget always builds an AWT
 * image target.
 */
package unnamed;
import java.awt.Canvas;

public abstract class SoftwareRenderTarget extends ResizableRenderTarget {

    Canvas canvas;
    SoftwareRenderer context;
    /**
     * Width and height are never used as stored: every read multiplies by one fixed constant and
     * every write by another, so new code must use the same pairs.
     */
    int width;
    int height;
    int[] pixels;
    float[] depth;
    /**
     * True after a present call and false after an invalidate call; it decides whether reallocated
     * arrays are pushed to the renderer.
     */
    boolean buffered;

    @Override
    public int getHeight() {
        return height * 271601267;
    }

    void allocateBuffers(int i) {
        // Fresh arrays replace the old ones and earlier contents are lost; a 640 by 480 target
        // gets 307200 ints and 307200 floats.
        pixels = new int[-283325279 * width * (271601267 * height)];
        depth = new float[height * 271601267 * (-283325279 * width)];
        if (buffered)
            context.setBuffers(width * -283325279, height * 271601267, pixels, depth);
    }

    @Override
    final void resizeViewport(int x, int y) {
        // An unchanged size returns early, so repeated resize calls with the same values do no
        // allocation.
        if (x != -283325279 * width || height * 271601267 != y) {
            width = -550234271 * x;
            height = 832571067 * y;
            // This dispatches to a subclass override when one exists, so the AWT target also
            // rebuilds its image here.
            allocateBuffers(548993640);
        }
    }

    @Override
    final boolean present() {
        context.setBuffers(-283325279 * width, height * 271601267, pixels, depth);
        // Marks the arrays as lent, so later reallocations are pushed to the renderer too.
        buffered = true;
        return true;
    }

    @Override
    public int getWidth() {
        return width * -283325279;
    }

    void allocateBuffersCopy() {
        pixels = new int[-283325279 * width * (271601267 * height)];
        depth = new float[height * 271601267 * (-283325279 * width)];
        if (buffered)
            context.setBuffers(width * -283325279, height * 271601267, pixels, depth);
    }

    @Override
    final boolean invalidateSurface() {
        // Only the flag changes; the arrays are kept for the next present.
        buffered = false;
        return true;
    }

    @Override
    public int getDisplayWidth() {
        return width * -283325279;
    }

    @Override
    final boolean presentBuffer() {
        context.setBuffers(-283325279 * width, height * 271601267, pixels, depth);
        buffered = true;
        return true;
    }

    @Override
    final boolean presentFrame() {
        context.setBuffers(-283325279 * width, height * 271601267, pixels, depth);
        buffered = true;
        return true;
    }

    @Override
    final boolean invalidateBuffer() {
        buffered = false;
        return true;
    }

    @Override
    final void resizeSurface(int x, int y) {
        if (x != -283325279 * width || height * 271601267 != y) {
            width = -550234271 * x;
            height = 832571067 * y;
            allocateBuffers(1905680408);
        }
    }

    @Override
    final void resizeRegion(int x, int y) {
        if (x != -283325279 * width || height * 271601267 != y) {
            width = -550234271 * x;
            height = 832571067 * y;
            allocateBuffers(883524475);
        }
    }

    @Override
    public int getDisplayHeight() {
        return height * 271601267;
    }

    static SoftwareRenderTarget createRenderTarget(SoftwareRenderer context, Canvas canvas, int width, int height) {
        AwtImageRenderTarget renderTarget = new AwtImageRenderTarget(context, canvas, width, height);
        return renderTarget;
    }

    void allocateBuffersB() {
        pixels = new int[-283325279 * width * (271601267 * height)];
        depth = new float[height * 271601267 * (-283325279 * width)];
        if (buffered)
            context.setBuffers(width * -283325279, height * 271601267, pixels, depth);
    }

    void allocateBuffersC() {
        pixels = new int[-283325279 * width * (271601267 * height)];
        depth = new float[height * 271601267 * (-283325279 * width)];
        if (buffered)
            context.setBuffers(width * -283325279, height * 271601267, pixels, depth);
    }

    void allocateBuffersD() {
        pixels = new int[-283325279 * width * (271601267 * height)];
        depth = new float[height * 271601267 * (-283325279 * width)];
        if (buffered)
            context.setBuffers(width * -283325279, height * 271601267, pixels, depth);
    }

    /**
     * The arrays are not allocated here; a subclass constructor must call allocateBuffers before
     * the target is used.
     */
    SoftwareRenderTarget(SoftwareRenderer context, Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.context = context;
        this.width = -550234271 * width;
        this.height = 832571067 * height;
    }

    static final void pushInventoryCount(ScriptState state, byte unused) {
        // Pops an inventory index and pushes that inventory's count, so the stack size ends
        // unchanged.
        int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (-1453636359
                * client.inventories[index].count);
    }

    /**
     * Returns false for a null loc or for a members-only definition when members are not allowed.
     * The last child with a non-negative marker id wins, since the loop keeps overwriting. The
     * marker id only decides whether anything is queued; the icon written comes from the parent
     * definition.
     */
    static boolean queueLocMarker(LocEntity loc, LocGroup group, int x, int y, int unused) {
        if (loc == null)
            return false;
        ObjectDefinitions definition = group.getObjectDefinition(loc.getId((byte) 1),
                -1158350078);
        if (definition.membersOnly && !client.membersAllowed)
            return false;
        int markerId = 299479813 * definition.markerId;
        // A child definition with a marker overrides the parent's
        if (definition.childIds != null) {
            for (int index = 0; index < definition.childIds.length; index++) {
                // Child slots holding -1 are skipped.
                if (-1 != definition.childIds[index]) {
                    ObjectDefinitions child = group.getObjectDefinition(
                            definition.childIds[index], -1347023329);
                    if (299479813 * child.markerId >= 0)
                        markerId = 299479813 * child.markerId;
                }
            }
        }
        if (markerId >= 0) {
            // The icon and position are written into the slot at the current pending count before
            // the count advances.
            MinimapRenderer.markerIcons[MinimapRenderer.pendingCount * -122657165] = (162828715
                    * definition.iconId);
            MinimapRenderer.markerX[MinimapRenderer.pendingCount * -122657165] = x;
            MinimapRenderer.markerY[MinimapRenderer.pendingCount * -122657165] = y;
            MinimapRenderer.pendingCount -= 189681989;
            return true;
        }
        return false;
    }
}
