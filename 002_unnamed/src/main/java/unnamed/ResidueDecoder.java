/*
 * Decodes partitioned residue data from a bit reader into per-channel float sample arrays.
 * readHeader must run first: it keeps the reader in setup and reads the range, partition size,
 * class count, class book and the per-class book table. Each decode method then zeroes the
 * channels that carry residue and decodes a class for each partition on the first of eight passes.
 * On every pass it adds decoded vectors into the samples, using the book that the partition's
 * class names for that pass. All four decode methods run the same steps on the same fields, and
 * they reuse the cascade, books and partitionClasses arrays across calls while their sizes still
 * fit.
 */
package unnamed;

public class ResidueDecoder {
   /**
    * Source of bits and of the codebooks array. Only readHeader sets it, so readHeader must be
    * called before any decode method.
    */
   VorbisDecoder setup;
   /**
    * Selects the layout in decode: 0 interleaves each vector across a partition, and 1 and 2 write
    * vectors contiguously. Any other value reads classes on pass 0 but no vectors, and adds
    * nothing to the samples.
    */
   int residueType;
   /**
    * First sample index of the decoded range; only whole partitions between begin and end are
    * decoded.
    */
   int begin;
   int end;
   /**
    * Samples per partition, from 1 up to 2^24, since readHeader adds 1 to the 24-bit value.
    */
   int partitionSize;
   /**
    * Number of partition classes, 1 to 64 after the +1 in readHeader; it is also the base used to
    * split a class codeword into per-partition classes.
    */
   int classifications;
   /**
    * Index into setup.codebooks of the book whose scalar codes carry the classes of several
    * partitions at once; that book's dimensions value is the number of partitions per codeword.
    */
   int classbook;
   /**
    * One 8-bit mask per class, whose bit p says whether pass p has a book for that class.
    */
   int[] cascade;
   /**
    * Flat table of codebook indices with classifications * 8 entries, indexed class * 8 + pass; -1
    * means that class adds nothing on that pass.
    */
   int[] books;
   /**
    * Class of each partition, indexed [channel][partition]. It is filled on pass 0 and read on
    * passes 0 to 7, so a partition keeps one class across all passes.
    */
   int[][] partitionClasses;

