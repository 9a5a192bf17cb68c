/*
 * Packet-built component that, on start, tick, update and stop alike, fetches the state of one
 * loader entry and calls setTargetYawNow with the stored frame count and true. The constructor
 * reads the entry index and then that count, as two unsigned shorts. A static helper totals,
 * across an inventory, the values of slots whose item definition has a given category.
 */
package unnamed;
public class DelayedGraphic extends ComponentBase {
    int graphicIndex;
    int delayFrames;

    DelayedGraphic(PacketBuffer buffer) {
        super(buffer);
        this.graphicIndex = buffer.readUnsignedShort(-788759819) * 1928694131;
        this.delayFrames = buffer.readUnsignedShort(445001991) * -79177653;
    }

    @Override
    public void onStart() {
        ArchiveLoader.entries[graphicIndex * -1866021957].getState((byte) 1).setTargetYawNow(delayFrames * 1205023075, true, -277934590);
    }

    @Override
    public void onTick() {
        ArchiveLoader.entries[graphicIndex * -1866021957].getState((byte) 1).setTargetYawNow(delayFrames * 1205023075, true, 2040786578);
    }

    @Override
    public void update(int i) {
        ArchiveLoader.entries[graphicIndex * -1866021957].getState((byte) 1).setTargetYawNow(delayFrames * 1205023075, true, -1495687498);
    }

    @Override
    public void onStop() {
        ArchiveLoader.entries[graphicIndex * -1866021957].getState((byte) 1).setTargetYawNow(delayFrames * 1205023075, true, 1252651576);
    }

    public static int countMatchingItems(int inventoryId, int targetItemId, boolean checkNoteColor, int i) {
        int matchingCount = 0;
        ModelCache2 itemContainer = DefinitionDecoder.getUnsignedFlagged(inventoryId, checkNoteColor, -1509592328);
        // A missing container counts as zero matches.
        if (itemContainer == null) {
            return 0;
        } else {
            // Slots with a negative id are skipped; for each other slot whose definition category
            // equals targetItemId, that slot's struct parameter is added, so ids {4, -1, 9}, both
            // in the category with values 3 and 2, give 5.
            for (int slot = 0; slot < itemContainer.ids.length; slot++) {
                if (itemContainer.ids[slot] >= 0 && VariantType.definitions.getSpriteEntry(itemContainer.ids[slot], (byte) -3).category * -2117781047 == targetItemId) {
                    matchingCount += FileCache.getStructParam(inventoryId, slot, checkNoteColor, (byte) -3);
                }
            }

            return matchingCount;
        }
    }
}
