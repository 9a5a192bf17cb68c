package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * The loading screen's 'rotatingimage' entry: one image centred in the owner and shifted by xPos
 * and yPos, as ImageOverlay places it, turned about its own centre. The angle (radians) grows by
 * the entry's rate on every paint; the owner's shared AffineTransform carries the placement.
 */
public class RotatingImage extends WidgetPainter {

	Image image;
	final TimerState owner;
	final float rate;
	float angle;

	RotatingImage(TimerState owner, Image image, int x, int y, float rate) {
		super(owner, x, y);
		this.owner = owner;
		this.image = image;
		this.rate = rate;
	}

	@Override
	void paintWithAlpha(Graphics graphics, int guard) {
		paint(graphics);
	}

	@Override
	void paint(Graphics graphics) {
		// AWT gives -1 while the size is not yet known, and the centring then uses -1.
		int width = this.image.getWidth(null);
		int height = this.image.getHeight(null);
		// The owner's centre for this width, plus the stored x offset read through its multiplier.
		int drawX = this.owner.horizontalCenterAt(width, (byte) 35) + this.xPos * 389912571;
		int drawY = this.owner.verticalCenterAt(height, (byte) -21) + this.yPos * 2020765235;
		// setToTranslation drops whatever the shared transform held from earlier paints.
		this.owner.transform.setToTranslation(drawX, drawY);
		// Turns about the image's own centre after the move, so the image spins in place.
		this.owner.transform.rotate(this.angle, width / 2.0, height / 2.0);
		((Graphics2D) graphics).drawImage(this.image, this.owner.transform, null);
		// The angle grows per paint, not per unit of time, so the spin speed follows the paint
		// rate.
		this.angle += this.rate;
	}

	@Override
	void paintOverlay(Graphics graphics) {
		paint(graphics);
	}
}
