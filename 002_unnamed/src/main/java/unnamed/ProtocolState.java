/*
 * Holds a set of decoded properties and fills them from a PacketBuffer as a stream of one-byte
 * opcodes, each followed by the data it needs and ended by a zero byte. The read loops hand each
 * opcode to applyOpcode, which stores every value multiplied by a per-field constant.
 * applyOpcodeUnguarded decodes the same opcodes with no mode checks or error wrapping. The
 * constructor sets defaults that opcodes overwrite, and the checksum methods fold checksumSalt
 * into checksum. Static helpers share the class: they map colours, sort key/value arrays and run
 * script operations on a ScriptState stack.
 */
package unnamed;

public class ProtocolState {
	public boolean enabled;
	/**
	 * Mixed into checksum by the refresh methods; nothing in this class assigns it.
	 */
	int checksumSalt;
	public int sizeX;
	static final int MAGIC = 1190717;
	public int altitude;
	public int heightOffset;
	public int speedScale;
	public int angleLimit;
	public int checksum;
	public boolean hidden;
	public int colourIndex;
	public boolean moving;
	public int sprite;
	public int soundId;
	public int flags;
	public int modelId;
	public static int counter;

	/**
	 * Reads opcodes until a zero byte and applies each non-zero one with mode 1, so every guarded
	 * branch of applyOpcode reads its data. An opcode that applyOpcode does not list consumes no
	 * bytes, so the byte after it is read as the next opcode.
	 */
	void readAll(PacketBuffer buf) {
		while (true) {
			int op = buf.readUnsignedByte((byte) 118);
			if (0 == op) {
				return;
			}
			applyOpcode(buf, op, (byte) 1);
		}
	}

	void refreshChecksum() {
		// Scales checksum by a constant and shifts it left 8 bits, ORs in the salt-derived value,
		// then scales the result; older bits move out at the top on each refresh and int overflow
		// wraps.
		checksum = (2077676329 * checksum << 8 | 5299961 * checksumSalt) * 845117721;
	}

