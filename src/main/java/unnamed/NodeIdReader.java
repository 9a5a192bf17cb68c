package unnamed;

/**
 * Holds the int getter that TextureReader.pushStackValues pushes before the record's name,
 * display name and text (ButtonType.getNameOf, ItemRecordSync.getDisplayName,
 * ComponentState.decodeText). Which of the record's ints it returns, no line shows.
 */
public class NodeIdReader {

	static int getId(SlotRecord record, byte guard) {
		throw new IllegalStateException("NodeIdReader.getId: which field of the record it reads stands in no file");
	}
}
