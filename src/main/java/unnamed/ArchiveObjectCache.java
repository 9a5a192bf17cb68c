/*
 * Serves decoded objects and their companion Viewport buffers by id, drawing raw bytes from
 * objectArchive and the buffer from indexArchive. Ids listed in ids are decoded together by a
 * loadAll method into objectMap, keyed by list position. Any other id is decoded on demand by
 * lookup and kept in cache under a key that combines the id and the variant flag. The count
 * methods report how many archive groups are ready, to compare with the slot-count totals. The
 * class also carries static helpers for script stack pushes, URL decoding and enum arrays.
 */
package unnamed;
import java.util.HashMap;
import java.util.Map;

public class ArchiveObjectCache {

	/**
	 * Ids handled by loadAll; may be null, in which case counts are 0 and lookup goes straight to
	 * the cache.
	 */
	int[] ids;

	IndexedArchive objectArchive;

	IndexedArchive indexArchive;

	/**
	 * Holds on-demand lookup results keyed by id << 1 | variant, so one id can have two entries,
	 * one per variant flag.
	 */
	ObjectCache cache;

	/**
	 * Maps a position in ids, not the id itself, to its preloaded BuildResult; null until a
	 * loadAll variant runs and again after clearEntries.
	 */
	Map objectMap;

	static int instanceCount;

	/**
	 * Counts ready groups, one per archive per listed id, so the result runs from 0 to ids.length
	 * * 2; e.g. three ids whose object groups are all ready but only one index group is ready
	 * yields 4. With checkArchives false and objectMap filled, it skips the checks and returns the
	 * full total.
	 */
	public int countCurrent(boolean checkArchives, int unused) {
		if (ids == null) return 0;
		if (!checkArchives && null != objectMap) return ids.length * 2;
		int count = 0;
		for (int index = 0; index < ids.length; index++) {
		    int id = ids[index];
		    if (objectArchive.isGroupReady(id, 1846146995))
			count++;
		    if (indexArchive.isGroupReady(id, 1846146995))
			count++;
		}
		return count;
	}

	public int countEntries(boolean checkArchives) {
		if (ids == null) return 0;
		if (!checkArchives && null != objectMap) return ids.length * 2;
		int count = 0;
		for (int index = 0; index < ids.length; index++) {
		    int id = ids[index];
		    if (objectArchive.isGroupReady(id, 1846146995))
			count++;
		    if (indexArchive.isGroupReady(id, 1846146995))
			count++;
		}
		return count;
	}

