/*
 * Loads ModelHolder definitions by id from an indexed archive, keeping them in a primary
 * ObjectCache built with 64 and a secondary one built with 20. Each cache is locked on itself, and
 * the archive on itself, so callers on other threads can share one loader. All four lookup methods
 * follow one path: check the primary cache, read bytes from the archive under its lock, decode
 * them into a new holder, then store it. Static script handlers and a reflection-request responder
 * that writes per-entry result codes into a buffer are also included.
 */
package unnamed;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefinitionLoader2 {

	/**
	 * Only the clearing methods touch this cache; no lookup method reads or fills it.
	 */
	ObjectCache secondaryCache = new ObjectCache(20);
	IndexedArchive archive;
	IndexedArchive auxArchive;
	ObjectCache primaryCache = new ObjectCache(64);
	protected static WindowConfig windowConfig;

	/**
	 * Evicts everything from both caches, locking each one separately rather than both at once.
	 */
	public void clearCaches(byte dummy) {
		synchronized (primaryCache) {
			primaryCache.evictAll(-239763509);
		}
		synchronized (secondaryCache) {
			secondaryCache.evictAll(-1282128958);
		}
	}

	/**
	 * When the archive has no bytes for typeId, an empty holder is still cached and returned, so
	 * this never returns null and later calls for that id skip the archive.
	 */
	public ModelHolder getObject(int typeId, short dummy) {
		synchronized (primaryCache) {
			ModelHolder cached = (ModelHolder) primaryCache.fetch(typeId);
			// The cache lock is released before the archive read, so slow reads never block other
			// cache hits.
			if (cached != null)
				return cached;
		}
		byte[] fetched;
		synchronized (archive) {
			fetched = archive.getEntryBytes(BitMask.defaultMask.id * -730095121, typeId, 1508522631);
		}
		ModelHolder result = new ModelHolder();
		// The holder keeps a reference back to this loader and is given it before decoding starts.
		result.context = this;
		if (fetched != null) {
			result.readAll(new PacketBuffer(fetched), (byte) 112);
		}
		// The add happens under the cache lock again, after decoding is done outside it.
		synchronized (primaryCache) {
			primaryCache.add(result, typeId);
		}
		return result;
	}

	/**
	 * Calls the same reset on both caches as clear and reset do.
	 */
	public void clearEntry(int dummy) {
		synchronized (primaryCache) {
			primaryCache.reset((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.reset((byte) 1);
		}
	}

	/**
	 * Passes the same key to evictStale on both caches, each under its own lock.
	 */
	public void removeFromCaches(int key, byte dummy) {
		synchronized (primaryCache) {
			primaryCache.evictStale(key, -422336531);
		}
		synchronized (secondaryCache) {
			secondaryCache.evictStale(key, -1306151023);
		}
	}

	/**
	 * Follows the same steps as getObject; only the byte passed to readAll differs.
	 */
	public ModelHolder loadObject(int typeId) {
		synchronized (primaryCache) {
			ModelHolder cached = (ModelHolder) primaryCache.fetch(typeId);
			if (cached != null)
				return cached;
		}
		byte[] fetched;
		synchronized (archive) {
			fetched = archive.getEntryBytes(BitMask.defaultMask.id * -730095121, typeId, 1615287495);
		}
		ModelHolder result = new ModelHolder();
		result.context = this;
		if (fetched != null) {
			result.readAll(new PacketBuffer(fetched), (byte) 56);
		}
		synchronized (primaryCache) {
			primaryCache.add(result, typeId);
		}
		return result;
	}

	public DefinitionLoader2(VariantType connectionState, ClientSettings language, IndexedArchive archive, IndexedArchive auxArchive) {
		this.auxArchive = auxArchive;
		this.archive = archive;
		this.archive.getEntrySize(BitMask.defaultMask.id * -730095121, -706113507);
	}

	/**
	 * Follows the same steps as getObject; only the byte passed to readAll differs.
	 */
	public ModelHolder fetchObject(int typeId) {
		synchronized (primaryCache) {
			ModelHolder cached = (ModelHolder) primaryCache.fetch(typeId);
			if (cached != null)
				return cached;
		}
		byte[] fetched;
		synchronized (archive) {
			fetched = archive.getEntryBytes(BitMask.defaultMask.id * -730095121, typeId, -1276145195);
		}
		ModelHolder result = new ModelHolder();
		result.context = this;
		if (fetched != null) {
			result.readAll(new PacketBuffer(fetched), (byte) 30);
		}
		synchronized (primaryCache) {
			primaryCache.add(result, typeId);
		}
		return result;
	}

	/**
	 * Follows the same steps as getObject; only the byte passed to readAll differs.
	 */
	public ModelHolder requestObject(int typeId) {
		synchronized (primaryCache) {
			ModelHolder cached = (ModelHolder) primaryCache.fetch(typeId);
			if (cached != null)
				return cached;
		}
		byte[] fetched;
		synchronized (archive) {
			fetched = archive.getEntryBytes(BitMask.defaultMask.id * -730095121, typeId, 1892514182);
		}
		ModelHolder result = new ModelHolder();
		result.context = this;
		if (fetched != null) {
			result.readAll(new PacketBuffer(fetched), (byte) 96);
		}
		synchronized (primaryCache) {
			primaryCache.add(result, typeId);
		}
		return result;
	}

	public void clear() {
		synchronized (primaryCache) {
			primaryCache.reset((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.reset((byte) 1);
		}
	}

	public void reset() {
		synchronized (primaryCache) {
			primaryCache.reset((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.reset((byte) 1);
		}
	}

	/**
	 * Does the same as clearCaches, without the unused argument.
	 */
	public void clearCacheEntries() {
		synchronized (primaryCache) {
			primaryCache.evictAll(1967997054);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictAll(2032485878);
		}
	}

	static final void executeInterfaceAction(ScriptState state, int dummy) {
		// The secondary flag picks the queue whose current component and level are passed on.
		TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movement.current;
		ClientFlags flags = movement.level;
		Audio.updateNpcState(component, flags, false, 0, state, (byte) 122);
	}

	static final void pushObjectFromScript(ScriptState state, int dummy) {
		int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// Pops one int and pushes the colourTag string onto the separate values stack, growing its
		// count by one.
		state.values[(state.count += 1287635885) * 801282085 - 1] = ResourceRequester.colourTag(value,
				-1032699264);
	}

	static final void pushRandomInt(ScriptState state, int dummy) {
		int bound = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// Math.random is below 1, so the cast floors to 0..bound inclusive; a bound of 5 gives 0
		// through 5.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) (Math.random() * (bound + 1));
	}

	/**
	 * Answers the next queued reflection check: reads, writes or invokes the
	 * requested members and writes a result code per entry into the buffer.
	 */
	public static void writeReflectedMembers(PacketReader dest, int dummy) {
		// When the queue is empty nothing is written and the buffer is left as it is.
		ReflectionRequest target = (ReflectionRequest) ReflectionLookups.lookupQueue.first(-943655812);
		if (target != null) {
			// The position before the size is written is saved so that restoreIndex can be given
			// it after all entries.
			int savedPos = dest.offset * -1227117707;
			dest.writeInt(target.size * 163127901);
			// Each of the cursor entries writes exactly one status byte, plus a payload only when
			// that byte is 0 or the entry is an invocation.
			for (int i = 0; i < 1726101575 * target.cursor; i++) {
				// A nonzero error code set earlier is sent as is, and that entry's member is not
				// touched.
				if (target.errors[i] != 0) {
					dest.writeByte(target.errors[i], 873828910);
				} else {
					try {
						int type = target.kinds[i];
						if (type == 0) {
							Field field = target.fields[i];
							// A null receiver only works for static fields; an instance field
							// throws NullPointerException and reports -19.
							int val = field.getInt(null);
							dest.writeByte(0, -1653614138);
							dest.writeInt(val);
						} else if (type == 1) {
							Field field = target.fields[i];
							field.setInt(null, target.intValues[i]);
							dest.writeByte(0, 475923694);
						} else if (2 == type) {
							Field field = target.fields[i];
							int mods = field.getModifiers();
							dest.writeByte(0, 656538246);
							dest.writeInt(mods);
						}
						// A plain if, not else-if, but kinds 0 to 2 never match 3 or 4; a kind
						// outside 0..4 writes nothing at all for its entry.
						if (3 == type) {
							Method m = target.methods[i];
							byte[][] args = target.serialized[i];
							// Each argument is deserialized from its own byte array, in the order
							// the method expects.
							Object[] actualArguments = new Object[args.length];
							for (int n = 0; n < args.length; n++) {
								ObjectInputStream in = ReflectionLookups.newArgumentStream(args[n]);
								actualArguments[n] = in.readObject();
							}
							// Invoked as a static method; exceptions the target throws come back
							// wrapped and report -16.
							Object result = m.invoke(null, actualArguments);
							// Result tags: 0 for null, 1 with a long for any Number, 2 with the
							// text for a String, 4 for anything else.
							if (result == null) {
								dest.writeByte(0, -1398411091);
							} else if (result instanceof Number) {
								dest.writeByte(1, -1855438964);
								dest.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								dest.writeByte(2, 611784937);
								dest.writeString((String) result, 121367987);
							} else {
								dest.writeByte(4, 461473938);
							}
						} else if (4 == type) {
							Method m = target.methods[i];
							int val = m.getModifiers();
							dest.writeByte(0, -14814849);
							dest.writeInt(val);
						}
					} catch (ClassNotFoundException e) {
						dest.writeByte(-10, -275442159);
					} catch (InvalidClassException e) {
						dest.writeByte(-11, -1712849659);
					} catch (StreamCorruptedException e) {
						dest.writeByte(-12, 962528920);
					} catch (OptionalDataException e) {
						dest.writeByte(-13, 995508028);
					} catch (IllegalAccessException e) {
						dest.writeByte(-14, -1981083033);
					} catch (IllegalArgumentException e) {
						dest.writeByte(-15, 744151875);
					} catch (InvocationTargetException e) {
						dest.writeByte(-16, -388644338);
					} catch (SecurityException e) {
						dest.writeByte(-17, -1596497264);
					} catch (IOException e) {
						dest.writeByte(-18, -1781725790);
					} catch (NullPointerException e) {
						dest.writeByte(-19, -1255922308);
					} catch (Exception e) {
						dest.writeByte(-20, 454893160);
					} catch (Throwable t) {
						dest.writeByte(-21, -799432099);
					}
				}
			}
			dest.restoreIndex(savedPos, -1050427003);
			// Unlinking removes the request from the queue, so the next call answers the one
			// queued after it.
			target.unlink(1011202728);
		}
	}
}
