/*
 * Provides a Sampler whose three getters turn 0–255 volume setting levels into 0.0–1.0 floats,
 * along with static helpers for script operations and for the client state switch. setClientState
 * does most of the work. It returns at once if the state is unchanged. Otherwise it resets the
 * tick count and runs the teardown and setup steps, and it can stop early if a readiness check
 * fails. The new state is written only at the very end. Each method rethrows a RuntimeException
 * through ErrorWrapper, with a short tag string for that method.
 */
package unnamed;

class ChatSender implements Sampler {
	
	/**
	 * Stored by the constructor; none of the getters shown read it.
	 */
	final EffectManager effectManager;

	@Override
	public float getAlpha() {
		return FrameScheduler.settings.volumeSettingC.getLevelAt(1993660852) / 255.0F;
	}

	@Override
	public float getValue(int amount) {
		try {
			return FrameScheduler.settings.volumeSettingC.getLevelAt(-887751766) / 255.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.m(" + ')');
		}
	}

	ChatSender(EffectManager manager) {
		this.effectManager = manager;
	}

	@Override
	public float getMax() {
		return FrameScheduler.settings.volumeSettingC.getLevelAt(1846547034) / 255.0F;
	}

	public static void showDialog(int type, int id, String first, String second, String third, String fourth, int guard) {
		try {
			// Forwards all four strings to the cache entry, with null and -1 in the two slots this
			// method does not supply.
			EventSender.addCachedEntry(type, id, first, second, third, fourth, null, -1, -570887274);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.y(" + ')');
		}
	}

	static final void flushPending(ScriptState scriptState, int guard) {
		try {
			Priority.sendInterface(-277444378);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.xe(" + ')');
		}
	}

	
	static final void pushStackValue(ComponentState comp, ClientFlags timeline, ScriptState ss, int guard) {
		try {
			// pops the top value of the script stack into the component's icon shadow colour
			int value = ss.intStack[(ss.intStackSize -= 499135371) * 1861835811];
			comp.morphTargetA = value * 1875298427;
			// The component is marked after its field changes, so the update is picked up.
			WidgetUpdater.markVisible(comp, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.en(" + ')');
		}
	}

	/**
	 * Joins name, title and label with separators, skipping any part that is null or empty.
	 */
	static String buildDisplayName(SlotRecord slotRecord, int guard) {
		try {
			if (null != slotRecord.label && slotRecord.label.length() != 0) {
				if (null != slotRecord.title) {
					if (guard <= -151165813) {
						throw new IllegalStateException();
					}

					// With name "A", title "B" and label "C", the result is "A", separator, "B",
					// separator, "C".
					if (slotRecord.title.length() > 0) {
						return slotRecord.name
								+ ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 21374) + slotRecord.title
								+ ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 6081) + slotRecord.label;
					}
				}

				// Reached when the label is set but the title is null or empty, so the result is
				// name, separator, label.
				return slotRecord.name + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 27411) + slotRecord.label;
			} else if (slotRecord.title != null) {
				if (guard <= -151165813) {
					throw new IllegalStateException();
				}

				if (slotRecord.title.length() > 0) {
					if (guard <= -151165813) {
						throw new IllegalStateException();
					}

					return slotRecord.name + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 13569)
							+ slotRecord.title;
				}
			}

			// With neither label nor title, the bare name is returned.
			return slotRecord.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.bd(" + ')');
		}
	}

	
	static final void executeScript(ScriptState state, int guard) {
		try {
			TileCursor selected;
			// The secondary flag chooses which queue's current entry and level are passed on.
			if (state.secondary) {
				if (guard <= -1618358724) {
					return;
				}

				selected = state.secondaryQueue;
			} else {
				selected = state.primaryQueue;
			}

			TileCursor cursor = selected;
			SlotKind3.resetEntityState(cursor.current, cursor.level, state, -134372048);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.de(" + ')');
		}
	}
	
	public static int sequence;


	// Switches the client to the given state, running the work tied to leaving the old one and entering the new one.
	public static void setClientState(int state, int guard) {
		try {
			// When the state is unchanged, the method returns before the tick count is reset or
			// any hook runs.
			if (client.gameState * 1169669643 == state) {
				return;
			}

			client.stateTicks = 0;
			if (8 == state || 4 == state) {
				DrawMode.checkClientState(-1465367492);
			}

			if (8 != state) {
				if (guard == -1547513862) {
					return;
				}

				// Leaving for any state other than 8 switches the fallback viewport's mode and
				// then clears it, so a later call does not handle it again.
				if (null != Viewport.fallback) {
					Viewport.fallback.setMode(1515506554);
					Viewport.fallback = null;
				}
			}

			if (state == 15) {
				boolean flag;
				// Entering 15 from 16 or 5 always sets the flag. From any other state, the flag is
				// set only when the root interface differs from the panel's spawnX.
				if (16 == 1169669643 * client.gameState || 5 == client.gameState * 1169669643) {
					flag = true;
				} else {
					if (guard == -1547513862) {
						return;
					}

					if (-1365515457 * client.rootInterfaceId == Runtime.panel.spawnX * -1749468237) {
						flag = false;
					} else {
						if (guard == -1547513862) {
							throw new IllegalStateException();
						}

						flag = true;
					}
				}

				KeyFrame.resetGameState(flag, 1059529529);
			}

			if (9 == state) {
				if (guard == -1547513862) {
					throw new IllegalStateException();
				}

				boolean value;
				boolean flag;
				// When spawnY is -1, the flag depends only on whether the current state is 1.
				if (-1 != Runtime.panel.spawnY * 2011532979) {
					if (Runtime.panel.spawnY * 2011532979 != client.rootInterfaceId * -1365515457) {
						if (guard == -1547513862) {
							throw new IllegalStateException();
						}

						value = true;
					} else {
						value = false;
					}

					flag = value;
				} else {
					if (1169669643 * client.gameState == 1) {
						if (guard == -1547513862) {
							return;
						}

						value = true;
					} else {
						value = false;
					}

					flag = value;
				}

				ListHandle.resetWorld(flag, (byte) 113);
			}

			// States 1 and 11 must pass Utf8Measurer.isReady. States 6 and 2 must pass
			// DrawMode.checkClientState, except for 2 when the current state is 19. If a check
			// fails, the method returns before the state is stored, so the client stays in its old
			// state.
			label111: {
				if (1 != state) {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					if (state != 11) {
						if (6 != state) {
							if (guard == -1547513862) {
								return;
							}

							if (2 != state || client.gameState * 1169669643 == 19) {
								if (state == 5) {
									AnimSpec.resetStaticState((byte) 0);
								}
								break label111;
							}

							if (guard == -1547513862) {
								throw new IllegalStateException();
							}
						}

						if (!DrawMode.checkClientState(-1909749184)) {
							return;
						}
						break label111;
					}
				}

				if (!Utf8Measurer.isReady(-938896049)) {
					return;
				}
			}

			if (EffectManager.isQueueableState(state, 1209292111)) {
				client.world.reset(1375791202);
			}

			// The platform flush runs only when entering 0 or 15.
			if (state != 0) {
				if (state == 15) {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					IndexedArchive.checkPlatformFlush((byte) 7);
				}
			} else {
				IndexedArchive.checkPlatformFlush((byte) 7);
			}

			boolean newResult;
			boolean newMatch;
			// A state counts as special if it is 17 or either isSpecialType check accepts it. The
			// same test is applied to the current state just below.
			if (17 != state && !ObjectTable.isSpecialType(state, -729867585)) {
				if (guard == -1547513862) {
					return;
				}

				if (!SoundBank.isSpecialType(state, (byte) -42)) {
					newMatch = false;
				} else {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					newMatch = true;
				}

				newResult = newMatch;
			} else {
				newResult = true;
			}

			boolean newSpecial = newResult;
			boolean oldMatch;
			boolean oldResult;
			if (1169669643 * client.gameState != 17 && !ObjectTable.isSpecialType(client.gameState * 1169669643, -729867585)) {
				if (!SoundBank.isSpecialType(client.gameState * 1169669643, (byte) -89)) {
					oldMatch = false;
				} else {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					oldMatch = true;
				}

				oldResult = oldMatch;
			} else {
				oldResult = true;
			}

			boolean oldSpecial = oldResult;
			// Storage is told only when a switch crosses the special boundary. Leaving special
			// sends true, for example 17 to a state neither check accepts, and entering special
			// sends false.
			if (oldSpecial != newSpecial) {
				PacketQueue storage = PrefStorage.fileSystem;
				boolean enable;
				if (newSpecial == false) {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					enable = true;
				} else {
					enable = false;
				}

				storage.sendState(enable, 2134737362);
			}

			// Refresh runs for queueable states and for states 8 and 4.
			if (!EffectManager.isQueueableState(state, 1840199576)) {
				if (guard == -1547513862) {
					throw new IllegalStateException();
				}

				if (state != 8) {
					if (guard == -1547513862) {
						throw new IllegalStateException();
					}

					if (4 == state) {
						if (guard == -1547513862) {
							return;
						}

						ClientState2.instance.refresh();
					}
				} else {
					ClientState2.instance.refresh();
				}
			} else {
				ClientState2.instance.refresh();
			}

			// Writing the state last means every early return above leaves the previous state in
			// place.
			client.gameState = state * 652762531;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eq.fk(" + ')');
		}
	}
}
