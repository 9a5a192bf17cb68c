package unnamed;

/**
 * The terrain that the toolkit-neutral TerrainRenderer draws and ShadowTile packs into index
 * buffers: a tile height grid (InterpolatedGrid's width, height, tileSize and shift) that also
 * holds, for every tile, the indices of the triangles built on it.
 *
 * The GL toolkit's terrain (TerrainMesh) keeps the same lists under its own name; the meshes of
 * the other toolkits are not in the code, so the class is abstract and the lists are filled by
 * whichever mesh builds the triangles.
 */
public abstract class TerrainData extends InterpolatedGrid {

	/**
	 * The triangle indices of each tile, row-major (tileX + tileY * width); null for a tile with
	 * no triangles.
	 */
	short[][] indexLists;

	/**
	 * indexLists has no initializer, so it stays null until the mesh that builds the triangles
	 * assigns it; a null entry means a tile without triangles.
	 */
	TerrainData(int width, int length, int size, int[][] heights) {
		super(width, length, size, heights);
	}
}
