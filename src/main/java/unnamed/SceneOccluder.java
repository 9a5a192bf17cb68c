package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The occluder of one TileWorld (TileWorld.renderer). The map loader registers the walls and
 * the merged floor rectangles of the map as occluders; each frame build picks the ones the
 * frame may use, and the cull passes ask whether a tile, a column standing on a tile, a box or
 * an entity is hidden behind one of them. A target is hidden when every line from the camera to
 * a corner of its bounds passes through the same occluder quad: the quads are convex, so the
 * whole target then lies behind it. While active is false (a frame that does not build
 * occlusion) nothing is hidden.
 *
 * World units follow the TileWorld: a tile is 1 << tileShift wide, y grows downwards, so a wall
 * of height h on ground at y stands from y up to y - h.
 */
public class SceneOccluder {

	/**
	 * Set by TileWorld.draw at the start of every frame and cleared again when the frame
	 * builds no occlusion.
	 */
	public boolean active;

	/**
	 * The five occluder arrays draw hands over before build (the client's occluderX,
	 * occluderY, occluderZ, occluderType and occluderCount); no line of the program fills them.
	 */
	public int[] colours;
	public int[] textures;
	public int[] shades;
	public int[] walls;
	public int[] overlays;

	final TileWorld world;

	/** Every registered occluder, in the order added. */
	final ArrayList<Occluder> occluders = new ArrayList<Occluder>();

	/** The occluders the current frame tests against, chosen by build. */
	Occluder[] frameOccluders = new Occluder[0];

	/**
	 * The frame's occluders by the tiles they stand on, [x][y], so a query only tests those on the
	 * tiles its line from the camera crosses; null where a tile has none.
	 */
	ArrayList<Occluder>[][] tileOccluders;

	/** Marks the occluders already tested in the current query. */
	int queryStamp;

	/** The camera of the current frame, taken by build from the world's view. */
	double cameraX;
	double cameraY;
	double cameraZ;

	/**
	 * Set by flushOverlays: before it the height grids may still be loading, so the quads of the
	 * occluders added so far are worked out only then.
	 */
	boolean flushed;

	public SceneOccluder(TileWorld world) {
		this.world = world;
	}

	/**
	 * Registers the wall occluder of a blocking wall at tile (x, y) of level. Type 1 stands on
	 * the tile's west edge and type 2 on its south edge, each moved offset units into the tile
	 * along its normal (the loader negates the offset for the east and north edges); type 8 runs
	 * across the tile from its south-west to its north-east corner and type 16 from its
	 * north-west to its south-east corner (as the minimap draws the same walls).
	 */
	public void addOverlay(int type, int level, int x, int y, int height, int offset) {
		// A wall stays unplaced, and is left out of build, until place gives it a quad.
		Occluder occluder = new Occluder(type, level, x, y, height, offset);
		occluders.add(occluder);
		// Before the flush the walls wait for flushOverlays, because the heights may still be
		// loading.
		if (flushed) {
			occluder.place();
		}
	}

	/**
	 * Registers the floor occluder the loader merges from a rectangle of covered tiles: the
	 * world rectangle minX..maxX by minY..maxY (far edges exclusive) at height fromY..toY.
	 */
	public void addOverlayRect(int type, int level, int minX, int maxX, int minY, int maxY, int fromY, int toY) {
		// A rectangle needs no ground heights, so it counts as placed at once.
		Occluder occluder = new Occluder(type, level, minX, maxX, minY, maxY, fromY, toY);
		occluders.add(occluder);
	}

	/**
	 * Drops the wall occluder of the given type at tile (x, y) of level: the loader calls it when
	 * it takes the wall out of the tile.
	 */
	public void addOverlayTile(int type, int level, int x, int y) {
		for (Iterator<Occluder> iterator = occluders.iterator(); iterator.hasNext();) {
			Occluder occluder = iterator.next();
			// Removes every matching wall, duplicates included. Rectangles are never removed here.
			// The current frame's lists keep a removed wall until the next build.
			if (!occluder.rect && occluder.type == type && occluder.level == level && occluder.tileX == x && occluder.tileY == y) {
				iterator.remove();
			}
		}
	}

