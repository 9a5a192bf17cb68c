/*
 * Subclasses StringLookup with empty decodeExtra and readOpcodeValue hooks, so extra opcodes are
 * accepted without reading any data. The remaining methods are script handlers that push a client
 * flag, open a component from a packed id, or set the camera position.
 */
package unnamed;
public class SimpleInterfaceChangeRecord extends StringLookup {
	SimpleInterfaceChangeRecord(RecordKind sourceType, int value) {
		super(sourceType, value);
	}

	@Override
	void decodeExtra(PacketBuffer buffer, int type, int unused) {
	}

	@Override
	void readOpcodeValue(PacketBuffer buffer, int type) {
	}

	static final void pushBooleanFlag(ScriptState state, int unused) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (client.scriptFlag ? 1 : 0);
	}

	static final void openComponent(ScriptState state, byte unused) {
		// Pops the packed id; its upper 16 bits index scriptBlocks.
		int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(packed, 723344021);
		ClientFlags clientFlags = ScriptHandler.scriptBlocks[packed >> 16];
		ArchiveLoader.executeStringOp(component, clientFlags, state, (byte) 2);
	}

	static final void dispatchEvent(ScriptState state, int unused) {
		// Drops two int entries and passes them as the camera position, with 0 as the third
		// argument.
		state.intStackSize -= 998270742;
		CameraControl.setCameraPosition(state.intStack[state.intStackSize * 1861835811],
				state.intStack[1861835811 * state.intStackSize + 1], 0, -1116673795);
	}
}
