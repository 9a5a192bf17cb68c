package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LocRegistry {
	protected static DefinitionCache3 objectDefs;
	protected static ArchiveCache archives;
	public static MapSquareDefinition activeScene;
	public static LocInfo activeRegion;
	public static float zoomFactor;
	protected static IndexedArchive gameContext;
	public static float cellScale;
	public static int baseX;
	protected static int mapWidth;
	protected static int mapHeight;
	protected static int baseOffsetY;
	public static int baseY;
	static final int dirNorthWest;
	static final int dirNorthEast;
	static final int dirSouthEast;
	static final int dirSouthWest;
	static final int dirNorth;
	static final int dirEast;
	static final int dirSouth;
	static final int dirWest;
	static final int TILE_SIZE = 64;
	static ListenerList pool = new ListenerList(16);
	static int maxDrawCount;
	protected static int clipLeft;
	protected static int clipRight;
	protected static int clipBottom;
	protected static int clipTop;
	protected static int destLeft;
	protected static int destRight;
	protected static int destBottom;
	protected static SceneCache locationList;
	static int[] heights;
	protected static ListHandle drawQueue;
	static int lastPixel;
	static int lastBlend;
	static short[] depthBytes;
	static boolean[] edgeFlags;
	protected static ObjectCache cache;
	protected static ScoreFunction cacheRef;
	static int[] lightLevels;
	static byte[] flagBuffer;
	static boolean[][] flagGrid;
	static byte[] flagData;
	static HashMap[][][] layerObjects;
	protected static boolean areaChanged;
	static Object[] tileObjects;
	static byte[] cellFlags;
	static int[][] neighborCounts;
	static ArrayList pendingTiles;
	/**
	 * Truncates toward zero. For example, zoomFactor 1.5 gives 48.
	 */
	static int getTileHalfSize() {
		return (int) (64.0F * zoomFactor / 2.0F);
	}

	/**
	 * Returns -1 when the cache holds no entry for the key.
	 */
	static int getSpriteIndex(long key) {
		SharedContext ctx = (SharedContext) cache.fetch(key);
		if (ctx != null) {
			return ctx.getKey();
		}
		return -1;
	}

	/**
	 * tileObjects is row-major (tileX + tileY * mapWidth). An entry is either an ArrayPair of ids
	 * or a single Integer; any other type throws ClassCastException.
	 */
	static void queueSceneObjects() {
		for (int tileX = 0; tileX < mapWidth; tileX++) {
			for (int tileY = 0; tileY < mapHeight; tileY++) {
				Object obj = tileObjects[tileX + tileY * mapWidth];
				if (obj != null) {
					if (obj instanceof ArrayPair) {
						ArrayPair pair = (ArrayPair) obj;
						if (pair != null) {
							for (int idx = 0; idx < pair.ints.length; idx++) {
								LocType locType = objectDefs
										.loadDefinition(pair.ints[idx], -1766832931);
								int locId = locType.id * 299479813;
								// When an override resolves, its id replaces the base id; a null
								// override keeps the base id.
								if (locType.overrideData != null) {
									LocType override = locType
											.resolveOverride(archives, cacheRef, (short) 380);
									if (override != null) {
										locId = override.id * 299479813;
									}
								}
								if (locId != -1) {
									Cursor cursor = new Cursor(locId);
									cursor.mode = tileX * 1837895805;
									cursor.limit = tileY * -1550760827;
									drawQueue.linkLast(cursor, -1364105110);
								}
							}
						}
					} else {
						Integer integer = (Integer) obj;
						LocType locType = objectDefs.loadDefinition(integer, -1907407544);
						int locId = locType.id * 299479813;
						if (locType.overrideData != null) {
							LocType override = locType
									.resolveOverride(archives, cacheRef, (short) 380);
							if (override != null) {
								locId = override.id * 299479813;
							}
						}
						if (locId != -1) {
							Cursor cursor = new Cursor(locId);
							cursor.mode = tileX * 1837895805;
							cursor.limit = tileY * -1550760827;
							drawQueue.linkLast(cursor, -1364105110);
						}
					}
				}
			}
		}
		// Only planes 0 to 2 are scanned, and the size of plane 0 is used for every plane.
		for (int plane = 0; plane < 3; plane++) {
			for (int lx = 0; lx < layerObjects[0].length; lx++) {
				for (int ly = 0; ly < layerObjects[0][0].length; ly++) {
					HashMap map = layerObjects[plane][lx][ly];
					if (map != null) {
						for (Object o : map
								.values()) {
							// Values in these maps must be TileData.
							TileData tile = (TileData) o;
							if (tile.ints != null) {
								for (int idx = 0; idx < tile.ints.length; idx++) {
									LocType locType = objectDefs
											.loadDefinition(tile.ints[idx], -931961668);
									int locId = locType.id * 299479813;
									if (locType.overrideData != null) {
										LocType override = locType
												.resolveOverride(archives, cacheRef, (short) 380);
										if (override != null) {
											locId = override.id * 299479813;
										}
									}
									if (locId != -1) {
										Cursor cursor = new Cursor(locId);
										// Converts a tile's block and local offset to a position
										// relative to baseX. For example, baseX 130, lx 1 and
										// localX 5 give (1 + 2) * 64 + 5 - 130 = 67.
										cursor.mode = ((lx + (baseX >> 6)) * 64 + tile.localX - baseX)
												* 1837895805;
										cursor.limit = ((ly + (baseY >> 6)) * 64 + tile.localY - baseY)
												* -1550760827;
										drawQueue.linkLast(cursor, -1364105110);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The pixel buffer is size x size with y counting up from the bottom, so row y sits at (size -
	 * y - 1) * size. Alpha comes from the top byte of the scene colour.
	 */
	static void drawEdgeOverlay(int[] pixels, int x0, int x1, int y0, int y1, int size) {
		int alpha = activeScene.colour * 1275031063 >> 24 & 0xff;
		int invAlpha = 255 - alpha;
		// A north or south flag together with an east or west flag means corners are needed. Each
		// corner is either shaded as a corner or edged, with a three-pixel L marking it.
		if (edgeFlags[dirNorth] && (edgeFlags[dirEast] || edgeFlags[dirWest]) || edgeFlags[
				dirSouth] && (edgeFlags[dirEast] || edgeFlags[dirWest])) {
			if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
				shadeCorner(pixels, x1 - activeScene.animationId * 604310425 + 1,
						y1 - activeScene.animationId * 604310425 + 1, size, alpha, invAlpha,
						dirNorthEast);
			} else {
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y1 - activeScene.animationId * 604310425 + 1, y1,
						size, alpha, invAlpha, true, true, false, false);
				if (edgeFlags[dirNorthEast]) {
					pixels[(size - y1 - 1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y1 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirSouth] && edgeFlags[dirEast]) {
				shadeCorner(pixels, x1 - activeScene.animationId * 604310425 + 1, y0, size, alpha,
						invAlpha, dirSouthEast);
			} else {
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y0, (y0 + activeScene.animationId * 604310425) - 1, size, alpha,
						invAlpha, false, true, true, false);
				if (edgeFlags[dirSouthEast]) {
					pixels[(size - y0 - 1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y0 - 2) * size + x1] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirSouth] && edgeFlags[dirWest]) {
				shadeCorner(pixels, x0, y0, size, alpha, invAlpha, dirSouthWest);
			} else {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
								- 1), y0, (y0 + activeScene.animationId * 604310425) - 1, size, alpha,
						invAlpha, false, false, true, true);
				if (edgeFlags[dirSouthWest]) {
					pixels[(size - y0 - 1) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 2) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirNorth] && edgeFlags[dirWest]) {
				shadeCorner(pixels, x0, y1 - activeScene.animationId * 604310425 + 1, size, alpha,
						invAlpha, dirNorthWest);
			} else {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
						- 1), y1 - activeScene.animationId * 604310425 + 1, y1, size,
						alpha, invAlpha, true, false, false, true);
				if (edgeFlags[dirNorthWest]) {
					pixels[(size - y1 - 1) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y1) * size + x0] = activeScene.textureId
							* -221674895;
					pixels[(size - y1 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
				}
			}
			// The middle strips are drawn only when something is left after removing the corner
			// widths.
			if ((x0 + activeScene.animationId * 604310425) < (x1 - activeScene.animationId * 604310425)) {
				shadeEdge(pixels, x0 + activeScene.animationId * 604310425,
						x1 - activeScene.animationId * 604310425, y0, y1, size, alpha, invAlpha,
						true, false, true, false);
			}
			if ((y0 + activeScene.animationId * 604310425 + 1) < (y1 - activeScene.animationId * 604310425 - 1)) {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
								- 1), y0 + activeScene.animationId * 604310425,
						y1 - activeScene.animationId * 604310425, size, alpha, invAlpha, false,
						false, false, true);
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y0 + activeScene.animationId * 604310425,
						y1 - activeScene.animationId * 604310425, size, alpha, invAlpha, false,
						true, false, false);
			}
		} else {
			shadeEdge(pixels, x0, x1, y0, y1, size, alpha, invAlpha, true, true, true, true);
			if (edgeFlags[dirNorthEast]) {
				pixels[(size - y1 - 1) * size + x1] = activeScene.textureId
						* -221674895;
				pixels[(size - y1) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y1 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirSouthEast]) {
				pixels[(size - y0 - 1) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 2) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirSouthWest]) {
				pixels[(size - y0 - 1) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 2) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirNorthWest]) {
				pixels[(size - y1 - 1) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y1) * size + x0] = activeScene.textureId
						* -221674895;
				pixels[(size - y1 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
			}
		}
	}

	static void positionSprite(RenderSurface surface, Cursor cursor, int scaleX, int scaleY,
							   int offsetX, int offsetY) {
		// Map x goes to screen x as destLeft + ((offsetX + scaleX * dx) >> 16). Screen y is
		// measured up from destBottom, so map y grows upward.
		cursor.capacity = (destLeft + ((offsetX + scaleX *
				(cursor.mode * 2108287189 - clipLeft)) >> 16)) * -164367983;
		cursor.offset = (destBottom - ((offsetY + scaleY *
				((cursor.limit * -261876659) - clipTop)) >> 16)) * -454768833;
	}

	/**
	 * Here row is the x index and col the y index. Pixels within activeScene.flags of a flagged
	 * side get the solid texture colour instead of the blend.
	 */
	static void blendTileRows(int[] pixels, int rowStart, int rowEnd, int colStart, int colEnd,
							  int stride, int alphaA, int alphaB, boolean checkColEnd,
							  boolean checkRowEnd, boolean checkColStart, boolean checkRowStart) {
		for (int row = rowStart; row <= rowEnd; row++) {
			int eastEdge = checkRowEnd ? edgeFlags[dirEast] &&
					(rowEnd - row) < activeScene.flags * 1712715417 ? 1 : 0
					: 0;
			int westEdge = checkRowStart ? edgeFlags[dirWest] &&
					(row - rowStart) < activeScene.flags * 1712715417 ? 1 : 0
					: 0;
			for (int col = colStart; col <= colEnd; col++) {
				if (eastEdge == 0 && westEdge == 0) {
					int southEdge = checkColEnd ? edgeFlags[dirNorth] &&
							(colEnd - col) < activeScene.flags * 1712715417 ? 1 : 0
							: 0;
					int northEdge = checkColStart ? edgeFlags[dirSouth] &&
							(col - colStart) < activeScene.flags * 1712715417 ? 1 : 0
							: 0;
					if (southEdge == 0 && northEdge == 0) {
						int pixel = pixels[(stride - col - 1) *
								stride + row];
						// Blend the scene colour over the pixel; the result is reused for runs of equal pixels
						if (pixel != lastPixel) {
							lastPixel = pixel;
							// Blends red and blue together in the 0xff00ff lanes and green on its
							// own, then shifts right by 8 (divide by 256). The callers here pass
							// alpha and 255 - alpha, so each lane stays below 256 * 256 and never
							// carries into its neighbour.
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - col - 1) * stride + row] = lastBlend;
					} else {
						pixels[(stride - col - 1) * stride + row] = activeScene.textureId * -221674895;
					}
				} else {
					pixels[(stride - col - 1) * stride + row] = activeScene.textureId * -221674895;
				}
			}
		}
	}

	static void drawPatternMaskA(int[] pixels, int originX, int originY, int stride, int alphaA,
								 int alphaB, int orientation) {
		// One pattern serves all four corners: x is mirrored for the east corners and y for the
		// south ones. neighborCounts value 0 leaves the pixel, 1 blends it and 2 paints the solid
		// colour.
		for (int dx = 0; dx < activeScene.animationId * 604310425; dx++) {
			int flipX = dx;
			if (orientation == dirNorthEast || orientation == dirSouthEast) {
				flipX = activeScene.animationId * 604310425 - dx - 1;
			}
			for (int dy = 0; dy < activeScene.animationId * 604310425; dy++) {
				int flipY = dy;
				if (orientation == dirSouthEast || orientation == dirSouthWest) {
					flipY = activeScene.animationId * 604310425 - dy - 1;
				}
				int pattern = neighborCounts[flipX][flipY];
				if (pattern != 0) {
					if (pattern == 1) {
						int pixel = pixels[(stride - originY - dy - 1) *
								stride + originX + dx];
						if (pixel != lastPixel) {
							lastPixel = pixel;
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = lastBlend;
					} else if (pattern == 2) {
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = activeScene.textureId
								* -221674895;
					}
				}
			}
		}
	}

	static void drawPatternMaskB(int[] pixels, int originX, int originY, int stride, int alphaA,
								 int alphaB, int orientation) {
		// Same masking as drawPatternMaskA.
		for (int dx = 0; dx < activeScene.animationId * 604310425; dx++) {
			int flipX = dx;
			if (orientation == dirNorthEast || orientation == dirSouthEast) {
				flipX = activeScene.animationId * 604310425 - dx - 1;
			}
			for (int dy = 0; dy < activeScene.animationId * 604310425; dy++) {
				int flipY = dy;
				if (orientation == dirSouthEast || orientation == dirSouthWest) {
					flipY = activeScene.animationId * 604310425 - dy - 1;
				}
				int pattern = neighborCounts[flipX][flipY];
				if (pattern != 0) {
					if (pattern == 1) {
						int pixel = pixels[(stride - originY - dy - 1) *
								stride + originX + dx];
						if (pixel != lastPixel) {
							lastPixel = pixel;
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = lastBlend;
					} else if (pattern == 2) {
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = activeScene.textureId
								* -221674895;
					}
				}
			}
		}
	}

	/**
	 * maskX and maskY step through the mask in 16.16 fixed point. For example, maskWidth 8 across
	 * spanW 16 gives stepX 32768, so each mask column covers two pixels. x1 == x0 - 1 or y1 == y0
	 * - 1 makes a span zero and throws ArithmeticException.
	 */
	static void drawTexturedSprite(int[] pixels, int x0, int x1, int y0, int y1, int stride,
								   int colorA, int colorB, byte[] mask, int maskWidth, int blendMode) {
		int maskX = 0;
		int maskY = 0;
		int spanW = x1 - x0 + 1;
		int spanH = y1 - y0 + 1;
		// Mask steps in 16.16 fixed point
		int stepX = (maskWidth << 16) / spanW;
		int stepY = (mask.length / maskWidth << 16) / spanH;
		// dst starts at the top row (y1) and moves down one buffer row per mask row.
		int dst = x0 + (stride - y1 - 1) * stride;
		// Mode 1 with both colours fully opaque takes the plain copy path. Any mode other than 0
		// or 1 throws.
		if (blendMode == 0 || (blendMode == 1 && colorA >> 24 == 255 &&
				colorB >> 24 == 255)) {
			int startMaskX = maskX;
			for (int rowI = -spanH; rowI < 0; rowI++) {
				int rowOffset = (maskY >> 16) * maskWidth;
				for (int colI = -spanW; colI < 0; colI++) {
					if (mask[(maskX >> 16) + rowOffset] != 0) {
						pixels[dst++] = colorB;
					} else {
						pixels[dst++] = colorA;
					}
					maskX += stepX;
				}
				maskY += stepY;
				maskX = startMaskX;
				dst += stride - spanW;
			}
		} else if (blendMode == 1) {
			int startMaskX = maskX;
			for (int rowI = -spanH; rowI < 0; rowI++) {
				int rowOffset = (maskY >> 16) * maskWidth;
				for (int colI = -spanW; colI < 0; colI++) {
					int color = colorA;
					if (mask[(maskX >> 16) + rowOffset] != 0) {
						color = colorB;
					}
					// The alpha is taken unsigned from the chosen colour's top byte.
					int alpha = color >>> 24;
					int invAlpha = 255 - alpha;
					int under = pixels[dst];
					pixels[dst++] = 0xff000000 | (((color & 0xff00ff) * alpha + (under & 0xff00ff) *
							invAlpha & ~0xff00ff) + ((color & 0xff00) * alpha + (under & 0xff00) *
							invAlpha & 0xff0000) >> 8);
					maskX += stepX;
				}
				maskY += stepY;
				maskX = startMaskX;
				dst += stride - spanW;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Does nothing when the id is not in the pool or is already active. areaChanged is recomputed
	 * only on a switch.
	 */
	static void setActiveRegion2(int id) {
		LocInfo region = (LocInfo) pool.get(id);
		if (region != null && region != activeRegion) {
			activeRegion = region;
			areaChanged = (activeRegion.id * -1519044817) == (activeScene.modelId * -349182081);
		}
	}

	/**
	 * Fills to the right from x on row y, with y counted from the bottom of a square stride x
	 * stride buffer.
	 */
	static void fillRowA(int[] pixels, int x, int y, int width, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dx = 0; dx < width; dx++) {
			pixels[base + dx] = color;
		}
	}

	static void drawCell(RenderSurface surface, int[] pixels, int x, int y, int size, int tileX,
						 int tileY, int index) {
		Object obj = tileObjects[index];
		if (obj != null) {
			if (obj instanceof ArrayPair) {
				ArrayPair pair = (ArrayPair) obj;
				if (pair != null) {
					blitOverlay(surface, pixels, x, y, size, pair.ints, pair.bytes);
				}
			} else {
				Integer integer = (Integer) obj;
				// A single Integer entry is wrapped in the one-element static buffers so
				// blitOverlay gets the same array form as an ArrayPair. Each call overwrites them.
				lightLevels[0] = integer;
				flagBuffer[0] = cellFlags[tileX + tileY * mapWidth];
				blitOverlay(surface, pixels, x, y, size, lightLevels, flagBuffer);
			}
		}
	}

	static void fillRowB(int[] pixels, int x, int y, int width, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dx = 0; dx < width; dx++) {
			pixels[base + dx] = color;
		}
	}

	/**
	 * Lays out the visible map tiles, 64 units each, onto the surface. Scale and offset values are
	 * 16.16 fixed point.
	 */
	static void updateTileLayout(RenderSurface surface, boolean checkA, boolean checkB,
								 int scaleX, int scaleY, int offsetX, int offsetY,
								 boolean checkC, boolean checkD) {
		int spanX = clipRight - clipLeft;
		int spanY = clipBottom - clipTop;
		// The span grows by one unless the clip already reaches the map edge, so the partly
		// visible last tile is included.
		if (clipRight < mapWidth) {
			spanX++;
		}
		if (clipBottom < mapHeight) {
			spanY++;
		}
		int tileMinX = clipLeft / 64;
		int tileMinY = clipTop / 64;
		int tileMaxX = (clipLeft + spanX) / 64;
		int tileMaxY = (clipTop + spanY) / 64;
		int tileSizeX;
		int tileSizeY;
		if (checkD) {
			tileSizeX = (destRight - destLeft) / ((clipRight - clipLeft) / 64);
			tileSizeY = tileSizeX;
		} else {
			tileSizeX = halfViewRadius();
			tileSizeY = (int) Math.ceil((64.0F * cellScale) / 2.0F);
		}
		pendingTiles.clear();
		int budget = 0;
		int tileArea = tileSizeX * tileSizeX;
		for (int tx = tileMinX; tx <= tileMaxX; tx++) {
			for (int ty = tileMinY; ty <= tileMaxY; ty++) {
				// Tile x in the high 16 bits, tile y in the low 16 bits
				int key = (tx << 16) + ty;
				int locId = findLocId(key);
				// A tile whose stored id already equals tileSizeX is skipped. Tiles outside the
				// map get a background. Tiles with no entry (-1) are drawn at once. All others
				// wait in pendingTiles.
				if (locId != tileSizeX) {
					if (tx < 0 || tx * 64 >= mapWidth || ty < 0 || ty * 64 >= mapHeight) {
						drawBackground(surface, tx, ty, tileSizeX, key);
					} else if (locId == -1) {
						renderBlock(tx, ty, tileSizeX, key, checkA, checkB, checkC, surface);
						budget += tileArea;
					} else {
						pendingTiles.add(key);
					}
				}
			}
		}
		Iterator iterator;
		// Deferred tiles are drawn only while the pixel budget (tileSizeX squared per tile) stays
		// below maxDrawCount. Tiles with no entry were already drawn above, whatever the budget.
		// If the budget is below the cap on entry, at least one deferred tile is drawn.
		if (!pendingTiles.isEmpty() && budget < maxDrawCount) {
			iterator = pendingTiles.iterator();
			for (; budget < maxDrawCount && iterator
					.hasNext(); budget += tileArea) {
				int packed = (Integer) iterator.next();
				// Tile keys are unpacked as unsigned 16-bit halves. Only in-map tiles reach
				// pendingTiles, so tx and ty here are never negative.
				renderBlock(packed >> 16 & 65535, packed & 65535, tileSizeX, packed, checkA,
						checkB, checkC, surface);
			}
		}
		for (int tx = tileMinX; tx <= tileMaxX; tx++) {
			int relX = tx * 64 - clipLeft;
			int width = tileSizeY;
			int left = (offsetX + scaleX * relX >> 16) + destLeft;
			int right = (offsetX + scaleX * (relX + 64) >> 16) + destLeft;
			// Width and height are taken from the rounded edges of this tile and its neighbour, so
			// adjacent tiles meet without gaps or overlaps. For example, left 10 and right 43 give
			// width 33 even when tileSizeY is 32.
			if (left + width != right) {
				width = right - left;
			}
			for (int ty = tileMinY; ty <= tileMaxY; ty++) {
				int relY = ty * 64 - clipTop;
				int key = (tx << 16) + ty;
				int height = tileSizeY;
				int bottom = destBottom - (offsetY + scaleY * relY >> 16);
				int top = destBottom - (offsetY + scaleY * (relY + 64) >> 16);
				if (bottom - height != top) {
					height = bottom - top;
				}
				int y = bottom - height;
				SharedContext ctx = (SharedContext) cache.fetch(key);
				// Every tile in the range must have a cache entry by now; a missing one throws.
				if (ctx == null) {
					throw new RuntimeException();
				}
				// When the size is unchanged, the entry is only moved, not resized.
				if (ctx.getKey() == width && ctx.getExtent() == height) {
					ctx.moveTo(left, y);
				} else {
					ctx.setBounds(left, y, width, height);
				}
			}
		}
	}

	/**
	 * Adding stride moves one buffer row down, which is one y lower. For example, y 10 with height
	 * 3 fills y 10, 9 and 8.
	 */
	static void fillColumn(int[] pixels, int x, int y, int height, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dy = 0; dy < height; dy++) {
			pixels[base + dy * stride] = color;
		}
	}
}
