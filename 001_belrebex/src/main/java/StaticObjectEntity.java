/*
 * Represents a placed world object whose render model and optional ground overlay are built from
 * an object definition fetched by id through the loader. The constructor decides whether overlays
 * apply, builds the model once through buildModel, and keeps any overlay from that build in
 * pendingOverlay. The overlay-drawing methods hand that pending overlay to the scene once, and on
 * later calls rebuild one when overlays are enabled. Hit tests prefer the definition's collision
 * shape and fall back to the model, bounds are computed lazily and cached, and most queries report
 * the model's state or a fixed default when no model exists.
 */
package unnamed;
public class StaticObjectEntity extends StaticEntity implements WorldObject {
   /**
    * Set by the constructor from the build result and stays null when the build returned null, so
    * the accessors below check it before use.
    */
   Model model;
   /**
    * Indexed by rotation & 3 in pickFlag for the two alternate states; its bits 16 to 128 sit just
    * above those of baseFlags, so the two sets never overlap.
    */
   static int[] altFlags = new int[] {16, 32, 64, 128};
   /**
    * Consulted on every definition lookup; the definition itself is not kept, so each hit test,
    * render or build fetches it again.
    */
   ObjectDefinitionLoader locGroup;
   /**
    * Constructor rotation narrowed to a byte; forwarded to the definition on each build and
    * returned by the rotation getters.
    */
   byte orientation;
   /**
    * Overlay produced by the constructor's build. The first overlay-drawing call takes it and
    * resets the field to null, so it is drawn once.
    */
   GroundOverlay pendingOverlay;
   /**
    * Filled lazily by getCachedBounds or getBounds and not cleared anywhere in this class, so it
    * keeps the position and model of its first computation.
    */
   EntityBounds cachedBounds;
   /**
    * When set, builds use mirroredFrames paired with frames[0], overlays are disabled and shadowed
    * is false.
    */
   boolean mirrored;
   /**
    * Constructor type narrowed to a byte; passed to the definition on builds and returned by the
    * kind getters.
    */
   byte kind;
   /**
    * Indexed by rotation & 3 in pickFlag for every state other than the two alternate ones.
    */
   static int[] baseFlags = new int[] {1, 2, 4, 8};
   // Stored multiplied; reads multiply by 105987905 to get the real id.
   int definitionId;
   /**
    * True only when the definition's shadow mode is non-zero and the object is not mirrored; it is
    * handed to createResult when rendering.
    */
   boolean shadowed;
   /**
    * At construction this adds bit 65536 to the build flags; clearFlag and clearFlagAlt reset it
    * and strip that bit from the model.
    */
   boolean lit;
   /**
    * Fixed at construction; decides whether overlay methods may build a new overlay once the
    * pending one is used.
    */
   boolean overlayEnabled;

