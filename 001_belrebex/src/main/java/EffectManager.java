/*
 * Tracks the active effect groups in the static list effects. updateEffects advances each group
 * once per frame, and any group that reports it is finished is moved out of the list into the
 * groups ring buffer, whose length is fixed by the current size level. The two draw loops paint
 * only the groups flagged visible. setSizeLevel or applySizeLevel must run before updateEffects,
 * because they allocate groups and reset the queue indices. The class also hosts unrelated static
 * helpers: a script stack handler, font id lookup, a record decoder, menu row hit-testing and
 * label drawing.
 */
package unnamed;
import java.util.Iterator;
import java.util.List;

public class EffectManager {
	
	static int spawnCounter = 0;
	static int removeCounter = 0;
	static List effects;
	static int queueHead = 0;
	static int queueTail = 0;
	static SpriteNode[] spriteNodes;
	static int addedThisFrame;
	static int lastFrameAdded;
	static int sizeLevel;
	static ByteBufferPool bufferPool;
	static EffectGroup[] groups;
	static int effectCount;
	public static RenderState renderState;
	
	
	static {
		addedThisFrame = 0;
		lastFrameAdded = 0;
		bufferPool = new ByteBufferPool(8);
		effectCount = 0;
		sizeLevel = 1146924002;
	}

	public static void setSizeLevel(int level) {
		// Any level outside 0..2 falls back to 0 instead of failing. applySizeLevel repeats these
		// steps exactly.
		if (level < 0 || level > 2) {
			level = 0;
		}

		sizeLevel = -1574021647 * level;
		// The ring buffer holds one more slot than the mask for this level, and both indices
		// restart at zero, so any groups already queued are dropped.
		groups = new EffectGroup[1 + MaskTable.masks[1245313809 * sizeLevel]];
		queueHead = 0;
		queueTail = 0;
	}

	public static void updateEffects(DrawTarget2 target, long time) {
		// Saves the previous frame's count of added groups before the counter is cleared for the
		// new frame.
		lastFrameAdded = 1161659007 * addedThisFrame;
		addedThisFrame = 0;
		ActionRunner.getMonotonicTimeAlt((byte) 1);
		Iterator iterator = effects.iterator();

		while (iterator.hasNext()) {
			EffectGroup group = (EffectGroup)iterator.next();
			// A group that returns false is removed through the iterator, which is what allows the
			// list to be changed during the loop.
			boolean alive = group.advanceChecked(target, time);
			if (!alive) {
				iterator.remove();
				// finished groups go into a ring buffer sized by the mask of the current level
				groups[-233484019 * queueTail] = group;
				// The tail advances by one and is ANDed with the level's mask. With a mask of 7, a
				// tail of 7 wraps to 0.
				queueTail = -1099373115 * (1 + -233484019 * queueTail & MaskTable.masks[1245313809 * sizeLevel]);
			}
		}
	}

	public static void renderVisibleEffects(ModelRenderer renderer, DrawTarget2 target) {
		Iterator iterator = effects.iterator();

		while (iterator.hasNext()) {
			EffectGroup group = (EffectGroup)iterator.next();
			if (group.visible) {
				group.draw(renderer, target);
			}
		}
	}

	public static int getSizeLevel() {
		return sizeLevel * 1245313809;
	}

	/**
	 * Replaces the pool with a fresh eight-entry pool and resets every group, but it neither
	 * empties the effects list nor touches the ring buffer.
	 */
	public static void resetEffects() {
		bufferPool = new ByteBufferPool(8);
		effectCount = 0;
		Iterator iterator = effects.iterator();

		while (iterator.hasNext()) {
			EffectGroup group = (EffectGroup)iterator.next();
			group.reset();
		}
	}
	
	/**
	 * Always throws, so the class is used only through its static members.
	 */
	EffectManager() throws Throwable {
		throw new Error();
	}

	public static void applySizeLevel(int level) {
		if (level < 0 || level > 2) {
			level = 0;
		}

		sizeLevel = -1574021647 * level;
		groups = new EffectGroup[1 + MaskTable.masks[1245313809 * sizeLevel]];
		queueHead = 0;
		queueTail = 0;
	}

	public static int readSizeLevel() {
		return sizeLevel * 1245313809;
	}

	public static void paintEffects(ModelRenderer renderer, DrawTarget2 target) {
		Iterator iterator = effects.iterator();

		while (iterator.hasNext()) {
			EffectGroup group = (EffectGroup)iterator.next();
			if (group.visible) {
				group.draw(renderer, target);
			}
		}
	}

	public static int readEffectLimit() {
		return sizeLevel * 1245313809;
	}

