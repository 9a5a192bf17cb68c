/*
 * Reports progress for one named entry in an IndexedArchive. A query returns 100 once the entry is
 * complete and the archive's partial figure until then. A static helper pops the script integer
 * stack into Config.fogDistance. handleDebugCommand maps numeric debug op codes to client actions:
 * clearing caches, toggling debug mode, measuring heap use, moving the canvas, and logging
 * position or cache figures to the chat log.
 */
package unnamed;
import java.lang.Runtime;
public class SettingValueReader implements ProgressSource {
	String key;
	IndexedArchive archive;

	@Override
	public ItemFlagsKind getKind(int i) { return ItemFlagsKind.PROGRESSIVE; }

	@Override
	public int getValue(int i) {
		// Completion is checked first, so a complete entry returns 100 whatever getEntryProgress
		// would report.
		if(archive.isEntryComplete(key, (byte) 114))
			return 100;
		return archive.getEntryProgress(key, (byte) 1);
	}

	SettingValueReader(IndexedArchive config, String key) {
		this.archive = config;
		this.key = key;
	}

	@Override
	public ItemFlagsKind getKind() { return ItemFlagsKind.PROGRESSIVE; }

	@Override
	public int getProgress() {
		if(archive.isEntryComplete(key, (byte) 47))
			return 100;
		return archive.getEntryProgress(key, (byte) 1);
	}

	@Override
	public int getPercentage() {
		if(archive.isEntryComplete(key, (byte) 87))
			return 100;
		return archive.getEntryProgress(key, (byte) 1);
	}

	static final void popIntToField(ScriptState script, int unused) {
		// intStackSize shrinks as part of the read, and the popped integer is scaled by a constant
		// before it is stored.
		Config.
			fogDistance = script.intStack[(script.intStackSize -= 499135371) * 1861835811] * 1316211691;
	}

