package unnamed;

/**
 * The kinds of step: WALK, RUN and WALK_SLOW, each one shared instance, STATIONARY, the kind
 * the actor movement reports for a tick without a step, and SELF, the kind that places a player
 * directly instead of walking it. Its byte id is what the step queues store per step and what the
 * movement code compares to pick the run or slow-walk sequence; ExpiringCache.allModes lists the
 * five and IndexedSlot.findByKey picks one by its id. SELF's index is the 3-bit update type that
 * places the player, read * -1893977155. No line gives the ids or the index, so each kind takes
 * its own id, 0 to 4 in the order allModes lists them (STATIONARY, WALK_SLOW, WALK, RUN, SELF),
 * and the same index, but for SELF, whose index is 0: the one 3-bit code whose step (code - 1)
 * is no direction, so no walking step is taken for a teleport.
 */
public class MovementType implements IntValued {

	static final MovementType WALK = new MovementType(2, 2);
	static final MovementType RUN = new MovementType(3, 3);
	static final MovementType WALK_SLOW = new MovementType(1, 1);
	static final MovementType STATIONARY = new MovementType(0, 0);
	/**
	 * SELF shares index 0 with STATIONARY, so only id tells them apart.
	 */
	static final MovementType SELF = new MovementType(4, 0);

	/** The step kind's id, stored per queued step. */
	byte id;

	/** The player update type this kind stands for, read * -1893977155. */
	int index;

	/**
	 * Leaves id and index at 0.
	 */
	MovementType() {
	}

	/**
	 * A kind of the given id and index, the index stored as getIndex reads it.
	 */
	MovementType(int id, int index) {
		// The byte cast keeps only the low 8 bits, and ids 0 to 4 fit unchanged.
		this.id = (byte) id;
		this.index = index * 800726933;
	}

	/**
	 * getCodeFor, getCode and getId all return the same id.
	 */
	public int getCodeFor(int guard) {
		return id;
	}

	public int getCode() {
		return id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The slot of the actor's movement sequences (RenderState.path) this kind picks, as
	 * Transform.applyMovementAnimation reads it: the kind's index, read * -1893977155.
	 */
	int getIndex(int guard) {
		return index * -1893977155;
	}
}
