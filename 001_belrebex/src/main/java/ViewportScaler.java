/*
 * Draws a cached sprite scaled to fill the client's drawing area with its aspect ratio kept, and
 * also hosts static script-interpreter helpers. An instance holds an archive and a reference whose
 * id picks the sprite. The loaded checks ask the archive whether that id is ready, and the refresh
 * methods load the sprite into the field. The three view methods draw it, so a refresh must run
 * first or sprite is still null. runScript is the interpreter loop: it resets the state, binds the
 * handlers, then steps instructions until STOP at the top level or until the step limit is passed.
 */
package unnamed;
public class ViewportScaler implements LoadableElement {
   Archive archive;
   /**
    * Its id selects both the file checked by the loaded methods and the sprite fetched by the
    * refresh methods.
    */
   BigSmartRef bigSmartRef;
   CachedSprite sprite;

   @Override
   public void refreshSprite() {
      // Replaces the sprite with the one loaded from the archive for the reference's id, and
      // should run only once isLoaded reports true.
      this.sprite = ScriptController.loadCachedDefinition(this.archive, this.bigSmartRef.id * 355166721, 1142766901);
   }

   ViewportScaler(Archive archive, BigSmartRef ref) {
      this.archive = archive;
      this.bigSmartRef = ref;
   }

   @Override
   public void scaleView(boolean enabled, int dummy) {
      if(enabled) {
         // The target width is the larger of the window width and the canvas width.
         int screenWidth = ClientWindow.width * 1466617077 > -766797191 * client.canvasWidth?ClientWindow.width * 1466617077:-766797191 * client.canvasWidth;
         // The target height is the larger of ViewportSize.width and the canvas height.
         int screenHeight = -2099024843 * ViewportSize.width > -1228479187 * client.canvasHeight?-2099024843 * ViewportSize.width:client.canvasHeight * -1228479187;
         int spriteWidth = this.sprite.getWidth();
         int spriteHeight = this.sprite.getHeight();
         int x = 0;
         int width = screenWidth;
         // fit to the screen width and centre vertically; if too tall, fit to the height and centre horizontally
         int height = spriteHeight * screenWidth / spriteWidth;
         int y = (screenHeight - height) / 2;
         // For an 800x600 screen and a 400x200 sprite, height = 200*800/400 = 400 and y = 100,
         // giving (0,100,800,400). For a 200x400 sprite, height = 1600 > 600, so height = 600,
         // width = 600*200/400 = 300 and x = 250.
         if(height > screenHeight) {
            y = 0;
            height = screenHeight;
            width = screenHeight * spriteWidth / spriteHeight;
            x = (screenWidth - width) / 2;
         }

         this.sprite.drawRect(x, y, width, height);
      }

   }

   @Override
   public boolean isLoaded() {
      return this.archive.isLoaded(this.bigSmartRef.id * 355166721, 1846146995);
   }

   @Override
   public void fitView(boolean enabled) {
      // Uses the same larger-of-two sizing and aspect-preserving fit as scaleView.
      if(enabled) {
         int screenWidth = ClientWindow.width * 1466617077 > -766797191 * client.canvasWidth?ClientWindow.width * 1466617077:-766797191 * client.canvasWidth;
         int screenHeight = -2099024843 * ViewportSize.width > -1228479187 * client.canvasHeight?-2099024843 * ViewportSize.width:client.canvasHeight * -1228479187;
         int spriteWidth = this.sprite.getWidth();
         int spriteHeight = this.sprite.getHeight();
         int x = 0;
         int width = screenWidth;
         int height = spriteHeight * screenWidth / spriteWidth;
         int y = (screenHeight - height) / 2;
         if(height > screenHeight) {
            y = 0;
            height = screenHeight;
            width = screenHeight * spriteWidth / spriteHeight;
            x = (screenWidth - width) / 2;
         }

         this.sprite.drawRect(x, y, width, height);
      }

   }

