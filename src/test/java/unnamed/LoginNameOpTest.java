package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The login screen's name-and-password op (504, HostResolver.callWithTwoStrings): on the login
 * screen (game state 15) it hands the two strings to ExpiryComparator.storeCredentials, the body
 * IntFormatter.setCredentials repeats, whose game state 6 starts the name-and-password login with
 * them (DrawMode.checkClientState, SpriteEntry.tryLogin: startLoginB's statements).
 */
public class LoginNameOpTest {
	@Test
	public void onTheLoginScreenTheOpStartsTheLoginWithTheNameAndPassword() throws Exception {
		int savedState = client.gameState;
		SessionManager savedConnection = client.connection;
		try {
			// Game state is stored scaled: 15 * 652762531 reads back as 15, the login screen the
			// op checks for.
			client.gameState = 15 * 652762531;
			client.connection = new SessionManager();
			ScriptState state = new ScriptState();
			state.values[0] = "name";
			state.values[1] = "password";
			// Two strings on the string stack; the count is written times 1287635885 and read
			// times 801282085.
			state.count = 2 * 1287635885;
			OpcodeHandler.dispatchCommand(new ScriptOpcode3(504, false), state, 0);
			// Both strings are popped.
			assertEquals(0, state.count * 801282085);
			assertEquals("name", IntFormatter.username);
			assertEquals("password", IntFormatter.password);
			assertEquals(client.connection, IntFormatter.connection);
			// 14 is the login state the name-and-password start sets.
			assertEquals(14, IntFormatter.loginState * 909917703);
		} finally {
			// The login fields and game state are static and shared by every test in the JVM, so
			// they are reset whatever the outcome.
			IntFormatter.resetLoginState();
			LoginFields.clear(1149818136);
			client.gameState = savedState;
			client.connection = savedConnection;
		}
	}
}
