/*
 * Draws one image at a point derived from its owner TimerState. paint, paintWithAlpha and
 * paintOverlay each ask the owner for a centered x and y from the image's width and height, add
 * this painter's xPos and yPos offset terms, and draw the image there. The static runOverlayScript
 * takes the ScriptState's active queue (the secondary one when script.secondary is set) and hands
 * its current entry and level to RenderTarget.applyInterfaceOp.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class ImageOverlay extends WidgetPainter {

    Image image;
    final TimerState owner;

    static int countKp;

    ImageOverlay(TimerState owner, Image image, int x, int y) {
        super(owner, x, y);
        try {
            this.owner = owner;
            this.image = image;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acn.<init>(" + ')');
        }
    }

    @Override
    void paintWithAlpha(Graphics graphics, int guard) {
        try {
            // Image.getWidth(null) gives -1 until AWT knows the width, and that -1 goes to
            // horizontalCenterAt as is; getHeight on the next line behaves the same way.
            int drawX = this.owner.horizontalCenterAt(this.image.getWidth(null), (byte) 35) + this.xPos
                * 389912571;
            int drawY = this.owner.verticalCenterAt(this.image.getHeight(null), (byte) -21) + this.yPos
                * 2020765235;
            // With a null observer AWT notifies nothing when a partly loaded image completes, so
            // the missing pixels show only on a later paint.
            graphics.drawImage(this.image, drawX, drawY, null);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acn.m(" + ')');
        }
    }

    @Override
    void paint(Graphics graphics) {
        int drawX = this.owner.horizontalCenterAt(this.image.getWidth(null), (byte) 49)
            + this.xPos * 389912571;
        int drawY = this.owner.verticalCenterAt(this.image.getHeight(null), (byte) -67)
            + this.yPos * 2020765235;
        graphics.drawImage(this.image, drawX, drawY, null);
    }

    @Override
    void paintOverlay(Graphics graphics) {
        int x = owner.horizontalCenterAt(image.getWidth(null), (byte) 127)
            + xPos * 389912571;
        int y = owner.verticalCenterAt(image.getHeight(null), (byte) 71)
            + yPos * 2020765235;
        graphics.drawImage(image, x, y, null);
    }

    static final void runOverlayScript(ScriptState script, int guard) {
        try {
            TileCursor frame = script.secondary ? script.secondaryQueue
                : script.primaryQueue;
            RenderTarget.applyInterfaceOp(frame.current,
                frame.level, script, (short) 31148);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acn.fy(" + ')');
        }
    }

    /**
     * The camera roll (0..16383 angle units), stored * 1321943823: set along the camera spline
     * (Client's fourth path column), cleared when the camera is placed directly (Scroller), and
     * read by SceneState to roll the view matrix and the sky.
     */
    static int count;
}
