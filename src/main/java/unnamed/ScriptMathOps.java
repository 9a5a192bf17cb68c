/*
 * Static script handlers over ScriptState: one turns a popped string into a component's call
 * arguments, the other pops two ints and pushes their integer quotient.
 */
package unnamed;
public class ScriptMathOps {
    ScriptMathOps() throws Throwable {
	throw new Error();
    }

    static final void applyStringArgument(ComponentState widget, ClientFlags group,
					  ScriptState scriptState, int i) {
	scriptState.count -= 1287635885;
	String text = ((String)
		       scriptState.values[(scriptState.count
						   * 801282085)]);
	// When popIntArrayIfFlagged returns non-null the string's last character is dropped before
	// parsing, and hasParamsSet is set either way.
	if (ScriptArgParser.popIntArrayIfFlagged(text, scriptState, -257851831)
	    != null)
	    text = text.substring(0, text.length() - 1);
	widget.paramsC
	    = Comparer.popArgumentsForCall(text, scriptState, (byte) -34);
	widget.hasParamsSet = true;
    }

    static final void divideStackTop(ScriptState scriptState, int i) {
	scriptState.intStackSize -= 998270742;
	int intA = (scriptState.intStack
		    [scriptState.intStackSize * 1861835811]);
	int intB = (scriptState.intStack
		    [scriptState.intStackSize * 1861835811 + 1]);
	// Integer division truncates toward zero, so 7/2 gives 3 and -7/2 gives -3; a zero intB throws
	// ArithmeticException.
	scriptState.intStack
	    [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
	    = intA / intB;
    }
}
