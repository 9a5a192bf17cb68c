package unnamed;

/**
 * Holds one of the archives whose checksum ModelUtil.writeCrcs writes into the login's checksum
 * block. Which opened archive it is, no line says: its place in the block is the one IntFormatter's
 * twin block (writeCredentialBlockAlt) writes from VorbisArchive.index, and no line sets either.
 */
public class ClientCacheHolder {
	/**
	 * No initializer, so this reads null until an archive is assigned.
	 */
	static IndexedArchive archive;
}
