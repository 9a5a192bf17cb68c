package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The background scene loader's worker (RegionLoader2) taking requests from its queue. */
public class SceneLoaderQueueTest {
    /** A request already queued (its notify gone, as when it came while the worker was busy) is taken without a further notify. */
    @Test(timeout = 20000)
    public void aRequestQueuedWhileTheWorkerWasBusyIsTakenOnItsNextPoll() throws Exception {
        final RegionLoader2 loader = new RegionLoader2();
        // Without a region the load throws, which processNextRequest swallows.
        loader.region = null;
        // Queued before the worker starts, so no notify reaches it; the worker must check the
        // queue before waiting.
        loader.queue.add(new QueuedCommand(null, null));
        Thread worker = new Thread() {
            public void run() {
                loader.processNextRequest(0);
            }
        };
        worker.setDaemon(true);
        worker.start();
        // Bounded join: a worker still waiting for a notify stays alive and fails the check below.
        worker.join(3000);
        assertFalse(worker.isAlive());
        assertTrue(loader.queue.isEmpty());
    }
}
