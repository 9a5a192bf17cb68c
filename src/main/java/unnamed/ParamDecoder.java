package unnamed;

/**
 * Param definition decoded from an opcode stream. Each opcode byte is followed by its own payload,
 * and opcode 0 ends the definition.
 */
public class ParamDecoder
{

	/**
	 * Decodes param definition data from the buffer.
	 *
	 * @param stream Buffer containing param data.
	 */
	void readOpcodes(PacketBuffer stream)
	{
		// Loops until the 0 terminator. The opcode bytes are read one at a time, in stream order.
		while (true)
		{
			int opcode = stream.readUnsignedByte((byte) 78);
			if (opcode == 0)
			{
				break;
			}
			// An opcode with no branch in readOpcode reads no payload, so its payload bytes are
			// then taken as opcodes. A new opcode needs a branch that reads its full payload.
			this.readOpcode(stream, opcode, (byte) -35);
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param stream Buffer containing param data.
	 * @param opcode Opcode identifier.
	 */
	void readFieldOne(PacketBuffer stream, int opcode)
	{
		if (opcode == 1)
		{
			// Opcode 1 is an unsigned short. The field holds it multiplied by the constant, with
			// int wraparound, so the stored number is not the raw short.
			this.width = stream.readUnsignedShort(1691930005) * -351686083;
		}
		else if (opcode == 2)
		{
			// Opcode 2 is a count byte (0 to 255) followed by that many unsigned shorts. It
			// replaces any earlier array, and a count of 0 leaves an empty array.
			this.values = new int[stream.readUnsignedByte((byte) 68)];
			for (int i = 0; i < this.values.length; i++)
			{
				this.values[i] = stream.readUnsignedShort(-1898008530);
			}
		}
		else if (3 == opcode)
		{
			this.scale = stream.readUnsignedByte((byte) 80) * -1096454399;
		}
		else if (opcode == 4)
		{
			// Opcode 4 is one unsigned byte used as the lookup key, and the result is cast to
			// StateKind2.
			this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235), stream.readUnsignedByte((byte) 91), (byte) -38);
		}
		else if (opcode == 5)
		{
			this.offset = stream.readNullableSmart(-1418693836) * 916992701;
		}
		else if (opcode == 6)
		{
			// The opcode 6 value is not kept, but it is still read so the next opcode byte lines
			// up.
			stream.readNullableSmart(-1410574730);
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param buffer Buffer containing param data.
	 * @param opcode Opcode identifier.
	 * @param length Guard value; 4 or more aborts most opcodes.
	 */
	void readOpcode(PacketBuffer buffer, int opcode, byte length)
	{
		// Same payload layout as the readField methods. The length guard only affects opcodes 1,
		// 2, 5 and 6: it throws for 1 and 6 and returns early for 2 and 5. Every caller shown
		// passes a negative value, so none of them trips it.
		try
		{
			if (opcode == 1)
			{
				if (length >= 4)
				{
					throw new IllegalStateException();
				}
				this.width = buffer.readUnsignedShort(1205313401) * -351686083;
			}
			else if (opcode == 2)
			{
				if (length >= 4)
				{
					return;
				}
				this.values = new int[buffer.readUnsignedByte((byte) 49)];
				for (int i = 0; i < this.values.length; i++)
				{
					if (length >= 4)
					{
						return;
					}
					this.values[i] = buffer.readUnsignedShort(-1173140820);
				}
			}
			else if (3 == opcode)
			{
				this.scale = buffer.readUnsignedByte((byte) 104) * -1096454399;
			}
			else if (opcode == 4)
			{
				this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235),
						buffer.readUnsignedByte((byte) 82), (byte) -103);
			}
			else if (opcode == 5)
			{
				if (length >= 4)
				{
					return;
				}
				this.offset = buffer.readNullableSmart(-1606321361) * 916992701;
			}
			else if (opcode == 6)
			{
				if (length >= 4)
				{
					throw new IllegalStateException();
				}
				buffer.readNullableSmart(-1839241800);
			}

		}
		catch (RuntimeException exception)
		{
			// Only RuntimeExceptions are rewrapped with this method's tag. Errors pass through
			// unchanged.
			throw ErrorWrapper.wrapError(exception, "qc.b(" + ')');
		}
	}

