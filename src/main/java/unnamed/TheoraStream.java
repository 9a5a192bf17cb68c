/*
 * Decodes a Theora video stream carried in Ogg packets and exposes the latest frame as a cached
 * texture. Four packet hooks share one body: until header decoding reports completion, each packet
 * feeds the header parser, and on completion the frame size is checked, the decoder, granule
 * position and frame buffer are created and the post-processing level is applied. Later packets
 * record the update and granule times, then decode into frame unless key-frame rules drop them,
 * marking the cached image dirty. The getFrameImage variants rebuild the texture only after such a
 * decode.
 */
package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;
import pridalix.theora.DecoderContext;
import pridalix.theora.Frame;
import pridalix.theora.GranulePos;
import pridalix.theora.SetupInfo;
import pridalix.theora.TheoraComment;
import pridalix.theora.TheoraInfo;

public class TheoraStream extends OggStream {

	/**
	 * These header structures exist from construction because the first packets are parsed into
	 * them before any decoder is created; both release hooks free them.
	 */
	SetupInfo setupInfo = new SetupInfo();
	TheoraInfo theoraInfo = new TheoraInfo();
	TheoraComment theoraComment = new TheoraComment();
	/**
	 * Null until the headers are complete, and set back to null by either release hook.
	 */
	DecoderContext decoderContext;
	/**
	 * Selects the branch in every packet hook: false treats the packet as a header, true as frame
	 * data.
	 */
	boolean headersDecoded;
	GranulePos granulePos;
	Frame frame;
	/**
	 * When true, non-key packets still advance the granule time but are not decoded into frame.
	 */
	boolean keyFramesOnly;
	/**
	 * Drops each packet up to the next key frame, then clears itself so decoding continues
	 * normally.
	 */
	boolean skipUntilKeyFrame;
	// Both levels are stored multiplied by a constant and decoded on every read.
	int maxPostProcessingLevel;
	/**
	 * Can be set before the headers arrive; the header handler re-applies it once the maximum is
	 * known and clamps it then.
	 */
	int postProcessingLevel;

	/**
	 * Last image created from the decoded frame.
	 */
	Object cachedFrameImage;
	/**
	 * True if cached frame needs to be updated when rendering new frame.
	 */
	boolean frameDirty;

	/**
	 * Set from each data packet's granule position before the key-frame checks, so it advances
	 * even for packets that are not decoded; it is 0.0 until the first data packet.
	 */
	double granuleTimeSeconds;
	/**
	 * Clock reading taken at the start of each data packet, stored multiplied by a constant and
	 * read back through a second multiplier in the getters; it stays 0 until the first data
	 * packet, so the getters return 0 until then.
	 */
	long lastUpdateNanos;

	/**
	 * Headers declaring a larger frame make the header handler throw IllegalStateException before
	 * any decoder is created; 1920 by 1080, for example, is rejected because 1080 exceeds 1024.
	 */
	final static int MAX_FRAME_WIDTH = 2048;
	final static int MAX_FRAME_HEIGHT = 1024;

	TheoraStream(OggStreamState streamState) {
		super(streamState);
	}

	/**
	 * The null checks cover a stream released before its headers were complete, when the frame,
	 * decoder and granule position do not exist yet.
	 */
	@Override
	void releaseNative(int dummy) {
		if (this.frame != null) {
			this.frame.method7437();
		}
		if (this.decoderContext != null) {
			this.decoderContext.method7437();
			this.decoderContext = null;
		}
		if (this.granulePos != null) {
			this.granulePos.method7437();
			this.granulePos = null;
		}
		this.theoraInfo.method7437();
		this.theoraComment.method7437();
		this.setupInfo.method7437();
	}

