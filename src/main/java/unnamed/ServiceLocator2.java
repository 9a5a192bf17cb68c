/*
 * Holds one static backend, which initBackend or reinitBackend builds from a ConfigMap's source
 * and the shutdown methods discard after clearBuffers. Every other static method goes through that
 * field. While it is unset, mask lookups and sprite factories return null and queued operations do
 * nothing, so callers get null until a backend exists. The constructor always throws an Error, so
 * the class is used only statically. The script operations at the end push values onto a
 * ScriptState's int stack or act on the camera's controller.
 */
package unnamed;

public class ServiceLocator2 {
	static NativeObjectFactory backend = null;
	static int refCount;
	public static TextRenderer sharedInstance;

	public static NpcMask getBackendEntry(int id) {
		if (null != backend) {
			return backend.getNpcMasks(1645270524).getMask(id, (byte) 87);
		}
		return null;
	}

	/**
	 * AUDIO builds an AudioEngine and SLOTS a SlotScheduler; any other source, including null,
	 * throws RuntimeException and leaves the previous backend in place. A new backend replaces the
	 * old one without clearBuffers being called on it.
	 */
	public static void initBackend(ConfigMap config) {
		if (BackendKind.AUDIO == config.source) {
			backend = new AudioEngine(config);
		} else {
			if (config.source != BackendKind.SLOTS) {
				throw new RuntimeException();
			}
			backend = new SlotScheduler(config);
		}
	}

	public static void reinitBackend(ConfigMap config) {
		if (BackendKind.AUDIO == config.source) {
			backend = new AudioEngine(config);
		} else {
			if (config.source != BackendKind.SLOTS) {
				throw new RuntimeException();
			}
			backend = new SlotScheduler(config);
		}
	}

	/**
	 * Clears the backend's buffers before dropping the reference, and does nothing when none is
	 * set, so repeated calls have no further effect.
	 */
	public static void shutdownBackend() {
		if (backend != null) {
			backend.clearBuffers((byte) 21);
			backend = null;
		}
	}

	public static void releaseBackend() {
		if (backend != null) {
			backend.clearBuffers((byte) -82);
			backend = null;
		}
	}

	public static void stopBackend() {
		if (backend != null) {
			backend.clearBuffers((byte) -14);
			backend = null;
		}
	}

	public static void pulseBackend() {
		if (null != backend) {
			backend.resetState((byte) -85);
		}
	}

	public static NpcMask lookupEntry(int id) {
		if (null != backend) {
			return backend.getNpcMasks(819249212).getMask(id, (byte) 43);
		}
		return null;
	}

	/**
	 * flag selects a MovementTask, otherwise a ResourceCache2 that also takes the cache; both are
	 * bound to the current backend.
	 */
	public static Tickable createSprite(IndexedArchive archive, int id, TickCallback callback, boolean flag, ObjectCache cache) {
		if (null != backend) {
			if (flag) {
				return new MovementTask(archive, id, backend, callback);
			}
			return new ResourceCache2(archive, id, backend, callback, cache);
		}
		return null;
	}

	public static Tickable createSpriteAlt(IndexedArchive archive, int id, TickCallback callback, boolean flag, ObjectCache cache) {
		if (null != backend) {
			if (flag) {
				return new MovementTask(archive, id, backend, callback);
			}
			return new ResourceCache2(archive, id, backend, callback, cache);
		}
		return null;
	}

	/**
	 * Adds a mask with parent through the backend's NpcMasks; the call is dropped when no backend
	 * is set.
	 */
	public static void queueOp(int a, int b, float f, Sampler callback) {
		if (backend != null) {
			backend.getNpcMasks(-575402183).addMaskWithParent(a, b, f, callback, (byte) -23);
		}
	}

	public static void queueOpAlt(int a, int b, float f, Sampler callback) {
		if (backend != null) {
			backend.getNpcMasks(-1690917953).addMaskWithParent(a, b, f, callback, (byte) -53);
		}
	}

	public static void queueOpThird(int a, int b, float f, Sampler callback) {
		if (backend != null) {
			backend.getNpcMasks(309877858).addMaskWithParent(a, b, f, callback, (byte) -2);
		}
	}

	public static NpcMask getEntryAlt(int id) {
		if (null != backend) {
			return backend.getNpcMasks(146622697).getMask(id, (byte) 30);
		}
		return null;
	}

	ServiceLocator2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.<init>(").append(')').toString());
		}
	}

	public static Tickable createSpriteThird(IndexedArchive archive, int id, TickCallback callback, boolean flag, ObjectCache cache) {
		if (null != backend) {
			if (flag) {
				return new MovementTask(archive, id, backend, callback);
			}
			return new ResourceCache2(archive, id, backend, callback, cache);
		}
		return null;
	}

	static final void handleTaskSwitch(ScriptState context, int guard) {
		try {
			// Fails unless the camera's controller type is enabled; only then is a segment with
			// id -1 and length 0 appended to the controller's track.
			if (!CameraManager.sceneLoader.getControllerType(-59633859).isEnabledFor(1773235629)) {
				if (guard >= 1088609101) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			((TrackBase) CameraManager.sceneLoader.getController((byte) 119)).addSegmentAt(ShaderParticleRenderer.curve, -1, 0.0F, (byte) -41);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.ajs(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when the stored flag reads 1 and 0 otherwise; with a mode of 0 the 1 case throws
	 * instead of pushing.
	 */
	static final void pushStateFlag(ScriptState context, byte mode) {
		try {
			int[] stack = context.intStack;
			int index = (context.intStackSize += 499135371) * 1861835811 - 1;
			int result;
			if (Config.store.flags.read((short) 18058) == 1) {
				if (mode == 0) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[index] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.aoz(").append(')').toString());
		}
	}

	/**
	 * Pops two ints and pushes the smaller. The decrement is twice the single-push step, so a and
	 * b are the two slots below the old top. With a 4 and b 9, 4 is pushed and the stack ends one
	 * slot shorter.
	 */
	static final void pushMinOfStack(ScriptState context, short s) {
		try {
			context.intStackSize -= 998270742;
			int a = context.intStack[context.intStackSize * 1861835811];
			int b = context.intStack[context.intStackSize * 1861835811 + 1];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = a < b ? a : b;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.or(").append(')').toString());
		}
	}

	static final void stepStack(ScriptState context, byte mode) {
		try {
			// The queue is picked by context.secondary, and its current component and level are
			// passed to GraphicsEffects.setStringOperand.
			TileCursor tile = context.secondary ? context.secondaryQueue : context.primaryQueue;
			GraphicsEffects.setStringOperand(tile.current, tile.level, context, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.lv(").append(')').toString());
		}
	}

	static final void pushStateValue(ScriptState context, int guard) {
		try {
			// Pushes the current level of Config.store.entries, the value that handleSwitchState
			// compares against.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.store.entries.getLevel(-1385093995);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ut.apt(").append(')').toString());
		}
	}
}
