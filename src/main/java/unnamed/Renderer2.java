/*
 * Abstract timing source with three identical factories that build a GlRenderer and fall back to
 * SoftRenderer when construction throws. The poll methods sleep for sampleTime when it is positive
 * and then read an int for the token, so readInt always follows any wait. The class also holds
 * static helpers: an incremental cache loader that gathers chunks in a shared PacketBuffer, script
 * ops on ScriptState stacks, and a graphics benchmark that picks a render mode and records flags
 * in a PositionUpdater.
 */
package unnamed;

public abstract class Renderer2 {
	/**
	 * Catching Throwable rather than Exception lets Errors, such as linkage failures from
	 * GlRenderer, also fall back to the software path.
	 */
	public static Renderer2 createDefault() {
		try {
			return new GlRenderer();
		} catch (Throwable e) {
			return new SoftRenderer();
		}
	}

	abstract void setMode(byte mode);

	final int pollTick(long token) {
		try {
			long delay = this.sampleTime(-931344348);
			if (delay > 0L) {
				TimerControl.sleep(delay);
			}

			return this.readInt(token);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.b(" + ')');
		}
	}

	abstract long currentTicks();

	abstract long sampleTime(int check);

	abstract int readInt(long token);

	abstract long lastTicks();

	Renderer2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.<init>(" + ')');
		}
	}

	abstract long peekTicks();


	abstract long readTicks(int check);

	abstract int readOffset(long token);

	abstract int readSpan(long token);

	abstract int readHash(long token);

	abstract void reset();

	abstract long totalTime();

	abstract long frameTime();

	public static Renderer2 createNative() {
		try {
			return new GlRenderer();
		} catch (Throwable e) {
			return new SoftRenderer();
		}
	}

	public static Renderer2 createFallback() {
		try {
			return new GlRenderer();
		} catch (Throwable e) {
			return new SoftRenderer();
		}
	}

	final int pollSample(long token) {
		long delay = this.sampleTime(-931344348);
		if (delay > 0L) {
			TimerControl.sleep(delay);
		}

		return this.readInt(token);
	}

	final int pollCount(long token) {
		long delay = this.sampleTime(-931344348);
		if (delay > 0) {
			TimerControl.sleep(delay);
		}
		return this.readInt(token);
	}

