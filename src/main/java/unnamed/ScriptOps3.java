/*
 * Holds two script ops that work on ScriptState stacks. opLoadString pops a string and drops its
 * last character when ScriptArgParser reports a flagged int array for it. It then stores the
 * arguments popped for that string on the component and marks its params as set. opDivide pops two
 * ints and pushes their quotient. The constructor always throws an Error, which the
 * RuntimeException catch does not intercept.
 */
package unnamed;

public class ScriptOps3 {
    ScriptOps3() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "au.<init>(" + ')');
        }
    }

    static final void opLoadString(ComponentState component, ClientFlags context, ScriptState state, int unused) {
        try {
            String text = (String) state.values[(state.count -= 1287635885) * 801282085];
            int[] parsedArgs = ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831);
            if (parsedArgs != null) {
                text = text.substring(0, text.length() - 1);
            }

            component.paramsC = Comparer.popArgumentsForCall(text, state, (byte) -34);
            component.hasParamsSet = true;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "au.ld(" + ')');
        }
    }

    static final void opDivide(ScriptState state, int unused) {
        try {
            // Pop two operands and push their quotient; stack positions are stored scaled.
            state.intStackSize -= 998270742;
            int dividend = state.intStack[state.intStackSize * 1861835811];
            // Integer division truncates toward zero, so 7 / -2 gives -3. A zero divisor throws
            // ArithmeticException, which the catch wraps.
            int divisor = state.intStack[state.intStackSize * 1861835811 + 1];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = dividend / divisor;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "au.aat(" + ')');
        }
    }
}
