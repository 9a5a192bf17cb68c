/*
 * Stores a palette-indexed image whose visible content sits inside a larger canvas, with four
 * padding counts giving its offset from each canvas edge. Each pixel is a byte index into an RGB
 * palette, and a palette value of 0 marks a transparent pixel; an optional per-pixel alpha array,
 * when present, is kept in step with the index array by every resize, rotate and flip. Several
 * methods repeat the same step: grow the content into the padding, rotate a quarter turn, mirror,
 * add an outline or a drop shadow in a colour looked up in or appended to the palette, tint the
 * palette, or expand to ARGB ints. Many getters are aliases that return the same padding, content
 * size or canvas size. The canvas size is always derived as content plus padding, so any change to
 * width, height or a padding moves the canvas edges too.
 */
package unnamed;
public class FrameHeader extends Frame2 {

	/**
	 * RGB colours indexed by the unsigned value of each byte in indices; a stored value of 0 is
	 * what every method here treats as transparent, whatever its index.
	 */
	public int[] palette;
	/**
	 * Row-major content pixels, width * height bytes, read as unsigned via & 0xff before indexing
	 * the palette.
	 */
	public byte[] indices;
	/**
	 * Optional per-pixel alpha in the same layout as indices; when null, getBuffer and its twins
	 * derive alpha from whether the palette value is 0.
	 */
	public byte[] alphas;
	/**
	 * Content size in pixels, not including padding.
	 */
	public int width;
	public int height;
	/**
	 * Distance from the canvas's left and top edges to the content; getBuffer(true) uses these as
	 * the content's placement offset.
	 */
	public int leftPadding;
	public int topPadding;
	/**
	 * Distance from the content to the canvas's right and bottom edges, so the canvas width is
	 * leftPadding + width + rightPadding.
	 */
	int rightPadding;
	int bottomPadding;

	/**
	 * Leaves every array null and every size zero; the pixel methods dereference indices and
	 * palette, so a caller fills these fields before using them.
	 */
	FrameHeader() {
	}

