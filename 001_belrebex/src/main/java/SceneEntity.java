/*
 * Declares the abstract base for placed scene objects: subclasses supply model, sprite, placement
 * and state queries, while this class holds the owning TileWorld, the plane and layer bytes, and
 * an array of LayerCell slots. Four identical tile readers decode the packed occupancy word for
 * this entity's plane and a tile into at most four MovingSprite outputs taken from the world's
 * sectionJobs. Static helpers turn a Model2's bounds and radius into a new or updated
 * SphereRegion. The constructor must receive the world, since every tile reader dereferences
 * modelRenderer.
 */
package unnamed;
public abstract class SceneEntity extends SceneNode {
	abstract void setSpeed(int speed);

	abstract void attachTo(RenderSurface context);

	int getSubType(int value) {
		return 0;
	}

	abstract boolean canPlaceAt(RenderSurface context, int x, int y, int z);

	abstract boolean hasFlag(int flag);

	public abstract SphereRegion buildModel(RenderSurface context);

	abstract void linkWith(RenderSurface context, SceneEntity other,
			int x, int y, int z, boolean flag, byte value);

	abstract boolean isWalkable(RenderSurface context);

	abstract SceneSprite buildSprite(RenderSurface context, byte value);

	abstract void setAnimation(RenderSurface context, int animation);

	public abstract SphereRegion getModelAt(RenderSurface context, int value);

	abstract boolean isDynamic();

	abstract boolean isInteractable(RenderSurface context, int value);

	public abstract int getRotation();

	public boolean isVisibleAt(int value) {
		return true;
	}

	public abstract int getRotationOffset(int value);

	/**
	 * Returns the negation of getRotationOffset, so an offset of 90 comes back as -90, while an
	 * offset of Integer.MIN_VALUE stays unchanged because its negation overflows.
	 */
	public int getNegatedOffset() {
		return -getRotationOffset(846542395);
	}

	/**
	 * Same negation as getNegatedOffset, with a different constant passed to getRotationOffset.
	 */
	public int getInvertedOffset(int value) {
		return -getRotationOffset(378524418);
	}

	/**
	 * Discards any earlier slots and fills a new array with count fresh LayerCell objects, so no
	 * index is left null; count 0 yields an empty array and a negative count throws
	 * NegativeArraySizeException. resetSlots and reinitSlots build the array the same way.
	 */
	void allocateSlots(int count, byte value) {
		slots = new LayerCell[count];
		for (int index = 0; index < slots.length; index++)
			slots[index] = new LayerCell();
	}

	abstract boolean isAnimated();

	abstract boolean isTemporary();

	abstract boolean isSolid(int value);

	abstract boolean hasModel();

	abstract boolean isHidden();

	abstract boolean isOccluding();

	abstract boolean isAlwaysVisible();

	public abstract int getSize();

