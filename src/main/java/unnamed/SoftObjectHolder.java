/*
 * Keeps value behind a SoftReference, so the garbage collector may clear it under memory pressure;
 * getDefault, getValue and takeValue then return null. isEmpty and hasValue both always return
 * true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftObjectHolder extends ValueHolder {

   SoftReference reference;

   SoftObjectHolder(Rankable owner, Object value, int rank) {
      super(owner, rank);
      this.reference = new SoftReference(value);
   }

   @Override
   Object getDefault() {
      return this.reference.get();
   }

   @Override
   boolean hasValue() {
      return true;
   }

   @Override
   Object getValue() {
      return this.reference.get();
   }

   @Override
   Object takeValue() {
      return this.reference.get();
   }

   @Override
   boolean isEmpty() {
      return true;
   }
}
