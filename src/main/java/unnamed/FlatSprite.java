/*
 * Animates a transform by oscillation: each render pass offsets or rotates the matrix by amplitude
 * times the sine of a running phase. setOpacity, setVolume and setSpeed each advance the phase by
 * speed times their argument, so the caller's time step drives the motion. The render passes read
 * the phase without changing it. The type chooses one of six operations: a translation along X, Y
 * or Z, or a rotation about the X, Y or Z axis. The three translations also fold the offset into a
 * matching field of the RenderContext. The type, amplitude and speed come from the public
 * constructor or from a packet, in the order type code byte, then amplitude, then speed.
 */
package unnamed;

public class FlatSprite extends Listener {

   @Override
   public void setOpacity(float opacity) {
      // With speed 3 and an argument of 0.5, the phase grows by 1.5. The phase is never wrapped,
      // so it keeps growing for as long as the listener is stepped.
      this.phase += this.speed * opacity;
   }

   // offsets or rotates along the selected axis by sin(phase) * amplitude
   @Override
   public void renderBack(RenderContext ctx, Matrix42 matrix, Matrix4 parent) {
      // The phase starts at 0 and no state read resets it, so a new sprite gives a delta of 0
      // until it is first stepped.
      float val = (float)Math.sin((double)this.phase);
      // For example, amplitude 2 at phase π/2 gives sin = 1 and delta = 2. At phase 0 the delta is
      // 0, so the matrix is not moved.
      float delta = this.amplitude * val;
      if(this.type == OpType.NONE) {
         // Besides moving the matrix along X, the offset is added to the context's cursor field
         // and the sum is truncated to an int. A fractional delta such as 0.4 can therefore leave
         // that field unchanged.
         ctx.cursor = (int)((float)(ctx.cursor * 1831499207) + delta) * 402701303;
         matrix.translate(delta, 0.0F, 0.0F);
      } else if(OpType.FIRST == this.type) {
         // For a Y offset, the same delta is folded into the context's depth field with the same
         // integer truncation.
         ctx.depth = (int)((float)(ctx.depth * -1099081029) + delta) * 754440819;
         matrix.translate(0.0F, delta, 0.0F);
      } else if(OpType.SECOND == this.type) {
         // For a Z offset, the delta is folded into the context's sortOrder field.
         ctx.sortOrder = 1526370395 * (int)(delta + (float)(ctx.sortOrder * -1006624813));
         matrix.translate(0.0F, 0.0F, delta);
      } else if(OpType.THIRD == this.type) {
         matrix.rotate(1.0F, 0.0F, 0.0F, delta);
      } else if(this.type == OpType.FOURTH) {
         matrix.rotate(0.0F, 1.0F, 0.0F, delta);
      } else if(this.type == OpType.FIFTH) {
         // A type that matches none of the six branches leaves both the matrix and the context
         // untouched.
         matrix.rotate(0.0F, 0.0F, 1.0F, delta);
      }

   }

   @Override
   public void setVolume(float volume) {
      this.phase += this.speed * volume;
   }

