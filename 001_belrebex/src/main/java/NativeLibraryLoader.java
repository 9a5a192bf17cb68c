/*
 * Drives a staged startup load and reports it as a percentage. On the first polls it installs the
 * belrebex lookup and waits until that lookup reports 100, then tries native and ping setup. The
 * next stage registers a progress source for every ComponentMode and records how much weight was
 * already loaded. Later polls combine each mode's progress, weighted by priority. stage,
 * totalWeight and componentModes are shared static state, and resetState, clearProgress or
 * clearProgressAlt send the sequence back to stage zero.
 */
package unnamed;
import belrebex.ping.Ping;

import java.io.File;

public class NativeLibraryLoader {
	static ComponentMode[] componentModes;
	static int stage = 0;
	static int totalWeight = 0;
	static File libraryFile;

	public static void resetState() {
		stage = 0;
		totalWeight = 0;
	}

/**
 * Always throws, so the class is used only through its static members.
 */
NativeLibraryLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns a 0-100 load percentage and is polled repeatedly: it returns early while belrebex is
	 * incomplete, reports 99 at most until every mode is complete, and returns 100 once
	 * componentModes has been cleared.
	 */
	public static int updateLoadProgress() {
		// stage and totalWeight are stored multiplied by a key and decoded on read
		if(-785736061 * stage == 0) {
			SlotKind3.kindB.setHandler(new CachedLookup("belrebex"), (byte) 72);
			if(SlotKind3.kindB.getHandler(-2131870737).
				getValue(-379348895) != 100) {
				// Returning 1 keeps the caller polling. stage stays 0 and nothing below runs until
				// belrebex is fully available.
				return 1;
			}

			// Native setup runs only when the belrebex lookup is not disabled and the flag is clear.
			// Reported failures are logged and others are swallowed, so loading still advances.
			if(!((CachedLookup) SlotKind3.kindB.getHandler(-1589412672)).isDisabled((byte) 1)
			    && !ClientRequestQueue.isFlagSet((byte) 1)) {
				try {
					GraphicsEffects.currentClient.initNativeSupport((byte) 118);
					PositionTracker.dispatchTask(-1604222140);
					Ping.init();
				}
				catch(ReportedException reportedException) {
					ErrorReporter.reportError(MoveType.ONE, reportedException.reason,
						reportedException.code * -266707417,
						reportedException.getCause(), (byte) -99);
				}
				catch(Throwable throwable) {
					/* empty */
				}
			}

			// stage advances whatever the outcome, so native setup is attempted only once per
			// sequence, even after a failure.
			stage = 254615595;
		}

		if(1 == -785736061 * stage) {
			componentModes = ComponentMode.values((byte) 0);

			SlotKind3.kindM.setHandler(new DelegatingSource(ObjectSourceType.archive), (byte) -63);
			SlotKind3.kindD.setHandler(new CachedLookup("jaggl"), (byte) 7);

			CachedLookup jagdxLookup = new CachedLookup("jagdx");
			// jagdx is disabled whenever the platform label does not start with win.
			if(!ConfigEntry.label.startsWith("win")) {
				jagdxLookup.latchDisable((byte) -78);
			}
			SlotKind3.kindY.setHandler(jagdxLookup, (byte) 41);

			SlotKind3.kindZ.setHandler(new CachedLookup("sw3d"), (byte) 76);
			SlotKind3.kindJ.setHandler(new CachedLookup("hw3d"), (byte) 67);

			CachedLookup pridalixLookup = new CachedLookup("pridalix");
			// pridalix is always latched disabled at this stage.
			pridalixLookup.latchDisable((byte) -125);
			SlotKind3.kindG.setHandler(pridalixLookup, (byte) 9);

			SlotKind3.kindX.setHandler(new DelegatingSource(RandomUtil.archive), (byte) 66);
			SlotKind3.kindW.setHandler(new DelegatingSource(ItemFlags.archive), (byte) -15);
			SlotKind3.kindO.setHandler(new DelegatingSource(StringUtils.archive), (byte) 49);
			SlotKind3.kindR.setHandler(new DelegatingSource(ArchiveHolderNode.archive), (byte) -9);
			SlotKind3.kindH.setHandler(new DelegatingSource(BoundedCounter.archive), (byte) -17);
			SlotKind3.kindP.setHandler(new DelegatingSource(Renderer.archive), (byte) 70);
			SlotKind3.kindS.setHandler(new DelegatingSource(RsaKeys.archive), (byte) 79);
			SlotKind3.kindF.setHandler(new DelegatingSource(ArchiveOwnerNode.archive), (byte) 74);
			SlotKind3.kindV.setHandler(new DelegatingSource(ClientCacheHolder.archive), (byte) -28);
			SlotKind3.kindL.setHandler(new DelegatingSource(ScriptOpcodeHandlers.archive), (byte) -41);
			SlotKind3.kindA.setHandler(new DelegatingSource(EntryCache.archive), (byte) -48);
			SlotKind3.kindE.setHandler(new DelegatingSource(ShapeModel.archive), (byte) -4);
			SlotKind3.kindC.setHandler(new DelegatingSource(HashUtil.archive), (byte) 7);
			SlotKind3.kindQ.setHandler(new DelegatingSource(ArchiveLinkedNode.archive), (byte) -89);
			SlotKind3.kindU.setHandler(new MusicPlayer(ChatMessageBuffer.archive, "huffman"), (byte) 18);
			SlotKind3.kindN.setHandler(new DelegatingSource(SceneRenderable.archive), (byte) -1);
			SlotKind3.kindK.setHandler(new DelegatingSource(NodeIterator.archive), (byte) -44);
			SlotKind3.kindT.setHandler(new DelegatingSource(Texture.archive), (byte) 40);
			SlotKind3.kindI.setHandler(new SettingValueReader(RequirementCheck.archive, "details"), (byte) -15);

			// Every ComponentMode must have a handler after the registrations above; any mode left
			// unset makes this loop throw a RuntimeException.
			for(int i = 0; i < componentModes.length; i++) {
				if(componentModes[i].getHandler(-1751404919) == null) {
					throw new RuntimeException();
				}
			}

			// This local shadows the static totalWeight until it is stored at the end of the
			// stage.
			int totalWeight = 0;

			// Weight already loaded before progress tracking starts
			for(ComponentMode mode : componentModes) {
				int curWeight = mode.getPriority(-1488736844);
				int handlerValue = mode.getHandler(-2052358038).getValue(76336839);
				// For example, a mode with priority 40 that is already at 50 adds 40 * 50 / 100 =
				// 20. Integer division drops any fraction.
				totalWeight += curWeight * handlerValue / 100;
			}

			NativeLibraryLoader.totalWeight = -570865413 * totalWeight;
			stage = 509231190;
		}

		// componentModes is set to null once every mode finishes, so each later poll returns 100
		// at once.
		if(componentModes == null) {
			return 100;
		}
		int totalHandlerWeight = 0;
		int weightedProgress = 0;
		boolean allComplete = true;

		for(ComponentMode mode : componentModes) {
			int curComponentWeight = mode.getPriority(-2140330192);
			int curHandlerValue = mode.getHandler(-1661404388).getValue(1902040403);

			if(curHandlerValue < 100) {
				allComplete = false;
			}

			totalHandlerWeight += curComponentWeight;
			weightedProgress += curComponentWeight * curHandlerValue / 100;
		}

		// Video support is started only when the kindG lookup is not disabled. It runs once,
		// because componentModes is cleared straight after.
		if(allComplete) {
			if(!((CachedLookup) SlotKind3.kindG.getHandler(-1888676120)).isDisabled((byte) 1)) {
				try {
					GraphicsEffects.currentClient.initVideoSupport(-1746517983);
				}
				catch(ReportedException reportedException) {
					/* empty */
				}
			}

			componentModes = null;
		}

		// Removing the weight that was already loaded makes the percentage cover only this
		// session's work. With total 200, progress 150 and 50 preloaded, the result is 100 * 100 /
		// 150 = 66.
		totalHandlerWeight -= -1406827981 * totalWeight;
		weightedProgress -= -1406827981 * totalWeight;

		int percentage;
		// When nothing was left to load at the start, the divisor is zero or less and 100 is
		// reported.
		if(totalHandlerWeight > 0) {
			percentage = weightedProgress * 100 / totalHandlerWeight;
		}
		else {
			percentage = 100;
		}

		// Capping at 99 means 100 appears only when every mode has actually finished.
		if(!allComplete && percentage > 99) {
			percentage = 99;
		}

		return percentage;
	}

