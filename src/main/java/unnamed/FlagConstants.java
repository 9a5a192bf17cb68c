/*
 * Holds four named integer constants, and its throwing constructor keeps it from being
 * instantiated.
 */
package unnamed;
public class FlagConstants {
   public static final int CONST_2 = 2;
   public static final int CONST_3 = 3;
   public static final int CONST_16 = 16;
   public static final int CONST_256 = 256;

   private FlagConstants() throws Throwable {
      throw new Error();
   }
}