	/**
	 * Returns null until the headers have created frame. Otherwise it reuses cachedFrameImage
	 * unless a packet decoded a new frame since the last build, so two calls with no decode in
	 * between return the same object; a rebuild passes frame's pixels to the factory and clears
	 * frameDirty.
	 */
	public Object getFrameImage(PixelSource factory) {
		if (this.frame == null) {
			return null;
		}

		if (!frameDirty && cachedFrameImage != null) {
			return cachedFrameImage;
		}

		Object image = cachedFrameImage = factory.createTexture(frame.pixels, 0, frame.m * 503567799,
				frame.m * 503567799, this.frame.b * -1138102043, false, -180406768);
		frameDirty = false;

		return image;
	}

	/**
	 * Same caching as getFrameImage; only the last factory argument differs.
	 */
	public Object getFrameImageWithFlag(PixelSource factory, byte dummy) {
		if (this.frame == null) {
			return null;
		}

		if (!frameDirty && cachedFrameImage != null) {
			return cachedFrameImage;
		}

		Object image = cachedFrameImage = factory.createTexture(frame.pixels, 0, frame.m * 503567799,
				frame.m * 503567799, this.frame.b * -1138102043, false, -2005460879);
		frameDirty = false;

		return image;
	}

	/**
	 * Returns 0 before the headers are complete or when theoraInfo.method7436() is true; otherwise
	 * both fields are cast to float before dividing, so 30000 over 1001 gives about 29.97 instead
	 * of 29.
	 */
	float getFrameRate() {
		return !headersDecoded || theoraInfo.method7436() ? 0.0F
				: (float) theoraInfo.fpsNumerator / (float) theoraInfo.fpsDenominator;
	}

	float getFrameRateAt(int dummy) {
		return !headersDecoded || theoraInfo.method7436() ? 0.0F
				: (float) theoraInfo.fpsNumerator / (float) theoraInfo.fpsDenominator;
	}

	@Override
	void decodeStage(OggPacket packet, byte dummy) {
		if (!headersDecoded) {
			// Only a result of 0 finishes setup; a positive result leaves state as it is, so the
			// next packet is parsed as a header too, and a negative one throws with the code as
			// message.
			int decodeResult = this.setupInfo.decodeHeader(theoraInfo, theoraComment, packet);

			if (decodeResult == 0) {
				headersDecoded = true;

				if (theoraInfo.frameWidth > MAX_FRAME_WIDTH || theoraInfo.frameHeight > MAX_FRAME_HEIGHT) {
					throw new IllegalStateException();
				}

				// The decoder, granule position and frame buffer are created only here, which is
				// why the data branch uses them without null checks.
				decoderContext = new DecoderContext(theoraInfo, setupInfo);
				granulePos = new GranulePos();
				frame = new Frame(theoraInfo.frameWidth, theoraInfo.frameHeight);

				// The maximum comes from the new decoder; the stored request is passed back
				// through the setter, which clamps it to that maximum and hands it to the decoder.
				maxPostProcessingLevel = decoderContext.getMaxPostProcessingLevel() * 621286507;
				setPostProcessingLevel(181030329 * postProcessingLevel, 147576001);
			} else if (decodeResult < 0) {
				throw new IllegalStateException("" + decodeResult);
			}
		} else {
			// Stamped before decoding, so packets later dropped by the key-frame rules still
			// update it.
			lastUpdateNanos = Clock.getMonotonicTimeAlt((byte) 1) * 1198241395353511435L;

			int decodePacketInResult = decoderContext.decodePacketIn(packet, granulePos);
			if (decodePacketInResult < 0) {
				throw new IllegalStateException("" + decodePacketInResult);
			}
			decoderContext.granuleFrame(granulePos);
			granuleTimeSeconds = decoderContext.granuleTime(granulePos);

			// With skipping on, packets arriving as non-key, non-key, key return twice, then the
			// key packet clears the flag and is decoded.
			if (skipUntilKeyFrame) {
				boolean isKeyFrame = packet.isKeyFrame() == 1;
				if (!isKeyFrame) {
					return;
				}
				skipUntilKeyFrame = false;
			}
			if (!keyFramesOnly || packet.isKeyFrame() == 1) {
				int decodeFrameResult = this.decoderContext.decodeFrame(this.frame);
				// Any nonzero decode result throws, and frameDirty is set only after a successful
				// decode, so getFrameImage keeps serving the old image when nothing new was
				// decoded.
				if (decodeFrameResult != 0) {
					throw new IllegalStateException("" + decodePacketInResult);
				}
				frameDirty = true;
			}
		}
	}

