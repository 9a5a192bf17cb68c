package unnamed;

import java.util.Locale;

/**
 * The game language. Every definition loader is built with it to pick the strings of that
 * language, text folding and comparison change for some languages, and the date formatters of
 * PerspectiveRenderer are pooled per language and made with its locale. Its id goes into the
 * login and settings packets, the number formatting and the "/l=" part of the world-list address.
 */
public class ClientSettings {
	/**
	 * Holds the language id times 1412941911, not the id itself, so read it only through getId.
	 */
	int revision;
	Locale locale;

	ClientSettings(int id, Locale locale) {
		// getId multiplies back by -342252697, so this factor and that one must always change
		// together.
		this.revision = id * 1412941911;
		this.locale = locale;
	}

	/**
	 * The language id; the argument is not read.
	 */
	public int getId(int unused) {
		return this.revision * -342252697;
	}

	/**
	 * The locale dates and numbers of this language are formatted with; the argument is not read.
	 */
	public Locale getLocale(int unused) {
		return this.locale;
	}

	/**
	 * The name of the subtitle (Kate) track a video plays in this language: a Kate track is named
	 * by its language, and the video slots select theirs with it. No line creates the languages,
	 * so it has no value here.
	 */
	String subtitleTrack;

	/**
	 * The subtitle track name of this language; the argument is not read.
	 */
	public String acquire(int unused) {
		// Null unless something assigns subtitleTrack, since nothing in this class does.
		return this.subtitleTrack;
	}

	/**
	 * The language that keeps the n-tilde apart from n when text is folded or sorted. No line
	 * creates the languages, so keepEnye, REVERSE_ORDER, COMMA and SPACE take ids apart from the
	 * start's language (0) and from each other, 1 to 4, and no locale of their own.
	 */
	static ClientSettings keepEnye = new ClientSettings(1, Locale.ROOT);

	/**
	 * The language whose texts are compared from their last character (id 2, see keepEnye).
	 */
	static ClientSettings REVERSE_ORDER = new ClientSettings(2, Locale.ROOT);

	/**
	 * The language whose numbers take '.' as the decimal mark and ',' between digit groups
	 * (Language.formatNumber); the others take ',' and '.' (id 3, see keepEnye).
	 */
	static ClientSettings COMMA = new ClientSettings(3, Locale.ROOT);

	/**
	 * The language whose numbers group digits with character 160 (a no-break space) and keep ','
	 * as the decimal mark (Language.formatNumber) (id 4, see keepEnye).
	 */
	static ClientSettings SPACE = new ClientSettings(4, Locale.ROOT);

	/**
	 * Every game language, one date-formatter pool each (DateFormatting). No line creates the
	 * languages, so it has no value here.
	 */
	static ClientSettings[] all;

	/**
	 * Every game language; the argument is not read.
	 */
	static ClientSettings[] getAll(byte unused) {
		// Returns the shared array itself, not a copy, so a caller's change to it is seen
		// everywhere; null while unset.
		return all;
	}
	/**
	 * The flag TextRenderer's script op pushes; no line sets it.
	 */
	static boolean enabled;

	/**
	 * The component op that the if-op wrapper ScriptUtil.applyFrameSettings hands its component
	 * to. Its body stands in no file (README, "Known gaps").
	 */
	static void apply(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Every call throws, so any if-op wrapper that reaches this fails at runtime.
		throw new IllegalStateException("ClientSettings.apply: the component op stands in no file");
	}
}
