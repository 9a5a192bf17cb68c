/*
 * Holds one decoded object definition in four int fields and fills them from a PacketBuffer read
 * as an opcode stream. Each unsigned byte names a field: 1 reads an unsigned byte into modelId, 2
 * and 3 read unsigned shorts into sizeX and sizeY, 4 reads colorValue, and a 0 byte ends the
 * record. Each value is stored multiplied by a fixed constant rather than raw. The same dispatch
 * appears in several decode methods; decodeOpcode alone also checks a seed argument. The file also
 * carries two static client routines: one starts dragging an interactive component, the other
 * advances a staged map-loading sequence on each call.
 */
package unnamed;

public class ObjectDefinition5 {

	public int modelId;

	public int colorValue;

	public int sizeX;

	public int sizeY;

	/**
	 * An opcode other than 1 to 4 reads nothing and leaves every field unchanged.
	 */
	void decodeHeader(PacketBuffer buffer, int header) {
		if(1 == header) {
			this.modelId = buffer.readUnsignedByte((byte) 119) * -178154117;
		} else if(header == 2) {
			this.sizeX = buffer.readUnsignedShort(-75276772) * -91020007;
		} else if(3 == header) {
			this.sizeY = buffer.readUnsignedShort(-105760058) * -720013915;
		} else if(header == 4) {
			this.colorValue = buffer.readShortUnsigned(-38664790) * -243195511;
		}

	}

	void decodeAll(PacketBuffer buffer, byte seed) {
		try {
			while (true) {
				// The loop ends only at a 0 opcode. For example, bytes 1, 5, 0 set modelId from
				// the 5 and then stop, leaving the other three fields at their constructor values.
				int opcode = buffer.readUnsignedByte((byte) 97);
				if(opcode == 0) {
					return;
				}

				// The seed 1780673854 is above -912429929, so decodeOpcode takes its reading
				// branches rather than returning or throwing early.
				this.decodeOpcode(buffer, opcode, 1780673854);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yh.m(" + ')');
		}
	}

	void decodeOpcode(PacketBuffer buffer, int opcode, int seed) {
		try {
			if(1 == opcode) {
				// Every branch checks seed first. At or below -912429929, opcodes 1 and 3 return
				// without reading, while 2 and 4 throw IllegalStateException, which the catch then
				// wraps.
				if(seed <= -912429929) {
					return;
				}

				this.modelId = buffer.readUnsignedByte((byte) 33) * -178154117;
			} else if(opcode == 2) {
				if(seed <= -912429929) {
					throw new IllegalStateException();
				}

				this.sizeX = buffer.readUnsignedShort(841423679) * -91020007;
			} else if(3 == opcode) {
				if(seed <= -912429929) {
					return;
				}

				this.sizeY = buffer.readUnsignedShort(-1709566696) * -720013915;
			} else if(opcode == 4) {
				if(seed <= -912429929) {
					throw new IllegalStateException();
				}

				this.colorValue = buffer.readShortUnsigned(361488785) * -243195511;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yh.b(" + ')');
		}
	}

	void decodeRemaining(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 56);
			if(opcode == 0) {
				return;
			}

			// 208741414 is also above the -912429929 threshold, so each opcode is read. This
			// matches decodeAll without the ErrorWrapper wrapping.
			this.decodeOpcode(buffer, opcode, 208741414);
		}
	}

	ObjectDefinition5() {
		try {
			// sizeX and sizeY start at nonzero constants, not zero. A definition keeps these when
			// the archive has no bytes for it or its stream omits opcodes 2 and 3.
			this.modelId = 0;
			this.colorValue = 0;
			this.sizeY = -1414715392;
			this.sizeX = -1725380608;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yh.<init>(" + ')');
		}
	}

	/**
	 * decodeBody, decodeTail, decodeExtra and decodeOptional each repeat decodeHeader's dispatch
	 * with no seed check, reading the same widths into the same fields.
	 */
	void decodeBody(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			this.modelId = buffer.readUnsignedByte((byte) 88) * -178154117;
		} else if(opcode == 2) {
			this.sizeX = buffer.readUnsignedShort(-518849681) * -91020007;
		} else if(3 == opcode) {
			this.sizeY = buffer.readUnsignedShort(-1772212643) * -720013915;
		} else if(opcode == 4) {
			this.colorValue = buffer.readShortUnsigned(-1342066283) * -243195511;
		}

	}

	void decodeTail(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			this.modelId = buffer.readUnsignedByte((byte) 93) * -178154117;
		} else if(opcode == 2) {
			this.sizeX = buffer.readUnsignedShort(-1606682076) * -91020007;
		} else if(3 == opcode) {
			this.sizeY = buffer.readUnsignedShort(1953718797) * -720013915;
		} else if(opcode == 4) {
			this.colorValue = buffer.readShortUnsigned(513527935) * -243195511;
		}

	}

	void decodeExtra(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			this.modelId = buffer.readUnsignedByte((byte) 71) * -178154117;
		} else if(opcode == 2) {
			this.sizeX = buffer.readUnsignedShort(-1472647117) * -91020007;
		} else if(3 == opcode) {
			this.sizeY = buffer.readUnsignedShort(-1684589498) * -720013915;
		} else if(opcode == 4) {
			this.colorValue = buffer.readShortUnsigned(678050516) * -243195511;
		}

	}

