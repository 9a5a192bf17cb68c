/*
 * Holds a short index and a signed byte read from a PacketBuffer, and writes that byte into a
 * VarStore at the index. read, parse, load and decodeIndexed all consume the same three bytes: an
 * unsigned short, then a signed byte. apply and applyTo make the same setByte call, and only apply
 * wraps exceptions. resetClient pushes a fixed set of default values through the shared
 * FrameScheduler settings object, and isMember reports a CameraManager flag.
 */
package unnamed;

public class ByteSyncBlock extends SyncEntry {

    final ScriptRunner4 owner;

    int value;

    byte flag;

    public static int sharedValue;

    @Override
    void read(PacketBuffer buffer) {
        // value keeps the short multiplied by a constant, and apply multiplies it by a second
        // constant before indexing the store, so these constants must change as a pair.
        this.value = buffer.readUnsignedShort(-995790902) * -2007968517;
        this.flag = buffer.readSignedByte(-692496764);
    }

    @Override
    void decodeIndexed(PacketBuffer buffer, int guard) {
        try {
            this.value = buffer.readUnsignedShort(1768993926) * -2007968517;
            this.flag = buffer.readSignedByte(-692496764);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "als.m(" + ')');
        }
    }

    @Override
    void apply(VarStore store, int guard) {
        try {
            store.setByte(this.value * -850913741, this.flag, -603997771);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "als.b(" + ')');
        }
    }

    @Override
    void parse(PacketBuffer buffer) {
        this.value = buffer.readUnsignedShort(1196687071) * -2007968517;
        this.flag = buffer.readSignedByte(-692496764);
    }

    @Override
    void load(PacketBuffer buffer) {
        this.value = buffer.readUnsignedShort(-627072920) * -2007968517;
        this.flag = buffer.readSignedByte(-692496764);
    }

    @Override
    void applyTo(VarStore store) {
        store.setByte(this.value * -850913741, this.flag, -795675680);
    }

    ByteSyncBlock(ScriptRunner4 runner) {
        try {
            this.owner = runner;
            // value starts at a constant rather than zero, so an apply before any read indexes
            // with this constant run through the apply multiplier.
            this.value = 2007968517;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "als.<init>(" + ')');
        }
    }

    /**
     * Resets the preferences to their default values.
     */
    public static void resetClient(int guard) {
        try {
            // Each applyChange call takes the setting object and its new value; the trailing short
            // is the same in every call.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.brightness, 2, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.textureQuality, 2, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.groundDecoration, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.flickeringEffects, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.idleAnimations, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.groundBlending, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.sceneryShadows, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.characterShadows, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.lightingDetail, 2, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.waterDetail, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistance, 2, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.fog, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.bloom, 0, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.ambientOcclusion, 0, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.particles, 2, (short) 376);
            // This setting gets the code of MinimapState.NORMAL scaled by a constant, not a
            // literal.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.flickerSetting, -2078237813 * MinimapState.NORMAL.code, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.antiAliasing, 0, (short) 376);
            // Fullscreen is left only when a display exists, is initialized and is fullscreen; the
            // null test must come first so the chain short-circuits.
            if (DisplayManager.display != null && DisplayManager.display.isInitialized() && DisplayManager.display.isFullscreen()) {
                DisplayManager.display.exitFullscreen();
            }

            FrameScheduler.settings.applyChange(FrameScheduler.settings.customCursors, 1, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.removeRoofs, 1, (short) 376);
            OpcodeHandler.applyPlayerSetting(1010060202);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeMode, 0, (short) 376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.cpuUsage, 4, (short) 376);
            // Once every value is written, the preference flags are flushed and the world tile
            // grid skips its next transition; client.settingsChanged is raised last.
            TimedValueStore.flushPreferenceFlags(-1739491395);
            client.world.getTileGridB(183848841).skipNextTransition(1410258409);
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "als.g(" + ')');
        }
    }

    /**
     * Returns CameraManager.loaded unchanged; guard is not read.
     */
    static boolean isMember(int guard) {
        try {
            return CameraManager.loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "als.d(" + ')');
        }
    }
}
