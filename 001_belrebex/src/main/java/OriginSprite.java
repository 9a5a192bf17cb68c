/*
 * Packet-built effect that repeats one sound manager call on every lifecycle event. The
 * constructor reads the manager index, an int that packs two origin coordinates, and then two
 * bytes. begin, update, tick and end each look up the manager at that index in the shared array
 * and call play with the slot, origin and size. A static helper reports whether the client's
 * interface setting can be opened.
 */
package unnamed;
public class OriginSprite extends LoadableTexture {
    int originY;
    int originX;
    int sizeY;
    int slot;
    int soundIndex;

    OriginSprite(PacketBuffer buffer) {
        super(buffer);
        this.soundIndex = buffer.readUnsignedShort(-1305414815) * 1572757381;
        // The high 16 bits give originX and the low 16 bits give originY, both unsigned:
        // 0x00120034 yields 18 and 52.
        int loc = buffer.readInt(-310140573);
        this.originX = (loc >>> 16) * 104844035;
        this.originY = -1386718185 * (loc & 0xFFFF);
        this.slot = buffer.readUnsignedByte((byte) 65) * -1029229245;
        this.sizeY = buffer.readUnsignedByte((byte) 43) * -480085551;
    }

    @Override
    public void begin() {
        // The index is not range-checked here, so it must fall within EffectSlots.soundManagers.
        SoundManager soundManager = EffectSlots.soundManagers[-856506035 * soundIndex];

        soundManager.play(slot * 692453227, originX * -1168672853, originY * 1870044071, sizeY * -633831631, 691220534);
    }

    @Override
    public void update(int i) {
        SoundManager soundManager = EffectSlots.soundManagers[-856506035 * soundIndex];

        soundManager.play(slot * 692453227, originX * -1168672853, originY * 1870044071, sizeY * -633831631, 1389194272);
    }

    @Override
    public void tick() {
        SoundManager soundManager = EffectSlots.soundManagers[-856506035 * soundIndex];

        soundManager.play(slot * 692453227, originX * -1168672853, originY * 1870044071, sizeY * -633831631, -1668739295);
    }

    @Override
    public void end() {
        SoundManager soundManager = EffectSlots.soundManagers[-856506035 * soundIndex];

        soundManager.play(slot * 692453227, originX * -1168672853, originY * 1870044071, sizeY * -633831631, 734536915);
    }

    static boolean isSettingEnabled(int i) {
        return ArchiveCache.canOpenInterface(ClientOptions.instance.interfaceSetting, (byte) -7);
    }
}
