/*
 * A RecordKind whose two resolve methods return a boxed -1 when the lookup's model is the shared
 * SessionUtils.unresolved object, compared by identity, and otherwise return the model's value.
 * The constructor passes null as the base's last argument.
 */
package unnamed;

final class FirstFallbackLookup extends RecordKind {

   static int counter;


   FirstFallbackLookup(BitMask indices, int id, boolean primary, boolean secondary) {
      super(indices, id, primary, secondary, null);
   }

   @Override
   Object resolveOrDefault(StringLookup lookup, short guard) {
      try {
         if(SessionUtils.unresolved == lookup.model) {
            return -1;
         } else {
            return lookup.model.getValue(-1975682638);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aer.g(").append(')').toString());
      }
   }

   @Override
   Object resolveRaw(StringLookup lookup) {
      if(SessionUtils.unresolved == lookup.model) {
         return -1;
      } else {
         return lookup.model.getValue(-812790501);
      }
   }
}
