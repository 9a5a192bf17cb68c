/*
 * Declares an abstract set of int getters and setters, pixel-array accessors and two-argument int
 * queries, with no bodies at all. Every behaviour, every value range and whether returned arrays
 * are shared is decided by a subclass. Because the constructor is package-private, those
 * subclasses must live in this package. Callers can hold a Frame2 reference and rely only on these
 * signatures.
 */
package unnamed;
public abstract class Frame2 {

	/**
	 * None of these methods has a body, so every return value and side effect comes entirely from
	 * the subclass.
	 */
	public abstract int getWidth();

	public abstract boolean isEnabled();

	public abstract int getHeight();

	public abstract int getContentWidth();

	public abstract int getY();

	public abstract int getZ();

	public abstract boolean isLocked();

	public abstract void setAlpha(int alpha);

	/**
	 * getPixels, getBuffer and toArgb each take a flag whose effect is left to the subclass.
	 */
	public abstract int[] getPixels(boolean flag);

	public abstract void reset();

	public abstract boolean isDirty();

	public abstract void setDepth(int depth);

	public abstract void flush();

	public abstract void setLayer(int layer);

	public abstract int getLayer();

	public abstract int[] getBuffer(boolean flag);

	/**
	 * lookup, measure, compute and getPixel each map two ints to one int. Their meaning and range
	 * are not fixed here.
	 */
	public abstract int lookup(int first, int second);

	public abstract void clear();

	/**
	 * The constructor is package-private, so only classes in this package can extend Frame2.
	 */
	Frame2() {
	}

	/**
	 * setColor and setRange take three ints each. Their order and units are left to the
	 * implementation.
	 */
	public abstract void setColor(int first, int second, int third);

	public abstract void begin();

	public abstract int getCount();

	public abstract boolean hasNext();

	public abstract int getIndex();

	public abstract int getMinimum();

	public abstract int getMaximum();

	public abstract int getOffset();

	public abstract void setScale(int scale);

	public abstract int getStep();

	public abstract int getSpeed();

	public abstract int getAngle();

	public abstract int getTime();

	public abstract int getDuration();

	public abstract int getPriority();

	public abstract int getMode();

	public abstract int getFlags();

	public abstract int getRank();

	public abstract void clearPadding();

	public abstract void resume();

	public abstract void setOpacity(int opacity);

	public abstract void setVolume(int volume);

	public abstract void setPitch(int pitch);

	public abstract void setRate(int rate);

	public abstract void setFrame(int frame);

	public abstract void flipHorizontal();

	public abstract void flipVertical();

	public abstract void rotate();

	public abstract int[] toArgb(boolean flag);

	public abstract int getSize();

	public abstract void setRange(int first, int second, int third);

	public abstract int measure(int first, int second);

	public abstract int compute(int first, int second);

	public abstract int getPixel(int first, int second);

	public abstract boolean isIndexed();

	public abstract void setTarget(int target);

	public abstract void setLimit(int limit);

	public abstract int getCapacity();
}
