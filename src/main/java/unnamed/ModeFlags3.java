/*
 * Abstract base whose flags field is tested bit by bit: each instance test multiplies flags by one
 * shared constant and masks it with FLAG_1, FLAG_2, FLAG_4 or FLAG_8, so several differently named
 * methods answer the same question, four of them for FLAG_2 alone. It also holds static script-op
 * handlers that mostly push one int onto a ScriptState's intStack, reading string length, map
 * readiness, list-entry visibility or a player flag.
 */
package unnamed;

public abstract class ModeFlags3 {
   static final int FLAG_2 = 2;
   static final int FLAG_8 = 8;
   public int slot;
   public int flags;
   /**
    * Equals the literal 1 that isFlag1Set, isFlagged and checkFlagged mask with.
    */
   static final int FLAG_1 = 1;
   int index;
   static final int FLAG_4 = 4;

   public boolean isFlag1Set() {
      // All bit tests here apply the same multiplier to flags before masking, so any change to it
      // has to be made in every one of them or their answers will differ.
      return 0 != (-1905942373 * this.flags & 1);
   }

   public boolean isFlag2Set() {
      return 0 != (-1905942373 * this.flags & FLAG_2);
   }

   ModeFlags3() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.<init>(").append(')').toString());
      }
   }

   public boolean isFlag4Set(int ignored) {
      try {
         return 0 != (-1905942373 * this.flags & FLAG_4);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.d(").append(')').toString());
      }
   }

   public boolean isFlag8Set(int ignored) {
      try {
         return 0 != (-1905942373 * this.flags & FLAG_8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.y(").append(')').toString());
      }
   }

   public boolean isFlagged() {
      return 0 != (-1905942373 * this.flags & 1);
   }

   public boolean checkFlagged(int ignored) {
      try {
         boolean flagged;
         // Same bit as isFlag1Set, but with the bit set the call throws unless ignored exceeds
         // 1059064175.
         if ((-1905942373 * this.flags & 1) != 0) {
            if (ignored <= 1059064175) {
               throw new IllegalStateException();
            }

            flagged = true;
         } else {
            flagged = false;
         }

         return flagged;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.m(").append(')').toString());
      }
   }

   public boolean isFlag2SetAlt() {
      return 0 != (-1905942373 * this.flags & FLAG_2);
   }

   public boolean isFlag8SetAlt() {
      return 0 != (-1905942373 * this.flags & FLAG_8);
   }

   public boolean isFlag2SetAlt2() {
      return 0 != (-1905942373 * this.flags & FLAG_2);
   }

   public boolean isFlag4SetAlt() {
      return 0 != (-1905942373 * this.flags & FLAG_4);
   }

   public boolean isFlag2SetWithIndex(int ignored) {
      try {
         return 0 != (-1905942373 * this.flags & FLAG_2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.b(").append(')').toString());
      }
   }

   public boolean isFlag8SetAlt2() {
      return 0 != (-1905942373 * this.flags & FLAG_8);
   }

   static final void playWidgetSound(ScriptState scriptState, int ignored) {
      try {
         TileCursor tileCursor;
         // Picks the queue by secondary, as invokeWidgetAction in Client does, and hands its
         // cursor's current and level to Utf8Encoder.runStringCommand.
         if (scriptState.secondary) {
            tileCursor = scriptState.secondaryQueue;
         } else {
            tileCursor = scriptState.primaryQueue;
         }

         TileCursor cursor = tileCursor;
         Utf8Encoder.runStringCommand(cursor.current, cursor.level, scriptState, (byte)1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.lf(").append(')').toString());
      }
   }

   static final void pushStringLength(ScriptState scriptState, int ignored) {
      try {
         // Pops one entry from values; a null string counts as length 0, and with a non-null
         // string ignored at or above 1361574622 throws after the pop.
         String string = (String)scriptState.values[(scriptState.count -= 1287635885) * 801282085];
         if (string != null) {
            if (ignored >= 1361574622) {
               throw new IllegalStateException();
            }

            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = string.length();
         } else {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.abj(").append(')').toString());
      }
   }

   static final void pushCanvasFlag(ScriptState scriptState, byte ignored) {
      try {
         // Pushes 1 when RegionLoader.mapReady is set, else 0.
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = RegionLoader.mapReady ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.agp(").append(')').toString());
      }
   }

   static final void pushVisibleEntryFlag(ScriptState scriptState, int ignored) {
      try {
         int i = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
         // Only list state 2 with i below entryCount reads listEntries[i].visible, and any other
         // case pushes 0; a negative i passes the bound test, then indexes the array, throws and
         // is wrapped, and ignored at or below 1287635885 returns after the pop with nothing
         // pushed.
         if (client.entryListState * -1008976885 == 2) {
            if (ignored <= 1287635885) {
               return;
            }

            if (i < -1265487655 * client.entryCount) {
               if (ignored <= 1287635885) {
                  return;
               }

               scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.listEntries[i].visible ? 1 : 0;
               return;
            }
         }

         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.yn(").append(')').toString());
      }
   }

   static final void pushPlayerFlag(ScriptState scriptState, int ignored) {
      try {
         int[] ids = scriptState.intStack;
         // The slot is reserved before the flag is read, so if the throw below happens
         // intStackSize has already advanced with that slot unwritten.
         int index = (scriptState.intStackSize += 499135371) * 1861835811 - 1;
         int value;
         if (SessionState.current.player.isFlagSet(1579804872)) {
            if (ignored >= -613249116) {
               throw new IllegalStateException();
            }

            value = 1;
         } else {
            value = 0;
         }

         ids[index] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tb.asz(").append(')').toString());
      }
   }
}
