package unnamed;

/**
 * The kinds of step: WALK, RUN and WALK_SLOW, each one shared instance, and STATIONARY, the kind
 * the actor movement reports for a tick without a step. Its byte id is what the step queues store
 * per step and what the movement code compares to pick the run or slow-walk sequence. No line
 * gives the ids; the field carries no value here.
 */
public class MovementType {

	static final MovementType WALK = new MovementType();
	static final MovementType RUN = new MovementType();
	static final MovementType WALK_SLOW = new MovementType();
	static final MovementType STATIONARY = new MovementType();

	/** The step kind's id, stored per queued step. */
	byte id;

	MovementType() {
	}
}
