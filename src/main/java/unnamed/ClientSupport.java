package unnamed;

/**
 * The value source of the script op OpcodeHandlers.storeRandomValue. Its body stands in no
 * file (README, "Known gaps").
 */
public class ClientSupport {

	static int nextValue(int guard) {
		throw new IllegalStateException("ClientSupport.nextValue: its body stands in no file");
	}
}
