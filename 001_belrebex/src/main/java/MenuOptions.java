package unnamed;
public class MenuOptions {
  static MenuOptions menuOption1686 = new MenuOptions();
  static MenuOptions menuOption1687 = new MenuOptions();
  static MenuOptions menuOption1688 = new MenuOptions();
  static MenuOptions menuOption1689 = new MenuOptions();
  static MenuOptions menuOption1690 = new MenuOptions();
  static MenuOptions menuOption1691 = new MenuOptions();
  static MenuOptions menuOption1692 = new MenuOptions();
  static MenuOptions menuOption1693 = new MenuOptions();
  public static MenuOptions menuOption1694 = new MenuOptions();
  public static MenuOptions menuOption1695 = new MenuOptions();
  static MenuOptions menuOption1696 = new MenuOptions();
  static MenuOptions menuOption1697 = new MenuOptions();
  static MenuOptions menuOption1698 = new MenuOptions();

  MenuOptions() {
  }

  static void applyNpcMenuLabel(NpcEntity npc, boolean skipActions, byte unused) {
    // The whole method is skipped unless this camera check passes. When it passes, it builds the
    // NPC's label and adds its right-click entries through ActiveSession.addMenuEntry, with
    // skipActions limiting it to label building and the level suffix.
    if (Config.cameraX * -616690453 < 406) {
      NPCDefinitions definition = npc.definition;
      String name = npc.name;

      // An NPC with transformIds is resolved to its current variant through varContext. If that
      // lookup gives null, the method returns before any entry is added, and the variant's name
      // replaces the NPC's own name.
      if (definition.transformIds != null) {
        definition = definition.getTransformed(GameConstants.varContext, GameConstants.varContext, (byte) 0);
        if (definition == null) {
          return;
        }

        name = definition.name;
      }

      if (definition.hasMenuActions) {
        // A non-zero combat level is appended in brackets. Its colour comes from getColorForDelta,
        // which compares the NPC level with the local player's totalLevel, and the label word is
        // chosen by whether the client is in game.
        if (-2014883753 * npc.combatLevel != 0) {
          String levelLabel = ConnectionState.inGame == client.context ? ColorPalette.loggedInText.getText(ColorKey.textKey, (short) 7447) : ColorPalette.loggedOutText.getText(ColorKey.textKey, (short) 22510);
          name = name + StatInfo.getColorForDelta(npc.combatLevel * -2014883753, GameContext2.localPlayer.totalLevel * 1262704137, -2036744487) + Bzip2Tables.levelOpen + levelLabel + npc.combatLevel * -2014883753 + Bzip2Tables.levelClose;
        }

        if (client.targetMode && !skipActions) {
          RegistryEntry entry = 782206631 * ModelData3.phase != -1 ? TypeRegistry.registry.getEntry(782206631 * ModelData3.phase, -1296511066) : null;
          // A "use on" entry is offered only when bit 2 of targetMask is set. When a phase entry
          // exists, the NPC's param value for that phase must also differ from the registry value.
          if ((-2131569097 * SelectionState.targetMask & 2) != 0 && (entry == null || definition.getParamValue(ModelData3.phase * 782206631, 1840191635 * entry.entryValue, 695941197) != 1840191635 * entry.entryValue)) {
            ActiveSession.addMenuEntry(client.selectedActionVerb, client.selectedItemName + " " + Bzip2Tables.arrow + " " + ColorFormatter.applyColor(16776960, -2083461028) + name, Utf8Measurer.pendingLoad * 1440901199, 8, -1, npc.index * -1595274121, 0, 0, true, false, -1595274121 * npc.index, false, -2010057937);
          }
        }

        if (!skipActions) {
          String[] actions = definition.menuActions;
          if (client.numberMenuOptions) {
            actions = prefixOptionNumbers(actions, (byte) 23);
          }

          if (actions != null) {
            // Actions are walked from last to first, so entries are added in reverse slot order.
            // With menuType 0 every non-null action is added here. With any other menuType, attack
            // and walk actions are left out of this pass.
            for(int index = actions.length - 1; index >= 0; --index) {
              if (actions[index] != null && (definition.menuType == 0 || !actions[index].equalsIgnoreCase(ColorPalette.attackText.getText(ColorKey.textKey, (short) 23567)) && !actions[index].equalsIgnoreCase(ColorPalette.walkText.getText(ColorKey.textKey, (short) 12613)))) {
                int menuOp = 0;
                int color = client.defaultCursor * -1892775679;
                // Slots 0 to 4 map to ops 9 to 13 and slot 5 maps to 1003. Any later slot keeps op
                // 0.
                if (index == 0) {
                  menuOp = 9;
                }

                if (1 == index) {
                  menuOp = 10;
                }

                if (2 == index) {
                  menuOp = 11;
                }

                if (3 == index) {
                  menuOp = 12;
                }

                if (4 == index) {
                  menuOp = 13;
                }

                if (index == 5) {
                  menuOp = 1003;
                }

                int overrideColor = definition.getMenuColor(index, (byte) 35);
                if (overrideColor != -1) {
                  color = overrideColor;
                }

                // Attack entries use the definition's highlightColor. Other entries use the
                // override from getMenuColor when it is not -1, and the default cursor colour
                // otherwise.
                ActiveSession.addMenuEntry(actions[index], ColorFormatter.applyColor(16776960, -750776858) + name, actions[index].equalsIgnoreCase(ColorPalette.attackText.getText(ColorKey.textKey, (short) 31823)) ? definition.highlightColor * -1216033507 : color, menuOp, -1, npc.index * -1595274121, 0, 0, true, false, npc.index * -1595274121, false, -1979590941);
              }
            }

            // For menuType 1, the attack and walk actions held back by the first pass are added
            // here in forward order with the same op mapping.
            if (1 == definition.menuType) {
              for(int actionIndex = 0; actionIndex < actions.length; ++actionIndex) {
                if (actions[actionIndex] != null && (actions[actionIndex].equalsIgnoreCase(ColorPalette.attackText.getText(ColorKey.textKey, (short) 27086)) || actions[actionIndex].equalsIgnoreCase(ColorPalette.walkText.getText(ColorKey.textKey, (short) 26017)))) {
                  // offset the menu op when the NPC outranks the local player's combat level
                  short priorityBoost = 0;
                  if (npc.combatLevel * -2014883753 > 1262704137 * GameContext2.localPlayer.combatLevel) {
                    priorityBoost = 2000;
                  }

                  short menuOp = 0;
                  int color = -1892775679 * client.defaultCursor;
                  if (actionIndex == 0) {
                    menuOp = 9;
                  }

                  if (1 == actionIndex) {
                    menuOp = 10;
                  }

                  if (2 == actionIndex) {
                    menuOp = 11;
                  }

                  if (3 == actionIndex) {
                    menuOp = 12;
                  }

                  if (4 == actionIndex) {
                    menuOp = 13;
                  }

                  if (actionIndex == 5) {
                    menuOp = 1003;
                  }

                  // The boost is added only to slots that got an op, so slots past 5 stay at 0.
                  // For example, attack in slot 1 against a stronger NPC gives 10 + 2000 = 2010.
                  if (menuOp != 0) {
                    menuOp += priorityBoost;
                  }

                  int overrideColor = definition.getMenuColor(actionIndex, (byte) 70);
                  if (-1 != overrideColor) {
                    color = overrideColor;
                  }

                  ActiveSession.addMenuEntry(actions[actionIndex], ColorFormatter.applyColor(16776960, -1721796438) + name, actions[actionIndex].equalsIgnoreCase(ColorPalette.attackText.getText(ColorKey.textKey, (short) 12131)) ? -1216033507 * definition.highlightColor : color, menuOp, -1, -1595274121 * npc.index, 0, 0, true, false, -1595274121 * npc.index, false, -1783047450);
                }
              }
            }

          }
        }
      }
    }
  }

