/*
 * Lazily loads an archive index from a source stream, then serves group payloads and the child
 * files decoded from them, by numeric id or by hashed, lower-cased name. ensureIndex (or one of
 * the lazyLoadIndex variants) fetches the index once and sizes two parallel arrays: loadedData
 * holds each group's packed payload and entries holds each group's decoded children. The loadSlot
 * methods fill loadedData from the source. decodeGroup and its twins decrypt, decompress and split
 * a payload into entries. fetchEntry and readEntry hand a child's bytes out and, depending on
 * mode, evict what they read. Many methods take an extra int or byte that must equal a fixed value
 * or they throw IllegalStateException; the file also holds unrelated static helpers for
 * containers, pixels, script stacks and request lists.
 */
package unnamed;

public final class IndexedArchive {
	/**
	 * One decompressor shared by every instance; unpackBlock locks on it around inflate, so
	 * concurrent callers never use it at the same time.
	 */
	static GzipDecompressor sharedDecoder = new GzipDecompressor();
	/**
	 * Read only as its product with -347434907; while that product is zero, unpackBlock applies no
	 * upper bound to the lengths it reads.
	 */
	static int sizeLimit = 0;
	/**
	 * One row per group, created on first decode with index.fileSlots[group] cells. A cell holds a
	 * decoded child either wrapped by SceneRenderer.wrapBytes or as a plain byte array, depending
	 * on the scaled mode. A null row or cell means not decoded yet, or evicted after a read.
	 */
	Object[][]     entries;
	public static final int MODE_SPLIT    = 2;
	/**
	 * When true, loadSlotChecked stores the fetched payload unwrapped, and the decode methods null
	 * the payload once it has been decompressed, so the next decode has to fetch it again.
	 */
	boolean        rawMode;
	static final int MODE_PLAIN = 0;
	public static final int MODE_XOR   = 1;
	/**
	 * Indexed by group id, parallel to entries and sized the same; a null cell means the packed
	 * payload has not been fetched, could not be fetched, or was released after decoding in
	 * rawMode.
	 */
	Object[]       loadedData;
	/**
	 * Holds the constructor argument multiplied by -283600669; every test in this class multiplies
	 * it by 540372171 and compares the product with 0, 1 or 2.
	 */
	int            mode;
	// When set, invalid ids throw IllegalArgumentException instead of returning false
	static boolean strictChecks;
	/**
	 * Null until ensureIndex or a lazyLoadIndex variant gets a value from source; no code here
	 * resets it, so the arrays are allocated only once.
	 */
	VerifiedArchive       index;
	ArchiveStreamBase   source;
	static final int STATE_EMPTY  = 0;
	static final int STATE_LOADED = 1;
	public static int pendingBytes = 0;
	public static int pendingCount = 0;

	/**
	 * Returns one child's bytes, decoding its group on demand, or null when the ids are out of
	 * range or the payload is not available. Flow: when the cell is empty, decodeGroup runs from
	 * the cached payload; if that fails, loadSlotChecked fetches the payload and decodeGroup runs
	 * once more. Both decodeGroup calls pass a byte above 12, so its checks never throw. After a
	 * successful read, the scaled mode decides eviction: 1 clears the cell, 2 clears the whole
	 * row, and 0 keeps everything.
	 */
	public synchronized byte[] readEntry(int groupId, int childId, int[] decryptKey) {
		if (!this.inRange(groupId, childId, (byte) 0)) {
			return null;
		}
		byte[] raw = null;
		// The && short-circuits, so decodeGroup runs only when the row or the requested cell is
		// empty; an already decoded child is returned straight from the cache.
		if ((null == this.entries[groupId] || null == this.entries[groupId][childId]) && !this.decodeGroup(groupId, childId, decryptKey, (byte) 24)) {
			this.loadSlotChecked(groupId, (byte) -61);
			if (!this.decodeGroup(groupId, childId, decryptKey, (byte) 19)) {
				return null;
			}
		}
		// After a successful decode the row must exist; a null row here is reported as a
		// RuntimeException with an empty message.
		if (null == this.entries[groupId]) {
			throw new RuntimeException("");
		}
		if (this.entries[groupId][childId] != null) {
			// Turns the cached cell, which may be wrapped or plain, into a byte array; a null
			// result is thrown rather than returned, so null from this method only ever means not
			// found or not loadable.
			raw = ClientStateLoader.toByteArray(this.entries[groupId][childId], false, 7892113);
			if (raw == null) {
				throw new RuntimeException("");
			}
		}
		if (null != raw) {
			// With scaled mode 1, the read cell is cleared, and if the group has exactly one slot
			// the now empty row is dropped too. Example: fileSlots[g] is 1, so both the cell and
			// the row go, and the next read decodes again from loadedData, or refetches it in
			// rawMode.
			if (1 == 540372171 * this.mode) {
				this.entries[groupId][childId] = null;
				if (this.index.fileSlots[groupId] == 1) {
					this.entries[groupId] = null;
				}
			} else if (this.mode * 540372171 == 2) {
				this.entries[groupId] = null;
			}
		}
		return raw;
	}

