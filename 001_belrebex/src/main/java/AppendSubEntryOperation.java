/*
 * Carries one "append sub-entry" change for a value table: any of the four read methods fills an
 * optional long and a nullable string from a PacketBuffer, and either applyValue overload hands
 * that pair to ValueTable.appendSubEntry. All four readers parse the same layout, so the read path
 * used does not change what gets applied. The class also hosts a static routine that forces a
 * fixed set of display settings to low values, disables a toolkit feature when present, refreshes
 * the scene and then publishes and saves the result.
 */
package unnamed;
public class AppendSubEntryOperation extends ValueTableOperation
{
    /**
     * Read after the optional long in every layout; may be null, and is passed to appendSubEntry
     * as read.
     */
    String stringValue;
    Utils owner;
    /**
     * Held in a scaled form: readers store readLong times one constant and applyValue multiplies
     * by another before use, so changing either factor means changing the other to match.
     */
    long longValue;

    @Override
    void readValueFromStream(PacketBuffer buffer)
    {
        // 255 means no long follows; otherwise the byte is part of the long, so step back
        if (buffer.readUnsignedByte((byte) 57) != 255) {
            buffer.offset -= -367686435;
            longValue = buffer
                    .readLong((byte) 120) * -7000545747700420569L;
        }
        stringValue = buffer.readNullableString((byte) 100);
    }

    @Override
    void readValueLegacy(PacketBuffer buffer)
    {
        // Same layout as readValueFromStream; only the constant arguments passed to the buffer
        // differ.
        if (buffer.readUnsignedByte((byte) 5) != 255) {
            buffer.offset -= -367686435;
            longValue = buffer
                    .readLong((byte) 53) * -7000545747700420569L;
        }
        stringValue = buffer.readNullableString((byte) 38);
    }

    @Override
    void applyValue(ValueTable valueTable, int ignored)
    {
        // Both applyValue overloads forward the identical long and string and differ only in the
        // trailing constant given to appendSubEntry.
        valueTable
                .appendSubEntry(
                        longValue
                                * 549944598422126487L,
                        stringValue, 2032181132);
    }

    @Override
    void readValue(PacketBuffer buffer)
    {
        if (buffer.readUnsignedByte((byte) 32) != 255) {
            buffer.offset -= -367686435;
            longValue = buffer
                    .readLong((byte) 26) * -7000545747700420569L;
        }
        stringValue = buffer.readNullableString((byte) 13);
    }

    AppendSubEntryOperation(Utils utils)
    {
        owner = utils;
        // This starting value is what applyValue passes on if no reader ever found a long.
        longValue = 7000545747700420569L;
        stringValue = null;
    }

    @Override
    void readValueWithFlag(PacketBuffer buffer, int ignored)
    {
        if (buffer.readUnsignedByte((byte) 73) != 255) {
            buffer.offset -= -367686435;
            longValue = buffer
                    .readLong((byte) 42) * -7000545747700420569L;
        }
        stringValue = buffer.readNullableString((byte) 90);
    }

    @Override
    void applyValue(ValueTable valueTable)
    {
        valueTable
                .appendSubEntry(
                        longValue
                                * 549944598422126487L,
                        stringValue, 2110941283);
    }

    /**
     * Writes every listed setting through setValue on the shared settings object, mostly to 0 or
     * 1, with draw distance set to 2 and the renderer taken from the default preset. Afterwards it
     * broadcasts the interface flags, saves the world's settings and marks the client settings as
     * changed.
     */
    public static void resetInterfaceSettings(boolean flag, byte mode) {
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.detailLevel,
                        1, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.textureLevel,
                        1, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.shadows,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.waterDetail,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.fog,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.lightingDetail,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.bloom,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.ambientOcclusion,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.depthOfField,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.particles,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.groundBlending,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.antiAliasing,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.groundDecor,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.terrainDecor,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.flickering,
                        0, (short) 376);
        // The renderer value comes from SettingPreset.defaultPreset rather than a literal, so it
        // follows whatever that preset holds.
        SettingsHolder.settings.setValue(
                SettingsHolder.settings.renderer,
                SettingPreset.defaultPreset.value * -2078237813,
                (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.idleAnimations,
                        0, (short) 376);
        // The toolkit feature is turned off only when a toolkit exists, is active and currently
        // has the feature enabled; otherwise this step does nothing.
        if (RenderContext.toolkit != null
                && RenderContext.toolkit.isActive()
                && RenderContext.toolkit.isFeatureEnabled())
            RenderContext.toolkit.disableFeature();
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.skybox,
                        0, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.spotShadows,
                        0, (short) 376);
        // The scene refresh runs between the spot-shadow and draw-distance writes, so the
        // draw-distance and max-screen-size values are set after it.
        SceneRefresher.refresh(1010060202);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.drawDistance,
                        2, (short) 376);
        SettingsHolder.settings
                .setValue(
                        SettingsHolder.settings.maxScreenSize,
                        1, (short) 376);
        // Broadcasting, saving and setting settingsChanged come last, so all the writes above are
        // in place before any of them.
        InterfaceFlags.broadcastInterfaceFlags(-526899952);
        client.world.getSettings(-1038252668).save(
                954803840);
        client.settingsChanged = true;
    }
}
