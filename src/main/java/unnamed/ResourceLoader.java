/*
 * Loads one archive's index and its groups on demand, and checks each against the index before
 * use. The index is read from sourceFile or requested from PacketQueue. It is then parsed as a
 * VerifiedArchive against headerTag, signature and headerVersion, and once adopted it sizes
 * entryStates, which tracks every group as EMPTY, UNLOADED or READY. Group reads go through
 * loadEntry and its siblings, which pick the local cacheFile, a RemoteSource or a PacketQueue
 * request, check CRC32, optional digest and version, and write fresh data back to cacheFile. Calls
 * that find I/O still pending return null rather than block, so callers poll again, while sweep
 * and its siblings drive a two-phase background pass over all groups and age idle entries out of
 * entryCache.
 */
package unnamed;

import java.util.zip.CRC32;

public class ResourceLoader extends ArchiveStreamBase {

   /**
    * Archive number. Every outgoing use multiplies it by -1420574851. Group requests pass that
    * value as the archive along with the group index, and index requests pass 255 as the archive
    * with that value as the entry.
    */
   int             id;
   /**
    * Group keys the background pass in sweep and its siblings is still waiting on. It is created
    * in the constructor only when cacheFile exists, recreated by the markNeedsLoad variants, and
    * set to null once neither phase is active, which also makes refreshQueue and refreshPending
    * return at once.
    */
   ListHandle          requestQueue;
   /**
    * Requests the second phase of the background pass, which fetches every UNLOADED group. Only
    * the markNeedsLoad variants set it, and it is cleared when every group with files is READY.
    */
   boolean         queued;
   /**
    * Local store for group data. When null, no entryStates array is built, the background pass
    * never runs, and requestGroup, skip and seek ignore their keys.
    */
   CacheStore        cacheFile;
   /**
    * Expected signature handed to each VerifiedArchive; matchesHeader compares exactly
    * signature.length bytes of an offered array against it.
    */
   byte[]          signature;
   /**
    * Local store for the index itself. The constructor starts reading the index from it, and an
    * index that arrives as a non-ByteSource entry is written back into it.
    */
   CacheStore        sourceFile;
   /**
    * The adopted index. It stays null until a getBuffer-style call parses and accepts one, and is
    * dropped again whenever setIndexData or a sibling is given a different header.
    */
   VerifiedArchive index;
   /**
    * Request queue for the index and for groups no RemoteSource serves; its isRequestQueueFull and
    * isPrefetchQueueFull checks decide whether a request may be issued now or must wait for a
    * later call.
    */
   PacketQueue store;
   /**
    * Outstanding read or request for the index. It is cleared once the index is adopted, and also
    * after a failed parse when the request queue is full, so that a later call issues a fresh
    * request.
    */
   BufferSource    pendingEntry;
   /**
    * Optional on-demand source. When present it replaces the store for priority-0 group reads and
    * retries, makes priority-2 fetches return null, and makes the markNeedsLoad variants do
    * nothing.
    */
   RemoteSource remoteSource;
   /**
    * Changed once for each group whose state turns READY and reset to 0 whenever an index is
    * adopted; the getDirty* methods all report it through the same multiplier.
    */
   int             dirtyCount;
   /**
    * Worker that reads, probes and writes entries in the CacheStore files; its pendingCount
    * decides how far the probe phase may run ahead in one call.
    */
   RequestQueueWorker      decoder;
   /**
    * Enables the timed pass that ages entries out of entryCache at the end of sweep and its
    * siblings.
    */
   boolean         prefetchEnabled;
   /**
    * True during the probe phase of the background pass. It starts true exactly when cacheFile is
    * given, and once cleared nothing here sets it again.
    */
   boolean         inSweep;
   /**
    * Position of the background pass within index.fileCounts. It is kept across calls so each call
    * resumes where the last one stopped, and reset to 0 when a phase completes.
    */
   int             sweepCursor;
   /**
    * Expected index tag, always read back as headerTag * -178845909 before it is compared or
    * passed on.
    */
   int             headerTag;
   /**
    * Expected index revision, always read back as headerVersion * 1598689839 and compared with the
    * revision of a parsed ByteSource index.
    */
   int             headerVersion;
   /**
    * One state byte per index slot, holding STATE_EMPTY, STATE_READY or STATE_UNLOADED. A fresh
    * all-EMPTY array is allocated each time an index is adopted while cacheFile exists, and it is
    * null until then.
    */
   byte[]          entryStates;
   /**
    * Clock reading at or after which the next entryCache aging pass may run, stored scaled. It
    * starts at 0, so the first eligible call runs the pass as soon as the clock reads 0 or more.
    */
   long            lastSweepTime;
   /**
    * Set by the markNeedsLoad variants and reported by isReady and its siblings; nothing here
    * clears it.
    */
   boolean         ready;
   /**
    * Entries keyed by group index. loadEntry puts them; fetchGroup, failed checks and the eviction
    * pass unlink them.
    */
   ListenerList       entryCache;
   /**
    * Group keys added by requestGroup, skip and seek, and drained by refreshQueue and refreshPending.
    */
   ListHandle          pendingQueue;
   /**
    * One CRC32 shared by every ResourceLoader. Each group check resets it before updating, so no
    * value carries over between groups or between loaders.
    */
   static CRC32    checksum = new CRC32();

   // per-group load states kept in entryStates
   static final byte STATE_EMPTY     =  0;
   /**
    * STATE_EMPTY above marks a group not yet probed since the index was adopted. READY is set only
    * after a group's bytes pass every check, and the background pass then treats the group as
    * done.
    */
   static final byte STATE_READY     =  1;
   /**
    * Set when a group's bytes fail a check; a priority-0 read then skips the local copy, and a
    * priority-2 fetch is allowed only in this state.
    */
   static final byte STATE_UNLOADED  = -1;
   static final int FLAG_ONE = 1;
   static final int PRIORITY_TWO = 2;
   static final int STATE_NONE = 0;
   /**
    * Same value as the 1000 added to the clock when the next aging pass is scheduled.
    */
   static final int SWEEP_INTERVAL_MS = 1000;
   /**
    * Limit on decoder.pendingCount, read through its multiplier, at which the probe phase stops
    * issuing probes for the current call.
    */
   static final int MAX_PENDING = 250;
   /**
    * Stores its arguments and starts the index read from sourceFile; the index is parsed later by
    * getBuffer or a sibling. compressor, version and build become headerTag, signature and
    * headerVersion, and tempDiskStore is the worker used for every CacheStore read, probe and
    * write.
    */
   ResourceLoader(int i,
                         CacheStore tempDiskStore2,
                         CacheStore diskStore2,
                         PacketQueue store2,
                         RemoteSource remoteSource2,
                         RequestQueueWorker tempDiskStore,
                         int compressor,
                         byte[] version,
                         int build,
                         boolean bool,
                         int osrsHintCode) {
       try {
           dirtyCount = 0;
           entryCache = new ListenerList(16);
           sweepCursor = 0;
           pendingQueue = new ListHandle();
           lastSweepTime = 0L;
           id = i * 332526037;
           cacheFile = tempDiskStore2;
           // Without cacheFile there is no probe phase and no requestQueue, so the background pass
           // never runs for this loader.
           if (null == cacheFile) {
               inSweep = false;
           } else {
               inSweep = true;
               requestQueue = new ListHandle();
           }

           sourceFile = diskStore2;
           store = store2;
           remoteSource = remoteSource2;
           decoder = tempDiskStore;
           headerTag = 1664843651 * compressor;
           signature = version;
           headerVersion = -1987939121 * build;
           prefetchEnabled = bool;
           if (sourceFile != null) {
               // Reads the index from sourceFile as entry id of archive 255; getBuffer decodes the
               // result once its ready flag is no longer set.
               pendingEntry = decoder.read(-1420574851 * id, sourceFile,(short)255);
           }

       } catch (RuntimeException e) {
           // Any RuntimeException is rethrown through ErrorWrapper with this method's tag, as in
           // the other wrapped methods below.
           throw ErrorWrapper.wrapError(e, "aev.<init>(" + ')');
       }
   }

