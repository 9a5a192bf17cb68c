/*
 * Wraps one archive file, identified by an id, in two stores: its raw bytes, read from the Archive
 * while the state is PENDING, and a list of PacketBuffers kept in a shared weighted ObjectCache
 * under the decoded file id. Every list access synchronizes on the cache object, and the list is
 * created empty on first use. Appends grow the list and a running byte total, then store the list
 * again with that total as its weight; a total above the cache capacity turns caching off for this
 * instance. Static helpers run script opcodes, parse timing config and stage the loading of native
 * libraries and archives, reporting progress as a percentage.
 */
package unnamed;
import belrebex.ping.Ping;

import java.util.ArrayList;
import java.util.List;

public class BufferUtil implements BufferSource {
   /**
    * Returns null when there is no cache or caching is off; otherwise returns the cached list for
    * this id, creating and storing an empty one if the cache holds none.
    */
   List fetchBufferListCopy() {
      if (this.cache == null || !this.cacheEnabled) {
         return null;
      } else {
         List list = null;
         synchronized(this.cache) {
            // Lookup and insert share one lock, so two threads cannot each create a list for the
            // same id.
            list = (List)this.cache.getValue(this.id * -1402022179);
            // cacheEnabled is checked again inside the lock because an overflowing store can turn
            // it off between the outer check and here.
            if (list == null && this.cacheEnabled) {
               list = new ArrayList();
               // A new list holds no bytes yet, so it goes in with weight 0.
               this.cache.putWeighted(list, this.id * -1402022179, 0, (byte)49);
            }
         }

         return list;
      }
   }

   /**
    * Shared with other users of the cache; its monitor guards every read and write of the buffer
    * list.
    */
   ObjectCache cache;
   Archive archive;
   /**
    * Null until a load succeeds; the length getters then report 0.
    */
   byte[] data;
   // Stored encoded; multiply by 1158643569 to read the byte total.
   int totalSize;
   /**
    * Once true, every append method throws; it is also forced false whenever the list is missing
    * or empty.
    */
   boolean complete;
   /**
    * PENDING after construction, LOADED once the archive returns bytes; the shown code never moves
    * it back.
    */
   CameraState state = CameraState.NONE;
   // Stored encoded; multiply by -1402022179 to read the file id.
   int id;
   /**
    * Optional; when present it is told of reads and appends through onAccess and of a finished
    * load through onLoaded.
    */
   LoadListener listener;
   /**
    * Starts true only if a cache was given, and is only ever set back to false, by a store whose
    * size exceeds the cache capacity.
    */
   boolean cacheEnabled;
   /**
    * Passed to each PlaybackState that the createTask methods build.
    */
   NativeObjectFactory factory;

   void onTick() {
   }

   @Override
   public int getByteLength() {
      // A null array means the file is not loaded yet, so 0 is returned instead of throwing.
      if (this.data != null) {
         return this.data.length;
      } else {
         return 0;
      }
   }

   List fetchBufferList() {
      if (this.cache != null && this.cacheEnabled) {
         List list = null;
         synchronized(this.cache) {
            list = (List)this.cache.getValue(this.id * -1402022179);
            if (list == null && this.cacheEnabled) {
               list = new ArrayList();
               this.cache.putWeighted(list, this.id * -1402022179, 0, (byte)92);
            }
         }

         return list;
      } else {
         return null;
      }
   }

   @Override
   public void tryLoadData(int unused) {
      if (this.state == CameraState.PENDING) {
         // Null here means the archive cannot supply the file yet; no exception is raised.
         final byte[] loaded = this.archive.readFile(this.id * -1402022179, 1060954030);
         if (loaded != null) {
            this.data = loaded;
            // The hook runs after data is set but before the state changes, so it sees the new
            // bytes while the state is still PENDING.
            this.onDirty((byte)4);
            this.state = CameraState.LOADED;
            if (this.listener != null) {
               this.listener.onLoaded(this, loaded.length, this.id * -1402022179, false, (short)-14769);
            }
         }
      }
   }

