/*
 * Defines nine fixed instances with small signed ids. Each instance exposes its decoded id through
 * all three IntValued getters, and every getter ignores its argument. Alongside them sit two
 * script handlers that work on a ScriptState's int stack and values array, plus a helper that
 * nulls static caches held in other classes.
 */
package unnamed;
public class IdentifierEnum implements IntValued {
	/**
	 * Builds a fresh array on every call, in a fixed order that is not sorted by id, so a caller
	 * may reorder or overwrite it without touching the constants.
	 */
	public static IdentifierEnum[] values() {
		return new IdentifierEnum[] { ID_7, ID_MINUS3, ID_4, ID_2, ID_8, ID_6, ID_3, ID_5, ID_MINUS2 };
	}

	@Override
	public int getCodeFor(int index) {
		return id * -2102498919;
	}

	@Override
	public int getId() {
		return id * -2102498919;
	}

	public static IdentifierEnum[] valuesCopy() {
		return new IdentifierEnum[] { ID_7, ID_MINUS3, ID_4, ID_2, ID_8, ID_6, ID_3, ID_5, ID_MINUS2 };
	}

	@Override
	public int getCode() {
		return id * -2102498919;
	}

	// The id is stored scaled by a multiplicative key; the getters undo it.
	IdentifierEnum(int id_) {
		id = id_ * 1383127721;
	}

	static final void pushStringFromTable(ScriptState state, int unused) {
		// Uses the int on top of the stack as an index into the script table and stores that
		// entry's value in the next slot of the values array. An index outside the table throws
		// ArrayIndexOutOfBoundsException.
		int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.values[(state.count += 1287635885) * 801282085 - 1] = state.scriptTable.entries[index].value;
	}

	public static IdentifierEnum ID_MINUS2;
	static IdentifierEnum ID_2;
	public static IdentifierEnum ID_3;
	static IdentifierEnum ID_4;
	static IdentifierEnum ID_5;
	static IdentifierEnum ID_6;
	static IdentifierEnum ID_7;
	static IdentifierEnum ID_8;
	public static IdentifierEnum ID_MINUS3;
	int id;

	static {
		ID_MINUS2 = new IdentifierEnum(-2);
		ID_MINUS3 = new IdentifierEnum(-3);
		ID_2 = new IdentifierEnum(2);
		ID_3 = new IdentifierEnum(3);
		ID_4 = new IdentifierEnum(4);
		ID_5 = new IdentifierEnum(5);
		ID_6 = new IdentifierEnum(6);
		ID_7 = new IdentifierEnum(7);
		ID_8 = new IdentifierEnum(8);
	}

	static final void pushCurrentMapLevel(ScriptState state, byte unused) {
		// Pushes the local player's level. The player reference is read with no null check.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.level * -1991202637;
	}

	/**
	 * Only drops the references; the argument is unused.
	 */
	public static void clearCaches(int unused) {
		LocationObject.cache = null;
		Latin1Decoder.cache = null;
		ViewportState.cache = null;
		ScriptStateFactory.cache = null;
		MovementType.cache = null;
		MaskTable.cache = null;
		AudioStreamSimple.cache = null;
		Base64Codec.cache = null;
		ObjectRegion.cache = null;
		TooltipFont.font = null;
	}
}
