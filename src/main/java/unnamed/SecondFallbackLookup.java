/*
 * Resolves a StringLookup the same way FirstFallbackLookup does: a boxed -1 for the identical
 * SessionUtils.unresolved model, otherwise model.getValue. The guard is ignored, and only
 * resolveOrDefault rewraps runtime failures through ErrorWrapper.
 */
package unnamed;

final class SecondFallbackLookup extends RecordKind {

   @Override
   Object resolveRaw(StringLookup lookup) {
      if(lookup.model == SessionUtils.unresolved) {
         return -1;
      } else {
         return lookup.model.getValue(1192148101);
      }
   }

   @Override
   Object resolveOrDefault(StringLookup lookup, short guard) {
      try {
         if(lookup.model == SessionUtils.unresolved) {
            return -1;
         } else {
            return lookup.model.getValue(-1371223682);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aes.g(").append(')').toString());
      }
   }

   SecondFallbackLookup(BitMask indices, int id, boolean primary, boolean secondary) {
      super(indices, id, primary, secondary, null);
   }
}
