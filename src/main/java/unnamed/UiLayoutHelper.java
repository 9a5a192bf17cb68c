/*
 * Declares abstract size and state queries for a drawing surface, plus static client helpers.
 * layoutWidgets measures every entry of a slot and sizes a menu box. It keeps the box inside the
 * canvas and viewport, then publishes its position, width and slot through shared static fields.
 * The other helpers each do one job: send a one-byte widget action, read a frame record, or run an
 * interface op on a popped widget id.
 */
package unnamed;

public abstract class UiLayoutHelper {
	static int cachedCount;

	public abstract int getWidth();
	public abstract int getHeight();
	abstract boolean makeCurrent();
	abstract boolean isHidden();
	abstract boolean isActive();
	abstract boolean isScrollable();
	abstract boolean isEnabled();
	public abstract void release();
	public abstract void dispose();
	public abstract int getSurfaceWidth();
	public abstract int getSurfaceHeight();

	UiLayoutHelper() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cl.<init>(").append(')').toString());
		}
	}

	/**
	 * Does nothing unless menuEnabled is set; a guard of 1 or more can end it before any result is
	 * stored.
	 */
	static void layoutWidgets(CacheSlot slot, int anchorY, byte guard) {
		try {
			if (FlagHolder.menuEnabled) {
				Viewport font = Flags.selectContext(-534753389);
				int maxWidth = 0;

				for (SlotRecord record = (SlotRecord)slot.nodes.peekFirst(-278373492); null != record; record = (SlotRecord)slot.nodes.advance((byte) 55)) {
					int width = ValueType.measureStringWidth(record, font, (short) -21131);
					if (width > maxWidth) {
						if (guard >= 1) {
							return;
						}
						maxWidth = width;
					}
				}

				// An empty slot leaves the widest width at 0, so the box is 8 wide.
				maxWidth += 8;
				int menuHeight = -408801003 * slot.size * (900702321 * Config.cacheSeed) + 21;
				SceneUtil.pendingCount = 804351713 * ((Menu.customFont ? 26 : 22) + -408801003 * slot.size * (900702321 * Config.cacheSeed));
				int menuX = 1192449385 * GameClient.panelWidth + 1850939109 * ScriptBridge.currentPlane;
				// keep the menu inside the canvas
				if (menuX + maxWidth > DisplayInfo.canvasWidth * 1466617077) {
					// On overflow the box moves to end at the anchor term instead; a negative
					// result is then clamped to 0.
					menuX = 1850939109 * ScriptBridge.currentPlane - maxWidth;
				}

				if (menuX < 0) {
					if (guard >= 1) {
						return;
					}
					menuX = 0;
				}

				int headerHeight;
				if (Menu.customFont) {
					if (guard >= 1) {
						return;
					}
					headerHeight = 20 + font.ascent * 149095545 + 1;
				} else {
					headerHeight = 31;
				}
				// With the default header of 31 and a font ascent of 12, an anchorY of 100 gives
				// 100 - 31 + 12 + 1 = 82.
				int menuY = font.ascent * 149095545 + (anchorY - headerHeight) + 1;
				if (menuY + menuHeight > -2099024843 * client.viewportHeight) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					menuY = -2099024843 * client.viewportHeight - menuHeight;
				}

				// This check runs after the bottom clamp, so a box taller than the viewport ends
				// up pinned to the top.
				if (menuY < 0) {
					menuY = 0;
				}

				Alignment.pendingCount = -1722852543 * menuX;
				AudioBufferPool.counter = -515927769 * menuY;
				GameClient.groupWidth = maxWidth * -112046697;
				GameClient.openGroup = slot;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cl.r(").append(')').toString());
		}
	}

	public static void sendWidgetAction(int value, byte guard) {
		try {
			// Outside game state 16 the action is dropped without being sent.
			if (16 == client.gameState * 1169669643) {
				Packet packet = PacketFactory.createBuffer(OutgoingPacket.WIDGET_ACTION, client.connection.cipher, 2051829239);
				packet.layout.writeByte(value, -1873987744);
				client.connection.preparePacket(packet, 1259412938);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cl.x(").append(')').toString());
		}

	}

	static ConditionCheck2 readFrameData(PacketBuffer buffer, int guard) {
		try {
			int first = buffer.readUnsignedByte((byte) 7);
			int second = buffer.readUnsignedByte((byte) 102);
			int count = buffer.readUnsignedByte((byte) 113);
			int[] values = new int[count];

			// count is one unsigned byte, so 0 to 255 values follow; the bytes 4, 7, 2, 9, 5 give
			// first 4, second 7 and values [9, 5].
			for (int index = 0; index < count; ++index) {
				if (guard <= -665813178) {
					throw new IllegalStateException();
				}
				values[index] = buffer.readUnsignedByte((byte) 9);
			}

			return new ConditionCheck2(first, second, values);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cl.g(").append(')').toString());
		}
	}

	static final void runScriptOpcode(ScriptState state, int guard) {
		try {
			// pop the widget id off the int stack
			int widgetId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// The upper 16 bits of the id pick the script block: 0x00050003 selects block 5.
			RenderTarget.applyInterfaceOp(ConfigStateLogin.getConfigEntry(widgetId, 549218529), ScriptHandler.scriptBlocks[widgetId >> 16], state, (short) 28053);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cl.fc(").append(')').toString());
		}
	}
}
