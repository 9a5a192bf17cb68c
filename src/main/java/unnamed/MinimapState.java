package unnamed;

public class MinimapState {

	public static final MinimapState NORMAL = new MinimapState(0, 104);

	static final MinimapState SHORT = new MinimapState(1, 120);

	static final MinimapState TALL = new MinimapState(2, 136);

	static final MinimapState WIDE = new MinimapState(3, 168);

	public final int pixelHeight;

	public final int code;

	static final MinimapState NARROW = new MinimapState(4, 72);

	MinimapState(int code, int pixelHeight) {
		try {
			this.code = code * -265833437;
			this.pixelHeight = pixelHeight * -1432822503;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gg.<init>(" + ')');
		}
	}

	/**
	 * Order is SHORT, NARROW, WIDE, NORMAL, TALL, not sorted by code.
	 */
	static MinimapState[] valuesA() {
		return new MinimapState[] { SHORT, NARROW, WIDE, NORMAL, TALL };
	}

	static MinimapState[] valuesB() {
		return new MinimapState[] { SHORT, NARROW, WIDE, NORMAL, TALL };
		}

	static MinimapState[] valuesC() {
		return new MinimapState[] { SHORT, NARROW, WIDE, NORMAL, TALL };
		}

	static MinimapState[] valuesD() {
		return new MinimapState[] { SHORT, NARROW, WIDE, NORMAL, TALL };
		}

	/**
	 * Linear search over OptionMode.getOptions; returns null when no code matches.
	 */
	public static MinimapState fromValue(int i) {
		MinimapState[] values = OptionMode.getOptions(-1798784471);
		for (int idx = 0; idx < values.length; idx++) {
			MinimapState state = values[idx];
			if (i == state.code * -2078237813)
				return state;
		}
		return null;
	}

	public static MinimapState fromValueAlt(int i) {
		MinimapState[] values = OptionMode.getOptions(-617448776);
		for (int idx = 0; idx < values.length; idx++) {
			MinimapState state = values[idx];
			if (i == state.code * -2078237813)
				return state;
		}
		return null;
	}


	public static void flushSyncedCaches(int check) {
		try {

			// Each cache drops its closed entries under its own lock, so both locks are never held at
			// once.
			synchronized (ModelBuilder.sharedCache) {
				ModelBuilder.sharedCache.evictAll(1069106955);
			}

			synchronized (ModelBuilder.secondaryCache) {
				ModelBuilder.secondaryCache.evictAll(2005323492);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gg.s(" + ')');
		}
	}

	static final void setPendingCommand(ComponentState component, ClientFlags table, ScriptState context, int mode) {
		try {
			// Pops one int. spotIntensity changes only when the value equals defaultSeed, seedB,
			// nextId or seedY; any other value leaves it unchanged.
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			if (-613575225 * ComponentState.defaultSeed != value) {
				if (mode != -639434454) {
					throw new IllegalStateException();
				}

				if (value != -1365649813 * ComponentState.seedB && ComponentState.nextId * -630296507 != value) {
					if (mode != -639434454) {
						return;
					}

					if (ComponentState.seedY * 1960098459 != value) {
						if (mode != -639434454) {
							throw new IllegalStateException();
						}

						return;
					}
				}
			}

			component.swapId = value * -819839413;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gg.in(" + ')');
		}
	}

	/**
	 * The four sizes ConfigStateLevels' setting is bounded by: LOW is its minimum and default, HIGH
	 * its maximum, and MID is replaced by MID_FALLBACK on machines that report less than 500.
	 * Which of the sizes above each one is stands nowhere in the code, so each takes a code apart
	 * from theirs, in the order of the bounds (LOW, MID_FALLBACK, MID, HIGH), and no height.
	 */
	static final MinimapState LOW = new MinimapState(5, 0);

	static final MinimapState MID = new MinimapState(7, 0);

	static final MinimapState MID_FALLBACK = new MinimapState(6, 0);

	static final MinimapState HIGH = new MinimapState(8, 0);

	/**
	 * The cinematic camera's pitch, eased toward its target by EmptyFileSystem.updateCamera
	 * (read * -1925385541, written * 257196659).
	 */
	static int pitch;
}
