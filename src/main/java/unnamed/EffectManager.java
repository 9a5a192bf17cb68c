/*
 * Runs the client's sound effects: it loads sound sources into two caches and two maps, hands out
 * pooled PlaybackState instances, and configures each one's volume, rate, looping and positional
 * handler before it plays or is scheduled. Tracked effects live in the effects list, while the
 * tick pass walks the whole pool; it refreshes the listener anchor, updates loaded sources and
 * retires stopped effects owned by this manager. Primary effects are switched through the
 * playEffect* family with 2000-unit cross-fades. They can be prepared ahead through setTarget*,
 * and are held back while an interrupt started by lockSlot* or play holds the lock. Animation
 * frames feed packed sound entries through spawnForEntity and its twins into spawnEffectChecked,
 * and a few static script-stack operations share the class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Owns the effect pool, the source caches, the named effect groups and the mixer group tree. It
 * also tracks a single primary effect, one pending primary effect and an optional interrupt that
 * locks out primary playback.
 */
public class EffectManager {

    /**
     * None of these constants is read by the methods here. BIT_13 and BIT_13_ALT both hold 8192,
     * BIT_12 and BIT_12_ALT both hold 4096, and BIT_14 and BIT_14_ALT both hold 16384, so each
     * pair can be swapped without any change in value.
     */
    static final int NO_FLAGS = 0;
    static final int BIT_14 = 1 << 14;
    static final int BIT_13 = 1 << 13;
    static final int BIT_13_ALT = 1 << 13;
    static final int BIT_12 = 1 << 12;
    static final int BIT_14_ALT = 1 << 14;
    static final int BIT_12_ALT = 1 << 12;

    /**
     * Upper bound on pool size; it is stored multiplied and only ever read back as -1683556909 *
     * capacity, so both constants must stay paired.
     */
    int capacity;
    /**
     * Pool of every instance created by acquireEffect. Entries are reused once their state is FREE
     * and are never removed here, so its size only grows up to the capacity bound.
     */
    List pendingList;
    /**
     * Effects currently owned and ticked by this manager, added through release. An instance
     * can be in both this list and pendingList.
     */
    List effects;
    /**
     * Sources loaded outside the caches, keyed by sprite id. Lookups check pages first and fall
     * back to this map.
     */
    HashMap pageMap;
    /**
     * Same role as pageMap, but for sources loaded with alternate set; lookups check altPages
     * first.
     */
    HashMap altPageMap;
    /**
     * Sources queued for removal from pageMap or altPageMap. The update pass drains and clears
     * this list each tick.
     */
    List loadedSprites;
    /**
     * Maps a boxed Integer group id to an ItemList of effects. The addToGroup* methods create each
     * list the first time its id is used, and no method here ever removes a key. playGroup,
     * prepareGroup*, tickGroup and updateGroup look a list up by id and do nothing for an unknown
     * id. The tick pass takes a stopped effect out of the first list that holds it.
     */
    HashMap groups;
    /**
     * A primary effect prepared ahead of time. playEffect* starts it instead of spawning a new one
     * when its id matches and its state is READY.
     */
    PlaybackState pendingEffect;
    /**
     * Set once the started notice for pendingEffect has been queued, so the update pass sends it
     * only once. It is cleared whenever pendingEffect changes.
     */
    boolean sentFlag;
    /**
     * Four attenuation handlers, built once in the constructor with this manager as their
     * argument. spawn and the createEffect* methods give the same handler object to every effect
     * using a given PositionMode: ROTATED gets rotateHandler, FADED fadeHandler, MIRRORED
     * mirrorHandler and SCALED scaleHandler.
     */
    VertexProcessor mirrorHandler;
    VertexProcessor rotateHandler;
    VertexProcessor scaleHandler;
    VertexProcessor fadeHandler;
    /**
     * Set true only as the last step of an initPages* method. Most entry points return early, or
     * return null, while it is false. The init methods themselves return at once once it is true,
     * so the caches and the mixer tree are built at most once per manager.
     */
    boolean initialised;
    /**
     * Cache for non-alternate sources, built by initPages* with the caller's size and 100, with a
     * SpriteEntryRemover attached. getSprite and its twins look here before pageMap, but nothing
     * in this class puts a loaded source into it.
     */
    ObjectCache pages;
    /**
     * Cache for alternate sources, built with the single argument 10 whatever the init arguments
     * are, and with no remover attached. Alternate lookups check it before altPageMap.
     */
    ObjectCache altPages;
    /**
     * Id of the current primary effect, stored multiplied. It is read only as activeSlot *
     * -169302479, and storing 740887855 makes that read negative, which means no active slot.
     */
    int activeSlot;
    /**
     * The primary effect that playEffect* last started or adopted. lockSlot* suspends it before an
     * interrupt begins, and stopActiveChecked, clearActiveEffect and the tick pass set it back to
     * null when the primary ends.
     */
    PlaybackState activeEffect;
    /**
     * While true, an interrupt effect is playing. New primary effects are prepared but not started
     * until the interrupt finishes and the update pass clears the lock.
     */
    boolean locked;
    /**
     * Source id of the interrupt that set locked, stored multiplied and read as lockedSlot *
     * -1588546661.
     */
    int lockedSlot;
    /**
     * Listener position on the ground plane (y forced to 0), refreshed from the local player each
     * tick. It is null until the first tick that finds a player transform.
     */
    Vector3 anchor;
    /**
     * Handed to ItemDefinition2.create on every source load in getOrLoadSprite and
     * getOrLoadSpriteB. This class only reads it and never assigns it.
     */
    ObjectCache loadCache;
    /**
     * Id whose primary effects are routed to the VOICE mixer group instead of MUSIC_TRACK; stored
     * multiplied and read as 307997233 * kind.
     */
    int kind;

