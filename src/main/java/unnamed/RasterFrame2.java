package unnamed;

/**
 * Direct-colour image: each pixel is stored as one ARGB int, row-major, width * height of them.
 * SpriteLoader2 builds it for the raw and the encoded-image formats. Like FrameHeader, the stored
 * content sits inside blank padding (none after construction), which makes up the full size
 * reported by getCount and getSize. A pixel whose alpha byte is 0 counts as transparent in the
 * outline and shadow code.
 */
public class RasterFrame2 extends Frame2 {

	public int[] pixels;
	public int width;
	public int height;
	public int leftPadding;
	public int topPadding;
	int rightPadding;
	int bottomPadding;

	RasterFrame2(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	static boolean isTransparent(int pixel) {
		// Only the top byte counts: 0x00ffffff is transparent, 0x01000000 is not.
		return pixel >>> 24 == 0;
	}

	/**
	 * Enlarges the stored content by up to amount pixels per side, taking the space from the
	 * padding so the full size never changes. New border pixels are 0, transparent.
	 */
	void growIntoPadding(int amount) {
		int fullWidth = getCount();
		int fullHeight = getSize();
		// Content equal to the full size means no padding is left to grow into.
		if (width != fullWidth || height != fullHeight) {
			int padLeft = amount;
			// Each side grows by at most its own padding. Example: amount 3, left padding 1, right
			// padding 5 gives padLeft 1 and padRight 3.
			if (padLeft > leftPadding)
				padLeft = leftPadding;
			int padRight = amount;
			if (padRight + leftPadding + width > fullWidth)
				padRight = fullWidth - leftPadding - width;
			int padTop = amount;
			if (padTop > topPadding)
				padTop = topPadding;
			int padBottom = amount;
			if (padBottom + topPadding + height > fullHeight)
				padBottom = fullHeight - topPadding - height;
			int newWidth = width + padLeft + padRight;
			int newHeight = height + padTop + padBottom;
			// A new int array is zero-filled, so the added border is transparent.
			int[] newPixels = new int[newWidth * newHeight];
			for (int y = 0; y < height; y++) {
				int src = y * width;
				// Each row moves down padTop rows and right padLeft columns.
				int dst = (y + padTop) * newWidth + padLeft;
				for (int x = 0; x < width; x++)
					newPixels[dst++] = pixels[src++];
			}
			// Padding shrinks by exactly what the content gained, so getCount and getSize return
			// the same totals as before.
			leftPadding -= padLeft;
			topPadding -= padTop;
			rightPadding -= padRight;
			bottomPadding -= padBottom;
			width = newWidth;
			height = newHeight;
			pixels = newPixels;
		}
	}

	/**
	 * Every transparent pixel with an opaque neighbour to the left, above, right or below takes
	 * the colour, made opaque.
	 */
	void drawOutline(int color) {
		// OR-ing in 0xff000000 makes the outline opaque whatever alpha bits color carries.
		int outline = 0xff000000 | color;
		int offset = 0;
		// Results go to a fresh array so outline pixels set in this pass are never read as opaque
		// neighbours, which would spread the outline further.
		int[] newPixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = pixels[offset];
				if (isTransparent(pixel)) {
					if (x > 0 && !isTransparent(pixels[offset - 1]))
						pixel = outline;
					else if (y > 0 && !isTransparent(pixels[offset - width]))
						pixel = outline;
					else if (x < width - 1 && !isTransparent(pixels[offset + 1]))
						pixel = outline;
					else if (y < height - 1 && !isTransparent(pixels[offset + width]))
						pixel = outline;
				}
				newPixels[offset++] = pixel;
			}
		}
		pixels = newPixels;
	}

	/**
	 * Each transparent pixel whose neighbour at x - 1, y - 1 is opaque takes the colour, made
	 * opaque.
	 */
	void drawShadow(int color) {
		int shadow = 0xff000000 | color;
		// Walks from bottom right to top left in place, so each pixel reads its up-left neighbour
		// before that neighbour can change; new shadow pixels never cast more shadow. Row 0 and
		// column 0 never change.
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				if (isTransparent(pixels[x + row]) && !isTransparent(pixels[x + row - 1 - width]))
					pixels[x + row] = shadow;
			}
		}
	}

	/**
	 * Each old column, read bottom to top, becomes a new row; the padding turns with it.
	 */
	void quarterTurn() {
		int[] rotated = new int[width * height];
		int offset = 0;
		// Example: a 3-wide, 2-high image becomes 2 wide and 3 high, and its old bottom-left pixel
		// becomes the new top-left.
		for (int x = 0; x < width; x++) {
			for (int y = height - 1; y >= 0; y--)
				rotated[offset++] = pixels[x + y * width];
		}
		pixels = rotated;
		// Top takes left, left takes bottom, bottom takes right and right takes top, matching the
		// clockwise turn of the pixels.
		int swap = topPadding;
		topPadding = leftPadding;
		leftPadding = bottomPadding;
		bottomPadding = rightPadding;
		rightPadding = swap;
		swap = height;
		height = width;
		width = swap;
	}

	/**
	 * Mirrors left to right; left and right padding trade places.
	 */
	void mirrorHorizontal() {
		for (int y = height - 1; y >= 0; y--) {
			int left = y * width;
			int right = (y + 1) * width;
			// The two ends meet in the middle; with an odd width the centre pixel swaps with
			// itself.
			for (; left < right; left++) {
				right--;
				int swap = pixels[left];
				pixels[left] = pixels[right];
				pixels[right] = swap;
			}
		}
		int swap = leftPadding;
		leftPadding = rightPadding;
		rightPadding = swap;
	}

	/**
	 * Mirrors top to bottom; the middle row of an odd height stays put, and top and bottom padding
	 * trade places.
	 */
	void mirrorVertical() {
		// Only the top half is walked; each row swaps with its mirror row, and walking every row
		// would swap each pair back.
		for (int y = (height >> 1) - 1; y >= 0; y--) {
			int top = y * width;
			int bottom = (height - y - 1) * width;
			for (int x = -width; x < 0; x++) {
				int swap = pixels[top];
				pixels[top] = pixels[bottom];
				pixels[bottom] = swap;
				top++;
				bottom++;
			}
		}
		int swap = topPadding;
		topPadding = bottomPadding;
		bottomPadding = swap;
	}

	/**
	 * Shifts each channel of every opaque pixel and clamps it to 0..255, keeping its alpha. Pixels
	 * whose colour is 1 or 0xff00ff are left as they are, as FrameHeader leaves those palette
	 * entries.
	 */
	void shiftColours(int redOffset, int greenOffset, int blueOffset) {
		for (int index = 0; index < pixels.length; index++) {
			int pixel = pixels[index];
			int rgb = pixel & 0xffffff;
			if (!isTransparent(pixel) && rgb != 1 && rgb != 16711935) {
				// Example: red 250 with redOffset 10 gives 260, clamped to 255.
				int red = (rgb >> 16 & 0xff) + redOffset;
				if (red < 0)
					red = 0;
				else if (red > 255)
					red = 255;
				int green = (rgb >> 8 & 0xff) + greenOffset;
				if (green < 0)
					green = 0;
				else if (green > 255)
					green = 255;
				int blue = (rgb & 0xff) + blueOffset;
				if (blue < 0)
					blue = 0;
				else if (blue > 255)
					blue = 255;
				pixels[index] = pixel & 0xff000000 | red << 16 | green << 8 | blue;
			}
		}
	}

	/**
	 * A copy of the ARGB pixels; padded, they sit inside the full size with 0 in the padding.
	 */
	int[] exportArgb(boolean padded) {
		if (!padded) {
			int[] copy = new int[width * height];
			// Copies only the content, width * height entries, so later changes to pixels do not
			// reach the copy.
			System.arraycopy(pixels, 0, copy, 0, width * height);
			return copy;
		}
		int fullWidth = getCount();
		int[] result = new int[fullWidth * getSize()];
		for (int y = 0; y < height; y++) {
			// Content row y lands on full row y + topPadding, starting at column leftPadding;
			// everything else stays 0.
			System.arraycopy(pixels, y * width, result, leftPadding + (y + topPadding) * fullWidth, width);
		}
		return result;
	}

	/**
	 * The RGB colour at content coordinates x, y, without its alpha.
	 */
	int colourAt(int x, int y) {
		// x must lie in [0, width) and y in [0, height), counted from the content corner rather
		// than the padded one.
		return pixels[x + y * width] & 0xffffff;
	}

	void dropPadding() {
		// Pixels are untouched; the full size shrinks to the content size.
		bottomPadding = topPadding = rightPadding = leftPadding = 0;
	}

	@Override
	public void setTarget(int amount) {
		growIntoPadding(amount);
	}

	@Override
	public void setScale(int amount) {
		growIntoPadding(amount);
	}

	@Override
	public int getSpeed() {
		return width + leftPadding + rightPadding;
	}

	@Override
	public int getStep() {
		return width + leftPadding + rightPadding;
	}

	@Override
	public int getOffset() {
		return width + leftPadding + rightPadding;
	}

	@Override
	public int getCount() {
		// Full width: content plus left and right padding, as getSpeed, getStep and getOffset also
		// return.
		return width + leftPadding + rightPadding;
	}

	@Override
	public int getWidth() {
		return topPadding;
	}

	@Override
	public int getMode() {
		return topPadding;
	}

	@Override
	public int getAngle() {
		return width;
	}

	@Override
	public int getContentWidth() {
		return width;
	}

	@Override
	public int getMaximum() {
		return height;
	}

	@Override
	public int getY() {
		return height;
	}

	@Override
	public int getMinimum() {
		return height;
	}

	@Override
	public int getRank() {
		return bottomPadding;
	}

	@Override
	public int getIndex() {
		return bottomPadding;
	}

	@Override
	public int getFlags() {
		return bottomPadding;
	}

	@Override
	public int getPriority() {
		return rightPadding;
	}

	@Override
	public int getLayer() {
		return rightPadding;
	}

	@Override
	public int getDuration() {
		return leftPadding;
	}

	@Override
	public int getZ() {
		return leftPadding;
	}

	@Override
	public int getTime() {
		return height + topPadding + bottomPadding;
	}

	@Override
	public int getCapacity() {
		return height + topPadding + bottomPadding;
	}

	@Override
	public int getSize() {
		// Full height: content plus top and bottom padding, as getTime, getCapacity and getHeight
		// also return.
		return height + topPadding + bottomPadding;
	}

	@Override
	public int getHeight() {
		return height + topPadding + bottomPadding;
	}

	/**
	 * Every pixel carries its own alpha, as a FrameHeader with alphas does.
	 */
	@Override
	public boolean isDirty() {
		return true;
	}

	@Override
	public boolean hasNext() {
		return true;
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	/**
	 * As FrameHeader's; no line of the program reads it.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * As FrameHeader's; no line of the program reads it.
	 */
	@Override
	public boolean isIndexed() {
		return true;
	}

	@Override
	public void setLimit(int color) {
		drawOutline(color);
	}

	@Override
	public void setDepth(int color) {
		drawOutline(color);
	}

	@Override
	public void setLayer(int color) {
		drawOutline(color);
	}

	@Override
	public void setAlpha(int color) {
		drawShadow(color);
	}

	@Override
	public void setOpacity(int color) {
		drawShadow(color);
	}

	@Override
	public void setVolume(int color) {
		drawShadow(color);
	}

	@Override
	public void setPitch(int color) {
		drawShadow(color);
	}

	@Override
	public void setRate(int color) {
		drawShadow(color);
	}

	@Override
	public void setFrame(int color) {
		drawShadow(color);
	}

	@Override
	public void rotate() {
		quarterTurn();
	}

	@Override
	public void clear() {
		quarterTurn();
	}

	@Override
	public void flipHorizontal() {
		mirrorHorizontal();
	}

	@Override
	public void begin() {
		mirrorHorizontal();
	}

	@Override
	public void flipVertical() {
		mirrorVertical();
	}

	@Override
	public void flush() {
		mirrorVertical();
	}

	@Override
	public void resume() {
		dropPadding();
	}

	@Override
	public void reset() {
		dropPadding();
	}

	@Override
	public void clearPadding() {
		dropPadding();
	}

	@Override
	public int[] getBuffer(boolean padded) {
		return exportArgb(padded);
	}

	@Override
	public int[] getPixels(boolean padded) {
		return exportArgb(padded);
	}

	@Override
	public int[] toArgb(boolean padded) {
		return exportArgb(padded);
	}

	@Override
	public int lookup(int x, int y) {
		return colourAt(x, y);
	}

	@Override
	public int measure(int x, int y) {
		return colourAt(x, y);
	}

	@Override
	public int compute(int x, int y) {
		return colourAt(x, y);
	}

	@Override
	public int getPixel(int x, int y) {
		return colourAt(x, y);
	}

	@Override
	public void setRange(int redOffset, int greenOffset, int blueOffset) {
		shiftColours(redOffset, greenOffset, blueOffset);
	}

	@Override
	public void setColor(int redOffset, int greenOffset, int blueOffset) {
		shiftColours(redOffset, greenOffset, blueOffset);
	}
}
