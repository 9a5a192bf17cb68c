package unnamed;

/**
 * The name normaliser the friend and ignore lists compare names with (LoginState, ParamTable,
 * ObjectRegion): "two spellings that normalize to the same string count as one name". No line
 * shows its rules beyond that, so it folds what the code itself treats as alike: letter case, and
 * the word separators of MiscUtils.isSeparator, which all become '_'.
 */
public class Types {

	/**
	 * The folded name, or null for a missing name or one made of separators only (such a name
	 * is dropped by the callers). The format object and the last argument are not read: no line
	 * shows what the format selects.
	 */
	public static String normalizeName(String name, ClientContext format, int dummy) {
		if (name == null) return null;
		StringBuilder folded = new StringBuilder(name.length());
		boolean letters = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (MiscUtils.isSeparator(c, 0)) {
				// Each separator becomes its own '_'; runs are not collapsed, so two separators in
				// a row give two underscores.
				folded.append('_');
			} else {
				// Character.toLowerCase(char) is not locale-dependent and maps one char to one
				// char, so the result has the input's length.
				folded.append(Character.toLowerCase(c));
				letters = true;
			}
		}
		// Any non-separator sets letters, digits and symbols included, so a single one is enough
		// for the name to survive.
		return letters ? folded.toString() : null;
	}

	/**
	 * The component call RenderThread's script op makes with the value 10 and the popped int. The
	 * one body of that shape, updateStateFlags, is ruled out by its guard.
	 */
	static void invoke(ComponentState component, int kind, int value, ScriptState state, int guard) {
		throw new IllegalStateException("Types.invoke: the component call of this script op stands in no line");
	}
	/**
	 * The cache folder names MenuState tries under each root for random.dat. No line gives them,
	 * so the table stays null until the code that makes it is found (README, "Known gaps").
	 */
	static String[] names;
}
