/*
 * Demultiplexes an Ogg byte stream and hands its packets to per-stream decoders, pacing video
 * against the audio clock or against the video frame rate. Subclasses supply bytes through
 * readChecked. fetchNextStream turns those bytes into pages and routes each page by serial number
 * to a TheoraStream, VorbisStream, KateStream or GenericStream, which it creates on that serial's
 * first page. Callers run update (or its twin playAll) repeatedly to pull pages and submit
 * packets; the shared page, packet and pageStarted fields carry a partly used page from one call
 * to the next. Any of the close methods tears down the native objects once, after which fetching a
 * page throws. The class also holds unrelated static script and debug-overlay helpers.
 */
package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggPage;
import pridalix.ogg.OggStreamState;
import pridalix.ogg.OggSyncState;

import java.io.IOException;
import java.lang.Runtime;

public abstract class OggMediaDecoder {

	/**
	 * The Kate stream whose track name matches kateTrackName, or null when no name is chosen or no
	 * stream matches; it is set only by the three track-selection methods.
	 */
	KateStream kateStream;
	/**
	 * Upper bound on video packets submitted in one pacing burst, so a single call cannot decode
	 * an unbounded run of video.
	 */
	static final int PACKETS_PER_STEP = 10;

	/**
	 * Returns how many bytes were placed in buffer. -1 ends the input for good, while 0 only means
	 * none are available yet, and fetchNextStream handles the two cases differently.
	 */
	abstract int readChecked(byte buffer[], byte unused) throws IOException;

	abstract int read(byte buffer[]) throws IOException;

	public TheoraStream getReader(int unused) {
		return theoraStream;
	}

	public TheoraStream getTheoraStream2() {
		return theoraStream;
	}

	public TheoraStream getVideoStream() {
		return theoraStream;
	}

	public TheoraStream getTheoraTrack() {
		return theoraStream;
	}

	public KateStream getKateStream(byte unused) {
		return kateStream;
	}

	/**
	 * Input buffer reused on every read; each read's bytes are handed to syncState.write right
	 * after the read.
	 */
	byte buffer[];

	OggSyncState syncState;
	OggPage page;
	OggPacket packet;
	/**
	 * Maps serial numbers to stream objects; only the page-fetching methods add to it, and only
	 * when a page begins a new stream.
	 */
	ListenerList streams;
	/**
	 * Once the Vorbis stream reports this many pending items, update stops consuming pages, so
	 * audio cannot run unboundedly ahead.
	 */
	static final int BUFFER_AHEAD_LIMIT = 50;

	/**
	 * Set by any close method and never cleared; afterwards fetching pages throws and update
	 * returns at once.
	 */
	boolean closed;
	/**
	 * Set when readChecked returns -1; from then on fetching returns null without reading, and
	 * isIdle and isReady can become true.
	 */
	boolean endOfStream;

	// Returns the stream that received the next page, registering a new stream on its first page
	OggStream fetchNextStream(int unused) throws IOException {
		if (closed)
			throw new IllegalStateException();
		if (endOfStream)
			return null;

		for (;;) {
			// pageOut takes the next complete page from the buffered bytes; when none is complete,
			// the loop reads more input and tries again.
			if (syncState.pageOut(page) > 0) {
				final int serial = page.getSerialNumber();
				// A beginning-of-stream page starts a new logical stream. Its first packet is only
				// peeked, not consumed, so the chosen stream object still receives it as its first
				// header packet.
				if (page.isBOS()) {
					final OggStreamState streamState = new OggStreamState(serial);

					if (!streamState.pageIn(page))
						throw new IllegalStateException();
					if (streamState.packetPeek(packet) != 1)
						throw new IllegalStateException();

					final OggStream stream;

					// Only the first Theora stream and the first Vorbis stream are claimed; a
					// later stream of either kind falls through to the name check below.
					if (theoraStream == null && packet.isTheora()) {
						stream = theoraStream = new TheoraStream(streamState);
					} else if (vorbisStream == null && packet.isVorbis()) {
						stream = vorbisStream = new VorbisStream(streamState);
					} else {
						final byte[] data = packet.getData();
						final StringBuilder builder = new StringBuilder();
						// The name is the run of letters and digits after the first byte: the
						// bytes x,'k','a','t','e',0 give "kate". The run stops at the first other
						// byte or at the end of the packet.
						for (int i = 1; i < data.length && Character.isLetterOrDigit((char) data[i]); i++) {
							builder.append((char) data[i]);
						}
						final String streamName = builder.toString();
						if (streamName.equals("kate")) {
							stream = new KateStream(streamState);
						} else {
							stream = new GenericStream(streamState);
						}
					}
					// Registered under its serial so the lookup below finds it for the stream's
					// later pages.
					streams.put(stream, serial);
					return stream;
				}
				// A continuation page goes to the stream registered for its serial; its packets
				// wait in that stream state until some caller pulls them.
				final OggStream stream = (OggStream) streams.get(serial);
				if (!stream.streamState.pageIn(page))
					throw new IllegalStateException();
				return stream;
			}

			final int length = readChecked(buffer, (byte) -31);
			if (length == -1) {
				endOfStream = true;
				return null;
			}
			// Zero bytes means no input yet. Returning null without setting endOfStream lets a
			// later call retry the read.
			if (length == 0)
				return null;
			if (!syncState.write(buffer, length))
				throw new RuntimeException("");
		}
	}

