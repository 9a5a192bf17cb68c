package unnamed;

/**
 * Checked exception that keeps a reference to the OptionSetDefinition it came from.
 */
public class StateException extends Exception {

   final OptionSetDefinition outer;


   StateException(OptionSetDefinition outer, int i, int i2) {
      super("");

      try {
         this.outer = outer;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajo.<init>(" + ')');
      }
   }
}
