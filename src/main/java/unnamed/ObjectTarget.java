/*
 * Finds what the scene holds for one ground item, and eases the camera toward a target. An
 * ObjectTarget keeps a map location and an item id. Each lookup method first packs the location
 * into a key for client.groundItems. It then turns the location into offsets from the world base,
 * checks them against the world size and that a scene exists, and scans the tile's item list for
 * an entry whose primary matches the stored id. On a match it returns the scene link at that plane
 * and tile, cast to Npc; otherwise it returns null. The five lookup methods share one body, and
 * the static updateCameraSmooth blends static camera fields over 100 client cycles.
 */
package unnamed;
public class ObjectTarget {

	/**
	 * Every lookup reads plane, x and y from this point and rebuilds the key and offsets each
	 * time, so a change here takes effect on the next lookup.
	 */
	WorldPoint mapLocation;
	/**
	 * The constructor sets this after multiplying by a constant, and lookups multiply it by
	 * another constant before comparing it with each item's primary.
	 */
	int itemId;

	/**
	 * Returns null if the tile has no ground-item list, lies outside the world area, has no scene,
	 * or holds no item matching itemId; dummy is not read.
	 */
	public Npc findItemModelAt(int dummy) {
		// Java applies the multiplications, then the shifts, then the ORs, so plane sits from bit
		// 28 up, y sits 14 bits above x, and x sits in the low bits; plane 1, y 3, x 5 gives (1 <<
		// 28) | (3 << 14) | 5 = 268484613.
		ConfigHolder tile = (ConfigHolder) client.groundItems.get(mapLocation.plane * 1306759769 << 28 | mapLocation.y * 1309947227 << 14 | mapLocation.x * 1975889939);
		if(tile == null) {
			return null;
		} else {
			// Offsets are measured from the world base, so a location below the base in x or y
			// gives a negative offset and is rejected below.
			WorldPoint base = client.world.getBase((byte)2);
			int localX = mapLocation.x * 1975889939 - base.x * 1975889939;
			int localY = mapLocation.y * 1309947227 - base.y * 1309947227;
			// Both upper bounds are exclusive. Because && stops at the first false test, getScene
			// is only called once the tile is in range.
			if(localX >= 0 && localY >= 0 && localX < client.world.getSizeX(613878998) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
				ScriptHelper firstItem = (ScriptHelper) tile.config.first(-943655812);

				ScriptHelper item;
				// Iteration starts at first() and advances with next() until null, so an empty
				// list skips the loop and ends in null.
				for(item = firstItem; item != null; item = (ScriptHelper) tile.config.next(1531258930)) {
					// The returned link depends only on the tile, not on which item matched, so
					// duplicate ids give the same result.
					if(item.primary * 1716759833 == itemId * 1876702889) {
						// A link that is not null and not an Npc makes this cast throw
						// ClassCastException.
						return (Npc) client.world.getScene(-1052578589).getLink(mapLocation.plane * 1306759769, localX, localY, -535821947);
					}
				}

				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Runs the same lookup as findItemModelAt; only the constants passed to getSizeX, next and
	 * getLink differ.
	 */
	public Npc findItemModelNorth() {
		ConfigHolder tile = (ConfigHolder) client.groundItems.get(mapLocation.plane * 1306759769 << 28 | mapLocation.y * 1309947227 << 14 | mapLocation.x * 1975889939);
		if (tile == null) {
			return null;
		} else {
			WorldPoint base = client.world.getBase((byte) 2);
			int localX = mapLocation.x * 1975889939 - base.x * 1975889939;
			int localY = mapLocation.y * 1309947227 - base.y * 1309947227;
			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(1671910704) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
				ScriptHelper firstItem = (ScriptHelper) tile.config.first(-943655812);

				ScriptHelper item;
				for (item = firstItem; item != null; item = (ScriptHelper) tile.config.next(-1520286897)) {
					if (item.primary * 1716759833 == itemId * 1876702889) {
						return (Npc) client.world.getScene(-1052578589).getLink(mapLocation.plane * 1306759769, localX, localY, -1215566442);
					}
				}

				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Runs the same lookup and null cases as the methods above.
	 */
	public Npc findItemModelEast() {
		ConfigHolder tile = (ConfigHolder) client.groundItems.get(mapLocation.plane * 1306759769 << 28 | mapLocation.y * 1309947227 << 14 | mapLocation.x * 1975889939);
		if (tile == null) {
			return null;
		} else {
			WorldPoint base = client.world.getBase((byte) 2);
			int localX = mapLocation.x * 1975889939 - base.x * 1975889939;
			int localY = mapLocation.y * 1309947227 - base.y * 1309947227;
			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(1729711067) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
				ScriptHelper firstItem = (ScriptHelper) tile.config.first(-943655812);

				ScriptHelper item;
				for (item = firstItem; item != null; item = (ScriptHelper) tile.config.next(1555868486)) {
					if (item.primary * 1716759833 == itemId * 1876702889) {
						return (Npc) client.world.getScene(-1052578589).getLink(mapLocation.plane * 1306759769, localX, localY, 316717874);
					}
				}

				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Runs the same lookup and null cases as the methods above.
	 */
	public Npc findItemModelSouth() {
		ConfigHolder tile = (ConfigHolder) client.groundItems.get(mapLocation.plane * 1306759769 << 28 | mapLocation.y * 1309947227 << 14 | mapLocation.x * 1975889939);
		if (tile == null) {
			return null;
		} else {
			WorldPoint base = client.world.getBase((byte) 2);
			int localX = mapLocation.x * 1975889939 - base.x * 1975889939;
			int localY = mapLocation.y * 1309947227 - base.y * 1309947227;
			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(1551118438) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
				ScriptHelper firstItem = (ScriptHelper) tile.config.first(-943655812);

				ScriptHelper item;
				for (item = firstItem; item != null; item = (ScriptHelper) tile.config.next(-878687816)) {
					if (item.primary * 1716759833 == itemId * 1876702889) {
						return (Npc) client.world.getScene(-1052578589).getLink(mapLocation.plane * 1306759769, localX, localY, -1573431861);
					}
				}

				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Runs the same lookup and null cases as the methods above.
	 */
	public Npc findItemModelWest() {
		ConfigHolder tile = (ConfigHolder) client.groundItems.get(mapLocation.plane * 1306759769 << 28 | mapLocation.y * 1309947227 << 14 | mapLocation.x * 1975889939);
		if (tile == null) {
			return null;
		} else {
			WorldPoint base = client.world.getBase((byte) 2);
			int localX = mapLocation.x * 1975889939 - base.x * 1975889939;
			int localY = mapLocation.y * 1309947227 - base.y * 1309947227;
			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(1983440214) && localY < client.world.getSizeY(-1338731973) && client.world.getScene(-1052578589) != null) {
				ScriptHelper firstItem = (ScriptHelper) tile.config.first(-943655812);

				ScriptHelper item;
				for (item = firstItem; item != null; item = (ScriptHelper) tile.config.next(355931096)) {
					if (item.primary * 1716759833 == itemId * 1876702889) {
						return (Npc) client.world.getScene(-1052578589).getLink(mapLocation.plane * 1306759769, localX, localY, 166017180);
					}
				}

				return null;
			} else {
				return null;
			}
		}
	}
	/**
	 * The WorldPoint reference is stored, not copied, so later changes to it move where lookups
	 * search.
	 */
	public ObjectTarget(WorldPoint location, int itemId) {
		this.mapLocation = location;
		this.itemId = itemId * 1768869273;
	}

	/**
	 * The short argument is not read, and projectArg is only passed on to
	 * Scroller.setCameraAngles.
	 */
	static final void updateCameraSmooth(int projectArg, short dummy) {
		int elapsed = client.clientCycle - -1727815997 * client.cameraStartCycle;
		// From 100 cycles on there is no blend: the mode is reset from UrlCodec.getPixelAlignment
		// and two counters get fixed values.
		if (elapsed >= 100) {
			CameraMode.mode = UrlCodec.getPixelAlignment(-1507374605) * -764757977;
			OpType.tickIndex = -3424575;
			FileStore.openCount = 1761164409;
		} else {
			// Cubic ease-out over the first 100 cycles
			float progress = 1.0F - (float) ((100 - elapsed) * (100 - elapsed) * (100 - elapsed)) / 1000000.0F;
			// For elapsed 50, (100 - 50)^3 = 125000, so progress = 1 - 0.125 = 0.875. Elapsed 0
			// gives 0.
			int yawDelta;
			// In mode 4 the targets come from CameraManager.sceneLoader: the mover's node gives
			// position and height, and the controller's axis-angle vector gives two angles, each
			// scaled and masked to 0..16383.
			if (CameraMode.mode * -1480902761 == 4) {
				ArrayRef node = CameraManager.sceneLoader.getMover(-929709914).getSprite((byte) 1);
				Vector3 position = CameraManager.sceneLoader.getController((byte) 115).buildMesh((byte) 15).toAxisAngle();
				WorldPoint base = client.world.getBase((byte) 2);
				MapLocation.sizeY = -1068879777 * ((int) ((double) position.x * 2607.5945876176133D) & 16383);
				HostResolver.counter = 431206369 * ((int) (-2607.5945876176133D * (double) position.y) & 16383);
				ImageOverlay.count = 0;
				// The target zoom is viewWidth / (4 * tan(half the view angle)); width 512 with a
				// tangent of 1 gives 128. It is then blended from
				// CameraProjectorState.sharedCounter by progress.
				client.viewportZoom = (int) (CameraProjectorState.sharedCounter * -1106599167 + ((int) ((double) (client.viewWidth * -1729673449) / (4.0D * Math.tan((double) (CameraManager.sceneLoader.getViewAngleX(-1004287385) / 2.0F)))) - CameraProjectorState.sharedCounter * -1106599167) * progress) * -1578154277;
				// Each position field moves from its saved value toward the node's coordinate
				// relative to the world base, and height is negated; progress 0 leaves the saved
				// value.
				CameraAnchor.anchorX = (int) (progress * (float) (-1716599451 * node.coordX - -1956633088 * base.x - -792219709 * SavedScaleC.savedScale) + -792219709 * SavedScaleC.savedScale) * 1767592057;
				PacketFactory.counter = -287125991 * (int) ((-(1296113443 * node.height) - 1114251801 * SoundStream.sharedTickCounter) * progress + 1114251801 * SoundStream.sharedTickCounter);
				SceneState.cameraZ = -2046841051 * (int) ((193530651 * node.coordY - 678082048 * base.y - -1934685217 * ScriptOpcodeHandlers.opcodeCounter) * progress + -1934685217 * ScriptOpcodeHandlers.opcodeCounter);
				// This difference is masked to 0..16383, so only the upper correction can apply:
				// 16000 becomes -384, the shorter turn.
				yawDelta = HostResolver.counter * -399453151 - 501713729 * ModelLoader.loadCount & 16383;
				if (yawDelta > 8192) {
					yawDelta -= 16384;
				} else if (yawDelta < -8192) {
					yawDelta += 16384;
				}
			} else {
				// Pitch is the largest of cameraPitch, cameraHeight >> 8, and shake amplitude + 128 when
				// camera axis 4 is shaking.
				int pitch = (int) client.cameraPitch;
				if (-1656167397 * client.cameraHeight >> 8 > pitch) pitch = -1656167397 * client.cameraHeight >> 8;
				if (client.cameraShaking[4] && 128 + client.shakeAmplitude[4] > pitch)
					pitch = 128 + client.shakeAmplitude[4];

				// & binds looser than +, so the sum is wrapped to 0..16383.
				int yaw = (int) client.cameraAngle + 169537887 * client.jitterZ & 16383;
				Vector3 targetPosition = GameContext2.localPlayer.getModelState().transform;
				// + binds tighter than <<, so the distance is (600 + (pitch >> 3) * 3) << 2; pitch
				// 128 gives (600 + 48) * 4 = 2592.
				Scroller.setCameraAngles(-1080883975 * client.cameraFocusX, EnumRegistry.getTileSettingAt((int) targetPosition.x, (int) targetPosition.z, -514043273 * ScriptHandler.scriptCount, 1641385956) - 436531061 * client.cameraHeightOffset, -533620439 * ObjectRegion.loadPriority, pitch, yaw, 600 + (pitch >> 3) * 3 << 2, projectArg, (byte) 0);
				// Here each field blends from its saved value toward its own current value, as
				// saved + progress * (current - saved), so progress 1 leaves it unchanged.
				CameraAnchor.anchorX = (int) (-792219709 * SavedScaleC.savedScale + progress * (-1216210487 * CameraAnchor.anchorX - -792219709 * SavedScaleC.savedScale)) * 1767592057;
				PacketFactory.counter = -287125991 * (int) (1114251801 * SoundStream.sharedTickCounter + progress * (1163439657 * PacketFactory.counter - 1114251801 * SoundStream.sharedTickCounter));
				SceneState.cameraZ = -2046841051 * (int) (-1934685217 * ScriptOpcodeHandlers.opcodeCounter + progress * (-558050131 * SceneState.cameraZ - -1934685217 * ScriptOpcodeHandlers.opcodeCounter));
				MapLocation.sizeY = -1068879777 * (int) (progress * (MapLocation.sizeY * -2018235489 - 1121905097 * SpawnCounterHolder.spawnCount) + 1121905097 * SpawnCounterHolder.spawnCount);
				// This difference is not masked, so a negative value such as -16200 is lifted by
				// 16384 to 184.
				yawDelta = HostResolver.counter * -399453151 - 501713729 * ModelLoader.loadCount;
				if (yawDelta > 8192) {
					yawDelta -= 16384;
				} else if (yawDelta < -8192) {
					yawDelta += 16384;
				}
			}

			// Yaw moves from ModelLoader.loadCount by yawDelta * progress and then wraps: start
			// 16300, delta 184 and progress 0.5 give 16392, which wraps to 8.
			HostResolver.counter = 431206369 * (int) ((float) (501713729 * ModelLoader.loadCount) + (float) yawDelta * progress);
			HostResolver.counter = 431206369 * (-399453151 * HostResolver.counter & 16383);
			// Zoom is blended again from CameraProjectorState.sharedCounter, using whatever value
			// the zoom field holds at this point.
			client.viewportZoom = -1578154277 * (int) (progress * (float) (client.viewportZoom * -857127597 - CameraProjectorState.sharedCounter * -1106599167) + -1106599167 * CameraProjectorState.sharedCounter);
		}
	}
}
