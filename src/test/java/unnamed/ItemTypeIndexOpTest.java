package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

/**
 * SpriteEntryRemover's script op looks the popped id up in the item definition loader
 * (VariantType.definitions), as its twin VarLookupResolver.execLookupValueIndex does.
 */
public class ItemTypeIndexOpTest {
    @Test
    public void theOpReadsTheItemFromTheItemLoader() {
        // The loader is built with only a variant and settings; the item is supplied through its
        // sprite cache below.
        ArchiveStore items = new ArchiveStore(VariantType.DEFAULT, new ClientSettings(0, Locale.ROOT), false, null, null, null);
        ItemDefinition item = new ItemDefinition();
        item.typeIndex = 3 * 2047637421; // read * 1847854117
        // Cached under id 9, the same id pushed on the stack below for the op to pop.
        items.spriteCache.add(item, 9);
        VariantType.definitions = items;
        ScriptState state = new ScriptState();
        // Adding 499135371 raises the scaled depth by one (read as size * 1861835811), and 9 goes
        // into the new top slot.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 9;
        SpriteEntryRemover.execLookupTypeIndex(state, (byte) 0);
        // The type index is read from the top slot after the op.
        assertEquals(3, state.intStack[state.intStackSize * 1861835811 - 1]);
    }
}