	void decodeOptional(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			this.modelId = buffer.readUnsignedByte((byte) 117) * -178154117;
		} else if(opcode == 2) {
			this.sizeX = buffer.readUnsignedShort(484052991) * -91020007;
		} else if(3 == opcode) {
			this.sizeY = buffer.readUnsignedShort(1400012972) * -720013915;
		} else if(opcode == 4) {
			this.colorValue = buffer.readShortUnsigned(-1667518966) * -243195511;
		}

	}

	public static final void beginSession(ComponentState component, int x, int y, int seed) {
		try {
			// A new drag begins only when no entity is active and FlagHolder.locked is false. If
			// locked is set, or the component has no interactions, a seed other than 499135371
			// throws instead of doing nothing.
			if(client.activeEntity == null) {
				if(!FlagHolder.locked) {
					if(null != component) {
						// Only a component accepted by SpriteCache.hasInteractions becomes the
						// active entity; the hover target is the parent that
						// InputHandler4.resolveParent returns for it.
						if(SpriteCache.hasInteractions(component, (byte) -12)) {
							client.activeEntity = component;
							client.hoverComponent = InputHandler4.resolveParent(component, (short) 75);
							// The press coordinates are stored multiplied by fixed constants, not
							// as the raw x and y.
							client.mouseDownX = -955864277 * x;
							client.mouseDownY = y * -800510275;
							// The drag's tick count and its moved flag restart with the new component, so the
							// drag delay and the dead zone (CameraType.handleClickMovement) count from this press.
							DragState.cycles = 0;
							client.dragging = false;
						} else if(seed != 499135371) {
							throw new IllegalStateException();
						}
					}

				} else if(seed != 499135371) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yh.lq(" + ')');
		}
	}

	/**
	 * Acts on the stage value loadStage * -1788376051. Below 10 it waits for the region's map
	 * file; at 10 it sizes the map and picks view settings; at 20 it loads the area; at 60 the
	 * static elements; from 70 up it loads per-cell fonts and textures. At 100, or with a null
	 * activeRegion, it does nothing. A seed at or below -493195929 makes most branches throw or
	 * return early.
	 */
	static final void updateLoadingState(RenderSurface surface, RenderConfig config, int seed) {
		try {
			if(RegionLoader.loadStage * -1788376051 != 100) {
				if(seed <= -493195929) {
					throw new IllegalStateException();
				}

				if(null != RegionLoader.activeRegion) {
					Clock.monotonicTimeChecked((byte) 1);
					Clock.monotonicTimeChecked((byte) 1);
					if(-1788376051 * RegionLoader.loadStage < 10) {
						// Each font id of the active scene is checked on both
						// Priority2.pendingTarget and MixerChannel.lastHandler, and the boolean
						// results are discarded. fontIds must be at least as large as tileModels
						// in both dimensions, or indexing it throws.
						for(int row = 0; row < RegionLoader.tileModels.length; ++row) {
							if(seed <= -493195929) {
								throw new IllegalStateException();
							}

							for(int col = 0; col < RegionLoader.tileModels[row].length; ++col) {
								Priority2.pendingTarget.isGroupReady(RegionLoader.activeScene.fontIds[row][col], 1846146995);
								MixerChannel.lastHandler.isGroupReady(RegionLoader.activeScene.fontIds[row][col], 1846146995);
							}
						}

						// While the region's map file is not loaded, loadStage is set from the
						// cache's percentage for that name divided by 10, so 57 percent gives 5
						// before scaling. The call then returns, and the next call checks again.
						if(!RegionLoader.mapArchive.loadByName(RegionLoader.activeRegion.name, (byte) 28)) {
							RegionLoader.loadStage = ObjectMatcher.cacheRef.getPercentByName(RegionLoader.activeRegion.name, (byte) 1) / 10 * 171287237;
							return;
						}

						RegionLoader.loadStage = 1712872370;
					}

					if(10 == -1788376051 * RegionLoader.loadStage) {
						// Multiplying comes before shifting, and each scaled bound is rounded down
						// to a multiple of 64 by shifting right and then left by 6. The extents
						// add 64 so the last 64-wide block is included. For example, minX scaled
						// to 3210 and maxX scaled to 3330 give baseX 3200 and mapWidth 3328 - 3200
						// + 64 = 192.
						RegionLoader.baseX = -1664269297 * RegionLoader.activeRegion.minX >> 6 << 6;
						RegionLoader.baseY = 444526545 * RegionLoader.activeRegion.minY >> 6 << 6;
						RegionLoader.mapWidth = 64 + ((892846213 * RegionLoader.activeRegion.maxX >> 6 << 6) - RegionLoader.baseX);
						RegionLoader.mapHeight = (1233865611 * RegionLoader.activeRegion.maxY >> 6 << 6) - RegionLoader.baseY + 64;
						int[] mapPos = new int[3];
						int targetX = -1;
						int targetY = -1;
						Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
						WorldPoint origin = client.world.getBase((byte) 2);
						// The player's position is turned into a tile by shifting x and z right by
						// 9, so 5120 becomes 10, and the scaled world base is added. If the region
						// maps that tile on the player's layer, mapPos[1] and mapPos[2] become
						// target coordinates relative to baseX and baseY.
						if(RegionLoader.activeRegion.fillWithDepthAt(GameContext2.localPlayer.layerIndex, origin.x * 1975889939 + ((int) position.x >> 9), origin.y * 1309947227 + ((int) position.z >> 9), mapPos, (byte) -113)) {
							targetX = mapPos[1] - RegionLoader.baseX;
							targetY = mapPos[2] - RegionLoader.baseY;
						}

						positioned:
						{
							// The view centres on the player's tile only when no move is pending
							// and the tile falls inside the map. Otherwise it uses a pending
							// destination, or failing that the region's default point.
							if(!RegionLoader.pendingMove && targetX >= 0 && targetX < RegionLoader.mapWidth && targetY >= 0) {
								if(seed <= -493195929) {
									throw new IllegalStateException();
								}

								if(targetY < RegionLoader.mapHeight) {
									// (int) (Math.random() * 10.0D) - 5 gives a jitter from -5
									// through 4 on each axis.
									targetX += (int) (Math.random() * 10.0D) - 5;
									targetY += (int) (Math.random() * 10.0D) - 5;
									Flags.cursorPos = targetX * 833234921;
									CameraOffset.centerY = 644283629 * targetY;
									break positioned;
								}
							}

							// A destination counts only when both scaled coordinates differ from
							// -1. With only X set, the default point is used and the pending
							// fields are left as they are.
							if(-1 != RegionLoader.pendingDestX * -709713047) {
								if(seed <= -493195929) {
									return;
								}

								if(-1 != RegionLoader.pendingDestY * 1162918833) {
									if(seed <= -493195929) {
										return;
									}

									RegionLoader.activeRegion.fillIfHitWith(RegionLoader.pendingDestX * -709713047, 1162918833 * RegionLoader.pendingDestY, mapPos, (byte) 4);
									if(mapPos != null) {
										if(seed <= -493195929) {
											return;
										}

										Flags.cursorPos = (mapPos[1] - RegionLoader.baseX) * 833234921;
										CameraOffset.centerY = 644283629 * (mapPos[2] - RegionLoader.baseY);
									}

									// The destination fields and pendingMove are reset together
									// once the destination has been applied.
									RegionLoader.pendingDestY = -436120913;
									RegionLoader.pendingDestX = 241951527;
									RegionLoader.pendingMove = false;
								} else {
									// The scaled width value supplies both coordinates: bits 14 to
									// 27 become x and bits 0 to 13 become y.
									RegionLoader.activeRegion.fillIfHitWith(1608758441 * RegionLoader.activeRegion.width >> 14 & 16383, RegionLoader.activeRegion.width * 1608758441 & 16383, mapPos, (byte) 95);
									Flags.cursorPos = (mapPos[1] - RegionLoader.baseX) * 833234921;
									CameraOffset.centerY = 644283629 * (mapPos[2] - RegionLoader.baseY);
								}
							} else {
								RegionLoader.activeRegion.fillIfHitWith(1608758441 * RegionLoader.activeRegion.width >> 14 & 16383, RegionLoader.activeRegion.width * 1608758441 & 16383, mapPos, (byte) 95);
								Flags.cursorPos = (mapPos[1] - RegionLoader.baseX) * 833234921;
								CameraOffset.centerY = 644283629 * (mapPos[2] - RegionLoader.baseY);
							}
						}

						// The region type sets zoomFactor and cellScale to the same value: 37
						// gives 3, 50 gives 4, 75 gives 6, 200 gives 16, and 100 or any other type
						// gives 8.
						if(RegionLoader.activeRegion.type * 777083953 == 37) {
							if(seed <= -493195929) {
								throw new IllegalStateException();
							}

							RegionLoader.zoomFactor = 3.0F;
							RegionLoader.cellScale = 3.0F;
						} else if(777083953 * RegionLoader.activeRegion.type == 50) {
							RegionLoader.zoomFactor = 4.0F;
							RegionLoader.cellScale = 4.0F;
						} else if(75 == 777083953 * RegionLoader.activeRegion.type) {
							RegionLoader.zoomFactor = 6.0F;
							RegionLoader.cellScale = 6.0F;
						} else if(RegionLoader.activeRegion.type * 777083953 == 100) {
							RegionLoader.zoomFactor = 8.0F;
							RegionLoader.cellScale = 8.0F;
						} else if(RegionLoader.activeRegion.type * 777083953 == 200) {
							RegionLoader.zoomFactor = 16.0F;
							RegionLoader.cellScale = 16.0F;
						} else {
							RegionLoader.zoomFactor = 8.0F;
							RegionLoader.cellScale = 8.0F;
						}

						// maxLevel is half the cell scale, so 8.0 gives 4; this is the level count
						// passed to buildShadeTable.
						RegionLoader.maxLevel = (int) RegionLoader.cellScale >> 1;
						RegionLoader.shadeTables = Flags.buildShadeTable(RegionLoader.maxLevel, -919859375);
						ComponentSet.clampCameraState((byte) 7);
						RegionLoader.prepareElements();
						MapOverlay.hitBoxes = new ListHandle();
						// regionY and plane drift randomly on each load. regionY moves by -2 to +2
						// and is clamped to -8..8, and plane moves the same way but is clamped to
						// -16..16.
						RegionLoader.regionY += (int) (Math.random() * 5.0D) - 2;
						if(RegionLoader.regionY < -8) {
							if(seed <= -493195929) {
								throw new IllegalStateException();
							}

							RegionLoader.regionY = -8;
						}

						if(RegionLoader.regionY > 8) {
							if(seed <= -493195929) {
								throw new IllegalStateException();
							}

							RegionLoader.regionY = 8;
						}

						RegionLoader.plane += (int) (Math.random() * 5.0D) - 2;
						if(RegionLoader.plane < -16) {
							RegionLoader.plane = -16;
						}

						if(RegionLoader.plane > 16) {
							RegionLoader.plane = 16;
						}

						// regionY >> 2 << 10 turns regionY 6 into 1024. plane >> 1 halves plane,
						// rounding toward negative infinity, so -3 becomes -2.
						RegionLoader.fillHeightRange(config, RegionLoader.regionY >> 2 << 10, RegionLoader.plane >> 1);
						RegionLoader.modelCache.resizeCaches(1024, 256, 65280);
						RegionLoader.mapLoader.reinitCaches(256, 256, -348414991);
						RegionLoader.objectDefs.initObjectCache(4096, -683804292);
						ComponentDef.componentCache.resizeCache(256, 1378458970);
						RegionLoader.loadStage = -869222556;
						return;
					}

					if(RegionLoader.loadStage * -1788376051 == 20) {
						if(seed <= -493195929) {
							return;
						}

						// With incremental loading the stage changes only once continueAreaLoad
						// reports completion, so this stage repeats across calls. The other path
						// loads in one call and sends pending packets both before and after.
						if(RegionLoader.incrementalLoad) {
							if(seed <= -493195929) {
								throw new IllegalStateException();
							}

							if(RegionLoader.continueAreaLoad(surface, RegionLoader.regionY, RegionLoader.plane, RegionLoader.incrementalLoad)) {
								RegionLoader.loadStage = 1687299628;
							}
						} else {
							PacketActionDispatcher.sendPendingPackets(true, (byte) 26);
							RegionLoader.continueAreaLoad(surface, RegionLoader.regionY, RegionLoader.plane, RegionLoader.incrementalLoad);
							RegionLoader.loadStage = 1687299628;
							PacketActionDispatcher.sendPendingPackets(true, (byte) -67);
							LoadNotifier.onStepComplete(1023974883);
						}

						return;
					}

					if(60 == RegionLoader.loadStage * -1788376051) {
						if(seed <= -493195929) {
							throw new IllegalStateException();
						}

						// Static elements come from the map-archive file named as the region name
						// plus "_staticelements". If that file does not exist, an empty LocList(0)
						// is used. If it exists but is not loaded yet, the call returns and tries
						// again next time.
						if(RegionLoader.mapArchive.hasFile(RegionLoader.activeRegion.name + "_staticelements", -259386600)) {
							if(!RegionLoader.mapArchive.loadByName(RegionLoader.activeRegion.name + "_staticelements", (byte) 58)) {
								if(seed <= -493195929) {
									throw new IllegalStateException();
								}

								return;
							}

							RegionLoader.locList = Player.loadLocList(RegionLoader.mapArchive, RegionLoader.activeRegion.name + "_staticelements", client.locLoader, 137453182);
						} else {
							RegionLoader.locList = new LocList(0);
						}

						RegionLoader.addLocationSprites();
						RegionLoader.loadStage = -894795298;
						PacketActionDispatcher.sendPendingPackets(true, (byte) -21);
						LoadNotifier.onStepComplete(1806218215);
						return;
					}

					if(-1788376051 * RegionLoader.loadStage >= 70) {
						if(seed <= -493195929) {
							return;
						}

						// Fills a 3 by 4 grid of cell fonts and textures lazily. The call returns
						// at the first cell whose font or texture still cannot be loaded, and each
						// cell loaded here adds a fixed increment to loadStage.
						for(int row = 0; row < 3; ++row) {
							for(int col = 0; col < 4; ++col) {
								if(seed <= -493195929) {
									return;
								}

								if(null == RegionLoader.tileModels[row][col] || null == RegionLoader.tileTextures[row][col]) {
									RegionLoader.tileModels[row][col] = (TextRenderer) Audio.loader.loadFont(client.fontArchive, RegionLoader.activeScene.fontIds[row][col], true, true, 889539817);
									RegionLoader.tileTextures[row][col] = TickLoops.loadArchive(MixerChannel.lastHandler, RegionLoader.activeScene.fontIds[row][col], (byte) -64);
									if(null == RegionLoader.tileModels[row][col] || null == RegionLoader.tileTextures[row][col]) {
										return;
									}

									RegionLoader.loadStage += 171287237;
								}
							}
						}

						// Once every cell in the grid is filled, loadStage takes a fixed value and
						// a garbage collection is requested.
						RegionLoader.loadStage = -51145484;
						System.gc();
					}

				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yh.dl(" + ')');
		}
	}

}
