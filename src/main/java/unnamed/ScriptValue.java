/*
 * Decodes a ScriptValue from an opcode stream: each decode loop reads unsigned-byte opcodes until
 * a 0 terminator and hands each one to decodeOpcode, which fills type, id, visible or text.
 * visible starts true and only opcode 4 clears it; isSpecial and its twins then test the decoded
 * type.
 */
package unnamed;

public class ScriptValue {
    public int id;
    char type;
    public String text;
    public boolean visible;

	/**
	 * Same opcode table as decodeOpcode without the flag checks.
	 */
	void decodeField(PacketBuffer packet, int opcode) {
		if (opcode == 1) {
			this.type = TickLoops.byteToChar(packet.readSignedByte(-692496764), (byte) -62);
		} else if (opcode == 2) {
			// The id is stored multiplied by a constant, with int wraparound.
			this.id = packet.readIntBEu(-437410208) * 226608539;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.text = packet.readCString(-957550409);
		}
	}

	void decodeAll(PacketBuffer packet, int flag) {
		try {
			while (true) {
				int opcode = packet.readUnsignedByte((byte) 86);
				if (opcode == 0) {
					// The terminator is accepted only with flag 1335567497; any other flag throws
					// there.
					if (flag != 1335567497) {
						throw new IllegalStateException();
					}

					return;
				}

				// (byte) 2 is the flag that lets opcodes 1 and 4 take effect inside decodeOpcode.
				this.decodeOpcode(packet, opcode, (byte) 2);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zv.m(" + ')');
		}
	}

	ScriptValue() {
		this.visible = true;
	}

	void decodeFieldAlt(PacketBuffer packet, int opcode) {
		if (opcode == 1) {
			this.type = TickLoops.byteToChar(packet.readSignedByte(-692496764), (byte) -118);
		} else if (opcode == 2) {
			this.id = packet.readIntBEu(1057531961) * 226608539;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.text = packet.readCString(-95618474);
		}
	}

	void decodeBlock(PacketBuffer packet) {
		while (true) {
			int opcode = packet.readUnsignedByte((byte) 58);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(packet, opcode, (byte) 2);
		}
	}

	void decodeOpcodes(PacketBuffer packet) {
		while (true) {
			int opcode = packet.readUnsignedByte((byte) 20);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(packet, opcode, (byte) 2);
		}
	}

	public boolean isSpecialType(int flag) {
		try {
			// type defaults to the char zero, so a value decoded without opcode 1 never counts as
			// 's'.
			return 's' == this.type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zv.d(" + ')');
		}
	}

	void decodeStream(PacketBuffer packet) {
		while (true) {
			int opcode = packet.readUnsignedByte((byte) 37);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(packet, opcode, (byte) 2);
		}
	}

	void decodeSequence(PacketBuffer packet) {
		while (true) {
			int opcode = packet.readUnsignedByte((byte) 50);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(packet, opcode, (byte) 2);
		}
	}

	void decodeOpcode(PacketBuffer packet, int word, byte flag) {
		try {
			if (word == 1) {
				// With any flag other than 2, opcode 1 returns before reading its byte, leaving
				// that byte in the stream.
				if (flag != 2) {
					return;
				}

				this.type = TickLoops.byteToChar(packet.readSignedByte(-692496764), (byte) -28);
			} else if (word == 2) {
				this.id = packet.readIntBEu(-1360993616) * 226608539;
			} else if (word == 4) {
				if (flag != 2) {
					throw new IllegalStateException();
				}

				this.visible = false;
			} else if (5 == word) {
				this.text = packet.readCString(1888996600);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zv.b(" + ')');
		}
	}

	public boolean isSpecial() {
		return 's' == this.type;
	}

	public boolean isSpecialFlag() {
		return 's' == this.type;
	}
}
