/*
 * Holds three chat-icon constants, each with a key and a code value that are kept in scaled form.
 * Three identical lookups scan the array from ModelBatch.getChatIconTypes for a matching key.
 * buildImageTags turns a list of ids into inline image tags, loading and caching each sprite and
 * placing it in RenderMode2.sprites from a slot read off ModelData.sharedIndex.
 */
package unnamed;
public class ChatIconType {

	/**
	 * Built with key 0 and code value 4; by key the order is SECOND 0, FIRST 1, THIRD 2.
	 */
	static ChatIconType SECOND = new ChatIconType(0, 4);

	static ChatIconType FIRST = new ChatIconType(1, 5);

	static ChatIconType THIRD = new ChatIconType(2, 6);

	int key;
	public int codeValue;

	/**
	 * Each call builds a new array listing FIRST, SECOND, THIRD, so callers may change it freely.
	 */
	static ChatIconType[] allValues() {
		return new ChatIconType[] { FIRST, SECOND, THIRD };
	}

	public static ChatIconType findByKey(int key) {
		ChatIconType[] chatIconTypes = ModelBatch.getChatIconTypes(915501562);
		for (int i = 0; i < chatIconTypes.length; i++) {
			ChatIconType chatIconType = chatIconTypes[i];
			// The stored key is multiplied by 1210560833 before the compare, and the argument is
			// compared as given.
			if (chatIconType.key * 1210560833 == key)
				return chatIconType;
		}
		// No match, or an empty array, gives null, so callers must check.
		return null;
	}

	static ChatIconType[] copyValues() {
		return new ChatIconType[] { FIRST, SECOND, THIRD };
	}

	static ChatIconType[] cloneValues() {
		return new ChatIconType[] { FIRST, SECOND, THIRD };
	}

	public static ChatIconType lookupByKey(int key) {
		ChatIconType[] chatIconTypes = ModelBatch.getChatIconTypes(583525704);
		for (int i = 0; i < chatIconTypes.length; i++) {
			ChatIconType chatIconType = chatIconTypes[i];
			if (chatIconType.key * 1210560833 == key)
				return chatIconType;
		}
		return null;
	}

	public static ChatIconType findByKeyUnchecked(int key) {
		ChatIconType[] types = ModelBatch.getChatIconTypes(585715604);
		for (int i = 0; i < types.length; i++) {
			ChatIconType type = types[i];
			if (type.key * 1210560833 == key)
				return type;
		}
		return null;
	}

	/**
	 * Both fields are stored multiplied by a constant; readers such as the lookups multiply again
	 * before use, so a field written without this scaling would never match.
	 */
	ChatIconType(int key, int codeValue) {
		this.key = key * -1709318463;
		this.codeValue = codeValue * -1182955641;
	}

	static String buildImageTags(int[] ids, int i) {
		StringBuilder sb = new StringBuilder();
		// Slots start at the value read from ModelData.sharedIndex; imageIndex is a local copy and
		// is not written back here.
		int imageIndex = ModelData.sharedIndex * 1585431727;
		for (int index = 0; index < ids.length; index++) {
			int ordinal = ids[index];
			ModelData3 conditional = LoaderNode.conditionals.getConditional(ordinal, 1068770680);
			// An id whose bigSmartId reads -1 has no icon and adds nothing.
			if (62531841 * conditional.bigSmartId != -1) {
				SharedContext cached = (SharedContext) Config.spriteCache.getValue(62531841 * conditional.bigSmartId);
				// On a miss the sprite is loaded from the archive, wrapped through spriteFactory
				// and cached under the same id; if loading gives null, nothing is cached and the
				// id is skipped.
				if (null == cached) {
					Sprite cacheSprite = SpriteLoader.loadSprite(ArchiveHolder.spriteArchive, 62531841 * conditional.bigSmartId, 0);
					if (null != cacheSprite) {
						cached = CacheManager.spriteFactory.create(cacheSprite, true);
						Config.spriteCache.put(cached, 62531841 * conditional.bigSmartId);
					}
				}
				// Only a found sprite takes a slot, so skipped ids leave no gap: for ids a, b, c
				// with b missing and a start slot of 7, the result is " <img=7> <img=8>".
				if (null != cached) {
					RenderMode2.sprites[imageIndex] = cached;
					sb.append(" <img=").append(imageIndex).append(">");
					imageIndex++;
				}
			}
		}
		return sb.toString();
	}
}
