/*
 * Draws one definition loaded from an archive at a screen position and reports whether that
 * definition's archive group is ready. refresh, setStep and reset load the definition named by the
 * config tag into currentPos, and the three is-methods ask the archive about the same group. The
 * apply methods align currentPos against the client canvas, so a load must run before any apply
 * call passes true. Static helpers paint a shaded colour grid, work on script stacks, send a
 * reload packet and set console text.
 */
package unnamed;

public class ControllerImpl implements Controller3
{
	/**
	 * Set only by the load methods; null before the first one runs.
	 */
	SharedContext currentPos;
	final TypedEntry config;
	final IndexedArchive layout;
	public static ModelCache5 sharedSettings;

	@Override
	public void refresh()
	{
		// Replaces currentPos on each call, so the next draw uses the newest loaded definition.
		currentPos = PointController.loadCachedDefinition(this.layout, -235930029 * config.tag, 1142766901);
	}

	@Override
	public void setStep(int id)
	{
		try
		{
			currentPos = PointController.loadCachedDefinition(this.layout, -235930029 * config.tag, 1142766901);
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown through ErrorWrapper.wrapError with a short method
			// tag; the other wrapped methods here follow the same pattern.
			throw ErrorWrapper.wrapError(e, "hq.m(" + ')');
		}
	}

	@Override
	public void applyVertical(boolean input)
	{
		if (input)
		{
			// x is the shape's alignment of the definition width within the canvas width, plus the
			// config's horizontal offset; y uses kind, height and the vertical offset the same
			// way.
			int x = config.shape.alignX(currentPos.getWidth(), -766797191 * client.canvasWidth, (byte) -49) + 1750515049 * config.scaleX;
			int y = config.kind.alignY(currentPos.getHeight(), -1228479187 * client.canvasHeight, -29935913) + -1638764319 * config.scaleY;
			currentPos.draw(x, y);
		}

	}

	@Override
	public boolean isPressed(int id)
	{
		try
		{
			return layout.isGroupReady(-235930029 * config.tag, 1846146995);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.d(" + ')');
		}
	}

	@Override
	public void applyAll(boolean input, int guard)
	{
		try
		{
			if (input)
			{
				// A call with this exact guard value fails before anything is drawn.
				if (guard == -1698415896)
				{
					throw new IllegalStateException();
				}

				int x = config.shape.alignX(currentPos.getWidth(), -766797191 * client.canvasWidth, (byte) -87) + 1750515049 * config.scaleX;
				int y = config.kind.alignY(currentPos.getHeight(), -1228479187 * client.canvasHeight, 96125402) + -1638764319 * config.scaleY;
				currentPos.draw(x, y);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.b(" + ')');
		}
	}

	ControllerImpl(IndexedArchive monitor, TypedEntry typedList)
	{
		try
		{
			this.layout = monitor;
			this.config = typedList;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.<init>(" + ')');
		}
	}

	@Override
	public boolean isActive()
	{
		return layout.isGroupReady(-235930029 * config.tag, 1846146995);
	}

	@Override
	public void reset()
	{
		this.currentPos = PointController.loadCachedDefinition(this.layout, -235930029 * config.tag, 1142766901);
	}

	@Override
	public void applyHorizontal(boolean input)
	{
		if (input)
		{
			int x = config.shape.alignX(currentPos.getWidth(), -766797191 * client.canvasWidth, (byte) -122) + 1750515049 * config.scaleX;
			int y = config.kind.alignY(currentPos.getHeight(), -1228479187 * client.canvasHeight, 1172071601) + -1638764319 * config.scaleY;
			currentPos.draw(x, y);
		}

	}

	@Override
	public boolean isEnabled()
	{
		return layout.isGroupReady(-235930029 * config.tag, 1846146995);
	}

	static void drawShadedTile(RenderSurface surface, int x, int y, ComponentState component, int hue, int guard)
	{
		try
		{
			for (int row = 7; row >= 0; --row)
			{
				for (int column = 127; column >= 0; --column)
				{
					// Packs hue (low 6 bits), row (3 bits) and column (7 bits) into one index
					// below 65536; for hue 2, row 3 and column 5 it is 2048 + 384 + 5 = 2437.
					int colorIndex = (hue & 63) << 10 | (row & 7) << 7 | column & 127;
					CameraManager.handleInput(false, true, -1445654370);
					int color = ClientSetup3.tempBuffer[colorIndex];
					ColourUtils.releaseCaches(false, true);
					// Each of the 128 columns spans width/128 pixels and each of the 8 rows spans
					// height/8, plus one pixel so that integer rounding leaves no gaps. Because
					// the offset uses 7 - row, row 7 lands at the top. The colour is forced fully
					// opaque.
					surface.fillRect(x + (-1781842593 * component.width * column >> 7), y + ((7 - row) * (153031533 * component.height) >> 3), 1 + (-1781842593 * component.width >> 7), 1 + (153031533 * component.height >> 3), 0xff000000 | color, 0);
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.b(" + ')');
		}
	}

	static final void popStack(ScriptState intHeap, int guard)
	{
		try
		{
			// Only the read index moves; the stored values stay where they are.
			intHeap.readIndex -= 1239583623;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.ao(" + ')');
		}
	}

	static final void storeStringField(ComponentState childNode, ClientFlags bounds, ScriptState intHeap, int length)
	{
		try
		{
			String str = (String) intHeap.values[(intHeap.count -= 1287635885) * 801282085];
			int[] intArray = ScriptArgParser.popIntArrayIfFlagged(str, intHeap, -257851831);
			// When an int array was popped as well, the string's last character is dropped before
			// parsing, and an empty string fails in substring. If length does not match the fixed
			// value, the method returns without storing anything.
			if (intArray != null)
			{
				if (length != 1528490122)
				{
					return;
				}

				str = str.substring(0, str.length() - 1);
			}

			childNode.paramsAC = Comparer.popArgumentsForCall(str, intHeap, (byte) -125);
			childNode.hasParamsSet = true;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.nh(" + ')');
		}
	}

	public static void reloadGame(int guard)
	{
		try
		{
			// The reload packet is sent only in game state 16; every other state returns at once.
			if (16 != client.gameState * 1169669643)
			{
				if (guard <= -1526943094)
				{
					return;
				}

				return;
			}

			Packet packet = PacketFactory.createBuffer(OutgoingPacket.reload, client.connection.cipher, 2092329198);
			// The packet is handed to the main connection before the cache pool and status text
			// are reset.
			client.connection.preparePacket(packet, 1816643434);
			FileStore.cachePool = FogMode.MINUS_THREE;
			Alignment2.statusText = null;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.j(" + ')');
		}
	}

	public static void setPlayerName(String playerName, int length)
	{
		try
		{
			DevConsole.inputText = playerName;
			// The cursor moves to the end of the new text; a null name fails here and is wrapped.
			DevConsole.cursorPosition = DevConsole.inputText.length() * 223929483;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hq.o(" + ')');
		}
	}
}
