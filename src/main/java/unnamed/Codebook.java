/*
 * Parses a Vorbis codebook header from a VorbisDecoder bit stream and then decodes entries with
 * it. A header read fills the codeword lengths, builds canonical codewords and a flat binary
 * decode tree from them, and, when the lookup type is nonzero, precomputes one float vector per
 * entry. It also records how many bits the header took. The readEntry family walks the tree one
 * bit at a time to an entry index, and the vector getters use that index into the precomputed
 * vectors, so a header must be read first; the skip methods later consume the recorded header
 * length without parsing it.
 */
package unnamed;

public class Codebook {

	/**
	 * One length per entry, 1 to 32 bits; 0 marks an unused entry that gets no codeword and no
	 * tree leaf.
	 */
	int[] codewordLengths;

	/**
	 * From the node at slot i, a 0 bit moves to slot i+1 and a 1 bit jumps to the slot stored at
	 * i; a negative value is a leaf.
	 */
	int[] decodeTable;

	float[][] vectors;

	/**
	 * Only skipBytes * 8 + skipBits is used, so this part may be negative. Example: skipBytes 3
	 * and skipBits -4 give 20 bits.
	 */
	int skipBits = 0;

	/**
	 * Raw multiplicands, turned into floats as value * delta + minimum.
	 */
	int[] valueMapping;

	int entryCount;

	int dimensions;

	int skipBytes = 0;

	/**
	 * Consumes as many bits as the last header parse used; before any parse both counts are 0.
	 */
	void skipCodebookHeader(VorbisDecoder input) {
		input.readBits(skipBytes * 8 + skipBits);
	}

	/**
	 * Needs vectors from a header with a nonzero lookup type; the decoded entry index selects the
	 * row.
	 */
	float[] fetchVector(VorbisDecoder input) {
		return vectors[readEntry(input)];
	}

	void skipRemainder(VorbisDecoder input) {
		input.readBits(skipBytes * 8 + skipBits);
	}

