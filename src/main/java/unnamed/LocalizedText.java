package unnamed;

/**
 * A text given once per game language; getText returns the one of the language asked for.
 */
public class LocalizedText {
	String[] texts;

	/**
	 * The text in the given language, whose id indexes the texts; the short is not read.
	 */
	public String getText(ClientSettings language, short unused) {
		return this.texts[language.getId(1489225975)];
	}
}
