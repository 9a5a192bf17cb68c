/*
 * Reads one fixed-layout header block from a VorbisDecoder's bit stream into reusable int arrays.
 * The five read methods share one body. Each stores the decoder and skips 16 bits, then reads an
 * optional channelCount and an optional partition table whose entries are as wide as the bits
 * needed for the decoder's channel count minus one. After 2 skipped bits it reads a 4-bit map
 * entry per decoder channel when channelCount exceeds one, then two 8-bit values per channelCount
 * entry. Every call writes the same fields, replacing earlier results; arrays are kept when their
 * length fits and are zeroed by wipeValues first.
 */
package unnamed;
public class VorbisSetupReader {
	/**
	 * Holds the decoder last passed to a read method; it stays set after the call returns.
	 */
	VorbisDecoder reader;
	/**
	 * This is 0 when its flag bit is clear, otherwise one more than the 8-bit value read. It fixes
	 * the length of entryBits and rangeBits.
	 */
	int partitionCount;
	/**
	 * A fresh array with one entry per decoder channel is made only when channelCount exceeds one;
	 * otherwise this keeps its previous array or null.
	 */
	int[] channelMap = null;
	/**
	 * This is one more than the 4-bit value read, so a read of 3 gives 4, or 1 when the flag bit
	 * is clear. It fixes the length of channelA and channelB.
	 */
	int channelCount;
	int[] channelB;
	int[] rangeBits;
	int[] entryBits;
	int[] channelA;

	/**
	 * Counts the bits that value needs by shifting right until it reaches zero: 5 (binary 101)
	 * gives 3, 1 gives 1, and 0 or any negative gives 0.
	 */
	int bitLength(int value) {
		int bits = 0;
		for (; value > 0; value >>= 1)
			bits++;
		return bits;
	}

