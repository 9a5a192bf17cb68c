/*
 * Turns the packets of one Vorbis stream into queued PCM chunks. While the stage counter that
 * OggStream steps after each decodeStage call is below its header threshold, each packet goes to
 * VorbisInfo.headerIn, and the decoder, block, resampler and sample pool are built only on the
 * last header. After that, each packet is synthesised into float PCM, stamped with a time,
 * converted to short arrays, resampled channel by channel and enqueued in sampleBuffer.
 * decodeStage, decodeOnce, processPacket and decodePacket share this same body, and close and
 * releaseNative share one release body.
 */
package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;
import pridalix.vorbis.DSPState;
import pridalix.vorbis.VorbisBlock;
import pridalix.vorbis.VorbisComment;
import pridalix.vorbis.VorbisInfo;

/**
 * Decodes one Vorbis stream into an AudioBufferPool. The first three packets are headers; later
 * packets are audio.
 */
public class VorbisStream extends OggStream {

	/**
	 * vorbisInfo and vorbisComment exist from construction, but vorbisBlock, dspState, resampler
	 * and sampleBuffer stay null until the final header packet, so code that can run earlier must
	 * check them.
	 */
	VorbisInfo vorbisInfo;
	VorbisComment vorbisComment;
	VorbisBlock vorbisBlock;
	DSPState dspState;
	Resampler resampler;
	AudioBufferPool sampleBuffer;
	/**
	 * Held through its multiplier, so each update multiplies the frame count by a constant and
	 * each read multiplies back before use.
	 */
	int samplesDecoded;
	double streamTime;

	/**
	 * All five getters return the same pool, which is null until the headers are read.
	 */
	public AudioBufferPool getBufferIndex() {
		return sampleBuffer;
	}

	public AudioBufferPool getBufferFirst() {
		return sampleBuffer;
	}

	public AudioBufferPool getToggleControl(byte b) {
		return sampleBuffer;
	}

	public AudioBufferPool getBufferLast() {
		return sampleBuffer;
	}

	// Header packets are parsed until the decoder is set up; later packets carry audio.
	@Override
	void decodeStage(OggPacket oggPacket, byte b) {
		// The stage is read through its multiplier; at or past the threshold every packet is
		// audio, and dspState and sampleBuffer are present by then.
		if (stage * -786423849 >= 3) {
			if (0 == vorbisBlock.synthesis(oggPacket))
				dspState.blockIn(vorbisBlock);
			float[][] fs = dspState.pcmOut(vorbisInfo.channels);
			streamTime = dspState.granuleTime();
			// When the decoder reports no granule time, the time comes from the decoded sample
			// count over the rate; for example, 22050 samples at 44100 Hz gives 0.5 seconds.
			if (-1.0 == streamTime)
				streamTime = (float) (-2126159275 * samplesDecoded)
						/ vorbisInfo.rate;
			// Passes back the frame count just taken, which is also the chunk length passed to
			// obtainBuffer below.
			dspState.read(fs[0].length);
			samplesDecoded += fs[0].length * 498895613;
			Registry sampleChunk = sampleBuffer.obtainBuffer(fs[0].length,
					streamTime);
			RenderTarget.scaleToShortArrays(fs, sampleChunk.grid, (byte) 98);
			// Only channels up to vorbisInfo.channels are resampled, and the header check limits
			// that to one or two.
			for (int i = 0; i < vorbisInfo.channels; i++)
				sampleChunk.grid[i] = resampler.resampleChecked
						(sampleChunk.grid[i], (byte) 44);
			sampleBuffer.enqueue(sampleChunk, 2074068182);
		} else {
			// A negative result rejects the packet, and the exception message carries the code.
			int i = vorbisInfo.headerIn(vorbisComment, oggPacket);
			if (i < 0) {
				throw new IllegalStateException("" + i);
			}
			// On the last header, any channel count outside 1..2 aborts before any decoder object
			// is made, so a failed stream leaves dspState and sampleBuffer null.
			if (stage * -786423849 == 2) {
				if (vorbisInfo.channels > 2 || vorbisInfo.channels < 1)
					throw new RuntimeException("" + vorbisInfo.channels);
				dspState = new DSPState(vorbisInfo);
				vorbisBlock = new VorbisBlock(dspState);
				// The resampler converts from the stream's own rate using
				// BufferConfig.loadedCount, the same value that the time getters divide by.
				resampler = new Resampler(vorbisInfo.rate,
						BufferConfig.loadedCount);
				sampleBuffer = new AudioBufferPool(vorbisInfo.channels);
			}
		}
	}

