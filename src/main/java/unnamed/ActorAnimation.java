/*
 * Tests whether an integer point lies in a region made of a vertical circle around (centerX,
 * centerZ) intersected with an axis-aligned box placed relative to (centerX, baseY, centerZ). The
 * constructor or any of the four identical setters fills every field at once. Any of the four
 * identical tests then reads those fields. Y is limited only by the box, because the circle uses x
 * and z alone.
 */
package unnamed;
public class ActorAnimation {
   /**
    * Box bounds are absolute coordinates: each is the center or baseY plus a signed offset given
    * to a setter, so offsets with dxMin greater than dxMax leave no x that passes.
    */
   int minX;
    int maxX;
    int centerZ;

    /**
     * Kept squared so the tests can compare squared distances without a square root; a radius
     * above 46340 makes radius * radius exceed the int range.
     */
    int radiusSquared;

    int centerX;

    int baseY;

    int minY;
   int maxY;
    int minZ;
    int maxZ;

    /**
     * Stores the center before deriving the box, because the offsets are added to the new center.
     * Example: centerX 100 with dxMin -10 and dxMax 10 gives minX 90 and maxX 110.
     */
    void setBounds(int centerX, int baseY, int centerZ, int radius, int dxMin, int dxMax, int dyMin, int dyMax, int dzMin, int dzMax) {
        this.centerX = centerX;
        this.baseY = baseY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = dxMin + this.centerX;
        this.maxX = dxMax + this.centerX;
        this.minY = dyMin + this.baseY;
        this.maxY = dyMax + this.baseY;
        this.minZ = dzMin + this.centerZ;
        this.maxZ = dzMax + this.centerZ;
    }
    /**
     * Same assignments as setBounds, in the same order.
     */
    void resetBounds(int centerX, int baseY, int centerZ, int radius, int dxMin, int dxMax, int dyMin, int dyMax, int dzMin, int dzMax) {
        this.centerX = centerX;
        this.baseY = baseY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = dxMin + this.centerX;
        this.maxX = dxMax + this.centerX;
        this.minY = dyMin + this.baseY;
        this.maxY = dyMax + this.baseY;
        this.minZ = dzMin + this.centerZ;
        this.maxZ = dzMax + this.centerZ;
    }
    /**
     * Sets every field the same way as setBounds, so a new instance is ready for the tests at
     * once.
     */
    ActorAnimation(int centerX, int baseY, int centerZ, int radius, int dxMin, int dxMax, int dyMin, int dyMax, int dzMin, int dzMax) {
        this.centerX = centerX;
        this.baseY = baseY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = dxMin + this.centerX;
        this.maxX = dxMax + this.centerX;
        this.minY = dyMin + this.baseY;
        this.maxY = dyMax + this.baseY;
        this.minZ = dzMin + this.centerZ;
        this.maxZ = dzMax + this.centerZ;
    }

    /**
     * The box checks come first and reject a point cheaply; only a point inside the box reaches
     * the circle. Example with center (100, 0, 100) and radius 10: (105, 5, 106) gives 25 + 36 =
     * 61 < 100, so it is true. (110, 0, 100) sits on the box edge and passes the box, but 100 <
     * 100 fails, so box edges count as inside while the circle edge does not.
     */
    public boolean containsPoint(int x, int y, int z) {
        if (x < minX || x > maxX) {
            return false;
        } else if (y < minY || y > maxY) {
            return false;
        } else if (z < minZ || z > maxZ) {
            return false;
        } else {
            int dx = x - centerX;
            int dz = z - centerZ;
            if (dx * dx + dz * dz < radiusSquared) {
               return true;
            }
            return false;
        }
    }

    void updateBounds(int centerX, int baseY, int centerZ, int radius, int dxMin, int dxMax, int dyMin, int dyMax, int dzMin, int dzMax) {
        this.centerX = centerX;
        this.baseY = baseY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = dxMin + this.centerX;
        this.maxX = dxMax + this.centerX;
        this.minY = dyMin + this.baseY;
        this.maxY = dyMax + this.baseY;
        this.minZ = dzMin + this.centerZ;
        this.maxZ = dzMax + this.centerZ;
    }
    void assignBounds(int centerX, int baseY, int centerZ, int radius, int dxMin, int dxMax, int dyMin, int dyMax, int dzMin, int dzMax) {
        this.centerX = centerX;
        this.baseY = baseY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = dxMin + this.centerX;
        this.maxX = dxMax + this.centerX;
        this.minY = dyMin + this.baseY;
        this.maxY = dyMax + this.baseY;
        this.minZ = dzMin + this.centerZ;
        this.maxZ = dzMax + this.centerZ;
    }
    /**
     * Same test as containsPoint, step for step.
     */
    public boolean isInside(int x, int y, int z) {
        if (x < minX || x > maxX) {
            return false;
        } else if (y < minY || y > maxY) {
            return false;
        } else if (z < minZ || z > maxZ) {
            return false;
        } else {
            int dx = x - centerX;
            int dz = z - centerZ;
            if (dx * dx + dz * dz < radiusSquared) {
                return true;
            }
            return false;
        }
    }

    public boolean hasPoint(int x, int y, int z) {
        if (x < minX || x > maxX) {
            return false;
        } else if (y < minY || y > maxY) {
            return false;
        } else if (z < minZ || z > maxZ) {
            return false;
        } else {
            int dx = x - centerX;
            int dz = z - centerZ;
            if (dx * dx + dz * dz < radiusSquared) {
                return true;
            }
            return false;
        }
    }

    public boolean withinCylinder(int x, int y, int z) {
        if (x < minX || x > maxX) {
            return false;
        } else if (y < minY || y > maxY) {
            return false;
        } else if (z < minZ || z > maxZ) {
            return false;
        } else {
            int dx = x - centerX;
            int dz = z - centerZ;
            if (dx * dx + dz * dz < radiusSquared) {
                return true;
            }
            return false;
        }
    }
}
