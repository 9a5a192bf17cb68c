package unnamed;

/**
 * Array copies and fills. Each copy moves length elements from src[srcPos..] to dst[dstPos..];
 * src and dst may be the same array with overlapping ranges (the callers shift list entries up
 * or down by one this way), and the result is as if the range were first copied aside.
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	public static void copy(float[] src, int srcPos, float[] dst, int dstPos, int length) {
		// System.arraycopy handles overlapping ranges and throws IndexOutOfBoundsException when a
		// range runs past either array.
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	public static void copy(int[] src, int srcPos, int[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	public static void copy(Object[] src, int srcPos, Object[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	/** Sets array[from] up to, not including, array[to] to value. */
	public static void fill(int[] array, int from, int to, int value) {
		// When from is at or above to, nothing is written. An index outside the array throws.
		for (int i = from; i < to; i++) {
			array[i] = value;
		}
	}
}
