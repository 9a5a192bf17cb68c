/*
 * Decodes one Vorbis residue configuration. readResidueHeader reads the setup fields and the
 * per-class cascade books from the bit reader; a decode call then fills each channel's sample
 * buffer from the packet. decodeResidue, decodeResidueStep, decodeResidueFull and
 * decodeResidueBlock run the same steps: zero the active channels, clamp the coded range to the
 * block size, read partition classes in pass 0, then add codebook vectors over eight cascade
 * passes. The header must be read first, because decoding relies on the decoder, partitionSize,
 * classbookIndex and cascadeBooks it sets. The classes buffer lives on the instance and is reused
 * between calls.
 */
package unnamed;
public class VorbisResidue {
    /**
     * Start and end sample offsets of the coded range as read from the header; decode clamps both
     * to the block size.
     */
    int begin;
    /**
     * Per-class pass masks: bit p set means the class has a book for pass p.
     */
    int[] cascades;
    int end;
    int classbookIndex;
    /**
     * Partition classes per channel, filled in pass 0 and read again in passes 1 to 7. It is kept
     * so that a call with the same channel and partition counts reuses it.
     */
    int[][] classes;
    /**
     * 0 spreads vector elements across a partition, while 1 and 2 write them in order. Any other
     * value decodes no vectors.
     */
    int residueType;
    /**
     * Books for each class and pass at index class*8+pass, or -1 when that pass has no book for
     * the class.
     */
    int[] cascadeBooks;
    int classifications;
    /**
     * Bit reader and codebook table, set by readResidueHeader and used by every decode call.
     */
    VorbisDecoder decoder;
    /**
     * The header stores the coded value plus one, so a coded 0 gives a size of 1.
     */
    int partitionSize;

