/*
 * Reads an optional two-byte payload into value: both decode paths resolve the type through the
 * ModelUtil table and read an unsigned short only for SHORT_VALUE.
 */
package unnamed;
public class ValueInterfaceChangeRecord extends StringLookup {
	public int value;

	@Override
	void decodeExtra(PacketBuffer buffer, int type, int unused) {
		ModelUtil modelUtil = (ModelUtil) IndexedSlot
				.findByKey(TooltipBackgroundColor.getModelUtilTypes(74172542), type, (byte) -66);
		// Any other kind reads no bytes and leaves value unchanged.
		if (modelUtil == ModelUtil.SHORT_VALUE)
			value = buffer.readUnsignedShort(131176805) * -1504401283;
	}

	ValueInterfaceChangeRecord(RecordKind sourceType, int id) {
		super(sourceType, id);
	}

	@Override
	void readOpcodeValue(PacketBuffer buffer, int type) {
		ModelUtil modelUtil = (ModelUtil) IndexedSlot
				.findByKey(TooltipBackgroundColor.getModelUtilTypes(1046041458), type, (byte) -122);
		if (modelUtil == ModelUtil.SHORT_VALUE)
			value = buffer.readUnsignedShort(-968944894) * -1504401283;
	}
}
