/*
 * Holds a model reference read from a packet, plus static helpers that work on shared client
 * state. The two loaders read an unsigned short id and resolve it through the shared resource
 * cache. The script helpers pop and push values on a script state's int stack, moving the size
 * counter before they index into it. The other helpers send a screen resize packet, rebuild the
 * scene object that shows up to three distinct items on a ground tile, and hand out pooled objects
 * while holding a lock on the pool array.
 */
package unnamed;
public class CachedModelRef {
	
	public int typeId;
	public CachedModel model;

	public int[] intArray;
	public static CachedSprite cachedSprite;
	
	/**
	 * Consumes exactly one unsigned short from the packet. The id is stored first because the
	 * cache lookup is derived from the stored field.
	 */
	public static CachedModelRef loadFromBufferV1(PacketBuffer packet) {
		final CachedModelRef ref = new CachedModelRef();
		ref.typeId = packet.readUnsignedShort(1399474688) * -1993614033;
		ref.model = ClientCacheHolder.resourceCache.get(ref.typeId * -1074361905, 1846956984);
		return ref;
	}
	
	/**
	 * Reads and looks up the same way as loadFromBufferV1. Only the extra arguments passed to the
	 * buffer and cache calls differ.
	 */
	public static CachedModelRef loadFromBufferV2(PacketBuffer packet) {
		final CachedModelRef ref = new CachedModelRef();
		ref.typeId = packet.readUnsignedShort(-1068238823) * -1993614033;
		ref.model = ClientCacheHolder.resourceCache.get(ref.typeId * -1074361905, 2051082687);
		return ref;
	}

    // Pops a definition id and an index, pushes the indexed value of that definition.
    static final void pushArrayElement(ScriptState state, int unused) {
        // Lowers the size by two slots, so definitionId sits at the new size and index sits just
        // above it.
        state.intStackSize -= 998270742;
        int definitionId = state.intStack[state.intStackSize * 1861835811];
        int index = state.intStack[state.intStackSize * 1861835811 + 1];
        // The push reuses the first freed slot, so the stack ends one value shorter than it
        // started. An index outside intValues throws ArrayIndexOutOfBoundsException.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FramebufferAttachment.definitionTable.get(definitionId, 1500780382).intValues[index];
    }
    
    /**
     * Replaces the top value with ScriptFrame.lookupValue of that value, so the stack depth is
     * unchanged.
     */
    static final void pushLookupValue(ScriptState state, byte unused) {
       state.intStackSize -= 499135371;
       int key = state.intStack[state.intStackSize * 1861835811];
       state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScriptFrame.lookupValue(key, (byte)112);
    }
    
    /**
     * Only the size counter moves, so the dropped value stays in the array until a later push
     * overwrites it.
     */
    static final void discardStackTop(ScriptState state, int unused) {
       state.intStackSize -= 499135371;
    }
    
