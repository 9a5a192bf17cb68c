package unnamed;
/**
 * Integer and long fields are stored multiplied by constant factors and are
 * decoded with the matching factor at each use.
 */
public class SoundStream {
	/**
	 * Byte length of each chunk, read from the header in prepareSource; parallel to chunkOffsets
	 * and chunkSourceOffsets, and all three arrays are sized from the decoded chunkCount.
	 */
	int[] chunkSizes;
	int soundId;
	/**
	 * Current overall gain. updateState moves it toward targetVolume and clamps it to [0, 1] while
	 * a fade runs; applyVolumeToBuffer multiplies it with baseVolume and the channel gain for
	 * every sample.
	 */
	float volume;
	/**
	 * Set by updateVolumeFromBuffer from the NpcMask effective value, or 1.0 when no mask exists
	 * for the sound id; reset sets it to 0.
	 */
	float baseVolume;
	/**
	 * Per-channel gains, created by prepareSource with two entries of 1.0 whatever channelCount
	 * the header gives; the volume scaling steps through it one sample at a time.
	 */
	float[] channelVolumes;
	boolean looping;
	/**
	 * Value a fade ends on; volume equals it whenever no fade is pending, and notifyListener only
	 * fires when the two match.
	 */
	float targetVolume;
	float pitch;
	/**
	 * When non-null it takes the place of audioData: chunk 0 holds the header, and later chunks
	 * are fetched with readRange at the chunkSourceOffsets entries.
	 */
	DataReader chunkSource;
	/**
	 * Encoded index of the next chunk to read from chunkSource; wraps to 0 after the last chunk.
	 */
	int chunkIndex;
	/**
	 * Encoded fade end time in Clock.monotonicTimeChecked units; 0 together with fadeStartTime
	 * when no fade was requested.
	 */
	long fadeEndTime;
	/**
	 * Encoded byte position in audioData where the latest chunk copy began.
	 */
	int readOffset;
	/**
	 * Encoded size passed to the mixer buffer on creation and, after convertBytes, to the driver
	 * for each read; releaseIfDone also compares the mixer's offset against it.
	 */
	int prefetchSize;
	long fadeStartTime;
	boolean streamEnded;
	/**
	 * False until the ring first holds enough buffers; no feedMixer variant writes anything while
	 * it is false.
	 */
	boolean ready;
	/**
	 * Loop points in frames, read from the header and compared against bytesConsumed to place the
	 * mark and position of a slot.
	 */
	int loopStart;
	int loopEnd;
	/**
	 * Encoded running total of frames read from the driver; unlike bytesConsumed, a loop wrap does
	 * not reset it.
	 */
	int elapsedCounter;
	int channelCount;
	int chunkCount;
	int[] chunkOffsets;
	int sampleRate;
	int[] chunkSourceOffsets;
	int headerSize;
	boolean fading;
	/**
	 * Lifecycle value; the methods compare states by their order field rather than by identity,
	 * apart from checks for ACTIVE, RELEASED and FINISHED.
	 */
	PacketDecoder state;
	StreamDriver driver;
	NativeObjectFactory objectFactory;
	boolean needsRefill;
	/**
	 * Receives the owner and channelVolumes when attached and again after a fade completes while
	 * playing.
	 */
	VertexProcessor volumeListener;
	/**
	 * Encoded index of the next cached entry in the owner's source; a loop wrap sets it back to 0
	 * so the cached entries replay from the start.
	 */
	int streamPosition;
	/**
	 * Ring of queued buffers; queueIndex is the slot being filled and bufferIndex the slot being
	 * fed to the mixer. It is null before prepareSource and after reset, and every method that
	 * uses it checks for that first.
	 */
	ServiceLocator[] registries;
	/**
	 * Encoded byte offset inside the slot at bufferIndex up to which data has already gone to the
	 * mixer.
	 */
	int bufferOffset = 0;
	int bufferIndex;
	/**
	 * Encoded running total of the values convertBytes returns for each accepted buffer since
	 * playback started or since the last loop wrap.
	 */
	int bytesConsumed = 0;
	/**
	 * Encoded index of the chunk in audioData being copied; chunkBytesRead holds how far into it
	 * the copy has got.
	 */
	int chunkProgress;
	byte[] audioData;
	Object owner;
	int chunkBytesRead;
	/**
	 * Gain last computed by updateVolumeFromBuffer; -1 means inaudible or not yet computed, and
	 * the ring cannot become ready while it is negative.
	 */
	float appliedVolume;
	/**
	 * Set whenever appliedVolume changes; only reset and resetLocked clear it.
	 */
	boolean volumeDirty;
	int queueIndex;
	/**
	 * Encoded count of loop wraps so far, compared with loopCount; a negative loopCount lets wraps
	 * continue without limit.
	 */
	int segmentCount;
	/**
	 * Encoded ring size from the constructor; also the number of filled slots needed before ready
	 * is set.
	 */
	int bufferCount;
	float previousVolume;
	/**
	 * Mixer object from createSizedBuffer. Resets keep it; only releaseIfDone frees it, so a later
	 * prepareSource reuses it.
	 */
	Object handle;
	/**
	 * streaming is true when the owner's source reports hasKey, and nonStreaming is its negation;
	 * both are left as they are when the owner is not a PlaybackState.
	 */
	boolean streaming;
	boolean nonStreaming;
	/**
	 * Encoded number of loop repetitions; a negative value means the loop repeats without limit.
	 */
	int loopCount;
	/**
	 * Encoded count of calls for which the feed methods write nothing; the decrementDelay family
	 * counts it down to zero.
	 */
	int pauseTicks;
	static int sharedTickCounter;

	/**
	 * Calls the listener only while fading is set, the state lies between PLAYING (inclusive) and
	 * FINISHED (exclusive), a listener is attached, and volume has reached targetVolume.
	 */
	void notifyListener(byte dummy) {
		if (fading && getState(-1912302418).order * -1339393941 >= -1339393941 * PacketDecoder.PLAYING.order && getState(-2073497502).order * -1339393941 < -1339393941 * PacketDecoder.FINISHED.order && null != volumeListener && targetVolume == volume) {
			volumeListener.process(owner, channelVolumes, null, (short) -12473);
		}
	}

	/**
	 * The argument is ignored; returns the stored state.
	 */
	public PacketDecoder getState(int dummy) {
		return this.state;
	}

