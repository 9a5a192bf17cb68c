/*
 * Runs text typed into the developer console: help, display, connection, variable, output-file and
 * script commands, each logging its result through ChatLog.logLine. Text that no command handles
 * is sent to the server in game states 12 and 9. The class also implements Controller4 by queuing
 * a COMMAND packet whose one payload byte comes from the stored TileType. Its static script
 * operations take an int from a ScriptState and pass it on. Several pass it with the script block
 * its upper 16 bits select; one sets a field on a component.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ConsoleCommands implements Controller4 
{

	/**
	 * getCodeFor on this TileType supplies the only payload byte of every packet setVolume, start
	 * and stop send.
	 */
	final TileType tileType;

	public static GlobalResource globalResource;

	public static GlobalState globalState;

	@Override
	public void setVolume(short dummy) {
		try {
			// setVolume, start and stop all build and enqueue the same packet, so a change to
			// the payload has to be made in all three.
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND, client.connection.cipher, 2063413412);
			packet.layout.writeByteOffset(tileType.getCodeFor(1489225975), -1227117707);
			// The packet is only prepared on client.connection here; the cipher it needs was given
			// when the buffer was created.
			client.connection.preparePacket(packet, -760735504);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.m(").append(')').toString());
		}
	}

	@Override
	public void start() {
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND, client.connection.cipher, 2063532908);
		packet.layout.writeByteOffset(tileType.getCodeFor(1489225975), -1227117707);
		// Unlike setVolume, start and stop have no try/catch, so a RuntimeException reaches the
		// caller unwrapped.
		client.connection.preparePacket(packet, 1544729492);
	}

	@Override
	public void stop() {
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND, client.connection.cipher, 2126058140);
		packet.layout.writeByteOffset(tileType.getCodeFor(1489225975), -1227117707);
		client.connection.preparePacket(packet, -484002450);
	}

	ConsoleCommands(TileType tileType) {
		try {
			this.tileType = tileType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.<init>(").append(')').toString());
		}
	}

	static final void runIntOp(ScriptState state, int dummy) {
		try {
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// The upper 16 bits of the value taken from the stack pick the script block; the full
			// value selects the config entry.
			ClientStatusTask.setBooleanFromStack(ConfigStateLogin.getConfigEntry(value, 573704485), ScriptHandler.scriptBlocks[value >> 16], state, (byte) 97);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.cj(").append(')').toString());
		}
	}

	static final void storeStackIntToField
			(ComponentState component, ClientFlags itemTable, ScriptState state, byte dummy) 
	{
		try {
			// The int taken from the stack is scaled by the multiplier and stored in spotLight
			// before the component is passed to WidgetUpdater.markVisible.
			component.spotLight = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * 537378073;
			WidgetUpdater.markVisible(component, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.cq(").append(')').toString());
		}
	}

	static final void dispatchStackOp(ScriptState state, int dummy)
	{
		try {
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			MovingSprite.processSequence(ConfigStateLogin.getConfigEntry(value, 1811988879), ScriptHandler.scriptBlocks[value >> 16], state, (byte) 92);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.eb(").append(')').toString());
		}
	}

	static final void pushLookupResult(ScriptState state, byte dummy) 
	{
		try {
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// Subtracts the step constant from intStackSize and adds it back, so after replacing
			// the value with its converted form the size is where it started.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.converter.convert(value, (byte) 34);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.ato(").append(')').toString());
		}
	}

	static final void pushStackLocal(ScriptState state, int dummy) 
	{
		try {
			// Raises count and stores, in values at the slot the new count maps to, the frame that
			// argStack selects through the magic field.
			state.values[(state.count += 1287635885) * 801282085 - 1] =
				state.frames[state.argStack[709154445 * state.magic]];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.ap(").append(')').toString());
		}
	}

	/**
	 * firstOption and secondOption matter only when the text is forwarded, where each becomes one
	 * byte of 1 or 0.
	 */
	public static void handleCommand(String command, boolean firstOption, boolean secondOption, int dummy)
	{
		try 
		{
			// The help block handles commands, help, cls, displayfps, renderer, heap and
			// getcamerapos, each ending with return. Any other text breaks out to devCommands.
			helpCommands:
			{
				try 
				{
					// "commands" reaches the help list directly; "help" reaches it only after
					// passing the dummy check. A dummy other than 472668492 throws
					// IllegalStateException inside this try, so it is logged as COMMAND_ERROR
					// rather than rethrown.
					if (!command.equalsIgnoreCase("commands")) 
					{
						if (dummy != 472668492)
							throw new IllegalStateException();
						if (!command.equalsIgnoreCase("help")) 
						{
							if (command.equalsIgnoreCase("cls")) 
							{
								if (dummy != 472668492)
									return;
								// Resets the console view so that no lines remain shown and the
								// scroll offset is back at the start.
								DevConsole.scrollOffset = 0;
								DevConsole.lineCount = 0;
								return;
							}
							if (command.equalsIgnoreCase("displayfps")) 
							{
								client.fpsOverlay = !client.fpsOverlay;
								if (client.fpsOverlay) 
								{
									if (dummy != 472668492)
										return;
									ChatLog.logLine("FPS on", 1965204324);
									return;
								}
								ChatLog.logLine("FPS off",1890529750);
								return;
							}
							// renderer and heap use equals, not equalsIgnoreCase, so "Renderer" is
							// not matched here and moves on to devCommands.
							if (command.equals("renderer")) 
							{
								if (dummy != 472668492)
									return;
								AdapterInfo mixer = ScriptConstants.renderer.getAdapterInfo();
								ChatLog.logLine("Toolkit ID: " + FrameScheduler.settings.screenSizeSettingAlt.getStateValue(213949339), 1904895729);
								ChatLog.logLine("Vendor: " + -520475909 * mixer.vendorId, 1868977501);
								ChatLog.logLine("Name: " + mixer.name, 2081508908);
								ChatLog.logLine("Version: " + mixer.versionNumber * -978249035, 2037980609);
								ChatLog.logLine("Device: " + mixer.device, 2140884033);
								ChatLog.logLine("Driver Version: " + mixer.driverVersion * 1005510818499277673L, 1956907377);
								return;
							}
							if (command.equals("heap")) {
								ChatLog.logLine("Heap: " + -387153709 * ViewportSize.maxHeapMb + "MB", 1961842053);
								return;
							}
							if (command.equalsIgnoreCase("getcamerapos")) {
								WorldPoint worldbase = client.world.getBase((byte) 2);
								// Each coordinate is split into a coarse and a fine part. The
								// anchor is shifted right by 9 and added to the scaled base; >> 6
								// gives the coarse part and & 0x3f the remainder. For example, a
								// base of 3200 plus a shift of 10 gives 3210 >> 6 = 50 and 3210 &
								// 63 = 10.
								int xShift = CameraAnchor.anchorX * -1216210487 >> 9;
								int zShift = -558050131 * SceneState.cameraZ >> 9;
								int xFineShift = CameraAnchor.anchorX * -1216210487 >> 9;
								ChatLog.logLine("Pos: " + GameContext2.localPlayer.layerIndex + ","
															+ (worldbase.x * 1975889939 + xShift >> 6) + ","
															+ (worldbase.y * 1309947227 + zShift >> 6) + ","
															+ (worldbase.x * 1975889939 + xFineShift & 0x3f) + ","
															+ ((-558050131 * SceneState.cameraZ >> 9) + 1309947227
																	* worldbase.y & 0x3f) + " Height: "
															+ ((EnumRegistry.getTileSettingAt(CameraAnchor.anchorX * -1216210487,-558050131 * SceneState.cameraZ,
																				GameContext2.localPlayer.layerIndex, 1707479213))
																	- 1163439657 * PacketFactory.counter), 2059534624);
								// The Look line uses the same split, with lookTileX and
								// lastTxCount in place of the camera anchor. Its height subtracts
								// the eventCount term rather than the counter term.
								ChatLog.logLine("Look: " + GameContext2.localPlayer.layerIndex + ","
															+ (worldbase.x * 1975889939 + (-355418091) * (CameraConfig.lookTileX) >> 6) + ","
															+ (worldbase.y * 1309947227 + 112397081 * (VarLookupResolver.lastTxCount) >> 6) + ","
															+ (worldbase.x * 1975889939 + (-355418091) * CameraConfig.lookTileX & 0x3f) + ","
															+ (worldbase.y * 1309947227 + 112397081 * VarLookupResolver.lastTxCount & 0x3f) + " Height: "
															+ ((EnumRegistry.getTileSettingAt(CameraConfig.lookTileX * -355418091, 112397081 * VarLookupResolver.lastTxCount, GameContext2.localPlayer.layerIndex,1503735341))
																	- -222074433 * EventRecorder.eventCount), 2145665805);
								return;
							}
							break helpCommands;
						}
						if (dummy != 472668492)
							return;
					}
					ChatLog.logLine("commands - This command", 1933303188);
					ChatLog.logLine("cls - Clear console", 2005321548);
					ChatLog.logLine("displayfps - Toggle FPS and other information", 2086302298);
					ChatLog.logLine("renderer - Print graphics renderer information",1892447026);
					ChatLog.logLine("heap - Print java memory information", 1951668377);
					ChatLog.logLine("getcamerapos - Print location and direction of camera for use in bug reports", 2109671685);
					return;
				} catch (Exception exception) {
					// Any exception in the help block, including a parse or index error, is
					// reported only as the COMMAND_ERROR text.
					ChatLog.logLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 4114), 1960322426);
					return;
				}
			}
			devCommands:
			{
				// When the cache equals DeploymentMode.state and retries is below 2, the dev commands
				// are skipped and the text goes straight to the unknown-command check.
				if (SceneTileRefresher.cache == DeploymentMode.state)
				{
					// This throw sits outside the inner try, so the outer catch wraps it through
					// ErrorWrapper instead of logging it.
					if (dummy != 472668492)
						throw new IllegalStateException();
					// Breaking here skips every developer command. In game states 12 and 9 nothing
					// is then logged or sent; in other states only the not-sent message is shown.
					if (907272311 * client.playerRights < 2)
						break devCommands;
				}
				try 
				{
					if (command.equalsIgnoreCase("wm1")) 
					{
						// wm1 and wm2 pass -1 for both sizes. Success is judged by whether
						// getRenderMode reports the requested mode afterwards.
						QueuedCommand.applyDisplayMode(1, -1, -1, false, 872402499);
						if (LocDefinition.getRenderMode(-1068498755) == 1)
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							ChatLog.logLine("Success", 2094574260);
							return;
						}
						ChatLog.logLine("Failure", 2065653887);
						return;
					}
					if (command.equalsIgnoreCase("wm2")) 
					{
						QueuedCommand.applyDisplayMode(2, -1, -1, false, 832847525);
						if (LocDefinition.getRenderMode(-1201095700) == 2)
						{
							if (dummy != 472668492)
								return;
							ChatLog.logLine("Success", 1932209601);
							return;
						}
						ChatLog.logLine("Failure", 1951645718);
						return;
					}
					// wm3 exists only while SceneLoader.enabled is set, and it requests a fixed
					// 1024 by 768 size.
					if (SceneLoader.enabled) 
					{
						if (dummy != 472668492)
							throw new IllegalStateException();
						if (command.equalsIgnoreCase("wm3"))
						{
							if (dummy != 472668492)
								return;
							QueuedCommand.applyDisplayMode(3, 1024, 768, false, 26541268);
							if (LocDefinition.getRenderMode(-924974514) == 3)
							{
								ChatLog.logLine("Success", 2108335813);
								return;
							}
							ChatLog.logLine("Failure", 1863146801);
							return;
						}
					}
					if (command.startsWith("setlobby ")) 
					{
						int lobbyId = -1;
						String host = null;
						// substring(9) drops "setlobby ", and indexOf(32) finds a space. For
						// example, "setlobby 5 eu1" gives args "5 eu1", spaceIndex 1, lobbyId 5
						// and host "eu1".
						String args = command.substring(9);
						int spaceIndex = args.indexOf(32);
						if (-1 == spaceIndex)
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							ChatLog.logLine("Failure", 2109819760);
							return;
						}
						try 
						{
							lobbyId = Integer.parseInt(args.substring(0, spaceIndex));
						} catch (NumberFormatException e) {
							// lobbyId stays -1 and is reported below
						}
						// -1 covers both an unparseable number and a typed -1; either way nothing
						// is changed.
						if (lobbyId == -1) 
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							ChatLog.logLine("Failure", 1893047003);
							return;
						}
						host = args.substring(spaceIndex + 1).trim();
						// A fixed domain suffix is appended to the short host name.
						host += ".game.example";
						SharedState.setMainEntry(host, lobbyId);
						ChatLog.logLine("Success", 1965313252);
						return;
					}
					if (command.startsWith("setmediastream ")) 
					{
						int streamId = -1;
						String host = null;
						// substring(15) drops "setmediastream ". On success the new pending
						// entry's name and port reconfigure chatCommandRunner, and pendingDialog
						// is reset.
						String args = command.substring(15);
						int spaceIndex = args.indexOf(32);
						if (-1 == spaceIndex) 
						{
							if (dummy != 472668492)
								return;
							ChatLog.logLine("Failure", 1954811900);
							return;
						}
						try {
							streamId = Integer.parseInt(args.substring(0,spaceIndex));
						} catch (NumberFormatException e) {
							// streamId stays -1 and is reported below
						}
						if (streamId == -1) 
						{
							if (dummy != 472668492)
								return;
							ChatLog.logLine("Failure", 1965736125);
							return;
						}
						host = args.substring(spaceIndex + 1).trim();
						host += ".game.example";
						SharedState.setPendingEntry(host, streamId);
						Config.chatCommandRunner.configure(SharedState.pendingEntry.name, SharedState.pendingEntry.getPort((byte) 64), (byte) -86);
						LoginHelper.pendingDialog.resetWithLog(-911241312);
						ChatLog.logLine("Success", 2035255146);
						return;
					}
					if (command.equalsIgnoreCase("tk0")) 
					{
						// Each tk command applies the option and reads screenSizeSettingAlt back.
						// Only if it reports the requested value is screenSizeSetting changed and
						// written to file. On failure screenSizeSetting is left as it was.
						LabelledValue.applyDisplayOption(0, false, (byte) 106);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-2032878665) == 0) 
						{
							ChatLog.logLine("Success", 1883049079);
							FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short) 376);
							Bzip2State.writeBufferToFile(846248092);
							client.dirty = false;
							return;
						}
						ChatLog.logLine("Failure", 2069658401);
						return;
					}
					if (command.equalsIgnoreCase("tk1")) 
					{
						LabelledValue.applyDisplayOption(1, false, (byte) 91);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(888396879) == 1) 
						{
							if (dummy != 472668492)
								return;
							ChatLog.logLine("Success", 2144708094);
							FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 1, (short) 376);
							Bzip2State.writeBufferToFile(1763657714);
							client.dirty = false;
							return;
						}
						ChatLog.logLine("Failure", 2054591491);
						return;
					}
					if (command.equalsIgnoreCase("tk3")) 
					{
						if (dummy != 472668492)
							return;
						LabelledValue.applyDisplayOption(3, false, (byte) 12);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(2039393750) == 3) 
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							ChatLog.logLine("Success", 1975420001);
							FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 3, (short) 376);
							Bzip2State.writeBufferToFile(-685894724);
							client.dirty = false;
							return;
						}
						ChatLog.logLine("Failure", 1986450596);
						return;
					}
					if (command.equalsIgnoreCase("tk5")) 
					{
						LabelledValue.applyDisplayOption(5, false, (byte) 41);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(469034733) == 5) 
						{
							ChatLog.logLine("Success", 1888115532);
							FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 5, (short) 376);
							Bzip2State.writeBufferToFile(1714413453);
							client.dirty = false;
							return;
						}
						ChatLog.logLine("Failure", 2009024057);
						return;
					}
					if (command.equalsIgnoreCase("clientdrop")) 
					{
						if (dummy != 472668492)
							throw new IllegalStateException();
						// In state 12 the connection state is updated, in state 0 connected is set
						// to true, and in any other state nothing happens.
						if (12 == client.gameState * 1169669643) 
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							CollisionMap.updateConnectionState(-1888895353);
							return;
						}
						if (0 == client.gameState * 1169669643) 
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							client.connection.connected = true;
						}
						return;
					}
					if (command.equalsIgnoreCase("breakcon")) {
						// Breaks the stream of every connection that has one (input stalls, output is
						// dropped, the socket stays open), then flushes the file system.
						SessionManager[] connections = client.connections;
						int counter = 0;
						while (counter < connections.length) {
							SessionManager connection = connections[counter];
							// Only connections whose getStream returns non-null are flushed; the
							// file system flush runs after the loop in every case.
							if (connection.getStream(-1861208381) != null)
								connection.getStream(1163013341).flush(895709387);
							counter += 1;
						}

						PrefStorage.fileSystem.flush((byte) -18);
						return;
					}
					// The varpbit prefix is tested before the varp prefix, since
					// "getclientvarpbit" also starts with "getclientvarp". substring(17) skips the
					// 16-character prefix and one separator. A bare "getclientvarpbit" makes
					// substring throw, which is logged as COMMAND_ERROR.
					if (command.startsWith("getclientvarpbit")) 
					{
						if (dummy != 472668492)
							return;
						int varbitId = Integer.parseInt(command.substring(17));
						PacketFactory bits = Flags.dataSource.getEntry(varbitId, 2115931730);
						int bitsText = Flags.dataSource.scoreWith(bits, 1596364783);
						ChatLog.logLine("varpbit=" + bitsText, 2140686062);
						return;
					}
					if (command.startsWith("getclientvarp")) 
					{
						if (dummy != 472668492)
							throw new IllegalStateException();
						// substring(14) skips the 13-character "getclientvarp" and one separator;
						// text that is not a number makes parseInt throw into the COMMAND_ERROR
						// catch.
						int varpId = Integer.parseInt(command.substring(14));
						StringLookup varValue = Flags.dataSource.getTypedEntry(RecordKind.kindMu, varpId, 620770988);
						int varText = Flags.dataSource.scoreBy(varValue, (byte) 54);
						ChatLog.logLine("varp=" + varText, 2097223668);
						return;
					}
					if (command.startsWith("directlogin")) 
					{
						// substring(12) skips "directlogin" and a separator. Credentials are
						// stored only when the split yields exactly two parts; any other count
						// returns silently.
						String credentials = command.substring(12);
						String[] parts = InterfaceConstants.splitString(credentials, ' ', -2108232830);
						if (parts.length == 2) 
						{
							if (dummy != 472668492)
								throw new IllegalStateException();
							ExpiryComparator.storeCredentials(parts[0], parts[1], -1925579150);
						}
						return;
					}
					if (command.startsWith("snlogin ")) 
					{
						if (dummy != 472668492)
							throw new IllegalStateException();
						String args = command.substring(8);
						String[] parts = InterfaceConstants.splitString(args, ' ', -791934485);
						// Only the first part is read; extra parts are ignored, and a non-number
						// is reported as COMMAND_ERROR.
						int index = Integer.parseInt(parts[0]);
						NodeMatcher.setActiveIndex(index, -2053553613);
						return;
					}
					if (command.startsWith("setoutput ")) 
					{
						File outputFile = new File(command.substring(10));
						if (outputFile.exists()) 
						{
							if (dummy != 472668492)
								return;
							// An existing target is not overwritten. A name with the monotonic
							// time and ".log" appended is tried instead, and if that also exists
							// nothing changes.
							outputFile = new File(command.substring(10) + "." + Clock.monotonicTimeChecked((byte) 1) + ".log");
							if (outputFile.exists()) 
							{
								if (dummy != 472668492)
									throw new IllegalStateException();
								ChatLog.logLine("file already exists!",1991565770);
								return;
							}
						}
						if (Definition.outputStream != null) 
						{
							// The old stream is closed and cleared before the new one is opened,
							// so if the open fails outputStream stays null.
							Definition.outputStream.close();
							Definition.outputStream = null;
						}
						try {
							Definition.outputStream = new FileOutputStream(outputFile);
							return;
						} catch (FileNotFoundException e) {
							ChatLog.logLine("Could not create " + outputFile.getName(),2007145129);
							return;
						} catch (SecurityException e) {
							ChatLog.logLine("Cannot write to " + outputFile.getName(),1949292664);
							return;
						}
					}
					if (command.equals("closeoutput")) 
					{
						if (null != Definition.outputStream) 
						{
							if (dummy != 472668492)
								return;
							Definition.outputStream.close();
						}
						Definition.outputStream = null;
						return;
					}
					if (command.startsWith("runscript ")) 
					{
						File scriptFile = new File(command.substring(10));
						if (!scriptFile.exists()) 
						{
							if (dummy != 472668492)
								return;
							ChatLog.logLine("No such file", 1884091012);
							return;
						}
						// The file's bytes become a string, '\r' is removed, and the text is split
						// on '\n', so each line runs as its own console command.
						byte[] bytes = ItemFlags.readFileBytes(scriptFile,1410629274);
						if (bytes == null)
						{
							ChatLog.logLine("Failed to read file",1963530587);
							return;
						}
						String scriptText = ArchiveObjectCache.bytesToString(bytes, -714371772);
						scriptText = SceneBinder.replaceChar(scriptText, '\r', "", -1964179648);
						String[] lines = InterfaceConstants.splitString(scriptText, '\n',-1472026573);
						// This branch has no return, so the runscript text itself then reaches the
						// forwarding check below.
						VarStore.runConsoleCommands(lines, -638864166);
					}
					// In stages 12 and 9 the command is also sent to the server
					if (12 != 1169669643 * client.gameState)
					{
						if (9 != client.gameState * 1169669643)
							break devCommands;
						if (dummy != 472668492)
							throw new IllegalStateException();
					}
					SessionManager session = DisplayManager.getActiveTarget(-1826300677);
					Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND_PACKET, session.cipher, 2048807277);
					// The leading byte is command.length() + 3; for example, "tele" gives 7.
					packet.layout.writeByte(command.length() + 3, -544628880);
					if (firstOption && dummy != 472668492)
						throw new IllegalStateException();
					packet.layout.writeByte(firstOption ? 1 : 0, 1004750828);
					packet.layout.writeByte(secondOption ? 1 : 0, 675133557);
					packet.layout.writeCString2(command, 458376899);
					session.preparePacket(packet, -1459981328);
				} catch (Exception exception) {
					ChatLog.logLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 13259), 2053502874);
					return;
				}
			}
			// Reached only through a break out of devCommands. Outside states 12 and 9 it shows
			// the not-sent text followed by the command.
			if (1169669643 * client.gameState != 12 && 1169669643 * client.gameState != 9)
				ChatLog.logLine(TextStrings.commandNotSentText.getText(ParamTable.sharedLayout, (short) 25881) + command,2052948342);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ry.v(").append(')').toString());
		}
	}

	/**
	 * The attribute-list loader ('ry.hd'): loadModel(id, guard) gives the AttributeList of an id.
	 */
	static ScriptDecoder handler;

	/**
	 * The archive ResourceCache2's loader list gives SlotKind3.kindV. Which opened archive it is,
	 * no line says, and no line sets it.
	 */
	static IndexedArchive fontCache;
}
