/*
 * Holds static helpers for a script interpreter and for drawing interface widgets. Several ops
 * read and write ScriptState.intStack. Its size field is kept in a scaled form: each access moves
 * it by a fixed step and multiplies it by one factor before indexing, so every push and pop must
 * use that same pair of constants. The largest method, drawWidgets, walks an array of
 * ComponentState entries and takes those whose parent matches. It clips each one to the current
 * rectangle, sends it to ScriptConstants.renderer by content kind and format, and recurses into
 * containers. Each method that catches RuntimeException rethrows it through ErrorWrapper.wrapError
 * with a tag string of its own.
 */
package unnamed;

public final class ScriptOps {
  /**
   * Prefix that marks a key for direct key comparison in the four match methods below.
   */
  static final String hashPrefix = "#";
  public static ClientContext instance;

  /**
   * Compares two key/value pairs. If neither key starts with hashPrefix, the values are compared;
   * otherwise the keys themselves are. So ("#a", x, "#a", y) matches whatever x and y are, and
   * ("a", "1", "b", "1") also matches because only the values count there. A null key on either
   * side gives false. value must be non-null whenever both keys lack the prefix, since
   * value.equals is called on it.
   */
  public static final boolean nameMatches(String key, String value, String otherKey, String otherValue) {
    if (key == null || otherKey == null) {
      return false;
    }

    return !key.startsWith(hashPrefix) && !otherKey.startsWith(hashPrefix) ? value.equals(otherValue) : key.equals(otherKey);
  }

  /**
   * Same rule as nameMatches, body for body. A change to the comparison has to be made in all four
   * match methods to keep them in step.
   */
  public static final boolean keyMatches(String key, String value, String otherKey, String otherValue) {
    if (key == null || otherKey == null) {
      return false;
    }

    return !key.startsWith(hashPrefix) && !otherKey.startsWith(hashPrefix) ? value.equals(otherValue) : key.equals(otherKey);
  }

  /**
   * Identical to keyMatches: prefixed keys compare by key, plain keys compare by value, and a null
   * key gives false.
   */
  public static final boolean valueMatches(String key, String value, String otherKey, String otherValue) {
    if (key == null || otherKey == null) {
      return false;
    }

    return !key.startsWith(hashPrefix) && !otherKey.startsWith(hashPrefix) ? value.equals(otherValue) : key.equals(otherKey);
  }

  /**
   * Identical to the other three match methods, including the requirement that value is non-null
   * when neither key is prefixed.
   */
  public static final boolean entryMatches(String key, String value, String otherKey, String otherValue) {
    if (key == null || otherKey == null) {
      return false;
    }

    return !key.startsWith(hashPrefix) && !otherKey.startsWith(hashPrefix) ? value.equals(otherValue) : key.equals(otherKey);
  }

