/*
 * Serves record lookups and a set of static client helpers. The three StringLookup methods take
 * the DataNode cached in SceneUtil.cache for the record kind and find the definition by id. The
 * three PacketFactory methods return a group from ComponentDef.componentCache, differing only in
 * fixed arguments and error wrapping. The static helpers sort paired key and value arrays, run
 * script stack operations on widgets, draw and expire floating labels, pick the connection for the
 * game state, and paint black borders around the canvas.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

final class DisplayManager implements RecordSource
{
	static IndexedArchive sharedLayout;

	@Override
	public StringLookup getTypedEntry(RecordKind dataKind, int id, int length)
	{
		try
		{
			// The cast requires the cache entry for this kind to be a DataNode; any other type
			// throws ClassCastException, which is wrapped.
			return ((DataNode) SceneUtil.cache.get(dataKind)).findDefinition(id, 168625638);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.j(" + ')');
		}
	}

	@Override
	public PacketFactory getEntry(int id, int guard)
	{
		try
		{
			return ComponentDef.componentCache.getGroup(id, (byte) 61);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.g(" + ')');
		}
	}

	@Override
	public StringLookup findLookupQuick(RecordKind kind, int id)
	{
		return ((DataNode) SceneUtil.cache.get(kind)).findDefinition(id, 168625638);
	}

	@Override
	public StringLookup resolveLookup(RecordKind kind, int id)
	{
		return ((DataNode) SceneUtil.cache.get(kind)).findDefinition(id, 168625638);
	}

	@Override
	public PacketFactory factoryAt(int id)
	{
		return ComponentDef.componentCache.getGroup(id, (byte) 28);
	}

	@Override
	public PacketFactory factoryFor(int id)
	{
		return ComponentDef.componentCache.getGroup(id, (byte) 70);
	}

	/**
	 * Quicksorts keys in place over start..end inclusive and moves each value with its key, so the
	 * two arrays stay paired; values must be at least as long as the range used.
	 */
	static void sortByKeys(long[] keys, Object[] values, int start, int end, int length)
	{
		try
		{
			if (start < end)
			{
				// A length other than the fixed value returns without sorting; the recursive calls
				// always pass that value.
				if (length != -676340937)
				{
					return;
				}

				// The middle element is the pivot. It is parked at end while partitioning and then
				// swapped into its final slot i.
				int mid = (end + start) / 2;
				int i = start;
				long midKey = keys[mid];
				keys[mid] = keys[end];
				keys[end] = midKey;
				Object midValue = values[mid];
				values[mid] = values[end];
				values[end] = midValue;
				// For odd j the test becomes keys[j] < midKey + 1, so keys equal to the pivot go
				// left at odd positions and right at even ones, which splits runs of duplicates.
				// When the pivot is Long.MAX_VALUE, adding 1 would wrap to Long.MIN_VALUE, so the
				// tiebreak is dropped.
				int tiebreak = Long.MAX_VALUE == midKey ? 0 : 1;

				for (int j = start; j < end; ++j)
				{
					if (length != -676340937)
					{
						throw new IllegalStateException();
					}

					if (keys[j] < (j & tiebreak) + midKey)
					{
						long tmpKey = keys[j];
						keys[j] = keys[i];
						keys[i] = tmpKey;
						Object tmpValue = values[j];
						values[j] = values[i];
						values[i++] = tmpValue;
					}
				}

				// Example: keys 5,3,8,1,4 over 0..4 pick 8 and park it at 4. All four others are
				// smaller, so i ends at 4 and only 0..3 is sorted further.
				keys[end] = keys[i];
				keys[i] = midKey;
				values[end] = values[i];
				values[i] = midValue;
				// Slot i is left out of both halves, so each call works on a smaller range and the
				// recursion ends.
				sortByKeys(keys, values, start, i - 1, -676340937);
				sortByKeys(keys, values, i + 1, end, -676340937);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.h(" + ')');
		}
	}

	static final void setFlagFromStack(ComponentState childNode, ClientFlags bounds, ScriptState intHeap, int length)
	{
		try
		{
			// Pops one int; only the value 1 counts as enabled.
			boolean enabled = intHeap.intStack[(intHeap.intStackSize -= 499135371) * 1861835811] == 1;
			if (enabled && length >= 2004076435)
			{
				return;
			}

			childNode.hasLightingCache = enabled;
			WidgetUpdater.markVisible(childNode, (short) 128);
			// A cache seed of -1 leads to queueing an action for the widget's packed id, but only
			// when bounds is not read-only.
			if (-1 == -1058466545 * childNode.cacheSeed)
			{
				if (length >= 2004076435)
				{
					return;
				}

				if (!bounds.readOnly)
				{
					SpriteEntryRemover.queueWidgetAction(-1460120143 * childNode.packedId, 788248735);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.eg(" + ')');
		}
	}

	static final void drawSprites(int xOffset, int yOffset, int width, int height, int clipWidth, int clipHeight, byte length)
	{
		try
		{
			Bounds2 iteratorV2 = (Bounds2) client.floatingLabels.nextCursor(-1147686376);

			while (iteratorV2 != null)
			{
				// An entry whose scaled width field is at or below the current cycle has expired
				// and is unlinked without being drawn.
				if (client.cycle >= 427758343 * iteratorV2.width)
				{
					if (length != 0)
					{
						throw new IllegalStateException();
					}

					iteratorV2.unlink((short) 18402);
				}
				else
				{
					// The projection gets coordinates shifted left 9 bits plus 256. The label is
					// then drawn centred at client.screenCoords plus the offsets, with its colour
					// forced opaque.
					Light.projectToScreen(iteratorV2.maxY * 1275079095, 256 + (iteratorV2.minY * 659016641 << 9), 256 + (-966551603 * iteratorV2.minX << 9), 0, iteratorV2.maxX * -529013974, false, false, 1735388002);
					Alignment2.activeFrame.drawCentered(iteratorV2.label, (int) (xOffset + client.screenCoords[0]), (int) (client.screenCoords[1] + yOffset), 0xff000000 | -1265942865 * iteratorV2.height, 0, (short) 685);
				}

				iteratorV2 = (Bounds2) client.floatingLabels.previousCursor(1924731323);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.ja(" + ')');
		}
	}

	public static SessionManager getActiveTarget(int length)
	{
		try
		{
			// In non-special states other than game state 16 the login connection is returned, and
			// otherwise the main connection. A length at or above the fixed value throws first in
			// the non-special case.
			if (!SoundBank.isSpecialType(1169669643 * client.gameState, (byte) 49))
			{
				if (length >= 1491002743)
				{
					throw new IllegalStateException();
				}

				if (16 != client.gameState * 1169669643)
				{
					return client.loginConnection;
				}
			}

			return client.connection;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.fa(" + ')');
		}
	}

	public static void drawLetterbox(int guard)
	{
		try
		{
			// Nothing is painted while MathUtils.frame is set.
			if (MathUtils.frame != null)
			{
				return;
			}

			// The four margins are the gaps between canvas and frame on each side. For a frame 800
			// wide, a canvas 765 wide and left 10, right is 800 - 765 - 10 = 25.
			int left = client.canvasX * 570424327;
			int top = client.canvasY * 1447097233;
			int right = -1947100579 * ChaseController.frameWidth - 1466617077 * DisplayInfo.canvasWidth - left;
			int bottom = Clock.pendingCount * 657476557 - -2099024843 * client.viewportHeight - top;
			// The method returns here only when all four margins are zero or less; any guard check
			// that matches the fixed value also ends the call.
			if (left <= 0)
			{
				if (guard == -1770353579)
				{
					return;
				}

				if (right <= 0)
				{
					if (guard == -1770353579)
					{
						throw new IllegalStateException();
					}

					if (top <= 0)
					{
						if (guard == -1770353579)
						{
							return;
						}

						if (bottom <= 0)
						{
							return;
						}

						if (guard == -1770353579)
						{
							return;
						}
					}
				}
			}

			try
			{
				Container container = StateCodes.getGameContainer(1952843977);
				int offsetX = 0;
				int offsetY = 0;
				// When the container is that frame, painting is shifted inside its insets.
				if (Utf8Encoder.frame == container)
				{
					if (guard == -1770353579)
					{
						return;
					}

					Insets insets = Utf8Encoder.frame.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}

				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				// Each positive margin gets one black rectangle: left and right cover the full
				// height, top and bottom the full width. With right 25 and frame width 800, the
				// strip starts at x = 775 plus the inset.
				if (left > 0)
				{
					if (guard == -1770353579)
					{
						return;
					}

					graphics.fillRect(offsetX, offsetY, left, 657476557 * Clock.pendingCount);
				}

				if (top > 0)
				{
					if (guard == -1770353579)
					{
						return;
					}

					graphics.fillRect(offsetX, offsetY, -1947100579 * ChaseController.frameWidth, top);
				}

				if (right > 0)
				{
					if (guard == -1770353579)
					{
						return;
					}

					graphics.fillRect(offsetX + -1947100579 * ChaseController.frameWidth - right, offsetY, right, 657476557 * Clock.pendingCount);
				}

				if (bottom > 0)
				{
					if (guard == -1770353579)
					{
						throw new IllegalStateException();
					}

					graphics.fillRect(offsetX, offsetY + Clock.pendingCount * 657476557 - bottom, -1947100579 * ChaseController.frameWidth, bottom);
				}
			}
			catch (Exception e)
			{
				// Any exception while painting is dropped, so a failed border paint never reaches
				// the caller.
				;
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.gb(" + ')');
		}
	}

	static final void storeIntoArray(ComponentState widget, ScriptState intHeap, int length)
	{
		try
		{
			// The value is popped first and the index second, so the script pushes the index
			// before the value. The index is one-based: a popped 3 writes slot 2.
			int value = intHeap.intStack[(intHeap.intStackSize -= 499135371) * 1861835811];
			int index = intHeap.intStack[(intHeap.intStackSize -= 499135371) * 1861835811] - 1;
			// The store goes ahead only when the widget's scaled dispatch mode is 6; otherwise the
			// method throws, or returns when length is not the fixed value.
			if (6 != widget.dispatchMode * 558356103)
			{
				if (length != -814465505)
				{
					return;
				}

				throw new RuntimeException("");
			}

			LocDefinition def = OpType.sharedFont.loadModel(widget.lightSourceId * -1585091911, 1779181647);
			// The override is created on the first store and reused after that.
			if (null == widget.animationOverride)
			{
				widget.animationOverride = new ModelData6(def, true);
			}

			// The override gets a new hash on every call, before the index is checked.
			widget.animationOverride.hash = ObjectDefinitionEntry.nextCounterId((byte) 0) * 3306205602454878513L;
			// The range check uses def.modelIds.length. In range, the value goes into vertexX and
			// the widget is passed to markVisible; out of range, the method throws with the index
			// as the message.
			if (index >= 0)
			{
				if (index < def.modelIds.length)
				{
					widget.animationOverride.vertexX[index] = value;
					WidgetUpdater.markVisible(widget, (short) 128);
					return;
				}

				if (length != -814465505)
				{
					return;
				}
			}

			throw new RuntimeException("" + index);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hm.qf(" + ')');
		}
	}

	/**
	 * Sorts the whole of keys in ascending order, moving values in step (the full-range form of
	 * the quicksort above).
	 */
	static void sortByKeys(long[] keys, Object[] values, int guard)
	{
		// An empty array gives end -1, so start < end fails and nothing moves.
		sortByKeys(keys, values, 0, keys.length - 1, -676340937);
	}

	/**
	 * The display ByteSyncBlock.resetClient takes out of full screen; no line creates it, so it
	 * is made here, not initialized.
	 */
	static FullscreenDisplay display = new FullscreenDisplay();

	/**
	 * The display mode switch QueuedCommand's mode change ends with (from the current mode to the
	 * new one, at x, y). No line shows its body.
	 */
	static void applyMode(int currentMode, int mode, int x, int y, boolean force, byte guard) {
		throw new IllegalStateException("DisplayManager.applyMode: the body of the display mode switch stands in no line");
	}
}
