/*
 * A Setting subclass that keeps its value in the seed field in scaled form: every setter stores i
 * times 1489225975 and every getter returns seed times 1870493895. Its answers depend on whether
 * the context's class info is VariantType.STANDARD. The normalising methods store the setter's
 * encoding of 1 outside STANDARD, and they replace any value that reads back as neither 0 nor 1
 * with computeCode's result, which is 1. Static helpers release the cached scene, look up or
 * create ScriptObjects by key, set minimap stamps and rotate coordinates.
 */
package unnamed;

public class ObjectFactory extends Setting {

  @Override
  int getChecksum() {
    return 1;
  }

  public ObjectFactory(int type, ClientConfig data) {
    super(type, data);
  }

  public static final int STATE_ON = 1;
  public static final int STATE_OFF = 0;

  public void applyUpdate(int dt) {
    try {
      // Outside STANDARD only this exact dt proceeds; it then stores 1489225975, which is what
      // setCursor(1) stores.
      if (context.getClassInfo((byte) 0) != VariantType.STANDARD) {
        if (dt != 801282085) {
          return;
        }
        seed = 1489225975;
      }
      // A value that reads as 0 or 1 is kept; anything else becomes computeCode's 1 in the stored
      // encoding.
      if (0 != seed * 1870493895 && (1870493895 * seed != 1)) {
        seed = computeCode((byte) 50) * 1489225975;
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.a(" + ')');
    }
  }

  @Override
  int computeCode(byte b) {
    try {
      return 1;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.m(" + ')');
    }
  }

  public boolean isReady(int i) {
    try {
      // Ready only in the STANDARD variant, whatever i is.
      if (context.getClassInfo((byte) 0) == VariantType.STANDARD) {
        return true;
      }
      return false;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.e(" + ')');
    }
  }

  /**
   * Returns 3 outside STANDARD. Inside STANDARD, b must be positive; index 0 or animation setting 1
   * gives 1, anything else gives 2.
   */
  @Override
  public int lookupState(int index, byte b) {
    try {
      if (context.getClassInfo((byte) 0) == VariantType.STANDARD) {
        if (b <= 0) {
          throw new IllegalStateException();
        }
        if (0 != index) {
          if (context.animationSetting.getValueFirst(-381419036) != 1) {
            return 2;
          }
          if (b <= 0) {
            throw new IllegalStateException();
          }
        }
        return 1;
      }
      return 3;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.b(" + ')');
    }
  }

  public void resetValue() {
    // Same normalisation as applyUpdate without the dt check: outside STANDARD the value is first
    // set to the encoding of 1.
    if (context.getClassInfo((byte) 0) != VariantType.STANDARD) {
      seed = 1489225975;
    }
    if (0 != seed * 1870493895 && (1870493895 * seed != 1)) {
      seed = computeCode((byte) 43) * 1489225975;
    }
  }

  public ObjectFactory(ClientConfig data) {
    super(data);
  }

  @Override
  void setCursor(int i) {
    seed = 1489225975 * i;
  }

  @Override
  int getCount() {
    return 1;
  }

  public void normalizeValue() {
    // Same steps as resetValue.
    if (context.getClassInfo((byte) 0) != VariantType.STANDARD) {
      seed = 1489225975;
    }
    if (0 != seed * 1870493895 && (1870493895 * seed != 1)) {
      seed = computeCode((byte) 106) * 1489225975;
    }
  }

  @Override
  int getStatus() {
    return 1;
  }

  @Override
  public int mapIndex(int index) {
    if (context.getClassInfo((byte) 0) == VariantType.STANDARD) {
      // Example: in STANDARD, index 0 gives 1 whatever the animation setting is; index 4 gives 1
      // if the setting reads 1 and 2 otherwise. Outside STANDARD the result is always 3.
      if (0 != index && context.animationSetting.getValueFirst(427321207) != 1) {
        return 2;
      }
      return 1;
    }
    return 3;
  }

  @Override
  public int computeIndex(int i) {
    if (context.getClassInfo((byte) 0) == VariantType.STANDARD) {
      // Same mapping as mapIndex.
      if (0 != i && context.animationSetting.getValueFirst(1053735133) != 1) {
        return 2;
      }
      return 1;
    }
    return 3;
  }

  @Override
  void setLimit(int i) {
    seed = 1489225975 * i;
  }

  public int getValue(int i) {
    try {
      return seed * 1870493895;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.c(" + ')');
    }
  }

  @Override
  void setOffset(int i) {
    seed = 1489225975 * i;
  }

  @Override
  void setMode(int i) {
    seed = 1489225975 * i;
  }

  @Override
  int peekBits() {
    return 1;
  }

  public int getCurrentValue() {
    return seed * 1870493895;
  }

  @Override
  void emitValue(int i, byte b) {
    try {
      seed = 1489225975 * i;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.y(" + ')');
    }
  }

  public int getStoredValue() {
    return seed * 1870493895;
  }

  static void releaseCache(int i) {
    try {
      // No-op when no scene is cached; otherwise it disposes the scene and clears scene and
      // sceneModel together.
      if (null != Settings.scene) {
        Settings.scene.disposeAll(-1434054760);
        Settings.scene = null;
        Settings.sceneModel = null;
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.d(" + ')');
    }
  }

  static ScriptObject lookupCached(int n, long d) {
    try {
      // created is reset first, so after the call it is true only when this lookup made a new
      // entry.
      ScriptObject.created = false;
      // The lookup key puts n in the top 8 bits over d, e.g. n 2 and d 7 give 0x0200000000000007;
      // any bits of d at position 56 or above merge with n.
      ScriptObject b = (ScriptObject) ScriptObject.entryTable.get((long) n << 56 | d);
      if (null == b) {
        b = new ScriptObject(n, d);
        // The new object is stored under a value computed from its own key field, not under the
        // lookup key above.
        ScriptObject.entryTable.put(b, -7079834572201697215L * b.key);
        ScriptObject.created = true;
      }
      return b;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.m(" + ')');
    }
  }

  static final void applyScreenConfig(int valueA, int valueB, int valueC) {
    try {
      // Stores both values scaled and turns the minimap flag off before the refresh is requested.
      MinimapRenderer.stampA = -86118505 * valueA;
      MinimapRenderer.stampB = 917726453 * valueB;
      MinimapRenderer.enabled = false;
      UiRefresher.refresh(262354050);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.jd(" + ')');
    }
  }

  public static int rotateValue(int a, int b, int rotation, int salt) {
    try {
      // Only the low two bits of rotation count, so 6 behaves like 2 and -1 like 3.
      int mode = rotation & 3;
      if (mode == 0) {
        // Modes 0 and 1 throw for this one salt value; modes 2 and 3 never check it.
        if (salt == 1090672921) {
          throw new IllegalStateException();
        }
        return a;
      }
      if (1 == mode) {
        if (salt == 1090672921) {
          throw new IllegalStateException();
        }
        return b;
      }
      // Mode 2 mirrors a and mode 3 mirrors b within 0..4095; e.g. an a of 100 gives 3995 and an a
      // of 0 gives 4095.
      if (mode == 2) {
        return 4095 - a;
      }
      return 4095 - b;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahk.d(" + ')');
    }
  }
}
