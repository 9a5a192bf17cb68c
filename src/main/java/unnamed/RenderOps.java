/*
 * Defines a few integer state constants and static helpers. Script operations pop component ids
 * from the ScriptState int stack and either dispatch them or push values back. drawSprite places a
 * sprite inside a component by rotating its offset by the camera angle, with zoom scaling applied
 * outside camera mode 3. createRenderer prefers GlRenderer and falls back to SoftRenderer, and
 * wrapIndex computes a non-negative modulo.
 */
package unnamed;

public class RenderOps {

	public static final int STATE_SIX = 6;
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_FIVE = 5;
	static int frameIndex;

	/**
	 * Always throws, so the class serves only as a holder of static members.
	 */
	RenderOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.<init>(" + ')');
		}
	}

	static final void executeOp(ScriptState scriptState, int validate) {
		try {
			ComponentState componentState = ConfigStateLogin.getConfigEntry(
					scriptState.intStack[(scriptState.intStackSize -= 499135371)
					* 1861835811], 417179484);
			Dispatcher2.dispatchIndexed(componentState, scriptState, (byte) 60);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.kn(" + ')');
		}
	}

	/**
	 * Pops a component id and pushes its tint color in the same place, so the net stack size is
	 * unchanged.
	 */
	static final void duplicateTop(ScriptState scriptState, byte validate) {
		try {
			ComponentState componentState = ConfigStateLogin.getConfigEntry(
					scriptState.intStack[(scriptState.intStackSize -= 499135371)
					* 1861835811], 1183635770);
			scriptState.intStack[(scriptState.intStackSize += 499135371)
					* 1861835811 - 1] = componentState.tintColor
					* -1771269645;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.rs(" + ')');
		}
	}

	static final void drawLayer(ScriptState scriptState, byte validate) {
		try {
			TileCursor tileCursor = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
			MiscUtils.setPositionFromStack(tileCursor.current, tileCursor.level, scriptState,
					-739327067);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.hd(" + ')');
		}
	}

	/**
	 * Does nothing when sharedContext is null or when the offset lies outside the component's
	 * circle. Otherwise it rotates the offset by the camera angle and draws the sprite centered on
	 * the rotated point.
	 */
	static void drawSprite(
			ComponentState componentState,
			ModelData modelData,
			int x,
			int y,
			int offsetX,
			int offsetY,
			SharedContext sharedContext,
			int validate) {
		try {
			if (sharedContext == null) {
				return;
			}

			// Every branch masks with 0x3FFF, keeping the angle in 0..16383 so it can index the
			// sine and cosine tables.
			int angle;
			if (CameraMode.mode * -1480902761 == 4) {
				angle = (int) (CameraManager.sceneLoader.computeHeading(529488510) * 2607.5945876176133)
						+ client.cameraYaw * 552269005 & 0x3FFF;
			} else if (CameraMode.mode
					* -1480902761 == 3) {
				if (validate != -1781842593) {
					return;
				}

				angle = (int) client.cameraAngle & 0x3FFF;
			} else {
				angle = (int) client.cameraAngle + client.cameraYaw
						* 552269005 & 0x3FFF;
			}

			// Uses half the larger side plus 10; for a 100 by 60 component the radius is 60, so
			// offset (50, 40) is skipped because 4100 > 3600.
			int radius = Math.max(componentState.width * -1781842593 / 2,
					componentState.height * 153031533 / 2) + 10;
			if (offsetX * offsetX + offsetY * offsetY > radius * radius) {
				if (validate != -1781842593) {
					return;
				}

				return;
			}

			int sin = SinCosTables.SIN_TABLE[angle];
			int cos = SinCosTables.COS_TABLE[angle];
			if (CameraMode.mode * -1480902761 != 3) {
				if (validate != -1781842593) {
					throw new IllegalStateException();
				}

				// Scale the rotation by the current zoom level.
				sin = 256 * sin
						/ (256 + client.minimapZoom * 480773427);
				cos = 256 * cos
						/ (client.minimapZoom * 480773427 + 256);
			}

			// Rotates the offset by the angle, then shifts right by 14 to scale the table products
			// back down.
			int rotatedX = offsetX * cos + offsetY * sin >> 14;
			int rotatedY = offsetY * cos - offsetX * sin >> 14;
			if (null != modelData) {
				if (validate != -1781842593) {
					return;
				}

				// The sprite's center lands at the component center plus the rotated offset, with
				// rotatedY subtracted from y; this call also receives modelData and the component
				// origin.
				sharedContext.drawSprite(
						x
								+ componentState.width
								* -1781842593 / 2
								+ rotatedX
								- sharedContext.getWidth() / 2,
						componentState.height * 153031533 / 2 + y
								- rotatedY - sharedContext.getHeight() / 2,
						modelData, x, y);
			} else {
				sharedContext.draw(
						x + -1781842593 * componentState.width
								/ 2 + rotatedX - sharedContext.getWidth() / 2,
						componentState.height * 153031533 / 2 + y
								- rotatedY - sharedContext.getHeight() / 2);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.e(" + ')');
		}
	}

	public static Renderer2 createRenderer(int validate) {
		try {
			try {
				// Any Throwable from the GL constructor, errors included, selects the software
				// renderer.
				return new GlRenderer();
			} catch (Throwable e) {
				return new SoftRenderer();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.m(" + ')');
		}
	}

	static final void compareValues(ScriptState scriptState, int validate) {
		try {
			// Shrinks by twice the per-entry step to pop two values, then pushes one result, a net
			// change of one entry.
			scriptState.intStackSize -= 998270742;
			int first = scriptState.intStack[scriptState.intStackSize
					* 1861835811];
			int second = scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
			scriptState.intStack[(scriptState.intStackSize += 499135371)
					* 1861835811 - 1] = ValueComparer.getArrayEntry(first, second, true,
					-1756843459);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"of.va(" + ')');
		}
	}

	// Modulo that stays non-negative for negative values.
	static int wrapIndex(int value, int step, int validate) {
		try {
			// For step 4, -1 gives 0 % 4 + 3 = 3 and -4 gives -3 % 4 + 3 = 0; a step of 0 throws
			// ArithmeticException.
			return (value + (value >>> 31)) % step + (step - 1 & value >> 31);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.g(" + ')');
		}
	}

}
