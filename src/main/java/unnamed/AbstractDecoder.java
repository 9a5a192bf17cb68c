/*
 * Declares an abstract reader extending LinkNode2 whose subclasses supply indexed and sequential
 * reads plus state checks. The constructor stores bufferSize in multiplied form.
 */
package unnamed;

public abstract class AbstractDecoder extends LinkNode2 {
   final int bufferSize;

   abstract boolean hasMore();

   abstract Object readAt(int index);

   abstract boolean isClosed(byte guard);

   AbstractDecoder(int size) {
      { // try
         try {
            this.bufferSize = size * -1373028615;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "amk.<init>(" + ')');
         }
      }
   }

   abstract Object readNext();

   abstract boolean isEmpty();

   abstract boolean canRead();
}
