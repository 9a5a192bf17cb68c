/*
 * Holds ExperienceTable entries in an array indexed by each entry's getTicks value, built from a
 * tagged byte record fetched from an IndexedArchive. The constructor hands the bytes to
 * decodeEntries, or keeps an empty array when the archive returns null; every getter, counter and
 * iterator then reads that one array. The class also carries static script-op handlers that pop
 * operands from a ScriptState, update a widget or look up a param, and push a result.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryTable3 implements Iterable {
   /**
    * Sparse: slots no entry lands in stay null, and each tag-1 record replaces the whole array.
    */
   ExperienceTable[] entries;
   static int loadCount;

   public ExperienceTable getEntry(int index, int ignored) {
      try {
         // Direct array access: an index outside 0..length-1 throws and is wrapped, and an empty
         // slot returns null.
         return entries[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.d(").append(')').toString());
      }
   }

   void decodeEntries(PacketBuffer packetBuffer, int ignored) {
      try {
         while(true) {
            int i;
            do {
               // Tag 0 ends decoding; tags other than 0 and 1 are skipped with no payload read.
               i = packetBuffer.readUnsignedByte((byte)127);
               if (0 == i) {
                  return;
               }
            } while(i != 1);

            if (ignored == 1378584030) {
               throw new IllegalStateException();
            }

            // Each entry is an id byte, two bytes for the value, a flags byte, an extra byte only
            // when FLAG_2 is set, then a byte that must be 1 for flagB; flags 03 sets FLAG_1 and
            // FLAG_2, so a following 07 is extra and the next 01 makes flagB true, while flags 01
            // reads no extra byte.
            int count = packetBuffer.readUnsignedByte((byte)60);
            int maxId = 0;
            List<ExperienceTable> experienceTables = new LinkedList<>();

            for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
               int id = packetBuffer.readUnsignedByte((byte)84);
               int value = packetBuffer.readUnsignedShort(-496817210);
               int flags = packetBuffer.readUnsignedByte((byte)31);
               boolean isFlag1Set = (flags & ModeFlags3.FLAG_1) != 0;
               int extra = 0;
               if (0 != (flags & ModeFlags3.FLAG_2)) {
                  if (ignored == 1378584030) {
                     throw new IllegalStateException();
                  }

                  extra = packetBuffer.readUnsignedByte((byte)45);
               }

               boolean flagB = packetBuffer.readUnsignedByte((byte)109) == 1;
               experienceTables.add(new ExperienceTable(id, value, isFlag1Set, flagB, extra));
               if (id > maxId) {
                  maxId = id;
               }
            }

            // The length is the largest id plus one, so a count of 0 gives a one-slot array; each
            // entry goes to the slot getTicks reports, and of two entries with the same slot the
            // later one stays.
            entries = new ExperienceTable[maxId + 1];
            Iterator<ExperienceTable> experienceTableIterator = experienceTables.iterator();

            while(experienceTableIterator.hasNext()) {
               ExperienceTable experienceTable = experienceTableIterator.next();
               entries[experienceTable.getTicks(1539210428)] = experienceTable;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.m(").append(')').toString());
      }
   }

   public int getCount(int ignored) {
      try {
         return entries.length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.b(").append(')').toString());
      }
   }

   public int size() {
      // Same length as getCount, without the error wrapping.
      return entries.length;
   }

   @Override
   public Iterator iterator() {
      try {
         return new ArrayIterator(entries);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.iterator(").append(')').toString());
      }
   }

   public Iterator iterateEntries() {
      return new ArrayIterator(entries);
   }

   void decodeEntriesAlt(PacketBuffer buf) {
      while (true) {
         // Reads the same layout as decodeEntries (the literal 1 equals FLAG_1), but any
         // RuntimeException propagates unwrapped.
         int tag = buf.readUnsignedByte((byte) 30);
         if (0 == tag) {
            return;
         }

         if (tag == 1) {
            int count = buf.readUnsignedByte((byte) 6);
            int maxId = 0;
            List<ExperienceTable> list = new LinkedList<>();

            for (int i = 0; i < count; i++) {
               int id = buf.readUnsignedByte((byte) 69);
               int f = buf.readUnsignedShort(-1267086392);
               int raw = buf.readUnsignedByte((byte) 80);
               boolean flagA = (raw & 1) != 0;
               int flagC = 0;
               if (0 != (raw & ModeFlags3.FLAG_2)) {
                  flagC = buf.readUnsignedByte((byte) 61);
               }

               boolean flagB = (buf.readUnsignedByte((byte) 94) == 1) ? true : false;
               list.add(new ExperienceTable(id, f, flagA, flagB, flagC));
               if (id > maxId) {
                  maxId = id;
               }

            }

            this.entries = new ExperienceTable[maxId + 1];

            for (ExperienceTable entry : list) {
               this.entries[entry.getTicks(1539210428)] = entry;
            }
         }
      }
   }

   public int count() {
      return this.entries.length;
   }

   public EntryTable3(IndexedArchive indexedArchive) {
      try {
         // A null byte array yields an empty table, so every count is 0 and get throws for any
         // index.
         byte[] bytes = indexedArchive.getBytesOrRoot(ValueKind.KIND_NINE.id * 872311335, 1530616478);
         if (null == bytes) {
            this.entries = new ExperienceTable[0];
         } else {
            PacketBuffer packetBuffer = new PacketBuffer(bytes);
            this.decodeEntries(packetBuffer, 1591770222);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.<init>(").append(')').toString());
      }
   }

   public ExperienceTable get(int index) {
      return this.entries[index];
   }

   static final void setFlagFromStack(ComponentState scontainer, ClientFlags component, ScriptState state, byte ignored) {
      try {
         // Pops one int; only exactly 1 makes isHollow true, and markVisible then runs on the same
         // container.
         scontainer.isHollow = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
         WidgetUpdater.markVisible(scontainer, (short)128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.dc(").append(')').toString());
      }
   }

   static final void pushRandomValue(ScriptState scriptState, byte ignored) {
      try {
         // Pushes whatever ItemTable2.runDrawBenchmark returns.
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ItemTable2.runDrawBenchmark(-601431841);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.vx(").append(')').toString());
      }
   }

   static final void pushStringFromIndex(ScriptState scriptState, int ignored) {
      try {
         // 998270742 is twice the single-pop step, so two values are released at once: id at the
         // lower slot, key directly above it.
         scriptState.intStackSize -= 998270742;
         int id = scriptState.intStack[1861835811 * scriptState.intStackSize];
         int key = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
         ParamTable paramTable = TickLoops.pendingLoader.lookup(id, -568095274);
         // A param whose keyChar is not 's' throws only when ignored is 1881381885; otherwise
         // getString is called either way.
         if ('s' != paramTable.keyChar && ignored == 1881381885) {
            throw new IllegalStateException();
         }

         // The string goes onto the values stack, advanced by its own counter, not onto intStack.
         scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = paramTable.getString(key, -1205774353);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.wf(").append(')').toString());
      }
   }

   static final void resetRandomSeed(ScriptState scriptState, int ignored) {
      try {
         ClientSetup3.reset(-1555195481);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.aqi(").append(')').toString());
      }
   }

   static final int extractSlice(int i, int ignored) {
      try {
         // Yields bits 11-17 as 0..127, negative input included because of the mask: 0x3F800 gives
         // 127.
         return i >> 11 & 127;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("tc.y(").append(')').toString());
      }
   }
}
