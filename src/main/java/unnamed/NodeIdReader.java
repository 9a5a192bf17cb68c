package unnamed;

/**
 * Holds the int getter that TextureReader.pushStackValues pushes before the record's name,
 * display name and text (ButtonType.getNameOf, ItemRecordSync.getDisplayName,
 * ComponentState.decodeText).
 */
public class NodeIdReader {

	/**
	 * The menu entry's category: ToolkitModeSetting.getTypeCategory is the one static
	 * (SlotRecord, byte) -> int body, leaves its byte unread, and has the three getters' shape (a
	 * Config flag no line sets first, then a null entry).
	 */
	static int getId(SlotRecord record, byte guard) {
		// guard is forwarded unchanged, and the category comes back with no check or scaling here.
		return ToolkitModeSetting.getTypeCategory(record, guard);
	}
}
