/*
 * Represents one tile on a plane. It links a floor, up to two walls, two locs, a ground
 * decoration, a poolable node and another tile, and keeps short bounding coordinates. The file
 * also hosts static script handlers that pop or push values on a ScriptState's int stack. A helper
 * turns a packed wall type and rotation into a single flag bit.
 */
package unnamed;
public class Tile {

	GroundDecoration groundDecoration;
	public Tile next;
	public Wall wallA;
	public Floor floor;
	public Loc locA;
	public Wall wallB;
	public Loc locB;
	public byte plane;
	public PoolableNode poolable;
	short minX;
	short minY;
	short maxX;
	short maxY;

	/**
	 * The plane is narrowed to a byte, so values outside -128..127 wrap.
	 */
	public Tile(int plane) {
		this.plane = (byte) plane;
	}

	static final void executeObjectOp(ScriptState state, int unused) {
		// Pops a component id whose upper 16 bits index the flags table, so id 0x00030005 uses
		// clientFlagsTable entry 3.
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ComponentLookup.getConfigEntry(componentId, 1574070900);
		ClientFlags flags = HandlerTable.clientFlagsTable[componentId >> 16];
		ControllerImpl.storeStringField(component, flags, state, 1528490122);
	}

	static final void pushStatValue(ScriptState state, byte unused) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.context.value * -1757893019;
	}

	static final void resetSelectionState(ScriptState state,int unused) {
		// Pops one int and passes it to setSelection together with the manager's current
		// selectionState, before the buffer is written and the active flag is cleared.
		GameContext.selectionManager.setSelection(GameContext.selectionManager.selectionState,state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short) 376);
		Bzip2State.writeBufferToFile(-660954699);
		client.selectionActive = false;
	}

	static final void executeObjectOpAlt(ScriptState state, byte unused) {
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ComponentLookup.getConfigEntry(componentId, 1642581167);
		ClientFlags flags = HandlerTable.clientFlagsTable[componentId >> 16];
		ShaderProgram2.execute(component, flags, state, 1842711405);
	}

	/**
	 * Bits 0-5 of packed hold the type and bits 6-7 the rotation. Type 18 maps rotations 0-3 to 1,
	 * 2, 4 and 8, types 19 and 21 map them to 16, 32, 64 and 128, and any other type gives 0.
	 * Example: packed 82 has type 82 & 63 = 18 and rotation 1, so it returns 2.
	 */
	static final int getWallFlagMask(int packed, int unused) {
		int type = packed & 63;
		int rotation = packed >> 6 & 3;
		if (18 == type) {
			if (rotation == 0) {
				return 1;
			}

			if (1 == rotation) {
				return 2;
			}

			if (2 == rotation) {
				return 4;
			}

			if (rotation == 3) {
				return 8;
			}
		} else if (19 == type || type == 21) {
			if (rotation == 0) {
				return 16;
			}

			if (rotation == 1) {
				return 32;
			}

			if (2 == rotation) {
				return 64;
			}

			if (rotation == 3) {
				return 128;
			}
		}

		return 0;
	}

}
