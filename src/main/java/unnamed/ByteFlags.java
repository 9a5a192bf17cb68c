/*
 * Holds four named byte constants; the constructor throws Error, so the class is never
 * instantiated.
 */
package unnamed;
public class ByteFlags {
   public static final byte FLAG_0 = 0;
   public static final byte FLAG_3 = 3;
   public static final byte FLAG_5 = 5;
   public static final byte FLAG_10 = 10;

   private ByteFlags() throws Throwable {
      throw new Error();
   }
}
