/*
 * Builds a GPU mesh of terrain triangles lit by one point light, and draws it as an overlay. The
 * constructor finds the tiles the light can reach and derives per-tile normals from terrain
 * heights. It then counts and emits triangles per tile shape through addLitVertex, which computes
 * each vertex's diffuse colour and reuses vertices on tile edges through a keyed cache. It uploads
 * index and vertex buffers and then drops its scratch arrays, so vertices can only be added during
 * construction. The draw methods test the light's tile bounds against a visibility mask and draw
 * the mesh tinted with an alpha taken from the light.
 */
package unnamed;
public class TerrainLightMesh extends AbstractBuffer {

	/**
	 * Number of indices in the mesh, three per triangle, counted in the constructor's first pass
	 * and used as the draw count.
	 */
	int vertexCount;
	/**
	 * Per-tile normal X components, indexed by tile offset from minSceneX and minSceneY; one wider
	 * than the tile range in each axis so that x + 1 and z + 1 stay in bounds.
	 */
	float[][] normalX;
	PacketBuffer indexData;
	GlContext renderer;
	BufferSlot positionSlot;
	BufferSlot colorSlot;
	FloatByteBuffer vertexData;
	IndexBufferSource vertexBuffer;
	ElementBuffer elementBuffer;
	TerrainMesh terrain;
	/**
	 * Next unused slot in the vertex data; the (short) cast in the add methods keeps only its low
	 * 16 bits.
	 */
	int nextVertexIndex;
	/**
	 * Inclusive tile bounds of the light's reach; the Y bounds come from the light's Z position.
	 */
	int maxSceneX;
	float[][] normalY;
	int minSceneX;
	float[][] normalZ;
	int maxSceneY;
	MovingSprite light;
	/**
	 * Maps packed world coordinates to the index of an already written vertex; exists only during
	 * construction.
	 */
	ListenerList vertexCache;
	int minSceneY;

	/**
	 * Appends one 16-bit index to indexData in the byte order the renderer expects.
	 */
	void writeFaceIndex(short i) {
		if (renderer.bigEndianFloats) {
			indexData.writeShort(i, 1945848193);
		} else
			indexData.writeShortLE(i, (byte) -23);
	}

	/**
	 * Same as writeFaceIndex; called once for each triangle corner, whether the vertex is new or
	 * cached.
	 */
	void writeVertexRef(short i) {
		if (renderer.bigEndianFloats) {
			indexData.writeShort(i, -902948545);
		} else
			indexData.writeShortLE(i, (byte) -44);
	}

