/*
 * A scene entity that builds its model from a ModelDefinition looked up through baseX, optionally
 * driven by an animator, and feeds a TaskGroup kept in soundSource with the model's transforms and
 * lights. createModelJob fetches the model, animated only while the animator is not done. An
 * applyJob variant then sets its transform and creates or refreshes soundSource. The three
 * hit-tester builders next draw the model, push the TaskGroup payload to the surface and record
 * visible and lastTick before model.prepare(). Many overrides return fixed values or throw
 * IllegalStateException.
 */
package unnamed;

public class ModelSceneEntity extends ShapedEntity {

   /**
    * Written as model.getRadius() times 516012953 by the hit-tester builders, and read back times
    * -1540527959.
    */
   int lastTick;
   /**
    * Stored as type times 813758569. createModelJob passes typeId times -524367872 to the
    * definition, and the hit-tester builders add 5 to the 0x800 flags when typeId times -33810471
    * is non-zero.
    */
   int typeId;
   /**
    * Null until a model first exposes transforms or lights; replaced with a fresh TaskGroup once
    * it reports closed.
    */
   TaskGroup soundSource;
   /**
    * Definition id times 1030755175; every definition lookup in this class reads it as baseX times
    * 219306071.
    */
   int baseX;
   boolean visible;
   Animator animator;
   /**
    * Stored as rotation times 1093837749; getRotation and getRotationValue read it times
    * -406883683.
    */
   int rotation;

   /**
    * Returns null when createModelJob yields no model. Otherwise applyJob runs first, so that
    * soundSource exists before its payload goes to the surface. The flags are 0x800 when typeId is
    * zero and 0x805 otherwise. createRoute and createHandle repeat these steps.
    */
   @Override
   HitTester createFallback(RenderSurface surface) {
      Model2 model = createModelJob(surface, 0x800 | (this.typeId * -33810471 != 0?5:0), this.baseX * 219306071, (byte)35);
      if(model == null) {
         return null;
      } else {
         Matrix42 transform = this.getTransform();
         this.applyJob(surface, model, transform, (byte)106);
         HitTester hitTester = HitTester.obtain(false);
         model.draw(transform, cells[0], 0);
         if(this.soundSource != null) {
            surface.applyPayload(this.soundSource.getPayload());
         }

         // Read before prepare, while the model is still in its draw state.
         this.visible = model.isAnimating();
         this.lastTick = model.getRadius() * 516012953;
         model.prepare();
         return hitTester;
      }
   }

   @Override
   boolean isEnabled(int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.be(" + ')');
      }
   }

   @Override
   boolean isAvailable(int check) {
      try {
         return this.visible;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.bs(" + ')');
      }
   }

   /**
    * Builds the model with flags 0 and only runs applyJob: nothing is drawn, no hit tester is made
    * and visible is left as it was. applyDamage, releaseHandle and onAttach do the same.
    */
   @Override
   void renderTo(RenderSurface surface) {
      Model2 model = this.createModelJob(surface, 0, 219306071 * this.baseX, (byte)127);
      if(null != model) {
         this.applyJob(surface, model, this.getTransform(), (byte)108);
      }

   }

   @Override
   final boolean isFlipped() {
      return false;
   }

   /**
    * buildBounds likewise returns null, so this entity supplies no bounding sphere.
    */
   @Override
   public SphereRegion findBounds(RenderSurface surface, int check) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fo(" + ')');
      }
   }

