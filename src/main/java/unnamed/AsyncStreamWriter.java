/*
 * Buffers bytes for an output stream so callers never block on it: write copies data into a
 * circular byte array and wakes a daemon thread, and run empties the array into the stream. A
 * single readPos/writePos pair, guarded by this object's monitor, tracks the unread region. A
 * stored IOException ends draining and makes later write calls fail. shutdown sets the closing
 * flag, wakes the drain loop and joins its thread, and checkClosed then closes the stream. The
 * static helpers push values onto a ScriptState's int stack, draw a marker sprite and send events
 * for components.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Ring buffer that a daemon thread drains into the wrapped output stream.
public class AsyncStreamWriter implements Runnable {
	/**
	 * Index of the next byte the drain loop sends. It is only read or written through its constant
	 * multipliers, and writePos and capacity work the same way, so every new expression must reuse
	 * the same factor pairs.
	 */
	int readPos;
	/**
	 * Its length equals the capacity product that every index calculation wraps at.
	 */
	byte[] buffer;
	int capacity;
	Thread writerThread;
	OutputStream output;
	int writePos;
	/**
	 * Once set, the drain loops return and write throws, so the first failure ends the stream for
	 * good.
	 */
	IOException ioError;
	/**
	 * Set only by shutdown. checkClosed turns it into a closed stream and a stored error.
	 */
	boolean closing;

    /**
     * Runs on writerThread. It waits under the monitor until bytes are pending, then writes them
     * with the lock released so that write can keep appending, and stops on an error or once
     * closing is seen.
     */
    @Override
    public void run() {
        try {
            do {
                int i;
                synchronized (this) {
                    while (true) {
                        if (ioError != null)
                            return;

                        // Pending byte count. For example, with capacity 8, readPos 6 and writePos
                        // 2 the region wraps, so pending is 2 + (8 - 6) = 4.
                        if (-1307995087 * readPos <= writePos * 487030263)
                            i = writePos * 487030263 - readPos * -1307995087;
                        else
                            i = writePos * 487030263 + (1092606039 * capacity - -1307995087 * readPos);

                        // Equal positions mean empty, because write always leaves one slot unused.
                        if (i > 0)
                            break;

                        // With nothing left to send, everything already written is pushed through
                        // before the thread sleeps.
                        try {
                            output.flush();
                        } catch (IOException e) {
                            ioError = e;
                            return;
                        }

                        // The closed check comes before wait so that shutdown's notifyAll cannot
                        // be missed while the buffer is empty.
                        if (checkClosed(-538689579))
                            return;

                        try {
                            // An interrupt only repeats the loop, and the error and pending checks
                            // run again.
                            wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                // Runs outside the monitor, so the stream call cannot stall writers. Only this
                // loop moves readPos, so the i bytes stay valid.
                try {
                    if (-1307995087 * readPos + i <= capacity * 1092606039) {
                        output.write(buffer, -1307995087 * readPos, i);
                    } else {
                        // Bytes up to the physical end. With capacity 8, readPos 6 and i 4, j is
                        // 2, so buffer[6..7] is sent first and then buffer[0..1].
                        int j = capacity * 1092606039 - readPos * -1307995087;
                        output.write(buffer, readPos * -1307995087, j);
                        output.write(buffer, 0, i - j);
                    }
                } catch (IOException e) {
                    synchronized (this) {
                        ioError = e;
                    }
                    return;
                }

                synchronized (this) {
                    // Advances past the sent bytes, wrapping. In that example (6 + 4) % 8 gives 2.
                    readPos = (i + readPos * -1307995087) % (capacity * 1092606039) * 1755399377;
                }
            } while (!checkClosed(1960282048));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.run(" + ')');
        }
    }

    /**
     * Starts the drain thread at once, so the stream must be ready to receive bytes before
     * construction finishes.
     */
    AsyncStreamWriter(OutputStream stream, int i) {
        try {
            readPos = 0;
            writePos = 0;
            output = stream;
            // The size comes from i plus one. The extra slot is the one kept free to tell a full
            // buffer from an empty one.
            capacity = (1 + i) * -218459289;
            buffer = new byte[1092606039 * capacity];
            writerThread = new Thread(this);
            // As a daemon the thread does not keep the JVM alive. Call shutdown to send the
            // remaining bytes and close the stream.
            writerThread.setDaemon(true);
            writerThread.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.<init>(" + ')');
        }
    }

	/**
	 * Swaps the destination. Later drain passes write to the new stream, and the old stream is
	 * neither flushed nor closed here.
	 */
	void setNullOutput() {
		output = new ThrowingOutputStream();
	}

    /**
     * Copies data into the free space and wakes the drain thread. It never blocks: a request
     * larger than the free space throws an IOException instead of waiting.
     */
    void write(byte[] data, int offset, int length, int guard) throws IOException {
        try {
            // Rejects a negative length or offset and a range that runs past data's end. A zero
            // length passes and only triggers a wake-up.
            if (length >= 0 && offset >= 0 && offset + length <= data.length) {
                synchronized(this) {
                    if (null != ioError) {
                        // Gives the caller the drain thread's earlier failure as its message,
                        // since that failure cannot otherwise reach the caller.
                        throw new IOException(ioError.toString());
                    }

                    int space;
                    // Free space is capacity minus pending minus the reserved slot. With capacity
                    // 8, readPos 2 and writePos 5 that is 8 - 5 + 2 - 1 = 4.
                    if (readPos * -1307995087 <= 487030263 * writePos) {
                        space = 1092606039 * capacity - 487030263 * writePos + readPos * -1307995087 - 1;
                    } else {
                        space = -1307995087 * readPos - 487030263 * writePos - 1;
                    }

                    if (space < length) {
                        throw new IOException("");
                    }

                    // When the copy would cross the physical end, it is split into a tail part and
                    // a part at index 0.
                    if (length + writePos * 487030263 <= capacity * 1092606039) {
                        System.arraycopy(data, offset, buffer, writePos * 487030263, length);
                    } else {
                        int firstPart = capacity * 1092606039 - writePos * 487030263;
                        System.arraycopy(data, offset, buffer, writePos * 487030263, firstPart);
                        System.arraycopy(data, firstPart + offset, buffer, 0, length - firstPart);
                    }

                    // Wraps the write index. Writing 3 bytes at writePos 6 with capacity 8 gives
                    // 1.
                    writePos = -338013241 * ((length + 487030263 * writePos) % (1092606039 * capacity));
                    // Wakes the drain loop if it is waiting on an empty buffer.
                    this.notifyAll();
                }

            } else {
                throw new IOException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.b(" + ')');
        }
    }

	/**
	 * Marks the buffer as closing, wakes the drain loop and waits for writerThread to finish. An
	 * interrupt during join is swallowed, so the method may return before the thread ends.
	 */
	void shutdown(int i) {
		try {
			synchronized (this) {
				closing = true;
				// Without this wake-up a drain loop blocked in wait would never see closing, and
				// join would hang.
				notifyAll();
			}
			try {
				writerThread.join();
			} catch (InterruptedException ignored) {
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qa.d(" + ')');
		}
	}

	/**
	 * Same swap as setNullOutput, with failures passed through ErrorWrapper.
	 */
	void discardOutput(int i) {
		try {
			output = new ThrowingOutputStream();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qa.y(" + ')');
		}
	}

    /**
     * Runs the same drain loop as run on the caller's thread, without the RuntimeException
     * wrapping. It returns on an error or once closing is seen.
     */
    public void drainBuffer() {
        do {
            int i;
            synchronized (this) {
                while (true) {
                    if (ioError != null)
                        return;

                    if (-1307995087 * readPos <= writePos * 487030263)
                        i = writePos * 487030263 - readPos * -1307995087;
                    else
                        i = writePos * 487030263 + (1092606039 * capacity - -1307995087 * readPos);

                    if (i > 0)
                        break;

                    try {
                        output.flush();
                    } catch (IOException e) {
                        ioError = e;
                        return;
                    }

                    if (checkClosed(191382309))
                        return;

                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            try {
                if (-1307995087 * readPos + i <= capacity * 1092606039) {
                    output.write(buffer, -1307995087 * readPos, i);
                } else {
                    int j = capacity * 1092606039 - readPos * -1307995087;
                    output.write(buffer, readPos * -1307995087, j);
                    output.write(buffer, 0, i - j);
                }
            } catch (IOException e) {
                synchronized (this) {
                    ioError = e;
                }
                return;
            }

            synchronized (this) {
                readPos = (i + readPos * -1307995087) % (capacity * 1092606039) * 1755399377;
            }
        } while (!checkClosed(1470788417));
    }

    /**
     * The same loop as drainBuffer. It also repeats until closing or an error, not just a single
     * pass.
     */
    public void drainBufferOnce() {
        do {
            int i;
            synchronized (this) {
                while (true) {
                    if (ioError != null)
                        return;

                    if (-1307995087 * readPos <= writePos * 487030263)
                        i = writePos * 487030263 - readPos * -1307995087;
                    else
                        i = writePos * 487030263 + (1092606039 * capacity - -1307995087 * readPos);

                    if (i > 0)
                        break;

                    try {
                        output.flush();
                    } catch (IOException e) {
                        ioError = e;
                        return;
                    }

                    if (checkClosed(579872037))
                        return;

                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            try {
                if (-1307995087 * readPos + i <= capacity * 1092606039) {
                    output.write(buffer, -1307995087 * readPos, i);
                } else {
                    int j = capacity * 1092606039 - readPos * -1307995087;
                    output.write(buffer, readPos * -1307995087, j);
                    output.write(buffer, 0, i - j);
                }
            } catch (IOException e) {
                synchronized (this) {
                    ioError = e;
                }
                return;
            }

            synchronized (this) {
                readPos = (i + readPos * -1307995087) % (capacity * 1092606039) * 1755399377;
            }
        } while (!checkClosed(-500008299));
    }

	/**
	 * Same close sequence as checkClosed, without the guard test or error wrapping.
	 */
	boolean tryCloseStream() {
		if (closing) {
			try {
				output.close();
				if (null == ioError)
					ioError = new IOException("");
			} catch (IOException ex) {
				if (ioError == null)
					ioError = new IOException(ex);
			}
			return true;
		}
		return false;
	}

    /**
     * When closing is set, it closes the stream and stores an IOException if none is stored, so
     * later write calls fail, and returns true. If close fails, its exception becomes the stored
     * cause.
     */
    boolean checkClosed(int guard) {
        try {
            if (closing) {
                try {
                    output.close();
                    if (null == ioError) {
                        ioError = new IOException("");
                    }
                } catch (IOException ex) {
                    if (ioError == null) {
                        // A guard at or below this bound throws instead of recording the close
                        // failure.
                        if (guard <= -1944951539) {
                            throw new IllegalStateException();
                        }

                        ioError = new IOException(ex);
                    }
                }

                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.m(" + ')');
        }
    }

	/**
	 * Another copy of the tryCloseStream logic.
	 */
	boolean closeIfClosing() {
		if (closing) {
			try {
				output.close();
				if (null == ioError)
					ioError = new IOException("");
			} catch (IOException ex) {
				if (ioError == null)
					ioError = new IOException(ex);
			}
			return true;
		}
		return false;
	}

    /**
     * Sets the viewport to the full canvas size, then pushes the view width and then the view
     * height onto the int stack.
     */
    static final void pushClientSettings(ScriptState context, int guard) {
        try {
            Position.setViewport(0, 0, client.canvas.width * -1781842593, 153031533 * client.canvas.height, false, 2109902393);
            // The size grows before indexing, so each value lands in the slot just above the old
            // top.
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = client.viewWidth * -1729673449;
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -903013393 * client.viewHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.apf(" + ')');
        }
    }

    static final void pushItemValue(ScriptState context, int guard) {
        try {
            // Pops a component id, and the push below reuses that same slot for the component's
            // textureId.
            ComponentState component = ConfigStateLogin.getConfigEntry(context.intStack[(context.intStackSize -= 499135371) * 1861835811], 104582054);
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1123262883 * component.textureId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.ry(" + ')');
        }
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    static void doNothing(byte b) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.m(" + ')');
        }
    }

    /**
     * Draws the cross sprite at the stored cross position, shifted 8 pixels left and up. The
     * position is read from client and not from the parameters.
     */
    static final void drawMarker(int left, int top, int width, int height, short guard) {
        try {
            int x = client.crossX * -1583810721;
            int y = -1803815301 * client.crossY;
            // State 1 uses pool entries from 0 and state 2 uses entries from 4, each chosen by
            // crossCycle / 100. A cycle value of 250 picks entry 2 or entry 6.
            if (1 == 85144683 * client.crossState) {
                // A guard of 155 or less returns before any drawing.
                if (guard <= 155) {
                    return;
                }

                RectEdgeFade.pool[client.crossCycle * -1122373879 / 100].draw(x - 8, y - 8);
            }

            if (2 == client.crossState * 85144683) {
                if (guard <= 155) {
                    return;
                }

                RectEdgeFade.pool[4 + client.crossCycle * -1122373879 / 100].draw(x - 8, y - 8);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.jm(" + ')');
        }
    }

    /**
     * Sends one event per component that has paramsA, pairing the component with those parameters.
     * A null element in the array fails and is wrapped by ErrorWrapper.
     */
    public static void queueItemData(ComponentState[] components, byte guard) {
        try {
            for(int index = 0; index < components.length; ++index) {
                ComponentState component = components[index];
                if (component.paramsA != null) {
                    // A guard of 3 throws at the first component with parameters, before any event
                    // is built for it.
                    if (guard == 3) {
                        throw new IllegalStateException();
                    }

                    ScriptState2 event = new ScriptState2();
                    event.frame = component;
                    event.args = component.paramsA;
                    ItemRecordSync.sendEvent(event, 2000000, 224100342);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qa.z(" + ')');
        }
    }
}
