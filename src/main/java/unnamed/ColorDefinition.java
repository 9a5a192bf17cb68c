/*
 * Decodes one colour definition from an opcode-tagged byte stream and turns its packed RGB value
 * into integer saturation, lightness, chroma and hue fields. readAllFields and readFields read
 * unsigned-byte opcodes until a zero and hand each one to readFieldChecked. In every reader,
 * opcode 1 stores the colour and then calls setFromRgb, so the HSL fields follow the most recently
 * read colour. The static methods run separately: two script handlers and a reader of per-player
 * update masks.
 */
package unnamed;

public class ColorDefinition {

	/**
	 * Zero after construction; the HSL fields below are derived from it only through opcode 1.
	 */
	int rgbColor;
	public int sourceId;
	public int chroma;
	public int saturation;
	public int hue;
	public int sizeScale;
	public int lightness;
	/**
	 * Both flags start true in the constructor; opcodes 4 and 5 can only clear them, and no opcode
	 * sets them back.
	 */
	public boolean enabled;
	public boolean visible;
	
		/**
		 * Applies one opcode. 1 reads a 3-byte colour and derives HSL, 2 reads an unsigned short
		 * into sourceId, 3 reads an unsigned short shifted left by two (10 becomes 40) into
		 * sizeScale, and 4 and 5 clear the flags. Unknown opcodes are ignored and consume no
		 * bytes.
		 */
		void readFieldByOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			rgbColor = buffer.readMedium((short) -20877) * 41652107;
			setFromRgb(-893509597 * rgbColor, 1136570597);
		} else if (2 == opcode) {
			sourceId = buffer.readUnsignedShort(-607532387) * -1313065325;
			// When the 65535 check matches, sourceId is put back to the value the constructor
			// gives it.
			if (65535 == sourceId * -639281253)
				sourceId = 1313065325;
		} else if (opcode == 3)
			sizeScale = (buffer.readUnsignedShort(1101558478) << 2) * 838247057;
		else if (4 == opcode)
			enabled = false;
		else if (5 == opcode)
			visible = false;
	}

		/**
		 * DefinitionCache5 calls this on freshly built definitions. Any RuntimeException from
		 * decoding is rethrown through ErrorWrapper.wrapError with a method tag.
		 */
		void readAllFields(PacketBuffer buffer, byte x) {
		try {
			// Reads opcodes until the terminating zero
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte) 124);
				if (0 == opcode) {
					if (x >= 2)
						return;
					return;
				}
				// 1886114438 is above readFieldChecked's 1757699702 threshold, so the payloads of
				// opcodes 2 and 3 are read and applied.
				readFieldChecked(buffer, opcode, 1886114438);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wy.m(" + ')');
		}
	}

		/**
		 * Uses the same opcode table as readFieldByOpcode. Opcodes 2 and 3 take effect only when z
		 * is greater than 1757699702; otherwise the method returns before reading their payload
		 * bytes.
		 */
		void readFieldChecked(PacketBuffer buffer, int opcode, int z) {
		try {
			if (opcode == 1) {
				rgbColor = buffer.readMedium((short) -31704) * 41652107;
				setFromRgb(-893509597 * rgbColor, 55303915);
			} else if (2 == opcode) {
				if (z <= 1757699702)
					return;
				sourceId = buffer.readUnsignedShort(397067972) * -1313065325;
				if (65535 == sourceId * -639281253) {
					if (z <= 1757699702)
						throw new IllegalStateException();
					sourceId = 1313065325;
				}
			} else if (opcode == 3) {
				if (z <= 1757699702)
					return;
				sizeScale = (buffer.readUnsignedShort(1112889948) << 2) * 838247057;
			} else if (4 == opcode)
				enabled = false;
			else if (5 == opcode)
				visible = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wy.b(" + ')');
		}
	}

		/**
		 * Same per-opcode handling as readFieldByOpcode, with no z gate and no exception wrapping.
		 */
		void readOpcodeField(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			rgbColor = buffer.readMedium((short) -2341) * 41652107;
			setFromRgb(-893509597 * rgbColor, 1448782272);
		} else if (2 == opcode) {
			sourceId = buffer.readUnsignedShort(-1940602555) * -1313065325;
			if (65535 == sourceId * -639281253)
				sourceId = 1313065325;
		} else if (opcode == 3)
			sizeScale = (buffer.readUnsignedShort(-1936341431) << 2) * 838247057;
		else if (4 == opcode)
			enabled = false;
		else if (5 == opcode)
			visible = false;
	}

		/**
		 * Same loop as readAllFields, without wrapping exceptions; 1769560328 also passes the
		 * 1757699702 threshold.
		 */
		void readFields(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 53);
			if (0 == opcode)
				return;
			readFieldChecked(buffer, opcode, 1769560328);
		}
	}

		ColorDefinition() {
		try {
			rgbColor = 0;
			// This is the same value that opcode 2 restores after a 65535 match.
			sourceId = 1313065325;
			sizeScale = -314236416;
			enabled = true;
			visible = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wy.<init>(" + ')');
		}
	}

		// Converts a packed RGB value into the HSL-derived fields
		void setFromRgb(int rgb, int y) {
		try {
			// Each channel is divided by 256, so 255 maps to about 0.996 rather than 1.0.
			double r = (rgb >> 16 & 0xff) / 256.0;
			double g = (rgb >> 8 & 0xff) / 256.0;
			double b = (rgb & 0xff) / 256.0;
			double rgbMin = r;
			if (g < rgbMin)
				rgbMin = g;
			if (b < rgbMin) {
				if (y == -1022339171)
					throw new IllegalStateException();
				rgbMin = b;
			}
			double rgbMax = r;
			if (g > rgbMax) {
				if (y == -1022339171)
					throw new IllegalStateException();
				rgbMax = g;
			}
			if (b > rgbMax)
				rgbMax = b;
			double hueUnit = 0.0;
			double satVal = 0.0;
			// For 0xFF0000: r≈0.996 and g=b=0, so lightVal≈0.498.
			double lightVal = (rgbMin + rgbMax) / 2.0;
			// Grey inputs, where min equals max, keep saturation and hue at zero and skip the
			// divisions by max−min.
			if (rgbMin != rgbMax) {
				// The saturation denominator changes at lightVal 0.5. For pure red,
				// (0.996−0)/(0.996+0) gives satVal = 1.
				if (lightVal < 0.5)
					satVal = (rgbMax - rgbMin) / (rgbMax + rgbMin);
				if (lightVal >= 0.5)
					satVal = (rgbMax - rgbMin) / (2.0 - rgbMax - rgbMin);
				// The hue sector depends on which channel is largest: red gives −1..1, green 1..3,
				// blue 3..5. With red largest and g<b the value is negative.
				if (rgbMax == r)
					hueUnit = (g - b) / (rgbMax - rgbMin);
				else if (rgbMax == g)
					hueUnit = 2.0 + (b - r) / (rgbMax - rgbMin);
				else if (rgbMax == b) {
					if (y == -1022339171)
						return;
					hueUnit = 4.0 + (r - g) / (rgbMax - rgbMin);
				}
			}
			// Divides the sector by 6 to get a fraction of a full turn; a negative value stays
			// negative.
			double hueFraction = hueUnit / 6.0;
			// Scales to the range 0..256; the checks below clamp it to at most 255, so pure red's
			// 256 becomes 255.
			saturation = -1922752111 * (int) (satVal * 256.0);
			lightness = (int) (lightVal * 256.0) * 1147259803;
			if (saturation * -1799241871 < 0) {
				if (y == -1022339171)
					return;
				saturation = 0;
			} else if (saturation * -1799241871 > 255)
				saturation = -675516561;
			if (lightness * -1694457197 < 0)
				lightness = 0;
			else if (lightness * -1694457197 > 255)
				lightness = 493473637;
			// Chroma is satVal × min(L, 1−L) × 512. For pure red, 1 × 0.498 × 512 gives 255.
			if (lightVal > 0.5)
				chroma = 214614149
						* (int) (512.0 * (satVal * (1.0 - lightVal)));
			else
				chroma = (int) (satVal * lightVal * 512.0) * 214614149;
			// Chroma below 1, as for any grey input, is replaced by a fixed floor value before hue
			// is scaled by it.
			if (chroma * 695941197 < 1) {
				if (y == -1022339171)
					return;
				chroma = 214614149;
			}
			// Hue is the hue fraction times chroma, so its range grows with chroma; pure red has
			// fraction 0 and so hue 0.
			hue = (int) (hueFraction * (chroma * 695941197)) * -1047031501;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wy.d(").append(')').toString());
		}
	}

		void readFieldOther(PacketBuffer buffer, int y) {
		if (y == 1) {
			rgbColor = buffer.readMedium((short) -13447) * 41652107;
			setFromRgb(-893509597 * rgbColor, -273630031);
		} else if (2 == y) {
			sourceId = buffer.readUnsignedShort(-338644590) * -1313065325;
			if (65535 == sourceId * -639281253)
				sourceId = 1313065325;
		} else if (y == 3)
			sizeScale = (buffer.readUnsignedShort(-806072030) << 2) * 838247057;
		else if (4 == y)
			enabled = false;
		else if (5 == y)
			visible = false;
	}

		/**
		 * The same RGB-to-HSL conversion as setFromRgb, without the y branches or exception
		 * wrapping.
		 */
		void computeHsl(int rgb) {
		double r = (rgb >> 16 & 0xff) / 256.0;
		double g = (rgb >> 8 & 0xff) / 256.0;
		double b = (rgb & 0xff) / 256.0;
		double rgbMin = r;
		if (g < rgbMin)
			rgbMin = g;
		if (b < rgbMin)
			rgbMin = b;
		double rgbMax = r;
		if (g > rgbMax)
			rgbMax = g;
		if (b > rgbMax)
			rgbMax = b;
		double hueUnit = 0.0;
		double satVal = 0.0;
		double lightVal = (rgbMin + rgbMax) / 2.0;
		if (rgbMin != rgbMax) {
			if (lightVal < 0.5)
				satVal = (rgbMax - rgbMin) / (rgbMax + rgbMin);
			if (lightVal >= 0.5)
				satVal = (rgbMax - rgbMin) / (2.0 - rgbMax - rgbMin);
			if (rgbMax == r)
				hueUnit = (g - b) / (rgbMax - rgbMin);
			else if (rgbMax == g)
				hueUnit = 2.0 + (b - r) / (rgbMax - rgbMin);
			else if (rgbMax == b)
				hueUnit = 4.0 + (r - g) / (rgbMax - rgbMin);
		}
		double hueFraction = hueUnit / 6.0;
		saturation = -1922752111 * (int) (satVal * 256.0);
		lightness = (int) (lightVal * 256.0) * 1147259803;
		if (saturation * -1799241871 < 0)
			saturation = 0;
		else if (saturation * -1799241871 > 255)
			saturation = -675516561;
		if (lightness * -1694457197 < 0)
			lightness = 0;
		else if (lightness * -1694457197 > 255)
			lightness = 493473637;
		if (lightVal > 0.5)
			chroma = 214614149
					* (int) (512.0 * (satVal * (1.0 - lightVal)));
		else
			chroma = (int) (satVal * lightVal * 512.0) * 214614149;
		if (chroma * 695941197 < 1)
			chroma = 214614149;
		hue = (int) (hueFraction * (chroma * 695941197)) * -1047031501;
	}

		/**
		 * Also identical to setFromRgb's conversion, without the y branches or wrapping.
		 */
		void deriveHsl(int rgb) {
		double r = (rgb >> 16 & 0xff) / 256.0;
		double g = (rgb >> 8 & 0xff) / 256.0;
		double b = (rgb & 0xff) / 256.0;
		double rgbMin = r;
		if (g < rgbMin)
			rgbMin = g;
		if (b < rgbMin)
			rgbMin = b;
		double rgbMax = r;
		if (g > rgbMax)
			rgbMax = g;
		if (b > rgbMax)
			rgbMax = b;
		double hueUnit = 0.0;
		double satVal = 0.0;
		double lightVal = (rgbMin + rgbMax) / 2.0;
		if (rgbMin != rgbMax) {
			if (lightVal < 0.5)
				satVal = (rgbMax - rgbMin) / (rgbMax + rgbMin);
			if (lightVal >= 0.5)
				satVal = (rgbMax - rgbMin) / (2.0 - rgbMax - rgbMin);
			if (rgbMax == r)
				hueUnit = (g - b) / (rgbMax - rgbMin);
			else if (rgbMax == g)
				hueUnit = 2.0 + (b - r) / (rgbMax - rgbMin);
			else if (rgbMax == b)
				hueUnit = 4.0 + (r - g) / (rgbMax - rgbMin);
		}
		double hueFraction = hueUnit / 6.0;
		saturation = -1922752111 * (int) (satVal * 256.0);
		lightness = (int) (lightVal * 256.0) * 1147259803;
		if (saturation * -1799241871 < 0)
			saturation = 0;
		else if (saturation * -1799241871 > 255)
			saturation = -675516561;
		if (lightness * -1694457197 < 0)
			lightness = 0;
		else if (lightness * -1694457197 > 255)
			lightness = 493473637;
		if (lightVal > 0.5)
			chroma = 214614149
					* (int) (512.0 * (satVal * (1.0 - lightVal)));
		else
			chroma = (int) (satVal * lightVal * 512.0) * 214614149;
		if (chroma * 695941197 < 1)
			chroma = 214614149;
		hue = (int) (hueFraction * (chroma * 695941197)) * -1047031501;
	}

	/**
	 * Takes the secondary queue when context.secondary is set and the primary queue otherwise,
	 * then passes that queue's current component and level to OpCode.setFlagFromStack.
	 */
	static final void executeFrameCall(ScriptState context, int z) {
		try {
			TileCursor locals;
			if (context.secondary) {
				if (z >= -189257252)
					throw new IllegalStateException();
				locals = context.secondaryQueue;
			} else
				locals = context.primaryQueue;
			TileCursor frame = locals;
			OpCode.setFlagFromStack(frame.current, frame.level, context,
					(byte) 98);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wy.eq(").append(')').toString());
		}
	}

	static final void pushHundred(ScriptState context, int y) {
		try {
			// Advances the int stack size and writes 100 at the new top index.
			context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wy.vj(").append(')').toString());
		}
	}

	/**
	 * For each index in InterfaceScripts.updatedIndices, up to updatedCount, reads the update
	 * block of that player and hands it to IntNode.decodeExtended.
	 */
	static final void readEntityUpdates(PacketReader buffer, int h) {
		try {
			for (int counter = 0; counter < -846252365 * InterfaceScripts.updatedCount; counter++) {
				if (h != 1101985059)
					return;
				// The value is read and discarded, which moves the buffer past it before the mask
				// is read.
				buffer.readUnsignedShort(-1991075695);
				int entityIndex = InterfaceScripts.updatedIndices[counter];
				Player2 player = client.players[entityIndex];
				// The mask is extended by further bytes when its marker bits are set
				int actionMask = buffer.readUnsignedByte((byte) 44);
				if ((actionMask & 0x8) != 0) {
					if (h != 1101985059)
						return;
					// Example: a first byte of 0x08 and a second byte of 0x40 give the mask
					// 0x4008, which in turn sets the 0x4000 bit checked next.
					actionMask += buffer.readUnsignedByte((byte) 117) << 8;
				}
				// This check must follow the first extension, because bit 0x4000 can only come
				// from the second byte.
				if (0 != (actionMask & 0x4000)) {
					if (h != 1101985059)
						return;
					actionMask += buffer.readUnsignedByte((byte) 37) << 16;
				}
				IntNode.decodeExtended(buffer, entityIndex, player, actionMask,
						576080918);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wy.g(").append(')').toString());
		}
	}
}