	/**
	 * Dispatches on the opcode and reads only the data that field needs: readUnsignedByte for 2,
	 * 11, 14, 16 and 21, readUnsignedShort for 3, 9, 20 and 22, readMedium for 1, 7 and 13, and
	 * nothing for 5, 8, 10 and 12. Several branches return without reading when mode is not 1, and
	 * opcode 7 throws instead; every caller in this class passes 1.
	 */
	void applyOpcode(PacketBuffer buf, int opcode, byte mode) {
		try {
			if (opcode == 1) {
				// The medium value goes through DefinitionDecoder.decodeColor before scaling, as
				// opcode 7 does for heightOffset.
				modelId = DefinitionDecoder.decodeColor(buf.readMedium((short) -15628), -1028240432) * 1301437163;
			} else if (2 == opcode) {
				altitude = buf.readUnsignedByte((byte) 57) * 1806829643;
			} else if (opcode == 3) {
				if (mode != 1) {
					return;
				}
				// Fills the same field as opcode 2, but from an unsigned short, so this form can
				// carry 65535.
				altitude = buf.readUnsignedShort(-490897348) * 1806829643;
				// Multiplying by the second constant recovers the raw short; 65535 is replaced by
				// the same value the constructor stores for altitude.
				if (altitude * -498368157 == 65535) {
					if (mode != 1) {
						throw new IllegalStateException();
					}
					altitude = -1806829643;
				}
			} else if (opcode == 5) {
				moving = false;
			} else if (opcode == 7) {
				if (mode != 1) {
					throw new IllegalStateException();
				}
				heightOffset = DefinitionDecoder.decodeColor(buf.readMedium((short) -508), 1605170652) * 1411767503;
			} else if (8 != opcode) {
				// opcode 8 carries no data
				if (9 == opcode) {
					// The short is shifted left 2 before scaling, so a raw 10 becomes 40; opcode
					// 14 does the same to a byte for sizeX.
					speedScale = (buf.readUnsignedShort(793669003) << 2) * 293342479;
				} else if (10 == opcode) {
					enabled = false;
				} else if (11 == opcode) {
					if (mode != 1) {
						return;
					}
					// Overwrites checksum directly from one byte, discarding whatever the refresh
					// methods had folded in.
					checksum = buf.readUnsignedByte((byte) 107) * 845117721;
				} else if (12 == opcode) {
					hidden = true;
				} else if (opcode == 13) {
					if (mode != 1) {
						return;
					}
					colourIndex = buf.readMedium((short) -229) * 1881513497;
				} else if (opcode == 14) {
					if (mode != 1) {
						return;
					}
					sizeX = (buf.readUnsignedByte((byte) 108) << 2) * 389216121;
				} else if (16 == opcode) {
					if (mode != 1) {
						return;
					}
					sprite = buf.readUnsignedByte((byte) 60) * -720493083;
				} else if (20 == opcode) {
					if (mode != 1) {
						return;
					}
					soundId = buf.readUnsignedShort(-1749248668) * 440229109;
				} else if (21 == opcode) {
					flags = buf.readUnsignedByte((byte) 38) * 1799121965;
				} else if (opcode == 22) {
					if (mode != 1) {
						return;
					}
					angleLimit = buf.readUnsignedShort(-2103442916) * 436029129;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure while decoding is rethrown through ErrorWrapper with a label for
			// this method, as in the other wrapped methods.
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.b(").append(')').toString());
		}
	}

	void refreshChecksumChecked(byte mode) {
		try {
			checksum = (2077676329 * checksum << 8 | 5299961 * checksumSalt) * 845117721;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.d(").append(')').toString());
		}
	}

	/**
	 * One input value maps to -1 instead of being converted; every other value goes through
	 * GameContext.convertColour.
	 */
	static int toArgbOrNeg(int colour) {
		if (colour == 16711935) {
			return -1;
		}
		return GameContext.convertColour(colour, (byte) 24);
	}

	void readOpcodes(PacketBuffer buf) {
		while (true) {
			int op = buf.readUnsignedByte((byte) 122);
			if (0 == op) {
				return;
			}
			applyOpcode(buf, op, (byte) 1);
		}
	}

	/**
	 * Same loop as readAll, with runtime failures wrapped by ErrorWrapper.
	 */
	void readOpcodesChecked(PacketBuffer buf, short s) {
		try {
			while (true) {
				int op = buf.readUnsignedByte((byte) 44);
				if (0 == op) {
					return;
				}
				applyOpcode(buf, op, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.m(").append(')').toString());
		}
	}

	/**
	 * Defaults are stored in the same scaled form the opcodes write, so any field whose opcode is
	 * absent from the stream keeps these values; modelId and flags start at 0.
	 */
	ProtocolState() {
		try {
			modelId = 0;
			altitude = -1806829643;
			moving = true;
			heightOffset = -1411767503;
			speedScale = -132506112;
			enabled = true;
			checksum = -1828992824;
			hidden = false;
			colourIndex = 675733237;
			sizeX = -859972032;
			sprite = 957857563;
			soundId = 1964630091;
			flags = 0;
			angleLimit = 2136060480;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.<init>(").append(')').toString());
		}
	}

	void rehashState() {
		checksum = (2077676329 * checksum << 8 | 5299961 * checksumSalt) * 845117721;
	}

	void rehashStateAlt() {
		checksum = (2077676329 * checksum << 8 | 5299961 * checksumSalt) * 845117721;
	}

	static int toArgb(int colour) {
		if (colour == 16711935) {
			return -1;
		}
		return GameContext.convertColour(colour, (byte) 114);
	}

	/**
	 * Decodes the same opcodes into the same fields as applyOpcode but never checks mode, so
	 * opcodes 3, 7, 11, 13, 14, 16, 20 and 22 always read and apply their data, and failures
	 * propagate unwrapped.
	 */
	void applyOpcodeUnguarded(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = DefinitionDecoder.decodeColor(buf.readMedium((short) -22289), -1566560051) * 1301437163;
		} else if (2 == opcode) {
			altitude = buf.readUnsignedByte((byte) 27) * 1806829643;
		} else if (opcode == 3) {
			altitude = buf.readUnsignedShort(-164363194) * 1806829643;
			if (altitude * -498368157 == 65535) {
				altitude = -1806829643;
			}
		} else if (opcode == 5) {
			moving = false;
		} else if (opcode == 7) {
			heightOffset = DefinitionDecoder.decodeColor(buf.readMedium((short) -31879), -64291259) * 1411767503;
		} else if (8 != opcode) {
			if (9 == opcode) {
				speedScale = (buf.readUnsignedShort(428875296) << 2) * 293342479;
			} else if (10 == opcode) {
				enabled = false;
			} else if (11 == opcode) {
				checksum = buf.readUnsignedByte((byte) 79) * 845117721;
			} else if (12 == opcode) {
				hidden = true;
			} else if (opcode == 13) {
				colourIndex = buf.readMedium((short) -26835) * 1881513497;
			} else if (opcode == 14) {
				sizeX = (buf.readUnsignedByte((byte) 72) << 2) * 389216121;
			} else if (16 == opcode) {
				sprite = buf.readUnsignedByte((byte) 26) * -720493083;
			} else if (20 == opcode) {
				soundId = buf.readUnsignedShort(1772283110) * 440229109;
			} else if (21 == opcode) {
				flags = buf.readUnsignedByte((byte) 116) * 1799121965;
			} else if (opcode == 22) {
				angleLimit = buf.readUnsignedShort(-1042963289) * 436029129;
			}
		}
	}

	/**
	 * Sorts keys over index 0 through length-1 with DrawCommand.sortByKey, passing values
	 * alongside.
	 */
	public static void sortPairs(int[] keys, Object[] values, short s) {
		try {
			DrawCommand.sortByKey(keys, values, 0, keys.length - 1, 1093432379);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.w(").append(')').toString());
		}
	}

	/**
	 * Takes the cursor from secondaryQueue when context.secondary is set, otherwise from
	 * primaryQueue, and hands its current component and level to TimerState.dispatch. In the
	 * secondary case a guard at or above the limit returns before dispatching.
	 */
	static final void runBranchOp(ScriptState context, int guard) {
		try {
			TileCursor cursor;
			if (context.secondary) {
				if (guard >= 83075638) {
					return;
				}
				cursor = context.secondaryQueue;
			} else {
				cursor = context.primaryQueue;
			}
			TileCursor tile = cursor;
			TimerState.dispatch(tile.current, tile.level, context, (byte) 87);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.oo(").append(')').toString());
		}
	}

	static final void pushFieldValue(ScriptState context, int guard) {
		try {
			TileCursor cursor;
			if (context.secondary) {
				if (guard >= 987151337) {
					throw new IllegalStateException();
				}
				cursor = context.secondaryQueue;
			} else {
				cursor = context.primaryQueue;
			}
			TileCursor tile = cursor;
			ScriptState state = tile.current;
			// Growing intStackSize first and then writing one below the new size pushes the scaled
			// state.value onto the top of the int stack.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -644975513 * state.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.pz(").append(')').toString());
		}
	}

	static final void invokeHandler(ScriptState context, int guard) {
		try {
			ScriptRunner.run(ScriptTable.lookup(578712853), context, 1777407044);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.we(").append(')').toString());
		}
	}

	/**
	 * Pops a string from context.values. If ScriptArgParser.parseOrNull returns non-null for it,
	 * the last character is dropped, so a four-character string keeps its first three. The result
	 * is decoded by Comparer.decodeString and stored with dirty set.
	 */
	static final void setStringOp(ComponentState state, ClientFlags items, ScriptState context, int guard) {
		try {
			String s = (String) context.values[(context.count -= 1287635885) * 801282085];
			if (ScriptArgParser.parseOrNull(s, context, -257851831) != null) {
				s = s.substring(0, s.length() - 1);
			}
			state.strValue = Comparer.decodeString(s, context, (byte) 0);
			state.dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ur.lu(").append(')').toString());
		}
	}
}