   @Override
   public void stretchView(boolean enabled) {
      // Keeps the aspect ratio exactly as scaleView does; no axis is stretched on its own.
      if(enabled) {
         int screenWidth = ClientWindow.width * 1466617077 > -766797191 * client.canvasWidth?ClientWindow.width * 1466617077:-766797191 * client.canvasWidth;
         int screenHeight = -2099024843 * ViewportSize.width > -1228479187 * client.canvasHeight?-2099024843 * ViewportSize.width:client.canvasHeight * -1228479187;
         int spriteWidth = this.sprite.getWidth();
         int spriteHeight = this.sprite.getHeight();
         int x = 0;
         int width = screenWidth;
         int height = spriteHeight * screenWidth / spriteWidth;
         int y = (screenHeight - height) / 2;
         if(height > screenHeight) {
            y = 0;
            height = screenHeight;
            width = screenHeight * spriteWidth / spriteHeight;
            x = (screenWidth - width) / 2;
         }

         this.sprite.drawRect(x, y, width, height);
      }

   }

   @Override
   public boolean isLoadedAt(int dummy) {
      return this.archive.isLoaded(this.bigSmartRef.id * 355166721, 1846146995);
   }

   @Override
   public void refreshSpriteAt(int dummy) {
      this.sprite = ScriptController.loadCachedDefinition(this.archive, this.bigSmartRef.id * 355166721, 1142766901);
   }

   @Override
   public void refreshSpriteNow() {
      this.sprite = ScriptController.loadCachedDefinition(this.archive, this.bigSmartRef.id * 355166721, 1142766901);
   }

   @Override
   public boolean isLoadedNow() {
      return this.archive.isLoaded(this.bigSmartRef.id * 355166721, 1846146995);
   }

   static void runScript(ScriptContext context, int maxSteps, ScriptState state, byte dummy) {
      // Stacks, call depth and handler bindings are reset so that nothing from an earlier run
      // leaks into this one.
      state.intStackSize = 0;
      state.objectStackSize = 0;
      state.opcodeIndex = 1617568699;
      state.context = context;
      state.modeStack = state.context.modes;
      state.intArrayStack = state.context.intArray;
      ClientMode mode = null;
      state.depth = 0;
      state.handlers.clear();
      // The quaternary and NPC handlers are bound only when a source object or an NPC actor is
      // present.
      state.handlers.put(ObjectSourceType.SOURCE_PRIMARY, GameConstants.activeState.primaryHandler);
      state.handlers.put(ObjectSourceType.SOURCE_SECONDARY, ClientCache.secondaryHandler);
      state.handlers.put(ObjectSourceType.SOURCE_TERTIARY, ClientFlags2.tertiaryHandler);
      if(state.sourceObject != null) {
         state.handlers.put(ObjectSourceType.SOURCE_QUATERNARY, ScriptVarType.createAdapter(state.sourceObject, (short)671));
      }

      if(state.actor instanceof NPC) {
         state.handlers.put(ObjectSourceType.SOURCE_NPC, state.actor.entity);
      }

      if(state.actor instanceof Player) {
         state.secondaryHandlers.put(ObjectSourceType.SOURCE_PRIMARY, state.actor.entity);
      }

      try {
         try {
            // Counts steps for this run; once the count passes maxSteps, the throw is caught below
            // and reported like any other failure.
            TooltipBackgroundColor.stepCounter = 0;

            while(true) {
               TooltipBackgroundColor.stepCounter += 1063835997;
               if(993411829 * TooltipBackgroundColor.stepCounter > maxSteps) {
                  throw new RuntimeException("");
               }

               mode = state.modeStack[(state.opcodeIndex -= 1617568699) * 709154445];
               // The debug trace prints each instruction when debugging is on and either no filter
               // is set or the context name contains the filter.
               if(TooltipBackgroundColor.debugEnabled && (TooltipBackgroundColor.debugFilter == null || state.context.name != null && state.context.name.indexOf(TooltipBackgroundColor.debugFilter) != -1)) {
                  System.out.println(state.context.name + ": " + mode);
               }

               // The flag is true only when this instruction's int operand is exactly 1.
               if(state.intArrayStack[state.opcodeIndex * 709154445] == 1) {
                  state.flag = true;
               } else {
                  state.flag = false;
               }

               // STOP ends the run only at depth zero; at other depths it goes to BigSmartRef.step
               // like any other instruction.
               if(ClientMode.STOP == mode && state.depth * -1361667853 == 0) {
                  PacketFlusher.flushPackets((byte)84);
                  return;
               }

               BigSmartRef.step(mode, state, -1171163797);
            }
         } catch (Exception exception) {
            // The report lists the current context id, then each frame's context id from the
            // innermost frame to the outermost, then the index of the failing mode.
            StringBuilder builder = new StringBuilder(30);
            builder.append("").append(-7079834572201697215L * state.context.id).append(" ");

            for(int frame = state.depth * -1361667853 - 1; frame >= 0; --frame) {
               builder.append("").append(-7079834572201697215L * state.frames[frame].context.id).append(" ");
            }

            builder.append("").append(Integer.valueOf(mode.index * 311120921));
            ErrorWrapper.reportError(builder.toString(), exception, (byte) -12);
            // Packets are flushed both on a normal STOP and after a failure has been reported.
            PacketFlusher.flushPackets((byte)121);
         }
      } catch (Exception failure) {
         // Anything thrown while building or sending the report still flushes packets, then
         // propagates to the caller.
         PacketFlusher.flushPackets((byte)72);
         throw failure;
      }

   }