	/**
	 * True while the last fetched page may still hold packets; update then looks that page's
	 * stream up by serial instead of fetching, so an early return resumes the same page on the
	 * next call.
	 */
	boolean pageStarted;

	VorbisStream vorbisStream;
	TheoraStream theoraStream;

	public void update(byte unused) throws IOException {
		// While muted nothing is read or decoded, so the stream position does not advance.
		if (muted)
			return;
		while (!closed) {
			OggStream stream;
			if (pageStarted == false) {
				stream = fetchNextStream(-1847638560);
				if (stream == null) {
					// At end of input the remaining packets are flushed, which may close the
					// decoder once video runs out.
					if (endOfStream) {
						drainPackets((byte) 65);
					}
					return;
				}
				if (stream == null)
					throw new IllegalStateException();
				pageStarted = true;
			} else {
				stream = (OggStream) streams.get(page.getSerialNumber());
			}

			// Audio pages drive pacing. Each Vorbis packet is followed by any due Kate packets,
			// then by up to PACKETS_PER_STEP video packets while video lags the audio clock.
			if (vorbisStream == stream) {
				if (vorbisStream.getPendingCount(1975889939) < BUFFER_AHEAD_LIMIT) {
					for (;;) {
						if (vorbisStream.streamState.packetOut(packet) != 1)
							break;
						vorbisStream.submitPacket(packet, 791818809);
						drainKatePackets(-1635308519);
						if (theoraStream != null) {
							final double lastTime = theoraStream.getTimeSeconds((byte) -65);
							for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -15); i++) {
								readTheoraPacket(436135481);
								if (closed)
									return;
							}
							// If video time moved forward, the call returns with pageStarted still
							// set, and the rest of this audio page is handled on the next call.
							if (lastTime < theoraStream.getTimeSeconds((byte) -63)) {
								return;
							}
						}
						if (vorbisStream.getPendingCount(1975889939) >= BUFFER_AHEAD_LIMIT)
							return;
					}
				} else {
					// The audio buffer is full, so the call returns without consuming the page;
					// the page stays pending for the next call.
					return;
				}
			} else if (stream instanceof KateStream) {
				drainKatePackets(-1635308519);
			} else {
				// With audio present, video pages are only queued in their stream state here;
				// readTheoraPacket pulls them later from the audio path.
				if (theoraStream == stream) {
					// Without audio, video paces itself by frame rate. The return keeps
					// pageStarted set, and readTheoraPacket fetches further pages on its own.
					if (vorbisStream == null && !muted) {
						for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -102); i++) {
							readTheoraPacket(436135481);
							if (closed)
								return;
						}
						return;
					}
				} else {
					// Any other stream receives every packet of its page at once.
					for (;;) {
						if (stream.streamState.packetOut(packet) != 1)
							break;
						if (1 == -786423849 * stream.stage && stream instanceof KateStream)
							selectKateTrack(kateTrackName, 1610392190);
						stream.submitPacket(packet, -471947744);
					}
				}
			}
			// The page is used up, so the next iteration fetches a new one.
			pageStarted = false;
		}
	}

	public VorbisStream getVorbisStream(short unused) {
		return vorbisStream;
	}

	/**
	 * Final flush at end of input. Every non-video stream is emptied, then up to PACKETS_PER_STEP
	 * video packets go out while pacing allows. Once the video stream has no packet left, the
	 * decoder closes itself; without a video stream it never closes here.
	 */
	void drainPackets(byte unused) {
		for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
			if (theoraStream != stream) {
				while (stream.streamState.packetOut(packet) == 1) {
					stream.submitPacket(packet, -861943944);
				}
			}
		}
		if (theoraStream != null) {
			for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -32); i++) {
				if (theoraStream.streamState.packetOut(packet) != 1) {
					closeAll((byte) 0);
					return;
				}
				theoraStream.submitPacket(packet, 639388516);
			}
		}
	}

	/**
	 * True once input has ended or the decoder is closed, and the audio stream, if any, has
	 * nothing pending. For example, ended input with 3 pending audio items gives false.
	 */
	public boolean isIdle() {
		if (!closed) {
			if (!endOfStream)
				return false;
		}

		if (vorbisStream != null) {
			if (vorbisStream.getPendingCount(1975889939) > 0)
				return false;
		}
		return true;
	}

	public VorbisStream getVorbisStream2() {
		return vorbisStream;
	}

	public VorbisStream getAudioStream() {
		return vorbisStream;
	}

	/**
	 * Keeps the current Kate stream if its track name still matches; otherwise picks the first
	 * Kate stream whose name equals name. With no match kateStream stays null, and a null name
	 * clears the choice.
	 */
	public void chooseKateTrack(String name) {
		kateTrackName = name;
		if (kateTrackName == null) {
			kateStream = null;
			return;
		}
		if (kateStream != null && !kateTrackName.equals(kateStream.getTrackName((short) -254))) {
			kateStream = null;
		}
		if (kateStream == null) {
			for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
				if (stream instanceof KateStream) {
					final KateStream ks = (KateStream) stream;
					if (kateTrackName.equals(ks.getTrackName((short) -22965))) {
						kateStream = ks;
						break;
					}
				}
			}
		}
	}

	/**
	 * The requested Kate track name. It is kept even when no stream matches, so the reselection
	 * after each Kate drain can pick up a matching stream that arrives later.
	 */
	String kateTrackName;

	/**
	 * Audio time takes precedence, then video time, then 0.0 when neither stream has appeared.
	 */
	public double getTimestamp() {
		if (vorbisStream != null)
			return vorbisStream.getTimeSeconds((byte) 95);
		if (theoraStream != null)
			return theoraStream.getTimeSeconds((byte) -111);
		return 0.0;
	}

	/**
	 * Feeds each Kate stream its queued packets. Once a stream passes the stage test, its packets
	 * are held until the current time moves past that stream's lookahead value. Track selection
	 * runs afterwards so a newly matching Kate stream can be chosen.
	 */
	void drainKatePackets(int unused) {
		for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
			if (stream instanceof KateStream) {
				final KateStream kateStream = (KateStream) stream;
				for (;;) {
					if (kateStream.stage * -786423849 > 8 && !(getCurrentTime((byte) 1) > kateStream.getLookahead(1106972610))) {
						break;
					}
					if (kateStream.streamState.packetOut(packet) != 1)
						break;
					kateStream.submitPacket(packet, -553754754);
				}
			}
		}
		selectKateTrack(kateTrackName, 1771477925);
	}

	/**
	 * Passes the flag to the audio control when one exists and stores it; while the flag is set,
	 * update and playAll return at once.
	 */
	public void setMuted(boolean muted) {
		if (vorbisStream != null) {
			final AudioBufferPool control = vorbisStream.getToggleControl((byte) -69);
			if (control != null) {
				control.setActive(muted, -651426294);
			}
		}
		this.muted = muted;
	}

	public void selectKateTrackByName(String name) {
		kateTrackName = name;
		if (kateTrackName == null) {
			kateStream = null;
			return;
		}
		if (kateStream != null && !kateTrackName.equals(kateStream.getTrackName((short) 4375))) {
			kateStream = null;
		}
		if (kateStream == null) {
			for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
				if (stream instanceof KateStream) {
					final KateStream ks = (KateStream) stream;
					if (kateTrackName.equals(ks.getTrackName((short) -25782))) {
						kateStream = ks;
						break;
					}
				}
			}
		}
	}

	boolean muted;

	/**
	 * The clock used for pacing and Kate timing: audio time, else video time, else 0.0.
	 */
	public double getCurrentTime(byte unused) {
		if (vorbisStream != null)
			return vorbisStream.getTimeSeconds((byte) 125);
		if (theoraStream != null)
			return theoraStream.getTimeSeconds((byte) -48);
		return 0.0;
	}

	// Video may be decoded further when the audio clock is ahead of it, or once the frame interval has passed
	boolean canBufferMore(byte unused) {
		if (vorbisStream != null) {
			// Until the video headers are decoded, packets go through at once, so headers never
			// wait on the clock. Callers invoke this only after checking that a video stream
			// exists.
			if (!theoraStream.isHeadersDecoded((byte) 110))
				return true;
			// For example, audio at 2.00 s and video at 1.96 s gives true; once video reaches 2.00
			// s it gives false.
			return getCurrentTime((byte) 1) > theoraStream.getTimeSeconds((byte) -15);
		} else {
			final double fps = theoraStream.getFrameRateAt(-1082051176);
			// A frame rate of 0.0 would make the interval below infinite and stall video forever,
			// so pacing is skipped.
			if (0.0 == fps)
				return true;
			// The interval is in milliseconds: at 25 fps a packet is allowed once 40 ms have
			// passed since the last update time.
			return Clock.getMonotonicTimeAlt((byte) 1) >= theoraStream.getLastUpdateTime(-2096028308) + 1000.0 / fps;
		}
	}

	/**
	 * Same effect as setMuted: the flag goes to the audio control and into muted.
	 */
	public void setEnabled(boolean muted, byte unused) {
		if (vorbisStream != null) {
			final AudioBufferPool control = vorbisStream.getToggleControl((byte) 12);
			if (control != null) {
				control.setActive(muted, 241814011);
			}
		}
		this.muted = muted;
	}

	/**
	 * Same test as isIdle, written as nested conditions.
	 */
	public boolean isReady(int unused) {
		if (closed || endOfStream)
			if (vorbisStream == null || vorbisStream.getPendingCount(1975889939) <= 0)
				return true;
		return false;
	}

	public double getPosition() {
		if (vorbisStream != null)
			return vorbisStream.getTimeSeconds((byte) 56);
		if (theoraStream != null)
			return theoraStream.getTimeSeconds((byte) -60);
		return 0.0;
	}

	/**
	 * Guarded by closed so a second call does nothing. Each stream's releaseNative and its stream
	 * state's method7437 run, then method7437 runs on the shared packet, page and sync objects.
	 * release, shutdown, dispose and close share this body.
	 */
	public void closeAll(byte unused) {
		if (!closed) {
			OggStream stream = (OggStream) streams.first((byte) 6);
			while (stream != null) {
				stream.releaseNative(1369426876);
				stream.streamState.method7437();
				stream = (OggStream) streams.next(140246825);
			}
			packet.method7437();
			page.method7437();
			syncState.method7437();
			closed = true;
			return;
		}
	}

	/**
	 * Same selection as chooseKateTrack; it runs internally after Kate packets are fed.
	 */
	public void selectKateTrack(String name, int unused) {
		kateTrackName = name;
		if (kateTrackName == null) {
			kateStream = null;
			return;
		}
		if (kateStream != null && !kateTrackName.equals(kateStream.getTrackName((short) -2665))) {
			kateStream = null;
		}
		if (kateStream == null) {
			for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
				if (stream instanceof KateStream) {
					final KateStream ks = (KateStream) stream;
					if (kateTrackName.equals(ks.getTrackName((short) -11754))) {
						kateStream = ks;
						break;
					}
				}
			}
		}
	}

	/**
	 * Pulls pages until the video stream yields a packet, then submits that packet. Pages for
	 * other streams are queued in their stream states along the way, and a page for the selected
	 * Kate stream triggers Kate draining. With no input available it returns without submitting;
	 * at end of input it flushes first, which may close the decoder.
	 */
	void readTheoraPacket(int unused) throws IOException {
		while (theoraStream.streamState.packetOut(packet) != 1) {
			OggStream stream = fetchNextStream(-2074454040);
			if (stream == null) {
				if (endOfStream) {
					drainPackets((byte) 3);
				}
				return;
			}
			if (stream == kateStream) {
				drainKatePackets(-1635308519);
			}
		}
		theoraStream.submitPacket(packet, 504070888);
	}

	/**
	 * Same as readTheoraPacket, written with a break instead of a loop condition.
	 */
	void readTheoraFrame() throws IOException {
		for (;;) {
			if (theoraStream.streamState.packetOut(packet) == 1)
				break;
			OggStream stream = fetchNextStream(-1914536094);
			if (stream == null) {
				if (endOfStream) {
					drainPackets((byte) -20);
				}
				return;
			}
			if (stream == kateStream) {
				drainKatePackets(-1635308519);
			}
		}
		theoraStream.submitPacket(packet, -746085358);
	}

	/**
	 * The native library must load before any Ogg object is created, because those objects use it.
	 * bufferSize is the largest chunk passed to readChecked in a single call.
	 */
	OggMediaDecoder(int bufferSize) {
		try {
			LibraryLoader.getInstance(457960216).loadLibrary("pridalix", (byte) 0);
		} catch (LibraryLoadException e) {
			throw new RuntimeException("", e);
		}
		buffer = new byte[bufferSize];
		// The page and packet objects are shared by every stream, so a fetched page is handed to
		// its stream before the next fetch reuses the page.
		syncState = new OggSyncState();
		page = new OggPage();
		packet = new OggPacket();
		streams = new ListenerList(8);
	}

	/**
	 * Same Kate feeding and reselection as drainKatePackets.
	 */
	void flushKatePackets() {
		for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
			if (stream instanceof KateStream) {
				final KateStream kateStream = (KateStream) stream;
				for (;;) {
					if (kateStream.stage * -786423849 > 8 && !(getCurrentTime((byte) 1) > kateStream.getLookahead(51945103))) {
						break;
					}
					if (kateStream.streamState.packetOut(packet) != 1)
						break;
					kateStream.submitPacket(packet, -1702743672);
				}
			}
		}
		selectKateTrack(kateTrackName, 1699319823);
	}

	/**
	 * Same pacing test as canBufferMore.
	 */
	boolean hasBufferRoom() {
		if (vorbisStream != null) {
			if (!theoraStream.isHeadersDecoded((byte) 73))
				return true;
			return getCurrentTime((byte) 1) > theoraStream.getTimeSeconds((byte) -71);
		} else {
			final double fps = theoraStream.getFrameRateAt(-1082427601);
			if (0.0 == fps)
				return true;
			return Clock.getMonotonicTimeAlt((byte) 1) >= theoraStream.getLastUpdateTime(-1804671689) + 1000.0 / fps;
		}
	}

	/**
	 * End-of-input flush with the same shape as drainPackets.
	 */
	void flushPackets() {
		for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
			if (theoraStream != stream) {
				while (stream.streamState.packetOut() == 1) {
					stream.submitPacket(packet, -490289177);
				}
			}
		}
		if (theoraStream != null) {
			for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -38); i++) {
				if (theoraStream.streamState.packetOut() != 1) {
					closeAll((byte) 0);
					return;
				}
				theoraStream.submitPacket(packet, 1770559706);
			}
		}
	}

	/**
	 * End-of-input flush with the same shape as drainPackets.
	 */
	void drainAll() {
		for (OggStream stream = (OggStream) streams.first((byte) 6); stream != null; stream = (OggStream) streams.next(140246825)) {
			if (theoraStream != stream) {
				while (stream.streamState.packetOut() == 1) {
					stream.submitPacket(packet, -1193158492);
				}
			}
		}
		if (theoraStream != null) {
			for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -3); i++) {
				if (theoraStream.streamState.packetOut() != 1) {
					closeAll((byte) 0);
					return;
				}
				theoraStream.submitPacket(packet, 1913578119);
			}
		}
	}

	/**
	 * Same teardown as closeAll.
	 */
	public void release() {
		if (!closed) {
			OggStream stream = (OggStream) streams.first((byte) 6);
			while (stream != null) {
				stream.releaseNative(1369426876);
				stream.streamState.method7437();
				stream = (OggStream) streams.next(140246825);
			}
			packet.method7437();
			page.method7437();
			syncState.method7437();
			closed = true;
			return;
		}
	}

	/**
	 * Same page fetch and stream registration as fetchNextStream.
	 */
	OggStream readNextStream() throws IOException {
		if (closed)
			throw new IllegalStateException();
		if (endOfStream)
			return null;

		for (;;) {
			if (syncState.pageOut(page) > 0) {
				final int serial = page.getSerialNumber();
				if (page.isBOS()) {
					final OggStreamState streamState = new OggStreamState(serial);

					if (!streamState.pageIn(page))
						throw new IllegalStateException();
					if (streamState.packetPeek(packet) != 1)
						throw new IllegalStateException();

					final OggStream stream;

					if (theoraStream == null && packet.isTheora()) {
						stream = theoraStream = new TheoraStream(streamState);
					} else if (vorbisStream == null && packet.isVorbis()) {
						stream = vorbisStream = new VorbisStream(streamState);
					} else {
						final byte[] data = packet.getData();
						final StringBuilder builder = new StringBuilder();
						for (int i = 1; i < data.length && Character.isLetterOrDigit((char) data[i]); i++) {
							builder.append((char) data[i]);
						}
						final String streamName = builder.toString();
						if (streamName.equals("kate")) {
							stream = new KateStream(streamState);
						} else {
							stream = new GenericStream(streamState);
						}
					}
					streams.put(stream, serial);
					return stream;
				}
				final OggStream stream = (OggStream) streams.get(serial);
				if (!stream.streamState.pageIn(page))
					throw new IllegalStateException();
				return stream;
			}

			final int length = readChecked(buffer, (byte) -48);
			if (length == -1) {
				endOfStream = true;
				return null;
			}
			if (length == 0)
				return null;
			if (!syncState.write(buffer, length))
				throw new RuntimeException("");
		}
	}

	public void shutdown() {
		if (!closed) {
			OggStream stream = (OggStream) streams.first((byte) 6);
			while (stream != null) {
				stream.releaseNative(1369426876);
				stream.streamState.method7437();
				stream = (OggStream) streams.next(140246825);
			}
			packet.method7437();
			page.method7437();
			syncState.method7437();
			closed = true;
			return;
		}
	}

	public double getElapsed() {
		if (vorbisStream != null)
			return vorbisStream.getTimeSeconds((byte) 48);
		if (theoraStream != null)
			return theoraStream.getTimeSeconds((byte) -6);
		return 0.0;
	}

	public double getClock() {
		if (vorbisStream != null)
			return vorbisStream.getTimeSeconds((byte) 44);
		if (theoraStream != null)
			return theoraStream.getTimeSeconds((byte) -58);
		return 0.0;
	}

	/**
	 * Same decode step as update, including the audio-paced video loop and the resumption through
	 * pageStarted.
	 */
	public void playAll() throws IOException {
		if (muted)
			return;
		while (!closed) {
			OggStream stream;
			if (pageStarted == false) {
				stream = fetchNextStream(-2022327858);
				if (stream == null) {
					if (endOfStream) {
						drainPackets((byte) 40);
					}
					return;
				}
				if (stream == null)
					throw new IllegalStateException();
				pageStarted = true;
			} else {
				stream = (OggStream) streams.get(page.getSerialNumber());
			}

			if (vorbisStream == stream) {
				if (vorbisStream.getPendingCount(1975889939) < BUFFER_AHEAD_LIMIT) {
					for (;;) {
						if (vorbisStream.streamState.packetOut(packet) != 1)
							break;
						vorbisStream.submitPacket(packet, 612022227);
						drainKatePackets(-1635308519);
						if (theoraStream != null) {
							final double lastTime = theoraStream.getTimeSeconds((byte) -117);
							for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) -20); i++) {
								readTheoraPacket(436135481);
								if (closed)
									return;
							}
							if (lastTime < theoraStream.getTimeSeconds((byte) -9)) {
								return;
							}
						}
						if (vorbisStream.getPendingCount(1975889939) >= BUFFER_AHEAD_LIMIT)
							return;
					}
				} else {
					return;
				}
			} else if (stream instanceof KateStream) {
				drainKatePackets(-1635308519);
			} else {
				if (theoraStream == stream) {
					if (vorbisStream == null && !muted) {
						for (int i = 0; i < PACKETS_PER_STEP && canBufferMore((byte) 79); i++) {
							readTheoraPacket(436135481);
							if (closed)
								return;
						}
						return;
					}
				} else {
					for (;;) {
						if (stream.streamState.packetOut(packet) != 1)
							break;
						if (1 == -786423849 * stream.stage && stream instanceof KateStream)
							selectKateTrack(kateTrackName, 1892946784);
						stream.submitPacket(packet, 1233230069);
					}
				}
			}
			pageStarted = false;
		}
	}

	public void dispose() {
		if (!closed) {
			OggStream stream = (OggStream) streams.first((byte) 6);
			while (stream != null) {
				stream.releaseNative(1369426876);
				stream.streamState.method7437();
				stream = (OggStream) streams.next(140246825);
			}
			packet.method7437();
			page.method7437();
			syncState.method7437();
			closed = true;
			return;
		}
	}

	public void close() {
		if (!closed) {
			OggStream stream = (OggStream) streams.first((byte) 6);
			while (stream != null) {
				stream.releaseNative(1369426876);
				stream.streamState.method7437();
				stream = (OggStream) streams.next(140246825);
			}
			packet.method7437();
			page.method7437();
			syncState.method7437();
			closed = true;
			return;
		}
	}

	/**
	 * Lists all eleven kinds in the order OrthoRenderer.getAllValues gives.
	 */
	public static OrthoRenderer[] allValues(byte unused) {
		return new OrthoRenderer[] { OrthoRenderer.MODE_ONE, OrthoRenderer.TIME_FORMATTER, OrthoRenderer.MODE_NINE, OrthoRenderer.MODE_FOUR, OrthoRenderer.WIDGET_ENTRY, OrthoRenderer.MODE_SIX, OrthoRenderer.MODE_THREE, OrthoRenderer.ANIM_SPEC, OrthoRenderer.MODE_SEVEN, OrthoRenderer.MODE_TEN, OrthoRenderer.CONFIG_ENTRY };
	}

	/**
	 * Takes an index from the script's int stack and puts back 1 if that list entry is flagged,
	 * else 0. It also puts back 0 when the list-state check fails or the index is not below the
	 * entry count, so the stack size ends where it started.
	 */
	static final void pushObjectFlag(ScriptState scriptState, int unused) {
		int slot = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		if (client.entryListState * -1008976885 == 2 && slot < -1265487655 * client.entryCount) {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.listEntries[slot].flagged ? 1 : 0;
		} else {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
		}
	}

	/**
	 * Takes a value from the script's int stack; anything outside 0..255 becomes 0, so 300 and -1
	 * both give 0.
	 */
	static final void setCameraMode(ScriptState scriptState, int unused) {
		int mode = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		if (mode > 255 || 0 > mode)
			mode = 0;
		// Only a real change applies the setting, calls writeBufferToFile and clears
		// pendingRedraw.
		if (mode != FrameScheduler.settings.safeModeSetting.getValue(-2031107078)) {
			FrameScheduler.settings.applyChange(FrameScheduler.settings.safeModeSetting, mode, (short) 376);
			Bzip2State.writeBufferToFile(-334698697);
			client.pendingRedraw = false;
		}
	}

	/**
	 * Does nothing unless the fps overlay is on. Lines are drawn right-aligned, the first 15
	 * pixels below posY, each next one 15 pixels lower, with a 12-pixel step after the last.
	 */
	static void drawDebugOverlay(int posX, int posY, ComponentState component, int unused) {
		int drawX = posX + -1781842593 * component.width;
		int drawY = posY + 15;
		if (client.fpsOverlay) {
			int fpsColor = -256;
			// Below 20 fps the line switches to its alternate colour.
			if (1483596725 * client.fps < 20)
				fpsColor = -65536;
			ServiceLocator2.sharedInstance.drawRight("Fps:" + 1483596725 * client.fps + " (" + -406860075 * client.frameDelay + " ms)", drawX, drawY, fpsColor, -1, 1437635094);
			drawY += 15;
			Runtime runtime = Runtime.getRuntime();
			long totalMem = runtime.totalMemory() / 1024L;
			// Both figures are in KiB, and used is total minus free. Above 262144 the line
			// switches colour.
			long usedMem = totalMem - runtime.freeMemory() / 1024L;
			int memColor = -256;
			if (usedMem > 262144L)
				memColor = -65536;
			ServiceLocator2.sharedInstance.drawRight("Mem:" + usedMem + "/" + totalMem + "k", drawX, drawY, memColor, -1, 1681755413);
			drawY += 15;
			long ping = client.connection.worker.getLatencyChecked((byte) -33);
			String pingStr = "N/A";
			// A latency of -1 is shown as N/A. Above 500 ms the figure is wrapped in tags that
			// switch the colour and then switch it back.
			if (-1L != ping) {
				pingStr = ping + "ms";
				if (ping > 500L)
					pingStr = ResourceRequester.colourTag(16711680, -1937364095) + pingStr + ResourceRequester.colourTag(16776960, -1023840235);
			}
			ServiceLocator2.sharedInstance.drawRight("Game: In:" + -741540641 * client.connection.bytesLastTick + "B/s " + "Out:" + 1585431277 * client.connection.packetsLastTick + "B/s " + "Ping:" + pingStr, drawX, drawY, -256, -1, 1920927187);
			drawY += 15;
			ping = client.lobbyConnection.worker.getLatencyChecked((byte) -11);
			pingStr = "N/A";
			if (ping != -1L) {
				pingStr = ping + "ms";
				if (ping > 500L)
					pingStr = ResourceRequester.colourTag(16711680, -1723625277) + pingStr + ResourceRequester.colourTag(16776960, -1394780882);
			}
			ServiceLocator2.sharedInstance.drawRight("Lobby: In:" + -741540641 * client.lobbyConnection.bytesLastTick + "B/s " + "Out:" + 1585431277 * client.lobbyConnection.packetsLastTick + "B/s " + "Ping:" + pingStr, drawX, drawY, -256, -1, 1302389401);
			drawY += 15;
			int offheapKb = CacheManager.offheapAllocator.getUsedBytes() / 1024;
			ServiceLocator2.sharedInstance.drawRight("Offheap:" + offheapKb + "k", drawX, drawY, offheapKb > 65536 ? -65536 : -256, -1, 1771326791);
			drawY += 15;
			int totalBytes = 0;
			int cachedBytes = 0;
			int retainedBytes = 0;
			// Only non-null indexes that report ready count toward the cache totals.
			for (int i = 0; i < IndexTable.indexes.length; i++) {
				if (IndexTable.indexes[i] != null && IndexTable.indexes[i].isReady(372093421)) {
					totalBytes += IndexTable.indexes[i].getIndexSizeChecked(2107138129);
					cachedBytes += IndexTable.indexes[i].getDirtyCountChecked(1066242638);
					retainedBytes += IndexTable.indexes[i].getPendingTotal(-812060758);
				}
			}
			// The zero checks avoid division by zero when no index is ready. cachedPct keeps two
			// extra digits (1500 of 2000 gives 7500), while retainPct is whole percent (500 of
			// 2000 gives 25).
			int retainPct = totalBytes == 0 ? 0 : retainedBytes * 100 / totalBytes;
			int cachedPct = totalBytes == 0 ? 0 : cachedBytes * 10000 / totalBytes;
			String cacheStr = "Cache:" + Language.formatNumber(cachedPct, 2, true, Language.defaultLanguage, -367686435) + "% (" + retainPct + "%)";
			CursorKind.cursorSprite.drawRight(cacheStr, drawX, drawY, -256, -1, 2059938907);
			drawY += 12;
		}
	}

	/**
	 * Takes an id from the int stack, looks up its config entry and runs the script for it with
	 * the same script state.
	 */
	static final void invokeScriptCall(ScriptState scriptState, byte unused) {
		int callId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(callId, 1287160266);
		EffectType.runScript(component, scriptState, 63698314);
	}
}