   @Override
   boolean hitTest(GraphicsToolkit toolkit, int x, int y, int dummy) {
      CollisionShape shape = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1629477820).shape;
      if (shape != null) {
         return toolkit.hitTestShape(x, y, this.getWorldBounds(), shape, 2070903262);
      } else {
         Model hitModel = this.getModel(toolkit, 131072, (byte) 76);
         if (hitModel != null) {
            WorldTransform transform = this.getWorldBounds();
            return hitModel.containsPoint(x, y, transform, false, 0);
         } else {
            return false;
         }
      }
   }

   @Override
   boolean isNotReady(int dummy) {
      // With no model the object counts as not ready; otherwise it is not ready until the model
      // reports complete.
      return this.model != null ? !this.model.isComplete() : true;
   }

   @Override
   boolean isReady(int dummy) {
      // Without a model this reports false.
      return this.model != null ? this.model.isAnimating() : false;
   }

   @Override
   public int getModelHeight(int dummy) {
      // Height 0 stands in for a missing model.
      return this.model != null ? this.model.getHeight() : 0;
   }

   // Reuses the current model if it already has the requested flags, otherwise builds a new one.
   Model getModel(GraphicsToolkit toolkit, int flags, byte dummy) {
      // A zero from getFlagsAt means the cached model already meets the request. Otherwise a
      // rebuild without overlay runs, and its model is returned but not stored, so repeated calls
      // with the same flags rebuild each time.
      if (this.model != null && toolkit.getFlagsAt(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         ModelResult result = this.buildModel(toolkit, flags, false, -317590503);
         return result != null ? (Model) result.model : null;
      }
   }

   /**
    * Passes kind, orientation, the ground layer at frameIndex, the layer above it and the
    * truncated cell position to the definition's buildResult. The result carries the model and,
    * when withOverlay is set, the overlay field may be filled too.
    */
   ModelResult buildModel(GraphicsToolkit toolkit, int flags, boolean withOverlay, int dummy) {
      ObjectDefinitions def = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1967028874);
      GroundLayer layer;
      GroundLayer nextLayer;
      if (this.mirrored) {
         // Mirrored objects read their layer from mirroredFrames but always pair it with the base
         // level frames[0].
         layer = this.renderer.mirroredFrames[this.frameIndex];
         nextLayer = this.renderer.frames[0];
      } else {
         layer = this.renderer.frames[this.frameIndex];
         // Only levels below 3 get a layer above; at level 3 nextLayer is null. For frameIndex 1
         // the pair is frames[1] and frames[2].
         if (this.frameIndex < 3) {
            nextLayer = this.renderer.frames[this.frameIndex + 1];
         } else {
            nextLayer = null;
         }
      }

      // The world position is truncated to int cell coordinates before it is passed to the build.
      Vector3 position = this.getWorldMatrix().vector;
      return def.buildResult(
         toolkit,
         flags,
         this.kind,
         this.orientation,
         layer,
         nextLayer,
         (int)position.cellX,
         (int)position.cellY,
         (int)position.cellZ,
         withOverlay,
         null,
         -180854862
      );
   }

   @Override
   public EntityBounds getCachedBounds(GraphicsToolkit toolkit, int dummy) {
      Vector3 position = this.getWorldMatrix().vector;
      // Computed once from a model requested with flags 0 at the current position; any later move
      // or model change does not refresh it.
      if (this.cachedBounds == null) {
         this.cachedBounds = BoundsFactory.createBoundsFromModel(
            (int)position.cellX, (int)position.cellY, (int)position.cellZ, this.getModel(toolkit, 0, (byte)-77), 1031634726
         );
      }

      return this.cachedBounds;
   }

   @Override
   HitTester setupAnimation(GraphicsToolkit toolkit, byte dummy) {
      // Returns null without drawing when there is no model.
      if (this.model == null) {
         return null;
      } else {
         WorldTransform transform = this.getWorldBounds();
         HitTester result = NonLocalPlayer.createResult(this.shadowed, (byte)38);
         CollisionShape shape = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -226656293).shape;
         // With a collision shape, the model is rendered without a target for transform slot 0 and
         // the shape is drawn into that slot instead. Without a shape, the model itself renders
         // into slot 0, which the constructor reserved with allocateSlots(1).
         if (shape != null) {
            this.model.render(transform, null, 0);
            toolkit.drawShape(transform, this.transforms[0], shape);
         } else {
            this.model.render(transform, this.transforms[0], 0);
         }

         return result;
      }
   }

   @Override
   public int getRenderHeight() {
      return this.model != null ? this.model.getHeight() : 0;
   }

   @Override
   public void applyOverlay(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      // The constructor's pending overlay is used first. Only when none is pending and overlays
      // are enabled is a fresh overlay built, with flag 262144. If overlays are disabled and none
      // is pending, overlay stays null and nothing is drawn.
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -2017124726);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         // Clearing the field makes later calls build their own overlay instead of redrawing this
         // one.
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      // The overlay is drawn lit at this level, at the cell x and z of the world position.
      if (overlay != null) {
         this.renderer.drawOverlayLit(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -1757487162);
      }
   }

   @Override
   public boolean isInteractive() {
      return true;
   }

   @Override
   void drawLinked(GraphicsToolkit toolkit, SceneEntity other, int x, int y, int z, boolean flag, byte dummy) {
      // Links the two models only when the other entity is a static or animated object and both
      // models exist; any other entity type or a missing model is silently skipped.
      if (other instanceof StaticObjectEntity) {
         StaticObjectEntity otherObject = (StaticObjectEntity)other;
         if (this.model != null && otherObject.model != null) {
            this.model.linkTo(otherObject.model, x, y, z, flag);
         }
      } else if (other instanceof AnimatedObjectEntity) {
         AnimatedObjectEntity otherAnimated = (AnimatedObjectEntity)other;
         if (this.model != null && otherAnimated.model != null) {
            this.model.linkTo(otherAnimated.model, x, y, z, flag);
         }
      }
   }

   @Override
   public int getType(int dummy) {
      return this.kind;
   }

   @Override
   public int getId(byte dummy) {
      return this.definitionId * 105987905;
   }

   @Override
   public boolean hasOverlay() {
      return this.overlayEnabled;
   }

   @Override
   public int getOrientation(byte dummy) {
      return this.orientation;
   }

   @Override
   boolean isAnimationDone() {
      return this.model != null ? this.model.isAnimating() : false;
   }

   @Override
   public boolean isSolid(int dummy) {
      return true;
   }

   @Override
   public boolean hasBuffer(int dummy) {
      return this.overlayEnabled;
   }

   @Override
   public void applyOverlayAlt(GraphicsToolkit toolkit, int dummy) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -97553825);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlay(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -324574469);
      }
   }

   @Override
   public void applyOverlayLit(GraphicsToolkit toolkit, int dummy) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -1338875605);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlayLit(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -1142782117);
      }
   }

   @Override
   public int getTypeIndex() {
      return this.kind;
   }

   @Override
   public void resetModel(int dummy) {
      // A missing model makes this a no-op.
      if (this.model != null) {
         this.model.reset();
      }
   }

   @Override
   boolean isDoubleSided() {
      return this.lit;
   }

   @Override
   public int getKind() {
      return this.kind;
   }

   @Override
   public boolean isDrawable() {
      return true;
   }

   @Override
   void onFrame(GraphicsToolkit toolkit, int dummy) {
   }

   @Override
   public void reset() {
      if (this.model != null) {
         this.model.reset();
      }
   }

   @Override
   public int getRotation() {
      return this.orientation;
   }

   @Override
   boolean isLit() {
      return this.lit;
   }

   @Override
   boolean isNotAnimating() {
      return this.model != null ? !this.model.isComplete() : true;
   }

   @Override
   public void applyOverlayC(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -954688370);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlay(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -324574469);
      }
   }

   @Override
   public void applyOverlay2(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -790175353);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlay(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -324574469);
      }
   }

   @Override
   HitTester playAnimation(GraphicsToolkit toolkit) {
      if (this.model == null) {
         return null;
      } else {
         WorldTransform transform = this.getWorldBounds();
         HitTester result = NonLocalPlayer.createResult(this.shadowed, (byte)-37);
         CollisionShape shape = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1806853013).shape;
         if (shape != null) {
            this.model.render(transform, null, 0);
            toolkit.drawShape(transform, this.transforms[0], shape);
         } else {
            this.model.render(transform, this.transforms[0], 0);
         }

         return result;
      }
   }

   @Override
   boolean isPendingAnim() {
      return this.model != null ? !this.model.isComplete() : true;
   }

   @Override
   public void applyShading(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -132005607);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlayLit(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, 255574502);
      }
   }

   @Override
   boolean isDoubleSidedFlag(int dummy) {
      return this.lit;
   }

   public StaticObjectEntity(
      Scene renderer,
      GraphicsToolkit toolkit,
      ObjectDefinitionLoader loader,
      ObjectDefinitions def,
      int tileX,
      int tileY,
      int x,
      int y,
      int z,
      boolean mirrored,
      int type,
      int rotation,
      boolean lit
   ) {
      // The superclass receives the position, the tile coordinates and a value packed by
      // ColorPacker from type and rotation.
      super(renderer, x, y, z, tileX, tileY, ColorPacker.packColor(type, rotation, -803748940));
      this.locGroup = loader;
      this.definitionId = -1475329557 * def.id;
      this.mirrored = mirrored;
      this.kind = (byte)type;
      this.orientation = (byte)rotation;
      // shadowMode is stored multiplied, so the product is tested against zero rather than the
      // field itself.
      this.shadowed = def.shadowMode * -1632976893 != 0 && !mirrored;
      this.lit = lit;
      // All four conditions must hold for overlays: toolkit support, an overlay-capable
      // definition, a non-mirrored object and a non-zero display flag in the user preferences.
      this.overlayEnabled = toolkit.supportsOverlays()
         && def.overlayCapable
         && !this.mirrored
         && Settings.preferences.displaySetting.getDisplayFlags(2058746075) != 0;
      // Build flags start at 2048; lit adds 65536 and customLighting adds 524288. For example, a
      // lit object with custom lighting builds with 2048 | 65536 | 524288 = 591872.
      int flags = 2048;
      if (this.lit) {
         flags |= 65536;
      }

      if (def.customLighting) {
         flags |= 524288;
      }

      // Model and overlay come from one build, so the pending overlay matches the model's level
      // and position. A null result leaves both fields null, and every later query then takes its
      // no-model default.
      ModelResult result = this.buildModel(toolkit, flags, this.overlayEnabled, -956740170);
      if (result != null) {
         this.model = (Model) result.model;
         this.pendingOverlay = (GroundOverlay) result.overlay;
         // Lit or custom-lit objects replace the built model with the result of copyWithFlags
         // under the same flags, and only then is custom lighting set on it.
         if (this.lit || def.customLighting) {
            this.model = this.model.copyWithFlags((byte)0, flags, false);
            if (def.customLighting) {
               // The world's lighting settings are read once here, so this model keeps the values
               // that were current at construction.
               LightingSettings lighting = client.world.getLightingSettings(-1482177012);
               this.model.setLighting(
                  lighting.width * 299691857,
                  lighting.depth * 617586677,
                  lighting.height * -590779689,
                  1089264665 * lighting.variant
               );
            }
         }
      }

      // Reserves the single transform slot that the render and shape-drawing paths read as
      // transforms[0].
      this.allocateSlots(1, (byte)-127);
   }

   @Override
   public void applyTint(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -1825134960);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlayLit(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -396123765);
      }
   }

   @Override
   boolean needsUpdate() {
      return this.model != null ? !this.model.isComplete() : true;
   }

   @Override
   boolean isTransitioning() {
      return this.model != null ? !this.model.isComplete() : true;
   }

   @Override
   boolean isMirrored() {
      return this.lit;
   }

   @Override
   boolean isComplete() {
      return this.model != null ? this.model.isAnimating() : false;
   }

   @Override
   boolean isDone() {
      return this.model != null ? this.model.isAnimating() : false;
   }

   @Override
   public int getHeightValue() {
      return this.model != null ? this.model.getHeight() : 0;
   }

   @Override
   public int getTopHeight() {
      return this.model != null ? this.model.getHeight() : 0;
   }

   @Override
   public int getIdentity() {
      return this.definitionId * 105987905;
   }

   @Override
   public EntityBounds getBounds(GraphicsToolkit toolkit) {
      Vector3 position = this.getWorldMatrix().vector;
      if (this.cachedBounds == null) {
         this.cachedBounds = BoundsFactory.createBoundsFromModel(
            (int)position.cellX, (int)position.cellY, (int)position.cellZ, this.getModel(toolkit, 0, (byte)34), 1037295187
         );
      }

      return this.cachedBounds;
   }

   @Override
   void clearFlag(int dummy) {
      // Clears lit first, so any later build takes its flags without the lit bit.
      this.lit = false;
      if (this.model != null) {
         // -65537 is the complement of 65536, so the AND clears just that bit; flags 67584 become
         // 2048.
         this.model.setFlags(this.model.getFlags() & -65537);
      }
   }

   @Override
   HitTester playAnimationAlt(GraphicsToolkit toolkit) {
      if (this.model == null) {
         return null;
      } else {
         WorldTransform transform = this.getWorldBounds();
         HitTester result = NonLocalPlayer.createResult(this.shadowed, (byte)-56);
         CollisionShape shape = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -862076428).shape;
         if (shape != null) {
            this.model.render(transform, null, 0);
            toolkit.drawShape(transform, this.transforms[0], shape);
         } else {
            this.model.render(transform, this.transforms[0], 0);
         }

         return result;
      }
   }

   @Override
   void onUpdateA(GraphicsToolkit toolkit) {
   }

   @Override
   void onUpdateB(GraphicsToolkit toolkit) {
   }

   @Override
   void onUpdateC(GraphicsToolkit toolkit) {
   }

   @Override
   boolean hitTestAt(GraphicsToolkit toolkit, int x, int y) {
      // Same shape-first test as hitTest: the collision shape when the definition has one,
      // otherwise the model fetched with bit 131072, and false if none exists.
      CollisionShape shape = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1839227537).shape;
      if (shape != null) {
         return toolkit.hitTestShape(x, y, this.getWorldBounds(), shape, 2122681066);
      } else {
         Model hitModel = this.getModel(toolkit, 131072, (byte)31);
         if (hitModel != null) {
            WorldTransform transform = this.getWorldBounds();
            return hitModel.containsPoint(x, y, transform, false, 0);
         } else {
            return false;
         }
      }
   }

   @Override
   void drawLinkedA(GraphicsToolkit toolkit, SceneEntity other, int x, int y, int z, boolean flag) {
      if (other instanceof StaticObjectEntity) {
         StaticObjectEntity otherObject = (StaticObjectEntity)other;
         if (this.model != null && otherObject.model != null) {
            this.model.linkTo(otherObject.model, x, y, z, flag);
         }
      } else if (other instanceof AnimatedObjectEntity) {
         AnimatedObjectEntity otherAnimated = (AnimatedObjectEntity)other;
         if (this.model != null && otherAnimated.model != null) {
            this.model.linkTo(otherAnimated.model, x, y, z, flag);
         }
      }
   }

   @Override
   void drawLinkedB(GraphicsToolkit toolkit, SceneEntity other, int x, int y, int z, boolean flag) {
      if (other instanceof StaticObjectEntity) {
         StaticObjectEntity otherObject = (StaticObjectEntity)other;
         if (this.model != null && otherObject.model != null) {
            this.model.linkTo(otherObject.model, x, y, z, flag);
         }
      } else if (other instanceof AnimatedObjectEntity) {
         AnimatedObjectEntity otherAnimated = (AnimatedObjectEntity)other;
         if (this.model != null && otherAnimated.model != null) {
            this.model.linkTo(otherAnimated.model, x, y, z, flag);
         }
      }
   }

   @Override
   void clearFlagAlt() {
      // Same effect as clearFlag: resets lit and strips bit 65536 from the model if one exists.
      this.lit = false;
      if (this.model != null) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }
   }

   @Override
   boolean hasShadow() {
      return this.lit;
   }

   @Override
   public int getKindAlt() {
      return this.kind;
   }

   @Override
   public int getDirection() {
      return this.orientation;
   }

   @Override
   public void applyGlow(GraphicsToolkit toolkit) {
      GroundOverlay overlay = null;
      if (this.pendingOverlay == null && this.overlayEnabled) {
         ModelResult result = this.buildModel(toolkit, 262144, true, -1609958907);
         overlay = result != null ? (GroundOverlay) result.overlay : null;
      } else {
         overlay = this.pendingOverlay;
         this.pendingOverlay = null;
      }

      Vector3 position = this.getWorldMatrix().vector;
      if (overlay != null) {
         this.renderer.drawOverlayLit(overlay, this.frameIndex, (int)position.cellX, (int)position.cellZ, null, -409113985);
      }
   }

   @Override
   boolean isFlagged() {
      return this.lit;
   }

   // Two states use the alternate flag set; all others use the base set.
   static int pickFlag(int state, int rotation) {
      // State ids are compared in multiplied form. rotation & 3 keeps the index in 0 to 3, so
      // rotation 5 gives altFlags[1] = 32 in one of the two alternate states and baseFlags[1] = 2
      // in any other.
      return GameState2.STATE_A.id * 59394207 != state && GameState2.STATE_B.id * 59394207 != state
         ? baseFlags[rotation & 3]
         : altFlags[rotation & 3];
   }

   /**
    * Same layer choice and build as buildModel; it differs only in the trailing argument passed to
    * buildResult.
    */
   ModelResult buildModelB(GraphicsToolkit toolkit, int flags, boolean withOverlay) {
      ObjectDefinitions def = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -948107128);
      GroundLayer layer;
      GroundLayer nextLayer;
      if (this.mirrored) {
         layer = this.renderer.mirroredFrames[this.frameIndex];
         nextLayer = this.renderer.frames[0];
      } else {
         layer = this.renderer.frames[this.frameIndex];
         if (this.frameIndex < 3) {
            nextLayer = this.renderer.frames[this.frameIndex + 1];
         } else {
            nextLayer = null;
         }
      }

      Vector3 position = this.getWorldMatrix().vector;
      return def.buildResult(
         toolkit,
         flags,
         this.kind,
         this.orientation,
         layer,
         nextLayer,
         (int)position.cellX,
         (int)position.cellY,
         (int)position.cellZ,
         withOverlay,
         null,
         1653036151
      );
   }

   /**
    * Same layer choice and build as buildModel; it differs only in the trailing argument passed to
    * buildResult.
    */
   ModelResult buildModelC(GraphicsToolkit toolkit, int flags, boolean withOverlay) {
      ObjectDefinitions def = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1459003982);
      GroundLayer layer;
      GroundLayer nextLayer;
      if (this.mirrored) {
         layer = this.renderer.mirroredFrames[this.frameIndex];
         nextLayer = this.renderer.frames[0];
      } else {
         layer = this.renderer.frames[this.frameIndex];
         if (this.frameIndex < 3) {
            nextLayer = this.renderer.frames[this.frameIndex + 1];
         } else {
            nextLayer = null;
         }
      }

      Vector3 position = this.getWorldMatrix().vector;
      return def.buildResult(
         toolkit,
         flags,
         this.kind,
         this.orientation,
         layer,
         nextLayer,
         (int)position.cellX,
         (int)position.cellY,
         (int)position.cellZ,
         withOverlay,
         null,
         -964785070
      );
   }

   /**
    * Same layer choice and build as buildModel; it differs only in the trailing argument passed to
    * buildResult.
    */
   ModelResult buildModelD(GraphicsToolkit toolkit, int flags, boolean withOverlay) {
      ObjectDefinitions def = this.locGroup.getObjectDefinition(this.definitionId * 105987905, -1085212686);
      GroundLayer layer;
      GroundLayer nextLayer;
      if (this.mirrored) {
         layer = this.renderer.mirroredFrames[this.frameIndex];
         nextLayer = this.renderer.frames[0];
      } else {
         layer = this.renderer.frames[this.frameIndex];
         if (this.frameIndex < 3) {
            nextLayer = this.renderer.frames[this.frameIndex + 1];
         } else {
            nextLayer = null;
         }
      }

      Vector3 position = this.getWorldMatrix().vector;
      return def.buildResult(
         toolkit,
         flags,
         this.kind,
         this.orientation,
         layer,
         nextLayer,
         (int)position.cellX,
         (int)position.cellY,
         (int)position.cellZ,
         withOverlay,
         null,
         183802941
      );
   }
}
