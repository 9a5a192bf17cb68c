/*
 * Loads a sprite by id from an archive, optionally flips, rotates and tints its pixels, and caches
 * the result. Fields come from a buffer of opcode records ended by a 0 byte. The pixel and sprite
 * getters build a key from frame, flip, cacheId and surface slot, look in the shared soft cache,
 * and on a miss call loadPixels, which fills both the pixels field and the cache. Nothing loads
 * until the archive group for cacheId is ready, so callers can get null before that.
 */
package unnamed;

public class SpriteLoader3 {
	public int cacheId;
	public int tintColor;
	ResourceCache4 context;
	public boolean ready;
	int[] pixels;

	/**
	 * Reads opcode bytes until a 0; each non-zero opcode goes to readField, which may read more
	 * bytes. readAllChecked, readTail and readRest run the same loop.
	 */
	void readAll(PacketBuffer packetBuffer) {
		for (; ; ) {
			int id = packetBuffer.readUnsignedByte((byte) 57);
			if (id == 0) break;
			readField(packetBuffer, id, (short) 255);
		}
	}

	void readAllChecked(PacketBuffer packetBuffer, int dummy) {
		try {
			for (; ; ) {
				int id = packetBuffer.readUnsignedByte((byte) 34);
				if (id == 0) break;
				readField(packetBuffer, id, (short) 255);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.m(" + ')');
		}
	}

	/**
	 * Opcode 1 reads cacheId as a nullable smart, 2 reads a 24-bit tint, 3 sets ready and 4 sets
	 * cacheId, neither with a payload. Any other opcode reads nothing, so its payload bytes would
	 * be taken as the next opcode.
	 */
	void readField(PacketBuffer packetBuffer, int id, short unvaluetedReferenceLong) {
		try {
			if (id == 1) {
				if (unvaluetedReferenceLong != 255) throw new IllegalStateException();
				this.cacheId = -409194545 * packetBuffer.readNullableSmart(-1075057957);
			} else if (2 == id) {
				if (unvaluetedReferenceLong != 255) return;
				this.tintColor = -976110407 * packetBuffer.readMedium((short) -1856);
			} else if (3 == id) {
				if (unvaluetedReferenceLong != 255) return;
				this.ready = true;
			} else if (id == 4) this.cacheId = 409194545;

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.b(" + ')');
		}
	}

	void readTail(PacketBuffer packetBuffer) {
		for (; ; ) {
			int id = packetBuffer.readUnsignedByte((byte) 122);
			if (id == 0) break;
			readField(packetBuffer, id, (short) 255);
		}
	}

	/**
	 * Returns the memoized pixels whenever set, whatever the frame, flip or surface; otherwise
	 * builds the key and loads. The array stays null while the archive group is not ready.
	 */
	public int[] getPixels(RenderSurface renderSurface, int frame, boolean flipped,
                           int dummy) {
		try {
			if (null != this.pixels) {
				if (dummy == 117877393) throw new IllegalStateException();
				return this.pixels;
			}
			// Frame sits from bit 16 up, the flip flag is bit 18 (0x40000) and the surface slot
			// from bit 19, OR-ed over the scaled cacheId. Frame 1, unflipped, on slot 0 gives
			// 0x10000 OR the id.
			int key = (frame << 16) | 986085167 * this.cacheId;
			if (flipped) {
				if (dummy == 117877393) throw new IllegalStateException();
				key |= 0x40000;
			}
			key |= 2080690707 * renderSurface.slotIndex << 19;
			this.loadPixels(renderSurface, frame, flipped, key);
			return this.pixels;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.y(" + ')');
		}
	}

	void loadPixels(RenderSurface renderSurface, int frame, boolean flipped,
                    long cacheKey) {
		try {
			// Returns without loading or caching while the group is not ready, so a later call
			// retries.
			if (!this.context.fallbackArchive.isGroupReady(986085167 * this.cacheId, 1846146995)) return;
			Frame2 frame2 = SpriteLoader2.loadSprite(this.context.fallbackArchive, 986085167 * this.cacheId, 0);
			if (frame2 != null) {
				frame2.reset();
				// The flip comes before the rotations, and rotate runs once per frame step: frame
				// 3 means three rotations.
				if (flipped) frame2.flipHorizontal();
				for (int index = 0; index < frame; index++) frame2.rotate();
				this.pixels = frame2.getPixels(false);
				// A tint of 0 leaves the pixels as loaded.
				if (0 != this.tintColor * -950302327) {
					int red = (-950302327 * this.tintColor & 0xff0000) >> 16;
					int green = (-950302327 * this.tintColor & 0xff00) >> 8;
					int blue = -950302327 * this.tintColor & 0xff;
					// Tint every non-transparent pixel, blending partly transparent ones by their alpha
					for (int offset = 0; offset < this.pixels.length; offset++) {
						int alpha = this.pixels[offset] >> 24 & 0xff;
						int alphaInv = 256 - alpha;
						if (0 != alpha) {
							// Each channel is multiplied by its tint component and the high byte
							// of the product kept, so channel * tint / 256. Red 0x80 with tint red
							// 0xFF gives 0x7F800000, masked to 0x7F000000, shifted to 0x7F0000:
							// 128 becomes 127.
							int color = ((this.pixels[offset] & 0xff0000) * red & -16777216 | (this.pixels[offset] & 0xff00) * green & 16711680 | blue * (this.pixels[offset] & 0xff) & 65280) >>> 8;
							if (alpha == 255) this.pixels[offset] = color;
							else {
								int existing = this.pixels[offset];
								// Keeps the alpha byte and blends each channel with the tinted
								// color weighted alpha and the original weighted 256 - alpha. At
								// alpha 64 the weights are 64 and 192.
								this.pixels[offset] = alpha << 24 | ((color & 0xff00) * alpha + alphaInv * (existing & 0xff00) & 0xff0000) + ((color & 0xff00ff) * alpha + alphaInv * (existing & 0xff00ff) & -16711936) >> 8;
							}
						}
					}
				}
			}
			// The processed sprite becomes a surface image stored under cacheKey, which is what
			// lets the fetch after loadPixels find it.
			SharedContext context = renderSurface.readImage(frame2, true);
			if (context != null) this.context.softCache.add(context, cacheKey);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.z(" + ')');
		}
	}

	/**
	 * Same readiness check loadPixels makes before loading; isCached and hasCached return the
	 * same.
	 */
	public boolean isCachedFlag(byte dummy) {
		try {
			return this.context.fallbackArchive.isGroupReady(986085167 * this.cacheId, 1846146995);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.j(" + ')');
		}
	}

	/**
	 * Fetches from the soft cache, and on a miss loads and fetches again, returning null if
	 * nothing was cached. loadSprite, fetchSprite, resolveSprite and lookupSprite do the same
	 * without the extra parameter.
	 */
	public SharedContext getSpriteChecked(RenderSurface renderSurface, int frame, boolean flipped,
                                          int dummy) {
		try {
			long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
			SharedContext context = (SharedContext) this.context.softCache.fetch(cacheKey);
			if (context != null) {
				if (dummy >= -788610539) throw new IllegalStateException();
				return context;
			}
			this.loadPixels(renderSurface, frame, flipped, cacheKey);
			context = (SharedContext) this.context.softCache.fetch(cacheKey);
			return context;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.d(" + ')');
		}
	}

	public boolean isCached() {
		return this.context.fallbackArchive.isGroupReady(986085167 * this.cacheId, 1846146995);
	}

	void readRest(PacketBuffer packetBuffer) {
		for (; ; ) {
			int id = packetBuffer.readUnsignedByte((byte) 74);
			if (id == 0) break;
			readField(packetBuffer, id, (short) 255);
		}
	}

	/**
	 * Same opcode handling as readField without the extra parameter; applyFieldAlt is identical.
	 */
	void applyField(PacketBuffer packetBuffer, int id) {
		if (id == 1) this.cacheId = -409194545 * packetBuffer.readNullableSmart(-1341014231);
		else if (2 == id)
			this.tintColor = -976110407 * packetBuffer.readMedium((short) -4356);
		else if (3 == id) this.ready = true;
		else if (id == 4) this.cacheId = 409194545;
	}

	void applyFieldAlt(PacketBuffer packetBuffer, int id) {
		if (id == 1) this.cacheId = -409194545 * packetBuffer.readNullableSmart(-1320687640);
		else if (2 == id)
			this.tintColor = -976110407 * packetBuffer.readMedium((short) -10954);
		else if (3 == id) this.ready = true;
		else if (id == 4) this.cacheId = 409194545;
	}

	public SharedContext loadSprite(RenderSurface renderSurface, int frame, boolean flipped) {
		long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
		SharedContext context = (SharedContext) this.context.softCache.fetch(cacheKey);
		if (context != null) return context;
		this.loadPixels(renderSurface, frame, flipped, cacheKey);
		context = (SharedContext) this.context.softCache.fetch(cacheKey);
		return context;
	}

	/**
	 * Like getPixels, memoized pixels win over any frame or flip; getPixelsFor repeats this.
	 */
	public int[] getPixelsCached(RenderSurface renderSurface, int frame, boolean flipped) {
		if (null != this.pixels) return this.pixels;
		else {
			long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
			this.loadPixels(renderSurface, frame, flipped, cacheKey);
			return this.pixels;
		}
	}

	public SharedContext fetchSprite(RenderSurface renderSurface, int frame,
                                     boolean flipped) {
		long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
		SharedContext context = (SharedContext) this.context.softCache.fetch(cacheKey);
		if (context != null) return context;
		this.loadPixels(renderSurface, frame, flipped, cacheKey);
		context = (SharedContext) this.context.softCache.fetch(cacheKey);
		return context;
	}

	public SharedContext resolveSprite(RenderSurface renderSurface, int frame,
                                       boolean flipped) {
		long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
		SharedContext context = (SharedContext) this.context.softCache.fetch(cacheKey);
		if (context != null) return context;
		this.loadPixels(renderSurface, frame, flipped, cacheKey);
		context = (SharedContext) this.context.softCache.fetch(cacheKey);
		return context;
	}

	/**
	 * ready stays false until opcode 3 is read.
	 */
	SpriteLoader3() {
		try {
			this.ready = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.<init>(" + ')');
		}
	}

	public SharedContext lookupSprite(RenderSurface renderSurface, int frame,
                                      boolean flipped) {
		long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
		SharedContext context = (SharedContext) this.context.softCache.fetch(cacheKey);
		if (context != null) return context;
		this.loadPixels(renderSurface, frame, flipped, cacheKey);
		context = (SharedContext) this.context.softCache.fetch(cacheKey);
		return context;
	}

	public boolean hasCached() {
		return this.context.fallbackArchive.isGroupReady(986085167 * this.cacheId, 1846146995);
	}

	public int[] getPixelsFor(RenderSurface renderSurface, int frame,
                              boolean flipped) {
		if (null != this.pixels) return this.pixels;
		else {
			long cacheKey = (frame << 16) | 986085167 * this.cacheId | (flipped ? 0x40000 : 0) | (renderSurface.slotIndex * 2080690707) << 19;
			this.loadPixels(renderSurface, frame, flipped, cacheKey);
			return this.pixels;
		}
	}

	/**
	 * True only for 2 and 19.
	 */
	static boolean isSpecialType(int type, int dummy) {
		try {
			return type == 2 || type == 19;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.ff(" + ')');
		}
	}

	/**
	 * Pops an index from intStack, reading the element at the lowered size, and pushes
	 * inputHandler.keys at that index onto values. An out-of-range index is rethrown through
	 * ErrorWrapper.
	 */
	static final void pushArrayElement(ScriptState scriptContext, int dummy) {
		try {
			int index = scriptContext.intStack[(scriptContext.intStackSize -= 499135371) * 1861835811];
			scriptContext.values[(scriptContext.count += 1287635885) * 801282085 - 1] = scriptContext.inputHandler.keys[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yg.yi(" + ')');
		}
	}
}
