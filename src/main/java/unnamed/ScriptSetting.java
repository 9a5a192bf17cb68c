package unnamed;

/**
 * The type of the ClientConfig settings that script ops and the login read or set under names
 * that stand on no other line (scriptOption, pending, current, ...). No line says which of
 * ClientConfig's declared settings each one is, and no line sets them. The getters the ops call
 * read what every setting holds: its state (seed, read * 1870493895 as ModeStateC.getState does)
 * and its lookupState test.
 */
public abstract class ScriptSetting extends Setting {

	ScriptSetting(ClientConfig context) {
		super(context);
	}

	public int getValue(int guard) {
		return seed * 1870493895;
	}

	int getState(int guard) {
		return seed * 1870493895;
	}

	int currentValue(int guard) {
		return seed * 1870493895;
	}

	int read(int guard) {
		return seed * 1870493895;
	}

	int countAt(int guard) {
		return getCount();
	}

	int lookup(int value, byte guard) {
		return lookupState(value, guard);
	}

	/**
	 * ObjectCache.pushFeatureValue pushes 3 for a feature that is off and this otherwise: 3 is
	 * lookupState's answer for a value the setting does not allow.
	 */
	public int get(int value, byte guard) {
		return lookupState(value, guard);
	}
}