	/**
	 * Loads the index on first use and allocates loadedData and entries from the same slotCount
	 * product, so a group id valid for one array is valid for the other. It returns false while
	 * source has no index yet. A k of 83499140 makes the missing-index case throw
	 * IllegalStateException instead; any runtime failure is rethrown through ErrorWrapper with
	 * this method's tag.
	 */
	synchronized boolean ensureIndex(int k) {
		try {
			if (null == this.index) {
				if (k == 83499140) {
					throw new IllegalStateException();
				}
				// getBuffer may yield null while the index is not ready; the arrays are created
				// only after a non-null result, so a non-null index always comes with both arrays.
				this.index = this.source.getBuffer(1868318561);
				if (null == this.index) {
					if (k == 83499140) {
						throw new IllegalStateException();
					}
					return false;
				}
				this.loadedData = new Object[1773251483 * this.index.slotCount];
				this.entries = new Object[this.index.slotCount * 1773251483][];
				return true;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.m(" + ')');
		}
	}

	/**
	 * Passes 544314324 to ensureIndex, so ensureIndex itself returns false instead of throwing.
	 * With no index this method then always throws IllegalStateException, with an empty message
	 * only when con is 1071217089. Otherwise it returns index.checksum multiplied by -1450188969.
	 */
	public int getCRC(int con) {
		try {
			if (!this.ensureIndex(544314324)) {
				if (con != 1071217089) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException("");
			}
			return this.index.checksum * -1450188969;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.b(" + ')');
		}
	}

	/**
	 * True only when groupId is within index.fileSlots and that group has a nonzero slot count.
	 * Otherwise it throws IllegalArgumentException carrying the id when strictChecks is set, and
	 * returns false when it is not. Every call in this class passes -1175883308 as dummy; other
	 * values throw IllegalStateException on most paths. Example: fileSlots {3, 0} gives true for
	 * 0, and false for 1 and for 2.
	 */
	synchronized boolean hasEntry(int groupId, int dummy) {
		try {
			if (!this.ensureIndex(-171449602)) {
				if (dummy != -1175883308) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (groupId >= 0) {
				if (dummy != -1175883308) {
					throw new IllegalStateException();
				}
				if (groupId < this.index.fileSlots.length) {
					if (dummy != -1175883308) {
						throw new IllegalStateException();
					}
					if (0 != this.index.fileSlots[groupId]) {
						return true;
					}
				}
			}
			if (strictChecks) {
				if (dummy != -1175883308) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException(Integer.toString(groupId));
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.d(" + ')');
		}
	}

	/**
	 * The two-level form of hasEntry: both ids must be non-negative, groupId within fileSlots, and
	 * childId below fileSlots[groupId]. Every call here passes mode 0; any other value throws
	 * IllegalStateException once groupId is non-negative. Example: fileSlots {3} gives true for
	 * (0, 2) and false for (0, 3), the second raising IllegalArgumentException "0 3" under
	 * strictChecks.
	 */
	public synchronized boolean inRange(int groupId, int childId, byte mode) {
		try {
			if (!this.ensureIndex(875568885)) {
				return false;
			}
			if (groupId >= 0) {
				if (mode != 0) {
					throw new IllegalStateException();
				}
				if (childId >= 0) {
					if (mode != 0) {
						throw new IllegalStateException();
					}
					if (groupId < this.index.fileSlots.length) {
						if (mode != 0) {
							throw new IllegalStateException();
						}
						if (childId < this.index.fileSlots[groupId]) {
							return true;
						}
					}
				}
			}
			if (strictChecks) {
				if (mode != 0) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException(groupId + " " + childId);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.y(" + ')');
		}
	}

	/**
	 * Same steps as loadSlotChecked, without the error wrapping: stores the source's payload for
	 * the slot as is in rawMode, or wrapped by SceneRenderer.wrapBytes otherwise.
	 */
	synchronized void loadSlot(int slot) {
		if (this.rawMode) {
			this.loadedData[slot] = this.source.fetchGroup(slot, (byte) -62);
		} else {
			this.loadedData[slot] = SceneRenderer.wrapBytes(this.source.fetchGroup(slot, (byte) -58), false);
		}
	}

	/**
	 * Slot count of a valid group, or 0 for an invalid one. dummy is ignored, and hasEntry gets
	 * the value it expects.
	 */
	public int getEntrySize(int groupId, int dummy) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				return 0;
			}
			return this.index.fileSlots[groupId];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.a(" + ')');
		}
	}

	/**
	 * Plain read without a decryption key; it passes the guard value fetchEntry expects, so its
	 * own dummy is ignored.
	 */
	public byte[] getEntryBytes(int groupId, int childId, int dummy) {
		try {
			return this.fetchEntry(groupId, childId, null, -2003991537);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.g(" + ')');
		}
	}

	/**
	 * Same flow as readEntry, plus a dummy check and ErrorWrapper tagging. A dummy other than
	 * -2003991537 throws IllegalStateException on most paths; every caller in this class passes
	 * that value. It returns null when the ids are out of range or the payload cannot be decoded,
	 * and also when the decoded cell is still null, as happens when the scaled mode is 2 and the
	 * child has no bytes.
	 */
	public synchronized byte[] fetchEntry(int groupId, int childId, int[] decryptKey, int dummy) {
		try {
			if (!this.inRange(groupId, childId, (byte) 0)) {
				if (dummy != -2003991537) {
					throw new IllegalStateException();
				}
				return null;
			}
			byte[] raw = null;
			// Breaking out of l1 skips decoding when the requested cell is already filled; falling
			// through means the row or the cell is empty.
			l1: {
				if (null != this.entries[groupId]) {
					if (dummy != -2003991537) {
						throw new IllegalStateException();
					}
					if (null != this.entries[groupId][childId]) {
						break l1;
					}
					if (dummy != -2003991537) {
						throw new IllegalStateException();
					}
				}
				// The first attempt decodes from whatever payload is cached; only when that fails
				// is the payload fetched and decoding tried again, so a cached payload never
				// causes a refetch.
				if (!this.decodeGroup(groupId, childId, decryptKey, (byte) 15)) {
					this.loadSlotChecked(groupId, (byte) -58);
					if (!this.decodeGroup(groupId, childId, decryptKey, (byte) 49)) {
						if (dummy != -2003991537) {
							throw new IllegalStateException();
						}
						return null;
					}
				}
			}
			if (null == this.entries[groupId]) {
				if (dummy != -2003991537) {
					throw new IllegalStateException();
				}
				throw new RuntimeException("");
			}
			if (this.entries[groupId][childId] != null) {
				raw = ClientStateLoader.toByteArray(this.entries[groupId][childId], false, 1401001782);
				if (raw == null) {
					throw new RuntimeException("");
				}
			}
			if (null != raw) {
				// Same eviction rule as in readEntry: scaled mode 1 drops the read cell, and the
				// row too for single-slot groups; mode 2 drops the row; mode 0 keeps both.
				if (1 == 540372171 * this.mode) {
					if (dummy != -2003991537) {
						throw new IllegalStateException();
					}
					this.entries[groupId][childId] = null;
					if (this.index.fileSlots[groupId] == 1) {
						this.entries[groupId] = null;
					}
				} else if (this.mode * 540372171 == 2) {
					this.entries[groupId] = null;
				}
			}
			return raw;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.x(" + ')');
		}
	}

	/**
	 * Decodes group groupId from loadedData into its entries row. It returns false when the id is
	 * invalid or no payload is cached, and true otherwise, including when every child is already
	 * decoded. noDecryptOnly must exceed 12 or many paths throw IllegalStateException; the callers
	 * pass 15 to 49. The steps run in order: allocate the row, skip the work if nothing is
	 * missing, optionally decrypt, decompress, then either split the data among several children
	 * or store a single one.
	 */
	synchronized boolean decodeGroup(int groupId, int childId, int[] decryptKey, byte noDecryptOnly) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				return false;
			}
			if (this.loadedData[groupId] == null) {
				if (noDecryptOnly <= 12) {
					throw new IllegalStateException();
				}
				return false;
			}
			int fileCount = this.index.fileCounts[groupId];
			// fileIds maps position i to a child id; when it is null the positions are the ids
			// themselves, so child i sits in cell i.
			int[] childIds = this.index.fileIds[groupId];
			if (null == this.entries[groupId]) {
				if (noDecryptOnly <= 12) {
					throw new IllegalStateException();
				}
				this.entries[groupId] = new Object[this.index.fileSlots[groupId]];
			}
			Object[] entries = this.entries[groupId];
			// childMissing stays true only when every listed cell is already filled, and in that
			// case the group is not decoded again.
			boolean childMissing = true;
			for (int i = 0; i < fileCount; i++) {
				int entryIdx;
				if (null == childIds) {
					if (noDecryptOnly <= 12) {
						throw new IllegalStateException();
					}
					entryIdx = i;
				} else {
					entryIdx = childIds[i];
				}
				if (null == entries[entryIdx]) {
					childMissing = false;
					break;
				}
			}
			if (childMissing) {
				if (noDecryptOnly <= 12) {
					throw new IllegalStateException();
				}
				return true;
			}
			byte[] unpacked;
			l2: {
				if (null != decryptKey) {
					if (noDecryptOnly <= 12) {
						throw new IllegalStateException();
					}
					// An all-zero key means the data is not encrypted
					if (0 == decryptKey[0] && decryptKey[1] == 0 && 0 == decryptKey[2]) {
						if (decryptKey[3] == 0) {
							unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], false, 758262090);
							break l2;
						}
						if (noDecryptOnly <= 12) {
							throw new IllegalStateException();
						}
					}
					// The true flag asks toByteArray for an array that decrypt then changes in
					// place. The header has the same shape unpackBlock reads: a type byte and a
					// length int make 5 bytes, and nonzero types carry one more int, making 9.
					// Example: type 1 with length 100 passes 5 and 9 + 100 = 109 to decrypt.
					unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], true, -1850419710);
					PacketBuffer buf = new PacketBuffer(unpacked);
					int dummyFlag = buf.readUnsignedByte((byte) 36);
					int plainLen = buf.readInt(693058609);
					int skip;
					if (0 == dummyFlag) {
						if (noDecryptOnly <= 12) {
							throw new IllegalStateException();
						}
						skip = 5;
					} else {
						skip = 9;
					}
					buf.decrypt(decryptKey, 5, skip + plainLen, -731791632);
				} else {
					unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], false, 758262090);
				}
			}
			byte[] decompressed;
			try {
				// Any failure here is rewrapped with the key flag, group id, payload length,
				// checksums over the whole payload and over all but its last two bytes, the
				// index's checksum for this group and the index checksum, so a mismatch shows up
				// in the report.
				decompressed = ScriptOps8.decompress(unpacked, (byte) 49);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapError(e, (null != decryptKey) + " " + groupId + " " + unpacked.length + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length) + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length - 2) + " " + this.index.checksums[groupId] + " " + this.index.checksum * -1450188969);
			}
			// In rawMode the packed payload is released as soon as it has been decoded; the
			// entries row is then the only copy until it is evicted.
			if (this.rawMode) {
				this.loadedData[groupId] = null;
			}
			if (fileCount > 1) {
				if (noDecryptOnly <= 12) {
					throw new IllegalStateException();
				}
				if (540372171 * this.mode != 2) {
					if (noDecryptOnly <= 12) {
						throw new IllegalStateException();
					}
					// The decompressed data ends with one byte holding the slice count, preceded
					// by a table of numSlices × fileCount 4-byte ints. Example: fileCount 2, one
					// slice and length 31 give tail 30 and a table starting at 30 − 8 = 22.
					int tail = decompressed.length;
					tail--;
					int numSlices = decompressed[tail] & 255;
					int sizeTableOffset = tail - 4 * (fileCount * numSlices);
					PacketBuffer dataBuf = new PacketBuffer(decompressed);
					int[] fileSizes = new int[fileCount];
					// The buffer offset is stored scaled; the same expression at the rewind below
					// returns the reader to the start of the table for the second pass.
					dataBuf.offset = -367686435 * sizeTableOffset;
					// Within a slice each int is added to the running sliceSize, so the table
					// holds differences between consecutive chunk sizes. Example: ints 10 and 2
					// give chunks of 10 and 12 bytes, 22 in total, which matches a table starting
					// at offset 22.
					for (int s = 0; s < numSlices; s++) {
						int sliceSize = 0;
						for (int f = 0; f < fileCount; f++) {
							sliceSize += dataBuf.readInt(86974250);
							fileSizes[f] += sliceSize;
						}
					}
					// Split decompressed data into per-file byte arrays
					byte[][] splitData = new byte[fileCount][];
					for (int f = 0; f < fileCount; f++) {
						if (noDecryptOnly <= 12) {
							throw new IllegalStateException();
						}
						// After allocating each array, its entry in fileSizes goes back to zero so
						// the second pass can use it as that file's write cursor.
						splitData[f] = new byte[fileSizes[f]];
						fileSizes[f] = 0;
					}
					dataBuf.offset = sizeTableOffset * -367686435;
					int readOffset = 0;
					// Second pass: the table is read again in the same order while readOffset
					// walks the data from byte 0. Chunks are appended to their file in slice
					// order, so a file split across slices is joined back together.
					for (int s = 0; s < numSlices; s++) {
						if (noDecryptOnly <= 12) {
							throw new IllegalStateException();
						}
						int chunkSize = 0;
						for (int f = 0; f < fileCount; f++) {
							chunkSize += dataBuf.readInt(-1630272071);
							System.arraycopy(decompressed, readOffset, splitData[f], fileSizes[f], chunkSize);
							fileSizes[f] += chunkSize;
							readOffset += chunkSize;
						}
					}
					for (int f = 0; f < fileCount; f++) {
						int entryIdx;
						if (null == childIds) {
							entryIdx = f;
						} else {
							entryIdx = childIds[f];
						}
						// Scaled mode 0 stores children wrapped by SceneRenderer.wrapBytes; the
						// other modes store the plain arrays that fetchEntry hands out.
						if (this.mode * 540372171 == 0) {
							entries[entryIdx] = SceneRenderer.wrapBytes(splitData[f], false);
						} else {
							entries[entryIdx] = splitData[f];
						}
					}
				} else {
					// MODE_SPLIT: only extract the requested child file, not the entire group
					int tail = decompressed.length;
					tail--;
					int numSlices = decompressed[tail] & 255;
					int sizeTableOffset = tail - numSlices * fileCount * 4;
					PacketBuffer dataBuf = new PacketBuffer(decompressed);
					// First pass: only the requested child's chunks are summed. matchFileIdx
					// records its id so the result lands in the right cell; a child id that is not
					// listed leaves totalSize at 0.
					int totalSize = 0;
					int matchFileIdx = 0;
					dataBuf.offset = -367686435 * sizeTableOffset;
					// First pass: find the target file and compute total size
					for (int s = 0; s < numSlices; s++) {
						int sliceSize = 0;
						for (int f = 0; f < fileCount; f++) {
							sliceSize += dataBuf.readInt(675226900);
							int entryIdx;
							if (childIds == null) {
								if (noDecryptOnly <= 12) {
									throw new IllegalStateException();
								}
								entryIdx = f;
							} else {
								entryIdx = childIds[f];
							}
							if (childId == entryIdx) {
								totalSize += sliceSize;
								matchFileIdx = entryIdx;
							}
						}
					}
					// Nothing is stored when the child is empty or not listed; true is still
					// returned, and fetchEntry then finds a null cell and returns null.
					if (totalSize == 0) {
						return true;
					}
					byte[] extractedData = new byte[totalSize];
					int writeOffset = 0;
					dataBuf.offset = -367686435 * sizeTableOffset;
					// Second pass: actually extract the data in order
					int readOffset = 0;
					// readOffset moves past every chunk while only the matching ones are copied,
					// so the target's slices come out in order and the rest of the group is never
					// materialised.
					for (int s = 0; s < numSlices; s++) {
						int sliceSize = 0;
						for (int f = 0; f < fileCount; f++) {
							sliceSize += dataBuf.readInt(610075069);
							int entryIdx;
							if (null == childIds) {
								entryIdx = f;
							} else {
								entryIdx = childIds[f];
							}
							if (childId == entryIdx) {
								if (noDecryptOnly <= 12) {
									throw new IllegalStateException();
								}
								System.arraycopy(decompressed, readOffset, extractedData, writeOffset, sliceSize);
								writeOffset += sliceSize;
							}
							readOffset += sliceSize;
						}
					}
					// Only the requested cell is filled, unwrapped; the other children of this
					// group stay null and are decoded again when they are asked for.
					entries[matchFileIdx] = extractedData;
				}
			} else {
				// Single file group
				int entryIdx;
				if (childIds == null) {
					if (noDecryptOnly <= 12) {
						throw new IllegalStateException();
					}
					// A single-file group stores its data at cell 0, or at the first listed id
					// when fileIds exists.
					entryIdx = 0;
				} else {
					entryIdx = childIds[0];
				}
				if (0 == this.mode * 540372171) {
					entries[entryIdx] = SceneRenderer.wrapBytes(decompressed, false);
				} else {
					entries[entryIdx] = decompressed;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.u(" + ')');
		}
	}

	// Reads a container: compression type, length, then the raw or decompressed payload
	static final byte[] unpackBlock(byte[] src) {
		// Reads a container whose layout is a type byte, a length int, and for nonzero types a
		// second int holding the output size.
		PacketBuffer buf = new PacketBuffer(src);
		int mode = buf.readUnsignedByte((byte) 107);
		int len = buf.readInt(1295966485);
		// Negative lengths are always rejected; the upper bound applies only while the scaled
		// sizeLimit is nonzero.
		if (len < 0 || (-347434907 * sizeLimit != 0 && len > -347434907 * sizeLimit)) {
			throw new RuntimeException();
		}
		byte[] dst;
		// Type 0 means no compression: len bytes are copied straight from the buffer.
		if (0 == mode) {
			dst = new byte[len];
			buf.readBytes(dst, 0, len, -437410480);
		} else {
			int expectedLen = buf.readInt(270894444);
			if (expectedLen < 0 || (-347434907 * sizeLimit != 0 && expectedLen > -347434907 * sizeLimit)) {
				throw new RuntimeException();
			}
			dst = new byte[expectedLen];
			// Type 1 goes through Bzip2Decoder using the whole source array and len; any other
			// type is inflated from the buffer's current position. Example: type 2, len 50, size
			// 200 yields a 200-byte array filled by inflate.
			if (1 == mode) {
				Bzip2Decoder.decompressBytes(dst, expectedLen, src, len, 9);
			} else {
				GzipDecompressor codec = sharedDecoder;
				// The lock is on the shared decompressor, not on this instance, because the method
				// is static and every archive shares that codec.
				synchronized (codec) {
					codec.inflate(buf, dst, 668826180);
				}
			}
		}
		return dst;
	}

	/**
	 * True when the group's packed payload is present, fetching it once through loadSlotChecked if
	 * it is absent. It does not decode. False means the id is invalid or the source had nothing
	 * for it yet. A dummy at or above -15972935 throws IllegalStateException for invalid ids; the
	 * callers here pass lower values.
	 */
	public synchronized boolean isLoaded(int groupId, int dummy) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				if (dummy >= -15972935) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (this.loadedData[groupId] != null) {
				return true;
			}
			this.loadSlotChecked(groupId, (byte) -26);
			if (this.loadedData[groupId] != null) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.r(" + ')');
		}
	}

	/**
	 * Handles two layouts. When the index has exactly one group, the argument is treated as a
	 * child id inside group 0. Otherwise the argument is a group that must have exactly one slot,
	 * checked as child 0; a valid group with any other slot count throws RuntimeException.
	 */
	public boolean isReady(int groupId) {
		if (!this.ensureIndex(700181920)) {
			return false;
		}
		if (this.index.fileSlots.length == 1) {
			return this.inRange(0, groupId, (byte) 0);
		}
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		if (1 == this.index.fileSlots[groupId]) {
			return this.inRange(groupId, 0, (byte) 0);
		}
		throw new RuntimeException();
	}

	/**
	 * Percent loaded for one group: 0 for an invalid id, 100 once the payload is cached, otherwise
	 * whatever source.groupPercent reports. dummy must exceed 1; the callers pass between 31 and
	 * 96.
	 */
	synchronized int getPercentLoaded(int groupId, byte dummy) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (null != this.loadedData[groupId]) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}
				return 100;
			}
			return this.source.groupPercent(groupId, (byte) -121);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.p(" + ')');
		}
	}

	/**
	 * Averages getPercentLoaded over the groups with fileCounts above 0, in integer math. Example:
	 * three counted groups at 100, 50 and 0 give 150 × 100 / 300 = 50. With no counted groups, or
	 * no index, the result is 100 or 0 respectively. A dummy of -822905524 throws
	 * IllegalStateException.
	 */
	public synchronized int getCompletion(int dummy) {
		try {
			if (!this.ensureIndex(1590057231)) {
				return 0;
			}
			int totalPercent = 0;
			int loadedPercent = 0;
			for (int i = 0; i < this.loadedData.length; i++) {
				if (dummy == -822905524) {
					throw new IllegalStateException();
				}
				if (this.index.fileCounts[i] > 0) {
					if (dummy == -822905524) {
						throw new IllegalStateException();
					}
					totalPercent += 100;
					loadedPercent += this.getPercentLoaded(i, (byte) 60);
				}
			}
			if (0 == totalPercent) {
				return 100;
			}
			return loadedPercent * 100 / totalPercent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.s(" + ')');
		}
	}

	/**
	 * Forwards the request to the source; cursor is not used.
	 */
	public void requestRefresh(int groupId, int cursor) {
		try {
			this.source.requestGroup(groupId, 1384818357);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.j(" + ')');
		}
	}

	/**
	 * Returns the index's own fileIds row when there is one, so changes made by a caller reach the
	 * index. Otherwise it builds a fresh identity array. Example: fileCounts 3 gives {0, 1, 2}.
	 * Invalid ids give null; a dummy of -533620439 throws IllegalStateException.
	 */
	public synchronized int[] getChildIds(int groupId, int dummy) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				if (dummy == -533620439) {
					throw new IllegalStateException();
				}
				return null;
			}
			int[] ids = this.index.fileIds[groupId];
			if (null == ids) {
				ids = new int[this.index.fileCounts[groupId]];
				for (int i = 0; i < ids.length; i++) {
					if (dummy == -533620439) {
						throw new IllegalStateException();
					}
					ids[i] = i;
				}
			}
			return ids;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.v(" + ')');
		}
	}

	/**
	 * The same two-layout rule as isReady, with ErrorWrapper tagging; a dummy of 2 turns its false
	 * results into IllegalStateException.
	 */
	public boolean checkEntry(int groupId, byte dummy) {
		try {
			if (!this.ensureIndex(-276291923)) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (this.index.fileSlots.length == 1) {
				return this.inRange(0, groupId, (byte) 0);
			}
			if (!this.hasEntry(groupId, -1175883308)) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (1 == this.index.fileSlots[groupId]) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}
				return this.inRange(groupId, 0, (byte) 0);
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.l(" + ')');
		}
	}

	public void refresh(int groupId) {
		this.source.requestGroup(groupId, 1384818357);
	}

	/**
	 * Both names are lower-cased before hashing, so lookups ignore case. The group's hash is
	 * resolved through groupIndex and the file's hash through that group's fileIndexes. A file
	 * lookup that misses yields an id that getEntryBytes rejects through inRange, which returns
	 * null, or throws under strictChecks.
	 */
	public synchronized byte[] getFileBytes(String groupName, String fileName) {
		if (!this.ensureIndex(-1068656380)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -117);
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		int fileId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -106);
		return this.getEntryBytes(groupId, fileId, 364219265);
	}

	/**
	 * Drops the group's decoded row but keeps its packed payload, so the next read decodes again
	 * without fetching unless rawMode released it. A dummy of 259 or more returns without clearing
	 * anything.
	 */
	public synchronized void clearEntry(int groupId, short dummy) {
		try {
			if (!this.hasEntry(groupId, -1175883308)) {
				return;
			}
			if (null != this.entries) {
				if (dummy >= 259) {
					return;
				}
				this.entries[groupId] = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.c(" + ')');
		}
	}

	/**
	 * Group caches null fileLookups and groupIndex; file caches null fileLookups and fileIndexes,
	 * but only when dummy exceeds 2038112283. The name-based methods here call groupIndex and
	 * fileIndexes directly, so once these are cleared those methods must not be used.
	 */
	public void clearCaches(boolean clearGroupCaches, boolean clearFileCaches, int dummy) {
		try {
			if (!this.ensureIndex(-1005269606)) {
				if (dummy <= 2038112283) {
					return;
				}
				return;
			}
			if (clearGroupCaches) {
				this.index.fileLookups = null;
				this.index.groupIndex = null;
			}
			if (clearFileCaches) {
				if (dummy <= 2038112283) {
					return;
				}
				this.index.fileLookups = (int[][])null;
				this.index.fileIndexes = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.q(" + ')');
		}
	}

	public IndexedArchive(ArchiveStreamBase source, boolean rawMode, int mode) {
		try {
			this.index = null;
			// Only 0 to 2 are accepted; anything else is wrapped and thrown before any field is
			// set except index.
			if (mode < 0 || mode > 2) {
				throw new IllegalArgumentException("");
			}
			this.source = source;
			this.rawMode = rawMode;
			this.mode = -283600669 * mode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.<init>(" + ')');
		}
	}

	/**
	 * Resolves a case-insensitive group name to its id, or -1 when there is no index or the id
	 * fails hasEntry, for example because the group has zero slots.
	 */
	public int findGroup(String name, int dummy) {
		try {
			if (!this.ensureIndex(201919749)) {
				return -1;
			}
			name = name.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -58);
			if (!this.hasEntry(groupId, -1175883308)) {
				return -1;
			}
			return groupId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.n(" + ')');
		}
	}

	/**
	 * The same as findGroup for a caller that already holds the name hash.
	 */
	public int resolveId(int nameHash, int dummy) {
		try {
			if (!this.ensureIndex(1564406499)) {
				return -1;
			}
			int groupId = this.index.groupIndex.lookup(nameHash, (byte) -69);
			if (!this.hasEntry(groupId, -1175883308)) {
				return -1;
			}
			return groupId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.k(" + ')');
		}
	}

	/**
	 * Unlike findGroup it only checks that the lookup result is non-negative, so it also reports
	 * groups whose slot count is zero.
	 */
	public boolean hasFile(String name, int dummy) {
		try {
			if (!this.ensureIndex(-1511111837)) {
				return false;
			}
			name = name.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -73);
			if (groupId < 0) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.t(" + ')');
		}
	}

	public boolean hasFileInGroup(String groupName, String fileName, int dummy) {
		try {
			if (!this.ensureIndex(960886459)) {
				return false;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -54);
			if (groupId < 0) {
				return false;
			}
			// fileIndexes is read after checking only that the group id is non-negative. A missing
			// file returns false only when dummy is -221674895, and throws IllegalStateException
			// for any other value.
			int fileId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -15);
			if (fileId < 0) {
				if (dummy != -221674895) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.i(" + ')');
		}
	}

	/**
	 * The same as isLoaded without the dummy check or error wrapping.
	 */
	public synchronized boolean isEntryLoaded(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		if (this.loadedData[groupId] != null) {
			return true;
		}
		this.loadSlotChecked(groupId, (byte) -116);
		if (this.loadedData[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Existence check only: it never validates the group with hasEntry and never loads anything.
	 */
	public boolean hasNamedFile(String groupName, String fileName) {
		if (!this.ensureIndex(-926232747)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -41);
		if (groupId < 0) {
			return false;
		}
		if (this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -47) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * First checks whether the group whose name hashes from the empty string exists. If it does,
	 * name is looked up as a file inside that group; if not, name is treated as a group and the
	 * file name is empty. A dummy of 409167645 throws once that group is found.
	 */
	public boolean containsName(String name, int dummy) {
		try {
			if (this.findGroup("", -700372196) != -1) {
				if (dummy == 409167645) {
					throw new IllegalStateException();
				}
				return this.hasNamedChild("", name, -1603807334);
			}
			return this.hasNamedChild(name, "", -1403677987);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.ak(" + ')');
		}
	}

	/**
	 * True when the child's decoded cell is filled or the group's payload is cached, fetching the
	 * payload once if needed; it never decodes. A dummy of 256672694 or below throws
	 * IllegalStateException on most paths; the callers here pass larger values.
	 */
	public synchronized boolean isChildLoaded(int groupId, int childId, int dummy) {
		try {
			if (!this.inRange(groupId, childId, (byte) 0)) {
				if (dummy <= 256672694) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (this.entries[groupId] != null && null != this.entries[groupId][childId]) {
				if (dummy <= 256672694) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (null != this.loadedData[groupId]) {
				if (dummy <= 256672694) {
					throw new IllegalStateException();
				}
				return true;
			}
			this.loadSlotChecked(groupId, (byte) -92);
			if (this.loadedData[groupId] != null) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.w(" + ')');
		}
	}

	/**
	 * The group id is not validated here; getPercentLoaded returns 0 for an invalid one, or throws
	 * under strictChecks. A dummy other than 1 throws when there is no index.
	 */
	public int getPercentByName(String name, byte dummy) {
		try {
			if (!this.ensureIndex(-328792808)) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				return 0;
			}
			name = name.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -41);
			return this.getPercentLoaded(groupId, (byte) 96);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.aw(" + ')');
		}
	}

	/**
	 * The same two-layout dispatch as isReady, but it returns the bytes: child groupId of group 0
	 * for a one-group index, otherwise child 0 of a one-slot group. Other slot counts throw
	 * RuntimeException.
	 */
	public synchronized byte[] getBytesOrRoot(int groupId, int dummy) {
		try {
			if (!this.ensureIndex(1280948768)) {
				return null;
			}
			if (this.index.fileSlots.length == 1) {
				if (dummy <= -754353935) {
					throw new IllegalStateException();
				}
				return this.getEntryBytes(0, groupId, 2030615548);
			}
			if (!this.hasEntry(groupId, -1175883308)) {
				return null;
			}
			if (this.index.fileSlots[groupId] == 1) {
				if (dummy <= -754353935) {
					throw new IllegalStateException();
				}
				return this.getEntryBytes(groupId, 0, -1129338690);
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.f(" + ')');
		}
	}

	/**
	 * The same name resolution as getFileBytes, with ErrorWrapper tagging.
	 */
	public synchronized byte[] getNamedBytes(String groupName, String fileName, int dummy) {
		try {
			if (!this.ensureIndex(-1195918162)) {
				return null;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -104);
			if (!this.hasEntry(groupId, -1175883308)) {
				return null;
			}
			int fileId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -49);
			return this.getEntryBytes(groupId, fileId, 1866630993);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.ad(" + ')');
		}
	}

	/**
	 * Fetches, without decoding, the payload of the group found by name; the dummy passed to
	 * isLoaded is low enough that an invalid id gives false rather than an exception.
	 */
	public boolean loadByName(String name, byte dummy) {
		try {
			if (!this.ensureIndex(1593388532)) {
				return false;
			}
			name = name.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -18);
			return this.isLoaded(groupId, -1153376730);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.ag(" + ')');
		}
	}

	/**
	 * The same as ensureIndex without the k check or error wrapping.
	 */
	synchronized boolean lazyLoadIndex() {
		if (null == this.index) {
			this.index = this.source.getBuffer(2015352992);
			if (null == this.index) {
				return false;
			}
			this.loadedData = new Object[this.index.slotCount * 1773251483];
			this.entries = new Object[this.index.slotCount * 1773251483][];
			return true;
		}
		return true;
	}

	public int getEntrySizeOf(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return 0;
		}
		return this.index.fileSlots[groupId];
	}

	/**
	 * The same test as hasEntry, with no dummy check and no error wrapping.
	 */
	synchronized boolean isValidIndex(int groupId) {
		if (!this.ensureIndex(1513888484)) {
			return false;
		}
		if (groupId >= 0 && groupId < this.index.fileSlots.length && 0 != this.index.fileSlots[groupId]) {
			return true;
		}
		if (strictChecks) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		}
		return false;
	}

	/**
	 * The same as loadByName without the error wrapping.
	 */
	public boolean isNamedReady(String name) {
		if (!this.ensureIndex(-2037278278)) {
			return false;
		}
		name = name.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -65);
		return this.isLoaded(groupId, -1867801793);
	}

	/**
	 * The same bounds test as inRange, with no mode byte and no error wrapping.
	 */
	public synchronized boolean isValidPairA(int groupId, int childId) {
		if (!this.ensureIndex(-1371642389)) {
			return false;
		}
		if (groupId >= 0 && childId >= 0 && groupId < this.index.fileSlots.length && childId < this.index.fileSlots[groupId]) {
			return true;
		}
		if (strictChecks) {
			throw new IllegalArgumentException(groupId + " " + childId);
		}
		return false;
	}

	public synchronized boolean isValidPairB(int groupId, int childId) {
		if (!this.ensureIndex(1265160657)) {
			return false;
		}
		if (groupId >= 0 && childId >= 0 && groupId < this.index.fileSlots.length && childId < this.index.fileSlots[groupId]) {
			return true;
		}
		if (strictChecks) {
			throw new IllegalArgumentException(groupId + " " + childId);
		}
		return false;
	}

	public synchronized boolean isValidPairC(int groupId, int childId) {
		if (!this.ensureIndex(382888351)) {
			return false;
		}
		if (groupId >= 0 && childId >= 0 && groupId < this.index.fileSlots.length && childId < this.index.fileSlots[groupId]) {
			return true;
		}
		if (strictChecks) {
			throw new IllegalArgumentException(groupId + " " + childId);
		}
		return false;
	}

	/**
	 * Identical steps to loadSlot.
	 */
	synchronized void loadSlotRaw(int slot) {
		if (this.rawMode) {
			this.loadedData[slot] = this.source.fetchGroup(slot, (byte) -83);
		} else {
			this.loadedData[slot] = SceneRenderer.wrapBytes(this.source.fetchGroup(slot, (byte) -119), false);
		}
	}

	/**
	 * The same as getFileBytes.
	 */
	public synchronized byte[] getNamedChild(String groupName, String fileName) {
		if (!this.ensureIndex(-310397790)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -81);
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		int childId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -116);
		return this.getEntryBytes(groupId, childId, -1965936220);
	}

	/**
	 * Forwards the request to the source, like refresh.
	 */
	public void refreshEntry(int groupId) {
		this.source.requestGroup(groupId, 1384818357);
	}

	/**
	 * The same as lazyLoadIndex.
	 */
	synchronized boolean lazyLoadIndexAlt() {
		if (null == this.index) {
			this.index = this.source.getBuffer(1855815728);
			if (null == this.index) {
				return false;
			}
			this.loadedData = new Object[this.index.slotCount * 1773251483];
			this.entries = new Object[this.index.slotCount * 1773251483][];
			return true;
		}
		return true;
	}

	/**
	 * The loader that every read, check and decode path in this class calls. The slot may still be
	 * null afterwards when the source has nothing yet; callers test loadedData again instead of
	 * trusting the call.
	 */
	synchronized void loadSlotChecked(int slot, byte dummy) {
		try {
			if (this.rawMode) {
				this.loadedData[slot] = this.source.fetchGroup(slot, (byte) -13);
			} else {
				this.loadedData[slot] = SceneRenderer.wrapBytes(this.source.fetchGroup(slot, (byte) -92), false);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.z(" + ')');
		}
	}

	/**
	 * The same as lazyLoadIndex.
	 */
	synchronized boolean lazyLoadIndexSilent() {
		if (null == this.index) {
			this.index = this.source.getBuffer(2146208670);
			if (null == this.index) {
				return false;
			}
			this.loadedData = new Object[this.index.slotCount * 1773251483];
			this.entries = new Object[this.index.slotCount * 1773251483][];
			return true;
		}
		return true;
	}

	/**
	 * Resolves both names, then reports through isChildLoaded whether the file is decoded or its
	 * group's payload is cached. A dummy at or above -1221666658 throws when there is no index;
	 * every caller here passes a lower value.
	 */
	boolean hasNamedChild(String groupName, String fileName, int dummy) {
		try {
			if (!this.ensureIndex(-905705969)) {
				if (dummy >= -1221666658) {
					throw new IllegalStateException();
				}
				return false;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -126);
			if (!this.hasEntry(groupId, -1175883308)) {
				return false;
			}
			int childId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -124);
			return this.isChildLoaded(groupId, childId, 381513195);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.ar(" + ')');
		}
	}

	/**
	 * Unkeyed read, the same as getEntryBytes without the error wrapping.
	 */
	public byte[] getRawBytes(int groupId, int childId) {
		return this.fetchEntry(groupId, childId, null, -2003991537);
	}

	/**
	 * Identical steps to readEntry, including eviction by the scaled mode; both decodeGroup calls
	 * pass bytes above 12.
	 */
	public synchronized byte[] readEntryCopy(int groupId, int childId, int[] decryptKey) {
		if (!this.inRange(groupId, childId, (byte) 0)) {
			return null;
		}
		byte[] raw = null;
		if ((null == this.entries[groupId] || null == this.entries[groupId][childId]) && !this.decodeGroup(groupId, childId, decryptKey, (byte) 28)) {
			this.loadSlotChecked(groupId, (byte) -111);
			if (!this.decodeGroup(groupId, childId, decryptKey, (byte) 18)) {
				return null;
			}
		}
		if (null == this.entries[groupId]) {
			throw new RuntimeException("");
		}
		if (this.entries[groupId][childId] != null) {
			raw = ClientStateLoader.toByteArray(this.entries[groupId][childId], false, -171601813);
			if (raw == null) {
				throw new RuntimeException("");
			}
		}
		if (null != raw) {
			if (1 == 540372171 * this.mode) {
				this.entries[groupId][childId] = null;
				if (this.index.fileSlots[groupId] == 1) {
					this.entries[groupId] = null;
				}
			} else if (this.mode * 540372171 == 2) {
				this.entries[groupId] = null;
			}
		}
		return raw;
	}

	/**
	 * The same decoding steps as decodeGroup, without the noDecryptOnly checks or error wrapping;
	 * the key test is written as a single condition in place of the labelled block.
	 */
	synchronized boolean decodeChild(int groupId, int childId, int[] decryptKey) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		if (this.loadedData[groupId] == null) {
			return false;
		}
		int fileCount = this.index.fileCounts[groupId];
		int[] childIds = this.index.fileIds[groupId];
		if (null == this.entries[groupId]) {
			this.entries[groupId] = new Object[this.index.fileSlots[groupId]];
		}
		Object[] entries = this.entries[groupId];
		boolean childMissing = true;
		for (int i = 0; i < fileCount; i++) {
			int entryIdx;
			if (null == childIds) {
				entryIdx = i;
			} else {
				entryIdx = childIds[i];
			}
			if (null == entries[entryIdx]) {
				childMissing = false;
				break;
			}
		}
		if (childMissing) {
			return true;
		}
		byte[] unpacked;
		if (null != decryptKey && (0 != decryptKey[0] || decryptKey[1] != 0 || 0 != decryptKey[2] || decryptKey[3] != 0)) {
			// have decrypt key - decrypt the group data
			unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], true, 2128220338);
			PacketBuffer buf = new PacketBuffer(unpacked);
			int dummyFlag = buf.readUnsignedByte((byte) 95);
			int plainLen = buf.readInt(1530175231);
			// Header length depends on the compression type byte: 5 bytes for type 0, else 9
			int skip;
			if (0 == dummyFlag) {
				skip = 5;
			} else {
				skip = 9;
			}
			buf.decrypt(decryptKey, 5, skip + plainLen, 1848219180);
		} else {
			unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], false, -909909973);
		}
		byte[] decompressed;
		try {
			decompressed = ScriptOps8.decompress(unpacked, (byte) 71);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, (null != decryptKey) + " " + groupId + " " + unpacked.length + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length) + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length - 2) + " " + this.index.checksums[groupId] + " " + this.index.checksum * -1450188969);
		}
		// As in decodeGroup, rawMode drops the packed payload once it has been decompressed.
		if (this.rawMode) {
			this.loadedData[groupId] = null;
		}
		if (fileCount > 1) {
			// Multiple files in group: mode 2 keeps only the requested child
			if (540372171 * this.mode != 2) {
				// The same trailer layout as in decodeGroup: a slice-count byte at the end,
				// preceded by numSlices × fileCount delta-coded size ints.
				int tail = decompressed.length;
				tail--;
				int numSlices = decompressed[tail] & 255;
				int sizeTableOffset = tail - 4 * (fileCount * numSlices);
				PacketBuffer dataBuf = new PacketBuffer(decompressed);
				int[] fileSizes = new int[fileCount];
				dataBuf.offset = -367686435 * sizeTableOffset;
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(1569781689);
						fileSizes[f] += sliceSize;
					}
				}
				// Split decompressed data into per-file byte arrays
				byte[][] splitData = new byte[fileCount][];
				for (int f = 0; f < fileCount; f++) {
					splitData[f] = new byte[fileSizes[f]];
					fileSizes[f] = 0;
				}
				dataBuf.offset = sizeTableOffset * -367686435;
				int readOffset = 0;
				for (int s = 0; s < numSlices; s++) {
					int chunkSize = 0;
					for (int f = 0; f < fileCount; f++) {
						chunkSize += dataBuf.readInt(1341207626);
						System.arraycopy(decompressed, readOffset, splitData[f], fileSizes[f], chunkSize);
						fileSizes[f] += chunkSize;
						readOffset += chunkSize;
					}
				}
				for (int f = 0; f < fileCount; f++) {
					int entryIdx;
					if (null == childIds) {
						entryIdx = f;
					} else {
						entryIdx = childIds[f];
					}
					if (this.mode * 540372171 == 0) {
						entries[entryIdx] = SceneRenderer.wrapBytes(splitData[f], false);
					} else {
						entries[entryIdx] = splitData[f];
					}
				}
			} else {
				// MODE_SPLIT: only extract the requested child file, not the entire group
				int tail = decompressed.length;
				tail--;
				int numSlices = decompressed[tail] & 255;
				int sizeTableOffset = tail - numSlices * fileCount * 4;
				PacketBuffer dataBuf = new PacketBuffer(decompressed);
				int totalSize = 0;
				int matchFileIdx = 0;
				dataBuf.offset = -367686435 * sizeTableOffset;
				// First pass: find the target file and compute total size
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(1693187983);
						int entryIdx;
						if (childIds == null) {
							entryIdx = f;
						} else {
							entryIdx = childIds[f];
						}
						if (childId == entryIdx) {
							totalSize += sliceSize;
							matchFileIdx = entryIdx;
						}
					}
				}
				// An unlisted or empty child stores nothing and still returns true.
				if (totalSize == 0) {
					return true;
				}
				byte[] extractedData = new byte[totalSize];
				int writeOffset = 0;
				dataBuf.offset = -367686435 * sizeTableOffset;
				// Second pass: actually extract the data in order
				int readOffset = 0;
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(-1245295401);
						int entryIdx;
						if (null == childIds) {
							entryIdx = f;
						} else {
							entryIdx = childIds[f];
						}
						if (childId == entryIdx) {
							System.arraycopy(decompressed, readOffset, extractedData, writeOffset, sliceSize);
							writeOffset += sliceSize;
						}
						readOffset += sliceSize;
					}
				}
				entries[matchFileIdx] = extractedData;
			}
		} else {
			// Single file group
			int entryIdx;
			if (childIds == null) {
				entryIdx = 0;
			} else {
				entryIdx = childIds[0];
			}
			if (0 == this.mode * 540372171) {
				entries[entryIdx] = SceneRenderer.wrapBytes(decompressed, false);
			} else {
				entries[entryIdx] = decompressed;
			}
		}
		return true;
	}

	/**
	 * Returns the same scaled index checksum as getCRC, but throws IllegalStateException with an
	 * empty message whenever there is no index.
	 */
	public int getIndexSize() {
		if (!this.ensureIndex(1927631672)) {
			throw new IllegalStateException("");
		}
		return this.index.checksum * -1450188969;
	}

	/**
	 * The same averaging as getCompletion, without its dummy check: 100 per counted group in the
	 * denominator and integer division at the end.
	 */
	public synchronized int getLoadPercent() {
		if (!this.ensureIndex(546879852)) {
			return 0;
		}
		int totalPercent = 0;
		int loadedPercent = 0;
		for (int i = 0; i < this.loadedData.length; i++) {
			if (this.index.fileCounts[i] > 0) {
				totalPercent += 100;
				loadedPercent += this.getPercentLoaded(i, (byte) 63);
			}
		}
		if (0 == totalPercent) {
			return 100;
		}
		return loadedPercent * 100 / totalPercent;
	}

	/**
	 * The same as getLoadPercent.
	 */
	public synchronized int getLoadPercentB() {
		if (!this.ensureIndex(-2032089860)) {
			return 0;
		}
		int totalPercent = 0;
		int loadedPercent = 0;
		for (int i = 0; i < this.loadedData.length; i++) {
			if (this.index.fileCounts[i] > 0) {
				totalPercent += 100;
				loadedPercent += this.getPercentLoaded(i, (byte) 76);
			}
		}
		if (0 == totalPercent) {
			return 100;
		}
		return loadedPercent * 100 / totalPercent;
	}

	/**
	 * The same as getLoadPercent.
	 */
	public synchronized int getLoadPercentC() {
		if (!this.ensureIndex(-962428237)) {
			return 0;
		}
		int totalPercent = 0;
		int loadedPercent = 0;
		for (int i = 0; i < this.loadedData.length; i++) {
			if (this.index.fileCounts[i] > 0) {
				totalPercent += 100;
				loadedPercent += this.getPercentLoaded(i, (byte) 31);
			}
		}
		if (0 == totalPercent) {
			return 100;
		}
		return loadedPercent * 100 / totalPercent;
	}

	/**
	 * The same two-layout dispatch as getBytesOrRoot, without the dummy check.
	 */
	public synchronized byte[] getSingleBytes(int groupId) {
		if (!this.ensureIndex(1859895827)) {
			return null;
		}
		if (this.index.fileSlots.length == 1) {
			return this.getEntryBytes(0, groupId, -1286152926);
		}
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		if (this.index.fileSlots[groupId] == 1) {
			return this.getEntryBytes(groupId, 0, -2145888426);
		}
		throw new RuntimeException();
	}

	/**
	 * The same as getSingleBytes.
	 */
	public synchronized byte[] getEntryAlt(int groupId) {
		if (!this.ensureIndex(1541493580)) {
			return null;
		}
		if (this.index.fileSlots.length == 1) {
			return this.getEntryBytes(0, groupId, -284411846);
		}
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		if (this.index.fileSlots[groupId] == 1) {
			return this.getEntryBytes(groupId, 0, -1385209623);
		}
		throw new RuntimeException();
	}

	/**
	 * The same as getSingleBytes.
	 */
	public synchronized byte[] getEntryAltB(int groupId) {
		if (!this.ensureIndex(-1289466205)) {
			return null;
		}
		if (this.index.fileSlots.length == 1) {
			return this.getEntryBytes(0, groupId, 2073631468);
		}
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		if (this.index.fileSlots[groupId] == 1) {
			return this.getEntryBytes(groupId, 0, -514884029);
		}
		throw new RuntimeException();
	}

	/**
	 * The same as getChildIds without the dummy check; it may return the index's own array.
	 */
	public synchronized int[] getChildIdsOf(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		int[] ids = this.index.fileIds[groupId];
		if (null == ids) {
			ids = new int[this.index.fileCounts[groupId]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * The same as getChildIdsOf.
	 */
	public synchronized int[] getChildIdsAlt(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		int[] ids = this.index.fileIds[groupId];
		if (null == ids) {
			ids = new int[this.index.fileCounts[groupId]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * The same as isReady.
	 */
	public boolean isSingleReady(int groupId) {
		if (!this.ensureIndex(290851629)) {
			return false;
		}
		if (this.index.fileSlots.length == 1) {
			return this.inRange(0, groupId, (byte) 0);
		}
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		if (1 == this.index.fileSlots[groupId]) {
			return this.inRange(groupId, 0, (byte) 0);
		}
		throw new RuntimeException();
	}

	/**
	 * Like isReady but through isChildLoaded, so it may fetch the payload. A dummy other than
	 * 1846146995 throws IllegalStateException on the multi-group paths.
	 */
	public synchronized boolean isGroupReady(int groupId, int dummy) {
		try {
			if (!this.ensureIndex(-1831314867)) {
				return false;
			}
			if (this.index.fileSlots.length == 1) {
				return this.isChildLoaded(0, groupId, 2130260036);
			}
			if (!this.hasEntry(groupId, -1175883308)) {
				if (dummy != 1846146995) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (1 == this.index.fileSlots[groupId]) {
				if (dummy != 1846146995) {
					throw new IllegalStateException();
				}
				return this.isChildLoaded(groupId, 0, 1503664308);
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.o(" + ')');
		}
	}

	/**
	 * Slot count of a valid group, or 0.
	 */
	public int getChildCount(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return 0;
		}
		return this.index.fileSlots[groupId];
	}

	public int getChildCountB(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return 0;
		}
		return this.index.fileSlots[groupId];
	}

	public int getChildCountC(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return 0;
		}
		return this.index.fileSlots[groupId];
	}

	/**
	 * Number of groups in the index, or -1 before an index exists.
	 */
	public int getGroupCountAlt() {
		if (!this.ensureIndex(-2112685904)) {
			return -1;
		}
		return this.index.fileSlots.length;
	}

	/**
	 * The same as clearEntry without the dummy check: the decoded row goes and the packed payload
	 * stays.
	 */
	public synchronized void clearSlot(int groupId) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return;
		}
		if (null != this.entries) {
			this.entries[groupId] = null;
		}
	}

	/**
	 * Identical steps to decodeChild.
	 */
	synchronized boolean decodeChildAlt(int groupId, int childId, int[] decryptKey) {
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		if (this.loadedData[groupId] == null) {
			return false;
		}
		int fileCount = this.index.fileCounts[groupId];
		int[] childIds = this.index.fileIds[groupId];
		if (null == this.entries[groupId]) {
			this.entries[groupId] = new Object[this.index.fileSlots[groupId]];
		}
		Object[] entries = this.entries[groupId];
		boolean childMissing = true;
		for (int i = 0; i < fileCount; i++) {
			int entryIdx;
			if (null == childIds) {
				entryIdx = i;
			} else {
				entryIdx = childIds[i];
			}
			if (null == entries[entryIdx]) {
				childMissing = false;
				break;
			}
		}
		if (childMissing) {
			return true;
		}
		byte[] unpacked;
		if (null != decryptKey && (0 != decryptKey[0] || decryptKey[1] != 0 || 0 != decryptKey[2] || decryptKey[3] != 0)) {
			// have decrypt key - decrypt the group data
			unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], true, -651708570);
			PacketBuffer buf = new PacketBuffer(unpacked);
			int dummyFlag = buf.readUnsignedByte((byte) 33);
			int plainLen = buf.readInt(-708270333);
			// Header length depends on the compression type byte: 5 bytes for type 0, else 9
			int skip;
			if (0 == dummyFlag) {
				skip = 5;
			} else {
				skip = 9;
			}
			buf.decrypt(decryptKey, 5, skip + plainLen, 965084590);
		} else {
			unpacked = ClientStateLoader.toByteArray(this.loadedData[groupId], false, 550730169);
		}
		byte[] decompressed;
		try {
			decompressed = ScriptOps8.decompress(unpacked, (byte) 45);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, (null != decryptKey) + " " + groupId + " " + unpacked.length + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length) + " " + PacketBuffer.computeChecksum(unpacked, unpacked.length - 2) + " " + this.index.checksums[groupId] + " " + this.index.checksum * -1450188969);
		}
		if (this.rawMode) {
			this.loadedData[groupId] = null;
		}
		if (fileCount > 1) {
			// Multiple files in group: mode 2 keeps only the requested child
			if (540372171 * this.mode != 2) {
				int tail = decompressed.length;
				tail--;
				int numSlices = decompressed[tail] & 255;
				int sizeTableOffset = tail - 4 * (fileCount * numSlices);
				PacketBuffer dataBuf = new PacketBuffer(decompressed);
				int[] fileSizes = new int[fileCount];
				dataBuf.offset = -367686435 * sizeTableOffset;
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(840977184);
						fileSizes[f] += sliceSize;
					}
				}
				// Split decompressed data into per-file byte arrays
				byte[][] splitData = new byte[fileCount][];
				for (int f = 0; f < fileCount; f++) {
					splitData[f] = new byte[fileSizes[f]];
					fileSizes[f] = 0;
				}
				dataBuf.offset = sizeTableOffset * -367686435;
				int readOffset = 0;
				for (int s = 0; s < numSlices; s++) {
					int chunkSize = 0;
					for (int f = 0; f < fileCount; f++) {
						chunkSize += dataBuf.readInt(-980252057);
						System.arraycopy(decompressed, readOffset, splitData[f], fileSizes[f], chunkSize);
						fileSizes[f] += chunkSize;
						readOffset += chunkSize;
					}
				}
				for (int f = 0; f < fileCount; f++) {
					int entryIdx;
					if (null == childIds) {
						entryIdx = f;
					} else {
						entryIdx = childIds[f];
					}
					if (this.mode * 540372171 == 0) {
						entries[entryIdx] = SceneRenderer.wrapBytes(splitData[f], false);
					} else {
						entries[entryIdx] = splitData[f];
					}
				}
			} else {
				// MODE_SPLIT: only extract the requested child file, not the entire group
				int tail = decompressed.length;
				tail--;
				int numSlices = decompressed[tail] & 255;
				int sizeTableOffset = tail - numSlices * fileCount * 4;
				PacketBuffer dataBuf = new PacketBuffer(decompressed);
				int totalSize = 0;
				int matchFileIdx = 0;
				dataBuf.offset = -367686435 * sizeTableOffset;
				// First pass: find the target file and compute total size
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(-498784510);
						int entryIdx;
						if (childIds == null) {
							entryIdx = f;
						} else {
							entryIdx = childIds[f];
						}
						if (childId == entryIdx) {
							totalSize += sliceSize;
							matchFileIdx = entryIdx;
						}
					}
				}
				if (totalSize == 0) {
					return true;
				}
				byte[] extractedData = new byte[totalSize];
				int writeOffset = 0;
				dataBuf.offset = -367686435 * sizeTableOffset;
				// Second pass: actually extract the data in order
				int readOffset = 0;
				for (int s = 0; s < numSlices; s++) {
					int sliceSize = 0;
					for (int f = 0; f < fileCount; f++) {
						sliceSize += dataBuf.readInt(-868674546);
						int entryIdx;
						if (null == childIds) {
							entryIdx = f;
						} else {
							entryIdx = childIds[f];
						}
						if (childId == entryIdx) {
							System.arraycopy(decompressed, readOffset, extractedData, writeOffset, sliceSize);
							writeOffset += sliceSize;
						}
						readOffset += sliceSize;
					}
				}
				entries[matchFileIdx] = extractedData;
			}
		} else {
			// Single file group
			int entryIdx;
			if (childIds == null) {
				entryIdx = 0;
			} else {
				entryIdx = childIds[0];
			}
			if (0 == this.mode * 540372171) {
				entries[entryIdx] = SceneRenderer.wrapBytes(decompressed, false);
			} else {
				entries[entryIdx] = decompressed;
			}
		}
		return true;
	}

	/**
	 * Identical steps to loadSlot.
	 */
	synchronized void loadSlotAlt(int slot) {
		if (this.rawMode) {
			this.loadedData[slot] = this.source.fetchGroup(slot, (byte) -3);
		} else {
			this.loadedData[slot] = SceneRenderer.wrapBytes(this.source.fetchGroup(slot, (byte) -82), false);
		}
	}

	/**
	 * The same as isChildLoaded without the dummy check or error wrapping.
	 */
	public synchronized boolean hasEntryAlt(int groupId, int childId) {
		if (!this.inRange(groupId, childId, (byte) 0)) {
			return false;
		}
		if (this.entries[groupId] != null && null != this.entries[groupId][childId]) {
			return true;
		}
		if (null != this.loadedData[groupId]) {
			return true;
		}
		this.loadSlotChecked(groupId, (byte) -11);
		if (this.loadedData[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * The same as resolveId.
	 */
	public int resolveIndex(int nameHash) {
		if (!this.ensureIndex(-604717669)) {
			return -1;
		}
		int groupId = this.index.groupIndex.lookup(nameHash, (byte) -83);
		if (!this.hasEntry(groupId, -1175883308)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * The same as resolveId.
	 */
	public int resolveIndexB(int nameHash) {
		if (!this.ensureIndex(-2797259)) {
			return -1;
		}
		int groupId = this.index.groupIndex.lookup(nameHash, (byte) -82);
		if (!this.hasEntry(groupId, -1175883308)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * The same as hasFile: only a non-negative lookup result is required.
	 */
	public boolean hasNamed(String name) {
		if (!this.ensureIndex(-5606085)) {
			return false;
		}
		name = name.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -63);
		if (groupId < 0) {
			return false;
		}
		return true;
	}

	/**
	 * The same as hasNamed.
	 */
	public boolean hasNamedB(String name) {
		if (!this.ensureIndex(632709606)) {
			return false;
		}
		name = name.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -99);
		if (groupId < 0) {
			return false;
		}
		return true;
	}

	/**
	 * The same as hasNamedFile.
	 */
	public boolean hasNamedChildB(String groupName, String fileName) {
		if (!this.ensureIndex(-1574950038)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -110);
		if (groupId < 0) {
			return false;
		}
		if (this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -29) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Number of groups in the index, or -1 without one; a wave at or above -185866267 throws
	 * IllegalStateException in that case.
	 */
	public int getGroupSizeOrMinusOne(int wave) {
		try {
			if (!this.ensureIndex(-1610723741)) {
				if (wave >= -185866267) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return this.index.fileSlots.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.e(" + ')');
		}
	}

	/**
	 * The same as findGroup.
	 */
	public int findNamedId(String name) {
		if (!this.ensureIndex(1887056329)) {
			return -1;
		}
		name = name.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -56);
		if (!this.hasEntry(groupId, -1175883308)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * The same as getRawBytes.
	 */
	public byte[] getBytesAlt(int groupId, int childId) {
		return this.fetchEntry(groupId, childId, null, -2003991537);
	}

	/**
	 * The same as getFileBytes.
	 */
	public synchronized byte[] getNamedBytesAlt(String groupName, String fileName) {
		if (!this.ensureIndex(355268371)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -22);
		if (!this.hasEntry(groupId, -1175883308)) {
			return null;
		}
		int childId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -127);
		return this.getEntryBytes(groupId, childId, -142800034);
	}

	/**
	 * The same as hasNamedChild without the dummy check or error wrapping.
	 */
	boolean isNamedChildLoaded(String groupName, String fileName) {
		if (!this.ensureIndex(123464207)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -108);
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		int childId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -85);
		return this.isChildLoaded(groupId, childId, 1841597302);
	}

	/**
	 * The same as isNamedChildLoaded.
	 */
	boolean isNamedChildLoadedAlt(String groupName, String fileName) {
		if (!this.ensureIndex(-949766998)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(groupName, 1506058068), (byte) -120);
		if (!this.hasEntry(groupId, -1175883308)) {
			return false;
		}
		int childId = this.index.fileIndexes[groupId].lookup(DefinitionCache3.hashString(fileName, 1506058068), (byte) -126);
		return this.isChildLoaded(groupId, childId, 1522541488);
	}

	/**
	 * The same dispatch as containsName: the empty-name group decides which argument carries the
	 * name.
	 */
	public boolean isNamedLoadedAlt(String name) {
		if (this.findGroup("", -700372196) != -1) {
			return this.hasNamedChild("", name, -2145653359);
		}
		return this.hasNamedChild(name, "", -1582592134);
	}

	/**
	 * The same as isNamedLoadedAlt.
	 */
	public boolean isNamedLoadedB(String name) {
		if (this.findGroup("", -700372196) != -1) {
			return this.hasNamedChild("", name, -1479352086);
		}
		return this.hasNamedChild(name, "", -1766952103);
	}

	/**
	 * The same as isNamedLoadedAlt.
	 */
	public boolean isNamedLoadedC(String name) {
		if (this.findGroup("", -700372196) != -1) {
			return this.hasNamedChild("", name, -2145970054);
		}
		return this.hasNamedChild(name, "", -2069561440);
	}

	/**
	 * The same as isValidPairA.
	 */
	public synchronized boolean isValidPairD(int groupId, int childId) {
		if (!this.ensureIndex(-1002582661)) {
			return false;
		}
		if (groupId >= 0 && childId >= 0 && groupId < this.index.fileSlots.length && childId < this.index.fileSlots[groupId]) {
			return true;
		}
		if (strictChecks) {
			throw new IllegalArgumentException(groupId + " " + childId);
		}
		return false;
	}

	/**
	 * The same as getPercentByName without the dummy check.
	 */
	public int getPercentByNameAlt(String name) {
		if (!this.ensureIndex(1903027751)) {
			return 0;
		}
		name = name.toLowerCase();
		int groupId = this.index.groupIndex.lookup(DefinitionCache3.hashString(name, 1506058068), (byte) -52);
		return this.getPercentLoaded(groupId, (byte) 49);
	}

	/**
	 * Walks index.groupIds and tries once to fetch every group whose payload is missing. It keeps
	 * going after failures, so each missing group gets its fetch attempt in this pass. It returns
	 * true only when none were left missing; a dummy of 1 turns the first miss into
	 * IllegalStateException.
	 */
	public synchronized boolean checkPendingRequest(byte dummy) {
		try {
			if (!this.ensureIndex(-567298656)) {
				if (dummy == 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			boolean allLoaded = true;
			for (int i = 0; i < this.index.groupIds.length; i++) {
				int groupId = this.index.groupIds[i];
				if (this.loadedData[groupId] == null) {
					this.loadSlotChecked(groupId, (byte) -16);
					if (null == this.loadedData[groupId]) {
						if (dummy == 1) {
							throw new IllegalStateException();
						}
						allLoaded = false;
					}
				}
			}
			return allLoaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.h(" + ')');
		}
	}

	/**
	 * color2's top byte is its weight, and color1 gets 255 minus that. Red and blue are multiplied
	 * together under one mask and green alone, so no product spills into a neighbouring channel;
	 * the shift by 8 then divides by 256 and leaves the top byte zero. Example: color1 0 and
	 * color2 0xFF0000FF give 255 × 255 = 0xFE01, masked to 0xFE00, so the result is 0xFE.
	 */
	public static int blendPixels(int color1, int color2, int dummy) {
		try {
			int alpha1 = color2 >>> 24;
			int alpha2 = 255 - alpha1;
			// Blend color2 over color1 using color2's top byte as 8-bit alpha
			return ((alpha2 * (color1 & 16711935) & -16711936 | alpha2 * (color1 & 65280) & 16711680) >>> 8) + ((alpha1 * (color2 & 16711935) & -16711936 | alpha1 * (color2 & 65280) & 16711680) >>> 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.g(" + ')');
		}
	}

	/**
	 * Lowers intStackSize, reads three consecutive intStack cells at the position derived from the
	 * new size, and passes them as opcode, branch and tc to inputHandler.getBits. The result goes
	 * into the cell just below the position derived after raising intStackSize again.
	 */
	static final void executeScriptCall(ScriptState context, byte dummy) {
		try {
			context.intStackSize -= 1497406113;
			int opcode = context.intStack[context.intStackSize * 1861835811];
			int branch = context.intStack[1 + 1861835811 * context.intStackSize];
			int tc = context.intStack[context.intStackSize * 1861835811 + 2];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.inputHandler.getBits(opcode, branch, tc, 652123626);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.zd(" + ')');
		}
	}

	/**
	 * Does nothing while Menu.isOpen is set. Otherwise it unlinks the record, then releases it
	 * from whichever tracker holds its name. Inactive records search Config.bufferPool by key and
	 * stop at the first node whose name matches. Active records scan Menu.groups for trackers with
	 * that name and look for this exact record. When releaseNode returns true, the tracker is
	 * passed to AudioEngine.attachSource. A dummy other than 34163 returns early.
	 */
	static void removeRequest(SlotRecord slotRecord, int dummy) {
		try {
			if (Menu.isOpen) {
				if (dummy != 34163) {
					return;
				}
				return;
			}
			slotRecord.unlink(1152796269);
			Config.cameraX -= -540656701;
			if (!slotRecord.active) {
				long cuid = 9028407374649662767L * slotRecord.key;
				CacheSlot node = (CacheSlot) Config.bufferPool.getFirst(cuid);
				for (; node != null; node = (CacheSlot) Config.bufferPool.findNext(354797284)) {
					// The loop stops on the first name match; if none matches, node ends up null
					// and nothing is released.
					if (node.key4.equals(slotRecord.name)) {
						if (dummy != 34163) {
							return;
						}
						break;
					}
				}
				if (node != null && node.releaseNode(slotRecord, -1962748362)) {
					if (dummy != 34163) {
						return;
					}
					AudioEngine.attachSource(node, (byte) -39);
				}
				return;
			}
			for (CacheSlot tracker = (CacheSlot) Menu.groups.peekFirst(1446897204); null != tracker; tracker = (CacheSlot) Menu.groups.advance((byte) 62)) {
				if (tracker.key4.equals(slotRecord.name)) {
					boolean found = false;
					for (SlotRecord request = (SlotRecord) tracker.nodes.peekFirst(1225499747); request != null; request = (SlotRecord) tracker.nodes.advance((byte) -83)) {
						if (dummy != 34163) {
							throw new IllegalStateException();
						}
						// Matching is by identity, not equality, so only this record is released;
						// once it is found the method returns without checking later trackers.
						if (slotRecord == request) {
							if (dummy != 34163) {
								return;
							}
							if (tracker.releaseNode(slotRecord, -1962748362)) {
								AudioEngine.attachSource(tracker, (byte) 23);
							}
							found = true;
							break;
						}
					}
					if (found) {
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.n(" + ')');
		}
	}

	/**
	 * Does nothing when SceneTileRefresher.cache is DeploymentMode.standard, throwing instead if
	 * dummy is 5 or below; otherwise it flushes Engine.instance.
	 */
	static void checkPlatformFlush(byte dummy) {
		try {
			if (SceneTileRefresher.cache == DeploymentMode.standard) {
				if (dummy <= 5) {
					throw new IllegalStateException();
				}
				return;
			}
			Engine.instance.flush(189073469);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.nj(" + ')');
		}
	}

	/**
	 * The alpha the loading bar's top takes off 255, stored multiplied by the inverse of
	 * 1117431737; the client-state restore op (ParticleEmitter.restoreClientState) sets it.
	 */
	public static int fadeAmount;

	/**
	 * getCRC under the name the login's checksum block calls it by on some holders (the same
	 * guard, 1071217089).
	 */
	public int lookup(int con) {
		// Passes con through unchanged, so the message and exception rules of getCRC apply as they
		// are.
		return getCRC(con);
	}
}
