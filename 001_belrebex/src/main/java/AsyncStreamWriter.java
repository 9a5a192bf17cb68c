/*
 * Queues bytes in a circular buffer and a daemon worker thread started by the constructor writes
 * them to an OutputStream, so callers of writeBytes do not block on the stream itself. Producer
 * and worker share the buffer, the read and write positions, the error and the closed flag, all
 * guarded by this object's monitor; writeBytes wakes the worker with notifyAll. When the queue is
 * empty the worker flushes the stream and waits. shutdown sets the closed flag and joins the
 * worker, which then closes the stream and records an error so that later writeBytes calls fail.
 * The same class also holds unrelated static script and drawing helpers.
 */
package unnamed;
import java.io.IOException;
import java.io.OutputStream;

public class AsyncStreamWriter implements Runnable {
	/**
	 * Read position in the circular buffer: the worker advances it only after a chunk has reached
	 * the stream.
	 */
	int readPos = 0;
	byte[] buffer;
	int capacity;
	Thread thread;
	OutputStream stream;
	/**
	 * Write position: writeBytes advances it after copying data into the buffer.
	 */
	int writeIndex = 0;
	/**
	 * First failure seen by the worker; once set, the worker loops return and writeBytes throws.
	 */
	IOException error;
	boolean closed;

	@Override
	public void run() {
		while (true) {
			while (true) {
				int count;
				synchronized (this) {
					while (true) {
						if (error != null) {
							return;
						}

						// Counts queued bytes. With capacity 10, read 7 and write 3, the data
						// wraps: 3 + (10 - 7) = 6 bytes.
						if (-1307995087 * readPos <= writeIndex * 487030263) {
							count = writeIndex * 487030263 - readPos * -1307995087;
						} else {
							count = 487030263 * writeIndex + (1092606039 * capacity - -1307995087 * readPos);
						}

						// The stream is flushed and the closed flag checked only when nothing is
						// queued, so bytes already buffered are written before an idle close.
						if (count > 0) {
							break;
						}

						try {
							stream.flush();
						} catch (IOException e) {
							error = e;
							return;
						}

						if (closeIfAbortedWithArg(-538689579)) {
							return;
						}

						try {
							// Woken by notifyAll in writeBytes or shutdown; the loop recomputes
							// the count because the wakeup may not bring data.
							wait();
						} catch (InterruptedException e) {
							// ignore
						}
					}
				}

				try {
					// The stream write runs outside the lock so producers can keep queuing. A
					// wrapped run is split: for read 7, count 6, capacity 10, 3 bytes go from
					// index 7, then 3 from index 0.
					if (-1307995087 * readPos + count <= capacity * 1092606039) {
						stream.write(buffer, -1307995087 * readPos, count);
					} else {
						int firstPart = capacity * 1092606039 - readPos * -1307995087;
						stream.write(buffer, readPos * -1307995087, firstPart);
						stream.write(buffer, 0, count - firstPart);
					}
				} catch (IOException e) {
					synchronized (this) {
						error = e;
						return;
					}
				}

				synchronized (this) {
					// Moves the read position past the written chunk, wrapping: (6 + 7) % 10 = 3.
					readPos = (1755399377) * ((count + readPos * -1307995087) % (capacity * 1092606039));
				}

				// shutdown is also noticed here, after each chunk, even if more bytes were queued
				// meanwhile.
				if (closeIfAbortedWithArg(1960282048)) {
					return;
				}
			}
		}
	}

	AsyncStreamWriter(OutputStream out, int size) {
		this.stream = out;
		// The buffer gets one slot more than the requested size, because writeBytes always leaves
		// one slot unused.
		this.capacity = (-218459289) * (1 + size);
		this.buffer = new byte[this.capacity * 1092606039];
		this.thread = new Thread(this);
		// As a daemon, the worker does not keep the JVM alive.
		this.thread.setDaemon(true);
		this.thread.start();
	}

	void discardOutput() {
		// Replaces the target with a new NullOutputStream; the worker uses it on its next write,
		// flush or close.
		this.stream = new NullOutputStream();
	}