	static void handleDebugCommand(int opCode, int unused) {
		// Op codes 28 and 21 throw an Error and an OutOfMemoryError outside the try block. The
		// Exception handler below therefore never catches them, and they reach the caller.
		if(opCode == 28) {
			throw new Error();
		}
		if(opCode == 21) {
			throw new OutOfMemoryError();
		}

		// Any Exception from the chosen action becomes a localized command error line in the chat
		// log. An unknown op code does nothing.
		try {
			if(2 == opCode) {
				EntryCache.clearAll((byte) 117);
			}
			else if(22 == opCode) {
				ChatLog.logLine("" + ViewportSize.reportedValue * 1483596725, 2109516260);
			}
			else if(opCode == 14) {
				SceneSettings settings = client.world.getScene(-1052578589).settings;
				settings.enabled = !settings.enabled;
			}
			else if(opCode == 10) {
				client.debugMode = true;
			}
			else if(opCode == 5) {
				client.debugMode = false;
			}
			else if(16 == opCode) {
				client.world.refresh(572799292);
			}
			else if(opCode == 13) {
				// Subsystems are reset and a collection is requested ten times before measuring,
				// so the figure leans toward live data. System.gc is only a request.
				ScriptOpcodeHandlers.resetClientSubsystems(13809352);

				for(int i = 0; i < 10; i++) {
					System.gc();
				}

				// Used heap in kilobytes
				Runtime runtime = Runtime.getRuntime();
				// Used heap divided by 1024: for example, 52428800 bytes in use gives 51200.
				int usedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				String message = "" + usedMemory;
				ChatLog.logLine(message, 1868328347);
			}
			else if(20 == opCode) {
				// Logs heap use twice, before and after flushing the client caches, so the
				// difference shows roughly what the caches held.
				ScriptOpcodeHandlers.resetClientSubsystems(-837300018);

				for(int i = 0; i < 10; i++) {
					System.gc();
				}

				Runtime runtime = Runtime.getRuntime();
				int reportedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				String message = "" + reportedMemory;
				ChatLog.logLine(message, 2006450488);
				ObjectCache.flushClientCaches(-1978754893);
				ScriptOpcodeHandlers.resetClientSubsystems(1666503595);

				for(int i = 0; i < 10; i++) {
					System.gc();
				}

				reportedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				message = "" + reportedMemory;
				ChatLog.logLine(message, 2094775047);
			}
			else if(3 == opCode) {
				String status = SelfTestHolder.selfTest.run(-2001475568) ? "Success" : "Failure";
				ChatLog.logLine(status, 1911177232);
			}
			else if(15 == opCode) {
				DebugActions.action.execute(2098630754);
			}
			else if(opCode == 6) {
				TimerHolder.timer.setTimeout(1516561460);
			}
			else if(11 == opCode) {
				TimerHolder.timer.setPriority(1071318981);
			}
			else if(opCode == 27) {
				GameCanvasHolder.canvas.setLocation(50, 50);
			}
			else if(8 == opCode) {
				GameCanvasHolder.canvas.setLocation(570424327 * ViewportSize.canvasX,
					ViewportSize.
						canvasY * 1447097233);
			}
			else if(1 == opCode) {
				WeakIdentityMap.updateSession(105097971);
			}
			else if(19 == opCode) {
				// The world start time is reset to the current monotonic time before the refresh
				// is requested and the session updated.
				client.world.startTimeMillis
					= Clock.getMonotonicTimeAlt((byte) 1) * 4108382185827068873L;
				client.world.refreshRequested = true;
				WeakIdentityMap.updateSession(1900436407);
			}
			else if(26 == opCode) {
				Vector3 pos
					= LocalPlayerHolder.localPlayer.getTransform().translation;

				// Shifting right by 9 divides by 512 to give the tile indexes that getTileValue
				// also uses. For example, 25600 >> 9 gives 50.
				String message
					= ((int) pos.x >> 9) + " " + ((int) pos.y >> 9);
				ChatLog.logLine(message, 2034141004);
			}
			else if(opCode == 7) {
				Vector3 pos
					= LocalPlayerHolder.localPlayer.getTransform().translation;

				String message
					= ""
					+ client.world.getScene(-1052578589)
					.planes[LocalPlayerHolder.localPlayer
					.plane].getTileValue((int) pos.x >> 9,
					(int) pos.y >> 9,
					-2019059063);
				ChatLog.logLine(message, 1958752105);
			}
			else if(23 == opCode) {
				// Logs remaining space and capacity for both component caches, then free and total
				// for the texture cache, one line each.
				String message = ComponentState.primaryCache.getRemainingSpace(2017214130) + " "
					+ ComponentState.primaryCache.getCapacity(-
														    2078368163);
				ChatLog.logLine(message, 2098931643);

				message = ComponentState.secondaryCache.getRemainingSpace(1078997684) + " "
					+ ComponentState.secondaryCache.getCapacity(-
														    1803761271);
				ChatLog.logLine(message, 1991524309);

				message = GraphicsHolder.toolkit.textureCache.getFree() + " "
					+ GraphicsHolder.toolkit.textureCache.getTotal();
				ChatLog.logLine(message, 2042841875);
			}
			else if(opCode == 4) {
				ItemStack.resetSession(false, 317409104);
			}
			else if(opCode == 25) {
				// The toggled option is written to preferences at once.
				client.toggleOption = !client.toggleOption;
				CacheManager.preferences.setEnabled(client.toggleOption);
				OutputBuffer.noOp((byte) -116);
			}
			else if(opCode == 17) {
				// Op codes 17, 9 and 29 each set a different displayMode value and then reload the
				// world.
				client.displayMode = 0;
				client.world.reload(-1360343156);
			}
			else if(opCode == 9) {
				client.displayMode = 862318201;
				client.world.reload(-916943880);
			}
			else if(opCode == 29) {
				client.displayMode = 1724636402;
				client.world.reload(-914646525);
			}
		}
		catch(Exception exception) {
			String message
				= ColorPalette.COMMAND_ERROR.getText(ColorKey.language, (short) 25573);
			ChatLog.logLine(message, 1913182172);
		}
	}
}
