/*
 * Integer helpers: Euclid's gcd, rounding to powers of two, a floor-style modulo, bit reversal and
 * a bounded random draw backed by a lazily created shared Random. Several appear two to four times
 * with identical bodies, so a change to one must be copied to its twins. The rest are small
 * helpers: a stack op, a fixed mode list, a split sleep and a slot release.
 */
package unnamed;

import java.util.Random;

public class TimerControl {

	static Random sharedRandom;

	static final Object randomLock;

	static {
		randomLock = new Object();
	}

	/**
	 * Swaps so a is the larger, then runs Euclid: gcd(12, 18) goes (18,12), (12,6), (6,0) and
	 * returns 6; gcd(0, 0) is 0.
	 */
	public static int gcd(int a, int b) {
		if(b > a) {
			int tmp = a;
			a = b;
			b = tmp;
		}

		while(0 != b) {
			int rem = a % b;
			a = b;
			b = rem;
		}

		return a;
	}

	public static int gcdAlt(int a, int b) {
		if(b > a) {
			int tmp = a;
			a = b;
			b = tmp;
		}

		while(0 != b) {
			int rem = a % b;
			a = b;
			b = rem;
		}

		return a;
	}

	/**
	 * The shifts copy the top set bit into every lower bit and subtracting half keeps only that
	 * bit: 100 smears to 127 and returns 64; 0 gives 0 and any negative gives Integer.MIN_VALUE.
	 */
	public static int floorPowerOfTwo(int x) {
		x |= x >>> 1;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x - (x >>> 1);
	}

	/**
	 * Decrementing first keeps exact powers: 64 returns 64 and 65 returns 128; 0 returns 0, and
	 * inputs above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int ceilPowerOfTwo(int x) {
		--x;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x + 1;
	}

	/**
	 * For b > 0 this equals Math.floorMod(a, b): a negative a adds b-1 and moves a up by one
	 * before the %, so -5 mod 4 gives 3 + 0 = 3.
	 */
	static int signedMod(int a, int b) {
		return (a >> 31 & b - 1) + (a + (a >>> 31)) % b;
	}