	public AudioBufferPool getBufferRef() {
		return sampleBuffer;
	}

	/**
	 * Prefers the pool's latency figure and falls back to the decoded stream time when the pool is
	 * missing or reports a negative value.
	 */
	double getTimeSeconds(byte b) {
		double d = streamTime;
		if (sampleBuffer != null) {
			d = sampleBuffer.getLatency((byte) -31);
			if (d < 0.0)
				d = streamTime;
		}
		// Subtracts a fixed 256 frames' worth of time at loadedCount; at 22050 that is about
		// 0.0116 seconds.
		return d - 256.0F / BufferConfig.loadedCount;
	}

	double getPositionAlt() {
		double d = streamTime;
		if (sampleBuffer != null) {
			d = sampleBuffer.getLatency((byte) -29);
			if (d < 0.0)
				d = streamTime;
		}
		return d - 256.0F / BufferConfig.loadedCount;
	}

	/**
	 * Returns 0 before the headers finish, because no pool exists yet.
	 */
	int getPendingCount(int i) {
		if (sampleBuffer == null)
			return 0;
		return sampleBuffer.size(-1693586213);
	}

	int getBufferSizeA() {
		if (sampleBuffer == null)
			return 0;
		return sampleBuffer.size(-1693586213);
	}

	int getBufferSizeB() {
		if (sampleBuffer == null)
			return 0;
		return sampleBuffer.size(-1693586213);
	}

	int getBufferSizeC() {
		if (sampleBuffer == null)
			return 0;
		return sampleBuffer.size(-1693586213);
	}

	int getBufferSizeD() {
		if (sampleBuffer == null)
			return 0;
		return sampleBuffer.size(-1693586213);
	}

	@Override
	void close() {
		// The block and DSP state are null if the final header never arrived, while the comment
		// and info are always present from the constructor.
		if (null != vorbisBlock)
			vorbisBlock.method7437();
		if (null != dspState)
			dspState.method7437();
		vorbisComment.method7437();
		vorbisInfo.method7437();
		if (sampleBuffer != null)
			sampleBuffer.reset(1868588937);
	}

	/**
	 * Body is identical to decodeStage, so any change to decoding must be made in all four copies.
	 */
	@Override
	void decodeOnce(OggPacket oggPacket) {
		if (stage * -786423849 >= 3) {
			if (vorbisBlock.synthesis(oggPacket) == 0)
				dspState.blockIn(vorbisBlock);
			float[][] fs = dspState.pcmOut(vorbisInfo.channels);
			streamTime = dspState.granuleTime();
			if (-1.0 == streamTime)
				streamTime = (float) (-2126159275 * samplesDecoded)
						/ vorbisInfo.rate;
			dspState.read(fs[0].length);
			samplesDecoded += fs[0].length * 498895613;
			Registry sampleChunk = sampleBuffer.obtainBuffer(fs[0].length,
					streamTime);
			RenderTarget.scaleToShortArrays(fs, sampleChunk.grid, (byte) 20);
			for (int i = 0; i < vorbisInfo.channels; i++)
				sampleChunk.grid[i] = resampler.resampleChecked
						(sampleChunk.grid[i], (byte) 34);
			sampleBuffer.enqueue(sampleChunk, 1357178877);
		} else {
			int i = vorbisInfo.headerIn(vorbisComment, oggPacket);
			if (i < 0) {
				throw new IllegalStateException("" + i);
			}
			if (stage * -786423849 == 2) {
				if (vorbisInfo.channels > 2 || vorbisInfo.channels < 1)
					throw new RuntimeException("" + vorbisInfo.channels);
				dspState = new DSPState(vorbisInfo);
				vorbisBlock = new VorbisBlock(dspState);
				resampler = new Resampler(vorbisInfo.rate,
						BufferConfig.loadedCount);
				sampleBuffer = new AudioBufferPool(vorbisInfo.channels);
			}
		}
	}

