/*
 * Defines eleven fixed LevelKind instances, each built with a level of 1 or 2. Three
 * interchangeable listing methods return them as fresh arrays in KIND_0 to KIND_10 order.
 * applyWallSlide moves a position toward a target over one time step, one axis at a time: an axis
 * speeds up toward the target up to a speed cap, and brakes once its stopping distance exceeds the
 * remaining gap. It changes the caller's position and velocity in place, and jumps straight to the
 * target on invalid input or when the target is too far away. The class also returns a fixed list
 * of TextureMode values, and has a setter that stores a counter and clears the component model
 * cache.
 */
package unnamed;
public class LevelKind {
   public static LevelKind KIND_1;
   /**
    * Built by the field initializer with level 1, ahead of the static block that creates the
    * others.
    */
   public static LevelKind KIND_0 = new LevelKind(1);
   public static LevelKind KIND_8;
   public static LevelKind KIND_3;
   public static LevelKind KIND_4;
   public static LevelKind KIND_5;
   public static LevelKind KIND_6;
   public static LevelKind KIND_2;
   public static LevelKind KIND_7;
   public static LevelKind KIND_9;
   public static LevelKind KIND_10;
   /**
    * Set once by the constructor to its argument times a constant, so the stored value is not the
    * plain 1 or 2.
    */
   public int level;

   static {
      KIND_1 = new LevelKind(2);
      KIND_2 = new LevelKind(2);
      KIND_3 = new LevelKind(2);
      KIND_4 = new LevelKind(1);
      KIND_5 = new LevelKind(1);
      KIND_6 = new LevelKind(1);
      KIND_7 = new LevelKind(2);
      KIND_8 = new LevelKind(1);
      KIND_9 = new LevelKind(2);
      KIND_10 = new LevelKind(1);
   }

   /**
    * Each call builds a new array, so callers can change it without touching the shared instances;
    * getKinds and listKinds return the same contents.
    */
   public static LevelKind[] getAllKinds() {
      return new LevelKind[]{KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7, KIND_8, KIND_9, KIND_10};
   }

   public static LevelKind[] getKinds() {
      return new LevelKind[]{KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7, KIND_8, KIND_9, KIND_10};
   }

   public static LevelKind[] listKinds() {
      return new LevelKind[]{KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7, KIND_8, KIND_9, KIND_10};
   }

   LevelKind(int level) {
      this.level = -2036429019 * level;
   }

