/*
 * Checked exception that passes an empty message to Exception, whatever message it is given.
 */
package unnamed;

public final class ConfigException extends Exception {

   ConfigException(String message, int unused, int unused2) {
      super("");

      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajq.<init>(" + ')');
      }
   }
}
