/*
 * Draws a definition loaded from an archive group so that it fills the window while keeping its
 * proportions, with margins centring it on the other axis. refresh, setStep and reset each reload
 * view from the group selected by the handler's value, and one of them must run before any apply
 * method, because those read view's size. The readiness methods only ask whether that group is
 * ready. The file also holds static script helpers: the main interpreter loop, two operations that
 * pop a packed id, a paired-array sort and a grid rotation.
 */
package unnamed;

public class ViewportScaler implements Controller3 {
	final IndexedArchive archive;
	final OpcodeHandler handler;
	/**
	 * Stays null until one of the loading methods runs.
	 */
	SharedContext view;

	@Override
	public void refresh() {
		view = PointController.loadCachedDefinition(archive, handler.value * 355166721, 1142766901);
	}

	ViewportScaler(IndexedArchive archive, OpcodeHandler handler) {
		try {
			this.archive = archive;
			this.handler = handler;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.<init>(" + ')');
		}
	}

	@Override
	public void applyAll(boolean asHorizontal, int i) {
		try {
			if (asHorizontal) {
				if (i == -1698415896)
					throw new IllegalStateException();
				// The window size is the larger of the two canvas widths and the larger of
				// viewport height and canvas height.
				int windowWidth = DisplayInfo.canvasWidth * 1466617077 > client.canvasWidth * -766797191 ? DisplayInfo.canvasWidth * 1466617077 : -766797191 * client.canvasWidth;
				int windowHeight;
				if (client.viewportHeight * -2099024843 > -1228479187 * client.canvasHeight) {
					if (i == -1698415896)
						return;
					windowHeight = -2099024843 * client.viewportHeight;
				} else
					windowHeight = client.canvasHeight * -1228479187;
				int windowHeight1 = windowHeight;
				int aspectHeight = view.getWidth();
				int aspectWidth = view.getHeight();
				int padding = 0;
				int viewportWidth = windowWidth;
				// Fits to the full width first. Example: a view reporting 800 wide and 600 high in
				// a 1000 by 900 window gives a height of 600*1000/800 = 750 and a top offset of
				// (900-750)/2 = 75. A view reporting a width of 0 makes this division throw.
				int viewportHeight = aspectWidth * windowWidth / aspectHeight;
				int row = (windowHeight1 - viewportHeight) / 2;
				// If the width fit is too tall, it fits to the height instead. Example: an 800 by
				// 600 view in a 1000 by 600 window gives 750 > 600, so the height becomes 600, the
				// width 600*800/600 = 800 and the left padding (1000-800)/2 = 100.
				if (viewportHeight > windowHeight1) {
					if (i == -1698415896)
						return;
					row = 0;
					viewportHeight = windowHeight1;
					viewportWidth = windowHeight1 * aspectHeight / aspectWidth;
					padding = (windowWidth - viewportWidth) / 2;
				}
				view.drawRect(padding, row, viewportWidth, viewportHeight);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.b(" + ')');
		}
	}

	@Override
	public boolean isActive() {
		return archive.isGroupReady(handler.value * 355166721, 1846146995);
	}

	@Override
	public void applyVertical(boolean asHorizontal) {
		// Uses the same fit as applyAll, without the early-exit checks.
		if (asHorizontal) {
			int windowWidth = DisplayInfo.canvasWidth * 1466617077 > client.canvasWidth * -766797191 ? DisplayInfo.canvasWidth * 1466617077 : -766797191 * client.canvasWidth;
			int windowHeight = client.viewportHeight * -2099024843 > -1228479187 * client.canvasHeight ? -2099024843 * client.viewportHeight : client.canvasHeight * -1228479187;
			int aspectHeight = view.getWidth();
			int aspectWidth = view.getHeight();
			int padding = 0;
			int viewportWidth = windowWidth;
			int viewportHeight = aspectWidth * windowWidth / aspectHeight;
			int row = (windowHeight - viewportHeight) / 2;
			if (viewportHeight > windowHeight) {
				row = 0;
				viewportHeight = windowHeight;
				viewportWidth = windowHeight * aspectHeight / aspectWidth;
				padding = (windowWidth - viewportWidth) / 2;
			}
			view.drawRect(padding, row, viewportWidth, viewportHeight);
		}
	}

	@Override
	public void applyHorizontal(boolean asHorizontal) {
		if (asHorizontal) {
			int windowWidth = DisplayInfo.canvasWidth * 1466617077 > client.canvasWidth * -766797191 ? DisplayInfo.canvasWidth * 1466617077 : -766797191 * client.canvasWidth;
			int windowHeight = client.viewportHeight * -2099024843 > -1228479187 * client.canvasHeight ? -2099024843 * client.viewportHeight : client.canvasHeight * -1228479187;
			int aspectHeight = view.getWidth();
			int aspectWidth = view.getHeight();
			int padding = 0;
			int viewportWidth = windowWidth;
			int viewportHeight = aspectWidth * windowWidth / aspectHeight;
			int row = (windowHeight - viewportHeight) / 2;
			if (viewportHeight > windowHeight) {
				row = 0;
				viewportHeight = windowHeight;
				viewportWidth = windowHeight * aspectHeight / aspectWidth;
				padding = (windowWidth - viewportWidth) / 2;
			}
			view.drawRect(padding, row, viewportWidth, viewportHeight);
		}
	}

	@Override
	public boolean isPressed(int i) {
		try {
			return archive.isGroupReady(handler.value * 355166721, 1846146995);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.d(" + ')');
		}
	}

	@Override
	public void setStep(int i) {
		try {
			view = PointController.loadCachedDefinition(archive, handler.value * 355166721, 1142766901);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.m(" + ')');
		}
	}

	@Override
	public void reset() {
		view = PointController.loadCachedDefinition(archive, handler.value * 355166721, 1142766901);
	}

	@Override
	public boolean isEnabled() {
		return archive.isGroupReady(handler.value * 355166721, 1846146995);
	}

	// Runs the script from its first opcode up to the terminating opcode; more than maxSteps opcodes is reported as an error.
	static void runScript(SceneTile script, int maxSteps, ScriptState state, byte check) {
		try {
			// Each run starts from empty stacks and no call frames, so nothing from an earlier run
			// leaks into this one.
			state.intStackSize = 0;
			state.count = 0;
			state.magic = 1617568699;
			state.renderer = script;
			state.entries = state.renderer.valueTypes;
			state.argStack = state.renderer.intValues;
			ScriptOpcode3 command = null;
			state.frameCount = 0;
			// keyMap is rebuilt on every run from global values, plus the input handler and the
			// connection's script command when they are present.
			state.keyMap.clear();
			state.keyMap.put(RecordKind.kindMu, Flags.dataSource.scenery);
			state.keyMap.put(RecordKind.kindDelta, ContextDefaults.deltaValue);
			state.keyMap.put(RecordKind.kindGamma, ClientState2.gammaValue);
			if (null != state.inputHandler) {
				if (check >= 0)
					return;
				state.keyMap.put(RecordKind.kindChi, SessionUtils.createAdapter(state.inputHandler, (short) 671));
			}
			if (state.connection instanceof NpcEntity)
				state.keyMap.put(RecordKind.kindBeta, state.connection.scriptCommand);
			if (state.connection instanceof Player2) {
				if (check >= 0)
					throw new IllegalStateException();
				state.nameMap.put(RecordKind.kindMu, state.connection.scriptCommand);
			}
			boolean failed = false;
			try {
				try {
					ClientTimer.steps = 0;
					for (;;) {
						ClientTimer.steps += 1063835997;
						// Going over maxSteps throws inside the guarded block, so the overrun is
						// reported as a normal script error rather than escaping.
						if (ClientTimer.steps * 993411829 > maxSteps) {
							if (check >= 0)
								return;
							throw new RuntimeException("");
						}
						// state.magic is updated and then used to index both entries and argStack,
						// so each opcode and its operand flag are read from the same position.
						command = state.entries[(state.magic -= 1617568699) * 709154445];
						trace: {
							// Tracing prints the descriptor and command for every step when no
							// filter is set; with a filter, it prints only scripts whose
							// descriptor contains the filter text.
							if (ClientTimer.debugEnabled) {
								if (check >= 0)
									return;
								if (null != ClientTimer.debugFilter) {
									if (check >= 0)
										return;
									if (state.renderer.descriptor == null || state.renderer.descriptor.indexOf(ClientTimer.debugFilter) == -1)
										break trace;
									if (check >= 0)
										return;
								}
								System.out.println(state.renderer.descriptor + ": " + command);
							}
						}
						if (state.argStack[state.magic * 709154445] == 1)
							state.secondary = true;
						else
							state.secondary = false;
						// The terminator ends the run only in the outermost frame; inside a nested
						// frame it is dispatched like any other opcode.
						if (ScriptOpcode3.terminator == command && 0 == state.frameCount * -1361667853) {
							if (check >= 0)
								throw new IllegalStateException();
							break;
						}
						OpcodeHandler.dispatchCommand(command, state, -1171163797);
					}
				} catch (Exception exception) {
					// The error text lists the running script's key, then the key of each saved
					// frame from the innermost outward, then the failing opcode.
					StringBuilder sbBuilder = new StringBuilder(30);
					sbBuilder.append("").append(-7079834572201697215L * state.renderer.key).append(" ");
					for (int frameIndex = -1361667853 * state.frameCount - 1; frameIndex >= 0; frameIndex--) {
						if (check >= 0)
							throw new IllegalStateException();
						sbBuilder.append("").append(-7079834572201697215L * state.slots[frameIndex].script.key).append(" ");
					}
					sbBuilder.append("").append(Integer.valueOf(command.opcode * 311120921));
					ChatMessageBuffer.reportError(sbBuilder.toString(), exception, (byte) -12);
					failed = true;
				}
			} catch (Throwable throwable) {
				// tickFrameCounter runs on each path that leaves the loop, including a rethrown
				// Throwable.
				BufferUsage.tickFrameCounter((byte) 72);
				throw throwable;
			}
			if (failed) {
				BufferUsage.tickFrameCounter((byte) 121);
				return;
			}
			BufferUsage.tickFrameCounter((byte) 84);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.p(" + ')');
		}
	}

	static final void dispatchOp(ScriptState calledFrom, int index) {
		try {
			// Pops one packed int: the whole value selects the config entry and the high 16 bits
			// select the script block, so (5<<16)|3 uses scriptBlocks[5].
			int imm = calledFrom.intStack[(calledFrom.intStackSize -= 499135371) * 1861835811];
			SlotKind2.updateTargetSlot(ConfigStateLogin.getConfigEntry(imm, 919457116), ScriptHandler.scriptBlocks[imm >> 16], calledFrom, -2098747417);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.dg(" + ')');
		}
	}

	static final void dispatchOpAt(ScriptState calledFrom, int index) {
		try {
			int imm = calledFrom.intStack[(calledFrom.intStackSize -= 499135371) * 1861835811];
			InterfaceScripts.clearPendingRef(ConfigStateLogin.getConfigEntry(imm, 1862115229), ScriptHandler.scriptBlocks[imm >> 16], calledFrom, (byte) 25);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.jz(" + ')');
		}
	}

	/**
	 * Reads count, keyRef and valRef from the top three int slots and pops them together, then
	 * sorts the first count elements of the two referenced arrays as pairs.
	 */
	static void sortStackRange(ScriptState cs, byte bool) {
		try {
			int count = cs.intStack[cs.intStackSize * 1861835811 - 3];
			int keyRef = cs.intStack[1861835811 * cs.intStackSize - 2];
			int valRef = cs.intStack[cs.intStackSize * 1861835811 - 1];
			cs.intStackSize -= 1497406113;
			// count may not exceed the size of either array, and the two references must differ,
			// because sorting one array against itself would scramble it.
			if (count > cs.sizes[keyRef])
				throw new RuntimeException();
			if(count > cs.sizes[valRef]) {
				if(bool == 0)
					throw new RuntimeException();
				return;
			}
			if(valRef == keyRef) {
				if(bool == 0)
					throw new RuntimeException();
				return;
			}
			// The sort range is inclusive, so count 0 gives the empty range 0 to -1.
			FloorState.sortPairs(cs.data[keyRef], cs.data[valRef], 0, count - 1, (short) -28262);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.avx(" + ')');
		}
	}

	/**
	 * Maps a cell on a grid with coordinates 0 to 7 to one coordinate after rotating it by quarter
	 * turns. Only the low two bits of rotation count, so 5 acts like 1 and -1 like 3. Example: for
	 * col 2 and row 5, turns 0 to 3 give 5, 5, 2 and 2.
	 */
	public static int rotateIndex(int col, int row, int rotation, int check) {
		try {
			int turns = rotation & 3;
			if (turns == 0) {
				if(check >= -1015956222)
					throw new IllegalStateException();
				return row;
			}
			if (turns == 1) {
				if(check >= -1015956222)
					throw new IllegalStateException();
				return 7 - col;
			}
			if (turns == 2) {
				if(check >= -1015956222)
					throw new IllegalStateException();
				return 7 - row;
			}
			return col;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.b(" + ')');
		}
	}
}
