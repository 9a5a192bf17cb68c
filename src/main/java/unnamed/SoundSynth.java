/*
 * Fills int arrays with multi-octave gradient noise in 12-bit fixed point, where 4096 stands for
 * 1.0. A generator stores its parameters in the instance fields and calls prepare, which builds
 * the noise table and the per-octave amplitude and frequency arrays. It then calls synthesize once
 * per output row. For each octave, synthesize works out the row coordinate, looks up the two
 * noise-table rows it falls between, calls interpolateChecked for every column, scales the result
 * by the octave gain and sums it into the row. Each numeric field is only used multiplied by a
 * fixed constant, and the generators store values scaled by their own constants, so new code must
 * read and write the fields the same way.
 */
package unnamed;

public class SoundSynth extends BaseRenderer {

    /**
     * Octave count, always read as this value times -708171957. The product sets the lengths of
     * amplitudes and harmonics, and prepare may lower it by trimming quiet trailing octaves.
     */
    int segmentCount;
    static final int pitchShift = 4;
    /**
     * Horizontal lattice extent. Multiplied by 454665499 and an octave's frequency, it becomes
     * both the wrap bound for column cells and a factor of every column's x coordinate.
     */
    int sweep;
    static final int sampleRateBase = 1638;
    static final boolean enabled = true;
    /**
     * Per-octave gain in 12-bit fixed point, so 4096 leaves a sample unchanged. Entries between -8
     * and 8 inclusive are treated as silent and skipped.
     */
    short[] amplitudes;
    /**
     * Per-octave frequency multiplier. initEnvelope fills it with powers of two (1, 2, 4, ...),
     * and each entry is shifted left 12 bits before use.
     */
    short[] harmonics;
    /**
     * Noise lookup bytes. The low two bits of an entry choose a corner gradient, and the whole
     * byte masked to 0..255 serves as a row offset. Indices reach 255 + 255 = 510, so the table
     * needs at least 511 entries.
     */
    byte[] noiseTable;
    /**
     * Seed handed to RatioTables.getSeededTable, read through the 1648161953 multiplier, whenever
     * the noise table is rebuilt.
     */
    int noiseSeed;
    /**
     * Octave falloff. When its product with -1583141341 is positive, initEnvelope divides that
     * product by 4096 and raises the result to the octave index to get each amplitude.
     */
    int decayRatio;
    /**
     * Vertical lattice extent, read times 2058886651. Combined with RatioTables.ratioA, it sets
     * each row's coordinate, and with the octave frequency it sets the row wrap bound.
     */
    int period;
    static final int modeNone = 0;
    static final int modeStereo = 4;
    /**
     * When set, the last octave is averaged with the running sum and 2048 is added, so the output
     * centres on 2048 instead of 0.
     */
    boolean additive;
    static final int modeMono = 8;
    public static IndexedArchive sharedCache;

    // Gradient noise at one point: picks a gradient per lattice corner from the noise table
    // and blends the four corner values with the curve from SineTable.
    int interpolateSample(int srcIdx, int interpAmt, int hashOffset, int periodSize, int harmonicPeriod,
            int harmonicAmplitude) {
        // srcIdx is the column coordinate in 12-bit fixed point: the high bits give the lattice
        // cell and the low 12 bits the position inside it. For example, 0x2800 is cell 2 at the
        // halfway point 0x800.
        int cryptoIdx = srcIdx >> 12;
        int cryptoIdx2 = cryptoIdx + 1;
        // harmonicAmplitude is the column wrap bound: the right-hand neighbour wraps to cell 0
        // there, so the noise tiles horizontally. With a bound of 3, cell 2's neighbour becomes
        // cell 0.
        if (cryptoIdx2 >= harmonicAmplitude)
            cryptoIdx2 = 0;
        int subSample = srcIdx & 0xfff;
        // Cell numbers are masked to 0..255 before being added to a row offset, so a lattice wider
        // than 256 cells repeats the same gradients.
        int smoothPeriod = cryptoIdx & 0xFF;
        int offset2 = cryptoIdx2 & 0xFF;

        // Offsets from the far corners are the near offsets minus 1.0 (0x1000), so they run from
        // -4096 to -1.
        int subSampleHiding = subSample - 0x1000;
        int harmonicPeriodHiding = interpAmt - 0x1000;

        // Blend weight for the column direction, taken from the curve table at the in-cell
        // position.
        int sampleA1 = SineTable.table[0xFFF & subSample];

        // The low two bits choose the gradient, where x and y are the offsets from that corner: 0
        // gives x+y, 1 gives -x+y, 2 gives x-y and 3 gives -x-y.
        int offFromNoiseA1 = 0x3 & noiseTable[hashOffset + smoothPeriod];

        int noiseA1;
        if (offFromNoiseA1 <= 1)
            noiseA1 = 0 == offFromNoiseA1 ? subSample + interpAmt : -subSample + interpAmt;
        else
            noiseA1 = 2 == offFromNoiseA1 ? -interpAmt + subSample : -subSample - interpAmt;

        int noiseB = 0x3 & noiseTable[hashOffset + offset2];

        int offFromNoiseB;
        if (noiseB <= 1)
            offFromNoiseB = 0 == noiseB ? interpAmt + subSampleHiding : interpAmt - subSampleHiding;
        else
            offFromNoiseB = 2 == noiseB ? -interpAmt + subSampleHiding : -subSampleHiding - interpAmt;

        // Linear blend along the column axis for the first row. Weight 0 gives the left corner
        // value and weight 4096 the right one.
        int sampleB1 = ((offFromNoiseB - noiseA1) * sampleA1 >> 12) + noiseA1;

        // periodSize is the noise-table offset of the second row, whose corners use the row offset
        // minus 1.0.
        int noiseA2 = 0x3 & noiseTable[periodSize + smoothPeriod];
        int sampleA2;
        if (noiseA2 <= 1)
            sampleA2 = 0 == noiseA2 ? subSample + harmonicPeriodHiding : -subSample + harmonicPeriodHiding;
        else
            sampleA2 = 2 == noiseA2 ? subSample - harmonicPeriodHiding : -subSample - harmonicPeriodHiding;

        noiseB = 0x3 & noiseTable[periodSize + offset2];

        int sampleB2;
        if (noiseB <= 1)
            sampleB2 = 0 == noiseB ? subSampleHiding + harmonicPeriodHiding : -subSampleHiding + harmonicPeriodHiding;
        else
            sampleB2 = 2 == noiseB ? subSampleHiding - harmonicPeriodHiding : -subSampleHiding - harmonicPeriodHiding;

        // Blends the second row's pair the same way, then mixes the two rows with harmonicPeriod
        // as the row weight. With subSample 0x800 and interpAmt 0x400, the four corner offsets are
        // (0x800,0x400), (-0x800,0x400), (0x800,-0xC00) and (-0x800,-0xC00).
        return ((((sampleB2 - sampleA2) * sampleA1 >> 12) + sampleA2 - sampleB1) * harmonicPeriod >> 12) + sampleB1;
    }

