/*
 * Static helpers for a script interpreter and for drawing. Most of them read an id or operands
 * from ScriptState's int stack and resolve a ComponentState through ConfigStateLogin. They then
 * either hand the result to another op or write a value back to the stack. drawEntitySprite places
 * a sprite around a component's centre, rotated by the camera angle, and the remaining helpers
 * choose an audio backend and compute a non-negative remainder.
 */
package unnamed;
public class IntMath {

	public static final int MODE_SIX = 6;

	public static final int MODE_ZERO = 0;

	public static final int MODE_ONE = 1;

	public static final int MODE_TWO = 2;

	public static final int MODE_FIVE = 5;

	static int pendingCount;

	/**
	 * Always throws, so IntMath is never instantiated and is used only through its static members.
	 */
	IntMath() throws Throwable {
		throw new Error();
	}

	static final void executeObjectOp(ScriptState scriptState, int dummy) {
		// Adjusts intStackSize and then reads the id at the adjusted position, so that stack entry
		// is used up before the lookup.
		int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 417179484);
		PlayerLocator.runIndexedOp(component, scriptState, (byte) 60);
	}

	static final void pushObjectCount(ScriptState scriptState, byte dummy) {
		int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 1183635770);
		// Writes into the slot just below the advanced stack size, so the component's scaled
		// tintColor takes the place of the id read above.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = component.tintColor * -1771269645;
	}

	static final void executeLocAction(ScriptState scriptState, byte dummy) {
		// The secondary flag picks which queue supplies both the component and the level that are
		// passed to MiscUtils.
		TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ComponentState component = movementData.current;
		ClientFlags clientFlags = movementData.level;
		MiscUtils.setPositionFromStack(component, clientFlags, scriptState, -739327067);
	}

	static void drawEntitySprite(ComponentState component, ModelData drawTarget, int x, int y, int relativeX, int relativeY, SharedContext sprite, int dummy) {
		if (sprite != null) {
			int angle;
			// Mode 4 adds an offset from angleSource to the yaw, mode 3 uses cameraAngle alone,
			// and any other mode sums yaw and cameraAngle. The & 16383 mask keeps each result
			// inside the sine and cosine tables.
			if (CameraMode.mode * -1480902761 == 4) {
				angle = (int) (ClientSpriteConfig.angleSource.nextAngle(529488510) * 2607.5945876176133) + client.cameraYaw * 552269005 & 16383;
			} else if (-1480902761 * CameraMode.mode == 3) {
				angle = (int) client.cameraAngle & 16383;
			} else {
				angle = 552269005 * client.cameraYaw + (int) client.cameraAngle & 16383;
			}

			// Sprites farther away than half the larger component side plus 10 are skipped. For
			// example, halves of 50 and 40 give a radius of 60, so an offset of (30, 40), with a
			// squared distance of 2500 ≤ 3600, is drawn.
			int radius = Math.max(-1781842593 * component.width / 2, 153031533 * component.height / 2) + 10;
			int distanceSquared = relativeY * relativeY + relativeX * relativeX;
			if (distanceSquared <= radius * radius) {
				int sin = Trig.SIN_TABLE[angle];
				int cos = Trig.COS_TABLE[angle];
				// Outside mode 3 both factors shrink as minimapZoom grows: a zoom of 0 leaves them
				// unchanged and a zoom of 256 halves them.
				if (CameraMode.mode * -1480902761 != 3) {
					sin = 256 * sin / (256 + client.minimapZoom * 480773427);
					cos = cos * 256 / (client.minimapZoom * 480773427 + 256);
				}

				// rotate the offset by the camera angle
				int rotatedX = relativeY * sin + relativeX * cos >> 14;
				// The shift by 14 brings the fixed-point products back to pixels. rotatedY is
				// subtracted below, so a positive value moves the sprite up the screen.
				int rotatedY = relativeY * cos - sin * relativeX >> 14;
				// With a target, the sprite is drawn through it with x and y passed along; without
				// one, drawPixelAlpha is used. Both paths centre the sprite on the component
				// centre plus the rotated offset.
				if (drawTarget != null) {
					sprite.drawSprite(rotatedX + (component.width * -1781842593 / 2 + x) - sprite.getWidth() / 2, 153031533 * component.height / 2 + y - rotatedY - sprite.getHeight() / 2, drawTarget, x, y);
				} else {
					sprite.drawPixelAlpha(x + component.width * -1781842593 / 2 + rotatedX - sprite.getWidth() / 2, component.height * 153031533 / 2 + y - rotatedY - sprite.getHeight() / 2);
				}
			}

		}
	}

	public static AudioSource createAudioSource(int dummy) {
		// Any Throwable raised while building the fast source, linkage errors included, makes the
		// method return the basic source instead.
		try {
			AudioSourceFast source = new AudioSourceFast();
			return source;
		} catch (Throwable throwable) {
			return new AudioSourceBasic();
		}
	}

	static final void pushBitCheck(ScriptState scriptState, int dummy) {
		// The stack size is moved back so that first and second come from two neighbouring slots;
		// a single result then goes back onto the stack.
		scriptState.intStackSize -= 998270742;
		int first = scriptState.intStack[scriptState.intStackSize * 1861835811];
		int second = scriptState.intStack[1 + 1861835811 * scriptState.intStackSize];
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = StereoPanner.getArrayValue(first, second, true, -1756843459);
	}

	static int wrapIndex(int value, int modulus, int dummy) {
		// adjustment is modulus - 1 for negative values and 0 otherwise, which gives a result in
		// [0, modulus) for a positive modulus. For example, value -1 with modulus 8 gives 7 + 0 =
		// 7, value -8 gives 7 + (-7) = 0, and value 10 gives 2.
		int adjustment = value >> 31 & modulus - 1;
		return adjustment + (value + (value >>> 31)) % modulus;
	}
}
