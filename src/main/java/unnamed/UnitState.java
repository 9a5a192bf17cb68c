/*
 * Holds one int in the inherited seed field and keeps it to 0 or 1 only when normalizeState or
 * normalizeValue is called. setLimit, setOffset, setCursor, setMode and emitValue all store a
 * value multiplied by the same constant, and getValue and getValueAt read it back by multiplying
 * with a second constant, so any new access to seed must use that same pair.
 */
package unnamed;

/**
 * A codec state whose value is kept to 0 or 1. Every overridden query returns STATE_ACTIVE.
 */
public class UnitState extends Setting {

	/**
	 * 0 is the other value the normalize checks keep, though they test the literal 0.
	 */
	public static final int STATE_IDLE = 0;
	static final int STATE_ACTIVE = 1;

	@Override
	int getChecksum() {
		return STATE_ACTIVE;
	}

	@Override
	void setLimit(int value) {
		this.seed = value * 1489225975;
	}

	/**
	 * Any value other than 0 or 1 is replaced by computeCode(), which is STATE_ACTIVE. For
	 * example, 5 becomes 1, while 0 stays 0.
	 */
	public void normalizeState() {
		// Negative values fail both tests as well, so -1 becomes 1.
		if(0 != this.seed * 1870493895 && STATE_ACTIVE != this.seed * 1870493895) {
			this.seed = this.computeCode((byte)127) * 1489225975;
		}

	}

	@Override
	void setOffset(int value) {
		this.seed = value * 1489225975;
	}

	@Override
	int getCount() {
		return STATE_ACTIVE;
	}

	@Override
	void emitValue(int value, byte flags) {
		try {
			this.seed = value * 1489225975;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.y(" + ')');
		}
	}
	@Override
	int mapIndex(int index) {
		return STATE_ACTIVE;
	}

	@Override
	int computeCode(byte guard) {
		try {
			// The guard byte is ignored, so both normalize methods reset to 1 whatever byte they
			// pass.
			return STATE_ACTIVE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.m(" + ')');
		}
	}

	@Override
	int lookupState(int key, byte guard) {
		try {
			return STATE_ACTIVE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.b(" + ')');
		}
	}

	@Override
	void setCursor(int value) {
		this.seed = value * 1489225975;
	}

	/**
	 * The argument is ignored; this returns the same as getValue.
	 */
	public int getValueAt(int guard) {
		try {
			return this.seed * 1870493895;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.e(" + ')');
		}
	}

	public int getValue() {
		return this.seed * 1870493895;
	}

	@Override
	int getStatus() {
		return STATE_ACTIVE;
	}

	@Override
	int peekBits() {
		return STATE_ACTIVE;
	}

	@Override
	void setMode(int value) {
		this.seed = value * 1489225975;
	}

	public UnitState(ClientConfig buffer) {
		super(buffer);
	}

	@Override
	int computeIndex(int index) {
		return STATE_ACTIVE;
	}

	/**
	 * Same rule as normalizeState.
	 */
	public void normalizeValue(int guard) {
		try {
			if(0 != 1870493895 * this.seed && 1 != this.seed * 1870493895) {
				this.seed = this.computeCode((byte) 88) * 1489225975;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.a(" + ')');
		}
	}

	public UnitState(int initialValue, ClientConfig buffer) {
		super(initialValue, buffer);
	}
}
