/*
 * Wraps a FileStore as a positioned random-access file with two caches: a read-ahead block
 * (blockBuffer, blockStart, blockLength) that fillBlock fills, and a write-behind region
 * (regionBuffer, regionStart, regionLength) that writes extend until flushRegion or clearRegion
 * writes it to disk. Each read method checks the region first, then the block, then reads the disk
 * directly or refills the block, and finally lays region bytes over the result so unflushed writes
 * win. Writes raise the logical length, and writes that bypass the region patch the block so both
 * caches match disk. lastSync mirrors the backing file's pointer so redundant seeks are skipped,
 * and the read and write methods reset it whenever an IOException escapes. Two static helpers for
 * camera position and script listener setup share none of this state.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access file with a read-ahead block buffer and a write-behind region buffer.
 * Numeric fields are kept multiplied by fixed constants and decoded on every use.
 */
public class CacheFile {

	/**
	 * File offset of regionBuffer[0]. A region counts as open whenever its decoded value is not
	 * -1, and every read, write and flush tests that before touching regionBuffer.
	 */
	long regionStart;
	/**
	 * All disk I/O goes through this store's seek, readCounted, write and closeQuietly. lastSync
	 * tracks its file pointer.
	 */
	FileStore backing;
	/**
	 * Logical offset of the next read or write. The seek methods set it without touching backing,
	 * and each transfer advances it by the number of bytes moved.
	 */
	long position;
	/**
	 * File offset that blockBuffer[0] holds. fillBlock sets it to the position it reads from.
	 */
	long blockStart;
	/**
	 * Logical file length. Every write method raises it when position + length passes it, and
	 * length(int) and getLengthValue return it.
	 */
	long length;
	/**
	 * Pending written bytes. Its capacity caps how far a region can grow before a write splits at
	 * that capacity and flushes.
	 */
	byte[] regionBuffer;
	/**
	 * Largest backing-file offset reached by a disk write. It is compared with lastSync after each
	 * write and only ever raised.
	 */
	long highWater;
	/**
	 * Number of valid bytes in regionBuffer counted from regionStart. It grows while the region is
	 * open and returns to 0 when the region is flushed.
	 */
	int regionLength;
	/**
	 * Its capacity, not blockLength, is the cutoff between reads served through the block and
	 * reads sent straight to disk.
	 */
	byte[] blockBuffer;
	/**
	 * Valid bytes in blockBuffer. After an end of file this can be below the buffer's capacity.
	 */
	int blockLength;

	/**
	 * Upper bound on one readCounted request from fillBlock. A block buffer larger than this is
	 * filled over several passes of the loop.
	 */
	static final int MAX_CHUNK_SIZE = 200000000;
	/**
	 * Offset where the backing file's pointer is believed to stand. fillBlock, flushRegion,
	 * clearRegion and the direct-write paths compare it with the target offset and seek only on a
	 * mismatch. The direct-read path always seeks.
	 */
	long lastSync;
	static CacheArchive sharedCache;

