package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The plane refresh (StateSync.refresh, that is SlotKind3.openInterface) stores the plane that
 * OpType.syncClientState compares with the current one.
 */
public class PlaneRefreshTest {
	@Test
	public void thePlaneRefreshStoresThePlaneSyncClientStateCompares() {
		client.context = new VariantType("example", 0);
		FrameScheduler.settings = new ClientConfig(client.context, 0);
		client.world = new SceneManager(true);
		ScriptHandler.scriptCount = 2 * 806561607; // read * -514043273: plane 2
		// Cleared first so the assertion sees only what the refresh writes.
		client.localRevision = 0;
		// OpType.syncClientState's step when the stored plane differs from the current one.
		StateSync.refresh((byte) 0);
		// The stored plane reads back scaled as 2, the plane set above.
		assertEquals(2, client.localRevision * -1138336845);
	}
}
