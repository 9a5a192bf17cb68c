/*
 * Keeps the applet and operating-system name used to open URLs, alongside static helpers: browser
 * launching, paired-array sorting, script operations that pop and push values on a ScriptState, a
 * scene-object update, region table allocation and a packet-entry decode. The browser launchers
 * first try the desktop BROWSE action, then fall back by OS-name prefix. setAppletContext must run
 * before any launch reaches the OS branch, because osName starts null. Many methods catch
 * RuntimeException and rethrow it through ErrorWrapper with a tag string.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Desktop;
import java.net.URI;

public class AppletHolder3 {
	/**
	 * These values match the mode literals passed by the launch methods: 0 on Windows, 1 on Mac, 2
	 * for other desktops, and 3 when flag is false.
	 */
	public static final int	MODE_MAC		= 1;
	static Applet			applet		= null;
	static final int			MODE_WINDOWS	= 0;
	static String			osName		= null;
	static final int			MODE_UNIX	= 2;
	static final int			MODE_OTHER	= 3;

	/**
	 * Passes the "openjs" mode string to OperatorType.openBrowser; openJsUrlFallback differs only
	 * in the final int argument.
	 */
	public static void openJsUrl(String url, boolean flag, boolean enabled) {
		OperatorType.openBrowser(url, flag, "openjs", enabled, 1676441027);
	}

	public static void openJsUrlFallback(String url, boolean flag, boolean enabled) {
		OperatorType.openBrowser(url, flag, "openjs", enabled, -988880017);
	}

	/**
	 * Always throws: an Error is not a RuntimeException, so the catch never runs and the Error
	 * escapes, and no instance can be built.
	 */
	AppletHolder3() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.<init>(" + ')');
		}
	}

	/**
	 * Returns Browser.openUrl's result for the given mode with the "openjs" mode string.
	 */
	static boolean checkJsCommand(String url, int mode) {
		return Browser.openUrl(url, mode, "openjs", (byte) 9);
	}

	/**
	 * With flag true and enabled false, the desktop BROWSE action is tried first; success returns
	 * at once, and any exception (bad URI syntax, no handler) falls through to the OS branches.
	 * Prefixes are matched case-sensitively in lower case. Windows takes mode 0 only while enabled
	 * is false, so "windows 10" with enabled true goes to mode 2.
	 */
	public static void launchBrowser(String url, boolean flag, String mode, boolean enabled) {
		if (flag) {
			if (!enabled && Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception ignored) {
					;
				}
			}

			// If setAppletContext has not stored an OS name, this throws NullPointerException.
			if (osName.startsWith("win") && !enabled) {
				AudioSetup.launchUrl(url, 0, 2082936122);
			} else if (osName.startsWith("mac")) {
				Browser.openUrl(url, 1, mode, (byte) 9);
			} else {
				AudioSetup.launchUrl(url, 2, 2082936122);
			}

		} else {
			// With flag false, the desktop and OS checks are skipped and mode 3 is always used.
			AudioSetup.launchUrl(url, 3, 2082936122);
		}
	}

	/**
	 * Same body as launchBrowser, with the same fallback order.
	 */
	public static void launchBrowserFallback(String url, boolean flag, String mode, boolean enabled) {
		if (flag) {
			if (!enabled && Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception ignored) {
					;
				}
			}

			if (osName.startsWith("win") && !enabled) {
				AudioSetup.launchUrl(url, 0, 2082936122);
			} else if (osName.startsWith("mac")) {
				Browser.openUrl(url, 1, mode, (byte) 9);
			} else {
				AudioSetup.launchUrl(url, 2, 2082936122);
			}

		} else {
			AudioSetup.launchUrl(url, 3, 2082936122);
		}
	}

	/**
	 * Stores both values without checks. A null osName makes the startsWith calls in the launch
	 * methods fail later.
	 */
	public static void setAppletContext(Applet newApplet, String newOsName) {
		applet = newApplet;
		osName = newOsName;
	}

	/**
	 * Sorts over the whole index range 0 to length-1, passing values along with keys; an empty
	 * array gives the range 0 to -1.
	 */
	public static void sortLongs(long[] keys, int[] values, int guard) {
		try {
			ByteArrays.sortByKey(keys, values, 0, keys.length - 1, 20174767);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.j(" + ')');
		}
	}

	/**
	 * Reads the array id from argStack at position magic, lowers intStackSize by twice the push
	 * step (2 × 499135371), then reads the two slots this uncovers: the lower one is the index,
	 * the upper one the value. The store happens only when 0 <= index < sizes[arrayId].
	 */
	static final void arrayStore(ScriptState context, byte guard) {
		try {
			int arrayId = context.argStack[709154445 * context.magic];
			context.intStackSize -= 998270742;
			int index = context.intStack[context.intStackSize * 1861835811];
			if (index >= 0) {
				// A guard of 1 or less throws here, before the bounds test.
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (index < context.sizes[arrayId]) {
					context.data[arrayId][index] = context.intStack[1 + 1861835811 * context.intStackSize];
					return;
				}

				if (guard <= 1) {
					throw new IllegalStateException();
				}
			}

			// Reached for a negative index or one at or past sizes[arrayId]; the exception is
			// wrapped below.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.am(" + ')');
		}
	}

	/**
	 * Pushes exactly one int. It pushes 1 when the scaled gameState is not 9 or isNotKindSix
	 * holds, and 0 if ready is already set. It pushes 1 while the scaled timestamp is within 1000
	 * of the clock: a timestamp of 5000 against a clock of 5600 gives 5000 > 4600, so 1. Otherwise
	 * it sends the entry-point packet and pushes 0.
	 */
	static final void pushLoginState(ScriptState context, int guard) {
		try {
			if (1169669643 * client.gameState != 9 || ValueKind.isNotKindSix(-1058466545)) {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1;
			} else if (SharedState.ready) {
				if (guard == -1566783704) {
					throw new IllegalStateException();
				}

				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else if (ScriptOps4.timestamp * 3850035935513370637L
					> Clock.monotonicTimeChecked((byte) 1) - 1000L) {
				if (guard == -1566783704) {
					throw new IllegalStateException();
				}

				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1;
			} else {
				// ready is set before the packet is built, so later calls take the branch above
				// and send nothing more.
				SharedState.ready = true;
				Packet packet = PacketFactory.createBuffer(OutgoingPacket.entryPointInfo,
						client.connection.cipher, 2136803159);
				packet.layout.writeIntBE(-821544947 * MapRegions.entryPoint, (short) 18982);
				client.connection.preparePacket(packet, -735073998);
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.apv(" + ')');
		}
	}

	/**
	 * Finds the interactive object at plane, layer, x, y in the active scene and hands map to it
	 * according to its type. Both coordinates must be at least 1 and at most size-2, which skips a
	 * one-tile border; with getSizeX 104, x runs from 1 to 102.
	 */
	static final void applyObjectAction(int plane, int layer, int x, int y,
			SceneData map, byte guard) {
		try {
			if (x >= 1 && y >= 1) {
				if (guard <= 0) {
					return;
				}

				if (x <= client.world.getSizeX(646994608) - 2
						&& y <= client.world.getSizeY(-1338731973) - 2) {
					// Both paths return here; with no scene, no object is looked up.
					if (client.world.getScene(-1052578589) == null) {
						if (guard <= 0) {
							return;
						}

						return;
					}

					MapLoader target = client.world.getActiveScene((byte) -47);
					Drawable2 object = target.getInteractiveAtIndexed(plane, layer, x, y, -1180722312);
					if (object != null) {
						if (guard <= 0) {
							return;
						}

						// Only these four types get the map; any other Drawable2 is left unchanged.
						if (object instanceof LocEntity) {
							((LocEntity) object).attachTo(map, (byte) 102);
						} else if (object instanceof TileObjectRenderer) {
							if (guard <= 0) {
								return;
							}

							((TileObjectRenderer) object).queueEntityAt(map, 570429136);
						} else if (object instanceof SceneObject) {
							((SceneObject) object).addCollision(map, -1682970701);
						} else if (object instanceof SceneObject2) {
							if (guard <= 0) {
								throw new IllegalStateException();
							}

							((SceneObject2) object).applyEffect(map, 1935803447);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.x(" + ')');
		}
	}

	/**
	 * With both arrays present, stores ids, allocates one pool count per id and sizes
	 * regionData[i] to sizes[i] null rows. sizes must be at least ids.length long with no negative
	 * entries, or the loop throws. A null ids clears all three tables. A null sizes throws only
	 * when guard >= -2003363834; otherwise it also clears.
	 */
	public static void setRegionData(int[] ids, int[] sizes, int guard) {
		try {
			if (null != ids) {
				if (sizes != null) {
					RatioTables.scratchTable = ids;
					ByteArrays.poolCounts = new int[ids.length];
					DefinitionCache.regionData = new byte[ids.length][][];

					// scratchTable was just set to ids, so this runs once per id.
					for (int i = 0; i < RatioTables.scratchTable.length; i++) {
						DefinitionCache.regionData[i] = new byte[sizes[i]][];
					}

					return;
				}

				if (guard >= -2003363834) {
					throw new IllegalStateException();
				}
			}

			RatioTables.scratchTable = null;
			ByteArrays.poolCounts = null;
			DefinitionCache.regionData = (byte[][][]) null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.m(" + ')');
		}
	}

	/**
	 * Chooses the secondary or primary TileCursor and passes its current state and level to
	 * setComponentValue. On the secondary path, a guard of 24 or less returns without calling it.
	 */
	static final void invokeLoopScript(ScriptState context, byte guard) {
		try {
			TileCursor selected;
			if (context.secondary) {
				if (guard <= 24) {
					return;
				}

				selected = context.secondaryQueue;
			} else {
				selected = context.primaryQueue;
			}

			TileCursor frame = selected;
			ScriptOps6.setComponentValue(frame.current, frame.level, context, -1044184188);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.jm(" + ')');
		}
	}

	/**
	 * Lowers count by the same step that string pops use elsewhere (see sendMessageOp), dropping
	 * the top string without reading it.
	 */
	static final void popStringValue(ScriptState context, int guard) {
		try {
			context.count -= 1287635885;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.at(" + ')');
		}
	}

	/**
	 * The keyed entry is read before the signed value, so the reads follow the stream order. Tag,
	 * scaleX and scaleY are multiplied before being passed on; shape and kind pass unchanged.
	 */
	public static TypedEntry buildTileInfo(PacketBuffer reader, int guard) {
		try {
			TypedEntry entry = BitUtils.decodeKeyedEntry(reader, -2014247134);
			int value = reader.readMediumSigned(-1370442580);
			return new ObjectDefinitionEntry(-235930029 * entry.tag, entry.shape, entry.kind,
					entry.scaleX * 1750515049, entry.scaleY * -1638764319, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pl.w(" + ')');
		}
	}

}