	/**
	 * Appends each chunk to SharedState.loader, creating it on first use; only the finishing call
	 * decodes the gathered bytes, rebuilds SharedState.entries and drops the loader, so the next
	 * call starts a fresh buffer. When check equals -1376493190 the call returns before creating a
	 * buffer or decoding.
	 */
	public static void loadCache(boolean finish, byte[] data, int check) {
		try {
			if (SharedState.loader == null) {
				if (check == -1376493190) return;
				SharedState.loader = new PacketBuffer(20000);
			}

			SharedState.loader.writeBytesRange(data, 0, data.length, -1526354895);
			if (finish) {
				if (check == -1376493190) return;
				ScriptOps6.decodeArchive(SharedState.loader.buffer, -2067516669);
				// Non-null lookups are packed at the front, so trailing slots stay null when fewer
				// ids resolve, and more hits than slots would throw and be wrapped.
				SharedState.entries = new Key[EntryTable.counter * -2041789307];
				int count = 0;
				for (int id = MapRegions.regionBase * 1258037563; id <= -967874631 * MapConfig.maxIndex; ++id) {
					if (check == -1376493190) throw new IllegalStateException();
					Key entry = ItemList.findEntry(id, 1036938815);
					if (entry != null) {
						SharedState.entries[count++] = entry;
					}
				}

				SharedState.ready = false;
				ScriptOps4.timestamp = Clock.monotonicTimeChecked((byte) 1) * -1687748469956546875L;
				SharedState.loader = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.j(" + ')');
		}
	}

	static final void clearWidgetSlot(ScriptState context, int state) {
		try {
			// Uses the secondary queue when the context flags it, otherwise the primary one.
			TileCursor queue = context.secondary ? context.secondaryQueue : context.primaryQueue;
			// A decoded seed of -1 cannot index childObjects; this throws unless the context is
			// secondary and state differs from 868459355, in which case it returns quietly.
			if (-1058466545 * queue.current.cacheSeed == -1) {
				if (context.secondary) if (state != 868459355) return;
				throw new RuntimeException("");
			} else {
				ComponentState scriptState = queue.fetchCurrent((short) 5123);
				scriptState.childObjects[-1058466545 * queue.current.cacheSeed] = null;
				WidgetUpdater.markVisible(scriptState, (short) 128);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "px.bq(" + ')');
		}
	}

	static final void pushStringValue(ScriptState ctx, int n) {
		try {
			int slot = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			// Exactly one string is pushed either way: the entry name when the list state is 2 and
			// the popped slot is below the entry count, otherwise an empty string.
			if (2 == -1008976885 * client.entryListState && slot < client.entryCount * -1265487655) {
				if (n >= 1870493895) throw new IllegalStateException();
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = client.listEntries[slot].name;
			} else ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.xy(" + ')');
		}
	}

	/**
	 * Benchmarks up to two modes, passing 3 and 1 to benchmarkFrameRate, and records outcomes as
	 * mask bits: 16 and 32 for skipped probes, 4 and 2 when the tested mode took effect, 512 and
	 * 256 for old drivers, 4096 and 2048 for failed probes. Mode 3 is tried only when the OS name
	 * starts with "win".
	 */
	static PositionUpdater collectSystemInfo(int check) {
		try {
			PositionUpdater info = new PositionUpdater();
			boolean testMode1 = true;
			boolean testMode3 = false;
			if (SystemInfo.osName.startsWith("win")) {
				if (check != -17203616) throw new IllegalStateException();
				testMode1 = true;
				testMode3 = true;
			}

			if (GraphicsSettings.skipCpuProbe) {
				if (check != -17203616) throw new IllegalStateException();
				info.orMaskA(16, (byte) 0);
				testMode1 = false;
			}

			if (GraphicsSettings.skipGpuProbe) {
				if (check != -17203616) throw new IllegalStateException();
				info.orMaskA(32, (byte) 0);
				testMode3 = false;
			}

			if (!testMode3 && !testMode1) {
				GraphicsSettings.writeDetailTier(info);
				return info;
			} else {
				int mode1Score = -1;
				int mode3Score = -1;
				if (testMode3) {
					try {
						// Each probe switches the screen size setting, writes it out, benchmarks,
						// then checks whether the alternate setting reached the tested value.
						FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 3, (short) 376);
						Bzip2State.writeBufferToFile(1415108005);
						mode3Score = ScriptOps4.benchmarkFrameRate(3, 1000, 581417873);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(2006716065) == 3) {
							info.orMaskA(4, (byte) 0);
							AdapterInfo gpu = ScriptConstants.renderer.getAdapterInfo();
							// Keeps the low 48 bits of the driver version (the mask is 2^48 - 1)
							// before comparing with the per-vendor minimum.
							long driverVersion = 1005510818499277673L * gpu.driverVersion & 281474976710655L;
							// PCI vendor ids 0x1002 and 0x10DE with their minimum driver versions
							switch (-520475909 * gpu.vendorId) {
								case 4098:
									boolean newEnough;
									if (driverVersion >= 60129613779L) {
										if (check != -17203616) throw new IllegalStateException();
										newEnough = true;
									} else newEnough = false;

									// A driver below the minimum cancels the later mode 1 probe as
									// well.
									testMode1 &= newEnough;
									if (!newEnough) {
										if (check != -17203616) throw new IllegalStateException();
										info.orMaskA(512, (byte) 0);
									}
									break;
								case 4318:
									boolean recentEnough = driverVersion >= 64425238954L;
									testMode1 &= recentEnough;
									if (!recentEnough) {
										info.orMaskA(256, (byte) 0);
									}
							}
						}
					} catch (Exception e) {
						info.orMaskA(4096, (byte) 0);
					}
				}

				if (testMode1) {
					try {
						FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 4, (short) 376);
						Bzip2State.writeBufferToFile(-1220647933);
						mode1Score = ScriptOps4.benchmarkFrameRate(1, 1000, -161413898);
						if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-1238027106) == 1) {
							info.orMaskA(2, (byte) 0);
						}
					} catch (Exception e) {
						info.orMaskA(2048, (byte) 0);
					}
				}

				// The setting returns to 0 after both probes, whether they ran, succeeded or
				// failed.
				FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short) 376);
				// Both scores still at -1 means no probe produced a number, so only the detail
				// tier is written.
				if (-1 == mode1Score) {
					if (check != -17203616) throw new IllegalStateException();
					if (-1 == mode3Score) {
						GraphicsSettings.writeDetailTier(info);
						return info;
					}
				}

				info.setSlotValue(3, mode3Score, -262063187);
				info.setSlotValue(1, mode1Score, -262063187);
				// Mode 3 is weighted by 1.3: a score of 80000 becomes 104000, and with mode1Score
				// also above 100000, say 120000, section 3 is written with 120000. A missing mode
				// 3 score gives (int)(-1.3F) = -1, so the next test sends any mode 1 score to
				// section 1.
				int scaledScore = (int) ((float) mode3Score * 1.3F);
				if (scaledScore > 100000) {
					if (check != -17203616) throw new IllegalStateException();
					if (mode1Score > 100000) {
						SectionSpec.writeSection(info, 3, mode1Score == -1 ? scaledScore : mode1Score, -892008002);
						return info;
					}
				}

				// Example: mode1Score 70000 against scaledScore 65000 writes section 1 with 65000;
				// mode1Score -1 with mode3Score 50000 goes to the else branch and writes section 3
				// with 65000.
				if (scaledScore <= mode1Score) SectionSpec.writeSection(info, 1, scaledScore == -1 ? mode1Score : scaledScore, -184908089);
				else {
					if (check != -17203616) throw new IllegalStateException();
					SectionSpec.writeSection(info, 3, mode1Score == -1 ? scaledScore : mode1Score, -892008002);
				}

				return info;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.y(" + ')');
		}
	}

	/**
	 * An int the login reply carries (ClientStateMachine stores it * 640739117); a script op pushes
	 * it back (GeometryUtil, read * 2034696357).
	 */
	public static int frameCounter;
}
