package unnamed;

/**
 * The two-string script command UpdateSet.runStringCommand runs. No line shows its body.
 */
public class SettingsWriter {
	/**
	 * Neither string nor guard is read, and every call throws IllegalStateException.
	 */
	static void write(String first, String second, int guard) {
		throw new IllegalStateException("SettingsWriter.write: the body of this two-string script command stands in no line");
	}
}
