package unnamed;

/**
 * 2D texture contract: int-pixel reads and uploads and byte uploads in a RenderTarget format, with
 * the same x, y, width, height and offset arguments.
 */
public interface AudioEngine2 extends SamplerState {
  /**
   * Reads a width x height rectangle at x, y into an int buffer at offset.
   */
  void readIntPixels(int x, int y, int width, int height, int[] pixels, int offset);

  boolean isTiled();

  int getWidth();

  float getScaleU(float value);

  boolean isValid();

  /**
   * The two flags of each wrap setter are the S and T directions.
   */
  void setWrap(boolean wrapS, boolean wrapT);

  void uploadIntPixels(int x, int y, int width, int height, int[] pixels, int offset, int rowLength);

  float getMaxU();

  void readIntPixelsAlt(int x, int y, int width, int height, int[] pixels, int offset);

  float getMaxV();

  float getScaleXAlt();

  boolean isLoaded();

  float toNormalizedV(float value);

  int getHeight();

  /**
   * The byte upload variants share one signature; they differ only in implementation.
   */
  void uploadByteFormatted(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  float getScaleV(float value);

  float toNormalizedWidth(float value);

  float toNormalizedDepth(float value);

  int getWidthAlt();

  boolean isBound();

  void applyWrap(boolean wrapS, boolean wrapT);

  void setWrapT(boolean wrapS, boolean wrapT);

  void setWrapAlt(boolean wrapS, boolean wrapT);

  void uploadByteRegion(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  float toNormalizedT(float value);

  void uploadByteSubimage(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  void uploadBytePixels(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  boolean isResident();

  void uploadByteData(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  float toNormalizedHeightAlt(float value);

  void uploadIntSubimage(int x, int y, int width, int height, int[] pixels, int offset, int rowLength);

  void uploadByteRect(int x, int y, int width, int height, byte[] data, RenderTarget format, int offset, int rowLength);

  int getHeightAlt();

  boolean isBoundAlt();

  float getScaleYAlt();

  float getScaleYFront();

  float getScaleYSide();

  float getScaleYBack();

  Attachable createView(int level);

  Attachable createLayer(int level);

  Attachable createMipView(int level);

  void release();

  void releaseTexture();

  void dispose();

  void disposeSafe();

  void bindAlt(Sentinel sentinel);

  void setFilter(Sentinel sentinel);

  /**
   * RenderQueue marks its carry texture stale once before each frame's entries and again after an
   * entry's last pass wrote into it. It is none of the release pairs (RenderQueue releases the
   * texture with release() when it is torn down, and keeps using it after each invalidate), and
   * what it does to the texture stands in no line.
   */
  default void invalidate() {
    throw new IllegalStateException("AudioEngine2.invalidate: what invalidating a texture does stands in no line");
  }
}