   /**
    * Adds decoded residue into channels in place and returns the same array. sampleCount sets how
    * many samples of each channel are zeroed first. Channels flagged in noResidue are neither
    * zeroed nor read from the bit stream, so their samples stay as given.
    */
   FloatChannel[] decodeResidueOne(FloatChannel[] channels, int sampleCount, boolean[] noResidue) {
      int channelCount = channels.length;

      // Zeroing is required because every pass below accumulates with += rather than assigning.
      for(int channel = 0; channel < channelCount; ++channel) {
         if(!noResidue[channel]) {
            for(int sample = 0; sample < sampleCount; ++sample) {
               channels[channel].samples[sample] = 0.0F;
            }
         }
      }

      // Each class codeword covers this many consecutive partitions.
      int classWords = this.setup.codebooks[this.classbook].dimensions;
      // Integer division drops a tail shorter than one partition: begin 0, end 100 and
      // partitionSize 32 give 3 partitions over samples 0 to 95, and samples 96 to 99 get no
      // residue.
      int partitionCount = (this.end - this.begin) / this.partitionSize;
      // Reuses the class table when its shape still matches and clears it, so no class carries
      // over from the previous call; otherwise a fresh zeroed table is allocated.
      if(this.partitionClasses != null && this.partitionClasses.length == channelCount && this.partitionClasses[0].length == partitionCount) {
         for(int channel = 0; channel < channelCount; ++channel) {
            this.clearValues(this.partitionClasses[channel]);
         }
      } else {
         this.partitionClasses = new int[channelCount][partitionCount];
      }

      // Each pass walks every partition again, and books decides per class which passes read
      // vectors.
      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;
         // Each trip of this loop handles up to classWords partitions, the group that one class
         // codeword covers.
         while(partition < partitionCount) {
            // Classes are read only on pass 0, just before that group's vectors, so on pass 0
            // class codewords and vectors alternate in the bit stream.
            if(pass == 0) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classValue = this.setup.codebooks[this.classbook].decodeScalar(this.setup);
                     // Splits the codeword into base-classifications digits, last partition first:
                     // with classifications 3 and classWords 2, a value of 7 gives partition + 1
                     // the class 7 % 3 = 1, then gives partition the class 2 % 3 = 2.
                     int k = classWords - 1;

                     while(k >= 0) {
                        // Near the end of the range a codeword may name more partitions than
                        // remain; digits beyond partitionCount are dropped but are still divided
                        // out.
                        if(partition + k < partitionCount) {
                           this.partitionClasses[channel][partition + k] = classValue % this.classifications;
                        }

                        classValue /= this.classifications;
                        --k;
                     }
                  }
               }
            }

            // Within a group, partitions are processed in order, and for each one every channel
            // with residue in turn.
            for(int word = 0; word < classWords; ++word) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classId = this.partitionClasses[channel][partition];
                     // The class and the pass pick the book; a -1 from readHeader skips this
                     // partition on this pass without reading any bits.
                     int bookIndex = this.books[classId * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partitionSize;
                        Codebook book = this.setup.codebooks[bookIndex];
                        if(this.residueType == 0) {
                           // Type 0 spreads each vector with stride step: partitionSize 8 and a
                           // 2-dimensional book give step 4, so vector k lands at offset + k and
                           // offset + k + 4.
                           int step = this.partitionSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else if(this.residueType == 1 || this.residueType == 2) {
                           // Types 1 and 2 place vector elements one after another from offset,
                           // decoding vectors until pos reaches partitionSize.
                           int pos = 0;

                           while(pos < this.partitionSize) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + pos] += vector[d];
                                 ++pos;
                              }
                           }
                        }
                     }
                  }
               }

               // The break leaves the group early when the last partition is reached before
               // classWords partitions were handled.
               ++partition;
               if(partition >= partitionCount) {
                  break;
               }
            }
         }
      }

      return channels;
   }

   /**
    * Reads the header fields from setup in this fixed order and keeps setup for later decoding.
    * The order of the readBits calls is the bit layout, so moving one misreads every field after
    * it.
    */
   void readHeader(VorbisDecoder setup) {
      this.setup = setup;
      this.residueType = setup.readBits(16);
      this.begin = setup.readBits(24);
      this.end = setup.readBits(24);
      this.partitionSize = setup.readBits(24) + 1;
      this.classifications = setup.readBits(6) + 1;
      this.classbook = setup.readBits(8);
      // Reuses the previous array when the class count is unchanged; every entry is overwritten
      // below.
      if(this.cascade == null || this.cascade.length != this.classifications) {
         this.cascade = new int[this.classifications];
      }

      for(int i = 0; i < this.classifications; ++i) {
         int highBits = 0;
         // A class's mask is 3 low bits plus, when the flag bit is set, 5 high bits. For example,
         // low 5, flag 1 and high 2 give 2 << 3 | 5 = 21, binary 10101, so passes 0, 2 and 4 have
         // books.
         int lowBits = setup.readBits(3);
         boolean hasHighBits = (setup.readBit() != 0?1:0) != 0;
         if(hasHighBits) {
            highBits = setup.readBits(5);
         }

         this.cascade[i] = highBits << 3 | lowBits;
      }

      if(this.books == null || this.books.length != this.classifications * 8) {
         this.books = new int[this.classifications * 8];
      }

      // a book index is read only where the cascade bit for that pass is set
      for(int i = 0; i < this.classifications * 8; ++i) {
         // i >> 3 is the class and i & 7 the pass, matching the class * 8 + pass lookup in decode;
         // entries for cleared bits become -1 without consuming bits.
         this.books[i] = (this.cascade[i >> 3] & 1 << (i & 7)) != 0?setup.readBits(8):-1;
      }

   }

   /**
    * Sets every entry to 0 in place and ignores a null array. The decode methods call it on each
    * row of a reused partitionClasses.
    */
   void clearValues(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   /**
    * Runs the same steps as decodeResidueOne on the same fields, with the same preconditions and
    * the same in-place result.
    */
   FloatChannel[] decodeResidueTwo(FloatChannel[] channels, int sampleCount, boolean[] noResidue) {
      int channelCount = channels.length;

      for(int channel = 0; channel < channelCount; ++channel) {
         if(!noResidue[channel]) {
            for(int sample = 0; sample < sampleCount; ++sample) {
               channels[channel].samples[sample] = 0.0F;
            }
         }
      }

      int classWords = this.setup.codebooks[this.classbook].dimensions;
      int partitionCount = (this.end - this.begin) / this.partitionSize;
      if(this.partitionClasses != null && this.partitionClasses.length == channelCount && this.partitionClasses[0].length == partitionCount) {
         for(int channel = 0; channel < channelCount; ++channel) {
            this.clearValues(this.partitionClasses[channel]);
         }
      } else {
         this.partitionClasses = new int[channelCount][partitionCount];
      }

      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;
         while(partition < partitionCount) {
            if(pass == 0) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classValue = this.setup.codebooks[this.classbook].decodeScalar(this.setup);
                     int k = classWords - 1;

                     while(k >= 0) {
                        if(partition + k < partitionCount) {
                           this.partitionClasses[channel][partition + k] = classValue % this.classifications;
                        }

                        classValue /= this.classifications;
                        --k;
                     }
                  }
               }
            }

            for(int word = 0; word < classWords; ++word) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classId = this.partitionClasses[channel][partition];
                     int bookIndex = this.books[classId * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partitionSize;
                        Codebook book = this.setup.codebooks[bookIndex];
                        if(this.residueType == 0) {
                           int step = this.partitionSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else if(this.residueType == 1 || this.residueType == 2) {
                           int pos = 0;

                           while(pos < this.partitionSize) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + pos] += vector[d];
                                 ++pos;
                              }
                           }
                        }
                     }
                  }
               }

               ++partition;
               if(partition >= partitionCount) {
                  break;
               }
            }
         }
      }

      return channels;
   }

   /**
    * Leaves the arrays null so that the first readHeader and the first decode allocate them at the
    * sizes they need.
    */
   ResidueDecoder() {
      this.cascade = null;
      this.books = null;
      this.partitionClasses = null;
   }

   /**
    * Sets each entry to 0 in place and ignores null, as clearValues does.
    */
   void zeroValues(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   /**
    * Same steps, fields and in-place result as decodeResidueOne.
    */
   FloatChannel[] decodeResidueThree(FloatChannel[] channels, int sampleCount, boolean[] noResidue) {
      int channelCount = channels.length;

      for(int channel = 0; channel < channelCount; ++channel) {
         if(!noResidue[channel]) {
            for(int sample = 0; sample < sampleCount; ++sample) {
               channels[channel].samples[sample] = 0.0F;
            }
         }
      }

      int classWords = this.setup.codebooks[this.classbook].dimensions;
      int partitionCount = (this.end - this.begin) / this.partitionSize;
      if(this.partitionClasses != null && this.partitionClasses.length == channelCount && this.partitionClasses[0].length == partitionCount) {
         for(int channel = 0; channel < channelCount; ++channel) {
            this.clearValues(this.partitionClasses[channel]);
         }
      } else {
         this.partitionClasses = new int[channelCount][partitionCount];
      }

      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;
         while(partition < partitionCount) {
            if(pass == 0) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classValue = this.setup.codebooks[this.classbook].decodeScalar(this.setup);
                     int k = classWords - 1;

                     while(k >= 0) {
                        if(partition + k < partitionCount) {
                           this.partitionClasses[channel][partition + k] = classValue % this.classifications;
                        }

                        classValue /= this.classifications;
                        --k;
                     }
                  }
               }
            }

            for(int word = 0; word < classWords; ++word) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classId = this.partitionClasses[channel][partition];
                     int bookIndex = this.books[classId * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partitionSize;
                        Codebook book = this.setup.codebooks[bookIndex];
                        if(this.residueType == 0) {
                           int step = this.partitionSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else if(this.residueType == 1 || this.residueType == 2) {
                           int pos = 0;

                           while(pos < this.partitionSize) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + pos] += vector[d];
                                 ++pos;
                              }
                           }
                        }
                     }
                  }
               }

               ++partition;
               if(partition >= partitionCount) {
                  break;
               }
            }
         }
      }

      return channels;
   }

   /**
    * Same steps, fields and in-place result as decodeResidueOne.
    */
   FloatChannel[] decodeResidueFour(FloatChannel[] channels, int sampleCount, boolean[] noResidue) {
      int channelCount = channels.length;

      for(int channel = 0; channel < channelCount; ++channel) {
         if(!noResidue[channel]) {
            for(int sample = 0; sample < sampleCount; ++sample) {
               channels[channel].samples[sample] = 0.0F;
            }
         }
      }

      int classWords = this.setup.codebooks[this.classbook].dimensions;
      int partitionCount = (this.end - this.begin) / this.partitionSize;
      if(this.partitionClasses != null && this.partitionClasses.length == channelCount && this.partitionClasses[0].length == partitionCount) {
         for(int channel = 0; channel < channelCount; ++channel) {
            this.clearValues(this.partitionClasses[channel]);
         }
      } else {
         this.partitionClasses = new int[channelCount][partitionCount];
      }

      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;
         while(partition < partitionCount) {
            if(pass == 0) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classValue = this.setup.codebooks[this.classbook].decodeScalar(this.setup);
                     int k = classWords - 1;

                     while(k >= 0) {
                        if(partition + k < partitionCount) {
                           this.partitionClasses[channel][partition + k] = classValue % this.classifications;
                        }

                        classValue /= this.classifications;
                        --k;
                     }
                  }
               }
            }

            for(int word = 0; word < classWords; ++word) {
               for(int channel = 0; channel < channelCount; ++channel) {
                  if(!noResidue[channel]) {
                     int classId = this.partitionClasses[channel][partition];
                     int bookIndex = this.books[classId * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partitionSize;
                        Codebook book = this.setup.codebooks[bookIndex];
                        if(this.residueType == 0) {
                           int step = this.partitionSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else if(this.residueType == 1 || this.residueType == 2) {
                           int pos = 0;

                           while(pos < this.partitionSize) {
                              float[] vector = book.decodeVector(this.setup);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[channel].samples[offset + pos] += vector[d];
                                 ++pos;
                              }
                           }
                        }
                     }
                  }
               }

               ++partition;
               if(partition >= partitionCount) {
                  break;
               }
            }
         }
      }

      return channels;
   }
}
