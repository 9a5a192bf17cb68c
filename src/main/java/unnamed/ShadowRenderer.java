/*
 * Keeps a one-byte-per-cell shadow map over the landscape. Callers can add sprite masks into it,
 * subtract them back out, and test whether a sprite's footprint touches a zero cell. It also draws
 * the landscape chunk by chunk for a shadow pass through OpenGL. The map has a one-cell border on
 * every side: each sprite routine shifts its position by one, clips to the interior, and hands the
 * clipped rectangle to a static byte loop. After each add or subtract, the 128-cell chunks that
 * the clipped rectangle overlaps get their dirty field set. renderShadowChunks indexes the chunk
 * grid, so createChunks must run before it.
 */
package unnamed;
import jaggl.OpenGL;

public class ShadowRenderer {

	/**
	 * Converts a rectangle in buffer cells into the span of 128-cell chunks it overlaps, then sets
	 * each chunk's dirty flag. The minus one removes the border so that cell 1 lands in chunk 0: x
	 * = 1 with width 128 gives chunks 0..0, and x = 129 gives chunk 1. Does nothing until
	 * createChunks has built the grid. The rectangle must already lie inside the buffer, otherwise
	 * the array lookups throw.
	 */
	void markChunksDirty(int x, int y, int width, int height) {
		if (this.chunks != null) {
			int minChunkX = x - 1 >> 7;
			int maxChunkX = x - 1 + width - 1 >> 7;
			int minChunkY = y - 1 >> 7;
			int maxChunkY = y - 1 + height - 1 >> 7;

			for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
				TerrainChunk[] chunkColumn = this.chunks[chunkX];

				for (int chunkY = minChunkY; chunkY <= maxChunkY; ++chunkY) {
					chunkColumn[chunkY].dirty = true;
				}
			}
		}
	}

	/**
	 * Row-major cells, bufferWidth per row; cell (x, y) is at x + y * bufferWidth. Row and column
	 * 0 and the last row and column are the border, which no sprite routine writes or samples.
	 */
	byte[] shadowBuffer;
	int bufferHeight;
	TerrainMesh landscape;
	GlContext renderer;
	/**
	 * Indexed [chunkX][chunkY]; null until createChunks runs.
	 */
	TerrainChunk[][] chunks;
	int chunkCountX;
	int chunkCountY;
	/**
	 * Shift from chunk index to tile coordinate in renderShadowChunks: chunk n covers tiles from n
	 * << chunkShift up to, but not including, (n + 1) << chunkShift.
	 */
	int chunkShift;
	int bufferWidth;

	/**
	 * Same steps as markChunksDirty.
	 */
	void markChunksDirty2(int x, int y, int width, int height) {
		if (this.chunks != null) {
			int minChunkX = x - 1 >> 7;
			int maxChunkX = x - 1 + width - 1 >> 7;
			int minChunkY = y - 1 >> 7;
			int maxChunkY = y - 1 + height - 1 >> 7;

			for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
				TerrainChunk[] chunkColumn = this.chunks[chunkX];

				for (int chunkY = minChunkY; chunkY <= maxChunkY; ++chunkY) {
					chunkColumn[chunkY].dirty = true;
				}
			}
		}
	}

	/**
	 * Sizes the buffer from the landscape width and height, each multiplied by the tile-size term
	 * and shifted right by the renderer's coordShift, plus 2 for the border cell on each side. The
	 * chunk counts come from the landscape width and height shifted by chunkShift. The grid itself
	 * is not allocated here; createChunks does that.
	 */
	ShadowRenderer(GlContext r, TerrainMesh l) {
		this.renderer = r;
		this.landscape = l;
		this.bufferWidth = 2 + (l.width * -1741311603 * (l.tileSize * -1555159895)
				>> r.coordShift);
		this.bufferHeight = 2 + (l.height * 1575767533 * (l.tileSize * -1555159895)
				>> r.coordShift);
		this.shadowBuffer = new byte[this.bufferWidth * this.bufferHeight];
		// The 7 is the 128-cell chunk width written as a shift; the renderer's coordShift and the
		// landscape's shift term adjust it to the tile units that renderShadowChunks loops over.
		this.chunkShift = 7 + r.coordShift - l.shift * 1510405081;
		this.chunkCountX = l.width * -1741311603 >> this.chunkShift;
		this.chunkCountY = l.height * 1575767533 >> this.chunkShift;
	}

	/**
	 * Returns true when any sampled cell under the sprite's clipped footprint is zero. The sprite
	 * is placed at (x, y) plus its bounds offset plus one for the border, then clipped the same
	 * way the apply methods clip. A footprint that clips to nothing returns false. Passing any
	 * ShadeData that is not a ShadowSprite throws at the cast.
	 */
	boolean testSpriteVisibility(ShadeData sprite, int x, int y) {
		ShadowSprite s = (ShadowSprite) sprite;
		x += s.boundsX + 1;
		y += s.boundsY + 1;
		int drawOffset = x + y * this.bufferWidth;
		int height = s.boundsHeight;
		int width = s.boundsWidth;
		int remainder = this.bufferWidth - width;
		// bottomPad holds the clipped row count, not a padding amount.
		int bottomPad = height;
		int sourceOffset;
		// Top clip: drops 1 - y rows. For y = -2, three rows are dropped, drawOffset moves three
		// rows down, and y becomes 1.
		if (y <= 0) {
			sourceOffset = 1 - y;
			bottomPad = height - sourceOffset;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		// Bottom clip keeps the last row at bufferHeight - 2. With bufferHeight 100, y 95 and 10
		// rows, six rows are dropped, leaving rows 95..98.
		if (y + bottomPad >= this.bufferHeight) {
			sourceOffset = y + bottomPad + 1 - this.bufferHeight;
			bottomPad -= sourceOffset;
		}

		// Columns dropped on the left are added to remainder, so the per-row step still lands on
		// the next row's first kept column.
		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			drawOffset += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			remainder += sourceOffset;
		}

		// Stride 8 samples every eighth cell of every eighth row. containsZeroByte adds remainder
		// once per sampled row, so seven extra rows are folded into it. Each step then goes from
		// row start + width, plus (bufferWidth - width), plus 7 * bufferWidth, which is exactly
		// eight rows down.
		if (width > 0 && bottomPad > 0) {
			sourceOffset = 8;
			remainder += this.bufferWidth * (sourceOffset - 1);
			return containsZeroByte(this.shadowBuffer, drawOffset, width, bottomPad, remainder, sourceOffset);
		} else {
			return false;
		}
	}

	/**
	 * Builds the chunk grid, giving chunk (x, y) its buffer origin at x * 128 + 1, y * 128 + 1.
	 * This skips the border cell and matches the spans markChunksDirty computes. Calling it again
	 * replaces every chunk object.
	 */
	void createChunks() {
		this.chunks = new TerrainChunk[this.chunkCountX][this.chunkCountY];

		for (int y = 0; y < this.chunkCountY; ++y) {
			for (int x = 0; x < this.chunkCountX; ++x) {
				this.chunks[x][y] = new TerrainChunk(this.renderer, this, this.landscape, x, y, this.chunkShift,
						x * 128 + 1, y * 128 + 1);
			}
		}
	}

	/**
	 * Same steps as testSpriteVisibility.
	 */
	boolean testSpriteVisibility2(ShadeData sprite, int x, int y) {
		ShadowSprite s = (ShadowSprite) sprite;
		x += s.boundsX + 1;
		y += s.boundsY + 1;
		int drawOffset = x + y * this.bufferWidth;
		int height = s.boundsHeight;
		int width = s.boundsWidth;
		int remainder = this.bufferWidth - width;
		int bottomPad = height;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			bottomPad = height - sourceOffset;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + bottomPad >= this.bufferHeight) {
			sourceOffset = y + bottomPad + 1 - this.bufferHeight;
			bottomPad -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			drawOffset += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && bottomPad > 0) {
			sourceOffset = 8;
			remainder += this.bufferWidth * (sourceOffset - 1);
			return containsZeroByte(this.shadowBuffer, drawOffset, width, bottomPad, remainder, sourceOffset);
		} else {
			return false;
		}
	}

	/**
	 * Same steps as markChunksDirty; every apply method in this class reports its clipped
	 * rectangle here.
	 */
	void markChunksDirty3(int x, int y, int width, int height) {
		if (this.chunks != null) {
			int minChunkX = x - 1 >> 7;
			int maxChunkX = x - 1 + width - 1 >> 7;
			int minChunkY = y - 1 >> 7;
			int maxChunkY = y - 1 + height - 1 >> 7;

			for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
				TerrainChunk[] chunkColumn = this.chunks[chunkX];

				for (int chunkY = minChunkY; chunkY <= maxChunkY; ++chunkY) {
					chunkColumn[chunkY].dirty = true;
				}
			}
		}
	}

	/**
	 * Adds a width × height block of mask bytes into src, starting at srcOffset in mask and
	 * drawOffset in src. Each sum wraps modulo 256 through Java's narrowing compound assignment,
	 * so subtractMaskedBytes with the same arguments restores the original bytes. After each row,
	 * remainder moves src to the next row's start, and maskRemainder skips the mask columns lost
	 * to clipping.
	 */
	static final void addMaskedBytes(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width, int height,
			int remainder, int maskRemainder) {
		// Both counters run from a negative value up to zero. The row body is unrolled by four,
		// and the leftover 0..3 bytes are done singly afterwards: width 6 gives one group of four,
		// then two single bytes.
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
			}

			// remainder must equal buffer row length minus width, or later rows drift sideways.
			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	/**
	 * Mirror of addMaskedBytes that subtracts each mask byte, with the same wraparound, unrolling
	 * and row stepping.
	 */
	static final void subtractMaskedBytes(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width, int height,
			int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	// Samples every stride-th byte of the area (plus the last column of each row) for a zero.
	static final boolean containsZeroByte(byte[] data, int offset, int width, int height, int remainder, int stride) {
		// The sample loop overshoots the row end by strideFix. For width 10 and stride 8, samples
		// at columns 0 and 8 leave offset at 16, and subtracting 6 brings it to 10. data[offset -
		// 1] then checks column 9, so the last column is tested even when the stride skips it.
		int strideRemainder = width % stride;
		int strideFix;
		if (strideRemainder != 0) {
			strideFix = stride - strideRemainder;
		} else {
			strideFix = 0;
		}

		// Row and column sample counts are ceil(n / stride), held negative so the loops count up
		// to zero. Height 17 with stride 8 gives three sampled rows: 0, 8 and 16.
		int unrolledCount = -((height + stride - 1) / stride);
		int pixelCount = -((width + stride - 1) / stride);

		for (int row = unrolledCount; row < 0; ++row) {
			for (int col = pixelCount; col < 0; ++col) {
				// Returns on the first zero found, so a hit near the top-left ends the scan early.
				if (data[offset] == 0) {
					return true;
				}

				offset += stride;
			}

			offset -= strideFix;
			if (data[offset - 1] == 0) {
				return true;
			}

			// remainder must move from this row's end to the next sampled row's start;
			// testSpriteVisibility passes one that spans stride rows.
			offset += remainder;
		}

		return false;
	}

	/**
	 * Same steps as createChunks.
	 */
	void createChunks2() {
		this.chunks = new TerrainChunk[this.chunkCountX][this.chunkCountY];

		for (int y = 0; y < this.chunkCountY; ++y) {
			for (int x = 0; x < this.chunkCountX; ++x) {
				this.chunks[x][y] = new TerrainChunk(this.renderer, this, this.landscape, x, y, this.chunkShift,
						x * 128 + 1, y * 128 + 1);
			}
		}
	}

	/**
	 * Draws the landscape chunk by chunk, limited to tiles inside a square of half-width radius
	 * around (centerX, centerY) whose visible flag is set. visible is indexed [x - centerX +
	 * radius][y - centerY + radius], so it must span 2 * radius + 1 in each direction. With
	 * wholeChunks, any chunk containing such a tile is drawn whole through drawAll. Otherwise only
	 * those tiles' index lists are gathered and passed to drawIndexed.
	 */
	void renderShadowChunks(int centerX, int centerY, int radius, boolean[][] visible, boolean wholeChunks) {
		// Sets the state for this pass: no depth writes, no lighting, polygon offset -2, texture
		// unit 1 active and colour-mask mode 1. This method does not restore any of it.
		this.renderer.setDepthWrite(false);
		this.renderer.setLightingEnabled(false);
		this.renderer.setPolygonOffset(-2);
		this.renderer.setActiveTextureUnit(1);
		this.renderer.setColorMask(1);
		// One chunk spans 128 * renderer.scale world units; this factor maps that span onto a
		// texture range of 1.
		float textureScale = 1.0F / (this.renderer.scale * 128);

		int chunkY;
		int startY;
		int endY;
		int chunkX;
		if (wholeChunks) {
			for (chunkY = 0; chunkY < this.chunkCountY; ++chunkY) {
				startY = chunkY << this.chunkShift;
				// Shift binds after addition, so this is (1 + chunkY) << chunkShift, the first
				// tile of the next chunk.
				endY = 1 + chunkY << this.chunkShift;

				for (chunkX = 0; chunkX < this.chunkCountX; ++chunkX) {
					int startX = chunkX << this.chunkShift;
					int endX = 1 + chunkX << this.chunkShift;
					boolean anyVisible = false;

					// The labeled break stops the scan at the first visible tile, since one tile
					// is enough to draw the whole chunk.
					search: for (int x = startX; x < endX; ++x) {
						if (x - centerX >= -radius && x - centerX <= radius) {
							for (int y = startY; y < endY; ++y) {
								if (y - centerY >= -radius && y - centerY <= radius && visible[x - centerX + radius][y - centerY + radius]) {
									anyVisible = true;
									break search;
								}
							}
						}
					}

					if (anyVisible) {
						// 5890 and 5888 are OpenGL's texture and modelview matrix modes. The
						// texture matrix is scale then translate, so a coordinate v maps to v *
						// textureScale - chunkX. For example, with scale 4 the factor is 1/512,
						// and chunk 2 maps world x 1024..1536 onto 0..1.
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(textureScale, textureScale, 1.0F);
						OpenGL.glTranslatef(-chunkX / textureScale, -chunkY / textureScale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.chunks[chunkX][chunkY].drawAll();
					}
				}
			}
		} else {
			for (chunkY = 0; chunkY < this.chunkCountY; ++chunkY) {
				startY = chunkY << this.chunkShift;
				endY = 1 + chunkY << this.chunkShift;

				for (chunkX = 0; chunkX < this.chunkCountX; ++chunkX) {
					// The renderer's shared packetBuffer is rewound to 0 and reused for each
					// chunk. drawIndexed receives its raw backing array and the count of indices
					// written, so the contents hold only until the next chunk overwrites them.
					int indexCount = 0;
					int startX = chunkX << this.chunkShift;
					int endX = 1 + chunkX << this.chunkShift;
					PacketBuffer buf = this.renderer.packetBuffer;
					buf.offset = 0;

					for (int y = startY; y < endY; ++y) {
						if (y - centerY >= -radius && y - centerY <= radius) {
							// tileIndices is row-major by landscape width. tileIndex advances for
							// every x, visible or not, so it stays aligned with column x.
							int tileIndex = y * (this.landscape.width * -1741311603) + startX;

							for (int x = startX; x < endX; ++x) {
								if (x - centerX >= -radius && x - centerX <= radius
										&& visible[x - centerX + radius][y - centerY + radius]) {
									short[] indices = this.landscape.tileIndices[tileIndex];
									if (indices != null) {
										// fastIndexWrite picks writeShort or writeShortLE for each
										// 16-bit index. The & 0xffff keeps indices above 32767
										// from turning negative before the write.
										if (this.renderer.fastIndexWrite) {
											for (int i = 0; i < indices.length; ++i) {
												int value = indices[i] & '\uffff';
												buf.writeShort(value, 1133405357);
												++indexCount;
											}
										} else {
											for (int i = 0; i < indices.length; ++i) {
												int value = indices[i] & '\uffff';
												buf.writeShortLE(value, (byte) -56);
												++indexCount;
											}
										}
									}
								}

								++tileIndex;
							}
						}
					}

					// Chunks with no visible tile indices are skipped, so the texture matrix is
					// set only for chunks that are actually drawn.
					if (indexCount > 0) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(textureScale, textureScale, 1.0F);
						OpenGL.glTranslatef(-chunkX / textureScale, -chunkY / textureScale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.chunks[chunkX][chunkY].drawIndexed(buf.buffer, indexCount);
					}
				}
			}
		}

		// Resets the texture matrix to identity and leaves modelview selected, so later drawing is
		// not shifted by the last chunk's transform.
		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	/**
	 * Adds a sprite's pixels into the buffer at (x, y), offset by the sprite's bounds and the
	 * one-cell border and clipped to the interior, then flags the touched chunks. Nothing changes
	 * if clipping leaves no cells.
	 */
	void applySpriteAdd(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int maskOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			// The top clip skips whole mask rows. width is still the unclipped mask row length at
			// this point because the left and right clips come after, and this multiplication
			// relies on that order.
			maskOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		// Example: with boundsWidth 10 landing at x = -2, three columns are dropped and maskOffset
		// moves three in. maskRemainder 3 then makes each mask row read 7 bytes and skip 3,
		// totalling 10.
		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			maskOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		// The right clip stops at column bufferWidth - 2; dropped columns are skipped in both the
		// mask and the buffer.
		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, maskOffset, drawOffset, width, height, remainder,
					maskRemainder);
			// x and y now hold the clipped corner, so only chunks whose cells actually changed are
			// flagged.
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteAdd.
	 */
	void applySpriteAdd2(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int maskOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			maskOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			maskOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, maskOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteAdd.
	 */
	void applySpriteAdd3(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int maskOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			maskOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			maskOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, maskOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteAdd.
	 */
	void applySpriteAdd4(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int maskOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			maskOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			maskOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, maskOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteAdd.
	 */
	void applySpriteAdd6(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int maskOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			maskOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			maskOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, maskOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same clipping as applySpriteAdd, but removes the mask bytes instead. Both sides clip
	 * identically and the byte arithmetic wraps, so subtracting a sprite at the position where it
	 * was added restores the bytes that add changed.
	 */
	void applySpriteSubtract2(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			// As in the add path, width is still the full mask row length here, so this skips
			// whole mask rows.
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			subtractMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteSubtract2.
	 */
	void applySpriteSubtract3(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			subtractMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteSubtract2.
	 */
	void applySpriteSubtract4(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			subtractMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as applySpriteSubtract2.
	 */
	void applySpriteSubtract5(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			subtractMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same loop as addMaskedBytes.
	 */
	static final void addMaskedBytes2(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width, int height,
			int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	/**
	 * Same steps as applySpriteSubtract2.
	 */
	void applySpriteSubtract6(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			subtractMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same loop as addMaskedBytes.
	 */
	static final void addMaskedBytes3(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width, int height,
			int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	/**
	 * Same steps as markChunksDirty.
	 */
	void markChunksDirty4(int x, int y, int width, int height) {
		if (this.chunks != null) {
			int minChunkX = x - 1 >> 7;
			int maxChunkX = x - 1 + width - 1 >> 7;
			int minChunkY = y - 1 >> 7;
			int maxChunkY = y - 1 + height - 1 >> 7;

			for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
				TerrainChunk[] chunkColumn = this.chunks[chunkX];

				for (int chunkY = minChunkY; chunkY <= maxChunkY; ++chunkY) {
					chunkColumn[chunkY].dirty = true;
				}
			}
		}
	}

	/**
	 * Same steps as applySpriteAdd, with preOffset in place of maskOffset.
	 */
	void applySpriteAdd5(ShadeData sprite, int x, int y) {
		ShadowSprite shadow = (ShadowSprite) sprite;
		x += shadow.boundsX + 1;
		y += shadow.boundsY + 1;
		int preOffset = 0;
		int drawOffset = x + y * this.bufferWidth;
		int height = shadow.boundsHeight;
		int width = shadow.boundsWidth;
		int remainder = this.bufferWidth - width;
		int maskRemainder = 0;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			height -= sourceOffset;
			preOffset += sourceOffset * width;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + height >= this.bufferHeight) {
			sourceOffset = y + height + 1 - this.bufferHeight;
			height -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			preOffset += sourceOffset;
			drawOffset += sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			maskRemainder += sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && height > 0) {
			addMaskedBytes(this.shadowBuffer, shadow.pixels, preOffset, drawOffset, width, height, remainder,
					maskRemainder);
			this.markChunksDirty3(x, y, width, height);
		}

	}

	/**
	 * Same steps as markChunksDirty.
	 */
	void markChunksDirty5(int x, int y, int width, int height) {
		if (this.chunks != null) {
			int minChunkX = x - 1 >> 7;
			int maxChunkX = x - 1 + width - 1 >> 7;
			int minChunkY = y - 1 >> 7;
			int maxChunkY = y - 1 + height - 1 >> 7;

			for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
				TerrainChunk[] chunkColumn = this.chunks[chunkX];

				for (int chunkY = minChunkY; chunkY <= maxChunkY; ++chunkY) {
					chunkColumn[chunkY].dirty = true;
				}
			}
		}
	}

	/**
	 * Same loop as addMaskedBytes.
	 */
	static final void addMaskedBytes4(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width, int height,
			int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
				src[drawOffset++] += mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] += mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	/**
	 * Same steps as renderShadowChunks, including the texture-matrix reset at the end.
	 */
	void renderShadowChunks2(int centerX, int centerY, int radius, boolean[][] visible, boolean wholeChunks) {
		this.renderer.setDepthWrite(false);
		this.renderer.setLightingEnabled(false);
		this.renderer.setPolygonOffset(-2);
		this.renderer.setActiveTextureUnit(1);
		this.renderer.setColorMask(1);
		float textureScale = 1.0F / (this.renderer.scale * 128);

		int chunkY;
		int startY;
		int endY;
		int chunkX;
		if (wholeChunks) {
			for (chunkY = 0; chunkY < this.chunkCountY; ++chunkY) {
				startY = chunkY << this.chunkShift;
				endY = 1 + chunkY << this.chunkShift;

				for (chunkX = 0; chunkX < this.chunkCountX; ++chunkX) {
					int startX = chunkX << this.chunkShift;
					int endX = 1 + chunkX << this.chunkShift;
					boolean anyVisible = false;

					search: for (int x = startX; x < endX; ++x) {
						if (x - centerX >= -radius && x - centerX <= radius) {
							for (int y = startY; y < endY; ++y) {
								// The range checks come before the array access, so visible is
								// never indexed outside its 2 * radius + 1 square.
								if (y - centerY >= -radius && y - centerY <= radius && visible[x - centerX + radius][y - centerY + radius]) {
									anyVisible = true;
									break search;
								}
							}
						}
					}

					if (anyVisible) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(textureScale, textureScale, 1.0F);
						OpenGL.glTranslatef(-chunkX / textureScale, -chunkY / textureScale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.chunks[chunkX][chunkY].drawAll();
					}
				}
			}
		} else {
			for (chunkY = 0; chunkY < this.chunkCountY; ++chunkY) {
				startY = chunkY << this.chunkShift;
				endY = 1 + chunkY << this.chunkShift;

				for (chunkX = 0; chunkX < this.chunkCountX; ++chunkX) {
					int indexCount = 0;
					int startX = chunkX << this.chunkShift;
					int endX = 1 + chunkX << this.chunkShift;
					PacketBuffer buf = this.renderer.packetBuffer;
					// Rewinding per chunk means drawIndexed for each chunk must consume the
					// indices before the next iteration writes over them.
					buf.offset = 0;

					for (int y = startY; y < endY; ++y) {
						if (y - centerY >= -radius && y - centerY <= radius) {
							int tileIndex = y * (this.landscape.width * -1741311603) + startX;

							for (int x = startX; x < endX; ++x) {
								if (x - centerX >= -radius && x - centerX <= radius
										&& visible[x - centerX + radius][y - centerY + radius]) {
									short[] indices = this.landscape.tileIndices[tileIndex];
									if (indices != null) {
										if (this.renderer.fastIndexWrite) {
											for (int i = 0; i < indices.length; ++i) {
												int value = indices[i] & '\uffff';
												buf.writeShort(value, -220680071);
												++indexCount;
											}
										} else {
											for (int i = 0; i < indices.length; ++i) {
												int value = indices[i] & '\uffff';
												buf.writeShortLE(value, (byte) -85);
												++indexCount;
											}
										}
									}
								}

								++tileIndex;
							}
						}
					}

					if (indexCount > 0) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(textureScale, textureScale, 1.0F);
						OpenGL.glTranslatef(-chunkX / textureScale, -chunkY / textureScale, 1.0F);
						OpenGL.glMatrixMode(5888);
						this.chunks[chunkX][chunkY].drawIndexed(buf.buffer, indexCount);
					}
				}
			}
		}

		// Without this reset, the last drawn chunk's texture transform would stay in effect after
		// the pass.
		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	/**
	 * Same steps as testSpriteVisibility.
	 */
	boolean testSpriteVisibility3(ShadeData sprite, int x, int y) {
		ShadowSprite s = (ShadowSprite) sprite;
		x += s.boundsX + 1;
		y += s.boundsY + 1;
		int drawOffset = x + y * this.bufferWidth;
		int height = s.boundsHeight;
		int width = s.boundsWidth;
		int remainder = this.bufferWidth - width;
		int bottomPad = height;
		int sourceOffset;
		if (y <= 0) {
			sourceOffset = 1 - y;
			bottomPad = height - sourceOffset;
			drawOffset += sourceOffset * this.bufferWidth;
			y = 1;
		}

		if (y + bottomPad >= this.bufferHeight) {
			sourceOffset = y + bottomPad + 1 - this.bufferHeight;
			bottomPad -= sourceOffset;
		}

		if (x <= 0) {
			sourceOffset = 1 - x;
			width -= sourceOffset;
			drawOffset += sourceOffset;
			remainder += sourceOffset;
			x = 1;
		}

		if (x + width >= this.bufferWidth) {
			sourceOffset = x + width + 1 - this.bufferWidth;
			width -= sourceOffset;
			remainder += sourceOffset;
		}

		if (width > 0 && bottomPad > 0) {
			sourceOffset = 8;
			remainder += this.bufferWidth * (sourceOffset - 1);
			return containsZeroByte(this.shadowBuffer, drawOffset, width, bottomPad, remainder, sourceOffset);
		} else {
			return false;
		}
	}

	/**
	 * Same loop as subtractMaskedBytes.
	 */
	static final void subtractMaskedBytes2(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width,
			int height, int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

	/**
	 * Same loop as subtractMaskedBytes.
	 */
	static final void subtractMaskedBytes3(byte[] src, byte[] mask, int srcOffset, int drawOffset, int width,
			int height, int remainder, int maskRemainder) {
		int word4Count = -(width >> 2);
		int remainderCount = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			for (int col = word4Count; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
				src[drawOffset++] -= mask[srcOffset++];
			}

			for (int col = remainderCount; col < 0; ++col) {
				src[drawOffset++] -= mask[srcOffset++];
			}

			drawOffset += remainder;
			srcOffset += maskRemainder;
		}
	}

}
