/*
 * Implements Sampler by reading three display settings and scaling each from 0–255 to 0.0–1.0. It
 * also collects static helpers that share no state with each other: clearing the scene object
 * cache, storing shared render references, decoding one player's movement update from a bit
 * buffer, queuing a component-on-component packet, closing a window frame, and indexing script
 * blocks. Each helper catches RuntimeException and rethrows it through ErrorWrapper.wrapError with
 * a short tag string.
 */
package unnamed;

import java.awt.Frame;

class ActorStateHolder implements Sampler {

	final EffectManager effectManager;

	@Override
	public float getAlpha() {
		// Dividing by 255.0f maps the stored 0–255 setting onto 0.0–1.0, so a stored 128 yields
		// about 0.502 and 255 yields exactly 1.0.
		return FrameScheduler.display.settings.readValue(323464474) / 255.0f;
	}

	ActorStateHolder(EffectManager effectManager) {
		this.effectManager = effectManager;
	}

	@Override
	public float getValue(int dummy) {
		try {
			// Uses the same 0–255 to 0.0–1.0 scaling as getAlpha, but for a different setting key;
			// any RuntimeException is wrapped with a tag.
			return FrameScheduler.display.settings.readValue(1780120622) / 255.0f;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.m(" + ')');
		}
	}

	@Override
	public float getMax() {
		return FrameScheduler.display.settings.readValue(-154275734) / 255.0f;
	}

	public static void resetState(int dummy) {
		try {
			// All three collections are emptied and the counter zeroed together, so the cache
			// starts empty on its next use.
			SceneObjectCache.groups.clear();
			SceneObjectCache.nodeCache.clear((byte) 117);
			SceneObjectCache.nodeQueue.clear(-1633110419);
			SceneObjectCache.counter = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.w(" + ')');
		}
	}

	public static void setContext(IndexedArchive framesA, RenderConfig cfg, SpriteSource spriteSource, int unused) {
		try {
			// Only the references are stored; later readers of these static fields see whatever
			// state these objects hold at that time.
			DisplayManager.sharedLayout = framesA;
			MiscUtil.cache = cfg;
			SceneRenderable.spriteSource = spriteSource;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.m(" + ')');
		}
	}

	static void applyMoveUpdate(PacketReader buffer, int playerIdx, byte dummy) {
		try {
			// The region base turns the player's local path coordinates into absolute ones, both
			// for the saved position when a player leaves and for the wrapped far-jump offsets.
			WorldPoint regionBase = client.world.getBase((byte) 2);
			// A set first bit marks a player needing an extra update: the updated count is
			// advanced, and playerIdx is written at the new count minus one, which is the next
			// free slot.
			int large = buffer.readBitsChecked(1, -2019586632) == 1 ? 1 : 0;
			if (large != 0) {
				InterfaceScripts.updatedIndices[(InterfaceScripts.updatedCount += 1982359675) * -846252365 - 1] = playerIdx;
			}

			// The two-bit type picks the branch: 0 removes the player, 1 walks one tile, 2 runs
			// two tiles, and 3 reads one more bit to choose a near jump or a far jump.
			int type = buffer.readBitsChecked(2, -1908749567);
			Player2 player = client.players[playerIdx];
			if (0 == type) {
				/* Player leaves the local list */
				if (dummy <= 0) {
					return;
				}
				if (large != 0) {
					return;
				}

				// The local player's own slot must never be removed this way; the RuntimeException
				// thrown here is wrapped by the catch below.
				if (client.localPlayerIndex * -399468741 == playerIdx) {
					throw new RuntimeException();
				}

				// A FrameCatalog snapshot of the leaving player is kept in pendingPlayers so its
				// position, facing, size and flags survive after the players slot is cleared.
				FrameCatalog entry = InterfaceScripts.pendingPlayers[playerIdx] = new FrameCatalog();

				ExpiringCache.allModes((byte) -96);
				// Each coordinate sum is shifted right by 6, so 3200 becomes 50. Y sits in the low
				// bits, x from bit 14, and the plane from bit 28.
				entry.packedPosition = ((player.pathY[0] + 1309947227 * regionBase.y >> 6) + ((player.pathX[0] + 1975889939 * regionBase.x >> 6 << 14) + (player.layerIndex << 28))) * -962480203;

				// The facing saved is idleTicks2 when that field is not -1; otherwise it is the
				// current angle from yawScroller.
				if (-1 != 1463016245 * player.idleTicks2) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					entry.sourceFrame = 1114261731 * player.idleTicks2;
				} else {
					entry.sourceFrame = player.yawScroller.getAngle(1529102708) * -1766654281;
				}

				entry.size = 262343215 * player.ramp;
				entry.visible = player.visible;
				entry.dirty = player.dirty;
				// The player's gear entry is released before the slot is nulled, while the
				// reference is still reachable here.
				if (player.gearMask * -76627123 > 0) {
					StringUtil.releasePlayerEntry(player, (byte) -22);
				}

				// The slot is cleared first, so that a following set bit can have createPlayerA
				// read a replacement player for the same index from the same buffer.
				client.players[playerIdx] = null;
				if (buffer.readBitsChecked(1, -1792335507) != 0) {
					if (dummy <= 0) {
						return;
					}
					InterfaceScripts.createPlayerA(buffer, playerIdx);
				}
			} else if (type == 1) {
				/* Walking */
				int step = buffer.readBitsChecked(3, -1997797210);
				// When this bit is set, a two-bit code queues one extra step from the current tile
				// (0 gives y+1, 1 gives x-1, 2 gives x+1, 3 gives y-1). The main step below still
				// starts from the original dx and dy.
				int hasBase = buffer.readBitsChecked(1, -2002950651);
				int dx = player.pathX[0];
				int dy = player.pathY[0];

				if (1 == hasBase) {

					switch (buffer.readBitsChecked(2, -1968845697)) {
						case 0:
							player.queueWalk(dx, 1 + dy, InterfaceScripts.moveDirections[playerIdx], (byte) 41);
							break;
						case 1:
							player.queueWalk(dx - 1, dy, InterfaceScripts.moveDirections[playerIdx], (byte) -40);
							break;
						case 2:
							player.queueWalk(1 + dx, dy, InterfaceScripts.moveDirections[playerIdx], (byte) 0);
							break;
						case 3:
							player.queueWalk(dx, dy - 1, InterfaceScripts.moveDirections[playerIdx], (byte) -48);
					}
				}
				// The three-bit step selects one of the eight neighbouring tiles: 0 (-1,-1), 1
				// (0,-1), 2 (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
				if (0 == step) {
					--dx;
					--dy;
				} else if (step == 1) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					--dy;
				} else if (step == 2) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					++dx;
					--dy;
				} else if (step == 3) {
					--dx;
				} else if (step == 4) {
					++dx;
				} else if (5 == step) {
					--dx;
					++dy;
				} else if (step == 6) {
					if (dummy <= 0) {
						return;
					}

					++dy;
				} else if (7 == step) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					++dx;
					++dy;
				}
				player.queueWalk(dx, dy, InterfaceScripts.moveDirections[playerIdx], (byte) 3);
			} else if (type == 2) {
				/* Run */
				int step = buffer.readBitsChecked(4, -1987105462);
				int dx = player.pathX[0];
				int dy = player.pathY[0];
				// The four-bit step selects one of the 16 tiles on the ring two tiles away. Steps
				// 0–4 lie at dy=-2 with dx from -2 to +2, steps 5–6 at dy=-1 and steps 7–8 at dy=0
				// with dx of -2 or +2, steps 9–10 at dy=+1 with dx of -2 or +2, and steps 11–15 at
				// dy=+2 with dx from -2 to +2.
				if (step == 0) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					dx -= 2;
					dy -= 2;
				} else if (step == 1) {
					--dx;
					dy -= 2;
				} else if (step == 2) {
					if (dummy <= 0) {
						return;
					}

					dy -= 2;
				} else if (3 == step) {
					++dx;
					dy -= 2;
				} else if (step == 4) {
					if (dummy <= 0) {
						return;
					}

					dx += 2;
					dy -= 2;
				} else if (step == 5) {
					dx -= 2;
					--dy;
				} else if (step == 6) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					dx += 2;
					--dy;
				} else if (step == 7) {
					if (dummy <= 0) {
						return;
					}

					dx -= 2;
				} else if (step == 8) {
					if (dummy <= 0) {
						return;
					}

					dx += 2;
				} else if (step == 9) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					dx -= 2;
					++dy;
				} else if (10 == step) {
					if (dummy <= 0) {
						return;
					}

					dx += 2;
					++dy;
				} else if (step == 11) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					dx -= 2;
					dy += 2;
				} else if (12 == step) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					--dx;
					dy += 2;
				} else if (13 == step) {
					if (dummy <= 0) {
						return;
					}

					dy += 2;
				} else if (step == 14) {
					++dx;
					dy += 2;
				} else if (15 == step) {
					dx += 2;
					dy += 2;
				}
				player.queueWalk(dx, dy, InterfaceScripts.moveDirections[playerIdx], (byte) -7);
			} else if (0 == buffer.readBitsChecked(1, -2098262902)) {
				/* Nearby jump: signed 5-bit offsets from the current tile */
				if (dummy <= 0) {
					return;
				}

				// The 15 bits hold the movement code in bits 12–14, a plane change in bits 10–11,
				// the x offset in bits 5–9 and the y offset in bits 0–4.
				int packed = buffer.readBitsChecked(15, -2012327281);
				int dir = packed >> 12 & 7;
				int rot = (byte) (packed >> 10) & 3;
				int scaleX = packed >> 5 & 0x1F;
				// Each offset is a five-bit two's-complement value, so raw values 16–31 become -16
				// to -1; for example, 30 becomes -2.
				if (scaleX > 15) {
					if (dummy <= 0) {
						return;
					}

					scaleX -= 32;
				}

				int scaleY = packed & 0x1F;
				if (scaleY > 15) {
					scaleY -= 32;
				}

				int newX = scaleX + player.pathX[0];
				int newY = scaleY + player.pathY[0];
				// A movement code equal to MovementType.SELF's index places the player directly.
				// Any other code is stored minus one in moveDirections and used to queue a walk.
				if (-1893977155 * MovementType.SELF.index == dir) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					player.teleportTo(newX, newY, (byte) 2);
				} else {
					InterfaceScripts.moveDirections[playerIdx] = (byte) (dir - 1);
					player.queueWalk(newX, newY, InterfaceScripts.moveDirections[playerIdx], (byte) 0);
				}
				// The plane advances by rot and wraps modulo 4, so plane 3 with rot 2 becomes 1.
				// layerFlags starts equal to the new plane and is raised by one on a low-level
				// bridge tile.
				player.layerIndex = player.layerFlags = (byte) (rot + player.layerIndex & 3);
				if (client.world.getTerrain(-1577214870).isBridgeOnLowLevel(newX, newY, 1582099027)) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}

					++player.layerFlags;
				}

				// For the local player, a plane that differs from ScriptHandler.scriptCount is
				// copied into it.
				if (client.localPlayerIndex * -399468741 == playerIdx && -514043273 * ScriptHandler.scriptCount != player.layerIndex) {
					ScriptHandler.scriptCount = 806561607 * player.layerIndex;
				}
			} else {
				/* Far jump: 14-bit offsets wrapping around the map */
				int step = buffer.readBitsChecked(3, -2058644589);
				// The 30 bits hold a plane change in bits 28–29, an x offset in bits 14–27 and a y
				// offset in bits 0–13.
				int packed = buffer.readBitsChecked(30, -2102205550);
				int rot = packed >> 28 & 3;
				int relX = packed >> 14 & 0x3FFF;
				int relY = packed & 0x3FFF;
				// The offset is added to the absolute coordinate (region base plus local path x),
				// wrapped to 0–16383 by & 0x3FFF, and converted back to local by subtracting the
				// base. For example, absolute 16380 plus offset 10 wraps to 6.
				int gx = (relX + (1975889939 * regionBase.x + player.pathX[0]) & 0x3FFF) - regionBase.x * 1975889939;
				int gy = (relY + (regionBase.y * 1309947227 + player.pathY[0]) & 0x3FFF) - regionBase.y * 1309947227;
				if (step == -1893977155 * MovementType.SELF.index) {
					if (dummy <= 0) {
						return;
					}

					player.teleportTo(gx, gy, (byte) 2);
				} else {
					InterfaceScripts.moveDirections[playerIdx] = (byte) (step - 1);
					player.queueWalk(gx, gy, InterfaceScripts.moveDirections[playerIdx], (byte) 27);
				}

				player.layerIndex = player.layerFlags = (byte) (rot + player.layerIndex & 3);
				if (client.world.getTerrain(1564298873).isBridgeOnLowLevel(gx, gy, 1615657440)) {
					++player.layerFlags;
				}

				// Unlike the near jump, the local player's plane is copied into scriptCount here
				// without first checking whether it changed.
				if (client.localPlayerIndex * -399468741 == playerIdx) {
					if (dummy <= 0) {
						return;
					}

					ScriptHandler.scriptCount = 806561607 * player.layerIndex;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.z(" + ')');
		}
	}

	/**
	 * Does nothing outside target mode. Otherwise it first fires a ScriptEvent if the component has
	 * paramsK and a runner is found. It then always queues a SCENE_STATE packet, whose field
	 * layout is set by the order of the writes.
	 */
	static void sendSceneState(ComponentState compA, byte mode) {
		try {
			if (!client.spellSelected) {
				if (mode != 1) {
					return;
				}

			} else {
				if (compA.paramsK != null) {
					if (mode != 1) {
						return;
					}

					// The selected component is found from the stored selection hash and the
					// selected item id; the script event fires only when that lookup returns a
					// component.
					ComponentState runner = ComponentState.getComponent(ComponentArray.selectedComponentHash * -276127571, -681497109 * client.selectedItemId, 1448666555);
					if (runner != null) {
						if (mode != 1) {
							throw new IllegalStateException();
						}

						ScriptState2 scriptEvent = new ScriptState2();
						scriptEvent.frame = compA;
						scriptEvent.parent = runner;
						scriptEvent.args = compA.paramsK;
						OperatorType.sendWithTimeout(scriptEvent, -139058017);
					}
				}

				// The buffer is created with the connection's cipher and then handed to
				// preparePacket, so it is sent only by the connection's own queue.
				Packet buf = PacketFactory.createBuffer(OutgoingPacket.COMPONENT_ON_COMPONENT, client.connection.cipher, 2106860021);
				buf.layout.writeShortBE4(-681497109 * client.selectedItemId, -325149894);
				buf.layout.writeIntMixed3(compA.packedId * -1460120143, -1566585287);
				buf.layout.writeIntMixed2(-276127571 * ComponentArray.selectedComponentHash, (byte) 40);
				buf.layout.writeShortBE4(compA.shadowOpacity * -888351425, 1398587459);
				buf.layout.writeShort(client.selectedSlot * -789894219, -1228927749);
				buf.layout.writeShortBE2(-1058466545 * compA.cacheSeed, -317072016);
				client.connection.preparePacket(buf, 363826774);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.kr(" + ')');
		}
	}

	public static void closeFrame(WindowConfig archive, Frame windowFrame, short mode) {
		try {
			// The archive is closed before the frame is hidden and disposed; a failure in close
			// leaves the window open.
			archive.close(-1816733795);
			windowFrame.setVisible(false);
			windowFrame.dispose();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.d(" + ')');
		}
	}

	public static ClientFlags getCachedEntry(int hash, int mode) {
		try {
			// The upper 16 bits of hash select the block, so 0x00050003 reads index 5. A negative
			// hash or an index past the array's end throws, and the exception is wrapped.
			return ScriptHandler.scriptBlocks[hash >> 16];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ed.d(" + ')');
		}
	}
}