	/**
	 * Same steps as addLitVertex, apart from the arguments passed to the light and the buffer
	 * calls.
	 */
	void addCachedLitVertex(int x, int z, int tileX, int tileZ, int offsetX, int offsetZ) {
		long key = -1L;
		int worldX = offsetX + (tileX << terrain.shift * 1510405081);
		int worldZ = offsetZ + (tileZ << terrain.shift * 1510405081);
		int worldY = terrain.getHeight(worldX, worldZ, -1555159895);
		// vertices on tile edges are shared, keyed by their packed world coordinates
		if ((offsetX & 0x7f) == 0 || (offsetZ & 0x7f) == 0) {
			// Low 16 bits of Z above low 16 bits of X, e.g. worldX 0x1234 and worldZ 0x0056 give
			// key 0x00561234.
			key = (worldZ & 0xFFFFL) << 16 | (worldX & 0xFFFFL);
			ShortNode cachedVertex = (ShortNode) vertexCache.get(key);
			if (cachedVertex != null) {
				writeVertexRef(cachedVertex.value);
				return;
			}
		}
		short index = (short) nextVertexIndex++;
		if (key != -1L) {
			vertexCache.put(new ShortNode(index), key);
		}

		float nx, ny, nz;
		if (offsetX == 0 && offsetZ == 0) {
			nx = normalX[x][z];
			ny = normalY[x][z];
			nz = normalZ[x][z];
		} else if (offsetX == terrain.tileSize * -1555159895 && offsetZ == 0) {
			nx = normalX[x + 1][z];
			ny = normalY[x + 1][z];
			nz = normalZ[x + 1][z];
		} else if (offsetX == terrain.tileSize * -1555159895 && offsetZ == terrain.tileSize * -1555159895) {
			nx = normalX[x + 1][z + 1];
			ny = normalY[x + 1][z + 1];
			nz = normalZ[x + 1][z + 1];
		} else {
			if (offsetX == 0 && offsetZ == terrain.tileSize * -1555159895) {
				nx = normalX[x][z + 1];
				ny = normalY[x][z + 1];
				nz = normalZ[x][z + 1];
			} else {
				float fx = (float) offsetX / (terrain.tileSize * -1555159895);
				float fz = (float) offsetZ / (terrain.tileSize * -1555159895);
				float x0z0x = normalX[x][z];
				float x0z0y = normalY[x][z];
				float x0z0z = normalZ[x][z];
				float x1z0x = normalX[x + 1][z];
				float x1z0y = normalY[x + 1][z];
				float x1z0z = normalZ[x + 1][z];
				x0z0x += (normalX[x][z + 1] - x0z0x) * fx;
				x0z0y += (normalY[x][z + 1] - x0z0y) * fx;
				x0z0z += (normalZ[x][z + 1] - x0z0z) * fx;
				x1z0x += (normalX[x + 1][z + 1] - x1z0x) * fx;
				x1z0y += (normalY[x + 1][z + 1] - x1z0y) * fx;
				x1z0z += (normalZ[x + 1][z + 1] - x1z0z) * fx;
				nx = x0z0x + (x1z0x - x0z0x) * fz;
				ny = x0z0y + (x1z0y - x0z0y) * fz;
				nz = x0z0z + (x1z0z - x0z0z) * fz;
			}
		}

		float lx = light.getPositionX((byte) -67) - worldX;
		float ly = light.getPositionY(777723436) - worldY;
		float lz = light.getPositionZ(-2019226720) - worldZ;
		float dist = (float) Math.sqrt(lx * lx + ly * ly + lz * lz);
		float invDist = 1.0F / dist;
		lx *= invDist;
		ly *= invDist;
		lz *= invDist;

		float ratio = dist / light.getFrame(65535);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		int color = light.getDelayValue(2103324136);
		int r = (int) (intensity * ((color >> 16) & 0xFF));
		if (r > 255) {
			r = 255;
		}
		int g = (int) (intensity * ((color >> 8) & 0xFF));
		if (g > 255) {
			g = 255;
		}
		int b = (int) (intensity * (color & 0xFF));
		if (b > 255) {
			b = 255;
		}

		if (renderer.bigEndianFloats) {
			vertexData.writeFloatBigEndian(worldX);
			vertexData.writeFloatBigEndian(worldY);
			vertexData.writeFloatBigEndian(worldZ);
		} else {
			vertexData.writeFloatLittleEndian(worldX);
			vertexData.writeFloatLittleEndian(worldY);
			vertexData.writeFloatLittleEndian(worldZ);
		}

		vertexData.writeByte(r, 553972611);
		vertexData.writeByte(g, -1250828028);
		vertexData.writeByte(b, -389920532);
		vertexData.writeByte(255, 1060300326);
		writeVertexRef(index);
	}

