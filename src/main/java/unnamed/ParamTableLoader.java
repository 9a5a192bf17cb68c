/*
 * Loads ParamTable records by id from an archive, keeping them in a 128-entry ObjectCache. The
 * four lookup methods share one flow: check the cache under its lock, read and decode the entry
 * outside the lock, then add the result under the lock again. Because the read runs unlocked, two
 * threads that miss the same id can each build a table and each add its own. The class also has a
 * 64-byte digest helper, an update of a component's morph flag, and a cache-directory setter.
 */
package unnamed;

import java.io.File;

public class ParamTableLoader {
   final IndexedArchive archive;
   final ObjectCache cache;

   public ParamTable getEntryCached(int id) {
      synchronized(this.cache) {
         ParamTable cached = (ParamTable)this.cache.fetch(id);
         if (cached != null) {
            return cached;
         }
      }

      // The archive group and file come from splitting id with the paramDefinitions shiftRight and
      // maskLowBits helpers.
      byte[] data = this.archive.getEntryBytes(ArchiveIndices.paramDefinitions.shiftRight(id, -2111506972), ArchiveIndices.paramDefinitions.maskLowBits(id, -1081766174), -1020762542);
      ParamTable table = new ParamTable();
      // A missing entry still yields an empty ParamTable, which is cached too, so later lookups of
      // that id don't go back to the archive.
      if (data != null) {
         table.readRecords(new PacketBuffer(data), 2128851361);
      }

      synchronized(this.cache) {
         this.cache.add(table, id);
         return table;
      }
   }

   /**
    * Same flow as getEntryCached, except that runtime failures are wrapped by ErrorWrapper.
    */
   public ParamTable lookup(int id, int guard) {
      try {
         synchronized(this.cache) {
            ParamTable cached = (ParamTable)this.cache.fetch(id);
            if (cached != null) {
               return cached;
            }
         }

         byte[] data = this.archive.getEntryBytes(ArchiveIndices.paramDefinitions.shiftRight(id, -1496503619), ArchiveIndices.paramDefinitions.maskLowBits(id, 588988699), 2082649153);
         ParamTable table = new ParamTable();
         if (data != null) {
            table.readRecords(new PacketBuffer(data), 1277984901);
         }

         synchronized(this.cache) {
            this.cache.add(table, id);
            return table;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xh.m(" + ')');
      }
   }

   public ParamTable getEntryById(int id) {
      synchronized(this.cache) {
         ParamTable cached = (ParamTable)this.cache.fetch(id);
         if (cached != null) {
            return cached;
         }
      }

      byte[] data = this.archive.getEntryBytes(ArchiveIndices.paramDefinitions.shiftRight(id, -1370978374), ArchiveIndices.paramDefinitions.maskLowBits(id, -1826352830), -940134143);
      ParamTable table = new ParamTable();
      if (data != null) {
         table.readRecords(new PacketBuffer(data), 646825506);
      }

      synchronized(this.cache) {
         this.cache.add(table, id);
         return table;
      }
   }

   public ParamTable getEntryByKey(int id) {
      synchronized(this.cache) {
         ParamTable cached = (ParamTable)this.cache.fetch(id);
         if (cached != null) {
            return cached;
         }
      }

      byte[] data = this.archive.getEntryBytes(ArchiveIndices.paramDefinitions.shiftRight(id, -1465345379), ArchiveIndices.paramDefinitions.maskLowBits(id, 2040126160), -962105100);
      ParamTable table = new ParamTable();
      if (data != null) {
         table.readRecords(new PacketBuffer(data), 1229031044);
      }

      synchronized(this.cache) {
         this.cache.add(table, id);
         return table;
      }
   }

   public ParamTableLoader(VariantType gameType, ClientSettings config, IndexedArchive archive) {
      try {
         this.cache = new ObjectCache(128);
         this.archive = archive;
         // Without an archive only the cache is created, and every later lookup would fail on the
         // null archive.
         if (this.archive != null) {
            int lastGroup = this.archive.getGroupSizeOrMinusOne(-1787813400) - 1;
            ArchiveIndices.paramDefinitions.bitByteValue((byte)1);
            this.archive.getEntrySize(lastGroup, -706113507);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xh.<init>(" + ')');
      }
   }

   // digests length bytes starting at offset into a 64-byte result
   public static byte[] digestBytes(byte[] source, int offset, int length, int guard) {
      try {
         byte[] input;
         // Only a positive offset copies the range into a new array; for example, offset 4 and
         // length 10 copy source[4] through source[13]. With offset 0 or less, the source is used
         // as is and its first length bytes are digested.
         if (offset > 0) {
            input = new byte[length];

            for (int index = 0; index < length; ++index) {
               input[index] = source[index + offset];
            }
         } else {
            input = source;
         }

         Drawing2 digest = new Drawing2();
         digest.init((byte)119);
         // The update length is given in bits, so 10 bytes are passed as 80.
         digest.update(input, length * 8);
         // The result is always 64 bytes, whatever the input length, including zero.
         byte[] output = new byte[64];
         digest.finish(output, 0, (byte)-36);
         return output;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xh.z(" + ')');
      }
   }

   static final void updateStateFlags(ComponentState component, int slot, int orientation, ScriptState state, int guard) {
      try {
         // The four eleven-slot arrays are created lazily, only when a positive value arrives and
         // guard exceeds 16777215; otherwise the call returns with no change.
         if (null == component.partValues) {
            if (orientation <= 0) {
               return;
            }

            if (guard <= 16777215) {
               return;
            }

            component.mainModelBytes = new byte[11][];
            component.altModelBytes = new byte[11][];
            component.modelIndices = new int[11];
            component.partValues = new int[11];
         }

         // slot must be 0 to 10, or the write throws ArrayIndexOutOfBoundsException.
         component.partValues[slot] = orientation;
         // A non-positive value clears hasMorphs and then scans the eleven slots, setting it back
         // to true at the first slot that has main model bytes or a positive part value; for
         // example, clearing slot 3 while slot 7 holds 5 leaves hasMorphs true.
         if (orientation <= 0) {
            component.hasMorphs = false;
            int index = 0;

            while (index < component.mainModelBytes.length) {
               if (null == component.mainModelBytes[index]) {
                  // With a guard at or below 16777215, the first slot that has no main model bytes
                  // throws.
                  if (guard <= 16777215) {
                     throw new IllegalStateException();
                  }

                  if (component.partValues[index] <= 0) {
                     ++index;
                     continue;
                  }
               }

               component.hasMorphs = true;
               return;
            }

            return;
         }

         component.hasMorphs = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xh.jj(" + ')');
      }
   }

   static void setCacheFile(File directory, int guard) {
      try {
         VolumeLevels.cacheDir = directory;
         // cacheDir is assigned before the existence check, so after a failure it still holds the
         // missing directory; initialized is set only when the directory exists.
         if (!VolumeLevels.cacheDir.exists()) {
            throw new RuntimeException("");
         } else {
            FileCache.initialized = true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xh.m(" + ')');
      }
   }
}