	/**
	 * Decodes param definition data from the buffer.
	 *
	 * @param stream Buffer containing param data.
	 */
	void readOpcodesChecked(PacketBuffer stream, int unused)
	{
		// Same loop as readOpcodes, but any failure is rewrapped again with this method's tag, on
		// top of readOpcode's.
		try
		{
			while (true)
			{
				int opcode = stream.readUnsignedByte((byte) 50);
				if (opcode == 0)
				{
					break;
				}

				this.readOpcode(stream, opcode, (byte) -123);
			}

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.m(" + ')');
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param stream Buffer containing param data.
	 * @param opcode Opcode identifier.
	 */
	void readFieldTwo(PacketBuffer stream, int opcode)
	{
		if (opcode == 1)
		{
			this.width = stream.readUnsignedShort(-1172201624) * -351686083;
		}
		else if (opcode == 2)
		{
			this.values = new int[stream.readUnsignedByte((byte) 90)];
			for (int i = 0; i < this.values.length; i++)
			{
				this.values[i] = stream.readUnsignedShort(-2145309358);
			}
		}
		else if (3 == opcode)
		{
			this.scale = stream.readUnsignedByte((byte) 30) * -1096454399;
		}
		else if (opcode == 4)
		{
			this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235), stream.readUnsignedByte((byte) 5), (byte) -93);
		}
		else if (opcode == 5)
		{
			this.offset = stream.readNullableSmart(-1425078380) * 916992701;
		}
		else if (opcode == 6)
		{
			stream.readNullableSmart(-1496721186);
		}
	}

	/**
	 * Same loop as readOpcodes. Only the guard byte differs, and it is negative, so no guard
	 * trips.
	 */
	void readOpcodesB(PacketBuffer stream)
	{
		while (true)
		{
			int opcode = stream.readUnsignedByte((byte) 120);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(stream, opcode, (byte) -41);
		}
	}

	void readOpcodesC(PacketBuffer stream)
	{
		while (true)
		{
			int opcode = stream.readUnsignedByte((byte) 36);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(stream, opcode, (byte) -100);
		}
	}

	void readOpcodesD(PacketBuffer stream)
	{
		while (true)
		{
			int opcode = stream.readUnsignedByte((byte) 8);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(stream, opcode, (byte) -44);
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param stream Buffer containing param data.
	 * @param opcode Opcode identifier.
	 */
	void readFieldThree(PacketBuffer stream, int opcode)
	{
		if (opcode == 1)
		{
			this.width = stream.readUnsignedShort(-792424762) * -351686083;
		}
		else if (opcode == 2)
		{
			this.values = new int[stream.readUnsignedByte((byte) 66)];
			for (int i = 0; i < this.values.length; i++)
			{
				this.values[i] = stream.readUnsignedShort(-1727925447);
			}
		}
		else if (3 == opcode)
		{
			this.scale = stream.readUnsignedByte((byte) 29) * -1096454399;
		}
		else if (opcode == 4)
		{
			this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235), stream.readUnsignedByte((byte) 47), (byte) -57);
		}
		else if (opcode == 5)
		{
			this.offset = stream.readNullableSmart(-1520511073) * 916992701;
		}
		else if (opcode == 6)
		{
			stream.readNullableSmart(-1938758359);
		}
	}

	ParamDecoder()
	{
		try
		{
			// Each default is -1 in stored form. For example, 351686083 is -1 times the width
			// multiplier -351686083, and the same holds for scale and offset. A definition without
			// the matching opcode keeps these values.
			this.width = 351686083;
			this.scale = 1096454399;
			this.type = StateKind2.OFF;
			this.offset = -916992701;

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.<init>(" + ')');
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param buffer Buffer containing param data.
	 * @param index  Opcode identifier.
	 */
	void readFieldFour(PacketBuffer buffer, int index)
	{
		if (index == 1)
		{
			this.width = buffer.readUnsignedShort(1483718361) * -351686083;
		}
		else if (index == 2)
		{
			this.values = new int[buffer.readUnsignedByte((byte) 99)];
			for (int i = 0; i < this.values.length; i++)
			{
				this.values[i] = buffer.readUnsignedShort(627045452);
			}
		}
		else if (3 == index)
		{
			this.scale = buffer.readUnsignedByte((byte) 97) * -1096454399;
		}
		else if (index == 4)
		{
			this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235), buffer.readUnsignedByte((byte) 56), (byte) -103);
		}
		else if (index == 5)
		{
			this.offset = buffer.readNullableSmart(-1747623876) * 916992701;
		}
		else if (index == 6)
		{
			buffer.readNullableSmart(-1280415813);
		}
	}

	/**
	 * Decodes a param definition opcode.
	 *
	 * @param buffer Buffer containing param data.
	 * @param index  Opcode identifier.
	 */
	void readFieldFive(PacketBuffer buffer, int index)
	{
		if (index == 1)
		{
			this.width = buffer.readUnsignedShort(-536968780) * -351686083;
		}
		else if (index == 2)
		{
			this.values = new int[buffer.readUnsignedByte((byte) 93)];
			for (int i = 0; i < this.values.length; i++)
			{
				this.values[i] = buffer.readUnsignedShort(-1812951985);
			}
		}
		else if (3 == index)
		{
			this.scale = buffer.readUnsignedByte((byte) 82) * -1096454399;
		}
		else if (index == 4)
		{
			this.type = (StateKind2) IndexedSlot.findByKey(ScriptOps4.getStates(-92796235), buffer.readUnsignedByte((byte) 35), (byte) -121);
		}
		else if (index == 5)
		{
			this.offset = buffer.readNullableSmart(-1859984483) * 916992701;
		}
		else if (index == 6)
		{
			buffer.readNullableSmart(-975460243);
		}
	}

	// Fields
	StateKind2 type;          // Type of the parameter value.
	int scale;          // Scale value read by opcode 3.
	int[] values;         // Array of integer values associated with the parameter.
	int width;          // Width of the parameter.
	int offset;          // Offset value read by opcode 5.


	/**
	 * Sends a name pair packet to the server.
	 *
	 * @param scriptState The current state of the script from which this method is called.
	 * @param unused      An unused parameter.
	 */
	static final void sendNamePair(ScriptState scriptState, int unused)
	{
		try
		{
			// Pops two strings. The first pop takes the top of the stack, so the string pushed
			// last is written first.
			String firstParam = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
			String secondParam = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];

			Packet packet = PacketFactory.createBuffer(OutgoingPacket.STRING_PAIR, client.connection.cipher, 2075409390);
			// The length prefix is the sum of both utf8Length results and is written before either
			// string.
			int length = ThreadRunner.utf8Length(firstParam, -212203237) + ThreadRunner.utf8Length(secondParam, -87829180);

			packet.layout.writeShort(length, -975706978);
			packet.layout.writeCString2(firstParam, -261755070);
			packet.layout.writeCString2(secondParam, -430069565);
			client.connection.preparePacket(packet, -2108663243);
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.wb(" + ')');
		}
	}

	static final void andStack(ScriptState scriptState, byte modeFlag)
	{
		try
		{
			// 998270742 is twice the one-slot step 499135371, so this pops two ints at once. The
			// += below pushes one back, leaving the stack one slot shorter.
			scriptState.intStackSize -= 998270742;
			int operand1 = scriptState.intStack[scriptState.intStackSize * 1861835811];
			int operand2 = scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
			// The result goes into the slot operand1 came from.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = operand1 & operand2;
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.aag(" + ')');
		}
	}

	static final String formatAmount(int amount, byte arg1)
	{
		try
		{
			String amountStr = Integer.toString(amount);

			// Inserts a separator every three digits from the right. With a one-character
			// separator, 1234567 becomes 1,234,567. The guard throws only when a separator is
			// needed, that is, for strings of four or more characters.
			for (int i = amountStr.length() - 3; i > 0; i -= 3)
			{
				if (arg1 <= 10)
				{
					throw new IllegalStateException();
				}
				amountStr = amountStr.substring(0, i) + TextTags.comma + amountStr.substring(i);
			}
			// These thresholds count separator characters too. With a one-character separator,
			// 10,000,000 and up (10+ characters) drops the last 8 characters. For example,
			// 12,345,678 shows 12 with the million suffix, then the full amount in brackets.
			if (amountStr.length() > 9)
			{
				return " " + ResourceRequester.colourTag(65408, -2138849071) + amountStr.substring(0, amountStr.length() - 8)
						+ LocalizedText.millionSuffix.getText(ParamTable.sharedLayout, (short) 15699) + " (" + amountStr + ")"
						+ TextTags.colorEnd;
			}
			else if (amountStr.length() > 6)
			{
				// 100,000 up to 9,999,999 drops the last 4 characters. For example, 1,234,567
				// shows 1,234 with the thousand suffix.
				return " " + ResourceRequester.colourTag(16777215, -1154423291) + amountStr.substring(0, amountStr.length() - 4)
						+ LocalizedText.thousandSuffix.getText(ParamTable.sharedLayout, (short) 4298) + " (" + amountStr + ")"
						+ TextTags.colorEnd;
			}
			else
			{
				// Amounts below 100,000 are shown in full, with no suffix.
				return " " + ResourceRequester.colourTag(16776960, -588155819) + amountStr + TextTags.colorEnd;
			}

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.kw(" + ')');
		}
	}

	/**
	 * Determines the rendering delay based on the current zoom level.
	 *
	 * @param guard Guard value; 85 or less fails for zoom level 6.
	 * @return The rendering delay corresponding to the current zoom level.
	 */
	public static int getRenderDelay(byte guard)
	{
		try
		{
			// Uses exact double equality. Only zoom levels of exactly 3, 4, 6 or 8 get their own
			// delay; any other value, fractional ones included, gets 200.
			if (3.0 == RegionLoader.zoomFactor)
			{
				return 37; // Render delay for zoom level 3
			}

			if (4.0 == RegionLoader.zoomFactor)
			{
				return 50; // Render delay for zoom level 4
			}

			if (6.0 == RegionLoader.zoomFactor)
			{
				if (guard <= 85)
				{
					throw new IllegalStateException();
				}
				return 75; // Render delay for zoom level 6
			}

			if (RegionLoader.zoomFactor == 8.0)
			{
				return 100; // Render delay for zoom level 8
			}

			return 200; // Default render delay for other zoom levels

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.en(" + ')');
		}
	}

	/**
	 * Sets the file indexes.
	 *
	 * @param archive1   The first archive.
	 * @param archive2   The second archive.
	 * @param unusedInt  An unused parameter.
	 * @param unusedByte An unused parameter.
	 */
	public static void setCallbacks(IndexedArchive archive1, IndexedArchive archive2, int unusedInt, byte unusedByte)
	{
		try
		{
			FileGroup.archive = archive1; // Assign the first archive to class field
			ObjectLoader.sourceArchive = archive2;   // Assign the second archive to class field

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.m(" + ')');
		}
	}

	/**
	 * Sets the script offset variable.
	 *
	 * @param offset The value to set the offset to.
	 * @param unused An unused parameter.
	 */
	public static void setKey(int offset, int unused)
	{
		try
		{
			// Stored multiplied by the constant, with int wraparound.
			ObjectRegion.scriptOffset = offset * -2124110019;

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qc.z(" + ')');
		}
	}
}
