/*
 * Tracks a mark and a position over a PacketBuffer for a SoundStream, and its reset methods
 * release the buffer when ownsBuffer is false. reset, clearState and resetChecked restore the same
 * starting mark and position that the constructor sets. A static integer-root script operation
 * also lives here.
 */
package unnamed;

public class ServiceLocator {

    int position;

    boolean ownsBuffer;

    int mark;

    PacketBuffer buffer;

    final SoundStream outer;

    public static VarpResolver sharedState;

    /**
     * Releases the buffer only when ownsBuffer is false, then rewinds mark and position;
     * clearState does the same.
     */
    void reset() {
        if (buffer != null && false == ownsBuffer) {
            buffer.release(-814371096);
        }

        mark = 1584323911;
        position = -1045764339;
    }

    ServiceLocator(SoundStream player, PacketBuffer buffer, boolean ownsBuffer) {
        try {
            outer = player;
            this.buffer = buffer;
            this.ownsBuffer = ownsBuffer;
            mark = 1584323911;
            position = -1045764339;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nn.<init>(").append(')').toString());
        }
    }

    /**
     * Like reset, but when a release is due and check is at most 1 it throws IllegalStateException
     * before releasing or rewinding anything.
     */
    void resetChecked(byte check) {
        try {
            if (buffer != null && false == ownsBuffer) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }

                buffer.release(-814371096);
            }

            mark = 1584323911;
            position = -1045764339;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nn.m(").append(')').toString());
        }
    }

    void clearState() {
        if (buffer != null && false == ownsBuffer) {
            buffer.release(-814371096);
        }

        mark = 1584323911;
        position = -1045764339;
    }

    // pushes the root of the first operand to the degree of the second
    static final void opIntegerPower(ScriptState state, int ignored) {
        try {
            state.intStackSize -= 998270742;
            int base = state.intStack[state.intStackSize * 1861835811];
            int degree = state.intStack[state.intStackSize * 1861835811 + 1];
            // Base 0 pushes 0 and degree 0 pushes Integer.MAX_VALUE; otherwise the double result
            // is truncated, so base 16 with degree 2 gives 4, degree -2 gives 0.25 and then 0, and
            // a negative base with an even degree yields NaN, which casts to 0.
            if (0 == base) {
                state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 0;
            } else if (0 == degree) {
                state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = Integer.MAX_VALUE;
            } else {
                state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = (int) Math.pow(base, 1.0D / degree);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nn.aac(").append(')').toString());
        }
    }

}