	/**
	 * Reads this entity's plane row of modelRenderer.occupancy, so plane, tileX and tileY must all
	 * be in range for that array. out needs at least four elements, because the clearing loop
	 * writes up to index 3 even when fewer links are found.
	 */
	int getTilesAt(int tileX, int tileY, MovingSprite[] out) {
		// up to four 1-based entry indices, packed 16 bits each
		long packed = (modelRenderer.occupancy[plane]
				[tileX][tileY]);
		int count = 0;
		// Shifts 0, 16, 32 and 48 cover all four 16-bit fields. A zero field ends the list, so
		// links must sit in the low bits with no gaps. For example, packed 0x0000_0000_0005_0002
		// yields sectionJobs[1] and sectionJobs[4], and the count is 2.
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) (packed >> (int) shift & 0xffffL);
			if (link <= 0)
				break;
			// link - 1 turns the 1-based field into an array index, so sectionJobs must be longer
			// than the largest stored link minus one.
			out[count++] = (modelRenderer.sectionJobs
					[link - 1].output);
		}
		// Nulls the unused tail so a caller reusing out never sees entries from an earlier call;
		// with three links only out[3] is cleared.
		for (int index = count; index < 4; index++)
			out[index] = null;
		return count;
	}

	abstract boolean isFlagged(int value);

	abstract void attachObject
	(RenderSurface context, SceneEntity other,
	 int x, int y, int z, boolean flag);

	/**
	 * Same decoding as getTilesAt, with the same range and four-element requirements on its
	 * arguments.
	 */
	int fillTilesAt(int tileX, int tileY,
			MovingSprite[] out) {
		long packed = (modelRenderer.occupancy[plane]
				[tileX][tileY]);
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) (packed >> (int) shift & 0xffffL);
			if (link <= 0)
				break;
			out[count++] = (modelRenderer.sectionJobs
					[link - 1].output);
		}
		for (int index = count; index < 4; index++)
			out[index] = null;
		return count;
	}

	abstract SceneSprite getIcon(RenderSurface context);

	abstract SceneSprite getOverlay(RenderSurface context);

	abstract void onSpawn(RenderSurface context);

	abstract void onRemove(RenderSurface context);

	abstract boolean isMoving();

	void resetSlots(int count) {
		slots = new LayerCell[count];
		for (int index = 0; index < slots.length; index++) {
			slots[index] = new LayerCell();
		}
	}

	/**
	 * Every tile reader goes through modelRenderer to reach occupancy and sectionJobs, so the
	 * scene passed here must be non-null before any of them is called.
	 */
	SceneEntity(TileWorld scene) {
		modelRenderer = scene;
	}

	public abstract int getSpan();

	abstract void update();

	public boolean isClickable() {
		return true;
	}

	abstract boolean isReady();

	abstract boolean isLoaded();

	abstract boolean isEnabled();

	abstract boolean isActive();

	int getMinLevel() {
		return 0;
	}

	int getMaxLevel() {
		return 0;
	}

	public boolean canUse() {
		return true;
	}

	public boolean canInteract() {
		return true;
	}

	abstract boolean isAvailableAt(RenderSurface context, int x, int y);

	abstract int getTiles(MovingSprite[] out);

	abstract boolean isPassable(RenderSurface context);

	abstract int fillTiles(MovingSprite[] out, int value);

	abstract boolean isBlocked(RenderSurface context);

	abstract boolean isInBounds();

	/**
	 * Same decoding and requirements as getTilesAt.
	 */
	int copyTilesAt(int tileX, int tileY,
			MovingSprite[] out) {
		long packed = (modelRenderer.occupancy[plane]
				[tileX][tileY]);
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) (packed >> (int) shift & 0xffffL);
			if (link <= 0)
				break;
			out[count++] = (modelRenderer.sectionJobs
					[link - 1].output);
		}
		for (int index = count; index < 4; index++)
			out[index] = null;
		return count;
	}

	abstract void attachToTile
	(RenderSurface context, SceneEntity other,
	 int x, int y, int z, boolean flag);

	/**
	 * Same decoding and requirements as getTilesAt.
	 */
	int copyTilesWithFlag(int tileX, int tileY, MovingSprite[] out, byte flag) {
		long packed = (modelRenderer.occupancy[plane]
				[tileX][tileY]);
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) (packed >> (int) shift & 0xffffL);
			if (link <= 0)
				break;
			out[count++] = (modelRenderer.sectionJobs
					[link - 1].output);
		}
		for (int index = count; index < 4; index++)
			out[index] = null;
		return count;
	}

	/**
	 * A null info yields null instead of a region, so callers must handle that case; otherwise the
	 * region combines the given position with info's bounds on each axis and its radius.
	 */
	static SphereRegion buildModelFromInfo(int x, int y, int z, Model2 info) {
		if (info == null)
			return null;
		SphereRegion model = new SphereRegion(x, y, z, info.getMinX(), info.getMaxX(), info.getMinY(), info.getMaxY(), (info.getMinZ()), (info.getMaxZ()), info.getRadius());
		return model;
	}

	/**
	 * Builds the region exactly as buildModelFromInfo does, null case included.
	 */
	static SphereRegion buildModelFromDef(int x, int y, int z, Model2 info) {
		if (info == null)
			return null;
		SphereRegion model = new SphereRegion(x, y, z, info.getMinX(), info.getMaxX(), info.getMinY(), info.getMaxY(), (info.getMinZ()), (info.getMaxZ()), info.getRadius());
		return model;
	}

	/**
	 * Updates the existing region in place instead of creating one; a null info leaves model
	 * unchanged, while a null model with non-null info throws NullPointerException.
	 */
	static void applyModelInfo
	(SphereRegion model, int x, int y, int z, Model2 info) {
		if (info != null)
			model.updateBounds(x, y, z, info.getMinX(), info.getMaxX(), info.getMinY(), info.getMaxY(), (info.getMinZ()), (info.getMaxZ()), info.getRadius());
	}

	abstract boolean isUsable(int value);

	void reinitSlots(int count) {
		slots = new LayerCell[count];
		for (int index = 0; index < slots.length; index++) {
			slots[index] = new LayerCell();
		}
	}

	static final void applyStackBoolean
	(ComponentState widget, ScriptState context, ScriptState state,
	 int value) {
		// The popped value sets the flag only when it equals 1. Any other value clears it.
		widget.isFlipped
			= state.intStack[((state.intStackSize -= 499135371) * 1861835811)] == 1;
		WidgetUpdater.markVisible(widget, (short) 128);
	}

	int slotIndex;
	SceneEntity parent;
	/**
	 * Selects the first index of modelRenderer.occupancy in every tile reader.
	 */
	public byte plane;
	public TileWorld modelRenderer;
	public byte layer;
	/**
	 * Filled by allocateSlots, resetSlots or reinitSlots, and each call replaces the whole array.
	 */
	public LayerCell[] slots;
	static int nextUid;
}
