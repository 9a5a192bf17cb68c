/*
 * Loads CursorDefinition entries on demand from the SCENE_ENTRIES index of an IndexedArchive and
 * keeps them by id in a 64-entry ObjectCache, decoding archive bytes only on a miss. Each new
 * entry gets this loader as its renderer before its bytes are decoded. A second, 2-entry cache is
 * reset and evicted alongside the main one, and a second archive is held as spriteArchive. Static
 * helpers draw a loc's map-scene sprite, quit the client, and push a string's wrapped line count
 * for a script.
 */
package unnamed;

public class SceneLoader2 {

	final IndexedArchive archive;

	final ObjectCache cache;

	final ObjectCache smallCache;

	final IndexedArchive spriteArchive;

	/**
	 * Each eviction method locks and updates the two caches one after the other and never holds
	 * both locks at once.
	 */
	public void removeEntry(int row, byte col) {
		try {
			synchronized (this.cache) {
				this.cache.evictStale(row, 1498899926);
			}

			synchronized (this.smallCache) {
				this.smallCache.evictStale(row, 161649803);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.d(" + ')');
		}
	}

	public CursorDefinition getEntry(int archiveId, byte slot) {
		try {
			CursorDefinition entry;
			synchronized (this.cache) {
				entry = (CursorDefinition) this.cache.fetch(archiveId);
			}

			if(entry != null) {
				return entry;
			} else {
				byte[] data;
				synchronized (this.archive) {
					data = this.archive.getEntryBytes(-730095121 * ArchiveIndices.SCENE_ENTRIES.id, archiveId, -1388891686);
				}

				entry = new CursorDefinition();
				// renderer is set before readOpcodes and stays set even when the archive has no data
				// for this id.
				entry.renderer = this;
				if(null != data) {
					entry.readOpcodes(new PacketBuffer(data), -432850250);
				}

				// An id with no archive data is still cached, as a CursorDefinition whose only
				// change is its renderer.
				synchronized (this.cache) {
					this.cache.add(entry, archiveId);
					return entry;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.m(" + ')');
		}
	}

	public void clear(int seed) {
		try {
			synchronized (this.cache) {
				this.cache.reset((byte) 1);
			}

			synchronized (this.smallCache) {
				this.smallCache.reset((byte) 1);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.b(" + ')');
		}
	}

	public void flushCaches() {
		synchronized (this.cache) {
			this.cache.reset((byte) 1);
		}

		synchronized (this.smallCache) {
			this.smallCache.reset((byte) 1);
		}

	}

	public void removeEntries(int row) {
		synchronized (this.cache) {
			this.cache.evictStale(row, -1382479975);
		}

		synchronized (this.smallCache) {
			this.smallCache.evictStale(row, 883946344);
		}

	}

	public SceneLoader2(VariantType vt, ClientSettings settings, IndexedArchive archive, IndexedArchive secondaryArchive) {
		try {
			this.cache = new ObjectCache(64);
			this.smallCache = new ObjectCache(2);
			this.archive = archive;
			this.spriteArchive = secondaryArchive;
			// The size read here is not stored; the call only touches the SCENE_ENTRIES index
			// during construction.
			this.archive.getEntrySize(-730095121 * ArchiveIndices.SCENE_ENTRIES.id, -706113507);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.<init>(" + ')');
		}
	}

	public void clearCaches(byte seed) {
		try {
			synchronized (this.cache) {
				this.cache.evictAll(120286758);
			}

			synchronized (this.smallCache) {
				this.smallCache.evictAll(-1355000330);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.y(" + ')');
		}
	}

	public void removeEntrySmall(int row) {
		synchronized (this.cache) {
			this.cache.evictStale(row, -1436321025);
		}

		synchronized (this.smallCache) {
			this.smallCache.evictStale(row, -345856652);
		}

	}

	public void removeEntryLarge(int row) {
		synchronized (this.cache) {
			this.cache.evictStale(row, 1345304760);
		}

		synchronized (this.smallCache) {
			this.smallCache.evictStale(row, -1149285427);
		}

	}

	/**
	 * Identical to getEntry except that it does not wrap exceptions and passes a different value
	 * to readOpcodes.
	 */
	public CursorDefinition loadEntry(int archiveId) {
		CursorDefinition entry;
		synchronized (this.cache) {
			entry = (CursorDefinition) this.cache.fetch(archiveId);
		}

		if(entry != null) {
			return entry;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getEntryBytes(-730095121 * ArchiveIndices.SCENE_ENTRIES.id, archiveId, -762362539);
			}

			entry = new CursorDefinition();
			entry.renderer = this;
			if(null != data) {
				entry.readOpcodes(new PacketBuffer(data), 1199538355);
			}

			synchronized (this.cache) {
				this.cache.add(entry, archiveId);
				return entry;
			}
		}
	}

	public void compactCaches() {
		synchronized (this.cache) {
			this.cache.evictAll(539172636);
		}

		synchronized (this.smallCache) {
			this.smallCache.evictAll(402654047);
		}

	}

	static void drawMapScene(RenderSurface surface, LocType loc, int seed, int x, int y, int renderType) {
		try {
			SpriteLoader3 sprite = ObjectTable.sharedSettings.getGroupWrapped(327873239 * loc.mapSceneId, 1026079037);
			// A sprite group whose scaled cacheId is -1 has nothing to draw, so the method returns
			// at once.
			if(sprite.cacheId * 986085167 == -1) {
				return;
			}

			int frame;
			// A rotatable loc draws frame (seed + scaled rotation offset) & 3, so seed 3 with
			// offset 2 gives frame 1; other locs always use frame 0. For a rotatable loc, any
			// renderType other than -1889270696 skips drawing.
			if(loc.rotatable) {
				if(renderType != -1889270696) {
					return;
				}

				frame = seed + loc.rotationOffset * -131805151 & 3;
			} else {
				frame = 0;
			}

			SharedContext sharedContext = sprite.getSpriteChecked(surface, frame, loc.flipped, -1248991895);
			if(sharedContext == null) {
				return;
			}

			int width = loc.sizeX * 2015367119;
			int length = loc.sizeY * -534318415;
			// odd rotations swap the footprint axes
			if(1 == (frame & 1)) {
				width = -534318415 * loc.sizeY;
				length = loc.sizeX * 2015367119;
			}

			int drawWidth = sharedContext.getWidth();
			int drawHeight = sharedContext.getHeight();
			// When sprite.ready is set, the sprite is stretched to 4 pixels per footprint tile; a
			// 2 by 3 loc at an odd frame becomes 12 by 8. Otherwise the sprite's own size is used.
			if(sprite.ready) {
				drawWidth = 4 * width;
				drawHeight = 4 * length;
			}

			if(0 != -950302327 * sprite.tintColor) {
				if(renderType != -1889270696) {
					return;
				}

				// y - 4 * (length - 1) raises the top edge so a loc longer than one tile extends
				// upward from the given point; length 3 starts 8 pixels higher. A nonzero tint is
				// ORed with -16777216 (0xFF000000) to force full alpha.
				sharedContext.drawLine(x, y - 4 * (length - 1), drawWidth, drawHeight, 0, -16777216 | -950302327 * sprite.tintColor, 1);
			} else {
				sharedContext.drawRect(x, y - 4 * (length - 1), drawWidth, drawHeight);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.h(" + ')');
		}
	}

	static final void quitClient(ScriptState ctx, int seed) {
		try {
			// When SceneLoader.enabled is set and a frame exists, the display mode is applied
			// again before the choice of how to quit.
			if(SceneLoader.enabled) {
				if(seed <= 931233311) {
					throw new IllegalStateException();
				}

				if(MathUtils.frame != null) {
					QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 361949264);
				}
			}

			// If VarStore.getNullType returns Type.instance, an announcement is sent and the JVM
			// exits with status 0. Otherwise ScriptUtil.openStoredUrl is called and the process
			// keeps running.
			if(VarStore.getNullType(2144172146) == Type.instance) {
				if(seed <= 931233311) {
					throw new IllegalStateException();
				}

				ClientStateLoader.sendAnnouncement(-2117781047);
				System.exit(0);
			} else {
				ScriptUtil.openStoredUrl((byte) 62);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.ahf(" + ')');
		}
	}

	static final void lookupStringValue(ScriptState ctx, byte seed) {
		try {
			// Pops one string from the value stack. The int-stack decrement is twice the later
			// increment, so two ints are popped, width below fontId, and one result is pushed.
			String text = (String) ctx.values[(ctx.count -= 1287635885) * 801282085];
			ctx.intStackSize -= 998270742;
			int width = ctx.intStack[ctx.intStackSize * 1861835811];
			int fontId = ctx.intStack[1861835811 * ctx.intStackSize + 1];
			Viewport font = ScriptUtil2.loadArchive(MixerChannel.lastHandler, fontId, 0, -873979144);
			// Pushes the number of lines the font needs for the text when it is wrapped at the
			// popped width.
			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = font.countLines(text, width, Hitmark.hitmarks, -1046321419);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yl.abx(" + ')');
		}
	}

}
