/*
 * Pairs two static helpers with a component whose four lifecycle hooks each call
 * LayoutConfig.resetSession(true, ...). sendClientStatus clamps the canvas size and hands it,
 * together with the render mode and a CPU-usage setting, to a bridge. setBooleanFromStack pops a
 * script value into a component flag.
 */
package unnamed;

public class ClientStatusTask extends ComponentBase {
   @Override
   public void onStart() {
      LayoutConfig.resetSession(true, 1229188767);
   }

   @Override
   public void update(int tick) {
      try {
         LayoutConfig.resetSession(true, -1122395061);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "abw.b(" + ')');
      }
   }

   @Override
   public void onStop() {
      LayoutConfig.resetSession(true, 1229136908);
   }

   @Override
   public void onTick() {
      LayoutConfig.resetSession(true, -1802794299);
   }

   ClientStatusTask(PacketBuffer buffer) {
      super(buffer);

      // The body is empty, so the constructor reads nothing beyond what the base constructor
      // consumes.
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "abw.<init>(" + ')');
      }
   }

   /**
    * Caps the frame size at maxFrameWidth and pendingCount, then passes it to the bridge with the
    * render mode and the screen size cap setting (0..2).
    */
   static void sendClientStatus(int guard) {
      try {
         // Start from the canvas width and viewport height, then lower each to its cap; a
         // 1200-wide canvas with frameWidth 1024 sends 1024.
         int width = DisplayInfo.canvasWidth * 1466617077;
         int height = -2099024843 * client.viewportHeight;
         if (-1947100579 * ChaseController.frameWidth < width) {
            width = -1947100579 * ChaseController.frameWidth;
         }

         if (657476557 * Clock.pendingCount < height) {
            if (guard <= -1010479945) {
               return;
            }

            height = 657476557 * Clock.pendingCount;
         }

         try {
            // Nothing is sent until settings exist; any Throwable raised while building the
            // arguments or invoking the bridge is swallowed here.
            if (FrameScheduler.settings != null) {
               if (guard <= -1010479945) {
                  return;
               }

               CallbackType.bridge.invokeSafe(new Object[]{width, height, LocDefinition.getRenderMode(-1853733092), FrameScheduler.settings.cpuUsageSetting.getStoredState((short)128)}, 1909430436);
            }
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "abw.gr(" + ')');
      }
   }

   static final void setBooleanFromStack(ComponentState component, ClientFlags items, ScriptState context, byte guard) {
      try {
         // Pops one entry off the script int stack; only the exact value 1 counts as true, so 0, 2
         // or -1 all clear isSolidBlock.
         context.intStackSize -= 499135371;
         boolean value = context.intStack[context.intStackSize * 1861835811] == 1;
         if (value && guard <= 0) {
            return;
         }

         component.isSolidBlock = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "abw.ck(" + ')');
      }
   }
}
