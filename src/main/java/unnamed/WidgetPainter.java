/*
 * Base for painters that draw to AWT Graphics in plain, alpha and overlay forms, holding the
 * TimerState and position given at construction. Its static helpers work on a ScriptState. Two pop
 * a string to build widget parameters, one dispatches on a component popped by id, and one reports
 * a finished handler's file path.
 */
package unnamed;

import java.awt.Graphics;
import java.io.File;

public abstract class WidgetPainter
{
	final TimerState timerState;

	int yPos;
	int xPos;
	static SharedContext sharedView;

	abstract void paint(Graphics graphics);

	abstract void paintWithAlpha(Graphics graphics, int alpha);

	WidgetPainter(TimerState widgetBaseV2, int xPos, int yPos)
	{
		try
		{
			this.timerState = widgetBaseV2;
			// Both positions are stored multiplied by fixed constants, not as they were passed in.
			this.xPos = xPos * 678812467;
			this.yPos = 605961467 * yPos;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hk.<init>(" + ')');
		}
	}

	abstract void paintOverlay(Graphics graphics);

	static void setSharedSource(ActionType2 materialStateValue, int value)
	{
		try
		{
			LoginHelper.pendingStatus = materialStateValue;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hk.f(" + ')');
		}
	}

	static final void storeStringResult(ComponentState childNode, ClientFlags bounds, ScriptState intHeap, int length)
	{
		try
		{
			String str = (String) intHeap.values[(intHeap.count -= 1287635885) * 801282085];
			int[] intArray = ScriptArgParser.popIntArrayIfFlagged(str, intHeap, -257851831);
			// When an int array was also popped, the string's last character is cut before
			// parsing. A mismatched length throws here, where the similar helper returns instead.
			if (intArray != null)
			{
				if (length != 348742468)
				{
					throw new IllegalStateException();
				}

				str = str.substring(0, str.length() - 1);
			}

			childNode.paramsE = Comparer.popArgumentsForCall(str, intHeap, (byte) -32);
			childNode.hasParamsSet = true;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hk.mj(" + ')');
		}
	}

	static final void runIntCommand(ScriptState intHeap, int length)
	{
		try
		{
			int componentId = intHeap.intStack[(intHeap.intStackSize -= 499135371) * 1861835811];
			// The script block is chosen by the id's upper 16 bits, so id 0x00040007 uses block 4.
			MapRegions.pushStringArg(ConfigStateLogin.getConfigEntry(componentId, 1181822959), ScriptHandler.scriptBlocks[componentId >> 16], intHeap, 569656181);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hk.oc(" + ')');
		}
	}

	static final void pushFilePath(ScriptState intHeap, int guard)
	{
		try
		{
			int found = 0;
			String path = "";
			// The path is read only after the handler reports it is done. handlerRef is then
			// cleared, so each result is reported a single time.
			if (intHeap.handlerRef != null && intHeap.handlerRef.isDone((short) 2658))
			{
				if (guard >= 331142596)
				{
					throw new IllegalStateException();
				}

				File file = intHeap.handlerRef.getFile(-1190359945);
				if (null != file)
				{
					path = file.getPath();
					if (path == null)
					{
						path = "";
					}
				}

				found = 1;
				intHeap.handlerRef = null;
			}

			// Each call pushes once onto each stack: 1 and the path when a finished handler was
			// read, and otherwise 0 and an empty string.
			intHeap.intStack[(intHeap.intStackSize += 499135371) * 1861835811 - 1] = found != 0 ? 1 : 0;
			intHeap.values[(intHeap.count += 1287635885) * 801282085 - 1] = path;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "hk.aiv(" + ')');
		}
	}
}