	/**
	 * Draws only if the mesh has geometry and at least one tile in the light's bounds is both
	 * inside the window around (x, z) and flagged in mask.
	 */
	void drawAlphaOverlay(int x, int z, int radius, boolean[][] mask) {
		if (elementBuffer == null) {
			return;
		}
		if (minSceneX > x + radius || maxSceneX < x - radius || minSceneY > z + radius || maxSceneY < z - radius) {
			return;
		}
		boolean visible = false;
		for (int sy = minSceneY; sy <= maxSceneY; sy++) {
			for (int sx = minSceneX; sx <= maxSceneX; sx++) {
				int dx = sx - x;
				int dz = sy - z;
				if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[dx + radius][dz + radius]) {
					visible = true;
					break;
				}
			}
			if (visible) {
				break;
			}
		}
		if (!visible) {
			return;
		}
		int argb = (int) (light.getSpeedValue(-1479463140) * 255.0F) << 24;
		renderer.setColor(argb);
		renderer.bindVertexAttributes(positionSlot, null, colorSlot, null);
		renderer.drawTriangles(elementBuffer, 4, 0, vertexCount);
	}

	/**
	 * Emits one triangle corner at (offsetX, offsetZ) inside tile (tileX, tileZ), where x and z
	 * are the tile's position in the normal grid. A cache hit writes only the existing index.
	 * Otherwise it appends position and colour to vertexData and then its own index, so each
	 * vertex record is 16 bytes: three floats and four colour bytes.
	 */
	void addLitVertex(int x, int z, int tileX, int tileZ, int offsetX, int offsetZ) {
		long key = -1L;
		int worldX = offsetX + (tileX << terrain.shift * 1510405081);
		int worldZ = offsetZ + (tileZ << terrain.shift * 1510405081);
		int worldY = terrain.getHeight(worldX, worldZ, -1555159895);
		// vertices on tile edges are shared, keyed by their packed world coordinates
		if ((offsetX & 0x7f) == 0 || (offsetZ & 0x7f) == 0) {
			key = (worldZ & 0xFFFFL) << 16 | (worldX & 0xFFFFL);
			ShortNode cachedVertex = (ShortNode) vertexCache.get(key);
			if (cachedVertex != null) {
				writeVertexRef(cachedVertex.value);
				return;
			}
		}
		// The new index is cached before the vertex data is written, so a later corner at the same
		// edge position reuses this record.
		short index = (short) nextVertexIndex++;
		if (key != -1L) {
			vertexCache.put(new ShortNode(index), key);
		}

		float nx, ny, nz;
		// Corners of the tile take the grid normal directly; other points blend the four
		// surrounding normals bilinearly, using the offsets as fractions of the tile size.
		if (offsetX == 0 && offsetZ == 0) {
			nx = normalX[x][z];
			ny = normalY[x][z];
			nz = normalZ[x][z];
		} else if (offsetX == terrain.tileSize * -1555159895 && offsetZ == 0) {
			nx = normalX[x + 1][z];
			ny = normalY[x + 1][z];
			nz = normalZ[x + 1][z];
		} else if (offsetX == terrain.tileSize * -1555159895 && offsetZ == terrain.tileSize * -1555159895) {
			nx = normalX[x + 1][z + 1];
			ny = normalY[x + 1][z + 1];
			nz = normalZ[x + 1][z + 1];
		} else {
			if (offsetX == 0 && offsetZ == terrain.tileSize * -1555159895) {
				nx = normalX[x][z + 1];
				ny = normalY[x][z + 1];
				nz = normalZ[x][z + 1];
			} else {
				float fx = (float) offsetX / (terrain.tileSize * -1555159895);
				float fz = (float) offsetZ / (terrain.tileSize * -1555159895);
				float x0z0x = normalX[x][z];
				float x0z0y = normalY[x][z];
				float x0z0z = normalZ[x][z];
				float x1z0x = normalX[x + 1][z];
				float x1z0y = normalY[x + 1][z];
				float x1z0z = normalZ[x + 1][z];
				x0z0x += (normalX[x][z + 1] - x0z0x) * fx;
				x0z0y += (normalY[x][z + 1] - x0z0y) * fx;
				x0z0z += (normalZ[x][z + 1] - x0z0z) * fx;
				x1z0x += (normalX[x + 1][z + 1] - x1z0x) * fx;
				x1z0y += (normalY[x + 1][z + 1] - x1z0y) * fx;
				x1z0z += (normalZ[x + 1][z + 1] - x1z0z) * fx;
				nx = x0z0x + (x1z0x - x0z0x) * fz;
				ny = x0z0y + (x1z0y - x0z0y) * fz;
				nz = x0z0z + (x1z0z - x0z0z) * fz;
			}
		}

		// Unit vector from the vertex to the light.
		float lx = light.getPositionX((byte) -51) - worldX;
		float ly = light.getPositionY(-245823625) - worldY;
		float lz = light.getPositionZ(-1760299399) - worldZ;
		float dist = (float) Math.sqrt(lx * lx + ly * ly + lz * lz);
		float invDist = 1.0F / dist;
		lx *= invDist;
		ly *= invDist;
		lz *= invDist;

		// The light's getFrame value acts as its range: at half the range the ratio is 0.5 and
		// attenuation 0.75, and at the full range or beyond it is 0.
		float ratio = dist / light.getFrame(65535);
		float attenuation = 1.0F - ratio * ratio;
		if (attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		// Lambert term; surfaces facing away from the light get 0, as do vertices whose normal was
		// left at zero.
		float dot = lx * nx + ly * ny + lz * nz;
		if (dot < 0.0F) {
			dot = 0.0F;
		}

		// The doubling lets moderately lit vertices saturate: a dot of 0.8 with attenuation 0.75
		// gives 1.2, clamped to 1.
		float intensity = dot * attenuation * 2.0F;
		if (intensity > 1.0F) {
			intensity = 1.0F;
		}

		// The light colour is read as 0xRRGGBB and each channel is scaled by the intensity.
		int color = light.getDelayValue(1959151635);
		int r = (int) (intensity * ((color >> 16) & 0xFF));
		if (r > 255) {
			r = 255;
		}
		int g = (int) (intensity * ((color >> 8) & 0xFF));
		if (g > 255) {
			g = 255;
		}
		int b = (int) (intensity * (color & 0xFF));
		if (b > 255) {
			b = 255;
		}

		if (renderer.bigEndianFloats) {
			vertexData.writeFloatBigEndian(worldX);
			vertexData.writeFloatBigEndian(worldY);
			vertexData.writeFloatBigEndian(worldZ);
		} else {
			vertexData.writeFloatLittleEndian(worldX);
			vertexData.writeFloatLittleEndian(worldY);
			vertexData.writeFloatLittleEndian(worldZ);
		}

		vertexData.writeByte(r, -1626225029);
		vertexData.writeByte(g, 484474457);
		vertexData.writeByte(b, -1284448727);
		// Alpha is always opaque here; draw-time transparency comes from the colour set in the
		// draw methods.
		vertexData.writeByte(255, -1012846549);
		writeVertexRef(index);
	}

	/**
	 * Writes one 16-bit index into indexData in the renderer's byte order.
	 */
	void writeEdgeIndex(short i) {
		if (renderer.bigEndianFloats) {
			indexData.writeShort(i, 1515456160);
		} else
			indexData.writeShortLE(i, (byte) -47);
	}

	TerrainLightMesh(GlContext renderer, TerrainMesh terrain, MovingSprite light, int[] shapeTypes) {
		this.renderer = renderer;
		this.light = light;
		this.terrain = terrain;
		// Extent of the light's reach minus half a tile. For example, with range 300 and tile size
		// 128, half is 236. With shift 7 and light X 1000, the X bounds are 764 >> 7 = 5 and 1236
		// >> 7 = 9.
		int half = light.getFrame(65535) - (terrain.tileSize * -1555159895 >> 1);
		minSceneX = light.getPositionX((byte) -12) - half >> terrain.shift * 1510405081;
		maxSceneX = light.getPositionX((byte) -62) + half >> terrain.shift * 1510405081;
		minSceneY = light.getPositionZ(-1960884909) - half >> terrain.shift * 1510405081;
		maxSceneY = light.getPositionZ(-1685574206) + half >> terrain.shift * 1510405081;
		// Number of tiles in each axis of the bounding rectangle, counting both ends.
		int sizeX = (maxSceneX - minSceneX) + 1;
		int sizeZ = (maxSceneY - minSceneY) + 1;

		normalX = new float[sizeX + 1][sizeZ + 1];
		normalY = new float[sizeX + 1][sizeZ + 1];
		normalZ = new float[sizeX + 1][sizeZ + 1];

		// per-tile surface normals from the neighbouring height differences
		for (int gz = 0; gz <= sizeZ; gz++) {
			int sy = gz + minSceneY;
			// Rows on or beyond the terrain border are skipped because the central difference
			// needs both neighbours; their normals stay zero.
			if (sy <= 0 || sy >= terrain.height * 1575767533 - 1) {
				continue;
			}
			for (int gx = 0; gx <= sizeX; gx++) {
				int sx = gx + minSceneX;
				if (sx <= 0 || sx >= terrain.width * -1741311603 - 1) {
					continue;
				}
				int dx = terrain.getRaw(sx + 1, sy, -2109592207) - terrain.getRaw(sx - 1, sy, -1616837508);
				int dz = terrain.getRaw(sx, sy + 1, -2106309872) - terrain.getRaw(sx, sy - 1, -2025304979);
				// The normal is (dx, -256, dz) normalised, where 65536 is 256 squared, so flat
				// ground gives (0, -1, 0).
				float f = (float) (1.0 / Math.sqrt(dx * dx + 65536 + dz * dz));
				normalX[gx][gz] = dx * f;
				normalY[gx][gz] = -256.0F * f;
				normalZ[gx][gz] = dz * f;
			}
		}
		// First pass: counts indices so the buffers can be sized. shapeTypes must hold one entry
		// per tile of the whole bounding rectangle, row by row, so tileIndex also advances over
		// rows and columns outside the terrain.
		int tileIndex = 0;
		for (int ty = minSceneY; ty <= maxSceneY; ty++) {
			if (ty < 0 || ty >= terrain.height * 1575767533) {
				tileIndex += maxSceneX - minSceneX + 1;
				continue;
			}
			for (int tx = minSceneX; tx <= maxSceneX; tx++) {
				if (tx >= 0 && tx < terrain.width * -1741311603) {
					int shapeType = shapeTypes[tileIndex];
					int[] faceVertices = terrain.faceColors[tx][ty];
					// Shape 0 or a tile without face data adds nothing. Shape 1 adds each triangle
					// whose three face entries are all set (not -1). Any other shape adds one
					// triangle.
					if (faceVertices != null && shapeType != 0) {
						if (shapeType != 1) {
							vertexCount += 3;
						} else {
							for (int k = 0; k < faceVertices.length; k += 3) {
								if (faceVertices[k] == -1 || faceVertices[k + 1] == -1 || faceVertices[k + 2] == -1) {
									continue;
								}
								vertexCount += 3;
							}
						}
					}
				}
				tileIndex++;
			}
		}
		if (vertexCount > 0) {
			// Sized from the index count: 2 bytes per index, and at most 16 bytes per vertex,
			// since cached vertices write no vertex data.
			indexData = new PacketBuffer(vertexCount * 2);
			vertexData = new FloatByteBuffer(vertexCount * 16);
			vertexCache = new ListenerList(MathUtils.nextPowerOfTwo(vertexCount, -131058171));
			int localRow = 0;
			tileIndex = 0;
			// Second pass: must walk tiles exactly as the first pass did. localRow advances for
			// every row, and localCol for every column of an in-range row, so both match the gx
			// and gz positions of the normal grid.
			for (int ty = minSceneY; ty <= maxSceneY; ty++) {
				if (ty < 0 || ty >= terrain.height * 1575767533) {
					tileIndex += maxSceneX - minSceneX + 1;
				} else {
					int localCol = 0;
					for (int tx = minSceneX; tx <= maxSceneX; tx++) {
						if (tx >= 0 && tx < terrain.width * -1741311603) {
							int shapeType = shapeTypes[tileIndex];
							int[] faceVertices = terrain.faceColors[tx][ty];
							if (faceVertices != null && shapeType != 0) {
								if (shapeType != 1) {
									// Shapes 2 to 5 each emit one triangle from three corners of
									// the tile.
									if (shapeType == 3) {
										addLitVertex(localCol, localRow, tx, ty, 0, 0);
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, 0);
										addLitVertex(localCol, localRow, tx, ty, 0, terrain.tileSize * -1555159895);
									} else if (shapeType == 2) {
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, 0);
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, terrain.tileSize * -1555159895);
										addLitVertex(localCol, localRow, tx, ty, 0, 0);
									} else if (shapeType == 5) {
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, terrain.tileSize * -1555159895);
										addLitVertex(localCol, localRow, tx, ty, 0, terrain.tileSize * -1555159895);
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, 0);
									} else if (shapeType == 4) {
										addLitVertex(localCol, localRow, tx, ty, 0, terrain.tileSize * -1555159895);
										addLitVertex(localCol, localRow, tx, ty, 0, 0);
										addLitVertex(localCol, localRow, tx, ty, terrain.tileSize * -1555159895, terrain.tileSize * -1555159895);
									}
								} else {
									// Shape 1 tiles use per-vertex offsets within the tile, taken
									// three at a time.
									int[] localXs = terrain.localX[tx][ty];
									int[] localZs = terrain.localY[tx][ty];
									int k = 0;
									while (k < faceVertices.length) {
										if (faceVertices[k] != -1 && faceVertices[k + 1] != -1 && faceVertices[k + 2] != -1) {
											addLitVertex(localCol, localRow, tx, ty, localXs[k], localZs[k]);
											k++;
											addLitVertex(localCol, localRow, tx, ty, localXs[k], localZs[k]);
											k++;
											addLitVertex(localCol, localRow, tx, ty, localXs[k], localZs[k]);
											k++;
										} else {
											k += 3;
										}
									}
								}
							}
						}
						tileIndex++;
						localCol++;
					}
				}
				localRow++;
			}
			// Uploads only the bytes written so far.
			elementBuffer = renderer.createIndexBuffer(5123, indexData.buffer, indexData.offset * -1227117707, false);
			vertexBuffer = renderer.createVertexBuffer(16, vertexData.buffer, vertexData.offset * -1227117707, false);
			// Position is three components at byte 0 of each 16-byte record, and colour is four
			// components at byte 12.
			positionSlot = new BufferSlot(vertexBuffer, 5126, 3, 0);
			colorSlot = new BufferSlot(vertexBuffer, 5121, 4, 12);
		} else {
			elementBuffer = null;
			vertexBuffer = null;
			positionSlot = null;
			colorSlot = null;
		}
		// Scratch data is released after upload, so addLitVertex must not be called once
		// construction ends.
		vertexData = null;
		indexData = null;
		vertexCache = null;
		normalZ = null;
		normalY = null;
		normalX = null;
	}

	/**
	 * Quick rejection when the light's tile bounds miss the square of half-width radius around (x,
	 * z).
	 */
	void drawLightOverlay(int x, int z, int radius, boolean[][] mask) {
		if (elementBuffer == null) {
			return;
		}
		if (minSceneX > x + radius || maxSceneX < x - radius || minSceneY > z + radius || maxSceneY < z - radius) {
			return;
		}
		boolean visible = false;
		for (int sy = minSceneY; sy <= maxSceneY; sy++) {
			for (int sx = minSceneX; sx <= maxSceneX; sx++) {
				int dx = sx - x;
				int dz = sy - z;
				// The bounds are strict, so only offsets from -(radius-1) to radius-1 count. With
				// radius 3, mask is read at indices 1 to 5 and must be at least that large.
				if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[dx + radius][dz + radius]) {
					visible = true;
					break;
				}
			}
			if (visible) {
				break;
			}
		}
		if (!visible) {
			return;
		}
		// Alpha from the light's speed value goes in the top byte, with RGB zero; for example 0.5
		// gives 127, i.e. 0x7F000000.
		int argb = (int) (light.getSpeedValue(-1897000989) * 255.0F) << 24;
		renderer.setColor(argb);
		renderer.bindVertexAttributes(positionSlot, null, colorSlot, null);
		renderer.drawTriangles(elementBuffer, 4, 0, vertexCount);
	}

	/**
	 * Same visibility test and draw as drawLightOverlay; the alpha comes from the light's current
	 * speed value.
	 */
	void drawShadowOverlay(int x, int z, int radius, boolean[][] mask) {
		if (elementBuffer == null) {
			return;
		}
		if (minSceneX > x + radius || maxSceneX < x - radius || minSceneY > z + radius || maxSceneY < z - radius) {
			return;
		}
		boolean visible = false;
		for (int sy = minSceneY; sy <= maxSceneY; sy++) {
			for (int sx = minSceneX; sx <= maxSceneX; sx++) {
				int dx = sx - x;
				int dz = sy - z;
				if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[dx + radius][dz + radius]) {
					visible = true;
					break;
				}
			}
			if (visible) {
				break;
			}
		}
		if (!visible) {
			return;
		}
		int argb = (int) (light.getSpeedValue(1192449660) * 255.0F) << 24;
		renderer.setColor(argb);
		renderer.bindVertexAttributes(positionSlot, null, colorSlot, null);
		renderer.drawTriangles(elementBuffer, 4, 0, vertexCount);
	}
}