	/**
	 * Only the header parsers are created here, and the stage starts at its default of zero.
	 */
	VorbisStream(OggStreamState oggStreamState) {
		super(oggStreamState);
		vorbisInfo = new VorbisInfo();
		vorbisComment = new VorbisComment();
	}

	@Override
	void processPacket(OggPacket oggPacket) {
		if (stage * -786423849 >= 3) {
			if (0 == vorbisBlock.synthesis(oggPacket))
				dspState.blockIn(vorbisBlock);
			float[][] fs = dspState.pcmOut(vorbisInfo.channels);
			streamTime = dspState.granuleTime();
			if (-1.0 == streamTime)
				streamTime = (float) (-2126159275 * samplesDecoded)
						/ vorbisInfo.rate;
			dspState.read(fs[0].length);
			samplesDecoded += fs[0].length * 498895613;
			Registry sampleChunk = sampleBuffer.obtainBuffer(fs[0].length,
					streamTime);
			RenderTarget.scaleToShortArrays(fs, sampleChunk.grid, (byte) 37);
			for (int i = 0; i < vorbisInfo.channels; i++)
				sampleChunk.grid[i] = resampler.resampleChecked
						(sampleChunk.grid[i], (byte) 9);
			sampleBuffer.enqueue(sampleChunk, 2092320449);
		} else {
			int i = vorbisInfo.headerIn(vorbisComment, oggPacket);
			if (i < 0) {
				throw new IllegalStateException("" + i);
			}
			if (stage * -786423849 == 2) {
				if (vorbisInfo.channels > 2 || vorbisInfo.channels < 1)
					throw new RuntimeException("" + vorbisInfo.channels);
				dspState = new DSPState(vorbisInfo);
				vorbisBlock = new VorbisBlock(dspState);
				resampler = new Resampler(vorbisInfo.rate,
						BufferConfig.loadedCount);
				sampleBuffer = new AudioBufferPool(vorbisInfo.channels);
			}
		}
	}

	@Override
	void decodePacket(OggPacket oggPacket) {
		if (stage * -786423849 >= 3) {
			if (0 == vorbisBlock.synthesis(oggPacket))
				dspState.blockIn(vorbisBlock);
			float[][] fs = dspState.pcmOut(vorbisInfo.channels);
			streamTime = dspState.granuleTime();
			if (-1.0 == streamTime)
				streamTime = (float) (-2126159275 * samplesDecoded)
						/ vorbisInfo.rate;
			dspState.read(fs[0].length);
			samplesDecoded += fs[0].length * 498895613;
			Registry sampleChunk = sampleBuffer.obtainBuffer(fs[0].length,
					streamTime);
			RenderTarget.scaleToShortArrays(fs, sampleChunk.grid, (byte) 80);
			for (int i = 0; i < vorbisInfo.channels; i++)
				sampleChunk.grid[i] = resampler.resampleChecked
						(sampleChunk.grid[i], (byte) 115);
			sampleBuffer.enqueue(sampleChunk, 1964019370);
		} else {
			int i = vorbisInfo.headerIn(vorbisComment, oggPacket);
			if (i < 0) {
				throw new IllegalStateException("" + i);
			}
			if (stage * -786423849 == 2) {
				if (vorbisInfo.channels > 2 || vorbisInfo.channels < 1)
					throw new RuntimeException("" + vorbisInfo.channels);
				dspState = new DSPState(vorbisInfo);
				vorbisBlock = new VorbisBlock(dspState);
				resampler = new Resampler(vorbisInfo.rate,
						BufferConfig.loadedCount);
				sampleBuffer = new AudioBufferPool(vorbisInfo.channels);
			}
		}
	}

	/**
	 * Matches close step for step, including the null checks for a stream whose headers never
	 * finished.
	 */
	@Override
	void releaseNative(int i) {
		if (null != vorbisBlock)
			vorbisBlock.method7437();
		if (null != dspState)
			dspState.method7437();
		vorbisComment.method7437();
		vorbisInfo.method7437();
		if (sampleBuffer != null)
			sampleBuffer.reset(1241163129);
	}
}
