/*
 * Lets script commands read and write variables held in a RenderState's inner store. Each int,
 * long or object access multiplies the lookup id by one constant and calls the matching store
 * method. Varbit access builds on the int path. Reads fetch the whole int keyed by the factory's
 * lookup and let the factory pull the bits out. Writes fetch the int, have the factory merge the
 * new value in, and write the result back through writeVarInt. Three static helpers sit alongside:
 * two script ops that act on the pending actions and the display setting, and a doubly linked list
 * insert.
 */
package unnamed;

/**
 * Routes each variable access to the store's values, keyed by the lookup's id; the many methods
 * differ only in naming.
 */
public class ScriptVarAdapter implements ScriptCommand {
	
	/**
	 * Set once by the constructor; every accessor dereferences its store field, so both must be
	 * non-null before any call.
	 */
	RenderState store;
	public static LoadEntry cacheRef;
	
	/**
	 * The stored int is passed through the factory's transform before being returned.
	 */
	@Override
	public int readVarbit(PacketFactory factory, int guard) {
		try {
			return factory.extractBits(this.readVarInt(factory.value, (byte) 19), (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.w(" + ')');
		}
	}

	@Override
	public int readVarInt(StringLookup lookup, byte guard) {
		try {
			// The id is scaled by the same constant on every read and write, so a value put
			// through any of the int setters is read back by any int getter given a lookup with
			// the same id.
			return this.store.store.getInt(lookup.id * -425355785, -607623729);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.x(" + ')');
		}
	}

	@Override
	public long readVarLong(StringLookup key, int guard) {
		try {
			return this.store.store.getLongChecked(key.id * -425355785, 1656786969);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pb.b(" + ')');
		}
	}

	@Override
	public Object loadVarObject(StringLookup key, int guard) {
		try {
			return this.store.store.getObjectChecked(key.id * -425355785, (short) 9725);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pb.y(" + ')');
		}
	}

	@Override
	public int getVarbit(PacketFactory factory) {
		// Gives the same result as readVarbit; only the guard passed to the read differs, and
		// there is no exception wrapping.
		return factory.extractBits(this.readVarInt(factory.value, (byte) -33), (byte) 0);
	}

	@Override
	public void putVarInt(StringLookup lookup, int value) {
		this.store.store.putInt(-425355785 * lookup.id, value, (byte) -72);
	}

	/**
	 * Read, combine with the given value through the factory, then write back; the read must come
	 * first since the combine depends on the current value.
	 */
	@Override
	public void setVarbit(PacketFactory factory, int value) throws ConfigException {
		this.writeVarInt(factory.value, factory.setBits(
				this.readVarInt(factory.value, (byte) -90),
				value, (byte) -58), -1872667132);
	}

	ScriptVarAdapter(RenderState store) {
		try {
			this.store = store;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.<init>(" + ')');
		}
	}

	@Override
	public void writeVarLong(StringLookup key, long value) {
		try {
			// Longs are written with setLong here and read with getLongChecked, both keyed by the
			// same scaled id.
			this.store.store.setLong(key.id * -425355785, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.d(" + ')');
		}
	}

	@Override
	public int getVarInt(StringLookup lookup) {
		return this.store.store.getInt(lookup.id * -425355785, 450258716);
	}

	@Override
	public int fetchVarInt(StringLookup lookup) {
		return this.store.store.getInt(lookup.id * -425355785, 1273999561);
	}

	@Override
	public void writeVarInt(StringLookup key, int value, int guard) {
		try {
			this.store.store.putInt(-425355785 * key.id, value, (byte) -74);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.m(" + ')');
		}
	}

	@Override
	public long getVarLong(StringLookup lookup) {
		return this.store.store.getLongChecked(lookup.id * -425355785, -221471082);
	}

	@Override
	public void setVarLong(StringLookup lookup, long value) {
		this.store.store.setLong(lookup.id * -425355785, value);
	}

	@Override
	public void setVarObject(StringLookup lookup, Object value) {
		this.store.store.putObject(-425355785 * lookup.id, value, (byte) 54);
	}

	@Override
	public Object getVarObject(StringLookup lookup) {
		return this.store.store.getObjectChecked(lookup.id * -425355785, (short) -29885);
	}

	@Override
	public Object fetchVarObject(StringLookup lookup) {
		return this.store.store.getObjectChecked(lookup.id * -425355785, (short) 3538);
	}

	@Override
	public void storeVarInt(StringLookup lookup, int value) {
		this.store.store.putInt(-425355785 * lookup.id, value, (byte) -41);
	}

	@Override
	public void putVarbit(PacketFactory factory, int value) throws ConfigException {
		// Does the same read, merge and write as setVarbit; storeVarbit and writeVarbit repeat it
		// too, so a change to the merge must be made in all four.
		this.writeVarInt(factory.value, factory.setBits(
				this.readVarInt(factory.value, (byte) -57),
				value, (byte) -19), -1872667132
		);
	}

	@Override
	public void writeVarObject(StringLookup lookup, Object o, int guard) {
		try {
			this.store.store.putObject(-425355785 * lookup.id, o, (byte) 98);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.z(" + ')');
		}
	}

	@Override
	public void storeVarbit(PacketFactory factory, int value) throws ConfigException {
		this.writeVarInt(factory.value, factory.setBits(
				this.readVarInt(factory.value, (byte) -51),
				value, (byte) 11
		), -1872667132);
	}

	@Override
	public void writeVarbit(PacketFactory factory, int value, int guard) throws ConfigException {
		try {
			this.writeVarInt(factory.value,
					factory.setBits(
							this.readVarInt(factory.value, (byte) 50),
							value, (byte) -40
					), -1872667132
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.j(" + ')');
		}
	}

	@Override
	public void setVarInt(StringLookup lookup, int value) {
		this.store.store.putInt(-425355785 * lookup.id, value, (byte) -37);
	}

	@Override
	public void putVarLong(StringLookup lookup, long value) {
		this.store.store.setLong(lookup.id * -425355785, value);
	}

	@Override
	public void assignVarInt(StringLookup lookup, int value) {
		this.store.store.putInt(-425355785 * lookup.id, value, (byte) -54);
	}

	static final void applyCursorLock(ScriptState context, int guard) {
		try {
			// Neither the script state nor the guard is used; the call always passes true.
			ResponseReader.clearPendingActions(true, -1713793579);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.sd(" + ')');
		}
	}

	static final void clearDisplayFlag(ScriptState context, int guard) {
		try {
			ClientConfig buffer = Config.settings;
			Setting slot = Config.settings.displayOption;
			int v;

			// Pops one value; only exactly 1 turns the option on, any other value turns it off.
			if (context.intStack[(context.intStackSize -= 499135371) * 1861835811] == 1) {
				if (guard == 1767809870) {
					throw new IllegalStateException();
				}

				v = 1;
			} else {
				v = 0;
			}

			// Both buffer and slot come from Config.settings, so the value lands in that object's
			// display option.
			buffer.set(slot, v, (short) 376);
			// Settings are saved straight after the change, then the pending-change flag is
			// cleared.
			Bzip2State.writeBufferToFile(498509041);
			client.optionsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pb.amp(" + ')');
		}
	}

	// Inserts node after target, unlinking it from its old place first
	public static void linkNode(LinkedNode node, LinkedNode target, byte guard) {
		try {
			// A node with no prev is taken as unlinked and inserted directly; one still in a list
			// is cut out first so its old neighbours stay joined.
			if (null != node.prev) {
				node.unlink((short) 12683);
			}

			node.prev = target;
			// target.next is read here before it is overwritten below, so node takes over target's
			// old successor; target.next must be non-null or the last line throws.
			node.next = target.next;
			// Both neighbours must be pointed at node after node's own links are set, or the list
			// would be broken.
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pb.y(" + ')');
		}
	}
}
