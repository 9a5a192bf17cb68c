/*
 * Parses a header from a BitReader into this object's fields. It skips 16 bits, reads an optional
 * group count and an optional list of channel pairs, then skips 2 bits. It reads a group index per
 * channel when there is more than one group, and then a floor and a residue number for each group.
 * decode, read, parse, load and readHeader run this same sequence of reads, so any of them leaves
 * the same state. The int arrays are kept between calls: they are cleared with clearArray when
 * their length already fits and replaced otherwise.
 */
package unnamed;

public class FloorDecoder {
   /**
    * Source given to the most recent decode pass; it stays set after the pass returns.
    */
   BitReader reader;
   /**
    * 0 when the pair flag bit is clear; otherwise 1 to 256, from an 8-bit field plus one.
    */
   int pairCount;
   /**
    * Group index per channel, each 0 to 15. It is only rebuilt when groupCount is above 1; with a
    * single group it keeps its earlier contents, which is null on a new decoder.
    */
   int[] channelGroups = null;
   /**
    * 1 to 16: a 4-bit field plus one when the flag bit is set, otherwise 1. It sets the length of
    * groupFloors and groupResidues.
    */
   int groupCount;
   int[] groupResidues;
   /**
    * Matched with pairFirst by index; both hold channel indices for entries 0 to pairCount - 1.
    */
   int[] pairSecond;
   int[] pairFirst;
   /**
    * One 8-bit value (0 to 255) per group, filled in the last loop of each pass.
    */
   int[] groupFloors;