	void readFloorHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		// Bits are read in strict sequence, so this skip and the later 2-bit and 8-bit skips keep
		// every following field aligned.
		reader.readBits(16);
		if (reader.readBit() != 0)
			channelCount = reader.readBits(4) + 1;
		else
			channelCount = 1;
		if (reader.readBit() != 0) {
			partitionCount = reader.readBits(8) + 1;
			// A table of the right length is reused and zeroed; a missing table or one of another
			// length is replaced.
			if (entryBits == null || entryBits.length != partitionCount)
				entryBits = new int[partitionCount];
			else
				wipeValues(entryBits);
			if (rangeBits == null || rangeBits.length != partitionCount)
				rangeBits = new int[partitionCount];
			else
				wipeValues(rangeBits);
			for (int i = 0; i < partitionCount; i++) {
				// Each entry is bitLength(channels - 1) bits wide: 2 channels need 1 bit, 6 need
				// 3, and 1 channel gives width 0.
				entryBits[i] = reader.readBits(bitLength(channels - 1));
				rangeBits[i] = reader.readBits(bitLength(channels - 1));
			}
		} else
			partitionCount = 0;
		reader.readBits(2);
		if (channelCount > 1) {
			channelMap = new int[channels];
			for (int i = 0; i < channels; i++)
				channelMap[i] = reader.readBits(4);
		}
		if (channelA == null || channelA.length != channelCount)
			channelA = new int[channelCount];
		else
			wipeValues(channelA);
		if (channelB == null || channelB.length != channelCount)
			channelB = new int[channelCount];
		else
			wipeValues(channelB);
		// Each entry takes 24 bits: the first byte is discarded, and the next two go to channelA
		// and channelB.
		for (int i = 0; i < channelCount; i++) {
			reader.readBits(8);
			channelA[i] = reader.readBits(8);
			channelB[i] = reader.readBits(8);
		}
	}

	/**
	 * Gives the same count as bitLength; 8 gives 4.
	 */
	int bitWidth(int value) {
		int bits = 0;
		for (; value > 0; value >>= 1)
			bits++;
		return bits;
	}

	/**
	 * Gives the same count as bitLength.
	 */
	int bitSize(int value) {
		int bits = 0;
		for (; value > 0; value >>= 1)
			bits++;
		return bits;
	}

	/**
	 * Sets each element to zero in place, keeps the length, and ignores a null array.
	 */
	void clearValues(int[] values) {
		if (values == null)
			return;
		for (int i = 0; i < values.length; i++)
			values[i] = 0;
	}

	/**
	 * Zeroes the array in place, as clearValues does.
	 */
	void resetValues(int[] values) {
		if (values == null)
			return;
		for (int i = 0; i < values.length; i++)
			values[i] = 0;
	}

	/**
	 * Zeroes the array in place, as clearValues does.
	 */
	void zeroValues(int[] values) {
		if (values == null)
			return;
		for (int i = 0; i < values.length; i++)
			values[i] = 0;
	}

	/**
	 * Parses the same layout as readFloorHeader, field by field and in the same order.
	 */
	void readResidueHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		reader.readBits(16);
		if (reader.readBit() != 0)
			channelCount = reader.readBits(4) + 1;
		else
			channelCount = 1;
		if (reader.readBit() != 0) {
			partitionCount = reader.readBits(8) + 1;
			if (entryBits == null || entryBits.length != partitionCount)
				entryBits = new int[partitionCount];
			else
				wipeValues(entryBits);
			if (rangeBits == null || rangeBits.length != partitionCount)
				rangeBits = new int[partitionCount];
			else
				wipeValues(rangeBits);
			for (int i = 0; i < partitionCount; i++) {
				entryBits[i] = reader.readBits(bitLength(channels - 1));
				rangeBits[i] = reader.readBits(bitLength(channels - 1));
			}
		} else
			partitionCount = 0;
		reader.readBits(2);
		if (channelCount > 1) {
			// The map's length follows the decoder's channel count, not channelCount.
			channelMap = new int[channels];
			for (int i = 0; i < channels; i++)
				channelMap[i] = reader.readBits(4);
		}
		if (channelA == null || channelA.length != channelCount)
			channelA = new int[channelCount];
		else
			wipeValues(channelA);
		if (channelB == null || channelB.length != channelCount)
			channelB = new int[channelCount];
		else
			wipeValues(channelB);
		for (int i = 0; i < channelCount; i++) {
			reader.readBits(8);
			channelA[i] = reader.readBits(8);
			channelB[i] = reader.readBits(8);
		}
	}

	VorbisSetupReader() {
	}

	/**
	 * Parses the same layout as readFloorHeader, field by field.
	 */
	void readMappingHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		reader.readBits(16);
		if (reader.readBit() != 0)
			channelCount = reader.readBits(4) + 1;
		else
			channelCount = 1;
		if (reader.readBit() != 0) {
			partitionCount = reader.readBits(8) + 1;
			if (entryBits == null || entryBits.length != partitionCount)
				entryBits = new int[partitionCount];
			else
				wipeValues(entryBits);
			if (rangeBits == null || rangeBits.length != partitionCount)
				rangeBits = new int[partitionCount];
			else
				wipeValues(rangeBits);
			for (int i = 0; i < partitionCount; i++) {
				entryBits[i] = reader.readBits(bitLength(channels - 1));
				rangeBits[i] = reader.readBits(bitLength(channels - 1));
			}
		} else
			partitionCount = 0;
		reader.readBits(2);
		if (channelCount > 1) {
			channelMap = new int[channels];
			for (int i = 0; i < channels; i++)
				channelMap[i] = reader.readBits(4);
		}
		if (channelA == null || channelA.length != channelCount)
			channelA = new int[channelCount];
		else
			wipeValues(channelA);
		if (channelB == null || channelB.length != channelCount)
			channelB = new int[channelCount];
		else
			wipeValues(channelB);
		for (int i = 0; i < channelCount; i++) {
			reader.readBits(8);
			channelA[i] = reader.readBits(8);
			channelB[i] = reader.readBits(8);
		}
	}

	/**
	 * Parses the same layout as readFloorHeader, field by field.
	 */
	void readCodebookHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		reader.readBits(16);
		if (reader.readBit() != 0)
			channelCount = reader.readBits(4) + 1;
		else
			channelCount = 1;
		if (reader.readBit() != 0) {
			partitionCount = reader.readBits(8) + 1;
			if (entryBits == null || entryBits.length != partitionCount)
				entryBits = new int[partitionCount];
			else
				wipeValues(entryBits);
			if (rangeBits == null || rangeBits.length != partitionCount)
				rangeBits = new int[partitionCount];
			else
				wipeValues(rangeBits);
			for (int i = 0; i < partitionCount; i++) {
				entryBits[i] = reader.readBits(bitLength(channels - 1));
				rangeBits[i] = reader.readBits(bitLength(channels - 1));
			}
		} else
			partitionCount = 0;
		reader.readBits(2);
		if (channelCount > 1) {
			channelMap = new int[channels];
			for (int i = 0; i < channels; i++)
				channelMap[i] = reader.readBits(4);
		}
		if (channelA == null || channelA.length != channelCount)
			channelA = new int[channelCount];
		else
			wipeValues(channelA);
		if (channelB == null || channelB.length != channelCount)
			channelB = new int[channelCount];
		else
			wipeValues(channelB);
		for (int i = 0; i < channelCount; i++) {
			reader.readBits(8);
			channelA[i] = reader.readBits(8);
			channelB[i] = reader.readBits(8);
		}
	}

	/**
	 * Gives the same count as bitLength.
	 */
	int bitDepth(int value) {
		int bits = 0;
		for (; value > 0; value >>= 1)
			bits++;
		return bits;
	}

	/**
	 * Parses the same layout as readFloorHeader; a call overwrites the fields left by any earlier
	 * read.
	 */
	void readModeHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		reader.readBits(16);
		if (reader.readBit() != 0)
			channelCount = reader.readBits(4) + 1;
		else
			channelCount = 1;
		if (reader.readBit() != 0) {
			partitionCount = reader.readBits(8) + 1;
			if (entryBits == null || entryBits.length != partitionCount)
				entryBits = new int[partitionCount];
			else
				wipeValues(entryBits);
			if (rangeBits == null || rangeBits.length != partitionCount)
				rangeBits = new int[partitionCount];
			else
				wipeValues(rangeBits);
			for (int i = 0; i < partitionCount; i++) {
				entryBits[i] = reader.readBits(bitLength(channels - 1));
				rangeBits[i] = reader.readBits(bitLength(channels - 1));
			}
		} else
			partitionCount = 0;
		reader.readBits(2);
		if (channelCount > 1) {
			channelMap = new int[channels];
			for (int i = 0; i < channels; i++)
				channelMap[i] = reader.readBits(4);
		}
		if (channelA == null || channelA.length != channelCount)
			channelA = new int[channelCount];
		else
			wipeValues(channelA);
		if (channelB == null || channelB.length != channelCount)
			channelB = new int[channelCount];
		else
			wipeValues(channelB);
		for (int i = 0; i < channelCount; i++) {
			reader.readBits(8);
			channelA[i] = reader.readBits(8);
			channelB[i] = reader.readBits(8);
		}
	}

	/**
	 * This is the zeroing helper the read methods call; it does nothing on null.
	 */
	void wipeValues(int[] values) {
		if (values == null)
			return;
		for (int i = 0; i < values.length; i++)
			values[i] = 0;
	}
}
