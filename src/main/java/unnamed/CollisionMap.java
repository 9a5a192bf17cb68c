/*
 * Stores one byte of flag bits per tile in a plane by x by y array and answers reachability and
 * bridge questions from those bits. Bit 2 on plane 0 makes a tile reachable outright, and bit 16
 * on the asked plane blocks it. Otherwise getEffectivePlane maps the plane down, to 0 under bit 8
 * or one lower when plane 1 has bit 2, and the result is compared with the wanted plane. Several
 * methods repeat the same logic under different names. The class also holds a coordinate noise
 * function and two static client handlers.
 */
package unnamed;
public class CollisionMap {
 
     public static final int MAX_PLANES = 4;
 
     /**
      * FLAG_BRIDGE_LINK, FLAG_WALKABLE and FLAG_BRIDGE all equal 2, the same bit that the methods
      * below test as a literal.
      */
     static final int FLAG_BRIDGE_LINK = 2;
     public static final int FLAG_WALKABLE = 2;
     static final int FLAG_BRIDGE = 2;
     public static final int FLAG_ROOF = 8;
     static final int FLAG_BLOCKED = 16;
 
     /**
      * Indexed as [plane][x][y]. The clearing loops take their x and y bounds from plane 0, which
      * relies on every plane having the same size, as the constructor builds them.
      */
     public byte[][][] flags;
 
     /**
      * Bit 2 on plane 0 overrides everything, even a blocked destination. With flags[0][x][y] = 2
      * the result is true even if the destination plane has bit 16. Coordinates are not
      * range-checked, so out-of-range values throw ArrayIndexOutOfBoundsException.
      */
     public boolean isTileReachable(int originalPlane, int destinationPlane, int localX, int localY) {
         if ((this.flags[0][localX][localY] & 2) != 0) {
             return true;
         } else if ((this.flags[destinationPlane][localX][localY] & 16) != 0)
             return false;
         else if (this.getEffectivePlane(destinationPlane, localX, localY, -906688243) == originalPlane)
             return true;
         else
             return false;
     }
 
     public boolean isTileReachableAt(int targetPlane, int plane, int x, int y) {
         if ((this.flags[0][x][y] & 2) != 0) {
             return true;
         } else if ((this.flags[plane][x][y] & 16) != 0) {
             return false;
         }
         return this.getEffectivePlane(plane, x, y, -906688243) == targetPlane;
     }
 
     public boolean isBridgeOnTopLevel(int x, int y, int dummy) {
         // Out-of-range coordinates return false instead of throwing. The map still needs at least
         // four planes for flags[3] to exist.
         if (x >= 0 && y >= 0 && x < this.flags[3].length && y < this.flags[3][x].length) {
             if ((this.flags[3][x][y] & 2) != 0) {
                 return true;
             }
             return false;
         }
         return false;
     }
 
     public boolean isBridgeOnLowLevel(int x, int y, int dummy) {
         // Uses the same bounds handling, but against plane 1, so it needs at least two planes.
         if (x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length) {
             if ((this.flags[1][x][y] & 2) != 0) {
                 return true;
             }
             return false;
         }
         return false;
     }
 
     public void clearFlags(byte dummy) {
         for (int plane = 0; plane < this.flags.length; ++plane) {
             for (int x = 0; x < this.flags[0].length; ++x) {
                 for (int y = 0; y < this.flags[0][0].length; ++y) {
                     this.flags[plane][x][y] = 0;
                 }
             }
         }
     }
 
     /**
      * Bit 8 on the given plane forces 0 and takes priority. Otherwise bit 2 on plane 1 lowers any
      * plane above 0 by one. For plane 2 with flags[2][x][y] = 0 and flags[1][x][y] = 2, the
      * result is 1. Plane 0 always yields 0.
      */
     int getEffectivePlane(int plane, int x, int y, int dummy) {
         if ((this.flags[plane][x][y] & 8) != 0) {
             return 0;
         } else if (plane > 0 && (this.flags[1][x][y] & 2) != 0) {
             return plane - 1;
         } else {
             return plane;
         }
     }
 
