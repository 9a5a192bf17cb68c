package unnamed;

/**
 * An entry held in the cache of the store CachedEntryIterator walks. The iterator only casts
 * and returns it, and no code reads a member of it, so it declares none.
 */
class StoredEntry {
}