    /**
     * Fills out with one row of summed octaves for row idx, across RatioTables.tableSize columns.
     * mode must equal 848875065, the value both generators pass; any other value makes it return
     * early or throw IllegalStateException, depending on the branch reached. Octave 0 overwrites
     * out and later octaves add to it.
     */
    void synthesize(int idx, int[] out, int mode) {
        try {
            // Row coordinate before octave scaling: period times RatioTables.ratioA[idx]. Each
            // octave later multiplies it by its frequency and shifts out 12 fraction bits.
            int ghost = 2058886651 * this.period
                    * RatioTables.ratioA[idx];
            // Single-octave case: the one octave writes out directly, without the -8..8 amplitude
            // threshold.
            if (-708171957 * this.segmentCount == 1) {
                if (mode != 848875065)
                    return;
                short amplitude = this.amplitudes[0];
                // Frequency multiplier in 12-bit fixed point, so octave i with harmonics[i] = 2^i
                // gets 2^i * 4096.
                int harmonic = this.harmonics[0] << 12;
                // Row wrap bound for this octave in lattice cells: the vertical extent times the
                // frequency.
                int periodSize = harmonic * (2058886651 * this.period)
                        >> 12;
                // Column wrap bound, passed as the last bound argument to interpolateChecked.
                int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
                int harmonicAmplitude = harmonic * ghost >> 12;
                // The integer part picks the upper row cell. The next cell wraps to 0 at
                // periodSize, so the rows tile vertically.
                int srcIdx = harmonicAmplitude >> 12;
                int srcIdx2 = srcIdx + 1;
                if (srcIdx2 >= periodSize) {
                    if (mode != 848875065)
                        return;
                    srcIdx2 = 0;
                }
                int interpAmt = harmonicAmplitude & 0xfff;
                // Row blend weight from the curve table. The same weight is used between rows for
                // every column in this row.
                int interpolated = SineTable.table[interpAmt];
                // The two row cells are hashed through the noise table to offsets 0..255, which
                // interpolateChecked adds to the column cells.
                int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                // Midpoint added in additive mode, recentring the halved samples around 2048.
                int processedSample = 2048;
                if (this.additive) {
                    if (mode != 848875065)
                        throw new IllegalStateException();
                    // The column count is RatioTables.tableSize times 873880257, so out must hold
                    // at least that many entries.
                    for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                        // Column coordinate: the octave frequency times the horizontal extent
                        // times RatioTables.ratioB[i], shifted back by 12 bits.
                        int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                        int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                interpolated, harmonicPeriod, 2136567803);
                        // The sample is multiplied by the amplitude, shifted 12 bits, halved and
                        // offset, so a zero sample yields 2048.
                        out[i] = (sample * amplitude >> 12
                                >> 1) + processedSample;
                    }
                } else {
                    for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                        int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                        int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                interpolated, harmonicPeriod, 1688491796);
                        // Plain scaling by the octave gain; an amplitude of 2048 halves the
                        // sample.
                        out[i] = amplitude * sample >> 12;
                    }
                }
            } else {
                // Multi-octave case: octave 0 writes out if it is loud enough, and later octaves
                // add to it.
                short amplitude = this.amplitudes[0];
                // segments whose amplitude is within +-8 contribute nothing and are skipped
                if (amplitude > 8 || amplitude < -8) {
                    if (amplitude < -8 && mode != 848875065)
                        throw new IllegalStateException();
                    int harmonic = this.harmonics[0] << 12;
                    int periodSize = 2058886651 * this.period * harmonic >> 12;
                    int harmonicPeriod = harmonic * (454665499 * this.sweep) >> 12;
                    int harmonicAmplitude = harmonic * ghost >> 12;
                    int srcIdx = harmonicAmplitude >> 12;
                    int srcIdx2 = srcIdx + 1;
                    if (srcIdx2 >= periodSize) {
                        if (mode != 848875065)
                            return;
                        srcIdx2 = 0;
                    }
                    int interpAmt = harmonicAmplitude & 0xfff;
                    int interpolated = SineTable.table[interpAmt];
                    int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                    int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                    for (int i = 0; i < 873880257 * RatioTables.tableSize; i++) {
                        if (mode != 848875065)
                            throw new IllegalStateException();
                        int waveformValue = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                        int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                interpolated, harmonicPeriod, 1957205325);
                        // Octave 0 overwrites out, so anything already in the row is discarded
                        // before the later octaves are summed in.
                        out[i] = amplitude * sample >> 12;
                    }
                }
                // Remaining octaves, 1 up to count-1, each skipped when its gain lies within -8..8
                // inclusive.
                for (int e = 1; e < this.segmentCount * -708171957; e++) {
                    short segmentAmplitude = this.amplitudes[e];
                    if (segmentAmplitude <= 8) {
                        if (mode != 848875065)
                            throw new IllegalStateException();
                        if (segmentAmplitude >= -8)
                            continue;
                        if (mode != 848875065)
                            throw new IllegalStateException();
                    }
                    // Same per-octave setup as octave 0, but using harmonics[e] and this octave's
                    // own row and column bounds.
                    int harmonic = this.harmonics[e] << 12;
                    int periodSize = 2058886651 * this.period * harmonic >> 12;
                    int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
                    int harmonicAmplitude = harmonic * ghost >> 12;
                    int srcIdx = harmonicAmplitude >> 12;
                    int srcIdx2 = srcIdx + 1;
                    if (srcIdx2 >= periodSize) {
                        if (mode != 848875065)
                            return;
                        srcIdx2 = 0;
                    }
                    int interpAmt = harmonicAmplitude & 0xfff;
                    int interpolated = SineTable.table[interpAmt];
                    int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                    int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                    // Additive mode changes only the last octave: the running sum is averaged with
                    // it and then shifted up by 2048.
                    if (this.additive && -708171957 * this.segmentCount - 1 == e) {
                        if (mode != 848875065)
                            throw new IllegalStateException();
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            if (mode != 848875065)
                                return;
                            int waveformValue = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 1867384598);
                            // Operator precedence makes this (out[i] + scaled) >> 1. For example,
                            // a sum of 1000 and a scaled sample of 200 give 600, which the next
                            // line raises to 2648.
                            out[i] = out[i] + (sample * segmentAmplitude >> 12) >> 1;
                            out[i] += 2048;
                        }
                    } else {
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            if (mode != 848875065)
                                throw new IllegalStateException();
                            int waveformValue = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 1255387508);
                            // Octaves that are not the additive final one simply accumulate their
                            // scaled samples.
                            out[i] += segmentAmplitude * sample >> 12;
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure, such as an index beyond a table, is rethrown through
            // ErrorWrapper.wrapError with a fixed label string.
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("any.m(").append(')').toString());
        }
    }

    /**
     * Same gradient-noise evaluation as interpolateSample, with an extra mode argument: several
     * branches throw IllegalStateException when mode is 963292523 or less. Every call in this
     * class passes a mode above that value, so for those calls the result matches
     * interpolateSample. Runtime failures are rethrown through ErrorWrapper.wrapError.
     */
    int interpolateChecked(int srcIdx, int interpAmt, int hashOffset, int periodSize, int harmonicPeriod,
            int harmonicAmplitude, int mode) {
        try {
            int cryptoIdx = srcIdx >> 12;
            int cryptoIdx2 = cryptoIdx + 1;
            if (cryptoIdx2 >= harmonicAmplitude)
                cryptoIdx2 = 0;
            int subSample = srcIdx & 0xfff;
            int smoothPeriod = cryptoIdx & 0xFF;
            int offset2 = cryptoIdx2 & 0xFF;
            int noiseHashing = subSample - 0x1000;
            int smoothHashing = interpAmt - 0x1000;
            int sampleA1 = SineTable.table[0xFFF & subSample];
            // hashOffset plus the column cell indexes the noise table, and both are at most 255.
            int offFromNoiseA1 = 0x3 & noiseTable[hashOffset + smoothPeriod];
            int noiseA1;
            if (offFromNoiseA1 <= 1) {
                if (mode <= 963292523)
                    throw new IllegalStateException();
                if (0 == offFromNoiseA1) {
                    if (mode <= 963292523)
                        throw new IllegalStateException();
                    noiseA1 = subSample + interpAmt;
                } else
                    noiseA1 = -subSample + interpAmt;
            } else {
                if (2 == offFromNoiseA1) {
                    if (mode <= 963292523)
                        throw new IllegalStateException();
                    noiseA1 = subSample - interpAmt;
                } else
                    noiseA1 = -subSample - interpAmt;
            }
            int noiseB = 0x3 & noiseTable[hashOffset + offset2];
            int offFromNoiseB;
            if (noiseB <= 1) {
                if (mode <= 963292523)
                    throw new IllegalStateException();
                offFromNoiseB = 0 == noiseB ? interpAmt + noiseHashing : interpAmt - noiseHashing;
            } else
                offFromNoiseB = 2 == noiseB ? -interpAmt + noiseHashing : -noiseHashing - interpAmt;
            // First-row blend, weighted by sampleA1 from the curve at the column position.
            int sampleB1 = ((offFromNoiseB - noiseA1) * sampleA1 >> 12) + noiseA1;
            int noiseA2 = 0x3 & noiseTable[periodSize + smoothPeriod];
            int sampleA2;
            if (noiseA2 <= 1) {
                if (mode <= 963292523)
                    throw new IllegalStateException();
                sampleA2 = 0 == noiseA2 ? subSample + smoothHashing : -subSample + smoothHashing;
            } else {
                if (2 == noiseA2) {
                    if (mode <= 963292523)
                        throw new IllegalStateException();
                    sampleA2 = subSample - smoothHashing;
                } else
                    sampleA2 = -subSample - smoothHashing;
            }
            noiseB = 0x3 & noiseTable[periodSize + offset2];
            int sampleB2;
            if (noiseB <= 1) {
                if (mode <= 963292523)
                    throw new IllegalStateException();
                if (0 == noiseB) {
                    if (mode <= 963292523)
                        throw new IllegalStateException();
                    sampleB2 = noiseHashing + smoothHashing;
                } else
                    sampleB2 = -noiseHashing + smoothHashing;
            } else {
                if (2 == noiseB) {
                    if (mode <= 963292523)
                        throw new IllegalStateException();
                    sampleB2 = noiseHashing - smoothHashing;
                } else
                    sampleB2 = -noiseHashing - smoothHashing;
            }
            // Final mix between the two row results, weighted by harmonicPeriod, which synthesize
            // passes as the row curve weight.
            return ((((sampleB2 - sampleA2) * sampleA1 >> 12) + sampleA2 - sampleB1) * harmonicPeriod >> 12)
                    + sampleB1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("any.b(").append(')').toString());
        }
    }

    /**
     * Rebuilds the noise table from noiseSeed, then the octave arrays, then trims quiet trailing
     * octaves. It must run before synthesize, which reads all three.
     */
    void prepare(int salt) {
        try {
            // The noise table is replaced first; initEnvelope below does not touch it.
            this.noiseTable = RatioTables.getSeededTable(1648161953 * this.noiseSeed, -751776894);
            // A nonzero salt is passed, so initEnvelope does not take its early return.
            initEnvelope((byte) 55);
            // drop trailing segments whose amplitude is too small to matter
            for (int i = -708171957 * this.segmentCount - 1; i >= 1; i--) {
                short amplitude = this.amplitudes[i];
                if (amplitude > 8 || amplitude < -8)
                    break;
                // Lowers the stored count by the same factor generateSamples uses to store octave
                // counts. amplitudes and harmonics keep their full length; only the count shrinks.
                this.segmentCount -= 844212835;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("any.d(").append(')').toString());
        }
    }

    /**
     * Fills amplitudes and harmonics for the current octave count. With a positive falloff it
     * rebuilds both arrays. Otherwise it keeps the existing amplitudes and rebuilds harmonics only
     * when the amplitudes length matches the count, leaving both arrays untouched if it does not.
     */
    void initEnvelope(byte salt) {
        try {
            if (this.decayRatio * -1583141341 > 0) {
                // A zero salt skips the rebuild and leaves the previous arrays in place.
                if (salt == 0)
                    return;
                this.amplitudes = new short[-708171957 * this.segmentCount];
                this.harmonics = new short[-708171957 * this.segmentCount];
                for (int i = 0; i < this.segmentCount * -708171957; i++) {
                    // The ratio is the falloff product over 4096. A product of 2048 gives 0.5, so
                    // the gains for octaves 0, 1 and 2 are 4096, 2048 and 1024.
                    double harmonic = Math.pow(-1583141341 * this.decayRatio / 4096.0F, i);
                    // Truncating cast; a gain of 4096 stands for 1.0 in the fixed-point samples.
                    this.amplitudes[i] = (short) (int) (4096.0 * harmonic);
                    // Octave i runs at 2^i times the base lattice frequency.
                    this.harmonics[i] = (short) (int) Math.pow(2.0, i);
                }
            } else {
                // Without a positive falloff, amplitudes must already exist with exactly the
                // octave count as its length; only then are the frequency multipliers regenerated.
                if (this.amplitudes != null && -708171957 * this.segmentCount == this.amplitudes.length) {
                    this.harmonics = new short[-708171957 * this.segmentCount];
                    for (int i = 0; i < -708171957 * this.segmentCount; i++) {
                        double harmonic = Math.pow(2.0, i);
                        this.harmonics[i] = (short) (int) harmonic;
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("any.y(").append(')').toString());
        }
    }

    /**
     * Same octave summation as synthesize, without the mode checks or error wrapping. Octave 0
     * overwrites out when its gain is outside -8..8, later octaves add to it, and in additive mode
     * the last octave averages with the sum and is offset by 2048.
     */
    void mixSegment(int idx, int[] out) {
        int ghost = 2058886651 * this.period
                * RatioTables.ratioA[idx];
        if (-708171957 * this.segmentCount == 1) {
            short amplitude = this.amplitudes[0];
            int harmonic = this.harmonics[0] << 12;
            int periodSize = harmonic * (2058886651 * this.period)
                    >> 12;
            int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
            int harmonicAmplitude = harmonic * ghost >> 12;
            int srcIdx = harmonicAmplitude >> 12;
            int srcIdx2 = srcIdx + 1;
            // The row cell wraps to 0 at the row bound, keeping the lattice tiled vertically.
            if (srcIdx2 >= periodSize)
                srcIdx2 = 0;
            int interpAmt = harmonicAmplitude & 0xfff;
            int interpolated = SineTable.table[interpAmt];
            int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
            int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
            int processedSample = 2048;
            if (this.additive) {
                for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                    int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 1887777849);
                    out[i] = (sample * amplitude >> 12
                            >> 1) + processedSample;
                }
            } else {
                for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                    int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 1155851555);
                    out[i] = amplitude * sample >> 12;
                }
            }
        } else {
            short amplitude = this.amplitudes[0];
            if (amplitude > 8 || amplitude < -8) {
                int harmonic = this.harmonics[0] << 12;
                int periodSize = 2058886651 * this.period * harmonic >> 12;
                int harmonicPeriod = harmonic * (454665499 * this.sweep) >> 12;
                int harmonicAmplitude = harmonic * ghost >> 12;
                int srcIdx = harmonicAmplitude >> 12;
                int srcIdx2 = srcIdx + 1;
                if (srcIdx2 >= periodSize)
                    srcIdx2 = 0;
                int interpAmt = harmonicAmplitude & 0xfff;
                int interpolated = SineTable.table[interpAmt];
                int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                for (int i = 0; i < 873880257 * RatioTables.tableSize; i++) {
                    int waveformValue = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 1848188422);
                    out[i] = amplitude * sample >> 12;
                }
            }
            for (int e = 1; e < this.segmentCount * -708171957; e++) {
                short segmentAmplitude = this.amplitudes[e];
                // Quiet octaves are skipped entirely and add nothing to out.
                if (segmentAmplitude > 8 || segmentAmplitude < -8) {
                    int harmonic = this.harmonics[e] << 12;
                    int periodSize = 2058886651 * this.period * harmonic >> 12;
                    int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
                    int harmonicAmplitude = harmonic * ghost >> 12;
                    int srcIdx = harmonicAmplitude >> 12;
                    int srcIdx2 = srcIdx + 1;
                    if (srcIdx2 >= periodSize)
                        srcIdx2 = 0;
                    int interpAmt = harmonicAmplitude & 0xfff;
                    int interpolated = SineTable.table[interpAmt];
                    int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                    int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                    if (this.additive && -708171957 * this.segmentCount - 1 == e) {
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            int waveformValue
                                    = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 2086317671);
                            // Averaging step, (sum + scaled sample) >> 1, after which the next
                            // line adds 2048 to recentre it.
                            out[i] = out[i] + (sample * segmentAmplitude >> 12) >> 1;
                            out[i] += 2048;
                        }
                    } else {
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            int waveformValue
                                    = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 2116887642);
                            out[i] += segmentAmplitude * sample >> 12;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same preparation sequence as prepare, without the error wrapping: a new noise table, the
     * octave arrays, then trimming of trailing octaves with gain within -8..8.
     */
    void resetState() {
        this.noiseTable = RatioTables.getSeededTable(1648161953 * this.noiseSeed, -416585006);
        initEnvelope((byte) 52);
        // Counting stops at index 1, so an octave count of one is never trimmed to zero.
        for (int i = -708171957 * this.segmentCount - 1; i >= 1; i--) {
            short amplitude = this.amplitudes[i];
            if (amplitude > 8 || amplitude < -8)
                break;
            this.segmentCount -= 844212835;
        }
    }

    /**
     * Computes the same value as interpolateSample for the same arguments: the column cell wraps
     * at harmonicAmplitude and the row blend uses harmonicPeriod.
     */
    int interpolateSampleAlt(int srcIdx, int interpAmt, int hashOffset, int periodSize, int harmonicPeriod,
            int harmonicAmplitude) {
        int cryptoIdx = srcIdx >> 12;
        int cryptoIdx2 = cryptoIdx + 1;
        if (cryptoIdx2 >= harmonicAmplitude)
            cryptoIdx2 = 0;
        int subSample = srcIdx & 0xfff;
        int smoothPeriod = cryptoIdx & 0xFF;
        int offset2 = cryptoIdx2 & 0xFF;
        // Far-corner column offset, in the range -4096..-1.
        int noiseHashing = subSample - 0x1000;
        int smoothHashing = interpAmt - 0x1000;
        int sampleA1 = SineTable.table[0xFFF & subSample];
        int offFromNoiseA1 = 0x3 & noiseTable[hashOffset + smoothPeriod];
        int noiseA1;
        if (offFromNoiseA1 <= 1)
            noiseA1 = 0 == offFromNoiseA1 ? subSample + interpAmt : -subSample + interpAmt;
        else
            noiseA1 = 2 == offFromNoiseA1 ? -interpAmt + subSample : -subSample - interpAmt;
        int noiseB = 0x3 & noiseTable[hashOffset + offset2];
        int offFromNoiseB;
        if (noiseB <= 1)
            offFromNoiseB = 0 == noiseB ? interpAmt + noiseHashing : interpAmt - noiseHashing;
        else
            offFromNoiseB = 2 == noiseB ? -interpAmt + noiseHashing : -noiseHashing - interpAmt;
        int sampleB1 = ((offFromNoiseB - noiseA1) * sampleA1 >> 12) + noiseA1;
        int noiseA2 = 0x3 & noiseTable[periodSize + smoothPeriod];
        int sampleA2;
        if (noiseA2 <= 1)
            sampleA2 = 0 == noiseA2 ? subSample + smoothHashing : -subSample + smoothHashing;
        else
            sampleA2 = 2 == noiseA2 ? subSample - smoothHashing : -subSample - smoothHashing;
        noiseB = 0x3 & noiseTable[periodSize + offset2];
        int sampleB2;
        if (noiseB <= 1)
            sampleB2 = 0 == noiseB ? noiseHashing + smoothHashing : -noiseHashing + smoothHashing;
        else
            sampleB2 = 2 == noiseB ? noiseHashing - smoothHashing : -noiseHashing - smoothHashing;
        return ((((sampleB2 - sampleA2) * sampleA1 >> 12) + sampleA2 - sampleB1) * harmonicPeriod >> 12) + sampleB1;
    }

    /**
     * Repeats the prepare sequence, passing different constants to getSeededTable and
     * initEnvelope. The initEnvelope value is nonzero, so the octave arrays are rebuilt whenever
     * the falloff is positive.
     */
    void rebuildNoise() {
        this.noiseTable = RatioTables.getSeededTable(1648161953 * this.noiseSeed, 759325829);
        initEnvelope((byte) 19);
        // The amplitude arrays keep their length; later loops are bounded by the trimmed count
        // instead.
        for (int i = -708171957 * this.segmentCount - 1; i >= 1; i--) {
            short amplitude = this.amplitudes[i];
            if (amplitude > 8 || amplitude < -8)
                break;
            this.segmentCount -= 844212835;
        }
    }

    /**
     * Another copy of the gradient-noise evaluation, written with if/else blocks instead of
     * conditional expressions; the four gradient choices per corner are the same.
     */
    int interpolateTable(int srcIdx, int interpAmt, int hashOffset, int periodSize, int harmonicPeriod,
            int harmonicAmplitude) {
        int cryptoIdx = srcIdx >> 12;
        int cryptoIdx2 = cryptoIdx + 1;
        if (cryptoIdx2 >= harmonicAmplitude)
            cryptoIdx2 = 0;
        int subSample = srcIdx & 0xfff;
        int smoothPeriod = cryptoIdx & 0xFF;
        int offset2 = cryptoIdx2 & 0xFF;
        int noiseHashing = subSample - 0x1000;
        int smoothHashing = interpAmt - 0x1000;
        int sampleA1 = SineTable.table[0xFFF & subSample];
        int offFromNoiseA1 = 0x3 & noiseTable[hashOffset + smoothPeriod];
        int noiseA1;
        if (offFromNoiseA1 <= 1) {
            if (0 == offFromNoiseA1)
                noiseA1 = subSample + interpAmt;
            else
                noiseA1 = -subSample + interpAmt;
        } else {
            if (2 == offFromNoiseA1)
                noiseA1 = subSample - interpAmt;
            else
                noiseA1 = -subSample - interpAmt;
        }
        int noiseB = 0x3 & noiseTable[hashOffset + offset2];
        int offFromNoiseB;
        if (noiseB <= 1) {
            if (0 == noiseB)
                offFromNoiseB = interpAmt + noiseHashing;
            else
                offFromNoiseB = interpAmt - noiseHashing;
        } else {
            if (2 == noiseB)
                offFromNoiseB = -interpAmt + noiseHashing;
            else
                offFromNoiseB = -noiseHashing - interpAmt;
        }
        // First-row result: the corner values blended by the column curve weight.
        int sampleB1 = ((offFromNoiseB - noiseA1) * sampleA1 >> 12) + noiseA1;
        int noiseA2 = 0x3 & noiseTable[periodSize + smoothPeriod];
        int sampleA2;
        if (noiseA2 <= 1)
            sampleA2 = 0 == noiseA2 ? subSample + smoothHashing : -subSample + smoothHashing;
        else {
            if (2 == noiseA2)
                sampleA2 = subSample - smoothHashing;
            else
                sampleA2 = -subSample - smoothHashing;
        }
        noiseB = 0x3 & noiseTable[periodSize + offset2];
        int sampleB2;
        if (noiseB <= 1) {
            if (0 == noiseB)
                sampleB2 = noiseHashing + smoothHashing;
            else
                sampleB2 = -noiseHashing + smoothHashing;
        } else {
            if (2 == noiseB)
                sampleB2 = noiseHashing - smoothHashing;
            else
                sampleB2 = -noiseHashing - smoothHashing;
        }
        // Two-stage blend. When harmonicPeriod is 0 the result is the first row alone, and at 4096
        // it is the second row alone.
        return ((((sampleB2 - sampleA2) * sampleA1 >> 12) + sampleA2 - sampleB1) * harmonicPeriod >> 12) + sampleB1;
    }

    /**
     * Same arithmetic as interpolateSample. Any change to the gradient rules has to be made in
     * every copy, including interpolateChecked, which is the one synthesize calls.
     */
    int interpolateWave(int srcIdx, int interpAmt, int hashOffset, int periodSize, int harmonicPeriod,
            int harmonicAmplitude) {
        int cryptoIdx = srcIdx >> 12;
        int cryptoIdx2 = cryptoIdx + 1;
        if (cryptoIdx2 >= harmonicAmplitude)
            cryptoIdx2 = 0;
        int subSample = srcIdx & 0xfff;
        int smoothPeriod = cryptoIdx & 0xFF;
        int offset2 = cryptoIdx2 & 0xFF;
        int noiseHashing = subSample - 0x1000;
        int smoothHashing = interpAmt - 0x1000;
        // The column blend weight comes from the curve table at the masked in-cell position,
        // 0..4095.
        int sampleA1 = SineTable.table[0xFFF & subSample];
        int offFromNoiseA1 = 0x3 & noiseTable[hashOffset + smoothPeriod];
        int noiseA1;
        if (offFromNoiseA1 <= 1)
            noiseA1 = 0 == offFromNoiseA1 ? subSample + interpAmt : -subSample + interpAmt;
        else
            noiseA1 = 2 == offFromNoiseA1 ? -interpAmt + subSample : -subSample - interpAmt;
        int noiseB = 0x3 & noiseTable[hashOffset + offset2];
        int offFromNoiseB;
        if (noiseB <= 1)
            offFromNoiseB = 0 == noiseB ? interpAmt + noiseHashing : interpAmt - noiseHashing;
        else
            offFromNoiseB = 2 == noiseB ? -interpAmt + noiseHashing : -noiseHashing - interpAmt;
        int sampleB1 = ((offFromNoiseB - noiseA1) * sampleA1 >> 12) + noiseA1;
        int noiseA2 = 0x3 & noiseTable[periodSize + smoothPeriod];
        int sampleA2;
        if (noiseA2 <= 1)
            sampleA2 = 0 == noiseA2 ? subSample + smoothHashing : -subSample + smoothHashing;
        else
            sampleA2 = 2 == noiseA2 ? subSample - smoothHashing : -subSample - smoothHashing;
        noiseB = 0x3 & noiseTable[periodSize + offset2];
        int sampleB2;
        if (noiseB <= 1)
            sampleB2 = 0 == noiseB ? noiseHashing + smoothHashing : -noiseHashing + smoothHashing;
        else
            sampleB2 = 2 == noiseB ? noiseHashing - smoothHashing : -noiseHashing - smoothHashing;
        return ((((sampleB2 - sampleA2) * sampleA1 >> 12) + sampleA2 - sampleB1) * harmonicPeriod >> 12) + sampleB1;
    }

    /**
     * One more variant of the prepare sequence, differing only in the constants handed to
     * getSeededTable and initEnvelope.
     */
    void regenerateNoise() {
        this.noiseTable = RatioTables.getSeededTable(1648161953 * this.noiseSeed, -1395874206);
        initEnvelope((byte) 41);
        // Trimming stops at an octave whose gain is outside -8..8, so a second call on unchanged
        // fields trims nothing further.
        for (int i = -708171957 * this.segmentCount - 1; i >= 1; i--) {
            short amplitude = this.amplitudes[i];
            if (amplitude > 8 || amplitude < -8)
                break;
            this.segmentCount -= 844212835;
        }
    }

    /**
     * Starts with a zeroed 512-byte noise table, seed 0, additive mode on, and the other fields
     * set to fixed defaults in the multiplied form the methods read. BaseRenderer receives 0 and
     * true. amplitudes and harmonics stay null until initEnvelope runs.
     */
    SoundSynth() {
        super(0, true);
        try {
            // 512 bytes covers the largest index the interpolation uses, 255 + 255 = 510.
            this.noiseTable = new byte[512];
            this.noiseSeed = 0;
            this.sweep = -442190772;
            this.period = -395733812;
            this.segmentCount = -918115956;
            this.decayRatio = 127369058;
            this.additive = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("any.<init>(").append(')').toString());
        }
    }

    /**
     * Mirrors mixSegment except for the mode constants it passes to interpolateChecked, all of
     * which are above that method's throwing threshold.
     */
    void mixSegmentAlt(int idx, int[] out) {
        int ghost = 2058886651 * this.period
                * RatioTables.ratioA[idx];
        // With one octave, additive mode halves its samples and offsets them by 2048 rather than
        // averaging them with a running sum.
        if (-708171957 * this.segmentCount == 1) {
            short amplitude = this.amplitudes[0];
            int harmonic = this.harmonics[0] << 12;
            int periodSize = harmonic * (2058886651 * this.period)
                    >> 12;
            int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
            int harmonicAmplitude = harmonic * ghost >> 12;
            int srcIdx = harmonicAmplitude >> 12;
            int srcIdx2 = srcIdx + 1;
            if (srcIdx2 >= periodSize)
                srcIdx2 = 0;
            int interpAmt = harmonicAmplitude & 0xfff;
            int interpolated = SineTable.table[interpAmt];
            int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
            int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
            int processedSample = 2048;
            if (this.additive) {
                for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                    int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 1118857233);
                    out[i] = (sample * amplitude >> 12
                            >> 1) + processedSample;
                }
            } else {
                for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                    int waveformValue = harmonic * (this.sweep * 454665499 * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 1499749859);
                    out[i] = amplitude * sample >> 12;
                }
            }
        } else {
            short amplitude = this.amplitudes[0];
            if (amplitude > 8 || amplitude < -8) {
                int harmonic = this.harmonics[0] << 12;
                int periodSize = 2058886651 * this.period * harmonic >> 12;
                int harmonicPeriod = harmonic * (454665499 * this.sweep) >> 12;
                int harmonicAmplitude = harmonic * ghost >> 12;
                int srcIdx = harmonicAmplitude >> 12;
                int srcIdx2 = srcIdx + 1;
                if (srcIdx2 >= periodSize)
                    srcIdx2 = 0;
                int interpAmt = harmonicAmplitude & 0xfff;
                int interpolated = SineTable.table[interpAmt];
                int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                for (int i = 0; i < 873880257 * RatioTables.tableSize; i++) {
                    int waveformValue = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                    int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                            interpolated, harmonicPeriod, 2009875092);
                    out[i] = amplitude * sample >> 12;
                }
            }
            // Octaves from 1 upward add to whatever octave 0 wrote; if octave 0 was silent, out
            // keeps its previous contents.
            for (int e = 1; e < this.segmentCount * -708171957; e++) {
                short segmentAmplitude = this.amplitudes[e];
                if (segmentAmplitude > 8 || segmentAmplitude < -8) {
                    int harmonic = this.harmonics[e] << 12;
                    int periodSize = 2058886651 * this.period * harmonic >> 12;
                    int harmonicPeriod = 454665499 * this.sweep * harmonic >> 12;
                    int harmonicAmplitude = harmonic * ghost >> 12;
                    int srcIdx = harmonicAmplitude >> 12;
                    int srcIdx2 = srcIdx + 1;
                    if (srcIdx2 >= periodSize)
                        srcIdx2 = 0;
                    int interpAmt = harmonicAmplitude & 0xfff;
                    int interpolated = SineTable.table[interpAmt];
                    int hashOffset = noiseTable[srcIdx & 0xFF] & 0xFF;
                    int periodSize2 = noiseTable[srcIdx2 & 0xFF] & 0xFF;
                    if (this.additive && -708171957 * this.segmentCount - 1 == e) {
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            int waveformValue
                                    = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 1285304383);
                            out[i] = out[i] + (sample * segmentAmplitude >> 12) >> 1;
                            out[i] += 2048;
                        }
                    } else {
                        for (int i = 0; i < RatioTables.tableSize * 873880257; i++) {
                            int waveformValue
                                    = harmonic * (454665499 * this.sweep * RatioTables.ratioB[i]) >> 12;
                            int sample = interpolateChecked(waveformValue, interpAmt, hashOffset, periodSize2,
                                    interpolated, harmonicPeriod, 1858806027);
                            out[i] += segmentAmplitude * sample >> 12;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a one-row noise buffer with length entries. decay becomes a 12-bit fixed-point value,
     * truncated toward zero, so 0.5 becomes 2048 and 0.75 becomes 3072. prepare must run before
     * synthesize so that the noise table and octave arrays exist.
     */
    public static int[] generateSamples(int length, int seed, int sweep, int period, int segments, float decay, boolean unison) {
        int[] output = new int[length];
        SoundSynth synth = new SoundSynth();
        synth.noiseSeed = seed * 2070277985;
        synth.additive = unison;
        synth.sweep = 2036935955 * sweep;
        synth.period = period * 974808371;
        synth.segmentCount = segments * 844212835;
        synth.decayRatio = 1277030795 * (int) (decay * 4096.0F);
        synth.prepare(1132745827);
        // The tables are resized before synthesize reads RatioTables.tableSize, ratioA and ratioB.
        RatioTables.resizeTables(length, 1, 1368718217);
        // Fills row 0 only; 848875065 is the mode value synthesize needs to avoid returning early
        // or throwing.
        synth.synthesize(0, output, 848875065);
        return output;
    }

    /**
     * Builds blockSize rows of blockCount entries each, with one synthesize call per row and the
     * row number as idx. noiseSeed is not set here, so the constructor's 0 is used.
     */
    public static int[][] generateSampleBlocks(int blockCount, int blockSize, int padding, int sweep, int period, int segments, float decay, boolean unison) {
        // Indexed [row][column]: the first dimension is blockSize, matching the loop below.
        int[][] output = new int[blockSize][blockCount];
        SoundSynth synth = new SoundSynth();
        synth.additive = unison;
        synth.sweep = 2036935955 * sweep;
        synth.period = period * 974808371;
        synth.segmentCount = 844212835 * segments;
        synth.decayRatio = 1277030795 * (int) (decay * 4096.0F);
        synth.prepare(1132745827);
        RatioTables.resizeTables(blockCount, blockSize, 802490764);
        // Each row is filled independently, and rows differ only through RatioTables.ratioA[i] in
        // the row coordinate.
        for (int i = 0; i < blockSize; i++) {
            synth.synthesize(i, output[i], 848875065);
        }
        return output;
    }
}
