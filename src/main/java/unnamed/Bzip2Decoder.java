/*
 * Decodes bzip2-style compressed blocks from a byte array into a caller's output array. getBits
 * pulls bits most significant first from the input. For each block, the header, used-byte map,
 * selectors and Huffman code lengths are read. Huffman, run-length and move-to-front decoding then
 * rebuild the block into the shared Bzip2Tables.blockData array, where inverse Burrows–Wheeler
 * links are added in place. decodeOutput walks those links and expands byte runs into the output.
 * All decoding state lives in one shared Bzip2State, so the public entry points lock it, reset its
 * reader and output fields, decode, and drop the array references afterwards.
 */
package unnamed;
public final class Bzip2Decoder {

	/**
	 * Number of Huffman symbols decoded with one table before the next selector picks another; the
	 * countdown groupLeft restarts from this value.
	 */
	static final int GROUP_SIZE = 50;
	static final int ONE = 1;
	/**
	 * A block-leading byte with this value ends decoding; comparing it with the signed result of
	 * readByte works because it is below 128.
	 */
	static final int EOS_MARKER = 23;
	static final int ZERO = 0;
	static final int BLOCK_BUFFER_SIZE = 4096;
	static final int MAX_GROUPS = 6;
	/**
	 * Sixteen serves both as the number of 16-value ranges in the used-byte bitmap and as the size
	 * of each move-to-front block.
	 */
	static final int RANGE_COUNT = 16;

	/**
	 * The single decoder state behind both public entry points; they synchronize on it, so only
	 * one decompression runs at a time, and Bzip2Tables.blockData is reused the same way.
	 */
	static Bzip2State sharedState = new Bzip2State();

