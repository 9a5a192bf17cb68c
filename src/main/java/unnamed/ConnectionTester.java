package unnamed;

/**
 * The self test of the console's debug code 3 (DevConsole; DebugCommandHandler's twin reads it
 * as StatusFlags.ready.isReady). What it tests, no line shows (README, "Known gaps").
 */
public class ConnectionTester {
	static ConnectionTester connectionStatus = new ConnectionTester();

	boolean isConnected(int guard) {
		throw new IllegalStateException("ConnectionTester.isConnected: the self test stands in no file");
	}
}
