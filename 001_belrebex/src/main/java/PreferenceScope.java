/*
 * Declares six preference scope constants whose ids run from 0 to 5, and all three IntValued
 * getters return that same id. openPreferencesFile resolves a preferences file in order: an
 * existing local file, then an existing shared file unless skipShared is set, and finally a newly
 * opened local file.
 */
package unnamed;
import java.io.File;
import java.io.IOException;

public class PreferenceScope implements IntValued {
    /**
     * Despite its name, this constant holds id 0, and SCOPE_0 holds id 1; lookups by id must go by
     * these values.
     */
    static PreferenceScope SCOPE_2 = new PreferenceScope(0);
    static PreferenceScope SCOPE_0;
    static PreferenceScope SCOPE_1;
    static PreferenceScope SCOPE_3;
    static PreferenceScope SCOPE_4;
    int id;
    static PreferenceScope SCOPE_5;
    public static SharedResource sharedResource;

    @Override
    public int getId() {
        return id * -1139738473;
    }

    @Override
    public int getCodeFor(int i) {
        return id * -1139738473;
    }

    @Override
    public int getCode() {
        return id * -1139738473;
    }

    PreferenceScope(int i) {
        this.id = i * -669907161;
    }

    /**
     * The array order does not follow id order, so an index into it is not an id.
     */
    public static PreferenceScope[] values() {
        return new PreferenceScope[] { SCOPE_1, SCOPE_2, SCOPE_4, SCOPE_3, SCOPE_0, SCOPE_5 };
    }

    static {
        SCOPE_0 = new PreferenceScope(1);
        SCOPE_1 = new PreferenceScope(2);
        SCOPE_3 = new PreferenceScope(3);
        SCOPE_4 = new PreferenceScope(4);
        SCOPE_5 = new PreferenceScope(5);
    }

    public static ClientSocket openPreferencesFile(String suffix, String gameName, boolean skipShared, int i) {
        // The local file name is built as preferences plus the suffix plus .dat, so suffix "_x"
        // gives preferences_x.dat in the native directory.
        File file = new File(NativeLibraryLoader.nativeDir, new StringBuilder().append("preferences").append(suffix).append(".dat").toString());
        if (file.exists()) {
            try {
                ClientSocket preferencesFile = new ClientSocket(file, "rw", 10000L);
                return preferencesFile;
            } catch (IOException ioexception) {
                // fall back to the shared location
            }
        }
        String branchSuffix = "";
        // When the branchMode value equals 33 the shared name gets _rc, and when it equals 34 it
        // gets _wip. Any other value adds nothing.
        if (33 == MenuType.branchMode * 615339429)
            branchSuffix = "_rc";
        else if (34 == 615339429 * MenuType.branchMode)
            branchSuffix = "_wip";
        File sharedFile = new File(FlagSetDecoder.sharedDataPath, new StringBuilder().append("jagex_").append(gameName).append("_preferences").append(suffix).append(branchSuffix).append(".dat").toString());
        // The shared file is tried only when it already exists and skipShared is false; a failure
        // to open it falls through to the local path.
        if (!skipShared && sharedFile.exists()) {
            try {
                ClientSocket sharedPreferencesFile = new ClientSocket(sharedFile, "rw", 10000L);
                return sharedPreferencesFile;
            } catch (IOException ioexception) {
                // fall back to creating the local file
            }
        }
        // This last attempt creates or reopens the local file. If that also fails, a
        // RuntimeException with no cause or message is thrown.
        try {
            ClientSocket createdFile = new ClientSocket(file, "rw", 10000L);
            return createdFile;
        } catch (IOException ioexception) {
            throw new RuntimeException();
        }
    }

    static final void runClickAction(ScriptState scriptState, int i) {
        // Uses the same secondary or primary queue choice as the other component handlers and
        // passes the script state on to set the component bounds.
        TileCursor movement = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        TilePosition.setBoundsFromStack(component, flags, scriptState, 1380627969);
    }

    static final void runLookupAction(ScriptState scriptState, byte i) {
        int componentId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 717080981);
        // The high 16 bits of the component id select the interface's flags, so id 0x00050003 uses
        // table entry 5.
        ClientFlags flags = HandlerTable.clientFlagsTable[componentId >> 16];
        ComponentStateHandler.pushStringValue(component, flags, scriptState, (byte) 119);
    }
}
