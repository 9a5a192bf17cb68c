package unnamed;

/**
 * The common type of four definition loaders and caches (EntryCache, ModelCache5, ArchiveStore and
 * the abstract ScriptHandler2), each built over the client's type and settings. No line of the code
 * calls a member through this type, so it declares none.
 */
public interface Loader2 {
}
