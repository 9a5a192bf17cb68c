/*
 * Opens URLs in a browser and holds a set of unrelated static script-engine and data helpers. The
 * two openBrowserUrl variants try java.awt.Desktop first. When Desktop is unsupported, bypassed by
 * useShell, or throws, they fall back to a numbered launch mode chosen from the OS name stored by
 * setBrowserContext. The script operations read and write the int stack of a ScriptState.
 * allocateMapBuffers replaces three static arrays held by other classes as one group.
 */
package unnamed;
import java.applet.Applet;
import java.awt.Desktop;
import java.net.URI;

public class BrowserLauncher {

	/**
	 * The four MODE_ values 0 to 3 equal the literal modes that the launch methods pass to
	 * ByteDecoder.openUrlWithMode and MenuGroupRenderer.launchUrl.
	 */
	static final int MODE_NATIVE = 0;

	public static final int MODE_BROWSE = 1;

	static final int MODE_SHELL = 2;

	static final int MODE_FALLBACK = 3;

	/**
	 * Set together with osName by setBrowserContext.
	 */
	static Applet browserApplet = null;

	/**
	 * Must be non-null before openBrowserUrl reaches its OS checks, since calling startsWith on
	 * null throws NullPointerException.
	 */
	static String osName = null;

	/**
	 * Both JavaScript-URL openers delegate to OperatorType.openUrl with the fixed target "openjs"
	 * and differ only in the trailing constant they pass.
	 */
	public static void openJavaScriptUrl(String javpUrl, boolean forceWindow, boolean useShell) {
		OperatorType.openUrl(javpUrl, forceWindow, "openjs", useShell, 1676441027);
	}

	public static void openJavaScriptUrlAlt(String javpUrl, boolean forceWindow, boolean useShell) {
		OperatorType.openUrl(javpUrl, forceWindow, "openjs", useShell, -988880017);
	}

	public static void setBrowserContext(Applet browserApplet, String osName) {
		BrowserLauncher.browserApplet = browserApplet;
		BrowserLauncher.osName = osName;
	}

	/**
	 * Hands the whole array range, 0 through values.length - 1, to ByteBufferPool2.quickSort
	 * together with the indices array.
	 */
	public static void sortLongsWithIndices(long[] values, int[] indices, int dummy) {
		ByteBufferPool2.quickSort(values, indices, 0, values.length - 1, 20174767);
	}

	/**
	 * Creates a {@code BrowserLauncher} object.
	 * @throws Throwable always
	 */
	BrowserLauncher() throws Throwable {
		throw new Error();
	}

	/**
	 * Asks MenuGroupRenderer.launchUrl to open the URL under target "openjs" with the given mode
	 * and returns its boolean result.
	 */
	static boolean canOpenJavaScriptUrl(String url, int mode) {
		return MenuGroupRenderer.launchUrl(url, mode, "openjs", (byte) 9);
	}

