package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;

import org.junit.Test;

import gameserver.GameServer;

/**
 * The name-and-password login (IntFormatter.startLoginB, refCount 124, client.connection through
 * SharedState.mainEntry) stepped against the game-server stand-in, without a login screen.
 */
public class NameLoginTest {
	@Test
	public void loginConnectsIsLetInAndStopsAtTheMachineInformationBlock() throws Exception {
		// Port 0 lets the system pick a free port, bound to loopback only.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		GameServer.listen(server);
		// What client.init and the page give the login before it runs.
		client.connection = new SessionManager();
		client.lobbyConnection = new SessionManager();
		ParamTable.sharedLayout = new ClientSettings(0, Locale.ROOT);
		client.context = new VariantType("example", 0);
		FrameScheduler.settings = TimerState.loadResourceArchive(1028470905);
		client.settingsString = "";
		client.launcherParams = "";
		ClientSetup.statusText = "";
		// The entry's first port is 40000 + 1099 + n.
		SharedState.setMainEntry(server.getInetAddress().getHostAddress(), server.getLocalPort() - 41099);
		IllegalStateException stop = null;
		int state = 0;
		try {
			assertTrue(IntFormatter.startLoginB("name", "password"));
			// startLoginB leaves the login at state 14 before any step runs.
			assertEquals(14, IntFormatter.loginState * 909917703);
			// A five-second cap, so a login that never reaches game state 12 cannot hang the
			// build.
			long end = System.currentTimeMillis() + 5000;
			try {
				while (client.gameState * 1169669643 != 12 && System.currentTimeMillis() < end) {
					IntFormatter.processLoginStep();
					Thread.sleep(5);
				}
			} catch (IllegalStateException e) {
				// The state at the moment of the throw is kept for the asserts below.
				stop = e;
				state = IntFormatter.loginState * 909917703;
			}
		} finally {
			// Session and static login state are released before the server closes, so no later
			// test inherits them.
			client.connection.close(0);
			IntFormatter.resetLoginState();
			server.close();
		}
		// The opening went out and the stand-in's status 0 took the login to state 86, whose login
		// packet needs the machine-information block that stands in no line.
		assertNotNull(stop);
		assertEquals(86, state);
		assertTrue(stop.getMessage(), stop.getMessage().startsWith("MachineInfo.size"));
		// Frame 1 is the throwing method's caller, so the throw comes one call below IntFormatter.
		assertEquals("unnamed.IntFormatter", stop.getStackTrace()[1].getClassName());
	}
}
