/*
 * Plays and tracks effect playbacks. A pool of PlaybackState objects lives in activeEffects and is
 * handed out by createPlayback through allocatePlayback, and the playbacks passed to
 * registerPlayback are tracked in playingEffects. Handles for effect ids are looked up in two
 * ObjectCaches and then in cacheA or cacheB, and getOrCreateHandle builds them through
 * EffectFactory when both miss. One ACTIVE_EFFECT at a time is the current effect, which the
 * switchEffect family replaces with a cross-fade; a SPAWN effect started by the startLocked family
 * sets a lock that changes how switches and stops are handled until that effect ends. After an
 * initialize call, the updateAll family has to run each tick: it moves the listener to the local
 * player, updates handles, sends the start packet for a queued pending effect and retires stopped
 * playbacks. Static helpers at the end read and write a ScriptState's int and object stacks.
 */
package unnamed;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EffectManager2 {
   /**
    * Pool limit for activeEffects. The initialize methods store it as the argument times
    * -836359589, and allocatePlayback and the findFreeSlot methods read it as maxActiveEffects
    * times -1683556909.
    */
   int maxActiveEffects;
   /**
    * First place findHandle looks for a non-secondary id. The initialize methods create it from a
    * path id and the number 100, and attach a ChannelListener bound to this manager.
    */
   ObjectCache primaryCache;
   static final int SPRITE_FLAG_LARGE_B = 4096;
   static final int SPRITE_FLAG_HUGE_B = 16384;
   static final int SPRITE_FLAG_NONE = 0;
   /**
    * Volume listener that createPlayback gives to positional playbacks in MODE_TRACK_A, which
    * playSequence uses for sounds from entities other than the local player. Like the other three
    * listener fields, it is built once in the constructor.
    */
   VolumeListener colorListenerA;
   /**
    * Id of the current ACTIVE_EFFECT, kept in scaled form. Every read multiplies it by -169302479,
    * every assignment of a real id stores the id times -740887855, and every reset stores
    * 740887855, the same value the initialize methods put here.
    */
   int currentEffectId;
   /**
    * Volume listener that createPlayback attaches to positional playbacks in MODE_TRACK_E.
    */
   VolumeListener listenerC;
   /**
    * Handles for secondary ids, keyed by effect id. getOrCreateHandle fills this map, findHandle
    * searches it only after secondaryCache misses, and updateAll drops entries named in
    * expiredHandles.
    */
   HashMap cacheB;
   static final int SPRITE_FLAG_LARGE = 4096;
   /**
    * Id of the SPAWN effect started by a startLocked method, stored as the id times -289178989.
    * updateAll reads it as lockedEffectId times -1588546661 and writes 289178989 when the locked
    * effect stops.
    */
   int lockedEffectId;
   static final int SPRITE_FLAG_HUGE = 16384;
   /**
    * One Renderer per integer key, created on first use by attachChannelEffect and its twins.
    * updateAll removes a stopped non-looping playback from the first renderer whose list holds it.
    */
   HashMap channelRenderers;
   /**
    * Playbacks passed to registerPlayback. The stop, fade and switch methods scan this list, and
    * updateAll removes an entry at the point where it resets the playback.
    */
   List playingEffects = new ArrayList();
   static final int SPRITE_FLAG_MEDIUM = 8192;
   /**
    * Pool of every PlaybackState this manager has created. allocatePlayback reuses entries in
    * STATE_IDLE and only adds new ones below the limit, and nothing in this class removes entries,
    * so the list only grows.
    */
   List activeEffects = new ArrayList();
   /**
    * Volume listener that createPlayback attaches to positional playbacks in MODE_TRACK_F.
    */
   VolumeListener listenerB;
   /**
    * Cache passed to EffectFactory.createHandle each time getOrCreateHandle builds a missing
    * handle.
    */
   ObjectCache loaderCache;
   /**
    * Handles that the next updateAll run removes from cacheB or cacheA by id, before it clears the
    * list. getPendingEffects and getPendingEffectsB expose this list.
    */
   List expiredHandles;
   static final int SPRITE_FLAG_MEDIUM_B = 8192;
   /**
    * Local player's x and z with y forced to 0. It stays null until the first updateAll that finds
    * a local player with a world matrix, and createPlayback refuses positional effects while it is
    * null.
    */
   Vector3 listenerPosition;
   /**
    * Handles for non-secondary ids, keyed by effect id. getOrCreateHandle and the stopIfValid
    * methods fill this map, and findHandle searches it only after primaryCache misses.
    */
   HashMap cacheA;
   /**
    * Volume listener that createPlayback attaches to positional playbacks in MODE_TRACK_C, the
    * mode the switchEffect methods use when asked for a positional effect.
    */
   VolumeListener listenerD;
   /**
    * Playback that currentEffectId names. A startLocked call seeks it before starting the locked
    * effect, and the stop and switch methods set it to null together with the id reset.
    */
   PlaybackState currentEffect;
   /**
    * ACTIVE_EFFECT prepared by switchEffectGamma, Delta or Epsilon but not registered. updateAll
    * sends its start packet once it reaches STATE_QUEUED, and switchEffectAlpha adopts it instead
    * of creating a playback when the ids match.
    */
   PlaybackState pendingEffect;
   /**
    * Set once by whichever initialize method runs first. Most entry points do nothing, or return
    * null, until it is true.
    */
   boolean initialized;
   /**
    * Makes sure only one start packet goes out per pending effect. It is cleared whenever
    * pendingEffect is replaced, adopted or dropped, so the next queued pending effect gets its own
    * packet.
    */
   boolean pendingSent;
   /**
    * Cache that findHandle checks first for secondary ids. The initialize methods create it with
    * the single argument 10 and attach no listener.
    */
   ObjectCache secondaryCache;
   /**
    * Stored as the id times -2057736495 and read as specialEffectId times 307997233. When a switch
    * targets this id, the new playback gets TEXTURE_A's id as its channel instead of COLOR_A's.
    */
   int specialEffectId;
   /**
    * Lock flag. A startLocked call sets it, and only updateAll clears it, when the playback whose
    * id matches lockedEffectId stops. While it is set, no other lock can start and switches do not
    * call updateTransitionE.
    */
   boolean hasPendingAction;

   /**
    * Ignores its argument and calls CachedResourceHolder.releaseCachedResource with a fixed byte.
    * stopAllPlayingB to E make the same call with other bytes.
    */
   public void clearCachedResource(byte var1) {
      CachedResourceHolder.releaseCachedResource((byte)-115);
   }

   /**
    * Walks playingEffects in order and advances every ACTIVE_EFFECT's lifecycle with 500 until it
    * reaches the one matching the current id. For example, with [A id 7, B id 9, C id 4] and
    * current id 9, A and B are advanced, a stop packet for 9 is sent and C is left alone.
    */
   public void stopAllPlaying() {
      Iterator var2 = this.playingEffects.iterator();

      while(var2.hasNext()) {
         PlaybackState var3 = (PlaybackState)var2.next();
         // Playbacks of any other payload, such as SPAWN or the HIT kinds, are not touched.
         if(var3.getPayload(669005158) != MenuOptions.ACTIVE_EFFECT) {
            continue;
         }

         var3.advanceLifecycleC(500, 1039091036);
         // The id read this way uses the same -169302479 factor as every other read of
         // currentEffectId.
         if(var3.getSource(-1993361163).getId(81399045) == this.currentEffectId * -169302479) {
            this.sendStopEffectB(-169302479 * this.currentEffectId, (byte)17);
            break;
         }
      }

      // The reset happens even when no playback matched. Without it, a later switch to the same id
      // would be skipped by the equality guard in the switchEffect methods.
      this.currentEffect = null;
      this.currentEffectId = 740887855;
   }

   /**
    * Stores the id in scaled form. The second argument is not used in the computation.
    */
   public void setSpecialEffectId(int var1, int var2) {
      this.specialEffectId = -2057736495 * var1;
   }

   /**
    * Looks in the ObjectCache first, secondaryCache when var2 is true and primaryCache otherwise,
    * and then in cacheB or cacheA. Returns null before initialization or when neither holds the
    * id. findHandleAgain and findHandleWithCtx follow the same steps.
    */
   VolumeHandle findHandle(int var1, boolean var2) {
      if(!this.initialized) {
         return null;
      } else {
         VolumeHandle var4;
         // The handle maps are used only when the ObjectCache returns null, so an id present in
         // both resolves to the ObjectCache's entry.
         var4 = (VolumeHandle)(var2?this.secondaryCache.getValue(var1):this.primaryCache.getValue(var1));
         if(var4 == null) {
            if(var2) {
               var4 = (VolumeHandle)this.cacheB.get(var1);
            } else {
               var4 = (VolumeHandle)this.cacheA.get(var1);
            }
         }

         return var4;
      }
   }

   /**
    * Creates the handle maps, the expired list, the renderer map and the four volume listeners,
    * each bound to this manager. Caches, the pool limit and channels are left for an initialize
    * call.
    */
   public EffectManager2() {
      this.cacheA = new HashMap();
      this.cacheB = new HashMap();
      this.expiredHandles = new ArrayList();
      this.channelRenderers = new HashMap();
      this.pendingEffect = null;
      this.pendingSent = false;
      this.colorListenerA = new StereoPanner(this);
      this.listenerC = new PlayerMovementSolver(this);
      this.listenerD = new FadeInterpolator(this);
      this.listenerB = new ScreenUtil(this);
   }

   /**
    * Multiplies the values of the EffectNode for var1 and of each parent up the chain. For
    * example, a node at 0.8 under a parent at 0.5 gives 0.4, and an id with no cached entry gives
    * 1.0, because the loop never runs.
    */
   float getVolumeMultiplier(int var1, byte var2) {
      EffectNode var4 = TaggedObject.getCachedEntry(var1, -1890870997);
      float var5 = 1.0F;

      // The product only falls to 0 when some node on the chain holds 0. updateAll relies on this
      // to tell a muted channel from an audible one.
      for(; var4 != null; var4 = var4.getParent(1099203494)) {
         var5 *= var4.getValue(2072244043);
      }

      return var5;
   }

   /**
    * Makes the same fifteen runSoundEffect calls and the same COLOR_A setting as initSprites,
    * differing only in the trailing byte arguments. The initialize methods call initSprites, not
    * this one.
    */
   void initSprites2() {
      // These five listeners go only to the five TEXTURE_ registrations. The ten COLOR_
      // registrations below pass null.
      ChannelListener0 channelListener = new ChannelListener0(this);
      AlphaListener alphaListener = new AlphaListener(this);
      Defaults defaults = new Defaults(this);
      ColorChannelProvider colorProvider = new ColorChannelProvider(this);
      FileSystem fileSystem = new FileSystem(this);
      // TEXTURE_B is registered at 0.2 and TEXTURE_E at 0.8, while every other registration uses
      // 1.0. All five textures are paired with TEXTURE_D's id in the second argument.
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_B.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.2F, channelListener, (byte) -75);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_C.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, alphaListener, (byte) -49);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_A.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, defaults, (byte) -89);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_E.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.8F, colorProvider, (byte) -13);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_F.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, fileSystem, (byte) -51);
      // From here on, each COLOR_ id is paired with a texture id, or, for COLOR_I and COLOR_J,
      // with COLOR_H's id, so COLOR_H has to be registered before those two.
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_A.resolve((byte) -111), Texture.TEXTURE_C.getId(-1837279299), 1.0F, null, (byte) -42);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_B.resolve((byte) -11), Texture.TEXTURE_F.getId(-1837279299), 1.0F, null, (byte) -44);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_D.resolve((byte) -68), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -23);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_E.resolve((byte) -30), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -24);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_C.resolve((byte) -9), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -116);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_F.resolve((byte) -121), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -30);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_G.resolve((byte) -36), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -80);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_H.resolve((byte) -80), Texture.TEXTURE_E.getId(-1837279299), 1.0F, null, (byte) -2);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_I.resolve((byte) -35), ColorPalette2.COLOR_H.resolve((byte) -62), 1.0F, null, (byte) -79);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_J.resolve((byte) -96), ColorPalette2.COLOR_H.resolve((byte) -121), 1.0F, null, (byte) -52);
      // Sets COLOR_A's target to 0.75. getVolumeMultiplier on COLOR_A then includes that factor in
      // the value that updateAll compares against 0 and 0.0001.
      EffectNode var3 = TaggedObject.getCachedEntry(ColorPalette2.COLOR_A.resolve((byte) -127), -765380578);
      var3.setTargetWithCode(0.75F, 1369381740);
   }

   /**
    * Writes an EFFECT_STOP packet carrying the id as one int, but only while a stream exists and
    * the game state passes isSupportedType. Otherwise nothing is sent or queued for later.
    * sendStopEffectB, 2, 3 and 4 do the same.
    */
   void sendStopEffect(int var1) {
      if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte)1)) {
         OutgoingPacketContext var3 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_STOP_PACKET, client.connection.activeStream, 2146397702);
         var3.stream.writeInt(var1);
         client.connection.preparePacket(var3, -647360322);
      }

   }

   ObjectCache getSecondaryCacheB() {
      return this.secondaryCache;
   }

   /**
    * Per-tick driver, with order mattering. First the listener is moved and handles are updated,
    * then expired handles are dropped, then a queued pending effect is announced, and last every
    * pooled playback is ticked and, if stopped, retired according to its payload and the lock
    * state. Does nothing before initialization. updateAllB and updateAllC follow the same steps.
    */
   public void updateAll() {
      if(this.initialized) {
         // Called first on every run, before any handle or playback is touched.
         ResetTimer.resetScale(797234584);
         Iterator err;
         PlaybackState var4;
         // When there is no local player or world matrix, the previous listener position is kept,
         // or it stays null if none was ever set.
         if(GameContext2.localPlayer != null && GameContext2.localPlayer.getWorldMatrix() != null) {
            if(this.listenerPosition == null) {
               this.listenerPosition = new Vector3();
            }

            this.listenerPosition.x = GameContext2.localPlayer.getWorldMatrix().worldPosition.x;
            // y is forced to 0, and the positions built by playSequence and the switch methods
            // also use y 0, so isNearB measures only horizontal distance.
            this.listenerPosition.y = 0.0F;
            this.listenerPosition.z = GameContext2.localPlayer.getWorldMatrix().worldPosition.z;
         }

         // Every handle in both maps gets its update call each tick, whether or not any playback
         // uses it.
         for(err = this.cacheA.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(1811519244);
         }

         for(err = this.cacheB.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(555013174);
         }

         // For each listed handle, an isExpired result of true removes its id from cacheB and a
         // result of false removes it from cacheA. Either way the handle leaves exactly one map.
         for(err = this.expiredHandles.iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            if(var6.isExpired(182904849)) {
               this.cacheB.remove(Integer.valueOf(var6.getId(-510812516)));
               continue;
            }

            this.cacheA.remove(Integer.valueOf(var6.getId(-31834182)));
         }

         // Cleared after processing, so a handle listed once is removed only once, and the list
         // starts empty for the next tick.
         this.expiredHandles.clear();
         // All four conditions must hold together. If the connection is missing or the state is
         // unsupported, the packet is tried again on a later tick, because pendingSent stays
         // false.
         if(this.pendingEffect != null && this.pendingEffect.getPhase(836234683) == ArchiveHolder.STATE_QUEUED && !this.pendingSent && client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
            OutgoingPacketContext var8 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2076458397);
            var8.stream.writeInt(this.pendingEffect.getSource(-2059093707).getId(-1613452375));
            client.connection.preparePacket(var8, -1586382812);
            // Keeps later ticks from sending a second start for the same pending effect while it
            // stays QUEUED.
            this.pendingSent = true;
         }

         // Walks the whole pool, not playingEffects, so idle or unregistered playbacks are also
         // ticked.
         for(err = this.activeEffects.iterator(); err.hasNext(); ) {
            var4 = (PlaybackState)err.next();
            // tickHold, startPendingTaskB and resumeTasks run before the phase is read, so the
            // checks below see this tick's phase.
            var4.tickHold((byte)81);
            var4.startPendingTaskB((byte)80);
            var4.resumeTasks(1002855571);
            ArchiveHolder var7 = var4.getPhase(-1227877201);
            // Only playbacks whose attachment is this manager are retired or faded here.
            // registerPlayback sets that attachment, so a playback created with another owner and
            // never registered is only ticked.
            if(var4.getAttachment((byte)37) == this) {
               if(var7 == ArchiveHolder.STATE_STOPPING || var7 == ArchiveHolder.STATE_STOPPED) {
                  // ACTIVE_EFFECT and SPAWN playbacks take the lock-aware path below, and every
                  // other payload goes to the renderer cleanup in the else branch.
                  if(var4.getPayload(1213352880) == MenuOptions.ACTIVE_EFFECT || var4.getPayload(81944567) == MenuOptions.SPAWN) {
                     // A pending effect that stopped before being adopted is dropped and its
                     // packet flag cleared, so the next pending effect can be announced.
                     if(this.pendingEffect == var4) {
                        this.pendingSent = false;
                        this.pendingEffect = null;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     // Id of the stopped playback's source, compared below with the current and
                     // the locked ids.
                     int var5 = var4.getSource(-1791693072).getId(-311763046);
                     // True when COLOR_A's chain multiplies to more than 0. When it is exactly 0,
                     // a stopped playback that is neither pending nor locked stays in
                     // playingEffects untouched.
                     boolean var6 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -124), (byte) -106) > 0.0F;
                     // No lock and an audible channel: the effect is retired, and when it is the
                     // current one, a stop packet is sent and the id reset. currentEffect itself
                     // is left as it was in this branch.
                     if(!this.hasPendingAction && var6) {
                        if(this.currentEffectId * -169302479 == var5) {
                           this.sendStopEffectB(var5, (byte)58);
                           this.currentEffectId = 740887855;
                        }

                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     // The locked SPAWN effect has ended. The lock is released, its playback is
                     // retired, and the search below looks for the ACTIVE_EFFECT to call
                     // updateTransitionE on.
                     if(-1588546661 * this.lockedEffectId == var5) {
                        this.lockedEffectId = 289178989;
                        this.hasPendingAction = false;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        Iterator var9 = this.activeEffects.iterator();

                        // restart the background effect that was held while the locked one played
                        while(var9.hasNext()) {
                           PlaybackState var10 = (PlaybackState)var9.next();
                           if(var10.getPayload(-1889498734) == MenuOptions.ACTIVE_EFFECT) {
                              int var11 = var10.getSource(-2081799382).getId(-86607676);
                              // Picks the first ACTIVE_EFFECT that is either the current one in
                              // STATE_STOPPING, or in STATE_ENDED, STATE_PAUSED or STATE_QUEUED
                              // whatever its id. A playback matching neither is skipped.
                              if((var11 != this.currentEffectId * -169302479 || var10.getPhase(-518223377) != ArchiveHolder.STATE_STOPPING) && var10.getPhase(-777557105) != ArchiveHolder.STATE_ENDED && var10.getPhase(-1947844894) != ArchiveHolder.STATE_PAUSED && var10.getPhase(-938102954) != ArchiveHolder.STATE_QUEUED) {
                                 continue;
                              }

                              var10.updateTransitionE(-1348297043);
                              break;
                           }
                        }
                     } else if(var6) {
                        // This branch is reached with the lock held, so a stopped effect that
                        // matches the current id is kept in playingEffects, where the lock-release
                        // search above can find it, and every other one is retired.
                        if(!this.hasPendingAction || var5 != this.currentEffectId * -169302479) {
                           var4.stopAndReset(1797654526);
                           this.playingEffects.remove(var4);
                        }

                        if(!this.hasPendingAction && var5 == this.currentEffectId * -169302479) {
                           this.currentEffectId = 740887855;
                           this.currentEffect = null;
                        }
                     }
                  } else {
                     // The key order follows HashMap iteration, so with a playback listed under
                     // two keys, only the first renderer found loses it.
                     Iterator var2 = this.channelRenderers.keySet().iterator();

                     while(var2.hasNext()) {
                        int priority = ((Integer)var2.next()).intValue();
                        Renderer renderer = (Renderer) this.channelRenderers.get(priority);
                        if(renderer.getEffects(215021354).contains(var4)) {
                           renderer.remove(var4, (byte) 3);
                           break;
                        }
                     }

                     var4.stopAndReset(1797654526);
                     this.playingEffects.remove(var4);
                  }
               } else if(var4.getPhase(-1888805057) != ArchiveHolder.STATE_FADING && var4.getPriorityLevel((byte)11) == ColorPalette2.COLOR_A.resolve((byte) -83)) {
                  // An audible but non-fading playback on the COLOR_A channel has its lifecycle
                  // advanced with 150 once the channel multiplier is at or below 0.0001. For
                  // example, 0.75 times a parent at 0.0 gives 0.0 and triggers it.
                  boolean var3 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -6), (byte) -1) > 0.0001F;
                  if(!var3) {
                     var4.advanceLifecycleC(150, 2084681898);
                  }
               }
            }
         }
      }

   }

   Vector3 getListenerPositionC() {
      return this.listenerPosition;
   }

   /**
    * Gets or creates the Renderer for id, and adds the playback with a hold of var3 only if that
    * renderer does not already contain it, so repeated calls never add it twice. A null playback
    * is ignored.
    */
   public void attachChannelEffect(PlaybackState port, int id, int var3, int var4) {
      if(port != null) {
         Renderer var6 = (Renderer) this.channelRenderers.get(id);
         if(var6 == null) {
            var6 = new Renderer(this);
            this.channelRenderers.put(id, var6);
         }

         // setHold runs before add and only for a newly added playback, so an existing entry keeps
         // its earlier hold.
         if(!var6.contains(port, -1706255755)) {
            port.setHold(var3, true, -1714752815);
            var6.add(port, -901080368);
         }
      }

   }

   /**
    * Creates a non-secondary playback owned by this manager, registers it, and calls
    * updateTransitionE at once when var13 is 0; otherwise it calls setHold with var13 and false.
    * When createPlayback returns null, for example out of range or with the pool full, nothing is
    * registered.
    */
   public void playEffect(MenuOptions effectDef, int objectType, int mode, int var4, int var5, ModeConstants var6, float var7, float var8, Vector3 var9, int var10, int var11, int var13) {
      if(this.initialized) {
         PlaybackState var14 = createPlayback(effectDef, this, objectType, mode, var4, var5, var6, var7, var8, var9, var10, var11, false, -1421290497);
         if(var14 != null) {
            if(var13 == 0) {
               var14.updateTransitionE(108107824);
            } else {
               var14.setHold(var13, false, -1714752815);
            }

            this.registerPlayback(var14, (byte) 49);
         }
      }

   }

   /**
    * Registers the fifteen sound channels and sets COLOR_A to 0.75. Every initialize method calls
    * this once, right after the pool and caches are set up; the argument plays no part.
    */
   void initSprites(int var1) {
      ChannelListener0 channelListener = new ChannelListener0(this);
      AlphaListener alphaListener = new AlphaListener(this);
      Defaults defaults = new Defaults(this);
      ColorChannelProvider colorProvider = new ColorChannelProvider(this);
      FileSystem fileSystem = new FileSystem(this);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_B.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.2F, channelListener, (byte) -69);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_C.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, alphaListener, (byte) -127);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_A.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, defaults, (byte) -92);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_E.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.8F, colorProvider, (byte) -13);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_F.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, fileSystem, (byte) -115);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_A.resolve((byte) -10), Texture.TEXTURE_C.getId(-1837279299), 1.0F, null, (byte) -11);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_B.resolve((byte) -25), Texture.TEXTURE_F.getId(-1837279299), 1.0F, null, (byte) -8);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_D.resolve((byte) -106), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -113);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_E.resolve((byte) -78), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -121);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_C.resolve((byte) -71), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -68);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_F.resolve((byte) -10), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -62);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_G.resolve((byte) -36), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -123);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_H.resolve((byte) -16), Texture.TEXTURE_E.getId(-1837279299), 1.0F, null, (byte) -65);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_I.resolve((byte) -18), ColorPalette2.COLOR_H.resolve((byte) -17), 1.0F, null, (byte) -10);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_J.resolve((byte) -6), ColorPalette2.COLOR_H.resolve((byte) -33), 1.0F, null, (byte) -7);
      EffectNode var3 = TaggedObject.getCachedEntry(ColorPalette2.COLOR_A.resolve((byte) -14), -867398656);
      var3.setTargetWithCode(0.75F, 1118278763);
   }

   /**
    * Starts a SPAWN effect that holds the lock. It needs initialization, no lock already held, a
    * non-zero volume var2 and an id other than -1. The current effect is seeked with 150 first.
    * startLockedB to F do the same.
    */
   public void startLocked(int var1, int var2, short var3) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, -1217090312);
         }

         // The SPAWN playback plays once (loops 0) on COLOR_A's channel, non-positionally, at rate
         // 255, from the secondary handle store.
         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -107), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(-1473772644);
            this.registerPlayback(var4, (byte)46);
            // The lock and locked id are set only after the playback was created. If creation
            // failed, the manager stays unlocked and the earlier seek of the current effect is not
            // undone.
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * Plays the sound for one animation frame. It reads the frame's packed entry, may substitute a
    * random alternative id, picks a random rate, and then plays it either as a non-positional
    * HIT_A for the local player or as a positional HIT_B at the source's snapped tile.
    * playSequenceC and playSequenceE make the same checks and calls.
    */
   public void playSequence(SequenceData soundData, int frame, LocGroup effectObject, byte var4) {
      // Guards against missing data, an out-of-range frame or a frame with no ids. A negative
      // frame is not checked here.
      if(soundData != null && soundData.frameIds != null && frame < soundData.frameIds.length && soundData.frameIds[frame] != null) {
         // Only sources whose typeId equals the local player's, and that report visible, make any
         // sound.
         if(GameContext2.localPlayer.typeId == effectObject.typeId && effectObject.isVisibleAt(-1175826901)) {
            // The entry is unpacked as id in the bits above 8, a 3-bit field in bits 5 to 7, and a
            // 5-bit radius in bits 0 to 4. For example, 5000 gives id 19, field 4 and radius 8.
            int var6 = soundData.frameIds[frame][0];
            int var7 = var6 >> 8;
            int var8 = var6 >> 5 & 7;
            int var9 = var6 & 31;
            int var10;
            // For example, with three entries, index 0, 1 or 2 is chosen evenly. Index 0 keeps the
            // unpacked id, while 1 or 2 use that entry's whole value as the id without unpacking
            // it.
            if(soundData.frameIds[frame].length > 1) {
               var10 = (int)(Math.random() * (double)soundData.frameIds[frame].length);
               if(var10 > 0) {
                  var7 = soundData.frameIds[frame][var10];
               }
            }

            // Rate defaults to 256. With both bounds present it is min plus a random part of max
            // minus min, so min 200 and max 250 give a value from 200 to 249.
            var10 = 256;
            if(soundData.minVolumes != null && soundData.maxVolumes != null) {
               var10 = (int)(Math.random() * (double)(soundData.maxVolumes[frame] - soundData.minVolumes[frame])) + soundData.minVolumes[frame];
            }

            // Volume defaults to 255 when the frame has no volume table. A table value is not
            // clamped here.
            int var11 = soundData.volumes == null?255:soundData.volumes[frame];
            // a zero radius plays the sound without position, for the local player only
            if(var9 == 0) {
               // A zero-radius sound from any other source is dropped.
               if(effectObject == GameContext2.localPlayer) {
                  this.playEffectWithSource(MenuOptions.HIT_A, var7, var8, var11, ColorPalette2.COLOR_E.resolve((byte) -32), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, effectObject.typeId, var10, 0, -2121456542);
               }
            } else {
               // The local player's own positional sounds check soundVolumeBus, and other sources
               // check musicVolumeBus. A level of 0 stops the sound before any position work.
               if(effectObject == GameContext2.localPlayer) {
                  if(GameContext.gameState.soundVolumeBus.getLevel(104713024) == 0) {
                     return;
                  }
               } else if(GameContext.gameState.musicVolumeBus.getLevel(-1629033001) == 0) {
                  return;
               }

               // scale the volume of sounds made by other entities
               if(soundData.volumeScale * -1345664137 != -1) {
                  // Index stays 0 for sources of any other type, which skips scaling.
                  int var15 = 0;
                  if(effectObject instanceof Entity) {
                     var15 = ((Entity)effectObject).getIndex(-1710093021);
                  } else if(effectObject instanceof SlotEntity) {
                     var15 = ((SlotEntity)effectObject).getSlot((byte)39);
                  } else if(effectObject instanceof LaneEntity) {
                     var15 = ((LaneEntity)effectObject).getLane(335642302);
                  }

                  // Sounds from the local player and from the source at client.interactingIndex
                  // keep full volume; only other entities are scaled.
                  if(var15 != 0 && var15 != GameContext2.localPlayer.getIndex(-365238213) && 1864085879 * client.interactingIndex != var15) {
                     // Percentage scaling clamped to 0 to 255. For example, 200 at scale 50 gives
                     // 100, and 200 at scale 150 gives 300, clamped to 255.
                     var11 = var11 * (soundData.volumeScale * -1345664137) / 100;
                     if(var11 < 0) {
                        var11 = 0;
                     } else if(var11 > 255) {
                        var11 = 255;
                     }
                  }
               }

               Vector3 var16 = effectObject.getWorldMatrix().worldPosition;
               // The shift applies after subtracting 256. For example, x 1300 gives (1300 minus
               // 256) >> 9 = 2, and 2 << 9 = 1024, so the source sits at 1024.
               int var12 = (int)var16.x - 256 >> 9;
               int var13 = (int)var16.z - 256 >> 9;
               // snap the source position to its tile corner
               Vector3 var14 = new Vector3((float)(var12 << 9), 0.0F, (float)(var13 << 9));
               // typeId goes into the top byte of the flags argument. createPlayback receives it
               // but does not read it.
               int var17 = effectObject.typeId << 24;
               // Far distance is the radius times 512 with near 0, for example radius 8 gives
               // 4096. The local player's own sounds use MODE_TRACK_D, so createPlayback treats
               // them as non-positional even though a position is passed.
               this.playEffectWithSource(MenuOptions.HIT_B, var7, var8, var11, ColorPalette2.COLOR_C.resolve((byte) -121), effectObject != GameContext2.localPlayer?ModeConstants.MODE_TRACK_A:ModeConstants.MODE_TRACK_D, 0.0F, (float)(var9 << 9), var14, var17, var10, 0, -1777267985);
            }

         }
      }
   }

   /**
    * Calls promotePhase on every playback listed by the Renderer for var1. An unknown key does
    * nothing. promoteSlotEffects does the same.
    */
   public void promoteSlot(int var1) {
      Renderer var4 = (Renderer) this.channelRenderers.get(var1);
      if(var4 != null) {
         List var5 = var4.getEffects(1487520073);
         Iterator var6 = var5.iterator();

         while(var6.hasNext()) {
            PlaybackState var7 = (PlaybackState)var6.next();
            var7.promotePhase(-1600957576);
         }

      }
   }

   /**
    * Returns the first pooled playback in STATE_IDLE after rebinding it to the handle, or a new
    * one from the handle when the pool is below its limit. For example, with a limit of 32 and 32
    * busy entries it returns null, and createPlayback then returns null as well.
    */
   PlaybackState allocatePlayback(VolumeHandle var1, int var2) {
      if(!this.initialized) {
         return null;
      } else {
         int count = 0;
         PlaybackState var4;
         Iterator var5;
         // reuse an idle playback before creating a new one
         for (var5 = this.activeEffects.iterator(); var5.hasNext(); ) {
            var4 = (PlaybackState)var5.next();
            ++count;
            // beginWithSource ties the reused playback to the new handle, so the caller gets it
            // already bound.
            if(var4.getPhase(313726152) == ArchiveHolder.STATE_IDLE) {
               var4.beginWithSource(var1, -706009953);
               return var4;
            }
         }

         // When the scan finds no idle entry, count equals the pool size.
         if(count >= -1683556909 * this.maxActiveEffects) {
            return null;
         } else {
            // A new playback enters the pool here and is reused from then on whenever it is idle.
            var4 = var1.createPlaybackState(1136308588);
            this.activeEffects.add(var4);
            return var4;
         }
      }
   }

   /**
    * Same steps as attachChannelEffect: the renderer for var2 is created on demand, and the
    * playback is held for var3 and added only if not already present.
    */
   public void setAttachmentSlot(PlaybackState var1, int var2, int var3) {
      if(var1 != null) {
         Renderer var5 = (Renderer) this.channelRenderers.get(var2);
         if(var5 == null) {
            var5 = new Renderer(this);
            this.channelRenderers.put(var2, var5);
         }

         if(!var5.contains(var1, -1706255755)) {
            var1.setHold(var3, true, -1714752815);
            var5.add(var1, -564875484);
         }
      }

   }

   ObjectCache getSecondaryCacheC() {
      return this.secondaryCache;
   }

   /**
    * Switches to effect var1 at full volume 255 through switchEffect, which can cross-fade and
    * send a start packet. var2 plays no part.
    */
   public void stopSlotB(int var1, int var2) {
      this.switchEffect(var1, 255, -1224696654);
   }

   /**
    * Same guard, seek, creation and lock setup as startLocked.
    */
   public void startLockedC(int var1, int var2) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, 36651979);
         }

         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -101), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(70603457);
            this.registerPlayback(var4, (byte)70);
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * Same parent-chain product as getVolumeMultiplier. For example, 0.5 under 0.5 gives 0.25.
    */
   float getVolumeMultiplierB(int var1) {
      EffectNode var3 = TaggedObject.getCachedEntry(var1, -1651342851);
      float var4 = 1.0F;

      for(; var3 != null; var3 = var3.getParent(-533466147)) {
         var4 *= var3.getValue(-1827875116);
      }

      return var4;
   }

   /**
    * Returns the live expiredHandles list, so anything added to it is removed from the handle maps
    * on the next updateAll.
    */
   List getPendingEffects(short var1) {
      return this.expiredHandles;
   }

   ObjectCache getPrimaryCache(int var1) {
      return this.primaryCache;
   }

   /**
    * Same idle-reuse and limit logic as allocatePlayback.
    */
   PlaybackState findFreeSlotB(VolumeHandle var1) {
      if(!this.initialized) {
         return null;
      } else {
         int count = 0;
         PlaybackState var3;
         Iterator var4;
         for (var4 = this.activeEffects.iterator(); var4.hasNext(); ) {
            var3 = (PlaybackState)var4.next();
            ++count;
            if(var3.getPhase(-1524778870) == ArchiveHolder.STATE_IDLE) {
               var3.beginWithSource(var1, -706009953);
               return var3;
            }
         }

         if(count >= -1683556909 * this.maxActiveEffects) {
            return null;
         } else {
            var3 = var1.createPlaybackState(-174631178);
            this.activeEffects.add(var3);
            return var3;
         }
      }
   }

   /**
    * Same registrations as initSprites with different trailing bytes. The initialize methods do
    * not call it.
    */
   void initSprites3() {
      ChannelListener0 channelListener = new ChannelListener0(this);
      AlphaListener alphaListener = new AlphaListener(this);
      Defaults defaults = new Defaults(this);
      ColorChannelProvider colorProvider = new ColorChannelProvider(this);
      FileSystem fileSystem = new FileSystem(this);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_B.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.2F, channelListener, (byte) -99);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_C.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, alphaListener, (byte) -59);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_A.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, defaults, (byte) -106);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_E.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.8F, colorProvider, (byte) -37);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_F.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, fileSystem, (byte) -121);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_A.resolve((byte) -62), Texture.TEXTURE_C.getId(-1837279299), 1.0F, null, (byte) -69);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_B.resolve((byte) -29), Texture.TEXTURE_F.getId(-1837279299), 1.0F, null, (byte) -72);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_D.resolve((byte) -6), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -72);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_E.resolve((byte) -113), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -91);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_C.resolve((byte) -104), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -69);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_F.resolve((byte) -14), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -37);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_G.resolve((byte) -16), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -98);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_H.resolve((byte) -97), Texture.TEXTURE_E.getId(-1837279299), 1.0F, null, (byte) -56);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_I.resolve((byte) -95), ColorPalette2.COLOR_H.resolve((byte) -68), 1.0F, null, (byte) -65);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_J.resolve((byte) -18), ColorPalette2.COLOR_H.resolve((byte) -88), 1.0F, null, (byte) -43);
      EffectNode var3 = TaggedObject.getCachedEntry(ColorPalette2.COLOR_A.resolve((byte) -26), -143416494);
      var3.setTargetWithCode(0.75F, 689400653);
   }

   /**
    * One-time setup: pool limit, both ObjectCaches, the primary cache listener, the load table,
    * channel registration, the current-id reset, and then the initialized flag. A second call on
    * any initialize method is ignored. initialize, initializeB and initializeD do the same.
    */
   public void initializeC(int maxActiveEffect, int primaryCachePathId) {
      if(!this.initialized) {
         this.maxActiveEffects = -836359589 * maxActiveEffect;
         this.primaryCache = new ObjectCache(primaryCachePathId, 100);
         this.secondaryCache = new ObjectCache(10);
         this.primaryCache.attachListener(new ChannelListener(this), -1001050380);
         // A LimitTable built from BACKEND_DEFAULT is handed to LoadState.initLoad before the
         // channels are registered.
         LimitTable var3 = new LimitTable(AudioBackendType.BACKEND_DEFAULT);
         LoadState.initLoad(var3, (short)938);
         this.initSprites(2015211404);
         // The current id starts at the same reset value that the stop and switch methods write.
         this.currentEffectId = 740887855;
         // Set last, so the other entry points that test initialized stay inert until the caches
         // and channels are ready.
         this.initialized = true;
      }

   }

   Vector3 getListenerPositionB() {
      return this.listenerPosition;
   }

   /**
    * Sends the EFFECT_STOP packet for port, subject to the same connection and game-state test as
    * sendStopEffect. stopAllPlaying, stopAllPlayingF and updateAll use this one.
    */
   void sendStopEffectB(int port, byte pid) {
      if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte)1)) {
         OutgoingPacketContext var4 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_STOP_PACKET, client.connection.activeStream, 2030386304);
         var4.stream.writeInt(port);
         client.connection.preparePacket(var4, 895612610);
      }

   }

   /**
    * True only when the distance from var0 to var1 is strictly less than var2. For example, points
    * 10 apart with a limit of 10 give false.
    */
   boolean isNear(Vector3 var0, Vector3 var1, float var2) {
      Vector3 var4 = Vector3.difference(var1, var0);
      return var4.length() >= var2?false:true;
   }

   /**
    * Prepares var1 as the next pending effect unless it is already current. Any previous pending
    * playback has its lifecycle advanced with 0 and is registered, so updateAll retires it once it
    * stops. The new playback is promoted but not registered, and no packet is sent here.
    * switchEffectDelta and switchEffectEpsilon do the same.
    */
   public void switchEffectGamma(int var1, int var2, int var3) {
      if(var1 != -169302479 * this.currentEffectId) {
         if(this.pendingEffect != null) {
            this.pendingEffect.advanceLifecycleC(0, 1431631322);
            // Registering the old pending playback gives it this manager as attachment and puts it
            // in playingEffects; without this step, updateAll would never remove it from that
            // list.
            this.registerPlayback(this.pendingEffect, (byte) 110);
            this.pendingEffect = null;
         }

         // Pending playbacks are non-positional on COLOR_A's channel, from the secondary store,
         // with volume var2 clamped to 0 to 255.
         PlaybackState var5 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -57), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var5 != null) {
            var5.promotePhase(-1580901811);
            this.pendingEffect = var5;
         }

         // Cleared even when creation failed, in which case pendingEffect is already null and
         // nothing is sent.
         this.pendingSent = false;
      }

   }

   /**
    * Returns the cached handle for var1, or creates one in SOUND_STORE when var2 is true or
    * EFFECT_STORE otherwise, and stores it in cacheB or cacheA. A new handle is not put into the
    * ObjectCaches, only into the map.
    */
   VolumeHandle getOrCreateHandle(int var1, boolean var2, int var3) {
      if(!this.initialized) {
         return null;
      } else {
         VolumeHandle var5 = findHandleWithCtx(var1, var2, 100471603);
         if(var5 == null) {
            EffectLoader var6 = new EffectLoader(this);
            // Each new handle gets its own EffectLoader bound to this manager, along with
            // loaderCache.
            var5 = EffectFactory.createHandle(var2? SoundStoreHolder.SOUND_STORE : AudioBackendType.EFFECT_STORE, var1, var6, var2, this.loaderCache, (byte)23);
            if(var2) {
               this.cacheB.put(var1, var5);
            } else {
               this.cacheA.put(var1, var5);
            }
         }

         return var5;
      }
   }

   ObjectCache getSecondaryCache(int var1) {
      return this.secondaryCache;
   }

   /**
    * Same lazy renderer creation and duplicate guard as attachChannelEffect.
    */
   public void setAttachmentSlotB(PlaybackState var1, int var2, int var3) {
      if(var1 != null) {
         Renderer var5 = (Renderer) this.channelRenderers.get(var2);
         if(var5 == null) {
            var5 = new Renderer(this);
            this.channelRenderers.put(var2, var5);
         }

         if(!var5.contains(var1, -1706255755)) {
            var1.setHold(var3, true, -1714752815);
            var5.add(var1, -1240872543);
         }
      }

   }

   /**
    * Plays a frame's sound as a non-positional MAP effect on COLOR_C's channel with no source,
    * player or volume-bus checks. It unpacks id and the 3-bit field like playSequence, ignores the
    * radius bits, and picks rate and volume the same way. playSequenceD does the same.
    */
   public void playSequenceB(SequenceData var1, int var2) {
      if(var1 != null && var1.frameIds != null && var2 < var1.frameIds.length && var1.frameIds[var2] != null) {
         int var4 = var1.frameIds[var2][0];
         int var5 = var4 >> 8;
         int var6 = var4 >> 5 & 7;
         if(var1.frameIds[var2].length > 1) {
            int var7 = (int)(Math.random() * (double)var1.frameIds[var2].length);
            if(var7 > 0) {
               var5 = var1.frameIds[var2][var7];
            }
         }

         int var9 = 256;
         if(var1.minVolumes != null && var1.maxVolumes != null) {
            // Same range as in playSequence, computed as min plus the random part. For example,
            // min 100 and max 140 give 100 to 139.
            var9 = (int)((double)var1.minVolumes[var2] + Math.random() * (double)(var1.maxVolumes[var2] - var1.minVolumes[var2]));
         }

         int var8 = var1.volumes == null?255:var1.volumes[var2];
         this.playEffectWithSource(MenuOptions.MAP, var5, var6, var8, ColorPalette2.COLOR_C.resolve((byte) -44), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, var9, 0, -1582333835);
      }

   }

   /**
    * Same checks, unpacking, volume scaling and tile snapping as playSequence, including the HIT_A
    * path for zero radius and the HIT_B path otherwise.
    */
   public void playSequenceC(SequenceData var1, int var2, LocGroup var3) {
      if(var1 != null && var1.frameIds != null && var2 < var1.frameIds.length && var1.frameIds[var2] != null) {
         if(GameContext2.localPlayer.typeId == var3.typeId && var3.isVisibleAt(-1175826901)) {
            int var5 = var1.frameIds[var2][0];
            int var6 = var5 >> 8;
            int var7 = var5 >> 5 & 7;
            int var8 = var5 & 31;
            int var9;
            if(var1.frameIds[var2].length > 1) {
               var9 = (int)(Math.random() * (double)var1.frameIds[var2].length);
               if(var9 > 0) {
                  var6 = var1.frameIds[var2][var9];
               }
            }

            var9 = 256;
            if(var1.minVolumes != null && var1.maxVolumes != null) {
               var9 = (int)(Math.random() * (double)(var1.maxVolumes[var2] - var1.minVolumes[var2])) + var1.minVolumes[var2];
            }

            int var10 = var1.volumes == null?255:var1.volumes[var2];
            if(var8 == 0) {
               if(var3 == GameContext2.localPlayer) {
                  this.playEffectWithSource(MenuOptions.HIT_A, var6, var7, var10, ColorPalette2.COLOR_E.resolve((byte) -58), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, var3.typeId, var9, 0, -2089105425);
               }
            } else {
               if(var3 == GameContext2.localPlayer) {
                  if(GameContext.gameState.soundVolumeBus.getLevel(-1300034183) == 0) {
                     return;
                  }
               } else if(GameContext.gameState.musicVolumeBus.getLevel(1390952710) == 0) {
                  return;
               }

               if(var1.volumeScale * -1345664137 != -1) {
                  int var14 = 0;
                  if(var3 instanceof Entity) {
                     var14 = ((Entity)var3).getIndex(-198565002);
                  } else if(var3 instanceof SlotEntity) {
                     var14 = ((SlotEntity)var3).getSlot((byte)-25);
                  } else if(var3 instanceof LaneEntity) {
                     var14 = ((LaneEntity)var3).getLane(-1792509281);
                  }

                  if(var14 != 0 && var14 != GameContext2.localPlayer.getIndex(342361111) && 1864085879 * client.interactingIndex != var14) {
                     var10 = var10 * (var1.volumeScale * -1345664137) / 100;
                     if(var10 < 0) {
                        var10 = 0;
                     } else if(var10 > 255) {
                        var10 = 255;
                     }
                  }
               }

               Vector3 var15 = var3.getWorldMatrix().worldPosition;
               int var11 = (int)var15.x - 256 >> 9;
               int var12 = (int)var15.z - 256 >> 9;
               Vector3 var13 = new Vector3((float)(var11 << 9), 0.0F, (float)(var12 << 9));
               int var16 = var3.typeId << 24;
               this.playEffectWithSource(MenuOptions.HIT_B, var6, var7, var10, ColorPalette2.COLOR_C.resolve((byte) -36), var3 != GameContext2.localPlayer?ModeConstants.MODE_TRACK_A:ModeConstants.MODE_TRACK_D, 0.0F, (float)(var8 << 9), var13, var16, var9, 0, -1986393247);
            }

         }
      }
   }

   /**
    * Advances the lifecycle of every playback under renderer var1 with 50. resetSlotSeek does
    * exactly this too. An unknown key does nothing.
    */
   public void promoteSlotB(int var1) {
      Renderer var4 = (Renderer) this.channelRenderers.get(var1);
      if(var4 != null) {
         List var5 = var4.getEffects(1820617948);
         Iterator var6 = var5.iterator();

         while(var6.hasNext()) {
            PlaybackState var7 = (PlaybackState)var6.next();
            var7.advanceLifecycleC(50, 1899125975);
         }

      }
   }

   /**
    * Same lookup order as findHandle: ObjectCache first, then the matching handle map.
    */
   VolumeHandle findHandleAgain(int var1, boolean var2) {
      if(!this.initialized) {
         return null;
      } else {
         VolumeHandle var4;
         var4 = (VolumeHandle)(var2?this.secondaryCache.getValue(var1):this.primaryCache.getValue(var1));
         if(var4 == null) {
            if(var2) {
               var4 = (VolumeHandle)this.cacheB.get(var1);
            } else {
               var4 = (VolumeHandle)this.cacheA.get(var1);
            }
         }

         return var4;
      }
   }

   /**
    * Advances every playback under renderer var1 with 50. var2 plays no part.
    */
   public void resetSlotSeek(int var1, int var2) {
      Renderer var3 = (Renderer) this.channelRenderers.get(var1);
      if(var3 != null) {
         List var4 = var3.getEffects(42260289);
         Iterator var5 = var4.iterator();

         while(var5.hasNext()) {
            PlaybackState var6 = (PlaybackState)var5.next();
            var6.advanceLifecycleC(50, 853801431);
         }

      }
   }

   /**
    * Reads specialEffectId back with the 307997233 factor, the inverse direction of the setters.
    */
   public int getSpecialEffectId(byte var1) {
      return 307997233 * this.specialEffectId;
   }

   /**
    * Calls stopIfValid for each id in order, which, for every id of 0 or more, makes sure a
    * non-secondary handle exists in cacheA. A null array or an uninitialized manager does nothing.
    */
   void applyChannelArray(int[] var1, byte var2) {
      if(this.initialized && var1 != null) {
         int[] var4 = var1;

         for(int var5 = 0; var5 < var4.length; ++var5) {
            int var6 = var4[var5];
            this.stopIfValid(var6, -2044030583);
         }

      }
   }

   /**
    * Registers channel var1 only if it does not exist yet and its parent var2 is either
    * TEXTURE_D's id or an existing entry. The level is var3 over 65536, and TEXTURE_D's id is
    * passed on as -1.
    */
   public void playEffectAt(int var1, int var2, int var3) {
      int var5 = Texture.TEXTURE_D.getId(-1837279299);
      if(TaggedObject.getCachedEntry(var1, -544741012) == null && (var5 == var2 || TaggedObject.getCachedEntry(var2, 12955660) != null)) {
         // 1.5258789E-5 is 1/65536, so 49152 gives 0.75 and 65536 gives 1.0.
         float var6 = var3 * 1.5258789E-5F;
         SoundEffectRunner.runSoundEffect(var1, var2 == var5?-1:var2, var6, null, (byte) -63);
      }

   }

   ObjectCache getPrimaryCacheB() {
      return this.primaryCache;
   }

   List getPlayingEffectsC(byte var1) {
      return this.playingEffects;
   }

   Vector3 getListenerPosition(int var1) {
      return this.listenerPosition;
   }

   /**
    * Sets the attachment to this manager, replacing whatever owner createPlayback set, and appends
    * it to playingEffects. Calling it twice adds the playback twice, because the list does not
    * check for duplicates.
    */
   public void registerPlayback(PlaybackState var1, byte var2) {
      var1.setAttachment(this, 999317716);
      this.playingEffects.add(var1);
   }

   /**
    * Same release call as clearCachedResource with another byte.
    */
   public void stopAllPlayingB() {
      CachedResourceHolder.releaseCachedResource((byte) -91);
   }

   /**
    * Same existence checks, 1/65536 level and parent mapping as playEffectAt. var4 plays no part.
    */
   public void playEffectAtB(int var1, int var2, int var3, int var4) {
      int var6 = Texture.TEXTURE_D.getId(-1837279299);
      if(TaggedObject.getCachedEntry(var1, -276046179) == null && (var6 == var2 || TaggedObject.getCachedEntry(var2, -384041431) != null)) {
         float var7 = (float)var3 * 1.5258789E-5F;
         SoundEffectRunner.runSoundEffect(var1, var2 == var6?-1:var2, var7, null, (byte) -15);
      }

   }

   /**
    * Same guard, seek, SPAWN creation and lock setup as startLocked.
    */
   public void startLockedB(int var1, int var2) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, -910367387);
         }

         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -96), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(2027760742);
            this.registerPlayback(var4, (byte)39);
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * Same release call as clearCachedResource.
    */
   public void stopAllPlayingC() {
      CachedResourceHolder.releaseCachedResource((byte) -55);
   }

   /**
    * Same release call as clearCachedResource.
    */
   public void stopAllPlayingD() {
      CachedResourceHolder.releaseCachedResource((byte) -82);
   }

   /**
    * Same release call as clearCachedResource.
    */
   public void stopAllPlayingE() {
      CachedResourceHolder.releaseCachedResource((byte) -126);
   }

   /**
    * Lookup used by both getOrCreateHandle methods: ObjectCache first, then cacheB or cacheA, and
    * null before initialization.
    */
   VolumeHandle findHandleWithCtx(int var1, boolean var2, int var3) {
      if(!this.initialized) {
         return null;
      } else {
         VolumeHandle var5;
         var5 = (VolumeHandle)(var2?this.secondaryCache.getValue(var1):this.primaryCache.getValue(var1));
         if(var5 == null) {
            if(var2) {
               var5 = (VolumeHandle)this.cacheB.get(var1);
            } else {
               var5 = (VolumeHandle)this.cacheA.get(var1);
            }
         }

         return var5;
      }
   }

   /**
    * Same lazy renderer creation and duplicate guard as attachChannelEffect.
    */
   public void attachChannelEffectB(PlaybackState var1, int var2, int var3) {
      if(var1 != null) {
         Renderer var5 = (Renderer) this.channelRenderers.get(var2);
         if(var5 == null) {
            var5 = new Renderer(this);
            this.channelRenderers.put(var2, var5);
         }

         if(!var5.contains(var1, -1706255755)) {
            var1.setHold(var3, true, -1714752815);
            var5.add(var1, -435881536);
         }
      }

   }

   /**
    * Same conditional EFFECT_STOP packet as sendStopEffect.
    */
   void sendStopEffect2(int var1) {
      if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte)1)) {
         OutgoingPacketContext var3 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_STOP_PACKET, client.connection.activeStream, 2067632354);
         var3.stream.writeInt(var1);
         client.connection.preparePacket(var3, 2031398696);
      }

   }

   /**
    * Same per-tick sequence as updateAll: listener, handle updates, expired removal, pending start
    * packet, and retirement of stopped playbacks.
    */
   public void updateAllB() {
      if(this.initialized) {
         ResetTimer.resetScale(-1104431975);
         Iterator err;
         PlaybackState var4;
         if(GameContext2.localPlayer != null && GameContext2.localPlayer.getWorldMatrix() != null) {
            if(this.listenerPosition == null) {
               this.listenerPosition = new Vector3();
            }

            this.listenerPosition.x = GameContext2.localPlayer.getWorldMatrix().worldPosition.x;
            this.listenerPosition.y = 0.0F;
            this.listenerPosition.z = GameContext2.localPlayer.getWorldMatrix().worldPosition.z;
         }

         for(err = this.cacheA.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(626243380);
         }

         for(err = this.cacheB.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(238200543);
         }

         for(err = this.expiredHandles.iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            if(var6.isExpired(182904849)) {
               this.cacheB.remove(Integer.valueOf(var6.getId(-1226588978)));
               continue;
            }

            this.cacheA.remove(Integer.valueOf(var6.getId(-1281843550)));
         }

         this.expiredHandles.clear();
         if(this.pendingEffect != null && this.pendingEffect.getPhase(-1122906418) == ArchiveHolder.STATE_QUEUED && !this.pendingSent && client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
            OutgoingPacketContext var8 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2141212934);
            var8.stream.writeInt(this.pendingEffect.getSource(-1852253462).getId(601196961));
            client.connection.preparePacket(var8, 1462999746);
            this.pendingSent = true;
         }

         for(err = this.activeEffects.iterator(); err.hasNext(); ) {
            var4 = (PlaybackState)err.next();
            var4.tickHold((byte)74);
            var4.startPendingTaskB((byte)26);
            var4.resumeTasks(-1401409962);
            ArchiveHolder var7 = var4.getPhase(673961635);
            if(var4.getAttachment((byte)114) == this) {
               if(var7 == ArchiveHolder.STATE_STOPPING || var7 == ArchiveHolder.STATE_STOPPED) {
                  if(var4.getPayload(446400008) == MenuOptions.ACTIVE_EFFECT || var4.getPayload(-74569460) == MenuOptions.SPAWN) {
                     if(this.pendingEffect == var4) {
                        this.pendingSent = false;
                        this.pendingEffect = null;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     int var5 = var4.getSource(-1871387987).getId(-353822089);
                     boolean var6 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -127), (byte) -22) > 0.0F;
                     if(!this.hasPendingAction && var6) {
                        if(this.currentEffectId * -169302479 == var5) {
                           this.sendStopEffectB(var5, (byte)101);
                           this.currentEffectId = 740887855;
                        }

                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     if(-1588546661 * this.lockedEffectId == var5) {
                        this.lockedEffectId = 289178989;
                        this.hasPendingAction = false;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        Iterator var9 = this.activeEffects.iterator();

                        while(var9.hasNext()) {
                           PlaybackState var10 = (PlaybackState)var9.next();
                           if(var10.getPayload(1925969862) == MenuOptions.ACTIVE_EFFECT) {
                              int var11 = var10.getSource(-2126507869).getId(-1383132768);
                              if((var11 != this.currentEffectId * -169302479 || var10.getPhase(-25582251) != ArchiveHolder.STATE_STOPPING) && var10.getPhase(-1139550795) != ArchiveHolder.STATE_ENDED && var10.getPhase(-1063624862) != ArchiveHolder.STATE_PAUSED && var10.getPhase(-1606776938) != ArchiveHolder.STATE_QUEUED) {
                                 continue;
                              }

                              var10.updateTransitionE(1633494384);
                              break;
                           }
                        }
                     } else if(var6) {
                        if(!this.hasPendingAction || var5 != this.currentEffectId * -169302479) {
                           var4.stopAndReset(1797654526);
                           this.playingEffects.remove(var4);
                        }

                        if(!this.hasPendingAction && var5 == this.currentEffectId * -169302479) {
                           this.currentEffectId = 740887855;
                           this.currentEffect = null;
                        }
                     }
                  } else {
                     Iterator var2 = this.channelRenderers.keySet().iterator();

                     while(var2.hasNext()) {
                        int priority = ((Integer)var2.next()).intValue();
                        Renderer renderer = (Renderer) this.channelRenderers.get(priority);
                        if(renderer.getEffects(-2031231720).contains(var4)) {
                           renderer.remove(var4, (byte) 3);
                           break;
                        }
                     }

                     var4.stopAndReset(1797654526);
                     this.playingEffects.remove(var4);
                  }
               } else if(var4.getPhase(-1945532777) != ArchiveHolder.STATE_FADING && var4.getPriorityLevel((byte) -11) == ColorPalette2.COLOR_A.resolve((byte) -23)) {
                  boolean var3 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -109), (byte) -85) > 0.0001F;
                  if(!var3) {
                     var4.advanceLifecycleC(150, 1759926528);
                  }
               }
            }
         }
      }

   }

   /**
    * Same walk as stopAllPlaying: advances ACTIVE_EFFECT lifecycles with 500 up to and including
    * the one matching the current id, sends its stop packet, then resets the current effect and
    * id.
    */
   public void stopAllPlayingF(byte var2) {
      Iterator var3 = this.playingEffects.iterator();

      while(var3.hasNext()) {
         PlaybackState var4 = (PlaybackState)var3.next();
         if(var4.getPayload(774154063) != MenuOptions.ACTIVE_EFFECT) {
            continue;
         }

         var4.advanceLifecycleC(500, 1592362241);
         if(var4.getSource(-2119527560).getId(1024616923) == this.currentEffectId * -169302479) {
            this.sendStopEffectB(-169302479 * this.currentEffectId, (byte)122);
            break;
         }
      }

      this.currentEffect = null;
      this.currentEffectId = 740887855;
   }

   /**
    * Same guard, seek, SPAWN creation and lock setup as startLocked.
    */
   public void startLockedD(int var1, int var2) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, -53359415);
         }

         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -82), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(92049625);
            this.registerPlayback(var4, (byte)61);
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * For an id of 0 or more on an initialized manager, makes sure a non-secondary handle exists in
    * cacheA. Negative ids are ignored. Despite its name, it stops nothing here.
    */
   public void stopIfValid(int var1, int var2) {
      if(this.initialized && var1 >= 0) {
         this.getOrCreateHandle(var1, false, -1109751772);
      }

   }

   /**
    * Same guard, seek, SPAWN creation and lock setup as startLocked.
    */
   public void startLockedE(int var1, int var2) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, -1168483408);
         }

         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -119), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(-1679484576);
            this.registerPlayback(var4, (byte)11);
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * Returns the first registered ACTIVE_EFFECT in STATE_QUEUED_B, or null. The switch methods
    * adopt it when its source id matches the requested one.
    */
   PlaybackState findActivePlayback(byte var1) {
      Iterator var3 = this.playingEffects.iterator();

      PlaybackState var4;
      do {
         if(!var3.hasNext()) {
            return null;
         }

         var4 = (PlaybackState)var3.next();
      } while(var4.getPayload(-393541081) != MenuOptions.ACTIVE_EFFECT || var4.getPhase(-475293186) != ArchiveHolder.STATE_QUEUED_B);

      return var4;
   }

   /**
    * Same lazy renderer creation and duplicate guard as attachChannelEffect.
    */
   public void attachChannelEffectC(PlaybackState var1, int var2, int var3) {
      if(var1 != null) {
         Renderer var5 = (Renderer) this.channelRenderers.get(var2);
         if(var5 == null) {
            var5 = new Renderer(this);
            this.channelRenderers.put(var2, var5);
         }

         if(!var5.contains(var1, -1706255755)) {
            var1.setHold(var3, true, -1714752815);
            var5.add(var1, -724439830);
         }
      }

   }

   /**
    * Same conditional EFFECT_STOP packet as sendStopEffect.
    */
   void sendStopEffect3(int var1) {
      if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte)1)) {
         OutgoingPacketContext var3 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_STOP_PACKET, client.connection.activeStream, 2140987485);
         var3.stream.writeInt(var1);
         client.connection.preparePacket(var3, -914371014);
      }

   }

   /**
    * Same steps as switchEffectAlpha: adopt a matching queued playback, or else advance the old
    * actives' lifecycle with 2000, reuse or create the new one, and send the start packet.
    */
   public void switchEffectBeta(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8) {
      if(this.initialized && var1 != -169302479 * this.currentEffectId) {
         PlaybackState var10 = findActivePlayback((byte)-26);
         if(var10 != null && var10.getSource(-1909762428).getId(994374623) == var1) {
            this.currentEffect = var10;
            this.currentEffectId = var10.getSource(-1947151750).getId(-1763720600) * -740887855;
         } else {
            boolean var11 = false;
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var13 = this.playingEffects.iterator(); var13.hasNext(); ) {
                  PlaybackState var14 = (PlaybackState)var13.next();
                  if(var14.getPayload(1388544057) == MenuOptions.ACTIVE_EFFECT) {
                     var14.advanceLifecycleC(2000, 982634647);
                     var11 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var15 = null;
            if(this.pendingEffect != null && this.pendingEffect.getSource(-1883596523) != null && this.pendingEffect.getSource(-2135736083).getId(1780645219) == var1 && this.pendingEffect.getPhase(-1332207880) == ArchiveHolder.STATE_QUEUED) {
               var15 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var15 == null) {
               if(var3) {
                  float var17 = (float)var7;
                  float var16 = (float)var8;
                  Vector3 var18 = new Vector3((float)var5, 0.0F, (float)var6);
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, 307997233 * this.specialEffectId == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -54), ModeConstants.MODE_TRACK_C, var17, var16, var18, var4, 255, true, -1421290497);
               } else {
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -32), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var15 != null) {
               if(!this.hasPendingAction) {
                  if(var11) {
                     float var19 = (float)var2 / 255.0F;
                     var15.fadeTasks(var19, 2000, -123308932);
                  }

                  var15.updateTransitionE(1645559136);
               } else if(var15.getPhase(-1121118945).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var15.promotePhase(1875289093);
               }

               this.registerPlayback(var15, (byte)36);
               this.currentEffect = var15;
               this.currentEffectId = -740887855 * var1;
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var20 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2015203160);
                  var20.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var20, -596822810);
               }
            }

         }
      }
   }

   /**
    * Same pending-effect preparation as switchEffectGamma.
    */
   public void switchEffectDelta(int var1, int var2) {
      if(var1 != -169302479 * this.currentEffectId) {
         if(this.pendingEffect != null) {
            this.pendingEffect.advanceLifecycleC(0, 1734828768);
            this.registerPlayback(this.pendingEffect, (byte) 87);
            this.pendingEffect = null;
         }

         PlaybackState var4 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -22), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.promotePhase(843531718);
            this.pendingEffect = var4;
         }

         this.pendingSent = false;
      }

   }

   /**
    * Non-positional switch to var1 at volume var2 through switchEffectAlpha. var3 plays no part.
    */
   public void switchEffect(int var1, int var2, int var3) {
      this.switchEffectAlpha(var1, var2, false, 0, 0, 0, 0, 0, (byte)24);
   }

   List getPlayingEffectsB() {
      return this.playingEffects;
   }

   ObjectCache getPrimaryCacheC() {
      return this.primaryCache;
   }

   /**
    * Same one-time setup as initializeC.
    */
   public void initializeD(int maxActiveEffect, int primaryCachePathId, short dummy) {
      if(!this.initialized) {
         this.maxActiveEffects = -836359589 * maxActiveEffect;
         this.primaryCache = new ObjectCache(primaryCachePathId, 100);
         this.secondaryCache = new ObjectCache(10);
         this.primaryCache.attachListener(new ChannelListener(this), -1001050380);
         LimitTable var3 = new LimitTable(AudioBackendType.BACKEND_DEFAULT);
         LoadState.initLoad(var3, (short)938);
         this.initSprites(1480824727);
         this.currentEffectId = 740887855;
         this.initialized = true;
      }

   }

   /**
    * Same per-tick sequence as updateAll.
    */
   public void updateAllC(int dummy) {
      if(this.initialized) {
         ResetTimer.resetScale(-1435569448);
         Iterator err;
         PlaybackState var4;
         if(GameContext2.localPlayer != null && GameContext2.localPlayer.getWorldMatrix() != null) {
            if(this.listenerPosition == null) {
               this.listenerPosition = new Vector3();
            }

            this.listenerPosition.x = GameContext2.localPlayer.getWorldMatrix().worldPosition.x;
            this.listenerPosition.y = 0.0F;
            this.listenerPosition.z = GameContext2.localPlayer.getWorldMatrix().worldPosition.z;
         }

         for(err = this.cacheA.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(-267859791);
         }

         for(err = this.cacheB.values().iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            var6.update(1321621437);
         }

         for(err = this.expiredHandles.iterator(); err.hasNext(); ) {
            VolumeHandle var6 = (VolumeHandle)err.next();
            if(var6.isExpired(182904849)) {
               this.cacheB.remove(Integer.valueOf(var6.getId(2071278030)));
               continue;
            }

            this.cacheA.remove(Integer.valueOf(var6.getId(220815483)));
         }

         this.expiredHandles.clear();
         if(this.pendingEffect != null && this.pendingEffect.getPhase(-1340229666) == ArchiveHolder.STATE_QUEUED && !this.pendingSent && client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
            OutgoingPacketContext var8 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2126468628);
            var8.stream.writeInt(this.pendingEffect.getSource(-2020761744).getId(-939198782));
            client.connection.preparePacket(var8, 1867436049);
            this.pendingSent = true;
         }

         for(err = this.activeEffects.iterator(); err.hasNext(); ) {
            var4 = (PlaybackState)err.next();
            var4.tickHold((byte)103);
            var4.startPendingTaskB((byte)70);
            var4.resumeTasks(-54646363);
            ArchiveHolder var7 = var4.getPhase(-1817663607);
            if(var4.getAttachment((byte)48) == this) {
               if(var7 == ArchiveHolder.STATE_STOPPING || var7 == ArchiveHolder.STATE_STOPPED) {
                  if(var4.getPayload(-419105205) == MenuOptions.ACTIVE_EFFECT || var4.getPayload(1111885521) == MenuOptions.SPAWN) {
                     if(this.pendingEffect == var4) {
                        this.pendingSent = false;
                        this.pendingEffect = null;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     int var5 = var4.getSource(-2139377051).getId(482659590);
                     boolean var6 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -41), (byte) -50) > 0.0F;
                     if(!this.hasPendingAction && var6) {
                        if(this.currentEffectId * -169302479 == var5) {
                           this.sendStopEffectB(var5, (byte)109);
                           this.currentEffectId = 740887855;
                        }

                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        continue;
                     }

                     if(-1588546661 * this.lockedEffectId == var5) {
                        this.lockedEffectId = 289178989;
                        this.hasPendingAction = false;
                        var4.stopAndReset(1797654526);
                        this.playingEffects.remove(var4);
                        Iterator var9 = this.activeEffects.iterator();

                        while(var9.hasNext()) {
                           PlaybackState var10 = (PlaybackState)var9.next();
                           if(var10.getPayload(585348191) == MenuOptions.ACTIVE_EFFECT) {
                              int var11 = var10.getSource(-2058196155).getId(1937522359);
                              if((var11 != this.currentEffectId * -169302479 || var10.getPhase(-1738818308) != ArchiveHolder.STATE_STOPPING) && var10.getPhase(-1857057525) != ArchiveHolder.STATE_ENDED && var10.getPhase(-276581748) != ArchiveHolder.STATE_PAUSED && var10.getPhase(-1543333210) != ArchiveHolder.STATE_QUEUED) {
                                 continue;
                              }

                              var10.updateTransitionE(-1621866112);
                              break;
                           }
                        }
                     } else if(var6) {
                        if(!this.hasPendingAction || var5 != this.currentEffectId * -169302479) {
                           var4.stopAndReset(1797654526);
                           this.playingEffects.remove(var4);
                        }

                        if(!this.hasPendingAction && var5 == this.currentEffectId * -169302479) {
                           this.currentEffectId = 740887855;
                           this.currentEffect = null;
                        }
                     }
                  } else {
                     Iterator var2 = this.channelRenderers.keySet().iterator();

                     while(var2.hasNext()) {
                        int priority = ((Integer)var2.next()).intValue();
                        Renderer renderer = (Renderer) this.channelRenderers.get(priority);
                        if(renderer.getEffects(-1479082762).contains(var4)) {
                           renderer.remove(var4, (byte) 3);
                           break;
                        }
                     }

                     var4.stopAndReset(1797654526);
                     this.playingEffects.remove(var4);
                  }
               } else if(var4.getPhase(-708736669) != ArchiveHolder.STATE_FADING && var4.getPriorityLevel((byte) 10) == ColorPalette2.COLOR_A.resolve((byte) -43)) {
                  boolean var3 = this.getVolumeMultiplier(ColorPalette2.COLOR_A.resolve((byte) -111), (byte) -76) > 0.0001F;
                  if(!var3) {
                     var4.advanceLifecycleC(150, 1721933891);
                  }
               }
            }
         }
      }

   }

   /**
    * Same one-time setup as initializeC.
    */
   public void initializeB(int maxActiveEffect, int primaryCachePathId) {
      if(!this.initialized) {
         this.maxActiveEffects = -836359589 * maxActiveEffect;
         this.primaryCache = new ObjectCache(primaryCachePathId, 100);
         this.secondaryCache = new ObjectCache(10);
         this.primaryCache.attachListener(new ChannelListener(this), -1001050380);
         LimitTable var3 = new LimitTable(AudioBackendType.BACKEND_DEFAULT);
         LoadState.initLoad(var3, (short)938);
         this.initSprites(40024265);
         this.currentEffectId = 740887855;
         this.initialized = true;
      }

   }

   /**
    * Same scaled store as setSpecialEffectId.
    */
   public void setSpecialEffectIdB(int var1) {
      this.specialEffectId = -2057736495 * var1;
   }

   /**
    * Makes var1 the current effect unless it already is. It first looks for a registered queued
    * playback of var1 to adopt as is, with no packet. Otherwise it advances the lifecycle of old
    * actives with 2000, takes the matching pending effect or creates a playback, then either
    * starts it or only promotes it while locked, registers it and sends a start packet. var9 plays
    * no part.
    */
   public void switchEffectAlpha(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8, byte var9) {
      if(this.initialized && var1 != this.currentEffectId * -169302479) {
         PlaybackState var11 = this.findActivePlayback((byte)-51);
         // Adopting only sets the current fields. No playback is advanced and no start packet is
         // sent on this path.
         if(var11 != null && var11.getSource(-1982588227).getId(-726211984) == var1) {
            this.currentEffect = var11;
            this.currentEffectId = var11.getSource(-2010717386).getId(2142131278) * -740887855;
         } else {
            boolean var12 = false;
            // fade out whatever is playing as the active effect
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var14 = this.playingEffects.iterator(); var14.hasNext(); ) {
                  PlaybackState var15 = (PlaybackState)var14.next();
                  if(var15.getPayload(693140952) == MenuOptions.ACTIVE_EFFECT) {
                     var15.advanceLifecycleC(2000, 846735028);
                     var12 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var16 = null;
            // The pending effect is reused only when its source is set, matches var1 and is in
            // STATE_QUEUED. Otherwise it stays pending and a new playback is created below.
            if(this.pendingEffect != null && this.pendingEffect.getSource(-2042872553) != null && this.pendingEffect.getSource(-1971180107).getId(-370049128) == var1 && this.pendingEffect.getPhase(-1398756168) == ArchiveHolder.STATE_QUEUED) {
               var16 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var16 == null) {
               // With var3 true, the effect is positional in MODE_TRACK_C at (var5, 0, var6) with
               // near var7, far var8 and flags var4, and createPlayback refuses it when the
               // listener is out of range.
               if(var3) {
                  float var18 = (float)var7;
                  float var17 = (float)var8;
                  Vector3 var20 = new Vector3((float)var5, 0.0F, (float)var6);
                  // Volume starts at 0 when older actives were just advanced. The special id plays
                  // on TEXTURE_A's channel, and every other id on COLOR_A's.
                  var16 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var12?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -110), ModeConstants.MODE_TRACK_C, var18, var17, var20, var4, 255, true, -1421290497);
               } else {
                  var16 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var12?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -42), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var16 != null) {
               // Without the lock, the effect is faded toward var2/255 over 2000, only when it
               // started at 0, and then triggered with updateTransitionE. For example, var2 128
               // gives a target of about 0.502.
               if(!this.hasPendingAction) {
                  if(var12) {
                     float var21 = (float)var2 / 255.0F;
                     var16.fadeTasks(var21, 2000, 508204408);
                  }

                  var16.updateTransitionE(-195858156);
               } else if(var16.getPhase(-1372631339).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var16.promotePhase(-870425651);
               }

               // Registration, the current fields and the start packet follow in all cases where a
               // playback exists, whether it was adopted from pending or newly created.
               this.registerPlayback(var16, (byte) 70);
               this.currentEffect = var16;
               this.currentEffectId = -740887855 * var1;
               // Skipped without a stream or with an unsupported game state, and unlike the
               // pending path, it is not retried later.
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var22 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2035285392);
                  var22.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var22, -1434852276);
               }
            }

         }
      }
   }

   /**
    * Calls updateTransitionE on each playback under renderer var1 whose isActive check is false.
    * Active ones are left alone, and an unknown key does nothing.
    */
   public void startSlotEffects(int var1, int var2) {
      Renderer var3 = (Renderer) this.channelRenderers.get(var1);
      if(var3 != null) {
         List var4 = var3.getEffects(-1046736745);
         Iterator var5 = var4.iterator();

         while(var5.hasNext()) {
            PlaybackState var6 = (PlaybackState)var5.next();
            if(!var6.isActive((byte)4)) {
               var6.updateTransitionE(248544744);
            }
         }

      }
   }

   /**
    * Calls promotePhase on every playback under renderer var1.
    */
   public void promoteSlotEffects(int var1, byte var2) {
      Renderer var3 = (Renderer) this.channelRenderers.get(var1);
      if(var3 != null) {
         List var4 = var3.getEffects(-1362251406);
         Iterator var5 = var4.iterator();

         while(var5.hasNext()) {
            PlaybackState var6 = (PlaybackState)var5.next();
            var6.promotePhase(-488596263);
         }

      }
   }

   /**
    * Same idle-reuse and limit logic as allocatePlayback.
    */
   PlaybackState findFreeSlot(VolumeHandle var1) {
      if(!this.initialized) {
         return null;
      } else {
         int count = 0;
         PlaybackState var3;
         Iterator var4;
         for (var4 = this.activeEffects.iterator(); var4.hasNext(); ) {
            var3 = (PlaybackState)var4.next();
            ++count;
            if(var3.getPhase(-1661372071) == ArchiveHolder.STATE_IDLE) {
               var3.beginWithSource(var1, -706009953);
               return var3;
            }
         }

         if(count >= -1683556909 * this.maxActiveEffects) {
            return null;
         } else {
            var3 = var1.createPlaybackState(347978771);
            this.activeEffects.add(var3);
            return var3;
         }
      }
   }

   /**
    * Advances with 50 the lifecycle of every registered playback whose priority level
    * ChannelHierarchy places within channel var1. fadeOutChannelB to D do the same.
    */
   public void fadeOutChannel(int var1, int var2) {
      Iterator var3 = this.playingEffects.iterator();

      while(var3.hasNext()) {
         PlaybackState var4 = (PlaybackState)var3.next();
         int var5 = var4.getPriorityLevel((byte)42);
         boolean var6 = ChannelHierarchy.isWithinChannel(var5, var1, -1563974611);
         if(var6) {
            var4.advanceLifecycleC(50, 1179433779);
         }
      }

   }

   /**
    * Same channel-wide lifecycle advance as fadeOutChannel.
    */
   public void fadeOutChannelB(int var1) {
      Iterator var2 = this.playingEffects.iterator();

      while(var2.hasNext()) {
         PlaybackState var3 = (PlaybackState)var2.next();
         int var4 = var3.getPriorityLevel((byte)-1);
         boolean var5 = ChannelHierarchy.isWithinChannel(var4, var1, 299487028);
         if(var5) {
            var3.advanceLifecycleC(50, 935421083);
         }
      }

   }

   /**
    * Same channel-wide lifecycle advance as fadeOutChannel.
    */
   public void fadeOutChannelC(int var1) {
      Iterator var2 = this.playingEffects.iterator();

      while(var2.hasNext()) {
         PlaybackState var3 = (PlaybackState)var2.next();
         int var4 = var3.getPriorityLevel((byte)-32);
         boolean var5 = ChannelHierarchy.isWithinChannel(var4, var1, -240402413);
         if(var5) {
            var3.advanceLifecycleC(50, 1192491221);
         }
      }

   }

   /**
    * Same channel-wide lifecycle advance as fadeOutChannel.
    */
   public void fadeOutChannelD(int var1) {
      Iterator var2 = this.playingEffects.iterator();

      while(var2.hasNext()) {
         PlaybackState var3 = (PlaybackState)var2.next();
         int var4 = var3.getPriorityLevel((byte)-16);
         boolean var5 = ChannelHierarchy.isWithinChannel(var4, var1, -591918634);
         if(var5) {
            var3.advanceLifecycleC(50, 852026317);
         }
      }

   }

   /**
    * Full-volume switch to var1 through switchEffect, which passes 255 as the volume.
    */
   public void switchEffectFull(int var1) {
      this.switchEffect(var1, 255, -393923819);
   }

   /**
    * Full-volume switch, same as switchEffectFull.
    */
   public void switchEffectFullB(int var1) {
      this.switchEffect(var1, 255, -1803669489);
   }

   /**
    * Full-volume switch, same as switchEffectFull.
    */
   public void switchEffectFullC(int var1) {
      this.switchEffect(var1, 255, -299725248);
   }

   /**
    * Full-volume switch, same as switchEffectFull.
    */
   public void switchEffectFullD(int var1) {
      this.switchEffect(var1, 255, 281127796);
   }

   /**
    * Full-volume switch, same as switchEffectFull.
    */
   public void switchEffectFullE(int var1) {
      this.switchEffect(var1, 255, -1510335191);
   }

   /**
    * Full-volume switch, same as switchEffectFull.
    */
   public void switchEffectFullF(int var1) {
      this.switchEffect(var1, 255, -1308116259);
   }

   /**
    * Used by every playSequence method. It creates a non-secondary playback owned by this manager,
    * calls updateTransitionE at once when var12 is 0 or setHold with var12 otherwise, and
    * registers it. var13 plays no part. playEffect, playEffectB and playEffectC do the same.
    */
   public void playEffectWithSource(MenuOptions effectDef, int objectType, int mode, int var4, int var5, ModeConstants var6, float var7, float var8, Vector3 var9, int var10, int var11, int var12, int var13) {
      if(this.initialized) {
         PlaybackState var14 = createPlayback(effectDef, this, objectType, mode, var4, var5, var6, var7, var8, var9, var10, var11, false, -1421290497);
         if(var14 != null) {
            if(var12 == 0) {
               var14.updateTransitionE(917141903);
            } else {
               var14.setHold(var12, false, -1714752815);
            }

            this.registerPlayback(var14, (byte) 124);
         }
      }

   }

   /**
    * Same create, start or hold, and register steps as playEffectWithSource.
    */
   public void playEffectB(MenuOptions effectDef, int objectType, int mode, int var4, int var5, ModeConstants var6, float var7, float var8, Vector3 var9, int var10, int var11, int var12) {
      if(this.initialized) {
         PlaybackState var14 = createPlayback(effectDef, this, objectType, mode, var4, var5, var6, var7, var8, var9, var10, var11, false, -1421290497);
         if(var14 != null) {
            if(var12 == 0) {
               var14.updateTransitionE(-180935688);
            } else {
               var14.setHold(var12, false, -1714752815);
            }

            this.registerPlayback(var14, (byte) 57);
         }
      }

   }

   /**
    * Same create, start or hold, and register steps as playEffectWithSource.
    */
   public void playEffectC(MenuOptions effectDef, int objectType, int mode, int var4, int var5, ModeConstants var6, float var7, float var8, Vector3 var9, int var10, int var11, int var12) {
      if(this.initialized) {
         PlaybackState var14 = createPlayback(effectDef, this, objectType, mode, var4, var5, var6, var7, var8, var9, var10, var11, false, -1421290497);
         if(var14 != null) {
            if(var12 == 0) {
               var14.updateTransitionE(1088258821);
            } else {
               var14.setHold(var12, false, -1714752815);
            }

            this.registerPlayback(var14, (byte) 59);
         }
      }

   }

   ObjectCache getPrimaryCacheD() {
      return this.primaryCache;
   }

   ObjectCache getSecondaryCacheD() {
      return this.secondaryCache;
   }

   List getPlayingEffectsD() {
      return this.playingEffects;
   }

   List getPendingEffectsB() {
      return this.expiredHandles;
   }

   Vector3 getListenerPositionD() {
      return this.listenerPosition;
   }

   Vector3 getListenerPositionE() {
      return this.listenerPosition;
   }

   /**
    * Same non-positional MAP playback as playSequenceB. var3 plays no part.
    */
   public void playSequenceD(SequenceData var1, int var2, int var3) {
      if(var1 != null && var1.frameIds != null && var2 < var1.frameIds.length && var1.frameIds[var2] != null) {
         int var4 = var1.frameIds[var2][0];
         int var5 = var4 >> 8;
         int var6 = var4 >> 5 & 7;
         if(var1.frameIds[var2].length > 1) {
            int var7 = (int)(Math.random() * (double)var1.frameIds[var2].length);
            if(var7 > 0) {
               var5 = var1.frameIds[var2][var7];
            }
         }

         int var9 = 256;
         if(var1.minVolumes != null && var1.maxVolumes != null) {
            var9 = (int)((double)var1.minVolumes[var2] + Math.random() * (double)(var1.maxVolumes[var2] - var1.minVolumes[var2]));
         }

         int var8 = var1.volumes == null?255:var1.volumes[var2];
         this.playEffectWithSource(MenuOptions.MAP, var5, var6, var8, ColorPalette2.COLOR_C.resolve((byte) -92), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, var9, 0, -1715917654);
      }

   }

   /**
    * Same checks, unpacking, volume scaling and tile snapping as playSequence.
    */
   public void playSequenceE(SequenceData var1, int var2, LocGroup var3) {
      if(var1 != null && var1.frameIds != null && var2 < var1.frameIds.length && var1.frameIds[var2] != null) {
         if(GameContext2.localPlayer.typeId == var3.typeId && var3.isVisibleAt(-1175826901)) {
            int var5 = var1.frameIds[var2][0];
            int var6 = var5 >> 8;
            int var7 = var5 >> 5 & 7;
            int var8 = var5 & 31;
            int var9;
            if(var1.frameIds[var2].length > 1) {
               var9 = (int)(Math.random() * (double)var1.frameIds[var2].length);
               if(var9 > 0) {
                  var6 = var1.frameIds[var2][var9];
               }
            }

            var9 = 256;
            if(var1.minVolumes != null && var1.maxVolumes != null) {
               var9 = (int)(Math.random() * (double)(var1.maxVolumes[var2] - var1.minVolumes[var2])) + var1.minVolumes[var2];
            }

            int var10 = var1.volumes == null?255:var1.volumes[var2];
            if(var8 == 0) {
               if(var3 == GameContext2.localPlayer) {
                  this.playEffectWithSource(MenuOptions.HIT_A, var6, var7, var10, ColorPalette2.COLOR_E.resolve((byte) -48), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, var3.typeId, var9, 0, -1915148646);
               }
            } else {
               if(var3 == GameContext2.localPlayer) {
                  if(GameContext.gameState.soundVolumeBus.getLevel(-760592253) == 0) {
                     return;
                  }
               } else if(GameContext.gameState.musicVolumeBus.getLevel(-1891984416) == 0) {
                  return;
               }

               if(var1.volumeScale * -1345664137 != -1) {
                  int var14 = 0;
                  if(var3 instanceof Entity) {
                     var14 = ((Entity)var3).getIndex(-1615533490);
                  } else if(var3 instanceof SlotEntity) {
                     var14 = ((SlotEntity)var3).getSlot((byte)-20);
                  } else if(var3 instanceof LaneEntity) {
                     var14 = ((LaneEntity)var3).getLane(-1278279708);
                  }

                  if(var14 != 0 && var14 != GameContext2.localPlayer.getIndex(1310123190) && 1864085879 * client.interactingIndex != var14) {
                     var10 = var10 * (var1.volumeScale * -1345664137) / 100;
                     if(var10 < 0) {
                        var10 = 0;
                     } else if(var10 > 255) {
                        var10 = 255;
                     }
                  }
               }

               Vector3 var15 = var3.getWorldMatrix().worldPosition;
               int var11 = (int)var15.x - 256 >> 9;
               int var12 = (int)var15.z - 256 >> 9;
               Vector3 var13 = new Vector3((float)(var11 << 9), 0.0F, (float)(var12 << 9));
               int var16 = var3.typeId << 24;
               this.playEffectWithSource(MenuOptions.HIT_B, var6, var7, var10, ColorPalette2.COLOR_C.resolve((byte) -87), var3 != GameContext2.localPlayer?ModeConstants.MODE_TRACK_A:ModeConstants.MODE_TRACK_D, 0.0F, (float)(var8 << 9), var13, var16, var9, 0, -1651196026);
            }

         }
      }
   }

   /**
    * Sets channel var1's target to var2/65536 when the channel exists, so 65536 gives 1.0 and
    * 16384 gives 0.25. An unknown id is ignored.
    */
   public void setChannelVolume(int var1, int var2) {
      EffectNode var3 = TaggedObject.getCachedEntry(var1, -1208935123);
      if(var3 != null) {
         float var4 = var2 * 1.5258789E-5F;
         var3.setTargetWithCode(var4, 2094052313);
      }

   }

   /**
    * Same 1/65536 scaling and existence check as setChannelVolume.
    */
   public void setChannelVolumeB(int var1, int var2) {
      EffectNode var3 = TaggedObject.getCachedEntry(var1, -1335518660);
      if(var3 != null) {
         float var4 = var2 * 1.5258789E-5F;
         var3.setTargetWithCode(var4, 139999110);
      }

   }

   /**
    * Same 1/65536 scaling and existence check as setChannelVolume.
    */
   public void setChannelVolumeC(int var1, int var2, short var3) {
      EffectNode var4 = TaggedObject.getCachedEntry(var1, -103768357);
      if(var4 != null) {
         float var5 = var2 * 1.5258789E-5F;
         var4.setTargetWithCode(var5, 971928294);
      }

   }

   /**
    * Same one-time setup as initializeC.
    */
   public void initialize(int maxActiveEffect, int primaryCachePathId) {
      if(!this.initialized) {
         this.maxActiveEffects = -836359589 * maxActiveEffect;
         this.primaryCache = new ObjectCache(primaryCachePathId, 100);
         this.secondaryCache = new ObjectCache(10);
         this.primaryCache.attachListener(new ChannelListener(this), -1001050380);
         LimitTable var3 = new LimitTable(AudioBackendType.BACKEND_DEFAULT);
         LoadState.initLoad(var3, (short)938);
         this.initSprites(334180647);
         this.currentEffectId = 740887855;
         this.initialized = true;
      }

   }

   /**
    * Same scaled store as setSpecialEffectId.
    */
   public void setSpecialEffectIdC(int var1) {
      this.specialEffectId = -2057736495 * var1;
   }

   /**
    * Same scaled read as getSpecialEffectId.
    */
   public int getSpecialEffectIdB() {
      return 307997233 * this.specialEffectId;
   }

   /**
    * Plain id of the current effect, read with the -169302479 factor. After any reset it returns
    * the same value as the other readers.
    */
   public int getCurrentEffectId(byte var1) {
      return this.currentEffectId * -169302479;
   }

   /**
    * Same as stopIfValid: ensures a cacheA handle for ids of 0 or more.
    */
   public void stopIfValidB(int var1) {
      if(this.initialized && var1 >= 0) {
         this.getOrCreateHandle(var1, false, -1896077791);
      }

   }

   /**
    * Same as stopIfValid: ensures a cacheA handle for ids of 0 or more.
    */
   public void stopIfValidC(int var1) {
      if(this.initialized && var1 >= 0) {
         this.getOrCreateHandle(var1, false, -1338020304);
      }

   }

   /**
    * Same per-id loop through stopIfValid as applyChannelArray.
    */
   void applyChannelArrayB(int[] var1) {
      if(this.initialized && var1 != null) {
         int[] var3 = var1;

         for(int var4 = 0; var4 < var3.length; ++var4) {
            int var5 = var3[var4];
            this.stopIfValid(var5, -2044030583);
         }

      }
   }

   /**
    * Same lookup-or-create logic as getOrCreateHandle.
    */
   VolumeHandle getOrCreateHandleB(int var1, boolean var2) {
      if(!this.initialized) {
         return null;
      } else {
         VolumeHandle var4 = findHandleWithCtx(var1, var2, 100471603);
         if(var4 == null) {
            EffectLoader var5 = new EffectLoader(this);
            var4 = EffectFactory.createHandle(var2? SoundStoreHolder.SOUND_STORE : AudioBackendType.EFFECT_STORE, var1, var5, var2, this.loaderCache, (byte)53);
            if(var2) {
               this.cacheB.put(var1, var4);
            } else {
               this.cacheA.put(var1, var4);
            }
         }

         return var4;
      }
   }

   /**
    * Range test that createPlayback uses: true only when the two points are strictly closer than
    * var2. For example, distance 4095 with a limit of 4096 is in range, and 4096 is not.
    */
   boolean isNearB(Vector3 var0, Vector3 var1, float var2, int var3) {
      Vector3 var5 = Vector3.difference(var1, var0);
      return var5.length() >= var2?false:true;
   }

   /**
    * Same conditional EFFECT_STOP packet as sendStopEffect.
    */
   void sendStopEffect4(int var1) {
      if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte)1)) {
         OutgoingPacketContext var3 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_STOP_PACKET, client.connection.activeStream, 2049190966);
         var3.stream.writeInt(var1);
         client.connection.preparePacket(var3, -836578516);
      }

   }

   /**
    * Same guard, seek, SPAWN creation and lock setup as startLocked.
    */
   public void startLockedF(int var1, int var2) {
      if(this.initialized && !this.hasPendingAction && var2 != 0 && var1 != -1) {
         if(!this.hasPendingAction && this.currentEffect != null) {
            this.currentEffect.seekTasks(150, -698658158);
         }

         PlaybackState var4 = createPlayback(MenuOptions.SPAWN, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -10), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.updateTransitionE(421803230);
            this.registerPlayback(var4, (byte)101);
            this.hasPendingAction = true;
            this.lockedEffectId = -289178989 * var1;
         }
      }

   }

   /**
    * Same pending-effect preparation as switchEffectGamma.
    */
   public void switchEffectEpsilon(int var1, int var2) {
      if(var1 != -169302479 * this.currentEffectId) {
         if(this.pendingEffect != null) {
            this.pendingEffect.advanceLifecycleC(0, 823815292);
            this.registerPlayback(this.pendingEffect, (byte) 67);
            this.pendingEffect = null;
         }

         PlaybackState var4 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var2, ColorPalette2.COLOR_A.resolve((byte) -115), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
         if(var4 != null) {
            var4.promotePhase(1728019853);
            this.pendingEffect = var4;
         }

         this.pendingSent = false;
      }

   }

   /**
    * Builds a configured playback. It needs initialization and a non-null owner, clamps volume and
    * rate, drops positional requests out of listener range, gets the handle and a pooled playback,
    * then sets owner, channel, position, listener, starting level, looping, rate and payload. It
    * returns null at any failed step. The flags and var14 arguments are not read.
    */
   public PlaybackState createPlayback(MenuOptions effectType, Object owner, int effectId, int loops, int volume, int channel, ModeConstants mode, float nearDistance, float farDistance, Vector3 position, int flags, int rate, boolean secondary, int var14) {
      if(!this.initialized) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         // Volume is clamped to 0 to 255, for example 300 becomes 255 and -5 becomes 0. Rate only
         // has negatives raised to 0 here.
         volume = Math.max(0, Math.min(volume, 255));
         rate = Math.max(0, rate);
         // positional effects out of the listener's range are not started
         if(mode != ModeConstants.MODE_TRACK_D && (this.listenerPosition == null || !this.isNearB(this.listenerPosition, position, farDistance, -1659395298))) {
            return null;
         } else {
            // A rate of 0, or a negative one raised to 0 above, means the default 255, so the rate
            // factor is never 0. For example, 256 gives about 1.0039.
            if(rate <= 0) {
               rate = 255;
            }

            float var15 = (float)volume / 255.0F;
            float var16 = (float)rate / 255.0F;
            // The handle is fetched before the pool slot, so a full pool still leaves a newly
            // created handle in cacheA or cacheB.
            VolumeHandle var17 = this.getOrCreateHandle(effectId, secondary, -1139234816);
            PlaybackState var18 = this.allocatePlayback(var17, -583095352);
            if(var18 == null) {
               return null;
            } else {
               var18.setAttachment(owner, 1358972678);
               var18.setChannel(channel, -1577027484);
               // MODE_TRACK_D skips all positional setup. Any other mode gets position, near and
               // far distances, and the listener for its mode.
               if(ModeConstants.MODE_TRACK_D != mode) {
                  var18.setPositional(true, -776740375);
                  var18.setPosition(position, (byte)-97);
                  var18.setNearDistance(nearDistance, 895519266);
                  var18.setFarDistance(farDistance, 1895720548);
                  if(ModeConstants.MODE_TRACK_E == mode) {
                     var18.setVolumeListener(this.listenerC, -2033518372);
                  } else if(ModeConstants.MODE_TRACK_F == mode) {
                     var18.setVolumeListener(this.listenerB, -1876266597);
                  } else if(mode == ModeConstants.MODE_TRACK_A) {
                     var18.setVolumeListener(this.colorListenerA, -1744603560);
                  } else if(ModeConstants.MODE_TRACK_C == mode) {
                     var18.setVolumeListener(this.listenerD, -2000208186);
                  } else {
                     var18.setPositional(false, -113987305);
                  }
               }

               // The clamped volume becomes the starting level, with 0 as the second argument
               // where the switch methods pass 2000.
               var18.fadeTasks(var15, 0, 564134594);
               // loops 3 gives looping with count 2, loops 1 or 0 gives no looping with count 0 or
               // 0, and loops -1 gives looping with count -1.
               var18.setLooping(loops > 1 || loops < 0, loops > 0?loops - 1:loops, (byte)0);
               var18.setRate(var16, -1549395075);
               // The payload is what updateAll and the stop and switch methods test to tell
               // ACTIVE_EFFECT and SPAWN from other effects.
               var18.setPayload(effectType, 2115574797);
               return var18;
            }
         }
      }
   }

   /**
    * Follows createPlayback's steps without the trailing argument; for a positional mode, it goes
    * straight to isNearB with listenerPosition.
    */
   public PlaybackState createPlaybackB(MenuOptions effectType, Object owner, int effectId, int loops, int volume, int channel, ModeConstants mode, float nearDistance, float farDistance, Vector3 position, int flags, int rate, boolean secondary) {
      if(!this.initialized) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         volume = Math.max(0, Math.min(volume, 255));
         rate = Math.max(0, rate);
         if(mode != ModeConstants.MODE_TRACK_D && !this.isNearB(this.listenerPosition, position, farDistance, -1517553316)) {
            return null;
         } else {
            if(rate <= 0) {
               rate = 255;
            }

            float var14 = (float)volume / 255.0F;
            float var15 = (float)rate / 255.0F;
            VolumeHandle var16 = this.getOrCreateHandle(effectId, secondary, -1079354821);
            PlaybackState var17 = this.allocatePlayback(var16, -2092725205);
            if(var17 == null) {
               return null;
            } else {
               var17.setAttachment(owner, 853380085);
               var17.setChannel(channel, -430819055);
               if(ModeConstants.MODE_TRACK_D != mode) {
                  var17.setPositional(true, -1145937732);
                  var17.setPosition(position, (byte)-45);
                  var17.setNearDistance(nearDistance, -1649203742);
                  var17.setFarDistance(farDistance, 2042319938);
                  if(ModeConstants.MODE_TRACK_E == mode) {
                     var17.setVolumeListener(this.listenerC, -2031625516);
                  } else if(ModeConstants.MODE_TRACK_F == mode) {
                     var17.setVolumeListener(this.listenerB, -1939275414);
                  } else if(mode == ModeConstants.MODE_TRACK_A) {
                     var17.setVolumeListener(this.colorListenerA, -1995480352);
                  } else if(ModeConstants.MODE_TRACK_C == mode) {
                     var17.setVolumeListener(this.listenerD, -1508325813);
                  } else {
                     var17.setPositional(false, 1550473818);
                  }
               }

               var17.fadeTasks(var14, 0, -313373505);
               var17.setLooping(loops > 1 || loops < 0, loops > 0?loops - 1:loops, (byte)0);
               var17.setRate(var15, -295703592);
               var17.setPayload(effectType, 680976664);
               return var17;
            }
         }
      }
   }

   /**
    * Follows createPlayback's steps without the trailing argument; for a positional mode, it goes
    * straight to isNearB with listenerPosition.
    */
   public PlaybackState createPlaybackC(MenuOptions effectType, Object owner, int effectId, int loops, int volume, int channel, ModeConstants mode, float nearDistance, float farDistance, Vector3 position, int flags, int rate, boolean secondary) {
      if(!this.initialized) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         volume = Math.max(0, Math.min(volume, 255));
         rate = Math.max(0, rate);
         if(mode != ModeConstants.MODE_TRACK_D && !this.isNearB(this.listenerPosition, position, farDistance, -720567856)) {
            return null;
         } else {
            if(rate <= 0) {
               rate = 255;
            }

            float var14 = (float)volume / 255.0F;
            float var15 = (float)rate / 255.0F;
            VolumeHandle var16 = this.getOrCreateHandle(effectId, secondary, -1233551822);
            PlaybackState var17 = this.allocatePlayback(var16, 1687866182);
            if(var17 == null) {
               return null;
            } else {
               var17.setAttachment(owner, 335239290);
               var17.setChannel(channel, 294337516);
               if(ModeConstants.MODE_TRACK_D != mode) {
                  var17.setPositional(true, 1503594680);
                  var17.setPosition(position, (byte)-121);
                  var17.setNearDistance(nearDistance, 1019350786);
                  var17.setFarDistance(farDistance, 345852610);
                  if(ModeConstants.MODE_TRACK_E == mode) {
                     var17.setVolumeListener(this.listenerC, -1821271587);
                  } else if(ModeConstants.MODE_TRACK_F == mode) {
                     var17.setVolumeListener(this.listenerB, -1595106894);
                  } else if(mode == ModeConstants.MODE_TRACK_A) {
                     var17.setVolumeListener(this.colorListenerA, -1796762308);
                  } else if(ModeConstants.MODE_TRACK_C == mode) {
                     var17.setVolumeListener(this.listenerD, -1548087043);
                  } else {
                     var17.setPositional(false, 202215761);
                  }
               }

               var17.fadeTasks(var14, 0, -534260308);
               var17.setLooping(loops > 1 || loops < 0, loops > 0?loops - 1:loops, (byte)0);
               var17.setRate(var15, -1901249034);
               var17.setPayload(effectType, 1040557717);
               return var17;
            }
         }
      }
   }

   /**
    * Follows createPlayback's steps without the trailing argument; for a positional mode, it goes
    * straight to isNearB with listenerPosition.
    */
   public PlaybackState createPlaybackD(MenuOptions effectType, Object owner, int effectId, int loops, int volume, int channel, ModeConstants mode, float nearDistance, float farDistance, Vector3 position, int flags, int rate, boolean secondary) {
      if(!this.initialized) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         volume = Math.max(0, Math.min(volume, 255));
         rate = Math.max(0, rate);
         if(mode != ModeConstants.MODE_TRACK_D && !this.isNearB(this.listenerPosition, position, farDistance, -1585339104)) {
            return null;
         } else {
            if(rate <= 0) {
               rate = 255;
            }

            float var14 = (float)volume / 255.0F;
            float var15 = (float)rate / 255.0F;
            VolumeHandle var16 = this.getOrCreateHandle(effectId, secondary, -1263854593);
            PlaybackState var17 = this.allocatePlayback(var16, -675103260);
            if(var17 == null) {
               return null;
            } else {
               var17.setAttachment(owner, -946690452);
               var17.setChannel(channel, -154346439);
               if(ModeConstants.MODE_TRACK_D != mode) {
                  var17.setPositional(true, 1084744942);
                  var17.setPosition(position, (byte)-70);
                  var17.setNearDistance(nearDistance, -1263332012);
                  var17.setFarDistance(farDistance, -1597238034);
                  if(ModeConstants.MODE_TRACK_E == mode) {
                     var17.setVolumeListener(this.listenerC, -1615046139);
                  } else if(ModeConstants.MODE_TRACK_F == mode) {
                     var17.setVolumeListener(this.listenerB, -2019369448);
                  } else if(mode == ModeConstants.MODE_TRACK_A) {
                     var17.setVolumeListener(this.colorListenerA, -2004220590);
                  } else if(ModeConstants.MODE_TRACK_C == mode) {
                     var17.setVolumeListener(this.listenerD, -1495368122);
                  } else {
                     var17.setPositional(false, 389438509);
                  }
               }

               var17.fadeTasks(var14, 0, -1742474203);
               var17.setLooping(loops > 1 || loops < 0, loops > 0?loops - 1:loops, (byte)0);
               var17.setRate(var15, -1877609897);
               var17.setPayload(effectType, -277300213);
               return var17;
            }
         }
      }
   }

   /**
    * Follows createPlayback's steps without the trailing argument; for a positional mode, it goes
    * straight to isNearB with listenerPosition.
    */
   public PlaybackState createPlaybackE(MenuOptions effectType, Object owner, int effectId, int loops, int volume, int channel, ModeConstants mode, float nearDistance, float farDistance, Vector3 position, int flags, int rate, boolean secondary) {
      if(!this.initialized) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         volume = Math.max(0, Math.min(volume, 255));
         rate = Math.max(0, rate);
         if(mode != ModeConstants.MODE_TRACK_D && !this.isNearB(this.listenerPosition, position, farDistance, -961446479)) {
            return null;
         } else {
            if(rate <= 0) {
               rate = 255;
            }

            float var14 = (float)volume / 255.0F;
            float var15 = (float)rate / 255.0F;
            VolumeHandle var16 = this.getOrCreateHandle(effectId, secondary, -892985453);
            PlaybackState var17 = this.allocatePlayback(var16, 10510348);
            if(var17 == null) {
               return null;
            } else {
               var17.setAttachment(owner, -1721609453);
               var17.setChannel(channel, -636351185);
               if(ModeConstants.MODE_TRACK_D != mode) {
                  var17.setPositional(true, -1026867633);
                  var17.setPosition(position, (byte)-45);
                  var17.setNearDistance(nearDistance, -260379655);
                  var17.setFarDistance(farDistance, 1199250202);
                  if(ModeConstants.MODE_TRACK_E == mode) {
                     var17.setVolumeListener(this.listenerC, -2117022473);
                  } else if(ModeConstants.MODE_TRACK_F == mode) {
                     var17.setVolumeListener(this.listenerB, -1524815069);
                  } else if(mode == ModeConstants.MODE_TRACK_A) {
                     var17.setVolumeListener(this.colorListenerA, -1564487211);
                  } else if(ModeConstants.MODE_TRACK_C == mode) {
                     var17.setVolumeListener(this.listenerD, -2104857071);
                  } else {
                     var17.setPositional(false, 793663356);
                  }
               }

               var17.fadeTasks(var14, 0, -1983670147);
               var17.setLooping(loops > 1 || loops < 0, loops > 0?loops - 1:loops, (byte)0);
               var17.setRate(var15, -1691458242);
               var17.setPayload(effectType, -979324640);
               return var17;
            }
         }
      }
   }

   /**
    * Same steps as switchEffectAlpha, including adoption of a queued playback, reuse of a matching
    * pending effect, lock handling and the start packet.
    */
   public void switchEffectZeta(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8) {
      if(this.initialized && var1 != this.currentEffectId * -169302479) {
         PlaybackState var10 = this.findActivePlayback((byte)-54);
         if(var10 != null && var10.getSource(-1974183278).getId(-609552191) == var1) {
            this.currentEffect = var10;
            this.currentEffectId = var10.getSource(-1810141463).getId(863725807) * -740887855;
         } else {
            boolean var11 = false;
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var13 = this.playingEffects.iterator(); var13.hasNext(); ) {
                  PlaybackState var14 = (PlaybackState)var13.next();
                  if(var14.getPayload(-141693686) == MenuOptions.ACTIVE_EFFECT) {
                     var14.advanceLifecycleC(2000, 1563982938);
                     var11 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var15 = null;
            if(this.pendingEffect != null && this.pendingEffect.getSource(-2127921056) != null && this.pendingEffect.getSource(-1913588125).getId(-1190077157) == var1 && this.pendingEffect.getPhase(-1330336544) == ArchiveHolder.STATE_QUEUED) {
               var15 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var15 == null) {
               if(var3) {
                  float var17 = (float)var7;
                  float var16 = (float)var8;
                  Vector3 var18 = new Vector3((float)var5, 0.0F, (float)var6);
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, 307997233 * this.specialEffectId == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -74), ModeConstants.MODE_TRACK_C, var17, var16, var18, var4, 255, true, -1421290497);
               } else {
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -69), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var15 != null) {
               if(!this.hasPendingAction) {
                  if(var11) {
                     float var19 = (float)var2 / 255.0F;
                     var15.fadeTasks(var19, 2000, -557959541);
                  }

                  var15.updateTransitionE(1578190200);
               } else if(var15.getPhase(487587).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var15.promotePhase(-40519166);
               }

               this.registerPlayback(var15, (byte)57);
               this.currentEffect = var15;
               this.currentEffectId = -740887855 * var1;
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var20 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2051807097);
                  var20.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var20, 88152778);
               }
            }

         }
      }
   }

   /**
    * Same steps as switchEffectAlpha, including adoption of a queued playback, reuse of a matching
    * pending effect, lock handling and the start packet.
    */
   public void switchEffectEta(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8) {
      if(this.initialized && var1 != this.currentEffectId * -169302479) {
         PlaybackState var10 = this.findActivePlayback((byte)-116);
         if(var10 != null && var10.getSource(-1834616510).getId(-1737375593) == var1) {
            this.currentEffect = var10;
            this.currentEffectId = var10.getSource(-1792962486).getId(816199438) * -740887855;
         } else {
            boolean var11 = false;
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var13 = this.playingEffects.iterator(); var13.hasNext(); ) {
                  PlaybackState var14 = (PlaybackState)var13.next();
                  if(var14.getPayload(-1802966260) == MenuOptions.ACTIVE_EFFECT) {
                     var14.advanceLifecycleC(2000, 2092110964);
                     var11 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var15 = null;
            if(this.pendingEffect != null && this.pendingEffect.getSource(-1915529635) != null && this.pendingEffect.getSource(-1788342543).getId(-2104741933) == var1 && this.pendingEffect.getPhase(-999844636) == ArchiveHolder.STATE_QUEUED) {
               var15 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var15 == null) {
               if(var3) {
                  float var17 = (float)var7;
                  float var16 = (float)var8;
                  Vector3 var18 = new Vector3((float)var5, 0.0F, (float)var6);
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, 307997233 * this.specialEffectId == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -54), ModeConstants.MODE_TRACK_C, var17, var16, var18, var4, 255, true, -1421290497);
               } else {
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -66), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var15 != null) {
               if(!this.hasPendingAction) {
                  if(var11) {
                     float var19 = (float)var2 / 255.0F;
                     var15.fadeTasks(var19, 2000, -1421210433);
                  }

                  var15.updateTransitionE(-18971078);
               } else if(var15.getPhase(765697716).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var15.promotePhase(2097762410);
               }

               this.registerPlayback(var15, (byte)103);
               this.currentEffect = var15;
               this.currentEffectId = -740887855 * var1;
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var20 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2021636580);
                  var20.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var20, 1443534760);
               }
            }

         }
      }
   }

   /**
    * Same steps as switchEffectAlpha, including adoption of a queued playback, reuse of a matching
    * pending effect, lock handling and the start packet.
    */
   public void switchEffectTheta(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8) {
      if(this.initialized && var1 != this.currentEffectId * -169302479) {
         PlaybackState var10 = this.findActivePlayback((byte)-52);
         if(var10 != null && var10.getSource(-2040739031).getId(1673862124) == var1) {
            this.currentEffect = var10;
            this.currentEffectId = var10.getSource(-1905655603).getId(1392235976) * -740887855;
         } else {
            boolean var11 = false;
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var13 = this.playingEffects.iterator(); var13.hasNext(); ) {
                  PlaybackState var14 = (PlaybackState)var13.next();
                  if(var14.getPayload(-656134691) == MenuOptions.ACTIVE_EFFECT) {
                     var14.advanceLifecycleC(2000, 1991954301);
                     var11 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var15 = null;
            if(this.pendingEffect != null && this.pendingEffect.getSource(-1999664758) != null && this.pendingEffect.getSource(-2010773372).getId(637927450) == var1 && this.pendingEffect.getPhase(134378395) == ArchiveHolder.STATE_QUEUED) {
               var15 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var15 == null) {
               if(var3) {
                  float var17 = (float)var7;
                  float var16 = (float)var8;
                  Vector3 var18 = new Vector3((float)var5, 0.0F, (float)var6);
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, 307997233 * this.specialEffectId == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -47), ModeConstants.MODE_TRACK_C, var17, var16, var18, var4, 255, true, -1421290497);
               } else {
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -92), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var15 != null) {
               if(!this.hasPendingAction) {
                  if(var11) {
                     float var19 = (float)var2 / 255.0F;
                     var15.fadeTasks(var19, 2000, 698989448);
                  }

                  var15.updateTransitionE(-2132226840);
               } else if(var15.getPhase(-1975133668).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var15.promotePhase(706127842);
               }

               this.registerPlayback(var15, (byte)78);
               this.currentEffect = var15;
               this.currentEffectId = -740887855 * var1;
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var20 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2124650663);
                  var20.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var20, -1653770606);
               }
            }

         }
      }
   }

   /**
    * Same steps as switchEffectAlpha, including adoption of a queued playback, reuse of a matching
    * pending effect, lock handling and the start packet.
    */
   public void switchEffectIota(int var1, int var2, boolean var3, int var4, int var5, int var6, int var7, int var8) {
      if(this.initialized && var1 != this.currentEffectId * -169302479) {
         PlaybackState var10 = this.findActivePlayback((byte)-67);
         if(var10 != null && var10.getSource(-1940456461).getId(-1793744788) == var1) {
            this.currentEffect = var10;
            this.currentEffectId = var10.getSource(-2060936130).getId(1681461286) * -740887855;
         } else {
            boolean var11 = false;
            if(this.currentEffectId * -169302479 >= 0) {
               for(Iterator var13 = this.playingEffects.iterator(); var13.hasNext(); ) {
                  PlaybackState var14 = (PlaybackState)var13.next();
                  if(var14.getPayload(-1099001830) == MenuOptions.ACTIVE_EFFECT) {
                     var14.advanceLifecycleC(2000, 1137053618);
                     var11 = true;
                  }
               }
            }

            this.currentEffect = null;
            this.currentEffectId = 740887855;
            PlaybackState var15 = null;
            if(this.pendingEffect != null && this.pendingEffect.getSource(-2075258891) != null && this.pendingEffect.getSource(-1911851723).getId(1698817960) == var1 && this.pendingEffect.getPhase(-952414230) == ArchiveHolder.STATE_QUEUED) {
               var15 = this.pendingEffect;
               this.pendingEffect = null;
               this.pendingSent = false;
            }

            if(var15 == null) {
               if(var3) {
                  float var17 = (float)var7;
                  float var16 = (float)var8;
                  Vector3 var18 = new Vector3((float)var5, 0.0F, (float)var6);
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, 307997233 * this.specialEffectId == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -59), ModeConstants.MODE_TRACK_C, var17, var16, var18, var4, 255, true, -1421290497);
               } else {
                  var15 = createPlayback(MenuOptions.ACTIVE_EFFECT, this, var1, 0, var11?0:var2, this.specialEffectId * 307997233 == var1?Texture.TEXTURE_A.getId(-1837279299):ColorPalette2.COLOR_A.resolve((byte) -63), ModeConstants.MODE_TRACK_D, 0.0F, 0.0F, (Vector3)null, 0, 255, true, -1421290497);
               }
            }

            if(var15 != null) {
               if(!this.hasPendingAction) {
                  if(var11) {
                     float var19 = (float)var2 / 255.0F;
                     var15.fadeTasks(var19, 2000, 128322994);
                  }

                  var15.updateTransitionE(-926155372);
               } else if(var15.getPhase(-1707293093).level * 1729577601 < 1729577601 * ArchiveHolder.STATE_QUEUED.level) {
                  var15.promotePhase(970807090);
               }

               this.registerPlayback(var15, (byte)126);
               this.currentEffect = var15;
               this.currentEffectId = -740887855 * var1;
               if(client.connection.activeStream != null && IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte)1)) {
                  OutgoingPacketContext var20 = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.EFFECT_START_PACKET, client.connection.activeStream, 2035255707);
                  var20.stream.writeInt(-169302479 * this.currentEffectId);
                  client.connection.preparePacket(var20, -1179400255);
               }
            }

         }
      }
   }

   /**
    * Same search as findActivePlayback: first registered ACTIVE_EFFECT in STATE_QUEUED_B, or null.
    */
   PlaybackState findActivePlaybackB() {
      Iterator var2 = this.playingEffects.iterator();

      PlaybackState var3;
      do {
         if(!var2.hasNext()) {
            return null;
         }

         var3 = (PlaybackState)var2.next();
      } while(var3.getPayload(2100879353) != MenuOptions.ACTIVE_EFFECT || var3.getPhase(-861914115) != ArchiveHolder.STATE_QUEUED_B);

      return var3;
   }

   /**
    * Same search as findActivePlayback: first registered ACTIVE_EFFECT in STATE_QUEUED_B, or null.
    */
   PlaybackState findActivePlaybackC() {
      Iterator var2 = this.playingEffects.iterator();

      PlaybackState var3;
      do {
         if(!var2.hasNext()) {
            return null;
         }

         var3 = (PlaybackState)var2.next();
      } while(var3.getPayload(615680268) != MenuOptions.ACTIVE_EFFECT || var3.getPhase(-532678067) != ArchiveHolder.STATE_QUEUED_B);

      return var3;
   }

   /**
    * Same registrations and COLOR_A setting as initSprites with other trailing bytes.
    */
   void initSprites4() {
      ChannelListener0 channelListener = new ChannelListener0(this);
      AlphaListener alphaListener = new AlphaListener(this);
      Defaults defaults = new Defaults(this);
      ColorChannelProvider colorProvider = new ColorChannelProvider(this);
      FileSystem fileSystem = new FileSystem(this);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_B.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.2F, channelListener, (byte) -112);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_C.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, alphaListener, (byte) -55);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_A.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, defaults, (byte) -13);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_E.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 0.8F, colorProvider, (byte) -89);
      SoundEffectRunner.runSoundEffect(Texture.TEXTURE_F.getId(-1837279299), Texture.TEXTURE_D.getId(-1837279299), 1.0F, fileSystem, (byte) -86);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_A.resolve((byte) -14), Texture.TEXTURE_C.getId(-1837279299), 1.0F, null, (byte) -110);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_B.resolve((byte) -94), Texture.TEXTURE_F.getId(-1837279299), 1.0F, null, (byte) -59);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_D.resolve((byte) -83), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -50);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_E.resolve((byte) -91), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -70);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_C.resolve((byte) -92), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -3);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_F.resolve((byte) -53), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -114);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_G.resolve((byte) -126), Texture.TEXTURE_B.getId(-1837279299), 1.0F, null, (byte) -64);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_H.resolve((byte) -96), Texture.TEXTURE_E.getId(-1837279299), 1.0F, null, (byte) -105);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_I.resolve((byte) -16), ColorPalette2.COLOR_H.resolve((byte) -90), 1.0F, null, (byte) -120);
      SoundEffectRunner.runSoundEffect(ColorPalette2.COLOR_J.resolve((byte) -64), ColorPalette2.COLOR_H.resolve((byte) -97), 1.0F, null, (byte) -121);
      EffectNode var3 = TaggedObject.getCachedEntry(ColorPalette2.COLOR_A.resolve((byte) -113), 841183115);
      var3.setTargetWithCode(0.75F, 1917342598);
   }

   /**
    * Script handler that moves the stack pointer back and reads the int at the new pointer as a
    * slot id and the next int as a value. It applies the value at the slot's index in slotIdsA,
    * or, failing that, in slotIdsB, to the local player's model holder. Nothing happens when
    * neither table holds the id or the model holder is null.
    */
   static final void scriptSetEffectParam(ScriptState var1, int var2) {
      var1.stackPointer -= 998270742;
      int var4 = var1.intStack[var1.stackPointer * 1861835811];
      int var5 = var1.intStack[var1.stackPointer * 1861835811 + 1];
      if(GameContext2.localPlayer.modelHolder != null) {
         int var6;
         // slotIdsA is searched first and the first match returns at once. The same index is
         // passed to applyValue whichever table matched, so both tables share one index space.
         for(var6 = 0; var6 < EquipmentModelDef.slotIdsA.length; ++var6) {
            if(EquipmentModelDef.slotIdsA[var6] == var4) {
               GameContext2.localPlayer.modelHolder.applyValue(var6, var5, ModelLookupTable.lookupTable, 847749562);
               return;
            }
         }

         for(var6 = 0; var6 < EquipmentModelDef.slotIdsB.length; ++var6) {
            if(EquipmentModelDef.slotIdsB[var6] == var4) {
               GameContext2.localPlayer.modelHolder.applyValue(var6, var5, ModelLookupTable.lookupTable, -920196790);
               return;
            }
         }

      }
   }

   /**
    * Pops the top string from the object stack and pushes the result of
    * NPCMasks.escapeAngleBrackets on it into the same slot, leaving the stack size unchanged.
    */
   static final void scriptGetEncodedString(ScriptState var0, int var1) {
      String var3 = (String)var0.objectStack[(var0.objectStackSize -= 1287635885) * 801282085];
      var0.objectStack[(var0.objectStackSize += 1287635885) * 801282085 - 1] = NPCMasks.escapeAngleBrackets(var3, 1134839750);
   }

   /**
    * True only for 0, 3, 7, 10 and 19. For example, 7 gives true and 8 gives false. The second
    * argument is not read.
    */
   static boolean isSpecialType(int var0, int var1) {
      return 7 != var0 && var0 != 3 && var0 != 0 && var0 != 19 && var0 != 10?false:true;
   }

   /**
    * Advances the int stack pointer and writes 0 into the slot just below the new pointer, pushing
    * a single 0.
    */
   static final void scriptPushZero(ScriptState var0, int var1) {
      var0.intStack[(var0.stackPointer += 499135371) * 1861835811 - 1] = 0;
   }

   /**
    * Pops the top int and pushes the value that valueOption.readValue returns for it back into the
    * same slot, so the stack depth is unchanged.
    */
   static final void scriptLookupValue(ScriptState var0, int var1) {
      int var3 = var0.intStack[(var0.stackPointer -= 499135371) * 1861835811];
      var0.intStack[(var0.stackPointer += 499135371) * 1861835811 - 1] = GameContext.gameState.valueOption.readValue(var3, (byte)34);
   }
}
