/*
 * Keeps two rectangles, an icon box and a label box, for one Cursor element and reports whether a
 * point falls in either of them. Each stored bound is multiplied by its own fixed constant before
 * any comparison, so the fields are only meaningful through those products. byId separately maps
 * an id onto one of three TriState constants.
 */
package unnamed;

public class ElementHitBox extends AbstractBuffer {

	int iconMinX;
	
	int iconMaxX;
	
	int iconMinY;
	
	int iconMaxY;
	
	int labelMinX;
	
	int labelMaxX;
	
	int labelMinY;
	
	int labelMaxY;
	
	Cursor element;

	/**
	 * Each max field starts at Integer.MIN_VALUE and each of their multipliers is odd, so the
	 * product stays Integer.MIN_VALUE and a new box matches only a coordinate equal to
	 * Integer.MIN_VALUE.
	 */
	ElementHitBox(Cursor element) {
		try {
			this.iconMinX = -1553528709;
			this.iconMaxX = -2147483648;
			this.iconMinY = 1928213477;
			this.iconMaxY = -2147483648;
			this.labelMinX = -1427984181;
			this.labelMaxX = -2147483648;
			this.labelMinY = 1440349501;
			this.labelMaxY = -2147483648;
			this.element = element;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.<init>(").append(')').toString());
		}
	}

	/**
	 * Tests the icon box first and falls back to the label box; every comparison includes its
	 * edge.
	 */
	boolean inBounds(int x, int y) {
		if (x >= iconMinX * 605579597 && x <= iconMaxX * 1029966185 && y >= -49074669 * iconMinY && y <= 1971829281 * iconMaxY) {
			return true;
		} else {
			return x >= -1220293859 * labelMinX && x <= labelMaxX * 505159157 && y >= -1869529621 * labelMinY && y <= 1453061043 * labelMaxY;
		}
	}

	/**
	 * Does the same inclusive test as inBounds, but a guard of 29427665 or less throws, wrapped by
	 * ErrorWrapper, as soon as the icon x minimum passes or the label's first three checks pass.
	 * When no check passes, it returns false without throwing.
	 */
	boolean contains(int x, int z, int guard) {
		try {
			if (x >= iconMinX * 605579597) {
				if (guard <= 29427665) {
					throw new IllegalStateException();
				}
				if (x <= iconMaxX * 1029966185) {
					if (guard <= 29427665) {
						throw new IllegalStateException();
					}
					if (z >= -49074669 * iconMinY && z <= 1971829281 * iconMaxY) {
						if (guard <= 29427665) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			if (x >= -1220293859 * labelMinX && x <= labelMaxX * 505159157 && z >= -1869529621 * labelMinY) {
				if (guard <= 29427665) {
					throw new IllegalStateException();
				}
				if (z <= 1453061043 * labelMaxY) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.m(").append(')').toString());
		}
	}

	/**
	 * Tries ZERO, ONE and TWO in that order and returns null when none matches. It throws if ONE
	 * matches while guard is not -1.
	 */
	static TriState byId(int id, byte guard) {
		try {
			if (1294593953 * TriState.ZERO.value == id) {
				return TriState.ZERO;
			} else if (id == 1294593953 * TriState.ONE.value) {
				if(guard != -1) {
					throw new IllegalStateException();
				}
				return TriState.ONE;
			} else {
				return 1294593953 * TriState.TWO.value == id ? TriState.TWO : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afg.m(").append(')').toString());
		}
	}
}
