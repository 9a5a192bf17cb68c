/*
 * Carries a string with an optional long key, decoded from a PacketBuffer and added to a VarStore
 * through insertEntry. Its decode methods use the same marker-byte layout as LongStringEntry. The
 * static resetSettings is separate: it pushes a fixed set of values into FrameScheduler.settings,
 * may turn off the renderer, then triggers follow-up updates and sets client.settingsChanged.
 */
package unnamed;

public class StringLongEntry extends SyncEntry {
    String text;
    final ScriptRunner4 owner;
    long longValue;

    @Override
    void parse(final PacketBuffer buffer) {
        // A marker of 255 means no long is present, and longValue keeps its previous value. Any
        // other byte leads to an offset adjustment and then a long read with readLongLE. The
        // nullable string follows in both cases.
        if (buffer.readUnsignedByte((byte) 57) != 255) {
            buffer.offset -= -367686435;
            this.longValue = buffer.readLongLE((byte) 120) * -7000545747700420569L;
        }
        this.text = buffer.readNullableString((byte) 100);
    }

    @Override
    void load(final PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 5) != 255) {
            buffer.offset -= -367686435;
            this.longValue = buffer.readLongLE((byte) 53) * -7000545747700420569L;
        }
        this.text = buffer.readNullableString((byte) 38);
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            // longValue is multiplied by a second constant, paired with the decode constant,
            // before insertEntry.
            varStore.insertEntry(this.longValue * 549944598422126487L, this.text, 2032181132);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alm.b(" + ')');
        }
    }

    @Override
    void read(final PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 32) != 255) {
            buffer.offset -= -367686435;
            this.longValue = buffer.readLongLE((byte) 26) * -7000545747700420569L;
        }
        this.text = buffer.readNullableString((byte) 13);
    }

    StringLongEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
            // This initial stored longValue is kept if the first decoded record carries the 255
            // marker and so has no long.
            this.longValue = 7000545747700420569L;
            this.text = null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alm.<init>(" + ')');
        }
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            if (buffer.readUnsignedByte((byte) 73) != 255) {
                // On the path that reads a long, n equal to -227022476 throws
                // IllegalStateException, wrapped by ErrorWrapper.
                if (n == -227022476) {
                    throw new IllegalStateException();
                }
                buffer.offset -= -367686435;
                this.longValue = buffer.readLongLE((byte) 42) * -7000545747700420569L;
            }
            this.text = buffer.readNullableString((byte) 90);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alm.m(" + ')');
        }
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.insertEntry(this.longValue * 549944598422126487L, this.text, 2110941283);
    }

    // Resets the preference options to fixed values and marks the settings as changed.
    public static void resetSettings(final boolean flag, final byte b) {
        try {
            // Most options are set to 0; brightness, buildArea and cpuUsage get 1, and
            // maxScreenSize gets 2. Each applyChange takes the setting, the new value and a fixed
            // short.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.brightness, 1, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.buildArea, 1, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.bloom, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.fog, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.groundBlending, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.groundDecoration, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.flickeringEffects, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.idleAnimations, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.lightDetail, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.sceneryShadows, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.shadows, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.textures, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.waterDetail, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.particles, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.antiAliasing, 0, (short)376);
            // The flicker setting gets MinimapState.NORMAL's code times a constant rather than a
            // literal.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.flickerSetting, -2078237813 * MinimapState.NORMAL.code, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.skybox, 0, (short)376);
            // The three checks guard disable: it runs only when a renderer exists, is ready and is
            // enabled, so an absent renderer is skipped rather than dereferenced.
            if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isEnabled()) {
                ClientState2.renderer.disable();
            }
            FrameScheduler.settings.applyChange(FrameScheduler.settings.vsync, 0, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.textureDetail, 0, (short)376);
            OpcodeHandler.applyPlayerSetting(1010060202);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.maxScreenSize, 2, (short)376);
            FrameScheduler.settings.applyChange(FrameScheduler.settings.cpuUsage, 1, (short)376);
            TimedValueStore.flushPreferenceFlags(-526899952);
            client.world.getTileGridB(-1038252668).skipNextTransition(954803840);
            // This flag is set last, so it is raised only when every earlier step finished. A
            // failure part-way is wrapped by ErrorWrapper, and the changes made before it stay
            // applied.
            client.settingsChanged = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alm.o(" + ')');
        }
    }
}
