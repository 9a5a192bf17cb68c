package unnamed;

/**
 * The base of MapLoader: the grids one scene load fills, sized by the plane count and the scene's
 * width and height in tiles, and the build options the scene manager sets on each loader before
 * it builds. The int fields are stored scaled: planeCount is read as planeCount * -1531725165,
 * mapWidth as mapWidth * -1101612197, mapHeight as mapHeight * 453626049 and lightingDetail as
 * lightingDetail * 1107961711 (written with its inverse by the scene manager).
 */
public class SceneBuilder {

	/**
	 * The scene graph the loaded objects and ground are added to.
	 */
	TileWorld modelRenderer;

	int planeCount;

	int mapWidth;

	int mapHeight;

	/**
	 * Set on the underwater loader, which holds a single plane whose heights are the sea bed's.
	 */
	boolean underwater;

	CollisionMap collisionMap;

	/**
	 * The tile heights, [plane][x][y]. Each plane has one more row and column than the scene has
	 * tiles, for the far corners of the last tiles.
	 */
	int[][][] tileHeights;

	/**
	 * Per-tile marks, [plane][x][y], with the same size as tileHeights: MapLoader's merge reads up
	 * to the width and height inclusive. MapLoader drops it (null) once the merge has run.
	 */
	byte[][][] tileMarks;

	/**
	 * The per-plane data bytes of opcode 129, null until a region gives them; MapLoader creates it.
	 */
	byte[][][] tileData;

	boolean skipLoading;

	boolean enableShading;

	boolean waterDetail;

	boolean textureDetail;

	boolean groundDecoration;

	boolean groundBlending;

	int lightingDetail;

	/**
	 * calendar and modelLoader are what MapLoader passes through from ClientCalendar.calendar and
	 * ModelLoaders.modelLoader; neither holder stands in the program, so their types are not known
	 * and nothing here reads them.
	 */
	SceneBuilder(TileWorld scene, int planeCount, int width, int height, boolean underwater, Object calendar, Object modelLoader, CollisionMap collisionMap) {
		this.modelRenderer = scene;
		// Stored times 15365019, so that reading planeCount * -1531725165 gives back the count
		// passed in.
		this.planeCount = planeCount * 15365019;
		this.mapWidth = width * 1411579091;
		this.mapHeight = height * 519489345;
		this.underwater = underwater;
		this.collisionMap = collisionMap;
		// The grids are sized from the parameters, not the scaled fields. A 104 by 104 scene gets
		// 105 by 105 per plane. tileData is left null here.
		this.tileHeights = new int[planeCount][width + 1][height + 1];
		this.tileMarks = new byte[planeCount][width + 1][height + 1];
	}

	/**
	 * Copies one plane of tile heights, [x][y], into this loader's plane: the scene manager gives
	 * the underwater loader the main loader's plane 0 heights before it builds the sea bed's
	 * ground. Both loaders are built for the same scene size, so the planes match; the values are
	 * copied, so later changes to either grid stay apart.
	 *
	 * @param unused a dummy argument, different at every call site
	 */
	void copyHeights(int plane, int[][] heights, byte unused) {
		// Copies as many rows and columns as this loader has. heights must have at least as many,
		// or arraycopy throws.
		int[][] target = this.tileHeights[plane];
		for (int x = 0; x < target.length; x++) {
			System.arraycopy(heights[x], 0, target[x], 0, target[x].length);
		}
	}
}
