/*
 * Advances a position one time step toward a target with per-axis braking, acceleration and speed
 * caps. Six public methods share this step. Each updates the caller's position and velocity
 * vectors in place, so it must be called once per frame. The same class also sorts a string array
 * together with a parallel int array, and moves values between a ScriptState's value and int
 * stacks. It also blends two packed RGB colours and refreshes the active region from the local
 * player's tile. Every method other than the physics steps rethrows any RuntimeException through
 * ErrorWrapper.wrapError with a fixed tag, and the constructor always throws, so members are
 * reached statically.
 */
package unnamed;

public class PhysicsUtil {

    static int sessionCounter;

    /**
     * Simulates basic physics-based movement toward a target, using velocity, acceleration, and inertia.
     * This method performs smooth acceleration and deceleration, limiting velocity per axis. It snaps to
     * the target when the acceleration is infinite, the position is NaN or the target is farther than maxDistance.
     *
     * @param deltaTime the time step
     * @param position the object's current position (modified)
     * @param target the target destination to move toward
     * @param velocity the object's current velocity (modified)
     * @param acceleration the object's acceleration vector
     * @param maxVelocity maximum allowed velocity per axis
     * @param referenceDistance used to scale acceleration if > 0
     * @param accelerationScale multiplier applied to acceleration
     * @param maxDistance distance beyond which the object snaps to the target
     * @param arrivalThreshold distance and speed below which the object snaps to the target
     */
    public static void moveAndCollide(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxDistance, float arrivalThreshold) {
        // When target.equalTo(position) holds, the method returns with velocity unchanged, unlike
        // the snap paths below, which zero it.
        if (target.equalTo(position)) {
            return;
        }
        // displacement points from position to target. Its length is taken once and reused for the
        // acceleration factor, the maxDistance test and the arrival test, so all three see the
        // distance before this step's move.
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        // With a positive referenceDistance, acceleration grows linearly with distance: factor =
        // accelerationScale * distance / referenceDistance. For example, scale 2, distance 5 and
        // reference 10 give factor 1, and distance 20 gives factor 4. With referenceDistance of
        // zero or less, accelerationScale has no effect at all.
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        // Only x components are tested. An acceleration.x of positive infinity, a NaN position.x
        // or a distance above maxDistance sends the call to the else branch, which sets position
        // to target. A distance exactly equal to maxDistance still steps normally.
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxDistance)) {
            // currentVelocityUnit holds per-axis speeds |v|, not a unit vector. The braking and
            // cap tests compare magnitudes, and each axis's direction comes from the sign of
            // displacement.
            Vector3 currentVelocityUnit = Vector3.copyOf(velocity);
            currentVelocityUnit.abs();
            // Per axis, predictedDirection = |v| * (|v| / acceleration) / 2, the braking distance;
            // it is compared with the remaining distance |displacement| on that axis.
            Vector3 predictedDirection = Vector3.componentOf(currentVelocityUnit, Vector3.quotient(currentVelocityUnit, acceleration));
            predictedDirection.scale(0.5F);
            // updatedVelocity starts as the current velocity. An axis that neither brakes nor
            // accelerates, because it is already at or above its cap, keeps its component
            // unchanged.
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            Vector3 displacementUnit = Vector3.copyOf(displacement);
            displacementUnit.abs();
            // When the braking distance exceeds the remaining distance on this axis, the speed
            // toward the target is reduced by dt·a and clamped at zero, so braking never reverses
            // the direction. The other branch accelerates toward the target and clamps to
            // ±maxVelocity. The y and z axes follow the same pattern.
            if (predictedDirection.x > displacementUnit.x) {
                // Example on x with v.x = 4, acceleration.x = 2, displacement.x = 3 and dt = 0.5.
                // The braking distance is 4 * (4 / 2) * 0.5 = 4, which exceeds 3. Displacement is
                // positive, so updatedVelocity.x becomes 4 - 0.5 * 2 = 3. The strict > means an
                // exact tie accelerates instead.
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (currentVelocityUnit.x < maxVelocity.x) {
                // Acceleration is added only while the old axis speed is below its cap, and the
                // clamp after the add keeps the result within ±maxVelocity. Acceleration
                // components act as magnitudes with direction taken from displacement, so a
                // negative component would reverse these directions. A zero displacement on an
                // axis counts as positive here.
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            // The y branches read only y components, just as x reads only x, so the axes finish
            // braking at different times. The only coupling is through the shared distance-based
            // acceleration factor.
            if (predictedDirection.y > displacementUnit.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (currentVelocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedDirection.z > displacementUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (currentVelocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            // The new velocity is a 0.8-weighted blend between the current velocity and
            // updatedVelocity, not updatedVelocity itself, so braking and acceleration reach the
            // velocity only through this blend.
            velocity.lerp(updatedVelocity, 0.8F);
            // Arrival needs both the pre-step distance and the blended speed under
            // arrivalThreshold. On arrival, position is set exactly to target and velocity is
            // zeroed. Otherwise position moves by the blended velocity times deltaTime; for
            // example, velocity (3.2, 0, 0) with dt 0.5 moves 1.6 along x.
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            // Only three temporaries are recycled; displacement, predictedDirection, the quotient,
            // deltaPos and the scaled acceleration copy are not.
            currentVelocityUnit.release();
            updatedVelocity.release();
            displacementUnit.release();
        } else {
            // This snap path zeroes velocity as well as moving position, so the next call starts
            // from rest.
            position.set(target);
            velocity.setZero();
        }
    }

    /**
     * Simulates damped movement physics toward a target using acceleration and velocity.
     * Velocity is smoothed with damping and directional steering, similar to inertia-based physics.
     *
     * @param deltaTime time step
     * @param position current object position (modified)
     * @param target destination position to move toward
     * @param velocity object's current velocity (modified)
     * @param acceleration object's acceleration vector
     * @param maxVelocity maximum axis-wise velocity magnitude
     * @param referenceDistance optional scaling distance for acceleration
     * @param accelerationScale multiplier for acceleration
     * @param maxDistance distance beyond which the object snaps to the target
     * @param arrivalThreshold stopping distance threshold
     */
    public static void moveAndCollideDamped(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxDistance, float arrivalThreshold) {
        // The body matches moveAndCollide step for step. Any damping comes only from the 0.8
        // velocity blend and the braking test; there is no separate damping factor.
        if (target.equalTo(position)) {
            return;
        }
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxDistance)) {
            Vector3 velocityUnit = Vector3.copyOf(velocity);
            velocityUnit.abs();
            // predictedFacing is the per-axis stopping distance |v| * |v| / (2a). For example,
            // speed 6 with acceleration 3 gives 6 * (6 / 3) * 0.5 = 6.
            Vector3 predictedFacing = Vector3.componentOf(velocityUnit, Vector3.quotient(velocityUnit, acceleration));
            predictedFacing.scale(0.5F);
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            Vector3 displacementUnit = Vector3.copyOf(displacement);
            displacementUnit.abs();
            if (predictedFacing.x > displacementUnit.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (velocityUnit.x < maxVelocity.x) {
                // An axis whose speed is already at or above maxVelocity skips both inner
                // branches. A velocity above the cap is therefore left as is, unless the braking
                // test above applies.
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            if (predictedFacing.y > displacementUnit.y) {
                // Example with displacement.y = -1, v.y = -3, acceleration.y = 3 and dt = 0.2. The
                // stopping distance is 3 * 1 * 0.5 = 1.5, which is greater than 1, so v.y rises to
                // -3 + 0.6 = -2.4. It would be clamped to 0 had it crossed above zero.
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (velocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedFacing.z > displacementUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (velocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            velocity.lerp(updatedVelocity, 0.8F);
            // The arrival test uses the distance from before the move, so snapping happens on a
            // step that starts within arrivalThreshold, provided the blended speed is also below
            // it.
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            // These three copies are released only after the position update, once none of them is
            // read again.
            velocityUnit.release();
            updatedVelocity.release();
            displacementUnit.release();
        } else {
            position.set(target);
            velocity.setZero();
        }
    }

    /**
     * Smoothly moves an object toward a target using acceleration and velocity with smoothing (lerp toward the updated velocity).
     *
     * @param deltaTime Time delta for this frame.
     * @param position Current position (Vector3, modified in-place).
     * @param target Target position (Vector3).
     * @param velocity Current velocity (Vector3, modified in-place).
     * @param acceleration Desired acceleration.
     * @param maxVelocity Max per-axis velocity.
     * @param referenceDistance Distance for normalizing acceleration (0 or less disables scaling).
     * @param accelerationScale Multiplier for acceleration.
     * @param maxDistance Distance beyond which the object snaps to the target.
     * @param arrivalThreshold Distance at which to consider the object arrived.
     */
    public static void moveAndCollideSmooth(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxDistance, float arrivalThreshold) {
        if (target.equalTo(position)) {
            return;
        }
        // This step is the same computation as moveAndCollide. The smoothing is the fixed 0.8
        // velocity blend near the end, not a separate filter.
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            // Example: accelerationScale 1, referenceDistance 4 and distance 2 give factor 0.5.
            // Acceleration halves near the target, so the stopping distance |v|²/(2a) doubles and
            // braking starts earlier.
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        // A negative maxDistance is exceeded by every positive distance, so then each call sets
        // position straight to target.
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxDistance)) {
            Vector3 velocityUnit = Vector3.copyOf(velocity);
            velocityUnit.abs();
            Vector3 predictedFacing = Vector3.componentOf(velocityUnit, Vector3.quotient(velocityUnit, acceleration));
            predictedFacing.scale(0.5F);
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            Vector3 displacementUnit = Vector3.copyOf(displacement);
            displacementUnit.abs();
            if (predictedFacing.x > displacementUnit.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (velocityUnit.x < maxVelocity.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            if (predictedFacing.y > displacementUnit.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (velocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedFacing.z > displacementUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (velocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            velocity.lerp(updatedVelocity, 0.8F);
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            velocityUnit.release();
            updatedVelocity.release();
            displacementUnit.release();
        } else {
            // A scaled acceleration.x that overflows float to positive infinity also lands here,
            // as does any distance above maxDistance.
            position.set(target);
            velocity.setZero();
        }
    }

    /**
     * Applies incremental movement toward a target with directional velocity adjustment and inertial smoothing.
     * Performs basic acceleration-based motion simulation, steering velocity toward the target over time.
     *
     * @param deltaTime Time step.
     * @param position Current position (Vector3, modified).
     * @param target Target position (Vector3).
     * @param velocity Current velocity (Vector3, modified).
     * @param acceleration Acceleration to apply.
     * @param maxVelocity Maximum allowed per-axis velocity.
     * @param referenceDistance Distance reference for normalizing acceleration.
     * @param accelerationScale Global scale factor for acceleration.
     * @param maxDistance Maximum distance to allow movement within.
     * @param arrivalThreshold Threshold to consider target "arrived".
     */
    public static void moveAndCollideStep(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxDistance, float arrivalThreshold) {
        // One call advances exactly one deltaTime. With deltaTime 0, position does not move on the
        // advance path, though the braking clamp can still zero an axis whose velocity points away
        // from the target.
        if (target.equalTo(position)) {
            return;
        }
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxDistance)) {
            Vector3 velocityUnit = Vector3.copyOf(velocity);
            velocityUnit.abs();
            Vector3 predictedFacing = Vector3.componentOf(velocityUnit, Vector3.quotient(velocityUnit, acceleration));
            predictedFacing.scale(0.5F);
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            Vector3 displacementUnit = Vector3.copyOf(displacement);
            displacementUnit.abs();
            if (predictedFacing.x > displacementUnit.x) {
                // Braking is decided from speed alone, not direction. An axis moving away from the
                // target with a stopping distance longer than what remains is clamped to zero at
                // once in updatedVelocity, while a slower one accelerates back toward the target.
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (velocityUnit.x < maxVelocity.x) {
                // Example with displacement.x = -10, v.x = -1, acceleration.x = 2, maxVelocity.x =
                // 1.5 and dt = 0.5. The stopping distance 0.25 is less than 10 and speed 1 is
                // below 1.5, so v.x becomes -1 - 1 = -2 and is clamped to -1.5.
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            if (predictedFacing.y > displacementUnit.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (velocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedFacing.z > displacementUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (velocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            velocity.lerp(updatedVelocity, 0.8F);
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            velocityUnit.release();
            updatedVelocity.release();
            displacementUnit.release();
        } else {
            position.set(target);
            velocity.setZero();
        }
    }

    /**
     * Updates a Vector3 position by simulating movement toward a target using velocity and acceleration.
     * Optionally adjusts acceleration if referenceDistance is set.
     *
     * @param deltaTime time step
     * @param position current object position (modified in-place)
     * @param target destination position (Vector3)
     * @param velocity object's velocity (modified in-place)
     * @param acceleration desired acceleration vector
     * @param maxVelocity cap for velocity along each axis
     * @param referenceDistance if > 0, scales acceleration by proximity
     * @param accelerationScale scaling factor for acceleration
     * @param maxMoveDistance distance beyond which the object snaps to the target
     * @param arrivalThreshold if distance and speed are below this threshold, object "arrives"
     */
    public static void moveAndCollideClamped(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxMoveDistance, float arrivalThreshold) {
        // This is the same step as moveAndCollide, with maxMoveDistance in the snap test. The
        // clamping is the per-axis ±maxVelocity limit on updatedVelocity; nothing limits how far
        // position moves in one call.
        if (target.equalTo(position)) {
            return;
        }
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxMoveDistance)) {
            Vector3 currentVelocityUnit = Vector3.copyOf(velocity);
            currentVelocityUnit.abs();
            Vector3 predictedDirection = Vector3.componentOf(currentVelocityUnit, Vector3.quotient(currentVelocityUnit, acceleration));
            predictedDirection.scale(0.5F);
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            // targetDirectionUnit is |displacement| per axis, the remaining distance that each
            // stopping distance is compared with, not a unit direction.
            Vector3 targetDirectionUnit = Vector3.copyOf(displacement);
            targetDirectionUnit.abs();
            if (predictedDirection.x > targetDirectionUnit.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (currentVelocityUnit.x < maxVelocity.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            if (predictedDirection.y > targetDirectionUnit.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (currentVelocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedDirection.z > targetDirectionUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (currentVelocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            velocity.lerp(updatedVelocity, 0.8F);
            // Example: arrivalThreshold 0.1, pre-step distance 0.05 and blended speed 0.08 are
            // both under 0.1, so position becomes target and velocity is zeroed. A speed of
            // exactly 0.1 would instead move by velocity * deltaTime.
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            currentVelocityUnit.release();
            updatedVelocity.release();
            targetDirectionUnit.release();
        } else {
            position.set(target);
            velocity.setZero();
        }
    }


    /**
     * Same as moveAndCollideClamped.
     * Moves an object toward a target using simplified physics and limits.
     *
     * @param deltaTime time step
     * @param position current position (Vector3, modified in-place)
     * @param target target position (Vector3)
     * @param velocity current velocity (Vector3, modified in-place)
     * @param acceleration acceleration vector
     * @param maxVelocity maximum velocity per axis
     * @param referenceDistance influence distance for acceleration scaling
     * @param accelerationScale multiplier for acceleration
     * @param maxMoveDistance distance beyond which the object snaps to the target
     * @param arrivalThreshold distance at which to snap to target
     */
    public static void moveAndCollideBounded(float deltaTime, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float referenceDistance, float accelerationScale, float maxMoveDistance, float arrivalThreshold) {
        // Argument order and body match the other five variants, so a caller can switch between
        // them without any change in behaviour.
        if (target.equalTo(position)) {
            return;
        }
        Vector3 displacement = Vector3.subtract(target, position);
        float distanceToTarget = displacement.length();
        if (referenceDistance > 0.0F) {
            acceleration = Vector3.copyOf(acceleration);
            acceleration.scale(accelerationScale * (distanceToTarget / referenceDistance));
        }
        // maxMoveDistance acts as a snap radius. At distance 12 with maxMoveDistance 10, the call
        // sets position to target and zeroes velocity instead of stepping.
        if (Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distanceToTarget > maxMoveDistance)) {
            Vector3 currentVelocityUnit = Vector3.copyOf(velocity);
            currentVelocityUnit.abs();
            Vector3 predictedDirection = Vector3.componentOf(currentVelocityUnit, Vector3.quotient(currentVelocityUnit, acceleration));
            predictedDirection.scale(0.5F);
            Vector3 updatedVelocity = Vector3.copyOf(velocity);
            Vector3 targetDirectionUnit = Vector3.copyOf(displacement);
            targetDirectionUnit.abs();
            if (predictedDirection.x > targetDirectionUnit.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
                } else {
                    updatedVelocity.x -= deltaTime * acceleration.x;
                    if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
                }
            } else if (currentVelocityUnit.x < maxVelocity.x) {
                if (displacement.x < 0.0F) {
                    updatedVelocity.x -= acceleration.x * deltaTime;
                    if (updatedVelocity.x < -maxVelocity.x) updatedVelocity.x = -maxVelocity.x;
                } else {
                    updatedVelocity.x += deltaTime * acceleration.x;
                    if (updatedVelocity.x > maxVelocity.x) updatedVelocity.x = maxVelocity.x;
                }
            }
            if (predictedDirection.y > targetDirectionUnit.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
                } else {
                    updatedVelocity.y -= acceleration.y * deltaTime;
                    if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
                }
            } else if (currentVelocityUnit.y < maxVelocity.y) {
                if (displacement.y < 0.0F) {
                    updatedVelocity.y -= deltaTime * acceleration.y;
                    if (updatedVelocity.y < -maxVelocity.y) updatedVelocity.y = -maxVelocity.y;
                } else {
                    updatedVelocity.y += acceleration.y * deltaTime;
                    if (updatedVelocity.y > maxVelocity.y) updatedVelocity.y = maxVelocity.y;
                }
            }
            if (predictedDirection.z > targetDirectionUnit.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
                } else {
                    updatedVelocity.z -= acceleration.z * deltaTime;
                    if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
                }
            } else if (currentVelocityUnit.z < maxVelocity.z) {
                if (displacement.z < 0.0F) {
                    updatedVelocity.z -= deltaTime * acceleration.z;
                    if (updatedVelocity.z < -maxVelocity.z) updatedVelocity.z = -maxVelocity.z;
                } else {
                    updatedVelocity.z += deltaTime * acceleration.z;
                    if (updatedVelocity.z > maxVelocity.z) updatedVelocity.z = maxVelocity.z;
                }
            }
            // Nothing is returned; callers read the result from the position and velocity vectors
            // they passed.
            velocity.lerp(updatedVelocity, 0.8F);
            if (distanceToTarget < arrivalThreshold && velocity.length() < arrivalThreshold) {
                position.set(target);
                velocity.setZero();
            } else {
                Vector3 deltaPos = Vector3.multiply(velocity, deltaTime);
                position.add(deltaPos);
            }
            currentVelocityUnit.release();
            updatedVelocity.release();
            targetDirectionUnit.release();
        } else {
            position.set(target);
            velocity.setZero();
        }
    }


    /**
     * Recursive quicksort over strings[startIndex..endIndex], inclusive at both ends. indices
     * moves in lockstep so that indices[k] stays paired with strings[k]. dummy must be negative or
     * IllegalStateException is thrown; the recursive calls pass -42 and -83.
     */
    static void sortStringsWithIndex(String[] strings, int[] indices, final int startIndex, final int endIndex, byte dummy) {
        try {
            if (startIndex < endIndex) {
                if (dummy >= 0) throw new IllegalStateException();
                // The middle element is the pivot. It is parked at endIndex during partitioning
                // and then swapped into swapIndex, its final position.
                final int pivotIndex = (startIndex + endIndex) / 2;
                final String pivotString = strings[pivotIndex];
                final int pivotIdx = indices[pivotIndex];
                strings[pivotIndex] = strings[endIndex];
                strings[endIndex] = pivotString;
                indices[pivotIndex] = indices[endIndex];
                indices[endIndex] = pivotIdx;
                int swapIndex = startIndex;
                // Lomuto partition: each entry taken as smaller is swapped down to swapIndex,
                // which afterwards marks the first entry not taken.
                for (int i = startIndex; i < endIndex; ++i) {
                    if (dummy >= 0) throw new IllegalStateException();
                    // bias makes the comparison strict on even i and non-strict on odd i. Strings
                    // equal to the pivot therefore alternate sides by index parity rather than all
                    // going one way.
                    int bias = i & 1;
                    boolean shouldSwap;
                    if (pivotString != null) {
                        if (dummy >= 0) return;
                        if (strings[i] == null) {
                            // null entries stay behind a non-null pivot
                            shouldSwap = false;
                        } else {
                            shouldSwap = strings[i].compareTo(pivotString) < bias;
                        }
                    } else {
                        // A null pivot takes every entry, leaving the pivot at endIndex, while a
                        // non-null pivot leaves nulls on the right, so nulls sort after non-null
                        // strings.
                        shouldSwap = true;
                    }
                    if (shouldSwap) {
                        String tempStr = strings[i];
                        strings[i] = strings[swapIndex];
                        strings[swapIndex] = tempStr;
                        int tempIdx = indices[i];
                        indices[i] = indices[swapIndex];
                        indices[swapIndex] = tempIdx;
                        swapIndex++;
                    }
                }
                // Example: strings ["b","a","c"] with indices [0,1,2] and range 0..2. Pivot "a"
                // gives ["a","c","b"] and [1,2,0]. The right call on 1..2 then gives ["a","b","c"]
                // and [1,0,2].
                strings[endIndex] = strings[swapIndex];
                strings[swapIndex] = pivotString;
                indices[endIndex] = indices[swapIndex];
                indices[swapIndex] = pivotIdx;
                // A range with startIndex >= endIndex ends the recursion. Depth grows with uneven
                // splits; a range of all nulls, for example, recurses once per element.
                sortStringsWithIndex(strings, indices, startIndex, swapIndex - 1, (byte) -42);
                sortStringsWithIndex(strings, indices, swapIndex + 1, endIndex, (byte) -83);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, such as an index past the end of either array, is rethrown
            // through wrapError with a fixed tag.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.y(").append(')').toString());
        }
    }


    static final void pushEntryLabel(ScriptState scriptState, int dummy) {
        try {
            // The entry index is read from intStack at the slot computed from intStackSize after
            // it is adjusted, so the field changes even when the index is later rejected.
            final int currentIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
            // Entries are pushed only when the scaled entryListState equals 2 and the index is
            // below the scaled entryCount. A negative index passes this test, fails on the
            // listEntries access and lands in the catch.
            if (2 == -1008976885 * client.entryListState && currentIndex < -1265487655 * client.entryCount) {
                if (dummy <= 103940366) throw new IllegalStateException();
                NamedEntry component = client.listEntries[currentIndex];

                // Both branches push exactly two values, name then text, so a script reading the
                // result can take two entries. A null text is pushed as an empty string.
                scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = component.name;
                if (component.text != null) {
                    scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = component.text;
                } else {
                    scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = "";
                }
            } else {
                scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = "";
                scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.wy(").append(')').toString());
        }
    }


    static final void popPrefixStrippedString(ScriptState scriptState, int dummy) {
        try {
            // The value read from values at the adjusted count slot must be a String. Any other
            // value throws ClassCastException, and a null throws NullPointerException at
            // startsWith; both are rethrown wrapped.
            String str = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
            // The first tag is tested before the second. A match on either drops the first seven
            // characters, and a string matching neither is parsed whole. dummy is checked only
            // when the first tag does not match.
            if (str.startsWith(StringLookup.formatImageTag(0, -870829014))) {
                str = str.substring(7);
            } else {
                if (dummy <= 118253287) throw new IllegalStateException();
                if (str.startsWith(StringLookup.formatImageTag(1, -217798190))) {
                    str = str.substring(7);
                }
            }
            // The parsed int goes to intStack, so each call takes one value and produces one int.
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = StringUtil.parseIntDecimal(str);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.yj(").append(')').toString());
        }
    }


    public static int blendColors(int rgb1, int rgb2, int alpha, int dummy) {
        try {
            // rgb1 is weighted by 255 - alpha and rgb2 by alpha, with alpha expected in 0..255.
            // Red and blue are scaled in one multiply through the 0xFF00FF mask and green
            // separately through 0xFF00. Each product keeps its high byte and is shifted down 8,
            // dividing by 256.
            final int inverseAlpha = 255 - alpha;
            // Example: rgb1 0x00FF00 with alpha 0 gives green 0xFF00 * 255 = 0xFE0100, masked to
            // 0xFE0000 and shifted to 0xFE00, so full weight yields 254 rather than 255 per
            // channel. The input masks also drop any bits above 0xFFFFFF.
            return (((inverseAlpha * (rgb1 & 0xFF00FF) & ~0xFF00FF | inverseAlpha * (rgb1 & 0xFF00) & 0xFF0000) >>> 8) + ((alpha * (rgb2 & 0xFF00FF) & ~0xFF00FF | (rgb2 & 0xFF00) * alpha & 0xFF0000) >>> 8));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.x(").append(')').toString());
        }
    }


    static void updateActiveRegion(boolean force, byte dummy) {
        try {
            WorldPoint pos = GameContext2.localPlayer.getTilePosition((byte) -41);
            LocInfo region = RegionLoader.findSceneAt(1975889939 * pos.x, 1309947227 * pos.y);
            // When no scene contains the tile, a positive dummy falls back to the region for the
            // active scene's scaled height. A dummy of zero or less returns with nothing changed.
            if (region == null) {
                if (dummy <= 0) return;
                region = RegionLoader.getRegion(RegionLoader.activeScene.height * 1752779819);
            }

            // sharedCache is updated before trySetActiveRegion. A failed switch is therefore still
            // remembered, and the same region is not retried until force is true or the tile maps
            // to another region.
            if (region != RegionState.sharedCache || force) {
                RegionState.sharedCache = region;
                if (RegionLoader.trySetActiveRegion(region)) {
                    // Only a successful switch with a positive dummy sets incrementalLoad and then
                    // calls resetMap. A non-positive dummy returns after the switch without doing
                    // either.
                    if (dummy <= 0) return;
                    RegionLoader.incrementalLoad = true;
                    RegionLoader.resetMap();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.ea(").append(')').toString());
        }
    }


    /**
     * Every construction attempt throws Error. The handler catches only RuntimeException, so the
     * Error propagates unwrapped and no instance is created.
     */
    PhysicsUtil() throws Throwable {
        super();
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ra.<init>(").append(')').toString());
        }
    }

}
