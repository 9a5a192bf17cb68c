/*
 * Holds numbered flag constants and a shared boolean array, plus static helpers for script
 * execution and connections. A popped stack value selects both a config entry and a scriptBlocks
 * entry, and both go to RenderDevice2.setStringField; host and port become a DefaultSocketSource.
 * Each helper wraps any RuntimeException through ErrorWrapper with its own tag.
 */
package unnamed;

public class ScriptFlags {

	static final int FLAG_8 = 8;

	static final int FLAG_7 = 7;

	static final int FLAG_9 = 9;

	static final int FLAG_13 = 13;

	static final int FLAG_17 = 17;

	static final int FLAG_16 = 16;

	static final int FLAG_11 = 11;

	static final int FLAG_6 = 6;

	static final int FLAG_14 = 14;

	static final int FLAG_1 = 1;

	static final int FLAG_3 = 3;

	static boolean[] flagArray;

	static final int FLAG_2 = 2;

	static final int FLAG_15 = 15;

	static final int FLAG_10 = 10;

	static final int FLAG_12 = 12;

	static final int FLAG_4 = 4;

	static final int FLAG_5 = 5;

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ScriptFlags() throws Throwable {
		throw new Error();
	}

	static final void executeInterfaceOp(ScriptState ctx, int dummy) {
		try {
			// Pops one entry; its upper 16 bits select the scriptBlocks entry.
			ctx.intStackSize -= 499135371;
			// The stored size is scaled; multiplying by 1861835811 gives the real index of the
			// popped slot.
			int opcode = ctx.intStack[1861835811 * ctx.intStackSize];
			RenderDevice2.setStringField(
					ConfigStateLogin.getConfigEntry(opcode, 1678312154),
					ScriptHandler.scriptBlocks[opcode >> 16], ctx, (byte) -66);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lr.iw(" + ')');
		}
	}

	public static SocketSource createCommand(String host, int port, int dummy) {
		try {
			// Only host and port are set here before the source is returned.
			SocketSource src = new DefaultSocketSource();
			src.host = host;
			// The port is stored multiplied by -645895203, not as given.
			src.port = -645895203 * port;
			return src;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lr.m(" + ')');
		}
	}

	/**
	 * Always throws: the empty RuntimeException is caught and rethrown wrapped with this method's
	 * tag.
	 */
	static final void throwUnsupported(ScriptState ctx, byte dummy) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lr.afr(" + ')');
		}
	}
}