  /**
   * Returns 10 for every check value; the argument is never read.
   */
  public static int getLimit(int check) {
    try {
      return 10;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.j(" + ')');
    }
  }

  /**
   * Takes the top int off intStack, moving the size down one step before the read, and queues it
   * to the server in a scriptValue packet. The packet is built with the connection's cipher and
   * written with writeShort.
   */
  static final void sendStackValue(ScriptState context, int check) {
    try {
      int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
      Packet packet = PacketFactory.createBuffer(OutgoingPacket.scriptValue, client.connection.cipher, 2035834800);
      packet.layout.writeShort(value, -1967329068);
      client.connection.preparePacket(packet, 1133268418);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.tc(" + ')');
    }
  }

  /**
   * Replaces the top two ints with Comparer.countAmount(first, second). The size moves down by
   * twice the single step, and the two entries at the new position are read as first and second.
   * Moving up one step and writing at position minus one puts the result where first was. The
   * stack ends one entry shorter.
   */
  static final void applyStackOp(ScriptState context, int check) {
    try {
      context.intStackSize -= 998270742;
      int first = context.intStack[context.intStackSize * 1861835811];
      int second = context.intStack[context.intStackSize * 1861835811 + 1];
      context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Comparer.countAmount(first, second, true, -1646900309);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.vb(" + ')');
    }
  }

  /**
   * Takes an item id off the stack and pushes back either its alternate id or the id itself. The
   * alternate is pushed only when the definition's primaryId and primaryAltId are both
   * non-negative. With a non-negative primaryId and a non-negative check, IllegalStateException is
   * thrown after the id was already taken, so the stack is left one entry shorter.
   */
  static final void pushItemValue(ScriptState context, byte check) {
    try {
      int itemId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
      ItemDefinition item = VariantType.definitions.getSpriteEntry(itemId, (byte) -110);
      if (1321554697 * item.primaryId >= 0) {
        if (check >= 0) {
          throw new IllegalStateException();
        }

        if (-1326644241 * item.primaryAltId >= 0) {
          context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1326644241 * item.primaryAltId;
          return;
        }
      }

      context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = itemId;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.acw(" + ')');
    }
  }

  /**
   * Takes an id off the stack and stores it in a new LocationObject as context.loader, replacing
   * any earlier one. Loads its definition through ConsoleCommands.handler.loadModel and gives it a
   * zero-filled int array as long as getLength reports. A negative length ends in
   * NegativeArraySizeException, wrapped like any other RuntimeException.
   */
  static final void createIntArray(ScriptState context, int check) {
    try {
      context.loader = new LocationObject();
      context.loader.id = context.intStack[(context.intStackSize -= 499135371) * 1861835811] * -1993614033;
      context.loader.definition = ConsoleCommands.handler.loadModel(-1074361905 * context.loader.id, 1997467754);
      context.loader.data = new int[context.loader.definition.getLength(-1353183549)];
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.aej(" + ')');
    }
  }

  /**
   * Pushes the lightSourceId of the widget under the chosen queue's cursor when that widget's
   * dispatchMode is 1, and -1 for every other mode. context.secondary picks secondaryQueue over
   * primaryQueue. On that branch a check of 1861835811 or less throws before anything is pushed,
   * leaving the stack as it was.
   */
  static final void pushFieldValue(ScriptState context, int check) {
    try {
      TileCursor cursor;
      if (context.secondary) {
        if (check <= 1861835811) {
          throw new IllegalStateException();
        }

        cursor = context.secondaryQueue;
      } else {
        cursor = context.primaryQueue;
      }

      TileCursor selected = cursor;
      ComponentState widget = selected.current;
      if (1 == 558356103 * widget.dispatchMode) {
        context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = widget.lightSourceId * -1585091911;
      } else {
        context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.pc(" + ')');
    }
  }

  /**
   * Draws each widget in widgets whose parentId equals parentId, clipped to the given rectangle
   * and offset by offsetX and offsetY. The value -1412584499 for parentId picks out
   * client.activeEntity instead. A boundsIndex of -1 makes each matched widget claim a fresh
   * dirty-rectangle slot; any other value is used as the slot for all of them. Format 0 widgets
   * recurse with their packed id as the parent and their clipped box as the clip, so a child is
   * never drawn outside its ancestors.
   */
  public static final void drawWidgets(ComponentState[] widgets, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int boundsIndex, boolean flag, byte check) {
    try {
      // The clip is set once here. Every branch that narrows or disturbs it restores this same
      // rectangle, so each sibling starts from it.
      ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);

      for (int index = 0; index < widgets.length; ++index) {
        // Tested inside the loop, so an empty array never throws whatever check is. Every
        // recursive call passes 120.
        if (check != 120) {
          throw new IllegalStateException();
        }

        ComponentState widget = widgets[index];
        if (null != widget && (parentId == widget.parentId * 953152811 || -1412584499 == parentId && client.activeEntity == widget)) {
          int slot;
          if (-1 == boundsIndex) {
            // Writes the widget's on-screen box into the next entry of client.rects. The counter
            // is raised right after, and the slot taken is the index just filled.
            client.rects[-345926691 * client.dirtyRectCount].setBounds(offsetX + widget.x * -1957521863, offsetY + widget.y * 174415915, -1781842593 * widget.width, widget.height * 153031533);
            slot = (client.dirtyRectCount += 638868597) * -345926691 - 1;
          } else {
            slot = boundsIndex;
          }

          // The slot and layout cycle are stored before the hidden test, so hidden widgets still
          // carry them.
          widget.slotIndex = slot * 1167762681;
          widget.rootId = client.cycle * 2035676841;
          // Hidden widgets skip everything below, including the recursion, so their whole subtree
          // goes undrawn.
          if (!client.isComponentHidden(widget)) {
            if (0 != -1296219589 * widget.ambient) {
              // Content widgets (non-zero ambient) are refreshed through updateActorOrientation
              // before their position is read.
              ClientStateUtil.updateActorOrientation(widget, 893782013);
            }

            int drawX = offsetX + widget.x * -1957521863;
            int drawY = offsetY + widget.y * 174415915;
            int transparency = -644975513 * widget.spotIntensity;
            // With limitTransparency set, transparency is capped at 127 when the widget's settings
            // have packed flags or it is format 0. For example 200 becomes 127, while 100 is kept.
            if (client.limitTransparency && (0 != client.getComponentSettings(widget).packedFlags * 1458128309 || 0 == -1441808923 * widget.formatVersion) && transparency > 127) {
              transparency = 127;
            }

            if (client.activeEntity == widget) {

              // Applies to the active widget outside the sentinel call. If swapId equals
              // ComponentState.nextId or defaultSeed, or flag 23 is set and swapId differs from
              // seedY, the array and offsets are stored in RenderConstants.entityPool,
              // DragState.offsetX and BatchedSpriteRenderer.batchCount. The widget is then skipped
              // in this pass.
              if (-1412584499 != parentId && (-630296507 * ComponentState.nextId == widget.swapId * 1569725283 || 1569725283 * widget.swapId == -613575225 * ComponentState.defaultSeed || client.getComponentSettings(widget).hasFlag23((byte) 3) && 1960098459 * ComponentState.seedY != 1569725283 * widget.swapId)) {
                RenderConstants.entityPool = widgets;
                DragState.offsetX = -2081651191 * offsetX;
                BatchedSpriteRenderer.batchCount = 681242237 * offsetY;
                continue;
              }

              if (client.draggingWidget && client.dragging) {
                int mouseX = ModeNumbers.exState.getX();
                int mouseY = ModeNumbers.exState.getY();
                // The drag position is the mouse position minus the press position, clamped so the
                // widget stays inside the bounds box. With a left bound of 0, a bounds width of
                // 500 and a widget 100 wide, 450 becomes 400 and -20 becomes 0. The right and
                // bottom clamps run last, so a widget larger than the box ends up past its left or
                // top edge.
                int dragX = mouseX - -626345085 * client.mouseDownX;
                int dragY = mouseY - client.mouseDownY * -1959150443;
                if (dragX < 1376331095 * client.boundsLeft) {
                  dragX = client.boundsLeft * 1376331095;
                }

                if (dragX + widget.width * -1781842593 > 1376331095 * client.boundsLeft + client.boundsWidth * -292342793) {
                  dragX = 1376331095 * client.boundsLeft + client.boundsWidth * -292342793 - widget.width * -1781842593;
                }

                if (dragY < client.boundsTop * -1443927931) {
                  dragY = -1443927931 * client.boundsTop;
                }

                if (dragY + widget.height * 153031533 > 59068733 * client.boundsHeight + -1443927931 * client.boundsTop) {
                  dragY = client.boundsTop * -1443927931 + client.boundsHeight * 59068733 - widget.height * 153031533;
                }

                // With flag 23 set, rectangles overlapping the dragged box are flagged at the
                // clamped position.
                if (client.getComponentSettings(widget).hasFlag23((byte) -16)) {
                  SlotScheduler.flagOverlappingRects(dragX, dragY, widget.width * -1781842593, widget.height * 153031533, (byte) 27);
                }

                // The dragged position replaces the draw position only when swapId differs from
                // seedY.
                if (widget.swapId * 1569725283 != ComponentState.seedY * 1960098459) {
                  drawX = dragX;
                  drawY = dragY;
                }
              }

              if (-613575225 * ComponentState.defaultSeed == 1569725283 * widget.swapId) {
                // Transparency 128 becomes an alpha of 255 - 128 = 127 in the format code below.
                transparency = 128;
              }
            }

            int left;
            int top;
            int right;
            int bottom;
            // Format 2 keeps the parent's clip as it is instead of intersecting it with the
            // widget's own box.
            if (2 == widget.formatVersion * -1441808923) {
              left = clipLeft;
              top = clipTop;
              right = clipRight;
              bottom = clipBottom;
            } else {
              int widgetRight = widget.width * -1781842593 + drawX;
              int widgetBottom = 153031533 * widget.height + drawY;
              if (-1441808923 * widget.formatVersion == 9) {
                // Format 9 lines end exactly at drawX + width and drawY + height. Widening the box
                // by one keeps that end pixel inside the clip: drawX 10 and width 20 under a clip
                // right of 100 give right 31 instead of 30.
                ++widgetRight;
                ++widgetBottom;
              }

              // Intersects the widget box with the clip. A widget at x 90, 20 wide, under clip
              // 0..100 gets left 90 and right 100.
              left = drawX > clipLeft ? drawX : clipLeft;
              top = drawY > clipTop ? drawY : clipTop;
              right = widgetRight < clipRight ? widgetRight : clipRight;
              bottom = widgetBottom < clipBottom ? widgetBottom : clipBottom;
            }

            // An empty intersection skips the widget and, for containers, all of its children.
            if (left >= right || top >= bottom) {
              continue;
            }

            // A non-zero ambient selects special content. The two viewport kinds go to the else
            // branch; the other kinds are tested in order. A kind matching none of them, or the
            // world map outside mode 0, falls through to the ordinary format drawing below.
            if (0 != -1296219589 * widget.ambient) {
              if (ComponentState.contentViewport * 1991762665 != -1296219589 * widget.ambient && -1296219589 * widget.ambient != -1257032117 * ComponentState.contentViewportAlt) {
                if (widget.ambient * -1296219589 == -1325921477 * ComponentState.contentWorldMap) {
                  if (-599691003 * client.mode == 0) {
                    // A format 5 world map widget is skipped until its content sprite is
                    // available. WorldMap.instance.prepare runs before drawMinimap, and the clip
                    // is reset afterwards.
                    if (-1441808923 * widget.formatVersion == 5 && widget.getContentSprite(ScriptConstants.renderer, 700044210) == null) {
                      continue;
                    }

                    WorldMap.instance.prepare(1258162113);
                    PoolableNode.drawMinimap(ScriptConstants.renderer, widget, drawX, drawY, 1992792535);
                    ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    continue;
                  }
                }

                if (-1296219589 * widget.ambient == 2032925877 * ComponentState.contentCompass) {
                  TextCodec.drawGradientColumn(ScriptConstants.renderer, drawX, drawY, widget, 1682625564);
                  continue;
                }

                if (widget.ambient * -1296219589 == ComponentState.contentMapOverlay * -1030156931) {
                  // The shaded tile gets textureId % 64. Java's % keeps the sign, so an id of -1
                  // passes -1, not 63.
                  ControllerImpl.drawShadedTile(ScriptConstants.renderer, drawX, drawY, widget, widget.textureId * -1123262883 % 64, -602803516);
                  continue;
                }

                if (widget.ambient * -1296219589 == -106860297 * ComponentState.contentMapSprite) {
                  if (widget.getContentSprite(ScriptConstants.renderer, 640126903) == null) {
                    continue;
                  }

                  // The renderer is flushed before Platform.drawMap, and the clip is reset after
                  // it.
                  ScriptConstants.renderer.flush();
                  Platform.drawMap(widget, drawX, drawY, (byte) -118);
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                }

                if (-1296219589 * widget.ambient == ComponentState.contentMapPanel * -1662499763) {
                  LoadState2.drawLoadingProgress(ScriptConstants.renderer, drawX, drawY, -1781842593 * widget.width, 153031533 * widget.height, (short) 19926);
                  // The panel, map view, debug and scene paths set client.boundsDrawn for the
                  // slot; the world map, compass, shaded tile and map sprite paths do not.
                  client.boundsDrawn[slot] = true;
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                }

                if (-1296219589 * widget.ambient == ComponentState.contentMapView * -2071214957) {
                  RegionLoader.drawMapView(ScriptConstants.renderer, drawX, drawY, widget.width * -1781842593, widget.height * 153031533);
                  client.boundsDrawn[slot] = true;
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
                }

                if (-1296219589 * widget.ambient == -601431841 * ComponentState.contentDebug) {
                  // Debug content is drawn only when showDebugInfo or forceDebugInfo is set;
                  // otherwise the widget is skipped.
                  if (!client.showDebugInfo && !client.forceDebugInfo) {
                    continue;
                  }

                  OggMediaDecoder.drawDebugOverlay(drawX, drawY, widget, -1990706238);
                  client.boundsDrawn[slot] = true;
                  continue;
                }
              } else {
                // The scene is drawn only once client.sceneReady is set. It is bracketed by a
                // flush before and a depth clear after, and the boolean passed says whether this
                // is the contentViewportAlt kind.
                if (client.sceneReady) {
                  ScriptConstants.renderer.flush();
                  SceneState.drawScene(drawX, drawY, -1781842593 * widget.width, 153031533 * widget.height, -1296219589 * widget.ambient == -1257032117 * ComponentState.contentViewportAlt, -613076649);
                  ScriptOpcode.notifyComponents(slot, left, top, right, bottom, drawX, drawY, -29117752);
                  ScriptConstants.renderer.clearDepth();
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  client.boundsDrawn[slot] = true;
                }

                // Viewport widgets never reach the format drawing, even while the scene is not
                // ready.
                continue;
              }
            }

            if (-1441808923 * widget.formatVersion == 0) {
              if (widget.ambient * -1296219589 == -2077878049 * ComponentState.contentGameScreen) {
                // A game-screen container clears from the origin across the full canvas width and
                // viewport height, not only its own box.
                ScriptConstants.renderer.clearRect(0, 0, DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843);
              }

              // Children use this widget's clipped box as their clip and its position minus scroll
              // as their offset. slot is handed down, so the whole subtree shares this widget's
              // dirty slot instead of claiming new ones.
              drawWidgets(widgets, widget.packedId * -1460120143, left, top, right, bottom, drawX - -1808430477 * widget.scrollX, drawY - -1765307273 * widget.scrollY, slot, flag, (byte) 120);
              if (null != widget.linkedDefs) {
                // linkedDefs is a second child array, drawn after the first with the same parent
                // id, clip and offsets.
                drawWidgets(widget.linkedDefs, -1460120143 * widget.packedId, left, top, right, bottom, drawX - widget.scrollX * -1808430477, drawY - -1765307273 * widget.scrollY, slot, flag, (byte) 120);
              }

              // An interface opened under this widget's packed id is drawn after the children,
              // with the same clip, offset and slot.
              RenderTask subInterface = (RenderTask) client.openInterfaces.get(-1460120143 * widget.packedId);
              if (null != subInterface) {
                RatioTables.showInterfaceSection(subInterface.scaledX * 294889953, left, top, right, bottom, drawX - -1808430477 * widget.scrollX, drawY - -1765307273 * widget.scrollY, slot, 120973844);
              }

              if (-1296219589 * widget.ambient == ComponentState.contentGameScreen * -2077878049) {
                // Post effects are applied when the renderer has any, and tiles are drawn on top
                // only in gameState 12.
                if (ScriptConstants.renderer.hasPostEffects()) {
                  ScriptConstants.renderer.applyPostEffects();
                  if (1169669643 * client.gameState == 12) {
                    SocketSource.drawTiles(drawX, drawY, -1781842593 * widget.width, 153031533 * widget.height, 1227306623);
                  }
                }

                // In mode 3 the container is covered by a flat colour. Outside the fade window the
                // target colour is used as it is.
                if (-599691003 * client.mode == 3) {
                  int alpha = -1711487061 * client.colourAlpha;
                  int red = client.colourRed * -1693485595;
                  int green = client.colourGreen * 1476489059;
                  int blue = 637293975 * client.colourBlue;
                  if (client.cycle < client.fadeEndCycle * 208538125) {
                    // Blend from the starting fade colour towards the target colour
                    float progress = 1.0F * (client.cycle - client.fadeStartCycle * 2060267723) / (client.fadeEndCycle * 208538125 - 2060267723 * client.fadeStartCycle);
                    // progress goes from 0 at fadeStartCycle to 1 at fadeEndCycle; with start 100,
                    // end 200 and cycle 150 it is 0.5, so each channel lands halfway. The starting
                    // values come from ObjectRegistry.frameCounter for alpha,
                    // ClientReset.previousRed, TimedValueStore.sequenceCounter and
                    // InterpolatedGrid.pendingCount.
                    alpha = (int) ((1.0F - progress) * (1484606951 * ObjectRegistry.frameCounter) + -1711487061 * client.colourAlpha * progress);
                    red = (int) (-1693485595 * client.colourRed * progress + -179602603 * ClientReset.previousRed * (1.0F - progress));
                    green = (int) (-1608056107 * TimedValueStore.sequenceCounter * (1.0F - progress) + progress * (client.colourGreen * 1476489059));
                    blue = (int) (637293975 * client.colourBlue * progress + (1.0F - progress) * (InterpolatedGrid.pendingCount * -167565093));
                  }

                  // The channels are packed as alpha, red, green and blue from the high byte down.
                  // An alpha of zero or less draws nothing.
                  if (alpha > 0) {
                    ScriptConstants.renderer.fillRectAlpha(left, top, right - left, bottom - top, alpha << 24 | red << 16 | green << 8 | blue, -2133484625);
                  }
                }
              }

              ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
            }

            // A widget's own content is drawn only when client.previousDirtyRects marks its slot
            // or drawPasses exceeds 1. Containers have already recursed above regardless.
            if (client.previousDirtyRects[slot] || 131427917 * client.drawPasses > 1) {
              if (3 == -1441808923 * widget.formatVersion) {
                // Transparency 0 draws the colour with its high byte forced to all ones. Otherwise
                // the alpha is 255 minus the low byte of transparency, so 128 gives 127, and the
                // colour keeps only its low 24 bits. isLowDetail chooses fillRect over drawRectA.
                if (0 == transparency) {
                  if (widget.isLowDetail) {
                    ScriptConstants.renderer.fillRect(drawX, drawY, widget.width * -1781842593, 153031533 * widget.height, -16777216 | widget.textureId * -1123262883, 0);
                  } else {
                    ScriptConstants.renderer.drawRectA(drawX, drawY, -1781842593 * widget.width, 153031533 * widget.height, -16777216 | -1123262883 * widget.textureId, 0);
                  }
                } else if (widget.isLowDetail) {
                  ScriptConstants.renderer.fillRect(drawX, drawY, widget.width * -1781842593, widget.height * 153031533, 255 - (transparency & 255) << 24 | widget.textureId * -1123262883 & 16777215, 1);
                } else {
                  ScriptConstants.renderer.drawRectA(drawX, drawY, widget.width * -1781842593, 153031533 * widget.height, 255 - (transparency & 255) << 24 | widget.textureId * -1123262883 & 16777215, 1);
                }
              } else if (4 == widget.formatVersion * -1441808923) {
                // Opacity 0, for example from transparency 255, skips the text before the font is
                // loaded.
                int opacity = 255 - (transparency & 255);
                if (0 == opacity) {
                  continue;
                }

                // When the font is unavailable the widget is skipped, and markVisible is called
                // first if ComponentState.loadFailed is set.
                TextRenderer font = widget.loadTextureChecked(Audio.loader, client.fontArchive, -896354323);
                if (font == null) {
                  if (ComponentState.loadFailed) {
                    WidgetUpdater.markVisible(widget, (short) 128);
                  }
                  continue;
                }

                int colour = widget.textureId * -1123262883;
                String text = widget.label;
                // A shadowOpacity other than -1 is used as an item id here. That item's name
                // replaces label, and "null" is used when the item has no name.
                if (-888351425 * widget.shadowOpacity != -1) {
                  ItemDefinition item = VariantType.definitions.getSpriteEntry(-888351425 * widget.shadowOpacity, (byte) -35);
                  text = item.name;
                  if (text == null) {
                    text = "null";
                  }

                  // A single non-stackable item shows no count
                  if ((item.stackMode * -1081775083 == 1 || 1675491397 * widget.shadowRadius != 1) && 1675491397 * widget.shadowRadius != -1) {
                    // shadowRadius is the count shown. With stackMode 0, a count of 1 leaves the
                    // name alone, a count of 5 adds a coloured name followed by " x" and the
                    // formatted amount, and -1 never adds a count.
                    text = ResourceRequester.colourTag(16748608, -1346956986) + text + TextTags.colorEnd + " x" + ParamDecoder.formatAmount(1675491397 * widget.shadowRadius, (byte) 26);
                  }
                }

                // A nameId string replaces both label and item name; a missing string gives empty
                // text.
                if (widget.nameId * -93208711 != -1) {
                  text = UpdateThread.lookupStringForKey(widget.nameId * -93208711, 379420810);
                  if (text == null) {
                    text = "";
                  }
                }

                // The pending component shows LocalizedText.pendingText, which overrides every
                // earlier choice of text.
                if (widget == client.pendingComponent) {
                  text = LocalizedText.pendingText.getText(ParamTable.sharedLayout, (short) 29756);
                  colour = widget.textureId * -1123262883;
                }

                // clipToWidget narrows the clip to the widget box for the text and restores the
                // caller's clip afterwards.
                if (client.clipToWidget) {
                  ScriptConstants.renderer.clipTo(drawX, drawY, -1781842593 * widget.width + drawX, widget.height * 153031533 + drawY);
                }

                // Opacity goes in the top byte of the text colour. castsPlainShadow passes the
                // same alpha with black RGB as the shadow colour; otherwise -1 is passed.
                int alphaBits = opacity << 24;
                if (widget.useAltDraw) {
                  // useAltDraw draws through drawShakingAligned with client.random; otherwise
                  // layoutAndDrawLines lays the text out with the alignment and spacing fields.
                  font.drawShakingAligned(text, drawX, drawY, widget.width * -1781842593, 153031533 * widget.height, alphaBits | colour, widget.castsPlainShadow ? alphaBits : -1, 1598127091 * widget.cacheIndexX, -524949475 * widget.ambientColorIndex, client.random, ScriptExecutor.sharedCounter, client.iconScales, Hitmark.hitmarks, null, -1612503921);
                } else {
                  font.layoutAndDrawLines(text, drawX, drawY, widget.width * -1781842593, widget.height * 153031533, alphaBits | colour, widget.castsPlainShadow ? alphaBits : -1, 1598127091 * widget.cacheIndexX, -524949475 * widget.ambientColorIndex, 588624639 * widget.cacheIndexY, widget.fadeDistance * -197881729, Hitmark.hitmarks, null, null, 0, 0, -269720952);
                }

                if (client.clipToWidget) {
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                }
              } else if (widget.formatVersion * -1441808923 == 5) {
                SharedContext sprite;
                // A resourceId of 0 or more draws a model instead of a sprite and ends the widget
                // here. positionX and positionY are shifted left by 3, which multiplies them by 8.
                if (widget.resourceId * -897450559 >= 0) {
                  widget.getModelChecked(Player.mapIndex, VarTable.sharedState, (byte) 102).drawWithoutYaw(ScriptConstants.renderer, 0, drawX, drawY, widget.width * -1781842593, widget.height * 153031533, 594583037 * widget.positionX << 3, 1635046769 * widget.positionY << 3, 0, 0, -1555059689);
                  continue;
                } else if (-1 != widget.shadowOpacity * -888351425) {
                  ModelBuilder appearance = widget.hasHooks ? GameContext2.localPlayer.appearance : null;
                  // The item sprite is built from id, count, lighting level and an opaque outline
                  // colour. The local player's appearance is passed only when hasHooks is set.
                  sprite = VariantType.definitions.getCachedSprite(ScriptConstants.renderer, widget.shadowOpacity * -888351425, widget.shadowRadius * 1675491397, -1144444393 * widget.lightingLevel, -16777216 | 13751987 * widget.morphTargetA, 1755885413 * widget.ambientSpecular, appearance, 1134910878);
                } else if (widget.nameId * -93208711 != -1) {
                  sprite = CharDecoder.findLoader(ScriptConstants.renderer, widget.nameId * -93208711, (byte) -26);
                } else {
                  sprite = widget.getSprite(ScriptConstants.renderer, -1946975983);
                }

                int opacity = 255 - (transparency & 255);
                int rgb;
                if (null != sprite) {
                  int spriteWidth = sprite.getWidth();
                  int spriteHeight = sprite.getHeight();
                  if (0 != opacity) {
                    // A textureId of -1, or one whose low 24 bits are zero, tints white; textureId
                    // 0 therefore gives 0xFFFFFF.
                    if (-1 == -1123262883 * widget.textureId) {
                      rgb = 16777215;
                    } else {
                      rgb = widget.textureId * -1123262883 & 16777215;
                      if (0 == rgb) {
                        rgb = 16777215;
                      }
                    }

                    // tint is exactly -1 only for opacity 255 with white, the one case that uses
                    // the untinted draw calls. Opacity 128 with white is still drawn tinted.
                    int tint = rgb | opacity << 24;
                    boolean tinted = tint != -1;
                    // Boxed sprites are clipped to the widget box and tiled across it. A non-zero
                    // fogEnd draws each tile separately, rotated about its own centre.
                    if (widget.boxed) {
                      ScriptConstants.renderer.clipTo(drawX, drawY, widget.width * -1781842593 + drawX, drawY + widget.height * 153031533);
                      if (widget.fogEnd * 434994711 != 0) {
                        // Tile counts round up, so a partial tile at the edge is still drawn:
                        // width 100 with 32-wide sprites gives (31 + 100) / 32 = 4 columns. The
                        // sprite's width and height must be non-zero here because they are
                        // divisors.
                        int columns = (spriteWidth - 1 + -1781842593 * widget.width) / spriteWidth;
                        int rows = (widget.height * 153031533 + (spriteHeight - 1)) / spriteHeight;

                        for (int column = 0; column < columns; ++column) {
                          for (int row = 0; row < rows; ++row) {
                            if (tinted) {
                              sprite.drawRotatedScaled(drawX + spriteWidth * column + spriteWidth / 2.0F, drawY + row * spriteHeight + spriteHeight / 2.0F, 4096, 434994711 * widget.fogEnd, 0, tint, 1);
                            } else {
                              sprite.drawRotatedCentered(drawX + spriteWidth * column + spriteWidth / 2.0F, drawY + row * spriteHeight + spriteHeight / 2.0F, 4096, 434994711 * widget.fogEnd);
                            }
                          }
                        }
                      } else if (tinted) {
                        sprite.drawTiled(drawX, drawY, widget.width * -1781842593, 153031533 * widget.height, 0, tint, 1);
                      } else {
                        sprite.drawTiled(drawX, drawY, -1781842593 * widget.width, widget.height * 153031533);
                      }

                      ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    } else if (tinted) {
                      if (0 != widget.fogEnd * 434994711) {
                        // Unboxed tinted sprites are rotated when fogEnd is non-zero. Otherwise
                        // they are drawn as they are when the size matches the widget, and
                        // stretched to the widget size when it does not.
                        sprite.drawRotatedScaled(drawX + -1781842593 * widget.width / 2.0F, drawY + 153031533 * widget.height / 2.0F, -1277825024 * widget.width / spriteWidth, 434994711 * widget.fogEnd, 0, tint, 1);
                      } else if (-1781842593 * widget.width == spriteWidth && spriteHeight == widget.height * 153031533) {
                        sprite.drawAt(drawX, drawY, 0, tint, 1);
                      } else {
                        sprite.drawLine(drawX, drawY, -1781842593 * widget.width, widget.height * 153031533, 0, tint, 1);
                      }
                    } else if (0 != 434994711 * widget.fogEnd) {
                      // Untinted rotation uses drawRotatedQuad, pivoting on the sprite's centre
                      // placed at the widget's centre.
                      sprite.drawRotatedQuad(drawX + widget.width * -1781842593 / 2.0F, drawY + widget.height * 153031533 / 2.0F, spriteWidth / 2.0F, spriteHeight / 2.0F, -1277825024 * widget.width / spriteWidth, -248066048 * widget.height / spriteHeight, 434994711 * widget.fogEnd, 1, -1, 1);
                    } else if (widget.width * -1781842593 == spriteWidth && spriteHeight == widget.height * 153031533) {
                      sprite.draw(drawX, drawY);
                    } else {
                      sprite.drawRect(drawX, drawY, widget.width * -1781842593, 153031533 * widget.height);
                    }
                  } else continue;
                } else {
                  // A missing sprite skips the widget unless ComponentState.loadFailed is set, in
                  // which case markVisible is called.
                  if (!ComponentState.loadFailed) {
                    continue;
                  }

                  WidgetUpdater.markVisible(widget, (short) 128);
                }
              } else if (6 == -1441808923 * widget.formatVersion) {
                // The renderer is flushed and the world's controller applied before any model
                // work.
                ScriptConstants.renderer.flush();
                client.world.getController(45030958).apply(-305537802);
                int modelFlags = 2048;
                // modelFlags always holds 2048 and gains 524288 when hasAnim is non-zero, the same
                // test that later calls shiftColors.
                if (widget.hasAnim * 1617231695 != 0) {
                  modelFlags |= 524288;
                }

                int modelOffsetY = 0;
                Model2 model = null;
                // An item model is built from the count variant of the definition; a null
                // definition leaves model null without calling markVisible. modelOffsetY is minus
                // half the model's max Y, so a max Y of 40 gives -20. A failed build always calls
                // markVisible, whatever loadFailed is.
                if (-1 != widget.shadowOpacity * -888351425) {
                  ItemDefinition item = VariantType.definitions.getSpriteEntry(widget.shadowOpacity * -888351425, (byte) -71);
                  if (item == null) {
                    model = null;
                  } else {
                    ItemDefinition variant = item.getCountVariant(1675491397 * widget.shadowRadius, 1744422137);
                    model = variant.buildModel(ScriptConstants.renderer, modelFlags, 1, widget.hasHooks ? GameContext2.localPlayer.appearance : null, widget.animator, 0, 0, 0, 0, 1162337430);
                    if (model != null) {
                      modelOffsetY = -model.getMaxY() >> 1;
                    } else {
                      WidgetUpdater.markVisible(widget, (short) 128);
                    }
                  }
                } else if (widget.dispatchMode * 558356103 == 3) {
                  // Only indices 0..2047 address client.players. A player other than the local one
                  // is drawn only while the hash of its name equals brightness; otherwise the
                  // widget is skipped.
                  int playerIndex = -1585091911 * widget.lightSourceId;
                  if (playerIndex < 0 || playerIndex >= 2048) {
                    continue;
                  }

                  Player2 player = client.players[playerIndex];
                  if (null == player) {
                    continue;
                  }

                  if (playerIndex != client.localPlayerIndex * -399468741) {
                    if (StringHasher.hashCharSequence(player.name, (byte) -69) != widget.brightness * -696260965) {
                      continue;
                    }
                  }

                  model = widget.buildModel(ScriptConstants.renderer, modelFlags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, ChatState.pendingRef, Flags.dataSource, Flags.dataSource, widget.animator, player.appearance, 536252514);
                  if (null == model) {
                    if (!ComponentState.loadFailed) {
                      continue;
                    }

                    WidgetUpdater.markVisible(widget, (short) 128);
                  }
                } else if (5 == 558356103 * widget.dispatchMode) {
                  int playerIndex = widget.lightSourceId * -1585091911;
                  // Mode 5 also accepts -1 for the local player, and the name check is skipped for
                  // it. Any other index outside 0..2047 gives null, and the widget is skipped, as
                  // it is for a player without appearance.
                  Player2 player = playerIndex < 0 || playerIndex >= 2048 ? (-1 == playerIndex ? GameContext2.localPlayer : null) : client.players[playerIndex];
                  if (player == null || player.appearance == null) {
                    continue;
                  }

                  if (-1 != playerIndex && client.localPlayerIndex * -399468741 != playerIndex) {
                    if (StringHasher.hashCharSequence(player.name, (byte) -52) != -696260965 * widget.brightness) {
                      continue;
                    }
                  }

                  model = player.appearance.buildModelFull(ScriptConstants.renderer, modelFlags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, Flags.dataSource, Flags.dataSource, widget.animator, null, null, null, 0, true, ArchiveStreamBase.activeDecoder, (byte) 0);
                  if (null == model) {
                    continue;
                  }
                } else {
                  // Modes other than 8 and 9 build the widget's own model. widget.animator is
                  // passed only while isActive reports true. A null result calls markVisible when
                  // loadFailed is set.
                  if (8 != 558356103 * widget.dispatchMode && 9 != 558356103 * widget.dispatchMode) {
                    if (widget.animator != null && widget.animator.isActive((byte) -7)) {
                      model = widget.buildModel(ScriptConstants.renderer, modelFlags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, ChatState.pendingRef, Flags.dataSource, Flags.dataSource, widget.animator, GameContext2.localPlayer.appearance, 536252514);
                      if (null == model && ComponentState.loadFailed) {
                        WidgetUpdater.markVisible(widget, (short) 128);
                      }
                    } else {
                      model = widget.buildModel(ScriptConstants.renderer, modelFlags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, ChatState.pendingRef, Flags.dataSource, Flags.dataSource, null, GameContext2.localPlayer.appearance, 536252514);
                      if (null == model && ComponentState.loadFailed) {
                        WidgetUpdater.markVisible(widget, (short) 128);
                      }
                    }
                  } else {
                    // Modes 8 and 9 build from the provider looked up by lightSourceId, and true
                    // is passed only for mode 9. A missing provider skips the widget.
                    int providerId = -1585091911 * widget.lightSourceId;
                    ModelCache2 provider = DefinitionDecoder.getUnsignedFlagged(providerId, false, -776191805);
                    if (provider == null) {
                      continue;
                    }

                    model = provider.buildModel(ScriptConstants.renderer, modelFlags, widget.animator, widget.brightness * -696260965, 9 == 558356103 * widget.dispatchMode, widget.hasHooks ? GameContext2.localPlayer.appearance : null, 913123788);
                  }
                }

                // With no model, nothing more is drawn for this widget.
                if (null != model) {
                  if (0 != widget.hasAnim * 1617231695) {
                    model.shiftColors(widget.scaleY * 162401707, 1658316097 * widget.cornerY, widget.animSlotB * 477596047, 1617231695 * widget.hasAnim);
                  }

                  // Zoom is 512 unless lightBoost is positive, in which case it is width << 9
                  // divided by lightBoost: width 64 and lightBoost 128 give 256. zoomY works the
                  // same way with height and pitchOffset.
                  int zoomX = 2015790691 * widget.lightBoost > 0 ? (widget.width * -1781842593 << 9) / (2015790691 * widget.lightBoost) : 512;
                  int zoomY = widget.pitchOffset * 1505523999 > 0 ? (widget.height * 153031533 << 9) / (widget.pitchOffset * 1505523999) : 512;
                  int centreX = drawX + widget.width * -1781842593 / 2;
                  int centreY = drawY + widget.height * 153031533 / 2;
                  // When modelOrthographic is false, the centre moves by the tint offsets scaled
                  // by zoom over 512: zoomX 256 and ambientTintA 10 move it 5 pixels.
                  if (!widget.modelOrthographic) {
                    centreX += zoomX * (widget.ambientTintA * 762302149) >> 9;
                    centreY += widget.ambientTintB * 536130219 * zoomY >> 9;
                  }

                  // The camera is reset to identity before the projection is fetched, so the
                  // frustum below starts from a clean camera.
                  client.cameraTransform.setIdentity();
                  ScriptConstants.renderer.setCamera(client.cameraTransform);
                  Matrix4 projection = ScriptConstants.renderer.getProjection();
                  // cameraYaw takes the world's getNearClip value, and cameraPitch takes
                  // getFarClip plus scaleZ.
                  int cameraYaw = client.world.getNearClip(741662622);
                  int cameraPitch = client.world.getFarClip(-448632912) + widget.scaleZ * 2037744553;
                  // useMatrix uses setFrustumFromAngles with scaleZ, passed unchanged when
                  // modelOrthographic is set and shifted left by 2 otherwise. Without useMatrix,
                  // setFrustumGeneral takes no scaleZ.
                  if (widget.useMatrix) {
                    // With output mode 4, the camera supplies the near and far clip instead of
                    // the world's.
                    if (-1480902761 * CameraMode.mode == 4) {
                      if (widget.modelOrthographic) {
                        projection.setFrustumFromAngles(centreX, centreY, zoomX, zoomY, CameraManager.sceneLoader.getNearClipB(-1134712225), CameraManager.sceneLoader.getFarClip(-794589005), 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight, widget.scaleZ * 2037744553);
                      } else {
                        projection.setFrustumFromAngles(centreX, centreY, zoomX, zoomY, CameraManager.sceneLoader.getNearClipB(1172948452), CameraManager.sceneLoader.getFarClip(-1587349814), DisplayInfo.canvasWidth * 1466617077, -2099024843 * client.viewportHeight, 2037744553 * widget.scaleZ << 2);
                      }
                    } else if (widget.modelOrthographic) {
                      projection.setFrustumFromAngles(centreX, centreY, zoomX, zoomY, cameraYaw, cameraPitch, 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight, 2037744553 * widget.scaleZ);
                    } else {
                      projection.setFrustumFromAngles(centreX, centreY, zoomX, zoomY, cameraYaw, cameraPitch, DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843, 2037744553 * widget.scaleZ << 2);
                    }
                  } else if (-1480902761 * CameraMode.mode == 4) {
                    projection.setFrustumGeneral(centreX, centreY, zoomX, zoomY, CameraManager.sceneLoader.getNearClipB(1181147999), CameraManager.sceneLoader.getFarClip(-1144727418), 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
                  } else {
                    projection.setFrustumGeneral(centreX, centreY, zoomX, zoomY, cameraYaw, cameraPitch, 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
                  }

                  ScriptConstants.renderer.setProjectionMatrix(projection);
                  ScriptConstants.renderer.setDepthMode(2, 0);
                  // A clipped widget turns depth testing off for this model; it is turned back on
                  // at the end of the same block.
                  if (widget.clipped) {
                    ScriptConstants.renderer.setDepthTest(false);
                  }

                  // With modelOrthographic set, the model is rotated about X, Y and Z by the raw
                  // angles and then translated by the three tint values.
                  if (widget.modelOrthographic) {
                    client.widgetTransform.setRotation(1.0F, 0.0F, 0.0F, Trig.angleToRadians(1880603633 * widget.ambientLightAlt));
                    client.widgetTransform.rotate(0.0F, 1.0F, 0.0F, Trig.angleToRadians(widget.lightPitch * 794562665));
                    client.widgetTransform.rotate(0.0F, 0.0F, 1.0F, Trig.angleToRadians(1545999555 * widget.shadowShift));
                    client.widgetTransform.translate(widget.ambientTintA * 762302149, widget.ambientTintB * 536130219, -612565281 * widget.ambientTintC);
                  } else {
                    // offsetSin and offsetCos scale the X angle's table entries by scaleZ << 2 and
                    // shift right by 14. With scaleZ 100, a table entry of 8192 gives (400 * 8192)
                    // >> 14 = 200.
                    int offsetSin = (2037744553 * widget.scaleZ << 2) * Trig.SIN_TABLE[widget.ambientLightAlt * 1880603633 << 3] >> 14;
                    int offsetCos = Trig.COS_TABLE[1880603633 * widget.ambientLightAlt << 3] * (widget.scaleZ * 2037744553 << 2) >> 14;
                    client.widgetTransform.setRotation(0.0F, 0.0F, 1.0F, Trig.angleToRadians(-(widget.shadowShift * 1545999555) << 3));
                    client.widgetTransform.rotate(0.0F, 1.0F, 0.0F, Trig.angleToRadians(widget.lightPitch * 794562665 << 3));
                    // The translation adds rootX and rootY shifted left by 2 plus the two offsets
                    // and modelOffsetY. The X rotation is applied after it, so it also turns that
                    // translation.
                    client.widgetTransform.translate(widget.rootX * 376116311 << 2, (1990540469 * widget.rootY << 2) + offsetSin + modelOffsetY, offsetCos + (1990540469 * widget.rootY << 2));
                    client.widgetTransform.rotate(1.0F, 0.0F, 0.0F, Trig.angleToRadians(1880603633 * widget.ambientLightAlt << 3));
                  }

                  // The model's state is applied with the finished transform and client.cycle
                  // before any depth or clip changes for the draw.
                  widget.applyModelState(ScriptConstants.renderer, model, client.widgetTransform, client.cycle, (byte) -120);
                  // Depth is cleared and depth writing turned on just for this model, then turned
                  // off and the renderer reset afterwards, so each model widget draws against an
                  // empty depth buffer.
                  ScriptConstants.renderer.clearDepth();
                  ScriptConstants.renderer.setDepthWrite(true);
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  if (client.clipToWidget) {
                    ScriptConstants.renderer.clipTo(drawX, drawY, widget.width * -1781842593 + drawX, drawY + widget.height * 153031533);
                  }

                  model.draw(client.widgetTransform, null, 1);
                  // The overlay effect is drawn only for widgets without useMatrix.
                  if (!widget.useMatrix && widget.overlay != null) {
                    ScriptConstants.renderer.drawEffect(widget.overlay.getEffect());
                  }

                  if (client.clipToWidget) {
                    ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  }

                  ScriptConstants.renderer.setDepthWrite(false);
                  ScriptConstants.renderer.resetState();
                  ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  if (widget.clipped) {
                    ScriptConstants.renderer.setDepthTest(true);
                  }
                }
              } else if (9 == -1441808923 * widget.formatVersion) {
                int startX;
                int startY;
                int endX;
                int endY;
                // hasMorphs makes the line run from bottom-left to top-right; otherwise it runs
                // from top-left to bottom-right.
                if (widget.hasMorphs) {
                  startX = drawX;
                  startY = drawY + widget.height * 153031533;
                  endX = drawX + widget.width * -1781842593;
                  endY = drawY;
                } else {
                  startX = drawX;
                  startY = drawY;
                  endX = drawX + widget.width * -1781842593;
                  endY = drawY + widget.height * 153031533;
                }

                // A spotLight of 1 passes the endpoints to drawRect; any other value is the
                // thickness given to drawThickLine. The colour is always forced opaque.
                if (1 == -609726679 * widget.spotLight) {
                  ScriptConstants.renderer.drawRect(startX, startY, endX, endY, -16777216 | -1123262883 * widget.textureId, 0);
                } else {
                  ScriptConstants.renderer.drawThickLine(startX, startY, endX, endY, -16777216 | -1123262883 * widget.textureId, -609726679 * widget.spotLight, 0);
                }
              }
            }
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.kg(" + ')');
    }
  }

  /**
   * Builds a SphereRegion at (x, y, z) from the model's min and max on each axis and its radius. A
   * null model returns null, or throws IllegalStateException when check is 1010550689 or less.
   */
  static SphereRegion createRect(int x, int y, int z, Model2 model, int check) {
    try {
      if (null == model) {
        if (check <= 1010550689) {
          throw new IllegalStateException();
        }

        return null;
      }

      return new SphereRegion(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.gj(" + ')');
    }
  }

  /**
   * Construction always fails with an Error. The handler catches only RuntimeException, so the
   * Error escapes unwrapped.
   */
  ScriptOps() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "fk.<init>(" + ')');
    }
  }

  /**
   * The op CacheKey.executeOp runs with ScriptGlobals.target. No line shows its body.
   */
  static void execute(ScriptState context, Object target, int guard) {
    // Every call throws IllegalStateException; none of the three arguments is read.
    throw new IllegalStateException("ScriptOps.execute: the body of this script op stands in no line");
  }
}
