/*
 * Defines eleven fixed instances, each built from a code of 1 or 2, and bundles them with
 * unrelated static helpers: a per-axis steering step that moves a position toward a target, a
 * fixed TextureMode list, and a rate setter that clears a model cache. values, getValues and
 * getAllValues each return a fresh array in one fixed order, so a caller can change its copy
 * without affecting any other caller.
 */
package unnamed;

public class OrthoRenderer {

    public static final OrthoRenderer TIME_FORMATTER = new OrthoRenderer(2);

    public static final OrthoRenderer MODE_ONE = new OrthoRenderer(1);

    public static final OrthoRenderer MODE_SEVEN = new OrthoRenderer(1);

    public static final OrthoRenderer MODE_NINE = new OrthoRenderer(2);

    public static final OrthoRenderer MODE_FOUR = new OrthoRenderer(2);

    public static final OrthoRenderer WIDGET_ENTRY = new OrthoRenderer(1);

    public static final OrthoRenderer MODE_SIX = new OrthoRenderer(1);

    public static final OrthoRenderer MODE_THREE = new OrthoRenderer(1);

    public static final OrthoRenderer ANIM_SPEC = new OrthoRenderer(2);

    public static final OrthoRenderer MODE_TEN = new OrthoRenderer(2);

    public static final OrthoRenderer CONFIG_ENTRY = new OrthoRenderer(1);

    /**
     * Holds the constructor argument multiplied by a constant, not the raw 1 or 2, so any
     * comparison has to use this stored form.
     */
    public final int code;

    public static OrthoRenderer[] values() {
        return OrthoRenderer.getAllValues();
    }

    public static OrthoRenderer[] getValues() {
        return OrthoRenderer.getAllValues();
    }

    /**
     * Indexes follow this list, not the declaration order: MODE_ONE comes first and MODE_SEVEN
     * ninth.
     */
    public static OrthoRenderer[] getAllValues() {
        return new OrthoRenderer[]{ MODE_ONE, TIME_FORMATTER, MODE_NINE, MODE_FOUR, WIDGET_ENTRY, MODE_SIX, MODE_THREE, ANIM_SPEC, MODE_SEVEN, MODE_TEN, CONFIG_ENTRY };
    }

