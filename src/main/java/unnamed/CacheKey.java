/*
 * Pairs an int with an optional object as an equality key: the int is stored multiplied by a
 * constant, and equals and isEqualTo compare both the stored ints and the objects. The two static
 * methods are script operations on a ScriptState. One hands the context and ScriptGlobals.target
 * to ScriptOps.execute. The other resets several parts of client state and clears
 * client.stateFlag.
 */
package unnamed;

public class CacheKey {

    public final int hash;

    public Object value;

    @Override
    public boolean equals(Object other) {
        try {
            if (!(other instanceof CacheKey))
                return false;
            CacheKey that = (CacheKey) other;
            // Exactly one null value means no match; two null values match when the hashes match.
            if (that.value == null && value != null)
                return false;
            if (value == null && that.value != null)
                return false;
            // Both sides are multiplied by the same odd constant, and that keeps int equality, so
            // this holds exactly when the two stored hash fields are equal. The object test uses
            // that.value's equals.
            if (1906407831 * that.hash == hash * 1906407831
                    && (that.value == null || that.value.equals(value)))
                return true;
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("lw.equals(").concat(")"));
        }
    }

    public CacheKey(int i, Object obj) {
        try {
            hash = 1528337959 * i;
            value = obj;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("lw.<init>(").concat(")"));
        }
    }

    /**
     * Same logic as equals, but without the ErrorWrapper step, so a RuntimeException from
     * value.equals reaches the caller unchanged.
     */
    public boolean isEqualTo(Object obj) {
        if (!(obj instanceof CacheKey))
            return false;
        CacheKey that = (CacheKey) obj;
        if (that.value == null && value != null)
            return false;
        if (value == null && that.value != null)
            return false;
        if (1906407831 * that.hash == hash * 1906407831
                && (that.value == null || that.value.equals(value)))
            return true;
        return false;
    }

    /**
     * Leaves value null, so this key only matches another key whose value is also null.
     */
    public CacheKey(int i) {
        try {
            hash = 1528337959 * i;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("lw.<init>(").concat(")"));
        }
    }

    static final void executeOp(ScriptState context, int i) {
        try {
            ScriptOps.execute(context, ScriptGlobals.target, -1523423081);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("lw.ajk(").concat(")"));
        }
    }

    static final void resetClientState(ScriptState context, int i) {
        try {
            // The resets run in this order before the flag is cleared.
            UiState.reset(-616475593);
            ArrayTransform
                    .reset((byte) -107);
            client.world
                    .reset(1237959718);
            Bzip2State.writeBufferToFile(904388938);
            client.stateFlag = false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("lw.arr(").concat(")"));
        }
    }

}
