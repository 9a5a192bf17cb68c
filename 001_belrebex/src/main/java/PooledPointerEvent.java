/*
 * Keeps a synchronized pool of reusable pointer events and classifies their type codes. Callers
 * get an instance from obtain, obtainAt or obtainWith, which pop one from the shared pool array or
 * allocate a new one, then overwrite its position, type, variant and timestamp. returnToPool,
 * recycle and release push it back while room remains. The switch getters turn the type code into
 * a mask, an offset or a membership answer, and several getters repeat the same table under other
 * names. Every instance field, and the pool count, is written multiplied by one constant and read
 * multiplied by a second.
 */
package unnamed;
import java.awt.Point;

public class PooledPointerEvent extends PointerEvent {
    /**
     * Type codes fall in two bands, 160 to 174 and 512 to 522 plus 525, with 672 and 674 besides.
     * Each switch below groups them, often pairing a 160-band code with the code 352 higher.
     */
    static final int CODE_514 = 514;
    static final int CODE_161 = 161;
    static final int CODE_162 = 162;
    static final int CODE_166 = 166;
    static final int CODE_164 = 164;
    static final int CODE_165 = 165;
    /**
     * Written as the value times 1685093095 and read with -1080035113. Every writer, including the
     * move methods, uses the write constant, so any new writer must use it too.
     */
    int x;
    static final int CODE_167 = 167;
    static final int CODE_168 = 168;
    static final int CODE_169 = 169;
    static final int CODE_672 = 672;
    static final int CODE_171 = 171;
    static final int CODE_160 = 160;
    static final int CODE_173 = 173;
    static final int CODE_517 = 517;
    static final int CODE_512 = 512;
    static final int CODE_174 = 174;
    /**
     * Written with -1069283417 and read with 309080087 by getVariant, getExtra and getFlags2.
     */
    int variant;
    static final int CODE_515 = 515;
    static final int CODE_170 = 170;
    static final int CODE_172 = 172;
    static final int CODE_518 = 518;
    static final int CODE_519 = 519;
    static final int CODE_520 = 520;
    static final int CODE_163 = 163;
    static final int CODE_521 = 521;
    static final int CODE_513 = 513;
    static final int CODE_525 = 525;
    static final int CODE_674 = 674;
    /**
     * Shared free list whose array also serves as the lock for every push and pop. It starts
     * empty, so obtain allocates until instances are returned.
     */
    static PooledPointerEvent[] pool = new PooledPointerEvent[0];
    /**
     * Held in scaled form: each push adds 750482983, each pop subtracts it, and reads multiply by
     * 2142280087. Its starting 0 reads as 0 under any constant, which is the empty test obtain
     * relies on.
     */
    static int poolCount;
    /**
     * Written with -1679139437 and read with 320358555 by every switch and type getter.
     */
    int type;
    static final int CODE_522 = 522;
    /**
     * Written as a long multiplied by -1027809831784464335L and read with -9221240625032980271L.
     */
    long timestamp;
    static final int CODE_516 = 516;
    /**
     * Written with -844448195 and read with -1230288619 by getStride and getLimit.
     */
    int y;

