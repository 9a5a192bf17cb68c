/*
 * Holds six fixed Mode2 instances, each keeping a scaled int that the IntValued getters unscale,
 * plus static handlers that each take a ScriptState and run one script operation against it. Most
 * handlers read their inputs from intStack after lowering intStackSize, and write results back
 * after raising it. Strings go to values via count instead. Two handlers share the
 * FileStore.openCount and OpType.tickIndex fields: setDestination writes them, and walkToTarget
 * reads them as its target when the camera mode is neither 1 nor 4. Every RuntimeException,
 * including the IllegalStateExceptions thrown by the argument guards, is rethrown through
 * ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class Mode2 implements IntValued {
	static final Mode2	THREE_STATE			= new Mode2(3);
	static final Mode2	FOUR_STATE			= new Mode2(4);
	static final Mode2	ZERO_STATE			= new Mode2(0);
	static final Mode2	FIVE_STATE			= new Mode2(5);
	static final Mode2	TWO_STATE			= new Mode2(2);
	static final Mode2	ONE_STATE			= new Mode2(1);
	/**
	 * Stores the constructor value multiplied by a constant; getId, getCode and getCodeFor
	 * multiply it by a second constant to give back the stored figure.
	 */
	final int			ordinal;

	Mode2(int value) {
		try {
			ordinal = -1417567197 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.<init>(" + ')');
		}
	}

	/**
	 * The int argument is ignored; the result is the same as getId and getCode.
	 */
	@Override
	public int getCodeFor(int i) {
		try {
			return 1 * ordinal * -781309045;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.b(" + ')');
		}
	}

	/**
	 * Each call builds a new array, so callers may change it without touching the constants; the
	 * order is not the numeric one (3, 4, 2, 5, 1, 0).
	 */
	public static Mode2[] all() {
		return (new Mode2[] { THREE_STATE, FOUR_STATE, TWO_STATE, FIVE_STATE, ONE_STATE, ZERO_STATE });
	}

	@Override
	public int getId() {
		return 1 * ordinal * -781309045;
	}

	/**
	 * allModes, allValues, everyMode and listAll return arrays with the same contents and order as
	 * all().
	 */
	public static Mode2[] allModes() {
		return (new Mode2[] { THREE_STATE, FOUR_STATE, TWO_STATE, FIVE_STATE, ONE_STATE, ZERO_STATE });
	}

	public static Mode2[] allValues() {
		return (new Mode2[] { THREE_STATE, FOUR_STATE, TWO_STATE, FIVE_STATE, ONE_STATE, ZERO_STATE });
	}

	@Override
	public int getCode() {
		return 1 * ordinal * -781309045;
	}

	public static Mode2[] everyMode() {
		return (new Mode2[] { THREE_STATE, FOUR_STATE, TWO_STATE, FIVE_STATE, ONE_STATE, ZERO_STATE });
	}

	public static Mode2[] listAll() {
		return (new Mode2[] { THREE_STATE, FOUR_STATE, TWO_STATE, FIVE_STATE, ONE_STATE, ZERO_STATE });
	}

	/**
	 * Takes the secondary cursor when scriptstate.secondary is set, otherwise the primary one, and
	 * passes its current component and level to Utf8Writer.executeOp.
	 */
	static final void transferFrame(ScriptState scriptstate, byte i) {
		try {
			TileCursor cursor = scriptstate.secondary ? scriptstate.secondaryQueue : scriptstate.primaryQueue;
			Utf8Writer.executeOp(cursor.current, cursor.level, scriptstate, 2049849666);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.ez(" + ')');
		}
	}

	/**
	 * The popped key selects a model in ControllerImpl.sharedSettings, and that model's scaled
	 * baseValue is written back onto intStack.
	 */
	static final void pushSetting(ScriptState scriptstate, int i) {
		try {
			int key = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = ControllerImpl.sharedSettings.getModel(key, 2129159383).baseValue * 989612039;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.up(" + ')');
		}
	}

	static final void pushZoneFlag(ScriptState scriptstate, int i) {
		try {
			// The flag is read first, from the top, and the number beneath it second, so a script
			// must push the number before the flag.
			boolean flag = (scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811]) != 0;
			int number = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			// The result is a string, so it goes onto the values stack through count rather than
			// onto intStack.
			scriptstate.values[(scriptstate.count += 1287635885) * 801282085 - 1] = Language.formatNumber(number, 0, flag, ParamTable.sharedLayout, -367686435);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.acf(" + ')');
		}
	}

	static final void applyVector(ScriptState scriptstate, byte i) throws GenericLoadException {
		try {
			scriptstate.intStackSize -= 1497406113;
			// Three adjacent ints starting at the lowered intStackSize are read as x, y and z in
			// the order they were pushed.
			Vector3 position = (Vector3.create((scriptstate.intStack[1861835811 * scriptstate.intStackSize]), (scriptstate.intStack[1861835811 * scriptstate.intStackSize + 1]), (scriptstate.intStack[2 + 1861835811 * scriptstate.intStackSize])));
			CameraManager.sceneLoader.setPositionChecked(position, (short) 10887);
			// The vector is released only after setPositionChecked has returned.
			position.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.akj(" + ')');
		}
	}

	static final void pushMembership(ScriptState scriptstate, int i) {
		try {
			// Pushes 1 when the draw distance setting equals 2, the same test walkToTarget uses as
			// its gate, and 0 otherwise.
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848) == 2 ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.anz(" + ')');
		}
	}

	/**
	 * Returns true for i in 1, 5, 6, 10, 15 or 16, and false otherwise. When i is neither 15 nor
	 * 1, check must be nonzero or an IllegalStateException is thrown and wrapped. For example, (6,
	 * 1) gives true, (7, 1) gives false, and (6, 0) throws.
	 */
	static boolean isSpecialCode(int i, byte check) {
		try {
			if (15 != i && 1 != i) {
				if (check == 0)
					throw new IllegalStateException();
				if (6 != i) {
					if (check == 0)
						throw new IllegalStateException();
					if (16 != i) {
						if (check == 0)
							throw new IllegalStateException();
						if (i != 5 && 10 != i)
							return false;
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.fz(" + ')');
		}
	}

	/**
	 * Every guard on i expects it to be 0; any other value ends the method early, either by
	 * returning or through a wrapped IllegalStateException.
	 */
	static final void walkToTarget(byte i) {
		try {
			// Nothing is done unless the draw distance setting is 2.
			if (FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848) != 2) {
				if (i != 0)
					throw new IllegalStateException();
				return;
			}
			byte[][][] visibility = client.world.getTileData(-745222123);
			// The stamp and row both come from the game cycle, so each call overwrites one row
			// across the four planes and successive cycles step through the rows.
			byte stamp = (byte) (-2141137221 * client.gameCycle - 4 & 255);
			int row = -2141137221 * client.gameCycle % client.world.getSizeX(812502701);
			for (int plane = 0; plane < 4; plane++) {
				if (i != 0)
					throw new IllegalStateException();
				for (int column = 0; column < client.world.getSizeY(-1338731973); column++) {
					byte[] rowData = visibility[plane][row];
					rowData[column] = stamp;
				}
			}
			// When the level read from ScriptHandler.scriptCount is 3, only the row stamping is
			// done.
			if (3 == -514043273 * ScriptHandler.scriptCount)
				return;
			// Resets both entries of the client bounds arrays to empty extremes, with minimums at
			// 1000000 and maximums at 0 or -1000000, before any filling.
			for (int index = 0; index < 2; index++) {
				client.maxHeight[index] = -1000000;
				client.minXs[index] = 1000000;
				client.maxXs[index] = 0;
				client.minYs[index] = 1000000;
				client.maxYs[index] = 0;
			}
			Vector3 activePosition = GameContext2.localPlayer.getWorldTransform().transform;
			CollisionMap terrain = client.world.getTerrain(838739210);
			TileWorld tileWorld = client.world.getScene(-1052578589);
			// Modes 1 and 4 go straight to the target search. Other modes search for a target only
			// when a destination is set in FileStore.openCount.
			if (-1480902761 * CameraMode.mode != 1) {
				if (i != 0)
					return;
				if (-1480902761 * CameraMode.mode != 4) {
					if (i != 0)
						return;
					// With no destination, the only check is at the camera tile. It fills from
					// there when the camera's tile setting, less PacketFactory.counter, is under
					// 3200 and the tile has flag 0x4. Either way it returns.
					if (1643090487 * FileStore.openCount == -1) {
						if ((EnumRegistry.getTileSettingAt(-1216210487 * CameraAnchor.anchorX, -558050131 * SceneState.cameraZ, -514043273 * ScriptHandler.scriptCount, 1325219794) - 1163439657 * PacketFactory.counter) < 3200) {
							if (i != 0)
								throw new IllegalStateException();
							if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][CameraAnchor.anchorX * -1216210487 >> 9][SceneState.cameraZ * -558050131 >> 9] & 0x4) != 0) {
								// Coordinates are in units of 512 per tile, so shifting right by 9
								// gives the tile index.
								BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, CameraAnchor.anchorX * -1216210487 >> 9, SceneState.cameraZ * -558050131 >> 9, false, 1579369232);
								return;
							}
						}
						return;
					}
					if (i != 0)
						return;
				}
			}
			WorldPoint base = client.world.getBase((byte) 2);
			int targetX;
			int targetY;
			// Mode 4 takes its target from the scene controller's transform, made relative to the
			// world base. It gives up on NaN or on a tile outside terrain.flags, since the
			// indexing below would otherwise fail.
			if (4 == CameraMode.mode * -1480902761) {
				Vector3 focus = CameraManager.sceneLoader.getController((byte) 114).getTransformAt(-1918574593);
				if (Float.isNaN(focus.x))
					return;
				targetX = ((int) focus.x - (base.x * 1975889939 << 9));
				targetY = ((int) focus.z - (base.y * 1309947227 << 9));
				if (targetX < 0)
					return;
				if (i != 0)
					throw new IllegalStateException();
				if (targetY < 0)
					return;
				if (i != 0)
					return;
				if (targetX >> 9 >= terrain.flags[(-514043273 * ScriptHandler.scriptCount)].length)
					return;
				if (i != 0)
					throw new IllegalStateException();
				if (targetY >> 9 >= (terrain.flags[-514043273 * ScriptHandler.scriptCount][targetX >> 9]).length)
					return;
			} else if (1 == -1480902761 * CameraMode.mode) {
				// Mode 1 follows the local player's world position.
				targetX = (int) activePosition.x;
				targetY = (int) activePosition.z;
			} else {
				// Any other mode uses the destination stored by setDestination, which is already a
				// local position at a tile centre.
				targetX = 1643090487 * FileStore.openCount;
				targetY = -835309889 * OpType.tickIndex;
			}
			// A flagged target tile is filled from directly with kind 0. Every other fill in this
			// method uses kind 1.
			if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][targetX >> 9][targetY >> 9] & 0x4) != 0) {
				if (i != 0)
					throw new IllegalStateException();
				BufferUsage.fillReachableTiles(tileWorld.activeTiles, 0, targetX >> 9, targetY >> 9, false, 552890990);
				return;
			}
			int cameraTileX;
			int cameraTileY;
			// The start tile is the camera eye in mode 4, bounds-checked like the target, and the
			// camera anchor tile otherwise.
			if (-1480902761 * CameraMode.mode == 4) {
				if (i != 0)
					return;
				Vector3 eye = CameraManager.sceneLoader.getMover(1389339828).getMeshAt(1111545071);
				cameraTileX = (((int) eye.x >> 9) - (1975889939 * base.x));
				cameraTileY = (((int) eye.z >> 9) - (1309947227 * base.y));
				if (cameraTileX < 0 || cameraTileY < 0 || cameraTileX >= terrain.flags[(-514043273 * ScriptHandler.scriptCount)].length)
					return;
				if (i != 0)
					throw new IllegalStateException();
				if (cameraTileY >= terrain.flags[(-514043273 * ScriptHandler.scriptCount)][cameraTileX].length)
					return;
			} else {
				cameraTileX = -1216210487 * CameraAnchor.anchorX >> 9;
				cameraTileY = -558050131 * SceneState.cameraZ >> 9;
			}
			int targetTileX = targetX >> 9;
			int targetTileY = targetY >> 9;
			// On a bridge, no walk is done: the camera tile is filled only if
			// PacketFactory.counter reaches the level-3 tile setting at the anchor.
			if (terrain.isBridgeOnTopLevel(cameraTileX, cameraTileY, -1129279774)) {
				int height = (EnumRegistry.getTileSettingAt(-1216210487 * CameraAnchor.anchorX, -558050131 * SceneState.cameraZ, 3, 1382626752));
				if (1163439657 * PacketFactory.counter >= height) {
					if (i != 0)
						throw new IllegalStateException();
					BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY, false, 668799531);
				}
				return;
			}
			if (-2018235489 * MapLocation.sizeY < 2560) {
				if (i != 0)
					return;
				int deltaX;
				if (targetTileX > cameraTileX) {
					deltaX = targetTileX - cameraTileX;
				} else {
					deltaX = cameraTileX - targetTileX;
				}
				int deltaY;
				if (targetTileY > cameraTileY) {
					if (i != 0)
						return;
					deltaY = targetTileY - cameraTileY;
				} else {
					deltaY = cameraTileY - targetTileY;
				}
				// Identical start and target tiles break out of this block to the error report,
				// because the walk below needs a nonzero delta to divide by.
				trace: {
					if (deltaX == 0) {
						if (0 == deltaY)
							break trace;
						if (i != 0)
							throw new IllegalStateException();
					}
					if (deltaX > -client.world.getSizeX(1184035924)) {
						if (i != 0)
							throw new IllegalStateException();
						if (deltaX < client.world.getSizeX(1878394703)) {
							if (i != 0)
								return;
							if (deltaY > -client.world.getSizeY(-1338731973) && deltaY < client.world.getSizeY(-1338731973)) {
								// Walk from the camera tile to the target tile along the longer axis,
								// stopping at the first tile (or side neighbour) carrying flag 0x4
								if (deltaX > deltaY) {
									if (i != 0)
										return;
									// The step is the minor-to-major slope in 16.16 fixed point.
									// The fraction starts at one half so the minor axis moves at
									// the rounded point. For example, deltaX 4 and deltaY 1 give a
									// step of 16384. The fraction goes 49152, then 65536, so y
									// moves once, on the second x step.
									int step = deltaY * 65536 / deltaX;
									int fraction = 32768;
									while (cameraTileX != targetTileX) {
										if (cameraTileX < targetTileX) {
											if (i != 0)
												throw new IllegalStateException();
											cameraTileX++;
										} else if (cameraTileX > targetTileX) {
											if (i != 0)
												return;
											cameraTileX--;
										}
										if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY] & 0x4) != 0) {
											BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY, false, 629047825);
											return;
										}
										// Both side neighbours are tested as well as the tile
										// itself, each bounds-checked against the plane's column
										// length, so a flagged tile next to the line still stops
										// the walk.
										if (cameraTileY + 1 < (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX]).length && 0 != (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY + 1] & 0x4)) {
											BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY + 1, false, 1003716286);
											return;
										}
										if (cameraTileY > 0 && 0 != (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY - 1] & 0x4)) {
											if (i != 0)
												throw new IllegalStateException();
											BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY - 1, false, 161751017);
											return;
										}
										fraction += step;
										if (fraction >= 65536) {
											if (i != 0)
												throw new IllegalStateException();
											fraction -= 65536;
											// After a diagonal move, only the neighbour further in
											// the direction of travel is tested again.
											if (cameraTileY < targetTileY) {
												cameraTileY++;
												if (cameraTileY + 1 < (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX]).length && 0 != (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY + 1] & 0x4)) {
													if (i != 0)
														throw new IllegalStateException();
													BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY + 1, false, 683995017);
													return;
												}
											} else if (cameraTileY > targetTileY) {
												if (i != 0)
													return;
												cameraTileY--;
												if (cameraTileY > 0) {
													if (i != 0)
														return;
													if (0 != (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY - 1] & 0x4)) {
														if (i != 0)
															throw new IllegalStateException();
														BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY - 1, false, 1303138165);
														return;
													}
												}
											}
										}
									}
									return;
								}
								// The y-major case mirrors the branch above with the axes swapped;
								// side neighbours are x plus and minus one.
								int step = deltaX * 65536 / deltaY;
								int fraction = 32768;
								while (cameraTileY != targetTileY) {
									if (cameraTileY < targetTileY)
										cameraTileY++;
									else if (cameraTileY > targetTileY)
										cameraTileY--;
									if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX][cameraTileY] & 0x4) != 0) {
										if (i != 0)
											throw new IllegalStateException();
										BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX, cameraTileY, false, 1226903785);
										return;
									}
									if (1 + cameraTileX < terrain.flags[-514043273 * ScriptHandler.scriptCount].length && (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX + 1][cameraTileY] & 0x4) != 0) {
										BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, 1 + cameraTileX, cameraTileY, false, 955166760);
										return;
									}
									if (cameraTileX > 0 && (terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX - 1][cameraTileY] & 0x4) != 0) {
										BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX - 1, cameraTileY, false, 1237971062);
										return;
									}
									fraction += step;
									if (fraction >= 65536) {
										fraction -= 65536;
										if (cameraTileX < targetTileX) {
											cameraTileX++;
											if (1 + cameraTileX < terrain.flags[-514043273 * ScriptHandler.scriptCount].length) {
												if (i != 0)
													return;
												if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX + 1][cameraTileY] & 0x4) != 0) {
													BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX + 1, cameraTileY, false, 1600272950);
													return;
												}
											}
										} else if (cameraTileX > targetTileX) {
											if (i != 0)
												return;
											cameraTileX--;
											if (cameraTileX > 0) {
												if (i != 0)
													return;
												if ((terrain.flags[-514043273 * ScriptHandler.scriptCount][cameraTileX - 1][cameraTileY] & 0x4) != 0) {
													BufferUsage.fillReachableTiles(tileWorld.activeTiles, 1, cameraTileX - 1, cameraTileY, false, 1197233778);
													return;
												}
											}
										}
									}
								}
								// Reaching the target tile without finding flag 0x4 fills nothing.
								return;
							}
						}
					}
				}
				// Reached only when the deltas are both zero or out of range. The start tile,
				// target tile and world base are reported, except in mode 4.
				if (-1480902761 * CameraMode.mode != 4) {
					ChatMessageBuffer.reportError((cameraTileX + TextTags.comma + cameraTileY + " " + targetTileX + TextTags.comma + targetTileY + " " + base.x * 1975889939 + TextTags.comma + base.y * 1309947227), new RuntimeException(), (byte) -91);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.ii(" + ')');
		}
	}

	static final void openInterface(ScriptState scriptstate, int i) {
		try {
			TileCursor cursor;
			if (scriptstate.secondary) {
				// In secondary mode, an i other than 306344315 returns without running the string
				// operation.
				if (i != 306344315)
					return;
				cursor = scriptstate.secondaryQueue;
			} else
				cursor = scriptstate.primaryQueue;
			ArchiveLoader.executeStringOp(cursor.current, cursor.level, scriptstate, (byte) 2);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.ie(" + ')');
		}
	}

	static final void pushRegionValue(ScriptState scriptstate, int i) {
		try {
			TileCursor cursor = (scriptstate.secondary ? scriptstate.secondaryQueue : scriptstate.primaryQueue);
			ComponentState component = cursor.current;
			// Pushes the region value from the settings client.getComponentSettings gives for the
			// cursor's current component.
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = ((client.getComponentSettings(component).getRegionValue(-1814318882)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.qr(" + ')');
		}
	}

	static final void pushAccessLevel(ScriptState scriptstate, byte i) {
		try {
			// The result is 0 for major versions below 6 and for 6 with a minor version below 10,
			// and 1 otherwise. For example, 6.9 gives 0, while 6.10 and 7.0 give 1. With i equal
			// to 0, the 0 cases push nothing at all.
			if (455296397 * ScriptOps.instance.majorVersion < 6) {
				if (i == 0)
					return;
				scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else if (ScriptOps.instance.majorVersion * 455296397 == 6 && -899253475 * ScriptOps.instance.minorVersion < 10) {
				if (i == 0)
					return;
				scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else
				scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.aik(" + ')');
		}
	}

	static final void setDestination(ScriptState scriptstate, int i) {
		try {
			// A value of -1 clears the destination; anything else is taken as packed absolute tile
			// coordinates.
			int packed = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
			if (-1 != packed) {
				// Packed as 14-bit x and y coordinates
				int x = packed >> 14 & 0x3fff;
				int y = packed & 0x3fff;
				WorldPoint base = client.world.getBase((byte) 2);
				// Local coordinates are clamped: below zero to 0, and at or past the world size to
				// the last tile.
				int localX = x - base.x * 1975889939;
				if (localX < 0) {
					// A negative local x with i at or above this bound throws, and a negative
					// local y returns without storing anything.
					if (i >= -1781804812)
						throw new IllegalStateException();
					localX = 0;
				} else if (localX >= client.world.getSizeX(-33695197))
					localX = client.world.getSizeX(201236060) - 1;
				int localY = y - 1309947227 * base.y;
				if (localY < 0) {
					if (i >= -1781804812)
						return;
					localY = 0;
				} else if (localY >= client.world.getSizeY(-1338731973))
					localY = client.world.getSizeY(-1338731973) - 1;
				// Stores the centre of the tile, in 512-per-tile units. For example, a local x of
				// 10 becomes 256 + 5120 = 5376.
				FileStore.openCount = -1761164409 * (256 + (localX << 9));
				OpType.tickIndex = (256 + (localY << 9)) * 3424575;
			} else {
				// These are the values walkToTarget compares against -1 to decide that no
				// destination is set.
				FileStore.openCount = 1761164409;
				OpType.tickIndex = -3424575;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.aim(" + ')');
		}
	}

}
