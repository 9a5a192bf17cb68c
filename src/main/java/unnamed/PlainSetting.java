package unnamed;

/**
 * A setting a line reads with getValue where no declared setting fits and no line gives a value
 * (Player2.preferences, which a script op pushes; Display.settings.roofOption, the roof option the
 * scene draw tests; the ClientConfig settings the scene part reads under names no declared setting
 * is pinned to): it reads 0 until something sets it.
 */
public class PlainSetting {

	int value;

	public int getValue(int check) {
		return value;
	}

	/** On when the value is not 0. */
	public boolean isEnabled(int check) {
		return value != 0;
	}

	public boolean isEnabled() {
		return value != 0;
	}
}
