/*
 * Builds a condition from packet bytes with readIndexArray, storing the values as given. Every
 * matches variant walks the array and returns false at the first value for which
 * gameState.isKeyDown is false; the variants differ only in the constant second argument they
 * pass. The widget, entries and index parameters are never read. The static helpers that follow
 * are script operations working on ScriptState stacks and on a loaded script block.
 */
package unnamed;

/**
 * Holds when every stored index is in range in the game state. Widget, entries and index are
 * ignored. An empty array always holds.
 */
public class IntArrayCondition implements ConditionCheck {

   /**
    * The constructor stores the caller's array itself, so later writes to that array change what
    * every variant checks.
    */
   final int[] indices;


   @Override
   public boolean matchesSecondary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState) {
      int[] indices = this.indices;

      for(int i = 0; i < indices.length; ++i) {
         if(!gameState.isKeyDown(indices[i], 1069711699)) {
            return false;
         }
      }

      return true;
   }

   /**
    * The limit is not read, so this returns the same result as the other variants; only here are
    * runtime errors wrapped.
    */
   @Override
   public boolean matchesWithLimit(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState, int limit) {
      try {
         int[] indices = this.indices;

         for(int i = 0; i < indices.length; ++i) {
            if(!gameState.isKeyDown(indices[i], 948031756)) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         // A null indices array throws NullPointerException at indices.length. Here it is wrapped
         // with this tag, while the other variants let it propagate unwrapped.
         throw ErrorWrapper.wrapError(e, "sf.m(" + ')');
      }
   }

   @Override
   public boolean matchesFallback(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState) {
      int[] indices = this.indices;

      for(int i = 0; i < indices.length; ++i) {
         if(!gameState.isKeyDown(indices[i], 839162907)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean matchesTertiary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState) {
      int[] indices = this.indices;

      for(int i = 0; i < indices.length; ++i) {
         if(!gameState.isKeyDown(indices[i], 1417591970)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean matchesPrimary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState) {
      int[] indices = this.indices;

      for(int i = 0; i < indices.length; ++i) {
         if(!gameState.isKeyDown(indices[i], 649269091)) {
            return false;
         }
      }

      return true;
   }

   IntArrayCondition(int[] indices) {
      try {
         this.indices = indices;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sf.<init>(" + ')');
      }
   }

   @Override
   public boolean matchesQuaternary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState) {
      int[] indices = this.indices;

      for(int i = 0; i < indices.length; ++i) {
         if(!gameState.isKeyDown(indices[i], 1014539705)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Reads one unsigned byte count and then that many unsigned bytes. That allows at most 255
    * indices, each 0 to 255. A count of 0 gives a condition that always holds.
    */
   public static IntArrayCondition readIndexArray(PacketBuffer buffer) {
      int count = buffer.readUnsignedByte((byte)30);
      int[] values = new int[count];

      for(int i = 0; i < count; ++i) {
         values[i] = buffer.readUnsignedByte((byte)5);
      }

      return new IntArrayCondition(values);
   }

   static final void branchIfEqualPair(ScriptState state, byte guard) {
      try {
         // readIndex is moved before the compare, so the two stamps compared are the slot it now
         // names and the one after it.
         state.readIndex -= -1815800050;
         // Compares two adjacent stamps. Only when they are equal is magic advanced by the operand
         // read from argStack.
         if(state.stamps[-238466505 * state.readIndex] == state.stamps[1 + state.readIndex * -238466505]) {
            state.magic += state.argStack[709154445 * state.magic] * -1617568699;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sf.ab(" + ')');
      }
   }

   static final void popAndCall(ScriptState state, byte guard) {
      try {
         // The size is reduced before indexing, so the value read is the top entry, which is
         // consumed and passed to resetCounters.
         MiscUtils.resetCounters(state.intStack[(state.intStackSize -= 499135371) * 1861835811], (byte)-64);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sf.agk(" + ')');
      }
   }

   static final void pushClientFlag(ScriptState state, int guard) {
      try {
         // Pushes 1 when a chat is active and 0 otherwise.
         if(null != client.activeChat) {
            // With an active chat and a guard at or below this value, the method returns without
            // pushing, leaving the stack depth unchanged.
            if(guard <= 1861835811) {
               return;
            }

            // Growing the size first and then subtracting one writes into the slot just added.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sf.all(" + ')');
      }
   }

   static final void runIfLoaded(int id, int guard) {
      try {
         // Does nothing until the id is ready, so the call can be repeated safely.
         if(!ConfigTable.tryLoadArchive(id, (int[])null, (short)256)) {
            if(guard != 739637819) {
               return;
            }

         } else {
            // Reached only after tryLoadArchive reports success. A null scriptBlocks entry would
            // throw NullPointerException, which is wrapped with the sf.lu tag.
            Category2.updateLinkedGroup(ScriptHandler.scriptBlocks[id].items, -1, (byte)6);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sf.lu(" + ')');
      }
   }

}
