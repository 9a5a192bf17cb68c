/*
 * Checks that client settings survive an encode and decode round trip, that a block whose leading
 * version byte is past the newest layout loads as defaults, and that an older block is read with
 * its own offsets. saved() encodes a config and keeps only the bytes written. load() pads a block
 * to 44 bytes before decoding it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ClientConfigTest {
    /**
     * Copies only the bytes the encoder wrote, so blocks from two configs can be compared byte for
     * byte.
     */
    private static byte[] saved(ClientConfig config) {
        PacketBuffer buffer = config.encode(0);
        return Arrays.copyOf(buffer.buffer, buffer.offset * -1227117707);
    }

    private static ClientConfig load(byte[] saved) {
        // The block is padded with zeros to 44 bytes, two past the 42 bytes that are written.
        return new ClientConfig(new PacketBuffer(Arrays.copyOf(saved, 44)), null, 1);
    }

    @Test
    public void savedSettingsLoadBackToTheSameBlock() {
        ClientConfig config = new ClientConfig(null, 1);
        // Three settings get non-default values, so reading them back shows they came from the
        // block.
        config.applyChange(config.volumeSettingB, 99, (short) 0);
        config.applyChange(config.terrainSetting, 1, (short) 0);
        config.applyChange(config.sceneDetailSetting, 2, (short) 0);
        byte[] block = saved(config);
        assertEquals(42, block.length);
        // The leading byte is the layout version the encoder writes.
        assertEquals(34, block[0]);
        ClientConfig loaded = load(block);
        assertEquals(99, loaded.volumeSettingB.getLevel());
        assertEquals(1, loaded.terrainSetting.getStateValue(0));
        assertEquals(2, loaded.sceneDetailSetting.getStateByValueD(0));
        // Encoding the loaded config again must give the same bytes.
        assertArrayEquals(block, saved(loaded));
    }

    @Test
    public void aVersionPastTheLatestGivesTheDefaults() {
        byte[] defaults = saved(new ClientConfig(null, 1));
        ClientConfig config = new ClientConfig(null, 1);
        config.applyChange(config.volumeSettingB, 99, (short) 0);
        byte[] block = saved(config);
        // Raising the version from 34 to 35 makes the reader drop the stored volume of 99.
        block[0] = 35;
        assertArrayEquals(defaults, saved(load(block)));
    }

    @Test
    public void aLegacyBlockIsReadInItsOwnLayoutAndOneCutShortGivesTheDefaults() {
        byte[] legacy = new byte[64];
        // A version 22 block in 64 bytes, with every setting byte not set below left at zero.
        legacy[0] = 22;
        legacy[1 + 2] = 1; // draw distance, stored one lower than today
        legacy[1 + 6] = 1; // detail on, which lighting needs
        legacy[1 + 9] = 1; // lighting: the larger of this byte...
        legacy[1 + 10] = 2; // ...and this one (from version 17)
        ClientConfig config = new ClientConfig(new PacketBuffer(legacy), null, 1);
        assertEquals(2, config.drawDistanceSetting.getValueFirst(0));
        assertEquals(2, config.lightingSetting.getState(0));

        byte[] defaults = saved(new ClientConfig(null, 1));
        // Cut to 12 bytes, the legacy block is too short and loads as defaults.
        assertArrayEquals(defaults, saved(new ClientConfig(new PacketBuffer(Arrays.copyOf(legacy, 12)), null, 1)));
    }
}
