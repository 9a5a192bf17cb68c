/*
 * Supplies shared text fragments for the client's markup. The static initializer sets separators,
 * parentheses, an arrow, a loopback address, a line break and the colour closing tag. Six builders
 * return the same <col=hex> form and two return the same <img=id> form. Two script ops also live
 * here: a conditional jump that compares two popped ints, and a formatter that turns a minute
 * count into a UTC date string. The constructor always throws.
 */
package unnamed;

public class TextTags {
    static String openParen;
    static String comma;
    public static String lineBreak;
    static String closeParen;
    static String arrow;
    static String localHost;
    static String colorEnd;
    static String trueString = "true";
    static int[] scratchInts;

    /**
     * The hex has no padding, prefix or sign and is in lowercase: 0xFF00 gives "<col=ff00>" and -1
     * gives "<col=ffffffff>".
     */
    public static String colorTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    public static String imgTag(int imageId) {
        return "<img=" + imageId + ">";
    }

    public static String imageTag(int imageId) {
        return "<img=" + imageId + ">";
    }

    TextTags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "b.<init>(" + ')');
        }
    }

    public static String hexColorTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    public static String colorPrefixTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    public static String openColorTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    public static String startColorTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    static {
        comma = ",";
        openParen = " (";
        closeParen = ")";
        arrow = "->";
        localHost = "127.0.0.1";
        lineBreak = "<br>";
        colorEnd = "</col>";
    }

    static final void opJumpIfGreaterEqual(ScriptState state, int guard) {
        try {
            state.intStackSize -= 998270742;
            // Pops two ints and jumps when the one pushed first is at least the one pushed second;
            // for example, pushing 5 then 3 jumps. Otherwise execution falls through to the next
            // instruction.
            if (state.intStack[state.intStackSize * 1861835811] >= state.intStack[state.intStackSize * 1861835811 + 1]) {
                if (guard >= -1530830484) {
                    return;
                }

                // Advance the instruction pointer by the jump offset stored for this instruction.
                state.magic += -1617568699 * state.argStack[state.magic * 709154445];
            }

        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "b.ay(" + ')');
        }
    }

    static final void opFormatUtcTime(ScriptState state, byte unused) {
        try {
            // Pops a minute count and multiplies it in long arithmetic, so large counts do not
            // overflow int; for example, 1440 minutes gives 86,400,000 ms.
            long millis = (long) state.intStack[(state.intStackSize -= 499135371) * 1861835811] * 60000L;
            state.values[(state.count += 1287635885) * 801282085 - 1] = TimeFormatter.formatDate(millis, ParamTable.sharedLayout.getId(1489225975), true, 1920067600) + " UTC";
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "b.aci(" + ')');
        }
    }

    /**
     * Clears the cutscene archive id, the counter and the pending login state before the full reset runs.
     */
    static final void resetClientState(int unused) {
        try {
            client.cutsceneArchiveId = 754553003;
            client.stateCounter = 0;
            LoginState2.pendingState = null;
            ArchiveLoader.resetAll((byte) 1);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "b.ge(" + ')');
        }
    }
}
