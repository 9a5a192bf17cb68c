/*
 * Loads item definitions from an indexed archive, caches them, and renders and caches their
 * sprites. getSpriteEntry and loadSpriteEntry read and decode a definition and link up to four
 * pairs of related definitions through recursive lookups. Outside members mode they strip parts of
 * the definition, then add it to spriteCache. createSprite and drawSpriteA to drawSpriteE first
 * try resultCache through getCachedSprite, otherwise resolve a definition, possibly swapping in a
 * variant chosen by threshold, render its pixels and store the surface under a Fingerprint. The
 * members flag, the template action arrays and the three separately locked caches are shared
 * state, and changing members clears all three caches. The static helpers at the end work on
 * script state, packets and widget types and use no instance fields.
 */
package unnamed;

public class ArchiveStore implements Loader2 {
	/**
	 * Decides whether getSpriteEntry and loadSpriteEntry strip definitions; setMembers clears
	 * every cache when it changes, because cached definitions were built under the old value.
	 */
	boolean members;
	/**
	 * Written by each revision setter, each of which also resets modelCache.
	 */
	int loadRevision;
	/**
	 * Set once in the constructor from the archive's group and entry sizes, or 0 when no archive
	 * is given.
	 */
	public int totalSize;
	/**
	 * Template action array: each new definition gets a clone, and a stripped definition gets this
	 * array itself.
	 */
	final String[] defaultActions;
	/**
	 * Template action array built per VariantType in the constructor; cloned into each new
	 * definition, shared by reference once a definition is stripped.
	 */
	final String[] memberActions;
	final VarpResolver varpResolver;
	final ClientSettings settings;
	/**
	 * Holds rendered surfaces keyed by Fingerprint, built from the target surface's slot, item id,
	 * the three colour and opacity values, the width and whether a ModelBuilder was given.
	 */
	public final HashCache resultCache;
	/**
	 * Holds decoded ItemDefinition objects keyed by item id.
	 */
	final ObjectCache spriteCache;
	final ObjectCache modelCache;
	final VariantType config;
	final IndexedArchive fallbackStore;
	final IndexedArchive archive;
	/**
	 * Single reusable lookup key; getCachedSprite overwrites all its fields on each call instead
	 * of allocating one.
	 */
	final Fingerprint spriteKey;
	static IndexedArchive sharedArchive;

