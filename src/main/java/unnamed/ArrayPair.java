/*
 * Pairs an int array with a byte array, keeping the passed references themselves.
 */
package unnamed;

public class ArrayPair extends AbstractBuffer {
   int[] ints;
   byte[] bytes;

   ArrayPair(int[] ints, byte[] bytes) {
      this.ints = ints;
      this.bytes = bytes;
   }
}
