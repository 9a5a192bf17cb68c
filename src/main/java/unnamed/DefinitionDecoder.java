/*
 * Decodes a definition record from a PacketBuffer as a stream of one-byte opcodes, each followed
 * by its operands, until a zero opcode ends it. Every read loop hands each opcode to
 * readFieldsWithFlag, which fills baseValue, a flag, three offsets, a scale, a length and three
 * sizes; opcodes outside 1 to 7 are passed over with no operand read. All int fields are stored
 * scaled by fixed multipliers. Static helpers map a colour to HSL, push script values, set pending
 * music flags and look up pooled models by value with an optional top bit.
 */
package unnamed;

public class DefinitionDecoder {
	public int widthPoints;
	public int lengthPoints;
	public int offsetX;
	public int offsetY;
	public int offsetZ;
	public boolean hasFlag;
	public int baseValue;
	public int bodyScale;
	public int sizeX;
	public int sizeY;
	public int sizeZ;
	public static IndexedArchive definitionCache;

	/**
	 * readFieldsA, readFieldsB and readFieldsC hold the same opcode table as readFieldsWithFlag
	 * without its guard checks; the loops shown call only readFieldsWithFlag.
	 */
	void readFieldsA(PacketBuffer buffer, int op) {
		if (op == 1) {
			baseValue = buffer.readUnsignedShort(-202364641) * 1952508743;
		} else if (2 == op) {
			// Opcode 2 carries no operand; it only sets the flag.
			hasFlag = true;
		} else if (3 == op) {
			// The three shorts must be read in this order, width then Y then Z, or every later
			// field in the stream is misaligned.
			widthPoints = buffer.readShortUnsigned(-526919452) * -1607597351;
			offsetY = buffer.readShortUnsigned(-1304825834) * -1627644175;
			offsetZ = buffer.readShortUnsigned(357846286) * 814704813;
		} else if (4 == op) {
			offsetX = buffer.readUnsignedByte((byte) 111) * 1549351499;
		} else if (op == 5) {
			bodyScale = buffer.readNullableSmart(-1059194953) * -627880971;
		} else if (op == 6) {
			lengthPoints = buffer.readMedium((short) -28574) * -2105656235;
		} else if (7 == op) {
			sizeX = buffer.readShortUnsigned(447671824) * -1939644915;
			sizeY = buffer.readShortUnsigned(-1277679036) * -779614595;
			sizeZ = buffer.readShortUnsigned(-856831778) * 1722412429;
		}
	}

