/*
 * Keeps a square block of packed 32-bit pixels that can be shifted cyclically by whole rows and
 * columns, or smoothed once at construction. Every transform fills the class-wide scratch array
 * and then swaps it with pixels, so the array the getters return changes identity after each call,
 * and the old array becomes scratch for the next transform on any instance. The index masks rely
 * on blockSize being a power of two and on pixels holding exactly blockSize * blockSize entries.
 */
package unnamed;

public class ImageBlur extends AbstractBuffer {

	final int stride;
	final int blockSize;
	int[] pixels;
	boolean dirty;
	int phase;
	/**
	 * Reallocated only when its length differs from the caller's pixels, so alternating between
	 * blocks of different sizes allocates on each switch.
	 */
	static int[] scratch;

	int[] getPixels() {
		return this.pixels;
	}

	int[] getRawPixels() {
		return this.pixels;
	}

	/**
	 * Output row r, column c takes source row r + dy, column c + dx, and both wrap; with blockSize
	 * 4 and dx 1, output column 3 reads column 0. A zero shift leaves both arrays untouched.
	 */
	void scrollPixels(int dx, int dy) {
		if (dx != 0 || dy != 0) {
			if (ImageBlur.scratch == null || ImageBlur.scratch.length != this.pixels.length) {
				ImageBlur.scratch = new int[this.pixels.length];
			}

			int totalPixels = this.pixels.length;
			int columnOffset = dx;
			// Masking with size - 1 also wraps negative offsets: with 16 pixels and dy -1,
			// rowStride is -4, and row start 0 maps to -4 & 15 = 12, the last row.
			int columnMask = this.blockSize - 1;
			int rowStride = this.blockSize * dy;
			int rowMask = totalPixels - 1;

			for (int rowStart = 0; rowStart < totalPixels; rowStart += this.blockSize) {
				int sourceRow = rowStart + rowStride & rowMask;

				for (int col = 0; col < this.blockSize; col++) {
					int pixelIndex = col + columnOffset & columnMask;
					ImageBlur.scratch[rowStart + col] = this.pixels[sourceRow + pixelIndex];
				}
			}

			int[] temp = this.pixels;
			this.pixels = ImageBlur.scratch;
			ImageBlur.scratch = temp;
		}
	}

	int[] getBuffer() {
		return this.pixels;
	}

	void scrollPixelsAlt(int dx, int dy) {
		if (dx != 0 || dy != 0) {
			if (ImageBlur.scratch == null || ImageBlur.scratch.length != this.pixels.length) {
				ImageBlur.scratch = new int[this.pixels.length];
			}

			int totalPixels = this.pixels.length;
			int columnOffset = dx;
			int columnMask = this.blockSize - 1;
			int rowStride = this.blockSize * dy;
			int rowMask = totalPixels - 1;

			for (int rowStart = 0; rowStart < totalPixels; rowStart += this.blockSize) {
				int sourceRow = rowStart + rowStride & rowMask;

				for (int col = 0; col < this.blockSize; col++) {
					int pixelIndex = col + columnOffset & columnMask;
					ImageBlur.scratch[rowStart + col] = this.pixels[sourceRow + pixelIndex];
				}
			}

			int[] temp = this.pixels;
			this.pixels = ImageBlur.scratch;
			ImageBlur.scratch = temp;
		}
	}

	int[] getSource() {
		return this.pixels;
	}

	int[] getData() {
		return this.pixels;
	}

	void scrollPixelsCopy(int dx, int dy) {
		if (dx != 0 || dy != 0) {
			if (ImageBlur.scratch == null || ImageBlur.scratch.length != this.pixels.length) {
				ImageBlur.scratch = new int[this.pixels.length];
			}

			int totalPixels = this.pixels.length;
			int columnOffset = dx;
			int columnMask = this.blockSize - 1;
			int rowStride = this.blockSize * dy;
			int rowMask = totalPixels - 1;

			for (int rowStart = 0; rowStart < totalPixels; rowStart += this.blockSize) {
				int sourceRow = rowStart + rowStride & rowMask;

				for (int col = 0; col < this.blockSize; col++) {
					int pixelIndex = col + columnOffset & columnMask;
					ImageBlur.scratch[rowStart + col] = this.pixels[sourceRow + pixelIndex];
				}
			}

			int[] temp = this.pixels;
			this.pixels = ImageBlur.scratch;
			ImageBlur.scratch = temp;
		}
	}

