/*
 * Stores a scaled width and height with two booleans behind several equivalent getters, and holds
 * unrelated static helpers: a greatest-common-divisor routine, a short-array copy and a pooled
 * ArrayRef lookup.
 */
package unnamed;
public class RangeInfo {
	int width;

	int height;

	boolean primary;

	boolean secondary;

	public int getHeight() {
		return -1579883601 * this.height;
	}

	public int getHeightRaw(byte i) {
		return -1579883601 * this.height;
	}

	public boolean isSecondary(int i) {
		return this.secondary;
	}

	public boolean isPrimary(byte i) {
		return this.primary;
	}

	public int getWidth(int i) {
		return this.width * -946946743;
	}

	public boolean isPrimaryFlag() {
		return this.primary;
	}

	public int getWidthRaw() {
		return this.width * -946946743;
	}

	RangeInfo(int height, int width, boolean primary, boolean secondary) {
		this.height = height * 558125903;
		this.width = width * 1766769913;
		this.primary = primary;
		this.secondary = secondary;
	}

	public boolean isPrimaryState() {
		return this.primary;
	}

	public static int gcd(int a, int b, int c) {
		// Swapping first makes a the larger; gcd(12, 18) steps 18,12 then 12,6 then 6,0 and
		// returns 6, while gcd(0, 5) returns 5.
		if (b > a) {
			int tmp = a;
			a = b;
			b = tmp;
		}

		int rem;
		for (; b != 0; b = rem) {
			rem = a % b;
			a = b;
		}

		return a;
	}

	public static short[] copyShorts(short[] values, byte i) {
		// Null input yields null; otherwise a new array of equal length receives every element.
		if (values == null) {
			return null;
		} else {
			short[] copy = new short[values.length];
			System.arraycopy(values, 0, copy, 0, values.length);
			return copy;
		}
	}

	public static ArrayRef obtainPooled(int value, boolean flag, int unused) {
		synchronized (ArrayRef.pool) {
			// With the pool empty a fresh ArrayRef is built; otherwise poolSize is lowered first
			// and the entry at the new size is reinitialised with value and flag and reused.
			if (-982782151 * ArrayRef.poolSize == 0) {
				ArrayRef pooledRangeInfo = new ArrayRef(value, flag);
				return pooledRangeInfo;
			}
			ArrayRef.pool[(ArrayRef.poolSize -= 24268553) * -982782151]
					.decodePackedChecked(value, flag, (byte) 113);
			ArrayRef pooledRangeInfo = ArrayRef.pool[ArrayRef.poolSize
					* -982782151];
			return pooledRangeInfo;
		}
	}

}
