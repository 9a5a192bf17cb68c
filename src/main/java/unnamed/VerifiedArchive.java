/*
 * Reads a compressed archive index that lists groups and the files inside each group, and can
 * first check the raw bytes against an expected checksum and 64-byte digest. The constructor
 * verifies and then calls parseIndex; loadFromBytes, readArchive and readLegacyArchive repeat the
 * same parse with no guard checks and no error wrapping. Each parser fills arrays indexed by group
 * id, sized one past the largest id, so ids without a group leave gaps holding default values.
 * Three static helpers sit alongside: drawing a text label with a hover color, finding a type
 * definition by id, and checking a name against the friends list.
 */
package unnamed;

/**
 * Scalar counts such as groupCount, slotCount, revision and checksum are held multiplied by a
 * constant and multiplied by another constant wherever they are read, so any new reader must use
 * the same factor the existing loops use.
 */
public class VerifiedArchive {
   public static int nextId;
   /**
    * Set from bit 2 of the flags byte; when true, digests holds a 64-byte array for each listed
    * group.
    */
   boolean hasDigests;
   /**
    * Built from sparseIndex only when bit 1 of the flags byte is set, and stays null otherwise.
    */
   IntIndex groupIndex;
   /**
    * Per-group value read after the digests section, indexed by group id.
    */
   int[] versions;
   int revision;
   int groupCount;
   /**
    * Group ids in stored order, rebuilt as running sums of deltas; its length is the group count,
    * not the largest id.
    */
   int[] groupIds;
   /**
    * Indexed by group id; -1 marks ids with no group, and every other entry holds the key read for
    * that group.
    */
   int[] sparseIndex;
   /**
    * Per-group checksum, indexed by group id; ids with no group keep 0.
    */
   int[] checksums;
   /**
    * One past the largest group id, held scaled; it sets the length of every array indexed by
    * group id.
    */
   int slotCount;
   /**
    * Matches the highest format byte the parsers accept; the lowest accepted is 5.
    */
   static final int MAX_FORMAT_VERSION = 7;
   byte[][] digests;
   int checksum;
   /**
    * Number of files in each group, indexed by group id.
    */
   int[] fileCounts;
   /**
    * Per group, the file ids rebuilt from deltas; set to null when the count equals the highest id
    * plus one, in which case position j stands for file id j.
    */
   int[][] fileIds;
   /**
    * Per group, a row of keys indexed by file id, with -1 for ids that have no file; only filled
    * when bit 1 of flags is set.
    */
   int[][] fileLookups;
   IntIndex[] fileIndexes;
   /**
    * Per group, one past the highest file id, which is also the length of that group's fileLookups
    * row.
    */
   int[] fileSlots;
   boolean hasSparseKeys;
   /**
    * Holds the digest computed over the raw input by the constructor, and only when an expected
    * digest was supplied.
    */
   byte[] decompressed;


