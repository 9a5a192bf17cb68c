package unnamed;

/**
 * A setting a line reads with getValue where no declared setting fits and no line gives a value
 * (Player2.preferences, which a script op pushes; Display.settings.roofOption, the roof option the
 * scene draw tests): it reads 0 until something sets it.
 */
public class PlainSetting {

	int value;

	public int getValue(int check) {
		return value;
	}
}
