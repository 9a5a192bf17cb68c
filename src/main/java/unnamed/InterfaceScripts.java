/*
 * Decodes player state from a bit-packed PacketReader into the client.players slots, using static
 * tables sized for slots 0 to 2047. readLocalPlayer creates the local player and fills the active
 * and idle index lists. updateSyncFlags then runs four passes over those lists:
 * ActorStateHolder.applyMoveUpdate handles active slots, and createPlayerA handles idle ones. Both
 * the movement decoders and the create methods append slots that carry a further update block to
 * updatedIndices, and applyPlayerMasks reads one mask per listed slot from a byte-aligned reader.
 * pendingPlayers keeps a snapshot of a removed player's region, yaw, ramp and flags. mapBuffers
 * and extraBuffers keep the last data blocks, so a player that is created again gets them back.
 */
package unnamed;

public class InterfaceScripts {

	/**
	 * Slot numbers whose client.players entry was null when the lists were last built, in
	 * ascending order. Only the first idleCount entries are meaningful.
	 */
	static int[] idleIndices;
	static final int STATE_ONE = 1;
	/**
	 * Per-slot skip bits. Bit 0 records that the slot was skipped or created in the previous
	 * cycle, and it chooses which pass of updateSyncFlags reads the slot. Bit 1 is set during the
	 * current cycle and moves into bit 0 at the end.
	 */
	static byte[] flags;
	/**
	 * The last block that readPlayerExtendedInfo read under mask bit 2 for each slot. It is
	 * replayed with readPlayerInfoChecked whenever a Player2 is created for that slot again.
	 */
	static PacketBuffer[] mapBuffers;
	static final int STATE_TWO = 2;
	/**
	 * True when the JVM runs this class with assertions disabled. When assertions are enabled, the
	 * direction range checks in the create methods can throw AssertionError.
	 */
	static final boolean assertionsOff;
	/**
	 * Snapshot of a slot's player while the slot has no Player2. It is written on removal and by
	 * readLocalPlayer, changed by modes 1 to 3 of the create methods, and consumed and cleared
	 * when mode 0 creates the player.
	 */
	static FrameCatalog[] pendingPlayers;
	static int updatedCount;
	/**
	 * Slots queued for an update block this cycle. Movement and create decoders append to it, and
	 * applyPlayerMasks walks the first updatedCount entries.
	 */
	static int[] updatedIndices;
	/**
	 * The last block read under mask bit 512 for each slot. It is replayed with readEquipmentIds
	 * when the slot's player is created again.
	 */
	static PacketBuffer[] extraBuffers;
	public static int activeCount;
	/**
	 * Slot numbers that held a Player2 when the lists were last built. Only the first activeCount
	 * entries are meaningful.
	 */
	static int[] activeIndices;
	static int idleCount;
	/**
	 * The last movement direction for each slot, as dir - 1 from the movement bits. It is passed
	 * to every queueWalk, and it seeds pathDir[0] when a player is created.
	 */
	static byte[] moveDirections;

