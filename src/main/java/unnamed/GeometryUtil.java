/*
 * Maps coordinates through one of four quarter-turn rotations. Each helper masks the rotation to
 * its low two bits, so 5 acts as 1 and -1 acts as 3. One family works in a 0–4095 range and
 * another in a 0–7 range. The two corner forms also subtract a footprint extent, and they swap its
 * two sizes first for odd orientations. The remaining static methods are script and render steps:
 * one runs a component op on the active queue's cursor, one pushes the frame counter, and one
 * draws blinking hint-arrow sprites.
 */
package unnamed;

public class GeometryUtil {
   /**
    * Returns y, 4095 - x, 4095 - y or x for rotations 0 to 3. For example, x=100, y=7 at rotation
    * 1 gives 3995.
    */
   public static int rotateSwap(int x, int y, int rotation) {
      rotation &= 3;
      return 0 == rotation?y:(1 == rotation?4095 - x:(2 == rotation?4095 - y:x));
   }

   /**
    * Uses the 0–7 range: rotation 2 with x=2 gives 5, and rotation 3 with y=6 gives 1.
    */
   public static int rotateLocal(int x, int y, int rotation) {
      rotation &= 3;
      return 0 == rotation?x:(rotation == 1?y:(2 == rotation?7 - x:7 - y));
   }

   /**
    * Rotations 0 and 1 pass x or y through, while 2 and 3 reflect them against 4095, so x=95 at
    * rotation 2 gives 4000. rotateSquareX and rotateSquareY compute the same mapping.
    */
   public static int rotateFlat(int x, int y, int rotation) {
      rotation &= 3;
      return rotation == 0?x:(1 == rotation?y:(rotation == 2?4095 - x:4095 - y));
   }

   /**
    * Error is not a RuntimeException, so the catch never runs and every construction ends by
    * throwing that Error.
    */
   GeometryUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nj.<init>(" + ')');
      }
   }

   /**
    * Rotations 0 and 1 return x or y unchanged, so the size swap only matters for rotations 2 and
    * 3.
    */
   public static int transformCornerFull(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      // odd orientations swap the footprint's dimensions
      if((orientation & 1) == 1) {
         int temp = sizeX;
         sizeX = sizeY;
         sizeY = temp;
      }

      rotation &= 3;
      if(rotation == 0) {
         return x;
      } else if(rotation == 1) {
         return y;
      } else {
         // Returns the low edge of the mirrored footprint. For example, x=2 with sizeX=3 covers
         // cells 2–4, which mirror to 3–5, so rotation 2 returns 7 - 2 - 2 = 3.
         return 2 == rotation?7 - x - (sizeX - 1):7 - y - (sizeY - 1);
      }
   }

   public static int rotateSquareX(int x, int y, int rotation) {
      rotation &= 3;
      return rotation == 0?x:(1 == rotation?y:(rotation == 2?4095 - x:4095 - y));
   }

   public static int rotateSquareY(int x, int y, int rotation) {
      rotation &= 3;
      return rotation == 0?x:(1 == rotation?y:(rotation == 2?4095 - x:4095 - y));
   }

   public static int rotateDual(int x, int y, int rotation) {
      rotation &= 3;
      return rotation == 0?y:(rotation == 1?4095 - x:(2 == rotation?4095 - y:x));
   }

   /**
    * The rotation table is shifted by one against transformCornerFull: 0 gives y, 1 the mirrored x
    * edge, 2 the mirrored y edge, and 3 gives x.
    */
   public static int rotateCorner(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if(1 == (orientation & 1)) {
         int temp = sizeX;
         sizeX = sizeY;
         sizeY = temp;
      }

      rotation &= 3;
      if(0 == rotation) {
         return y;
      } else {
         rotation &= 3;
         return 1 == rotation?7 - x - (sizeX - 1):(2 == rotation?7 - y - (sizeY - 1):x);
      }
   }

   /**
    * Takes the secondary queue's cursor when state.secondary is set, else the primary one. It
    * passes that cursor's current component and level, with the state, to
    * Utf8Writer.runComponentOp. Any RuntimeException leaves wrapped by ErrorWrapper under this
    * method's tag.
    */
   static final void executeOp(ScriptState state, int guard) {
      try {
         TileCursor target;
         if(state.secondary) {
            if(guard != 499135371) {
               throw new IllegalStateException();
            }

            target = state.secondaryQueue;
         } else {
            target = state.primaryQueue;
         }

         TileCursor current = target;
         Utf8Writer.runComponentOp(current.current, current.level, state, 190008032);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nj.ot(" + ')');
      }
   }

   static final void pushWorldSeed(ScriptState state, byte guard) {
      try {
         // Advances the int stack size and writes the scaled Renderer2.frameCounter into the slot
         // that size indexes.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 2034696357 * Renderer2.frameCounter;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nj.ary(" + ')');
      }
   }

   /**
    * Walks client.hintArrows, skipping null entries and entries whose scaled targetType is not 2.
    */
   static final void drawHitMarkers(int x, int y, int width, int height, int viewX, int viewY, int guard) {
      try {
         DefinitionLoader[] arrows = client.hintArrows;

         for(int index = 0; index < arrows.length; ++index) {
            DefinitionLoader arrow = arrows[index];
            if(arrow != null) {
               if(-1216272945 * arrow.targetType != 2) {
                  if(guard <= -816894151) {
                     throw new IllegalStateException();
                  }
               } else {
                  // Projects the arrow's scene position, then reads client.screenCoords; a first
                  // entry above -1 gates drawing. The sprite is drawn 12 left of and 28 above the
                  // projected point, offset by (x, y). For example, screen (100, 50) with x=4, y=0
                  // draws at (92, 22).
                  Light.projectToScreen(-1381071863 * arrow.sceneX, -887997925 * arrow.targetX, arrow.targetY * 1583469667, 0, 457704458 * arrow.height, false, false, 2048329478);
                  // blinks: shown for 10 of every 20 cycles
                  if(client.screenCoords[0] > -1.0F && client.cycle % 20 < 10) {
                     if(guard <= -816894151) {
                        return;
                     }

                     StringHasher.cachedSprites[-353518895 * arrow.spriteId].draw((int)(client.screenCoords[0] + (float)x - 12.0F), (int)(client.screenCoords[1] + (float)y - 28.0F));
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nj.jb(" + ')');
      }
   }

	/**
	 * The entity FileSystem.executeSpecialOp hands on (its line names this class by its left-out
	 * copy RotationUtil). No line sets it or says its type.
	 */
	static Object currentEntity;
}
