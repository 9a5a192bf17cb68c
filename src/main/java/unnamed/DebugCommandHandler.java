/*
 * Reports load progress for one named entry of an IndexedArchive, and holds two static helpers:
 * one pops a script int into the fog distance, and one runs numbered debug commands.
 * getValueForLevel, fetchLevel and fetchCount each return 100 when loadByName succeeds for
 * optionName, and otherwise the archive's percent for that name. They differ only in the byte they
 * pass and in getValueForLevel's guard check. typeFor and getType both give ConfigTable.EXTENDED.
 * runDebugCommand picks a branch by command number, and several branches act only when guard
 * equals 1816593017.
 */
package unnamed;
import java.lang.Runtime;

public class DebugCommandHandler implements SlotContainer {
	/**
	 * The name every getter looks up in settings; it is fixed at construction.
	 */
	final String optionName;
	final IndexedArchive settings;

	@Override
	public ConfigTable typeFor(int guard) {
		try {
			return ConfigTable.EXTENDED;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mr.b(" + ')');
		}
	}

	@Override
	public int getValueForLevel(int guard) {
		try {
			// A loaded entry reports 100 without reading its percent, except that guard -853770494
			// throws instead.
			if (this.settings.loadByName(this.optionName, (byte) 114)) {
				if (guard == -853770494) {
					throw new IllegalStateException();
				}

				return 100;
			} else {
				return this.settings.getPercentByName(this.optionName, (byte) 1);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mr.m(" + ')');
		}
	}

	DebugCommandHandler(IndexedArchive settings, String optionName) {
		try {
			this.settings = settings;
			this.optionName = optionName;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mr.<init>(" + ')');
		}
	}

	@Override
	public ConfigTable getType() {
		return ConfigTable.EXTENDED;
	}

	@Override
	public int fetchLevel() {
		// Gives the same answer as getValueForLevel but without the guard check.
		return this.settings.loadByName(this.optionName, (byte) 47)
				? 100
				: this.settings.getPercentByName(this.optionName, (byte) 1);
	}

	@Override
	public int fetchCount() {
		return this.settings.loadByName(this.optionName, (byte) 87)
				? 100
				: this.settings.getPercentByName(this.optionName, (byte) 1);
	}

	/**
	 * Pops one int off the script int stack and stores it in Config.fogDistance multiplied by
	 * 1316211691. The size field is lowered, through its multiplier, before it is used as the
	 * index.
	 */
	static final void setBitValue(ScriptState state, int guard) {
		try {
			Config.fogDistance = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * 1316211691;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mr.air(" + ')');
		}
	}

	static void runDebugCommand(int command, int guard) {
		try {
			// Command 28 throws Error only with the matching guard. Error is not an Exception or
			// RuntimeException, so it escapes both catch blocks below.
			if (command == 28) {
				if (guard != 1816593017) {
					;
				} else {
					throw new Error();
				}
			} else if (command == 21) {
				// Raised for command 21 whatever the guard; like the Error above, neither catch
				// handles it.
				throw new OutOfMemoryError();
			} else {
				// An Exception from any command below is caught here, so one bad command does not
				// end the caller.
				try {
					if (2 == command) {
						if (guard != 1816593017) {
							;
						} else {
							FileCache.resetSubsystems((byte) 117);
						}
					} else if (22 == command) {
						// Logs fps, read through its multiplier, as a chat line.
						ChatLog.logLine(client.fps * 1483596725 + "", 2109516260);
					} else {
						boolean enabled;
						// Toggles the scene's spatialIndex flag. With a wrong guard, turning it on
						// returns early, but turning it off still happens.
						if (command == 14) {
							Logger options = client.world.getScene(-1052578589).spatialIndex;
							if (!options.enabled) {
								if (guard != 1816593017) {
									return;
								}

								enabled = true;
							} else {
								enabled = false;
							}

							options.enabled = enabled;
						} else if (command == 10) {
							if (guard != 1816593017) {
								;
							} else {
								client.fpsOverlay = true;
							}
						} else if (command == 5) {
							if (guard != 1816593017) {
								throw new IllegalStateException();
							} else {
								client.fpsOverlay = false;
							}
						} else if (16 == command) {
							if (guard != 1816593017) {
								;
							} else {
								client.world.reset(572799292);
							}
						} else if (command == 13) {
							// Resets subsystems, runs ten GC requests, then logs used heap in KB
							// as total minus free divided by 1024. For example, 300 MB total with
							// 100 MB free logs 204800.
							ScriptOpcodeHandlers.resetClientSubsystems(13809352);

							for (int i = 0; i < 10; ++i) {
								System.gc();
							}

							Runtime runtime = Runtime.getRuntime();
							int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
							ChatLog.logLine(usedKb + "", 1868328347);
						} else if (20 == command) {
							if (guard != 1816593017) {
								;
							} else {
								// Measures used memory twice: first after a reset and ten GC
								// requests, then again after also flushing client caches and
								// resetting. The two logged numbers therefore bracket the cache
								// flush.
								ScriptOpcodeHandlers.resetClientSubsystems(-837300018);

								int usedKb;
								for (usedKb = 0; usedKb < 10; ++usedKb) {
									if (guard != 1816593017) {
										throw new IllegalStateException();
									}

									System.gc();
								}

								Runtime runtime = Runtime.getRuntime();
								usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
								ChatLog.logLine(usedKb + "", 2006450488);
								ObjectCache.flushClientCaches(-1978754893);
								ScriptOpcodeHandlers.resetClientSubsystems(1666503595);

								for (int i = 0; i < 10; ++i) {
									System.gc();
								}

								int usedKbAfter = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
								ChatLog.logLine(usedKbAfter + "", 2094775047);
							}
						} else if (3 == command) {
							// Logs "Success" or "Failure" from the ready flag.
							ChatLog.logLine(StatusFlags.ready.isReady(-2001475568) ? "Success" : "Failure", 1911177232);
						} else if (15 == command) {
							SharedState.currentEntry.reset(2098630754);
						} else if (command == 6) {
							if (guard != 1816593017) {
								;
							} else {
								PrefStorage.fileSystem.compact(1516561460);
							}
						} else if (11 == command) {
							if (guard != 1816593017) {
								;
							} else {
								PrefStorage.fileSystem.release(1071318981);
							}
						} else if (command == 27) {
							// Command 27 moves the canvas to 50,50, and command 8 moves it back to
							// the stored canvasX and canvasY.
							ModeValue.canvas.setLocation(50, 50);
						} else if (8 == command) {
							ModeValue.canvas.setLocation(570424327 * client.canvasX, client.canvasY * 1447097233);
						} else if (1 == command) {
							WeakIdentityCache.initClientState(105097971);
						} else if (19 == command) {
							if (guard != 1816593017) {
								;
							} else {
								// Records a new start time and flags a pending save before
								// reinitialising client state.
								client.world.startTimeMillis = Clock.monotonicTimeChecked((byte) 1) * 4108382185827068873L;
								client.world.pendingSave = true;
								WeakIdentityCache.initClientState(1900436407);
							}
						} else {
							Vector3 position;
							if (26 == command) {
								position = GameContext2.localPlayer.getWorldTransform().transform;
								// Converts world x and z to tile numbers by shifting right 9,
								// which is division by 512 rounded down. For example, x 1536.7
								// becomes 1536, then 3.
								ChatLog.logLine((((int) position.x >> 9) + " " + ((int) position.z >> 9)), 2034141004);
							} else if (command == 7) {
								position = GameContext2.localPlayer.getWorldTransform().transform;
								// Logs the raw value stored at the player's tile in the player's
								// own layer.
								ChatLog.logLine(
										client.world.getScene(-1052578589).layers[GameContext2.localPlayer.layerIndex]
												.getRaw((int) position.x >> 9, (int) position.z >> 9, -2019059063)
												+ "",
										1958752105);
							} else if (23 == command) {
								// Prints count and limit for three caches, one chat line each.
								ChatLog.logLine(
										(ComponentState.primaryPool.getCount(2017214130) + " "
												+ ComponentState.primaryPool.getLimit(-2078368163)),
										2098931643);
								ChatLog.logLine(
										(ComponentState.secondaryPool.getCount(1078997684) + " "
												+ ComponentState.secondaryPool.getLimit(-1803761271)),
										1991524309);
								ChatLog.logLine(
										(ClientConfig3.instance.cache.getCount() + " "
												+ ClientConfig3.instance.cache.getLimit()),
										2042841875);
							} else if (command == 4) {
								ScriptOps4.clearCaches(false, 317409104);
							} else if (command == 25) {
								// The toggled wireframe value is passed straight to the overlay so
								// the two stay in step.
								client.wireframe = !client.wireframe;
								ClientState2.current.setOverlayEnabled(client.wireframe);
								AsyncStreamWriter.doNothing((byte) -116);
							} else if (command == 17) {
								if (guard != 1816593017) {
									;
								} else {
									// Commands 17, 9 and 29 each store a different cameraSetting
									// and then update the scene so it takes effect.
									client.cameraSetting = 0;
									client.world.updateScene(-1360343156);
								}
							} else if (command == 9) {
								if (guard != 1816593017) {
									;
								} else {
									client.cameraSetting = 862318201;
									client.world.updateScene(-916943880);
								}
							} else if (command == 29) {
								if (guard != 1816593017) {
									;
								} else {
									client.cameraSetting = 1724636402;
									client.world.updateScene(-914646525);
								}
							}
						}
					}
				} catch (Exception error) {
					// Any Exception becomes a single chat line with the command error text; the
					// Errors from commands 21 and 28 never reach here.
					ChatLog.logLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 25573),
							1913182172);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mr.l(" + ')');
		}
	}
	
}
