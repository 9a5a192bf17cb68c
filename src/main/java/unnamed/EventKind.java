package unnamed;

/**
 * ClientStateMachine's names for the two sources a queued player-update payload is tagged with:
 * IntFormatter's twin statements tag it PacketSource.secondary for the rebuild packet type and
 * PacketSource.primary otherwise.
 */
public class EventKind {
	/**
	 * These hold PacketSource's own instances, so identity comparisons match either name.
	 */
	static final PacketSource ALTERNATE = PacketSource.secondary;
	static final PacketSource STANDARD = PacketSource.primary;
}
