/*
 * Produces audio by summing queued AudioRingBuffer sources into lineBuffer and sending the mix to
 * a SourceDataLine. The constructor opens the line, and refreshAvailable stores how many bytes the
 * line can take. mixSources then adds at most that many bytes from each source that has enough
 * data, resampling when rates differ and clamping each sum to the 16-bit range. drainLine or
 * flushBuffer sends the mixed bytes, zeroes them and moves writePos, so the next mix adds onto
 * silence. If the line cannot be opened, open stays false, available stays zero and mixing returns
 * before doing any work.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Mixes queued AudioRingBuffer sources into lineBuffer and writes the result to a 16-bit signed
 * little-endian SourceDataLine.
 */
public class AudioMixer {
    /**
     * As AudioFormat's argument order shows, this field supplies the sample size in bits, and
     * bitsPerSample supplies the channel count.
     */
    int channels;
    boolean open;
    byte[] lineBuffer;
    byte[] frameBuffer;
    /**
     * Bytes the line can accept, refreshed from SourceDataLine.available. It caps each mix so that
     * writes do not block.
     */
    int available;
    /**
     * Bytes mixed into lineBuffer that have not yet been sent to the line.
     */
    int pending;
    SourceDataLine sourceLine;
    float sampleRate;
    List sources;
    int bitsPerSample;
    final AudioEngine audioEngine;
    /**
     * Start of the unsent region of lineBuffer. Mixing writes from here and draining sends from
     * here.
     */
    int writePos;

