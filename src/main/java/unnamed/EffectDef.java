/*
 * Decodes a definition record into instance fields, then derives colour channels, step values and
 * interpolated results from those fields. The record is a byte stream of opcodes, each followed by
 * its operands and ended by a zero byte. lookup drives the whole path: it checks the shared cache,
 * asks the static loader for the id's bytes, runs decodeAll (which hands each opcode to decodeOp),
 * runs computeTables and caches the result. Many int fields are stored multiplied by one constant
 * and read back through another, so derived code always works on the read-back form. One of the
 * three loader setters must run before any cache miss.
 */
package unnamed;

public class EffectDef {
    /**
     * Filled only by opcode 25, one unsigned short per entry; it stays null for a record without
     * that opcode, so readers must allow null.
     */
    public int[] extraIds;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * One loader shared by every instance, assigned by setLoader, setLoaderAlt or setLoaderB;
     * lookup calls it on every cache miss, so it must be set before the first miss.
     */
    static IndexedArchive loader;
    /**
     * A single cache for the whole class, keyed by definition id and built with 64 as its size
     * argument; the clearCache methods reset it.
     */
    static ObjectCache cache = new ObjectCache(64);
    public int offsetA;
    /**
     * With angleMin, pitchMin and pitchMax, set only by opcode 1: an unsigned short is cast to
     * short and shifted left by three. 100 becomes 800, but 5000 gives 40000, which no longer fits
     * a short and is stored as -25536.
     */
    public short angleMax;
    public int baseHeight;
    public int stepZ;
    public int posX;
    public int shadeA;
    public int stepX;
    public int shadeB;
    public int heightA;
    public boolean flagA;
    public int spanV;
    int shadeG;
    public int spanA;
    public int baseA;
    /**
     * Set by opcode 6 together with packedQ; the table code splits the read-back value into four
     * 8-bit channels.
     */
    int packedC;
    public int spanL;
    public boolean flagB;
    /**
     * Set by opcode 18; while it reads back as zero, computeTables and the refresh methods leave
     * the four step fields untouched.
     */
    public int sizeN;
    int rateK;
    int rateT;
    public int lightLevel;
    public int ambientA;
    int rateF;
    public int baseB;
    public int pairG;
    public int[] valuesA;
    public int posY;
    public int[] valuesB;
    public int[] listC;
    public static final int UNSET = -1;
    public int divisorA;
    public int thresholdA;
    public int slotE;
    public boolean blockPlayers;
    public int stepY;
    public int paramH;
    public int paramU;
    public short angleMin;
    public boolean interactive;
    public int slotA;
    public int baseWidth;
    int offsetB;
    public int offsetC;
    public int pairK;
    int thresholdB;
    public boolean hasBounds;
    int packedQ;
    public boolean forceFlat;
    public boolean smooth;
    public boolean hidden;
    /**
     * Starts false and is only ever set to true, by computeTables or a refresh method, when depthP
     * or depthN reads back above -2.
     */
    public boolean dirty;
    public int shadeR;
    int tintE;
    public int shadeAvgR;
    static final int FLAG_ZERO = 0;
    int shadeG2;
    public int shadeAvgG;
    int shadeA2;
    public int shadeAvgA;
    public int shadeC;
    int shadeC2;
    public int shadeAvgC;
    public boolean receivesLight;
    public int divisor2;
    public int resultS;
    public short pitchMax;
    public int depthP;
    public int stepW;
    public int divisorS;
    public int divisor1;
    public short pitchMin;
    public int resultA;
    public int heightDelta;
    public int angleDelta;
    public int depthN;

    /**
     * Applies opcodes until a zero byte. Unlike decodeAll it does not wrap errors, and the profile
     * it passes is above decodeOp's threshold, so no opcode is cut short.
     */
    void readUntilEnd(PacketBuffer src) {
        while (true) {
            int c = src.readUnsignedByte((byte) 91);
            if (c == 0) {
                return;
            }
            decodeOp(src, c, 1799813688);
        }
    }

    /**
     * Defaults for a record with no opcodes. flagB, interactive, receivesLight and smooth
     * start true and are only cleared by opcodes 24, 26, 32 and 34. hasBounds, forceFlat and
     * hidden start false and are only set by 30, 33 and 36.
     */
    EffectDef() {
        try {
            // The nonzero defaults below are raw stored values that other code reads through each
            // field's own multiplier, so a default can only be changed together with that
            // multiplier.
            baseA = 0;
            heightA = -732765331;
            rateF = -418967860;
            spanA = -2129537887;
            tintE = -649051716;
            flagB = true;
            rateK = -634125828;
            rateT = -876482420;
            lightLevel = 1528747081;
            depthP = 149945158;
            depthN = -333085698;
            slotE = 0;
            blockPlayers = true;
            flagA = true;
            paramH = -1772217277;
            paramU = 502260727;
            ambientA = 0;
            interactive = true;
            slotA = 1542906781;
            offsetA = 0;
            offsetB = 0;
            offsetC = 0;
            thresholdA = 0;
            thresholdB = 0;
            hasBounds = false;
            receivesLight = true;
            forceFlat = false;
            smooth = true;
            hidden = false;
            dirty = false;
        }
            catch (RuntimeException e) {
                // Any RuntimeException from the defaults is rethrown through
                // ErrorWrapper.wrapError with a label for this constructor.
                throw ErrorWrapper.wrapError(e, "kg.<init>(" + ')');
            }
    }

