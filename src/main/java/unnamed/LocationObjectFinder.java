package unnamed;
/**
 * Finds the object at a map location and slot, checking that it matches an
 * expected id.
 */
public class LocationObjectFinder {

	int slot;

	WorldPoint location;

	int expectedId;

	/**
	 * Returns the Drawable2 at {@link #location} + {@link #slot}, or null
	 * if nothing is available. Coordinates are translated to scene-local
	 * space before being handed to the Scene getter matching the slot type.
	 */
	Drawable2 getLocationObject(int ignored) {
		int plane = location.plane * 1306759769;
		WorldPoint base = client.world.getBase((byte) 2);
		// The coordinates are made relative to the scene base. Anything outside the scene, or with
		// no current level, returns null.
		int localX = location.x * 1975889939 - 1975889939 * base.x;
		int localY = 1309947227 * location.y - base.y * 1309947227;
		if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(-925818708) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
			// Slot types 0 to 3 pick the wall, decoration, ground or game object getter. Any other
			// value gives null.
			switch (getSlotTypeAt(673808576)) {
				case 0:
					return (Drawable2) client.world.getScene(-1052578589).getPrimaryLoc(plane, localX, localY, -415993732);
				case 1:
					return (Drawable2) client.world.getScene(-1052578589).getGroundModel(plane, localX, localY, -1722422499);
				case 2:
					return (Drawable2) client.world.getScene(-1052578589).findLocFiltered(plane, localX, localY, client.pathFinder, -1010562041);
				case 3:
					return (Drawable2) client.world.getScene(-1052578589).getGroundLocOrNull(plane, localX, localY, -1334931229);
				default:
					return null;
			}
		}
		return null;
	}

	/**
	 * getSlotType and getSlotTypeAt return the same entry.
	 */
	int getSlotType() {
		return client.slotTypes[slot * -247761895];
	}

	/**
	 * Returns the Drawable2 at this finder's location/slot as long as its
	 * id matches {@link #expectedId}.
	 */
	public Drawable2 getMatchingObject(int ignored) {
		Drawable2 object = getLocationObject(1782675010);
		if (object == null) {
			return null;
		}
		// If a different object now fills the slot, null is returned rather than that object.
		if (object.getX((byte) 1) != -933867741 * expectedId) {
			return null;
		}
		return object;
	}

	int getSlotTypeAt(int ignored) {
		return client.slotTypes[slot * -247761895];
	}

	/**
	 * type is not used. interactionType becomes the id that a found object must match.
	 */
	public LocationObjectFinder(WorldPoint location, int slotId, int type, int interactionType) {
		this.location = location;
		slot = slotId * -589649879;
		expectedId = interactionType * 952457355;
	}

	/**
	 * Behaves identically to {@link #getMatchingObject(int)}.
	 */
	public Drawable2 getMatchingObjectNoArg() {
		Drawable2 object = getLocationObject(1535936813);
		if (object == null) {
			return null;
		}
		if (object.getX((byte) 1) != -933867741 * expectedId) {
			return null;
		}
		return object;
	}

	/**
	 * Same body as {@link #getLocationObject(int)}.
	 */
	Drawable2 getLocationObjectNoArg() {
		int plane = location.plane * 1306759769;
		WorldPoint base = client.world.getBase((byte) 2);
		int localX = location.x * 1975889939 - 1975889939 * base.x;
		int localY = 1309947227 * location.y - base.y * 1309947227;
		if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(-342529046) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
			switch (getSlotTypeAt(1295537975)) {
				case 0:
					return (Drawable2) client.world.getScene(-1052578589).getPrimaryLoc(plane, localX, localY, -534147405);
				case 1:
					return (Drawable2) client.world.getScene(-1052578589).getGroundModel(plane, localX, localY, -77672690);
				case 2:
					return (Drawable2) client.world.getScene(-1052578589).findLocFiltered(plane, localX, localY, client.pathFinder, 827897008);
				case 3:
					return (Drawable2) client.world.getScene(-1052578589).getGroundLocOrNull(plane, localX, localY, -1334931229);
				default:
					return null;
			}
		}
		return null;
	}

	/**
	 * Pops two ints off the stack; when ready, calls prepareWorldSwitch with
	 * them and pushes whether the frame is non-null, otherwise pushes 0.
	 */
	static final void pushFrameVisible(ScriptState state, short ignored) {
		state.intStackSize -= 998270742;
		// The two entries are read from the positions just vacated. firstArg was pushed before
		// secondArg.
		int firstArg = state.intStack[state.intStackSize * 1861835811];
		int secondArg = state.intStack[state.intStackSize * 1861835811 + 1];
		if (SceneLoader.enabled) {
			QueuedCommand.applyDisplayMode(3, firstArg, secondArg, false, 1439868252);
			// Only one value is pushed back, so the stack ends one entry shorter than before the
			// call.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = MathUtils.frame != null ? 1 : 0;
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		}
	}

	/**
	 * Pushes the three LoginManager counters, then resets them.
	 */
	static final void pushAndResetCameraState(ScriptState state, int ignored) {
		// The values are pushed as backoff, then limit, then timer. A script popping them gets the
		// timer first.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 781850071 * IntFormatter.lastFlags;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastRegion * 681906875;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastServerId * -1409723629;
		IntFormatter.lastFlags = 1579590706;
		IntFormatter.lastRegion = -1807180403;
		IntFormatter.lastServerId = -1316319003;
	}

	/**
	 * Sends a packet holding two strings and a byte value, prefixed with its
	 * payload size.
	 */
	static void sendNamePacket(int value, String name, String otherName, byte ignored) {
		if (client.connection != null) {
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.NAME_PAIR, client.connection.cipher, 2096264141);
			// The size counts one byte for value plus both encoded strings. It must match the
			// three writes below.
			packet.layout.writeShort(1 + IncomingPacket.encodedStringLength(name, -997498800) + IncomingPacket.encodedStringLength(otherName, -726051144), 444824353);
			// The wire order is otherName, value, name, which differs from the parameter order.
			packet.layout.writeCString(otherName, -1862231307);
			packet.layout.write128Byte(value, -1032557399);
			packet.layout.writeCString(name, 171203144);
			client.connection.preparePacket(packet, -1265387055);
		}
	}

	public static int hashBytes(byte[] bytes, int length, int ignored) {
		// Hashes the first length bytes, starting at offset 0.
		return ModeFlags.computeCrc32(bytes, 0, length, 2033487005);
	}

	/**
	 * Pushes the current NPC's combatLevel.
	 */
	static final void pushNpcField(ScriptState state, int ignored) {
		NpcEntity npc = (NpcEntity) state.connection;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -2014883753 * npc.pendingSize;
	}

}
