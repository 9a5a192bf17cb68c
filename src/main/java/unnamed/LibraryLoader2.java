/*
 * Runs staged startup loading over the SlotKind3 kinds and folds their per-kind percentages into
 * one weighted progress figure. getLoadProgress is polled repeatedly. First it waits for the
 * belrebex task and tries Ping setup. Then it gives every kind a container and records a baseline.
 * Each later call sums weight times percent over all kinds. stage, progress and loaders are shared
 * static state; resetProgress, clearProgress and resetLoader zero stage and progress, which makes
 * the next poll start again from the belrebex step. The remaining statics are small helpers for
 * game state, a sync packet and a range check.
 */
package unnamed;

import belrebex.ping.Ping;

import java.io.File;

public class LibraryLoader2 {

	/**
	 * All kinds while they are being tracked. It is set to null once every kind reports 100, and
	 * from then on getLoadProgress answers 100.
	 */
	static SlotKind3[] loaders;
	/**
	 * Read as stage * -785736061; zero means the belrebex step has not finished.
	 */
	static int stage;
	/**
	 * Baseline weighted progress, stored scaled by -570865413 and read back scaled by -1406827981.
	 */
	static int progress;
	static File cacheDir;

	/**
	 * clearProgress and resetLoader below do exactly the same.
	 */
	public static void resetProgress() {
		stage = 0;
		progress = 0;
	}

