package unnamed;

/**
 * The base type of a script variable: a StringLookup's opcode 4 reads a type code and picks the
 * type with that code from values (IndexedSlot.findByKey), and the record kinds resolve a
 * variable to its type's default value unless the type is unresolved (the null type) or none.
 * Only lookups of MODEL_KIND hold strings (CachedValueAccessor).
 *
 * No line gives the type codes, their default values or the types beyond those named here. The
 * codes are the types' own, 0 to 2 in the order values lists them, so opcode 4 tells them apart;
 * the default values and storage kinds carry no value.
 */
public class SessionUtils implements IntValued {

	/** The null type: a variable of this type resolves to -1. */
	static final SessionUtils unresolved = new SessionUtils(0);

	/** The excluded type: ResolvingNodeCheck resolves a variable of this type to -1 too. */
	static final SessionUtils none = new SessionUtils(1);

	/** The string type. */
	static final SessionUtils MODEL_KIND = new SessionUtils(2);

	/** The code opcode 4 of a StringLookup names this type by. */
	int code;

	/** The value a variable of this type holds before it is set. */
	Object defaultValue;

	/** How a value of this type is stored (int, long, string or object; DataNode). */
	ValueType valueType;

	/**
	 * Leaves code at 0, the same code unresolved carries.
	 */
	SessionUtils() {
	}
	/**
	 * A type of the given code.
	 */
	SessionUtils(int code) {
		this.code = code;
	}

	/**
	 * The types findByKey searches for a code; the argument is not read.
	 */
	static SessionUtils[] values(byte unused) {
		// A new array on each call, so a caller that changes it leaves the next call's array
		// intact.
		return new SessionUtils[] { unresolved, none, MODEL_KIND };
	}

	/**
	 * The default value of this type; the argument is not read.
	 */
	Object getValue(int unused) {
		return defaultValue;
	}

	/**
	 * The storage kind of this type's values; the argument is not read.
	 */
	ValueType getValueType(byte unused) {
		return valueType;
	}

	/**
	 * getCodeFor, getCode and getId all return code, so they always agree for a type.
	 */
	public int getCodeFor(int guard) {
		return code;
	}

	public int getCode() {
		return code;
	}

	public int getId() {
		return code;
	}

	/**
	 * The epoch milliseconds at the start of a script day number, the reverse of the day number
	 * the scripts are given ((int) (millis / 86400000L) - 11745, VarTable.writeTimestamp); the
	 * argument is not read.
	 */
	static long timeFor(int day, int unused) {
		// 11745L makes the sum a long before the multiply, so days past 24 do not overflow int.
		// Example: day 0 gives 11745 * 86400000 = 1014768000000 ms. For millis at the start of a
		// day, (int) (millis / 86400000L) - 11745 gives day back.
		return (day + 11745L) * 86400000L;
	}

	/**
	 * The script variables of a VarStore as a ScriptCommand: the read-only CachedValueAccessor over
	 * it, which a script run keeps in ScriptState.keyMap under RecordKind.kindChi. The check is not
	 * read.
	 */
	static ScriptCommand createAdapter(VarStore store, short check) {
		// Each call makes a new accessor, so two calls over one store give two objects over the
		// same store.
		return new CachedValueAccessor(store);
	}

	/**
	 * The AWT loading screen's dispose (TimerState.seekTo, called once when RenderThread drops the
	 * old screen after its fade): the back buffer every TimerState draws into,
	 * SocketNetworkStream.image, is made lazily at the canvas size and held by no one else, so it
	 * is released here and the next screen makes a new one. The argument is not read.
	 */
	static void tick(int unused) {
		if (SocketNetworkStream.image != null) {
			SocketNetworkStream.image.flush();
			// Clearing the field after flush makes a second call skip the flush.
			SocketNetworkStream.image = null;
		}
	}
}
