/*
 * Supplies three RenderInfo constants, kinds 0 to 2, whose constructor keeps nothing of its
 * argument, and a static active flag. The static handlers do script operations on intStack and
 * client settings. They read a world setting or status, apply a new world, flush a callback, or
 * push a random scale or a boolean. Failures are wrapped with ErrorWrapper.wrapError.
 */
package unnamed;

public class RenderInfo {
	public static final RenderInfo	ZERO_KIND	= new RenderInfo(0);
	public static final RenderInfo	ONE_KIND	= new RenderInfo(1);
	public static final RenderInfo	TWO_KIND	= new RenderInfo(2);
	public static boolean			active		= false;

	RenderInfo(int i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.<init>(" + ')');
		}
	}

	static final void pushRandomScale(ScriptState scriptstate, int i) {
		try {
			// Reads two ints: first at the lowered intStackSize and second in the slot after it.
			int first = scriptstate.intStack[(scriptstate.intStackSize -= 998270742) * 1861835811];
			int second = scriptstate.intStack[scriptstate.intStackSize * 1861835811 + 1];
			// If either value is above 700 the result is 256. With first at most 700, an i at or
			// below -246439803 returns without pushing anything.
			if (first <= 700) {
				if (i > -246439803) {
					if (second > 700) {
						scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 256;
						return;
					}
				} else
					return;
			} else {
				scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 256;
				return;
			}
			// The exponent lies between (800 - first) / 100 and (800 + second) / 100. For example,
			// first and second of 100 give 2^7 to 2^9, so 128 to 512, rounded to the nearest int.
			double d = (800.0 + ((double) (Math.random() * (second + first)) - (double) first)) / 100.0;
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = ((int) (Math.pow(2.0, d) + 0.5));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.aak(" + ')');
		}
	}

	static final void switchWorld(ScriptState scriptstate, short i) {
		try {
			int world = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			// Nothing happens when the requested world is already selected. When it differs, the
			// change is applied and saved, and then the scene is marked unloaded before being
			// rebuilt.
			if (world != FrameScheduler.settings.worldSetting.getSelected((byte) -107)) {
				if (i > 3314) {
					FrameScheduler.settings.applyChange(FrameScheduler.settings.worldSetting, world, (short) 376);
					Bzip2State.writeBufferToFile(1776183919);
					client.sceneLoaded = false;
					client.world.updateScene(820272307);
				} else
					return;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.anl(" + ')');
		}
	}

	static final void pushStatusFlag(ScriptState scriptstate, int i) {
		try {
			// Pushes 1 only when the status setting's state is 2.
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.statusSetting.getState(1726836278) == 2 ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.aor(" + ')');
		}
	}

	static final void flushLog(ScriptState scriptstate, int i) {
		try {
			// Does nothing unless client.flushEnabled is set; the script state is not read.
			if (client.flushEnabled)
				CallbackType.kindX.invokeNoArgsSafe(189073469);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.asc(" + ')');
		}
	}

	static final void pushBooleanAt(ScriptState scriptstate, int i) {
		try {
			int index = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			// The index is used unchecked: outside boolValues it throws, and the failure is wrapped
			// like any other.
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = scriptstate.inputHandler.boolValues[index] ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sq.yg(" + ')');
		}
	}
}