	void writeBytes(byte[] data, int offset, int length, int unused) throws IOException {
		// Rejects negative lengths or offsets and ranges past the end of data before any shared
		// state is touched.
		if (length < 0 || offset < 0 || offset + length > data.length) {
			throw new IOException();
		}

		synchronized (this) {
			if (this.error != null) {
				throw new IOException(this.error.toString());
			}

			int free;
			if (this.readPos * -1307995087 <= 487030263 * this.writeIndex) {
				// Free space keeps one slot empty so full and empty buffers differ. For read 2,
				// write 5, capacity 10: 10 - 5 + 2 - 1 = 6.
				free = 1092606039 * this.capacity - 487030263 * this.writeIndex + this.readPos * -1307995087 - 1;
			} else {
				// Write is behind read here, so for read 7 and write 3 only 7 - 3 - 1 = 3 bytes
				// are free.
				free = -1307995087 * this.readPos - 487030263 * this.writeIndex - 1;
			}

			// A write that does not fit fails whole instead of waiting or writing part of the
			// data.
			if (free < length) {
				throw new IOException("");
			}

			if (length + writeIndex * 487030263 <= capacity * 1092606039) {
				System.arraycopy(data, offset, buffer, writeIndex * 487030263, length);
			} else {
				int firstPart = capacity * 1092606039 - writeIndex * 487030263;
				System.arraycopy(data, offset, buffer, writeIndex * 487030263, firstPart);
				System.arraycopy(data, firstPart + offset, buffer, 0, length - firstPart);
			}

			this.writeIndex = -338013241 * ((length + this.writeIndex * 487030263) % (this.capacity * 1092606039));
			// Wakes the worker, which may be waiting on an empty queue.
			this.notifyAll();
		}
	}

	void shutdown(int unused) {
		synchronized (this) {
			// Setting the flag under the lock and notifying makes a waiting worker recheck at
			// once.
			this.closed = true;
			this.notifyAll();
		}

		try {
			// Blocks until the worker has closed the stream; interrupts are ignored and the method
			// then returns.
			this.thread.join();
		} catch (InterruptedException e) {
			// ignore
		}
	}

	void switchToNullOutput(int unused) {
		this.stream = new NullOutputStream();
	}

	/**
	 * Runs the same drain loop as run on the calling thread, sharing the same positions and lock.
	 */
	public void pumpWrites() {
		while (true) {
			while (true) {
				int count;
				synchronized (this) {
					while (true) {
						if (error != null) {
							return;
						}

						if (-1307995087 * readPos <= writeIndex * 487030263) {
							count = writeIndex * 487030263 - readPos * -1307995087;
						} else {
							count = 487030263 * writeIndex + (1092606039 * capacity - -1307995087 * readPos);
						}

						if (count > 0) {
							break;
						}

						try {
							stream.flush();
						} catch (IOException e) {
							error = e;
							return;
						}

						if (closeIfAbortedWithArg(191382309)) {
							return;
						}

						try {
							wait();
						} catch (InterruptedException e) {
							// ignore
						}
					}
				}

				try {
					if (-1307995087 * readPos + count <= capacity * 1092606039) {
						stream.write(buffer, -1307995087 * readPos, count);
					} else {
						int firstPart = capacity * 1092606039 - readPos * -1307995087;
						stream.write(buffer, readPos * -1307995087, firstPart);
						stream.write(buffer, 0, count - firstPart);
					}
				} catch (IOException e) {
					synchronized (this) {
						error = e;
						return;
					}
				}

				synchronized (this) {
					readPos = (1755399377) * ((count + readPos * -1307995087) % (capacity * 1092606039));
				}

				if (closeIfAbortedWithArg(1470788417)) {
					return;
				}
			}
		}
	}

