/*
 * Holds one int in the inherited seed field, written through one multiplier and read through
 * another. Every setter stores its argument the same way, and every getter returns the read
 * product. The normalizing methods rewrite seed from computeCode, which returns 1, whenever the
 * read value is neither 0 nor 1. Most status and lookup overrides return the constant 1.
 */
package unnamed;

/**
 * Counter with the same write and read multipliers as ObjectFactory. Every method that clamps it
 * collapses any value other than 0 or 1 to 1.
 */
public class ScaledCounter extends Setting {

  public static final int STATE_OFF = 0;
  public static final int STATE_ON = 1;

  @Override
  int getStatus() {
    return 1;
  }

  public int getCounterValue(int i) {
    try {
      // Applies the read multiplier to the stored seed; the argument i plays no part.
      return seed * 1870493895;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahm.e(" + ')');
    }
  }

  public ScaledCounter(ClientConfig data) {
    super(data);
  }

  public ScaledCounter(int type, ClientConfig data) {
    super(type, data);
  }

  @Override
  int lookupState(int i, byte b) {
    try {
      return 1;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahm.b(" + ')');
    }
  }

  /**
   * Stores i through the write multiplier and ignores b. Reading the value back needs the matching
   * read multiplier.
   */
  @Override
  void emitValue(int i, byte b) {
    try {
      seed = 1489225975 * i;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahm.y(" + ')');
    }
  }

  @Override
  void setOffset(int i) {
    // Same store as emitValue. Int multiplication wraps on overflow, so a large i never throws
    // here.
    seed = 1489225975 * i;
  }

  /**
   * computeCode always returns 1 here, so after this call the value is 0 or 1.
   */
  public void refreshCounter() {
    // Both checks compare the read value, not the raw seed. For example, a read value of 5 fails
    // both tests, so seed is rewritten as 1 times the write multiplier.
    if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
      seed = computeCode((byte) 36) * 1489225975;
    }
  }

  @Override
  int computeIndex(int i) {
    return 1;
  }

  public void resetCounter() {
    // The byte passed to computeCode differs between these methods but is ignored, so each rewrite
    // stores the same value.
    if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
      seed = computeCode((byte) 65) * 1489225975;
    }
  }

  public void normalizeCounter() {
    if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
      seed = computeCode((byte) 30) * 1489225975;
    }
  }

  public void adjustCounter() {
    if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
      seed = computeCode((byte) 116) * 1489225975;
    }
  }

  @Override
  int getChecksum() {
    return 1;
  }

  @Override
  void setCursor(int i) {
    seed = 1489225975 * i;
  }

  @Override
  int peekBits() {
    return 1;
  }

  @Override
  int getCount() {
    return 1;
  }

  @Override
  int mapIndex(int i) {
    return 1;
  }

  public void updateCounter() {
    if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
      seed = computeCode((byte) 49) * 1489225975;
    }
  }

  @Override
  void setLimit(int i) {
    seed = 1489225975 * i;
  }

  @Override
  void setMode(int i) {
    seed = 1489225975 * i;
  }

  @Override
  int computeCode(byte b) {
    try {
      // Every normalizing method depends on this constant being 1 to leave the value at 1.
      return 1;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahm.m(" + ')');
    }
  }

  public void applyCounterUpdate(byte b) {
    try {
      // Here the check sits inside the try, so any RuntimeException is wrapped and tagged.
      if (1870493895 * seed != 1 && 0 != 1870493895 * seed) {
        seed = computeCode((byte) 12) * 1489225975;
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahm.a(" + ')');
    }
  }

  public int getCounterA() {
    return seed * 1870493895;
  }

  public int getCounterB() {
    return seed * 1870493895;
  }

  public int getCounterC() {
    return seed * 1870493895;
  }

  public int getCounterD() {
    return seed * 1870493895;
  }
}
