/*
 * Keeps a fixed pool of SoundStream slots for each ScriptRunner key, built once in the constructor
 * from the configured limits, and starts two minimum-priority threads at the end of construction.
 * The lookup methods hand out the first slot whose state is STATE_D, holding the map's lock while
 * they scan. clearAll, pause, resume, finish and resetState all run the same pass: refresh the
 * tracker, re-sort a key's array when a slot reports its volume dirty, then walk back from the
 * array's end calling markActive on selected slots. clearBuffers and flush drain every slot back
 * to STATE_D, then set stopRequested and join both threads; nothing in the class starts the
 * threads again.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class SlotScheduler extends NativeObjectFactory {
   /**
    * Scale handed to every VorbisDecoder the constructor creates, one decoder per slot.
    */
   static final float READER_SCALE = 2.0F;
   /**
    * SlotUpdateTask run by updateThread; it is created with a reference to this scheduler before
    * any thread starts.
    */
   Runnable updateTask;
   /**
    * Created with this scheduler. When non-null it is refreshed by refreshAllLimited at the start
    * of each slot pass, and all four NPCMasks getters return this same object.
    */
   NPCMasks tracker;
   /**
    * Maps each ScriptRunner key to its SoundStream array; the key set and the array lengths are
    * fixed by the constructor. The lookups and the drain loops synchronize on this map object,
    * which getSlots also returns.
    */
   HashMap slotsByKey;
   /**
    * Runs updateTask; clearBuffers and flush join it after sweepThread.
    */
   Thread updateThread;
   /**
    * Runs sweepTask, an UpdateTask instance; it is the first thread joined when draining.
    */
   Thread sweepThread;
   Runnable sweepTask;
   /**
    * Set to true only after every slot has drained to STATE_D, just before the joins; being
    * volatile, the write is visible to other threads without a lock.
    */
   volatile boolean stopRequested;
   /**
    * Holds a clock reading multiplied by a constant rather than the raw reading. sizeOf and
    * getBufferOffset read it back through a different constant and both overwrite it, so a call to
    * either changes the value the next call to either measures from.
    */
   long lastTickTime;

   /**
    * Ignores its argument. updateData, writeBytes, appendData, releaseBuffer, bindData, writeData,
    * unbindData, deleteData and uploadBytes also have empty bodies.
    */
   @Override
   public void releaseHandle(Object handle) {
   }

   /**
    * Builds one fixed-size SoundStream array per key in config.limits, then starts the sweep and update
    * threads. A missing or null limit fails on unboxing, and a negative limit fails when the array
    * is created.
    */
   public SlotScheduler(ConfigMap config) {
      super();
      try {
         this.stopRequested = false;
         // Stored in the same scaled form that sizeOf and getBufferOffset write.
         this.lastTickTime = Clock.monotonicTimeChecked((byte)1) * 8462636408265931377L;
         // Both tasks and the tracker receive this scheduler before the map exists, but their
         // threads start only at the end, once every slot is built.
         this.updateTask = new SlotUpdateTask(this);
         this.sweepTask = new UpdateTask(this);
         this.tracker = new NPCMasks(this);
         this.slotsByKey = new HashMap();
         // First pass: one array per configured key, with every entry still null.
         Iterator keys = config.limits.keySet().iterator();

         ScriptRunner key;
         SoundStream[] slots;
         while(keys.hasNext()) {
            key = (ScriptRunner)keys.next();
            // Each array length is fixed here and never grows.
            this.slotsByKey.put(key, new SoundStream[(Integer)config.limits.get(key)]);
         }

         // Fills the arrays in a second pass over the new map, so every key already has its array
         // before any SoundStream is built.
         keys = this.slotsByKey.keySet().iterator();

         while(keys.hasNext()) {
            key = (ScriptRunner)keys.next();
            slots = (SoundStream[])this.slotsByKey.get(key);

            for(int index = 0; index < slots.length; ++index) {
               // Each slot gets its own decoder, configured for signed 16-bit little-endian
               // samples before the stream takes it.
               VorbisDecoder reader = new VorbisDecoder(READER_SCALE);
               reader.configure(0, SizeKind.SIGNED_16, PlaybackMode.LITTLE_ENDIAN, 2);
               slots[index] = new SoundStream(key, 32768, 3, reader, this);
            }
         }

         // The threads are created only after both passes, so neither task runs before every array
         // is full. Priority 1 is Thread.MIN_PRIORITY.
         this.sweepThread = new Thread(this.sweepTask);
         this.updateThread = new Thread(this.updateTask);
         this.sweepThread.setPriority(1);
         this.updateThread.setPriority(1);
         this.sweepThread.start();
         this.updateThread.start();
      } catch (RuntimeException e) {
         // Any RuntimeException from the build, such as the unboxing or negative-size failures, is
         // rethrown through ErrorWrapper with a label for this constructor.
         throw ErrorWrapper.wrapError(e, "aem.<init>()");
      }
   }

   @Override
   public void updateData(Object handle, byte[] data, int offset, int length) {
   }

   /**
    * Returns 180000 divided by a thousandth of the difference between the current clock reading
    * and the read-back lastTickTime, then stores the new reading in scaled form. For a difference
    * of 2000 the divisor is 2.0 and the result 90000; a difference of 0 divides by 0.0f, giving
    * Infinity, which the int cast turns into Integer.MAX_VALUE.
    */
   @Override
   public int sizeOf(Object handle) {
      long now = Clock.monotonicTimeChecked((byte)1);
      // A difference above 180000000 makes the quotient smaller than 1, which the cast truncates
      // to 0.
      int rate = (int)(180000.0F / ((float)(now - 118467558459442833L * this.lastTickTime) / 1000.0F));
      this.lastTickTime = 8462636408265931377L * now;
      return rate;
   }

   /**
    * Returns null without using its argument; createHandle does the same.
    */
   @Override
   Object createData(NpcMask node) {
      return null;
   }

   @Override
   public void writeBytes(Object handle, byte[] data, int offset, int length, byte check) {
   }

   @Override
   public void appendData(Object handle, byte[] data, int offset, int length) {
   }

   @Override
   public void releaseBuffer(Object handle, byte check) {
   }

   /**
    * Ignores every argument and returns a new, empty Object on each call; createBuffer behaves the
    * same way.
    */
   @Override
   public Object createSizedBuffer(int x, int y, SizeKind table, PlaybackMode mode, int size, float scale, int flags) {
      return new Object();
   }

   /**
    * Refreshes the tracker with 92, then re-sorts and walks each key's slots from the end. The
    * first walk calls markActive on each trailing slot whose applied volume is negative and whose
    * state is PLAYING, PREPARED or BUFFERED, and stops at the first slot with a non-negative
    * volume. The second walk covers what remains of the last three positions and calls markActive
    * only on PLAYING slots.
    */
   @Override
   public void clearAll() {
      if (this.tracker != null) {
         this.tracker.refreshAllLimited((byte)92);
      }

      Iterator keys = this.slotsByKey.keySet().iterator();

      while(keys.hasNext()) {
         ScriptRunner key = (ScriptRunner)keys.next();
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         // All sort calls sit behind this test, so wide keys keep the order the constructor built.
         if (!key.wide) {
            boolean changed = false;

            // Every slot is updated, even after one has reported dirty, because |= does not
            // short-circuit; changed ends true if any slot reports its volume dirty.
            for(int index = 0; index < slots.length; ++index) {
               slots[index].updateVolumeLocked(1582441396);
               changed |= slots[index].isVolumeDirty((byte)-109);
            }

            if (changed) {
               // The walk below stops at the first non-negative volume from the end, so a slot
               // with negative volume earlier in the array is reached only if the ColorKey order
               // puts it at the tail.
               Arrays.sort(slots, new ColorKey(this));
            }
         }

         int tailSize = 3;
         // Empty arrays skip both walks, because done starts true and position is -1.
         boolean done = slots.length == 0;
         int position = slots.length - 1;

         // Walk from the end, stopping slots whose priority fell below zero.
         while(!done) {
            float priority = slots[position].getAppliedVolume(1963143322);
            PacketDecoder state = slots[position].getState(410104548);
            if (priority < 0.0F) {
               if (PacketDecoder.PLAYING == state || state == PacketDecoder.PREPARED || state == PacketDecoder.BUFFERED) {
                  slots[position].markActive(1731375357);
               }
            } else {
               // The slot that ends the walk is not visited again, since position is decremented
               // before the tail walk. For five slots with volumes 0.5, 0.2, 0.1, -1, -2,
               // positions 4 and 3 are checked and position 2 ends the walk. The tail walk then
               // starts at 1, which is below 5 - 3, so it does nothing.
               done = true;
            }

            --position;
            if (position < 0) {
               done = true;
            }
         }

         // Active slots still within the last few positions are stopped as well.
         while(position >= 0 && position >= slots.length - tailSize) {
            // With all five volumes non-negative, the first walk checks only position 4, so this
            // loop checks positions 3 and 2.
            PacketDecoder state = slots[position].getState(-954618304);
            if (PacketDecoder.PLAYING == state) {
               slots[position].markActive(-108445100);
            }

            --position;
         }
      }
   }

   /**
    * Under the map's lock, returns the first slot in the key's array whose state is STATE_D, after
    * calling requestStopTimed on it. Returns null for an unmapped key or when no slot is in that
    * state. For states PLAYING, STATE_D, STATE_D it returns index 1. getLayer, getSprite and
    * getSpriteAt run the same search.
    */
   @Override
   public SoundStream getTexture(ScriptRunner key) {
      // Holding the lock across the state check and requestStopTimed keeps the other lookups and
      // the drain loops, which take the same lock, from running in between.
      synchronized(this.slotsByKey) {
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (slots == null) {
            return null;
         } else {
            // The search follows the array's current order, which the ColorKey sort may have
            // changed for non-wide keys.
            for(int index = 0; index < slots.length; ++index) {
               SoundStream slot = slots[index];
               if (slot.getState(-632975448) == PacketDecoder.STATE_D) {
                  slot.requestStopTimed(412167288);
                  return slot;
               }
            }

            return null;
         }
      }
   }

   /**
    * Same pass as clearAll, except that the tracker is refreshed with 64 instead of 92.
    */
   @Override
   public void pause() {
      if (this.tracker != null) {
         this.tracker.refreshAllLimited((byte)64);
      }

      Iterator keys = this.slotsByKey.keySet().iterator();

      while(keys.hasNext()) {
         ScriptRunner key = (ScriptRunner)keys.next();
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (!key.wide) {
            boolean changed = false;

            for(int index = 0; index < slots.length; ++index) {
               slots[index].updateVolumeLocked(-281002225);
               changed |= slots[index].isVolumeDirty((byte)-30);
            }

            if (changed) {
               Arrays.sort(slots, new ColorKey(this));
            }
         }

         int tailSize = 3;
         boolean done = slots.length == 0;
         int position = slots.length - 1;

         // Walk from the end, stopping slots whose priority fell below zero.
         while(!done) {
            float priority = slots[position].getAppliedVolume(-267866691);
            PacketDecoder state = slots[position].getState(-1800778887);
            if (priority < 0.0F) {
               if (PacketDecoder.PLAYING == state || state == PacketDecoder.PREPARED || state == PacketDecoder.BUFFERED) {
                  slots[position].markActive(-132913095);
               }
            } else {
               done = true;
            }

            --position;
            if (position < 0) {
               done = true;
            }
         }

         // Active slots still within the last few positions are stopped as well.
         while(position >= 0 && position >= slots.length - tailSize) {
            PacketDecoder state = slots[position].getState(-970447517);
            if (PacketDecoder.PLAYING == state) {
               slots[position].markActive(-1389916916);
            }

            --position;
         }
      }
   }

   /**
    * Same search as getTexture, without error wrapping.
    */
   @Override
   public SoundStream getLayer(ScriptRunner key) {
      synchronized(this.slotsByKey) {
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (slots == null) {
            return null;
         } else {
            for(int index = 0; index < slots.length; ++index) {
               SoundStream slot = slots[index];
               if (slot.getState(-120728351) == PacketDecoder.STATE_D) {
                  slot.requestStopTimed(-685468573);
                  return slot;
               }
            }

            return null;
         }
      }
   }

   @Override
   public void bindData(Object handle) {
   }

   /**
    * Same computation as sizeOf on the same field, with RuntimeExceptions wrapped. A call to
    * either method resets the reference the other reads next.
    */
   @Override
   public int getBufferOffset(Object handle, int check) {
      try {
         long now = Clock.monotonicTimeChecked((byte)1);
         int rate = (int)(180000.0F / ((float)(now - 118467558459442833L * this.lastTickTime) / 1000.0F));
         this.lastTickTime = 8462636408265931377L * now;
         return rate;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.z()");
      }
   }

   @Override
   Object createHandle(NpcMask node, byte check) {
      return null;
   }

   @Override
   public void writeData(Object handle, byte[] data, int offset, int length) {
   }

   /**
    * Same pass as clearAll, except that the tracker is refreshed with 119.
    */
   @Override
   public void resume() {
      if (this.tracker != null) {
         this.tracker.refreshAllLimited((byte)119);
      }

      Iterator keys = this.slotsByKey.keySet().iterator();

      while(keys.hasNext()) {
         ScriptRunner key = (ScriptRunner)keys.next();
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (!key.wide) {
            boolean changed = false;

            for(int index = 0; index < slots.length; ++index) {
               slots[index].updateVolumeLocked(2045382510);
               changed |= slots[index].isVolumeDirty((byte)-70);
            }

            if (changed) {
               Arrays.sort(slots, new ColorKey(this));
            }
         }

         int tailSize = 3;
         boolean done = slots.length == 0;
         int position = slots.length - 1;

         // Walk from the end, stopping slots whose priority fell below zero.
         while(!done) {
            float priority = slots[position].getAppliedVolume(828239969);
            PacketDecoder state = slots[position].getState(210371529);
            if (priority < 0.0F) {
               if (PacketDecoder.PLAYING == state || state == PacketDecoder.PREPARED || state == PacketDecoder.BUFFERED) {
                  slots[position].markActive(1350563229);
               }
            } else {
               done = true;
            }

            --position;
            if (position < 0) {
               done = true;
            }
         }

         // Active slots still within the last few positions are stopped as well.
         while(position >= 0 && position >= slots.length - tailSize) {
            PacketDecoder state = slots[position].getState(-357425288);
            if (PacketDecoder.PLAYING == state) {
               slots[position].markActive(-39180072);
            }

            --position;
         }
      }
   }

   /**
    * Drains all slots and then stops both threads; flush runs the same sequence without wrapping
    * RuntimeExceptions.
    */
   @Override
   public void clearBuffers(byte check) {
      try {
         // getSlots returns the live slotsByKey map, so this is the same lock the lookups take.
         HashMap slotMap = this.getSlots((byte)-98);
         synchronized(slotMap) {
            Iterator keys = slotMap.keySet().iterator();

            while(keys.hasNext()) {
               ScriptRunner key = (ScriptRunner)keys.next();
               SoundStream[] slots = (SoundStream[])slotMap.get(key);

               for(int index = 0; index < slots.length; ++index) {
                  // Each slot not already in STATE_D gets markActive followed by releaseSource;
                  // slots already in STATE_D are left untouched.
                  if (slots[index].getState(-275090260) != PacketDecoder.STATE_D) {
                     slots[index].markActive(215436118);
                     slots[index].releaseSource(1637856592);
                  }
               }
            }
         }

         // Starting at false forces at least one round, so the method always sleeps at least 10
         // ms, even when every slot was already free.
         boolean allFree = false;

         // Keep advancing the slots until every one of them is free again.
         while(!allFree) {
            allFree = true;
            // The lock is taken for each round and released before the sleep, so other threads can
            // use the map between polls.
            synchronized(slotMap) {
               Iterator keys = slotMap.keySet().iterator();

               while(keys.hasNext()) {
                  ScriptRunner key = (ScriptRunner)keys.next();
                  SoundStream[] slots = (SoundStream[])slotMap.get(key);

                  for(int index = 0; index < slots.length; ++index) {
                     if (slots[index].getState(-1972837941) != PacketDecoder.STATE_D) {
                        // There is no round limit: the loop ends only when a full scan finds every
                        // slot in STATE_D, and each busy slot is advanced with updateVolumeLocked
                        // on every round.
                        slots[index].updateVolumeLocked(655354352);
                        allFree = false;
                     }
                  }
               }
            }

            TimerControl.sleep(10L);
         }

         // Set only after the drain, so both threads keep running while the slots settle.
         this.stopRequested = true;

         try {
            // An interrupt during the wait is printed and the second join is still attempted. The
            // interrupt status is not restored, and the thread may not have ended.
            this.sweepThread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         try {
            this.updateThread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.w()");
      }
   }

   /**
    * Returns the tracker field itself; getNpcMaskState, getNpcMaskCache and getNpcMaskPool return
    * the same object.
    */
   @Override
   public NPCMasks getNpcMasks(int check) {
      return this.tracker;
   }

   @Override
   public NPCMasks getNpcMaskState() {
      return this.tracker;
   }

   @Override
   public NPCMasks getNpcMaskCache() {
      return this.tracker;
   }

   @Override
   public Object createBuffer(int x, int y, SizeKind table, PlaybackMode mode, int size, float scale) {
      return new Object();
   }

   /**
    * Identical to clearAll, including the value 92 passed to the tracker.
    */
   @Override
   public void finish() {
      if (this.tracker != null) {
         this.tracker.refreshAllLimited((byte)92);
      }

      Iterator keys = this.slotsByKey.keySet().iterator();

      while(keys.hasNext()) {
         ScriptRunner key = (ScriptRunner)keys.next();
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (!key.wide) {
            boolean changed = false;

            for(int index = 0; index < slots.length; ++index) {
               slots[index].updateVolumeLocked(1931047293);
               changed |= slots[index].isVolumeDirty((byte)-38);
            }

            if (changed) {
               Arrays.sort(slots, new ColorKey(this));
            }
         }

         int tailSize = 3;
         boolean done = slots.length == 0;
         int position = slots.length - 1;

         // Walk from the end, stopping slots whose priority fell below zero.
         while(!done) {
            float priority = slots[position].getAppliedVolume(845501903);
            PacketDecoder state = slots[position].getState(-478790440);
            if (priority < 0.0F) {
               if (PacketDecoder.PLAYING == state || state == PacketDecoder.PREPARED || state == PacketDecoder.BUFFERED) {
                  slots[position].markActive(-1702170304);
               }
            } else {
               done = true;
            }

            --position;
            if (position < 0) {
               done = true;
            }
         }

         // Active slots still within the last few positions are stopped as well.
         while(position >= 0 && position >= slots.length - tailSize) {
            PacketDecoder state = slots[position].getState(-548435965);
            if (PacketDecoder.PLAYING == state) {
               slots[position].markActive(1196471990);
            }

            --position;
         }
      }
   }

   /**
    * Same search as getTexture; any RuntimeException comes back wrapped with a label.
    */
   @Override
   public SoundStream getSpriteAt(ScriptRunner key, int check) {
      try {
         synchronized(this.slotsByKey) {
            SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
            if (slots == null) {
               return null;
            } else {
               for(int index = 0; index < slots.length; ++index) {
                  SoundStream slot = slots[index];
                  if (slot.getState(-878983435) == PacketDecoder.STATE_D) {
                     slot.requestStopTimed(341731105);
                     return slot;
                  }
               }

               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.j()");
      }
   }

   /**
    * With a negative check, runs the same pass as clearAll but refreshes the tracker with 108.
    * With check zero or above it does no slot work. It returns at once when tracker is non-null;
    * otherwise it returns normally only if the map is empty. With keys present, the
    * IllegalStateException thrown in the loop comes back wrapped by ErrorWrapper.
    */
   @Override
   public void resetState(byte check) {
      try {
         if (this.tracker != null) {
            if (check >= 0) {
               return;
            }

            this.tracker.refreshAllLimited((byte)108);
         }

         Iterator keys = this.slotsByKey.keySet().iterator();

         while(keys.hasNext()) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            ScriptRunner key = (ScriptRunner)keys.next();
            SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
            if (!key.wide) {
               if (check >= 0) {
                  return;
               }

               boolean changed = false;

               for(int index = 0; index < slots.length; ++index) {
                  if (check >= 0) {
                     return;
                  }

                  slots[index].updateVolumeLocked(587047201);
                  changed |= slots[index].isVolumeDirty((byte)-124);
               }

               if (changed) {
                  if (check >= 0) {
                     return;
                  }

                  Arrays.sort(slots, new ColorKey(this));
               }
            }

            int tailSize = 3;
            boolean done = slots.length == 0;
            int position = slots.length - 1;

            // Walk from the end, stopping slots whose priority fell below zero.
            while(!done) {
               if (check >= 0) {
                  return;
               }

               float priority = slots[position].getAppliedVolume(-773139437);
               PacketDecoder state = slots[position].getState(-1415532430);
               if (priority < 0.0F) {
                  // Both branches together call markActive for PLAYING, PREPARED or BUFFERED, as
                  // the combined test in clearAll does. The guard inside cannot fire, because the
                  // return at the top of this loop already excluded a non-negative check.
                  if (PacketDecoder.PLAYING != state && state != PacketDecoder.PREPARED) {
                     if (state == PacketDecoder.BUFFERED) {
                        if (check >= 0) {
                           throw new IllegalStateException();
                        }

                        slots[position].markActive(-1593389299);
                     }
                  } else {
                     slots[position].markActive(-1593389299);
                  }
               } else {
                  done = true;
               }

               --position;
               if (position < 0) {
                  done = true;
               }
            }

            // Active slots still within the last few positions are stopped as well.
            while(position >= 0 && position >= slots.length - tailSize) {
               PacketDecoder state = slots[position].getState(385276427);
               if (PacketDecoder.PLAYING == state) {
                  slots[position].markActive(1203058433);
               }

               --position;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.m()");
      }
   }

   @Override
   public NPCMasks getNpcMaskPool() {
      return this.tracker;
   }

   @Override
   public void unbindData(Object handle) {
   }

   @Override
   public void deleteData(Object handle) {
   }

   /**
    * Same search as getTexture and getLayer.
    */
   @Override
   public SoundStream getSprite(ScriptRunner key) {
      synchronized(this.slotsByKey) {
         SoundStream[] slots = (SoundStream[])this.slotsByKey.get(key);
         if (slots == null) {
            return null;
         } else {
            for(int index = 0; index < slots.length; ++index) {
               SoundStream slot = slots[index];
               if (slot.getState(-1755013615) == PacketDecoder.STATE_D) {
                  slot.requestStopTimed(237365563);
                  return slot;
               }
            }

            return null;
         }
      }
   }

   @Override
   public void uploadBytes(Object handle, byte[] data, int offset, int length) {
   }

   /**
    * Same drain-and-join sequence as clearBuffers, without the error wrapper.
    */
   @Override
   public void flush() {
      HashMap slotMap = this.getSlots((byte)-53);
      synchronized(slotMap) {
         Iterator keys = slotMap.keySet().iterator();

         while(keys.hasNext()) {
            ScriptRunner key = (ScriptRunner)keys.next();
            SoundStream[] slots = (SoundStream[])slotMap.get(key);

            for(int index = 0; index < slots.length; ++index) {
               if (slots[index].getState(-1830404221) != PacketDecoder.STATE_D) {
                  slots[index].markActive(830272508);
                  slots[index].releaseSource(1437371266);
               }
            }
         }
      }

      // As in clearBuffers, the first round always runs and always ends with a 10 ms sleep.
      boolean allFree = false;

      // Keep advancing the slots until every one of them is free again.
      while(!allFree) {
         allFree = true;
         synchronized(slotMap) {
            Iterator keys = slotMap.keySet().iterator();

            while(keys.hasNext()) {
               ScriptRunner key = (ScriptRunner)keys.next();
               SoundStream[] slots = (SoundStream[])slotMap.get(key);

               for(int index = 0; index < slots.length; ++index) {
                  if (slots[index].getState(-381466256) != PacketDecoder.STATE_D) {
                     slots[index].updateVolumeLocked(1706865705);
                     allFree = false;
                  }
               }
            }
         }

         TimerControl.sleep(10L);
      }

      this.stopRequested = true;

      try {
         this.sweepThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.updateThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the live map, not a copy, and callers lock on it, as clearBuffers and flush do.
    */
   HashMap getSlots(byte check) {
      return this.slotsByKey;
   }

   /**
    * Sets client.dirtyWidgets[index] for each rectangle in client.rects that overlaps the area
    * starting at (x, y) with the given width and height; flags are only set, never cleared. The
    * number of rectangles checked is client.dirtyRectCount multiplied by a constant.
    */
   static final void flagOverlappingRects(int x, int y, int width, int height, byte check) {
      try {
         for(int index = 0; index < -345926691 * client.dirtyRectCount; ++index) {
            // When check is 32 or more, any iteration throws IllegalStateException, which
            // ErrorWrapper rethrows wrapped; below 32 none of these guards fire.
            if (check >= 32) {
               throw new IllegalStateException();
            }

            // client.rects and client.dirtyWidgets must hold at least as many entries as the
            // scaled count, or the array access fails and is rethrown wrapped.
            Rectangle rect = client.rects[index];
            // The overlap tests use strict comparisons, so rectangles that only share an edge are
            // not flagged. A rectangle with x 0 and width 10 against an area at x 10 fails because
            // 10 > 10 is false; an area at x 9 with width 5 passes the horizontal test.
            if (rect.width + rect.x > x && rect.x < x + width) {
               if (check >= 32) {
                  return;
               }

               if (rect.y + rect.height > y) {
                  if (check >= 32) {
                     return;
                  }

                  if (rect.y < y + height) {
                     if (check >= 32) {
                        throw new IllegalStateException();
                     }

                     client.dirtyWidgets[index] = true;
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.kf()");
      }

   }

   /**
    * Resets three pieces of static state for count entries: NamedEntry.spawnCounter gets count
    * times a constant, PooledBufferRange.pool becomes a new array of count null entries, and
    * DateFormatting.sequenceNumber goes back to 0.
    */
   static void allocateSlots(int count, int check) {
      try {
         // The int product wraps silently on overflow.
         NamedEntry.spawnCounter = count * -496650995;
         // A negative count throws NegativeArraySizeException here, which is rethrown wrapped. By
         // then spawnCounter has already been written, and sequenceNumber is left unreset.
         PooledBufferRange.pool = new PooledBufferRange[count];
         DateFormatting.sequenceNumber = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aem.ag()");
      }
   }
}
