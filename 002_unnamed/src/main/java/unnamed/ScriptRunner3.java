/*
 * Static script operations on a ScriptState: most pop an int id from its int stack, resolve it,
 * and pass the result on or push a value back. The stack size field is kept scaled. A pop
 * subtracts 499135371 from the field and multiplies by 1861835811 to get the index. A push adds
 * the constant back and writes one slot below. createFullScreenFrame instead picks a setting from
 * archive entries and builds an AWT Frame. Each method rethrows any RuntimeException through
 * ErrorWrapper.wrapError with its own tag.
 */
package unnamed;

import java.awt.Frame;

public class ScriptRunner3 {    
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
	
	/**
	 * Construction always fails: the thrown Error is not a RuntimeException, so the catch is
	 * skipped and the Error reaches the caller.
	 */
	ScriptRunner3()
			throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "md.<init>(" + ')');
		}
	}

	static final void runScriptCommand(ScriptState runScript2, byte unused) {
		try {
			int id = runScript2.intStack[(runScript2.intStackSize -= 499135371) * 1861835811];
			// The upper 16 bits of the id pick the script block, so id 0x00030005 uses
			// scriptBlocks[3]. A negative id gives a negative index, and that exception is wrapped
			// like any other.
			TilePosition.setPositionOp(ConfigStateLogin.getConfigEntry(id, 916100092), ScriptHandler.scriptBlocks[id >> 16], runScript2, 1819931716);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "md.he(" + ')');
		}
	}

	static final void queueEvent(ComponentState component, ScriptState context, int check) {
		try {
			// Once the scaled tick count reaches 10 nothing is queued. With check below -172135199
			// a RuntimeException is thrown instead, and the catch wraps it.
			if (context.tickCount * -2035282399 >= 10) {
				if (check >= -172135199) {
					return;
				}

				throw new RuntimeException();
			}

			// A component without event args queues nothing, and the method ends without throwing
			// whichever way check compares.
			if (null == component.eventArgs) {
				if (check >= -172135199) {
					return;
				}
			} else {
				ScriptState2 event = new ScriptState2();
				event.frame = component;
				event.args = component.eventArgs;
				event.slot = -2103209401 * context.tickCount + 708019047;
				client.scriptEventQueue.add(event, -1364105110);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "md.qb(" + ')');
		}
	}

	static final void pushResourceValue(ScriptState context, byte unused) {
		try {
			// The pop here and the push below leave the stack size unchanged: the id on top is
			// replaced by the entry's scaled value. A null entry makes the value read throw
			// NullPointerException, which is wrapped.
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ResourceEntry entry = Resources.sharedResource.get(id, (byte) -33);
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -282868341 * entry.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "md.arb(" + ')');
		}
	}

	static final void runComponentScript(ScriptState context, int unused) {
		try {
			// context.secondary selects which queue's current node and level are read.
			TileCursor frame = context.secondary ? context.secondaryQueue : context.primaryQueue;
			EntityRenderer.readNodePosition(frame.current, frame.level, context, -729781850);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "md.da(" + ')');
		}
	}

    public static Frame createFullScreenFrame(Archive fullScreenFrameMode, int fullScreenMinWidth, int fullScreenMinHeight, int fullScreenFrameWidth, int fullScreenFrameHeight, int check) {
    	try {
    		// A nonzero width skips the search and is used as given.
    		if (fullScreenFrameWidth == 0) {
    			SpriteEntry[] entries = ClientUtils.getEntries(fullScreenFrameMode, -1899660242);
    			if (null == entries) {
    				if (check <= -1047520054) {
    					throw new IllegalStateException();
    				}
    				return null;
    			}

    			int found = 0;

    			// Keeps the matching entry with the largest plane value: the first match is taken
    			// whatever its value, later ones only if larger. For 800x600 with height 0,
    			// entries 800x600 with planes 60 and 75 leave 75. With check at or below
    			// -1047520054 the first pass throws.
    			for (int i = 0; i < entries.length; i++) {
    				if (check <= -1047520054) {
    					throw new IllegalStateException();
    				}
    				if (fullScreenMinWidth == 1081006501 * entries[i].baseX && fullScreenMinHeight == entries[i].baseY * -1002275993 && (fullScreenFrameHeight == 0 || fullScreenFrameHeight == entries[i].flags * -1905405825) && (found == 0 || entries[i].plane * -26286517 > fullScreenFrameWidth)) {
    					fullScreenFrameWidth = entries[i].plane * -26286517;
    					found = 1;
    				}
    			}

    			if (found == 0) {
    				if (check <= -1047520054) {
    					throw new IllegalStateException();
    				}
    				return null;
    			}
    		}

    		Frame frame = new Frame("Examplesoft Full Screen");
    		frame.setResizable(false);
    		fullScreenFrameMode.applyFullScreen(frame, fullScreenMinWidth, fullScreenMinHeight, fullScreenFrameWidth, fullScreenFrameHeight, (byte) -105);
    		return frame;
    	} catch (RuntimeException e) {
    		throw ErrorWrapper.wrapError(e, "md.b(" + ')');
    	}
    }

    static final void popIntToWidgetField(ComponentState component, ClientFlags itemTable, ScriptState context, short unused) {
        try {
            component.swapId = context.intStack[(context.intStackSize -= 499135371) * 1861835811] * -1601824713;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "md.ju(" + ')');
        }
    }

}