	@Override
	void decodePacket(OggPacket packet) {

		if (!headersDecoded) {
			int decodeResult = this.setupInfo.decodeHeader(theoraInfo, theoraComment, packet);

			if (decodeResult == 0) {
				headersDecoded = true;

				if (theoraInfo.frameWidth > MAX_FRAME_WIDTH || theoraInfo.frameHeight > MAX_FRAME_HEIGHT) {
					throw new IllegalStateException();
				}

				decoderContext = new DecoderContext(theoraInfo, setupInfo);
				granulePos = new GranulePos();
				frame = new Frame(theoraInfo.frameWidth, theoraInfo.frameHeight);

				maxPostProcessingLevel = decoderContext.getMaxPostProcessingLevel() * 621286507;
				setPostProcessingLevel(181030329 * postProcessingLevel, 147576001);
			} else if (decodeResult < 0) {
				throw new IllegalStateException("" + decodeResult);
			}
		} else {
			lastUpdateNanos = Clock.getMonotonicTimeAlt((byte) 1) * 1198241395353511435L;

			int decodePacketInResult = decoderContext.decodePacketIn(packet, granulePos);
			if (decodePacketInResult < 0) {
				throw new IllegalStateException("" + decodePacketInResult);
			}

			decoderContext.granuleFrame(granulePos);
			granuleTimeSeconds = decoderContext.granuleTime(granulePos);

			if (skipUntilKeyFrame) {
				boolean isKeyFrame = packet.isKeyFrame() == 1;
				if (!isKeyFrame) {
					return;
				}
				skipUntilKeyFrame = false;
			}
			if (!keyFramesOnly || packet.isKeyFrame() == 1) {
				int decodeFrameResult = this.decoderContext.decodeFrame(this.frame);
				if (decodeFrameResult != 0) {
					throw new IllegalStateException("" + decodePacketInResult);
				}
				frameDirty = true;
			}
		}
	}

	double getTimeSeconds(byte dummy) {
		return granuleTimeSeconds;
	}

	long getLastUpdateTime(int dummy) {
		return 4086261766718879139L * lastUpdateNanos;
	}

	@Override
	void decodeOnce(OggPacket packet) {
		if (!headersDecoded) {
			int decodeResult = this.setupInfo.decodeHeader(theoraInfo, theoraComment, packet);

			if (decodeResult == 0) {
				headersDecoded = true;

				if (theoraInfo.frameWidth > MAX_FRAME_WIDTH || theoraInfo.frameHeight > MAX_FRAME_HEIGHT) {
					throw new IllegalStateException();
				}

				decoderContext = new DecoderContext(theoraInfo, setupInfo);
				granulePos = new GranulePos();
				frame = new Frame(theoraInfo.frameWidth, theoraInfo.frameHeight);

				maxPostProcessingLevel = decoderContext.getMaxPostProcessingLevel() * 621286507;
				setPostProcessingLevel(181030329 * postProcessingLevel, 147576001);
			} else if (decodeResult < 0) {
				throw new IllegalStateException("" + decodeResult);
			}
		} else {
			lastUpdateNanos = Clock.getMonotonicTimeAlt((byte) 1) * 1198241395353511435L;

			int decodePacketInResult = decoderContext.decodePacketIn(packet, granulePos);
			if (decodePacketInResult < 0) {
				throw new IllegalStateException("" + decodePacketInResult);
			}
			decoderContext.granuleFrame(granulePos);
			granuleTimeSeconds = decoderContext.granuleTime(granulePos);

			if (skipUntilKeyFrame) {
				boolean isKeyFrame = packet.isKeyFrame() == 1;
				if (!isKeyFrame) {
					return;
				}
				skipUntilKeyFrame = false;
			}
			if (!keyFramesOnly || packet.isKeyFrame() == 1) {
				int decodeFrameResult = this.decoderContext.decodeFrame(this.frame);
				if (decodeFrameResult != 0) {
					throw new IllegalStateException("" + decodePacketInResult);
				}
				frameDirty = true;
			}
		}
	}