	/**
	 * Starts with no region open and an empty block. The known length and the high-water mark both
	 * begin at the backing file's current size.
	 */
	public CacheFile(final FileStore backing, final int blockSize, final int regionSize)
			throws IOException {
		try {
			// blockLength is 0 after this, so no read can hit the block until fillBlock runs,
			// whatever blockStart holds.
			this.blockStart = -6916897812035583113L;
			this.regionStart = -6237470265800017243L;
			this.regionLength = 0;
			this.backing = backing;
			// highWater and length both derive from backing.fileLength. Their later comparisons
			// and length(int) therefore begin from the bytes already on disk.
			this.highWater = backing.fileLength((short) 7216) * -6799586235892600153L;
			this.length = 713489490427471825L * this.highWater;
			// The two sizes are fixed for the object's life. blockSize sets the read-ahead size
			// and the direct-read cutoff, and regionSize sets the write-behind capacity and the
			// direct-write cutoff.
			this.blockBuffer = new byte[blockSize];
			this.regionBuffer = new byte[regionSize];
			this.position = 0L;
		} catch (final RuntimeException ex) {
			// Only RuntimeException is wrapped, with a tag string for this method. An IOException
			// from fileLength reaches the caller as is.
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.<init>(").append(')').toString());
		}
	}

	/**
	 * Refills the read-ahead block from the current position, seeking only when the backing file
	 * is not already there. blockStart is set before reading, so a partial fill still describes
	 * the bytes actually held.
	 */
	void fillBlock(int n) throws IOException {
		try {
			// blockLength is cleared before any I/O. If the seek or a read throws, the previous
			// block contents can no longer answer reads.
			blockLength = 0;
			// A seek is issued only when lastSync differs from position. Back-to-back fills that
			// continue where the last read stopped skip it.
			if ((7187193210237189021L * position != 8170315123792759835L * lastSync)) {
				backing.seek(7187193210237189021L * position);
				lastSync = 9222538085500314279L * position;
			}
			blockStart = -7123490306121501947L * position;
			// The loop reads until the block is full or end of file. Each read is capped at
			// MAX_CHUNK_SIZE, and blockLength grows by the byte count returned.
			while ((-951303873 * blockLength < blockBuffer.length)) {
				// Worked example: a 5000-byte buffer with 1200 bytes already read asks for 3800
				// more in this pass.
				int chunkSize = blockBuffer.length - -951303873 * blockLength;
				if ((chunkSize > MAX_CHUNK_SIZE)) {
					// All calls to fillBlock in this class pass -1288320187, so this return is
					// skipped and an oversized chunk is capped at MAX_CHUNK_SIZE instead.
					if ((n != -1288320187))
						return;
					chunkSize = MAX_CHUNK_SIZE;
				}
				// readCounted returns the byte count it read, or -1 at end of file. A short
				// positive count just means another pass of the loop.
				int bytesRead = backing.readCounted(blockBuffer, -951303873 * blockLength, chunkSize,
						(byte) 72);
				// At end of file the block is left partly filled. blockLength then tells later
				// reads how much of it is valid.
				if ((bytesRead == -1))
					break;
				// lastSync tracks where the backing file's own pointer stands after each read.
				// Later code skips a seek when the pointer already matches.
				lastSync += bytesRead * -2312617173440418285L;
				blockLength += bytesRead * -887214401;
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.j(").append(')').toString());
		}
	}

	/**
	 * Reads exactly buffer.length bytes at the current position, or throws EOFException.
	 */
	public void readBuffer(final byte[] buffer) throws IOException {
		read(buffer, 0, buffer.length, 251277664);
	}

	/**
	 * Reads exactly data.length bytes, as readBuffer does. It also wraps any RuntimeException with
	 * its own tag, and the byte argument is not used.
	 */
	public void readFully(final byte[] data, final byte dummy) throws IOException {
		try {
			read(data, 0, data.length, 251277664);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.y(").append(')').toString());
		}
	}

	/**
	 * Reads exactly buffer.length bytes through read, the same as readBuffer, with no extra
	 * wrapping.
	 */
	public void readAll(final byte[] buffer) throws IOException {
		read(buffer, 0, buffer.length, 251277664);
	}

	/**
	 * Copies length bytes starting at position into dst from offset, advances position by the
	 * bytes delivered, and throws EOFException if the file and region together run short.
	 */
	public void readInto(final byte[] dst, final int offset, final int length)
			throws IOException {
		int remaining = length;
		try {
			// Only the upper bound is checked. For example, offset 10 and length 20 against a
			// 25-byte dst throw with index 5, and negative arguments fall through to
			// System.arraycopy.
			if ((offset + length > dst.length))
				throw new ArrayIndexOutOfBoundsException(offset + length - dst.length);

			// The whole request can be served from the unflushed write region only when a region
			// is open and the range [position, position + length) lies entirely inside it. This
			// matters because bytes written there are not yet on disk.
			if ((-4707261206284705069L * regionStart != -1L)
					&& (7187193210237189021L * position >= -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length <= -4707261206284705069L * regionStart
							+ 738841035 * regionLength)) {
				System.arraycopy(regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						dst, offset, length);
				// On this path the region holds every requested byte, so block, disk and lastSync
				// are untouched and no EOF can occur.
				position += -7199859534386961739L * length;
				return;
			}

			// startPos keeps the original start because position moves during the steps below, and
			// the final overlay needs the original range to place region bytes.
			final long startPos = 7187193210237189021L * position;
			int dstPos = offset;

			// This reuses whatever prefix of the request the read-ahead block already holds. The
			// position must fall in [blockStart, blockStart + blockLength). For example, with
			// block start 1000, block length 500 and position 1200, up to 300 bytes come from the
			// block.
			if ((7187193210237189021L * position >= -2794484500706002503L * blockStart)
					&& (7187193210237189021L * position < -2794484500706002503L * blockStart
							+ -951303873 * blockLength)) {
				int avail = (int) (-951303873 * blockLength
						- (7187193210237189021L * position - -2794484500706002503L * blockStart));
				// If the block holds more than is still needed, avail is clipped so the whole
				// request can end here with remaining at 0.
				if ((avail > remaining)) {
					avail = remaining;
				}
				System.arraycopy(blockBuffer,
						(int) (7187193210237189021L * position - -2794484500706002503L * blockStart),
						dst, dstPos, avail);
				position += -7199859534386961739L * avail;
				dstPos += avail;
				remaining -= avail;
			}

			// A remainder larger than the whole block buffer bypasses it and is read straight into
			// dst, so the block cache is left untouched. A smaller remainder refills the block at
			// the current position and copies from its start.
			if ((remaining > blockBuffer.length)) {
				// This seek is unconditional, unlike fillBlock's, and lastSync is set to match so
				// later comparisons start from this offset.
				backing.seek(7187193210237189021L * position);
				lastSync = position * 9222538085500314279L;
				while ((remaining > 0)) {
					final int n = backing.readCounted(dst, dstPos, remaining, (byte) 24);
					// An end of file stops the loop with bytes still remaining, which leads to the
					// EOFException at the end.
					if ((n == -1))
						break;
					lastSync += n * -2312617173440418285L;
					position += -7199859534386961739L * n;
					dstPos += n;
					remaining -= n;
				}
			} else if ((remaining > 0)) {
				// fillBlock reads from the current position, so afterwards the wanted bytes start
				// at blockBuffer[0].
				fillBlock(-1288320187);
				int chunk = remaining;
				// If the fill stopped early at end of file, chunk is capped at blockLength and
				// remaining stays above zero, which leads to zero-fill or EOFException below.
				if ((chunk > -951303873 * blockLength)) {
					chunk = -951303873 * blockLength;
				}
				System.arraycopy(blockBuffer, 0, dst, dstPos, chunk);
				dstPos += chunk;
				remaining -= chunk;
				position += -7199859534386961739L * chunk;
			}

			// The bytes on disk may be older than writes still held in the region, so the region
			// is laid over the result last.
			if (-4707261206284705069L * regionStart != -1L) {
				// If a region opens past the position and the read has run short, the gap up to
				// the region start is filled with zeros rather than reported as end of file. Those
				// bytes exist logically but were never written.
				if ((-4707261206284705069L * regionStart
						> 7187193210237189021L * position)
						&& (remaining > 0)) {
					// avail is an end index in dst: dstPos plus the gap up to the region start,
					// clipped to what is still needed. Example: dstPos 40, position 900, region at
					// 1000, remaining 30 gives 140, clipped to 70, so 30 zeros are written.
					int avail = dstPos + (int) (-4707261206284705069L * regionStart
							- 7187193210237189021L * position);
					if ((avail > dstPos + remaining)) {
						avail = dstPos + remaining;
					}
					while ((dstPos < avail)) {
						dst[dstPos++] = 0;
						remaining--;
						position += -7199859534386961739L;
					}
				}
				// clampStart and clampEnd are the intersection of the request [startPos, startPos
				// + length) with the region. Each bound is the later start or the earlier end. -1
				// means there is no overlap on that side.
				long clampStart = -1L;
				long clampEnd = -1L;
				if ((-4707261206284705069L * regionStart >= startPos)
						&& (-4707261206284705069L * regionStart < startPos + length)) {
					clampStart = -4707261206284705069L * regionStart;
				} else if ((startPos >= -4707261206284705069L * regionStart)
						&& (startPos < -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					clampStart = startPos;
				}
				if ((-4707261206284705069L * regionStart + 738841035 * regionLength > startPos)
						&& (-4707261206284705069L * regionStart + 738841035
								* regionLength <= startPos + length)) {
					clampEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
				} else if ((startPos + length > -4707261206284705069L * regionStart)
						&& (startPos + length <= -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					clampEnd = startPos + length;
				}
				// Region bytes overwrite the matching part of dst, even where block or disk data
				// was already copied there. If the region reaches past what was read, position
				// jumps to the region end and remaining shrinks by the same amount.
				if ((clampStart > -1L) && (clampEnd > clampStart)) {
					// The destination index is measured from the original request start, so
					// earlier block or disk copies are overwritten. Example: request 1000 to 1100
					// at offset 0 with a region from 1050 to 1200 gives clampStart 1050 and
					// clampEnd 1100, so 50 bytes move from regionBuffer[0] to dst[50].
					System.arraycopy(regionBuffer,
							(int) (clampStart - -4707261206284705069L * regionStart), dst,
							(int) (clampStart - startPos) + offset, (int) (clampEnd - clampStart));
					if ((clampEnd > 7187193210237189021L * position)) {
						remaining = (int) (remaining - (clampEnd - 7187193210237189021L * position));
						position = -7199859534386961739L * clampEnd;
					}
				}
			}
		} catch (final IOException ioe) {
			// After an I/O failure the remembered backing-file offset is reset, so the next access
			// seeks again instead of trusting a stale offset.
			lastSync = 2312617173440418285L;
			throw ioe;
		}
		// A short read is never returned silently: any byte still missing raises EOFException.
		if ((remaining > 0)) {
			throw new EOFException();
		}
	}

	/**
	 * Same lookup order as readInto: region, then block, then disk or block refill, then region
	 * overlay.
	 */
	public void readRange(final byte[] dst, final int offset, final int length)
			throws IOException {
		// Same contract as readInto: exactly length bytes or EOFException, with only offset +
		// length checked against dst.
		int remaining = length;
		try {
			if ((offset + length > dst.length))
				throw new ArrayIndexOutOfBoundsException(offset + length - dst.length);

			// This fast path returns before startPos is taken, so neither the block nor the disk
			// is consulted.
			if ((-4707261206284705069L * regionStart != -1L)
					&& (7187193210237189021L * position >= -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length <= -4707261206284705069L * regionStart
							+ 738841035 * regionLength)) {
				System.arraycopy(regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						dst, offset, length);
				position += -7199859534386961739L * length;
				return;
			}

			final long startPos = 7187193210237189021L * position;
			int dstPos = offset;

			// A hit needs position inside the valid part of the block. A block with blockLength 0
			// never matches, which is the state fillBlock leaves after a failed fill.
			if ((7187193210237189021L * position >= -2794484500706002503L * blockStart)
					&& (7187193210237189021L * position < -2794484500706002503L * blockStart
							+ -951303873 * blockLength)) {
				int avail = (int) (-951303873 * blockLength
						- (7187193210237189021L * position - -2794484500706002503L * blockStart));
				if ((avail > remaining)) {
					avail = remaining;
				}
				System.arraycopy(blockBuffer,
						(int) (7187193210237189021L * position - -2794484500706002503L * blockStart),
						dst, dstPos, avail);
				position += -7199859534386961739L * avail;
				dstPos += avail;
				remaining -= avail;
			}

			// The cutoff uses blockBuffer.length, not blockLength, so a block left short by end of
			// file still routes small remainders through fillBlock.
			if ((remaining > blockBuffer.length)) {
				backing.seek(7187193210237189021L * position);
				lastSync = position * 9222538085500314279L;
				while ((remaining > 0)) {
					final int n = backing.readCounted(dst, dstPos, remaining, (byte) 108);
					if ((n == -1))
						break;
					lastSync += n * -2312617173440418285L;
					position += -7199859534386961739L * n;
					dstPos += n;
					remaining -= n;
				}
			} else if ((remaining > 0)) {
				// Each refill replaces the whole block, so data from the previous block is lost
				// even when only a few bytes are needed.
				fillBlock(-1288320187);
				int chunk = remaining;
				if ((chunk > -951303873 * blockLength)) {
					chunk = -951303873 * blockLength;
				}
				System.arraycopy(blockBuffer, 0, dst, dstPos, chunk);
				dstPos += chunk;
				remaining -= chunk;
				position += -7199859534386961739L * chunk;
			}

			if (-4707261206284705069L * regionStart != -1L) {
				// Zero-fill happens only when block or disk reads stopped short before an open
				// region's start. Bytes past the region's end are never filled this way.
				if ((-4707261206284705069L * regionStart
						> 7187193210237189021L * position)
						&& (remaining > 0)) {
					int avail = dstPos + (int) (-4707261206284705069L * regionStart
							- 7187193210237189021L * position);
					if ((avail > dstPos + remaining)) {
						avail = dstPos + remaining;
					}
					while ((dstPos < avail)) {
						dst[dstPos++] = 0;
						remaining--;
						position += -7199859534386961739L;
					}
				}
				long clampStart = -1L;
				long clampEnd = -1L;
				if ((-4707261206284705069L * regionStart >= startPos)
						&& (-4707261206284705069L * regionStart < startPos + length)) {
					clampStart = -4707261206284705069L * regionStart;
				} else if ((startPos >= -4707261206284705069L * regionStart)
						&& (startPos < -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					// The request starts inside the region, so the overlap begins at the request
					// start rather than at the region start.
					clampStart = startPos;
				}
				if ((-4707261206284705069L * regionStart + 738841035 * regionLength > startPos)
						&& (-4707261206284705069L * regionStart + 738841035
								* regionLength <= startPos + length)) {
					clampEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
				} else if ((startPos + length > -4707261206284705069L * regionStart)
						&& (startPos + length <= -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					clampEnd = startPos + length;
				}
				// Both bounds must be set and increasing. If there is no overlap, clampStart stays
				// -1 and dst is left as read from block and disk.
				if ((clampStart > -1L) && (clampEnd > clampStart)) {
					System.arraycopy(regionBuffer,
							(int) (clampStart - -4707261206284705069L * regionStart), dst,
							(int) (clampStart - startPos) + offset, (int) (clampEnd - clampStart));
					if ((clampEnd > 7187193210237189021L * position)) {
						remaining = (int) (remaining - (clampEnd - 7187193210237189021L * position));
						position = -7199859534386961739L * clampEnd;
					}
				}
			}
		} catch (final IOException ioe) {
			// The IOException is rethrown after the reset. position keeps whatever progress was
			// made before the failure.
			lastSync = 2312617173440418285L;
			throw ioe;
		}
		if ((remaining > 0)) {
			throw new EOFException();
		}
	}

	/**
	 * Same lookup order as readInto: region, then block, then disk or block refill, then region
	 * overlay.
	 */
	public void readData(final byte[] dst, final int offset, final int length)
			throws IOException {
		// Same contract as readInto and readRange. Only the byte passed to readCounted differs.
		int remaining = length;
		try {
			if ((offset + length > dst.length))
				throw new ArrayIndexOutOfBoundsException(offset + length - dst.length);

			if ((-4707261206284705069L * regionStart != -1L)
					&& (7187193210237189021L * position >= -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length <= -4707261206284705069L * regionStart
							+ 738841035 * regionLength)) {
				System.arraycopy(regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						dst, offset, length);
				position += -7199859534386961739L * length;
				return;
			}

			final long startPos = 7187193210237189021L * position;
			int dstPos = offset;

			// When the block already covers part of the request, that prefix is copied and the
			// disk access below starts right after it.
			if ((7187193210237189021L * position >= -2794484500706002503L * blockStart)
					&& (7187193210237189021L * position < -2794484500706002503L * blockStart
							+ -951303873 * blockLength)) {
				int avail = (int) (-951303873 * blockLength
						- (7187193210237189021L * position - -2794484500706002503L * blockStart));
				if ((avail > remaining)) {
					avail = remaining;
				}
				System.arraycopy(blockBuffer,
						(int) (7187193210237189021L * position - -2794484500706002503L * blockStart),
						dst, dstPos, avail);
				position += -7199859534386961739L * avail;
				dstPos += avail;
				remaining -= avail;
			}

			// Example: with a 4096-byte block buffer, a remaining 10000 bytes go straight to dst
			// and leave the block as it was, while a remaining 100 bytes trigger a refill.
			if ((remaining > blockBuffer.length)) {
				backing.seek(7187193210237189021L * position);
				lastSync = position * 9222538085500314279L;
				while ((remaining > 0)) {
					final int n = backing.readCounted(dst, dstPos, remaining, (byte) 72);
					if ((n == -1))
						break;
					lastSync += n * -2312617173440418285L;
					position += -7199859534386961739L * n;
					dstPos += n;
					remaining -= n;
				}
			} else if ((remaining > 0)) {
				// After this, blockStart equals the current position, so a following sequential
				// read can hit the block without any disk access.
				fillBlock(-1288320187);
				int chunk = remaining;
				if ((chunk > -951303873 * blockLength)) {
					chunk = -951303873 * blockLength;
				}
				System.arraycopy(blockBuffer, 0, dst, dstPos, chunk);
				dstPos += chunk;
				remaining -= chunk;
				position += -7199859534386961739L * chunk;
			}

			// The overlay runs even when remaining is already 0, because region bytes must replace
			// older block or disk bytes in dst.
			if (-4707261206284705069L * regionStart != -1L) {
				if ((-4707261206284705069L * regionStart
						> 7187193210237189021L * position)
						&& (remaining > 0)) {
					int avail = dstPos + (int) (-4707261206284705069L * regionStart
							- 7187193210237189021L * position);
					if ((avail > dstPos + remaining)) {
						avail = dstPos + remaining;
					}
					while ((dstPos < avail)) {
						dst[dstPos++] = 0;
						remaining--;
						position += -7199859534386961739L;
					}
				}
				long clampStart = -1L;
				long clampEnd = -1L;
				if ((-4707261206284705069L * regionStart >= startPos)
						&& (-4707261206284705069L * regionStart < startPos + length)) {
					clampStart = -4707261206284705069L * regionStart;
				} else if ((startPos >= -4707261206284705069L * regionStart)
						&& (startPos < -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					clampStart = startPos;
				}
				if ((-4707261206284705069L * regionStart + 738841035 * regionLength > startPos)
						&& (-4707261206284705069L * regionStart + 738841035
								* regionLength <= startPos + length)) {
					clampEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
				} else if ((startPos + length > -4707261206284705069L * regionStart)
						&& (startPos + length <= -4707261206284705069L * regionStart
								+ 738841035 * regionLength)) {
					clampEnd = startPos + length;
				}
				// The region's index is clampStart minus regionStart, and dst's index is
				// clampStart minus startPos plus offset, so both arrays line up on the same file
				// offset.
				if ((clampStart > -1L) && (clampEnd > clampStart)) {
					System.arraycopy(regionBuffer,
							(int) (clampStart - -4707261206284705069L * regionStart), dst,
							(int) (clampStart - startPos) + offset, (int) (clampEnd - clampStart));
					if ((clampEnd > 7187193210237189021L * position)) {
						remaining = (int) (remaining - (clampEnd - 7187193210237189021L * position));
						position = -7199859534386961739L * clampEnd;
					}
				}
			}
		} catch (final IOException ioe) {
			lastSync = 2312617173440418285L;
			throw ioe;
		}
		// A read that ends on zero-fill or region bytes can finish with remaining 0 even though
		// the disk returned end of file.
		if ((remaining > 0)) {
			throw new EOFException();
		}
	}

	/**
	 * This is the read that the whole-array helpers use. Only region-covered and block-covered
	 * data avoids disk access.
	 */
	public void read(final byte[] dst, final int offset, final int length,
			final int n) throws IOException {
		// Only RuntimeException is wrapped with this method's tag. IOException, including
		// EOFException, reaches callers unchanged.
		try {
			int remaining = length;
			try {
				if ((offset + length > dst.length))
					throw new ArrayIndexOutOfBoundsException(offset + length - dst.length);

				// Every call in this class passes 251277664 for n, so the n checks below fall
				// through and the flow matches readInto. The region fast path is tested in two
				// steps instead of one.
				if ((-4707261206284705069L * regionStart != -1L)
						&& (7187193210237189021L * position >= -4707261206284705069L * regionStart)) {
					if ((n != 251277664))
						return;
					if ((7187193210237189021L * position + length <= -4707261206284705069L * regionStart
							+ 738841035 * regionLength)) {
						System.arraycopy(regionBuffer,
								(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
								dst, offset, length);
						position += -7199859534386961739L * length;
						return;
					}
				}

				final long startPos = 7187193210237189021L * position;
				int dstPos = offset;

				// Same block test as readInto, split into nested ifs. The inner test requires
				// position to fall before the end of the valid block bytes.
				if ((7187193210237189021L * position >= -2794484500706002503L * blockStart)) {
					if ((n != 251277664))
						throw new IllegalStateException();
					if ((7187193210237189021L * position < -2794484500706002503L * blockStart
							+ -951303873 * blockLength)) {
						int avail = (int) (-951303873 * blockLength
								- (7187193210237189021L * position - -2794484500706002503L
										* blockStart));
						if ((avail > remaining)) {
							if ((n != 251277664))
								return;
							avail = remaining;
						}
						System.arraycopy(blockBuffer,
								(int) (7187193210237189021L * position - -2794484500706002503L * blockStart),
								dst, dstPos, avail);
						position += -7199859534386961739L * avail;
						dstPos += avail;
						remaining -= avail;
					}
				}

				// Direct-read path: for large remainders the disk is read straight into dst after
				// an unconditional seek.
				if ((remaining > blockBuffer.length)) {
					if ((n != 251277664))
						throw new IllegalStateException();
					backing.seek(7187193210237189021L * position);
					lastSync = position * 9222538085500314279L;
					while ((remaining > 0)) {
						if ((n != 251277664))
							throw new IllegalStateException();
						// bytesRead advances lastSync, position, dstPos and remaining together, so
						// after a failure they still agree on how far the read got.
						final int bytesRead = backing.readCounted(dst, dstPos, remaining, (byte) 29);
						if ((bytesRead == -1)) {
							if ((n != 251277664))
								return;
							break;
						}
						lastSync += bytesRead * -2312617173440418285L;
						position += -7199859534386961739L * bytesRead;
						dstPos += bytesRead;
						remaining -= bytesRead;
					}
				} else if ((remaining > 0)) {
					// Small remainder: the block is refilled at the current position and copied
					// from index 0, as in readInto.
					fillBlock(-1288320187);
					int chunk = remaining;
					if ((chunk > -951303873 * blockLength)) {
						chunk = -951303873 * blockLength;
					}
					System.arraycopy(blockBuffer, 0, dst, dstPos, chunk);
					dstPos += chunk;
					remaining -= chunk;
					position += -7199859534386961739L * chunk;
				}

				// The overlay below is the same as readInto's. The labeled blocks only replace its
				// if/else chains.
				if (-4707261206284705069L * regionStart != -1L) {
					if ((n != 251277664))
						return;
					if ((-4707261206284705069L * regionStart
							> 7187193210237189021L * position)
							&& (remaining > 0)) {
						int avail = dstPos + (int) (-4707261206284705069L * regionStart
								- 7187193210237189021L * position);
						if ((avail > dstPos + remaining)) {
							avail = dstPos + remaining;
						}
						while ((dstPos < avail)) {
							dst[dstPos++] = 0;
							remaining--;
							position += -7199859534386961739L;
						}
					}
					long clampStart = -1L;
					long clampEnd = -1L;
					// findStart: leaving the block through break once the first case sets
					// clampStart keeps the second case from running, as an else would.
					findStart: {
						if ((-4707261206284705069L * regionStart >= startPos)) {
							if ((n != 251277664))
								return;
							if ((-4707261206284705069L * regionStart < startPos + length)) {
								if ((n != 251277664))
									throw new IllegalStateException();
								clampStart = -4707261206284705069L * regionStart;
								break findStart;
							}
						}
						if ((startPos >= -4707261206284705069L * regionStart)) {
							if ((n != 251277664))
								return;
							if ((startPos < -4707261206284705069L * regionStart
									+ 738841035 * regionLength)) {
								if ((n != 251277664))
									throw new IllegalStateException();
								clampStart = startPos;
							}
						}
					}
					// findEnd: the region's end is taken when it falls inside the request.
					// Otherwise the request's end is taken when it falls inside the region.
					findEnd: {
						if ((-4707261206284705069L * regionStart + 738841035 * regionLength > startPos)) {
							if ((n != 251277664))
								return;
							if ((-4707261206284705069L * regionStart + 738841035
									* regionLength <= startPos + length)) {
								if ((n != 251277664))
									return;
								clampEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
								break findEnd;
							}
						}
						if ((startPos + length > -4707261206284705069L * regionStart)
								&& (startPos + length <= -4707261206284705069L * regionStart
										+ 738841035 * regionLength)) {
							if ((n != 251277664))
								return;
							clampEnd = startPos + length;
						}
					}
					// The copy and the position jump run only for a real overlap, with clampStart
					// set and clampEnd beyond it.
					if ((clampStart > -1L)) {
						if ((n != 251277664))
							throw new IllegalStateException();
						if ((clampEnd > clampStart)) {
							System.arraycopy(regionBuffer,
									(int) (clampStart - -4707261206284705069L * regionStart), dst,
									(int) (clampStart - startPos) + offset,
									(int) (clampEnd - clampStart));
							if ((clampEnd > 7187193210237189021L * position)) {
								remaining = (int) (remaining - (clampEnd - 7187193210237189021L * position));
								position = -7199859534386961739L * clampEnd;
							}
						}
					}
				}
			} catch (final IOException ioe) {
				lastSync = 2312617173440418285L;
				throw ioe;
			}
			// Short reads surface here as EOFException, outside the RuntimeException wrapper's
			// reach.
			if ((remaining > 0)) {
				throw new EOFException();
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.z(").append(')').toString());
		}
	}

	/**
	 * Writes the pending region to the backing file at regionStart and raises the high-water mark
	 * if the file grew. It then copies the overlapping part into the read-ahead block, so cached
	 * reads stay consistent with the write. Afterwards no region is open.
	 */
	void flushRegion(final int n) throws IOException {
		// Does nothing when no region is open, so a second call with no writes in between makes no
		// disk access.
		try {
			if ((-1L != regionStart * -4707261206284705069L)) {
				// Every call to flushRegion in this class passes 1557475617, so none of the n
				// checks here throws or returns early.
				if ((n != 1557475617))
					throw new IllegalStateException();
				// The seek is skipped when lastSync already sits at regionStart, for example after
				// the previous flush ended exactly where this region begins.
				if ((regionStart * -4707261206284705069L != lastSync * 8170315123792759835L)) {
					if ((n != 1557475617))
						throw new IllegalStateException();
					backing.seek(-4707261206284705069L * regionStart);
					lastSync = 3958178137872646057L * regionStart;
				}
				// Only the regionLength valid bytes are written. The rest of regionBuffer is
				// ignored.
				backing.write(regionBuffer, 0, regionLength * 738841035, (byte) 72);
				lastSync += regionLength * 6962993161888173073L;
				// highWater only rises. Rewriting bytes inside the file leaves it as it was.
				if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
					highWater = -6458934828477273187L * lastSync;
				}
				// copyStart and copyEnd bound the intersection of the region and the block. Only
				// that slice is patched into the block buffer.
				long copyStart = -1L;
				long copyEnd = -1L;
				findStart: {
					if ((regionStart * -4707261206284705069L >= blockStart * -2794484500706002503L)) {
						if ((n != 1557475617))
							throw new IllegalStateException();
						if ((regionStart * -4707261206284705069L < -2794484500706002503L * blockStart
								+ -951303873 * blockLength)) {
							if ((n != 1557475617))
								return;
							copyStart = -4707261206284705069L * regionStart;
							break findStart;
						}
					}
					if ((-2794484500706002503L * blockStart >= regionStart
							* -4707261206284705069L)) {
						if ((n != 1557475617))
							throw new IllegalStateException();
						if ((-2794484500706002503L * blockStart < regionStart * -4707261206284705069L
								+ 738841035 * regionLength)) {
							if ((n != 1557475617))
								throw new IllegalStateException();
							copyStart = blockStart * -2794484500706002503L;
						}
					}
				}
				findEnd: {
					if ((738841035 * regionLength + regionStart * -4707261206284705069L > blockStart
							* -2794484500706002503L)) {
						if ((n != 1557475617))
							throw new IllegalStateException();
						if ((regionStart * -4707261206284705069L + 738841035 * regionLength <= -951303873
								* blockLength + -2794484500706002503L * blockStart)) {
							copyEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
							break findEnd;
						}
					}
					if ((blockStart * -2794484500706002503L + -951303873 * blockLength
							> regionStart * -4707261206284705069L)) {
						if ((n != 1557475617))
							return;
						if ((blockStart * -2794484500706002503L + -951303873 * blockLength
								<= -4707261206284705069L * regionStart
										+ 738841035 * regionLength)) {
							if ((n != 1557475617))
								return;
							copyEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
						}
					}
				}
				if ((copyStart > -1L)) {
					if ((n != 1557475617))
						throw new IllegalStateException();
					if ((copyEnd > copyStart)) {
						// Example: a region from 1000 to 1100 and a block from 1050 to 1550 give
						// copyStart 1050 and copyEnd 1100, so regionBuffer[50..100) lands in
						// blockBuffer[0..50).
						System.arraycopy(regionBuffer,
								(int) (copyStart - -4707261206284705069L * regionStart), blockBuffer,
								(int) (copyStart - -2794484500706002503L * blockStart),
								(int) (copyEnd - copyStart));
					}
				}
				// The region is closed only after both the disk write and the block patch. A
				// failure before this point leaves it open for another flush.
				regionStart = -6237470265800017243L;
				regionLength = 0;
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.x(").append(')').toString());
		}
	}

	/**
	 * Moves only the logical position. No disk seek happens until the next read or write needs
	 * one. Negative positions are rejected.
	 */
	public void seek(final long pos) throws IOException {
		// Positions past the end are allowed. A later read then ends in EOFException unless region
		// bytes or zero-fill cover it, and a later write raises length.
		if ((pos < 0L))
			throw new IOException();
		position = pos * -7199859534386961739L;
	}

	/**
	 * Same as seek, but a RuntimeException is wrapped with this method's tag.
	 */
	public void seekTo(final long pos) throws IOException {
		try {
			if ((pos < 0L))
				throw new IOException();
			position = pos * -7199859534386961739L;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.b(").append(')').toString());
		}
	}

	/**
	 * Same checks and effect as seek.
	 */
	public void jumpTo(final long pos) throws IOException {
		if ((pos < 0L))
			throw new IOException();
		position = pos * -7199859534386961739L;
	}

	/**
	 * Same checks and effect as seek.
	 */
	public void setPosition(final long pos) throws IOException {
		if ((pos < 0L))
			throw new IOException();
		position = pos * -7199859534386961739L;
	}

	/**
	 * Extends the logical length when the write reaches past it. Before writing, it flushes any
	 * region that this write cannot extend contiguously, meaning a position before the region or
	 * past its end.
	 */
	public void write(final byte[] src, int offset, int length, final int n)
			throws IOException {
		// The outer try wraps RuntimeException. The inner one resets lastSync on IOException and
		// rethrows it unwrapped.
		try {
			try {
				// length is raised to the end of this write before any buffering, so it counts
				// bytes that may exist only in regionBuffer.
				if ((7187193210237189021L * position + length > 8651821834567307367L * this.length))
					this.length = (length + 7187193210237189021L * position) * -8431481349530203305L;
				if ((-1L != -4707261206284705069L * regionStart)) {
					if ((7187193210237189021L * position >= -4707261206284705069L * regionStart)) {
						if ((7187193210237189021L * position > -4707261206284705069L
								* regionStart + 738841035 * regionLength)) {
							// When n is -31403555, a write landing past the region's end returns
							// here without flushing or writing anything, although length was
							// already raised.
							if ((n == -31403555))
								return;
							flushRegion(1557475617);
						}
					} else {
						flushRegion(1557475617);
					}
				}
				// A write that would overflow the region buffer fills the buffer up to its
				// capacity and flushes it. The rest is then handled as a fresh write. For example,
				// with a 4096-byte buffer, a region starting at 0 and a position of 4000, the
				// first 96 bytes go into the buffer.
				if ((-1L != -4707261206284705069L * regionStart)
						&& (7187193210237189021L * position + length
								> regionStart * -4707261206284705069L + regionBuffer.length)) {
					if ((n == -31403555))
						throw new IllegalStateException();
					// firstPart is the buffer capacity minus the position's offset within the
					// region. In the 4096-byte example that is 4096 - 4000 = 96, and length drops
					// by 96.
					final int firstPart = (int) (regionBuffer.length - (position
							* 7187193210237189021L - -4707261206284705069L * regionStart));
					System.arraycopy(src, offset, regionBuffer,
							(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
							firstPart);
					position += firstPart * -7199859534386961739L;
					offset += firstPart;
					length -= firstPart;
					// The region is marked as the full buffer. Since position lay within the
					// region, every byte from regionStart up to the copied part is valid.
					regionLength = regionBuffer.length * -1276261405;
					flushRegion(1557475617);
				}
				// A remainder larger than the region buffer is written directly to disk, and any
				// overlapping part of the read-ahead block is updated so later reads see it.
				if ((length > regionBuffer.length)) {
					if ((n == -31403555))
						return;
					// Direct write: a seek happens only if lastSync is not already at position.
					if ((7187193210237189021L * position != lastSync * 8170315123792759835L)) {
						backing.seek(7187193210237189021L * position);
						lastSync = 9222538085500314279L * position;
					}
					backing.write(src, offset, length, (byte) 109);
					lastSync += length * -2312617173440418285L;
					if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
						highWater = -6458934828477273187L * lastSync;
					}
					// overlapStart and overlapEnd bound the part of the written range that the
					// block holds, with -1 meaning no bound was found.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					if ((position * 7187193210237189021L >= -2794484500706002503L * blockStart)
							&& (7187193210237189021L * position < -2794484500706002503L
									* blockStart + -951303873 * blockLength)) {
						overlapStart = 7187193210237189021L * position;
					} else if ((-2794484500706002503L * blockStart >= position
							* 7187193210237189021L)
							&& (-2794484500706002503L * blockStart < position
									* 7187193210237189021L + length)) {
						overlapStart = -2794484500706002503L * blockStart;
					}
					if ((position * 7187193210237189021L + length > -2794484500706002503L
							* blockStart)) {
						if ((n == -31403555))
							throw new IllegalStateException();
						if ((7187193210237189021L * position + length <= -2794484500706002503L
								* blockStart + -951303873 * blockLength)) {
							overlapEnd = 7187193210237189021L * position + length;
						}
					}
					// overlapEnd is set here only when the earlier test left it at -1, which gives
					// the same outcome as an else branch.
					if ((overlapEnd == -1L)
							&& (-2794484500706002503L * blockStart
									+ -951303873 * blockLength > 7187193210237189021L * position)
							&& (-2794484500706002503L * blockStart + -951303873 * blockLength
									<= 7187193210237189021L * position + length)) {
						if ((n == -31403555))
							return;
						overlapEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
					}
					if ((overlapStart > -1L)) {
						if ((n == -31403555))
							throw new IllegalStateException();
						if ((overlapEnd > overlapStart)) {
							// Example: position 2000, length 8000, offset 0 and a block from 1500
							// to 2500 give overlapStart 2000 and overlapEnd 2500, so src[0..500)
							// goes to blockBuffer[500..1000).
							System.arraycopy(src,
									(int) (overlapStart + offset - 7187193210237189021L * position),
									blockBuffer,
									(int) (overlapStart - -2794484500706002503L * blockStart),
									(int) (overlapEnd - overlapStart));
						}
					}
					// position moves only after the overlap math, which needs the write's starting
					// offset.
					position += -7199859534386961739L * length;
				} else if ((length > 0)) {
					if ((n == -31403555))
						return;
					if ((-1L == -4707261206284705069L * regionStart)) {
						if ((n == -31403555))
							throw new IllegalStateException();
						// A new region begins at the current position. Earlier checks guarantee
						// any region that is still open contains the position or ends exactly at
						// it.
						regionStart = 184570279865500111L * position;
					}
					// The copy lands at the position's offset within the region. With the region
					// at 1000 and position 1040, it lands at index 40.
					System.arraycopy(src, offset, regionBuffer,
							(int) (7187193210237189021L * position - regionStart * -4707261206284705069L),
							length);
					position += -7199859534386961739L * length;
					// regionLength grows only when this write reaches past the old end.
					// Overwriting the middle of the region leaves it unchanged.
					if ((7187193210237189021L * position - -4707261206284705069L
							* regionStart > 738841035 * regionLength)) {
						regionLength = (int) (position * 7187193210237189021L - regionStart * -4707261206284705069L)
								* -1276261405;
					}
				}
			} catch (final IOException ioe) {
				lastSync = 2312617173440418285L;
				throw ioe;
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.g(").append(')').toString());
		}
	}

	/**
	 * The write path matches write: flush a non-contiguous region, split at the buffer's
	 * capacity, then either write directly or buffer.
	 */
	public void writeSpan(final byte[] src, int offset, int length)
			throws IOException {
		// Unlike write, this has no n parameter and no RuntimeException wrapping. It uses the same
		// flush, split, direct-write and buffer steps.
		try {
			if ((7187193210237189021L * position + length > 8651821834567307367L * this.length))
				this.length = (length + 7187193210237189021L * position) * -8431481349530203305L;
			// The flush runs when position is before the region or beyond its end. A write
			// starting exactly at the region's end appends to it.
			if ((-1L != -4707261206284705069L * regionStart)
					&& ((7187193210237189021L * position < -4707261206284705069L * regionStart)
							|| (7187193210237189021L * position > -4707261206284705069L
									* regionStart + 738841035 * regionLength))) {
				flushRegion(1557475617);
			}
			// Because of the flush just above, any region still open here starts at or before the
			// position and reaches to at least the position.
			if ((-1L != -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length
							> regionStart * -4707261206284705069L + regionBuffer.length)) {
				// Example: a 4096-byte region buffer, region at 8192 and position 12000 give
				// firstPart 288. position becomes 12288 before the flush.
				final int firstPart = (int) (regionBuffer.length - (position
						* 7187193210237189021L - -4707261206284705069L * regionStart));
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						firstPart);
				position += firstPart * -7199859534386961739L;
				offset += firstPart;
				length -= firstPart;
				regionLength = regionBuffer.length * -1276261405;
				flushRegion(1557475617);
			}
			// After a split, this remainder is compared with the buffer size again. Only a
			// remainder larger than the whole buffer goes straight to disk.
			if ((length > regionBuffer.length)) {
				if ((7187193210237189021L * position != lastSync * 8170315123792759835L)) {
					backing.seek(7187193210237189021L * position);
					lastSync = 9222538085500314279L * position;
				}
				backing.write(src, offset, length, (byte) 24);
				lastSync += length * -2312617173440418285L;
				if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
					highWater = -6458934828477273187L * lastSync;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				// The block is patched only where it already holds bytes. A direct write never
				// extends blockLength.
				if ((position * 7187193210237189021L >= -2794484500706002503L * blockStart)
						&& (7187193210237189021L * position < -2794484500706002503L * blockStart
								+ -951303873 * blockLength)) {
					overlapStart = 7187193210237189021L * position;
				} else if ((-2794484500706002503L * blockStart >= position
						* 7187193210237189021L)
						&& (-2794484500706002503L * blockStart < position
								* 7187193210237189021L + length)) {
					overlapStart = -2794484500706002503L * blockStart;
				}
				if ((position * 7187193210237189021L + length > -2794484500706002503L
						* blockStart)
						&& (7187193210237189021L * position
								+ length <= -2794484500706002503L * blockStart
										+ -951303873 * blockLength)) {
					overlapEnd = 7187193210237189021L * position + length;
				} else if ((-2794484500706002503L * blockStart
						+ -951303873 * blockLength > 7187193210237189021L * position)
						&& (-2794484500706002503L * blockStart + -951303873 * blockLength
								<= 7187193210237189021L * position + length)) {
					overlapEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
				}
				if ((overlapStart > -1L) && (overlapEnd > overlapStart)) {
					System.arraycopy(src,
							(int) (overlapStart + offset - 7187193210237189021L * position),
							blockBuffer,
							(int) (overlapStart - -2794484500706002503L * blockStart),
							(int) (overlapEnd - overlapStart));
				}
				position += -7199859534386961739L * length;
			} else if ((length > 0)) {
				// Writes of length 0 reach neither branch, so they open no region.
				if ((-1L == -4707261206284705069L * regionStart)) {
					regionStart = 184570279865500111L * position;
				}
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - regionStart * -4707261206284705069L),
						length);
				position += -7199859534386961739L * length;
				// Example: region at 1000 with regionLength 40 and a 20-byte write at 1030 moves
				// position to 1050, so regionLength becomes 50.
				if ((7187193210237189021L * position - -4707261206284705069L
						* regionStart > 738841035 * regionLength)) {
					regionLength = (int) (position * 7187193210237189021L - regionStart * -4707261206284705069L)
							* -1276261405;
				}
			}
		} catch (final IOException ioe) {
			lastSync = 2312617173440418285L;
			throw ioe;
		}
	}

	/**
	 * The write path matches writeSpan.
	 */
	public void writeData(final byte[] src, int offset, int length)
			throws IOException {
		// Same steps as writeSpan. Only the byte passed to backing.write differs.
		try {
			if ((7187193210237189021L * position + length > 8651821834567307367L * this.length))
				this.length = (length + 7187193210237189021L * position) * -8431481349530203305L;
			// A region the write cannot extend contiguously is flushed first, so regionBuffer only
			// ever describes one unbroken run of file bytes.
			if ((-1L != -4707261206284705069L * regionStart)
					&& ((7187193210237189021L * position < -4707261206284705069L * regionStart)
							|| (7187193210237189021L * position > -4707261206284705069L
									* regionStart + 738841035 * regionLength))) {
				flushRegion(1557475617);
			}
			if ((-1L != -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length
							> regionStart * -4707261206284705069L + regionBuffer.length)) {
				// The split copy fills the buffer to capacity. The flush that follows leaves no
				// region open, so the remainder starts a fresh one or goes to disk.
				final int firstPart = (int) (regionBuffer.length - (position
						* 7187193210237189021L - -4707261206284705069L * regionStart));
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						firstPart);
				position += firstPart * -7199859534386961739L;
				offset += firstPart;
				length -= firstPart;
				regionLength = regionBuffer.length * -1276261405;
				flushRegion(1557475617);
			}
			if ((length > regionBuffer.length)) {
				if ((7187193210237189021L * position != lastSync * 8170315123792759835L)) {
					backing.seek(7187193210237189021L * position);
					lastSync = 9222538085500314279L * position;
				}
				// Direct write of the remainder. lastSync advances by length so a following
				// contiguous write can skip its seek.
				backing.write(src, offset, length, (byte) 79);
				lastSync += length * -2312617173440418285L;
				if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
					highWater = -6458934828477273187L * lastSync;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if ((position * 7187193210237189021L >= -2794484500706002503L * blockStart)
						&& (7187193210237189021L * position < -2794484500706002503L * blockStart
								+ -951303873 * blockLength)) {
					overlapStart = 7187193210237189021L * position;
				} else if ((-2794484500706002503L * blockStart >= position
						* 7187193210237189021L)
						&& (-2794484500706002503L * blockStart < position
								* 7187193210237189021L + length)) {
					overlapStart = -2794484500706002503L * blockStart;
				}
				// overlapEnd is the write's end when that falls inside the block, otherwise the
				// block's end when that falls inside the write.
				if ((position * 7187193210237189021L + length > -2794484500706002503L
						* blockStart)
						&& (7187193210237189021L * position
								+ length <= -2794484500706002503L * blockStart
										+ -951303873 * blockLength)) {
					overlapEnd = 7187193210237189021L * position + length;
				} else if ((-2794484500706002503L * blockStart
						+ -951303873 * blockLength > 7187193210237189021L * position)
						&& (-2794484500706002503L * blockStart + -951303873 * blockLength
								<= 7187193210237189021L * position + length)) {
					overlapEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
				}
				// With no overlap, the block is left as it was, and its bytes still match disk
				// outside the written range.
				if ((overlapStart > -1L) && (overlapEnd > overlapStart)) {
					System.arraycopy(src,
							(int) (overlapStart + offset - 7187193210237189021L * position),
							blockBuffer,
							(int) (overlapStart - -2794484500706002503L * blockStart),
							(int) (overlapEnd - overlapStart));
				}
				position += -7199859534386961739L * length;
			} else if ((length > 0)) {
				// If no region is open, one starts here. Otherwise the bytes go into the open
				// region at the position's offset.
				if ((-1L == -4707261206284705069L * regionStart)) {
					regionStart = 184570279865500111L * position;
				}
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - regionStart * -4707261206284705069L),
						length);
				position += -7199859534386961739L * length;
				if ((7187193210237189021L * position - -4707261206284705069L
						* regionStart > 738841035 * regionLength)) {
					regionLength = (int) (position * 7187193210237189021L - regionStart * -4707261206284705069L)
							* -1276261405;
				}
			}
		} catch (final IOException ioe) {
			lastSync = 2312617173440418285L;
			throw ioe;
		}
	}

	/**
	 * Does the same work as flushRegion: it writes the region out, patches the block, then closes
	 * the region.
	 */
	void clearRegion() throws IOException {
		// Same effect as flushRegion, but without n checks or RuntimeException wrapping. Nothing
		// happens when no region is open.
		if ((-1L != -4707261206284705069L * regionStart)) {
			if ((regionStart * -4707261206284705069L != 8170315123792759835L * lastSync)) {
				backing.seek(-4707261206284705069L * regionStart);
				lastSync = 3958178137872646057L * regionStart;
			}
			// Exactly regionLength bytes are written from regionBuffer[0], starting at
			// regionStart.
			backing.write(regionBuffer, 0, regionLength * 738841035, (byte) 39);
			lastSync += regionLength * 6962993161888173073L;
			if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
				highWater = -6458934828477273187L * lastSync;
			}
			long copyStart = -1L;
			long copyEnd = -1L;
			// The region-to-block intersection is computed as in flushRegion, using if/else chains
			// instead of labeled blocks.
			if ((regionStart * -4707261206284705069L >= blockStart * -2794484500706002503L)
					&& (regionStart * -4707261206284705069L < -2794484500706002503L * blockStart
							+ -951303873 * blockLength)) {
				copyStart = -4707261206284705069L * regionStart;
			} else if ((-2794484500706002503L * blockStart >= regionStart
					* -4707261206284705069L)
					&& (-2794484500706002503L * blockStart < regionStart * -4707261206284705069L
							+ 738841035 * regionLength)) {
				copyStart = blockStart * -2794484500706002503L;
			}
			if ((738841035 * regionLength + regionStart * -4707261206284705069L > blockStart
					* -2794484500706002503L)
					&& (regionStart * -4707261206284705069L + 738841035 * regionLength <= -951303873
							* blockLength + -2794484500706002503L * blockStart)) {
				copyEnd = -4707261206284705069L * regionStart + 738841035 * regionLength;
			} else if ((blockStart * -2794484500706002503L + -951303873 * blockLength
					> regionStart * -4707261206284705069L)
					&& (blockStart * -2794484500706002503L + -951303873 * blockLength
							<= -4707261206284705069L * regionStart
									+ 738841035 * regionLength)) {
				copyEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
			}
			if ((copyStart > -1L) && (copyEnd > copyStart)) {
				System.arraycopy(regionBuffer,
						(int) (copyStart - -4707261206284705069L * regionStart), blockBuffer,
						(int) (copyStart - -2794484500706002503L * blockStart),
						(int) (copyEnd - copyStart));
			}
			// Both region fields are reset only after the write and the block patch succeed. An
			// exception before this point leaves the region open.
			regionStart = -6237470265800017243L;
			regionLength = 0;
		}
	}

	/**
	 * Flushes the region, then calls backing.closeQuietly. The int argument is unused.
	 */
	public void flushBuffered(int dummy) throws IOException {
		try {
			flushRegion(1557475617);
			// If flushRegion throws, closeQuietly is never reached and the exception propagates.
			backing.closeQuietly((byte) 22);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.m(").append(')').toString());
		}
	}

	/**
	 * The write path matches writeSpan.
	 */
	public void writeRange(final byte[] src, int offset, int length)
			throws IOException {
		// Same steps as writeSpan, including the flush, the split at capacity, and the choice
		// between a direct write and buffering.
		try {
			if ((7187193210237189021L * position + length > 8651821834567307367L * this.length))
				this.length = (length + 7187193210237189021L * position) * -8431481349530203305L;
			// The flush test uses the region's current end, so a position equal to regionStart +
			// regionLength keeps the region and appends to it.
			if ((-1L != -4707261206284705069L * regionStart)
					&& ((7187193210237189021L * position < -4707261206284705069L * regionStart)
							|| (7187193210237189021L * position > -4707261206284705069L
									* regionStart + 738841035 * regionLength))) {
				flushRegion(1557475617);
			}
			if ((-1L != -4707261206284705069L * regionStart)
					&& (7187193210237189021L * position + length
							> regionStart * -4707261206284705069L + regionBuffer.length)) {
				// firstPart can be 0 when position is exactly at the buffer's capacity. The buffer
				// is then flushed as already full.
				final int firstPart = (int) (regionBuffer.length - (position
						* 7187193210237189021L - -4707261206284705069L * regionStart));
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - -4707261206284705069L * regionStart),
						firstPart);
				position += firstPart * -7199859534386961739L;
				offset += firstPart;
				length -= firstPart;
				regionLength = regionBuffer.length * -1276261405;
				flushRegion(1557475617);
			}
			// The branch taken depends on the length left after any split, not on the original
			// argument.
			if ((length > regionBuffer.length)) {
				if ((7187193210237189021L * position != lastSync * 8170315123792759835L)) {
					backing.seek(7187193210237189021L * position);
					lastSync = 9222538085500314279L * position;
				}
				backing.write(src, offset, length, (byte) 101);
				lastSync += length * -2312617173440418285L;
				if ((lastSync * 8170315123792759835L > highWater * 5077219645069858071L)) {
					highWater = -6458934828477273187L * lastSync;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if ((position * 7187193210237189021L >= -2794484500706002503L * blockStart)
						&& (7187193210237189021L * position < -2794484500706002503L * blockStart
								+ -951303873 * blockLength)) {
					overlapStart = 7187193210237189021L * position;
				} else if ((-2794484500706002503L * blockStart >= position
						* 7187193210237189021L)
						&& (-2794484500706002503L * blockStart < position
								* 7187193210237189021L + length)) {
					overlapStart = -2794484500706002503L * blockStart;
				}
				if ((position * 7187193210237189021L + length > -2794484500706002503L
						* blockStart)
						&& (7187193210237189021L * position
								+ length <= -2794484500706002503L * blockStart
										+ -951303873 * blockLength)) {
					overlapEnd = 7187193210237189021L * position + length;
				} else if ((-2794484500706002503L * blockStart
						+ -951303873 * blockLength > 7187193210237189021L * position)
						&& (-2794484500706002503L * blockStart + -951303873 * blockLength
								<= 7187193210237189021L * position + length)) {
					overlapEnd = -2794484500706002503L * blockStart + -951303873 * blockLength;
				}
				// The index into src is overlapStart minus position plus offset, which keeps src
				// and blockBuffer aligned on the same file offset.
				if ((overlapStart > -1L) && (overlapEnd > overlapStart)) {
					System.arraycopy(src,
							(int) (overlapStart + offset - 7187193210237189021L * position),
							blockBuffer,
							(int) (overlapStart - -2794484500706002503L * blockStart),
							(int) (overlapEnd - overlapStart));
				}
				position += -7199859534386961739L * length;
			} else if ((length > 0)) {
				// A region opened here starts at position. Its length is then set by the test
				// below from how far position moved.
				if ((-1L == -4707261206284705069L * regionStart)) {
					regionStart = 184570279865500111L * position;
				}
				System.arraycopy(src, offset, regionBuffer,
						(int) (7187193210237189021L * position - regionStart * -4707261206284705069L),
						length);
				position += -7199859534386961739L * length;
				if ((7187193210237189021L * position - -4707261206284705069L
						* regionStart > 738841035 * regionLength)) {
					regionLength = (int) (position * 7187193210237189021L - regionStart * -4707261206284705069L)
							* -1276261405;
				}
			}
		} catch (final IOException ioe) {
			lastSync = 2312617173440418285L;
			throw ioe;
		}
	}

	/**
	 * Pending region bytes must reach the backing file before the sync, or the sync would not
	 * cover them.
	 */
	public void commit() throws IOException {
		flushRegion(1557475617);
		// Reached only after flushRegion returns normally. Any IOException from the flush is
		// thrown first.
		backing.closeQuietly((byte) 22);
	}

	/**
	 * Writes pending region bytes to disk without calling closeQuietly.
	 */
	public void flush() throws IOException {
		flushRegion(1557475617);
	}

	/**
	 * Same steps as commit and flushBuffered: flush the region, then closeQuietly.
	 */
	public void closeRegion() throws IOException {
		flushRegion(1557475617);
		backing.closeQuietly((byte) 22);
	}

	/**
	 * Returns the logical length. This includes bytes still held in the region buffer, so it may
	 * exceed the size on disk.
	 */
	public long length(final int unused) {
		// The argument does not affect the result. A RuntimeException is wrapped with this
		// method's tag.
		try {
			return 8651821834567307367L * length;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.d(").append(')').toString());
		}
	}

	/**
	 * Returns the same value as length(int), without any exception wrapping.
	 */
	public long getLengthValue() {
		return 8651821834567307367L * length;
	}

	/**
	 * Copies the camera's world position into scene-relative coordinates. The shift by 9 scales
	 * the scene base by 512 before subtracting it.
	 */
	static final void resetCameraPosition(final byte dummy) {
		try {
			// The x and z results are camera coordinates minus the scaled base. For example,
			// camera x 6000 with a base x of 10 gives 6000 - 5120 = 880.
			final WorldPoint origin = client.world.getBase((byte) 2);
			final Vector3 camPos = CameraManager.sceneLoader.getMoverPosition(-1395179289);
			CameraAnchor.anchorX = ((int) camPos.x - (origin.x * 1975889939 << 9)) * 1767592057;
			// PacketFactory.counter gets the negated camera y, with no base subtracted.
			PacketFactory.counter = -287125991 * -(int) camPos.y;
			SceneState.cameraZ = ((int) camPos.z - (1309947227 * origin.y << 9)) * -2046841051;
			// The mask keeps the scaled pitch within 0..16383, so angles wrap instead of growing.
			MapLocation.sizeY = ((int) (CameraManager.sceneLoader.computePitch(-651138834) * 2607.5945876176133) & 16383) * -1068879777;
			// Heading uses the same scale factor and the same 0..16383 mask as pitch.
			HostResolver.counter = ((int) (CameraManager.sceneLoader.computeHeading(-5620771) * 2607.5945876176133) & 16383) * 431206369;
			// ImageOverlay.count is reset after every position and angle field has been set.
			ImageOverlay.count = 0;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.ho(").append(')').toString());
		}
	}

	/**
	 * Pops the top string from the script's object stack and installs it as the component's
	 * listener.
	 */
	static final void popStringOperand(final ComponentState state,
			final ClientFlags itemTable, final ScriptState script, final int n) {
		try {
			// The stack count drops before it is used as an index, so the string read is the
			// element just popped off the top.
			String s = (String) script.values[(script.count -= 1287635885)
					* 801282085];
			// A null result means no trigger list was found, and the string is then used whole.
			final int[] parsed = ScriptArgParser.popIntArrayIfFlagged(s, script, -257851831);
			// When triggers are parsed from the string, its last character is dropped before the
			// arguments are resolved.
			if ((parsed != null)) {
				// When n is at or below -1076934203, the method returns before any listener field
				// is set.
				if ((n <= -1076934203))
					return;
				s = s.substring(0, s.length() - 1);
			}
			// The argument list is resolved from the possibly shortened string and the script's
			// stacks.
			state.listenerArgs = Comparer.popArgumentsForCall(s, script, (byte) -125);
			state.listenerTriggers = parsed;
			// hasParamsSet becomes true even when parsed is null and listenerTriggers is cleared.
			state.hasParamsSet = true;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("xl.mr(").append(')').toString());
		}
	}
}
