/*
 * Runs a software audio back end that implements the NativeObjectFactory operations. Buffer
 * handles are AudioRingBuffer sources fed into one of two AudioMixer outputs, and each
 * ScriptRunner gets a fixed pool of SoundStream voices. The constructor sizes those pools from a
 * ConfigMap, builds a 44100 Hz and a 22050 Hz mixer, and starts two maximum-priority threads
 * running UpdateThread and TickLoops with this engine. Buffer operations pick the mixer with the
 * nearest rate and do every ring-buffer write, capacity read and removal while holding that
 * mixer's monitor. The state hooks refresh the mask pool, re-sort changed voice arrays and mark
 * voices active, while flush and clearBuffers release busy voices, wait for all to reach STATE_D,
 * then set stopRequested and join both threads.
 */
package unnamed;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AudioEngine extends NativeObjectFactory {

   /**
    * Set only after flush or clearBuffers has seen every voice reach STATE_D, just before both
    * threads are joined; being volatile, the write is visible to other threads without a lock.
    */
   volatile boolean stopRequested = false;
   /**
    * Search order for the nearest-rate lookups: the constructor adds the 44100 Hz mixer before the
    * 22050 Hz one, so on an equal distance the 44100 Hz mixer wins.
    */
   List mixers = new ArrayList();
   /**
    * Passed to every VorbisDecoder the constructor creates, one per voice.
    */
   static final float DEFAULT_SCALE = 2.0F;
   /**
    * One pool serves as the result of all four getNpcMask accessors, and each state hook refreshes
    * it first with its own byte code.
    */
   NPCMasks npcMasks;
   Thread pendingThread;
   Runnable pendingRunnable;
   Thread updateThread;
   Runnable updateRunnable;
   /**
    * Maps each ScriptRunner to a fixed-length SoundStream array sized once in the constructor; the
    * state hooks reorder those arrays in place, and the map's own monitor guards the voice lookups
    * and the shutdown waits.
    */
   HashMap soundStreamsByScript;
   static int activeCount = 0;


   // Returns the mixer whose sample rate is closest to the requested one.
   AudioMixer findNearestOutput(float sampleRate) {
      // Only the sign of bestDiff is tested: it starts negative so the first mixer is taken
      // unconditionally, and afterwards it holds the chosen rate. Later mixers win only on a
      // strictly smaller distance, so ties keep the earlier one, and an empty list returns null.
      float bestDiff = -1.0F;
      float minDiff = Float.MAX_VALUE;
      AudioMixer closest = null;
      Iterator iterator = this.mixers.iterator();

      while (iterator.hasNext()) {
         AudioMixer mixer = (AudioMixer)iterator.next();
         float currentRate = mixer.sampleRate;
         // For a request of 32000 Hz the distances are 12100 to 44100 and 9950 to 22050, so the
         // 22050 Hz mixer is returned; for 33075 both are 11025 and the 44100 Hz mixer, listed
         // first, is kept.
         float diff = Math.abs(currentRate - sampleRate);
         if (bestDiff < 0.0F || diff < minDiff) {
            bestDiff = currentRate;
            minDiff = diff;
            closest = mixer;
         }
      }

      return closest;
   }



   /**
    * The runnables and the mask pool receive this engine before the pools and mixers exist, but
    * their threads are only started at the very end, once the map and mixer list are filled.
    */
   public AudioEngine(ConfigMap limits) {
      this.updateRunnable = new UpdateThread(this);
      this.pendingRunnable = new TickLoops(this);
      this.npcMasks = new NPCMasks(this);
      this.soundStreamsByScript = new HashMap();
      // limits.limits gives each ScriptRunner its voice count; a count of 0 yields an empty array,
      // which the state hooks and lookups handle without touching any voice.
      Iterator iter = limits.limits.keySet().iterator();

      while (iter.hasNext()) {
         ScriptRunner engine = (ScriptRunner)iter.next();
         // Each Integer becomes an array length, so a negative count makes this allocation throw
         // NegativeArraySizeException and the engine is never built.
         SoundStream[] voices = new SoundStream[((Integer)limits.limits.get(engine)).intValue()];
         this.soundStreamsByScript.put(engine, voices);
      }

      iter = this.soundStreamsByScript.keySet().iterator();

      SoundStream[] voices;
      while (iter.hasNext()) {
         ScriptRunner engine = (ScriptRunner)iter.next();
         voices = (SoundStream[])this.soundStreamsByScript.get(engine);

         // Every voice gets its own decoder configured for SIGNED_16, LITTLE_ENDIAN and 2
         // channels, wrapped in a SoundStream that takes 8192, 3 and this engine as its other
         // arguments.
         for (int i = 0; i < voices.length; ++i) {
            VorbisDecoder vorbisDecoder = new VorbisDecoder(DEFAULT_SCALE);
            vorbisDecoder.configure(0, SizeKind.SIGNED_16, PlaybackMode.LITTLE_ENDIAN, 2);
            voices[i] = new SoundStream(engine, 8192, 3, vorbisDecoder, this);
         }
      }

      // The two output mixers take 32768 and 16384 as their third argument; createBuffer and
      // createSizedBuffer route each new ring buffer to one of them.
      AudioMixer highQuleur = new AudioMixer(this, 44100.0F, 32768);
      AudioMixer hiFi = new AudioMixer(this, 22050.0F, 16384);
      this.mixers.add(highQuleur);
      this.mixers.add(hiFi);
      this.pendingThread = new Thread(this.pendingRunnable);
      this.updateThread = new Thread(this.updateRunnable);
      // Priority 10 equals Thread.MAX_PRIORITY; starting both threads last means they begin only
      // after the map and mixer list are complete.
      this.pendingThread.setPriority(10);
      this.updateThread.setPriority(10);
      this.pendingThread.start();
      this.updateThread.start();
   }

   @Override
   public void resetState(byte b) {
      // The byte passed here is the only thing that sets this hook apart from clearAll, finish,
      // pause and resume, whose voice passes are otherwise identical.
      if (this.npcMasks != null) {
         this.npcMasks.refreshAllLimited((byte)51);
      }

      Iterator iterator = this.soundStreamsByScript.keySet().iterator();

      while (iterator.hasNext()) {
         ScriptRunner se = (ScriptRunner)iterator.next();
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(se);
         boolean resort;
         int i;
         float volume;
         PacketDecoder state;
         // Wide runners skip the volume refresh and the sort and go straight to the activation
         // scan. For the rest, every voice's volume is updated and a sort runs only if at least
         // one reported a dirty volume, so unchanged arrays keep their order.
         if (!se.wide) {
            resort = false;

            for (i = 0; i < voices.length; ++i) {
               voices[i].updateVolumeLocked(573015979);
               resort |= voices[i].isVolumeDirty((byte)-114);
            }

            if (resort) {
               // The sort reorders the shared array in place, which also changes which idle voice
               // getLayer and the other lookups find first.
               Arrays.sort(voices, new SortByValueComparator(this));
            }
         }

         // Scanning runs from the highest index down. Voices with a negative applied volume in
         // PLAYING, PREPARED or BUFFERED are marked active, and the scan stops at the first voice
         // whose volume is not negative.
         int elCount = 6;
         // resort is reused as the scan's stop flag; an empty array starts stopped with i at -1,
         // so the tail check runs but its inner loop touches nothing.
         resort = voices.length == 0;
         i = voices.length - 1;

         do {
            // Once the scan stops, i already points one slot below the stopping voice. Any
            // remaining slots within the top elCount indices (length - 6 and up) that are in
            // PLAYING are also marked active.
            if (resort) {
               if (i >= voices.length - elCount) {
                  while (i >= 0 && i >= voices.length - elCount) {
                     state = voices[i].getState(30707619);
                     if (state == PacketDecoder.PLAYING) {
                        voices[i].markActive(72248655);
                     }

                     --i;
                  }
               }
               break;
            }

            volume = voices[i].getAppliedVolume(-1000858067);
            state = voices[i].getState(174875325);
            if (volume < 0.0F) {
               if (PacketDecoder.PLAYING == state || PacketDecoder.PREPARED == state || PacketDecoder.BUFFERED == state) {
                  voices[i].markActive(113691290);
               }
            } else {
               resort = true;
            }

            // Example with 10 voices: if slots 9 and 8 have negative volume and slot 7 does not,
            // slot 7 sets the flag and i drops to 6; the tail then checks slots 6, 5 and 4 for
            // PLAYING, and slot 7 itself is never marked. If every slot is negative, i reaches -1
            // and the tail does nothing.
            --i;
            // Running below index 0 also stops the scan, so voices[i] is never read with a
            // negative index.
            if (i < 0) {
               resort = true;
            }
         } while(true);
      }

   }

   @Override
   public int getBufferOffset(Object handle, int offset) {
      // Any handle that is not an AudioRingBuffer, null included, reads as 0. The capacity is read
      // while holding the buffer's mixer, the same monitor every write and removal in this class
      // takes.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            return node.getCapacityLeft((byte)-16);
         }
      } else {
         return 0;
      }
   }

   /**
    * Same nearest-rate choice, tie rule and null-on-empty result as findNearestOutput; this is the
    * variant createBuffer and createSizedBuffer call.
    */
   AudioMixer findNearestOutputAt(float sampleRate, int offset) {
      float bestDiff = -1.0F;
      float minDiff = Float.MAX_VALUE;
      AudioMixer closest = null;
      Iterator iterator = this.mixers.iterator();

      while (iterator.hasNext()) {
         AudioMixer mixer = (AudioMixer)iterator.next();
         float currentRate = mixer.sampleRate;
         float diff = Math.abs(currentRate - sampleRate);
         if (bestDiff < 0.0F || diff < minDiff) {
            bestDiff = currentRate;
            minDiff = diff;
            closest = mixer;
         }
      }

      return closest;
   }

   @Override
   public Object createSizedBuffer(int channels, int sampleRate, SizeKind elementCount, PlaybackMode node, int element, float gain, int offset) {
      // The mixer is chosen by the effective rate gain times sampleRate: 22050 at gain 1.0 lands
      // on the 22050 Hz mixer, while 22050 at gain 2.0 gives 44100 and the 44100 Hz mixer.
      AudioMixer mixer = this.findNearestOutputAt(gain * (float)sampleRate, 2065833933);
      int bufferSize = elementCount.size * 104252581;
      // Channel counts below 2 are raised to 2, so a mono request gets a 2-channel ring buffer.
      // The 16-bit flag is set for SIGNED_16 and UNSIGNED_16 only, the last flag only for MODE_B,
      // and the buffer stores the effective rate rather than sampleRate.
      AudioRingBuffer ringBuffer = new AudioRingBuffer(this, mixer, element, gain * (float)sampleRate, bufferSize, channels < 2 ? 2 : channels, elementCount == SizeKind.SIGNED_16 || elementCount == SizeKind.UNSIGNED_16, PlaybackMode.MODE_B == node);
      // The buffer is enqueued on its mixer under that mixer's monitor before the handle is
      // returned, so the caller only ever receives a handle its mixer already holds.
      synchronized(ringBuffer.mixer) {
         ringBuffer.mixer.enqueueSource(ringBuffer, (short)17408);
         return ringBuffer;
      }
   }

   @Override
   public void releaseBuffer(Object handle, byte check) {
      // Other handle types are ignored; removal happens under the mixer's monitor so it cannot
      // interleave with the writes and capacity reads in this class on the same mixer.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.mixer.removeSourceAt(node, -802275571);
         }
      }

   }

   @Override
   public void writeBytes(Object handle, byte[] samples, int offset, int length, byte channels) {
      // The offset and length go straight to writeSamplesMasked with the mask 255, under the
      // mixer's monitor; handles of any other type are dropped without error.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.writeSamplesMasked(samples, offset, length, (short)255);
         }
      }
   }

   @Override
   public NPCMasks getNpcMaskPool() {
      return this.npcMasks;
   }

   @Override
   public int sizeOf(Object handle) {
      // Same capacity read as getBufferOffset with a different byte argument; null or foreign
      // handles give 0.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            return node.getCapacityLeft((byte)-4);
         }
      } else {
         return 0;
      }
   }

   @Override
   public NPCMasks getNpcMasks(int index) {
      return this.npcMasks;
   }

   @Override
   public void flush() {
      // Phase one, under the map's monitor: every voice not already in STATE_D is marked active
      // and its source released, and finished is left false so the wait loop below runs at least
      // once.
      boolean finished = false;
      // getVoicesMap returns soundStreamsByScript itself, so this is the same lock the voice
      // lookups take, and those lookups block while a pass is running.
      HashMap map = this.getVoicesMap(1845617204);
      synchronized(map) {
         Iterator iterator = map.keySet().iterator();

         while (true) {
            if (!iterator.hasNext()) {
               finished = false;
               break;
            }

            ScriptRunner se = (ScriptRunner)iterator.next();
            SoundStream[] voices = (SoundStream[])map.get(se);

            for (int i = 0; i < voices.length; ++i) {
               if (voices[i].getState(264532326) != PacketDecoder.STATE_D) {
                  voices[i].markActive(-742329147);
                  voices[i].releaseSource(-1199576573);
               }
            }
         }
      }

      // Wait until every stream has reached the idle state.
      while (!finished) {
         // Each pass assumes done, then any voice still outside STATE_D gets a volume update and
         // clears finished. The lock is released between passes and the 10 ms sleep follows every
         // pass, so shutdown takes at least 10 ms and keeps polling for as long as some voice
         // stays out of STATE_D.
         finished = true;
         synchronized(map) {
            Iterator iterator = map.keySet().iterator();

            while (true) {
               if (!iterator.hasNext()) {
                  break;
               }

               ScriptRunner se = (ScriptRunner)iterator.next();
               SoundStream[] voices = (SoundStream[])map.get(se);

               for (int i = 0; i < voices.length; ++i) {
                  if (voices[i].getState(-543431824) != PacketDecoder.STATE_D) {
                     voices[i].updateVolumeLocked(2138224558);
                     finished = false;
                  }
               }
            }
         }

         TimerControl.sleep(10L);
      }

      // Set only once every voice is idle, then both threads from the constructor are joined in
      // turn; an interrupt during a join is printed and the method continues to the next join.
      this.stopRequested = true;

      try {
         this.pendingThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.updateThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void clearAll() {
      if (this.npcMasks != null) {
         // Same voice pass as resetState with a different refresh byte; see resetState for how the
         // sort and the top-down activation scan behave.
         this.npcMasks.refreshAllLimited((byte)1);
      }

      Iterator iterator = this.soundStreamsByScript.keySet().iterator();

      while (iterator.hasNext()) {
         ScriptRunner se = (ScriptRunner)iterator.next();
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(se);
         boolean resort;
         int i;
         float volume;
         PacketDecoder state;
         if (!se.wide) {
            resort = false;

            for (i = 0; i < voices.length; ++i) {
               voices[i].updateVolumeLocked(-18002201);
               resort |= voices[i].isVolumeDirty((byte)-84);
            }

            if (resort) {
               Arrays.sort(voices, new SortByValueComparator(this));
            }
         }

         int elCount = 6;
         resort = voices.length == 0;
         i = voices.length - 1;

         do {
            if (resort) {
               if (i >= voices.length - elCount) {
                  while (i >= 0 && i >= voices.length - elCount) {
                     state = voices[i].getState(281762059);
                     if (state == PacketDecoder.PLAYING) {
                        voices[i].markActive(1526296179);
                     }

                     --i;
                  }
               }
               break;
            }

            volume = voices[i].getAppliedVolume(1775545308);
            state = voices[i].getState(-575944616);
            if (volume < 0.0F) {
               if (PacketDecoder.PLAYING == state || PacketDecoder.PREPARED == state || PacketDecoder.BUFFERED == state) {
                  voices[i].markActive(1212975239);
               }
            } else {
               resort = true;
            }

            --i;
            if (i < 0) {
               resort = true;
            }
         } while(true);
      }

   }

   @Override
   public void finish() {
      if (this.npcMasks != null) {
         // Again the voice pass of resetState; the byte 9 sent to refreshAllLimited is the only
         // difference.
         this.npcMasks.refreshAllLimited((byte)9);
      }

      Iterator iterator = this.soundStreamsByScript.keySet().iterator();

      while (iterator.hasNext()) {
         ScriptRunner se = (ScriptRunner)iterator.next();
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(se);
         boolean resort;
         int i;
         float volume;
         PacketDecoder state;
         if (!se.wide) {
            resort = false;

            for (i = 0; i < voices.length; ++i) {
               voices[i].updateVolumeLocked(1075383667);
               resort |= voices[i].isVolumeDirty((byte)-45);
            }

            if (resort) {
               Arrays.sort(voices, new SortByValueComparator(this));
            }
         }

         int elCount = 6;
         resort = voices.length == 0;
         i = voices.length - 1;

         do {
            if (resort) {
               if (i >= voices.length - elCount) {
                  while (i >= 0 && i >= voices.length - elCount) {
                     state = voices[i].getState(-1980206593);
                     if (state == PacketDecoder.PLAYING) {
                        voices[i].markActive(361389857);
                     }

                     --i;
                  }
               }
               break;
            }

            volume = voices[i].getAppliedVolume(-1719956699);
            state = voices[i].getState(-785322857);
            if (volume < 0.0F) {
               if (PacketDecoder.PLAYING == state || PacketDecoder.PREPARED == state || PacketDecoder.BUFFERED == state) {
                  voices[i].markActive(1413103647);
               }
            } else {
               resort = true;
            }

            --i;
            if (i < 0) {
               resort = true;
            }
         } while(true);
      }

   }

   @Override
   public void pause() {
      if (this.npcMasks != null) {
         // Same pass with refresh byte 118: this hook re-sorts dirty pools and marks voices active
         // exactly as the other hooks do.
         this.npcMasks.refreshAllLimited((byte)118);
      }

      Iterator iterator = this.soundStreamsByScript.keySet().iterator();

      while (iterator.hasNext()) {
         ScriptRunner se = (ScriptRunner)iterator.next();
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(se);
         boolean resort;
         int i;
         float volume;
         PacketDecoder state;
         if (!se.wide) {
            resort = false;

            for (i = 0; i < voices.length; ++i) {
               voices[i].updateVolumeLocked(1609564118);
               resort |= voices[i].isVolumeDirty((byte)-2);
            }

            if (resort) {
               Arrays.sort(voices, new SortByValueComparator(this));
            }
         }

         int elCount = 6;
         resort = voices.length == 0;
         i = voices.length - 1;

         do {
            if (resort) {
               if (i >= voices.length - elCount) {
                  while (i >= 0 && i >= voices.length - elCount) {
                     state = voices[i].getState(-218763471);
                     if (state == PacketDecoder.PLAYING) {
                        voices[i].markActive(-1850984934);
                     }

                     --i;
                  }
               }
               break;
            }

            volume = voices[i].getAppliedVolume(1575597293);
            state = voices[i].getState(-360200187);
            if (volume < 0.0F) {
               if (PacketDecoder.PLAYING == state || PacketDecoder.PREPARED == state || PacketDecoder.BUFFERED == state) {
                  voices[i].markActive(2080272810);
               }
            } else {
               resort = true;
            }

            --i;
            if (i < 0) {
               resort = true;
            }
         } while(true);
      }

   }

   @Override
   public void resume() {
      if (this.npcMasks != null) {
         // Same body as pause except for the byte 7.
         this.npcMasks.refreshAllLimited((byte)7);
      }

      Iterator iterator = this.soundStreamsByScript.keySet().iterator();

      while (iterator.hasNext()) {
         ScriptRunner se = (ScriptRunner)iterator.next();
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(se);
         boolean resort;
         int i;
         float volume;
         PacketDecoder state;
         if (!se.wide) {
            resort = false;

            for (i = 0; i < voices.length; ++i) {
               voices[i].updateVolumeLocked(-95523570);
               resort |= voices[i].isVolumeDirty((byte)-74);
            }

            if (resort) {
               Arrays.sort(voices, new SortByValueComparator(this));
            }
         }

         int elCount = 6;
         resort = voices.length == 0;
         i = voices.length - 1;

         do {
            if (resort) {
               if (i >= voices.length - elCount) {
                  while (i >= 0 && i >= voices.length - elCount) {
                     state = voices[i].getState(496554575);
                     if (state == PacketDecoder.PLAYING) {
                        voices[i].markActive(-662975790);
                     }

                     --i;
                  }
               }
               break;
            }

            volume = voices[i].getAppliedVolume(1912208036);
            state = voices[i].getState(-1276599629);
            if (volume < 0.0F) {
               if (PacketDecoder.PLAYING == state || PacketDecoder.PREPARED == state || PacketDecoder.BUFFERED == state) {
                  voices[i].markActive(-613132699);
               }
            } else {
               resort = true;
            }

            --i;
            if (i < 0) {
               resort = true;
            }
         } while(true);
      }

   }

   @Override
   public Object createBuffer(int channels, int sampleRate, SizeKind elementCount, PlaybackMode node, int element, float gain) {
      // Same construction as createSizedBuffer, with only the enqueue argument differing; the
      // effective rate again picks the mixer.
      AudioMixer mixer = this.findNearestOutputAt(gain * (float)sampleRate, 1828002931);
      int bufferSize = 104252581 * elementCount.size;
      AudioRingBuffer ringBuffer = new AudioRingBuffer(this, mixer, element, gain * (float)sampleRate, bufferSize, channels < 2 ? 2 : channels, elementCount == SizeKind.SIGNED_16 || elementCount == SizeKind.UNSIGNED_16, PlaybackMode.MODE_B == node);
      synchronized(ringBuffer.mixer) {
         ringBuffer.mixer.enqueueSource(ringBuffer, (short)-14797);
         return ringBuffer;
      }
   }

   @Override
   public SoundStream getLayer(ScriptRunner engine) {
      // Holding the map's monitor, returns the first voice in STATE_D after calling
      // requestStopTimed on it; an unknown runner or a pool with no such voice gives null. Because
      // the hooks may have re-sorted the array, which slot comes first depends on the last sort.
      synchronized(this.soundStreamsByScript) {
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(engine);
         if (voices == null) {
            return null;
         } else {
            for (int i = 0; i < voices.length; ++i) {
               SoundStream synth = voices[i];
               PacketDecoder state = synth.getState(194817936);
               if (state == PacketDecoder.STATE_D) {
                  synth.requestStopTimed(309943225);
                  return synth;
               }
            }

            return null;
         }
      }
   }

   @Override
   public SoundStream getTexture(ScriptRunner engine) {
      // Same search and claim as getLayer over the same array, so layer, texture and sprite
      // requests for one runner draw on the same voices.
      synchronized(this.soundStreamsByScript) {
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(engine);
         if (voices == null) {
            return null;
         } else {
            for (int i = 0; i < voices.length; ++i) {
               SoundStream synth = voices[i];
               PacketDecoder state = synth.getState(-866837106);
               if (state == PacketDecoder.STATE_D) {
                  synth.requestStopTimed(1613668998);
                  return synth;
               }
            }

            return null;
         }
      }
   }

   @Override
   public SoundStream getSprite(ScriptRunner engine) {
      // Identical to getLayer and getTexture apart from the int arguments.
      synchronized(this.soundStreamsByScript) {
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(engine);
         if (voices == null) {
            return null;
         } else {
            for (int i = 0; i < voices.length; ++i) {
               SoundStream synth = voices[i];
               PacketDecoder state = synth.getState(279577476);
               if (state == PacketDecoder.STATE_D) {
                  synth.requestStopTimed(-799267476);
                  return synth;
               }
            }

            return null;
         }
      }
   }

   @Override
   Object createData(NpcMask model) {
      return null;
   }

   @Override
   public NPCMasks getNpcMaskState() {
      return this.npcMasks;
   }

   @Override
   public NPCMasks getNpcMaskCache() {
      return this.npcMasks;
   }

   @Override
   public void clearBuffers(byte b) {
      // Runs the same release, wait and join sequence as flush, with its own int arguments.
      boolean finished = false;
      HashMap map = this.getVoicesMap(1845617204);
      synchronized(map) {
         Iterator iterator = map.keySet().iterator();

         while (true) {
            if (!iterator.hasNext()) {
               finished = false;
               break;
            }

            ScriptRunner se = (ScriptRunner)iterator.next();
            SoundStream[] voices = (SoundStream[])map.get(se);

            for (int i = 0; i < voices.length; ++i) {
               if (voices[i].getState(-1702732008) != PacketDecoder.STATE_D) {
                  voices[i].markActive(453689063);
                  voices[i].releaseSource(1753267365);
               }
            }
         }
      }

      // Wait until every stream has reached the idle state.
      while (!finished) {
         // As in flush, any voice left outside STATE_D keeps this loop polling every 10 ms.
         finished = true;
         synchronized(map) {
            Iterator iterator = map.keySet().iterator();

            while (true) {
               if (!iterator.hasNext()) {
                  break;
               }

               ScriptRunner se = (ScriptRunner)iterator.next();
               SoundStream[] voices = (SoundStream[])map.get(se);

               for (int i = 0; i < voices.length; ++i) {
                  if (voices[i].getState(-1104337269) != PacketDecoder.STATE_D) {
                     voices[i].updateVolumeLocked(-444237862);
                     finished = false;
                  }
               }
            }
         }

         TimerControl.sleep(10L);
      }

      this.stopRequested = true;

      try {
         this.pendingThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.updateThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void uploadBytes(Object handle, byte[] data, int offset, int length) {
      // One of five write entry points, with writeBytes, updateData, writeData and appendData,
      // that each pass data, offset and length to writeSamplesMasked with 255 under the mixer's
      // monitor.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.writeSamplesMasked(data, offset, length, (short)255);
         }
      }
   }

   @Override
   public void updateData(Object handle, byte[] data, int offset, int length) {
      // Behaves exactly like uploadBytes.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.writeSamplesMasked(data, offset, length, (short)255);
         }
      }
   }

   @Override
   public void bindData(Object handle) {
      // Like releaseBuffer, this removes the buffer from its mixer under the mixer's monitor;
      // unbindData, deleteData and releaseHandle do the same with other int arguments.
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.mixer.removeSourceAt(node, -62740220);
         }
      }
   }

   @Override
   public void unbindData(Object handle) {
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.mixer.removeSourceAt(node, 503289198);
         }
      }
   }

   @Override
   public void deleteData(Object handle) {
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.mixer.removeSourceAt(node, -195651248);
         }
      }
   }

   @Override
   public void releaseHandle(Object handle) {
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.mixer.removeSourceAt(node, -757417020);
         }
      }
   }

   HashMap getVoicesMap(int dummy) {
      // Returns the live map itself; flush and clearBuffers lock it before iterating.
      return this.soundStreamsByScript;
   }

   @Override
   public void writeData(Object handle, byte[] data, int offset, int length) {
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.writeSamplesMasked(data, offset, length, (short)255);
         }
      }
   }

   @Override
   public void appendData(Object handle, byte[] data, int offset, int length) {
      if (handle != null && handle instanceof AudioRingBuffer) {
         AudioRingBuffer node = (AudioRingBuffer)handle;
         synchronized(node.mixer) {
            node.writeSamplesMasked(data, offset, length, (short)255);
         }
      }
   }

   @Override
   public SoundStream getSpriteAt(ScriptRunner engine, int index) {
      // Searches from slot 0 as getLayer does, so the result is the first idle voice in the
      // array's current order.
      synchronized(this.soundStreamsByScript) {
         SoundStream[] voices = (SoundStream[])this.soundStreamsByScript.get(engine);
         if (voices == null) {
            return null;
         } else {
            for (int i = 0; i < voices.length; ++i) {
               SoundStream synth = voices[i];
               PacketDecoder state = synth.getState(-1963504769);
               if (state == PacketDecoder.STATE_D) {
                  synth.requestStopTimed(-150573338);
                  return synth;
               }
            }

            return null;
         }
      }
   }

   HashMap getVoicesByKey() {
      // A second accessor for the same live map as getVoicesMap.
      return this.soundStreamsByScript;
   }

   @Override
   Object createHandle(NpcMask model, byte channel) {
      return null;
   }

   AudioMixer findNearestOutputFrom(float sampleRate) {
      // A third copy of the nearest-rate search, with the same tie and empty-list behaviour.
      float bestDiff = -1.0F;
      float minDiff = Float.MAX_VALUE;
      AudioMixer closest = null;
      Iterator iterator = this.mixers.iterator();

      while (iterator.hasNext()) {
         AudioMixer mixer = (AudioMixer)iterator.next();
         float currentRate = mixer.sampleRate;
         float diff = Math.abs(currentRate - sampleRate);
         if (bestDiff < 0.0F || diff < minDiff) {
            bestDiff = currentRate;
            minDiff = diff;
            closest = mixer;
         }
      }

      return closest;
   }

   // Unlinks the node and re-inserts it into the shared list at its ordered position.
   static void attachSource(CacheSlot node, byte b) {
      // The walk stops at the first entry for which compareOrder, given the node's head index
      // first and the entry's second, returns true, and links the node there through linkNode;
      // with an empty list or no match the node goes to the tail via appendNode.
      boolean inserted = false;
      node.unlinkDual((byte)85);

      for(CacheSlot current = (CacheSlot) Menu.groups.peekFirst(1231347573); current != null; current = (CacheSlot) Menu.groups.advance((byte)-53)) {
         if (RouteState.compareOrder(node.headIndexChecked((byte)-56), current.headIndexChecked((byte)79), 1483969865)) {
            ResourceCache3.linkNode(node, current, (byte)2);
            inserted = true;
            break;
         }
      }

      if (!inserted) {
         Menu.groups.appendNode(node, (byte)114);
      }

   }
}
