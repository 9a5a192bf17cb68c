/*
 * Keeps positioned sound emitters for map objects (locs) and for moving entities. Loc sprites live
 * in mapSprites, NpcEntity sprites in actorSprites, and Player2 sprites in npcSprites keyed by
 * index. An add method builds a sprite from whichever definition it is given, copies its
 * animation, range, volume and delay settings, links it, and preloads the needed ids through
 * RenderDevice2.defaultStore. Each tick, updatePositions moves entity sprites to their world
 * transform and switches their animation when the entity's sequence group changes, then hands
 * every sprite to updateSprite. updateSprite starts, repositions or releases the looping
 * primaryAnim and the randomly timed secondaryAnim; the reload, release and remove methods keep
 * those handles consistent. Integer fields are written through one multiplier and read through a
 * paired one, so any new access must use the pair the existing code uses.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * One emitter, tied either to a loc on fixed tiles or to an entity that moves. The add methods
 * fill in only the first non-null of locDef, player and npc, and the reload and release code
 * branches on which of those is set. Coordinates are scene units, in which one tile spans 512
 * (tile << 9); baseX/baseY and destX/destY are opposite corners of the footprint, and their
 * midpoint is where the emitter sits.
 */
public class SceneSprite extends AbstractBuffer {

    /**
     * Scene units per tile. The code writes the same scale as a shift by 9 rather than reading
     * this constant, so changing it alone would not move anything.
     */
    static final int TILE_SIZE = 512;
    /**
     * Sprites built from a LocType. Only the locDef branch of the add methods links here, so every
     * member has a non-null locDef, which the remove-by-tile methods dereference without a check.
     */
    static ListHandle mapSprites = new ListHandle();
    /**
     * Sprites built for an NpcEntity. updatePositions calls sprite.player on every member, so
     * nothing without a player may be linked here.
     */
    static ListHandle actorSprites = new ListHandle();
    /**
     * Sprites built for a Player2, stored under the owner's index so that removal and refresh are
     * direct lookups instead of list scans. updatePositions calls sprite.npc on every member.
     */
    static ListenerList npcSprites = new ListenerList(16);
    /**
     * Stored plane; updateSprite compares its read value with the caller's plane, and only a
     * matching sprite keeps playing.
     */
    int plane;
    int baseX;
    /**
     * Owner for sprites in npcSprites; null for loc and NpcEntity sprites.
     */
    Player2 npc;
    /**
     * Upper bound of the random wait between one-shot sounds. It is counted in the same units as
     * the delta that updateSprite subtracts from delayCountdown.
     */
    int maxDelay;
    /**
     * Position handed to the secondary playback. updateSprite overwrites x and z in place, so the
     * vector must exist from construction onward.
     */
    Vector3 secondaryPos;
    /**
     * Position handed to the primary playback and refreshed every tick while the sprite is in
     * range; y is never written here and stays at its constructor value.
     */
    Vector3 primaryPos;
    /**
     * Id that is played looping as primaryAnim. A read value of -1 means there is nothing to loop,
     * and updateSprite starts playback only for values of 0 or more.
     */
    int animId;
    /**
     * Vertical offset passed to both plays. The secondary play also adds it to height.
     */
    int elevation;
    /**
     * Range passed to play. When it reads as zero, updateSprite treats the sprite as out of range
     * and stops its primary playback.
     */
    int height;
    /**
     * Has two uses: updateSprite divides its read value by 255 to get the primary volume and
     * passes it to the secondary play, and updatePositions counts it down to delay an animation
     * switch while the old playback is still running.
     */
    int timer;
    /**
     * Loc definition for map sprites. Its variants are resolved again by the reload methods.
     */
    LocType locDef;
    /**
     * Owner for sprites in actorSprites; null for every other kind.
     */
    NpcEntity player;
    static final int STATE_NONE = 0;
    /**
     * Far corner of the footprint, x axis: (tileX + width) << 9 for tile-based sprites, or pos.x +
     * size * 256 for moving ones.
     */
    int destX;
    /**
     * Set when the definition has variants or multiLocIds. The flush methods reload only sprites
     * with this flag, and nothing in this class clears it.
     */
    boolean dirty;
    static final int STATE_MOVING = 2;
    static final int STATE_ATTACK = 3;
    /**
     * Last state code (0 to 3) that updatePositions computed for an entity sprite. A new code
     * triggers the animation switch logic, and the constructor sets it to 0.
     */
    int state;
    int baseY;
    /**
     * Far corner of the footprint, y axis; derived the same way as destX.
     */
    int destY;
    /**
     * Upper bound for the random size of a one-shot sound. When both bounds read as 256,
     * updateSprite uses 256 without drawing a random number.
     */
    int ambientMax;
    /**
     * One-shot playback started from soundIds. It is set only for sprites whose soundIds is
     * non-null, which happens only in the locDef paths.
     */
    PlaybackState secondaryAnim;
    /**
     * Looping playback of animId. Each path that drops it calls stopAll where needed and release
     * before setting it to null, so the store gets back every handle it gave out.
     */
    PlaybackState primaryAnim;
    static final int STATE_IDLE = 1;
    /**
     * Lower bound of the random wait between one-shot sounds.
     */
    int minDelay;
    /**
     * Lower bound for the random size of a one-shot sound.
     */
    int ambientMin;
    /**
     * Candidate ids for one-shot sounds; one of them is picked uniformly each time the countdown
     * expires. It stays null for entity sprites, so they never get a secondaryAnim.
     */
    int[] soundIds;
    /**
     * Time left before the next one-shot sound. It is decremented only while no secondaryAnim is
     * active, so the wait does not run while a sound plays.
     */
    int delayCountdown;

