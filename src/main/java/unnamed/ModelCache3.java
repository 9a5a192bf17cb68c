/*
 * Serves SimpleInterfaceChangeRecord definitions by id, reading raw bytes from an IndexedArchive
 * on a cache miss and keeping the results in an ObjectCache constructed with 64. Both lookup
 * methods lock the cache, then fetch. On a miss they build a record, decode it when the archive
 * returned bytes, and add it. Within this class the same id is therefore never built twice at
 * once. The other instance methods take the same lock and reset the cache or evict entries from
 * it. A static helper hands out ArrayRef objects from a shared pool.
 */
package unnamed;

public class ModelCache3 extends DataNode {

   final ObjectCache cache;

   final IndexedArchive archive;

   public ModelCache3(VariantType variantType, RecordKind recordKind, ClientSettings clientSettings, IndexedArchive indexedArchive) {
      // The entry size passed to DataNode comes from the archive when one is given, and is 0 when
      // the archive is null.
      super(variantType, recordKind, clientSettings, null != indexedArchive?indexedArchive.getEntrySize( recordKind.getFormat((byte) 14).id * -730095121,  -706113507):0);

      try {
         this.cache = new ObjectCache(64);
         this.archive = indexedArchive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.<init>(" + ')');
      }
   }

   // Loads the definition from the archive on first access and keeps it in the cache.
   @Override
   public StringLookup findDefinition(int id, int flags) {
      try {
         SimpleInterfaceChangeRecord definition;
         // The fetch, the archive read and the add share one monitor, so two threads that miss on
         // the same id cannot both build and add a record.
         synchronized (this.cache) {
            definition = (SimpleInterfaceChangeRecord) this.cache.fetch(id);
            if(null == definition) {
               byte[] data = this.archive.getEntryBytes(this.group.getFormat((byte) 60).id * -730095121, id, 1622865078);
               // A record is created and cached even when the archive returns no bytes, so an id
               // with no data stays cached as an undecoded record until it is evicted.
               definition = new SimpleInterfaceChangeRecord(this.group, id);
               if(null != data) {
                  definition.decode(new PacketBuffer(data), -508838637);
               }

               this.cache.add(definition, id);
            }
         }

         return definition;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.d(" + ')');
      }
   }

   public void resetCache(int unused) {
      // Every mutation takes the same monitor as the lookups, so a reset cannot interleave with a
      // load that is only half finished.
      try {
         synchronized (this.cache) {
            this.cache.reset((byte) 1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.t(" + ')');
      }
   }

   public void trimEntries() {
      synchronized (this.cache) {
         this.cache.evictAll(2028765524);
      }
   }

   public void removeEntryById(int id) {
      synchronized (this.cache) {
         // Hands this single id to evictStale under the lock; other entries are left alone.
         this.cache.evictStale(id, 1860703188);
      }
   }

   public void purgeEntries() {
      synchronized (this.cache) {
         this.cache.evictAll(-716655802);
      }
   }

   public void flushEntries(byte unused) {
      try {
         synchronized (this.cache) {
            this.cache.evictAll(160148643);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.ad(" + ')');
      }
   }

   public void emptyCache() {
      synchronized (this.cache) {
         this.cache.reset((byte) 1);
      }
   }

   @Override
   public StringLookup getDefinition(int id) {
      SimpleInterfaceChangeRecord definition;
      synchronized (this.cache) {
         definition = (SimpleInterfaceChangeRecord) this.cache.fetch(id);
         if(null == definition) {
            byte[] data = this.archive.getEntryBytes(this.group.getFormat((byte) 79).id * -730095121, id, 2051038149);
            definition = new SimpleInterfaceChangeRecord(this.group, id);
            if(null != data) {
               definition.decode(new PacketBuffer(data), 1061940627);
            }

            this.cache.add(definition, id);
         }
      }

      return definition;
   }

   public void clearCache() {
      synchronized (this.cache) {
         this.cache.reset((byte) 1);
      }
   }

   public void removeEntry(int id, int unused) {
      try {
         synchronized (this.cache) {
            this.cache.evictStale(id, -704254003);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.i(" + ')');
      }
   }

   /**
    * Returns a pooled ArrayRef when the pool count is non-zero, otherwise a freshly allocated one,
    * all while holding the pool array's monitor.
    */
   public static ArrayRef acquire(int x1, int y1, int x2, int y2, int unused) {
      try {
         synchronized (ArrayRef.pool) {
            if(0 == -982782151 * ArrayRef.poolSize) {
               return new ArrayRef(x1, y1, x2, y2);
            } else {
               // The pooled instance gets the requested coordinates through setCoords before it is
               // returned, so callers see the same coordinates on either path.
               ArrayRef.pool[(ArrayRef.poolSize -= 24268553) * -982782151].setCoords(x1, y1, x2, y2, (byte) 15);
               return ArrayRef.pool[-982782151 * ArrayRef.poolSize];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ajm.w(" + ')');
      }
   }
}
