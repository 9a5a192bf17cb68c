/*
 * Holds a LocDefinition for a RenderState and turns it into drawn models, hit tests and a queue of
 * tile steps. renderModels and prepareModels build the base model into parts[0], with flag bits
 * added for tilt, tint and fade, then fill the other slots through buildParts. The draw paths
 * (createRoute, createHandle, createFallback), the submit paths (releaseHandle, onAttach,
 * renderTo, applyDamage) and the hit tests (tryMove, checkArea) call one of them first and null
 * the parts slots afterwards. The draw paths also ease bobOffset toward the tile decoration
 * height, may draw a highlight model with depth testing off, and size the cells array to what they
 * draw. pushStep and the moveTo family keep pathX, pathY and pathDir as a queue with the newest
 * step at index 0 and stallCounter as its length, or reset it and place the entity directly.
 */
package unnamed;

public class NpcEntity extends RenderState {
    /**
     * Six entries, paired by index with slotKeys; written only together with them by setSlot and
     * putSlot. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException, which the guarded
     * readers rethrow wrapped.
     */
    int[] slotValues;
    /**
     * One of the four sway values set together by randomizeOffsets, rerollOffsets and
     * shuffleOffsets; they are passed to shiftColors on each part only when definition.isStatic is
     * set.
     */
    int swayY;
    public int scaleFactor;
    public LocDefinition definition;
    public static int hashSaltA;
    public static int hashSaltB;
    /**
     * While its read value is not -1 it takes precedence over any definition rotation in
     * findDefinitionId, getStateIndex and getCountB, and so becomes the id passed to
     * buildAnimatedModel.
     */
    public int cachedHeight;
    /**
     * Cleared to null by the definition setters when their clearTarget argument is true; nothing
     * here sets it to a value.
     */
    public ModelAttributes pendingTarget;
    /**
     * Copied from the definition's lightScale by the definition setters when updateSize is true;
     * left as it was when the new definition is null.
     */
    public int pendingSize;
    /**
     * Copied from the definition's name by the definition setters when updateName is true, so it
     * can be overwritten by a later definition change.
     */
    public String pendingName;
    /**
     * Passed unchanged to buildAnimatedModel on every model build, alongside the resolved id.
     */
    public ModelData6 modelOverride;
    int[] slotKeys;
    public int baseSpeed;
    int swayX;
    int swayZ;
    /**
     * Drawn from 0 to 5 when highlightStyle is 1 and from 0 to 11 otherwise, so its range depends
     * on the setting at the moment of the roll, not at draw time.
     */
    int swayPhase;

    static {
        hashSaltA = -1073924629;
        hashSaltB = -696105639;
    }

