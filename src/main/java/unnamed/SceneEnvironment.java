/*
 * Drives a renderer's lighting, fog, post effects and blend textures from a grid of KeyFrame
 * values, fading between frames over time. Each update picks the grid cell under the local player,
 * or under the camera anchor in some game states, and optionally layers an override on it. It
 * passes the result to setTarget, which snapshots current into previous and starts a timed fade.
 * The transition tick then blends current between previous and target by elapsed time, and the
 * apply methods push current, or override values for textures and post effects, to the
 * RenderSurface. Three small caches hold edge settings, built renderables and textures by id, and
 * several methods repeat the same steps under other names.
 */
package unnamed;
public class SceneEnvironment {
   /**
    * Loaded in the constructor from defaultEdgeSettingsId and shared by every instance because it
    * is static; the default-lighting methods hand it to the draw target.
    */
   static ScriptUtil defaultEdgeSettings;
   boolean postEffectsOverridden;
   static int defaultTransitionTime;
   ObjectCache renderableCache;
   /**
    * One-shot flag: the next setTarget-style call consumes it and runs with a duration of zero,
    * whatever duration the caller passed.
    */
   boolean skipTransitionPending;
   int transitionDuration = 0;
   /**
    * Starts at the same value the transition tick writes back when a fade ends, so a new
    * environment begins with no fade running; setTarget replaces it when a fade starts.
    */
   int transitionRemaining = -1608731213;
   /**
    * Clock reading, stored through a multiplier, taken when a fade starts and on every active
    * tick; the next tick subtracts it to get only the time since then.
    */
   long lastUpdateTime = 0L;
   public static int defaultEdgeSettingsId = -683790875;
   /**
    * Fallback frame returned for empty grid cells and written into every cell by resetKeyFrames.
    */
   KeyFrame defaultKeyFrame;
   /**
    * The frame every apply method reads; during a fade it holds the blend of previous and target.
    */
   KeyFrame current;
   /**
    * Snapshot of current taken when a fade starts, used as the fade's starting point.
    */
   KeyFrame previous;
   /**
    * The frame a fade ends at; setTarget compares against it to skip repeated requests.
    */
   KeyFrame target;
   /**
    * The chosen grid frame with keyFrameOverride applied; created only by setOverride or the
    * four-argument update.
    */
   KeyFrame overridden;
   /**
    * When non-null, update layers it over the grid frame and takes the fade length from it instead
    * of defaultTransitionTime.
    */
   ButtonUtil keyFrameOverride;
   ObjectCache textureCache;
   ObjectCache edgeSettingsCache;
   /**
    * Grid of frames indexed [x][y], sized width by height in the constructor; cells may hold null
    * until set or reset.
    */
   KeyFrame[][] keyFrames;
   RenderSurface drawTarget;
   IndexedArchive archive;
   boolean texturesOverridden;
   /**
    * Three texture slots used instead of current.boneIndices while texturesOverridden is set; -1
    * marks an empty slot, and textureWeights holds the matching weights.
    */
   int[] textureIds;
   /**
    * This and the other effect fields replace current's post-effect values while
    * postEffectsOverridden is set.
    */
   float effectOffset;
   Vector3 lightDirection;
   float effectScale;
   float[] textureWeights;
   float effectContrast;
   float effectShift;
   float effectGain;

   static {
      defaultTransitionTime = -406432941;
   }

   /**
    * Advances a running fade by the time passed since the last tick and writes the blended result
    * into current.
    */
   void updateTransition(byte dummy) {
      // Runs only while a fade is active; the finished branch below writes back the idle value, so
      // between fades this method leaves current alone.
      if(-1929707899 * this.transitionRemaining >= 0) {
         long now = Clock.getMonotonicTimeAlt((byte)1);
         // Subtracts only the time since the last tick, because lastUpdateTime is refreshed at the
         // end of each pass.
         this.transitionRemaining = (int)(this.transitionRemaining - 1608731213L * (now - 6986004826356154211L * this.lastUpdateTime));
         if(this.transitionRemaining * -1929707899 > 0) {
            // The blend fraction is (duration minus remaining) over duration, both read through
            // their multipliers: a duration of 1000 with 250 left gives 0.75, so current sits
            // three quarters of the way from previous to target.
            this.current.interpolate(this.drawTarget, this.previous, this.target, (float)(85070401 * this.transitionDuration - -1929707899 * this.transitionRemaining) / (this.transitionDuration * 85070401), -16777216);
         } else {
            // At the end current takes target's values directly instead of a last interpolation
            // step.
            this.current.copyFrom(this.target, 1725652655);
            if(this.current.effect != null) {
               // The effect's own fade state is cleared once the fade is done, after
               // beginTransition set it up in setTarget.
               this.current.effect.clearTransitionState(1188465850);
            }

            // Restores the idle value, so the check above skips further ticks until setTarget
            // starts another fade.
            this.transitionRemaining = -1608731213;
         }

         // Refreshed on every active tick so the next subtraction covers only the next slice of
         // time.
         this.lastUpdateTime = -2858918694781322677L * now;
      }

   }

   /**
    * Per-frame entry: picks and targets a frame, advances the fade, then pushes current to the
    * draw target.
    */
   public void update(SceneManager region, byte dummy) {
      KeyFrame keyFrame = this.getKeyFrame(region, -1213294605);
      if(this.keyFrameOverride != null) {
         // overridden must already exist here; setOverride and the four-argument update create it
         // whenever they store a non-null override.
         this.overridden.copyFrom(keyFrame, 1725652655);
         this.overridden.applyUpdate(this, this.keyFrameOverride, 1201090420);
         // The override supplies the fade length through getVersionSecond.
         this.setTarget(this.overridden, this.keyFrameOverride.getVersionSecond(13928346), -874383204);
      } else {
         this.setTarget(keyFrame, 1799452353 * defaultTransitionTime, -874383204);
      }

      // setTarget runs first so a newly chosen frame begins its fade in this same tick, and the
      // apply calls follow so they see the advanced current.
      this.updateTransition((byte)1);
      this.applySun(1241569293);
      this.applyLightAngles(2035060294);
      this.applyFog(-2066844156);
      this.applyPostEffects((byte)122);
      this.applyTextures((byte)-64);
   }

