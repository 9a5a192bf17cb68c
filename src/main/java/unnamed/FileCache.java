/*
 * Resolves file names under VolumeLevels.cacheDir to File objects that have just passed a write
 * test, and holds several script-stack operations. The three resolve methods share one flow and
 * one state: each checks the initialized flag, returns a File already in the shared cache table,
 * or else builds the File, rewrites its first byte, and caches it only when that succeeds. The
 * script operations read and write a ScriptState's intStack, and like the other methods here that
 * catch RuntimeException, they rethrow it through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {

    /**
     * All three resolve methods share this table, keyed by the file name as passed, so a name that
     * passed under one method is returned by the others without a new write test.
     */
    static Hashtable cache = new Hashtable(16);
    /**
     * While false, each resolve method throws a RuntimeException with an empty message before it
     * reads the cache.
     */
    static boolean initialized = false;

    public static int frameCounter;

    /**
     * Returns the File for name, caching it after the first success; every failure surfaces as a
     * RuntimeException with no cause.
     */
    public static File resolveCacheFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        // A cache hit returns at once, so the write test runs at most once per name for the life
        // of the table.
        File f = (File) cache.get(name);
        if (null != f) {
            return f;
        }
        f = new File(VolumeLevels.cacheDir, name);
        RandomAccessFile raf = null;
        try {
            // The parent directory is only checked, never created; if it is absent the catch below
            // turns this into the plain RuntimeException.
            if (!new File(f.getParent()).exists()) {
                throw new RuntimeException("");
            }
            // Rewrite the first byte to check that the file is writable.
            raf = new RandomAccessFile(f, "rw");
            // On an empty or newly created file, read returns -1 and write keeps only the low
            // eight bits, so the file becomes one byte of 0xFF; on a non-empty file, the first
            // byte is written back unchanged.
            int v = raf.read();
            raf.seek(0L);
            raf.write(v);
            raf.seek(0L);
            raf.close();
            // The name is stored only after the file was opened, read, written and closed, so a
            // name that failed is tried again on the next call.
            cache.put(name, f);
            return f;
        } catch (Exception e) {
            // Closing is best effort; an error while closing is dropped so that the caller always
            // sees the same RuntimeException.
            try {
                if (null != raf) {
                    raf.close();
                    raf = null;
                }
            } catch (Exception e1) {
            }
            throw new RuntimeException();
        }
    }

    /**
     * Same steps and same shared cache as resolveCacheFile.
     */
    public static File resolveDataFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        File f = (File) cache.get(name);
        if (null != f) {
            return f;
        }
        f = new File(VolumeLevels.cacheDir, name);
        RandomAccessFile raf = null;
        try {
            if (!new File(f.getParent()).exists()) {
                throw new RuntimeException("");
            }
            raf = new RandomAccessFile(f, "rw");
            int v = raf.read();
            raf.seek(0L);
            raf.write(v);
            raf.seek(0L);
            raf.close();
            cache.put(name, f);
            return f;
        } catch (Exception e) {
            try {
                if (null != raf) {
                    raf.close();
                    raf = null;
                }
            } catch (Exception e1) {
            }
            throw new RuntimeException();
        }
    }

    /**
     * Always throws Error; only RuntimeException is caught, so the Error propagates unwrapped and
     * the class is used only through its static members.
     */
    FileCache() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.<init>(" + ')');
        }
    }

    /**
     * Same steps and same shared cache as resolveCacheFile.
     */
    public static File resolveTempFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        File f = (File) cache.get(name);
        if (null != f) {
            return f;
        }
        f = new File(VolumeLevels.cacheDir, name);
        RandomAccessFile raf = null;
        try {
            if (!new File(f.getParent()).exists()) {
                throw new RuntimeException("");
            }
            raf = new RandomAccessFile(f, "rw");
            int v = raf.read();
            raf.seek(0L);
            raf.write(v);
            raf.seek(0L);
            raf.close();
            cache.put(name, f);
            return f;
        } catch (Exception e) {
            try {
                if (null != raf) {
                    raf.close();
                    raf = null;
                }
            } catch (Exception e1) {
            }
            throw new RuntimeException();
        }
    }

    /**
     * Pops a component id and hands the component to one of two handlers,
     * depending on {@code attach}.
     */
    static final void dispatchToWidget(boolean attach, ScriptState context, int loc) {
        try {
            // The popped id picks both the component and, through its upper bits, the script
            // block: id 0x00050003 gives block index 5.
            int scriptId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(scriptId, 1113271549);
            ClientFlags scripts = ScriptHandler.scriptBlocks[scriptId >> 16];
            if (attach) {
                // When attach is true and loc is at or below this bound, the id has already been
                // popped but neither handler runs.
                if (loc <= 1598794005) {
                    return;
                }
                EntityRenderer.removeNode(scripts, component, -291689139);
            } else {
                ModelData3.moveToFront(scripts, component, -192930948);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.bm(" + ')');
        }
    }

    /**
     * Resets the last region id.
     */
    public static void clearDisplayState(int level) {
        try {
            // The level argument is not read.
            MinimapRenderer.lastRegionId = -437681647;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.y(" + ')');
        }
    }

    /**
     * Pops an index and pushes the value of the matching client entry, or 0.
     */
    static final void pushVarpValue(ScriptState ctx, int loc) {
        try {
            // The index is popped in every case, so each call that pushes a result leaves the
            // stack the same size.
            int var = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            if (2 == client.entryListState * -1008976885) {
                // When loc differs, the method returns after the pop and pushes nothing.
                if (loc != 740219755) {
                    return;
                }
                // A negative index passes this bound test and fails on the array access; wrapError
                // then rethrows that failure.
                if (var < client.entryCount * -1265487655) {
                    if (loc != 740219755) {
                        throw new IllegalStateException();
                    }
                    ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = client.entries[var].value * -1460140555;
                    return;
                }
            }
            // Reached when the list state test does not give 2 or the index is out of range, and 0
            // is pushed.
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.xp(" + ')');
        }
    }

    /**
     * Looks up a definition and returns its count at {@code param}, or 0 if
     * there is none.
     */
    public static int getStructParam(int struct, int param, boolean trusted, byte check) {
        try {
            // A null definition yields 0 before param or check is looked at.
            ModelCache2 v = DefinitionDecoder.getUnsignedFlagged(struct, trusted, -178150802);
            if (v == null) {
                return 0;
            }
            if (param >= 0) {
                // check equal to 0 throws only when param is non-negative; a negative param
                // returns 0 for any check.
                if (check != 0) {
                    // Example: with counts of length 3, param 2 returns counts[2] and param 3
                    // falls through to 0.
                    if (param < v.counts.length) {
                        return v.counts[param];
                    }
                } else {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.b(" + ')');
        }
    }

    /**
     * Asks the registered callback for a boolean and pushes it as 1 or 0.
     */
    static final void pushFlagResult(ScriptState context, int flag) {
        try {
            // Stays false, so 0 is pushed, when callbacks are off, the call returns null, or it
            // fails.
            boolean trusted = false;
            if (client.callbackEnabled) {
                // This throw happens before the pop, so the stack is unchanged when it fires.
                if (flag <= 1238279721) {
                    throw new IllegalStateException();
                }
                try {
                    // The argument is popped only while this call is built. When callbacks are off
                    // it is popped without a call, and 0 is pushed.
                    Object v = CallbackType.kindJ.invoke(new Object[]{VarLookupResolver.lastSeenCount * 623090625,
							1 == GameContext2.localPlayer.mode, context.intStack[(context.intStackSize -= 499135371)
								* 1861835811]
					}, -540840874);
                    if (null != v) {
                        if (flag <= 1238279721) {
                            return;
                        }
                        trusted = (Boolean) v;
                    }
                } catch (Throwable error) {
                    // Ignore
                }
            } else {
                context.intStackSize -= 499135371;
            }
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = trusted ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.asf(" + ')');
        }
    }

    /**
     * Resets the script object table and clears its lists.
     */
    static void resetSubsystems(int length) {
        try {
            // The three structures are cleared in this order; length is not read.
            ScriptObject.entryTable.clear((byte) 127);
            ScriptObject.expiredList.clear(-1633110419);
            ScriptObject.freeList.clear(-1633110419);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pw.b(" + ')');
        }
    }
}
