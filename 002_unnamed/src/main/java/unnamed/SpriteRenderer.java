/*
 * Pumps bytes from an input stream into a circular byte array on a daemon thread that the
 * constructor starts, while caller threads poll and drain the array. The worker loop and the read,
 * query and stop methods all synchronize on this object and share readPos, writePos and error.
 * After construction, only the worker moves the write index and only the readers move the read
 * index. Readers call notifyAll after freeing space so a waiting worker resumes; the worker never
 * notifies, so readers must poll for new data. A stored error ends the worker and makes the query
 * methods throw. The static methods pop script operands, dispatch a queued handler, open a file
 * store, and build positioned scene sprites from locs, npcs or players.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an input stream on a daemon thread into a ring buffer that callers drain.
 */
public class SpriteRenderer implements Runnable {

	/**
	 * Write index, the next slot the worker fills. It wraps to 0 when the bytes just read reach
	 * the end of the array.
	 */
	int writePos;
	InputStream source;
	int capacity;
	byte[] buffer;
	/**
	 * Read index, the next slot a reader copies out. The ring is empty when this equals the write
	 * index, so the writer always leaves one slot free and a full ring never looks empty.
	 */
	int readPos;
	Thread worker;
	/**
	 * Once non-null, the fill loop exits and the query methods throw with its text. Reads throw
	 * only after the bytes still buffered are drained. It is set from the worker's read failure or
	 * end of stream, or to an empty IOException by the stop methods.
	 */
	IOException error;
	public static client currentClient;

