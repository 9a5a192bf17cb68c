/*
 * Moves a position toward a target point through a transform and carries a velocity between calls
 * in result; three copies of this routine are present. Each resolveContact variant writes position
 * and result in place and also inverts the transform passed in, so a second call with the same
 * matrix works with its inverse. The other two methods are script helpers that take their input
 * off a ScriptState stack and push one value back.
 */
package unnamed;
public class CollisionUtil {

    /**
     * The velocity parameter acts as the target point: position is pulled toward it, result holds
     * the velocity carried between calls, and restitution scales the pull on each axis.
     */
    public static void resolveContact(float timeStep, Vector3 position, Matrix42 transform,
                                      Vector3 velocity, Vector3 result, Vector3 restitution,
                                      float overlap, float padding, float threshold) {
        // When velocity and position already coincide, nothing is written: position and result
        // keep their values and transform is left as it was.
        if (velocity.sameAs(position)) return;

        // center stays at the origin, so diffGlobal equals diff.
        Vector3 center = Vector3.create(0f, 0f, 0f);
        Vector3 diff = Vector3.copy(Vector3.subtract(velocity, position));
        // diff is moved into the transform's frame while the matrix still holds its original
        // value.
        diff.transform(transform);

        Vector3 diffGlobal = Vector3.subtract(diff, center);
        float distance = diffGlobal.length();

        // Out of range or invalid input: snap to the target and stop
        if (restitution.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > padding || distance < threshold) {
            // Snapping also zeroes result, so the next call starts with no carried velocity.
            position.copyFrom(velocity);
            result.setZero();
            return;
        }

        // transform is inverted in place (the caller sees the change); the axes use the inverse.
        transform.invertRigid();

        // Each unit axis passed through the inverted matrix gives one axis of the frame, used both
        // to project result and to rebuild delta.
        Vector3 xAxis = Vector3.create(1f, 0f, 0f);
        Vector3 yAxis = Vector3.create(0f, 1f, 0f);
        Vector3 zAxis = Vector3.create(0f, 0f, 1f);

        xAxis.transform(transform);
        yAxis.transform(transform);
        zAxis.transform(transform);

        // result is projected onto the three axes, giving its components in the frame.
        Vector3 localRestitution = Vector3.create(
                Vector3.dot(xAxis, result),
                Vector3.dot(yAxis, result),
                Vector3.dot(zAxis, result)
        );

        Vector3 deltaVelocity = Vector3.copy(localRestitution);
        Vector3 deltaPosition = Vector3.create(
                diffGlobal.x * restitution.x,
                diffGlobal.y * restitution.y,
                diffGlobal.z * restitution.z
        );

        // Example with a transform that leaves vectors unchanged, position 0, target (2,0,0),
        // result 0, restitution (1,1,1), timeStep 0.5, overlap 0.9, padding 10, threshold 0.01:
        // deltaVelocity becomes 0 + 0.5 * (2,0,0) = (1,0,0), then (0.9,0,0), so result ends as
        // (0.9,0,0) and position as (0.45,0,0).
        deltaVelocity.addScaled(deltaPosition, timeStep);
        deltaVelocity.scale(overlap);

        Vector3 delta = Vector3.scaled(xAxis, deltaVelocity.x);
        delta.addScaled(yAxis, deltaVelocity.y);
        delta.addScaled(zAxis, deltaVelocity.z);

        result.copyFrom(delta);
        // Position moves by one step of the new velocity, result * timeStep.
        position.add(Vector3.scaled(result, timeStep));
    }

