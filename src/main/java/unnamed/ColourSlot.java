package unnamed;

/**
 * The software framebuffer's colour attachment: a width by height block of packed colours that
 * SlotContainerWidget binds as the target's pixel buffer and copies rectangles from.
 */
public class ColourSlot implements Attachable {

	/**
	 * Read as width * -1852218843.
	 */
	int width;

	/**
	 * Read as height * 289080251.
	 */
	int height;

	/**
	 * The packed colours, one per pixel of the width by height block.
	 */
	int[] colours;

	@Override
	public int getWidth() {
		return this.width * -1852218843;
	}

	@Override
	public int getHeight() {
		return this.height * 289080251;
	}

	/**
	 * getX and getLevel return the decoded width, and getY, getFlags and getCount the decoded
	 * height, just as the size getters do.
	 */
	@Override
	public int getX() {
		return this.width * -1852218843;
	}

	@Override
	public int getY() {
		return this.height * 289080251;
	}

	@Override
	public int getLevel() {
		return this.width * -1852218843;
	}

	@Override
	public int getFlags() {
		return this.height * 289080251;
	}

	@Override
	public int getCount() {
		return this.height * 289080251;
	}

	/**
	 * The colours are a plain Java array, so there is nothing to release.
	 */
	@Override
	public void onStartLife() {
	}

	@Override
	public void onStopLife() {
	}
}
