/*
 * Rasterizes triangles into a one-byte-per-pixel mask, setting each covered pixel to 1 in an array
 * whose size is fixed by the constructor. setClipBounds or setViewBounds must run before any
 * triangle fill, because the fills use boundsWidth as the row stride. Each triangle method sorts
 * the vertices by y, steps the edges down the rows in 16.16 fixed point, and hands every row's
 * left and right x to fillSpan. clear zeroes the whole mask, and three identical capacity checks
 * compare the array length with a width-by-height area.
 */
package unnamed;
public class ShadowSprite extends ShadeData {
	static final int BLOCK_SIZE = 16;
	/**
	 * Row-major mask with stride boundsWidth; the fill helpers only store 1 and clear only stores
	 * 0.
	 */
	byte[] pixels;
	int boundsHeight;
	/**
	 * Row stride for every triangle fill: row y starts at index y * boundsWidth. It is 0 until a
	 * bounds setter runs, and with 0 every row is written starting at index 0.
	 */
	int boundsWidth;
	int boundsY;
	int boundsX;

	boolean hasPixelCapacity(int i, int i_0_) {
		// True when the array holds at least width*height bytes: 64 bytes fits 8 by 8 but not 9 by
		// 8. The product is int arithmetic, so very large sizes wrap.
		if (pixels.length >= i * i_0_) {
			return true;
		}
		return false;
	}

	void setClipBounds(int i, int i_1_, int i_2_, int i_3_) {
		// Takes left, top, right and bottom and keeps the origin plus the size: (4, 2, 20, 10)
		// gives width 16 and height 8. A right edge below the left edge yields a negative width.
		boundsX = i;
		boundsY = i_1_;
		boundsWidth = i_2_ - i;
		boundsHeight = i_3_ - i_1_;
	}

