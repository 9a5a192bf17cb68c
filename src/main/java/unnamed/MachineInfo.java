package unnamed;

/**
 * The machine-information block the game login appends after the settings (IntFormatter). Its
 * byte layout stands in no line, so size and write stop the login.
 * <p>
 * Checked against the first commit, copies and pieces included: no class there declares a size
 * and write pair of this shape (the dummies the logins pass, -772674431/-1816653324 and
 * -1986108885/-1194988599, and their twins' stand only at the call sites); the one object that
 * the loading code creates with the machine's figures, DisplayStateHolder.instance = new
 * ScriptDisplayState(true), has no body in the first commit either (its memory field's set
 * multiplier, -1337741057, stands in no line), and no line ties it to this holder.
 */
public class MachineInfo {
	/**
	 * One shared instance serves every login. Building it runs nothing that throws; only size and
	 * write do.
	 */
	static MachineInfo instance = new MachineInfo();

	int size(int guard) {
		throw new IllegalStateException("MachineInfo.size: the machine-information block's layout stands in no line");
	}

	void write(PacketBuffer buffer, int guard) {
		throw new IllegalStateException("MachineInfo.write: the machine-information block's layout stands in no line");
	}

	/** size under the name ClientStateMachine's login calls it by. */
	int encodeState(int guard) {
		// Delegates to size, so it throws the same exception; guard is passed through unchanged.
		return size(guard);
	}

	/** write under the name ClientStateMachine's login calls it by. */
	void writeTo(PacketBuffer buffer, int guard) {
		// Delegates to write, so it throws before anything is put into buffer.
		write(buffer, guard);
	}
}
