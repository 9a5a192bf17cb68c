package unnamed;

/**
 * One floor of a Vorbis stream (floor type 1, the only type current encoders write). The header
 * gives the partitions and the x positions of the curve's points; each audio packet gives, per
 * channel, the y values of those points, from which the spectral envelope is drawn as line
 * segments and multiplied into the channel's spectrum.
 */
public class Floor {
	/**
	 * Amplitude steps per y unit for multipliers 1 to 4.
	 */
	static final int[] RANGES = { 256, 128, 86, 64 };
	/**
	 * Linear gain of each curve value: 0 is about -139.5 dB, 255 is 0 dB, in steps of
	 * 140/256 dB (10^(7/256) per step).
	 */
	static final float[] INVERSE_DB = new float[256];

	static {
		// Worked: i = 255 gives 10^0 = 1.0, and i = 0 gives 10^(-255 * 7 / 256), about 10^-6.97.
		for (int i = 0; i < 256; i++)
			INVERSE_DB[i] = (float) Math.pow(10.0, (i - 255) * 7.0 / 256.0);
	}

	VorbisDecoder decoder;
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterBooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;
	/**
	 * Point indices in order of increasing x.
	 */
	int[] sortedOrder;
	int[] lowNeighbors;
	int[] highNeighbors;
	/**
	 * Per channel: the y values read from the current packet, then the unwrapped amplitudes and
	 * which points take part in the curve.
	 */
	int[][] packetY;
	int[][] finalY;
	boolean[][] usedPoints;

