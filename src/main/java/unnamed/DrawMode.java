/*
 * DrawMode is an EffectType subclass whose static instances hold no state of their own, so they
 * are told apart only by reference. The class also carries unrelated static helpers that share
 * client-wide globals. One builds right-click menu entries for an NPC from its definition's action
 * strings, calling prefixOptionNumbers when numbered options are on. Several script ops pop
 * arguments from and push results onto a ScriptState int stack. The rest recompute a widget's size
 * from its width and height modes (with optional clamping and a queued resize event), and choose
 * which session or login check to run.
 */
package unnamed;

public class DrawMode extends EffectType {
    /**
     * Every instance is built by the same no-op constructor in the static block, so code can only
     * compare these constants by identity.
     */
    static final DrawMode instanceB;

    static final DrawMode instanceH;
    static final DrawMode instanceD;

    static final DrawMode instanceY;
    static final DrawMode instanceZ;
    static final DrawMode instanceJ;
    static final DrawMode instanceG;
    static final DrawMode instanceP;

    static public final DrawMode instanceW;
    static public final DrawMode instanceO;

    static final DrawMode instanceR;
    static final DrawMode instanceX;

    static final DrawMode instanceM;

    /**
     * Adds nothing when silent is true: the spell entry and the option entries both need silent to
     * be false, so that case only resolves the definition and the name. It also returns early if
     * the camera check passes, if a multi-variant definition resolves to null, or if the
     * definition does not cast shadows.
     */
    static void addMenuOptions(NpcEntity npc, boolean silent, byte guard)
    {
        try {
            if (Config.cameraX * -616690453 >= 406) {
                return;
            }
            // Starts from the entity's own definition and pending name. When multiLocIds is set,
            // the resolved variant replaces both, so later checks and labels use the variant.
            LocDefinition def = npc.definition;
            String name = npc.pendingName;
            if (null != def.multiLocIds) {
                def = def.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                if (def == null) {
                    return;
                }
                name = def.name;
            }
            if (!def.castsShadows) {
                return;
            }
            // A non-zero pendingSize adds a coloured comparison against the local player's
            // totalLevel, then the label and the size in brackets. Which label text is used
            // depends on whether client.context is VariantType.PRIMARY.
            if (0 != -2014883753 * npc.pendingSize) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                String label = VariantType.PRIMARY == client.context ? ColorPalette.loggedInText.getText(ParamTable.sharedLayout, (short)7447) : ColorPalette.loggedOutText.getText(ParamTable.sharedLayout, (short)22510);
                name = name + StatInfo.getColorForDelta(npc.pendingSize * -2014883753, GameContext2.localPlayer.totalLevel * 1262704137, -2036744487) + TextTags.openParen + label + npc.pendingSize * -2014883753 + TextTags.closeParen;
            }
            // The spell entry uses opcode 8. It is added only when bit value 2 of the target mask
            // is set and either the phase has no param or the definition's var differs from that
            // param's default.
            if (client.spellSelected && !silent) {
                ScriptValue param = 782206631 * ModelData3.phase != -1 ? ServiceLocator.sharedState.lookup(782206631 * ModelData3.phase, -1296511066) : null;
                if (0 != (-2131569097 * SelectionState.targetMask & 2) && (
                        null == param || def.getVarOrDefault(ModelData3.phase * 782206631, 1840191635 * param.id, 695941197) != 1840191635 * param.id
                )) {
                    ActiveSession.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextTags.arrow + " " + ResourceRequester.colourTag(16776960, -2083461028) + name, Utf8Measurer.pendingLoad * 1440901199, 8, -1, npc.index * -1595274121, 0, 0, true, false, -1595274121 * npc.index, false, -2010057937);
                }
            }
            if (!silent) {
                if (guard == 1) {
                    return;
                }
                // With numbered options on, the actions are replaced by a fresh five-entry array
                // that is never null. The loop below then runs even when the definition has no
                // actions.
                String[] options = def.actions;
                if (client.numberedOptions) {
                    options = prefixOptionNumbers(options, (byte)23);
                }
                if (null != options) {
                    // Walks from the highest index down, so entries are added in reverse index
                    // order. The second pass further down walks upward.
                    for (int i = options.length - 1; i >= 0; --i) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        if (options[i] != null) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }
                            // When contourGround is non-zero, options matching the localized
                            // attack or walk text (ignoring case) are left out here. They come
                            // back in the second pass only if contourGround is exactly 1, so any
                            // other non-zero value drops them.
                            if (def.contourGround != 0) {
                                if (options[i].equalsIgnoreCase(ColorPalette.attackText.getText(ParamTable.sharedLayout, (short)23567))) {
                                    continue;
                                }
                                if (guard == 1) {
                                    throw new IllegalStateException();
                                }
                                if (options[i].equalsIgnoreCase(ColorPalette.walkText.getText(ParamTable.sharedLayout, (short) 12613))) {
                                    continue;
                                }
                            }
                            // Maps the slot index to an opcode: 0 to 9, 1 to 10, 2 to 11, 3 to 12,
                            // 4 to 13, 5 to 1003. Any higher index keeps opcode 0. For example, an
                            // action in slot 2 is sent as opcode 11.
                            int opcode = 0;
                            int cursor = -1892775679 * client.defaultCursor;
                            if (0 == i) {
                                opcode = 9;
                            }
                            if (1 == i) {
                                if (guard == 1) {
                                    return;
                                }
                                opcode = 10;
                            }

                            if (2 == i) {
                                opcode = 11;
                            }

                            if (3 == i) {
                                if (guard == 1) {
                                    return;
                                }
                                opcode = 12;
                            }

                            if (4 == i) {
                                opcode = 13;
                            }
                            if (i == 5) {
                                opcode = 1003;
                            }

                            // A per-slot value other than -1 from the definition replaces the
                            // client's default cursor for this entry.
                            int transform = def.getTransformIndex(i, (byte)35);
                            if (transform != -1) {
                                cursor = transform;
                            }

                            // For the attack option, the cursor argument comes from the
                            // definition's translucency field in place of the slot cursor.
                            ActiveSession.addMenuEntry(options[i], ResourceRequester.colourTag(16776960, -750776858) + name, options[i].equalsIgnoreCase(ColorPalette.attackText.getText(ParamTable.sharedLayout, (short)31823)) ? def.translucency * -1216033507 : cursor, opcode, -1, npc.index * -1595274121, 0, 0, true, false, npc.index * -1595274121, false, -1979590941);
                        }
                    }
                    // The second pass adds back the attack and walk options skipped above, in
                    // ascending index order.
                    if (1 == def.contourGround) {
                        for (int i = 0; i < options.length; ++i) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }
                            if (null != options[i] && (options[i].equalsIgnoreCase(ColorPalette.attackText.getText(ParamTable.sharedLayout, (short) 27086)) || options[i].equalsIgnoreCase(ColorPalette.walkText.getText(ParamTable.sharedLayout, (short) 26017)))) {
                                int offset = 0;
                                // When the entity's pendingSize value is larger than the local
                                // player's totalLevel, 2000 is added to the opcode. For example,
                                // attack in slot 1 becomes 10 + 2000 = 2010, and walk in slot 0
                                // becomes 2009.
                                if (npc.pendingSize * -2014883753 > 1262704137 * GameContext2.localPlayer.totalLevel) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    offset = 2000;
                                }
                                short opcode = 0;
                                int cursor = -1892775679 * client.defaultCursor;
                                if (0 == i) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    opcode = 9;
                                }

                                if (1 == i) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    opcode = 10;
                                }

                                if (2 == i) {
                                    opcode = 11;
                                }

                                if (3 == i) {
                                    if (guard == 1) {
                                        throw new IllegalStateException();
                                    }
                                    opcode = 12;
                                }

                                if (4 == i) {
                                    opcode = 13;
                                }
                                if (i == 5) {
                                    if (guard == 1) {
                                        throw new IllegalStateException();
                                    }
                                    opcode = 1003;
                                }

                                // Opcode 0 (a slot above 5) gets no offset, so it stays 0.
                                if (0 != opcode) {
                                    opcode += offset;
                                }

                                int transform = def.getTransformIndex(i, (byte)70);
                                if (-1 != transform) {
                                    if (guard == 1) {
                                        throw new IllegalStateException();
                                    }
                                    cursor = transform;
                                }

                                int optionCursor;
                                if (options[i].equalsIgnoreCase(ColorPalette.attackText.getText(ParamTable.sharedLayout, (short) 12131))) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    optionCursor = def.translucency * -1216033507;
                                } else {
                                    optionCursor = cursor;
                                }

                                ActiveSession.addMenuEntry(options[i], ResourceRequester.colourTag(16776960, -1721796438) + name, optionCursor, opcode, -1, -1595274121 * npc.index, 0, 0, true, false, -1595274121 * npc.index, false, -1783047450);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a short method tag. Every method in
            // this class follows the same pattern.
            throw ErrorWrapper.wrapError(e, "en.bs(" + ')');
        }
    }
    /**
     * Pops two values, y from the top and then x below it. It asks the widget's font which
     * character of the widget's label lies at that point, given the widget's width and a vertical
     * value. The index is then pushed back, so the stack shrinks by one.
     */
    static final void executeWidgetOp(ComponentState widget, ScriptState ctx, byte guard)
    {
        try {
            Viewport font = widget.getFont(Audio.loader, client.fontArchive, 568996357);
            int y = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            int x = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            int index = font.getCharIndexAt(widget.label, -1781842593 * widget.width, widget.cacheIndexY * 588624639, x, y, Hitmark.hitmarks, 981637231);
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "en.qg(" + ')');
        }
    }
    /**
     * Pushes 1 and points the script's sceneState at FogMode.cacheStore when that store exists.
     * Otherwise it pushes 0 and leaves sceneState as it was.
     */
    static final void pushCurrentSelection(ScriptState scriptContext, int guard)
    {try {
        if (null != FogMode.cacheStore) {
            scriptContext.intStack[(scriptContext.intStackSize += 499135371) * 1861835811 - 1] = 1;
            scriptContext.sceneState = FogMode.cacheStore;
        } else {
            scriptContext.intStack[(scriptContext.intStackSize += 499135371) * 1861835811 - 1] = 0;
        }
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapError(e, "en.zo(" + ')');
    }}


