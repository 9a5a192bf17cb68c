package unnamed;

/**
 * The Huffman codec of chat and other packed text, built at load time from the cache entry named
 * "huffman" (ClientStateLoader installs it through ModelData.install; BufferStringCodec and the
 * script ops pack and unpack strings with it). No line shows the table's layout: it is read in its
 * plainest form, one byte per byte value giving the length in bits of that value's code (0: no
 * code), and the codes are the canonical ones for those lengths (shorter codes first, equal
 * lengths in byte-value order), written most significant bit first.
 */
public class Renderer {
	int[] codes;
	byte[] lengths;
	/**
	 * The decoding tree: for node n, tree[2n] and tree[2n + 1] are its 0 and 1 branches, a
	 * positive entry the next node and a negative one ~value of a leaf.
	 */
	int[] tree;

	public Renderer(byte[] table) {
		int count = table.length;
		lengths = table;
		codes = new int[count];
		int[] perLength = new int[33];
		// Every length must be at most 32, or this index throws.
		for (int value = 0; value < count; value++) perLength[table[value] & 255]++;
		// Values without a code must not move the canonical start codes.
		perLength[0] = 0;
		int[] next = new int[33];
		int code = 0;
		for (int bits = 1; bits <= 32; bits++) {
			// The first code of each length is (first code of the previous length + how many codes
			// that length has) << 1. For lengths A:1, B:2, C:2 this gives A = 0, B = 10, C = 11.
			code = (code + perLength[bits - 1]) << 1;
			next[bits] = code;
		}
		// This is more than the count - 1 inner nodes, two slots each, that a tree with count
		// leaves can use.
		tree = new int[4 * count + 2];
		int nodes = 1;
		for (int value = 0; value < count; value++) {
			int bits = table[value] & 255;
			if (bits == 0) continue;
			codes[value] = next[bits]++;
			int node = 0;
			// Walks every bit but the last, most significant first. The last bit picks the leaf
			// slot.
			for (int bit = bits - 1; bit > 0; bit--) {
				int slot = 2 * node + (codes[value] >>> bit & 1);
				// 0 marks an empty slot: node 0 is the root and is never a child, so child indices
				// are positive.
				if (tree[slot] <= 0) tree[slot] = nodes++;
				node = tree[slot];
			}
			// ~value keeps even value 0 negative (-1), apart from the empty 0.
			tree[2 * node + (codes[value] & 1)] = ~value;
		}
	}

	/**
	 * Packs length bytes of src from srcOffset into dst from dstOffset and returns the number of
	 * bytes written. The last argument is not read.
	 */
	public int encode(byte[] src, int srcOffset, int length, byte[] dst, int dstOffset, int dummy) {
		long bitPos = (long) dstOffset << 3;
		for (int i = srcOffset; i < srcOffset + length; i++) {
			int value = src[i] & 255;
			int code = codes[value];
			// A value with length 0 writes no bits, so it is dropped from the output.
			for (int bit = (lengths[value] & 255) - 1; bit >= 0; bit--, bitPos++) {
				int index = (int) (bitPos >> 3);
				// Each byte is cleared when first touched, so old contents of dst never mix into
				// the OR.
				if ((bitPos & 7) == 0) dst[index] = 0;
				if ((code >>> bit & 1) != 0) dst[index] |= (byte) (128 >> (bitPos & 7));
			}
		}
		// Rounds up to whole bytes: 13 bits from offset 0 count as 2.
		return (int) ((bitPos + 7 >> 3) - dstOffset);
	}

	/**
	 * Unpacks length bytes into dst from dstOffset, reading src from srcOffset, and returns the
	 * number of bytes read. The last argument is not read.
	 */
	public int decode(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length, int dummy) {
		if (length == 0) return 0;
		long bitPos = (long) srcOffset << 3;
		int node = 0;
		// Stops only after length bytes are out. src must hold enough bits, or the read throws.
		for (int out = dstOffset; out < dstOffset + length; bitPos++) {
			// The shift and & 1 give the right bit even for negative bytes.
			int bit = src[(int) (bitPos >> 3)] >> (7 - (int) (bitPos & 7)) & 1;
			int entry = tree[2 * node + bit];
			if (entry < 0) {
				dst[out++] = (byte) ~entry;
				node = 0;
			} else {
				node = entry;
			}
		}
		return (int) ((bitPos + 7 >> 3) - srcOffset);
	}

	/**
	 * The body the script op PositionTracker pops a component id for. Several (component, flags,
	 * state) bodies fit and none is pinned.
	 */
	static void runScript(ComponentState component, ClientFlags flags, ScriptState state, byte dummy) {
		throw new IllegalStateException("which component op PositionTracker calls (Renderer.runScript) is not pinned");
	}
}
