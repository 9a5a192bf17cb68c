/*
 * Advances a position toward a target by one time step with a spring-like velocity, or snaps it to
 * the target when the step is refused. The three sweep methods share the same steps. Each rotates
 * the target offset by the orientation and checks it against the distance limits. It then
 * expresses the velocity along rotated unit axes, adds the stiffness-scaled offset over deltaTime
 * and applies damping. Finally it converts the result back into a world velocity that moves the
 * position. position and velocity are changed in place.
 */
package unnamed;

public class ShapeSweep {

   // Moves position toward target with a spring-like velocity, or snaps to it when out of range.
   public static void sweepSphereNormal(float deltaTime, Vector3 position, Mesh orientation, Vector3 target, Vector3 velocity, Vector3 stiffness, float damping, float maxDistance, float minDistance) {
      // When the target already equals the position, nothing is touched, so any velocity still
      // held is kept.
      if(!target.sameAs(position)) {
         Vector3 origin = Vector3.of(0.0F, 0.0F, 0.0F);
         // Distance is the length of the rotated gap from position to target.
         Vector3 offset = Vector3.copy(Vector3.subtract(target, position));
         offset.rotate(orientation);
         Vector3 delta = Vector3.subtract(offset, origin);
         float distance = delta.length();
         // Snaps when stiffness.x is positive infinity, position.x is NaN, or the distance lies
         // outside minDistance..maxDistance. With limits 0.01 and 50, a distance of 0.005 or 60
         // snaps. A NaN distance fails both comparisons and so takes the spring path.
         if(stiffness.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
            // orientation is conjugated in place for the axis rotations, then conjugated again
            // before the method goes on.
            orientation.conjugate();
            Vector3 axisX = Vector3.of(1.0F, 0.0F, 0.0F);
            Vector3 axisY = Vector3.of(0.0F, 1.0F, 0.0F);
            Vector3 axisZ = Vector3.of(0.0F, 0.0F, 1.0F);
            axisX.rotate(orientation);
            axisY.rotate(orientation);
            axisZ.rotate(orientation);
            orientation.conjugate();
            // The velocity is projected on the rotated axes; its components there are kept as they are.
            Vector3 response = Vector3.copy(Vector3.of(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity)));
            // Example: identity orientation, zero velocity, delta (2, 0, 0), stiffness.x 3,
            // deltaTime 0.5 and damping 0.9. The response becomes 2·3·0.5 = 3, then 2.7, and
            // position.x moves by 2.7·0.5 = 1.35.
            response.addScaled(Vector3.of(delta.x * stiffness.x, delta.y * stiffness.y, delta.z * stiffness.z), deltaTime);
            response.scale(damping);
            Vector3 worldVelocity = Vector3.scaled(axisX, response.x);
            worldVelocity.addScaled(axisY, response.y);
            worldVelocity.addScaled(axisZ, response.z);
            // velocity is replaced before position moves, so the move uses the new velocity.
            velocity.set(worldVelocity);
            position.add(Vector3.scaled(velocity, deltaTime));
         } else {
            position.set(target);
            // Zeroing the velocity makes the next call start from rest.
            velocity.setZero();
         }

      }
   }

   public static void sweepSphereFast(float deltaTime, Vector3 position, Mesh orientation, Vector3 target, Vector3 velocity, Vector3 stiffness, float damping, float maxDistance, float minDistance) {
      // Same steps and limits as sweepSphereNormal; the suffix does not change the computation.
      if(!target.sameAs(position)) {
         Vector3 origin = Vector3.of(0.0F, 0.0F, 0.0F);
         Vector3 offset = Vector3.copy(Vector3.subtract(target, position));
         offset.rotate(orientation);
         Vector3 delta = Vector3.subtract(offset, origin);
         float distance = delta.length();
         if(stiffness.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
            orientation.conjugate();
            Vector3 axisX = Vector3.of(1.0F, 0.0F, 0.0F);
            Vector3 axisY = Vector3.of(0.0F, 1.0F, 0.0F);
            Vector3 axisZ = Vector3.of(0.0F, 0.0F, 1.0F);
            axisX.rotate(orientation);
            axisY.rotate(orientation);
            axisZ.rotate(orientation);
            orientation.conjugate();
            Vector3 response = Vector3.copy(Vector3.of(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity)));
            response.addScaled(Vector3.of(delta.x * stiffness.x, delta.y * stiffness.y, delta.z * stiffness.z), deltaTime);
            response.scale(damping);
            Vector3 worldVelocity = Vector3.scaled(axisX, response.x);
            worldVelocity.addScaled(axisY, response.y);
            worldVelocity.addScaled(axisZ, response.z);
            velocity.set(worldVelocity);
            position.add(Vector3.scaled(velocity, deltaTime));
         } else {
            position.set(target);
            velocity.setZero();
         }

      }
   }

   ShapeSweep() throws Throwable {
      // As in MessageQueue, the Error is not a RuntimeException, so construction never completes.
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rh.<init>(" + ')');
      }
   }

   public static void sweepSphereSlow(float deltaTime, Vector3 position, Mesh orientation, Vector3 target, Vector3 velocity, Vector3 stiffness, float damping, float maxDistance, float minDistance) {
      // Same computation as sweepSphereNormal.
      if(!target.sameAs(position)) {
         Vector3 origin = Vector3.of(0.0F, 0.0F, 0.0F);
         Vector3 offset = Vector3.copy(Vector3.subtract(target, position));
         offset.rotate(orientation);
         Vector3 delta = Vector3.subtract(offset, origin);
         float distance = delta.length();
         if(stiffness.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
            orientation.conjugate();
            Vector3 axisX = Vector3.of(1.0F, 0.0F, 0.0F);
            Vector3 axisY = Vector3.of(0.0F, 1.0F, 0.0F);
            Vector3 axisZ = Vector3.of(0.0F, 0.0F, 1.0F);
            axisX.rotate(orientation);
            axisY.rotate(orientation);
            axisZ.rotate(orientation);
            orientation.conjugate();
            Vector3 response = Vector3.copy(Vector3.of(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity)));
            response.addScaled(Vector3.of(delta.x * stiffness.x, delta.y * stiffness.y, delta.z * stiffness.z), deltaTime);
            response.scale(damping);
            Vector3 worldVelocity = Vector3.scaled(axisX, response.x);
            worldVelocity.addScaled(axisY, response.y);
            worldVelocity.addScaled(axisZ, response.z);
            velocity.set(worldVelocity);
            position.add(Vector3.scaled(velocity, deltaTime));
         } else {
            position.set(target);
            velocity.setZero();
         }

      }
   }

   static final void pushSpellName(ScriptState state, byte guard) {
      try {
         // Pushes the entry's name only when sharedCache exists and the index is below sharedCount
         // after its multiplier; otherwise it pushes an empty string.
         int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         if(AudioRingBuffer.sharedCache != null) {
            if(guard == 2) {
               throw new IllegalStateException();
            }

            if(index < MathUtil.sharedCount * 1275373001) {
               if(guard == 2) {
                  throw new IllegalStateException();
               }

               state.values[(state.count += 1287635885) * 801282085 - 1] = AudioRingBuffer.sharedCache[index].name;
               return;
            }
         }

         state.values[(state.count += 1287635885) * 801282085 - 1] = "";
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rh.ye(" + ')');
      }
   }

   static final void pushLookupResult(ScriptState state, int guard) {
      try {
         // Consumes a string from values and pushes the resulting indexOfIgnoreCase int onto
         // intStack.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.sceneState.indexOfIgnoreCase((String)state.values[(state.count -= 1287635885) * 801282085], -1180597544);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rh.zg(" + ')');
      }
   }
}
