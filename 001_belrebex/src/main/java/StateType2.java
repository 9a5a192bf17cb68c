/*
 * Defines a fixed set of coded constants; each instance stores its integer code multiplied by a
 * constant in the constructor. Two static script operations also live here. One pushes zero onto a
 * script's int stack. The other reads four stack slots and passes a vector and an amount to the
 * vector handler.
 */
package unnamed;
public class StateType2 implements CodedEnum {
	public static StateType2 TYPE_19;
	public static StateType2 TYPE_11;
	public static StateType2 TYPE_12;
	public static StateType2 TYPE_13;
	public int code;
	public static StateType2 TYPE_15;
	public static StateType2 TYPE_24;
	public static StateType2 TYPE_23;
	public static StateType2 TYPE_18;
	public static StateType2 TYPE_17;
	public static StateType2 TYPE_20;
	public static StateType2 TYPE_25;
	public static StateType2 TYPE_22;
	public static StateType2 TYPE_16;
	public static StateType2 TYPE_27;
	/**
	 * Static initialisers run in source order, so TYPE_10 exists before the static block creates
	 * the other constants.
	 */
	public static StateType2 TYPE_10 = new StateType2("", 10);
	public static StateType2 TYPE_26;
	public static StateType2 TYPE_14;
	public static StateType2 TYPE_28;
	static StateType2 TYPE_73;
	static StateType2 TYPE_76;
	public static StateType2 TYPE_21;

	StateType2(String name, int code) {
		// The code is kept multiplied by this factor, so any reader must apply the matching factor
		// to get the plain number back.
		this.code = code * -2069170321;
	}

	static {
		TYPE_11 = new StateType2("", 11);
		TYPE_12 = new StateType2("", 12);
		TYPE_13 = new StateType2("", 13);
		TYPE_14 = new StateType2("", 14);
		TYPE_15 = new StateType2("", 15);
		TYPE_16 = new StateType2("", 16);
		TYPE_17 = new StateType2("", 17);
		TYPE_18 = new StateType2("", 18);
		TYPE_19 = new StateType2("", 19);
		TYPE_20 = new StateType2("", 20);
		TYPE_21 = new StateType2("", 21);
		TYPE_22 = new StateType2("", 22);
		TYPE_23 = new StateType2("", 23);
		TYPE_24 = new StateType2("", 24);
		TYPE_25 = new StateType2("", 25);
		TYPE_26 = new StateType2("", 26);
		TYPE_27 = new StateType2("", 27);
		TYPE_28 = new StateType2("", 28);
		TYPE_73 = new StateType2("", 73);
		TYPE_76 = new StateType2("", 76);
	}

	static final void pushZero(ScriptState state, byte dummy) {
		// Grows intStackSize by one step and writes 0 to the slot just below the new size, the
		// same push pattern pushCounter uses.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
	}

	static final void applyVectorSound(ScriptState state, int dummy)
	    throws ScriptException {
		// 1996541484 is four times the step of 499135371, so the size moves back four slots and x,
		// y, z and amount are read as four consecutive slots from there.
		state.intStackSize -= 1996541484;
		float x = (float) state.intStack[1861835811 * state.intStackSize];
		float y
		    = (float) state.intStack[1861835811 * state.intStackSize + 1];
		float z
		    = (float) state.intStack[1861835811 * state.intStackSize + 2];
		// An int divided by 1000.0F gives a float, so a stored 1500 becomes an amount of 1.5.
		float amount
		    = (float) (state.intStack[(1861835811 * state.intStackSize
						     + 3)]
			       / 1000.0F);
		ClientSpriteConfig.vectorHandler.applyVector(Vector3
								    .obtain(x,
									    y,
									    z),
								amount,
								1626866095);
	}
}
