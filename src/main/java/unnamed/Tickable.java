/*
 * Declares only an interface, so every behaviour comes from its implementers. Its members cover
 * PacketBuffer entry operations, byte-array reads keyed by an int, boolean state queries, size and
 * count getters, and accessors returning PlaybackState, TaskStatus or ScriptRunner.
 */
package unnamed;

/**
 * Contract covering byte reads, entry handling on PacketBuffer and state queries. An implementer
 * must supply every member, since none has a default body.
 */
public interface Tickable {
	/**
	 * getPrimary, getSecondary and createInstance share the PlaybackState return type.
	 */
	public PlaybackState getPrimary();

	public TaskStatus getSlot(int i);

	public boolean isLoaded(int key);

	/**
	 * Members written without public, such as this one and the other entry methods, are still
	 * implicitly public and abstract, as in any interface. Implementing classes must therefore
	 * declare them public.
	 */
	void addEntry(PacketBuffer entry);

	PacketBuffer getEntry(int i, int j);

	public void update(int i);

	public ScriptRunner getGroup(int i);

	public PlaybackState createInstance(int i);

	void insertEntry(PacketBuffer entry, int i);

	public boolean isEmpty();

	boolean hasKey(int key);

	public boolean containsPair(int i, int j);

	public TaskStatus getDefault();

	public void resetFlags(boolean flag, byte i);

	public boolean isValid(int i);

	public void clearAll();

	public void compact();

	public int getId(int i);

	public int getCount();

	public PlaybackState getSecondary();

	public int indexOfCode(short i);

	public boolean isOpen();

	public boolean isReady();

	public boolean isClosed();

	/**
	 * These four reads each take only an int and return a byte array.
	 */
	public byte[] readBytes(int i);

	public byte[] readChunk(int i);

	public byte[] readHeader(int i);

	public byte[] readFooter(int i);

	public int getRevision();

	public void setLocked(boolean locked);

	public int sizeOf(int i);

	public ScriptRunner getRoot();

	public int getLength();

	public int getDepth();

	public int getCapacity();

	public void pushEntry(PacketBuffer entry);

	void popEntry(PacketBuffer entry);

	public int getUsed();

	void replaceEntry(PacketBuffer entry);

	void updateEntry(PacketBuffer entry);

	PacketBuffer fetchEntry(int i);

	public boolean isLocked(int i);

	public boolean hasPending();

	public boolean isDirty();

	public int getMaxSize();

	public int getMinSize();

	public int getTotal();

	/**
	 * readRaw is the only read that takes a type byte alongside the key.
	 */
	public byte[] readRaw(int key, byte type);

	public boolean isReadOnly();

	public boolean isBusy();

	public boolean isPaused();

	public boolean isStopped();

	public boolean isFlushed();
}
