/*
 * Shows a software target's pixel array on an AWT Canvas by wrapping that array in a
 * BufferedImage. Each allocation variant first calls the parent allocation, then builds a 32-bit
 * color model with red, green and blue masks and a raster over the same int array. Since
 * DataBufferInt wraps the array without copying, writes to pixels show up in the image. Each draw
 * call gets the canvas graphics and draws the image at the given point, doing nothing when no
 * graphics is available. Release and dispose do nothing.
 */
package unnamed;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class AwtImageRenderTarget extends CanvasRenderer {

    /**
     * Rebuilt on every allocation; it must be rebuilt whenever pixels is replaced, or it would
     * show the old array.
     */
    Image image;

    @Override
    public void release() {
    }

    @Override
    public int present() {
        // Same as drawAtOrigin: the image is drawn at 0, 0.
        return drawAt(0, 0);
    }

    @Override
    void allocateBuffers(int i) {
        // Must run first so pixels already has the new size before it is wrapped.
        super.allocateBuffers(2063437723);
        DataBufferInt databufferint = new DataBufferInt(pixels, pixels.length);
        // No alpha mask is given, so the top byte of each pixel is ignored.
        DirectColorModel directcolormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster = Raster.createWritableRaster(
                directcolormodel.createCompatibleSampleModel(width * -283325279, height * 271601267), databufferint,
                null);
        // The image is not premultiplied and has an empty property table.
        image = new BufferedImage(directcolormodel, writableraster, false, new Hashtable());
    }

    @Override
    void reallocateBuffers() {
        // The four reallocation variants all go through super.allocateBuffers and then rebuild the
        // same image.
        super.allocateBuffers(1155525837);
        DataBufferInt databufferint = new DataBufferInt(pixels, pixels.length);
        DirectColorModel directcolormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster = Raster.createWritableRaster(
                directcolormodel.createCompatibleSampleModel(width * -283325279, height * 271601267), databufferint,
                null);
        image = new BufferedImage(directcolormodel, writableraster, false, new Hashtable());
    }

    @Override
    public int drawAtOrigin() {
        return drawAt(0, 0);
    }

    @Override
    public final int drawAt(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        // AWT returns null graphics while the canvas is not displayable; the frame is then skipped
        // and 0 still returned.
        if (graphics == null)
            return 0;
        // The canvas serves as the image observer for the draw.
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }

    @Override
    public final int drawRect(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        if (graphics == null)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }

    @Override
    void resizeBuffers() {
        super.allocateBuffers(1697826545);
        DataBufferInt databufferint = new DataBufferInt(pixels, pixels.length);
        DirectColorModel directcolormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster = Raster.createWritableRaster(
                directcolormodel.createCompatibleSampleModel(width * -283325279, height * 271601267), databufferint,
                null);
        image = new BufferedImage(directcolormodel, writableraster, false, new Hashtable());
    }

    @Override
    void refreshBuffers() {
        super.allocateBuffers(1223506352);
        DataBufferInt databufferint = new DataBufferInt(pixels, pixels.length);
        DirectColorModel directcolormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster = Raster.createWritableRaster(
                directcolormodel.createCompatibleSampleModel(width * -283325279, height * 271601267), databufferint,
                null);
        image = new BufferedImage(directcolormodel, writableraster, false, new Hashtable());
    }

    @Override
    void rebuildBuffers() {
        super.allocateBuffers(1505567233);
        DataBufferInt databufferint = new DataBufferInt(pixels, pixels.length);
        DirectColorModel directcolormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster = Raster.createWritableRaster(
                directcolormodel.createCompatibleSampleModel(width * -283325279, height * 271601267), databufferint,
                null);
        image = new BufferedImage(directcolormodel, writableraster, false, new Hashtable());
    }

    @Override
    public void dispose() {
    }

    @Override
    public final int drawRegion(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        if (graphics == null)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }

    @Override
    public final int drawTile(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        if (graphics == null)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }

    AwtImageRenderTarget(RenderTarget3 context, Canvas canvas, int width, int height) {
        super(context, canvas, width, height);
        new Rectangle();
        // Allocation happens here because the parent constructor does not allocate. At this point
        // buffered is still false, so the renderer gets the arrays only at the first present.
        allocateBuffers(1926068252);
    }

    @Override
    public final int drawSprite(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        if (graphics == null)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }
}
