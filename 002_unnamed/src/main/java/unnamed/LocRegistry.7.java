package unnamed;
import java.util.Arrays;
import java.util.HashMap;

public class LocRegistry {

	static int[] scratchPixels;
	static DefinitionCache5 colorPalette;
	protected static DefinitionCache3 objectDefs;
	protected static ModelCache4 modelCache;
	protected static ResourceCache4 mapLoader;
	protected static ArchiveCache archives;
	public static MapSquareDefinition mapSquare;
	public static LocInfo selectedObject;
	public static float zoomFactor;
	protected static IndexedArchive archive;
	protected static int regionY;
	static boolean[][] flagGrid;
	protected static byte[][][] shadeTables;
	static byte[] tileTypes;
	static int[] lightLevels;
	static byte[] flagBuffer;
	public static int baseX;
	protected static int maxLevel;
	protected static int mapWidth;
	protected static int mapHeight;
	protected static int baseOffsetY;
	static byte[] cellFlags;
	static int dirNorthEast;
	static byte[] flagData;
	static Object[] tileObjects;
	protected static boolean areaChanged;
	public static int baseY;
	static int[][] neighborCounts;
	static int dirNorth;
	static int[] heights;
	protected static ObjectCache cache;
	static int dirSouthWest;
	protected static ScoreFunction cacheRef;
	static HashMap[][][] layerObjects;
	static int dirSouthEast;
	static int dirSouth;
	static byte[] opacityData;
	static DefinitionCache4 level;
	protected static int clipLeft;
	protected static int clipBottom;
	protected static int clipTop;
	protected static int destLeft;
	protected static int destRight;
	protected static int destBottom;
	static ListenerList areaById = new ListenerList(16);
	protected static int clipRight;

	static void fillCache(RenderSurface surface, int x, int y, int size, int key) {
		// Key -1 holds one shared solid square, rebuilt only when missing or when the size
		// changes.
		SharedContext sprite = (SharedContext) cache.fetch(-1L);
		if (sprite == null || sprite.getSize() != size) {
			int color;
			// The fill comes from the selected object's height value, or opaque black when that
			// value is -1.
			if (selectedObject.height * -856480977 != -1) {
				color = 0xff000000 | selectedObject.height * -856480977;
			} else {
				color = -16777216;
			}

			if (scratchPixels == null || scratchPixels.length != size * size) {
				scratchPixels = new int[size * size];
			}

			Arrays.fill(scratchPixels, color);
			sprite = surface.readPixels(scratchPixels, 0, size, size, size, true);
			cache.add(sprite, -1L);
		}

		// Every key shares the same sprite instance as key -1.
		cache.add(sprite, key);
	}

