package unnamed;

/**
 * Makes Compression.instance on first use (OpType.requestRedraw). Its body stands in no file
 * (README, "Known gaps").
 */
public class CompressionLoader {

	/**
	 * Always throws, so this call never sets Compression.instance.
	 */
	static void init(int guard) {
		throw new IllegalStateException("CompressionLoader.init: its body stands in no file");
	}
}