	@Override
	public void setTarget(int amount) {
		// The canvas size is read before any field changes, because getCount and getSize are
		// computed from the paddings that this method then reduces.
		int fullWidth = getCount();
		int fullHeight = getSize();
		// With non-negative paddings this is false only when all four are zero, in which case
		// there is no room to grow and nothing changes.
		if (width != fullWidth || height != fullHeight) {
			// grow the image into its padding by up to amount pixels on each side
			int padLeft = amount;
			// Each side grows by at most its own padding; for example, with a 10-wide canvas,
			// width 6, leftPadding 3, rightPadding 1 and amount 2, padLeft stays 2 and padRight is
			// cut from 2 to 10 - 3 - 6 = 1, giving a new width of 9.
			if (padLeft > leftPadding)
				padLeft = leftPadding;
			int padRight = amount;
			// fullWidth - leftPadding - width equals rightPadding, so this clamp is the right-side
			// twin of the left-side clamp above.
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
			byte[] newIndices = new byte[newWidth * newHeight];
			// Each old row is copied into the new buffer shifted down by padTop rows and right by
			// padLeft columns; the new border cells keep byte 0, meaning palette index 0 and, when
			// alphas exist, alpha 0.
			if (alphas == null) {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (y + padTop) * newWidth + padLeft;
					for (int x = 0; x < width; x++)
						newIndices[dst++] = indices[src++];
				}
			} else {
				byte[] newAlphas = new byte[newWidth * newHeight];
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (y + padTop) * newWidth + padLeft;
					for (int x = 0; x < width; x++) {
						newAlphas[dst] = alphas[src];
						newIndices[dst++] = indices[src++];
					}
				}
				alphas = newAlphas;
			}
			// Each padding shrinks by exactly what the content gained on that side, so getCount
			// and getSize return the same canvas size as before.
			leftPadding -= padLeft;
			topPadding -= padTop;
			rightPadding -= padRight;
			bottomPadding -= padBottom;
			width = newWidth;
			height = newHeight;
			indices = newIndices;
		}
	}

	/**
	 * Canvas width, the same sum that getCount, getStep and getOffset return.
	 */
	@Override
	public int getSpeed() {
		return width + leftPadding + rightPadding;
	}

	/**
	 * Returns topPadding, as getMode does.
	 */
	@Override
	public int getWidth() {
		return topPadding;
	}

	/**
	 * Content width, the same as getContentWidth.
	 */
	@Override
	public int getAngle() {
		return width;
	}

	@Override
	public int getContentWidth() {
		return width;
	}

	/**
	 * Finds a palette slot for color, then gives every transparent pixel that has an opaque pixel
	 * to its left, above, right or below that slot, producing a one-pixel outline around the
	 * opaque shape.
	 */
	@Override
	public void setLimit(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		// While the palette has fewer than 255 entries an exact match is reused or the colour is
		// appended, so this path never grows the palette past 255 entries and every index still
		// fits in a byte.
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				// The appended colour takes the index equal to the old length; the old entries are
				// copied into an array one longer, so pixel indices stay valid.
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			// A full palette yields the nearest entry by the sum of absolute red, green and blue
			// differences, ignoring the top byte; for example 0x102030 against entry 0x132010
			// scores 3 + 0 + 32 = 35, and on a tie the strict < keeps the earlier index.
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels next to an opaque one take the outline colour
		int offset = 0;
		// Results go to a new array so every neighbour test reads the original pixels; writing in
		// place would let fresh outline pixels count as opaque and spread the outline across the
		// image.
		byte[] newIndices = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = indices[offset] & 0xff;
				// Transparency is decided by the palette value being 0, not by the index; the
				// neighbours are tested in the order left, above, right, below, each guarded by a
				// bounds check on x or y, and the first opaque one decides.
				if (palette[pixel] == 0) {
					if (x > 0 && palette[indices[offset - 1] & 0xff] != 0)
						pixel = colorIndex;
					else if (y > 0
							&& palette[indices[offset - width] & 0xff] != 0)
						pixel = colorIndex;
					else if (x < width - 1
							&& palette[indices[offset + 1] & 0xff] != 0)
						pixel = colorIndex;
					else if (y < height - 1
							&& palette[indices[offset + width] & 0xff] != 0)
						pixel = colorIndex;
				}
				// Opaque pixels and transparent pixels with no opaque neighbour keep their
				// original index.
				newIndices[offset++] = (byte) pixel;
			}
		}
		indices = newIndices;
	}

	@Override
	public int getMode() {
		return topPadding;
	}

	@Override
	public int getMaximum() {
		return height;
	}

	/**
	 * True exactly when per-pixel alpha is present, as with hasNext and isLocked.
	 */
	@Override
	public boolean isDirty() {
		if (alphas != null)
			return true;
		return false;
	}

	/**
	 * Finds a palette slot for color the same way as setLimit, then draws a one-pixel shadow: a
	 * transparent pixel whose up-left diagonal neighbour is opaque takes that slot.
	 */
	@Override
	public void setAlpha(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				// The pixel at x + row - 1 - width is the one at (x - 1, y - 1). The scan runs
				// from the bottom-right corner backwards, so that neighbour is changed only after
				// it has been read and new shadow pixels never cast further shadow; row 0 and
				// column 0 are skipped because they have no such neighbour, which also keeps the
				// index non-negative.
				if ((palette[indices[x + row] & 0xff]) == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	/**
	 * Rotates a quarter turn clockwise, replacing indices (and alphas) with new arrays and
	 * swapping width and height.
	 */
	@Override
	public void rotate() {
		// rotate a quarter turn clockwise
		byte[] rotated = new byte[width * height];
		// The output is filled row by row, taking old column x read from the bottom row up, so old
		// pixel (x, y) lands at new row x, column height - 1 - y; for a 3-wide, 2-high image, old
		// (0, 0) goes to new (1, 0), the top-right corner of the 2-wide result.
		int offset = 0;
		if (alphas == null) {
			for (int x = 0; x < width; x++) {
				for (int y = height - 1; y >= 0; y--)
					rotated[offset++] = indices[x + y * width];
			}
			indices = rotated;
		} else {
			byte[] rotatedAlphas = new byte[width * height];
			for (int x = 0; x < width; x++) {
				for (int y = height - 1; y >= 0; y--) {
					rotated[offset] = indices[x + y * width];
					rotatedAlphas[offset++] = alphas[x + y * width];
				}
			}
			indices = rotated;
			alphas = rotatedAlphas;
		}
		// The paddings turn with the pixels: old left becomes top, old bottom becomes left, old
		// right becomes bottom and old top becomes right, so the content keeps its place on the
		// rotated canvas.
		int swap = topPadding;
		topPadding = leftPadding;
		leftPadding = bottomPadding;
		bottomPadding = rightPadding;
		rightPadding = swap;
		// The swap comes after the copy loops because they index the old layout with the old width
		// and height.
		swap = height;
		height = width;
		width = swap;
	}

	@Override
	public boolean hasNext() {
		if (alphas != null)
			return true;
		return false;
	}

	/**
	 * Returns bottomPadding, as getIndex and getFlags do.
	 */
	@Override
	public int getRank() {
		return bottomPadding;
	}

	/**
	 * Returns rightPadding, as getLayer does.
	 */
	@Override
	public int getPriority() {
		return rightPadding;
	}

	/**
	 * Performs the same clockwise quarter-turn as rotate, including the padding rotation and size
	 * swap.
	 */
	@Override
	public void clear() {
		// rotate a quarter turn clockwise
		byte[] rotated = new byte[width * height];
		int offset = 0;
		if (alphas == null) {
			for (int x = 0; x < width; x++) {
				for (int y = height - 1; y >= 0; y--)
					rotated[offset++] = indices[x + y * width];
			}
			indices = rotated;
		} else {
			byte[] rotatedAlphas = new byte[width * height];
			for (int x = 0; x < width; x++) {
				for (int y = height - 1; y >= 0; y--) {
					rotated[offset] = indices[x + y * width];
					rotatedAlphas[offset++] = alphas[x + y * width];
				}
			}
			indices = rotated;
			alphas = rotatedAlphas;
		}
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
	 * Content height, as getMaximum and getMinimum also return.
	 */
	@Override
	public int getY() {
		return height;
	}

	/**
	 * Same palette lookup and up-left shadow pass as setAlpha.
	 */
	@Override
	public void setOpacity(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				// The in-place update relies on the bottom-right-to-top-left order described in
				// setAlpha.
				if ((palette[indices[x + row] & 0xff]) == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	/**
	 * Same palette lookup and four-neighbour outline pass as setLimit, built in a separate array.
	 */
	@Override
	public void setDepth(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels next to an opaque one take the outline colour
		int offset = 0;
		// A fresh array keeps the neighbour tests reading the unmodified pixels.
		byte[] newIndices = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = indices[offset] & 0xff;
				if (palette[pixel] == 0) {
					if (x > 0
							&& (palette[(indices[-1 + offset] & 0xff)] != 0))
						pixel = colorIndex;
					else if (y > 0
							&& ((palette[(indices[offset - width] & 0xff)]) != 0))
						pixel = colorIndex;
					else if (x < width - 1
							&& (palette[(indices[1 + offset] & 0xff)] != 0))
						pixel = colorIndex;
					else if (y < height - 1
							&& ((palette[(indices[width + offset] & 0xff)]) != 0))
						pixel = colorIndex;
				}
				newIndices[offset++] = (byte) pixel;
			}
		}
		indices = newIndices;
	}

	/**
	 * Canvas height, the same sum that getSize, getHeight and getCapacity return.
	 */
	@Override
	public int getTime() {
		return height + topPadding + bottomPadding;
	}

	/**
	 * Zeroing every padding makes the canvas exactly the content size; the pixel arrays are not
	 * touched. reset and clearPadding do the same.
	 */
	@Override
	public void resume() {
		bottomPadding = topPadding = rightPadding = leftPadding = 0;
	}

	/**
	 * Canvas width, like getCount.
	 */
	@Override
	public int getStep() {
		return width + leftPadding + rightPadding;
	}

	/**
	 * Returns rightPadding.
	 */
	@Override
	public int getLayer() {
		return rightPadding;
	}

	/**
	 * Mirrors the content top to bottom in place, swapping whole rows.
	 */
	@Override
	public void flipVertical() {
		// mirror top to bottom
		byte[] pixels = indices;
		if (alphas == null) {
			// Rows y and height - 1 - y are swapped for y below height / 2; with an odd height,
			// for example 5, rows 0 and 4 and rows 1 and 3 swap while row 2 stays.
			for (int y = (height >> 1) - 1; y >= 0; y--) {
				int top = y * width;
				int bottom = (height - y - 1) * width;
				// The counter runs from -width up to 0 only to repeat width times; top and bottom
				// advance along their rows.
				for (int x = -width; x < 0; x++) {
					byte swap = pixels[top];
					pixels[top] = pixels[bottom];
					pixels[bottom] = swap;
					top++;
					bottom++;
				}
			}
		} else {
			byte[] alphaValues = alphas;
			for (int y = (height >> 1) - 1; y >= 0; y--) {
				int top = y * width;
				int bottom = (height - y - 1) * width;
				for (int x = -width; x < 0; x++) {
					byte swap = pixels[top];
					pixels[top] = pixels[bottom];
					pixels[bottom] = swap;
					swap = alphaValues[top];
					alphaValues[top] = alphaValues[bottom];
					alphaValues[bottom] = swap;
					top++;
					bottom++;
				}
			}
		}
		// Only the vertical paddings trade places, so the content keeps the same distance from the
		// mirrored edges.
		int swap = topPadding;
		topPadding = bottomPadding;
		bottomPadding = swap;
	}

	/**
	 * Returns leftPadding, as getZ does.
	 */
	@Override
	public int getDuration() {
		return leftPadding;
	}

	/**
	 * Same palette lookup and up-left shadow pass as setAlpha.
	 */
	@Override
	public void setVolume(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				if (palette[indices[x + row] & 0xff] == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	@Override
	public int[] getBuffer(boolean padded) {
		// ARGB pixels, laid out over the full padded size when padded is set
		int[] pixels;
		// With padded set, the output covers the whole canvas and each content row starts at
		// leftPadding columns plus (y + topPadding) canvas rows.
		if (padded) {
			int fullWidth = getCount();
			// The canvas array starts all zero, so the padding area comes out as fully transparent
			// ARGB 0.
			pixels = new int[fullWidth * getSize()];
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						// The alpha byte is sign-extended to an int, but shifting left by 24 drops
						// the extended bits, so 0xff gives 0xff000000; the palette RGB fills the
						// low 24 bits.
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						// Without per-pixel alpha, a palette value of 0 becomes the fully
						// transparent pixel 0 and any other colour gets alpha 255; for example
						// 0x102030 becomes 0xff102030.
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		} else {
			// Without padding, the output is just width * height pixels in the same order as
			// indices.
			pixels = new int[width * height];
			int src = 0;
			int dst = 0;
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		}
		return pixels;
	}

	/**
	 * Mirrors each content row left to right in place.
	 */
	@Override
	public void flipHorizontal() {
		// mirror each row left to right
		byte[] pixels = indices;
		if (alphas == null) {
			for (int y = height - 1; y >= 0; y--) {
				int left = y * width;
				// right starts one past the row end and is decremented before each swap; for width
				// 5 this swaps columns 0 and 4, then 1 and 3, then column 2 with itself, and for
				// width 4 it swaps 0 and 3, then 1 and 2.
				int right = (y + 1) * width;
				for (; left < right; left++) {
					right--;
					byte swap = pixels[left];
					pixels[left] = pixels[right];
					pixels[right] = swap;
				}
			}
		} else {
			byte[] alphaValues = alphas;
			for (int y = height - 1; y >= 0; y--) {
				int left = y * width;
				int right = (y + 1) * width;
				for (; left < right; left++) {
					right--;
					byte swap = pixels[left];
					pixels[left] = pixels[right];
					pixels[right] = swap;
					swap = alphaValues[left];
					alphaValues[left] = alphaValues[right];
					alphaValues[right] = swap;
				}
			}
		}
		// Only the horizontal paddings trade places, matching the mirrored content.
		int swap = leftPadding;
		leftPadding = rightPadding;
		rightPadding = swap;
	}

	/**
	 * Grows the content into its padding exactly as setTarget does, leaving the canvas size
	 * unchanged.
	 */
	@Override
	public void setScale(int amount) {
		int fullWidth = getCount();
		int fullHeight = getSize();
		if (width != fullWidth || height != fullHeight) {
			// grow the image into its padding by up to amount pixels on each side
			int padLeft = amount;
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
			byte[] newIndices = new byte[newWidth * newHeight];
			if (alphas == null) {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (y + padTop) * newWidth + padLeft;
					for (int x = 0; x < width; x++)
						newIndices[dst++] = indices[src++];
				}
			} else {
				byte[] newAlphas = new byte[newWidth * newHeight];
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (y + padTop) * newWidth + padLeft;
					for (int x = 0; x < width; x++) {
						newAlphas[dst] = alphas[src];
						newIndices[dst++] = indices[src++];
					}
				}
				alphas = newAlphas;
			}
			leftPadding -= padLeft;
			topPadding -= padTop;
			rightPadding -= padRight;
			bottomPadding -= padBottom;
			width = newWidth;
			height = newHeight;
			indices = newIndices;
		}
	}

	/**
	 * Canvas height.
	 */
	@Override
	public int getCapacity() {
		return height + topPadding + bottomPadding;
	}

	/**
	 * Zeroes every padding, like resume.
	 */
	@Override
	public void reset() {
		bottomPadding = topPadding = rightPadding = leftPadding = 0;
	}

	/**
	 * Zeroes every padding, like resume.
	 */
	@Override
	public void clearPadding() {
		bottomPadding = topPadding = rightPadding = leftPadding = 0;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Always reports the indexed-colour layout this class stores.
	 */
	@Override
	public boolean isIndexed() {
		return true;
	}

	/**
	 * Builds ARGB output exactly as getBuffer does.
	 */
	@Override
	public int[] getPixels(boolean padded) {
		// ARGB pixels, laid out over the full padded size when padded is set
		int[] pixels;
		if (padded) {
			int fullWidth = getCount();
			pixels = new int[fullWidth * getSize()];
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		} else {
			pixels = new int[width * height];
			int src = 0;
			int dst = 0;
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		}
		return pixels;
	}

	/**
	 * Builds ARGB output exactly as getBuffer does.
	 */
	@Override
	public int[] toArgb(boolean padded) {
		// ARGB pixels, laid out over the full padded size when padded is set
		int[] pixels;
		if (padded) {
			int fullWidth = getCount();
			pixels = new int[fullWidth * getSize()];
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					int src = y * width;
					int dst = (leftPadding + (y + topPadding) * fullWidth);
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		} else {
			pixels = new int[width * height];
			int src = 0;
			int dst = 0;
			if (alphas != null) {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						pixels[dst++] = (alphas[src] << 24 | palette[indices[src] & 0xff]);
						src++;
					}
				}
			} else {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int rgb = (palette[indices[src++] & 0xff]);
						if (rgb != 0)
							pixels[dst++] = 255 << 24 | rgb;
						else
							pixels[dst++] = 0;
					}
				}
			}
		}
		return pixels;
	}

	/**
	 * Returns bottomPadding.
	 */
	@Override
	public int getIndex() {
		return bottomPadding;
	}

	/**
	 * Returns the palette RGB at content coordinates (x, y) with no bounds checks; an x at or
	 * beyond width reads into the next row instead of failing. measure, compute and getPixel are
	 * identical.
	 */
	@Override
	public int lookup(int x, int y) {
		return palette[indices[x + y * width] & 0xff];
	}

	/**
	 * Same palette lookup and up-left shadow pass as setAlpha.
	 */
	@Override
	public void setPitch(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				if ((palette[indices[x + row] & 0xff]) == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	@Override
	public int measure(int x, int y) {
		return palette[indices[x + y * width] & 0xff];
	}

	/**
	 * Returns leftPadding.
	 */
	@Override
	public int getZ() {
		return leftPadding;
	}

	/**
	 * Canvas width.
	 */
	@Override
	public int getOffset() {
		return width + leftPadding + rightPadding;
	}

	/**
	 * Returns bottomPadding.
	 */
	@Override
	public int getFlags() {
		return bottomPadding;
	}

	@Override
	public int compute(int x, int y) {
		return palette[indices[x + y * width] & 0xff];
	}

	@Override
	public int getPixel(int x, int y) {
		return palette[indices[x + y * width] & 0xff];
	}

	@Override
	public int getMinimum() {
		return height;
	}

	/**
	 * Canvas width: content width plus left and right padding; setTarget and the getBuffer padded
	 * path use this as the full width.
	 */
	@Override
	public int getCount() {
		return width + leftPadding + rightPadding;
	}

	@Override
	public boolean isLocked() {
		if (alphas != null)
			return true;
		return false;
	}

	/**
	 * Canvas height: content height plus top and bottom padding.
	 */
	@Override
	public int getSize() {
		return height + topPadding + bottomPadding;
	}

	/**
	 * Canvas height, like getSize.
	 */
	@Override
	public int getHeight() {
		return height + topPadding + bottomPadding;
	}

	/**
	 * Same palette lookup and up-left shadow pass as setAlpha.
	 */
	@Override
	public void setRate(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				if (palette[indices[x + row] & 0xff] == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	/**
	 * Mirrors top to bottom exactly as flipVertical does, including the swap of top and bottom
	 * padding.
	 */
	@Override
	public void flush() {
		// mirror top to bottom
		byte[] pixels = indices;
		if (alphas == null) {
			for (int y = (height >> 1) - 1; y >= 0; y--) {
				int top = y * width;
				int bottom = (height - y - 1) * width;
				for (int x = -width; x < 0; x++) {
					byte swap = pixels[top];
					pixels[top] = pixels[bottom];
					pixels[bottom] = swap;
					top++;
					bottom++;
				}
			}
		} else {
			byte[] alphaValues = alphas;
			for (int y = (height >> 1) - 1; y >= 0; y--) {
				int top = y * width;
				int bottom = (height - y - 1) * width;
				for (int x = -width; x < 0; x++) {
					byte swap = pixels[top];
					pixels[top] = pixels[bottom];
					pixels[bottom] = swap;
					swap = alphaValues[top];
					alphaValues[top] = alphaValues[bottom];
					alphaValues[bottom] = swap;
					top++;
					bottom++;
				}
			}
		}
		int swap = topPadding;
		topPadding = bottomPadding;
		bottomPadding = swap;
	}

	/**
	 * Mirrors left to right exactly as flipHorizontal does, including the swap of left and right
	 * padding.
	 */
	@Override
	public void begin() {
		// mirror each row left to right
		byte[] pixels = indices;
		if (alphas == null) {
			for (int y = height - 1; y >= 0; y--) {
				int left = y * width;
				int right = (y + 1) * width;
				for (; left < right; left++) {
					right--;
					byte swap = pixels[left];
					pixels[left] = pixels[right];
					pixels[right] = swap;
				}
			}
		} else {
			byte[] alphaValues = alphas;
			for (int y = height - 1; y >= 0; y--) {
				int left = y * width;
				int right = (y + 1) * width;
				for (; left < right; left++) {
					right--;
					byte swap = pixels[left];
					pixels[left] = pixels[right];
					pixels[right] = swap;
					swap = alphaValues[left];
					alphaValues[left] = alphaValues[right];
					alphaValues[right] = swap;
				}
			}
		}
		int swap = leftPadding;
		leftPadding = rightPadding;
		rightPadding = swap;
	}

	/**
	 * Same palette lookup and four-neighbour outline pass as setLimit.
	 */
	@Override
	public void setLayer(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels next to an opaque one take the outline colour
		int offset = 0;
		byte[] newIndices = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = indices[offset] & 0xff;
				if (palette[pixel] == 0) {
					if (x > 0 && palette[indices[offset - 1] & 0xff] != 0)
						pixel = colorIndex;
					else if (y > 0
							&& palette[indices[offset - width] & 0xff] != 0)
						pixel = colorIndex;
					else if (x < width - 1
							&& palette[indices[offset + 1] & 0xff] != 0)
						pixel = colorIndex;
					else if (y < height - 1
							&& palette[indices[offset + width] & 0xff] != 0)
						pixel = colorIndex;
				}
				newIndices[offset++] = (byte) pixel;
			}
		}
		indices = newIndices;
	}

	/**
	 * Same palette lookup and up-left shadow pass as setAlpha.
	 */
	@Override
	public void setFrame(int color) {
		// find or add the colour in the palette, else take the closest entry
		int colorIndex = -1;
		if (palette.length < 255) {
			for (int index = 0; index < palette.length; index++) {
				if (palette[index] == color) {
					colorIndex = index;
					break;
				}
			}
			if (colorIndex == -1) {
				colorIndex = palette.length;
				int[] newPalette = new int[palette.length + 1];
				System.arraycopy(palette, 0, newPalette, 0, palette.length);
				palette = newPalette;
				newPalette[colorIndex] = color;
			}
		} else {
			int bestDistance = 2147483647;
			int red = color >> 16 & 0xff;
			int green = color >> 8 & 0xff;
			int blue = color & 0xff;
			for (int index = 0; index < palette.length; index++) {
				int entry = palette[index];
				int entryRed = entry >> 16 & 0xff;
				int entryGreen = entry >> 8 & 0xff;
				int entryBlue = entry & 0xff;
				int redDistance = red - entryRed;
				if (redDistance < 0)
					redDistance = -redDistance;
				int greenDistance = green - entryGreen;
				if (greenDistance < 0)
					greenDistance = -greenDistance;
				int blueDistance = blue - entryBlue;
				if (blueDistance < 0)
					blueDistance = -blueDistance;
				int distance = redDistance + greenDistance + blueDistance;
				if (distance < bestDistance) {
					bestDistance = distance;
					colorIndex = index;
				}
			}
		}
		// transparent pixels whose top-left neighbour is opaque take the shadow colour
		for (int y = height - 1; y > 0; y--) {
			int row = y * width;
			for (int x = width - 1; x > 0; x--) {
				if (palette[indices[x + row] & 0xff] == 0
						&& palette[indices[x + row - 1 - width] & 0xff] != 0)
					indices[x + row] = (byte) colorIndex;
			}
		}
	}

	@Override
	public void setRange(int redOffset, int greenOffset, int blueOffset) {
		// shift every palette colour except entry 0 and the special values 1 and 0xff00ff
		for (int index = 1; index < palette.length; index++) {
			// Entry 0 is skipped by starting the loop at 1, and entries holding 1 or 16711935 are
			// left alone; every other colour has each channel shifted and clamped to 0..255, which
			// recolours every pixel using that entry without touching indices.
			if (palette[index] != 1 && palette[index] != 16711935) {
				int red = palette[index] >> 16 & 0xff;
				red += redOffset;
				if (red < 0)
					red = 0;
				else if (red > 255)
					red = 255;
				int green = palette[index] >> 8 & 0xff;
				green += greenOffset;
				if (green < 0)
					green = 0;
				else if (green > 255)
					green = 255;
				int blue = palette[index] >> 0 & 0xff;
				blue += blueOffset;
				if (blue < 0)
					blue = 0;
				else if (blue > 255)
					blue = 255;
				// The rebuilt value keeps only the three channels, so any top byte the entry held
				// is dropped; for example 0x102030 with offsets 10, -40 and 300 becomes red 26,
				// green 0 and blue 255, giving 0x1a00ff.
				palette[index] = red << 16 | green << 8 | blue;
			}
		}
	}

	/**
	 * Shifts palette channels exactly as setRange does, with the same skipped entries and
	 * clamping.
	 */
	@Override
	public void setColor(int redOffset, int greenOffset, int blueOffset) {
		// shift every palette colour except entry 0 and the special values 1 and 0xff00ff
		for (int index = 1; index < palette.length; index++) {
			if (palette[index] != 1 && palette[index] != 16711935) {
				int red = palette[index] >> 16 & 0xff;
				red += redOffset;
				if (red < 0)
					red = 0;
				else if (red > 255)
					red = 255;
				int green = palette[index] >> 8 & 0xff;
				green += greenOffset;
				if (green < 0)
					green = 0;
				else if (green > 255)
					green = 255;
				int blue = palette[index] >> 0 & 0xff;
				blue += blueOffset;
				if (blue < 0)
					blue = 0;
				else if (blue > 255)
					blue = 255;
				palette[index] = red << 16 | green << 8 | blue;
			}
		}
	}
}
