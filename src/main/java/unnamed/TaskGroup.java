/*
 * Keeps a group of particle emitters and light samplers in step with the transforms and lights
 * passed to it, and advances, draws and tears them down over time. An update call syncs emitters
 * against the transforms, then samplers against the lights, then records the update time. A tick
 * compares that time with the previous tick and disposes the group once the update time is more
 * than 750 ms old; otherwise it steps each emitter by the time elapsed. Groups come from a pool on
 * SkillTable when one is free, and each (re)initialization registers the group in
 * SkillTable.entries. The match-flag arrays are static, so every instance uses the same ones
 * during a sync.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TaskGroup {
   int slotCount;
   /**
    * When true, emitters get false as their flag argument; tick sets or clears it on every call.
    */
   boolean silenced;
   /**
    * Fixed at 8192 particle slots; the collect methods link occupied slots into the context's
    * connection list, and teardown releases and nulls them.
    */
   Particle[] slots;
   /**
    * Created once in the constructor, so getPayload and every collect method hand back the same
    * object.
    */
   ClientStateMachine context;
   List entries;
   /**
    * Time of the last update call or of (re)initialization; tick measures staleness against it.
    */
   long time;
   List tasks;
   int taskCount;
   int entryCount;
   /**
    * Time of the last tick; the next tick steps emitters by now minus this value.
    */
   long lastUpdate;
   /**
    * Set by (re)initialization and the mark methods; the next tick then runs warm-up steps before
    * its normal step.
    */
   boolean dirty;
   /**
    * Marks, for one sync, which of the first 16 light indices already have a sampler.
    */
   static boolean[] usedEntryFlags;
   int offset;
   /**
    * Once set by teardown, the update methods return without doing anything; reinitialize does not
    * clear it.
    */
   public boolean closed = false;
   /**
    * Marks, for one sync, which of the first 64 transform indices already have an emitter.
    */
   static boolean[] usedTaskFlags;
   boolean ownsContext;




   /**
    * Clears the connection list first, so slots linked by an earlier call are not linked twice. It
    * then links each slot that exists and has a source at the tail, in array order.
    */
   public ClientStateMachine collectSlots() {
      context.connection.clear(429703331);

      for(int index = 0; index < slots.length; ++index) {
         if(slots[index] != null && slots[index].source != null) {
            context.connection.linkTail(slots[index], (byte)-3);
         }
      }

      return context;
   }

   /**
    * Starts time and lastUpdate equal, so the first tick does not mute, and sets dirty so that
    * tick runs the warm-up. Every call adds the group to SkillTable.entries.
    */
   void reinitialize(int startTime, boolean ownsContext) {
      SkillTable.entries.add(this);
      time = (long)startTime;
      lastUpdate = (long)startTime;
      dirty = true;
      this.ownsContext = ownsContext;
   }

   /**
    * Reconciles samplers with the given lights in two passes. First, each sampler whose source is
    * a light or that light's parent is refreshed and that light's index is marked. Samplers with
    * no match leave the list unless keepUnmatched is set. Then each unmarked light gets a new
    * sampler.
    */
   void refreshEntries(Light[] lights, boolean keepUnmatched) {
      for(int index = 0; index < 16; ++index) {
         usedEntryFlags[index] = false;
      }

      Iterator iterator = entries.iterator();

      outer:
      while(iterator.hasNext()) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(lights != null) {
            for(int index = 0; index < lights.length; ++index) {
               if(sampler.source == lights[index] || sampler.source == lights[index].parent) {
                  // Only indices below 16 are tracked; a match at a later index still refreshes
                  // the sampler but marks nothing.
                  if(index < 16) {
                     usedEntryFlags[index] = true;
                  }
                  sampler.refreshState((byte)-91);
                  continue outer;
               }
            }
         }

         // If a removed sampler is still linked, it is unlinked and the shared SkillTable counter
         // is stepped back by the same constant used when it was registered.
         if(!keepUnmatched) {
            iterator.remove();
            --entryCount;
            if(sampler.hasNextNode((byte)-81)) {
               sampler.unlink(659339561);
               SkillTable.epoch -= 1901530303;
            }
         }
      }

      if(lights != null) {
         // Stops at index 16 or at 16 samplers. For example, with 20 lights and 3 samplers kept,
         // indices 0 to 15 are scanned, and unmarked lights get samplers until entryCount reaches
         // 16.
         for(int index = 0; index < lights.length && index != 16 && entryCount != 16; ++index) {
            if(!usedEntryFlags[index]) {
               LightSampler sampler = null;
               // A sampler enters the shared buffer, keyed by its light's slot, only when the
               // light's settings give model type 1 and the shared counter reads below 32. Other
               // lights get a sampler that is not registered.
               if(lights[index].getSettings(538978052).modelType * 932083021 == 1 && SkillTable.epoch * 702178111 < 32) {
                  sampler = new LightSampler(lights[index], this);
                  SkillTable.buffer.put(sampler, lights[index].slot * 1142502183);
                  SkillTable.epoch += 1901530303;
               }

               if(sampler == null) {
                  sampler = new LightSampler(lights[index], this);
               }

               entries.add(sampler);
               ++entryCount;
               usedEntryFlags[index] = true;
            }
         }
      }

   }

   /**
    * Takes a group from the shared pool when one is free, otherwise creates a new one.
    */
   public static TaskGroup obtain(int startTime, boolean ownsContext) {
      TaskGroup group;
      // The pool holds a group while count and writeIndex differ. The taken index is advanced and
      // masked, so it wraps; with a mask of 7, index 7 advances to 0.
      if(SkillTable.count * -233484019 != SkillTable.writeIndex * -571946531) {
         group = SkillTable.activeEffects[SkillTable.writeIndex * -571946531];
         SkillTable.writeIndex = (SkillTable.writeIndex * -571946531 + 1 & BitMasks.MASKS_LOW[SkillTable.mode * 1245313809]) * -637413771;
         group.reinitialize(startTime, ownsContext);
         return group;
      } else {
         group = new TaskGroup(startTime, ownsContext);
         return group;
      }
   }

   /**
    * tick overrides this on its next call, based on the time comparison.
    */
   public void mute() {
      this.silenced = true;
   }

   /**
    * Same steps as collectSlots.
    */
   public ClientStateMachine collectAll() {
      context.connection.clear(-90953607);

      for(int index = 0; index < slots.length; ++index) {
         if(slots[index] != null && slots[index].source != null) {
            context.connection.linkTail(slots[index], (byte)4);
         }
      }

      return context;
   }

   /**
    * A value other than the last tick's time makes the next tick mute. A value more than 750 ms
    * before the next tick's now disposes the group.
    */
   public void setStartTime(long time) {
      this.time = time;
   }

   public void setBaseTime(long time) {
      this.time = time;
   }

   /**
    * Emitters created in syncTasks get the time held before this call, because time is replaced
    * only after both syncs.
    */
   public void applyUpdate(RenderSurface surface, long time, Transform[] models, Light[] lights, boolean keepUnmatched) {
      if(!this.closed) {
         this.syncTasks(surface, models, keepUnmatched);
         this.refreshEntries(lights, keepUnmatched);
         this.time = time;
      }

   }

   void unmuteSoft() {
      this.silenced = false;
   }

   void unmute() {
      this.silenced = false;
   }

   /**
    * Advances all tasks; disposes the group and returns false once it has not been refreshed for more than 750 ms.
    */
   boolean tick(RenderSurface surface, long now) {
      // Mutes when the last update time differs from the last tick time; equal times unmute.
      if(this.time != this.lastUpdate) {
         this.mute();
      } else {
         this.unmute();
      }

      // For example, time 1000 and now 1800 give 800 > 750, so the group is torn down and false is
      // returned.
      if(now - this.time > 750L) {
         this.dispose();
         return false;
      } else {
         // The step runs from the previous tick, not from the last update.
         int elapsed = (int)(now - this.lastUpdate);
         // Warm-up: each emitter gets single-millisecond steps, as many as its definition gives,
         // before its normal step.
         if(this.dirty) {
            for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
               ParticleEmitter emitter = (ParticleEmitter)iterator.next();

               for(int step = 0; step < emitter.definition.slotE * 52632525; ++step) {
                  emitter.spawnParticlesOffset(surface, now, 1, !this.silenced, 1986014239);
               }
            }

            this.dirty = false;
         }

         for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
            ParticleEmitter emitter = (ParticleEmitter)iterator.next();
            emitter.spawnParticlesOffset(surface, now, elapsed, !this.silenced, 1877730094);
         }

         this.lastUpdate = now;
         return true;
      }
   }

   public void setOffset(int offset, int first, int second, int third, int fourth) {
      this.offset = offset;
   }

   /**
    * Clears the connection list, then has each emitter draw at lastUpdate, the time of the most
    * recent tick.
    */
   void drawTasks(TileWorld world, RenderSurface surface) {
      context.connection.clear(1331433486);

      for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
         ParticleEmitter emitter = (ParticleEmitter)iterator.next();
         emitter.drawParticles(world, surface, this.lastUpdate);
      }

   }

   public ClientStateMachine getPayload() {
      return this.context;
   }

   /**
    * Same pooling as obtain.
    */
   public static TaskGroup acquire(int startTime, boolean ownsContext) {
      TaskGroup group;
      if(SkillTable.count * -233484019 != SkillTable.writeIndex * -571946531) {
         group = SkillTable.activeEffects[SkillTable.writeIndex * -571946531];
         SkillTable.writeIndex = (SkillTable.writeIndex * -571946531 + 1 & BitMasks.MASKS_LOW[SkillTable.mode * 1245313809]) * -637413771;
         group.reinitialize(startTime, ownsContext);
         return group;
      } else {
         group = new TaskGroup(startTime, ownsContext);
         return group;
      }
   }

   /**
    * Same pooling as obtain.
    */
   public static TaskGroup borrow(int startTime, boolean ownsContext) {
      TaskGroup group;
      if(SkillTable.count * -233484019 != SkillTable.writeIndex * -571946531) {
         group = SkillTable.activeEffects[SkillTable.writeIndex * -571946531];
         SkillTable.writeIndex = (SkillTable.writeIndex * -571946531 + 1 & BitMasks.MASKS_LOW[SkillTable.mode * 1245313809]) * -637413771;
         group.reinitialize(startTime, ownsContext);
         return group;
      } else {
         group = new TaskGroup(startTime, ownsContext);
         return group;
      }
   }

   public void setTimestamp(long time) {
      this.time = time;
   }

   /**
    * Requests the warm-up on the next tick.
    */
   public void markDirty() {
      this.dirty = true;
   }

   public void markChanged() {
      this.dirty = true;
   }

   public void markStale() {
      this.dirty = true;
   }

   /**
    * Closes the group so that update calls are ignored. It unlinks samplers of model type 1,
    * releases and clears each occupied slot, and replaces both lists with empty ones with zero
    * counts.
    */
   void clearQueue() {
      this.closed = true;

      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); ) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(sampler.settings.modelType * 932083021 == 1) {
            sampler.unlink(963444591);
         }
      }

      for(int index = 0; index < this.slots.length; ++index) {
         if(this.slots[index] != null) {
            this.slots[index].release();
            this.slots[index] = null;
         }
      }

      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
   }

   /**
    * Same teardown as clearQueue.
    */
   void clearEntries() {
      this.closed = true;

      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); ) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(sampler.settings.modelType * 932083021 == 1) {
            sampler.unlink(1336395258);
         }
      }

      for(int index = 0; index < this.slots.length; ++index) {
         if(this.slots[index] != null) {
            this.slots[index].release();
            this.slots[index] = null;
         }
      }

      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
   }

   /**
    * Same teardown as clearQueue.
    */
   void resetState() {
      this.closed = true;

      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); ) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(sampler.settings.modelType * 932083021 == 1) {
            sampler.unlink(1966058329);
         }
      }

      for(int index = 0; index < this.slots.length; ++index) {
         if(this.slots[index] != null) {
            this.slots[index].release();
            this.slots[index] = null;
         }
      }

      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
   }

   /**
    * Same teardown as clearQueue.
    */
   void purge() {
      this.closed = true;

      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); ) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(sampler.settings.modelType * 932083021 == 1) {
            sampler.unlink(1881301563);
         }
      }

      for(int index = 0; index < this.slots.length; ++index) {
         if(this.slots[index] != null) {
            this.slots[index].release();
            this.slots[index] = null;
         }
      }

      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
   }

   public void silence() {
      this.silenced = true;
   }

   /**
    * The teardown that tick runs when the group goes stale; same steps as clearQueue.
    */
   void dispose() {
      this.closed = true;

      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); ) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(sampler.settings.modelType * 932083021 == 1) {
            sampler.unlink(1672069447);
         }
      }

      for(int index = 0; index < this.slots.length; ++index) {
         if(this.slots[index] != null) {
            this.slots[index].release();
            this.slots[index] = null;
         }
      }

      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
   }

   void unmuteAll() {
      this.silenced = false;
   }

   void resumeAudio() {
      this.silenced = false;
   }

   /**
    * Same steps as tick.
    */
   boolean advance(RenderSurface surface, long now) {
      if(this.time != this.lastUpdate) {
         this.mute();
      } else {
         this.unmute();
      }

      if(now - this.time > 750L) {
         this.dispose();
         return false;
      } else {
         int elapsed = (int)(now - this.lastUpdate);
         if(this.dirty) {
            for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
               ParticleEmitter emitter = (ParticleEmitter)iterator.next();

               for(int step = 0; step < emitter.definition.slotE * 52632525; ++step) {
                  emitter.spawnParticlesOffset(surface, now, 1, !this.silenced, 2005125651);
               }
            }

            this.dirty = false;
         }

         for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
            ParticleEmitter emitter = (ParticleEmitter)iterator.next();
            emitter.spawnParticlesOffset(surface, now, elapsed, !this.silenced, 2115624069);
         }

         this.lastUpdate = now;
         return true;
      }
   }
   /**
    * ownsContext is cleared here and then set by reinitialize, which also stamps both times, marks
    * the group dirty and registers it.
    */
   TaskGroup(int startTime, boolean ownsContext) {
      this.silenced = false;
      this.slotCount = 0;
      this.tasks = new LinkedList();
      this.taskCount = 0;
      this.entries = new LinkedList();
      this.entryCount = 0;
      this.dirty = false;
      this.ownsContext = false;
      this.context = new ClientStateMachine();
      this.slots = new Particle[8192];
      this.reinitialize(startTime, ownsContext);
   }

   public void markPending() {
      this.dirty = true;
   }

   /**
    * Same steps as collectSlots.
    */
   public ClientStateMachine collectSlotsOnce() {
      context.connection.clear(155607300);

      for(int index = 0; index < slots.length; ++index) {
         if(slots[index] != null && slots[index].source != null) {
            context.connection.linkTail(slots[index], (byte)-71);
         }
      }

      return context;
   }

   /**
    * Reconciles emitters with the given transforms, as refreshEntries does for lights, tracking up
    * to 64 transform indices.
    */
   void syncTasks(RenderSurface surface, Transform[] models, boolean keepUnmatched) {
      int index;
      for(index = 0; index < 64; ++index) {
         usedTaskFlags[index] = false;
      }

      Iterator iterator = this.tasks.iterator();

      label52:
      while(iterator.hasNext()) {
         ParticleEmitter emitter = (ParticleEmitter)iterator.next();
         if(models != null) {
            for(int modelIndex = 0; modelIndex < models.length; ++modelIndex) {
               // A match on the transform or its parent resets the emitter and re-enables it.
               if(emitter.transform == models[modelIndex] || emitter.transform == models[modelIndex].parent) {
                  usedTaskFlags[modelIndex] = true;
                  emitter.resetTransform(-1390775949);
                  emitter.disabled = false;
                  continue label52;
               }
            }
         }

         if(!keepUnmatched) {
            // An unmatched emitter with no live particles is removed. One that still has particles
            // is only disabled and stays in the list, where a later sync can remove it once it is
            // empty.
            if(emitter.particleCount * -41661283 == 0) {
               iterator.remove();
               --this.taskCount;
            } else {
               emitter.disabled = true;
            }
         }
      }

      if(models != null) {
         // New emitters start at the group's current time; the loop stops at index 64 or when 64
         // emitters exist.
         for(index = 0; index < models.length && index != 64 && this.taskCount != 64; ++index) {
            if(!usedTaskFlags[index]) {
               ParticleEmitter created = new ParticleEmitter(surface, models[index], this, this.time);
               this.tasks.add(created);
               ++this.taskCount;
               usedTaskFlags[index] = true;
            }
         }
      }

   }
   /**
    * Same steps as applyUpdate.
    */
   public void applyUpdateAlt(RenderSurface surface, long time, Transform[] models, Light[] lights, boolean keepUnmatched) {
      if(!this.closed) {
         this.syncTasks(surface, models, keepUnmatched);
         this.refreshEntries(lights, keepUnmatched);
         this.time = time;
      }

   }

   /**
    * Same steps as syncTasks.
    */
   void syncTasksAlt(RenderSurface surface, Transform[] models, boolean keepUnmatched) {
      int index;
      for(index = 0; index < 64; ++index) {
         usedTaskFlags[index] = false;
      }

      Iterator iterator = this.tasks.iterator();

      label52:
      while(iterator.hasNext()) {
         ParticleEmitter emitter = (ParticleEmitter)iterator.next();
         if(models != null) {
            for(int modelIndex = 0; modelIndex < models.length; ++modelIndex) {
               if(emitter.transform == models[modelIndex] || emitter.transform == models[modelIndex].parent) {
                  usedTaskFlags[modelIndex] = true;
                  emitter.resetTransform(-90678225);
                  emitter.disabled = false;
                  continue label52;
               }
            }
         }

         if(!keepUnmatched) {
            if(emitter.particleCount * -41661283 == 0) {
               iterator.remove();
               --this.taskCount;
            } else {
               emitter.disabled = true;
            }
         }
      }

      if(models != null) {
         for(index = 0; index < models.length && index != 64 && this.taskCount != 64; ++index) {
            if(!usedTaskFlags[index]) {
               ParticleEmitter created = new ParticleEmitter(surface, models[index], this, this.time);
               this.tasks.add(created);
               ++this.taskCount;
               usedTaskFlags[index] = true;
            }
         }
      }

   }

   /**
    * Like refreshEntries, but a match at any index sets its flag. An unmatched sampler is unlinked
    * directly and entryCount is decremented, rather than being removed through the iterator.
    */
   void syncEntries(Light[] lights, boolean keepUnmatched) {
      for(int index = 0; index < 16; ++index) {
         usedEntryFlags[index] = false;
      }

      Iterator iterator = entries.iterator();

      outer:
      while(iterator.hasNext()) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(lights != null) {
            for(int index = 0; index < lights.length; ++index) {
               if(sampler.source == lights[index] || sampler.source == lights[index].parent) {
                  usedEntryFlags[index] = true;
                  sampler.refreshState((byte)-85);
                  continue outer;
               }
            }
         }

         if(!keepUnmatched) {
            sampler.unlink(1620045612);
            --entryCount;
            if(sampler.hasNextNode((byte)-67)) {
               sampler.unlink(1819754352);
               SkillTable.epoch -= 1901530303;
            }
         }
      }

      if(lights != null) {
         for(int index = 0; index < lights.length && index != 16 && entryCount != 16; ++index) {
            if(!usedEntryFlags[index]) {
               LightSampler sampler = null;
               if(lights[index].getSettings(915381107).modelType * 932083021 == 1 && SkillTable.epoch * 702178111 < 32) {
                  sampler = new LightSampler(lights[index], this);
                  SkillTable.buffer.put(sampler, lights[index].slot * 1142502183);
                  SkillTable.epoch += 1901530303;
               }

               if(sampler == null) {
                  sampler = new LightSampler(lights[index], this);
               }

               entries.add(sampler);
               ++entryCount;
               usedEntryFlags[index] = true;
            }
         }
      }

   }

   /**
    * Same steps as syncEntries.
    */
   void syncEntriesAlt(Light[] lights, boolean keepUnmatched) {
      for(int index = 0; index < 16; ++index) {
         usedEntryFlags[index] = false;
      }

      Iterator iterator = entries.iterator();

      outer:
      while(iterator.hasNext()) {
         LightSampler sampler = (LightSampler)iterator.next();
         if(lights != null) {
            for(int index = 0; index < lights.length; ++index) {
               if(sampler.source == lights[index] || sampler.source == lights[index].parent) {
                  usedEntryFlags[index] = true;
                  sampler.refreshState((byte)35);
                  continue outer;
               }
            }
         }

         if(!keepUnmatched) {
            sampler.unlink(1882210104);
            --entryCount;
            if(sampler.hasNextNode((byte)-55)) {
               sampler.unlink(1960540721);
               SkillTable.epoch -= 1901530303;
            }
         }
      }

      if(lights != null) {
         for(int index = 0; index < lights.length && index != 16 && entryCount != 16; ++index) {
            if(!usedEntryFlags[index]) {
               LightSampler sampler = null;
               if(lights[index].getSettings(1618562423).modelType * 932083021 == 1 && SkillTable.epoch * 702178111 < 32) {
                  sampler = new LightSampler(lights[index], this);
                  SkillTable.buffer.put(sampler, lights[index].slot * 1142502183);
                  SkillTable.epoch += 1901530303;
               }

               if(sampler == null) {
                  sampler = new LightSampler(lights[index], this);
               }

               entries.add(sampler);
               ++entryCount;
               usedEntryFlags[index] = true;
            }
         }
      }

   }
   /**
    * Same steps as collectSlots.
    */
   public ClientStateMachine drainSlots() {
      context.connection.clear(-226945445);

      for(int index = 0; index < slots.length; ++index) {
         if(slots[index] != null && slots[index].source != null) {
            context.connection.linkTail(slots[index], (byte)61);
         }
      }

      return context;
   }

   /**
    * Same steps as tick.
    */
   boolean update(RenderSurface surface, long now) {
      if(this.time != this.lastUpdate) {
         this.mute();
      } else {
         this.unmute();
      }

      if(now - this.time > 750L) {
         this.dispose();
         return false;
      } else {
         int elapsed = (int)(now - this.lastUpdate);
         if(this.dirty) {
            for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
               ParticleEmitter emitter = (ParticleEmitter)iterator.next();

               for(int step = 0; step < emitter.definition.slotE * 52632525; ++step) {
                  emitter.spawnParticlesOffset(surface, now, 1, !this.silenced, 1969606060);
               }
            }

            this.dirty = false;
         }

         for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
            ParticleEmitter emitter = (ParticleEmitter)iterator.next();
            emitter.spawnParticlesOffset(surface, now, elapsed, !this.silenced, 1952546539);
         }

         this.lastUpdate = now;
         return true;
      }
   }
   void unmuteNow() {
      this.silenced = false;
   }

   public void setOffsetA(int offset, int first, int second, int third, int fourth) {
      this.offset = offset;
   }

   public void setOffsetB(int offset, int first, int second, int third, int fourth) {
      this.offset = offset;
   }

   public void setOffsetC(int offset, int first, int second, int third, int fourth) {
      this.offset = offset;
   }

   public void setOffsetD(int offset, int first, int second, int third, int fourth) {
      this.offset = offset;
   }

   /**
    * Same steps as drawTasks.
    */
   void drawTasksA(TileWorld world, RenderSurface surface) {
      context.connection.clear(566479933);

      for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
         ParticleEmitter emitter = (ParticleEmitter)iterator.next();
         emitter.drawParticles(world, surface, this.lastUpdate);
      }

   }

   /**
    * Same steps as drawTasks.
    */
   void drawTasksB(TileWorld world, RenderSurface surface) {
      context.connection.clear(2131506134);

      for(Iterator iterator = this.tasks.iterator(); iterator.hasNext(); ) {
         ParticleEmitter emitter = (ParticleEmitter)iterator.next();
         emitter.drawParticles(world, surface, this.lastUpdate);
      }

   }

   static {
      // Sized to the 16 lights and 64 transforms that a sync can track.
      usedEntryFlags = new boolean[16];
      usedTaskFlags = new boolean[64];
   }
}
