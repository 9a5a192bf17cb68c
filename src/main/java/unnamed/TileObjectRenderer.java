/*
 * Represents one LocType object in a TileWorld scene and hands most of its work to the Player held
 * in state. Draw calls forward to state's clearModel or updateModel, getters scale or forward
 * state's fields, and the hit tests check the type's shape or a freshly built model. The three
 * create methods build a model, draw it into cells[0], and then refresh the shared dirty flag and
 * the cached bounds. The link, attach, flush and setLayer overrides all throw
 * IllegalStateException.
 */
package unnamed;

public class TileObjectRenderer extends TileDecoration implements Drawable2 {

   /**
    * True when the type's decoded interactType is nonzero and the object is not tile-bound. Each
    * create method passes it to HitTester.obtain.
    */
   boolean tiled;
   /**
    * Holds the model, entity type, animation frame and emitter used throughout. It receives this
    * renderer as an argument when it is constructed.
    */
   public Player state;
   /**
    * Null until a create method first succeeds, which builds it with ScriptOps.createRect. Later
    * calls update the same object through LayoutConfig.drawEntry, so findBounds and buildBounds
    * return null before that first success.
    */
   SphereRegion cache;
   /**
    * Starts true and is reported by isOpen, isHidden(), isLocked and isAvailable. The create
    * methods reset it after drawing.
    */
   boolean dirty;


