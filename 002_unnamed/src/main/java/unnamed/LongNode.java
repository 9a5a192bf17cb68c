/*
 * Holds one long seed, stored as the constructor argument times a fixed 64-bit multiplier, with
 * wrapping overflow.
 */
package unnamed;

public class LongNode extends AbstractBuffer {
   public long seed;

   public LongNode(long value) {
      try {
         this.seed = value * -6373449579169230981L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agp.<init>(").append(')').toString());
      }
   }
}