	/**
	 * Fills at most one ring slot per call, either from the owner's cached stream at
	 * streamPosition or from the driver, and updates the loop counters. It then counts filled
	 * slots to set ready, and detects the end of playback to move to FINISHED.
	 */
	void updateStreamBuffers() {
		// Before prepareSource or after reset the ring is null and the call does nothing.
		if (this.registries != null) {
			boolean allEmpty = true;
			ShaderProgram2 status = this.driver.getStatus();
			if (this.driver.isReady()) {
				// Replay path: while streaming, and the owner's source holds an entry at
				// streamPosition, that entry is used instead of reading the driver.
				if (this.streaming && this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
					// An occupied slot means the ring is full up to queueIndex; nothing is read
					// until a feed method empties the slot.
					if (this.registries[1311693771 * this.queueIndex] == null) {
						PacketBuffer chunk = this.readStreamBytes(this.streamPosition * 242821431, (byte) -89);
						if (chunk != null) {
							this.registries[this.queueIndex * 1311693771] = new ServiceLocator(this, chunk, false);
							int frameSize = this.driver.getFrameSize();
							// Frames come from the buffer's byte count divided by the driver frame
							// size, then through convertBytes; for example, 4096 bytes with frame
							// size 4 gives convertBytes(1024).
							int frames = this.driver.convertBytes(this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 / frameSize);
							this.bytesConsumed += -1776217693 * frames;
							// After the first wrap, buffers that end before loopStart are dropped,
							// and the buffer that crosses it gets a mark. For example, with frames
							// 100, bytesConsumed going from 950 to 1050 and loopStart 1000, the
							// mark is convertSamples(50 * frameSize).
							if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
								if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771] = null;
								} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
								}
							}

							this.streamPosition += 1322310791;
							// On reaching loopEnd with loops left, position limits the slot to the
							// frames before loopEnd. For example, frames 100 with bytesConsumed
							// 1030 and loopEnd 1000 gives an overshoot of 30, so 70 frames are
							// kept; the counters then restart for the next pass.
							if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
								int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
								int remaining = frames - overshoot;
								this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
								this.streamPosition = 0;
								this.bytesConsumed = 0;
								this.segmentCount += 1713338967;
							}

							// queueIndex advances only if the slot was kept, so a dropped slot is
							// refilled on the next call.
							if (this.registries[this.queueIndex * 1311693771] != null) {
								this.queueIndex += 1065087459;
								// The decoded index is wrapped modulo the ring length and stored
								// encoded again.
								this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
							}
						}
					}
				} else if (!this.isStreamFinished(2047959050) || !this.streaming) {
					int available = this.driver.getAvailable();
					int prefetchBytes = this.driver.convertBytes(this.prefetchSize * -1101067633);
					// Once streamEnded is set, or while the slot is occupied, no driver read
					// happens.
					if (!this.streamEnded && null == this.registries[this.queueIndex * 1311693771]) {
						if (status != ShaderProgram2.IDLE && available > 0) {
							// Requests the prefetch size, converted by convertBytes, from the
							// driver; a null result leaves the slot empty and counts zero bytes.
							PacketBuffer chunk = this.readStreamBufferAt(prefetchBytes, 1904809970);
							this.registries[this.queueIndex * 1311693771] = chunk != null ? new ServiceLocator(this, chunk, false) : null;
							int chunkBytes = this.registries[1311693771 * this.queueIndex] != null ? this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 : 0;
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(chunkBytes / frameSize);
							this.elapsedCounter += 1277173093 * frames;
							// A buffer is accepted only while elapsedCounter exceeds
							// bytesConsumed; otherwise the else branch below clears the slot and
							// the data is discarded.
							if (this.elapsedCounter * -1671705491 > this.bytesConsumed * -410342901) {
								this.bytesConsumed += -1776217693 * frames;
								available -= frames;
								if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
									if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771] = null;
									} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
									}
								}

								if (this.registries[this.queueIndex * 1311693771] != null) {
									// When streaming but no cached entry exists yet at
									// streamPosition, a copy of this buffer is stored in the
									// owner's source so a later loop pass can replay it through
									// the branch above.
									if (this.streaming && !this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
										this.forwardStreamData(this.registries[this.queueIndex * 1311693771].buffer, -1347047152);
									}

									// Same loop-end handling as the replay path, except that this
									// test allows segmentCount to equal loopCount.
									if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 <= this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
										int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
										int remaining = frames - overshoot;
										this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
										this.streamPosition = 0;
										this.segmentCount += 1713338967;
										this.bytesConsumed = 0;
									} else {
										// streamPosition advances only when no wrap took place,
										// because a wrap resets it to 0.
										this.streamPosition += 1322310791;
									}

									this.queueIndex += 1065087459;
									this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
								}
							} else {
								this.registries[this.queueIndex * 1311693771] = null;
							}
						} else if (ShaderProgram2.IDLE == status && this.looping && !this.nonStreaming) {
							if (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0) {
								this.driver.requestRefill(true);
							}
						}
					}
				}
			}

			// Counts the filled slots; allEmpty stays true only when every slot is null.
			int queued = 0;
			int slot = 0;

			for (; slot < this.registries.length; ++slot) {
				if (null != this.registries[slot]) {
					++queued;
					allEmpty = false;
				}
			}

			// Readiness needs a non-negative appliedVolume, plus either bufferCount filled slots
			// or a driver that is IDLE or STOPPED and so will deliver no more. Because reset
			// stores -1, nothing becomes ready until updateVolumeFromBuffer finds the sound
			// audible.
			if (!this.ready && this.getAppliedVolume(1406097495) >= 0.0F && (queued >= this.bufferCount * -642672979 || ShaderProgram2.IDLE == status || ShaderProgram2.STOPPED == status)) {
				this.ready = true;
				this.setState(PacketDecoder.BUFFERED, 1234985631);
			}

			// Finishes when the driver is ready, the ring is empty, and the source is done or the
			// driver is IDLE. A looping sound also needs streaming with a non-negative loopCount
			// used up, so a looping non-streaming sound never finishes here.
			if (this.driver.isReady() && allEmpty && (this.isStreamFinished(1964661882) || this.streamEnded || status == ShaderProgram2.IDLE) && (!this.looping || !this.nonStreaming && this.segmentCount * 700060007 >= this.loopCount * 766209337 && this.loopCount * 766209337 >= 0)) {
				this.setState(PacketDecoder.FINISHED, 394911376);
				this.fading = false;
				if (this.streaming) {
					// Only streamed sounds reset their source flags on finishing.
					this.finishStream((byte) -59);
				}

			}
		}
	}

	/**
	 * Allowed only before PREPARED; at PREPARED or any later state it throws a RuntimeException
	 * with an empty message.
	 */
	public void requestStop() {
		if (this.getState(-193206649).order * -1339393941 >= -1339393941 * PacketDecoder.PREPARED.order) {
			throw new RuntimeException("");
		} else {
			this.setState(PacketDecoder.PREPARED, 1263983074);
		}
	}

	boolean isFinished(byte dummy) {
		return PacketDecoder.FINISHED == this.state;
	}

	/**
	 * Requires PREPARED or a later state, otherwise throws. Dropping the owner and moving to
	 * RELEASED makes the next updateState call go to releaseIfDone.
	 */
	public void release() {
		if (this.getState(-1571129673).order * -1339393941 < PacketDecoder.PREPARED.order * -1339393941) {
			throw new RuntimeException("");
		} else {
			this.owner = null;
			this.setState(PacketDecoder.RELEASED, 1819890373);
		}
	}

	/**
	 * Same rule and effect as release; the argument is ignored.
	 */
	public void releaseSource(int dummy) {
		if (this.getState(-1035447663).order * -1339393941 < PacketDecoder.PREPARED.order * -1339393941) {
			throw new RuntimeException("");
		} else {
			this.owner = null;
			this.setState(PacketDecoder.RELEASED, 1691488316);
		}
	}

	/**
	 * A duration of zero or less sets volume at once and clears both fade times. Otherwise the
	 * current volume becomes the fade's starting point, and the end time is the start time plus
	 * duration in Clock units; updateState performs the interpolation.
	 */
	void setVolumeFade(float target, int duration, int dummy) {
		if (duration <= 0) {
			this.volume = target;
			this.targetVolume = this.volume;
			this.fadeStartTime = 0L;
			this.fadeEndTime = 0L;
		} else {
			this.previousVolume = this.volume;
			this.targetVolume = target;
			this.fadeStartTime = Clock.monotonicTimeChecked((byte) 1) * -5358372248470328965L;
			this.fadeEndTime = -4752866940716762453L * (duration + 4930799972334177715L * this.fadeStartTime);
		}

	}

	/**
	 * Runs beginFade while holding this object's monitor.
	 */
	void pumpLocked(int dummy) {
		synchronized (this) {
			this.beginFade((byte) -102);
		}
	}

	/**
	 * Loads a sound and returns true on success. It returns false when there are no header bytes,
	 * or when the mixer handle cannot be created, in which case the state becomes FINISHED; wrong
	 * magic bytes throw. The source wins over data when both are given.
	 */
	boolean prepareSource(byte[] data, DataReader source, int soundId, float volume, boolean unusedFlag, boolean looping, int loopCount, float pitch, Object owner, byte dummy) {
		synchronized (this) {
			// When source is null, chunkSource keeps any earlier reader, but audioData is tested
			// first below, so non-null data is still used.
			if (source != null) {
				this.audioData = null;
				this.chunkSource = source;
			} else {
				this.audioData = data;
			}

			this.owner = owner;
			this.soundId = 1951190633 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.loopCount = -1696894711 * loopCount;
			this.pitch = pitch;
			byte[] header = (byte[]) null;
			if (this.audioData != null) {
				header = this.audioData;
			} else if (this.chunkSource != null) {
				this.chunkIndex = 0;
				header = this.chunkSource.readRange(-2035932781 * this.chunkIndex, -1588695017);
			}

			if (header != null) {
				PacketBuffer buffer = new PacketBuffer(header);
				// header magic bytes 'J', 'A', 'G', 'A'
				if (buffer.readUnsignedByte((byte) 127) == 74 && buffer.readUnsignedByte((byte) 101) == 65 && buffer.readUnsignedByte((byte) 107) == 71 && buffer.readUnsignedByte((byte) 105) == 65) {
					// After the magic come five ints (loop start, loop end, channel count, sample
					// rate, chunk count), then one size and source-offset pair per chunk.
					this.loopStart = buffer.readInt(176986368) * 151197329;
					this.loopEnd = buffer.readInt(-2051741286) * -785846693;
					this.channelCount = buffer.readInt(-341160289) * -1802060121;
					this.sampleRate = buffer.readInt(-1326212526) * 2131829143;
					this.chunkCount = buffer.readInt(595921651) * 1067873133;
					// The handle survives resets, so it is created only on the first successful
					// prepare, from the rate, the channel count, the driver format and flags, the
					// prefetch size and the pitch.
					if (this.handle == null) {
						this.handle = this.objectFactory.createSizedBuffer(this.sampleRate * 1012100647, -648607465 * this.channelCount, this.driver.getFormat(), this.driver.getFlags(), this.prefetchSize * -1101067633, this.pitch, 1254405408);
						if (null == this.handle) {
							this.setState(PacketDecoder.FINISHED, 1114597165);
							return false;
						}
					}

					this.chunkOffsets = new int[this.chunkCount * -842625435];
					this.chunkSizes = new int[-842625435 * this.chunkCount];
					this.chunkSourceOffsets = new int[this.chunkCount * -842625435];
					// Chunk data follows the chunk table, so the first offset points past the
					// table and each later offset adds the previous chunk's size; sizes 100 and
					// 200 give offsets O and O + 100.
					int offset = 1848931112 * this.chunkCount + buffer.offset * -1227117707;

					for (int i = 0; i < this.chunkCount * -842625435; ++i) {
						this.chunkOffsets[i] = offset;
						this.chunkSizes[i] = buffer.readInt(-1076921588);
						this.chunkSourceOffsets[i] = buffer.readInt(1477986626);
						offset += this.chunkSizes[i];
					}

					// The header ends where the table ends; loadNextChunk never starts an
					// in-memory read before this point.
					this.headerSize = buffer.offset * -229069729;
					// A fresh, empty ring is allocated on every prepare.
					this.registries = new ServiceLocator[bufferCount * -642672979];
					this.channelVolumes = new float[2];

					for (int i = 0; i < this.channelVolumes.length; ++i) {
						this.channelVolumes[i] = 1.0F;
					}

					if (this.owner instanceof PlaybackState) {
						Tickable bank = ((PlaybackState) this.owner).getSource(-2050776238);
						this.streaming = bank.hasKey(-1048483374);
						this.nonStreaming = !this.streaming;
					}

					// The driver receives the loop count, or 0 when not looping, and the decoded
					// loop points.
					this.driver.configure(this.nonStreaming, this.looping ? 766209337 * this.loopCount : 0, this.loopStart * 219900529, this.loopEnd * -1670999597);
					// For a chunked source, the bytes of chunk 0 after the header are copied into
					// a buffer from ByteArrays.takeBuffer, marked full through its offset, and
					// given to the driver as the first data; chunkIndex then moves past chunk 0.
					// In-memory data instead sets needsRefill so that loadNextChunk supplies the
					// first chunk.
					if (this.chunkSource != null) {
						int remaining = buffer.buffer.length - -1414760277 * this.headerSize;
						byte[] copy = ByteArrays.takeBuffer(remaining, true, 645090931);
						System.arraycopy(buffer.buffer, this.headerSize * -1414760277, copy, 0, remaining);
						buffer.buffer = copy;
						buffer.offset = remaining * -367686435;
						this.driver.setBuffer(buffer);
						this.chunkIndex += 1126900891;
					} else {
						this.needsRefill = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			} else {
				// header is null on this branch, so this returns false.
				return null != header;
			}
		}
	}

	/**
	 * Returns false before prepareSource. maxScaled records a channel volume whose product with
	 * volume beat the previous record; if none passes 1e-5, the sound still counts as audible when
	 * some channel and targetVolume are at least 1e-5. For example, channels [1, 1] with volume 0
	 * and target 0.5 give true.
	 */
	boolean isAudible() {
		if (this.channelVolumes == null) {
			return false;
		} else {
			float maxScaled = 0.0F;
			float maxChannel = 0.0F;

			for (int i = 0; i < this.channelVolumes.length; ++i) {
				float channel = this.channelVolumes[i];
				if (channel * this.volume > maxScaled) {
					maxScaled = channel;
				}

				if (channel > maxChannel) {
					maxChannel = channel;
				}
			}

			if (maxScaled < 1.0E-5F) {
				return maxChannel >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
			} else {
				return true;
			}
		}
	}

	Object getSource(int dummy) {
		return this.owner;
	}

	/**
	 * The new listener is told the current owner and channel volumes at once; passing null just
	 * detaches it.
	 */
	void setVolumeListener(VertexProcessor listener, byte dummy) {
		this.volumeListener = listener;
		if (this.volumeListener != null) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) 20476);
		}

	}

	PacketBuffer readStreamBuffer(int size) {
		return this.driver.readBuffer(size);
	}

	/**
	 * Writes one span of the slot at bufferIndex to the mixer per call, under the lock. It skips
	 * the call while pauseTicks is positive, while there is no handle, before ready is set, or
	 * when the mixer reports no room.
	 */
	public void feedMixer() {
		synchronized (this) {
			if (this.pauseTicks * -295328291 <= 0 && null != this.handle) {
				int writable = this.objectFactory.getBufferOffset(this.handle, -1302763929);
				if (writable > 0 && null != this.registries && this.registries[-737989619 * this.bufferIndex] != null && this.ready) {
					// The count is the rest of the slot, capped at writable; with a 4096-byte
					// slot, bufferOffset 3000 and writable 2048, it is 1096.
					int count = this.bufferOffset * -168936353 + writable > this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 ? this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					// If the slot's loop-start mark lies ahead of bufferOffset and inside this
					// span, bufferOffset jumps to the mark and the count is worked out again. For
					// example, mark 1000 with offset 0 and count 2048 gives offset 1000 and count
					// 2048.
					if (-168936353 * this.bufferOffset < this.registries[this.bufferIndex * -737989619].mark * -802274423 && this.bufferOffset * -168936353 + count > -802274423 * this.registries[this.bufferIndex * -737989619].mark && this.registries[-737989619 * this.bufferIndex].mark * -802274423 >= 0) {
						this.bufferOffset += this.registries[this.bufferIndex * -737989619].mark * 965249303 - 1 * this.bufferOffset;
						count = this.bufferOffset * -168936353 + writable > this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 ? this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					}

					// A non-negative position (loop end) cuts the count so that nothing past it is
					// written.
					if (-168936353 * this.bufferOffset + count > this.registries[this.bufferIndex * -737989619].position * -1663057861 && this.registries[-737989619 * this.bufferIndex].position * -1663057861 >= 0) {
						count = this.registries[-737989619 * this.bufferIndex].position * -1663057861 - this.bufferOffset * -168936353;
					}

					// Scaling happens in place in the slot's array, and bufferOffset then moves
					// past the span, so no byte is scaled twice.
					this.applyVolumeToBuffer(this.registries[-737989619 * this.bufferIndex].buffer.buffer, -168936353 * this.bufferOffset, -168936353 * this.bufferOffset + count, 1807331612);
					this.objectFactory.writeBytes(this.handle, this.registries[this.bufferIndex * -737989619].buffer.buffer, -168936353 * this.bufferOffset, count, (byte) -51);
					this.bufferOffset += -756605025 * count;
					writable -= count;
					// Once the slot is used up to its length or its position, it is released,
					// cleared for the filling pass, and bufferIndex steps by one encoded step and
					// wraps modulo the ring length.
					if (this.bufferOffset * -168936353 >= this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 || -168936353 * this.bufferOffset >= this.registries[-737989619 * this.bufferIndex].position * -1663057861 && this.registries[this.bufferIndex * -737989619].position * -1663057861 >= 0) {
						this.registries[this.bufferIndex * -737989619].resetChecked((byte) 100);
						this.registries[this.bufferIndex * -737989619] = null;
						this.bufferIndex -= 145554747;
						this.bufferIndex = this.bufferIndex * -737989619 % this.registries.length * -145554747;
						this.bufferOffset = 0;
					}
				}

			}
		}
	}

	public float getAppliedVolume(int dummy) {
		return this.appliedVolume;
	}

	/**
	 * Takes the monitor; resetLocked calls it while already holding the same monitor, which Java
	 * allows.
	 */
	void setAppliedVolume(float value, int dummy) {
		synchronized (this) {
			this.appliedVolume = value;
		}
	}

	public boolean isVolumeDirty(byte dummy) {
		return this.volumeDirty;
	}

	public void updateVolumeLocked(int dummy) {
		synchronized (this) {
			this.updateState(1757918281);
		}
	}

	/**
	 * Per-tick update once the state is PLAYING or later: a RELEASED stream goes to releaseIfDone;
	 * otherwise the next chunk is loaded, the fade advances, the applied gain is recomputed, and
	 * the listener is checked while the state is still before ACTIVE.
	 */
	void updateState(int dummy) {
		if (this.getState(-1408813318).order * -1339393941 >= PacketDecoder.PLAYING.order * -1339393941) {
			if (this.getState(-895466085) == PacketDecoder.RELEASED) {
				this.releaseIfDone(-1084300884);
			} else {
				this.loadNextChunk(1864046737);
				if (this.targetVolume != this.volume) {
					long now = Clock.monotonicTimeChecked((byte) 1);
					// Past the end time the volume snaps to the target, which also covers a fade
					// whose end time has already gone by.
					if (now > this.fadeEndTime * -7139436579506556925L) {
						this.volume = this.targetVolume;
					} else {
						// Linear fade: previous + (target - previous) * elapsed / duration,
						// clamped to [0, 1]. For example, from 0.2 toward 1.0 over 1000 units, 250
						// units in gives 0.4.
						float delta = this.targetVolume - this.previousVolume;
						long duration = -7139436579506556925L * this.fadeEndTime - this.fadeStartTime * 4930799972334177715L;
						float rate = delta / (float) duration;
						this.volume = rate * (float) (now - this.fadeStartTime * 4930799972334177715L) + this.previousVolume;
						this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
					}
				}

				this.updateVolumeFromBuffer(1346161232);
				if (this.getState(-935858705).order * -1339393941 < -1339393941 * PacketDecoder.ACTIVE.order) {
					this.notifyListener((byte) -38);
				}

			}
		}
	}

	/**
	 * Gives the driver the next chunk when needsRefill is set and the driver is not STOPPED; a
	 * successful hand-over clears needsRefill, so one chunk goes to the driver per refill request.
	 */
	void loadNextChunk(int dummy) {
		synchronized (this) {
			int streamLength = this.getStreamLengthAt(-1178379503);
			// Proceeds unless streaming, the cached stream still has entries beyond
			// streamPosition, and the driver is ready; in that case the cache supplies the data.
			if (!this.streaming || streamLength <= this.streamPosition * 242821431 || !this.driver.isReady()) {
				ShaderProgram2 status = this.driver.getStatus();
				if (this.needsRefill && ShaderProgram2.STOPPED != status) {
					if (this.audioData != null) {
						// After the last in-memory chunk the driver gets null and chunkProgress
						// rewinds to 0, so a later refill starts again from the first chunk.
						if (this.chunkProgress * -1773676863 >= this.chunkCount * -842625435) {
							this.driver.setBuffer(null);
							this.chunkProgress = 0;
						} else {
							if (this.readOffset * 1631664823 < -1414760277 * this.headerSize) {
								this.readOffset = -1480094291 * this.headerSize;
							}

							// The copy starts at the chunk's offset plus the bytes already taken
							// from it.
							this.readOffset = -1905081593 * (this.chunkOffsets[-1773676863 * this.chunkProgress] + -1033980365 * this.chunkBytesRead);
							int chunkSize = this.chunkSizes[-1773676863 * this.chunkProgress];
							int readSize = chunkSize;
							int end = chunkSize + -1033980365 * this.chunkBytesRead > chunkSize ? this.chunkOffsets[-1773676863 * this.chunkProgress] + chunkSize : readSize + 1631664823 * this.readOffset;
							SoundStream stream = this;
							// With no bytes yet taken from a chunk at offset 500 of size 300 in a
							// 2000-byte array, bytes 500 to 800 are copied and chunkBytesRead
							// becomes 300, which completes the chunk below.
							stream.chunkBytesRead += -463784709 * (readSize + 1631664823 * this.readOffset > this.audioData.length ? this.audioData.length - 1631664823 * this.readOffset : readSize);
							PacketBuffer chunk = new PacketBuffer(end - 1631664823 * this.readOffset, true);
							if (null == this.audioData) {
								throw new RuntimeException("");
							}

							if (chunk.buffer == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.audioData, this.readOffset * 1631664823, end - this.readOffset * 1631664823, -935332189);
							this.driver.setBuffer(chunk);
							this.setNeedsRefill(false, (byte) -27);
							// A fully taken chunk advances chunkProgress and restarts
							// chunkBytesRead at 0.
							if (-1033980365 * this.chunkBytesRead >= chunkSize) {
								this.chunkProgress += 449952065;
								this.chunkBytesRead = 0;
							}
						}
					} else if (this.chunkSource != null) {
						// A chunked source rewinds chunkIndex to 0 and passes null after its last
						// chunk. If readRange returns null, needsRefill stays set and the same
						// chunk is tried again on the next call.
						if (this.chunkIndex * -2035932781 >= this.chunkCount * -842625435) {
							this.chunkIndex = 0;
							this.driver.setBuffer(null);
						} else {
							byte[] data = this.chunkSource.readRange(this.chunkSourceOffsets[-2035932781 * this.chunkIndex], -1588695017);
							if (null != data) {
								PacketBuffer chunk = new PacketBuffer(data);
								chunk.offset = data.length * -367686435;
								this.driver.setBuffer(chunk);
								this.setNeedsRefill(false, (byte) -100);
								this.chunkIndex += 1126900891;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Same steps as updateState; the caller decides on locking.
	 */
	void updateStateDirect() {
		if (this.getState(89569852).order * -1339393941 >= PacketDecoder.PLAYING.order * -1339393941) {
			if (this.getState(-1737426787) == PacketDecoder.RELEASED) {
				this.releaseIfDone(-705664969);
			} else {
				this.loadNextChunk(1864046737);
				if (this.targetVolume != this.volume) {
					long now = Clock.monotonicTimeChecked((byte) 1);
					if (now > this.fadeEndTime * -7139436579506556925L) {
						this.volume = this.targetVolume;
					} else {
						float delta = this.targetVolume - this.previousVolume;
						long duration = -7139436579506556925L * this.fadeEndTime - this.fadeStartTime * 4930799972334177715L;
						float rate = delta / (float) duration;
						this.volume = rate * (float) (now - this.fadeStartTime * 4930799972334177715L) + this.previousVolume;
						this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
					}
				}

				this.updateVolumeFromBuffer(1652083690);
				if (this.getState(123741066).order * -1339393941 < -1339393941 * PacketDecoder.ACTIVE.order) {
					this.notifyListener((byte) -16);
				}

			}
		}
	}

	/**
	 * From any state before PLAYING other than ACTIVE, this moves to PLAYING, sets fading, gives
	 * the listener a chance to fire, and computes the first applied gain; in any other state it
	 * does nothing.
	 */
	void beginFade(byte dummy) {
		if (this.getState(129489578) != PacketDecoder.ACTIVE && this.getState(-2056393618).order * -1339393941 < -1339393941 * PacketDecoder.PLAYING.order) {
			this.setState(PacketDecoder.PLAYING, 1405313741);
			this.fading = true;
			this.notifyListener((byte) -44);
			this.updateVolumeFromBuffer(455202055);
		}
	}

	void beginFadeDirect() {
		if (this.getState(-694784260) != PacketDecoder.ACTIVE && this.getState(-423799540).order * -1339393941 < -1339393941 * PacketDecoder.PLAYING.order) {
			this.setState(PacketDecoder.PLAYING, 492540320);
			this.fading = true;
			this.notifyListener((byte) -54);
			this.updateVolumeFromBuffer(1515824135);
		}
	}

	/**
	 * Same test as isAudible; updateVolumeFromBuffer and the pump methods rely on it.
	 */
	boolean audibleNow(byte dummy) {
		if (this.channelVolumes == null) {
			return false;
		} else {
			float maxScaled = 0.0F;
			float maxChannel = 0.0F;

			for (int i = 0; i < this.channelVolumes.length; ++i) {
				float channel = this.channelVolumes[i];
				if (channel * this.volume > maxScaled) {
					maxScaled = channel;
				}

				if (channel > maxChannel) {
					maxChannel = channel;
				}
			}

			if (maxScaled < 1.0E-5F) {
				return maxChannel >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
			} else {
				return true;
			}
		}
	}

	/**
	 * Counts pauseTicks down by one, stopping at zero; the feed methods start writing again once
	 * it reaches zero.
	 */
	void decrementDelay(int dummy) {
		if (-295328291 * this.pauseTicks > 0) {
			this.pauseTicks -= 1630657141;
		}

	}

	/**
	 * While the state lies between PLAYING and ACTIVE and the sound is audible, pumps the driver
	 * and fills one ring slot under the lock. It then yields after releasing the lock, giving
	 * feeding threads a chance to run.
	 */
	public void pumpAudibleTick(int dummy) {
		if (this.getState(-14640948).order * -1339393941 >= -1339393941 * PacketDecoder.PLAYING.order && this.getState(-454654420).order * -1339393941 < PacketDecoder.ACTIVE.order * -1339393941 && this.audibleNow((byte) -21)) {
			synchronized (this) {
				this.driver.pump();
				this.updateStreamBuffersTimed((byte) -27);
			}

			Thread.yield();
		}
	}

	/**
	 * Same slot-filling pass as updateStreamBuffers; this is the variant that the pump methods
	 * call while holding the lock.
	 */
	void updateStreamBuffersTimed(byte dummy) {
		if (this.registries != null) {
			boolean allEmpty = true;
			ShaderProgram2 status = this.driver.getStatus();
			if (this.driver.isReady()) {
				if (this.streaming && this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
					if (this.registries[1311693771 * this.queueIndex] == null) {
						PacketBuffer chunk = this.readStreamBytes(this.streamPosition * 242821431, (byte) 52);
						if (chunk != null) {
							this.registries[this.queueIndex * 1311693771] = new ServiceLocator(this, chunk, false);
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 / frameSize);
							this.bytesConsumed += -1776217693 * frames;
							if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
								if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771] = null;
								} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
								}
							}

							this.streamPosition += 1322310791;
							if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
								int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
								int remaining = frames - overshoot;
								this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
								this.streamPosition = 0;
								this.bytesConsumed = 0;
								this.segmentCount += 1713338967;
							}

							if (this.registries[this.queueIndex * 1311693771] != null) {
								this.queueIndex += 1065087459;
								this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
							}
						}
					}
				} else if (!this.isStreamFinished(1872359164) || !this.streaming) {
					int available = this.driver.getAvailable();
					int prefetchBytes = this.driver.convertBytes(this.prefetchSize * -1101067633);
					if (!this.streamEnded && null == this.registries[this.queueIndex * 1311693771]) {
						if (status != ShaderProgram2.IDLE && available > 0) {
							PacketBuffer chunk = this.readStreamBufferAt(prefetchBytes, 2017054353);
							this.registries[this.queueIndex * 1311693771] = chunk != null ? new ServiceLocator(this, chunk, false) : null;
							int chunkBytes = this.registries[1311693771 * this.queueIndex] != null ? this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 : 0;
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(chunkBytes / frameSize);
							this.elapsedCounter += 1277173093 * frames;
							// As in updateStreamBuffers, a buffer that fails this test is
							// discarded by the else branch below.
							if (this.elapsedCounter * -1671705491 > this.bytesConsumed * -410342901) {
								this.bytesConsumed += -1776217693 * frames;
								available -= frames;
								if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
									if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771] = null;
									} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
									}
								}

								if (this.registries[this.queueIndex * 1311693771] != null) {
									if (this.streaming && !this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
										this.forwardStreamData(this.registries[this.queueIndex * 1311693771].buffer, 273595908);
									}

									if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 <= this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
										int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
										int remaining = frames - overshoot;
										this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
										this.streamPosition = 0;
										this.segmentCount += 1713338967;
										this.bytesConsumed = 0;
									} else {
										this.streamPosition += 1322310791;
									}

									this.queueIndex += 1065087459;
									this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
								}
							} else {
								this.registries[this.queueIndex * 1311693771] = null;
							}
						} else if (ShaderProgram2.IDLE == status && this.looping && !this.nonStreaming) {
							if (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0) {
								this.driver.requestRefill(true);
							}
						}
					}
				}
			}

			int queued = 0;
			int slot = 0;

			for (; slot < this.registries.length; ++slot) {
				if (null != this.registries[slot]) {
					++queued;
					allEmpty = false;
				}
			}

			if (!this.ready && this.getAppliedVolume(-1662631197) >= 0.0F && (queued >= this.bufferCount * -642672979 || ShaderProgram2.IDLE == status || ShaderProgram2.STOPPED == status)) {
				this.ready = true;
				this.setState(PacketDecoder.BUFFERED, 1941200858);
			}

			// Same end-of-playback test as in updateStreamBuffers, so a looping non-streaming
			// sound stays unfinished.
			if (this.driver.isReady() && allEmpty && (this.isStreamFinished(1952997264) || this.streamEnded || status == ShaderProgram2.IDLE) && (!this.looping || !this.nonStreaming && this.segmentCount * 700060007 >= this.loopCount * 766209337 && this.loopCount * 766209337 >= 0)) {
				this.setState(PacketDecoder.FINISHED, 760090590);
				this.fading = false;
				if (this.streaming) {
					this.finishStream((byte) -55);
				}

			}
		}
	}

	void setNeedsRefill(boolean value, byte dummy) {
		this.needsRefill = value;
	}

	/**
	 * Same as pumpAudibleTick: one pump and fill step under the lock, then a yield.
	 */
	public void pumpAudible() {
		if (this.getState(-370696443).order * -1339393941 >= -1339393941 * PacketDecoder.PLAYING.order && this.getState(23340358).order * -1339393941 < PacketDecoder.ACTIVE.order * -1339393941 && this.audibleNow((byte) -62)) {
			synchronized (this) {
				this.driver.pump();
				this.updateStreamBuffersTimed((byte) 16);
			}

			Thread.yield();
		}
	}

	/**
	 * Same feeding step as feedMixer; the argument is ignored.
	 */
	public void feedMixerTimed(int dummy) {
		synchronized (this) {
			if (this.pauseTicks * -295328291 <= 0 && null != this.handle) {
				int writable = this.objectFactory.getBufferOffset(this.handle, -1302763929);
				if (writable > 0 && null != this.registries && this.registries[-737989619 * this.bufferIndex] != null && this.ready) {
					int count = this.bufferOffset * -168936353 + writable > this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 ? this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					if (-168936353 * this.bufferOffset < this.registries[this.bufferIndex * -737989619].mark * -802274423 && this.bufferOffset * -168936353 + count > -802274423 * this.registries[this.bufferIndex * -737989619].mark && this.registries[-737989619 * this.bufferIndex].mark * -802274423 >= 0) {
						this.bufferOffset += this.registries[this.bufferIndex * -737989619].mark * 965249303 - 1 * this.bufferOffset;
						count = this.bufferOffset * -168936353 + writable > this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 ? this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					}

					if (-168936353 * this.bufferOffset + count > this.registries[this.bufferIndex * -737989619].position * -1663057861 && this.registries[-737989619 * this.bufferIndex].position * -1663057861 >= 0) {
						count = this.registries[-737989619 * this.bufferIndex].position * -1663057861 - this.bufferOffset * -168936353;
					}

					this.applyVolumeToBuffer(this.registries[-737989619 * this.bufferIndex].buffer.buffer, -168936353 * this.bufferOffset, -168936353 * this.bufferOffset + count, 305485088);
					this.objectFactory.writeBytes(this.handle, this.registries[this.bufferIndex * -737989619].buffer.buffer, -168936353 * this.bufferOffset, count, (byte) -107);
					this.bufferOffset += -756605025 * count;
					writable -= count;
					if (this.bufferOffset * -168936353 >= this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 || -168936353 * this.bufferOffset >= this.registries[-737989619 * this.bufferIndex].position * -1663057861 && this.registries[this.bufferIndex * -737989619].position * -1663057861 >= 0) {
						this.registries[this.bufferIndex * -737989619].resetChecked((byte) 64);
						this.registries[this.bufferIndex * -737989619] = null;
						this.bufferIndex -= 145554747;
						this.bufferIndex = this.bufferIndex * -737989619 % this.registries.length * -145554747;
						this.bufferOffset = 0;
					}
				}

			}
		}
	}

	float getVolume(int dummy) {
		return this.volume;
	}

	/**
	 * Stores a copy of the buffer's filled bytes in the owner's source. The copy matters because
	 * the feed methods later scale the slot's array in place, and the cache must hold unscaled
	 * data.
	 */
	void forwardStreamData(PacketBuffer chunk, int dummy) {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-2080894324);
			byte[] bytes = new byte[-1227117707 * chunk.offset];
			System.arraycopy(chunk.buffer, 0, bytes, 0, -1227117707 * chunk.offset);
			PacketBuffer copy = new PacketBuffer(bytes);
			copy.offset = chunk.offset * 1;
			bank.insertEntry(copy, 1765527246);
		}
	}

	/**
	 * Returns a fresh copy of the cached entry at position, so in-place scaling never touches the
	 * cache; returns null when the owner is not a PlaybackState.
	 */
	PacketBuffer readStreamBytes(int position, byte dummy) {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1816001551);
			PacketBuffer source = bank.getEntry(position, 964116306);
			PacketBuffer copy = new PacketBuffer(source.offset * -1227117707, true);
			copy.writeBuffer(source, -1502841869);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * True when the owner's source holds an entry at position; false without a PlaybackState
	 * owner.
	 */
	boolean isStreamReady(int position, int dummy) {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-2108043546);
			return bank.containsPair(position, -528783068);
		} else {
			return false;
		}
	}

	/**
	 * Size of the owner's source, or 0 without a PlaybackState owner.
	 */
	int getStreamLength() {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1818050194);
			return bank.sizeOf(818092614);
		} else {
			return 0;
		}
	}

	/**
	 * Returns the source's isValid result under the lock; false when there is no PlaybackState
	 * owner or its source is null.
	 */
	boolean isStreamFinished(int dummy) {
		synchronized (this) {
			if (null != this.owner && this.owner instanceof PlaybackState) {
				PlaybackState playback = (PlaybackState) this.owner;
				Tickable bank = playback.getSource(-1974679140);
				if (null != bank) {
					boolean playing = bank.isValid(-387301993);
					return playing;
				}
			}

			return false;
		}
	}

	/**
	 * Resets the flags of the owner's source; does nothing without a PlaybackState owner or when
	 * its source is null.
	 */
	void finishStream(byte dummy) {
		synchronized (this) {
			if (null != this.owner && this.owner instanceof PlaybackState) {
				PlaybackState playback = (PlaybackState) this.owner;
				Tickable bank = playback.getSource(-2011101563);
				if (null != bank) {
					bank.resetFlags(true, (byte) 82);
				}
			}

		}
	}

	void decrementDelayNoArg() {
		if (-295328291 * this.pauseTicks > 0) {
			this.pauseTicks -= 1630657141;
		}

	}

	/**
	 * Returns the stream to its empty state under the lock: releases each queued slot, clears the
	 * parsed header and counters, resets the driver, and sets appliedVolume to -1. It keeps
	 * handle, state, channelVolumes, nonStreaming, pauseTicks and the constructor settings.
	 */
	void resetLocked(int dummy) {
		synchronized (this) {
			this.audioData = null;
			this.soundId = 0;
			this.volume = 0.0F;
			this.baseVolume = 0.0F;
			this.looping = false;
			this.loopCount = 0;
			this.pitch = 1.0F;
			this.chunkSource = null;
			this.chunkIndex = 0;
			this.readOffset = 0;
			if (null != this.registries) {
				for (int i = 0; i < this.registries.length; ++i) {
					if (this.registries[i] != null) {
						this.registries[i].resetChecked((byte) 47);
					}
				}
			}

			this.registries = null;
			this.streaming = false;
			this.bufferIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 0;
			this.sampleRate = 0;
			this.channelCount = 0;
			this.chunkCount = 0;
			this.chunkOffsets = null;
			this.chunkSizes = null;
			this.chunkSourceOffsets = null;
			this.headerSize = 0;
			this.fading = false;
			// The driver must already be assigned, because this runs from the constructor.
			this.driver.reset();
			this.needsRefill = false;
			this.volumeListener = null;
			this.owner = null;
			this.bufferOffset = 0;
			this.bytesConsumed = 0;
			this.elapsedCounter = 0;
			this.streamEnded = false;
			this.chunkProgress = 0;
			this.queueIndex = 0;
			this.ready = false;
			this.chunkBytesRead = 0;
			// -1 keeps ready false until updateVolumeFromBuffer finds the sound audible again.
			this.setAppliedVolume(-1.0F, -860681131);
			this.volumeDirty = false;
			this.targetVolume = 0.0F;
			this.fadeEndTime = 0L;
			this.fadeStartTime = 0L;
			this.previousVolume = 0.0F;
			this.streamPosition = 0;
			this.segmentCount = 0;
		}
	}

	public PacketDecoder getStateCopy() {
		return state;
	}

	/**
	 * Same rule as requestStop: allowed only before PREPARED.
	 */
	public void requestStopTimed(int dummy) {
		if (this.getState(-835576980).order * -1339393941 >= -1339393941 * PacketDecoder.PREPARED.order) {
			throw new RuntimeException("");
		} else {
			this.setState(PacketDecoder.PREPARED, 774647496);
		}
	}

	boolean isActive() {
		return state == PacketDecoder.ACTIVE;
	}

	boolean isCompleted() {
		return PacketDecoder.FINISHED == state;
	}

	/**
	 * Same as setVolumeListener: the listener gets the current owner and channel volumes
	 * immediately.
	 */
	void attachListener(VertexProcessor listener) {
		this.volumeListener = listener;
		if (this.volumeListener != null) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) -24419);
		}

	}

	/**
	 * Same transition to PLAYING as beginFade.
	 */
	void beginFadeIn() {
		if (this.getState(-460703500) != PacketDecoder.ACTIVE && this.getState(-285109294).order * -1339393941 < -1339393941 * PacketDecoder.PLAYING.order) {
			this.setState(PacketDecoder.PLAYING, 853093788);
			this.fading = true;
			this.notifyListener((byte) -24);
			this.updateVolumeFromBuffer(1126885939);
		}
	}

	public void requestStopNow() {
		if (this.getState(274110077).order * -1339393941 >= -1339393941 * PacketDecoder.PREPARED.order) {
			throw new RuntimeException("");
		} else {
			this.setState(PacketDecoder.PREPARED, 755392555);
		}
	}

	PacketBuffer readStreamChunk(int size) {
		return this.driver.readBuffer(size);
	}

	/**
	 * Same rule and effect as release.
	 */
	public void releaseSourceNow() {
		if (this.getState(-1287075640).order * -1339393941 < PacketDecoder.PREPARED.order * -1339393941) {
			throw new RuntimeException("");
		} else {
			this.owner = null;
			this.setState(PacketDecoder.RELEASED, 1538121358);
		}
	}

	/**
	 * Same fade setup as setVolumeFade.
	 */
	void setVolumeFadeDelayed(float target, int duration) {
		if (duration <= 0) {
			this.volume = target;
			this.targetVolume = this.volume;
			this.fadeStartTime = 0L;
			this.fadeEndTime = 0L;
		} else {
			this.previousVolume = this.volume;
			this.targetVolume = target;
			this.fadeStartTime = Clock.monotonicTimeChecked((byte) 1) * -5358372248470328965L;
			this.fadeEndTime = -4752866940716762453L * (duration + 4930799972334177715L * this.fadeStartTime);
		}

	}

	float getVolumeValueCopy() {
		return volume;
	}

	/**
	 * Same parsing, handle creation and driver setup as prepareSource, with the same return values
	 * and the same exception on bad magic.
	 */
	boolean prepareSourceLite(byte[] data, DataReader source, int soundId, float volume, boolean unusedFlag, boolean looping, int loopCount, float pitch, Object owner) {
		synchronized (this) {
			if (source != null) {
				this.audioData = null;
				this.chunkSource = source;
			} else {
				this.audioData = data;
			}

			this.owner = owner;
			this.soundId = 1951190633 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.loopCount = -1696894711 * loopCount;
			this.pitch = pitch;
			byte[] header = (byte[]) null;
			if (this.audioData != null) {
				header = this.audioData;
			} else if (this.chunkSource != null) {
				this.chunkIndex = 0;
				header = this.chunkSource.readRange(-2035932781 * this.chunkIndex, -1588695017);
			}

			if (header != null) {
				PacketBuffer buffer = new PacketBuffer(header);
				// header magic bytes 'J', 'A', 'G', 'A'
				if (buffer.readUnsignedByte((byte) 58) == 74 && buffer.readUnsignedByte((byte) 46) == 65 && buffer.readUnsignedByte((byte) 124) == 71 && buffer.readUnsignedByte((byte) 115) == 65) {
					this.loopStart = buffer.readInt(-638188842) * 151197329;
					this.loopEnd = buffer.readInt(246294812) * -785846693;
					this.channelCount = buffer.readInt(-55611155) * -1802060121;
					this.sampleRate = buffer.readInt(-1474269108) * 2131829143;
					this.chunkCount = buffer.readInt(-551511186) * 1067873133;
					if (this.handle == null) {
						this.handle = this.objectFactory.createSizedBuffer(this.sampleRate * 1012100647, -648607465 * this.channelCount, this.driver.getFormat(), this.driver.getFlags(), this.prefetchSize * -1101067633, this.pitch, 1853572742);
						if (null == this.handle) {
							this.setState(PacketDecoder.FINISHED, 856450434);
							return false;
						}
					}

					this.chunkOffsets = new int[this.chunkCount * -842625435];
					this.chunkSizes = new int[-842625435 * this.chunkCount];
					this.chunkSourceOffsets = new int[this.chunkCount * -842625435];
					int offset = 1848931112 * this.chunkCount + buffer.offset * -1227117707;

					for (int i = 0; i < this.chunkCount * -842625435; ++i) {
						this.chunkOffsets[i] = offset;
						this.chunkSizes[i] = buffer.readInt(797170724);
						this.chunkSourceOffsets[i] = buffer.readInt(571019270);
						offset += this.chunkSizes[i];
					}

					this.headerSize = buffer.offset * -229069729;
					this.registries = new ServiceLocator[bufferCount * -642672979];
					this.channelVolumes = new float[2];

					for (int i = 0; i < this.channelVolumes.length; ++i) {
						this.channelVolumes[i] = 1.0F;
					}

					if (this.owner instanceof PlaybackState) {
						Tickable bank = ((PlaybackState) this.owner).getSource(-1790123371);
						this.streaming = bank.hasKey(1885955870);
						this.nonStreaming = !this.streaming;
					}

					// The driver receives the loop count, or 0 when not looping, and the loop
					// points, exactly as in prepareSource.
					this.driver.configure(this.nonStreaming, this.looping ? 766209337 * this.loopCount : 0, this.loopStart * 219900529, this.loopEnd * -1670999597);
					if (this.chunkSource != null) {
						int remaining = buffer.buffer.length - -1414760277 * this.headerSize;
						byte[] copy = ByteArrays.takeBuffer(remaining, true, 645090931);
						System.arraycopy(buffer.buffer, this.headerSize * -1414760277, copy, 0, remaining);
						buffer.buffer = copy;
						buffer.offset = remaining * -367686435;
						this.driver.setBuffer(buffer);
						this.chunkIndex += 1126900891;
					} else {
						this.needsRefill = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			} else {
				return null != header;
			}
		}
	}

	/**
	 * Plain setter; loadNextChunk clears the flag after each chunk it hands over.
	 */
	void setNeedsRefillFlag(boolean value) {
		this.needsRefill = value;
	}

	void beginFadeLocked() {
		synchronized (this) {
			this.beginFade((byte) -72);
		}
	}

	/**
	 * gain = (mask total weight, or 0.1 without a mask) * volume * the largest channel volume, or
	 * -1 when not audible; for example 0.5 * 0.8 * 1.0 = 0.4. The mask is looked up by the decoded
	 * soundId, and an empty channel array counts as 1.0.
	 */
	void updateVolumeFromBuffer(int dummy) {
		NativeObjectFactory factory = this.objectFactory;
		NpcMask mask = factory.getNpcMasks(2115268361).getMask(-607280679 * this.soundId, (byte) 50);
		this.baseVolume = mask != null ? mask.getEffectiveValue(1151127398) : 1.0F;
		float gain = mask != null ? mask.getTotalWeight(-965472610) : 0.1F;
		gain *= this.volume;
		float maxChannel = this.channelVolumes.length > 0 ? 0.0F : 1.0F;

		for (int i = 0; i < this.channelVolumes.length; ++i) {
			if (this.channelVolumes[i] > maxChannel) {
				maxChannel = this.channelVolumes[i];
			}
		}

		gain *= maxChannel;
		// An inaudible sound gets -1, the same value reset stores, which keeps the ring from
		// becoming ready.
		if (!this.audibleNow((byte) -79)) {
			gain = -1.0F;
		}

		// volumeDirty is raised only when the value actually changes.
		if (this.getAppliedVolume(1132438219) != gain) {
			this.setAppliedVolume(gain, 1417213399);
			this.volumeDirty = true;
		}

	}

	/**
	 * Same as setVolumeListener; despite the name, the listener is still called at once.
	 */
	void attachListenerSilently(VertexProcessor listener) {
		this.volumeListener = listener;
		if (this.volumeListener != null) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) 2313);
		}

	}

	void attachListenerOnce(VertexProcessor listener) {
		this.volumeListener = listener;
		if (this.volumeListener != null) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) 3625);
		}

	}

	void attachListenerAsync(VertexProcessor listener) {
		this.volumeListener = listener;
		if (this.volumeListener != null) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) 3861);
		}

	}

	/**
	 * The second argument is ignored; size goes straight to driver.readBuffer.
	 */
	PacketBuffer readStreamBufferAt(int size, int dummy) {
		return this.driver.readBuffer(size);
	}

	/**
	 * Same test as isAudible.
	 */
	boolean hasAudibleVolume() {
		if (this.channelVolumes == null) {
			return false;
		} else {
			float maxScaled = 0.0F;
			float maxChannel = 0.0F;

			for (int i = 0; i < this.channelVolumes.length; ++i) {
				float channel = this.channelVolumes[i];
				if (channel * this.volume > maxScaled) {
					maxScaled = channel;
				}

				if (channel > maxChannel) {
					maxChannel = channel;
				}
			}

			if (maxScaled < 1.0E-5F) {
				return maxChannel >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
			} else {
				return true;
			}
		}
	}

	/**
	 * Same gain computation as updateVolumeFromBuffer.
	 */
	void updateVolumeFromSound() {
		NativeObjectFactory factory = this.objectFactory;
		NpcMask mask = factory.getNpcMasks(-518454808).getMask(-607280679 * this.soundId, (byte) 27);
		this.baseVolume = mask != null ? mask.getEffectiveValue(1319095177) : 1.0F;
		float gain = mask != null ? mask.getTotalWeight(1526093009) : 0.1F;
		gain *= this.volume;
		float maxChannel = this.channelVolumes.length > 0 ? 0.0F : 1.0F;

		for (int i = 0; i < this.channelVolumes.length; ++i) {
			if (this.channelVolumes[i] > maxChannel) {
				maxChannel = this.channelVolumes[i];
			}
		}

		gain *= maxChannel;
		if (!this.audibleNow((byte) -32)) {
			gain = -1.0F;
		}

		if (this.getAppliedVolume(788603500) != gain) {
			this.setAppliedVolume(gain, -1248935915);
			this.volumeDirty = true;
		}

	}

	/**
	 * Same gain computation as updateVolumeFromBuffer.
	 */
	void updateVolumeFromSoundAlt() {
		NativeObjectFactory factory = this.objectFactory;
		NpcMask mask = factory.getNpcMasks(-241255782).getMask(-607280679 * this.soundId, (byte) 58);
		this.baseVolume = mask != null ? mask.getEffectiveValue(-1364709116) : 1.0F;
		float gain = mask != null ? mask.getTotalWeight(613084388) : 0.1F;
		gain *= this.volume;
		float maxChannel = this.channelVolumes.length > 0 ? 0.0F : 1.0F;

		for (int i = 0; i < this.channelVolumes.length; ++i) {
			if (this.channelVolumes[i] > maxChannel) {
				maxChannel = this.channelVolumes[i];
			}
		}

		gain *= maxChannel;
		if (!this.audibleNow((byte) 0)) {
			gain = -1.0F;
		}

		if (this.getAppliedVolume(864721385) != gain) {
			this.setAppliedVolume(gain, 2088805079);
			this.volumeDirty = true;
		}

	}

	void setAppliedVolumeLocked(float value) {
		synchronized (this) {
			this.appliedVolume = value;
		}
	}

	void setAppliedVolumeSynced(float value) {
		synchronized (this) {
			this.appliedVolume = value;
		}
	}

	public boolean isVolumeChanged() {
		return volumeDirty;
	}

	/**
	 * Stores the state without checks; the callers compare orders before calling it.
	 */
	void setState(PacketDecoder state, int dummy) {
		this.state = state;
	}

	/**
	 * Stores the ring size and prefetch size encoded, starts in STATE_D, and registers a
	 * CallbackForwarder on the driver. resetLocked then sets the remaining fields, which is why
	 * the driver is assigned first.
	 */
	public SoundStream(ScriptRunner scriptRunner, int prefetchSize, int buffers, StreamDriver driver, NativeObjectFactory objectFactory) {
		this.elapsedCounter = 0;
		this.chunkProgress = 0;
		this.queueIndex = 0;
		this.chunkBytesRead = 0;
		this.targetVolume = 0.0F;
		this.fadeEndTime = 0L;
		this.fadeStartTime = 0L;
		this.previousVolume = 0.0F;
		this.streamPosition = 0;
		this.segmentCount = 0;
		this.pauseTicks = 0;
		this.objectFactory = objectFactory;
		this.setState(PacketDecoder.STATE_D, 1569726193);
		this.prefetchSize = 892654703 * prefetchSize;
		this.bufferCount = buffers * 1575370021;
		this.driver = driver;
		this.bufferIndex = 0;
		this.needsRefill = false;
		this.driver.setCallback(new CallbackForwarder(this));
		this.resetLocked(313751243);
	}

	/**
	 * Frees the mixer handle only when the driver is LOADED and getBufferOffset reports at least
	 * prefetchSize, then returns to STATE_D. Otherwise the handle is kept. resetLocked runs either
	 * way, taking the lock itself.
	 */
	void releaseIfDone(int dummy) {
		synchronized (this) {
			// While the driver is not LOADED nothing is released and the state stays RELEASED, so
			// each updateState call returns here.
			if (this.driver.getStatus() == ShaderProgram2.LOADED) {
				if (null != this.handle) {
					int offset = this.objectFactory.getBufferOffset(this.handle, -1302763929);
					if (offset >= this.prefetchSize * -1101067633) {
						this.objectFactory.releaseBuffer(this.handle, (byte) -93);
						this.handle = null;
						this.setState(PacketDecoder.STATE_D, 2064839884);
					}
				} else {
					this.setState(PacketDecoder.STATE_D, 1595066701);
				}
			}
		}

		this.resetLocked(-647943061);
	}

	/**
	 * Same chunk hand-over as loadNextChunk.
	 */
	void loadNextChunkLocked() {
		synchronized (this) {
			int streamLength = this.getStreamLengthAt(-2094087540);
			if (!this.streaming || streamLength <= this.streamPosition * 242821431 || !this.driver.isReady()) {
				ShaderProgram2 status = this.driver.getStatus();
				if (this.needsRefill && ShaderProgram2.STOPPED != status) {
					if (this.audioData != null) {
						if (this.chunkProgress * -1773676863 >= this.chunkCount * -842625435) {
							this.driver.setBuffer(null);
							this.chunkProgress = 0;
						} else {
							if (this.readOffset * 1631664823 < -1414760277 * this.headerSize) {
								this.readOffset = -1480094291 * this.headerSize;
							}

							this.readOffset = -1905081593 * (this.chunkOffsets[-1773676863 * this.chunkProgress] + -1033980365 * this.chunkBytesRead);
							int chunkSize = this.chunkSizes[-1773676863 * this.chunkProgress];
							int readSize = chunkSize;
							int end = chunkSize + -1033980365 * this.chunkBytesRead > chunkSize ? this.chunkOffsets[-1773676863 * this.chunkProgress] + chunkSize : readSize + 1631664823 * this.readOffset;
							SoundStream stream = this;
							stream.chunkBytesRead += -463784709 * (readSize + 1631664823 * this.readOffset > this.audioData.length ? this.audioData.length - 1631664823 * this.readOffset : readSize);
							PacketBuffer chunk = new PacketBuffer(end - 1631664823 * this.readOffset, true);
							if (null == this.audioData) {
								throw new RuntimeException("");
							}

							if (chunk.buffer == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.audioData, this.readOffset * 1631664823, end - this.readOffset * 1631664823, -864898192);
							this.driver.setBuffer(chunk);
							this.setNeedsRefill(false, (byte) -128);
							if (-1033980365 * this.chunkBytesRead >= chunkSize) {
								this.chunkProgress += 449952065;
								this.chunkBytesRead = 0;
							}
						}
					} else if (this.chunkSource != null) {
						if (this.chunkIndex * -2035932781 >= this.chunkCount * -842625435) {
							this.chunkIndex = 0;
							this.driver.setBuffer(null);
						} else {
							byte[] data = this.chunkSource.readRange(this.chunkSourceOffsets[-2035932781 * this.chunkIndex], -1588695017);
							if (null != data) {
								PacketBuffer chunk = new PacketBuffer(data);
								chunk.offset = data.length * -367686435;
								this.driver.setBuffer(chunk);
								this.setNeedsRefill(false, (byte) -98);
								this.chunkIndex += 1126900891;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Same chunk hand-over as loadNextChunk.
	 */
	void loadNextChunkSynced() {
		synchronized (this) {
			int streamLength = this.getStreamLengthAt(393568894);
			if (!this.streaming || streamLength <= this.streamPosition * 242821431 || !this.driver.isReady()) {
				ShaderProgram2 status = this.driver.getStatus();
				if (this.needsRefill && ShaderProgram2.STOPPED != status) {
					if (this.audioData != null) {
						if (this.chunkProgress * -1773676863 >= this.chunkCount * -842625435) {
							this.driver.setBuffer(null);
							this.chunkProgress = 0;
						} else {
							if (this.readOffset * 1631664823 < -1414760277 * this.headerSize) {
								this.readOffset = -1480094291 * this.headerSize;
							}

							this.readOffset = -1905081593 * (this.chunkOffsets[-1773676863 * this.chunkProgress] + -1033980365 * this.chunkBytesRead);
							int chunkSize = this.chunkSizes[-1773676863 * this.chunkProgress];
							int readSize = chunkSize;
							int end = chunkSize + -1033980365 * this.chunkBytesRead > chunkSize ? this.chunkOffsets[-1773676863 * this.chunkProgress] + chunkSize : readSize + 1631664823 * this.readOffset;
							SoundStream stream = this;
							stream.chunkBytesRead += -463784709 * (readSize + 1631664823 * this.readOffset > this.audioData.length ? this.audioData.length - 1631664823 * this.readOffset : readSize);
							PacketBuffer chunk = new PacketBuffer(end - 1631664823 * this.readOffset, true);
							if (null == this.audioData) {
								throw new RuntimeException("");
							}

							if (chunk.buffer == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.audioData, this.readOffset * 1631664823, end - this.readOffset * 1631664823, 381865851);
							this.driver.setBuffer(chunk);
							this.setNeedsRefill(false, (byte) -81);
							if (-1033980365 * this.chunkBytesRead >= chunkSize) {
								this.chunkProgress += 449952065;
								this.chunkBytesRead = 0;
							}
						}
					} else if (this.chunkSource != null) {
						if (this.chunkIndex * -2035932781 >= this.chunkCount * -842625435) {
							this.chunkIndex = 0;
							this.driver.setBuffer(null);
						} else {
							byte[] data = this.chunkSource.readRange(this.chunkSourceOffsets[-2035932781 * this.chunkIndex], -1588695017);
							if (null != data) {
								PacketBuffer chunk = new PacketBuffer(data);
								chunk.offset = data.length * -367686435;
								this.driver.setBuffer(chunk);
								this.setNeedsRefill(false, (byte) -54);
								this.chunkIndex += 1126900891;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * True only in the ACTIVE state.
	 */
	boolean isPlayingState(byte dummy) {
		return state == PacketDecoder.ACTIVE;
	}

	/**
	 * Same release logic as releaseIfDone, followed by the same resetLocked call.
	 */
	void releaseIfDoneLocked() {
		synchronized (this) {
			if (this.driver.getStatus() == ShaderProgram2.LOADED) {
				if (null != this.handle) {
					int offset = this.objectFactory.getBufferOffset(this.handle, -1302763929);
					if (offset >= this.prefetchSize * -1101067633) {
						this.objectFactory.releaseBuffer(this.handle, (byte) -103);
						this.handle = null;
						this.setState(PacketDecoder.STATE_D, 399650092);
					}
				} else {
					this.setState(PacketDecoder.STATE_D, 2052705543);
				}
			}
		}

		this.resetLocked(939207405);
	}

	void beginFadeSynced() {
		synchronized (this) {
			this.beginFade((byte) -47);
		}
	}

	/**
	 * Stores ticks encoded; feeding then pauses for that many decrementDelay calls, so 3 pauses
	 * for three calls. The second argument is ignored.
	 */
	void setPauseTicksWithFlag(int ticks, int dummy) {
		this.pauseTicks = 1630657141 * ticks;
	}

	/**
	 * Same cached copy as forwardStreamData.
	 */
	void forwardStreamChunk(PacketBuffer chunk) {
		if (this.owner != null && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1921285781);
			byte[] bytes = new byte[-1227117707 * chunk.offset];
			System.arraycopy(chunk.buffer, 0, bytes, 0, -1227117707 * chunk.offset);
			PacketBuffer copy = new PacketBuffer(bytes);
			copy.offset = chunk.offset * 1;
			bank.insertEntry(copy, 1765527246);
		}
	}

	/**
	 * Same conditions as notifyListener.
	 */
	void notifyListenerIfAudible() {
		if (this.fading && this.getState(-486433765).order * -1339393941 >= -1339393941 * PacketDecoder.PLAYING.order && this.getState(-1729123936).order * -1339393941 < -1339393941 * PacketDecoder.FINISHED.order && null != this.volumeListener && this.targetVolume == this.volume) {
			this.volumeListener.process(this.owner, this.channelVolumes, null, (short) -9677);
		}
	}

	void setPauseTicks(int ticks) {
		this.pauseTicks = 1630657141 * ticks;
	}

	void setPauseTicksTimed(int ticks) {
		this.pauseTicks = 1630657141 * ticks;
	}

	void setPauseTicksDelayed(int ticks) {
		this.pauseTicks = 1630657141 * ticks;
	}

	void setPauseTicksRelative(int ticks) {
		this.pauseTicks = 1630657141 * ticks;
	}

	/**
	 * Same rule as requestStop.
	 */
	public void requestStopLater() {
		if (this.getState(-1005952299).order * -1339393941 >= -1339393941 * PacketDecoder.PREPARED.order) {
			throw new RuntimeException("");
		} else {
			this.setState(PacketDecoder.PREPARED, 1429947923);
		}
	}

	/**
	 * Same countdown as decrementDelay; it takes no lock.
	 */
	void decrementDelayLocked() {
		if (-295328291 * this.pauseTicks > 0) {
			this.pauseTicks -= 1630657141;
		}

	}

	// Scales 16-bit or 8-bit samples in [start, end) by the per-channel gain.
	void applyVolumeToBuffer(byte[] data, int start, int end, int dummy) {
		int pos = start;
		int channel = 0;
		// Sample width comes from the driver format; only 8 and 16 bits are handled, and any other
		// width throws as soon as a sample is processed.
		int bits = this.driver.getFormat().size * 104252581;

		while (pos < data.length && pos < end) {
			// The gain changes per sample because the channel index rotates, so interleaved
			// samples get their own channel's gain; with channels [1, 0.5], volume 0.8 and base
			// 1.0 the gains alternate between 0.8 and 0.4.
			float gain = this.channelVolumes[channel] * (this.volume * this.baseVolume);
			int sample;
			if (bits == 16) {
				// Little-endian read: the high byte keeps its sign and the low byte is masked to
				// 0..255.
				sample = (data[1 + pos] << 8) + (data[pos] & 255);
				// 16-bit samples are scaled by the gain itself, the same as 8-bit samples.
				// For a gain of 0.5, 1000 becomes 500 at 16-bit, while 8-bit 100 becomes 50.
				sample = (int) ((float) sample * gain);
				// Only the low 16 bits of the result are written back, low byte first.
				data[pos++] = (byte) sample;
				data[pos++] = (byte) (sample >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				// 8-bit samples are read as signed bytes before scaling.
				int byteSample = data[pos];
				byteSample = (int) ((float) byteSample * gain);
				data[pos++] = (byte) byteSample;
			}

			++channel;
			// Wraps the channel index, so with two entries it alternates 0, 1, 0, 1.
			channel %= this.channelVolumes.length;
		}

	}

	void decrementDelayOnce() {
		if (-295328291 * this.pauseTicks > 0) {
			this.pauseTicks -= 1630657141;
		}

	}

	/**
	 * Same lookup as isStreamReady, without the unused argument.
	 */
	boolean isStreamReadyAt(int position) {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1836379936);
			return bank.containsPair(position, -939506903);
		} else {
			return false;
		}
	}

	void setNeedsRefillForced(boolean value) {
		this.needsRefill = value;
	}

	/**
	 * Same slot-filling pass as updateStreamBuffers.
	 */
	void updateStreamBuffersSized() {
		if (this.registries != null) {
			boolean allEmpty = true;
			ShaderProgram2 status = this.driver.getStatus();
			if (this.driver.isReady()) {
				if (this.streaming && this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
					if (this.registries[1311693771 * this.queueIndex] == null) {
						PacketBuffer chunk = this.readStreamBytes(this.streamPosition * 242821431, (byte) -55);
						if (chunk != null) {
							this.registries[this.queueIndex * 1311693771] = new ServiceLocator(this, chunk, false);
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 / frameSize);
							this.bytesConsumed += -1776217693 * frames;
							if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
								if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771] = null;
								} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
								}
							}

							this.streamPosition += 1322310791;
							if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
								int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
								int remaining = frames - overshoot;
								this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
								this.streamPosition = 0;
								this.bytesConsumed = 0;
								this.segmentCount += 1713338967;
							}

							if (this.registries[this.queueIndex * 1311693771] != null) {
								this.queueIndex += 1065087459;
								this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
							}
						}
					}
				} else if (!this.isStreamFinished(2011040363) || !this.streaming) {
					int available = this.driver.getAvailable();
					int prefetchBytes = this.driver.convertBytes(this.prefetchSize * -1101067633);
					if (!this.streamEnded && null == this.registries[this.queueIndex * 1311693771]) {
						if (status != ShaderProgram2.IDLE && available > 0) {
							PacketBuffer chunk = this.readStreamBufferAt(prefetchBytes, 1995015483);
							this.registries[this.queueIndex * 1311693771] = chunk != null ? new ServiceLocator(this, chunk, false) : null;
							int chunkBytes = this.registries[1311693771 * this.queueIndex] != null ? this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 : 0;
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(chunkBytes / frameSize);
							this.elapsedCounter += 1277173093 * frames;
							if (this.elapsedCounter * -1671705491 > this.bytesConsumed * -410342901) {
								this.bytesConsumed += -1776217693 * frames;
								available -= frames;
								if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
									if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771] = null;
									} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
									}
								}

								if (this.registries[this.queueIndex * 1311693771] != null) {
									if (this.streaming && !this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
										this.forwardStreamData(this.registries[this.queueIndex * 1311693771].buffer, 1189270695);
									}

									if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 <= this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
										int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
										int remaining = frames - overshoot;
										this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
										this.streamPosition = 0;
										this.segmentCount += 1713338967;
										this.bytesConsumed = 0;
									} else {
										this.streamPosition += 1322310791;
									}

									this.queueIndex += 1065087459;
									this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
								}
							} else {
								this.registries[this.queueIndex * 1311693771] = null;
							}
						} else if (ShaderProgram2.IDLE == status && this.looping && !this.nonStreaming) {
							if (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0) {
								this.driver.requestRefill(true);
							}
						}
					}
				}
			}

			int queued = 0;

			int slot;
			for (slot = 0; slot < this.registries.length; ++slot) {
				if (null != this.registries[slot]) {
					++queued;
					allEmpty = false;
				}
			}

			// Same readiness rule as updateStreamBuffers.
			if (!this.ready && this.getAppliedVolume(1322236290) >= 0.0F && (queued >= this.bufferCount * -642672979 || ShaderProgram2.IDLE == status || ShaderProgram2.STOPPED == status)) {
				this.ready = true;
				this.setState(PacketDecoder.BUFFERED, 2028552666);
			}

			if (this.driver.isReady() && allEmpty && (this.isStreamFinished(2038213511) || this.streamEnded || status == ShaderProgram2.IDLE) && (!this.looping || !this.nonStreaming && this.segmentCount * 700060007 >= this.loopCount * 766209337 && this.loopCount * 766209337 >= 0)) {
				this.setState(PacketDecoder.FINISHED, 1537611219);
				this.fading = false;
				if (this.streaming) {
					this.finishStream((byte) -108);
				}

			}
		}
	}

	/**
	 * Same slot-filling pass as updateStreamBuffers.
	 */
	void updateStreamBuffersCounted() {
		if (this.registries != null) {
			boolean allEmpty = true;
			ShaderProgram2 status = this.driver.getStatus();
			if (this.driver.isReady()) {
				if (this.streaming && this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
					if (this.registries[1311693771 * this.queueIndex] == null) {
						PacketBuffer chunk = this.readStreamBytes(this.streamPosition * 242821431, (byte) -62);
						if (chunk != null) {
							this.registries[this.queueIndex * 1311693771] = new ServiceLocator(this, chunk, false);
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 / frameSize);
							this.bytesConsumed += -1776217693 * frames;
							if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
								if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771] = null;
								} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
								}
							}

							this.streamPosition += 1322310791;
							if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
								int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
								int remaining = frames - overshoot;
								this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
								this.streamPosition = 0;
								this.bytesConsumed = 0;
								this.segmentCount += 1713338967;
							}

							if (this.registries[this.queueIndex * 1311693771] != null) {
								this.queueIndex += 1065087459;
								this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
							}
						}
					}
				} else if (!this.isStreamFinished(2071625901) || !this.streaming) {
					int available = this.driver.getAvailable();
					int prefetchBytes = this.driver.convertBytes(this.prefetchSize * -1101067633);
					if (!this.streamEnded && null == this.registries[this.queueIndex * 1311693771]) {
						if (status != ShaderProgram2.IDLE && available > 0) {
							PacketBuffer chunk = this.readStreamBufferAt(prefetchBytes, 2119441731);
							this.registries[this.queueIndex * 1311693771] = chunk != null ? new ServiceLocator(this, chunk, false) : null;
							int chunkBytes = this.registries[1311693771 * this.queueIndex] != null ? this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 : 0;
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(chunkBytes / frameSize);
							this.elapsedCounter += 1277173093 * frames;
							if (this.elapsedCounter * -1671705491 > this.bytesConsumed * -410342901) {
								this.bytesConsumed += -1776217693 * frames;
								available -= frames;
								if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
									if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771] = null;
									} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
									}
								}

								if (this.registries[this.queueIndex * 1311693771] != null) {
									if (this.streaming && !this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
										this.forwardStreamData(this.registries[this.queueIndex * 1311693771].buffer, -1158891691);
									}

									if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 <= this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
										int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
										int remaining = frames - overshoot;
										this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
										this.streamPosition = 0;
										this.segmentCount += 1713338967;
										this.bytesConsumed = 0;
									} else {
										this.streamPosition += 1322310791;
									}

									this.queueIndex += 1065087459;
									this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
								}
							} else {
								this.registries[this.queueIndex * 1311693771] = null;
							}
						} else if (ShaderProgram2.IDLE == status && this.looping && !this.nonStreaming) {
							if (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0) {
								this.driver.requestRefill(true);
							}
						}
					}
				}
			}

			int queued = 0;
			int slot = 0;

			for (; slot < this.registries.length; ++slot) {
				if (null != this.registries[slot]) {
					++queued;
					allEmpty = false;
				}
			}

			if (!this.ready && this.getAppliedVolume(-85099742) >= 0.0F && (queued >= this.bufferCount * -642672979 || ShaderProgram2.IDLE == status || ShaderProgram2.STOPPED == status)) {
				this.ready = true;
				this.setState(PacketDecoder.BUFFERED, 862763581);
			}

			if (this.driver.isReady() && allEmpty && (this.isStreamFinished(2131698717) || this.streamEnded || status == ShaderProgram2.IDLE) && (!this.looping || !this.nonStreaming && this.segmentCount * 700060007 >= this.loopCount * 766209337 && this.loopCount * 766209337 >= 0)) {
				this.setState(PacketDecoder.FINISHED, 1878823618);
				this.fading = false;
				if (this.streaming) {
					this.finishStream((byte) -51);
				}

			}
		}
	}

	/**
	 * Same pump and fill step as pumpAudibleTick.
	 */
	public void pumpAudibleWithDelay() {
		if (this.getState(398437756).order * -1339393941 >= -1339393941 * PacketDecoder.PLAYING.order && this.getState(287335386).order * -1339393941 < PacketDecoder.ACTIVE.order * -1339393941 && this.audibleNow((byte) -92)) {
			synchronized (this) {
				this.driver.pump();
				this.updateStreamBuffersTimed((byte) 86);
			}

			Thread.yield();
		}
	}

	/**
	 * Same slot-filling pass as updateStreamBuffers.
	 */
	void updateStreamBuffersSeeked() {
		if (this.registries != null) {
			boolean allEmpty = true;
			ShaderProgram2 status = this.driver.getStatus();
			if (this.driver.isReady()) {
				if (this.streaming && this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
					if (this.registries[1311693771 * this.queueIndex] == null) {
						PacketBuffer chunk = this.readStreamBytes(this.streamPosition * 242821431, (byte) 39);
						if (chunk != null) {
							this.registries[this.queueIndex * 1311693771] = new ServiceLocator(this, chunk, false);
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 / frameSize);
							this.bytesConsumed += -1776217693 * frames;
							if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
								if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771] = null;
								} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
									this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
								}
							}

							this.streamPosition += 1322310791;
							if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
								int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
								int remaining = frames - overshoot;
								this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
								this.streamPosition = 0;
								this.bytesConsumed = 0;
								this.segmentCount += 1713338967;
							}

							if (this.registries[this.queueIndex * 1311693771] != null) {
								this.queueIndex += 1065087459;
								this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
							}
						}
					}
				} else if (!this.isStreamFinished(2060808950) || !this.streaming) {
					int available = this.driver.getAvailable();
					int prefetchBytes = this.driver.convertBytes(this.prefetchSize * -1101067633);
					if (!this.streamEnded && null == this.registries[this.queueIndex * 1311693771]) {
						if (status != ShaderProgram2.IDLE && available > 0) {
							PacketBuffer chunk = this.readStreamBufferAt(prefetchBytes, 2083730938);
							this.registries[this.queueIndex * 1311693771] = chunk != null ? new ServiceLocator(this, chunk, false) : null;
							int chunkBytes = this.registries[1311693771 * this.queueIndex] != null ? this.registries[this.queueIndex * 1311693771].buffer.offset * -1227117707 : 0;
							int frameSize = this.driver.getFrameSize();
							int frames = this.driver.convertBytes(chunkBytes / frameSize);
							this.elapsedCounter += 1277173093 * frames;
							if (this.elapsedCounter * -1671705491 > this.bytesConsumed * -410342901) {
								this.bytesConsumed += -1776217693 * frames;
								available -= frames;
								if (!this.nonStreaming && this.looping && this.segmentCount * 700060007 > 0) {
									if (this.bytesConsumed * -410342901 < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771] = null;
									} else if (this.bytesConsumed * -410342901 >= this.loopStart * 219900529 && this.bytesConsumed * -410342901 - frames < this.loopStart * 219900529) {
										this.registries[this.queueIndex * 1311693771].mark = this.driver.convertSamples((this.bytesConsumed * -410342901 - this.loopStart * 219900529) * frameSize) * -1584323911;
									}
								}

								if (this.registries[this.queueIndex * 1311693771] != null) {
									if (this.streaming && !this.isStreamReady(this.streamPosition * 242821431, -1079455145)) {
										this.forwardStreamData(this.registries[this.queueIndex * 1311693771].buffer, 1322801265);
									}

									if (!this.nonStreaming && this.looping && this.bytesConsumed * -410342901 >= this.loopEnd * -1670999597 && (this.segmentCount * 700060007 <= this.loopCount * 766209337 || this.loopCount * 766209337 < 0)) {
										int overshoot = this.bytesConsumed * -410342901 - this.loopEnd * -1670999597;
										int remaining = frames - overshoot;
										this.registries[this.queueIndex * 1311693771].position = this.driver.convertSamples(remaining * frameSize) * 1045764339;
										this.streamPosition = 0;
										this.segmentCount += 1713338967;
										this.bytesConsumed = 0;
									} else {
										this.streamPosition += 1322310791;
									}

									this.queueIndex += 1065087459;
									this.queueIndex = this.queueIndex * 1311693771 % this.registries.length * 1065087459;
								}
							} else {
								this.registries[this.queueIndex * 1311693771] = null;
							}
						} else if (ShaderProgram2.IDLE == status && this.looping && !this.nonStreaming) {
							if (this.segmentCount * 700060007 < this.loopCount * 766209337 || this.loopCount * 766209337 < 0) {
								this.driver.requestRefill(true);
							}
						}
					}
				}
			}

			int queued = 0;
			int slot = 0;

			for (; slot < this.registries.length; ++slot) {
				if (null != this.registries[slot]) {
					++queued;
					allEmpty = false;
				}
			}

			if (!this.ready && this.getAppliedVolume(1508209556) >= 0.0F && (queued >= this.bufferCount * -642672979 || ShaderProgram2.IDLE == status || ShaderProgram2.STOPPED == status)) {
				this.ready = true;
				this.setState(PacketDecoder.BUFFERED, 710162303);
			}

			if (this.driver.isReady() && allEmpty && (this.isStreamFinished(2085666971) || this.streamEnded || status == ShaderProgram2.IDLE) && (!this.looping || !this.nonStreaming && this.segmentCount * 700060007 >= this.loopCount * 766209337 && this.loopCount * 766209337 >= 0)) {
				this.setState(PacketDecoder.FINISHED, 825367920);
				this.fading = false;
				if (this.streaming) {
					this.finishStream((byte) -121);
				}

			}
		}
	}

	void setPauseTicksAbsolute(int ticks) {
		this.pauseTicks = 1630657141 * ticks;
	}

	void setNeedsRefillDeferred(boolean value) {
		needsRefill = value;
	}

	void setStateDirect(PacketDecoder state) {
		this.state = state;
	}

	public void updateStateLocked() {
		synchronized (this) {
			this.updateState(1598684571);
		}
	}

	/**
	 * Same feeding step as feedMixer, under the lock.
	 */
	public void feedMixerLocked() {
		synchronized (this) {
			if (this.pauseTicks * -295328291 <= 0 && null != this.handle) {
				int writable = this.objectFactory.getBufferOffset(this.handle, -1302763929);
				if (writable > 0 && null != this.registries && this.registries[-737989619 * this.bufferIndex] != null && this.ready) {
					int count = this.bufferOffset * -168936353 + writable > this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 ? this.registries[-737989619 * this.bufferIndex].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					if (-168936353 * this.bufferOffset < this.registries[this.bufferIndex * -737989619].mark * -802274423 && this.bufferOffset * -168936353 + count > -802274423 * this.registries[this.bufferIndex * -737989619].mark && this.registries[-737989619 * this.bufferIndex].mark * -802274423 >= 0) {
						this.bufferOffset += this.registries[this.bufferIndex * -737989619].mark * 965249303 - 1 * this.bufferOffset;
						count = this.bufferOffset * -168936353 + writable > this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 ? this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 - this.bufferOffset * -168936353 : writable;
					}

					if (-168936353 * this.bufferOffset + count > this.registries[this.bufferIndex * -737989619].position * -1663057861 && this.registries[-737989619 * this.bufferIndex].position * -1663057861 >= 0) {
						count = this.registries[-737989619 * this.bufferIndex].position * -1663057861 - this.bufferOffset * -168936353;
					}

					this.applyVolumeToBuffer(this.registries[-737989619 * this.bufferIndex].buffer.buffer, -168936353 * this.bufferOffset, -168936353 * this.bufferOffset + count, -901226708);
					this.objectFactory.writeBytes(this.handle, this.registries[this.bufferIndex * -737989619].buffer.buffer, -168936353 * this.bufferOffset, count, (byte) -38);
					this.bufferOffset += -756605025 * count;
					writable -= count;
					if (this.bufferOffset * -168936353 >= this.registries[this.bufferIndex * -737989619].buffer.offset * -1227117707 || -168936353 * this.bufferOffset >= this.registries[-737989619 * this.bufferIndex].position * -1663057861 && this.registries[this.bufferIndex * -737989619].position * -1663057861 >= 0) {
						this.registries[this.bufferIndex * -737989619].resetChecked((byte) 100);
						this.registries[this.bufferIndex * -737989619] = null;
						this.bufferIndex -= 145554747;
						this.bufferIndex = this.bufferIndex * -737989619 % this.registries.length * -145554747;
						this.bufferOffset = 0;
					}
				}

			}
		}
	}

	/**
	 * Unlike applyVolumeToBuffer, 16-bit samples here are scaled by the gain squared, while 8-bit
	 * samples are scaled by the gain; at a gain of 0.5, 16-bit 1000 becomes 250 and 8-bit 100
	 * becomes 50.
	 */
	void applyVolumeToRange(byte[] data, int start, int end) {
		int pos = start;
		int channel = 0;
		int bits = this.driver.getFormat().size * 104252581;

		while (pos < data.length && pos < end) {
			float gain = this.channelVolumes[channel] * (this.volume * this.baseVolume);
			int sample;
			if (bits == 16) {
				sample = (data[1 + pos] << 8) + (data[pos] & 255);
				sample = (int) ((float) sample * (gain * gain));
				data[pos++] = (byte) sample;
				data[pos++] = (byte) (sample >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				int byteSample = data[pos];
				byteSample = (int) ((float) byteSample * gain);
				data[pos++] = (byte) byteSample;
			}

			++channel;
			channel %= this.channelVolumes.length;
		}

	}

	/**
	 * Same squared-gain scaling for 16-bit samples as applyVolumeToRange.
	 */
	void applyVolumeToRangeAlt(byte[] data, int start, int end) {
		int pos = start;
		int channel = 0;
		int bits = this.driver.getFormat().size * 104252581;

		while (pos < data.length && pos < end) {
			float gain = this.channelVolumes[channel] * (this.volume * this.baseVolume);
			int sample;
			if (bits == 16) {
				sample = (data[1 + pos] << 8) + (data[pos] & 255);
				sample = (int) ((float) sample * (gain * gain));
				data[pos++] = (byte) sample;
				data[pos++] = (byte) (sample >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				int byteSample = data[pos];
				byteSample = (int) ((float) byteSample * gain);
				data[pos++] = (byte) byteSample;
			}

			++channel;
			channel %= this.channelVolumes.length;
		}

	}

	/**
	 * Same squared-gain scaling for 16-bit samples as applyVolumeToRange.
	 */
	void applyVolumeToRangeCopy(byte[] data, int start, int end) {
		int pos = start;
		int channel = 0;
		int bits = this.driver.getFormat().size * 104252581;

		while (pos < data.length && pos < end) {
			float gain = this.channelVolumes[channel] * (this.volume * this.baseVolume);
			int sample;
			if (bits == 16) {
				sample = (data[1 + pos] << 8) + (data[pos] & 255);
				sample = (int) ((float) sample * (gain * gain));
				data[pos++] = (byte) sample;
				data[pos++] = (byte) (sample >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				int byteSample = data[pos];
				byteSample = (int) ((float) byteSample * gain);
				data[pos++] = (byte) byteSample;
			}

			++channel;
			channel %= this.channelVolumes.length;
		}

	}

	/**
	 * Same chunk hand-over as loadNextChunk.
	 */
	void loadNextChunkChecked() {
		synchronized (this) {
			int streamLength = this.getStreamLengthAt(-1691699107);
			if (!this.streaming || streamLength <= this.streamPosition * 242821431 || !this.driver.isReady()) {
				ShaderProgram2 status = this.driver.getStatus();
				if (this.needsRefill && ShaderProgram2.STOPPED != status) {
					if (this.audioData != null) {
						if (this.chunkProgress * -1773676863 >= this.chunkCount * -842625435) {
							this.driver.setBuffer(null);
							this.chunkProgress = 0;
						} else {
							if (this.readOffset * 1631664823 < -1414760277 * this.headerSize) {
								this.readOffset = -1480094291 * this.headerSize;
							}

							this.readOffset = -1905081593 * (this.chunkOffsets[-1773676863 * this.chunkProgress] + -1033980365 * this.chunkBytesRead);
							int chunkSize = this.chunkSizes[-1773676863 * this.chunkProgress];
							int readSize = chunkSize;
							int end = chunkSize + -1033980365 * this.chunkBytesRead > chunkSize ? this.chunkOffsets[-1773676863 * this.chunkProgress] + chunkSize : readSize + 1631664823 * this.readOffset;
							SoundStream stream = this;
							stream.chunkBytesRead += -463784709 * (readSize + 1631664823 * this.readOffset > this.audioData.length ? this.audioData.length - 1631664823 * this.readOffset : readSize);
							PacketBuffer chunk = new PacketBuffer(end - 1631664823 * this.readOffset, true);
							if (null == this.audioData) {
								throw new RuntimeException("");
							}

							if (chunk.buffer == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.audioData, this.readOffset * 1631664823, end - this.readOffset * 1631664823, -189975318);
							this.driver.setBuffer(chunk);
							this.setNeedsRefill(false, (byte) -60);
							if (-1033980365 * this.chunkBytesRead >= chunkSize) {
								this.chunkProgress += 449952065;
								this.chunkBytesRead = 0;
							}
						}
					} else if (this.chunkSource != null) {
						if (this.chunkIndex * -2035932781 >= this.chunkCount * -842625435) {
							this.chunkIndex = 0;
							this.driver.setBuffer(null);
						} else {
							byte[] data = this.chunkSource.readRange(this.chunkSourceOffsets[-2035932781 * this.chunkIndex], -1588695017);
							if (null != data) {
								PacketBuffer chunk = new PacketBuffer(data);
								chunk.offset = data.length * -367686435;
								this.driver.setBuffer(chunk);
								this.setNeedsRefill(false, (byte) 4);
								this.chunkIndex += 1126900891;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Same transition to PLAYING as beginFade.
	 */
	void beginFadeAgain() {
		if (this.getState(-439557026) != PacketDecoder.ACTIVE && this.getState(-1904021438).order * -1339393941 < -1339393941 * PacketDecoder.PLAYING.order) {
			this.setState(PacketDecoder.PLAYING, 2113286473);
			this.fading = true;
			this.notifyListener((byte) -75);
			this.updateVolumeFromBuffer(632273513);
		}
	}

	void forwardStreamCopy(PacketBuffer chunk) {
		if (this.owner != null && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1873168977);
			byte[] bytes = new byte[-1227117707 * chunk.offset];
			System.arraycopy(chunk.buffer, 0, bytes, 0, -1227117707 * chunk.offset);
			PacketBuffer copy = new PacketBuffer(bytes);
			copy.offset = chunk.offset * 1;
			bank.insertEntry(copy, 1765527246);
		}
	}

	/**
	 * The loadNextChunk family compares this length with streamPosition to decide whether cached
	 * entries still cover playback.
	 */
	int getStreamLengthAt(int dummy) {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1793510197);
			return bank.sizeOf(789709347);
		} else {
			return 0;
		}
	}

	void forwardStreamCopyAlt(PacketBuffer chunk) {
		if (this.owner != null && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1769158344);
			byte[] bytes = new byte[-1227117707 * chunk.offset];
			System.arraycopy(chunk.buffer, 0, bytes, 0, -1227117707 * chunk.offset);
			PacketBuffer copy = new PacketBuffer(bytes);
			copy.offset = chunk.offset * 1;
			bank.insertEntry(copy, 1765527246);
		}
	}

	void forwardStreamCopyLate(PacketBuffer chunk) {
		if (this.owner != null && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1944807796);
			byte[] bytes = new byte[-1227117707 * chunk.offset];
			System.arraycopy(chunk.buffer, 0, bytes, 0, -1227117707 * chunk.offset);
			PacketBuffer copy = new PacketBuffer(bytes);
			copy.offset = chunk.offset * 1;
			bank.insertEntry(copy, 1765527246);
		}
	}

	/**
	 * Same copying read as readStreamBytes.
	 */
	PacketBuffer readStreamBufferCopy(int position) {
		if (this.owner != null && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-2024996180);
			PacketBuffer source = bank.getEntry(position, -2021444787);
			PacketBuffer copy = new PacketBuffer(source.offset * -1227117707, true);
			copy.writeBuffer(source, -1192405209);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * Moves to ACTIVE from PREPARED or any later state. Once ACTIVE, the pump methods stop working
	 * and updateState no longer calls notifyListener, since both require a state before ACTIVE.
	 */
	public void markActive(int dummy) {
		synchronized (this) {
			if (this.getState(-2064062540) != PacketDecoder.ACTIVE && this.getState(-65397150).order * -1339393941 >= PacketDecoder.PREPARED.order * -1339393941) {
				this.setState(PacketDecoder.ACTIVE, 982705217);
			}
		}
	}

	int getStreamLengthCopy() {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1805816871);
			return bank.sizeOf(1450728246);
		} else {
			return 0;
		}
	}

	/**
	 * Same chunk hand-over as loadNextChunk.
	 */
	void loadNextChunkGuarded() {
		synchronized (this) {
			int streamLength = this.getStreamLengthAt(-1441028046);
			if (!this.streaming || streamLength <= this.streamPosition * 242821431 || !this.driver.isReady()) {
				ShaderProgram2 status = this.driver.getStatus();
				if (this.needsRefill && ShaderProgram2.STOPPED != status) {
					if (this.audioData != null) {
						if (this.chunkProgress * -1773676863 >= this.chunkCount * -842625435) {
							this.driver.setBuffer(null);
							this.chunkProgress = 0;
						} else {
							if (this.readOffset * 1631664823 < -1414760277 * this.headerSize) {
								this.readOffset = -1480094291 * this.headerSize;
							}

							this.readOffset = -1905081593 * (this.chunkOffsets[-1773676863 * this.chunkProgress] + -1033980365 * this.chunkBytesRead);
							int chunkSize = this.chunkSizes[-1773676863 * this.chunkProgress];
							int readSize = chunkSize;
							int end = chunkSize + -1033980365 * this.chunkBytesRead > chunkSize ? this.chunkOffsets[-1773676863 * this.chunkProgress] + chunkSize : readSize + 1631664823 * this.readOffset;
							SoundStream stream = this;
							stream.chunkBytesRead += -463784709 * (readSize + 1631664823 * this.readOffset > this.audioData.length ? this.audioData.length - 1631664823 * this.readOffset : readSize);
							PacketBuffer chunk = new PacketBuffer(end - 1631664823 * this.readOffset, true);
							if (null == this.audioData) {
								throw new RuntimeException("");
							}

							if (chunk.buffer == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.audioData, this.readOffset * 1631664823, end - this.readOffset * 1631664823, -264612486);
							this.driver.setBuffer(chunk);
							this.setNeedsRefill(false, (byte) -1);
							if (-1033980365 * this.chunkBytesRead >= chunkSize) {
								this.chunkProgress += 449952065;
								this.chunkBytesRead = 0;
							}
						}
					} else if (this.chunkSource != null) {
						if (this.chunkIndex * -2035932781 >= this.chunkCount * -842625435) {
							this.chunkIndex = 0;
							this.driver.setBuffer(null);
						} else {
							byte[] data = this.chunkSource.readRange(this.chunkSourceOffsets[-2035932781 * this.chunkIndex], -1588695017);
							if (null != data) {
								PacketBuffer chunk = new PacketBuffer(data);
								chunk.offset = data.length * -367686435;
								this.driver.setBuffer(chunk);
								this.setNeedsRefill(false, (byte) -60);
								this.chunkIndex += 1126900891;
							}
						}
					}
				}
			}

		}
	}

	int getStreamLengthAlt() {
		if (null != this.owner && this.owner instanceof PlaybackState) {
			PlaybackState playback = (PlaybackState) this.owner;
			Tickable bank = playback.getSource(-1973307101);
			return bank.sizeOf(1182604291);
		} else {
			return 0;
		}
	}

	/**
	 * Same check as isStreamFinished.
	 */
	boolean isStreamFinishedSynced() {
		synchronized (this) {
			if (null != this.owner && this.owner instanceof PlaybackState) {
				PlaybackState playback = (PlaybackState) this.owner;
				Tickable bank = playback.getSource(-1860900294);
				if (null != bank) {
					boolean playing = bank.isValid(-1990955834);
					return playing;
				}
			}

			return false;
		}
	}

	void finishStreamLocked() {
		synchronized (this) {
			if (null != this.owner && this.owner instanceof PlaybackState) {
				PlaybackState playback = (PlaybackState) this.owner;
				Tickable bank = playback.getSource(-1837301848);
				if (null != bank) {
					bank.resetFlags(true, (byte) 96);
				}
			}

		}
	}

	void finishStreamSynced() {
		synchronized (this) {
			if (null != this.owner && this.owner instanceof PlaybackState) {
				PlaybackState playback = (PlaybackState) this.owner;
				Tickable bank = playback.getSource(-1836291066);
				if (null != bank) {
					bank.resetFlags(true, (byte) 96);
				}
			}

		}
	}

	Object getSourceHandle() {
		return owner;
	}

	/**
	 * Same full clear as resetLocked, including keeping the handle and the state.
	 */
	void reset() {
		synchronized (this) {
			this.audioData = null;
			this.soundId = 0;
			this.volume = 0.0F;
			this.baseVolume = 0.0F;
			this.looping = false;
			this.loopCount = 0;
			this.pitch = 1.0F;
			this.chunkSource = null;
			this.chunkIndex = 0;
			this.readOffset = 0;
			if (null != this.registries) {
				for (int i = 0; i < this.registries.length; ++i) {
					if (this.registries[i] != null) {
						this.registries[i].resetChecked((byte) 68);
					}
				}
			}

			this.registries = null;
			this.streaming = false;
			this.bufferIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 0;
			this.sampleRate = 0;
			this.channelCount = 0;
			this.chunkCount = 0;
			this.chunkOffsets = null;
			this.chunkSizes = null;
			this.chunkSourceOffsets = null;
			this.headerSize = 0;
			this.fading = false;
			this.driver.reset();
			this.needsRefill = false;
			this.volumeListener = null;
			this.owner = null;
			this.bufferOffset = 0;
			this.bytesConsumed = 0;
			this.elapsedCounter = 0;
			this.streamEnded = false;
			this.chunkProgress = 0;
			this.queueIndex = 0;
			this.ready = false;
			this.chunkBytesRead = 0;
			this.setAppliedVolume(-1.0F, 1631828688);
			this.volumeDirty = false;
			this.targetVolume = 0.0F;
			this.fadeEndTime = 0L;
			this.fadeStartTime = 0L;
			this.previousVolume = 0.0F;
			this.streamPosition = 0;
			this.segmentCount = 0;
		}
	}

	/**
	 * Compares id with each decoded ModeOption code in turn; any id matching none of the three
	 * gives null.
	 */
	public static ModeOption fromId(int id, int dummy) {
		if (id == ModeOption.OPTION_0.code * 1597843965) {
			return ModeOption.OPTION_0;
		} else if (ModeOption.OPTION_1.code * 1597843965 == id) {
			return ModeOption.OPTION_1;
		} else {
			return ModeOption.OPTION_2.code * 1597843965 == id ? ModeOption.OPTION_2 : null;
		}
	}

	/**
	 * Uses secondaryQueue when state.secondary is set and primaryQueue otherwise, then passes that
	 * queue's current component and level to Audio.updateNpcState with the fixed arguments false
	 * and 2.
	 */
	static final void runScriptAction(ScriptState state, int dummy) {
		TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movement.current;
		ClientFlags flags = movement.level;
		Audio.updateNpcState(component, flags, false, 2, state, (byte) 71);
	}

	static void executeCompareOp(ScriptState state, byte dummy) {
		// Reads the two top int stack values, an item id below and an operand above; the 1 or 0
		// result of inStatRange overwrites the lower one. Then intStackSize is decreased by its
		// encoded step.
		state.intStack[-2 + state.intStackSize * 1861835811] = (Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 82615958).inStatRange(Flags.dataSource, state.intStack[state.intStackSize * 1861835811 - 1], (byte) 110) ? 1 : 0);
		state.intStackSize -= 499135371;
	}

	static void sendStringPacket(int componentId, String value, short dummy) {
		// Fetches the cached script object for 3 and componentId, resets its state, then sets its
		// text, so the new value is not cleared by the reset.
		ScriptObject entry = ObjectFactory.lookupCached(3, componentId);
		entry.resetState(-2077990437);
		entry.text = value;
	}
}