     public boolean isTileReachableFrom(int targetPlane, int plane, int x, int y, int dummy) {
         if ((this.flags[0][x][y] & 2) != 0) {
             return true;
         } else if ((this.flags[plane][x][y] & 16) != 0) {
             return false;
         } else if (this.getEffectivePlane(plane, x, y, -906688243) == targetPlane) {
             return true;
         } else {
             return false;
         }
     }
 
     /**
      * Runs the same zeroing loop as clearFlags, without the byte argument.
      */
     public void resetFlags() {
         for (int i = 0; i < this.flags.length; i++) {
             for (int x = 0; x < this.flags[0].length; x++) {
                 for (int y = 0; y < this.flags[0][0].length; y++) {
                     this.flags[i][x][y] = 0;
                 }
             }
         }
     }
 
     public boolean isBridgeOnTopLevelAt(int x, int y) {
         if (x >= 0 && y >= 0 && x < this.flags[3].length && y < this.flags[3][x].length) {
             if ((this.flags[3][x][y] & 2) != 0) {
                 return true;
             }
             return false;
         }
         return false;
     }
 
     public CollisionMap(int levels, int length, int width) {
         // The three sizes become the plane, x and y dimensions. Java zero-fills the new array, so
         // a fresh map starts with no flags set.
         this.flags = new byte[levels][length][width];
     }
 
     public void clearAllFlags() {
         for (int i = 0; i < this.flags.length; i++) {
             for (int x = 0; x < this.flags[0].length; x++) {
                 for (int y = 0; y < this.flags[0][0].length; y++) {
                     this.flags[i][x][y] = 0;
                 }
             }
         }
     }
 
     public boolean isTileReachableOn(int targetPlane, int plane, int x, int y) {
         if ((this.flags[0][x][y] & 2) != 0) {
             return true;
         } else if ((this.flags[plane][x][y] & 16) != 0) {
             return false;
         }
         return this.getEffectivePlane(plane, x, y, -906688243) == targetPlane;
     }
 
     public boolean isBridgeOnLowLevelAt(int x, int y) {
         if (x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length) {
             if ((this.flags[1][x][y] & 2) != 0) {
                 return true;
             }
             return false;
         }
         return false;
     }
 
     /**
      * Applies the same mapping as getEffectivePlane, without the extra argument.
      */
     int getEffectivePlaneAt(int plane, int x, int y) {
         if ((this.flags[plane][x][y] & 8) != 0) {
             return 0;
         } else if (plane > 0 && (this.flags[1][x][y] & 2) != 0) {
             return plane - 1;
         } else {
             return plane;
         }
     }
 
     // integer noise for a coordinate pair, in the range 0-255
     static final int hashNoise(int x, int y, int dummy) {
         // The mixed value is masked to 31 bits to drop the sign, then bits 19 to 26 are taken.
         // For x = 0 and y = 0, n stays 0 and the value is 1376312589. Shifting right by 19 gives
         // 2625, and 2625 & 0xff is 65. Multiplications overflow and wrap as int arithmetic.
         int n = 57 * y + x;
         n = n << 13 ^ n;
         int value = (789221 + n * n * 15731) * n + 1376312589 & 0x7fffffff;
         return value >> 19 & 0xff;
     }
 
     static final void runSelectedTarget(ScriptState state, byte dummy) {
         TileCursor selected;
         if (state.secondary) {
             // When the secondary queue is selected, the handler continues only if dummy is 2. Any
             // other value returns without running the setting op.
             if (dummy != 2) {
                 return;
             }
             selected = state.secondaryQueue;
         } else {
             selected = state.primaryQueue;
         }
         TileCursor target = selected;
         ComponentState component = target.current;
         ClientFlags flags = target.level;
         SettingOps.executeSettingOp(component, flags, state, (byte) 6);
     }
 
     static final void updateConnectionState(int dummy) {
         // If either check on the current game state holds, the session is ended. Otherwise the
         // connection's stream is saved in Viewport.fallback before the connection is reset and
         // the client state is set to 8.
         if (SoundBank.isSpecialType(client.gameState * 1169669643, (byte) -79) || WheelPhysics.isValidOpcode(1169669643 * client.gameState, -729867585)) {
             SessionManager.endSession(false, -444512805);
         } else {
             Viewport.fallback = client.connection.getStream();
             client.connection.reset((byte) 16);
             ChatSender.setClientState(8, -1921380578);
         }
     }
 
 }