   /**
    * Counts bits up to and including the highest set bit, e.g. 5 (binary 101) gives 3 and 8 gives
    * 4. Zero and negative values give 0, because the loop only runs while value is positive.
    */
   int bitLength(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   // Reads the channel pairs, per-channel group indices and per-group floor and residue numbers.
   void decode(BitReader source) {
      // Stored before any read so the field refers to the stream this pass consumes.
      this.reader = source;
      // The channel count comes from the reader and sets both the width of each pair index and the
      // size of channelGroups.
      int channels = this.reader.channelCount();
      // These 16 bits are read and dropped; consuming them keeps the later fields aligned.
      this.reader.readBits(16);
      // A set flag bit means a 4-bit group count follows; a field value of 3 gives 4 groups.
      if(this.reader.readBit() != 0) {
         this.groupCount = this.reader.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      if(this.reader.readBit() != 0) {
         this.pairCount = this.reader.readBits(8) + 1;
         // The existing array is reused only when its length equals the new count, so no entry
         // past pairCount can hold a stale value; otherwise a zeroed array is allocated.
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            this.clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }

         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            this.clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }

         for(int i = 0; i < this.pairCount; ++i) {
            // Each index takes bitLength(channels - 1) bits: 2 channels give 1 bit, 6 channels
            // give 3 bits (5 is 101), and a single channel gives a 0-bit read.
            this.pairFirst[i] = this.reader.readBits(this.bitLength(channels - 1));
            this.pairSecond[i] = this.reader.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      // Two bits are consumed here and not stored.
      this.reader.readBits(2);
      // Per-channel group indices are only in the stream when there are several groups; with one
      // group no bits are read for them.
      if(this.groupCount > 1) {
         this.channelGroups = new int[channels];

         for(int i = 0; i < channels; ++i) {
            this.channelGroups[i] = this.reader.readBits(4);
         }
      }

      // Same reuse rule as the pair arrays, keyed on groupCount.
      if(this.groupFloors != null && this.groupFloors.length == this.groupCount) {
         this.clearArray(this.groupFloors);
      } else {
         this.groupFloors = new int[this.groupCount];
      }

      if(this.groupResidues != null && this.groupResidues.length == this.groupCount) {
         this.clearArray(this.groupResidues);
      } else {
         this.groupResidues = new int[this.groupCount];
      }

      for(int i = 0; i < this.groupCount; ++i) {
         // Each group entry is three bytes: the first is skipped and the next two become the floor
         // and residue numbers.
         this.reader.readBits(8);
         this.groupFloors[i] = this.reader.readBits(8);
         this.groupResidues[i] = this.reader.readBits(8);
      }

   }

   /**
    * Same bit count as bitLength: 1 gives 1, 255 gives 8, 0 gives 0.
    */
   int bitWidth(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Same bit count as bitLength.
    */
   int bitsFor(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Sets every element to 0 in place and does nothing for null, like clearArray.
    */
   void zeroFill(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   void wipe(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   void resetArray(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   /**
    * Reads the same fields in the same order as decode, with the same effect on every field and
    * array.
    */
   void read(BitReader source) {
      this.reader = source;
      int channels = this.reader.channelCount();
      this.reader.readBits(16);
      if(this.reader.readBit() != 0) {
         this.groupCount = this.reader.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      if(this.reader.readBit() != 0) {
         this.pairCount = this.reader.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            this.clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }

         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            this.clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }

         for(int i = 0; i < this.pairCount; ++i) {
            this.pairFirst[i] = this.reader.readBits(this.bitLength(channels - 1));
            this.pairSecond[i] = this.reader.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.reader.readBits(2);
      if(this.groupCount > 1) {
         this.channelGroups = new int[channels];

         for(int i = 0; i < channels; ++i) {
            this.channelGroups[i] = this.reader.readBits(4);
         }
      }

      if(this.groupFloors != null && this.groupFloors.length == this.groupCount) {
         this.clearArray(this.groupFloors);
      } else {
         this.groupFloors = new int[this.groupCount];
      }

      if(this.groupResidues != null && this.groupResidues.length == this.groupCount) {
         this.clearArray(this.groupResidues);
      } else {
         this.groupResidues = new int[this.groupCount];
      }

      for(int i = 0; i < this.groupCount; ++i) {
         this.reader.readBits(8);
         this.groupFloors[i] = this.reader.readBits(8);
         this.groupResidues[i] = this.reader.readBits(8);
      }

   }

   FloorDecoder() {
   }

   /**
    * Same read sequence and resulting state as decode.
    */
   void parse(BitReader source) {
      this.reader = source;
      int channels = this.reader.channelCount();
      this.reader.readBits(16);
      if(this.reader.readBit() != 0) {
         this.groupCount = this.reader.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      if(this.reader.readBit() != 0) {
         this.pairCount = this.reader.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            this.clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }

         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            this.clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }

         for(int i = 0; i < this.pairCount; ++i) {
            this.pairFirst[i] = this.reader.readBits(this.bitLength(channels - 1));
            this.pairSecond[i] = this.reader.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.reader.readBits(2);
      if(this.groupCount > 1) {
         this.channelGroups = new int[channels];

         for(int i = 0; i < channels; ++i) {
            this.channelGroups[i] = this.reader.readBits(4);
         }
      }

      if(this.groupFloors != null && this.groupFloors.length == this.groupCount) {
         this.clearArray(this.groupFloors);
      } else {
         this.groupFloors = new int[this.groupCount];
      }

      if(this.groupResidues != null && this.groupResidues.length == this.groupCount) {
         this.clearArray(this.groupResidues);
      } else {
         this.groupResidues = new int[this.groupCount];
      }

      for(int i = 0; i < this.groupCount; ++i) {
         this.reader.readBits(8);
         this.groupFloors[i] = this.reader.readBits(8);
         this.groupResidues[i] = this.reader.readBits(8);
      }

   }

   /**
    * Same read sequence and resulting state as decode.
    */
   void load(BitReader source) {
      this.reader = source;
      int channels = this.reader.channelCount();
      this.reader.readBits(16);
      if(this.reader.readBit() != 0) {
         this.groupCount = this.reader.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      if(this.reader.readBit() != 0) {
         this.pairCount = this.reader.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            this.clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }

         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            this.clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }

         for(int i = 0; i < this.pairCount; ++i) {
            this.pairFirst[i] = this.reader.readBits(this.bitLength(channels - 1));
            this.pairSecond[i] = this.reader.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.reader.readBits(2);
      if(this.groupCount > 1) {
         this.channelGroups = new int[channels];

         for(int i = 0; i < channels; ++i) {
            this.channelGroups[i] = this.reader.readBits(4);
         }
      }

      if(this.groupFloors != null && this.groupFloors.length == this.groupCount) {
         this.clearArray(this.groupFloors);
      } else {
         this.groupFloors = new int[this.groupCount];
      }

      if(this.groupResidues != null && this.groupResidues.length == this.groupCount) {
         this.clearArray(this.groupResidues);
      } else {
         this.groupResidues = new int[this.groupCount];
      }

      for(int i = 0; i < this.groupCount; ++i) {
         this.reader.readBits(8);
         this.groupFloors[i] = this.reader.readBits(8);
         this.groupResidues[i] = this.reader.readBits(8);
      }

   }

   /**
    * Same bit count as bitLength.
    */
   int bitsNeeded(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Same read sequence and resulting state as decode.
    */
   void readHeader(BitReader source) {
      this.reader = source;
      int channels = this.reader.channelCount();
      this.reader.readBits(16);
      if(this.reader.readBit() != 0) {
         this.groupCount = this.reader.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      if(this.reader.readBit() != 0) {
         this.pairCount = this.reader.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            this.clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }

         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            this.clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }

         for(int i = 0; i < this.pairCount; ++i) {
            this.pairFirst[i] = this.reader.readBits(this.bitLength(channels - 1));
            this.pairSecond[i] = this.reader.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.reader.readBits(2);
      if(this.groupCount > 1) {
         this.channelGroups = new int[channels];

         for(int i = 0; i < channels; ++i) {
            this.channelGroups[i] = this.reader.readBits(4);
         }
      }

      if(this.groupFloors != null && this.groupFloors.length == this.groupCount) {
         this.clearArray(this.groupFloors);
      } else {
         this.groupFloors = new int[this.groupCount];
      }

      if(this.groupResidues != null && this.groupResidues.length == this.groupCount) {
         this.clearArray(this.groupResidues);
      } else {
         this.groupResidues = new int[this.groupCount];
      }

      for(int i = 0; i < this.groupCount; ++i) {
         this.reader.readBits(8);
         this.groupFloors[i] = this.reader.readBits(8);
         this.groupResidues[i] = this.reader.readBits(8);
      }

   }

   /**
    * Zeroes every element in place, so a reused array starts out like a new one. A null argument
    * is ignored, and the decode passes only call this on arrays they have just checked as
    * non-null.
    */
   void clearArray(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }
}