	/**
	 * Writes 1 when the state node's flags are active and flag is 0, and writes 0 when they are
	 * inactive.
	 */
	static final void pushFlagState(ScriptState state, byte flag) {
		int[] stack = state.intStack;
		int slot = (state.intStackPointer += 499135371) * 1861835811 - 1;
		int value;
		if (StateHolder.stateNode.stateFlags.isActive(-315784720)) {
			if (flag != 0) {
				return;
			}
			value = 1;
		} else {
			value = 0;
		}
		stack[slot] = value;
	}

	/**
	 * Each font id is looked up by name in the archive and stored through its own multiplier.
	 */
	public static void loadConfigSizes(Archive archive, byte unused) {
		FontIds.p11FullId = archive.getFileId("p11_full", -700372196) * -1730811817;
		FontIds.p12FullId = archive.getFileId("p12_full", -700372196) * -2090177067;
		FontIds.b12FullId = archive.getFileId("b12_full", -700372196) * -568015539;
	}
	
	/**
	 * Fields are read in a fixed order that must match the encoder byte for byte. The two enum
	 * values index lookup arrays by an unsigned byte, so a byte past the end of an array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static SceneryDefinition decodeEntry(PacketBuffer buffer, byte unused) {
		String name = buffer.readString(-111047869);
		OverlayX overlay = OverlayXTypes.getSupportedValues(230829716)[buffer.readUnsignedByte((byte) 15)];
		DefaultTooltipSprite tooltipSprite = Utils.getModes(1870493895)[buffer.readUnsignedByte((byte) 86)];
		int packed1 = buffer.readShortUnsigned(-680343117);
		int packed2 = buffer.readShortUnsigned(55850306);
		int byte1 = buffer.readUnsignedByte((byte) 62);
		int byte2 = buffer.readUnsignedByte((byte) 90);
		int byte3 = buffer.readUnsignedByte((byte) 62);
		int short1 = buffer.readUnsignedShort(1405189981);
		int short2 = buffer.readUnsignedShort(-1641460030);
		int bigSmart = buffer.readBigSmart(-833260097);
		int int1 = buffer.readInt(-2143866811);
		int int2 = buffer.readInt(-1533084756);
		return new SceneryDefinition(name, overlay, tooltipSprite, packed1, packed2, byte1, byte2, byte3, short1, short2, bigSmart, int1, int2);
	}

	/**
	 * Returns the flags of the menu entry under the mouse, or -1. Nothing is selected while an
	 * interface is open. Without the alternate layout, the result comes from whichever stored
	 * selection the cursor mode picks. With it, each row is hit-tested against the font's ascent
	 * and descent, and because the loop keeps overwriting, the last matching row wins.
	 */
	static int getSelectedSlotId(int unused) {
		if (client.openInterface == null) {
			if (!Config.altLayout) {
				if (CursorSettings.cursorMode.useCustom) {
					if (FlaggedSelection.selectedFlagged != null) {
						return FlaggedSelection.selectedFlagged.flags * 486235131;
					}
				} else if (ColorKey.selectedFlaggedB != null) {
					return 486235131 * ColorKey.selectedFlaggedB.flags;
				}
			} else {
				Viewport metrics = GameConstants.selectWorld(-1810360440);
				int mouseX = InputHolder.mouse.getMouseX(1879633832);
				int mouseY = InputHolder.mouse.getMouseY(-167920984);
				if (!Config.scrollLayout) {
					if (mouseX > 1850939109 * ViewportState.viewportBase && mouseX < ViewportState.viewportBase * 1850939109 + 1192449385 * Config.frameCounter) {
						int hoveredRow = -1;

						for (int row = 0; row < Config.cameraX * -616690453; ++row) {
							if (Config.reverseOrder) {
								// Here rows are counted from the bottom: row r sits at (count-1-r)
								// spacings below the first line. With a top offset of 0, a spacing
								// of 15 and 3 rows, row 2 is at 31 and row 0 at 61 in the
								// unreversed form.
								int lineY = 20 + ViewportOffset.topOffset * -1683141237 + 149095545 * metrics.ascent + 1 + Config.cacheSeed * 900702321 * (Config.cameraX * -616690453 - 1 - row);
								// A row is hit when mouseY lies strictly between one pixel above
								// the ascent and the descent below its baseline.
								if (mouseY > lineY - metrics.ascent * 149095545 - 1 && mouseY < lineY + 1387666535 * metrics.descent) {
									hoveredRow = row;
								}
							} else {
								int lineY = 900702321 * Config.cacheSeed * (Config.cameraX * -616690453 - 1 - row) + (31 + -1683141237 * ViewportOffset.topOffset);
								if (mouseY > lineY - 149095545 * metrics.ascent - 1 && mouseY < lineY + metrics.descent * 1387666535) {
									hoveredRow = row;
								}
							}
						}

						if (-1 != hoveredRow) {
							int index = 0;
							NodeList list = new NodeList(Config.nodeList);

							for (FlaggedNode node = (FlaggedNode)list.getFirst(-460874287); node != null; node = (FlaggedNode)list.next()) {
								if (index++ == hoveredRow) {
									return node.flags * 486235131;
								}
							}

							return -1;
						}

						return -1;
					}
				} else {
					if (mouseX > 1850939109 * ViewportState.viewportBase && mouseX < 1850939109 * ViewportState.viewportBase + 1192449385 * Config.frameCounter) {
						int hoveredRow = -1;

						for (int row = 0; row < -1010793223 * Config.cameraY; ++row) {
							if (Config.reverseOrder) {
								// In scroll layout rows are counted from the top, so row r sits at
								// r spacings below the first line.
								int lineY = Config.cacheSeed * 900702321 * row + (20 + -1683141237 * ViewportOffset.topOffset + metrics.ascent * 149095545 + 1);
								if (mouseY > lineY - 149095545 * metrics.ascent - 1 && mouseY < metrics.descent * 1387666535 + lineY) {
									hoveredRow = row;
								}
							} else {
								int lineY = 31 + -1683141237 * ViewportOffset.topOffset + row * (900702321 * Config.cacheSeed);
								if (mouseY > lineY - metrics.ascent * 149095545 - 1 && mouseY < lineY + metrics.descent * 1387666535) {
									hoveredRow = row;
								}
							}
						}

						if (hoveredRow != -1) {
							int index = 0;
							NodeCollection collection = new NodeCollection(Config.collection);

							for (CountedNode countedNode = (CountedNode)collection.getFirst(412713562); countedNode != null; countedNode = (CountedNode)collection.next()) {
								if (index++ == hoveredRow) {
									// A row in this list stands for a group, and the flags come
									// from the first node of that group's collection.
									return 486235131 * ((FlaggedNode)countedNode.collection.headHolder.firstNode).flags;
								}
							}

							return -1;
						}

						return -1;
					}

					// A submenu opened from a counted node is hit-tested only when the mouse is
					// inside the overlay's x range, with rows placed from the instance offset
					// instead of the top offset.
					if (Config.selectedCountedNode != null && mouseX > -488426303 * OverlayX.overlayX && mouseX < 1348272679 * OverlayWidth.overlayWidth + OverlayX.overlayX * -488426303) {
						int hoveredRow = -1;

						for (int row = 0; row < -408801003 * Config.selectedCountedNode.count; ++row) {
							if (Config.reverseOrder) {
								int lineY = Config.cacheSeed * 900702321 * row + (metrics.ascent * 149095545 + (-433271145 * InstanceNode.instanceCount + 20) + 1);
								if (mouseY > lineY - 149095545 * metrics.ascent - 1 && mouseY < 1387666535 * metrics.descent + lineY) {
									hoveredRow = row;
								}
							} else {
								int lineY = 31 + -433271145 * InstanceNode.instanceCount + row * (900702321 * Config.cacheSeed);
								if (mouseY > lineY - metrics.ascent * 149095545 - 1 && mouseY < lineY + metrics.descent * 1387666535) {
									hoveredRow = row;
								}
							}
						}

						if (hoveredRow != -1) {
							int index = 0;
							NodeCollection collection = new NodeCollection(Config.selectedCountedNode.collection);

							for (FlaggedNode node = (FlaggedNode)collection.getFirst(1813361842); node != null; node = (FlaggedNode)collection.next()) {
								if (index++ == hoveredRow) {
									return node.flags * 486235131;
								}
							}

							return -1;
						}

						return -1;
					}
				}
			}
		}

		return -1;
	}

	static void drawLabel(DrawTarget2 target, LabelStyle style, NpcDefinition definition, int x, int y, int height, int width, byte unused) {
		// The box is 5 pixels wider than the text on each side. With x = 100 and width = 40, it
		// starts at 75 and is 50 wide, running from y + 2 down to y + height.
		int left = x - width / 2 - 5;
		int top = y + 2;
		if (-1677681959 * definition.lightness != 0) {
			target.fillRect(left, top, width + 10, y + height - top + 1, definition.lightness * -1677681959, -1536363816);
		}

		if (definition.rotation * -29953135 != 0) {
			target.drawRect(left, top, 10 + width, 1 + (y + height - top), definition.rotation * -29953135, -501422801);
		}

		int colour = 2111172937 * definition.colour;
		// The override colour is used only when the style allows it and the definition's value is
		// not -1.
		if (style.hasOverride && -1 != -1329797125 * definition.renderDistance) {
			colour = definition.renderDistance * -1329797125;
		}

		// Forces full opacity by setting the top byte on whatever colour was chosen.
		FontHolder.font.drawString(definition.name, x, y, width, height, 0xff000000 | colour, 2112487295 * ColourHolder.palette.colour, 1, 0, 0, null, null, null, 0, 0, 1187358628);
	}
}
