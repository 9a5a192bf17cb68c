/*
 * Caches ObjectDefinition3 entries by id in an ObjectCache built with 64, filling a miss by
 * reading that id's bytes from the definition archive of an IndexedArchive and decoding them.
 * Every cache access happens inside synchronized(cache) and every archive read inside
 * synchronized(store); the miss path holds neither lock while it decodes. The eviction and reset
 * methods all delegate to ObjectCache under the same lock. The static helpers push values onto a
 * ScriptState int stack for script instructions.
 */
package unnamed;

public class DefinitionCache2 {

   final IndexedArchive store;
   final ObjectCache cache;
   public static final ObjectDefinition3 placeholder = new ObjectDefinition3();
   final ScriptBytecode tracker;
   static MenuState instance;


   /**
    * Passes id to the cache's evictStale under the cache lock; as in every try block here, a
    * RuntimeException is rethrown through ErrorWrapper.wrapError with a short tag such as rc.d().
    */
   public void remove(int id, short i) {
      try {
         synchronized (this.cache) {
            this.cache.evictStale(id, 1070061261);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.d(" + ')');
      }
   }

   /**
    * Same lookup as getEntry but with errors wrapped: a cache hit returns at once, while a miss
    * reads the archive, decodes a new definition and adds it to the cache before returning it.
    */
   public ObjectDefinition3 loadEntry(int id, short i) {
      try {
         ObjectDefinition3 cached = null;
         synchronized (this.cache) {
            cached = (ObjectDefinition3)this.cache.fetch(id);
         }

         if(cached != null) {
            return cached;
         } else {
            byte[] data = null;
            synchronized (this.store) {
               data = this.store.getEntryBytes(ArchiveIndices.definitionArchive.id * -730095121, id, -191656950);
            }

            // A definition is built and cached even when the archive returns no bytes for id, so
            // that id then yields a blank definition from the cache and the archive is not read
            // again for it.
            ObjectDefinition3 definition = new ObjectDefinition3();
            // Links the definition back to this cache before its opcodes are decoded.
            definition.context = this;
            if(null != data) {
               definition.readOpcodesChecked(new PacketBuffer(data), -1793352542);
            }

            synchronized (this.cache) {
               this.cache.add(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.m(" + ')');
      }
   }

   /**
    * reset, clear, flush, discard and empty all call cache.reset((byte)1) under the cache lock;
    * only reset wraps errors.
    */
   public void reset(int i) {
      try {
         synchronized (this.cache) {
            this.cache.reset((byte)1);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.b(" + ')');
      }
   }

   /**
    * sweep, trim and evictKey all call evictAll on the whole cache rather than on one id.
    */
   public void sweep() {
      synchronized (this.cache) {
         this.cache.evictAll(425559398);
      }
   }

   public void delete(int id) {
      synchronized (this.cache) {
         this.cache.evictStale(id, 890341633);
      }
   }

   public void clear() {
      synchronized (this.cache) {
         this.cache.reset((byte)1);
      }
   }

   public ObjectDefinition3 getEntry(int id) {
      ObjectDefinition3 cached = null;
      synchronized (this.cache) {
         cached = (ObjectDefinition3)this.cache.fetch(id);
      }

      if(cached != null) {
         return cached;
      } else {
         byte[] data = null;
         synchronized (this.store) {
            data = this.store.getEntryBytes(ArchiveIndices.definitionArchive.id * -730095121, id, -579347837);
         }

         ObjectDefinition3 definition = new ObjectDefinition3();
         definition.context = this;
         if(null != data) {
            definition.readOpcodesChecked(new PacketBuffer(data), 307059194);
         }

         synchronized (this.cache) {
            this.cache.add(definition, id);
            return definition;
         }
      }
   }

   public void flush() {
      synchronized (this.cache) {
         this.cache.reset((byte)1);
      }
   }

   public void discard() {
      synchronized (this.cache) {
         this.cache.reset((byte)1);
      }
   }

   /**
    * The id argument is not passed on, so this clears all entries, just as sweep does.
    */
   public void evictKey(int id) {
      try {
         synchronized (this.cache) {
            this.cache.evictAll(867348165);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.y(" + ')');
      }
   }

   public void empty() {
      synchronized (this.cache) {
         this.cache.reset((byte)1);
      }
   }

   /**
    * The cache exists before store is assigned, and store must be non-null because getEntrySize on
    * the definition archive is called on it right away.
    */
   public DefinitionCache2(VariantType variantType, ClientSettings settings, IndexedArchive store, ScriptBytecode tracker) {
      try {
         this.cache = new ObjectCache(64);
         this.store = store;
         this.store.getEntrySize(-730095121 * ArchiveIndices.definitionArchive.id, -706113507);
         this.tracker = tracker;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.<init>(" + ')');
      }
   }

   public void trim() {
      synchronized (this.cache) {
         this.cache.evictAll(1894367808);
      }
   }

   static final void pushSpriteFlag(ScriptState state, int i) {
      try {
         // Pops an index, then pushes 1 or 0 from client.spriteStates[index].flag; the two
         // adjustments of intStackSize cancel, so the stack depth is the same afterwards.
         int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.spriteStates[index].flag?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.yu(" + ')');
      }
   }

   static final void pushCameraPosition(ScriptState state, int i) {
      try {
         // Only a mover of type MODE0 is handled; any other type throws, and the catch turns that
         // into a wrapped error.
         if(CameraManager.sceneLoader.getMoverType(1488985815) != RenderMode2.MODE0) {
            throw new RuntimeException();
         } else {
            Camera camera = (Camera)CameraManager.sceneLoader.getMover(483141978);
            // radians to 14-bit angle units (16384 / 2pi)
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)(camera.getTiltChecked(1780669180) * 2607.5945876176133) & 16383;
            // Pushes a second value after the tilt, so two slots are added: tilt, then pitch, each
            // masked by 16383 into the range 0 to 16383.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)(camera.getPitch((short)-19391) * 2607.5945876176133) & 16383;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.ajg(" + ')');
      }
   }

   static final void pushSettingFlag(ScriptState state, int i) {
      try {
         // Pushes 1 only when the current option value is exactly 1; any other value pushes 0.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsStore.current.option.getValue(1627306862) == 1?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.aof(" + ')');
      }
   }

   public static void releaseResource(int id, byte b) {
      try {
         // Hands id to SlotScheduler.allocateSlots, wrapping any RuntimeException with the tag
         // rc.b().
         SlotScheduler.allocateSlots(id, 825665134);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "rc.b(" + ')');
      }
   }

}
