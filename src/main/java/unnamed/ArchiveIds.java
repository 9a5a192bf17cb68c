package unnamed;

/**
 * The archives the loading stages open, by the ButtonType id each one is opened under.
 * STATE_LOAD_UI opens them in id order: its first eleven take the eleven ids below 14, the
 * two opened only without GyLookup.ready are 14 and 40 (the weights the static block folds into
 * slot 0 when GyLookup.ready is set), and the next six take 16 to 21. No line gives the ids of
 * the twelve opened after them nor of the four STATE_INIT opens, so each takes one of the ids no
 * other archive here holds: the twelve, in the order they are opened, 22 to 33, and the four of
 * STATE_INIT 34 to 37 (ButtonType's own instances, so the index table computeMaxId sizes holds
 * them).
 */
public class ArchiveIds {
	/**
	 * STATE_INIT's four archives take 34 to 37. Every id here must stay distinct, since each names
	 * its own slot in the index table computeMaxId sizes.
	 */
	public static ButtonType ARCHIVE_HANDLE = ButtonType.TYPE_34;
	public static ButtonType ARCHIVE_HANDLE_ALT = ButtonType.TYPE_35;
	public static ButtonType ARCHIVE_PROGRESS = ButtonType.TYPE_36;
	public static ButtonType ARCHIVE_LAST_HANDLER = ButtonType.TYPE_37;
	/**
	 * The first eleven STATE_LOAD_UI opens take the ids below 14 in order. Ids 4, 6 and 11 are
	 * held by none here.
	 */
	public static ButtonType ARCHIVE_FONT = ButtonType.TYPE_0;
	public static ButtonType ARCHIVE_WIDGET_FILES = ButtonType.TYPE_1;
	public static ButtonType ARCHIVE_REPORTER = ButtonType.TYPE_2;
	public static ButtonType ARCHIVE_CONTEXT = ButtonType.TYPE_3;
	public static ButtonType ARCHIVE_SHARED_CONTEXT = ButtonType.TYPE_5;
	public static ButtonType ARCHIVE_PANEL = ButtonType.TYPE_7;
	public static ButtonType ARCHIVE_DATA_SOURCE = ButtonType.TYPE_8;
	public static ButtonType ARCHIVE_FORMAT = ButtonType.TYPE_9;
	public static ButtonType ARCHIVE_CHAT_LOG = ButtonType.TYPE_10;
	public static ButtonType ARCHIVE_STATS = ButtonType.TYPE_12;
	public static ButtonType ARCHIVE_STORE = ButtonType.TYPE_13;
	/**
	 * Ids 14 and 40 are opened only without GyLookup.ready. When it is set, the static block folds
	 * their weights into slot 0.
	 */
	public static ButtonType ARCHIVE_SET = ButtonType.TYPE_14;
	public static ButtonType ARCHIVE_DEFINITIONS = ButtonType.TYPE_40;
	/**
	 * The next six take 16 to 21 in open order. Id 15 is held by none here.
	 */
	public static ButtonType ARCHIVE_CLIENT_DATA = ButtonType.TYPE_16;
	public static ButtonType ARCHIVE_SCRIPTS = ButtonType.TYPE_17;
	public static ButtonType ARCHIVE_ITEMS = ButtonType.TYPE_18;
	public static ButtonType ARCHIVE_RSA_HOLDER = ButtonType.TYPE_19;
	public static ButtonType ARCHIVE_MODELS = ButtonType.TYPE_20;
	public static ButtonType ARCHIVE_CACHE_X = ButtonType.TYPE_21;
	/**
	 * The twelve opened next take 22 to 33 in the order they are opened, so reordering those opens
	 * means renumbering these.
	 */
	public static ButtonType ARCHIVE_REGISTRY = ButtonType.TYPE_22;
	public static ButtonType ARCHIVE_FONT_HOLDER = ButtonType.TYPE_23;
	public static ButtonType ARCHIVE_CURSOR = ButtonType.TYPE_24;
	public static ButtonType ARCHIVE_FILTER_BANK = ButtonType.TYPE_25;
	public static ButtonType ARCHIVE_UPDATE_FLAGS = ButtonType.TYPE_26;
	public static ButtonType ARCHIVE_MATH_TABLE = ButtonType.TYPE_27;
	public static ButtonType ARCHIVE_CONFIG = ButtonType.TYPE_28;
	public static ButtonType ARCHIVE_CODEC = ButtonType.TYPE_29;
	public static ButtonType ARCHIVE_SYNC = ButtonType.TYPE_30;
	public static ButtonType ARCHIVE_PROJECTION = ButtonType.TYPE_31;
	public static ButtonType ARCHIVE_GRAPHICS = ButtonType.TYPE_32;
	public static ButtonType ARCHIVE_IMAGES = ButtonType.TYPE_33;
}
