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

	/**
	 * The friend-list messages LoginState.addFriend shows (named so by its left-out copy Friend):
	 * the list full (members and free players), the name already listed, the two halves of the
	 * message for a name on the ignore list, and adding oneself. The code gives none of them a
	 * value.
	 */
	static LocalizedText FRIEND_LIST_FULL_MEMBERS;
	static LocalizedText FRIEND_LIST_FULL_FREE;
	static LocalizedText ALREADY_ON_FRIEND_LIST;
	static LocalizedText REMOVE_PREFIX;
	static LocalizedText FROM_IGNORE_LIST;
	static LocalizedText CANNOT_ADD_SELF;

	/**
	 * The suffixes ParamDecoder's amount text puts after an amount cut to millions or to
	 * thousands. The code gives neither a value.
	 */
	static LocalizedText millionSuffix;
	static LocalizedText thousandSuffix;

	/**
	 * The message SceneTileProvider logs, followed by the name, when no active player has the
	 * name a player option was asked for. The code gives it no value.
	 */
	static LocalizedText notFoundText;

	/**
	 * The text ScriptOps4.benchmarkFrameRate passes to the toolkit switch and draws framed while
	 * it renders its test grid. The code gives it no value.
	 */
	static LocalizedText benchmarkText;

	/**
	 * The text LabelledValue.applyDisplayOption passes to the toolkit switch, drawn while the new
	 * surface is created. The code gives it no value.
	 */
	static LocalizedText displayModeText;

	/**
	 * The text of the tile menu entry with action 60 that ScriptDecoder adds while
	 * HashedNodeTable.dirty is set. The code gives it no value.
	 */
	static LocalizedText tileOptionText;

	/**
	 * The texts ClientStateSync puts in a player's menu entry: after the arrow when a spell that
	 * may target oneself is cast on the local player, and before the overlay value shown in
	 * brackets after a player's name. The code gives neither a value.
	 */
	static LocalizedText selfLabel;
	static LocalizedText valueLabel;

	/**
	 * The item loader's default action texts (ArchiveStore): labelA fills the members' action
	 * slot 2 and labelB slot 5 (the latter for VariantType.STANDARD only), labelC the last of
	 * the five default actions. The code gives none of them a value.
	 */
	static LocalizedText labelA;
	static LocalizedText labelB;
	static LocalizedText labelC;

	/**
	 * The texts of Alignment.drawStatusMessage's mouse-over line: the one between the target
	 * verb and the target name in target mode, and the one after the " / n" count of further
	 * options. The code gives neither a value.
	 */
	static LocalizedText targetSeparator;
	static LocalizedText moreOptionsSuffix;

	/**
	 * The map-loading message SceneManager draws framed while a region builds (alone, or with
	 * the separator and "(100%)" once the build is done) and SceneState draws while the
	 * resource queue is still busy. The code gives it no value.
	 */
	static LocalizedText loading;

	/**
	 * The text ScriptOps draws in place of a text component's own while that component is
	 * client.pendingComponent (set by the continue option, menu action 30, until an interface
	 * opens). The code gives it no value.
	 */
	static LocalizedText pendingText;

	/**
	 * The menu text OpType adds for a component's default option (action 30) when the component
	 * has no defaultAction of its own. The code gives it no value.
	 */
	static LocalizedText defaultOptionText;

	/**
	 * The text of the menu entry LinkNode.resetSession builds as Config.pendingEntry (action
	 * 1006), which StateManager.resetCollections puts back after clearing the menu. The code
	 * gives it no value.
	 */
	static LocalizedText pendingEntryText;

	/**
	 * The text DataNode.resetClient stores in WidgetComponent.label on every client reset. The
	 * code gives it no value.
	 */
	static LocalizedText defaultText;

	/**
	 * The action text SpriteLoader.layoutPopup compares with the current menu entry's label when
	 * the menu holds two entries and trivial menus are skipped. The code gives it no value.
	 */
	static LocalizedText trivialAction;
}