    /**
     * Creates empty collections and one handler of each positional kind. Caches and mixer groups
     * are not set up until one of the initPages* methods runs.
     */
    public EffectManager() {
        // Each try block in this class catches RuntimeException and rethrows it through
        // ErrorWrapper.wrapError with a short tag, so a failure inside any collaborator shows up
        // in the trace with this manager's tag added.
        try {
            pendingList = new ArrayList<>();
            effects = new ArrayList<>();
            pageMap = new HashMap<>();
            altPageMap = new HashMap<>();
            loadedSprites = new ArrayList<>();
            groups = new HashMap<>();
            pendingEffect = null;
            sentFlag = false;
            // All four handlers are created here, before any init method runs, so spawn can hand
            // them out as soon as initialised is true. The same object for each mode is shared by
            // every effect that uses it.
            mirrorHandler = new ValueComparer(this);
            rotateHandler = new PlayerMovementSolver(this);
            scaleHandler = new FadeInterpolator(this);
            fadeHandler = new RectEdgeFade(this);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.<init>(" + ')');
        }
    }

    /**
     * Starts an interrupt effect for slot, suspending the current primary effect for 150 first. It
     * does nothing before init, while another interrupt holds the lock, or when volume is 0 or
     * slot is -1.
     */
    public void lockSlotA(int slot, int volume) {
        if (!initialised) {
            return;
        }
        if (locked) {
            return;
        }

        if (volume == 0 || slot == -1) {
            return;
        }

        // locked is already known false here, so only activeEffect decides whether a suspend
        // happens.
        if (!locked && activeEffect != null) {
            // The current primary is suspended before the interrupt is spawned. If spawn then
            // returns null, this suspension is not undone, and no lock is set to bring the primary
            // back later.
            activeEffect.suspend(150, -910367387);
        }

        // The interrupt is owned by this manager, plays once (loops 0 gives setLooping(false, 0))
        // at rate 255, which gives a scale of 1.0, and goes to the MUSIC_TRACK group. Because
        // alternate is true, getOrLoadSprite loads it from DefinitionDecoder.definitionCache.
        PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -96), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);
        if (null != effect) {
            effect.play(2027760742);
            release(effect, (byte) 39);
            // The lock is taken only when spawn succeeded; a failed spawn leaves the current
            // primary effect suspended but unlocked.
            locked = true;
            // The tick pass compares the source id of each stopped owned effect with this stored
            // value. A match marks the interrupt's end, and the tick pass then releases the lock
            // and resumes one primary.
            lockedSlot = slot * -289178989;
        }
    }

    /**
     * Loads a non-alternate source ahead of use, the same way preload and loadSpriteB do. Calls
     * before init and negative ids are ignored.
     */
    public void loadSpriteA(int sprite) {
        if (!initialised) {
            return;
        }

        if (sprite < 0) {
            return;
        }

        // The returned source is discarded. The call only leaves it in pageMap, so later spawns
        // for this id find it there instead of loading it. The guard value passed is below
        // getOrLoadSprite's threshold, although that check only applies to alternate loads anyway.
        getOrLoadSprite(sprite, false, -1896077791);
    }

    /**
     * Returns the source for spriteId from the caches or the maps, loading it from the archive on
     * a miss. A freshly loaded source goes into pageMap or altPageMap, not into the caches.
     * Returns null before init.
     */
    Tickable getOrLoadSprite(int spriteId, boolean alternate, int guard) {
        try {
            if (!initialised) {
                return null;
            }

            // The fixed third argument is the value getSprite expects, so a cache miss falls
            // through to the map lookup instead of throwing. Only when both the cache and the map
            // miss does this method load anything.
            Tickable sprite = getSprite(spriteId, alternate, 100471603);
            if (null == sprite) {
                Flags flags = new Flags(this);
                IndexedArchive archive;
                // Alternate sources come from the definition cache; all others come from the
                // effect archive.
                if (alternate) {
                    // On the alternate path the guard must be below -862221271. Every caller in
                    // this class passes such a value; spawn passes -1139234816, for example. A
                    // larger guard throws before any archive is chosen.
                    if (guard >= -862221271) {
                        throw new IllegalStateException();
                    }
                    archive = DefinitionDecoder.definitionCache;
                } else {
                    archive = ArchiveSet.primary;
                }
                // Each load gets a fresh Flags bound to this manager. The archive and the
                // alternate flag both go to ItemDefinition2.create, so the same id can produce
                // separate sources in the two maps.
                sprite = ItemDefinition2.create(archive, spriteId, flags, alternate, loadCache, (byte) 23);
                if (alternate) {
                    if (guard >= -862221271) {
                        throw new IllegalStateException();
                    }
                    // A loaded source is stored only in its map, keyed by the boxed id. From then
                    // on, every tick pass calls its update method until the source is queued in
                    // loadedSprites and removed.
                    altPageMap.put(spriteId, sprite);
                } else {
                    pageMap.put(spriteId, sprite);
                }
            }

            return sprite;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.q(" + ')');
        }
    }

    /**
     * Hands out a pooled instance: the first FREE one in pendingList is rebound to sprite.
     * Otherwise a new one is created unless the pool already holds capacity entries, in which case
     * it returns null.
     */
    PlaybackState findOrCreateEffectB(Tickable sprite) {
        if (!initialised) {
            return null;
        }

        int count = 0;
        // The pool is scanned in insertion order, so the earliest-created instance in state
        // LEVEL_NINE is the one reused. Its source is replaced in place instead of a new instance
        // being made.
        for (PlaybackState effect : (List<PlaybackState>) pendingList) {
            count++;
            if (effect.getState(-1524778870) == Priority2.LEVEL_NINE) {
                effect.setSource(sprite, -706009953);
                return effect;
            }
        }

        // count equals the pool size here because the loop only returns early on a FREE hit.
        if (count >= -1683556909 * capacity) {
            return null;
        }

        // A new instance is created by the source itself and added to pendingList, which the tick
        // pass walks. It is not in effects and has no owner set here; spawn sets its owner and
        // release tracks it.
        PlaybackState effect = sprite.createInstance(-174631178);
        pendingList.add(effect);
        return effect;
    }

    /**
     * True when target lies strictly closer to origin than range; a distance equal to range counts
     * as out of range.
     */
    boolean isWithinRange(Vector3 origin, Vector3 target, float range) {
        Vector3 delta = Vector3.subtract(target, origin);
        // Example: with the anchor at (0, 0, 0) and the target at (300, 0, 400), the length is
        // 500. A range of 500 therefore returns false, while a range of 501 returns true. Because
        // the anchor's y is kept at 0, targets with y 0 are compared on the ground plane.
        if (delta.length() >= range) {
            return false;
        }

        return true;
    }

    /**
     * One-time setup; calls after the first return at once. Creates the page caches, hooks
     * eviction, applies mixer config and builds the mixer groups, then marks the manager
     * initialised last so no other method runs against half-built state.
     */
    public void initPagesC(int capacityArg, int size, short guard) {
        try {
            // A repeated call returns without touching any field, so the capacity and cache size
            // of the first call stay in force. On this path the guard must be 8192, or the call
            // throws.
            if (initialised) {
                if (guard != 8192) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Stored multiplied; see the capacity field.
            capacity = -836359589 * capacityArg;
            // pages receives the caller's size and 100. altPages is always built with 10, so the
            // size argument only affects the non-alternate cache.
            pages = new ObjectCache(size, 100);
            altPages = new ObjectCache(10);
            // The remover is attached to pages only. Nothing hooks altPages, so entries leaving
            // the alternate cache trigger no call into this manager.
            pages.attach(new SpriteEntryRemover(this), -1001050380);
            // Mixer configuration from Archives.mixerConfig is applied before initSprites builds
            // the group tree, and both steps finish before initialised is set. This means no spawn
            // can route an effect to a group that does not exist yet.
            MenuState.apply(new ConfigMap(Archives.mixerConfig), (short) 938);
            initSprites(1480824727);
            // Resets to the "no active slot" value; see activeSlot.
            activeSlot = 740887855;
            initialised = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.j(" + ')');
        }
    }

    /**
     * Sets a mixer group's own volume from a 16.16 fixed-point speed; 65536 gives 1.0 and 32768
     * gives 0.5. It does nothing if slot has no group.
     */
    public void setSlotSpeedB(int slot, int speed) {
        NpcMask group = StackOps.lookupEntry(slot, -1335518660);
        if (group != null) {
            // 16.16 fixed point to float
            float scale = speed * 1.5258789E-5F;
            // This sets only the group's own factor. The level heard is that factor times every
            // ancestor's, as getSpeedScale computes. Example: 32768 on WORLD with SOUND at 0.2 and
            // MASTER at 1.0 gives 0.5 × 0.2 = 0.1.
            group.setVolume(scale, 139999110);
        }
    }

    /**
     * Builds the mixer group tree. Top-level channels hang under MASTER, and palette groups hang
     * under their channel or under AMBIENT_BASE. A parent must be created before its children, so
     * this order matters.
     */
    void initSprites(int guard) {

        try {
            // The five listeners go to the five top-level channels under MASTER. Every palette
            // group below them is created with a null listener.
            SoundVolumeListener soundListener = new SoundVolumeListener(this);
            MusicVolumeListener musicListener = new MusicVolumeListener(this);

            VoiceVolumeListener voiceListener = new VoiceVolumeListener(this);

            ChatSender ambientListener = new ChatSender(this);

            Runtime interfaceListener = new Runtime(this);

            // SOUND starts at 0.2 and AMBIENT at 0.8; every other group starts at 1.0 of its
            // parent.
            DefinitionCache3.playSpatialSound(MixerChannel.SOUND.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.2F, soundListener, (byte) -69);
            DefinitionCache3.playSpatialSound(MixerChannel.MUSIC.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, musicListener, (byte) -127);
            DefinitionCache3.playSpatialSound(MixerChannel.VOICE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, voiceListener, (byte) -92);
            DefinitionCache3.playSpatialSound(MixerChannel.AMBIENT.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.8F, ambientListener, (byte) -13);
            DefinitionCache3.playSpatialSound(MixerChannel.INTERFACE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, interfaceListener, (byte) -115);
            // MUSIC_TRACK hangs under MUSIC, so primaries and interrupts routed there are scaled
            // by MUSIC and MASTER too. The tick pass walks exactly this chain through
            // getSpeedFactor to decide whether music is audible.
            DefinitionCache3.playSpatialSound(ColorPalette.MUSIC_TRACK.getId((byte) -10), MixerChannel.MUSIC.getId(-1837279299), 1.0F, null, (byte) -11);
            DefinitionCache3.playSpatialSound(ColorPalette.INTERFACE_SOUND.getId((byte) -25), MixerChannel.INTERFACE.getId(-1837279299), 1.0F, null, (byte) -8);
            // GENERAL, PLAYER, WORLD, COMBAT and MISC all hang under SOUND. Right after setup,
            // each one's effective level is its own 1.0 times SOUND's 0.2 times whatever MASTER
            // holds.
            DefinitionCache3.playSpatialSound(ColorPalette.GENERAL.getId((byte) -106), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -113);
            DefinitionCache3.playSpatialSound(ColorPalette.PLAYER.getId((byte) -78), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -121);
            DefinitionCache3.playSpatialSound(ColorPalette.WORLD.getId((byte) -71), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -68);
            DefinitionCache3.playSpatialSound(ColorPalette.COMBAT.getId((byte) -10), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -62);
            DefinitionCache3.playSpatialSound(ColorPalette.MISC.getId((byte) -36), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -123);
            DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_BASE.getId((byte) -16), MixerChannel.AMBIENT.getId(-1837279299), 1.0F, null, (byte) -65);
            // AMBIENT_LOOP and AMBIENT_AREA use AMBIENT_BASE as parent, so AMBIENT_BASE must
            // already exist.
            DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_LOOP.getId((byte) -18), ColorPalette.AMBIENT_BASE.getId((byte) -17), 1.0F, null, (byte) -10);
            DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_AREA.getId((byte) -6), ColorPalette.AMBIENT_BASE.getId((byte) -33), 1.0F, null, (byte) -7);
            // The music track group is pulled down to 0.75 after creation; the effective level is
            // 0.75 times the MUSIC chain.
            NpcMask musicGroup = StackOps.lookupEntry(ColorPalette.MUSIC_TRACK.getId((byte) -14), -867398656);
            float scale = 0.75F;
            // The lookup is not null-checked; it relies on the MUSIC_TRACK group created a few
            // lines above. Running this before that creation, or after the group is removed, would
            // fail here.
            musicGroup.setVolume(scale, 1118278763);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.p(" + ')');
        }
    }

    /**
     * Prepares effectType as the next primary effect without starting it, replacing any previous
     * pending effect. It is a no-op when effectType is already the active slot.
     */
    public void setTarget(int effectType, int volume, int guard) {

        try {
            // A request for the id that is already active is ignored before the old pending effect
            // is touched. While no slot is active the stored value reads negative, so any
            // non-negative id gets past this check.
            if (effectType == activeSlot * -169302479) {
                if (guard != 1923840460) {
                    throw new IllegalStateException();
                }
                return;
            }

            if (pendingEffect != null) {
                if (guard != 1923840460) {
                    return;
                }
                // A fade of 0 stops the old pending effect at once; release keeps it in the
                // tick list so the update pass can release it.
                pendingEffect.stopAll(0, 1431631322);
                // The stopped pending effect goes into effects with this manager as owner. The
                // tick pass therefore reaches it in LEVEL_SIX or LEVEL_SEVEN and releases it once
                // it is no longer pendingEffect.
                release(pendingEffect, (byte) 110);
                pendingEffect = null;
            }

            // Prepared primaries always go to MUSIC_TRACK, even for the id that playEffect* sends
            // to VOICE. They use alternate sources, play once and are not positional.
            PlaybackState effect = spawn(EffectType.PRIMARY, this, effectType, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -57), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);

            if (effect != null) {
                if (guard != 1923840460) {
                    throw new IllegalStateException();
                }
                // The new effect is prepared but not tracked through release. The tick pass still
                // reaches it through pendingList because spawn made this manager its owner, and it
                // announces it once it reaches LEVEL_THREE.
                effect.prepare(-1580901811);
                pendingEffect = effect;
            }
            // The started notice must be sent again for the new pending effect, if any.
            sentFlag = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ad(" + ')');
        }
    }

    /**
     * Switches primary playback to effectType. The call is ignored if it is already active, and an
     * existing PLAYING effect with the same source is adopted. Otherwise every primary fades out
     * over 2000, and the new one (reusing a READY pending effect when its id matches) is started
     * at volume 0 and ramped up over the same 2000. While locked, the new effect is only prepared.
     * The server is notified of the new slot when in game.
     */
    public void playEffectA(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance) {
        if (!initialised) {
            return;
        }
        if (effectType == activeSlot * -169302479) {
            return;
        }

        // Only a tracked PRIMARY in state LEVEL_FOUR is considered. If its source id is the
        // requested one, it is adopted as the active effect with no fade, no new spawn and no
        // started notice.
        PlaybackState current = findActiveEffect((byte) -54);
        if (null != current && current.getSource(-1974183278).getId(-609552191) == effectType) {
            activeEffect = current;
            // The adopted id is stored back in activeSlot's encoded form, so the next call for the
            // same id returns at the first check.
            activeSlot = current.getSource(-1810141463).getId(863725807) * -740887855;
            return;
        }

        boolean fading = false;
        // Only fade out old primaries when a slot was active; a negative read means none.
        if (activeSlot * -169302479 >= 0) {

            // Every tracked PRIMARY is faded over 2000, including ones that are not activeEffect.
            // fading becomes true as soon as at least one is found.
            for (PlaybackState effect : (List<PlaybackState>) effects) {
                if (effect.getType(-141693686) == EffectType.PRIMARY) {
                    effect.stopAll(2000, 1563982938);
                    fading = true;
                }
            }
        }
        // Clear the slot before spawning so a failed spawn leaves no stale active slot.
        activeEffect = null;
        activeSlot = 740887855;

        PlaybackState started = null;
        // The prepared effect is reused only when its source id matches and its state is
        // LEVEL_THREE. Any other pending effect stays pending, and a fresh instance is spawned
        // instead.
        if (pendingEffect != null && pendingEffect.getSource(-2127921056) != null && pendingEffect.getSource(-1913588125).getId(-1190077157) == effectType && pendingEffect.getState(-1330336544) == Priority2.LEVEL_THREE) {
            started = pendingEffect;
            pendingEffect = null;
            sentFlag = false;
        }

        if (started == null) {
            // A positioned primary sits at (posX, 0, posZ) with SCALED attenuation. Example: with
            // the anchor at the origin, posX 3000, posZ 0 and maxDistance 2048, the distance of
            // 3000 is out of range, so spawn returns null and no slot is recorded.
            if (positioned) {
                float near = (float) minDistance;
                float far = (float) maxDistance;
                Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                // The kind id goes to the VOICE group and everything else to MUSIC_TRACK. A fading
                // switch starts silent so the ramp below can bring it in.
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, 307997233 * kind == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -74), PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
            } else {
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -69), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
            }
        }

        if (started != null) {
            // While locked, play is withheld; the state-value test against LEVEL_THREE decides
            // whether prepare is called. The tick pass plays such a primary after the interrupt
            // ends.
            if (!locked) {
                // Without a fade, spawn already applied the full volume, so no ramp is needed.
                // With a fade, the effect was spawned at volume 0 and is ramped to the requested
                // level over the same 2000 used by the outgoing primaries.
                if (fading) {
                    // Example: volume 128 ramps to 128 / 255 ≈ 0.50 over 2000.
                    float startVolume = (float) volume / 255.0F;
                    started.setVolume(startVolume, 2000, -557959541);
                }
                started.play(1578190200);
            } else if (started.getState(487587).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                started.prepare(-40519166);
            }

            // The effect is tracked whether it was played or only prepared, so the tick pass can
            // either retire it when it stops or resume it after an interrupt.
            release(started, (byte) 57);
            activeEffect = started;
            // The active slot is recorded even while locked, so later calls for the same id are
            // no-ops.
            activeSlot = -740887855 * effectType;

            // The started notice needs both a cipher on the connection and a game state that
            // isSupportedType accepts. Otherwise the switch happens only locally and no notice is
            // queued, and nothing re-sends it later.
            if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2051807097);
                // Sends the id just stored, read back through the paired constant.
                packet.layout.writeInt(-169302479 * activeSlot, (short) 8906);
                client.connection.preparePacket(packet, 88152778);
            }

        }
    }

    /**
     * Fades out over 50 every tracked effect whose mixer group is slot or a descendant of it.
     */
    public void resetMatchingB(int slot) {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            // An effect whose group is not in slot's subtree is left untouched. A fade of 50 is
            // shorter than the 150 used for interrupts and silence, and the 2000 used for primary
            // switches.
            if (CallbackType.isAncestor(effect.getGroupId((byte) -32), slot, -240402413)) {
                effect.stopAll(50, 1192491221);
            }
        }
    }

    /**
     * Builds and configures a pooled instance without playing or tracking it. It returns null
     * before init, for a null owner, when a positional request lies at or beyond maxDistance from
     * the listener, or when the pool is full.
     */
    public PlaybackState createEffectC(EffectType type, Object owner, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate) {
        if (!initialised) {
            return null;
        }
        if (owner == null) {
            return null;
        }

        // Volume is clamped to 0..255, so 300 becomes 255 and -5 becomes 0.
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);

        // Positional effects are range-checked against the listener before any source is loaded.
        if (mode != PositionMode.NONE && !withinRange(anchor, position, maxDistance, -1517553316)) {
            return null;
        }
        // A rate of 0 or below means the default of 255, which gives a scale of 1.0. Example: a
        // rate of 510 gives a scale of 2.0.
        if (clampedRate <= 0) {
            clampedRate = 255;
        }

        float volumeScale = (float) clampedVolume / 255.0F;
        float rateScale = (float) clampedRate / 255.0F;
        // The source is loaded first, then a pool instance is bound to it. If the pool is full,
        // null is returned after the load, and the source stays in its map for later requests.
        PlaybackState effect = acquireEffect(getOrLoadSprite(soundId, alternate, -1079354821), -2092725205);
        if (null == effect) {
            return null;
        }

        // The owner is the caller's object. The tick pass retires only instances whose owner is
        // this manager, so effects created here for another owner are only updated, never
        // released, unless release is called later.
        effect.setOwner(owner, 853380085);
        effect.setGroupId(group, -430819055);

        if (PositionMode.NONE != mode) {
            effect.setPositional(true, -1145937732);
            effect.setPosition(position, (byte) -45);
            effect.setMinDistance(minDistance, -1649203742);
            effect.setMaxDistance(maxDistance, 2042319938);
            // Each positional mode picks its own attenuation handler. Any mode without a handler
            // falls back to non-positional, but keeps the position and distances already set.
            if (PositionMode.ROTATED == mode) {
                effect.setHandler(rotateHandler, -2031625516);
            } else if (PositionMode.FADED == mode) {
                effect.setHandler(fadeHandler, -1939275414);
            } else if (mode == PositionMode.MIRRORED) {
                effect.setHandler(mirrorHandler, -1995480352);
            } else if (PositionMode.SCALED == mode) {
                effect.setHandler(scaleHandler, -1508325813);
            } else {
                effect.setPositional(false, 1550473818);
            }
        }

        // The second argument is the one playEffect* sets to 2000 for its ramp. Passing 0 sets the
        // starting level with no ramp.
        effect.setVolume(volumeScale, 0, -313373505);
        // loops counts total plays. 1 plays once with no looping; 3 loops with 2 repeats; 0 does
        // not loop; a negative value loops, with that value passed through as the repeat count.
        effect.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) 0);
        // Example: rate 255 gives a scale of 1.0, and the 256 used by frame sounds gives about
        // 1.004. A rate of 0 or below has already been replaced by 255 above.
        effect.setRate(rateScale, -295703592);
        effect.setType(type, 680976664);

        return effect;
    }

    /**
     * Same as getOrLoadSprite.
     */
    Tickable getOrLoadSpriteB(int spriteId, boolean alternate) {
        if (!initialised) {
            return null;
        }

        // Uses the same fixed getSprite argument as getOrLoadSprite, so a cache miss falls back to
        // the maps. Only a miss in both places triggers a load.
        Tickable sprite = getSprite(spriteId, alternate, 100471603);
        if (null == sprite) {
            Flags flags = new Flags(this);
            // Unlike getOrLoadSprite, the alternate path has no guard check here, so this variant
            // cannot throw before choosing DefinitionDecoder.definitionCache.
            IndexedArchive archive = alternate ? DefinitionDecoder.definitionCache : ArchiveSet.primary;
            sprite = ItemDefinition2.create(archive, spriteId, flags, alternate, loadCache, (byte) 53);
            if (alternate) {
                altPageMap.put(spriteId, sprite);
            } else {
                pageMap.put(spriteId, sprite);
            }
        }

        return sprite;
    }

    /**
     * Same as findOrCreateEffectB.
     */
    PlaybackState findOrCreateEffect(Tickable sprite) {
        if (!initialised) {
            return null;
        }

        int count = 0;
        for (PlaybackState effect : (List<PlaybackState>) pendingList) {
            count++;
            if (effect.getState(-1661372071) == Priority2.LEVEL_NINE) {
                effect.setSource(sprite, -706009953);
                return effect;
            }
        }

        if (count >= -1683556909 * capacity) {
            return null;
        }

        // A new instance is added to the pool only after the scan found no LEVEL_NINE entry and
        // the pool is below its limit. A full pool returns null above instead.
        PlaybackState effect = sprite.createInstance(347978771);
        pendingList.add(effect);
        return effect;
    }

    /**
     * Same switch logic as playEffectA.
     */
    public void playEffectB(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance) {
        if (!initialised) {
            return;
        }
        if (effectType == activeSlot * -169302479) {
            return;
        }

        PlaybackState current = findActiveEffect((byte) -116);
        if (null != current && current.getSource(-1834616510).getId(-1737375593) == effectType) {
            activeEffect = current;
            activeSlot = current.getSource(-1792962486).getId(816199438) * -740887855;
            return;
        }

        boolean fading = false;
        // When no slot is active, fading stays false, so the new primary is spawned at its full
        // volume and played straight away without a ramp.
        if (activeSlot * -169302479 >= 0) {

            for (PlaybackState effect : (List<PlaybackState>) effects) {
                if (effect.getType(-1802966260) == EffectType.PRIMARY) {
                    effect.stopAll(2000, 2092110964);
                    fading = true;
                }
            }
        }
        activeEffect = null;
        activeSlot = 740887855;

        PlaybackState started = null;
        if (pendingEffect != null && pendingEffect.getSource(-1915529635) != null && pendingEffect.getSource(-1788342543).getId(-2104741933) == effectType && pendingEffect.getState(-999844636) == Priority2.LEVEL_THREE) {
            started = pendingEffect;
            pendingEffect = null;
            sentFlag = false;
        }

        if (started == null) {
            if (positioned) {
                float near = (float) minDistance;
                float far = (float) maxDistance;
                Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                // The id read back from kind is routed to the VOICE group, and every other id to
                // MUSIC_TRACK. That choice decides which chain scales the effect and whether the
                // tick pass's music silence check applies to it.
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, 307997233 * kind == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -54), PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
            } else {
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -66), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
            }
        }

        if (started != null) {
            if (!locked) {
                if (fading) {
                    float startVolume = (float) volume / 255.0F;
                    started.setVolume(startVolume, 2000, -1421210433);
                }
                started.play(-18971078);
            } else if (started.getState(765697716).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                started.prepare(2097762410);
            }

            release(started, (byte) 103);
            activeEffect = started;
            // The slot is recorded after tracking, so a failed spawn above leaves activeSlot at
            // its cleared value and activeEffect null.
            activeSlot = -740887855 * effectType;

            if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2021636580);
                packet.layout.writeInt(-169302479 * activeSlot, (short) 23796);
                client.connection.preparePacket(packet, 1443534760);
            }

        }
    }

    /**
     * Same as resetMatchingB.
     */
    public void resetMatchingC(int slot) {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            if (CallbackType.isAncestor(effect.getGroupId((byte) -16), slot, -591918634)) {
                effect.stopAll(50, 852026317);
            }
        }
    }

    /**
     * Same as lockSlotA.
     */
    public void lockSlotB(int slot, int volume) {
        if (!initialised) {
            return;
        }
        if (locked) {
            return;
        }

        if (volume == 0 || slot == -1) {
            return;
        }

        if (!locked && activeEffect != null) {
            activeEffect.suspend(150, 36651979);
        }

        PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -101), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);
        if (null != effect) {
            effect.play(70603457);
            release(effect, (byte) 70);
            locked = true;
            lockedSlot = slot * -289178989;
        }
    }

    public void playSpotA(int slot) {
        playSimple(slot, 255, -393923819);
    }

    public void resetMatchingA(int slot) {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            if (CallbackType.isAncestor(effect.getGroupId((byte) -1), slot, 299487028)) {
                effect.stopAll(50, 935421083);
            }
        }
    }

    /**
     * Same as resetMatchingB. The guard must equal 500988826 on each step or the walk throws.
     */
    public void resetMatchingChecked(int slot, int guard) {
        try {
            Iterator iterator = effects.iterator();
            while (iterator.hasNext()) {
                if (guard != 500988826) {
                    throw new IllegalStateException();
                }
                PlaybackState effect = (PlaybackState) iterator.next();
                if (CallbackType.isAncestor(effect.getGroupId((byte) 42), slot, -1563974611)) {
                    if (guard != 500988826) {
                        return;
                    }
                    effect.stopAll(50, 1179433779);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.l(" + ')');
        }
    }

    public void loadSpriteB(int sprite) {
        if (!initialised) {
            return;
        }

        if (sprite < 0) {
            return;
        }

        getOrLoadSprite(sprite, false, -1338020304);
    }

    /**
     * Same switch logic as playEffectA.
     */
    public void replaceEffect(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance) {
        if (!initialised) {
            return;
        }
        if (effectType == activeSlot * -169302479) {
            return;
        }

        PlaybackState current = findActiveEffect((byte) -26);
        if (null != current && current.getSource(-1909762428).getId(994374623) == effectType) {
            activeEffect = current;
            activeSlot = current.getSource(-1947151750).getId(-1763720600) * -740887855;
            return;
        }

        boolean fading = false;
        // The fade-out loop runs only when a slot was active. After stopActiveChecked or a retired
        // primary has cleared the slot, older primaries still in effects are not faded again.
        if (activeSlot * -169302479 >= 0) {

            for (PlaybackState effect : (List<PlaybackState>) effects) {

                if (effect.getType(1388544057) == EffectType.PRIMARY) {
                    effect.stopAll(2000, 982634647);
                    fading = true;
                }
            }
        }
        activeEffect = null;
        activeSlot = 740887855;

        PlaybackState started = null;
        // The pending effect's source is null-checked before its id is read, so a pending effect
        // without a source never matches and is left in place.
        if (pendingEffect != null && pendingEffect.getSource(-1883596523) != null && pendingEffect.getSource(-2135736083).getId(1780645219) == effectType && pendingEffect.getState(-1332207880) == Priority2.LEVEL_THREE) {
            started = pendingEffect;
            pendingEffect = null;
            sentFlag = false;
        }

        if (started == null) {
            if (positioned) {
                float near = (float) minDistance;
                float far = (float) maxDistance;
                Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, 307997233 * kind == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -54), PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
            } else {
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -32), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
            }
        }

        if (started != null) {
            if (!locked) {

                if (fading) {
                    float startVolume = (float) volume / 255.0F;
                    started.setVolume(startVolume, 2000, -123308932);
                }
                started.play(1645559136);
            } else if (started.getState(-1121118945).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                started.prepare(1875289093);
            }

            release(started, (byte) 36);
            activeEffect = started;
            // The id is stored even while locked, so repeated requests for the same id during an
            // interrupt are ignored and the tick pass resumes this primary later.
            activeSlot = -740887855 * effectType;

            if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2015203160);
                packet.layout.writeInt(-169302479 * activeSlot, (short) 12730);
                client.connection.preparePacket(packet, -596822810);
            }

        }

    }

    /**
     * The caches and the anchor are returned by reference, so callers share and can mutate this
     * manager's state.
     */
    ObjectCache getPagesAlias() {
        return pages;
    }

    ObjectCache getPagesView() {
        return pages;
    }

    ObjectCache getPages(int guard) {
        try {
            return pages;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.d(" + ')');
        }
    }

    /**
     * Returns the cache object itself, so callers read and change the same entries that getSprite
     * looks up.
     */
    ObjectCache getAltPages(int guard) {
        try {
            return altPages;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.y(" + ')');
        }
    }

    Vector3 getAnchor(int guard) {
        try {
            return anchor;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.z(" + ')');
        }
    }

    /**
     * Loads a non-alternate source ahead of use; it ignores negative ids and does nothing before
     * init.
     */
    public void preload(int sprite, int guard) {
        try {
            if (!initialised) {
                return;
            }

            if (sprite < 0) {
                return;
            }

            // Only non-alternate sources are preloaded. Primaries and interrupts use alternate
            // sources and load them on their first spawn.
            getOrLoadSprite(sprite, false, -1109751772);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.e(" + ')');
        }
    }

    /**
     * Same one-time setup as initPagesC.
     */
    public void initPagesB(int capacityArg, int size) {
        // Unlike initPagesC, a repeated call returns with no guard check. The init steps are
        // otherwise the same and run in the same order.
        if (initialised) {
            return;
        }
        capacity = -836359589 * capacityArg;
        pages = new ObjectCache(size, 100);
        altPages = new ObjectCache(10);
        pages.attach(new SpriteEntryRemover(this), -1001050380);
        MenuState.apply(new ConfigMap(Archives.mixerConfig), (short) 938);
        initSprites(334180647);
        activeSlot = 740887855;
        initialised = true;
    }

    ObjectCache getPrimaryPages() {
        return pages;
    }

    /**
     * Schedules effect with delay and adds it to group groupId, creating the group on first use.
     * An effect already in the group is left unchanged, so it is never scheduled twice.
     */
    public void addToGroupC(PlaybackState effect, int groupId, int delay) {
        if (effect == null) {
            return;
        }

        // Group ids are boxed into Integer keys. A missing list is created and stored before the
        // membership test, so even a first add leaves an entry in groups.
        ItemList set = (ItemList) groups.get(groupId);
        if (null == set) {
            set = new ItemList(this);
            groups.put(groupId, set);
        }

        // Membership is checked first, so adding an effect that is already in the group neither
        // reschedules it nor changes its delay. schedule gets true here, while addEffect passes
        // false for its own delayed starts.
        if (!set.contains(effect, -1706255755)) {
            effect.schedule(delay, true, -1714752815);
            set.add(effect, -724439830);
        }

    }

    /**
     * Same mixer tree as initSprites; the creation order has the same parent-first rule.
     */
    void initSprites2() {

        // Builds the same tree with the same listeners and starting levels as initSprites. A
        // change to one mixer layout has to be made in each copy to keep them equal.
        SoundVolumeListener soundListener = new SoundVolumeListener(this);
        MusicVolumeListener musicListener = new MusicVolumeListener(this);

        VoiceVolumeListener voiceListener = new VoiceVolumeListener(this);

        ChatSender ambientListener = new ChatSender(this);

        Runtime interfaceListener = new Runtime(this);

        DefinitionCache3.playSpatialSound(MixerChannel.SOUND.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.2F, soundListener, (byte) -75);
        DefinitionCache3.playSpatialSound(MixerChannel.MUSIC.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, musicListener, (byte) -49);
        DefinitionCache3.playSpatialSound(MixerChannel.VOICE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, voiceListener, (byte) -89);
        DefinitionCache3.playSpatialSound(MixerChannel.AMBIENT.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.8F, ambientListener, (byte) -13);
        DefinitionCache3.playSpatialSound(MixerChannel.INTERFACE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, interfaceListener, (byte) -51);
        DefinitionCache3.playSpatialSound(ColorPalette.MUSIC_TRACK.getId((byte) -111), MixerChannel.MUSIC.getId(-1837279299), 1.0F, null, (byte) -42);
        DefinitionCache3.playSpatialSound(ColorPalette.INTERFACE_SOUND.getId((byte) -11), MixerChannel.INTERFACE.getId(-1837279299), 1.0F, null, (byte) -44);
        DefinitionCache3.playSpatialSound(ColorPalette.GENERAL.getId((byte) -68), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -23);
        DefinitionCache3.playSpatialSound(ColorPalette.PLAYER.getId((byte) -30), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -24);
        DefinitionCache3.playSpatialSound(ColorPalette.WORLD.getId((byte) -9), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -116);
        DefinitionCache3.playSpatialSound(ColorPalette.COMBAT.getId((byte) -121), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -30);
        DefinitionCache3.playSpatialSound(ColorPalette.MISC.getId((byte) -36), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -80);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_BASE.getId((byte) -80), MixerChannel.AMBIENT.getId(-1837279299), 1.0F, null, (byte) -2);
        // AMBIENT_LOOP and AMBIENT_AREA come after AMBIENT_BASE because they name it as parent.
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_LOOP.getId((byte) -35), ColorPalette.AMBIENT_BASE.getId((byte) -62), 1.0F, null, (byte) -79);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_AREA.getId((byte) -96), ColorPalette.AMBIENT_BASE.getId((byte) -121), 1.0F, null, (byte) -52);
        NpcMask musicGroup = StackOps.lookupEntry(ColorPalette.MUSIC_TRACK.getId((byte) -127), -765380578);
        float scale = 0.75F;
        musicGroup.setVolume(scale, 1369381740);
    }

    /**
     * Per-tick pass, in this order: update the scheduler, move the listener to the player's ground
     * position, update every loaded source, drop sources queued in loadedSprites, announce a READY
     * pending effect once, then walk the pool. The walk updates each instance and retires finished
     * effects owned by this manager according to their type.
     */
    public void updateEffectsChecked(int guard) {

        try {
            if (!initialised) {
                return;
            }

            // The backend is pulsed before any effect or source is updated, so this tick's effect
            // states reflect it.
            ServiceLocator2.pulseBackend();
            // With no local player or no transform, the anchor keeps last tick's value. If it was
            // never set, it stays null, and spawn then rejects every positional request.
            if (null != GameContext2.localPlayer) {
                if (guard >= 1259763089) {
                    return;
                }
                if (GameContext2.localPlayer.getTransform() != null) {
                    if (guard >= 1259763089) {
                        return;
                    }

                    if (anchor == null) {
                        anchor = new Vector3();
                    }
                    // y is zeroed so range checks measure distance on the ground plane only.
                    anchor.x = GameContext2.localPlayer.getWorldTransform().transform.x;
                    anchor.y = 0.0F;
                    anchor.z = GameContext2.localPlayer.getWorldTransform().transform.z;
                }
            }

            // Every source in both maps is updated each tick, whether or not an effect currently
            // uses it, until it is queued in loadedSprites.
            for (Tickable sprite : (Collection<Tickable>) pageMap.values()) {
                sprite.update(-267859791);
            }

            for (Tickable sprite : (Collection<Tickable>) altPageMap.values()) {
                if (guard >= 1259763089) {
                    return;
                }
                sprite.update(1321621437);
            }

            // The maps are changed only after their update loops have finished, so they are not
            // modified while being iterated.
            for (Tickable sprite : (List<Tickable>) loadedSprites) {
                if (guard >= 1259763089) {
                    return;
                }
                // isLoaded picks the map to remove from: true removes the id from altPageMap and
                // false from pageMap. A source queued twice is simply removed twice, which changes
                // nothing the second time.
                if (sprite.isLoaded(182904849)) {
                    if (guard >= 1259763089) {
                        return;
                    }
                    altPageMap.remove(sprite.getId(2071278030));
                } else {
                    pageMap.remove(sprite.getId(220815483));
                }
            }
            loadedSprites.clear();
            // A READY pending effect is announced once; sentFlag keeps later ticks from sending it
            // again until the pending effect changes.
            if (null != pendingEffect && pendingEffect.getState(-1340229666) == Priority2.LEVEL_THREE && !sentFlag && client.connection.cipher != null) {
                if (guard >= 1259763089) {
                    throw new IllegalStateException();
                }

                if (IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                    Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2126468628);
                    // The id sent is the pending effect's source id, read directly. playEffect*
                    // sends the decoded activeSlot instead, which holds the same kind of id.
                    packet.layout.writeInt(pendingEffect.getSource(-2020761744).getId(-939198782), (short) 2664);
                    client.connection.preparePacket(packet, 1867436049);
                    // sentFlag is set only after a packet has been queued. A tick with a cipher
                    // but an unsupported game state leaves it false, so the notice is tried again
                    // next tick.
                    sentFlag = true;
                }
            }

            // Volume, position and state are updated before the state is read, so the checks below
            // see this tick's state.
            for (PlaybackState effect : (List<PlaybackState>) pendingList) {
                if (guard >= 1259763089) {
                    throw new IllegalStateException();
                }

                effect.tickHold((byte) 103);
                effect.update((byte) 70);
                effect.decrementDelays(-54646363);
                // The state is read once after the three update calls. The silence test and the
                // resume loop below call getState again instead of using this copy.
                Priority2 state = effect.getState(-1817663607);

                // Only instances owned by this manager are retired here; pooled instances held by
                // other owners are only updated.
                if (effect.getOwner((byte) 48) == this) {
                    // States LEVEL_SIX and LEVEL_SEVEN go on to the retirement steps below. Every
                    // other state gets only the silence check and then continues with the next
                    // pooled instance.
                    if (state != Priority2.LEVEL_SIX) {
                        if (state != Priority2.LEVEL_SEVEN) {
                            // A live music-track effect that is not already fading fades out over
                            // 150 once its whole group chain is effectively silent (product at
                            // most 1e-4).
                            if (effect.getState(-708736669) != Priority2.LEVEL_FIVE && effect.getGroupId((byte) 10) == ColorPalette.MUSIC_TRACK.getId((byte) -43)) {
                                // Example with MASTER at 1.0: MUSIC at 0.01 and MUSIC_TRACK at
                                // 0.75 give 0.0075, which is still audible. MUSIC at 0.0001 gives
                                // 0.000075, which is below 1e-4 and starts the 150 fade.
                                boolean audible = getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -111), (byte) -76) > 1.0E-4F;
                                if (!audible) {
                                    if (guard >= 1259763089) {
                                        throw new IllegalStateException();
                                    }

                                    effect.stopAll(150, 1721933891);
                                }
                            }
                            continue;
                        }
                        if (guard >= 1259763089) {
                            return;
                        }
                    }

                    // A stopped or finished effect that is neither PRIMARY nor INTERRUPT leaves
                    // its group (the first group holding it) and is released.
                    if (effect.getType(-419105205) != EffectType.PRIMARY) {
                        if (effect.getType(1111885521) != EffectType.INTERRUPT) {

                            // Each key is looked up again with get. Only the first group found
                            // holding the effect loses it, because the loop breaks after one
                            // removal.
                            for (Integer key : (Set<Integer>) groups.keySet()) {
                                int groupKey = key;
                                ItemList group = (ItemList) groups.get(groupKey);
                                if (group.getEffects(-1479082762).contains(effect)) {
                                    group.remove(effect, (byte) 3);
                                    break;
                                }
                            }

                            // Removal is from effects, not from pendingList, which is being
                            // walked, so the iteration is not disturbed. The instance stays pooled
                            // for reuse, and List.remove drops only its first occurrence.
                            effect.release(1797654526);
                            effects.remove(effect);
                            continue;
                        }
                        if (guard >= 1259763089) {
                            return;
                        }
                    }

                    // A stopped pending effect is dropped, so sentFlag resets for the next one.
                    if (pendingEffect == effect) {
                        if (guard >= 1259763089) {
                            return;
                        }

                        sentFlag = false;
                        pendingEffect = null;
                        effect.release(1797654526);
                        effects.remove(effect);
                        continue;
                    }

                    // Only stopped PRIMARY and INTERRUPT instances reach this point, and only when
                    // they are not pendingEffect.
                    int sourceId = effect.getSource(-2139377051).getId(482659590);
                    boolean audible;
                    // Here "audible" means the music-track chain product is above zero. It decides
                    // whether a stopped primary is retired or kept for resuming.
                    if (getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -41), (byte) -50) > 0.0F) {
                        if (guard >= 1259763089) {
                            throw new IllegalStateException();
                        }
                        audible = true;
                    } else {
                        audible = false;
                    }

                    // An unlocked, audible chain is the normal end of a primary: the effect is
                    // released, and if it held the active slot, the slot is cleared and the server
                    // is told it stopped.
                    if (!locked && audible) {
                        if (guard >= 1259763089) {
                            return;
                        }

                        // Stopping the active primary tells the server the slot ended and clears
                        // the slot.
                        if (activeSlot * -169302479 == sourceId) {
                            // The byte 109 is above 12, so sendTargetUpdate does not throw. It
                            // queues the stopped notice only when there is a cipher and the game
                            // state is supported.
                            sendTargetUpdate(sourceId, (byte) 109);
                            activeSlot = 740887855;
                        }
                        effect.release(1797654526);
                        effects.remove(effect);
                        continue;
                    }

                    // The interrupt that held the lock has finished: release the lock, then resume
                    // the first primary that qualifies.
                    if (lockedSlot * -1588546661 == sourceId) {
                        if (guard >= 1259763089) {
                            throw new IllegalStateException();
                        }
                        // lockedSlot is overwritten before the lock flag drops, so a later primary
                        // with the same source id is not taken for this interrupt again.
                        lockedSlot = 289178989;
                        locked = false;
                        effect.release(1797654526);
                        effects.remove(effect);

                        // The walk stops at the first PRIMARY that is played, so at most one
                        // primary resumes.
                        for (PlaybackState other : (List<PlaybackState>) pendingList) {
                            if (other.getType(585348191) == EffectType.PRIMARY) {
                                // Traced case by case: a PRIMARY is played if it is the active
                                // slot in LEVEL_SIX, or if it is in LEVEL_TWO, LEVEL_ONE or
                                // LEVEL_THREE. Any other PRIMARY is skipped, and the walk ends
                                // after the first one played.
                                if ((other.getSource(-2058196155).getId(1937522359) != activeSlot * -169302479 || other.getState(-1738818308) != Priority2.LEVEL_SIX)
                                        && other.getState(-1857057525) != Priority2.LEVEL_TWO) {
                                    if (guard >= 1259763089) {
                                        return;
                                    }
                                    if (other.getState(-276581748) != Priority2.LEVEL_ONE) {
                                        if (guard >= 1259763089) {
                                            throw new IllegalStateException();
                                        }
                                        if (other.getState(-1543333210) != Priority2.LEVEL_THREE) {
                                            continue;
                                        }
                                    }
                                }
                                other.play(-1621866112);
                                break;
                            }
                        }
                        continue;
                    }

                    // With a nonzero chain, a stopped primary is released unless a lock is held
                    // and it is the active slot, which is kept for resuming.
                    if (audible) {
                        // Here locked is true whenever audible is, because the unlocked audible
                        // case continued above. A stopped primary that is not the active slot is
                        // released, while the active one is kept for resuming. With a silent
                        // chain, a stopped primary simply stays tracked.
                        if (false != locked) {
                            if (sourceId != activeSlot * -169302479) {
                                if (guard >= 1259763089) {
                                    throw new IllegalStateException();
                                }

                                effect.release(1797654526);
                                effects.remove(effect);
                            }
                        } else {
                            effect.release(1797654526);
                            effects.remove(effect);
                        }

                        if (false == locked && sourceId == activeSlot * -169302479) {
                            if (guard >= 1259763089) {
                                return;
                            }

                            activeSlot = 740887855;
                            activeEffect = null;
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.g(" + ')');
        }
    }

    /**
     * Same switch logic as playEffectA.
     */
    public void playEffectC(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance) {
        if (!initialised) {
            return;
        }
        // Repeat requests return before anything changes, so calling this every frame with the
        // same id costs one comparison.
        if (effectType == activeSlot * -169302479) {
            return;
        }

        PlaybackState current = findActiveEffect((byte) -52);
        if (null != current && current.getSource(-2040739031).getId(1673862124) == effectType) {
            activeEffect = current;
            activeSlot = current.getSource(-1905655603).getId(1392235976) * -740887855;
            return;
        }

        boolean fading = false;
        if (activeSlot * -169302479 >= 0) {

            for (PlaybackState effect : (List<PlaybackState>) effects) {

                if (effect.getType(-656134691) == EffectType.PRIMARY) {
                    effect.stopAll(2000, 1991954301);
                    fading = true;
                }
            }
        }
        activeEffect = null;
        activeSlot = 740887855;

        PlaybackState started = null;
        // Reusing the prepared effect clears pendingEffect and sentFlag at once, so the tick pass
        // does not announce it again as pending after it starts here.
        if (pendingEffect != null && pendingEffect.getSource(-1999664758) != null && pendingEffect.getSource(-2010773372).getId(637927450) == effectType && pendingEffect.getState(134378395) == Priority2.LEVEL_THREE) {
            started = pendingEffect;
            pendingEffect = null;
            sentFlag = false;
        }

        if (started == null) {
            if (positioned) {
                float near = (float) minDistance;
                float far = (float) maxDistance;
                Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                // Positioned requests pass tag through to spawn unchanged. The near distance is
                // minDistance converted to float, and the far distance doubles as spawn's range
                // limit.
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, 307997233 * kind == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -47), PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
            } else {
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -92), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
            }
        }

        if (started != null) {
            if (!locked) {

                if (fading) {
                    float startVolume = (float) volume / 255.0F;
                    // Example: volume 255 ramps to 1.0 over 2000, and volume 64 to about 0.25. The
                    // value is not clamped here, but spawn already clamped the requested level
                    // when not fading.
                    started.setVolume(startVolume, 2000, 698989448);
                }
                started.play(-2132226840);
            } else if (started.getState(-1975133668).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                started.prepare(706127842);
            }

            release(started, (byte) 78);
            activeEffect = started;
            activeSlot = -740887855 * effectType;

            if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2124650663);
                packet.layout.writeInt(-169302479 * activeSlot, (short) 1550);
                client.connection.preparePacket(packet, -1653770606);
            }

        }

    }

    /**
     * Same as addToGroupC.
     */
    public void addToGroup(PlaybackState effect, int groupId, int delay, int guard) {
        try {
            if (effect == null) {
                if (guard != 32768) {
                    return;
                }
                return;
            }

            // Same lazy creation as addToGroupC. The guard only matters when effect is null, and
            // both branches then return the same way.
            ItemList set = (ItemList) groups.get(groupId);
            if (null == set) {
                set = new ItemList(this);
                groups.put(groupId, set);
            }

            if (!set.contains(effect, -1706255755)) {
                effect.schedule(delay, true, -1714752815);
                set.add(effect, -901080368);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.w(" + ')');
        }

    }

    /**
     * Starts every effect in the group that is not already playing; an unknown group id does
     * nothing.
     */
    public void playGroup(int groupId, int guard) {
        try {
            ItemList set = (ItemList) groups.get(groupId);
            if (set == null) {
                return;
            }
            for (PlaybackState effect : (List<PlaybackState>) set.getEffects(-1046736745)) {
                // A member that isPlaying reports as running is not restarted. Any guard other
                // than 394132738 is needed to get past this point for a stopped member.
                if (!effect.isPlaying((byte) 4)) {
                    if (guard == 394132738) {
                        throw new IllegalStateException();
                    }
                    // Members are played but not tracked here. Whether the tick pass ever retires
                    // them depends on the owner they were given when spawned.
                    effect.play(248544744);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.o(" + ')');
        }
    }

    /**
     * Prepares every effect in the group; an unknown id does nothing.
     */
    public void prepareGroup(int groupId, byte guard) {
        try {
            ItemList set = (ItemList) groups.get(groupId);
            if (set == null) {
                return;
            }
            Iterator iterator = set.getEffects(-1362251406).iterator();
            while (iterator.hasNext()) {
                // The guard must be positive, but it is checked only inside the loop, so an empty
                // group accepts any value.
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                ((PlaybackState) iterator.next()).prepare(-488596263);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.h(" + ')');
        }
    }

    /**
     * Same as prepareGroup, without the guard.
     */
    public void prepareGroupMembers(int groupId) {
        ItemList set = (ItemList) groups.get(groupId);
        if (set == null) {
            return;
        }
        for (PlaybackState effect : (List<PlaybackState>) set.getEffects(1487520073)) {
            effect.prepare(-1600957576);
        }
    }

    /**
     * Same as setSlotSpeedB: 16.16 fixed point, so 65536 gives 1.0.
     */
    public void setSlotSpeed(int slot, int speedValue) {
        NpcMask group = StackOps.lookupEntry(slot, -1208935123);
        if (group != null) {
            // Example: a speedValue of 16384 gives a factor of 0.25, and 0 silences the group and,
            // through the product, everything below it.
            float scale = speedValue * 1.5258789E-5F;
            group.setVolume(scale, 2094052313);
        }
    }

    /**
     * Returns the active primary id; a negative value means none.
     */
    public int getSlot(byte guard) {
        try {
            // Callers test the result with >= 0, as playEffect* does before fading. The cleared
            // value written by the stop paths always reads negative.
            return activeSlot * -169302479;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ar(" + ')');
        }
    }

    /**
     * Same switch logic as playEffectA.
     */
    public void playEffectD(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance) {
        if (!initialised) {
            return;
        }
        if (effectType == activeSlot * -169302479) {
            return;
        }

        PlaybackState current = findActiveEffect((byte) -67);
        if (null != current && current.getSource(-1940456461).getId(-1793744788) == effectType) {
            activeEffect = current;
            activeSlot = current.getSource(-2060936130).getId(1681461286) * -740887855;
            return;
        }

        boolean fading = false;
        // The guard is irrelevant here, and the fade loop is the same as in playEffectA: every
        // tracked PRIMARY fades over 2000.
        if (activeSlot * -169302479 >= 0) {

            for (PlaybackState effect : (List<PlaybackState>) effects) {

                if (effect.getType(-1099001830) == EffectType.PRIMARY) {
                    effect.stopAll(2000, 1137053618);
                    fading = true;
                }
            }
        }
        activeEffect = null;
        activeSlot = 740887855;

        PlaybackState started = null;
        if (pendingEffect != null && pendingEffect.getSource(-2075258891) != null && pendingEffect.getSource(-1911851723).getId(1698817960) == effectType && pendingEffect.getState(-952414230) == Priority2.LEVEL_THREE) {
            started = pendingEffect;
            pendingEffect = null;
            sentFlag = false;
        }

        if (started == null) {
            if (positioned) {
                float near = (float) minDistance;
                float far = (float) maxDistance;
                Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, 307997233 * kind == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -59), PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
            } else {
                started = spawn(EffectType.PRIMARY, this, effectType, 0, fading ? 0 : volume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -63), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
            }
        }

        if (started != null) {
            if (!locked) {

                if (fading) {
                    float startVolume = (float) volume / 255.0F;
                    started.setVolume(startVolume, 2000, 128322994);
                }
                started.play(-926155372);
            } else if (started.getState(-1707293093).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                started.prepare(970807090);
            }

            release(started, (byte) 126);
            activeEffect = started;
            activeSlot = -740887855 * effectType;

            if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2035255707);
                packet.layout.writeInt(-169302479 * activeSlot, (short) 29362);
                client.connection.preparePacket(packet, -1179400255);
            }

        }

    }

    /**
     * Fades all primaries out over 500 and clears the active slot. The stop notice is sent for the
     * first primary whose source matches the slot, and the loop ends there, so primaries later in
     * the list are not faded.
     */
    public void stopActiveChecked(byte guard) {
        try {
            for (PlaybackState effect : (List<PlaybackState>) effects) {
                if (effect.getType(774154063) == EffectType.PRIMARY) {
                    // Primaries are faded over 500, shorter than a switch's 2000 but longer than a
                    // group stop's 50.
                    effect.stopAll(500, 1592362241);
                    if (effect.getSource(-2119527560).getId(1024616923) == activeSlot * -169302479) {
                        // On this path the guard must be 0 or below, or the method throws after
                        // the matching primary has started fading but before the stopped notice is
                        // sent.
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        sendTargetUpdate(activeSlot * -169302479, (byte) 122);
                        break;
                    }
                }
            }

            // The slot is cleared even when no primary matched. The next playEffect* call
            // therefore skips its fade loop and starts at full volume.
            activeEffect = null;
            activeSlot = 740887855;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ap(" + ')');
        }
    }

    /**
     * Passes straight through to SoundBackend.flush.
     */
    public void flush(byte guard) {
        try {
            // Calls VarpSyncTracker.shutdownShared and reads no state of this manager. clearState
            // and flushB to flushD make the same call with other byte arguments.
            VarpSyncTracker.shutdownShared((byte) -115);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.x(" + ')');
        }
    }

    /**
     * Looks a source up in the cache, then in the map; it never loads. Returns null before init or
     * when neither holds the id.
     */
    Tickable getSprite(int spriteId, boolean alternate, int guard) {
        try {
            if (!initialised) {
                return null;
            }

            Object found;
            // The labelled block lets a cache miss break out to the map lookup, while a hit
            // returns from inside it. A wrong guard throws on either path instead.
            cacheMiss:
            {

                if (alternate) {
                    if (guard != 100471603) {
                        throw new IllegalStateException();
                    }

                    found = altPages.fetch(spriteId);
                } else {
                    found = pages.fetch(spriteId);
                }
                Tickable cached = (Tickable) found;
                if (null == cached) {
                    if (guard == 100471603) {
                        break cacheMiss;
                    }
                    throw new IllegalStateException();
                }
                return cached;
            }
            if (alternate) {
                found = altPageMap.get(spriteId);
            } else {
                found = pageMap.get(spriteId);
            }
            // The map lookup may also give null. Then null is returned, and getOrLoadSprite treats
            // that as the signal to load.
            Tickable stored = (Tickable) found;
            return stored;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.c(" + ')');
        }
    }

    public void playSpotG(int slot) {
        // playSimple forwards the 255 as the volume to playEffectInSlot, with no position and the
        // byte 24, so this starts a non-positional primary at full volume.
        playSimple(slot, 255, -1308116259);
    }

    /**
     * Queues a stopped notice for slot when connected and in game; otherwise it does nothing.
     */
    void sendEffectRemovalC(int slot) {
        if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            // EFFECT_STOPPED carries one int, the slot passed in, written with the same writeInt
            // call the EFFECT_STARTED notices use.
            Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STOPPED, client.connection.cipher, 2140987485);
            packet.layout.writeInt(slot, (short) 24551);
            client.connection.preparePacket(packet, -914371014);
        }
    }

    /**
     * Same one-time setup as initPagesC.
     */
    public void initPages(int capacityArg, int size) {
        if (initialised) {
            return;
        }
        capacity = -836359589 * capacityArg;
        pages = new ObjectCache(size, 100);
        altPages = new ObjectCache(10);
        pages.attach(new SpriteEntryRemover(this), -1001050380);
        MenuState.apply(new ConfigMap(Archives.mixerConfig), (short) 938);
        initSprites(40024265);
        activeSlot = 740887855;
        initialised = true;
    }

    /**
     * Same as setTarget, with no guard checks.
     */
    public void setTargetSimple(int effectType, int volume) {

        if (effectType == activeSlot * -169302479) {
            return;
        }

        // The old pending effect stops with a fade of 0 and is tracked, so the tick pass can
        // release it. pendingEffect is cleared before the new spawn, so a failed spawn leaves
        // none.
        if (pendingEffect != null) {
            pendingEffect.stopAll(0, 1734828768);
            release(pendingEffect, (byte) 87);
            pendingEffect = null;
        }

        PlaybackState effect = spawn(EffectType.PRIMARY, this, effectType, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -22), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);

        if (effect != null) {
            effect.prepare(843531718);
            pendingEffect = effect;
        }
        // sentFlag is reset even if spawn failed, which is harmless because the announcement also
        // requires a non-null pendingEffect.
        sentFlag = false;
    }

    public void setTargetSimpleB(int effectType, int volume) {

        if (effectType == activeSlot * -169302479) {
            return;
        }

        if (pendingEffect != null) {
            pendingEffect.stopAll(0, 823815292);
            release(pendingEffect, (byte) 67);
            pendingEffect = null;
        }

        PlaybackState effect = spawn(EffectType.PRIMARY, this, effectType, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -115), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);

        if (effect != null) {
            effect.prepare(1728019853);
            pendingEffect = effect;
        }
        sentFlag = false;
    }

    /**
     * Same lookup as getSprite: the cache first, then the map.
     */
    Tickable findSprite(int spriteId, boolean alternate) {
        if (!initialised) {
            return null;
        }

        Object found;
        if (alternate) {
            found = altPages.fetch(spriteId);
        } else {
            found = pages.fetch(spriteId);
        }

        // The cast comes first, so a non-Tickable entry in a cache would fail here. A null result
        // falls through to the map of the same kind.
        Tickable sprite = (Tickable) found;
        if (null == sprite) {
            if (alternate) {
                found = altPageMap.get(spriteId);
            } else {
                found = pageMap.get(spriteId);
            }

            sprite = (Tickable) found;
        }

        return sprite;
    }

    public void playSpotC(int slot) {
        playSimple(slot, 255, -1803669489);
    }

    /**
     * Same mixer tree as initSprites.
     */
    void loadSprites3() {

        SoundVolumeListener soundListener = new SoundVolumeListener(this);
        MusicVolumeListener musicListener = new MusicVolumeListener(this);

        VoiceVolumeListener voiceListener = new VoiceVolumeListener(this);

        ChatSender ambientListener = new ChatSender(this);

        Runtime interfaceListener = new Runtime(this);

        DefinitionCache3.playSpatialSound(MixerChannel.SOUND.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.2F, soundListener, (byte) -112);
        DefinitionCache3.playSpatialSound(MixerChannel.MUSIC.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, musicListener, (byte) -55);
        DefinitionCache3.playSpatialSound(MixerChannel.VOICE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, voiceListener, (byte) -13);
        DefinitionCache3.playSpatialSound(MixerChannel.AMBIENT.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.8F, ambientListener, (byte) -89);
        DefinitionCache3.playSpatialSound(MixerChannel.INTERFACE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, interfaceListener, (byte) -86);
        DefinitionCache3.playSpatialSound(ColorPalette.MUSIC_TRACK.getId((byte) -14), MixerChannel.MUSIC.getId(-1837279299), 1.0F, null, (byte) -110);
        DefinitionCache3.playSpatialSound(ColorPalette.INTERFACE_SOUND.getId((byte) -94), MixerChannel.INTERFACE.getId(-1837279299), 1.0F, null, (byte) -59);
        DefinitionCache3.playSpatialSound(ColorPalette.GENERAL.getId((byte) -83), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -50);
        DefinitionCache3.playSpatialSound(ColorPalette.PLAYER.getId((byte) -91), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -70);
        DefinitionCache3.playSpatialSound(ColorPalette.WORLD.getId((byte) -92), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -3);
        DefinitionCache3.playSpatialSound(ColorPalette.COMBAT.getId((byte) -53), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -114);
        DefinitionCache3.playSpatialSound(ColorPalette.MISC.getId((byte) -126), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -64);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_BASE.getId((byte) -96), MixerChannel.AMBIENT.getId(-1837279299), 1.0F, null, (byte) -105);
        // The parent-first order matters here as in initSprites; moving these two lines above
        // AMBIENT_BASE would leave them with no parent to hang under.
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_LOOP.getId((byte) -16), ColorPalette.AMBIENT_BASE.getId((byte) -90), 1.0F, null, (byte) -120);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_AREA.getId((byte) -64), ColorPalette.AMBIENT_BASE.getId((byte) -97), 1.0F, null, (byte) -121);
        NpcMask musicGroup = StackOps.lookupEntry(ColorPalette.MUSIC_TRACK.getId((byte) -113), 841183115);
        float scale = 0.75F;
        musicGroup.setVolume(scale, 1917342598);
    }

    /**
     * Same switch logic as playEffectA. The guard must not be 100, or the call returns or throws
     * partway through and may leave fades begun and the slot cleared.
     */
    public void playEffectInSlot(int effectType, int volume, boolean positioned, int tag, int posX, int posZ, int minDistance, int maxDistance, byte guard) {
        try {
            if (!initialised) {
                return;
            }
            if (effectType == activeSlot * -169302479) {
                return;
            }

            PlaybackState current = findActiveEffect((byte) -51);
            if (null != current) {
                // A guard of 100 returns here without any change. playSimple passes 24, so calls
                // made through it always reach the switch logic.
                if (guard == 100) {
                    return;
                }
                if (current.getSource(-1982588227).getId(-726211984) == effectType) {
                    if (guard == 100) {
                        return;
                    }
                    activeEffect = current;
                    activeSlot = current.getSource(-2010717386).getId(2142131278) * -740887855;
                    return;
                }
            }

            boolean fading = false;
            if (activeSlot * -169302479 >= 0) {

                for (PlaybackState effect : (List<PlaybackState>) effects) {
                    if (guard == 100) {
                        throw new IllegalStateException();
                    }
                    if (effect.getType(693140952) == EffectType.PRIMARY) {
                        if (guard == 100) {
                            return;
                        }
                        effect.stopAll(2000, 846735028);
                        fading = true;
                    }
                }
            }
            activeEffect = null;
            activeSlot = 740887855;

            PlaybackState started = null;
            if (pendingEffect != null) {
                if (guard == 100) {
                    return;
                }

                if (pendingEffect.getSource(-2042872553) != null && pendingEffect.getSource(-1971180107).getId(-370049128) == effectType) {
                    if (guard == 100) {
                        throw new IllegalStateException();
                    }
                    if (pendingEffect.getState(-1398756168) == Priority2.LEVEL_THREE) {
                        if (guard == 100) {
                            throw new IllegalStateException();
                        }
                        started = pendingEffect;
                        pendingEffect = null;
                        sentFlag = false;
                    }
                }
            }

            if (started == null) {
                if (positioned) {
                    if (guard == 100) {
                        throw new IllegalStateException();
                    }
                    float near = (float) minDistance;
                    float far = (float) maxDistance;
                    Vector3 position = new Vector3((float) posX, 0.0F, (float) posZ);
                    // The same start-volume and group choices as playEffectA's inline expressions,
                    // spelled out step by step. A fading switch still starts the new effect at 0.
                    EffectType type = EffectType.PRIMARY;
                    int startVolume;
                    if (fading) {
                        if (guard == 100) {
                            return;
                        }
                        startVolume = 0;
                    } else {
                        startVolume = volume;
                    }

                    int group;
                    // The kind id goes to VOICE, so a voice primary is scaled by VOICE and MASTER
                    // instead of the MUSIC_TRACK chain, and the silence check in the tick pass
                    // does not apply to it.
                    if (307997233 * kind == effectType) {
                        if (guard == 100) {
                            return;
                        }
                        group = MixerChannel.VOICE.getId(-1837279299);
                    } else {
                        group = ColorPalette.MUSIC_TRACK.getId((byte) -110);
                    }

                    started = spawn(type, this, effectType, 0, startVolume, group, PositionMode.SCALED, near, far, position, tag, 255, true, -1421290497);
                } else {
                    EffectType type = EffectType.PRIMARY;

                    int startVolume;
                    if (fading) {
                        if (guard == 100) {
                            return;
                        }

                        startVolume = 0;
                    } else {
                        startVolume = volume;
                    }

                    started = spawn(type, this, effectType, 0, startVolume, kind * 307997233 == effectType ? MixerChannel.VOICE.getId(-1837279299) : ColorPalette.MUSIC_TRACK.getId((byte) -42), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
                }
            }

            if (started != null) {
                if (!locked) {
                    if (guard == 100) {
                        return;
                    }
                    if (fading) {
                        float startVolume = (float) volume / 255.0F;
                        started.setVolume(startVolume, 2000, 508204408);
                    }
                    started.play(-195858156);
                } else if (started.getState(-1372631339).value * 1729577601 < 1729577601 * Priority2.LEVEL_THREE.value) {
                    started.prepare(-870425651);
                }

                release(started, (byte) 70);
                activeEffect = started;
                // The slot is recorded only after tracking, and the notice uses this newly stored
                // value.
                activeSlot = -740887855 * effectType;
                if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                    Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2035285392);
                    packet.layout.writeInt(-169302479 * activeSlot, (short) 12275);
                    client.connection.preparePacket(packet, -1434852276);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ai(" + ')');
        }
    }

    /**
     * Plays the sound attached to frame of an animation sequence for actor. It returns early when
     * the actor is on another plane or not visible, or when the matching volume option is zero.
     */
    public void spawnForEntity(ObjectDefinition2 sequence, int frame, MapLayer actor, byte guard) {

        try {
            if (sequence != null) {
                // The guard must be above 16. Every guard test in this method returns or throws
                // otherwise, so frame sounds are played only with such a value.
                if (guard <= 16) {
                    return;
                }
                if (null != sequence.vertexGroups) {
                    if (guard <= 16) {
                        return;
                    }
                    if (frame < sequence.vertexGroups.length && sequence.vertexGroups[frame] != null) {
                        // Sounds from actors on a different plane than the local player are
                        // dropped before any decoding. The local player must be set for this
                        // comparison to run.
                        if (GameContext2.localPlayer.layerIndex != actor.layerIndex) {
                            return;
                        }

                        // An actor that refuses input also produces no sound, for both positional
                        // and non-positional entries.
                        if (!actor.acceptsInput(-1175826901)) {
                            if (guard <= 16) {
                                throw new IllegalStateException();
                            }

                            return;
                        }

                        // packed entry: sound id above bit 8, loop count in bits 5-7, range in the low 5 bits
                        int packed = sequence.vertexGroups[frame][0];
                        // Example: packed 25690 gives sound id 100 (25690 >> 8), loops 2 (90 >> 5
                        // & 7) and range 26 (90 & 31).
                        int soundId = packed >> 8;
                        // Loops 2 means the sound plays twice: spawn calls setLooping(true, 1).
                        // Loops 0 or 1 plays once. The three bits cap the count at 7.
                        int loops = packed >> 5 & 7;
                        int range = packed & 31;
                        if (sequence.vertexGroups[frame].length > 1) {
                            if (guard <= 16) {
                                throw new IllegalStateException();
                            }
                            // Index 0 keeps the sound id decoded from the packed entry. Any other
                            // pick uses that array entry directly as a raw sound id, not as a
                            // packed value.
                            int pick = (int) (Math.random() * (double) sequence.vertexGroups[frame].length);
                            if (pick > 0) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }
                                soundId = sequence.vertexGroups[frame][pick];
                            }
                        }

                        // The default rate is 256 when no rate ranges are given. Otherwise the
                        // rate is drawn from minRates up to, but not including, maxRates.
                        int rate = 256;
                        if (null != sequence.xScales && sequence.yScales != null) {
                            // Example: xScales 200 and yScales 300 give a rate from 200 to 299.
                            // Both arrays must be non-null for this to run, and each is indexed by
                            // frame.
                            rate = (int) (Math.random() * (double) (sequence.yScales[frame] - sequence.xScales[frame])) + sequence.xScales[frame];
                        }

                        int volume;
                        if (null == sequence.alphas) {
                            if (guard <= 16) {
                                return;
                            }

                            volume = 255;
                        } else {
                            // The per-frame volume comes from alphas. It is clamped to 0..255
                            // later, by spawn.
                            volume = sequence.alphas[frame];
                        }

                        // A range of 0 means a non-positional sound heard only when the actor is
                        // the local player.
                        if (range == 0) {
                            if (actor == GameContext2.localPlayer) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }

                                // Here the plane index goes in as the tag unchanged, while the
                                // positional case below shifts it into the top byte.
                                spawnEffectChecked(EffectType.LOCAL, soundId, loops, volume, ColorPalette.PLAYER.getId((byte) -32), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, actor.layerIndex, rate, 0, -2121456542);
                            }
                            return;
                        }

                        if (actor == GameContext2.localPlayer) {
                            // A local-volume option of 0 silences only the local player's
                            // positional sounds. Range-0 sounds returned above, before this check.
                            if (Config.options.localSoundVolume.getValue(104713024) == 0) {
                                if (guard <= 16) {
                                    return;
                                }
                                return;
                            }
                        } else if (Config.options.areaSoundVolume.getValue(-1629033001) == 0) {
                            if (guard <= 16) {
                                return;
                            }
                            return;
                        }

                        // The percentage applies only to actors other than the local player and
                        // the current interaction target. Example: 50 percent of volume 200 gives
                        // 100, and the result is clamped to 0..255.
                        if (sequence.depthLimit * -1345664137 != -1) {
                            if (guard <= 16) {
                                throw new IllegalStateException();
                            }

                            // actorIndex stays 0 for any actor that is not a Player2, NpcEntity or
                            // LocationEntity, and a 0 skips the percentage scaling.
                            int actorIndex = 0;
                            if (actor instanceof Player2) {
                                actorIndex = ((Player2) actor).getSlotValue(-1710093021);
                            } else if (actor instanceof NpcEntity) {
                                actorIndex = ((NpcEntity) actor).getCountB((byte) 39);
                            } else if (actor instanceof LocationEntity) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }
                                actorIndex = ((LocationEntity) actor).getIndex(335642302);
                            }

                            if (actorIndex != 0) {
                                if (guard <= 16) {
                                    return;
                                }

                                if (actorIndex != GameContext2.localPlayer.getSlotValue(-365238213)) {
                                    if (guard <= 16) {
                                        return;
                                    }

                                    if (1864085879 * client.interactingIndex != actorIndex) {
                                        if (guard <= 16) {
                                            return;
                                        }

                                        // Example: a percentage of 150 on volume 200 gives 300,
                                        // which is clamped to 255. Integer division truncates, so
                                        // 33 percent of 10 gives 3.
                                        volume = sequence.depthLimit * -1345664137 * volume / 100;
                                        if (volume < 0) {
                                            if (guard <= 16) {
                                                return;
                                            }

                                            volume = 0;
                                        } else if (volume > 255) {
                                            volume = 255;
                                        }
                                    }
                                }
                            }
                        }

                        Vector3 origin = actor.getWorldTransform().transform;
                        // Example: an x of 1300 gives (1300 - 256) >> 9 = 2 and a tile origin of
                        // 1024. The tile corner is used, not the exact position.
                        int tileX = (int) origin.x - 256 >> 9;
                        int tileZ = (int) origin.z - 256 >> 9;
                        Vector3 position = new Vector3(tileX << 9, 0.0F, tileZ << 9);
                        // The plane goes in the top byte of the tag.
                        int tag = actor.layerIndex << 24;
                        ColorPalette palette = ColorPalette.WORLD;
                        PositionMode mode;
                        // Other actors use MIRRORED attenuation. The local player's own positional
                        // sound uses NONE, so spawn skips both the range test and the positional
                        // setup for it.
                        if (actor != GameContext2.localPlayer) {
                            mode = PositionMode.MIRRORED;
                        } else {
                            mode = PositionMode.NONE;
                        }

                        // Range is in tiles; range << 9 converts it to the same units as the
                        // position, so 5 tiles gives a reach of 2560.
                        spawnEffectChecked(EffectType.POSITIONAL, soundId, loops, volume, palette.getId((byte) -121), mode, 0.0F, range << 9, position, tag, rate, 0, -1777267985);
                        return;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ae(" + ')');
        }
    }

    /**
     * Same configuration as createEffectC; a guard other than -1421290497 makes some branches
     * throw.
     */
    public PlaybackState spawn(EffectType type, Object owner, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate, int guard) {
        try {
            if (!initialised) {
                if (guard != -1421290497) {
                    throw new IllegalStateException();
                }

                return null;
            }

            if (owner == null) {
                return null;
            }

            int clampedVolume = Math.max(0, Math.min(volume, 255));
            int clampedRate = Math.max(0, rate);
            // Unlike createEffect*, a null anchor rejects positional requests outright. No
            // positional effect can spawn before the first tick that finds a player transform.
            if (mode != PositionMode.NONE && (anchor == null || !withinRange(anchor, position, maxDistance, -1659395298))) {
                if (guard != -1421290497) {
                    throw new IllegalStateException();
                }

                return null;
            }

            if (clampedRate <= 0) {
                clampedRate = 255;
            }

            float volumeScale = (float) clampedVolume / 255.0F;
            float rateScale = (float) clampedRate / 255.0F;
            // The pool guard passed here is not acquireEffect's throwing value, so a full pool
            // simply returns null.
            PlaybackState effect = acquireEffect(getOrLoadSprite(soundId, alternate, -1139234816), -583095352);
            if (null == effect) {
                return null;
            }

            // The owner set here may later be replaced by release, which the play and lock paths
            // call right after spawning.
            effect.setOwner(owner, 1358972678);
            effect.setGroupId(group, -1577027484);

            if (PositionMode.NONE != mode) {
                effect.setPositional(true, -776740375);
                effect.setPosition(position, (byte) -97);
                effect.setMinDistance(minDistance, 895519266);
                effect.setMaxDistance(maxDistance, 1895720548);

                if (PositionMode.ROTATED == mode) {
                    effect.setHandler(rotateHandler, -2033518372);
                } else if (PositionMode.FADED == mode) {
                    if (guard != -1421290497) {
                        throw new IllegalStateException();
                    }

                    effect.setHandler(fadeHandler, -1876266597);
                } else if (mode == PositionMode.MIRRORED) {
                    if (guard != -1421290497) {
                        throw new IllegalStateException();
                    }

                    effect.setHandler(mirrorHandler, -1744603560);
                } else if (PositionMode.SCALED == mode) {
                    if (guard != -1421290497) {
                        throw new IllegalStateException();
                    }

                    effect.setHandler(scaleHandler, -2000208186);
                } else {
                    effect.setPositional(false, -113987305);
                }
            }

            effect.setVolume(volumeScale, 0, 564134594);
            effect.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) 0);
            effect.setRate(rateScale, -1549395075);
            effect.setType(type, 2115574797);

            return effect;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.t(" + ')');
        }
    }

    /**
     * Creates a mixer group for slot at 16.16 fixed-point volume, only if none exists yet. The
     * parent must be MASTER (passed to createGroup as -1) or an existing group; otherwise nothing
     * is created.
     */
    public void playLinked(int slot, int resetSlot, int speedValue) {

        int defaultResetSlot = MixerChannel.MASTER.getId(-1837279299);
        if (StackOps.lookupEntry(slot, -544741012) == null && (defaultResetSlot == resetSlot || StackOps.lookupEntry(resetSlot, 12955660) != null)) {
            // Example: a speedValue of 49152 gives a starting factor of 0.75. A slot that already
            // has a group, or a parent that is neither MASTER nor an existing group, creates
            // nothing.
            DefinitionCache3.playSpatialSound(slot, resetSlot == defaultResetSlot ? -1 : resetSlot, speedValue * 1.5258789E-5F, null, (byte) -63);
        }
    }

    /**
     * kind is stored multiplied; it is read only as 307997233 * kind.
     */
    public void setKindNoCheck(int kindValue) {
        kind = kindValue * -2057736495;
    }

    public void setKind(int kindValue, int guard) {
        try {
            // Same encoding as setKindNoCheck and applyKind. getKind and currentKind read it back,
            // and the playEffect* family compares requests with it.
            kind = -2057736495 * kindValue;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ak(" + ')');
        }
    }

    /**
     * Same as spawnForEntity, without the guard.
     */
    public void spawnEntityA(ObjectDefinition2 sequence, int frame, MapLayer actor) {
        if (sequence != null && null != sequence.vertexGroups && frame < sequence.vertexGroups.length && sequence.vertexGroups[frame] != null) {
            // Unlike spawnForEntity, there is no guard, so every passing frame sound reaches
            // spawnEffectChecked.
            if (GameContext2.localPlayer.layerIndex != actor.layerIndex) {
                return;
            }

            if (!actor.acceptsInput(-1175826901)) {
                return;
            }

            int packed = sequence.vertexGroups[frame][0];
            int soundId = packed >> 8;
            int loops = packed >> 5 & 7;
            int range = packed & 31;
            if (sequence.vertexGroups[frame].length > 1) {
                int pick = (int) (Math.random() * (double) sequence.vertexGroups[frame].length);
                if (pick > 0) {
                    soundId = sequence.vertexGroups[frame][pick];
                }
            }

            int rate = 256;
            if (null != sequence.xScales && sequence.yScales != null) {
                rate = (int) (Math.random() * (double) (sequence.yScales[frame] - sequence.xScales[frame])) + sequence.xScales[frame];
            }

            int volume;
            if (null == sequence.alphas) {
                volume = 255;
            } else {
                volume = sequence.alphas[frame];
            }

            // A range-0 sound from any actor other than the local player plays nothing.
            if (range == 0) {
                if (actor == GameContext2.localPlayer) {
                    spawnEffectChecked(EffectType.LOCAL, soundId, loops, volume, ColorPalette.PLAYER.getId((byte) -48), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, actor.layerIndex, rate, 0, -1915148646);
                }

            } else {
                if (actor == GameContext2.localPlayer) {
                    if (Config.options.localSoundVolume.getValue(-760592253) == 0) {
                        return;
                    }
                } else if (Config.options.areaSoundVolume.getValue(-1891984416) == 0) {
                    return;
                }

                if (sequence.depthLimit * -1345664137 != -1) {

                    int actorIndex = 0;
                    if (actor instanceof Player2) {
                        actorIndex = ((Player2) actor).getSlotValue(-1615533490);
                    } else if (actor instanceof NpcEntity) {
                        actorIndex = ((NpcEntity) actor).getCountB((byte) -20);
                    } else if (actor instanceof LocationEntity) {
                        actorIndex = ((LocationEntity) actor).getIndex(-1278279708);
                    }

                    if (actorIndex != 0) {

                        if (actorIndex != GameContext2.localPlayer.getSlotValue(1310123190)) {

                            // The actor the client is interacting with keeps its full volume, as
                            // does the local player.
                            if (1864085879 * client.interactingIndex != actorIndex) {

                                volume = sequence.depthLimit * -1345664137 * volume / 100;
                                if (volume < 0) {
                                    volume = 0;
                                } else if (volume > 255) {
                                    volume = 255;
                                }
                            }
                        }
                    }
                }

                Vector3 origin = actor.getWorldTransform().transform;
                int tileX = (int) origin.x - 256 >> 9;
                int tileZ = (int) origin.z - 256 >> 9;
                Vector3 position = new Vector3(tileX << 9, 0.0F, tileZ << 9);
                int tag = actor.layerIndex << 24;
                ColorPalette palette = ColorPalette.WORLD;
                PositionMode mode;
                if (actor != GameContext2.localPlayer) {
                    mode = PositionMode.MIRRORED;
                } else {
                    mode = PositionMode.NONE;
                }

                // Range 26 from the packed example gives a reach of 26 << 9 = 13312 in the same
                // units as the tile-corner position.
                spawnEffectChecked(EffectType.POSITIONAL, soundId, loops, volume, palette.getId((byte) -87), mode, 0.0F, range << 9, position, tag, rate, 0, -1651196026);
            }
        }
    }

    void sendEffectRemovalD(int slot) {
        if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STOPPED, client.connection.cipher, 2049190966);
            // Same stopped notice as sendEffectRemovalC, with only the internal arguments
            // differing.
            packet.layout.writeInt(slot, (short) 17419);
            client.connection.preparePacket(packet, -836578516);
        }
    }

    /**
     * Same as spawnForEntity, without the guard.
     */
    public void spawnEntityB(ObjectDefinition2 sequence, int frame, MapLayer actor) {

        if (sequence != null && null != sequence.vertexGroups && frame < sequence.vertexGroups.length && sequence.vertexGroups[frame] != null) {
            if (GameContext2.localPlayer.layerIndex != actor.layerIndex) {
                return;
            }

            if (!actor.acceptsInput(-1175826901)) {
                return;
            }

            int packed = sequence.vertexGroups[frame][0];
            int soundId = packed >> 8;
            int loops = packed >> 5 & 7;
            int range = packed & 31;
            if (sequence.vertexGroups[frame].length > 1) {
                int pick = (int) (Math.random() * (double) sequence.vertexGroups[frame].length);
                if (pick > 0) {
                    soundId = sequence.vertexGroups[frame][pick];
                }
            }

            int rate = 256;
            if (null != sequence.xScales && sequence.yScales != null) {
                rate = (int) (Math.random() * (double) (sequence.yScales[frame] - sequence.xScales[frame])) + sequence.xScales[frame];
            }

            int volume;
            if (null == sequence.alphas) {
                volume = 255;
            } else {
                volume = sequence.alphas[frame];
            }

            if (range == 0) {
                if (actor == GameContext2.localPlayer) {
                    spawnEffectChecked(EffectType.LOCAL, soundId, loops, volume, ColorPalette.PLAYER.getId((byte) -58), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, actor.layerIndex, rate, 0, -2089105425);
                }

            } else {
                if (actor == GameContext2.localPlayer) {
                    if (Config.options.localSoundVolume.getValue(-1300034183) == 0) {
                        return;
                    }
                } else if (Config.options.areaSoundVolume.getValue(1390952710) == 0) {
                    return;
                }

                if (sequence.depthLimit * -1345664137 != -1) {

                    int actorIndex = 0;
                    if (actor instanceof Player2) {
                        actorIndex = ((Player2) actor).getSlotValue(-198565002);
                    } else if (actor instanceof NpcEntity) {
                        actorIndex = ((NpcEntity) actor).getCountB((byte) -25);
                    } else if (actor instanceof LocationEntity) {
                        // A LocationEntity's index also takes part in the percentage scaling when
                        // it is non-zero.
                        actorIndex = ((LocationEntity) actor).getIndex(-1792509281);
                    }

                    if (actorIndex != 0) {

                        if (actorIndex != GameContext2.localPlayer.getSlotValue(342361111)) {

                            if (1864085879 * client.interactingIndex != actorIndex) {

                                volume = sequence.depthLimit * -1345664137 * volume / 100;
                                if (volume < 0) {
                                    volume = 0;
                                } else if (volume > 255) {
                                    volume = 255;
                                }
                            }
                        }
                    }
                }

                Vector3 origin = actor.getWorldTransform().transform;
                int tileX = (int) origin.x - 256 >> 9;
                int tileZ = (int) origin.z - 256 >> 9;
                Vector3 position = new Vector3(tileX << 9, 0.0F, tileZ << 9);
                int tag = actor.layerIndex << 24;
                ColorPalette palette = ColorPalette.WORLD;
                PositionMode mode;
                if (actor != GameContext2.localPlayer) {
                    mode = PositionMode.MIRRORED;
                } else {
                    mode = PositionMode.NONE;
                }

                // The effect is owned and tracked by this manager through spawnEffectChecked, so
                // the tick pass retires it once it stops.
                spawnEffectChecked(EffectType.POSITIONAL, soundId, loops, volume, palette.getId((byte) -36), mode, 0.0F, range << 9, position, tag, rate, 0, -1986393247);
            }
        }
    }

    /**
     * Plays the frame sound with no actor: detached and non-positional, with no range, visibility
     * or volume-option checks. Only the sound id and loop bits of the packed entry are used.
     */
    public void spawnForSequence(ObjectDefinition2 sequence, int frame) {
        if (sequence != null && sequence.vertexGroups != null && frame < sequence.vertexGroups.length && null != sequence.vertexGroups[frame]) {
            int packed = sequence.vertexGroups[frame][0];
            int soundId = packed >> 8;
            int loops = packed >> 5 & 7;
            if (sequence.vertexGroups[frame].length > 1) {
                int pick = (int) (Math.random() * sequence.vertexGroups[frame].length);
                if (pick > 0) {
                    soundId = sequence.vertexGroups[frame][pick];
                }
            }
            int rate = 256;
            if (null != sequence.xScales && null != sequence.yScales) {
                // The rate is truncated after adding xScales. Example: xScales 200, yScales 300
                // and a random draw of 0.5 give 250.
                rate = (int) (sequence.xScales[frame] + Math.random() * (sequence.yScales[frame] - sequence.xScales[frame]));
            }
            int volume = null == sequence.alphas ? 255 : sequence.alphas[frame];
            // Detached sounds go to WORLD with tag 0, no delay and no position, and are owned and
            // tracked by this manager like any frame sound.
            spawnEffectChecked(EffectType.DETACHED, soundId, loops, volume, ColorPalette.WORLD.getId((byte) -44), PositionMode.NONE, 0.0F, 0.0F, null, 0, rate, 0, -1582333835);
        }
    }

    public int getKind(byte guard) {
        try {
            return 307997233 * kind;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ag(" + ')');
        }
    }

    /**
     * Same one-time setup as initPagesC.
     */
    public void initPages2(int capacityArg, int size) {
        if (initialised) {
            return;
        }
        capacity = -836359589 * capacityArg;
        pages = new ObjectCache(size, 100);
        altPages = new ObjectCache(10);
        pages.attach(new SpriteEntryRemover(this), -1001050380);
        MenuState.apply(new ConfigMap(Archives.mixerConfig), (short) 938);
        // Same mixer build as the other initPages* methods; the integer passed to initSprites is
        // not read there.
        initSprites(2015211404);
        activeSlot = 740887855;
        initialised = true;
    }

    /**
     * Same as playLinked; the guard must not be 2001177601.
     */
    public void playLinkedSafe(int slot, int resetSlot, int speedValue, int guard) {

        try {
            int defaultResetSlot = MixerChannel.MASTER.getId(-1837279299);
            if (StackOps.lookupEntry(slot, -276046179) == null) {
                if (guard == 2001177601) {
                    throw new IllegalStateException();
                }

                if (defaultResetSlot != resetSlot) {
                    if (guard == 2001177601) {
                        return;
                    }
                    if (StackOps.lookupEntry(resetSlot, -384041431) == null) {
                        return;
                    }
                }

                float scale = speedValue * 1.5258789E-5F;
                int parentSlot;
                if (resetSlot == defaultResetSlot) {
                    if (guard == 2001177601) {
                        throw new IllegalStateException();
                    }

                    // A parent of -1 stands for MASTER when the group is created. Any other parent
                    // is passed by its own id.
                    parentSlot = -1;
                } else {
                    parentSlot = resetSlot;
                }

                DefinitionCache3.playSpatialSound(slot, parentSlot, scale, null, (byte) -15);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.s(" + ')');
        }
    }

    /**
     * Preloads each id; negative ids are skipped and a null array does nothing.
     */
    void loadSpritesArr(int[] spriteArr) {
        if (!initialised) {
            return;
        }
        if (null == spriteArr) {
            return;
        }
        int[] ids = spriteArr;
        for (int i = 0; i < ids.length; i++) {
            // Each id goes through preload, which skips negative ids. The guard argument is not
            // read by preload.
            preload(ids[i], -2044030583);
        }
    }

    void preloadAll(int[] spriteArr, byte guard) {
        try {
            if (!initialised) {
                return;
            }
            if (null == spriteArr) {
                if (guard >= 9) {
                    throw new IllegalStateException();
                }
                return;
            }
            int[] ids = spriteArr;
            for (int i = 0; i < ids.length; i++) {
                // Same loop as loadSpritesArr. A null array with a guard of 9 or more throws
                // instead of returning.
                preload(ids[i], -2044030583);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.a(" + ')');
        }
    }

    /**
     * Effective volume of a group: the product of its own and every ancestor's volume. An unknown
     * slot gives 1.0. Example: SOUND at 0.2 under a MASTER at 1.0 gives 0.2.
     */
    float getSpeedScale(int slot) {

        NpcMask group = StackOps.lookupEntry(slot, -1651342851);
        float factor = 1.0F;

        // the effective value is the product along the parent chain
        for (; group != null; group = group.getParent(-533466147)) {
            // Example: WORLD at 0.5 under SOUND at 0.2 under MASTER at 1.0 gives 0.1. A group with
            // no parent ends the walk after one step.
            factor *= group.getValue(-1827875116);
        }

        return factor;
    }

    public void addToGroupE(PlaybackState effect, int groupId, int delay) {
        if (effect == null) {
            return;
        }
        ItemList set = (ItemList) groups.get(groupId);
        if (null == set) {
            set = new ItemList(this);
            groups.put(groupId, set);
        }

        if (!set.contains(effect, -1706255755)) {
            effect.schedule(delay, true, -1714752815);
            // Same scheduling rule as addToGroupC: only the first add of an effect schedules it.
            set.add(effect, -1240872543);
        }

    }

    void loadSprites2() {

        SoundVolumeListener soundListener = new SoundVolumeListener(this);
        MusicVolumeListener musicListener = new MusicVolumeListener(this);

        VoiceVolumeListener voiceListener = new VoiceVolumeListener(this);

        ChatSender ambientListener = new ChatSender(this);

        Runtime interfaceListener = new Runtime(this);

        DefinitionCache3.playSpatialSound(MixerChannel.SOUND.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.2F, soundListener, (byte) -99);
        DefinitionCache3.playSpatialSound(MixerChannel.MUSIC.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, musicListener, (byte) -59);
        DefinitionCache3.playSpatialSound(MixerChannel.VOICE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, voiceListener, (byte) -106);
        DefinitionCache3.playSpatialSound(MixerChannel.AMBIENT.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 0.8F, ambientListener, (byte) -37);
        DefinitionCache3.playSpatialSound(MixerChannel.INTERFACE.getId(-1837279299), MixerChannel.MASTER.getId(-1837279299), 1.0F, interfaceListener, (byte) -121);
        DefinitionCache3.playSpatialSound(ColorPalette.MUSIC_TRACK.getId((byte) -62), MixerChannel.MUSIC.getId(-1837279299), 1.0F, null, (byte) -69);
        DefinitionCache3.playSpatialSound(ColorPalette.INTERFACE_SOUND.getId((byte) -29), MixerChannel.INTERFACE.getId(-1837279299), 1.0F, null, (byte) -72);
        DefinitionCache3.playSpatialSound(ColorPalette.GENERAL.getId((byte) -6), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -72);
        DefinitionCache3.playSpatialSound(ColorPalette.PLAYER.getId((byte) -113), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -91);
        DefinitionCache3.playSpatialSound(ColorPalette.WORLD.getId((byte) -104), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -69);
        DefinitionCache3.playSpatialSound(ColorPalette.COMBAT.getId((byte) -14), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -37);
        DefinitionCache3.playSpatialSound(ColorPalette.MISC.getId((byte) -16), MixerChannel.SOUND.getId(-1837279299), 1.0F, null, (byte) -98);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_BASE.getId((byte) -97), MixerChannel.AMBIENT.getId(-1837279299), 1.0F, null, (byte) -56);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_LOOP.getId((byte) -95), ColorPalette.AMBIENT_BASE.getId((byte) -68), 1.0F, null, (byte) -65);
        DefinitionCache3.playSpatialSound(ColorPalette.AMBIENT_AREA.getId((byte) -18), ColorPalette.AMBIENT_BASE.getId((byte) -88), 1.0F, null, (byte) -43);
        // As in initSprites, the lookup relies on the MUSIC_TRACK group created just above.
        NpcMask musicGroup = StackOps.lookupEntry(ColorPalette.MUSIC_TRACK.getId((byte) -26), -143416494);
        float scale = 0.75F;
        musicGroup.setVolume(scale, 689400653);
    }

    /**
     * Returns the first tracked PRIMARY that is PLAYING, or null.
     */
    PlaybackState findFirstActive() {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            // The first match in insertion order wins, so with two primaries playing, the one
            // tracked earlier is returned.
            if (effect.getType(2100879353) == EffectType.PRIMARY && effect.getState(-861914115) == Priority2.LEVEL_FOUR) {
                return effect;
            }
        }

        return null;
    }

    /**
     * Spawns and tracks an effect: it plays now when delay is 0 and is scheduled otherwise. A
     * failed spawn is dropped silently.
     */
    public void addEffect(EffectType type, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay) {

        if (!initialised) {
            return;
        }

        // alternate is false here, so the source comes from ArchiveSet.primary, unlike primaries
        // and interrupts, which use alternate sources.
        PlaybackState effect = spawn(type, this, soundId, loops, volume, group, mode, minDistance, maxDistance, position, tag, rate, false, -1421290497);
        if (null != effect) {
            if (delay == 0) {
                effect.play(108107824);
            } else {
                effect.schedule(delay, false, -1714752815);
            }
            // Tracking happens after play or schedule, so a delayed effect is already owned by
            // this manager while it waits.
            release(effect, (byte) 49);
        }
    }

    /**
     * Same tick pass as updateEffectsChecked, written with else-if chains.
     */
    public void updateEffectsB() {

        if (!initialised) {
            return;
        }

        ServiceLocator2.pulseBackend();
        if (null != GameContext2.localPlayer && GameContext2.localPlayer.getTransform() != null) {
            if (anchor == null) {
                anchor = new Vector3();
            }
            anchor.x = GameContext2.localPlayer.getWorldTransform().transform.x;
            anchor.y = 0.0F;
            anchor.z = GameContext2.localPlayer.getWorldTransform().transform.z;
        }

        for (Tickable sprite : (Collection<Tickable>) pageMap.values()) {
            sprite.update(626243380);
        }

        for (Tickable sprite : (Collection<Tickable>) altPageMap.values()) {
            sprite.update(238200543);
        }

        for (Tickable sprite : (List<Tickable>) loadedSprites) {
            if (sprite.isLoaded(182904849)) {
                altPageMap.remove(sprite.getId(-1226588978));
            } else {
                pageMap.remove(sprite.getId(-1281843550));
            }
        }

        loadedSprites.clear();
        if (null != pendingEffect && pendingEffect.getState(-1122906418) == Priority2.LEVEL_THREE && !sentFlag) {
            if (client.connection.cipher != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
                Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2141212934);
                packet.layout.writeInt(pendingEffect.getSource(-1852253462).getId(601196961), (short) 12811);
                client.connection.preparePacket(packet, 1462999746);
                sentFlag = true;
            }
        }

        for (PlaybackState effect : (List<PlaybackState>) pendingList) {
            effect.tickHold((byte) 74);
            effect.update((byte) 26);
            effect.decrementDelays(-1401409962);
            Priority2 state = effect.getState(673961635);
            if (effect.getOwner((byte) 114) == this) {
                // Live states get only the silence check. Stopped ones go through the same
                // retirement order as updateEffectsChecked, written as one else-if chain.
                if (state != Priority2.LEVEL_SIX && state != Priority2.LEVEL_SEVEN) {
                    if (effect.getState(-1945532777) != Priority2.LEVEL_FIVE && effect.getGroupId((byte) -11) == ColorPalette.MUSIC_TRACK.getId((byte) -23)) {
                        boolean audible = getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -109), (byte) -85) > 1.0E-4F;
                        if (!audible) {
                            effect.stopAll(150, 1759926528);
                        }
                    }
                } else if (effect.getType(446400008) != EffectType.PRIMARY && effect.getType(-74569460) != EffectType.INTERRUPT) {

                    for (Integer key : (Set<Integer>) groups.keySet()) {
                        int groupKey = key;
                        ItemList group = (ItemList) groups.get(groupKey);
                        if (group.getEffects(-2031231720).contains(effect)) {
                            group.remove(effect, (byte) 3);
                            break;
                        }
                    }

                    effect.release(1797654526);
                    effects.remove(effect);
                } else if (pendingEffect == effect) {
                    sentFlag = false;
                    pendingEffect = null;
                    effect.release(1797654526);
                    effects.remove(effect);
                } else {
                    int sourceId = effect.getSource(-1871387987).getId(-353822089);
                    // The stopped-primary test uses > 0, while live effects use 1e-4. A chain at
                    // 0.00005 fades live music but still lets a stopped primary retire.
                    boolean audible = getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -127), (byte) -22) > 0.0F;
                    if (!locked && audible) {
                        if (activeSlot * -169302479 == sourceId) {
                            sendTargetUpdate(sourceId, (byte) 101);
                            activeSlot = 740887855;
                        }

                        effect.release(1797654526);
                        effects.remove(effect);
                    } else if (lockedSlot * -1588546661 == sourceId) {
                        lockedSlot = 289178989;
                        locked = false;
                        effect.release(1797654526);
                        effects.remove(effect);

                        for (PlaybackState other : (List<PlaybackState>) pendingList) {
                            if (other.getType(1925969862) == EffectType.PRIMARY) {
                                // This resume test differs from the one in updateEffectsChecked:
                                // here a PRIMARY in LOADING, STARTING or READY, or a stopped one
                                // matching the active slot, is played.
                                if ((other.getSource(-2126507869).getId(-1383132768) == activeSlot * -169302479 && other.getState(-25582251) == Priority2.LEVEL_SIX) || other.getState(-1139550795) == Priority2.LEVEL_TWO || other.getState(-1063624862) == Priority2.LEVEL_ONE || other.getState(-1606776938) == Priority2.LEVEL_THREE) {
                                    other.play(1633494384);
                                    break;
                                }
                            }
                        }
                    } else if (audible) {
                        // A locked, audible chain keeps the stopped active primary tracked for
                        // resuming, and any other stopped primary is released.
                        if (false == locked || sourceId != activeSlot * -169302479) {
                            effect.release(1797654526);
                            effects.remove(effect);
                        }

                        if (false == locked && sourceId == activeSlot * -169302479) {
                            activeSlot = 740887855;
                            activeEffect = null;
                        }
                    }

                }
            }
        }
    }

    public void applyKind(int kindArg) {
        // Same encoding as setKind; the value decides which primaries go to VOICE.
        kind = kindArg * -2057736495;
    }

    PlaybackState findFirstActiveB() {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            // Same search as findActiveEffect, with no wrapping of failures.
            if (effect.getType(615680268) == EffectType.PRIMARY && effect.getState(-532678067) == Priority2.LEVEL_FOUR) {
                return effect;
            }
        }

        return null;
    }

    /**
     * Same tick pass as updateEffectsB.
     */
    public void updateEffects() {

        if (!initialised) {
            return;
        }

        ServiceLocator2.pulseBackend();
        if (null != GameContext2.localPlayer && GameContext2.localPlayer.getTransform() != null) {
            if (anchor == null) {
                anchor = new Vector3();
            }
            anchor.x = GameContext2.localPlayer.getWorldTransform().transform.x;
            anchor.y = 0.0F;
            anchor.z = GameContext2.localPlayer.getWorldTransform().transform.z;
        }

        for (Tickable sprite : (Collection<Tickable>) pageMap.values()) {
            sprite.update(1811519244);
        }

        for (Tickable sprite : (Collection<Tickable>) altPageMap.values()) {
            sprite.update(555013174);
        }

        for (Tickable sprite : (List<Tickable>) loadedSprites) {
            if (sprite.isLoaded(182904849)) {
                altPageMap.remove(sprite.getId(-510812516));
            } else {
                pageMap.remove(sprite.getId(-31834182));
            }
        }

        loadedSprites.clear();
        // All conditions are folded into one test, so a failed game-state check leaves sentFlag
        // false and the notice is tried again next tick.
        if (null != pendingEffect && pendingEffect.getState(836234683) == Priority2.LEVEL_THREE && !sentFlag && client.connection.cipher != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STARTED, client.connection.cipher, 2076458397);
            packet.layout.writeInt(pendingEffect.getSource(-2059093707).getId(-1613452375), (short) 7913);
            client.connection.preparePacket(packet, -1586382812);
            sentFlag = true;
        }

        for (PlaybackState effect : (List<PlaybackState>) pendingList) {
            effect.tickHold((byte) 81);
            effect.update((byte) 80);
            effect.decrementDelays(1002855571);
            Priority2 state = effect.getState(-1227877201);
            if (effect.getOwner((byte) 37) == this) {
                // Same state split as updateEffectsB: LEVEL_SIX and LEVEL_SEVEN go to retirement,
                // and every other state gets the silence check.
                if (state != Priority2.LEVEL_SIX && state != Priority2.LEVEL_SEVEN) {
                    if (effect.getState(-1888805057) != Priority2.LEVEL_FIVE && effect.getGroupId((byte) 11) == ColorPalette.MUSIC_TRACK.getId((byte) -83)) {
                        boolean audible = getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -6), (byte) -1) > 1.0E-4F;
                        if (!audible) {
                            effect.stopAll(150, 2084681898);
                        }
                    }
                } else if (effect.getType(1213352880) != EffectType.PRIMARY && effect.getType(81944567) != EffectType.INTERRUPT) {

                    for (Integer key : (Set<Integer>) groups.keySet()) {
                        int groupKey = key;
                        ItemList group = (ItemList) groups.get(groupKey);
                        if (group.getEffects(215021354).contains(effect)) {
                            group.remove(effect, (byte) 3);
                            break;
                        }
                    }

                    effect.release(1797654526);
                    effects.remove(effect);
                } else if (pendingEffect == effect) {
                    sentFlag = false;
                    pendingEffect = null;
                    effect.release(1797654526);
                    effects.remove(effect);
                } else {
                    int sourceId = effect.getSource(-1791693072).getId(-311763046);
                    // Uses the same > 0 test as updateEffectsB for stopped primaries.
                    boolean audible = getSpeedFactor(ColorPalette.MUSIC_TRACK.getId((byte) -124), (byte) -106) > 0.0F;
                    if (!locked && audible) {
                        if (activeSlot * -169302479 == sourceId) {
                            sendTargetUpdate(sourceId, (byte) 58);
                            activeSlot = 740887855;
                        }

                        effect.release(1797654526);
                        effects.remove(effect);
                    } else if (lockedSlot * -1588546661 == sourceId) {
                        lockedSlot = 289178989;
                        locked = false;
                        effect.release(1797654526);
                        effects.remove(effect);

                        for (PlaybackState other : (List<PlaybackState>) pendingList) {
                            if (other.getType(-1889498734) == EffectType.PRIMARY) {
                                if ((other.getSource(-2081799382).getId(-86607676) == activeSlot * -169302479 && other.getState(-518223377) == Priority2.LEVEL_SIX) || other.getState(-777557105) == Priority2.LEVEL_TWO || other.getState(-1947844894) == Priority2.LEVEL_ONE || other.getState(-938102954) == Priority2.LEVEL_THREE) {
                                    other.play(-1348297043);
                                    break;
                                }
                            }
                        }
                    } else if (audible) {
                        if (false == locked || sourceId != activeSlot * -169302479) {
                            effect.release(1797654526);
                            effects.remove(effect);
                        }

                        // The active slot is cleared together with activeEffect, so a later
                        // playEffect* call neither adopts nor fades it.
                        if (false == locked && sourceId == activeSlot * -169302479) {
                            activeSlot = 740887855;
                            activeEffect = null;
                        }
                    }

                }
            }
        }
    }

    /**
     * First tracked PRIMARY that is PLAYING; playEffect* uses it to adopt an already-running
     * effect.
     */
    PlaybackState findActiveEffect(byte guard) {
        try {
            for (PlaybackState effect : (List<PlaybackState>) effects) {
                // Used by every playEffect* variant before fading; a match makes the call a cheap
                // adoption.
                if (effect.getType(-393541081) == EffectType.PRIMARY && effect.getState(-475293186) == Priority2.LEVEL_FOUR) {
                    return effect;
                }
            }

            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.al(" + ')');
        }
    }

    public void playSpotE(int slot) {
        playSimple(slot, 255, 281127796);
    }

    /**
     * Same product as getSpeedScale; the guard must be below 1 whenever any group exists.
     */
    float getSpeedFactor(int slot, byte guard) {
        try {
            NpcMask group = StackOps.lookupEntry(slot, -1890870997);
            float factor = 1.0F;

            for (; group != null; group = group.getParent(1099203494)) {
                // The guard is checked once per step of the parent walk, so when no group is found
                // it is never read.
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                factor *= group.getValue(2072244043);
            }

            return factor;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.v(" + ')');
        }
    }

    /**
     * Same as lockSlotA; the guard must be 1000 or the call returns or throws before locking.
     */
    public void play(int slot, int volume, short guard) {

        try {
            if (!initialised) {
                return;
            }

            if (locked) {
                if (guard != 1000) {
                    return;
                }
                return;
            }

            // Nested form of lockSlotA's tests: volume 0 or slot -1 returns, and any guard other
            // than 1000 returns or throws before spawning.
            if (volume != 0) {
                if (guard != 1000) {
                    return;
                }

                if (slot != -1) {
                    if (guard != 1000) {
                        throw new IllegalStateException();
                    }

                    if (!locked && activeEffect != null) {
                        if (guard != 1000) {
                            return;
                        }

                        activeEffect.suspend(150, -1217090312);
                    }

                    PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -107), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, 255, true, -1421290497);
                    if (null != effect) {
                        effect.play(-1473772644);
                        release(effect, (byte) 46);
                        // The lock is taken only after the interrupt has been played and tracked,
                        // as in lockSlotA.
                        locked = true;
                        lockedSlot = slot * -289178989;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.an(" + ')');
        }
    }

    public void addToGroupD(PlaybackState effect, int groupId, int delay) {
        if (effect == null) {
            return;
        }
        ItemList set = (ItemList) groups.get(groupId);
        if (null == set) {
            set = new ItemList(this);
            groups.put(groupId, set);
        }

        if (!set.contains(effect, -1706255755)) {
            // Same rule as addToGroupC: an effect already in the group is neither rescheduled nor
            // added twice.
            effect.schedule(delay, true, -1714752815);
            set.add(effect, -564875484);
        }

    }

    public void addToGroupB(PlaybackState effect, int groupId, int delay) {
        if (effect == null) {
            return;
        }
        ItemList set = (ItemList) groups.get(groupId);
        if (null == set) {
            set = new ItemList(this);
            groups.put(groupId, set);
        }

        if (!set.contains(effect, -1706255755)) {
            effect.schedule(delay, true, -1714752815);
            set.add(effect, -435881536);
        }

    }

    public void clearState() {
        VarpSyncTracker.shutdownShared((byte) -91);
    }

    /**
     * Same as stopActiveChecked, without the guard.
     */
    public void clearActiveEffect() {
        for (PlaybackState effect : (List<PlaybackState>) effects) {
            if (effect.getType(669005158) == EffectType.PRIMARY) {
                effect.stopAll(500, 1039091036);
                if (effect.getSource(-1993361163).getId(81399045) == activeSlot * -169302479) {
                    // The byte 17 is above 12, so sendTargetUpdate does not throw and only sends
                    // when connected and in a supported game state.
                    sendTargetUpdate(activeSlot * -169302479, (byte) 17);
                    break;
                }
            }
        }
        activeEffect = null;
        activeSlot = 740887855;
    }

    /**
     * Returns the field itself, so callers share the live list that the play and tick paths
     * change.
     */
    List getEffectsList() {
        return effects;
    }

    public void spawnAtB(EffectType type, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay) {

        if (!initialised) {
            return;
        }

        PlaybackState effect = spawn(type, this, soundId, loops, volume, group, mode, minDistance, maxDistance, position, tag, rate, false, -1421290497);
        if (null != effect) {
            if (delay == 0) {
                effect.play(1088258821);
            } else {
                // A non-zero delay schedules the effect with false, unlike the true used by the
                // addToGroup* methods.
                effect.schedule(delay, false, -1714752815);
            }
            release(effect, (byte) 59);
        }

    }

    void sendEffectRemovalB(int slot) {
        if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STOPPED, client.connection.cipher, 2067632354);
            packet.layout.writeInt(slot, (short) 6424);
            client.connection.preparePacket(packet, 2031398696);
        }
    }

    public void setSlotSpeedChecked(int slot, int speedValue, short guard) {

        try {
            NpcMask group = StackOps.lookupEntry(slot, -103768357);
            if (group != null) {
                // Example: a speedValue of 65536 gives 1.0 and 131072 gives 2.0. The value is not
                // clamped here.
                float scale = speedValue * 1.5258789E-5F;
                group.setVolume(scale, 971928294);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.f(" + ')');
        }
    }

    public void flushB() {
        VarpSyncTracker.shutdownShared((byte) -82);
    }

    public void flushC() {
        VarpSyncTracker.shutdownShared((byte) -55);
    }

    public void flushD() {
        VarpSyncTracker.shutdownShared((byte) -126);
    }

    /**
     * Pool acquisition used by spawn; same rules as findOrCreateEffectB.
     */
    PlaybackState acquireEffect(Tickable sprite, int guard) {
        try {
            if (!initialised) {
                return null;
            }

            int count = 0;
            for (PlaybackState effect : (List<PlaybackState>) pendingList) {
                // The guard is checked for each pooled entry. spawn and the createEffect* methods
                // pass other values, so they never throw here.
                if (guard == -2046841051) {
                    throw new IllegalStateException();
                }

                count++;
                if (effect.getState(313726152) == Priority2.LEVEL_NINE) {
                    effect.setSource(sprite, -706009953);
                    return effect;
                }
            }

            // Example: if the pool limit reads back as 32 and all 32 entries are busy, count
            // reaches 32 and null is returned without creating anything.
            if (count >= -1683556909 * capacity) {
                if (guard == -2046841051) {
                    throw new IllegalStateException();
                }

                return null;
            }

            PlaybackState effect = sprite.createInstance(1136308588);
            pendingList.add(effect);
            return effect;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.u(" + ')');
        }
    }

    /**
     * Claims ownership and adds the effect to the tick list. The list has no duplicate check, so
     * tracking an instance twice adds it twice.
     */
    public void release(PlaybackState effect, byte guard) {
        try {
            // Ownership is set even on effects spawned for another owner. After this, the tick
            // pass may retire the effect once it stops.
            effect.setOwner(this, 999317716);
            effects.add(effect);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.n(" + ')');
        }
    }

    List getEffectsCopy(byte guard) {
        try {
            // Returns the field itself, not a copy, so callers see and change the live list.
            return effects;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.m(" + ')');
        }
    }

    ObjectCache getAltCache() {
        return altPages;
    }

    ObjectCache getAltPagesView() {
        return altPages;
    }

    ObjectCache getAltPagesAlias() {
        return altPages;
    }

    /**
     * Same test as isWithinRange: a distance equal to range is outside.
     */
    boolean withinRange(Vector3 origin, Vector3 target, float range, int guard) {
        try {
            Vector3 delta = Vector3.subtract(target, origin);
            if (delta.length() >= range) {
                // Every caller in this class passes a guard below 589767138, so an out-of-range
                // result returns false instead of throwing.
                if (guard >= 589767138) {
                    throw new IllegalStateException();
                }

                return false;
            }

            return true;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.k(" + ')');
        }
    }

    List getEffectsView() {
        return effects;
    }

    List getLoadedSpriteList() {
        // The class only drains and clears this list during the tick pass. Sources reach it
        // through this reference or getLoadedSprites.
        return loadedSprites;
    }

    /**
     * Queues a stopped notice for slot when connected and in game. Any guard of 12 or below throws
     * once a channel exists.
     */
    void sendTargetUpdate(int slot, byte guard) {

        try {
            if (null != client.connection.cipher) {
                if (guard <= 12) {
                    throw new IllegalStateException();
                }

                // With a cipher but an unsupported game state, nothing is queued.
                if (IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
                    Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STOPPED, client.connection.cipher, 2030386304);
                    packet.layout.writeInt(slot, (short) 10541);
                    client.connection.preparePacket(packet, 895612610);
                    return;
                }
                if (guard <= 12) {
                    return;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.aw(" + ')');
        }
    }

    /**
     * Fades every effect in the group out over 50.
     */
    public void tickGroup(int groupId) {
        ItemList set = (ItemList) groups.get(groupId);
        if (set == null) {
            return;
        }

        for (PlaybackState effect : (List<PlaybackState>) set.getEffects(1820617948)) {

            // Members stay in the group after the fade. Only the tick pass removes a stopped
            // member, and only when it is owned by this manager.
            effect.stopAll(50, 1899125975);
        }

    }

    public PlaybackState createEffectD(EffectType type, Object owner, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate) {
        if (!initialised) {
            return null;
        }
        if (owner == null) {
            return null;
        }

        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);

        // As in createEffectC, the anchor is not null-checked before the range test, unlike spawn.
        if (mode != PositionMode.NONE && !withinRange(anchor, position, maxDistance, -961446479)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }

        float volumeScale = (float) clampedVolume / 255.0F;
        float rateScale = (float) clampedRate / 255.0F;
        PlaybackState effect = acquireEffect(getOrLoadSprite(soundId, alternate, -892985453), 10510348);
        if (null == effect) {
            return null;
        }

        effect.setOwner(owner, -1721609453);
        effect.setGroupId(group, -636351185);

        if (PositionMode.NONE != mode) {
            effect.setPositional(true, -1026867633);
            effect.setPosition(position, (byte) -45);
            effect.setMinDistance(minDistance, -260379655);
            effect.setMaxDistance(maxDistance, 1199250202);
            if (PositionMode.ROTATED == mode) {
                effect.setHandler(rotateHandler, -2117022473);
            } else if (PositionMode.FADED == mode) {
                effect.setHandler(fadeHandler, -1524815069);
            } else if (mode == PositionMode.MIRRORED) {
                effect.setHandler(mirrorHandler, -1564487211);
            } else if (PositionMode.SCALED == mode) {
                effect.setHandler(scaleHandler, -2104857071);
            } else {
                // An unknown positional mode keeps the position and distances set above but turns
                // positional playback off.
                effect.setPositional(false, 793663356);
            }
        }

        effect.setVolume(volumeScale, 0, -1983670147);
        effect.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) 0);
        effect.setRate(rateScale, -1691458242);
        effect.setType(type, -979324640);
        return effect;
    }

    Vector3 getOrigin() {
        return anchor;
    }

    Vector3 getAnchorView() {
        return anchor;
    }

    Vector3 getAnchorAlias() {
        return anchor;
    }

    /**
     * Returns the anchor itself; callers that change it move the listener until the next tick
     * overwrites x, y and z.
     */
    Vector3 getListenerPosition(int guard) {
        return anchor;
    }

    /**
     * Same cache-then-map lookup as getSprite.
     */
    Tickable getSpriteView(int spriteId, boolean alternate) {
        if (!initialised) {
            return null;
        }

        // The cache of the requested kind is checked first, and a miss falls back to the map of
        // the same kind.
        Tickable sprite = (Tickable) (alternate ? altPages.fetch(spriteId) : pages.fetch(spriteId));
        if (null == sprite) {
            sprite = (Tickable) (alternate ? altPageMap.get(spriteId) : pageMap.get(spriteId));
        }

        return sprite;
    }

    public void playSpotD(int slot) {
        playSimple(slot, 255, -299725248);
    }

    public void lockSlotC(int slot, int volume) {
        if (!initialised) {
            return;
        }
        if (locked) {
            return;
        }
        if (volume == 0 || slot == -1) {
            return;
        }
        // The suspend happens only if a primary is active; its length of 150 matches the other
        // lockSlot* copies.
        if (!locked && activeEffect != null) {
            activeEffect.suspend(150, -53359415);
        }
        PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -82), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);
        if (null != effect) {
            effect.play(92049625);
            release(effect, (byte) 61);
            locked = true;
            // Same lock taking as lockSlotA: only after a successful spawn, play and track.
            lockedSlot = slot * -289178989;
        }
    }

    public void lockSlotD(int slot, int volume) {
        if (!initialised) {
            return;
        }
        if (locked) {
            return;
        }
        if (volume == 0 || slot == -1) {
            return;
        }
        if (!locked && activeEffect != null) {
            activeEffect.suspend(150, -1168483408);
        }
        PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -119), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);
        if (null != effect) {
            effect.play(-1679484576);
            release(effect, (byte) 11);
            locked = true;
            lockedSlot = slot * -289178989;
        }
    }

    public void lockSlotE(int slot, int volume) {
        if (!initialised) {
            return;
        }
        if (locked) {
            return;
        }
        if (volume == 0 || slot == -1) {
            return;
        }
        if (!locked && activeEffect != null) {
            activeEffect.suspend(150, -698658158);
        }
        PlaybackState effect = spawn(EffectType.INTERRUPT, this, slot, 0, volume, ColorPalette.MUSIC_TRACK.getId((byte) -10), PositionMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1421290497);
        if (null != effect) {
            effect.play(421803230);
            release(effect, (byte) 101);
            locked = true;
            lockedSlot = slot * -289178989;
        }
    }

    void sendEffectRemoval(int slot) {
        if (null != client.connection.cipher && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            Packet packet = PacketFactory.createBuffer(ClientOpcode.EFFECT_STOPPED, client.connection.cipher, 2146397702);
            // Same stopped notice as sendEffectRemovalC.
            packet.layout.writeInt(slot, (short) 15609);
            client.connection.preparePacket(packet, -647360322);
        }
    }

    /**
     * Plays effectType as a non-positional primary through playEffectInSlot. The volume argument
     * is not forwarded; 0 is passed instead.
     */
    public void playSimple(int effectType, int volume, int guard) {
        try {
            // The volume argument is forwarded unchanged, with positioned false, zero position and
            // distances, and the byte 24, which passes every guard test in playEffectInSlot.
            playEffectInSlot(effectType, volume, false, 0, 0, 0, 0, 0, (byte) 24);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ay(" + ')');
        }
    }

    /**
     * True only for states 0, 3, 7, 10 and 19.
     */
    static boolean isQueueableState(int state, int guard) {
        try {
            // Traced case by case: states 7, 3 and 0 return true directly, 19 falls through the
            // inner tests to true, and 10 reaches the final guard check. Any other state returns
            // false.
            if (7 != state) {
                if (guard >= 1861835811) {
                    throw new IllegalStateException();
                }

                if (state != 3) {
                    if (guard >= 1861835811) {
                        throw new IllegalStateException();
                    }

                    if (0 != state) {
                        if (state != 19) {
                            if (state != 10) {
                                return false;
                            }

                            if (guard >= 1861835811) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.fg(" + ')');
        }
    }

    /**
     * Same as addEffect.
     */
    public void spawnAt(EffectType type, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay) {

        if (!initialised) {
            return;
        }

        PlaybackState effect = spawn(type, this, soundId, loops, volume, group, mode, minDistance, maxDistance, position, tag, rate, false, -1421290497);
        if (null != effect) {
            if (delay == 0) {
                effect.play(-180935688);
            } else {
                effect.schedule(delay, false, -1714752815);
            }
            release(effect, (byte) 57);
        }
    }

    /**
     * Same as spawnForSequence; the guard must be -719861552.
     */
    public void spawnRandomSprite(ObjectDefinition2 sequence, int frame, int guard) {

        try {
            if (sequence != null && sequence.vertexGroups != null) {
                // The guard is tested before the frame bounds, so even a frame past the end needs
                // -719861552, or the method throws.
                if (guard != -719861552) {
                    throw new IllegalStateException();
                }

                if (frame < sequence.vertexGroups.length) {
                    if (null != sequence.vertexGroups[frame]) {
                        int packed = sequence.vertexGroups[frame][0];
                        int soundId = packed >> 8;
                        int loops = packed >> 5 & 7;
                        if (sequence.vertexGroups[frame].length > 1) {
                            int pick = (int) (Math.random() * (double) sequence.vertexGroups[frame].length);
                            if (pick > 0) {
                                if (guard != -719861552) {
                                    throw new IllegalStateException();
                                }

                                soundId = sequence.vertexGroups[frame][pick];
                            }
                        }

                        int rate = 256;
                        if (null != sequence.xScales) {
                            if (null != sequence.yScales) {
                                if (guard != -719861552) {
                                    return;
                                }

                                // Same truncated rate form as spawnForSequence; 200 to 300 gives a
                                // value from 200 to 299.
                                rate = (int) ((double) sequence.xScales[frame] + Math.random() * (double) (sequence.yScales[frame] - sequence.xScales[frame]));
                            }
                        }

                        int baseVolume;
                        if (null == sequence.alphas) {
                            if (guard != -719861552) {
                                return;
                            }

                            baseVolume = 255;
                        } else {
                            baseVolume = sequence.alphas[frame];
                        }

                        int volume = baseVolume;
                        // Detached sounds go to WORLD with tag 0 and no delay, the same as
                        // spawnForSequence.
                        spawnEffectChecked(EffectType.DETACHED, soundId, loops, volume, ColorPalette.WORLD.getId((byte) -92), PositionMode.NONE, 0.0F, 0.0F, (Vector3) null, 0, rate, 0, -1715917654);
                    } else {
                        if (guard != -719861552) {
                            return;
                        }

                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.ax(" + ')');
        }
    }

    /**
     * Spawns with this manager as owner, then plays or schedules and tracks the effect. The guard
     * must be below -1418542249.
     */
    public void spawnEffectChecked(EffectType type, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay, int guard) {

        try {
            if (!initialised) {
                // The guard must be below -1418542249. Frame-sound callers pass values such as
                // -1777267985, and a failing guard throws instead of silently returning.
                if (guard >= -1418542249) {
                    throw new IllegalStateException();
                }
                return;
            }

            PlaybackState effect = spawn(type, this, soundId, loops, volume, group, mode, minDistance, maxDistance, position, tag, rate, false, -1421290497);
            if (null != effect) {
                if (delay == 0) {
                    if (guard >= -1418542249) {
                        throw new IllegalStateException();
                    }
                    effect.play(917141903);
                } else {
                    // A delayed effect is scheduled with false and still tracked below, so the
                    // tick pass can retire it after it plays.
                    effect.schedule(delay, false, -1714752815);
                }
                release(effect, (byte) 124);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.i(" + ')');
        }
    }

    public void playSpotB(int slot, int guard) {
        try {
            // The slot is played through playSimple at volume 255, and the guard argument is not
            // read.
            playSimple(slot, 255, -1224696654);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.as(" + ')');
        }
    }

    public void playSpotF(int slot) {
        playSimple(slot, 255, -1510335191);
    }

    /**
     * Replaces the top string on the script stack with its formatted form; the stack size is
     * unchanged overall.
     */
    static final void formatStringOperand(ScriptState state, int guard) {
        try {
            // Reads the top entry, then restores the count and writes the escaped text back at the
            // top, so the slot that held the input now holds the result.
            String text = (String) state.values[(state.count -= 1287635885) * 801282085];
            state.values[(state.count += 1287635885) * 801282085 - 1] = NPCMasks.escapeAngleBrackets(text, 1134839750);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.abn(" + ')');
        }
    }

    /**
     * Same as createEffectC.
     */
    public PlaybackState createEffectB(EffectType type, Object owner, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate) {
        if (!initialised) {
            return null;
        }
        if (owner == null) {
            return null;
        }

        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);

        if (mode != PositionMode.NONE && !withinRange(anchor, position, maxDistance, -720567856)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }

        float volumeScale = (float) clampedVolume / 255.0F;
        float rateScale = (float) clampedRate / 255.0F;
        PlaybackState effect = acquireEffect(getOrLoadSprite(soundId, alternate, -1233551822), 1687866182);
        if (null == effect) {
            return null;
        }

        effect.setOwner(owner, 335239290);
        effect.setGroupId(group, 294337516);

        if (PositionMode.NONE != mode) {
            effect.setPositional(true, 1503594680);
            effect.setPosition(position, (byte) -121);
            effect.setMinDistance(minDistance, 1019350786);
            effect.setMaxDistance(maxDistance, 345852610);
            if (PositionMode.ROTATED == mode) {
                effect.setHandler(rotateHandler, -1821271587);
            } else if (PositionMode.FADED == mode) {
                effect.setHandler(fadeHandler, -1595106894);
            } else if (mode == PositionMode.MIRRORED) {
                effect.setHandler(mirrorHandler, -1796762308);
            } else if (PositionMode.SCALED == mode) {
                effect.setHandler(scaleHandler, -1548087043);
            } else {
                effect.setPositional(false, 202215761);
            }
        }

        effect.setVolume(volumeScale, 0, -534260308);
        effect.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) 0);
        effect.setRate(rateScale, -1901249034);
        effect.setType(type, 1040557717);

        return effect;
    }

    /**
     * Same as createEffectC.
     */
    public PlaybackState createEffect(EffectType type, Object owner, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate) {
        if (!initialised) {
            return null;
        }
        if (owner == null) {
            return null;
        }

        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);

        if (mode != PositionMode.NONE && !withinRange(anchor, position, maxDistance, -1585339104)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }

        float volumeScale = (float) clampedVolume / 255.0F;
        float rateScale = (float) clampedRate / 255.0F;
        PlaybackState effect = acquireEffect(getOrLoadSprite(soundId, alternate, -1263854593), -675103260);
        if (null == effect) {
            return null;
        }

        effect.setOwner(owner, -946690452);
        effect.setGroupId(group, -154346439);

        if (PositionMode.NONE != mode) {
            effect.setPositional(true, 1084744942);
            effect.setPosition(position, (byte) -70);
            effect.setMinDistance(minDistance, -1263332012);
            effect.setMaxDistance(maxDistance, -1597238034);

            if (PositionMode.ROTATED == mode) {
                effect.setHandler(rotateHandler, -1615046139);
            } else if (PositionMode.FADED == mode) {
                effect.setHandler(fadeHandler, -2019369448);
            } else if (mode == PositionMode.MIRRORED) {
                effect.setHandler(mirrorHandler, -2004220590);
            } else if (PositionMode.SCALED == mode) {
                effect.setHandler(scaleHandler, -1495368122);
            } else {
                effect.setPositional(false, 389438509);
            }
        }

        effect.setVolume(volumeScale, 0, -1742474203);
        effect.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) 0);
        effect.setRate(rateScale, -1877609897);
        effect.setType(type, -277300213);

        return effect;
    }

    public int currentKind() {
        return 307997233 * kind;
    }

    /**
     * Same as tickGroup.
     */
    public void updateGroup(int groupId, int guard) {
        try {
            ItemList set = (ItemList) groups.get(groupId);
            if (set == null) {
                return;
            }

            for (PlaybackState effect : (List<PlaybackState>) set.getEffects(42260289)) {

                effect.stopAll(50, 853801431);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.r(" + ')');
        }

    }

    List getLoadedSprites(short guard) {
        try {
            return loadedSprites;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.b(" + ')');
        }
    }

    /**
     * Consumes two ints, a kit id and a value. The value is applied at the first index matching
     * the kit id in kitIds, or else in altKitIds. Nothing changes if the player has no appearance
     * or no index matches.
     */
    static final void applyAppearanceKit(ScriptState state, int guard) {
        try {
            // pops two ints from the script stack
            state.intStackSize -= 998270742;

            // kitId is the deeper of the two popped values and value the top one. Both reads
            // happen before the appearance check, so the stack shrinks even when nothing is
            // applied.
            int kitId = state.intStack[state.intStackSize * 1861835811];
            int value = state.intStack[state.intStackSize * 1861835811 + 1];
            if (null == GameContext2.localPlayer.appearance) {
                return;
            }

            for (int index = 0; index < ObjectDefinition.PRIMARY_PART_INDICES.length; index++) {
                if (guard != 1809378) {
                    throw new IllegalStateException();
                }

                if (ObjectDefinition.PRIMARY_PART_INDICES[index] == kitId) {
                    // The index into the part table is passed to setKit, not the kit id. The
                    // primary table is searched first, so an id found in both tables uses the
                    // primary index.
                    GameContext2.localPlayer.appearance.setKit(index, value, Settings.displayState, 847749562);
                    return;
                }
            }

            for (int index = 0; index < ObjectDefinition.SECONDARY_PART_INDICES.length; index++) {
                if (ObjectDefinition.SECONDARY_PART_INDICES[index] == kitId) {
                    GameContext2.localPlayer.appearance.setKit(index, value, Settings.displayState, -920196790);
                    return;
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.bj(" + ')');
        }
    }

    /**
     * Replaces the top int with the value validated by the sound setting.
     */
    static final void pushSettingValue(ScriptState state, int guard) {
        try {
            // Pops the top int and pushes the validated value back, so the stack size is unchanged
            // overall.
            int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];

            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Config.options.soundSetting.validate(value, (byte) 34);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.atl(" + ')');
        }
    }

    /**
     * Pushes 0 onto the int stack.
     */
    static final void pushZero(ScriptState state, int guard) {
        try {
            // Only the count grows and the new top slot is set to 0; nothing else on the stack
            // changes.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "eb.apn(" + ')');
        }
    }

    /**
     * What VarStore.execPopInt asks of the effect manager for the popped value. playGroup,
     * playSpotB and updateGroup all take its dummy, and nothing chooses one.
     */
    public void apply(int value, int guard) {
        throw new IllegalStateException("EffectManager.apply: which effect call this is stands in no line");
    }

	/**
	 * Part 1's name (GameConstants' zone area sounds) for spawnEffectChecked: the same arguments
	 * in the same order; the byte argument is not read.
	 */
	public void playAreaSound(EffectType type, int soundId, int loops, int volume, int group, PositionMode mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay, byte dummy) {
		// The byte argument is ignored, and spawnEffectChecked always gets -1777267985, which is
		// below its threshold, so it never throws on the guard.
		spawnEffectChecked(type, soundId, loops, volume, group, mode, minDistance, maxDistance, position, tag, rate, delay, -1777267985);
	}

	/**
	 * Takes the int GameConstants.opPopInt (a script op of another revision) pops. No line shows
	 * what the value does, and no line calls the op, so nothing is done.
	 */
	public void processSound(int value, byte dummy) {
	}

	/**
	 * The placement mode the script and scene calls below pass as a FontSet (five markers, like
	 * PositionMode's five). QUINARY is NONE: StringContext's and WidgetComponent's calls pass it
	 * with no position, as their twins ControlType and ObjectHolder pass PositionMode.NONE. The
	 * only other marker passed, PRIMARY, comes with a world position, a near distance of 0 and a
	 * far one of range << 9, as in the other players' sounds, which are MIRRORED.
	 */
	static final PositionMode FONT_SET_MODE = PositionMode.MIRRORED;

	/**
	 * QUINARY maps to NONE and every other FontSet, null included, maps to MIRRORED.
	 */
	static PositionMode positionMode(FontSet set) {
		return FontSet.QUINARY == set ? PositionMode.NONE : FONT_SET_MODE;
	}

	/**
	 * ScriptBytecode's area sound packets: spawnEffectChecked by its thirteen arguments (their
	 * twins in the left-out SubIncomingPacketDecoder and in GameConstants, whose call is
	 * playAreaSound, pass the same values in the same order).
	 */
	public void play(DrawMode type, int soundId, int loops, int volume, int group, FontSet mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay, int guard) {
		// Converts the FontSet through positionMode and passes the caller's guard unchanged, so
		// that guard must be below -1418542249.
		spawnEffectChecked(type, soundId, loops, volume, group, positionMode(mode), minDistance, maxDistance, position, tag, rate, delay, guard);
	}

	/**
	 * StringContext's script op: spawnEffectChecked, as its twin ControlType calls it.
	 */
	public void draw(DrawMode type, int soundId, int loops, int volume, int group, FontSet mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, int delay, int guard) {
		// Same mapping and forwarding as play above.
		spawnEffectChecked(type, soundId, loops, volume, group, positionMode(mode), minDistance, maxDistance, position, tag, rate, delay, guard);
	}

	/**
	 * SceneSprite's ambient sounds: spawn by its fourteen arguments (the owner, the result kept as
	 * a PlaybackState, the false flag and spawn's own guard -1421290497).
	 */
	public PlaybackState play(DrawMode type, Object owner, int soundId, int loops, int volume, int group, FontSet mode, float minDistance, float maxDistance, Vector3 position, int tag, int rate, boolean alternate, int guard) {
		// The caller's guard reaches spawn, where any value other than -1421290497 makes the
		// branches with guard tests throw.
		return spawn(type, owner, soundId, loops, volume, group, positionMode(mode), minDistance, maxDistance, position, tag, rate, alternate, guard);
	}

	/**
	 * WidgetComponent's effect: spawn by its fourteen arguments, as play above. Its only caller
	 * passes no position; no line shows how a SceneLocation gives one.
	 */
	public PlaybackState create(DrawMode type, Object owner, int soundId, int loops, int volume, int group, FontSet mode, float minDistance, float maxDistance, SceneLocation position, int tag, int rate, boolean alternate, int guard) {
		if (position != null) {
			throw new IllegalStateException("EffectManager.create: no line shows the position a SceneLocation gives");
		}
		// Always passes a null position to spawn, so only the mode from positionMode decides
		// whether spawn treats the effect as positional.
		return spawn(type, owner, soundId, loops, volume, group, positionMode(mode), minDistance, maxDistance, null, tag, rate, alternate, guard);
	}
}
