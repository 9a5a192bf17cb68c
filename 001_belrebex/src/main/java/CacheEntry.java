/*
 * Holds one compact record whose int inputs are narrowed into short and byte fields, and offers a
 * static count lookup in a shared cache.
 */
package unnamed;
public class CacheEntry {
	int id;

	short secondary;
	short primary;
	short tertiary;
	byte typeA;
	byte typeB;
	boolean visibleFlag;
	int flags;

	CacheEntry(int id, int unused1, int unused2, int unused3, int primary, int secondary, int tertiary, int typeA,
			int typeB, boolean visibleFlag, int flags) {
		// The unused1 to unused3 arguments are never read, and id and flags are kept multiplied by
		// fixed constants rather than as passed.
		this.id = id * -1675540319;
		this.primary = (short) primary;
		this.secondary = (short) secondary;
		this.tertiary = (short) tertiary;
		this.typeA = (byte) typeA;
		this.typeB = (byte) typeB;
		this.visibleFlag = visibleFlag;
		this.flags = flags * -2120092671;
	}

	static int cacheCounter;

	public static int getConfigValue(int key, int unused) {
		ChatMessageBuffer chatMessageBuffer = (ChatMessageBuffer) MapObjectCache.cache.get(key);
		// A key with no entry in the cache gives 0 instead of failing.
		if (chatMessageBuffer == null) {
			return 0;
		}
		return chatMessageBuffer.getCount(2004886747);
	}

	public static TextureReader textureReader;

}