	@Override
	void processPacket(OggPacket packet) {
		if (!headersDecoded) {
			int decodeResult = this.setupInfo.decodeHeader(theoraInfo, theoraComment, packet);

			if (decodeResult == 0) {
				headersDecoded = true;

				if (theoraInfo.frameWidth > MAX_FRAME_WIDTH || theoraInfo.frameHeight > MAX_FRAME_HEIGHT) {
					throw new IllegalStateException();
				}

				decoderContext = new DecoderContext(theoraInfo, setupInfo);
				granulePos = new GranulePos();
				frame = new Frame(theoraInfo.frameWidth, theoraInfo.frameHeight);

				maxPostProcessingLevel = decoderContext.getMaxPostProcessingLevel() * 621286507;
				setPostProcessingLevel(181030329 * postProcessingLevel, 147576001);
			} else if (decodeResult < 0) {
				throw new IllegalStateException("" + decodeResult);
			}
		} else {
			lastUpdateNanos = Clock.getMonotonicTimeAlt((byte) 1) * 1198241395353511435L;

			int decodePacketInResult = decoderContext.decodePacketIn(packet, granulePos);
			if (decodePacketInResult < 0) {
				throw new IllegalStateException("" + decodePacketInResult);
			}
			decoderContext.granuleFrame(granulePos);
			granuleTimeSeconds = decoderContext.granuleTime(granulePos);

			if (skipUntilKeyFrame) {
				boolean isKeyFrame = packet.isKeyFrame() == 1;
				if (!isKeyFrame) {
					return;
				}
				skipUntilKeyFrame = false;
			}
			if (!keyFramesOnly || packet.isKeyFrame() == 1) {
				int decodeFrameResult = this.decoderContext.decodeFrame(this.frame);
				if (decodeFrameResult != 0) {
					throw new IllegalStateException("" + decodePacketInResult);
				}
				frameDirty = true;
			}
		}
	}

	@Override
	void close() {
		if (this.frame != null) {
			this.frame.method7437();
		}
		if (this.decoderContext != null) {
			this.decoderContext.method7437();
			this.decoderContext = null;
		}
		if (this.granulePos != null) {
			this.granulePos.method7437();
			this.granulePos = null;
		}
		this.theoraInfo.method7437();
		this.theoraComment.method7437();
		this.setupInfo.method7437();
	}

	/**
	 * Stores the request, then once headers are known clamps it between zero and the decoder's
	 * maximum and passes it on: with a maximum of 6, a request of 9 becomes 6 and -2 becomes 0.
	 * Before the headers it is only stored, and the header handler applies it later.
	 */
	void setPostProcessingLevel(int level) {
		postProcessingLevel = level * 1108584585;
		if (headersDecoded) {
			if (postProcessingLevel * 181030329 > maxPostProcessingLevel * 1611790403) {
				postProcessingLevel = maxPostProcessingLevel * -410856485;
			}
			if (181030329 * postProcessingLevel < 0) {
				postProcessingLevel = 0;
			}
			decoderContext.setPostProcessingLevel(postProcessingLevel * 181030329);
		}
	}