	/**
	 * Decodes consecutive blocks from the bit reader in state into state's output buffer. For each
	 * block it reads the header, builds the Huffman tables, decodes symbols into
	 * Bzip2Tables.blockData, links the entries for the inverse transform and hands off to
	 * decodeOutput. It keeps going only while decodeOutput finished the whole block with no
	 * pending run, so a full output buffer ends the loop.
	 */
	static void decodeBlocks(Bzip2State state) {
		boolean flag0 = false;
		boolean flag1 = false;
		boolean flag2 = false;
		boolean flag3 = false;
		boolean flag4 = false;
		boolean flag5 = false;
		boolean flag6 = false;
		boolean flag7 = false;
		boolean flag8 = false;
		boolean flag9 = false;
		boolean flag10 = false;
		boolean flag11 = false;
		boolean flag12 = false;
		boolean flag13 = false;
		boolean flag14 = false;
		boolean flag15 = false;
		boolean flag16 = false;
		boolean flag17 = false;

		// Tables of the current selector group; they are reloaded whenever groupLeft reaches zero,
		// which happens before the first symbol because groupLeft starts at zero.
		int[] limit = null;
		int[] perm = null;
		int[] base = null;
		int minLen = 0;

		state.maxBlockSize = 930845541;

		// The block buffer is allocated once and then reused by every later call and block, so its
		// size must fit the largest block the input may hold.
		if (Bzip2Tables.blockData == null) {
			Bzip2Tables.blockData = new int[state.maxBlockSize * -515239392];
		}

		boolean flag18 = true;
		while (flag18) {

			// A first byte equal to EOS_MARKER ends the stream; any other value starts a block,
			// whose next nine bytes and one bit are read and ignored.
			byte value = readByte(state);
			if (value == EOS_MARKER) {
				break;
			}
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readBit(state);

			// origPtr is built from three bytes, most significant first, each masked with 255
			// because readByte returns signed values; bytes 0, 1, 2 give 258. It names the row
			// where the inverse transform starts.
			state.origPtr = ZERO;
			int intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			// Sixteen flags mark which 16-value ranges hold used bytes; only a flagged range is
			// followed by 16 more bits, one per value, so byte 53 needs range flag 3 and then bit
			// index 5 of that range.
			for (int inUseIdx = ZERO; inUseIdx < RANGE_COUNT; inUseIdx += ONE) {
				value = readBit(state);
				if (value == ONE) {
					state.inUse16[inUseIdx] = true;
				} else {
					state.inUse16[inUseIdx] = false;
				}
			}

			// Cleared first because the loop below only sets entries, and inUse would otherwise
			// keep flags from the previous block.
			for (int clearIdx = ZERO; clearIdx < 256; clearIdx += ONE) {
				state.inUse[clearIdx] = false;
			}

			for (int rowIdx = ZERO; rowIdx < RANGE_COUNT; rowIdx += ONE) {
				if (state.inUse16[rowIdx]) {
					for (int colIdx = ZERO; colIdx < RANGE_COUNT; colIdx += ONE) {
						value = readBit(state);
						if (value == ONE) {
							state.inUse[rowIdx * RANGE_COUNT + colIdx] = true;
						}
					}
				}
			}

			// makeMaps turns the flags into seqToUnseq, the sorted list of used bytes, and their
			// count; the alphabet holds that count plus two symbols.
			makeMaps(state);
			int alphaSize = state.nInUse * -490958953 + 2;
			// nGroups (3 bits) is how many Huffman tables follow, nSelectors (15 bits) how many
			// 50-symbol groups choose a table.
			int nGroups = getBits(3, state);
			int nSelectors = getBits(15, state);
			int selIdx = ZERO;
			// Each selector is stored in unary: count 1 bits up to the closing 0, so the bits 110
			// give 2.
			while (selIdx < nSelectors) {
				int unary = ZERO;
				while (true) {
					value = readBit(state);
					if (value == ZERO) {
						state.selectorMtf[selIdx] = (byte) unary;
						selIdx += ONE;
						break;
					}
					unary++;
				}
			}

			// Undoes move-to-front on the selectors: the value read indexes selMtf, that entry
			// moves to the front and becomes the table number. With selMtf 0,1,2 a read of 2
			// yields table 2 and leaves 2,0,1. selMtf has six slots, so nGroups and each index
			// read must stay below six.
			byte[] selMtf = new byte[6];
			for (byte mtfInit = (byte) ZERO; (mtfInit < nGroups); mtfInit += ONE) {
				selMtf[mtfInit] = mtfInit;
			}

			for (int selLoop = ZERO; selLoop < nSelectors; selLoop += ONE) {
				byte sel = state.selectorMtf[selLoop];
				byte tmpSel = selMtf[sel];
				for (; sel > 0; sel--) {
					selMtf[sel] = selMtf[sel - 1];
				}
				selMtf[0] = tmpSel;
				state.selector[selLoop] = tmpSel;
			}
			// Code lengths are delta coded: a 5-bit start, then for each symbol a 0 bit stores the
			// current length, while 10 adds one and 11 subtracts one before reading on. From 5,
			// the bits 10 0 store 6.
			for (int groupIdx = ZERO; groupIdx < nGroups; groupIdx += ONE) {
				int curLen = getBits(5, state);
				int symIdx = ZERO;
				while (symIdx < alphaSize) {
					while (true) {
						value = readBit(state);
						if (value == ZERO) {
							state.len[groupIdx][symIdx] = (byte) curLen;
							symIdx += ONE;
							break;
						}
						value = readBit(state);
						if (value == ZERO) {
							curLen += ONE;
							continue;
						}
						curLen -= ONE;
					}
				}
			}

			// minLenCur starts at 32 and maxLenCur at zero so the first symbol sets both; the
			// minimum is kept per table because decoding first reads that many bits at once.
			for (int tblIdx = ZERO; tblIdx < nGroups; tblIdx += ONE) {
				int minLenCur = 32;
				byte maxLenCur = ZERO;
				for (int symLoop = ZERO; symLoop < alphaSize; symLoop += ONE) {
					if (state.len[tblIdx][symLoop] > maxLenCur) {
						maxLenCur = state.len[tblIdx][symLoop];
					}
					if (state.len[tblIdx][symLoop] < minLenCur) {
						minLenCur = state.len[tblIdx][symLoop];
					}
				}
				// Arguments go as limit, perm, base: createHuffmanTables fills its second array
				// with per-length offsets and its third with symbols sorted by length, matching
				// base[code - perm[len]] in the decode steps below.
				createHuffmanTables(state.limit[tblIdx], state.perm[tblIdx],
						state.base[tblIdx], state.len[tblIdx], minLenCur,
						maxLenCur, alphaSize);
				state.minLens[tblIdx] = minLenCur;
			}

			// eobSym is the last alphabet symbol and ends the block's symbol stream; selPtr starts
			// one before the first selector.
			int eobSym = state.nInUse * -490958953 + 1;
			int selPtr = -ONE;
			int groupLeft = ZERO;
			// unzftab counts how often each byte value lands in the block; it feeds the cumulative
			// table used for the inverse transform.
			for (int zeroIdx = ZERO; zeroIdx <= 255; zeroIdx += ONE) {
				state.unzftab[zeroIdx] = ZERO;
			}

			// The 256-entry move-to-front list sits at the top of the 4096-slot mtf array as 16
			// blocks of 16, block i starting at mtfBase[i]. Afterwards block 0 holds 0 to 15 from
			// slot 3840 and mtfBase[15] is 4080; the room below lets blocks slide down instead of
			// shifting the whole list.
			int mtfPos = 4095;
			for (int hiIdx = 15; hiIdx >= 0; hiIdx--) {
				for (int loIdx = 15; loIdx >= 0; loIdx--) {
					state.mtf[mtfPos] = (byte) (hiIdx * 16 + loIdx);
					mtfPos--;
				}
				state.mtfBase[hiIdx] = mtfPos + ONE;
			}

			int outCount = ZERO;
			if (groupLeft == ZERO) {
				selPtr += ONE;
				groupLeft = GROUP_SIZE;
				byte selVal = state.selector[selPtr];
				minLen = state.minLens[selVal];
				limit = state.limit[selVal];
				base = state.base[selVal];
				perm = state.perm[selVal];
			}
			groupLeft -= ONE;
			int lenIdx = minLen;
			int code;
			int bit;
			// Canonical Huffman decode: read minLen bits, then append one bit at a time while the
			// code exceeds the largest code of that length; the symbol is then base[code -
			// perm[len]].
			for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
				lenIdx += ONE;
				bit = readBit(state);
			}

			int sym = base[code - perm[lenIdx]];
			// Symbols 0 and 1 encode a run of the front byte; any other symbol s below eobSym
			// moves MTF position s - 1 to the front and outputs it.
			while (sym != eobSym) {
				if (sym == 0 || sym == 1) {
					// Run length is bijective base 2: symbol 0 adds the current weight, symbol 1
					// twice it, weights double per symbol, and one is added at the end. Symbol 0
					// alone gives one byte, 1 alone two, and 0 then 1 gives -1 + 1 + 4 + 1 = 5.
					int runLen = -ONE;
					for (int runWeight = ONE;; runWeight *= 2) {
						if (sym == ZERO) {
							runLen += (ONE * runWeight);
						} else if (sym == 1) {
							runLen += (2 * runWeight);
						}
						// The group check runs before every symbol, including those inside a run,
						// so tables switch after exactly 50 symbols per selector.
						if (groupLeft == 0) {
							selPtr += ONE;
							groupLeft = GROUP_SIZE;
							byte selVal = state.selector[selPtr];
							minLen = state.minLens[selVal];
							limit = state.limit[selVal];
							base = state.base[selVal];
							perm = state.perm[selVal];
						}
						groupLeft -= ONE;
						lenIdx = minLen;
						for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
							lenIdx += ONE;
							bit = readBit(state);
						}
						sym = base[code - perm[lenIdx]];
						// A non-run symbol ends the run. The run repeats the front byte of the MTF
						// list, which runs never move, and the ending symbol is handled by the
						// next pass of the outer loop through continue.
						if (sym != ZERO && sym != ONE) {
							runLen += ONE;
							intByte = state.seqToUnseq[state.mtf[state.mtfBase[0]] & 255];
							state.unzftab[intByte & 255] += runLen;
							for (; runLen > 0; runLen--) {
								Bzip2Tables.blockData[outCount] = (intByte & 255);
								outCount += ONE;
							}
							break;
						}
					}
					continue;
				}
				// Positions below 16 lie in block 0, so entries shift up by one inside it, four at
				// a time then singly, and the chosen byte goes to the front.
				int mtfIdx = sym - 1;
				if (mtfIdx < RANGE_COUNT) {
					int baseIdx = state.mtfBase[0];
					value = state.mtf[baseIdx + mtfIdx];
					for (; mtfIdx > 3; mtfIdx -= 4) {
						int idx = baseIdx + mtfIdx;
						state.mtf[idx] = state.mtf[idx - 1];
						state.mtf[idx - 1] = state.mtf[idx - 2];
						state.mtf[idx - 2] = state.mtf[idx - 3];
						state.mtf[idx - 3] = state.mtf[idx - 4];
					}
					for (; mtfIdx > 0; mtfIdx -= ONE) {
						state.mtf[baseIdx + mtfIdx] = state.mtf[baseIdx
								+ mtfIdx - ONE];
					}
					state.mtf[baseIdx] = value;
				} else {
					// Deeper positions: take the entry out of its block (position 20 is offset 4
					// in block 1) and close the gap. Then each lower block hands its last entry to
					// the front of the next block and starts one slot earlier, leaving a free
					// front slot below block 0 for the value.
					int blk = mtfIdx / 16;
					int off = mtfIdx % 16;
					int p = state.mtfBase[blk] + off;
					value = state.mtf[p];
					for (; p > state.mtfBase[blk]; p -= ONE) {
						state.mtf[p] = state.mtf[p - ONE];
					}
					state.mtfBase[blk]++;
					for (; blk > 0; blk -= ONE) {
						state.mtfBase[blk] -= ONE;
						state.mtf[state.mtfBase[blk]] = state.mtf[state.mtfBase[blk
								- ONE] + 16 - ONE];
					}
					state.mtfBase[0] -= ONE;
					state.mtf[state.mtfBase[0]] = value;
					// Once block 0 reaches slot 0 there is no room left to slide, so all 256
					// entries are copied back to the top of the array in order and mtfBase is
					// rebuilt.
					if (state.mtfBase[0] == 0) {
						mtfPos = 4095;
						for (int hi2 = 15; hi2 >= 0; hi2--) {
							for (int lo2 = 15; lo2 >= 0; lo2--) {
								state.mtf[mtfPos] = state.mtf[state.mtfBase[hi2]
										+ lo2];
								mtfPos--;
							}
							state.mtfBase[hi2] = mtfPos + ONE;
						}
					}
				}
				// blockData entries hold only the byte value at this stage; the link in the higher
				// bits is added once the whole block is decoded.
				state.unzftab[state.seqToUnseq[value & 255] & 255] += ONE;
				Bzip2Tables.blockData[outCount] = state.seqToUnseq[value & 255] & 255;
				outCount += ONE;
				if (groupLeft == ZERO) {
					selPtr += ONE;
					groupLeft = GROUP_SIZE;
					byte selVal2 = state.selector[selPtr];
					minLen = state.minLens[selVal2];
					limit = state.limit[selVal2];
					base = state.base[selVal2];
					perm = state.perm[selVal2];
				}
				groupLeft -= ONE;
				lenIdx = minLen;
				for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
					lenIdx += ONE;
					bit = readBit(state);
				}
				sym = base[code - perm[lenIdx]];
			}
			// Resets the run state that decodeOutput reads for the new block.
			state.runCount = ZERO;
			state.prevByte = (byte) ZERO;
			// cftab[b] becomes the number of block bytes smaller than b: counts are shifted one
			// slot up and then summed, so with one a and one b, cftab[a] is 0 and cftab[b] is 1.
			state.cftab[ZERO] = ZERO;
			for (int k1 = ONE; k1 <= 256; k1 += ONE) {
				state.cftab[k1] = state.unzftab[k1 - ONE];
			}
			for (int k2 = ONE; k2 <= 256; k2 += ONE) {
				state.cftab[k2] += state.cftab[k2 - ONE];
			}
			// Links each byte for the inverse transform: the k3-th byte b puts k3 into the high
			// bits of entry cftab[b], and that slot then advances. Every target is below outCount
			// and was written as a plain byte, so the OR only fills empty high bits. For the block
			// ba, entry 1 gets link 0 and entry 0 gets link 1.
			for (int k3 = ZERO; k3 < outCount; k3 += ONE) {
				intByte = (byte) (Bzip2Tables.blockData[k3] & 255);
				Bzip2Tables.blockData[state.cftab[intByte & 255]] |= k3 << 8;
				state.cftab[intByte & 255] += ONE;
			}
			// The walk starts from the link stored at row origPtr, so origPtr must be below
			// outCount; the first byte is fetched into currentByte here, the next link kept in
			// tPos, and this fetch counts toward nblockUsed.
			state.tPos = (Bzip2Tables.blockData[state.origPtr * 1235355525] >> 8) * -661126773;
			state.nblockUsed = ZERO;
			state.tPos = Bzip2Tables.blockData[state.tPos * -145973725] * -661126773;
			state.currentByte = (byte) (state.tPos * -145973725 & 255);
			state.currentByte *= 1494628569;
			state.tPos = (state.tPos * -145973725 >> 8) * -661126773;
			state.nblockUsed -= 1411244675;
			// blockLength takes outCount, the number of entries decodeOutput is to consume.
			state.blockLength = 0;
			state.blockLength += outCount;
			state.blockLength *= -1812387689;
			decodeOutput(state);
			// Another block follows only when this one was written out completely with no run
			// left; a full output buffer ends decoding here.
			if (state.nblockUsed * -1951857707 == state.blockLength
					* -701704409 + ONE && state.runCount * 487021051 == ZERO) {
				flag18 = true;
			} else {
				flag18 = false;
			}
		}
	}

	// Decompresses bzip2 blocks from input into output and returns the number of bytes written.
	public static int decompressBytes(byte[] output, int outputStart, byte[] input,
			int length, int inputStart) {
		// Locks the shared state for the whole call, since the bit reader, output cursor and block
		// buffer are shared by every caller.
		synchronized (sharedState) {
			sharedState.inputBuf = input;
			// The parameter named outputStart is used as the number of bytes the output may take;
			// writing starts at index 0 of output.
			sharedState.inputIndex = (inputStart * 1635163981);
			sharedState.outputBuf = output;
			sharedState.outIndex = (0 * 283796947);
			sharedState.outRemaining = (outputStart * 67537823);
			// The bit reader is reset so no bits from an earlier call carry over; decoding begins
			// at the byte at inputStart, which must be a block-leading byte.
			sharedState.bitCount = (ZERO);
			sharedState.bitBuffer = (ZERO);
			sharedState.inputCount = (ZERO);
			sharedState.totalOut = (ZERO);
			decodeBlocksAlt(sharedState);
			// Bytes written are the allowed count minus what is left unwritten.
			int written = outputStart - sharedState.outRemaining * -1405104033;
			// References to the caller's arrays are dropped so the shared state does not keep them
			// reachable.
			sharedState.inputBuf = null;
			sharedState.outputBuf = null;
			return written;
		}
	}

	/**
	 * Writes the current block's bytes to outputBuf by walking the link chain in
	 * Bzip2Tables.blockData, undoing a second run-length stage in which four equal bytes are
	 * followed by a count of extra copies. All cursors are copied into locals and stored back on
	 * exit, so the method can stop when outRemaining hits zero and keep a pending run in runCount.
	 */
	static void decodeOutput(Bzip2State state) {
		byte prev = state.prevByte;
		int runLeft = state.runCount * 487021051;
		int used = state.nblockUsed * -1951857707;
		int current = state.currentByte * -301807767;
		int[] blockData = Bzip2Tables.blockData;
		int tPos = state.tPos * -145973725;
		byte[] output = state.outputBuf;
		int outIndex = state.outIndex * 283796947;
		int outRemaining = state.outRemaining * -1405104033;
		int outRemainingStart = outRemaining;
		// used also counts the byte fetched before this call, so stopping at blockLength plus one
		// consumes exactly blockLength entries.
		int blockEnd = state.blockLength * -701704409 + ONE;
		outer: while (true) {
			// flush a run that is still pending
			if (runLeft > ZERO) {
				// Writes prev runLeft times; if output fills first, the loop exits with runLeft
				// still holding the copies left to write.
				while (true) {
					if (outRemaining == ZERO) {
						break outer;
					}
					// The last copy of the run ends the flush and hands control to the fetch loop
					// below.
					if (runLeft == ONE) {
						if (outRemaining == ZERO) {
							runLeft = ONE;
							break outer;
						}
						output[outIndex] = prev;
						outIndex += ONE;
						outRemaining--;
						break;
					}
					output[outIndex] = prev;
					runLeft--;
					outIndex += ONE;
					outRemaining--;
				}
			}
			while (true) {
				// Each step writes the previous byte and fetches the next: the entry's low 8 bits
				// are the byte, and the rest, after the shift, is the next link.
				if (used == blockEnd) {
					runLeft = ZERO;
					break;
				}
				prev = (byte) current;
				tPos = blockData[tPos];
				int next = (byte) tPos;
				tPos >>= 8;
				used += ONE;
				// A differing byte means no run, so prev is written once; if output is full it is
				// kept as a pending run of one.
				if (next != current) {
					current = next;
					if (outRemaining == ZERO) {
						runLeft = ONE;
						break;
					}
					output[outIndex] = prev;
					outIndex += ONE;
					outRemaining--;
				} else {
					// Equal bytes start a run: up to four matching bytes are gathered, setting
					// runLeft to 2, 3 or, after a fourth match, the next byte plus 4, and a
					// differing byte becomes current. X X X X then 3 gives 7 copies of X. Reaching
					// blockEnd stops gathering early.
					if (used != blockEnd) {
						runLeft = 2;
						tPos = blockData[tPos];
						int following = (byte) tPos;
						tPos >>= 8;
						if (++used != blockEnd) {
							if (following != current) {
								current = following;
							} else {
								runLeft = 3;
								tPos = blockData[tPos];
								following = (byte) tPos;
								tPos >>= 8;
								if (++used != blockEnd) {
									if (following != current) {
										current = following;
									} else {
										tPos = blockData[tPos];
										following = (byte) tPos;
										tPos >>= 8;
										used += ONE;
										runLeft = (following & 255) + 4;
										tPos = blockData[tPos];
										current = (byte) tPos;
										tPos >>= 8;
										used += ONE;
									}
								}
							}
						}
						// Restarts the outer loop so the flush at its top writes the gathered run.
						continue outer;
					}
					// blockEnd reached right after a match: prev is written once, and the next
					// pass ends the block.
					if (outRemaining == ZERO) {
						runLeft = ONE;
						break;
					}
					output[outIndex] = prev;
					outIndex += ONE;
					outRemaining--;
				}
			}
			break;
		}
		// The bytes written in this call are added to totalOut, and every cursor is written back
		// through the same multipliers used to read it.
		int previousTotal = state.totalOut * 111111903;
		state.totalOut += (outRemainingStart - outRemaining) * -348664545;
		int totalOut = state.totalOut;
		state.prevByte = prev;
		state.runCount = runLeft * -348534477;
		state.nblockUsed = used * -1411244675;
		state.currentByte = current * 1494628569;
		Bzip2Tables.blockData = blockData;
		state.tPos = tPos * -661126773;
		state.outputBuf = output;
		state.outIndex = outIndex * -1972094373;
		state.outRemaining = outRemaining * 67537823;
	}

	/**
	 * Reads eight bits as a signed byte; callers mask with 255 where values above 127 matter.
	 */
	static byte readByte(Bzip2State state) {
		return (byte) getBits(8, state);
	}

	/**
	 * Same walk as decodeOutput, step for step: follows blockData links, expands four equal bytes
	 * plus a count into a run, and stops when outRemaining reaches zero.
	 */
	static void decodeOutputAlt(Bzip2State state) {
		byte prev = state.prevByte;
		int runLeft = state.runCount * 487021051;
		int used = state.nblockUsed * -1951857707;
		int current = state.currentByte * -301807767;
		int[] blockData = Bzip2Tables.blockData;
		int tPos = state.tPos * -145973725;
		byte[] output = state.outputBuf;
		int outIndex = state.outIndex * 283796947;
		int outRemaining = state.outRemaining * -1405104033;
		int outRemainingStart = outRemaining;
		int blockEnd = state.blockLength * -701704409 + ONE;
		outer: while (true) {
			// flush a run that is still pending
			if (runLeft > ZERO) {
				// Pending copies are written before any new entry is fetched; a full output leaves
				// runLeft unchanged for the state.
				while (true) {
					if (outRemaining == ZERO) {
						break outer;
					}
					if (runLeft == ONE) {
						if (outRemaining == ZERO) {
							runLeft = ONE;
							break outer;
						}
						output[outIndex] = prev;
						outIndex += ONE;
						outRemaining--;
						break;
					}
					output[outIndex] = prev;
					runLeft--;
					outIndex += ONE;
					outRemaining--;
				}
			}
			while (true) {
				if (used == blockEnd) {
					runLeft = ZERO;
					break;
				}
				prev = (byte) current;
				tPos = blockData[tPos];
				int next = (byte) tPos;
				tPos >>= 8;
				used += ONE;
				if (next != current) {
					current = next;
					if (outRemaining == ZERO) {
						runLeft = ONE;
						break;
					}
					output[outIndex] = prev;
					outIndex += ONE;
					outRemaining--;
				} else {
					if (used != blockEnd) {
						runLeft = 2;
						tPos = blockData[tPos];
						int following = (byte) tPos;
						tPos >>= 8;
						if (++used != blockEnd) {
							if (following != current) {
								current = following;
							} else {
								runLeft = 3;
								tPos = blockData[tPos];
								following = (byte) tPos;
								tPos >>= 8;
								if (++used != blockEnd) {
									if (following != current) {
										current = following;
									} else {
										tPos = blockData[tPos];
										following = (byte) tPos;
										tPos >>= 8;
										used += ONE;
										// The count byte is taken unsigned and four added, so a
										// count of 0 still writes the four bytes already seen.
										runLeft = (following & 255) + 4;
										tPos = blockData[tPos];
										current = (byte) tPos;
										tPos >>= 8;
										used += ONE;
									}
								}
							}
						}
						continue outer;
					}
					if (outRemaining == ZERO) {
						runLeft = ONE;
						break;
					}
					output[outIndex] = prev;
					outIndex += ONE;
					outRemaining--;
				}
			}
			break;
		}
		int previousTotal = state.totalOut * 111111903;
		state.totalOut += (outRemainingStart - outRemaining) * -348664545;
		int totalOut = state.totalOut;
		state.prevByte = prev;
		state.runCount = runLeft * -348534477;
		state.nblockUsed = used * -1411244675;
		state.currentByte = current * 1494628569;
		Bzip2Tables.blockData = blockData;
		state.tPos = tPos * -661126773;
		state.outputBuf = output;
		state.outIndex = outIndex * -1972094373;
		state.outRemaining = outRemaining * 67537823;
	}

	/**
	 * Returns the next n bits, most significant first, as a non-negative int. Whole bytes are
	 * shifted into the low end of bitBuffer until at least n unread bits are held, then the top n
	 * of them are taken and bitCount drops by n. Reading past the end of inputBuf throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static int getBits(int n, Bzip2State state) {
		// bitBuffer is 32 bits, so consumed bits shift off the top; since a top-up adds at most
		// seven bits beyond n, n can go up to 25.
		while (state.bitCount * 1099129481 < n) {
			state.bitBuffer = state.bitBuffer * 1319235861 << 8
					| (state.inputBuf[state.inputIndex * 648524165] & 255);
			state.bitBuffer *= 953865789;
			state.bitCount += 2001051080;
			state.inputIndex += 1635163981;
			state.inputCount += 994974143;
			int inputCount = state.inputCount;
		}
		// With five unread bits 10110 and n 3, the shift by 2 and mask 7 give 5, leaving the bits
		// 10 unread.
		int bits = (state.bitBuffer * 1319235861 >> state.bitCount * 1099129481
				- n & (1 << n) - ONE);
		state.bitCount -= n * 250131385;
		return bits;
	}

	/**
	 * Same block loop as decodeBlocks, and the one both public entry points call: header,
	 * used-byte map, selectors, code lengths, Huffman tables, symbol decoding into blockData, link
	 * building, then decodeOutput, until the end marker or a full output.
	 */
	static void decodeBlocksAlt(Bzip2State state) {
		boolean flag0 = false;
		boolean flag1 = false;
		boolean flag2 = false;
		boolean flag3 = false;
		boolean flag4 = false;
		boolean flag5 = false;
		boolean flag6 = false;
		boolean flag7 = false;
		boolean flag8 = false;
		boolean flag9 = false;
		boolean flag10 = false;
		boolean flag11 = false;
		boolean flag12 = false;
		boolean flag13 = false;
		boolean flag14 = false;
		boolean flag15 = false;
		boolean flag16 = false;
		boolean flag17 = false;

		int[] limit = null;
		int[] perm = null;
		int[] base = null;
		int minLen = 0;

		state.maxBlockSize = 930845541;

		if (Bzip2Tables.blockData == null) {
			Bzip2Tables.blockData = new int[state.maxBlockSize * -515239392];
		}

		boolean flag18 = true;
		while (flag18) {

			// As in decodeBlocks, any byte other than the end marker begins a block; the code does
			// not compare it with any block signature.
			byte value = readByte(state);
			if (value == EOS_MARKER) {
				break;
			}
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readBit(state);
			state.origPtr = ZERO;
			int intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			for (int inUseIdx = ZERO; inUseIdx < RANGE_COUNT; inUseIdx++) {
				value = readBit(state);
				if (value == ONE) {
					state.inUse16[inUseIdx] = true;
				} else {
					state.inUse16[inUseIdx] = false;
				}
			}

			for (int clearIdx = ZERO; clearIdx < 256; clearIdx++) {
				state.inUse[clearIdx] = false;
			}

			for (int rowIdx = ZERO; rowIdx < RANGE_COUNT; rowIdx++) {
				if (state.inUse16[rowIdx]) {
					for (int colIdx = ZERO; colIdx < RANGE_COUNT; colIdx++) {
						value = readBit(state);
						if (value == ONE) {
							state.inUse[rowIdx * RANGE_COUNT + colIdx] = true;
						}
					}
				}
			}

			makeMaps(state);
			// With five used byte values the alphabet has seven symbols: 0 and 1 for runs, 2 to 5
			// for MTF positions 1 to 4, and 6 as end of block.
			int alphaSize = state.nInUse * -490958953 + 2;
			int nGroups = getBits(3, state);
			int nSelectors = getBits(15, state);
			int selIdx = ZERO;
			while (selIdx < nSelectors) {
				int unary = ZERO;
				while (true) {
					value = readBit(state);
					if (value == ZERO) {
						state.selectorMtf[selIdx] = (byte) unary;
						selIdx += ONE;
						break;
					}
					unary++;
				}
			}

			byte[] selMtf = new byte[6];
			for (byte mtfInit = (byte) ZERO; (mtfInit < nGroups); mtfInit += ONE) {
				selMtf[mtfInit] = mtfInit;
			}

			for (int selLoop = ZERO; selLoop < nSelectors; selLoop += ONE) {
				byte sel = state.selectorMtf[selLoop];
				byte tmpSel = selMtf[sel];
				for (; sel > 0; sel--) {
					selMtf[sel] = selMtf[sel - 1];
				}
				selMtf[0] = tmpSel;
				state.selector[selLoop] = tmpSel;
			}
			for (int groupIdx = ZERO; groupIdx < nGroups; groupIdx += ONE) {
				// The running curLen carries from one symbol to the next within a group and
				// restarts from a fresh 5-bit value for each group.
				int curLen = getBits(5, state);
				int symIdx = ZERO;
				while (symIdx < alphaSize) {
					while (true) {
						value = readBit(state);
						if (value == ZERO) {
							state.len[groupIdx][symIdx] = (byte) curLen;
							symIdx += ONE;
							break;
						}
						value = readBit(state);
						if (value == ZERO) {
							curLen += ONE;
							continue;
						}
						curLen -= ONE;
					}
				}
			}

			for (int tblIdx = ZERO; tblIdx < nGroups; tblIdx += ONE) {
				int minLenCur = 32;
				byte maxLenCur = ZERO;
				for (int symLoop = ZERO; symLoop < alphaSize; symLoop += ONE) {
					if (state.len[tblIdx][symLoop] > maxLenCur) {
						maxLenCur = state.len[tblIdx][symLoop];
					}
					if (state.len[tblIdx][symLoop] < minLenCur) {
						minLenCur = state.len[tblIdx][symLoop];
					}
				}
				createHuffmanTables(state.limit[tblIdx], state.perm[tblIdx],
						state.base[tblIdx], state.len[tblIdx], minLenCur,
						maxLenCur, alphaSize);
				state.minLens[tblIdx] = minLenCur;
			}

			int eobSym = state.nInUse * -490958953 + 1;
			int selPtr = -ONE;
			int groupLeft = ZERO;
			for (int zeroIdx = ZERO; zeroIdx <= 255; zeroIdx += ONE) {
				state.unzftab[zeroIdx] = ZERO;
			}

			int mtfPos = 4095;
			for (int hiIdx = 15; hiIdx >= 0; hiIdx--) {
				for (int loIdx = 15; loIdx >= 0; loIdx--) {
					state.mtf[mtfPos] = (byte) (hiIdx * 16 + loIdx);
					mtfPos--;
				}
				state.mtfBase[hiIdx] = mtfPos + ONE;
			}

			int outCount = ZERO;
			if (groupLeft == ZERO) {
				selPtr += ONE;
				groupLeft = GROUP_SIZE;
				byte selVal = state.selector[selPtr];
				minLen = state.minLens[selVal];
				limit = state.limit[selVal];
				base = state.base[selVal];
				perm = state.perm[selVal];
			}
			groupLeft -= ONE;
			int lenIdx = minLen;
			int code;
			int bit;
			for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
				lenIdx += ONE;
				bit = readBit(state);
			}

			int sym = base[code - perm[lenIdx]];
			while (sym != eobSym) {
				if (sym == 0 || sym == 1) {
					int runLen = -ONE;
					for (int runWeight = ONE;; runWeight *= 2) {
						if (sym == ZERO) {
							runLen += (ONE * runWeight);
						} else if (sym == 1) {
							runLen += (2 * runWeight);
						}
						// Reloading the table here lets a run cross a 50-symbol group boundary.
						if (groupLeft == 0) {
							selPtr += ONE;
							groupLeft = GROUP_SIZE;
							byte selVal = state.selector[selPtr];
							minLen = state.minLens[selVal];
							limit = state.limit[selVal];
							base = state.base[selVal];
							perm = state.perm[selVal];
						}
						groupLeft -= ONE;
						lenIdx = minLen;
						for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
							lenIdx += ONE;
							bit = readBit(state);
						}
						sym = base[code - perm[lenIdx]];
						if (sym != ZERO && sym != ONE) {
							runLen += ONE;
							// The repeated byte is the front MTF entry mapped to its real value,
							// and all its repeats are added to unzftab at once.
							intByte = state.seqToUnseq[state.mtf[state.mtfBase[0]] & 255];
							state.unzftab[intByte & 255] += runLen;
							for (; runLen > 0; runLen--) {
								Bzip2Tables.blockData[outCount] = (intByte & 255);
								outCount += ONE;
							}
							break;
						}
					}
					continue;
				}
				int mtfIdx = sym - 1;
				if (mtfIdx < RANGE_COUNT) {
					int baseIdx = state.mtfBase[0];
					value = state.mtf[baseIdx + mtfIdx];
					for (; mtfIdx > 3; mtfIdx -= 4) {
						int idx = baseIdx + mtfIdx;
						state.mtf[idx] = state.mtf[idx - 1];
						state.mtf[idx - 1] = state.mtf[idx - 2];
						state.mtf[idx - 2] = state.mtf[idx - 3];
						state.mtf[idx - 3] = state.mtf[idx - 4];
					}
					for (; mtfIdx > 0; mtfIdx -= ONE) {
						state.mtf[baseIdx + mtfIdx] = state.mtf[baseIdx
								+ mtfIdx - ONE];
					}
					state.mtf[baseIdx] = value;
				} else {
					// blk and off split the position into a 16-entry block and its offset:
					// position 37 is offset 5 in block 2.
					int blk = mtfIdx / 16;
					int off = mtfIdx % 16;
					int p = state.mtfBase[blk] + off;
					value = state.mtf[p];
					for (; p > state.mtfBase[blk]; p -= ONE) {
						state.mtf[p] = state.mtf[p - ONE];
					}
					state.mtfBase[blk]++;
					for (; blk > 0; blk -= ONE) {
						state.mtfBase[blk] -= ONE;
						state.mtf[state.mtfBase[blk]] = state.mtf[state.mtfBase[blk
								- ONE] + 16 - ONE];
					}
					state.mtfBase[0] -= ONE;
					state.mtf[state.mtfBase[0]] = value;
					if (state.mtfBase[0] == 0) {
						mtfPos = 4095;
						for (int hi2 = 15; hi2 >= 0; hi2--) {
							for (int lo2 = 15; lo2 >= 0; lo2--) {
								state.mtf[mtfPos] = state.mtf[state.mtfBase[hi2]
										+ lo2];
								mtfPos--;
							}
							state.mtfBase[hi2] = mtfPos + ONE;
						}
					}
				}
				state.unzftab[state.seqToUnseq[value & 255] & 255] += ONE;
				Bzip2Tables.blockData[outCount] = state.seqToUnseq[value & 255] & 255;
				outCount += ONE;
				if (groupLeft == ZERO) {
					selPtr += ONE;
					groupLeft = GROUP_SIZE;
					byte selVal2 = state.selector[selPtr];
					minLen = state.minLens[selVal2];
					limit = state.limit[selVal2];
					base = state.base[selVal2];
					perm = state.perm[selVal2];
				}
				groupLeft -= ONE;
				lenIdx = minLen;
				for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
					lenIdx += ONE;
					bit = readBit(state);
				}
				sym = base[code - perm[lenIdx]];
			}
			state.runCount = ZERO;
			state.prevByte = (byte) ZERO;
			state.cftab[ZERO] = ZERO;
			for (int k1 = ONE; k1 <= 256; k1 += ONE) {
				state.cftab[k1] = state.unzftab[k1 - ONE];
			}
			for (int k2 = ONE; k2 <= 256; k2 += ONE) {
				state.cftab[k2] += state.cftab[k2 - ONE];
			}
			for (int k3 = ZERO; k3 < outCount; k3 += ONE) {
				intByte = (byte) (Bzip2Tables.blockData[k3] & 255);
				Bzip2Tables.blockData[state.cftab[intByte & 255]] |= k3 << 8;
				state.cftab[intByte & 255] += ONE;
			}
			state.tPos = (Bzip2Tables.blockData[state.origPtr * 1235355525] >> 8) * -661126773;
			state.nblockUsed = ZERO;
			state.tPos = Bzip2Tables.blockData[state.tPos * -145973725] * -661126773;
			state.currentByte = (byte) (state.tPos * -145973725 & 255);
			state.currentByte *= 1494628569;
			state.tPos = (state.tPos * -145973725 >> 8) * -661126773;
			state.nblockUsed -= 1411244675;
			state.blockLength = 0;
			state.blockLength += outCount;
			state.blockLength *= -1812387689;
			decodeOutput(state);
			// The loop continues only when decodeOutput consumed all blockLength entries and left
			// no run pending.
			if (state.nblockUsed * -1951857707 == state.blockLength
					* -701704409 + ONE && state.runCount * 487021051 == ZERO) {
				flag18 = true;
			} else {
				flag18 = false;
			}
		}
	}

	/**
	 * Same as readByte: eight bits from getBits cast to a signed byte.
	 */
	static byte readByteAlt(Bzip2State state) {
		return (byte) getBits(8, state);
	}

	/**
	 * Always throws, so Bzip2Decoder cannot be instantiated and is used only through its static
	 * members.
	 */
	Bzip2Decoder() throws Throwable {
		throw new Error();
	}

	// Decompresses bzip2 blocks from input into output and returns the number of bytes written.
	public static int decompressBuffers(byte[] output, int outputStart, byte[] input, int length,
			int inputStart) {
		// Same setup as decompressBytes: lock the shared state, point it at the caller's arrays,
		// reset the bit reader, decode, then release the array references.
		synchronized (sharedState) {
			sharedState.inputBuf = input;
			sharedState.inputIndex = (inputStart * 1635163981);
			sharedState.outputBuf = output;
			sharedState.outIndex = (0 * 283796947);
			// The byte count allowed for output comes from outputStart, and output is filled from
			// index 0.
			sharedState.outRemaining = (outputStart * 67537823);
			sharedState.bitCount = (ZERO);
			sharedState.bitBuffer = (ZERO);
			sharedState.inputCount = (ZERO);
			sharedState.totalOut = (ZERO);
			decodeBlocksAlt(sharedState);
			int written = outputStart - sharedState.outRemaining * -1405104033;
			sharedState.inputBuf = null;
			sharedState.outputBuf = null;
			return written;
		}
	}

	/**
	 * Builds canonical Huffman decode tables from per-symbol code lengths. The third array
	 * receives symbols ordered by length, then by symbol; limit[l] receives the largest code of
	 * length l; and the second array receives per-length offsets, so a code minus its offset
	 * indexes the symbol list. The arrays need 23 entries and lengths at most 21, since counts sit
	 * one slot above each length.
	 */
	static void createHuffmanTables(int[] limit, int[] base, int[] perm,
			byte[] length, int minLen, int maxLen, int alphaSize) {
		int pp = ZERO;
		for (int l = minLen; l <= maxLen; l++) {
			for (int s = ZERO; s < alphaSize; s++) {
				if (length[s] == l) {
					perm[pp] = s;
					pp += ONE;
				}
			}
		}
		for (int k = ZERO; k < 23; k++) {
			base[k] = ZERO;
		}
		// Each length's count goes one slot up, so after the prefix sums entry l holds the number
		// of symbols shorter than l.
		for (int k2 = ZERO; k2 < alphaSize; k2++) {
			base[length[k2] + ONE]++;
		}
		for (int k3 = ONE; k3 < 23; k3++) {
			base[k3] += base[k3 - ONE];
		}
		for (int k4 = ZERO; k4 < 23; k4++) {
			limit[k4] = ZERO;
		}
		// For lengths A 1, B 2, C 2: symbols A, B, C; limit[1] is 0 and limit[2] is 3; the
		// length-2 offset becomes 1, so code 2 (bits 10) maps to index 1, B, and code 3 to C.
		int vec = ZERO;
		for (int ll = minLen; ll <= maxLen; ll++) {
			vec += (base[ll + ONE] - base[ll]);
			limit[ll] = vec - ONE;
			vec <<= 1;
		}
		// The first code of length ii is twice one past the last code of length ii - 1;
		// subtracting the count of shorter symbols gives the offset to take from a code.
		for (int ii = minLen + ONE; ii <= maxLen; ii++) {
			base[ii] = ((limit[ii - ONE] + ONE) << 1) - base[ii];
		}
	}

	/**
	 * Same block loop as decodeBlocks and decodeBlocksAlt, sharing the same state fields, tables
	 * and blockData buffer.
	 */
	static void decodeBlocksAlt2(Bzip2State state) {
		boolean flag0 = false;
		boolean flag1 = false;
		boolean flag2 = false;
		boolean flag3 = false;
		boolean flag4 = false;
		boolean flag5 = false;
		boolean flag6 = false;
		boolean flag7 = false;
		boolean flag8 = false;
		boolean flag9 = false;
		boolean flag10 = false;
		boolean flag11 = false;
		boolean flag12 = false;
		boolean flag13 = false;
		boolean flag14 = false;
		boolean flag15 = false;
		boolean flag16 = false;
		boolean flag17 = false;

		int[] limit = null;
		int[] perm = null;
		int[] base = null;
		int minLen = 0;

		state.maxBlockSize = 930845541;

		if (Bzip2Tables.blockData == null) {
			Bzip2Tables.blockData = new int[state.maxBlockSize * -515239392];
		}

		boolean flag18 = true;
		while (flag18) {

			byte value = readByte(state);
			if (value == EOS_MARKER) {
				break;
			}
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			value = readByte(state);
			// The single bit read after the skipped bytes is discarded too; its value does not
			// affect decoding here.
			value = readBit(state);

			state.origPtr = ZERO;
			int intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			intByte = readByte(state);
			state.origPtr = state.origPtr * 1235355525 << 8 | (intByte & 255);
			state.origPtr *= 1435818317;
			for (int inUseIdx = ZERO; inUseIdx < RANGE_COUNT; inUseIdx++) {
				value = readBit(state);
				if (value == ONE) {
					state.inUse16[inUseIdx] = true;
				} else {
					state.inUse16[inUseIdx] = false;
				}
			}

			for (int clearIdx = ZERO; clearIdx < 256; clearIdx++) {
				state.inUse[clearIdx] = false;
			}

			for (int rowIdx = ZERO; rowIdx < RANGE_COUNT; rowIdx++) {
				if (state.inUse16[rowIdx]) {
					for (int colIdx = ZERO; colIdx < RANGE_COUNT; colIdx++) {
						value = readBit(state);
						if (value == ONE) {
							state.inUse[rowIdx * RANGE_COUNT + colIdx] = true;
						}
					}
				}
			}

			makeMaps(state);
			int alphaSize = state.nInUse * -490958953 + 2;
			int nGroups = getBits(3, state);
			int nSelectors = getBits(15, state);
			int selIdx = ZERO;
			while (selIdx < nSelectors) {
				int unary = ZERO;
				while (true) {
					value = readBit(state);
					if (value == ZERO) {
						state.selectorMtf[selIdx] = (byte) unary;
						selIdx += ONE;
						break;
					}
					unary++;
				}
			}

			// With selMtf 0,1,2 and reads 1 then 1, the first gives table 1 and leaves 1,0,2, the
			// second gives table 0 and leaves 0,1,2.
			byte[] selMtf = new byte[6];
			for (byte mtfInit = (byte) ZERO; (mtfInit < nGroups); mtfInit += ONE) {
				selMtf[mtfInit] = mtfInit;
			}

			for (int selLoop = ZERO; selLoop < nSelectors; selLoop += ONE) {
				byte sel = state.selectorMtf[selLoop];
				byte tmpSel = selMtf[sel];
				for (; sel > 0; sel--) {
					selMtf[sel] = selMtf[sel - 1];
				}
				selMtf[0] = tmpSel;
				state.selector[selLoop] = tmpSel;
			}
			for (int groupIdx = ZERO; groupIdx < nGroups; groupIdx += ONE) {
				int curLen = getBits(5, state);
				int symIdx = ZERO;
				while (symIdx < alphaSize) {
					while (true) {
						value = readBit(state);
						if (value == ZERO) {
							state.len[groupIdx][symIdx] = (byte) curLen;
							symIdx += ONE;
							break;
						}
						value = readBit(state);
						if (value == ZERO) {
							curLen += ONE;
							continue;
						}
						curLen -= ONE;
					}
				}
			}

			for (int tblIdx = ZERO; tblIdx < nGroups; tblIdx += ONE) {
				int minLenCur = 32;
				byte maxLenCur = ZERO;
				for (int symLoop = ZERO; symLoop < alphaSize; symLoop += ONE) {
					if (state.len[tblIdx][symLoop] > maxLenCur) {
						maxLenCur = state.len[tblIdx][symLoop];
					}
					if (state.len[tblIdx][symLoop] < minLenCur) {
						minLenCur = state.len[tblIdx][symLoop];
					}
				}
				createHuffmanTables(state.limit[tblIdx], state.perm[tblIdx],
						state.base[tblIdx], state.len[tblIdx], minLenCur,
						maxLenCur, alphaSize);
				state.minLens[tblIdx] = minLenCur;
			}

			int eobSym = state.nInUse * -490958953 + 1;
			int selPtr = -ONE;
			int groupLeft = ZERO;
			for (int zeroIdx = ZERO; zeroIdx <= 255; zeroIdx += ONE) {
				state.unzftab[zeroIdx] = ZERO;
			}

			int mtfPos = 4095;
			for (int hiIdx = 15; hiIdx >= 0; hiIdx--) {
				for (int loIdx = 15; loIdx >= 0; loIdx--) {
					state.mtf[mtfPos] = (byte) (hiIdx * 16 + loIdx);
					mtfPos--;
				}
				state.mtfBase[hiIdx] = mtfPos + ONE;
			}

			int outCount = ZERO;
			if (groupLeft == ZERO) {
				selPtr += ONE;
				groupLeft = GROUP_SIZE;
				byte selVal = state.selector[selPtr];
				minLen = state.minLens[selVal];
				limit = state.limit[selVal];
				base = state.base[selVal];
				perm = state.perm[selVal];
			}
			groupLeft -= ONE;
			int lenIdx = minLen;
			int code;
			int bit;
			for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
				lenIdx += ONE;
				bit = readBit(state);
			}

			int sym = base[code - perm[lenIdx]];
			while (sym != eobSym) {
				if (sym == 0 || sym == 1) {
					int runLen = -ONE;
					for (int runWeight = ONE;; runWeight *= 2) {
						if (sym == ZERO) {
							runLen += (ONE * runWeight);
						} else if (sym == 1) {
							runLen += (2 * runWeight);
						}
						if (groupLeft == 0) {
							selPtr += ONE;
							groupLeft = GROUP_SIZE;
							byte selVal = state.selector[selPtr];
							minLen = state.minLens[selVal];
							limit = state.limit[selVal];
							base = state.base[selVal];
							perm = state.perm[selVal];
						}
						groupLeft -= ONE;
						lenIdx = minLen;
						for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
							lenIdx += ONE;
							bit = readBit(state);
						}
						sym = base[code - perm[lenIdx]];
						if (sym != ZERO && sym != ONE) {
							runLen += ONE;
							intByte = state.seqToUnseq[state.mtf[state.mtfBase[0]] & 255];
							state.unzftab[intByte & 255] += runLen;
							for (; runLen > 0; runLen--) {
								Bzip2Tables.blockData[outCount] = (intByte & 255);
								outCount += ONE;
							}
							break;
						}
					}
					continue;
				}
				int mtfIdx = sym - 1;
				if (mtfIdx < RANGE_COUNT) {
					int baseIdx = state.mtfBase[0];
					value = state.mtf[baseIdx + mtfIdx];
					for (; mtfIdx > 3; mtfIdx -= 4) {
						int idx = baseIdx + mtfIdx;
						state.mtf[idx] = state.mtf[idx - 1];
						state.mtf[idx - 1] = state.mtf[idx - 2];
						state.mtf[idx - 2] = state.mtf[idx - 3];
						state.mtf[idx - 3] = state.mtf[idx - 4];
					}
					for (; mtfIdx > 0; mtfIdx -= ONE) {
						state.mtf[baseIdx + mtfIdx] = state.mtf[baseIdx
								+ mtfIdx - ONE];
					}
					state.mtf[baseIdx] = value;
				} else {
					int blk = mtfIdx / 16;
					int off = mtfIdx % 16;
					int p = state.mtfBase[blk] + off;
					value = state.mtf[p];
					for (; p > state.mtfBase[blk]; p -= ONE) {
						state.mtf[p] = state.mtf[p - ONE];
					}
					state.mtfBase[blk]++;
					for (; blk > 0; blk -= ONE) {
						state.mtfBase[blk] -= ONE;
						state.mtf[state.mtfBase[blk]] = state.mtf[state.mtfBase[blk
								- ONE] + 16 - ONE];
					}
					state.mtfBase[0] -= ONE;
					state.mtf[state.mtfBase[0]] = value;
					if (state.mtfBase[0] == 0) {
						mtfPos = 4095;
						for (int hi2 = 15; hi2 >= 0; hi2--) {
							for (int lo2 = 15; lo2 >= 0; lo2--) {
								state.mtf[mtfPos] = state.mtf[state.mtfBase[hi2]
										+ lo2];
								mtfPos--;
							}
							state.mtfBase[hi2] = mtfPos + ONE;
						}
					}
				}
				// unzftab must count every byte written to blockData, since the cumulative table
				// built from it places each link.
				state.unzftab[state.seqToUnseq[value & 255] & 255] += ONE;
				Bzip2Tables.blockData[outCount] = state.seqToUnseq[value & 255] & 255;
				outCount += ONE;
				if (groupLeft == ZERO) {
					selPtr += ONE;
					groupLeft = GROUP_SIZE;
					byte selVal2 = state.selector[selPtr];
					minLen = state.minLens[selVal2];
					limit = state.limit[selVal2];
					base = state.base[selVal2];
					perm = state.perm[selVal2];
				}
				groupLeft -= ONE;
				lenIdx = minLen;
				for (code = getBits(lenIdx, state); code > limit[lenIdx]; code = code << 1 | bit) {
					lenIdx += ONE;
					bit = readBit(state);
				}
				sym = base[code - perm[lenIdx]];
			}
			state.runCount = ZERO;
			state.prevByte = (byte) ZERO;
			state.cftab[ZERO] = ZERO;
			for (int k1 = ONE; k1 <= 256; k1 += ONE) {
				state.cftab[k1] = state.unzftab[k1 - ONE];
			}
			for (int k2 = ONE; k2 <= 256; k2 += ONE) {
				state.cftab[k2] += state.cftab[k2 - ONE];
			}
			for (int k3 = ZERO; k3 < outCount; k3 += ONE) {
				intByte = (byte) (Bzip2Tables.blockData[k3] & 255);
				Bzip2Tables.blockData[state.cftab[intByte & 255]] |= k3 << 8;
				state.cftab[intByte & 255] += ONE;
			}
			// tPos, currentByte and nblockUsed are read back by decodeOutput, so the first fetched
			// byte is already in place when it starts.
			state.tPos = (Bzip2Tables.blockData[state.origPtr * 1235355525] >> 8) * -661126773;
			state.nblockUsed = ZERO;
			state.tPos = Bzip2Tables.blockData[state.tPos * -145973725] * -661126773;
			state.currentByte = (byte) (state.tPos * -145973725 & 255);
			state.currentByte *= 1494628569;
			state.tPos = (state.tPos * -145973725 >> 8) * -661126773;
			state.nblockUsed -= 1411244675;
			state.blockLength = 0;
			state.blockLength += outCount;
			state.blockLength *= -1812387689;
			decodeOutput(state);
			if (state.nblockUsed * -1951857707 == state.blockLength
					* -701704409 + ONE && state.runCount * 487021051 == ZERO) {
				flag18 = true;
			} else {
				flag18 = false;
			}
		}
	}

	/**
	 * Lists the used byte values in ascending order in seqToUnseq and counts them in nInUse, so
	 * sequence number k maps back to the k-th used byte; with only 10 and 200 flagged, entries 0
	 * and 1 are 10 and 200.
	 */
	static void makeMaps(Bzip2State state) {
		state.nInUse = 0;
		for (int i = 0; i < 256; ++i) {
			if (state.inUse[i]) {
				state.seqToUnseq[state.nInUse * -490958953] = (byte) i;
				state.nInUse -= 105979865;
			}
		}
	}

	/**
	 * Another eight-bit read through getBits, returned as a signed byte.
	 */
	static byte readByteAlt2(Bzip2State state) {
		return (byte) getBits(8, state);
	}

	/**
	 * Reads one bit, 0 or 1, for flags, unary selectors and length deltas.
	 */
	static byte readBit(Bzip2State state) {
		return (byte) getBits(1, state);
	}

	/**
	 * Same bit reader as getBits, sharing bitBuffer, bitCount and inputIndex: it tops up by whole
	 * bytes, then takes the highest n unread bits.
	 */
	static int getBitsAlt(int n, Bzip2State state) {
		while (state.bitCount * 1099129481 < n) {
			state.bitBuffer = state.bitBuffer * 1319235861 << 8
					| (state.inputBuf[state.inputIndex * 648524165] & 255);
			state.bitBuffer *= 953865789;
			state.bitCount += 2001051080;
			state.inputIndex += 1635163981;
			state.inputCount += 994974143;
			int inputCount = state.inputCount;
		}
		// With eight unread bits 11000011 and n 2, the shift by 6 and mask 3 give 3, leaving six
		// bits.
		int bits = (state.bitBuffer * 1319235861 >> state.bitCount * 1099129481
				- n & (1 << n) - ONE);
		state.bitCount -= n * 250131385;
		return bits;
	}

	/**
	 * Same table construction as createHuffmanTables, filling the same three arrays in the same
	 * roles.
	 */
	static void createHuffmanTablesAlt(int[] limit, int[] base, int[] perm,
			byte[] length, int minLen, int maxLen, int alphaSize) {
		int pp = ZERO;
		for (int l = minLen; l <= maxLen; l++) {
			for (int s = ZERO; s < alphaSize; s++) {
				if (length[s] == l) {
					perm[pp] = s;
					pp += ONE;
				}
			}
		}
		for (int k = ZERO; k < 23; k++) {
			base[k] = ZERO;
		}
		for (int k2 = ZERO; k2 < alphaSize; k2++) {
			base[length[k2] + ONE]++;
		}
		for (int k3 = ONE; k3 < 23; k3++) {
			base[k3] += base[k3 - ONE];
		}
		for (int k4 = ZERO; k4 < 23; k4++) {
			limit[k4] = ZERO;
		}
		int vec = ZERO;
		// With lengths A 1, B 3, C 3, D 2 the symbol order is A, D, B, C, the limits are 0, 2 and
		// 7 for lengths 1 to 3, and the offsets for lengths 2 and 3 are 1 and 4, so code 6 (bits
		// 110) gives index 2, B.
		for (int ll = minLen; ll <= maxLen; ll++) {
			vec += (base[ll + ONE] - base[ll]);
			limit[ll] = vec - ONE;
			vec <<= 1;
		}
		for (int ii = minLen + ONE; ii <= maxLen; ii++) {
			base[ii] = ((limit[ii - ONE] + ONE) << 1) - base[ii];
		}
	}
}