   @Override
   public PacketBuffer getBufferSlot(int index, int unused) {
      if (this.cache == null) {
         return null;
      } else {
         PacketBuffer buffer = null;
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         synchronized(this.cache) {
            // getBufferList locks the same monitor again; Java monitors are reentrant, so this
            // does not block.
            List list = this.getBufferList(-1995642876);
            if (list != null && list.size() > index) {
               buffer = (PacketBuffer)list.get(index);
            }

            return buffer;
         }
      }
   }

   @Override
   public void setCompleteFlag(boolean complete, byte unused) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      this.complete = complete;
   }

   /**
    * Replaces the cached list and its weight. For example, with capacity 1000 a size of 800 stores
    * the list with weight 800, while 1200 leaves it out of the cache and turns caching off for
    * good.
    */
   void storeBuffersSecondary(List list, int size) {
      if (this.cache != null && list != null && size >= 0) {
         synchronized(this.cache) {
            // The old entry is removed before the capacity test, so an oversized list ends up with
            // no cache entry at all.
            this.cache.removeKeyNode(-1402022179 * this.id);
            if (size <= this.cache.getCapacity(-2069543473)) {
               this.cache.putWeighted(list, this.id * -1402022179, size, (byte)101);
            } else {
               // With caching off, getBufferList returns null, so later appends are dropped and
               // every count reads 0.
               this.cacheEnabled = false;
               this.complete = false;
               this.totalSize = 0;
            }
         }
      }
   }

   /**
    * The file is marked PENDING so the tryLoad methods will read it from the archive.
    */
   public BufferUtil(Archive archive, int id, NativeObjectFactory factory, LoadListener listener, ObjectCache cache) {
      this.archive = archive;
      // Stored encoded; each reader multiplies by -1402022179 to get the id passed in here back.
      this.id = id * 987607413;
      this.factory = factory;
      this.listener = listener;
      this.cache = cache;
      // Without a cache, every list-based method returns null, 0 or false.
      this.cacheEnabled = this.cache != null;
      this.state = CameraState.PENDING;
   }

   /**
    * Behaves exactly like storeBuffersSecondary: removes the entry, then puts it back with weight
    * size, or turns caching off if size is over capacity.
    */
   void storeListChecked(List list, int size) {
      if (this.cache != null && list != null && size >= 0) {
         synchronized(this.cache) {
            this.cache.removeKeyNode(-1402022179 * this.id);
            if (size <= this.cache.getCapacity(-2023800826)) {
               this.cache.putWeighted(list, this.id * -1402022179, size, (byte)67);
            } else {
               this.cacheEnabled = false;
               this.complete = false;
               this.totalSize = 0;
            }
         }
      }
   }

   @Override
   public void tryLoadAgain() {
      if (this.state == CameraState.PENDING) {
         final byte[] loaded = this.archive.readFile(this.id * -1402022179, 1972409933);
         if (loaded != null) {
            this.data = loaded;
            this.onDirty((byte)4);
            this.state = CameraState.LOADED;
            if (this.listener != null) {
               this.listener.onLoaded(this, loaded.length, this.id * -1402022179, false, (short)-21040);
            }
         }
      }
   }

   void reset() {
   }

   @Override
   public boolean refreshComplete() {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-2031658250);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   /**
    * Same remove-then-reinsert logic as the other store methods, with the same fallback that turns
    * caching off when size exceeds capacity.
    */
   void storeBuffers(List list, int size) {
      if (this.cache != null && list != null && size >= 0) {
         synchronized(this.cache) {
            this.cache.removeKeyNode(-1402022179 * this.id);
            if (size <= this.cache.getCapacity(-2145470821)) {
               this.cache.putWeighted(list, this.id * -1402022179, size, (byte)45);
            } else {
               this.cacheEnabled = false;
               this.complete = false;
               this.totalSize = 0;
            }
         }
      }
   }

   /**
    * Hook run by the load methods after new data arrives; it does nothing here.
    */
   void onDirty(byte unused) {
   }

   @Override
   public void setCompleteFlag(boolean complete) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      this.complete = complete;
   }

   @Override
   public PlaybackState createTask(int unused) {
      PlaybackState task = new PlaybackState(this.factory);
      task.beginWithSource(this, -706009953);
      return task;
   }

   @Override
   public boolean canCache() {
      if (this.cache != null && this.cacheEnabled) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The store used by every append method; the size it gets is the decoded running total of
    * buffer bytes.
    */
   void writeBuffers(List list, int size, int unused) {
      if (this.cache != null && list != null && size >= 0) {
         synchronized(this.cache) {
            this.cache.removeKeyNode(-1402022179 * this.id);
            // With capacity 1000 and two appended buffers of 600 bytes, the second call sees 1200
            // > 1000 and takes the else branch.
            if (size <= this.cache.getCapacity(-2052356500)) {
               this.cache.putWeighted(list, this.id * -1402022179, size, (byte)11);
            } else {
               this.cacheEnabled = false;
               this.complete = false;
               this.totalSize = 0;
            }
         }
      }
   }

   @Override
   public int getDataLength(short unused) {
      if (this.data != null) {
         return this.data.length;
      } else {
         return 0;
      }
   }

   @Override
   public void appendChunk(PacketBuffer buffer) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         // Appending after the complete flag is set is an error, so any code that sets the flag
         // must stop appending.
         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2118504243);
               // A null list means caching is off; the buffer is then silently dropped and the
               // total is left as it is.
               if (list != null) {
                  list.add(buffer);
                  // The byte length is added in encoded form so that totalSize stays in its stored
                  // encoding.
                  this.totalSize += buffer.buffer.length * 945774993;
                  // The total is decoded before it becomes the weight; two buffers of 300 and 500
                  // bytes pass 800.
                  this.writeBuffers(list, this.totalSize * 1158643569, 2108415853);
               }
            }
         }
      }
   }

   @Override
   public boolean refreshReady() {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-2099992257);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   @Override
   public byte[] getBytesAt(int unused, byte unusedFlag) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      return this.data;
   }

   @Override
   public byte[] getBytes(int unused) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      return this.data;
   }

   @Override
   public int getId(int unused) {
      return this.id * -1402022179;
   }

   @Override
   public void appendHead(PacketBuffer buffer) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2018447944);
               if (list != null) {
                  list.add(buffer);
                  this.totalSize += buffer.buffer.length * 945774993;
                  this.writeBuffers(list, this.totalSize * 1158643569, 1611359126);
               }
            }
         }
      }
   }

   @Override
   public int getLength() {
      if (this.data != null) {
         return this.data.length;
      } else {
         return 0;
      }
   }

   void onStart() {
   }

   @Override
   public byte[] getPayload(int unused) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      return this.data;
   }

   @Override
   public CameraState getStatus() {
      return this.state;
   }

   @Override
   public int getIndex() {
      return this.id * -1402022179;
   }

   @Override
   public boolean hasBuffer(int index) {
      if (this.cache == null) {
         return false;
      } else {
         boolean present = false;
         synchronized(this.cache) {
            List list = this.getBufferList(-1972176389);
            if (list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public boolean checkComplete(int unused) {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-1975324637);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   @Override
   public byte[] getRawData(int unused) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      return this.data;
   }

   @Override
   public void appendTail(PacketBuffer buffer, int unused) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2128788650);
               if (list != null) {
                  list.add(buffer);
                  this.totalSize += buffer.buffer.length * 945774993;
                  this.writeBuffers(list, this.totalSize * 1158643569, 1256332712);
               }
            }
         }
      }
   }

   @Override
   public int getDataSize() {
      if (this.data != null) {
         return this.data.length;
      } else {
         return 0;
      }
   }

   @Override
   public int getUid() {
      return this.id * -1402022179;
   }

   @Override
   public int getBufferCount(int unused) {
      if (this.cache == null) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List list = this.getBufferList(-2057610673);
            if (list != null) {
               count = list.size();
            }

            return count;
         }
      }
   }

   @Override
   public ScriptRunner getType(int unused) {
      return ScriptRunner.DEFAULT;
   }

   void onEvent() {
   }

   @Override
   public PacketBuffer getBuffer(int index) {
      if (this.cache == null) {
         return null;
      } else {
         PacketBuffer buffer = null;
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         synchronized(this.cache) {
            List list = this.getBufferList(-2021242455);
            if (list != null && list.size() > index) {
               buffer = (PacketBuffer)list.get(index);
            }

            return buffer;
         }
      }
   }

   /**
    * The list accessor used by every other instance method. It returns null when there is no cache
    * or caching is off, and otherwise returns the list cached under the decoded id, first storing
    * a new empty list with weight 0 if the cache has none.
    */
   List getBufferList(int unused) {
      if (this.cache != null && this.cacheEnabled) {
         List list = null;
         synchronized(this.cache) {
            list = (List)this.cache.getValue(this.id * -1402022179);
            if (list == null && this.cacheEnabled) {
               list = new ArrayList();
               this.cache.putWeighted(list, this.id * -1402022179, 0, (byte)56);
            }
         }

         return list;
      } else {
         return null;
      }
   }

   @Override
   public void appendBuffer(PacketBuffer buffer) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2093156223);
               if (list != null) {
                  list.add(buffer);
                  this.totalSize += buffer.buffer.length * 945774993;
                  this.writeBuffers(list, this.totalSize * 1158643569, 1728260553);
               }
            }
         }
      }
   }

   @Override
   public PlaybackState createTaskCopy() {
      PlaybackState task = new PlaybackState(this.factory);
      task.beginWithSource(this, -706009953);
      return task;
   }

   @Override
   public boolean hasCache() {
      if (this.cache != null && this.cacheEnabled) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public ScriptRunner getKind() {
      return ScriptRunner.DEFAULT;
   }

   @Override
   public int getKey() {
      return this.id * -1402022179;
   }

   @Override
   public boolean refreshCached() {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-2033243313);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   @Override
   public PlaybackState createTaskAlt() {
      PlaybackState task = new PlaybackState(this.factory);
      task.beginWithSource(this, -706009953);
      return task;
   }

   /**
    * Returns a constant false, whatever the state; isReady, isLoaded, isPending and isAvailable do
    * the same.
    */
   @Override
   public boolean isFailed() {
      return false;
   }

   @Override
   public boolean hasBufferAt(int index, int unused) {
      if (this.cache == null) {
         return false;
      } else {
         boolean present = false;
         synchronized(this.cache) {
            List list = this.getBufferList(-2086657546);
            if (list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public CameraState getState(int unused) {
      return this.state;
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public void appendMiddle(PacketBuffer buffer) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2142778126);
               if (list != null) {
                  list.add(buffer);
                  this.totalSize += buffer.buffer.length * 945774993;
                  this.writeBuffers(list, this.totalSize * 1158643569, 1257167844);
               }
            }
         }
      }
   }

   @Override
   public boolean isCached(int unused) {
      if (this.cache != null && this.cacheEnabled) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isLoaded() {
      return false;
   }

   @Override
   public boolean isPending() {
      return false;
   }

   @Override
   public boolean isComplete() {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-2067305456);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   @Override
   public void appendLast(PacketBuffer buffer) {
      if (this.cache != null) {
         if (this.listener != null) {
            this.listener.onAccess(this, (byte)1);
         }

         if (this.complete) {
            throw new RuntimeException("");
         } else {
            synchronized(this.cache) {
               List list = this.getBufferList(-2046863014);
               if (list != null) {
                  list.add(buffer);
                  this.totalSize += buffer.buffer.length * 945774993;
                  this.writeBuffers(list, this.totalSize * 1158643569, 1562607915);
               }
            }
         }
      }
   }

   @Override
   public boolean isAvailable(int unused) {
      return false;
   }

   @Override
   public boolean refreshLoaded() {
      if (this.cache == null) {
         return false;
      } else {
         List list = this.getBufferList(-2021872765);
         if (list == null || list.size() <= 0) {
            this.complete = false;
         }

         return this.complete;
      }
   }

   /**
    * Same count as getBufferCount; getListSize and getItemCount repeat it.
    */
   @Override
   public int getEntryCount() {
      if (this.cache == null) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List list = this.getBufferList(-2111323967);
            if (list != null) {
               count = list.size();
            }

            return count;
         }
      }
   }

   @Override
   public void tryLoadNow() {
      if (this.state == CameraState.PENDING) {
         final byte[] loaded = this.archive.readFile(this.id * -1402022179, 1440759987);
         if (loaded != null) {
            this.data = loaded;
            this.onDirty((byte)4);
            this.state = CameraState.LOADED;
            if (this.listener != null) {
               this.listener.onLoaded(this, loaded.length, this.id * -1402022179, false, (short)-5225);
            }
         }
      }
   }

   @Override
   public byte[] getData(int unused) {
      if (this.listener != null) {
         this.listener.onAccess(this, (byte)1);
      }

      return this.data;
   }

   @Override
   public int getListSize() {
      if (this.cache == null) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List list = this.getBufferList(-2103703758);
            if (list != null) {
               count = list.size();
            }

            return count;
         }
      }
   }

   @Override
   public int getItemCount() {
      if (this.cache == null) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List list = this.getBufferList(-1949974276);
            if (list != null) {
               count = list.size();
            }

            return count;
         }
      }
   }

   /**
    * Pops one int key from the script's int stack, looks up the component config entry for it and
    * hands that entry and the script state to HandlerTable.
    */
   static final void executeActionOpcode(ScriptState state, int unused) {
      // The size field is kept encoded: it is shrunk in encoded form, then decoded to index the
      // entry that was on top.
      int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      InterfaceComponent component = ComponentLookup.getConfigEntry(key, 1854703234);
      HandlerTable.setNpcModelParam(component, state, (byte)-12);
   }

   /**
    * Reads opcode bytes until 255. Opcode 0 is followed by two unsigned shorts, which become the
    * low and high timing values.
    */
   static void readTimingConfig(PacketBuffer buffer, int unused) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)57);
         if (opcode == 0) {
            // Both timings are stored in RegionLoader in encoded form, each with its own
            // multiplier.
            RegionLoader.timingLow = buffer.readUnsignedShort(-995617316) * -100851647;
            RegionLoader.timingHigh = buffer.readUnsignedShort(-1959633924) * 1643868069;
         } else if (opcode == 255) {
            return;
         }
      }
   }

   /**
    * Pops a key as executeActionOpcode does, then passes both the component entry and the client
    * flags to Coordinates.apply.
    */
   static final void executeLookupOpcode(ScriptState state, int unused) {
      int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      InterfaceComponent component = ComponentLookup.getConfigEntry(key, 1500836620);
      // The key's upper 16 bits pick the flags entry; key 0x00050003 selects clientFlags[5].
      ClientFlags flags = HandlerTable.clientFlags[key >> 16];
      Coordinates.apply(component, flags, state, 2038575454);
   }

   /**
    * Staged loader that callers poll, each call returning a percentage. The first stage waits for
    * the belrebex handler and runs client setup, the second installs a handler for each mode and
    * records a baseline, and the last sums weighted progress across all modes.
    */
   public static int loadNativeLibraries(int unused) {
      if (-785736061 * NativeLibraryLoader.stage == 0) {
         // A new belrebex handler is installed on each call made while this stage has not yet
         // advanced.
         ComponentMode.MODE_7805.setHandler(new CachedLookup("belrebex"), (byte)-37);
         // Nothing else starts until belrebex reports 100. Until then the call returns 1 and the
         // stage stays put, so it is retried on the next call.
         if (ComponentMode.MODE_7805
               .getHandler(-1847008391)
               .getValue(-83724194)
            != 100) {
            return 1;
         }

         // Native setup is skipped when the belrebex handler is disabled or the request-queue flag
         // is set.
         if (!((CachedLookup)ComponentMode.MODE_7805.getHandler(-2019586305)).isDisabled((byte)1)
            && !ClientRequestQueue.isFlagSet((byte)1)) {
            try {
               // Setup steps run in this order; a failure in one skips the steps after it, but the
               // stage still advances below.
               GraphicsEffects.currentClient.shutdown((byte)68);
               SpriteLoader3.prepare(-661467541);
               Ping.init();
            } catch (ClientException exception) {
               // Only ClientException is reported, with its code decoded; any other Throwable is
               // swallowed so loading carries on.
               ErrorReporter.reportError(ToggleState2.TOGGLE_7800, exception.message, exception.code * -266707417, exception.getCause(), (byte)-128);
            } catch (Throwable ignored) {
               ;
            }
         }

         // The stage is stored encoded; this value moves it past the first stage, so the next
         // block can run in this same call.
         NativeLibraryLoader.stage = 254615595;
      }

      if (1 == -785736061 * NativeLibraryLoader.stage) {
         // Snapshot of every mode; it stays non-null until a final pass sees all of them at 100.
         NativeLibraryLoader.components = ComponentMode.values((byte)0);
         ComponentMode.MODE_7818.setHandler(new DelegatingSource(ArchiveRegistry.ARCHIVE_4686), (byte)36);
         ComponentMode.MODE_7804.setHandler(new CachedLookup("jaggl"), (byte)60);
         CachedLookup jagdx = new CachedLookup("jagdx");
         // Outside Windows the jagdx handler is latched disabled before it is registered.
         if (!SystemInfo.osName.startsWith("win")) {
            jagdx.latchDisable((byte)-80);
         }

         ComponentMode.MODE_7807.setHandler(jagdx, (byte)-63);
         ComponentMode.MODE_7806.setHandler(new CachedLookup("sw3d"), (byte)18);
         ComponentMode.MODE_7826.setHandler(new CachedLookup("hw3d"), (byte)48);
         CachedLookup pridalix = new CachedLookup("pridalix");
         // pridalix is always latched disabled when it is created.
         pridalix.latchDisable((byte)-60);
         ComponentMode.MODE_7808.setHandler(pridalix, (byte)-48);
         ComponentMode.MODE_7820.setHandler(new DelegatingSource(RandomUtil.ARCHIVE_4457), (byte)32);
         ComponentMode.MODE_7812.setHandler(new DelegatingSource(ItemFlags.ARCHIVE_6420), (byte)0);
         ComponentMode.MODE_7811.setHandler(new DelegatingSource(StringUtils.ARCHIVE_4272), (byte)-46);
         ComponentMode.MODE_7819.setHandler(new DelegatingSource(ArchiveOptions.ARCHIVE_9340), (byte)-33);
         ComponentMode.MODE_7813.setHandler(new DelegatingSource(BoundedCounter.ARCHIVE_6632), (byte)50);
         ComponentMode.MODE_7814.setHandler(new DelegatingSource(Renderer.ARCHIVE_1708), (byte)47);
         ComponentMode.MODE_7815.setHandler(new DelegatingSource(RsaKeys.ARCHIVE_212), (byte)-86);
         ComponentMode.MODE_7816.setHandler(new DelegatingSource(ArchivePreferences.ARCHIVE_10453), (byte)37);
         ComponentMode.MODE_7824.setHandler(new DelegatingSource(ClientCacheHolder.ARCHIVE_7042), (byte)-45);
         ComponentMode.MODE_7825.setHandler(new DelegatingSource(ScriptOpcodeHandlers.ARCHIVE_6402), (byte)-38);
         ComponentMode.MODE_7809.setHandler(new DelegatingSource(EntryCache.ARCHIVE_6215), (byte)-90);
         ComponentMode.MODE_7803.setHandler(new DelegatingSource(ShapeModel.ARCHIVE_7065), (byte)-25);
         ComponentMode.MODE_7821.setHandler(new DelegatingSource(HashUtil.ARCHIVE_5536), (byte)-22);
         ComponentMode.MODE_7817.setHandler(new DelegatingSource(ArchiveNode.ARCHIVE_10652), (byte)-13);
         ComponentMode.MODE_7823.setHandler(new MusicPlayer(ChatMessageBuffer.ARCHIVE_838, "huffman"), (byte)-5);
         ComponentMode.MODE_7822.setHandler(new DelegatingSource(SceneRenderable.ARCHIVE_2938), (byte)-34);
         ComponentMode.MODE_7810.setHandler(new DelegatingSource(NodeIterator.ARCHIVE_5944), (byte)-1);
         ComponentMode.MODE_7802.setHandler(new DelegatingSource(Texture.ARCHIVE_1500), (byte)20);
         ComponentMode.MODE_7827.setHandler(new SettingValueReader(RequirementCheck.ARCHIVE_6798, "details"), (byte)-68);
         // Checks that every mode got a handler; a mode without one stops loading with a
         // RuntimeException.
         int index = 0;

         while(true) {
            if (index >= NativeLibraryLoader.components.length) {
               int weight = 0;

               // Progress already reached before this stage, subtracted from the final percentage.
               for(ComponentMode mode : NativeLibraryLoader.components) {
                  int priority = mode.getPriority(-1996647165);
                  int progress = mode.getHandler(-1948421953).getValue(-1811593933);
                  // Integer division: priority 50 at 40% adds 20 and priority 30 at 50% adds 15.
                  weight += priority * progress / 100;
               }

               // The baseline is stored encoded and decoded with -1406827981 when it is subtracted
               // below.
               NativeLibraryLoader.totalWeight = weight * -570865413;
               // Stage advances again, so neither setup block runs on later calls.
               NativeLibraryLoader.stage = 509231190;
               break;
            }

            if (NativeLibraryLoader.components[index].getHandler(-1745444904) == null) {
               throw new RuntimeException();
            }

            ++index;
         }
      }

      // Components is cleared once everything has loaded, so from then on each call returns 100 at
      // once.
      if (null == NativeLibraryLoader.components) {
         return 100;
      } else {
         int totalPriority = 0;
         int loadedPriority = 0;
         boolean allLoaded = true;

         for(ComponentMode mode : NativeLibraryLoader.components) {
            int priority = mode.getPriority(-1594661398);
            int progress = mode.getHandler(-2078531424).getValue(-1944669259);
            // A single mode below 100 blocks the finishing steps and, below, caps the result at
            // 99.
            if (progress < 100) {
               allLoaded = false;
            }

            totalPriority += priority;
            loadedPriority += priority * progress / 100;
         }

         // Runs once: after this block components is null and the early return above takes over.
         if (allLoaded) {
            // The client is stopped only when MODE_7808's handler reports itself not disabled; a
            // ClientException from stop is ignored.
            if (!((CachedLookup)ComponentMode.MODE_7808.getHandler(-1642487199)).isDisabled((byte)1)) {
               try {
                  GraphicsEffects.currentClient.stop(1435975036);
               } catch (ClientException ignored) {
                  ;
               }
            }

            NativeLibraryLoader.components = null;
         }

         // Removing the baseline makes the percentage cover only work done after the handlers were
         // set up. Example: priorities 50 and 150 at 100% and 40%, with a baseline of 50, give
         // loaded 110 - 50 = 60 and total 200 - 50 = 150, so 40%.
         loadedPriority -= -1406827981 * NativeLibraryLoader.totalWeight;
         totalPriority -= -1406827981 * NativeLibraryLoader.totalWeight;
         // If nothing is left to weigh after the baseline is removed, the result is 100 and no
         // division by zero happens.
         int percent = totalPriority > 0 ? loadedPriority * 100 / totalPriority : 100;
         // A mode with priority 0 adds nothing to the sums, so at 30% it can still leave percent
         // at 100; the cap returns 99 until every mode reports 100.
         return !allLoaded && percent > 99 ? 99 : percent;
      }
   }
}