	/**
	 * Opcodes above 7 consume no operand bytes, so the byte after one is taken as the next opcode.
	 */
	void readLoop(PacketBuffer buffer, byte guard) {
		try {
			// opcodes are read until a terminating zero
			while (true) {
				int op = buffer.readUnsignedByte((byte) 16);
				if (op == 0) {
					// A guard of 3 throws at the terminator instead of returning.
					if (guard == 3) {
						throw new IllegalStateException();
					}
					return;
				}

				this.readFieldsWithFlag(buffer, op, -1763971587);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.m(" + ')');
		}
	}

	/**
	 * Same loop as readLoop without the guard or the exception wrapping; readLoopLong and
	 * readLoopMedium are identical apart from the constant passed to readUnsignedByte.
	 */
	void readLoopShort(PacketBuffer buffer) {
		while (true) {
			int op = buffer.readUnsignedByte((byte) 2);

			if (op == 0) {
				return;
			}

			this.readFieldsWithFlag(buffer, op, -1763971587);
		}
	}

	/**
	 * Sets scaled defaults for baseValue and lengthPoints; a record with no opcode 1 or 6 keeps
	 * these.
	 */
	DefinitionDecoder() {
		try {
			baseValue = -1559799240;
			lengthPoints = -763247701;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.<init>(" + ')');
		}
	}

	void readLoopLong(PacketBuffer buffer) {
		while (true) {
			int op = buffer.readUnsignedByte((byte) 23);

			if (op == 0) {
				return;
			}

			this.readFieldsWithFlag(buffer, op, -1763971587);
		}
	}

	void readLoopMedium(PacketBuffer buffer) {
		while (true) {
			int op = buffer.readUnsignedByte((byte) 70);

			if (op == 0) {
				return;
			}

			this.readFieldsWithFlag(buffer, op, -1763971587);
		}
	}

	void readFieldsB(PacketBuffer buffer, int op) {
		if (op == 1) {
			baseValue = buffer.readUnsignedShort(-974381923) * 1952508743;
		} else if (2 == op) {
			hasFlag = true;
		} else if (3 == op) {
			widthPoints = buffer.readShortUnsigned(88004755) * -1607597351;
			offsetY = buffer.readShortUnsigned(-1568543814) * -1627644175;
			offsetZ = buffer.readShortUnsigned(-1238101757) * 814704813;
		} else if (4 == op) {
			offsetX = buffer.readUnsignedByte((byte) 65) * 1549351499;
		} else if (op == 5) {
			bodyScale = buffer.readNullableSmart(-1790805493) * -627880971;
		} else if (op == 6) {
			lengthPoints = buffer.readMedium((short) -7235) * -2105656235;
		} else if (7 == op) {
			sizeX = buffer.readShortUnsigned(-582981106) * -1939644915;
			sizeY = buffer.readShortUnsigned(-1308980345) * -779614595;
			sizeZ = buffer.readShortUnsigned(-1463518668) * 1722412429;
		}

	}

	void readFieldsC(PacketBuffer buffer, int op) {
		if (op == 1) {
			baseValue = buffer.readUnsignedShort(-2038579098) * 1952508743;
		} else if (2 == op) {
			hasFlag = true;
		} else if (3 == op) {
			widthPoints = buffer.readShortUnsigned(17858821) * -1607597351;
			offsetY = buffer.readShortUnsigned(-1303736156) * -1627644175;
			offsetZ = buffer.readShortUnsigned(-1672595902) * 814704813;
		} else if (4 == op) {
			offsetX = buffer.readUnsignedByte((byte) 123) * 1549351499;
		} else if (op == 5) {
			bodyScale = buffer.readNullableSmart(-1654121577) * -627880971;
		} else if (op == 6) {
			lengthPoints = buffer.readMedium((short) -22424) * -2105656235;
		} else if (7 == op) {
			sizeX = buffer.readShortUnsigned(565647800) * -1939644915;
			sizeY = buffer.readShortUnsigned(-770507) * -779614595;
			sizeZ = buffer.readShortUnsigned(-1650411867) * 1722412429;
		}
	}

	/**
	 * Every loop passes -1763971587 as guard; any other value throws on opcodes 4 and 7, and
	 * returns from opcode 6 without reading its operand.
	 */
	void readFieldsWithFlag(PacketBuffer buffer, int op, int guard) {
		try {
			if (op == 1) {
				baseValue = buffer.readUnsignedShort(1410044310) * 1952508743;
			} else if (2 == op) {
				hasFlag = true;
			} else if (3 == op) {
				widthPoints = buffer.readShortUnsigned(-2021096079) * -1607597351;
				offsetY = buffer.readShortUnsigned(-1398928151) * -1627644175;
				offsetZ = buffer.readShortUnsigned(107676348) * 814704813;
			} else if (4 == op) {
				if (guard != -1763971587) {
					throw new IllegalStateException();
				}

				offsetX = buffer.readUnsignedByte((byte) 93) * 1549351499;
			} else if (op == 5) {
				bodyScale = buffer.readNullableSmart(-2086911505) * -627880971;
			} else if (op == 6) {
				if (guard != -1763971587) {
					return;
				}

				lengthPoints = buffer.readMedium((short) -20088) * -2105656235;
			} else if (7 == op) {
				if (guard != -1763971587) {
					throw new IllegalStateException();
				}

				sizeX = buffer.readShortUnsigned(-1016212516) * -1939644915;
				sizeY = buffer.readShortUnsigned(558018620) * -779614595;
				sizeZ = buffer.readShortUnsigned(-1374035866) * 1722412429;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.b(" + ')');
		}
	}

	static int decodeColor(int color, int guard) {
		try {
			// 0xFF00FF stands for "no colour"
			if (color == 16711935) {
				return -1;
			}
			// Every other colour goes through rgbToHsl.
			return FrameDecoder.rgbToHsl(color, (byte) 109);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.y(" + ')');
		}
	}

	static final void pushGlobalInt(ScriptState state, int guard) {
		try {
			// Pushes the X of the shared exState onto the int stack.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ModeNumbers.exState.getX();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.vn(" + ')');
		}
	}

	static final void setMusicFlags(ScriptState state, byte guard) {
		try {
			// Mode 1 sets pendingFirst; mode 3 sets pendingThird only when guard exceeds 11; other
			// modes change nothing.
			if (Settings.mode * -1080424175 == 1) {
				ScriptSupport.pendingFirst = true;
			} else if (3 == -1080424175 * Settings.mode) {
				if (guard <= 11) {
					return;
				}
				ScriptSupport.pendingThird = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.asv(" + ')');
		}
	}

	/**
	 * ORs the sign bit into the key when flagged, so flagged and unflagged lookups for one value
	 * hit different pool entries; value 5 becomes key 0x80000005 when flagged. A flagged call
	 * needs guard below 52368456 or it throws.
	 */
	static ModelCache2 getUnsignedFlagged(int value, boolean flagged, int guard) {
		try {
			int flagBit;
			if (flagged) {
				if (guard >= 52368456) {
					throw new IllegalStateException();
				}

				flagBit = Integer.MIN_VALUE;
			} else {
				flagBit = 0;
			}
			return (ModelCache2) ModelCache2.pool.get(value | flagBit);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gu.g(" + ')');
		}
	}
}
