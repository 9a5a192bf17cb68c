/*
 * Data holder for a kind byte, two short counts and several short and int arrays, all left null by
 * the empty constructor.
 */
package unnamed;

public class ByteBuffer2 {
	byte kind;
	short length;
	short[] offsets;
	short[] lengths;
	short size;
	short[] indices;
	short[] values;
	int[] colors;
	short[] starts;
	int[] keys;
	short[] ends;
	ByteBuffer2() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("af.<init>(").append(')').toString());
		}
	}
}
