package unnamed;

/**
 * Polyphase sinc resampler.
 */
public class Resampler
{

    /**
     * Number of source zero-crossings on each side of the interpolation
     * centre (before windowing).
     */
    static final int HALF_TAPS = 7;

    /**
     * Offset of the kernel centre within each row of coefficients.
     */
    static final int CENTER = 6;

    /**
     * Number of filter phases (the reduced rate passed first to the
     * constructor), stored encoded.
     */
    int phaseCount;

    /**
     * Full interpolation kernel width in source-rate samples:
     * {@code HALF_TAPS * 2}.
     */
    static final int TAP_COUNT = HALF_TAPS * 2;

    /**
     * Coefficients, indexed [phase][tap].
     */
    int[][] coefficients;

    // Reduced rate passed second to the constructor, stored encoded.
    int stepSize;

    /**
     * Resamples an entire 16-bit mono PCM buffer in one pass (output sized
     * ahead of time, no streaming). Arithmetic is fixed-point (16.16) with
     * half-rounding, and output is clipped back into signed 16-bit range.
     *
     * @param in
     *            source samples
     * @return resampled samples (or {@code in} unchanged if this resampler was
     *         constructed as a no-op)
     */
    public short[] resample(short[] in) {
        short[] result;
        if (coefficients != null) {
            // Computed in long so the product of length and step cannot overflow int. The
            // TAP_COUNT slack holds the last sample's kernel. Example with phase count 160 and
            // step 147: 1000 input samples give 14 + 147000 / 160 = 14 + 918 = 932 output slots.
            int requiredSize = TAP_COUNT + (int) ((long) in.length * (long) (stepSize * -594963727) / (long) (phaseCount * -18145123));
            int[] sizedCache = new int[requiredSize];
            int pos = 0;
            int resampleOffset = 0;
            // Each input sample is scattered into TAP_COUNT consecutive slots starting at pos,
            // weighted by the row of the current phase; each output is the sum of all
            // contributions landing on it.
            for (int fixedPos = 0; fixedPos < in.length; fixedPos++) {
                short source = in[fixedPos];
                int[] coeff = coefficients[resampleOffset];
                // A coefficient with 16 fractional bits times a sample, shifted right by 2, leaves
                // 14 fractional bits in the accumulator.
                for (int ki = 0; ki < TAP_COUNT; ki++)
                    sizedCache[pos + ki] += coeff[ki] * source >> 2;
                // Phase accumulator. After the wrap below it stays in [0, phase count), so it is
                // always a valid row index. With 160 phases and step 147 it goes 0, 147, then 294,
                // which moves pos by 1 and wraps to 134.
                resampleOffset += stepSize * -594963727;
                pos += resampleOffset / (phaseCount * -18145123);
                resampleOffset = resampleOffset - resampleOffset / (-18145123 * phaseCount) * (-18145123 * phaseCount);
            }
            result = new short[requiredSize];
            for (int vi = 0; vi < requiredSize; vi++) {
                // Adding 8192, half of 2^14, before the shift rounds to nearest. Example:
                // coefficient 65536 times sample 1000 accumulates 16384000 and gives back 1000.
                int value = sizedCache[vi] + 8192 >> 14;
                // Clamps into short range; -32768 itself is written by the else branch.
                if (value > -32768) {
                    if (value > 32767) {
                        value = Short.MAX_VALUE;
                    }
                    result[vi] = (short) value;
                } else {
                    result[vi] = Short.MIN_VALUE;
                }
            }
        } else {
            // The caller gets the same array back, not a copy.
            result = in;
        }
        return result;
    }