   /**
    * Advances the animator by ticks unless it is done, and does nothing without an animator. When
    * an animator exists, a check of 0 throws IllegalStateException (wrapped); the constructor
    * passes -28, so it advances.
    */
   public final void setAnimationFrame(int ticks, byte check) {
      try {
         if(null != this.animator) {
            if(check == 0) {
               throw new IllegalStateException();
            }

            if(!this.animator.isDone(-1364683065)) {
               this.animator.advance(ticks, (byte)-42);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.b(" + ')');
      }
   }

   /**
    * True when an animator exists and hasDelay reports false; with such an animator, any check
    * other than 0 throws instead of returning true.
    */
   public final boolean hasPendingAnimation(byte check) {
      try {
         boolean pending;
         if(this.animator != null && !this.animator.hasDelay(1534684927)) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            pending = true;
         } else {
            pending = false;
         }

         return pending;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.d(" + ')');
      }
   }

   /**
    * Takes the ground grid for layerIndex and asks the definition for a model at the world
    * position, each coordinate truncated to int. Passing the animator only while it is not done
    * makes a finished animation fall back to the static model.
    */
   Model2 createModelJob(RenderSurface surface, int flags, int definitionId, byte check) {
      try {
         ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, 521435355);
         InterpolatedGrid grid = this.tileData.layers[this.layerIndex];
         // For layerFlags 0, 1 or 2 this picks layers[layerFlags + 1]; at 3 or above there is no
         // upper grid and null is passed.
         InterpolatedGrid upperGrid = this.layerFlags < 3?this.tileData.layers[this.layerFlags + 1]:null;
         Vector3 position = this.getWorldTransform().transform;
         return this.animator != null && !this.animator.isDone(-1364683065)?definition.getAnimatedModelWithFlag(surface, flags, this.typeId * -524367872, grid, upperGrid, (int)position.x, (int)position.y, (int)position.z, this.animator, (byte)2, -642193493):definition.getAnimatedModelWithFlag(surface, flags, this.typeId * -524367872, grid, upperGrid, (int)position.x, (int)position.y, (int)position.z, null, (byte)2, -1502909507);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.z(" + ')');
      }
   }

   /**
    * True with no animator or a finished one; isAnimatorFree and isReady2 return the same.
    */
   public final boolean isIdle() {
      return this.animator == null || this.animator.isDone(-1364683065);
   }

   /**
    * Follows createFallback's steps, but a check of -1 throws IllegalStateException (wrapped) when
    * no model is produced or when soundSource is set after applyJob.
    */
   @Override
   HitTester createRoute(RenderSurface surface, byte check) {
      try {
         Model2 model = this.createModelJob(surface, 0x800 | (this.typeId * -33810471 != 0?5:0), this.baseX * 219306071, (byte)116);
         if(model == null) {
            if(check == -1) {
               throw new IllegalStateException();
            }

            return null;
         }

         Matrix42 transform = this.getTransform();
         this.applyJob(surface, model, transform, (byte)22);
         HitTester hitTester = HitTester.obtain(false);
         model.draw(transform, cells[0], 0);
         if(this.soundSource != null) {
            if(check == -1) {
               throw new IllegalStateException();
            }

            surface.applyPayload(this.soundSource.getPayload());
         }

         this.visible = model.isAnimating();
         this.lastTick = model.getRadius() * 516012953;
         model.prepare();
         return hitTester;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fe(" + ')');
      }
   }

   @Override
   void applyDamage(RenderSurface surface, int check) {
      try {
         Model2 model = this.createModelJob(surface, 0, 219306071 * this.baseX, (byte)87);
         if(null != model) {
            this.applyJob(surface, model, this.getTransform(), (byte)37);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fx(" + ')');
      }
   }

   /**
    * Sets the transform, then obtains a new TaskGroup for client.cycle only when none is live and
    * the model has transforms or lights. With a check of 1 or less, an existing soundSource
    * throws, and a model with lights but no transforms returns before any update. Each call in
    * this class passes a check above 1, so these calls behave like applyModelJob.
    */
   void applyJob(RenderSurface surface, Model2 model, Matrix42 transform, byte check) {
      try {
         model.setTransform(transform);
         Transform[] models = model.getModels();
         Light[] lights = model.getLights();
         if(this.soundSource != null && check <= 1) {
            throw new IllegalStateException();
         }

         if(this.soundSource == null || this.soundSource.closed) {
            if(models == null) {
               if(null != lights) {
                  if(check <= 1) {
                     return;
                  }

                  this.soundSource = TaskGroup.obtain(client.cycle, true);
               }
            } else {
               this.soundSource = TaskGroup.obtain(client.cycle, true);
            }
         }

         if(null != this.soundSource) {
            // The TaskGroup gets this cycle's transforms and lights, then the entity's layer and
            // x/y bounds.
            this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
            this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.j(" + ')');
      }
   }

   @Override
   boolean isDirty() {
      return false;
   }

   /**
    * Returns visible, that is, model.isAnimating() from the last hit-tester build, or true before
    * any build; isAvailable, isOpen and isLocked return the same field.
    */
   @Override
   boolean isHidden() {
      return this.visible;
   }

   @Override
   final boolean matchesId(int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fc(" + ')');
      }
   }

   /**
    * The placement hooks linkChild, setLayer, linkSibling, attachTo and flush all throw
    * IllegalStateException, which is wrapped where a try surrounds it.
    */
   @Override
   final void linkChild(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag, byte check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fy(" + ')');
      }
   }

   @Override
   final void setLayer(int check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fh(" + ')');
      }
   }

   public final void setAnimationSpeed(int ticks) {
      if(null != this.animator) {
         if(!this.animator.isDone(-1364683065)) {
            this.animator.advance(ticks, (byte)-17);
         }

      }
   }

   /**
    * Creates a PathMover only when the definition's animation index, read times -1188375767, is
    * not -1. The play mode is 2, or 0 when the definition hasAlpha, and playOnce forces 1; for
    * example, hasAlpha false and playOnce false give mode 2.
    */
   public ModelSceneEntity(TileWorld world, int definitionId, int startFrame, int plane, int level, int x, int y, int z, int minX, int maxX, int minY, int maxY, int type, boolean playOnce, int rotation) {
      super(world, plane, level, x, y, z, minX, maxX, minY, maxY, false, (byte)0);
      try {
         // typeId and rotation get their real values just below; visible starts true, so the
         // entity reads as visible before any hit tester is built.
         this.typeId = 0;
         this.lastTick = 0;
         this.visible = true;
         this.rotation = 0;
         this.baseX = definitionId * 1030755175;
         this.typeId = type * 813758569;
         this.rotation = 1093837749 * rotation;
         ModelDefinition definition = ObjectRegion.pendingMenu.get(this.baseX * 219306071, 1420972949);
         int animationId = -1188375767 * definition.animationIndex;
         if(-1 != animationId) {
            this.animator = new PathMover(this, false);
            int mode = definition.hasAlpha?0:2;
            if(playOnce) {
               mode = 1;
            }

            this.animator.playSequenceFull(animationId, startFrame, mode, false, 1419002857);
         }

         // Advances a freshly started animator by one tick; the check of -28 is non-zero, so this
         // does not throw.
         this.setAnimationFrame(1, (byte)-28);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.<init>(" + ')');
      }
   }

   /**
    * isReady, isBlocked, isDirty, isFlipped, isEmpty, isActive, isPaused, isSolid, isStationary,
    * checkArea and tryMove all return false for this entity.
    */
   @Override
   boolean isReady() {
      return false;
   }

   @Override
   boolean isBlocked() {
      return false;
   }

   @Override
   public int computeSize(int check) {
      try {
         return -1540527959 * this.lastTick;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.bm(" + ')');
      }
   }

   /**
    * Same as applyJob without the check branches: it creates a TaskGroup when none is live and the
    * model has transforms or lights, then updates it. applyJobAlt, applyJobC, applyJobQ and
    * applyJobU share this body.
    */
   void applyModelJob(RenderSurface surface, Model2 model, Matrix42 transform) {
      model.setTransform(transform);
      Transform[] models = model.getModels();
      Light[] lights = model.getLights();
      if((this.soundSource == null || this.soundSource.closed) && (models != null || null != lights)) {
         this.soundSource = TaskGroup.obtain(client.cycle, true);
      }

      if(null != this.soundSource) {
         this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
         this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   @Override
   boolean isOpen() {
      return this.visible;
   }

   /**
    * getWidth, getSize, getCount and computeSize all return the same value derived from lastTick.
    */
   @Override
   public int getWidth() {
      return -1540527959 * this.lastTick;
   }

   @Override
   public int getSize() {
      return -1540527959 * this.lastTick;
   }

   @Override
   public int getCount() {
      return -1540527959 * this.lastTick;
   }

   @Override
   public SphereRegion buildBounds(RenderSurface surface) {
      return null;
   }

   /**
    * Same steps as createFallback, with its own constant passed to applyJob.
    */
   @Override
   HitTester createHandle(RenderSurface surface) {
      Model2 model = this.createModelJob(surface, 0x800 | (this.typeId * -33810471 != 0?5:0), this.baseX * 219306071, (byte)78);
      if(model == null) {
         return null;
      } else {
         Matrix42 transform = this.getTransform();
         this.applyJob(surface, model, transform, (byte)86);
         HitTester hitTester = HitTester.obtain(false);
         model.draw(transform, cells[0], 0);
         if(this.soundSource != null) {
            surface.applyPayload(this.soundSource.getPayload());
         }

         this.visible = model.isAnimating();
         this.lastTick = model.getRadius() * 516012953;
         model.prepare();
         return hitTester;
      }
   }

   /**
    * Advances a running animator by ticks, exactly as setAnimationSpeed and stopAnimation do, and
    * does nothing when the animator is absent or done.
    */
   public final void resetAnimation(int ticks) {
      if(null != this.animator) {
         if(!this.animator.isDone(-1364683065)) {
            this.animator.advance(ticks, (byte)-112);
         }

      }
   }

   @Override
   void releaseHandle(RenderSurface surface) {
      Model2 model = this.createModelJob(surface, 0, 219306071 * this.baseX, (byte)35);
      if(null != model) {
         this.applyJob(surface, model, this.getTransform(), (byte)39);
      }

   }

   @Override
   void onAttach(RenderSurface surface) {
      Model2 model = this.createModelJob(surface, 0, 219306071 * this.baseX, (byte)68);
      if(null != model) {
         this.applyJob(surface, model, this.getTransform(), (byte)53);
      }

   }

   void applyJobAlt(RenderSurface surface, Model2 model, Matrix42 transform) {
      model.setTransform(transform);
      Transform[] models = model.getModels();
      Light[] lights = model.getLights();
      if((this.soundSource == null || this.soundSource.closed) && (models != null || null != lights)) {
         this.soundSource = TaskGroup.obtain(client.cycle, true);
      }

      if(null != this.soundSource) {
         this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
         this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   @Override
   boolean checkArea(RenderSurface surface, int x, int y) {
      return false;
   }

   @Override
   final void linkSibling(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void attachTo(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void flush() {
      throw new IllegalStateException();
   }

   @Override
   final boolean isEmpty() {
      return false;
   }

   @Override
   final boolean isActive() {
      return false;
   }

   @Override
   final boolean isPaused() {
      return false;
   }

   @Override
   final boolean isSolid() {
      return false;
   }

   /**
    * check is unused, and getRotationValue returns the same value without the wrap.
    */
   public int getRotation(byte check) {
      try {
         return this.rotation * -406883683;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.m(" + ')');
      }
   }

   @Override
   boolean isLocked() {
      return this.visible;
   }

   public final void stopAnimation(int ticks) {
      if(null != this.animator) {
         if(!this.animator.isDone(-1364683065)) {
            this.animator.advance(ticks, (byte)-34);
         }

      }
   }

   @Override
   boolean isStationary() {
      return false;
   }

   /**
    * False only while an animator is running. With a finished animator, a check at or below
    * -1019508152 throws instead of returning true.
    */
   public final boolean canAnimate(int check) {
      try {
         if(this.animator != null) {
            if(!this.animator.isDone(-1364683065)) {
               return false;
            }

            if(check <= -1019508152) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.y(" + ')');
      }
   }

   /**
    * True when an animator exists and reports no delay; hasAnimatorAlt differs only in the
    * constant it passes to hasDelay.
    */
   public final boolean hasAnimator() {
      return this.animator != null && !this.animator.hasDelay(-1120931259);
   }

   public final boolean hasAnimatorAlt() {
      return this.animator != null && !this.animator.hasDelay(1565179660);
   }

   public final boolean isAnimatorFree() {
      return this.animator == null || this.animator.isDone(-1364683065);
   }

   /**
    * Mutes soundSource if present but leaves the field set; a check of 1 throws when one exists.
    */
   public void releaseSound(byte check) {
      try {
         if(null != this.soundSource) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            this.soundSource.mute();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.g(" + ')');
      }
   }

   public final boolean isReady2() {
      return this.animator == null || this.animator.isDone(-1364683065);
   }

   /**
    * Same lookup and model choice as createModelJob, but without the error wrap.
    */
   Model2 createJobAt(RenderSurface surface, int flags, int definitionId) {
      ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, 739803586);
      InterpolatedGrid grid = this.tileData.layers[this.layerIndex];
      InterpolatedGrid upperGrid = this.layerFlags < 3?this.tileData.layers[this.layerFlags + 1]:null;
      Vector3 position = this.getWorldTransform().transform;
      return this.animator != null && !this.animator.isDone(-1364683065)?definition.getAnimatedModelWithFlag(surface, flags, this.typeId * -524367872, grid, upperGrid, (int)position.x, (int)position.y, (int)position.z, this.animator, (byte)2, 1022973221):definition.getAnimatedModelWithFlag(surface, flags, this.typeId * -524367872, grid, upperGrid, (int)position.x, (int)position.y, (int)position.z, null, (byte)2, -452327976);
   }

   @Override
   boolean tryMove(RenderSurface surface, int x, int y, int z) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aop.fu(" + ')');
      }
   }

   public int getRotationValue() {
      return this.rotation * -406883683;
   }

   void applyJobC(RenderSurface surface, Model2 model, Matrix42 transform) {
      model.setTransform(transform);
      Transform[] models = model.getModels();
      Light[] lights = model.getLights();
      if((this.soundSource == null || this.soundSource.closed) && (models != null || null != lights)) {
         this.soundSource = TaskGroup.obtain(client.cycle, true);
      }

      if(null != this.soundSource) {
         this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
         this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   void applyJobQ(RenderSurface surface, Model2 model, Matrix42 transform) {
      model.setTransform(transform);
      Transform[] models = model.getModels();
      Light[] lights = model.getLights();
      if((this.soundSource == null || this.soundSource.closed) && (models != null || null != lights)) {
         this.soundSource = TaskGroup.obtain(client.cycle, true);
      }

      if(null != this.soundSource) {
         this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
         this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   void applyJobU(RenderSurface surface, Model2 model, Matrix42 transform) {
      model.setTransform(transform);
      Transform[] models = model.getModels();
      Light[] lights = model.getLights();
      if((this.soundSource == null || this.soundSource.closed) && (models != null || null != lights)) {
         this.soundSource = TaskGroup.obtain(client.cycle, true);
      }

      if(null != this.soundSource) {
         this.soundSource.applyUpdate(surface, client.cycle, models, lights, false);
         this.soundSource.setOffset(this.layerIndex, this.minX, this.maxX, this.minY, this.maxY);
      }

   }
}
