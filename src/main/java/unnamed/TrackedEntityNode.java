package unnamed;
/**
 * Wraps a Projectile so it can be held as a node. The owner is set in the constructor.
 */
public class TrackedEntityNode extends LinkNode2 {
	public TrackedEntityNode(Projectile entity) {
		owner = entity;
	}

	Projectile owner;
}
