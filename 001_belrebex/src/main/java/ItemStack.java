/*
 * Static helpers that act on script-state stacks and on client-wide singletons. Several handlers
 * pop an int operand, compute a value and push it back into the same slot. Another pops a string
 * to set a component's script arguments, and one hands the chosen cursor's position to another
 * handler. runBenchmark draws a fixed grid of one model until a time budget runs out and returns
 * draws per second. resetSession clears a long list of shared caches, then always flushes pending
 * menu work and releases the object cache.
 */
package unnamed;
import java.awt.Dimension;

public class ItemStack {

	public String name;
	public int count;
	public byte flags;

	public static long lastUpdate;

	ItemStack() {
	}

	static final void executeActiveScript(ScriptState sstate, byte b) {
		// sstate.secondary alone picks which queue is used; its current component and level are
		// what popPosition receives.
		TileCursor target = sstate.secondary ? sstate.secondaryQueue : sstate.primaryQueue;
		ComponentState component = target.current;
		ClientFlags clientFlags = target.level;
		ModeOption.popPosition(component, clientFlags, sstate, (byte) 99);
	}

	/**
	 * Pops a string from sstate.values. If popIntArrayIfFlagged returns non-null, the last
	 * character is dropped before popArgumentsForCall builds the arguments. When b is 78 in that
	 * case, the method returns and leaves the component untouched.
	 */
	static final void setStringResult(ComponentState component, ClientFlags clientFlags, ScriptState sstate, byte b) {
		// The compound assignment updates the stored count before the index is computed, so the
		// slot read and the new count agree.
		String string = ((String) sstate.values[(sstate.count -= 1287635885) * 801282085]);
		if (ScriptArgParser.popIntArrayIfFlagged(string, sstate, -257851831) != null) {
			if (b == 78) {
				return;
			}
			string = string.substring(0, string.length() - 1);
		}
		component.scriptArgs = (Comparer.popArgumentsForCall(string, sstate, (byte) -112));
		component.scriptArgsChanged = true;
	}

	static final void pushIsIdle(ScriptState state, int x) {
		// Pop and push use the same stack position, so the stack size ends where it started; a
		// slot whose getStatus is 0 yields 1, anything else yields 0.
		int i = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		int value = client.slots[i].getStatus(1544143514) == 0 ? 1 : 0;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value;
	}

	static final void pushLookupResult(ScriptState state, int x) {
		int i = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// Same pop-then-push-in-place pattern, with the result of resolveState replacing the
		// operand.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.lookupOption.resolveState(i, (byte) 125);
	}

	static final void pushCount(ScriptState state, int x) {
		// Pushes without popping, so the stack grows by one; the value is the mouse tracker's
		// getPrevY.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScreenSize.mouseTracker.getPrevY(-1345668990);
	}

	static final void flushSound(ScriptState state, int x) {
		ClientSpriteConfig.soundOutput.flush((short) 4290);
	}

	/**
	 * Returns 1 without rendering when the panel's baseRate expression is -1. If the requested
	 * mode differs from the current render-mode option, it switches state first and returns -1
	 * when the option still differs afterwards.
	 */
	public static int runBenchmark(int renderModeId, int benchmarkDurationMs, int passes) {
		if (-1 == Runtime.panel.baseRate * 1840298513) {
			return 1;
		} else if (renderModeId != SettingsHolder.settingsStore.renderModeOption.getValue(-1842232038)) {
			RenderFlags.resetState(renderModeId, ColorPalette.current.lookup(ParamTable.sharedLayout, (short) 17493), true, 315550161);
			if (SettingsHolder.settingsStore.renderModeOption.getValue(1078511559) != renderModeId) {
				return -1;
			}
		}
		try {
			Dimension dimension = ModeValue.canvas.getSize();
			SpriteLoader.drawFramedText(ColorPalette.current.lookup(ParamTable.sharedLayout, (short) 25215), true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, EntryComparator.fontMetrics, (byte) 5);
			ModelData3 modelData = ModelData2.loadModelB(MapTileData.configArchive, Runtime.panel.baseRate * 1840298513, 0);
			long startTime = Clock.getMonotonicTimeAlt((byte) 1);
			ScriptConstants.renderer.resetState();
			client.cameraTransform.setTranslation(0.0F, 256.0F, 0.0F);
			ScriptConstants.renderer.setCamera(client.cameraTransform);
			Matrix4 matrix = ScriptConstants.renderer.getProjection();
			// The frustum is centred on the canvas with 512 as both focal values, and the world's
			// near and far clip distances.
			matrix.setFrustumGeneral(dimension.width / 2, dimension.height / 2, 512.0F, 512.0F, client.world.getNearClip(1728121050), client.world.getFarClip(-448632912), dimension.width, dimension.height);
			ScriptConstants.renderer.setProjectionMatrix(matrix);
			ScriptConstants.renderer.setAmbientIntensity(1.0F);
			ScriptConstants.renderer.setLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
			RenderModel model = ScriptConstants.renderer.createModel(modelData, 2048, 64, 64, 768);
			int passesCompleted = 0;
			// Up to 500 frames, each a triangle of rows 15..0 of the model; stops as soon as the time budget is spent
			benchmark:
			for (int frame = 0; frame < 500; frame++) {
				ScriptConstants.renderer.clear(3, 0);
				for (int passInner = 15; passInner >= 0; passInner--) {
					for (int i = 0; i <= passInner; i++) {
						// x = (i - passInner/2) * 512 centres each row. For example, passInner 2
						// gives i = 0, 1, 2 at -512, 0 and 512. z = 512 * (passInner + 1) puts row
						// 15 farthest at 8192 and row 0 at 512, for 136 draws per full frame.
						client.modelTransform.setTranslation((int) ((i - passInner / 2.0F) * 512.0F), 0.0F, 512 * (passInner + 1));
						model.draw(client.modelTransform, null, 0);
						passesCompleted++;
						if (Clock.getMonotonicTimeAlt((byte) 1) - startTime >= benchmarkDurationMs)
							break benchmark;
					}
				}
			}
			ScriptConstants.renderer.flushNow();
			// Draws per second, assuming the clock counts in the same unit as benchmarkDurationMs:
			// for example, 3000 draws over 1500 gives 2000.
			long benchmarkResult = 1000 * passesCompleted / (Clock.getMonotonicTimeAlt((byte) 1) - startTime);
			ScriptConstants.renderer.clear(3, 0);
			return (int) benchmarkResult;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return -1;
		}
	}

