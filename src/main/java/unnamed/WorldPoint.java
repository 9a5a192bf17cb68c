/*
 * Holds a plane, x and y location as three int fields and offers ways to build, compare, pack and
 * print it. The fields are written and read only through fixed multipliers, so code that touches a
 * field directly must use the same multiplier as the methods here. Points are built from separate
 * values, from a packed int, or from an ArrayRef whose coordinates are shifted right by 9. The
 * packed int and the equality checks depend on the same three decoded values, so equal points give
 * equal hashCode results. The static script helpers at the end pop arguments from a ScriptState
 * stack and push results onto it.
 */
package unnamed;

public class WorldPoint {
	
	
	/**
	 * Every method here reads this as 1306759769 * plane, so a raw assignment from outside must be
	 * written in the matching encoded form.
	 */
	public int plane;
	
	
	public int x;
	
	
	public int y;
	/**
	 * Compares plane, then x, then y, and stops at the first difference; other must not be null.
	 */
	boolean isSameSpot(WorldPoint other) {
		if(1306759769 * other.plane != 1306759769 * this.plane) return false;
		else if(1975889939 * other.x != this.x * 1975889939) return false;
		else return y * 1309947227 != other.y * 1309947227 ? false : true;
	}
	/**
	 * Returns false on any difference, except that a differing x with a nonzero check throws
	 * IllegalStateException; equals passes 0, so it never throws there.
	 */
	boolean matchesWithFlag(WorldPoint other, byte check) {
		try {
			if(1306759769 * other.plane != 1306759769 * this.plane) return false;
			else if(1975889939 * other.x != this.x * 1975889939) {
				if(check != 0) throw new IllegalStateException();
				else return false;
			} else return y * 1309947227 != other.y * 1309947227 ? false : true;
		} catch (RuntimeException e) {
			// Every RuntimeException is rethrown through ErrorWrapper with a tag naming the
			// method.
			throw ErrorWrapper.wrapError(e, "sl.d(" + ')');
		}
	}
	boolean matchesTile(WorldPoint other) {
		if(1306759769 * other.plane != 1306759769 * this.plane) return false;
		else if(1975889939 * other.x != this.x * 1975889939) return false;
		else return y * 1309947227 != other.y * 1309947227 ? false : true;
	}
	/**
	 * The decoded location coordinates are shifted right by 9, which floors to multiples of 512: a
	 * decoded coordX of 1536 gives x 3, and 1535 gives 2.
	 */
	public void updateFromLocation(ArrayRef location) {
		this.plane = location.plane * -1695955027;
		this.x = 1010407963 * (-1716599451 * location.coordX >> 9);
		this.y = -851905837 * (location.coordY * 193530651 >> 9);
	}
	public int packedValue() {
		return this.hashPacked(2045297029);
	}
	public int getPackedHash() {
		return this.hashPacked(2045297029);
	}
	public int encodePacked() {
		// With plane 1, x 3 and y 5 this gives 268435456 | 49152 | 5 = 268484613. x and y must fit
		// in 14 bits (0 to 16383), or they overlap the next field.
		return 1306759769 * this.plane << 28 | 1975889939 * this.x << 14 | y * 1309947227;
	}
	public WorldPoint() {
		try {
			// Stores the same plane value the packed constructor writes for -1, which is 990025193
			// * -1; x and y keep their default 0.
			this.plane = -990025193;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.<init>(" + ')');
		}
	}
	public WorldPoint(int packed) {
		try {
			// -1 marks an empty location. Otherwise only bits 28-29 are kept for plane, so a plane
			// outside 0 to 3 changes when it goes through pack and back.
			if(-1 == packed) {
				this.plane = -990025193;
			} else {
				this.plane = 990025193 * (packed >> 28 & 3);
				this.x = 1010407963 * (packed >> 14 & 16383);
				this.y = -851905837 * (packed & 16383);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.<init>(" + ')');
		}

	}
	public WorldPoint(int plane, int x, int y) {
		try {
			this.plane = 990025193 * plane;
			this.x = 1010407963 * x;
			this.y = -851905837 * y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.<init>(" + ')');
		}
	}
	public void copyFromLocation(ArrayRef location) {
		this.plane = location.plane * -1695955027;
		this.x = 1010407963 * (-1716599451 * location.coordX >> 9);
		this.y = -851905837 * (location.coordY * 193530651 >> 9);
	}
	// Packs plane (bits 28+), x (bits 14-27) and y (bits 0-13) into one int
	public int toPacked() {
		return 1306759769 * this.plane << 28 | 1975889939 * this.x << 14 | y * 1309947227;
	}
	public int pack() {
		return 1306759769 * this.plane << 28 | 1975889939 * this.x << 14 | y * 1309947227;
	}
	public void setFromLocation(ArrayRef location, int unused) {
		try {
			this.plane = location.plane * -1695955027;
			this.x = 1010407963 * (-1716599451 * location.coordX >> 9);
			this.y = -851905837 * (location.coordY * 193530651 >> 9);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.m(" + ')');
		}
	}
	public int hashPacked(int unused) {
		try {
			return 1306759769 * this.plane << 28 | 1975889939 * this.x << 14 | y * 1309947227;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.b(" + ')');
		}
	}
	public int getHash() {
		return this.hashPacked(2045297029);
	}
	@Override
	public int hashCode() {
		try {
			return this.hashPacked(2045297029);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.hashCode(" + ')');
		}
	}
	@Override
	public boolean equals(Object other) {
		try {
			// Identity first, then type, then a field comparison with check 0; a null or
			// non-WorldPoint argument gives false.
			return this == other ? true : (!(other instanceof WorldPoint) ? false : this.matchesWithFlag((WorldPoint)other, (byte)0));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.equals(" + ')');
		}
	}
	public void assignFromLocation(ArrayRef location) {
		this.plane = location.plane * -1695955027;
		this.x = 1010407963 * (-1716599451 * location.coordX >> 9);
		this.y = -851905837 * (location.coordY * 193530651 >> 9);
	}
	boolean sameAs(WorldPoint other) {
		if(1306759769 * other.plane != 1306759769 * this.plane) return false;
		else if(1975889939 * other.x != this.x * 1975889939) return false;
		else return y * 1309947227 != other.y * 1309947227 ? false : true;
	}
	boolean coincides(WorldPoint other) {
		if(1306759769 * other.plane != 1306759769 * this.plane) return false;
		else if(1975889939 * other.x != this.x * 1975889939) return false;
		else return y * 1309947227 != other.y * 1309947227 ? false : true;
	}
	public boolean matchesObject(Object other) {
		return this == other ? true : (!(other instanceof WorldPoint) ? false : this.matchesWithFlag((WorldPoint)other, (byte)0));
	}
	boolean isSameTile(WorldPoint other) {
		if(1306759769 * other.plane != 1306759769 * this.plane) return false;
		else if(1975889939 * other.x != this.x * 1975889939) return false;
		else return y * 1309947227 != other.y * 1309947227 ? false : true;
	}
	public String toText() {
		// Splits x and y into quotient and remainder by 64: x 130 prints as 2 in the second part
		// and 2 in the fourth.
		return 1306759769 * this.plane + "," + (1975889939 * this.x >> 6) + "," + (1309947227 * this.y >> 6) + "," + (this.x * 1975889939 & 63) + "," + (this.y * 1309947227 & 63);
	}
	public String toDescription() {
		return 1306759769 * this.plane + "," + (1975889939 * this.x >> 6) + "," + (1309947227 * this.y >> 6) + "," + (this.x * 1975889939 & 63) + "," + (this.y * 1309947227 & 63);
	}
	public String toShortString() {
		return 1306759769 * this.plane + "," + (1975889939 * this.x >> 6) + "," + (1309947227 * this.y >> 6) + "," + (this.x * 1975889939 & 63) + "," + (this.y * 1309947227 & 63);
	}
	public String describe() {
		return 1306759769 * this.plane + "," + (1975889939 * this.x >> 6) + "," + (1309947227 * this.y >> 6) + "," + (this.x * 1975889939 & 63) + "," + (this.y * 1309947227 & 63);
	}
	@Override
	public String toString() {
		try {
			return 1306759769 * this.plane + "," + (1975889939 * this.x >> 6) + "," + (1309947227 * this.y >> 6) + "," + (this.x * 1975889939 & 63) + "," + (this.y * 1309947227 & 63);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.toString(" + ')');
		}
	}
	/**
	 * Pops one int into lightSourceId. When the decoded cacheSeed is -1, check must be 69 or
	 * IllegalStateException is thrown, and the component's group is flushed only when flags is not
	 * readOnly.
	 */
	static final void setComponentValue(ComponentState component, ClientFlags flags, ScriptState state, byte check) {
		try {
			component.dispatchMode = -538096621;
			// Pops: intStackSize is lowered before the slot at the new size is read.
			component.lightSourceId = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * -1435796599;
			if(-1058466545 * component.cacheSeed == -1) {
				if(check != 69) throw new IllegalStateException();
				if(!flags.readOnly) {
					EntryCache.flushGroup(component.packedId * -1460120143, -531911931);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.hr(" + ')');
		}
	}
	static final void pushEntryPair(ScriptState state, int unused) {
		try {
			// Pops a config id and looks up its entry; a null entry makes the next call throw,
			// which is wrapped below.
			ComponentState component = ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 236584827);
			int first = -1;
			int second = -1;
			TileSpans entry = component.getContentSprite(ScriptConstants.renderer, 2077705690);
			// When there is no content sprite, both pushed values stay -1.
			if(entry != null) {
				first = 1615629051 * entry.totalSpans;
				second = -1287485403 * entry.baseOffset;
			}
			// Pushes: intStackSize is raised, then the slot below the new size is written. first
			// is pushed before second, so second ends on top.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = first;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.si(" + ')');
		}
	}
	static final void pushCurrentValue(ScriptState state, int unused) {
		try {
			// Pushes the local player's totalLevel read through its multiplier; localPlayer must
			// be set.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.totalLevel * 1262704137;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.vy(" + ')');
		}
	}
	static final void pushTargetText(ScriptState state, int check) {
		try {
			StatInfo source = state.connection.getOverheadAction((byte)9);
			// With no overhead action, check must be 499135371 or IllegalStateException is thrown,
			// and an empty string is pushed so the string stack still gains one entry.
			if(source == null) {
				if(check != 499135371) throw new IllegalStateException();
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			} else {
				state.values[(state.count += 1287635885) * 801282085 - 1] = source.getNameAt(448801407);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sl.aux(" + ')');
		}
	}
}
