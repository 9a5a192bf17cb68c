/*
 * Defines six fixed channel kinds, each with a stored id, and converts a kind to a packed int in
 * which MASTER gives -1. Three script handlers follow, all working on ScriptState's int stack and
 * the shared FrameScheduler settings. resetClientState pops a flag and applies a ground decoration
 * mode. setFlagSynced turns a feature on or off and records the result as the anti-alias setting.
 * pushHalfLength pushes half the length of a camera path.
 */
package unnamed;

/**
 * Six fixed kinds are built once at class load. Callers recognise MASTER by identity (==), so no
 * other instance may stand in for it.
 */
public class MixerChannel {
    public static IndexedArchive lastHandler;
    static int counter;
    final int id;
    /**
     * The ids 0 to 5 are each used once, and the order of declaration does not follow them.
     */
    static final MixerChannel MUSIC = new MixerChannel(2);
    static final MixerChannel INTERFACE = new MixerChannel(5);
    static final MixerChannel AMBIENT = new MixerChannel(4);
    static final MixerChannel SOUND = new MixerChannel(1);
    static final MixerChannel MASTER = new MixerChannel(0);
    static final MixerChannel VOICE = new MixerChannel(3);

    // MASTER has no packed form; the others carry bit 24 over their decoded id
    int toPacked() {
        return MASTER == this ? -1 : 0x1000000 | 302626649 * this.id;
    }

    MixerChannel(int id) {
        try {
            this.id = 1703223529 * id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ew.<init>(" + ')');
        }
    }

    /**
     * This gives the same result as toPacked: -1 for MASTER, and bit 24 set over the id for the
     * other kinds.
     */
    int toPackedCopy() {
        return MASTER == this ? -1 : 0x1000000 | 302626649 * this.id;
    }

    /**
     * This matches toPacked, except that the MASTER branch throws IllegalStateException unless
     * dummy is -1837279299.
     */
    int getId(int dummy) {
        try {
            if (MASTER == this) {
                if (dummy != -1837279299) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            return 0x1000000 | 302626649 * this.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ew.m(" + ')');
        }
    }

    /**
     * Pops one int: 1 selects mode 2 and any other value selects mode 0, and ctx must be
     * -1346807447 when the value is 1. The steps then run in a fixed order: apply the setting,
     * update the scene, write the buffer to file, and clear settingPending.
     */
    final static void resetClientState(ScriptState script, int ctx) {
        try {
            ClientConfig renderer = FrameScheduler.settings;
            FlagState anchorSet = FrameScheduler.settings.groundDecorSetting;
            int mode;
            if (script.intStack[(script.intStackSize -= 499135371) * 1861835811] == 1) {
                if (ctx != -1346807447) {
                    throw new IllegalStateException();
                }
                mode = 2;
            } else {
                mode = 0;
            }
            renderer.applyChange(anchorSet, mode, (short) 376);
            client.world.updateScene(2022033481);
            Bzip2State.writeBufferToFile(1709706155);
            client.settingPending = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ew.amn(" + ')');
        }
    }

    /**
     * Returns true when the feature was already in the asked state or has now changed. It returns
     * false only when enabling was asked and tryEnable failed. For example, enabled true,
     * wasEnabled false and a failed tryEnable set enabled to false, which then equals wasEnabled,
     * so false is returned. Any dummy other than 1601482934 throws on those branches.
     */
    public static boolean setFlagSynced(boolean enabled, int dummy) {
        try {
            boolean wasEnabled = ScriptConstants.feature.isEnabled();
            if (enabled != wasEnabled) {
                if (enabled) {
                    if (!ScriptConstants.feature.tryEnable()) {
                        if (dummy != 1601482934) {
                            throw new IllegalStateException();
                        }
                        enabled = false;
                    }
                } else {
                    ScriptConstants.feature.disable();
                }
                // The setting is written and saved only when the state really changed, as 1 for on
                // and 0 for off.
                if (wasEnabled != enabled) {
                    if (dummy != 1601482934) {
                        throw new IllegalStateException();
                    }
                    FrameScheduler.settings.applyChange(FrameScheduler.settings.antiAliasSetting, enabled ? 1 : 0, (short) 376);
                    Bzip2State.writeBufferToFile(-1248848562);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ew.gt(" + ')');
        }
    }

    final static void pushHalfLength(ScriptState script, int ctx) {
        try {
            // Pops an index into cameraPaths and pushes half that path's length, rounded down: a
            // length of 7 pushes 3. An index out of range throws, and the exception is wrapped.
            int halfLength = client.cameraPaths[script.intStack[(script.intStackSize -= 499135371) * 1861835811]].length >> 1;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = halfLength;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ew.aht(" + ')');
        }
    }
}