   /**
    * True when tag and rev equal the expected tag and revision and sig begins with the expected
    * signature bytes; sig must be at least signature.length long. Once tag and rev match, it
    * throws IllegalStateException unless osrsHintCode is 2, which every caller here passes.
    * Example: with a 64-byte signature, a sig differing only at position 70 still matches, while
    * one differing at position 3 stops the loop there and returns false.
    */
   boolean matchesHeader(int tag, byte[] sig, int rev, int osrsRevisionCode,byte osrsHintCode) {
       try {
           if (tag == headerTag * -178845909 && headerVersion * 1598689839 == rev) {
               if(2!=osrsHintCode){
                   throw new IllegalStateException();
               }
               boolean sigMatch = true;

               // Only the first signature.length bytes are compared, so any extra bytes in sig are
               // ignored.
               for(int i = 0; i < signature.length; ++i) {
                   if(2!=osrsHintCode){
                       throw new IllegalStateException();
                   }
                   if (sig[i] != signature[i]) {
                       if(2!=osrsHintCode){
                           throw new IllegalStateException();
                       }
                       sigMatch = false;
                       break;
                   }
               }

               if (sigMatch) {
                   if(2!=osrsHintCode){
                       throw new IllegalStateException();
                   }
                   return true;
               } else {
                   return false;
               }
           } else {
               return false;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.s(" + ')');
       }
   }

   /**
    * Returns the adopted index, or null while it is still being fetched, so callers poll. It
    * issues a request if none is outstanding and the queue has room, waits while
    * pendingEntry.ready is set, then decodes and parses. ByteSource entries must also match
    * headerVersion and are not written back; any other entry is written to sourceFile after
    * parsing. A failed parse drops the index and re-requests it. Most paths throw
    * IllegalStateException unless osrsHintCode exceeds 1646331333, and every caller in this file
    * passes a larger value.
    */
   @Override
   VerifiedArchive getBuffer(int osrsHintCode) {
       try {
           if (null != index) {
               if(osrsHintCode<=1646331333){
                   throw new IllegalStateException();
               }
               return index;
           } else {
               if (pendingEntry == null) {
                   if(osrsHintCode<=1646331333){
                       throw new IllegalStateException();
                   }
                   // A full queue leaves pendingEntry null, so the same check and request happen
                   // again on a later call.
                   if (store.isRequestQueueFull((byte) 38)) {
                       if(osrsHintCode<=1646331333){
                           throw new IllegalStateException();
                       }
                       return null;
                   }

                   // Index requests name archive 255 with this loader's id as the entry.
                   pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 30);
               }

               // An entry whose ready flag is still set has not produced its bytes yet; returning
               // null keeps it for the next call.
               if (pendingEntry.ready) {
                   return null;
               } else {
                   byte[] bytes = pendingEntry.decode((byte) 43);
                   // ByteSource entries are checked against headerVersion and never written back,
                   // while the else branch parses any other entry and persists it.
                   if (pendingEntry instanceof ByteSource) {
                       try {
                           if(bytes == null) {
                               if(osrsHintCode<=1646331333){
                                   throw new IllegalStateException();
                               }
                               throw new RuntimeException();
                           }
                           index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                           // The tag and signature are enforced inside VerifiedArchive; the
                           // revision is compared here, and a mismatch takes the same failure path
                           // as a parse error.
                           if (headerVersion * 1598689839 != index.revision * 757611415) {
                               if(osrsHintCode<=1646331333){
                                   throw new IllegalStateException();
                               }
                               throw new RuntimeException();
                           }
                       } catch (RuntimeException e) {
                           // On failure the index is dropped and a new request replaces
                           // pendingEntry if the queue has room; otherwise pendingEntry is cleared
                           // so that the top of this method requests again later.
                           index = null;
                           if (store.isRequestQueueFull((byte) 118)) {

                               pendingEntry = null;
                           } else {

                               pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 6);
                           }

                           return null;
                       }
                   } else {
                       try {
                           if(bytes == null) {
                               if(osrsHintCode<=1646331333){
                                   throw new IllegalStateException();
                               }
                               throw new RuntimeException();
                           }
                           index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                       } catch (RuntimeException e) {
                           // Unlike the ByteSource branch, a failed parse here first calls
                           // store.setup for archive 255 and this id, and only then re-requests.
                           store.setup(255, id * -1420574851, (byte) 1);
                           index = null;
                           if (store.isRequestQueueFull((byte) 5)) {

                               if(osrsHintCode<=1646331333){
                                   throw new IllegalStateException();
                               }
                               pendingEntry = null;
                           } else {

                               pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 84);
                           }

                           return null;
                       }

                       // Persists the accepted index bytes to sourceFile, which is where the
                       // constructor of a loader given the same file starts reading.
                       if (sourceFile != null) {
                           if(osrsHintCode<=1646331333){
                           throw new IllegalStateException();
                           }
                           decoder.write(-1420574851 * id, bytes, sourceFile,(short)-21278);
                       }
                   }

                   // The index request is finished; with the index set, the progress getters
                   // report 100 from here on instead of reading the entry.
                   pendingEntry = null;
                   if (cacheFile != null) {
                       // Each newly adopted index resets every group to STATE_EMPTY and dirtyCount
                       // to 0, so the background pass and the dirty counters start over. Example:
                       // an index whose slotCount reads back as 40 gets 40 state bytes, all EMPTY.
                       entryStates = new byte[1773251483 * index.slotCount];
                       dirtyCount = 0;
                   }

                   return index;
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.m(" + ')');
       }
   }

   /**
    * Same index adoption as getBuffer, without hint guards or exception wrapping. It shares
    * pendingEntry and index with getBuffer, so either method can finish a fetch the other one
    * began.
    */
   @Override
   VerifiedArchive createStream() {
       if (null != index) {
           return index;
       } else {
           if (pendingEntry == null) {
               // No outstanding request and no room in the queue: nothing changes, and the next
               // call tries again.
               if (store.isRequestQueueFull((byte) 88)) {
                   return null;
               }

               pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 87);
           }

           if (pendingEntry.ready) {
               return null;
           } else {
               byte[] bytes = pendingEntry.decode((byte) 79);
               // A ByteSource entry must also carry the expected revision, while other entries are
               // accepted on parse alone and then saved to sourceFile.
               if (pendingEntry instanceof ByteSource) {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                       if (headerVersion * 1598689839 != index.revision * 757611415) {
                           throw new RuntimeException();
                       }
                   } catch (RuntimeException e) {
                       // Failure path: the index is cleared and pendingEntry is replaced with a
                       // new request, or set to null when the queue is full.
                       index = null;
                       if (store.isRequestQueueFull((byte) 108)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 35);
                       }

                       return null;
                   }
               } else {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                   } catch (RuntimeException e) {
                       // The non-ByteSource failure calls store.setup for archive 255 and this id
                       // before the index is re-requested.
                       store.setup(255, id * -1420574851, (byte) 1);
                       index = null;
                       if (store.isRequestQueueFull((byte) 32)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 99);
                       }

                       return null;
                   }

                   if (sourceFile != null) {
                       decoder.write(-1420574851 * id, bytes, sourceFile,(short)-24833);
                   }
               }

               pendingEntry = null;
               // Adoption rebuilds entryStates only when cacheFile exists; without it, group reads
               // never consult or update per-group state on the local path.
               if (cacheFile != null) {
                   entryStates = new byte[1773251483 * index.slotCount];
                   dirtyCount = 0;
               }

