package unnamed;

/** The entry a ResourceProvider hands EntryReference.lookupEntry. No line reads one. */
public class ResourceEntry {
}