	/**
	 * Reads the floor's setup header, starting with its 16-bit type.
	 */
	void readFloorHeader(VorbisDecoder decoder, int channels) {
		this.decoder = decoder;
		// Only type 1 is decoded. Any other type throws with the type number as the message.
		int type = decoder.readBits(16);
		if (type != 1)
			throw new RuntimeException("" + type);
		// Up to 31 partitions (5 bits), each naming a class from 0 to 15 (4 bits).
		int partitions = decoder.readBits(5);
		partitionClasses = new int[partitions];
		// Starting at -1 leaves the class arrays empty when there are no partitions.
		int maxClass = -1;
		for (int i = 0; i < partitions; i++) {
			partitionClasses[i] = decoder.readBits(4);
			if (partitionClasses[i] > maxClass)
				maxClass = partitionClasses[i];
		}
		classDimensions = new int[maxClass + 1];
		classSubclasses = new int[maxClass + 1];
		classMasterBooks = new int[maxClass + 1];
		subclassBooks = new int[maxClass + 1][];
		for (int c = 0; c <= maxClass; c++) {
			// The 3 stored bits are one less than the dimension, so dimensions run from 1 to 8.
			classDimensions[c] = decoder.readBits(3) + 1;
			classSubclasses[c] = decoder.readBits(2);
			if (classSubclasses[c] != 0)
				classMasterBooks[c] = decoder.readBits(8);
			// A class has 2^subclassBits books, each stored plus one, so a stored 0 becomes -1 and
			// means no book.
			subclassBooks[c] = new int[1 << classSubclasses[c]];
			for (int j = 0; j < subclassBooks[c].length; j++)
				subclassBooks[c][j] = decoder.readBits(8) - 1;
		}
		// The multiplier runs from 1 to 4 and picks RANGES[multiplier - 1].
		multiplier = decoder.readBits(2) + 1;
		int rangeBits = decoder.readBits(4);
		int values = 2;
		for (int i = 0; i < partitions; i++)
			values += classDimensions[partitionClasses[i]];
		xList = new int[values];
		xList[0] = 0;
		// Points 0 and 1 are the curve's fixed ends. For example, rangeBits 7 puts them at x 0 and
		// x 128, and every x read after them lies from 0 to 127.
		xList[1] = 1 << rangeBits;
		int index = 2;
		for (int i = 0; i < partitions; i++) {
			for (int j = 0; j < classDimensions[partitionClasses[i]]; j++)
				xList[index++] = decoder.readBits(rangeBits);
		}
		// Insertion sort keeps points with equal x in read order. There are at most 2 + 31 * 8 =
		// 250 points.
		sortedOrder = new int[values];
		for (int i = 0; i < values; i++)
			sortedOrder[i] = i;
		for (int i = 1; i < values; i++) {
			int point = sortedOrder[i];
			int j = i - 1;
			for (; j >= 0 && xList[sortedOrder[j]] > xList[point]; j--)
				sortedOrder[j + 1] = sortedOrder[j];
			sortedOrder[j + 1] = point;
		}
		lowNeighbors = new int[values];
		highNeighbors = new int[values];
		// The neighbours are the nearest earlier points on each side by x. Starting from points 0
		// and 1 works because those two ends bound every x read.
		for (int i = 2; i < values; i++) {
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; j++) {
				if (xList[j] < xList[i] && xList[j] > xList[low])
					low = j;
				if (xList[j] > xList[i] && xList[j] < xList[high])
					high = j;
			}
			lowNeighbors[i] = low;
			highNeighbors[i] = high;
		}
		packetY = new int[channels][values];
		finalY = new int[channels][values];
		usedPoints = new boolean[channels][values];
	}

	/**
	 * Reads channel ch's floor from the current packet. False when the packet marks the floor
	 * unused, which makes the channel silent.
	 */
	boolean hasData(int ch) {
		// One flag bit per channel per packet.
		if (decoder.readBit() == 0)
			return false;
		int[] y = packetY[ch];
		int range = RANGES[multiplier - 1];
		int bits = decoder.bitLength(range - 1);
		y[0] = decoder.readBits(bits);
		y[1] = decoder.readBits(bits);
		int offset = 2;
		for (int i = 0; i < partitionClasses.length; i++) {
			int cls = partitionClasses[i];
			int dimensions = classDimensions[cls];
			int subclassBits = classSubclasses[cls];
			int subclassMask = (1 << subclassBits) - 1;
			int classValue = 0;
			// Without subclasses classValue stays 0, so every point of the class uses the first
			// book of its set.
			if (subclassBits > 0)
				classValue = decoder.codebooks[classMasterBooks[cls]].decodeScalar(decoder);
			for (int j = 0; j < dimensions; j++) {
				// Each point takes the next subclassBits of the master value, lowest bits first.
				int book = subclassBooks[cls][classValue & subclassMask];
				classValue >>>= subclassBits;
				y[offset + j] = book >= 0 ? decoder.codebooks[book].decodeScalar(decoder) : 0;
			}
			offset += dimensions;
		}
		return true;
	}

	/**
	 * Unwraps channel ch's y values into amplitudes: each point is coded as an offset from the
	 * line between its neighbours, and a point coded 0 stays off the curve.
	 */
	void clearChannel(int ch) {
		int[] y = packetY[ch];
		int[] amplitudes = finalY[ch];
		boolean[] used = usedPoints[ch];
		int range = RANGES[multiplier - 1];
		amplitudes[0] = y[0];
		amplitudes[1] = y[1];
		used[0] = true;
		used[1] = true;
		for (int i = 2; i < xList.length; i++) {
			int low = lowNeighbors[i];
			int high = highNeighbors[i];
			// Both neighbours come earlier in read order, so their amplitudes are already final
			// here.
			int predicted = renderPoint(xList[low], amplitudes[low], xList[high], amplitudes[high], xList[i]);
			int value = y[i];
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// room is how far the value can swing both ways before it passes 0 or range.
			int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
			if (value != 0) {
				used[low] = true;
				used[high] = true;
				used[i] = true;
				// Beyond room the value can only go toward the side with more space. Worked with
				// range 256 and predicted 100: value 3 gives 98, value 4 gives 102, and value 210
				// gives 210.
				if (value >= room) {
					if (highRoom > lowRoom)
						amplitudes[i] = value - lowRoom + predicted;
					else
						amplitudes[i] = predicted - value + highRoom - 1;
				} else if ((value & 1) != 0) {
					amplitudes[i] = predicted - (value + 1) / 2;
				} else {
					amplitudes[i] = predicted + value / 2;
				}
			} else {
				// The point still gets the predicted amplitude, because later points may use it as
				// a neighbour.
				used[i] = false;
				amplitudes[i] = predicted;
			}
		}
	}

	/**
	 * Draws channel ch's curve over the first n spectral lines of block and multiplies each line
	 * by the curve's gain there.
	 */
	void decodeFloorCurve(AudioChannel block, int n, int ch) {
		int[] amplitudes = finalY[ch];
		boolean[] used = usedPoints[ch];
		float[] samples = block.samples;
		int lowX = 0;
		// sortedOrder[0] is always point 0, because x 0 is the least and the stable sort keeps it
		// first. An amplitude below range times the multiplier is at most 255 (85 * 3) and so
		// indexes INVERSE_DB.
		int lowY = amplitudes[sortedOrder[0]] * multiplier;
		int highX = 0;
		int highY = lowY;
		for (int i = 1; i < sortedOrder.length; i++) {
			int point = sortedOrder[i];
			if (used[point]) {
				highY = amplitudes[point] * multiplier;
				highX = xList[point];
				renderLine(lowX, lowY, highX, highY, samples, n);
				lowX = highX;
				lowY = highY;
			}
		}
		// When the last used point lies before n, its level is carried flat up to n.
		if (highX < n)
			renderLine(highX, highY, n, highY, samples, n);
	}

	/**
	 * The y of the line from (x0, y0) to (x1, y1) at x, rounded toward y0.
	 */
	static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = dy < 0 ? -dy : dy;
		// Integer division truncates toward y0. Worked: (0, 10) to (8, 2) at x 3 gives offset 3
		// and y 7.
		int offset = ady * (x - x0) / adx;
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Multiplies lines x0 up to (not including) x1, and below n, by the gain of the integer line
	 * from (x0, y0) to (x1, y1).
	 */
	static void renderLine(int x0, int y0, int x1, int y1, float[] samples, int n) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// A segment of zero width, from points sharing an x, multiplies nothing.
		if (adx <= 0)
			return;
		int ady = dy < 0 ? -dy : dy;
		// base is the whole step per line, truncated toward zero, and ady keeps only the remainder
		// that error collects. Worked: dy -7 over adx 3 gives base -2, step -3 and ady 1.
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		ady -= (base < 0 ? -base : base) * adx;
		int y = y0;
		int error = 0;
		// The loop stops before x1, which the next segment starts on, so no line is multiplied
		// twice.
		if (x0 < n)
			samples[x0] *= INVERSE_DB[y];
		for (int x = x0 + 1; x < x1 && x < n; x++) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += step;
			} else {
				y += base;
			}
			samples[x] *= INVERSE_DB[y];
		}
	}
}
