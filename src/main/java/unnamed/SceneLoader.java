/*
 * Groups unrelated static helpers. Two readers turn an archive's int array into SpriteEntry
 * records; other helpers shut down a window and refresh the display mode. An item name search
 * publishes the matching ids, and two script handlers push item or membership values. The search
 * keeps its last query, members flag and tick, so a repeated identical call returns early. The
 * class itself cannot be instantiated.
 */
package unnamed;

import java.awt.Frame;

public final class SceneLoader {
	public static boolean enabled = true;

	public static SpriteEntry[] loadEntries(final WindowConfig archive) {
		final int[] values = archive.read(-2137789678);
		// Each entry takes four consecutive ints, and the entry count is length >> 2; with 10
		// values, two entries are built and values 8 and 9 are ignored.
		final SpriteEntry[] entries = new SpriteEntry[values.length >> 2];
		for (int i = 0; i < entries.length; i++) {
			final SpriteEntry entry = new SpriteEntry();
			entries[i] = entry;
			entry.baseX = 417097261 * values[i << 2];
			entry.baseY = -1520603049 * values[1 + (i << 2)];
			entry.plane = -1271647389 * values[(i << 2) + 2];
			entry.flags = 1319235455 * values[(i << 2) + 3];
		}
		return entries;
	}

	public static SpriteEntry[] loadEntriesLegacy(final WindowConfig archive) {
		// Uses the same layout as loadEntries; only the argument passed to read differs.
		final int[] values = archive.read(-2137700778);
		final SpriteEntry[] entries = new SpriteEntry[values.length >> 2];
		for (int i = 0; i < entries.length; i++) {
			final SpriteEntry entry = new SpriteEntry();
			entries[i] = entry;
			entry.baseX = 417097261 * values[i << 2];
			entry.baseY = -1520603049 * values[1 + (i << 2)];
			entry.plane = -1271647389 * values[(i << 2) + 2];
			entry.flags = 1319235455 * values[(i << 2) + 3];
		}
		return entries;
	}

	SceneLoader() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch never wraps it and every construction
			// fails.
			throw new Error();
		} catch (final RuntimeException e) {
			final RuntimeException error = e;
			throw ErrorWrapper.wrapError(error, "wk.<init>(" + ')');
		}
	}

	public static void shutdownFrame(final WindowConfig archive, final Frame frame) {
		archive.close(-2118332162);

		frame.setVisible(false);
		frame.dispose();
	}

	static final void verifyDialog(final ScriptState context, final int guard) {
		try {
			if (enabled) {
				if (guard != 7144755) {
					throw new IllegalStateException();
				}
				// Acts only while enabled is true and a frame exists; the display mode is then
				// reapplied from settings with -1, -1 and false.
				if (null != MathUtils.frame) {
					if (guard != 7144755) {
						return;
					}
					QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, -63910607);
				}
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wk.agx(" + ')');
		}
	}

	public static void applySearchFilter(final String text, final boolean membersOnly, final int guard) {
		try {
			final String query = text.toLowerCase();
			SoundBank.loadCount = 0;
			// A repeat call returns early only when the tick is unchanged and both the members
			// flag and the lowercased query match the stored ones.
			if (client.filterTick * 24959265 != client.lastFilterTick * 693181465) {

			} else if (guard >= -1013472105) {
				return;
			} else if (client.lastSearchMembersOnly == membersOnly && query.equals(Camera2.debugLabel)) {
				return;
			}
			Camera2.debugLabel = query;
			client.lastFilterTick = client.filterTick * 1588938313;
			client.lastSearchMembersOnly = membersOnly;
			short[] matches = new short[16];
			int count = 0;
			for (int itemId = 0; itemId < 750854287 * VariantType.definitions.totalSize; itemId++) {
				final ItemDefinition item = VariantType.definitions.getSpriteEntry(itemId, (byte) -110);
				// An item is skipped when members-only excludes it, when primaryId, tertiaryId or
				// quaternaryId is set, or when unused is nonzero; only the remaining items are
				// matched by name.
				if (membersOnly && !item.members) {
				} else if (-1 != 1321554697 * item.primaryId) {
				} else if (guard >= -1013472105) {
					throw new IllegalStateException();
				} else if (-1465372783 * item.tertiaryId != -1) {
				} else if (guard >= -1013472105) {
					throw new IllegalStateException();
				} else if (-181607689 * item.quaternaryId != -1) {
				} else if (458436869 * item.unused != 0) {

				} else {
					String name = item.name;
					name = name.toLowerCase();
					// An empty query matches every remaining name, because indexOf of an empty
					// string is 0.
					if (name.indexOf(query) == -1) {
						if (guard >= -1013472105) {
							return;
						}
					} else {
						// The array grows 16, 32, 64, 128, 256, and the cap applies at 250:
						// finding a 251st match clears the published results instead of truncating
						// them.
						if (count >= 250) {
							if (guard >= -1013472105) {
								throw new IllegalStateException();
							}
							TintedPanel.countB = -1849657875;
							TaskStatus.paletteShorts = null;
							return;
						}
						if (count >= matches.length) {
							if (guard >= -1013472105) {
								throw new IllegalStateException();
							}
							short[] grown = new short[2 * matches.length];
							for (int i = 0; i < count; i++) {
								if (guard >= -1013472105) {
									return;
								}
								grown[i] = matches[i];
							}
							matches = grown;
						}
						matches[count++] = (short) itemId;
					}
				}
			}
			TaskStatus.paletteShorts = matches;
			TintedPanel.countB = 1849657875 * count;
			final String[] names = new String[-1206923237 * TintedPanel.countB];
			for (int i = 0; i < -1206923237 * TintedPanel.countB; i++) {
				names[i] = VariantType.definitions.getSpriteEntry(matches[i], (byte) -49).name;
			}
			// sortStrings receives the names together with the published ids, which list the same
			// items in the same order.
			ErrorWrapper.sortStrings(names, TaskStatus.paletteShorts, 1579649126);
		} catch (final RuntimeException e) {
			final RuntimeException error = e;
			throw ErrorWrapper.wrapError(error, "wk.ml(" + ')');

		}
	}

	static final void pushItemParam(final ScriptState context, final int guard) {
		try {
			final int itemId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			final ItemDefinition item = VariantType.definitions.getSpriteEntry(itemId, (byte) -66);
			// When secondaryId is set, the item's own id is pushed back; otherwise a nonnegative
			// secondaryAltId is pushed in its place.
			if (-2034926883 * item.secondaryId != -1) {
			} else if (guard == -851253237) {
				return;
			} else if (238197821 * item.secondaryAltId >= 0) {
				if (guard == -851253237) {
					throw new IllegalStateException();
				}
				final int target = 238197821 * item.secondaryAltId;
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = target;
				return;
			}
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = itemId;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wk.aca(" + ')');
		}
	}

	static final void pushFlag(final ScriptState context, final byte guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = client.memberFlag ? 1 : 0;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wk.alh(" + ')');
		}
	}

	/**
	 * The step the login runs before reading the local player from the authenticated reply
	 * (IntFormatter). No line shows its body.
	 */
	static void prepare(byte guard) {
		throw new IllegalStateException("SceneLoader.prepare: the body of this login step stands in no line");
	}
}