    /**
     * Re-reads definitions for every dirty loc and NpcEntity sprite. npcSprites is not visited
     * here, so Player2 sprites refresh through refreshNpcSprite or updatePositions. Both level
     * values are above 1, so reloadSettings never takes its early returns from this call.
     */
    public static void flushDirty() {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(377942649)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 102);
            }
        }

        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.next(-328242713)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 77);
            }
        }

    }

    /**
     * Refreshes the copied settings from the sprite's current definition. If the resolved
     * animation id changed, it drops the primary playback so that the next updateSprite restarts
     * with the new id. A level of 1 or less makes the Player2 branch return before changing
     * anything, and keeps a changed animId from releasing the old playback. Every caller in this
     * class passes a level above 1.
     */
    void reloadSettings(byte level) {
        try {
            // Captures the read animation id before any branch overwrites it, so the final check
            // can tell whether the id changed.
            int prevAnim = 1410864559 * this.animId;

            if (null != this.locDef) {
                // Resolves the loc's current variant. The second source becomes
                // ArchiveLoader.placeholder when client.mode reads as 3, and Flags.dataSource
                // otherwise.
                LocType loc = this.locDef.transform(Flags.dataSource, 3 == -599691003 * client.mode ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);

                if (null != loc) {
                    // Copies the variant's settings. elevation is not rewritten on this path, so
                    // it keeps the value set at creation from the base definition.
                    this.animId = loc.animId * -271529113;
                    this.height = (loc.height * -802230409 << 9) * -1621312549;
                    this.timer = -1296226041 * loc.timer;
                    this.minDelay = loc.minDelay * 518272769;
                    this.maxDelay = 454169995 * loc.maxDelay;
                    this.soundIds = loc.soundIds;
                    this.ambientMax = loc.ambientMax * 971075437;
                    this.ambientMin = loc.ambientMin * -1435976601;
                } else {
                    // No variant resolved: sounds, delays and range are cleared, and a zero height
                    // makes updateSprite stop the primary playback on its next call.
                    this.animId = -163995983;
                    this.height = 0;
                    this.timer = 0;
                    this.minDelay = 0;
                    this.maxDelay = 0;
                    this.soundIds = null;
                    this.ambientMax = -176680192;
                    this.ambientMin = -378411264;
                    this.elevation = 0;
                }
            } else if (this.player != null) {
                // The currently wanted sequence id. Only a change from the present id causes the
                // variant to be read again; an unchanged id leaves height, timer and range as they
                // were.
                int slot = BitUtils.resolveSlot(this.player, 2027673062);

                if (slot != prevAnim) {
                    this.animId = slot * 163995983;
                    LocDefinition variant = this.player.definition;

                    if (null != variant.multiLocIds) {
                        // Variant resolution can return null, in which case the else branch below
                        // zeros the range so the sprite falls silent.
                        variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                    }

                    if (variant != null) {
                        this.height = -1621312549 * (variant.animationFrame * 1996960141 << 9);
                        this.elevation = (variant.lightCount * -1082703209 << 9) * -870743949;
                        this.timer = 1112191313 * variant.ambientSmoothing;
                        this.ambientMax = variant.fogEnd * -12057423;
                        this.ambientMin = variant.fogStart * 676877589;
                    } else {
                        this.elevation = 0;
                        this.height = 0;
                        this.timer = 0;
                        this.ambientMax = -176680192;
                        this.ambientMin = -378411264;
                    }
                }
            } else if (this.npc != null) {
                // A Player2 sprite at level 1 or less is left untouched, and so is any live
                // primary playback.
                if (level <= 1) {
                    return;
                }

                // Unlike the NpcEntity branch, this one rewrites the fields even when the id is
                // unchanged, so timer is reset on every reload.
                this.animId = ValueComparer.resolveSlot(this.npc, (byte) -62) * 163995983;
                this.height = (-76627123 * this.npc.gearMask << 9) * -1621312549;
                this.elevation = 0;
                this.timer = this.npc.colorSkin * -1721142943;
                this.ambientMax = -176680192;
                this.ambientMin = -378411264;
            }

            // A changed id with live playback is released rather than edited in place; the
            // replacement starts lazily in updateSprite, because primaryAnim is then null.
            if (this.animId * 1410864559 != prevAnim && null != this.primaryAnim) {
                if (level <= 1) {
                    return;
                }

                if (null != this.primaryAnim) {
                    // Single-sprite paths pass 100 to stopAll, while the bulk release methods pass
                    // 150.
                    this.primaryAnim.stopAll(100, 1101467378);
                    RenderDevice2.defaultStore.release(this.primaryAnim, (byte) 4);
                    this.primaryAnim = null;
                }
            }

        } catch (RuntimeException e) {
            // Wraps any runtime failure with a fixed context tag and rethrows it; no state is
            // rolled back, so fields set before the failure stay changed.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("afe.d(").append(')').toString());
        }
    }

    /**
     * Stops and unlinks every loc sprite and, if includeActors is true, every entity sprite too.
     * For loc sprites both handles are stopped and released. Entity sprites only ever hold a
     * primaryAnim, because their soundIds stays null. With includeActors false, entity sprites
     * keep playing and stay registered.
     */
    public static void releaseAll(boolean includeActors) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(24831426)) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(150, 1518172911);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 52);
                sprite.primaryAnim = null;
            }

            if (sprite.secondaryAnim != null) {
                sprite.secondaryAnim.stopAll(150, 1017149188);
                RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 98);
                sprite.secondaryAnim = null;
            }

            // Each handle is released before the sprite leaves its list, so no playback is left
            // pointing at a sprite that is no longer reachable from the registries.
            sprite.unlink(1074666694);
        }

        if (includeActors) {
            for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-1285546191)) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(150, 1259238860);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 96);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1538754513);
            }

            // npcSprites is walked through its own first/next pair, not by index, so every stored
            // Player2 sprite is reached whatever its key.
            for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.first((byte) 6); null != sprite; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(150, 1322380822);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 82);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1613536861);
            }
        }

    }

    /**
     * Picks which of the Player2's four color-named ids to use as its sequence, from the panel's
     * current sequence id. The mapping matches the state codes in updatePositions: 0 gives
     * colorHair, 2 gives colorFeet, 3 gives colorTorso, and anything else (1) keeps colorLegs.
     */
    static int getNpcSeqId(Player2 npc) {
        int seq = npc.colorLegs * 825941165;
        ObjectDefinition3 def = npc.currentDefinition(-549437293);
        int key = npc.tilePanel.getSequenceId(1199006533);

        // A key of -1, or an enabled panel, counts as no running sequence and selects colorHair.
        if (-1 != key && !npc.tilePanel.enabled) {
            // A key equal to any of modelId, width, height or length selects colorFeet. Only when
            // none of those match are the other four fields checked.
            if (key != -933590577 * def.modelId && key != 1846356721 * def.width && def.height * -1000938255 != key && def.length * 1453742829 != key) {
                // A match on rotation, elevation, shadowColor or clipping selects colorTorso. A
                // key matching none of the eight fields keeps the colorLegs default.
                if (key == def.rotation * 658734041 || key == def.elevation * 948518821 || 1681359087 * def.shadowColor == key || key == 635573831 * def.clipping) {
                    seq = npc.colorTorso * 408974167;
                }
            } else {
                seq = -1154768557 * npc.colorFeet;
            }
        } else {
            seq = npc.colorHair * -368275525;
        }

        return seq;
    }

    /**
     * Has the same effect as releaseAll: it stops with 150, releases both handles of loc sprites,
     * and releases entity sprites only when includeActors is true.
     */
    public static void releaseAllOnUnload(boolean includeActors) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-731597003)) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(150, 1698752231);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 101);
                sprite.primaryAnim = null;
            }

            if (sprite.secondaryAnim != null) {
                sprite.secondaryAnim.stopAll(150, 1357421807);
                RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 41);
                sprite.secondaryAnim = null;
            }

            // Unlinking after the release keeps the rule that a registered sprite's handles are
            // either live or null.
            sprite.unlink(1170411404);
        }

        if (includeActors) {
            for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(1831270825)) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(150, 1489118876);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 19);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(413992267);
            }

            for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.first((byte) 6); null != sprite; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(150, 1357032128);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 35);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1476805928);
            }
        }

    }

    /**
     * Has the same effect as releaseAll; map sprites always go, and entity sprites go only when
     * includeActors is true.
     */
    public static void releaseAllOnLogout(boolean includeActors) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-465103746)) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(150, 1033298654);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 55);
                sprite.primaryAnim = null;
            }

            if (sprite.secondaryAnim != null) {
                sprite.secondaryAnim.stopAll(150, 799548687);
                RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 82);
                sprite.secondaryAnim = null;
            }

            // Unlinks the loc sprite after both of its handles have been released.
            sprite.unlink(682428668);
        }

        if (includeActors) {
            for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-101373523)) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(150, 1161924788);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 26);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(596574907);
            }

            for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.first((byte) 6); null != sprite; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(150, 841432782);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 112);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1016469248);
            }
        }

    }

    /**
     * Same walk as flushDirty. It reloads only dirty loc and NpcEntity sprites and passes levels
     * above 1.
     */
    public static void flushDirtyBatch() {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(1468247921)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 97);
            }
        }

        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.next(1584537059)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 96);
            }
        }

    }

    /**
     * Same walk as flushDirty, passing level 121 for both lists.
     */
    public static void flushDirtyCopy() {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(1179030655)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 121);
            }
        }

        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.next(-1569100414)) {
            if (sprite.dirty) {
                sprite.reloadSettings((byte) 121);
            }
        }

    }

    /**
     * Looks up the Player2's sprite by index and, if one exists, stops its primary playback and
     * unlinks it. A Player2 without a sprite is ignored.
     */
    public static void removeNpcSprite(Player2 npc) {
        SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.get(-1595274121 * npc.index);

        if (sprite != null) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(100, 848713627);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 50);
                sprite.primaryAnim = null;
            }

            sprite.unlink(1775742388);
        }

    }

    /**
     * Does the same work as reloadSettings without the level gate or the error wrapper. The
     * Player2 branch therefore always rewrites its fields, and a changed id always releases the
     * primary playback.
     */
    void reloadState() {
        int prevAnim = 1410864559 * this.animId;

        if (null != this.locDef) {
            LocType loc = this.locDef.transform(Flags.dataSource, 3 == -599691003 * client.mode ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);

            if (null != loc) {
                this.animId = loc.animId * -271529113;
                this.height = (loc.height * -802230409 << 9) * -1621312549;
                this.timer = -1296226041 * loc.timer;
                this.minDelay = loc.minDelay * 518272769;
                this.maxDelay = 454169995 * loc.maxDelay;
                this.soundIds = loc.soundIds;
                this.ambientMax = loc.ambientMax * 971075437;
                this.ambientMin = loc.ambientMin * -1435976601;
            } else {
                this.animId = -163995983;
                this.height = 0;
                this.timer = 0;
                this.minDelay = 0;
                this.maxDelay = 0;
                this.soundIds = null;
                this.ambientMax = -176680192;
                this.ambientMin = -378411264;
                this.elevation = 0;
            }
        } else if (this.player != null) {
            // Same early-out as reloadSettings: the variant is read again only when the wanted
            // sequence id differs from the current one.
            int slot = BitUtils.resolveSlot(this.player, 1610099339);

            if (slot != prevAnim) {
                this.animId = slot * 163995983;
                LocDefinition variant = this.player.definition;

                if (null != variant.multiLocIds) {
                    variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                }

                if (variant != null) {
                    this.height = -1621312549 * (variant.animationFrame * 1996960141 << 9);
                    this.elevation = (variant.lightCount * -1082703209 << 9) * -870743949;
                    this.timer = 1112191313 * variant.ambientSmoothing;
                    this.ambientMax = variant.fogEnd * -12057423;
                    this.ambientMin = variant.fogStart * 676877589;
                } else {
                    this.elevation = 0;
                    this.height = 0;
                    this.timer = 0;
                    this.ambientMax = -176680192;
                    this.ambientMin = -378411264;
                }
            }
        } else if (this.npc != null) {
            this.animId = ValueComparer.resolveSlot(this.npc, (byte) -51) * 163995983;
            this.height = (-76627123 * this.npc.gearMask << 9) * -1621312549;
            this.elevation = 0;
            this.timer = this.npc.colorSkin * -1721142943;
            this.ambientMax = -176680192;
            this.ambientMin = -378411264;
        }

        // Releasing here lets updateSprite start the new id on its next call; the sprite itself
        // stays linked.
        if (this.animId * 1410864559 != prevAnim && null != this.primaryAnim && null != this.primaryAnim) {
            this.primaryAnim.stopAll(100, 1252073744);
            RenderDevice2.defaultStore.release(this.primaryAnim, (byte) 22);
            this.primaryAnim = null;
        }

    }

    /**
     * Removes the first loc sprite whose plane, base tile and loc id all match, after stopping its
     * primary playback. Base coordinates are compared in scene units, so tile (10, 20) matches
     * baseX 5120 and baseY 10240. Because of the return after unlink, duplicates at the same spot
     * need one call each.
     */
    public static void removeLocSprite(int plane, int tileX, int tileY, LocType loc) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(539528589)) {
            // The ids are compared after both are multiplied by the same constant, which gives the
            // same result as comparing the ids directly.
            if (plane == 976562525 * sprite.plane && tileX << 9 == sprite.baseX * 146525661 && tileY << 9 == -391714717 * sprite.baseY && loc.id * 162828715 == 162828715 * sprite.locDef.id) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(100, 1029940586);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 127);
                    sprite.primaryAnim = null;
                }

                // A matching loc sprite's secondaryAnim is not released here, unlike in
                // releaseAll.
                sprite.unlink(1369557654);
                return;
            }
        }

    }

    /**
     * Same reload as reloadState, with no level gate: it re-reads the definition and drops the
     * primary playback when the resolved id changes.
     */
    void reloadPose() {
        int prevAnim = 1410864559 * this.animId;

        if (null != this.locDef) {
            LocType loc = this.locDef.transform(Flags.dataSource, 3 == -599691003 * client.mode ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);

            if (null != loc) {
                this.animId = loc.animId * -271529113;
                this.height = (loc.height * -802230409 << 9) * -1621312549;
                this.timer = -1296226041 * loc.timer;
                this.minDelay = loc.minDelay * 518272769;
                this.maxDelay = 454169995 * loc.maxDelay;
                this.soundIds = loc.soundIds;
                this.ambientMax = loc.ambientMax * 971075437;
                this.ambientMin = loc.ambientMin * -1435976601;
            } else {
                this.animId = -163995983;
                this.height = 0;
                this.timer = 0;
                this.minDelay = 0;
                this.maxDelay = 0;
                this.soundIds = null;
                this.ambientMax = -176680192;
                this.ambientMin = -378411264;
                this.elevation = 0;
            }
        } else if (this.player != null) {
            // The NpcEntity branch rewrites its fields only when this id differs from the current
            // one.
            int slot = BitUtils.resolveSlot(this.player, 1979338553);

            if (slot != prevAnim) {
                this.animId = slot * 163995983;
                LocDefinition variant = this.player.definition;

                if (null != variant.multiLocIds) {
                    variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                }

                if (variant != null) {
                    this.height = -1621312549 * (variant.animationFrame * 1996960141 << 9);
                    this.elevation = (variant.lightCount * -1082703209 << 9) * -870743949;
                    this.timer = 1112191313 * variant.ambientSmoothing;
                    this.ambientMax = variant.fogEnd * -12057423;
                    this.ambientMin = variant.fogStart * 676877589;
                } else {
                    this.elevation = 0;
                    this.height = 0;
                    this.timer = 0;
                    this.ambientMax = -176680192;
                    this.ambientMin = -378411264;
                }
            }
        } else if (this.npc != null) {
            // The Player2 branch always rewrites animation, range and timer, and resets elevation
            // to 0.
            this.animId = ValueComparer.resolveSlot(this.npc, (byte) -100) * 163995983;
            this.height = (-76627123 * this.npc.gearMask << 9) * -1621312549;
            this.elevation = 0;
            this.timer = this.npc.colorSkin * -1721142943;
            this.ambientMax = -176680192;
            this.ambientMin = -378411264;
        }

        // A changed id with live playback is stopped and released so that updateSprite can restart
        // it.
        if (this.animId * 1410864559 != prevAnim && null != this.primaryAnim && null != this.primaryAnim) {
            this.primaryAnim.stopAll(100, 1577039463);
            RenderDevice2.defaultStore.release(this.primaryAnim, (byte) 104);
            this.primaryAnim = null;
        }

    }

    /**
     * Creates one sprite for whichever of locDef, player and npc is non-null, checked in that
     * order, and registers it in the matching list. If all three are null, the sprite is built and
     * dropped without being registered. rotation matters only for locs, where it swaps the
     * footprint axes.
     */
    public static void addSprite(int plane, int tileX, int tileY, int rotation, LocType locDef, NpcEntity player, Player2 npc) {
        SceneSprite sprite = new SceneSprite();

        // plane and the base corner are set before branching because every kind of sprite needs
        // them; the far corner depends on the kind.
        sprite.plane = plane * 172258037;
        sprite.baseX = (tileX << 9) * -1362038155;
        sprite.baseY = 1791678795 * (tileY << 9);
        if (null != locDef) {
            sprite.locDef = locDef;
            int sizeX = locDef.sizeX * 2015367119;
            int sizeY = locDef.sizeY * -534318415;

            // Rotations 1 and 3 turn the loc a quarter turn, so width and depth swap. A 2x1 loc at
            // tile 10 with rotation 1 gets sizeX 1, so destX = 11 << 9 = 5632.
            if (rotation == 1 || rotation == 3) {
                sizeX = -534318415 * locDef.sizeY;
                sizeY = locDef.sizeX * 2015367119;
            }

            // + binds tighter than <<, so this is (tileX + sizeX) << 9, the far tile edge in scene
            // units.
            sprite.destX = 822648511 * (tileX + sizeX << 9);
            sprite.destY = (tileY + sizeY << 9) * 816678419;
            sprite.animId = locDef.animId * -271529113;
            sprite.height = -1621312549 * (locDef.height * -802230409 << 9);
            sprite.timer = -1296226041 * locDef.timer;
            sprite.minDelay = 518272769 * locDef.minDelay;
            sprite.maxDelay = 454169995 * locDef.maxDelay;
            sprite.soundIds = locDef.soundIds;
            sprite.ambientMax = 971075437 * locDef.ambientMax;
            sprite.ambientMin = -1435976601 * locDef.ambientMin;
            sprite.elevation = (-289021307 * locDef.elevation << 9) * -870743949;
            // A loc with variants is flagged dirty and reloaded at once, so the resolved variant's
            // values replace the base ones copied just above. elevation keeps its base value.
            if (locDef.variants != null) {
                sprite.dirty = true;
                sprite.reloadSettings((byte) 7);
            }

            if (null != sprite.soundIds) {
                // The first wait is drawn from [minDelay, maxDelay). For example, minDelay 100,
                // maxDelay 300 and a random value of 0.25 give 100 + 50 = 150.
                sprite.delayCountdown = (sprite.minDelay * -1977933439 + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
            }

            // Linking happens before preloading, so the sprite is registered even if a preload
            // fails.
            SceneSprite.mapSprites.linkLast(sprite, -1364105110);
            RenderDevice2.defaultStore.preload(sprite.animId * 1410864559, -2044030583);
            // Preloads every candidate one-shot sound, so the random pick in updateSprite does not
            // hit an unloaded id.
            RenderDevice2.defaultStore.preloadAll(sprite.soundIds, (byte) -39);
        } else if (player != null) {
            sprite.player = player;
            LocDefinition variant = player.definition;

            // Only NpcEntity sprites with multiLocIds are flagged for later flushes, and
            // resolution here may still fail.
            if (null != variant.multiLocIds) {
                sprite.dirty = true;
                variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            }

            // When no variant resolves, the sprite is still linked, but its far corner, animation
            // and range stay at zero, so updateSprite ignores it until updatePositions fills them
            // in.
            if (variant != null) {
                // widthSize is added on both axes, so the footprint is square.
                sprite.destX = 822648511 * (-2105587387 * variant.widthSize + tileX << 9);
                sprite.destY = (-2105587387 * variant.widthSize + tileY << 9) * 816678419;
                // The starting id comes from BitUtils.resolveSlot rather than getPlayerSeqId, and
                // updatePositions switches it later as the state changes.
                sprite.animId = BitUtils.resolveSlot(player, 662238314) * 163995983;
                sprite.height = (1996960141 * variant.animationFrame << 9) * -1621312549;
                sprite.timer = 1112191313 * variant.ambientSmoothing;
                sprite.ambientMax = variant.fogEnd * -12057423;
                sprite.ambientMin = variant.fogStart * 676877589;
                sprite.elevation = -870743949 * (-1082703209 * variant.lightCount << 9);
                // Preloads all four sequence candidates that getPlayerSeqId can return (sizeX,
                // sizeY, sizeZ, sizeW), so a state switch has its sequence ready.
                RenderDevice2.defaultStore.preload(variant.sizeX * -1052578589, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeY * 1796239613, -2044030583);
                RenderDevice2.defaultStore.preload(277949851 * variant.sizeZ, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeW * -2107123011, -2044030583);
            }

            SceneSprite.actorSprites.linkLast(sprite, -1364105110);
        } else if (npc != null) {
            sprite.npc = npc;
            // getSize replaces the tile width, and the same value is used on both axes.
            sprite.destX = 822648511 * (npc.getSize(-782914163) + tileX << 9);
            sprite.destY = (npc.getSize(-263259946) + tileY << 9) * 816678419;
            sprite.animId = ValueComparer.resolveSlot(npc, (byte) -124) * 163995983;
            sprite.height = (-76627123 * npc.gearMask << 9) * -1621312549;
            sprite.timer = npc.colorSkin * -1721142943;
            // Player2 sprites use the same fixed ambient pair as the reload methods; it plays no
            // role because these sprites have no soundIds.
            sprite.ambientMax = -176680192;
            sprite.ambientMin = -378411264;
            sprite.elevation = 0;
            // Stored under the owner's index so that removeNpcSprite and refreshNpcSprite can find
            // it without a scan.
            SceneSprite.npcSprites.put(sprite, npc.index * -1595274121);
            // Preloads the four ids that getNpcSeqId chooses between, one for each state.
            RenderDevice2.defaultStore.preload(npc.colorHair * -368275525, -2044030583);
            RenderDevice2.defaultStore.preload(408974167 * npc.colorTorso, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorLegs * 825941165, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorFeet * -1154768557, -2044030583);
        }

    }

    /**
     * Picks the NpcEntity's sequence from its resolved variant, following the same key test as
     * getNpcSeqId: no running sequence gives sizeX, the first field group gives sizeW, the second
     * group gives sizeY, and anything else keeps sizeZ. It returns -1 when the multiLoc variant
     * cannot be resolved.
     */
    static int getPlayerSeqId(NpcEntity player) {
        LocDefinition variant = player.definition;

        if (null != variant.multiLocIds) {
            variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            // Without a variant there are no candidates, so -1 is returned before any panel
            // lookup.
            if (variant == null) {
                return -1;
            }
        }

        int seq = variant.sizeZ * 277949851;
        ObjectDefinition3 def = player.currentDefinition(-549437293);
        int key = player.tilePanel.getSequenceId(-1903454498);

        // A key of -1, or an enabled panel, takes the no-sequence branch, state 0 in
        // updatePositions.
        if (-1 != key && !player.tilePanel.enabled) {
            if (def.modelId * -933590577 != key && key != 1846356721 * def.width && key != def.height * -1000938255 && def.length * 1453742829 != key) {
                // This is state 3 in updatePositions; a key that matches no field falls through to
                // the sizeZ default, state 1.
                if (key == def.rotation * 658734041 || key == 948518821 * def.elevation || def.shadowColor * 1681359087 == key || key == def.clipping * 635573831) {
                    seq = 1796239613 * variant.sizeY;
                }
            } else {
                seq = -2107123011 * variant.sizeW;
            }
        } else {
            seq = variant.sizeX * -1052578589;
        }

        return seq;
    }

    /**
     * Same match and removal as removeLocSprite: it stops only the primary playback of the first
     * sprite with that plane, base tile and loc id.
     */
    public static void removeLocSpriteAt(int plane, int tileX, int tileY, LocType loc) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(1480358883)) {
            if (plane == 976562525 * sprite.plane && tileX << 9 == sprite.baseX * 146525661 && tileY << 9 == -391714717 * sprite.baseY && loc.id * 162828715 == 162828715 * sprite.locDef.id) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(100, 1954025902);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 109);
                    sprite.primaryAnim = null;
                }

                // Returns after the first match; later sprites with the same key stay linked.
                sprite.unlink(979459620);
                return;
            }
        }

    }

    /**
     * Same match and removal as removeLocSprite, stopping with 100 and then unlinking.
     */
    public static void removeLocSpriteNear(int plane, int tileX, int tileY, LocType loc) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-1673776608)) {
            if (plane == 976562525 * sprite.plane && tileX << 9 == sprite.baseX * 146525661 && tileY << 9 == -391714717 * sprite.baseY && loc.id * 162828715 == 162828715 * sprite.locDef.id) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(100, 1282240043);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 93);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(885277657);
                return;
            }
        }

    }

    /**
     * Same match and removal as removeLocSprite. A caller that passes a loc id shared by several
     * sprites removes only the earliest linked one.
     */
    public static void removeLocSpriteFar(int plane, int tileX, int tileY, LocType loc) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-1084291573)) {
            if (plane == 976562525 * sprite.plane && tileX << 9 == sprite.baseX * 146525661 && tileY << 9 == -391714717 * sprite.baseY && loc.id * 162828715 == 162828715 * sprite.locDef.id) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(100, 1066983138);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 6);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(674445505);
                return;
            }
        }

    }

    /**
     * Same match and removal as removeLocSprite; the tile arguments are compared after shifting by
     * 9, so they must be tile indices, not scene units.
     */
    public static void removeLocSpriteAlt(int plane, int tileX, int tileY, LocType loc) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-579484837)) {
            if (plane == 976562525 * sprite.plane && tileX << 9 == sprite.baseX * 146525661 && tileY << 9 == -391714717 * sprite.baseY && loc.id * 162828715 == 162828715 * sprite.locDef.id) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(100, 1116988073);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 107);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(663770516);
                return;
            }
        }

    }

    /**
     * Finds the NpcEntity's sprite by reference equality, stops and releases its primary playback,
     * and unlinks it. Only the first match is removed; an owner with no sprite is ignored.
     */
    public static void removePlayerSprite(NpcEntity player) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-1160307701)) {
            if (player == sprite.player) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(100, 1954220923);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 109);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1773989955);
                return;
            }
        }

    }

    /**
     * Same reference search and removal as removePlayerSprite.
     */
    public static void removePlayerSpriteAlt(NpcEntity player) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-8022009)) {
            if (player == sprite.player) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(100, 1216980996);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 88);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1283205336);
                return;
            }
        }

    }

    /**
     * Same reference search and removal as removePlayerSprite, including the stopAll with 100
     * before release.
     */
    public static void removePlayerSpriteQuiet(NpcEntity player) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-292266251)) {
            if (player == sprite.player) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(100, 1422433412);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 5);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(1237753618);
                return;
            }
        }

    }

    /**
     * Builds and registers a sprite exactly as addSprite does, from the first non-null of locDef,
     * player and npc, with rotation swapping loc axes for values 1 and 3.
     */
    public static void addSpriteVariant(int plane, int tileX, int tileY, int rotation, LocType locDef, NpcEntity player, Player2 npc) {
        SceneSprite sprite = new SceneSprite();

        sprite.plane = plane * 172258037;
        sprite.baseX = (tileX << 9) * -1362038155;
        sprite.baseY = 1791678795 * (tileY << 9);
        if (null != locDef) {
            sprite.locDef = locDef;
            int sizeX = locDef.sizeX * 2015367119;
            int sizeY = locDef.sizeY * -534318415;

            // Quarter turns swap width and depth before the far corner is computed.
            if (rotation == 1 || rotation == 3) {
                sizeX = -534318415 * locDef.sizeY;
                sizeY = locDef.sizeX * 2015367119;
            }

            sprite.destX = 822648511 * (tileX + sizeX << 9);
            sprite.destY = (tileY + sizeY << 9) * 816678419;
            sprite.animId = locDef.animId * -271529113;
            sprite.height = -1621312549 * (locDef.height * -802230409 << 9);
            sprite.timer = -1296226041 * locDef.timer;
            sprite.minDelay = 518272769 * locDef.minDelay;
            sprite.maxDelay = 454169995 * locDef.maxDelay;
            sprite.soundIds = locDef.soundIds;
            sprite.ambientMax = 971075437 * locDef.ambientMax;
            sprite.ambientMin = -1435976601 * locDef.ambientMin;
            sprite.elevation = (-289021307 * locDef.elevation << 9) * -870743949;
            // A loc with variants is reloaded at once and flagged for later flushes.
            if (locDef.variants != null) {
                sprite.dirty = true;
                sprite.reloadSettings((byte) 53);
            }

            if (null != sprite.soundIds) {
                // The first sound wait is drawn uniformly from [minDelay, maxDelay).
                sprite.delayCountdown = (sprite.minDelay * -1977933439 + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
            }

            SceneSprite.mapSprites.linkLast(sprite, -1364105110);
            RenderDevice2.defaultStore.preload(sprite.animId * 1410864559, -2044030583);
            RenderDevice2.defaultStore.preloadAll(sprite.soundIds, (byte) -120);
        } else if (player != null) {
            sprite.player = player;
            LocDefinition variant = player.definition;

            // multiLocIds marks the sprite dirty whether or not resolution succeeds.
            if (null != variant.multiLocIds) {
                sprite.dirty = true;
                variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            }

            if (variant != null) {
                sprite.destX = 822648511 * (-2105587387 * variant.widthSize + tileX << 9);
                // The same widthSize is used for both axes, giving a square footprint.
                sprite.destY = (-2105587387 * variant.widthSize + tileY << 9) * 816678419;
                sprite.animId = BitUtils.resolveSlot(player, 156252231) * 163995983;
                sprite.height = (1996960141 * variant.animationFrame << 9) * -1621312549;
                sprite.timer = 1112191313 * variant.ambientSmoothing;
                sprite.ambientMax = variant.fogEnd * -12057423;
                sprite.ambientMin = variant.fogStart * 676877589;
                sprite.elevation = -870743949 * (-1082703209 * variant.lightCount << 9);
                RenderDevice2.defaultStore.preload(variant.sizeX * -1052578589, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeY * 1796239613, -2044030583);
                RenderDevice2.defaultStore.preload(277949851 * variant.sizeZ, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeW * -2107123011, -2044030583);
            }

            SceneSprite.actorSprites.linkLast(sprite, -1364105110);
        } else if (npc != null) {
            sprite.npc = npc;
            sprite.destX = 822648511 * (npc.getSize(-1922203680) + tileX << 9);
            sprite.destY = (npc.getSize(1891604626) + tileY << 9) * 816678419;
            sprite.animId = ValueComparer.resolveSlot(npc, (byte) -70) * 163995983;
            sprite.height = (-76627123 * npc.gearMask << 9) * -1621312549;
            sprite.timer = npc.colorSkin * -1721142943;
            sprite.ambientMax = -176680192;
            sprite.ambientMin = -378411264;
            sprite.elevation = 0;
            // A second sprite put under the same index would share the key with the first; whether
            // put replaces the old entry depends on ListenerList.
            SceneSprite.npcSprites.put(sprite, npc.index * -1595274121);
            RenderDevice2.defaultStore.preload(npc.colorHair * -368275525, -2044030583);
            RenderDevice2.defaultStore.preload(408974167 * npc.colorTorso, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorLegs * 825941165, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorFeet * -1154768557, -2044030583);
        }

    }

    /**
     * Same lookup and removal as removeNpcSprite: a missing sprite is ignored, and an existing one
     * has its primary playback stopped with 100 before unlinking.
     */
    public static void removeNpcSpriteQuiet(Player2 npc) {
        SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.get(-1595274121 * npc.index);

        if (sprite != null) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(100, 2004207347);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 103);
                sprite.primaryAnim = null;
            }

            sprite.unlink(1139800625);
        }

    }

    /**
     * Reloads the Player2's existing sprite, or, if there is none, calls
     * GraphicsEffects.addLocationObject with its layer, the first entry of its path arrays,
     * rotation 0, and only the npc argument set. Level 49 is above 1, so the reload always
     * applies.
     */
    public static void refreshNpcSprite(Player2 npc) {
        SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.get(-1595274121 * npc.index);

        if (null == sprite) {
            GraphicsEffects.addLocationObject(npc.layerIndex, npc.pathX[0], npc.pathY[0], 0, null, null, npc, -1824474259);
        } else {
            sprite.reloadSettings((byte) 49);
        }

    }

    /**
     * Same selection as getPlayerSeqId: -1 without a variant, then sizeX, sizeW or sizeY by key
     * group, with sizeZ as the default.
     */
    static int getPlayerSeqIdAlt(NpcEntity player) {
        LocDefinition variant = player.definition;

        if (null != variant.multiLocIds) {
            variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            if (variant == null) {
                return -1;
            }
        }

        int seq = variant.sizeZ * 277949851;
        ObjectDefinition3 def = player.currentDefinition(-549437293);
        int key = player.tilePanel.getSequenceId(-815025671);

        // Panel key test shared with getPlayerSeqId and updatePositions; the three must stay in
        // step, or the preloaded id will differ from the one played.
        if (-1 != key && !player.tilePanel.enabled) {
            if (def.modelId * -933590577 != key && key != 1846356721 * def.width && key != def.height * -1000938255 && def.length * 1453742829 != key) {
                if (key == def.rotation * 658734041 || key == 948518821 * def.elevation || def.shadowColor * 1681359087 == key || key == def.clipping * 635573831) {
                    seq = 1796239613 * variant.sizeY;
                }
            } else {
                seq = -2107123011 * variant.sizeW;
            }
        } else {
            seq = variant.sizeX * -1052578589;
        }

        return seq;
    }

    /**
     * Has the same effect as releaseAll: it stops with 150 and releases loc sprites fully, and
     * entity sprites too when includeActors is true.
     */
    public static void releaseAllOnReset(boolean includeActors) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-1735724625)) {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(150, 1678394073);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 111);
                sprite.primaryAnim = null;
            }

            if (sprite.secondaryAnim != null) {
                sprite.secondaryAnim.stopAll(150, 1222224239);
                RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 51);
                sprite.secondaryAnim = null;
            }

            sprite.unlink(1431401275);
        }

        // Entity sprites release only primaryAnim, because they never start a secondary one.
        if (includeActors) {
            for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(-224294796)) {
                if (null != sprite.primaryAnim) {
                    sprite.primaryAnim.stopAll(150, 1684119762);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 69);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(567590448);
            }

            for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.first((byte) 6); null != sprite; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
                if (sprite.primaryAnim != null) {
                    sprite.primaryAnim.stopAll(150, 1875959430);
                    RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 89);
                    sprite.primaryAnim = null;
                }

                sprite.unlink(952389039);
            }
        }

    }

    /**
     * Same per-tick logic as updateSprite: it starts, moves or releases the looping and one-shot
     * playback, and stops the loop when the sprite is out of range.
     */
    static void updateSpriteAlt(SceneSprite sprite, int plane, int tileX, int tileY, int delta) {
        if (1410864559 * sprite.animId == -1 && sprite.soundIds == null) {
            return;
        }

        int alpha = -1244212459 * sprite.timer;

        // The sprite plays only with a non-zero range, a non-zero settings option and a matching
        // plane; if any of these fails, the else branch stops the loop.
        if (0 != -1270560685 * sprite.height && FrameScheduler.settings.options.getValue(-1844482042) != 0 && sprite.plane * 976562525 == plane) {
            if (null != sprite.primaryAnim && (sprite.primaryAnim.getState(-1623383958) == Priority2.LEVEL_SEVEN || sprite.primaryAnim.getState(-429929117) == Priority2.LEVEL_SIX)) {
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 41);
                sprite.primaryAnim = null;
            }

            if (null == sprite.primaryAnim) {
                if (1410864559 * sprite.animId >= 0) {
                    int size = 256;
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                    sprite.primaryPos.x = (float) screenX;
                    sprite.primaryPos.z = (float) screenY;
                    sprite.primaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceB, sprite, sprite.animId * 1410864559, -1, 0, ColorPalette.primary.getLevel((byte) -75), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685, sprite.primaryPos, 0, size, false, -1421290497);
                    if (null != sprite.primaryAnim) {
                        sprite.primaryAnim.setVolume((float) alpha / 255.0F, 150, -1005849375);
                        sprite.primaryAnim.play(891679195);
                    }
                }
            } else {
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                sprite.primaryPos.x = (float) screenX;
                sprite.primaryPos.z = (float) screenY;
            }

            if (null == sprite.secondaryAnim) {
                // The countdown is decremented by delta only while no one-shot sound is active,
                // and only for sprites with sounds.
                if (sprite.soundIds != null && (sprite.delayCountdown -= delta * -1419468431) * 163708817 <= 0) {
                    int size = 256 == -133623269 * sprite.ambientMax && -227077673 * sprite.ambientMin == 256 ? 256 : (int) (Math.random() * (double) (sprite.ambientMax * -133623269 - sprite.ambientMin * -227077673)) + sprite.ambientMin * -227077673;
                    int soundIndex = (int) (Math.random() * (double) sprite.soundIds.length);
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (1668927807 * sprite.destX - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (-494062565 * sprite.destY - -391714717 * sprite.baseY) + (float) (-391714717 * sprite.baseY));

                    sprite.secondaryPos.x = (float) screenX;
                    sprite.secondaryPos.z = (float) screenY;
                    sprite.secondaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceD, sprite, sprite.soundIds[soundIndex], 0, alpha, ColorPalette.secondary.getLevel((byte) -9), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685 + -155900741 * sprite.elevation, sprite.secondaryPos, 0, size, false, -1421290497);
                    if (sprite.secondaryAnim != null) {
                        sprite.secondaryAnim.play(-2051742973);
                    }

                    sprite.delayCountdown = (-1977933439 * sprite.minDelay + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
                }
            } else {
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) ((float) (sprite.destY * -494062565 - -391714717 * sprite.baseY) * 0.5F + (float) (-391714717 * sprite.baseY));

                sprite.secondaryPos.x = (float) screenX;
                sprite.secondaryPos.z = (float) screenY;
                if (sprite.secondaryAnim.getState(-301304233) == Priority2.LEVEL_SEVEN || sprite.secondaryAnim.getState(386691318) == Priority2.LEVEL_SIX) {
                    RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 33);
                    sprite.secondaryAnim = null;
                }
            }

        } else {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(100, 1226007744);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 6);
                sprite.primaryAnim = null;
            }

        }
    }

    /**
     * Runs once per update. It calls updateSprite on every loc sprite, and for each entity sprite
     * first works out its state code from the panel's current sequence, switches animation if the
     * code changed, and moves its footprint to the entity's world transform. The fourth argument
     * is passed on as updateSprite's delta, which is subtracted from delayCountdown.
     */
    public static void updatePositions(int plane, int tileX, int tileY, int layer) {
        for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-1304099745)) {
            updateSprite(sprite, plane, tileX, tileY, layer);
        }

        // The state tests below use the same key groups as getPlayerSeqId, so each state code
        // matches one of the four preloaded sequences.
        for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.next(-566014324)) {
            // 0: no running animation, 2 and 3: one of the two movement animation groups, 1: any other animation
            int newState = 1;
            ObjectDefinition3 def = sprite.player.currentDefinition(-549437293);
            int key = sprite.player.tilePanel.getSequenceId(-311042353);

            if (-1 != key && !sprite.player.tilePanel.enabled) {
                if (def.modelId * -933590577 != key && key != 1846356721 * def.width && key != -1000938255 * def.height && def.length * 1453742829 != key) {
                    if (key == 658734041 * def.rotation || key == 948518821 * def.elevation || key == def.shadowColor * 1681359087 || def.clipping * 635573831 == key) {
                        newState = 3;
                    }
                } else {
                    newState = 2;
                }
            } else {
                newState = 0;
            }

            // A state change only starts the switch. If the new id cannot be applied yet, state is
            // left unchanged, so the same comparison runs again on the next call and the timer
            // keeps counting down.
            if (newState != sprite.state * 805639593) {
                int slot = BitUtils.resolveSlot(sprite.player, 41932889);
                LocDefinition variant = sprite.player.definition;

                if (null != variant.multiLocIds) {
                    variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                }

                // With no variant, or a slot of -1, the id is reset and the new state is accepted
                // at once. The existing playback is not released here, and updateSprite ends it
                // once it reports finished.
                if (null != variant && -1 != slot) {
                    if (1410864559 * sprite.animId != slot) {
                        boolean rebuild = false;

                        // A running playback delays the switch: timer is reduced by a fixed step
                        // on each call, and only when it reaches zero or below is the old playback
                        // stopped and the new id taken.
                        if (sprite.primaryAnim != null) {
                            sprite.timer -= -1681360384;
                            if (sprite.timer * -1244212459 <= 0) {
                                sprite.primaryAnim.stopAll(100, 1833505651);
                                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 56);
                                sprite.primaryAnim = null;
                                rebuild = true;
                            }
                        } else {
                            // With nothing playing, the switch is immediate, and updateSprite
                            // starts the new id on this same call.
                            rebuild = true;
                        }

                        if (rebuild) {
                            // The timer is refilled from the variant, so it again serves as volume
                            // for the new playback and as the delay for the next switch.
                            sprite.timer = 1112191313 * variant.ambientSmoothing;
                            sprite.animId = slot * 163995983;
                            sprite.state = 338845337 * newState;
                        }
                    } else {
                        // Same id as before: the state and timer are refreshed, and playback
                        // continues without a restart.
                        sprite.state = newState * 338845337;
                        sprite.timer = 1112191313 * variant.ambientSmoothing;
                    }
                } else {
                    sprite.animId = -163995983;
                    sprite.state = 338845337 * newState;
                }
            }

            Vector3 pos = sprite.player.getWorldTransform().transform;

            // baseX is the entity's position and destX adds size << 8, so the midpoint is pos.x +
            // size * 128; pos.x 3000 with size 1 gives destX 3256 and midpoint 3128.
            sprite.baseX = -1362038155 * (int) pos.x;
            sprite.destX = 822648511 * ((int) pos.x + (sprite.player.getSize(1870053426) << 8));
            sprite.baseY = 1791678795 * (int) pos.z;
            sprite.destY = 816678419 * ((int) pos.z + (sprite.player.getSize(-702806561) << 8));
            // The plane follows the entity's layer every tick, so an entity changing floors is
            // judged against the caller's plane in updateSprite.
            sprite.plane = sprite.player.layerIndex * 172258037;
            updateSprite(sprite, plane, tileX, tileY, layer);
        }

        // Player2 sprites follow the same switch logic with getNpcSeqId's key groups, using
        // resolveSlot for the id and colorSkin for the timer.
        for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.first((byte) 6); sprite != null; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
            int newState = 1;
            ObjectDefinition3 def = sprite.npc.currentDefinition(-549437293);
            int key = sprite.npc.tilePanel.getSequenceId(-1785669057);

            if (-1 != key && !sprite.npc.tilePanel.enabled) {
                if (key != def.modelId * -933590577 && 1846356721 * def.width != key && key != def.height * -1000938255 && key != def.length * 1453742829) {
                    if (key == 658734041 * def.rotation || def.elevation * 948518821 == key || key == def.shadowColor * 1681359087 || 635573831 * def.clipping == key) {
                        newState = 3;
                    }
                } else {
                    newState = 2;
                }
            } else {
                newState = 0;
            }

            if (805639593 * sprite.state != newState) {
                int seq = ValueComparer.resolveSlot(sprite.npc, (byte) -15);

                // A switch while playback runs waits for timer to reach zero; otherwise the new id
                // and state apply at once.
                if (seq != sprite.animId * 1410864559) {
                    boolean rebuild = false;

                    if (sprite.primaryAnim != null) {
                        sprite.timer -= -1681360384;
                        if (sprite.timer * -1244212459 <= 0) {
                            sprite.primaryAnim.stopAll(100, 952927036);
                            RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 119);
                            sprite.primaryAnim = null;
                            rebuild = true;
                        }
                    } else {
                        rebuild = true;
                    }

                    if (rebuild) {
                        sprite.timer = sprite.npc.colorSkin * -1721142943;
                        sprite.animId = 163995983 * seq;
                        sprite.state = newState * 338845337;
                    }
                } else {
                    // Same id: the state is accepted and the timer is refilled from colorSkin.
                    sprite.timer = sprite.npc.colorSkin * -1721142943;
                    sprite.state = newState * 338845337;
                }
            }

            Vector3 pos = sprite.npc.getWorldTransform().transform;

            // The footprint follows the entity's world transform; the y of the transform is not
            // used.
            sprite.baseX = -1362038155 * (int) pos.x;
            sprite.destX = 822648511 * ((int) pos.x + (sprite.npc.getSize(2046863251) << 8));
            sprite.baseY = (int) pos.z * 1791678795;
            sprite.destY = 816678419 * ((int) pos.z + (sprite.npc.getSize(1560508490) << 8));
            sprite.plane = sprite.npc.layerIndex * 172258037;
            updateSprite(sprite, plane, tileX, tileY, layer);
        }

    }

    /**
     * Builds and registers a sprite in the same way as addSprite; locDef takes precedence over
     * player, and player over npc.
     */
    public static void addSpriteOther(int plane, int tileX, int tileY, int rotation, LocType locDef, NpcEntity player, Player2 npc) {
        SceneSprite sprite = new SceneSprite();

        sprite.plane = plane * 172258037;
        sprite.baseX = (tileX << 9) * -1362038155;
        sprite.baseY = 1791678795 * (tileY << 9);
        if (null != locDef) {
            sprite.locDef = locDef;
            int sizeX = locDef.sizeX * 2015367119;
            int sizeY = locDef.sizeY * -534318415;

            // Rotations 1 and 3 swap the loc's axes before the far corner is computed.
            if (rotation == 1 || rotation == 3) {
                sizeX = -534318415 * locDef.sizeY;
                sizeY = locDef.sizeX * 2015367119;
            }

            sprite.destX = 822648511 * (tileX + sizeX << 9);
            sprite.destY = (tileY + sizeY << 9) * 816678419;
            sprite.animId = locDef.animId * -271529113;
            sprite.height = -1621312549 * (locDef.height * -802230409 << 9);
            sprite.timer = -1296226041 * locDef.timer;
            sprite.minDelay = 518272769 * locDef.minDelay;
            sprite.maxDelay = 454169995 * locDef.maxDelay;
            sprite.soundIds = locDef.soundIds;
            sprite.ambientMax = 971075437 * locDef.ambientMax;
            sprite.ambientMin = -1435976601 * locDef.ambientMin;
            sprite.elevation = (-289021307 * locDef.elevation << 9) * -870743949;
            // A loc with variants is reloaded at level 106, which is above the early-return
            // threshold.
            if (locDef.variants != null) {
                sprite.dirty = true;
                sprite.reloadSettings((byte) 106);
            }

            // Only sprites with sounds get a first wait; for the others delayCountdown stays zero
            // and is never read.
            if (null != sprite.soundIds) {
                sprite.delayCountdown = (sprite.minDelay * -1977933439 + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
            }

            // Linked first, then its animation and sounds are preloaded.
            SceneSprite.mapSprites.linkLast(sprite, -1364105110);
            RenderDevice2.defaultStore.preload(sprite.animId * 1410864559, -2044030583);
            RenderDevice2.defaultStore.preloadAll(sprite.soundIds, (byte) -17);
        } else if (player != null) {
            sprite.player = player;
            LocDefinition variant = player.definition;

            if (null != variant.multiLocIds) {
                sprite.dirty = true;
                variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
            }

            // A variant that fails to resolve leaves the sprite linked with zero range, so
            // updateSprite stops nothing and plays nothing until updatePositions fills it in.
            if (variant != null) {
                sprite.destX = 822648511 * (-2105587387 * variant.widthSize + tileX << 9);
                sprite.destY = (-2105587387 * variant.widthSize + tileY << 9) * 816678419;
                sprite.animId = BitUtils.resolveSlot(player, 414843801) * 163995983;
                sprite.height = (1996960141 * variant.animationFrame << 9) * -1621312549;
                sprite.timer = 1112191313 * variant.ambientSmoothing;
                sprite.ambientMax = variant.fogEnd * -12057423;
                sprite.ambientMin = variant.fogStart * 676877589;
                sprite.elevation = -870743949 * (-1082703209 * variant.lightCount << 9);
                RenderDevice2.defaultStore.preload(variant.sizeX * -1052578589, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeY * 1796239613, -2044030583);
                RenderDevice2.defaultStore.preload(277949851 * variant.sizeZ, -2044030583);
                RenderDevice2.defaultStore.preload(variant.sizeW * -2107123011, -2044030583);
            }

            SceneSprite.actorSprites.linkLast(sprite, -1364105110);
        } else if (npc != null) {
            sprite.npc = npc;
            sprite.destX = 822648511 * (npc.getSize(-699374407) + tileX << 9);
            sprite.destY = (npc.getSize(1806955572) + tileY << 9) * 816678419;
            sprite.animId = ValueComparer.resolveSlot(npc, (byte) -60) * 163995983;
            sprite.height = (-76627123 * npc.gearMask << 9) * -1621312549;
            sprite.timer = npc.colorSkin * -1721142943;
            sprite.ambientMax = -176680192;
            sprite.ambientMin = -378411264;
            sprite.elevation = 0;
            // Stored by index, then the four sequence candidates used by getNpcSeqId are
            // preloaded.
            SceneSprite.npcSprites.put(sprite, npc.index * -1595274121);
            RenderDevice2.defaultStore.preload(npc.colorHair * -368275525, -2044030583);
            RenderDevice2.defaultStore.preload(408974167 * npc.colorTorso, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorLegs * 825941165, -2044030583);
            RenderDevice2.defaultStore.preload(npc.colorFeet * -1154768557, -2044030583);
        }

    }

    /**
     * Re-reads the definition without a level gate, as reloadState does, and releases the primary
     * playback when the resolved id changes.
     */
    void reloadLook() {
        int prevAnim = 1410864559 * this.animId;

        if (null != this.locDef) {
            LocType loc = this.locDef.transform(Flags.dataSource, 3 == -599691003 * client.mode ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);

            if (null != loc) {
                this.animId = loc.animId * -271529113;
                this.height = (loc.height * -802230409 << 9) * -1621312549;
                this.timer = -1296226041 * loc.timer;
                this.minDelay = loc.minDelay * 518272769;
                this.maxDelay = 454169995 * loc.maxDelay;
                this.soundIds = loc.soundIds;
                this.ambientMax = loc.ambientMax * 971075437;
                this.ambientMin = loc.ambientMin * -1435976601;
            } else {
                this.animId = -163995983;
                this.height = 0;
                this.timer = 0;
                this.minDelay = 0;
                this.maxDelay = 0;
                this.soundIds = null;
                this.ambientMax = -176680192;
                this.ambientMin = -378411264;
                this.elevation = 0;
            }
        } else if (this.player != null) {
            // As in the other reloads, the NpcEntity fields are rewritten only when the wanted id
            // changes.
            int slot = BitUtils.resolveSlot(this.player, 961451243);

            if (slot != prevAnim) {
                this.animId = slot * 163995983;
                LocDefinition variant = this.player.definition;

                if (null != variant.multiLocIds) {
                    variant = variant.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                }

                if (variant != null) {
                    this.height = -1621312549 * (variant.animationFrame * 1996960141 << 9);
                    this.elevation = (variant.lightCount * -1082703209 << 9) * -870743949;
                    this.timer = 1112191313 * variant.ambientSmoothing;
                    this.ambientMax = variant.fogEnd * -12057423;
                    this.ambientMin = variant.fogStart * 676877589;
                } else {
                    this.elevation = 0;
                    this.height = 0;
                    this.timer = 0;
                    this.ambientMax = -176680192;
                    this.ambientMin = -378411264;
                }
            }
        } else if (this.npc != null) {
            this.animId = ValueComparer.resolveSlot(this.npc, (byte) -80) * 163995983;
            this.height = (-76627123 * this.npc.gearMask << 9) * -1621312549;
            this.elevation = 0;
            this.timer = this.npc.colorSkin * -1721142943;
            this.ambientMax = -176680192;
            this.ambientMin = -378411264;
        }

        // A changed id drops the old loop; the next updateSprite starts the new one.
        if (this.animId * 1410864559 != prevAnim && null != this.primaryAnim && null != this.primaryAnim) {
            this.primaryAnim.stopAll(100, 1195721416);
            RenderDevice2.defaultStore.release(this.primaryAnim, (byte) 78);
            this.primaryAnim = null;
        }

    }

    /**
     * Same per-tick logic as updateSprite. The loop is restarted when it finishes, a one-shot
     * sound fires when the countdown expires, and the loop is stopped while the sprite is out of
     * range or on another plane.
     */
    static void updateSpriteAlt2(SceneSprite sprite, int plane, int tileX, int tileY, int delta) {
        if (1410864559 * sprite.animId == -1 && sprite.soundIds == null) {
            return;
        }

        int alpha = -1244212459 * sprite.timer;

        // Range, the settings option and plane all gate playback; failing any of them stops only
        // the primary, and a running secondary is left to finish.
        if (0 != -1270560685 * sprite.height && FrameScheduler.settings.options.getValue(-251962425) != 0 && sprite.plane * 976562525 == plane) {
            if (null != sprite.primaryAnim && (sprite.primaryAnim.getState(-1254257621) == Priority2.LEVEL_SEVEN || sprite.primaryAnim.getState(698768645) == Priority2.LEVEL_SIX)) {
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 81);
                sprite.primaryAnim = null;
            }

            if (null == sprite.primaryAnim) {
                if (1410864559 * sprite.animId >= 0) {
                    int size = 256;
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                    sprite.primaryPos.x = (float) screenX;
                    sprite.primaryPos.z = (float) screenY;
                    sprite.primaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceB, sprite, sprite.animId * 1410864559, -1, 0, ColorPalette.primary.getLevel((byte) -35), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685, sprite.primaryPos, 0, size, false, -1421290497);
                    if (null != sprite.primaryAnim) {
                        sprite.primaryAnim.setVolume((float) alpha / 255.0F, 150, -660781634);
                        sprite.primaryAnim.play(-106110491);
                    }
                }
            } else {
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                sprite.primaryPos.x = (float) screenX;
                sprite.primaryPos.z = (float) screenY;
            }

            if (null == sprite.secondaryAnim) {
                if (sprite.soundIds != null && (sprite.delayCountdown -= delta * -1419468431) * 163708817 <= 0) {
                    // Random size between ambientMin and ambientMax, unless both read as 256, in
                    // which case 256 is used directly.
                    int size = 256 == -133623269 * sprite.ambientMax && -227077673 * sprite.ambientMin == 256 ? 256 : (int) (Math.random() * (double) (sprite.ambientMax * -133623269 - sprite.ambientMin * -227077673)) + sprite.ambientMin * -227077673;
                    int soundIndex = (int) (Math.random() * (double) sprite.soundIds.length);
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (1668927807 * sprite.destX - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (-494062565 * sprite.destY - -391714717 * sprite.baseY) + (float) (-391714717 * sprite.baseY));

                    sprite.secondaryPos.x = (float) screenX;
                    sprite.secondaryPos.z = (float) screenY;
                    sprite.secondaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceD, sprite, sprite.soundIds[soundIndex], 0, alpha, ColorPalette.secondary.getLevel((byte) -85), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685 + -155900741 * sprite.elevation, sprite.secondaryPos, 0, size, false, -1421290497);
                    if (sprite.secondaryAnim != null) {
                        sprite.secondaryAnim.play(-1173011073);
                    }

                    sprite.delayCountdown = (-1977933439 * sprite.minDelay + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
                }
            } else {
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) ((float) (sprite.destY * -494062565 - -391714717 * sprite.baseY) * 0.5F + (float) (-391714717 * sprite.baseY));

                sprite.secondaryPos.x = (float) screenX;
                sprite.secondaryPos.z = (float) screenY;
                if (sprite.secondaryAnim.getState(-408493850) == Priority2.LEVEL_SEVEN || sprite.secondaryAnim.getState(-1009378703) == Priority2.LEVEL_SIX) {
                    RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 64);
                    sprite.secondaryAnim = null;
                }
            }

        } else {
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(100, 973485798);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 116);
                sprite.primaryAnim = null;
            }

        }
    }

    /**
     * Builds a login block holding four random seeds, ten further random ints and a random short.
     * It RSA-encrypts the block with the client key pair and appends the result to packet.layout,
     * then returns the four seeds to the caller. Any mode other than 3 throws
     * IllegalStateException on the first padding pass, so nothing is written to the packet. Each
     * seed is nextDouble() * 9.9999999E7 truncated, for example 0.5 gives 49999999.
     */
    static int[] sendLoginSeed(Packet packet, byte mode) {
        try {
            // 518 is the capacity given to PacketBuffer; the plain block written below is 1 + 16 +
            // 40 bytes plus whatever writeShort emits.
            PacketBuffer buf = new PacketBuffer(518);
            int[] seeds = new int[4];
            // SecureRandom rather than Math.random supplies every value written to this block.
            SecureRandom random = new SecureRandom();

            for (int i = 0; i < 4; ++i) {
                seeds[i] = (int) (random.nextDouble() * 9.9999999E7D);
            }

            // The leading byte 10 comes first, before the seeds.
            buf.writeByte(10, 515133144);
            // The seeds are written big-endian in array order; the returned array keeps that
            // order, so the caller can match them to what was sent.
            buf.writeIntBE(seeds[0], (short) 12462);
            buf.writeIntBE(seeds[1], (short) 15874);
            buf.writeIntBE(seeds[2], (short) 30470);
            buf.writeIntBE(seeds[3], (short) 22354);

            // random padding after the seeds
            for (int i = 0; i < 10; ++i) {
                if (mode != 3) {
                    throw new IllegalStateException();
                }

                buf.writeIntBE((int) (random.nextDouble() * 9.9999999E7D), (short) 3293);
            }

            // One more random value written through writeShort.
            buf.writeShort((int) (random.nextDouble() * 9.9999999E7D), 1326136859);
            // Encrypts the plain bytes written so far with the client exponent and modulus; the
            // buffer's offset afterwards gives the encrypted length.
            buf.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
            // Copies from offset 0 up to the buffer's current offset into the outgoing packet.
            packet.layout.writeBytes(buf.buffer, 0, buf.offset * -1227117707, -1794249670);
            return seeds;
        } catch (RuntimeException e) {
            // Runtime failures are wrapped with a fixed context tag and rethrown, so callers never
            // receive partial seeds.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("afe.q(").append(')').toString());
        }
    }

    /**
     * Advances one sprite by one tick. It returns at once when there is neither an animation nor
     * sounds. It plays only when range, settings and plane allow. A finished primary loop is
     * released and restarted at the footprint midpoint, with volume timer / 255. Once
     * delayCountdown expires, one random sound from soundIds plays, and the countdown is redrawn.
     * Out of range, the loop is stopped and released, and any one-shot sound is left alone.
     */
    static void updateSprite(SceneSprite sprite, int plane, int tileX, int tileY, int delta) {
        if (1410864559 * sprite.animId == -1 && sprite.soundIds == null) {
            return;
        }

        // The timer's read value is used as volume on a 0 to 255 scale; the primary volume is
        // alpha / 255, so 255 gives 1.0 and 128 gives about 0.502.
        int alpha = -1244212459 * sprite.timer;

        // The plane is compared with the caller's plane; sprites on other planes take the else
        // branch and lose their loop.
        if (0 != -1270560685 * sprite.height && FrameScheduler.settings.options.getValue(-250714872) != 0 && sprite.plane * 976562525 == plane) {
            // A primary in state LEVEL_SEVEN or LEVEL_SIX is released without stopAll, and the
            // null check below then restarts it on this same call.
            if (null != sprite.primaryAnim && (sprite.primaryAnim.getState(-91930021) == Priority2.LEVEL_SEVEN || sprite.primaryAnim.getState(-2059985042) == Priority2.LEVEL_SIX)) {
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 25);
                sprite.primaryAnim = null;
            }

            if (null == sprite.primaryAnim) {
                // A negative id, such as -1 after a failed variant, leaves the primary null, and a
                // later call tries again.
                if (1410864559 * sprite.animId >= 0) {
                    int size = 256;
                    // Midpoint of the footprint: base + 0.5 * (dest - base). Base 5120 and dest
                    // 6144 give 5632.
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                    sprite.primaryPos.x = (float) screenX;
                    sprite.primaryPos.z = (float) screenY;
                    // Starts the looping play; its range argument is height, and the play's size
                    // is fixed at 256.
                    sprite.primaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceB, sprite, sprite.animId * 1410864559, -1, 0, ColorPalette.primary.getLevel((byte) -41), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685, sprite.primaryPos, 0, size, false, -1421290497);
                    if (null != sprite.primaryAnim) {
                        // The volume is set before play, so the loop starts at the timer's volume.
                        sprite.primaryAnim.setVolume((float) alpha / 255.0F, 150, 701237995);
                        sprite.primaryAnim.play(1862574049);
                    }
                }
            } else {
                // A running loop only has its position updated, because moving entities change
                // base and dest every tick.
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) (0.5F * (float) (sprite.destY * -494062565 - sprite.baseY * -391714717) + (float) (-391714717 * sprite.baseY));

                sprite.primaryPos.x = (float) screenX;
                sprite.primaryPos.z = (float) screenY;
            }

            if (null == sprite.secondaryAnim) {
                // The countdown is decremented inside the condition, so it runs only for sprites
                // with sounds while no one-shot sound is active; a value of zero or less fires one
                // now.
                if (sprite.soundIds != null && (sprite.delayCountdown -= delta * -1419468431) * 163708817 <= 0) {
                    // Both bounds reading as 256 give 256 with no random draw; otherwise a value
                    // is drawn uniformly from [ambientMin, ambientMax).
                    int size = 256 == -133623269 * sprite.ambientMax && -227077673 * sprite.ambientMin == 256 ? 256 : (int) (Math.random() * (double) (sprite.ambientMax * -133623269 - sprite.ambientMin * -227077673)) + sprite.ambientMin * -227077673;
                    // A uniform pick from the candidate sounds; because Math.random() is below
                    // 1.0, the index always stays below the array length.
                    int soundIndex = (int) (Math.random() * (double) sprite.soundIds.length);
                    int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (1668927807 * sprite.destX - 146525661 * sprite.baseX));
                    int screenY = (int) (0.5F * (float) (-494062565 * sprite.destY - -391714717 * sprite.baseY) + (float) (-391714717 * sprite.baseY));

                    sprite.secondaryPos.x = (float) screenX;
                    sprite.secondaryPos.z = (float) screenY;
                    // Plays the one-shot sound with alpha as a parameter and height plus elevation
                    // as its range.
                    sprite.secondaryAnim = RenderDevice2.defaultStore.play(DrawMode.instanceD, sprite, sprite.soundIds[soundIndex], 0, alpha, ColorPalette.secondary.getLevel((byte) -37), FontSet.PRIMARY, sprite.elevation * -155900741, sprite.height * -1270560685 + -155900741 * sprite.elevation, sprite.secondaryPos, 0, size, false, -1421290497);
                    if (sprite.secondaryAnim != null) {
                        sprite.secondaryAnim.play(-1960536799);
                    }

                    // The next wait is drawn from [minDelay, maxDelay) once the sound has been
                    // started, even if play returned null.
                    sprite.delayCountdown = (-1977933439 * sprite.minDelay + (int) (Math.random() * (double) (sprite.maxDelay * 2123931685 - sprite.minDelay * -1977933439))) * -1419468431;
                }
            } else {
                // An active one-shot sound follows the footprint midpoint and is released once it
                // reports LEVEL_SEVEN or LEVEL_SIX, which re-enables the countdown.
                int screenX = (int) ((float) (146525661 * sprite.baseX) + 0.5F * (float) (sprite.destX * 1668927807 - 146525661 * sprite.baseX));
                int screenY = (int) ((float) (sprite.destY * -494062565 - -391714717 * sprite.baseY) * 0.5F + (float) (-391714717 * sprite.baseY));

                sprite.secondaryPos.x = (float) screenX;
                sprite.secondaryPos.z = (float) screenY;
                if (sprite.secondaryAnim.getState(225988576) == Priority2.LEVEL_SEVEN || sprite.secondaryAnim.getState(-176517112) == Priority2.LEVEL_SIX) {
                    RenderDevice2.defaultStore.release(sprite.secondaryAnim, (byte) 118);
                    sprite.secondaryAnim = null;
                }
            }

        } else {
            // An out-of-range sprite loses only its loop; the next in-range call restarts it from
            // animId.
            if (null != sprite.primaryAnim) {
                sprite.primaryAnim.stopAll(100, 2136510034);
                RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 20);
                sprite.primaryAnim = null;
            }

        }
    }

    /**
     * Creates both position vectors up front, because updateSprite writes into them without null
     * checks, and starts in state 0. The remaining fields keep Java defaults until an add method
     * fills them.
     */
    SceneSprite() {
        super();
        try {
            this.primaryPos = new Vector3(0.0F, 0.0F, 0.0F);
            this.secondaryPos = new Vector3(0.0F, 0.0F, 0.0F);
            this.state = 0;
        } catch (RuntimeException e) {
            // A failure during construction is rethrown wrapped with a fixed context tag.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("afe.<init>(").append(')').toString());
        }
    }
}