   /**
    * Moves position toward target by one step of length delta, changing position and velocity in
    * place. acceleration and maxSpeed give limits per axis, referenceDistance scales the
    * acceleration with distance, snapDistance decides when to jump, and stopThreshold decides when
    * to settle on the target.
    */
   public static void applyWallSlide(float delta, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxSpeed, float referenceDistance, float accelerationScale, float snapDistance, float stopThreshold, int guard) {
      // When position already equals target, nothing changes, not even velocity.
      if(!target.isEqualTo(position)) {
         Vector3 offset = Vector3.difference(target, position);
         float distance = offset.length();
         // Acceleration is scaled by accelerationScale times distance over referenceDistance; for
         // example, distance 4, referenceDistance 2 and accelerationScale 0.5 give a factor of 1.
         // A referenceDistance of zero or less leaves the acceleration as it was passed.
         if(referenceDistance > 0.0F) {
            acceleration = Vector3.obtainCopy(acceleration);
            acceleration.scale(accelerationScale * (distance / referenceDistance));
         }

         // Jumps to the target and zeroes velocity when acceleration.x is positive infinity,
         // position.x is NaN, or the target is farther away than snapDistance.
         if(Float.POSITIVE_INFINITY == acceleration.x || Float.isNaN(position.x) || distance > snapDistance) {
            position.setFrom(target);
            velocity.resetToZero();
         } else {
            // Speed on each axis of the current velocity, used both for the braking test and for
            // the speed cap.
            Vector3 speed = Vector3.obtainCopy(velocity);
            speed.absoluteValues();
            // Time to stop on each axis at the current acceleration; combined with speed and
            // halved, it gives the distance still needed to come to rest.
            Vector3 stopTime = Vector3.quotient(speed, acceleration);
            Vector3 brakingDistance = Vector3.componentOf(speed, stopTime);
            brakingDistance.scale(0.5F);
            Vector3 newVelocity = Vector3.obtainCopy(velocity);
            Vector3 absOffset = Vector3.obtainCopy(offset);
            absOffset.absoluteValues();
            // Each axis brakes once its stopping distance exceeds the remaining offset, otherwise it accelerates up to maxSpeed
            boolean brakeX = brakingDistance.x > absOffset.x;
            // Braking moves velocity toward zero by delta times acceleration and clamps at zero,
            // so braking never reverses the direction of travel.
            if(brakeX) {
               if(offset.x < 0.0F) {
                  newVelocity.x += delta * acceleration.x;
                  if(newVelocity.x > 0.0F) {
                     newVelocity.x = 0.0F;
                  }
               } else {
                  newVelocity.x -= delta * acceleration.x;
                  if(newVelocity.x < 0.0F) {
                     newVelocity.x = 0.0F;
                  }
               }
            } else if(speed.x < maxSpeed.x) {
               if(offset.x < 0.0F) {
                  newVelocity.x -= acceleration.x * delta;
                  if(newVelocity.x < -maxSpeed.x) {
                     newVelocity.x = -maxSpeed.x;
                  }
               } else {
                  newVelocity.x += delta * acceleration.x;
                  if(newVelocity.x > maxSpeed.x) {
                     newVelocity.x = maxSpeed.x;
                  }
               }
            }

            // The y and z axes follow the same rules as x, each judged only by its own offset,
            // speed and limits.
            boolean brakeY = brakingDistance.y > absOffset.y;
            if(brakeY) {
               if(offset.y < 0.0F) {
                  newVelocity.y += acceleration.y * delta;
                  if(newVelocity.y > 0.0F) {
                     newVelocity.y = 0.0F;
                  }
               } else {
                  newVelocity.y -= acceleration.y * delta;
                  if(newVelocity.y < 0.0F) {
                     newVelocity.y = 0.0F;
                  }
               }
            } else if(speed.y < maxSpeed.y) {
               if(offset.y < 0.0F) {
                  newVelocity.y -= delta * acceleration.y;
                  if(newVelocity.y < -maxSpeed.y) {
                     newVelocity.y = -maxSpeed.y;
                  }
               } else {
                  newVelocity.y += acceleration.y * delta;
                  if(newVelocity.y > maxSpeed.y) {
                     newVelocity.y = maxSpeed.y;
                  }
               }
            }

            boolean brakeZ = brakingDistance.z > absOffset.z;
            if(brakeZ) {
               if(offset.z < 0.0F) {
                  newVelocity.z += delta * acceleration.z;
                  if(newVelocity.z > 0.0F) {
                     newVelocity.z = 0.0F;
                  }
               } else {
                  newVelocity.z -= acceleration.z * delta;
                  if(newVelocity.z < 0.0F) {
                     newVelocity.z = 0.0F;
                  }
               }
            } else if(speed.z < maxSpeed.z) {
               if(offset.z < 0.0F) {
                  newVelocity.z -= delta * acceleration.z;
                  if(newVelocity.z < -maxSpeed.z) {
                     newVelocity.z = -maxSpeed.z;
                  }
               } else {
                  newVelocity.z += delta * acceleration.z;
                  if(newVelocity.z > maxSpeed.z) {
                     newVelocity.z = maxSpeed.z;
                  }
               }
            }

            // The current velocity is blended toward the computed one with a factor of 0.8 instead
            // of being replaced, which smooths changes from step to step.
            velocity.interpolate(newVelocity, 0.8F);
            // Settles on the target only when both the remaining distance and the blended speed
            // are below stopThreshold; otherwise it moves by velocity times delta.
            if(distance < stopThreshold && velocity.length() < stopThreshold) {
               position.setFrom(target);
               velocity.resetToZero();
            } else {
               position.add(Vector3.scaled(velocity, delta));
            }

            speed.release();
            newVelocity.release();
            absOffset.release();
         }
      }
   }

   /**
    * Returns a new array of nine TextureMode values in a fixed order on each call.
    */
   public static TextureMode[] getDirections(int guard) {
      return new TextureMode[]{TextureMode.SEVEN, TextureMode.MINUS_THREE, TextureMode.FOUR, TextureMode.TWO, TextureMode.EIGHT, TextureMode.SIX, TextureMode.THREE, TextureMode.FIVE, TextureMode.MINUS_TWO};
   }

   /**
    * Stores index in MixerChannel.counter, then clears the component model cache.
    */
   public static void setCurrentIndex(int index, byte guard) {
      MixerChannel.counter = index * 1082681877;
      ComponentState.modelCache.clear((byte)1);
   }
}
