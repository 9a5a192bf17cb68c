package unnamed;

/**
 * Checked exception that keeps a reference to the MathUtil it came from.
 */
public class StateException extends Exception {

   final MathUtil outer;


   StateException(MathUtil outer, int i, int i2) {
      super("");

      try {
         this.outer = outer;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajo.<init>(" + ')');
      }
   }
}