	/**
	 * Resets the per-slot caches but only the active count. idleCount, updatedCount, flags and the
	 * index arrays keep their contents, so readLocalPlayer must rebuild the lists before the next
	 * updateSyncFlags. Directions fall back to MovementType.WALK.id.
	 */
	static void clearPlayers() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			mapBuffers[i] = null;
			extraBuffers[i] = null;
			moveDirections[i] = MovementType.WALK.id;
			pendingPlayers[i] = null;
		}
	}

	static {
		// Every table has 2048 entries, one per player slot. An 11-bit count read by the
		// readUpdateCount methods reaches at most 2047, so it cannot index past them.
		assertionsOff = !InterfaceScripts.class.desiredAssertionStatus();
		flags = new byte[2048];
		moveDirections = new byte[2048];
		mapBuffers = new PacketBuffer[2048];
		extraBuffers = new PacketBuffer[2048];
		activeCount = 0;
		activeIndices = new int[2048];
		idleCount = 0;
		idleIndices = new int[2048];
		pendingPlayers = new FrameCatalog[2048];
		updatedCount = 0;
		updatedIndices = new int[2048];
	}

	/**
	 * Construction always throws Error. The handler catches only RuntimeException, and Error is
	 * not one, so it never runs, and the class is used through its static members alone.
	 */
	InterfaceScripts() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("i.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads one bit-packed section made of four passes, in this fixed order: active slots not
	 * skipped last cycle, active slots that were skipped, idle slots that were skipped, and idle
	 * slots that were not. Each pass is byte-aligned afterwards. Changing the pass order or the
	 * flag tests would read the sender's bits against the wrong slots.
	 */
	static final void updateSyncFlags(PacketReader reader) {
		int skipCount = 0;
		// Switches the reader to bit access before the first pass. Each pass ends with
		// alignChecked, and the next one calls markPositionChecked again.
		reader.markPositionChecked(1413084173);
		// First pass: active slots whose bit 0 is clear. The loop bound reads activeCount afresh
		// on each iteration, but nothing in this loop changes it.
		for (int i = 0; i < activeCount * -992464627; i++) {
			int playerIndex = activeIndices[i];
			if ((flags[playerIndex] & 1) == 0) {
				// A pending skip run covers this slot without reading any bits. The slot is marked
				// in bit 1, so it goes to the second pass next cycle.
				if (skipCount > 0) {
					skipCount--;
					flags[playerIndex] |= 2;
				} else if (0 == reader.readBitsChecked(1, -2032637080)) {
					skipCount = OpcodeHandlers.selectValue(reader, (byte) 63);
					flags[playerIndex] |= 2;
				} else {
					ActorStateHolder.applyMoveUpdate(reader, playerIndex, (byte) 124);
				}
			}
		}
		reader.alignChecked(1129988354);
		// A skip run that reaches past the last slot of the pass means the section does not match
		// the lists, so decoding stops with an exception.
		if (skipCount != 0) {
			throw new RuntimeException();
		} else {
			reader.markPositionChecked(1413084173);
			// Second pass: active slots skipped last cycle. The skip and marking rules are the
			// same as in the first pass.
			for (int i = 0; i < activeCount * -992464627; i++) {
				int playerIndex = activeIndices[i];
				if ((flags[playerIndex] & 1) != 0) {
					if (skipCount > 0) {
						skipCount--;
						flags[playerIndex] |= 2;
					} else if (reader.readBitsChecked(1, -1875583309) == 0) {
						skipCount = OpcodeHandlers.selectValue(reader, (byte) 85);
						flags[playerIndex] |= 2;
					} else {
						ActorStateHolder.applyMoveUpdate(reader, playerIndex, (byte) 32);
					}
				}
			}
			reader.alignChecked(-1047606848);
			if (skipCount != 0) {
				throw new RuntimeException();
			} else {
				reader.markPositionChecked(1413084173);
				// Third pass: idle slots with bit 0 set. Here a 1 bit leads to createPlayerA
				// instead of a movement update.
				for (int i = 0; i < 129130625 * idleCount; i++) {
					int playerIndex = idleIndices[i];
					if ((flags[playerIndex] & 1) != 0) {
						if (skipCount > 0) {
							skipCount--;
							flags[playerIndex] |= 2;
						} else if (reader.readBitsChecked(1, -1803957369) == 0) {
							skipCount = OpcodeHandlers.selectValue(reader, (byte) 91);
							flags[playerIndex] |= 2;
						} else if (createPlayerA(reader, playerIndex)) {
							flags[playerIndex] |= 2;
						}
					}
				}
				reader.alignChecked(-1631987636);
				if (skipCount != 0) {
					throw new RuntimeException();
				} else {
					reader.markPositionChecked(1413084173);
					// Fourth pass: idle slots with bit 0 clear, handled as in the third pass.
					for (int i = 0; i < idleCount * 129130625; i++) {
						int playerIndex = idleIndices[i];
						if ((flags[playerIndex] & 1) == 0) {
							if (skipCount > 0) {
								skipCount--;
								flags[playerIndex] |= 2;
							} else if (0 == reader.readBitsChecked(1, -2073732756)) {
								skipCount = OpcodeHandlers.selectValue(reader, (byte) 71);
								flags[playerIndex] |= 2;
							} else if (createPlayerA(reader, playerIndex)) {
								flags[playerIndex] |= 2;
							}
						}
					}
					reader.alignChecked(-122008560);
					if (skipCount != 0) {
						throw new RuntimeException();
					} else {
						// Both lists are rebuilt from client.players after all passes, so slots
						// filled or emptied in this cycle move between the lists. Slot 0 is never
						// listed.
						activeCount = 0;
						idleCount = 0;
						for (int i = 1; i < 2048; i++) {
							// Moves this cycle's bit 1 into bit 0 and drops the old bit 0. For
							// example, 0b11 becomes 0b01, and 0b01 becomes 0. Slot 0 is not
							// shifted.
							flags[i] >>= 1;
							if (client.players[i] != null) {
								// Appends i: the count is raised first, so the new count minus one
								// is the free position.
								activeIndices[(activeCount += 1646331333) * -992464627 - 1] = i;
							} else {
								idleIndices[(idleCount -= 1769087103) * 129130625 - 1] = i;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reads a count whose width a 2-bit prefix chooses: 0 gives zero, 1 reads 5 bits, 2 reads 8
	 * bits, 3 reads 11 bits. For example, prefix 2 followed by the eight bits 00010100 returns 20,
	 * after 10 bits have been consumed.
	 */
	static int readUpdateCountA(PacketReader reader) {
		int type = reader.readBitsChecked(2, -2131776029);
		int count;
		if (type == 0) {
			count = 0;
		} else if (type == 1) {
			count = reader.readBitsChecked(5, -1923906297);
		} else if (type == 2) {
			count = reader.readBitsChecked(8, -2059077617);
		} else {
			count = reader.readBitsChecked(11, -1757921601);
		}
		return count;
	}

	/**
	 * Same prefix and widths as readUpdateCountA, so the two can be swapped without changing how
	 * many bits are consumed.
	 */
	static int readUpdateCountB(PacketReader reader) {
		int type = reader.readBitsChecked(2, -1997858948);
		int count;
		if (type == 0) {
			count = 0;
		} else if (type == 1) {
			count = reader.readBitsChecked(5, -1907725701);
		} else if (type == 2) {
			count = reader.readBitsChecked(8, -1825035430);
		} else {
			count = reader.readBitsChecked(11, -2099592455);
		}
		return count;
	}

	/**
	 * A third copy of the 2-bit-prefixed count reader: 0, 5, 8 or 11 bits.
	 */
	static int readUpdateCountC(PacketReader reader) {
		int type = reader.readBitsChecked(2, -1761004739);
		int count;
		if (type == 0) {
			count = 0;
		} else if (type == 1) {
			count = reader.readBitsChecked(5, -2121398414);
		} else if (type == 2) {
			count = reader.readBitsChecked(8, -1929091827);
		} else {
			count = reader.readBitsChecked(11, -1891212619);
		}
		return count;
	}

	/**
	 * Decodes one active player's movement. The layout is an update bit, a 2-bit state, and then
	 * state-specific bits: removal, a one-tile walk, a two-tile run, or a relative or absolute
	 * move. Coordinates in pathX/pathY are relative to the world base, and base.x/base.y convert
	 * them to absolute values.
	 */
	static void decodePlayerMovement(PacketReader reader, int playerIndex) {
		WorldPoint base = client.world.getBase((byte) 2);
		// The update bit is read before the state. The slot is queued for applyPlayerMasks even
		// when state 0 returns straight away.
		boolean needsUpdate = reader.readBitsChecked(1, -2002864174) == 1;
		if (needsUpdate) {
			updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
		}
		int state = reader.readBitsChecked(2, -1866213265);
		Player2 player = client.players[playerIndex];
		// State 0 normally removes the player. When the update bit was set, the method returns
		// before any other bits are read, and the player stays in its slot.
		if (0 == state) {
			if (needsUpdate) {
				return;
			}
			// The local player's slot must never be emptied through this path.
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				throw new RuntimeException();
			}
			FrameCatalog pending = pendingPlayers[playerIndex] = new FrameCatalog();
			ExpiringCache.allModes((byte) -85);
			// Packs the absolute position into 64-tile regions as plane << 28 | regionX << 14 |
			// regionY. For example, absolute x 3205 and y 3140 on plane 1 give regions 50 and 49,
			// so the packed value is 268435456 + 819200 + 49.
			pending.packedPosition = -962480203
					* ((player.pathX[0] + 1975889939 * base.x >> 6 << 14) + (player.layerIndex << 28)
							+ (player.pathY[0] + 1309947227 * base.y >> 6));
			// A read value of -1 means no frame is set, so the current yaw is used instead.
			if (-1 != 1463016245 * player.idleTicks2) {
				pending.sourceFrame = 1114261731 * player.idleTicks2;
			} else {
				pending.sourceFrame = -1766654281 * player.yawScroller.getAngle(1244919482);
			}
			// The ramp, visible and dirty values are kept so that createPlayerA can restore them
			// on the new Player2.
			pending.size = 262343215 * player.ramp;
			pending.visible = player.visible;
			pending.dirty = player.dirty;
			// StringUtil.releasePlayerEntry runs only when gearMask reads above zero, and before
			// the slot is cleared.
			if (player.gearMask * -76627123 > 0) {
				StringUtil.releasePlayerEntry(player, (byte) -7);
			}
			client.players[playerIndex] = null;
			// A set bit lets the same slot be created again at once from the snapshot just
			// written, and createPlayerA reads its own bits next.
			if (reader.readBitsChecked(1, -1793155229) != 0) {
				createPlayerA(reader, playerIndex);
			}
		} else if (state == 1) {
			// Walk: a 3-bit direction, a 1-bit flag for an extra step, then an optional 2-bit
			// extra step.
			int walkDirection = reader.readBitsChecked(3, -1838224364);
			int hasStep = reader.readBitsChecked(1, -1834475027);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			// The extra step is one orthogonal tile: 0 is y+1, 1 is x-1, 2 is x+1, 3 is y-1. It is
			// queued before the main step. curX and curY are not changed here, so the main step
			// below is taken from the starting tile.
			if (1 == hasStep) {
				switch (reader.readBitsChecked(2, -2111161299)) {
				case 0:
					player.queueWalk(curX, curY + 1, moveDirections[playerIndex], (byte) -9);
					break;
				case 1:
					player.queueWalk(curX - 1, curY, moveDirections[playerIndex], (byte) 0);
					break;
				case 2:
					player.queueWalk(curX + 1, curY, moveDirections[playerIndex], (byte) -53);
					break;
				case 3:
					player.queueWalk(curX, curY - 1, moveDirections[playerIndex], (byte) 89);
				}
			}
			// The eight neighbours in row order from the low corner: 0 (-1,-1), 1 (0,-1), 2
			// (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1). For example, direction
			// 5 from (10,10) queues (9,11).
			if (0 == walkDirection) {
				curX--;
				curY--;
			} else if (walkDirection == 1) {
				curY--;
			} else if (walkDirection == 2) {
				curX++;
				curY--;
			} else if (walkDirection == 3) {
				curX--;
			} else if (walkDirection == 4) {
				curX++;
			} else if (5 == walkDirection) {
				curX--;
				curY++;
			} else if (walkDirection == 6) {
				curY++;
			} else if (7 == walkDirection) {
				curX++;
				curY++;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) -78);
		} else if (state == 2) {
			// Run: 4 bits choose one of the 16 tiles on the ring at distance two, in row order.
			// Values 0 to 4 are y-2 with x from -2 to +2; 5 and 6 are y-1 at x-2 and x+2; 7 and 8
			// are y at x∓2; 9 and 10 are y+1; 11 to 15 are y+2 with x from -2 to +2. For example,
			// 12 from (10,10) gives (9,12).
			int runDirection = reader.readBitsChecked(4, -2058095195);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			if (runDirection == 0) {
				curX -= 2;
				curY -= 2;
			} else if (runDirection == 1) {
				curX--;
				curY -= 2;
			} else if (runDirection == 2) {
				curY -= 2;
			} else if (3 == runDirection) {
				curX++;
				curY -= 2;
			} else if (runDirection == 4) {
				curX += 2;
				curY -= 2;
			} else if (runDirection == 5) {
				curX -= 2;
				curY--;
			} else if (runDirection == 6) {
				curX += 2;
				curY--;
			} else if (runDirection == 7) {
				curX -= 2;
			} else if (runDirection == 8) {
				curX += 2;
			} else if (runDirection == 9) {
				curX -= 2;
				curY++;
			} else if (10 == runDirection) {
				curX += 2;
				curY++;
			} else if (runDirection == 11) {
				curX -= 2;
				curY += 2;
			} else if (12 == runDirection) {
				curX--;
				curY += 2;
			} else if (13 == runDirection) {
				curY += 2;
			} else if (runDirection == 14) {
				curX++;
				curY += 2;
			} else if (15 == runDirection) {
				curX += 2;
				curY += 2;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) -36);
		} else if (0 == reader.readBitsChecked(1, -1835685387)) {
			// The layout is dir in bits 12 to 14, a plane delta in bits 10 and 11, dx in bits 5 to
			// 9, and dy in bits 0 to 4. The byte cast on the plane delta keeps its two low bits
			// unchanged.
			int packedMove = reader.readBitsChecked(15, -2128040031);
			int dir = packedMove >> 12 & 7;
			int rotation = (byte) (packedMove >> 10) & 3;
			int dx = packedMove >> 5 & 31;
			// The 5-bit deltas are two's complement, ranging from -16 to 15. For example, a raw 30
			// becomes -2.
			if (dx > 15) {
				dx -= 32;
			}
			int dy = packedMove & 31;
			if (dy > 15) {
				dy -= 32;
			}
			int newX = dx + player.pathX[0];
			int newY = dy + player.pathY[0];
			// When dir equals the SELF index of MovementType, the player is placed directly. Any
			// other dir is stored as dir - 1 and walked to.
			if (-1893977155 * MovementType.SELF.index == dir) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (dir - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) 46);
			}
			// Plane changes by the delta modulo 4. layerFlags starts equal to the new layerIndex and
			// gains one on a bridge tile.
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(945872587).isBridgeOnLowLevel(newX, newY, 1986888703)) {
				player.layerFlags++;
			}
			// For the local player, ScriptHandler.scriptCount follows the new plane and is written
			// only when it differs.
			if (client.localPlayerIndex * -399468741 == playerIndex && -514043273 * ScriptHandler.scriptCount != player.layerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		} else {
			// The layout is a 3-bit slot value, then 30 bits holding a plane delta in bits 28 and
			// 29 and 14-bit x and y offsets.
			int targetSlot = reader.readBitsChecked(3, -2100220971);
			int packedTarget = reader.readBitsChecked(30, -1843732080);
			int rotation = packedTarget >> 28 & 3;
			int tileX = packedTarget >> 14 & 16383;
			int tileY = packedTarget & 16383;
			// The offsets are added to the absolute coordinate modulo 16384 and then made
			// base-relative again. For example, absolute x 3200 plus offset 16380 gives (19580 &
			// 16383) = 3196, which is a move of -4.
			int newX = (player.pathX[0] + 1975889939 * base.x + tileX & 16383) - 1975889939 * base.x;
			int newY = (player.pathY[0] + 1309947227 * base.y + tileY & 16383) - 1309947227 * base.y;
			if (targetSlot == -1893977155 * MovementType.SELF.index) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (targetSlot - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) 5);
			}
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(-526147602).isBridgeOnLowLevel(newX, newY, 1783977995)) {
				player.layerFlags++;
			}
			// Unlike the 15-bit branch, this one writes scriptCount for the local player without
			// comparing first.
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		}
	}

	/**
	 * Another copy of the count reader: a 2-bit prefix chooses 0, 5, 8 or 11 bits.
	 */
	static int readUpdateCountD(PacketReader reader) {
		int type = reader.readBitsChecked(2, -1752800922);
		int count;
		if (type == 0) {
			count = 0;
		} else if (type == 1) {
			count = reader.readBitsChecked(5, -1908764426);
		} else if (type == 2) {
			count = reader.readBitsChecked(8, -2079149555);
		} else {
			count = reader.readBitsChecked(11, -1988824168);
		}
		return count;
	}

	/**
	 * Decodes one idle slot with a 2-bit mode. Mode 0 creates the Player2 from pendingPlayers and
	 * returns true. Modes 1 to 3 only change the snapshot's packed region and return false. Every
	 * mode reads pendingPlayers[playerIndex], so a snapshot must exist for the slot.
	 */
	static boolean createPlayerA(PacketReader reader, int playerIndex) {
		int mode = reader.readBitsChecked(2, -1960168141);
		if (0 == mode) {
			// A set bit first runs another createPlayerA for the same slot. That nested call reads
			// its own mode before this call reads its coordinates.
			if (reader.readBitsChecked(1, -2067478273) != 0) {
				createPlayerA(reader, playerIndex);
			}
			// The 6-bit values give the tile within the 64-tile region and range from 0 to 63.
			int localX = reader.readBitsChecked(6, -2006310316);
			int localY = reader.readBitsChecked(6, -1843947105);
			boolean needsUpdate = reader.readBitsChecked(1, -1774962498) == 1;
			if (needsUpdate) {
				updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
			}
			// The slot must be empty. Creating over an existing Player2 throws.
			if (null != client.players[playerIndex]) {
				throw new RuntimeException();
			} else {
				FrameCatalog pending = pendingPlayers[playerIndex];
				Player2 player = client.players[playerIndex] = new Player2(client.world.getScene(-1052578589));
				player.index = 785354055 * playerIndex;
				// Cached blocks from earlier update masks are replayed so the new player starts
				// with the last data received for the slot.
				if (null != mapBuffers[playerIndex]) {
					player.readPlayerInfoChecked(mapBuffers[playerIndex], 2035084795);
				}
				if (null != extraBuffers[playerIndex]) {
					player.readEquipmentIds(extraBuffers[playerIndex], 2002892677);
				}
				// Restores yaw and ramp from the values saved on removal, or from the defaults
				// that readLocalPlayer set.
				player.setTargetYawNow(1660174087 * pending.sourceFrame, true, 1277963022);
				player.ramp = pending.size * 2122611919;
				// The layout is plane from bit 28 up, regionX in bits 14 to 21 and regionY in bits
				// 0 to 7. Only 8 bits of each region are taken.
				int packed = 1590869661 * pending.packedPosition;
				int plane = packed >> 28;
				int tileX = packed >> 14 & 255;
				int tileY = packed & 255;
				WorldPoint base = client.world.getBase((byte) 2);
				// Region times 64 plus the local tile gives the absolute position, and subtracting
				// the base makes it relative. For example, region 50 with localX 5 is absolute
				// 3205, which is 5 when base.x is 3200.
				int worldX = (tileX << 6) + localX - 1975889939 * base.x;
				int worldY = (tileY << 6) + localY - 1309947227 * base.y;
				player.visible = pending.visible;
				player.dirty = pending.dirty;
				// The stored last direction seeds the first path direction.
				player.pathDir[0] = moveDirections[playerIndex];
				player.layerIndex = player.layerFlags = (byte) plane;
				if (client.world.getTerrain(1048916329).isBridgeOnLowLevel(worldX, worldY, 1554434082)) {
					player.layerFlags++;
				}
				player.teleportTo(worldX, worldY, (byte) 2);
				// The snapshot is cleared, so the next removal writes a fresh one.
				pendingPlayers[playerIndex] = null;
				return true;
			}
		} else if (mode == 1) {
			// Mode 1: 2 bits are added to the plane modulo 4. The low 28 bits, which hold the
			// regions, are kept unchanged.
			int moveId = reader.readBitsChecked(2, -2110111385);
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			// For example, plane 3 plus 2 gives (5 & 3) = 1, and the region bits are copied
			// unchanged.
			pendingPlayers[playerIndex].packedPosition = -962480203
					* ((moveId + (packed >> 28) & 3) << 28 | packed & 268435455);
			return false;
		} else if (2 == mode) {
			// Mode 2: a 5-bit value with a plane delta in bits 3 and 4 and a neighbouring-region
			// step in bits 0 to 2.
			int moveInfo = reader.readBitsChecked(5, -2095180956);
			int turn = moveInfo >> 3 & 3;
			int step = moveInfo & 7;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			// When assertions are enabled, the stored direction must be between 0 and 3. The
			// direction itself is not read or changed in this mode.
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			}
			int plane = (packed >> 28) + turn & 3;
			int tileX = packed >> 14 & 255;
			int tileY = packed & 255;
			// The steps use the same eight-neighbour order as the walk table in the movement
			// decoders, applied to region coordinates. For example, step 7 from region (50,49)
			// gives (51,50).
			if (0 == step) {
				tileX--;
				tileY--;
			}
			if (1 == step) {
				tileY--;
			}
			if (2 == step) {
				tileX++;
				tileY--;
			}
			if (3 == step) {
				tileX--;
			}
			if (4 == step) {
				tileX++;
			}
			if (5 == step) {
				tileX--;
				tileY++;
			}
			if (step == 6) {
				tileY++;
			}
			if (7 == step) {
				tileX++;
				tileY++;
			}
			IndexedSlot.findByKey(ExpiringCache.allModes((byte) -27), moveDirections[playerIndex], (byte) -65);
			// The region is repacked as plane << 28 plus regionX << 14 plus regionY. The region
			// values are not masked here.
			pendingPlayers[playerIndex].packedPosition = -962480203 * (tileY + ((tileX << 14) + (plane << 28)));
			return false;
		} else {
			// Mode 3: 20 bits with dir in bits 18 and 19, a plane delta in bits 16 and 17, and
			// 8-bit x and y region offsets.
			int moveData = reader.readBitsChecked(20, -2053702154);
			int dir = moveData >> 18 & 3;
			int rot = moveData >> 16 & 3;
			int dx = moveData >> 8 & 255;
			int dy = moveData & 255;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			// The direction is stored as dir - 1. With assertions enabled, only dir values 1 to 3
			// pass the following check.
			moveDirections[playerIndex] = (byte) (dir - 1);
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int plane = (packed >> 28) + rot & 3;
				// The offsets wrap within 8 bits. For example, regionX 250 plus 10 gives (260 &
				// 255) = 4. Masking also drops the plane bits that packed >> 14 still carries.
				int tileX = (packed >> 14) + dx & 255;
				int tileY = packed + dy & 255;
				IndexedSlot.findByKey(ExpiringCache.allModes((byte) -52), dir - 1, (byte) -81);
				pendingPlayers[playerIndex].packedPosition = (tileY + ((tileX << 14) + (plane << 28))) * -962480203;
				return false;
			}
		}
	}

	/**
	 * Follows the same bit layout and steps as decodePlayerMovement, including the early return on
	 * state 0 with the update bit set, the snapshot written on removal, and the walk, run and move
	 * tables.
	 */
	static void decodePlayerMovementA(PacketReader reader, int playerIndex) {
		WorldPoint base = client.world.getBase((byte) 2);
		boolean needsUpdate = reader.readBitsChecked(1, -2078527934) == 1;
		if (needsUpdate) {
			updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
		}
		int state = reader.readBitsChecked(2, -1964963764);
		Player2 player = client.players[playerIndex];
		if (0 == state) {
			if (needsUpdate) {
				return;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				throw new RuntimeException();
			}
			FrameCatalog pending = pendingPlayers[playerIndex] = new FrameCatalog();
			ExpiringCache.allModes((byte) -98);
			// The removal snapshot uses the same region packing as decodePlayerMovement: plane <<
			// 28 | (absX >> 6) << 14 | (absY >> 6).
			pending.packedPosition = -962480203
					* ((player.pathX[0] + 1975889939 * base.x >> 6 << 14) + (player.layerIndex << 28)
							+ (player.pathY[0] + 1309947227 * base.y >> 6));
			if (-1 != 1463016245 * player.idleTicks2) {
				pending.sourceFrame = 1114261731 * player.idleTicks2;
			} else {
				pending.sourceFrame = -1766654281 * player.yawScroller.getAngle(1231832495);
			}
			pending.size = 262343215 * player.ramp;
			pending.visible = player.visible;
			pending.dirty = player.dirty;
			if (player.gearMask * -76627123 > 0) {
				StringUtil.releasePlayerEntry(player, (byte) -90);
			}
			client.players[playerIndex] = null;
			// As in decodePlayerMovement, the re-creation bit hands the slot to createPlayerA,
			// which then reads its own mode bits.
			if (reader.readBitsChecked(1, -1809504112) != 0) {
				createPlayerA(reader, playerIndex);
			}
		} else if (state == 1) {
			int walkDirection = reader.readBitsChecked(3, -2011019094);
			int hasStep = reader.readBitsChecked(1, -2146195176);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			// The optional orthogonal step is queued from the starting tile, and the main
			// eight-way step below is also taken from that tile.
			if (1 == hasStep) {
				switch (reader.readBitsChecked(2, -2102008476)) {
				case 0:
					player.queueWalk(curX, curY + 1, moveDirections[playerIndex], (byte) 23);
					break;
				case 1:
					player.queueWalk(curX - 1, curY, moveDirections[playerIndex], (byte) 17);
					break;
				case 2:
					player.queueWalk(curX + 1, curY, moveDirections[playerIndex], (byte) -22);
					break;
				case 3:
					player.queueWalk(curX, curY - 1, moveDirections[playerIndex], (byte) 4);
				}
			}
			if (0 == walkDirection) {
				curX--;
				curY--;
			} else if (walkDirection == 1) {
				curY--;
			} else if (walkDirection == 2) {
				curX++;
				curY--;
			} else if (walkDirection == 3) {
				curX--;
			} else if (walkDirection == 4) {
				curX++;
			} else if (5 == walkDirection) {
				curX--;
				curY++;
			} else if (walkDirection == 6) {
				curY++;
			} else if (7 == walkDirection) {
				curX++;
				curY++;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) 54);
		} else if (state == 2) {
			int runDirection = reader.readBitsChecked(4, -2001473690);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			if (runDirection == 0) {
				curX -= 2;
				curY -= 2;
			} else if (runDirection == 1) {
				curX--;
				curY -= 2;
			} else if (runDirection == 2) {
				curY -= 2;
			} else if (3 == runDirection) {
				curX++;
				curY -= 2;
			} else if (runDirection == 4) {
				curX += 2;
				curY -= 2;
			} else if (runDirection == 5) {
				curX -= 2;
				curY--;
			} else if (runDirection == 6) {
				curX += 2;
				curY--;
			} else if (runDirection == 7) {
				curX -= 2;
			} else if (runDirection == 8) {
				curX += 2;
			} else if (runDirection == 9) {
				curX -= 2;
				curY++;
			} else if (10 == runDirection) {
				curX += 2;
				curY++;
			} else if (runDirection == 11) {
				curX -= 2;
				curY += 2;
			} else if (12 == runDirection) {
				curX--;
				curY += 2;
			} else if (13 == runDirection) {
				curY += 2;
			} else if (runDirection == 14) {
				curX++;
				curY += 2;
			} else if (15 == runDirection) {
				curX += 2;
				curY += 2;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) 27);
		} else if (0 == reader.readBitsChecked(1, -1884407537)) {
			int packedMove = reader.readBitsChecked(15, -2094174445);
			int dir = packedMove >> 12 & 7;
			int rotation = (byte) (packedMove >> 10) & 3;
			int dx = packedMove >> 5 & 31;
			if (dx > 15) {
				dx -= 32;
			}
			int dy = packedMove & 31;
			if (dy > 15) {
				dy -= 32;
			}
			int newX = dx + player.pathX[0];
			int newY = dy + player.pathY[0];
			if (-1893977155 * MovementType.SELF.index == dir) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (dir - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) 77);
			}
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(333094624).isBridgeOnLowLevel(newX, newY, 2109729395)) {
				player.layerFlags++;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex && -514043273 * ScriptHandler.scriptCount != player.layerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		} else {
			int targetSlot = reader.readBitsChecked(3, -1910279235);
			int packedTarget = reader.readBitsChecked(30, -1962279471);
			int rotation = packedTarget >> 28 & 3;
			int tileX = packedTarget >> 14 & 16383;
			int tileY = packedTarget & 16383;
			// The 14-bit offsets wrap modulo 16384 around the absolute coordinate before the base
			// is subtracted again.
			int newX = (player.pathX[0] + 1975889939 * base.x + tileX & 16383) - 1975889939 * base.x;
			int newY = (player.pathY[0] + 1309947227 * base.y + tileY & 16383) - 1309947227 * base.y;
			if (targetSlot == -1893977155 * MovementType.SELF.index) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (targetSlot - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) -40);
			}
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(364854463).isBridgeOnLowLevel(newX, newY, 1848742145)) {
				player.layerFlags++;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		}
	}

	/**
	 * A further copy of the movement decoder, with the same layout: update bit, 2-bit state, and
	 * the state-specific bits.
	 */
	static void decodePlayerMovementE(PacketReader reader, int playerIndex) {
		WorldPoint base = client.world.getBase((byte) 2);
		boolean needsUpdate = reader.readBitsChecked(1, -2082165759) == 1;
		if (needsUpdate) {
			updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
		}
		int state = reader.readBitsChecked(2, -2144034428);
		Player2 player = client.players[playerIndex];
		if (0 == state) {
			if (needsUpdate) {
				return;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				throw new RuntimeException();
			}
			FrameCatalog pending = pendingPlayers[playerIndex] = new FrameCatalog();
			ExpiringCache.allModes((byte) -91);
			// The region snapshot is packed the way createPlayerA expects, so mode 0 can rebuild
			// the absolute position from it.
			pending.packedPosition = -962480203
					* ((player.pathX[0] + 1975889939 * base.x >> 6 << 14) + (player.layerIndex << 28)
							+ (player.pathY[0] + 1309947227 * base.y >> 6));
			if (-1 != 1463016245 * player.idleTicks2) {
				pending.sourceFrame = 1114261731 * player.idleTicks2;
			} else {
				pending.sourceFrame = -1766654281 * player.yawScroller.getAngle(213318596);
			}
			pending.size = 262343215 * player.ramp;
			pending.visible = player.visible;
			pending.dirty = player.dirty;
			if (player.gearMask * -76627123 > 0) {
				StringUtil.releasePlayerEntry(player, (byte) -33);
			}
			client.players[playerIndex] = null;
			if (reader.readBitsChecked(1, -1907693626) != 0) {
				createPlayerA(reader, playerIndex);
			}
		} else if (state == 1) {
			int walkDirection = reader.readBitsChecked(3, -2041195717);
			int hasStep = reader.readBitsChecked(1, -1794983618);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			if (1 == hasStep) {
				switch (reader.readBitsChecked(2, -1952138274)) {
				case 0:
					player.queueWalk(curX, curY + 1, moveDirections[playerIndex], (byte) 10);
					break;
				case 1:
					player.queueWalk(curX - 1, curY, moveDirections[playerIndex], (byte) -42);
					break;
				case 2:
					player.queueWalk(curX + 1, curY, moveDirections[playerIndex], (byte) 105);
					break;
				case 3:
					player.queueWalk(curX, curY - 1, moveDirections[playerIndex], (byte) 68);
				}
			}
			if (0 == walkDirection) {
				curX--;
				curY--;
			} else if (walkDirection == 1) {
				curY--;
			} else if (walkDirection == 2) {
				curX++;
				// The main step uses the eight-neighbour table; for example, direction 2 from
				// (10,10) queues (11,9).
				curY--;
			} else if (walkDirection == 3) {
				curX--;
			} else if (walkDirection == 4) {
				curX++;
			} else if (5 == walkDirection) {
				curX--;
				curY++;
			} else if (walkDirection == 6) {
				curY++;
			} else if (7 == walkDirection) {
				curX++;
				curY++;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) -25);
		} else if (state == 2) {
			int runDirection = reader.readBitsChecked(4, -2091653094);
			int curX = player.pathX[0];
			int curY = player.pathY[0];
			if (runDirection == 0) {
				curX -= 2;
				curY -= 2;
			} else if (runDirection == 1) {
				curX--;
				curY -= 2;
			} else if (runDirection == 2) {
				curY -= 2;
			} else if (3 == runDirection) {
				curX++;
				curY -= 2;
			} else if (runDirection == 4) {
				curX += 2;
				curY -= 2;
			} else if (runDirection == 5) {
				curX -= 2;
				curY--;
			} else if (runDirection == 6) {
				curX += 2;
				curY--;
			} else if (runDirection == 7) {
				curX -= 2;
			} else if (runDirection == 8) {
				curX += 2;
			} else if (runDirection == 9) {
				curX -= 2;
				curY++;
			} else if (10 == runDirection) {
				curX += 2;
				curY++;
			} else if (runDirection == 11) {
				curX -= 2;
				curY += 2;
			} else if (12 == runDirection) {
				curX--;
				curY += 2;
			} else if (13 == runDirection) {
				curY += 2;
			} else if (runDirection == 14) {
				curX++;
				curY += 2;
			} else if (15 == runDirection) {
				curX += 2;
				curY += 2;
			}
			player.queueWalk(curX, curY, moveDirections[playerIndex], (byte) 52);
		} else if (0 == reader.readBitsChecked(1, -2018186107)) {
			int packedMove = reader.readBitsChecked(15, -1832289202);
			int dir = packedMove >> 12 & 7;
			int rotation = (byte) (packedMove >> 10) & 3;
			int dx = packedMove >> 5 & 31;
			if (dx > 15) {
				dx -= 32;
			}
			int dy = packedMove & 31;
			if (dy > 15) {
				dy -= 32;
			}
			int newX = dx + player.pathX[0];
			int newY = dy + player.pathY[0];
			if (-1893977155 * MovementType.SELF.index == dir) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (dir - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) 42);
			}
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(1113342819).isBridgeOnLowLevel(newX, newY, 1480438032)) {
				player.layerFlags++;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex && -514043273 * ScriptHandler.scriptCount != player.layerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		} else {
			int targetSlot = reader.readBitsChecked(3, -2000699216);
			int packedTarget = reader.readBitsChecked(30, -1891935151);
			int rotation = packedTarget >> 28 & 3;
			int tileX = packedTarget >> 14 & 16383;
			int tileY = packedTarget & 16383;
			int newX = (player.pathX[0] + 1975889939 * base.x + tileX & 16383) - 1975889939 * base.x;
			int newY = (player.pathY[0] + 1309947227 * base.y + tileY & 16383) - 1309947227 * base.y;
			if (targetSlot == -1893977155 * MovementType.SELF.index) {
				player.teleportTo(newX, newY, (byte) 2);
			} else {
				moveDirections[playerIndex] = (byte) (targetSlot - 1);
				player.queueWalk(newX, newY, moveDirections[playerIndex], (byte) -15);
			}
			player.layerIndex = player.layerFlags = (byte) (rotation + player.layerIndex & 3);
			if (client.world.getTerrain(-1359630907).isBridgeOnLowLevel(newX, newY, 1466100239)) {
				player.layerFlags++;
			}
			if (client.localPlayerIndex * -399468741 == playerIndex) {
				ScriptHandler.scriptCount = 806561607 * player.layerIndex;
			}
		}
	}

	/**
	 * The same 2-bit-prefixed count reader, with widths of 0, 5, 8 or 11 bits.
	 */
	static int readUpdateCountE(PacketReader reader) {
		int type = reader.readBitsChecked(2, -2117663357);
		int count;
		if (type == 0) {
			count = 0;
		} else if (type == 1) {
			count = reader.readBitsChecked(5, -1912612191);
		} else if (type == 2) {
			count = reader.readBitsChecked(8, -1912575315);
		} else {
			count = reader.readBitsChecked(11, -1767588462);
		}
		return count;
	}

	/**
	 * Same modes and bit layout as createPlayerA, returning true only when mode 0 creates a
	 * player.
	 */
	static boolean createPlayerB(PacketReader reader, int playerIndex) {
		int mode = reader.readBitsChecked(2, -1758864588);
		if (0 == mode) {
			// The nested creation for the same slot goes through createPlayerA, not through this
			// method.
			if (reader.readBitsChecked(1, -1876940005) != 0) {
				createPlayerA(reader, playerIndex);
			}
			int localX = reader.readBitsChecked(6, -1921259616);
			int localY = reader.readBitsChecked(6, -1882978898);
			boolean needsUpdate = reader.readBitsChecked(1, -2085788952) == 1;
			if (needsUpdate) {
				updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
			}
			if (null != client.players[playerIndex]) {
				throw new RuntimeException();
			} else {
				FrameCatalog pending = pendingPlayers[playerIndex];
				Player2 player = client.players[playerIndex] = new Player2(client.world.getScene(-1052578589));
				player.index = 785354055 * playerIndex;
				if (null != mapBuffers[playerIndex]) {
					player.readPlayerInfoChecked(mapBuffers[playerIndex], 2035084795);
				}
				if (null != extraBuffers[playerIndex]) {
					player.readEquipmentIds(extraBuffers[playerIndex], 1869216182);
				}
				player.setTargetYawNow(1660174087 * pending.sourceFrame, true, 109305983);
				player.ramp = pending.size * 2122611919;
				int packed = 1590869661 * pending.packedPosition;
				int plane = packed >> 28;
				int tileX = packed >> 14 & 255;
				int tileY = packed & 255;
				WorldPoint base = client.world.getBase((byte) 2);
				int worldX = (tileX << 6) + localX - 1975889939 * base.x;
				int worldY = (tileY << 6) + localY - 1309947227 * base.y;
				player.visible = pending.visible;
				player.dirty = pending.dirty;
				player.pathDir[0] = moveDirections[playerIndex];
				player.layerIndex = player.layerFlags = (byte) plane;
				if (client.world.getTerrain(-638644968).isBridgeOnLowLevel(worldX, worldY, 1859956467)) {
					player.layerFlags++;
				}
				player.teleportTo(worldX, worldY, (byte) 2);
				pendingPlayers[playerIndex] = null;
				return true;
			}
		} else if (mode == 1) {
			int moveId = reader.readBitsChecked(2, -1900054442);
			// Mode 1 adds the 2-bit delta to the plane modulo 4 and keeps the low 28 region bits.
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			pendingPlayers[playerIndex].packedPosition = -962480203
					* ((moveId + (packed >> 28) & 3) << 28 | packed & 268435455);
			return false;
		} else if (2 == mode) {
			int moveInfo = reader.readBitsChecked(5, -1977125368);
			int turn = moveInfo >> 3 & 3;
			int step = moveInfo & 7;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			}
			int plane = (packed >> 28) + turn & 3;
			int tileX = packed >> 14 & 255;
			int tileY = packed & 255;
			if (0 == step) {
				tileX--;
				tileY--;
			}
			if (1 == step) {
				tileY--;
			}
			if (2 == step) {
				tileX++;
				tileY--;
			}
			if (3 == step) {
				tileX--;
			}
			if (4 == step) {
				tileX++;
			}
			if (5 == step) {
				tileX--;
				tileY++;
			}
			if (step == 6) {
				tileY++;
			}
			if (7 == step) {
				tileX++;
				tileY++;
			}
			IndexedSlot.findByKey(ExpiringCache.allModes((byte) -18), moveDirections[playerIndex], (byte) -53);
			pendingPlayers[playerIndex].packedPosition = -962480203 * (tileY + ((tileX << 14) + (plane << 28)));
			return false;
		} else {
			int moveData = reader.readBitsChecked(20, -1785345969);
			int dir = moveData >> 18 & 3;
			int rot = moveData >> 16 & 3;
			int dx = moveData >> 8 & 255;
			int dy = moveData & 255;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			moveDirections[playerIndex] = (byte) (dir - 1);
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int plane = (packed >> 28) + rot & 3;
				int tileX = (packed >> 14) + dx & 255;
				int tileY = packed + dy & 255;
				IndexedSlot.findByKey(ExpiringCache.allModes((byte) -32), dir - 1, (byte) -20);
				pendingPlayers[playerIndex].packedPosition = (tileY + ((tileX << 14) + (plane << 28))) * -962480203;
				return false;
			}
		}
	}

	/**
	 * Same reset as clearPlayers: only activeCount and the four per-slot caches are reset.
	 */
	static void clearPlayerSlots() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			mapBuffers[i] = null;
			extraBuffers[i] = null;
			moveDirections[i] = MovementType.WALK.id;
			pendingPlayers[i] = null;
		}
	}

	/**
	 * Reads the update block for each slot queued in updatedIndices, in the order they were
	 * queued. It reads a mask of one to three bytes and passes it to IntNode.decodeExtended, which
	 * reads the fields for that mask. updatedCount is not reset here.
	 */
	static final void applyPlayerMasks(PacketReader reader) {
		for (int i = 0; i < -846252365 * updatedCount; i++) {
			// A 16-bit value comes before each mask. It is consumed and discarded so that the mask
			// byte lines up.
			reader.readUnsignedShort(-1410558084);
			int playerIndex = updatedIndices[i];
			Player2 player = client.players[playerIndex];
			int mask = reader.readUnsignedByte((byte) 24);
			// Bit 8 of the first byte means a second byte follows, which adds bits 8 to 15. Bit
			// 16384, which lies in that second byte, means a third byte adds bits 16 to 23. For
			// example, bytes 0x08 and 0x40 give 0x4008, so a third byte is read.
			if ((mask & 8) != 0) {
				mask += reader.readUnsignedByte((byte) 79) << 8;
			}
			if (0 != (mask & 16384)) {
				mask += reader.readUnsignedByte((byte) 104) << 16;
			}
			IntNode.decodeExtended(reader, playerIndex, player, mask, 1045247435);
		}
	}

	/**
	 * Reads the update fields for each mask bit in a fixed order. Every block consumes its own
	 * bytes, so the order of these checks must match the data exactly. Reordering them or skipping
	 * a set bit would misread every later field. Slots 0 to 3 of applyPathSlot come from bits 32,
	 * 256, 2048 and 524288.
	 */
	static final void readPlayerExtendedInfo(PacketReader reader, int playerIndex, Player2 player, int mask) {
		int hitValue;
		int hitSlotA;
		int hitSlotC;
		int hitAmount;
		// Bit 256 fills path slot 1. The id 65535 means none and becomes -1.
		if (0 != (mask & 256)) {
			int spotId = reader.readShortLE(1948573546);
			int spotDelay = reader.readIntMixed8(-375694334);
			if (65535 == spotId) {
				spotId = -1;
			}
			int spotInfo = reader.readByteSub(-682716810);
			// The info byte holds the slot in bits 0 to 2, a frame in bits 3 to 6 where 15 means
			// -1, and a flag in bit 7. For example, 154 gives slot 2, frame 3, and the flag set.
			int spotSlot = spotInfo & 7;
			int spotFrame = spotInfo >> 3 & 15;
			if (15 == spotFrame) {
				spotFrame = -1;
			}
			player.applyPathSlot(spotId, spotDelay, spotSlot, spotFrame, (spotInfo >> 7 & 1) == 1, 1, 1571184573);
		}
		if ((mask & 4096) != 0) {
			player.visible = reader.readUnsignedByte((byte) 98) == 1;
		}
		// Bit 16 holds two lists: hitsplats, then health bars. Each list starts with its own
		// unsigned byte count, and a count of zero reads nothing more for that list.
		if (0 != (mask & 16)) {
			int hitCount = reader.readUnsignedByte((byte) 83);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					hitSlotA = -1;
					int hitSlotB = -1;
					hitSlotC = -1;
					hitValue = reader.readSmart(-435152142);
					// The first smart selects the form. 32767 introduces four smarts for value and
					// slots. 32766 sets the value to -1 and reads one slot as a negated byte. Any
					// other number is the value itself, followed by one slot smart. A delay smart
					// always follows.
					if (32767 == hitValue) {
						hitValue = reader.readSmart(34830682);
						hitSlotB = reader.readSmart(-310185899);
						hitSlotA = reader.readSmart(-190824997);
						hitSlotC = reader.readSmart(55226626);
					} else if (32766 != hitValue) {
						hitSlotB = reader.readSmart(1859869967);
					} else {
						hitValue = -1;
						hitSlotB = reader.readNegByte(1693393669);
					}
					int hitDelay = reader.readSmart(1243907728);
					player.addHitsplat(hitValue, hitSlotB, hitSlotA, hitSlotC, client.cycle, hitDelay, -1889701726);
				}
			}
			// Each health-bar entry reads two smarts. When the second is 32767, the bar named by
			// the first is removed and nothing else is read for that entry.
			int altHitCount = reader.readUnsignedByte((byte) 113);
			if (altHitCount > 0) {
				for (int i = 0; i < altHitCount; i++) {
					hitSlotA = reader.readSmart(-1716999497);
					hitSlotC = reader.readSmart(237358591);
					if (hitSlotC != 32767) {
						int altDelay = reader.readSmart(-235187128);
						hitValue = reader.readUnsignedByte((byte) 23);
						// A second byte is read only when the second smart is above zero.
						// Otherwise the amount equals the value.
						hitAmount = hitSlotC > 0 ? reader.readUnsignedByte((byte) 113) : hitValue;
						player.addHealthBar(hitSlotA, client.cycle, hitSlotC, altDelay, hitValue, hitAmount, 2044410953);
					} else {
						player.removeHealthBar(hitSlotA, -414401249);
					}
				}
			}
		}
		// Bit 2097152 holds text and a flags byte. Flag bit 0 shows a dialog with the player's
		// names, and sendChat runs in every case.
		if ((mask & 2097152) != 0) {
			String text = reader.readCString(-1184294281);
			int chatFlags = reader.readUnsignedByte((byte) 60);
			if (0 != (chatFlags & 1)) {
				ChatSender.showDialog(2, chatFlags, player.getFullName(true, 753113017), player.getName(false, (byte) 109),
						player.name, text, -796483783);
			}
			player.sendChat(text, 0, 0, (byte) 12);
		}
		// Bit 32 fills path slot 0. Its byte reads differ from bit 256 (an unsigned short id and a
		// negated info byte), but the info layout is the same.
		if ((mask & 32) != 0) {
			int spot2Id = reader.readUnsignedShort(-1824566926);
			int spot2Delay = reader.readIntMixed8(-375694334);
			if (spot2Id == 65535) {
				spot2Id = -1;
			}
			int spot2Info = reader.readNegByte(-10946003);
			int spot2Slot = spot2Info & 7;
			int spot2Frame = spot2Info >> 3 & 15;
			if (spot2Frame == 15) {
				spot2Frame = -1;
			}
			player.applyPathSlot(spot2Id, spot2Delay, spot2Slot, spot2Frame, (spot2Info >> 7 & 1) == 1, 0, 692754975);
		}
		// Bit 4 sets ramp, and 65535 maps to -1.
		if ((mask & 4) != 0) {
			int sizeRaw = reader.readUnsignedShortLE128(-1725970639);
			if (65535 == sizeRaw) {
				sizeRaw = -1;
			}
			player.ramp = sizeRaw * 1353779221;
		}
		// Bit 64 reads four signed bytes as tile offsets and two 16-bit times. It then adds the
		// current tile so that the four bounds become positions relative to the world base.
		if (0 != (mask & 64)) {
			player.minX = reader.readByteFrom128((byte) 2) * -195458445;
			player.minY = reader.readNegByteSigned(-2089472636) * -1389600367;
			player.maxX = reader.readSignedByte(-692496764) * -1511129193;
			player.maxY = reader.readNegByteSigned(-537812469) * -1732915433;
			// The start and end times are read as offsets from client.cycle.
			player.tileX = (reader.readUnsignedShortLE128(-1725970639) + client.cycle) * 1023766613;
			player.tileY = (reader.readUnsignedShortLE128(-1725970639) + client.cycle) * 1312839553;
			player.facing = reader.readShortLE(-796555232) * -1237679905;
			player.minX += player.pathX[0] * -195458445;
			player.minY += -1389600367 * player.pathY[0];
			player.maxX += player.pathX[0] * -1511129193;
			player.maxY += player.pathY[0] * -1732915433;
			// Setting stallCounter and zeroing moveTicks here is also what the yaw block under bit
			// 128 checks later.
			player.stallCounter = 1785349755;
			player.moveTicks = 0;
		}
		// Bit 1048576 sets glow and tint. animStart and delay are offsets added to client.cycle.
		if (0 != (mask & 1048576)) {
			player.glowX = reader.readNegByteSigned(1126372753);
			player.glowY = reader.readNegByteSigned(-952276315);
			player.glowZ = reader.readByteFrom128((byte) 101);
			player.tintAlpha = (byte) reader.readNegByte(1714181689);
			player.animStart = (client.cycle + reader.readShortLE2((byte) -92)) * 1843405357;
			player.delay = (client.cycle + reader.readUnsignedShortLE128(-1725970639)) * 2067595129;
		}
		// Bit 1 reads four nullable smarts and a negated byte for StateCodes.setPath.
		if ((mask & 1) != 0) {
			int[] waypoints = new int[4];
			for (int i = 0; i < 4; i++) {
				waypoints[i] = reader.readNullableSmart(-1194471354);
			}
			StateCodes.setPath(player, waypoints, reader.readNegByte(362497351), false, -872135756);
		}
		if (0 != (mask & 4194304)) {
			player.dirty = reader.readUnsignedByte((byte) 43) == 1;
		}
		// Bit 512 copies a block of up to 255 bytes. The copy is kept in extraBuffers so that a
		// later re-creation of this slot can replay it.
		if (0 != (mask & 512)) {
			int length = reader.readUnsignedByte((byte) 30);
			byte[] data = new byte[length];
			PacketBuffer packet = new PacketBuffer(data);
			reader.readBytesSub128(data, 0, length, -1737172364);
			extraBuffers[playerIndex] = packet;
			player.readEquipmentIds(packet, 2127286269);
		}
		// Bit 2 reads its length with readByteSub and the bytes with plain readBytes. The block is
		// kept in mapBuffers for replay.
		if (0 != (mask & 2)) {
			int length = reader.readByteSub(-499217547);
			byte[] data = new byte[length];
			PacketBuffer packet = new PacketBuffer(data);
			reader.readBytes(data, 0, length, -437410480);
			mapBuffers[playerIndex] = packet;
			player.readPlayerInfoChecked(packet, 2035084795);
		}
		// Bit 131072 reads a byte count, then id and value pairs. A count of zero passes empty
		// arrays.
		if ((mask & 131072) != 0) {
			int count = reader.readUnsignedByte((byte) 37);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int rawId = reader.readUnsignedShort(-1058063426);
				// When both top bits of the 16-bit id are set, another 16 bits follow and form the
				// low half. For example, 0xC001 followed by 0x0002 gives 0xC0010002.
				if (49152 == (rawId & '\uc000')) {
					ids[i] = rawId << 16 | reader.readShortLE2((byte) -49);
				} else {
					ids[i] = rawId;
				}
				values[i] = reader.readShortLE2((byte) -105);
			}
			player.setActiveMaskC(ids, values, 450451235);
		}
		// Bit 2048 fills path slot 2, with its info byte read by readByteSub128.
		if (0 != (mask & 2048)) {
			int spot3Id = reader.readUnsignedShort(372518331);
			int spot3Delay = reader.readIntMixed8(-375694334);
			if (65535 == spot3Id) {
				spot3Id = -1;
			}
			int spot3Info = reader.readByteSub128(421019928);
			int spot3Slot = spot3Info & 7;
			int spot3Frame = spot3Info >> 3 & 15;
			if (15 == spot3Frame) {
				spot3Frame = -1;
			}
			player.applyPathSlot(spot3Id, spot3Delay, spot3Slot, spot3Frame, (spot3Info >> 7 & 1) == 1, 2, 128278461);
		}
		// Bit 128 stores a target in idleTicks2. If stallCounter reads zero, the yaw is applied at
		// once and idleTicks2 is overwritten. Otherwise the value stays, and a removal snapshots
		// it into sourceFrame.
		if ((mask & 128) != 0) {
			player.idleTicks2 = reader.readShortLE(-1713914260) * -1088823523;
			if (player.stallCounter * -1991202637 == 0) {
				player.setTargetYaw(player.idleTicks2 * 1463016245, -1150633240);
				player.idleTicks2 = 1088823523;
			}
		}
		// Bit 1024 carries text only. A dialog appears only when this player is
		// GameContext2.localPlayer, and sendChat runs for everyone.
		if (0 != (mask & 1024)) {
			String text = reader.readCString(568303654);
			if (GameContext2.localPlayer == player) {
				ChatSender.showDialog(2, 0, player.getFullName(true, -1066908832), player.getName(false, (byte) 110),
						player.name, text, 1564158558);
			}
			player.sendChat(text, 0, 0, (byte) -11);
		}
		// Bit 262144 adds typed entries to player.store. The count byte is taken directly from
		// reader.buffer at an index derived from reader.offset, which both statements adjust. Each
		// entry then reads a type id, looks up its ValueType, and reads a value of that type.
		if (0 != (mask & 262144)) {
			reader.offset -= 735372870;
			int count = reader.buffer[(reader.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int i = 0; i < count; i++) {
				int typeId = reader.readByteSub(-1439270696);
				ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, typeId, (byte) -77);
				CacheKey entry = LoginState.friendListLoader.readTypedValueStrict(reader, type, 1987775862);
				player.store.putObject(1906407831 * entry.hash, entry.value, (byte) 35);
			}
		}
		// Bit 65536 first empties player.store, then reads entries the same way, so the store ends
		// up holding exactly this list.
		if (0 != (mask & 65536)) {
			player.store.clearAll((byte) 1);
			reader.offset -= 735372870;
			int count = reader.buffer[(reader.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int i = 0; i < count; i++) {
				int typeId = reader.readByteSub(-1609826150);
				ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, typeId, (byte) 41);
				CacheKey entry = LoginState.friendListLoader.readTypedValueStrict(reader, type, 1856868109);
				player.store.putObject(entry.hash * 1906407831, entry.value, (byte) 15);
			}
		}
		// Bit 8192 reads a negated-byte count, then an id, an amount and a time for each entry,
		// and passes all three arrays to Drawing2.recolor.
		if ((mask & 8192) != 0) {
			int count = reader.readNegByte(-1321628163);
			int[] ids = new int[count];
			int[] amounts = new int[count];
			int[] times = new int[count];
			for (int i = 0; i < count; i++) {
				ids[i] = reader.readNullableSmart(-1729857369);
				amounts[i] = reader.readByteSub128(-1420197181);
				times[i] = reader.readUnsignedShort(-488192452);
			}
			Drawing2.recolor(player, ids, amounts, times, 16711680);
		}
		// Bit 524288 fills path slot 3. Its id uses readUnsignedShortLE128, its delay uses
		// readIntMixed3, and the info byte is a negated byte.
		if (0 != (mask & 524288)) {
			int iconId = reader.readUnsignedShortLE128(-1725970639);
			int iconDelay = reader.readIntMixed3(-126467878);
			if (65535 == iconId) {
				iconId = -1;
			}
			int iconInfo = reader.readNegByte(736292773);
			int iconSlot = iconInfo & 7;
			int iconFrame = iconInfo >> 3 & 15;
			if (15 == iconFrame) {
				iconFrame = -1;
			}
			player.applyPathSlot(iconId, iconDelay, iconSlot, iconFrame, 1 == (iconInfo >> 7 & 1), 3, -239145132);
		}
	}

	/**
	 * Same modes and bit layout as createPlayerA. A nested creation in mode 0 also calls
	 * createPlayerA.
	 */
	static boolean createPlayerC(PacketReader reader, int playerIndex) {
		int mode = reader.readBitsChecked(2, -1848182678);
		if (0 == mode) {
			if (reader.readBitsChecked(1, -1913637434) != 0) {
				createPlayerA(reader, playerIndex);
			}
			int localX = reader.readBitsChecked(6, -2091668961);
			int localY = reader.readBitsChecked(6, -1837371141);
			boolean needsUpdate = reader.readBitsChecked(1, -1808737497) == 1;
			if (needsUpdate) {
				updatedIndices[(updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
			}
			if (null != client.players[playerIndex]) {
				throw new RuntimeException();
			} else {
				FrameCatalog pending = pendingPlayers[playerIndex];
				Player2 player = client.players[playerIndex] = new Player2(client.world.getScene(-1052578589));
				player.index = 785354055 * playerIndex;
				if (null != mapBuffers[playerIndex]) {
					player.readPlayerInfoChecked(mapBuffers[playerIndex], 2035084795);
				}
				if (null != extraBuffers[playerIndex]) {
					player.readEquipmentIds(extraBuffers[playerIndex], 1996115623);
				}
				player.setTargetYawNow(1660174087 * pending.sourceFrame, true, -567632073);
				player.ramp = pending.size * 2122611919;
				int packed = 1590869661 * pending.packedPosition;
				int plane = packed >> 28;
				int tileX = packed >> 14 & 255;
				int tileY = packed & 255;
				WorldPoint base = client.world.getBase((byte) 2);
				int worldX = (tileX << 6) + localX - 1975889939 * base.x;
				int worldY = (tileY << 6) + localY - 1309947227 * base.y;
				player.visible = pending.visible;
				player.dirty = pending.dirty;
				player.pathDir[0] = moveDirections[playerIndex];
				player.layerIndex = player.layerFlags = (byte) plane;
				if (client.world.getTerrain(-669126689).isBridgeOnLowLevel(worldX, worldY, 1623588997)) {
					player.layerFlags++;
				}
				player.teleportTo(worldX, worldY, (byte) 2);
				pendingPlayers[playerIndex] = null;
				return true;
			}
		} else if (mode == 1) {
			int moveId = reader.readBitsChecked(2, -1984348579);
			// Region bits are kept, and only the plane takes the 2-bit delta modulo 4.
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			pendingPlayers[playerIndex].packedPosition = -962480203
					* ((moveId + (packed >> 28) & 3) << 28 | packed & 268435455);
			return false;
		} else if (2 == mode) {
			int moveInfo = reader.readBitsChecked(5, -1970766690);
			int turn = moveInfo >> 3 & 3;
			int step = moveInfo & 7;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			}
			int plane = (packed >> 28) + turn & 3;
			int tileX = packed >> 14 & 255;
			int tileY = packed & 255;
			if (0 == step) {
				tileX--;
				tileY--;
			}
			if (1 == step) {
				tileY--;
			}
			if (2 == step) {
				tileX++;
				tileY--;
			}
			if (3 == step) {
				tileX--;
			}
			if (4 == step) {
				tileX++;
			}
			if (5 == step) {
				tileX--;
				tileY++;
			}
			if (step == 6) {
				tileY++;
			}
			if (7 == step) {
				tileX++;
				tileY++;
			}
			IndexedSlot.findByKey(ExpiringCache.allModes((byte) -91), moveDirections[playerIndex], (byte) -106);
			pendingPlayers[playerIndex].packedPosition = -962480203 * (tileY + ((tileX << 14) + (plane << 28)));
			return false;
		} else {
			int moveData = reader.readBitsChecked(20, -1991797611);
			int dir = moveData >> 18 & 3;
			int rot = moveData >> 16 & 3;
			int dx = moveData >> 8 & 255;
			int dy = moveData & 255;
			int packed = 1590869661 * pendingPlayers[playerIndex].packedPosition;
			moveDirections[playerIndex] = (byte) (dir - 1);
			if (!assertionsOff && (moveDirections[playerIndex] < 0 || moveDirections[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int plane = (packed >> 28) + rot & 3;
				int tileX = (packed >> 14) + dx & 255;
				int tileY = packed + dy & 255;
				IndexedSlot.findByKey(ExpiringCache.allModes((byte) -112), dir - 1, (byte) -28);
				pendingPlayers[playerIndex].packedPosition = (tileY + ((tileX << 14) + (plane << 28))) * -962480203;
				return false;
			}
		}
	}

	/**
	 * Starts a full player section. It creates the local player from an absolute 30-bit position,
	 * reads an 18-bit region for every other slot into pendingPlayers, and builds the active list
	 * with only the local slot and the idle list with all others. updateSyncFlags relies on these
	 * lists being filled.
	 */
	static final void readLocalPlayer(PacketReader reader) {
		reader.markPositionChecked(1413084173);
		int playerIndex = -399468741 * client.localPlayerIndex;
		Player2[] players = client.players;
		Player2 player = new Player2(client.world.getScene(-1052578589));
		players[playerIndex] = player;
		GameContext2.localPlayer = player;
		Player2 self = player;
		self.index = playerIndex * 785354055;
		// The layout is plane in bits 28 and 29, then absolute x and y as 14-bit fields.
		int packed = reader.readBitsChecked(30, -2114538014);
		byte plane = (byte) (packed >> 28);
		int tileX = packed >> 14 & 16383;
		int tileY = packed & 16383;
		WorldPoint base = client.world.getBase((byte) 2);
		self.pathX[0] = tileX - 1975889939 * base.x;
		self.pathY[0] = tileY - 1309947227 * base.y;
		// Fine units are 512 per tile, plus 256 times the size to centre the model. For example,
		// pathX 10 with size 1 gives 5120 + 256 = 5376. The current y translation is kept.
		self.setTranslateLocal((self.pathX[0] << 9) + 256 * self.getSize(897985592), self.getWorldTransform().transform.y,
				256 * self.getSize(763824888) + (self.pathY[0] << 9));
		self.layerFlags = plane;
		self.layerIndex = plane;
		// scriptCount is set to the local plane before the bridge check raises layerFlags.
		ScriptHandler.scriptCount = plane * 806561607;
		if (client.world.getTerrain(1727490043).isBridgeOnLowLevel(self.pathX[0], self.pathY[0], 2008325438)) {
			self.layerFlags++;
		}
		// Cached blocks for the local slot are replayed, the same way as in the create methods.
		if (null != mapBuffers[playerIndex]) {
			self.readPlayerInfoChecked(mapBuffers[playerIndex], 2035084795);
		}
		if (null != extraBuffers[playerIndex]) {
			self.readEquipmentIds(extraBuffers[playerIndex], 1947892880);
		}
		// The active list restarts with only the local slot, whose skip bits are cleared.
		activeCount = 0;
		activeIndices[(activeCount += 1646331333) * -992464627 - 1] = playerIndex;
		flags[playerIndex] = 0;
		idleCount = 0;
		// Every other slot from 1 to 2047 reads 18 bits, including slots that may already hold a
		// Player2. Slot 0 is never read.
		for (int index = 1; index < 2048; index++) {
			if (playerIndex != index) {
				// The layout is plane in bits 16 and 17, regionX in bits 8 to 15 and regionY in
				// bits 0 to 7. For example, 0x13231 gives plane 1, region x 50 and region y 49.
				int otherPacked = reader.readBitsChecked(18, -2053796965);
				int otherPlane = otherPacked >> 16 & 3;
				int otherTileX = otherPacked >> 8 & 255;
				int otherTileY = otherPacked & 255;
				FrameCatalog pending = pendingPlayers[index] = new FrameCatalog();
				// The fields are repacked into the layout the create methods decode: regionX moves
				// up to bit 14 and the plane to bit 28.
				pending.packedPosition = -962480203 * (otherTileY + (otherTileX << 14) + (otherPlane << 28));
				// Defaults for a player not yet seen: sourceFrame 0, a fixed ramp value, and both
				// flags false.
				pending.sourceFrame = 0;
				pending.size = -456150491;
				pending.visible = false;
				pending.dirty = false;
				idleIndices[(idleCount -= 1769087103) * 129130625 - 1] = index;
				flags[index] = 0;
			}
		}
		// Byte-aligns the reader after the bit section. The camera updates then run only for the
		// MODE0 mover and the ALT controller type.
		reader.alignChecked(-730806174);
		RenderMode2 styleType = CameraManager.sceneLoader.getMoverType(1613723472);
		if (RenderMode2.MODE0 == styleType) {
			((Camera) CameraManager.sceneLoader.getMover(-1006194129)).rebindChecked((byte) 71);
		}
		CameraType cameraType = CameraManager.sceneLoader.getControllerType(36746611);
		if (CameraType.ALT == cameraType) {
			((EntityController) CameraManager.sceneLoader.getController((byte) 114)).stepAnimationAlt((byte) 1);
		}
	}

	/**
	 * Another copy of the slot reset: activeCount is zeroed, and the per-slot caches and
	 * directions are cleared.
	 */
	static void resetPlayerSlots() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			mapBuffers[i] = null;
			extraBuffers[i] = null;
			moveDirections[i] = MovementType.WALK.id;
			pendingPlayers[i] = null;
		}
	}

	/**
	 * Same reset again. idleCount, updatedCount and flags are left untouched.
	 */
	static void wipePlayerSlots() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			mapBuffers[i] = null;
			extraBuffers[i] = null;
			moveDirections[i] = MovementType.WALK.id;
			pendingPlayers[i] = null;
		}
	}

	/**
	 * Same reset once more, setting each direction back to MovementType.WALK.id.
	 */
	static void emptyPlayerSlots() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			mapBuffers[i] = null;
			extraBuffers[i] = null;
			moveDirections[i] = MovementType.WALK.id;
			pendingPlayers[i] = null;
		}
	}

	/**
	 * Reads the same mask bits in the same order, with the same byte reads, as
	 * readPlayerExtendedInfo. A change to the layout has to be made in both methods.
	 */
	static final void readPlayerExtendedInfoAlt(PacketReader reader, int playerIndex, Player2 player, int mask) {
		int hitValue;
		int hitSlotA;
		int hitSlotC;
		int hitAmount;
		if (0 != (mask & 256)) {
			int spotId = reader.readShortLE(-1654820774);
			int spotDelay = reader.readIntMixed8(-375694334);
			if (65535 == spotId) {
				spotId = -1;
			}
			int spotInfo = reader.readByteSub(-121664987);
			int spotSlot = spotInfo & 7;
			int spotFrame = spotInfo >> 3 & 15;
			if (15 == spotFrame) {
				spotFrame = -1;
			}
			player.applyPathSlot(spotId, spotDelay, spotSlot, spotFrame, (spotInfo >> 7 & 1) == 1, 1, -500518577);
		}
		if ((mask & 4096) != 0) {
			player.visible = reader.readUnsignedByte((byte) 50) == 1;
		}
		if (0 != (mask & 16)) {
			int hitCount = reader.readUnsignedByte((byte) 108);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					hitSlotA = -1;
					int hitSlotB = -1;
					hitSlotC = -1;
					hitValue = reader.readSmart(-1760509557);
					if (32767 == hitValue) {
						hitValue = reader.readSmart(-902715588);
						hitSlotB = reader.readSmart(1790439297);
						hitSlotA = reader.readSmart(897903715);
						hitSlotC = reader.readSmart(-1167045112);
					} else if (32766 != hitValue) {
						hitSlotB = reader.readSmart(244951088);
					} else {
						hitValue = -1;
						hitSlotB = reader.readNegByte(1725718830);
					}
					int hitDelay = reader.readSmart(348044278);
					player.addHitsplat(hitValue, hitSlotB, hitSlotA, hitSlotC, client.cycle, hitDelay, 691961128);
				}
			}
			int altHitCount = reader.readUnsignedByte((byte) 15);
			if (altHitCount > 0) {
				for (int i = 0; i < altHitCount; i++) {
					hitSlotA = reader.readSmart(749834255);
					hitSlotC = reader.readSmart(1751826074);
					if (hitSlotC != 32767) {
						int altDelay = reader.readSmart(-809139030);
						hitValue = reader.readUnsignedByte((byte) 121);
						// As in readPlayerExtendedInfo, the amount byte is read only when the
						// second smart is above zero.
						hitAmount = hitSlotC > 0 ? reader.readUnsignedByte((byte) 22) : hitValue;
						player.addHealthBar(hitSlotA, client.cycle, hitSlotC, altDelay, hitValue, hitAmount, 2016260996);
					} else {
						player.removeHealthBar(hitSlotA, -442699863);
					}
				}
			}
		}
		if ((mask & 2097152) != 0) {
			String text = reader.readCString(-228111421);
			int chatFlags = reader.readUnsignedByte((byte) 83);
			if (0 != (chatFlags & 1)) {
				ChatSender.showDialog(2, chatFlags, player.getFullName(true, 2078640368), player.getName(false, (byte) 122),
						player.name, text, 55346508);
			}
			player.sendChat(text, 0, 0, (byte) -11);
		}
		if ((mask & 32) != 0) {
			int spot2Id = reader.readUnsignedShort(188886877);
			int spot2Delay = reader.readIntMixed8(-375694334);
			if (spot2Id == 65535) {
				spot2Id = -1;
			}
			int spot2Info = reader.readNegByte(832399961);
			int spot2Slot = spot2Info & 7;
			int spot2Frame = spot2Info >> 3 & 15;
			if (spot2Frame == 15) {
				spot2Frame = -1;
			}
			player.applyPathSlot(spot2Id, spot2Delay, spot2Slot, spot2Frame, (spot2Info >> 7 & 1) == 1, 0, -375890809);
		}
		if ((mask & 4) != 0) {
			int sizeRaw = reader.readUnsignedShortLE128(-1725970639);
			if (65535 == sizeRaw) {
				sizeRaw = -1;
			}
			player.ramp = sizeRaw * 1353779221;
		}
		if (0 != (mask & 64)) {
			player.minX = reader.readByteFrom128((byte) 68) * -195458445;
			player.minY = reader.readNegByteSigned(391337143) * -1389600367;
			player.maxX = reader.readSignedByte(-692496764) * -1511129193;
			player.maxY = reader.readNegByteSigned(-1097042216) * -1732915433;
			player.tileX = (reader.readUnsignedShortLE128(-1725970639) + client.cycle) * 1023766613;
			player.tileY = (reader.readUnsignedShortLE128(-1725970639) + client.cycle) * 1312839553;
			player.facing = reader.readShortLE(-899970350) * -1237679905;
			player.minX += player.pathX[0] * -195458445;
			player.minY += -1389600367 * player.pathY[0];
			player.maxX += player.pathX[0] * -1511129193;
			player.maxY += player.pathY[0] * -1732915433;
			player.stallCounter = 1785349755;
			player.moveTicks = 0;
		}
		if (0 != (mask & 1048576)) {
			player.glowX = reader.readNegByteSigned(631895857);
			player.glowY = reader.readNegByteSigned(-1602971836);
			player.glowZ = reader.readByteFrom128((byte) 93);
			player.tintAlpha = (byte) reader.readNegByte(1460729609);
			player.animStart = (client.cycle + reader.readShortLE2((byte) -42)) * 1843405357;
			player.delay = (client.cycle + reader.readUnsignedShortLE128(-1725970639)) * 2067595129;
		}
		if ((mask & 1) != 0) {
			int[] waypoints = new int[4];
			for (int i = 0; i < 4; i++) {
				waypoints[i] = reader.readNullableSmart(-1130848179);
			}
			StateCodes.setPath(player, waypoints, reader.readNegByte(1058886119), false, -20081788);
		}
		if (0 != (mask & 4194304)) {
			player.dirty = reader.readUnsignedByte((byte) 4) == 1;
		}
		if (0 != (mask & 512)) {
			int length = reader.readUnsignedByte((byte) 126);
			byte[] data = new byte[length];
			PacketBuffer packet = new PacketBuffer(data);
			reader.readBytesSub128(data, 0, length, -1701350133);
			extraBuffers[playerIndex] = packet;
			player.readEquipmentIds(packet, 1958353758);
		}
		if (0 != (mask & 2)) {
			int length = reader.readByteSub(-678562073);
			byte[] data = new byte[length];
			PacketBuffer packet = new PacketBuffer(data);
			reader.readBytes(data, 0, length, -437410480);
			mapBuffers[playerIndex] = packet;
			player.readPlayerInfoChecked(packet, 2035084795);
		}
		if ((mask & 131072) != 0) {
			int count = reader.readUnsignedByte((byte) 89);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int rawId = reader.readUnsignedShort(-1250721997);
				if (49152 == (rawId & '\uc000')) {
					ids[i] = rawId << 16 | reader.readShortLE2((byte) -86);
				} else {
					ids[i] = rawId;
				}
				values[i] = reader.readShortLE2((byte) -5);
			}
			player.setActiveMaskC(ids, values, -779838704);
		}
		if (0 != (mask & 2048)) {
			int spot3Id = reader.readUnsignedShort(-669033980);
			int spot3Delay = reader.readIntMixed8(-375694334);
			if (65535 == spot3Id) {
				spot3Id = -1;
			}
			int spot3Info = reader.readByteSub128(-263025357);
			int spot3Slot = spot3Info & 7;
			int spot3Frame = spot3Info >> 3 & 15;
			if (15 == spot3Frame) {
				spot3Frame = -1;
			}
			player.applyPathSlot(spot3Id, spot3Delay, spot3Slot, spot3Frame, (spot3Info >> 7 & 1) == 1, 2, -1164400284);
		}
		if ((mask & 128) != 0) {
			player.idleTicks2 = reader.readShortLE(1130097855) * -1088823523;
			if (player.stallCounter * -1991202637 == 0) {
				player.setTargetYaw(player.idleTicks2 * 1463016245, -760374816);
				player.idleTicks2 = 1088823523;
			}
		}
		if (0 != (mask & 1024)) {
			String text = reader.readCString(1177923188);
			if (GameContext2.localPlayer == player) {
				ChatSender.showDialog(2, 0, player.getFullName(true, -1075006042), player.getName(false, (byte) 109),
						player.name, text, 761939806);
			}
			player.sendChat(text, 0, 0, (byte) -27);
		}
		// The count byte is taken directly from reader.buffer after reader.offset is adjusted, and
		// then each entry reads its type id and a value of that type.
		if (0 != (mask & 262144)) {
			reader.offset -= 735372870;
			int count = reader.buffer[(reader.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int i = 0; i < count; i++) {
				int typeId = reader.readByteSub(-2061315785);
				ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, typeId, (byte) -16);
				CacheKey entry = LoginState.friendListLoader.readTypedValueStrict(reader, type, 1955295292);
				player.store.putObject(1906407831 * entry.hash, entry.value, (byte) 70);
			}
		}
		if (0 != (mask & 65536)) {
			player.store.clearAll((byte) 1);
			reader.offset -= 735372870;
			int count = reader.buffer[(reader.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int i = 0; i < count; i++) {
				int typeId = reader.readByteSub(-997473723);
				ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, typeId, (byte) 11);
				CacheKey entry = LoginState.friendListLoader.readTypedValueStrict(reader, type, 1815306397);
				player.store.putObject(entry.hash * 1906407831, entry.value, (byte) 121);
			}
		}
		if ((mask & 8192) != 0) {
			int count = reader.readNegByte(-127629179);
			int[] ids = new int[count];
			int[] amounts = new int[count];
			int[] times = new int[count];
			for (int i = 0; i < count; i++) {
				ids[i] = reader.readNullableSmart(-1554025788);
				amounts[i] = reader.readByteSub128(-140003869);
				times[i] = reader.readUnsignedShort(234331041);
			}
			Drawing2.recolor(player, ids, amounts, times, 16711680);
		}
		if (0 != (mask & 524288)) {
			int iconId = reader.readUnsignedShortLE128(-1725970639);
			int iconDelay = reader.readIntMixed3(-126467878);
			if (65535 == iconId) {
				iconId = -1;
			}
			int iconInfo = reader.readNegByte(1355192332);
			int iconSlot = iconInfo & 7;
			int iconFrame = iconInfo >> 3 & 15;
			if (15 == iconFrame) {
				iconFrame = -1;
			}
			player.applyPathSlot(iconId, iconDelay, iconSlot, iconFrame, 1 == (iconInfo >> 7 & 1), 3, 1598054834);
		}
	}

	/**
	 * Only state.actions is cleared. A RuntimeException is rethrown through ErrorWrapper with a
	 * call-site tag.
	 */
	static final void clearPendingRef(ComponentState state, ClientFlags items, ScriptState context, byte marker) {
		try {
			state.actions = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("i.ip(").append(')').toString());
		}
	}
}
