/*
 * Groups a sort helper with script handlers on a ScriptState. One takes a string off the values
 * stack to set a widget's listener arguments, and the others push a frame id, a definition's array
 * length, a camera value or a count setting onto the int stack.
 */
package unnamed;
public class SortingScriptOps {
    public static int counter;
    
    public static final int MASK = 8191;
   public ObjectPool pool = new ObjectPool();
	
	public static void sort(int[] keys, float[] first, float[] second, byte unused) {
		// Sorts the keys together with both float arrays over the whole inclusive range; an empty
		// array passes -1 as the end.
		SortUtil.sortRange(keys, first, second, 0, keys.length - 1, 1924680182);
	}
	
	static final void executeStringOp(ComponentState widget, ClientFlags colorprocessor, ScriptState runtimecs2, int unused) {
		String string = ((String) runtimecs2.values[(runtimecs2.count -= 1287635885) * 801282085]);
		// When the parser reports an int array for this string, its last character is dropped
		// before the arguments are read.
		if (ScriptArgParser.popIntArrayIfFlagged(string, runtimecs2, -257851831) != null)
			string = string.substring(0, string.length() - 1);
		widget.listenerArgs = Comparer.popArgumentsForCall(string, runtimecs2, (byte) -22);
		widget.hasParamsSet = true;
	}
	
	static final void pushFieldValue(ScriptState runtimecs2, int unused) {
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1] = 
			runtimecs2.frame.id * -170785381;
    }
	
	static final void pushArrayLength(ScriptState runtimecs2, int unused) {
        int definitionId = (runtimecs2.intStack
		    [(runtimecs2.intStackSize -= 1542421643) * -524809437]);
        FixedRenderer definition
            = Registry2.sharedStore.getDefinitionWithFlag(definitionId, -2139206405);
        // A definition without values pushes 0 instead of failing.
        if (null != definition.values) {
            runtimecs2.intStack
		        [(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			    = definition.values.length;
        } else {
            runtimecs2.intStack
		        [(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			    = 0;
        }
    }
	
	static final void pushClientScale(ScriptState runtimecs2, byte unused) {
        // Mode 3 takes the scene loader's scaled heading, and other modes take the camera angle;
        // the cast applies before the shift, so the truncated int is shifted right by 3.
        if ((ClientMode.mode * -1958058865) == 3) {
            runtimecs2.intStack
		        [(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			    = (int) (CameraManager.sceneLoader.computeHeading(1794278075)
				    * 2607.5945876176133) >> 3;
        } else {
            runtimecs2.intStack
		        [(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			    = (int) client.cameraAngle >> 3;
        }
    }
	
	static final void pushCountValue(ScriptState runtimecs2, byte unused) {
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1] = (MapStatus.settings
			.countOption.getValue((byte) 89));
    }
}
