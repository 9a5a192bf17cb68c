/*
 * Callbacks that receive a target, float values and extra objects, with one taking a mode.
 */
package unnamed;

public interface VertexProcessor {
   void process(Object target, float[] values, Object[] extras, short mode);

   void processBatch(Object target, float[] values, Object[] extras);

   void processIndexed(Object target, float[] values, Object[] extras);
}
