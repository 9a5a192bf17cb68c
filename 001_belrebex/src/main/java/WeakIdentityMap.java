/*
 * Keeps a hash table of chained entries keyed by object identity. Each entry is a reference object
 * registered with a shared queue, so entries whose referent has been cleared can later be
 * unlinked. Every insert, removal and read first drains that queue. It then finds the bucket by
 * masking System.identityHashCode with the table length minus one, which relies on the length
 * staying a power of two (16, then doubled). Inserts add only keys that are absent and grow the
 * table once the decoded entry count reaches the table length, and two static helpers at the end
 * drive other client components.
 */
package unnamed;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class WeakIdentityMap {
   /**
    * Each entry is registered on this queue when it is built; entries polled from it are unlinked
    * from their chain by the expunge methods.
    */
   ReferenceQueue referenceQueue = new ReferenceQueue();
   // Entry count, stored encoded: multiply by 2035597341 to read it
   int size;
   /**
    * Bucket array; its length must stay a power of two for the index mask to reach every slot,
    * which starting at 16 and only doubling guarantees.
    */
   WeakEntry[] table;
   public static long timestamp;

   /**
    * Adds obj only when no entry in its chain already refers to that same instance. An existing
    * mapping is left untouched, so a second call with a different value changes nothing, and a
    * null key throws NullPointerException.
    */
   public void putIfAbsent(Object obj, Object obj2) {
      if (obj != null) {
         // Drains cleared entries first so they are neither matched nor counted during this
         // insert.
         expungeStaleEntries((byte) 72);
         int i = System.identityHashCode(obj);
         // Masking keeps the low bits of the hash: with 16 buckets, a hash of 0x2A lands in slot
         // 10.
         int i2 = i & (this.table.length - 1);
         WeakEntry weak = this.table[i2];
         if (weak == null) {
            this.table[i2] = new WeakEntry(obj, this.referenceQueue, i, obj2);
            // Each insert adds the same fixed step to the encoded count and each removal subtracts
            // it, so the count must never be changed any other way.
            this.size += 2105803317;
            // Grows once the decoded count reaches the bucket count, e.g. the 16th entry in a
            // 16-slot table doubles it to 32.
            if (this.size * 2035597341 >= this.table.length) {
               resize(1275021380);
               return;
            }
            return;
         }
         // Walks the chain comparing referents by reference; finding a match ends the loop with
         // the map unchanged.
         while (weak.get() != obj) {
            if (weak.next == null) {
               // Appends at the tail, so older entries in this bucket stay ahead of the new one.
               weak.next = new WeakEntry(obj, this.referenceQueue, i, obj2);
               this.size += 2105803317;
               if (this.size * 2035597341 >= this.table.length) {
                  resize(-408151985);
                  return;
               }
               return;
            }
            weak = weak.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   /**
    * Unlinks the first entry whose referent is key and lowers the count. An absent key returns
    * quietly, and a null key throws NullPointerException.
    */
   public void remove(Object key) {
      if (key != null) {
         expungeStaleEntries((byte) 29);
         int hashCode = System.identityHashCode(key);
         int index = hashCode & (this.table.length - 1);
         WeakEntry current = this.table[index];
         if (current == null) {
            return;
         }

         // Check if first entry matches
         if (current.get() == key) {
            // Removing the head makes its successor the bucket's first node, which empties the
            // bucket if there is none.
            this.table[index] = current.next;
            this.size -= 2105803317;
            return;
         }

         // Search through the chain
         while (current.next != null) {
            WeakEntry next = current.next;
            if (next.get() == key) {
               // Bypasses the matching node by linking its predecessor straight to its successor.
               current.next = next.next;
               this.size -= 2105803317;
               return;
            }
            current = current.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   public WeakIdentityMap() {
      this.table = new WeakEntry[16];
   }

   /**
    * Performs the same identity-based unlink as remove, preceded by its own queue drain.
    */
   public void removeWithFlag(Object key, byte flag) {
      if (key != null) {
         expungeStaleEntries((byte) 103);
         int hashCode = System.identityHashCode(key);
         int index = hashCode & (this.table.length - 1);
         WeakEntry current = this.table[index];
         if (current == null) {
            return;
         }

         // Check if first entry matches
         if (current.get() == key) {
            this.table[index] = current.next;
            this.size -= 2105803317;
            return;
         }

         // Search through the chain
         while (current.next != null) {
            WeakEntry next = current.next;
            if (next.get() == key) {
               current.next = next.next;
               this.size -= 2105803317;
               return;
            }
            current = current.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   /**
    * Doubles the bucket array and relinks every existing node into it, moving the nodes rather
    * than allocating new ones.
    */
   void resize(int i) {
      WeakEntry[] tempTable = this.table;
      this.table = new WeakEntry[2 * tempTable.length];
      WeakEntry[] oldTable = tempTable;
      
      // Rehash all entries
      for (int i2 = 0; i2 < oldTable.length; i2++) {
         WeakEntry current = oldTable[i2];
         WeakEntry nextEntry;
         for (; current != null; current = nextEntry) {
            // Get next entry before changing current.next
            nextEntry = current.next;
            
            // Rehash this entry
            int newIndex = (current.hash * 1110017935) & (this.table.length - 1);
            // Pushes the node onto the front of its new bucket, so chain order can come out
            // reversed after a resize.
            current.next = this.table[newIndex];
            this.table[newIndex] = current;
         }
      }
   }

   /**
    * Polls the queue until it is empty. For each polled entry it finds the bucket from the stored
    * hash, then unlinks the entry whether it is the head or further down the chain.
    */
   void expungeStaleEntries(byte b) {
      while (true) {
         WeakEntry polled = (WeakEntry) this.referenceQueue.poll();
         if (polled == null) {
            return;
         }
         int idx = (polled.hash * 1110017935) & (this.table.length - 1);
         WeakEntry head = this.table[idx];
         if (polled == head) {
            this.table[idx] = polled.next;
            this.size -= 2105803317;
         } else {
            WeakEntry current = head;
            // Searches for the predecessor; if the entry is not in that chain, the walk ends at
            // null and the count is left as it was.
            while (current != null && current.next != polled) {
              current = current.next;
            }
            if (current != null) {
               current.next = polled.next;
               this.size -= 2105803317;
            }
         }
      }
   }

   /**
    * Behaves like putIfAbsent, but rejects a null key up front before any other work.
    */
   public void putIfAbsentCopy(Object obj, Object value) {
      if (obj == null) {
         throw new NullPointerException();
      }
      expungeStaleEntries((byte) 57);
      int hashCode = System.identityHashCode(obj);
      int bucketIndex = hashCode & (this.table.length - 1);
      WeakEntry entry = this.table[bucketIndex];
      
      if (entry == null) {
         this.table[bucketIndex] = new WeakEntry(obj, this.referenceQueue, hashCode, value);
         this.size += 2105803317;
         if (this.size * 2035597341 >= this.table.length) {
            resize(419717008);
         }
         return;
      }
      
      while (entry.get() != obj) {
         if (entry.next == null) {
            entry.next = new WeakEntry(obj, this.referenceQueue, hashCode, value);
            this.size += 2105803317;
            if (this.size * 2035597341 >= this.table.length) {
               resize(1203307289);
               return;
            }
            return;
         }
         entry = entry.next;
      }
   }

   /**
    * Uses the same insert-if-absent steps, so a key that is already present keeps its original
    * entry and value.
    */
   public void putIfAbsentTagged(Object key, Object value) {
      if (key != null) {
         expungeStaleEntries((byte) 93);
         int hashCode = System.identityHashCode(key);
         int bucketIndex = hashCode & (this.table.length - 1);
         WeakEntry entry = this.table[bucketIndex];
         
         if (entry == null) {
            this.table[bucketIndex] = new WeakEntry(key, this.referenceQueue, hashCode, value);
            this.size += 2105803317;
            if (this.size * 2035597341 >= this.table.length) {
               resize(-598777368);
            }
            return;
         }
         
         while (entry.get() != key) {
            if (entry.next == null) {
               entry.next = new WeakEntry(key, this.referenceQueue, hashCode, value);
               this.size += 2105803317;
               if (this.size * 2035597341 >= this.table.length) {
                  resize(217083866);
                  return;
               }
               return;
            }
            entry = entry.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   /**
    * Uses the same insert-if-absent steps, with the bucket chosen from the identity hash just as
    * in the other inserts.
    */
   public void putIfAbsentWithHash(Object obj, Object value, int hint) {
      if (obj != null) {
         expungeStaleEntries((byte) 2);
         int hashCode = System.identityHashCode(obj);
         int bucketIndex = hashCode & (this.table.length - 1);
         WeakEntry entry = this.table[bucketIndex];
         
         if (entry == null) {
            this.table[bucketIndex] = new WeakEntry(obj, this.referenceQueue, hashCode, value);
            this.size += 2105803317;
            if (this.size * 2035597341 >= this.table.length) {
               resize(790224986);
            }
            return;
         }
         
         while (entry.get() != obj) {
            if (entry.next == null) {
               entry.next = new WeakEntry(obj, this.referenceQueue, hashCode, value);
               this.size += 2105803317;
               if (this.size * 2035597341 >= this.table.length) {
                  resize(2132826373);
               }
               return;
            }
            entry = entry.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   public void putIfAbsentKeyed(Object key, Object value) {
      // instanceof Object is false only for null, so this works as the null-key check.
      if (!(key instanceof Object)) {
         throw new NullPointerException();
      }
      expungeStaleEntries((byte) 39);
      int hashCode = System.identityHashCode(key);
      int bucketIndex = hashCode & (this.table.length - 1);
      WeakEntry entry = this.table[bucketIndex];
      
      if (entry == null) {
         this.table[bucketIndex] = new WeakEntry(key, this.referenceQueue, hashCode, value);
         this.size += 2105803317;
         if (this.size * 2035597341 >= this.table.length) {
            resize(-985017405);
         }
         return;
      }
      
      while (entry.get() != key) {
         if (entry.next == null) {
            entry.next = new WeakEntry(key, this.referenceQueue, hashCode, value);
            this.size += 2105803317;
            if (this.size * 2035597341 >= this.table.length) {
               resize(1199640070);
               return;
            }
            return;
         }
         entry = entry.next;
      }
   }

   /**
    * Performs the same identity-based unlink as remove: head first, then down the chain, returning
    * quietly when the key is absent.
    */
   public void removeQuietly(Object key) {
      if (key != null) {
         expungeStaleEntries((byte) 75);
         int hashCode = System.identityHashCode(key);
         int index = hashCode & (this.table.length - 1);
         WeakEntry current = this.table[index];
         if (current == null) {
            return;
         }

         // Check if first entry matches
         if (current.get() == key) {
            this.table[index] = current.next;
            this.size -= 2105803317;
            return;
         }

         // Search through the chain
         while (current.next != null) {
            WeakEntry next = current.next;
            if (next.get() == key) {
               current.next = next.next;
               this.size -= 2105803317;
               return;
            }
            current = current.next;
         }
      } else {
         throw new NullPointerException();
      }
   }

   /**
    * Does the same doubling and relinking as resize; nodes are moved into the new array, not
    * copied.
    */
   void resizeTable() {
      WeakEntry[] tempTable = this.table;
      this.table = new WeakEntry[2 * tempTable.length];
      WeakEntry[] oldTable = tempTable;
      
      // Rehash all entries
      for (int i2 = 0; i2 < oldTable.length; i2++) {
         WeakEntry current = oldTable[i2];
         WeakEntry nextEntry;
         for (; current != null; current = nextEntry) {
            // Get next entry before changing current.next
            nextEntry = current.next;
            
            // Rehash this entry
            int newIndex = (current.hash * 1110017935) & (this.table.length - 1);
            current.next = this.table[newIndex];
            this.table[newIndex] = current;
         }
      }
   }

   /**
    * Collects the referent of each live entry, scanning buckets in index order and skipping
    * entries whose get() returns null. The list is presized to the decoded count.
    */
   public ArrayList getValues() {
       expungeStaleEntries((byte)62);
       ArrayList values = new ArrayList(size * 2035597341);
       for (WeakEntry bucketHead : table) {
           WeakEntry entry = bucketHead;
           while (entry != null) {
               Object val = entry.get();
               // A referent can be cleared after the queue drain but before this read, so a null
               // here is skipped rather than added.
               if (val != null) {
                   values.add(val);
               }
               entry = entry.next;
           }
       }
       return values;
   }

   /**
    * Runs the same scan as getValues; the capacity reads this.size because the parameter shares
    * the field's name.
    */
   public ArrayList getValuesSized(int size) {
       expungeStaleEntries((byte)55);
       ArrayList values = new ArrayList(this.size * 2035597341);
       for (WeakEntry bucketHead : table) {
           WeakEntry entry = bucketHead;
           while (entry != null) {
               Object val = entry.get();
               if (val != null) {
                   values.add(val);
               }
               entry = entry.next;
           }
       }
       return values;
   }

   /**
    * Drains the queue and unlinks each polled entry from its bucket, in the same way as
    * expungeStaleEntries.
    */
   void purgeStale() {
       while (true) {
           WeakEntry ref = (WeakEntry) referenceQueue.poll();
           if (ref == null) break;
           int slot = (ref.hash * 1110017935) & (table.length - 1);
           WeakEntry entry = table[slot];
           if (ref == entry) {
               table[slot] = ref.next;
               size -= 2105803317;
           } else {
               while (entry != null && entry.next != ref) {
                   entry = entry.next;
               }
               if (entry != null) {
                   entry.next = ref.next;
                   size -= 2105803317;
               }
           }
       }
   }

   /**
    * Sets a flag through KeyboardSetup.setFlagTrue.
    */
   static final void invokeReset(ScriptState script, int i) {
      KeyboardSetup.setFlagTrue((byte) -8);
   }

   /**
    * For account type 1, shows a new ScriptCaller through the menu dispatcher; any other type
    * disconnects the client connection and then runs ClientCleanup.
    */
   static void updateSession(int i) {
      if (GameContext.settings.accountSetting.getAccountType(1558965325) == 1) {
         MenuLoader.dispatcher.show(new ScriptCaller(RegionType.DEFAULT, null), (byte) 65);
      } else {
         client.connection.disconnect(1268609179);
         ClientCleanup.cleanup(-966803560);
      }
   }
}
