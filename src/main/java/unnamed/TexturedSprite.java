/*
 * Applies a fixed rotation about the Z axis by alpha in every render pass and ignores the
 * RenderContext. Alpha comes from a constructor, from one float in a packet, or from setAlpha or
 * assignAlpha. The time-step methods setOpacity, setVolume and setSpeed do nothing, so the angle
 * never changes on its own, unlike FlatSprite's oscillation.
 */
package unnamed;

public class TexturedSprite extends Listener {

   @Override
   public void setOpacity(float opacity) {
   }

   @Override
   public void setVolume(float volume) {
   }

   @Override
   public void renderOverlay(RenderContext ctx, Matrix42 m, Matrix4 n) {
      m.rotate(0.0F, 0.0F, 1.0F, this.alpha);
   }

   public TexturedSprite(int index, float alpha) {
      super(index);

      try {
         this.alpha = 0.0F;
         this.alpha = alpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.<init>(" + ')');
      }
   }

   TexturedSprite(int index, PacketBuffer buffer) {
      super(index);

      try {
         this.alpha = 0.0F;
         // The packet holds a single float for this listener. readState and readFrom read the same
         // field, so a packet must carry exactly this one value here.
         this.alpha = buffer.readFloat2((byte) 44);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.<init>(" + ')');
      }
   }

   public void assignAlpha(float alpha, int guard) {
      try {
         this.alpha = alpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.p(" + ')');
      }
   }

   @Override
   public void setSpeed(float f, byte flag) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.b(" + ')');
      }
   }

   @Override
   public void render(RenderContext ctx, Matrix42 m, Matrix4 n, int guard) {
      try {
         // The guard does not change the result: any value applies the same rotation as the other
         // passes.
         m.rotate(0.0F, 0.0F, 1.0F, this.alpha);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.d(" + ')');
      }
   }

   @Override
   public void renderFront(RenderContext ctx, Matrix42 m, Matrix4 n) {
      m.rotate(0.0F, 0.0F, 1.0F, this.alpha);
   }

   @Override
   public void readFrom(PacketBuffer buffer) {
      this.alpha = buffer.readFloat2((byte) 47);
   }

   @Override
   public void renderShadow(RenderContext ctx, Matrix42 m, Matrix4 n) {
      m.rotate(0.0F, 0.0F, 1.0F, this.alpha);
   }

   @Override
   public void readState(PacketBuffer buffer, byte flag) {
      try {
         this.alpha = buffer.readFloat2((byte) 98);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoj.y(" + ')');
      }
   }

   @Override
   public void renderBack(RenderContext ctx, Matrix42 m, Matrix4 n) {
      m.rotate(0.0F, 0.0F, 1.0F, this.alpha);
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   /**
    * This is the rotation angle passed to rotate about the Z axis. It starts at 0.
    */
   float alpha;
}