	/**
	 * Clears only the rendered surfaces; decoded definitions stay in spriteCache.
	 */
	public void flushResults(int i) {
		try {
			synchronized (resultCache) {
				resultCache.clear();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.g(" + ')');
		}
	}

	/**
	 * Returns the cached definition for id, or reads, decodes, links and caches a new one; a
	 * RuntimeException is rethrown through ErrorWrapper.wrapError with a fixed tag.
	 */
	public ItemDefinition getSpriteEntry(int id, byte b) {
		try {
			ItemDefinition definition;
			// The cache lock is released before decoding, so two threads missing the same id can
			// both build it, and both call add.
			synchronized (spriteCache) {
				definition = (ItemDefinition) spriteCache.fetch(id);
			}
			if (null != definition) {
				return definition;
			}
			byte[] data;
			// The archive is locked for the read alone; GroupLayout.items splits id into the group
			// and entry arguments.
			synchronized (archive) {
				data = archive.getEntryBytes(GroupLayout.items.shiftRight(id, -1414631252),
						GroupLayout.items.maskLowBits(id, 421482440), 12594058);
			}
			ItemDefinition result = new ItemDefinition();
			result.owner = this;
			result.id = -1351640981 * id;
			// Clones keep per-definition changes out of the shared templates.
			result.memberActions = (String[]) memberActions.clone();
			result.defaultActions = (String[]) defaultActions.clone();
			// With no bytes for id the definition keeps its defaults but is still post-loaded,
			// linked and cached.
			if (data != null) {
				result.decode(new PacketBuffer(data), -871659036);
			}
			result.postLoad(-500805928);
			// Each set primary id triggers two recursive lookups, which may load and cache further
			// definitions before this one is cached; a pair is skipped when its main id is -1.
			if (1321554697 * result.primaryId != -1) {
				result.linkPrimary(
						getSpriteEntry(1321554697 * result.primaryId, (byte) -116),
						getSpriteEntry(result.primaryAltId * -1326644241, (byte) -125),
						391717075);
			}
			if (-1 != result.secondaryId * -2034926883) {
				result.linkSecondary(
						getSpriteEntry(result.secondaryId * -2034926883, (byte) -118),
						getSpriteEntry(result.secondaryAltId * 238197821, (byte) -76),
						(short) -3081);
			}
			if (-1 != result.tertiaryId * -1465372783) {
				result.linkTertiary(
						getSpriteEntry(result.tertiaryId * -1465372783, (byte) -115),
						getSpriteEntry(1436019007 * result.tertiaryAltId, (byte) -123),
						1449690647);
			}
			if (-1 != -181607689 * result.quaternaryId) {
				result.linkQuaternary(
						getSpriteEntry(result.quaternaryId * -181607689, (byte) -17),
						getSpriteEntry(result.quaternaryAltId * -1349433149, (byte) -96),
						69348823);
			}
			// outside members mode, strip the members-only parts of the definition
			if (!members && result.resettable) {
				// A stripped definition points at the store's template arrays instead of its
				// clones, so writing into them would change the defaults for later definitions.
				result.activeState = 0;
				result.memberActions = memberActions;
				result.defaultActions = defaultActions;
				result.dirty = false;
				result.cachedModel = null;
				// Entries whose varpResolver lookup is visible are unlinked; the rest are kept and
				// set hasMembersEntry.
				if (result.linkedEntries != null) {
					boolean hasMembersEntry = false;
					for (AbstractBuffer node = result.linkedEntries.first(6);
							node != null; node = result.linkedEntries.next(140246825)) {
						if (varpResolver.lookup(
								(int) (-7079834572201697215L * node.key), -1331878609).visible)
							node.unlink(1591419226);
						else
							hasMembersEntry = true;
					}
					// When every entry was unlinked the list is dropped altogether rather than
					// left empty.
					if (hasMembersEntry == false)
						result.linkedEntries = null;
				}
			}
			// The result is added even when the data was missing, so later calls return it without
			// reading the archive again.
			synchronized (spriteCache) {
				spriteCache.add(result, id);
				return result;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.m(" + ')');
		}
	}

	/**
	 * Looks up a rendered surface without rendering; returns whatever resultCache holds for the
	 * key or null. Throws IllegalStateException when modelBuilder is non-null and guard is at most
	 * 742905309.
	 */
	public SharedContext getCachedSprite(RenderSurface rs, int id,
			int shadowOpacity, int outlineColour, int shadowColour,
			int spriteWidth, ModelBuilder modelBuilder, int guard) {
		try {
			// These fields must be set exactly as createSprite sets them on store, or lookups
			// miss; the key uses targetRs, not rs.
			spriteKey.keyA = -1338731973 * rs.slotIndex;
			spriteKey.keyB = id * -821251849;
			spriteKey.keyC = shadowOpacity * 1920617515;
			spriteKey.keyD = outlineColour * 227395929;
			spriteKey.keyE = shadowColour * 802188721;
			spriteKey.keyF = spriteWidth * -801639283;
			Fingerprint fingerprint = spriteKey;
			boolean bool;
			if (null != modelBuilder) {
				if (guard <= 742905309)
					throw new IllegalStateException();
				bool = true;
			} else
				bool = false;
			// Only the presence of modelBuilder enters the key, so the boolean render flag, font
			// and slot definition do not distinguish entries.
			fingerprint.flag = bool;
			return (SharedContext) resultCache
					.getByKey(spriteKey);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.b(" + ')');
		}
	}

	/**
	 * Runs evictAll on both object caches and releaseUnlinked on resultCache, each under its own
	 * lock taken one after another, never nested.
	 */
	public void clearAll(int i) {
		try {
			synchronized (spriteCache) {
				spriteCache.evictAll(2034280440);
			}
			synchronized (modelCache) {
				modelCache.evictAll(737772237);
			}
			synchronized (resultCache) {
				resultCache.releaseUnlinked();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.o(" + ')');
		}
	}

	/**
	 * No-op when the flag is unchanged; otherwise every cache is reset so definitions stripped or
	 * unstripped under the old flag are rebuilt.
	 */
	public void setMembers(boolean flag, int i) {
		try {
			if (flag == members)
				return;
			members = flag;
			clearSpriteCaches((byte) 83);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.y(" + ')');
		}
	}

	/**
	 * Drops entries for one id from all three caches, locking each cache in turn.
	 */
	public void removeSprite(int id) {
		synchronized (spriteCache) {
			spriteCache.evictStale(id, 623918883);
		}
		synchronized (modelCache) {
			modelCache.evictStale(id, 879315498);
		}
		synchronized (resultCache) {
			resultCache.evictExpired(id);
		}
	}

	/**
	 * Resets both object caches and clears resultCache; setMembers relies on it to discard
	 * everything built under the old members flag.
	 */
	public void clearSpriteCaches(byte b) {
		try {
			synchronized (spriteCache) {
				spriteCache.reset((byte) 1);
			}
			synchronized (modelCache) {
				modelCache.reset((byte) 1);
			}
			synchronized (resultCache) {
				resultCache.clear();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.j(" + ')');
		}
	}

	/**
	 * Returns a surface for itemId, from resultCache when uncached is false and an entry exists,
	 * otherwise by rendering; null when rendering yields no pixels. Every guard check throws
	 * IllegalStateException when guard is at most 265240145.
	 */
	public SharedContext createSprite(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour,
			boolean flag, boolean uncached, int spriteWidth,
			TextRenderer textRenderer, ModelBuilder modelBuilder,
			SlotDefinition slotDefinition, int guard) {
		try {
			if (!uncached) {
				if (guard <= 265240145)
					throw new IllegalStateException();
				SharedContext sprite = getCachedSprite(targetRs, itemId,
						shadowOpacity, outlineColour, shadowColour, spriteWidth,
						modelBuilder, 1717245899);
				if (sprite != null)
					return sprite;
			}
			ItemDefinition itemDefinition = getSpriteEntry(itemId, (byte) -58);
			// Variants apply only when shadowOpacity exceeds 1 and the definition has variant ids.
			if (shadowOpacity > 1) {
				if (guard <= 265240145)
					throw new IllegalStateException();
				if (itemDefinition.variantIds != null) {
					if (guard <= 265240145)
						throw new IllegalStateException();
					int variantId = -1;
					// Reads exactly ten thresholds, so both arrays need at least ten entries. The
					// last matching nonzero threshold wins: thresholds 1, 5, 10 then zeros with
					// shadowOpacity 7 pick the id at index 1. Zero thresholds are skipped even
					// though 7 is at least 0.
					for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
						if (guard <= 265240145)
							throw new IllegalStateException();
						if (shadowOpacity >= itemDefinition.variantThresholds[thresholdIdx]) {
							if (guard <= 265240145)
								throw new IllegalStateException();
							if (itemDefinition.variantThresholds[thresholdIdx] != 0)
								variantId = itemDefinition.variantIds[thresholdIdx];
						}
					}
					if (-1 != variantId) {
						if (guard <= 265240145)
							throw new IllegalStateException();
						// The variant is loaded by its own id and rendered in place of the
						// original, but the cache key below still uses the original itemId.
						itemDefinition = getSpriteEntry(variantId, (byte) -66);
					}
				}
			}
			int[] pixels = itemDefinition.render(rs, targetRs, shadowOpacity,
					outlineColour, shadowColour, flag, spriteWidth,
					textRenderer, modelBuilder, slotDefinition, -1227117707);
			if (pixels == null)
				return null;
			SharedContext sprite;
			// An uncached render builds its surface from rs and is never stored; a cached one
			// builds from targetRs, matching the slot used in the key.
			if (uncached) {
				if (guard <= 265240145)
					throw new IllegalStateException();
				sprite = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32,
						(byte) 1);
			} else
				sprite = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32,
						(byte) 1);
			if (!uncached) {
				if (guard <= 265240145)
					throw new IllegalStateException();
				// A fresh Fingerprint is stored rather than spriteKey, since spriteKey is
				// overwritten by the next lookup.
				Fingerprint fingerprint = new Fingerprint();
				fingerprint.keyA = -1338731973 * targetRs.slotIndex;
				fingerprint.keyB = itemId * -821251849;
				fingerprint.keyC = 1920617515 * shadowOpacity;
				fingerprint.keyD = 227395929 * outlineColour;
				fingerprint.keyE = shadowColour * 802188721;
				fingerprint.keyF = -801639283 * spriteWidth;
				fingerprint.flag = null != modelBuilder;
				resultCache.put(sprite, fingerprint);
			}
			return sprite;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.d(" + ')');
		}
	}

	/**
	 * Resets only modelCache.
	 */
	public void clearSecondary(byte b) {
		try {
			synchronized (modelCache) {
				modelCache.reset((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.x(" + ')');
		}
	}

	/**
	 * Clears only resultCache, leaving definitions and the model cache intact.
	 */
	public void clearResults() {
		synchronized (resultCache) {
			resultCache.clear();
		}
	}

	/**
	 * Same per-id eviction as removeSprite over all three caches.
	 */
	public void discardSprite(int id) {
		synchronized (spriteCache) {
			spriteCache.evictStale(id, 934479165);
		}
		synchronized (modelCache) {
			modelCache.evictStale(id, 1965852613);
		}
		synchronized (resultCache) {
			resultCache.evictExpired(id);
		}
	}

	/**
	 * Stores the revision, then resets modelCache.
	 */
	public void setFrameRevision(int revision) {
		loadRevision = 1452827889 * revision;
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
	}

	/**
	 * Builds the three caches (sizes 64, 50 and 250) and the reusable key, then derives totalSize
	 * and the action templates; any RuntimeException is rethrown through ErrorWrapper.wrapError.
	 */
	public ArchiveStore(VariantType config, ClientSettings settings,
			boolean members, VarpResolver varpResolver,
			IndexedArchive archive, IndexedArchive fallbackStore) {
		try {
			spriteCache = new ObjectCache(64);
			modelCache = new ObjectCache(50);
			resultCache = new HashCache(250);
			spriteKey = new Fingerprint();
			this.config = config;
			this.settings = settings;
			this.members = members;
			this.varpResolver = varpResolver;
			this.archive = archive;
			this.fallbackStore = fallbackStore;
			if (null != this.archive) {
				// entries in all full groups plus the size of the last group
				int i = this.archive.getGroupSizeOrMinusOne(-859579887) - 1;
				totalSize = (i * GroupLayout.items.bitByteValue((byte) 1)
						+ this.archive.getEntrySize(i, -706113507)) * 2000420463;
			} else
				totalSize = 0;
			// STANDARD puts labelA at index 2 and labelB at index 5 of six slots; any other type
			// sets index 2 only.
			if (VariantType.STANDARD == this.config)
				memberActions = (new String[]
					{null, null,
					LocalizedText.labelA
							.getText(this.settings, (short) 5440),
					null, null,
					LocalizedText.labelB
							.getText(this.settings, (short) 7822)});
			else
				memberActions = (new String[] { null, null,
						LocalizedText.labelA
								.getText(this.settings, (short) 10076),
						null, null, null });
			// Five slots with labelC at index 4, the rest null.
			defaultActions = (new String[] { null, null, null, null,
					LocalizedText.labelC.getText(this.settings, (short) 5423) });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.<init>(" + ')');
		}
	}

	/**
	 * Same lookup, variant choice, render and store as createSprite, without the guard checks or
	 * exception wrapping.
	 */
	public SharedContext drawSpriteA(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour, boolean flag,
			boolean uncached, int spriteWidth, TextRenderer font,
			ModelBuilder modelBuilder, SlotDefinition slotDefinition) {
		if (!uncached) {
			SharedContext ctx = getCachedSprite(targetRs, itemId, shadowOpacity, outlineColour, shadowColour, spriteWidth, modelBuilder, 1257680903);
			if (ctx != null)
				return ctx;
		}
		ItemDefinition def = getSpriteEntry(itemId, (byte) -46);
		if (shadowOpacity > 1 && def.variantIds != null) {
			int variantId = -1;
			for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
				if (shadowOpacity >= def.variantThresholds[thresholdIdx] && def.variantThresholds[thresholdIdx] != 0)
					variantId = def.variantIds[thresholdIdx];
			}
			if (-1 != variantId)
				def = getSpriteEntry(variantId, (byte) -5);
		}
		int[] pixels = def.render(rs, targetRs, shadowOpacity, outlineColour, shadowColour, flag, spriteWidth, font, modelBuilder, slotDefinition, -1227117707);
		if (pixels == null)
			return null;
		SharedContext surface;
		if (uncached)
			surface = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		else
			surface = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		if (!uncached) {
			Fingerprint fp = new Fingerprint();
			fp.keyA = -1338731973 * targetRs.slotIndex;
			fp.keyB = -821251849 * itemId;
			fp.keyC = 1920617515 * shadowOpacity;
			fp.keyD = 227395929 * outlineColour;
			fp.keyE = shadowColour * 802188721;
			fp.keyF = -801639283 * spriteWidth;
			fp.flag = null != modelBuilder;
			resultCache.put(surface, fp);
		}
		return surface;
	}

	/**
	 * Same steps as drawSpriteA; only the byte and guard arguments passed to the calls differ.
	 */
	public SharedContext drawSpriteB(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour, boolean flag,
			boolean uncached, int spriteWidth, TextRenderer font,
			ModelBuilder modelBuilder, SlotDefinition slotDefinition) {
		if (!uncached) {
			SharedContext ctx = getCachedSprite(targetRs, itemId, shadowOpacity, outlineColour, shadowColour, spriteWidth, modelBuilder, 1774518755);
			if (ctx != null)
				return ctx;
		}
		ItemDefinition def = getSpriteEntry(itemId, (byte) -26);
		if (shadowOpacity > 1 && def.variantIds != null) {
			int variantId = -1;
			for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
				if (shadowOpacity >= def.variantThresholds[thresholdIdx] && def.variantThresholds[thresholdIdx] != 0)
					variantId = def.variantIds[thresholdIdx];
			}
			if (-1 != variantId)
				def = getSpriteEntry(variantId, (byte) -23);
		}
		int[] pixels = def.render(rs, targetRs, shadowOpacity, outlineColour, shadowColour, flag, spriteWidth, font, modelBuilder, slotDefinition, -1227117707);
		if (pixels == null)
			return null;
		SharedContext surface;
		if (uncached)
			surface = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		else
			surface = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		if (!uncached) {
			Fingerprint fp = new Fingerprint();
			fp.keyA = -1338731973 * targetRs.slotIndex;
			fp.keyB = -821251849 * itemId;
			fp.keyC = 1920617515 * shadowOpacity;
			fp.keyD = 227395929 * outlineColour;
			fp.keyE = shadowColour * 802188721;
			fp.keyF = -801639283 * spriteWidth;
			fp.flag = null != modelBuilder;
			resultCache.put(surface, fp);
		}
		return surface;
	}

	/**
	 * Same steps as drawSpriteA, including the ten-entry threshold scan and the key built from the
	 * original itemId.
	 */
	public SharedContext drawSpriteC(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour, boolean flag,
			boolean uncached, int spriteWidth, TextRenderer font,
			ModelBuilder modelBuilder, SlotDefinition slotDefinition) {
		if (!uncached) {
			SharedContext ctx = getCachedSprite(targetRs, itemId, shadowOpacity, outlineColour, shadowColour, spriteWidth, modelBuilder, 1841872289);
			if (ctx != null)
				return ctx;
		}
		ItemDefinition def = getSpriteEntry(itemId, (byte) -112);
		if (shadowOpacity > 1 && def.variantIds != null) {
			int variantId = -1;
			for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
				if (shadowOpacity >= def.variantThresholds[thresholdIdx] && def.variantThresholds[thresholdIdx] != 0)
					variantId = def.variantIds[thresholdIdx];
			}
			if (-1 != variantId)
				def = getSpriteEntry(variantId, (byte) -14);
		}
		int[] pixels = def.render(rs, targetRs, shadowOpacity, outlineColour, shadowColour, flag, spriteWidth, font, modelBuilder, slotDefinition, -1227117707);
		if (pixels == null)
			return null;
		SharedContext surface;
		if (uncached)
			surface = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		else
			surface = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		if (!uncached) {
			Fingerprint fp = new Fingerprint();
			fp.keyA = -1338731973 * targetRs.slotIndex;
			fp.keyB = -821251849 * itemId;
			fp.keyC = 1920617515 * shadowOpacity;
			fp.keyD = 227395929 * outlineColour;
			fp.keyE = shadowColour * 802188721;
			fp.keyF = -801639283 * spriteWidth;
			fp.flag = null != modelBuilder;
			resultCache.put(surface, fp);
		}
		return surface;
	}

	/**
	 * Same steps as drawSpriteA; an uncached call neither reads nor writes resultCache.
	 */
	public SharedContext drawSpriteD(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour, boolean flag,
			boolean uncached, int spriteWidth, TextRenderer font,
			ModelBuilder modelBuilder, SlotDefinition slotDefinition) {
		if (!uncached) {
			SharedContext ctx = getCachedSprite(targetRs, itemId, shadowOpacity, outlineColour, shadowColour, spriteWidth, modelBuilder, 1032471468);
			if (ctx != null)
				return ctx;
		}
		ItemDefinition def = getSpriteEntry(itemId, (byte) -109);
		if (shadowOpacity > 1 && def.variantIds != null) {
			int variantId = -1;
			for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
				if (shadowOpacity >= def.variantThresholds[thresholdIdx] && def.variantThresholds[thresholdIdx] != 0)
					variantId = def.variantIds[thresholdIdx];
			}
			if (-1 != variantId)
				def = getSpriteEntry(variantId, (byte) -111);
		}
		int[] pixels = def.render(rs, targetRs, shadowOpacity, outlineColour, shadowColour, flag, spriteWidth, font, modelBuilder, slotDefinition, -1227117707);
		if (pixels == null)
			return null;
		SharedContext surface;
		if (uncached)
			surface = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		else
			surface = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		if (!uncached) {
			Fingerprint fp = new Fingerprint();
			fp.keyA = -1338731973 * targetRs.slotIndex;
			fp.keyB = -821251849 * itemId;
			fp.keyC = 1920617515 * shadowOpacity;
			fp.keyD = 227395929 * outlineColour;
			fp.keyE = shadowColour * 802188721;
			fp.keyF = -801639283 * spriteWidth;
			fp.flag = null != modelBuilder;
			resultCache.put(surface, fp);
		}
		return surface;
	}

	/**
	 * Stores the revision and resets modelCache, like setFrameRevision.
	 */
	public void setPendingRevision(int revision) {
		loadRevision = 1452827889 * revision;
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
	}

	/**
	 * Evicts from all three caches in turn, each under its own lock.
	 */
	public void purgeCaches() {
		synchronized (spriteCache) {
			spriteCache.evictAll(-671171265);
		}
		synchronized (modelCache) {
			modelCache.evictAll(194032755);
		}
		synchronized (resultCache) {
			resultCache.releaseUnlinked();
		}
	}

	/**
	 * Same three evictions as purgeCaches.
	 */
	public void purgeAllCaches() {
		synchronized (spriteCache) {
			spriteCache.evictAll(-135249633);
		}
		synchronized (modelCache) {
			modelCache.evictAll(-1205660634);
		}
		synchronized (resultCache) {
			resultCache.releaseUnlinked();
		}
	}

	/**
	 * Stores the revision and resets modelCache only; decoded definitions and rendered surfaces
	 * stay cached.
	 */
	public void setLoadRevision(int revision) {
		loadRevision = 1452827889 * revision;
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
	}

	/**
	 * Resets both object caches and clears resultCache, like clearSpriteCaches but with no
	 * exception wrapping.
	 */
	public void invalidateCaches() {
		synchronized (spriteCache) {
			spriteCache.reset((byte) 1);
		}
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
		synchronized (resultCache) {
			resultCache.clear();
		}
	}

	/**
	 * Clears only the rendered surfaces.
	 */
	public void clearResultCache() {
		synchronized (resultCache) {
			resultCache.clear();
		}
	}

	/**
	 * Resets only modelCache.
	 */
	public void clearModelCache() {
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
	}

	/**
	 * Same steps as drawSpriteA with the variant test split into nested ifs; the result is the
	 * same.
	 */
	public SharedContext drawSpriteE(RenderSurface rs, RenderSurface targetRs,
			int itemId, int shadowOpacity, int outlineColour, int shadowColour, boolean flag,
			boolean uncached, int spriteWidth, TextRenderer font,
			ModelBuilder modelBuilder, SlotDefinition slotDefinition) {
		if (!uncached) {
			SharedContext ctx = getCachedSprite(targetRs, itemId, shadowOpacity,
					outlineColour, shadowColour, spriteWidth, modelBuilder, 1994905286);
			if (ctx != null)
				return ctx;
		}
		ItemDefinition def = getSpriteEntry(itemId, (byte) -37);
		if (shadowOpacity > 1) {
			if (def.variantIds != null) {
				int variantId = -1;
				for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
					if (shadowOpacity >= def.variantThresholds[thresholdIdx]
							&& def.variantThresholds[thresholdIdx] != 0)
						variantId = def.variantIds[thresholdIdx];
				}
				if (-1 != variantId)
					def = getSpriteEntry(variantId, (byte) -21);
			}
		}
		int[] pixels = def.render(rs, targetRs, shadowOpacity, outlineColour, shadowColour, flag,
				spriteWidth, font, modelBuilder, slotDefinition, -1227117707);
		if (pixels == null) {
			return null;
		}
		SharedContext surface;
		if (uncached)
			surface = rs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		else
			surface = targetRs.getSurfaceFromInts(pixels, 0, 36, 36, 32, (byte) 1);
		if (!uncached) {
			Fingerprint fp = new Fingerprint();
			fp.keyA = -1338731973 * targetRs.slotIndex;
			fp.keyB = -821251849 * itemId;
			fp.keyC = 1920617515 * shadowOpacity;
			fp.keyD = 227395929 * outlineColour;
			fp.keyE = shadowColour * 802188721;
			fp.keyF = -801639283 * spriteWidth;
			fp.flag = null != modelBuilder;
			resultCache.put(surface, fp);
		}
		return surface;
	}

	/**
	 * Stores the revision and resets modelCache; guard is not checked, and a RuntimeException is
	 * wrapped with a fixed tag.
	 */
	public void setRevisionChecked(int revision, int guard) {
		try {
			loadRevision = 1452827889 * revision;
			synchronized (modelCache) {
				modelCache.reset((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.z(" + ')');
		}
	}

	/**
	 * Per-id eviction from all three caches, with exceptions wrapped.
	 */
	public void removeSpriteAll(int id, byte b) {
		try {
			synchronized (spriteCache) {
				spriteCache.evictStale(id, -634930722);
			}
			synchronized (modelCache) {
				modelCache.evictStale(id, 1486896021);
			}
			synchronized (resultCache) {
				resultCache.evictExpired(id);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.w(" + ')');
		}
	}

	/**
	 * Same three evictions as clearAll, without exception wrapping.
	 */
	public void clearAllSpriteCaches() {
		synchronized (spriteCache) {
			spriteCache.evictAll(1970206715);
		}
		synchronized (modelCache) {
			modelCache.evictAll(942973652);
		}
		synchronized (resultCache) {
			resultCache.releaseUnlinked();
		}
	}

	/**
	 * Same three evictions as clearAll.
	 */
	public void flushAllCaches() {
		synchronized (spriteCache) {
			spriteCache.evictAll(-256981478);
		}
		synchronized (modelCache) {
			modelCache.evictAll(923011020);
		}
		synchronized (resultCache) {
			resultCache.releaseUnlinked();
		}
	}

	/**
	 * Stores the revision and resets modelCache.
	 */
	public void resetRevision(int revision) {
		loadRevision = 1452827889 * revision;
		synchronized (modelCache) {
			modelCache.reset((byte) 1);
		}
	}

	/**
	 * Same load path as getSpriteEntry without exception wrapping, and its linked definitions are
	 * fetched through getSpriteEntry. Unlike getSpriteEntry it returns after releasing the cache
	 * lock.
	 */
	public ItemDefinition loadSpriteEntry(int id) {
		ItemDefinition definition;
		synchronized (spriteCache) {
			definition = (ItemDefinition) spriteCache.fetch(id);
		}
		if (null != definition) {
			return definition;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes(GroupLayout.items.shiftRight(id, -1443771605),
					GroupLayout.items.maskLowBits(id, 1640368409), 2059464610);
		}
		ItemDefinition result = new ItemDefinition();
		result.owner = this;
		result.id = -1351640981 * id;
		result.memberActions = (String[]) memberActions.clone();
		result.defaultActions = (String[]) defaultActions.clone();
		if (data != null) {
			result.decode(new PacketBuffer(data), -517966665);
		}
		result.postLoad(-500805928);
		// Linked lookups go through getSpriteEntry, so they follow its caching and stripping
		// rules.
		if (1321554697 * result.primaryId != -1)
			result.linkPrimary(
					getSpriteEntry(1321554697 * result.primaryId, (byte) -69),
					getSpriteEntry(result.primaryAltId * -1326644241, (byte) -37),
					1530196148);
		if (-1 != result.secondaryId * -2034926883)
			result.linkSecondary(
					getSpriteEntry(result.secondaryId * -2034926883, (byte) -76),
					getSpriteEntry(result.secondaryAltId * 238197821, (byte) -59),
					(short) 8580);
		if (-1 != result.tertiaryId * -1465372783)
			result.linkTertiary(
					getSpriteEntry(result.tertiaryId * -1465372783, (byte) -73),
					getSpriteEntry(1436019007 * result.tertiaryAltId, (byte) -120),
					1449690647);
		if (-1 != -181607689 * result.quaternaryId)
			result.linkQuaternary(
					getSpriteEntry(result.quaternaryId * -181607689, (byte) -67),
					getSpriteEntry(result.quaternaryAltId * -1349433149, (byte) -104),
					69348823);
		// outside members mode, strip the members-only parts of the definition
		if (!members && result.resettable) {
			result.activeState = 0;
			result.memberActions = memberActions;
			result.defaultActions = defaultActions;
			result.dirty = false;
			result.cachedModel = null;
			// Keeps only entries whose lookup is not visible; with none left the list becomes
			// null.
			if (result.linkedEntries != null) {
				boolean hasMembersEntry = false;
				for (AbstractBuffer node = result.linkedEntries.first(6);
						node != null; node = result.linkedEntries.next(140246825)) {
					if (varpResolver.lookup(
							(int) (-7079834572201697215L * node.key), -1628506199).visible)
						node.unlink(782584360);
					else
						hasMembersEntry = true;
				}
				if (hasMembersEntry == false)
					result.linkedEntries = null;
			}
		}
		synchronized (spriteCache) {
			spriteCache.add(result, id);
		}
		return result;
	}

	/**
	 * Pops one int from the script's int stack, sets two fixed values on the component and stores
	 * the value when it differs, marking the component visible. It then closes the component's
	 * interface when cacheSeed reads -1 and itemTable is not readOnly, unless i equals 1505203118,
	 * which returns first.
	 */
	static final void updateWidgetState(ComponentState componentState,
			ClientFlags itemTable, ScriptState scriptstate, int i) {
		try {
			int value = scriptstate.intStack[(scriptstate.intStackSize -= 499135371)
					* 1861835811];
			componentState.shadowOpacity = -1419483839;
			componentState.nameId = 776373559;
			// markVisible runs only on a real change, so pushing the same value twice marks once.
			if (460308489 * componentState.fogStart != value) {
				componentState.fogStart = value * -1566585287;
				WidgetUpdater
						.markVisible(componentState,
								(short) 128);
			}
			if (-1 == componentState.cacheSeed * -1058466545
					&& !itemTable.readOnly) {
				if (i == 1505203118) {
					return;
				}
				TileCursor.closeInterface(
						-1460120143 * componentState.packedId, -1112244872);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.cr(" + ')');
		}
	}

	/**
	 * Pops a string from the script's values and sends it as an int packet on client.connection. A
	 * decimal string such as "42" sends 42, while a string like "abc" sends 0.
	 */
	static final void sendStringVar(ScriptState scriptstate, int i) {
		try {
			String string = (String) scriptstate.values[(scriptstate.count -= 1287635885)
					* 801282085];
			int value = 0;
			if (Descriptor.isDecimal(string, (short) 552))
				value = StringUtil.parseIntValue(string,
						(short) 11012);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.VAR_STRING,
					client.connection.cipher, 2001438778);
			// Written with writeIntBE before the packet is handed to preparePacket.
			packet.layout.writeIntBE(value, (short) 15763);
			client.connection.preparePacket(packet, 996350893);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.sv(" + ')');
		}
	}

	/**
	 * True for ids 8, 9, 10, 11, 12, 13 and 1003, false for all others. For any id but 9, i must
	 * equal 1511157925 or an IllegalStateException is thrown and wrapped. With a valid i, 1003
	 * gives true and 7 gives false.
	 */
	static boolean isSpecialId(int id, int i) {
		try {
			if (9 != id) {
				if (i != 1511157925)
					throw new IllegalStateException();
				if (10 != id && 11 != id) {
					if (i != 1511157925)
						throw new IllegalStateException();
					if (id != 12 && 13 != id && 1003 != id) {
						if (id == 8) {
							if (i != 1511157925)
								throw new IllegalStateException();
							return true;
						}
						return false;
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.bn(" + ')');
		}
	}

	/**
	 * Scans the values from getGfValues in order and returns the first whose id matches i, or null
	 * when none does or the array is empty; guard is not used.
	 */
	public static WidgetType findByIdentifier(int i, int guard) {
		try {
			WidgetType[] variables = ClientStateMachine
					.getGfValues(-1423359719);
			for (int index = 0; index < variables.length; index++) {
				WidgetType widgetType = variables[index];
				if (widgetType.id * 1210560833 == i)
					return widgetType;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"yr.b(" + ')');
		}
	}

}
