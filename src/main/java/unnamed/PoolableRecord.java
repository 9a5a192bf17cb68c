/*
 * Recycles records through a static free list whose counter, read back, must stay below 20 for a
 * record to be kept. acquire takes the first pooled record or builds a new one; releaseToPool and
 * returnToPool run the same steps, clearing the owner and pushing the record back only while the
 * pool is under that limit. decodeSpawnRecord is a separate reader that builds an ObjectSpawn from
 * a packet buffer.
 */
package unnamed;

public class PoolableRecord extends LinkedNode {
	static LinkList pool = new LinkList();
	static int poolSize = 0;
	int kindId;
	RenderState owner;
	int countA;
	int countB;
	int countC;

	PoolableRecord() {
	}

	static void releaseToPool(PoolableRecord record) {
		// The owner is cleared even when the pool is full, so a dropped record no longer points at
		// its RenderState.
		record.owner = null;
		if(1340570845 * poolSize < 20) {
			pool.addFirst(record, -2009527814);
			poolSize += 1708211061;
		}

	}

	static PoolableRecord acquire() {
		// Pooled records come back with their old kindId and counts, so callers must reset any
		// field they rely on.
		PoolableRecord record = (PoolableRecord)pool.pollFirst(403566624);
		if(null != record) {
			poolSize -= 1708211061;
			return record;
		} else {
			return new PoolableRecord();
		}
	}

	static void returnToPool(PoolableRecord record) {
		record.owner = null;
		if(1340570845 * poolSize < 20) {
			pool.addFirst(record, -2009527814);
			poolSize += 1708211061;
		}

	}

	static ObjectSpawn decodeSpawnRecord(PacketBuffer buffer, byte guard) {
		try {
			// Fields are read in wire order: two byte-indexed lookups into value arrays, five
			// shorts, a nullable smart, then an int; a byte beyond an array's length fails the
			// index and is wrapped.
			Alignment alignment = Audio.getAllValues(1713709270)[buffer.readUnsignedByte((byte) 9)];
			Alignment2 operandType = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 87)];
			int firstShort = buffer.readShortUnsigned(-877826766);
			int secondShort = buffer.readShortUnsigned(-1168685915);
			int firstUnsigned = buffer.readUnsignedShort(-1863817482);
			int secondUnsigned = buffer.readUnsignedShort(-772876672);
			int thirdShort = buffer.readShortUnsigned(-1542652771);
			int smart = buffer.readNullableSmart(-1073404040);
			int intValue = buffer.readIntBEu(475104266);
			return new ObjectSpawn(alignment, operandType, firstShort, secondShort, firstUnsigned, secondUnsigned, thirdShort, smart, intValue);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afm.m(" + ')');
		}
	}
}
