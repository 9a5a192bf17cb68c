/*
 * Loads LocDefinition entries by id from an archive and keeps them in the 64-entry largeCache. The
 * 50-entry smallCache and 5-entry tinyCache are only reset, pruned or flushed here. Each
 * maintenance method locks one cache at a time, in the order large, small, tiny, so no two cache
 * locks are held at once. The class stores a membersOnly flag, and changing the flag resets all
 * three caches. It also stores a scaled cycle value and has a helper that inserts a node into a
 * doubly linked list.
 */
package unnamed;

public class ResourceCache3 {
   final ObjectCache smallCache;
   final IndexedArchive dataIndex;
   boolean membersOnly;
   final IndexedArchive index;
   final VariantType gameType;
   final ObjectCache largeCache;
   final ClientSettings config;
   final ObjectCache tinyCache;
   /**
    * Stored multiplied by -1651021241, and written only by setCycle.
    */
   int lastCycle;
   final String[] names;

   /**
    * Resets only the small and tiny caches, so loaded definitions in the large cache survive.
    */
   public void clearCaches(int guard) {
      try {
         synchronized(this.smallCache) {
            this.smallCache.reset((byte)1);
         }

         synchronized(this.tinyCache) {
            this.tinyCache.reset((byte)1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.z(" + ')');
      }
   }

   /**
    * Calls evictAll on all three caches, each under its own lock.
    */
   public void flushCaches(byte guard) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.evictAll(-1135682284);
         }

         synchronized(this.smallCache) {
            this.smallCache.evictAll(1619246104);
         }

         synchronized(this.tinyCache) {
            this.tinyCache.evictAll(2045948593);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.g(" + ')');
      }
   }

   public void reset() {
      synchronized(this.largeCache) {
         this.largeCache.reset((byte)1);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   /**
    * Records the new cycle, then resets the small and tiny caches; the large cache keeps its
    * definitions.
    */
   public void setCycle(int cycle, byte guard) {
      try {
         this.lastCycle = -1651021241 * cycle;
         synchronized(this.smallCache) {
            this.smallCache.reset((byte)1);
         }

         synchronized(this.tinyCache) {
            this.tinyCache.reset((byte)1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.d(" + ')');
      }
   }

   public void clearAllCaches(int guard) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.reset((byte)1);
         }

         synchronized(this.smallCache) {
            this.smallCache.reset((byte)1);
         }

         synchronized(this.tinyCache) {
            this.tinyCache.reset((byte)1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.y(" + ')');
      }
   }

   public void clear() {
      synchronized(this.largeCache) {
         this.largeCache.reset((byte)1);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   /**
    * Passes the same limit to evictStale on each cache in turn.
    */
   public void pruneEntries(int limit, byte guard) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.evictStale(limit, -390913253);
         }

         synchronized(this.smallCache) {
            this.smallCache.evictStale(limit, 704825536);
         }

         synchronized(this.tinyCache) {
            this.tinyCache.evictStale(limit, 340850639);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.j(" + ')');
      }
   }

   public void clearEntries() {
      synchronized(this.largeCache) {
         this.largeCache.reset((byte)1);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   public void removeGroup(int limit) {
      synchronized(this.largeCache) {
         this.largeCache.evictStale(limit, 1032486352);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictStale(limit, -1072779563);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictStale(limit, 647860592);
      }

   }

   /**
    * The large cache is checked under its lock, the bytes are read under the index lock, decoding
    * runs without any lock, and the result is added under the cache lock; two threads missing the
    * same id can both decode it.
    */
   public LocDefinition loadModel(int id, int guard) {
      try {
         synchronized(this.largeCache) {
            LocDefinition cached = (LocDefinition)this.largeCache.fetch(id);
            if (cached != null) {
               return cached;
            }
         }

         byte[] data;
         synchronized(this.index) {
            // Holding the index lock means only one thread reads from the archive at a time.
            data = this.index.getEntryBytes(ArchiveIndices.models.shiftRight(id, -1298639143), ArchiveIndices.models.maskLowBits(id, -1834873383), 1559823215);
         }

         LocDefinition definition = new LocDefinition();
         definition.modelSeed = -1557962465 * id;
         definition.loader = this;
         // Each definition gets its own copy of the names array, so decoding can change its
         // actions without changing the defaults shared by later loads.
         definition.actions = (String[])this.names.clone();
         // Without data the defaults are still applied, so a missing id yields a default
         // definition that is cached like any other.
         if (data != null) {
            definition.decodeAll(new PacketBuffer(data), (byte)52);
         }

         definition.applyDefaults((byte)102);
         synchronized(this.largeCache) {
            this.largeCache.add(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.m(" + ')');
      }
   }

   public void clearStale() {
      synchronized(this.largeCache) {
         this.largeCache.reset((byte)1);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   public void removeStale(int limit) {
      synchronized(this.largeCache) {
         this.largeCache.evictStale(limit, -1439746946);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictStale(limit, 697310081);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictStale(limit, 1194659611);
      }

   }

   public void clearSmall() {
      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   public void clearSmallAll() {
      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   public void clearMedium() {
      synchronized(this.smallCache) {
         this.smallCache.reset((byte)1);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.reset((byte)1);
      }

   }

   public void setMembers(boolean membersOnly, int guard) {
      try {
         // Setting the same value returns early and keeps the caches; only a real change resets
         // all three.
         if (membersOnly == this.membersOnly) {
            return;
         }

         this.membersOnly = membersOnly;
         this.clearAllCaches(1746464427);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.b(" + ')');
      }
   }

   public ResourceCache3(VariantType gameType, ClientSettings config, boolean membersOnly, IndexedArchive index, IndexedArchive dataIndex) {
      try {
         // Capacities are fixed at 64, 50 and 5 entries.
         this.largeCache = new ObjectCache(64);
         this.smallCache = new ObjectCache(50);
         this.tinyCache = new ObjectCache(5);
         this.gameType = gameType;
         this.config = config;
         this.membersOnly = membersOnly;
         this.index = index;
         this.dataIndex = dataIndex;
         if (this.index != null) {
            int lastGroup = this.index.getGroupSizeOrMinusOne(-2116329466) - 1;
            ArchiveIndices.models.bitByteValue((byte)1);
            this.index.getEntrySize(lastGroup, -706113507);
         }

         // Only the DEFAULT variant gets a sixth action text, names[5], from the palette for this
         // config; other variants leave all six entries null.
         if (VariantType.DEFAULT == this.gameType) {
            this.names = new String[]{null, null, null, null, null, ColorPalette.DEFAULT.getText(this.config, (short)13764)};
         } else {
            this.names = new String[]{null, null, null, null, null, null};
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.<init>(" + ')');
      }
   }

   public void removeGroupFrom(int limit) {
      synchronized(this.largeCache) {
         this.largeCache.evictStale(limit, 993028170);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictStale(limit, -1355915762);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictStale(limit, 854144525);
      }

   }

   public void flush() {
      synchronized(this.largeCache) {
         this.largeCache.evictAll(1846424993);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictAll(-452709763);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictAll(2004998540);
      }

   }

   public void flushOld() {
      synchronized(this.largeCache) {
         this.largeCache.evictAll(-402539654);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictAll(977448653);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictAll(-1107012864);
      }

   }

   public void flushStale() {
      synchronized(this.largeCache) {
         this.largeCache.evictAll(1955170087);
      }

      synchronized(this.smallCache) {
         this.smallCache.evictAll(463280671);
      }

      synchronized(this.tinyCache) {
         this.tinyCache.evictAll(1566909433);
      }

   }

   /**
    * Places node right after anchor. A node that is already linked, meaning prev is not null, is
    * first unlinked; then both neighbours are rewired to point at it. anchor.next must not be
    * null, or the last assignment throws.
    */
   public static void linkNode(LinkNode2 node, LinkNode2 anchor, byte guard) {
      try {
         if (null != node.prev) {
            // An already linked node passed with a guard other than 2 throws instead of being
            // moved.
            if (guard != 2) {
               throw new IllegalStateException();
            }

            node.unlinkDual((byte)-28);
         }

         node.prev = anchor;
         node.next = anchor.next;
         ((LinkNode2)node.prev).next = node;
         ((LinkNode2)node.next).prev = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xf.z(" + ')');
      }
   }
}
