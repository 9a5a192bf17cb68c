package unnamed;

public class FixedRenderer extends LinkNode2 {
	public String name;
	public int[] codes;
	public int lookupMappedCode(char symbol, int check) {
		try {
			if (null == mappedCodes) {
				return -1;
			} else {
				for (int i = 0; i < mappedCodes.length; i++) {
					if (symbol == mappedSymbols[i]) {
						return mappedCodes[i];
					}
				}
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.y(" + ')');
		}
	}
	public char[] symbols;
	public int lookupCode(char symbol) {
		if (null == codes) {
			return -1;
		} else {
			for (int i = 0; i < codes.length; i++) {
				if (symbol == symbols[i]) {
					return codes[i];
				}
			}
			return -1;
		}
	}
	public int lookupCodeAlt(char symbol) {
		if (null == codes) {
			return -1;
		} else {
			for (int i = 0; i < codes.length; i++) {
				if (symbol == symbols[i]) {
					return codes[i];
				}
			}
			return -1;
		}
	}
	public int[] mappedCodes;
	public char[] mappedSymbols;
	public int lookupCodeChecked(char symbol, int check) {
		try {
			if (null == codes) {
				return -1;
			} else {
				for (int i = 0; i < codes.length; i++) {
					if (check == -838577884) {
						throw new IllegalStateException();
					}
					if (symbol == symbols[i]) {
						return codes[i];
					}
				}
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.d(" + ')');
		}
	}
	void readField(PacketBuffer buffer, int opcode, int check) {
		try {
			if (opcode == 1) {
				if (check == -1068879777) {
					throw new IllegalStateException();
				}
				name = buffer.readCString(-888146292);
			} else if (opcode == 2) {
				if (check == -1068879777) {
					throw new IllegalStateException();
				}
				int count = buffer.readUnsignedByte((byte) 91);
				codes = new int[count];
				symbols = new char[count];
				for (int i = 0; i < count; i++) {
					codes[i] = buffer.readUnsignedShort(1436925794);
					byte value = buffer.readSignedByte(-692496764);
					symbols[i] = value == 0 ? '\u0000' : TickLoops
							.byteToChar(value, (byte) -62);
				}
			} else if (3 == opcode) {
				int count = buffer.readUnsignedByte((byte) 89);
				mappedCodes = new int[count];
				mappedSymbols = new char[count];
				for (int i = 0; i < count; i++) {
					mappedCodes[i] = buffer.readUnsignedShort(1195484148);
					byte value = buffer.readSignedByte(-692496764);
					mappedSymbols[i] = value == 0 ? '\u0000'
							: TickLoops.byteToChar(value, (byte) -120);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.b(" + ')');
		}
	}
	void markFlags(int check) {
		try {
			if (mappedCodes != null) {
				if (check >= -1590073171) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < mappedCodes.length; i++) {
					if (check >= -1590073171) {
						break;
					}
					mappedCodes[i] |= 32768;
				}
			}
			if (null != codes) {
				if (check >= -1590073171) {
					return;
				}
				for (int i = 0; i < codes.length; i++) {
					codes[i] |= 32768;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.z(" + ')');
		}
	}
	void readFieldAlt(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString(-95369290);
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte((byte) 43);
			codes = new int[count];
			symbols = new char[count];
			for (int i = 0; i < count; i++) {
				codes[i] = buffer.readUnsignedShort(1757229001);
				byte value = buffer.readSignedByte(-692496764);
				symbols[i] = value == 0 ? '\u0000' : TickLoops.byteToChar(
						value, (byte) -48);
			}
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 67);
			mappedCodes = new int[count];
			mappedSymbols = new char[count];
			for (int i = 0; i < count; i++) {
				mappedCodes[i] = buffer.readUnsignedShort(-729311236);
				byte value = buffer.readSignedByte(-692496764);
				mappedSymbols[i] = value == 0 ? '\u0000' : TickLoops
						.byteToChar(value, (byte) -50);
			}
		}
	}
	void readFieldB(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString(2109236165);
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte((byte) 4);
			codes = new int[count];
			symbols = new char[count];
			for (int i = 0; i < count; i++) {
				codes[i] = buffer.readUnsignedShort(-1601282007);
				byte value = buffer.readSignedByte(-692496764);
				symbols[i] = value == 0 ? '\u0000' : TickLoops.byteToChar(
						value, (byte) -78);
			}
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 107);
			mappedCodes = new int[count];
			mappedSymbols = new char[count];
			for (int i = 0; i < count; i++) {
				mappedCodes[i] = buffer.readUnsignedShort(-348888189);
				byte value = buffer.readSignedByte(-692496764);
				mappedSymbols[i] = value == 0 ? '\u0000' : TickLoops
						.byteToChar(value, (byte) -21);
			}
		}
	}
	void readAll(PacketBuffer buffer, int check) {
		try {
			// opcode 0 ends the field list
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 68);
				if (opcode == 0) {
					break;
				}
				readField(buffer, opcode, -1282285743);
			}
			if (check != 232640009) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.m(" + ')');
		}
	}
	void readFieldC(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString(-1160379728);
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte((byte) 90);
			codes = new int[count];
			symbols = new char[count];
			for (int i = 0; i < count; i++) {
				codes[i] = buffer.readUnsignedShort(-451746469);
				byte value = buffer.readSignedByte(-692496764);
				symbols[i] = value == 0 ? '\u0000' : TickLoops.byteToChar(
						value, (byte) -44);
			}
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 61);
			mappedCodes = new int[count];
			mappedSymbols = new char[count];
			for (int i = 0; i < count; i++) {
				mappedCodes[i] = buffer.readUnsignedShort(-1315339002);
				byte value = buffer.readSignedByte(-692496764);
				mappedSymbols[i] = value == 0 ? '\u0000' : TickLoops
						.byteToChar(value, (byte) -2);
			}
		}
	}
	// sets the 0x8000 flag on every code
	void markAll() {
		if (mappedCodes != null) {
			for (int i = 0; i < mappedCodes.length; i++) {
				mappedCodes[i] |= 32768;
			}
		}
		if (null != codes) {
			for (int i = 0; i < codes.length; i++) {
				codes[i] |= 32768;
			}
		}
	}
	void readFieldD(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString(2119780314);
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte((byte) 11);
			codes = new int[count];
			symbols = new char[count];
			for (int i = 0; i < count; i++) {
				codes[i] = buffer.readUnsignedShort(1005536873);
				byte value = buffer.readSignedByte(-692496764);
				symbols[i] = value == 0 ? '\u0000' : TickLoops.byteToChar(
						value, (byte) -113);
			}
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 36);
			mappedCodes = new int[count];
			mappedSymbols = new char[count];
			for (int i = 0; i < count; i++) {
				mappedCodes[i] = buffer.readUnsignedShort(-1262817758);
				byte value = buffer.readSignedByte(-692496764);
				mappedSymbols[i] = value == 0 ? '\u0000' : TickLoops
						.byteToChar(value, (byte) -77);
			}
		}
	}
	public int indexOfMapped(char symbol) {
		if (null == mappedCodes) {
			return -1;
		} else {
			for (int i = 0; i < mappedCodes.length; i++) {
				if (symbol == mappedSymbols[i]) {
					return mappedCodes[i];
				}
			}
			return -1;
		}
	}
	public int indexOfMappedAlt(char symbol) {
		if (null == mappedCodes) {
			return -1;
		} else {
			for (int i = 0; i < mappedCodes.length; i++) {
				if (symbol == mappedSymbols[i]) {
					return mappedCodes[i];
				}
			}
			return -1;
		}
	}
	FixedRenderer() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.<init>(" + ')');
		}
	}
	public static void slideAlongNormal(float timeStep, Vector3 normal_, Mesh mesh_,
			Vector3 nextPosition_, Vector3 position_, Vector3 halfExtents_,
			float slideDistance_, float maxSlideAngleTan_,
			float maxVelocityDistance_, short check) {
		try {
			if (nextPosition_.equalTo(normal_)) {
				if (check != 8960) {
					return;
				}
			} else {
				Vector3 zero = Vector3.create(0.0F, 0.0F, 0.0F);
				Vector3 direction = Vector3.copy(Vector3.subtract(nextPosition_,
						normal_));
				direction.rotate(mesh_);
				Vector3 delta = Vector3.subtract(direction, zero);
				float distance = delta.length();
				// outside the allowed range: jump to the target and reset
				if (halfExtents_.x == Float.POSITIVE_INFINITY
						|| Float.isNaN(normal_.x)) {
					normal_.set(nextPosition_);
					position_.reset();
				} else if (check != 8960) {
					throw new IllegalStateException();
				} else if (distance > maxSlideAngleTan_) {
					normal_.set(nextPosition_);
					position_.reset();
				} else if (distance < maxVelocityDistance_) {
					normal_.set(nextPosition_);
					position_.reset();
				} else {
					mesh_.invert();
					Vector3 axisX = Vector3.create(1.0F, 0.0F, 0.0F);
					Vector3 axisY = Vector3.create(0.0F, 1.0F, 0.0F);
					Vector3 axisZ = Vector3.create(0.0F, 0.0F, 1.0F);
					axisX.rotate(mesh_);
					axisY.rotate(mesh_);
					axisZ.rotate(mesh_);
					Vector3 local = Vector3.copy(Vector3
							.create(Vector3.dot(axisX, position_),
									Vector3.dot(axisY, position_),
									Vector3.dot(axisZ, position_)));
					local.addScaled(Vector3.create(delta.x
							* halfExtents_.x, delta.y
							* halfExtents_.y, delta.z
							* halfExtents_.z), timeStep);
					local.divide(slideDistance_);
					Vector3 world = Vector3.scaled(axisX, local.x);
					world.addScaled(axisY, local.y);
					world.addScaled(axisZ, local.z);
					position_.set(world);
					normal_.add(Vector3.scaled(position_, timeStep));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amu.m(" + ')');
		}
	}

	/**
	 * The int list the script ops read by index and by length. No decoder opcode fills it, so it
	 * stays null (the ops test for that).
	 */
	public int[] values;

	/**
	 * The code of a character, as RenderMode2's script op asks for it. lookupMappedCode ('amu.y')
	 * and lookupCodeChecked ('amu.d') both fit and both pass its dummy, and they read different
	 * arrays, so which one it is stands in no line.
	 */
	public int indexOf(char symbol, int check) {
		throw new IllegalStateException("FixedRenderer.indexOf: which code table the lookup reads stands in no line");
	}

    /**
     * The array LocationObject's script op reads an entry of. FixedRenderer has two int arrays and
     * no line pins which, so it is declared apart and no line sets it.
     */
    int[] data;
}
