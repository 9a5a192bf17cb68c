/*
 * Static helpers that share little state with each other. acquire hands out HitTester objects from
 * a shared, synchronized pool. recycle returns PoolableRecord nodes to a pool capped at 20.
 * decodeSpriteEntries groups a flat int table into fours. The remaining script operations read
 * ScriptState stacks and forward values to config, scene and friend handling.
 */
package unnamed;

public class ClientUtils {

	boolean flagA;

	int indexB;

	boolean flagB;

	int countM;

	int indexD;

	ClientUtils() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.<init>(" + ')');
		}
	}

	public static HitTester acquire(boolean enabled, byte check) {
		try {
			// Locking the shared pool keeps two callers from popping the same instance. An empty
			// pool yields a new HitTester. Only flag is set here, and this method resets nothing
			// else on a reused instance.
			synchronized (HitTester.pool) {
				HitTester event;
				if (HitTester.pool.isEmpty()) {
					event = new HitTester();
				} else {
					event = (HitTester) HitTester.pool.pop();
				}

				event.flag = enabled;
				return event;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.m(" + ')');
		}
	}

	static final void resetConfigAndClient(ScriptState state, int check) {
		try {
			// The retracted stack value is stored under targetOption. The scene update and the
			// file write both finish before settingsDirty is cleared.
			Config.instance.setValue(Config.instance.targetOption,
					state.intStack[(state.intStackSize -= 499135371) * 1861835811],
					(short) 376);
			client.world.updateScene(998944601);
			Bzip2State.writeBufferToFile(509557480);
			client.settingsDirty = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.amd(" + ')');
		}
	}

	static final void pushBoundingBoxOp(ScriptState state, int check) {
		try {
			ScriptRunner.pushBoundingBox(state.connection, state, 1794200795);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.aun(" + ')');
		}
	}

	static final void callNameEntry(ScriptState state, int check) {
		try {
			// Reads the string at the retracted count from values and passes it to addFriend with
			// the flag true.
			LoginState.addFriend(
					(String) state.values[(state.count -= 1287635885)
							* 801282085], true, (short) -6791);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.ys(" + ')');
		}
	}

	public static SpriteEntry[] decodeSpriteEntries(WindowConfig table, int check) {
		try {
			int[] values = table.read(-2124185890);
			// The entry count is values.length >> 2, so leftover values are ignored. Ten values
			// give 2 entries and drop the last 2, and fewer than 4 give an empty array.
			SpriteEntry[] entries = new SpriteEntry[values.length >> 2];

			// Each entry takes four consecutive values
			for (int index = 0; index < entries.length; ++index) {
				// Any check other than -1899660242 throws once the first entry is reached. With
				// zero entries, the array returns without this test.
				if (check != -1899660242) {
					throw new IllegalStateException();
				}

				SpriteEntry entry = new SpriteEntry();
				entries[index] = entry;
				entry.baseX = 417097261 * values[index << 2];
				entry.baseY = values[(index << 2) + 1] * -1520603049;
				entry.plane = -1271647389 * values[(index << 2) + 2];
				entry.flags = values[(index << 2) + 3] * 1319235455;
			}

			return entries;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.m(" + ')');
		}
	}

	/**
	 * The owner is cleared even when the pool already holds 20 nodes and the node is dropped.
	 */
	static void recycle(PoolableRecord node, int check) {
		try {
			node.owner = null;
			// A node is kept only while the pool holds fewer than 20, and the count rises only
			// when a node is actually added.
			if (PoolableRecord.poolSize * 1340570845 < 20) {
				PoolableRecord.pool.addFirst(node, -2009527814);
				PoolableRecord.poolSize += 1708211061;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "o.j(" + ')');
		}
	}

	/**
	 * The archive STATE_LOAD_UI opens as ARCHIVE_CACHE_X; the DefinitionCache built in STATE_LOAD_SCENE reads it.
	 */
	public static IndexedArchive cacheX;
}
