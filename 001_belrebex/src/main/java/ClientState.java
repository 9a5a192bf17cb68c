package unnamed;
public class ClientState
{
	/**
	 * Shared default instance, created once at class load and not tied to any archive or cache.
	 */
	public static AnimationState defaultAnimationState = new AnimationState();
	static final int INITIAL_CAPACITY = 64;
	static LoadState loadState;
	Archive archive;
	/**
	 * Every read and write of this cache in the class happens inside synchronized (cache), so the
	 * cache object doubles as its own lock.
	 */
	ObjectCache cache = new ObjectCache(INITIAL_CAPACITY);
	ScriptBytecode packetDecoder;
	/**
	 * The connectionState and language arguments are not stored; the animation group of the
	 * archive is prepared here, before any lookup reads files from it.
	 */
	public ClientState(VariantType connectionState, Language language, Archive archive, ScriptBytecode packetDecoder)
	{
		this.archive = archive;
		this.archive.prepareGroup(IndexType.animationIdMask.id * -730095121, -706113507);
		this.packetDecoder = packetDecoder;
	}

	public void removeDefinition(int id, short unused)
	{
		synchronized (this.cache) {
			this.cache.evictStale(id, 1070061261);
			return;
		}
	}

	/**
	 * Looks in the cache first; on a miss, reads the file under the archive's own lock, decodes it
	 * and caches the result. The cache lock is released during the read, so lookups of other ids
	 * are not blocked.
	 */
	public AnimationState getDefinition(int id, short unused)
	{
		AnimationState definition;
		synchronized (this.cache) {
			definition = (AnimationState)this.cache.fetch(id);
		}
		if (definition != null)
			return definition;

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFile(IndexType.animationIdMask.id * -730095121, id, -191656950);
		}

		definition = new AnimationState();
		definition.clientState = this;
		// With no data, a default-field AnimationState is still cached and returned, so later
		// lookups of that id are served from the cache until it is evicted.
		if (data != null) {
			definition.decode(new PacketBuffer(data), -1793352542);
		}

		synchronized (this.cache) {
			this.cache.put(definition, id);
		}

		return definition;
	}

	/**
	 * clearAllCache, resetCache, flushCache and emptyCache make the same reset((byte)1) call, so
	 * any one of them clears the cache in the same way.
	 */
	public void clearCache(int unused)
	{
		synchronized (this.cache) {
			this.cache.reset((byte)1);
		} 
	}

	/**
	 * trimCacheTo and trimCacheSoft make the same evictAll call as this method, differing only in
	 * the constant passed.
	 */
	public void trimCache()
	{
		synchronized (this.cache) {
			this.cache.evictAll(425559398);
		} 
	}

	public void removeCachedDefinition(int id)
	{
		synchronized (this.cache) {
			this.cache.evictStale(id, 890341633);
		} 
	}

	public void clearAllCache()
	{
		synchronized (this.cache) 
		{
			this.cache.reset((byte)1);
		} 
	}

	public AnimationState getDefinitionById(int id)
	{
		AnimationState definition;
		synchronized (this.cache) {
			definition = (AnimationState)this.cache.fetch(id);
		}
		if (definition != null)
			return definition;

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFile(IndexType.animationIdMask.id * -730095121, id, -579347837);
		}

		definition = new AnimationState();
		definition.clientState = this;
		if (data != null) {
			definition.decode(new PacketBuffer(data), 307059194);
		}

		synchronized (this.cache) {
			this.cache.put(definition, id);
		}

		return definition;
	}

	public void resetCache()
	{
		synchronized (this.cache) {
			this.cache.reset((byte)1);
		} 
	}

	public void flushCache()
	{
		synchronized (this.cache) {
			this.cache.reset((byte)1);
		} 
	}

	public void trimCacheTo(int unused)
	{
		synchronized (this.cache) {
			this.cache.evictAll(867348165);
		} 
	}

	public void emptyCache()
	{
		synchronized (this.cache) {
			this.cache.reset((byte)1);
		} 
	}

	public void trimCacheSoft()
	{
		synchronized (this.cache) {
			this.cache.evictAll(1894367808);
		} 
	}

	/**
	 * Pops an index and pushes back 1 or 0 for that flag, so the stack size ends unchanged. For
	 * example, with 3 on top, the 3 is replaced by flagEntries[3]'s flag.
	 */
	static final void pushFlagState(ScriptState script, int unused)
	{
		int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = client.flagEntries[index].flag ? 1 : 0;
	}

	static final void pushPlayerTile(ScriptState script, int unused)
	{
		// Only angle-mode cameras have the orientation cast below; any other mode throws.
		if (ClientSpriteConfig.camera.getMode(1488985815) != RenderMode2.angleMode)
			throw new RuntimeException(); 
		CameraOrientation orientation = (CameraOrientation)ClientSpriteConfig.camera.getOrientation(483141978);
		// radians scaled to 14-bit angle units (16384 / 2pi)
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = (int)(orientation.getYaw(1780669180) * 2607.5945876176133D) & 0x3FFF;
		// The mask wraps negatives into range: an angle of -pi/2 gives -4096, and -4096 & 0x3FFF
		// is 12288.
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = (int)(orientation.getYawShort((short)(-19391)) * 2607.5945876176133D) & 0x3FFF;
	}

	static final void pushBooleanSetting(ScriptState script, int unused)
	{
		// Only a setting value of exactly 1 pushes 1; 0, 2 or any other value pushes 0.
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = (GameContext.preferences.setting.getValue(1627306862) == 1) ? 1 : 0;
	}

	public static void forwardToHandler(int value, byte unused)
	{
		SlotManager.initSlots(value, 825665134);
	}
}
