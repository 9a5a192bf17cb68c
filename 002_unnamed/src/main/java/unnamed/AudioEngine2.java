package unnamed;

/**
 * Sample output contract: int-buffer mix calls and byte-buffer writes to a RenderTarget, with the
 * same position, length, stride, channel and offset arguments.
 */
public interface AudioEngine2 extends SamplerState {
  /**
   * Mixes into an int buffer at offset; stride and channel select interleaved slots.
   */
  void mixSamples(int position, int length, int stride, int channel, int[] buffer, int offset);

  boolean isActive();

  int getChannels();

  float applyGain(float value);

  boolean isPaused();

  /**
   * The second flag of each setter is an immediate switch rather than a deferred one.
   */
  void setOutputs(boolean enabled, boolean immediate);

  void mixBlock(int position, int length, int stride, int channel, int[] buffer, int offset, int count);

  float getPan();

  void mixMono(int position, int length, int stride, int channel, int[] buffer, int offset);

  float getVolume();

  float getRate();

  boolean isLooping();

  float scaleRate(float value);

  int getSampleCount();

  /**
   * The writeBytes variants share one signature; they differ only in implementation.
   */
  void writeBytes(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  float scaleVolume(float value);

  float scalePan(float value);

  float scaleFreq(float value);

  int getSampleRate();

  boolean isMuted();

  void setLooping(boolean enabled, boolean immediate);

  void setPaused(boolean enabled, boolean immediate);

  void setActive(boolean enabled, boolean immediate);

  void writeBytesB(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  float scaleBias(float value);

  void writeBytesC(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  void writeBytesD(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  boolean isStopped();

  void writeBytesE(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  float scaleMix(float value);

  void mixStereo(int position, int length, int stride, int channel, int[] buffer, int offset, int count);

  void writeBytesF(int position, int length, int stride, int channel, byte[] buffer, RenderTarget target, int offset, int count);

  int getBufferSize();

  boolean isReady();

  float getLevel();

  float getBalance();

  float getSpeed();

  float getGain();

  Attachable createView(int level);

  Attachable createLayer(int level);

  Attachable createMipView(int level);
}