	/**
	 * Ends a map load: the ground heights are all in place now, so every wall takes its quad from
	 * them; walls added later take theirs at once.
	 */
	public void flushOverlays() {
		// A second call places every wall again, and place starts each one as unplaced.
		flushed = true;
		for (Occluder occluder : occluders) {
			occluder.place();
		}
	}

	/**
	 * Lets go of every occluder when the world is dropped (SceneManager calls it just before it
	 * clears its viewport); the dummy is not read.
	 */
	public void release(int dummy) {
		occluders.clear();
		frameOccluders = new Occluder[0];
		tileOccluders = null;
		// The next map's walls then wait for its flush again.
		flushed = false;
	}

	/**
	 * Picks the occluders of this frame: those placed, on a level below minLevel (the levels from
	 * minLevel up may be hidden this frame, and a hidden occluder must hide nothing) and not
	 * farther from the view tile than the view radius. The camera is the view the world was given
	 * for the frame.
	 */
	public void build(RenderSurface surface, int minLevel) {
		// The camera is read from the world's view fields through their multipliers.
		cameraX = world.viewPixelX * -313110735;
		cameraY = world.focusPlane * 1278993835;
		cameraZ = world.viewPixelY * 1977835843;
		int shift = world.tileShift * -922354107;
		int viewX = world.viewTileX * -1552907601;
		int viewY = world.viewTileY * 1229359053;
		int radius = world.viewRadius * 1745832833;
		ArrayList<Occluder> chosen = new ArrayList<Occluder>();
		for (Occluder occluder : occluders) {
			// Unplaced occluders and those on minLevel or above never hide anything this frame.
			if (!occluder.placed || occluder.level >= minLevel) {
				continue;
			}
			// Finds the occluder's tiles in the second axis from edgeZ + upZ: walls run along
			// their edge and rectangles along up.
			int minX = (int) Math.min(occluder.originX, occluder.originX + occluder.edgeX) >> shift;
			int maxX = (int) Math.max(occluder.originX, occluder.originX + occluder.edgeX) >> shift;
			int minY = (int) Math.min(occluder.originZ, occluder.originZ + occluder.edgeZ + occluder.upZ) >> shift;
			int maxY = (int) Math.max(occluder.originZ, occluder.originZ + occluder.edgeZ + occluder.upZ) >> shift;
			// A square of radius tiles around the view tile, edges included.
			if (maxX < viewX - radius || minX > viewX + radius || maxY < viewY - radius || minY > viewY + radius) {
				continue;
			}
			chosen.add(occluder);
		}
		frameOccluders = chosen.toArray(new Occluder[chosen.size()]);
		int sizeX = world.sizeX * -1635308519;
		int sizeY = world.sizeY * 550510257;
		// The grid is reallocated only when the world size changes. Otherwise the lists are
		// cleared and reused.
		if (tileOccluders == null || tileOccluders.length != sizeX || tileOccluders[0].length != sizeY) {
			tileOccluders = new ArrayList[sizeX][sizeY];
		} else {
			for (int x = 0; x < sizeX; x++) {
				for (int y = 0; y < sizeY; y++) {
					if (tileOccluders[x][y] != null) {
						tileOccluders[x][y].clear();
					}
				}
			}
		}
		for (Occluder occluder : frameOccluders) {
			// A wall on a tile edge is entered from the tiles on both sides of it.
			double pad = occluder.rect ? 0.0 : 1.0;
			// With tileShift 7 and a wall at x 256, the pad gives 255..257, which covers tiles 1
			// and 2.
			int minX = (int) Math.floor((Math.min(occluder.originX, occluder.originX + occluder.edgeX) - pad) / (1 << shift));
			int maxX = (int) Math.floor((Math.max(occluder.originX, occluder.originX + occluder.edgeX) + pad) / (1 << shift));
			int minY = (int) Math.floor((Math.min(occluder.originZ, occluder.originZ + occluder.edgeZ + occluder.upZ) - pad) / (1 << shift));
			int maxY = (int) Math.floor((Math.max(occluder.originZ, occluder.originZ + occluder.edgeZ + occluder.upZ) + pad) / (1 << shift));
			// Clamped to the map, so occluders reaching past the edge are listed on the edge tiles
			// only.
			for (int x = Math.max(0, minX); x <= Math.min(sizeX - 1, maxX); x++) {
				for (int y = Math.max(0, minY); y <= Math.min(sizeY - 1, maxY); y++) {
					if (tileOccluders[x][y] == null) {
						tileOccluders[x][y] = new ArrayList<Occluder>();
					}
					tileOccluders[x][y].add(occluder);
				}
			}
		}
	}