   /**
    * Verifies the raw bytes before decoding: a checksum over the whole array must match
    * expectedChecksum, and if expectedDigest is not null it must be exactly 64 bytes and equal the
    * computed digest byte for byte. Any mismatch throws, and the exception is rethrown through
    * ErrorWrapper, so a failing archive never reaches parseIndex.
    */
   VerifiedArchive(byte[] data, int expectedChecksum, byte[] expectedDigest) {
      try {
         // The checksum is kept in scaled form; the comparison below multiplies it by a second
         // constant before matching it against expectedChecksum.
         this.checksum = -30835609 * PacketBuffer.computeChecksum(data, data.length);
         if(expectedChecksum != this.checksum * -1450188969) {
            throw new RuntimeException();
         } else {
            if(null != expectedDigest) {
               // A digest of any other length is rejected before anything is computed, because the
               // loop below compares exactly 64 bytes.
               if(64 != expectedDigest.length) {
                  throw new RuntimeException();
               }

               // Only the first 64 bytes of the computed digest are compared; the array stays in
               // the decompressed field afterwards.
               this.decompressed = ParamTableLoader.digestBytes(data, 0, data.length, -228416744);
               int i = 0;

               while(i < 64) {
                  if(this.decompressed[i] != expectedDigest[i]) {
                     throw new RuntimeException();
                  }

                  ++i;
               }
            }

            // Passes a guard that differs from the value making parseIndex throw or stop early, so
            // the whole index is read.
            this.parseIndex(data, 103289465);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ma.<init>(" + ')');
      }
   }

   /**
    * Decompresses data and reads sections in a fixed order: format byte, revision for format 6 or
    * 7, flags, group count, group id deltas, group keys if flag bit 1, checksums, digests if flag
    * bit 2, versions, file counts, file id deltas, then file keys if flag bit 1. Each section
    * covers every group in groupIds order before the next starts, so reordering any loop misaligns
    * all later reads. When guard equals -2130871883 the method throws IllegalStateException or
    * returns partway, leaving fields half filled.
    */
   void parseIndex(byte[] data, int guard) {
      try {
         PacketBuffer buffer = new PacketBuffer(ScriptOps8.decompress(data, (byte)87));
         int format = buffer.readUnsignedByte((byte)69);
         // Formats below 5 and above 7 are rejected with a RuntimeException before any field is
         // set.
         if(format < 5) {
            throw new RuntimeException();
         }

         if(guard == -2130871883) {
            throw new IllegalStateException();
         }

         if(format > 7) {
            throw new RuntimeException();
         }

         // Format 5 carries no revision, so revision becomes zero and the next byte read is the
         // flags byte.
         if(format >= 6) {
            this.revision = buffer.readIntBEu(832901799) * 1223029799;
         } else {
            this.revision = 0;
         }

         // Bit 1 turns on the group and file keys, bit 2 turns on 64-byte digests; other bits are
         // ignored.
         int flags = buffer.readUnsignedByte((byte)44);
         boolean sparse;
         if(0 != (flags & 1)) {
            if(guard == -2130871883) {
               throw new IllegalStateException();
            }

            sparse = true;
         } else {
            sparse = false;
         }

         this.hasSparseKeys = sparse;
         boolean digested;
         if(0 != (flags & 2)) {
            if(guard == -2130871883) {
               return;
            }

            digested = true;
         } else {
            digested = false;
         }

         this.hasDigests = digested;
         // Format 7 reads counts and deltas through readIntOrNeg, while formats 5 and 6 use
         // readUnsignedShort.
         if(format >= 7) {
            this.groupCount = buffer.readIntOrNeg(-187376158) * -1626785119;
         } else {
            this.groupCount = buffer.readUnsignedShort(1676210384) * -1626785119;
         }

         // group ids are stored as deltas from the previous id
         int groupId = 0;
         // Starting at -1 means an empty index gives slot arrays of length zero. Example: deltas
         // 3, 2, 5 give ids 3, 5, 10 and maxGroupId 10, so the slot arrays get 11 entries.
         int maxGroupId = -1;
         this.groupIds = new int[318581089 * this.groupCount];
         int i;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.groupIds[i] = groupId += buffer.readIntOrNeg(1023740368);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               if(guard == -2130871883) {
                  return;
               }

               this.groupIds[i] = groupId += buffer.readUnsignedShort(-597815145);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         }

         // Sizing by the largest id rather than the count lets every group id index the arrays
         // below directly; ids with no group keep 0 or null.
         this.slotCount = 1161675411 * (maxGroupId + 1);
         this.checksums = new int[1773251483 * this.slotCount];
         if(this.hasDigests) {
            this.digests = new byte[this.slotCount * 1773251483][];
         }

         this.versions = new int[1773251483 * this.slotCount];
         this.fileCounts = new int[1773251483 * this.slotCount];
         this.fileIds = new int[1773251483 * this.slotCount][];
         this.fileSlots = new int[this.slotCount * 1773251483];
         if(this.hasSparseKeys) {
            if(guard == -2130871883) {
               return;
            }

            // Filled with -1 first so ids without a group read as absent once the stored keys are
            // written over their own slots.
            this.sparseIndex = new int[this.slotCount * 1773251483];

            for(i = 0; i < this.slotCount * 1773251483; ++i) {
               if(guard == -2130871883) {
                  throw new IllegalStateException();
               }

               this.sparseIndex[i] = -1;
            }

            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.sparseIndex[this.groupIds[i]] = buffer.readIntBEu(-1288719873);
            }

            // The index is built only after every key is written, since it is handed the finished
            // array.
            this.groupIndex = new IntIndex(this.sparseIndex);
         }

         // Checksums are stored in groupIds order but placed by group id, so the slot arrays line
         // up across sections.
         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.checksums[this.groupIds[i]] = buffer.readIntBEu(823726208);
         }

         if(this.hasDigests) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               if(guard == -2130871883) {
                  return;
               }

               // Each group gets its own 64-byte array, read straight from the buffer in groupIds
               // order.
               byte[] digest = new byte[64];
               buffer.readBytes(digest, 0, 64, -437410480);
               this.digests[this.groupIds[i]] = digest;
            }
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.versions[this.groupIds[i]] = buffer.readIntBEu(764829364);
         }

         int group;
         int count;
         int j;
         if(format >= 7) {
            if(guard == -2130871883) {
               throw new IllegalStateException();
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               // All counts are read before any file id, because the file id section follows the
               // whole count section.
               this.fileCounts[this.groupIds[i]] = buffer.readIntOrNeg(-1700469524);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               if(guard == -2130871883) {
                  throw new IllegalStateException();
               }

               group = this.groupIds[i];
               count = this.fileCounts[group];
               // File ids are running sums of deltas that restart at zero for each group.
               int fileId = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = fileId += buffer.readIntOrNeg(1361806192);
                  ids[k] = next;
                  if(next > maxFileId) {
                     if(guard == -2130871883) {
                        return;
                     }

                     maxFileId = fileId;
                  }
               }

               // Example: deltas 0, 1, 1 give ids 0, 1, 2, so fileSlots is 3 and, with count 3,
               // the id list is dropped; deltas 1, 2 give ids 1, 3, fileSlots 4 and count 2, so
               // the list is kept.
               this.fileSlots[group] = maxFileId + 1;
               // Dropping the list saves memory when the ids run 0 to count-1; readers then take
               // position j as id j, as the key loop below does.
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         } else {
            // Same per-group layout as format 7, but with 16-bit counts and deltas.
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readUnsignedShort(-1234936811);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readUnsignedShort(-821799236);
                  ids[k] = next;
                  if(next > maxFileId) {
                     if(guard == -2130871883) {
                        throw new IllegalStateException();
                     }

                     maxFileId = j;
                  }
               }

               this.fileSlots[group] = 1 + maxFileId;
               if(count == maxFileId + 1) {
                  if(guard == -2130871883) {
                     return;
                  }

                  this.fileIds[group] = null;
               }
            }
         }

         if(this.hasSparseKeys) {
            // One entry per possible group id, so ids that have no group keep a null row and a
            // null index.
            this.fileLookups = new int[maxGroupId + 1][];
            this.fileIndexes = new IntIndex[maxGroupId + 1];

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               // The row length is fileSlots rather than the count, so a file id can index it
               // directly and gaps stay -1.
               this.fileLookups[group] = new int[this.fileSlots[group]];

               for(j = 0; j < this.fileSlots[group]; ++j) {
                  if(guard == -2130871883) {
                     return;
                  }

                  this.fileLookups[group][j] = -1;
               }

               for(j = 0; j < count; ++j) {
                  if(guard == -2130871883) {
                     throw new IllegalStateException();
                  }

                  int slot;
                  // A null id list means the ids run 0 to count-1, so the position itself is the
                  // slot.
                  if(this.fileIds[group] != null) {
                     if(guard == -2130871883) {
                        throw new IllegalStateException();
                     }

                     slot = this.fileIds[group][j];
                  } else {
                     slot = j;
                  }

                  this.fileLookups[group][slot] = buffer.readIntBEu(-430835510);
               }

               // Each group's lookup index is built from its finished row, after all of its keys
               // are written.
               this.fileIndexes[group] = new IntIndex(this.fileLookups[group]);
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException raised while reading is rethrown through ErrorWrapper with a tag
         // naming this method.
         throw ErrorWrapper.wrapError(e, "ma.m(" + ')');
      }
   }

   /**
    * Performs the same parse as parseIndex in the same section order, but takes no guard and does
    * no exception wrapping. A format outside 5 to 7 throws a plain RuntimeException before any
    * field is assigned.
    */
   void loadFromBytes(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(ScriptOps8.decompress(data, (byte)51));
      int format = buffer.readUnsignedByte((byte)67);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            this.revision = buffer.readIntBEu(-517865816) * 1223029799;
         } else {
            this.revision = 0;
         }

         int flags = buffer.readUnsignedByte((byte)116);
         // Both flags are taken straight from their bits; no other bit of the flags byte has any
         // effect.
         this.hasSparseKeys = 0 != (flags & 1);
         this.hasDigests = 0 != (flags & 2);
         if(format >= 7) {
            this.groupCount = buffer.readIntOrNeg(909390748) * -1626785119;
         } else {
            this.groupCount = buffer.readUnsignedShort(2016680154) * -1626785119;
         }

         int groupId = 0;
         // An empty group list leaves maxGroupId at -1, giving zero-length slot arrays and
         // skipping every later loop.
         int maxGroupId = -1;
         this.groupIds = new int[318581089 * this.groupCount];
         int i;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.groupIds[i] = groupId += buffer.readIntOrNeg(1903181099);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.groupIds[i] = groupId += buffer.readUnsignedShort(-578653888);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         }

         // Every array indexed by group id below gets this length, one past the largest id.
         this.slotCount = 1161675411 * (maxGroupId + 1);
         this.checksums = new int[1773251483 * this.slotCount];
         if(this.hasDigests) {
            this.digests = new byte[this.slotCount * 1773251483][];
         }

         this.versions = new int[1773251483 * this.slotCount];
         this.fileCounts = new int[1773251483 * this.slotCount];
         this.fileIds = new int[this.slotCount * 1773251483][];
         this.fileSlots = new int[1773251483 * this.slotCount];
         if(this.hasSparseKeys) {
            // Ids without a group keep -1 after the keys are written over the listed ids.
            this.sparseIndex = new int[this.slotCount * 1773251483];

            for(i = 0; i < this.slotCount * 1773251483; ++i) {
               this.sparseIndex[i] = -1;
            }

            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.sparseIndex[this.groupIds[i]] = buffer.readIntBEu(13510541);
            }

            this.groupIndex = new IntIndex(this.sparseIndex);
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.checksums[this.groupIds[i]] = buffer.readIntBEu(1156131545);
         }

         if(this.hasDigests) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               // Digests are read for every group in groupIds order right after the checksums.
               byte[] digest = new byte[64];
               buffer.readBytes(digest, 0, 64, -437410480);
               this.digests[this.groupIds[i]] = digest;
            }
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.versions[this.groupIds[i]] = buffer.readIntBEu(905734071);
         }

         int group;
         int count;
         int j;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readIntOrNeg(-1741081702);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               // j holds the running file id for the current group and starts again at zero for
               // each one.
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readIntOrNeg(2101027523);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               // fileSlots is one past the largest id, even when ids skip values.
               this.fileSlots[group] = maxFileId + 1;
               // When the ids fill 0 to count-1 the list is released, and later lookups use the
               // position as the id.
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readUnsignedShort(-595064350);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readUnsignedShort(120451368);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               this.fileSlots[group] = 1 + maxFileId;
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         }

         if(this.hasSparseKeys) {
            this.fileLookups = new int[maxGroupId + 1][];
            this.fileIndexes = new IntIndex[maxGroupId + 1];

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               // Rows are sized by fileSlots so each stored file id indexes them directly, with -1
               // in the gaps.
               this.fileLookups[group] = new int[this.fileSlots[group]];

               for(j = 0; j < this.fileSlots[group]; ++j) {
                  this.fileLookups[group][j] = -1;
               }

               for(j = 0; j < count; ++j) {
                  int slot;
                  if(this.fileIds[group] != null) {
                     slot = this.fileIds[group][j];
                  } else {
                     slot = j;
                  }

                  // Keys follow the stored order of each group's files, placed at their file id
                  // or, with no id list, at their position.
                  this.fileLookups[group][slot] = buffer.readIntBEu(485751498);
               }

               this.fileIndexes[group] = new IntIndex(this.fileLookups[group]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Repeats the loadFromBytes parse with the same section order, slot sizing and dense-id rule.
    * It reallocates the arrays it fills; arrays tied to a clear flag, such as digests or
    * sparseIndex, keep whatever an earlier call stored.
    */
   void readArchive(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(ScriptOps8.decompress(data, (byte)52));
      int format = buffer.readUnsignedByte((byte)109);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            this.revision = buffer.readIntBEu(-1520994846) * 1223029799;
         } else {
            this.revision = 0;
         }

         int flags = buffer.readUnsignedByte((byte)122);
         this.hasSparseKeys = 0 != (flags & 1);
         // Flag bit 2 controls both the allocation of digests and the 64-byte reads further on.
         this.hasDigests = 0 != (flags & 2);
         if(format >= 7) {
            this.groupCount = buffer.readIntOrNeg(-815705095) * -1626785119;
         } else {
            this.groupCount = buffer.readUnsignedShort(-1772822403) * -1626785119;
         }

         int groupId = 0;
         int maxGroupId = -1;
         this.groupIds = new int[318581089 * this.groupCount];
         int i;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.groupIds[i] = groupId += buffer.readIntOrNeg(1046366889);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.groupIds[i] = groupId += buffer.readUnsignedShort(1250052507);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         }

         // For deltas 1, 1 the ids are 1 and 2, so the slot arrays have 3 entries and slot 0 stays
         // empty.
         this.slotCount = 1161675411 * (maxGroupId + 1);
         this.checksums = new int[1773251483 * this.slotCount];
         if(this.hasDigests) {
            this.digests = new byte[this.slotCount * 1773251483][];
         }

         this.versions = new int[1773251483 * this.slotCount];
         this.fileCounts = new int[1773251483 * this.slotCount];
         this.fileIds = new int[this.slotCount * 1773251483][];
         this.fileSlots = new int[1773251483 * this.slotCount];
         if(this.hasSparseKeys) {
            this.sparseIndex = new int[this.slotCount * 1773251483];

            for(i = 0; i < this.slotCount * 1773251483; ++i) {
               this.sparseIndex[i] = -1;
            }

            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.sparseIndex[this.groupIds[i]] = buffer.readIntBEu(1468021395);
            }

            this.groupIndex = new IntIndex(this.sparseIndex);
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.checksums[this.groupIds[i]] = buffer.readIntBEu(-2114688045);
         }

         if(this.hasDigests) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               byte[] digest = new byte[64];
               // Each digest occupies exactly 64 bytes of the stream, so a wrong flag shifts every
               // later section.
               buffer.readBytes(digest, 0, 64, -437410480);
               this.digests[this.groupIds[i]] = digest;
            }
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.versions[this.groupIds[i]] = buffer.readIntBEu(230384211);
         }

         int group;
         int count;
         int j;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readIntOrNeg(-1178238548);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readIntOrNeg(1415936473);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               // For ids 0, 2 and count 2 this gives 3 slots, so the id list is kept and slot 1
               // stays -1 in the lookup row.
               this.fileSlots[group] = maxFileId + 1;
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readUnsignedShort(-532502462);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readUnsignedShort(908835325);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               this.fileSlots[group] = 1 + maxFileId;
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         }

         if(this.hasSparseKeys) {
            this.fileLookups = new int[maxGroupId + 1][];
            this.fileIndexes = new IntIndex[maxGroupId + 1];

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               this.fileLookups[group] = new int[this.fileSlots[group]];

               for(j = 0; j < this.fileSlots[group]; ++j) {
                  this.fileLookups[group][j] = -1;
               }

               for(j = 0; j < count; ++j) {
                  int slot;
                  // With an id list present, the stored key goes to the slot named by that file's
                  // id rather than its position.
                  if(this.fileIds[group] != null) {
                     slot = this.fileIds[group][j];
                  } else {
                     slot = j;
                  }

                  this.fileLookups[group][slot] = buffer.readIntBEu(1064814132);
               }

               this.fileIndexes[group] = new IntIndex(this.fileLookups[group]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Accepts formats 5 to 7 and reads the same layout as loadFromBytes, with the same sections,
    * the same order and the same slot rules. A format outside that range throws a RuntimeException
    * before any field changes.
    */
   void readLegacyArchive(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(ScriptOps8.decompress(data, (byte)94));
      int format = buffer.readUnsignedByte((byte)4);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            this.revision = buffer.readIntBEu(-1907734017) * 1223029799;
         } else {
            this.revision = 0;
         }

         int flags = buffer.readUnsignedByte((byte)117);
         this.hasSparseKeys = 0 != (flags & 1);
         this.hasDigests = 0 != (flags & 2);
         if(format >= 7) {
            // In format 7 the count comes from readIntOrNeg; older formats store it as an unsigned
            // short.
            this.groupCount = buffer.readIntOrNeg(32454280) * -1626785119;
         } else {
            this.groupCount = buffer.readUnsignedShort(837341815) * -1626785119;
         }

         int groupId = 0;
         int maxGroupId = -1;
         this.groupIds = new int[318581089 * this.groupCount];
         int i;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.groupIds[i] = groupId += buffer.readIntOrNeg(-1125712099);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.groupIds[i] = groupId += buffer.readUnsignedShort(-2119648856);
               if(this.groupIds[i] > maxGroupId) {
                  maxGroupId = this.groupIds[i];
               }
            }
         }

         // One past the largest group id, so the group id deltas must be read first.
         this.slotCount = 1161675411 * (maxGroupId + 1);
         this.checksums = new int[1773251483 * this.slotCount];
         if(this.hasDigests) {
            this.digests = new byte[this.slotCount * 1773251483][];
         }

         this.versions = new int[1773251483 * this.slotCount];
         this.fileCounts = new int[1773251483 * this.slotCount];
         this.fileIds = new int[this.slotCount * 1773251483][];
         this.fileSlots = new int[1773251483 * this.slotCount];
         if(this.hasSparseKeys) {
            this.sparseIndex = new int[this.slotCount * 1773251483];

            for(i = 0; i < this.slotCount * 1773251483; ++i) {
               this.sparseIndex[i] = -1;
            }

            for(i = 0; i < this.groupCount * 318581089; ++i) {
               // Group keys come before checksums in the stream, so they must be read first.
               this.sparseIndex[this.groupIds[i]] = buffer.readIntBEu(117159651);
            }

            this.groupIndex = new IntIndex(this.sparseIndex);
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.checksums[this.groupIds[i]] = buffer.readIntBEu(-1887541118);
         }

         if(this.hasDigests) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               byte[] digest = new byte[64];
               buffer.readBytes(digest, 0, 64, -437410480);
               this.digests[this.groupIds[i]] = digest;
            }
         }

         for(i = 0; i < this.groupCount * 318581089; ++i) {
            this.versions[this.groupIds[i]] = buffer.readIntBEu(1377008681);
         }

         int group;
         int count;
         int j;
         if(format >= 7) {
            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readIntOrNeg(491150482);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readIntOrNeg(1114156365);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               // The row length for this group's lookups comes from here, not from its file count.
               this.fileSlots[group] = maxFileId + 1;
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         } else {
            for(i = 0; i < this.groupCount * 318581089; ++i) {
               this.fileCounts[this.groupIds[i]] = buffer.readUnsignedShort(1304606203);
            }

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               j = 0;
               int maxFileId = -1;
               this.fileIds[group] = new int[count];

               for(int k = 0; k < count; ++k) {
                  int[] ids = this.fileIds[group];
                  int next = j += buffer.readUnsignedShort(1469207094);
                  ids[k] = next;
                  if(next > maxFileId) {
                     maxFileId = j;
                  }
               }

               this.fileSlots[group] = 1 + maxFileId;
               if(count == maxFileId + 1) {
                  this.fileIds[group] = null;
               }
            }
         }

         if(this.hasSparseKeys) {
            this.fileLookups = new int[maxGroupId + 1][];
            this.fileIndexes = new IntIndex[maxGroupId + 1];

            for(i = 0; i < 318581089 * this.groupCount; ++i) {
               group = this.groupIds[i];
               count = this.fileCounts[group];
               // Each lookup row is reset to -1 before keys are written, so missing file ids read
               // as absent.
               this.fileLookups[group] = new int[this.fileSlots[group]];

               for(j = 0; j < this.fileSlots[group]; ++j) {
                  this.fileLookups[group][j] = -1;
               }

               for(j = 0; j < count; ++j) {
                  int slot;
                  if(this.fileIds[group] != null) {
                     slot = this.fileIds[group][j];
                  } else {
                     slot = j;
                  }

                  this.fileLookups[group][slot] = buffer.readIntBEu(-559984013);
               }

               // The index is built per group once its row holds every key.
               this.fileIndexes[group] = new IntIndex(this.fileLookups[group]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Draws a record's display name at x + 3 on baseline y, using hoverColor instead of color when
    * the mouse is over the label and the record is highlighted. If resolveModelFaces returns
    * colors, image tags built from them are appended to the text, and a hidden record gets an
    * extra sprite after it. A guard other than 65536 makes the method throw IllegalStateException
    * or return without drawing.
    */
   static void drawLabel(int mouseX, int mouseY, int x, int top, int width, int height, int y, SlotRecord record, TextRenderer font, Viewport viewport, int color, int hoverColor, int guard) {
      try {
         if(mouseX > x && mouseX < x + width) {
            if(guard != 65536) {
               throw new IllegalStateException();
            }

            // The vertical test is exclusive on both ends, from one pixel above the ascent to the
            // descent below y. Example: if ascent reads as 12 and descent as 3 with y at 100,
            // mouseY must be 89 to 102, and mouseX must also lie strictly between x and x + width.
            if(mouseY > y - 149095545 * viewport.ascent - 1 && mouseY < y + 1387666535 * viewport.descent && record.highlighted) {
               if(guard != 65536) {
                  return;
               }

               color = hoverColor;
            }
         }

         // A null result means no image tags are added and the plain name is drawn.
         int[] colors = ScriptOps5.resolveModelFaces(record, 16776960);
         String text = ChatSender.buildDisplayName(record, 1223725234);
         if(null != colors) {
            if(guard != 65536) {
               throw new IllegalStateException();
            }

            text = text + WidgetType.buildImageTags(colors, -137833144);
         }

         // Draws with the shared random source, counter and sprite set, so the shaking effect
         // follows that shared state.
         font.drawShakingChecked(text, 3 + x, y, color, 0, client.random, ScriptExecutor.sharedCounter, RenderMode2.sprites, MiscUtils.scratchInts, (byte)81);
         if(record.hidden) {
            // The sprite sits 5 pixels past x plus the text width measured through viewport, with
            // its top at y minus the ascent, so it follows the drawn label.
            SceneObjectCache.currentSlot.draw(5 + x + viewport.stringWidth(text, (byte)10), y - 149095545 * viewport.ascent);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ma.aj(" + ')');
      }
   }

   /**
    * Scans the array from modeTypes in order and returns the first definition whose scaled id
    * equals id, or null when none matches. An empty array returns null without checking guard;
    * otherwise a guard of 8 or less throws IllegalStateException on the first pass through the
    * loop, so callers must pass a larger value.
    */
   public static TypeDefinition findById(int id, byte guard) {
      try {
         TypeDefinition[] all = TimerControl.modeTypes((byte)1);

         for(int i = 0; i < all.length; ++i) {
            if(guard <= 8) {
               throw new IllegalStateException();
            }

            TypeDefinition definition = all[i];
            if(id == 1693543353 * definition.id) {
               if(guard <= 8) {
                  throw new IllegalStateException();
               }

               return definition;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ma.b(" + ')');
      }
   }

   /**
    * Compares the name, ignoring case, with each friend's current and then previous name over the
    * first friendCount entries, a count held scaled, and returns true on the first match. A null
    * name returns false without scanning unless guard is 1453317728, which throws; that guard also
    * throws when a match is found on a previous name.
    */
   public static boolean containsName(String name, int guard) {
      try {
         if(null == name) {
            if(guard == 1453317728) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // The scaled friendCount bounds the scan, so entries past it in the friends array are
            // never compared.
            for(int i = 0; i < 1733844005 * client.friendCount; ++i) {
               LoginState entry = client.friends[i];
               if(name.equalsIgnoreCase(entry.displayName)) {
                  return true;
               }

               if(name.equalsIgnoreCase(entry.previousName)) {
                  if(guard == 1453317728) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            // Reached only when no friend's current or previous name matches, including when the
            // list is empty.
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ma.ms(" + ')');
      }
   }
}