	static void placeObjectA(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		// Scale factors are 16.16 fixed point. x is offset from destLeft and y is flipped from
		// destBottom, since screen y grows downward.
		cursor.capacity = (destLeft + (offsetX + scaleX * (cursor.mode * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.offset = (destBottom - (offsetY + scaleY * (cursor.limit * -261876659 - clipTop) >> 16)) * -454768833;
	}

	public static LocInfo findSceneAt(int x, int y) {
		// Returns the first enabled scene in list order that contains the point, or null.
		for (LocInfo scene = (LocInfo) areaById.first((byte) 6); scene != null; scene = (LocInfo) areaById.next(140246825)) {
			if (scene.enabled && scene.containsEntry(x, y, -1274017503)) {
				return scene;
			}
		}

		return null;
	}

	public static void initDetails(IndexedArchive newArchive, DefinitionCache4 newLevel,
			DefinitionCache5 newColorPalette, DefinitionCache3 newObjectDefs, ModelCache4 newModelCache,
			ResourceCache4 newMapLoader, ArchiveCache newArchives, ScoreFunction newCacheRef) {
		archive = newArchive;
		level = newLevel;
		colorPalette = newColorPalette;
		objectDefs = newObjectDefs;
		modelCache = newModelCache;
		mapLoader = newMapLoader;
		archives = newArchives;
		cacheRef = newCacheRef;
		// Old entries are dropped first so a reload never keeps stale scenes; with no child ids
		// the registry stays empty.
		areaById.clear((byte) 107);
		int groupId = archive.findGroup("details", -700372196);
		int[] childIds = archive.getChildIds(groupId, 1927490432);
		if (childIds != null) {
			for (int index = 0; index < childIds.length; index++) {
				LocInfo scene = ObjectFlags.decodeFlags(archive, groupId,
						childIds[index], 477959751);
				areaById.put(scene, scene.id * -1519044817);
			}
		}

		CameraManager.handleInput(true, false, -2102324358);
	}

	static void fillRect2(int[] pixels, int minX, int maxX, int minY, int maxY, int size, int color) {
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				// Rows are flipped so y = 0 lands on the bottom row: with size 64, y 0 writes row
				// 63. Both bounds are inclusive.
				pixels[(size - y - 1) * size + x] = color;
			}
		}

	}

	static void allocateTileArrays2() {
		// One entry per tile, indexed x + y * mapWidth.
		tileTypes = new byte[mapWidth * mapHeight];
		flagData = new byte[mapWidth * mapHeight];
		opacityData = new byte[mapWidth * mapHeight];
		tileObjects = new Object[mapWidth * mapHeight];
		cellFlags = new byte[mapWidth * mapHeight];
		// Three layers of 64 by 64 tile blocks and one flag per 8 by 8 tile cell; widths that are
		// not a multiple of these are cut short.
		layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];
		// One extra slot so the one-based colour index used by drawTile can reach the last entry.
		heights = new int[level.count * 1784945369 + 1];
		flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
	}

	static void drawSprite(RenderSurface surface, int[] pixels, int size, int cellX,
			int cellY, int tileX, int tileY, int tileIndex) {
		Object entry = tileObjects[tileIndex];
		if (entry != null) {
			// A tile holds either an ArrayPair of several locs or a boxed Integer for a single
			// loc.
			if (entry instanceof ArrayPair) {
				ArrayPair pair = (ArrayPair) entry;
				if (pair != null) {
					blitOverlay(surface, pixels, size, cellX, cellY, pair.ints,
							pair.bytes);
				}
			} else {
				Integer value = (Integer) entry;
				// A single loc goes through shared one-element buffers, so this is not re-entrant
				// and those buffers must exist before the first call.
				lightLevels[0] = value;
				flagBuffer[0] = cellFlags[tileX + tileY * mapWidth];
				blitOverlay(surface, pixels, size, cellX, cellY, lightLevels, flagBuffer);
			}
		}

	}