	ImageBlur(int stride, int reserved, int blockSize, int[] pixels, boolean blur) {
		this.stride = stride;
		this.blockSize = blockSize;
		this.pixels = pixels;
		if (blur) {
			// 3x3 box blur over the square texture, wrapping at the edges
			int[] sumA = new int[this.blockSize];
			int[] sumR = new int[this.blockSize];
			int[] sumG = new int[this.blockSize];
			int[] sumB = new int[this.blockSize];
			if (ImageBlur.scratch == null || ImageBlur.scratch.length != this.pixels.length) {
				ImageBlur.scratch = new int[this.pixels.length];
			}

			int width = this.blockSize;
			int height = this.blockSize;
			int maskWidth = width - 1;
			int maskHeight = height - 1;
			int area = width * height;
			int readIndex;
			int trailIndex = readIndex = 1 * width;

			// Primes the column sums by reading rows backwards and wrapping to the bottom after
			// row 0; for a 4x4 block this takes rows 0, 3 and 2, centred on row 3, which is the
			// first row written.
			for (int pass = 2; pass >= 0; pass--) {
				for (int col = maskWidth; col >= 0; col--) {
					int pixel = this.pixels[--readIndex];
					sumA[col] += pixel >> 24 & 0xff;
					sumR[col] += pixel >> 16 & 0xff;
					sumG[col] += pixel >> 8 & 0xff;
					sumB[col] += pixel & 0xff;
				}

				if (readIndex == 0) {
					readIndex = area;
				}
			}

			int writeIndex = area;

			for (int row = maskHeight; row >= 0; row--) {
				int tailCol = 1;
				int headCol = 1;
				int totalG = 0;
				int totalB = 0;
				int totalR = 0;
				int totalA = 0;

				// Seeds the horizontal total with columns 0, width - 1 and width - 2, centred on
				// the last column; headCol wraps from 0 to width and ends at width - 2.
				for (int step = 2; step >= 0; step--) {
					headCol--;
					totalA += sumA[headCol];
					totalR += sumR[headCol];
					totalG += sumG[headCol];
					totalB += sumB[headCol];
					if (headCol == 0) {
						headCol = width;
					}
				}

				for (int col = maskWidth; col >= 0; col--) {
					headCol--;
					tailCol--;
					// Nine channel values of at most 255 sum to at most 2295, so each average
					// stays within 0..255.
					int avgA = totalA / 9;
					int avgR = totalR / 9;
					int avgG = totalG / 9;
					int avgB = totalB / 9;
					writeIndex--;
					ImageBlur.scratch[writeIndex] = avgA << 24 | avgR << 16 | avgG << 8 | avgB;
					totalA += sumA[headCol] - sumA[tailCol];
					totalR += sumR[headCol] - sumR[tailCol];
					totalB += sumB[headCol] - sumB[tailCol];
					totalG += sumG[headCol] - sumG[tailCol];
					if (headCol == 0) {
						headCol = width;
					}

					if (tailCol == 0) {
						tailCol = width;
					}
				}

				// Moves the vertical window up one row: for a 4x4 block, after row 3 is written,
				// row 1 enters through readIndex and row 0 leaves through trailIndex.
				for (int col = maskWidth; col >= 0; col--) {
					int incoming = this.pixels[--readIndex];
					int outgoing = this.pixels[--trailIndex];
					sumA[col] += (incoming >> 24 & 0xff) - (outgoing >> 24 & 0xff);
					sumR[col] += (incoming >> 16 & 0xff) - (outgoing >> 16 & 0xff);
					sumG[col] += (incoming >> 8 & 0xff) - (outgoing >> 8 & 0xff);
					sumB[col] += (incoming & 0xff) - (outgoing & 0xff);
				}

				if (readIndex == 0) {
					readIndex = area;
				}

				if (trailIndex == 0) {
					trailIndex = area;
				}
			}

			int[] temp = this.pixels;
			this.pixels = ImageBlur.scratch;
			ImageBlur.scratch = temp;
		}
	}

}