   public FlatSprite(int id, OpType type, float amplitude, float speed) {
      super(id);

      try {
         this.type = type;
         this.amplitude = amplitude;
         this.speed = speed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoi.<init>(" + ')');
      }
   }

   @Override
   public void readState(PacketBuffer packet, byte flag) {
      try {
         // The byte read here is mapped to an OpType through TileSpans. The two floats that follow
         // must be read in this order, amplitude first and then speed, to keep the packet aligned.
         this.type = TileSpans.fromCode(packet.readUnsignedByte((byte)56), (byte) -102);
         this.amplitude = packet.readFloat2((byte) 52);
         this.speed = packet.readFloat2((byte) 117);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoi.y(" + ')');
      }
   }

   FlatSprite(int zIndex, PacketBuffer packet) {
      super(zIndex);

      try {
         this.type = TileSpans.fromCode(packet.readUnsignedByte((byte) 104), (byte)-112);
         this.amplitude = packet.readFloat2((byte) 36);
         this.speed = packet.readFloat2((byte) 35);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoi.<init>(" + ')');
      }
   }

   @Override
   public void readFrom(PacketBuffer packet) {
	   // readFrom reads the same three fields as readState, but without wrapping errors. The phase
	   // keeps its current value, so a re-read changes the motion without restarting it.
	   this.type = TileSpans.fromCode(packet.readUnsignedByte((byte) 95), (byte) -23);
      this.amplitude = packet.readFloat2((byte) 12);
      this.speed = packet.readFloat2((byte) 81);
   }

   @Override
   public void renderOverlay(RenderContext ctx, Matrix42 matrix, Matrix4 parent) {
      float val = (float)Math.sin((double)this.phase);
      float delta = this.amplitude * val;
      if(this.type == OpType.NONE) {
         ctx.cursor = (int)((float)(ctx.cursor * 1831499207) + delta) * 402701303;
         matrix.translate(delta, 0.0F, 0.0F);
      } else if(OpType.FIRST == this.type) {
         ctx.depth = (int)((float)(ctx.depth * -1099081029) + delta) * 754440819;
         matrix.translate(0.0F, delta, 0.0F);
      } else if(OpType.SECOND == this.type) {
         ctx.sortOrder = 1526370395 * (int)(delta + (float)(ctx.sortOrder * -1006624813));
         matrix.translate(0.0F, 0.0F, delta);
      } else if(OpType.THIRD == this.type) {
         matrix.rotate(1.0F, 0.0F, 0.0F, delta);
      } else if(this.type == OpType.FOURTH) {
         matrix.rotate(0.0F, 1.0F, 0.0F, delta);
      } else if(this.type == OpType.FIFTH) {
         matrix.rotate(0.0F, 0.0F, 1.0F, delta);
      }

   }

   @Override
   public void renderFront(RenderContext ctx, Matrix42 matrix, Matrix4 parent) {
      float val = (float)Math.sin((double)this.phase);
      float delta = this.amplitude * val;
      if(this.type == OpType.NONE) {
         ctx.cursor = (int)((float)(ctx.cursor * 1831499207) + delta) * 402701303;
         matrix.translate(delta, 0.0F, 0.0F);
      } else if(OpType.FIRST == this.type) {
         ctx.depth = (int)((float)(ctx.depth * -1099081029) + delta) * 754440819;
         matrix.translate(0.0F, delta, 0.0F);
      } else if(OpType.SECOND == this.type) {
         ctx.sortOrder = 1526370395 * (int)(delta + (float)(ctx.sortOrder * -1006624813));
         matrix.translate(0.0F, 0.0F, delta);
      } else if(OpType.THIRD == this.type) {
         matrix.rotate(1.0F, 0.0F, 0.0F, delta);
      } else if(this.type == OpType.FOURTH) {
         matrix.rotate(0.0F, 1.0F, 0.0F, delta);
      } else if(this.type == OpType.FIFTH) {
         matrix.rotate(0.0F, 0.0F, 1.0F, delta);
      }

   }

   @Override
   public void renderShadow(RenderContext ctx, Matrix42 matrix, Matrix4 parent) {
      float val = (float)Math.sin((double)this.phase);
      float delta = this.amplitude * val;
      if(this.type == OpType.NONE) {
         ctx.cursor = (int)((float)(ctx.cursor * 1831499207) + delta) * 402701303;
         matrix.translate(delta, 0.0F, 0.0F);
      } else if(OpType.FIRST == this.type) {
         ctx.depth = (int)((float)(ctx.depth * -1099081029) + delta) * 754440819;
         matrix.translate(0.0F, delta, 0.0F);
      } else if(OpType.SECOND == this.type) {
         ctx.sortOrder = 1526370395 * (int)(delta + (float)(ctx.sortOrder * -1006624813));
         matrix.translate(0.0F, 0.0F, delta);
      } else if(OpType.THIRD == this.type) {
         matrix.rotate(1.0F, 0.0F, 0.0F, delta);
      } else if(this.type == OpType.FOURTH) {
         matrix.rotate(0.0F, 1.0F, 0.0F, delta);
      } else if(this.type == OpType.FIFTH) {
         matrix.rotate(0.0F, 0.0F, 1.0F, delta);
      }

   }

   @Override
   public void setSpeed(float speed, byte flag) {
      try {
         this.phase += this.speed * speed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoi.b(" + ')');
      }
   }

   @Override
   public void render(RenderContext ctx, Matrix42 matrix, Matrix4 parent, int guard) {
      try {
         float val = (float)Math.sin((double)this.phase);
         float delta = this.amplitude * val;
         if(this.type == OpType.NONE) {
            if(guard == 756450604) {

            } else {
               ctx.cursor = (int)((float)(ctx.cursor * 1831499207) + delta) * 402701303;
               matrix.translate(delta, 0.0F, 0.0F);
            }
         } else if(OpType.FIRST == this.type) {
            ctx.depth = (int)((float)(ctx.depth * -1099081029) + delta) * 754440819;
            matrix.translate(0.0F, delta, 0.0F);
         } else if(OpType.SECOND == this.type) {
            if(guard == 756450604) {
               throw new IllegalStateException();
            }

            ctx.sortOrder = 1526370395 * (int)(delta + (float)(ctx.sortOrder * -1006624813));
            matrix.translate(0.0F, 0.0F, delta);
         } else if(OpType.THIRD == this.type) {
            if(guard == 756450604) {

            } else {
               matrix.rotate(1.0F, 0.0F, 0.0F, delta);
            }
         } else if(this.type == OpType.FOURTH) {
            matrix.rotate(0.0F, 1.0F, 0.0F, delta);
         } else if(this.type == OpType.FIFTH) {
            matrix.rotate(0.0F, 0.0F, 1.0F, delta);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoi.d(" + ')');
      }
   }

   /**
    * The peak offset or angle. A negative amplitude flips the direction of the motion.
    */
   float amplitude;
   OpType type;
   float speed;
   /**
    * Accumulated time-step input scaled by speed, passed to Math.sin in radians.
    */
   float phase;
}
