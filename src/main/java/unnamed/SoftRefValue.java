/*
 * Holds a value through a SoftReference, so the garbage collector may clear it under memory
 * pressure. After that, both read methods return null, and callers must treat null as an evicted
 * value. Its state checks all answer true, unlike the strongly held ObjectValue.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftRefValue extends AbstractDecoder {

   @Override
   boolean isEmpty() {
      return true;
   }

   @Override
   Object readAt(int guard) {
      try {
         // A null result means the referent was cleared or null was stored; the two cases cannot
         // be told apart.
         return this.ref.get();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.m(" + ')');
      }
   }

   @Override
   Object readNext() {
      return this.ref.get();
   }

   @Override
   boolean hasMore() {
      return true;
   }

   @Override
   boolean canRead() {
      return true;
   }

   @Override
   boolean isClosed(byte flag) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.b(" + ')');
      }
   }

   SoftRefValue(Object val, int size) {
      super(size);

      try {
         this.ref = new SoftReference(val);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.<init>(" + ')');
      }
   }

   SoftReference ref;
}
