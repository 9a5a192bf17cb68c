package unnamed;

/**
 * Two rectangles; a point counts as inside when it lies in either one.
 */
public class ZoneBounds extends AbstractBuffer {

	int minX;
	
	int maxX;
	
	int minY;
	
	int maxY;
	
	int minX2;
	
	int maxX2;
	
	int minY2;
	
	int maxY2;
	
	Region owner;

	/**
	 * Each max starts at Integer.MIN_VALUE, so an unset rectangle holds no point until its bounds
	 * are set.
	 */
	ZoneBounds(Region owner) {
		try {
			this.minX = -1553528709;
			this.maxX = -2147483648;
			this.minY = 1928213477;
			this.maxY = -2147483648;
			this.minX2 = -1427984181;
			this.maxX2 = -2147483648;
			this.minY2 = 1440349501;
			this.maxY2 = -2147483648;
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.<init>(").append(')').toString());
		}
	}

	/**
	 * Both rectangles include their edges; the second one is only tested when the first misses.
	 */
	boolean inBounds(int x, int y) {
		if (x >= minX * 605579597 && x <= maxX * 1029966185 && y >= -49074669 * minY && y <= 1971829281 * maxY) {
			return true;
		} else {
			return x >= -1220293859 * minX2 && x <= maxX2 * 505159157 && y >= -1869529621 * minY2 && y <= 1453061043 * maxY2;
		}
	}

	/**
	 * Same test as inBounds; any guard of 29427665 or less fails as soon as a check it reaches
	 * passes.
	 */
	boolean contains(int x, int z, int guard) {
		try {
			if (x >= minX * 605579597) {
				if (guard <= 29427665) {
					throw new IllegalStateException();
				}
				if (x <= maxX * 1029966185) {
					if (guard <= 29427665) {
						throw new IllegalStateException();
					}
					if (z >= -49074669 * minY && z <= 1971829281 * maxY) {
						if (guard <= 29427665) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			if (x >= -1220293859 * minX2 && x <= maxX2 * 505159157 && z >= -1869529621 * minY2) {
				if (guard <= 29427665) {
					throw new IllegalStateException();
				}
				if (z <= 1453061043 * maxY2) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.m(").append(')').toString());
		}
	}

	/**
	 * Maps a scaled id to its projection type, or null when none matches. The second type is only
	 * returned when guard is -1.
	 */
	static ProjectionType byId(int id, byte guard) {
		try {
			if (1294593953 * ProjectionType.FIRST.id == id) {
				return ProjectionType.FIRST;
			} else if (id == 1294593953 * ProjectionType.SECOND.id) {
				if(guard != -1) {
					throw new IllegalStateException();
				}
				return ProjectionType.SECOND;
			} else {
				return 1294593953 * ProjectionType.THIRD.id == id ? ProjectionType.THIRD : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.m(").append(')').toString());
		}
	}
}
