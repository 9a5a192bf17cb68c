/*
 * Holds a count, a limit and two boolean flags, all set once by the package-private constructor.
 * Each has plain getters and checked getters, and the checked ones rethrow any RuntimeException
 * through ErrorWrapper.wrapError with a short location tag. The two int fields are stored scaled
 * by one multiplier and read back through another. The file also has three static helpers that
 * touch no instance state: a Euclidean greatest common divisor, a short-array copy that accepts
 * null, and a pooled fetch of ArrayRef objects.
 */
package unnamed;

public class Interval {

    boolean active;

    int limit;

    boolean visible;

    int count;

    public int getCount() {
        return -1579883601 * this.count;
    }

    public int getCountChecked(byte dummy) {
        try {
            return this.count * -1579883601;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.m(" + ')');
        }
    }

    public boolean isVisibleChecked(int dummy) {
        try {
            return this.visible;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.y(" + ')');
        }
    }

    public boolean isActiveChecked(byte dummy) {
        try {
            return this.active;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.d(" + ')');
        }
    }

    public int getLimitChecked(int dummy) {
        try {
            return this.limit * -946946743;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.b(" + ')');
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public int getLimit() {
        return -946946743 * this.limit;
    }

    /**
     * Count and limit each get their own write multiplier here, and every getter applies its own
     * read multiplier, so changing a constant on one side alone changes every value read back.
     */
    Interval(int count, int limit, boolean active, boolean visible) {
        try {
            this.count = count * 558125903;
            this.limit = limit * 1766769913;
            this.active = active;
            this.visible = visible;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.<init>(" + ')');
        }
    }

    public boolean getActive() {
        return this.active;
    }

    /**
     * Euclid's algorithm: first swap so that a is not below b, then replace (a, b) with (b, a % b)
     * until b is zero. Example: gcd(12, 18) swaps to (18, 12), then goes to (12, 6) and (6, 0),
     * and returns 6. When b starts at zero the loop is skipped and a is returned, so gcd(5, 0) is
     * 5.
     */
    public static int gcd(int a, int b, int dummy) {
        try {
            if (b > a) {
                if (dummy == 149090553) {
                    throw new IllegalStateException();
                }

                int swap = a;
                a = b;
                b = swap;
            }

            while (0 != b) {
                if (dummy == 149090553) {
                    throw new IllegalStateException();
                }

                int remainder = a % b;
                a = b;
                b = remainder;
            }

            return a;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.m(" + ')');
        }
    }

    /**
     * A null source returns null. Otherwise the method returns a new array of the same length
     * filled by System.arraycopy, so later writes to one array do not show in the other.
     */
    public static short[] copyShorts(short[] source, byte dummy) {
        try {
            if (null == source) {
                return null;
            } else {
                short[] copy = new short[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                return copy;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.b(" + ')');
        }
    }

    /**
     * The check and the take both run under a lock on ArrayRef.pool, so two threads cannot take
     * the same slot. An empty pool allocates a new ArrayRef. Otherwise poolSize is stepped down,
     * and the slot at the resulting index is reinitialised with value and flag and returned.
     */
    public static ArrayRef obtainArrayRef(int value, boolean flag, int dummy) {
        try {
            synchronized (ArrayRef.pool) {
                if (0 == -982782151 * ArrayRef.poolSize) {
                    return new ArrayRef(value, flag);
                } else {
                    ArrayRef.pool[(ArrayRef.poolSize -= 24268553) * -982782151]
                            .decodePackedChecked(value, flag, (byte) 113);
                    return ArrayRef.pool[ArrayRef.poolSize * -982782151];
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wo.r(" + ')');
        }
    }
}