   public TileObjectRenderer(TileWorld scene, RenderSurface surface, DefinitionCache3 models, LocType type, int plane, int tileX, int tileY, int sizeX, int sizeY, boolean tileBound, int rotation, int animationSlot, int workspace) {
      // Arguments go in the base constructor's order, with tileY second and tileX sixth. The
      // type's layoutIndex is scaled by a constant.
      super(scene, tileY, sizeX, sizeY, plane, tileX, type.layoutIndex * -105422761);
      try {
         this.dirty = true;
         this.state = new Player(surface, models, type, 59394207 * ObjectType.TWENTYSECOND.id, rotation, tileX, this, tileBound, animationSlot, workspace);
         // Example: a decoded interactType of 0 gives false. Any other value gives true only when
         // tileBound is false.
         this.tiled = 0 != -1632976893 * type.interactType && !tileBound;
         // The create methods draw into cells[0], so they depend on the single cell requested
         // here.
         this.allocateCells(1, (byte)-124);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.<init>(").append(')').toString());
      }
   }

   /**
    * This override and the ones after it return fixed values. isReady, isEnabled(int), isEmpty,
    * isPaused, isFlipped and isStationary return false, while isActive and isActive3 return true.
    */
   @Override
   final boolean isReady() {
      return false;
   }

   @Override
   boolean isEnabled(int ignored) {
      try {
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.be(").append(')').toString());
      }
   }

   @Override
   final boolean isEmpty() {
      return false;
   }

   @Override
   final boolean isPaused() {
      return false;
   }

   @Override
   final boolean isFlipped() {
      return false;
   }

   @Override
   final boolean isStationary() {
      return false;
   }

   @Override
   public boolean isActive() {
      return true;
   }

   @Override
   public boolean isActive3() {
      return true;
   }

   @Override
   boolean isOpen() {
      return this.dirty;
   }

   @Override
   boolean isHidden() {
      return this.dirty;
   }

   @Override
   boolean isLocked() {
      return this.dirty;
   }

   /**
    * None of these five overrides completes normally. linkChild and setLayer throw inside a try,
    * so their IllegalStateException reaches callers through ErrorWrapper.wrapError with the
    * method's label. linkSibling, attachTo and flush throw it unwrapped.
    */
   @Override
   final void linkChild(RenderSurface surface, MapLayer tiler, int plane, int tileX, int tileY, boolean nonStopable, byte rotation) {
      try {
         throw new IllegalStateException();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fy(").append(')').toString());
      }
   }

   @Override
   final void linkSibling(RenderSurface surface, MapLayer level, int sx, int sz, int sy, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void attachTo(RenderSurface surface, MapLayer level, int tx, int ty, int tz, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void flush() {
      throw new IllegalStateException();
   }

   @Override
   final void setLayer(int ignored) {
      try {
         throw new IllegalStateException();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fh(").append(')').toString());
      }
   }

   @Override
   final boolean matchesId(int controlId) {
      try {
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fc(").append(')').toString());
      }
   }

   /**
    * All five overlay-style draws, from here to drawShadow, call state.clearModel with the same
    * constant. controlId is ignored.
    */
   @Override
   public void drawOverlay(RenderSurface surface, int controlId) {
      try {
         this.state.clearModel(surface, -509469617);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.x(").append(')').toString());
      }
   }

   @Override
   public void drawHighlight(RenderSurface surface) {
      this.state.clearModel(surface, -509469617);
   }

   @Override
   public void drawBorder(RenderSurface surface) {
      this.state.clearModel(surface, -509469617);
   }

   @Override
   public void drawLabel(RenderSurface surface) {
      this.state.clearModel(surface, -509469617);
   }

   @Override
   public void drawShadow(RenderSurface surface) {
      this.state.clearModel(surface, -509469617);
   }

   /**
    * drawAt, draw and drawOutline all pass Short.MAX_VALUE to state.updateModel. controlId is
    * ignored.
    */
   @Override
   public void drawAt(RenderSurface surface, int controlId) {
      try {
         this.state.updateModel(surface, Short.MAX_VALUE);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.g(").append(')').toString());
      }
   }

   @Override
   public void draw(RenderSurface surface) {
      this.state.updateModel(surface, Short.MAX_VALUE);
   }

   /**
    * The three queue methods all hand collision to state through setCollisionMap. They differ only
    * in the constant they pass.
    */
   public void queueEntityNow(SceneData collision) {
      this.state.setCollisionMap(collision, -1924803594);
   }

   public void queueEntity(SceneData collision) {
      this.state.setCollisionMap(collision, -1400846913);
   }

   public void queueEntityAt(SceneData collision, int controlId) {
      try {
         this.state.setCollisionMap(collision, -1102055364);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.br(").append(')').toString());
      }
   }

   /**
    * isDirty, isEnabled(), isBlocked and isSolid always return false, unlike isAvailable, which
    * returns dirty.
    */
   @Override
   boolean isDirty() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   boolean isBlocked() {
      return false;
   }

   @Override
   boolean isSolid() {
      return false;
   }

   @Override
   public SphereRegion findBounds(RenderSurface surface, int controlId) {
      try {
         return this.cache;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fo(").append(')').toString());
      }
   }

   /**
    * Builds a model and, if one exists, places its overlay on the single tile under the world
    * position. A null model does nothing. applyDamage, releaseHandle, onAttach and renderTo share
    * this body, apart from the last constant they pass.
    */
   @Override
   void applyDamage(RenderSurface surface, int widgetId) {
      try {
         // The flag 262144 is used by all four placement methods, 2048 by the create methods and
         // 131072 by the hit tests.
         Model2 mdl = this.state.buildModel(surface, 262144, true, true, 1535582008);
         if (mdl != null) {
            Vector3 pos = this.getWorldTransform().transform;
            // This divides by 512: the cast truncates toward zero and the shift floors. So x =
            // 1536 gives tile 3, 511 gives 0, and -1 gives -1.
            int tx = (int)pos.x >> 9;
            int tz = (int)pos.z >> 9;
            // The same tile is passed as both minimum and maximum on each axis. The false flag
            // here contrasts with the true used by the create methods.
            this.state.drawOverlay(surface, mdl, this.getTransform(), tx, tx, tz, tz, false, -645950248);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fx(").append(')').toString());
      }
   }

   @Override
   public SphereRegion buildBounds(RenderSurface surface) {
      return this.cache;
   }

   @Override
   void releaseHandle(RenderSurface surface) {
      Model2 mdl = this.state.buildModel(surface, 262144, true, true, 1652283799);
      if (mdl != null) {
         Vector3 pos = this.getWorldTransform().transform;
         int tx = (int)pos.x >> 9;
         int tz = (int)pos.z >> 9;
         this.state.drawOverlay(surface, mdl, this.getTransform(), tx, tx, tz, tz, false, -970956628);
      }
   }

   @Override
   void onAttach(RenderSurface surface) {
      Model2 mdl = this.state.buildModel(surface, 262144, true, true, 1450944546);
      if (mdl != null) {
         Vector3 pos = this.getWorldTransform().transform;
         int tx = (int)pos.x >> 9;
         int tz = (int)pos.z >> 9;
         this.state.drawOverlay(surface, mdl, this.getTransform(), tx, tx, tz, tz, false, -15406104);
      }
   }

   /**
    * A type with a shape is tested through surface.drawWithBounds. Otherwise a model is built and
    * hit-tested, and a null model counts as no hit. tileY is ignored, and checkArea follows the
    * same steps.
    */
   @Override
   boolean tryMove(RenderSurface surface, int tileX, int tileZ, int tileY) {
      try {
         LocType entityClass = this.state.getEntityState(-2111528974);
         if(entityClass.shape != null) {
            return surface.drawWithBounds(tileX, tileZ, this.getTransform(), entityClass.shape, 1993851116);
         } else {
            Model2 mdl = this.state.buildModel(surface, 131072, false, false, -260786939);
            if(mdl == null) {
               return false;
            } else {
               return mdl.hitTest(tileX, tileZ, this.getTransform(), false, 0);
            }
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fu(").append(')').toString());
      }
   }

   /**
    * Builds the model, draws it and prepares a HitTester. When no model is built, it returns null
    * without touching dirty or cache.
    */
   @Override
   HitTester createRoute(RenderSurface surface, byte guard) {
      try {
         LocType entityClass = null;
         Model2 mdl = this.state.buildModel(surface, 2048, false, true, 876333302);
         if(mdl == null) {
            return null;
         } else {
            Matrix42 m4 = this.getTransform();
            ModelState pos = this.getWorldTransform();
            // Obtained before drawing, using tiled, and returned at the end unless the guard check
            // throws.
            HitTester elements = HitTester.obtain(this.tiled);
            int tileX = (int)pos.transform.x >> 9;
            int tileY = (int)pos.transform.z >> 9;
            this.state.drawOverlay(surface, mdl, m4, tileX, tileX, tileY, tileY, true, -936069453);
            entityClass = this.state.getEntityState(-1676992699);
            // With a shape, the model is drawn without a cell and the shape fills cells[0].
            // Without one, the model itself is drawn into cells[0].
            if(null != entityClass.shape) {
               mdl.draw(m4, null, 0);
               surface.drawShapeB(m4, this.cells[0], entityClass.shape);
            } else {
               mdl.draw(m4, this.cells[0], 0);
            }

            // The emitter's payload is applied after drawing, and only when state has an emitter.
            if(null != this.state.emitter) {
               surface.applyPayload(this.state.emitter.getPayload());
            }

            // The throw below happens after drawing, so in that case dirty and cache keep their
            // previous values and the catch rewraps the exception.
            boolean transparent = mdl.isAnimating();
            // Only a guard of -1 with a still model throws. Every other guard value continues.
            if(!transparent && guard == -1) {
               throw new IllegalStateException();
            }
            // Stays true only for an animating model or while a sound emitter exists, so
            // needsRedraw keeps reporting true for those.
            this.dirty = transparent || null != this.state.emitter;
            // The first success creates the bounds from the truncated x, y and z and the model.
            // Later calls refresh that same object in place.
            if(this.cache == null) {
               this.cache = ScriptOps.createRect((int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, 1817413069);
            } else {
               LayoutConfig.drawEntry(this.cache, (int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, (byte)0);
            }

            return elements;
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.fe(").append(')').toString());
      }
   }

   /**
    * Follows the same steps as createRoute, but without the guard check and without rewrapping
    * exceptions.
    */
   @Override
   HitTester createHandle(RenderSurface surface) {
      Model2 mdl = this.state.buildModel(surface, 2048, false, true, 1847390412);
      if(mdl == null) {
         return null;
      } else {
         Matrix42 m4 = this.getTransform();
         ModelState pos = this.getWorldTransform();
         HitTester elements = HitTester.obtain(this.tiled);
         int tileX = (int)pos.transform.x >> 9;
         int tileY = (int)pos.transform.z >> 9;
         this.state.drawOverlay(surface, mdl, m4, tileX, tileX, tileY, tileY, true, -1186341730);
         LocType entityClass = this.state.getEntityState(-1932999472);
         if(null != entityClass.shape) {
            mdl.draw(m4, null, 0);
            surface.drawShapeB(m4, this.cells[0], entityClass.shape);
         } else {
            mdl.draw(m4, this.cells[0], 0);
         }

         if(null != this.state.emitter) {
            surface.applyPayload(this.state.emitter.getPayload());
         }

         // As in createRoute, dirty ends true only for an animating model or when an emitter is
         // present.
         this.dirty = mdl.isAnimating() || null != this.state.emitter;
         if(this.cache == null) {
            this.cache = ScriptOps.createRect((int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, 1027464811);
         } else {
            LayoutConfig.drawEntry(this.cache, (int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, (byte)0);
         }

         return elements;
      }
   }

   /**
    * Follows the same steps as createHandle.
    */
   @Override
   HitTester createFallback(RenderSurface surface) {
      LocType entityClass = null;
      Model2 mdl = this.state.buildModel(surface, 2048, false, true, -796108524);
      if(mdl == null) {
         return null;
      } else {
         Matrix42 m4 = this.getTransform();
         ModelState pos = this.getWorldTransform();
         HitTester elements = HitTester.obtain(this.tiled);
         int tileX = (int)pos.transform.x >> 9;
         int tileY = (int)pos.transform.z >> 9;
         this.state.drawOverlay(surface, mdl, m4, tileX, tileX, tileY, tileY, true, -2027848666);
         entityClass = this.state.getEntityState(-1280108339);
         if(null != entityClass.shape) {
            mdl.draw(m4, null, 0);
            surface.drawShapeB(m4, this.cells[0], entityClass.shape);
         } else {
            mdl.draw(m4, this.cells[0], 0);
         }

         if(null != this.state.emitter) {
            surface.applyPayload(this.state.emitter.getPayload());
         }

         this.dirty = mdl.isAnimating() || null != this.state.emitter;
         if(this.cache == null) {
            this.cache = ScriptOps.createRect((int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, 1025366616);
         } else {
            LayoutConfig.drawEntry(this.cache, (int)pos.transform.x, (int)pos.transform.y, (int)pos.transform.z, mdl, (byte)0);
         }

         return elements;
      }
   }

   @Override
   void renderTo(RenderSurface surface) {
      Model2 mdl = this.state.buildModel(surface, 262144, true, true, -171898543);
      if(mdl != null) {
         Vector3 pos = this.getWorldTransform().transform;
         int tx = (int)pos.x >> 9;
         int tz = (int)pos.z >> 9;
         this.state.drawOverlay(surface, mdl, this.getTransform(), tx, tx, tz, tz, false, -1116845808);
      }
   }

   /**
    * getX and getDepth2 return state.typeId times a fixed constant, with int wraparound. The byte
    * argument is ignored.
    */
   @Override
   public int getX(byte ignored) {
      try {
         return this.state.typeId * 1447297701;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.m(").append(')').toString());
      }
   }

   /**
    * getWidth(byte), getHeight and getRotation all return state.rotation times the same constant.
    */
   @Override
   public int getWidth(byte ignored) {
      try {
         return -1633933563 * this.state.rotation;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.d(").append(')').toString());
      }
   }

   @Override
   public int getHeight() {
      return -1633933563 * this.state.rotation;
   }

   @Override
   public int getRotation() {
      return -1633933563 * this.state.rotation;
   }

   @Override
   public int getDepth2() {
      return this.state.typeId * 1447297701;
   }

   /**
    * isSet and isVisible both ask state.isVisible and differ only in the byte they pass.
    */
   @Override
   public boolean isSet(int ignored) {
      try {
         return this.state.isVisible((byte)-61);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.z(").append(')').toString());
      }
   }

   /**
    * Returns state.shape times a constant and changes nothing. getZ, getY and getState return the
    * same value.
    */
   @Override
   public int setVisible(int ignored) {
      try {
         return 608064089 * this.state.shape;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.b(").append(')').toString());
      }
   }

   @Override
   public int getZ() {
      return 608064089 * this.state.shape;
   }

   @Override
   public int getY() {
      return 608064089 * this.state.shape;
   }

   @Override
   public int getState() {
      return 608064089 * this.state.shape;
   }

   /**
    * computeSize, getDepth, getCount and getWidth() return state.getAnimationFrame, while
    * getScaledSize and getSize return state.getNegatedCycle.
    */
   @Override
   public int computeSize(int ignored) {
      try {
         return this.state.getAnimationFrame(-1762000508);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.bm(").append(')').toString());
      }
   }

   @Override
   public int getScaledSize(int ignored) {
      try {
         return this.state.getNegatedCycle((short)4135);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.bg(").append(')').toString());
      }
   }

   @Override
   public int getDepth() {
      return this.state.getAnimationFrame(-1755451581);
   }

   @Override
   public int getSize() {
      return this.state.getNegatedCycle((short)21215);
   }

   @Override
   public int getCount() {
      return this.state.getAnimationFrame(-1301595084);
   }

   @Override
   public int getWidth() {
      return this.state.getAnimationFrame(-835918764);
   }

   /**
    * Has no effect, and neither does setOpacity.
    */
   @Override
   public void clear() {}

   @Override
   public boolean isVisible() {
      return this.state.isVisible((byte)-17);
   }

   @Override
   public void drawOutline(RenderSurface surface) {
      this.state.updateModel(surface, Short.MAX_VALUE);
   }

   @Override
   boolean checkArea(RenderSurface surface, int tileX, int tileZ) {
      LocType entityClass = this.state.getEntityState(-1049444446);
      if(entityClass.shape != null) {
         return surface.drawWithBounds(tileX, tileZ, this.getTransform(), entityClass.shape, 2054052355);
      } else {
         Model2 mdl = this.state.buildModel(surface, 131072, false, false, 909931574);
         if(mdl == null) {
            return false;
         } else {
            return mdl.hitTest(tileX, tileZ, this.getTransform(), false, 0);
         }
      }
   }

   /**
    * Always returns true, unlike the no-argument isHidden, which returns dirty.
    */
   @Override
   public boolean isHidden(int widgetId) {
      try {
         return true;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.j(").append(')').toString());
      }
   }

   @Override
   boolean isAvailable(int widgetId) {
      try {
         return this.dirty;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.bs(").append(')').toString());
      }
   }

   @Override
   public void setOpacity(int refNum) {
      try {
         return;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aen.y(").append(')').toString());
      }
   }

}
