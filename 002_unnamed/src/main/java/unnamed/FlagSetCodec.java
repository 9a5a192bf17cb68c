/*
 * Parses a flag-set definition from a PacketBuffer as a stream of opcodes that a zero byte ends.
 * Opcode 2 replaces flags with a fresh 400-entry array and sets each listed index, and opcode 3
 * reads and discards a byte plus count short/byte pairs. The two loops feed readFlagsByOpcode, and
 * the other readers repeat the same per-opcode logic. Two static helpers run script stack
 * operations.
 */
package unnamed;

public class FlagSetCodec {

	static Resource resource;

	public boolean[] flags;

	static String label;

	void readFlagsAlt(PacketBuffer buffer, int flag) {
		if (flag == 2) {
			// Each opcode 2 allocates a new array, so indices set by an earlier opcode 2 are lost;
			// an index of 400 or more throws ArrayIndexOutOfBoundsException.
			flags = new boolean[400];
			int count = buffer.readUnsignedShort(-527152476);
			for (int i = 0; i < count; ++i) {
				flags[buffer.readUnsignedShort(1289373762)] = true;
			}
		} else if (flag == 3) {
			// These values are read only to move the buffer past them; leaving any read out would
			// misalign every later opcode.
			buffer.readUnsignedByte((byte) 73);
			int count = buffer.readUnsignedShort(-1654962541);
			for (int i = 0; i < count; ++i) {
				buffer.readUnsignedShort(-1293790151);
				buffer.readUnsignedByte((byte) 112);
			}
		}

	}

	void readAllFlags(PacketBuffer buffer, byte guard) {
		try {
			while (true) {
				// A zero byte ends the definition; any other value, known or not, is handed on,
				// and unknown ones consume nothing more.
				int type = buffer.readUnsignedByte((byte) 38);
				if (type == 0) {
					break;
				}
				readFlagsByOpcode(buffer, type, (byte) -14);
			}
		} catch (RuntimeException e) {
			// Any runtime failure, such as an out-of-range index, is rethrown through ErrorWrapper
			// tagged with this method's marker.
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rs.m(").append(')').toString());
		}
	}

	FlagSetCodec() {
	}

	void readFlagsLoop(PacketBuffer buffer) {
		while (true) {
			int type = buffer.readUnsignedByte((byte) 74);
			if (type == 0) {
				break;
			}
			readFlagsByOpcode(buffer, type, (byte) -127);
		}
	}

	void readFlagsSimple(PacketBuffer buffer, int flag) {
		if (flag == 2) {
			flags = new boolean[400];
			int count = buffer.readUnsignedShort(1608667956);
			for (int i = 0; i < count; ++i) {
				flags[buffer.readUnsignedShort(-818262707)] = true;
			}
		} else if (flag == 3) {
			buffer.readUnsignedByte((byte) 34);
			int count = buffer.readUnsignedShort(-1971499466);
			for (int i = 0; i < count; ++i) {
				buffer.readUnsignedShort(-162074342);
				buffer.readUnsignedByte((byte) 113);
			}
		}
	}

	void readFlagsByOpcode(PacketBuffer buffer, int flag, byte guard) {
		try {
			if (flag == 2) {
				flags = new boolean[400];
				int count = buffer.readUnsignedShort(2106488078);
				for (int i = 0; i < count; ++i) {
					// Both loops in this class pass a guard below 27 (-14 and -127), so they never
					// reach this throw; it could only fire when count is positive.
					if (guard >= 27) {
						throw new IllegalStateException();
					}

					flags[buffer.readUnsignedShort(84350595)] = true;
				}

			} else if (flag == 3) {
				buffer.readUnsignedByte((byte) 31);
				int count = buffer.readUnsignedShort(189329712);
				for (int j = 0; j < count; ++j) {
					buffer.readUnsignedShort(-1841484268);
					buffer.readUnsignedByte((byte) 58);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rs.b(").append(')').toString());
		}
	}

	void readFlagsCompact(PacketBuffer in, int type) {
		if (type == 2) {
			this.flags = new boolean[400];
			int count = in.readUnsignedShort(-2026018035);

			for (int i = 0; i < count; ++i) {
				int index = in.readUnsignedShort(-1447344397);
				this.flags[index] = true;
			}
		} else if (type == 3)
		{
			in.readUnsignedByte((byte) 125);
			int count = in.readUnsignedShort(1633461855);

			for (int i = 0; i < count; ++i) {
				in.readUnsignedShort(-79893075);
				in.readUnsignedByte((byte) 64);
			}
		}
	}

	static final void executeFromStack(ScriptState dst, byte guard) {
		try {
			dst.top -= 499135371;

			// The top index is stepped back and the int there is read; its upper 16 bits choose
			// the script block passed below, e.g. 0x00050003 selects block 5.
			int widgetValue = dst.ids[dst.top * 1861835811];
			Widget parent = Bits.findVisibleFrame(widgetValue, 209510080);

			Audio.updateNpcState(parent, ScriptHandler.scriptBlocks[widgetValue >> 16], true, 2, dst, (byte) 90);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rs.gk(").append(')').toString());
		}
	}

	static final void pushSlValue(ScriptState script, int j) {
		try {
			WorldPoint stackValue = new WorldPoint();
			// Takes a Location from the object stack and converts it to a WorldPoint, then writes
			// its packed hash into a new int stack slot.
			stackValue.setFromLocation((Location) script.values[(script.count -= 1287635885) * 801282085], -503265659);

			script.ids[(script.top += 499135371) * 1861835811 - 1] = stackValue.hashPacked(2045297029);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rs.uz(").append(')').toString());
		}
	}

}
