package unnamed;

/**
 * The type of LocRegistry.secondaryCache. No line reads or writes that field, so nothing is
 * declared here.
 */
public class NodeHashTable {
}
