/*
 * Defines six fixed Category constants, each built from a small signed code (-3 to 21) that the
 * constructor scales before storing. It exposes the stored value through three getters that apply
 * one shared multiplier, so all three return the same int.
 */
package unnamed;

public class Category implements IntValued {
   public static final Category ALPHA = new Category(-2);
   public static final Category BETA = new Category(-3);
   static final Category ZETA;
   static final Category EPSILON;
   static final Category GAMMA;
   public static final Category DELTA;
   final int value;

   Category(int code) {
      try {
         // Only the scaled product is kept; int overflow wraps silently.
         this.value = code * -277888585;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wv.<init>(" + ')');
      }
   }

   @Override
   public int getCode() {
      return -1182012409 * this.value;
   }

   public static Category[] all() {
      // Builds a new array on each call, in the same order as allKinds and allValues.
      return new Category[]{BETA, EPSILON, GAMMA, ALPHA, ZETA, DELTA};
   }

   @Override
   public int getId() {
      return -1182012409 * this.value;
   }

   public static Category[] allKinds() {
      return new Category[]{BETA, EPSILON, GAMMA, ALPHA, ZETA, DELTA};
   }

   @Override
   public int getCodeFor(int dummy) {
      try {
         return -1182012409 * this.value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wv.b(" + ')');
      }
   }

   public static Category[] allValues() {
      return new Category[]{BETA, EPSILON, GAMMA, ALPHA, ZETA, DELTA};
   }

   static {
      // Runs after ALPHA and BETA have been set by their inline initializers.
      GAMMA = new Category(2);
      DELTA = new Category(3);
      EPSILON = new Category(21);
      ZETA = new Category(20);
   }
}
