/*
 * Loads one byte array from an IndexedArchive under a fixed key and keeps a list of PacketBuffer
 * entries for that key in a shared ObjectCache. The constructor leaves the instance in
 * SECOND_MODE, and update, compact and clearAll each poll source.getBytesOrRoot until bytes
 * arrive; the bytes are then stored in data, the state moves to DEFAULT_MODE and the listener gets
 * onDragStep. The add-style methods append to the cached list while holding the cacheStore
 * monitor, grow totalSize and re-store the list with that size; an oversized list turns caching
 * off. The finished flag blocks those appends, and several status getters clear it when the list
 * is missing or empty. The static helpers pop ints from a ScriptState, parse origin records from a
 * buffer, and drive a staged loader that reports a weighted load percentage.
 */
package unnamed;

import belrebex.ping.Ping;

import java.util.ArrayList;
import java.util.List;

public class ResourceCache2 implements Tickable
{

	/**
	 * Optional. When it is non-null, every read of data or entries and every append calls onDefer
	 * first, and a completed load calls onDragStep.
	 */
	TickCallback listener;
	/**
	 * Starts as FIRST_MODE and is set to SECOND_MODE at the end of the constructor. It becomes
	 * DEFAULT_MODE once the archive returns bytes, and only SECOND_MODE triggers a load attempt.
	 */
	TaskStatus state;
	/**
	 * Stored multiplied in the constructor. Every use reads it back as the product with
	 * -1402022179, and that product is the cache key, the archive id and the id given to the
	 * listener.
	 */
	int uid;
	/**
	 * Shared cache, also used as the lock for every list access in this class. When it is null,
	 * every entry method returns early with null, 0 or false.
	 */
	ObjectCache cacheStore;
	NativeObjectFactory factory;
	/**
	 * Null until the archive returns bytes, so every length getter reports 0 before loading.
	 */
	byte[] data;
	IndexedArchive source;
	/**
	 * Grows with each appended entry's buffer length and is read back through totalSize *
	 * 1158643569 as the size given to persist. It is zeroed when a stored list exceeds capacity.
	 */
	int totalSize;
	/**
	 * While true, every add-style method throws RuntimeException after notifying the listener and
	 * before touching the list.
	 */
	boolean finished;
	/**
	 * True only when a cacheStore was supplied. The shown code never sets it back to true once an
	 * oversized list clears it, so getList returns null from then on.
	 */
	boolean enabled;

	void reset()
	{
	}

