/*
 * Serves definitions by id through an object cache and reads archive bytes on a miss. Ids below
 * 32768 come from the primary archive, and higher ids come from the secondary archive with only
 * their low 15 bits kept. The four getters run the same steps, and get forwards to one of them.
 * The class also holds unrelated static script ops, an interaction test and a cache-clearing
 * helper.
 */
package unnamed;
public class SpriteCache
{

	IndexedArchive primaryArchive;
	IndexedArchive secondaryArchive;
	ObjectCache cache;
	static final int firstIndex = 0;
	static final int secondaryStart = 32768;
	public static String cacheLabel;

	/**
	 * On a miss a definition is always created and cached, even when the archive returns null, so
	 * an absent entry yields a default definition and is not read again.
	 */
	public FixedRenderer getDefinition(int id)
	{
		FixedRenderer definition = (FixedRenderer)this.cache.fetch(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			// Only the low 15 bits select the entry: 32770 maps to 2, and so does 98306.
			if (id >= 32768) {
				data = this.secondaryArchive.getEntryBytes(0, id & '\u7fff', 1069140065);
			} else {
				data = this.primaryArchive.getEntryBytes(0, id, -1853860548);
			}

			definition = new FixedRenderer();
			if (data != null) {
				definition.readAll(new PacketBuffer(data), 232640009);
			}

			// The flag is set after readAll, so decoded fields cannot overwrite it.
			if (id >= 32768) {
				definition.markFlags(-1901524928);
			}

			// The cache key is the full id, so 2 and 32770 are separate entries.
			this.cache.add(definition, id);
			return definition;
		}
	}

	/**
	 * Performs the same steps as getDefinition, including the flag for secondary ids.
	 */
	public FixedRenderer getDefinitionWithFlag(int id, int dummy)
	{
		FixedRenderer definition = (FixedRenderer)this.cache.fetch(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			if (id >= 32768) {
				data = this.secondaryArchive.getEntryBytes(0, id & '\u7fff', -492504000);
			} else {
				data = this.primaryArchive.getEntryBytes(0, id, -1872883276);
			}

			definition = new FixedRenderer();
			if (data != null) {
				definition.readAll(new PacketBuffer(data), 232640009);
			}

			if (id >= 32768) {
				definition.markFlags(-1954338539);
			}

			this.cache.add(definition, id);
			return definition;
		}
	}

	public SpriteCache(ClientSettings language, IndexedArchive primary, IndexedArchive secondary)
	{
		this.cache = new ObjectCache(64);
		this.primaryArchive = primary;
		this.secondaryArchive = secondary;
		if (this.primaryArchive != null) {
			// Each archive is queried only when it is non-null, and the returned size is
			// discarded.
			this.primaryArchive.getEntrySize(0, -706113507);
		}

		if (this.secondaryArchive != null) {
			this.secondaryArchive.getEntrySize(0, -706113507);
		}

	}

	/**
	 * Performs the same steps as getDefinition.
	 */
	public FixedRenderer getDefinitionCopy(int id)
	{
		FixedRenderer definition = (FixedRenderer)this.cache.fetch(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			if (id >= 32768) {
				data = this.secondaryArchive.getEntryBytes(0, id & '\u7fff', 174087263);
			} else {
				data = this.primaryArchive.getEntryBytes(0, id, -1633253587);
			}

			definition = new FixedRenderer();
			if (data != null) {
				definition.readAll(new PacketBuffer(data), 232640009);
			}

			if (id >= 32768) {
				definition.markFlags(-1629270199);
			}

			this.cache.add(definition, id);
			return definition;
		}
	}

	/**
	 * Performs the same steps as getDefinition.
	 */
	public FixedRenderer getDefinitionFresh(int id)
	{
		FixedRenderer definition = (FixedRenderer)this.cache.fetch(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			if (id >= 32768) {
				data = this.secondaryArchive.getEntryBytes(0, id & '\u7fff', 412301857);
			} else {
				data = this.primaryArchive.getEntryBytes(0, id, 1442050549);
			}

			definition = new FixedRenderer();
			if (data != null) {
				definition.readAll(new PacketBuffer(data), 232640009);
			}

			if (id >= 32768) {
				definition.markFlags(-1923463179);
			}

			this.cache.add(definition, id);
			return definition;
		}
	}

	static final void pushClassField(ScriptState state, int dummy)
	{
		// state.secondary selects which cursor's current component is read; its tint is pushed
		// scaled.
		TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movement.current;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1771269645 * component.tintColor;
	}

	static final void pushLookupValue(ScriptState state, int dummy)
	{
		// Pops an id and pushes the loaded definition's scaled id, so the stack depth is
		// unchanged.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
				ConnectionState.definitionLoader.loadDefinition(id, (byte)-20).id * 1862942987;
	}

	static final void sendCommand(ScriptState state, byte dummy)
	{
		// Pops three ints and joins the first two as high << 16 | low, so 3 and 5 give 196613. Low
		// must fit in 16 bits, or its upper bits merge into high's.
		state.intStackSize -= 1497406113;
		int high = state.intStack[1861835811 * state.intStackSize];
		int low = state.intStack[state.intStackSize * 1861835811 + 1];
		int arg = state.intStack[2 + 1861835811 * state.intStackSize];
		IntFormatter.handleInterfaceAction(8, high << 16 | low, arg, "", 2139898325);
	}

	/**
	 * The checks run in order and stop at the first success: children, then a pending update, then
	 * whether a parent exists.
	 */
	static boolean hasInteractions(ComponentState component, byte dummy)
	{
		ObjectFlags componentState = client.getComponentSettings(component);
		if (componentState.getChildCount(1847073565) > 0) {
			return true;
		} else if (componentState.hasPendingUpdate((byte)13)) {
			return true;
		} else {
			return component.parentComponent != null;
		}
	}

	static final void pushObjectField(ScriptState state, int dummy)
	{
		// Pops an object from the object stack and pushes its plane, scaled, onto the int stack.
		ArrayRef location = (ArrayRef)state.values[(state.count -= 1287635885) * 801282085];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = location.plane * 1183716645;
	}

	public static void clearCaches(byte dummy)
	{
		TextureMode.clearStaticCaches(1503422039);
		// Clearing the texture caches and setting sprites to null are separate steps; both run on
		// every call.
		RenderMode2.sprites = null;
	}


	/**
	 * getDefinitionWithFlag under the name RenderMode2's script op and its twin KeyFrame's call it
	 * by (its one (int, int) getter).
	 */
	public FixedRenderer get(int id, int dummy) {
		return getDefinitionWithFlag(id, dummy);
	}
	/** One of the caches ClientRequestQueue.resetAllCaches trims (see TrimmedCache). */
	static TrimmedCache spriteCache = new TrimmedCache();
}
