package unnamed;

/**
 * Holds the table of decoded components that ArchiveLoader reads with the map configuration
 * (each built by ComponentBase.createByType from its leading type byte).
 */
public class VarbitTable {

	/**
	 * Starts null as a static; readers see null until the table is assigned.
	 */
	public static ComponentBase[] components;
}
