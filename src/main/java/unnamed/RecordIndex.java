package unnamed;

/**
 * The record-index lookup LocationObject's script op pushes the result of. It has no twin and no
 * line shows it.
 */
public class RecordIndex {

	static int resolve(int id, byte check) {
		// Always throws, so every call of resolve ends in IllegalStateException.
		throw new IllegalStateException("the record-index lookup stands in no file");
	}
}
