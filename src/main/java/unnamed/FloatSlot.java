package unnamed;

/**
 * The software framebuffer's value attachment: a width by height block of floats that
 * SlotContainerWidget binds as the target's value buffer and copies rectangles from.
 */
public class FloatSlot implements Attachment {

	/**
	 * Read as width * -136114287.
	 */
	int width;

	/**
	 * Read as height * 1512424339.
	 */
	int height;

	/**
	 * Holds width by height floats, so 640 by 480 needs 307200 values.
	 */
	float[] values;

	@Override
	public int getWidth() {
		// Callers get the width unscaled, so whatever writes the field must store it in the scaled
		// form.
		return this.width * -136114287;
	}

	@Override
	public int getHeight() {
		return this.height * 1512424339;
	}

	@Override
	public int getX() {
		return this.width * -136114287;
	}

	@Override
	public int getY() {
		return this.height * 1512424339;
	}

	@Override
	public int getLevel() {
		return this.width * -136114287;
	}

	@Override
	public int getFlags() {
		return this.height * 1512424339;
	}

	@Override
	public int getCount() {
		return this.height * 1512424339;
	}

	/**
	 * The values are a plain Java array, so there is nothing to release.
	 */
	@Override
	public void onStartLife() {
	}

	@Override
	public void onStopLife() {
	}
}
