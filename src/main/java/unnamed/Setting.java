package unnamed;
/**
 * state is always written as value * 1489225975 and read back as state * 1870493895. New accessors
 * must use the same pair.
 */
public abstract class Setting {

	protected static final int STATE_TWO = 2;
	protected int seed;
	/**
	 * This is the 3 that the tryApplyState methods refuse on, although they test the literal.
	 */
	public static final int STATE_THREE = 3;
	protected ClientConfig context;
	protected static final int STATE_ONE = 1;

	abstract int computeIndex(int i);

	Setting(int i, ClientConfig context) {
		// int multiplication wraps mod 2^32, and 1489225975 * 1870493895 is 1 mod 2^32, so every
		// int reads back exactly. Example: 1 is stored as 1489225975 and decodes to 1; 0 stays 0.
		seed = i * 1489225975;
		this.context = context;
	}

	abstract int computeCode(byte dummy);

	abstract int lookupState(int i, byte dummy);

	abstract int peekBits();

	abstract void setMode(int i);

	abstract int getChecksum();

	abstract void emitValue(int newState, byte dummy);

	abstract int mapIndex(int i);

	abstract int getStatus();

	abstract int getCount();

	/**
	 * A result of 3 from checkTransition refuses the change; any other result applies it.
	 */
	void tryApplyStateFirst(int i, byte dummy) {
		if (lookupState(i, (byte) 55) != 3)
			emitValue(i, (byte) -105);
	}

	abstract void setLimit(int i);

	abstract void setCursor(int i);

	abstract void setOffset(int i);

	/**
	 * context is set before evaluateDefaultState runs, because overrides read it. This abstract call
	 * runs before subclass fields are initialised.
	 */
	Setting(ClientConfig context) {
		this.context = context;
		// computeCode's result is stored encoded, the same way as i in the other constructor.
		seed = computeCode((byte) 104) * 1489225975;
	}

	/**
	 * Same rule as tryApplyStateFirst: a lookupState result of 3 refuses, and any other result
	 * reaches emitValue. Only the byte arguments differ.
	 */
	void tryApplyStateSecond(int newState) {
		if (lookupState(newState, (byte) 116) != 3)
			emitValue(newState, (byte) -102);
	}

	void tryApplyStateThird(int newState) {
		if (lookupState(newState, (byte) 74) != 3)
			emitValue(newState, (byte) -23);
	}

	void tryApplyStateFourth(int newState) {
		if (lookupState(newState, (byte) 31) != 3)
			emitValue(newState, (byte) -72);
	}

	static final void executeScriptOp(ScriptState scriptState, byte dummy) {
		// Pops one int. Its upper 16 bits (id >> 16) index flagTable.
		int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 1657555561);
		// Only the upper 16 bits choose the block. Example: id 0x00050003 picks scriptBlocks[5].
		ClientFlags flags = ScriptHandler.scriptBlocks[id >> 16];
		SectionSpec.pushByteArgs(component, flags, scriptState, -389253217);
	}

	static final void assertScriptValue(ScriptState scriptState, int i) {
		// 998270742 is twice the one-slot step 499135371, so this pops two ints: a value and a
		// flag where only 1 means true. A rejected flag throws.
		scriptState.intStackSize -= 998270742;
		// After the subtraction the decoded size points at the lower popped slot: a is the one
		// pushed first, and b is the one above it.
		int a = scriptState.intStack[1861835811 * scriptState.intStackSize];
		// Any flag other than exactly 1, such as 2 or -1, counts as false.
		boolean b = 1 == scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
		if (!ItemModelSet.setFlagById(a, b, (short) 10904))
			throw new RuntimeException();
	}
	/**
	 * The setting's value, read with the pair this class names (every subclass's own value
	 * getter has this body). For the lines that read a setting through this base type.
	 */
	public int getValue(int unused) {
		// getValue, readCount, getPreferenceValue, getMode, current and readValue all return this
		// same decoded seed.
		return seed * 1870493895;
	}

	/**
	 * Whether the value may be set to this one: lookupState's answer, under the names the script
	 * ops call it by (ScriptOps4, ScriptDecoder, ButtonUtil, ConsoleCommands).
	 */
	public int get(int value, byte unused) {
		// get, convert, getNpcAttribute, mapValue and validate all forward to lookupState, so 3
		// means refused under every name.
		return lookupState(value, unused);
	}

	public int convert(int value, byte unused) {
		return lookupState(value, unused);
	}

	public int getNpcAttribute(int value, byte unused) {
		return lookupState(value, unused);
	}

	/**
	 * Whether the setting is available on this platform; the subclasses that have such a check
	 * (Stepper, ModeSetting) give it. For any other setting no line shows it.
	 */
	public boolean isEnabled(byte unused) {
		throw new IllegalStateException("Setting.isEnabled: no line shows this setting's availability check");
	}
	/**
	 * Dispatcher's name for the value getter.
	 */
	public int readCount(short unused) {
		return seed * 1870493895;
	}
	/**
	 * ButtonType's name for the value getter.
	 */
	public int getPreferenceValue(int unused) {
		return seed * 1870493895;
	}
	/**
	 * ScriptTask's name for lookupState.
	 */
	public int mapValue(int value, byte unused) {
		return lookupState(value, unused);
	}

	/**
	 * The current value, under the name Npc's jitter roll reads its setting by (== 1 picks the
	 * narrow roll).
	 */
	public int getMode(int dummy) {
		return seed * 1870493895;
	}

	/**
	 * The current value, under the name NpcEntity reads its highlight setting by.
	 */
	public int current(int dummy) {
		return seed * 1870493895;
	}

	/**
	 * The current value, under the name ActorStateHolder's volume sampler reads its level by
	 * (0 to 255).
	 */
	public int readValue(int dummy) {
		return seed * 1870493895;
	}

	/**
	 * The check of a value for this setting (lookupState: 3 refuses it), under the name
	 * EffectManager's script op calls it by: the same argument and dummy types.
	 */
	public int validate(int value, byte dummy) {
		return lookupState(value, dummy);
	}
}