    OrthoRenderer(int code) {
        try {
            this.code = -2036429019 * code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ky.<init>(").append(')').toString());
        }
    }

    /**
     * Moves position toward target by one step of dt and updates currentVelocity in place. On each
     * axis it either brakes or accelerates up to maxSpeed, then blends the velocity and moves. It
     * snaps to the target with zero velocity when acceleration.x is +infinity, position.x is NaN,
     * the distance is beyond snapDistance, or both the distance and the speed are under
     * arriveThreshold.
     */
    public static void applySteering(float dt, Vector3 position, Vector3 target, Vector3 currentVelocity, Vector3 acceleration, Vector3 maxSpeed, float velocity, float accelerationScale, float snapDistance, float arriveThreshold, int depth) {
        try {
            // When target.sameAs(position) holds, it returns at once and leaves currentVelocity
            // untouched.
            if (target.sameAs(position)) {
                return;
            }
            Vector3 diff = Vector3.difference(target, position);
            float distance = diff.length();
            // With a positive velocity, acceleration is replaced by a copy scaled by
            // accelerationScale*distance/velocity, so targets farther away accelerate harder. For
            // example, a distance of 10, velocity 5 and scale 1 doubles it.
            if (velocity > 0.0F) {
                Vector3 scaled = Vector3.copy(acceleration);
                float max = velocity;
                scaled.scale(accelerationScale * (distance / max));
                acceleration = scaled;
            }
            if (Float.POSITIVE_INFINITY != acceleration.x && !java.lang.Float.isNaN(position.x)) {
                if (depth >= 644898435) {
                    throw new IllegalStateException();
                }
                // Written as !(distance > snapDistance), so a NaN distance takes the steering
                // branch and not the snap.
                if (!(distance > snapDistance)) {
                    Vector3 v1 = Vector3.copy(currentVelocity);
                    v1.abs();
                    // Per axis, v2 = |v| * (|v| / acceleration) / 2, the braking distance. Where v2 exceeds the
                    // remaining distance on an axis, that axis brakes; otherwise it may
                    // accelerate.
                    Vector3 v2 = Vector3.componentOf(v1, Vector3.quotient(v1, acceleration));
                    v2.scale(0.5f);
                    Vector3 scaledVelocity = Vector3.copy(currentVelocity);
                    // Holds the remaining distance on each axis, compared against the braking
                    // distance v2.
                    Vector3 arriveVector = Vector3.copy(diff);
                    arriveVector.abs();
                    // Braking on x: the velocity moves toward zero by dt*acceleration.x, with the
                    // sign of diff choosing the direction, and is clamped at zero so braking never
                    // reverses the motion.
                    if (v2.x > arriveVector.x) {
                        if (depth >= 644898435) {
                            return;
                        }
                        if (diff.x < 0.0f) {
                            if (depth >= 644898435) {
                                return;
                            }
                            scaledVelocity.x += dt * acceleration.x;
                            if (scaledVelocity.x > 0.0f) {
                                if (depth >= 644898435) {
                                    throw new IllegalStateException();
                                }
                                scaledVelocity.x = 0.0f;
                            }
                        } else {
                            scaledVelocity.x -= dt * acceleration.x;
                            if (scaledVelocity.x < 0.0f) {
                                scaledVelocity.x = 0.0f;
                            }
                        }
                    } else if (v1.x < maxSpeed.x) {
                        if (depth >= 644898435) {
                            throw new IllegalStateException();
                        }
                        if (diff.x < 0.0f) {
                            if (depth >= 644898435) {
                                throw new IllegalStateException();
                            }
                            scaledVelocity.x -= acceleration.x * dt;
                            if (scaledVelocity.x < -maxSpeed.x) {
                                scaledVelocity.x = -maxSpeed.x;
                            }
                        } else {
                            scaledVelocity.x += dt * acceleration.x;
                            if (scaledVelocity.x > maxSpeed.x) {
                                if (depth >= 644898435) {
                                    return;
                                }
                                scaledVelocity.x = maxSpeed.x;
                            }
                        }
                    }
                    // The y axis follows the same brake-or-accelerate rules as x.
                    if (v2.y > arriveVector.y) {
                        if (depth >= 644898435) {
                            throw new IllegalStateException();
                        }
                        if (diff.y < 0.0f) {
                            scaledVelocity.y += acceleration.y * dt;
                            if (scaledVelocity.y > 0.0f) {
                                scaledVelocity.y = 0.0f;
                            }
                        } else {
                            scaledVelocity.y -= acceleration.y * dt;
                            if (scaledVelocity.y < 0.0f) {
                                if (depth >= 644898435) {
                                    return;
                                }
                                scaledVelocity.y = 0.0f;
                            }
                        }
                    } else if (v1.y < maxSpeed.y) {
                        if (diff.y < 0.0f) {
                            scaledVelocity.y -= dt * acceleration.y;
                            if (scaledVelocity.y < -maxSpeed.y) {
                                if (depth >= 644898435) {
                                    return;
                                }
                                scaledVelocity.y = -maxSpeed.y;
                            }
                        } else {
                            scaledVelocity.y += acceleration.y * dt;
                            if (scaledVelocity.y > maxSpeed.y) {
                                scaledVelocity.y = maxSpeed.y;
                            }
                        }
                    }
                    // The z axis follows the same rules too.
                    if (v2.z > arriveVector.z) {
                        if (depth >= 644898435) {
                            return;
                        }
                        if (diff.z < 0.0f) {
                            if (depth >= 644898435) {
                                return;
                            }
                            scaledVelocity.z += dt * acceleration.z;
                            if (scaledVelocity.z > 0.0f) {
                                if (depth >= 644898435) {
                                    return;
                                }
                                scaledVelocity.z = 0.0f;
                            }
                        } else {
                            scaledVelocity.z -= acceleration.z * dt;
                            if (scaledVelocity.z < 0.0f) {
                                scaledVelocity.z = 0.0f;
                            }
                        }
                    } else if (v1.z < maxSpeed.z) {
                        if (depth >= 644898435) {
                            return;
                        }
                        if (diff.z < 0.0f) {
                            scaledVelocity.z -= dt * acceleration.z;
                            if (scaledVelocity.z < -maxSpeed.z) {
                                if (depth >= 644898435) {
                                    return;
                                }
                                scaledVelocity.z = -maxSpeed.z;
                            }
                        } else {
                            scaledVelocity.z += dt * acceleration.z;
                            if (scaledVelocity.z > maxSpeed.z) {
                                scaledVelocity.z = maxSpeed.z;
                            }
                        }
                    }
                    // The position below moves by this blended currentVelocity, not by
                    // scaledVelocity directly.
                    currentVelocity.lerp(scaledVelocity, 0.8f);
                    // It snaps only when both the distance and the speed are under
                    // arriveThreshold. With a threshold of 1, a distance of 0.5 and a speed of 3,
                    // the position keeps moving by velocity*dt.
                    if (distance < arriveThreshold) {
                        if (depth >= 644898435) {
                            return;
                        }
                        if (currentVelocity.length() < arriveThreshold) {
                            if (depth >= 644898435) {
                                return;
                            }
                            // Arrived
                            position.setFrom(target);
                            currentVelocity.setZero();
                        } else {
                            // Not arrived yet
                            position.add(Vector3.scaled(currentVelocity, dt));
                        }
                    } else {
                        // Not arrived yet
                        position.add(Vector3.scaled(currentVelocity, dt));
                    }
                    v1.release();
                    scaledVelocity.release();
                    arriveVector.release();
                    return;
                }
            }
            // Snap path, reached when acceleration.x is +infinity, position.x is NaN, or the
            // distance is beyond snapDistance.
            position.setFrom(target);
            currentVelocity.setZero();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ky.m(").append(')').toString());
        }
    }

    /**
     * Ignores count and returns a new nine-element array in this fixed order on every call.
     */
    public static TextureMode[] getSlots(int count) {
        try {
            return new TextureMode[]{ TextureMode.SEVEN, TextureMode.MINUS_THREE, TextureMode.FOUR, TextureMode.TWO, TextureMode.EIGHT, TextureMode.SIX, TextureMode.THREE, TextureMode.FIVE, TextureMode.MINUS_TWO, };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ky.m(").append(')').toString());
        }
    }

    /**
     * Stores maxRate into MixerChannel.counter in multiplied form and clears
     * ComponentState.modelCache, so models cached under the old value are dropped.
     */
    public static void setMaxRate(int maxRate, byte pad) {
        try {
            MixerChannel.counter = 1082681877 * maxRate;
            ComponentState.modelCache.clear((byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ky.a(").append(')').toString());
        }
    }

}
