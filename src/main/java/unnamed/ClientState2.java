/*
 * Declares an abstract input-state type whose two factories both wrap an AWT component in an
 * AwtKeyboard. Alongside it sit static script helpers that pop operands from a ScriptState's int
 * stack and push results back, a string joiner, a menu-click handler and a table of numeric opcode
 * constants. The script helpers share state only through the ScriptState passed in and through
 * static fields such as Menu.clickState. joinStrings sizes its buffer in a first pass before it
 * appends anything.
 */
package unnamed;

import java.awt.Component;

/**
 * Subclasses supply every query and control method. The shown code makes AwtKeyboard through both
 * factories.
 */
public abstract class ClientState2 {

	public abstract boolean isEnabled(int id);
	public abstract MatchEntry getFront();
	public abstract void setMode(int mode);
	public abstract void sync();
	public abstract void close();
	public abstract boolean hasFlag(int flag);
	public abstract void setQuality(byte quality);
	public abstract MatchEntry getBack();
	public abstract void reset();
	public abstract boolean isKeyDown(int first, int second);
	public abstract void flush();
	public abstract MatchEntry getSlot(int index);
	public abstract MatchEntry getState();

	/**
	 * Behaves the same as createCanvas: both return a new AwtKeyboard bound to the given
	 * component.
	 */
	public static ClientState2 create(final Component component) {
		return new AwtKeyboard(component);
	}

