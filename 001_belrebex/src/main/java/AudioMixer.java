/*
 * Mixes a list of SoundStream sources into a circular byte buffer and writes it to a Java Sound
 * SourceDataLine opened as signed little-endian PCM. The caller first records how many bytes the
 * line can take (refreshAvailable or updateAvailable), then calls flushToLine or drainToLine. That
 * call runs mixSources and writes the mixed bytes out. mixSources adds each source's samples onto
 * what the buffer already holds and clamps the sum to 16 bits. Where a source's rate differs from
 * the mix rate, it resamples by linear interpolation. Written bytes are zeroed so the next mix
 * starts from silence.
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

public class AudioMixer {
	int bitDepth;
	boolean started;
	byte[] outputBuffer;
	byte[] scratch;
	/**
	 * Stays zero until refreshed, and mixSources caps its output at this value, so nothing is
	 * mixed before the first refresh.
	 */
	int availableBytes;
	int pendingBytes;
	SourceDataLine line;
	float mixRate;
	List sources;
	int channels;
	int writePos;
	JavaSoundPlayer device;

	void queueSource(SoundStream source, short unused) {
		sources.add(source);
	}

	void refreshAvailable(int unused) {
		if (started && line != null) {
			// Records how many bytes the line can accept without blocking; does nothing if the
			// line failed to open.
			availableBytes = line.available() * 1519788079;
		}
	}

	void flushToLine(int unused) {
		pendingBytes = 0;
		mixSources(-2132781947);

		// Writes the pending bytes in pieces that stop at the end of the buffer. For a buffer of
		// 8192, position 8000 and 500 pending: 192 bytes, then 308 from index 0.
		while (pendingBytes * -1471820111 > 0) {
			int chunk = -1471820111 * pendingBytes;
			if (chunk + 1447483985 * writePos >= outputBuffer.length) {
				chunk = outputBuffer.length - 1447483985 * writePos;
			}

			line.write(outputBuffer, 1447483985 * writePos, chunk);

			for (int i = 0; i < chunk; i++) {
				// Clearing after the write matters because mixSources adds into existing content
				// instead of overwriting it.
				outputBuffer[i + writePos * 1447483985] = 0;
			}

			writePos += chunk * 1587588785;
			writePos = writePos * 1447483985 % outputBuffer.length * 1587588785;
			pendingBytes -= 1724758609 * chunk;
		}
	}

	void mixSources(int unused) {
		synchronized(this) {
			int minBytes = 2147483647;
			double frameSize = 634641305 * channels * (bitDepth * -1735654699 / 8);
			boolean hasData = false;
			Iterator it = sources.iterator();

			while (it.hasNext()) {
				SoundStream source = (SoundStream) it.next();
				// Unread bytes of the source. When rates differ, this is scaled to output bytes
				// and rounded up to whole frames; 1000 bytes at 11025 into 22050 with 4-byte
				// frames gives 2000.
				int remaining = source.data.length - source.freeBytes * -1559433465;
				if (mixRate != source.rate) {
					remaining = (int) (remaining * (mixRate / source.rate));
					remaining = (int) (frameSize * Math.ceil(remaining / frameSize));
				}

				source.readPos = 1417641759 * remaining;
				// Finds the smallest positive amount any source can supply, so all mixed sources
				// advance by the same length.
				if (remaining > 0 && remaining < minBytes) {
					hasData = true;
					minBytes = remaining;
				}
			}

			if (minBytes > availableBytes * -2093275441) {
				minBytes = -2093275441 * availableBytes;
			}

			if (minBytes != 0 && hasData) {
				int stride = -1735654699 * bitDepth / 8;
				Iterator mixIt = sources.iterator();

				while (mixIt.hasNext()) {
					SoundStream source = (SoundStream) mixIt.next();
					// A source with less than the agreed amount is left out of this pass and keeps
					// its data.
					if (source.readPos * -381993761 >= minBytes) {
						int outPos = writePos * 1447483985;
						int sampleBytes = -1635428521 * source.capacityBits / 8;
						double frameIndex = 0.0D;
						int channelIndex = 0;
						double outRate = mixRate;
						double inRate = source.rate;
						int startCursor = source.bitCursor * -161640719;

						for (int written = 0; source.readPos * -381993761 > 0 && written < minBytes; written += sampleBytes) {
							short existingSample = 0;
							short sample = 0;
							byte[] current = scratch;

							for (int b = 0; b < current.length; b++) {
								// Reads the little-endian sample already in the output buffer at
								// this position.
								current[b] = outputBuffer[outPos + b];
								existingSample = (short) (existingSample | (current[b] & 255) << 8 * b);
							}

							if (source.rate != mixRate) {
								// resample by linear interpolation between neighbouring frames
								byte[] frameBytes = source.frame;
								// Maps the output frame to a source position; frame 3 from 22050
								// into 44100 gives 1.5, so it blends source frames 1 and 2.
								float position = (float) (frameIndex / outRate * inRate);
								float positionFloor = (float) Math.floor(position);
								short low = 0;
								short high = 0;
								int lowIndex = (int) Math.floor(position);
								int highIndex = (int) Math.ceil(position);
								// Byte offset of the frame and channel, counted from the source's
								// cursor at the start of the pass and wrapped to the data length.
								lowIndex = lowIndex * (source.sampleRate * 1203296269 * frameBytes.length)
										+ channelIndex * frameBytes.length;
								highIndex = highIndex * (frameBytes.length * (source.sampleRate * 1203296269))
										+ frameBytes.length * channelIndex;
								lowIndex += startCursor;
								highIndex += startCursor;
								lowIndex %= source.data.length;
								highIndex %= source.data.length;

								int k;
								for (k = 0; k < frameBytes.length; k++) {
									frameBytes[k] = source.data[k + lowIndex];
									low = (short) (low | (frameBytes[k] & 255) << k * 8);
								}

								for (k = 0; k < frameBytes.length; k++) {
									frameBytes[k] = source.data[k + highIndex];
									high = (short) (high | (frameBytes[k] & 255) << 8 * k);
								}

								k = (int) (high - low);
								float fraction = (float) (position - positionFloor);
								if (fraction < 0.0F || fraction > 1.0F) {
									throw new RuntimeException("");
								}

								float delta = (float) k;
								// With a fraction of 0.5, low 100 and high 300, the sample is 200.
								sample = (short) (int) (low + fraction * delta);
								channelIndex++;
								// Steps through the channels modulo the source's sampleRate field,
								// moving to the next frame after the last one.
								channelIndex %= 1203296269 * source.sampleRate;
								if (channelIndex == 0) {
									frameIndex += 1.0D;
								}
							} else {
								byte[] frameBytes = source.frame;

								for (int b = 0; b < frameBytes.length; b++) {
									frameBytes[b] = source.data[b + source.bitCursor * -161640719];
									sample = (short) (sample | (frameBytes[b] & 255) << 8 * b);
								}

								// Without resampling, the cursor and consumed-byte count advance
								// sample by sample, wrapping at the data length.
								source.bitCursor += 782606865 * sampleBytes;
								source.bitCursor = -161640719 * source.bitCursor % source.data.length * 782606865;
								source.freeBytes += sampleBytes * 1600868023;
							}

							int mixed = sample + existingSample;
							// Clamps the sum, so 30000 + 10000 is stored as 32767.
							if (mixed > 32767) {
								mixed = 32767;
							}

							if (mixed < -32768) {
								mixed = -32768;
							}

							sample = (short) mixed;

							outputBuffer[outPos] = (byte) sample;
							outputBuffer[outPos + 1] = (byte) (sample >> 8);
							outPos += stride;
							outPos %= outputBuffer.length;
						}

						if (mixRate != source.rate) {
							// Resampled sources advance once per pass: 400 output bytes from 22050
							// into 44100 consume 200 source bytes, rounded up to whole frames.
							double consumed = inRate / outRate * minBytes;
							int advance = (int) (frameSize * Math.ceil(consumed / frameSize));
							source.bitCursor += 782606865 * advance;
							source.bitCursor = -161640719 * source.bitCursor % source.data.length * 782606865;
							source.freeBytes += advance * 1600868023;
						}
					}
				}

				// Tells the flush loop how many bytes were mixed.
				pendingBytes = 1724758609 * minBytes;
			}
		}
	}

	void addSource(SoundStream source) {
		sources.add(source);
	}

	void discardSource(SoundStream source, int unused) {
		sources.remove(source);
	}

	void removeSource(SoundStream source) {
		sources.remove(source);
	}

	void drainToLine() {
		pendingBytes = 0;
		mixSources(-2093010255);

		while (pendingBytes * -1471820111 > 0) {
			int chunk = -1471820111 * pendingBytes;
			if (chunk + 1447483985 * writePos >= outputBuffer.length) {
				chunk = outputBuffer.length - 1447483985 * writePos;
			}

			line.write(outputBuffer, 1447483985 * writePos, chunk);

			for (int i = 0; i < chunk; i++) {
				outputBuffer[i + writePos * 1447483985] = 0;
			}

			writePos += chunk * 1587588785;
			writePos = writePos * 1447483985 % outputBuffer.length * 1587588785;
			pendingBytes -= 1724758609 * chunk;
		}
	}

	void appendSource(SoundStream source) {
		sources.add(source);
	}

	void attachSource(SoundStream source) {
		sources.add(source);
	}

	void detachSource(SoundStream source) {
		sources.remove(source);
	}

	void enqueueSource(SoundStream source) {
		sources.add(source);
	}

	void dropSource(SoundStream source) {
		sources.remove(source);
	}

	AudioMixer(JavaSoundPlayer owner, float rate, int bufferSize) {
		this.device = owner;
		bitDepth = 1035102160;
		channels = 1108513106;
		sources = new ArrayList();
		if (!started) {
			mixRate = rate;
			// Depths over 16 bits are rejected because samples are mixed as shorts.
			if (bitDepth * -1735654699 > 16) {
				throw new RuntimeException("");
			}

			try {
				AudioFormat format = new AudioFormat(mixRate, bitDepth * -1735654699, 634641305 * channels, true, false);

				try {
					// If the line cannot be opened, the constructor returns early: started stays
					// false, no buffer is allocated, and the available-count refreshes do nothing.
					DataLine.Info info = new DataLine.Info(SourceDataLine.class, format, bufferSize);
					line = (SourceDataLine) AudioSystem.getLine(info);
				} catch (IllegalArgumentException e) {
					return;
				}

				line.open(format, bufferSize);
				line.start();
			} catch (LineUnavailableException e) {
				return;
			}

			outputBuffer = new byte[bufferSize];
			// Holds the bytes of one sample while the existing output is read back.
			scratch = new byte[bitDepth * -1735654699 / 8];
			writePos = 0;
			started = true;
		}
	}

	void eraseSource(SoundStream source) {
		this.sources.remove(source);
	}

	void updateAvailable() {
		if (this.started && this.line != null) {
			this.availableBytes = this.line.available() * 1519788079;
		}
	}

	void releaseSource(SoundStream source) {
		this.sources.remove(source);
	}

	static final void pushConfigValue(ScriptState state, int unused) {
		// Takes the component from the alternate movement when isAltState is set, and pushes its
		// id.
		InterfaceComponent_Movement movement = state.isAltState ? state.altMovement : state.movement;
		InterfaceComponent component = movement.component;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.componentId * 434994711;
	}

	static final void popLookupResult(ScriptState state, int unused) {
		// Pops a key, then pushes the value that the cache entry holds for it onto the object
		// stack.
		int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.objectStack[(state.objectStackSize += 1287635885) * 801282085 - 1] = ClientCacheHolder.cache
				.get(key, 1392257272).getValue(-1223165098);
	}
}
