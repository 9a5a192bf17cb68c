package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game loop's drain of the queued requests (ScriptUtil.processPendingRequests, SceneManager's
 * and ChatLog's call): in game state 12 with a game session, each queued request runs and leaves
 * the queue, as ClientRequestQueue.flushQueue does.
 */
public class RequestQueueDrainTest {
	@Test
	public void inTheGameStateWithASessionEachQueuedRequestRunsOnce() {
		int savedState = client.gameState;
		SessionManager savedConnection = client.connection;
		final int[] runs = new int[1];
		try {
			// Game state 12 (stored scaled) and a session: the drain needs both.
			client.gameState = 12 * 652762531;
			client.connection = new SessionManager();
			// Cleared so only the request added here is counted.
			ClientRequestQueue.requestQueue.clear();
			StackOps.addRecentEvent(new Controller4() {
				public void start() {
				}

				public void stop() {
				}

				public void setVolume(short dummy) {
					// setVolume is the call the drain makes on the request, so each run counts
					// here.
					runs[0]++;
				}
			}, (short) 492);
			ScriptUtil.processPendingRequests(-317875904);
			assertEquals(1, runs[0]);
			// The request leaves the queue once it has run.
			assertTrue(ClientRequestQueue.requestQueue.isEmpty());
		} finally {
			ClientRequestQueue.requestQueue.clear();
			client.gameState = savedState;
			client.connection = savedConnection;
		}
	}
}