/**
 * Recomputes width and height from their modes. Mode 0 uses the stored offset as it is. Mode 1
 * uses the parent size minus the offset. Mode 2 scales the parent size by offset/16384. For
 * example, a parent width of 512 with an offset of 8192 gives 512*8192>>14 = 256.
 */
static void updateWidgetBounds(ComponentState widget, int parentWidth, int parentHeight, boolean notify, int guard)
{
    try {
        // The size before recomputation is kept so the resize event at the end fires only on a
        // real change.
        int oldX = widget.width * -1781842593;
        int oldY = 153031533 * widget.height;
        if (0 == widget.widthMode) {
            if (guard >= 61196945) {
                throw new IllegalStateException();
            }
            widget.width = widget.modelOffsetX * 1782073075;
        } else if (widget.widthMode == 1) {
            widget.width = (parentWidth - widget.modelOffsetX * -2055521491) * -1757127009;
        } else if (widget.widthMode == 2) {
            widget.width = (parentWidth * (widget.modelOffsetX * -2055521491) >> 14) * -1757127009;
        }

        if (0 == widget.heightMode) {
            widget.height = -1204481835 * widget.modelOffsetY;
        } else if (widget.heightMode == 1) {
            widget.height = 1386671717 * (parentHeight - -442304079 * widget.modelOffsetY);
        } else if (widget.heightMode == 2) {
            if (guard >= 61196945) {
                return;
            }
            widget.height = 1386671717 * (-442304079 * widget.modelOffsetY * parentHeight >> 14);
        }

        // Mode 4 keeps an aspect ratio. Width runs first and uses the height just computed. Height
        // then uses the width, which is already updated if both modes are 4. A zero divisor throws
        // ArithmeticException, which the handler below wraps.
        if (widget.widthMode == 4) {
            widget.width = widget.height * 153031533 * (widget.refHeight * 803585041) / (widget.mapIconId * 1823153603) * -1757127009;
        }

        if (4 == widget.heightMode) {
            if (guard >= 61196945) {
                throw new IllegalStateException();
            }
            widget.height = widget.width * -1781842593 * (1823153603 * widget.mapIconId) / (803585041 * widget.refHeight) * 1386671717;
        }

        // Clamping is skipped when the component's settings flags are zero and formatVersion is
        // non-zero. Otherwise, if both sides are under 5 they are both reset to fixed stored
        // values. If not, any side that is zero or negative is reset on its own.
        clamp: {
            if (client.clampSizes) {
                if (guard >= 61196945) {
                    throw new IllegalStateException();
                }
                if (0 == client.getComponentSettings(widget).packedFlags * 1458128309) {
                    if (guard >= 61196945) {
                        throw new IllegalStateException();
                    }
                    if (0 != -1441808923 * widget.formatVersion) {
                        break clamp;
                    }
                    if (guard >= 61196945) {
                        throw new IllegalStateException();
                    }
                }
                if (153031533 * widget.height < 5 && -1781842593 * widget.width < 5) {
                    widget.height = -1656576007;
                    widget.width = -195700453;
                } else {
                    if (widget.height * 153031533 <= 0) {
                        if (guard >= 61196945) {
                            throw new IllegalStateException();
                        }
                        widget.height = -1656576007;
                    }

                    if (widget.width * -1781842593 <= 0) {
                        if (guard >= 61196945) {
                            throw new IllegalStateException();
                        }
                        widget.width = -195700453;
                    }
                }
            }
        }

        // The widget whose ambient value equals ComponentState.contentViewport becomes the
        // client's canvas on each recompute.
        if (widget.ambient * -1296219589 == ComponentState.contentViewport * 1991762665) {
            client.canvas = widget;
        }

        if (notify) {
            if (guard >= 61196945) {
                throw new IllegalStateException();
            }
            // Only widgets that have cloneDefaults, and whose width or height changed, queue a
            // ScriptState2 at the end of the event queue. It carries the widget and those defaults
            // as its arguments.
            if (null != widget.cloneDefaults) {
                if (guard >= 61196945) {
                    throw new IllegalStateException();
                }
                if (widget.width * -1781842593 != oldX || oldY != widget.height * 153031533) {
                    ScriptState2 state = new ScriptState2();
                    state.frame = widget;
                    state.args = widget.cloneDefaults;
                    client.eventQueue.linkLast(state, -1364105110);
                }
            }
        }
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapError(e, "en.kk(" + ')');
    }
}

