package unnamed;

/**
 * A key of the session map UpdateLoop walks (HashMap<SessionGroup, ActiveSession[]>). The
 * sessions of a disabled group are skipped on every pass but stay in the map.
 */
class SessionGroup {
	boolean disabled;
}