	/**
	 * Appends to the list, so adding a source twice makes it mix twice.
	 */
	void enqueueSource(AudioRingBuffer source, short guard) {
		try {
			sources.add(source);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.y(" + ')');
		}
	}

	/**
	 * Refreshes available only when the line is open. When the line is closed and the guard is at
	 * or below the bound, it throws.
	 */
	void refreshAvailable(int guard) {
		try {
			if (!open) {

				if (guard <= -129644014) {
					throw new IllegalStateException();
				}
			} else {
				if (sourceLine != null) {
					available = sourceLine.available() * 1519788079;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.m(" + ')');
		}
	}

    /**
     * Mixes one batch and sends it. Setting pending to zero first means nothing is written when
     * mixSources returns early.
     */
    void drainLine(int guard) {
        try {
            pending = 0;
            mixSources(-2132781947);

            // Each pass stops at the physical end of lineBuffer. With a 4096-byte buffer, writePos
            // 4000 and 300 pending, the passes send 96 bytes and then 204 from index 0.
            while(pending * -1471820111 > 0) {
                int count = -1471820111 * pending;
                if (count + 1447483985 * writePos >= lineBuffer.length) {
                    count = lineBuffer.length - 1447483985 * writePos;
                }

                sourceLine.write(lineBuffer, 1447483985 * writePos, count);

                // The sent bytes are zeroed because mixSources adds into the existing contents.
                // Leftover samples would otherwise be summed again.
                for(int index = 0; index < count; ++index) {
                    lineBuffer[index + writePos * 1447483985] = 0;
                }

                writePos += count * 1587588785;
                // Wraps writePos to 0 when a pass ends exactly at the buffer end.
                writePos = writePos * 1447483985 % lineBuffer.length * 1587588785;
                pending -= 1724758609 * count;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qb.b(" + ')');
        }
    }

    /**
     * A first pass finds the shortest positive byte count any source can still supply at the
     * line's rate, capped by available. A second pass sums that many bytes from each source with
     * enough data, and the count is recorded in pending.
     */
    void mixSources(int guard) {
        try {
            synchronized (this) {
                int mixLength = Integer.MAX_VALUE;
                // Bytes per frame: the channel count times the bytes per sample.
                double frameSize = 634641305 * this.bitsPerSample * (this.channels * -1735654699 / 8);
                boolean found = false;
                Iterator iterator = this.sources.iterator();

                // Shortest amount every source can still deliver, converted to the line's rate
                while (iterator.hasNext()) {
                    AudioRingBuffer currentSource = (AudioRingBuffer) iterator.next();
                    // Unread bytes are the buffer length minus the source's read position.
                    int remaining = currentSource.buffer.length - currentSource.position * -1559433465;
                    if (this.sampleRate != currentSource.scale) {
                        // Scales to the line's rate and rounds up to whole frames. For 1001 bytes
                        // at 22050 Hz into a 44100 Hz line with 4-byte frames, 2002 bytes become
                        // 2004.
                        remaining = (int) (frameSize * Math.ceil((double) ((int) (remaining * (this.sampleRate / currentSource.scale))) / frameSize));
                    }

                    // Stored so the second pass can skip sources that cannot fill the whole mix
                    // length.
                    currentSource.mark = 1417641759 * remaining;
                    if (remaining > 0 && remaining < mixLength) {
                        found = true;
                        mixLength = remaining;
                    }
                }

                if (mixLength > this.available * -2093275441) {
                    mixLength = this.available * -2093275441;
                }

                // Returns without touching pending when no source has data or the line has no
                // room.
                if (0 == mixLength || 0 == (found ? 1 : 0)) {
                    return;
                }

                iterator = this.sources.iterator();

                int bytesPerFrame = this.channels * -1735654699 / 8;

                while (iterator.hasNext()) {
                    AudioRingBuffer currentSource = (AudioRingBuffer) iterator.next();
                    // Sources shorter than mixLength are left for a later call.
                    if (currentSource.mark * -381993761 >= mixLength) {
                        int outPos = this.writePos * 1447483985;
                        int sourceFrameBytes = -1635428521 * currentSource.limit / 8;
                        double sourceFrame = 0.0D;
                        int channelIndex = 0;
                        double outRate = this.sampleRate;
                        double inRate = currentSource.scale;
                        // The cursor at the start. Resampled offsets are measured from it, while
                        // the equal-rate path moves the cursor for each sample.
                        int startCursor = currentSource.cursor * -161640719;
                        int mixed = 0;

                        while (currentSource.mark * -381993761 > 0 && mixed < mixLength) {
                            short sample = 0;
                            if (currentSource.scale != this.sampleRate) {
                                // Linear interpolation between the two neighbouring source samples
                                byte[] sampleBytes = currentSource.bitmask;
                                // Maps the output frame index to a fractional source frame. At
                                // twice the source rate, output frame 5 reads source frame 2.5.
                                float sourcePos = (float) (sourceFrame / outRate * inRate);
                                float sourcePosFloor = (float) Math.floor(sourcePos);
                                short low = 0;
                                short high = 0;
                                int floorIndex = (int) Math.floor(sourcePos);
                                int ceilIndex = (int) Math.ceil(sourcePos);
                                // Byte offsets of the same channel in the two neighbouring source
                                // frames, wrapped into the source buffer below.
                                int lowOffset = floorIndex * (currentSource.capacity * 1203296269 * sampleBytes.length) + channelIndex * sampleBytes.length;
                                int highOffset = ceilIndex * (sampleBytes.length * (currentSource.capacity * 1203296269)) + sampleBytes.length * channelIndex;
                                lowOffset += startCursor;
                                highOffset += startCursor;
                                lowOffset %= currentSource.buffer.length;
                                highOffset %= currentSource.buffer.length;

                                int k;
                                for (k = 0; k < sampleBytes.length; ++k) {
                                    sampleBytes[k] = currentSource.buffer[k + lowOffset];
                                    low = (short) (low | (sampleBytes[k] & 255) << 8 * k);
                                }

                                for (k = 0; k < sampleBytes.length; ++k) {
                                    sampleBytes[k] = currentSource.buffer[k + highOffset];
                                    high = (short) (high | (sampleBytes[k] & 255) << 8 * k);
                                }

                                float fraction = sourcePos - sourcePosFloor;
                                if (fraction < 0.0F || fraction > 1.0F) {
                                    throw new RuntimeException("");
                                }

                                // Interpolates. With low 100, high 200 and fraction 0.25 the
                                // sample is 125.
                                sample = (short) (int) ((float) low + fraction * (float) (high - low));
                                ++channelIndex;
                                // All channels of one output frame use the same source position,
                                // and sourceFrame advances only after the last channel.
                                channelIndex %= 1203296269 * currentSource.capacity;
                                if (channelIndex == 0) {
                                    ++sourceFrame;
                                }
                            } else {
                                byte[] sampleBytes = currentSource.bitmask;

                                int k;
                                // Reads a little-endian sample, so the byte at index k is shifted
                                // left by 8 times k.
                                for (k = 0; k < sampleBytes.length; ++k) {
                                    sampleBytes[k] = currentSource.buffer[k + currentSource.cursor * -161640719];
                                    sample = (short) (sample | (sampleBytes[k] & 255) << 8 * k);
                                }

                                // Advances past one sample, wrapping at the buffer end, and moves
                                // the read position by the same amount.
                                currentSource.cursor += 782606865 * sourceFrameBytes;
                                currentSource.cursor = -161640719 * currentSource.cursor % currentSource.buffer.length * 782606865;
                                currentSource.position += sourceFrameBytes * 1600868023;
                            }

                            byte[] frame = this.frameBuffer;
                            short existing = 0;

                            // Reads the value already mixed at this output slot so the new source
                            // adds onto it.
                            for (int k = 0; k < frame.length; ++k) {
                                frame[k] = this.lineBuffer[outPos + k];
                                existing = (short) (existing | (frame[k] & 255) << 8 * k);
                            }

                            // Sums in an int and clamps, so 30000 plus 10000 gives 32767 instead
                            // of wrapping to a negative value.
                            int sum = sample + existing;
                            if (sum > Short.MAX_VALUE) {
                                sum = Short.MAX_VALUE;
                            }

                            if (sum < Short.MIN_VALUE) {
                                sum = Short.MIN_VALUE;
                            }

                            sample = (short) sum;

                            // Stored little-endian, low byte first, two bytes per sample.
                            this.lineBuffer[outPos] = (byte) sample;
                            this.lineBuffer[outPos + 1] = (byte) (sample >> 8);
                            // Moves one sample forward and wraps inside lineBuffer.
                            outPos += bytesPerFrame;
                            mixed += sourceFrameBytes;
                            outPos %= this.lineBuffer.length;
                        }

                        // The resampling path never moved the cursor inside the loop, so it moves
                        // here by the input-rate share of mixLength, rounded up to whole frames.
                        if (this.sampleRate != currentSource.scale) {
                            int consumed = (int) (frameSize * Math.ceil(inRate / outRate * (double) mixLength / frameSize));
                            currentSource.cursor += 782606865 * consumed;
                            currentSource.cursor = -161640719 * currentSource.cursor % currentSource.buffer.length * 782606865;
                            currentSource.position += consumed * 1600868023;
                        }
                    }
                }

                // Every mixed source wrote mixLength bytes from writePos, so this many bytes are
                // ready to send.
                this.pending = 1724758609 * mixLength;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qb.d(" + ')');
        }
    }

	/**
	 * Appends. Like every add method here, it never inserts at the front.
	 */
	void addSource(AudioRingBuffer source) {
		sources.add(source);
	}

	/**
	 * List.remove(Object) drops only the first equal entry, so a source added twice stays once.
	 */
	void removeSourceAt(AudioRingBuffer source, int guard) {
		try {
			sources.remove(source);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.z(" + ')');
		}
	}

	void removeSource(AudioRingBuffer source) {
		sources.remove(source);
	}

    /**
     * Same mix-and-send sequence as drainLine, without the RuntimeException wrapping.
     */
    void flushBuffer() {
        pending = 0;
        mixSources(-2093010255);

        while(pending * -1471820111 > 0) {
            int count = -1471820111 * pending;
            if (count + 1447483985 * writePos >= lineBuffer.length) {
                count = lineBuffer.length - 1447483985 * writePos;
            }

            sourceLine.write(lineBuffer, 1447483985 * writePos, count);

            for (int index = 0; index < count; ++index) {
                lineBuffer[index + writePos * 1447483985] = 0;
            }

            writePos += count * 1587588785;
            writePos = writePos * 1447483985 % lineBuffer.length * 1587588785;
            pending -= 1724758609 * count;
        }
    }

	void addSourceBack(AudioRingBuffer source) {
		sources.add(source);
	}

	/**
	 * Despite the name, this appends to the end of the list.
	 */
	void addSourceFront(AudioRingBuffer source) {
		sources.add(source);
	}

	void removeSourceBack(AudioRingBuffer source) {
		sources.remove(source);
	}

	void addSourceLast(AudioRingBuffer source) {
		sources.add(source);
	}

	void removeSourceLast(AudioRingBuffer source) {
		sources.remove(source);
	}

    /**
     * Opens a signed little-endian line at the given rate with bufferSize as both the line's
     * buffer and lineBuffer's length. Any failure to get or open the line returns early and leaves
     * open false.
     */
    AudioMixer(AudioEngine engine, float rate, int bufferSize) {
        try {
            channels = 1035102160;
            bitsPerSample = 1108513106;
            sources = new ArrayList();
            this.audioEngine = engine;
            if (open) {
                return;
            }

            sampleRate = rate;
            // Rejects sample sizes above 16 bits, since mixing stores two bytes per sample.
            if (channels * -1735654699 > 16) {
                throw new RuntimeException("");
            }

            try {
                AudioFormat format = new AudioFormat(sampleRate, channels * -1735654699, bitsPerSample * 634641305, true, false);

                try {
                    sourceLine = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize));
                } catch (IllegalArgumentException e) {
                    return;
                }

                sourceLine.open(format, bufferSize);
                sourceLine.start();
            } catch (LineUnavailableException e) {
                return;
            }

            // Allocated only after the line has started, so lineBuffer is non-null exactly when
            // open is true.
            lineBuffer = new byte[bufferSize];
            frameBuffer = new byte[channels * -1735654699 / 8];
            writePos = 0;
            open = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qb.<init>(" + ')');
        }
    }

	void removeSourceFirst(AudioRingBuffer source) {
		sources.remove(source);
	}

    /**
     * Same refresh as refreshAvailable, without the guard.
     */
    void refreshAvailableNoArg() {
        if (!open) {
            return;
        }

        if (sourceLine != null) {
            available = sourceLine.available() * 1519788079;
        }
    }

	void removeSourceQueued(AudioRingBuffer source) {
		sources.remove(source);
	}

    /**
     * Pushes fogEnd from the current component of whichever queue the secondary flag selects.
     */
    static final void pushLocalItemValue(ScriptState context, int guard) {
        try {
            ComponentState component = (context.secondary ? context.secondaryQueue : context.primaryQueue).current;
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = component.fogEnd * 434994711;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qb.py(" + ')');
        }
    }

    static final void pushDefinitionField(ScriptState context, int guard) {
        try {
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.values[(context.count += 1287635885) * 801282085 - 1] = ConsoleCommands.handler.loadModel(id, 1392257272).toDottedPath(-1223165098);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qb.ael(" + ')');
        }
    }
}
