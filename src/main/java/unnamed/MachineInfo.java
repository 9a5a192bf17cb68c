package unnamed;

/**
 * The machine-information block the game login appends after the settings (IntFormatter). Its
 * byte layout stands in no line, so size and write stop the login.
 */
public class MachineInfo {
	static MachineInfo instance = new MachineInfo();

	int size(int guard) {
		throw new IllegalStateException("MachineInfo.size: the machine-information block's layout stands in no line");
	}

	void write(PacketBuffer buffer, int guard) {
		throw new IllegalStateException("MachineInfo.write: the machine-information block's layout stands in no line");
	}

	/** size under the name ClientStateMachine's login calls it by. */
	int encodeState(int guard) {
		return size(guard);
	}

	/** write under the name ClientStateMachine's login calls it by. */
	void writeTo(PacketBuffer buffer, int guard) {
		write(buffer, guard);
	}
}