	/**
	 * Decodes each listed id with the variant flag set and stores it under its position i, the key
	 * lookup reads back; the index buffer is loaded first because decodeObject takes it with the
	 * bytes. ids must be non-null.
	 */
	public void loadAll(ObjectDecoder objectDecoder) {
		objectMap = new HashMap(ids.length);
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -13);
			byte[] data = objectArchive.getBytesOrRoot(id, 1411343395);
			Object object = objectDecoder.decodeObject(data, buffer, true, -1126597533);
			objectMap.put(Integer.valueOf(i), new BuildResult(object, buffer));
		}
	}

	public void loadAll(ObjectDecoder objectDecoder, byte unused) {
		objectMap = new HashMap(ids.length);
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -19);
			byte[] data = objectArchive.getBytesOrRoot(id, 405563258);
			Object object = objectDecoder.decodeObject(data, buffer, true, -1564323729);
			objectMap.put(Integer.valueOf(i), new BuildResult(object, buffer));
		}
	}

	public int countEntries2(boolean checkArchives) {
		if (ids == null) return 0;
		if (!checkArchives && null != objectMap) return ids.length * 2;
		int count = 0;
		for (int index = 0; index < ids.length; index++) {
		    int id = ids[index];
		    if (objectArchive.isGroupReady(id, 1846146995))
			count++;
		    if (indexArchive.isGroupReady(id, 1846146995))
			count++;
		}
		return count;
	}

	/**
	 * Counts ready groups, but returns the full total without checking archives once objectMap is
	 * filled.
	 */
	public int countSlots(int unused) {
		return countCurrent(false, 323375077);
	}

	public void loadAll2(ObjectDecoder objectDecoder) {
		objectMap = new HashMap(ids.length);
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -1);
			byte[] data = objectArchive.getBytesOrRoot(id, 1388088940);
			Object object = objectDecoder.decodeObject(data, buffer, true, -1211947902);
			objectMap.put(Integer.valueOf(i), new BuildResult(object, buffer));
		}
	}

	public int countEntries2() {
		return countCurrent(false, 1930619);
	}

	public int countEntries3() {
		return countCurrent(false, 1623232839);
	}

	/**
	 * ids is kept as given, including null; objectMap starts null, so counts check the archives
	 * until loadAll runs.
	 */
	public ArchiveObjectCache(IndexedArchive objectArchive, IndexedArchive indexArchive, int[] ids) {
		cache = new ObjectCache(20);
		objectMap = null;
		this.objectArchive = objectArchive;
		this.indexArchive = indexArchive;
		if (null != ids) this.ids = ids;
		else this.ids = null;
	}

	/**
	 * After this the count methods check archives again; loadAll must run again before a listed id
	 * is looked up, since lookup reads the map directly.
	 */
	public void clearEntries(byte unused) {
		objectMap = null;
	}

	/**
	 * The total that countCurrent reaches once both groups of every listed id are ready.
	 */
	public int getSlotCount2() {
		if (ids == null) return 0;
		return ids.length * 2;
	}

	public int getSlotCount3() {
		if (ids == null) return 0;
		return ids.length * 2;
	}

	/**
	 * Returns only the decoded object, or null when lookup fails or the id is -1.
	 */
	public Object getObject2(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant) {
		BuildResult result = lookup(objectDecoder, id, withDefinition, variant, -1174053795);
		if (null == result) return null;
		return result.first;
	}

	public int slotCapacity(int unused) {
		if (ids == null) return 0;
		return ids.length * 2;
	}

	public Object getObject3(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant) {
		BuildResult result = lookup(objectDecoder, id, withDefinition, variant, -98567336);
		if (null == result) return null;
		return result.first;
	}

	public int getSlotCount4() {
		if (ids == null) return 0;
		return ids.length * 2;
	}

	public void clearEntries() {
		objectMap = null;
	}

	public void clearEntries2() {
		objectMap = null;
	}

	public Object loadFont(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant, int unused) {
		BuildResult result = lookup(objectDecoder, id, withDefinition, variant, -1020587934);
		if (null == result) return null;
		return result.first;
	}

	public Object getObject(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant) {
		BuildResult result = lookup(objectDecoder, id, withDefinition, variant, -1448424716);
		if (null == result) return null;
		return result.first;
	}

	public void clearCache(byte unused) {
		cache.clear((byte) 1);
	}

	public void clearCache2() {
		cache.clear((byte) 1);
	}

	public void clearCache3() {
		cache.clear((byte) 1);
	}

	public void clearCache4() {
		cache.clear((byte) 1);
	}

	/**
	 * Forces both flags to true, so a cached entry without a buffer gets one loaded, and returns
	 * the buffer instead of the object.
	 */
	public Viewport getDefinition(ObjectDecoder objectDecoder, int id) {
		BuildResult result = lookup(objectDecoder, id, true, true, -1508508271);
		if (null == result) return null;
		return (Viewport) result.second;
	}

	public Viewport loadMetrics(ObjectDecoder objectDecoder, int id, int unused) {
		BuildResult result = lookup(objectDecoder, id, true, true, -675897329);
		if (null == result) return null;
		return (Viewport) result.second;
	}

	public void discardOld(int value, int unused) {
		cache.evictStale(value, 1037596336);
	}

	public void trimCache2(int value) {
		cache.evictStale(value, 64637429);
	}

	/**
	 * Resolves an id in three tiers: -1 gives null, a listed id is read from objectMap by its
	 * position, and any other id is served from cache or decoded from both archives and then
	 * cached. A failed archive read returns null and caches nothing, so the next call tries again.
	 */
	BuildResult lookup(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant, int unused) {
		if (-1 == id) return null;
		if (ids != null) {
			for (int index = 0; index < ids.length; index++) {
				// Listed ids never reach the cache, so withDefinition and variant have no effect
				// on them.
				if (id == ids[index]) return (BuildResult) objectMap.get(Integer.valueOf(index));
			}
		}
		// cache key: id in the upper bits, variant flag in the lowest bit
		BuildResult result = (BuildResult) cache.fetch(id << 1 | (variant ? 1 : 0));
		if (null != result) {
			// An entry cached without a buffer is filled in place the first time a caller asks for
			// one, so later hits carry it too; if the load fails, the entry is left as it was and
			// null is returned.
			if (withDefinition && result.second == null) {
				Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -17);
				if (null == buffer) return null;
				result.second = buffer;
			}
			return result;
		}
		byte[] data = objectArchive.getBytesOrRoot(id, 677765632);
		if (null == data) return null;
		// The buffer is loaded even when withDefinition is false because decodeObject needs it; it
		// is just not kept in the result.
		Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -63);
		if (null == buffer) return null;
		if (withDefinition) result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -1762043943),
						     buffer));
		else {
			result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -1383434879),
						   null));
		}
		cache.add(result, id << 1 | (variant ? 1 : 0));
		return result;
	}

	BuildResult lookup(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant) {
		if (-1 == id) return null;
		if (ids != null) {
			for (int index = 0; index < ids.length; index++) {
				if (id == ids[index]) return (BuildResult) objectMap.get(Integer.valueOf(index));
			}
		}
		BuildResult result = (BuildResult) cache.fetch(id << 1 | (variant ? 1 : 0));
		if (null != result) {
			if (withDefinition && result.second == null) {
				Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -91);
				if (null == buffer) return null;
				result.second = buffer;
			}
			return result;
		}
		byte[] data = objectArchive.getBytesOrRoot(id, 499675602);
		if (null == data) return null;
		Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -31);
		if (null == buffer) return null;
		if (withDefinition) result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -1964760034),
						     buffer));
		else {
			result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -1511516682),
						   null));
		}
		cache.add(result, id << 1 | (variant ? 1 : 0));
		return result;
	}

	BuildResult lookup2(ObjectDecoder objectDecoder, int id, boolean withDefinition, boolean variant) {
		if (-1 == id) return null;
		if (ids != null) {
			for (int index = 0; index < ids.length; index++) {
				if (id == ids[index]) return (BuildResult) objectMap.get(Integer.valueOf(index));
			}
		}
		BuildResult result = (BuildResult) cache.fetch(id << 1 | (variant ? 1 : 0));
		if (null != result) {
			if (withDefinition && result.second == null) {
				Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -57);
				if (null == buffer) return null;
				result.second = buffer;
			}
			return result;
		}
		byte[] data = objectArchive.getBytesOrRoot(id, 1560056265);
		if (null == data) return null;
		Viewport buffer = TickLoops.loadArchive(indexArchive, id, (byte) -84);
		if (null == buffer) return null;
		if (withDefinition) result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -2054850728),
						     buffer));
		else {
			result = (new BuildResult(objectDecoder.decodeObject(data, buffer, variant, -1825231394),
						   null));
		}
		cache.add(result, id << 1 | (variant ? 1 : 0));
		return result;
	}

	public void resetCache(int unused) {
		cache.evictAll(1558481222);
	}

	public int getSlotCount5() {
		if (ids == null) return 0;
		return ids.length * 2;
	}

	public void trimCache(int value) {
		cache.evictStale(value, -2073141854);
	}

	/**
	 * Builds a new array on each call, in the order FIRST, SECOND, THIRD.
	 */
	public static ChannelKind[] getValues(int unused) {
		return (new ChannelKind[] { ChannelKind.FIRST, ChannelKind.SECOND,
					 ChannelKind.THIRD });
	}

	/**
	 * Either branch grows the int stack by exactly one slot, so callers always get one pushed
	 * value.
	 */
	static final void pushRangedValue(ScriptState scriptState, byte unused) {
		// pushes the value when it lies in 5..9, otherwise 0
		if (client.RANGED_VALUE * 1987058093 >= 5 && 1987058093 * client.RANGED_VALUE <= 9)
		    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
			= 1987058093 * client.RANGED_VALUE;
		else
		    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
	}

	/**
	 * Decodes %XX escapes and turns '+' into a space; every other character is copied. E.g. "%41"
	 * gives 4 * 16 + 1 = 65, and "a+b" becomes "a b".
	 */
	public static String urlDecode(String string, short unused) {
		StringBuilder stringBuilder = new StringBuilder();
		int length = string.length();
		for (int index = 0; index < length; index++) {
		    int value = string.charAt(index);
		    // 37 is '%'; a '%' within the last two characters fails the length test and is copied
		    // as is.
		    if (value == 37 && length > index + 2) {
			value = string.charAt(index + 1);
			// 48..57, 97..102 and 65..70 are the ASCII codes of 0-9, a-f and A-F.
			if (value >= 48 && value <= 57) value -= 48;
			else if (value >= 97 && value <= 102) value += 10 - 97;
			else if (value >= 65 && value <= 70) value += 10 - 65;
			else {
			    // On a bad hex digit only the '%' is written and index is not moved past the
			    // digits, so "%zz" comes out unchanged.
			    stringBuilder.append('%');
			    continue;
			}
			value *= 16;
			int low = string.charAt(index + 2);
			if (low >= 48 && low <= 57) value += low - 48;
			else if (low >= 97 && low <= 102) value += 10 + low - 97;
			else if (low >= 65 && low <= 70) value += 10 + low - 65;
			else {
			    stringBuilder.append('%');
			    continue;
			}
			// A decoded zero, or a byte that isPrintableChar rejects, is dropped, yet index still
			// skips both digits, so the whole escape vanishes.
			if (0 != value && CallbackForwarder.isPrintableChar((byte) value, -1020172993))
			    stringBuilder.append
				(TickLoops.byteToChar((byte) value, (byte) -37));
			index += 2;
		    } else if ('+' == value) stringBuilder.append(' ');
		    else stringBuilder.append((char) value);
		}
		return stringBuilder.toString();
	}

	/**
	 * Decodes the whole array from offset 0; bytes must be non-null.
	 */
	public static String bytesToString(byte[] bytes, int unused) {
		return CharDecoder.decode(bytes, 0, bytes.length, (short) 256);
	}

	/**
	 * Returns a new array on each call, in the order ONE, TWO, ZERO, as ConstantTag's own getters do.
	 */
	public static ConstantTag[] getModes(int unused) {
		return (new ConstantTag[] { ConstantTag.ONE, ConstantTag.TWO, ConstantTag.ZERO });
	}
}