/**
 * Always returns five entries, each made of the index and a space, followed by the option text
 * when there is one. For example, {"Talk-to", null, "Trade", null, null} gives "0 Talk-to", "1 ",
 * "2 Trade", "3 ", "4 ". Options past index 4 are dropped. A non-null array shorter than five
 * throws, and the handler wraps it.
 */
static final String[] prefixOptionNumbers(String[] options, byte guard)
{
    try {
        String[] result = new String[5];

        for (int i = 0; i < 5; ++i) {
            result[i] = i + " ";

            if (null != options) {
                if (guard == 2) {
                    throw new IllegalStateException();
                }
                if (options[i] != null) {
                    if (guard == 2) {
                        throw new IllegalStateException();
                    }
                    result[i] = result[i] + options[i];
                }
            }
        }

        return result;
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapError(e, "en.ln(" + ')');
    }
}

    /**
     * Sets no state, so every instance is identical apart from its identity.
     */
    DrawMode() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "en.<init>(" + ')');
        }
    }


    /**
     * Looks up an existing sprite by the player's index. If none exists, it adds a location object
     * at the first point of the player's path, on the player's layer. If one exists, it reloads
     * that sprite's settings instead.
     */
    public static void openOrToggleInterface(Player2 p, int guard)
{
    try {
        SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.get(-1595274121 * p.index);
        if (null == sprite) {
            if (guard != -1366032763) {
                return;
            }

            GraphicsEffects.addLocationObject(p.layerIndex, p.pathX[0], p.pathY[0], 0, null, null, p, -1266309706);
        } else {
            sprite.reloadSettings((byte)109);
        }
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapError(e, "en.x(" + ')');
    }
}

    /**
     * Pops one value and checks it against the secondary or primary queue, chosen by
     * ctx.secondary. It then pushes 1 or 0 into the same slot, so the stack size ends where it
     * started.
     */
    static final void evaluateVarCheck(ScriptState ctx, int guard)
    {
        try {
            int value = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            TileCursor frame;
            if (ctx.secondary) {
                frame = ctx.secondaryQueue;
            } else {
                frame = ctx.primaryQueue;
            }

            // The push slot is reserved before the check runs. If the check throws, the stack is
            // left already grown.
            int[] ids = ctx.intStack;
            int slot = (ctx.intStackSize += 499135371) * 1861835811 - 1;
            int result;
            if (frame.selectInLevelChecked(ctx.connection.model, value, -1, 167216746)) {
                if (guard == -1645220463) {
                    throw new IllegalStateException();
                }
                result = 1;
            } else {
                result = 0;
            }
            ids[slot] = result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "en.aub(" + ')');
        }
    }

    /**
     * Pops two values in one step: the param id from the lower slot and the value from the one
     * above it. The value is compared with the param's default from the shared lookup. A different
     * value is stored on the current component, while the default value clears that param's slot,
     * so defaults are never stored. A null lookup result throws, and the handler wraps it.
     */
    static final void executeWidgetAction(ScriptState ctx, int guard)
    {
        try {
            ComponentState component = (ctx.secondary ? ctx.secondaryQueue : ctx.primaryQueue).current;
            ctx.intStackSize -= 998270742;
            int paramId = ctx.intStack[1861835811 * ctx.intStackSize];
            int value = ctx.intStack[1861835811 * ctx.intStackSize + 1];
            if (value != ServiceLocator.sharedState.lookup(paramId, -2103140901).id * 1840191635) {
                if (guard == 1245672789) {
                    throw new IllegalStateException();
                }
                component.setIntParam(paramId, value, (byte)28);
            } else {
                component.clearSlot(paramId, (byte)5);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "en.gg(" + ')');
        }
    }
    /**
     * Picks exactly one check in order of precedence. A saved session uses the session-time check.
     * Otherwise a session key other than -1 uses the login-ready check. With neither, it tries a
     * login with the stored username and password. Its result is whatever the chosen check
     * returns.
     */
    static boolean checkClientState(int guard)
{
    try {
        if (null != client.savedSession) {
            return MiscUtils.checkSessionTime(624408336);
        } else if (IntFormatter.sessionKey * -1905008687 != -1) {
            return MenuState.isLoginReady(-1713103487);
        } else {
            return SpriteEntry.tryLogin(IntFormatter.username, IntFormatter.password, 1994876800);
        }
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapError(e, "en.m(" + ')');
    }
}

    static {
        // Each constant gets its own object here. The build order differs from the declaration
        // order, which matters only if the constructor ever gains side effects.
        instanceM = new DrawMode();

        instanceB = new DrawMode();

        instanceD = new DrawMode();

        instanceY = new DrawMode();
        instanceZ = new DrawMode();
        instanceJ = new DrawMode();
        instanceG = new DrawMode();

        instanceX = new DrawMode();
        instanceW = new DrawMode();
        instanceO = new DrawMode();

        instanceR = new DrawMode();

        instanceH = new DrawMode();
        instanceP = new DrawMode();
    }

	/**
	 * DrawMode's instances are effect kinds: the script ops spawn their effects with them where
	 * EffectManager takes an EffectType (ControlType, ObjectHolder), each a kind of its own.
	 * The effect kinds the script ops ModeFlags (STANDARD) and NativeObjectFactory (DEFAULT, which
	 * names this class by its left-out copy MenuOptions) spawn their effects as. No line says which
	 * of EffectType's kinds they are, so each is a kind of its own.
	 */
	static final DrawMode STANDARD = new DrawMode();
	static final DrawMode DEFAULT = new DrawMode();
}
