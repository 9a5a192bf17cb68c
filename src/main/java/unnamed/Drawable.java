/*
 * Base for scene objects that keep the Camera2 they were built with and leave transform, bounds,
 * input and rendering to subclasses. The two mesh builders turn the offset from the camera target
 * to the object's transform into a look-at orientation stored as a Mesh. The static helpers are
 * script operations that pop operands from a ScriptState and either push a result or pass values
 * on.
 */
package unnamed;

public abstract class Drawable {
   final Camera2 camera;
   protected static Texture sharedSprite;

   Drawable(Camera2 camera) {
      try {
         this.camera = camera;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ww.<init>(" + ')');
      }
   }

   public abstract void setAlpha(float alpha, int dummy);

   public abstract boolean isVisible(int dummy);

   public abstract void onRelease(PacketBuffer buffer);

   public abstract Vector3 getTransform(int dummy);

   public abstract Vector3 getTransformAt(int dummy);

   public abstract void applyInput(PacketBuffer buffer, int dummy);

   public abstract Vector3 getBounds();

   public abstract void onInput(PacketBuffer buffer);

   public abstract void setX(float x);

   public abstract void setY(float y);

   public abstract boolean isActive();

   public abstract void render(RenderContext renderContext, Matrix42 matrix, int first, int second, float factor);

   public abstract Vector3 getPosition();

   public abstract Vector3 getOrigin();

   public abstract void renderOverlay(RenderContext renderContext, Matrix42 matrix, int first, int second, float factor, int dummy);

   public abstract Vector3 getSize();

   public abstract Vector3 getCenter();

   public Mesh buildDefaultMesh() {
      Matrix42 matrix = new Matrix42();
      Vector3 direction = Vector3.copyOf(this.getTransform(1606123172));
      direction.subtract(this.camera.getTarget(838724084));
      // The y component is negated before lookAt, which views from the origin toward this
      // direction with +Y as up.
      direction.y *= -1.0F;
      matrix.lookAt(0.0D, 0.0D, 0.0D, (double)direction.x, (double)direction.y, (double)direction.z, 0.0F, 1.0F, 0.0F);
      MeshBuilder builder = new MeshBuilder();
      matrix.drawInto(builder.elements);
      Mesh mesh = builder.build();
      // negateXyz runs after build, so it changes the finished mesh, not the builder.
      mesh.negateXyz();
      return mesh;
   }

   /**
    * Same steps as buildDefaultMesh, with a different getTarget argument and errors wrapped.
    */
   public Mesh buildMesh(byte dummy) {
      try {
         Matrix42 matrix = new Matrix42();
         Vector3 direction = Vector3.copyOf(this.getTransform(1606123172));
         direction.subtract(this.camera.getTarget(-1232093242));
         direction.y *= -1.0F;
         matrix.lookAt(0.0D, 0.0D, 0.0D, (double)direction.x, (double)direction.y, (double)direction.z, 0.0F, 1.0F, 0.0F);
         MeshBuilder builder = new MeshBuilder();
         matrix.drawInto(builder.elements);
         Mesh mesh = builder.build();
         mesh.negateXyz();
         return mesh;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ww.z(" + ')');
      }
   }

   static final void popSetValue(ScriptState state, byte dummy) throws GenericLoadException {
      try {
         // Releases two int slots at once; id is read from the first freed slot and level from the
         // next one.
         state.intStackSize -= 998270742;
         int id = state.intStack[state.intStackSize * 1861835811];
         // The second int is read in thousandths, so 500 becomes a level of 0.5.
         float level = (float)state.intStack[state.intStackSize * 1861835811 + 1] / 1000.0F;
         CameraManager.sceneLoader.setIndexAndBlendB(id, level, (byte)-33);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ww.aks(" + ')');
      }
   }

   static final void runFrame(ScriptState state, int check) {
      try {
         TileCursor selected;
         if(state.secondary) {
            // In secondary mode a check at or below 853271194 returns without pushing anything.
            if(check <= 853271194) {
               return;
            }

            selected = state.secondaryQueue;
         } else {
            selected = state.primaryQueue;
         }

         TileCursor cursor = selected;
         ValuePairDefinition.pushStringValue(cursor.current, cursor.level, state, (byte)20);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ww.mi(" + ')');
      }
   }

   static final void pushObjectField(ScriptState state, byte dummy) {
      try {
         // Pops one object, which must be an ArrayRef, and pushes its height scaled by a fixed
         // multiplier onto the int stack.
         ArrayRef ref = (ArrayRef)state.values[(state.count -= 1287635885) * 801282085];
         state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 1296113443 * ref.height;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ww.ub(" + ')');
      }
   }
}
