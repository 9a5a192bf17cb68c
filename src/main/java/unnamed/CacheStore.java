/*
 * Stores variable-length byte records by numeric id across two CacheFiles. The index file holds a
 * 6-byte entry per id at offset id*6: a 3-byte big-endian size, then a 3-byte start block. The
 * data file is split into 520-byte blocks; each block carries a header naming the id, the part
 * number, the next block and a store byte, followed by data. Writers first try to overwrite the
 * chain an id already has, and if that fails they append a fresh chain at the end of the data
 * file. Readers follow the chain and check every header. Each storage method locks dataFile while
 * it uses the one static scratch buffer, and the file also holds the id-text methods and a static
 * script helper that updates a widget label.
 */
package unnamed;
import java.io.EOFException;
import java.io.IOException;

public final class CacheStore {

    /**
     * Returns indexId times a constant as decimal text; toString, idLabel, idDescription and
     * idSummary compute the same product, which the block code also writes (cut to a byte) into
     * each header and checks on read.
     */
    public String idText() {
        return "" + -361458137 * this.indexId;
    }
    /**
     * Size limit in multiplied form; the checks multiply it by 1121968199 before comparing a
     * record size against it.
     */
    int maxSize = -818336040;
    /**
     * Block file; its object also serves as the lock for every read and write, so calls on stores
     * sharing it run one at a time.
     */
    CacheFile dataFile = null;

    /**
     * One 520-byte scratch array shared by all instances, large enough for a 10-byte header plus
     * 510 data bytes or an 8-byte header plus 512; it holds index entries, headers and whole
     * blocks in turn, so it must only be touched under the dataFile lock.
     */
    static byte[] buffer = new byte[520];

    /**
     * Both id and maxSize are stored multiplied by a constant, and every reader of those fields
     * multiplies again before use, so any new code must read them through the same expressions.
     */
    public CacheStore(int id, CacheFile dataFile, CacheFile indexFile, int maxSize) {
        this.indexId = id * -1467647593;
        this.dataFile = dataFile;
        this.indexFile = indexFile;
        this.maxSize = maxSize * 15845751;
    }

    /**
     * Store number in multiplied form; its product with -361458137 fills the last header byte of
     * each block and must match that byte on read.
     */
    int indexId;

    /**
     * Writes size bytes of data under index and reports success. The first pass reuses the blocks
     * the id already owns. If that pass returns false, for example because the index file is
     * shorter than index*6+6 (66 bytes for id 10) or a header does not match, the second pass
     * appends a new chain and rewrites the index entry.
     */
    public boolean write(int index, byte[] data, int size, int dummy) {
        synchronized (dataFile) {
            boolean written;
            // Rejects a negative size or one above the store limit before any file is touched.
            if (size < 0 || size > this.maxSize * 1121968199) {
                throw new IllegalArgumentException();
            }
            written = writeBlocks(index, data, size, true, 1612023663);
            if (!written) {
                written = writeBlocks(index, data, size, false, 1809791427);
            }
            return written;
        }
    }

    /**
     * Holds the 6-byte entries; an id has an entry only if the file is at least id*6+6 bytes long.
     */
    CacheFile indexFile = null;

