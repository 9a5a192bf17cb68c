/*
 * Holds a set of fixed int constants and three static script handlers, each of which reads an id
 * from the ScriptState int stack and acts on it. Two handlers pass the id to lookups elsewhere,
 * and one of them writes a result back into the stack. The third looks up an open interface and
 * may refresh it. Every handler wraps any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

public class BitMasks {
	public static final int FLAG_PARTIAL = 2;
	public static final int[] MASKS_LOW = { 3, 7, 15 };
	public static final int SIXTEEN = 16;
	public static final int ZERO_A = 0;
	public static final int[] MASKS_HIGH = { 2047, 16383, 65535 };
	public static final int MASK_13_BITS = 8191;
	public static final int SIXTY_FOUR = 64;
	public static final int HALF_WORD = 16;
	public static final int EIGHT = 8;
	public static final int ONE = 1;
	public static final int TWO_B = 2;
	public static final int THIRTY_TWO = 32;
	public static final int MASK_10_BITS = 1023;
	public static final int ZERO_B = 0;
	public static SharedContext sharedCache;

	/**
	 * Construction always ends in an Error: the catch only takes RuntimeException, so the thrown
	 * Error passes through unwrapped and no instance is made.
	 */
	BitMasks() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dp.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads an item id from the int stack, looks up its entry and writes the length of its statIds
	 * into the stack, with a null statIds counting as length 0. The size change before the read is
	 * undone right after it, and the result goes to the slot one below the restored index.
	 */
	static void pushArrayLength(ScriptState stackctx, byte b) {
		try {
			ModelData3 entry = Registry.renderer.getItem(stackctx.intStack[(stackctx.intStackSize -= 499135371) * 1861835811], 1862715896);
			int[] ids = stackctx.intStack;
			int slot = (stackctx.intStackSize += 499135371) * 1861835811 - 1;
			int length;
			// With no statIds and b of 3 or more, the method returns with nothing written,
			// although the stack size has already been restored.
			if (null == entry.statIds) {
				if (b >= 3)
					return;
				length = 0;
			} else
				length = entry.statIds.length;
			ids[slot] = length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dp.v(").append(')').toString());
		}
	}

	static final void runStringOpOnFrame(ScriptState context, int dummy) {
		try {
			int stackframe = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			// The high 16 bits of the frame id pick the script block and the whole id picks the
			// config entry, so 0x00030005 selects block 3.
			ThreadRunner.handleStringOp(ConfigStateLogin.getConfigEntry(stackframe, 708813279), ScriptHandler.scriptBlocks[stackframe >> 16], context, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dp.ns(").append(')').toString());
		}
	}

	/**
	 * Unlike the handlers above, this one does not add the size back, so the id stays consumed.
	 */
	static final void refreshComponent(ScriptState context, int check) {
		try {
			context.intStackSize -= 499135371;
			int id = context.intStack[1861835811 * context.intStackSize];
			RenderTask task = (RenderTask) client.openInterfaces.get(id);
			// The refresh happens only when the interface is open, check is below 1021375860 and
			// 296458093 times scaledY equals 3.
			if (null != task && 1021375860 > check && 296458093 * task.scaledY == 3)
				ScriptBridge.refreshLinkedEntities(task, true, true, (byte) -7);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dp.tl(").append(')').toString());
		}
	}
}
