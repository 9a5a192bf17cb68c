/*
 * Decodes a Vorbis audio stream packet by packet and queues the decoded audio in an
 * AudioBufferPool. Header packets go to VorbisInfo and VorbisComment until the third one; at that
 * point the channel count is checked and the synthesis state, block, resampler and buffer pool are
 * built. Later packets run through synthesis, are written into a buffer, resampled per channel and
 * enqueued. The four packet callbacks share this path and the fields it fills. Audio packets must
 * therefore come after the headers, because dspState, vorbisBlock, resampler and audioState stay
 * null until then. The timing and size accessors read the pool and fall back to the decoder's own
 * clock or to zero.
 */
package unnamed;

import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;
import pridalix.vorbis.DSPState;
import pridalix.vorbis.VorbisBlock;
import pridalix.vorbis.VorbisComment;
import pridalix.vorbis.VorbisInfo;

public class VorbisDecoder extends OggPacketHandler {
    /**
     * Pool that receives every decoded buffer; it stays null until the last header is parsed,
     * which is why the size and time accessors test it first.
     */
    AudioBufferPool audioState;

    /**
     * Stream parameters (channel count, sample rate) filled in by headerIn and read on every audio
     * packet.
     */
    final VorbisInfo vorbisInfo;

    /**
     * Synthesis state built from vorbisInfo once the headers are in; it supplies the PCM and the
     * granule time for each block.
     */
    DSPState dspState;

    /**
     * Working block bound to dspState and refilled by each synthesis call.
     */
    VorbisBlock vorbisBlock;

    /**
     * Converts each channel from the stream's rate, with ConstantsHolder.counter as its second
     * constructor argument.
     */
    Resampler resampler;

    final VorbisComment vorbisComment;

    /**
     * Time in seconds of the latest decoded block, taken from the granule position or, when that
     * is unknown, derived from sampleCount.
     */
    double timeSeconds;

    /**
     * Running count of decoded frames, kept scaled by a fixed multiplier, so it is always written
     * and read through the matching constants.
     */
    int sampleCount;

    /**
     * Creates the header containers up front while the decoding state waits for the headers; any
     * RuntimeException is rethrown through ErrorReporter.wrap with a label.
     */
    VorbisDecoder(OggStreamState stream) {
        super(stream);
        try {
            this.vorbisInfo = new VorbisInfo();
            this.vorbisComment = new VorbisComment();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.<init>(").append(')').toString());
        }
    }

    /**
     * Parses headers while fewer than three are in and decodes audio afterwards. The pending value
     * is only meaningful after the multiply, so it must be changed with the same scaling.
     */
    @Override
    void onPacket(OggPacket packet) {
        // the first three packets of the stream are the Vorbis headers
        if (this.pending * -786423849 < 3) {
            // A negative headerIn result rejects the packet and ends decoding with an
            // IllegalStateException carrying that code.
            int result = this.vorbisInfo.headerIn(this.vorbisComment, packet);
            if (result >= 0) {
                if (2 == this.pending * -786423849) {
                    // Only mono or stereo passes; 0 or 3 or more channels throws with the count as
                    // the message, which also guarantees that pcm[0] exists further down.
                    if (this.vorbisInfo.channels > 2 || this.vorbisInfo.channels < 1) {
                        throw new RuntimeException("" + this.vorbisInfo.channels);
                    }

                    // Order matters: the block is built on the DSP state, and the pool needs the
                    // channel count.
                    this.dspState = new DSPState(this.vorbisInfo);
                    this.vorbisBlock = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.vorbisInfo.rate, ConstantsHolder.counter);
                    this.audioState = new AudioBufferPool(this.vorbisInfo.channels);
                }
            } else {
                throw new IllegalStateException("" + result);
            }
        } else {
            // A nonzero synthesis result skips blockIn, but any PCM already waiting in dspState is
            // still drained below.
            if (this.vorbisBlock.synthesis(packet) == 0) {
                this.dspState.blockIn(this.vorbisBlock);
            }

            float[][] pcm = this.dspState.pcmOut(this.vorbisInfo.channels);
            this.timeSeconds = this.dspState.granuleTime();
            // A granule time of -1 means unknown, so the time falls back to the decoded frame
            // count divided by the stream rate; for example, 88200 frames at 44100 Hz gives 2.0
            // seconds.
            if ((double) -1.0F == this.timeSeconds) {
                this.timeSeconds = (double) ((float) (-2126159275 * this.sampleCount) / (float) this.vorbisInfo.rate);
            }

            // The time is taken before the frames are released and counted, so the fallback marks
            // the start of this block.
            this.dspState.read(pcm[0].length);
            this.sampleCount += 498895613 * pcm[0].length;
            // The buffer is sized by the first channel's frame count and tagged with the block
            // time.
            Registry buffer = this.audioState.obtainBuffer(pcm[0].length, this.timeSeconds);
            RenderTarget.scaleToShortArrays(pcm, buffer.grid, (byte) 80);

            // Each resampler result is stored back into its grid slot before the buffer is
            // enqueued.
            for (int channel = 0; channel < this.vorbisInfo.channels; ++channel) {
                buffer.grid[channel] = this.resampler.resampleChecked(buffer.grid[channel], (byte) 115);
            }

            this.audioState.enqueue(buffer, 1964019370);
        }

    }

