/*
 * Static boolean tests on modifier bits in mod, plus a second int, mask037, that is read only
 * through (mask037 & 55) tests, directly or via hasInterfaceMask. Nothing holds state. Composite
 * tests call simpler ones, and many methods repeat another's body under a new name. Several
 * composites reduce to plain bit tests, because isPublicFlag comes out equal to bit 2048 alone and
 * hasPackedMask's mask 540288 contains 2048.
 */
package unnamed;

public class ModifierFlags {
  /**
   * Equals hasPackedMask alone, because isPublicFlag needs bit 2048, which 540288 already
   * contains. checkPackedOrPublicAlt and isPackedOrPublicB are identical.
   */
  static final boolean isPackedOrPublic(int mod, int mask037) {
    return hasPackedMask(mod, mask037) || isPublicFlag(mod, mask037);
  }

  /**
   * Same bit 256 test as isTransientFlag and hasMask100B.
   */
  static final boolean hasMask100(int mod, int mask037) {
    return (mod & 256) != 0;
  }

  /**
   * True for any bit of 458752, any bit of 34, or hasNativeMask. hasDefaultMask and the B copy
   * share this body.
   */
  static final boolean hasGroupOrLowOrNative(int mod, int mask037) {
    return (mod & 458752) !=0 || hasLowMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasMask34(int mod, int mask037) {
    return (mod & 52) != 0;
  }

  /**
   * 55 is the 0x37 of the name, so any of bits 1, 2, 4, 16 or 32 passes, as in the B and C copies.
   */
  static final boolean hasMask37(int mod, int mask037) {
    return (mod & 55) != 0;
  }

  /**
   * True when bits 512 and 32 are both set, or bit 8 or 16 is. Mod 544 or 8 gives true; 512 alone
   * gives false. hasMask220Or18 is identical.
   */
  static final boolean isVolatileFlag(int mod, int mask037) {
    return (mod & 544) == 544 | (mod & 24) != 0;
  }

  static final boolean hasVarargsMask(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean isTransientFlag(int mod, int mask037) {
    return (mod & 256) != 0;
  }

  /**
   * Returns false for every input, and hasSealedMask and each alwaysFalse combination inherit
   * that.
   */
  static final boolean alwaysFalse(int mod, int mask037) {
    return false;
  }

  static final boolean hasFinalMask(int mod, int mask037) {
    return (mod & 16) !=0;
  }

  static final boolean isEnumFlag(int mod, int mask037) {
    return (mod & 32768) != 0;
  }

  /**
   * 50560 spans bits 128, 256, 1024, 16384 and 32768; the lettered copies test the same.
   */
  static final boolean hasMaskC580(int mod, int mask037) {
    return (mod & 50560) != 0;
  }

  /**
   * Bit 2048 is read from mod but the 55 test from mask037. Mod 2048 passes with mask037 1 and
   * fails with mask037 0.
   */
  static final boolean hasMask800AndMask37(int mod, int mask037) {
    return (mod & 2048) != 0 && (mask037 & 55) != 0;
  }

  /**
   * Plain bit 2048 test, as are hasMask800Alt, hasStrictMask and the lettered hasMask800 copies.
   */
  static final boolean hasMask800(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  /**
   * Throwing here means no instance can exist, so callers use the static methods.
   */
  ModifierFlags() throws Throwable {
    throw new Error();
  }

  static final boolean hasMask800Alt(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  /**
   * Like hasGroupOrLowOrNative, with 52 in place of 34. hasBridgeMask and the B copy match it.
   */
  static final boolean hasGroupOrMask34OrNative(int mod, int mask037) {
    return (mod & 458752) !=0 || hasMask34(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasStrictMask(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  /**
   * 33, 34 and 52 together cover 55, so this is true exactly when mod has bit 2048 and any bit of
   * 55: 2049 gives true, 2048 false. Unlike hasInterfaceMask, both tests read mod.
   */
  static final boolean hasNativeMask(int mod, int mask037) {
    return (hasAbstractMask(mod, mask037) | hasLowMask(mod, mask037) | hasMask34(mod, mask037)) & hasMask800(mod, mask037);
  }

  /**
   * Bits 1 or 32, as in hasAbstractMask and the other hasMask21 copies.
   */
  static final boolean hasMask21(int mod, int mask037) {
    return (mod & 33) != 0;
  }

  static final boolean hasAbstractMask(int mod, int mask037) {
    return (mod & 33) != 0;
  }

  /**
   * Always false, as alwaysFalse is false and & needs both sides.
   */
  static final boolean hasSealedMask(int mod, int mask037) {
    return alwaysFalse(mod, mask037) & hasVarargsMask(mod, mask037);
  }

  /**
   * Requires hasInterfaceMask plus bit 8192, bit 65536 or isVolatileFlag. hasSyncMask and
   * checkInterfaceLikeB share this body.
   */
  static final boolean checkInterfaceLike(int mod, int mask037) {
    return hasInterfaceMask(mod, mask037) & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  /**
   * Bits of 458752, bits of 33, or hasNativeMask. hasGroupOrAbstractOrNative and its B copy match.
   */
  static final boolean hasTypeMask(int mod, int mask037) {
    return (mod & 458752) !=0 || hasAbstractMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasDefaultMask(int mod, int mask037) {
    return (mod & 458752) !=0 || hasLowMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasBridgeMask(int mod, int mask037) {
    return (mod & 458752) !=0 || hasMask34(mod, mask037) || hasNativeMask(mod, mask037);
  }

  /**
   * mask037 picks the inner test: with any bit of 55 it is hasSyncMask, otherwise isPublicFlag,
   * which is bit 2048. Bit 65536 or isVolatileFlag give true either way. Example: mod 2048 is true
   * with mask037 0 but false with mask037 1, which would also need bit 8192, 65536 or the volatile
   * bits. hasCompactMaskB is identical.
   */
  static final boolean hasCompactMask(int mod, int mask037) {
    boolean mask = (mask037 & 55) != 0 ? hasSyncMask(mod, mask037) : isPublicFlag(mod, mask037);
    return (mod & 65536) != 0 | isVolatileFlag(mod, mask037) | mask;
  }

  static final boolean checkPackedOrPublicAlt(int mod, int mask037) {
    return hasPackedMask(mod, mask037) || isPublicFlag(mod, mask037);
  }

  /**
   * Bit 262144, bit 256 or bit 2048, since isPublicFlag adds only bit 2048.
   */
  static final boolean hasMask40000OrTransient(int mod, int mask037) {
    return (mod & 262144) != 0 | isTransientFlag(mod, mask037) || isPublicFlag(mod, mask037);
  }

  /**
   * Always false, because both alwaysFalse and hasSealedMask are.
   */
  static final boolean alwaysFalseOrSealed(int mod, int mask037) {
    return alwaysFalse(mod, mask037) || hasSealedMask(mod, mask037);
  }

  static final boolean hasCompactMaskB(int mod, int mask037) {
    boolean mask = (mask037 & 55) != 0 ? hasSyncMask(mod, mask037) : isPublicFlag(mod, mask037);
    return (mod & 65536) != 0 | isVolatileFlag(mod, mask037) | mask;
  }

  static final boolean hasMask20(int mod, int mask037) {
    return (mod & 32) != 0;
  }

  static final boolean hasInterfaceMask(int mod, int mask037) {
    return (mod & 2048) != 0 && (mask037 & 55) != 0;
  }

  /**
   * hasStaticMask implies hasFinalMask, so this is any bit of 393216 or bit 16; the B copy
   * matches.
   */
  static final boolean hasMask60000OrFinalOrStatic(int mod, int mask037) {
    return (mod & 393216) != 0 | hasFinalMask(mod, mask037) || hasStaticMask(mod, mask037);
  }

  /**
   * Reduces to bit 2048 or bit 32768; the B and C copies match.
   */
  static final boolean hasMask800OrEnumOrPublic(int mod, int mask037) {
    return (mod & 2048) != 0 | isEnumFlag(mod, mask037) || isPublicFlag(mod, mask037);
  }

  static final boolean hasMask21B(int mod, int mask037) {
    return (mod & 33) != 0;
  }

  /**
   * Same body as isPublicFlag, as are checkMethodFlagsB to D.
   */
  static final boolean checkMethodFlagsA(int mod, int mask037) {
    if (!hasMask800Alt(mod, mask037))
      return false;
    else if ((mod & 36864) != 0 | hasPackedMask(mod, mask037) | isTransientFlag(mod, mask037))
      return true;
    else
      return (mask037 & 55) == 0 & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  /**
   * Bit 65536, the same test as hasMask10000 and its lettered copies.
   */
  static final boolean isFlagHigh(int mod, int mask037) {
    return (mod & 65536) != 0;
  }

  /**
   * Bits 2 or 32; hasMask22 and its copies test the same.
   */
  static final boolean hasLowMask(int mod, int mask037) {
    return (mod & 34) != 0;
  }

  static final boolean hasMask10000(int mod, int mask037) {
    return (mod & 65536) != 0;
  }

  /**
   * 540288 contains bit 2048, so any mod with bit 2048 set passes. The isPackedOrPublic and
   * isPublicFlag results follow from that overlap. The hasMask84080 copies test the same mask.
   */
  static final boolean hasPackedMask(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask22(int mod, int mask037) {
    return (mod & 34) != 0;
  }

  static final boolean hasMask34B(int mod, int mask037) {
    return (mod & 52) != 0;
  }

  /**
   * Bits 128 or 256, matching the B and C copies.
   */
  static final boolean hasMask180(int mod, int mask037) {
    return (mod & 384) != 0;
  }

  static final boolean hasMask37B(int mod, int mask037) {
    return (mod & 55) != 0;
  }

  static final boolean hasMask37C(int mod, int mask037) {
    return (mod & 55) != 0;
  }

  static final boolean hasMask220Or18(int mod, int mask037) {
    return (mod & 544) == 544 | (mod & 24) != 0;
  }

  static final boolean hasMask84080B(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask84080C(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask84080D(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask84080E(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask84080F(int mod, int mask037) {
    return (mod & 540288) != 0;
  }

  static final boolean hasMask180B(int mod, int mask037) {
    return (mod & 384) != 0;
  }

  static final boolean hasMask100B(int mod, int mask037) {
    return (mod & 256) != 0;
  }

  /**
   * alwaysFalseB and alwaysFalseC both return false for every input.
   */
  static final boolean alwaysFalseB(int mod, int mask037) {
    return false;
  }

  static final boolean alwaysFalseC(int mod, int mask037) {
    return false;
  }

  static final boolean hasMask10(int mod, int mask037) {
    return (mod & 16) != 0;
  }

  static final boolean hasMask10B(int mod, int mask037) {
    return (mod & 16) != 0;
  }

  static final boolean hasMask8000(int mod, int mask037) {
    return (mod & 32768) != 0;
  }

  static final boolean hasMask60000OrFinalOrStaticB(int mod, int mask037) {
    return (mod & 393216) != 0 | hasFinalMask(mod, mask037) || hasStaticMask(mod, mask037);
  }

  static final boolean hasMaskC580B(int mod, int mask037) {
    return (mod & 50560) != 0;
  }

  static final boolean hasMaskC580C(int mod, int mask037) {
    return (mod & 50560) != 0;
  }

  /**
   * True only with both bit 16 and bit 2048; hasFinalAndStrict and its B copy match.
   */
  static final boolean hasStaticMask(int mod, int mask037) {
    return hasFinalMask(mod, mask037) & hasStrictMask(mod, mask037);
  }

  static final boolean hasMask800B(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask10000B(int mod, int mask037) {
    return (mod & 65536) != 0;
  }

  /**
   * Bit 1024 alone, as in the B to D copies.
   */
  static final boolean hasMask400(int mod, int mask037) {
    return (mod & 1024) != 0;
  }

  static final boolean hasMask22B(int mod, int mask037) {
    return (mod & 34) != 0;
  }

  static final boolean hasMask10000C(int mod, int mask037) {
    return (mod & 65536) != 0;
  }

  static final boolean hasMask800C(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask800AndMask37B(int mod, int mask037) {
    return (mod & 2048) != 0 && (mask037 & 55) != 0;
  }

  /**
   * Always false, like alwaysFalseOrSealed and its C copy.
   */
  static final boolean alwaysFalseOrSealedB(int mod, int mask037) {
    return alwaysFalse(mod, mask037) || hasSealedMask(mod, mask037);
  }

  static final boolean hasMask800D(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask800E(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask800F(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask800G(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  static final boolean hasMask8000B(int mod, int mask037) {
    return (mod & 32768) != 0;
  }

  static final boolean hasMask800H(int mod, int mask037) {
    return (mod & 2048) != 0;
  }

  /**
   * Same body as hasNativeMask, as are C, D and E.
   */
  static final boolean hasNativeAltB(int mod, int mask037) {
    return (hasAbstractMask(mod, mask037) | hasLowMask(mod, mask037) | hasMask34(mod, mask037)) & hasMask800(mod, mask037);
  }

  static final boolean hasMask400B(int mod, int mask037) {
    return (mod & 1024) != 0;
  }

  static final boolean hasNativeAltC(int mod, int mask037) {
    return (hasAbstractMask(mod, mask037) | hasLowMask(mod, mask037) | hasMask34(mod, mask037)) & hasMask800(mod, mask037);
  }

  static final boolean hasNativeAltD(int mod, int mask037) {
    return (hasAbstractMask(mod, mask037) | hasLowMask(mod, mask037) | hasMask34(mod, mask037)) & hasMask800(mod, mask037);
  }

  static final boolean hasNativeAltE(int mod, int mask037) {
    return (hasAbstractMask(mod, mask037) | hasLowMask(mod, mask037) | hasMask34(mod, mask037)) & hasMask800(mod, mask037);
  }

  static final boolean checkInterfaceLikeB(int mod, int mask037) {
    return hasInterfaceMask(mod, mask037) & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  static final boolean checkMethodFlagsB(int mod, int mask037) {
    if (!hasMask800Alt(mod, mask037))
      return false;
    else if ((mod & 36864) != 0 | hasPackedMask(mod, mask037) | isTransientFlag(mod, mask037))
      return true;
    else
      return (mask037 & 55) == 0 & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  static final boolean checkMethodFlagsC(int mod, int mask037) {
    if (!hasMask800Alt(mod, mask037))
      return false;
    else if ((mod & 36864) != 0 | hasPackedMask(mod, mask037) | isTransientFlag(mod, mask037))
      return true;
    else
      return (mask037 & 55) == 0 & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  static final boolean hasMask10000D(int mod, int mask037) {
    return (mod & 65536) != 0;
  }

  static final boolean checkMethodFlagsD(int mod, int mask037) {
    if (!hasMask800Alt(mod, mask037))
      return false;
    else if ((mod & 36864) != 0 | hasPackedMask(mod, mask037) | isTransientFlag(mod, mask037))
      return true;
    else
      return (mask037 & 55) == 0 & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  /**
   * Always false, like hasSealedMask.
   */
  static final boolean alwaysFalseAndVarargs(int mod, int mask037) {
    return alwaysFalse(mod, mask037) & hasVarargsMask(mod, mask037);
  }

  static final boolean hasFinalAndStrict(int mod, int mask037) {
    return hasFinalMask(mod, mask037) & hasStrictMask(mod, mask037);
  }

  static final boolean hasFinalAndStrictB(int mod, int mask037) {
    return hasFinalMask(mod, mask037) & hasStrictMask(mod, mask037);
  }

  static final boolean hasGroupOrAbstractOrNative(int mod, int mask037) {
    return (mod & 458752) !=0 || hasAbstractMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasGroupOrAbstractOrNativeB(int mod, int mask037) {
    return (mod & 458752) !=0 || hasAbstractMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasMask21C(int mod, int mask037) {
    return (mod & 33) != 0;
  }

  static final boolean hasGroupOrLowOrNativeB(int mod, int mask037) {
    return (mod & 458752) !=0 || hasLowMask(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean hasMaskC580D(int mod, int mask037) {
    return (mod & 50560) != 0;
  }

  static final boolean hasGroupOrMask34OrNativeB(int mod, int mask037) {
    return (mod & 458752) !=0 || hasMask34(mod, mask037) || hasNativeMask(mod, mask037);
  }

  static final boolean isPackedOrPublicB(int mod, int mask037) {
    return hasPackedMask(mod, mask037) || isPublicFlag(mod, mask037);
  }

  /**
   * False without bit 2048. With it, hasPackedMask is already true because 540288 contains 2048,
   * so the result is (mod & 2048) != 0 whatever mask037 holds.
   */
  static final boolean isPublicFlag(int mod, int mask037) {
    if (!hasMask800Alt(mod, mask037))
      return false;
    else if ((mod & 36864) != 0 | hasPackedMask(mod, mask037) | isTransientFlag(mod, mask037))
      return true;
    else
      return (mask037 & 55) == 0 & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  static final boolean hasMask22C(int mod, int mask037) {
    return (mod & 34) != 0;
  }

  static final boolean alwaysFalseOrSealedC(int mod, int mask037) {
    return alwaysFalse(mod, mask037) || hasSealedMask(mod, mask037);
  }

  static final boolean hasMaskC580E(int mod, int mask037) {
    return (mod & 50560) != 0;
  }

  static final boolean hasMask180C(int mod, int mask037) {
    return (mod & 384) != 0;
  }

  static final boolean hasMask21D(int mod, int mask037) {
    return (mod & 33) != 0;
  }

  static final boolean hasMask400C(int mod, int mask037) {
    return (mod & 1024) != 0;
  }

  static final boolean hasMask400D(int mod, int mask037) {
    return (mod & 1024) != 0;
  }

  /**
   * With any bit of 55 in mask037 this is bit 2048 plus bit 8192, bit 65536 or isVolatileFlag;
   * with none it is false.
   */
  static final boolean hasSyncMask(int mod, int mask037) {
    return hasInterfaceMask(mod, mask037) & ((mod & 8192) != 0 | isVolatileFlag(mod, mask037) | isFlagHigh(mod, mask037));
  }

  static final boolean hasMask34C(int mod, int mask037) {
    return (mod & 52) != 0;
  }

  static final boolean hasMask800OrEnumOrPublicB(int mod, int mask037) {
    return (mod & 2048) != 0 | isEnumFlag(mod, mask037) || isPublicFlag(mod, mask037);
  }

  static final boolean hasMask800OrEnumOrPublicC(int mod, int mask037) {
    return (mod & 2048) != 0 | isEnumFlag(mod, mask037) || isPublicFlag(mod, mask037);
  }
}
