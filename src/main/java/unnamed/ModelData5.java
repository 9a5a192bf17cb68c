/*
 * Holds an index byte array and three short arrays of vertex coordinates; the constructor sets
 * none of them.
 */
package unnamed;

public class ModelData5 {
	byte[] indexBytes;
	short[] vertexXs;
	short[] vertexYs;
	short[] vertexZs;

	ModelData5() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("co.<init>(").append(')').toString());
		}
	}
}
