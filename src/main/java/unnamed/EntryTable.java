/*
 * Serves DefinitionDecoder entries by id from an ObjectCache backed by an IndexedArchive, decoding
 * the archive bytes on a miss and caching the result. The cache and the archive are each guarded
 * by their own monitor, so the lookup, the read and the store take separate locks. Other methods
 * reset the cache, evict all of it, or evict stale entries. Static helpers read a 24-byte header
 * from the cache file into a PacketBuffer, build native library file names per operating system,
 * and reset client state for a script op.
 */
package unnamed;

import java.io.IOException;

public class EntryTable {
   
   final IndexedArchive source;
   final ObjectCache cache;
   static Key[] entries;
   public static int counter;
   
   public void clearCache() {
      synchronized(this.cache) {
         this.cache.reset((byte)1);
      }
   }

   /**
    * Checks the cache first, then reads the bytes for the id from the entry-definitions archive
    * and decodes them. A null read still yields an empty DefinitionDecoder, which is cached like
    * any other, so that id is not read again until it is evicted. The cache lock is released
    * during the archive read, so two threads missing on the same id may both read and decode it.
    */
   public DefinitionDecoder getResource(int id, int salt) {
      try {
         synchronized(this.cache) {
            DefinitionDecoder definition = (DefinitionDecoder)cache.fetch(id);
            if(definition != null) {
               return definition;
            }
         }
         byte[] data;
         synchronized(this.source) {
            data = this.source.getEntryBytes(-730095121 * ArchiveIndices.entryDefinitions.id, id, 625699789);
         }

         DefinitionDecoder decoded = new DefinitionDecoder();
         if(null != data) {
            decoded.readLoop(new PacketBuffer(data), (byte)-100);
         }

         synchronized(this.cache) {
            this.cache.add(decoded, id);
            return decoded;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.m(" + ')');
      }
   }

   public void purgeCache() {
      synchronized(this.cache) {
         this.cache.evictAll(1295135159);
      }

   }

   /**
    * Builds the cache with argument 16 before keeping the archive; the result of the getEntrySize
    * call on the definitions index is not stored.
    */
   public EntryTable(VariantType vt, ClientSettings ps, IndexedArchive source) {
      try {
         this.cache = new ObjectCache(16);
         this.source = source;
         this.source.getEntrySize(-730095121 * ArchiveIndices.entryDefinitions.id, -706113507);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.<init>(" + ')');
      }
   }

   public void releaseEntryById(int id) {
      try {
         synchronized(this.cache) {
            cache.evictAll(489070437);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.y(" + ')');
      }
   }

   public void flushCache() {
      synchronized(this.cache) {
         this.cache.reset((byte)1);
      }
   }

   public void flushEntry(int id) {
      try {
         synchronized(this.cache) {
            cache.reset((byte)1);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.b(" + ')');
      }
   }

   /**
    * Passes id to evictStale under the cache lock, as removeEntry and releaseEntry do.
    */
   public void touchEntry(int id, int guard) {
      try {
         synchronized(this.cache) {
            this.cache.evictStale(id, 878990361);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.d(" + ')');
      }
   }

   public void removeEntry(int id) {
      synchronized(this.cache) {
         this.cache.evictStale(id, 385701738);
      }

   }

   public void evictAll() {
      synchronized(this.cache) {
         this.cache.evictAll(-1013643108);
      }

   }

   public void releaseEntry(int id) {
      synchronized(this.cache) {
         this.cache.evictStale(id, -1515012131);
      }

   }

   /**
    * Reads the first 24 bytes of the cache file and scans them for any nonzero byte before
    * appending them to pb.
    */
   public static void readHeader(PacketBuffer pb, int guard) {
      try {
         byte[] buffer = new byte[24];

         try {
            RandomFileHolder.cacheFile.seek(0L);
            RandomFileHolder.cacheFile.readFully(buffer, (byte)-79);

            int i = 0;
            while(i < 24) {
               if(0 == buffer[i]) {
                  ++i;
                  continue;
               }

               if(guard <= 880930055) {
                  return;
               }
               break;
            }

            // an all-zero header is treated as missing
            if(i >= 24) {
               if (guard <= 880930055) {
                  throw new IllegalStateException();
               }
               throw new IOException();
            }
         } catch (Exception e) {
            // Any failure, including the all-zero case raised above, fills the buffer with -1
            // bytes, so a missing or unreadable header is written as 24 bytes of 0xFF.
            for(int i = 0; i < 24; ++i) {
               if (guard <= 880930055) {
                  return;
               }

               buffer[i] = -1;
            }
         }

         // Writes the whole 24-byte range, starting at offset 0.
         pb.writeBytesRange(buffer, 0, 24, -866439296);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.o(" + ')');
      }
   }

   /**
    * Picks the library file name by the start of SystemInfo.osName. For name "foo", "win..." gives
    * "foo.dll", "linux..." gives "libfoo.so" and "mac..." gives "libfoo.dylib". Any other OS
    * yields null, and the prefixes are matched case-sensitively.
    */
   static String libraryFileName(String name, int guard) {
      try {
         if(SystemInfo.osName.startsWith("win")) {
            if(guard == 699125569) {
               throw new IllegalStateException();
            }

            return name + ".dll";
         } else if(SystemInfo.osName.startsWith("linux")) {
            return "lib" + name + ".so";
         } else {
            return SystemInfo.osName.startsWith("mac")?"lib" + name + ".dylib":null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.x(" + ')');
      }
   }

   /**
    * Resets the palette and audio, updates the world scene and writes a buffer to file, and only
    * then clears sceneLoaded; the context is not read.
    */
   static final void opResetClient(ScriptState context, short guard) {
      try {
         Palette.reset(-1829749137);
         AudioSetup.reset((byte)-44);
         client.world.updateScene(-2112954144);
         Bzip2State.writeBufferToFile(437024761);
         client.sceneLoaded = false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "go.asq(" + ')');
      }
   }
}
