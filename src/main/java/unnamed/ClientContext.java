package unnamed;

/**
 * The type of HostPinger.context, the format the name normaliser is handed, and of
 * ScriptOps.instance, whose version numbers Mode2.pushAccessLevel compares (read with the
 * multipliers its lines carry; no line assigns them, so they are declared without a value).
 * Its login-block writer (Settings 446, writeTo) throws: no line lays that block out.
 */
public class ClientContext {

	/** The major part of the version pushAccessLevel tests against 6. */
	public int majorVersion;

	/** The minor part of the version pushAccessLevel tests against 10 when the major part is 6. */
	public int minorVersion;

	/**
	 * Writes the login block (Settings 446). No line lays that block out.
	 */
	void writeTo(PacketReader buffer, int dummy) {
		// The throw comes before any write, so the buffer is left exactly as it was handed in. The
		// login cannot get past this block unless the throw is caught.
		throw new IllegalStateException("the login block's layout (ClientContext.writeTo) stands in no file");
	}
}
