/*
 * An OutputStream whose write methods always throw IOException. It also holds two static helpers.
 * One clears connection, player, NPC, widget and queue state in a fixed sequence. The other
 * releases a cached object found by id.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class ThrowingOutputStream extends OutputStream {

   ThrowingOutputStream() {
   }

   @Override
   public void write(int datum) throws IOException {
      try {
         throw new IOException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajp.write(" + ')');
      }
   }

   public void writeUnsupported(int value) throws IOException {
      throw new IOException();
   }

   /**
    * guard must be positive: a value of 0 or less throws IllegalStateException in the first loop,
    * after the connection fields have already been cleared.
    */
   static void resetGameState(byte guard) {
      try {
         // The send queue is emptied before the buffer position, packet history and length are
         // zeroed, so nothing reads stale packet state afterwards.
         IntFormatter.connection.clearQueue((byte) 123);
         IntFormatter.connection.reader.offset = 0;
         IntFormatter.connection.pending = null;
         IntFormatter.connection.lastPacket = null;
         IntFormatter.connection.secondLastPacket = null;
         IntFormatter.connection.thirdLastPacket = null;
         IntFormatter.connection.pendingLength = 0;
         IntFormatter.connection.writeOffset = 0;
         client.idleCounter = 0;
         OggStream.flushQueue(-1951712472);
         FrameDecoder.resetCounters(98349977);

         // All 2048 player slots are emptied, and the local player reference is dropped next.
         for (int i = 0; i < 2048; ++i) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            client.players[i] = null;
         }

         GameContext2.localPlayer = null;

         // NPC slots are kept, but each non-null RenderState up to npcCount has its ramp field
         // overwritten.
         for (int i = 0; i < -21115473 * client.npcCount; ++i) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            RenderState renderState = (RenderState) client.npcs[i].value;
            if (null != renderState) {
               renderState.ramp = -1353779221;
            }
         }

         Clock2.reset((byte) -1);
         TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-1780045659), (byte) -43);
         ChatSender.setClientState(12, -498938472);

         for (int i = 0; i < 100; ++i) {
            client.dirtyWidgets[i] = true;
         }

         LocationObject.sendRequest(1506805328);
         RenderSettings.fontSource = null;
         StateSlotE.lastTimestamp = 0L;
         TextTags.resetClientState(167898349);
         ClientGlobals.taskQueue.clear(-2085785054);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajp.aw(" + ')');
      }
   }

   /**
    * Looks up the object cached under kind 3 with this id and releases it.
    */
   public static void reopenInterface(int id, byte guard) {
      try {
         ObjectFactory.lookupCached(3, id).release(1158370404);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajp.j(" + ')');
      }
   }
}
