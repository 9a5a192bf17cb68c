package unnamed;

/**
 * One 128 by 128 cell square of the OpenGL terrain shadow (ShadowRenderer's chunks). It keeps the
 * triangle indices of its tiles and a shadow texture built from the renderer's byte grid; the grid
 * marks it dirty where sprites change it, and the texture is rebuilt on the next draw. It is the
 * OpenGL counterpart of ShadowTile, which does the same through the toolkit.
 */
public class TerrainChunk {

	/**
	 * Cells per side of a chunk: the texture is SIZE by SIZE and every grid loop of buildTexture
	 * runs over it.
	 */
	static final int SIZE = 128;

	GlContext      renderer;
	ShadowRenderer shadow;
	int            baseX;
	int            baseY;
	/**
	 * Starts dirty so that the first draw builds the texture.
	 */
	boolean        dirty = true;
	/**
	 * The first build does not depend on this value: buildTexture rebuilds whenever texture is
	 * null.
	 */
	int            lastCoverage = -1;
	int[]          pixels;
	GlTexture2D    texture;
	NativeIndexBuffer indexBuffer;
	NativeIndexBuffer dynamicBuffer;
	int            indexCount;

	/**
	 * Gathers the index lists of the chunk's tiles (rows of 1 << shift tiles starting at chunk
	 * (chunkX, chunkY)) into one unsigned 16-bit index buffer. baseX and baseY are the chunk's
	 * first cell in the shadow grid.
	 */
	TerrainChunk(GlContext renderer, ShadowRenderer shadow, TerrainMesh landscape, int chunkX, int chunkY, int shift, int baseX, int baseY) {
		this.renderer = renderer;
		this.shadow = shadow;
		this.baseX = baseX;
		this.baseY = baseY;
		// Worked example: shift 3 gives 8 by 8 tiles, and chunk (2, 1) starts at tile column 16,
		// row 8.
		int tiles = 1 << shift;
		int startX = chunkX << shift;
		int startY = chunkY << shift;
		// Tiles are row-major: tile (x, y) sits at x + y * stride.
		int stride = landscape.width * -1741311603;
		// The first pass only counts indices, so the byte buffer can be sized exactly before the
		// second pass writes them.
		int count = 0;
		for (int y = 0; y < tiles; y++) {
			int tile = startX + (startY + y) * stride;
			for (int x = 0; x < tiles; x++) {
				short[] indices = landscape.tileIndices[tile++];
				if (indices != null)
					count += indices.length;
			}
		}
		// An empty chunk leaves indexBuffer null; drawAll checks indexCount before touching it.
		if (count > 0) {
			// Two bytes per index: 300 indices take 600 bytes.
			PacketBuffer buf = new PacketBuffer(new byte[count * 2]);
			for (int y = 0; y < tiles; y++) {
				int tile = startX + (startY + y) * stride;
				for (int x = 0; x < tiles; x++) {
					short[] indices = landscape.tileIndices[tile++];
					if (indices != null) {
						for (int i = 0; i < indices.length; i++) {
							// The mask reads the short as unsigned, so indices above 32767 keep
							// their value instead of turning negative.
							int value = indices[i] & 65535;
							// fastIndexWrite picks between writeShort and writeShortLE, and so the
							// byte order of the uploaded indices.
							if (renderer.fastIndexWrite)
								buf.writeShort(value, 1133405357);
							else
								buf.writeShortLE(value, (byte) -56);
						}
					}
				}
			}
			// 5123 is GL_UNSIGNED_SHORT.
			indexBuffer = new NativeIndexBuffer(renderer, 5123, buf.buffer, count * 2);
		}
		// Set even when zero, so drawAll can skip chunks without triangles.
		indexCount = count;
	}

	/**
	 * Rebuilds the texture when the chunk is dirty and its occupied cells changed: occupied cells
	 * are fully shaded, empty ones darken with each occupied neighbour (as ShadowTile does).
	 */
	void buildTexture() {
		// A clean chunk keeps its texture without reading the grid.
		if (!dirty)
			return;
		// Cleared before the coverage check, so a chunk whose coverage did not change still ends
		// up clean.
		dirty = false;
		byte[] grid = shadow.shadowBuffer;
		int gridW = shadow.bufferWidth;
		// The chunk's first cell in the row-major grid: cell (x, y) is x + y * gridW.
		int index = baseX + gridW * baseY;
		int coverage = 0;
		for (int y = 0; y < SIZE; y++) {
			// Multiplies by 255 per row, then adds that row's occupied cells; the int may wrap,
			// which is harmless since it is only compared for equality.
			coverage = (coverage << 8) - coverage;
			for (int x = 0; x < SIZE; x++)
				if (grid[index++] != 0)
					coverage++;
			// Skips the rest of the grid row to reach the chunk's next row.
			index += gridW - SIZE;
		}
		// Same coverage as the last build keeps the texture; a null texture is always built.
		if (texture != null && coverage == lastCoverage)
			return;
		lastCoverage = coverage;
		// Allocated once and reused by every later rebuild.
		if (pixels == null)
			pixels = new int[SIZE * SIZE];
		int pixel = 0;
		index = baseX + gridW * baseY;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				if (grid[index] != 0)
					pixels[pixel++] = 1140850688;
				else {
					// The four neighbour reads need a cell on each side of the chunk in the grid;
					// at a grid edge, index - 1 or index - gridW leaves the row or the array.
					int occ = 0;
					if (grid[index - 1] != 0)
						occ++;
					if (grid[index + 1] != 0)
						occ++;
					if (grid[index - gridW] != 0)
						occ++;
					if (grid[index + gridW] != 0)
						occ++;
					// occ is 0 to 4, so the top byte is 0, 17, 34, 51 or 68 with the rest 0; two
					// occupied neighbours give 34 << 24.
					pixels[pixel++] = occ * 17 << 24;
				}
				index++;
			}
			index += gridW - SIZE;
		}
		// The first build creates the texture; later builds upload into it at the same SIZE by
		// SIZE.
		if (texture == null) {
			texture = new GlTexture2D(renderer, SIZE, SIZE, false, pixels, 0, 0);
			texture.applyWrap(false, false);
		} else
			texture.uploadIntSubimage(0, 0, SIZE, SIZE, pixels, 0, 0);
	}

	/**
	 * Draws every triangle of the chunk with its shadow texture. An empty chunk draws nothing.
	 */
	void drawAll() {
		// A chunk with no triangles skips the texture build as well as the draw.
		if (indexCount > 0) {
			// Built before binding, because texture is null until the first build.
			buildTexture();
			renderer.bindTexture(texture);
			// 4 is GL_TRIANGLES.
			renderer.drawElements(indexBuffer, 4, 0, indexCount);
		}
	}

	/**
	 * Draws count indices (two bytes each, already written to data) with the chunk's shadow
	 * texture.
	 */
	void drawIndexed(byte[] data, int count) {
		if (count > 0) {
			buildTexture();
			// Created on first use, sized by the count of that call.
			if (dynamicBuffer == null)
				dynamicBuffer = new NativeIndexBuffer(renderer, 5123, null, count * 2);
			// count * 2 bytes: two bytes per unsigned 16-bit index.
			dynamicBuffer.upload(5123, data, count * 2);
			renderer.bindTexture(texture);
			renderer.drawElements(dynamicBuffer, 4, 0, count);
		}
	}
}
