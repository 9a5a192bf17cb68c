package unnamed;

/**
 * The game variant the client runs as. Every definition loader is built with it (some fill
 * variant-only slots from it), the login and settings packets send its id, and its host name
 * names the preference files and the master server. Runtime.findById looks a variant up by id.
 */
public class VariantType {
	String host;
	int groupId;

	VariantType(String host, int groupId) {
		this.host = host;
		this.groupId = groupId * -1488616901;
	}
}