	public static void clearProgress() {
		stage = 0;
		totalWeight = 0;
	}

	public static void clearProgressAlt() {
		stage = 0;
		totalWeight = 0;
	}

	public static void tryAutoLogout(int i) {
		// Switches to game state 2 only when client.gameState, scaled as shown, is 9 and neither
		// check blocks it. The argument is not used.
		if(client.gameState * 1169669643 == 9 && !GameStateChecks.isNotStateSix(-1058466545)
			&& !SessionChecks.isBusy(-1035757927)) {
			ColorChannelProvider.setGameState(2, -778049839);
		}
	}

	static final void sendPreparedPacket(ScriptState script, int unused) {
		// Queues a STATE_SYNC packet only when client.gameState, scaled as shown, is 1. The script
		// is not read.
		if(1 == 1169669643 * client.gameState) {
			OutgoingPacketContext packet = VarpBitDefinitions.
				writeOutgoingPacket(OutgoingPacket.STATE_SYNC, client.connection.cipher,
				2031139358);
			client.connection.preparePacket(packet, 660793962);
		}
	}

	public static boolean isWithinRange(int value, int unused) {
		// Both bounds are inclusive and use the scaled ids of RANGE_START and RANGE_END.
		if(value >= 59394207 * GameState2.RANGE_START.id && value <= 59394207 * GameState2.RANGE_END.
			id) {
			return true;
		}

		return false;
	}
}