    /**
     * Same decode path as onPacket; only the constant arguments passed to the helpers differ.
     */
    @Override
    void onHeader(OggPacket packet) {
        if (this.pending * -786423849 < 3) {
            int result = this.vorbisInfo.headerIn(this.vorbisComment, packet);
            if (result >= 0) {
                if (2 == this.pending * -786423849) {
                    if (this.vorbisInfo.channels > 2 || this.vorbisInfo.channels < 1) {
                        throw new RuntimeException("" + this.vorbisInfo.channels);
                    }

                    this.dspState = new DSPState(this.vorbisInfo);
                    this.vorbisBlock = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.vorbisInfo.rate, ConstantsHolder.counter);
                    this.audioState = new AudioBufferPool(this.vorbisInfo.channels);
                }
            } else {
                throw new IllegalStateException("" + result);
            }
        } else {
            if (this.vorbisBlock.synthesis(packet) == 0) {
                this.dspState.blockIn(this.vorbisBlock);
            }

            float[][] pcm = this.dspState.pcmOut(this.vorbisInfo.channels);
            this.timeSeconds = this.dspState.granuleTime();
            if ((double) -1.0F == this.timeSeconds) {
                this.timeSeconds = (double) ((float) (-2126159275 * this.sampleCount) / (float) this.vorbisInfo.rate);
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 498895613 * pcm[0].length;
            Registry buffer = this.audioState.obtainBuffer(pcm[0].length, this.timeSeconds);
            RenderTarget.scaleToShortArrays(pcm, buffer.grid, (byte) 37);

            for (int channel = 0; channel < this.vorbisInfo.channels; ++channel) {
                buffer.grid[channel] = this.resampler.resampleChecked(buffer.grid[channel], (byte) 9);
            }

            this.audioState.enqueue(buffer, 2092320449);
        }

    }

