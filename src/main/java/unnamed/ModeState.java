/*
 * Keeps a setting whose accepted values are 0..4, with 0 as the reset value from computeCode. The
 * validate methods and clampState replace a value outside 0..4 with 0, and the index lookups all
 * return 1. Values pass into and out of seed through fixed multipliers. The static
 * pushLookupResult works on a ScriptState integer stack: it pops an id, looks up its
 * ItemDefinition and pushes one result, so the stack depth is the same afterwards.
 */
package unnamed;

public class ModeState extends Setting {
   public int getSlot() {
      return this.seed * 1870493895;
   }

   public ModeState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   @Override
   void setCursor(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   int getChecksum() {
      return 0;
   }

   @Override
   int peekBits() {
      return 0;
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.y(" + ')');
      }
   }

   @Override
   int computeIndex(int index) {
      return 1;
   }

   @Override
   int computeCode(byte check) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.m(" + ')');
      }
   }

   public int getIndex(byte check) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.e(" + ')');
      }
   }

   @Override
   int lookupState(int min, byte check) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.b(" + ')');
      }
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getStatus() {
      return 0;
   }

   @Override
   int mapIndex(int index) {
      return 1;
   }

   public void clampState(byte check) {
      try {
         // A value above 4 is kept when check is 1 or more, but a negative value is always reset.
         // Example: 6 with check 0 becomes 0, while 6 with check 5 stays 6.
         if(this.seed * 1870493895 >= 0) {
            if(this.seed * 1870493895 <= 4) {
               return;
            }

            if(check >= 1) {
               return;
            }
         }

         this.seed = this.computeCode((byte) 68) * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.a(" + ')');
      }
   }

   public void validateState() {
      // validateState, validateCount, validateIndex and validateMode share this test. They differ
      // only in the byte passed to computeCode, which does not read it.
      if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 4) {
         this.seed = this.computeCode((byte) 37) * 1489225975;
      }

   }

   public void validateCount() {
      if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 4) {
         this.seed = this.computeCode((byte) 35) * 1489225975;
      }

   }

   public void validateIndex() {
      if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 4) {
         this.seed = this.computeCode((byte) 30) * 1489225975;
      }

   }

   @Override
   void setMode(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   void setLimit(int value) {
      this.seed = 1489225975 * value;
   }

   public void validateMode() {
      if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 4) {
         this.seed = this.computeCode((byte) 109) * 1489225975;
      }

   }

   public ModeState(ClientConfig buf) {
      super(buf);
   }

   // Pops an id and pushes back the linked id when the definition has one, else the id itself.
   static final void pushLookupResult(ScriptState state, byte check) {
      try {
         // The compound assignment shrinks intStackSize before indexing, so the read takes the top
         // slot. The push below grows it back and writes one slot below the new size.
         int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         ItemDefinition def = VariantType.definitions.getSpriteEntry(index, (byte) -69);
         // The linked id replaces the popped one only when both secondaryId and secondaryAltId
         // read as non-negative.
         if(def.secondaryId * -2034926883 >= 0 && def.secondaryAltId * 238197821 >= 0) {
            index = def.secondaryAltId * 238197821;
         }

         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = index;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aii.acd(" + ')');
      }
   }

   public static final int STATE_ONE2 = 1;
   public static final int STATE_FOUR = 4;
   public static final int STATE_TWO2 = 2;
   public static final int STATE_THREE2 = 3;
   public static final int STATE_ZERO = 0;
}
