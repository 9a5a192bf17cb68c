package unnamed;

// Holds the reserve of large byte arrays that Player2 grows and shrinks with the free memory.
public class ParamTables {

	/**
	 * The reserve arrays (102400 bytes each), counted by client.bufferCount; replaced by an empty
	 * 50-slot array when the reserve is reset.
	 */
	static byte[][] bufferPool;

	/**
	 * The tooltip asset reset SceneBinder's layout configuration runs. Its body stands in no file
	 * (its copy is declared under neither name).
	 */
	static void reset(int check) {
		// Always throws an IllegalStateException, so any caller of reset stops here; check is
		// never read.
		throw new IllegalStateException("the tooltip asset reset stands in no file");
	}
}