    /**
     * Same steps as resolveContact, including the in-place inversion of transform.
     */
    public static void resolveContactTwo(float timeStep, Vector3 position, Matrix42 transform,
                                         Vector3 velocity, Vector3 result, Vector3 restitution,
                                         float overlap, float padding, float threshold) {
        if (velocity.sameAs(position)) return;

        Vector3 center = Vector3.create(0f, 0f, 0f);
        Vector3 diff = Vector3.copy(Vector3.subtract(velocity, position));
        diff.transform(transform);

        Vector3 diffGlobal = Vector3.subtract(diff, center);
        float distance = diffGlobal.length();

        if (restitution.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > padding || distance < threshold) {
            position.copyFrom(velocity);
            result.setZero();
            return;
        }

        transform.invertRigid();

        Vector3 xAxis = Vector3.create(1f, 0f, 0f);
        Vector3 yAxis = Vector3.create(0f, 1f, 0f);
        Vector3 zAxis = Vector3.create(0f, 0f, 1f);

        xAxis.transform(transform);
        yAxis.transform(transform);
        zAxis.transform(transform);

        Vector3 localRestitution = Vector3.create(
                Vector3.dot(xAxis, result),
                Vector3.dot(yAxis, result),
                Vector3.dot(zAxis, result)
        );

        Vector3 deltaVelocity = Vector3.copy(localRestitution);
        Vector3 deltaPosition = Vector3.create(
                diffGlobal.x * restitution.x,
                diffGlobal.y * restitution.y,
                diffGlobal.z * restitution.z
        );

        deltaVelocity.addScaled(deltaPosition, timeStep);
        deltaVelocity.scale(overlap);

        Vector3 delta = Vector3.scaled(xAxis, deltaVelocity.x);
        delta.addScaled(yAxis, deltaVelocity.y);
        delta.addScaled(zAxis, deltaVelocity.z);

        result.copyFrom(delta);
        position.add(Vector3.scaled(result, timeStep));
    }

    CollisionUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Same steps as resolveContact, including the in-place inversion of transform.
     */
    public static void resolveContactThree(float timeStep, Vector3 position, Matrix42 transform,
                                           Vector3 velocity, Vector3 result, Vector3 restitution,
                                           float overlap, float padding, float threshold) {
        if (velocity.sameAs(position)) return;

        Vector3 center = Vector3.create(0f, 0f, 0f);
        Vector3 diff = Vector3.copy(Vector3.subtract(velocity, position));
        diff.transform(transform);

        Vector3 diffGlobal = Vector3.subtract(diff, center);
        float distance = diffGlobal.length();

        if (restitution.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > padding || distance < threshold) {
            position.copyFrom(velocity);
            result.setZero();
            return;
        }

        transform.invertRigid();

        Vector3 xAxis = Vector3.create(1f, 0f, 0f);
        Vector3 yAxis = Vector3.create(0f, 1f, 0f);
        Vector3 zAxis = Vector3.create(0f, 0f, 1f);

        xAxis.transform(transform);
        yAxis.transform(transform);
        zAxis.transform(transform);

        Vector3 localRestitution = Vector3.create(
                Vector3.dot(xAxis, result),
                Vector3.dot(yAxis, result),
                Vector3.dot(zAxis, result)
        );

        Vector3 deltaVelocity = Vector3.copy(localRestitution);
        Vector3 deltaPosition = Vector3.create(
                diffGlobal.x * restitution.x,
                diffGlobal.y * restitution.y,
                diffGlobal.z * restitution.z
        );

        deltaVelocity.addScaled(deltaPosition, timeStep);
        deltaVelocity.scale(overlap);

        Vector3 delta = Vector3.scaled(xAxis, deltaVelocity.x);
        delta.addScaled(yAxis, deltaVelocity.y);
        delta.addScaled(zAxis, deltaVelocity.z);

        result.copyFrom(delta);
        position.add(Vector3.scaled(result, timeStep));
    }

    static final void pushEntryName(ScriptState state, byte dummy) {
        int entryIndex = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // A null cache, or an index at or above the scaled shared count, pushes an empty string
        // instead.
        if (AudioRingBuffer.sharedCache != null && entryIndex < MathUtil.sharedCount * 1275373001) {
            state.values[(state.count += 1287635885) * 801282085 - 1] = AudioRingBuffer.sharedCache[entryIndex].name;
        } else {
            state.values[(state.count += 1287635885) * 801282085 - 1] = "";
        }
    }

    static final void lookupNameId(ScriptState state, int dummy) {
        // The int slot is fixed before the string is taken off, since Java evaluates the array
        // index before the right-hand side; the two are separate stacks, so this order does not
        // affect the result.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.sceneState.indexOfIgnoreCase((String) state.values[(state.count -= 1287635885) * 801282085], -1180597544);
    }

	/**
	 * The camera's turn rate, per 1000, applied to the remaining pitch and yaw gap each frame
	 * (read * -510766523).
	 */
	static int friction;
}
