package unnamed;

/**
 * Where an IndexedArchive takes its index and groups from: ResourceLoader fetches them from the
 * disk cache or the update server. The last argument of each method is a dummy the
 * implementation only compares with a constant.
 */
public abstract class ArchiveSource {

	/** The archive's index, or null while it is still coming. */
	abstract VerifiedArchive getBuffer(int dummy);

	/** A group's bytes, or null while it is still coming. */
	abstract byte[] fetchGroup(int group, byte dummy);

	/** Percent of a group that has arrived. */
	abstract int groupPercent(int group, byte dummy);

	/** Asks for a group ahead of use. */
	abstract void requestGroup(int group, int dummy);

	/* The forms of the same four that ResourceLoader also overrides. */

	abstract VerifiedArchive createStream();

	abstract VerifiedArchive openStream();

	abstract VerifiedArchive duplicateStream();

	abstract byte[] readByteArray(int group);

	abstract int readUnsigned(int group);

	abstract int readIntAt(int group);

	abstract void skip(int group);

	abstract void seek(int group);
}
