package unnamed;

/**
 * The actor UpdateThread.updateMovementAnimation (a part-1 method of another revision) picks a
 * movement sequence for. Its kept twin, TaskPumpLoops.queueWalkAction, shows it is the actor
 * class RenderState (the same multipliers on facing, idleTicks and faceEntity) with its
 * animation definition ObjectDefinition3; joining the two would rename some sixty member reads
 * on that method's lines. No line calls the method or builds an Entity, so this class holds only
 * the members it reads, plainly.
 */
public class Entity {
	CheckedTilePanel animator;
	/** Read * -1524001715 (RenderState.targetYaw in the twin). */
	int facing;
	/** Read * 518950563. */
	int idleTicks;
	/** Read * 1171687229. */
	int faceEntity;
	EntityRotation rotation;
	AnimationState animationState;

	/**
	 * The guard is not read. The field is returned as it stands, which is null until something
	 * sets it.
	 */
	AnimationState getAnimationState(int guard) {
		return animationState;
	}

	/** The type of Entity.rotation (RenderState.route in the twin); baseYaw is read * -400616779. */
	static class EntityRotation {
		int baseYaw;
	}
}
