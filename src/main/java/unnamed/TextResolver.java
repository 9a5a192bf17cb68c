/*
 * Maps a string context plus a key to text. DEFAULT, NONE, FIFTH and EIGHTH read a string, chosen
 * by the key truncated to int, from the loader entry selected by subParts[0]. FIRST and SECOND
 * return an item variant's name, and every other context yields null. The remaining statics are
 * script handlers that pop ids from the ScriptState int stack and push results back, plus a
 * loading-state stepper.
 */
package unnamed;

public class TextResolver implements StringResolver {


   /**
    * resolve and format give the same result for each context; only resolve wraps runtime failures
    * through ErrorWrapper.
    */
   @Override
   public String resolve(StringContext context, int[] subParts, long key) {
      try{
      if(context == StringContext.DEFAULT) {
         // subParts needs at least one element, and the cast keeps only the low 32 bits of the
         // key.
         String def = TickLoops.pendingLoader.lookup(subParts[0], -568095274).getString((int)key, -1205774353);
         return def;
      } else if(context != StringContext.FIRST && StringContext.SECOND != context) {
         return StringContext.NONE != context && StringContext.FIFTH != context && context != StringContext.EIGHTH?null:TickLoops.pendingLoader.lookup(subParts[0], -568095274).getString((int)key, -1205774353);
      } else {
         // An unknown variant makes variant null, and reading name then throws.
         ItemVariant variant = VariantType.table.getVariant((int)key, (byte)-57);
         return variant.name;
      }
   } catch (RuntimeException ex) {
    throw ErrorWrapper.wrapError(ex, "ke.m(" + ')');
   }

   }

   /**
    * Same mapping as resolve, but exceptions propagate unwrapped.
    */
   @Override
   public String format(StringContext context, int[] subParts, long key) {
      if(context == StringContext.DEFAULT) {
         String def = TickLoops.pendingLoader.lookup(subParts[0], -568095274).getString((int)key, -1205774353);

         return def;
      } else if(context != StringContext.FIRST && StringContext.SECOND != context) {
         return StringContext.NONE != context && StringContext.FIFTH != context && context != StringContext.EIGHTH?null:TickLoops.pendingLoader.lookup(subParts[0], -568095274).getString((int)key, -1205774353);
      } else {
         ItemVariant variant = VariantType.table.getVariant((int)key, (byte)-34);
         return variant.name;
      }
   }

   static final void executeFrameAction(ScriptState player, byte secondaryFlag) {

      try {
         // The popped id has two uses: the whole value selects the component, and its upper 16
         // bits index scriptBlocks. Example: 0x00050003 selects block 5.
         int encodedId = player.intStack[(player.intStackSize -= 499135371) * 1861835811];
         ComponentState comp = ConfigStateLogin.getConfigEntry(encodedId, 1227686816);
         ClientFlags action = ScriptHandler.scriptBlocks[encodedId >> 16];
         Priority2.updateTarget(comp, action, player, 2029724371);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.kw("+')');
      }
   }

   static final void pushActiveName(ScriptState player, int unusedArg) {

      try {
         player.intStack[(player.intStackSize += 499135371) * 1861835811 - 1] = player.sceneState.activeName;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.zu("+')');
      }
   }

   /**
    * Pops a model id and pushes the length of its flags array, or 0 when the array is null,
    * keeping one value on the stack either way.
    */
   static final void pushFlagCount(ScriptState player, int secondaryCount) {

      try {
         int encodedId = player.intStack[(player.intStackSize -= 499135371) * 1861835811];
         AttributeList settings = ConsoleCommands.handler.loadModel(encodedId, 1475983958);
         if(null == settings.flags) {
            if(secondaryCount >= -1546707191) {
               throw new IllegalStateException();
            }

            player.intStack[(player.intStackSize += 499135371) * 1861835811 - 1] = 0;
         } else {
            player.intStack[(player.intStackSize += 499135371) * 1861835811 - 1] = settings.flags.length;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.aeq("+')');
      }
   }

   /**
    * Moves to the following state unless the current one is last; for example, with 4 states index
    * 3 stays put. It returns 100 whether or not it moved.
    */
   static int advanceToNextState(int unusedArg) {

      try {
         int index = 248458287 * ClientStateLoader.state.id;
         if(index < ClientStateLoader.states.length - 1) {
            ClientStateLoader.state = ClientStateLoader.states[1 + index];
         }

         return 100;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.x("+')');
      }
   }

   static final void setTileFromScript(ScriptState state, int secondaryCount) {

      try {
         // Two values are taken at once: layer at the new top index and the packed coordinates
         // just above it.
         state.intStackSize -= 998270742;
         int layer = state.intStack[1861835811 * state.intStackSize];

         int coords = state.intStack[1 + 1861835811 * state.intStackSize];
         // The coordinates pack x in bits 14..27 and y in the low 14 bits; (100 << 14) | 50
         // unpacks to x 100, y 50.
         int x = coords >> 14 & '\u3fff';
         int y = coords & '\u3fff';
         TooltipFont.setCameraTarget(layer, x , y, false, 1186742548);
      } catch (RuntimeException ex) {

       throw ErrorWrapper.wrapError(ex, "ke.agc("+')');

      }
   }

   static final void pushHasDefinition(ScriptState player, int unusedArg) {

      try {
         // The connection must be an NpcEntity or the cast throws. A multi-loc definition is
         // resolved first, and a null result pushes 0.
         LocDefinition def = ((NpcEntity)player.connection).definition;
         if(def.multiLocIds != null) {
            def = def.resolveVariant(Flags.dataSource, Flags.dataSource, (byte)0);
         }

         player.intStack[(player.intStackSize += 499135371) * 1861835811 - 1] = def != null?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.aum("+')');
      }
   }

   static final void setStateFromCursor(ScriptState state, int unusedArg) {
      try {
         TileCursor cursor;
         // The secondary flag chooses which queue's current value and level are written back
         // through setComponentValue.
         if(state.secondary) {
            if (unusedArg<=-1839349753){
               return ;
            }
            cursor = state.secondaryQueue;
         }else{
            cursor = state.primaryQueue;
         }
         TileCursor cursor1 = cursor;
         WorldPoint.setComponentValue(cursor1.current, cursor1.level, state, (byte)69);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ke.hq("+')');
      }
   }
}
