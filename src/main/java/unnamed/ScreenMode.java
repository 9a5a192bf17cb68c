/*
 * Defines three screen-mode constants, built from 1, 2 and 0, whose three IntValued getters return
 * the same number, plus a script handler that passes the current and level of one of a
 * ScriptState's two queues to Config.popBooleanToWidget.
 */
package unnamed;

public class ScreenMode implements IntValued {

	static final ScreenMode	FIRST	= new ScreenMode(1);

	static final ScreenMode	SECOND	= new ScreenMode(2);

	static final ScreenMode	NONE	= new ScreenMode(0);

	final int				value;

	ScreenMode(int value) {
		try {
			this.value = value * -1277842239;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sz.<init>(" + ')');
		}
	}

    @Override
    public int getCode() {
        return this.value * 848356161;
    }

	/**
	 * The argument is ignored; the result matches getCode and getId.
	 */
	@Override
	public int getCodeFor(int i) {
		try {
			return this.value * 848356161;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sz.b(" + ')');
		}
	}

	@Override
	public int getId() {
        return this.value * 848356161;
    }

	/**
	 * Both allValues and values return SECOND, FIRST, NONE in a new array each call.
	 */
	public static ScreenMode[] allValues() {
		return new ScreenMode[] {
				SECOND,
				FIRST,
				NONE
		};
	}

	public static ScreenMode[] values() {
		return new ScreenMode[] {
				SECOND,
				FIRST,
				NONE
		};
	}

	/**
	 * On the secondary path, a dummy of -149655575 returns before anything is read or changed.
	 */
	static final void handleCommand(ScriptState context, int dummy) {
		try {
			TileCursor varArea;
			// The alternate flag picks which component queue is passed to Config.popBooleanToWidget.
			if (context.secondary) {
				if (dummy == -149655575) {
					return;
				}

				varArea = context.secondaryQueue;
			} else {
				varArea = context.primaryQueue;
			}

			TileCursor va = varArea;
			Config.popBooleanToWidget(va.current, va.level, context, 1187393546);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sz.ek(" + ')');
		}
	}
}
