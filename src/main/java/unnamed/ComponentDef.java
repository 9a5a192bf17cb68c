package unnamed;

/**
 * Holds the component group cache the loading states build over the definition loaders' group
 * map (ArchiveCache.entries).
 */
public class ComponentDef {
	/**
	 * Null until a loading state builds it over the group map.
	 */
	public static GroupCache componentCache;
}
