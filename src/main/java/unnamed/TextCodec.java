/*
 * Fills rectangles on a RenderSurface with colours from ClientSetup3.tempBuffer, indexed by hue (6
 * bits), row (3 bits) and column (7 bits) packed into 16 bits. Script ops here push a display
 * status, the active archive id and a friend index, and dispatch an indexed op. Other code sets a
 * display status by mode and reads one of three shape kinds from a packet, chosen by a leading
 * type byte. pushDisplayWidth returns what setDisplayMode last stored as lastSubStatus.
 */
package unnamed;

public class TextCodec {

	static final int MASK_BITS = 63;
	static final int SHIFT_BITS = 7;
	public static LoadEntry overlayImage;

	/**
	 * Draws an 8 by 128 grid of cells coloured from tempBuffer. Row 7 lands at the top because y
	 * uses (7 - row). Each cell is one 128th of width wide and one eighth of height tall.
	 * The +1 on both sizes keeps rounding from leaving gaps.
	 */
	static void drawShadedRows(RenderSurface surface, int x, int y, ComponentState state, int hue) {
		for(int row = 7; row >= 0; --row) {
			int column = 127;

			while(true) {
				if(column < 0) {
					break;
				}

				// For hue 5, row 7 and column 127, the index is 5120 | 896 | 127 = 6143.
				int colourIndex = (hue & 63) << 10 | (row & 7) << 7 | column & 127;
				// CameraManager.handleInput runs before every cell's lookup and
				// ColourUtils.releaseCaches after it, 1024 times each for the 8 by 128 grid.
				CameraManager.handleInput(false, true, -1749349207);
				int colour = ClientSetup3.tempBuffer[colourIndex];
				ColourUtils.releaseCaches(false, true);
				// ORing with 0xff000000 makes every cell fully opaque, whatever alpha the table
				// entry holds.
				surface.fillRect(x + (-1781842593 * state.width * column >> 7), y + ((7 - row) * (state.height * 153031533) >> 3), 1 + (-1781842593 * state.width >> 7), 1 + (state.height * 153031533 >> 3), 0xff000000 | colour, 0);
				--column;
			}
		}

	}

