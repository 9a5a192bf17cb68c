/*
 * Acts as a progress source backed by an IndexedArchive, and also holds unrelated static helpers:
 * a per-frame free-camera update and several script operations. The three progress getters follow
 * one rule: they return 100 when the archive's checkPendingRequest is true, and otherwise the
 * archive's completion value. updateFreeCamera reads the mover's position and the controller's
 * rotation, turns pointer motion into rotation, and moves the position along the camera's local
 * axes for four keys. It then writes both back and advances the scene loader. The script helpers
 * pop values from, or push them onto, a ScriptState int stack or value array, and write the result
 * into component or option state.
 */
package unnamed;

public class CameraController implements SlotContainer {

	/**
	 * The archive whose pending-request check and completion value drive all three progress
	 * getters; it is set once in the constructor.
	 */
	final IndexedArchive target;

	@Override
	public int fetchLevel() {
		// A pending request returns 100 without consulting getCompletion; getValueForLevel and
		// fetchCount repeat the same two-step check.
		if (target.checkPendingRequest((byte) 33)) {
			return 100;
		}
		return target.getCompletion(-788508501);
	}

	@Override
	public int getValueForLevel(int seed) {
		try {
			if (target.checkPendingRequest((byte) 118)) {
				return 100;
			}
			return target.getCompletion(1448545172);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.m(" + ')');
		}
	}

	@Override
	public ConfigTable typeFor(int seed) {
		try {
			// Both type queries return NONE without touching target.
			return ConfigTable.NONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.b(" + ')');
		}
	}

	@Override
	public ConfigTable getType() {
		return ConfigTable.NONE;
	}

	@Override
	public int fetchCount() {
		if (target.checkPendingRequest((byte) 30)) {
			return 100;
		}
		return target.getCompletion(-859518758);
	}

	CameraController(IndexedArchive target) {
		try {
			this.target = target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.<init>(" + ')');
		}
	}

	static void updateFreeCamera(int seed) {
		try {
			// The casts require the scene loader to hold a PointWidgetUpdater mover and a
			// TintedModelRenderer controller; any other type raises ClassCastException, which the
			// outer catch wraps with the method tag.
			PointWidgetUpdater freeCtrl = (PointWidgetUpdater) CameraManager.sceneLoader.getMover(-299320923);
			TintedModelRenderer model = (TintedModelRenderer) CameraManager.sceneLoader.getController((byte) 113);
			Vector3 pos = freeCtrl.getMeshAt(1111545071);
			Mesh rot = model.buildMesh((byte) 45);

			if (null != client.canvas) {
				// With a seed of 1380125352 or less, this method throws here when a canvas exists,
				// and it throws or returns early in the later branches.
				if (seed <= 1380125352) {
					throw new IllegalStateException();
				}
				int viewportWidth = client.canvas.width * -1781842593;
				int viewportHeight = client.canvas.height * 153031533;
				float zoom = 1000.0F;
				// Field of view from a fixed focal distance of 1000 is 2·atan(size/2/1000); a
				// viewport width of 1000 gives 2·atan(0.5) ≈ 0.927 radians, and 2000 gives
				// 2·atan(1) ≈ 1.571.
				float widthFov = (float) (2.0 * Math.atan(viewportWidth / 2.0F / zoom));
				float heightFov = (float) (2.0 * Math.atan(viewportHeight / 2.0F / zoom));

				try {
					// A GenericLoadException from setting the angles is swallowed, so the
					// rotation, position and scene update below still run this frame.
					CameraManager.sceneLoader.setViewAngles(widthFov, heightFov, -1916051191);
				} catch (GenericLoadException e) {
				}
			}

			if (ModeNumbers.exState.hasIndex(-317460954)) {
				if (seed <= 1380125352) {
					return;
				}
				Mesh rev = Mesh.obtainIdentityB();
				// Pitch is applied first: a rotation about X by the vertical change since the
				// stored lastY divided by 200, so 200 units of movement turn 1 radian. multiply
				// places rev on the left of rot.
				rev.setAxisAngle(1.0F, 0.0F, 0.0F, (ModeNumbers.exState.getY() - CameraManager.lastY * 2041153239) / 200.0F);
				rot.multiply(rev);
				// The yaw axis is up (0,1,0) carried through the already pitched rotation, so yaw
				// turns about the camera's own up direction rather than the fixed Y axis.
				Vector3 vec = Vector3.obtain(0.0F, 1.0F, 0.0F);
				vec.rotate(rot);
				Mesh rev2 = Mesh.obtainIdentityB();
				rev2.setFromVectorAngle(vec, (CameraManager.lastX * 552566613 - ModeNumbers.exState.getX()) / 200.0F);
				rot.multiply(rev2);
				model.applyModelState(rot, 1955974427);
			}

			// The pointer position is stored on every call, whether or not the drag branch ran, so
			// the next frame's delta is measured from this frame.
			CameraManager.lastX = ModeNumbers.exState.getX() * -578255363;
			CameraManager.lastY = ModeNumbers.exState.getY() * 1435290855;
			// For a unit-length rot, conjugating gives its inverse; the key offsets below are
			// rotated by this inverted rotation, not by the one just sent to the model.
			rot.conjugate();

			Vector3 off;
			// Keys 98, 99, 96 and 97 add 25 units along local +Z, −Z, −X and +X respectively. Each
			// offset is rotated and has its Y negated before being added, and keys held together
			// sum their offsets.
			if (FeatureFlags.keyboard.isKeyDown(98, 798652381)) {
				if (seed <= 1380125352) {
					return;
				}
				off = Vector3.obtain(0.0F, 0.0F, 25.0F);
				off.rotate(rot);
				off.y *= -1.0F;
				pos.add(off);
			}

			if (FeatureFlags.keyboard.isKeyDown(99, 1578841141)) {
				if (seed <= 1380125352) {
					throw new IllegalStateException();
				}
				off = Vector3.obtain(0.0F, 0.0F, -25.0F);
				off.rotate(rot);
				off.y *= -1.0F;
				pos.add(off);
			}

			if (FeatureFlags.keyboard.isKeyDown(96, 1632527931)) {
				off = Vector3.obtain(-25.0F, 0.0F, 0.0F);
				off.rotate(rot);
				off.y *= -1.0F;
				pos.add(off);
			}

			if (FeatureFlags.keyboard.isKeyDown(97, 1439888229)) {
				if (seed <= 1380125352) {
					return;
				}
				off = Vector3.obtain(25.0F, 0.0F, 0.0F);
				off.rotate(rot);
				off.y *= -1.0F;
				pos.add(off);
			}

			// The position is cast to int, which truncates fractional parts before it is sent as
			// the mover's target.
			freeCtrl.setTargetState(new ArrayRef(0, (int) pos.x, (int) pos.y, (int) pos.z), (byte) 2);
			WorldPoint region = client.world.getBase((byte) 2);
			// Each product is shifted left by 9, which multiplies it by 512; a product of 3
			// becomes 1536.
			int regionX = region.x * 1975889939 << 9;
			int regionY = 1309947227 * region.y << 9;
			// Advances the scene loader by a fixed 0.02 step, using the active scene's tile
			// heights, the terrain and the region origin just computed.
			CameraManager.sceneLoader.updateAll(0.02F, client.world.getActiveScene((byte) 43).tileHeights, client.world.getTerrain(-1380009508), regionX, regionY, -737085761);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.y(" + ')');
		}
	}

	static final void setComponentValue(ComponentState state, ClientFlags table, ScriptState script, int seed) {
		try {
			// Pops the top int off the script stack into fogEnd, then marks the component through
			// markVisible.
			state.fogEnd = script.intStack[(script.intStackSize -= 499135371) * 1861835811] * -111044185;
			WidgetUpdater.markVisible(state, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.dt(" + ')');
		}
	}

	static final void setComponentListener(ComponentState state, ClientFlags table, ScriptState script, int seed) {
		try {
			// Pops a string from the value array. When popIntArrayIfFlagged returns a non-null
			// array, the string's last character is dropped, so that array leaves the stack before
			// popArgumentsForCall takes the call arguments.
			String value = (String) script.values[(script.count -= 1287635885) * 801282085];
			if (ScriptArgParser.popIntArrayIfFlagged(value, script, -257851831) != null) {
				value = value.substring(0, value.length() - 1);
			}
			state.listenerArgs = Comparer.popArgumentsForCall(value, script, (byte) -1);
			state.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.lt(" + ')');
		}
	}

	static final void applyStringField(ScriptState state, int seed) {
		try {
			// The secondary flag picks which cursor supplies the target component and level.
			TileCursor queue = state.secondary ? state.secondaryQueue : state.primaryQueue;
			ControllerImpl.storeStringField(queue.current, queue.level, state, 1528490122);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.nm(" + ')');
		}
	}

	static final void pushOptionValue(ScriptState state, byte seed) {
		try {
			// Grows the int stack by one slot and writes the option's current value into it.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameOptions.instance.valueOption.getValue(134919580);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.aod(" + ')');
		}
	}

	static final void pushOptionFlag(ScriptState state, int seed) {
		try {
			int[] stack = state.intStack;
			// The slot is reserved before the option is read. It receives 1 when toggleOption is
			// enabled and 0 otherwise.
			int index = (state.intStackSize += 499135371) * 1861835811 - 1;
			int value;
			if (GameOptions.instance.toggleOption.isEnabled(-2014484309)) {
				if (seed == -672814791) {
					return;
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.asi(" + ')');
		}
	}

	static final void pushMinutes(ScriptState state, int seed) {
		try {
			long now = Clock.monotonicTimeChecked((byte) 1);
			// Monotonic milliseconds divided by 60000 give whole minutes, truncated; 125000 ms
			// pushes 2.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) (now / 60000L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.apa(" + ')');
		}
	}

	public static void activateCached(int id, int seed) {
		try {
			// Looks up the cached entry under key 10 and the given id, and calls release on it.
			ObjectFactory.lookupCached(10, id).release(1089904576);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.s(" + ')');
		}
	}

	static boolean startLogin(int seed) {
		try {
			ServiceLocator2.refCount = -1829172570;
			// The connection is shared with IntFormatter before the credentials call that follows.
			IntFormatter.connection = client.lobbyConnection;
			// The first argument is true only when the scaled session token equals −1, and that
			// same scaled token is passed as the last argument.
			return RenderDevice2.setLoginCredentials(-1L == IntFormatter.sessionToken * 8043317136439053201L, true, "", "", 8043317136439053201L * IntFormatter.sessionToken);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.a(" + ')');
		}
	}
}