	/**
	 * Whether the ground of tile (x, y) at level is hidden: the tile's four corners at their
	 * heights on that level's grid.
	 */
	public boolean isOccluded(int level, int x, int y) {
		// Inactive or off the map means not hidden, so the tile is drawn.
		if (!active || !onMap(level, x, y)) {
			return false;
		}
		InterpolatedGrid grid = world.activeLayers[level];
		int shift = world.tileShift * -922354107;
		double[] points = new double[12];
		int index = 0;
		for (int cx = x; cx <= x + 1; cx++) {
			for (int cy = y; cy <= y + 1; cy++) {
				// Corner x + 1 is sizeX for the last tile, one past the last tile index.
				points[index++] = cx << shift;
				points[index++] = grid.getRaw(cx, cy, 0);
				points[index++] = cy << shift;
			}
		}
		return hidden(points);
	}

	/**
	 * Whether a column of the given height standing on tile (x, y) at level is hidden: the
	 * tile's corners on the ground and height above it.
	 */
	public boolean checkTile(int level, int x, int y, int height) {
		if (!active || !onMap(level, x, y)) {
			return false;
		}
		InterpolatedGrid grid = world.activeLayers[level];
		int shift = world.tileShift * -922354107;
		double[] points = new double[24];
		int index = 0;
		for (int cx = x; cx <= x + 1; cx++) {
			for (int cy = y; cy <= y + 1; cy++) {
				int ground = grid.getRaw(cx, cy, 0);
				for (int top = 0; top < 2; top++) {
					points[index++] = cx << shift;
					// y grows downwards, so the top of the column is ground - height.
					points[index++] = top == 0 ? ground : ground - height;
					points[index++] = cy << shift;
				}
			}
		}
		return hidden(points);
	}

	/**
	 * Whether an entity covering tiles minX..maxX by minY..maxY at level is hidden: the eight
	 * corners of its bounds' box, or without bounds the ground corners of its tiles.
	 */
	public boolean checkRect(int level, int minX, int maxX, int minY, int maxY, SphereRegion bounds) {
		// Both corner tiles must be on the map. Otherwise nothing is hidden.
		if (!active || !onMap(level, minX, minY) || !onMap(level, maxX, maxY)) {
			return false;
		}
		double[] points = new double[24];
		int index = 0;
		// The bounds are taken in world units as given, and no height grid is read.
		if (bounds != null) {
			for (int corner = 0; corner < 8; corner++) {
				points[index++] = (corner & 1) == 0 ? bounds.minX : bounds.maxX;
				points[index++] = (corner & 2) == 0 ? bounds.minY : bounds.maxY;
				points[index++] = (corner & 4) == 0 ? bounds.minZ : bounds.maxZ;
			}
			return hidden(points);
		}
		InterpolatedGrid grid = world.activeLayers[level];
		int shift = world.tileShift * -922354107;
		// A fresh 12-slot array, so hidden sees only the four ground corners. index is still 0
		// here.
		points = new double[12];
		for (int corner = 0; corner < 4; corner++) {
			// maxX + 1 and maxY + 1 are the far edges of the last tiles.
			int cx = (corner & 1) == 0 ? minX : maxX + 1;
			int cy = (corner & 2) == 0 ? minY : maxY + 1;
			points[index++] = cx << shift;
			points[index++] = grid.getRaw(cx, cy, 0);
			points[index++] = cy << shift;
		}
		return hidden(points);
	}

	/**
	 * Whether the entity standing on tile (x, y) at level is hidden: a column of the entity's
	 * height on that tile.
	 */
	public boolean checkMove(MapLayer entity, int level, int x, int y) {
		// The size is negated to give the column height: a size of -200 gives a column 200 high.
		return checkTile(level, x, y, -entity.getScaledSize(979057855));
	}

	boolean onMap(int level, int x, int y) {
		// A level whose grid is null counts as off the map.
		return level >= 0 && level < world.activeLayers.length && world.activeLayers[level] != null && x >= 0 && y >= 0
				&& x < world.sizeX * -1635308519 && y < world.sizeY * 550510257;
	}