	public void pumpOutput() {
		while (true) {
			while (true) {
				int count;
				synchronized (this) {
					while (true) {
						if (error != null) {
							return;
						}

						if (-1307995087 * readPos <= writeIndex * 487030263) {
							count = writeIndex * 487030263 - readPos * -1307995087;
						} else {
							count = 487030263 * writeIndex + (1092606039 * capacity - -1307995087 * readPos);
						}

						if (count > 0) {
							break;
						}

						try {
							stream.flush();
						} catch (IOException e) {
							error = e;
							return;
						}

						if (closeIfAbortedWithArg(579872037)) {
							return;
						}

						try {
							wait();
						} catch (InterruptedException e) {
							// ignore
						}
					}
				}

				try {
					if (-1307995087 * readPos + count <= capacity * 1092606039) {
						stream.write(buffer, -1307995087 * readPos, count);
					} else {
						int firstPart = capacity * 1092606039 - readPos * -1307995087;
						stream.write(buffer, readPos * -1307995087, firstPart);
						stream.write(buffer, 0, count - firstPart);
					}
				} catch (IOException e) {
					synchronized (this) {
						error = e;
						return;
					}
				}

				synchronized (this) {
					readPos = (1755399377) * ((count + readPos * -1307995087) % (capacity * 1092606039));
				}

				if (closeIfAbortedWithArg(-500008299)) {
					return;
				}
			}
		}
	}

	/**
	 * When the closed flag is set, closes the stream and returns true, setting an IOException if
	 * no error exists yet so that writeBytes fails from then on. A failure from close is wrapped
	 * instead.
	 */
	boolean closeIfAborted() {
		if (closed) {
			try {
				stream.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException e) {
				if (error == null) {
					error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	boolean closeIfAbortedWithArg(int unused) {
		if (closed) {
			try {
				stream.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException e) {
				if (error == null) {
					error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	boolean closeIfAbortedNoArg() {
		if (closed) {
			try {
				stream.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException e) {
				if (error == null) {
					error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	static final void pushMapState(ScriptState state, int unused) {
		// Sets the viewport to the root component's size before pushing the view size.
		SceneDrawer.setViewport(0, 0, client.rootComponent.width * -1781842593,
				client.rootComponent.height * 153031533, false, 2109902393);
		// Pushes view width and then view height; each push raises the int stack size first and
		// writes to the new top slot.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1729673449 * client.viewWidth;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -903013393 * client.viewHeight;
	}

	static final void pushConfigInt(ScriptState state, int unused) {
		// Pops an id by lowering the stack size and reading the slot at the new size.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ConfigRegistry.getConfigEntry(id, 104582054);
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1123262883 * component.stateValue;
	}

	static void noOp(byte unused) {
		// no-op
	}

	static final void drawSelectedMarker(int x, int y, int width, int height, short guard) {
		int mouseX = -1583810721 * client.mouseX;
		int mouseY = -1803815301 * client.mouseY;

		// Marker state 1 takes sprite (index / 100) and state 2 takes sprite 4 + (index / 100);
		// for index 250 these are 2 and 6. The sprite is drawn 8 pixels up and left of the mouse,
		// and only when guard exceeds 155.
		if (1 == 85144683 * client.markerState) {
			if (guard <= 155) {
				return;
			}

			CachedSprite sprite = ScreenUtil.markerSprites[-1122373879 * client.markerIndex / 100];
			sprite.drawPixelAlpha(mouseX - 8, mouseY - 8);
		}

		if (2 == 85144683 * client.markerState && guard > 155) {
			CachedSprite sprite = ScreenUtil.markerSprites[4 + -1122373879 * client.markerIndex / 100];
			sprite.drawPixelAlpha(mouseX - 8, mouseY - 8);
		}
	}

	public static void queueDefinitionEvents(InterfaceComponent[] components, byte unused) {
		for (int i = 0; i < components.length; i++) {
			InterfaceComponent component = components[i];
			// Only components with script arguments get an event, each run at once through
			// ScriptRunner.
			if (component.scriptArgs != null) {
				ScriptEvent event = new ScriptEvent();
				event.component = component;
				event.args = component.scriptArgs;
				ScriptRunner.invokeScriptWithArgs(event, 2000000, 224100342);
			}
		}
	}
}
