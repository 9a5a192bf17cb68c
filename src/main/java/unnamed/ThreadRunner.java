/*
 * Runs and clears the shared notifier, and holds script-stack operations. One op pops a string and
 * its call arguments into a component's parameter string. Another writes a popped value into a
 * model override's face-type array at a one-based index. A third pushes the base level for a
 * popped id. sendChatPacket builds a string-and-int packet on the active session's cipher and
 * hands it to that session.
 */
package unnamed;

/**
 * Runs the shared IcmpNotifier instance once and then clears it.
 */
final class ThreadRunner implements Runnable {
	public void runAndReset() {
		try {
			// Any failure, including a NullPointerException when no instance is set, is swallowed,
			// so repeat calls are harmless and the field is still cleared.
			IcmpNotifier.instance.run();
		} catch (Throwable e) {
		}
		IcmpNotifier.instance = null;
	}

	@Override
	public void run() {
		try {
			try {
				IcmpNotifier.instance.run();
			} catch (Throwable e) {
			}
			// Clearing runs whether or not run succeeded, so the outer wrapper only sees failures
			// from this assignment.
			IcmpNotifier.instance = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.run(").append(')').toString());
		}
	}

	public void runAndResetAlt() {
		try {
			IcmpNotifier.instance.run();
		} catch (Throwable e) {
		}
		IcmpNotifier.instance = null;
	}

	static final void handleStringOp(ComponentState state, ClientFlags items, ScriptState context, byte mode) {
		try {
			// Pops the string from the object stack, not the int stack, before any call arguments
			// are read.
			String s = (String) context.values[(context.count -= 1287635885) * 801282085];
			if (ScriptArgParser.popIntArrayIfFlagged(s, context, -257851831) != null) {
				if (mode != 1) {
					return;
				}
				// Drops the string's last character when the flagged int array was present, for
				// example "abc#" becomes "abc".
				s = s.substring(0, s.length() - 1);
			}
			state.strAlt = Comparer.popArgumentsForCall(s, context, (byte) -96);
			// Set only after strAlt is assigned, so a failed argument parse leaves the flag
			// unchanged.
			state.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.nv(").append(')').toString());
		}
	}

	static final void storeArrayElement(ComponentState state, ScriptState context, short s) {
		try {
			// The value is popped first, so the index must have been pushed before it.
			int i = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			// The second value popped is one-based; 1 becomes index 0.
			int index = context.intStack[(context.intStackSize -= 499135371) * 1861835811] - 1;
			int index2 = index;
			// Only kinds 6 and 2 accept element writes.
			if (6 != 558356103 * state.dispatchMode && 558356103 * state.dispatchMode != 2) {
				if (s <= 255) {
					return;
				}
				throw new RuntimeException("");
			}
			LocDefinition glyphs = OpType.sharedFont.loadModel(state.lightSourceId * -1585091911, 1778438358);
			if (null == state.animationOverride) {
				// Created once and then reused; the flag passed in is true only for kind 6.
				state.animationOverride = new ModelData6(glyphs, state.dispatchMode * 558356103 == 6);
			}
			// Refreshed on every successful write.
			state.animationOverride.hash = Clock.now((byte) 0) * 3306205602454878513L;
			l1:
			{
				// When a code table exists the index is mapped through it first; without one the
				// index is used as is.
				if (null != glyphs.codes) {
					if (index >= 0) {
						if (index < glyphs.codes.length) {
							index2 = glyphs.codes[index];
							break l1;
						}
						if (s <= 255) {
							return;
						}
					}
					throw new RuntimeException("");
				}
			}
			// Bounds are checked against recolorTo, and a failed check throws instead of ignoring
			// the write.
			if (null != glyphs.recolorTo && index2 >= 0 && index2 < glyphs.recolorTo.length) {
				// Stored as a short, so values outside -32768..32767 wrap.
				state.animationOverride.faceTypes[index2] = (short) i;
				WidgetUpdater.markVisible(state, (short) 128);
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.qp(").append(')').toString());
		}
	}

	static final void lookupStat(ScriptState context, byte mode) {
		try {
			int i = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			// Pops one id and pushes one result, so the stack depth is unchanged overall.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Flags.dataSource.getBaseLevel(i, (byte) 94);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.ats(").append(')').toString());
		}
	}

	public static final void sendChatPacket(String s, int i, byte mode) {
		try {
			SessionManager conn = DisplayManager.getActiveTarget(16633944);
			// The packet uses the active session's cipher and reaches that session only through
			// preparePacket below.
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.STRING_WITH_CODE, conn.cipher, 2026055326);
			// The length byte counts the string plus one from utf8Length plus one more; for "hi"
			// that is 4. utf8Length counts chars, not encoded bytes.
			packet.layout.writeByte(1 + utf8Length(s, 1277676958), 787689919);
			packet.layout.writeCString2(s, -306406828);
			packet.layout.write128Byte(i, 1715612138);
			conn.preparePacket(packet, -718686744);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.mu(").append(')').toString());
		}
	}

	public static int utf8Length(String s, int i) {
		try {
			// Returns the char count plus one, for example "hi" gives 3.
			return s.length() + 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uv.s(").append(')').toString());
		}
	}
}