	/**
	 * Returns whether at least i bytes are buffered. i must run from 1 to one less than the buffer
	 * length, since the ring holds at most length minus one bytes; any other i throws. When too
	 * few bytes are present it throws if an error is stored, else wakes the worker and returns
	 * false. Example with length 8, read index 6 and write index 2: the wrapped branch gives 2 +
	 * (8 - 6) = 4, so i = 4 is true and i = 5 is false.
	 */
	boolean canRead(int i) throws IOException {
		if (i <= 0 || i >= -531154623 * capacity) throw new IOException();
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = writePos * 1772961683 - -716558835 * readPos;
			else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
			if (c < i) {
				if (null != error) throw new IOException(error.toString());
				notifyAll();
				return false;
			} else return true;
		}
	}

	/**
	 * Both indices start at 0 and the buffer is sized from i + 1 through capacity. The worker
	 * starts at once on run, so the stream is read as soon as the object exists. Daemon status
	 * keeps the thread from holding the JVM open.
	 */
	SpriteRenderer(InputStream inputstream, int i) {
		try {
            readPos = 0;
            writePos = 0;
            source = inputstream;
            capacity = -25012543 * (i + 1);
            buffer = new byte[-531154623 * capacity];
            worker = new Thread(this);
            worker.setDaemon(true);
            worker.start();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.<init>(" + ')');
        }
	}

	/**
	 * Returns the count of buffered bytes without consuming them. Unlike the read methods, it
	 * throws as soon as an error is stored, even if bytes remain. The notifyAll wakes the worker
	 * in case it waits for space.
	 */
	int available() throws IOException {
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
			else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
			if (error != null) throw new IOException(error.toString());
			notifyAll();
			return c;
		}
	}

	/**
	 * Swaps the source stream. The worker's next read call uses the new stream, while a read
	 * already in progress finishes on the old one.
	 */
	void resetSource(int i) {
		try {
            source = new PlaceholderInputStream();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.z(" + ')');
        }
	}

	/**
	 * Copies up to length bytes into abyte0 at offset without blocking and returns the count
	 * copied. That count is clamped to the buffered amount and may be 0. It throws only when
	 * nothing is buffered and an error is stored, so data received before a failure is still
	 * delivered.
	 */
	int readBuffered(byte[] abyte0, int offset, int length, int i) throws IOException {
		try {
            if (length < 0 || offset < 0 || length + offset > abyte0.length) throw new IOException();
            synchronized (this) {
                int c;
                if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
                else c = writePos * 1772961683 + (-531154623 * capacity - readPos * -716558835);
                if (length > c) length = c;
                if (length == 0 && null != error) throw new IOException(error.toString());
                // A split copy is needed when the span crosses the end of the array. Example with
                // length 8, read index 6 and 4 bytes wanted: j = 2 bytes come from slots 6 and 7,
                // then 2 from slots 0 and 1, and the read index becomes (6 + 4) % 8 = 2.
                if (-716558835 * readPos + length <= -531154623 * capacity) System.arraycopy(buffer, readPos * -716558835, abyte0, offset, length);
                else {
                    int j = -531154623 * capacity - -716558835 * readPos;
                    System.arraycopy(buffer, -716558835 * readPos, abyte0, offset, j);
                    System.arraycopy(buffer, 0, abyte0, offset + j, length - j);
                }

                readPos = (readPos * -716558835 + length) % (capacity * -531154623) * 1518391493;
                // Space was just freed, so wake a worker waiting in its fill loop for room.
                notifyAll();
                return length;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.d(" + ')');
        }
	}

	/**
	 * Stores an empty IOException unless an error is already present, wakes the worker and waits
	 * for its thread to end. A worker blocked inside source.read ends only once that read returns.
	 * An interrupt during join is swallowed, so the call can return before the thread has ended.
	 */
	void stopWorker(int i) {
		try {
            synchronized (this) {
                if (null == error) error = new IOException("");
                notifyAll();
            }
            try {
                worker.join();
            } catch (InterruptedException interruptedexception) {}
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.y(" + ')');
        }
	}

	/**
	 * Same fill loop as run, but the constructor starts only run, through the Thread it creates.
	 */
	public void fillLoop() {
		for ( ; ; ) {
			int c;
			synchronized (this) {
				for ( ; ; ) {
					if (null != error) return;
					// Length of the free span that starts at the write index, as in run.
					if (readPos * -716558835 == 0) c = capacity * -531154623 - 1772961683 * writePos - 1;
					else if (-716558835 * readPos <= writePos * 1772961683) c = -531154623 * capacity - 1772961683 * writePos;
					else c = -716558835 * readPos - writePos * 1772961683 - 1;
					if (c > 0) break;
					try {
						// The ring is full. Sleep until a reader frees space or a stop method
						// stores an error; both call notifyAll.
						this.wait();
					} catch (InterruptedException interruptedexception) {}
				}
			}

			int j;
			try {
				// The read runs outside the lock so readers are not held up while the stream waits
				// for data. Only this thread moves writePos, so reading it here without the lock
				// still gives this thread's own last value.
				j = source.read(buffer, writePos * 1772961683, c);
				// End of stream is stored as an EOFException, so readers meet it like any other
				// failure.
				if (-1 == j) throw new EOFException();
			} catch (IOException ioexception) {
				synchronized (this) {
					error = ioexception;
				}
				return;
			}

			synchronized (this) {
				// Advances by the bytes just read, wrapping to 0 when the span reached the end. No
				// notifyAll follows, so readers learn of new data only by polling.
				writePos = 1148761755 * ((j + 1772961683 * writePos) % (capacity * -531154623));
			}
		}
	}

	void reinitSource() {
		source = new PlaceholderInputStream();
	}

	/**
	 * A further copy of the fill loop, identical to fillLoop and run.
	 */
	public void fillBuffer() {
		for ( ; ; ) {
			int c;
			synchronized (this) {
				for ( ; ; ) {
					if (null != error) return;
					if (readPos * -716558835 == 0) c = capacity * -531154623 - 1772961683 * writePos - 1;
					else if (-716558835 * readPos <= writePos * 1772961683) c = -531154623 * capacity - 1772961683 * writePos;
					else c = -716558835 * readPos - writePos * 1772961683 - 1;
					if (c > 0) break;
					try {
						this.wait();
					} catch (InterruptedException interruptedexception) {}
				}
			}

			int j;
			try {
				j = source.read(buffer, writePos * 1772961683, c);
				if (-1 == j) throw new EOFException();
			} catch (IOException ioexception) {
				synchronized (this) {
					error = ioexception;
				}
				return;
			}

			synchronized (this) {
				writePos = 1148761755 * ((j + 1772961683 * writePos) % (capacity * -531154623));
			}
		}
	}

	/**
	 * Same test as canRead, with the same range rule on i.
	 */
	boolean hasReadable(int i) throws IOException {
		if (i <= 0 || i >= -531154623 * capacity) throw new IOException();
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = writePos * 1772961683 - -716558835 * readPos;
			else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
			if (c < i) {
				if (null != error) throw new IOException(error.toString());
				notifyAll();
				return false;
			} else return true;
		}
	}

	/**
	 * Worker body, started by the constructor. Each pass waits under the lock for free space,
	 * reads from the source into that span without the lock, then advances the write index under
	 * the lock. It returns once an error is stored, whether by its own read failure, by end of
	 * stream or by a stop method.
	 */
	@Override
	public void run() {
		try {
            for ( ; ; ) {
                int c;
                synchronized (this) {
                    for ( ; ; ) {
                        if (null != error) return;
                        // Largest contiguous free span. When the read index is 0, the last slot
                        // stays empty; when the read index is ahead, the slot just before it stays
                        // empty; otherwise the span runs to the end of the array. Example with
                        // length 8: read 0 and write 5 give 2, read 3 and write 5 give 3, and read
                        // 3 and write 0 give 2.
                        if (readPos * -716558835 == 0) c = capacity * -531154623 - 1772961683 * writePos - 1;
                        else if (-716558835 * readPos <= writePos * 1772961683) c = -531154623 * capacity - 1772961683 * writePos;
                        else c = -716558835 * readPos - writePos * 1772961683 - 1;
                        if (c > 0) break;
                        try {
                            this.wait();
                        } catch (InterruptedException interruptedexception) {}
                    }
                }

                int j;
                try {
                    j = source.read(buffer, writePos * 1772961683, c);
                    if (-1 == j) throw new EOFException();
                } catch (IOException ioexception) {
                    synchronized (this) {
                        error = ioexception;
                    }
                    return;
                }

                synchronized (this) {
                    writePos = 1148761755 * ((j + 1772961683 * writePos) % (capacity * -531154623));
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.run(" + ')');
        }
	}

	/**
	 * Same shutdown as stopWorker, without the RuntimeException wrapping.
	 */
	void shutdownWorker() {
		synchronized (this) {
			if (null == error) error = new IOException("");
			notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {}
	}

	/**
	 * Same count as available; it throws once an error is stored.
	 */
	int bytesAvailable() throws IOException {
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
			else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
			if (error != null) throw new IOException(error.toString());
			notifyAll();
			return c;
		}
	}

	/**
	 * Another copy of the buffered-count query, with the same throw on a stored error.
	 */
	int remaining() throws IOException {
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
			else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
			if (error != null) throw new IOException(error.toString());
			notifyAll();
			return c;
		}
	}

	/**
	 * Same non-blocking drain as readBuffered: clamp, copy with wraparound, advance the read index
	 * and wake the worker.
	 */
	int readBytes(byte[] abyte0, int offset, int length) throws IOException {
        if (length < 0 || offset < 0 || length + offset > abyte0.length) throw new IOException();
        synchronized (this) {
            int c;
            if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
            else c = writePos * 1772961683 + (-531154623 * capacity - readPos * -716558835);
            if (length > c) length = c;
            if (length == 0 && null != error) throw new IOException(error.toString());
            if (-716558835 * readPos + length <= -531154623 * capacity) System.arraycopy(buffer, readPos * -716558835, abyte0, offset, length);
            else {
                int j = -531154623 * capacity - -716558835 * readPos;
                System.arraycopy(buffer, -716558835 * readPos, abyte0, offset, j);
                System.arraycopy(buffer, 0, abyte0, offset + j, length - j);
            }

            readPos = (readPos * -716558835 + length) % (capacity * -531154623) * 1518391493;
            notifyAll();
            return length;
        }
    }

	/**
	 * Identical to readBytes; it never waits, despite returning 0 when the ring is empty.
	 */
	int readNoWait(byte[] abyte0, int offset, int length) throws IOException {
		if (length < 0 || offset < 0 || length + offset > abyte0.length) throw new IOException();
		synchronized (this) {
			int c;
			if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
			else c = writePos * 1772961683 + (-531154623 * capacity - readPos * -716558835);
			if (length > c) length = c;
			if (length == 0 && null != error) throw new IOException(error.toString());
			if (-716558835 * readPos + length <= -531154623 * capacity) System.arraycopy(buffer, readPos * -716558835, abyte0, offset, length);
			else {
				int j = -531154623 * capacity - -716558835 * readPos;
				System.arraycopy(buffer, -716558835 * readPos, abyte0, offset, j);
				System.arraycopy(buffer, 0, abyte0, offset + j, length - j);
			}

			readPos = (readPos * -716558835 + length) % (capacity * -531154623) * 1518391493;
			notifyAll();
			return length;
		}
	}

	/**
	 * Same check as canRead, wrapped so runtime failures are rethrown through ErrorWrapper.
	 */
	boolean hasAvailableAt(int i, int check) throws IOException {
		try {
            if (i <= 0 || i >= -531154623 * capacity) throw new IOException();
            synchronized (this) {
                int c;
                if (-716558835 * readPos <= 1772961683 * writePos) c = writePos * 1772961683 - -716558835 * readPos;
                else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
                if (c < i) {
                    if (null != error) throw new IOException(error.toString());
                    notifyAll();
                    return false;
                } else return true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.m(" + ')');
        }
	}

	/**
	 * Third copy of the stop sequence: store an error if none, notify, then join the worker.
	 */
	void closeWorker() {
		synchronized (this) {
			if (null == error) error = new IOException("");
			notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {}
	}

	/**
	 * Same source swap as resetSource and reinitSource.
	 */
	void restoreSource() {
		source = new PlaceholderInputStream();
	}

	/**
	 * Buffered-count query like available, wrapped through ErrorWrapper.
	 */
	int peekAvailable(int i) throws IOException {
		try {
            synchronized (this) {
                int c;
                if (-716558835 * readPos <= 1772961683 * writePos) c = 1772961683 * writePos - -716558835 * readPos;
                else c = 1772961683 * writePos + (capacity * -531154623 - readPos * -716558835);
                if (error != null) throw new IOException(error.toString());
                notifyAll();
                return c;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.b(" + ')');
        }
	}

	/**
	 * Picks the secondary queue when the state is flagged secondary, else the primary queue, and
	 * calls invokeAt with that cursor's current entry and level. In the secondary case, any i
	 * other than the single checked value returns without dispatching.
	 */
	final static void dispatchHandler(ScriptState scriptstate, int i) {
		try {
            TileCursor cursor;
            if (scriptstate.secondary) {
                if (i != 939396424) return;
                cursor = scriptstate.secondaryQueue;
            } else cursor = scriptstate.primaryQueue;

            ScriptCalls.invokeAt(cursor.current, cursor.level, scriptstate, -2024291173);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.jo(" + ')');
        }
	}

	/**
	 * Pops a string from the value stack by decrementing count. It drops the last character when
	 * parseIntArrayArg returns non-null, then pops the call arguments for that string into
	 * componentstate.elements and sets elementsSet.
	 */
	final static void popStringOperand(ComponentState componentstate, ClientFlags itemtable, ScriptState scriptstate, byte b) {
		try {
            String s = (String) scriptstate.values[(scriptstate.count -= 1287635885) * 801282085];
            if (ScriptArgParser.parseIntArrayArg(s, scriptstate, -257851831) != null) s = s.substring(0, s.length() - 1);

            componentstate.elements = Comparer.popArgumentsForCall(s, scriptstate, (byte) -62);
            componentstate.elementsSet = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.lw(" + ')');
        }
	}

	/**
	 * Opens a file store in the configured client directory and registers it with the active store
	 * registry.
	 */
	static void sendPing(int i) {
		try {
            FileStore store = FileStores.open("2", client.config.directory, false, 1287635885);
            StoreRegistry.active.register(store, 1875298427);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.h(" + ')');
        }
	}

	/**
	 * Builds one SceneSprite at tile (localX, localY) on plane from whichever of def, npc or
	 * deletedPlayer is non-null, checked in that order. It files the sprite in mapSprites,
	 * actorSprites, or playerSprites keyed by player index. Base coordinates are tiles shifted
	 * left by 9, so tile 3 becomes 1536. If all three are null, the sprite is built but stored
	 * nowhere.
	 */
	public static void spawnEffect(int plane, int localX, int localY, int spawnType, LocType def, NpcEntity npc, Player2 deletedPlayer, int i) {
		try {
            SceneSprite sprite = new SceneSprite();
            sprite.plane = plane * 172258037;
            sprite.baseX = (localX << 9) * -1362038155;
            sprite.baseY = 1791678795 * (localY << 9);

            if (null != def) {
                if (i >= 590198338) return;
                sprite.locDef = def;

                // The far corner offset starts as width along x and length along y.
                int defOffX = def.sizeX * 2015367119;
                int defOffY = def.sizeY * -534318415;

                // rotations 1 and 3 swap the footprint's width and length
                if (spawnType != 1) {
                    if (i >= 590198338) return;

                    if (spawnType == 3) {
                        if (i >= 590198338) throw new IllegalStateException();
                        defOffX = -534318415 * def.sizeY;
                        defOffY = def.sizeX * 2015367119;
                    }
                } else {
                    defOffX = -534318415 * def.sizeY;
                    defOffY = def.sizeX * 2015367119;
                }

                // + binds tighter than <<, so the offset is added before scaling: tile 10 with a
                // 2-wide footprint gives (10 + 2) << 9 = 6144.
                sprite.destX = 822648511 * (localX + defOffX << 9);
                sprite.destY = (localY + defOffY << 9) * 816678419;
                sprite.animId = def.ambientSound * -271529113;
                sprite.height = -1621312549 * (def.soundRadius * -802230409 << 9);
                sprite.timer = -1296226041 * def.soundRetain;
                sprite.minDelay = 518272769 * def.minSoundDelay;
                sprite.maxDelay = 454169995 * def.maxSoundDelay;

                sprite.soundIds = def.randomSounds;
                sprite.ambientMax = 971075437 * def.maxVolume;
                sprite.ambientMin = -1435976601 * def.minVolume;
                sprite.elevation = (-289021307 * def.soundHeight << 9) * -870743949;

                // Locs with transforms are marked dirty and reload their settings straight away.
                if (def.transforms != null) {
                    if (i >= 590198338) return;

                    sprite.dirty = true;
                    sprite.reloadSettings((byte) 76);
                }

                // Random starting delay from the minimum up to but not including the maximum.
                // Example: min 100 and max 300 give 100 to 299 after the int cast truncates. Equal
                // bounds give the minimum.
                if (null != sprite.soundIds) sprite.delayCountdown = (sprite.minDelay * -1977933439 + (int)(Math.random() * (double)(sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;

                // Queue the sprite, then preload its main sound and any random sounds.
                SceneSprite.mapSprites.addLast(sprite, -1364105110);
                RenderDevice2.defaultStore.preload(sprite.animId * 1410864559, -2044030583);
                RenderDevice2.defaultStore.preloadAll(sprite.soundIds, (byte) -114);
            } else if (npc != null) {
                if (i >= 590198338) throw new IllegalStateException();

                sprite.player = npc;
                XmDefinition npcDef = npc.definition;

                // An npc with variants is marked dirty and swapped for the variant resolved from
                // the data source, which may be null.
                if (null != npcDef.multiLocIds) {
                    if (i >= 590198338) throw new IllegalStateException();
                    sprite.dirty = true;
                    npcDef = npcDef.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                }

                // With no resolved definition, the sprite still goes into actorSprites with only
                // its plane and base position set.
                if (npcDef != null) {
                    if (i >= 590198338) return;
                    // The destination is the npc tile plus its size along each axis, scaled like
                    // the base position.
                    sprite.destX = 822648511 * (-2105587387 * npcDef.widthSize + localX << 9);
                    sprite.destY = (-2105587387 * npcDef.widthSize + localY << 9) * 816678419;
                    sprite.animId = BitUtils.resolveSlot(npc, 1585981596) * 163995983;
                    sprite.height = (1996960141 * npcDef.animationFrame << 9) * -1621312549;
                    sprite.timer = 1112191313 * npcDef.ambientSmoothing;
                    sprite.ambientMax = npcDef.fogEnd * -12057423;
                    sprite.ambientMin = npcDef.fogStart * 676877589;
                    sprite.elevation = -870743949 * (-1082703209 * npcDef.lightCount << 9);
                    RenderDevice2.defaultStore.preload(npcDef.sizeX * -1052578589, -2044030583);
                    RenderDevice2.defaultStore.preload(npcDef.sizeY * 1796239613, -2044030583);
                    RenderDevice2.defaultStore.preload(277949851 * npcDef.sizeZ, -2044030583);
                    RenderDevice2.defaultStore.preload(npcDef.sizeW * -2107123011, -2044030583);
                }

                SceneSprite.actorSprites.addLast(sprite, -1364105110);
            } else if (deletedPlayer != null) {
                // The player branch takes its centre offset, sound and height from the player
                // itself rather than a definition.
                sprite.npc = deletedPlayer;
                sprite.destX = (localX + deletedPlayer.centerOffset(-1125894643) << 9) * 822648511;
                sprite.destY = (localY + deletedPlayer.centerOffset(1361895885) << 9) * 816678419;
                sprite.animId = AnimationLookup.resolve(deletedPlayer, (byte) -60) * 163995983;
                sprite.height = (-76627123 * deletedPlayer.modelHeight << 9) * -1621312549;
                sprite.timer = deletedPlayer.soundTimer * -1721142943;
                // Fixed ambient range for players, where the loc and npc branches read theirs from
                // the definition.
                sprite.ambientMax = -176680192;
                sprite.ambientMin = -378411264;
                sprite.elevation = 0;
                SceneSprite.playerSprites.put(sprite, deletedPlayer.index * -1595274121);
                RenderDevice2.defaultStore.preload(deletedPlayer.firstSound * -368275525, -2044030583);
                RenderDevice2.defaultStore.preload(408974167 * deletedPlayer.secondSound, -2044030583);
                RenderDevice2.defaultStore.preload(deletedPlayer.thirdSound * 825941165, -2044030583);
                RenderDevice2.defaultStore.preload(deletedPlayer.fourthSound * -1154768557, -2044030583);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qg.y(" + ')');
        }
	}
}