	/**
	 * The constructor has package access, so only types in this package can subclass directly.
	 */
	ClientState2() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qu.<init>(" + ')');
		}
	}

	public static ClientState2 createCanvas(final Component component) {
		return new AwtKeyboard(component);
	}

	/**
	 * Pops a table id and pushes that table's count for 65280. The int stack therefore ends at the
	 * same depth it started.
	 */
	static final void pushConstant(final ScriptState state, final int guard) {
		try {
			// The pop decrements the stored size first, so the value read is the top entry.
			final int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			final ParamTable table = TickLoops.pendingLoader.lookup(id, -568095274);
			// The push increments the size and then writes one slot below it, which is the slot
			// the pop just freed.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
					table.countOf(65280);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qu.wc(" + ')');
		}
	}

	/**
	 * Picks the secondary queue when state.secondary is set, else the primary, and stores a string
	 * result built from that cursor's current value and level.
	 */
	static final void runScript(final ScriptState state, final byte guard) {
		try {
			final TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			WidgetPainter.storeStringResult(cursor.current, cursor.level, state, 348742468);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qu.mz(" + ')');
		}
	}

	// Concatenates count entries starting at offset; null entries are written as "null".
	public static String joinStrings(final Object[] parts, final int offset, final int count, final byte guard) {
		try {
			// With no parts the result is empty, whatever offset holds.
			if (count == 0) {
				return "";
			} else if (count == 1) {
				final CharSequence single = (CharSequence) parts[offset];
				return null == single ? "null" : single.toString();
			} else {
				// Every element in range is cast to CharSequence. Any other type throws
				// ClassCastException, which is wrapped like other runtime errors.
				final int end = offset + count;
				int length = 0;

				// The first pass only measures. A null counts 4, the length of "null", so the
				// builder never grows. For ["ab", null, "c"] this gives 2 + 4 + 1 = 7, and the
				// result is "abnullc".
				for (int index = offset; index < end; ++index) {
					final CharSequence part = (CharSequence) parts[index];
					if (null == part) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						length += 4;
					} else {
						length += part.length();
					}
				}

				final StringBuilder builder = new StringBuilder(length);

				// The second pass appends in index order, writing "null" in place of each null
				// part.
				for (int index = offset; index < end; ++index) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					final CharSequence part = (CharSequence) parts[index];
					if (null == part) {
						builder.append("null");
					} else {
						builder.append(part);
					}
				}

				return builder.toString();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qu.b(" + ')');
		}
	}

	/**
	 * Acts on a pending menu click at x, y, then clears the click.
	 */
	static void resetPending(final int x, final int y, final int guard) {
		try {
			// A click state of 1 dispatches the selected menu entry's action at the position.
			if (1 == 954868093 * Menu.clickState) {
				if (guard != -349378400) {
					return;
				}

				PacketActionDispatcher.handleMenuAction(Menu.selectedEntry, x, y, 2005038203);
			} else if (2 == 954868093 * Menu.clickState) {
				if (guard != -349378400) {
					throw new IllegalStateException();
				}

				SpriteLoader.layoutPopup(x, y, 411097787);
			}

			// Both fields are cleared after either action and also when no action ran, so a click
			// is handled at most once.
			Menu.clickState = 0;
			Menu.selectedEntry = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qu.x(" + ')');
		}
	}

	/**
	 * Each OP_ constant equals the number in its name. The list is not in numeric order, and only
	 * some constants are public.
	 */
	public static final int OP_98 = 98;
	static final int OP_1 = 1;
	static final int OP_6 = 6;
	static final int OP_39 = 39;
	static final int OP_83 = 83;
	static final int OP_33 = 33;
	public static final int OP_99 = 99;
	static final int OP_7 = 7;
	static final int OP_130 = 130;
	static final int OP_9 = 9;
	static final int OP_13 = 13;
	static final int OP_11 = 11;
	static final int OP_16 = 16;
	public static final int OP_104 = 104;
	static final int OP_10 = 10;
	static final int OP_34 = 34;
	static final int OP_19 = 19;
	static final int OP_20 = 20;
	static final int OP_58 = 58;
	static final int OP_22 = 22;
	static final int OP_23 = 23;
	static final int OP_24 = 24;
	static final int OP_25 = 25;
	static final int OP_141 = 141;
	static final int OP_27 = 27;
	static final int OP_32 = 32;
	public static final int OP_81 = 81;
	static final int OP_17 = 17;
	static final int OP_36 = 36;
	static final int OP_8 = 8;
	static final int OP_37 = 37;
	static final int OP_38 = 38;
	static final int OP_40 = 40;
	static final int OP_160 = 160;
	static final int OP_41 = 41;
	static final int OP_42 = 42;
	static final int OP_43 = 43;
	static final int OP_35 = 35;
	static final int OP_49 = 49;
	static final int OP_161 = 161;
	static final int OP_51 = 51;
	static final int OP_52 = 52;
	static final int OP_53 = 53;
	public static final int OP_103 = 103;
	static final int OP_70 = 70;
	static final int OP_56 = 56;
	static final int OP_57 = 57;
	static final int OP_55 = 55;
	static final int OP_64 = 64;
	static final int OP_65 = 65;
	public static final int OP_66 = 66;
	static final int OP_137 = 137;
	static final int OP_68 = 68;
	static final int OP_69 = 69;
	static final int OP_21 = 21;
	static final int OP_71 = 71;
	static final int OP_5 = 5;
	static final int OP_73 = 73;
	public static final int OP_80 = 80;
	static final int OP_140 = 140;
	public static final int OP_82 = 82;
	static final int OP_72 = 72;
	public static final int OP_84 = 84;
	static final int OP_143 = 143;
	static final int OP_26 = 26;
	static final int OP_59 = 59;
	static final int OP_74 = 74;
	public static final int OP_28 = 28;
	static final int OP_87 = 87;
	static final int OP_88 = 88;
	static final int OP_89 = 89;
	static final int OP_90 = 90;
	static final int OP_91 = 91;
	public static final int OP_96 = 96;
	public static final int OP_97 = 97;
	static final int OP_4 = 4;
	public static final int OP_85 = 85;
	static final int OP_100 = 100;
	public static final int OP_101 = 101;
	public static final int OP_102 = 102;
	static final int OP_18 = 18;
	static final int OP_134 = 134;
	public static final int OP_105 = 105;
	static final int OP_128 = 128;
	static final int OP_129 = 129;
	public static final int OP_67 = 67;
	static final int OP_131 = 131;
	static final int OP_132 = 132;
	static final int OP_133 = 133;
	static final int OP_50 = 50;
	static final int OP_135 = 135;
	static final int OP_136 = 136;
	static final int OP_54 = 54;
	static final int OP_138 = 138;
	static final int OP_139 = 139;
	static final int OP_152 = 152;
	static final int OP_142 = 142;
	static final int OP_153 = 153;
	static final int OP_162 = 162;
	static final int OP_150 = 150;
	static final int OP_151 = 151;
	static final int OP_3 = 3;
	static final int OP_48 = 48;
	static final int OP_2 = 2;
	public static final int OP_86 = 86;
	static final int OP_12 = 12;
	/**
	 * No read or write of this field appears here.
	 */
	public static int sharedCounter;

	/**
	 * What ChatSender.setGameState refreshes when the game state changes to a state that is not
	 * queueable. Its type and its refresh stand in no file (README, "Known gaps").
	 */
	static StateRefresher instance = new StateRefresher();
    /**
     * The value a script run is seeded with under RecordKind.kindGamma (ViewportScaler). Its
     * left-out copy names it undeclared too; no line sets it.
     */
    static Object gammaValue;
	/**
	 * The renderer StringLongEntry.resetSettings turns off; no line creates it, so it is made
	 * here, neither ready nor enabled.
	 */
	public static RendererToggle renderer = new RendererToggle();

	/**
	 * The toolkit feature ObjectCache.pushFeatureValue tests before reading a setting (3 while it
	 * is off). No line creates it or turns it on, so it is made here, off.
	 */
	public static RendererToggle feature = new RendererToggle();

	/**
	 * The state the console's wireframe toggle (DebugCommandHandler, command 25) hands the new
	 * flag to. It has no twin, and no line assigns it.
	 */
	static ClientState2 current;

	/**
	 * No line shows what the wireframe flag switches.
	 */
	void setOverlayEnabled(boolean enabled) {
		throw new IllegalStateException("the wireframe toggle's target (ClientState2.setOverlayEnabled) has no body in any file");
	}
}
