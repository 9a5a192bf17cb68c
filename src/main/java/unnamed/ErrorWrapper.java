/*
 * Wraps runtime exceptions into a single WrappedRuntimeException whose context gains one location
 * for each catch site it passes through. The same class hosts unrelated static helpers: a
 * keep-alive flush over client connections, a keyed string sort and two script-stack pushes. Each
 * helper that catches a failure reports it through wrapError with its own location string.
 */
package unnamed;

import java.io.IOException;

public class ErrorWrapper {

   public static IndexedArchive reporter;

   public static void flushPendingUpdates(boolean bypassTimer) {
      RenderDevice2.defaultStore.updateEffectsChecked(-50720117);
      // Returns at once, before any session is visited, when the game state is not a supported
      // type.
      if(!IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
         return;
      }
      SessionManager[] sessions = client.connections;

      for(int index = 0; index < sessions.length; ++index) {
         SessionManager session = sessions[index];
         session.writeOffset += 171588797;
         // Each call advances this session's counter; while its compared value is under 50 and
         // bypassTimer is false, the method returns, which also skips the remaining sessions and
         // the closing updateEffectsChecked call.
         if(32939669 * session.writeOffset < 50 && !bypassTimer) {
            return;
         }

         // Once due, the counter restarts at zero, and a KEEP_ALIVE packet is prepared and flushed
         // only when connected is false and a stream exists.
         session.writeOffset = 0;
         if(!session.connected && session.getStream(-573978641) != null) {
            session.preparePacket(PacketFactory.createBuffer(OutgoingPacket.KEEP_ALIVE, session.cipher, 2019729971), -280988855);

            try {
               session.flush((byte) -6);
            } catch (IOException e) {
               // A failed flush sets connected to true, which keeps this session out of later
               // keep-alive sends from this method.
               session.connected = true;
            }
         }
      }

      RenderDevice2.defaultStore.updateEffectsChecked(-1674233302);
   }

   ErrorWrapper() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never sees it and every
         // construction attempt fails.
         throw new Error();
      } catch (RuntimeException e) {
         throw wrapError(e, "ow.<init>(" + ')');
      }
   }

   public static void sortStrings(String[] names, short[] keys, int guard) {
      try {
         // Passes the inclusive range 0 to names.length - 1, so the whole names array is covered.
         Registry2.sortByKey(names, keys, 0, names.length - 1, (byte) -65);
      } catch (RuntimeException e) {
         throw wrapError(e, "ow.m(" + ')');
      }
   }

   static final void pushSceneValue(ScriptState ctx, int guard) {
      try {
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = ctx.sceneState.value;
      } catch (RuntimeException e) {
         throw wrapError(e, "ow.zt(" + ')');
      }
   }

   static final void pushRecordValue(ScriptState ctx, short guard) {
      try {
         // Pops an index, then pushes into the same slot the typeFlags of client.modelHeaders at
         // that index; an out-of-range index throws and is wrapped.
         int index = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = client.modelHeaders[index].typeFlags * 589773661;
      } catch (RuntimeException e) {
         throw wrapError(e, "ow.zw(" + ')');
      }
   }

   /**
    * Reuses an existing WrappedRuntimeException and appends this location to its context. A single wrapper thus
    * collects every location it passes through on the way up.
    */
   public static WrappedRuntimeException wrapError(Throwable error, String location) {
      WrappedRuntimeException wrapped;
      try {
         if(error instanceof WrappedRuntimeException) {
            wrapped = (WrappedRuntimeException)error;
            wrapped.context = wrapped.context + ' ' + location;
         } else {
            // A new wrapper starts its context with this location alone.
            wrapped = new WrappedRuntimeException(error, location);
         }

         return wrapped;
      } catch (RuntimeException e) {
         throw wrapError(e, "ow.b(" + ')');
      }
   }
}
