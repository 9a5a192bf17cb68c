/*
 * Holds one key and one integer value read from a PacketBuffer, and writes the value into
 * ArchiveLoader.cache under that key from each of update, onStart, onTick and onStop. Each hook is
 * an upsert. An IntNode already stored under the key has its value overwritten; otherwise a new
 * IntNode carrying the value is put. Repeating a hook therefore leaves the same single entry.
 */
package unnamed;

public class LinkedSetting extends ComponentBase {

    final long linkKey;
    final int linkValue;

    static int tally;

    @Override
    public void update(int guard) {
        try {
            // The cast assumes any node under this key is an IntNode; another node type makes it
            // throw ClassCastException, which the catch below rethrows through ErrorWrapper.
            IntNode intNode =
                (IntNode) ArchiveLoader.cache.get(-4716942112426486375L
                    * this.linkKey);
            if (null != intNode) {
                intNode.value = this.linkValue * -1329167063;
            } else {
                ArchiveLoader.cache.put(
                    new IntNode(1581134931 * this.linkValue),
                    -4716942112426486375L * this.linkKey);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acf.b(" + ')');
        }
    }

    @Override
    public void onStart() {
        IntNode intNode =
            (IntNode) ArchiveLoader.cache.get(-4716942112426486375L * this.linkKey);
        if (null != intNode) {
            intNode.value = this.linkValue * -1329167063;
        } else {
            ArchiveLoader.cache.put(new IntNode(1581134931 * this.linkValue),
                -4716942112426486375L * this.linkKey);
        }
    }

    @Override
    public void onTick() {
        IntNode intNode =
            (IntNode) ArchiveLoader.cache.get(-4716942112426486375L * this.linkKey);
        if (null != intNode) {
            intNode.value = this.linkValue * -1329167063;
        } else {
            ArchiveLoader.cache.put(new IntNode(1581134931 * this.linkValue),
                -4716942112426486375L * this.linkKey);
        }
    }

    LinkedSetting(PacketBuffer buffer, boolean extended) {
        super(buffer);
        try {
            int id = buffer.readUnsignedShort(-315030632);
            // For extended ids, OR-ing in 4294967296L sets bit 32, which keeps the key apart from
            // the plain id. For example, id 5 gives 4294967301 when extended and 5 otherwise,
            // before the multiplier is applied.
            if (extended) {
                this.linkKey =
                    -3860119040535204183L * (id | 4294967296L);
            } else {
                this.linkKey = -3860119040535204183L * id;
            }
            // The int value follows the unsigned short id in the stream, so the two reads must
            // stay in this order.
            this.linkValue = buffer.readIntBEu(-586432642) * 811216859;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acf.<init>(" + ')');
        }
    }

    @Override
    public void onStop() {
        IntNode intNode =
            (IntNode) ArchiveLoader.cache.get(-4716942112426486375L * this.linkKey);
        if (null != intNode) {
            intNode.value = this.linkValue * -1329167063;
        } else {
            ArchiveLoader.cache.put(new IntNode(1581134931 * this.linkValue),
                -4716942112426486375L * this.linkKey);
        }
    }


	/**
	 * Records a change of the component's flag (ToolkitLevelSetting.setComponentFlag), as the other
	 * component change records do (ObjectFactory.lookupCached(kind, id).release). No line gives
	 * this record's kind, so it takes 18, which no other record uses.
	 */
	static void onComponentChanged(int id, byte dummy) {
		ObjectFactory.lookupCached(18, id).release(0);
	}
}
