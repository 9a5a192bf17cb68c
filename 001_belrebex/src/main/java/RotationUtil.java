/*
 * Static helpers that rotate coordinates by quarter turns, either inside an eight-wide square (0
 * to 7) or a 4096-wide square (0 to 4095). Some variants also take a size and an orientation. Each
 * one masks rotation to its low two bits, so 4 acts as 0 and -1 acts as 3. The class also holds
 * script ops that read from or push onto a ScriptState, and a routine that draws blinking hint
 * sprites. The constructor throws, so no instance can be made.
 */
package unnamed;
public class RotationUtil {
   public static int rotateTileFlipped(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      // An odd orientation swaps sizeX and sizeY before the mirror offsets below use them.
      if ((orientation & 1) == 1) {
         int tmp = sizeX;
         sizeX = sizeY;
         sizeY = tmp;
      }

      rotation &= 3;
      if (rotation == 0) {
         return x;
      } else if (rotation == 1) {
         return y;
      } else {
         // The size term shifts the result so that the far edge, not the origin corner, lands on
         // the mirrored cell: x 2 with sizeX 2 at rotation 2 gives 7 - 2 - 1 = 4.
         return 2 == rotation ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1);
      }
   }

   public static int rotateTileX(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         return x;
      } else if (rotation == 1) {
         return y;
      } else {
         // Rotation 2 mirrors x and rotation 3 mirrors y within 0..7; for example, x 3 at rotation
         // 2 becomes 4.
         return 2 == rotation ? 7 - x : 7 - y;
      }
   }

   public static int rotateCoordX4096(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         return x;
      } else if (1 == rotation) {
         return y;
      } else {
         // The same mapping as rotateTileX but over 0..4095; for example, x 100 at rotation 2
         // gives 3995.
         return rotation == 2 ? 4095 - x : 4095 - y;
      }
   }

   public static int rotateCoordY4096(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         return x;
      } else if (1 == rotation) {
         return y;
      } else {
         // Gives the same result as rotateCoordX4096 for every input.
         return rotation == 2 ? 4095 - x : 4095 - y;
      }
   }

   RotationUtil() throws Throwable {
      // Throws on any construction attempt, so the class cannot be instantiated.
      throw new Error();
   }

   public static int rotateCoordAltX4096(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         // This follows a different cycle from rotateCoordX4096: rotation 0 gives y, 1 gives 4095
         // - x, 2 gives 4095 - y and 3 gives x.
         return y;
      } else if (rotation == 1) {
         return 4095 - x;
      } else {
         return 2 == rotation ? 4095 - y : x;
      }
   }

   public static int rotateCoordAltY4096(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         return x;
      } else if (1 == rotation) {
         return y;
      } else {
         // Gives the same result as rotateCoordX4096 for every input.
         return rotation == 2 ? 4095 - x : 4095 - y;
      }
   }

   public static int rotateCoordAltZ4096(int x, int y, int rotation) {
      rotation &= 3;
      if (rotation == 0) {
         // Gives the same result as rotateCoordAltX4096 for every input.
         return y;
      } else if (rotation == 1) {
         return 4095 - x;
      } else {
         return 2 == rotation ? 4095 - y : x;
      }
   }

   public static int rotateTileIndexFlipped(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if (1 == (orientation & 1)) {
         int tmp = sizeX;
         sizeX = sizeY;
         sizeY = tmp;
      }

      rotation &= 3;
      if (rotation == 0) {
         return y;
      } else if (rotation == 1) {
         // For example, x 1 with sizeX 3 at rotation 1 gives 7 - 1 - 2 = 4.
         return 7 - x - (sizeX - 1);
      } else {
         return 2 == rotation ? 7 - y - (sizeY - 1) : x;
      }
   }

   static final void pushNpcSpawn(ScriptState state, int dummy) {
      // The secondary flag picks which cursor supplies the component and the level passed on.
      TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
      ComponentState component = movement.current;
      ClientFlags flags = movement.level;
      TileTexture.applyInterfaceState(component, flags, state, 190008032);
   }

   static final void pushCurrentTick(ScriptState state, byte dummy) {
      // Grows intStackSize in the same expression and writes the scaled tick sequence at the new
      // size minus one.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 2034696357 * TickCounter.sequence;
   }

   // Draws a blinking sprite at the projected screen position of each type-2 entry.
   static final void drawHintArrows(int x, int y, int width, int height, int offsetX, int offsetY, int dummy) {
      ModelLoader[] loaders = client.modelLoaders;

      for(int index = 0; index < loaders.length; ++index) {
         ModelLoader loader = loaders[index];
         if (loader != null && loader.baseX * -1216272945 == 2) {
            // Called for each matching entry, before floatOffsets is read below.
            OverlayWidth.configureOverlay(-1381071863 * loader.scaleY, -887997925 * loader.tint, loader.rotationX * 1583469667, 0, 457704458 * loader.rotationY, false, false, 2048329478);
            // A first offset of -1 or less skips drawing. The test cycle % 20 < 10 shows the
            // sprite for 10 of every 20 cycles, so cycle 23 draws and cycle 35 does not.
            if (client.floatOffsets[0] > -1.0F && client.cycle % 20 < 10) {
               SharedContext sprite = StringHasher.sprites[-353518895 * loader.baseY];
               // The 12 and 28 pixel shifts move the sprite left of and above the projected point,
               // and the int cast truncates toward zero.
               int drawX = (int)(client.floatOffsets[0] + x - 12.0F);
               int drawY = (int)(y + client.floatOffsets[1] - 28.0F);
               sprite.drawPixelAlpha(drawX, drawY);
            }
         }
      }

   }
}
