package unnamed;

/**
 * A requested file, coming from the update server (CacheTransferRequest), from the disk cache
 * (ByteSource) or from a background task (RemoteEntry). It stands in the request queues and in the
 * archive's table of pending files. Callers poll the progress methods and take the bytes once ready
 * has been cleared.
 */
public abstract class BufferSource extends LinkNode2 {
	/**
	 * True while the file is still coming; cleared when it is complete.
	 */
	public volatile boolean ready = true;

	/**
	 * Set for a request sent in the urgent queue.
	 */
	boolean buffered;

	/**
	 * Percent of the file that has arrived; the guard is ignored.
	 */
	abstract int readIndex(int check);

	/**
	 * The file's bytes; only valid once ready is false.
	 */
	abstract byte[] getData();

	abstract int getPosition();

	abstract byte[] getPayload();

	abstract byte[] decode(byte check);

	abstract int getCapacity();

	abstract int getLength();

	/**
	 * Set by the archive's sweep on a completed entry; the next sweep unlinks it.
	 */
	boolean finished;
}