	public static void openBrowserUrl(String url, boolean useBrowser, String target, boolean useShell) {
		if (useBrowser) {
			// Desktop.browse is tried only when useShell is false and the platform reports BROWSE
			// support. A malformed URI or any launch failure is swallowed, and control falls
			// through to the OS-specific path.
			if (!useShell && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception exception) {
				}
			}

			// Names starting with "win" use mode 0 unless useShell is set. Names starting with
			// "mac" go through launchUrl with mode 1 and the caller's target, whatever useShell
			// is. Every other name, and "win" with useShell, uses mode 2; for example, "windows
			// 10" with useShell true lands on mode 2.
			if (osName.startsWith("win") && !useShell) {
				ByteDecoder.openUrlWithMode(url, 0, 2082936122);
			} else if (osName.startsWith("mac")) {
				MenuGroupRenderer.launchUrl(url, 1, target, (byte) 9);
			} else {
				ByteDecoder.openUrlWithMode(url, 2, 2082936122);
			}
		} else {
			// With useBrowser false no browser launch is attempted and mode 3 is used directly.
			ByteDecoder.openUrlWithMode(url, 3, 2082936122);
		}
	}

	/**
	 * Follows the same decision path as openBrowserUrl, step for step.
	 */
	public static void openBrowserUrlWithFrame(String url, boolean useBrowser, String target, boolean useShell) {
		if (useBrowser) {
			if (!useShell && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception exception) {
				}
			}

			if (osName.startsWith("win") && !useShell) {
				ByteDecoder.openUrlWithMode(url, 0, 2082936122);
			} else if (osName.startsWith("mac")) {
				MenuGroupRenderer.launchUrl(url, 1, target, (byte) 9);
			} else {
				ByteDecoder.openUrlWithMode(url, 2, 2082936122);
			}
		} else {
			ByteDecoder.openUrlWithMode(url, 3, 2082936122);
		}
	}

	static final void storeArrayElement(ScriptState state, byte dummy) {
		// The array id comes from the operand at the current program position. The index and the
		// value to store are read from adjacent int-stack slots after the stack size is adjusted,
		// with the value in the slot after the index.
		int arrayId = state.intOperands[709154445 * state.magic];
		int index = state.intStack[(state.intStackSize -= 998270742) * 1861835811];
		// Indices outside 0 to arraySizes[arrayId] - 1 throw RuntimeException after the stack size
		// has already changed; with a size of 5, index 4 is stored and index 5 throws.
		if (index >= 0 && index < state.arraySizes[arrayId]) {
			state.intArrays[arrayId][index] = state.intStack[1861835811 * state.intStackSize + 1];
		} else {
			throw new RuntimeException();
		}
	}

	static final void pushConnectionCheck(ScriptState state, int dummy) {
		// The result written to the int stack is 1, with no request sent, when the decoded game
		// state is not 9 or when ValueKind.isNotKindSix returns true.
		if (9 == client.gameState * 1169669643 && !ValueKind.isNotKindSix(-1058466545)) {
			// While a request is pending the result is 0. If the last request time lies within
			// 1000 of SystemClock.currentTime, the result is 1 and nothing is sent.
			if (EntryRegistry.requestPending) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else if (ItemStack.lastRequestTime * 3850035935513370637L > SystemClock.currentTime((byte) 1) - 1000L) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
			} else {
				// The pending flag is set before the packet is queued, so later calls take the
				// first branch while it stays set; the packet carries MapRegions.entryPoint as an
				// int.
				EntryRegistry.requestPending = true;
				Packet packet = PacketFactory.createBuffer(OutgoingPacket.CONNECTION_CHECK, client.connection.cipher, 2136803159);
				packet.layout.writeInt(-821544947 * MapRegions.entryPoint);
				client.connection.preparePacket(packet, -735073998);
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
		}
	}

	static final void handleSceneObjectClick(int level, int x, int y, int widthAndHeight, LocTarget target, byte dummy) {
		// Both coordinates must lie one unit inside the map edges: y between 1 and getSizeX() - 2,
		// and widthAndHeight between 1 and getSizeY() - 2. With a size of 104, values 1 to 102
		// pass, and a missing map region also skips the update.
		if (y >= 1 && widthAndHeight >= 1 && y <= client.world.getSizeX(646994608) - 2 && widthAndHeight <= client.world.getSizeY(-1338731973) - 2 && client.world.getMapRegion(-1052578589) != null) {
			SceneLocation location = client.world.getSceneGraph((byte) -47).getLocation(level, x, y, widthAndHeight, -1180722312);
			// Dispatches on the runtime class of the location; a null location, or a type outside
			// these four, is left untouched.
			if (location != null) {
				if (location instanceof DynamicLocation) {
					((DynamicLocation)location).applyTarget(target, (byte) 102);
				} else if (location instanceof WallLocation) {
					((WallLocation)location).addToScene(target, 570429136);
				} else if (location instanceof GroundLocation) {
					((GroundLocation)location).applyConfig(target, -1682970701);
				} else if (location instanceof WallDecorLocation) {
					((WallDecorLocation)location).applyTarget(target, 1935803447);
				}
			}

		}
	}

	public static void allocateMapBuffers(int[] fileIds, int[] fileSizes, int dummy) {
		// Both arrays must be non-null to allocate; if either is null, all three shared static
		// arrays are cleared together so they stay consistent as a set.
		if (fileIds != null && fileSizes != null) {
			ArrayAllocator.fileIds = fileIds;
			// fileIds is kept by reference, while fileStates and the outer fileData array are new
			// arrays of the same length. fileSizes needs at least fileIds.length entries, or the
			// loop throws ArrayIndexOutOfBoundsException.
			ByteBufferPool2.fileStates = new int[fileIds.length];
			DefinitionCache.fileData = new byte[fileIds.length][][];

			for (int i = 0; i < ArrayAllocator.fileIds.length; ++i) {
				// Each entry gets fileSizes[i] null sub-arrays; for example, sizes {3, 0} give
				// fileData[0] with 3 null slots and an empty fileData[1].
				DefinitionCache.fileData[i] = new byte[fileSizes[i]][];
			}

		} else {
			ArrayAllocator.fileIds = null;
			ByteBufferPool2.fileStates = null;
			DefinitionCache.fileData = null;
		}
	}

	static final void runScriptOnLocation(ScriptState state, byte dummy) {
		TileCursor target;
		// The secondary flag selects which queue's current component and level are passed to
		// ScriptOps6.opSetSlotValue.
		if (state.secondary) {
			if (dummy <= 24) {
				return;
			}

			target = state.secondaryQueue;
		} else {
			target = state.primaryQueue;
		}

		ComponentState component = target.current;
		ClientFlags flags = target.level;
		ScriptOps6.opSetSlotValue(component, flags, state, -1044184188);
	}

	static final void popIntStackPointer(ScriptState state, int dummy) {
		state.count -= 1287635885;
	}

	public static ClassLoaderUtil readExtendedEntry(PacketBuffer buf, int dummy) {
		// The base entry is decoded first and the 24-bit value is read right after it, so the
		// buffer holds base then extra. The base fields pass through their read multipliers into
		// the new ExtendedEntry.
		ClassLoaderUtil base = EntryDecoder.decodeInterfaceComponent(buf, -2014247134);
		int extra = buf.read24BitInteger(-1370442580);
		return new ExtendedEntry(-235930029 * base.id, base.primaryType, base.secondaryType, 1750515049 * base.firstValue, base.secondValue * -1638764319, extra);
	}
}
