package unnamed;

/**
 * The client-information block LoginHelper's login requests write after the password. Its byte
 * layout stands in no line, so encode stops the login. The left-out LoginManager writes
 * GraphicsSettings.instance.write(packet.layout, same dummy) at this step, i.e. MachineInfo.write
 * (README, GraphicsSettings.instance), which has no body either.
 */
public class ClientInfo {
	/**
	 * Built eagerly, so callers reach encode without a null check.
	 */
	static ClientInfo instance = new ClientInfo();

	void encode(PacketBuffer buffer, int guard) {
		// The throw comes before any write, so nothing is added to the buffer after the password.
		throw new IllegalStateException("ClientInfo.encode: the client-information block's layout stands in no line");
	}
}
