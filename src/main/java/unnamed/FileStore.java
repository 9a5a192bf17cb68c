package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Wraps a RandomAccessFile with a write limit. limit is written with * -445319306051723903L and
 * read with * -6497385713215184255L. position is written with * -8652327593559479687L and read
 * with * -4693218265858662455L.
 */
public final class FileStore {

	/**
	 * The underlying RandomAccessFile instance used for file I/O.
	 */
	RandomAccessFile file;

	/**
	 * The current read/write position within the file, stored multiplied by
	 * an obfuscation key.
	 */
	long position;

	/**
	 * The maximum byte position allowed for writes, stored multiplied by an
	 * obfuscation key.
	 */
	final long limit;

	static FogMode cachePool;

	/**
	 * Opens the file, deleting it first when it is longer than the limit.
	 */
	public FileStore(File path, String mode, long maxLength) throws IOException {
		try {
			// A maxLength of -1 means no limit.
			if (maxLength == -1L) {
				maxLength = Long.MAX_VALUE;
			}

			if (path.length() > maxLength) {
				path.delete();
			}

			this.file = new RandomAccessFile(path, mode);
			this.limit = maxLength * -445319306051723903L;
			this.position = 0L;
			// For a non-empty file opened with a mode other than "r", the first byte is read and
			// written back unchanged. Read-only mode skips the write, since RandomAccessFile
			// rejects writes in "r".
			int firstByte = this.file.read();
			if (-1 != firstByte && !mode.equals("r")) {
				this.file.seek(0L);
				this.file.write(firstByte);
			}

			// Seeks back to 0 so callers always start at the beginning and position matches the
			// file pointer.
			this.file.seek(0L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.<init>(" + ')');
		}
	}

	/**
	 * Closes the underlying file.
	 */
	public final void close() throws IOException {
		if (null != this.file) {
			this.file.close();
			this.file = null;
		}
	}

	/**
	 * Writes data to the file, ensuring the limit is not exceeded.
	 */
	public final void writeBounded(byte[] data, int offset, int length, byte guard)
			throws IOException {
		try {
			// With limit 100, position 95 and length 10, the sum 105 passes the limit. In that
			// case one byte is written at offset 100 and EOFException is thrown. The data is not
			// written and position is unchanged. A guard of 16 or less returns silently instead.
			if (this.position * -4693218265858662455L + length > this.limit
					* -6497385713215184255L) {
				if (guard <= 16) {
					return;
				}
				this.file.seek(this.limit * -6497385713215184255L);
				this.file.write(1);
				throw new EOFException();
			} else {
				this.file.write(data, offset, length);
				this.position += (long) length * -8652327593559479687L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.b(" + ')');
		}
	}

	/**
	 * Closes the file if it is still open.
	 */
	public final void closeQuietly(byte guard) throws IOException {
		try {
			if (null != this.file) {
				this.file.close();
				this.file = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.d(" + ')');
		}
	}

	/**
	 * Returns the length of the file in bytes.
	 */
	public final long fileLength(short guard) throws IOException {
		try {
			return this.file.length();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.y(" + ')');
		}
	}

	/**
	 * Reads bytes from the file into a buffer and updates the position.
	 */
	public final int readCounted(byte[] buffer, int offset, int length, byte unused) throws IOException {
		try {
			int bytesRead = this.file.read(buffer, offset, length);
			// A read of -1 at end of file leaves position unchanged.
			if (bytesRead > 0) {
				this.position += (long) -8652327593559479687L * (long) bytesRead;
			}
			return bytesRead;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xx.z(" + ')');
		}
	}

	/**
	 * Writes data to the file after checking bounds, throws if exceeding the limit.
	 */
	public final void write(byte[] data, int offset, int length, byte unused) throws IOException {
		// Same bound rule as writeBounded, but it always writes the byte at the limit and throws.
		if (this.position * -4693218265858662455L + (long) length > this.limit * -6497385713215184255L) {
			this.file.seek(this.limit * -6497385713215184255L);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(data, offset, length);
			this.position += (long) length * -8652327593559479687L;
		}
	}

	void dispose() throws Throwable {
		if (null != this.file) {
			System.out.println("");
			this.closeQuietly((byte) 22);
		}
	}

	/**
	 * Seeks to a specific position in the file.
	 */
	final void seekTo(long pos) throws IOException {
		this.file.seek(pos);
		this.position = -8652327593559479687L * pos;
	}

	/**
	 * Seeks to a specific position in the file, with exception handling.
	 */
	final void seek(long pos) throws IOException {
		try {
			this.file.seek(pos);
			this.position = -8652327593559479687L * pos;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.m(" + ')');
		}
	}

	/**
	 * Closes the underlying file and sets the file handle to null.
	 */
	public final void closeFile() throws IOException {
		if (null != this.file) {
			this.file.close();
			this.file = null;
		}
	}

	/**
	 * Reads bytes from the file into a buffer, updates position, and returns the number of bytes read.
	 */
	public final int readBytes(byte[] buffer, int offset, int length) throws IOException {
		int bytesRead = this.file.read(buffer, offset, length);
		if (bytesRead > 0) {
			this.position += (long) -8652327593559479687L * (long) bytesRead;
		}
		return bytesRead;
	}

	/**
	 * Returns the length of the file in bytes.
	 */
	public final long getLength() throws IOException {
		return this.file.length();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (null != this.file) {
				System.out.println("");
				this.closeQuietly((byte) 22);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xx.finalize(" + ')');
		}
	}

	/**
	 * Reads bytes from the file into a buffer and updates the position.
	 */
	public final int readBytesChecked(byte[] buffer, int offset, int length)
			throws IOException {
		int bytesRead = this.file.read(buffer, offset, length);
		if (bytesRead > 0) {
			this.position += (long) bytesRead * -8652327593559479687L;
		}

		return bytesRead;
	}

	public static byte sentinel;

	public static int openCount;

	/**
	 * Resets UI state and releases the region caches and tile arrays.
	 */
	static void clearCaches(byte unused) {
		try {
			UiManager.resetState((byte) 101);
			RegionLoader.activeRegion = null;
			RegionState.sharedCache = null;
			// Clear region loader caches.
			RegionLoader.cacheA.clear((byte) 123);
			RegionLoader.cacheB.clear((byte) 125);
			// Clears all 3 by 4 entries of both tile arrays.
			for (int plane = 0; plane < 3; ++plane) {
				for (int tile = 0; tile < 4; ++tile) {
					RegionLoader.tileModels[plane][tile] = null;
					RegionLoader.tileTextures[plane][tile] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xx.da(" + ')');
		}
	}

	/**
	 * Pops an int and a string and pushes the check result as 1 or 0; the
	 * check only runs when the game state is 9.
	 */
	static final void runStringCompare(ScriptState context, int guard) {
		try {
			// Pop an int and a string off the stacks
			int eventId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			String compareStr = (String) context.values[(context.count -= 1287635885) * 801282085];
			if (1169669643 * client.gameState == 9) {
				if (guard != -1925508564) {
					return;
				}
				if (!ValueKind.isNotKindSix(-1058466545)) {
					// Push result (1 for true, 0 for false) back onto the stack
					context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = PacketStream
							.setCurrentWorld(eventId, compareStr, (byte) 52) ? 1 : 0;
					return;
				}
				if (guard != -1925508564) {
					return;
				}
			}
			// Pushes 0 when the state is not 9 or the kind check fails, so one int is pushed on
			// every full path.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xx.apz(" + ')');
		}
	}
}