	static void allocateTileBuffers() {
		tileTypes = new byte[mapWidth * mapHeight];
		flagData = new byte[mapWidth * mapHeight];
		opacityData = new byte[mapWidth * mapHeight];
		tileObjects = new Object[mapWidth * mapHeight];
		cellFlags = new byte[mapWidth * mapHeight];
		layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];
		heights = new int[level.count * 1784945369 + 1];
		flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
	}

	static void drawSpriteLayerA(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1603198708);

			int sceneId = locType.mapSceneId * 327873239;
			// A map scene id of -1 means the loc has no sprite here.
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -1269620031);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -608164243);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				// Without footprint data the sprite is scaled from its own size: size 256 with a
				// 32-pixel sprite gives 256 * 32 / 64 >> 2 = 32 pixels.
				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					// Bit 6 is set for rotations 1 and 3, which turn the footprint a quarter turn,
					// so width and length trade places.
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					// With footprint data the size comes from tiles: size 256 and a 2-tile side
					// give 8 pixels.
					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				// A zero size would divide by zero in the sampling below, so nothing is drawn.
				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					// Rows run top-down while cellY counts up, so the sprite is placed bottom-up.
					// With size 128, cellY 10 and height 4, rows 105 to 108 are drawn.
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							// px only grows inside this loop, so the first column past the edge
							// ends it; negative columns are skipped.
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									// Nearest-neighbour sample: the destination offset is scaled
									// back into sprite pixels.
									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									// Pixels with alpha 0 are transparent and leave the tile
									// colour below them.
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	static void drawSpriteLayerB(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1450008769);

			int sceneId = locType.mapSceneId * 327873239;
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -2010582852);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, 511393845);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	static boolean setCurrentScene(LocInfo scene) {
		// Null or the scene already selected changes nothing and returns false.
		if (scene != null && scene != selectedObject) {
			selectedObject = scene;
			// areaChanged is true only when the new scene's id matches the map square's model id.
			areaChanged = selectedObject.id * -1519044817 == mapSquare.modelId * -349182081;
			return true;
		}
		return false;
	}

	static void drawSpriteLayerC(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1011912203);

			int sceneId = locType.mapSceneId * 327873239;
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -1279049238);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -406455155);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	static ListHandle buildViewA(RenderSurface surface) {
		int clipWidth = clipRight - clipLeft;
		int clipHeight = clipBottom - clipTop;
		// Scale is destination span over clip span in 16.16: a span of 512 over 128 gives 4 << 16
		// = 262144. The clip must not have zero width or height.
		return flushQueue(surface, (destRight - destLeft << 16) / clipWidth,
				(destBottom - baseOffsetY << 16) / clipHeight, 0, 0);
	}

	static ListHandle buildViewB(RenderSurface surface) {
		int clipWidth = clipRight - clipLeft;
		int clipHeight = clipBottom - clipTop;
		return flushQueue(surface, (destRight - destLeft << 16) / clipWidth,
				(destBottom - baseOffsetY << 16) / clipHeight, 0, 0);
	}

	static void placeObjectB(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.capacity = (destLeft + (offsetX + scaleX * (cursor.mode * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.offset = (destBottom - (offsetY + scaleY * (cursor.limit * -261876659 - clipTop) >> 16)) * -454768833;
	}

	static void placeObjectC(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.capacity = (destLeft + (offsetX + scaleX * (cursor.mode * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.offset = (destBottom - (offsetY + scaleY * (cursor.limit * -261876659 - clipTop) >> 16)) * -454768833;
	}

	static void drawTile(int[] pixels, int minX, int maxX, int minY, int maxY, int size, boolean drawLocs, int rgb, int colorIndex,
			int overlayInfo, int[] locIds, byte[] locFlags, boolean forceFill) {
		if (forceFill || rgb != 0 || colorIndex > 0) {
			// Colour index 0 means a plain underlay; the alpha byte is forced opaque.
			if (colorIndex == 0) {
				fillRect(pixels, minX, maxX, minY, maxY, size, rgb | -16777216);
			} else {
				// The low 6 bits give the overlay shape and bits 6 and 7 its rotation.
				int shape = overlayInfo & 0x3F;
				if (shape != 0 && maxLevel != 0) {
					int fillMode = forceFill ? 0 : 1;
					int rotatedShape = Mixer.rotateShape(overlayInfo >> 6 & 0x3, shape, 1975838065);
					int levelIndex = MapTileData.remapLevel(shape, (byte) -38);
					// The shape table is chosen by level index minus one, so remapLevel must
					// return at least 1 for any non-zero shape.
					drawMaskedPixels(pixels, minX, maxX, minY, maxY, size, rgb, heights[colorIndex], shadeTables[levelIndex - 1][rotatedShape], maxLevel, fillMode);
				} else {
					int color = heights[colorIndex];
					if (forceFill || color != 0) {
						fillRect(pixels, minX, maxX, minY, maxY, size, color | -16777216);
					}
				}
			}
		}

		if (drawLocs && locIds != null) {
			int width = maxX - minX + 1;
			int height = maxY - minY + 1;
			for (int index = 0; index < locIds.length; index++) {
				int type = locFlags[index] & 0x3F;
				if (type == ObjectType.NONE.id * 59394207
						|| type == ObjectType.SECOND.id * 59394207
						|| type == ObjectType.THIRD.id * 59394207
						|| type == ObjectType.NINTH.id * 59394207) {
					LocType locType = objectDefs.loadDefinition(locIds[index],
							-555274632);
					// Locs with a map scene are drawn as sprites elsewhere, so they get no outline
					// here.
					if (locType.mapSceneId * 327873239 != -1) {
						continue;
					}
					int color = -3355444;
					if (locType.markerStyle * -1632976893 == 1) {
						color = -3407872;
					}
					int rotation = locFlags[index] >> 6 & 0x3;
					if (type == ObjectType.NONE.id * 59394207) {
						if (rotation == 0) {
							fillLine(pixels, minX, maxY, height, size, color);
						} else if (rotation == 1) {
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 2) {
							fillLine(pixels, maxX, maxY, height, size, color);
						} else {
							fillSpan(pixels, minX, minY, width, size, color);
						}
					} else if (type == ObjectType.SECOND.id * 59394207) {
						if (rotation == 0) {
							// Colour -1 is opaque white, so this edge is drawn as a white line
							// before the coloured span.
							fillLine(pixels, minX, maxY, height, size, -1);
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 1) {
							fillLine(pixels, maxX, maxY, height, size, -1);
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 2) {
							fillLine(pixels, maxX, maxY, height, size, -1);
							fillSpan(pixels, minX, minY, width, size, color);
						} else {
							fillLine(pixels, minX, maxY, height, size, -1);
							fillSpan(pixels, minX, minY, width, size, color);
						}
					} else if (type == ObjectType.THIRD.id * 59394207) {
						if (rotation == 0) {
							fillSpan(pixels, minX, maxY, 1, size, color);
						} else if (rotation == 1) {
							fillSpan(pixels, maxX, maxY, 1, size, color);
						} else if (rotation == 2) {
							fillSpan(pixels, maxX, minY, 1, size, color);
						} else {
							fillSpan(pixels, minX, minY, 1, size, color);
						}
					} else if (type == ObjectType.NINTH.id * 59394207) {
						// Rotations 0 and 2 give one diagonal and 1 and 3 the other; height is
						// used as the step count, so the tile is taken to be square.
						if (rotation == 0 || rotation == 2) {
							for (int step = 0; step < height; step++) {
								fillSpan(pixels, minX + step, minY + step, 1, size, color);
							}
						} else {
							for (int step = 0; step < height; step++) {
								fillSpan(pixels, minX + step, maxY - step, 1, size, color);
							}
						}
					}
				}
			}
		}
	}

	static void placeObjectD(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.capacity = (destLeft + (offsetX + scaleX * (cursor.mode * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.offset = (destBottom - (offsetY + scaleY * (cursor.limit * -261876659 - clipTop) >> 16)) * -454768833;
	}

	static void drawPolygon2(RenderSurface surface, Cursor cursor, Comparer shape) {
		if (shape.modelBounds != null) {
			int[] points = new int[shape.modelBounds.length];
			// modelBounds holds x, y pairs relative to the cursor; each pair maps into the
			// destination rectangle the same way placeObject does.
			for (int i = 0; i < points.length / 2; i++) {
				int pointX = shape.modelBounds[i * 2]
						+ cursor.mode * 2108287189;
				int pointY = shape.modelBounds[i * 2 + 1]
						+ cursor.limit * -261876659;
				points[i * 2] = destLeft + (destRight - destLeft)
						* (pointX - clipLeft) / (clipRight - clipLeft);
				points[i * 2 + 1] = destBottom - (destBottom - baseOffsetY)
						* (pointY - clipTop) / (clipBottom - clipTop);
			}

			PolygonRenderer.fillPolygon(surface, points, shape.recolorCount * -89974403);

			if (shape.shadowX * -27908339 > 0) {
				for (int i = 0; i < points.length / 2 - 1; i++) {
					int x1 = points[i * 2];
					int y1 = points[i * 2 + 1];
					int x2 = points[(i + 1) * 2];
					int y2 = points[(i + 1) * 2 + 1];
					// Endpoints are ordered by x, then by y, so an edge is drawn the same way
					// whichever direction it was listed.
					if (x2 < x1) {
						int tempX = x1;
						int tempY = y1;
						x1 = x2;
						y1 = y2;
						x2 = tempX;
						y2 = tempY;
					} else if (x2 == x1 && y2 < y1) {
						int tempY = y1;
						y1 = y2;
						y2 = tempY;
					}
					surface.drawWideLine(x1, y1, x2, y2,
							shape.modelIndices[shape.ambientSoundBytes[i]
									& 0xFF], 1, shape.shadowX * -27908339,
							shape.shadowY * -2110207259,
							shape.shadowZ * 676281585);
				}

				// Closing edge from the last point back to the first; it uses the last edge byte.
				int x1 = points[points.length - 2];
				int y1 = points[points.length - 1];
				int x2 = points[0];
				int y2 = points[1];
				if (x2 < x1) {
					int tempX = x1;
					int tempY = y1;
					x1 = x2;
					y1 = y2;
					x2 = tempX;
					y2 = tempY;
				} else if (x2 == x1 && y2 < y1) {
					int tempY = y1;
					y1 = y2;
					y2 = tempY;
				}
				surface.drawWideLine(x1, y1, x2, y2, shape.modelIndices[shape.ambientSoundBytes[shape.ambientSoundBytes.length - 1] & 0xFF], 1, shape.shadowX * -27908339, shape.shadowY * -2110207259, shape.shadowZ * 676281585);
			} else {
				for (int i = 0; i < points.length / 2 - 1; i++) {
					surface.blitC(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], shape.modelIndices[shape.ambientSoundBytes[i] & 0xFF], (byte) 97);
				}
				surface.blitC(points[points.length - 2], points[points.length - 1], points[0], points[1], shape.modelIndices[shape.ambientSoundBytes[shape.ambientSoundBytes.length - 1] & 0xFF], (byte) 106);
			}

		}
	}

	static boolean hasFlagA(int x, int y) {
		int gridX = x >> 3;
		int gridY = y >> 3;
		// x >> 3 maps a tile to its 8-tile cell; negative or out-of-range cells report false
		// rather than throwing.
		if (gridX >= 0 && gridY >= 0 && gridX < flagGrid.length
				&& gridY < flagGrid[gridX].length) {
			return flagGrid[gridX][gridY];
		}
		return false;
	}

	static boolean hasFlagB(int x, int y) {
		int gridX = x >> 3;
		int gridY = y >> 3;
		if (gridX >= 0 && gridY >= 0 && gridX < flagGrid.length
				&& gridY < flagGrid[gridX].length) {
			return flagGrid[gridX][gridY];
		}
		return false;
	}

	// Blends colours over an 11x11 window around each tile using sliding column and row sums.
	static void computeShading(byte[] tileIds, byte[] colorHigh, short[] colorLow, int hueShift, int lightnessShift) {
		// One running sum per row for the current band of columns. Each pass of x adds column x +
		// 5 and drops column x - 5, so at x = 5 the sums cover columns 1 through 10.
		int[] hueSums = new int[mapHeight];
		int[] saturationSums = new int[mapHeight];
		int[] lightnessSums = new int[mapHeight];
		int[] chromaSums = new int[mapHeight];
		int[] counts = new int[mapHeight];
		// Starting at -5 fills the sums before the first output column, so at x = 0 they already
		// hold columns 0 through 5.
		for (int x = -5; x < mapWidth; x++) {
			int aheadX = x + 5;
			int behindX = x - 5;
			for (int y = 0; y < mapHeight; y++) {
				if (aheadX < mapWidth) {
					int id = tileIds[aheadX + y * mapWidth] & 255;
					// Id 0 is an empty tile and adds nothing; other ids are one-based, so id - 1
					// is the palette index.
					if (id > 0) {
						ColorDefinition definition = colorPalette.lookupDefinition(id - 1, -1061651460);
						hueSums[y] += definition.hue * -1782656517;
						saturationSums[y] += definition.saturation * -1799241871;
						lightnessSums[y] += definition.lightness * -1694457197;
						chromaSums[y] += definition.chroma * 695941197;
						counts[y]++;
					}
				}

				// Subtracts exactly what the add step put in when this column was ahead, so the
				// sums return to zero once a column leaves the band.
				if (behindX >= 0) {
					int id = tileIds[behindX + y * mapWidth] & 255;
					if (id > 0) {
						ColorDefinition definition = colorPalette.lookupDefinition(id - 1, 1984685494);
						hueSums[y] -= definition.hue * -1782656517;
						saturationSums[y] -= definition.saturation * -1799241871;
						lightnessSums[y] -= definition.lightness * -1694457197;
						chromaSums[y] -= definition.chroma * 695941197;
						counts[y]--;
					}
				}
			}

			if (x >= 0) {
				int hue = 0;
				int saturation = 0;
				int lightness = 0;
				int chroma = 0;
				int count = 0;
				// The same sliding-window trick runs along y over the column sums, giving
				// two-dimensional window totals in linear time.
				for (int y = -5; y < mapHeight; y++) {
					int aheadY = y + 5;
					if (aheadY < mapHeight) {
						hue += hueSums[aheadY];
						saturation += saturationSums[aheadY];
						lightness += lightnessSums[aheadY];
						chroma += chromaSums[aheadY];
						count += counts[aheadY];
					}

					int behindY = y - 5;
					if (behindY >= 0) {
						hue -= hueSums[behindY];
						saturation -= saturationSums[behindY];
						lightness -= lightnessSums[behindY];
						chroma -= chromaSums[behindY];
						count -= counts[behindY];
					}

					// A zero count means no coloured tile is near, so the output is left as it was
					// and division by count never happens.
					if (y >= 0 && count > 0) {
						// An empty tile stays uncoloured even when its neighbours are coloured.
						if ((tileIds[x + y * mapWidth] & 255) == 0) {
								colorHigh[x + y * mapWidth] = 0;
								colorLow[x + y * mapWidth] = 0;
						} else {
							int hsl;
							// Hue is averaged weighted by chroma, so zero chroma would divide by
							// zero; that case maps to packed colour 0.
							if (chroma == 0) {
								hsl = 0;
							} else {
								hsl = ScriptTask.packLevel(hue * 256 / chroma, saturation / count, lightness / count, (byte) 27);
							}

							// The low 7 bits are lightness, kept in 0..127 after the shift.
							int adjustedLightness = (hsl & 0x7F) + lightnessShift;
							if (adjustedLightness < 0) {
								adjustedLightness = 0;
							} else if (adjustedLightness > 127) {
								adjustedLightness = 127;
							}
							// The hue shift is applied to the whole value but only the bits under
							// 0xFC00 survive; the bits under 0x380 pass through unchanged, and the
							// lightness is replaced by the clamped value.
							hsl = (hsl + hueShift & 0xFC00) + (hsl & 0x380) + adjustedLightness;
							int rgb = ClientSetup3.colorTable[GameContext.packHsl(BitMath.adjustColor(hsl, 96, 1879097578), (byte) 0) & 0xFFFF];
							// The RGB value is split into its top byte and its low 16 bits, one
							// for each output array.
							colorHigh[x + y * mapWidth] = (byte) (rgb >> 16 & 0xFF);
							colorLow[x + y * mapWidth] = (short) (rgb & 0xFFFF);

						}
					}
				}
			}
		}
	}

	public static void initDetailsAlt(IndexedArchive newArchive,
			DefinitionCache4 newLevel, DefinitionCache5 newColorPalette,
			DefinitionCache3 newObjectDefs, ModelCache4 newModelCache, ResourceCache4 newMapLoader,
			ArchiveCache newArchives, ScoreFunction newCacheRef) {
		archive = newArchive;
		level = newLevel;
		colorPalette = newColorPalette;
		objectDefs = newObjectDefs;
		modelCache = newModelCache;
		mapLoader = newMapLoader;
		archives = newArchives;
		cacheRef = newCacheRef;
		areaById.clear((byte) 99);
		int groupId = archive.findGroup("details", -700372196);
		int[] childIds = archive.getChildIds(groupId, -1953701279);
		if (childIds != null) {
			for (int index = 0; index < childIds.length; index++) {
				LocInfo scene = ObjectFlags.decodeFlags(archive, groupId,
						childIds[index], 477959751);
				areaById.put(scene, scene.id * -1519044817);
			}
		}

		CameraManager.handleInput(true, false, -1275226688);
	}

	static int getHalfScale() {
		// Half the zoomed tile size, truncated: zoom 1.5 gives 48.
		return (int) (64.0F * zoomFactor / 2.0F);
	}
}
