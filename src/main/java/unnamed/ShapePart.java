/*
 * Describes one rectangle in two frames: a source box from minX to maxX and minY to maxY on a
 * plane, and a window box from originX to originZ and originY to extent. The hit tests check a
 * point against either box, inclusive on every bound. The mapping methods move a window point into
 * the source frame by adding minX minus originX and minY minus originY; fill runs the other way
 * but drops the plane. Each field is multiplied by a fixed constant on every read. Static helpers
 * run component scripts and interface actions from a script state and return the cache directory.
 */
package unnamed;

import java.io.File;

public class ShapePart extends AbstractBuffer {
   int extent;
   int minX;
   int minY;
   int maxX;
   int maxY;
   int originX;
   int originY;
   int originZ;
   int plane;

   boolean hitsWithDepth(int level, int x, int y, int guard) {
      try {
         // True only when level equals plane and the point lies inside the source box. Once the
         // plane matches, a guard at or below -722734332 throws IllegalStateException instead of
         // answering.
         if(this.plane * -705958369 == level) {
            if(guard <= -722734332) {
               throw new IllegalStateException();
            }

            if(x >= -1711217877 * this.minX && x <= this.maxX * -2129586455) {
               if(guard <= -722734332) {
                  throw new IllegalStateException();
               }

               if(y >= this.minY * -1733272391 && y <= 1843986293 * this.maxY) {
                  return true;
               }
            }

            return false;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.b(").append(')').toString());
      }
   }

   boolean hits(int x, int y, int guard) {
      try {
         // The same source-box test without the plane check. A guard at or below -1510552182
         // throws as soon as x is in range.
         if(x >= this.minX * -1711217877 && x <= this.maxX * -2129586455) {
            if(guard <= -1510552182) {
               throw new IllegalStateException();
            }

            if(y >= this.minY * -1733272391 && y <= this.maxY * 1843986293) {
               if(guard <= -1510552182) {
                  throw new IllegalStateException();
               }

               return true;
            }

            return false;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.m(").append(')').toString());
      }
   }

   void fillFromEdge(int x, int y, int[] out, byte guard) {
      try {
         // Example: with minX 100, originX 10, minY 50, originY 5, the window point (15, 7) maps
         // to (105, 52). out must hold at least three entries.
         out[0] = this.plane * -705958369;
         out[1] = x + (-1711217877 * this.minX - this.originX * -737257371);
         out[2] = this.minY * -1733272391 - -511940269 * this.originY + y;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.y(").append(')').toString());
      }
   }

   boolean hitsEdge(int x, int y, int guard) {
      try {
         // Inclusive window test. Any guard at or above -646993019 throws as soon as x reaches
         // originX, before the other bounds are checked.
         if(x >= this.originX * -737257371) {
            if(guard >= -646993019) {
               throw new IllegalStateException();
            }

            if(x <= -1485231597 * this.originZ) {
               if(guard >= -646993019) {
                  throw new IllegalStateException();
               }

               if(y >= -511940269 * this.originY && y <= this.extent * -1918775261) {
                  if(guard >= -646993019) {
                     throw new IllegalStateException();
                  }

                  return true;
               }

               return false;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.d(").append(')').toString());
      }
   }

   /**
    * Same mapping as fillFromEdge, without the guard or the error wrapping.
    */
   void toWorld(int x, int y, int[] out) {
      out[0] = this.plane * -705958369;
      out[1] = x + (-1711217877 * this.minX - this.originX * -737257371);
      out[2] = this.minY * -1733272391 - -511940269 * this.originY + y;
   }

   /**
    * Reverse of fillFromEdge for x and y: x + originX - minX and y + originY - minY. out[0] is always
    * 0, not plane, so a round trip loses the plane.
    */
   void fill(int x, int y, int[] out, int guard) {
      try {
         out[0] = 0;
         // Example: with originX 10 and minX 100, x 105 gives 15, undoing the fillFromEdge
         // example.
         out[1] = this.originX * -737257371 - -1711217877 * this.minX + x;
         out[2] = y + (-511940269 * this.originY - -1733272391 * this.minY);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.z(").append(')').toString());
      }
   }

   ShapePart(int plane, int minX, int minY, int maxX, int maxY, int originX, int originY, int originZ, int extent) {
      try {
         // Each argument is stored times its own constant, and every reader multiplies the field
         // by a second constant; write a field only with the factor used here.
         this.plane = plane * 1058803167;
         this.minX = minX * -729365629;
         this.minY = minY * 1443555721;
         this.maxX = -379379367 * maxX;
         this.maxY = 1706465501 * maxY;
         this.originX = originX * 2110822765;
         this.originY = -1927560485 * originY;
         this.originZ = -1560858597 * originZ;
         this.extent = -1167237237 * extent;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.<init>(").append(')').toString());
      }
   }

   /**
    * hitsWithDepth without the guard.
    */
   boolean containsInPlane(int level, int x, int y) {
      return this.plane * -705958369 == level && x >= -1711217877 * this.minX && x <= this.maxX * -2129586455 && y >= this.minY * -1733272391 && y <= 1843986293 * this.maxY;
   }

   boolean containsInWindow(int x, int y) {
      // hitsEdge without the guard.
      return x >= this.originX * -737257371 && x <= -1485231597 * this.originZ && y >= -511940269 * this.originY && y <= this.extent * -1918775261;
   }

   void mapFromOrigin(int x, int y, int[] out) {
      // The same arithmetic as fillFromEdge and toWorld; out[0] carries the plane.
      out[0] = this.plane * -705958369;
      out[1] = x + (-1711217877 * this.minX - this.originX * -737257371);
      out[2] = this.minY * -1733272391 - -511940269 * this.originY + y;
   }

   /**
    * hits without the guard.
    */
   boolean containsColumn(int x, int y) {
      return x >= this.minX * -1711217877 && x <= this.maxX * -2129586455 && y >= this.minY * -1733272391 && y <= this.maxY * 1843986293;
   }

   void mapFromCorner(int x, int y, int[] out) {
      // Identical to mapFromOrigin.
      out[0] = this.plane * -705958369;
      out[1] = x + (-1711217877 * this.minX - this.originX * -737257371);
      out[2] = this.minY * -1733272391 - -511940269 * this.originY + y;
   }

   static final void runRegionLookup(ScriptState state, int guard) {
      try {
         // Pops one packed id. The full id resolves the component, while the upper 16 bits select
         // the script block group; for example 0x00050003 gives group 5. The shift keeps the sign,
         // so a negative id yields a negative group and the array read throws.
         int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         ComponentState frame = ConfigStateLogin.getConfigEntry(packedId, 243033512);
         int group = packedId >> 16;
         LocType.runComponentScript(frame, ScriptHandler.scriptBlocks[group], state, 1173136214);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.le(").append(')').toString());
      }
   }

   static final void sendRegionCommand(ScriptState state, int guard) {
      try {
         // Drops three scaled entries in one step, since 1497406113 equals three times 499135371,
         // then reads them upward from the new base. The first two are packed as high and low
         // halves; for example 5 and 3 give 327683. The third is the slot.
         state.intStackSize -= 1497406113;
         int packed = state.intStack[state.intStackSize * 1861835811] << 16 | state.intStack[1 + 1861835811 * state.intStackSize];
         int slot = state.intStack[state.intStackSize * 1861835811 + 2];
         String text = "";
         IntFormatter.handleInterfaceAction(6, packed, slot, text, 1241137953);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.aqf(").append(')').toString());
      }
   }

   public static File getCacheDirectory(byte guard) {
      try {
         return LibraryLoader2.cacheDir;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agv.g(").append(')').toString());
      }
   }
}