    /**
     * Resamples an entire 16-bit mono PCM buffer in one pass (output sized
     * ahead of time, no streaming). Arithmetic is fixed-point (16.16) with
     * half-rounding, and output is clipped back into signed 16-bit range.
     *
     * @param in
     *            source samples
     * @return resampled samples (or {@code in} unchanged if this resampler was
     *         constructed as a no-op)
     */
    public short[] resampleChecked(short[] in, byte windowSize) {
        try {
            short[] result;
            if (coefficients != null) {
                // windowSize 1 is rejected before any work; that IllegalStateException is wrapped
                // by the handler below like any other RuntimeException.
                if (windowSize != 1) {
                    int requiredSize = TAP_COUNT + (int) ((long) in.length * (long) (stepSize * -594963727) / (long) (phaseCount * -18145123));
                    int[] sizedCache = new int[requiredSize];
                    int pos = 0;
                    int resampleOffset = 0;
                    for (int fixedPos = 0; fixedPos < in.length; fixedPos++) {
                        if (windowSize == 1) {
                            throw new IllegalStateException();
                        }
                        short source = in[fixedPos];
                        int[] coeff = coefficients[resampleOffset];
                        for (int ki = 0; ki < TAP_COUNT; ki++)
                            sizedCache[pos + ki] += coeff[ki] * source >> 2;
                        resampleOffset += stepSize * -594963727;
                        pos += resampleOffset / (phaseCount * -18145123);
                        resampleOffset = resampleOffset - resampleOffset / (-18145123 * phaseCount) * (-18145123 * phaseCount);
                    }
                    result = new short[requiredSize];
                    for (int vi = 0; vi < requiredSize; vi++) {
                        int value = sizedCache[vi] + 8192 >> 14;
                        if (value > -32768) {
                            if (value > 32767) {
                                if (windowSize == 1) {
                                    throw new IllegalStateException();
                                }
                                value = Short.MAX_VALUE;
                            }
                            result[vi] = (short) value;
                        } else {
                            result[vi] = Short.MIN_VALUE;
                        }
                    }
                } else {
                    throw new IllegalStateException();
                }
            } else {
                result = in;
            }
            return result;
        } catch (RuntimeException exception) {
            // Every RuntimeException leaves through ErrorWrapper.wrapError, tagged with this
            // method.
            throw ErrorWrapper.wrapError(exception, "ps.m(" + ')');
        }
    }

    /**
     * Resamples an entire 16-bit mono PCM buffer in one pass (output sized
     * ahead of time, no streaming). Arithmetic is fixed-point (16.16) with
     * half-rounding, and output is clipped back into signed 16-bit range.
     *
     * @param in
     *            source samples
     * @return resampled samples (or {@code in} unchanged if this resampler was
     *         constructed as a no-op)
     */
    public short[] resampleUnchecked(short[] in) {
        short[] result;
        if (coefficients != null) {
            // Same algorithm as resample, without the wrapping handler.
            int requiredSize = TAP_COUNT + (int) ((long) in.length * (long) (stepSize * -594963727) / (long) (phaseCount * -18145123));
            int[] sizedCache = new int[requiredSize];
            int pos = 0;
            int resampleOffset = 0;
            for (int fixedPos = 0; fixedPos < in.length; fixedPos++) {
                short source = in[fixedPos];
                int[] coeff = coefficients[resampleOffset];
                for (int ki = 0; ki < TAP_COUNT; ki++)
                    sizedCache[pos + ki] += coeff[ki] * source >> 2;
                resampleOffset += stepSize * -594963727;
                pos += resampleOffset / (phaseCount * -18145123);
                resampleOffset = resampleOffset - resampleOffset / (-18145123 * phaseCount) * (-18145123 * phaseCount);
            }
            result = new short[requiredSize];
            for (int vi = 0; vi < requiredSize; vi++) {
                int value = sizedCache[vi] + 8192 >> 14;
                if (value > -32768) {
                    if (value > 32767) {
                        value = Short.MAX_VALUE;
                    }
                    result[vi] = (short) value;
                } else {
                    result[vi] = Short.MIN_VALUE;
                }
            }
        } else {
            result = in;
        }
        return result;
    }

