package unnamed;

/**
 * The archives the loading stages open, by the ButtonType id each one is opened under.
 * STATE_LOAD_UI opens them in id order: its first eleven take the eleven ids below 14, the
 * two opened only without GyLookup.ready are 14 and 40 (the weights the static block folds into
 * slot 0 when GyLookup.ready is set), and the next six take 16 to 21. The STATE_INIT archives
 * and the later ones get their ids where the program fixes them.
 */
public class ArchiveIds {
	public static ButtonType ARCHIVE_HANDLE;
	public static ButtonType ARCHIVE_HANDLE_ALT;
	public static ButtonType ARCHIVE_PROGRESS;
	public static ButtonType ARCHIVE_LAST_HANDLER;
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
	public static ButtonType ARCHIVE_SET = ButtonType.TYPE_14;
	public static ButtonType ARCHIVE_DEFINITIONS = ButtonType.TYPE_40;
	public static ButtonType ARCHIVE_CLIENT_DATA = ButtonType.TYPE_16;
	public static ButtonType ARCHIVE_SCRIPTS = ButtonType.TYPE_17;
	public static ButtonType ARCHIVE_ITEMS = ButtonType.TYPE_18;
	public static ButtonType ARCHIVE_RSA_HOLDER = ButtonType.TYPE_19;
	public static ButtonType ARCHIVE_MODELS = ButtonType.TYPE_20;
	public static ButtonType ARCHIVE_CACHE_X = ButtonType.TYPE_21;
	public static ButtonType ARCHIVE_REGISTRY;
	public static ButtonType ARCHIVE_FONT_HOLDER;
	public static ButtonType ARCHIVE_CURSOR;
	public static ButtonType ARCHIVE_FILTER_BANK;
	public static ButtonType ARCHIVE_UPDATE_FLAGS;
	public static ButtonType ARCHIVE_MATH_TABLE;
	public static ButtonType ARCHIVE_CONFIG;
	public static ButtonType ARCHIVE_CODEC;
	public static ButtonType ARCHIVE_SYNC;
	public static ButtonType ARCHIVE_PROJECTION;
	public static ButtonType ARCHIVE_GRAPHICS;
	public static ButtonType ARCHIVE_IMAGES;
}