    // Each 520-byte block starts with a header (8 bytes, or 10 for ids above 65535) followed by the data.
    boolean writeBlocks(int index, byte[] data, int size, boolean checkExisting, int dummy) {
        // Returns false when reuse is impossible or an IOException occurs, so the caller can retry
        // with checkExisting false; true once all size bytes are written.
        synchronized (dataFile) {
            int blockCount;
            int currentBlock;

            try {
                // In reuse mode the start block comes from the current index entry, and each
                // existing header is checked before its block is overwritten.
                if (checkExisting) {
                    if (indexFile.length(-1963653362) < index * 6 + 6) {
                        return false;
                    }

                    indexFile.seek(6 * index);
                    indexFile.read(buffer, 0, 6, 251277664);
                    // Bytes 3 to 5 of the entry are the big-endian start block; bytes 0 to 2 (the
                    // old size) are ignored here.
                    blockCount = ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF) + ((buffer[4] & 0xFF) << 8);
                    // Block 0 is never a data block, and a start block past the last whole block
                    // of the file means the entry cannot be reused.
                    if (blockCount <= 0 || blockCount > dataFile.length(-2129380465) / 520L) {
                        return false;
                    }
                } else {
                    // Append mode starts at the first block past the file end, rounding up: a
                    // 1300-byte file gives (1300+519)/520 = 3. An empty file gives 0, which is
                    // raised to 1 because block 0 is never used for data.
                    blockCount = (int) ((dataFile.length(-1960904687) + 519L) / 520L);
                    if (blockCount == 0) {
                        blockCount = 1;
                    }
                }

                // The new index entry is written before the data: the size in three big-endian
                // bytes (so at most 16,777,215) and the first block.
                buffer[0] = (byte) (size >> 16);
                buffer[1] = (byte) (size >> 8);
                buffer[2] = (byte) size;
                buffer[3] = (byte) (blockCount >> 16);
                buffer[4] = (byte) (blockCount >> 8);
                buffer[5] = (byte) blockCount;
                indexFile.seek(index * 6);
                indexFile.write(buffer, 0, 6, 828457776);

                int written = 0;

                // currentBlock is the part number written into each header, so parts are numbered
                // 0, 1, 2 in chain order.
                for (currentBlock = 0; written < size; ++currentBlock) {
                    int nextBlock = 0;
                    // Before overwriting a block in reuse mode, its header is read to learn where
                    // the old chain continues.
                    if (checkExisting) {
                        dataFile.seek(blockCount * 520L);
                        int readBytes;
                        int filePartCount;
                        int fileId;
                        // Ids above 65535 need four id bytes, so their header is 10 bytes and
                        // leaves 510 data bytes per block; smaller ids use 8 bytes and leave 512.
                        if (index > 65535) {
                            try {
                                dataFile.read(buffer, 0, 10, 251277664);
                            } catch (EOFException eof) {
                                return true;
                            }

                            fileId = (buffer[3] & 0xFF) + ((buffer[2] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 24) + ((buffer[1] & 0xFF) << 16);
                            filePartCount = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                            nextBlock = ((buffer[6] & 0xFF) << 16) + ((buffer[7] & 0xFF) << 8) + (buffer[8] & 0xFF);
                            readBytes = buffer[9] & 0xFF;
                        } else {
                            try {
                                dataFile.read(buffer, 0, 8, 251277664);
                            } catch (EOFException eof) {
                                return true;
                            }

                            fileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                            filePartCount = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                            nextBlock = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                            readBytes = buffer[7] & 0xFF;
                        }

                        // The block must belong to this id, sit at the expected part position and
                        // carry this store's byte; any mismatch sends the caller to the append
                        // pass.
                        if (index != fileId || currentBlock != filePartCount || -361458137 * this.indexId != readBytes) {
                            return false;
                        }

                        // The old link must point inside the file; 0 is allowed and means the old
                        // chain ends here.
                        if (nextBlock < 0 || nextBlock > dataFile.length(-1779656492) / 520L) {
                            return false;
                        }
                    }

                    // When the old chain runs out, or in append mode from the start, the rest of
                    // the record goes into new blocks at the file end, and reuse checks stop for
                    // the remaining parts.
                    if (nextBlock == 0) {
                        checkExisting = false;
                        // Next block is the first one past the current file end, with the same
                        // rounding and block-0 rule as the start block.
                        nextBlock = (int) ((dataFile.length(-1751096585) + 519L) / 520L);
                        if (nextBlock == 0) {
                            ++nextBlock;
                        }

                        // The block now being written may itself lie past the file end (e.g. file
                        // 1040 bytes, current block 2, computed next 2), so the link is bumped to
                        // avoid pointing at itself.
                        if (blockCount == nextBlock) {
                            ++nextBlock;
                        }
                    }

                    if (index > 65535) {
                        // If the rest of the data fits in this block, the link is set to 0 to end
                        // the chain.
                        if (size - written <= 510) {
                            nextBlock = 0;
                        }

                        buffer[0] = (byte) (index >> 24);
                        buffer[1] = (byte) (index >> 16);
                        buffer[2] = (byte) (index >> 8);
                        buffer[3] = (byte) index;
                        buffer[4] = (byte) (currentBlock >> 8);
                        buffer[5] = (byte) currentBlock;
                        buffer[6] = (byte) (nextBlock >> 16);
                        buffer[7] = (byte) (nextBlock >> 8);
                        buffer[8] = (byte) nextBlock;
                        // Last header byte is the store byte, so readers can reject blocks written
                        // by another store.
                        buffer[9] = (byte) (indexId * -361458137);
                        dataFile.seek(blockCount * 520L);
                        dataFile.write(buffer, 0, 10, 1617368753);

                        int writeBytes;
                        // Limits this block's data to 510 bytes: with 1200 left, writeBytes
                        // becomes 510; with 300 left, it stays 300.
                        for (writeBytes = size - written; writeBytes > 510; writeBytes = 510) {
                        }

                        // Data follows the header directly, since the write continues from the
                        // position after the header.
                        dataFile.write(data, written, writeBytes, 2119380884);
                        written += writeBytes;
                    } else {
                        // Same end-of-chain test for 8-byte headers: a 1200-byte record takes 512,
                        // 512, then 176 bytes, and the third header gets link 0.
                        if (size - written <= 512) {
                            nextBlock = 0;
                        }

                        buffer[0] = (byte) (index >> 8);
                        buffer[1] = (byte) index;
                        buffer[2] = (byte) (currentBlock >> 8);
                        buffer[3] = (byte) currentBlock;
                        buffer[4] = (byte) (nextBlock >> 16);
                        buffer[5] = (byte) (nextBlock >> 8);
                        buffer[6] = (byte) nextBlock;
                        buffer[7] = (byte) (-361458137 * this.indexId);
                        dataFile.seek(blockCount * 520L);
                        dataFile.write(buffer, 0, 8, 410780885);

                        int writeBytes;
                        // Limits the block's data to 512 bytes for 8-byte headers.
                        for (writeBytes = size - written; writeBytes > 512; writeBytes = 512) {
                        }

                        dataFile.write(data, written, writeBytes, -989921665);
                        written += writeBytes;
                    }

                    // Moves to the block just linked; after the last block this is 0, but the loop
                    // ends because written equals size.
                    blockCount = nextBlock;
                }

                return true;
            } catch (IOException e) {
                // Any IOException makes the pass report failure, so write may retry with the
                // append pass; bytes already written stay in the files.
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "" + -361458137 * this.indexId;
    }

    public String idLabel() {
        return "" + -361458137 * this.indexId;
    }

    public String idDescription() {
        return "" + -361458137 * this.indexId;
    }

    public boolean storeFile(int id, byte[] data, int size) {
        synchronized (dataFile) {
            boolean written;
            if (size < 0 || size > this.maxSize * 1121968199) {
                throw new IllegalArgumentException();
            }
            written = writeBlocks(id, data, size, true, -348501285);
            if (!written) {
                written = writeBlocks(id, data, size, false, 805538622);
            }
            return written;
        }
    }

    public boolean saveFile(int id, byte[] data, int size) {
        synchronized (dataFile) {
            boolean written;
            if (size < 0 || size > this.maxSize * 1121968199) {
                throw new IllegalArgumentException();
            }
            written = writeBlocks(id, data, size, true, 2138187717);
            if (!written) {
                written = writeBlocks(id, data, size, false, 1274143613);
            }
            return written;
        }
    }

    /**
     * Rebuilds the record stored under index by reading its entry and following the block chain.
     * It returns null if the entry is missing, the size is out of range, the chain breaks or a
     * header mismatches, and also on any IOException.
     */
    public byte[] readFile(int index) {
        synchronized (dataFile) {
            try {
                if (indexFile.length(-1887020698) < index * 6 + 6) {
                    return (byte[]) null;
                }

                indexFile.seek(6 * index);
                indexFile.read(buffer, 0, 6, 251277664);
                // Size is bytes 0 to 2 and start block bytes 3 to 5, both big-endian, as written
                // by writeBlocks.
                int fileSize = (buffer[2] & 0xFF) + ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16);
                int startBlock = (buffer[5] & 0xFF) + ((buffer[3] & 0xFF) << 16) + ((buffer[4] & 0xFF) << 8);
                // A size above the store limit returns null before any array is allocated.
                if (fileSize >= 0 && fileSize <= 1121968199 * this.maxSize) {
                    // A start block of 0 or past the last whole block means the id has no readable
                    // chain.
                    if (startBlock <= 0 || startBlock > dataFile.length(-2006102584) / 520L) {
                        return (byte[]) null;
                    }

                    // An entry of size 0 yields an empty array without reading any block.
                    byte[] data = new byte[fileSize];
                    int read = 0;

                    for (int currentPart = 0; read < fileSize; ++currentPart) {
                        // A link of 0 while bytes are still missing means the chain ended early.
                        if (startBlock == 0) {
                            return (byte[]) null;
                        }

                        // Each block sits at blockNumber*520 in the data file.
                        dataFile.seek(startBlock * 520L);
                        int remaining = fileSize - read;
                        int requestSize;
                        int fileId;
                        int filePartCount;
                        int nextBlock;
                        int indexId;
                        // Header and up to 510 (or 512) data bytes are read in one call, so the
                        // last block needs only as many bytes as remain.
                        if (index > 65535) {
                            if (remaining > 510) {
                                remaining = 510;
                            }

                            requestSize = 10;
                            dataFile.read(buffer, 0, requestSize + remaining, 251277664);
                            fileId = (buffer[3] & 0xFF) + ((buffer[2] & 0xFF) << 8) + ((buffer[1] & 0xFF) << 16) + ((buffer[0] & 0xFF) << 24);
                            filePartCount = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                            nextBlock = ((buffer[7] & 0xFF) << 8) + ((buffer[6] & 0xFF) << 16) + (buffer[8] & 0xFF);
                            indexId = buffer[9] & 0xFF;
                        } else {
                            if (remaining > 512) {
                                remaining = 512;
                            }

                            requestSize = 8;
                            dataFile.read(buffer, 0, requestSize + remaining, 251277664);
                            fileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                            filePartCount = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                            nextBlock = (buffer[6] & 0xFF) + ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8);
                            indexId = buffer[7] & 0xFF;
                        }

                        // The id, the part number (counting from 0 in this loop) and the store
                        // byte must all match, or the record is treated as unreadable.
                        if (index != fileId || currentPart != filePartCount || -361458137 * this.indexId != indexId) {
                            return (byte[]) null;
                        }

                        // The next link must point inside the file; 0 is allowed and ends the loop
                        // once all bytes are read.
                        if (nextBlock < 0 || nextBlock > dataFile.length(-1963687897) / 520L) {
                            return (byte[]) null;
                        }

                        // Copies the data bytes that follow the header from the scratch array into
                        // the result.
                        for (int copyIndex = requestSize; copyIndex < remaining + requestSize; ++copyIndex) {
                            data[read++] = buffer[copyIndex];
                        }

                        startBlock = nextBlock;
                    }

                    return data;
                } else {
                    return (byte[]) null;
                }
            } catch (IOException e) {
                return (byte[]) null;
            }
        }
    }

