/*
 * Moves a point toward a target with per-axis acceleration limits, and holds a few static script
 * handlers. solveWheelContact expresses the gap in the transform's frame, chooses on each axis
 * whether to brake or speed up, and then rebuilds a world velocity from the rotated axes. The
 * velocity and position vectors passed in are updated in place, and so is the transform. The class
 * cannot be instantiated; every member is static.
 */
package unnamed;
public class WheelPhysics {
	static int cachedCount;
	
	public static RenderContext renderContext;
	
	/**
	 * Does nothing when the target already equals the current position. timeStep scales both
	 * velocity changes and the position step.
	 */
	public static void solveWheelContact(float timeStep, Vector3 currentPos, Mesh transform, Vector3 targetPos, Vector3 wheelVelocity, Vector3 spring, Vector3 limits, float restLength, float stiffness, float maxLength, float minLength) {
		if(!targetPos.isEqualTo(currentPos)) {
			Vector3 origin = Vector3.obtain(0.0f, 0.0f, 0.0f);
			Vector3 relative = Vector3.obtainCopy(Vector3.difference(targetPos, currentPos));
			
			relative.rotateBy(transform);
			
			Vector3 offset = Vector3.difference(relative, origin);
			float offsetLength = offset.length();
			
			// Spring strength grows with distance: with stiffness 2, offsetLength 6 and restLength
			// 3, every spring component is scaled by 4. The scaled vector is the one returned by
			// obtainCopy, which replaces the spring reference.
			if(restLength > 0.0f) {
				spring = Vector3.obtainCopy(spring);
				spring.scale(stiffness * (offsetLength / restLength));
			}
			
			// Invalid state or offset out of range: snap to the target and stop
			if (spring.x == Float.POSITIVE_INFINITY || Float.isNaN(currentPos.x) || offsetLength > maxLength || offsetLength < minLength) {
				currentPos.setFrom(targetPos);
				wheelVelocity.resetToZero();
				
				return;
			}
			
			// Negates the caller's transform in place before the unit axes are rotated by it, so
			// the transform stays changed after the call returns.
			transform.negateXyz();
			
			Vector3 axisX = Vector3.obtain(1.0f, 0.0f, 0.0f);
			Vector3 axisY = Vector3.obtain(0.0f, 1.0f, 0.0f);
			Vector3 axisZ = Vector3.obtain(0.0f, 0.0f, 1.0f);
			
			axisX.rotateBy(transform);
			axisY.rotateBy(transform);
			axisZ.rotateBy(transform);
			
			// Projects the current velocity onto each rotated axis so that each axis can be
			// handled separately.
			Vector3 velocityAxes = Vector3.obtain(Vector3.dotOf(axisX, wheelVelocity), Vector3.dotOf(axisY, wheelVelocity), Vector3.dotOf(axisZ, wheelVelocity));
			Vector3 absVelocity = Vector3.obtainCopy(velocityAxes);
			
			absVelocity.absoluteValues();
			
			// ratio is componentOf of the absolute velocity with itself, divided by twice the
			// spring on each axis. It is compared with the remaining offset to choose between
			// braking and speeding up.
			Vector3 ratio = Vector3.quotient(Vector3.componentOf(absVelocity, absVelocity), Vector3.scaled(spring, 2.0f));
			Vector3 absOffset = Vector3.obtainCopy(offset);
			
			absOffset.absoluteValues();
			
			Vector3 correction = Vector3.obtainCopy(velocityAxes);
			
			// Braking branch: velocity moves toward zero and is clamped there instead of crossing
			// it. With a velocity component of -4, spring.x 10 and timeStep 0.1, the result is -3.
			if(ratio.x > absOffset.x) {
				if(offset.x < 0.0f) {
					correction.x += spring.x * timeStep;
					
					if(correction.x > 0.0f) {
						correction.x = 0.0f;
					}
				} else {
					correction.x -= spring.x * timeStep;
					
					if(correction.x < 0.0f) {
						correction.x = 0.0f;
					}
				}
			} else if(absVelocity.x < limits.x) {
				if(offset.x < 0.0f) {
					correction.x -= spring.x * timeStep;
					
					if (correction.x < -limits.x) {
						correction.x = -limits.x;
					}
				} else {
					correction.x += spring.x * timeStep;
					
					if(correction.x > limits.x) {
						correction.x = limits.x;
					}
				}
			}
			
			if(ratio.y > absOffset.y) {
				if(offset.y < 0.0f) {
					correction.y += timeStep * spring.y;
					
					if (correction.y > 0.0f) {
						correction.y = 0.0f;
					}
				} else {
					correction.y -= spring.y * timeStep;
					
					if (correction.y < 0.0f) {
						correction.y = 0.0f;
					}
				}
			} else if(absVelocity.y < limits.y) {
				if(offset.y < 0.0f) {
					correction.y -= spring.y * timeStep;
					
					if (correction.y < -limits.y) {
						correction.y = -limits.y;
					}
				} else {
					correction.y += timeStep * spring.y;
					
					if (correction.y > limits.y) {
						correction.y = limits.y;
					}
				}
			}
			
			if(ratio.z > absOffset.z) {
				if(offset.z < 0.0f) {
					correction.z += spring.z * timeStep;
					
					if (correction.z > 0.0f) {
						correction.z = 0.0f;
					}
				} else {
					correction.z -= timeStep * spring.z;
					
					if (correction.z < 0.0f) {
						correction.z = 0.0f;
					}
				}
			} else if(absVelocity.z < limits.z) {
				if(offset.z < 0.0f) {
					correction.z -= spring.z * timeStep;
					
					if(correction.z < -limits.z) {
						correction.z = -limits.z;
					}
				} else {
					correction.z += timeStep * spring.z;
					
					if (correction.z > limits.z) {
						correction.z = limits.z;
					}
				}
			}
			
			// Rebuilds a velocity from the axis components, blends the current velocity toward it
			// with factor 0.8, and then steps the position by velocity times timeStep.
			Vector3 force = Vector3.scaled(axisX, correction.x);
			force.accumulateScaled(axisY, correction.y);
			force.accumulateScaled(axisZ, correction.z);
			
			wheelVelocity.interpolate(force, 0.8f);
			currentPos.add(Vector3.scaled(wheelVelocity, timeStep));
			
			absVelocity.release();
			correction.release();
			absOffset.release();
		}
	}
	
	/**
	 * Any attempt to construct this class throws an Error.
	 */
	WheelPhysics() throws Throwable {
		throw new Error();
	}
	
	/**
	 * Chooses the secondary or primary queue by the secondary flag and passes its current
	 * component and level on.
	 */
	static final void runObjectOp(ScriptState scriptState, int i) {
		TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ComponentState component = movementData.current;
		ClientFlags flags = movementData.level;
		
		MapLayer.readFlagFromStack(component, flags, scriptState, -194019529);
	}
	
	/**
	 * True only for 1, 5, 6, 7, 10, 15 and 16; for example, 2 returns false.
	 */
	public static boolean isValidOpcode(int i, int unused) {
		if(i != 15 && i != 7 && 1 != i && i != 6 && 16 != i && i != 5 && i != 10) {
			return false;
		}
		
		return true;
	}
	
	static final void pushObjectId(ScriptState scriptState, int i) {
		TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ComponentState component = movementData.current;
		
		// Pushes the scaled scrollX of the current component from the selected queue.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -1808430477 * component.scrollX;
	}
}