    /**
     * Reads definition.clickable with no null check. Every draw path passes its result to
     * createHitTester.
     */
    boolean canMove(byte guard) {
        try {
            return definition.clickable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hv(").append(')').toString());
        }
    }

    /**
     * Builds the model set for the current frame and reports whether it exists. It returns false
     * only when buildAnimatedModel gives null; then parts[0] is left null and buildParts is not
     * called. Callers pass 526336 for the draw paths, 0 for the submit paths and 131072 for hit
     * tests. Any guard other than 0 lets it run; a guard of 0 throws at the first branch it
     * reaches.
     */
    boolean renderModels(RenderSurface surface, int flags, byte guard) {
        try {
            // The caller's flags are kept before any bits are ORed in, so buildParts receives them
            // unchanged. For example, a caller passing 0 on a tilted definition builds parts[0]
            // with 7 but the other parts with 0.
            int requestedFlags = flags;
            ObjectDefinition3 objectDefinition = currentDefinition(-549437293);
            // The cursor is used only when soundCursor is loaded and hasDelay is false; the
            // highlight branches of the draw paths pick it under the opposite hasDelay result.
            Animator cursor = soundCursor.isLoaded((byte) -2) && !soundCursor.hasDelay(1115589660) ? soundCursor : null;
            // The tile panel is used when loaded and either not enabled or no cursor was chosen,
            // so an enabled panel gives way to a chosen cursor.
            CheckedTilePanel panel = this.tilePanel.isLoaded((byte) 46) && (!this.tilePanel.enabled || null == cursor) ? this.tilePanel : null;
            int tiltX = objectDefinition.offsetX * -1792750463;
            int tiltZ = 1778544323 * objectDefinition.offsetY;
            // Bits 7 are added when any of tiltX, tiltZ, the wall colour value or the fog density
            // value is nonzero; only when all four are zero are the flags left alone.
            if (0 == tiltX && 0 == tiltZ) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (0 == 759956921 * objectDefinition.wallColor) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (objectDefinition.fogDensity * -1402535159 != 0) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        flags |= 7;
                    }
                } else {
                    flags |= 7;
                }
            } else {
                flags |= 7;
            }
            // Set to 1 only when tintAlpha is nonzero and the client cycle lies inside the tint
            // window; the result chooses both the 0x80000 flag and the shiftColors call after the
            // build.
            int tintActive;
            // Tint applies only while tintAlpha is nonzero and the cycle lies in [animStart,
            // delay). The end cycle itself is already outside.
            if (0 != tintAlpha) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (client.cycle >= animStart * -813531739 && client.cycle < 1418345161 * delay) {
                    tintActive = 1;
                } else {
                    tintActive = 0;
                }
            } else {
                tintActive = 0;
            }
            int tinted = tintActive;
            if (tinted != 0) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                // This bit is added in the same case where shiftColors is applied after the build,
                // so the model is built knowing it will be tinted.
                flags |= 0x80000;
            }
            // Becomes 1 only while a started fade is still inside its duration; otherwise a
            // nonzero hitFade is cleared to 0 here, so a finished fade stops being checked on
            // later calls.
            int fading = 0;
            if (-1987426111 * hitFade != 0) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                // With multiLocIds present the variant is resolved; if that yields null, the else
                // branch clears hitFade and the fade ends at once.
                LocDefinition variant = definition.multiLocIds != null ? definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) : definition;
                // Example: with a duration of 40 cycles and 10 cycles elapsed, 255 * 10 = 2550,
                // 2550 / 40 = 63 by integer division, so the alpha is 255 - 63 = 192. When the
                // cycle reaches start plus duration, hitFade is set to 0 instead.
                if (null != variant && client.cycle < variant.minimapSize * 887474391 + fadeBase * 530941243) {
                    // fade alpha runs from 255 down to 0 over the fade duration
                    hitFade = -1590278335 * (255 - 255 * (client.cycle - 530941243 * fadeBase) / (variant.minimapSize * 887474391));
                    fading = 1;
                } else {
                    hitFade = 0;
                }
            }
            if (fading != 0) {
                // The 0x100 bit goes into the build flags only while a fade is running, matching
                // the applyFrame call after the build.
                flags |= 0x100;
            }
            // The same angle is used for the model build, for computeFacing and for buildParts, so
            // all parts of one frame share it.
            int tick = yawScroller.getAngle(681908036);
            // The built model is stored in parts[0] and in a local; on null, parts[0] is null and
            // the method returns false without touching elevation or defaultHeight.
            Model2 model = parts[0] = definition.buildAnimatedModel(surface, flags, Player.renderCache, Flags.dataSource, Flags.dataSource, cursor, panel, hitmarks, lockedAngles, tick, modelOverride, findDefinitionId(-45786309), false,
                    (byte) 67);
            if (null == model) {
                return false;
            }
            // Elevation and default height are taken from the built model's radius and width
            // before prepare and applyRotation change it.
            elevation = model.getRadius() * 1139560485;
            defaultHeight = model.getWidth() * 562924555;
            model.prepare();
            applyRotation(model, 909721232);
            // With no tilt, facing is computed from the size in tiles shifted left by 9 (a size of
            // 2 gives 1024) with zero base offsets, and break leaves the block. Otherwise the tilt
            // and base values are used, and pitch, roll and translation are applied to parts[0],
            // each only when its value is nonzero.
            orient: {
                if (0 == tiltX) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (tiltZ == 0) {
                        computeFacing(tick, getSize(126055434) << 9, getSize(1298343500) << 9, 0, 0, (byte) 24);
                        break orient;
                    }
                }
                computeFacing(tick, tiltX, tiltZ, objectDefinition.baseX * 255984661, objectDefinition.baseZ * 378323745, (byte) 24);
                if (0 != yawAngle * -408932265) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    parts[0].applyPitch(-408932265 * yawAngle);
                }
                if (baseY * 289120441 != 0) {
                    parts[0].applyRoll(baseY * 289120441);
                }
                if (1965010591 * baseHeight != 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    parts[0].translate(0, baseHeight * 1965010591, 0);
                }
            }
            // Only the low byte of tintAlpha is passed, so for example a tintAlpha of 0x1C0 tints
            // with 0xC0.
            if (tinted != 0) {
                model.shiftColors(glowX, glowY, glowZ, tintAlpha & 0xff);
            }
            if (fading != 0) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                // The alpha is narrowed to a byte, so 192 is passed as -64; values above 127
                // become negative.
                model.applyFrame((byte) (hitFade * -1987426111), null);
            }
            // buildParts gets the caller's original flags, not the tilt, tint or fade bits added
            // above, plus the shared angle and tilt values.
            buildParts(surface, objectDefinition, requestedFlags, tiltX, tiltZ, tick, -1898387442);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hd(").append(')').toString());
        }
    }

    /**
     * Starts a fade by setting hitFade nonzero and recording the current cycle as its start; the
     * next renderModels or prepareModels call derives the alpha from cycles elapsed since then.
     * resetTurnState, resetTurnCounter and resetTurnData take the same two steps without the try
     * block.
     */
    public void resetTurn(byte guard) {
        try {
            hitFade = -1794049601;
            fadeBase = client.cycle * -454358029;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.he(").append(')').toString());
        }
    }

    /**
     * Rolls swayX in 32 to 35, swayY in 3 to 4 and swayZ in 16 to 18. When highlightStyle is 1 and
     * guard is not -1 it throws before setting swayPhase; both constructors pass -1.
     */
    void randomizeOffsets(byte guard) {
        try {
            swayX = (32 + (int) (Math.random() * 4.0)) * -590024195;
            swayY = (3 + (int) (Math.random() * 2.0)) * -964252529;
            swayZ = (16 + (int) (Math.random() * 3.0)) * -2046035519;
            if (FrameScheduler.settings.highlightStyle.current(926482803) == 1) {
                if (guard != -1) {
                    throw new IllegalStateException();
                }
                // Example: Math.random() returning 0.99 gives (int) 5.94 = 5, the top of the 0 to
                // 5 range; in the other branch it gives (int) 11.88 = 11.
                swayPhase = (int) (Math.random() * 6.0) * 76657713;
            } else {
                swayPhase = (int) (Math.random() * 12.0) * 76657713;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ho(").append(')').toString());
        }
    }

    /**
     * Delegates with name, size and target updates all on, passing 2, the only guard value that
     * lets applyDefinition get past its checks; the guard parameter itself is ignored.
     */
    public void setDefinition(LocDefinition newDefinition, int guard) {
        try {
            applyDefinition(newDefinition, true, true, true, (byte) 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hw(").append(')').toString());
        }
    }

    /**
     * Swaps in a new definition and refreshes the pending fields from it. When the definition
     * changes, a guard other than 2 returns before anything is assigned. If the menu is open and
     * ScriptRunner4 has an active entry for this index, resetSession runs before the swap. A null
     * definition skips the pending updates but still reaches the mute step.
     */
    public void applyDefinition(LocDefinition newDefinition, boolean updateName, boolean updateSize, boolean clearTarget, byte guard) {
        try {
            if (newDefinition != this.definition) {
                if (guard != 2) {
                    return;
                }
                if (Menu.isOpen) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }
                    if (ScriptRunner4.containsActiveEntry(index * -1595274121, 96095712)) {
                        if (guard != 2) {
                            return;
                        }
                        IndexedSlot.resetSession(-5321811);
                    }
                }
            }
            // Assigned even when it equals the current definition, so calling with the same
            // definition still refreshes name, size and target.
            this.definition = newDefinition;
            if (this.definition != null) {
                if (updateName) {
                    pendingName = this.definition.name;
                }
                if (updateSize) {
                    pendingSize = this.definition.lightScale * -335457779;
                }
                if (clearTarget) {
                    // A guard other than 2 with clearTarget set returns here, after name and size
                    // are copied but before the target is cleared and taskGroup is muted.
                    if (guard != 2) {
                        return;
                    }
                    pendingTarget = null;
                }
            }
            // taskGroup is muted after any call that gets this far, whether or not the definition
            // changed.
            if (null != taskGroup) {
                taskGroup.mute();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hs(").append(')').toString());
        }
    }

    @Override
    public SphereRegion findBounds(RenderSurface surface, int guard) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fo(").append(')').toString());
        }
    }

    @Override
    HitTester createRoute(RenderSurface surface, byte guard) {
        try {
            if (definition != null) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                if (renderModels(surface, 526336, (byte) -30)) {
                    Matrix42 transform = getTransform();
                    ModelState state = getModelState();
                    Matrix42 matrix = surface.createMatrix();
                    int tick = yawScroller.getAngle(-45299392);
                    // Tiles are 512 world units, so a world x of 1300 gives tile 1300 >> 9 = 2.
                    // The layer and both tile indices must lie inside activeTiles or the lookup
                    // throws.
                    CacheEntry2 tile = tileData.activeTiles[layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
                    // ease the hover offset towards the tile decoration height
                    if (tile != null) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        if (tile.secondaryRef != null) {
                            // bobOffset moves a tenth of the way toward the decoration height each
                            // call, truncated toward zero: from 0 with height 50 the difference is
                            // -50 and the new offset is 0 + 5 = 5.
                            int difference = this.bobOffset * 632941465 - tile.secondaryRef.height;
                            this.bobOffset = (int) (632941465 * this.bobOffset - difference / 10.0F) * 1992964265;
                        } else {
                            // With no decoration the offset decays toward 0: 50 becomes 45, and 9
                            // becomes (int) 8.1 = 8.
                            this.bobOffset = 1992964265 * (int) (this.bobOffset * 632941465 - this.bobOffset * 632941465 / 10.0F);
                        }
                    } else {
                        this.bobOffset = 1992964265 * (int) (this.bobOffset * 632941465 - this.bobOffset * 632941465 / 10.0F);
                    }
                    matrix.copyFrom(transform);
                    // The draw matrix is the entity transform shifted on y by -20 minus the bob
                    // offset; the submit paths use a fixed -5 instead.
                    matrix.translate(0.0F, -20 - 632941465 * this.bobOffset, 0.0F);
                    ObjectDefinition3 objectDefinition = currentDefinition(-549437293);
                    LocDefinition variant = definition.multiLocIds != null ? definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) : definition;
                    // The shape path is chosen from the resolved variant's sequenceInfo, while
                    // tryMove and checkArea look at the definition's own sequenceInfo.
                    int hasShape = variant.sequenceInfo != null ? 1 : 0;
                    // Cleared before drawing; it ends true only if a highlight is drawn or a part
                    // reports animating.
                    renderDirty = false;
                    HitTester tester = null;
                    // A highlight is built only when shadowSetting is 1, the variant casts shadows
                    // and the current object definition has collision; all three must hold.
                    if (FrameScheduler.settings.shadowSetting.getValue(-1990338391) == 1) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        if (variant.castsShadows) {
                            if (guard == -1) {
                                throw new IllegalStateException();
                            }
                            if (objectDefinition.hasCollision) {
                                if (guard == -1) {
                                    throw new IllegalStateException();
                                }
                                Animator candidate;
                                if (this.soundCursor.isLoaded((byte) 37)) {
                                    if (guard == -1) {
                                        throw new IllegalStateException();
                                    }
                                    if (this.soundCursor.hasDelay(-1007589854)) {
                                        if (guard == -1) {
                                            throw new IllegalStateException();
                                        }
                                        candidate = this.soundCursor;
                                    } else {
                                        candidate = null;
                                    }
                                } else {
                                    candidate = null;
                                }
                                // Here the cursor is used only when soundCursor is loaded and
                                // hasDelay is true.
                                Animator cursor = candidate;
                                CheckedTilePanel panelCandidate;
                                if (tilePanel.isLoaded((byte) -3)) {
                                    if (guard == -1) {
                                        throw new IllegalStateException();
                                    }
                                    if (tilePanel.enabled) {
                                        if (null != cursor) {
                                            panelCandidate = null;
                                        } else {
                                            if (guard == -1) {
                                                throw new IllegalStateException();
                                            }
                                            panelCandidate = tilePanel;
                                        }
                                    } else {
                                        panelCandidate = tilePanel;
                                    }
                                } else {
                                    panelCandidate = null;
                                }
                                // The tile panel is taken when loaded and either not enabled or no
                                // cursor was chosen; it is passed to the highlight builder in
                                // preference to the cursor.
                                CheckedTilePanel panel = panelCandidate;
                                // The overlay id and shade come from Runtime.panel unless the
                                // definition's minimapIcon is above -1, in which case both come
                                // from the definition.
                                short overlayId = Runtime.panel.animationId;
                                byte overlayShade = Runtime.panel.priority;
                                if (definition.minimapIcon > -1) {
                                    if (guard == -1) {
                                        throw new IllegalStateException();
                                    }
                                    overlayId = definition.minimapIcon;
                                    overlayShade = definition.minimapScale;
                                }
                                Model2 highlight;
                                // The sprite highlight needs an overlay id above -1 and
                                // highlightStyle 1; otherwise the shaded builder is used, even
                                // when no overlay id is set.
                                if (overlayId > -1 && FrameScheduler.settings.highlightStyle.current(1159332022) == 1) {
                                    if (guard == -1) {
                                        throw new IllegalStateException();
                                    }
                                    highlight = LoginRequestClient.buildSpriteModel(surface, tick, yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, parts[0], overlayId, overlayShade,
                                            panel != null ? panel : cursor, (byte) 0);
                                } else {
                                    int shiftX = yawAngle * -408932265;
                                    int shiftY = baseY * 289120441;
                                    int shiftZ = baseHeight * 1965010591;
                                    int tileSize = -2105587387 * definition.widthSize;
                                    Model2 base = parts[0];
                                    // The definition's light values are masked to unsigned ranges,
                                    // so a contrast byte of -1 is passed as 255 and a short of -1
                                    // as 65535.
                                    int primary = definition.shadowBias & 0xffff;
                                    int secondary = definition.lightOffsetY & 0xffff;
                                    int strength = definition.contrast & 0xff;
                                    int opacity = definition.ambient & 0xff;
                                    Animator source;
                                    if (null != panel) {
                                        if (guard == -1) {
                                            throw new IllegalStateException();
                                        }
                                        source = panel;
                                    } else {
                                        source = cursor;
                                    }
                                    highlight = EventSender.buildShadedModel(surface, tick, shiftX, shiftY, shiftZ, tileSize, base, primary, secondary, strength, opacity, source, 1355902058);
                                }
                                // A null highlight leaves the tester unset; it is obtained after
                                // the shape step instead.
                                if (highlight != null) {
                                    if (guard == -1) {
                                        throw new IllegalStateException();
                                    }
                                    tester = HitTester.obtain(canMove((byte) 4));
                                    renderDirty = true;
                                    // Depth testing is turned off only around the highlight draw
                                    // and back on right after, so the parts below draw with it on.
                                    surface.setDepthTest(false);
                                    if (hasShape != 0) {
                                        highlight.draw(matrix, null, 0);
                                    } else {
                                        // Without a shape the highlight uses the cell one past the
                                        // last part, so cells must hold parts.length + 1 entries;
                                        // the array is reallocated when shorter.
                                        if (cells == null || cells.length < 1 + parts.length) {
                                            allocateCells(parts.length + 1, (byte) -53);
                                        }
                                        highlight.draw(matrix, cells[parts.length], 0);
                                    }
                                    surface.setDepthTest(true);
                                }
                            }
                        }
                    }
                    if (hasShape != 0) {
                        // In the shape path cells is reallocated to a single entry whenever it is
                        // missing or longer than 1, then that entry takes the shape draw.
                        if (cells == null || cells.length > 1) {
                            allocateCells(1, (byte) -98);
                        }
                        surface.drawShape(matrix, cells[0], variant.sequenceInfo);
                    } else if (cells != null) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        // Without a shape, cells only needs parts.length entries; a longer array
                        // from a highlight draw is kept.
                        if (cells.length < parts.length) {
                            if (guard == -1) {
                                throw new IllegalStateException();
                            }
                            allocateCells(parts.length, (byte) -39);
                        }
                    } else {
                        allocateCells(parts.length, (byte) -39);
                    }
                    // After this step the tester is never null, whether or not a highlight was
                    // drawn.
                    if (null == tester) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        tester = HitTester.obtain(canMove((byte) 4));
                    }
                    // Parts are submitted before the per-part draws below, while the slots still
                    // hold the models from renderModels.
                    submitModels(surface, parts, matrix, false, (byte) 89);
                    for (int index = 0; index < parts.length; index++) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        if (parts[index] != null) {
                            if (guard == -1) {
                                throw new IllegalStateException();
                            }
                            // The sway values are applied as a colour shift to each present part
                            // only when the definition is static.
                            if (definition.isStatic) {
                                parts[index].shiftColors(1529049941 * swayX, 298119791 * swayY, -1187047871 * swayZ, swayPhase * 2126849233);
                            }
                            if (hasShape != 0) {
                                parts[index].draw(matrix, null, 0);
                            } else {
                                parts[index].draw(matrix, cells[index], 0);
                            }
                        } else if (hasShape == 0) {
                            if (guard == -1) {
                                throw new IllegalStateException();
                            }
                            // An empty slot hides the cell at its own index, so a cell from an
                            // earlier frame is not left visible.
                            cells[index].visible = false;
                        }
                    }
                    if (null != taskGroup) {
                        // The taskGroup payload is applied after all parts are drawn.
                        surface.applyPayload(taskGroup.getPayload());
                    }
                    // Every slot is nulled, including empty ones, so models[] never carries a
                    // model into the next call. renderDirty ends true if the highlight was drawn or any
                    // model reported itself animating.
                    for (int index = 0; index < parts.length; index++) {
                        if (guard == -1) {
                            throw new IllegalStateException();
                        }
                        if (parts[index] != null) {
                            renderDirty |= parts[index].isAnimating();
                        }
                        parts[index] = null;
                    }
                    // The last-refresh stamp is set from gameCycle, not from client.cycle used for
                    // tint and fade.
                    lastRefresh = client.gameCycle * -1969833527;
                    return tester;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fe(").append(')').toString());
        }
    }

    @Override
    void releaseHandle(RenderSurface surface) {
        if (definition == null) {
            return;
        }
        if (!needsRedraw && !renderModels(surface, 0, (byte) -36)) {
            return;
        }
        Matrix42 matrix = surface.createMatrix();
        matrix.copyFrom(getTransform());
        matrix.translate(0.0F, -5.0F, 0.0F);
        submitModels(surface, parts, matrix, needsRedraw, (byte) 122);
        for (int index = 0; index < parts.length; index++) {
            parts[index] = null;
        }
    }

    @Override
    boolean tryMove(RenderSurface surface, int x, int y, int guard) {
        try {
            if (definition == null) {
                if (guard == 65535) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (null != definition.sequenceInfo) {
                return surface.drawWithBounds(x, y, getTransform(), definition.sequenceInfo, 2083904699);
            }
            if (!renderModels(surface, 131072, (byte) 1)) {
                if (guard == 65535) {
                    throw new IllegalStateException();
                }
                return false;
            }
            Matrix42 transform = getTransform();
            boolean hit = false;
            for (int index = 0; index < parts.length; index++) {
                if (null != parts[index]) {
                    boolean precise;
                    // A positive outline width always selects the precise test. Otherwise a
                    // thickness of -1 selects it only for a width size of 1, and any other
                    // thickness selects it only when it equals 1. Example: outline 0, thickness
                    // -1, width 2 gives false.
                    if (definition.outlineWidth * -250432257 <= 0) {
                        if (-1 == 1323638933 * definition.thickness) {
                            if (guard == 65535) {
                                throw new IllegalStateException();
                            }
                            if (1 == definition.widthSize * -2105587387) {
                                if (guard == 65535) {
                                    throw new IllegalStateException();
                                }
                                precise = true;
                            } else {
                                precise = false;
                            }
                        } else if (1 == 1323638933 * definition.thickness) {
                            precise = true;
                        } else {
                            precise = false;
                        }
                    } else {
                        precise = true;
                    }
                    boolean usePrecise = precise;
                    // The outline width is passed as well, so a definition with outline 0 tests
                    // without an outline margin.
                    if (parts[index].hitTest(x, y, transform, usePrecise, definition.outlineWidth * -250432257)) {
                        hit = true;
                        break;
                    }
                }
            }
            // Slots are cleared even after an early hit, because the loop above only breaks out of
            // testing.
            for (int index = 0; index < parts.length; index++) {
                parts[index] = null;
            }
            return hit;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fu(").append(')').toString());
        }
    }

    /**
     * Queues one step from the current head tile in the direction given by the step's orientation.
     * Orientations 0 to 7 move (x+1), (x+1, y-1), (x-1), (x-1, y-1), (y+1), (x-1, y+1), (x+1, y+1)
     * and (y-1); any other value queues the head tile again. Example: head (10, 10) with
     * orientation 5 queues (9, 11).
     */
    public final void pushStep(KeyTable step, int moveType, int guard) {
        try {
            int nextX = pathX[0];
            int nextY = pathY[0];
            switch (1851656581 * step.orientation) {
                case 0:
                    nextX++;
                    break;
                case 1:
                    nextX++;
                    nextY--;
                    break;
                case 2:
                    nextX--;
                    break;
                case 3:
                    nextX--;
                    nextY--;
                    break;
                case 4:
                    nextY++;
                    break;
                case 5:
                    nextX--;
                    nextY++;
                    break;
                case 6:
                    nextX++;
                    nextY++;
                    break;
                case 7:
                    nextY--;
                    break;
                default:
                    break;
            }
            // A running sequence with moveMode 1 is stopped and path cleared, so movement
            // interrupts it.
            if (soundCursor.isLoaded((byte) 34) && soundCursor.getSequence(1284999398).statusB * 1647971661 == 1) {
                path = null;
                soundCursor.setSequence(-1, -1039362821);
            }
            // Each widget layer whose flags are not -1 has its effect looked up; when the effect
            // has alpha, a set animation index and a sequence with statusB 1, the layer's sequence
            // is stopped and its flags are overwritten with a fixed value.
            for (int slot = 0; slot < widgetLayers.length; slot++) {
                // A guard of -223909253 or less throws or returns at these checks, which can leave
                // the queue unchanged after the sound sequence was already stopped.
                if (guard <= -223909253) {
                    throw new IllegalStateException();
                }
                if (widgetLayers[slot].flags * 963292523 != -1) {
                    if (guard <= -223909253) {
                        throw new IllegalStateException();
                    }
                    ModelDefinition effect = ObjectRegion.pendingMenu.get(963292523 * widgetLayers[slot].flags, 1982575668);
                    if (effect.hasAlpha) {
                        if (guard <= -223909253) {
                            return;
                        }
                        if (-1 != -1188375767 * effect.animationIndex) {
                            if (guard <= -223909253) {
                                return;
                            }
                            if (ChatState.pendingRef.get(-1188375767 * effect.animationIndex, (byte) 16).statusB * 1647971661 == 1) {
                                widgetLayers[slot].renderer.setSequence(-1, 1569006673);
                                widgetLayers[slot].flags = 1971316925;
                            }
                        }
                    }
                }
            }
            // The queue length grows by one until it reaches pathX.length - 1 and then stays
            // there; at that limit the shift below overwrites the oldest step.
            if (-1991202637 * stallCounter < pathX.length - 1) {
                stallCounter += 1785349755;
            }
            // shift the queued path one step back to make room for the new head
            for (int index = stallCounter * -1991202637; index > 0; index--) {
                if (guard <= -223909253) {
                    return;
                }
                pathX[index] = pathX[index - 1];
                pathY[index] = pathY[index - 1];
                pathDir[index] = pathDir[index - 1];
            }
            // The new head takes index 0 with the caller's movement type as its direction byte.
            pathX[0] = nextX;
            pathY[0] = nextY;
            pathDir[0] = (byte) moveType;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hz(").append(')').toString());
        }
    }

    /**
     * Moves to a tile on a new plane, as a walked step or a direct placement. layerIndex and
     * layerFlags both take the plane, and layerFlags is one higher when the terrain reports a
     * low-level bridge at x, y. A guard of 50 throws or returns at the checks below, after the
     * plane is already set. moveToTile, placeAt and relocate take the same steps without a guard.
     */
    public void moveTo(int newPlane, int x, int y, boolean teleport, int offset, byte guard) {
        try {
            layerIndex = layerFlags = (byte) newPlane;
            if (client.world.getTerrain(-805633382).isBridgeOnLowLevel(x, y, 2130209404)) {
                if (guard == 50) {
                    return;
                }
                layerFlags++;
            }
            // A running sound sequence with statusB 1 is stopped and the path cleared before
            // moving, the same interruption pushStep applies.
            if (soundCursor.isLoaded((byte) 23) && soundCursor.getSequence(-1761575914).statusB * 1647971661 == 1) {
                path = null;
                soundCursor.setSequence(-1, 534783978);
            }
            for (int slot = 0; slot < widgetLayers.length; slot++) {
                if (-1 != widgetLayers[slot].flags * 963292523) {
                    if (guard == 50) {
                        throw new IllegalStateException();
                    }
                    ModelDefinition effect = ObjectRegion.pendingMenu.get(963292523 * widgetLayers[slot].flags, -838108357);
                    if (effect.hasAlpha) {
                        if (guard == 50) {
                            throw new IllegalStateException();
                        }
                        if (-1188375767 * effect.animationIndex != -1 && ChatState.pendingRef.get(effect.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
                            widgetLayers[slot].renderer.setSequence(-1, -439473801);
                            widgetLayers[slot].flags = 1971316925;
                        }
                    }
                }
            }
            if (!teleport) {
                if (guard == 50) {
                    return;
                }
                // A target within 8 tiles of the head on both axes, inclusive, is queued as a walk
                // step; for example from (10, 10), (18, 2) walks but (19, 10) is placed directly.
                int deltaX = x - pathX[0];
                int deltaY = y - pathY[0];
                if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8) {
                    if (guard == 50) {
                        return;
                    }
                    if (deltaY <= 8) {
                        if (guard == 50) {
                            throw new IllegalStateException();
                        }
                        if (stallCounter * -1991202637 < pathX.length - 1) {
                            if (guard == 50) {
                                throw new IllegalStateException();
                            }
                            stallCounter += 1785349755;
                        }
                        for (int index = stallCounter * -1991202637; index > 0; index--) {
                            if (guard == 50) {
                                return;
                            }
                            pathX[index] = pathX[index - 1];
                            pathY[index] = pathY[index - 1];
                            pathDir[index] = pathDir[index - 1];
                        }
                        pathX[0] = x;
                        pathY[0] = y;
                        pathDir[0] = MovementType.WALK.id;
                        return;
                    }
                }
            }
            // Outside that range, or on teleport, the queue and its counters are reset so no
            // earlier steps survive the jump.
            stallCounter = 0;
            pathCounter = 0;
            moveTicks = 0;
            pathX[0] = x;
            pathY[0] = y;
            // World position is tile times 512 plus offset times 256 on x and z, keeping the
            // current y: tile 3 with offset 1 gives 1536 + 256 = 1792.
            Vector3 target = Vector3.copyOf(getModelState().transform);
            target.x = (pathX[0] << 9) + (offset << 8);
            target.z = (offset << 8) + (pathY[0] << 9);
            setPosition(target);
            // The vector is released right after setPosition, so it must not be kept or reused
            // after this line.
            target.release();
            if (null != taskGroup) {
                if (guard == 50) {
                    return;
                }
                taskGroup.mute();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hi(").append(')').toString());
        }
    }

    @Override
    public Mesh getTableH() {
        Mesh rotation = Mesh.identity();
        rotation.setEuler(SinCosTables.toRadians(-400616779 * yawScroller.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    int findDefinitionId(int guard) {
        try {
            if (cachedHeight * 1464542971 != -1) {
                return 1464542971 * cachedHeight;
            }
            if (null != definition.multiLocIds) {
                LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                if (null != variant && -1 != variant.rotation * 370934621) {
                    return 370934621 * variant.rotation;
                }
            }
            return definition.rotation * 370934621;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.cp(").append(')').toString());
        }
    }

    @Override
    public int getCountE(int guard) {
        try {
            if (null != definition.multiLocIds) {
                if (guard == -12057423) {
                    throw new IllegalStateException();
                }
                LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                if (variant != null) {
                    if (guard == -12057423) {
                        throw new IllegalStateException();
                    }
                    if (-1 != variant.lightDistance * 118215565) {
                        if (guard == -12057423) {
                            throw new IllegalStateException();
                        }
                        return 118215565 * variant.lightDistance;
                    }
                }
            }
            return 118215565 * definition.lightDistance;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.cz(").append(')').toString());
        }
    }

    @Override
    public SlotKind2 getSlotM(byte guard) {
        try {
            return SlotKind2.SLOT_B;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.m(").append(')').toString());
        }
    }

    @Override
    public int getScaledSize(int guard) {
        try {
            if (definition.multiLocIds != null) {
                if (guard == 499135371) {
                    throw new IllegalStateException();
                }
                LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                if (variant != null && variant.modelAlpha * 837918331 != -1) {
                    if (guard == 499135371) {
                        throw new IllegalStateException();
                    }
                    return 837918331 * variant.modelAlpha;
                }
            }
            return 837918331 * definition.modelAlpha != -1 ? 837918331 * definition.modelAlpha : super.getScaledSize(1030382506);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.bg(").append(')').toString());
        }
    }

    @Override
    int getOffset(int guard) {
        try {
            if (definition == null) {
                if (guard == 691522504) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return -250432257 * definition.outlineWidth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.go(").append(')').toString());
        }
    }

    @Override
    final void linkChild(RenderSurface surface, MapLayer layer, int first, int second, int third, boolean flag, byte guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fy(").append(')').toString());
        }
    }

    @Override
    final boolean matchesId(int guard) {
        // Returns false for any guard, as do isEmpty, isFlipped, isSolid, isPaused and isActive().
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fc(").append(')').toString());
        }
    }

    /**
     * Same steps as moveTo with no guard checks: set the plane, stop an interrupting sequence and
     * widget layers, then queue a walk step within 8 tiles or reset the queue and place the
     * entity.
     */
    public void moveToTile(int newPlane, int x, int y, boolean teleport, int offset) {
        layerIndex = layerFlags = (byte) newPlane;
        if (client.world.getTerrain(-1626027750).isBridgeOnLowLevel(x, y, 1683221452)) {
            layerFlags++;
        }
        if (soundCursor.isLoaded((byte) 34) && soundCursor.getSequence(-605983830).statusB * 1647971661 == 1) {
            path = null;
            soundCursor.setSequence(-1, -930668816);
        }
        for (int slot = 0; slot < widgetLayers.length; slot++) {
            if (-1 != widgetLayers[slot].flags * 963292523) {
                ModelDefinition effect = ObjectRegion.pendingMenu.get(963292523 * widgetLayers[slot].flags, 1379355759);
                if (effect.hasAlpha && -1188375767 * effect.animationIndex != -1 && ChatState.pendingRef.get(effect.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
                    widgetLayers[slot].renderer.setSequence(-1, 962467298);
                    widgetLayers[slot].flags = 1971316925;
                }
            }
        }
        if (!teleport) {
            int deltaX = x - pathX[0];
            int deltaY = y - pathY[0];
            if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
                if (stallCounter * -1991202637 < pathX.length - 1) {
                    stallCounter += 1785349755;
                }
                for (int index = stallCounter * -1991202637; index > 0; index--) {
                    pathX[index] = pathX[index - 1];
                    pathY[index] = pathY[index - 1];
                    pathDir[index] = pathDir[index - 1];
                }
                pathX[0] = x;
                pathY[0] = y;
                pathDir[0] = MovementType.WALK.id;
                return;
            }
        }
        stallCounter = 0;
        pathCounter = 0;
        moveTicks = 0;
        pathX[0] = x;
        pathY[0] = y;
        Vector3 target = Vector3.copyOf(getModelState().transform);
        target.x = (pathX[0] << 9) + (offset << 8);
        target.z = (offset << 8) + (pathY[0] << 9);
        setPosition(target);
        target.release();
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    @Override
    final void setLayer(int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fh(").append(')').toString());
        }
    }

    @Override
    public int getMaxCount() {
        return -1595274121 * this.index + 1;
    }

    /**
     * Reads a slot value by position; the index must be 0 to 5.
     */
    public int getSlotValue(int index, int guard) {
        try {
            return slotValues[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ir(").append(')').toString());
        }
    }

    @Override
    public Vector3 getTableF() {
        // Returns a fresh vector from Vector3.create() each call; getTableZ does the same.
        return Vector3.create();
    }

    @Override
    final void linkSibling(RenderSurface surface, MapLayer layer, int first, int second, int third, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final boolean isEmpty() {
        return false;
    }

    /**
     * The display time is computeScaledTicks multiplied by Runtime.panel.cycleLength, so 4 ticks
     * at 30 each give 120; message, style and colour pass through unchanged.
     */
    public void sayText(String message, int style, int color, int guard) {
        try {
            queueAction(message, style, color, ScriptOpcodes2.computeScaledTicks((byte) 100) * (Runtime.panel.cycleLength * 1585518435), 1401903779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ix(").append(')').toString());
        }
    }

    @Override
    public int getSlotValue(int guard) {
        try {
            return -1595274121 * this.index + 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ct(").append(')').toString());
        }
    }

    public void resetTurnState() {
        hitFade = -1794049601;
        fadeBase = client.cycle * -454358029;
    }

    @Override
    public int getCountB(byte guard) {
        try {
            return this.index * -1595274121;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.b(").append(')').toString());
        }
    }

    @Override
    public ArrayRef getStreamD(byte guard) {
        try {
            WorldPoint base = client.world.getBase((byte) 2);
            return ModelCache3.acquire(layerIndex, (int) getModelState().transform.x + base.x * -1956633088, -(int) getModelState().transform.y, (int) getModelState().transform.z + 678082048 * base.y,
                    1987302989);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.d(").append(')').toString());
        }
    }

    @Override
    public Mesh getTableY(int guard) {
        try {
            Mesh rotation = Mesh.create();
            rotation.setEuler(SinCosTables.toRadians(-400616779 * yawScroller.position), 0.0F, 0.0F);
            return rotation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.y(").append(')').toString());
        }
    }

    @Override
    public StatInfo getActionA() {
        if (null != pendingAction && null == pendingAction.name) {
            return null;
        }
        return pendingAction;
    }

    @Override
    public boolean acceptsInput(int guard) {
        try {
            if (null != definition.multiLocIds && definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) == null) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.gh(").append(')').toString());
        }
    }

    @Override
    public int getCountJ() {
        return index * -1595274121;
    }

    @Override
    public SphereRegion buildBounds(RenderSurface surface) {
        return null;
    }

    @Override
    public StatInfo getOverheadAction(byte guard) {
        try {
            if (null != pendingAction) {
                if (guard != 9) {
                    throw new IllegalStateException();
                }
                if (null == pendingAction.name) {
                    return null;
                }
            }
            return pendingAction;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.cj(").append(')').toString());
        }
    }

    @Override
    public ArrayRef getStreamW() {
        WorldPoint base = client.world.getBase((byte) 2);
        return ModelCache3.acquire(layerIndex, (int) getModelState().transform.x + base.x * -1956633088, -(int) getModelState().transform.y, (int) getModelState().transform.z + 678082048 * base.y,
                2088631970);
    }

    @Override
    public ArrayRef getStreamR() {
        WorldPoint base = client.world.getBase((byte) 2);
        return ModelCache3.acquire(layerIndex, (int) getModelState().transform.x + base.x * -1956633088, -(int) getModelState().transform.y, (int) getModelState().transform.z + 678082048 * base.y,
                1630849925);
    }

    @Override
    public ArrayRef getStreamO() {
        WorldPoint base = client.world.getBase((byte) 2);
        return ModelCache3.acquire(layerIndex, (int) getModelState().transform.x + base.x * -1956633088, -(int) getModelState().transform.y, (int) getModelState().transform.z + 678082048 * base.y,
                1692702689);
    }

    @Override
    public boolean isActive(int guard) {
        try {
            return TextCodec.config.showsIndicators;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ck(").append(')').toString());
        }
    }

    /**
     * Same steps as moveTo without the guard, kept as a separate entry point.
     */
    public void placeAt(int newPlane, int x, int y, boolean teleport, int offset) {
        layerIndex = layerFlags = (byte) newPlane;
        if (client.world.getTerrain(593574709).isBridgeOnLowLevel(x, y, 1599681650)) {
            layerFlags++;
        }
        if (soundCursor.isLoaded((byte) -21) && soundCursor.getSequence(-656743538).statusB * 1647971661 == 1) {
            path = null;
            soundCursor.setSequence(-1, -341403531);
        }
        for (int slot = 0; slot < widgetLayers.length; slot++) {
            if (-1 != widgetLayers[slot].flags * 963292523) {
                ModelDefinition effect = ObjectRegion.pendingMenu.get(963292523 * widgetLayers[slot].flags, -137844943);
                if (effect.hasAlpha && -1188375767 * effect.animationIndex != -1 && ChatState.pendingRef.get(effect.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
                    widgetLayers[slot].renderer.setSequence(-1, -621776556);
                    widgetLayers[slot].flags = 1971316925;
                }
            }
        }
        if (!teleport) {
            int deltaX = x - pathX[0];
            int deltaY = y - pathY[0];
            if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
                if (stallCounter * -1991202637 < pathX.length - 1) {
                    stallCounter += 1785349755;
                }
                for (int index = stallCounter * -1991202637; index > 0; index--) {
                    pathX[index] = pathX[index - 1];
                    pathY[index] = pathY[index - 1];
                    pathDir[index] = pathDir[index - 1];
                }
                pathX[0] = x;
                pathY[0] = y;
                pathDir[0] = MovementType.WALK.id;
                return;
            }
        }
        stallCounter = 0;
        pathCounter = 0;
        moveTicks = 0;
        pathX[0] = x;
        pathY[0] = y;
        Vector3 target = Vector3.copyOf(getModelState().transform);
        target.x = (pathX[0] << 9) + (offset << 8);
        target.z = (offset << 8) + (pathY[0] << 9);
        setPosition(target);
        target.release();
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    @Override
    public Mesh getTableS() {
        Mesh rotation = Mesh.identity();
        rotation.setEuler(SinCosTables.toRadians(-400616779 * yawScroller.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public boolean canJump() {
        if (null != definition.multiLocIds && definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) == null) {
            return false;
        }
        return true;
    }

    /**
     * Sets the fixed starting values, allocates the two six-entry slot arrays and rolls the sway
     * values. Passing -1 to randomizeOffsets avoids its throw when highlightStyle is 1.
     */
    public NpcEntity(TileWorld world) {
        super(world, CommandRouter.sharedCache);
        try {
            baseSpeed = -149295719;
            scaleFactor = 351135213;
            cachedHeight = -2057368627;
            slotKeys = new int[6];
            slotValues = new int[6];
            randomizeOffsets((byte) -1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.<init>(").append(')').toString());
        }
    }

    @Override
    public int getSize() {
        if (definition.multiLocIds != null) {
            LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (variant != null && variant.modelAlpha * 837918331 != -1) {
                return 837918331 * variant.modelAlpha;
            }
        }
        return 837918331 * definition.modelAlpha != -1 ? 837918331 * definition.modelAlpha : super.getScaledSize(-1234646686);
    }

    @Override
    HitTester createHandle(RenderSurface surface) {
        if (definition != null && renderModels(surface, 526336, (byte) 27)) {
            Matrix42 transform = getTransform();
            ModelState state = getModelState();
            Matrix42 matrix = surface.createMatrix();
            int tick = yawScroller.getAngle(1803457605);
            CacheEntry2 tile = tileData.activeTiles[layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
            if (tile != null && tile.secondaryRef != null) {
                int difference = this.bobOffset * 632941465 - tile.secondaryRef.height;
                this.bobOffset = (int) (632941465 * this.bobOffset - difference / 10.0F) * 1992964265;
            } else {
                this.bobOffset = 1992964265 * (int) (this.bobOffset * 632941465 - this.bobOffset * 632941465 / 10.0F);
            }
            matrix.copyFrom(transform);
            matrix.translate(0.0F, -20 - 632941465 * this.bobOffset, 0.0F);
            ObjectDefinition3 objectDefinition = currentDefinition(-549437293);
            LocDefinition variant = definition.multiLocIds != null ? definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) : definition;
            int hasShape = variant.sequenceInfo != null ? 1 : 0;
            renderDirty = false;
            HitTester tester = null;
            if (FrameScheduler.settings.shadowSetting.getValue(-1407469466) == 1 && variant.castsShadows && objectDefinition.hasCollision) {
                Animator cursor = soundCursor.isLoaded((byte) -71) && soundCursor.hasDelay(66427291) ? soundCursor : null;
                CheckedTilePanel panel = tilePanel.isLoaded((byte) 28) && (!tilePanel.enabled || null == cursor) ? tilePanel : null;
                short overlayId = Runtime.panel.animationId;
                byte overlayShade = Runtime.panel.priority;
                if (definition.minimapIcon > -1) {
                    overlayId = definition.minimapIcon;
                    overlayShade = definition.minimapScale;
                }
                Model2 highlight;
                if (overlayId > -1 && FrameScheduler.settings.highlightStyle.current(-937513847) == 1) {
                    highlight = LoginRequestClient.buildSpriteModel(surface, tick, yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, parts[0], overlayId, overlayShade,
                            panel != null ? panel : cursor, (byte) 42);
                } else {
                    highlight = EventSender.buildShadedModel(surface, tick, yawAngle * -408932265, baseY * 289120441, baseHeight * 1965010591, -2105587387 * definition.widthSize, parts[0],
                            definition.shadowBias & 0xffff, definition.lightOffsetY & 0xffff, definition.contrast & 0xff, definition.ambient & 0xff, null != panel ? panel : cursor,
                            1660667546);
                }
                if (highlight != null) {
                    tester = HitTester.obtain(canMove((byte) 4));
                    renderDirty = true;
                    surface.setDepthTest(false);
                    if (hasShape != 0) {
                        highlight.draw(matrix, null, 0);
                    } else {
                        if (cells == null || cells.length < 1 + parts.length) {
                            allocateCells(parts.length + 1, (byte) -15);
                        }
                        highlight.draw(matrix, cells[parts.length], 0);
                    }
                    surface.setDepthTest(true);
                }
            }
            if (hasShape != 0) {
                if (cells == null || cells.length > 1) {
                    allocateCells(1, (byte) -66);
                }
                surface.drawShape(matrix, cells[0], variant.sequenceInfo);
            } else if (cells == null || cells.length < parts.length) {
                allocateCells(parts.length, (byte) -78);
            }
            if (null == tester) {
                tester = HitTester.obtain(canMove((byte) 4));
            }
            submitModels(surface, parts, matrix, false, (byte) 50);
            for (int index = 0; index < parts.length; index++) {
                if (parts[index] != null) {
                    if (definition.isStatic) {
                        parts[index].shiftColors(1529049941 * swayX, 298119791 * swayY, -1187047871 * swayZ, swayPhase * 2126849233);
                    }
                    if (hasShape != 0) {
                        parts[index].draw(matrix, null, 0);
                    } else {
                        parts[index].draw(matrix, cells[index], 0);
                    }
                } else if (hasShape == 0) {
                    cells[index].visible = false;
                }
            }
            if (null != taskGroup) {
                surface.applyPayload(taskGroup.getPayload());
            }
            for (int index = 0; index < parts.length; index++) {
                if (parts[index] != null) {
                    renderDirty |= parts[index].isAnimating();
                }
                parts[index] = null;
            }
            lastRefresh = client.gameCycle * -1969833527;
            return tester;
        }
        return null;
    }

    @Override
    HitTester createFallback(RenderSurface surface) {
        if (definition != null && renderModels(surface, 526336, (byte) -14)) {
            Matrix42 transform = getTransform();
            ModelState state = getModelState();
            Matrix42 matrix = surface.createMatrix();
            int tick = yawScroller.getAngle(758160199);
            CacheEntry2 tile = tileData.activeTiles[layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
            if (tile != null && tile.secondaryRef != null) {
                int difference = this.bobOffset * 632941465 - tile.secondaryRef.height;
                this.bobOffset = (int) (632941465 * this.bobOffset - difference / 10.0F) * 1992964265;
            } else {
                this.bobOffset = 1992964265 * (int) (this.bobOffset * 632941465 - this.bobOffset * 632941465 / 10.0F);
            }
            matrix.copyFrom(transform);
            matrix.translate(0.0F, -20 - 632941465 * this.bobOffset, 0.0F);
            ObjectDefinition3 objectDefinition = currentDefinition(-549437293);
            LocDefinition variant = definition.multiLocIds != null ? definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) : definition;
            int hasShape = variant.sequenceInfo != null ? 1 : 0;
            renderDirty = false;
            HitTester tester = null;
            if (FrameScheduler.settings.shadowSetting.getValue(-1882821388) == 1 && variant.castsShadows && objectDefinition.hasCollision) {
                Animator cursor = soundCursor.isLoaded((byte) 45) && soundCursor.hasDelay(-686066813) ? soundCursor : null;
                CheckedTilePanel panel = tilePanel.isLoaded((byte) 62) && (!tilePanel.enabled || null == cursor) ? tilePanel : null;
                short overlayId = Runtime.panel.animationId;
                byte overlayShade = Runtime.panel.priority;
                if (definition.minimapIcon > -1) {
                    overlayId = definition.minimapIcon;
                    overlayShade = definition.minimapScale;
                }
                Model2 highlight;
                if (overlayId > -1 && FrameScheduler.settings.highlightStyle.current(1136816563) == 1) {
                    highlight = LoginRequestClient.buildSpriteModel(surface, tick, yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, parts[0], overlayId, overlayShade,
                            panel != null ? panel : cursor, (byte) -54);
                } else {
                    highlight = EventSender.buildShadedModel(surface, tick, yawAngle * -408932265, baseY * 289120441, baseHeight * 1965010591, -2105587387 * definition.widthSize, parts[0],
                            definition.shadowBias & 0xffff, definition.lightOffsetY & 0xffff, definition.contrast & 0xff, definition.ambient & 0xff, null != panel ? panel : cursor,
                            2128196863);
                }
                if (highlight != null) {
                    tester = HitTester.obtain(canMove((byte) 4));
                    renderDirty = true;
                    surface.setDepthTest(false);
                    if (hasShape != 0) {
                        highlight.draw(matrix, null, 0);
                    } else {
                        if (cells == null || cells.length < 1 + parts.length) {
                            allocateCells(parts.length + 1, (byte) -42);
                        }
                        highlight.draw(matrix, cells[parts.length], 0);
                    }
                    surface.setDepthTest(true);
                }
            }
            if (hasShape != 0) {
                if (cells == null || cells.length > 1) {
                    allocateCells(1, (byte) -59);
                }
                surface.drawShape(matrix, cells[0], variant.sequenceInfo);
            } else if (cells == null || cells.length < parts.length) {
                allocateCells(parts.length, (byte) -100);
            }
            if (null == tester) {
                tester = HitTester.obtain(canMove((byte) 4));
            }
            submitModels(surface, parts, matrix, false, (byte) 95);
            for (int index = 0; index < parts.length; index++) {
                if (parts[index] != null) {
                    if (definition.isStatic) {
                        parts[index].shiftColors(1529049941 * swayX, 298119791 * swayY, -1187047871 * swayZ, swayPhase * 2126849233);
                    }
                    if (hasShape != 0) {
                        parts[index].draw(matrix, null, 0);
                    } else {
                        parts[index].draw(matrix, cells[index], 0);
                    }
                } else if (hasShape == 0) {
                    cells[index].visible = false;
                }
            }
            if (null != taskGroup) {
                surface.applyPayload(taskGroup.getPayload());
            }
            for (int index = 0; index < parts.length; index++) {
                if (parts[index] != null) {
                    renderDirty |= parts[index].isAnimating();
                }
                parts[index] = null;
            }
            lastRefresh = client.gameCycle * -1969833527;
            return tester;
        }
        return null;
    }

    @Override
    public int getWidth() {
        if (definition == null) {
            return 0;
        }
        return -250432257 * definition.outlineWidth;
    }

    @Override
    void onAttach(RenderSurface surface) {
        if (definition == null) {
            return;
        }
        if (!needsRedraw && !renderModels(surface, 0, (byte) 97)) {
            return;
        }
        Matrix42 matrix = surface.createMatrix();
        matrix.copyFrom(getTransform());
        matrix.translate(0.0F, -5.0F, 0.0F);
        submitModels(surface, parts, matrix, needsRedraw, (byte) 50);
        for (int index = 0; index < parts.length; index++) {
            parts[index] = null;
        }
    }

    @Override
    void renderTo(RenderSurface surface) {
        if (definition == null) {
            return;
        }
        if (!needsRedraw && !renderModels(surface, 0, (byte) -29)) {
            return;
        }
        Matrix42 matrix = surface.createMatrix();
        matrix.copyFrom(getTransform());
        matrix.translate(0.0F, -5.0F, 0.0F);
        submitModels(surface, parts, matrix, needsRedraw, (byte) 113);
        for (int index = 0; index < parts.length; index++) {
            parts[index] = null;
        }
    }

    @Override
    boolean checkArea(RenderSurface surface, int x, int y) {
        if (definition == null) {
            return false;
        }
        if (null != definition.sequenceInfo) {
            return surface.drawWithBounds(x, y, getTransform(), definition.sequenceInfo, 1963821199);
        }
        if (!renderModels(surface, 131072, (byte) -88)) {
            return false;
        }
        Matrix42 transform = getTransform();
        boolean hit = false;
        for (int index = 0; index < parts.length; index++) {
            if (null != parts[index]) {
                // Example: outline 0 and thickness 1 give true whatever the width size; outline 0,
                // thickness -1 and width size 1 give true as well.
                boolean precise = definition.outlineWidth * -250432257 > 0
                        || (-1 == 1323638933 * definition.thickness ? 1 == definition.widthSize * -2105587387 : 1 == 1323638933 * definition.thickness);
                if (parts[index].hitTest(x, y, transform, precise, definition.outlineWidth * -250432257)) {
                    hit = true;
                    break;
                }
            }
        }
        for (int index = 0; index < parts.length; index++) {
            parts[index] = null;
        }
        return hit;
    }

    @Override
    public int getSignedKey() {
        return -1595274121 * this.index + 1;
    }

    @Override
    final void attachTo(RenderSurface surface, MapLayer layer, int first, int second, int third, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    int getStateIndex() {
        if (cachedHeight * 1464542971 != -1) {
            return 1464542971 * cachedHeight;
        }
        if (null != definition.multiLocIds) {
            LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (null != variant && -1 != variant.rotation * 370934621) {
                return 370934621 * variant.rotation;
            }
        }
        return definition.rotation * 370934621;
    }

    @Override
    public int getCountG() {
        return this.index * -1595274121;
    }

    @Override
    public int getCountC() {
        if (null != definition.multiLocIds) {
            LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (variant != null && -1 != variant.lightDistance * 118215565) {
                return 118215565 * variant.lightDistance;
            }
        }
        return 118215565 * definition.lightDistance;
    }

    /**
     * Writes a key and value at the same index so the two arrays stay paired; an index outside 0
     * to 5 throws before either write completes for the failing array.
     */
    public void setSlot(int index, int key, int value) {
        slotKeys[index] = key;
        slotValues[index] = value;
    }

    @Override
    public SlotKind2 getSlotA() {
        return SlotKind2.SLOT_B;
    }

    @Override
    public StatInfo getActionB() {
        if (null != pendingAction && null == pendingAction.name) {
            return null;
        }
        return pendingAction;
    }

    @Override
    final boolean isFlipped() {
        return false;
    }

    @Override
    public int getCountD() {
        if (null != definition.multiLocIds) {
            LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (variant != null && -1 != variant.lightDistance * 118215565) {
                return 118215565 * variant.lightDistance;
            }
        }
        return 118215565 * definition.lightDistance;
    }

    @Override
    final boolean isSolid() {
        return false;
    }

    @Override
    final boolean isPaused() {
        return false;
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    int getCountB() {
        if (cachedHeight * 1464542971 != -1) {
            return 1464542971 * cachedHeight;
        }
        if (null != definition.multiLocIds) {
            LocDefinition variant = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (null != variant && -1 != variant.rotation * 370934621) {
                return 370934621 * variant.rotation;
            }
        }
        return definition.rotation * 370934621;
    }

    @Override
    int getBaseY() {
        if (definition == null) {
            return 0;
        }
        return -250432257 * definition.outlineWidth;
    }

    @Override
    public boolean isReadyFlag() {
        return TextCodec.config.showsIndicators;
    }

    @Override
    public SlotKind2 getSlotC() {
        return SlotKind2.SLOT_B;
    }

    public void relocate(int newPlane, int x, int y, boolean teleport, int offset) {
        layerIndex = layerFlags = (byte) newPlane;
        if (client.world.getTerrain(598176171).isBridgeOnLowLevel(x, y, 1583835688)) {
            layerFlags++;
        }
        if (soundCursor.isLoaded((byte) 76) && soundCursor.getSequence(316863451).statusB * 1647971661 == 1) {
            path = null;
            soundCursor.setSequence(-1, 1843342815);
        }
        for (int slot = 0; slot < widgetLayers.length; slot++) {
            if (-1 != widgetLayers[slot].flags * 963292523) {
                ModelDefinition effect = ObjectRegion.pendingMenu.get(963292523 * widgetLayers[slot].flags, -992450831);
                if (effect.hasAlpha && -1188375767 * effect.animationIndex != -1 && ChatState.pendingRef.get(effect.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
                    widgetLayers[slot].renderer.setSequence(-1, 425608680);
                    widgetLayers[slot].flags = 1971316925;
                }
            }
        }
        if (!teleport) {
            int deltaX = x - pathX[0];
            int deltaY = y - pathY[0];
            if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
                if (stallCounter * -1991202637 < pathX.length - 1) {
                    stallCounter += 1785349755;
                }
                for (int index = stallCounter * -1991202637; index > 0; index--) {
                    pathX[index] = pathX[index - 1];
                    pathY[index] = pathY[index - 1];
                    pathDir[index] = pathDir[index - 1];
                }
                pathX[0] = x;
                pathY[0] = y;
                pathDir[0] = MovementType.WALK.id;
                return;
            }
        }
        stallCounter = 0;
        pathCounter = 0;
        moveTicks = 0;
        pathX[0] = x;
        pathY[0] = y;
        Vector3 target = Vector3.copyOf(getModelState().transform);
        target.x = (pathX[0] << 9) + (offset << 8);
        target.z = (offset << 8) + (pathY[0] << 9);
        setPosition(target);
        target.release();
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    @Override
    public SlotKind2 getSlotL() {
        return SlotKind2.SLOT_B;
    }

    public int getSlotKey(int index, int guard) {
        try {
            return slotKeys[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ht(").append(')').toString());
        }
    }

    @Override
    public SlotKind2 getSlotE() {
        return SlotKind2.SLOT_B;
    }

    @Override
    void applyDamage(RenderSurface surface, int guard) {
        try {
            if (definition == null) {
                return;
            }
            if (!needsRedraw) {
                if (guard == 1361114483) {
                    throw new IllegalStateException();
                }
                if (!renderModels(surface, 0, (byte) -10)) {
                    if (guard == 1361114483) {
                        return;
                    }
                    return;
                }
            }
            Matrix42 matrix = surface.createMatrix();
            matrix.copyFrom(getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            submitModels(surface, parts, matrix, needsRedraw, (byte) 31);
            for (int index = 0; index < parts.length; index++) {
                if (guard == 1361114483) {
                    return;
                }
                parts[index] = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.fx(").append(')').toString());
        }
    }

    public void resetTurnCounter() {
        hitFade = -1794049601;
        fadeBase = client.cycle * -454358029;
    }

    public void setDefinitionSimple(LocDefinition newDefinition) {
        // Same call as setDefinition without the try block: all updates on and guard 2.
        applyDefinition(newDefinition, true, true, true, (byte) 2);
    }

    void rerollOffsets() {
        // Same rolls and ranges as randomizeOffsets, with no guard, so it never throws on
        // highlightStyle 1; shuffleOffsets is the same.
        swayX = (32 + (int) (Math.random() * 4.0)) * -590024195;
        swayY = (3 + (int) (Math.random() * 2.0)) * -964252529;
        swayZ = (16 + (int) (Math.random() * 3.0)) * -2046035519;
        if (FrameScheduler.settings.highlightStyle.current(-575459878) == 1) {
            swayPhase = (int) (Math.random() * 6.0) * 76657713;
        } else {
            swayPhase = (int) (Math.random() * 12.0) * 76657713;
        }
    }

    void shuffleOffsets() {
        swayX = (32 + (int) (Math.random() * 4.0)) * -590024195;
        swayY = (3 + (int) (Math.random() * 2.0)) * -964252529;
        swayZ = (16 + (int) (Math.random() * 3.0)) * -2046035519;
        if (FrameScheduler.settings.highlightStyle.current(-1250321196) == 1) {
            swayPhase = (int) (Math.random() * 6.0) * 76657713;
        } else {
            swayPhase = (int) (Math.random() * 12.0) * 76657713;
        }
    }

    @Override
    public Mesh getTableP() {
        Mesh rotation = Mesh.create();
        rotation.setEuler(SinCosTables.toRadians(-400616779 * yawScroller.position), 0.0F, 0.0F);
        return rotation;
    }

    /**
     * Same steps as applyDefinition without guard checks, so the definition is always assigned and
     * taskGroup muted when present. assignDefinitionQuiet and assignDefinitionSilent take the same
     * steps.
     */
    public void assignDefinition(LocDefinition newDefinition, boolean updateName, boolean updateSize, boolean clearTarget) {
        if (newDefinition != this.definition && Menu.isOpen && ScriptRunner4.containsActiveEntry(index * -1595274121, 1995832621)) {
            IndexedSlot.resetSession(792067481);
        }
        this.definition = newDefinition;
        if (this.definition != null) {
            if (updateName) {
                pendingName = this.definition.name;
            }
            if (updateSize) {
                pendingSize = this.definition.lightScale * -335457779;
            }
            if (clearTarget) {
                pendingTarget = null;
            }
        }
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    public void assignDefinitionQuiet(LocDefinition newDefinition, boolean updateName, boolean updateSize, boolean clearTarget) {
        if (newDefinition != this.definition && Menu.isOpen && ScriptRunner4.containsActiveEntry(index * -1595274121, 1831943144)) {
            IndexedSlot.resetSession(-796078136);
        }
        this.definition = newDefinition;
        if (this.definition != null) {
            if (updateName) {
                pendingName = this.definition.name;
            }
            if (updateSize) {
                pendingSize = this.definition.lightScale * -335457779;
            }
            if (clearTarget) {
                pendingTarget = null;
            }
        }
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    public void assignDefinitionSilent(LocDefinition newDefinition, boolean updateName, boolean updateSize, boolean clearTarget) {
        if (newDefinition != this.definition && Menu.isOpen && ScriptRunner4.containsActiveEntry(index * -1595274121, 797387586)) {
            IndexedSlot.resetSession(795139570);
        }
        this.definition = newDefinition;
        if (this.definition != null) {
            if (updateName) {
                pendingName = this.definition.name;
            }
            if (updateSize) {
                pendingSize = this.definition.lightScale * -335457779;
            }
            if (clearTarget) {
                pendingTarget = null;
            }
        }
        if (null != taskGroup) {
            taskGroup.mute();
        }
    }

    /**
     * Same model build as renderModels without guard checks, with the tilt, tint and fade
     * conditions written as single expressions; it returns false only when buildAnimatedModel
     * gives null.
     */
    boolean prepareModels(RenderSurface surface, int flags) {
        int requestedFlags = flags;
        ObjectDefinition3 objectDefinition = currentDefinition(-549437293);
        Animator cursor = soundCursor.isLoaded((byte) 80) && !soundCursor.hasDelay(-393701199) ? soundCursor : null;
        CheckedTilePanel panel = this.tilePanel.isLoaded((byte) -59) && (!this.tilePanel.enabled || null == cursor) ? this.tilePanel : null;
        int tiltX = objectDefinition.offsetX * -1792750463;
        int tiltZ = 1778544323 * objectDefinition.offsetY;
        // Any one nonzero value among tilt, wall colour and fog density adds bits 7; this matches
        // the nested branches in renderModels.
        if (0 != tiltX || 0 != tiltZ || 0 != 759956921 * objectDefinition.wallColor || objectDefinition.fogDensity * -1402535159 != 0) {
            flags |= 7;
        }
        // The window includes its start cycle and excludes its end cycle, as in renderModels.
        int tinted = 0 != tintAlpha && client.cycle >= animStart * -813531739 && client.cycle < 1418345161 * delay ? 1 : 0;
        if (tinted != 0) {
            flags |= 0x80000;
        }
        int fading = 0;
        if (-1987426111 * hitFade != 0) {
            LocDefinition variant = definition.multiLocIds != null ? definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) : definition;
            if (null != variant && client.cycle < variant.minimapSize * 887474391 + fadeBase * 530941243) {
                hitFade = -1590278335 * (255 - 255 * (client.cycle - 530941243 * fadeBase) / (variant.minimapSize * 887474391));
                fading = 1;
            } else {
                hitFade = 0;
            }
        }
        if (fading != 0) {
            flags |= 0x100;
        }
        int tick = yawScroller.getAngle(2008928383);
        Model2 model = parts[0] = definition.buildAnimatedModel(surface, flags, Player.renderCache, Flags.dataSource, Flags.dataSource, cursor, panel, hitmarks, lockedAngles, tick, modelOverride,
                findDefinitionId(144603613), false, (byte) 28);
        if (null == model) {
            return false;
        }
        elevation = model.getRadius() * 1139560485;
        defaultHeight = model.getWidth() * 562924555;
        model.prepare();
        applyRotation(model, 102546459);
        // Only the tilted branch applies pitch, roll and translation to parts[0]; the untilted
        // branch faces by size in tiles shifted left by 9.
        if (0 == tiltX && tiltZ == 0) {
            computeFacing(tick, getSize(-772803572) << 9, getSize(-761731037) << 9, 0, 0, (byte) 24);
        } else {
            computeFacing(tick, tiltX, tiltZ, objectDefinition.baseX * 255984661, objectDefinition.baseZ * 378323745, (byte) 24);
            if (0 != yawAngle * -408932265) {
                parts[0].applyPitch(-408932265 * yawAngle);
            }
            if (baseY * 289120441 != 0) {
                parts[0].applyRoll(baseY * 289120441);
            }
            if (1965010591 * baseHeight != 0) {
                parts[0].translate(0, baseHeight * 1965010591, 0);
            }
        }
        if (tinted != 0) {
            model.shiftColors(glowX, glowY, glowZ, tintAlpha & 0xff);
        }
        if (fading != 0) {
            model.applyFrame((byte) (hitFade * -1987426111), null);
        }
        buildParts(surface, objectDefinition, requestedFlags, tiltX, tiltZ, tick, -1230673520);
        return true;
    }

    @Override
    public int getCountX() {
        return index * -1595274121;
    }

    public int getSlotValueAt(int index) {
        return slotValues[index];
    }

    /**
     * Same initialisation as the other constructor, with the index passed on to the parent.
     */
    public NpcEntity(TileWorld world, int index) {
        super(world, index, CommandRouter.sharedCache);
        try {
            baseSpeed = -149295719;
            scaleFactor = 351135213;
            cachedHeight = -2057368627;
            slotKeys = new int[6];
            slotValues = new int[6];
            randomizeOffsets((byte) -1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.<init>(").append(')').toString());
        }
    }

    boolean isMobile() {
        // Returns the definition's clickable flag, the value canMove reads; isWalkable returns it
        // too. A null definition throws NullPointerException unwrapped here.
        return definition.clickable;
    }

    boolean isWalkable() {
        return definition.clickable;
    }

    public void resetTurnData() {
        hitFade = -1794049601;
        fadeBase = client.cycle * -454358029;
    }

    /**
     * Reads a slot value by position without wrapping; getSlotValueAt and slotValueOf read the
     * same array.
     */
    public int readSlotValue(int index) {
        return slotValues[index];
    }

    @Override
    public Vector3 getTableZ(int guard) {
        try {
            return Vector3.create();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.z(").append(')').toString());
        }
    }

    public int slotValueOf(int index) {
        return slotValues[index];
    }

    @Override
    public SlotKind2 getSlotV() {
        return SlotKind2.SLOT_B;
    }

    /**
     * Same paired write as setSlot, with an out-of-range index rethrown wrapped.
     */
    public void putSlot(int index, int key, int value, byte guard) {
        try {
            slotKeys[index] = key;
            slotValues[index] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.ig(").append(')').toString());
        }
    }

    @Override
    public StatInfo getActionC() {
        if (null != pendingAction && null == pendingAction.name) {
            return null;
        }
        return pendingAction;
    }

    @Override
    public StatInfo getCurrentAction() {
        if (null != pendingAction && null == pendingAction.name) {
            return null;
        }
        return pendingAction;
    }

    /**
     * A guard of 2048 throws when there is no definition; any other guard returns false in that
     * case and true otherwise.
     */
    public final boolean hasDefinition(short guard) {
        try {
            if (definition == null) {
                if (guard == 2048) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aks.hp(").append(')').toString());
        }
    }

    @Override
    public boolean canSkip() {
        if (null != definition.multiLocIds && definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isReady() {
        if (null != definition.multiLocIds && definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0) == null) {
            return false;
        }
        return true;
    }

    /**
     * The fade alpha, 255 down to 0 while a fade runs; zero when none does.
     */
    int hitFade;
}
