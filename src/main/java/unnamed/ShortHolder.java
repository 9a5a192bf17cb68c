/*
 * Boxes one short and keeps a static label string; also checks whether a location definition is
 * ready for a placement type.
 */
package unnamed;

public class ShortHolder extends AbstractBuffer {
   public short value;
   static String label;

   public ShortHolder(short value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agr.<init>(").append(')').toString());
      }
   }

   static final boolean isTileVisible(DefinitionCache3 cache, int id, int type, int guard) {
      try {
         LocType loc = cache.loadDefinition(id, -1983870325);
         // Type 11 is folded to 10, and types 5 to 8 to 4, before asking the definition; 7 becomes
         // 4 while 9 stays 9. For type 11 or any type of 5 and above, a guard at or below
         // 1061167767 throws.
         if(11 == type) {
            if(guard <= 1061167767) {
               throw new IllegalStateException();
            }

            type = 10;
         }

         if(type >= 5) {
            if(guard <= 1061167767) {
               throw new IllegalStateException();
            }

            if(type <= 8) {
               type = 4;
            }
         }

         return loc.isReady(type, -1066633481);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agr.ca(").append(')').toString());
      }
   }
}