    /**
     * Fields are written in a fixed order: the screen mode byte, the width short, the viewport
     * height short, then the session mode id byte. The packet is queued on the current connection
     * only after all four are written.
     */
    static void sendResizeScreenPacket(int unused) {
       OutgoingPacketContext packetSender = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.RESIZE_SCREEN_PACKET, client.connection.channel, 2086831112);
       packetSender.stream.writeByte(NPCDefinitions.getScreenMode(-1267993327), -244955119);
       packetSender.stream.writeShort(1466617077 * ScreenSize.width, 1755231504);
       packetSender.stream.writeShort(-2099024843 * client.viewportHeight, -1818446485);
       packetSender.stream.writeByte(GameContext.session.modeSource.getModeId(-1159457366), 736525737);
       client.connection.preparePacket(packetSender, -698307744);
    }

	
	/**
	 * Rebuilds the location-layer object for one tile from the ground item pile stored under that
	 * tile's world key.
	 */
	public static void updateGroundItemModel(int plane, int localX, int localY, int unused) {
		MapLocation sceneBase = client.world.getSceneBase((byte)2);
		// Adds the scene base to the local coordinates to form world coordinates. These are used
		// only for the map key, and the layer calls keep the local coordinates.
		int worldX = localX + sceneBase.baseX * 1975889939;
		int worldY = sceneBase.baseY * 1309947227 + localY;
		// Does nothing unless a location layer exists, the region is not HIDDEN, and the tile lies
		// in [0, width) by [0, height).
		if (client.world.getLocationLayer(-1052578589) != null && client.world.getRegionType((short)256) != RegionType.HIDDEN && localX >= 0 && localY >= 0 && localX < client.world.getWidth(-563788187) && localY < client.world.getHeight(-1338731973)) {
			// Puts plane in bits 28 and up, worldY in bits 14 to 27 and worldX in the low 14 bits.
			// For example, plane 1, worldY 3 and worldX 5 give 268435456 | 49152 | 5 = 268484613.
			// The shifts are done in int arithmetic before widening to long.
			long key = (long)(plane << 28) | (long)(worldY << 14) | (long)worldX;
			LocationEntry entry = (LocationEntry)client.groundItemsMap.get(key);
			if (entry == null) {
				client.world.getLocationLayer(-1052578589).getLocation(plane, localX, localY, (byte)-17);
			} else {
				GroundItem firstItem = (GroundItem)entry.items.first(-943655812);
				if (firstItem != null) {
					// Remembers the previous three ids and matrices so matrices can move between
					// slots below. The values -1 and null stand for a tile that had no object.
					int oldPrimaryId = -1;
					int oldSecondaryId = -1;
					int oldTertiaryId = -1;
					Matrix42 oldMatrixA = null;
					Matrix42 oldMatrixB = null;
					Matrix42 oldMatrixC = null;
					GroundObject groundObject = (GroundObject)client.world.getLocationLayer(-1052578589).getLocation(plane, localX, localY, (byte)-73);
					if (groundObject == null) {
						// localX << 265 equals localX << 9, because Java uses only the low five
						// bits of an int shift count.
						groundObject = new GroundObject(client.world.getLocationLayer(-1052578589), localX << 265, client.world.getLocationLayer(-1052578589).layers[plane].getHeight(localX, localY, -973615276), localY << 265, plane, plane);
					} else {
						oldPrimaryId = -772779461 * groundObject.primaryItemId;
						oldSecondaryId = groundObject.secondaryItemId * -620731207;
						oldTertiaryId = groundObject.tertiaryItemId * -811411319;
						oldMatrixA = groundObject.matrixA;
						oldMatrixB = groundObject.matrixB;
						oldMatrixC = groundObject.matrixC;
						// Secondary and tertiary ids are overwritten before the scan, which sets
						// them again only when it finds a second or third distinct id. The owner
						// is pointed at the current layer.
						groundObject.tertiaryItemId = 201712199;
						groundObject.secondaryItemId = 878681719;
						groundObject.owner = client.world.getLocationLayer(-1052578589);
					}

					// The first item in the pile always fills the primary slot.
					groundObject.primaryItemId = firstItem.itemId * -2023680837;
					groundObject.primaryIndex = firstItem.index * 196242711;

					// Pick up to three distinct item ids from the pile on this tile.
					while (true) {
						GroundItem nextItem = (GroundItem)entry.items.next(-1907674067);
						if (nextItem == null) {
							break;
						}

						// The first item whose id differs from the primary becomes the secondary.
						// The inner loop then scans the rest of the list, and the outer loop ends
						// right after it.
						if (nextItem.itemId * 1716759833 != groundObject.primaryItemId * -772779461) {
							groundObject.secondaryItemId = 2046696289 * nextItem.itemId;
							groundObject.secondaryIndex = nextItem.index * 2077194217;

							while (true) {
								GroundItem thirdItem = (GroundItem)entry.items.next(-1871447201);
								if (thirdItem == null) {
									break;
								}

								// Any later item that matches neither the primary nor the
								// secondary overwrites the tertiary, so the last such item wins.
								// For example, ids 4, 4, 7, 9, 11 give primary 4, secondary 7 and
								// tertiary 11.
								if (groundObject.primaryItemId * -772779461 != 1716759833 * thirdItem.itemId && groundObject.secondaryItemId * -620731207 != 1716759833 * thirdItem.itemId) {
									groundObject.tertiaryItemId = 847113233 * thirdItem.itemId;
									groundObject.tertiaryIndex = thirdItem.index * 1674594851;
								}
							}
							break;
						}
					}

					// Samples the height at the tile centre, since (localX << 9) + 256 is halfway
					// across a 512-unit tile.
					int tileHeight = GroundHeight.getTileSettingAt((localX << 9) + 256, (localY << 9) + 256, plane, 919969604);
					groundObject.setPosition(localX << 265, tileHeight, localY << 265);
					// Reuse an earlier matrix when the same item id was already shown in another slot.
					if (groundObject.primaryItemId * -772779461 != oldPrimaryId) {
						if (oldSecondaryId == groundObject.primaryItemId * -772779461) {
							groundObject.matrixA = oldMatrixB;
						} else if (groundObject.primaryItemId * -772779461 == oldTertiaryId) {
							groundObject.matrixA = oldMatrixC;
						} else if (ObjectSettingsCache.settingsLoader.get(groundObject.primaryItemId * -772779461, (byte)-78).hasMatrix) {
							groundObject.matrixA = ModelBatch.newMatrix((short)-5693);
						} else {
							groundObject.matrixA = null;
						}
					}

					// For the secondary slot, having no id clears the matrix. Otherwise the same
					// rules apply, checking the old primary and tertiary matrices.
					if (-1 == groundObject.secondaryItemId * -620731207) {
						groundObject.matrixB = null;
					} else if (oldSecondaryId != groundObject.secondaryItemId * -620731207) {
						if (oldPrimaryId == groundObject.secondaryItemId * -620731207) {
							groundObject.matrixB = oldMatrixA;
						} else if (oldTertiaryId == groundObject.secondaryItemId * -620731207) {
							groundObject.matrixB = oldMatrixC;
						} else if (ObjectSettingsCache.settingsLoader.get(groundObject.secondaryItemId * -620731207, (byte)-28).hasMatrix) {
							groundObject.matrixB = ModelBatch.newMatrix((short)-6684);
						} else {
							groundObject.matrixB = null;
						}
					}

					// The tertiary slot follows the same pattern, reusing the old primary or
					// secondary matrix.
					if (-1 == groundObject.tertiaryItemId * -811411319) {
						groundObject.matrixC = null;
					} else if (oldTertiaryId != groundObject.tertiaryItemId * -811411319) {
						if (oldPrimaryId == groundObject.tertiaryItemId * -811411319) {
							groundObject.matrixC = oldMatrixA;
						} else if (oldSecondaryId == groundObject.tertiaryItemId * -811411319) {
							groundObject.matrixC = oldMatrixB;
						} else if (ObjectSettingsCache.settingsLoader.get(groundObject.tertiaryItemId * -811411319, (byte)-109).hasMatrix) {
							groundObject.matrixC = ModelBatch.newMatrix((short)-29858);
						} else {
							groundObject.matrixC = null;
						}
					}

					groundObject.heightOffset = 0;
					groundObject.level = (byte)plane;
					groundObject.levelAdjusted = (byte)plane;
					// A blocked tile raises levelAdjusted by one, while level keeps the plane.
					if (client.world.getTileFlags(515235729).isBlocked(localX, localY, 1588578101)) {
						++groundObject.levelAdjusted;
					}

					// Stores the object back with the sampled height, whether it was found on the
					// tile or newly built.
					client.world.getLocationLayer(-1052578589).setLocation(plane, localX, localY, tileHeight, groundObject, 1502794518);
				} else {
					client.world.getLocationLayer(-1052578589).getLocation(plane, localX, localY, (byte)-99);
				}
			}
		}
	}
	
    /**
     * The emptiness check and the take both happen inside one lock on the pool array. Every field
     * is overwritten on each call, so a reused instance keeps none of its earlier values.
     */
    public static PooledObject obtainPooledObject(int kind, int firstArg, int secondArg, int thirdArg, int unused) {
        synchronized(PooledObject.pool) {
            PooledObject pooled;
            // Reuse a pooled instance when one is available.
            if (2142280087 * PooledObject.poolSize == 0) {
                pooled = new PooledObject();
            } else {
                // Decrements the size first and then takes the element at the new size, so the
                // pool behaves as a stack. The vacated array slot is not cleared.
                pooled = PooledObject.pool[(PooledObject.poolSize -= 750482983) * 2142280087];
            }

            pooled.kind = kind * 1685093095;
            pooled.firstArg = -844448195 * firstArg;
            pooled.secondArg = -1679139437 * secondArg;
            pooled.thirdArg = -1069283417 * thirdArg;
            pooled.timestamp = Clock.getMonotonicTimeAlt((byte)1) * -1027809831784464335L;
            return pooled;
        }
	}
	
}