	/**
	 * Same layout and rules as readCodebookHeader below.
	 */
	void readCodebookLegacy(VorbisDecoder input) {
		// The start positions let the final step store the header's size for the skip methods.
		int bitOffset = input.bitPosition();
		int byteOffset = input.bytePosition();
		// The leading 24-bit field is read and discarded without any check.
		input.readBits(24);
		dimensions = input.readBits(16);
		entryCount = input.readBits(24);
		if (null == codewordLengths || codewordLengths.length != entryCount)
			codewordLengths = new int[entryCount];
		boolean orderedFlag = 0 != input.readBit();
		if (orderedFlag) {
			int currentGroup = 0;
			int entriesDone = input.readBits(5) + 1;
			while (currentGroup < entryCount) {
				int groupBits = input
						.readBits(SequenceCache.floorLog2(entryCount - currentGroup,
								971102846));
				if (groupBits > entryCount - currentGroup)
					throw new IllegalStateException();
				for (int i = 0; i < groupBits; i++)
					codewordLengths[currentGroup++] = entriesDone;
				entriesDone++;
			}
		} else {
			boolean sparseMode = 0 != input.readBit();
			for (int index = 0; index < entryCount; index++)
				if (sparseMode && 0 == input.readBit())
					codewordLengths[index] = 0;
				else
					codewordLengths[index] = input.readBits(5) + 1;
		}
		assignCodewords();
		int lookupCount = input.readBits(4);
		if (lookupCount > 0) {
			float minimumValue = input.unpackFloat(input.readBits(32));
			float deltaValue = input.unpackFloat(input.readBits(32));
			int valueBits = input.readBits(4) + 1;
			boolean sequentialFlag = 0 != input.readBit();
			// The product is checked in long arithmetic, so entryCount * dimensions cannot
			// overflow int before it sizes arrays.
			if ((long) entryCount * dimensions > Integer.MAX_VALUE)
				throw new IllegalStateException();
			int lookupValues;
			if (lookupCount == 1)
				lookupValues = integerRoot(entryCount, dimensions);
			else
				lookupValues = entryCount * dimensions;
			valueMapping = new int[lookupValues];
			for (int i = 0; i < lookupValues; i++)
				valueMapping[i] = input.readBits(valueBits);
			vectors = new float[entryCount][dimensions];
			if (lookupCount == 1) {
				for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
					float lastValue = 0.0F;
					int divisor = 1;
					for (int dim = 0; dim < dimensions; dim++) {
						int valueIndex = entryIndex / divisor % lookupValues;
						float computedValue = (valueMapping[valueIndex]
								* deltaValue + minimumValue + lastValue);
						vectors[entryIndex][dim] = computedValue;
						if (sequentialFlag)
							lastValue = computedValue;
						divisor *= lookupValues;
					}
				}
			} else {
				for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
					float lastValue = 0.0F;
					int valueIndex = entryIndex * dimensions;
					for (int dim = 0; dim < dimensions; dim++) {
						float computedValue = (valueMapping[valueIndex]
								* deltaValue + minimumValue + lastValue);
						vectors[entryIndex][dim] = computedValue;
						if (sequentialFlag)
							lastValue = computedValue;
						valueIndex++;
					}
				}
			}
		}
		skipBits = input.bitPosition() - bitOffset;
		skipBytes = input.bytePosition() - byteOffset;
	}

	// Largest integer whose root-th power does not exceed value.
	static int integerRootOther(int value, int root) {
		// Starts one above the Math.pow estimate and steps down. Example: value 100, root 2 starts
		// at 11; 121 > 100, then 10 passes.
		int estimateAttempt = (int) Math.pow(value, 1.0 / root) + 1;
		for (;;) {
			int accumulator = estimateAttempt;
			int remainingRoot = root;
			int productCheck;
			// Exponentiation by squaring in int: each set bit of root multiplies the current
			// square into productCheck. Example: estimate 4, root 3 gives productCheck 4 and
			// accumulator 16, and the final step gives 64.
			for (productCheck = 1; remainingRoot > 1; remainingRoot >>= 1) {
				if (0 != (remainingRoot & 1))
					productCheck *= accumulator;
				accumulator *= accumulator;
			}
			if (1 == remainingRoot)
				productCheck *= accumulator;
			if (productCheck <= value)
				return estimateAttempt;
			estimateAttempt--;
		}
	}

	// Reads the codeword lengths and the optional value lookup table.
	void readCodebookHeader(VorbisDecoder input) {
		int bitOffset = input.bitPosition();
		int byteOffset = input.bytePosition();
		input.readBits(24);
		dimensions = input.readBits(16);
		entryCount = input.readBits(24);
		// An existing array of the right length is reused; every slot is rewritten below, so no
		// stale lengths survive.
		if (null == codewordLengths || codewordLengths.length != entryCount)
			codewordLengths = new int[entryCount];
		boolean orderedFlag = 0 != input.readBit();
		// Lengths start at a 5-bit value plus one and grow by one per group, and each group's
		// count is read with a width from SequenceCache.floorLog2 of the entries left. Example: 8
		// entries, start length 2 and groups of 3 and 5 give entries 0–2 length 2 and entries 3–7
		// length 3.
		if (orderedFlag) {
			int currentGroup = 0;
			int entriesDone = input.readBits(5) + 1;
			while (currentGroup < entryCount) {
				int groupBits = input
						.readBits(SequenceCache.floorLog2(entryCount - currentGroup,
								1741212988));
				// A group larger than the entries left would write past the array, so it is
				// rejected.
				if (groupBits > entryCount - currentGroup)
					throw new IllegalStateException();
				for (int i = 0; i < groupBits; i++)
					codewordLengths[currentGroup++] = entriesDone;
				entriesDone++;
			}
		} else {
			// In sparse mode each entry starts with a flag bit, and a 0 flag marks it unused;
			// otherwise every entry reads a 5-bit length plus one.
			boolean sparseMode = 0 != input.readBit();
			for (int index = 0; index < entryCount; index++)
				if (sparseMode && 0 == input.readBit())
					codewordLengths[index] = 0;
				else
					codewordLengths[index] = input.readBits(5) + 1;
		}
		assignCodewords();
		// Type 0 leaves vectors and valueMapping as they were. Type 1 uses a lattice of shared
		// values, and any other nonzero type stores one value per vector element.
		int lookupCount = input.readBits(4);
		if (lookupCount > 0) {
			float minimumValue = input.unpackFloat(input.readBits(32));
			float deltaValue = input.unpackFloat(input.readBits(32));
			int valueBits = input.readBits(4) + 1;
			boolean sequentialFlag = 0 != input.readBit();
			if ((long) entryCount * dimensions > Integer.MAX_VALUE)
				throw new IllegalStateException();
			int lookupValues;
			// For type 1 the count is the largest n with n^dimensions <= entryCount; for example,
			// 100 entries in 2 dimensions give 10 values.
			if (lookupCount == 1)
				lookupValues = integerRoot(entryCount, dimensions);
			else
				lookupValues = entryCount * dimensions;
			valueMapping = new int[lookupValues];
			for (int i = 0; i < lookupValues; i++)
				valueMapping[i] = input.readBits(valueBits);
			vectors = new float[entryCount][dimensions];
			if (lookupCount == 1) {
				for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
					float lastValue = 0.0F;
					int divisor = 1;
					for (int dim = 0; dim < dimensions; dim++) {
						// The entry index is read as digits in base lookupValues, one digit per
						// dimension. Example: 3 values, 2 dimensions and entry 7 give indexes 7 %
						// 3 = 1, then 7 / 3 % 3 = 2.
						int valueIndex = entryIndex / divisor % lookupValues;
						float computedValue = (valueMapping[valueIndex]
								* deltaValue + minimumValue + lastValue);
						vectors[entryIndex][dim] = computedValue;
						// With the sequence flag set, each element adds the previous computed
						// element, so the vector becomes a running sum.
						if (sequentialFlag)
							lastValue = computedValue;
						divisor *= lookupValues;
					}
				}
			} else {
				for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
					float lastValue = 0.0F;
					// Each entry's values are stored consecutively, starting at entryIndex *
					// dimensions.
					int valueIndex = entryIndex * dimensions;
					for (int dim = 0; dim < dimensions; dim++) {
						float computedValue = (valueMapping[valueIndex]
								* deltaValue + minimumValue + lastValue);
						vectors[entryIndex][dim] = computedValue;
						if (sequentialFlag)
							lastValue = computedValue;
						valueIndex++;
					}
				}
			}
		}
		skipBits = input.bitPosition() - bitOffset;
		skipBytes = input.bytePosition() - byteOffset;
	}

	/**
	 * Same computation as integerRoot.
	 */
	static int integerRootAgain(int value, int root) {
		int estimateAttempt = (int) Math.pow(value, 1.0 / root) + 1;
		for (;;) {
			int accumulator = estimateAttempt;
			int remainingRoot = root;
			int productCheck;
			for (productCheck = 1; remainingRoot > 1; remainingRoot >>= 1) {
				if (0 != (remainingRoot & 1))
					productCheck *= accumulator;
				accumulator *= accumulator;
			}
			if (1 == remainingRoot)
				productCheck *= accumulator;
			if (productCheck <= value)
				return estimateAttempt;
			estimateAttempt--;
		}
	}

	float[] nextVector(VorbisDecoder input) {
		return vectors[readEntry(input)];
	}

	/**
	 * Same computation as integerRoot.
	 */
	static int integerRootAlt(int value, int root) {
		int estimateAttempt = (int) Math.pow(value, 1.0 / root) + 1;
		for (;;) {
			int accumulator = estimateAttempt;
			int remainingRoot = root;
			int productCheck;
			for (productCheck = 1; remainingRoot > 1; remainingRoot >>= 1) {
				if (0 != (remainingRoot & 1))
					productCheck *= accumulator;
				accumulator *= accumulator;
			}
			if (1 == remainingRoot)
				productCheck *= accumulator;
			if (productCheck <= value)
				return estimateAttempt;
			estimateAttempt--;
		}
	}

	/**
	 * Same codeword and tree construction as assignCodewords.
	 */
	void assignCodewordsCopy() {
		int[] tempCodewords = new int[entryCount];
		int[] codewordCounts = new int[33];
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			int length = codewordLengths[entryIndex];
			if (length != 0) {
				int accumulatedBits = 1 << 32 - length;
				int prototypeIndex = codewordCounts[length];
				tempCodewords[entryIndex] = prototypeIndex;
				int currentUpdatedBits;
				if ((prototypeIndex & accumulatedBits) == 0) {
					currentUpdatedBits = prototypeIndex | accumulatedBits;
					for (int shorterLength = length - 1; shorterLength >= 1; shorterLength--) {
						int existingPlacement = codewordCounts[shorterLength];
						if (existingPlacement != prototypeIndex)
							break;
						int nextAccumulatedBits = 1 << 32 - shorterLength;
						if ((existingPlacement & nextAccumulatedBits) != 0) {
							codewordCounts[shorterLength] = (codewordCounts[shorterLength - 1]);
							break;
						}
						codewordCounts[shorterLength] = (existingPlacement | nextAccumulatedBits);
					}
				} else
					currentUpdatedBits = codewordCounts[length - 1];
				codewordCounts[length] = currentUpdatedBits;
				for (int shorterLength = length + 1; shorterLength <= 32; shorterLength++) {
					if (codewordCounts[shorterLength] == prototypeIndex)
						codewordCounts[shorterLength] = currentUpdatedBits;
				}
			}
		}
		decodeTable = new int[8];
		int decodeTableSize = 0;
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			int length = codewordLengths[entryIndex];
			if (length != 0) {
				int assignedCodeword = tempCodewords[entryIndex];
				int decodeIndex = 0;
				for (int bitIndex = 0; bitIndex < length; bitIndex++) {
					int bitMask = Integer.MIN_VALUE >>> bitIndex;
					if ((assignedCodeword & bitMask) != 0) {
						if (decodeTable[decodeIndex] == 0)
							decodeTable[decodeIndex] = decodeTableSize;
						decodeIndex = decodeTable[decodeIndex];
					} else
						decodeIndex++;
					if (decodeIndex >= decodeTable.length) {
						int[] updatedTable = new int[decodeTable.length * 2];
						for (int copyIndex = 0; copyIndex < decodeTable.length; copyIndex++)
							updatedTable[copyIndex] = decodeTable[copyIndex];
						decodeTable = updatedTable;
					}
					int shiftedMask = bitMask >>> 1;
				}
				decodeTable[decodeIndex] = ~entryIndex;
				if (decodeIndex >= decodeTableSize)
					decodeTableSize = decodeIndex + 1;
			}
		}
	}

	/**
	 * Used for lookup type 1. Example: value 30, root 3 gives a Math.pow result of about 3.1, so
	 * the start is 4; 64 > 30, then 27 <= 30 returns 3.
	 */
	static int integerRoot(int value, int root) {
		int estimateAttempt = (int) Math.pow(value, 1.0 / root) + 1;
		for (;;) {
			int accumulator = estimateAttempt;
			int remainingRoot = root;
			int productCheck;
			for (productCheck = 1; remainingRoot > 1; remainingRoot >>= 1) {
				if (0 != (remainingRoot & 1))
					productCheck *= accumulator;
				accumulator *= accumulator;
			}
			if (1 == remainingRoot)
				productCheck *= accumulator;
			if (productCheck <= value)
				return estimateAttempt;
			estimateAttempt--;
		}
	}

	Codebook() {
	}

	/**
	 * Same tree walk as readEntry.
	 */
	int readEntryFirst(VorbisDecoder input) {
		int decodeIndex = 0;
		while (decodeTable[decodeIndex] >= 0) {
			if (0 != input.readBit())
				decodeIndex = decodeTable[decodeIndex];
			else
				decodeIndex++;
		}
		return ~decodeTable[decodeIndex];
	}

	// Walks the decode tree one bit at a time; leaves hold the complemented entry index.
	int readEntry(VorbisDecoder input) {
		int decodeIndex = 0;
		// With that example table, bits 1, 1 go 0 → 2 → 4 and return 2, while a single 0 bit
		// reaches slot 1 and returns 0.
		while (decodeTable[decodeIndex] >= 0) {
			if (0 != input.readBit())
				decodeIndex = decodeTable[decodeIndex];
			else
				decodeIndex++;
		}
		return ~decodeTable[decodeIndex];
	}

	void skipSuffix(VorbisDecoder input) {
		input.readBits(skipBytes * 8 + skipBits);
	}

	float[] decodeVector(VorbisDecoder input) {
		return vectors[readEntry(input)];
	}

	void skipPrefix(VorbisDecoder input) {
		input.readBits(skipBytes * 8 + skipBits);
	}

	// Builds canonical codewords from the lengths and the decode tree from them.
	void assignCodewords() {
		// Codewords are left-aligned in an int, with the first bit at bit 31. Example: lengths 1,
		// 2, 2 give codewords 0, 10 and 11.
		int[] tempCodewords = new int[entryCount];
		// Slot L holds the next free left-aligned codeword of length L; slots 1 to 32 are used and
		// all start at 0.
		int[] codewordCounts = new int[33];
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			int length = codewordLengths[entryIndex];
			if (length != 0) {
				// This is the lowest bit of an L-bit codeword: 1 << 31 for length 1 and 1 for
				// length 32.
				int accumulatedBits = 1 << 32 - length;
				int prototypeIndex = codewordCounts[length];
				tempCodewords[entryIndex] = prototypeIndex;
				int currentUpdatedBits;
				// If that bit is clear, the next code of this length is the same prefix with the
				// bit set, and shorter lengths sharing the prefix advance too; if it is set, the
				// next code comes from length L-1.
				if ((prototypeIndex & accumulatedBits) == 0) {
					currentUpdatedBits = prototypeIndex | accumulatedBits;
					for (int shorterLength = length - 1; shorterLength >= 1; shorterLength--) {
						int existingPlacement = codewordCounts[shorterLength];
						if (existingPlacement != prototypeIndex)
							break;
						int nextAccumulatedBits = 1 << 32 - shorterLength;
						if ((existingPlacement & nextAccumulatedBits) != 0) {
							codewordCounts[shorterLength] = (codewordCounts[shorterLength - 1]);
							break;
						}
						codewordCounts[shorterLength] = (existingPlacement | nextAccumulatedBits);
					}
				} else
					currentUpdatedBits = codewordCounts[length - 1];
				codewordCounts[length] = currentUpdatedBits;
				// Longer lengths still pointing at the taken codeword move to the new one, so no
				// later code has the taken code as a prefix.
				for (int shorterLength = length + 1; shorterLength <= 32; shorterLength++) {
					if (codewordCounts[shorterLength] == prototypeIndex)
						codewordCounts[shorterLength] = currentUpdatedBits;
				}
			}
		}
		// A 0 in a node slot means its 1-branch is not yet allocated, which works because slot 0
		// is the root and is never a jump target.
		decodeTable = new int[8];
		int decodeTableSize = 0;
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			int length = codewordLengths[entryIndex];
			if (length != 0) {
				int assignedCodeword = tempCodewords[entryIndex];
				int decodeIndex = 0;
				for (int bitIndex = 0; bitIndex < length; bitIndex++) {
					int bitMask = Integer.MIN_VALUE >>> bitIndex;
					// New nodes go at decodeTableSize, one past the highest slot used so far.
					if ((assignedCodeword & bitMask) != 0) {
						if (decodeTable[decodeIndex] == 0)
							decodeTable[decodeIndex] = decodeTableSize;
						decodeIndex = decodeTable[decodeIndex];
					} else
						decodeIndex++;
					// The table doubles whenever the walk reaches its end, copying the old
					// contents.
					if (decodeIndex >= decodeTable.length) {
						int[] updatedTable = new int[decodeTable.length * 2];
						for (int copyIndex = 0; copyIndex < decodeTable.length; copyIndex++)
							updatedTable[copyIndex] = decodeTable[copyIndex];
						decodeTable = updatedTable;
					}
					int shiftedMask = bitMask >>> 1;
				}
				// Leaves store ~entryIndex, which is negative even for index 0. Example for codes
				// 0, 10, 11: slot 0 = 2, slot 1 = ~0, slot 2 = 4, slot 3 = ~1, slot 4 = ~2.
				decodeTable[decodeIndex] = ~entryIndex;
				if (decodeIndex >= decodeTableSize)
					decodeTableSize = decodeIndex + 1;
			}
		}
	}

	float[] readVector(VorbisDecoder input) {
		return vectors[readEntry(input)];
	}

	float[] lookupVector(VorbisDecoder input) {
		return vectors[readEntry(input)];
	}

	/**
	 * Same walk and result as readEntry; decodeTable stays null until a header has been parsed.
	 */
	int decodeScalar(VorbisDecoder input) {
		int decodeIndex = 0;
		while (decodeTable[decodeIndex] >= 0) {
			if (0 != input.readBit())
				decodeIndex = decodeTable[decodeIndex];
			else
				decodeIndex++;
		}
		return ~decodeTable[decodeIndex];
	}
}