  static final void measureTextWidth(ComponentState component, ScriptState scriptState, byte unused) {
    Viewport font = component.getFont(Audio.loader, client.fontArchive, 568996357);
    // Two values are taken from intStack: the first becomes endIndex and the second startIndex.
    // The measured width of the label range is then written back as the single result.
    int endIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
    int startIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
    int width = font.measureText(component.label, -1781842593 * component.width, component.cacheIndexY * 588624639, startIndex, endIndex, FontSets.glyphSets, 981637231);
    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = width;
  }

  static final void pushSelectedTarget(ScriptState scriptState, int unused) {
    // 1 is pushed and the target is copied onto the script state when a selection exists.
    // Otherwise 0 is pushed and scriptState.target is left unchanged.
    if (TargetState.selectedTarget != null) {
      scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
      scriptState.target = TargetState.selectedTarget;
    } else {
      scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }
  }

  static void updateWidgetBounds(ComponentState component, int parentWidth, int parentHeight, boolean notify, int unused) {
    // The old size is captured before any mode is applied, so the change check at the end can
    // decide whether listeners must be told.
    int oldX = component.width * -1781842593;
    int oldY = 153031533 * component.height;
    // Mode 0 uses the base size and mode 1 uses the parent size minus the offset. Mode 2 treats
    // the offset as a fraction of 16384, so parentWidth 800 with an offset of 8192 gives 800 *
    // 8192 >> 14 = 400.
    if (component.widthMode == 0) {
      component.width = component.baseWidth * 1782073075;
    } else if (component.widthMode == 1) {
      component.width = (parentWidth - component.modelOffsetX * -2055521491) * -1757127009;
    } else if (component.widthMode == 2) {
      component.width = (parentWidth * (component.modelOffsetX * -2055521491) >> 14) * -1757127009;
    }

    if (component.heightMode == 0) {
      component.height = -1204481835 * component.baseHeight;
    } else if (component.heightMode == 1) {
      component.height = 1386671717 * (parentHeight - -442304079 * component.modelOffsetY);
    } else if (component.heightMode == 2) {
      component.height = 1386671717 * (-442304079 * component.modelOffsetY * parentHeight >> 14);
    }

    // Mode 4 derives one axis from the other and runs after modes 0 to 2, so the other axis is
    // already resolved. Width uses the resolved height scaled by refHeight / refWidth. Height then
    // uses that new width, so if both axes are mode 4, height is computed from the freshly derived
    // width.
    if (component.widthMode == 4) {
      component.width = component.height * 153031533 * (component.refHeight * 803585041) / (component.refWidth * 1823153603) * -1757127009;
    }

    if (4 == component.heightMode) {
      component.height = component.width * -1781842593 * (1823153603 * component.refWidth) / (803585041 * component.refHeight) * 1386671717;
    }

    // Clamping runs only when clampWidgets is on and the component has settings flags or format
    // version 0. If both sides are under 5, both are replaced with fixed stored values. Otherwise
    // only a side that is zero or negative is replaced.
    if (client.clampWidgets && (client.getComponentSettings(component).packedFlags * 1458128309 != 0 || -1441808923 * component.formatVersion == 0)) {
      if (153031533 * component.height < 5 && -1781842593 * component.width < 5) {
        component.height = -1656576007;
        component.width = -195700453;
      } else {
        if (component.height * 153031533 <= 0) {
          component.height = -1656576007;
        }

        if (component.width * -1781842593 <= 0) {
          component.width = -195700453;
        }
      }
    }

    // The component whose ambient id matches activeWidgetId becomes the client's selectedWidget,
    // whichever size it ended with.
    if (component.ambient * -1296219589 == ComponentState.activeWidgetId * 1991762665) {
      client.selectedWidget = component;
    }

    // A WidgetUpdateEvent is queued only when the caller asks for notification, the component has
    // script args and its width or height actually changed.
    if (notify && component.scriptArgs != null && (component.width * -1781842593 != oldX || oldY != component.height * 153031533)) {
      WidgetUpdateEvent event = new WidgetUpdateEvent();
      event.component = component;
      event.args = component.scriptArgs;
      client.eventQueue.add(event, -1364105110);
    }

  }

