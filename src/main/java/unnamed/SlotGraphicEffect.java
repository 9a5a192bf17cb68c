/*
 * Packet-built slot entry that drives a path slot on one loader entry's state. The constructor
 * reads a slot index, a frame byte and a duration short in that order after the superclass fields.
 * Each of the four lifecycle methods makes the same applyPathSlot call with the inherited key,
 * kind and extra values plus duration and frame. A static factory picks the sprite class for an
 * effect type.
 */
package unnamed;
public class SlotGraphicEffect extends SlotEntry {
    int graphicsSlot;
    int frame;
    int duration;

    SlotGraphicEffect(PacketBuffer buffer) {
        super(buffer);

        this.graphicsSlot = buffer.readUnsignedShort(97424061) * 185766401;
        this.frame = buffer.readUnsignedByte((byte) 127) * 1255657395;
        this.duration = buffer.readUnsignedShort(1812692506) * 1026079037;
    }

    public static Listener createEffect(int graphicsSlot, MiscUtil effectType, PacketBuffer buffer, byte opcode) {
        // ZERO gives a FlatSprite, ONE gives a TexturedSprite, and any other type gives null,
        // which callers must handle.
        if (effectType == MiscUtil.ZERO) {
            return new FlatSprite(graphicsSlot, buffer);
        } else {
            return MiscUtil.ONE == effectType ? new TexturedSprite(graphicsSlot, buffer) : null;
        }
    }

    @Override
    public void onStart() {
        // The kind value is shifted left 16 bits before it is passed, so 3 becomes 196608.
        ArchiveLoader.entries[graphicsSlot * 137457153].getState((byte) 1).applyPathSlot(key * 721331951, kind * 2012536167 << 16, extra * 1298443265, duration * 904717845, false, 1790015355 * frame, 1130417808);
    }

    @Override
    public void onTick() {
        ArchiveLoader.entries[graphicsSlot * 137457153].getState((byte) 1).applyPathSlot(key * 721331951, kind * 2012536167 << 16, extra * 1298443265, duration * 904717845, false, 1790015355 * frame, 50524978);
    }

    @Override
    public void update(int i) {
        ArchiveLoader.entries[graphicsSlot * 137457153].getState((byte) 1).applyPathSlot(key * 721331951, kind * 2012536167 << 16, extra * 1298443265, duration * 904717845, false, 1790015355 * frame, 497614138);
    }

    @Override
    public void onStop() {
        ArchiveLoader.entries[graphicsSlot * 137457153].getState((byte) 1).applyPathSlot(key * 721331951, kind * 2012536167 << 16, extra * 1298443265, duration * 904717845, false, 1790015355 * frame, 1393969534);
    }
}