	/**
	 * With keepGrundData true, every cache clear below is skipped, but the two calls after the
	 * block still run.
	 */
	public static final void resetSession(boolean keepGrundData, int x) {
		if (!keepGrundData) {
			CalendarHolder.calendarCache.clear(1413004887);
			SoundBank.modelCache.clear(2133082515);
			Settings.displayState.clear(-1125426958);
			client.world.getObjectCache(-934945045).clear(-1361933664);
			OpType.sharedFont.clear(61996356);
			ConnectionState.state.reset((byte) 68);
			AnimationCache.definitions.clearCaches((byte) -56);
			ObjectRegion.pendingMenu.clear(-1320660601);
			NamedEntry.loader.clearEntries(-2067042845);
			LoginState.friendListLoader.resetPages((byte) 1);
			CommandRouter.sharedCache.clearCached(1022289666);
			RegionState.cacheHandle.clearCached(1714566822);
			SkillTable.handler.clearCached(1798529659);
			Player.renderCache.clear(-1923358968);
			ObjectTable.sharedSettings.flushCachesChecked((byte) -29);
			SizeKind.cache.clear((byte) 40);
			ServiceLocator.sharedState.clear(-1520463058);
			Player.mapIndex.clear(-25661649);
			VarTable.sharedState.clear(501170014);
			ConfigTable.pendingTask.clear(1583442542);
			SceneState.sharedCache.clear(194266185);
			IntHashTable.table.clear(-102235375);
			CallbackType.registry.clear(955865694);
			MapObjectSpawn.clearBufferLocks(1330839642);
			InterfaceChangeRecord.clearCaches((byte) 22);
			Audio.loader.clear((byte) 0);
			SequenceCache.flushGlobalCaches(-2129343399);
			// Buffers are nulled and the loaded count zeroed only when these two references
			// differ.
			if (IntParser2.defaultMode != SceneTileRefresher.cache) {
				for (int i = 0; i < ProgressGroup.buffers.length; i++)
					ProgressGroup.buffers[i] = null;
				client.loadedBufferCount = 0;
			}
			client.world.getMapCache(213762475).reset(1906473659);
			InterfaceConstants.resetRenderer(-2017664478);
			ByteDecoder.reset((byte) -125);
			InputHandler4.flushCache(-527282020);
			ArchiveLoader.flushPending(1854840964);
			TooltipBackgroundColor.cache.clear((byte) 1);
			client.primaryCache.clear((byte) 1);
			client.secondaryCache.clear((byte) 1);
			Config.cache.clear((byte) 1);
		}
		MenuState.flushPending((byte) -44);
		ObjectFactory.releaseCache(2143895478);
	}

	static StateKind2[] getModes(int x) {
		// The declared type is StateKind2[] but the runtime array is ToggleState[], so storing any
		// other StateKind2 into the result would throw ArrayStoreException.
		return new ToggleState[] { ToggleState.PRIMARY, ToggleState.SECONDARY };
	}
}
