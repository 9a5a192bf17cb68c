package unnamed;
/**
 * Pairs an int array with a byte array, keeping the references passed in.
 */
public class IndexedData extends AbstractBuffer {
	int[] intValues;
	byte[] byteValues;

	IndexedData(int[] ints, byte[] bytes) {
		intValues = ints;
		byteValues = bytes;
	}
}
