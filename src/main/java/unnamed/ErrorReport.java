/*
 * Builds and queues an error-report packet from a failure's type, category, level and message; the
 * file also holds unrelated script helpers. setVolume, start and stop each write the same layout:
 * a type code byte, the category, the level, the system description, then a flag byte and, when
 * the flag is 1, the detail text. A length written at the end covers everything after the recorded
 * start. The static helpers read operands from intStack, call other client classes and push
 * results back.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ErrorReport implements Controller4 {

   final MoveType execute;
   final String category;
   /**
    * Stored as the constructor argument times -1479241805 and multiplied by 709015419 before
    * writing, so reading the field directly gives the stored product, not the argument.
    */
   final int level;
   /**
    * Null when no throwable was given or when its getMessage returned null.
    */
   final String detail;


   @Override
   public void setVolume(short guard) {
      try {
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.ERROR_REPORT, client.connection.cipher, 2016749408);
         // The offset is adjusted and the resulting position saved as start; writeLength later
         // receives the current position minus start.
         int start = (packet.layout.offset -= 367686435) * -1227117707;
         packet.layout.writeByte(this.execute.getCodeFor(1489225975), -1852183490);
         packet.layout.writeString(this.category, -96806449);
         packet.layout.writeShort(709015419 * this.level, 1084048923);
         packet.layout.writeString(SystemInfo.DESCRIPTION, -2119407450);
         // The flag byte is 1 when a detail string follows and 0 when none does, so a report
         // without detail ends at the flag.
         if(null != this.detail) {
            packet.layout.writeByte(1, -1938425778);
            String text = this.detail;
            // the detail text is sent with at most 100 characters
            if(text.length() > 100) {
               if(guard >= 255) {
                  return;
               }

               text = text.substring(0, 100);
            }

            packet.layout.writeString(text, 795891379);
         } else {
            packet.layout.writeByte(0, -1283223874);
         }

         // The length is computed after every field is written, so it includes the flag and any
         // detail text.
         packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
         client.connection.preparePacket(packet, 1408128901);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.m(" + ')');
      }
   }

   @Override
   public void start() {
      Packet packet = PacketFactory.createBuffer(OutgoingPacket.ERROR_REPORT, client.connection.cipher, 1997667262);
      int start = (packet.layout.offset -= 367686435) * -1227117707;
      packet.layout.writeByte(this.execute.getCodeFor(1489225975), -995466630);
      packet.layout.writeString(this.category, -960034433);
      packet.layout.writeShort(709015419 * this.level, 463575965);
      packet.layout.writeString(SystemInfo.DESCRIPTION, 1514242861);
      if(null != this.detail) {
         packet.layout.writeByte(1, -1258083349);
         String text = this.detail;
         if(text.length() > 100) {
            text = text.substring(0, 100);
         }

         packet.layout.writeString(text, -593387602);
      } else {
         packet.layout.writeByte(0, 436077794);
      }

      packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
      client.connection.preparePacket(packet, -1542832051);
   }

   @Override
   public void stop() {
      Packet packet = PacketFactory.createBuffer(OutgoingPacket.ERROR_REPORT, client.connection.cipher, 2068189230);
      int start = (packet.layout.offset -= 367686435) * -1227117707;
      packet.layout.writeByte(this.execute.getCodeFor(1489225975), -1383454308);
      packet.layout.writeString(this.category, -87380561);
      packet.layout.writeShort(709015419 * this.level, 1398225555);
      packet.layout.writeString(SystemInfo.DESCRIPTION, 185689604);
      if(null != this.detail) {
         packet.layout.writeByte(1, -272320278);
         String text = this.detail;
         if(text.length() > 100) {
            text = text.substring(0, 100);
         }

         packet.layout.writeString(text, -856221462);
      } else {
         packet.layout.writeByte(0, -1354236305);
      }

      packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
      client.connection.preparePacket(packet, 1874320900);
   }

   ErrorReport(MoveType type, String category, int level, Throwable error) {
      try {
         this.execute = type;
         this.category = category;
         this.level = level * -1479241805;
         // A null throwable leaves detail null, so every writer sends flag 0 and no text.
         this.detail = error != null?error.getMessage():null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.<init>(" + ')');
      }
   }

   static final void pushItemCount(ScriptState state, int guard) {
      try {
         // Reads an index from intStack and writes that entry's totalWeight, after its multiplier,
         // at the raised top minus one; the stack size ends where it started.
         int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ChatState.pendingRef.get(index, (byte)16).totalWeight * 454916897;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.adh(" + ')');
      }
   }

   static final void setTextureAlpha(ScriptState state, int guard) {
      try {
         // The size is lowered by twice the single step, and id and alpha come from two adjacent
         // slots at the new base.
         state.intStackSize -= 998270742;
         int id = state.intStack[state.intStackSize * 1861835811];
         int alpha = state.intStack[state.intStackSize * 1861835811 + 1];
         // An id of -1 skips the load entirely, and nothing is pushed.
         if(-1 != id) {
            // Alpha is clamped to 0..255 before the load, so 300 becomes 255 and -5 becomes 0.
            if(alpha > 255) {
               if(guard <= 1676957802) {
                  return;
               }

               alpha = 255;
            } else if(alpha < 0) {
               if(guard <= 1676957802) {
                  throw new IllegalStateException();
               }

               alpha = 0;
            }

            ScriptOps6.requestLoad(id, alpha, false, 199405558);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.ash(" + ')');
      }
   }

   static final void applyPlayerAction(ComponentState component, ClientFlags items, ScriptState state, byte guard) {
      try {
         state.intStackSize -= 998270742;
         // Pops the ratio terms refHeight and mapIconId, then marks the component dirty and
         // updates its position. Format version 0 also runs the menu action.
         component.refHeight = state.intStack[state.intStackSize * 1861835811] * 1855894769;
         component.mapIconId = 918862571 * state.intStack[state.intStackSize * 1861835811 + 1];
         WidgetUpdater.markVisible(component, (short)128);
         ObjectCache.updateWidgetPosition(items, component, (byte)-86);
         // Only components whose formatVersion product is 0 get setupNpcMask; the visibility mark
         // and the position update run for every component.
         if(0 == component.formatVersion * -1441808923) {
            LoginHelper.setupNpcMask(items, component, false, -1853539129);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.cp(" + ')');
      }
   }

   static boolean isValidUrl(String address, int guard) {
      try {
         // A null address returns false without building a URL.
         if(null == address) {
            return false;
         } else {
            try {
               new URL(address);
               return true;
            } catch (MalformedURLException malformed) {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.d(" + ')');
      }
   }

   static void setSoundVolume(int id, int volume, int guard) {
      try {
         ScriptObject entry = ObjectFactory.lookupCached(6, id);
         // The kind-6 cached entry is reset before the new volume, after its multiplier, is stored
         // in it.
         entry.resetState(-2077990437);
         entry.value = volume * -1823445497;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.av(" + ')');
      }
   }

   static final void pushMixedValue(ScriptState state, int guard) {
      try {
         state.intStackSize -= 998270742;
         int first = state.intStack[state.intStackSize * 1861835811];
         int second = state.intStack[state.intStackSize * 1861835811 + 1];
         // The size ends one step lower than it began: two operands are read and one result is
         // written.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = DelayedGraphic.countMatchingItems(first, second, false, -1057102683);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "ri.ua(" + ')');
      }
   }
}
