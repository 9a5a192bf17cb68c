/*
 * Checked exception that hands the given description to Exception as its message.
 */
package unnamed;

public class MessageException extends Exception {

   public MessageException(String description) {
      super(description);
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajr.<init>(" + ')');
      }
   }
}
