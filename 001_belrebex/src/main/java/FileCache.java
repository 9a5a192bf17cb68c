/*
 * Resolves names against FileSystem.baseDirectory to File objects, checks once that each file
 * opens for reading and writing, and memoizes the result in a static Hashtable. A lookup needs
 * initialized to be true and a parent directory that already exists, and any failure surfaces as a
 * RuntimeException. The class also holds script handlers built on one ScriptState convention:
 * popping lowers intStackPointer and reads at the new position, while pushing raises it and writes
 * one slot below.
 */
package unnamed;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {
    /**
     * Every lookup throws until this is true.
     */
    static boolean initialized = false;
    /**
     * Only names whose probe succeeded are stored, so a hit skips all file access.
     */
    static Hashtable cachedFiles;

    public static int sequence;

    public static File getCacheFile(String string) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        // A cached hit returns before any checks, so a file removed after its first lookup is
        // still returned.
        File file = (File) cachedFiles.get(string);
        if (file != null) {
            return file;
        }
        file = new File(FileSystem.baseDirectory, string);
        RandomAccessFile randomaccessfile = null;
        try {
            File parent = new File(file.getParent());
            // The parent must already exist, because this method never creates directories.
            if (!parent.exists()) {
                throw new RuntimeException("");
            }
            // rewrite the first byte to make sure the file can be read and written
            randomaccessfile = new RandomAccessFile(file, "rw");
            // Opening in "rw" mode creates a missing file. On an empty file read returns -1 and
            // write(-1) stores the low byte 0xFF, so the probe grows an empty file to one byte.
            int i = randomaccessfile.read();
            randomaccessfile.seek(0L);
            randomaccessfile.write(i);
            randomaccessfile.seek(0L);
            randomaccessfile.close();
            // The name is cached only after the probe and close both succeed.
            cachedFiles.put(string, file);
            File result = file;
            return result;
        } catch (Exception exception) {
            // Every failure, including the parent check, closes any open handle and is rethrown as
            // a RuntimeException with no message or cause.
            try {
                if (randomaccessfile != null) {
                    randomaccessfile.close();
                    randomaccessfile = null;
                }
            } catch (Exception closeException) {
                // a failed close is ignored
            }
            throw new RuntimeException();
        }
    }

    /**
     * Same steps, cache and failures as getCacheFile.
     */
    public static File getCacheFileChecked(String string) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        File file = (File) cachedFiles.get(string);
        if (file != null) {
            return file;
        }
        file = new File(FileSystem.baseDirectory, string);
        RandomAccessFile randomaccessfile = null;
        try {
            File parent = new File(file.getParent());
            if (!parent.exists()) {
                throw new RuntimeException("");
            }
            // rewrite the first byte to make sure the file can be read and written
            randomaccessfile = new RandomAccessFile(file, "rw");
            int i = randomaccessfile.read();
            randomaccessfile.seek(0L);
            randomaccessfile.write(i);
            randomaccessfile.seek(0L);
            randomaccessfile.close();
            cachedFiles.put(string, file);
            File result = file;
            return result;
        } catch (Exception exception) {
            try {
                if (randomaccessfile != null) {
                    randomaccessfile.close();
                    randomaccessfile = null;
                }
            } catch (Exception closeException) {
                // a failed close is ignored
            }
            throw new RuntimeException();
        }
    }

    /**
     * Throwing here blocks instances; the class is used only through static members.
     */
    FileCache() throws Throwable {
        throw new Error();
    }

    /**
     * Same steps, cache and failures as getCacheFile.
     */
    public static File getCacheFileVerified(String string) {
        if (!initialized) {
            throw new RuntimeException("");
        }
        File file = (File) cachedFiles.get(string);
        if (file != null) {
            return file;
        }
        file = new File(FileSystem.baseDirectory, string);
        RandomAccessFile randomaccessfile = null;
        try {
            File parent = new File(file.getParent());
            if (!parent.exists()) {
                throw new RuntimeException("");
            }
            // rewrite the first byte to make sure the file can be read and written
            randomaccessfile = new RandomAccessFile(file, "rw");
            int i = randomaccessfile.read();
            randomaccessfile.seek(0L);
            randomaccessfile.write(i);
            randomaccessfile.seek(0L);
            randomaccessfile.close();
            cachedFiles.put(string, file);
            File result = file;
            return result;
        } catch (Exception exception) {
            try {
                if (randomaccessfile != null) {
                    randomaccessfile.close();
                    randomaccessfile = null;
                }
            } catch (Exception closeException) {
                // a failed close is ignored
            }
            throw new RuntimeException();
        }
    }

    static {
        cachedFiles = new Hashtable(16);
    }

    static final void linkComponent(boolean bool, ScriptState state, int i) {
        // The high 16 bits of the popped id index flagsByInterface; for example, id 327683
        // (0x00050003) selects entry 5. bool picks which of the two link calls receives the flags
        // and component.
        int componentId = (state.intStack
                [(state.intStackPointer -= 499135371) * 1861835811]);
        InterfaceComponent component
                = ComponentLookup.getConfigEntry(componentId, 1113271549);
        ClientFlags flags = HandlerTable.flagsByInterface[componentId >> 16];
        if (bool)
            FeatureGate.updateChildLink(flags, component, -291689139);
        else
            ConditionalDefinition.linkNode(flags, component, -192930948);
    }

    public static void resetCachedPlane(int i) {
        MinimapRenderer.cachedPlane = -437681647;
    }

    static final void pushEntryValue(ScriptState state, int i) {
        int index = (state.intStack
                [(state.intStackPointer -= 499135371) * 1861835811]);
        // One value is popped and one pushed on both paths, so stack depth is unchanged. The
        // entry's value is pushed only when entryListState matches 2 and index is below
        // entryCount, and 0 otherwise.
        if (2 == client.entryListState * -1008976885
                && index < client.entryCount * -1265487655)
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = client.entries[index].value * -1460140555;
        else
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = 0;
    }

    /**
     * Callers cannot tell a missing config type or an out-of-range index from a stored 0.
     */
    public static int getConfigValue(int configType, int index, boolean global, byte b) {
        ConfigValues config = ConfigLoader.getValues(configType, global, -178150802);
        if (config == null) {
            return 0;
        } else {
            return index >= 0 && index < config.values.length ? config.values[index] : 0;
        }
    }

    static final void pushBridgeResult(ScriptState state, int i) {
        boolean bool = false;
        // The operand is popped only when bridgeEnabled is true, while the call arguments are
        // built. Either way exactly one 0 or 1 result is pushed.
        if (client.bridgeEnabled) {
            try {
                Object object = AppletBridge.defaultBridge.call(new Object[] { DefaultStateListener.currentValue * 623090625, 1 == (GameContext2.localEntity.mode), state.intStack[(state.intStackPointer -= 499135371) * 1861835811] }, -540840874);
                // A null result leaves false. A non-Boolean result throws ClassCastException,
                // which the catch also turns into false.
                if (object != null)
                    bool = (Boolean) object;

            } catch (Throwable throwable) {
                // a failed call leaves the result false
            }
        }
        state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = bool ? 1 : 0;
    }

    static void resetStores(int i) {
        StoreGroup.store.reset((byte) 127);
        StoreGroup.firstTable.reset(-1633110419);
        StoreGroup.secondTable.reset(-1633110419);
    }
}
