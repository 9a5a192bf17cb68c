/*
 * Abstract base for handlers bound to one OggStreamState. Subclasses consume packets through
 * processPacket and the on* callbacks. feedPacket and feedPacketAt both forward a packet to
 * processPacket and only then subtract a fixed step from pending, so pending changes only when
 * processPacket returns normally. The class also hosts static helpers on shared client state: one
 * resets login-related globals, one flushes SlotManager's slot tables, one writes a flag into a
 * cached script object, and one replaces the top of a script id stack with a region index.
 */
package unnamed;

import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

public abstract class OggPacketHandler extends AbstractBuffer {
   final OggStreamState stream;
   /**
    * Written only by the two feed methods, each subtracting 66960409 once per call; int arithmetic
    * wraps rather than failing.
    */
   int pending;

   abstract void onPacket(OggPacket packet);

   OggPacketHandler(OggStreamState stream) {
      try {
         this.stream = stream;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.<init>(").append(')').toString());
      }
   }

   abstract void processPacket(OggPacket packet, byte guard);

   void feedPacket(OggPacket packet) {
      this.processPacket(packet, (byte)-15);
      this.pending -= 66960409;
   }

   abstract void onEndOfStream(OggPacket packet);

   abstract void onSeek(int value);

   void feedPacketAt(OggPacket packet, int guard) {
      try {
         // Passes guard byte 31 where feedPacket passes -15; the int guard argument is not
         // forwarded.
         this.processPacket(packet, (byte)31);
         this.pending -= 66960409;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.m(").append(')').toString());
      }
   }

   abstract void onHeader(OggPacket packet);

   abstract void reset();

   /**
    * Copies IntFormatter's username and password into ShortHolder.label and Controller.fontCache,
    * then clears a flag and the HostPinger counters. It then drops cached states and the pending
    * dialog, and sets client state 14 last.
    */
   public static void clearGlobals(byte guard) {
      try {
         ClientStateLoader.running = true;
         ShortHolder.label = IntFormatter.username;
         Controller.fontCache = IntFormatter.password;
         ClientFlags.setFlag(false, -952287076);
         HostPinger.resetCounters(926310758);
         ClientStateLoader.states = null;
         LoginManager.pendingDialog = null;
         ChatSender.setClientState(14, 816922312);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.m(").append(')').toString());
      }
   }

   public static void flushQueue(int guard) {
      try {
         CacheSlot slot = (CacheSlot)SlotManager.activeSlots.first(486085350);

         while(slot != null) {
            // Any guard at or above -1555159895 returns at the first slot, before the clearing at
            // the end runs; with no active slots the loop is skipped and the clearing always runs.
            if(guard >= -1555159895) {
               return;
            }

            // A slot whose size times -408801003 exceeds 1 is collapsed: size goes to 0, and the
            // slot is re-keyed in slotTable by its head node's SlotRecord key. The key is read
            // before the node list is emptied, so it comes from the list as it stood.
            if(-408801003 * slot.size > 1) {
               slot.size = 0;
               SlotManager.slotTable.put(slot, 9028407374649662767L * ((SlotRecord)((LinkNode2)slot.nodes.head).value).key);
               slot.nodes.clear(-1633110419);
            }

            // next takes no slot argument, so the walk depends on a cursor kept inside activeSlots
            // since the call to first.
            slot = (CacheSlot)SlotManager.activeSlots.next((byte)70);
         }

         // After the walk both counters are zeroed, the request queue, lookup table and
         // activeSlots are emptied, and busy is cleared.
         SlotManager.pendingCount = 0;
         SlotManager.loadedCount = 0;
         SlotManager.requestQueue.clear(-1386060281);
         SlotManager.lookupTable.clear((byte)92);
         SlotManager.activeSlots.clear(-1633110419);
         SlotManager.busy = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.ak(").append(')').toString());
      }
   }

   static void setFlagged(int id, boolean flagged, int guard) {
      try {
         // Fetches the cached object of kind 23 for id and resets it. It then stores flagged as 1
         // or 0 times -1823445497.
         ScriptObject object = ObjectFactory.lookupCached(23, id);
         object.resetState(-2077990437);
         object.value = (flagged?1:0) * -1823445497;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.at(").append(')').toString());
      }
   }

   static final void lookupPlayerId(ScriptState state, short guard) {
      try {
         // Pops one id by moving top down one scaled step, then pushes the result back into the
         // same slot, so stack depth is unchanged. The result is -1 when LocRegistry has no region
         // for the id, otherwise the region index times 777083953.
         LocInfo info = LocRegistry.getRegion(state.ids[(state.top -= 499135371) * 1861835811]);
         if(null == info) {
            state.ids[(state.top += 499135371) * 1861835811 - 1] = -1;
         } else {
            state.ids[(state.top += 499135371) * 1861835811 - 1] = 777083953 * info.index;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agy.agb(").append(')').toString());
      }
   }
}
