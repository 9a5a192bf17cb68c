/*
 * Declares constants built around a 4096 scale (sizes, a 12-bit shift and its 4095 mask) and one
 * static helper; the constructor ignores both of its arguments.
 */
package unnamed;

public abstract class BaseRenderer extends AbstractBuffer {

  protected static final int SIZE_4096 = 4096;
  protected static final int SIZE_8192 = 8192;
  public static final float SCALE_4096 = 4096.0F;
  protected static final int SHIFT_BITS = 12;
  protected static final int MASK_LOW12 = 4095;
  protected static final int SIZE_2048 = 2048;

  BaseRenderer(int channelCount, boolean littleEndian) {
    super();
  }

  static void resetRenderState(int i, byte b) {
    try {
      // Writes the cursor position and both camera targets first, so clampCameraState runs only
      // after they are set.
      Flags.cursorPos = 833234921 * i;
      RegionLoader.targetCameraX = -777867603;
      RegionLoader.targetCameraY = -3303459;
      ComponentSet.clampCameraState((byte) 28);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahl.ew(" + ')');
    }
  }
}
