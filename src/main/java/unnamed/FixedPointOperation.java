/*
 * Holds 12-bit fixed-point constants for subclasses, plus a static helper that stores a scaled
 * cursor position, sets both camera targets, then calls ComponentSet.clampCameraState.
 */
package unnamed;
public abstract class FixedPointOperation extends AbstractBuffer {
	/**
	 * Fixed point with 12 fraction bits: 1.5 is 6144, 6144 >> 12 is 1 and 6144 & 4095 is 2048,
	 * i.e. 0.5.
	 */
	protected static final int fixedOne = 4096;
	protected static final int fixedTwo = 8192;
	public static final float fixedOneFloat = 4096.0F;
	/**
	 * fixedOne, fixedTwo, fracMask and halfFixed all derive from these 12 bits, so they must
	 * change together.
	 */
	protected static final int fracBits = 12;
	protected static final int fracMask = 4095;
	protected static final int halfFixed = 2048;

	FixedPointOperation(int value, boolean flag) {
	}

	static void resetDisplayState(int count, byte dummy) {
		Flags.cursorPos = 833234921 * count;
		RegionLoader.targetCameraX = -777867603;
		RegionLoader.targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) 28);
	}
}
