package unnamed;
/**
 * Wraps a TrackedEntity so it can be held as a node. The owner is set in the constructor.
 */
public class TrackedEntityNode extends LinkNode2 {
	public TrackedEntityNode(TrackedEntity entity) {
		owner = entity;
	}

	TrackedEntity owner;
}
