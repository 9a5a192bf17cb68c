package unnamed;

/** The type of CacheFile.sharedCache, a static no line sets or reads a member of. */
public class CacheArchive {
}
