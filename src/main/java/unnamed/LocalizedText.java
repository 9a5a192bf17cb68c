package unnamed;

/**
 * A text given once per game language; getText returns the one of the language asked for.
 */
public class LocalizedText {
	/**
	 * Indexed by language id; a blank text holds only id 0.
	 */
	String[] texts;

	/**
	 * The text in the given language, whose id indexes the texts; the short is not read.
	 */
	public String getText(ClientSettings language, short unused) {
		// For a blank text, any language id but 0 throws ArrayIndexOutOfBoundsException.
		return this.texts[language.getId(1489225975)];
	}

	/**
	 * Leaves texts null; getText throws until texts is set, so blank() is the way to make one.
	 */
	LocalizedText() {
	}

	/**
	 * A text whose words the code gives nowhere: empty, in the one language the start makes (id
	 * 0), as client.init makes the loading stages' labels. An empty text equals no menu option,
	 * so the comparisons that read one (attackText, walkText, trivialAction) match nothing.
	 */
	static LocalizedText blank() {
		LocalizedText text = new LocalizedText();
		text.texts = new String[] { "" };
		return text;
	}

	/**
	 * The friend-list messages LoginState.addFriend shows (named so by its left-out copy Friend):
	 * the list full (members and free players), the name already listed, the two halves of the
	 * message for a name on the ignore list, and adding oneself. The code gives none of them a
	 * value.
	 */
	static LocalizedText FRIEND_LIST_FULL_MEMBERS = LocalizedText.blank();
	static LocalizedText FRIEND_LIST_FULL_FREE = LocalizedText.blank();
	static LocalizedText ALREADY_ON_FRIEND_LIST = LocalizedText.blank();
	static LocalizedText REMOVE_PREFIX = LocalizedText.blank();
	static LocalizedText FROM_IGNORE_LIST = LocalizedText.blank();
	static LocalizedText CANNOT_ADD_SELF = LocalizedText.blank();

	/**
	 * The suffixes ParamDecoder's amount text puts after an amount cut to millions or to
	 * thousands. The code gives neither a value.
	 */
	static LocalizedText millionSuffix = LocalizedText.blank();
	static LocalizedText thousandSuffix = LocalizedText.blank();

	/**
	 * The message SceneTileProvider logs, followed by the name, when no active player has the
	 * name a player option was asked for. The code gives it no value.
	 */
	static LocalizedText notFoundText = LocalizedText.blank();

	/**
	 * The text ScriptOps4.benchmarkFrameRate passes to the toolkit switch and draws framed while
	 * it renders its test grid. The code gives it no value.
	 */
	static LocalizedText benchmarkText = LocalizedText.blank();

	/**
	 * The text LabelledValue.applyDisplayOption passes to the toolkit switch, drawn while the new
	 * surface is created. The code gives it no value.
	 */
	static LocalizedText displayModeText = LocalizedText.blank();

	/**
	 * The text of the tile menu entry with action 60 that ScriptDecoder adds while
	 * HashedNodeTable.dirty is set. The code gives it no value.
	 */
	static LocalizedText tileOptionText = LocalizedText.blank();

	/**
	 * The texts ClientStateSync puts in a player's menu entry: after the arrow when a spell that
	 * may target oneself is cast on the local player, and before the overlay value shown in
	 * brackets after a player's name. The code gives neither a value.
	 */
	static LocalizedText selfLabel = LocalizedText.blank();
	static LocalizedText valueLabel = LocalizedText.blank();

	/**
	 * The item loader's default action texts (ArchiveStore): labelA fills the members' action
	 * slot 2 and labelB slot 5 (the latter for VariantType.STANDARD only), labelC the last of
	 * the five default actions. The code gives none of them a value.
	 */
	static LocalizedText labelA = LocalizedText.blank();
	static LocalizedText labelB = LocalizedText.blank();
	static LocalizedText labelC = LocalizedText.blank();

	/**
	 * The texts of Alignment.drawStatusMessage's mouse-over line: the one between the target
	 * verb and the target name in target mode, and the one after the " / n" count of further
	 * options. The code gives neither a value.
	 */
	static LocalizedText targetSeparator = LocalizedText.blank();
	static LocalizedText moreOptionsSuffix = LocalizedText.blank();

	/**
	 * The map-loading message SceneManager draws framed while a region builds (alone, or with
	 * the separator and "(100%)" once the build is done) and SceneState draws while the
	 * resource queue is still busy. The code gives it no value.
	 */
	static LocalizedText loading = LocalizedText.blank();

	/**
	 * The text ScriptOps draws in place of a text component's own while that component is
	 * client.pendingComponent (set by the continue option, menu action 30, until an interface
	 * opens). The code gives it no value.
	 */
	static LocalizedText pendingText = LocalizedText.blank();

	/**
	 * The menu text OpType adds for a component's default option (action 30) when the component
	 * has no defaultAction of its own. The code gives it no value.
	 */
	static LocalizedText defaultOptionText = LocalizedText.blank();

	/**
	 * The text of the menu entry LinkNode.resetSession builds as Config.pendingEntry (action
	 * 1006), which StateManager.resetCollections puts back after clearing the menu. The code
	 * gives it no value.
	 */
	static LocalizedText pendingEntryText = LocalizedText.blank();

	/**
	 * The text DataNode.resetClient stores in WidgetComponent.label on every client reset. The
	 * code gives it no value.
	 */
	static LocalizedText defaultText = LocalizedText.blank();

	/**
	 * The action text SpriteLoader.layoutPopup compares with the current menu entry's label when
	 * the menu holds two entries and trivial menus are skipped. The code gives it no value.
	 */
	static LocalizedText trivialAction = LocalizedText.blank();
}