    /**
     * Builds the polyphase table. Resampled buffers are about
     * {@code sourceSampleRate / targetSampleRate} times as long as the input.
     * If the rates are equal the resampler becomes a no-op.
     */
    public Resampler(int targetSampleRate, int sourceSampleRate) {
        try {
            // Equal rates leave coefficients null, so every resample call returns its input.
            if (sourceSampleRate != targetSampleRate) {
                int gcd = RangeInfo.gcd(targetSampleRate, sourceSampleRate, 1735996172);
                // Reduced by the gcd so the table has as few rows as possible. Example:
                // Resampler(48000, 44100) has gcd 300, giving 160 phases and step 147, so 160 rows
                // of 14 coefficients.
                int reducedSourceRate = targetSampleRate / gcd;
                int reducedTargetRate = sourceSampleRate / gcd;
                phaseCount = -533437003 * reducedSourceRate;
                stepSize = 1274355217 * reducedTargetRate;
                coefficients = new int[reducedSourceRate][TAP_COUNT];
                for (int phaseIndex = 0; phaseIndex < reducedSourceRate; phaseIndex++) {
                    int[] filterTap = coefficients[phaseIndex];
                    // Kernel centre for this phase, in [CENTER, CENTER + 1): phase 80 of 160 gives
                    // 6.5.
                    double sincArgumentOffset = (double) phaseIndex / (double) reducedSourceRate + CENTER;
                    // With the centre in [6, 7) the lower bound is always 0 and the upper bound 13
                    // or 14; the clamps keep the loop inside the 14-tap row. Phase 0 has centre
                    // 6.0 and upper bound 13, so its last tap stays 0.
                    double windowLowerBound = Math.floor(sincArgumentOffset - HALF_TAPS + 1.0);
                    if (windowLowerBound < 0.0) {
                        windowLowerBound = 0.0;
                    }
                    double windowUpperBound = Math.ceil(sincArgumentOffset + HALF_TAPS);
                    if (windowUpperBound > TAP_COUNT) {
                        windowUpperBound = TAP_COUNT;
                    }
                    // Every tap is scaled by step over phase count, 147 / 160 = 0.91875 in the
                    // example.
                    double sincScale = (double) reducedTargetRate / (double) reducedSourceRate;
                    for (int sample = (int) windowLowerBound; sample < windowUpperBound; sample++) {
                        double sincArgument = Math.PI * (sample - sincArgumentOffset);
                        double sampleValue = sincScale;
                        // Near zero sin(x)/x is taken as 1, avoiding 0/0 where a tap lands exactly
                        // on the centre, as sample 6 does for phase 0.
                        if (sincArgument < -0.0001 || sincArgument > 0.0001) {
                            sampleValue *= Math.sin(sincArgument) / sincArgument;
                        }
                        // Hamming window
                        sampleValue *= 0.54 + 0.46 * Math.cos(0.2243994752564138 * (sample - sincArgumentOffset));
                        // Rounded to nearest in 16.16 fixed point, so 1.0 becomes 65536.
                        filterTap[sample] = (int) Math.floor(0.5 + sampleValue * 65536.0);
                    }
                }
            }
        } catch (RuntimeException e3) {
            throw ErrorWrapper.wrapError(e3, "ps.<init>(" + ')');
        }
    }

    /**
     * True when {@code value} lies between the encoded ids of
     * {@link ObjectType#NONE} and {@link ObjectType#THIRD}, or equals the
     * encoded id of {@link ObjectType#NINTH}.
     */
    public static boolean isInRange(int value, int max) {
        try {
            // Values from NONE through THIRD return true whatever max is. Past THIRD, any max
            // other than 110262500 throws before the NINTH test.
            if (value >= ObjectType.NONE.id * 59394207) {
                if (value <= ObjectType.THIRD.id * 59394207) {
                    return true;
                }
                if (max != 110262500) {
                    throw new IllegalStateException();
                }
            }
            if (value != 59394207 * ObjectType.NINTH.id) {
                return false;
            }
            // A value equal to NINTH returns true only with max 110262500; any other max throws.
            if (max != 110262500) {
                throw new IllegalStateException();
            }
            return true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ps.d(" + ')');
        }
    }

    /**
     * Pops a component id and runs the component operation for it.
     */
    static final void execPopLocal(ScriptState script, int dummy) {
        try {
            // Pops one id. Its top 16 bits select the script block, so 0x00050003 uses block 5.
            int gateId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(gateId, 1511739360);
            ClientFlags block = ScriptHandler.scriptBlocks[gateId >> 16];
            TextEscaper.setComponentText(component, block, script, -2024291173);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ps.jc(" + ')');
        }
    }

    /**
     * Pushes the input handler's current index onto the stack.
     */
    static final void execPushGlobal(ScriptState ctx, int dummy) {
        try {
            int id = ctx.inputHandler.freeTail * -1261746769;
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = id;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ps.zf(" + ')');
        }
    }

    /**
     * Pops a flag, stores it (as 1 or 0) in the settings and clears the
     * client's pending-refresh flag.
     */
    static final void execSetDbFlag(ScriptState ctx, byte dummy) {
        try {
            int flag = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            // Any popped value other than 1 is stored as 0.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.toggleOption, flag == 1 ? 1 : 0, (short) 376);
            Bzip2State.writeBufferToFile(-741150047);
            client.pendingRefresh = false;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ps.amo(" + ')');
        }
    }

    /**
     * Resets the minimap region counters. lastRegionId gets the same value that
     * FileCache.clearDisplayState writes.
     */
    static void reset(int level) {
        try {
            MinimapRenderer.regionSeq = 0;
            MinimapRenderer.lastRegionId = -437681647;
            MinimapRenderer.stampA = 86118505;
            MinimapRenderer.stampB = -917726453;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ps.m(" + ')');
        }
    }
}
