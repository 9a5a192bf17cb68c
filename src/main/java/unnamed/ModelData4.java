/*
 * Holds short, int and byte arrays plus a short count and flags; the constructor allocates
 * nothing, so every array starts null.
 */
package unnamed;

public class ModelData4 {

   int[] vertexIndices;
   short count;
   short[] xs;
   short[] ys;
   short flags;
   short[] zs;
   short[] u;
   short[] v;
   int[] colors;
   short[] alphas;
   byte[] faceTypes;

   ModelData4() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aq.<init>(" + ')');
      }
   }
}
