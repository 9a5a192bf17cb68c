/*
 * Decodes a definition from a PacketBuffer as one-byte opcodes ended by 0. Opcode 2 sets flags
 * from an unsigned short, opcode 4 reads a one-byte count and then that many key/value
 * unsigned-short pairs, and any other opcode reads nothing further. Three loop methods drive
 * decodeOpChecked in the same way, and two static script helpers sit alongside.
 */
package unnamed;

public class ValuePairDefinition extends LinkNode2 implements Decodable {
    public int flags;
    public int count;
    public int[] keys;
    public int[] values;

    void decodeAll(PacketBuffer src, byte z) {
	try {
	    while (true) {
		int op = src.readUnsignedByte((byte) 62);
		if (op == 0) {
		    break;
		}
		// This value must match the one decodeOpChecked tests, or opcodes 2 and 4 throw
		// IllegalStateException.
		decodeOpChecked(src, op, -1491222155);
	    }
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zz.m(" + ')');
	}
    }

    void decodeOp(PacketBuffer src, int op) {
	if (2 == op)
	    this.flags = src.readUnsignedShort(-112762875) * 65316279;
	else if (op == 4) {
	    this.count = src.readUnsignedByte((byte) 103) * -397465259;
	    // Keys and values share one length, so index j pairs them; each pair is read key first,
	    // then value, and a zero count leaves both arrays empty.
	    this.keys = (new int[419924989 * this.count]);
	    this.values = (new int[this.count * 419924989]);
	    for (int j = 0; j < 419924989 * this.count; j++) {
		this.keys[j] = src.readUnsignedShort(-1613194310);
		this.values[j] = src.readUnsignedShort(-2100678467);
	    }
	}
    }

    void decodeOpChecked(PacketBuffer src, int op, int z) {
	try {
	    if (2 == op) {
		if (z != -1491222155) {
		    throw new IllegalStateException();
		}
		this.flags = src.readUnsignedShort(-386723484) * 65316279;
	    } else if (op == 4) {
		if (z != -1491222155) {
		    throw new IllegalStateException();
		}
		this.count = src.readUnsignedByte((byte) 19) * -397465259;
		this.keys = (new int[419924989 * this.count]);
		this.values = (new int[this.count * 419924989]);
		for (int j = 0; j < 419924989 * this.count; j++) {
		    this.keys[j] = src.readUnsignedShort(-381552093);
		    this.values[j] = src.readUnsignedShort(-1592513486);
		}
	    }
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zz.b(" + ')');
	}
    }

    void decodeLoop(PacketBuffer src) {
	while (true) {
	    int op = src.readUnsignedByte((byte) 120);
	    if (op == 0) {
		break;
	    }
	    decodeOpChecked(src, op, -1491222155);
	}
    }

    /**
     * Until opcode 4 arrives, keys and values stay null while count is zero.
     */
    ValuePairDefinition() {
	try {
	    this.count = 0;
	    this.flags = 0;
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zz.<init>(" + ')');
	}
    }

    void decodeOps(PacketBuffer src) {
	while (true) {
	    int op = src.readUnsignedByte((byte) 78);
	    if (op == 0) {
		break;
	    }
	    decodeOpChecked(src, op, -1491222155);
	}
    }

    static final void popStringOp(ComponentState state, ItemTable table, ScriptState script, byte z) {
	try {
	    // Decrementing count before the read takes the top entry, which pops it.
	    script.count -= 1287635885;
	    String input = (String) script.values[801282085 * script.count];
	    // When the lookup finds the string, its last character is dropped before resolving.
	    if (ScriptArgParser.lookup(input, script, -257851831) != null) {
		input = input.substring(0, input.length() - 1);
	    }
	    state.resolvedValue = Comparer.resolve(input, script, (byte) -115);
	    state.updated = true;
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zz.mg(" + ')');
	}
    }

    public static void resetAction(int keyCode, int z) {
	try {
	    IpChecker.create(11, keyCode).setSessionKey(-1778217100);
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zz.k(" + ')');
	}
    }
}
