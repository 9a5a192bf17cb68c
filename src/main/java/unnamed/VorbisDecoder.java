/*
 * Decodes an Ogg Vorbis byte stream into interleaved PCM blocks, with optional looping between two
 * sample positions. Compressed chunks arrive through setBuffer, feed or submitChunk and wait on
 * inputQueue. pump or processOutput moves one chunk to pendingInputs, and consolidatePackets
 * appends it to carryBuffer, splits complete Ogg pages into packets and passes each packet to
 * decodePacket. decodePacket reads the Vorbis header packets into codebooks, floors, residues,
 * mappings and modes, then turns audio packets into float samples through residue decode, inverse
 * coupling, floor curves, an inverse MDCT, windowing and overlap-add. The samples are encoded into
 * PacketBuffer blocks on outputBlocks, which readBuffer or readPcm drain while holding the lock on
 * that list. Scratch sample arrays come from a static pool shared by all instances; reset(false)
 * starts over for a new stream, and reset(true) replays the same stream for another loop pass.
 */
package unnamed;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class VorbisDecoder implements StreamDriver {
	/**
	 * Number of loop passes started so far. reset(true) increments it, a full reset sets it to 0,
	 * and the end-of-input handlers compare it with loopCount to decide whether to replay.
	 */
	int currentLoop;
	int channels;
	int maxBitrate;
	int nominalBitrate;
	int minBitrate;
	/**
	 * Set once the listener has been told that input ran out, so onInputNeeded fires only once per
	 * dry spell. It is cleared when a chunk is taken and by every reset.
	 */
	boolean inputStarved;
	/**
	 * Compressed chunks waiting to be decoded. enqueueSynced appends them, and processOutput takes
	 * them from the front one at a time.
	 */
	List inputQueue = new ArrayList<>();

	ShaderProgram2 state = ShaderProgram2.IDLE;
	SizeKind sizeKind;
	PlaybackMode playbackMode;
	AudioChannel shortTwiddle2;
	VorbisResidue[] residues;
	int loopEnd;
	/**
	 * Per-channel flags for the packet being decoded: true when the channel's floor reported no
	 * data. Coupling can clear a flag for residue decoding; silentCopy then restores it.
	 */
	boolean[] channelSilent;
	int blocksizeShort;
	int blocksizeLong;
	Codebook[] codebooks;
	Floor[] floors;
	int loopEndPacket;
	int minFrameCount;
	/**
	 * Limit, in seconds, on decoded output waiting on outputBlocks. Parsing pauses once
	 * bufferedBytes / sampleRate exceeds it.
	 */
	float bufferThreshold;
	int[] modeMappings;
	/**
	 * Windowed samples of the previous audio block, kept for overlap-add. After each audio packet
	 * it swaps places with currentChannels.
	 */
	AudioChannel[] prevWindow;
	/**
	 * Size of the previous audio block, or 0 when the next block has nothing to overlap with. In
	 * that case decodePacket returns a null output.
	 */
	int prevBlockSize;
	/**
	 * Number of samples past the previous block's midpoint that the next call adds into its
	 * output.
	 */
	int overlapLength;
	boolean headerRead;
	AudioChannel[] currentChannels;
	boolean[] modeBlockFlags;

	int loopStart;
	/**
	 * Holder through which decodePacket hands back its per-channel output blocks.
	 */
	AtomicReference decodeResult;
	AudioChannel longTwiddle1;
	AudioChannel longTwiddle2;
	AudioChannel longTwiddle3;
	int[] shortBitReverse;
	/**
	 * Chunks handed over for appending to carryBuffer on the next consolidate pass.
	 */
	List pendingInputs = new ArrayList<>();
	/**
	 * True while carryBuffer holds a chunk still being parsed. It is cleared when a page is
	 * incomplete or too little data remains, which makes processOutput fetch the next chunk.
	 */
	boolean decoding;
	AudioChannel shortTwiddle1;
	/**
	 * Decoded output waiting on outputBlocks. Every change converts a byte count with
	 * bytesToSamples and divides by getEffectiveChannels, and it is compared with sampleRate ×
	 * bufferThreshold.
	 */
	int bufferedBytes;
	/**
	 * Number of unparsed bytes in carryBuffer, counted from the current parse position.
	 */
	int carryBytes;
	/**
	 * Bytes of an incomplete page held back: the distance from the parse position back to the page
	 * start when parsing stopped. The next append rewinds by this amount.
	 */
	int carryOffset;
	/**
	 * Encoded PCM blocks in decode order. Readers and the decoder lock this list when they change
	 * it and bufferedBytes.
	 */
	List outputBlocks;
	/**
	 * Samples cut from the block being processed on a page whose header type byte is 4. The count
	 * restarts for each page.
	 */
	int trimSamples;
	int[] longBitReverse;
	boolean ready;
	boolean[] residueSilent;
	AudioChannel shortTwiddle3;
	/**
	 * Accumulates compressed bytes across chunks. It is replaced by a larger buffer when new input
	 * does not fit.
	 */
	PacketBuffer carryBuffer = null;
	/**
	 * Set to -1 by every reset; the identification header advances it. Its value is recorded as
	 * loopStartPacket and loopEndPacket.
	 */
	int packetIndex;
	/**
	 * True during a replay pass until the loop-start sample is reached again.
	 */
	boolean skipping;
	/**
	 * On the first pass, counts pages until the loop start is found. Later passes skip pages below
	 * this count.
	 */
	int skipPacketCount;
	/**
	 * Packet number within its page at which the loop start was first reached, or -1 until then.
	 */
	int skipPacketIndex;
	/**
	 * Pages seen since the last reset. It starts at -1, so the first page is counted as 0.
	 */
	int packetsRead;
	int loopCount;
	/**
	 * Stream position, in sample frames, of the next decoded sample. It is compared with loopStart
	 * and loopEnd.
	 */
	int samplePosition;
	/**
	 * Start offsets, within carryBuffer, of the complete packets on the current page.
	 */
	List pageSegments;
	/**
	 * Lengths of the packets listed in pageSegments, kept in the same order.
	 */
	List pageSegmentLengths;
	int sampleRate;
	/**
	 * Running total of decoded samples, compared with the page granule position for end trimming.
	 * Each header packet resets it.
	 */
	int decodedSamples;
	Callback listener;
	/**
	 * Only released and cleared by the reset methods in this class.
	 */
	AudioChannel[] spareChannels;
	boolean loopEnabled;
	VorbisSetupReader[] setups;
	/**
	 * Codebook sets keyed by stream parameters. The list is static, so all decoder instances share
	 * it.
	 */
	static List regionCache = new ArrayList<>();
	/**
	 * Static pool of AudioChannel sample arrays shared by all instances. Its monitor guards every
	 * inUse change.
	 */
	static ObjectCache channelPool = new ObjectCache(524288, 1024);
	/**
	 * Bit reader state: packetData is the array being read, bytePosition the current byte, and
	 * bitPosition the next bit (0-7) within that byte.
	 */
	byte[] packetData;
	int bytePosition;
	int bitPosition;
	/**
	 * Silence flags of the previous block, so overlap-add can skip its silent channels.
	 */
	boolean[] prevSilent;
	/**
	 * Copy of the floor-based silence flags taken before coupling widens channelSilent.
	 */
	boolean[] silentCopy;
	/**
	 * Value of packetIndex when the loop start was first reached, or -1 until then.
	 */
	int loopStartPacket;

	/**
	 * Accepts exactly the four SizeKind values the encoder branches handle. hint and mode are not
	 * consulted, so the result depends on kind alone.
	 */
	boolean isFormatValid(int hint, SizeKind kind, PlaybackMode mode) {
		if (kind == SizeKind.SIGNED_16)
			return true;
		if (kind == SizeKind.SIGNED_8)
			return true;
		if (kind == SizeKind.UNSIGNED_16)
			return true;
		if (kind == SizeKind.UNSIGNED_8)
			return true;
		return false;
	}

	/**
	 * With false, stops and fully resets. With true, a FINISHED stream restarts as a new loop pass
	 * and returns to READY; in any other state, true does nothing.
	 */
	@Override
	public void requestRefill(boolean bool) {
		if (!bool)
			stop();
		else if (getState() == ShaderProgram2.FINISHED) {
			// reset(true) keeps headers and queued output but discards all compressed input, so
			// the caller must supply the stream again from its start.
			reset(true);
			setState(ShaderProgram2.READY);
		}
	}

	/**
	 * Full reset in every case. A decoder in CLOSING goes to PAUSED; any other state goes to IDLE.
	 */
	@Override
	public void stop() {
		if (getState() != ShaderProgram2.CLOSING) {
			reset(false);
			setState(ShaderProgram2.IDLE);
		} else {
			reset(false);
			setState(ShaderProgram2.PAUSED);
		}
	}

	/**
	 * The getState family (getStatus, getPhase, getCurrentState, getStreamState) all return the
	 * same state field.
	 */
	@Override
	public ShaderProgram2 getState() {
		return state;
	}

	/**
	 * Fills one buffer with up to samplesToBytes(i) bytes taken from the head of outputBlocks,
	 * splitting a block when only part of it fits.
	 */
	PacketBuffer takeOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				// The whole block is first taken off the buffered count; any leftover is added
				// back below once the split is known.
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				// Copy the smaller of the block's byte count and what the request still needs. For
				// example, a 1000-byte block against 600 wanted bytes copies 600.
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, -423033649);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					// Shift the unread tail to the front and put the block back at the head, so
					// the next read resumes where this one stopped. In the example, 400 bytes move
					// down.
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				// Stop once the request is met; otherwise continue with the next block.
				if (remaining <= 0)
					break;
			}
			// When the last queued block is drained after end of input, the stream becomes
			// FINISHED.
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		// The buffer can hold fewer bytes than requested when the queue ran out first.
		return output;
	}

	/**
	 * setCallback, setProgressListener and setErrorListener all write the same listener field, so
	 * the last call wins. processOutput calls it without a null check.
	 */
	@Override
	public void setCallback(Callback callback) {
		listener = callback;
	}

	/**
	 * Entry point for compressed input. A non-null chunk is queued and the state set to READY;
	 * null signals end of input. In DRAINING or FINISHED, incoming chunks are released without
	 * being decoded.
	 */
	@Override
	public void setBuffer(PacketBuffer stream) {
		if (getState() == ShaderProgram2.DRAINING || getState() == ShaderProgram2.FINISHED) {
			if (stream != null)
				stream.release(-814371096);
		} else if (stream == null) {
			// Another pass is due when looping is on and either loops remain or loopCount is
			// negative, meaning no limit. With loopCount 2, currentLoop 1 replays and currentLoop
			// 2 ends.
			boolean bool = (loopEnabled && ((loopCount > 0 && currentLoop < loopCount) || loopCount < 0));
			// With no output queued the stream finishes at once. With output still queued it goes
			// to DRAINING, and a later drain moves it to FINISHED.
			if (outputBlocks.isEmpty()) {
				if (!bool) {
					clearPacketData();
					setState(ShaderProgram2.FINISHED);
				}
			} else if (!bool) {
				clearPacketData();
				setState(ShaderProgram2.DRAINING);
			}
			// A replay keeps the parsed headers and the queued PCM; only the input side restarts.
			if (bool)
				reset(true);
		} else
			enqueueSynced(stream);
	}

	/**
	 * From PAUSED, IDLE or READY, runs one pump pass under CLOSING; pump then turns CLOSING into
	 * READY. In other states it does nothing.
	 */
	@Override
	public void close() {
		if (getState() == ShaderProgram2.PAUSED || getState() == ShaderProgram2.IDLE
				|| getState() == ShaderProgram2.READY) {
			setState(ShaderProgram2.CLOSING);
			pump();
		}
	}

	/**
	 * Returns at most samplesToBytes(i) bytes of queued PCM through drainOutput.
	 */
	@Override
	public PacketBuffer readBuffer(int i) {
		PacketBuffer stream = drainOutput(i);
		return stream;
	}

	/**
	 * Reports the buffered count kept in bufferedBytes, not a byte count of the queue.
	 */
	@Override
	public int getAvailable() {
		return bufferedByteCount();
	}

	/**
	 * Scales by 127 and clamps to the signed 8-bit range. The cast truncates toward zero, so 0.999
	 * gives 126 and -1.5 clamps to -128.
	 */
	int floatToByte(float f) {
		int i = (int) (f * 127.0F);
		if (i > 127)
			return 127;
		if (i < -128)
			return -128;
		return i;
	}

	/**
	 * Multiplies a sample count by a byte width computed from getSampleEncoding().size.
	 * bytesToSamples divides by the same width, so whole-sample counts convert back exactly.
	 */
	@Override
	public int samplesToBytes(int i) {
		return i * (104252581 * getSampleEncoding().size / 8);
	}

	/**
	 * Valid only after the setup header. Callers test ready first so this does not throw early.
	 */
	int getSampleRate() {
		if (isReady())
			return sampleRate;
		throw new RuntimeException("");
	}

	boolean isDecoding() {
		return decoding;
	}

	@Override
	public ShaderProgram2 getStatus() {
		return state;
	}

	/**
	 * minFrameCount is stored before the format is validated, so it changes even when the format
	 * is rejected with an exception.
	 */
	@Override
	public void configure(int hint, SizeKind kind, PlaybackMode mode, int minChannels) {
		minFrameCount = minChannels;
		if (isSupportedFormat(hint, kind, mode)) {
			sizeKind = kind;
			playbackMode = mode;
		} else
			throw new RuntimeException("");
	}

	/**
	 * Same test as isFormatValid: true for the four supported SizeKind values, whatever the hint
	 * or mode.
	 */
	boolean isSupportedFormat(int hint, SizeKind kind, PlaybackMode mode) {
		if (kind == SizeKind.SIGNED_16)
			return true;
		if (kind == SizeKind.SIGNED_8)
			return true;
		if (kind == SizeKind.UNSIGNED_16)
			return true;
		if (kind == SizeKind.UNSIGNED_8)
			return true;
		return false;
	}

	/**
	 * Throws until the identification header has been read.
	 */
	int getChannels() {
		if (headerRead)
			return channels;
		throw new RuntimeException("");
	}

	/**
	 * Output channel count: the stream's channels raised to minFrameCount. A mono stream with
	 * minFrameCount 2 gives 2, and the extra channel repeats channel 0 during encoding.
	 */
	@Override
	public int getEffectiveChannels() {
		if (headerRead)
			return (getChannels() < minFrameCount ? minFrameCount : getChannels());
		throw new RuntimeException("");
	}

	/**
	 * Every output and carry buffer is created here with capacity i.
	 */
	PacketBuffer allocateBuffer(int i) {
		return new PacketBuffer(i, true);
	}

	/**
	 * Synchronized so the ready flag is seen consistently by isReady on other threads.
	 */
	synchronized void setReady(boolean bool) {
		ready = bool;
	}

	/**
	 * Borrows count pool blocks of the given size. Each must go back through releaseBlocks when no
	 * longer needed.
	 */
	AudioChannel[] createBlocks(int count, int size) {
		AudioChannel[] blocks = new AudioChannel[count];
		for (int k = 0; k < blocks.length; k++)
			blocks[k] = borrowBlock(size);
		return blocks;
	}

	void setState(ShaderProgram2 state) {
		this.state = state;
	}

	/**
	 * Marks a block free under the pool lock. The block stays in channelPool, and borrowBlock may
	 * hand it out again zeroed, so the caller must drop its reference.
	 */
	void releaseBlock(AudioChannel channel) {
		if (channel != null) {
			synchronized (channelPool) {
				channel.inUse = false;
			}
		}
	}

	/**
	 * Releases every element; a null array is ignored, and null elements are skipped by
	 * releaseBlock.
	 */
	void releaseBlocks(AudioChannel[] channels) {
		if (channels != null) {
			for (int i = 0; i < channels.length; i++)
				releaseBlock(channels[i]);
		}
	}

	/**
	 * Appends pendingInputs to carryBuffer and parses as many whole Ogg pages as are present,
	 * decoding each packet and queueing PCM. A page cut off by the end of the data is held back
	 * for the next call through carryOffset.
	 */
	synchronized void assemblePackets() {
		// carryReserve starts at the current write position, which the previous call left just
		// past the held-back partial page.
		int carryReserve = carryBuffer != null ? carryBuffer.offset * -1227117707 : 0;
		int totalCapacityNeeded = 0;
		// Sum the byte counts of all waiting chunks to know how much room the append needs.
		for (Iterator iterator = pendingInputs.iterator(); iterator.hasNext();) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			totalCapacityNeeded += stream.offset * -1227117707;
		}
		if (carryBuffer != null) {
			// If the free tail is too small, copy only the held-back carryBytes into a new buffer
			// sized for them plus the new input. Already parsed pages are dropped, and the partial
			// page lands at index 0.
			if (carryBuffer.buffer.length - carryBuffer.offset * -1227117707 < totalCapacityNeeded) {
				PacketBuffer grown = allocateBuffer(totalCapacityNeeded + carryBytes);
				grown.writeBytes(carryBuffer.buffer, (carryBuffer.offset * -1227117707) - carryOffset, carryBytes, 296236275);
				carryBuffer.release(-814371096);
				carryBuffer = grown;
				// In the new buffer the partial page starts at 0, which makes the later
				// carryReserve - carryOffset come out as 0.
				carryReserve = carryOffset;
			}
		} else {
			// First chunk after a reset: a buffer of exactly the incoming size, with nothing
			// carried over.
			carryBuffer = allocateBuffer(totalCapacityNeeded);
			carryBytes = 0;
			carryReserve = 0;
		}
		// Append each chunk, count its bytes into carryBytes and release it; pendingInputs is
		// cleared afterwards.
		for (Iterator iterator = pendingInputs.iterator(); iterator.hasNext();) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			carryBuffer.writeBytes(stream.buffer, 0, stream.offset * -1227117707, -179761353);
			carryBytes += stream.offset * -1227117707;
			stream.release(-814371096);
		}
		// Rewind the parse position to the start of the held-back page. For example, write
		// position 5000 with carryOffset 300 gives 4700.
		carryBuffer.offset = -367686435 * (carryReserve - carryOffset);
		carryOffset = 0;
		pendingInputs.clear();
		// Parse pages while the current chunk is active. Output above bufferThreshold seconds
		// pauses the loop and leaves the parse position where it is.
		while (decoding && (carryBuffer.offset * -1227117707 < carryBuffer.buffer.length)) {
			// ready is tested first because getSampleRate throws before the setup header. The
			// quotient is whole seconds: 100000 buffered at 44100 Hz gives 2, and 60000 gives 1.
			if (ready && (bufferedBytes / getSampleRate() > bufferThreshold)) {
				break;
			}
			// With fewer than 27 unparsed bytes, park the position at the end of the data and
			// record the remainder in carryOffset so the next append rewinds to it. Clearing
			// decoding makes processOutput fetch another chunk.
			if (carryBuffer == null || carryBytes < 27) {
				if (carryBuffer != null) {
					carryOffset = carryBytes;
					carryBuffer.offset += -367686435 * carryBytes;
				}
				decoding = false;
				break;
			}
			// pageStart marks where this page began and is used to rewind if the page proves
			// incomplete.
			int pageStart = carryBuffer.offset * -1227117707;
			int pageSampleLimit = 0;
			int emittedSamples = 0;
			// The capture check consumes the pattern bytes. On a mismatch the loop exits with
			// decoding still set.
			if (!isOggPageHeader(carryBuffer)) break;
			++packetsRead;
			// While the loop start is still unknown (skipPacketIndex is -1), skipPacketCount
			// counts pages in step with packetsRead. This gives the number of pages later passes
			// can skip.
			if (skipPacketIndex < 0) skipPacketCount++;
			pageSegments.clear();
			pageSegmentLengths.clear();
			// The stream structure version byte is read and ignored.
			carryBuffer.readUnsignedByte((byte) 68);
			int headerType = carryBuffer.readUnsignedByte((byte) 108);
			// Assemble the low 32 bits of the little-endian granule position; for example, bytes
			// 16, 39, 0, 0 give 10000.
			int granulePosition = (carryBuffer.readUnsignedByte((byte) 38) & 0xff
					| (carryBuffer.readUnsignedByte((byte) 11) & 0xff) << 8
					| ((carryBuffer.readUnsignedByte((byte) 112) & 0xff) << 16)
					| carryBuffer.readUnsignedByte((byte) 2) << 24);
			// pageSampleLimit was just set to 0, so it equals the granule position. It is the skip
			// jump and the cap on samples counted outside the loop.
			pageSampleLimit = granulePosition - pageSampleLimit;
			carryBuffer.offset -= 1588015664;
			// Number of lacing values that follow; the packet data begins right after them.
			int segmentCount = carryBuffer.readUnsignedByte((byte) 74);
			int segmentOffset = carryBuffer.offset * -1227117707;
			int packetEnd = segmentOffset + segmentCount;
			// If the lacing table itself runs past the data, hold the whole page back: carryOffset
			// becomes carryBytes, and decoding stops so more input is fetched.
			if (packetEnd > pageStart + carryBytes) {
				carryBuffer.offset = -367686435 * (pageStart + carryBytes);
				carryOffset = carryBuffer.offset * -1227117707 - pageStart;
				decoding = false;
			}
			// Walk the lacing table; each value adds to the current packet's length and moves
			// packetEnd through the page body.
			int packetStart = packetEnd;
			int packetLength = 0;
			if (decoding) {
				for (int segment = 0; segment < segmentCount; segment++) {
					int lacing = carryBuffer.buffer[segmentOffset++] & 0xff;
					packetEnd += lacing;
					packetLength += lacing;
					// A packet that runs past the available data holds the page back in the same
					// way.
					if (packetEnd > pageStart + carryBytes) {
						carryBuffer.offset = -367686435 * (pageStart + carryBytes);
						carryOffset = carryBuffer.offset * -1227117707 - pageStart;
						decoding = false;
						break;
					}
					// a lacing value below 255 ends the packet
					if (lacing < 255) {
						// Record where the finished packet starts and how long it is; lacing
						// values 255, 255, 10 make one 520-byte packet.
						pageSegments.add(Integer.valueOf(packetStart));
						pageSegmentLengths.add(Integer.valueOf(packetLength));
						packetStart = packetEnd;
						packetLength = 0;
					}
				}
			}
			if (decoding) {
				// pageEnd is the end of the page body, where parsing resumes for the next page.
				int pageEnd = packetEnd;
				int packetNumber = -1;
				Iterator startIterator = pageSegments.iterator();
				Iterator lengthIterator = pageSegmentLengths.iterator();
				boolean skipCounted = false;
				trimSamples = 0;
				while (startIterator.hasNext()) {
					Integer packetOffset = (Integer) startIterator.next();
					Integer packetSize = (Integer) lengthIterator.next();
					packetNumber++;
					// During a replay, packets on pages below skipPacketCount and before
					// skipPacketIndex are not decoded. The first such packet on a page advances
					// samplePosition by the page's granule value; later ones on the same page add
					// nothing.
					if (isReady() && skipping && packetsRead < skipPacketCount && packetNumber < skipPacketIndex) {
						this.samplePosition += skipCounted ? 0 : pageSampleLimit;
						skipCounted = true;
					} else {
						// Clear the holder so that a header packet, which never sets it, reads
						// back as null.
						decodeResult.set(null);
						boolean decoded = decodePacket(carryBuffer.buffer, packetOffset, packetSize, decodeResult);
						AudioChannel[] blocks = (AudioChannel[]) decodeResult.get();
						// Once ready, packets that reach here pass the skip test. Decoded output
						// is therefore kept whenever decodePacket returns true, and the else
						// branch handles returns of false.
						if (decoded && (!skipping || packetsRead >= skipPacketCount || packetNumber >= skipPacketIndex)) {
							if (blocks != null) {
								int sampleCount = blocks[0].count;
								decodedSamples += sampleCount;
								// On a page whose header type byte is 4, samples decoded beyond
								// the granule position are cut from this block. Granule 10000 with
								// decodedSamples rising from 9500 to 10100 trims 100 and keeps
								// 500.
								if (decodedSamples > granulePosition && headerType == 4) {
									trimSamples = decodedSamples - granulePosition - trimSamples;
									sampleCount -= trimSamples;
									if (trimSamples > blocks[0].count)
										trimSamples = blocks[0].count;
									if (sampleCount < 0)
										sampleCount = 0;
								}
								int firstSample = 0;
								// Byte budget for the kept samples across all decoded channels.
								int byteCount = samplesToBytes(sampleCount) * blocks.length;
								// On a replay pass still before loopStart, drop the lead-in. A
								// block that ends before loopStart only advances samplePosition;
								// otherwise writing starts at loopStart - samplePosition, so
								// position 1000 with loopStart 1200 starts at sample 200.
								if (skipping && samplePosition < loopStart) {
									int fullByteCount = byteCount;
									byteCount -= samplesToBytes(loopStart - samplePosition);
									if (byteCount <= 0) {
										samplePosition += bytesToSamples(fullByteCount);
										releaseBlocks(blocks);
										blocks = null;
										continue;
									}
									firstSample += loopStart - samplePosition;
								}
								// While loops remain, samples past loopEnd come off the byte
								// budget. Position 4000 with 512 samples and loopEnd 4300 removes
								// 211 samples' worth, and a block lying wholly past the end is
								// dropped.
								if (samplePosition + sampleCount > loopEnd && (currentLoop < loopCount || loopCount < 0) && loopEnabled) {
									byteCount -= samplesToBytes(samplePosition + sampleCount - loopEnd - 1);
									if (byteCount <= 0) {
										releaseBlocks(blocks);
										blocks = null;
										continue;
									}
								}
								int outputChannels = getEffectiveChannels();
								// Extra output channels cost as many bytes as a decoded channel,
								// so mono widened to 2 channels doubles byteCount.
								if (getChannels() < getEffectiveChannels()) {
									int extraChannels = getEffectiveChannels() - getChannels();
									byteCount += byteCount / getChannels() * extraChannels;
								}
								PacketBuffer pcm = allocateBuffer(byteCount);
								for (int sample = firstSample; sample < sampleCount; sample++) {
									// outsideLoop starts true during a replay pass, so samples
									// before the loop start are not written.
									boolean outsideLoop = skipping;
									if (loopCount != 0) {
										// Reaching loopStart ends skipping. The first time, the
										// packet index and the packet number within the page are
										// saved so later passes can skip straight to it.
										if (samplePosition == loopStart) {
											if (loopStartPacket < 0) {
												loopStartPacket = packetIndex;
												skipPacketIndex = packetNumber;
											}
											skipping = false;
										}
										// The loop-end packet is recorded only once, the first
										// time samplePosition equals loopEnd.
										if (samplePosition == loopEnd && loopEndPacket < 0) loopEndPacket = packetIndex;
										// While loops remain, samples past loopEnd are excluded
										// from output.
										if (samplePosition > loopEnd && (currentLoop < loopCount || loopCount < 0) && loopEnabled)
											outsideLoop = true;
									}
									// A sample is written unless it is excluded and lies outside
									// loopStart..loopEnd.
									if (!outsideLoop || (samplePosition >= loopStart && samplePosition <= loopEnd)) {
										for (int ch = 0; ch < outputChannels; ch++) {
											float f;
											// Channels beyond the decoded ones reuse decoded
											// channel ch modulo the channel count.
											if (ch < blocks.length)
												f = blocks[ch].samples[sample];
											else
												f = blocks[ch % getChannels()].samples[sample];
											// Each frame writes one value per output channel,
											// interleaved, in the configured encoding and byte
											// order.
											if (sizeKind == SizeKind.SIGNED_16) {
												int encoded = floatToSignedShort(f);
												if (playbackMode == PlaybackMode.LITTLE_ENDIAN)
													pcm.writeShortLE(encoded, (byte) -108);
												else
													pcm.writeShort(encoded, 1787403947);
											} else if (sizeKind == SizeKind.UNSIGNED_16) {
												int encoded = floatToUnsignedShort(f);
												if (playbackMode == PlaybackMode.LITTLE_ENDIAN)
													pcm.writeShortLE(encoded, (byte) -109);
												else
													pcm.writeShort(encoded, -107720425);
											} else if (sizeKind == SizeKind.SIGNED_8) {
												int encoded = floatToSignedByte(f);
												pcm.writeByte(encoded, 480854502);
											} else if (sizeKind == SizeKind.UNSIGNED_8) {
												int encoded = floatToUnsignedByte(f);
												pcm.writeByte(encoded, -429614198);
											}
										}
										samplePosition++;
										emittedSamples++;
									} else {
										// Excluded samples still advance the position; counting
										// more than pageSampleLimit of them in one page throws.
										samplePosition++;
										if (++emittedSamples > pageSampleLimit) throw new RuntimeException();
									}
								}
								// Queue the block and add its frames under the outputBlocks lock
								// that readers also take.
								synchronized (outputBlocks) {
									bufferedBytes += bytesToSamples(pcm.offset * -1227117707) / getEffectiveChannels();
									outputBlocks.add(pcm);
								}
							}
						} else if (isReady()) {
							// Reached once setup is complete whenever decodePacket returns false,
							// including right after the setup header. The next audio block then
							// starts a fresh overlap, and prevWindow becomes channels blocks of
							// blocksizeLong so it can hold either block size.
							prevBlockSize = 0;
							if (prevWindow == null || (prevWindow != null && (prevWindow.length != channels || prevWindow[0].count != blocksizeLong))) {
								if (prevWindow != null) releaseBlocks(prevWindow);
								prevWindow = createBlocks(channels, blocksizeLong);
							}
						}
						// Return the decode's output blocks to the pool; their samples have been
						// copied into pcm.
						releaseBlocks(blocks);
						blocks = null;
					}
				}
				// Move past this page and shrink the unparsed count by its full length, header
				// included.
				carryBuffer.offset = -367686435 * pageEnd;
				carryBytes -= pageEnd - pageStart;
			}
		}
	}

	/**
	 * Same as releaseBlock: marks the block free under the pool lock, ignoring null.
	 */
	void returnBlock(AudioChannel channel) {
		if (channel != null) {
			synchronized (channelPool) {
				channel.inUse = false;
			}
		}
	}

	/**
	 * Runs one decode pass unless the stream is DRAINING. A CLOSING state set by close or dispose
	 * becomes READY afterwards.
	 */
	public void pump() {
		if (getState() != ShaderProgram2.DRAINING) {
			processOutput();
			if (getState() == ShaderProgram2.CLOSING)
				setState(ShaderProgram2.READY);
		}
	}

	/**
	 * Truncating scale into the signed 16-bit range: 0.5 gives 16383 and 1.2 clamps to 32767.
	 */
	int floatToShort(float f) {
		int i = (int) (f * 32767.0F);
		if (i > 32767)
			return 32767;
		if (i < -32768)
			return -32768;
		return i;
	}

	// checks for the Ogg capture pattern "OggS"
	boolean isOggPageHeader(PacketBuffer stream) {
		// Consumes up to four bytes from the stream's read position; && stops reading at the first
		// mismatch, so a failed check can leave the position anywhere in those four bytes.
		if (stream.readUnsignedByte((byte) 77) == 79
				&& stream.readUnsignedByte((byte) 58) == 103
				&& stream.readUnsignedByte((byte) 88) == 103
				&& stream.readUnsignedByte((byte) 24) == 83)
			return true;
		return false;
	}

	// checks the packet type byte followed by "vorbis"
	boolean isVorbisPacket(byte[] is, int i, int type) {
		// Reads indexes i through i + 6, so the caller must ensure seven bytes are available from
		// i.
		if (is[i] != type)
			return false;
		if (is[i + 1] == 118 && is[i + 2] == 111 && is[i + 3] == 114
				&& is[i + 4] == 98 && is[i + 5] == 105 && is[i + 6] == 115)
			return true;
		return false;
	}

	/**
	 * Splits the packed word into a 21-bit mantissa (bits 0-20), a sign (bit 31) and an exponent
	 * (bits 21-30); the value is ±mantissa × 2^(exponent − 788). An exponent field of 789 with
	 * mantissa 3 gives 6.0.
	 */
	float unpackFloat(int i) {
		int mantissa = i & 0x1fffff;
		// ~0x7fffffff leaves only bit 31, the sign.
		int sign = i & ~0x7fffffff;
		int exponent = (i & 0x7fe00000) >> 21;
		if (sign != 0)
			mantissa = -mantissa;
		return (float) ((double) mantissa * Math.pow(2.0, (double) (exponent - 788)));
	}

	/**
	 * Offsets by 32768 into 0..65535: 0.0 gives 32768, -1.0 gives 1, and anything above about 1.0
	 * clamps to 65535.
	 */
	int floatToUnsignedShort(float f) {
		int i = (int) (f * 32767.0F + 32768.0F);
		if (i > 65535)
			return 65535;
		if (i < 0)
			return 0;
		return i;
	}

	int bitPosition() {
		return bitPosition;
	}

	/**
	 * Points the bit reader at a byte offset with bit 0 next. All header and audio fields are then
	 * read through readBit and readBits.
	 */
	void initBitReader(byte[] is, int i) {
		packetData = is;
		bytePosition = i;
		bitPosition = 0;
	}

	/**
	 * Bits are read least-significant first. When bitPosition reaches 8, the shift adds 1 to
	 * bytePosition and the mask wraps it back to 0.
	 */
	int readBit() {
		int i = packetData[bytePosition] >> bitPosition & 1;
		bitPosition++;
		bytePosition += bitPosition >> 3;
		bitPosition &= 7;
		return i;
	}

	/**
	 * Reads i bits least-significant first, with lower result bits taken from earlier bytes. From
	 * bitPosition 5, reading 6 bits takes bits 5-7 of the current byte as bits 0-2, then bits 0-2
	 * of the next byte as bits 3-5, leaving bitPosition at 3; reading 0 bits returns 0.
	 */
	int readBits(int i) {
		int value = 0;
		int shift = 0;
		// Take whole remainders of bytes while the request covers the rest of the current byte.
		while (i >= 8 - bitPosition) {
			int taken = 8 - bitPosition;
			int mask = (1 << taken) - 1;
			value += ((packetData[bytePosition] >> bitPosition & mask) << shift);
			bitPosition = 0;
			bytePosition++;
			shift += taken;
			i -= taken;
		}
		// Any bits left come from the low end of the current byte, which stays current.
		if (i > 0) {
			int mask = (1 << i) - 1;
			value += (packetData[bytePosition] >> bitPosition & mask) << shift;
			bitPosition += i;
		}
		return value;
	}

	/**
	 * Same behaviour as requestRefill: false stops, true restarts a FINISHED stream for another
	 * loop pass.
	 */
	@Override
	public void setSuspended(boolean bool) {
		if (!bool)
			stop();
		else if (getState() == ShaderProgram2.FINISHED) {
			reset(true);
			setState(ShaderProgram2.READY);
		}
	}

	/**
	 * Truncating offset into 0..255: 0.0 gives 128, and values below about -1.008 clamp to 0.
	 */
	int floatToUnsignedByteRound(float f) {
		int i = (int) (f * 127.0F + 128.0F);
		if (i > 255)
			return 255;
		if (i < 0)
			return 0;
		return i;
	}

	/**
	 * Parses a Vorbis header packet while setup is incomplete and ignores header packets once
	 * ready. Type 1 fills the stream parameters, type 3 is accepted and skipped, and type 5 builds
	 * the transform tables and reads codebooks, floors, residues, mappings and modes, then marks
	 * the decoder ready.
	 */
	void readHeaders(byte[] data, int offset) {
		// Cleared on every call, so the end-trim count restarts whenever a header packet passes
		// through.
		decodedSamples = 0;
		if (!isReady()) {
			if (data == null)
				throw new RuntimeException("");
			int packetType = 0;
			// The type byte must be 1, 3 or 5 and be followed by the signature; anything else
			// throws.
			if (isVorbisPacket(data, offset, 1))
				packetType = 1;
			else if (isVorbisPacket(data, offset, 3))
				packetType = 3;
			else if (isVorbisPacket(data, offset, 5))
				packetType = 5;
			else
				throw new RuntimeException("" + packetType);
			if (packetType == 1) {
				// Skip the type byte and the six-byte signature.
				initBitReader(data, offset + 7);
				int version = readBits(32);
				channels = readBits(8);
				sampleRate = readBits(32);
				maxBitrate = readBits(32);
				nominalBitrate = readBits(32);
				minBitrate = readBits(32);
				// Block sizes are powers of two taken from 4-bit exponents; exponents 8 and 11
				// give 256 and 2048.
				int shortExponent = readBits(4);
				int longExponent = readBits(4);
				blocksizeShort = 1 << shortExponent;
				blocksizeLong = 1 << longExponent;
				int framing = 1 << readBits(1);
				if (version != 0 || framing == 0)
					throw new RuntimeException("");
				// Reject zero channels, a non-positive rate, and exponents outside 6..13 or with
				// the short one larger than the long one.
				if (channels == 0 || sampleRate <= 0 || shortExponent < 6 || longExponent > 13
						|| shortExponent > longExponent)
					throw new RuntimeException("");
				headerRead = true;
				// packetIndex is -1 after a reset, so the identification header makes it 0.
				packetIndex++;
			} else if (packetType != 3 && packetType == 5) {
				if (!isVorbisPacket(data, offset, 5))
					throw new RuntimeException("");
				initBitReader(data, offset + 7);
				// A fresh set of buffers of blocksizeLong samples for the current block, since
				// every block fits in that size.
				if (currentChannels != null) {
					releaseBlocks(currentChannels);
					currentChannels = null;
				}
				currentChannels = createBlocks(channels, blocksizeLong);
				// Build tables for the short size on pass 0 and the long size on pass 1.
				for (int pass = 0; pass < 2; pass++) {
					int n = pass != 0 ? blocksizeLong : blocksizeShort;
					int n2 = n >> 1;
					int n4 = n >> 2;
					int n8 = n >> 3;
					// twiddleA holds n/4 pairs of cos and negated sin of 4πk/n, used by the first
					// butterfly passes and the later stages of the inverse MDCT. For n 256 that is
					// 64 pairs in 128 floats.
					AudioChannel twiddleA = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleA.samples[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / n);
						twiddleA.samples[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / n);
					}
					// twiddleB holds n/4 pairs of cos and sin at (2k+1)π/(2n), used by the final
					// rotation.
					AudioChannel twiddleB = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleB.samples[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * n));
						twiddleB.samples[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * n));
					}
					// twiddleC holds n/8 pairs at (4k+2)π/n, used by the step after the reorder.
					AudioChannel twiddleC = borrowBlock(n4);
					for (int k = 0; k < n8; k++) {
						twiddleC.samples[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / n);
						twiddleC.samples[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / n);
					}
					// Permutation table of n/8 entries, filled through ConfigEntry.reverseBits
					// with a width from SequenceCache.floorLog2(n8 - 1), that reorders groups of
					// eight samples.
					int[] bitReverse = new int[n8];
					int bits = SequenceCache.floorLog2(n8 - 1, -265360661);
					for (int k = 0; k < n8; k++)
						bitReverse[k] = ConfigEntry.reverseBits(k, bits, (byte) -59);
					if (pass != 0) {
						longTwiddle1 = twiddleA;
						longTwiddle2 = twiddleB;
						longTwiddle3 = twiddleC;
						longBitReverse = bitReverse;
					} else {
						shortTwiddle1 = twiddleA;
						shortTwiddle2 = twiddleB;
						shortTwiddle3 = twiddleC;
						shortBitReverse = bitReverse;
					}
				}
				// Codebooks come first in the setup header; the bit reader then continues with the
				// sections that follow.
				readCodebooks();
				// A 6-bit count of 16-bit entries, each read and discarded.
				int count = readBits(6) + 1;
				for (int k = 0; k < count; k++)
					readBits(16);
				count = readBits(6) + 1;
				// Existing arrays are kept when the count matches, and existing objects re-read
				// their headers from this packet.
				if (floors == null || floors.length != count)
					floors = new Floor[count];
				for (int k = 0; k < count; k++) {
					if (floors[k] == null)
						floors[k] = new Floor();
					floors[k].readFloorHeader(this, channels);
				}
				int residueCount = readBits(6) + 1;
				if (residues == null || residues.length != residueCount)
					residues = new VorbisResidue[residueCount];
				for (int k = 0; k < residueCount; k++) {
					if (residues[k] == null)
						residues[k] = new VorbisResidue();
					residues[k].readResidueHeader(this);
				}
				// Each mapping entry reads its own header; audio packets select one through
				// modeMappings.
				int mappingCount = readBits(6) + 1;
				if (setups == null || setups.length != mappingCount)
					setups = new VorbisSetupReader[mappingCount];
				for (int k = 0; k < mappingCount; k++) {
					if (setups[k] == null)
						setups[k] = new VorbisSetupReader();
					setups[k].readModeHeader(this);
				}
				// Each mode is a block-size flag, two ignored 16-bit fields and an 8-bit mapping
				// number.
				int modeCount = readBits(6) + 1;
				modeBlockFlags = new boolean[modeCount];
				modeMappings = new int[modeCount];
				for (int k = 0; k < modeCount; k++) {
					modeBlockFlags[k] = readBit() != 0;
					readBits(16);
					readBits(16);
					modeMappings[k] = readBits(8);
				}
				// Only now are audio packets accepted; before this, decodePacket throws on them.
				setReady(true);
			}
		}
	}

	/**
	 * Number of bits needed to hold i: 0 gives 0, 1 gives 1, 7 gives 3 and 8 gives 4. It sizes the
	 * mode number field.
	 */
	int bitLength(int i) {
		int bits = 0;
		while (i > 0) {
			bits++;
			i >>= 1;
		}
		return bits;
	}

	/**
	 * Decodes one packet. Header packets go to readHeaders and return false. Audio packets become
	 * windowed samples overlapped with the previous block, and on true, result holds one output
	 * block per channel, or null for the first block after setup.
	 */
	boolean decodePacket(byte[] data, int offset, int length, AtomicReference result) {
		if (data == null)
			throw new RuntimeException("");
		// A packet extending past the array is rejected before any bit is read.
		if (offset + length > data.length)
			return false;
		initBitReader(data, offset);
		// A first bit of 0 marks an audio packet; any other value marks a header.
		int packetType = readBit();
		if (packetType != 0) {
			readHeaders(data, offset);
			return false;
		}
		if (!isReady())
			throw new RuntimeException();
		// The mode number uses just enough bits for the mode count: one mode reads 0 bits and two
		// modes read 1 bit.
		int mode = readBits(bitLength(modeMappings.length - 1));
		// An out-of-range mode or mapping number makes the packet undecodable, and false is
		// returned.
		if (mode >= modeMappings.length || modeMappings[mode] >= setups.length)
			return false;
		boolean longBlock = modeBlockFlags[mode];
		int blockSize = longBlock ? blocksizeLong : blocksizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		// Long blocks carry two flags telling whether the previous and next blocks are long; they
		// shape the window edges.
		if (longBlock) {
			prevLong = readBit() != 0;
			nextLong = readBit() != 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftSize;
		// Next to a short block, the long block's left slope narrows to a short one centred on its
		// quarter point; blockSize 2048 with short 256 gives 448 to 576 over 128 samples.
		if (longBlock && !prevLong) {
			leftStart = (blockSize >> 2) - (blocksizeShort >> 2);
			leftEnd = (blockSize >> 2) + (blocksizeShort >> 2);
			leftSize = blocksizeShort >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftSize = blockSize >> 1;
		}
		int rightStart;
		int rightEnd;
		int rightSize;
		// The right side narrows in the same way: 2048 with 256 gives 1472 to 1600.
		if (longBlock && !nextLong) {
			rightStart = blockSize - (blockSize >> 2) - (blocksizeShort >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (blocksizeShort >> 2);
			rightSize = blocksizeShort >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightSize = blockSize >> 1;
		}
		VorbisSetupReader mapping = setups[modeMappings[mode]];
		// The flag arrays are reallocated only when the channel count changes.
		if (channelSilent == null || channelSilent.length != channels) {
			channelSilent = new boolean[channels];
			silentCopy = new boolean[channels];
		}
		// Each channel's submap picks its floor. A floor with no data marks the channel silent,
		// and silentCopy keeps that result.
		for (int ch = 0; ch < channels; ch++) {
			int submap = mapping.channelMap != null ? mapping.channelMap[ch] : 0;
			int floorNumber = mapping.channelA[submap];
			channelSilent[ch] = !floors[floorNumber].hasData(ch);
			silentCopy[ch] = channelSilent[ch];
		}
		// For each coupled pair, if either channel is audible, both are decoded as audible so
		// residue is read for the pair.
		for (int step = 0; step < mapping.partitionCount; step++) {
			if (!channelSilent[mapping.entryBits[step]] || !channelSilent[mapping.rangeBits[step]]) {
				channelSilent[mapping.entryBits[step]] = false;
				channelSilent[mapping.rangeBits[step]] = false;
			}
		}
		if (residueSilent == null || residueSilent.length != channels)
			residueSilent = new boolean[channels];
		// Residue is decoded once per submap over the channels belonging to it; residueSilent
		// lists their flags in channel order.
		for (int submap = 0; submap < mapping.channelCount; submap++) {
			int count = 0;
			for (int ch = 0; ch < channels; ch++) {
				// Without a channel map, every channel joins every submap.
				int channelSubmap = mapping.channelMap != null ? mapping.channelMap[ch] : submap;
				if (channelSubmap == submap)
					residueSilent[count++] = channelSilent[ch];
			}
			VorbisResidue residue = residues[mapping.channelB[submap]];
			AudioChannel[] decoded;
			// Residue type 2 works on all channels interleaved into one vector of channels ×
			// blockSize samples, which is then split back per channel.
			if (residue.residueType == 2) {
				AudioChannel[] interleaved = createBlocks(1, channels * blockSize);
				for (int sample = 0; sample < blockSize; sample++) {
					for (int ch = 0; ch < channels; ch++) {
						try {
							interleaved[0].samples[sample * channels + ch] = currentChannels[ch].samples[sample];
						} catch (ArrayIndexOutOfBoundsException exception) {
							exception.printStackTrace();
						}
					}
				}
				// Half a block of coefficients is decoded per channel.
				interleaved = residue.decodeResidueStep(interleaved, blockSize >> 1, residueSilent);
				decoded = currentChannels;
				for (int sample = 0; sample < blockSize; sample++) {
					for (int ch = 0; ch < channels; ch++) {
						try {
							decoded[ch].samples[sample] = interleaved[0].samples[channels * sample + ch];
						} catch (ArrayIndexOutOfBoundsException exception) {
							exception.printStackTrace();
						}
					}
				}
				// The temporary interleaved vector goes back to the pool.
				releaseBlocks(interleaved);
			} else
				decoded = residue.decodeResidueStep(currentChannels, blockSize >> 1, residueSilent);
			// With a channel map, each channel of this submap takes the next decoded block.
			// Otherwise the decoded array replaces currentChannels whole, and the old array is
			// released when it differs.
			if (mapping.channelMap != null) {
				count = 0;
				for (int ch = 0; ch < channels; ch++) {
					int channelSubmap = mapping.channelMap[ch];
					if (channelSubmap == submap)
						currentChannels[ch] = decoded[count++];
				}
			} else {
				if (currentChannels != decoded)
					releaseBlocks(currentChannels);
				currentChannels = decoded;
			}
		}
		// inverse channel coupling
		for (int step = mapping.partitionCount - 1; step >= 0; step--) {
			// Coupling steps are undone in reverse order, each turning a magnitude/angle pair back
			// into two channels by sign case. m 3 and a 1 give 3 and 2; m 3 and a -1 give 2 and 3.
			AudioChannel magnitude = currentChannels[mapping.entryBits[step]];
			AudioChannel angle = currentChannels[mapping.rangeBits[step]];
			for (int k = 0; k < magnitude.count; k++) {
				float m = magnitude.samples[k];
				float a = angle.samples[k];
				float newMagnitude = m;
				float newAngle = a;
				if (m > 0.0F) {
					if (a > 0.0F) {
						newMagnitude = m;
						newAngle = m - a;
					} else {
						newAngle = m;
						newMagnitude = m + a;
					}
				} else if (a > 0.0F) {
					newMagnitude = m;
					newAngle = m + a;
				} else {
					newAngle = m;
					newMagnitude = m - a;
				}
				magnitude.samples[k] = newMagnitude;
				angle.samples[k] = newAngle;
			}
		}
		// Restore floor-based silence, so channels made audible only for coupling are treated as
		// silent again below.
		for (int k = 0; k < channelSilent.length; k++)
			channelSilent[k] = silentCopy[k];
		// Audible channels get their floor curve applied over the first half-block of
		// coefficients.
		for (int ch = 0; ch < channels; ch++) {
			if (!channelSilent[ch]) {
				int submap = mapping.channelMap != null ? mapping.channelMap[ch] : 0;
				int floorNumber = mapping.channelA[submap];
				floors[floorNumber].clearChannel(ch);
				floors[floorNumber].decodeFloorCurve(currentChannels[ch], blockSize >> 1, ch);
			}
		}
		for (int ch = 0; ch < channels; ch++) {
			// A silent channel has only its upper half cleared; it skips the transform and
			// windowing.
			if (channelSilent[ch]) {
				for (int k = blockSize >> 1; k < blockSize; k++)
					currentChannels[ch].samples[k] = 0.0F;
			} else {
				// inverse MDCT followed by windowing
				int n2 = blockSize >> 1;
				int n4 = blockSize >> 2;
				int n8 = blockSize >> 3;
				// The transform works in place on the channel's buffer, with the n/2 coefficients
				// in the lower half.
				AudioChannel block = currentChannels[ch];
				// Halve the coefficients, then mirror them negated into the upper half for the
				// butterfly passes.
				for (int k = 0; k < n2; k++)
					block.samples[k] *= 0.5F;
				for (int k = n2; k < blockSize; k++)
					block.samples[k] = -block.samples[blockSize - k - 1];
				// The table set is chosen by this block's size.
				AudioChannel twiddleA = longBlock ? longTwiddle1 : shortTwiddle1;
				AudioChannel twiddleB = longBlock ? longTwiddle2 : shortTwiddle2;
				AudioChannel twiddleC = longBlock ? longTwiddle3 : shortTwiddle3;
				int[] reverseTable = longBlock ? longBitReverse : shortBitReverse;
				// First butterfly pass: differences of mirrored pairs are rotated by twiddleA into
				// the top half.
				for (int k = 0; k < n4; k++) {
					float diff0 = block.samples[4 * k] - block.samples[blockSize - 4 * k - 1];
					float diff2 = block.samples[4 * k + 2] - block.samples[blockSize - 4 * k - 3];
					float cos = twiddleA.samples[2 * k];
					float sin = twiddleA.samples[2 * k + 1];
					block.samples[blockSize - 4 * k - 1] = diff0 * cos - diff2 * sin;
					block.samples[blockSize - 4 * k - 3] = diff0 * sin + diff2 * cos;
				}
				// Second pass combines the halves in groups of four and rotates the lower half
				// using twiddleA read from its end.
				for (int k = 0; k < n8; k++) {
					float upper3 = block.samples[n2 + 3 + 4 * k];
					float upper1 = block.samples[n2 + 1 + 4 * k];
					float lower3 = block.samples[4 * k + 3];
					float lower1 = block.samples[4 * k + 1];
					block.samples[n2 + 3 + 4 * k] = upper3 + lower3;
					block.samples[n2 + 1 + 4 * k] = upper1 + lower1;
					float cos = twiddleA.samples[n2 - 4 - 4 * k];
					float sin = twiddleA.samples[n2 - 3 - 4 * k];
					block.samples[4 * k + 3] = (upper3 - lower3) * cos - (upper1 - lower1) * sin;
					block.samples[4 * k + 1] = (upper1 - lower1) * cos + (upper3 - lower3) * sin;
				}
				// The remaining log2n − 3 stages: stage s works on 2 << s groups of span blockSize
				// >> (s + 2) and steps through twiddleA by 8 << s. For blockSize 256, stage 0 runs
				// 2 groups of 16 butterflies.
				int log2n = SequenceCache.floorLog2(blockSize - 1, -915377362);
				for (int stage = 0; stage < log2n - 3; stage++) {
					int span = blockSize >> stage + 2;
					int stride = 8 << stage;
					for (int group = 0; group < 2 << stage; group++) {
						int upper = blockSize - span * 2 * group;
						int lower = blockSize - span * (2 * group + 1);
						for (int k = 0; k < blockSize >> stage + 4; k++) {
							int offset4 = 4 * k;
							float u1 = block.samples[upper - 1 - offset4];
							float u3 = block.samples[upper - 3 - offset4];
							float l1 = block.samples[lower - 1 - offset4];
							float l3 = block.samples[lower - 3 - offset4];
							block.samples[upper - 1 - offset4] = u1 + l1;
							block.samples[upper - 3 - offset4] = u3 + l3;
							float cos = twiddleA.samples[k * stride];
							float sin = twiddleA.samples[k * stride + 1];
							block.samples[lower - 1 - offset4] = (u1 - l1) * cos - (u3 - l3) * sin;
							block.samples[lower - 3 - offset4] = (u3 - l3) * cos + (u1 - l1) * sin;
						}
					}
				}
				// Swap the odd slots of eight-sample groups with their partners from the reverse
				// table; k < reversed swaps each pair once, and the first and last groups stay
				// put.
				for (int k = 1; k < n8 - 1; k++) {
					int reversed = reverseTable[k];
					if (k < reversed) {
						int from = 8 * k;
						int to = 8 * reversed;
						float swap = block.samples[from + 1];
						block.samples[from + 1] = block.samples[to + 1];
						block.samples[to + 1] = swap;
						swap = block.samples[from + 3];
						block.samples[from + 3] = block.samples[to + 3];
						block.samples[to + 3] = swap;
						swap = block.samples[from + 5];
						block.samples[from + 5] = block.samples[to + 5];
						block.samples[to + 5] = swap;
						swap = block.samples[from + 7];
						block.samples[from + 7] = block.samples[to + 7];
						block.samples[to + 7] = swap;
					}
				}
				// Gather the odd entries into the lower half.
				for (int k = 0; k < n2; k++)
					block.samples[k] = block.samples[2 * k + 1];
				// Unpack the gathered values into two upper quarters in reversed pairs.
				for (int k = 0; k < n8; k++) {
					block.samples[blockSize - 1 - 2 * k] = block.samples[4 * k];
					block.samples[blockSize - 2 - 2 * k] = block.samples[4 * k + 1];
					block.samples[blockSize - n4 - 1 - 2 * k] = block.samples[4 * k + 2];
					block.samples[blockSize - n4 - 2 - 2 * k] = block.samples[4 * k + 3];
				}
				// Post-twiddle with twiddleC, combining mirrored pairs of the upper half into sums
				// and rotated differences.
				for (int k = 0; k < n8; k++) {
					float cos = twiddleC.samples[2 * k];
					float sin = twiddleC.samples[2 * k + 1];
					float re0 = block.samples[n2 + 2 * k];
					float im0 = block.samples[n2 + 2 * k + 1];
					float re1 = block.samples[blockSize - 2 - 2 * k];
					float im1 = block.samples[blockSize - 1 - 2 * k];
					float t = sin * (re0 - re1) + cos * (im0 + im1);
					block.samples[n2 + 2 * k] = (re0 + re1 + t) * 0.5F;
					block.samples[blockSize - 2 - 2 * k] = (re0 + re1 - t) * 0.5F;
					t = sin * (im0 + im1) - cos * (re0 - re1);
					block.samples[n2 + 2 * k + 1] = (im0 - im1 + t) * 0.5F;
					block.samples[blockSize - 1 - 2 * k] = (-im0 + im1 + t) * 0.5F;
				}
				// Final rotation by twiddleB, writing n/2 results into the lower half from both
				// ends.
				for (int k = 0; k < n4; k++) {
					block.samples[k] = block.samples[2 * k + n2] * twiddleB.samples[2 * k]
							+ block.samples[2 * k + 1 + n2] * twiddleB.samples[2 * k + 1];
					block.samples[n2 - 1 - k] = block.samples[2 * k + n2] * twiddleB.samples[2 * k + 1]
							- block.samples[2 * k + 1 + n2] * twiddleB.samples[2 * k];
				}
				// These four loops unfold the half-length result into the full block by quarter
				// copies and sign flips. Their order matters because later loops read quarters
				// that earlier ones wrote.
				for (int k = 0; k < n4; k++)
					block.samples[blockSize - n4 + k] = -block.samples[k];
				for (int k = 0; k < n4; k++)
					block.samples[k] = block.samples[n4 + k];
				for (int k = 0; k < n4; k++)
					block.samples[n4 + k] = -block.samples[n4 - k - 1];
				for (int k = 0; k < n4; k++)
					block.samples[n2 + k] = block.samples[blockSize - k - 1];
				// Left window slope over leftStart..leftEnd, shaped as sin(π/2 · sin²(...)) and
				// rising across leftSize samples.
				for (int k = leftStart; k < leftEnd; k++) {
					float s = (float) Math.sin((k - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
					currentChannels[ch].samples[k] *= (float) Math.sin(1.5707963267948966 * s * s);
				}
				// The right slope uses the same shape shifted by π/2 so it falls. Samples beyond
				// rightEnd are not scaled here.
				for (int k = rightStart; k < rightEnd; k++) {
					float s = (float) Math.sin((k - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793
							+ 1.5707963267948966);
					currentChannels[ch].samples[k] *= (float) Math.sin(1.5707963267948966 * s * s);
				}
			}
		}
		// overlap-add with the previous block
		AudioChannel[] output = null;
		// Output length is a quarter of the two block sizes added: 2048 then 256 gives 576.
		// Nothing is produced when there is no previous block.
		if (prevBlockSize > 0) {
			int outputLength = (prevBlockSize + blockSize) >> 2;
			output = createBlocks(channels, outputLength);
			for (int ch = 0; ch < channels; ch++) {
				if (!prevSilent[ch]) {
					// The previous block's samples from its midpoint onward, overlapLength of
					// them, start the output.
					for (int k = 0; k < overlapLength; k++) {
						int source = (prevBlockSize >> 1) + k;
						output[ch].samples[k] += prevWindow[ch].samples[source];
					}
				}
				if (!channelSilent[ch]) {
					// The current block's left half from leftStart is added so that it ends at the
					// output's end. For a 256 block after a long one, samples 0..127 land at
					// 448..575.
					for (int k = leftStart; k < blockSize >> 1; k++) {
						int target = output[ch].count - (blockSize >> 1) + k;
						output[ch].samples[target] += currentChannels[ch].samples[k];
					}
				}
			}
		}
		// Swap the buffers: the current block becomes prevWindow and the old one is reused next
		// time, so both must stay blocksizeLong long.
		AudioChannel[] spare = prevWindow;
		prevWindow = currentChannels;
		currentChannels = spare;
		prevBlockSize = blockSize;
		// How far the right slope reaches past the midpoint, consumed by the next call; for
		// example, 1600 − 1024 = 576.
		overlapLength = rightEnd - (blockSize >> 1);
		// A copy, since channelSilent is overwritten by the next packet.
		prevSilent = channelSilent.clone();
		result.set(output);
		return true;
	}

	/**
	 * Returns the buffered count from bufferedByteCount, not a rate.
	 */
	@Override
	public int getSampleRateOverride() {
		return bufferedByteCount();
	}

	/**
	 * Hands a chunk to the next consolidate pass without parsing it.
	 */
	void addChunk(PacketBuffer stream) {
		pendingInputs.add(stream);
	}

	/**
	 * Appends waiting chunks to carryBuffer and walks complete Ogg pages into queued PCM blocks,
	 * in the same steps as assemblePackets. processOutput calls it on every pass that is below the
	 * buffering limit.
	 */
	synchronized void consolidatePackets() {
		int carryReserve = carryBuffer != null ? carryBuffer.offset * -1227117707 : 0;
		int totalCapacityNeeded = 0;
		for (Iterator iterator = pendingInputs.iterator(); iterator.hasNext();) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			totalCapacityNeeded += stream.offset * -1227117707;
		}
		if (carryBuffer != null) {
			if (carryBuffer.buffer.length - carryBuffer.offset * -1227117707 < totalCapacityNeeded) {
				PacketBuffer grown = allocateBuffer(totalCapacityNeeded + carryBytes);
				grown.writeBytes(carryBuffer.buffer, (carryBuffer.offset * -1227117707) - carryOffset, carryBytes, -1384146759);
				carryBuffer.release(-814371096);
				carryBuffer = grown;
				carryReserve = carryOffset;
			}
		} else {
			carryBuffer = allocateBuffer(totalCapacityNeeded);
			carryBytes = 0;
			carryReserve = 0;
		}
		for (Iterator iterator = pendingInputs.iterator(); iterator.hasNext();) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			carryBuffer.writeBytes(stream.buffer, 0, stream.offset * -1227117707, -2083449933);
			carryBytes += stream.offset * -1227117707;
			stream.release(-814371096);
		}
		// The parse position moves back to where the held-back page began, so it is parsed whole
		// together with the new bytes.
		carryBuffer.offset = -367686435 * (carryReserve - carryOffset);
		carryOffset = 0;
		pendingInputs.clear();
		// This loop also runs when the parse position sits exactly at the buffer's end; the
		// byte-count test below then ends it.
		while (decoding && (carryBuffer.offset * -1227117707 <= carryBuffer.buffer.length)) {
			if (ready && (bufferedBytes / getSampleRate() > bufferThreshold)) {
				break;
			}
			// Too little data for another page: keep the remainder for the next chunk and let
			// processOutput fetch one.
			if (carryBuffer == null || carryBytes < 27) {
				if (carryBuffer != null) {
					carryOffset = carryBytes;
					carryBuffer.offset += -367686435 * carryBytes;
				}
				decoding = false;
				break;
			}
			int pageStart = carryBuffer.offset * -1227117707;
			int pageSampleLimit = 0;
			int emittedSamples = 0;
			if (!isOggPageHeader(carryBuffer)) break;
			++packetsRead;
			// Pages are counted toward the skip total only until the loop start has been found.
			if (skipPacketIndex < 0) skipPacketCount++;
			pageSegments.clear();
			pageSegmentLengths.clear();
			carryBuffer.readUnsignedByte((byte) 41);
			int headerType = carryBuffer.readUnsignedByte((byte) 69);
			int granulePosition = (carryBuffer.readUnsignedByte((byte) 84) & 0xff
					| (carryBuffer.readUnsignedByte((byte) 35) & 0xff) << 8
					| ((carryBuffer.readUnsignedByte((byte) 93) & 0xff) << 16)
					| carryBuffer.readUnsignedByte((byte) 14) << 24);
			// Equals the granule position, since pageSampleLimit was 0.
			pageSampleLimit = granulePosition - pageSampleLimit;
			carryBuffer.offset -= 1588015664;
			int segmentCount = carryBuffer.readUnsignedByte((byte) 49);
			int segmentOffset = carryBuffer.offset * -1227117707;
			int packetEnd = segmentOffset + segmentCount;
			// An incomplete lacing table holds back the whole page.
			if (packetEnd > pageStart + carryBytes) {
				carryBuffer.offset = -367686435 * (pageStart + carryBytes);
				carryOffset = carryBuffer.offset * -1227117707 - pageStart;
				decoding = false;
			}
			int packetStart = packetEnd;
			int packetLength = 0;
			if (decoding) {
				for (int segment = 0; segment < segmentCount; segment++) {
					int lacing = carryBuffer.buffer[segmentOffset++] & 0xff;
					packetEnd += lacing;
					packetLength += lacing;
					if (packetEnd > pageStart + carryBytes) {
						carryBuffer.offset = -367686435 * (pageStart + carryBytes);
						carryOffset = carryBuffer.offset * -1227117707 - pageStart;
						decoding = false;
						break;
					}
					// a lacing value below 255 ends the packet
					if (lacing < 255) {
						pageSegments.add(Integer.valueOf(packetStart));
						pageSegmentLengths.add(Integer.valueOf(packetLength));
						packetStart = packetEnd;
						packetLength = 0;
					}
				}
			}
			if (decoding) {
				int pageEnd = packetEnd;
				int packetNumber = -1;
				Iterator startIterator = pageSegments.iterator();
				Iterator lengthIterator = pageSegmentLengths.iterator();
				boolean skipCounted = false;
				trimSamples = 0;
				while (startIterator.hasNext()) {
					Integer packetOffset = (Integer) startIterator.next();
					Integer packetSize = (Integer) lengthIterator.next();
					packetNumber++;
					// On a replay, pages before the recorded loop-start page are skipped without
					// decoding, and samplePosition jumps by the page's granule value once per
					// page.
					if (isReady() && skipping && packetsRead < skipPacketCount && packetNumber < skipPacketIndex) {
						this.samplePosition += skipCounted ? 0 : pageSampleLimit;
						skipCounted = true;
					} else {
						decodeResult.set(null);
						boolean decoded = decodePacket(carryBuffer.buffer, packetOffset, packetSize, decodeResult);
						AudioChannel[] blocks = (AudioChannel[]) decodeResult.get();
						if (decoded && (!skipping || packetsRead >= skipPacketCount || packetNumber >= skipPacketIndex)) {
							if (blocks != null) {
								int sampleCount = blocks[0].count;
								decodedSamples += sampleCount;
								// End-of-stream trimming: only the part of the block up to the
								// granule position is kept.
								if (decodedSamples > granulePosition && headerType == 4) {
									trimSamples = decodedSamples - granulePosition - trimSamples;
									sampleCount -= trimSamples;
									if (trimSamples > blocks[0].count)
										trimSamples = blocks[0].count;
									if (sampleCount < 0)
										sampleCount = 0;
								}
								int firstSample = 0;
								int byteCount = samplesToBytes(sampleCount) * blocks.length;
								if (skipping && samplePosition < loopStart) {
									int fullByteCount = byteCount;
									// Here the lead-in before loopStart is measured across all
									// decoded channels.
									byteCount -= samplesToBytes(loopStart - samplePosition) * blocks.length;
									if (byteCount <= 0) {
										// Dividing by the channel count advances samplePosition by
										// the block's frames.
										samplePosition += bytesToSamples(fullByteCount) / blocks.length;
										releaseBlocks(blocks);
										blocks = null;
										continue;
									}
									firstSample += loopStart - samplePosition;
								}
								if (samplePosition + sampleCount > loopEnd && (currentLoop < loopCount || loopCount < 0) && loopEnabled) {
									byteCount -= samplesToBytes(samplePosition + sampleCount - loopEnd - 1);
									if (byteCount <= 0) {
										releaseBlocks(blocks);
										blocks = null;
										continue;
									}
								}
								int outputChannels = getEffectiveChannels();
								if (getChannels() < getEffectiveChannels()) {
									int extraChannels = getEffectiveChannels() - getChannels();
									byteCount += byteCount / getChannels() * extraChannels;
								}
								PacketBuffer pcm = allocateBuffer(byteCount);
								for (int sample = firstSample; sample < sampleCount; sample++) {
									boolean outsideLoop = skipping;
									if (loopCount != 0) {
										if (samplePosition == loopStart) {
											if (loopStartPacket < 0) {
												loopStartPacket = packetIndex;
												skipPacketIndex = packetNumber;
											}
											skipping = false;
										}
										// The loop-end packet is noted the first time the position
										// hits loopEnd.
										if (samplePosition == loopEnd && loopEndPacket < 0) loopEndPacket = packetIndex;
										if (samplePosition > loopEnd && (currentLoop < loopCount || loopCount < 0) && loopEnabled)
											outsideLoop = true;
									}
									if (!outsideLoop || (samplePosition >= loopStart && samplePosition <= loopEnd)) {
										for (int ch = 0; ch < outputChannels; ch++) {
											float f;
											if (ch < blocks.length)
												f = blocks[ch].samples[sample];
											else
												f = blocks[ch % getChannels()].samples[sample];
											if (sizeKind == SizeKind.SIGNED_16) {
												int encoded = floatToSignedShort(f);
												if (playbackMode == PlaybackMode.LITTLE_ENDIAN)
													pcm.writeShortLE(encoded, (byte) -112);
												else
													pcm.writeShort(encoded, 289800433);
											} else if (sizeKind == SizeKind.UNSIGNED_16) {
												int encoded = floatToUnsignedShort(f);
												if (playbackMode == PlaybackMode.LITTLE_ENDIAN)
													pcm.writeShortLE(encoded, (byte) -60);
												else
													pcm.writeShort(encoded, -94138830);
											} else if (sizeKind == SizeKind.SIGNED_8) {
												int encoded = floatToSignedByte(f);
												pcm.writeByte(encoded, -180421138);
											} else if (sizeKind == SizeKind.UNSIGNED_8) {
												int encoded = floatToUnsignedByte(f);
												pcm.writeByte(encoded, -1004727952);
											}
										}
										samplePosition++;
										emittedSamples++;
									} else {
										samplePosition++;
										// Excluded samples are counted against the page's granule
										// value, and exceeding it throws.
										if (++emittedSamples > pageSampleLimit) throw new RuntimeException();
									}
								}
								synchronized (outputBlocks) {
									bufferedBytes += bytesToSamples(pcm.offset * -1227117707) / getEffectiveChannels();
									outputBlocks.add(pcm);
								}
							}
						} else if (isReady()) {
							// After a header packet, or any packet decodePacket rejects once
							// ready, the next block starts without overlap.
							prevBlockSize = 0;
							if (prevWindow == null || (prevWindow != null && (prevWindow.length != channels || prevWindow[0].count != blocksizeLong))) {
								if (prevWindow != null) releaseBlocks(prevWindow);
								prevWindow = createBlocks(channels, blocksizeLong);
							}
						}
						releaseBlocks(blocks);
						blocks = null;
					}
				}
				// Advance past this page and reduce the unparsed count by its length.
				carryBuffer.offset = -367686435 * pageEnd;
				carryBytes -= pageEnd - pageStart;
			}
		}
	}

	/**
	 * Same truncating clamp as floatToShort: 1.0 gives 32767, and -1.5 clamps to -32768.
	 */
	int floatToSignedShort(float f) {
		int i = (int) (f * 32767.0F);
		if (i > 32767)
			return 32767;
		if (i < -32768)
			return -32768;
		return i;
	}

	@Override
	public void setProgressListener(Callback callback) {
		listener = callback;
	}

	/**
	 * Same clamp as floatToByte: -1.0 gives -127.
	 */
	int floatToSignedByte(float f) {
		int i = (int) (f * 127.0F);
		if (i > 127)
			return 127;
		if (i < -128)
			return -128;
		return i;
	}

	/**
	 * Unsigned 8-bit encoding used for UNSIGNED_8 output: 0.0 gives 128 and 1.0 gives 255.
	 */
	int floatToUnsignedByte(float f) {
		int i = (int) (f * 127.0F + 128.0F);
		if (i > 255)
			return 255;
		if (i < 0)
			return 0;
		return i;
	}

	/**
	 * Drain used by readBuffer and readPcm; it copies queued blocks in order and splits the last
	 * one when it does not fit.
	 */
	PacketBuffer drainOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, -311582277);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				if (remaining <= 0)
					break;
			}
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		return output;
	}

	/**
	 * Same flag as isDecoding: true while the current chunk is still being parsed.
	 */
	boolean hasDecodingPacket() {
		return decoding;
	}

	int bufferedByteCount() {
		return bufferedBytes;
	}

	/**
	 * Stores the loop settings. A negative count loops without limit, and 0 turns off per-sample
	 * loop tracking. A full reset clears these, so they must be set after any reset(false).
	 */
	@Override
	public void configure(boolean enabled, int count, int start, int end) {
		loopEnabled = enabled;
		loopCount = count;
		loopStart = start;
		loopEnd = end;
	}

	/**
	 * One decode step. Below the buffering limit, it takes a new chunk only after the last one is
	 * used up, then parses.
	 */
	void processOutput() {
		if (getState() != ShaderProgram2.PAUSED
				&& getState() != ShaderProgram2.WAITING_INPUT
				&& (!ready || !(bufferedBytes / getSampleRate() > bufferThreshold))) {
			// A new chunk is taken only when the previous one has been parsed down to a partial
			// page.
			if (!hasDecodingPacket()) {
				PacketBuffer stream = (PacketBuffer) (inputQueue != null && !inputQueue.isEmpty()
						? inputQueue.get(0) : null);
				if (stream == null) {
					// The listener is told once per dry spell. WAITING_INPUT blocks further passes
					// until enqueueSynced sets READY.
					if (!inputStarved) {
						setState(ShaderProgram2.WAITING_INPUT);
						listener.onInputNeeded((byte) 0);
						inputStarved = true;
					}
					return;
				}
				inputStarved = false;
				// decoding is set before the parse so its loop runs.
				decoding = true;
				inputQueue.remove(0);
				queueInput(stream);
			}
			// Runs even when no new chunk was taken, to continue pages already in carryBuffer.
			consolidatePackets();
		}
	}

	/**
	 * Same behaviour as requestRefill.
	 */
	@Override
	public void setMuted(boolean bool) {
		if (!bool)
			stop();
		else if (getState() == ShaderProgram2.FINISHED) {
			reset(true);
			setState(ShaderProgram2.READY);
		}
	}

	/**
	 * Same behaviour as requestRefill.
	 */
	@Override
	public void setHalted(boolean bool) {
		if (!bool)
			stop();
		else if (getState() == ShaderProgram2.FINISHED) {
			reset(true);
			setState(ShaderProgram2.READY);
		}
	}

	/**
	 * Releases each element of the array through releaseBlock; null is ignored.
	 */
	void releaseBlocksTo(AudioChannel[] channels) {
		if (channels != null) {
			for (int i = 0; i < channels.length; i++)
				releaseBlock(channels[i]);
		}
	}

	/**
	 * Same as stop: full reset, then PAUSED if closing, else IDLE.
	 */
	@Override
	public void reset() {
		if (getState() != ShaderProgram2.CLOSING) {
			reset(false);
			setState(ShaderProgram2.IDLE);
		} else {
			reset(false);
			setState(ShaderProgram2.PAUSED);
		}
	}

	/**
	 * Same as stop; queued PCM is discarded too.
	 */
	@Override
	public void flush() {
		if (getState() != ShaderProgram2.CLOSING) {
			reset(false);
			setState(ShaderProgram2.IDLE);
		} else {
			reset(false);
			setState(ShaderProgram2.PAUSED);
		}
	}

	/**
	 * Same as stop.
	 */
	@Override
	public void halt() {
		if (getState() != ShaderProgram2.CLOSING) {
			reset(false);
			setState(ShaderProgram2.IDLE);
		} else {
			reset(false);
			setState(ShaderProgram2.PAUSED);
		}
	}

	@Override
	public ShaderProgram2 getPhase() {
		return state;
	}

	@Override
	public ShaderProgram2 getCurrentState() {
		return state;
	}

	PacketBuffer newBuffer(int i) {
		return new PacketBuffer(i, true);
	}

	/**
	 * Integer division, so the bytes of a partial sample are dropped; this is the inverse of
	 * samplesToBytes.
	 */
	@Override
	public int bytesToSamples(int i) {
		return i / (104252581 * getSampleEncoding().size / 8);
	}

	/**
	 * Plain state assignments with no transition checks, like setState.
	 */
	void changeState(ShaderProgram2 state) {
		this.state = state;
	}

	void transitionTo(ShaderProgram2 state) {
		this.state = state;
	}

	/**
	 * Same drain as takeOutput.
	 */
	PacketBuffer extractOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, 1231193934);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				if (remaining <= 0)
					break;
			}
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		return output;
	}

	@Override
	public void setErrorListener(Callback callback) {
		listener = callback;
	}

	/**
	 * Same handling as setBuffer: null marks end of input.
	 */
	@Override
	public void submitChunk(PacketBuffer stream) {
		if (getState() == ShaderProgram2.DRAINING || getState() == ShaderProgram2.FINISHED) {
			if (stream != null)
				stream.release(-814371096);
		} else if (stream == null) {
			boolean bool = (loopEnabled && ((loopCount > 0 && currentLoop < loopCount) || loopCount < 0));
			if (outputBlocks.isEmpty()) {
				if (!bool) {
					clearPacketData();
					setState(ShaderProgram2.FINISHED);
				}
			} else if (!bool) {
				clearPacketData();
				setState(ShaderProgram2.DRAINING);
			}
			if (bool)
				reset(true);
		} else
			enqueueSynced(stream);
	}

	/**
	 * Same handling as setBuffer.
	 */
	@Override
	public void feed(PacketBuffer stream) {
		if (getState() == ShaderProgram2.DRAINING || getState() == ShaderProgram2.FINISHED) {
			if (stream != null)
				stream.release(-814371096);
		} else if (stream == null) {
			boolean bool = (loopEnabled && ((loopCount > 0 && currentLoop < loopCount) || loopCount < 0));
			if (outputBlocks.isEmpty()) {
				if (!bool) {
					clearPacketData();
					setState(ShaderProgram2.FINISHED);
				}
			} else if (!bool) {
				clearPacketData();
				setState(ShaderProgram2.DRAINING);
			}
			if (bool)
				reset(true);
		} else
			enqueueSynced(stream);
	}

	/**
	 * Same as close: one pump pass under CLOSING from PAUSED, IDLE or READY.
	 */
	@Override
	public void dispose() {
		if (getState() == ShaderProgram2.PAUSED || getState() == ShaderProgram2.IDLE
				|| getState() == ShaderProgram2.READY) {
			setState(ShaderProgram2.CLOSING);
			pump();
		}
	}

	/**
	 * Same as close.
	 */
	@Override
	public void shutdown() {
		if (getState() == ShaderProgram2.PAUSED || getState() == ShaderProgram2.IDLE
				|| getState() == ShaderProgram2.READY) {
			setState(ShaderProgram2.CLOSING);
			pump();
		}
	}

	/**
	 * Same as readBuffer.
	 */
	@Override
	public PacketBuffer readPcm(int i) {
		PacketBuffer stream = drainOutput(i);
		return stream;
	}

	// reuses cached codebooks when a stream with the same parameters was seen before
	void readCodebooks() {
		// 1 to 256 codebooks. An entry in the shared cache is reused only when its codebook count,
		// channels, sample rate and nominal bitrate equal this stream's, and its own maximum and
		// minimum bitrates are both 0.
		int count = readBits(8) + 1;
		Iterator iterator = regionCache.iterator();
		CodebookCacheEntry entry;
		do {
			if (!iterator.hasNext()) {
				// No match: read every codebook definition and cache the set under this stream's
				// parameters.
				codebooks = new Codebook[count];
				for (int k = 0; k < count; k++) {
					if (codebooks[k] == null)
						codebooks[k] = new Codebook();
					codebooks[k].readCodebookHeader(this);
				}
				CodebookCacheEntry created = new CodebookCacheEntry(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
				regionCache.add(created);
				return;
			}
			entry = (CodebookCacheEntry) iterator.next();
		} while (entry.maxBitrate != 0 || entry.minBitrate != 0 || entry.codebooks.length != count
				|| entry.channels != channels || entry.sampleRate != sampleRate || entry.nominalBitrate != nominalBitrate);
		// On a match the cached codebooks are reused as they are, and skipCodebookHeader moves the
		// bit reader past each definition so the fields after them line up.
		codebooks = entry.codebooks;
		for (int k = 0; k < codebooks.length; k++)
			codebooks[k].skipCodebookHeader(this);
	}

	/**
	 * Returns the same buffered count as getAvailable.
	 */
	@Override
	public int getQueueSize() {
		return bufferedByteCount();
	}

	@Override
	public int getPendingCount() {
		return bufferedByteCount();
	}

	/**
	 * Same as bytesToSamples.
	 */
	@Override
	public int convertBytes(int i) {
		return i / (104252581 * getSampleEncoding().size / 8);
	}

	/**
	 * Same unpacking as unpackFloat, written with an explicit bit-31 mask.
	 */
	float decodeVorbisFloat(int i) {
		int mantissa = i & 0x1fffff;
		int sign = i & 0x80000000;
		int exponent = (i & 0x7fe00000) >> 21;
		if (sign != 0)
			mantissa = -mantissa;
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	/**
	 * Same cache lookup and fallback as readCodebooks.
	 */
	void loadCodebooks() {
		int count = readBits(8) + 1;
		Iterator iterator = regionCache.iterator();
		CodebookCacheEntry entry;
		do {
			if (!iterator.hasNext()) {
				codebooks = new Codebook[count];
				for (int k = 0; k < count; k++) {
					if (codebooks[k] == null)
						codebooks[k] = new Codebook();
					codebooks[k].readCodebookHeader(this);
				}
				CodebookCacheEntry created = new CodebookCacheEntry(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
				regionCache.add(created);
				return;
			}
			entry = (CodebookCacheEntry) iterator.next();
		} while (entry.maxBitrate != 0 || entry.minBitrate != 0 || entry.codebooks.length != count
				|| entry.channels != channels || entry.sampleRate != sampleRate || entry.nominalBitrate != nominalBitrate);
		codebooks = entry.codebooks;
		for (int k = 0; k < codebooks.length; k++)
			codebooks[k].skipCodebookHeader(this);
	}

	/**
	 * Both throw before setup, like getSampleRate.
	 */
	int requireSampleRate() {
		if (isReady())
			return sampleRate;
		throw new RuntimeException("");
	}

	int fetchSampleRate() {
		if (isReady())
			return sampleRate;
		throw new RuntimeException("");
	}

	@Override
	public SizeKind getFormat() {
		return sizeKind;
	}

	@Override
	public PlaybackMode getFlags() {
		return playbackMode;
	}

	/**
	 * Same as configure: minFrameCount is set even if the format is then rejected.
	 */
	@Override
	public void setFormat(int hint, SizeKind kind, PlaybackMode mode, int minChannels) {
		minFrameCount = minChannels;
		if (isSupportedFormat(hint, kind, mode)) {
			sizeKind = kind;
			playbackMode = mode;
		} else
			throw new RuntimeException("");
	}

	/**
	 * Same as configure.
	 */
	@Override
	public void setOutputFormat(int hint, SizeKind kind, PlaybackMode mode, int minChannels) {
		minFrameCount = minChannels;
		if (isSupportedFormat(hint, kind, mode)) {
			sizeKind = kind;
			playbackMode = mode;
		} else
			throw new RuntimeException("");
	}

	/**
	 * Same test as isSupportedFormat.
	 */
	boolean acceptsFormat(int hint, SizeKind kind, PlaybackMode mode) {
		if (kind == SizeKind.SIGNED_16)
			return true;
		if (kind == SizeKind.SIGNED_8)
			return true;
		if (kind == SizeKind.UNSIGNED_16)
			return true;
		if (kind == SizeKind.UNSIGNED_8)
			return true;
		return false;
	}

	/**
	 * Drops the bit reader's array when input ends; a read before the next initBitReader would
	 * fail.
	 */
	void clearPacketData() {
		packetData = null;
	}

	int getDecodedChannels() {
		if (headerRead)
			return channels;
		throw new RuntimeException("");
	}

	/**
	 * Same value as getEffectiveChannels.
	 */
	@Override
	public int getFrameSize() {
		if (headerRead)
			return (getChannels() < minFrameCount ? minFrameCount : getChannels());
		throw new RuntimeException("");
	}

	/**
	 * Both return the ready flag under the instance lock.
	 */
	@Override
	public synchronized boolean isInitialized() {
		return ready;
	}

	@Override
	public synchronized boolean isSetupComplete() {
		return ready;
	}

	/**
	 * Same drain as takeOutput.
	 */
	PacketBuffer pullOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, -365107241);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				if (remaining <= 0)
					break;
			}
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		return output;
	}

	synchronized void markReady(boolean bool) {
		ready = bool;
	}

	synchronized void updateReady(boolean bool) {
		ready = bool;
	}

	int bytePosition() {
		return bytePosition;
	}

	/**
	 * Clears decoding state. With looping false everything goes, including headers, tables and
	 * queued PCM. With looping true, headers and queued output are kept so the same stream can be
	 * replayed from the start.
	 */
	synchronized void reset(boolean looping) {
		// A full reset drops everything derived from the headers: block sizes, modes, windows and
		// transform tables, whose blocks return to the pool.
		if (!looping) {
			blocksizeShort = 0;
			blocksizeLong = 0;
			modeBlockFlags = null;
			modeMappings = null;
			releaseBlocks(spareChannels);
			spareChannels = null;
			releaseBlocks(prevWindow);
			prevWindow = null;
			prevBlockSize = 0;
			overlapLength = 0;
			prevSilent = null;
			releaseBlocks(currentChannels);
			currentChannels = null;
			releaseBlock(shortTwiddle1);
			releaseBlock(shortTwiddle2);
			releaseBlock(shortTwiddle3);
			releaseBlock(longTwiddle1);
			releaseBlock(longTwiddle2);
			releaseBlock(longTwiddle3);
			shortTwiddle1 = null;
			shortTwiddle2 = null;
			shortTwiddle3 = null;
			longTwiddle1 = null;
			longTwiddle2 = null;
			longTwiddle3 = null;
			shortBitReverse = null;
			longBitReverse = null;
		}
		decodedSamples = 0;
		Iterator iterator = pendingInputs.iterator();
		while (iterator.hasNext()) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			stream.release(-814371096);
		}
		pendingInputs.clear();
		decoding = false;
		// The carry buffer is released while holding its own lock.
		if (carryBuffer != null) {
			synchronized (carryBuffer) {
				carryBuffer.release(-814371096);
				carryBuffer = null;
			}
		}
		carryBytes = 0;
		carryOffset = 0;
		// Queued PCM survives a loop restart so playback runs across the seam; a full reset
		// discards it.
		if (!looping) {
			synchronized (outputBlocks) {
				Iterator outputIterator = outputBlocks.iterator();
				while (outputIterator.hasNext()) {
					PacketBuffer stream = (PacketBuffer) outputIterator.next();
					stream.release(-814371096);
				}
				outputBlocks.clear();
			}
			bufferedBytes = 0;
		}
		// Compressed input is always discarded, even when looping, so the stream must be fed again
		// from its start.
		synchronized (inputQueue) {
			Iterator inputIterator = inputQueue.iterator();
			while (inputIterator.hasNext()) {
				PacketBuffer stream = (PacketBuffer) inputIterator.next();
				stream.release(-814371096);
			}
			inputQueue.clear();
		}
		inputStarved = false;
		// Position counters restart so that loop sample positions line up on the replay.
		samplePosition = 0;
		packetIndex = -1;
		packetsRead = -1;
		// A full reset also clears the ready flag, so the next stream's headers are read, and
		// clears every loop setting.
		if (!looping) {
			setReady(false);
			headerRead = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			currentLoop = 0;
			loopStartPacket = -1;
			loopEndPacket = -1;
			skipPacketCount = -1;
			skipPacketIndex = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			// Loop pass: count it and skip output until loopStart is reached again.
			currentLoop++;
			skipping = true;
		}
	}

	/**
	 * Same as createBlocks.
	 */
	AudioChannel[] allocateBlocks(int count, int size) {
		AudioChannel[] blocks = new AudioChannel[count];
		for (int k = 0; k < blocks.length; k++)
			blocks[k] = borrowBlock(size);
		return blocks;
	}

	AudioChannel[] newBlocks(int count, int size) {
		AudioChannel[] blocks = new AudioChannel[count];
		for (int k = 0; k < blocks.length; k++)
			blocks[k] = borrowBlock(size);
		return blocks;
	}

	/**
	 * Same step as processOutput.
	 */
	void serviceInput() {
		if (getState() != ShaderProgram2.PAUSED
				&& getState() != ShaderProgram2.WAITING_INPUT
				&& (!ready || !(bufferedBytes / getSampleRate() > bufferThreshold))) {
			if (!hasDecodingPacket()) {
				PacketBuffer stream = (PacketBuffer) (inputQueue != null && !inputQueue.isEmpty()
						? inputQueue.get(0) : null);
				if (stream == null) {
					if (!inputStarved) {
						setState(ShaderProgram2.WAITING_INPUT);
						listener.onInputNeeded((byte) 0);
						inputStarved = true;
					}
					return;
				}
				inputStarved = false;
				decoding = true;
				inputQueue.remove(0);
				queueInput(stream);
			}
			consolidatePackets();
		}
	}

	/**
	 * Same pool search as borrowBlock.
	 */
	AudioChannel acquireBlock(int size) {
		synchronized (channelPool) {
			AudioChannel block = (AudioChannel) channelPool.firstValue((byte) 37);
			AudioChannel bestFit = null;
			int bestSize = size;
			for (; block != null; block = (AudioChannel) channelPool.pollHead(-1075299452)) {
				if (block.samples.length > size && !block.inUse
						&& (bestFit == null || block.samples.length < bestSize)) {
					bestFit = block;
					bestSize = bestFit.samples.length;
				}
				if (block.samples.length == size && !block.inUse)
					break;
			}
			if (block == null)
				block = bestFit;
			if (block != null) {
				for (int k = 0; k < block.samples.length; k++)
					block.samples[k] = 0.0F;
				block.count = size;
			} else {
				block = new AudioChannel(this);
				int key = 0;
				boolean found = false;
				while (!found && key < 1000) {
					if (channelPool.fetch(key) != null) {
						key++;
						continue;
					}
					found = true;
				}
				block.poolKey = key;
				float[] samples = new float[size];
				block.samples = samples;
				block.inUse = true;
				block.count = size;
				channelPool.evictAll(1804225967);
				channelPool.insert(block, block.poolKey, samples.length * 4, (byte) 79);
			}
			block.inUse = true;
			return block;
		}
	}

	/**
	 * Same pool search as borrowBlock.
	 */
	AudioChannel obtainBlock(int size) {
		synchronized (channelPool) {
			AudioChannel block = (AudioChannel) channelPool.firstValue((byte) 55);
			AudioChannel bestFit = null;
			int bestSize = size;
			for (; block != null; block = (AudioChannel) channelPool.pollHead(-1497349479)) {
				if (block.samples.length > size && !block.inUse
						&& (bestFit == null || block.samples.length < bestSize)) {
					bestFit = block;
					bestSize = bestFit.samples.length;
				}
				if (block.samples.length == size && !block.inUse)
					break;
			}
			if (block == null)
				block = bestFit;
			if (block != null) {
				for (int k = 0; k < block.samples.length; k++)
					block.samples[k] = 0.0F;
				block.count = size;
			} else {
				block = new AudioChannel(this);
				int key = 0;
				boolean found = false;
				while (!found && key < 1000) {
					if (channelPool.fetch(key) != null) {
						key++;
						continue;
					}
					found = true;
				}
				block.poolKey = key;
				float[] samples = new float[size];
				block.samples = samples;
				block.inUse = true;
				block.count = size;
				channelPool.evictAll(903512970);
				channelPool.insert(block, block.poolKey, samples.length * 4, (byte) 47);
			}
			block.inUse = true;
			return block;
		}
	}

	/**
	 * Same LSB-first reader as readBits.
	 */
	int nextBits(int i) {
		int value = 0;
		int shift = 0;
		int taken;
		for (; i >= 8 - bitPosition; i -= taken) {
			taken = 8 - bitPosition;
			int mask = (1 << taken) - 1;
			value += (packetData[bytePosition] >> bitPosition & mask) << shift;
			bitPosition = 0;
			bytePosition++;
			shift += taken;
		}
		if (i > 0) {
			int mask = (1 << i) - 1;
			value += (packetData[bytePosition] >> bitPosition & mask) << shift;
			bitPosition += i;
		}
		return value;
	}

	int getReadOffset() {
		return bytePosition;
	}

	/**
	 * Same as releaseBlock.
	 */
	void freeBlock(AudioChannel channel) {
		if (channel != null) {
			synchronized (channelPool) {
				channel.inUse = false;
			}
		}
	}

	/**
	 * Releases each element through releaseBlock.
	 */
	void freeBlocks(AudioChannel[] channels) {
		if (channels != null) {
			for (int i = 0; i < channels.length; i++)
				releaseBlock(channels[i]);
		}
	}

	void recycleBlocks(AudioChannel[] channels) {
		if (channels != null) {
			for (int i = 0; i < channels.length; i++)
				releaseBlock(channels[i]);
		}
	}

	AudioChannel[] makeBlocks(int count, int size) {
		AudioChannel[] blocks = new AudioChannel[count];
		for (int k = 0; k < blocks.length; k++)
			blocks[k] = borrowBlock(size);
		return blocks;
	}

	PacketBuffer createBuffer(int i) {
		return new PacketBuffer(i, true);
	}

	/**
	 * Same as reset(looping).
	 */
	synchronized void resetState(boolean looping) {
		if (!looping) {
			blocksizeShort = 0;
			blocksizeLong = 0;
			modeBlockFlags = null;
			modeMappings = null;
			releaseBlocks(spareChannels);
			spareChannels = null;
			releaseBlocks(prevWindow);
			prevWindow = null;
			prevBlockSize = 0;
			overlapLength = 0;
			prevSilent = null;
			releaseBlocks(currentChannels);
			currentChannels = null;
			releaseBlock(shortTwiddle1);
			releaseBlock(shortTwiddle2);
			releaseBlock(shortTwiddle3);
			releaseBlock(longTwiddle1);
			releaseBlock(longTwiddle2);
			releaseBlock(longTwiddle3);
			shortTwiddle1 = null;
			shortTwiddle2 = null;
			shortTwiddle3 = null;
			longTwiddle1 = null;
			longTwiddle2 = null;
			longTwiddle3 = null;
			shortBitReverse = null;
			longBitReverse = null;
		}
		decodedSamples = 0;
		Iterator iterator = pendingInputs.iterator();
		while (iterator.hasNext()) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			stream.release(-814371096);
		}
		pendingInputs.clear();
		decoding = false;
		if (carryBuffer != null) {
			synchronized (carryBuffer) {
				carryBuffer.release(-814371096);
				carryBuffer = null;
			}
		}
		carryBytes = 0;
		carryOffset = 0;
		if (!looping) {
			synchronized (outputBlocks) {
				Iterator outputIterator = outputBlocks.iterator();
				while (outputIterator.hasNext()) {
					PacketBuffer stream = (PacketBuffer) outputIterator.next();
					stream.release(-814371096);
				}
				outputBlocks.clear();
			}
			bufferedBytes = 0;
		}
		synchronized (inputQueue) {
			Iterator inputIterator = inputQueue.iterator();
			while (inputIterator.hasNext()) {
				PacketBuffer stream = (PacketBuffer) inputIterator.next();
				stream.release(-814371096);
			}
			inputQueue.clear();
		}
		inputStarved = false;
		samplePosition = 0;
		packetIndex = -1;
		packetsRead = -1;
		if (!looping) {
			setReady(false);
			headerRead = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			currentLoop = 0;
			loopStartPacket = -1;
			loopEndPacket = -1;
			skipPacketCount = -1;
			skipPacketIndex = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			currentLoop++;
			skipping = true;
		}
	}

	/**
	 * Same as reset(looping).
	 */
	synchronized void clearState(boolean looping) {
		if (!looping) {
			blocksizeShort = 0;
			blocksizeLong = 0;
			modeBlockFlags = null;
			modeMappings = null;
			releaseBlocks(spareChannels);
			spareChannels = null;
			releaseBlocks(prevWindow);
			prevWindow = null;
			prevBlockSize = 0;
			overlapLength = 0;
			prevSilent = null;
			releaseBlocks(currentChannels);
			currentChannels = null;
			releaseBlock(shortTwiddle1);
			releaseBlock(shortTwiddle2);
			releaseBlock(shortTwiddle3);
			releaseBlock(longTwiddle1);
			releaseBlock(longTwiddle2);
			releaseBlock(longTwiddle3);
			shortTwiddle1 = null;
			shortTwiddle2 = null;
			shortTwiddle3 = null;
			longTwiddle1 = null;
			longTwiddle2 = null;
			longTwiddle3 = null;
			shortBitReverse = null;
			longBitReverse = null;
		}
		decodedSamples = 0;
		Iterator iterator = pendingInputs.iterator();
		while (iterator.hasNext()) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			stream.release(-814371096);
		}
		pendingInputs.clear();
		decoding = false;
		if (carryBuffer != null) {
			synchronized (carryBuffer) {
				carryBuffer.release(-814371096);
				carryBuffer = null;
			}
		}
		carryBytes = 0;
		carryOffset = 0;
		if (!looping) {
			synchronized (outputBlocks) {
				Iterator outputIterator = outputBlocks.iterator();
				while (outputIterator.hasNext()) {
					PacketBuffer stream = (PacketBuffer) outputIterator.next();
					stream.release(-814371096);
				}
				outputBlocks.clear();
			}
			bufferedBytes = 0;
		}
		synchronized (inputQueue) {
			Iterator inputIterator = inputQueue.iterator();
			while (inputIterator.hasNext()) {
				PacketBuffer stream = (PacketBuffer) inputIterator.next();
				stream.release(-814371096);
			}
			inputQueue.clear();
		}
		inputStarved = false;
		samplePosition = 0;
		packetIndex = -1;
		packetsRead = -1;
		if (!looping) {
			setReady(false);
			headerRead = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			currentLoop = 0;
			loopStartPacket = -1;
			loopEndPacket = -1;
			skipPacketCount = -1;
			skipPacketIndex = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			currentLoop++;
			skipping = true;
		}
	}

	/**
	 * Same as reset(looping).
	 */
	synchronized void reinitialize(boolean looping) {
		if (!looping) {
			blocksizeShort = 0;
			blocksizeLong = 0;
			modeBlockFlags = null;
			modeMappings = null;
			releaseBlocks(spareChannels);
			spareChannels = null;
			releaseBlocks(prevWindow);
			prevWindow = null;
			prevBlockSize = 0;
			overlapLength = 0;
			prevSilent = null;
			releaseBlocks(currentChannels);
			currentChannels = null;
			releaseBlock(shortTwiddle1);
			releaseBlock(shortTwiddle2);
			releaseBlock(shortTwiddle3);
			releaseBlock(longTwiddle1);
			releaseBlock(longTwiddle2);
			releaseBlock(longTwiddle3);
			shortTwiddle1 = null;
			shortTwiddle2 = null;
			shortTwiddle3 = null;
			longTwiddle1 = null;
			longTwiddle2 = null;
			longTwiddle3 = null;
			shortBitReverse = null;
			longBitReverse = null;
		}
		decodedSamples = 0;
		Iterator iterator = pendingInputs.iterator();
		while (iterator.hasNext()) {
			PacketBuffer stream = (PacketBuffer) iterator.next();
			stream.release(-814371096);
		}
		pendingInputs.clear();
		decoding = false;
		if (carryBuffer != null) {
			synchronized (carryBuffer) {
				carryBuffer.release(-814371096);
				carryBuffer = null;
			}
		}
		carryBytes = 0;
		carryOffset = 0;
		if (!looping) {
			synchronized (outputBlocks) {
				Iterator outputIterator = outputBlocks.iterator();
				while (outputIterator.hasNext()) {
					PacketBuffer stream = (PacketBuffer) outputIterator.next();
					stream.release(-814371096);
				}
				outputBlocks.clear();
			}
			bufferedBytes = 0;
		}
		synchronized (inputQueue) {
			Iterator inputIterator = inputQueue.iterator();
			while (inputIterator.hasNext()) {
				PacketBuffer stream = (PacketBuffer) inputIterator.next();
				stream.release(-814371096);
			}
			inputQueue.clear();
		}
		inputStarved = false;
		samplePosition = 0;
		packetIndex = -1;
		packetsRead = -1;
		if (!looping) {
			setReady(false);
			headerRead = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			currentLoop = 0;
			loopStartPacket = -1;
			loopEndPacket = -1;
			skipPacketCount = -1;
			skipPacketIndex = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			currentLoop++;
			skipping = true;
		}
	}

	/**
	 * Same as pump.
	 */
	void tick() {
		if (getState() != ShaderProgram2.DRAINING) {
			processOutput();
			if (getState() == ShaderProgram2.CLOSING)
				setState(ShaderProgram2.READY);
		}
	}

	@Override
	public int convertSamples(int i) {
		return i * (104252581 * getSampleEncoding().size / 8);
	}

	/**
	 * Same as addChunk.
	 */
	void appendChunk(PacketBuffer stream) {
		pendingInputs.add(stream);
	}

	synchronized void applyReady(boolean bool) {
		ready = bool;
	}

	/**
	 * Same four-byte capture check as isOggPageHeader, consuming bytes in the same way.
	 */
	boolean hasOggCapture(PacketBuffer stream) {
		if (stream.readUnsignedByte((byte) 87) == 79
				&& stream.readUnsignedByte((byte) 63) == 103
				&& stream.readUnsignedByte((byte) 92) == 103
				&& stream.readUnsignedByte((byte) 108) == 83)
			return true;
		return false;
	}

	/**
	 * Same check as isOggPageHeader.
	 */
	boolean checkOggMagic(PacketBuffer stream) {
		if (stream.readUnsignedByte((byte) 86) == 79
				&& stream.readUnsignedByte((byte) 48) == 103
				&& stream.readUnsignedByte((byte) 57) == 103
				&& stream.readUnsignedByte((byte) 81) == 83)
			return true;
		return false;
	}

	// takes a free pooled block of the requested size, or the smallest larger one, or creates a new one
	AudioChannel borrowBlock(int size) {
		// Every pool access holds the channelPool lock, which also guards inUse.
		synchronized (channelPool) {
			AudioChannel block = (AudioChannel) channelPool.firstValue((byte) 68);
			AudioChannel bestFit = null;
			int bestSize = size;
			// Walk the pool from firstValue through pollHead. Stop at a free block of exactly the
			// requested size; otherwise remember the smallest free larger one.
			for (; block != null; block = (AudioChannel) channelPool.pollHead(-389004360)) {
				if (block.samples.length > size && !block.inUse
						&& (bestFit == null || block.samples.length < bestSize)) {
					bestFit = block;
					bestSize = bestFit.samples.length;
				}
				if (block.samples.length == size && !block.inUse)
					break;
			}
			// With no exact match, fall back to the best larger block. It keeps its longer array
			// but reports count as the requested size.
			if (block == null)
				block = bestFit;
			if (block != null) {
				// Reused arrays are zeroed across their full length, because callers add into
				// them; overlap-add uses +=.
				for (int k = 0; k < block.samples.length; k++)
					block.samples[k] = 0.0F;
				block.count = size;
			} else {
				// Nothing suitable: create a block under the lowest key below 1000 for which fetch
				// returns null.
				block = new AudioChannel(this);
				int key = 0;
				boolean found = false;
				while (!found && key < 1000) {
					if (channelPool.fetch(key) != null) {
						key++;
						continue;
					}
					found = true;
				}
				block.poolKey = key;
				float[] samples = new float[size];
				block.samples = samples;
				block.inUse = true;
				block.count = size;
				// evictAll runs before insert, and the entry is weighted at 4 bytes per float.
				channelPool.evictAll(1478312672);
				channelPool.insert(block, block.poolKey, samples.length * 4, (byte) 78);
			}
			// Marking it in use makes later searches pass over it until it is released.
			block.inUse = true;
			return block;
		}
	}

	/**
	 * Same bit count as bitLength.
	 */
	int countBits(int i) {
		int bits = 0;
		for (; i > 0; i >>= 1)
			bits++;
		return bits;
	}

	void dropPacketData() {
		packetData = null;
	}

	int currentBytePosition() {
		return bytePosition;
	}

	/**
	 * Same as readBit.
	 */
	int nextBit() {
		int i = packetData[bytePosition] >> bitPosition & 1;
		bitPosition++;
		bytePosition += bitPosition >> 3;
		bitPosition &= 7;
		return i;
	}

	int currentBitPosition() {
		return bitPosition;
	}

	@Override
	public ShaderProgram2 getStreamState() {
		return state;
	}

	/**
	 * Same reader as readBits.
	 */
	int takeBits(int i) {
		int value = 0;
		int shift = 0;
		int taken;
		for (; i >= 8 - bitPosition; i -= taken) {
			taken = 8 - bitPosition;
			int mask = (1 << taken) - 1;
			value += (packetData[bytePosition] >> bitPosition & mask) << shift;
			bitPosition = 0;
			bytePosition++;
			shift += taken;
		}
		if (i > 0) {
			int mask = (1 << i) - 1;
			value += (packetData[bytePosition] >> bitPosition & mask) << shift;
			bitPosition += i;
		}
		return value;
	}

	/**
	 * Moves a chunk into the parse hand-off list used by consolidatePackets.
	 */
	void queueInput(PacketBuffer stream) {
		pendingInputs.add(stream);
	}

	void discardPacketData() {
		packetData = null;
	}

	int pendingSamples() {
		return bufferedBytes;
	}

	/**
	 * Same cache lookup as readCodebooks.
	 */
	void parseCodebooks() {
		int count = readBits(8) + 1;
		Iterator iterator = regionCache.iterator();
		CodebookCacheEntry entry;
		do {
			if (!iterator.hasNext()) {
				codebooks = new Codebook[count];
				for (int k = 0; k < count; k++) {
					if (codebooks[k] == null)
						codebooks[k] = new Codebook();
					codebooks[k].readCodebookHeader(this);
				}
				CodebookCacheEntry created = new CodebookCacheEntry(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
				regionCache.add(created);
				return;
			}
			entry = (CodebookCacheEntry) iterator.next();
		} while (entry.maxBitrate != 0 || entry.minBitrate != 0 || entry.codebooks.length != count
				|| entry.channels != channels || entry.sampleRate != sampleRate || entry.nominalBitrate != nominalBitrate);
		codebooks = entry.codebooks;
		for (int k = 0; k < codebooks.length; k++)
			codebooks[k].skipCodebookHeader(this);
	}

	@Override
	public int toBytes(int i) {
		return i * (104252581 * getSampleEncoding().size / 8);
	}

	/**
	 * Same header parsing as readHeaders.
	 */
	void parseHeaders(byte[] data, int offset) {
		decodedSamples = 0;
		if (!isReady()) {
			if (data == null)
				throw new RuntimeException("");
			int packetType = 0;
			if (isVorbisPacket(data, offset, 1))
				packetType = 1;
			else if (isVorbisPacket(data, offset, 3))
				packetType = 3;
			else if (isVorbisPacket(data, offset, 5))
				packetType = 5;
			else
				throw new RuntimeException("" + packetType);
			if (packetType == 1) {
				initBitReader(data, offset + 7);
				int version = readBits(32);
				channels = readBits(8);
				sampleRate = readBits(32);
				maxBitrate = readBits(32);
				nominalBitrate = readBits(32);
				minBitrate = readBits(32);
				int shortExponent = readBits(4);
				int longExponent = readBits(4);
				blocksizeShort = 1 << shortExponent;
				blocksizeLong = 1 << longExponent;
				int framing = 1 << readBits(1);
				if (version != 0 || framing == 0)
					throw new RuntimeException("");
				if (channels == 0 || sampleRate <= 0 || shortExponent < 6 || longExponent > 13
						|| shortExponent > longExponent)
					throw new RuntimeException("");
				headerRead = true;
				packetIndex++;
			} else if (packetType != 3 && packetType == 5) {
				if (!isVorbisPacket(data, offset, 5))
					throw new RuntimeException("");
				initBitReader(data, offset + 7);
				if (currentChannels != null) {
					releaseBlocks(currentChannels);
					currentChannels = null;
				}
				currentChannels = createBlocks(channels, blocksizeLong);
				for (int pass = 0; pass < 2; pass++) {
					int n = pass != 0 ? blocksizeLong : blocksizeShort;
					int n2 = n >> 1;
					int n4 = n >> 2;
					int n8 = n >> 3;
					AudioChannel twiddleA = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleA.samples[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / n);
						twiddleA.samples[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / n);
					}
					AudioChannel twiddleB = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleB.samples[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * n));
						twiddleB.samples[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * n));
					}
					AudioChannel twiddleC = borrowBlock(n4);
					for (int k = 0; k < n8; k++) {
						twiddleC.samples[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / n);
						twiddleC.samples[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / n);
					}
					int[] bitReverse = new int[n8];
					int bits = SequenceCache.floorLog2(n8 - 1, 1134304103);
					for (int k = 0; k < n8; k++)
						bitReverse[k] = ConfigEntry.reverseBits(k, bits, (byte) -89);
					if (pass != 0) {
						longTwiddle1 = twiddleA;
						longTwiddle2 = twiddleB;
						longTwiddle3 = twiddleC;
						longBitReverse = bitReverse;
					} else {
						shortTwiddle1 = twiddleA;
						shortTwiddle2 = twiddleB;
						shortTwiddle3 = twiddleC;
						shortBitReverse = bitReverse;
					}
				}
				readCodebooks();
				int count = readBits(6) + 1;
				for (int k = 0; k < count; k++)
					readBits(16);
				count = readBits(6) + 1;
				if (floors == null || floors.length != count)
					floors = new Floor[count];
				for (int k = 0; k < count; k++) {
					if (floors[k] == null)
						floors[k] = new Floor();
					floors[k].readFloorHeader(this, channels);
				}
				int residueCount = readBits(6) + 1;
				if (residues == null || residues.length != residueCount)
					residues = new VorbisResidue[residueCount];
				for (int k = 0; k < residueCount; k++) {
					if (residues[k] == null)
						residues[k] = new VorbisResidue();
					residues[k].readResidueHeader(this);
				}
				int mappingCount = readBits(6) + 1;
				if (setups == null || setups.length != mappingCount)
					setups = new VorbisSetupReader[mappingCount];
				for (int k = 0; k < mappingCount; k++) {
					if (setups[k] == null)
						setups[k] = new VorbisSetupReader();
					setups[k].readModeHeader(this);
				}
				int modeCount = readBits(6) + 1;
				modeBlockFlags = new boolean[modeCount];
				modeMappings = new int[modeCount];
				for (int k = 0; k < modeCount; k++) {
					modeBlockFlags[k] = readBit() != 0;
					readBits(16);
					readBits(16);
					modeMappings[k] = readBits(8);
				}
				setReady(true);
			}
		}
	}

	/**
	 * Same header parsing as readHeaders.
	 */
	void processHeaderPacket(byte[] data, int offset) {
		decodedSamples = 0;
		if (!isReady()) {
			if (data == null)
				throw new RuntimeException("");
			int packetType = 0;
			if (isVorbisPacket(data, offset, 1))
				packetType = 1;
			else if (isVorbisPacket(data, offset, 3))
				packetType = 3;
			else if (isVorbisPacket(data, offset, 5))
				packetType = 5;
			else
				throw new RuntimeException("" + packetType);
			if (packetType == 1) {
				initBitReader(data, offset + 7);
				int version = readBits(32);
				channels = readBits(8);
				sampleRate = readBits(32);
				maxBitrate = readBits(32);
				nominalBitrate = readBits(32);
				minBitrate = readBits(32);
				int shortExponent = readBits(4);
				int longExponent = readBits(4);
				blocksizeShort = 1 << shortExponent;
				blocksizeLong = 1 << longExponent;
				int framing = 1 << readBits(1);
				if (version != 0 || framing == 0)
					throw new RuntimeException("");
				if (channels == 0 || sampleRate <= 0 || shortExponent < 6 || longExponent > 13
						|| shortExponent > longExponent)
					throw new RuntimeException("");
				headerRead = true;
				packetIndex++;
			} else if (packetType != 3 && packetType == 5) {
				if (!isVorbisPacket(data, offset, 5))
					throw new RuntimeException("");
				initBitReader(data, offset + 7);
				if (currentChannels != null) {
					releaseBlocks(currentChannels);
					currentChannels = null;
				}
				currentChannels = createBlocks(channels, blocksizeLong);
				for (int pass = 0; pass < 2; pass++) {
					int n = pass != 0 ? blocksizeLong : blocksizeShort;
					int n2 = n >> 1;
					int n4 = n >> 2;
					int n8 = n >> 3;
					AudioChannel twiddleA = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleA.samples[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / n);
						twiddleA.samples[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / n);
					}
					AudioChannel twiddleB = borrowBlock(n2);
					for (int k = 0; k < n4; k++) {
						twiddleB.samples[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * n));
						twiddleB.samples[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * n));
					}
					AudioChannel twiddleC = borrowBlock(n4);
					for (int k = 0; k < n8; k++) {
						twiddleC.samples[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / n);
						twiddleC.samples[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / n);
					}
					int[] bitReverse = new int[n8];
					int bits = SequenceCache.floorLog2(n8 - 1, -918900633);
					for (int k = 0; k < n8; k++)
						bitReverse[k] = ConfigEntry.reverseBits(k, bits, (byte) -50);
					if (pass != 0) {
						longTwiddle1 = twiddleA;
						longTwiddle2 = twiddleB;
						longTwiddle3 = twiddleC;
						longBitReverse = bitReverse;
					} else {
						shortTwiddle1 = twiddleA;
						shortTwiddle2 = twiddleB;
						shortTwiddle3 = twiddleC;
						shortBitReverse = bitReverse;
					}
				}
				readCodebooks();
				int count = readBits(6) + 1;
				for (int k = 0; k < count; k++)
					readBits(16);
				count = readBits(6) + 1;
				if (floors == null || floors.length != count)
					floors = new Floor[count];
				for (int k = 0; k < count; k++) {
					if (floors[k] == null)
						floors[k] = new Floor();
					floors[k].readFloorHeader(this, channels);
				}
				int residueCount = readBits(6) + 1;
				if (residues == null || residues.length != residueCount)
					residues = new VorbisResidue[residueCount];
				for (int k = 0; k < residueCount; k++) {
					if (residues[k] == null)
						residues[k] = new VorbisResidue();
					residues[k].readResidueHeader(this);
				}
				int mappingCount = readBits(6) + 1;
				if (setups == null || setups.length != mappingCount)
					setups = new VorbisSetupReader[mappingCount];
				for (int k = 0; k < mappingCount; k++) {
					if (setups[k] == null)
						setups[k] = new VorbisSetupReader();
					setups[k].readModeHeader(this);
				}
				int modeCount = readBits(6) + 1;
				modeBlockFlags = new boolean[modeCount];
				modeMappings = new int[modeCount];
				for (int k = 0; k < modeCount; k++) {
					modeBlockFlags[k] = readBit() != 0;
					readBits(16);
					readBits(16);
					modeMappings[k] = readBits(8);
				}
				setReady(true);
			}
		}
	}

	/**
	 * Same bit count as bitLength.
	 */
	int highBit(int i) {
		int bits = 0;
		for (; i > 0; i >>= 1)
			bits++;
		return bits;
	}

	void disposeBlocks(AudioChannel[] channels) {
		if (channels != null) {
			for (int i = 0; i < channels.length; i++)
				releaseBlock(channels[i]);
		}
	}

	/**
	 * Runs the same pipeline as decodePacket, including the hand-off of header packets to
	 * readHeaders.
	 */
	boolean decodeAudioPacket(byte[] data, int offset, int length, AtomicReference result) {
		if (data == null)
			throw new RuntimeException("");
		if (offset + length > data.length)
			return false;
		initBitReader(data, offset);
		int packetType = readBit();
		if (packetType != 0) {
			readHeaders(data, offset);
			return false;
		}
		if (!isReady())
			throw new RuntimeException();
		int mode = readBits(bitLength(modeMappings.length - 1));
		if (mode >= modeMappings.length || modeMappings[mode] >= setups.length)
			return false;
		boolean longBlock = modeBlockFlags[mode];
		int blockSize = longBlock ? blocksizeLong : blocksizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		if (longBlock) {
			prevLong = readBit() != 0;
			nextLong = readBit() != 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftSize;
		if (longBlock && !prevLong) {
			leftStart = (blockSize >> 2) - (blocksizeShort >> 2);
			leftEnd = (blockSize >> 2) + (blocksizeShort >> 2);
			// Mode number sized by bitLength of the highest mode index.
			leftSize = blocksizeShort >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftSize = blockSize >> 1;
		}
		int rightStart;
		int rightEnd;
		int rightSize;
		if (longBlock && !nextLong) {
			rightStart = blockSize - (blockSize >> 2) - (blocksizeShort >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (blocksizeShort >> 2);
			rightSize = blocksizeShort >> 1;
		} else {
			rightStart = halfBlock;
			// Window bounds follow the same rules as in decodePacket.
			rightEnd = blockSize;
			rightSize = blockSize >> 1;
		}
		VorbisSetupReader mapping = setups[modeMappings[mode]];
		if (channelSilent == null || channelSilent.length != channels) {
			channelSilent = new boolean[channels];
			silentCopy = new boolean[channels];
		}
		for (int ch = 0; ch < channels; ch++) {
			int submap = mapping.channelMap != null ? mapping.channelMap[ch] : 0;
			int floorNumber = mapping.channelA[submap];
			channelSilent[ch] = !floors[floorNumber].hasData(ch);
			silentCopy[ch] = channelSilent[ch];
		}
		for (int step = 0; step < mapping.partitionCount; step++) {
			if (!channelSilent[mapping.entryBits[step]] || !channelSilent[mapping.rangeBits[step]]) {
				channelSilent[mapping.entryBits[step]] = false;
				channelSilent[mapping.rangeBits[step]] = false;
			}
		}
		if (residueSilent == null || residueSilent.length != channels)
			residueSilent = new boolean[channels];
		for (int submap = 0; submap < mapping.channelCount; submap++) {
			int count = 0;
			for (int ch = 0; ch < channels; ch++) {
				int channelSubmap = mapping.channelMap != null ? mapping.channelMap[ch] : submap;
				if (channelSubmap == submap)
					residueSilent[count++] = channelSilent[ch];
			}
			VorbisResidue residue = residues[mapping.channelB[submap]];
			AudioChannel[] decoded;
			if (residue.residueType == 2) {
				// Residue type 2 interleaves all channels into one vector and splits it back
				// afterwards.
				AudioChannel[] interleaved = createBlocks(1, channels * blockSize);
				for (int sample = 0; sample < blockSize; sample++) {
					for (int ch = 0; ch < channels; ch++) {
						try {
							interleaved[0].samples[sample * channels + ch] = currentChannels[ch].samples[sample];
						} catch (ArrayIndexOutOfBoundsException exception) {
							exception.printStackTrace();
						}
					}
				}
				interleaved = residue.decodeResidueStep(interleaved, blockSize >> 1, residueSilent);
				decoded = currentChannels;
				for (int sample = 0; sample < blockSize; sample++) {
					for (int ch = 0; ch < channels; ch++) {
						try {
							decoded[ch].samples[sample] = interleaved[0].samples[channels * sample + ch];
						} catch (ArrayIndexOutOfBoundsException exception) {
							exception.printStackTrace();
						}
					}
				}
				releaseBlocks(interleaved);
			} else
				decoded = residue.decodeResidueStep(currentChannels, blockSize >> 1, residueSilent);
			if (mapping.channelMap != null) {
				count = 0;
				for (int ch = 0; ch < channels; ch++) {
					int channelSubmap = mapping.channelMap[ch];
					if (channelSubmap == submap)
						currentChannels[ch] = decoded[count++];
				}
			} else {
				if (currentChannels != decoded)
					releaseBlocks(currentChannels);
				currentChannels = decoded;
			}
		}
		// inverse channel coupling
		for (int step = mapping.partitionCount - 1; step >= 0; step--) {
			AudioChannel magnitude = currentChannels[mapping.entryBits[step]];
			AudioChannel angle = currentChannels[mapping.rangeBits[step]];
			for (int k = 0; k < magnitude.count; k++) {
				float m = magnitude.samples[k];
				float a = angle.samples[k];
				float newMagnitude = m;
				float newAngle = a;
				if (m > 0.0F) {
					if (a > 0.0F) {
						newMagnitude = m;
						newAngle = m - a;
					} else {
						newAngle = m;
						newMagnitude = m + a;
					}
				} else if (a > 0.0F) {
					newMagnitude = m;
					newAngle = m + a;
				} else {
					newAngle = m;
					newMagnitude = m - a;
				}
				magnitude.samples[k] = newMagnitude;
				angle.samples[k] = newAngle;
			}
		}
		for (int k = 0; k < channelSilent.length; k++)
			channelSilent[k] = silentCopy[k];
		for (int ch = 0; ch < channels; ch++) {
			if (!channelSilent[ch]) {
				int submap = mapping.channelMap != null ? mapping.channelMap[ch] : 0;
				int floorNumber = mapping.channelA[submap];
				floors[floorNumber].clearChannel(ch);
				floors[floorNumber].decodeFloorCurve(currentChannels[ch], blockSize >> 1, ch);
			}
		}
		for (int ch = 0; ch < channels; ch++) {
			if (channelSilent[ch]) {
				for (int k = blockSize >> 1; k < blockSize; k++)
					currentChannels[ch].samples[k] = 0.0F;
			} else {
				// inverse MDCT followed by windowing
				int n2 = blockSize >> 1;
				int n4 = blockSize >> 2;
				int n8 = blockSize >> 3;
				AudioChannel block = currentChannels[ch];
				for (int k = 0; k < n2; k++)
					block.samples[k] *= 0.5F;
				for (int k = n2; k < blockSize; k++)
					block.samples[k] = -block.samples[blockSize - k - 1];
				AudioChannel twiddleA = longBlock ? longTwiddle1 : shortTwiddle1;
				AudioChannel twiddleB = longBlock ? longTwiddle2 : shortTwiddle2;
				AudioChannel twiddleC = longBlock ? longTwiddle3 : shortTwiddle3;
				int[] reverseTable = longBlock ? longBitReverse : shortBitReverse;
				for (int k = 0; k < n4; k++) {
					float diff0 = block.samples[4 * k] - block.samples[blockSize - 4 * k - 1];
					float diff2 = block.samples[4 * k + 2] - block.samples[blockSize - 4 * k - 3];
					float cos = twiddleA.samples[2 * k];
					float sin = twiddleA.samples[2 * k + 1];
					block.samples[blockSize - 4 * k - 1] = diff0 * cos - diff2 * sin;
					block.samples[blockSize - 4 * k - 3] = diff0 * sin + diff2 * cos;
				}
				for (int k = 0; k < n8; k++) {
					float upper3 = block.samples[n2 + 3 + 4 * k];
					float upper1 = block.samples[n2 + 1 + 4 * k];
					float lower3 = block.samples[4 * k + 3];
					float lower1 = block.samples[4 * k + 1];
					block.samples[n2 + 3 + 4 * k] = upper3 + lower3;
					block.samples[n2 + 1 + 4 * k] = upper1 + lower1;
					float cos = twiddleA.samples[n2 - 4 - 4 * k];
					float sin = twiddleA.samples[n2 - 3 - 4 * k];
					block.samples[4 * k + 3] = (upper3 - lower3) * cos - (upper1 - lower1) * sin;
					block.samples[4 * k + 1] = (upper1 - lower1) * cos + (upper3 - lower3) * sin;
				}
				int log2n = SequenceCache.floorLog2(blockSize - 1, -1601232579);
				for (int stage = 0; stage < log2n - 3; stage++) {
					int span = blockSize >> stage + 2;
					int stride = 8 << stage;
					for (int group = 0; group < 2 << stage; group++) {
						int upper = blockSize - span * 2 * group;
						int lower = blockSize - span * (2 * group + 1);
						for (int k = 0; k < blockSize >> stage + 4; k++) {
							int offset4 = 4 * k;
							float u1 = block.samples[upper - 1 - offset4];
							float u3 = block.samples[upper - 3 - offset4];
							float l1 = block.samples[lower - 1 - offset4];
							float l3 = block.samples[lower - 3 - offset4];
							block.samples[upper - 1 - offset4] = u1 + l1;
							block.samples[upper - 3 - offset4] = u3 + l3;
							float cos = twiddleA.samples[k * stride];
							float sin = twiddleA.samples[k * stride + 1];
							block.samples[lower - 1 - offset4] = (u1 - l1) * cos - (u3 - l3) * sin;
							block.samples[lower - 3 - offset4] = (u3 - l3) * cos + (u1 - l1) * sin;
						}
					}
				}
				for (int k = 1; k < n8 - 1; k++) {
					int reversed = reverseTable[k];
					if (k < reversed) {
						int from = 8 * k;
						int to = 8 * reversed;
						float swap = block.samples[from + 1];
						block.samples[from + 1] = block.samples[to + 1];
						block.samples[to + 1] = swap;
						swap = block.samples[from + 3];
						block.samples[from + 3] = block.samples[to + 3];
						block.samples[to + 3] = swap;
						swap = block.samples[from + 5];
						block.samples[from + 5] = block.samples[to + 5];
						block.samples[to + 5] = swap;
						swap = block.samples[from + 7];
						block.samples[from + 7] = block.samples[to + 7];
						block.samples[to + 7] = swap;
					}
				}
				for (int k = 0; k < n2; k++)
					block.samples[k] = block.samples[2 * k + 1];
				for (int k = 0; k < n8; k++) {
					block.samples[blockSize - 1 - 2 * k] = block.samples[4 * k];
					block.samples[blockSize - 2 - 2 * k] = block.samples[4 * k + 1];
					block.samples[blockSize - n4 - 1 - 2 * k] = block.samples[4 * k + 2];
					block.samples[blockSize - n4 - 2 - 2 * k] = block.samples[4 * k + 3];
				}
				for (int k = 0; k < n8; k++) {
					float cos = twiddleC.samples[2 * k];
					float sin = twiddleC.samples[2 * k + 1];
					float re0 = block.samples[n2 + 2 * k];
					float im0 = block.samples[n2 + 2 * k + 1];
					float re1 = block.samples[blockSize - 2 - 2 * k];
					float im1 = block.samples[blockSize - 1 - 2 * k];
					float t = sin * (re0 - re1) + cos * (im0 + im1);
					block.samples[n2 + 2 * k] = (re0 + re1 + t) * 0.5F;
					block.samples[blockSize - 2 - 2 * k] = (re0 + re1 - t) * 0.5F;
					t = sin * (im0 + im1) - cos * (re0 - re1);
					block.samples[n2 + 2 * k + 1] = (im0 - im1 + t) * 0.5F;
					block.samples[blockSize - 1 - 2 * k] = (-im0 + im1 + t) * 0.5F;
				}
				for (int k = 0; k < n4; k++) {
					block.samples[k] = block.samples[2 * k + n2] * twiddleB.samples[2 * k]
							+ block.samples[2 * k + 1 + n2] * twiddleB.samples[2 * k + 1];
					block.samples[n2 - 1 - k] = block.samples[2 * k + n2] * twiddleB.samples[2 * k + 1]
							- block.samples[2 * k + 1 + n2] * twiddleB.samples[2 * k];
				}
				for (int k = 0; k < n4; k++)
					block.samples[blockSize - n4 + k] = -block.samples[k];
				for (int k = 0; k < n4; k++)
					block.samples[k] = block.samples[n4 + k];
				for (int k = 0; k < n4; k++)
					block.samples[n4 + k] = -block.samples[n4 - k - 1];
				for (int k = 0; k < n4; k++)
					block.samples[n2 + k] = block.samples[blockSize - k - 1];
				for (int k = leftStart; k < leftEnd; k++) {
					float s = (float) Math.sin((k - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
					currentChannels[ch].samples[k] *= (float) Math.sin(1.5707963267948966 * s * s);
				}
				for (int k = rightStart; k < rightEnd; k++) {
					float s = (float) Math.sin((k - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793
							+ 1.5707963267948966);
					currentChannels[ch].samples[k] *= (float) Math.sin(1.5707963267948966 * s * s);
				}
			}
		}
		// overlap-add with the previous block
		AudioChannel[] output = null;
		if (prevBlockSize > 0) {
			// Output spans a quarter of the previous and current block sizes added.
			int outputLength = (prevBlockSize + blockSize) >> 2;
			output = createBlocks(channels, outputLength);
			for (int ch = 0; ch < channels; ch++) {
				if (!prevSilent[ch]) {
					for (int k = 0; k < overlapLength; k++) {
						int source = (prevBlockSize >> 1) + k;
						output[ch].samples[k] += prevWindow[ch].samples[source];
					}
				}
				if (!channelSilent[ch]) {
					for (int k = leftStart; k < blockSize >> 1; k++) {
						int target = output[ch].count - (blockSize >> 1) + k;
						output[ch].samples[target] += currentChannels[ch].samples[k];
					}
				}
			}
		}
		AudioChannel[] spare = prevWindow;
		prevWindow = currentChannels;
		currentChannels = spare;
		prevBlockSize = blockSize;
		// Overlap carried to the next packet: how far the right slope extends past the midpoint.
		overlapLength = rightEnd - (blockSize >> 1);
		prevSilent = channelSilent;
		result.set(output);
		return true;
	}

	/**
	 * Same drain as takeOutput.
	 */
	PacketBuffer collectOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, 839441720);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				if (remaining <= 0)
					break;
			}
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		return output;
	}

	/**
	 * Same step as processOutput.
	 */
	void refill() {
		if (getState() != ShaderProgram2.PAUSED
				&& getState() != ShaderProgram2.WAITING_INPUT
				&& (!ready || !(bufferedBytes / getSampleRate() > bufferThreshold))) {
			if (!hasDecodingPacket()) {
				PacketBuffer stream = (PacketBuffer) (inputQueue != null && !inputQueue.isEmpty()
						? inputQueue.get(0) : null);
				if (stream == null) {
					if (!inputStarved) {
						setState(ShaderProgram2.WAITING_INPUT);
						listener.onInputNeeded((byte) 0);
						inputStarved = true;
					}
					return;
				}
				inputStarved = false;
				decoding = true;
				inputQueue.remove(0);
				queueInput(stream);
			}
			consolidatePackets();
		}
	}

	/**
	 * Same step as processOutput.
	 */
	void advance() {
		if (getState() != ShaderProgram2.PAUSED
				&& getState() != ShaderProgram2.WAITING_INPUT
				&& (!ready || !(bufferedBytes / getSampleRate() > bufferThreshold))) {
			if (!hasDecodingPacket()) {
				PacketBuffer stream = (PacketBuffer) (inputQueue != null && !inputQueue.isEmpty()
						? inputQueue.get(0) : null);
				if (stream == null) {
					if (!inputStarved) {
						setState(ShaderProgram2.WAITING_INPUT);
						listener.onInputNeeded((byte) 0);
						inputStarved = true;
					}
					return;
				}
				inputStarved = false;
				decoding = true;
				inputQueue.remove(0);
				queueInput(stream);
			}
			consolidatePackets();
		}
	}

	/**
	 * Queues a chunk and sets READY, which ends a WAITING_INPUT pause.
	 */
	synchronized void enqueue(PacketBuffer stream) {
		inputQueue.add(stream);
		setState(ShaderProgram2.READY);
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void submitInput(PacketBuffer stream) {
		inputQueue.add(stream);
		setState(ShaderProgram2.READY);
	}

	/**
	 * Same clamp as floatToShort.
	 */
	int clampToShort(float f) {
		int i = (int) (f * 32767.0F);
		if (i > 32767)
			return 32767;
		if (i < -32768)
			return -32768;
		return i;
	}

	@Override
	public SizeKind getSampleEncoding() {
		return sizeKind;
	}

	/**
	 * Sets the buffering threshold and defaults to signed 16-bit little-endian, then runs a full
	 * reset. That reset also clears loop settings, so configureLoop belongs after construction.
	 */
	public VorbisDecoder(float threshold) {
		carryBytes = 0;
		carryOffset = 0;
		outputBlocks = new ArrayList<>();
		pageSegments = new ArrayList<>();
		pageSegmentLengths = new ArrayList<>();
		decodeResult = new AtomicReference<>(null);
		trimSamples = 0;
		loopEnabled = false;
		bufferedBytes = 0;
		channelSilent = null;
		silentCopy = null;
		residueSilent = null;
		bufferThreshold = threshold;
		sizeKind = SizeKind.SIGNED_16;
		playbackMode = PlaybackMode.LITTLE_ENDIAN;
		reset(false);
	}

	/**
	 * Same drain as takeOutput.
	 */
	PacketBuffer readOutput(int i) {
		PacketBuffer output = allocateBuffer(samplesToBytes(i));
		int remaining = i;
		synchronized (outputBlocks) {
			while (!outputBlocks.isEmpty()) {
				PacketBuffer block = (PacketBuffer) outputBlocks.remove(0);
				bufferedBytes -= bytesToSamples(block.offset * -1227117707) / getEffectiveChannels();
				int wanted = samplesToBytes(remaining);
				int copied = block.offset * -1227117707 < wanted ? block.offset * -1227117707 : wanted;
				output.writeBytes(block.buffer, 0, copied, -1603689577);
				remaining -= bytesToSamples(copied);
				int leftover = block.offset * -1227117707 - copied;
				if (leftover != 0) {
					System.arraycopy(block.buffer, copied, block.buffer, 0, leftover);
					block.offset = -367686435 * leftover;
					bufferedBytes += bytesToSamples(leftover) / getEffectiveChannels();
					outputBlocks.add(0, block);
				} else
					block.release(-814371096);
				if (remaining <= 0)
					break;
			}
			if (outputBlocks.isEmpty() && getState() == ShaderProgram2.DRAINING)
				setState(ShaderProgram2.FINISHED);
		}
		return output;
	}

	/**
	 * Same as createBlocks.
	 */
	AudioChannel[] buildBlocks(int count, int size) {
		AudioChannel[] blocks = new AudioChannel[count];
		for (int k = 0; k < blocks.length; k++)
			blocks[k] = borrowBlock(size);
		return blocks;
	}

	/**
	 * Same mapping as floatToUnsignedByte.
	 */
	int toUnsignedByte(float f) {
		int i = (int) (f * 127.0F + 128.0F);
		if (i > 255)
			return 255;
		if (i < 0)
			return 0;
		return i;
	}

	PacketBuffer bufferOf(int i) {
		return new PacketBuffer(i, true);
	}

	@Override
	public PlaybackMode getPlaybackMode() {
		return playbackMode;
	}

	/**
	 * Same as releaseBlock.
	 */
	void discardBlock(AudioChannel channel) {
		if (channel != null) {
			synchronized (channelPool) {
				channel.inUse = false;
			}
		}
	}

	/**
	 * Same pool search as borrowBlock.
	 */
	AudioChannel fetchBlock(int size) {
		synchronized (channelPool) {
			AudioChannel block = (AudioChannel) channelPool.firstValue((byte) 102);
			AudioChannel bestFit = null;
			int bestSize = size;
			for (; block != null; block = (AudioChannel) channelPool.pollHead(-1568780201)) {
				if (block.samples.length > size && !block.inUse
						&& (bestFit == null || block.samples.length < bestSize)) {
					bestFit = block;
					bestSize = bestFit.samples.length;
				}
				if (block.samples.length == size && !block.inUse)
					break;
			}
			if (block == null)
				block = bestFit;
			if (block != null) {
				for (int k = 0; k < block.samples.length; k++)
					block.samples[k] = 0.0F;
				block.count = size;
			} else {
				block = new AudioChannel(this);
				int key = 0;
				boolean found = false;
				while (!found && key < 1000) {
					if (channelPool.fetch(key) != null) {
						key++;
						continue;
					}
					found = true;
				}
				block.poolKey = key;
				float[] samples = new float[size];
				block.samples = samples;
				block.inUse = true;
				block.count = size;
				channelPool.evictAll(2085236884);
				channelPool.insert(block, block.poolKey, samples.length * 4, (byte) 50);
			}
			block.inUse = true;
			return block;
		}
	}

	/**
	 * The input path used by setBuffer, feed and submitChunk: it appends under the instance lock
	 * and sets READY.
	 */
	synchronized void enqueueSynced(PacketBuffer stream) {
		inputQueue.add(stream);
		setState(ShaderProgram2.READY);
	}

	/**
	 * Synchronized read of the flag set at the end of the setup header.
	 */
	@Override
	public synchronized boolean isReady() {
		return ready;
	}

	int getByteOffset() {
		return bytePosition;
	}

	/**
	 * Same check as isVorbisPacket, reading indexes i through i + 6.
	 */
	boolean matchesVorbisHeader(byte[] is, int i, int type) {
		if (is[i] != type)
			return false;
		if (is[i + 1] == 118 && is[i + 2] == 111 && is[i + 3] == 114
				&& is[i + 4] == 98 && is[i + 5] == 105 && is[i + 6] == 115)
			return true;
		return false;
	}

	int getBufferedAmount() {
		return bufferedBytes;
	}

	/**
	 * Same as configure(boolean, int, int, int): stores loop settings that only a later full reset
	 * clears.
	 */
	@Override
	public void configureLoop(boolean enabled, int count, int start, int end) {
		loopEnabled = enabled;
		loopCount = count;
		loopStart = start;
		loopEnd = end;
	}
}
