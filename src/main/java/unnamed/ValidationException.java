/*
 * An IllegalArgumentException that discards its label and message arguments and hands super a
 * fixed literal instead.
 */
package unnamed;

public class ValidationException extends IllegalArgumentException {

   static int errorCount;
   public static Renderer2 handler;

   public ValidationException(BaseLabel label, String message) {
      super("");
   }
}
