/*
 * Holds a value by strong reference and returns it from both read methods; the size goes to the
 * AbstractDecoder parent. Its state checks all answer false, the opposite of SoftRefValue, which
 * answers true and may lose its value to the garbage collector.
 */
package unnamed;

public class ObjectValue extends AbstractDecoder {

   @Override
   Object readNext() {
      return this.value;
   }

   @Override
   Object readAt(int guard) {
      try {
         return this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aom.m(" + ')');
      }
   }

   @Override
   boolean isClosed(byte flag) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aom.b(" + ')');
      }
   }

   ObjectValue(Object value, int size) {
      super(size);

      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aom.<init>(" + ')');
      }
   }

   @Override
   boolean canRead() {
      return false;
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   boolean hasMore() {
      return false;
   }

   /**
    * The value is returned as given, including null, and is kept alive for as long as this object
    * is.
    */
   Object value;
}
