package unnamed;

/**
 * Holds the hitsplat definition loader (the ModelHolder definitions a DefinitionLoader2 decodes and
 * caches) that entities look hitsplat types up in.
 */
public class HitsplatIndex {

	/**
	 * Null until assigned; a hitsplat lookup before then dereferences null.
	 */
	static DefinitionLoader2 definitions;

}
