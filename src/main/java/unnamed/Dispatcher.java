/*
 * Script operations that read a key state or a settings counter and push 0 or 1, plus one that
 * dispatches a popped id and one that stores a popped flag and resets the session. Each pops and
 * pushes through the scaled intStackSize of the ScriptState it is given.
 */
package unnamed;

public class Dispatcher {
   static final Dispatcher primary = new Dispatcher();
   static final Dispatcher secondary = new Dispatcher();
   static SharedContext[] layers;
   static SpriteEntry[] models;

   Dispatcher() {
   }

   static final void dispatchCommand(ScriptState ctx, int i) {
      try {
         int id = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         // The full id selects the config entry, while id >> 16 picks the script block, so
         // 0x00020005 uses block 2.
         MenuMode.updateSlider(ConfigStateLogin.getConfigEntry(id, 139461490), ScriptHandler.scriptBlocks[id >> 16], ctx, (byte)111);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "g.cf(" + ')');
      }
   }

   static final void pushFeatureEnabled(ScriptState ctx, int i) {
      try {
         if(FeatureFlags.keyboard.isKeyDown(86, 2141423765)) {
            // While key 86 is down and i is at least -900105943, nothing is pushed.
            if(i >= -900105943) {
               return;
            }

            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 1;
         } else {
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "g.aef(" + ')');
      }
   }

   static final void resetSession(ScriptState ctx, byte b) {
      try {
         ClientConfig buffer = FrameScheduler.settings;
         Setting key = FrameScheduler.settings.key;
         int i;
         // Only a popped value of exactly 1 stores 1; 0, 2 or -1 all store 0.
         if(ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811] == 1) {
            if(b != 13) {
               throw new IllegalStateException();
            }

            i = 1;
         } else {
            i = 0;
         }

         // The flag is stored first, then audio stops, the current world resets and the buffer is
         // written; sessionReady is cleared last.
         buffer.setFlag(key, i, (short)376);
         AudioPlayer.stopAll(-2100648465);
         client.world.current(921930608).reset(1854671772);
         Bzip2State.writeBufferToFile(1019913338);
         client.sessionReady = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "g.amz(" + ')');
      }
   }

   static final void pushSelectionState(ScriptState ctx, int i) {
      try {
         int[] ints = ctx.intStack;
         // The stack size grows before the check, so the early return leaves the new slot holding
         // whatever it held before.
         int index = (ctx.intStackSize += 499135371) * 1861835811 - 1;
         int value;
         if(FrameScheduler.settings.counter.readCount((short)19953) == 1) {
            if(i >= 181770948) {
               return;
            }

            value = 1;
         } else {
            value = 0;
         }

         ints[index] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "g.aoa(" + ')');
      }
   }

   /**
    * The last login reply code the login steps keep for a later step (written * 695411721, read
    * * 1706535481): 29 and 45 are tested, and it is reported through TextCodec.setDisplayMode.
    */
   static int pendingCount;
}
