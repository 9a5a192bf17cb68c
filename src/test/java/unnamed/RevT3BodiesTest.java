package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Written-new members that found their body under another name (revT3), each reached as its
 * caller reaches it.
 */
public class RevT3BodiesTest {
	@Test
	public void thePlaneRefreshStoresThePlaneSyncClientStateCompares() {
		client.context = new VariantType("example", 0);
		FrameScheduler.settings = new ClientConfig(client.context, 0);
		client.world = new SceneManager(true);
		ScriptHandler.scriptCount = 2 * 806561607; // read * -514043273: plane 2
		client.localRevision = 0;
		// OpType.syncClientState's step when the stored plane differs from the current one.
		StateSync.refresh((byte) 0);
		assertEquals(2, client.localRevision * -1138336845);
	}
}
