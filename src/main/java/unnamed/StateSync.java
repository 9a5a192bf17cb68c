package unnamed;

/**
 * Run by OpType.syncClientState when the client's script revision differs from the loaded
 * scripts' count. Its body stands in no file (README, "Known gaps").
 */
public class StateSync {

	static void refresh(byte guard) {
		throw new IllegalStateException("StateSync.refresh: its body stands in no file");
	}
}
