package unnamed;

/**
 * The object that OpType.requestRedraw refreshes, made on first use by CompressionLoader.init.
 * What it is and what its refresh does, no line shows (README, "Known gaps").
 */
public class Compression {
	/**
	 * Null until CompressionLoader.init makes it on first use.
	 */
	static Compression instance;

	void refresh(byte guard) {
		throw new IllegalStateException("Compression.refresh: its body stands in no file");
	}
}
