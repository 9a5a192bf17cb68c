/*
 * Client helpers: a fixed list of option modes, the retry-or-fail step after a failed connection,
 * a colour tag builder, a model cache reset, and a scene start that lends a callback to a script
 * frame only while the camera is set up. Each method rethrows any RuntimeException wrapped with a
 * short tag.
 */
package unnamed;

public class ClientSetup {

	public static final int LIMIT_A = 1700;
	public static final int LIMIT_B = 125_000;

	static String statusText;

	ClientSetup() {
		throw new Error();
	}

	static OptionMode[] getOptionModes(byte guard) {
		try {
			return new OptionMode[]{OptionMode.DEFAULT, OptionMode.ALT_OPTION, OptionMode.SPECIAL_OPTION};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gt.m(" + ')');
		}
	}

	static void advanceState(byte guard) {
		try {
			// The connection is closed before any retry decision, on both the retry and the
			// failure path.
			client.connection.close(-2105204148);
			// stored counters are scaled; the multiplier recovers the real value
			if (-1118324697 * LoginHelper.retryCount < 2) {
				if (guard <= 3) {
					return;
				}

				SharedState.mainEntry.reset(2082004573);
				LoginHelper.loginTimer = 0;
				// With fewer than 2 retries the counter is bumped and the stage reset to the
				// primary dispatcher; otherwise the stage is cleared and the client moves to state
				// 15.
				LoginHelper.retryCount += 1862154135;
				LoginStageHolder.stage = Dispatcher.primary;
			} else {
				LoginStageHolder.stage = null;
				LoginResponseHolder.response = StateType.MINUS_FIVE;
				ChatSender.setClientState(15, -775755608);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gt.u(" + ')');
		}
	}

	/**
	 * Builds a tag from the lowercase hex digits of color; 16711680 gives <col=ff0000>.
	 */
	static String formatNumber(int color, byte guard) {
		try {
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gt.f(" + ')');
		}
	}

	static void resetCounter(int value, int guard) {
		try {
			ModelCache.ambient = -1414207913 * value;
			synchronized (ModelCache.models) {
				// The reset runs while holding the models monitor, so it cannot interleave with
				// other code that locks the same object.
				ModelCache.models.reset((byte) 1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gt.d(" + ')');
		}
	}

	public static void startScene(RenderConstants2 renderer, int x, int y, Drawable2 callback, short guard) {
		try {
			ScriptState state = ColourUtils.acquireFrame(-1733981381);
			// pendingQueue holds the callback only while initSceneCamera runs and is cleared right
			// after.
			state.pendingQueue = callback;
			LinkedNodeList.initSceneCamera(renderer, x, y, state, 1444777413);
			state.pendingQueue = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gt.x(" + ')');
		}
	}
}
