package unnamed;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostNameResolver implements Runnable
{
	// Turns a packed 32-bit IPv4 address into a cached host-name string.
	volatile String hostName;
	InetAddress address;
	public static int resolverCount;

	@Override
	public void run() {
		// Background worker: converts this resolver’s IP address into a textual host name string
		hostName = address.getHostName();
	}

	public void resolveHostName() {
		// Synchronous DNS reverse lookup (blocking) for this resolver’s address
		hostName = address.getHostName();
	}

	public String getHostName() {
		return hostName;
	}

	public String getHostNameForKey(int key) {
		// Returns the cached hostname (ignores key parameter)
		return hostName;
	}

	public void refreshHostName() {
		// Looks up the host name of the underlying IP address again
		hostName = address.getHostName();
	}

	public String getCachedHostName() {
		return hostName;
	}

	public String getResolvedHostName() {
		return hostName;
	}

	/**
	 * Bytes go from high to low, so 0x7F000001 becomes 127.0.0.1. Exactly four bytes are always
	 * passed, so the result is an IPv4 address.
	 */
	HostNameResolver(int ipInt) throws UnknownHostException {
		// Constructs an InetAddress from a packed big-endian integer IP representation.
		address = InetAddress.getByAddress(new byte[] {
				(byte) (ipInt >> 24 & 0xFF),
				(byte) (ipInt >> 16 & 0xFF),
				(byte) (ipInt >> 8 & 0xFF),
				(byte) (ipInt & 0xFF) });
	}

	public String getLastHostName() {
		return hostName;
	}

	public String getHostNameSnapshot() {
		return hostName;
	}

	static final void runStringPairCall(ScriptState state, int i) {
		// Interpreter opcode: pops two strings from the object stack and passes them on
		state.objectStackSize -= -1719695526;
		// The first string comes from the lower of the two slots and the second from the slot
		// above it. A non-String entry throws ClassCastException.
		String first = (String) state.objectStack[state.objectStackSize * 801282085];
		String second = (String) state.objectStack[state.objectStackSize * 801282085 + 1];
		EntryComparator.setPendingCredentials(first, second, -926597806);
	}

	static final void pushLookupIntField(ScriptState state, byte i) {
		// Get the current active sprite from the client
		SpriteEntry activeSprite = ClassRegistry.findCurrentKey(580167804);
		// Push its sprite ID onto the script stack, if it exists, otherwise 0
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = activeSprite == null ? 0 : activeSprite.spriteId * -1905942373;
	}

	static final void pushConditionalClientValue(ScriptState state, byte i) {
		// Check if a string (client.currentText) is set
		if (client.currentText != null) {
			// Push the sequence counter onto the stack
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = AbstractTerrain.sequenceCounter * 1275373001;
		} else {
			// Otherwise push 0
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		}
	}
}
