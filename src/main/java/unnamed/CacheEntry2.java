/*
 * A node in a singly linked chain through next that holds up to five scene-object references, an
 * owner node, a kind byte and four short size and offset values. Beside it sit static script
 * operations and a lookup. Each script operation takes an int from ScriptState's int stack and
 * hands it, or a value built from it, to a handler elsewhere. getFormatSize turns a packed
 * shape-and-rotation value into a power of two.
 */
package unnamed;

public class CacheEntry2 
{
	FixedMapLayer link;

	public CacheEntry2 next;
	
	public DirectionalEntity primaryRef;

	public TileDecoration secondaryRef;

	public TileSceneEntity tertiaryRef;

	public DirectionalEntity sideRef;

	public TileSceneEntity tag;

	public PoolableNode owner;

	public byte kind;

	short widthShort;

	short heightShort;

	short offsetX;

	short offsetY;

	public CacheEntry2(int kind) 
	{
		try {
			// The int is narrowed to a byte, so values outside -128..127 wrap: 200 is stored as
			// -56.
			this.kind = (byte) kind;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.<init>(").append(')').toString());
		}
	}

	static final void applyStackOp(ScriptState scriptstate, int dummy)
	{
		try {
			// The value taken from the stack is used twice: its upper 16 bits (opcode >> 16) pick
			// the script block, and the whole value goes to getConfigEntry.
			int opcode = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			ControllerImpl.storeStringField(ConfigStateLogin.getConfigEntry(opcode, 1574070900), ScriptHandler.scriptBlocks[opcode >> 16], scriptstate, 1528490122);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.ni(").append(')').toString());
		}
	}

	static final void pushUnitCount(ScriptState state, byte dummy)
	{
		try {
			// Raises intStackSize and writes inputHandler.extraCount, scaled by the multiplier,
			// into the slot the new size maps to.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.inputHandler.extraCount * -1757893019;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.zm(").append(')').toString());
		}
	}

	static final void setStateFromStack(ScriptState state, int dummy)
	{
		try {
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// The same three steps as the tk0/tk1/tk3/tk5 console commands: apply the change to
			// the pending setting, call writeBufferToFile, then clear client.dirty.
			FrameScheduler.settings.applyChange(FrameScheduler.settings.pending, value, (short) 376);
			Bzip2State.writeBufferToFile(-660954699);
			client.dirty = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.ami(").append(')').toString());
		}
	}

	static final void runScriptOp(ScriptState state, byte dummy)
	{
		try {
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ScriptRunner.run(ConfigStateLogin.getConfigEntry(value, 1642581167), ScriptHandler.scriptBlocks[value >> 16], state, 1842711405);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.cu(").append(')').toString());
		}
	}

	static final int getFormatSize(int packed, int dummy) 
	{
		try {
			// Extract the shape from the last 6 bits of int parameter
			int shape = packed & 0x3f;
			
			// Extract the rotation from the last 2 bits of the int shifted to the right by 6
			int rotation = packed >> 6 & 0x3;
			
			// Only shapes 18, 19 and 21 give a nonzero result; any other shape, such as packed 0,
			// falls through to return 0. For example, packed 146 gives shape 146 & 63 = 18 and
			// rotation 2, so it returns 4.
			if (18 == shape) 
			{
				// 00 (rotation parameter)
				if (0 == rotation)
					return 1;

				// 01 (rotation parameter)
				if (1 == rotation)
					return 2;

				// 10 (rotation parameter)
				if (2 == rotation)
					return 4;

				// 11 (rotation parameter)
				if (rotation == 3) 
				{
					// When dummy is 36161, this branch throws IllegalStateException instead of
					// returning. The same check guards rotations 0 and 3 of the next branch.
					if (dummy == 36161)
						throw new IllegalStateException();
					return 8;
				}
			} else if (19 == shape || shape == 21) 
			{
				if (0 == rotation) 
				{
					if (dummy == 36161)
						throw new IllegalStateException();
					return 16;
				}

				if (rotation == 1)
					return 32;

				if (2 == rotation)
					return 64;

				if (rotation == 3) 
				{
					if (dummy == 36161)
						throw new IllegalStateException();
					return 128;
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rz.iy(").append(')').toString());
		}
	}
}
