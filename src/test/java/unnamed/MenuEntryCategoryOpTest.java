package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The menu-entry script op (TextureReader.pushStackValues) pushes the entry category NodeIdReader.getId reads. */
public class MenuEntryCategoryOpTest {
    /** The menu-entry op pushes the entry's category (ToolkitModeSetting.getTypeCategory) first. */
    @Test
    public void theMenuEntryOpPushesTheEntryCategory() {
        // With the override on, the category does not depend on any entry, so no level table is
        // needed.
        LevelState.levelTable = null;
        Config.overrideMode = true; // every entry, even none, is category 6
        try {
            ScriptState state = new ScriptState();
            ScriptExecutor.runScriptOp(state, 0);
            assertEquals(6, state.intStack[state.intStackSize * 1861835811 - 1]);
        } finally {
            // overrideMode is static; it is switched back so later tests see the default.
            Config.overrideMode = false;
        }
    }
}
