/*
 * Holds unrelated static routines that work on objects passed in by the caller or on static fields
 * of other classes. Six collision methods share one algorithm. Each measures how far position lies
 * from origin and rescales the contact normal. It then nudges and clamps a copy of velocity one
 * axis at a time, blends that copy back, and either advances position or snaps it to origin. A
 * quicksort reorders a string array and mirrors every swap in a parallel int array; two script
 * operations pop their inputs from a ScriptState and push results back onto it; an RGB blend mixes
 * two packed colours; and a map refresh reloads the current region when it changes.
 */
package unnamed;
public class CollisionSolver {
    static int baseTileX;

    /**
     * Constructing an instance always throws Error, so everything here is reached through the
     * static members.
     */
    CollisionSolver() throws Throwable {
        throw new Error();
    }

    /**
     * Changes position and velocity in place and returns nothing. The movement vector between
     * origin and position drives the whole step. Its length scales the normal, gates the bail-out
     * and feeds the rest test. The sign of each of its components picks which way that axis of
     * velocity is pushed.
     */
    public static void resolveSlideCollision(float deltaTime, Vector3 position, Vector3 origin,
                                             Vector3 velocity, Vector3 normal, Vector3 bounds,
                                             float sweepLength, float penetrationScale,
                                             float maxReach, float threshold)
    {
        // When origin.equalTo(position) holds, the method returns before touching position or
        // velocity.
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        // The normal is scaled only for a positive sweepLength, which also keeps the division away
        // from zero; otherwise it is used as passed. The factor is penetrationScale *
        // (movementLength / sweepLength). For example, 2 * (3 / 6) = 1 leaves the normal's length
        // unchanged, while a movement of 6 over the same sweep doubles it.
        if (sweepLength > 0.0F)
        {
            // Rebinding normal to the result of copyOf makes the scale act on that returned
            // vector, so the caller's argument is left as it was as long as copyOf returns a
            // separate object.
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        // The step is abandoned if normal.x has become positive infinity, position.x is NaN, or
        // the displacement is longer than maxReach. Only the x components are tested. In each case
        // position is reset to origin, velocity is zeroed, and none of the temporary vectors below
        // are created.
        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        // midpoint is half the sum of the negated velocity and its Vector3.product with the
        // normal. Each axis below compares a component of midpoint with the matching component of
        // the negated movement to choose between two adjustments.
        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        // result starts with velocity's values and collects the per-axis changes. velocity itself
        // changes only at the blend, after all three axes, so every axis test sees the original
        // values.
        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        // In the first case result.x moves by deltaTime * normal.x, then is clamped at zero.
        // Afterwards result.x is at most 0 when movement.x is negative and at least 0 otherwise,
        // whatever the normal's sign. Example: result.x = -0.1, deltaTime 0.1 and normal.x 3 give
        // -0.1 + 0.3 = 0.2, which is cut to 0.
        if (midpoint.x > movementNeg.x) {
            // A movement.x of exactly zero is not negative, so it takes the else branch, the same
            // as positive movement.
            if (movement.x < 0.0F) {
                result.x += deltaTime * normal.x;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= deltaTime * normal.x;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            if (movement.x < 0.0F) {
                result.x -= normal.x * deltaTime;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += deltaTime * normal.x;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        // y goes through the same two cases using movement.y, midpoint.y and bounds.y, regardless
        // of what happened on x.
        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        // z is handled the same way; no axis reads another axis's result, so the order of the
        // three blocks does not matter.
        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += deltaTime * normal.z;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += deltaTime * normal.z;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        // The adjusted vector is folded back into velocity through blend with weight 0.8 only
        // after all three axes are finished.
        velocity.blend(result, 0.8F);
        // movementLength was measured before any adjustment, while velocity.length() is taken
        // after the blend. Both must be below threshold for the body to snap to origin with zero
        // velocity; otherwise position advances by velocity * deltaTime. With threshold 0.01, a
        // movement of 0.005 and a blended speed of 0.5 still moves position.
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    /**
     * Runs the same steps as resolveSlideCollision expression for expression; identical arguments
     * leave position and velocity in identical states.
     */
    public static void resolveSlideCollisionReverse(float deltaTime, Vector3 position, Vector3 origin,
                                             Vector3 velocity, Vector3 normal, Vector3 bounds,
                                             float sweepLength, float penetrationScale,
                                             float maxReach, float threshold)
    {
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        // With sweepLength 0 or negative, no division happens. Example: a movement of 4 over a
        // sweep of 2 with penetrationScale 0.5 gives factor 0.5 * (4 / 2) = 1.
        if (sweepLength > 0.0F)
        {
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        // With maxReach 5, an origin 6 units from position resets position to origin and zeroes
        // velocity even when every component is finite.
        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        if (midpoint.x > movementNeg.x) {
            if (movement.x < 0.0F) {
                result.x += deltaTime * normal.x;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= deltaTime * normal.x;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            // Lower-limit example: movement.x negative, result.x -1.5, deltaTime 0.5 and normal.x
            // 2 give -2.5, which is raised to -2 when bounds.x is 2.
            if (movement.x < 0.0F) {
                result.x -= normal.x * deltaTime;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += deltaTime * normal.x;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += deltaTime * normal.z;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += deltaTime * normal.z;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        velocity.blend(result, 0.8F);
        // With threshold 0.01, a movementLength of 0.005 and a blended speed of 0.004 snap
        // position to origin; a blended speed of 0.02 lets position advance instead.
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    /**
     * Performs the same per-axis adjustment, blend and rest test as resolveSlideCollision, with
     * the same effects on its arguments.
     */
    public static void resolveSlideCollisionAlt(float deltaTime, Vector3 position, Vector3 origin,
                                             Vector3 velocity, Vector3 normal, Vector3 bounds,
                                             float sweepLength, float penetrationScale,
                                             float maxReach, float threshold)
    {
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        if (sweepLength > 0.0F)
        {
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        // The normal's sign can reverse the push: movement.x positive, result.x 0.5, normal.x -1
        // and deltaTime 0.2 give 0.5 + 0.2 = 0.7. The zero clamp leaves that value alone, because
        // on this side only values below 0 are cut.
        if (midpoint.x > movementNeg.x) {
            if (movement.x < 0.0F) {
                result.x += deltaTime * normal.x;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= normal.x * deltaTime;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            if (movement.x < 0.0F) {
                result.x -= normal.x * deltaTime;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += deltaTime * normal.x;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        // Axes are decided separately: y may take its first case while x took its second, or
        // neither.
        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += normal.z * deltaTime;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += deltaTime * normal.z;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        velocity.blend(result, 0.8F);
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            // The advance uses the blended velocity, not result.
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    /**
     * Has the same body as resolveSlideCollision apart from operand order in commutative products,
     * so the results match.
     */
    public static void resolveSlideCollisionAltReverse(float deltaTime, Vector3 position, Vector3 origin,
                                             Vector3 velocity, Vector3 normal, Vector3 bounds,
                                             float sweepLength, float penetrationScale,
                                             float maxReach, float threshold)
    {
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        if (sweepLength > 0.0F)
        {
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        // Scaling happens before this test, so an x component that overflows to positive infinity
        // while being scaled is caught here rather than reaching the axis updates.
        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        if (midpoint.x > movementNeg.x) {
            if (movement.x < 0.0F) {
                result.x += normal.x * deltaTime;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= normal.x * deltaTime;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            if (movement.x < 0.0F) {
                result.x -= deltaTime * normal.x;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += normal.x * deltaTime;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        // With velocity.y 3, velocityNeg.y is -3, so when the first case fails the second one runs
        // for any bounds.y above -3.
        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += deltaTime * normal.z;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += normal.z * deltaTime;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        velocity.blend(result, 0.8F);
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    /**
     * Despite the name, runs the same steps as resolveSlideCollision and changes position and
     * velocity in the same way.
     */
    public static void resolveBounceCollision(float deltaTime, Vector3 position, Vector3 origin,
                                                Vector3 velocity, Vector3 normal, Vector3 bounds,
                                                float sweepLength, float penetrationScale,
                                                float maxReach, float threshold)
    {
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        if (sweepLength > 0.0F)
        {
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        // Trace for x with velocity.x 2, movement.x 1, normal.x 4 and deltaTime 0.25: if the first
        // case holds, result.x drops from 2 by 1 to 1, which is still at least 0 and so is not
        // clamped.
        if (midpoint.x > movementNeg.x) {
            if (movement.x < 0.0F) {
                result.x += deltaTime * normal.x;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= normal.x * deltaTime;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            if (movement.x < 0.0F) {
                result.x -= normal.x * deltaTime;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += deltaTime * normal.x;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += deltaTime * normal.z;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += deltaTime * normal.z;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        velocity.blend(result, 0.8F);
        // A body at rest ends this step exactly at origin, not at position, and its velocity
        // starts the next step at zero.
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    /**
     * Same computation and in-place effects as resolveSlideCollision for every input.
     */
    public static void resolveBounceCollisionReverse(float deltaTime, Vector3 position, Vector3 origin,
                                                Vector3 velocity, Vector3 normal, Vector3 bounds,
                                                float sweepLength, float penetrationScale,
                                                float maxReach, float threshold)
    {
        if (origin.equalTo(position))
            return;

        Vector3 movement = Vector3.difference(origin, position);
        float movementLength = movement.length();
        if (sweepLength > 0.0F)
        {
            normal = Vector3.copyOf(normal);
            normal.scale(penetrationScale * (movementLength / sweepLength));
        }

        // The reset path returns before velocityNeg, result and movementNeg exist, so nothing is
        // released on it.
        if (Float.POSITIVE_INFINITY == normal.x || Float.isNaN(position.x) || movementLength > maxReach)
        {
            position.set(origin);
            velocity.setZero();
            return;
        }

        Vector3 velocityNeg = Vector3.copyOf(velocity);
        velocityNeg.negate();
        Vector3 projected = Vector3.product(velocityNeg, normal);
        Vector3 midpoint = Vector3.sum(velocityNeg, projected);
        midpoint.scale(0.5F);

        Vector3 result = Vector3.copyOf(velocity);
        Vector3 movementNeg = Vector3.copyOf(movement);
        movementNeg.negate();

        if (midpoint.x > movementNeg.x) {
            if (movement.x < 0.0F) {
                result.x += deltaTime * normal.x;
                if (result.x > 0.0F) {
                    result.x = 0.0F;
                }
            } else {
                result.x -= normal.x * deltaTime;
                if (result.x < 0.0F) {
                    result.x = 0.0F;
                }
            }
        } else if (velocityNeg.x < bounds.x) {
            if (movement.x < 0.0F) {
                result.x -= normal.x * deltaTime;
                if (result.x < -bounds.x) {
                    result.x = -bounds.x;
                }
            } else {
                result.x += deltaTime * normal.x;
                if (result.x > bounds.x) {
                    result.x = bounds.x;
                }
            }
        }

        if (midpoint.y > movementNeg.y) {
            if (movement.y < 0.0F) {
                result.y += normal.y * deltaTime;
                if (result.y > 0.0F) {
                    result.y = 0.0F;
                }
            } else {
                result.y -= normal.y * deltaTime;
                if (result.y < 0.0F) {
                    result.y = 0.0F;
                }
            }
        } else if (velocityNeg.y < bounds.y) {
            if (movement.y < 0.0F) {
                result.y -= deltaTime * normal.y;
                if (result.y < -bounds.y) {
                    result.y = -bounds.y;
                }
            } else {
                result.y += normal.y * deltaTime;
                if (result.y > bounds.y) {
                    result.y = bounds.y;
                }
            }
        }

        // z example in the first case: movement.z -1, result.z 0.4, normal.z 2 and deltaTime 0.1
        // give 0.6, which is above 0 and is cut to 0.
        if (midpoint.z > movementNeg.z) {
            if (movement.z < 0.0F) {
                result.z += deltaTime * normal.z;
                if (result.z > 0.0F) {
                    result.z = 0.0F;
                }
            } else {
                result.z -= normal.z * deltaTime;
                if (result.z < 0.0F) {
                    result.z = 0.0F;
                }
            }
        } else if (velocityNeg.z < bounds.z) {
            if (movement.z < 0.0F) {
                result.z -= deltaTime * normal.z;
                if (result.z < -bounds.z) {
                    result.z = -bounds.z;
                }
            } else {
                result.z += deltaTime * normal.z;
                if (result.z > bounds.z) {
                    result.z = bounds.z;
                }
            }
        }

        velocity.blend(result, 0.8F);
        if (movementLength < threshold && velocity.length() < threshold)
        {
            position.set(origin);
            velocity.setZero();
        } else {
            position.add(Vector3.scaled(velocity, deltaTime));
        }

        velocityNeg.release();
        result.release();
        movementNeg.release();
    }

    // Quicksort of the strings that keeps the parallel index array in step.
    static void sortStringsWithIndices(String[] strings, int[] indices, int low, int high, byte unused) {
        // A range of one element, or an empty range where low exceeds high, is already ordered and
        // ends the recursion.
        if (low >= high) {
            return;
        }

        // The middle element becomes the pivot. Parking it at high lets the scan cover low to high
        // - 1 without meeting it, and the matching swap in indices keeps each index beside its
        // string.
        int mid = (high + low) / 2;
        int storeIndex = low;

        String pivot = strings[mid];
        strings[mid] = strings[high];
        strings[high] = pivot;

        int pivotIndex = indices[mid];
        indices[mid] = indices[high];
        indices[high] = pivotIndex;

        // storeIndex marks the end of the left group; every element sent left is swapped into that
        // slot in both arrays, and the slot then advances.
        for (int scanIndex = low; scanIndex < high; ++scanIndex) {
            // With a null pivot every element goes left. Otherwise a null element never goes left,
            // and a non-null one does when its compareTo result is below scanIndex & 1. That means
            // strictly smaller at even positions and smaller or equal at odd ones, so strings
            // equal to the pivot alternate sides. Null entries therefore finish after every
            // non-null string.
            if (pivot == null || strings[scanIndex] != null
                    && strings[scanIndex].compareTo(pivot) < (scanIndex & 1)) {
                String tmpString = strings[scanIndex];
                strings[scanIndex] = strings[storeIndex];
                strings[storeIndex] = tmpString;
                int tmpIndex = indices[scanIndex];
                indices[scanIndex] = indices[storeIndex];
                indices[storeIndex++] = tmpIndex;
            }
        }

        // The pivot moves to storeIndex, its final slot, and the element there moves to high; the
        // recursive calls then sort each side and leave storeIndex alone. Example: ["b","a","c"]
        // with indices [0,1,2] first becomes ["a","c","b"] / [1,2,0], then ["a","b","c"] /
        // [1,0,2].
        strings[high] = strings[storeIndex];
        strings[storeIndex] = pivot;
        indices[high] = indices[storeIndex];
        indices[storeIndex] = pivotIndex;
        sortStringsWithIndices(strings, indices, low, storeIndex - 1, (byte) -42);
        sortStringsWithIndices(strings, indices, storeIndex + 1, high, (byte) -83);
    }

    // Stack sizes are kept encoded; each step adds or removes one encoded unit.
    static final void pushSelectedEntryStrings(ScriptState scriptState, int unused) {
        // The int popped here is the index of the entry to read.
        int entryIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];

        // The entry is read only when the scaled entryListState equals 2 and the index is below
        // the scaled entryCount. Otherwise the else branch still pushes two empty strings, so
        // callers always receive exactly two strings, name first.
        if (client.entryListState * -1008976885 == 2 && entryIndex < -1265487655 * client.entryCount) {
            NamedEntry ActionQueueElement = client.namedEntries[entryIndex];
            scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = ActionQueueElement.name;
            // A null displayName becomes an empty string, so the second pushed slot never holds
            // null.
            if (ActionQueueElement.displayName != null) {
                scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = ActionQueueElement.displayName;
            } else {
                scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = "";
            }
        } else {
            scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = "";
            scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = "";
        }
    }

    /**
     * Pops one string and pushes one int: the string's value as parsed by IntParser.parse after an
     * optional prefix is stripped.
     */
    static final void parseStrippedInt(ScriptState scriptState, int unused) {
        String string = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1287635885) * 801282085];
        // Either of the two prefixes from InterfaceChangeRecord.getPrefix triggers stripping; a
        // string matching neither is parsed whole.
        if (string.startsWith(InterfaceChangeRecord.getPrefix(0, -870829014))
                || string.startsWith(InterfaceChangeRecord.getPrefix(1, -217798190))) {
            // Exactly seven characters are removed, whichever prefix matched; a matching string
            // shorter than seven characters makes substring throw StringIndexOutOfBoundsException.
            string = string.substring(7);
        }
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = IntParser.parse(string,
                1910528490);
    }

    /**
     * Mixes two 0xRRGGBB colours, weighting foreground by alpha and background by 255 - alpha. For
     * alpha within 0..255, each input's top byte is ignored and the result's top byte is zero.
     */
    public static int alphaBlend(int background, int foreground, int alpha, int unused) {
        int inverseAlpha = 255 - alpha;
        // Red and blue are scaled in one multiply. With alpha at most 255, each channel's product
        // fits in 16 bits, so masking with ~0xff00ff keeps each high byte and >>> 8 moves it back
        // into place. Green is handled separately through 0xff00 and 0xff0000. Each channel
        // becomes floor(channel * alpha / 256).
        foreground = (alpha * (foreground & 0xff00ff) & ~0xff00ff | alpha * (foreground & 0xff00) & 0xff0000) >>> 8;
        // The two halves are added without masking. Each channel sum is at most 254, so no carry
        // spills into the next channel. Example: alpha 128, foreground 0x0000FF and background
        // 0xFF0000 give 0x7E007F; alpha 255 with foreground 0xFF0000 gives 0xFE0000.
        return foreground + ((inverseAlpha * (background & 0xff00ff) & ~0xff00ff | (background & 0xff00) * inverseAlpha & 0xff0000) >>> 8);
    }

    /**
     * Reloads the region for the current location when it differs from RegionHolder.currentRegion,
     * or always when forceRefresh is true.
     */
    static void refreshMapRegion(boolean forceRefresh, byte unused) {
        MapLocation location = GameContext2.locationProvider.getLocation((byte) -41);

        // The location's tile coordinates are scaled before lookup; if no region is found there,
        // the region for regionKeySource's key is used instead.
        Region region = RegionManager.getRegionAt(1975889939 * location.tileX, 1309947227 * location.tileY);
        if (region == null) {
            region = RegionManager.getRegionById(RegionManager.regionKeySource.regionKey * 1752779819);
        }

        // Regions are compared by reference. currentRegion is assigned before loadRegion runs, so
        // a failed load still records the region, and a later call with the same region and
        // forceRefresh false does not retry it.
        if (region != RegionHolder.currentRegion || forceRefresh) {
            RegionHolder.currentRegion = region;
            boolean loaded = RegionManager.loadRegion(region);
            // The redraw is flagged and triggered only after a load that reports success.
            if (loaded) {
                RegionManager.needsRedraw = true;
                MapRenderer.redraw((byte) 13);
            }
        }
    }
}
