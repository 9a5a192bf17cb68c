package unnamed;

/**
 * An axis-aligned box combined with a circle in the x/z plane around the centre.
 *
 * <p>A point is contained when it lies inside the box (bounds inclusive) and
 * strictly inside the circle; the y coordinate is only checked against the box.
 */
public class SphereRegion {
	
	/** X-axis center coordinate of the region */
	int centerX;

	/** Y-axis center coordinate of the region */
	int centerY;

	/** Z-axis center coordinate of the region */
	int centerZ;

	/** Squared radius of the circle in the x/z plane */
	int radiusSq;

	/** Minimum X-axis bound (centerX + minXOffset) */
	int minX;

	/** Maximum X-axis bound (centerX + maxXOffset) */
	int maxX;

	/** Minimum Y-axis bound (centerY + minYOffset) */
	int minY;

	/** Maximum Y-axis bound (centerY + maxYOffset) */
	int maxY;

	/** Minimum Z-axis bound (centerZ + minZOffset) */
	int minZ;

	/** Maximum Z-axis bound (centerZ + maxZOffset) */
	int maxZ;

	/**
	 * Creates a region around the given centre. The radius is stored squared and
	 * the bound offsets are turned into absolute bounds.
	 */
	SphereRegion(int centreX, int centreY, int centreZ, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, int radius) {
		this.centerX = centreX;
		this.centerY = centreY;
		this.centerZ = centreZ;
		// Radii above 46340 overflow int here, because 46341² is larger than Integer.MAX_VALUE.
		this.radiusSq = radius * radius;
		// The offsets are relative to the centre. If a min offset is larger than its max, the
		// region on that axis is empty and every test returns false.
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	/**
	 * Sets the centre, the squared radius and the absolute bounds from the given offsets.
	 */
	void initBounds(int centreX, int centreY, int centreZ, int radius, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		this.centerX = centreX;
		this.centerY = centreY;
		this.centerZ = centreZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	/**
	 * Same as {@code initBounds()}, with the radius last.
	 */
	void updateBounds(int centreX, int centreY, int centreZ, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, int radius) {
		this.centerX = centreX;
		this.centerY = centreY;
		this.centerZ = centreZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	/**
	 * Tests whether a point lies inside the box and within the radius in the x/z plane.
	 *
	 * @param x the X coordinate to test
	 * @param y the Y coordinate to test
	 * @param z the Z coordinate to test
	 * @return {@code true} if the point is inside the region, {@code false} otherwise
	 */
	public boolean containsPoint(int x, int y, int z) {
		// The inclusive box checks run before any multiplication. The circle check is strict: with
		// radius 5, a point 3 along x and 4 along z gives 25, which is not < 25, so it is outside.
		return x < this.minX || x > this.maxX ? false : (y >= this.minY && y <= this.maxY ? (z >= this.minZ && z <= this.maxZ ? (x - this.centerX) * (x - this.centerX) + (z - this.centerZ) * (z - this.centerZ) < this.radiusSq : false) : false);
	}

	/**
	 * Same as {@code initBounds()}.
	 */
	void resetBounds(int centreX, int centreY, int centreZ, int radius, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		this.centerX = centreX;
		this.centerY = centreY;
		this.centerZ = centreZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	/**
	 * Same as {@code initBounds()}.
	 */
	void assignBounds(int centreX, int centreY, int centreZ, int radius, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		this.centerX = centreX;
		this.centerY = centreY;
		this.centerZ = centreZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	/**
	 * Same test as {@code containsPoint()}.
	 *
	 * @param x the X coordinate to test
	 * @param y the Y coordinate to test
	 * @param z the Z coordinate to test
	 * @return {@code true} if the point is inside the region, {@code false} otherwise
	 */
	public boolean isWithinSphere(int x, int y, int z) {
		return x < this.minX || x > this.maxX ? false : (y >= this.minY && y <= this.maxY ? (z >= this.minZ && z <= this.maxZ ? (x - this.centerX) * (x - this.centerX) + (z - this.centerZ) * (z - this.centerZ) < this.radiusSq : false) : false);
	}

	/**
	 * Same test as {@code containsPoint()}.
	 *
	 * @param x the X coordinate to test
	 * @param y the Y coordinate to test
	 * @param z the Z coordinate to test
	 * @return {@code true} if the point is inside the region, {@code false} otherwise
	 */
	public boolean inYRange(int x, int y, int z) {
		return x < this.minX || x > this.maxX ? false : (y >= this.minY && y <= this.maxY ? (z >= this.minZ && z <= this.maxZ ? (x - this.centerX) * (x - this.centerX) + (z - this.centerZ) * (z - this.centerZ) < this.radiusSq : false) : false);
	}

	/**
	 * Same test as {@code containsPoint()}.
	 *
	 * @param x the X coordinate to test
	 * @param y the Y coordinate to test
	 * @param z the Z coordinate to test
	 * @return {@code true} if the point is inside the region, {@code false} otherwise
	 */
	public boolean hitTest(int x, int y, int z) {
		if (x >= this.minX && x <= this.maxX) {
			if (y < this.minY || y > this.maxY) {
				return false;
			} else if (z >= this.minZ && z <= this.maxZ) {
				// A difference above 46340 on either axis can overflow the squared sum. The box
				// bounds keep it small only when they lie near the centre.
				int diffX = x - this.centerX;
				int diffZ = z - this.centerZ;
				return diffX * diffX + diffZ * diffZ < this.radiusSq;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