  /**
   * Always returns exactly five entries prefixed "0 " to "4 ". For example, {"Talk", null} gives
   * "0 Talk" and "1 ", and a null input yields all five bare prefixes. Slots beyond index 4 in the
   * input are dropped.
   */
  static final String[] prefixOptionNumbers(String[] strings, byte unused) {
    String[] prefixed = new String[5];

    for(int index = 0; index < 5; ++index) {
      prefixed[index] = index + " ";
      if (strings != null && strings[index] != null) {
        prefixed[index] = prefixed[index] + strings[index];
      }
    }

    return prefixed;
  }

  public static void processPlayerAction(Player player, int unused) {
    // A player with a queued action registered under its index runs that action. Otherwise an
    // effect is spawned at the first tile of the walking queue on the player's plane.
    PlayerAction action = (PlayerAction)PlayerAction.actions.get(-1595274121 * player.index);
    if (action == null) {
      GraphicsEffects.spawn(player.plane, player.walkingQueueX[0], player.walkingQueueY[0], 0, null, null, player, -1266309706);
    } else {
      action.execute((byte) 109);
    }
  }

  static final void testLocationInside(ScriptState scriptState, int unused) {
    int locationId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
    TileCursor movement;
    // The secondary flag chooses which cursor queue the check runs against.
    if (scriptState.secondary) {
      movement = scriptState.secondaryQueue;
    } else {
      movement = scriptState.primaryQueue;
    }

    // 1 is pushed if the actor's tile is inside the location taken from the stack, 0 otherwise.
    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = movement.isInside(scriptState.actor.tile, locationId, -1, 167216746) ? 1 : 0;
  }

