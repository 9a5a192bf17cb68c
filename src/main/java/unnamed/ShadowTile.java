/*
 * Builds and draws one terrain tile's shadow overlay. The constructor gathers the per-cell index
 * lists of a square of the terrain grid into one index buffer and records the smallest and largest
 * vertex index. Each draw method lazily rebuilds a 128x128 shadow texture from the terrain's
 * occupancy pixels, binds a buffer, fills a RenderState3 and draws. The texture is rebuilt only
 * while needsRebuild is set and the occupancy hash has changed. It uses a byte texture when the
 * renderer supports that format and packed ints otherwise.
 */
package unnamed;
import java.nio.ByteBuffer;

public class ShadowTile {

	TerrainRenderer  terrain;
	int[]            colorBuffer;
	Platform      renderer;
	AudioEngine2     texture;
	int              baseX;
	int              baseY;
	IndexBuffer      vertexBuffer;
	/**
	 * Occupancy hash of the last built texture; it starts at -1.
	 */
	int              lastCoverage;
	int              minVertex;
	int              indexCount;
	/**
	 * Side of the texture and of the pixel square sampled from baseX, baseY.
	 */
	static final int TILE_SIZE  = 128;
	static final int TILE_SHIFT = 7;

	int            maxVertex;


	/**
	 * Set by the constructor and cleared by buildShadowMap; nothing in this class sets it again.
	 */
	boolean needsRebuild;
	byte[]  byteColors;

	void drawBase(RenderState3 state) {
		// indexCount holds vertCount / 3, so that is the end passed here.
		drawRange(state, vertexBuffer, 0, indexCount);
	}

	void drawBaseAlt(RenderState3 state) {
		// Same effect as drawBase, so changes to one must be repeated in the other.
		drawRange(state, vertexBuffer, 0, indexCount);
	}

	void drawRange(RenderState3 state, IndexBuffer buffer, int startIndex, int endIndex) {
		// With an end of zero or less nothing happens, so an empty tile never builds its texture.
		if (endIndex > 0) {
			buildShadowMap();
			renderer.bindIndexBuffer(buffer);
			state.texture = texture;
			state.minVertex = minVertex;
			// The range counts both ends: indices 40..95 give 56.
			state.vertexRange = maxVertex - minVertex + 1;
			state.startIndex = startIndex;
			state.endIndex = endIndex;
			state.draw(false);
		}
	}

	void drawRangeAlt(RenderState3 state, IndexBuffer buffer, int startIndex, int endIndex) {
		if (endIndex > 0) {
			buildShadowMap();
			renderer.bindIndexBuffer(buffer);
			state.texture = texture;
			state.minVertex = minVertex;
			state.vertexRange = maxVertex - minVertex + 1;
			state.startIndex = startIndex;
			state.endIndex = endIndex;
			state.draw(false);
		}
	}

	void buildShadowMap() {
		if (needsRebuild) {
			needsRebuild = false;
			byte[] grid = terrain.pixels;
			int gridW = terrain.gridWidth;
			int index = baseX + terrain.gridWidth * baseY;
			int coverage = 0;
			int y;
			// Hash of the occupied cells; the texture is only rebuilt when it changes
			for (y = -TILE_SIZE; y < 0; y++) {
				// Multiplies the running hash by 255 per row before adding that row's occupied
				// count. For example, rows with 3 then 2 occupied cells give 3*255+2 = 767, so
				// moving occupancy between rows changes the hash.
				coverage = (coverage << 8) - coverage;
				for (int i = -TILE_SIZE; i < 0; i++)
					if (grid[index++] != 0)
						coverage++;
				// After 128 cells, skipping gridW - 128 lands on the same column of the next grid
				// row.
				index += gridW - TILE_SIZE;
			}
			if (texture != null && lastCoverage == coverage) {
				needsRebuild = false;
				return;
			}
			lastCoverage = coverage;
			int pixel = 0;
			index = baseX + (gridW * baseY);
			// Occupied cells are fully shaded; empty ones darken with each occupied neighbour
			if (renderer.supportsFormat(RenderTarget.shapeFour, BufferUsage.pointTwo)) {
				if (byteColors == null)
					byteColors = new byte[TILE_SIZE * TILE_SIZE];
				byte[] colors = byteColors;
				for (y = -TILE_SIZE; y < 0; y++) {
					for (int x = -TILE_SIZE; x < 0; x++) {
						if (grid[index] != 0)
							colors[pixel++] = 68;
						else {
							int occ = 0;
							// These neighbour reads reach one cell outside the 128x128 square on
							// every side, so the grid must extend that far around it.
							if (grid[index - 1] != 0)
								occ++;
							if (grid[index + 1] != 0)
								occ++;
							if (grid[index - gridW] != 0)
								occ++;
							if (grid[index + gridW] != 0)
								occ++;
							// Occupied cells get 68, and empty cells get 17 per occupied neighbour
							// (0, 17, 34, 51, 68), so four neighbours match a full cell.
							colors[pixel++] = (byte) (17 * occ);
						}
						index++;
					}
					index += terrain.gridWidth - TILE_SIZE;
				}
				// The first build creates the texture with wrapping off; later builds upload over
				// it in place.
				if (texture == null) {
					texture = renderer.createByteTexture(RenderTarget.shapeFour, TILE_SIZE, TILE_SIZE, false, byteColors);
					texture.setWrap(false, false);
				} else
					texture.uploadByteFormatted(0, 0, TILE_SIZE, TILE_SIZE, byteColors, RenderTarget.shapeFour, 0, TILE_SIZE);
			} else {
				if (colorBuffer == null)
					colorBuffer = new int[TILE_SIZE * TILE_SIZE];
				int[] colors = colorBuffer;
				for (y = -TILE_SIZE; y < 0; y++) {
					for (int x = -TILE_SIZE; x < 0; x++) {
						if (grid[index] != 0)
							colors[pixel++] = 1140850688;
						else {
							int occ = 0;
							if (grid[index - 1] != 0)
								occ++;
							if (grid[index + 1] != 0)
								occ++;
							if (grid[index - gridW] != 0)
								occ++;
							if (grid[index + gridW] != 0)
								occ++;
							// The same shade sits in the top byte: 68 << 24 is 1140850688, the
							// value used for occupied cells.
							colors[pixel++] = occ * 17 << 24;
						}
						index++;
					}
					index += terrain.gridWidth - TILE_SIZE;
				}
				if (texture == null) {
					texture = renderer.createFromInts(TILE_SIZE, TILE_SIZE, false, colorBuffer);
					texture.setWrap(false, false);
				} else
					texture.uploadIntPixels(0, 0, TILE_SIZE, TILE_SIZE, colorBuffer, 0, TILE_SIZE);
			}
		}
	}

