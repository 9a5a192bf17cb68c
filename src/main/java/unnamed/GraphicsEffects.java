/*
 * Buffers bytes from an input stream in a ring buffer that a daemon filler thread keeps topped up,
 * while callers on other threads poll how much is buffered and copy it out without blocking. The
 * filler (run, or the identical fillBuffer loops) and the readers share the read position, the
 * write position and the recorded IOException, and all of them change this state only while
 * synchronized on the instance. The filler waits when the buffer is full and readers call
 * notifyAll after consuming. A stream error, end of stream or a close call records an IOException
 * that stops the filler and reaches readers once the data is gone. Static helpers also pass script
 * state to text setters and add scene sprites for locations, NPCs and players.
 */
package unnamed;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffers an input stream in a ring buffer that a daemon thread keeps filled.
 */
public class GraphicsEffects implements Runnable {
	/**
	 * Index of the next byte a reader takes; when it equals the write position the buffer is
	 * empty.
	 */
	int readPos = 0;
	Thread thread;
	/**
	 * Once non-null, the filler loop returns and readers throw after draining; it is set by the
	 * filler on a stream error or end of stream, or by the close methods.
	 */
	IOException ioException;
	int writePos = 0;
	InputStream inputStream;
	/**
	 * Length of the buffer, one more than the constructor's length argument.
	 */
	int capacity;
	byte[] buffer;
	public static client currentClient;
	/**
	 * Reports without blocking whether at least size bytes are buffered; size must lie in
	 * 1..capacity-1, otherwise an IOException is thrown before the lock is taken.
	 */
	boolean hasAvailable(int size) throws IOException {
		if (size > 0 && size < -531154623 * this.capacity) {
			synchronized (this) {
				int available;
				// Buffered count: a plain difference when the data does not wrap; otherwise the
				// tail plus the head. With capacity 5, read 3 and write 1, that is 1 + (5 - 3) =
				// 3.
				if (-716558835 * this.readPos <= this.writePos * 1772961683) {
					available = this.writePos * 1772961683 - this.readPos * -716558835;
				} else {
					available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
				}
				if (available < size) {
					// A recorded error surfaces here only when too few bytes remain, so bytes
					// buffered before an error can still be consumed.
					if (this.ioException != null) {
						throw new IOException(this.ioException.toString());
					}
					// Wakes the filler if it is waiting.
					this.notifyAll();
					return false;
				}
				return true;
			}
		}
		throw new IOException();
	}
	/**
	 * The buffer is allocated before the thread starts, so the filler never sees it unset; filling
	 * begins as soon as the constructor returns.
	 */
	GraphicsEffects(InputStream in, int length) {
		this.inputStream = in;
		// one slot stays free so a full buffer can be told apart from an empty one
		this.capacity = (length + 1) * -25012543;
		this.buffer = new byte[-531154623 * this.capacity];
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}
	/**
	 * Returns the buffered byte count, but unlike read it throws as soon as an error is recorded,
	 * even if bytes remain.
	 */
	int available() throws IOException {
		synchronized (this) {
			int available;
			if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
				available = 1772961683 * this.writePos - this.readPos * -716558835;
			} else {
				available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
			}
			if (this.ioException != null) {
				throw new IOException(this.ioException.toString());
			}
			this.notifyAll();
			return available;
		}
	}
	/**
	 * Swaps the stream the filler reads from; the filler reads this field on each pass of its
	 * loop, so the new stream takes effect from the next read after any call already in progress.
	 */
	void resetSource(int unused) {
		this.inputStream = new StallingInputStream();
	}
	/**
	 * Copies up to length bytes without blocking and returns how many it copied, possibly 0;
	 * bounds are checked before the lock is taken.
	 */
	int read(byte[] dest, int offset, int length, int unused) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized (this) {
				int available;
				if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
					available = this.writePos * 1772961683 - -716558835 * this.readPos;
				} else {
					available = 1772961683 * this.writePos + (-531154623 * this.capacity - this.readPos * -716558835);
				}
				if (length > available) {
					length = available;
				}
				// An empty buffer with a recorded error throws, while an empty buffer with no
				// error returns 0.
				if (length == 0 && this.ioException != null) {
					throw new IOException(this.ioException.toString());
				}
				// Example of the wrapped case: capacity 5, read 3 and 3 bytes wanted; 2 bytes come
				// from indices 3..4 and 1 from index 0, and the read position becomes 6 % 5 = 1.
				if (length + -716558835 * this.readPos <= -531154623 * this.capacity) {
					System.arraycopy(this.buffer, this.readPos * -716558835, dest, offset, length);
				} else {
					// the data wraps around the end of the ring buffer
					int copyFirst = -531154623 * this.capacity - -716558835 * this.readPos;
					System.arraycopy(this.buffer, -716558835 * this.readPos, dest, offset, copyFirst);
					System.arraycopy(this.buffer, 0, dest, offset + copyFirst, length - copyFirst);
				}
				this.readPos = 1518391493 * ((-716558835 * this.readPos + length) % (this.capacity * -531154623));
				// Space was freed, so a filler waiting on a full buffer is woken.
				this.notifyAll();
				return length;
			}
		}
		throw new IOException();
	}
	/**
	 * Keeps any error already recorded, else records an empty-message one; notifyAll lets a
	 * waiting filler see it and return, then join waits for the thread, which still has to come
	 * back from any stream read it is blocked in.
	 */
	void close(int dummy) {
		synchronized (this) {
			if (this.ioException == null) {
				this.ioException = new IOException("");
			}
			this.notifyAll();
		}
		try {
			this.thread.join();
		} catch (InterruptedException ignored) {
		}
	}
	
	/**
	 * Same filling loop as run.
	 */
	public void fillBuffer() {
        while (true) {
            int available;
            synchronized (this) {
                while (true) {
                    if (this.ioException != null) {
                        return;
                    }
                    // One slot before the read position is always left free so that a full buffer
                    // never makes the positions equal. With capacity 5, read 0 and write 2, 5 - 2
                    // - 1 = 2 bytes are free.
                    if (this.readPos * -716558835 == 0) {
                        available = this.capacity * -531154623 - this.writePos * 1772961683 - 1;
                    } else if (-716558835 * this.readPos <= this.writePos * 1772961683) {
                        available = this.capacity * -531154623 - this.writePos * 1772961683;
                    } else {
                        available = -716558835 * this.readPos - this.writePos * 1772961683 - 1;
                    }
                    if (available > 0) {
                        break;
                    }
                    try {
                        this.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            int read;
            try {
                // Reads only into one contiguous run of free space, so a single call never wraps
                // past the buffer end.
                read = this.inputStream.read(this.buffer, this.writePos * 1772961683, available);
                // End of stream is turned into an EOFException so that it takes the same path as
                // any other stream error.
                if (-1 == read) {
                    throw new EOFException();
                }
            } catch (IOException io) {
                synchronized (this) {
                    this.ioException = io;
                }
                return;
            }
            synchronized (this) {
                // The write position wraps to 0 when a read fills up to the buffer end.
                this.writePos = 1148761755 * ((read + this.writePos * 1772961683) % (this.capacity * -531154623));
            }
        }
    }
	void resetSource() {
		this.inputStream = new StallingInputStream();
	}
	
	/**
	 * Same filling loop as run.
	 */
	public void fillBufferAgain() {
        while (true) {
            int available;
            synchronized (this) {
                while (true) {
                    if (this.ioException != null) {
                        return;
                    }
                    if (this.readPos * -716558835 == 0) {
                        available = this.capacity * -531154623 - this.writePos * 1772961683 - 1;
                    } else if (-716558835 * this.readPos <= this.writePos * 1772961683) {
                        available = this.capacity * -531154623 - this.writePos * 1772961683;
                    } else {
                        available = -716558835 * this.readPos - this.writePos * 1772961683 - 1;
                    }
                    if (available > 0) {
                        break;
                    }
                    try {
                        this.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            int read;
            try {
                read = this.inputStream.read(this.buffer, this.writePos * 1772961683, available);
                if (-1 == read) {
                    throw new EOFException();
                }
            } catch (IOException io) {
                synchronized (this) {
                    this.ioException = io;
                }
                return;
            }
            synchronized (this) {
                this.writePos = 1148761755 * ((read + this.writePos * 1772961683) % (this.capacity * -531154623));
            }
        }
    }
	
	/**
	 * Same check as hasAvailable.
	 */
	boolean hasAvailableAgain(int size) throws IOException {
		if (size > 0 && size < -531154623 * this.capacity) {
			synchronized (this) {
				int available;
				if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
					available = this.writePos * 1772961683 - this.readPos * -716558835;
				} else {
					available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
				}
				if (available < size) {
					if (this.ioException != null) {
						throw new IOException(this.ioException.toString());
					}
					this.notifyAll();
					return false;
				}
				return true;
			}
		}
		throw new IOException();
	}
	
	@Override
	public void run() {
        while (true) {
            int available;
            synchronized (this) {
                while (true) {
                    if (this.ioException != null) {
                        return;
                    }
                    // free space up to the buffer end or up to the read position
                    if (this.readPos * -716558835 == 0) {
                        available = this.capacity * -531154623 - this.writePos * 1772961683 - 1;
                    } else if (-716558835 * this.readPos <= this.writePos * 1772961683) {
                        // With capacity 5, read 2 and write 4, only 1 byte up to the buffer end is
                        // offered; the filler wraps and fills up to the read position on a later
                        // pass.
                        available = this.capacity * -531154623 - this.writePos * 1772961683;
                    } else {
                        // With capacity 5, read 3 and write 1, 3 - 1 - 1 = 1 byte is free.
                        available = -716558835 * this.readPos - this.writePos * 1772961683 - 1;
                    }
                    if (available > 0) {
                        break;
                    }
                    try {
                        this.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            int read;
            try {
                read = this.inputStream.read(this.buffer, this.writePos * 1772961683, available);
                if (-1 == read) {
                    throw new EOFException();
                }
            } catch (IOException io) {
                synchronized (this) {
                    this.ioException = io;
                }
                return;
            }
            synchronized (this) {
                this.writePos = 1148761755 * ((read + this.writePos * 1772961683) % (this.capacity * -531154623));
            }
        }
    }
	
	/**
	 * Same shutdown as close.
	 */
	void closeAndJoin() {
		synchronized (this) {
			if (this.ioException == null) {
				this.ioException = new IOException("");
			}
			this.notifyAll();
		}
		try {
			this.thread.join();
		} catch (InterruptedException ignored) {
		}
	}
	
	/**
	 * Same as available.
	 */
	int availableAgain() throws IOException {
		synchronized (this) {
			int available;
			if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
				available = 1772961683 * this.writePos - this.readPos * -716558835;
			} else {
				available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
			}
			if (this.ioException != null) {
				throw new IOException(this.ioException.toString());
			}
			this.notifyAll();
			return available;
		}
	}
	
	int availableOnce() throws IOException {
		synchronized (this) {
			int available;
			if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
				available = 1772961683 * this.writePos - this.readPos * -716558835;
			} else {
				available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
			}
			if (this.ioException != null) {
				throw new IOException(this.ioException.toString());
			}
			this.notifyAll();
			return available;
		}
	}
	
	/**
	 * Same copy as read.
	 */
	int readInto(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized (this) {
				int available;
				if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
					available = this.writePos * 1772961683 - -716558835 * this.readPos;
				} else {
					available = 1772961683 * this.writePos + (-531154623 * this.capacity - this.readPos * -716558835);
				}
				if (length > available) {
					length = available;
				}
				if (length == 0 && this.ioException != null) {
					throw new IOException(this.ioException.toString());
				}
				if (length + -716558835 * this.readPos <= -531154623 * this.capacity) {
					System.arraycopy(this.buffer, this.readPos * -716558835, dest, offset, length);
				} else {
					int copyFirst = -531154623 * this.capacity - -716558835 * this.readPos;
					System.arraycopy(this.buffer, -716558835 * this.readPos, dest, offset, copyFirst);
					System.arraycopy(this.buffer, 0, dest, offset + copyFirst, length - copyFirst);
				}
				this.readPos = 1518391493 * ((-716558835 * this.readPos + length) % (this.capacity * -531154623));
				this.notifyAll();
				return length;
			}
		}
		throw new IOException();
	}
	
	int readIntoAgain(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized (this) {
				int available;
				if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
					available = this.writePos * 1772961683 - -716558835 * this.readPos;
				} else {
					available = 1772961683 * this.writePos + (-531154623 * this.capacity - this.readPos * -716558835);
				}
				if (length > available) {
					length = available;
				}
				if (length == 0 && this.ioException != null) {
					throw new IOException(this.ioException.toString());
				}
				if (length + -716558835 * this.readPos <= -531154623 * this.capacity) {
					System.arraycopy(this.buffer, this.readPos * -716558835, dest, offset, length);
				} else {
					int copyFirst = -531154623 * this.capacity - -716558835 * this.readPos;
					System.arraycopy(this.buffer, -716558835 * this.readPos, dest, offset, copyFirst);
					System.arraycopy(this.buffer, 0, dest, offset + copyFirst, length - copyFirst);
				}
				this.readPos = 1518391493 * ((-716558835 * this.readPos + length) % (this.capacity * -531154623));
				this.notifyAll();
				return length;
			}
		}
		throw new IOException();
	}
	
	/**
	 * Same check as hasAvailable.
	 */
	boolean hasAvailableAt(int size, int dummy) throws IOException {
		if (size > 0 && size < -531154623 * this.capacity) {
			synchronized (this) {
				int available;
				if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
					available = this.writePos * 1772961683 - this.readPos * -716558835;
				} else {
					available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
				}
				if (available < size) {
					if (this.ioException != null) {
						throw new IOException(this.ioException.toString());
					}
					this.notifyAll();
					return false;
				}
				return true;
			}
		}
		throw new IOException();
	}
	
	/**
	 * Same shutdown as close.
	 */
	void closeQuietly() {
		synchronized (this) {
			if (this.ioException == null) {
				this.ioException = new IOException("");
			}
			this.notifyAll();
		}
		try {
			this.thread.join();
		} catch (InterruptedException ignored) {
		}
	}
	
	void resetSourceAgain() {
		this.inputStream = new StallingInputStream();
	}
	
	/**
	 * Same as available.
	 */
	int availableCount(int dummy) throws IOException {
		synchronized (this) {
			int available;
			if (-716558835 * this.readPos <= 1772961683 * this.writePos) {
				available = 1772961683 * this.writePos - this.readPos * -716558835;
			} else {
				available = 1772961683 * this.writePos + (this.capacity * -531154623 - this.readPos * -716558835);
			}
			if (this.ioException != null) {
				throw new IOException(this.ioException.toString());
			}
			this.notifyAll();
			return available;
		}
	}
	
	/**
	 * Picks the secondary or primary queue according to the state's flag and passes its current
	 * component and level to the text setter.
	 */
	static final void dispatchAction(ScriptState state, int unused) {
		TileCursor movementData;
		if (state.secondary) {
			movementData = state.secondaryQueue;
		} else {
			movementData = state.primaryQueue;
		}
		ComponentState component = movementData.current;
		ClientFlags jagtag = movementData.level;
		TextEscaper.setComponentText(component, jagtag, state, -2024291173);
	}

	static final void setStringOperand(ComponentState component, ClientFlags jagtag, ScriptState state, byte unused) {
		// Lowers the stack count and takes the string at the new top.
		String string = (String) state.values[(state.count -= 1287635885) * 801282085];
		// When the flagged check returns an array, the string's last character is dropped before
		// its arguments are taken.
		if (ScriptArgParser.popIntArrayIfFlagged(string, state, -257851831) != null) {
			string = string.substring(0, string.length() - 1);
		}
		component.scriptArgs = Comparer.popArgumentsForCall(string, state, (byte) -62);
		component.hasParamsSet = true;
	}
	
	static void sendRequest(int dummy) {
		// Opens the preference file named "2" for the client's host and lets the session read
		// updates from it.
		FileStore socket = PrefStorage.openPreferenceFile("2", client.context.host, false, 1287635885);
		SessionHolder.session.readUpdatesWithFlag(socket, 1875298427);
	}
	
	/**
	 * Builds one sprite at tile x, y and fills it from whichever of obj, npc or player is
	 * non-null, checked in that order; if all three are null, the sprite is built but linked
	 * nowhere.
	 */
	public static void addLocationObject(int id, int x, int y, int face, LocType obj, NpcEntity npc, Player2 player, int plane) {
		SceneSprite location = new SceneSprite();
		location.plane = id * 172258037;
		// Tile coordinates are shifted left by 9, so each tile spans 512 units.
		location.baseX = (x << 9) * -1362038155;
		location.baseY = 1791678795 * (y << 9);
		if (obj != null) {
			location.locDef = obj;
			int sizeX = obj.sizeX * 2015367119;
			int sizeY = obj.sizeY * -534318415;
			// rotated by 90 or 270 degrees, so width and length swap
			if (face == 1 || face == 3) {
				sizeX = obj.sizeY * -534318415;
				sizeY = obj.sizeX * 2015367119;
			}
			// The far corner is the tile position plus the rotated size; for x 10 and sizeX 2 the
			// sprite spans 10<<9 = 5120 to 12<<9 = 6144.
			location.destX = 822648511 * ((x + sizeX) << 9);
			location.destY = 816678419 * ((y + sizeY) << 9);
			location.animId = obj.animId * -271529113;
			location.height = -1621312549 * ((obj.height * -802230409) << 9);
			location.timer = obj.timer * -1296226041;
			location.minDelay = obj.minDelay * 518272769;
			location.maxDelay = obj.maxDelay * 454169995;
			location.soundIds = obj.soundIds;
			location.ambientMax = obj.ambientMax * 971075437;
			location.ambientMin = obj.ambientMin * -1435976601;
			location.elevation = (obj.elevation * -289021307 << 9) * -870743949;
			// A location with variants is flagged and reloads its settings at once.
			if (obj.variants != null) {
				location.dirty = true;
				location.reloadSettings((byte) 76);
			}
			if (location.soundIds != null) {
				// Starting countdown is minDelay plus a random part of (maxDelay - minDelay);
				// since Math.random is below 1, it stays under maxDelay when maxDelay exceeds
				// minDelay.
				location.delayCountdown = (location.minDelay * -1977933439 + (int) (Math.random() * (location.maxDelay * 2123931685 - location.minDelay * -1977933439))) * -1419468431;
			}
			SceneSprite.mapSprites.linkLast(location, -1364105110);
			RenderDevice2.defaultStore.preload(location.animId * 1410864559, -2044030583);
			RenderDevice2.defaultStore.preloadAll(location.soundIds, (byte) -114);
		} else if (npc != null) {
			location.player = npc;
			LocDefinition npcDef = npc.definition;
			// An NPC with variants is resolved first; if that gives null, the sprite is still
			// linked but keeps no extents, animation or preloads.
			if (npcDef.multiLocIds != null) {
				location.dirty = true;
				npcDef = npcDef.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
			}
			if (npcDef != null) {
				// The same width size is used for both the x and y extents.
				location.destX = 822648511 * ((x + -2105587387 * npcDef.widthSize) << 9);
				location.destY = 816678419 * ((y + -2105587387 * npcDef.widthSize) << 9);
				location.animId = BitUtils.resolveSlot(npc, 1585981596) * 163995983;
				location.height = -1621312549 * ((npcDef.animationFrame * 1996960141) << 9);
				location.timer = npcDef.ambientSmoothing * 1112191313;
				location.ambientMax = npcDef.fogEnd * -12057423;
				location.ambientMin = npcDef.fogStart * 676877589;
				location.elevation = -870743949 * ((npcDef.lightCount * -1082703209) << 9);
				RenderDevice2.defaultStore.preload(npcDef.sizeX * -1052578589, -2044030583);
				RenderDevice2.defaultStore.preload(npcDef.sizeY * 1796239613, -2044030583);
				RenderDevice2.defaultStore.preload(npcDef.sizeZ * 277949851, -2044030583);
				RenderDevice2.defaultStore.preload(npcDef.sizeW * -2107123011, -2044030583);
			}
			SceneSprite.actorSprites.linkLast(location, -1364105110);
		} else if (player != null) {
			location.npc = player;
			location.destX = 822648511 * ((x + player.getSize(-1125894643)) << 9);
			location.destY = 816678419 * ((y + player.getSize(1361895885)) << 9);
			location.animId = ValueComparer.resolveSlot(player, (byte) -60) * 163995983;
			location.height = -1621312549 * ((player.gearMask * -76627123) << 9);
			location.timer = -1721142943 * player.colorSkin;
			location.ambientMax = -176680192;
			location.ambientMin = -378411264;
			location.elevation = 0;
			SceneSprite.npcSprites.put(location, player.index * -1595274121);
			RenderDevice2.defaultStore.preload(-368275525 * player.colorHair, -2044030583);
			RenderDevice2.defaultStore.preload(408974167 * player.colorTorso, -2044030583);
			RenderDevice2.defaultStore.preload(player.colorLegs * 825941165, -2044030583);
			RenderDevice2.defaultStore.preload(player.colorFeet * -1154768557, -2044030583);
		}
	}
}
