package unnamed;

/**
 * Called each game frame (ChatLog) with no target and -1, -1 after the hover state is
 * cleared. Its body stands in no file (README, "Known gaps").
 */
public class SendMove {

	static void send(Object target, int x, int y, byte guard) {
		throw new IllegalStateException("SendMove.send: its body stands in no file");
	}
}