  static final void applyWidgetVarValue(ScriptState scriptState, int unused) {
    // The component comes from the current entry of whichever cursor queue the secondary flag
    // selects.
    TileCursor movement = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
    ComponentState component = movement.current;
    int widgetId = scriptState.intStack[(scriptState.intStackSize -= 998270742) * 1861835811];
    int value = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
    RegistryEntry entry = TypeRegistry.registry.getEntry(widgetId, -2103140901);
    // A value equal to the registry's stored value for this id resets the component to its
    // default. Any other value is applied explicitly.
    if (value != entry.entryValue * 1840191635) {
      component.applyValue(widgetId, value, (byte) 28);
    } else {
      component.applyDefault(widgetId, (byte) 5);
    }
  }

  /**
   * The login check is picked by precedence. Preloaded data is checked first, then a session key
   * other than -1 is checked through the cache. Only when neither is present are the pending
   * username and password checked.
   */
  static boolean isLoginReady(int unused) {
    if (client.preloadData != null) {
      return ResourceLoader.isReady(624408336);
    } else if (IntFormatter.sessionKey * -1905008687 != -1) {
      return CacheState.isReady(-1713103487);
    } else {
      return CredentialChecker.isReady(LoginState.pendingUser, LoginState.pendingPassword, 1994876800);
    }
  }

  public static String escapeAngleBrackets(String string) {
    // The first pass counts angle brackets so the builder is sized exactly. Each bracket grows by
    // 3 characters, so "a<b>" (4 chars) becomes "a<lt>b<gt>" (10 chars).
    int length = string.length();

    int extra = 0;
    char ch;
    for(int index = 0; index < length; ++index) {
      ch = string.charAt(index);
      if (ch == '<' || '>' == ch) {
        extra += 3;
      }
    }

    StringBuilder builder = new StringBuilder(length + extra);

    for(int index = 0; index < length; ++index) {
      ch = string.charAt(index);
      if ('<' == ch) {
        builder.append("<lt>");
      } else if (ch == '>') {
        builder.append("<gt>");
      } else {
        builder.append(ch);
      }
    }

    return builder.toString();
  }

  public static int getParentId(int id, byte unused) {
    // Returns -1 when the id is not in the lookup, and also when the node's parent is the ordered
    // list's head. Otherwise it returns the parent node's id.
    MenuNode node = (MenuNode)ViewportSize.sentinelList.get(id);
    if (node == null) {
      return -1;
    } else {
      return node.parent == ViewportSize.orderedList.head ? -1 : 1990167535 * ((MenuNode)node.parent).id;
    }
  }

  public static IntArrayList readIntList(PacketBuffer buffer, int unused) {
    // The count is read first and then that many short values follow. A count of 0 gives an empty
    // list.
    int count = buffer.readShort((short) -19535);
    int[] values = new int[count];

    for(int index = 0; index < count; ++index) {
      values[index] = buffer.readShort((short) -13726);
    }

    return new IntArrayList(values);
  }

  static void evaluateScriptCondition(ScriptFrame frame, int unused) {
    // The entry second from the top is used as the lookup key and the top entry is the argument to
    // matches. The 1 or 0 result overwrites the key's slot before intStackSize is adjusted.
    frame.intStack[-524809437 * frame.intStackSize - 2] = ((ObjectRegion) DefinitionHub.definitionLookup.get(frame.intStack[frame.intStackSize * -524809437 - 2], -1828729124)).matches(ScriptConstants.condition, frame.intStack[frame.intStackSize * -524809437 - 1], (byte) -10) ? 1 : 0;
    frame.intStackSize -= 1542421643;
  }

  static final void resetClientState(ScriptFrame frame, int unused) {
    // Resets game state, clears menu items, flushes queued rendering and removes the tooltip, in
    // that order, then clears the redraw flag last so none of the earlier steps can leave it set.
    GameContext.resetState(true, -790852958);
    MenuItemRenderer.clear(-1802954696);
    client.renderQueue.flush((byte) 48);
    TooltipRenderer.clearTooltip(1766288805);
    client.needsRedraw = false;
  }
}
