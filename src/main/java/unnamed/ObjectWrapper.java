/*
 * Holds a strong reference to value. getDefault, getValue and takeValue all return it unchanged,
 * and isEmpty and hasValue both return false.
 */
package unnamed;

public class ObjectWrapper extends ValueHolder {

   Object value;

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   Object getDefault() {
      return this.value;
   }

   @Override
   boolean hasValue() {
      return false;
   }

   @Override
   Object getValue() {
      return this.value;
   }

   @Override
   Object takeValue() {
      return this.value;
   }

   ObjectWrapper(Rankable owner, Object value, int rank) {
      super(owner, rank);
      this.value = value;
   }
}