	/**
	 * Construction always ends by throwing Error, which the RuntimeException handler does not
	 * catch.
	 */
	TextCodec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.<init>(" + ')');
		}
	}

	/**
	 * Draws the same 8 by 128 grid as drawShadedRows, with the same index packing, cell sizes and
	 * per-cell calls.
	 */
	static void drawShadedRowsAlt(RenderSurface surface, int x, int y, ComponentState state, int hue) {
		for(int row = 7; row >= 0; --row) {
			int column = 127;

			while(true) {
				if(column < 0) {
					break;
				}

				int colourIndex = (hue & 63) << 10 | (row & 7) << 7 | column & 127;
				CameraManager.handleInput(false, true, -1131458080);
				int colour = ClientSetup3.tempBuffer[colourIndex];
				ColourUtils.releaseCaches(false, true);
				surface.fillRect(x + (-1781842593 * state.width * column >> 7), y + ((7 - row) * (state.height * 153031533) >> 3), 1 + (-1781842593 * state.width >> 7), 1 + (state.height * 153031533 >> 3), 0xff000000 | colour, 0);
				--column;
			}
		}

	}

	/**
	 * Pushes the value setDisplayMode last stored when refCount matched 282.
	 */
	static final void pushDisplayWidth(ScriptState context, byte guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1267956289 * IntFormatter.lastSubStatus;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.alb(" + ')');
		}
	}

	/**
	 * Stores mode as lastStatus when the scaled refCount is 124 and as lastSubStatus when it is
	 * 282. For any other count, or a guard of 1177207615 or above, it changes nothing.
	 */
	static void setDisplayMode(int mode, int guard) {
		try {
			if(124 == -51788129 * ServiceLocator2.refCount) {
				if(guard >= 1177207615) {
					return;
				}

				IntFormatter.lastStatus = -866454571 * mode;
			} else if(282 == ServiceLocator2.refCount * -51788129) {
				if(guard >= 1177207615) {
					return;
				}

				IntFormatter.lastSubStatus = 1265210817 * mode;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.t(" + ')');
		}
	}

	/**
	 * Draws 64 full-width strips at fixed row 7 and column 63, varying only the hue bits. Shade 63
	 * sits at the top, and each strip is one 64th of height tall.
	 */
	static void drawGradientColumn(RenderSurface surface, int x, int y, ComponentState state, int hue) {
		try {
			int column = 63;
			int row = 7;

			for(int shade = 63; shade >= 0; --shade) {
				int colourIndex = (shade & 63) << 10 | (row & 7) << 7 | column & 127;
				CameraManager.handleInput(false, true, -1400455289);
				int colour = ClientSetup3.tempBuffer[colourIndex];
				ColourUtils.releaseCaches(false, true);
				// x stays fixed and each strip spans the full width. Shade 63 starts at y and
				// shade 0 starts at 63/64 of the height below it.
				surface.fillRect(x, y + ((63 - shade) * (state.height * 153031533) >> 6), -1781842593 * state.width, 1 + (153031533 * state.height >> 6), 0xff000000 | colour, 0);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.m(" + ')');
		}
	}

	/**
	 * Pops an int and subtracts 1, so inputs 1 to 10 reach NpcMask.resetIndex as indices 0 to 9.
	 * Anything outside that range throws a RuntimeException, which the handler wraps. A guard
	 * other than 795132002 returns without acting for indices 0 and above.
	 */
	static final void runIndexedOp(ComponentState state, ScriptState context, int guard) {
		try {
			context.intStackSize -= 499135371;
			int index = context.intStack[context.intStackSize * 1861835811] - 1;
			if(index >= 0) {
				if(guard != 795132002) {
					return;
				}

				if(index <= 9) {
					NpcMask.resetIndex(state, index, context, 1924515778);
					return;
				}

				if(guard != 795132002) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.kv(" + ')');
		}
	}

	/**
	 * Returns the first index in client.friends whose displayName equals name, ignoring case,
	 * searching up to the scaled friendCount. A null name, an empty name or no match gives -1. A
	 * non-null name with a guard of 852617593 or below throws.
	 */
	public static final int findClientIndexByName(String name, int guard) {
		try {
			if(name != null) {
				if(guard <= 852617593) {
					throw new IllegalStateException();
				}

				if(name.length() != 0) {
					for(int index = 0; index < client.friendCount * 1733844005; ++index) {
						if(guard <= 852617593) {
							throw new IllegalStateException();
						}

						if(name.equalsIgnoreCase(client.friends[index].displayName)) {
							return index;
						}
					}

					return -1;
				}

				if(guard <= 852617593) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.ll(" + ')');
		}
	}

	public static ConditionCheck readTypedShape(PacketBuffer buffer, int guard) {
		try {
			// A type byte with no known mode gives null after only that one byte is consumed,
			// leaving any shape data unread.
			OptionMode localMethod = UrlCodec.findById(buffer.readUnsignedByte((byte) 91), (short) 512);
			if(localMethod != OptionMode.DEFAULT) {
				if(localMethod == OptionMode.ALT_OPTION) {
					return SlotKind2.readPairShape(buffer, -2077990437);
				} else if(OptionMode.SPECIAL_OPTION == localMethod) {
					// The int-array shape needs guard -1749905627, and any other guard throws.
					if(guard != -1749905627) {
						throw new IllegalStateException();
					} else {
						return AudioRingBuffer.readIntArray(buffer, (short) 511);
					}
				} else {
					return null;
				}
			} else {
				return UiLayoutHelper.readFrameData(buffer, 36729698);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.m(" + ')');
		}
	}

	/**
	 * Pushes the active archive's id, or -1 when none is set. With no archive and a guard other
	 * than -1475107726, nothing is pushed.
	 */
	static final void pushSelectedSlot(ScriptState context, int guard) {
		try {
			if(null == DefinitionLoader.activeArchive) {
				if(guard != -1475107726) {
					return;
				}

				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
			} else {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1693543353 * DefinitionLoader.activeArchive.id;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "h.adq(" + ')');
		}
	}

    /**
     * The definition NpcEntity.isActive reads its flag from. No line assigns it; whether it is the
     * definition Runtime.panel holds, no line says.
     */
    public static SlotDefinition config;
}