    // Applies one opcode; a profile at or below 1636019680 aborts the read.
    void decodeOp(PacketBuffer src, int code, int profile) {
        try {
                // Each code from 1 to 36 that has a branch reads a fixed operand layout. A code
                // with no branch, such as 11, reads nothing, so any operand bytes it carried would
                // be taken as the next opcode. All four shown callers pass a profile above the
                // threshold, so on those paths none of the guards below fires.
                if (1 == code) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // The four operands come in the order angleMin, angleMax, pitchMin, pitchMax,
                    // and each is multiplied by eight after the narrowing cast.
                    angleMin = (short) src.readUnsignedShort(2060136748);
                    angleMax = (short) src.readUnsignedShort(-516751480);
                    pitchMin = (short) src.readUnsignedShort(779298596);
                    pitchMax = (short) src.readUnsignedShort(-832767560);
                    angleMin <<= 3;
                    angleMax <<= 3;
                    pitchMin <<= 3;
                    pitchMax <<= 3;
                } else if (2 == code) {
                    // The value is read and skipped.
                    src.readUnsignedByte((byte) 4);
                } else if (3 == code) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // Each operand is stored multiplied by a constant. Later code reads posX
                    // through -1944992475 and posY through 2033765707, so each constant pair must
                    // change together.
                    posX = 399691437 * src.readInt(1057470874);
                    posY = 1132745827 * src.readInt(-1663302023);
                } else if (code == 4) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    baseA = 1963991985 * src.readUnsignedByte((byte) 50);
                    baseB = 2108556197 * src.readSignedByte(-692496764);
                } else if (5 == code) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // The unsigned short is shifted left by 14 in all: 3 becomes 49152, and 65535
                    // becomes 1073725440, still within int range before the multiplier. spanV is
                    // derived from spanL here, not read.
                    spanL = -2111560183 * (src.readUnsignedShort(984213729) << 12 << 2);
                    spanV = -312772767 * spanL;
                } else if (6 == code) {
                    // Both ints are kept whole; computeTables later takes four byte channels from
                    // each of them.
                    packedC = 525496323 * src.readInt(-1202134430);
                    packedQ = 1494946883 * src.readInt(-1862882241);
                } else if (code == 7) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // baseHeight is the percentage base in all four divisors that computeTables
                    // derives.
                    baseWidth = 1802674773 * src.readUnsignedShort(2057144283);
                    baseHeight = -107568481 * src.readUnsignedShort(-176605522);
                } else if (8 == code) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    pairK = -1777315697 * src.readUnsignedShort(-821199729);
                    pairG = 810797481 * src.readUnsignedShort(282042365);
                } else if (9 == code) {
                    // A count byte from 0 to 255, then that many unsigned shorts. A count of zero
                    // leaves an empty array rather than null, and a repeated opcode 9 replaces the
                    // earlier array.
                    int n = src.readUnsignedByte((byte) 127);
                    valuesA = new int[n];
                    for (int k = 0; k < n; k++) {
                        if (profile <= 1636019680) {
                            return;
                        }
                        valuesA[k] = src.readUnsignedShort(-652854206);
                    }
                } else if (code == 10) {
                    // Same layout as opcode 9, filling valuesB.
                    int n = src.readUnsignedByte((byte) 20);
                    valuesB = new int[n];
                    for (int k = 0; k < n; k++) {
                        if (profile <= 1636019680) {
                            throw new IllegalStateException();
                        }
                        valuesB[k] = src.readUnsignedShort(-340153091);
                    }
                } else if (12 == code) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // A signed byte, so the operand runs from -128 to 127; together with depthN it
                    // decides whether dirty is set.
                    depthP = -74972579 * src.readSignedByte(-692496764);
                } else if (13 == code) {
                    depthN = -1980940799 * src.readSignedByte(-692496764);
                } else if (code == 14) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    slotE = -571520763 * src.readUnsignedShort(746809671);
                } else if (code == 15) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    lightLevel = -1528747081 * src.readUnsignedShort(1113198885);
                } else if (code == 16) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // Four operands in order: a byte compared with 1 (any other value gives
                    // false), two unsigned shorts, then a second flag byte read the same way.
                    blockPlayers = src.readUnsignedByte((byte) 6) == 1;
                    paramH = 1772217277 * src.readUnsignedShort(-129416996);
                    paramU = -502260727 * src.readUnsignedShort(-1729595709);
                    flagA = src.readUnsignedByte((byte) 23) == 1;
                } else if (17 == code) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    slotA = -1542906781 * src.readUnsignedShort(1928968516);
                } else if (code == 18) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // A four-byte operand whose four channels are the targets in the step
                    // computation.
                    sizeN = -714561349 * src.readInt(-1175527756);
                } else if (code == 19) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    ambientA = -1664827767 * src.readUnsignedByte((byte) 106);
                } else if (code == 20) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // rateK, rateT, rateF and tintE each come from one unsigned byte, and each is
                    // multiplied by baseHeight and divided by 100 to form one divisor in
                    // computeTables.
                    rateK = 1840494679 * src.readUnsignedByte((byte) 26);
                } else if (code == 21) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    rateT = -223513189 * src.readUnsignedByte((byte) 126);
                } else if (code == 22) {
                    // A full int. computeTables derives resultS only while heightA reads back as
                    // something other than -1.
                    heightA = 732765331 * src.readInt(191276165);
                } else if (code == 23) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    rateF = 1499048875 * src.readUnsignedByte((byte) 68);
                } else if (code == 24) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // This opcode and the other flag opcodes (26, 30, 32, 33, 34, 36) carry no
                    // operand bytes.
                    flagB = false;
                } else if (code == 25) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    // Same count-then-shorts layout as opcode 9; a count of zero gives an empty
                    // array.
                    int n = src.readUnsignedByte((byte) 121);
                    extraIds = new int[n];
                    for (int k = 0; k < n; k++) {
                        extraIds[k] = src.readUnsignedShort(-790137966);
                    }
                } else if (code == 26) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    interactive = false;
                } else if (code == 27) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // Same 14-bit shift as opcode 5; whether spanA reads back as -1 decides if
                    // resultA is computed.
                    spanA = 2129537887 * (src.readUnsignedShort(527659218) << 12 << 2);
                } else if (code == 28) {
                    tintE = 895452615 * src.readUnsignedByte((byte) 120);
                } else if (code == 29) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // A selector byte. Zero means one value is read into thresholdB and thresholdA
                    // is derived from it; any other value reads thresholdA and then thresholdB
                    // separately.
                    int t = src.readUnsignedByte((byte) 77);
                    if (t == 0) {
                        if (profile <= 1636019680) {
                            return;
                        }
                        thresholdB = -369164456 * src.readShortUnsigned(51780985);
                        thresholdA = -1882959309 * thresholdB;
                    } else {
                        thresholdA = -218689912 * src.readShortUnsigned(-1204365011);
                        thresholdB = -369164456 * src.readShortUnsigned(-1693363749);
                    }
                } else if (code == 30) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    hasBounds = true;
                } else if (code == 31) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // Reads spanV first and then spanL, while opcode 5 reads only spanL and
                    // derives spanV from it.
                    spanV = -141322135 * (src.readUnsignedShort(272315969) << 12 << 2);
                    spanL = -2111560183 * (src.readUnsignedShort(-839483908) << 12 << 2);
                } else if (code == 32) {
                    receivesLight = false;
                } else if (code == 33) {
                    if (profile <= 1636019680) {
                        return;
                    }
                    forceFlat = true;
                } else if (code == 34) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    smooth = false;
                } else if (code == 35) {
                    if (profile <= 1636019680) {
                        throw new IllegalStateException();
                    }
                    // Same selector scheme as opcode 29. Only the nonzero form also reads a byte
                    // into offsetC, so the zero form leaves offsetC at its earlier value.
                    int t = src.readUnsignedByte((byte) 10);
                    if (t == 0) {
                        if (profile <= 1636019680) {
                            throw new IllegalStateException();
                        }
                        offsetB = -725467016 * src.readShortUnsigned(-1719146103);
                        offsetA = 1301822541 * offsetB;
                    } else {
                        offsetA = -456555496 * src.readShortUnsigned(-1461330544);
                        offsetB = -725467016 * src.readShortUnsigned(667663627);
                        offsetC = 1954136935 * src.readUnsignedByte((byte) 118);
                    }
                } else if (36 == code) {
                    // The last handled opcode; higher codes fall through without reading a byte.
                    hidden = true;
                }
        }
        catch (RuntimeException e)         {
                // Wraps any failure during decoding, including a guard's IllegalStateException,
                // with a label for this method.
                throw ErrorWrapper.wrapError(e, "kg.y(" + ')');
            }
    }

    /**
     * Derives the colour channels, steps and interpolated results from decoded fields; lookup
     * calls it once, after decoding. The blocks must keep their order, because the channel fields
     * feed the step formulas. Every shown caller passes a profile above 266223425, so the guards
     * do not fire.
     */
    void computeTables(int profile) {
        try {
            // dirty becomes true when depthP or depthN reads back above -2; when both read -2 or
            // less, dirty keeps its value.
            if (depthP * 665510389 <= -2) {
                if (1494663681 * depthN > -2) {
                    if (profile <= 266223425) {
                        throw new IllegalStateException();
                    }
                    dirty = true;
                }
            } else {
                dirty = true;
            }
            // Unpack the byte channels of the two packed values.
            shadeR = 706056497 * (packedC * -1976583509 >> 16 & 0xFF);
            shadeG = (-961357717 * packedQ >> 16 & 0xFF) * -849012885;
            // Each Avg field subtracts the scaled packedC channel from the matching scaled packedQ
            // channel. For a read-back value of 0x11223344, bits 16–23 give 0x22, bits 8–15 give
            // 0x33, bits 0–7 give 0x44 and bits 24–31 give 0x11.
            shadeAvgR = -241597431 * shadeG - -1852526029 * shadeR;
            shadeB = (packedC * -1976583509 >> 8 & 0xFF) * 700244935;
            shadeG2 = -1442877267 * (-961357717 * packedQ >> 8 & 0xFF);
            shadeAvgG = shadeG2 * -1387091433 - 356264989 * shadeB;
            shadeA = -1532482711 * (-1976583509 * packedC & 0xFF);
            shadeA2 = (packedQ * -961357717 & 0xFF) * -388970417;
            shadeAvgA = -303796215 * shadeA2 - 1256767151 * shadeA;
            shadeC = 959587681 * (-1976583509 * packedC >> 24 & 0xFF);
            shadeC2 = -1405253831 * (-961357717 * packedQ >> 24 & 0xFF);
            shadeAvgC = shadeC2 * -297690967 - 1705705281 * shadeC;
            // Runs only for a nonzero sizeN. Each step is a sizeN channel minus a midpoint built
            // from a shade pair, times 256, divided by divisor1 or divisor2.
            if (0 != -486843277 * sizeN) {
                if (profile <= 266223425) {
                    throw new IllegalStateException();
                }
                // divisor1 is rateK percent of baseHeight with truncating division: rateK 50 and
                // baseHeight 30 give 1500 / 100 = 15. A zero result is swapped for a fixed stored
                // value before any division uses it.
                divisor1 = rateK * 336900967 * (baseHeight * -2131494561) / 100 * 1088609101;
                divisor2 = -210046035 * (baseHeight * -2131494561 * (rateT * -385619821) / 100);
                if (divisor1 * 2011288965 == 0) {
                    divisor1 = 1088609101;
                }
                // By Java precedence this is (target - (shadeAvgR / 2 + shadeR)) << 8, then the
                // division. Trace: a target of 200, shadeR 100 and shadeAvgR 40 give 200 - 120 =
                // 80, times 256 is 20480, and 20480 divided by 15 is 1365.
                stepX = ((-486843277 * sizeN >> 16 & 0xFF) - (shadeAvgR * 530194923 / 2 + 774252497 * shadeR) << 8)
                        / (2011288965 * divisor1) * 1876737395;
                stepY = ((sizeN * -486843277 >> 8 & 0xFF) - (1106550307 * shadeAvgG / 2 + 1930948087 * shadeB) << 8)
                        / (divisor1 * 2011288965) * 769157949;
                stepZ = -330366457
                        * (((sizeN * -486843277 & 0xFF) - (shadeA * -222882599 + shadeAvgA * 1459685111 / 2) << 8) / (divisor1 * 2011288965));
                // Only stepW divides by divisor2, so its zero check can wait until the three
                // divisor1 steps are done.
                if (0 == -1463883739 * divisor2) {
                    if (profile <= 266223425) {
                        throw new IllegalStateException();
                    }
                    divisor2 = -210046035;
                }
                // Uses bits 24–31 of sizeN and the shadeC pair, divided by divisor2 (rateT percent
                // of baseHeight).
                stepW = 1080601297 * (((-486843277 * sizeN >> 24 & 0xFF) - (shadeC * -771146079 + -300693663 * shadeAvgC / 2) << 8)
                        / (divisor2 * -1463883739));
                int adjustX;
                // The sign test reads stepX through -88035397, and the adjustment is added in the
                // same scale the step was written in. A positive reading takes 4 off the step, so
                // 1365 becomes 1361; a zero or negative reading adds 4.
                if (stepX * -88035397 > 0) {
                    if (profile <= 266223425) {
                        throw new IllegalStateException();
                    }
                    adjustX = -4;
                } else {
                    adjustX = 4;
                }
                stepX += 1876737395 * adjustX;
                // Same four-unit adjustment for stepY, written inline.
                stepY += 769157949 * (stepY * -1677769707 > 0 ? -4 : 4);
                int adjustZ;
                if (stepZ * 1766247351 > 0) {
                    if (profile <= 266223425) {
                        throw new IllegalStateException();
                    }
                    adjustZ = -4;
                } else {
                    adjustZ = 4;
                }
                // stepZ and then stepW get the same adjustment, each using its own pair of
                // multipliers.
                stepZ += -330366457 * adjustZ;
                stepW += (-220598735 * stepW > 0 ? -4 : 4) * 1080601297;
            }
            // Runs when heightA reads back as anything but -1. resultS is heightA minus the
            // midpoint of posX and posY, divided by rateF percent of baseHeight. posX 10, posY 30
            // and heightA 80 give 80 - (10 + (30 - 10) / 2) = 60, and a divisor of 3 gives 20.
            if (95707547 * heightA != -1) {
                if (profile <= 266223425) {
                    return;
                }
                divisorS = baseHeight * -2131494561 * (1962145539 * rateF) / 100 * 1642674577;
                // A zero divisorS, for example when rateF or baseHeight is zero, is swapped for a
                // fixed stored value before the division.
                if (0 == divisorS * -1417631887) {
                    if (profile <= 266223425) {
                        return;
                    }
                    divisorS = 1642674577;
                }
                resultS = (heightA * 95707547 - (-1944992475 * posX + (posY * 2033765707 - -1944992475 * posX) / 2)) / (divisorS * -1417631887)
                        * 1079820935;
            }
            // Same midpoint form for spanA against spanV and spanL, divided by tintE percent of
            // baseHeight.
            if (1624699039 * spanA != -1) {
                if (profile <= 266223425) {
                    throw new IllegalStateException();
                }
                divisorA = tintE * -1313428489 * (-2131494561 * baseHeight) / 100 * -2116952247;
                if (divisorA * -874167559 == 0) {
                    divisorA = -2116952247;
                }
                resultA = (spanA * 1624699039 - (spanV * 1850963929 + (spanL * 427378745 - 1850963929 * spanV) / 2)) / (divisorA * -874167559)
                        * 351201103;
            }
            // Recomputed on every full pass: heightDelta subtracts offsetA from offsetB and
            // angleDelta subtracts thresholdA from thresholdB, each term in its scaled form.
            heightDelta = offsetB * -1768331881 - 1721437043 * offsetA;
            angleDelta = 359107861 * thresholdB - thresholdA * 1585556375;
        }
        catch (RuntimeException e) {
            // Wraps any failure in the derivation with a label for this method.
            throw ErrorWrapper.wrapError(e, "kg.z(" + ')');
        }
    }

    /**
     * Repeats the derivation in computeTables with no profile argument and no guards, so it can be
     * called again after fields change. Like computeTables, it sets dirty but never clears it.
     */
    void refreshShading() {
        // This single condition gives the same result as the nested test in computeTables.
        if (depthP * 665510389 > -2 || 1494663681 * depthN > -2) {
            dirty = true;
        }
        shadeR = 706056497 * (packedC * -1976583509 >> 16 & 0xFF);
        shadeG = (-961357717 * packedQ >> 16 & 0xFF) * -849012885;
        shadeAvgR = -241597431 * shadeG - -1852526029 * shadeR;
        shadeB = (packedC * -1976583509 >> 8 & 0xFF) * 700244935;
        shadeG2 = -1442877267 * (-961357717 * packedQ >> 8 & 0xFF);
        shadeAvgG = shadeG2 * -1387091433 - 356264989 * shadeB;
        shadeA = -1532482711 * (-1976583509 * packedC & 0xFF);
        shadeA2 = (packedQ * -961357717 & 0xFF) * -388970417;
        shadeAvgA = -303796215 * shadeA2 - 1256767151 * shadeA;
        shadeC = 959587681 * (-1976583509 * packedC >> 24 & 0xFF);
        shadeC2 = -1405253831 * (-961357717 * packedQ >> 24 & 0xFF);
        shadeAvgC = shadeC2 * -297690967 - 1705705281 * shadeC;
        // Each formula from here on matches computeTables term for term; a change to any formula
        // has to be made in computeTables, refreshShading and refreshShadingCopy alike.
        if (0 != -486843277 * sizeN) {
            divisor1 = rateK * 336900967 * (baseHeight * -2131494561) / 100 * 1088609101;
            divisor2 = -210046035 * (baseHeight * -2131494561 * (rateT * -385619821) / 100);
            if (divisor1 * 2011288965 == 0) {
                divisor1 = 1088609101;
            }
            stepX = ((-486843277 * sizeN >> 16 & 0xFF) - (shadeAvgR * 530194923 / 2 + 774252497 * shadeR) << 8)
                    / (2011288965 * divisor1) * 1876737395;
            stepY = ((sizeN * -486843277 >> 8 & 0xFF) - (1106550307 * shadeAvgG / 2 + 1930948087 * shadeB) << 8)
                    / (divisor1 * 2011288965) * 769157949;
            stepZ = -330366457
                    * (((sizeN * -486843277 & 0xFF) - (shadeA * -222882599 + shadeAvgA * 1459685111 / 2) << 8) / (divisor1 * 2011288965));
            // Here divisor2 is checked without a guard, after the three steps that divide by
            // divisor1.
            if (0 == -1463883739 * divisor2) {
                divisor2 = -210046035;
            }
            stepW = 1080601297 * (((-486843277 * sizeN >> 24 & 0xFF) - (shadeC * -771146079 + -300693663 * shadeAvgC / 2) << 8)
                    / (divisor2 * -1463883739));
            stepX += 1876737395 * (stepX * -88035397 > 0 ? -4 : 4);
            stepY += 769157949 * (stepY * -1677769707 > 0 ? -4 : 4);
            stepZ += -330366457 * (stepZ * 1766247351 > 0 ? -4 : 4);
            stepW += (-220598735 * stepW > 0 ? -4 : 4) * 1080601297;
        }
        // The zero checks on divisorS and divisorA below come before their divisions, as in
        // computeTables.
        if (95707547 * heightA != -1) {
            divisorS = baseHeight * -2131494561 * (1962145539 * rateF) / 100 * 1642674577;
            if (0 == divisorS * -1417631887) {
                divisorS = 1642674577;
            }
            resultS = (heightA * 95707547 - (-1944992475 * posX + (posY * 2033765707 - -1944992475 * posX) / 2)) / (divisorS * -1417631887)
                    * 1079820935;
        }
        if (1624699039 * spanA != -1) {
            divisorA = tintE * -1313428489 * (-2131494561 * baseHeight) / 100 * -2116952247;
            if (divisorA * -874167559 == 0) {
                divisorA = -2116952247;
            }
            resultA = (spanA * 1624699039 - (spanV * 1850963929 + (spanL * 427378745 - 1850963929 * spanV) / 2)) / (divisorA * -874167559)
                    * 351201103;
        }
        heightDelta = offsetB * -1768331881 - 1721437043 * offsetA;
        angleDelta = 359107861 * thresholdB - thresholdA * 1585556375;
    }

    /**
     * Decodes one opcode with the same operand layout as decodeOp, but without profile guards or
     * error wrapping. The two read the same bytes for each code, so any change to a layout must be
     * made in both.
     */
    void decodeOpAlt(PacketBuffer src, int code) {
        if (code == 1) {
                    angleMin = (short) src.readUnsignedShort(1221819661);
                    angleMax = (short) src.readUnsignedShort(-1703137180);
                    pitchMin = (short) src.readUnsignedShort(-1640733368);
                    pitchMax = (short) src.readUnsignedShort(-1060110);
                    angleMin <<= 3;
                    angleMax <<= 3;
                    pitchMin <<= 3;
                    pitchMax <<= 3;
                } else if (code == 2) {
                    // The value is read and skipped.
                    src.readUnsignedByte((byte) 36);
                } else if (code == 3) {
                    posX = 399691437 * src.readInt(-743226253);
                    posY = 1132745827 * src.readInt(966434778);
                } else if (code == 4) {
                    baseA = 1963991985 * src.readUnsignedByte((byte) 50);
                    baseB = 2108556197 * src.readSignedByte(-692496764);
                } else if (code == 5) {
                    spanL = -2111560183 * (src.readUnsignedShort(-2058181649) << 12 << 2);
                    spanV = -312772767 * spanL;
                } else if (code == 6) {
                    packedC = 525496323 * src.readInt(158797704);
                    packedQ = 1494946883 * src.readInt(-1020221827);
                } else if (code == 7) {
                    baseWidth = 1802674773 * src.readUnsignedShort(-105414947);
                    baseHeight = -107568481 * src.readUnsignedShort(1139849015);
                } else if (code == 8) {
                    pairK = -1777315697 * src.readUnsignedShort(-1159917636);
                    pairG = 810797481 * src.readUnsignedShort(1878237472);
                } else if (code == 9) {
                    // The count byte bounds the array at 255 entries, and a count of zero gives an
                    // empty array.
                    int n = src.readUnsignedByte((byte) 72);
                    valuesA = new int[n];
                    for (int k = 0; k < n; k++) {
                        valuesA[k] = src.readUnsignedShort(1830307993);
                    }
                } else if (code == 10) {
                    int n = src.readUnsignedByte((byte) 86);
                    valuesB = new int[n];
                    for (int k = 0; k < n; k++) {
                        valuesB[k] = src.readUnsignedShort(-704726273);
                    }
                } else if (code == 12) {
                    depthP = -74972579 * src.readSignedByte(-692496764);
                } else if (code == 13) {
                    depthN = -1980940799 * src.readSignedByte(-692496764);
                } else if (code == 14) {
                    slotE = -571520763 * src.readUnsignedShort(1929132542);
                } else if (code == 15) {
                    lightLevel = -1528747081 * src.readUnsignedShort(-368102889);
                } else if (code == 16) {
                    blockPlayers = src.readUnsignedByte((byte) 95) == 1;
                    paramH = 1772217277 * src.readUnsignedShort(-1600456442);
                    paramU = -502260727 * src.readUnsignedShort(1305001249);
                    flagA = src.readUnsignedByte((byte) 3) == 1;
                } else if (code == 17) {
                    slotA = -1542906781 * src.readUnsignedShort(-1508657301);
                } else if (code == 18) {
                    sizeN = -714561349 * src.readInt(1212287833);
                } else if (code == 19) {
                    ambientA = -1664827767 * src.readUnsignedByte((byte) 86);
                } else if (code == 20) {
                    rateK = 1840494679 * src.readUnsignedByte((byte) 11);
                } else if (code == 21) {
                    rateT = -223513189 * src.readUnsignedByte((byte) 12);
                } else if (code == 22) {
                    heightA = 732765331 * src.readInt(-1905215558);
                } else if (code == 23) {
                    rateF = 1499048875 * src.readUnsignedByte((byte) 43);
                } else if (code == 24) {
                    flagB = false;
                } else if (code == 25) {
                    int n = src.readUnsignedByte((byte) 63);
                    extraIds = new int[n];
                    for (int k = 0; k < n; k++) {
                        extraIds[k] = src.readUnsignedShort(1471027935);
                    }
                } else if (code == 26) {
                    interactive = false;
                } else if (code == 27) {
                    spanA = 2129537887 * (src.readUnsignedShort(1890602142) << 12 << 2);
                } else if (code == 28) {
                    tintE = 895452615 * src.readUnsignedByte((byte) 119);
                } else if (code == 29) {
                    // Same selector scheme as opcode 29 in decodeOp: zero reads one value,
                    // anything else reads two.
                    int t = src.readUnsignedByte((byte) 73);
                    if (t == 0) {
                        thresholdB = -369164456 * src.readShortUnsigned(-15151149);
                        thresholdA = -1882959309 * thresholdB;
                    } else {
                        thresholdA = -218689912 * src.readShortUnsigned(180003684);
                        thresholdB = -369164456 * src.readShortUnsigned(617233170);
                    }
                } else if (code == 30) {
                    hasBounds = true;
                } else if (code == 31) {
                    spanV = -141322135 * (src.readUnsignedShort(-1248269907) << 12 << 2);
                    spanL = -2111560183 * (src.readUnsignedShort(-1837613110) << 12 << 2);
                } else if (code == 32) {
                    receivesLight = false;
                } else if (code == 33) {
                    forceFlat = true;
                } else if (code == 34) {
                    smooth = false;
                } else if (code == 35) {
                    // As in decodeOp, only the nonzero selector also reads offsetC.
                    int t = src.readUnsignedByte((byte) 4);
                    if (t == 0) {
                        offsetB = -725467016 * src.readShortUnsigned(-2118909434);
                        offsetA = 1301822541 * offsetB;
                    } else {
                        offsetA = -456555496 * src.readShortUnsigned(-873621200);
                        offsetB = -725467016 * src.readShortUnsigned(-224594615);
                        offsetC = 1954136935 * src.readUnsignedByte((byte) 30);
                    }
                } else if (code == 36) {
                    hidden = true;
                }
    }

    /**
     * Sets the class-wide loader. setLoaderAlt and setLoaderB assign the same field, so the latest
     * call of the three wins; instances already cached stay in the cache.
     */
    public static void setLoader(IndexedArchive a) {
        loader = a;
    }

    /**
     * Same assignment as setLoader.
     */
    public static void setLoaderAlt(IndexedArchive a) {
        loader = a;
    }

    /**
     * A cache hit returns the shared instance, so every caller of the same id gets one object and
     * sees any change made to its fields.
     */
    public static EffectDef lookup(int id) {
        EffectDef cached = (EffectDef) cache.fetch(id);
        if (cached != null) {
            return cached;
        }
        // A null payload still gives an instance: the defaults go through computeTables and are
        // cached, so later lookups of that id return them without asking the loader again.
        byte[] payload = loader.getEntryBytes(0, id, 14173838);
        EffectDef emitter = new EffectDef();
        if (payload != null) {
            emitter.decodeAll(new PacketBuffer(payload), (byte) -15);
        }
        // computeTables must run after decoding because its formulas read the decoded fields.
        emitter.computeTables(488936291);
        cache.add(emitter, id);
        return emitter;
    }

    /**
     * A third setter for the same static loader field.
     */
    public static void setLoaderB(IndexedArchive a) {
        loader = a;
    }

    /**
     * Same loop as readUntilEnd, with a different profile that is also above decodeOp's threshold.
     */
    void readUntilEndB(PacketBuffer src) {
        while (true) {
            int c = src.readUnsignedByte((byte) 53);
            if (c == 0) {
                return;
            }
            decodeOp(src, c, 1789190409);
        }
    }

    /**
     * Same loop again; its profile is likewise above the threshold, so every opcode is applied in
     * full.
     */
    void readUntilEndC(PacketBuffer src) {
        while (true) {
            int c = src.readUnsignedByte((byte) 104);
            if (c == 0) {
                return;
            }
            decodeOp(src, c, 2122925925);
        }
    }

    /**
     * Resets the shared cache with reset((byte) 1); clearCacheB and clearCacheAlt make the
     * identical call.
     */
    public static void clearCache() {
        cache.reset((byte) 1);
    }

    /**
     * The same body as refreshShading, line for line, so the two must be kept in step.
     */
    void refreshShadingCopy() {
        if (depthP * 665510389 > -2 || 1494663681 * depthN > -2) {
            dirty = true;
        }
        shadeR = 706056497 * (packedC * -1976583509 >> 16 & 0xFF);
        shadeG = (-961357717 * packedQ >> 16 & 0xFF) * -849012885;
        shadeAvgR = -241597431 * shadeG - -1852526029 * shadeR;
        shadeB = (packedC * -1976583509 >> 8 & 0xFF) * 700244935;
        shadeG2 = -1442877267 * (-961357717 * packedQ >> 8 & 0xFF);
        shadeAvgG = shadeG2 * -1387091433 - 356264989 * shadeB;
        shadeA = -1532482711 * (-1976583509 * packedC & 0xFF);
        shadeA2 = (packedQ * -961357717 & 0xFF) * -388970417;
        shadeAvgA = -303796215 * shadeA2 - 1256767151 * shadeA;
        shadeC = 959587681 * (-1976583509 * packedC >> 24 & 0xFF);
        shadeC2 = -1405253831 * (-961357717 * packedQ >> 24 & 0xFF);
        shadeAvgC = shadeC2 * -297690967 - 1705705281 * shadeC;
        if (0 != -486843277 * sizeN) {
            divisor1 = rateK * 336900967 * (baseHeight * -2131494561) / 100 * 1088609101;
            divisor2 = -210046035 * (baseHeight * -2131494561 * (rateT * -385619821) / 100);
            if (divisor1 * 2011288965 == 0) {
                divisor1 = 1088609101;
            }
            stepX = ((-486843277 * sizeN >> 16 & 0xFF) - (shadeAvgR * 530194923 / 2 + 774252497 * shadeR) << 8)
                    / (2011288965 * divisor1) * 1876737395;
            stepY = ((sizeN * -486843277 >> 8 & 0xFF) - (1106550307 * shadeAvgG / 2 + 1930948087 * shadeB) << 8)
                    / (divisor1 * 2011288965) * 769157949;
            stepZ = -330366457
                    * (((sizeN * -486843277 & 0xFF) - (shadeA * -222882599 + shadeAvgA * 1459685111 / 2) << 8) / (divisor1 * 2011288965));
            if (0 == -1463883739 * divisor2) {
                divisor2 = -210046035;
            }
            stepW = 1080601297 * (((-486843277 * sizeN >> 24 & 0xFF) - (shadeC * -771146079 + -300693663 * shadeAvgC / 2) << 8)
                    / (divisor2 * -1463883739));
            stepX += 1876737395 * (stepX * -88035397 > 0 ? -4 : 4);
            stepY += 769157949 * (stepY * -1677769707 > 0 ? -4 : 4);
            stepZ += -330366457 * (stepZ * 1766247351 > 0 ? -4 : 4);
            stepW += (-220598735 * stepW > 0 ? -4 : 4) * 1080601297;
        }
        if (95707547 * heightA != -1) {
            divisorS = baseHeight * -2131494561 * (1962145539 * rateF) / 100 * 1642674577;
            if (0 == divisorS * -1417631887) {
                divisorS = 1642674577;
            }
            resultS = (heightA * 95707547 - (-1944992475 * posX + (posY * 2033765707 - -1944992475 * posX) / 2)) / (divisorS * -1417631887)
                    * 1079820935;
        }
        if (1624699039 * spanA != -1) {
            divisorA = tintE * -1313428489 * (-2131494561 * baseHeight) / 100 * -2116952247;
            if (divisorA * -874167559 == 0) {
                divisorA = -2116952247;
            }
            resultA = (spanA * 1624699039 - (spanV * 1850963929 + (spanL * 427378745 - 1850963929 * spanV) / 2)) / (divisorA * -874167559)
                    * 351201103;
        }
        heightDelta = offsetB * -1768331881 - 1721437043 * offsetA;
        angleDelta = 359107861 * thresholdB - thresholdA * 1585556375;
    }

    /**
     * The same cache reset as clearCache.
     */
    public static void clearCacheB() {
        cache.reset((byte) 1);
    }

    /**
     * Applies opcodes until a zero byte. With alt equal to 1, the terminating zero raises
     * IllegalStateException, which is wrapped and rethrown; lookup passes -15, so its reads end
     * normally.
     */
    void decodeAll(PacketBuffer src, byte alt) {
        try {
            while (true) {
                int c = src.readUnsignedByte((byte) 88);
                if (c == 0) {
                    if (alt == 1) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                // The profile passed here is above decodeOp's threshold, so each opcode is applied
                // in full.
                decodeOp(src, c, 2127868679);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kg.d(" + ')');
        }
    }

    /**
     * A third method with the same cache reset.
     */
    public static void clearCacheAlt() {
        cache.reset((byte) 1);
    }

    /**
     * Pops one int from the script state's int stack and passes it to CharTest.defaultStore.accept
     * with a constant second argument. The stored size is lowered first, and the lowered value,
     * read through 1861835811, is used as the index.
     */
    static final void popDefinition(ScriptState state, int pass) {
        try {
            CharTest.defaultStore.accept(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1762740495);
        }
        catch (RuntimeException e) {
            // Wraps any failure, such as an out-of-range index on the int stack, with a label for
            // this method.
            throw ErrorWrapper.wrapError(e, "kg.td(" + ')');
        }
    }

    /*
     * Four flags ParticleEmitter reads, under its names: repeats (spawning goes on past paramU),
     * invertWindow (spawn only before paramH instead of from it on), correlatedColor (one random
     * step for all colour channels) and keepWhenHidden (a particle stays on a target without
     * lighting). Which of the definition's decoded flags each is, no line shows, so no decoder
     * sets them (README, "Known gaps").
     */
    public boolean repeats;
    public boolean invertWindow;
    public boolean correlatedColor;
    public boolean keepWhenHidden;
}
