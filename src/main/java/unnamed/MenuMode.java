/*
 * Defines three menu-mode constants, built from 0, 1 and 2, whose three IntValued getters all
 * return the same stored number, along with static script handlers that read from or push onto a
 * ScriptState int stack, clamp a component's scroll offsets, and draw a framed box. Each method
 * catches any RuntimeException and throws what ErrorWrapper.wrapError returns for it, tagged with
 * a short method name.
 */
package unnamed;

public class MenuMode implements IntValued {

	static final MenuMode	NONE	= new MenuMode(0);

	final int				value;

	MenuMode(int value) {
		try {
			this.value = value * -38298423;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.value * -779928199;
	}

	/**
	 * The int argument is ignored, so the result always matches getId and getCode.
	 */
	@Override
	public int getCodeFor(int i) {
		try {
			return this.value * -779928199;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.b(" + ')');
		}
	}

	@Override
	public int getCode() {
		return this.value * -779928199;
	}

	static final MenuMode	FIRST	= new MenuMode(1);

	/**
	 * Takes one int id off the script stack and hands the config entry for that id, with the
	 * script block chosen by the id's upper 16 bits, to ScriptConstants.storeIntField; for example
	 * id 0x00030005 selects scriptBlocks[3].
	 */
	static final void handleDispatch(ScriptState context, int dummy) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ScriptConstants.storeIntField(ConfigStateLogin.getConfigEntry(id, 260054002), ScriptHandler.scriptBlocks[id >> 16], context, (short) 10336);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.jf(" + ')');
		}
	}

	/**
	 * Pushes 1 when CameraMode.mode, read with its factor, equals 1, and 0 otherwise, so scripts
	 * get a plain boolean.
	 */
	static final void pushSomeFlag(ScriptState context, byte dummy) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1 == CameraMode.mode * -1480902761 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.aju(" + ')');
		}
	}

	/**
	 * Picks the secondary queue when context.secondary is set, else the primary one, and passes
	 * its current and level to Audio.updateNpcState. On the secondary path any dummy other than
	 * 255 throws IllegalStateException.
	 */
	static final void runSideEffect(ScriptState context, short dummy) {
		try {
			TileCursor varArea;
			if (context.secondary) {
				if (dummy != 255) {
					throw new IllegalStateException();
				}

				varArea = context.secondaryQueue;
			} else {
				varArea = context.primaryQueue;
			}

			TileCursor va = varArea;
			Audio.updateNpcState(va.current, va.level, true, 2, context, (byte) 118);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.hx(" + ')');
		}
	}

	/**
	 * Takes two ints from the stack, the first as scrollX and the second as scrollY. Each is first
	 * capped by a limit taken from tintColor and width, or modelFileIdB and height, then floored
	 * at 0. Because the floor runs last, a negative limit (content smaller than the component)
	 * leaves the offset at 0. A dummy of 1 or less throws on the X clamps and returns before any
	 * state update.
	 */
	static final void updateSlider(ComponentState component, ClientFlags table, ScriptState context, byte dummy) {
		try {
			context.intStackSize -= 998270742;
			component.scrollX = context.intStack[context.intStackSize * 1861835811 + 0] * -1092670789;
			if (-1808430477 * component.scrollX > -1771269645 * component.tintColor - -1781842593 * component.width) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}

				component.scrollX = 770538113 * component.tintColor - -1152882075 * component.width;
			}

			if (-1808430477 * component.scrollX < 0) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}

				component.scrollX = 0;
			}

			component.scrollY = 1193938247 * context.intStack[(context.intStackSize * 1861835811) + 1];
			if (-1765307273 * component.scrollY > component.modelFileIdB * 980566539 - component.height * 153031533) {
				component.scrollY = -438771699 * component.modelFileIdB - component.height * -2038633413;
			}

			if (-1765307273 * component.scrollY < 0) {
				component.scrollY = 0;
			}

			// Marks the component visible on every successful call; a state update for packedId is
			// sent only when cacheSeed reads -1 and the table is not readOnly.
			WidgetUpdater.markVisible(component, (short) 128);
			if (-1 == component.cacheSeed * -1058466545) {
				if (dummy <= 1) {
					return;
				}

				if (!table.readOnly) {
					AttributeType.sendStateUpdate(-1460120143 * component.packedId, -1484098463);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.ch(" + ')');
		}
	}

	/**
	 * Fills the whole box in borderColor, then draws a 16-pixel bar and a body below it in
	 * fillColor, both inset by one pixel. For x=10, y=20, width 100, height 50, the bar is 98x16
	 * at (11,21) and the body is 98x31 at (11,38).
	 */
	static void drawFrameBox(RenderSurface surface, int x, int y, int width, int height, int borderColor, int fillColor, int dummy) {
		try {
			surface.fillRectAlpha(x, y, width, height, borderColor, -1150505905);
			surface.fillRectAlpha(1 + x, y + 1, width - 2, 16, fillColor, -552144599);
			surface.drawRectAlpha(1 + x, y + 18, width - 2, height - 19, fillColor, -501422801);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sy.ao(" + ')');
		}
	}

	/**
	 * Returns a new array each call, ordered FIRST, SECOND, NONE rather than by constructor
	 * argument.
	 */
	static MenuMode[] values() {
		return new MenuMode[] {
				FIRST,
				SECOND,
				NONE
		};
	}

	public static final MenuMode	SECOND	= new MenuMode(2);


}