    /**
     * Returns the same array it was given. Each channel whose no_residue flag is false has its
     * first size samples overwritten with the decoded residue; flagged channels are left untouched
     * and read no bits.
     */
    AudioChannel[] decodeResidue(AudioChannel[] left, int size, boolean[] no_residue) {
        int iChannelCount = left.length;
        // Zeroing is needed because the passes below only add into the buffers; without it, the
        // previous block's samples would be summed in.
        for (int c = 0; c < iChannelCount; c++) {
            if (!no_residue[c]) {
                for (int i = 0; i < size; i++) {
                    left[c].samples[i] = 0.0F;
                }
            }
        }
        // With begin 100, end 900 and size 512, clamping gives 412 samples. With partitionSize 32
        // that is 12 partitions, and the 28 samples left over are not read.
        int begin = Math.min(this.begin, size);
        int end = Math.min(this.end, size);
        int n_to_read = Math.max(end - begin, 0);
        int partitions_to_read = n_to_read / partitionSize;
        // One classbook scalar holds this many partition classes, and this is also the number of
        // partitions handled per scalar.
        int classesPerWord = decoder.codebooks[classbookIndex].dimensions;
        // The buffer is reused only when its shape matches exactly. It is cleared so that stale
        // classes from an earlier block cannot reach this one.
        if (classes != null && classes.length == iChannelCount && classes[0].length == partitions_to_read) {
            for (int i = 0; i < iChannelCount; i++) {
                clearIntArray(classes[i]);
            }
        } else {
            classes = new int[iChannelCount][partitions_to_read];
        }
        // Each pass walks every partition again, adding one more layer of vectors on top of the
        // earlier passes.
        for (int pass = 0; pass < 8; pass++) {
            int partition_count = 0;
            while (partition_count < partitions_to_read) {
                if (pass == 0) {
                    for (int j = 0; j < iChannelCount; j++) {
                        if (!no_residue[j]) {
                            // Digits come out in base classifications, last partition first. With
                            // 4 classes, 3 per word and scalar 27, the partitions get 1, 2 and 3.
                            // Digits past the final partition are divided off but not stored.
                            int temp = decoder.codebooks[classbookIndex].decodeScalar(decoder);
                            for (int i = classesPerWord - 1; i >= 0; i--) {
                                if (partition_count + i < partitions_to_read) {
                                    classes[j][partition_count + i] = temp % classifications;
                                }
                                temp /= classifications;
                            }
                        }
                    }
                }
                // Handles the classesPerWord partitions the scalar covered, leaving early once the
                // last partition is done.
                for (int j = 0; j < classesPerWord; j++) {
                    for (int channel = 0; channel < iChannelCount; channel++) {
                        if (!no_residue[channel]) {
                            int vqclass = classes[channel][partition_count];
                            // There are eight book entries per class, so class 2 in pass 5 uses
                            // entry 21. A -1 skips this partition in this pass.
                            int vqbook = cascadeBooks[(vqclass << 3) + pass];
                            if (vqbook >= 0) {
                                // With begin 100, partition 3 and partitionSize 32, the offset is
                                // sample 196.
                                int offset = begin + partition_count * partitionSize;
                                Codebook codebook = decoder.codebooks[vqbook];
                                if (residueType == 0) {
                                    // Type 0 spreads each vector across the partition. With
                                    // partitionSize 8 and 2 dimensions, steps is 4, so the first
                                    // vector fills samples 0 and 4 and the second fills 1 and 5.
                                    int steps = partitionSize / codebook.dimensions;
                                    for (int step = 0; step < steps; step++) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int m = 0; m < codebook.dimensions; m++) {
                                            left[channel].samples[offset + step + m * steps] += vec[m];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    // Types 1 and 2 write vectors back to back, so a 2-dimension
                                    // book fills a partition of 8 with 4 vectors in order.
                                    int m = 0;
                                    while (m < partitionSize) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int n = 0; n < codebook.dimensions; n++) {
                                            left[channel].samples[offset + m] += vec[n];
                                            m++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    partition_count++;
                    if (partition_count >= partitions_to_read) {
                        break;
                    }
                }
            }
        }
        return left;
    }

    /**
     * Reads the fields in a fixed bit order; each read advances the reader, so the order cannot
     * change. It throws if the classbook or any cascade book is out of range, missing or has no
     * dimensions.
     */
    void readResidueHeader(VorbisDecoder vorbisDecoder) {
        decoder = vorbisDecoder;
        residueType = decoder.readBits(16);
        begin = decoder.readBits(24);
        end = decoder.readBits(24);
        // Both values are coded minus one, so a coded 0 means a size or a count of 1.
        partitionSize = decoder.readBits(24) + 1;
        classifications = decoder.readBits(6) + 1;
        classbookIndex = decoder.readBits(8);
        if (!isUsableBook(classbookIndex)) {
            throw new RuntimeException("");
        }
        // Reallocated only when the class count changes, so a reused instance keeps its arrays.
        if (cascades == null || cascades.length != classifications) {
            cascades = new int[classifications];
        }
        // Each classification gets an 8-bit mask telling which passes have a book.
        for (int i = 0; i < classifications; i++) {
            // The low three bits always come first, and the five high bits follow only when the
            // flag bit is set. For example, low 5 with the flag set and high 3 gives (3<<3)|5 =
            // 29, which marks passes 0, 2, 3 and 4.
            int high_bits = 0;
            int low_bits = decoder.readBits(3);
            boolean bitflag = decoder.readBit() != 0;
            if (bitflag) {
                high_bits = decoder.readBits(5);
            }
            cascades[i] = (high_bits << 3) | low_bits;
        }
        if (cascadeBooks == null || cascadeBooks.length != (classifications << 3)) {
            cascadeBooks = new int[classifications << 3];
        }
        for (int i = 0; i < (classifications << 3); i++) {
            // One 8-bit book number is read per set mask bit, in class-then-pass order. Unset
            // passes get -1 and read nothing.
            cascadeBooks[i] = ((cascades[i >> 3] & (1 << (i & 7))) != 0) ? decoder.readBits(8) : -1;
            if (cascadeBooks[i] >= 0 && !isUsableBook(cascadeBooks[i])) {
                throw new RuntimeException("");
            }
        }
    }

    /**
     * A zero-dimension book is refused because the decode loops advance by the book's dimensions
     * and would never end with zero, and type 0 divides by them.
     */
    private boolean isUsableBook(int index) {
        return index >= 0 && index < decoder.codebooks.length && decoder.codebooks[index] != null
                && decoder.codebooks[index].dimensions > 0;
    }

    /**
     * Null arrays are ignored; used to reset reused class rows.
     */
    void clearIntArray(int[] arr) {
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                arr[i] = 0;
            }
        }
    }

    /**
     * Runs the same zeroing, clamping, class decoding and eight cascade passes as decodeResidue,
     * and returns the given array.
     */
    AudioChannel[] decodeResidueStep(AudioChannel[] left, int size, boolean[] no_residue) {
        int iChannelCount = left.length;
        for (int c = 0; c < iChannelCount; c++) {
            if (!no_residue[c]) {
                for (int i = 0; i < size; i++) {
                    left[c].samples[i] = 0.0F;
                }
            }
        }
        int begin = Math.min(this.begin, size);
        int end = Math.min(this.end, size);
        int n_to_read = Math.max(end - begin, 0);
        int partitions_to_read = n_to_read / partitionSize;
        int classesPerWord = decoder.codebooks[classbookIndex].dimensions;
        if (classes != null && classes.length == iChannelCount && classes[0].length == partitions_to_read) {
            for (int i = 0; i < iChannelCount; i++) {
                clearIntArray(classes[i]);
            }
        } else {
            classes = new int[iChannelCount][partitions_to_read];
        }
        for (int pass = 0; pass < 8; pass++) {
            int partition_count = 0;
            while (partition_count < partitions_to_read) {
                if (pass == 0) {
                    for (int j = 0; j < iChannelCount; j++) {
                        if (!no_residue[j]) {
                            // A class scalar is read only in pass 0, so passes 1 to 7 read vectors
                            // but no class words from the stream.
                            int temp = decoder.codebooks[classbookIndex].decodeScalar(decoder);
                            for (int i = classesPerWord - 1; i >= 0; i--) {
                                if (partition_count + i < partitions_to_read) {
                                    classes[j][partition_count + i] = temp % classifications;
                                }
                                temp /= classifications;
                            }
                        }
                    }
                }
                for (int j = 0; j < classesPerWord; j++) {
                    for (int channel = 0; channel < iChannelCount; channel++) {
                        if (!no_residue[channel]) {
                            int vqclass = classes[channel][partition_count];
                            int vqbook = cascadeBooks[(vqclass << 3) + pass];
                            if (vqbook >= 0) {
                                int offset = begin + partition_count * partitionSize;
                                Codebook codebook = decoder.codebooks[vqbook];
                                if (residueType == 0) {
                                    int steps = partitionSize / codebook.dimensions;
                                    for (int step = 0; step < steps; step++) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int m = 0; m < codebook.dimensions; m++) {
                                            left[channel].samples[offset + step + m * steps] += vec[m];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    int m = 0;
                                    while (m < partitionSize) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int n = 0; n < codebook.dimensions; n++) {
                                            left[channel].samples[offset + m] += vec[n];
                                            m++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The counter advances inside the per-word loop, so one scalar's classes are
                    // used by that many partitions in a row.
                    partition_count++;
                    if (partition_count >= partitions_to_read) {
                        break;
                    }
                }
            }
        }
        return left;
    }

    VorbisResidue() {

    }

    /**
     * Same as clearIntArray: sets every element to zero and skips null.
     */
    void zeroIntArray(int[] arr) {
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                arr[i] = 0;
            }
        }
    }

    /**
     * Same steps and result as decodeResidue; the channel arrays are changed in place and also
     * returned.
     */
    AudioChannel[] decodeResidueFull(AudioChannel[] left, int size, boolean[] no_residue) {
        int iChannelCount = left.length;
        for (int c = 0; c < iChannelCount; c++) {
            if (!no_residue[c]) {
                for (int i = 0; i < size; i++) {
                    left[c].samples[i] = 0.0F;
                }
            }
        }
        int begin = Math.min(this.begin, size);
        int end = Math.min(this.end, size);
        int n_to_read = Math.max(end - begin, 0);
        int partitions_to_read = n_to_read / partitionSize;
        int classesPerWord = decoder.codebooks[classbookIndex].dimensions;
        if (classes != null && classes.length == iChannelCount && classes[0].length == partitions_to_read) {
            for (int i = 0; i < iChannelCount; i++) {
                clearIntArray(classes[i]);
            }
        } else {
            classes = new int[iChannelCount][partitions_to_read];
        }
        for (int pass = 0; pass < 8; pass++) {
            int partition_count = 0;
            while (partition_count < partitions_to_read) {
                if (pass == 0) {
                    for (int j = 0; j < iChannelCount; j++) {
                        if (!no_residue[j]) {
                            int temp = decoder.codebooks[classbookIndex].decodeScalar(decoder);
                            for (int i = classesPerWord - 1; i >= 0; i--) {
                                if (partition_count + i < partitions_to_read) {
                                    classes[j][partition_count + i] = temp % classifications;
                                }
                                temp /= classifications;
                            }
                        }
                    }
                }
                for (int j = 0; j < classesPerWord; j++) {
                    for (int channel = 0; channel < iChannelCount; channel++) {
                        if (!no_residue[channel]) {
                            int vqclass = classes[channel][partition_count];
                            int vqbook = cascadeBooks[(vqclass << 3) + pass];
                            if (vqbook >= 0) {
                                int offset = begin + partition_count * partitionSize;
                                Codebook codebook = decoder.codebooks[vqbook];
                                if (residueType == 0) {
                                    int steps = partitionSize / codebook.dimensions;
                                    for (int step = 0; step < steps; step++) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int m = 0; m < codebook.dimensions; m++) {
                                            left[channel].samples[offset + step + m * steps] += vec[m];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    int m = 0;
                                    while (m < partitionSize) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int n = 0; n < codebook.dimensions; n++) {
                                            left[channel].samples[offset + m] += vec[n];
                                            m++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    partition_count++;
                    if (partition_count >= partitions_to_read) {
                        break;
                    }
                }
            }
        }
        return left;
    }

    /**
     * Same steps as decodeResidue; channels with a true no_residue flag are neither zeroed nor
     * decoded.
     */
    AudioChannel[] decodeResidueBlock(AudioChannel[] left, int size, boolean[] no_residue) {
        int iChannelCount = left.length;
        for (int c = 0; c < iChannelCount; c++) {
            if (!no_residue[c]) {
                for (int i = 0; i < size; i++) {
                    left[c].samples[i] = 0.0F;
                }
            }
        }
        int begin = Math.min(this.begin, size);
        int end = Math.min(this.end, size);
        int n_to_read = Math.max(end - begin, 0);
        // The integer division drops a shorter partition at the end, so 100 samples with
        // partitionSize 32 give 3 partitions.
        int partitions_to_read = n_to_read / partitionSize;
        int classesPerWord = decoder.codebooks[classbookIndex].dimensions;
        if (classes != null && classes.length == iChannelCount && classes[0].length == partitions_to_read) {
            for (int i = 0; i < iChannelCount; i++) {
                clearIntArray(classes[i]);
            }
        } else {
            classes = new int[iChannelCount][partitions_to_read];
        }
        for (int pass = 0; pass < 8; pass++) {
            int partition_count = 0;
            while (partition_count < partitions_to_read) {
                if (pass == 0) {
                    for (int j = 0; j < iChannelCount; j++) {
                        if (!no_residue[j]) {
                            int temp = decoder.codebooks[classbookIndex].decodeScalar(decoder);
                            for (int i = classesPerWord - 1; i >= 0; i--) {
                                if (partition_count + i < partitions_to_read) {
                                    classes[j][partition_count + i] = temp % classifications;
                                }
                                temp /= classifications;
                            }
                        }
                    }
                }
                for (int j = 0; j < classesPerWord; j++) {
                    for (int channel = 0; channel < iChannelCount; channel++) {
                        if (!no_residue[channel]) {
                            int vqclass = classes[channel][partition_count];
                            int vqbook = cascadeBooks[(vqclass << 3) + pass];
                            if (vqbook >= 0) {
                                int offset = begin + partition_count * partitionSize;
                                Codebook codebook = decoder.codebooks[vqbook];
                                if (residueType == 0) {
                                    int steps = partitionSize / codebook.dimensions;
                                    for (int step = 0; step < steps; step++) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int m = 0; m < codebook.dimensions; m++) {
                                            left[channel].samples[offset + step + m * steps] += vec[m];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    int m = 0;
                                    while (m < partitionSize) {
                                        float[] vec = codebook.decodeVector(decoder);
                                        for (int n = 0; n < codebook.dimensions; n++) {
                                            left[channel].samples[offset + m] += vec[n];
                                            m++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    partition_count++;
                    if (partition_count >= partitions_to_read) {
                        break;
                    }
                }
            }
        }
        return left;
    }
}