   static final void runWidgetOp(ScriptState state, int dummy) {
      int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 919457116);
      // The high 16 bits of the component id select the script block; for example 0x00050003 >> 16
      // = 5.
      ClientFlags flags = ScriptHandler.scriptBlocks[componentId >> 16];
      ComponentScriptOps.apply(component, flags, state, -2098747417);
   }

   static final void runWidgetOpAlt(ScriptState state, int dummy) {
      int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 1862115229);
      ClientFlags flags = ScriptHandler.scriptBlocks[componentId >> 16];
      PlayerIndexes.clearStringArray(component, flags, state, (byte) 25);
   }

   static void copyIntRange(ScriptState state, byte dummy) {
      // Reads the top three ints before popping them all: count, the key array index and the value
      // array index.
      int count = state.intStack[state.intStackSize * 1861835811 - 3];
      int firstArray = state.intStack[state.intStackSize * 1861835811 - 2];
      int secondArray = state.intStack[state.intStackSize * 1861835811 - 1];
      state.intStackSize -= 1497406113;
      // Throws unless count fits both arrays and the two array indices differ.
      if(count > state.intArrayLengths[firstArray]) {
         throw new RuntimeException();
      } else if(count > state.intArrayLengths[secondArray]) {
         throw new RuntimeException();
      } else if(secondArray == firstArray) {
         throw new RuntimeException();
      } else {
         int lastIndex = count - 1;
         int[] keys = state.intArrays[firstArray];
         int[] values = state.intArrays[secondArray];
         // Sorts positions 0 to count-1 as pairs, with the first array as keys and the second as
         // values; a count of 0 gives the range 0 to -1.
         SortUtil.sortPairs(keys, values, 0, lastIndex, (short) -28262);
      }
   }

   public static int rotateCoordinate(int x, int y, int rotation, int dummy) {
      // Only the low two bits of rotation are used, so 5 acts as 1. The result is a coordinate in
      // 0..7: 0 gives y, 1 gives 7-x, 2 gives 7-y and 3 gives x; for example x=2 with rotation 1
      // gives 5.
      rotation &= 3;
      if(rotation == 0) {
         return y;
      } else if(rotation == 1) {
         return 7 - x;
      } else {
         return rotation == 2?7 - y:x;
      }
   }
}