	TimerControl() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yx.<init>(" + ')');
		}
	}

	static int signedModAlt(int a, int b) {
		return (a >> 31 & b - 1) + (a + (a >>> 31)) % b;
	}

	public static int floorPowerOfTwoAlt(int x) {
		x |= x >>> 1;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x - (x >>> 1);
	}

	public static int nextBounded(Random src, int bounds) {
		// A null src falls back to sharedRandom, created at most once because the null test is
		// repeated inside randomLock.
		if(null == src) {
			src = sharedRandom;
			if(src == null) {
				synchronized (randomLock) {
					if(sharedRandom == null) {
						sharedRandom = new Random();
					}

					src = sharedRandom;
				}
			}
		}

		if(bounds <= 0) {
			throw new IllegalArgumentException();
		}
		if(ParamTable.isPowerOfTwo(bounds, 946156047)) {
			// Power-of-two bounds take the top bits of the unsigned draw: bounds 8 with draw
			// 0x80000000 gives 8*2^31>>32 = 4.
			return (int)((bounds * (src.nextInt() & 0xffffffffL)) >> 32);
		} else {
			// The subtraction wraps, so only draws from limit up to MAX_VALUE are redrawn and the
			// accepted count is a multiple of bounds; for bounds 3 the remainder is 1 and only
			// MAX_VALUE is rejected.
			int limit = Integer.MIN_VALUE - (int)(0x100000000L % bounds);

			int value;
			do {
				value = src.nextInt();
			} while (limit <= value);

			return RenderOps.wrapIndex(value, bounds, -2091716493);
		}
	}

	/**
	 * x & -x keeps the lowest set bit, so this is true for single-bit values and also for 0 and
	 * Integer.MIN_VALUE.
	 */
	public static boolean isPowerOfTwo(int x) {
		return x == (x & -x);
	}

	public static boolean isPowerOfTwoAlt(int x) {
		return x == (x & -x);
	}

	/**
	 * Returns the low count bits of x in reverse order: 3 (0011) with count 4 gives 12 (1100); a
	 * count of zero or less gives 0.
	 */
	public static int reverseBits(int x, int count) {
		int out = 0;

		for (; count > 0; --count) {
			out = out << 1 | x & 1;
			x >>>= 1;
		}

		return out;
	}

	public static int reverseBitsAlt(int x, int count) {
		int out = 0;

		for (; count > 0; --count) {
			out = out << 1 | x & 1;
			x >>>= 1;
		}

		return out;
	}

	public static int reverseBitsExtra(int x, int count) {
		int out = 0;

		for (; count > 0; --count) {
			out = out << 1 | x & 1;
			x >>>= 1;
		}

		return out;
	}

	public static int reverseBitsOther(int x, int count) {
		int out = 0;

		for (; count > 0; --count) {
			out = out << 1 | x & 1;
			x >>>= 1;
		}

		return out;
	}

	public static int ceilPowerOfTwoAlt(int x) {
		--x;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x + 1;
	}

	public static int floorPowerOfTwoExtra(int x) {
		x |= x >>> 1;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x - (x >>> 1);
	}

	static int signedModExtra(int a, int b) {
		return (a >> 31 & b - 1) + (a + (a >>> 31)) % b;
	}

	public static int nextBoundedAlt(Random src, int bounds) {
		if(src == null) {
			src = sharedRandom;
			if(src == null) {
				synchronized (randomLock) {
					if(sharedRandom == null) {
						sharedRandom = new Random();
					}

					src = sharedRandom;
				}
			}
		}

		if(bounds <= 0) {
			throw new IllegalArgumentException();
		} else if(ParamTable.isPowerOfTwo(bounds, 2113367446)) {
			return (int)((bounds * (src.nextInt() & 0xffffffffL)) >> 32);
		} else {
			int limit = Integer.MIN_VALUE - (int)(0x100000000L % bounds);

			int value;
			for (value = src.nextInt(); limit <= value; value = src.nextInt()) {
			}

			return RenderOps.wrapIndex(value, bounds, -2091716493);
		}
	}

	public static int ceilPowerOfTwoExtra(int x) {
		--x;
		x |= x >>> 1;
		x |= x >>> 2;
		x |= x >>> 4;
		x |= x >>> 8;
		x |= x >>> 16;
		return x + 1;
	}

	/**
	 * Pops a component id and pushes its scaled shadowOpacity, leaving the stack depth unchanged.
	 */
	static final void opFieldLookup(ScriptState script, byte subi) {
		try {
			ComponentState frame = ConfigStateLogin.getConfigEntry(script.intStack[(script.intStackSize -= 499135371) * 1861835811], 1512330554);
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = frame.shadowOpacity * -888351425;
		} catch (RuntimeException rx) {
			throw ErrorWrapper.wrapError(rx, "yx.sh(" + ')');
		}
	}

	static TypeDefinition[] modeTypes(byte subb) {
		try {
			return new TypeDefinition[]{TypeDefinition.type2, TypeDefinition.type1, TypeDefinition.type0};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yx.m(" + ')');
		}
	}

	public static final void sleep(long duration) {
		try {
			// Non-positive durations return at once; multiples of 10 sleep in two parts, so 20
			// becomes 19 then 1.
			if (duration > 0L) {
				if (duration % 10L == 0L) {
					OperatorType.sleepQuietly(duration - 1L);
					OperatorType.sleepQuietly(1L);
				} else {
					OperatorType.sleepQuietly(duration);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yx.m(" + ')');
		}
	}

	public static void clearSlot(int slot, int subi) {
		try {
			ObjectFactory.lookupCached(16, slot).release(573979700);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yx.as(" + ')');
		}
	}
}