	LibraryLoader2() throws Throwable {
		try {
			// Always throws, so the class is used only through its statics. Error is not a
			// RuntimeException, so it is not wrapped.
			throw new java.lang.Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mo.<init>(" + ')');
		}
	}

	/**
	 * Returns 1 while belrebex is incomplete. Returns 100 once nothing is left to load. Otherwise
	 * returns a weighted percentage held at 99 until every kind is done.
	 */
	public static int getLoadProgress() {
		if (-785736061 * LibraryLoader2.stage == 0) {
			SlotKind3.kindB.setContainer(new ScriptTask("belrebex"), (byte) 72);
			// Nothing else is registered until belrebex reaches 100, so callers keep seeing 1 and
			// the stage does not move.
			if (SlotKind3.kindB.containerFor(-2131870737).getValueForLevel(-379348895) != 100) {
				return 1;
			}
			// Ping setup is only tried when belrebex has not failed. Its failures are logged or
			// dropped so that the stage still advances.
			if (!((ScriptTask) SlotKind3.kindB.containerFor(-1589412672)).hasFailed((byte) 1)
					&& !ClientRequestQueue.isFlagSet((byte) 1)) {
				try {
					GraphicsEffects.currentClient.shutdown((byte) 118);
					PositionTracker.dispatchTask(-1604222140);
					Ping.init();
				} catch (ErrorCodeException ex) {
					ClientStateSync.queueError(MoveType.ONE, ex.message, ex.errorCode * -266707417, ex.getCause(),
							(byte) -99);
				} catch (Throwable ignored) {
					;
				}
			}

			// The stored value is odd, so stage * -785736061 cannot be zero and this block is not
			// entered again.
			LibraryLoader2.stage = 254615595;
		}

		if (1 == -785736061 * LibraryLoader2.stage) {
			// Snapshot of every kind; each one must receive a container below or the null check
			// throws.
			LibraryLoader2.loaders = SlotKind3.values((byte) 0);
			SlotKind3.kindM.setContainer(new CameraController(RecordKind.sharedCodec), (byte) -63);
			SlotKind3.kindD.setContainer(new ScriptTask("jaggl"), (byte) 7);
			ScriptTask jagdxTask = new ScriptTask("jagdx");
			// jagdx is marked failed on any OS whose name does not start with "win".
			if (!SystemInfo.osName.startsWith("win")) {
				jagdxTask.setFailedFlag((byte) -78);
			}

			SlotKind3.kindY.setContainer(jagdxTask, (byte) 41);
			SlotKind3.kindZ.setContainer(new ScriptTask("sw3d"), (byte) 76);
			SlotKind3.kindJ.setContainer(new ScriptTask("hw3d"), (byte) 67);
			ScriptTask theoraTask = new ScriptTask("pridalix");
			// The pridalix task is always marked failed at this point.
			theoraTask.setFailedFlag((byte) -125);
			SlotKind3.kindG.setContainer(theoraTask, (byte) 9);
			SlotKind3.kindX.setContainer(new CameraController(ScriptOpcodes2.graphicsContext), (byte) 66);
			SlotKind3.kindW.setContainer(new CameraController(UpdateFlags.store), (byte) -15);
			SlotKind3.kindO.setContainer(new CameraController(InterfaceConstants.currentContext), (byte) 49);
			SlotKind3.kindR.setContainer(new CameraController(KindRArchives.kindRArchive), (byte) -9);
			SlotKind3.kindH.setContainer(new CameraController(Stat.sharedInstance), (byte) -17);
			SlotKind3.kindP.setContainer(new CameraController(ItemList.primaryStore), (byte) 70);
			SlotKind3.kindS.setContainer(new CameraController(RsaKeys.rsaHolder), (byte) 79);
			SlotKind3.kindF.setContainer(new CameraController(KindFArchives.kindFArchive), (byte) 74);
			SlotKind3.kindV.setContainer(new CameraController(KindVArchives.kindVArchive), (byte) -28);
			SlotKind3.kindL.setContainer(new CameraController(ScriptOpcodeHandlers.archive), (byte) -41);
			SlotKind3.kindA.setContainer(new CameraController(ListHandle.fontHolder), (byte) -48);
			SlotKind3.kindE.setContainer(new CameraController(FilterBank.cachedArchive), (byte) -4);
			SlotKind3.kindC.setContainer(new CameraController(MathUtils.table), (byte) 7);
			SlotKind3.kindQ.setContainer(new CameraController(KindQArchives.kindQArchive), (byte) -89);
			SlotKind3.kindU.setContainer(new RenderDevice2(ChatMessageBuffer.archive, "huffman"), (byte) 18);
			SlotKind3.kindN.setContainer(new CameraController(SceneRenderable.sharedArchive), (byte) -1);
			SlotKind3.kindK.setContainer(new CameraController(ArchiveStore.sharedArchive), (byte) -44);
			SlotKind3.kindT.setContainer(new CameraController(MixerChannel.lastHandler), (byte) 40);
			SlotKind3.kindI.setContainer(new DebugCommandHandler(ObjectMatcher.cacheRef, "details"), (byte) -15);
			// A kind left without a container aborts the whole stage with RuntimeException.
			for (int index = 0; index < LibraryLoader2.loaders.length; ++index) {
				if (LibraryLoader2.loaders[index].containerFor(-1751404919) == null) {
					throw new RuntimeException();
				}
			}

			// Progress already made at this point is remembered so later reports start from it.
			int baseline = 0;
			SlotKind3[] kinds = LibraryLoader2.loaders;

			// Each kind adds percent * weight / 100 to the baseline; for example, weight 20 at 50%
			// adds 10.
			for (int i = 0; i < kinds.length; ++i) {
				SlotKind3 kind = kinds[i];
				int weight = kind.valueFor(-1488736844);
				int percent = kind.containerFor(-2052358038).getValueForLevel(76336839);
				baseline += percent * weight / 100;
			}

			LibraryLoader2.progress = -570865413 * baseline;
			// The new value is even, so stage * -785736061 is neither 0 nor 1, and neither setup
			// block runs again.
			LibraryLoader2.stage = 509231190;
		}

		// Nothing is registered any more, so the load counts as complete.
		if (null == LibraryLoader2.loaders) {
			return 100;
		} else {
			int totalWeight = 0;
			int weightedDone = 0;
			boolean allLoaded = true;
			SlotKind3[] kinds = LibraryLoader2.loaders;

			for (int i = 0; i < kinds.length; ++i) {
				SlotKind3 kind = kinds[i];
				int weight = kind.valueFor(-2140330192);
				int percent = kind.containerFor(-1661404388).getValueForLevel(1902040403);
				if (percent < 100) {
					allLoaded = false;
				}

				totalWeight += weight;
				weightedDone += weight * percent / 100;
			}

			// Once every kind is complete, the client is stopped unless the kindG task has failed.
			// loaders is then cleared so later calls return 100 at once.
			if (allLoaded) {
				if (!((ScriptTask) SlotKind3.kindG.containerFor(-1888676120)).hasFailed((byte) 1)) {
					try {
						GraphicsEffects.currentClient.stop(-1746517983);
					} catch (ErrorCodeException ignored) {
						;
					}
				}

				LibraryLoader2.loaders = null;
			}

			// Subtracts the baseline from both sums so that only progress made after registration
			// counts. For example, total 200, done 150 and baseline 50 give (100 * 100) / 150 =
			// 66.
			weightedDone -= -1406827981 * LibraryLoader2.progress;
			totalWeight -= LibraryLoader2.progress * -1406827981;
			// A remaining weight of zero or less counts as finished.
			int result = totalWeight > 0 ? weightedDone * 100 / totalWeight : 100;
			if (!allLoaded && result > 99) {
				result = 99;
			}

			return result;
		}
	}

	public static void clearProgress() {
		stage = 0;
		progress = 0;
	}

	public static void resetLoader() {
		stage = 0;
		progress = 0;
	}

	/**
	 * Acts only when gameState reads as 9: unless isNotKindSix holds or a menu is open, it sets
	 * client state 2. In any other game state, a guard of 1501037288 or less throws.
	 */
	public static void processStep(int guard) {
		try {
			if (client.gameState * 1169669643 != 9) {
				if (guard <= 1501037288) {
					throw new IllegalStateException();
				}

			} else {
				if (!ValueKind.isNotKindSix(-1058466545) && !MenuState.isOpen(-1035757927)) {
					ChatSender.setClientState(2, -778049839);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mo.h(" + ')');
		}
	}

	/**
	 * Queues a STATE_SYNC packet only while gameState reads as 1; state and guard are not used.
	 */
	static final void sendLoginPacket(ScriptState state, int guard) {
		try {
			if (1 != 1169669643 * client.gameState) {
				;
			} else {
				Packet packet = PacketFactory.createBuffer(OutgoingPacket.STATE_SYNC, client.connection.cipher, 2031139358);
				client.connection.preparePacket(packet, 660793962);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mo.alu(" + ')');
		}
	}

	/**
	 * Returns true when value lies between the scaled ids of TWELFTH and SEVENTEENTH inclusive.
	 * Once value reaches the lower bound, a guard other than 450918676 throws.
	 */
	public static boolean isInRange(int value, int guard) {
		try {
			if (value >= 59394207 * ObjectType.TWELFTH.id) {
				if (guard != 450918676) {
					throw new IllegalStateException();
				}

				if (value <= 59394207 * ObjectType.SEVENTEENTH.id) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mo.g(" + ')');
		}
	}

	/**
	 * The x tile the cinematic camera looks at (EmptyFileSystem.updateCamera).
	 */
	static int targetX;
}