	// Scan-converts a triangle into the mask, stepping the edges in 16.16 fixed point.
	void fillTriangle(int y0, int y1, int y2, int x0, int x1, int x2) {
		// Each step is the x change per row in 16.16 fixed point: vertices (0,0) and (10,10) give
		// (10 << 16) / 10 = 65536, one pixel per row. A horizontal edge keeps 0 and skips the
		// division. Differences in x must stay within about ±32767, or the shift by 16 overflows
		// int.
		int step01 = 0;
		if (y1 != y0) {
			step01 = (x1 - x0 << 16) / (y1 - y0);
		}

		int step12 = 0;
		if (y2 != y1) {
			step12 = (x2 - x1 << 16) / (y2 - y1);
		}

		int step20 = 0;
		if (y2 != y0) {
			// Dividing (x0 - x2) by (y0 - y2) gives the same per-row slope as the downward
			// direction, so this value is added while walking down the rows like the other two.
			step20 = (x0 - x2 << 16) / (y0 - y2);
		}

		// The outer branches pick the top vertex: vertex 0 when it is at or above both others,
		// otherwise vertex 1 when it is at or above vertex 2, otherwise vertex 2. Inside each
		// branch the other two are ordered, which gives one long edge spanning the full height and
		// two short edges meeting at the middle vertex.
		if (y0 <= y1 && y0 <= y2) {
			if (y1 < y2) {
				// Both edges leaving the top vertex start at its x shifted into 16.16. When the
				// top row is above the mask, the edges are advanced by -y0 rows so drawing starts
				// at row 0: with y0 = -3 and step01 = 65536, x0 moves right by 3 pixels.
				x2 = x0 <<= 16;
				if (y0 < 0) {
					x2 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				// The middle vertex starts the lower short edge and is clipped on its own. If it
				// is also above row 0, the upper half gets zero rows, and the advanced x0 is never
				// read.
				x1 <<= 16;
				if (y1 < 0) {
					x1 -= step12 * y1;
					y1 = 0;
				}

				// Chooses which edge is on the left. The long edge 0-2 is left when its slope is
				// smaller than the upper edge's. With a flat top, the upper edge is empty, so the
				// test compares against the lower edge the other way round: x0=0, x1=10, x2=5 on
				// rows 0, 0, 10 gives step20 = 32768 > step12 = -32768, so the long edge is left.
				if (y0 != y1 && step20 < step01 || y0 == y1 && step20 > step12) {
					// y2 and y1 become row counts for the two halves, and y0 becomes the start
					// index. The pre-decrement loops run exactly that many times, so rows from the
					// top up to but not including the bottom vertex's row are filled. A triangle
					// wholly above row 0 gets counts of zero or less and draws nothing.
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						// The shift takes whole pixels, rounding toward negative infinity.
						// fillSpan covers left up to but not including right. An x beyond
						// boundsWidth is not clamped, so the span runs on into the next row.
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x1 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				} else {
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x2 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				}
			} else {
				// Here vertex 2 is the middle vertex and vertex 1 the bottom, so the roles shift:
				// x1 follows the upper short edge with step20, x0 follows the long edge 0-1 with
				// step01, and x2 later follows the lower edge with step12.
				x1 = x0 <<= 16;
				if (y0 < 0) {
					x1 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step12 * y2;
					y2 = 0;
				}

				// With y0 == y2 the upper edge is empty, so the long edge's slope is compared with
				// the lower edge's slope instead.
				if (y0 != y2 && step20 < step01 || y0 == y2 && step12 > step01) {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					// The upper half runs y2 - y0 rows down to the middle vertex, then the lower
					// half runs y1 - y2 rows to the bottom.
					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x0 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				} else {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x1 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				}
			}
		} else if (y1 <= y2) {
			if (y2 < y0) {
				// Vertex 1 is strictly above vertex 0 here, and vertex 2 is the middle vertex when
				// y2 < y0. x0 follows the long edge 1-0 and x1 follows the upper edge 1-2.
				x0 = x1 <<= 16;
				if (y1 < 0) {
					x0 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step20 * y2;
					y2 = 0;
				}

				// A tie y1 == y2 is a flat top, and the long edge's slope is then compared with
				// the lower edge 2-0.
				if (y1 != y2 && step01 < step12 || y1 == y2 && step01 > step20) {
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x2 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				} else {
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x0 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				}
			} else {
				// Vertex 0 is the middle vertex, or level with vertex 2 at the bottom. x2 follows
				// the short edge 1-0, x1 follows the long edge 1-2, and x0 later follows the edge
				// 0-2.
				x2 = x1 <<= 16;
				if (y1 < 0) {
					x2 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x0 <<= 16;
				if (y0 < 0) {
					x0 -= step20 * y0;
					y0 = 0;
				}

				// Vertex 1 is strictly above vertex 0 in this branch, so the upper half is never
				// flat and the slope comparison alone picks the left edge.
				if (step01 < step12) {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x1 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				} else {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x2 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				}
			}
		} else if (y0 < y1) {
			// Vertex 2 is strictly on top, vertex 0 in the middle and vertex 1 at the bottom. x2
			// follows the short edge with step20, and x1 follows the long edge with step12.
			x1 = x2 <<= 16;
			if (y2 < 0) {
				x1 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x0 <<= 16;
			if (y0 < 0) {
				x0 -= step01 * y0;
				y0 = 0;
			}

			// The long edge 2-1 is left when its slope is smaller. No tie test is needed, because
			// y2 < y0 always holds here.
			if (step12 < step20) {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x0 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			} else {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x1 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			}
		} else {
			// Remaining case y0 >= y1 > y2: vertex 2 is on top, vertex 1 in the middle and vertex
			// 0 at the bottom, with x0 following the long edge 2-1 and x2 the long edge 2-0.
			x0 = x2 <<= 16;
			if (y2 < 0) {
				x0 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x1 <<= 16;
			if (y1 < 0) {
				x1 -= step01 * y1;
				y1 = 0;
			}

			if (step12 < step20) {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x2 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			} else {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x0 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			}
		}
	}

	void clear() {
		// Clears in passes of eight. The loop stops once fewer than eight bytes may remain, and
		// the while loop zeroes the tail one byte at a time.
		int end = this.pixels.length - 8;

		int i;
		// i starts at -1 so the first pre-increment writes index 0. The update expression stores
		// again to the index the body wrote last, so each pass covers exactly eight new bytes. For
		// length 20: passes cover 0-7 and 8-15 (i = 15, not below 12), then the tail covers 16-19.
		// Lengths up to 7 skip straight to the tail, and length 0 writes nothing.
		for (i = -1; i < end; this.pixels[i] = 0) {
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
			i++;
			this.pixels[i] = 0;
		}

		while (i < this.pixels.length - 1) {
			this.pixels[++i] = 0;
		}

	}

	// Sets pixels[offset + x1] up to pixels[offset + x2 - 1] to 1.
	static final void fillRun(byte[] pixels, int offset, int counter, int x1, int x2) {
		// An empty or reversed range writes nothing. No index is bounds-checked, so the range must
		// lie inside the array.
		if (x1 < x2) {
			int width = x2 - x1;
			offset += x1;

			int block;
			// Each pass stores three bytes in the body and a fourth in the update, covering width
			// / 4 groups of four.
			for (block = width >> 2; --block >= 0; pixels[offset++] = 1) {
				pixels[offset++] = 1;
				pixels[offset++] = 1;
				pixels[offset++] = 1;
			}

			// The empty body leaves the update to store the width % 4 leftover bytes: a width of 7
			// gives one group of four plus 3 single bytes.
			for (block = width & 3; --block >= 0; pixels[offset++] = 1) {
				;
			}

		}
	}

	// Sets pixels[startIndex + start] up to pixels[startIndex + end - 1] to 1.
	static final void fillSpan(byte[] pixels, int startIndex, int counter, int start, int end) {
		// Writes exactly end - start bytes, unrolled like fillRun; every triangle row in this
		// class goes through here.
		if (start < end) {
			int count = end - start;
			startIndex += start;

			int prelimCount;
			// count >> 2 passes of four stores each: three in the body, one in the update.
			for (prelimCount = count >> 2; --prelimCount >= 0; pixels[startIndex++] = 1) {
				pixels[startIndex++] = 1;
				pixels[startIndex++] = 1;
				pixels[startIndex++] = 1;
			}

			// The count & 3 leftover bytes are written entirely by the update clause.
			for (prelimCount = count & 3; --prelimCount >= 0; pixels[startIndex++] = 1) {
				;
			}

		}
	}

	/**
	 * Stores the same four fields by the same rules as setClipBounds, so either call sets the
	 * boundsWidth stride that the triangle fills depend on.
	 */
	void setViewBounds(int i, int i_7_, int i_8_, int i_9_) {
		boundsX = i;
		boundsY = i_7_;
		boundsWidth = i_8_ - i;
		boundsHeight = i_9_ - i_7_;
	}

	/**
	 * Same test as hasPixelCapacity: the array length against width * height, computed in int.
	 */
	boolean checkPixelCapacity(int i, int i_10_) {
		if (pixels.length >= i * i_10_) {
			return true;
		}
		return false;
	}

	/**
	 * Allocates width * height zeroed bytes. The bounds fields stay 0 until a setter runs, so the
	 * row stride is not taken from these arguments.
	 */
	ShadowSprite(RenderSurface opengl, int i, int i_11_) {
		pixels = new byte[i * i_11_];
	}

	/**
	 * Runs the same scan conversion as fillTriangle, statement for statement, with the same
	 * top-only clipping, the same left-edge choice and the same half-open rows and spans.
	 */
	void fillTriangleRows(int y0, int y1, int y2, int x0, int x1, int x2) {
		int step01 = 0;
		if (y1 != y0) {
			step01 = (x1 - x0 << 16) / (y1 - y0);
		}

		int step12 = 0;
		if (y2 != y1) {
			step12 = (x2 - x1 << 16) / (y2 - y1);
		}

		int step20 = 0;
		if (y2 != y0) {
			step20 = (x0 - x2 << 16) / (y0 - y2);
		}

		if (y0 <= y1 && y0 <= y2) {
			if (y1 < y2) {
				x2 = x0 <<= 16;
				if (y0 < 0) {
					x2 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				x1 <<= 16;
				if (y1 < 0) {
					x1 -= step12 * y1;
					y1 = 0;
				}

				// Worked case with y0 < y1: rows 0, 4, 8 with x0=0, x1=8, x2=0 give step20 = 0 <
				// step01 = 131072, so the edge through x0 and x2 is left and x0 runs two pixels
				// per row to the right.
				if (y0 != y1 && step20 < step01 || y0 == y1 && step20 > step12) {
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x1 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				} else {
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x2 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				}
			} else {
				x1 = x0 <<= 16;
				if (y0 < 0) {
					x1 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step12 * y2;
					y2 = 0;
				}

				if (y0 != y2 && step20 < step01 || y0 == y2 && step12 > step01) {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x0 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				} else {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x1 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				}
			}
		} else if (y1 <= y2) {
			if (y2 < y0) {
				x0 = x1 <<= 16;
				if (y1 < 0) {
					x0 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step20 * y2;
					y2 = 0;
				}

				if (y1 != y2 && step01 < step12 || y1 == y2 && step01 > step20) {
					// y0 now counts the lower-half rows from vertex 2 down to vertex 0, and y1
					// becomes the running row index.
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x2 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				} else {
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x0 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				}
			} else {
				// Both edges leaving vertex 1 start at its x. A top clip advances x2 by the 1-0
				// slope and x1 by the 1-2 slope.
				x2 = x1 <<= 16;
				if (y1 < 0) {
					x2 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x0 <<= 16;
				if (y0 < 0) {
					x0 -= step20 * y0;
					y0 = 0;
				}

				if (step01 < step12) {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x1 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				} else {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x2 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				}
			}
		} else if (y0 < y1) {
			x1 = x2 <<= 16;
			if (y2 < 0) {
				x1 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x0 <<= 16;
			if (y0 < 0) {
				x0 -= step01 * y0;
				y0 = 0;
			}

			// Since y2 < y0 < y1 here, the first loop draws y0 - y2 rows and the second y1 - y0
			// rows.
			if (step12 < step20) {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x0 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			} else {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x1 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			}
		} else {
			x0 = x2 <<= 16;
			if (y2 < 0) {
				x0 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x1 <<= 16;
			if (y1 < 0) {
				x1 -= step01 * y1;
				y1 = 0;
			}

			if (step12 < step20) {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x2 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			} else {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x0 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			}
		}
	}

	/**
	 * Same algorithm again, row by row along boundsWidth, producing the same mask for the same
	 * input as fillTriangle.
	 */
	void fillTriangleColumns(int y0, int y1, int y2, int x0, int x1, int x2) {
		int step01 = 0;
		if (y1 != y0) {
			step01 = (x1 - x0 << 16) / (y1 - y0);
		}

		int step12 = 0;
		if (y2 != y1) {
			step12 = (x2 - x1 << 16) / (y2 - y1);
		}

		int step20 = 0;
		if (y2 != y0) {
			step20 = (x0 - x2 << 16) / (y0 - y2);
		}

		if (y0 <= y1 && y0 <= y2) {
			if (y1 < y2) {
				x2 = x0 <<= 16;
				if (y0 < 0) {
					x2 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				x1 <<= 16;
				if (y1 < 0) {
					x1 -= step12 * y1;
					y1 = 0;
				}

				// A flat top makes step01 zero and the first loop empty; the whole triangle is
				// then drawn by the second loop between the long edge and edge 1-2.
				if (y0 != y1 && step20 < step01 || y0 == y1 && step20 > step12) {
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x1 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				} else {
					y2 -= y1;
					y1 -= y0;
					y0 *= boundsWidth;

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x2 >> 16);
						x2 += step20;
						x1 += step12;
						y0 += boundsWidth;
					}
				}
			} else {
				x1 = x0 <<= 16;
				if (y0 < 0) {
					x1 -= step20 * y0;
					x0 -= step01 * y0;
					y0 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step12 * y2;
					y2 = 0;
				}

				// Flat-top test for this ordering: with y0 == y2 the comparison falls to step12
				// against step01.
				if (y0 != y2 && step20 < step01 || y0 == y2 && step12 > step01) {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x1 >> 16, x0 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x2 >> 16, x0 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				} else {
					y1 -= y2;
					y2 -= y0;
					y0 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x1 >> 16);
						x1 += step20;
						x0 += step01;
						y0 += boundsWidth;
					}

					while (--y1 >= 0) {
						fillSpan(pixels, y0, 0, x0 >> 16, x2 >> 16);
						x2 += step12;
						x0 += step01;
						y0 += boundsWidth;
					}
				}
			}
		} else if (y1 <= y2) {
			if (y2 < y0) {
				x0 = x1 <<= 16;
				if (y1 < 0) {
					x0 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step20 * y2;
					y2 = 0;
				}

				if (y1 != y2 && step01 < step12 || y1 == y2 && step01 > step20) {
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x2 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				} else {
					y0 -= y2;
					y2 -= y1;
					y1 *= boundsWidth;

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x0 >> 16);
						x0 += step01;
						x2 += step20;
						y1 += boundsWidth;
					}
				}
			} else {
				x2 = x1 <<= 16;
				if (y1 < 0) {
					x2 -= step01 * y1;
					x1 -= step12 * y1;
					y1 = 0;
				}

				x0 <<= 16;
				if (y0 < 0) {
					x0 -= step20 * y0;
					y0 = 0;
				}

				if (step01 < step12) {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x2 >> 16, x1 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x0 >> 16, x1 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				} else {
					y2 -= y0;
					y0 -= y1;
					y1 *= boundsWidth;

					while (--y0 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x2 >> 16);
						x2 += step01;
						x1 += step12;
						y1 += boundsWidth;
					}

					while (--y2 >= 0) {
						fillSpan(pixels, y1, 0, x1 >> 16, x0 >> 16);
						x0 += step20;
						x1 += step12;
						y1 += boundsWidth;
					}
				}
			}
		} else if (y0 < y1) {
			x1 = x2 <<= 16;
			if (y2 < 0) {
				x1 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x0 <<= 16;
			if (y0 < 0) {
				x0 -= step01 * y0;
				y0 = 0;
			}

			if (step12 < step20) {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x0 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			} else {
				y1 -= y0;
				y0 -= y2;
				y2 *= boundsWidth;

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x1 >> 16);
					x1 += step12;
					x0 += step01;
					y2 += boundsWidth;
				}
			}
		} else {
			// Vertex 2 is strictly on top and vertex 0 is at the bottom, so x0 and x2 both start
			// at vertex 2's x. x0 steps along edge 2-1 until the middle row.
			x0 = x2 <<= 16;
			if (y2 < 0) {
				x0 -= step12 * y2;
				x2 -= step20 * y2;
				y2 = 0;
			}

			x1 <<= 16;
			if (y1 < 0) {
				x1 -= step01 * y1;
				y1 = 0;
			}

			if (step12 < step20) {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x0 >> 16, x2 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x1 >> 16, x2 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			} else {
				y0 -= y1;
				y1 -= y2;
				y2 *= boundsWidth;

				while (--y1 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x0 >> 16);
					x0 += step12;
					x2 += step20;
					y2 += boundsWidth;
				}

				while (--y0 >= 0) {
					fillSpan(pixels, y2, 0, x2 >> 16, x1 >> 16);
					x1 += step01;
					x2 += step20;
					y2 += boundsWidth;
				}
			}
		}
	}

	/**
	 * Same unrolled fill as fillSpan and fillRun: end - start bytes set to 1, with nothing written
	 * when start >= end.
	 */
	static final void fillSegment(byte[] pixels, int startIndex, int counter, int start, int end) {
		if (start < end) {
			int count = end - start;
			startIndex += start;

			int prelimCount;
			for (prelimCount = count >> 2; --prelimCount >= 0; pixels[startIndex++] = 1) {
				pixels[startIndex++] = 1;
				pixels[startIndex++] = 1;
				pixels[startIndex++] = 1;
			}

			for (prelimCount = count & 3; --prelimCount >= 0; pixels[startIndex++] = 1) {
				;
			}

		}
	}

	/**
	 * Third copy of the capacity test. Zero for either size always returns true.
	 */
	boolean canHoldPixels(int i, int i_12_) {
		if (pixels.length >= i * i_12_) {
			return true;
		}
		return false;
	}
}