               return index;
           }
       }
   }

   /**
    * Another form of the getBuffer adoption steps, without hint guards. All of its state lives in
    * index and pendingEntry, so it can be mixed freely with getBuffer, createStream and
    * duplicateStream.
    */
   @Override
   VerifiedArchive openStream() {
       if (null != index) {
           return index;
       } else {
           if (pendingEntry == null) {
               if (store.isRequestQueueFull((byte) 83)) {
                   return null;
               }

               pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 56);
           }

           // While the ready flag is set, the request stays in pendingEntry and null is returned.
           if (pendingEntry.ready) {
               return null;
           } else {
               byte[] bytes = pendingEntry.decode((byte) 38);
               if (pendingEntry instanceof ByteSource) {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                       // A revision mismatch is handled exactly like a parse failure.
                       if (headerVersion * 1598689839 != index.revision * 757611415) {
                           throw new RuntimeException();
                       }
                   } catch (RuntimeException e) {
                       index = null;
                       if (store.isRequestQueueFull((byte) 53)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 100);
                       }

                       return null;
                   }
               } else {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                   } catch (RuntimeException e) {
                       store.setup(255, id * -1420574851, (byte) 1);
                       index = null;
                       if (store.isRequestQueueFull((byte) 54)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 55);
                       }

                       return null;
                   }

                   // Only an index parsed from a non-ByteSource entry is written to sourceFile.
                   if (sourceFile != null) {
                       decoder.write(-1420574851 * id, bytes, sourceFile,(short)-32177);
                   }
               }

               pendingEntry = null;
               // Resetting entryStates here makes any running background pass start its probes
               // over for the new index.
               if (cacheFile != null) {
                   entryStates = new byte[1773251483 * index.slotCount];
                   dirtyCount = 0;
               }

               return index;
           }
       }
   }


   /**
    * Runs one step of the background pass, then, if it is due, one aging pass over entryCache.
    * Phase one (inSweep) probes each EMPTY group in cacheFile, and phase two (queued) fetches each
    * UNLOADED group from the store. Each phase first retries groups left in requestQueue, then
    * walks sweepCursor forward queuing groups not yet settled, and it ends only when a call finds
    * nothing left and the cursor at the end. osrsHintCode must be -1220512752; otherwise branches
    * throw or return early.
    */
   void sweep(int osrsHintCode) {
       try {
           BufferSource entry;
           boolean allDone;
           int ke;
           AbstractBuffer br;
           // Without requestQueue the background pass is finished or was never set up, so only the
           // aging pass below may run.
           if (requestQueue != null) {
               if(osrsHintCode!=-1220512752){
                   throw new IllegalStateException();
               }
               // The pass needs the index for fileCounts and entryStates; until getBuffer adopts
               // it, the call returns at once and skips the aging pass as well.
               if (null == this.getBuffer(2027085816)) {
                   return;
               }

               if (inSweep) {
                   allDone = true;
                   // Groups queued by earlier calls are retried first. A node leaves the queue as
                   // soon as its group is no longer EMPTY, that is, once its probe has produced
                   // READY or UNLOADED.
                   for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next(-1955530461)) {
                       if(osrsHintCode!=-1220512752){
                           throw new IllegalStateException();
                       }
                       ke = (int)(br.key * -7079834572201697215L);
                       if (entryStates[ke] == STATE_EMPTY) {
                           if(osrsHintCode!=-1220512752){
                               return;
                           }
                           this.loadEntry(ke, 1,1608499450);
                       }
                       if (STATE_EMPTY != entryStates[ke]) {
                           if(osrsHintCode!=-1220512752){
                               return;
                           }
                           br.unlink(1232113686);
                       } else {
                           allDone = false;
                       }
                   }

                   // Walks groups from the saved cursor. The same cursor indexes both fileCounts
                   // and entryStates, so fileCounts must be no longer than entryStates.
                   while(sweepCursor * -1939914139 < index.fileCounts.length) {
                       // Groups with no files are stepped over and never probed or queued.
                       if (0 == index.fileCounts[sweepCursor * -1939914139]) {
                           sweepCursor -= 1624989843;
                       } else {
                           // Once the decoder has MAX_PENDING (250) operations pending, the walk
                           // stops for this call and resumes at the same group next time; allDone
                           // is cleared so the phase cannot end early.
                           if (-2010839017 * decoder.pendingCount >= MAX_PENDING) {
                               allDone = false;
                               break;
                           }
                           if (STATE_EMPTY == entryStates[sweepCursor * -1939914139]) {
                               if(osrsHintCode!=-1220512752){
                                   return;
                               }
                               this.loadEntry( -1939914139 * sweepCursor, 1,1608499450);
                           }
                           // A group still EMPTY after its probe was deferred, so it is queued and
                           // picked up by the retry loop above on later calls.
                           if (STATE_EMPTY == entryStates[-1939914139 * sweepCursor]) {
                               br= new AbstractBuffer();
                               br.key = sweepCursor * 2334475784764004645L;
                               requestQueue.linkLast(br, -1364105110);
                               allDone = false;
                           }
                           sweepCursor -= 1624989843;
                       }
                   }
                   // allDone survives only if no retried group stayed EMPTY, no new group was
                   // queued and the walk reached the end, so the probe phase always ends with
                   // requestQueue empty. Example: with three groups that all settle within one
                   // call, inSweep turns false and the cursor returns to 0 for phase two.
                   if (allDone) {
                       inSweep = false;
                       sweepCursor = 0;
                   }
               } else if (queued) {
                   if(osrsHintCode!=-1220512752){
                       return;
                   }
                   allDone = true;
                   for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next(-449077429)) {
                       if(osrsHintCode!=-1220512752){
                           return;
                       }
                       ke = (int)(-7079834572201697215L * br.key);
                       // READY groups need nothing; any other state asks loadEntry for a
                       // background fetch from the store.
                       if (entryStates[ke] != STATE_READY) {
                           if(osrsHintCode!=-1220512752){
                               return;
                           }
                           this.loadEntry(ke, 2,1608499450);
                       }
                       if (STATE_READY == entryStates[ke]) {
                           if(osrsHintCode!=-1220512752){
                               return;
                           }
                           br.unlink(846298357);
                       } else {
                           allDone = false;
                       }
                   }

                   while(sweepCursor * -1939914139 < index.fileCounts.length) {
                       if (0 == index.fileCounts[-1939914139 * sweepCursor]) {
                           if(osrsHintCode!=-1220512752){
                               return;
                           }
                           sweepCursor -= 1624989843;
                       } else {
                           // This walk pauses when the store's prefetch queue is full, rather than
                           // when the decoder is busy as in phase one.
                           if (store.isPrefetchQueueFull(1168842803)) {
                               if(osrsHintCode!=-1220512752){
                                   throw new IllegalStateException();
                               }
                               allDone = false;
                               break;
                           }

                           if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                               if(osrsHintCode!=-1220512752){
                                   throw new IllegalStateException();
                               }
                               this.loadEntry(sweepCursor * -1939914139, 2,1608499450);
                           }

                           // Groups not READY yet, including those whose fetch was just issued,
                           // are queued and checked again on the next call.
                           if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                               if(osrsHintCode!=-1220512752){
                                   return;
                               }
                               br = new AbstractBuffer();
                               br.key = 2334475784764004645L * sweepCursor;
                               requestQueue.linkLast(br, -1364105110);
                               allDone = false;
                           }

                           sweepCursor -= 1624989843;
                       }
                   }
                   // Ending phase two leaves both flags false, so the next call drops
                   // requestQueue.
                   if (allDone) {
                       if(osrsHintCode!=-1220512752){
                       throw new IllegalStateException();
                   }
                       queued = false;
                       sweepCursor = 0;
                   }
               } else {
                   // Nothing is left to do; refreshQueue and refreshPending also return at once
                   // until a markNeedsLoad variant recreates the queue.
                   requestQueue = null;
               }
           }

           // Aging runs only when prefetchEnabled and at most once per 1000 clock units.
           if (prefetchEnabled && Clock.monotonicTimeChecked((byte) 1) >= 3899026545982455753L * lastSweepTime) {
               entry = (BufferSource)entryCache.first((byte) 6);

               while(entry != null) {
                   if(osrsHintCode!=-1220512752){
                       return;
                   }
                   // Entries whose ready flag is set are still in progress and left alone. An
                   // entry without it survives one pass by being marked finished and is unlinked
                   // by the next. Example: marked at clock 5000, it is removed by the first pass
                   // at or after 6000 if it is still cached.
                   if (!entry.ready) {
                       if (entry.finished) {
                           if(osrsHintCode!=-1220512752){
                               throw new IllegalStateException();
                           }
                           // An entry due for removal must be buffered; an unbuffered one throws a
                           // RuntimeException, which is wrapped below.
                           if (!entry.buffered) {
                               if(osrsHintCode!=-1220512752){
                                   throw new IllegalStateException();
                               }
                               throw new RuntimeException();
                           }
                           entry.unlink(761992548);
                       } else {
                           entry.finished = true;
                       }
                   }
                   entry = (BufferSource)entryCache.next(140246825);
               }
               // Schedules the next aging pass 1000 clock units after the current reading.
               lastSweepTime = (1000L + Clock.monotonicTimeChecked((byte) 1)) * -7592072942217196935L;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.a(" + ')');
       }
   }

   /**
    * Starts phase two of the background pass. It does nothing when a RemoteSource is present or
    * there is no cacheFile; otherwise it sets queued and ready and recreates requestQueue if an
    * earlier pass dropped it. If phase one is still running it finishes first, because sweep
    * checks inSweep before queued.
    */
   public void markNeedsLoad() {
       if (remoteSource != null) {
           
       } else if (null == cacheFile) {
           
       } else {
           queued = true;
           ready = true;
           if (null == requestQueue) {
               requestQueue = new ListHandle();
           }

       }
   }

   /**
    * Queues group start in pendingQueue for refreshQueue or refreshPending, ignoring duplicates,
    * and does nothing without cacheFile. Keys are not range-checked here. When start is already
    * queued, end must be 1384818357 or an IllegalStateException is thrown.
    */
   @Override
   void requestGroup(int start, int end) {
       try {
           if (cacheFile == null) {
               
           } else {
               AbstractBuffer br = pendingQueue.first(-943655812);

               while(br != null) {
                   // The duplicate check is a linear scan, so each call costs one step per key
                   // already waiting.
                   if (start == br.key * -7079834572201697215L) {
                       if(end!=1384818357){
                           throw new IllegalStateException();
                       }
                       return;
                   }

                   br = pendingQueue.next(-44531629);
               }

               br = new AbstractBuffer();
               br.key = start * 2687866261043982273L;
               pendingQueue.linkLast(br, -1364105110);
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.d(" + ')');
       }
   }

   /**
    * Passes highPriority to remoteSource.setEnabledC. It needs a RemoteSource, whose presence
    * hasRemoteSource and isOnDemand report.
    */
   void setOnDemandFlag(boolean highPriority, byte osrsHintCode) {
       try {
           remoteSource.setEnabledC(highPriority, 1063372030);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.k(" + ')');
       }
   }

   /**
    * Reports the flag that the markNeedsLoad variants set.
    */
   public boolean isReady(int osrsHintCode) {
       try {
           return this.ready;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.n(" + ')');
       }
   }

   /**
    * Reports readIndex of the entry cached for fileIdx, or 0 when none is cached, so a group whose
    * entry was unlinked after a successful load also reports 0. With an entry cached, osrsHintCode
    * must be below 112.
    */
   @Override
   int groupPercent(int fileIdx, byte osrsHintCode) {
       try {
           BufferSource entry =(BufferSource) entryCache.get(fileIdx);
           if (entry != null) {
               if(osrsHintCode>=112){
                   throw new IllegalStateException();
               }
               return entry.readIndex(-1692869604);
           } else {
               return 0;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.y(" + ')');
       }
   }

   /**
    * True exactly when a RemoteSource was supplied, and in that case osrsHintCode must be 1.
    */
   boolean isOnDemand(byte osrsHintCode) {
       try {
           boolean result;
           if (null != remoteSource) {
               if(osrsHintCode!=1){
                   throw new IllegalStateException();
               }
               result = true;
           } else {
               result = false;
           }
           return result;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.t(" + ')');
       }
   }

   /**
    * Returns 0 before the index is adopted, the index's group count once the probe phase is over,
    * and during the probe phase the key of the first group still waiting in requestQueue, or 0 if
    * the queue is empty. requestQueue cannot be null here, because inSweep only starts true
    * alongside it and it is dropped only after inSweep ends.
    */
   public int getCount() {
       if (index == null) {
           return 0;
       } else if (!inSweep) {
           return 318581089 * index.groupCount;
       } else {
           AbstractBuffer entry = requestQueue.first(-943655812);
           if (null == entry) {
               return 0;
           } else {
               return (int)(entry.key * -7079834572201697215L);
           }
       }
   }

   /**
    * Loads group fileIdx at priority 0 and returns its decoded bytes, or null while it is pending
    * or after a failed check, when loadEntry has already scheduled a retry if it could. The entry
    * is unlinked after decoding, so the next call for the same group starts a new read. It needs
    * the adopted index, and when the result is null osrsHintCode must be negative.
    */
   @Override
   byte[] fetchGroup(int fileIdx, byte osrsHintCode) {
       try {
           BufferSource entry = this.loadEntry(fileIdx, 0, 1608499450);
           if (null == entry) {
               if(osrsHintCode>=0){
                   throw new IllegalStateException();
               }
               return null;
           } else {
               byte[] bytes = entry.decode((byte) 44);
               entry.unlink(2132369016);
               return bytes;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.b(" + ')');
       }
   }

   /**
    * Returns 100 once the index is adopted, and before that the pending index entry's readIndex,
    * or 0 with no request outstanding. Because it goes through getBuffer, calling it also moves
    * index adoption forward.
    */
   public int getProgressAlt() {
       if (null == this.getBuffer(2027879226)) {
           return null == pendingEntry ? 0 : pendingEntry.readIndex(-406992914);
       } else {
           return 100;
       }
   }

   /**
    * Core group read. It reuses or creates the entry for idx in entryCache, returns null while
    * that entry is pending, then checks its bytes and returns the entry, or null after a failure.
    * Priority 0 is a read for use; priority 1 only probes cacheFile; priority 2 fetches an
    * UNLOADED group from the store in the background. It requires the adopted index, and
    * osrshinthash must be 1608499450, which every caller here passes.
    */
   BufferSource loadEntry(int idx, int priority,int osrshinthash) {try{
       BufferSource entry = (BufferSource)entryCache.get(idx);
       // At priority 0, a cached entry that is not buffered and whose ready flag is still set is
       // dropped, so that a fresh read is issued below.
       if (null != entry && priority == 0 && !entry.buffered && entry.ready) {
           entry.unlink(603956063);
           entry = null;
       }

       if (null == entry) {
           if(osrshinthash!=1608499450){
               throw new IllegalStateException();
           }
           if (0 == priority) {
               // Priority 0 prefers the local copy unless the group is UNLOADED, then
               // RemoteSource, then the store.
               if (null != cacheFile && STATE_UNLOADED != entryStates[idx]) {
                   entry = decoder.read(idx, cacheFile,(short)255);
               } else if (null != remoteSource) {
                   // RemoteSource receives the expected checksum and version; a null result means
                   // it cannot take the request now, and the caller gets null to retry.
                   entry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1932886473);
                   if (entry == null) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       return null;
                   }
               } else {
                   // A full request queue defers the group, and the null result tells the caller
                   // to try again later.
                   if (store.isRequestQueueFull((byte) 77)) {
                       return null;
                   }

                   entry = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 74);
               }
           } else if (priority == 1) {
               if(osrshinthash!=1608499450){
                   throw new IllegalStateException();
               }
               // Priority 1 only probes cacheFile, so it cannot work without one and throws.
               if (null == cacheFile) {
                   if(osrshinthash!=1608499450){
                       throw new IllegalStateException();
                   }
                   throw new RuntimeException();
               }

               entry = decoder.probe(idx, cacheFile, (byte) -73);
           } else {
               if (2 != priority) {
                   throw new RuntimeException();
               }

               if (null == cacheFile) {
                   if(osrshinthash!=1608499450){
                       throw new IllegalStateException();
                   }
                   throw new RuntimeException();
               }

               // Priority 2 is reserved for groups marked UNLOADED; any other state throws, and
               // callers check the state first.
               if (entryStates[idx] != STATE_UNLOADED) {
                   if(osrshinthash!=1608499450){
                       throw new IllegalStateException();
                   }
                   throw new RuntimeException();
               }

               // With a RemoteSource, background fetches are left to priority-0 reads, so this
               // returns null without requesting anything.
               if (remoteSource != null) {
                   return null;
               }

               if (store.isPrefetchQueueFull(1985681665)) {
                   return null;
               }

               entry = store.requestFile(id * -1420574851, idx, (byte) 2, false, (byte) 4);
           }

           // Each newly created entry is cached under idx, so later calls, groupPercent and the
           // aging pass can find it.
           entryCache.put(entry, idx);
       }

       // While the entry's ready flag is set it has no bytes yet; the caller polls again.
       if (entry.ready) {
           return null;
       } else {
           byte[] bytes = entry.decode((byte) 122);
           RemoteEntry remoteEntry;
           // ByteSource entries carry a stored version trailer that is checked here. Other entries
           // are checked, stamped with the version and written to cacheFile in the else branch.
           if (entry instanceof ByteSource) {
               try {
                   // At least three bytes are needed: some data plus the two-byte trailer that the
                   // checksum leaves out.
                   if(bytes==null||bytes.length <= 2) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       throw new RuntimeException();
                   }

                   // CRC32 covers every byte except the last two, and its value truncated to int
                   // must equal index.checksums[idx].
                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       throw new RuntimeException();
                   }

                   // Digests are optional, both for the whole index and for each group; when one
                   // is present, all 64 bytes must equal a digest computed over the same range.
                   if (null != index.digests) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       if (index.digests[idx] != null) {
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           byte[] expected = index.digests[idx];
                           byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                           for(int i = 0; i < 64; ++i) {
                               if(osrshinthash!=1608499450){
                                   throw new IllegalStateException();
                               }
                               if (expected[i] != actual[i]) {
                                   throw new RuntimeException();
                               }
                           }
                       }
                   }

                   // trailing two bytes carry the group version
                   value = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
                   // Example: versions[idx] = 0x12345 keeps only its low 16 bits, 0x2345, which
                   // matches a trailer of 0x23 followed by 0x45.
                   if (value != (index.versions[idx] & '\uffff')) {
                       throw new RuntimeException();
                   }

                   // dirtyCount changes only when a group moves into READY from another state, so
                   // reloading an already READY group leaves it alone.
                   if (STATE_READY != entryStates[idx]) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       if (STATE_EMPTY == entryStates[idx]&&osrshinthash!=1608499450) {
                       }

                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }

                   // Unbuffered entries leave entryCache once verified, so a later priority-0 call
                   // reads again; buffered ones stay until the aging pass removes them.
                   if (!entry.buffered) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       entry.unlink(1970659763);
                   }

                   return entry;
               } catch (Exception e) {
                   // Any failure marks the group UNLOADED and drops the entry. Priority-0 reads
                   // then skip the local copy, and phase two refetches the group.
                   entryStates[idx] = STATE_UNLOADED;
                   entry.unlink(494019434);
                   // Only buffered entries are retried at once: through RemoteSource when it is
                   // not saturated, otherwise through the store when its queue has room. The new
                   // entry replaces the old one under idx, and the caller still gets null.
                   if (entry.buffered) {

                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       if (null != remoteSource) {
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           if (!remoteSource.isSaturated(667012993)) {
                               if(osrshinthash!=1608499450){
                                   throw new IllegalStateException();
                               }
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -2080685115);
                               if (null != remoteEntry) {
                                   if(osrshinthash!=1608499450){
                                       throw new IllegalStateException();
                                   }
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 87)) {
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           CacheTransferRequest request = store.requestFile(-1420574851 * id, idx, (byte) 2, true, (byte) 119);
                           entryCache.put(request, idx);
                       }
                   }
                   return null;

               }
           } else {
               // Entries from RemoteSource or the store. With a RemoteSource, short or missing
               // bytes just drop the entry, and no state is marked.
               try {
                   if(bytes==null||bytes.length <= 2) {
                       if(remoteSource!=null){
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           entry.unlink(2137760597);
                           return null;
                       }
                       throw new RuntimeException();
                   }

                   // Same checksum and digest rules as the ByteSource path, but with no version
                   // check, because the trailer is overwritten below.
                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           if (actual[i] != expected[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   // A verified group read while a RemoteSource exists zeroes store.stateToken and
                   // store.stateFlag.
                   if(remoteSource!=null){
                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       store.stateToken = 0;
                       store.stateFlag = 0;
                   }
               } catch (RuntimeException e) {
                   // This failure path calls store.setup for the group and drops the entry but
                   // leaves entryStates as it was, whereas the ByteSource path marks the group
                   // UNLOADED.
                   store.setup(id * -1420574851, idx, (byte) 1);
                   entry.unlink(1280688613);
                   if (entry.buffered) {

                       if(osrshinthash!=1608499450){
                           throw new IllegalStateException();
                       }
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1938767236)) {
                               if(osrshinthash!=1608499450){
                                   throw new IllegalStateException();
                               }
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1986319096);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 124)) {
                           if(osrshinthash!=1608499450){
                               throw new IllegalStateException();
                           }
                           CacheTransferRequest request = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 88);
                           entryCache.put(request, idx);
                       }
                   }

                   return null;

               }

               // store the group version in the trailing two bytes before caching
               bytes[bytes.length - 2] = (byte)(index.versions[idx] >>> 8);
               // Example: versions[idx] = 0x12345 writes 0x23 then 0x45, which the ByteSource
               // check later reads back as 0x2345, its low 16 bits.
               bytes[bytes.length - 1] = (byte)index.versions[idx];
               // Without cacheFile the bytes are still returned, but nothing is stored and no
               // state changes.
               if (null != cacheFile) {
                   decoder.write(idx, bytes, cacheFile,(short)-17335);
                   if (STATE_READY != entryStates[idx]) {
                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }
               }

               if (!entry.buffered) {
                   if(osrshinthash!=1608499450){
                       throw new IllegalStateException();
                   }
                   entry.unlink(1858027124);
               }

               return entry;
           }
       }
   }catch(RuntimeException e){
         throw ErrorWrapper.wrapError(e,"aev.v(" + ')');}}
    /**
     * Behaves exactly like markNeedsLoad.
     */
    public void markNeedsLoadAlt() {
       if (remoteSource != null) {

       } else if (null == cacheFile) {

       } else {
           queued = true;
           ready = true;
           if (null == requestQueue) {
               requestQueue = new ListHandle();
           }

       }
   }

   /**
    * Same flag as isReady, without exception wrapping.
    */
   public boolean isReadyFlagFast() {
       return ready;
   }

   /**
    * Same call as setOnDemandFlag without wrapping; it also needs a RemoteSource.
    */
   void setOnDemandFlagFast(boolean highPriority) {
       remoteSource.setEnabledC(highPriority, 1063372030);
   }

   /**
    * Wrapped form of markNeedsLoad. With a RemoteSource it does nothing whatever osrsHintCode is;
    * without cacheFile it throws IllegalStateException when osrsHintCode is 1 or more; otherwise
    * it starts phase two.
    */
   public void markNeedsLoadSafe(byte osrsHintCode) {
       try {
           if (remoteSource != null) {
               if(osrsHintCode>=1){
                   return;
               }
           } else if (null == cacheFile) {
               if(osrsHintCode>=1){
                   throw new IllegalStateException();
               }
           } else {
               queued = true;
               ready = true;
               if (null == requestQueue) {
                   requestQueue = new ListHandle();
               }

           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.u(" + ')');
       }
   }

   /**
    * Same result as getCount; on the index-missing and post-probe branches, osrsHintCode must be
    * -812060758.
    */
   public int getPendingTotal(int osrsHintCode) {
       try {
           if (index == null) {
               if(osrsHintCode!=-812060758){
                   throw new IllegalStateException();
               }
               return 0;
           } else if (!inSweep) {
               if(osrsHintCode!=-812060758){
                   throw new IllegalStateException();
               }
               return 318581089 * index.groupCount;
           } else {
               AbstractBuffer entry = requestQueue.first(-943655812);
               if (null == entry) {
                   return 0;
               } else {
                   return (int)(entry.key * -7079834572201697215L);
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.q(" + ')');
       }
   }

   /**
    * Every getDirty* method returns the same reading of dirtyCount.
    */
   public int getDirtyTotalAlt() {
       return -462926075 * dirtyCount;
   }

   public int getDirtyCount() {
       return -462926075 * dirtyCount;
   }

   public int getDirtyCountAlt() {
       return -462926075 * dirtyCount;
   }

   /**
    * Group count of the adopted index, or 0 before one exists; unlike getCount it ignores the
    * probe phase.
    */
   public int getIndexCount() {
       return index == null ? 0 : 318581089 * index.groupCount;
   }

   /**
    * Same result as groupPercent, without the hint guard.
    */
   @Override
   int readUnsigned(int fileIdx) {
       BufferSource e = (BufferSource)entryCache.get(fileIdx);
       if (e != null) {
           return e.readIndex(-1916487895);
       } else {
           return 0;
       }
   }

   /**
    * Wrapped reading of dirtyCount, equal to the unwrapped getters.
    */
   public int getDirtyCountChecked(int osrsHintCode) {
       try {
           return -462926075 * dirtyCount;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.c(" + ')');
       }
   }

   /**
    * Sets a new expected header. If it matches the current one, everything is kept, and
    * osrsHintCode must then be 499135371. Otherwise tag, signature and revision are replaced, the
    * old index and any outstanding index read are dropped, and a new index request is issued if
    * the queue has room; if not, getBuffer issues it later.
    */
   void setIndexData(int tag, byte[] sig, int rev, int osrsRevisionCode, int osrsHintCode) {
       try {
           if (this.matchesHeader(tag, sig, rev, osrsRevisionCode,(byte) 2)) {
               if(osrsHintCode!=499135371){
                   throw new IllegalStateException();
               }
           } else {
               headerTag = 1664843651 * tag;
               signature = sig;
               headerVersion = rev * -1987939121;
               // Dropping the index makes every getBuffer-style call and the background pass wait
               // for the new one; entryStates keeps its old contents until that index is adopted.
               index = null;
               pendingEntry = null;
               if (!store.isRequestQueueFull((byte) 89)) {

                   pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 78);
               }

           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.p(" + ')');
       }
   }

   /**
    * Same test as isOnDemand, without the hint guard or wrapping.
    */
   boolean hasRemoteSource() {
       return null != remoteSource;
   }

   /**
    * Same result as getProgressAlt; it also drives index adoption through getBuffer.
    */
   public int getProgressFallback() {
       if (null != getBuffer(1699208374)) {
           return 100;
       } else if (null == pendingEntry) {
           return 0;
       } else {
           return pendingEntry.readIndex(-345293229);
       }
   }
   /**
    * Same queueing as requestGroup without a guard: duplicates are ignored, and nothing happens
    * without cacheFile.
    */
   @Override
   void skip(int key) {
       if (cacheFile == null) {

       } else {
           for(AbstractBuffer node = pendingQueue.first(-943655812); node != null; node = pendingQueue.next(-475807762)) {
               if (key == node.key * -7079834572201697215L) {
                   return;
               }
           }

           AbstractBuffer node = new AbstractBuffer();
           node.key = key * 2687866261043982273L;
           pendingQueue.linkLast(node, -1364105110);
       }
   }
   /**
    * Same result as getProgressAlt under another name.
    */
   public int getPendingCountAlt() {
       if (null == this.getBuffer(1946279061)) {
           return null == pendingEntry ? 0 : pendingEntry.readIndex(-443002957);
       } else {
           return 100;
       }
   }

   /**
    * Wrapped form of getIndexSize.
    */
   public int getIndexSizeChecked(int osrsHintCode) {
       try {
           return index == null ? 0 : 318581089 * index.groupCount;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.e(" + ')');
       }
   }
   public int getIndexSize() {
       return index == null ? 0 : 318581089 * index.groupCount;
   }
   /**
    * Same comparison as matchesHeader, without the hint guard; sig must still be at least
    * signature.length long.
    */
   boolean matchesIndex(int tag, byte[] sig, int rev, int osrsRevisionCode) {
       if (tag == headerTag * -178845909 && headerVersion * 1598689839 == rev) {
           boolean sigMatch = true;

           for(int i = 0; i < signature.length; ++i) {
               if (sig[i] != signature[i]) {
                   sigMatch = false;
                   break;
               }
           }

           if (sigMatch) {
               return true;
           } else {
               return false;
           }
       } else {
           return false;
       }
   }

   /**
    * Same as fetchGroup without a guard: the entry is decoded, unlinked and its bytes returned, or
    * null while pending or after a failure.
    */
   @Override
   byte[] readByteArray(int fileIdx) {
       BufferSource e = this.loadEntry(fileIdx, 0,1608499450);
       if (null == e) {
           return null;
       } else {
           byte[] bytes = e.decode((byte) 125);
           e.unlink(888970759);
           return bytes;
       }
   }

   public int getLoadPercentAlt() {
       if (index == null) {
           return 0;
       } else if (!inSweep) {
           return 318581089 * index.groupCount;
       } else {
           AbstractBuffer entry = requestQueue.first(-943655812);
           if (null == entry) {
               return 0;
           } else {
               return (int)(entry.key * -7079834572201697215L);
           }
       }
   }

   /**
    * Same result as getProgressAlt; while the index is missing, osrsHintCode must be above
    * -363287780.
    */
   public int getLoadPercent(int osrsHintCode) {
       try {
           if (getBuffer( 1665879756) == null) {
               if(osrsHintCode<=-363287780){
                   throw new IllegalStateException();
               }
               if (null == pendingEntry) {
                   if(osrsHintCode<=-363287780){
                       throw new IllegalStateException();
                   }
                   return 0;
               }
               return pendingEntry.readIndex(-482741847);
           } else {
               return 100;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.f(" + ')');
       }
   }

   /**
    * Same result as getCount.
    */
   public int getEntryCount() {
       if (index == null) {
           return 0;
       } else if (!inSweep) {
           return 318581089 * index.groupCount;
       } else {
           AbstractBuffer entry = requestQueue.first(-943655812);
           if (null == entry) {
               return 0;
           } else {
               return (int)(entry.key * -7079834572201697215L);
           }
       }
   }
   public boolean isReadyFlag() {
       return ready;
   }

   /**
    * Same call as setOnDemandFlag; it needs a RemoteSource.
    */
   void setOnDemandFlagAlt(boolean highPriority) {
       remoteSource.setEnabledC(highPriority, 1063372030);
   }

   /**
    * Same result as groupPercent: 0 when nothing is cached for idx.
    */
   @Override
   int readIntAt(int idx) {
       BufferSource e =(BufferSource) entryCache.get(idx);
       if (e != null) {
           return e.readIndex(-1112966000);
       } else {
           return 0;
       }
   }

   /**
    * Same header swap as setIndexData, without wrapping or a hint check.
    */
   void setIndexDataFromBuffer(int tag, byte[] sig, int rev, int osrsRevisionCode) {
       if (this.matchesHeader(tag, sig, rev, osrsRevisionCode,(byte) 2)) {

       } else {
           headerTag = 1664843651 * tag;
           signature = sig;
           headerVersion = rev * -1987939121;
           index = null;
           pendingEntry = null;
           if (!store.isRequestQueueFull((byte) 58)) {

               pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 42);
           }

       }
   }

   /**
    * Same header swap as setIndexData; a matching header leaves index and pendingEntry untouched.
    */
   void setIndexDataAlt(int tag, byte[] sig, int rev, int osrsRevisionCode) {
       if (this.matchesHeader(tag, sig, rev, osrsRevisionCode,(byte) 2)) {

       } else {
           headerTag = 1664843651 * tag;
           signature = sig;
           headerVersion = rev * -1987939121;
           index = null;
           pendingEntry = null;
           if (!store.isRequestQueueFull((byte) 111)) {

               pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 61);
           }

       }
   }
   /**
    * Same background pass and aging pass as sweep, with no hint checks, so every branch runs to
    * completion.
    */
   void markNeedsLoadAlt2() {
       BufferSource entry;
       if (requestQueue != null) {
           boolean allDone;
           int ke;
           AbstractBuffer br;
           if (null == this.getBuffer( 1818323106)) {
               return;
           }

           if (inSweep) {
               allDone = true;

               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next( 487065172)) {
                   ke = (int)(br.key * -7079834572201697215L);
                   if (entryStates[ke] == STATE_EMPTY) {
                       // Probes an EMPTY group; the state check after it decides whether the node
                       // can leave the queue.
                       this.loadEntry(ke, 1,1608499450);
                   }
                   if (STATE_EMPTY != entryStates[ke]) {
                       br.unlink(1478569144);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[sweepCursor * -1939914139]) {
                       sweepCursor -= 1624989843;
                   } else {
                       // Phase one is throttled by the decoder's pending work, phase two by the
                       // store's prefetch queue.
                       if (-2010839017 * decoder.pendingCount >= MAX_PENDING) {
                           allDone = false;
                           break;
                       }
                       if (STATE_EMPTY == entryStates[sweepCursor * -1939914139]) {
                           this.loadEntry( -1939914139 * sweepCursor, 1,1608499450);
                       }
                       if (STATE_EMPTY == entryStates[-1939914139 * sweepCursor]) {
                           br= new AbstractBuffer();
                           br.key = sweepCursor * 2334475784764004645L;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   inSweep = false;
                   sweepCursor = 0;
               }
           } else if (queued) {
               allDone = true;
               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next( -194246595)) {
                   ke = (int)(-7079834572201697215L * br.key);
                   if (entryStates[ke] != STATE_READY) {
                       // Reaches priority 2 only for groups not READY, which after phase one means
                       // UNLOADED.
                       this.loadEntry(ke, 2,1608499450);
                   }
                   if (STATE_READY == entryStates[ke]) {
                       br.unlink(1552093466);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[-1939914139 * sweepCursor]) {
                       sweepCursor -= 1624989843;
                   } else {
                       if (store.isPrefetchQueueFull(2033360349)) {
                           allDone = false;
                           break;
                       }

                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           this.loadEntry(sweepCursor * -1939914139, 2,1608499450);
                       }
                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           br = new AbstractBuffer();
                           br.key = 2334475784764004645L * sweepCursor;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   queued = false;
                   sweepCursor = 0;
               }
           } else {
               // Both phases are done, so requestQueue is released until a markNeedsLoad variant
               // recreates it.
               requestQueue = null;
           }
       }
               if (prefetchEnabled && Clock.monotonicTimeChecked((byte) 1) >= 3899026545982455753L * lastSweepTime) {
                   entry = (BufferSource) entryCache.first((byte) 6);
                   while(entry != null) {
                       if (!entry.ready) {
                           if (entry.finished) {
                               if (!entry.buffered) {
                                   // An unbuffered entry that reaches its second aging pass throws
                                   // here.
                                   throw new RuntimeException();
                               }
                               entry.unlink(813119734);
                           } else {
                               entry.finished = true;
                           }
                       }
                       entry = (BufferSource)entryCache.next(140246825);
                   }
                       lastSweepTime = (1000L + Clock.monotonicTimeChecked((byte) 1)) * -7592072942217196935L;
               }
   }


   /**
    * Works through pendingQueue, which requestGroup, skip and seek fill. It needs requestQueue and an
    * adopted index. Keys outside the index's slots and groups with no files are discarded. A group
    * is probed when EMPTY, fetched when UNLOADED, and its node removed once READY. A node that is
    * not READY stays queued, so its group is tried again on every call.
    */
   void refreshQueue(byte maxPriority) {
       try {
           // No queue means no cacheFile or a finished background pass; pending keys stay in
           // pendingQueue until a markNeedsLoad variant brings requestQueue back.
           if (null == requestQueue) {
               return;
           }

           // No key can be range-checked or loaded before the index is adopted.
           if (null == this.getBuffer( 2124268015)) {
               return;
           }

           for(AbstractBuffer br = pendingQueue.first(-943655812); null != br; br = pendingQueue.next( 405605608)) {
               int group = (int)(br.key * -7079834572201697215L);
               if (group < 0 || group >= index.slotCount * 1773251483) {
                   br.unlink(1089361423);
                   continue;
               }

               // With maxPriority at 1 or below, the pass ends at the first in-range key, after
               // discarding only the out-of-range keys ahead of it.
               if (maxPriority <=1) {
                   return;
               }

               if (index.fileCounts[group] == 0) {
                   br.unlink(1089361423);
                   continue;
               }

               // EMPTY groups are probed first, and the check below then catches a probe that
               // failed straight away, so the group can be fetched in the same pass.
               if (0 == entryStates[group]) {
                   this.loadEntry(group, 1,1608499450);
               }

               // Only UNLOADED groups reach priority 2, which throws for any other state when no
               // entry is cached.
               if (entryStates[group] == -1) {
                   if(maxPriority <=1){
                       throw new IllegalStateException();
                   }
                   this.loadEntry(group, 2,1608499450);
               }

               // A key is removed only on READY, so a key whose fetch is pending or was deferred
               // stays for the next call.
               if (1 == entryStates[group]) {
                   if(maxPriority <=1){
                       throw new IllegalStateException();
                   }
                   br.unlink(1491405465);
               }
           }

       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "aev.l(" + ')');
       }
   }

   /**
    * Same reading of dirtyCount as getDirtyCount.
    */
   public int getDirtyValue() {
       return -462926075 * dirtyCount;
   }

   public int getDirtyTotal() {
       return -462926075 * dirtyCount;
   }

   /**
    * Same header swap as setIndexData, without wrapping or a hint check.
    */
   void setIndexDataRaw(int tag, byte[] sig, int rev, int osrsRevisionCode) {
       if (this.matchesHeader(tag, sig, rev, osrsRevisionCode,(byte) 2)) {

       } else {
           headerTag = 1664843651 * tag;
           signature = sig;
           headerVersion = rev * -1987939121;
           index = null;
           pendingEntry = null;
           if (!store.isRequestQueueFull((byte) 54)) {

               pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 94);
           }
       }
   }

   /**
    * Same as refreshQueue without the maxPriority gate, so every in-range key with files is
    * processed on each call.
    */
   void refreshPending() {
       if (null == requestQueue) {
           return;
       }
       if (null == this.getBuffer(1730399621)) {
           return;
       }
       for(AbstractBuffer br = pendingQueue.first(-943655812); null != br; br = pendingQueue.next( -1541085657)) {
           int group = (int)(br.key * -7079834572201697215L);
           if (group < 0 || group >= index.slotCount * 1773251483) {
               br.unlink(905208020);
               continue;
           }
           if (index.fileCounts[group] == 0) {
               br.unlink(905208020);
               continue;
           }
           if (0 == entryStates[group]) {
               this.loadEntry(group, 1, 1608499450);
           }
           if (entryStates[group] == -1) {
               this.loadEntry(group, 2, 1608499450);
           }
           if (1 == entryStates[group]) {
               br.unlink(1102082377);
           }
       }
   }

   /**
    * Behaves exactly like markNeedsLoad.
    */
   public void markNeedsLoadFast() {
       if (remoteSource != null) {
           
       } else if (null == cacheFile) {
           
       } else {
           queued = true;
           ready = true;
           if (null == requestQueue) {
               requestQueue = new ListHandle();
           }

       }
   }

   /**
    * Same flag as isReady.
    */
   public boolean isReadyFlagAlt() {
       return ready;
   }

   /**
    * Behaves exactly like markNeedsLoad: it starts phase two unless a RemoteSource is present or
    * cacheFile is missing.
    */
   public void requestPrefetch() {
       if (remoteSource != null) {
           
       } else if (null == cacheFile) {

       } else {
           queued = true;
           ready = true;
           if (null == requestQueue) {
               requestQueue = new ListHandle();
           }

       }
   }

   /**
    * Same result as getIndexSize.
    */
   public int getIndexSizeAlt() {
       return index == null ? 0 : 318581089 * index.groupCount;
   }

   /**
    * Another form of the getBuffer adoption steps without hint guards, sharing index and
    * pendingEntry with the others.
    */
   @Override
   VerifiedArchive duplicateStream() {
       if (null != index) {
           return index;
       } else {
           if (pendingEntry == null) {
               if (store.isRequestQueueFull((byte) 72)) {
                   return null;
               }

               pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 2);
           }

           if (pendingEntry.ready) {
               return null;
           } else {
               byte[] bytes = pendingEntry.decode((byte) 79);
               if (pendingEntry instanceof ByteSource) {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                       // A ByteSource index with the wrong revision is discarded and requested
                       // again.
                       if (headerVersion * 1598689839 != index.revision * 757611415) {
                           throw new RuntimeException();
                       }
                   } catch (RuntimeException e) {
                       index = null;
                       if (store.isRequestQueueFull((byte) 84)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, id * -1420574851, (byte) 0, true, (byte) 76);
                       }

                       return null;
                   }
               } else {
                   try {
                       if(bytes == null) {
                           throw new RuntimeException();
                       }
                       index = new VerifiedArchive(bytes, headerTag * -178845909, signature);
                   } catch (RuntimeException e) {
                       // store.setup runs only on this non-ByteSource failure path, before the
                       // re-request.
                       store.setup(255, id * -1420574851, (byte) 1);
                       index = null;
                       if (store.isRequestQueueFull((byte) 70)) {

                           pendingEntry = null;
                       } else {

                           pendingEntry = store.requestFile(255, -1420574851 * id, (byte) 0, true, (byte) 84);
                       }

                       return null;
                   }

                   if (sourceFile != null) {
                       decoder.write(-1420574851 * id, bytes, sourceFile,(short)-4147);
                   }
               }
               pendingEntry = null;
                              if (cacheFile != null) {
                   // A fresh all-EMPTY entryStates restarts the probe phase's work for the new
                   // index.
                   entryStates = new byte[1773251483 * index.slotCount];
                   dirtyCount = 0;
               }
               return index;
           }
       }
   }

   /**
    * Same queueing as requestGroup without a guard; a key already in pendingQueue is not added
    * twice.
    */
   @Override
   void seek(int key) {
       if (cacheFile == null) {
           
       } else {
           AbstractBuffer node = pendingQueue.first( -943655812);
           while(node != null) {
               if (key == node.key * -7079834572201697215L) {
                   return;
               }
               node = pendingQueue.next( -1920612910);
           }
           node = new AbstractBuffer();
           node.key = key * 2687866261043982273L;
           pendingQueue.linkLast(node, -1364105110);
       }
   }

   /**
    * Same background pass and aging pass as sweep, without hint checks.
    */
   void sweepRequests() {
       BufferSource entry;
       if (requestQueue != null) {
           if (null == this.getBuffer( 1802479373)) {
               return;
           }

           AbstractBuffer br;
           boolean allDone;
           int ke;
           if (inSweep) {
               allDone = true;
               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next( 1458719867)) {
                   ke = (int)(br.key * -7079834572201697215L);
                   if (entryStates[ke] == STATE_EMPTY) {
                       this.loadEntry(ke, 1,1608499450);
                   }
                   if (STATE_EMPTY != entryStates[ke]) {
                       br.unlink(542615852);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[sweepCursor * -1939914139]) {
                       sweepCursor -= 1624989843;
                   } else {
                       // The walk stops while the decoder has MAX_PENDING operations pending and
                       // resumes at the same cursor next call.
                       if (-2010839017 * decoder.pendingCount >= MAX_PENDING) {
                           allDone = false;
                           break;
                       }
                       if (STATE_EMPTY == entryStates[sweepCursor * -1939914139]) {
                           this.loadEntry( -1939914139 * sweepCursor, 1,1608499450);
                       }
                       if (STATE_EMPTY == entryStates[-1939914139 * sweepCursor]) {
                           br= new AbstractBuffer();
                           br.key = sweepCursor * 2334475784764004645L;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   inSweep = false;
                   sweepCursor = 0;
               }
           } else if (queued) {
               allDone = true;
               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next( -405141804)) {
                   ke = (int)(-7079834572201697215L * br.key);
                   if (entryStates[ke] != STATE_READY) {
                       this.loadEntry(ke, 2,1608499450);
                   }
                   if (STATE_READY == entryStates[ke]) {
                       br.unlink(482130652);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[-1939914139 * sweepCursor]) {
                       sweepCursor -= 1624989843;
                   } else {
                       // A full prefetch queue ends this call's walk and keeps phase two active.
                       if (store.isPrefetchQueueFull(211678169)) {
                           allDone = false;
                           break;
                       }
                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           this.loadEntry(sweepCursor * -1939914139, 2,1608499450);
                       }
                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           br = new AbstractBuffer();
                           br.key = 2334475784764004645L * sweepCursor;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   queued = false;
                   sweepCursor = 0;
               }
           } else {
               requestQueue = null;
           }
       }

       if (prefetchEnabled && Clock.monotonicTimeChecked((byte) 1) >= 3899026545982455753L * lastSweepTime) {
           entry = (BufferSource)entryCache.first((byte) 6);
           while(entry != null) {
               if (!entry.ready) {
                   // The second aging pass that finds this entry still not ready removes it; the
                   // first pass only marks it.
                   if (entry.finished) {
                       if (!entry.buffered) {
                           throw new RuntimeException();
                       }
                       entry.unlink(1413684527);
                   } else {
                       entry.finished = true;
                   }
               }
               entry = (BufferSource)entryCache.next(140246825);
           }
           lastSweepTime = (1000L + Clock.monotonicTimeChecked((byte) 1)) * -7592072942217196935L;
       }
   }

   /**
    * Same background pass and aging pass as sweep, without hint checks.
    */
   void processRequests() {
       BufferSource entry;
       if (requestQueue != null) {
           if (null == this.getBuffer( 1840206412)) {
               return;
           }

           AbstractBuffer br;
           boolean allDone;
           int ke;
           if (inSweep) {
               allDone = true;
               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next( -1322441971)) {
                   ke = (int)(br.key * -7079834572201697215L);
                   if (entryStates[ke] == STATE_EMPTY) {
                       this.loadEntry(ke, 1,1608499450);
                   }
                   if (STATE_EMPTY != entryStates[ke]) {
                       br.unlink(1308287241);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[sweepCursor * -1939914139]) {
                       sweepCursor -= 1624989843;
                   } else {
                       // Probing pauses at MAX_PENDING decoder operations; allDone stays false so
                       // inSweep is not cleared.
                       if (-2010839017 * decoder.pendingCount >= MAX_PENDING) {
                           allDone = false;
                           break;
                       }
                       if (STATE_EMPTY == entryStates[sweepCursor * -1939914139]) {
                           this.loadEntry( -1939914139 * sweepCursor, 1,1608499450);
                       }
                       if (STATE_EMPTY == entryStates[-1939914139 * sweepCursor]) {
                           br= new AbstractBuffer();
                           br.key = sweepCursor * 2334475784764004645L;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   inSweep = false;
                   sweepCursor = 0;
               }
           } else if (queued) {
               allDone = true;
               for(br = requestQueue.first(-943655812); br != null; br = requestQueue.next(-2061208127)) {
                   ke = (int)(-7079834572201697215L * br.key);
                   if (entryStates[ke] != STATE_READY) {
                       this.loadEntry(ke, 2,1608499450);
                   }
                   if (STATE_READY == entryStates[ke]) {
                       br.unlink(2062365742);
                   } else {
                       allDone = false;
                   }
               }

               while(sweepCursor * -1939914139 < index.fileCounts.length) {
                   if (0 == index.fileCounts[-1939914139 * sweepCursor]) {
                       sweepCursor -= 1624989843;
                   } else {
                       // While the store's prefetch queue is full, remaining groups wait for a
                       // later call.
                       if (store.isPrefetchQueueFull(-233133652)) {
                           allDone = false;
                           break;
                       }

                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           this.loadEntry(sweepCursor * -1939914139, 2,1608499450);
                       }
                       if (STATE_READY != entryStates[-1939914139 * sweepCursor]) {
                           br = new AbstractBuffer();
                           br.key = 2334475784764004645L * sweepCursor;
                           requestQueue.linkLast(br, -1364105110);
                           allDone = false;
                       }
                       sweepCursor -= 1624989843;
                   }
               }
               if (allDone) {
                   queued = false;
                   sweepCursor = 0;
               }
           } else {
               requestQueue = null;
           }
       }

       if (prefetchEnabled && Clock.monotonicTimeChecked((byte) 1) >= 3899026545982455753L * lastSweepTime) {
           entry = (BufferSource)entryCache.first((byte) 6);

           while(entry != null) {
               if (!entry.ready) {
                   if (entry.finished) {
                       if (!entry.buffered) {
                           throw new RuntimeException();
                       }
                       entry.unlink(2008712374);
                   } else {
                       entry.finished = true;
                   }
               }
               entry = (BufferSource)entryCache.next(140246825);
           }
           // Next aging pass is due 1000 clock units from now.
           lastSweepTime = (1000L + Clock.monotonicTimeChecked((byte) 1)) * -7592072942217196935L;
       }
   }

   /**
    * Same three-priority load and checks as loadEntry, without the osrshinthash guard or
    * ErrorWrapper. A bad priority, a missing cacheFile or a non-UNLOADED priority-2 target throws
    * a plain RuntimeException.
    */
   BufferSource getEntryById(int idx, int priority) {
       BufferSource entry = (BufferSource)entryCache.get(idx);
       if (null != entry && priority == 0 && !entry.buffered && entry.ready) {
           entry.unlink(1628447823);
           entry = null;
       }

       if (null == entry) {
           if (0 == priority) {
               if (null != cacheFile && STATE_UNLOADED != entryStates[idx]) {
                   entry = decoder.read(idx, cacheFile,(short)255);
               } else if (null != remoteSource) {
                   // Remote read for a group that is UNLOADED or has no local store; the expected
                   // checksum and version travel with the request.
                   entry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1894163513);
                   if (entry == null) {
                       return null;
                   }
               } else {
                   if (store.isRequestQueueFull((byte) 18)) {
                       return null;
                   }

                   entry = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 50);
               }
           } else if (priority == 1) {
               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               entry = decoder.probe(idx, cacheFile, (byte) -126);
           } else {
               if (2 != priority) {
                   throw new RuntimeException();
               }

               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               if (entryStates[idx] != STATE_UNLOADED) {
                   throw new RuntimeException();
               }

               if (remoteSource != null) {
                   return null;
               }

               if (store.isPrefetchQueueFull(1861143905)) {
                   return null;
               }
               entry = store.requestFile(id * -1420574851, idx, (byte) 2, false, (byte) 109);
           }

           entryCache.put(entry, idx);
       }

       if (entry.ready) {
           return null;
       } else {
           byte[] bytes = entry.decode((byte) 78);
           RemoteEntry remoteEntry;
           if (entry instanceof ByteSource) {
               try {
                   // Fewer than three bytes cannot hold data plus the trailer, so the entry fails.
                   if(bytes==null||bytes.length <= 2) {
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if (expected[i] != actual[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   // Trailer is big-endian: bytes 0x01 0x00 give 256, which must equal the low 16
                   // bits of versions[idx].
                   value = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
                   if (value != (index.versions[idx] & '\uffff')) {
                       throw new RuntimeException();
                   }

                   if (STATE_READY != entryStates[idx]) {
                       if (STATE_EMPTY == entryStates[idx]) {
                       }

                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }

                   if (!entry.buffered) {
                       entry.unlink(1198138252);
                   }

                   return entry;
               } catch (Exception e) {
                   // Failure marks the group UNLOADED so phase two and later priority-0 reads
                   // bypass the local copy.
                   entryStates[idx] = STATE_UNLOADED;
                   entry.unlink(1401756615);
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1875771059)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1891437388);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 11)) {
                           CacheTransferRequest request = store.requestFile(-1420574851 * id, idx, (byte) 2, true, (byte) 61);
                           entryCache.put(request, idx);
                       }
                   }
                   return null;
               }
           } else {
               try {
                   // With a RemoteSource, a short reply just drops the entry with no state change.
                   if(bytes==null||bytes.length <= 2) {
                       if(remoteSource!=null){
                           entry.unlink(1862975100);
                           return null;
                       }
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if (actual[i] != expected[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   if(remoteSource!=null){
                       store.stateToken = 0;
                       store.stateFlag = 0;
                   }
               } catch (RuntimeException e) {
                   store.setup(id * -1420574851, idx, (byte) 1);
                   entry.unlink(2005452002);
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1320246179)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1942654835);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 97)) {
                           CacheTransferRequest request = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 119);
                           entryCache.put(request, idx);
                       }
                   }
                   return null;
               }

               // The version is stamped into the trailer before the write, so a later local read
               // passes the ByteSource version check.
               bytes[bytes.length - 2] = (byte)(index.versions[idx] >>> 8);
               bytes[bytes.length - 1] = (byte)index.versions[idx];
               if (null != cacheFile) {
                   decoder.write(idx, bytes, cacheFile,(short)-4065);
                   if (STATE_READY != entryStates[idx]) {
                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }
               }

               if (!entry.buffered) {
                   entry.unlink(742913164);
               }
               return entry;
           }
       }
   }

   /**
    * Same three-priority load and checks as loadEntry, without the guard or wrapping; precondition
    * failures throw a plain RuntimeException.
    */
   BufferSource getEntryByIdChecked(int idx, int priority) {
       BufferSource entry = (BufferSource)entryCache.get(idx);
       if (null != entry && priority == 0 && !entry.buffered && entry.ready) {
           entry.unlink(683364421);
           entry = null;
       }

       if (null == entry) {
           if (0 == priority) {
               if (null != cacheFile && STATE_UNLOADED != entryStates[idx]) {
                   entry = decoder.read(idx, cacheFile,(short)255);
               } else if (null != remoteSource) {
                   entry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1952577125);
                   if (entry == null) {
                       return null;
                   }
               } else {
                   if (store.isRequestQueueFull((byte) 114)) {
                       return null;
                   }

                   entry = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 38);
               }
           } else if (priority == 1) {
               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               // Priority 1 probes cacheFile only; the result is handled like any other entry once
               // it is ready.
               entry = decoder.probe(idx, cacheFile, (byte) -10);
           } else {
               if (2 != priority) {
                   throw new RuntimeException();
               }

               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               if (entryStates[idx] != STATE_UNLOADED) {
                   throw new RuntimeException();
               }

               if (remoteSource != null) {
                   return null;
               }

               if (store.isPrefetchQueueFull(154794060)) {
                   return null;
               }
               entry = store.requestFile(id * -1420574851, idx, (byte) 2, false, (byte) 4);
           }

           entryCache.put(entry, idx);
       }

       if (entry.ready) {
           return null;
       } else {
           byte[] bytes = entry.decode((byte) 115);
           RemoteEntry remoteEntry;
           if (entry instanceof ByteSource) {
               try {
                   // Empty or too-short data fails the same way as a checksum mismatch.
                   if(bytes==null||bytes.length <= 2) {
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if (expected[i] != actual[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   value = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
                   if (value != (index.versions[idx] & '\uffff')) {
                       throw new RuntimeException();
                   }

                   if (STATE_READY != entryStates[idx]) {
                       if (STATE_EMPTY == entryStates[idx]) {
                       }

                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }

                   if (!entry.buffered) {
                       entry.unlink(1680644706);
                   }

                   return entry;
               } catch (Exception e) {
                   // Any exception in the checks, not only a RuntimeException, marks the group
                   // UNLOADED here.
                   entryStates[idx] = STATE_UNLOADED;
                   entry.unlink(1348909650);
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1954190429)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1864950624);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 3)) {
                           CacheTransferRequest request = store.requestFile(-1420574851 * id, idx, (byte) 2, true, (byte) 71);
                           entryCache.put(request, idx);
                       }
                   }
                   return null;
               }
           } else {
               try {
                   if(bytes==null||bytes.length <= 2) {
                       if(remoteSource!=null){
                           entry.unlink(875403488);
                           return null;
                       }
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if (actual[i] != expected[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   if(remoteSource!=null){
                       store.stateToken = 0;
                       store.stateFlag = 0;
                   }
               } catch (RuntimeException e) {
                   store.setup(id * -1420574851, idx, (byte) 1);
                   entry.unlink(1485341965);
                   // Only a buffered entry is replaced by a new request; an unbuffered one is just
                   // dropped, and the caller must retry.
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1595526089)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1853619467);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 97)) {
                           CacheTransferRequest request = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 56);
                           entryCache.put(request, idx);
                       }
                   }
                   return null;
               }

               // Example: versions[idx] = 0x0102 writes 0x01 then 0x02 before the bytes go to
               // cacheFile.
               bytes[bytes.length - 2] = (byte)(index.versions[idx] >>> 8);
               bytes[bytes.length - 1] = (byte)index.versions[idx];
               if (null != cacheFile) {
                   decoder.write(idx, bytes, cacheFile,(short)-20062);
                   if (STATE_READY != entryStates[idx]) {
                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }
               }

               if (!entry.buffered) {
                   entry.unlink(1752501591);
               }
               return entry;
           }
       }
   }

   /**
    * Same three-priority load and checks as loadEntry, without the guard or wrapping; it shares
    * entryCache, entryStates and dirtyCount with the other loaders.
    */
   BufferSource getEntryByKeyAlt(int idx, int priority) {
       BufferSource entry = (BufferSource)entryCache.get(idx);
       if (null != entry && priority == 0 && !entry.buffered && entry.ready) {
           entry.unlink(489169807);
           entry = null;
       }

       if (null == entry) {
           if (0 == priority) {
               if (null != cacheFile && STATE_UNLOADED != entryStates[idx]) {
                   entry = decoder.read(idx, cacheFile,(short)255);
               } else if (null != remoteSource) {
                   entry =  remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -2047537778);
                   if (entry == null) {
                       return null;
                   }
               } else {
                   // A full store queue returns null without caching anything, so the next call
                   // tries the request again.
                   if (store.isRequestQueueFull((byte) 50)) {
                       return null;
                   }

                   entry = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 45);
               }
           } else if (priority == 1) {
               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               entry = decoder.probe(idx, cacheFile, (byte) -86);
           } else {
               if (2 != priority) {
                   throw new RuntimeException();
               }

               if (null == cacheFile) {
                   throw new RuntimeException();
               }

               if (entryStates[idx] != STATE_UNLOADED) {
                   throw new RuntimeException();
               }

               if (remoteSource != null) {
                   return null;
               }

               if (store.isPrefetchQueueFull(782944862)) {
                   return null;
               }

               entry = store.requestFile(id * -1420574851, idx, (byte) 2, false, (byte) 54);
           }

           entryCache.put(entry, idx);
       }

       if (entry.ready) {
           return null;
       } else {
           byte[] bytes = entry.decode((byte) 127);
           RemoteEntry remoteEntry;
           if (entry instanceof ByteSource) {
               try {
                   if(bytes==null||bytes.length <= 2){
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests) {
                       if (index.digests[idx] != null) {
                           byte[] expected = index.digests[idx];
                           byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                           for(int i = 0; i < 64; ++i) {
                               if (expected[i] != actual[i]) {
                                   throw new RuntimeException();
                               }
                           }
                       }
                   }

                   // The stored trailer must equal the low 16 bits of the expected version; a
                   // mismatch marks the group UNLOADED in the catch below.
                   value = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
                   if (value != (index.versions[idx] & '\uffff')) {
                       throw new RuntimeException();
                   }

                   if (STATE_READY != entryStates[idx]) {
                       if (STATE_EMPTY == entryStates[idx]) {
                       }

                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }

                   if (!entry.buffered) {
                       entry.unlink(1394520533);
                   }

                   return entry;
               } catch (Exception e) {
                   entryStates[idx] = STATE_UNLOADED;
                   entry.unlink(1829078369);
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1658225488)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1984541071);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 86)) {
                           CacheTransferRequest request = store.requestFile(-1420574851 * id, idx, (byte) 2, true, (byte) 72);
                           entryCache.put(request, idx);
                       }
                   }

                   return null;
               }
           } else {
               try {
                   // A RemoteSource reply too short to check is dropped quietly; without a
                   // RemoteSource it counts as a failure.
                   if(bytes==null||bytes.length <= 2) {
                       if (remoteSource != null) {
                           entry.unlink(601355376);
                           return null;
                       }
                       throw new RuntimeException();
                   }

                   checksum.reset();
                   checksum.update(bytes, 0, bytes.length - 2);
                   int value = (int)checksum.getValue();
                   if (value != index.checksums[idx]) {
                       throw new RuntimeException();
                   }

                   if (null != index.digests && index.digests[idx] != null) {
                       byte[] expected = index.digests[idx];
                       byte[] actual = ParamTableLoader.digestBytes(bytes, 0, bytes.length - 2, -228416744);

                       for(int i = 0; i < 64; ++i) {
                           if (actual[i] != expected[i]) {
                               throw new RuntimeException();
                           }
                       }
                   }

                   if (remoteSource != null) {
                       store.stateToken = 0;
                       store.stateFlag = 0;
                   }
               } catch (RuntimeException e) {
                   store.setup(id * -1420574851, idx, (byte) 1);
                   entry.unlink(1262065154);
                   if (entry.buffered) {
                       if (null != remoteSource) {
                           if (!remoteSource.isSaturated(1928757246)) {
                               remoteEntry = remoteSource.fetch(id * -1420574851, idx, (byte) 2, true, index.checksums[idx], index.versions[idx], -1917926023);
                               if (null != remoteEntry) {
                                   entryCache.put(remoteEntry, idx);
                               }
                           }
                       } else if (!store.isRequestQueueFull((byte) 82)) {
                           CacheTransferRequest request = store.requestFile(id * -1420574851, idx, (byte) 2, true, (byte) 44);
                           entryCache.put(request, idx);
                       }
                   }

                   return null;
               }
               bytes[bytes.length - 2] = (byte)(index.versions[idx] >>> 8);
               bytes[bytes.length - 1] = (byte)index.versions[idx];
               // The stamped bytes go to cacheFile, and the group turns READY if it was not
               // already.
               if (null != cacheFile) {
                   decoder.write(idx, bytes, cacheFile,(short)-30094);
                   if (STATE_READY != entryStates[idx]) {
                       dirtyCount -= 328653363;
                       entryStates[idx] = STATE_READY;
                   }
               }

               if (!entry.buffered) {
                   entry.unlink(1303980524);
               }
               return entry;
           }
       }
   }

   /**
    * The resource queue SceneState's loading overlay waits on; no line creates it (see
    * ResourceQueue).
    */
   static ResourceQueue queue;
}
