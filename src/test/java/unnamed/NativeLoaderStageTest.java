package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The loading step that registers the native libraries (ItemList's call of
 * ResourceCache2.getLoadProgress, stage 1) marks jagdx failed unless the OS name starts with
 * "win": the OS name is SystemInfo.osName, as in the left-out twin BufferUtil.
 */
public class NativeLoaderStageTest {
    @Test
    public void jagdxIsFailedExceptOnWindows() {
        SlotKind3.kindB.setContainer(new ScriptTask("belrebex"), (byte) -37);
        // Stored scaled; this value selects the registration stage.
        LibraryLoader2.stage = 254615595;
        try {
            // The throw comes after registration, so what it recorded is still read below.
            ResourceCache2.getLoadProgress(-1650499179);
        } catch (WrappedRuntimeException noArchives) {
            // the progress sum reads archives that only loading opens
        }
        ScriptTask jagdx = (ScriptTask) SlotKind3.kindY.containerFor(-1589412672);
        // The expectation follows the same osName the loader reads, so the check holds on any OS.
        assertEquals(!SystemInfo.osName.startsWith("win"), jagdx.hasFailed((byte) 1));
    }
}
