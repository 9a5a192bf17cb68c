/*
 * Static script operations that read arguments from a ScriptState, act on shared client state and
 * sometimes write a result back. The file also holds a model-drawing benchmark and a routine that
 * resets many global caches. Every method catches RuntimeException and rethrows it through
 * ErrorWrapper.wrapError with a short tag, so failures surface as that wrapped error.
 */
package unnamed;

import java.awt.Dimension;

public class ScriptOps4 {

	public int count;
	public byte flagByte;
	public static long timestamp;

	public String label;


	ScriptOps4() {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.<init>(" + ')');
		}
	}

	static final void applyActiveVar(ScriptState scriptState, byte check) {
		try {
			// Takes the secondary queue when the state's secondary flag is set, otherwise the
			// primary one. It passes that cursor's current and level values to popPosition.
			TileCursor frame = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
			ModeOption.popPosition(frame.current, frame.level, scriptState, (byte) 99);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.fr(" + ')');
		}
	}

	static final void popStringArg(ComponentState component, ClientFlags itemTable, ScriptState scriptState, byte check) {
		try {
			// The counter is adjusted inside the index expression, so the read uses the updated
			// count.
			String arg = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
			// When the parser reports a flagged array, the string's last character is dropped;
			// e.g. a five-character string keeps its first four. An empty string would make
			// substring throw, surfacing as the wrapped error. With check equal to 78 the method
			// returns here and leaves the component unchanged.
			if (ScriptArgParser.popIntArrayIfFlagged(arg, scriptState, -257851831) != null) {
				if (check == 78) {
					return;
				}

				arg = arg.substring(0, arg.length() - 1);
			}

			// hasParamsSet is raised only after the parsed arguments are stored.
			component.paramsAF = Comparer.popArgumentsForCall(arg, scriptState, (byte) -112);
			component.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.nt(" + ')');
		}
	}

	static final void testSlotFlag(ScriptState scriptState, int check) {
		try {
			int slot = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
			int flags = client.modelHeaders[slot].getTypeIndex(1544143514);
			int[] ids = scriptState.intStack;
			// The stack size is restored before the branch, so the result goes into the slot the
			// slot number came from. The early return leaves the input value in that slot.
			int index = (scriptState.intStackSize += 499135371) * 1861835811 - 1;
			int result;
			// Writes 1 when the model header's type index is 0, and 0 for any other index.
			if (flags == 0) {
				if (check != 1317412103) {
					return;
				}
				result = 1;
			} else {
				result = 0;
			}
			ids[index] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.aaf(" + ')');
		}
	}

	static final void pushLookup(ScriptState scriptState, int check) {
		try {
			int key = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
			// The looked-up value replaces the key in the same slot, leaving the stack size as it
			// was.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.lookupTable.get(key, (byte) 125);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.ati(" + ')');
		}
	}

	static final void pushStaticValue(ScriptState scriptState, int check) {
		try {
			// Grows the stack by one step and writes the count into the new top slot.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ModeNumbers.exState.getCount(-1345668990);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.wi(" + ')');
		}
	}

	static final void resetCurrentFrame(ScriptState scriptState, int check) {
		try {
			// Ignores its script state and only clears the scene loader's effects.
			CameraManager.sceneLoader.clearEffects((short) 4290);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.akg(" + ')');
		}
	}

	// Renders a grid of models for the given time and returns the number drawn per second
	public static int benchmarkFrameRate(int lotNumber, int period, int check) {
		try {
			if (-1 == Runtime.panel.baseRate * 1840298513) {
				return 1;
			} else {
				// A mismatching setting is reset once. If it still differs, the benchmark returns
				// -1 without drawing.
				if (lotNumber != SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-1842232038)) {
					RenderFlags.resetState(lotNumber, LocalizedText.benchmarkText.getText(ParamTable.sharedLayout, (short) 17493), true, 315550161);
					if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(1078511559) != lotNumber) {
						return -1;
					}
				}

				try {
					Dimension size = ModeValue.canvas.getSize();
					SpriteLoader.drawFramedText(LocalizedText.benchmarkText.getText(ParamTable.sharedLayout, (short) 25215), true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) 5);
					ModelData2 model = ModelData2.loadModelB(MapTileData.configArchive, Runtime.panel.baseRate * 1840298513, 0);
					long timeStart = Clock.monotonicTimeChecked((byte) 1);
					ScriptConstants.renderer.resetState();
					client.cameraTransform.setScaleTranslate(0.0F, 256.0F, 0.0F);
					ScriptConstants.renderer.setCamera(client.cameraTransform);
					Matrix4 matrix = ScriptConstants.renderer.getProjection();
					matrix.setFrustumGeneral(size.width / 2, size.height / 2, 512.0F, 512.0F, client.world.getNearClip(1728121050), client.world.getFarClip(-448632912), size.width, size.height);
					ScriptConstants.renderer.setProjectionMatrix(matrix);
					ScriptConstants.renderer.setAmbientIntensity(1.0F);
					ScriptConstants.renderer.setLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
					Model2 model1 = ScriptConstants.renderer.createModel(model, 2048, 64, 64, 768);
					int rendered = 0;

					// Each frame draws rows j = 15 down to 0 with j + 1 models per row, 136 per
					// frame, for at most 500 frames (68,000 draws). Row j sits at depth 512·(j+1)
					// with its models centred on x = 0; e.g. row 2 places them at x = -512, 0 and
					// 512.
					for (int i = 0; i < 500; ++i) {
						ScriptConstants.renderer.clear(3, 0);

						for (int j = 15; j >= 0; --j) {
							for (int k = 0; k <= j; ++k) {
								client.modelTransform.setScaleTranslate((int) ((k - j / 2.0F) * 512.0F), 0.0F, 512 * (j + 1));
								model1.draw(client.modelTransform, null, 0);
								++rendered;
								// Time is checked after every model, so the run stops as soon as
								// the elapsed time reaches period.
								if (Clock.monotonicTimeChecked((byte) 1) - timeStart >= period) {
									if (check == 1327138917) {
										throw new IllegalStateException();
									}

									ScriptConstants.renderer.flushNow();
									// The rate is draws per 1000 units of elapsed time with
									// integer truncation; e.g. 2720 draws over 2000 gives 1360.
									long rate = 1000 * rendered / (Clock.monotonicTimeChecked((byte) 1) - timeStart);
									ScriptConstants.renderer.clear(3, 0);
									return (int) rate;
								}
							}
						}
					}

					ScriptConstants.renderer.flushNow();
					long rate = 1000 * rendered / (Clock.monotonicTimeChecked((byte) 1) - timeStart);
					ScriptConstants.renderer.clear(3, 0);
					return (int) rate;
				} catch (Throwable e) {
					e.printStackTrace();
					return -1;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.fh(" + ')');
		}
	}

	public static final void clearCaches(boolean skipCaches, int check) {
		try {
			// skipCaches controls only this block; the two calls after it always run.
			if (!skipCaches) {
				Clock2.clock.reset(1413004887);
				SoundBank.modelCache.clear(2133082515);
				Settings.displayState.clearCache(-1125426958);
				client.world.getLocTypes(-934945045).resetAll(-1361933664);
				OpType.sharedFont.clearAllCaches(61996356);
				VariantType.definitions.clearSpriteCaches((byte) 68);
				ChatState.pendingRef.flushFrameCaches((byte) -56);
				ObjectRegion.pendingMenu.clearCaches(-1320660601);
				SharedData.dataNode.resetCache(-2067042845);
				LoginState.friendListLoader.resetPages((byte) 1);
				CommandRouter.sharedCache.resetCache(1022289666);
				RegionState.cacheHandle.resetCache(1714566822);
				SkillTable.handler.resetCache(1798529659);
				Player.renderCache.reset(-1923358968);
				ObjectTable.sharedSettings.flushCachesChecked((byte) -29);
				SizeKind.sharedResource.clearCaches((byte) 40);
				ServiceLocator.sharedState.clear(-1520463058);
				Player.mapIndex.clearLoc(-25661649);
				VarTable.sharedState.flushEntry(501170014);
				ConfigTable.pendingTask.flushLevel(1583442542);
				SceneState.sharedCache.clear(194266185);
				MusicState.defaultCodec.clear(-102235375);
				CallbackType.registry.clearMode(955865694);
				ConfigEntry.flushStatics(1330839642);
				StringLookup.initConfigs((byte) 22);
				Audio.loader.clearCache((byte) 0);
				SequenceCache.flushGlobalCaches(-2129343399);
				// The spare buffer pool and its count are released only while the deployment
				// mode is not DeploymentMode.current.
				if (DeploymentMode.current != SceneTileRefresher.cache) {
					// Clears each pool slot and then sets the count to zero.
					for (int i = 0; i < ParamTables.bufferPool.length; ++i) {
						if (check <= -1090887871) {
							throw new IllegalStateException();
						}

						ParamTables.bufferPool[i] = null;
					}

					client.bufferCount = 0;
				}

				client.world.getTileGridB(213762475).clearCaches(1906473659);
				InterfaceConstants.resetRenderer(-2017664478);
				AudioSetup.clearBuffers((byte) -125);
				InputHandler4.flushCache(-527282020);
				ArchiveLoader.flushPending(1854840964);
				PathBuffer.cache.clearEntries((byte) 1);
				client.primaryCache.reset((byte) 1);
				client.secondaryCache.reset((byte) 1);
				GameClient.cache.clearEntries((byte) 1);
			}

			MenuState.flushPending((byte) -44);
			ObjectFactory.releaseCache(2143895478);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.gc(" + ')');
		}
	}

	static StateKind2[] getStates(int check) {
		try {
			// Builds a new two-element array (ON, then OFF) on every call, so a caller that
			// changes it affects no other caller.
			return new StateKind2[] { StateKind2.ON, StateKind2.OFF };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ir.m(" + ')');
		}
	}
}