	/**
	 * Counts indices over a tileSize-by-tileSize block starting at (tileIndexX << tileShift,
	 * tileIndexY << tileShift). When the count is zero, no buffer is created and indexCount stays
	 * 0, so draws do nothing.
	 */
	ShadowTile(Platform renderer, TerrainRenderer terrainRenderer, TerrainData grid, int tileIndexX, int tileIndexY, int tileShift, int baseX, int baseY) {
		needsRebuild = true;
		lastCoverage = -1;
		this.renderer = renderer;
		this.terrain = terrainRenderer;
		this.baseX = baseX;
		this.baseY = baseY;
		int tileSize = 1 << tileShift;
		int vertCount = 0;
		int startX = tileIndexX << tileShift;
		int startY = tileIndexY << tileShift;
		int x;
		for (x = 0; x < tileSize; x++) {
			// Despite the names, x picks the row (startY + x) and the inner y walks columns
			// through col++.
			int col = startX + (startY + x) * (grid.width * -1741311603);
			for (int y = 0; y < tileSize; y++) {
				short[] shorts = grid.indexLists[col++];
				if (shorts != null)
					vertCount += shorts.length;
			}
		}
		if (vertCount > 0) {
			maxVertex = Integer.MIN_VALUE;
			minVertex = Integer.MAX_VALUE;
			vertexBuffer = renderer.createIndexBuffer(false);
			vertexBuffer.allocate(vertCount);
			// Indices go into the renderer's shared scratch buffer after clear(), and the upload
			// covers 0 to its position, two bytes per index.
			ByteBuffer byteBuffer = renderer.scratchBuffer;
			byteBuffer.clear();
			for (x = 0; x < tileSize; x++) {
				int vertIndex = startX + (startY + x) * (grid.width * -1741311603);
				for (int y = 0; y < tileSize; y++) {
					short[] shorts = grid.indexLists[vertIndex++];
					if (shorts != null) {
						for (int i = 0; i < shorts.length; i++) {
							// Masking reads the short as unsigned, so 0x8000 becomes 32768 rather
							// than a negative number.
							int value = shorts[i] & 65535;
							if (value < minVertex)
								minVertex = value;
							if (value > maxVertex)
								maxVertex = value;
							byteBuffer.putShort((short) value);
						}
					}
				}
			}
			vertexBuffer.upload(0, byteBuffer.position(), renderer.bufferUsage);
			// Index count divided by three: 36 indices give 12.
			indexCount = vertCount / 3;
		} else {
			indexCount = 0;
			texture = null;
		}
	}

	/**
	 * Identical to drawRange; keep the two in step.
	 */
	void drawRangeCopy(RenderState3 state, IndexBuffer buffer, int startIndex, int endIndex) {
		if (endIndex > 0) {
			buildShadowMap();
			renderer.bindIndexBuffer(buffer);
			state.texture = texture;
			state.minVertex = minVertex;
			state.vertexRange = maxVertex - minVertex + 1;
			state.startIndex = startIndex;
			state.endIndex = endIndex;
			state.draw(false);
		}
	}

	void drawBaseCopy(RenderState3 state) {
		// Routes through drawRange, so it behaves exactly like drawBase.
		drawRange(state, vertexBuffer, 0, indexCount);
	}

	void drawRangeOther(RenderState3 state, IndexBuffer buffer, int startIndex, int endIndex) {
		// Identical to drawRange; keep the two in step.
		if (endIndex > 0) {
			buildShadowMap();
			renderer.bindIndexBuffer(buffer);
			state.texture = texture;
			state.minVertex = minVertex;
			state.vertexRange = maxVertex - minVertex + 1;
			state.startIndex = startIndex;
			state.endIndex = endIndex;
			state.draw(false);
		}
	}
}
