/*
 * Reads a cue id and a volume from a PacketBuffer and plays that cue through
 * RenderDevice2.defaultStore, with a third argument of 1000, from each of onTick, update, onStop
 * and onStart. Every hook therefore triggers another play. fillRegionBytes sets every byte of the
 * world's four-plane tile data to one value, creating that array first when the world has none.
 */
package unnamed;

public class SoundCue extends ComponentBase {

    final int cueId;
    final int cueVolume;

    @Override
    public void onTick() {
        RenderDevice2.defaultStore.play(this.cueId * -805714471,
            this.cueVolume * -23684839, (short) 1000);
    }

    @Override
    public void update(int guard) {
        try {
            RenderDevice2.defaultStore.play(this.cueId * -805714471,
                this.cueVolume * -23684839, (short) 1000);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acl.b(" + ')');
        }
    }

    @Override
    public void onStop() {
        RenderDevice2.defaultStore.play(this.cueId * -805714471,
            this.cueVolume * -23684839, (short) 1000);
    }

    @Override
    public void onStart() {
        RenderDevice2.defaultStore.play(this.cueId * -805714471,
            this.cueVolume * -23684839, (short) 1000);
    }

    SoundCue(PacketBuffer buffer) {
        super(buffer);
        try {
            this.cueId = buffer.readUnsignedShort(-609127148) * 208824937;
            this.cueVolume = buffer.readUnsignedByte((byte) 126)
                * -585256151;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acl.<init>(" + ')');
        }
    }

    static final void fillRegionBytes(byte value, byte guard) {
        try {
            byte[][][] regionBytes = client.world.getTileData(-745222123);
            if (null == regionBytes) {
                // The new array is sized from the world's current dimensions and handed back
                // through setTileDataG, so later getTileData calls see it.
                regionBytes = new byte[4][client.world.getSizeX(1612100472)][client.world
                    .getSizeY(-1338731973)];
                client.world.setTileDataG(regionBytes, 1267192896);
            }
            for (int p = 0; p < 4; p++) {
                if (guard >= 14) return;
                // Bounds are re-read from client.world on each pass, and an existing array is used
                // as is, so it must be at least that large; at 64 by 64 the loops write 4 * 64 *
                // 64 = 16384 bytes. A guard of 14 or more returns after any array creation but
                // before any byte is written.
                for (int x = 0; x < client.world.getSizeX(1516552950); x++) {
                    if (guard >= 14) return;
                    for (int y = 0; y < client.world
                        .getSizeY(-1338731973); y++) {
                        regionBytes[p][x][y] = value;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acl.in(" + ')');
        }
    }

}
