/*
 * Loads definitions by id from the definitions group of an indexed archive, decodes each into a
 * CommandRouter and keeps it in entryCache so later loads of the same id skip the archive. The
 * other instance methods only empty the caches through reset, evictAll or evictStale. Each of them
 * takes entryCache's lock and then sideCache's lock in turn, never holding both at once. The
 * static helpers are unrelated: one pops two strings and two ints from a script state and sends
 * them as a private-message packet, one looks up the current entry's key, and one clears the open
 * group.
 */
package unnamed;

import java.applet.Applet;

public class ClassRegistry {

	/**
	 * Read only under its own lock in loadDefinition. The constructor also queries its entry size
	 * for the definitions group.
	 */
	final IndexedArchive indexStore;
	final IndexedArchive dataStore;
	/**
	 * In the shown code this cache is only reset or evicted, because loadDefinition adds only to
	 * entryCache. It is also the one cache field that is not final.
	 */
	ObjectCache sideCache;
	final ObjectCache entryCache;
	public static Applet applet;

	/**
	 * Passes id to evictStale on both caches. removeRange, removeOne and removeSmall make the same
	 * two calls.
	 */
	public void removeEntry(final int id) {
		synchronized (this.entryCache) {
			this.entryCache.evictStale(id, -478760569);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictStale(id, 1078123138);
		}
	}

