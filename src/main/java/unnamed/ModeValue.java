/*
 * Wraps one int so it can be passed as IntValued. Three shared instances hold 0, 1 and 2. The
 * value is stored scaled, and getCodeFor, getCode and getId all return the same product. The
 * static methods are script handlers that read and write a ScriptState int stack.
 */
package unnamed;

import java.awt.Canvas;

public class ModeValue implements IntValued {

	public static final ModeValue DEFAULT_MODE = new ModeValue(0);

	public static final ModeValue FIRST_MODE;

	public static final ModeValue THIRD_MODE;

	final int value;

	public static Canvas canvas;

	static ComponentState cachedState;

	static {
	    FIRST_MODE = new ModeValue(1);
	    THIRD_MODE = new ModeValue(2);
	}

	ModeValue(int val) {
		try {
			value = val * -129893143;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ne.<init>(" + ')');
		}
	}

	/**
	 * The guard is ignored. The result is identical to getCode and getId.
	 */
	@Override
	public int getCodeFor(int guard) {
		try {
			return value * -927032487;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ne.b(" + ')');
		}
	}

	@Override
	public int getCode() {
		return value * -927032487;
	}

	@Override
	public int getId() {
		return value * -927032487;
	}

	/**
	 * Pops an index and pushes sizeY from client.modelHeaders at that index. The stack size ends
	 * unchanged, so the result replaces the popped slot.
	 */
	static final void pushNpcField(ScriptState context, int guard) {
		try {
			int npcIndex = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = client.modelHeaders[npcIndex].sizeY * 454640213;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ne.aal(" + ')');
		}
	}

	/**
	 * Pops one code. The bits above 16 select the script block, while the whole code goes to
	 * getConfigEntry.
	 */
	static final void applyAction(ScriptState context, byte guard) {
		try {
			context.intStackSize -= 499135371;

			int actionCode = context.intStack[context.intStackSize * 1861835811];

			UpdateSet.resetWidgetState(ConfigStateLogin.getConfigEntry(actionCode, 187951090),
					ScriptHandler.scriptBlocks[actionCode >> 16], context, (byte) 32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ne.ix(" + ')');
		}
	}

}
