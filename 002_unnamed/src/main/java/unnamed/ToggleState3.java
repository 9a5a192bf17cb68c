/*
 * Two shared instances, OFF and then ON, each hold an int code. The constructor stores the given
 * value multiplied by -859465023. Each of the three IntValued getters returns that stored field
 * multiplied by 536474945, and getCodeFor ignores its guard.
 */
package unnamed;

public class ToggleState3 implements IntValued {

	public static final ToggleState3 ON;

	public static final ToggleState3 OFF = new ToggleState3(0, "");

	final int code;

	static {
		ON = new ToggleState3(1, "");
	}

	@Override
	public int getCodeFor(int guard) {
		try {
			return 536474945 * this.code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vl.b(" + ')');
		}
	}

	@Override
	public int getCode() {
		return 536474945 * this.code;
	}

	ToggleState3(int value, String label) {
		try {
			this.code = -859465023 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vl.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return 536474945 * this.code;
	}

}