    @Override
    public int getMask() {
        // Gives 0 for 160 and 512, 2 for the eight codes listed next, and 1 for all others,
        // including codes not named anywhere. getMode, getFlags, getLayout and getFormat hold the
        // identical table, so a change must go into all five.
        switch (type * 320358555) {
            case CODE_160:
            case CODE_512:
                return 0;
            case CODE_163:
            case CODE_166:
            case CODE_169:
            case CODE_173:
            case CODE_515:
            case CODE_518:
            case CODE_521:
            case CODE_525:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public void returnToPool(short sentinel) {
        synchronized (pool) {
            // A push happens only while the decoded count is below the decoded
            // PoolConfig.instanceCounter minus one. If instanceCounter decodes to 4, pushes stop
            // once three are held, and a later returned instance is simply not kept.
            if (poolCount * 2142280087 < -603223375 * PoolConfig.instanceCounter - 1) {
                // Increments the count first, then stores at the new count minus one, which is the
                // old top index. obtain pops in the mirror order.
                pool[(poolCount += 750482983) * 2142280087 - 1] = this;
            }
        }
    }

    public int getVariant(int sentinel) {
        return variant * 309080087;
    }

    public int getType(int sentinel) {
        return type * 320358555;
    }

    /**
     * True for all fifteen codes 160 to 174 and for 672 and 674, false for the whole 512 band and
     * anything else. isStandardType and isBaseType repeat this table.
     */
    public boolean isKnownType(int sentinel) {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_161:
            case CODE_162:
            case CODE_163:
            case CODE_164:
            case CODE_165:
            case CODE_166:
            case CODE_167:
            case CODE_168:
            case CODE_169:
            case CODE_170:
            case CODE_171:
            case CODE_172:
            case CODE_173:
            case CODE_174:
            case CODE_672:
            case CODE_674:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getMode(byte sentinel) {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_512:
                return 0;
            case CODE_163:
            case CODE_166:
            case CODE_169:
            case CODE_173:
            case CODE_515:
            case CODE_518:
            case CODE_521:
            case CODE_525:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public int getOffset(int sentinel) {
        // Each 160-band code and its twin 352 higher map to the same value: 160 gives -1, 161 and
        // 163 give 0, 167 and 169 give 1, 164 and 166 give 2, 162 gives 3, 168 gives 4, 165 gives
        // 5 and 170 gives 6. Everything else gives -2, including 171 to 174, 525, 672 and 674.
        // getBaseOffset repeats this table.
        switch (320358555 * type) {
            case CODE_160:
            case CODE_512:
                return -1;
            case CODE_161:
            case CODE_163:
            case CODE_513:
            case CODE_515:
                return 0;
            case CODE_162:
            case CODE_514:
                return 3;
            case CODE_164:
            case CODE_166:
            case CODE_516:
            case CODE_518:
                return 2;
            case CODE_165:
            case CODE_517:
                return 5;
            case CODE_167:
            case CODE_169:
            case CODE_519:
            case CODE_521:
                return 1;
            case CODE_168:
            case CODE_520:
                return 4;
            case CODE_170:
            case CODE_522:
                return 6;
            default:
                return -2;
        }
    }

    public void moveBy(Point point, int sentinel) {
        // Subtracts the point in scaled form. Because multiplication distributes over subtraction
        // in wrapping int arithmetic, the stored value stays equal to (x - point.x) times the
        // write constant. shift, nudge, translate and offsetBy do exactly the same.
        x -= 1685093095 * point.x;
        y -= -844448195 * point.y;
    }

    @Override
    public long getTimestamp(int sentinel) {
        // Reads back the time taken when the instance was last obtained. getTimeValue returns the
        // same value.
        return timestamp * -9221240625032980271L;
    }

    @Override
    public int getIndexCount(byte sentinel) {
        // Returns the decoded x coordinate; getVertexCount does the same.
        return -1080035113 * x;
    }

    @Override
    public int getStride(int sentinel) {
        // Returns the decoded y coordinate; getLimit does the same.
        return y * -1230288619;
    }

    @Override
    public int getBaseOffset() {
        switch (320358555 * type) {
            case CODE_160:
            case CODE_512:
                return -1;
            case CODE_161:
            case CODE_163:
            case CODE_513:
            case CODE_515:
                return 0;
            case CODE_162:
            case CODE_514:
                return 3;
            case CODE_164:
            case CODE_166:
            case CODE_516:
            case CODE_518:
                return 2;
            case CODE_165:
            case CODE_517:
                return 5;
            case CODE_167:
            case CODE_169:
            case CODE_519:
            case CODE_521:
                return 1;
            case CODE_168:
            case CODE_520:
                return 4;
            case CODE_170:
            case CODE_522:
                return 6;
            default:
                return -2;
        }
    }

    public boolean isStandardType() {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_161:
            case CODE_162:
            case CODE_163:
            case CODE_164:
            case CODE_165:
            case CODE_166:
            case CODE_167:
            case CODE_168:
            case CODE_169:
            case CODE_170:
            case CODE_171:
            case CODE_172:
            case CODE_173:
            case CODE_174:
            case CODE_672:
            case CODE_674:
                return true;
            default:
                return false;
        }
    }

    @Override
    public long getTimeValue() {
        return timestamp * -9221240625032980271L;
    }

    @Override
    public int getFlags() {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_512:
                return 0;
            case CODE_163:
            case CODE_166:
            case CODE_169:
            case CODE_173:
            case CODE_515:
            case CODE_518:
            case CODE_521:
            case CODE_525:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public int getLayout() {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_512:
                return 0;
            case CODE_163:
            case CODE_166:
            case CODE_169:
            case CODE_173:
            case CODE_515:
            case CODE_518:
            case CODE_521:
            case CODE_525:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * getKind, getTypeCode, getTypeId, getRawType, getClassCode and getType all return the same
     * decoded type code.
     */
    public int getKind() {
        return type * 320358555;
    }

    @Override
    public int getVertexCount() {
        return -1080035113 * x;
    }

    @Override
    public void recycle() {
        synchronized (pool) {
            if (poolCount * 2142280087 < -603223375 * PoolConfig.instanceCounter - 1) {
                pool[(poolCount += 750482983) * 2142280087 - 1] = this;
            }
        }
    }

    @Override
    public void release() {
        synchronized (pool) {
            if (poolCount * 2142280087 < -603223375 * PoolConfig.instanceCounter - 1) {
                pool[(poolCount += 750482983) * 2142280087 - 1] = this;
            }
        }
    }

    public int getTypeCode() {
        return type * 320358555;
    }

    public static void initPool(int poolSize) {
        // Stores the capacity in scaled form, then replaces the array and zeroes the count, so any
        // instances pooled before are no longer reachable from here.
        PoolConfig.instanceCounter = poolSize * 754351697;
        pool = new PooledPointerEvent[poolSize];
        poolCount = 0;
    }

    PooledPointerEvent() {}

    @Override
    public int getFormat() {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_512:
                return 0;
            case CODE_163:
            case CODE_166:
            case CODE_169:
            case CODE_173:
            case CODE_515:
            case CODE_518:
            case CODE_521:
            case CODE_525:
                return 2;
            default:
                return 1;
        }
    }

    public void shift(Point point) {
        x -= 1685093095 * point.x;
        y -= -844448195 * point.y;
    }

    public int getExtra() {
        return variant * 309080087;
    }

    public int getFlags2() {
        return variant * 309080087;
    }

    public int getRawType() {
        return type * 320358555;
    }

    public void nudge(Point point) {
        x -= 1685093095 * point.x;
        y -= -844448195 * point.y;
    }

    // Reuses a pooled instance when one is available, otherwise allocates a new one.
    public static PooledPointerEvent obtain(int x, int y, int type, int variant) {
        synchronized (pool) {
            PooledPointerEvent vertex;
            // A zero count means nothing is pooled. Otherwise the count is decremented first and
            // the instance is read at the new count, which is the top slot.
            if (2142280087 * poolCount == 0) {
                vertex = new PooledPointerEvent();
            } else {
                vertex = pool[(poolCount -= 750482983) * 2142280087];
            }
            // Every field this class declares is overwritten, so a reused instance carries none of
            // its earlier position, type, variant or time.
            vertex.x = x * 1685093095;
            vertex.y = -844448195 * y;
            vertex.type = -1679139437 * type;
            vertex.variant = -1069283417 * variant;
            // Stamped at obtain time from TimeUtil.getMonotonicTimeAlt, so the value reflects when
            // the event object was handed out.
            vertex.timestamp = TimeUtil.getMonotonicTimeAlt((byte) 1) * -1027809831784464335L;
            return vertex;
        }
    }

    public int getTypeId() {
        return type * 320358555;
    }

    /**
     * Same steps as obtain, in the same order under the same lock; obtainWith below is identical
     * as well.
     */
    public static PooledPointerEvent obtainAt(int x, int y, int type, int variant) {
        synchronized (pool) {
            PooledPointerEvent vertex;
            if (2142280087 * poolCount == 0) {
                vertex = new PooledPointerEvent();
            } else {
                vertex = pool[(poolCount -= 750482983) * 2142280087];
            }
            vertex.x = x * 1685093095;
            vertex.y = -844448195 * y;
            vertex.type = -1679139437 * type;
            vertex.variant = -1069283417 * variant;
            vertex.timestamp = TimeUtil.getMonotonicTimeAlt((byte) 1) * -1027809831784464335L;
            return vertex;
        }
    }

    public int getClassCode() {
        return type * 320358555;
    }

    public boolean isBaseType() {
        switch (type * 320358555) {
            case CODE_160:
            case CODE_161:
            case CODE_162:
            case CODE_163:
            case CODE_164:
            case CODE_165:
            case CODE_166:
            case CODE_167:
            case CODE_168:
            case CODE_169:
            case CODE_170:
            case CODE_171:
            case CODE_172:
            case CODE_173:
            case CODE_174:
            case CODE_672:
            case CODE_674:
                return true;
            default:
                return false;
        }
    }

    public void translate(Point point) {
        x -= 1685093095 * point.x;
        y -= -844448195 * point.y;
    }

    public static PooledPointerEvent obtainWith(int x, int y, int type, int variant) {
        synchronized (pool) {
            PooledPointerEvent vertex;
            if (2142280087 * poolCount == 0) {
                vertex = new PooledPointerEvent();
            } else {
                vertex = pool[(poolCount -= 750482983) * 2142280087];
            }
            vertex.x = x * 1685093095;
            vertex.y = -844448195 * y;
            vertex.type = -1679139437 * type;
            vertex.variant = -1069283417 * variant;
            vertex.timestamp = TimeUtil.getMonotonicTimeAlt((byte) 1) * -1027809831784464335L;
            return vertex;
        }
    }

    @Override
    public int getLimit() {
        return y * -1230288619;
    }

    public void offsetBy(Point point) {
        x -= 1685093095 * point.x;
        y -= -844448195 * point.y;
    }
}
