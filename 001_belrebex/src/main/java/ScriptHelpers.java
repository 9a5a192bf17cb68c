/*
 * Static helpers that decode rectangles from a WindowConfig, close a frame, and build a
 * name-sorted list of item ids matching a filter. Several small script handlers push ints onto a
 * ScriptState. The item filter stores its last inputs in static fields on other classes, so
 * repeating a query with the same text, members flag and tick does no work.
 */
package unnamed;
import java.awt.Frame;

public final class ScriptHelpers {
	public static boolean frameDialogEnabled = true;

	public static DisplayMode2[] decodeRects(WindowConfig config) {
		int[] ints = config.readInts(-2137789678);
		// The rectangle count is ints.length / 4 rounded down, so trailing ints are ignored; for
		// example, 10 ints give 2 rectangles.
		DisplayMode2[] rects = new DisplayMode2[ints.length >> 2];

		// Each rectangle is packed as four consecutive ints: x, y, width, height.
		for (int i = 0; i < rects.length; ++i) {
			DisplayMode2 rect = new DisplayMode2();
			rects[i] = rect;
			rect.x = 417097261 * ints[i << 2];
			rect.y = ints[1 + (i << 2)] * -1520603049;
			rect.width = -1271647389 * ints[(i << 2) + 2];
			rect.height = ints[(i << 2) + 3] * 1319235455;
		}

		return rects;
	}

	/**
	 * Same decoding as decodeRects; only the argument passed to readInts differs.
	 */
	public static DisplayMode2[] decodeRectsAlt(WindowConfig config) {
		int[] ints = config.readInts(-2137700778);
		DisplayMode2[] rects = new DisplayMode2[ints.length >> 2];

		for (int i = 0; i < rects.length; ++i) {
			DisplayMode2 rect = new DisplayMode2();
			rects[i] = rect;
			rect.x = 417097261 * ints[i << 2];
			rect.y = ints[1 + (i << 2)] * -1520603049;
			rect.width = -1271647389 * ints[(i << 2) + 2];
			rect.height = ints[(i << 2) + 3] * 1319235455;
		}

		return rects;
	}

	/**
	 * Throws on construction, so the class serves only as a holder of static members.
	 */
	ScriptHelpers() throws Throwable {
		throw new Error();
	}

	/**
	 * Resets the config before the frame is hidden and disposed.
	 */
	public static void disposeFrame(WindowConfig config, Frame frame) {
		config.reset(-2118332162);
		frame.setVisible(false);
		frame.dispose();
	}

	/**
	 * Does nothing unless the flag is set and a frame exists. Otherwise it requests a switch to
	 * the current world, passing -1, -1 and false.
	 */
	static final void openFrameDialog(ScriptState state, int unused) {
		if (frameDialogEnabled && HashUtil.frame != null) {
			WorldInfo worldInfo = GameContext.gameState.worldInfo;
			ScriptCaller.prepareWorldSwitch(worldInfo.getWorld(453748299), -1, -1, false, -63910607);
		}

	}

	public static void filterItemsByName(String filter, boolean membersOnly, int unused) {
		// Matching ignores case: the filter is lowered here and each name before the substring
		// test. An empty filter therefore matches every eligible item.
		filter = filter.toLowerCase();
		// Reset on every call, including calls that reuse the previous result.
		SoundBank.pendingCount = 0;
		// Recomputes only when the tick, the members flag or the filter text differs from the last
		// search.
		if (client.filterTick * 24959265 != client.lastFilterTick * 693181465 || client.filterMembers != membersOnly || !filter.equals(Camera2.filterText)) {
			Camera2.filterText = filter;
			client.lastFilterTick = client.filterTick * 1588938313;
			client.filterMembers = membersOnly;
			short[] ids = new short[16];
			int count = 0;

			for (int itemId = 0; itemId < 750854287 * ConnectionState.itemStore.count; ++itemId) {
				ItemDefinitions definition = ConnectionState.itemStore.getItemDefinition(itemId, (byte) -110);
				// An item qualifies when it passes the members check, has -1 for bankTemplate,
				// placeholderId and placeholderTemplate, has a stackable value of 0, and contains
				// the filter in its name.
				if ((!membersOnly || definition.members) && -1 == 1321554697 * definition.bankTemplate && -1465372783 * definition.placeholderId == -1 && -181607689 * definition.placeholderTemplate == -1 && 458436869 * definition.stackable == 0 && definition.name.toLowerCase().indexOf(filter) != -1) {
					// Too many matches: drop the result entirely.
					if (count >= 250) {
						// The inputs were already stored above, so after this early exit an
						// identical repeat call skips the rebuild and the result stays cleared.
						SpawnTexture.lastSpawnY = -1849657875;
						CameraState.filteredItemIds = null;
						return;
					}

					// Capacity doubles from 16 (16, 32, 64 …); each item id is narrowed to short
					// when stored.
					if (count >= ids.length) {
						short[] grown = new short[ids.length * 2];

						for (int j = 0; j < count; ++j) {
							grown[j] = ids[j];
						}

						ids = grown;
					}

					ids[count++] = (short) itemId;
				}
			}

			// The array may be longer than count, and only the first count entries are valid.
			// names is built to exactly that length, and both arrays are sorted together by name.
			CameraState.filteredItemIds = ids;
			SpawnTexture.lastSpawnY = 1849657875 * count;
			String[] names = new String[-1206923237 * SpawnTexture.lastSpawnY];

			for (int k = 0; k < -1206923237 * SpawnTexture.lastSpawnY; ++k) {
				names[k] = ConnectionState.itemStore.getItemDefinition(ids[k], (byte) -49).name;
			}

			ErrorWrapper.sortStrings(names, CameraState.filteredItemIds, 1579649126);
		}

	}

	static final void pushItemNoteId(ScriptState state, int unused) {
		// Pushes the item's noteId when its noteTemplate is -1 and its noteId is 0 or more;
		// otherwise pushes the popped id back unchanged.
		int itemId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ItemDefinitions definition = ConnectionState.itemStore.getItemDefinition(itemId, (byte) -66);
		if (-2034926883 * definition.noteTemplate == -1 && 238197821 * definition.noteId >= 0) {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 238197821 * definition.noteId;
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = itemId;
		}

	}

	static final void pushClientFlag(ScriptState state, byte unused) {
		// Pushes the flag as 1 or 0.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.clientFlag ? 1 : 0;
	}
}