    /**
     * Does the same as readFile with renamed locals; the returned array is the local named buffer,
     * while the shared scratch array is always written as CacheStore.buffer.
     */
    public byte[] read(int id, byte flag) {
        synchronized (dataFile) {
            try {
                if (indexFile.length(-1745008999) < id * 6 + 6) {
                    return (byte[]) null;
                }

                indexFile.seek(id * 6);
                indexFile.read(buffer, 0, 6, 251277664);
                int dataSize = ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16) + (buffer[2] & 0xFF);
                int blockNumber = (buffer[5] & 0xFF) + ((buffer[3] & 0xFF) << 16) + ((buffer[4] & 0xFF) << 8);
                if (dataSize >= 0 && dataSize <= 1121968199 * this.maxSize) {
                    if (blockNumber <= 0 || blockNumber > dataFile.length(-2133002397) / 520L) {
                        return (byte[]) null;
                    }

                    // This local shadows the static scratch array, so every scratch access below
                    // must name CacheStore.buffer or it would write into the result.
                    byte[] buffer = new byte[dataSize];
                    int bufPos = 0;

                    for (int block = 0; bufPos < dataSize; ++block) {
                        if (blockNumber == 0) {
                            return (byte[]) null;
                        }

                        dataFile.seek(blockNumber * 520L);
                        int remaining = dataSize - bufPos;
                        int expectedSize;
                        int indexId;
                        int currentBlock;
                        int endIndex;
                        int filePart;
                        if (id > 65535) {
                            if (remaining > 510) {
                                remaining = 510;
                            }

                            expectedSize = 10;
                            // For ids above 65535 the header is 10 bytes: indexId gets the 4-byte
                            // id, currentBlock the part, endIndex the next block and filePart the
                            // store byte.
                            dataFile.read(CacheStore.buffer, 0, expectedSize + remaining, 251277664);
                            indexId = (CacheStore.buffer[3] & 0xFF) + ((CacheStore.buffer[2] & 0xFF) << 8) + ((CacheStore.buffer[1] & 0xFF) << 16) + ((CacheStore.buffer[0] & 0xFF) << 24);
                            currentBlock = ((CacheStore.buffer[4] & 0xFF) << 8) + (CacheStore.buffer[5] & 0xFF);
                            endIndex = ((CacheStore.buffer[7] & 0xFF) << 8) + ((CacheStore.buffer[6] & 0xFF) << 16) + (CacheStore.buffer[8] & 0xFF);
                            filePart = CacheStore.buffer[9] & 0xFF;
                        } else {
                            if (remaining > 512) {
                                remaining = 512;
                            }

                            expectedSize = 8;
                            dataFile.read(CacheStore.buffer, 0, expectedSize + remaining, 251277664);
                            indexId = (CacheStore.buffer[1] & 0xFF) + ((CacheStore.buffer[0] & 0xFF) << 8);
                            currentBlock = ((CacheStore.buffer[2] & 0xFF) << 8) + (CacheStore.buffer[3] & 0xFF);
                            endIndex = (CacheStore.buffer[6] & 0xFF) + ((CacheStore.buffer[4] & 0xFF) << 16) + ((CacheStore.buffer[5] & 0xFF) << 8);
                            filePart = CacheStore.buffer[7] & 0xFF;
                        }

                        // Checks the same three fields as readFile: id, part number and store
                        // byte.
                        if (id != indexId || block != currentBlock || -361458137 * this.indexId != filePart) {
                            return (byte[]) null;
                        }

                        // The next link, held in endIndex, must lie inside the data file.
                        if (endIndex < 0 || endIndex > dataFile.length(-1824643355) / 520L) {
                            return (byte[]) null;
                        }

                        // Copies the data part of the block, skipping the expectedSize header
                        // bytes.
                        for (int copyIndex = expectedSize; copyIndex < remaining + expectedSize; ++copyIndex) {

                            buffer[bufPos++] = CacheStore.buffer[copyIndex];
                        }

                        // Follows the link; the loop ends when bufPos reaches dataSize.
                        blockNumber = endIndex;
                    }

                    return buffer;
                } else {
                    return (byte[]) null;
                }
            } catch (IOException e) {
                return (byte[]) null;
            }
        }
    }

    public String idSummary() {
        return "" + -361458137 * this.indexId;
    }

    /**
     * Same block-writing steps as writeBlocks, with no trailing int argument; the same return
     * rules and append fallback apply.
     */
    boolean writeChain(int index, byte[] data, int size, boolean checkExisting) {
        synchronized (dataFile) {
            int blockCount;
            int currentBlock;

            try {
                if (checkExisting) {
                    if (indexFile.length(-1887037329) < index * 6 + 6) {
                        return false;
                    }

                    indexFile.seek(6 * index);
                    indexFile.read(CacheStore.buffer, 0, 6, 251277664);
                    // Start block from the stored index entry, read in reuse mode only.
                    blockCount = ((CacheStore.buffer[3] & 0xFF) << 16) + (CacheStore.buffer[5] & 0xFF) + ((CacheStore.buffer[4] & 0xFF) << 8);
                    if (blockCount <= 0 || blockCount > dataFile.length(-1794146235) / 520L) {
                        return false;
                    }
                } else {
                    // First free block past the file end, at least 1.
                    blockCount = (int) ((dataFile.length(-1782580027) + 519L) / 520L);
                    if (blockCount == 0) {
                        blockCount = 1;
                    }
                }

                CacheStore.buffer[0] = (byte) (size >> 16);
                CacheStore.buffer[1] = (byte) (size >> 8);
                CacheStore.buffer[2] = (byte) size;
                CacheStore.buffer[3] = (byte) (blockCount >> 16);
                CacheStore.buffer[4] = (byte) (blockCount >> 8);
                CacheStore.buffer[5] = (byte) blockCount;
                indexFile.seek(index * 6);
                // Index entry is rewritten before any data block in both modes.
                indexFile.write(CacheStore.buffer, 0, 6, 1221261263);

                int written = 0;

                for (currentBlock = 0; written < size; ++currentBlock) {
                    int nextBlock = 0;
                    if (checkExisting) {
                        dataFile.seek(blockCount * 520L);
                        int readBytes;
                        int filePartCount;
                        int fileId;
                        if (index > 65535) {
                            try {
                                dataFile.read(CacheStore.buffer, 0, 10, 251277664);
                            } catch (EOFException eof) {
                                return true;
                            }

                            fileId = (CacheStore.buffer[3] & 0xFF) + ((CacheStore.buffer[2] & 0xFF) << 8) + ((CacheStore.buffer[0] & 0xFF) << 24) + ((CacheStore.buffer[1] & 0xFF) << 16);
                            filePartCount = ((CacheStore.buffer[4] & 0xFF) << 8) + (CacheStore.buffer[5] & 0xFF);
                            nextBlock = ((CacheStore.buffer[6] & 0xFF) << 16) + ((CacheStore.buffer[7] & 0xFF) << 8) + (CacheStore.buffer[8] & 0xFF);
                            readBytes = CacheStore.buffer[9] & 0xFF;
                        } else {
                            try {
                                dataFile.read(CacheStore.buffer, 0, 8, 251277664);
                            } catch (EOFException eof) {
                                return true;
                            }

                            fileId = (CacheStore.buffer[1] & 0xFF) + ((CacheStore.buffer[0] & 0xFF) << 8);
                            filePartCount = ((CacheStore.buffer[2] & 0xFF) << 8) + (CacheStore.buffer[3] & 0xFF);
                            nextBlock = ((CacheStore.buffer[4] & 0xFF) << 16) + ((CacheStore.buffer[5] & 0xFF) << 8) + (CacheStore.buffer[6] & 0xFF);
                            readBytes = CacheStore.buffer[7] & 0xFF;
                        }

                        // A header mismatch stops reuse and returns false.
                        if (index != fileId || currentBlock != filePartCount || -361458137 * this.indexId != readBytes) {
                            return false;
                        }

                        if (nextBlock < 0 || nextBlock > dataFile.length(-1860005105) / 520L) {
                            return false;
                        }
                    }

                    // End of old chain or append mode: remaining blocks are appended at the file
                    // end.
                    if (nextBlock == 0) {
                        checkExisting = false;
                        nextBlock = (int) ((dataFile.length(-2074003344) + 519L) / 520L);
                        if (nextBlock == 0) {
                            ++nextBlock;
                        }

                        // Prevents a link that names the block being written.
                        if (blockCount == nextBlock) {
                            ++nextBlock;
                        }
                    }

                    if (index > 65535) {
                        // Marks the last block of the chain with link 0.
                        if (size - written <= 510) {
                            nextBlock = 0;
                        }

                        CacheStore.buffer[0] = (byte) (index >> 24);
                        CacheStore.buffer[1] = (byte) (index >> 16);
                        CacheStore.buffer[2] = (byte) (index >> 8);
                        CacheStore.buffer[3] = (byte) index;
                        CacheStore.buffer[4] = (byte) (currentBlock >> 8);
                        CacheStore.buffer[5] = (byte) currentBlock;
                        CacheStore.buffer[6] = (byte) (nextBlock >> 16);
                        CacheStore.buffer[7] = (byte) (nextBlock >> 8);
                        CacheStore.buffer[8] = (byte) nextBlock;
                        CacheStore.buffer[9] = (byte) (this.indexId * -361458137);
                        dataFile.seek(blockCount * 520L);
                        dataFile.write(CacheStore.buffer, 0, 10, 313855282);

                        int writeBytes;
                        // Limits the block's data to 510 bytes.
                        for (writeBytes = size - written; writeBytes > 510; writeBytes = 510) {

                        }

                        dataFile.write(data, written, writeBytes, 2117913640);
                        written += writeBytes;
                    } else {
                        if (size - written <= 512) {
                            nextBlock = 0;
                        }

                        CacheStore.buffer[0] = (byte) (index >> 8);
                        CacheStore.buffer[1] = (byte) index;
                        CacheStore.buffer[2] = (byte) (currentBlock >> 8);
                        CacheStore.buffer[3] = (byte) currentBlock;
                        CacheStore.buffer[4] = (byte) (nextBlock >> 16);
                        CacheStore.buffer[5] = (byte) (nextBlock >> 8);
                        CacheStore.buffer[6] = (byte) nextBlock;
                        CacheStore.buffer[7] = (byte) (-361458137 * this.indexId);
                        dataFile.seek(blockCount * 520L);
                        dataFile.write(CacheStore.buffer, 0, 8, 580065358);

                        int writeBytes;
                        // Limits the block's data to 512 bytes.
                        for (writeBytes = size - written; writeBytes > 512; writeBytes = 512) {
                        }

                        dataFile.write(data, written, writeBytes, -1148183157);
                        written += writeBytes;
                    }

                    // Continues at the linked block.
                    blockCount = nextBlock;
                }

                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Script helper that sets a widget label from a value taken off the script state, unrelated to
     * the block storage above.
     */
    static final void setLabelIfChanged(ComponentState widget, ClientFlags widgetFlags, ScriptState state, int dummy) {
        // state.count is changed first, and the string is read from the values slot that the new
        // count selects, so count must be updated before the read.
        String newLabel = (String) state.values[(state.count -= 1287635885) * 801282085];
        // The label is replaced, and markVisible called, only when the text differs; equal text
        // leaves the widget untouched.
        if (!newLabel.equals(widget.label)) {
            widget.label = newLabel;
            WidgetUpdater.markVisible(widget, (short) 128);
        }

        // The text change is recorded only for widgets whose button type reads as -1 and only when the
        // flags are not hidden.
        if (widget.cacheSeed * -1058466545 == -1 && !widgetFlags.readOnly) {
            // This call depends only on the two conditions above, not on whether the label
            // changed, so it can run even when the text was the same.
            ThrowingOutputStream.reopenInterface(-1460120143 * widget.packedId, (byte) 127);
        }

    }
}