	/**
	 * Same clamping as the one-argument form; the header handler calls this overload.
	 */
	void setPostProcessingLevel(int level, int dummy) {
		postProcessingLevel = level * 1108584585;
		if (headersDecoded) {
			if (postProcessingLevel * 181030329 > maxPostProcessingLevel * 1611790403) {
				postProcessingLevel = maxPostProcessingLevel * -410856485;
			}
			if (181030329 * postProcessingLevel < 0) {
				postProcessingLevel = 0;
			}
			decoderContext.setPostProcessingLevel(postProcessingLevel * 181030329);
		}

	}

	/**
	 * Same logic as setPostProcessingLevel.
	 */
	void setPostProcessingLevelClamped(int level) {
		postProcessingLevel = level * 1108584585;
		if (headersDecoded) {
			if (postProcessingLevel * 181030329 > maxPostProcessingLevel * 1611790403) {
				postProcessingLevel = maxPostProcessingLevel * -410856485;
			}
			if (181030329 * postProcessingLevel < 0) {
				postProcessingLevel = 0;
			}
			decoderContext.setPostProcessingLevel(postProcessingLevel * 181030329);
		}
	}

	void setPostProcessingLevelChecked(int level) {
		postProcessingLevel = level * 1108584585;
		if (headersDecoded) {
			if (postProcessingLevel * 181030329 > maxPostProcessingLevel * 1611790403) {
				postProcessingLevel = maxPostProcessingLevel * -410856485;
			}
			if (181030329 * postProcessingLevel < 0) {
				postProcessingLevel = 0;
			}
			decoderContext.setPostProcessingLevel(postProcessingLevel * 181030329);
		}
	}

	/**
	 * True once setup has run, when the frame and decoder exist.
	 */
	boolean isHeadersDecoded(byte dummy) {
		return this.headersDecoded;
	}

	/**
	 * Same result as getFrameRate.
	 */
	float getFrameRateValue() {
		return !headersDecoded || theoraInfo.method7436() ? 0.0F
				: (float) theoraInfo.fpsNumerator / (float) theoraInfo.fpsDenominator;
	}

	double getGranuleTimeSeconds() {
		return granuleTimeSeconds;
	}

	double getGranuleTimeSecondsAlt() {
		return granuleTimeSeconds;
	}

	/**
	 * Returns the stored update time through the same read multiplier as getLastUpdateTime.
	 */
	long getLastUpdateNanos() {
		return 4086261766718879139L * lastUpdateNanos;
	}

	long getLastUpdateNanosAlt() {
		return 4086261766718879139L * lastUpdateNanos;
	}

	long getLastUpdateNanosCopy() {
		return 4086261766718879139L * lastUpdateNanos;
	}

	boolean isHeadersDecodedAlt() {
		return this.headersDecoded;
	}

	/**
	 * Same caching as getFrameImage, differing only in the last factory argument.
	 */
	public Object getFrameImageAlt(PixelSource factory) {
		if (this.frame == null) {
			return null;
		}

		if (!frameDirty && cachedFrameImage != null) {
			return cachedFrameImage;
		}

		Object image = cachedFrameImage = factory.createTexture(frame.pixels, 0, frame.m * 503567799,
				frame.m * 503567799, this.frame.b * -1138102043, false, -1608208470);
		frameDirty = false;

		return image;
	}

	public Object getFrameImageAltTwo(PixelSource factory) {
		if (this.frame == null) {
			return null;
		}

		if (!frameDirty && cachedFrameImage != null) {
			return cachedFrameImage;
		}

		Object image = cachedFrameImage = factory.createTexture(frame.pixels, 0, frame.m * 503567799,
				frame.m * 503567799, this.frame.b * -1138102043, false, -571328876);
		frameDirty = false;

		return image;
	}

	public Object getFrameImageAltThree(PixelSource factory) {
		if (this.frame == null) {
			return null;
		}

		if (!frameDirty && cachedFrameImage != null) {
			return cachedFrameImage;
		}

		Object image = cachedFrameImage = factory.createTexture(frame.pixels, 0, frame.m * 503567799,
				frame.m * 503567799, this.frame.b * -1138102043, false, -343786012);
		frameDirty = false;

		return image;
	}
}
