/*
 * Reads a group index from a PacketBuffer and, on each of update, onStart, onTick and onStop,
 * calls update on the ArchiveLoader.groups entry at that index. runSlotScript passes the
 * ScriptState's active queue (the secondary one when script.secondary is set) to
 * TickLoops.setStringOperand.
 */
package unnamed;

public class ModelSlot extends ComponentBase {

    final int slotIndex;
    static FrameHeader[] slots;

    ModelSlot(PacketBuffer buffer) {
        super(buffer);
        try {
            this.slotIndex = buffer.readUnsignedShort(2016418601) * 986773261;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ace.<init>(" + ')');
        }
    }

    @Override
    public void update(int guard) {
        try {
            // The index is not range-checked here. A slot beyond the groups array throws
            // ArrayIndexOutOfBoundsException and a null entry throws NullPointerException, both
            // wrapped by the catch.
            ArchiveLoader.groups[1636872133 * this.slotIndex].update(1100530100);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ace.b(" + ')');
        }
    }

    @Override
    public void onTick() {
        ArchiveLoader.groups[1636872133 * this.slotIndex].update(-878145177);
    }

    @Override
    public void onStart() {
        ArchiveLoader.groups[1636872133 * this.slotIndex].update(1910185283);
    }

    @Override
    public void onStop() {
        ArchiveLoader.groups[1636872133 * this.slotIndex].update(1369755308);
    }

    static final void runSlotScript(ScriptState script, int guard) {
        try {
            TileCursor activeFrame = script.secondary ? script.secondaryQueue
                : script.primaryQueue;
            TickLoops.setStringOperand(activeFrame.current,
                activeFrame.level, script, 822744047);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ace.oe(" + ')');
        }
    }
}
