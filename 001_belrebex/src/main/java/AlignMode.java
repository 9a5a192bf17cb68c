/*
 * Defines three fixed modes built from 0, 1 and 2, each holding one int from which getCode,
 * getCodeFor and getId all return the same result whatever index is passed. runComponentScript
 * picks the secondary or primary cursor by state.secondary and hands its current component and
 * level to Config.popBooleanToWidget.
 */
package unnamed;
public class AlignMode implements IntValued {

	static AlignMode MODE_TWO;

	static AlignMode MODE_ONE;

	/**
	 * Static initialisers run in text order, so MODE_ZERO exists before the static block creates
	 * MODE_ONE and MODE_TWO.
	 */
	static AlignMode MODE_ZERO = new AlignMode(0);

	int value;

	static {
		MODE_ONE = new AlignMode(1);
		MODE_TWO = new AlignMode(2);
	}

	@Override
	public int getCode() {
		return 848356161 * value;
	}

	@Override
	public int getCodeFor(int index) {
		return 848356161 * value;
	}

	AlignMode(int index) {
		value = index * -1277842239;
	}

	@Override
	public int getId() {
		return 848356161 * value;
	}

	public static AlignMode[] values() {
		return new AlignMode[] { MODE_TWO, MODE_ONE, MODE_ZERO };
	}

	static final void runComponentScript(ScriptState state, int dummy) {
		TileCursor data = (state.secondary ? state.secondaryQueue
				: state.primaryQueue);
		ComponentState component = data.current;
		ClientFlags flags = data.level;
		Config.popBooleanToWidget(component, flags, state, 1187393546);
	}

	public static AlignMode[] valuesCopy() {
		return new AlignMode[] { MODE_TWO, MODE_ONE, MODE_ZERO };
	}
}