    /**
     * Follows onPacket, but a check of 1 stops early. Header packets are then ignored. During
     * audio, the method returns either after a successful synthesis, skipping blockIn, or at the
     * first channel of the resample loop, so no buffer is enqueued.
     */
    @Override
    void onSeek(OggPacket packet, byte check) {
        try {
            if (this.pending * -786423849 < 3) {
                if (check == 1) {
                    return;
                }
                int result = this.vorbisInfo.headerIn(this.vorbisComment, packet);
                if (result >= 0) {
                    if (2 == this.pending * -786423849) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        if (this.vorbisInfo.channels > 2 || this.vorbisInfo.channels < 1) {
                            throw new RuntimeException("" + this.vorbisInfo.channels);
                        }

                        this.dspState = new DSPState(this.vorbisInfo);
                        this.vorbisBlock = new VorbisBlock(this.dspState);
                        this.resampler = new Resampler(this.vorbisInfo.rate, ConstantsHolder.counter);
                        this.audioState = new AudioBufferPool(this.vorbisInfo.channels);
                    }
                } else {
                    throw new IllegalStateException("" + result);
                }
            } else {
                if (this.vorbisBlock.synthesis(packet) == 0) {
                    if (check == 1) {
                        return;
                    }
                    this.dspState.blockIn(this.vorbisBlock);
                }

                float[][] pcm = this.dspState.pcmOut(this.vorbisInfo.channels);
                this.timeSeconds = this.dspState.granuleTime();
                if ((double) -1.0F == this.timeSeconds) {
                    this.timeSeconds = (double) ((float) (-2126159275 * this.sampleCount) / (float) this.vorbisInfo.rate);
                }

                this.dspState.read(pcm[0].length);
                this.sampleCount += 498895613 * pcm[0].length;
                Registry buffer = this.audioState.obtainBuffer(pcm[0].length, this.timeSeconds);
                RenderTarget.scaleToShortArrays(pcm, buffer.grid, (byte) 98);

                for (int channel = 0; channel < this.vorbisInfo.channels; ++channel) {
                    if (check == 1) {
                        return;
                    }
                    buffer.grid[channel] = this.resampler.resampleChecked(buffer.grid[channel], (byte) 44);
                }

                this.audioState.enqueue(buffer, 2074068182);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.b(").append(')').toString());
        }

    }

    /**
     * Same decode path as onPacket with different constant arguments to the helpers.
     */
    @Override
    void onEndOfStream(OggPacket packet) {
        if (this.pending * -786423849 < 3) {
            int result = this.vorbisInfo.headerIn(this.vorbisComment, packet);
            if (result >= 0) {
                if (2 == this.pending * -786423849) {
                    if (this.vorbisInfo.channels > 2 || this.vorbisInfo.channels < 1) {
                        throw new RuntimeException("" + this.vorbisInfo.channels);
                    }

                    this.dspState = new DSPState(this.vorbisInfo);
                    this.vorbisBlock = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.vorbisInfo.rate, ConstantsHolder.counter);
                    this.audioState = new AudioBufferPool(this.vorbisInfo.channels);
                }
            } else {
                throw new IllegalStateException("" + result);
            }
        } else {
            if (this.vorbisBlock.synthesis(packet) == 0) {
                this.dspState.blockIn(this.vorbisBlock);
            }

            float[][] pcm = this.dspState.pcmOut(this.vorbisInfo.channels);
            this.timeSeconds = this.dspState.granuleTime();
            if ((double) -1.0F == this.timeSeconds) {
                this.timeSeconds = (double) ((float) (-2126159275 * this.sampleCount) / (float) this.vorbisInfo.rate);
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 498895613 * pcm[0].length;
            Registry buffer = this.audioState.obtainBuffer(pcm[0].length, this.timeSeconds);
            RenderTarget.scaleToShortArrays(pcm, buffer.grid, (byte) 20);

            for (int channel = 0; channel < this.vorbisInfo.channels; ++channel) {
                buffer.grid[channel] = this.resampler.resampleChecked(buffer.grid[channel], (byte) 34);
            }

            this.audioState.enqueue(buffer, 1357178877);
        }

    }

    /**
     * Releases the block, the DSP state, the comment and the info, then resets the pool. If a
     * block exists and check differs from the expected constant, it returns before releasing
     * anything.
     */
    @Override
    void release(int check) {
        try {
            if (null != this.vorbisBlock) {
                if (check != 1369426876) {
                    return;
                }
                this.vorbisBlock.method7437();
            }

            if (null != this.dspState) {
                this.dspState.method7437();
            }

            this.vorbisComment.method7437();
            this.vorbisInfo.method7437();
            if (this.audioState != null) {
                this.audioState.reset(1241163129);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.d(").append(')').toString());
        }

    }

    /**
     * Same teardown as release without the guard; the comment and the info are final and set in
     * the constructor, so they are released unconditionally.
     */
    @Override
    void reset() {
        if (null != this.vorbisBlock) {
            this.vorbisBlock.method7437();
        }

        if (null != this.dspState) {
            this.dspState.method7437();
        }

        this.vorbisComment.method7437();
        this.vorbisInfo.method7437();
        if (this.audioState != null) {
            this.audioState.reset(1868588937);
        }

    }

    /**
     * Uses the pool's latency when a pool exists and reports a non-negative value, and timeSeconds
     * otherwise. It then subtracts 256 divided by ConstantsHolder.counter; a counter of 25600, for
     * example, takes off 0.01 s.
     */
    double getTimestamp() {
        double time = this.timeSeconds;
        if (this.audioState != null) {
            time = this.audioState.getLatency((byte)-29);
            if (time < 0.0) {
                time = this.timeSeconds;
            }
        }

        return time - 256.0F / (float) ConstantsHolder.counter;
    }

    /**
     * Size of the pool, or 0 before the headers have created it; the next three methods return the
     * same value.
     */
    int getPendingSamples() {
        return this.audioState == null ? 0 : this.audioState.size(-1693586213);
    }

    int getBufferedSamples() {
        return this.audioState == null ? 0 : this.audioState.size(-1693586213);
    }

    int getReadySamples() {
        return this.audioState == null ? 0 : this.audioState.size(-1693586213);
    }

    int getBlockCount() {
        return this.audioState == null ? 0 : this.audioState.size(-1693586213);
    }

    /**
     * Same value as getPendingSamples with errors wrapped; check is not read.
     */
    int getQueuedSamples(int check) {
        try {
            return this.audioState == null ? 0 : this.audioState.size(-1693586213);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.h(").append(')').toString());
        }
    }

    /**
     * Returns the pool, which is null until the third header; the next four accessors return the
     * same reference.
     */
    public AudioBufferPool getState() {
        return this.audioState;
    }

    public AudioBufferPool getOutput() {
        return this.audioState;
    }

    public AudioBufferPool getMixer() {
        return this.audioState;
    }

    public AudioBufferPool getAudio() {
        return this.audioState;
    }

    public AudioBufferPool getChannelState(byte check) {
        try {
            return this.audioState;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.o(").append(')').toString());
        }
    }

    /**
     * Works like getTimestamp, except that once the pool exists a check of 3 or less throws
     * IllegalStateException, which is rethrown wrapped.
     */
    double getAdjustedTime(byte check) {
        try {
            double time = this.timeSeconds;
            if (this.audioState != null) {
                if (check <= 3) {
                    throw new IllegalStateException();
                }
                time = this.audioState.getLatency((byte)-31);
                if (time < 0.0) {
                    if (check <= 3) {
                        throw new IllegalStateException();
                    }
                    time = this.timeSeconds;
                }
            }

            return time - 256.0F / (float) ConstantsHolder.counter;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("amm.r(").append(')').toString());
        }
    }
}