	/**
	 * Returns the cached definition when there is one. Otherwise it reads the raw bytes, decodes a
	 * new CommandRouter and caches it.
	 */
	public CommandRouter loadDefinition(final int id, final int guard) {
		try {
			CommandRouter definition;
			synchronized (this.entryCache) {
				definition = (CommandRouter) this.entryCache.fetch(id);
			}

			if (definition != null) {
				return definition;
			} else {
				byte[] data;
				// The cache lock is released before the archive is read, so a slow read does not
				// block other cache users. As a result, two callers that both miss on the same id
				// can each build and add a definition.
				synchronized (this.indexStore) {
					data = this.indexStore.getEntryBytes(-730095121 * ArchiveIndex.definitions.id, id, 1511170736);
				}

				definition = new CommandRouter();
				// The back-reference is set before decoding and before caching, so no caller ever
				// receives a definition whose store is unset.
				definition.store = this;
				// When the archive has no bytes for the id, an undecoded default definition is
				// still cached and returned. A missing id therefore costs one archive read, not
				// one read per call.
				if (null != data) {
					definition.readFields(new PacketBuffer(data), -1657142457);
				}

				synchronized (this.entryCache) {
					this.entryCache.add(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.m(" + ')');
		}
	}

	/**
	 * Calls reset on both caches, exactly as clearSmall, clearAll, flushCaches and clearMode do.
	 */
	public void clearCaches() {
		synchronized (this.entryCache) {
			this.entryCache.reset((byte) 1);
		}

		synchronized (this.sideCache) {
			this.sideCache.reset((byte) 1);
		}
	}

	public void clearSmall() {
		synchronized (this.entryCache) {
			this.entryCache.reset((byte) 1);
		}

		synchronized (this.sideCache) {
			this.sideCache.reset((byte) 1);
		}
	}

	/**
	 * Calls evictAll on both caches, as resetLarge, resetSmall, refreshLarge and refreshSmall also
	 * do.
	 */
	public void clearLarge(final int guard) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.evictAll(1104497736);
			}

			synchronized (this.sideCache) {
				this.sideCache.evictAll(700415823);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.y(" + ')');
		}
	}

	public void removeRange(final int id, final int guard) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.evictStale(id, -635973756);
			}

			synchronized (this.sideCache) {
				this.sideCache.evictStale(id, -788340508);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.d(" + ')');
		}
	}

	public void clearAll() {
		synchronized (this.entryCache) {
			this.entryCache.reset((byte) 1);
		}

		synchronized (this.sideCache) {
			this.sideCache.reset((byte) 1);
		}
	}

	public ClassRegistry(
			final VariantType variantType, final ClientSettings settings, final IndexedArchive indexStore,
			final IndexedArchive dataStore) {
		try {
			// The entry cache is built with 64 and the side cache with 20.
			this.entryCache = new ObjectCache(64);
			this.sideCache = new ObjectCache(20);
			this.dataStore = dataStore;
			this.indexStore = indexStore;
			// The returned size is discarded. A RuntimeException thrown by this call is wrapped
			// and fails construction.
			this.indexStore.getEntrySize(ArchiveIndex.definitions.id * -730095121, -706113507);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.<init>(" + ')');
		}
	}

	public void flushCaches() {
		synchronized (this.entryCache) {
			this.entryCache.reset((byte) 1);
		}

		synchronized (this.sideCache) {
			this.sideCache.reset((byte) 1);
		}
	}

	public void removeOne(final int id) {
		synchronized (this.entryCache) {
			this.entryCache.evictStale(id, -200832409);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictStale(id, -1250705636);
		}
	}

	public void resetLarge() {
		synchronized (this.entryCache) {
			this.entryCache.evictAll(2065646800);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictAll(-852180355);
		}
	}

	public void removeSmall(final int id) {
		synchronized (this.entryCache) {
			this.entryCache.evictStale(id, -2017975784);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictStale(id, -1195977001);
		}
	}

	public void resetSmall() {
		synchronized (this.entryCache) {
			this.entryCache.evictAll(595119189);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictAll(67550765);
		}
	}

	public void refreshLarge() {
		synchronized (this.entryCache) {
			this.entryCache.evictAll(-757213483);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictAll(-839136624);
		}
	}

	public void refreshSmall() {
		synchronized (this.entryCache) {
			this.entryCache.evictAll(949389151);
		}

		synchronized (this.sideCache) {
			this.sideCache.evictAll(1609383517);
		}
	}

	public void clearMode(final int guard) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.reset((byte) 1);
			}

			synchronized (this.sideCache) {
				this.sideCache.reset((byte) 1);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.b(" + ')');
		}
	}

	/**
	 * Pops a name and a text from the object stack and two ints from the int stack, then queues a
	 * private-message packet on the active session.
	 */
	static final void sendMessage(final ScriptState state, final int guard) {
		try {
			state.count -= -1719695526;
			// Of the two popped strings, name sits at the lower slot and text directly above it.
			// The two popped ints are laid out the same way.
			final String name = (String) state.values[state.count * 801282085];
			String text = (String) state.values[801282085 * state.count + 1];
			state.intStackSize -= 998270742;
			final int firstArg = state.intStack[1861835811 * state.intStackSize];
			final int secondArg = state.intStack[1 + 1861835811 * state.intStackSize];
			// A null text is sent as an empty string. Name gets no null check and no length cap
			// here.
			if (null == text) {
				text = "";
			}

			// Text is capped at 80 characters.
			if (text.length() > 80) {
				if (guard >= 998270742) {
					return;
				}

				text = text.substring(0, 80);
			}

			final SessionManager session = DisplayManager.getActiveTarget(-1789856976);
			final Packet packet = PacketFactory.createBuffer(OutgoingPacket.PRIVATE_MESSAGE, session.cipher, 2060271564);
			// The leading byte counts the UTF-8 lengths of name and text plus 2 for the two
			// single-byte arguments. For name "Bob" and text "hi" it is 3 + 2 + 2 = 7.
			packet.layout.writeByte(ThreadRunner.utf8Length(name, -1035723301) + 2 + ThreadRunner.utf8Length(text, 1449841953), 651282734);
			packet.layout.writeCString2(name, 359775343);
			// firstArg is sent one lower than given, so a value of 1 goes out as 0.
			packet.layout.writeByte(firstArg - 1, -535476509);
			packet.layout.writeByte(secondArg, 259981816);
			packet.layout.writeCString2(text, -1562176404);
			session.preparePacket(packet, -1672096002);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.ada(" + ')');
		}
	}

	public static Key findCurrentKey(final int guard) {
		try {
			// Uses the key of SharedState.currentEntry to find the matching ItemList entry.
			return ItemList.findEntry(SharedState.currentEntry.key * 1101985059, 599959347);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.w(" + ')');
		}
	}

	static void resetSession(final short guard) {
		try {
			// When a group is open, it is cleared and overlapping rectangles are flagged from four
			// pending counters. When none is open, no state is changed.
			if (null == GameClient.openGroup) {
				if (guard <= 2048) {
					throw new IllegalStateException();
				}
			} else {
				GameClient.openGroup = null;
				SlotScheduler.flagOverlappingRects(-488426303 * Alignment.pendingCount, -433271145 * AudioBufferPool.counter, 1348272679 * GameClient.groupWidth, -99592927 * SceneUtil.pendingCount, (byte) -67);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qv.s(" + ')');
		}
	}

}
