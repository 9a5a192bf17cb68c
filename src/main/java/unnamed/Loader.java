package unnamed;

/**
 * One entry of an ExpiringCache: its key and value, the time it was last used and its eviction
 * priority. Orders by priority and tests equality and hashing by key, so two keys can compare as 0 yet be
 * unequal, or compare nonzero yet be equal.
 */
public final class Loader implements Comparable {

	static int sequence;

	// The progress archive's CRC, kept when the loading screen's archives are read; stored
	// * -967659219, read * 590857893.
	static int instanceCount;

	// Encoded: write as millis * 5142683690042938175L, read as accessTime * -8058156529554744129L.
	long accessTime;

	/**
	 * The constructor accepts a null key, and then equals, hashCode, matchesKey and the
	 * keyHashCode methods all throw.
	 */
	Object key;

	// Encoded: one step is -3159451102104702023L, read as priority * -3675408056458485111L.
	long priority;

	Object value;

	public int keyHashCode() {
		// Gives the same value as hashCode, but a failure here is not wrapped by ErrorWrapper.
		return key.hashCode();
	}

	/**
	 * Any mode of 1 or less throws once ranks differ; equal ranks return 0 whatever the mode.
	 */
	int compareWith(Loader other, byte mode) {
		try {
			// Both ranks are scaled by the same constant before comparing, so the order follows
			// the products after long overflow, not the raw ranks.
			if (this.priority * -3675408056458485111L < other.priority * -3675408056458485111L) {
				if (mode > 1) {
					return -1;
				} else {
					throw new IllegalStateException();
				}
			} else if (this.priority * -3675408056458485111L > other.priority * -3675408056458485111L) {
				if (mode > 1) {
					return 1;
				} else {
					throw new IllegalStateException();
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.m(" + ')');
		}
	}

	/**
	 * Throws on any non-Loader argument, including null, where equals would usually return
	 * false.
	 */
	public boolean equals(Object other) {
		try {
			if (other instanceof Loader) {
				// Only the keys are compared, so entries with different values or priorities can
				// still be equal.
				return this.key.equals(((Loader) other).key);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.equals(" + ')');
		}
	}

	public int hashCode() {
		try {
			return this.key.hashCode();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.hashCode(" + ')');
		}
	}

	/**
	 * Priority and accessTime are left at 0 here, so every new key ties with every other until priority is set.
	 */
	Loader(Object value, Object key) {
		try {
			this.value = value;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.<init>(" + ')');
		}
	}

	public boolean matchesKey(Object other) {
		if (other instanceof Loader) {
			// Follows the same rule as equals without the wrapping, so a non-Loader argument
			// surfaces as a bare IllegalArgumentException.
			return this.key.equals(((Loader) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int keyHashCode2() {
		return this.key.hashCode();
	}

	public int keyHashCode3() {
		return this.key.hashCode();
	}

	/**
	 * Mode 40 is above 1, so compareTo returns -1, 0 or 1 and never hits the throwing branch.
	 */
	public int compareTo(Object other) {
		try {
			// For a non-Loader argument the cast throws ClassCastException, which the catch then
			// wraps.
			return this.compareWith((Loader) other, (byte) 40);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.compareTo(" + ')');
		}
	}

	int compareOrder(Loader other) {
		// Gives the same order as compareWith with a mode above 1, but it never throws and takes
		// no mode.
		if (this.priority * -3675408056458485111L < other.priority * -3675408056458485111L) {
			return -1;
		} else if (this.priority * -3675408056458485111L > other.priority * -3675408056458485111L) {
			return 1;
		} else {
			return 0;
		}
	}

	int compareOrderB(Loader other) {
		if (this.priority * -3675408056458485111L < other.priority * -3675408056458485111L) {
			return -1;
		} else if (this.priority * -3675408056458485111L > other.priority * -3675408056458485111L) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Mode 16 is above 1 as well, so this behaves like compareTo.
	 */
	public int compareMode16(Object other) {
		return this.compareWith((Loader) other, (byte) 16);
	}

	int compareOrderC(Loader other) {
		if (this.priority * -3675408056458485111L < other.priority * -3675408056458485111L) {
			return -1;
		} else if (this.priority * -3675408056458485111L > other.priority * -3675408056458485111L) {
			return 1;
		} else {
			return 0;
		}
	}

	public int compareMode48(Object other) {
		// 48 is above 1, so this returns -1, 0 or 1 like compareTo.
		return this.compareWith((Loader) other, (byte) 48);
	}

	/**
	 * Nothing is sent when the connection has no channel. The declared length adds one byte to the
	 * three string lengths for the trailing flags byte.
	 */
	static void sendNames(String first, String second, String third, boolean firstFlag, boolean secondFlag, byte check) {
		try {
			SessionManager connection = DisplayManager.getActiveTarget(-762904702);
			if (connection.getStream(-1710778108) != null) {
				Packet packet =
						PacketFactory.createBuffer(OutgoingPacket.SEND_NAMES, connection.cipher, 2019598159);
				// Changing the strings or the flags byte below means changing this sum as well.
				packet.layout.writeLength(ThreadRunner.utf8Length(first, 716007244) + ThreadRunner.utf8Length(second, 767722280)
						+ ThreadRunner.utf8Length(third, 865128361) + 1, -1459206764);
				packet.layout.writeString(first, -1945047676);
				packet.layout.writeString(second, 1548078636);
				packet.layout.writeString(third, -1760944916);
				int flags = 0;
				if (firstFlag) {
					// With firstFlag set and check equal to 6 this throws before any flags byte is
					// written.
					if (check == 6) {
						throw new IllegalStateException();
					}

					flags |= 1;
				}

				if (secondFlag) {
					flags |= 2;
				}

				// Bit 1 carries firstFlag and bit 2 carries secondFlag, so both set writes 3.
				packet.layout.writeByte(flags, 513311144);
				// The packet is queued only after the flags byte, so the throw above leaves a
				// partly written packet unsent.
				connection.preparePacket(packet, -1437489429);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.l(" + ')');
		}
	}

	/**
	 * Pops one int, projects it in the scene, then pushes the three projected coordinates in index
	 * order 0, 1, 2.
	 */
	static final void pushClientMouse(ScriptState state, int check) {
		try {
			// The stack size is held in scaled form: one pop subtracts 499135371, and the index is
			// read through 1861835811.
			MoveType.openOverlay(state.connection,
					state.intStack[(state.intStackSize -= 499135371) * 1861835811], true, (byte) -52);
			// The coordinates are read after openOverlay returns, so the pushed values are
			// whatever that call left in screenCoords.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
					(int) client.screenCoords[0];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
					(int) client.screenCoords[1];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
					(int) client.screenCoords[2];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.aus(" + ')');
		}
	}

	public static void flush(int check) {
		try {
			FrameSync.flush();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nt.b(" + ')');
		}
	}
	/**
	 * A reset in ScriptDecoder.clearWorldState (part 1's twin: CollectionState.resetCollection).
	 * Its body stands in no file (README, "Known gaps").
	 */
	static void key(int guard) {
		throw new IllegalStateException("Loader.key: its body stands in no file");
	}
}
