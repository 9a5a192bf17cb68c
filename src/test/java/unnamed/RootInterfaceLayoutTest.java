package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * MenuState.updateClientState (the root interface's relayout after a canvas change) lays the root
 * interface's top components out at the canvas size, as MapLoader.showInteractiveOverlay does for
 * an open sub-interface.
 */
public class RootInterfaceLayoutTest {
    @Test
    public void theRootInterfaceIsLaidOutAtTheCanvasSize() {
        IndexedArchive interfaces = new IndexedArchive(new InterfaceArchiveLoadTest.Source(1), false, 1);
        LabelledValue.initArchives(interfaces, null, null, null, (short) 0);
        ConfigTable.tryLoadArchive(0, null, (short) 256);
        ComponentState top = ScriptHandler.scriptBlocks[0].items[0];
        top.parentId = -896606595; // read * 953152811: -1, a top component
        // The expected 765 is the root width alone, so the component's width and baseX add nothing
        // here.
        top.xMode = 2; // right-aligned: x = root width - width - baseX
        client.rootInterfaceId = 0;
        // Canvas size, stored scaled: 765 by 503.
        DisplayInfo.canvasWidth = 765 * -1532068003;
        client.viewportHeight = 503 * -464157155;
        MenuState.updateClientState(false, 0);
        // x reads back scaled through -1957521863.
        assertEquals(765, top.x * -1957521863);
    }
}