	@Override
	public void update(int code)
	{
		try
		{
			// Only SECOND_MODE loads. A null result leaves the state unchanged, so the next call
			// retries.
			if (state == TaskStatus.SECOND_MODE)
			{
				// A code at or below -421610116 returns without any archive access.
				if (code <= -421610116)
					return;
				byte[] bytes = source.getBytesOrRoot
					(uid * -1402022179, 1060954030);
				if (bytes != null)
				{
					data = bytes;
					notifyLoad((byte) 4);
					// Leaving SECOND_MODE stops further archive reads from update, compact and
					// clearAll.
					state = TaskStatus.DEFAULT_MODE;
					if (null != listener)
						listener.onDragStep(this, bytes.length,
								    uid * -1402022179, false, (short) -14769);
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.m(" + ')');
		}
	}

	@Override
	public PlaybackState createInstance(int i)
	{
		try
		{
			// Each call builds a new PlaybackState over factory and links it back to this
			// instance. getPrimary and getSecondary do exactly the same.
			PlaybackState snapshot = new PlaybackState(factory);
			snapshot.setSource(this, -706009953);
			return snapshot;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.b(" + ')');
		}
	}

	@Override
	public TaskStatus getSlot(int code)
	{
		try
		{
			return state;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.d(" + ')');
		}
	}

	/**
	 * Re-stores list under the key with size as its cost. storeBackup, storeFinal and persist run
	 * the same steps.
	 */
	void storeList(List list, int size)
	{
		// A null list or a negative size leaves the cache untouched.
		if (cacheStore != null && null != list && size >= 0)
		{
			synchronized (cacheStore)
			{
				// The old entry is removed before the capacity check, so an oversized list ends up
				// both absent from the cache and rejected.
				cacheStore.removeKey(-1402022179 * uid);
				if (size <= cacheStore.getCapacity(-2145470821))
					cacheStore.insert(list, uid * -1402022179, size,
							  (byte) 45);
				else
				{
					// Disabling also clears finished and totalSize, so later appends become no-ops
					// because getList returns null.
					enabled = false;
					finished = false;
					totalSize = 0;
				}
			}
		}
	}

	/**
	 * Counts the cached entries. getList may create and insert an empty list, so even a size query
	 * registers the key in the cache.
	 */
	@Override
	public int sizeOf(int code)
	{
		try
		{
			if (null == cacheStore)
				return 0;
			int count = 0;
			synchronized (cacheStore)
			{
				List list = getList(-2057610673);
				if (null != list)
					count = list.size();
			}
			return count;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.s(" + ')');
		}
	}

	/**
	 * Returns finished, but first clears it when the list is missing or empty, so the flag can
	 * only stay true while entries exist. isReadOnly, isPaused, isStopped and isFlushed behave the
	 * same way.
	 */
	@Override
	public boolean isBusy()
	{
		if (cacheStore == null)
			return false;
		List list = getList(-2031658250);
		if (null == list || list.size() <= 0)
			finished = false;
		return finished;
	}

	@Override
	public int indexOfCode(short code)
	{
		try
		{
			// Length of the loaded bytes, or 0 before loading. getMaxSize, getCount and getMinSize
			// return the same value.
			if (null != data)
				return data.length;
			return 0;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.g(" + ')');
		}
	}

	@Override
	public ScriptRunner getGroup(int i)
	{
		try
		{
			return ScriptRunner.kindOne;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.x(" + ')');
		}
	}

	@Override
	public int getId(int i)
	{
		try
		{
			// The same key used for the cache and the archive. getLength, getDepth and getUsed
			// return it too.
			return -1402022179 * uid;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.w(" + ')');
		}
	}

	@Override
	public PacketBuffer fetchEntry(int index)
	{
		if (cacheStore == null)
			return null;
		PacketBuffer result = null;
		// The listener is notified before the lookup, even when the index turns out to be out of
		// range.
		if (listener != null)
			listener.onDefer(this, (byte) 1);
		synchronized (cacheStore)
		{
			List list = getList(-2021242455);
			// With three entries, index 2 returns the third entry and index 3 returns null.
			if (null != list && list.size() > index)
				result = (PacketBuffer) list.get(index);
		}
		return result;
	}

	@Override
	public PacketBuffer getEntry(int index, int code)
	{
		try
		{
			if (cacheStore == null)
				return null;
			PacketBuffer result = null;
			if (listener != null)
				listener.onDefer(this, (byte) 1);
			synchronized (cacheStore)
			{
				List list = getList(-1995642876);
				if (null != list && list.size() > index)
					result = (PacketBuffer) list.get(index);
			}
			return result;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.r(" + ')');
		}
	}

	/**
	 * Fetches the list stored under the key. If it is absent, an empty ArrayList is inserted with
	 * size 0, so later appends find and mutate that same object. ensureList and ensureListB follow
	 * the same steps.
	 */
	List getList(int code)
	{
		try
		{
			if (cacheStore == null || false == this.enabled)
				return null;
			List list = null;
			synchronized (cacheStore)
			{
				list = (List) cacheStore.fetch(uid * -1402022179);
				// enabled is rechecked under the lock, because the store methods clear it while
				// holding this same monitor.
				if (null == list && this.enabled)
				{
					list = new ArrayList();
					cacheStore.insert(list, uid * -1402022179, 0,
							  (byte) 56);
				}
			}
			return list;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.a(" + ')');
		}
	}

	@Override
	public boolean hasKey(int code)
	{
		try
		{
			boolean result;
			// Same result as isEmpty and hasPending, except that a code of 1964800814 or more
			// throws IllegalStateException when caching is active.
			if (cacheStore != null && enabled)
			{
				if (code >= 1964800814)
					throw new IllegalStateException();
				result = true;
			}
			else
				result = false;
			return result;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.p(" + ')');
		}
	}

	@Override
	public boolean isEmpty()
	{
		return cacheStore != null && enabled;
	}

	@Override
	public void resetFlags(boolean flag, byte code)
	{
		try
		{
			if (null != listener)
			{
				// A code of 0 or below throws before finished is changed, but only when a listener
				// is present.
				if (code <= 0)
					throw new IllegalStateException();
				listener.onDefer(this, (byte) 1);
			}
			finished = flag;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.f(" + ')');
		}
	}

	void storeBackup(List list, int size)
	{
		if (cacheStore != null && null != list && size >= 0)
		{
			synchronized (cacheStore)
			{
				cacheStore.removeKey(-1402022179 * uid);
				if (size <= cacheStore.getCapacity(-2069543473))
					cacheStore.insert(list, uid * -1402022179, size,
							  (byte) 101);
				else
				{
					enabled = false;
					finished = false;
					totalSize = 0;
				}
			}
		}
	}

	void persist(List list, int size, int code)
	{
		try
		{
			if (cacheStore != null && null != list && size >= 0)
			{
				synchronized (cacheStore)
				{
					cacheStore.removeKey(-1402022179 * uid);
					if (size <= cacheStore.getCapacity(-2052356500))
						cacheStore.insert(list, uid * -1402022179, size,
								  (byte) 11);
					else
					{
						enabled = false;
						finished = false;
						totalSize = 0;
					}
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.l(" + ')');
		}
	}

	@Override
	public int getMaxSize()
	{
		if (null != data)
			return data.length;
		return 0;
	}

	@Override
	public byte[] readChunk(int i)
	{
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		return data;
	}

	@Override
	public void compact()
	{
		if (state == TaskStatus.SECOND_MODE)
		{
			byte[] bytes = source.getBytesOrRoot
				(uid * -1402022179, 1440759987);
			if (bytes != null)
			{
				data = bytes;
				notifyLoad((byte) 4);
				state = TaskStatus.DEFAULT_MODE;
				if (null != listener)
					listener.onDragStep(this, bytes.length,
							    uid * -1402022179, false, (short) -5225);
			}
		}
	}

	@Override
	public PlaybackState getSecondary()
	{
		PlaybackState snapshot = new PlaybackState(factory);
		snapshot.setSource(this, -706009953);
		return snapshot;
	}

	@Override
	public PlaybackState getPrimary()
	{
		PlaybackState snapshot = new PlaybackState(factory);
		snapshot.setSource(this, -706009953);
		return snapshot;
	}

	@Override
	public TaskStatus getDefault()
	{
		return state;
	}

	@Override
	public boolean isDirty()
	{
		return false;
	}

	@Override
	public boolean isOpen()
	{
		return false;
	}

	@Override
	public boolean isReady()
	{
		return false;
	}

	@Override
	public boolean isClosed()
	{
		return false;
	}

	void flush()
	{
	}

	/**
	 * Appends entry to the cached list. replaceEntry, insertEntry, addEntry, popEntry and
	 * updateEntry perform the identical append, whatever their names suggest.
	 */
	@Override
	public void pushEntry(PacketBuffer entry)
	{
		if (null == cacheStore)
			return;
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		if (finished)
			throw new RuntimeException("");
		// getList and persist lock cacheStore again while this block holds it. Java monitors are
		// reentrant, so the append, size update and re-store happen as one step for other threads.
		synchronized (cacheStore)
		{
			List list = getList(-2093156223);
			if (null != list)
			{
				list.add(entry);
				// The derived size goes to persist, which re-stores the same list. If it exceeds
				// capacity, the list is dropped and caching stops.
				totalSize += entry.buffer.length * 945774993;
				persist(list, totalSize * 1158643569, 1728260553);
			}
		}
	}

	void touch()
	{
	}

	void release()
	{
	}

	@Override
	public byte[] readBytes(int i)
	{
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		return data;
	}

	@Override
	public void replaceEntry(PacketBuffer entry)
	{
		if (null == cacheStore)
			return;
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		if (finished)
			throw new RuntimeException("");
		synchronized (cacheStore)
		{
			List list = getList(-2118504243);
			if (null != list)
			{
				list.add(entry);
				totalSize += entry.buffer.length * 945774993;
				persist(list, totalSize * 1158643569, 2108415853);
			}
		}
	}

	@Override
	public byte[] readHeader(int i)
	{
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		return data;
	}

	@Override
	public byte[] readRaw(int i, byte flag)
	{
		try
		{
			if (null != listener)
			{
				// A flag of 4 throws IllegalStateException when a listener is present. Without a
				// listener the data is returned whatever the flag is.
				if (flag == 4)
					throw new IllegalStateException();
				listener.onDefer(this, (byte) 1);
			}
			return data;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.j(" + ')');
		}
	}

	List ensureList()
	{
		if (cacheStore == null || false == this.enabled)
			return null;
		List list = null;
		synchronized (cacheStore)
		{
			list = (List) cacheStore.fetch(uid * -1402022179);
			if (null == list && this.enabled)
			{
				list = new ArrayList();
				cacheStore.insert(list, uid * -1402022179, 0,
						  (byte) 92);
			}
		}
		return list;
	}

	@Override
	public int getCount()
	{
		if (null != data)
			return data.length;
		return 0;
	}

	@Override
	public void insertEntry(PacketBuffer entry, int i)
	{
		try
		{
			if (null == cacheStore)
				return;
			if (null != listener)
				listener.onDefer(this, (byte) 1);
			if (finished)
				throw new RuntimeException("");
			synchronized (cacheStore)
			{
				List list = getList(-2128788650);
				if (null != list)
				{
					list.add(entry);
					totalSize += entry.buffer.length * 945774993;
					persist(list, totalSize * 1158643569,
						1256332712);
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.o(" + ')');
		}
	}

	@Override
	public ScriptRunner getRoot()
	{
		return ScriptRunner.kindOne;
	}

	@Override
	public int getLength()
	{
		return -1402022179 * uid;
	}

	@Override
	public int getDepth()
	{
		return -1402022179 * uid;
	}

	@Override
	public int getUsed()
	{
		return -1402022179 * uid;
	}

	@Override
	public void addEntry(PacketBuffer entry)
	{
		if (null == cacheStore)
			return;
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		if (finished)
			throw new RuntimeException("");
		synchronized (cacheStore)
		{
			List list = getList(-2018447944);
			if (null != list)
			{
				list.add(entry);
				totalSize += entry.buffer.length * 945774993;
				persist(list, totalSize * 1158643569, 1611359126);
			}
		}
	}

	@Override
	public byte[] readFooter(int i)
	{
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		return data;
	}

	@Override
	public void popEntry(PacketBuffer entry)
	{
		if (null == cacheStore)
			return;
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		if (finished)
			throw new RuntimeException("");
		synchronized (cacheStore)
		{
			List list = getList(-2142778126);
			if (null != list)
			{
				list.add(entry);
				totalSize += entry.buffer.length * 945774993;
				persist(list, totalSize * 1158643569, 1257167844);
			}
		}
	}

	@Override
	public boolean isLoaded(int code)
	{
		try
		{
			return false;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.y(" + ')');
		}
	}

	@Override
	public void updateEntry(PacketBuffer entry)
	{
		if (null == cacheStore)
			return;
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		if (finished)
			throw new RuntimeException("");
		synchronized (cacheStore)
		{
			List list = getList(-2046863014);
			if (null != list)
			{
				list.add(entry);
				totalSize += entry.buffer.length * 945774993;
				persist(list, totalSize * 1158643569, 1562607915);
			}
		}
	}

	@Override
	public boolean containsPair(int index, int code)
	{
		try
		{
			if (cacheStore == null)
				return false;
			boolean result = false;
			synchronized (cacheStore)
			{
				List list = getList(-2086657546);
				// True only for an index inside the list whose element is non-null. isLocked
				// applies the same test, using its code argument as the index.
				if (null != list && list.size() > index)
					result = list.get(index) != null;
			}
			return result;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.h(" + ')');
		}
	}

	@Override
	public void clearAll()
	{
		if (state == TaskStatus.SECOND_MODE)
		{
			byte[] bytes = source.getBytesOrRoot
				(uid * -1402022179, 1972409933);
			if (bytes != null)
			{
				data = bytes;
				notifyLoad((byte) 4);
				state = TaskStatus.DEFAULT_MODE;
				if (null != listener)
					listener.onDragStep(this, bytes.length,
							    uid * -1402022179, false, (short) -21040);
			}
		}
	}

	@Override
	public boolean hasPending()
	{
		return cacheStore != null && enabled;
	}

	@Override
	public int getTotal()
	{
		if (null == cacheStore)
			return 0;
		int count = 0;
		synchronized (cacheStore)
		{
			List list = getList(-2111323967);
			if (null != list)
				count = list.size();
		}
		return count;
	}

	@Override
	public int getCapacity()
	{
		if (null == cacheStore)
			return 0;
		int count = 0;
		synchronized (cacheStore)
		{
			List list = getList(-2103703758);
			if (null != list)
				count = list.size();
		}
		return count;
	}

	@Override
	public int getRevision()
	{
		if (null == cacheStore)
			return 0;
		int count = 0;
		synchronized (cacheStore)
		{
			List list = getList(-1949974276);
			if (null != list)
				count = list.size();
		}
		return count;
	}

	public ResourceCache2
	(IndexedArchive source, int uid, NativeObjectFactory factory,
	 TickCallback listener, ObjectCache cacheStore)
	{
		try
		{
			// The constructor sets FIRST_MODE and ends in SECOND_MODE, so a new instance tries to
			// load on its first update, compact or clearAll.
			state = TaskStatus.FIRST_MODE;
			this.source = source;
			this.uid = uid * 987607413;
			this.factory = factory;
			this.listener = listener;
			this.cacheStore = cacheStore;
			// Caching is enabled exactly when a cacheStore was passed in.
			enabled = null != this.cacheStore;
			state = TaskStatus.SECOND_MODE;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.<init>(" + ')');
		}
	}

	@Override
	public boolean isValid(int i)
	{
		try
		{
			if (cacheStore == null)
				return false;
			List list = getList(-1975324637);
			if (null != list)
			{
				// An empty list with i equal to 551146936 throws IllegalStateException. Otherwise
				// this works like isBusy, and a null list clears finished without that check.
				if (list.size() <= 0)
				{
					if (i == 551146936)
						throw new IllegalStateException();
					finished = false;
				}
			}
			else
				finished = false;
			return finished;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.v(" + ')');
		}
	}

	void storeFinal(List list, int size)
	{
		if (cacheStore != null && null != list && size >= 0)
		{
			synchronized (cacheStore)
			{
				cacheStore.removeKey(-1402022179 * uid);
				if (size <= cacheStore.getCapacity(-2023800826))
					cacheStore.insert(list, uid * -1402022179, size,
							  (byte) 67);
				else
				{
					enabled = false;
					finished = false;
					totalSize = 0;
				}
			}
		}
	}

	List ensureListB()
	{
		if (cacheStore == null || false == this.enabled)
			return null;
		List list = null;
		synchronized (cacheStore)
		{
			list = (List) cacheStore.fetch(uid * -1402022179);
			if (null == list && this.enabled)
			{
				list = new ArrayList();
				cacheStore.insert(list, uid * -1402022179, 0,
						  (byte) 49);
			}
		}
		return list;
	}

	@Override
	public int getMinSize()
	{
		if (null != data)
			return data.length;
		return 0;
	}

	@Override
	public void setLocked(boolean locked)
	{
		// Setting true makes every add-style method throw until the flag is cleared here, by
		// resetFlags, or by a status getter that finds the list empty.
		if (null != listener)
			listener.onDefer(this, (byte) 1);
		this.finished = locked;
	}

	@Override
	public boolean isLocked(int code)
	{
		if (cacheStore == null)
			return false;
		boolean result = false;
		synchronized (cacheStore)
		{
			List list = getList(-1972176389);
			if (null != list && list.size() > code)
				result = list.get(code) != null;
		}
		return result;
	}

	@Override
	public boolean isReadOnly()
	{
		if (cacheStore == null)
			return false;
		List list = getList(-2099992257);
		if (null == list || list.size() <= 0)
			finished = false;
		return finished;
	}

	/**
	 * Has an empty body. The load paths call it after storing data and before changing the state.
	 */
	void notifyLoad(byte flag)
	{
		try
		{
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.z(" + ')');
		}
	}

	@Override
	public boolean isPaused()
	{
		if (cacheStore == null)
			return false;
		List list = getList(-2033243313);
		if (null == list || list.size() <= 0)
			finished = false;
		return finished;
	}

	@Override
	public boolean isStopped()
	{
		if (cacheStore == null)
			return false;
		List list = getList(-2067305456);
		if (null == list || list.size() <= 0)
			finished = false;
		return finished;
	}

	@Override
	public boolean isFlushed()
	{
		if (cacheStore == null)
			return false;
		List list = getList(-2021872765);
		if (null == list || list.size() <= 0)
			finished = false;
		return finished;
	}

	static final void runDispatchOp(ScriptState stack, int i)
	{
		try
		{
			// Pops one int by lowering intStackSize and indexing with the result, both through the
			// same multiplications.
			int id = stack.intStack[(stack.intStackSize -= 499135371) * 1861835811];
			// The id's upper 16 bits select the ScriptHandler.scriptBlocks entry, and the whole id
			// selects the config entry.
			SystemInfo.pushCursor(ConfigStateLogin.getConfigEntry(id, 1500836620), ScriptHandler.scriptBlocks[id >> 16], stack, 2038575454);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.fw(" + ')');
		}
	}

	static final void runSetArrayElementOp(ScriptState stack, int i)
	{
		try
		{
			// Pops one int, resolves it to a config entry and passes that entry with the stack to
			// setArrayElement.
			ScriptHandler.setArrayElement(ConfigStateLogin.getConfigEntry(stack.intStack[(stack.intStackSize -= 499135371) * 1861835811], 1854703234), stack, (byte) -12);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.ru(" + ')');
		}
	}

	/**
	 * Reads opcode bytes until 255. The labeled break leaves the endless for loop, and the
	 * do-while(false) exists only to carry that label.
	 */
	static void readOrigin(PacketBuffer buf, int loaderCode)
	{
		try
		{
			reading:
			do
			{
				for (;;)
				{
					switch (buf.readUnsignedByte((byte) 57))
					{
					// Opcode 0 reads two unsigned shorts into originX and originY, so the bytes 0,
					// x, x, y, y, 255 set the origin and then stop.
					case 0:
						ArchiveLoader.originX = buf.readUnsignedShort(-995617316) * -100851647;
						ArchiveLoader.originY = buf.readUnsignedShort(-1959633924) * 1643868069;
						break;
					case 255:
						break reading;
					// Any other opcode reads nothing further and goes on to the next byte.
					default:
						break;
					}
				}
			}
			while (false);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.b(" + ')');
		}
	}

	/**
	 * Returns a load percentage for the native libraries and shared containers. It returns 1 while
	 * belrebex itself is incomplete, and 100 once everything has finished.
	 */
	public static int getLoadProgress(int code)
	{
		try
		{
			// The stage field is read only through its product with -785736061. The first block
			// runs when that product is 0 and the second when it is 1. Throughout this method, a
			// code of -1510780427 or more throws IllegalStateException at the marked checks.
			if (-785736061 * LibraryLoader2.stage == 0)
			{
				SlotKind3.kindB.setContainer(new ScriptTask("belrebex"),
							   (byte) -37);
				// Nothing else is registered until belrebex reports 100 percent.
				if (SlotKind3.kindB.containerFor(-1847008391).getValueForLevel(-83724194) != 100)
				{
					if (code >= -1510780427)
						throw new IllegalStateException();
					return 1;
				}
				// Once the first task reports 100, and it has not failed and the queue flag is
				// clear, the client is shut down, a task is dispatched and Ping is initialised. An
				// ErrorCodeException is queued with its message and code, and any other Throwable
				// is dropped.
				if (!((ScriptTask) SlotKind3.kindB.containerFor(-2019586305)).hasFailed((byte) 1)
				    && !ClientRequestQueue.isFlagSet((byte) 1))
				{
					if (code >= -1510780427)
						throw new IllegalStateException();
					try
					{
						GraphicsEffects.currentClient.shutdown((byte) 68);
						PositionTracker.dispatchTask(-661467541);
						Ping.init();
					}
					catch (ErrorCodeException e)
					{
						ClientStateSync.queueError(MoveType.ONE,
									   e.message,
									   e.errorCode * -266707417,
									   e.getCause(),
									   (byte) -128);
					}
					catch (Throwable throwable)
					{
						/* empty */
					}
				}
				// The stage advances whatever the shutdown path did, so this block completes only
				// once.
				LibraryLoader2.stage = 254615595;
			}
			if (1 == -785736061 * LibraryLoader2.stage)
			{
				// Every slot kind returned by values is registered below. The loop at 1166 throws
				// RuntimeException if any slot was left without a container.
				LibraryLoader2.loaders = SlotKind3.values((byte) 0);
				SlotKind3.kindM.setContainer
					(new CameraController
					 (RecordKind.sharedCodec),
					 (byte) 36);
				SlotKind3.kindD
					.setContainer(new ScriptTask("jaggl"),
						      (byte) 60);
				ScriptTask tk
					= new ScriptTask("jagdx");
				// When the OS name does not start with "win", this task is marked failed before it
				// is registered.
				if (!(SystemInfo.osName.startsWith
				      ("win")))
				{
					if (code >= -1510780427)
						throw new IllegalStateException();
					tk.setFailedFlag((byte) -80);
				}
				SlotKind3.kindY.setContainer(tk,
							     (byte) -63);
				SlotKind3.kindZ
					.setContainer(new ScriptTask("sw3d"),
						      (byte) 18);
				SlotKind3.kindJ
					.setContainer(new ScriptTask("hw3d"),
						      (byte) 48);
				ScriptTask theoraTask =
					new ScriptTask("pridalix");
				// pridalix is always registered already marked failed. That makes the client
				// reset at the end conditional on its status.
				theoraTask.setFailedFlag((byte) -60);
				SlotKind3.kindG.setContainer(theoraTask,
							     (byte) -48);
				SlotKind3.kindX.setContainer
					(new CameraController
					 (ScriptOpcodes2.graphicsContext),
					 (byte) 32);
				SlotKind3.kindW.setContainer
					(new CameraController
					 (UpdateFlags.store),
					 (byte) 0);
				SlotKind3.kindO.setContainer
					(new CameraController
					 (InterfaceConstants.currentContext),
					 (byte) -46);
				SlotKind3.kindR
					.setContainer(new CameraController
						      (ThemeHolder.themeRef),
						      (byte) -33);
				SlotKind3.kindH.setContainer
					(new CameraController
					 (Stat.sharedInstance),
					 (byte) 50);
				SlotKind3.kindP.setContainer
					(new CameraController
					 (ItemList.primaryStore),
					 (byte) 47);
				SlotKind3.kindS.setContainer
					(new CameraController
					 (RsaKeys.rsaHolder),
					 (byte) -86);
				SlotKind3.kindF.setContainer
					(new CameraController
					 (WidgetComponent.modelCache),
					 (byte) 37);
				SlotKind3.kindV.setContainer
					(new CameraController
					 (ConsoleCommands.fontCache),
					 (byte) -45);
				SlotKind3.kindL.setContainer
					(new CameraController
					 (ScriptOpcodeHandlers.archive),
					 (byte) -38);
				SlotKind3.kindA
					.setContainer(new CameraController
						      (ListHandle.fontHolder),
						      (byte) -90);
				SlotKind3.kindE.setContainer
					(new CameraController
					 (FilterBank.cachedArchive),
					 (byte) -25);
				SlotKind3.kindC.setContainer
					(new CameraController
					 (MathUtils.table),
					 (byte) -22);
				SlotKind3.kindQ.setContainer
					(new CameraController
					 (SoundSynth.sharedCache),
					 (byte) -13);
				SlotKind3.kindU.setContainer
					(new RenderDevice2
					 (ChatMessageBuffer.archive, "huffman"),
					 (byte) -5);
				SlotKind3.kindN.setContainer
					(new CameraController
					 (SceneRenderable.sharedArchive),
					 (byte) -34);
				SlotKind3.kindK.setContainer
					(new CameraController
					 (ArchiveStore.sharedArchive),
					 (byte) -1);
				SlotKind3.kindT.setContainer
					(new CameraController
					 (MixerChannel.lastHandler),
					 (byte) 20);
				SlotKind3.kindI.setContainer
					(new DebugCommandHandler
					 (ObjectMatcher.cacheRef, "details"),
					 (byte) -68);
				for (int i = 0;
				     i < (LibraryLoader2.loaders.length); i++)
				{
					if (((LibraryLoader2.loaders[i]
					      .containerFor(-1745444904))
					     == null))
						throw new RuntimeException();
				}
				// Sums percent * weight / 100 over all slots at registration time and records it
				// in progress. That value is read back and subtracted at 1232 and 1233.
				int total = 0;
				SlotKind3[] slots = LibraryLoader2.loaders;
				for (int j = 0; j < slots.length; j++)
				{
					if (code >= -1510780427)
						throw new IllegalStateException();
					SlotKind3 loader = slots[j];
					int weight = (loader.valueFor
						     (-1996647165));
					total += (loader.containerFor(-1948421953)
						  .getValueForLevel(-1811593933)
						  * weight / 100);
				}
				LibraryLoader2.progress = total * -570865413;
				LibraryLoader2.stage = 509231190;
			}
			// A null loaders array, whether before stage 1 or after completion, reports 100.
			if (null == LibraryLoader2.loaders)
				return 100;
			int totalWeight = 0;
			int loaded = 0;
			boolean bool = true;
			SlotKind3[] slots = LibraryLoader2.loaders;
			for (int j = 0; j < slots.length; j++)
			{
				if (code >= -1510780427)
					throw new IllegalStateException();
				SlotKind3 loader = slots[j];
				int weight = loader.valueFor(-1594661398);
				int percent = (loader.containerFor(-2078531424)
					     .getValueForLevel(-1944669259));
				// Any slot below 100 keeps bool false, which caps the result at 99, so 100 appears
				// only when every slot is complete.
				if (percent < 100)
					bool = false;
				totalWeight += weight;
				loaded += percent * weight / 100;
			}
			if (bool)
			{
				if (code >= -1510780427)
					throw new IllegalStateException();
				// The client is reset only if pridalix did not fail. An ErrorCodeException from
				// the reset is ignored, so completion still proceeds.
				if (!(((ScriptTask) (SlotKind3.kindG
						     .containerFor
						     (-1642487199)))
					      .hasFailed((byte) 1)))
				{
					try
					{
						GraphicsEffects.currentClient
							.stop(1435975036);
					}
					catch (ErrorCodeException e)
					{
						/* empty */
					}
				}
				// Clearing loaders makes every later call return 100 at 1190.
				LibraryLoader2.loaders = null;
			}
			// With B as the value read back from progress, result = (loaded − B) * 100 /
			// (totalWeight − B). For example, loaded 70, totalWeight 100 and B 50 give 20 * 100 /
			// 50 = 40.
			loaded -= LibraryLoader2.progress * -1406827981;
			totalWeight -= -1406827981 * LibraryLoader2.progress;
			int result = 100;
			// A weight of zero or less skips the division and leaves result at 100.
			if (totalWeight > 0)
				result = loaded * 100 / totalWeight;
			if (!bool && result > 99)
				result = 99;
			return result;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapError(runtimeexception,
						     "sm.m(" + ')');
		}
	}
}
