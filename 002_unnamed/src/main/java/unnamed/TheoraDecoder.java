/*
 * Turns the packets of one Ogg stream into Theora video frames and hands out the latest one as a
 * cached texture. The packet entry points share a two-phase path. Until headersDone is set, each
 * packet goes to setupInfo.decodeHeader. When that returns 0, the decoder context, granule
 * position and frame buffer are built from the parsed info. After that, each packet is decoded,
 * its granule time recorded, and a picture decoded into frame unless key-frame filtering drops it.
 * Decoding sets frameDirty, which tells the render methods to rebuild cachedImage. A
 * post-processing level set early is stored and pushed to the decoder once headers are done.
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

public class TheoraDecoder extends OggPacketHandler {
   /**
    * Requested post-processing level, kept in multiplied form and read back with 181030329. The
    * post-level methods set it and cap it against maxPostProcess once headers are done.
    */
   int postProcessLevel;
   /**
    * Set after a picture is decoded into frame, and cleared when a render method rebuilds
    * cachedImage from it.
    */
   boolean frameDirty;
   /**
    * Header parsing rejects streams taller than this; the checks compare against the literal 1024.
    */
   static final int MAX_FRAME_HEIGHT = 1024;
   /**
    * When true, only packets flagged as key frames are decoded into frame; other packets still
    * update granuleTime.
    */
   boolean keyFramesOnly;
   final SetupInfo setupInfo;
   /**
    * When true, data packets are dropped until the first key frame arrives, after which the flag
    * clears itself.
    */
   boolean skipUntilKey;
   final TheoraInfo info;
   final TheoraComment comment;
   DecoderContext decoder;
   int maxPostProcess;
   Frame frame;
   /**
    * Time read from the last data packet's granule position through decoder.granuleTime. It is
    * updated even for packets that filtering then skips.
    */
   double granuleTime;
   /**
    * Texture last built from frame by a render method; it is reused while frameDirty is false.
    */
   Object cachedImage;
   GranulePos granulePos;
   boolean headersDone;
   /**
    * Value of Clock.monotonicTimeChecked taken as each data packet arrives, before decoding,
    * stored in multiplied form.
    */
   long frameTime;
   /**
    * Header parsing rejects streams wider than this; the checks compare against the literal 2048.
    */
   static final int MAX_FRAME_WIDTH = 2048;

   /**
    * Runs the header-then-data path shared with onPacket and wraps any runtime exception with
    * ErrorWrapper. A guard of 1 changes the outcome: before headers it throws at once, during a
    * key-frame skip a key frame throws, and with keyFramesOnly set it returns before decoding a
    * picture.
    */
   @Override
   void processPacket(OggPacket packet, byte guard) {
      { // try
         try {
            int result;
            // Header phase: decodeHeader fills info, comment and setupInfo. A result of 0 means
            // the last header was read and a negative value is an error. A positive value matches
            // neither branch, so the method returns and waits for the next header packet.
            if (!this.headersDone) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }

               result = this.setupInfo.decodeHeader(this.info, this.comment, packet);
               if (result == 0) {
                  this.headersDone = true;
                  // Frames up to 2048 by 1024 get a decoder, a granule position and a frame buffer
                  // sized from info; larger ones reach the throw below.
                  if (this.info.frameWidth <= 2048) {
                     if (this.info.frameHeight <= 1024) {
                        this.decoder = new DecoderContext(this.info, this.setupInfo);
                        this.granulePos = new GranulePos();
                        this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
                        // The decoder's maximum level is recorded first so the stored request can
                        // be capped against it on the next line. Passing 147576001 makes
                        // applyPostLevelChecked cap an oversized request instead of throwing.
                        this.maxPostProcess = 621286507 * this.decoder.getMaxPostProcessingLevel();
                        this.applyPostLevelChecked(181030329 * this.postProcessLevel, 147576001);
                        return;
                     }

                     if (guard == 1) {
                        return;
                     }
                  }

                  throw new IllegalStateException();
               }

               // Negative header results abort, with the numeric code as the exception message.
               if (result < 0) {
                  if (guard == 1) {
                     return;
                  }

                  throw new IllegalStateException("" + result);
               }
            } else {
               // Data phase: the arrival time is stamped before decodePacketIn, so it is kept even
               // when decoding then fails.
               this.frameTime = 1198241395353511435L * Clock.monotonicTimeChecked((byte)1);
               result = this.decoder.decodePacketIn(packet, this.granulePos);
               if (result < 0) {
                  throw new IllegalStateException("" + result);
               }

               // granuleFrame updates granulePos and granuleTime reads the time from it. Both run
               // before the key-frame filters, so the time moves on for dropped packets too.
               this.decoder.granuleFrame(this.granulePos);
               this.granuleTime = this.decoder.granuleTime(this.granulePos);
               // Skip mode: non-key packets return without a picture, and the first key frame
               // clears skipUntilKey and is decoded below.
               if (this.skipUntilKey) {
                  boolean keyFrame = packet.isKeyFrame() == 1;
                  if (keyFrame && guard == 1) {
                     throw new IllegalStateException();
                  }

                  if (!keyFrame) {
                     return;
                  }

                  if (guard == 1) {
                     return;
                  }

                  this.skipUntilKey = false;
               }

               if (this.keyFramesOnly) {
                  if (guard == 1) {
                     return;
                  }

                  if (packet.isKeyFrame() != 1) {
                     return;
                  }
               }

               // decodeFrame writes the picture into frame; a non-zero result aborts with an
               // exception.
               if (this.decoder.decodeFrame(this.frame) != 0) {
                  throw new IllegalStateException("" + result);
               }

               // Marks frame as newer than cachedImage so the next render call builds a new
               // texture.
               this.frameDirty = true;
            }

         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.b(" + ')');
         }
      }
   }

   /**
    * Returns granuleTime as last set by a data packet; it is 0 until one has been decoded.
    */
   double getTime() {
      return this.granuleTime;
   }

   /**
    * True once decodeHeader has returned 0.
    */
   boolean isReady(byte guard) {
      { // try
         try {
            return this.headersDone;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.p(" + ')');
         }
      }
   }

   /**
    * Returns null before the frame buffer exists, and the cached texture while no newer picture
    * was decoded. Otherwise it builds a new texture from frame.pixels with offset 0, frame.m
    * passed twice and frame.b, then clears frameDirty.
    */
   public Object renderFrame(PixelSource source) {
      if (null == this.frame) {
         return null;
      } else if (!this.frameDirty && this.cachedImage != null) {
         return this.cachedImage;
      } else {
         this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -1608208470);
         this.frameDirty = false;
         return this.cachedImage;
      }
   }

   /**
    * Same value as getTime, with runtime exceptions wrapped.
    */
   double getGranuleTime(byte guard) {
      { // try
         try {
            return this.granuleTime;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.r(" + ')');
         }
      }
   }

   /**
    * Returns the stored frameTime through its read multiplier; getFrameTimeNanos,
    * getFrameTimeMicros and getFrameTime return the same value.
    */
   long getFrameTimeMillis() {
      return 4086261766718879139L * this.frameTime;
   }

   /**
    * Same value as getTime.
    */
   double getPlaybackTime() {
      return this.granuleTime;
   }

   /**
    * Like renderFrame, but a guard of 1 or less throws instead of returning null or the clean
    * cached texture. A dirty frame is rebuilt whatever the guard, and runtime exceptions are
    * wrapped by ErrorWrapper.
    */
   public Object getFrame(PixelSource source, byte guard) {
      { // try
         try {
            if (null == this.frame) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else if (!this.frameDirty) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               } else if (this.cachedImage != null) {
                  return this.cachedImage;
               } else {
                  this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -2005460879);
                  this.frameDirty = false;
                  return this.cachedImage;
               }
            } else {
               this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -2005460879);
               this.frameDirty = false;
               return this.cachedImage;
            }
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.s(" + ')');
         }
      }
   }

   /**
    * Calls method7437 on frame, decoder, granulePos and the three header objects, and sets decoder
    * and granulePos to null. Unless guard is 1369426876, an existing frame makes it throw, and an
    * existing decoder or granule position makes it stop early.
    */
   @Override
   void onSeek(int guard) {
      { // try
         try {
            if (this.frame != null) {
               if (guard != 1369426876) {
                  throw new IllegalStateException();
               }

               this.frame.method7437();
            }

            if (this.decoder != null) {
               if (guard != 1369426876) {
                  return;
               }

               this.decoder.method7437();
               this.decoder = null;
            }

            if (this.granulePos != null) {
               if (guard != 1369426876) {
                  return;
               }

               this.granulePos.method7437();
               this.granulePos = null;
            }

            this.info.method7437();
            this.comment.method7437();
            this.setupInfo.method7437();
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.d(" + ')');
         }
      }
   }

   /**
    * Stores the requested level. Once headers are done, it caps the level at the decoder's
    * maximum, raises negatives to 0 and passes the result to the decoder: with a maximum of 6, a
    * request of 9 is applied as 6 and -2 as 0. Before headers, the value is only stored and is
    * applied when the decoder is built.
    */
   void adjustPostLevel(int level) {
      this.postProcessLevel = level * 1108584585;
      if (this.headersDone) {
         if (this.postProcessLevel * 181030329 > this.maxPostProcess * 1611790403) {
            this.postProcessLevel = this.maxPostProcess * -410856485;
         }

         if (this.postProcessLevel * 181030329 < 0) {
            this.postProcessLevel = 0;
         }

         this.decoder.setPostProcessingLevel(this.postProcessLevel * 181030329);
      }
   }

   long getFrameTimeNanos() {
      return 4086261766718879139L * this.frameTime;
   }

   long getFrameTimeMicros() {
      return this.frameTime * 4086261766718879139L;
   }

   /**
    * The header-then-data path without processPacket's guard exits; exceptions propagate
    * unwrapped.
    */
   @Override
   void onPacket(OggPacket packet) {
      int result;
      if (!this.headersDone) {
         result = this.setupInfo.decodeHeader(this.info, this.comment, packet);
         if (result == 0) {
            this.headersDone = true;
            // Frames over 2048 wide or 1024 high are rejected before any decoder is built.
            if (this.info.frameWidth > 2048 || this.info.frameHeight > 1024) {
               throw new IllegalStateException();
            }

            this.decoder = new DecoderContext(this.info, this.setupInfo);
            this.granulePos = new GranulePos();
            this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
            this.maxPostProcess = 621286507 * this.decoder.getMaxPostProcessingLevel();
            this.applyPostLevelChecked(181030329 * this.postProcessLevel, 147576001);
         } else if (result < 0) {
            throw new IllegalStateException("" + result);
         }
      } else {
         this.frameTime = 1198241395353511435L * Clock.monotonicTimeChecked((byte)1);
         result = this.decoder.decodePacketIn(packet, this.granulePos);
         if (result < 0) {
            throw new IllegalStateException("" + result);
         }

         this.decoder.granuleFrame(this.granulePos);
         this.granuleTime = this.decoder.granuleTime(this.granulePos);
         if (this.skipUntilKey) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (!keyFrame) {
               return;
            }

            this.skipUntilKey = false;
         }

         // A picture is decoded when key-frame-only mode is off or this packet is a key frame.
         if (!this.keyFramesOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + result);
            }

            this.frameDirty = true;
         }
      }

   }

   /**
    * Same body as onPacket: a packet arriving here is still decoded, or parsed as a header if
    * headers are not done.
    */
   @Override
   void onEndOfStream(OggPacket packet) {
      int result;
      if (!this.headersDone) {
         result = this.setupInfo.decodeHeader(this.info, this.comment, packet);
         if (result == 0) {
            this.headersDone = true;
            if (this.info.frameWidth > 2048 || this.info.frameHeight > 1024) {
               throw new IllegalStateException();
            }

            this.decoder = new DecoderContext(this.info, this.setupInfo);
            this.granulePos = new GranulePos();
            this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
            this.maxPostProcess = 621286507 * this.decoder.getMaxPostProcessingLevel();
            this.applyPostLevelChecked(181030329 * this.postProcessLevel, 147576001);
         } else if (result < 0) {
            throw new IllegalStateException("" + result);
         }
      } else {
         this.frameTime = 1198241395353511435L * Clock.monotonicTimeChecked((byte)1);
         result = this.decoder.decodePacketIn(packet, this.granulePos);
         if (result < 0) {
            throw new IllegalStateException("" + result);
         }

         this.decoder.granuleFrame(this.granulePos);
         this.granuleTime = this.decoder.granuleTime(this.granulePos);
         if (this.skipUntilKey) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (!keyFrame) {
               return;
            }

            this.skipUntilKey = false;
         }

         if (!this.keyFramesOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + result);
            }

            this.frameDirty = true;
         }
      }

   }

   /**
    * Same caching rule as renderFrame; only the last createTexture argument differs.
    */
   public Object renderFrameCached(PixelSource source) {
      if (null == this.frame) {
         return null;
      } else if (!this.frameDirty && this.cachedImage != null) {
         return this.cachedImage;
      } else {
         this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -571328876);
         this.frameDirty = false;
         return this.cachedImage;
      }
   }

   /**
    * Returns 0 until the headers are parsed, or when info.method7436() is true. Otherwise it returns
    * numerator over denominator, e.g. 30000/1001 gives about 29.97.
    */
   float getFrameRate() {
      return this.headersDone && !this.info.method7436() ? (float)this.info.fpsNumerator / (float)this.info.fpsDenominator : 0.0F;
   }

   boolean isHeaderDone() {
      return this.headersDone;
   }

   /**
    * Same rate as getFrameRate, with exceptions wrapped. A zero denominator gives float infinity
    * or NaN rather than an exception.
    */
   float getFrameRateAt(int guard) {
      { // try
         try {
            return this.headersDone && !this.info.method7436() ? (float)this.info.fpsNumerator / (float)this.info.fpsDenominator : 0.0F;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.o(" + ')');
         }
      }
   }

   /**
    * Same body as onPacket, so a packet delivered here after the headers are done is decoded as
    * video data.
    */
   @Override
   void onHeader(OggPacket packet) {
      int result;
      if (!this.headersDone) {
         result = this.setupInfo.decodeHeader(this.info, this.comment, packet);
         if (result == 0) {
            this.headersDone = true;
            if (this.info.frameWidth > 2048 || this.info.frameHeight > 1024) {
               throw new IllegalStateException();
            }

            this.decoder = new DecoderContext(this.info, this.setupInfo);
            this.granulePos = new GranulePos();
            this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
            this.maxPostProcess = 621286507 * this.decoder.getMaxPostProcessingLevel();
            this.applyPostLevelChecked(181030329 * this.postProcessLevel, 147576001);
         } else if (result < 0) {
            throw new IllegalStateException("" + result);
         }
      } else {
         this.frameTime = 1198241395353511435L * Clock.monotonicTimeChecked((byte)1);
         result = this.decoder.decodePacketIn(packet, this.granulePos);
         if (result < 0) {
            throw new IllegalStateException("" + result);
         }

         this.decoder.granuleFrame(this.granulePos);
         this.granuleTime = this.decoder.granuleTime(this.granulePos);
         if (this.skipUntilKey) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (!keyFrame) {
               return;
            }

            this.skipUntilKey = false;
         }

         if (!this.keyFramesOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + result);
            }

            this.frameDirty = true;
         }
      }

   }

   /**
    * Same clean-up as onSeek without guard checks; frame keeps its reference while decoder and
    * granulePos become null.
    */
   @Override
   void onReset() {
      if (this.frame != null) {
         this.frame.method7437();
      }

      if (this.decoder != null) {
         this.decoder.method7437();
         this.decoder = null;
      }

      if (this.granulePos != null) {
         this.granulePos.method7437();
         this.granulePos = null;
      }

      this.info.method7437();
      this.comment.method7437();
      this.setupInfo.method7437();
   }

   /**
    * Same computation as getFrameRate.
    */
   float readFrameRate() {
      return this.headersDone && !this.info.method7436() ? (float)this.info.fpsNumerator / (float)this.info.fpsDenominator : 0.0F;
   }

   /**
    * Same capping as adjustPostLevel.
    */
   void setPostLevel(int level) {
      this.postProcessLevel = level * 1108584585;
      if (this.headersDone) {
         if (this.postProcessLevel * 181030329 > this.maxPostProcess * 1611790403) {
            this.postProcessLevel = this.maxPostProcess * -410856485;
         }

         if (this.postProcessLevel * 181030329 < 0) {
            this.postProcessLevel = 0;
         }

         this.decoder.setPostProcessingLevel(this.postProcessLevel * 181030329);
      }
   }

   /**
    * Same caching rule as renderFrame; only the last createTexture argument differs.
    */
   public Object toImage(PixelSource source) {
      if (null == this.frame) {
         return null;
      } else if (!this.frameDirty && this.cachedImage != null) {
         return this.cachedImage;
      } else {
         this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -180406768);
         this.frameDirty = false;
         return this.cachedImage;
      }
   }

   /**
    * Same caching rule as renderFrame; only the last createTexture argument differs.
    */
   public Object renderFrameFresh(PixelSource source) {
      if (null == this.frame) {
         return null;
      } else if (!this.frameDirty && this.cachedImage != null) {
         return this.cachedImage;
      } else {
         this.cachedImage = source.createTexture(this.frame.pixels, 0, 503567799 * this.frame.m, 503567799 * this.frame.m, -1138102043 * this.frame.b, false, -343786012);
         this.frameDirty = false;
         return this.cachedImage;
      }
   }

   /**
    * The header holders are created up front because decodeHeader fills them packet by packet;
    * decoder, granulePos and frame wait for the last header.
    */
   TheoraDecoder(OggStreamState state) {
      super(state);
      { // try
         try {
            this.setupInfo = new SetupInfo();
            this.info = new TheoraInfo();
            this.comment = new TheoraComment();
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.<init>(" + ')');
         }
      }
   }

   /**
    * Same capping as adjustPostLevel.
    */
   void applyPostLevel(int level) {
      this.postProcessLevel = level * 1108584585;
      if (this.headersDone) {
         if (this.postProcessLevel * 181030329 > this.maxPostProcess * 1611790403) {
            this.postProcessLevel = this.maxPostProcess * -410856485;
         }

         if (this.postProcessLevel * 181030329 < 0) {
            this.postProcessLevel = 0;
         }

         this.decoder.setPostProcessingLevel(this.postProcessLevel * 181030329);
      }
   }

   /**
    * Same frame time as getFrameTimeMillis, with runtime exceptions wrapped.
    */
   long getFrameTime(int guard) {
      { // try
         try {
            return 4086261766718879139L * this.frameTime;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.h(" + ')');
         }
      }
   }

   /**
    * Caps the level as in adjustPostLevel, but a request above the maximum throws unless guard is
    * 147576001. The header paths pass that value so a stored request is capped instead.
    */
   void applyPostLevelChecked(int level, int guard) {
      { // try
         try {
            this.postProcessLevel = level * 1108584585;
            if (this.headersDone) {
               if (this.postProcessLevel * 181030329 > this.maxPostProcess * 1611790403) {
                  if (guard != 147576001) {
                     throw new IllegalStateException();
                  }

                  this.postProcessLevel = this.maxPostProcess * -410856485;
               }

               if (this.postProcessLevel * 181030329 < 0) {
                  this.postProcessLevel = 0;
               }

               this.decoder.setPostProcessingLevel(this.postProcessLevel * 181030329);
            }

         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amj.w(" + ')');
         }
      }
   }
}
