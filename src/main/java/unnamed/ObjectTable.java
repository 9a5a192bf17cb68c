/*
 * Holds static helpers only, since the constructor always throws. slideCollision moves a position
 * with per-axis braking and acceleration limits, the script handlers read or push ScriptState
 * values, and isSpecialType tests a fixed set of type codes.
 */
package unnamed;

public class ObjectTable {

	static int instanceCounter = 0;
	public static ResourceCache4 sharedSettings;

	/**
	 * Calculates the collision of a sliding object
	 */
	public static void slideCollision(float deltaTime, Vector3 newPos, Mesh orientation, Vector3 oldPos, Vector3 slidingVel, Vector3 rotVel, Vector3 facingVel,
																				float desiredFacing, float mapFacing, float facingDiff, float facingVel2) {
		if (oldPos.equalTo(newPos)) return;

		Vector3 origin = Vector3.create(0, 0, 0);
		// The offset from newPos back to oldPos is expressed in the orientation's frame.
		// Subtracting the zero origin leaves heightRelDiff equal to it, and its length is the
		// distance checked against the bounds below.
		Vector3 relDiff = Vector3.copy(Vector3.subtract(oldPos, newPos));
		relDiff.rotate(orientation);

		Vector3 heightRelDiff = Vector3.subtract(relDiff, origin);
		float heightAccel = heightRelDiff.length();

		// Only a positive desiredFacing rescales rotVel, by mapFacing * distance / desiredFacing;
		// for example, mapFacing 2, distance 3 and desiredFacing 6 give a factor of 1.
		if (desiredFacing > 0) {
			rotVel = Vector3.copy(rotVel);

			rotVel.scale(mapFacing * (heightAccel / desiredFacing));
		}

		//If we dont have a valid velocity or are above max height or under min height we can't slide
		if (rotVel.x == Float.POSITIVE_INFINITY || (Float.isNaN(newPos.x)) || heightAccel > facingDiff || heightAccel < facingVel2) {
			newPos.set(oldPos);
			slidingVel.setZero();
			return;
		}

		//Undo orientation/move velocity into world

		orientation.conjugate();
		Vector3 x = Vector3.create(1,0,0);
		Vector3 y = Vector3.create(0,1,0);
		Vector3 z = Vector3.create(0,0,1);

		x.rotate(orientation);
		y.rotate(orientation);
		z.rotate(orientation);
		orientation.conjugate();

		Vector3 worldVel = Vector3.create(Vector3.dot(x, slidingVel), Vector3.dot(y, slidingVel), Vector3.dot(z, slidingVel));

		Vector3 cn = Vector3.copy(worldVel);
		cn.abs();

		// an is the per-axis stopping distance speed²/(2·rotVel); for example, speed 4 with rotVel
		// 2 gives 4.
		Vector3 an = Vector3.quotient(Vector3.multiply(cn, cn), Vector3.scaled(rotVel, 2f));

		Vector3 cn2 = Vector3.copy(heightRelDiff);
		cn2.abs();

		Vector3 cv2 = Vector3.copy(worldVel);

		// Per axis, when the stopping distance exceeds the remaining distance, speed drops by
		// rotVel·deltaTime without crossing zero; for example, 4 with rotVel 2 and deltaTime 0.5
		// becomes 3. Otherwise, while below facingVel, speed grows toward heightRelDiff's sign and
		// is clamped to ±facingVel.
		if (an.x > cn2.x) {
			if (heightRelDiff.x < 0) {
				cv2.x += rotVel.x * deltaTime;
				if (cv2.x > 0) cv2.x = 0;
			} else {
				cv2.x -= rotVel.x * deltaTime;
				if (cv2.x < 0) cv2.x = 0;
			}
		} else {
			if (cn.x < facingVel.x) {
				if (heightRelDiff.x < 0) {
					cv2.x -= rotVel.x * deltaTime;
					if (cv2.x < -facingVel.x) cv2.x = -facingVel.x;
				} else {
					cv2.x += rotVel.x * deltaTime;
					if (cv2.x > facingVel.x) cv2.x = facingVel.x;
				}
			}
		}

		if (an.y > cn2.y) {
			if (heightRelDiff.y < 0) {
				cv2.y += rotVel.y * deltaTime;
				if (cv2.y > 0) cv2.y = 0;
			} else {
				cv2.y -= rotVel.y * deltaTime;
				if (cv2.y < 0) cv2.y = 0;
			}
		} else {
			if (cn.y < facingVel.y) {
				if (heightRelDiff.y < 0) {
					cv2.y -= rotVel.y * deltaTime;
					if (cv2.y < -facingVel.y) cv2.y = -facingVel.y;
				} else {
					cv2.y += rotVel.y * deltaTime;
					if (cv2.y > facingVel.y) cv2.y = facingVel.y;
				}
			}
		}

		if (an.z > cn2.z) {
			if (heightRelDiff.z < 0) {
				cv2.z += rotVel.z * deltaTime;
				if (cv2.z > 0) cv2.z = 0;
			} else {
				cv2.z -= rotVel.z * deltaTime;
				if (cv2.z < 0) cv2.z = 0;
			}
		} else {
			if (cn.z < facingVel.z) {
				if (heightRelDiff.z < 0) {
					cv2.z -= rotVel.z * deltaTime;
					if (cv2.z < -facingVel.z) {
						cv2.z = -facingVel.z;
					}
				} else {
					cv2.z += rotVel.z * deltaTime;
					if (cv2.z > facingVel.z) {
						cv2.z = facingVel.z;
					}
				}
			}
		}

		// The adjusted components are recombined along the rotated axes, slidingVel is blended 0.8
		// of the way toward that result, and newPos advances by slidingVel·deltaTime.
		Vector3 finalVel = Vector3.scaled(x, cv2.x);
		finalVel.addScaled(y, cv2.y);
		finalVel.addScaled(z, cv2.z);

		slidingVel.lerp(finalVel,0.8f);
		newPos.add(Vector3.scaled(slidingVel,deltaTime));

		cn.release();
		cv2.release();
		cn2.release();
	}

	ObjectTable() throws Throwable {
		try {
			// An Error is not a RuntimeException, so it escapes the catch unwrapped and every
			// construction fails.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rw.<init>(" + ')'));
		}
	}

	static final void drawUiSprite(ScriptState state, int guard) {
		try {
			TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			MapLayer.readFlagFromStack(cursor.current, cursor.level, state, -194019529);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rw.dh(" + ')'));
		}
	}

	/**
	 * Returns true for types 1, 5, 6, 7, 10, 15 and 16, and false otherwise. For any type outside
	 * 1, 6, 7 and 15, nanoTime must equal -729867585, or an IllegalStateException is thrown and
	 * wrapped.
	 */
	public static boolean isSpecialType(int type, int nanoTime) {
		try {
			if ((type != 15) && (type != 7) && (1 != type)
					&& (type != 6)) {
				if (nanoTime != -729867585) {
					throw new IllegalStateException();
				}
				if (16 != type) {
					if (nanoTime != -729867585) {
						throw new IllegalStateException();
					}
					if (type != 5) {
						if (nanoTime != -729867585) {
							throw new IllegalStateException();
						}
						if (type != 10) {
							return false;
						}
						if (nanoTime != -729867585) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rw.fn("
					+ ')'));
		}
	}

	static final void pushPlayerField(ScriptState state, int guard) {
		try {
			TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			ComponentState queue = cursor.current;

			// Pushes the current component's scrollX, multiplied by a constant, onto the int
			// stack.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (-1808430477 * queue.scrollX);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rw.pk(" + ')'));
		}
	}

}
