package unnamed;

/**
 * The label CacheManager draws with when not local (ExpiringCache.drawSprite). No line gives
 * which RenderConstants2 kind it is, so it takes an id apart from the others.
 */
public class LabelMap {
	/**
	 * Built once when the class loads; every draw shares this one instance.
	 */
	static final RenderConstants2 instance = new RenderConstants2("", 106);
}
