/*
 * Defines attribute constants and a 32-slot table that maps a code to its constant. The static
 * block builds eleven constants, then stores each element of getOrderedValues in attributesByCode
 * at index -741871453 * id. Because the constructor keeps id as 347751179 times the code, that
 * product must fall in 0 to 31 for every entry, or class initialization fails. The static script
 * handlers pop and push on a ScriptState's int and object stacks, whose size counters are kept
 * scaled and moved by fixed constants.
 */
package unnamed;
public class AttributeType {
	
	public static AttributeType attribute14;
	public static AttributeType attribute15;
	public static AttributeType attribute16;
	public static AttributeType attribute19;
	static AttributeType attribute23;
	static AttributeType attribute24;
	public static AttributeType attribute26;
	static AttributeType attribute27;
	public static AttributeType attribute28;
	public static AttributeType attribute29;
	public static AttributeType attribute30;

	static {
		attribute14 = new AttributeType(14, 0);
		attribute15 = new AttributeType(15, -1);
		attribute16 = new AttributeType(16, -2);
		attribute19 = new AttributeType(19, -2);
		attribute23 = new AttributeType(23, 4);
		attribute24 = new AttributeType(24, -1);
		attribute26 = new AttributeType(26, 0);
		attribute27 = new AttributeType(27, 0);
		attribute28 = new AttributeType(28, -2);
		attribute29 = new AttributeType(29, -2);
		attribute30 = new AttributeType(30, -2);
		// The array must exist before the loop runs. Its later declaration has no initializer, so
		// static initialization, which runs in text order, leaves this assignment intact. Slots
		// that no constant maps to stay null, and if two entries share an index, the later one
		// stays in the table.
		attributesByCode = new AttributeType[32];
		AttributeType[] attributeTypes = AttributeType.getOrderedValues();

		for (int i = 0; i < attributeTypes.length; i++)
			AttributeType.attributesByCode[(-741871453 * attributeTypes[i].id)] = attributeTypes[i];
	}

	public int id;

	static AttributeType[] attributesByCode;

	AttributeType(int i_1_, int i_2_) {
		this.id = 347751179 * i_1_;
	}
	static SharedContext[] cachedSprites;

	/**
	 * Each call builds a new array, so a caller that edits it changes neither the constants nor
	 * the table. The B, C and D variants return the same contents.
	 */
	static AttributeType[] getOrderedValues() {
		return new AttributeType[] {attribute16, attribute28, attribute29,
				attribute23, attribute14, attribute30, attribute19, attribute26,
				attribute15, attribute24, attribute27};
	}

	static AttributeType[] getOrderedValuesB() {
		return new AttributeType[] {attribute16, attribute28, attribute29,
				attribute23, attribute14, attribute30, attribute19, attribute26,
				attribute15, attribute24, attribute27};
	}

	static AttributeType[] getOrderedValuesC() {
		return new AttributeType[] {attribute16, attribute28, attribute29,
				attribute23, attribute14, attribute30, attribute19, attribute26,
				attribute15, attribute24, attribute27};
	}

	static AttributeType[] getOrderedValuesD() {
		return new AttributeType[] {attribute16, attribute28, attribute29,
				attribute23, attribute14, attribute30, attribute19, attribute26,
				attribute15, attribute24, attribute27};
	}
	
	static final void pushPlayerAttribute(ScriptState state, int i) {
		// When state.secondary is true the component comes from secondaryQueue, otherwise from
		// primaryQueue. Its shadowOpacity times -888351425 is pushed onto the int stack.
		TileCursor renderlike = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = renderlike.current;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (-888351425 * component.shadowOpacity);
	}
	static final void sendStatusRequest(ScriptState state, int i) throws GenericLoadException {
		// The stored size is lowered by 998270742, and the slot at the new size is read. That one
		// value fills all three coordinates of the Vector3, which is released right after
		// setOffset.
		state.intStackSize -= 998270742;
		int l = state.intStack[1861835811 * state.intStackSize];
		Vector3 packet = Vector3.obtain(l, l, l);
		CameraManager.sceneLoader.setOffset(packet,(byte) 118);
		packet.release();
	}
	static final void appendFormattedInt(ScriptState child, byte b) {
        // The string is popped before the int. The result is written after the stored count is
        // raised by the same amount it was lowered, so the count ends where it started.
        String string = (String) child.values[(child.count -= 1287635885) * 801282085];
        int i = (child.intStack[(child.intStackSize -= 499135371) * 1861835811]);
        child.values[(child.count += 1287635885) * 801282085 - 1] = string + AnimSpec.formatInt(i, true, 461117877);
     }
	static final void pushObjectField(ScriptState child, int b) {
        // Pops a config id and pushes that entry's modelFileIdB times 980566539, so the stored int
        // stack size ends where it started.
        int i = (child.intStack[(child.intStackSize -= 499135371) * 1861835811]);
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 1436267813);
        child.intStack[(child.intStackSize += 499135371) * 1861835811 - 1] = (component.modelFileIdB * 980566539);
     }
	public static void sendStateUpdate(int id, int dummy) {
		ScriptObject plug = ObjectFactory.lookupCached(12, id);
		plug.release(-93768043);
	}
	// The login-type bytes the login state machine sends. Each is one of the eleven types
	// above; which one, no line of the code says, so each takes a code apart from theirs (0 to 5,
	// below 32 as the code table needs; they are not entered in attributesByCode).
	static AttributeType OVERRIDE = new AttributeType(0, 0);
	static AttributeType ALT = new AttributeType(1, 0);
	static AttributeType ACTIVE = new AttributeType(2, 0);
	static AttributeType BASE = new AttributeType(3, 0);
	static AttributeType LOCAL = new AttributeType(4, 0);
	static AttributeType DEFAULT = new AttributeType(5, 0);
}
