package unnamed;

import java.util.Locale;

/**
 * The game language. Every definition loader is built with it to pick the strings of that
 * language, text folding and comparison change for some languages, and the date formatters of
 * PerspectiveRenderer are pooled per language and made with its locale.
 */
public class ClientSettings {
	Locale locale;

	ClientSettings(Locale locale) {
		this.locale = locale;
	}

	/**
	 * The locale dates and numbers of this language are formatted with; the argument is not read.
	 */
	public Locale getLocale(int unused) {
		return this.locale;
	}
}