	/**
	 * True when one occluder of the frame lies between the camera and every point (x, y, z
	 * triples). Such an occluder blocks the first point's line too, so only the occluders on the
	 * tiles that line crosses are tried.
	 */
	boolean hidden(double[] points) {
		// Before the first build, or with no occluders this frame, nothing is hidden.
		if (tileOccluders == null || frameOccluders.length == 0) {
			return false;
		}
		// A fresh stamp per query, so an occluder listed on several crossed tiles is tested only
		// once.
		queryStamp++;
		int shift = world.tileShift * -922354107;
		double size = 1 << shift;
		int sizeX = tileOccluders.length;
		int sizeY = tileOccluders[0].length;
		// Walks the tiles from the camera's to the first point's, one tile border at a time.
		double fromX = cameraX / size;
		double fromY = cameraZ / size;
		double toX = points[0] / size;
		double toY = points[2] / size;
		int tileX = (int) Math.floor(fromX);
		int tileY = (int) Math.floor(fromY);
		int endX = (int) Math.floor(toX);
		int endY = (int) Math.floor(toY);
		double dx = toX - fromX;
		double dy = toY - fromY;
		int stepX = dx > 0 ? 1 : -1;
		int stepY = dy > 0 ? 1 : -1;
		// deltaX is the share of the line spent crossing one tile in x.
		double deltaX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dx);
		double deltaY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dy);
		double nextX = dx == 0 ? Double.POSITIVE_INFINITY : (dx > 0 ? tileX + 1 - fromX : fromX - tileX) * deltaX;
		double nextY = dy == 0 ? Double.POSITIVE_INFINITY : (dy > 0 ? tileY + 1 - fromY : fromY - tileY) * deltaY;
		// Each step crosses one tile border. From tile (0, 0) to (2, 1) that is 3 steps and 4
		// tiles.
		int steps = Math.abs(endX - tileX) + Math.abs(endY - tileY);
		for (int step = 0; step <= steps; step++) {
			// Tiles off the map are skipped, but the walk goes on, since the camera may be
			// outside.
			if (tileX >= 0 && tileY >= 0 && tileX < sizeX && tileY < sizeY && tileOccluders[tileX][tileY] != null) {
				for (Occluder occluder : tileOccluders[tileX][tileY]) {
					if (occluder.stamp == queryStamp) {
						continue;
					}
					occluder.stamp = queryStamp;
					boolean all = true;
					// Stops at the first point this occluder does not block.
					for (int index = 0; index < points.length && all; index += 3) {
						all = occluder.blocks(cameraX, cameraY, cameraZ, points[index], points[index + 1], points[index + 2]);
					}
					if (all) {
						return true;
					}
				}
			}
			// On a tie the walk steps in y.
			if (nextX < nextY) {
				nextX += deltaX;
				tileX += stepX;
			} else {
				nextY += deltaY;
				tileY += stepY;
			}
		}
		return false;
	}

	/**
	 * One occluder: a parallelogram from its origin along two edges, the first horizontal, the
	 * second up the wall (or across the floor).
	 */
	final class Occluder {
		final int type;
		final int level;
		final boolean rect;
		final int tileX;
		final int tileY;
		final int height;
		final int offset;
		boolean placed;
		int stamp;
		double originX;
		double originY;
		double originZ;
		double edgeX;
		double edgeY;
		double edgeZ;
		double upX;
		double upY;
		double upZ;

		/**
		 * The quad is worked out later by place.
		 */
		Occluder(int type, int level, int x, int y, int height, int offset) {
			this.type = type;
			this.level = level;
			this.rect = false;
			this.tileX = x;
			this.tileY = y;
			this.height = height;
			this.offset = offset;
		}

		Occluder(int type, int level, int minX, int maxX, int minY, int maxY, int fromY, int toY) {
			this.type = type;
			this.level = level;
			this.rect = true;
			this.tileX = minX;
			this.tileY = minY;
			this.height = 0;
			this.offset = 0;
			// The quad starts at (minX, fromY, minY). edge runs along x, and up covers both the
			// height change and the z extent.
			originX = minX;
			originY = fromY;
			originZ = minY;
			edgeX = maxX - minX;
			edgeY = 0;
			edgeZ = 0;
			upX = 0;
			upY = toY - fromY;
			upZ = maxY - minY;
			placed = true;
		}

		/**
		 * Works out a wall's quad from the ground under its two ends: it runs from the higher
		 * ground end up to height above the lower one, so the quad stays inside the wall.
		 */
		void place() {
			if (rect) {
				return;
			}
			// Cleared first, so every early return leaves the wall out of build.
			placed = false;
			// Uses world.layers, not the activeLayers the queries read.
			InterpolatedGrid[] grids = world.layers;
			int shift = world.tileShift * -922354107;
			if (level < 0 || level >= grids.length || grids[level] == null || tileX < 0 || tileY < 0
					|| tileX >= world.sizeX * -1635308519 || tileY >= world.sizeY * 550510257) {
				return;
			}
			int size = 1 << shift;
			int x0 = tileX << shift;
			int y0 = tileY << shift;
			int fromX;
			int fromY;
			int toX;
			int toY;
			// Type 1 runs in z along the west edge, with the offset along x. Type 2 runs in x,
			// with the offset along z.
			if (type == 1) {
				fromX = tileX;
				fromY = tileY;
				toX = tileX;
				toY = tileY + 1;
				originX = x0 + offset;
				originZ = y0;
				edgeX = 0;
				edgeZ = size;
			} else if (type == 2) {
				fromX = tileX;
				fromY = tileY;
				toX = tileX + 1;
				toY = tileY;
				originX = x0;
				originZ = y0 + offset;
				edgeX = size;
				edgeZ = 0;
			} else if (type == 8) {
				fromX = tileX;
				fromY = tileY;
				toX = tileX + 1;
				toY = tileY + 1;
				originX = x0;
				originZ = y0;
				edgeX = size;
				edgeZ = size;
			} else if (type == 16) {
				fromX = tileX;
				fromY = tileY + 1;
				toX = tileX + 1;
				toY = tileY;
				originX = x0;
				originZ = y0 + size;
				edgeX = size;
				edgeZ = -size;
			} else {
				return;
			}
			int groundA = grids[level].getRaw(fromX, fromY, 0);
			int groundB = grids[level].getRaw(toX, toY, 0);
			// bottom is the higher ground end, since y grows downwards.
			int bottom = Math.min(groundA, groundB);
			int top = Math.max(groundA, groundB) - height;
			// With ends at 0 and 40 and height 30, top is 10, so there is no quad. With height
			// 100, top is -60 and the quad is 60 high.
			if (top >= bottom) {
				return;
			}
			originY = bottom;
			edgeY = 0;
			upX = 0;
			// Negative, so up points upwards.
			upY = top - bottom;
			upZ = 0;
			placed = true;
		}

		/**
		 * True when the line from the camera (ex, ey, ez) to the point (px, py, pz) passes through
		 * this quad before it reaches the point.
		 */
		boolean blocks(double ex, double ey, double ez, double px, double py, double pz) {
			double dx = px - ex;
			double dy = py - ey;
			double dz = pz - ez;
			double crossX = dy * upZ - dz * upY;
			double crossY = dz * upX - dx * upZ;
			double crossZ = dx * upY - dy * upX;
			double det = edgeX * crossX + edgeY * crossY + edgeZ * crossZ;
			// A line parallel to the quad's plane is never blocked.
			if (Math.abs(det) < 1e-9) {
				return false;
			}
			double inverse = 1.0 / det;
			double tx = ex - originX;
			double ty = ey - originY;
			double tz = ez - originZ;
			// along and up each run 0..1 over the whole parallelogram, not a triangle.
			double along = (tx * crossX + ty * crossY + tz * crossZ) * inverse;
			if (along < 0.0 || along > 1.0) {
				return false;
			}
			double qx = ty * edgeZ - tz * edgeY;
			double qy = tz * edgeX - tx * edgeZ;
			double qz = tx * edgeY - ty * edgeX;
			double up = (dx * qx + dy * qy + dz * qz) * inverse;
			if (up < 0.0 || up > 1.0) {
				return false;
			}
			// The fraction of the way from camera to point. It must be above 0 so quads behind the
			// camera count for nothing. It must stay below 0.999 so a point lying on the quad,
			// such as the wall's own corners, does not hide itself.
			double distance = (upX * qx + upY * qy + upZ * qz) * inverse;
			return distance > 0.0 && distance < 0.999;
		}
	}
}