   /**
    * Pushes ambient intensity, sun light and edge settings from current. Ambient is (0.7 +
    * brightness setting × 0.1 + world brightness) × widthScale; a setting of 2, world brightness 0
    * and widthScale 1 give 0.9.
    */
   void applySun() {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2087769719)) * this.current.widthScale);
      // Light direction parts are truncated to int and multiplied by four, and passed in x, y, z
      // order. The default direction (-50, -60, -50) is passed as -200, -240, -200.
      this.drawTarget.setLight(this.current.colour * 102636365, this.current.heightScale, this.current.depthScale, (int)this.lightDirection.x << 2, (int)this.lightDirection.y << 2, (int)this.lightDirection.z << 2);
      this.drawTarget.setEdgeSettings(this.current.edgeSettings);
   }

   /**
    * Sends current's tint and a fog depth to the draw target.
    */
   public void applyFog() {
      int base = 0;
      // Addition binds tighter than the shift, so depth is (delay value + 256) × 4; a delay value
      // of 100 gives 1424. base is always 0.
      int depth = base + (761539497 * this.current.delay + 256 << 2);
      // When the fog setting's toggle is not 1, -1 is passed in place of the depth.
      this.drawTarget.setFog(-2088903547 * this.current.tint, SettingsHolder.settingsStore.fogSetting.getToggleAt((short)18978) == 1?depth:-1, 0);
   }

   /**
    * Copies the three frames' contents and the fade timing so this environment picks up the
    * other's fade where it stands. Overrides, caches, the grid and the light direction are not
    * copied.
    */
   public void copyFrom(SceneEnvironment other, int dummy) {
      this.current.copyFrom(other.current, 1725652655);
      this.previous.copyFrom(other.previous, 1725652655);
      this.target.copyFrom(other.target, 1725652655);
      // Copied unchanged, so the next tick here measures elapsed time from the other environment's
      // last tick.
      this.lastUpdateTime = other.lastUpdateTime * 1L;
      this.transitionDuration = 1 * other.transitionDuration;
      this.transitionRemaining = other.transitionRemaining * 1;
   }

   /**
    * Picks three texture slots and weights, either the override arrays or current.boneIndices and
    * boneWeights, and sends them to the draw target. A slot with index -1, or whose texture does
    * not load, goes as null with its weight. Does nothing until the draw target reports ready.
    */
   void applyTextures() {
      if(this.drawTarget.isReady()) {
         VertexGroup first = null;
         VertexGroup second = null;
         VertexGroup third = null;
         if(this.texturesOverridden) {
            if(this.textureIds[0] > -1) {
               first = this.getTexture(this.textureIds[0], 2017834059);
            }

            if(this.textureIds[1] > -1) {
               second = this.getTexture(this.textureIds[1], 2017834059);
            }

            if(this.textureIds[2] > -1) {
               third = this.getTexture(this.textureIds[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.textureWeights[0], second, this.textureWeights[1], third, this.textureWeights[2]);
         } else {
            if(this.current.boneIndices[0] > -1) {
               first = this.getTexture(this.current.boneIndices[0], 2017834059);
            }

            if(this.current.boneIndices[1] > -1) {
               second = this.getTexture(this.current.boneIndices[1], 2017834059);
            }

            if(this.current.boneIndices[2] > -1) {
               third = this.getTexture(this.current.boneIndices[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.current.boneWeights[0], second, this.current.boneWeights[1], third, this.current.boneWeights[2]);
         }
      }

   }

   /**
    * Returns edge settings for id from the cache; on a miss it loads them through the draw
    * target's loadSkyTexture and stores the result under that id.
    */
   ScriptUtil getCachedSky(int id, int dummy) {
      ScriptUtil settings = (ScriptUtil)this.edgeSettingsCache.fetch(id);
      if(settings != null) {
         return settings;
      } else {
         settings = this.drawTarget.loadSkyTexture(id);
         this.edgeSettingsCache.add(settings, id);
         return settings;
      }
   }

   /**
    * Looks up or builds a renderable for a four-part key. Each part keeps only its low 16 bits, so
    * id 5 with parts 1, 2 and 3 gives key 0x0001000200030005, and inputs that differ only above
    * bit 15 share one entry.
    */
   SceneRenderable getRenderable(int id, int part1, int part2, int part3, int dummy) {
      // the four 16-bit values are packed into a single cache key
      long key = (part1 & 0xffffL) << 48 | (part2 & 0xffffL) << 32 | (part3 & 0xffffL) << 16 | id & 0xffffL;
      SceneRenderable renderable = (SceneRenderable)this.renderableCache.fetch(key);
      if(renderable == null) {
         // On a miss the renderable is built through Player.mapIndex and cached under the packed
         // key.
         renderable = Player.mapIndex.buildScene(id, part1, part2, part3, VarTable.sharedState, 2080761951);
         this.renderableCache.add(renderable, key);
      }

      return renderable;
   }

   public SceneEnvironment(RenderSurface drawTarget, IndexedArchive archive, int width, int height) {
      this.skipTransitionPending = false;
      // Default light direction used until setCenter copies one from a grid frame.
      this.lightDirection = new Vector3(-50.0F, -60.0F, -50.0F);
      // Each of the three caches is created with a size argument of 8.
      this.edgeSettingsCache = new ObjectCache(8);
      this.renderableCache = new ObjectCache(8);
      this.textureCache = new ObjectCache(8);
      this.texturesOverridden = false;
      // All three override slots start empty with zero weight, matching what resetTextures sets.
      this.textureIds = new int[]{-1, -1, -1};
      this.textureWeights = new float[]{0.0F, 0.0F, 0.0F};
      this.postEffectsOverridden = false;
      this.drawTarget = drawTarget;
      this.archive = archive;
      this.keyFrames = new KeyFrame[width][height];
      // The static default edge settings load only when the id, read through its multiplier, is
      // not -1; each new instance loads them again through its own empty cache.
      if(defaultEdgeSettingsId * 1500428307 != -1) {
         defaultEdgeSettings = this.getCachedSky(1500428307 * defaultEdgeSettingsId, 1889920933);
      }

      ColourUtils2.defaultEffect = null;
      this.defaultKeyFrame = new KeyFrame();
      this.current = new KeyFrame();
      this.previous = new KeyFrame();
      this.target = new KeyFrame();
      // Flags the first setTarget call to use duration zero, so it takes no snapshot of the
      // freshly built current into previous.
      this.skipNextTransition(972067276);
      this.resetTextures(1155539525);
      this.resetPostEffects(-1337954033);
   }

   /**
    * Returns a cached texture or builds one from the archive sprite with that id. Only sprites
    * whose getCount() is 256 and getHeight() is 16 become textures; other sprites, missing sprites
    * and failed creations return null and are not cached, so each later request for that id reads
    * the archive again.
    */
   VertexGroup getTexture(int id, int dummy) {
      VertexGroup texture = (VertexGroup)this.textureCache.fetch(id);
      if(texture != null) {
         return texture;
      } else {
         Frame2 sprite = SpriteLoader2.loadSingleSprite(this.archive, id);
         if(sprite != null && sprite.getCount() == 256 && sprite.getHeight() == 16) {
            int[] pixels = sprite.getBuffer(false);
            texture = this.drawTarget.createTexture(pixels);
            if(texture != null) {
               this.textureCache.add(texture, id);
            }
         }

         return texture;
      }
   }

   /**
    * Empties all three caches; later lookups rebuild entries through the draw target, the archive
    * or the map index.
    */
   public void clearCaches() {
      this.edgeSettingsCache.clear((byte)1);
      this.renderableCache.clear((byte)1);
      this.textureCache.clear((byte)1);
   }

   /**
    * Sets the light direction from the offset of grid cell (x, y) and pushes the sun again. An
    * empty cell keeps the old direction, but the sun is still pushed; x and y must lie inside the
    * grid.
    */
   public void setCenter(int x, int y, int dummy) {
      KeyFrame keyFrame = this.keyFrames[x][y];
      if(keyFrame != null) {
         this.lightDirection.set(keyFrame.offset);
      }

      this.applySun(1241569293);
   }

   /**
    * Same slot selection and upload as applyTextures.
    */
   void refreshTextures() {
      if(this.drawTarget.isReady()) {
         VertexGroup first = null;
         VertexGroup second = null;
         VertexGroup third = null;
         if(this.texturesOverridden) {
            if(this.textureIds[0] > -1) {
               first = this.getTexture(this.textureIds[0], 2017834059);
            }

            if(this.textureIds[1] > -1) {
               second = this.getTexture(this.textureIds[1], 2017834059);
            }

            if(this.textureIds[2] > -1) {
               third = this.getTexture(this.textureIds[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.textureWeights[0], second, this.textureWeights[1], third, this.textureWeights[2]);
         } else {
            if(this.current.boneIndices[0] > -1) {
               first = this.getTexture(this.current.boneIndices[0], 2017834059);
            }

            if(this.current.boneIndices[1] > -1) {
               second = this.getTexture(this.current.boneIndices[1], 2017834059);
            }

            if(this.current.boneIndices[2] > -1) {
               third = this.getTexture(this.current.boneIndices[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.current.boneWeights[0], second, this.current.boneWeights[1], third, this.current.boneWeights[2]);
         }
      }

   }

   /**
    * Starts a fade from what current holds now towards keyFrame over duration.
    */
   void setTarget(KeyFrame keyFrame, int duration, int dummy) {
      // A pending skip is consumed here, so exactly one call after skipNextTransition uses
      // duration zero.
      if(this.skipTransitionPending) {
         this.skipTransitionPending = false;
         duration = 0;
      }

      // Asking again for a frame equal to the target changes nothing, which lets update call this
      // every tick without restarting the fade.
      if(!this.target.isSameAs(keyFrame, (byte)20)) {
         this.target.copyFrom(keyFrame, 1725652655);
         // The timer starts now; duration and remaining both start from the passed duration.
         this.lastUpdateTime = Clock.getMonotonicTimeAlt((byte)1) * -2858918694781322677L;
         this.transitionDuration = (this.transitionRemaining = 1608731213 * duration) * 619795269;
         // With a zero duration no snapshot is taken and the effect is not told to begin a
         // transition.
         if(this.transitionDuration * 85070401 != 0) {
            // Snapshotting current rather than the old target lets a fade interrupted part-way
            // start from the partly blended values.
            this.previous.copyFrom(this.current, 1725652655);
            if(this.current.effect != null) {
               if(this.current.effect.isShared(1267456285)) {
                  // A shared effect is duplicated and the copy assigned to both current and
                  // previous, so beginTransition below changes only this environment's copy.
                  this.current.effect = this.previous.effect = this.current.effect.duplicate(-2122378695);
               }

               // The null check repeats because duplicate may have replaced the effect; no
               // transition is begun when current and target already hold the same effect.
               if(this.current.effect != null && this.current.effect != this.target.effect) {
                  this.current.effect.beginTransition(this.target.effect, 1695214056);
               }
            }
         }
      }

   }

   /**
    * Returns the live current frame, not a copy; changes made to it show up at the next apply.
    */
   public KeyFrame getCurrent(int dummy) {
      return this.current;
   }

   /**
    * Passes current's alphaScale, startScale and endScale to the draw target's light angles.
    */
   void applyLightAngles() {
      this.drawTarget.setLightAngles(this.current.alphaScale, this.current.startScale, this.current.endScale, (byte)-27);
   }

   /**
    * Same ambient, light and edge-settings upload as applySun above.
    */
   void applySun(int dummy) {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2124777855)) * this.current.widthScale);
      this.drawTarget.setLight(this.current.colour * 102636365, this.current.heightScale, this.current.depthScale, (int)this.lightDirection.x << 2, (int)this.lightDirection.y << 2, (int)this.lightDirection.z << 2);
      this.drawTarget.setEdgeSettings(this.current.edgeSettings);
   }

   /**
    * Same fog computation as applyFog above.
    */
   public void applyFog(int dummy) {
      int base = 0;
      int depth = base + (761539497 * this.current.delay + 256 << 2);
      this.drawTarget.setFog(-2088903547 * this.current.tint, SettingsHolder.settingsStore.fogSetting.getToggleAt((short)25089) == 1?depth:-1, 0);
   }

   /**
    * Same light-angle upload as applyLightAngles above.
    */
   void applyLightAngles(int dummy) {
      this.drawTarget.setLightAngles(this.current.alphaScale, this.current.startScale, this.current.endScale, (byte)-86);
   }

   /**
    * Same cache-or-load lookup as getCachedSky.
    */
   ScriptUtil getEdgeSettings(int id) {
      ScriptUtil settings = (ScriptUtil)this.edgeSettingsCache.fetch(id);
      if(settings != null) {
         return settings;
      } else {
         settings = this.drawTarget.loadSkyTexture(id);
         this.edgeSettingsCache.add(settings, id);
         return settings;
      }
   }

   /**
    * Clears the post-effect override and resets scale, offset, contrast, shift and gain to 1, 0,
    * 1, 0 and 1.
    */
   void resetPostEffects(int dummy) {
      this.postEffectsOverridden = false;
      this.effectScale = 1.0F;
      this.effectOffset = 0.0F;
      this.effectContrast = 1.0F;
      this.effectShift = 0.0F;
      this.effectGain = 1.0F;
   }

   /**
    * Same slot selection and upload as applyTextures.
    */
   void applyTextures(byte dummy) {
      if(this.drawTarget.isReady()) {
         VertexGroup first = null;
         VertexGroup second = null;
         VertexGroup third = null;
         if(this.texturesOverridden) {
            if(this.textureIds[0] > -1) {
               first = this.getTexture(this.textureIds[0], 2017834059);
            }

            if(this.textureIds[1] > -1) {
               second = this.getTexture(this.textureIds[1], 2017834059);
            }

            if(this.textureIds[2] > -1) {
               third = this.getTexture(this.textureIds[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.textureWeights[0], second, this.textureWeights[1], third, this.textureWeights[2]);
         } else {
            if(this.current.boneIndices[0] > -1) {
               first = this.getTexture(this.current.boneIndices[0], 2017834059);
            }

            if(this.current.boneIndices[1] > -1) {
               second = this.getTexture(this.current.boneIndices[1], 2017834059);
            }

            if(this.current.boneIndices[2] > -1) {
               third = this.getTexture(this.current.boneIndices[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.current.boneWeights[0], second, this.current.boneWeights[1], third, this.current.boneWeights[2]);
         }
      }

   }

   /**
    * Clears the texture override: all three ids become -1 and all weights 0.
    */
   void resetTextures(int dummy) {
      this.texturesOverridden = false;
      // ids and idsAlias name the same textureIds array, as weights and weightsAlias do for
      // textureWeights, so every store below writes the fields.
      int[] ids = this.textureIds;
      int[] idsAlias = this.textureIds;
      this.textureIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.textureWeights;
      float[] weightsAlias = this.textureWeights;
      this.textureWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Sets fixed lighting that ignores current: a fixed colour and direction, an ambient factor of
    * 1.1523438 in place of widthScale, the same -1 fog depth applyFog passes when fog is off, and
    * the static defaultEdgeSettings.
    */
   public void applyDefaultLighting(int dummy) {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2123910690)) * 1.1523438F);
      this.drawTarget.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
      this.drawTarget.setFog(13156520, -1, 0);
      this.drawTarget.setEdgeSettings(defaultEdgeSettings);
   }

   /**
    * Sends post-effect values only when the draw target reports support: the override fields while
    * postEffectsOverridden is set, otherwise current's stretch, spin and intensity.
    */
   void applyPostEffects(byte dummy) {
      if(this.drawTarget.hasPostEffects()) {
         if(this.postEffectsOverridden) {
            this.drawTarget.setPostEffects(this.effectScale, this.effectOffset, this.effectContrast, this.effectShift, this.effectGain);
         } else {
            this.drawTarget.setPostEffects(this.current.stretchX, this.current.stretchY, this.current.stretchZ, this.current.spin, this.current.intensity);
         }
      }

   }

   /**
    * Same per-frame sequence as the two-argument update.
    */
   public void update(SceneManager region) {
      KeyFrame keyFrame = this.getKeyFrame(region, -1996862186);
      if(this.keyFrameOverride != null) {
         this.overridden.copyFrom(keyFrame, 1725652655);
         this.overridden.applyUpdate(this, this.keyFrameOverride, 1834221373);
         this.setTarget(this.overridden, this.keyFrameOverride.getVersionSecond(13928346), -874383204);
      } else {
         this.setTarget(keyFrame, 1799452353 * defaultTransitionTime, -874383204);
      }

      this.updateTransition((byte)1);
      this.applySun(1241569293);
      this.applyLightAngles(2023504620);
      this.applyFog(-2066844156);
      this.applyPostEffects((byte)111);
      this.applyTextures((byte)-111);
   }

   /**
    * Stores the override and retargets at once with the caller's duration.
    */
   public void setOverride(SceneManager region, ButtonUtil override, int duration) {
      this.keyFrameOverride = override;
      KeyFrame keyFrame = this.getKeyFrame(region, -1371232783);
      if(this.keyFrameOverride != null) {
         // overridden is created on first use and dropped when the override is cleared, so update
         // finds it whenever keyFrameOverride is non-null.
         if(this.overridden == null) {
            this.overridden = new KeyFrame();
         }

         this.overridden.copyFrom(keyFrame, 1725652655);
         // applyUpdate works on a fresh copy of the grid frame, so the grid frame itself stays
         // unchanged.
         this.overridden.applyUpdate(this, this.keyFrameOverride, 753356443);
         this.setTarget(this.overridden, duration, -874383204);
      } else {
         this.setTarget(keyFrame, duration, -874383204);
         this.overridden = null;
      }

   }

   /**
    * Same upload as applySun.
    */
   void refreshSun() {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2130986805)) * this.current.widthScale);
      this.drawTarget.setLight(this.current.colour * 102636365, this.current.heightScale, this.current.depthScale, (int)this.lightDirection.x << 2, (int)this.lightDirection.y << 2, (int)this.lightDirection.z << 2);
      this.drawTarget.setEdgeSettings(this.current.edgeSettings);
   }

   /**
    * Same clearing as resetTextures.
    */
   void resetTextures() {
      this.texturesOverridden = false;
      int[] ids = this.textureIds;
      int[] idsAlias = this.textureIds;
      this.textureIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.textureWeights;
      float[] weightsAlias = this.textureWeights;
      this.textureWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Same fade start as the three-argument setTarget.
    */
   void setTarget(KeyFrame keyFrame, int duration) {
      if(this.skipTransitionPending) {
         this.skipTransitionPending = false;
         duration = 0;
      }

      if(!this.target.isSameAs(keyFrame, (byte)62)) {
         this.target.copyFrom(keyFrame, 1725652655);
         this.lastUpdateTime = Clock.getMonotonicTimeAlt((byte)1) * -2858918694781322677L;
         this.transitionDuration = (this.transitionRemaining = 1608731213 * duration) * 619795269;
         if(this.transitionDuration * 85070401 != 0) {
            this.previous.copyFrom(this.current, 1725652655);
            if(this.current.effect != null) {
               if(this.current.effect.isShared(1267456285)) {
                  this.current.effect = this.previous.effect = this.current.effect.duplicate(-219099905);
               }

               if(this.current.effect != null && this.current.effect != this.target.effect) {
                  this.current.effect.beginTransition(this.target.effect, 1152001283);
               }
            }
         }
      }

   }

   /**
    * Same as setOverride: stores the override, creates or drops overridden, and retargets with the
    * given duration.
    */
   public void update(SceneManager region, ButtonUtil override, int duration, int dummy) {
      this.keyFrameOverride = override;
      KeyFrame keyFrame = this.getKeyFrame(region, -1843164305);
      if(this.keyFrameOverride != null) {
         if(this.overridden == null) {
            this.overridden = new KeyFrame();
         }

         this.overridden.copyFrom(keyFrame, 1725652655);
         this.overridden.applyUpdate(this, this.keyFrameOverride, 2036665906);
         this.setTarget(this.overridden, duration, -874383204);
      } else {
         this.setTarget(keyFrame, duration, -874383204);
         this.overridden = null;
      }

   }

   /**
    * Same fade tick as updateTransition.
    */
   void updateTransitionProgress() {
      if(-1929707899 * this.transitionRemaining >= 0) {
         long now = Clock.getMonotonicTimeAlt((byte)1);
         this.transitionRemaining = (int)(this.transitionRemaining - 1608731213L * (now - 6986004826356154211L * this.lastUpdateTime));
         if(this.transitionRemaining * -1929707899 > 0) {
            this.current.interpolate(this.drawTarget, this.previous, this.target, (float)(85070401 * this.transitionDuration - -1929707899 * this.transitionRemaining) / (this.transitionDuration * 85070401), -16777216);
         } else {
            this.current.copyFrom(this.target, 1725652655);
            if(this.current.effect != null) {
               this.current.effect.clearTransitionState(399591322);
            }

            this.transitionRemaining = -1608731213;
         }

         this.lastUpdateTime = -2858918694781322677L * now;
      }

   }

   /**
    * Makes the next setTarget-style call use duration zero.
    */
   public void skipNextTransition(int dummy) {
      this.skipTransitionPending = true;
   }

   /**
    * Same packed-key lookup as the five-argument getRenderable.
    */
   SceneRenderable getRenderable(int id, int part1, int part2, int part3) {
      long key = (part1 & 0xffffL) << 48 | (part2 & 0xffffL) << 32 | (part3 & 0xffffL) << 16 | id & 0xffffL;
      SceneRenderable renderable = (SceneRenderable)this.renderableCache.fetch(key);
      if(renderable == null) {
         renderable = Player.mapIndex.buildScene(id, part1, part2, part3, VarTable.sharedState, 1331761811);
         this.renderableCache.add(renderable, key);
      }

      return renderable;
   }

   /**
    * Same packed-key lookup as getRenderable.
    */
   SceneRenderable lookupRenderable(int id, int part1, int part2, int part3) {
      long key = (part1 & 0xffffL) << 48 | (part2 & 0xffffL) << 32 | (part3 & 0xffffL) << 16 | id & 0xffffL;
      SceneRenderable renderable = (SceneRenderable)this.renderableCache.fetch(key);
      if(renderable == null) {
         renderable = Player.mapIndex.buildScene(id, part1, part2, part3, VarTable.sharedState, 1398085496);
         this.renderableCache.add(renderable, key);
      }

      return renderable;
   }

   /**
    * Same sprite checks and caching rules as the two-argument getTexture.
    */
   VertexGroup getTexture(int id) {
      VertexGroup texture = (VertexGroup)this.textureCache.fetch(id);
      if(texture != null) {
         return texture;
      } else {
         Frame2 sprite = SpriteLoader2.loadSingleSprite(this.archive, id);
         if(sprite != null && sprite.getCount() == 256 && sprite.getHeight() == 16) {
            int[] pixels = sprite.getBuffer(false);
            texture = this.drawTarget.createTexture(pixels);
            if(texture != null) {
               this.textureCache.add(texture, id);
            }
         }

         return texture;
      }
   }

   /**
    * Stores the reference itself, so later changes to keyFrame show through the grid.
    */
   public void setKeyFrame(int x, int y, KeyFrame keyFrame) {
      this.keyFrames[x][y] = keyFrame;
   }

   /**
    * Same store as setKeyFrame.
    */
   public void putKeyFrame(int x, int y, KeyFrame keyFrame) {
      this.keyFrames[x][y] = keyFrame;
   }

   /**
    * Every cell gets the same defaultKeyFrame instance, not copies.
    */
   public void resetKeyFrames() {
      for(int x = 0; x < this.keyFrames.length; ++x) {
         for(int y = 0; y < this.keyFrames[x].length; ++y) {
            this.keyFrames[x][y] = this.defaultKeyFrame;
         }
      }

   }

   /**
    * Same fill as resetKeyFrames.
    */
   public void clearKeyFrames() {
      for(int x = 0; x < this.keyFrames.length; ++x) {
         for(int y = 0; y < this.keyFrames[x].length; ++y) {
            this.keyFrames[x][y] = this.defaultKeyFrame;
         }
      }

   }

   /**
    * Chooses the grid frame for the current game state and position.
    */
   KeyFrame getKeyFrame(SceneManager region) {
      Object object = null;
      int x = -1;
      int y = -1;
      // In states that pass neither check the cell comes from the local player's first path
      // position; otherwise it comes from the camera anchor.
      if(!WheelPhysics.isValidOpcode(client.gameState * 1169669643, -729867585) && !SoundBank.isSpecialType(client.gameState * 1169669643, (byte)-27)) {
         if(GameContext2.localPlayer != null) {
            // Shifting right by 3 turns a path coordinate into a grid cell; pathX 100 gives cell
            // 12. Without a local player x and y stay -1 and fall to the centre below.
            x = GameContext2.localPlayer.pathX[0] >> 3;
            y = GameContext2.localPlayer.pathY[0] >> 3;
         }

         // outside the region the key frame at its centre is used
         if(x < 0 || x >= region.getSizeX(-574340064) >> 3 || y < 0 || y >= region.getSizeY(-1338731973) >> 3) {
            // Region size 104 gives valid cells 0 to 12 and a centre cell of 104 >> 4 = 6.
            x = region.getSizeX(360297105) >> 4;
            y = region.getSizeY(-1338731973) >> 4;
         }
      } else {
         // Camera values, read through their multipliers, shift right by 12 to reach a grid cell.
         x = CameraAnchor.anchorX * -1216210487 >> 12;
         y = SceneState.cameraZ * -558050131 >> 12;
      }

      KeyFrame keyFrame = this.keyFrames[x][y];
      // Empty cells fall back to defaultKeyFrame, which the constructor always sets, so the result
      // is not null.
      if(keyFrame == null) {
         keyFrame = this.defaultKeyFrame;
      }

      return keyFrame;
   }

   /**
    * Same cell choice and fallback as getKeyFrame.
    */
   KeyFrame findKeyFrame(SceneManager region) {
      Object object = null;
      int x = -1;
      int y = -1;
      if(!WheelPhysics.isValidOpcode(client.gameState * 1169669643, -729867585) && !SoundBank.isSpecialType(client.gameState * 1169669643, (byte)-56)) {
         if(GameContext2.localPlayer != null) {
            x = GameContext2.localPlayer.pathX[0] >> 3;
            y = GameContext2.localPlayer.pathY[0] >> 3;
         }

         if(x < 0 || x >= region.getSizeX(-559465510) >> 3 || y < 0 || y >= region.getSizeY(-1338731973) >> 3) {
            x = region.getSizeX(1464365357) >> 4;
            y = region.getSizeY(-1338731973) >> 4;
         }
      } else {
         x = CameraAnchor.anchorX * -1216210487 >> 12;
         y = SceneState.cameraZ * -558050131 >> 12;
      }

      KeyFrame keyFrame = this.keyFrames[x][y];
      if(keyFrame == null) {
         keyFrame = this.defaultKeyFrame;
      }

      return keyFrame;
   }

   /**
    * Same fade start as setTarget.
    */
   void transitionTo(KeyFrame keyFrame, int duration) {
      if(this.skipTransitionPending) {
         this.skipTransitionPending = false;
         duration = 0;
      }

      if(!this.target.isSameAs(keyFrame, (byte)124)) {
         this.target.copyFrom(keyFrame, 1725652655);
         this.lastUpdateTime = Clock.getMonotonicTimeAlt((byte)1) * -2858918694781322677L;
         this.transitionDuration = (this.transitionRemaining = 1608731213 * duration) * 619795269;
         if(this.transitionDuration * 85070401 != 0) {
            this.previous.copyFrom(this.current, 1725652655);
            if(this.current.effect != null) {
               if(this.current.effect.isShared(1267456285)) {
                  this.current.effect = this.previous.effect = this.current.effect.duplicate(-127367119);
               }

               if(this.current.effect != null && this.current.effect != this.target.effect) {
                  this.current.effect.beginTransition(this.target.effect, 818604399);
               }
            }
         }
      }

   }

   /**
    * Same packed-key lookup as getRenderable.
    */
   SceneRenderable fetchRenderable(int id, int part1, int part2, int part3) {
      long key = (part1 & 0xffffL) << 48 | (part2 & 0xffffL) << 32 | (part3 & 0xffffL) << 16 | id & 0xffffL;
      SceneRenderable renderable = (SceneRenderable)this.renderableCache.fetch(key);
      if(renderable == null) {
         renderable = Player.mapIndex.buildScene(id, part1, part2, part3, VarTable.sharedState, 1747352253);
         this.renderableCache.add(renderable, key);
      }

      return renderable;
   }

   /**
    * Same slot selection and upload as applyTextures.
    */
   void reapplyTextures() {
      if(this.drawTarget.isReady()) {
         VertexGroup first = null;
         VertexGroup second = null;
         VertexGroup third = null;
         if(this.texturesOverridden) {
            if(this.textureIds[0] > -1) {
               first = this.getTexture(this.textureIds[0], 2017834059);
            }

            if(this.textureIds[1] > -1) {
               second = this.getTexture(this.textureIds[1], 2017834059);
            }

            if(this.textureIds[2] > -1) {
               third = this.getTexture(this.textureIds[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.textureWeights[0], second, this.textureWeights[1], third, this.textureWeights[2]);
         } else {
            if(this.current.boneIndices[0] > -1) {
               first = this.getTexture(this.current.boneIndices[0], 2017834059);
            }

            if(this.current.boneIndices[1] > -1) {
               second = this.getTexture(this.current.boneIndices[1], 2017834059);
            }

            if(this.current.boneIndices[2] > -1) {
               third = this.getTexture(this.current.boneIndices[2], 2017834059);
            }

            this.drawTarget.setBlendTextures(first, this.current.boneWeights[0], second, this.current.boneWeights[1], third, this.current.boneWeights[2]);
         }
      }

   }

   /**
    * Same store as setKeyFrame.
    */
   public void setKeyFrame(int x, int y, KeyFrame keyFrame, int dummy) {
      this.keyFrames[x][y] = keyFrame;
   }

   /**
    * Same flag as skipNextTransition.
    */
   public void skipNextTransition() {
      this.skipTransitionPending = true;
   }

   /**
    * Same cell choice and fallback as the one-argument getKeyFrame; the update methods use this
    * one.
    */
   KeyFrame getKeyFrame(SceneManager region, int dummy) {
      Object object = null;
      int x = -1;
      int y = -1;
      if(!WheelPhysics.isValidOpcode(client.gameState * 1169669643, -729867585) && !SoundBank.isSpecialType(client.gameState * 1169669643, (byte)20)) {
         if(GameContext2.localPlayer != null) {
            x = GameContext2.localPlayer.pathX[0] >> 3;
            y = GameContext2.localPlayer.pathY[0] >> 3;
         }

         if(x < 0 || x >= region.getSizeX(-638081052) >> 3 || y < 0 || y >= region.getSizeY(-1338731973) >> 3) {
            x = region.getSizeX(493335251) >> 4;
            y = region.getSizeY(-1338731973) >> 4;
         }
      } else {
         x = CameraAnchor.anchorX * -1216210487 >> 12;
         y = SceneState.cameraZ * -558050131 >> 12;
      }

      KeyFrame keyFrame = this.keyFrames[x][y];
      if(keyFrame == null) {
         keyFrame = this.defaultKeyFrame;
      }

      return keyFrame;
   }

   /**
    * Sets the same skip flag as skipNextTransition; a fade already running goes on, and only the
    * next setTarget-style call is affected.
    */
   public void cancelTransition() {
      this.skipTransitionPending = true;
   }

   /**
    * Same upload as applySun.
    */
   void reapplySun() {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2095662098)) * this.current.widthScale);
      this.drawTarget.setLight(this.current.colour * 102636365, this.current.heightScale, this.current.depthScale, (int)this.lightDirection.x << 2, (int)this.lightDirection.y << 2, (int)this.lightDirection.z << 2);
      this.drawTarget.setEdgeSettings(this.current.edgeSettings);
   }

   /**
    * Same fade start as setTarget.
    */
   void changeTarget(KeyFrame keyFrame, int duration) {
      if(this.skipTransitionPending) {
         this.skipTransitionPending = false;
         duration = 0;
      }

      if(!this.target.isSameAs(keyFrame, (byte)14)) {
         this.target.copyFrom(keyFrame, 1725652655);
         this.lastUpdateTime = Clock.getMonotonicTimeAlt((byte)1) * -2858918694781322677L;
         this.transitionDuration = (this.transitionRemaining = 1608731213 * duration) * 619795269;
         if(this.transitionDuration * 85070401 != 0) {
            this.previous.copyFrom(this.current, 1725652655);
            if(this.current.effect != null) {
               if(this.current.effect.isShared(1267456285)) {
                  this.current.effect = this.previous.effect = this.current.effect.duplicate(-281346690);
               }

               if(this.current.effect != null && this.current.effect != this.target.effect) {
                  this.current.effect.beginTransition(this.target.effect, 1282344612);
               }
            }
         }
      }

   }

   /**
    * Same copy as the two-argument copyFrom.
    */
   public void copyFrom(SceneEnvironment other) {
      this.current.copyFrom(other.current, 1725652655);
      this.previous.copyFrom(other.previous, 1725652655);
      this.target.copyFrom(other.target, 1725652655);
      this.lastUpdateTime = other.lastUpdateTime * 1L;
      this.transitionDuration = 1 * other.transitionDuration;
      this.transitionRemaining = other.transitionRemaining * 1;
   }

   /**
    * Same fog computation as applyFog.
    */
   public void refreshFog() {
      int base = 0;
      int depth = base + (761539497 * this.current.delay + 256 << 2);
      this.drawTarget.setFog(-2088903547 * this.current.tint, SettingsHolder.settingsStore.fogSetting.getToggleAt((short)14356) == 1?depth:-1, 0);
   }

   /**
    * Same fog computation as applyFog.
    */
   public void reapplyFog() {
      int base = 0;
      int depth = base + (761539497 * this.current.delay + 256 << 2);
      this.drawTarget.setFog(-2088903547 * this.current.tint, SettingsHolder.settingsStore.fogSetting.getToggleAt((short)26540) == 1?depth:-1, 0);
   }

   /**
    * Same fog computation as applyFog.
    */
   public void updateFog() {
      int base = 0;
      int depth = base + (761539497 * this.current.delay + 256 << 2);
      this.drawTarget.setFog(-2088903547 * this.current.tint, SettingsHolder.settingsStore.fogSetting.getToggleAt((short)16857) == 1?depth:-1, 0);
   }

   /**
    * Same per-frame sequence as update.
    */
   public void refresh(SceneManager region) {
      KeyFrame keyFrame = this.getKeyFrame(region, -1326009400);
      if(this.keyFrameOverride != null) {
         this.overridden.copyFrom(keyFrame, 1725652655);
         this.overridden.applyUpdate(this, this.keyFrameOverride, 541562691);
         this.setTarget(this.overridden, this.keyFrameOverride.getVersionSecond(13928346), -874383204);
      } else {
         this.setTarget(keyFrame, 1799452353 * defaultTransitionTime, -874383204);
      }

      this.updateTransition((byte)1);
      this.applySun(1241569293);
      this.applyLightAngles(1899705862);
      this.applyFog(-2066844156);
      this.applyPostEffects((byte)117);
      this.applyTextures((byte)-95);
   }

   /**
    * Same light-angle upload as applyLightAngles.
    */
   void refreshLightAngles() {
      this.drawTarget.setLightAngles(this.current.alphaScale, this.current.startScale, this.current.endScale, (byte)-90);
   }

   /**
    * Same as clearCaches.
    */
   public void clearCaches(int dummy) {
      this.edgeSettingsCache.clear((byte)1);
      this.renderableCache.clear((byte)1);
      this.textureCache.clear((byte)1);
   }

   /**
    * Same choice as the other applyPostEffects.
    */
   void applyPostEffects() {
      if(this.drawTarget.hasPostEffects()) {
         if(this.postEffectsOverridden) {
            this.drawTarget.setPostEffects(this.effectScale, this.effectOffset, this.effectContrast, this.effectShift, this.effectGain);
         } else {
            this.drawTarget.setPostEffects(this.current.stretchX, this.current.stretchY, this.current.stretchZ, this.current.spin, this.current.intensity);
         }
      }

   }

   /**
    * Same defaults as the other resetPostEffects.
    */
   void resetPostEffects() {
      this.postEffectsOverridden = false;
      this.effectScale = 1.0F;
      this.effectOffset = 0.0F;
      this.effectContrast = 1.0F;
      this.effectShift = 0.0F;
      this.effectGain = 1.0F;
   }

   /**
    * Same defaults as resetPostEffects.
    */
   void clearPostEffects() {
      this.postEffectsOverridden = false;
      this.effectScale = 1.0F;
      this.effectOffset = 0.0F;
      this.effectContrast = 1.0F;
      this.effectShift = 0.0F;
      this.effectGain = 1.0F;
   }

   /**
    * Same fill as resetKeyFrames.
    */
   public void resetKeyFrames(int dummy) {
      for(int x = 0; x < this.keyFrames.length; ++x) {
         for(int y = 0; y < this.keyFrames[x].length; ++y) {
            this.keyFrames[x][y] = this.defaultKeyFrame;
         }
      }

   }

   /**
    * Same as clearCaches.
    */
   public void resetCaches() {
      this.edgeSettingsCache.clear((byte)1);
      this.renderableCache.clear((byte)1);
      this.textureCache.clear((byte)1);
   }

   /**
    * Same fade start as setTarget.
    */
   void moveToTarget(KeyFrame keyFrame, int duration) {
      if(this.skipTransitionPending) {
         this.skipTransitionPending = false;
         duration = 0;
      }

      if(!this.target.isSameAs(keyFrame, (byte)68)) {
         this.target.copyFrom(keyFrame, 1725652655);
         this.lastUpdateTime = Clock.getMonotonicTimeAlt((byte)1) * -2858918694781322677L;
         this.transitionDuration = (this.transitionRemaining = 1608731213 * duration) * 619795269;
         if(this.transitionDuration * 85070401 != 0) {
            this.previous.copyFrom(this.current, 1725652655);
            if(this.current.effect != null) {
               if(this.current.effect.isShared(1267456285)) {
                  this.current.effect = this.previous.effect = this.current.effect.duplicate(-1806089023);
               }

               if(this.current.effect != null && this.current.effect != this.target.effect) {
                  this.current.effect.beginTransition(this.target.effect, 922044685);
               }
            }
         }
      }

   }

   /**
    * Returns the live current frame, as getCurrent above does.
    */
   public KeyFrame getCurrent() {
      return this.current;
   }

   /**
    * Same clearing as resetTextures.
    */
   void clearTextures() {
      this.texturesOverridden = false;
      int[] ids = this.textureIds;
      int[] idsAlias = this.textureIds;
      this.textureIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.textureWeights;
      float[] weightsAlias = this.textureWeights;
      this.textureWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Same clearing as resetTextures.
    */
   void clearTextureOverride() {
      this.texturesOverridden = false;
      int[] ids = this.textureIds;
      int[] idsAlias = this.textureIds;
      this.textureIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.textureWeights;
      float[] weightsAlias = this.textureWeights;
      this.textureWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Same fixed lighting as the other applyDefaultLighting.
    */
   public void applyDefaultLighting() {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2106468928)) * 1.1523438F);
      this.drawTarget.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
      this.drawTarget.setFog(13156520, -1, 0);
      this.drawTarget.setEdgeSettings(defaultEdgeSettings);
   }

   /**
    * Same fixed lighting as applyDefaultLighting.
    */
   public void resetLighting() {
      this.drawTarget.setAmbientIntensity((0.7F + SettingsHolder.settingsStore.brightnessSetting.getStoredState(-789743724) * 0.1F + client.world.getBrightnessC(2126883923)) * 1.1523438F);
      this.drawTarget.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
      this.drawTarget.setFog(13156520, -1, 0);
      this.drawTarget.setEdgeSettings(defaultEdgeSettings);
   }

   /**
    * Pops a signature string from the object stack, then pops the arguments it describes into
    * component.scriptArgs and marks the component as having parameters set.
    */
   static final void setScriptArgs(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
      String signature = (String)state.values[(state.count -= 1287635885) * 801282085];
      // When popIntArrayIfFlagged returns non-null the last signature character is dropped before
      // the arguments are read, so "abc" becomes "ab".
      if(ScriptArgParser.popIntArrayIfFlagged(signature, state, -257851831) != null) {
         signature = signature.substring(0, signature.length() - 1);
      }

      component.scriptArgs = Comparer.popArgumentsForCall(signature, state, (byte)-97);
      component.hasParamsSet = true;
   }

   /**
    * Reads a type id, a param id and an index from the int stack, then pushes the length of that
    * param's int array.
    */
   static final void getArrayLength(ScriptState state, int dummy) {
      // After this step the three inputs sit at the new stack top, at offsets 0, 1 and 2.
      state.intStackSize -= 1497406113;
      int typeId = state.intStack[state.intStackSize * 1861835811];
      int id = state.intStack[1861835811 * state.intStackSize + 1];
      int index = state.intStack[1861835811 * state.intStackSize + 2];
      // A param id of -1 throws.
      if(id == -1) {
         throw new RuntimeException();
      } else {
         ParamTable entry = TickLoops.pendingLoader.lookup(id, -568095274);
         // A param whose typeId differs from the popped type id also throws.
         if(entry.typeId != typeId) {
            throw new RuntimeException();
         } else {
            int[] values = entry.getIntArray(index, (byte)61);
            // A missing array pushes 0 instead of failing.
            int length = 0;
            if(values != null) {
               length = values.length;
            }

            // The length is written into the slot just below the raised stack top.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = length;
         }
      }
   }

   /**
    * Returns null when the component settings' hash value is 0. Otherwise returns displayName
    * unless it is null or only whitespace; in that case it returns "Hidden-use" if
    * client.showHiddenUse is set, and null if not.
    */
   static String getUseName(ComponentState component, byte dummy) {
      return client.getComponentSettings(component).getHashAlt(523146735) == 0?null:(component.displayName != null && component.displayName.trim().length() != 0?component.displayName:(client.showHiddenUse?"Hidden-use":null));
   }
}
