/*
 * Computes the next speed for a camera track from the inherited progress and a goal position. The
 * camera's forward-vector length acts as the acceleration rate and its eye-position length as the
 * speed limit. computeStep and the four interpolate variants share one rule: snap to the limit,
 * brake, or accelerate, then clamp. Every packet-reading, reset and finish hook is empty, so no
 * state of its own is kept between calls.
 */
package unnamed;

// Speed update: brakes once the remaining distance is within stopping distance, otherwise accelerates up to the limit
public class ChaseBehavior extends TrackBase {
   /**
    * Acceleration and limit are re-read from this camera on every call, so changes to its vectors
    * apply from the next step.
    */
   public ChaseBehavior(Camera2 camera) {
      super(camera);
   }

   /**
    * Reads nothing, so the buffer position is left unchanged.
    */
   @Override
    void readExtra(PacketBuffer in, int value) {
   }

   @Override
    void readBody(PacketBuffer in, int value) {
   }

   @Override
    void resetState() {
   }

   @Override
    void resetOnReset() {
   }

   /**
    * Here position is the goal, target the current speed and dt the time step, and the new speed
    * is returned. With a guard at or above -298790508, the snap, brake and zero-clamp paths throw
    * IllegalStateException, and any runtime failure is rethrown wrapped.
    */
   @Override
    float computeStep(float position, float target, float dt, int guard) {
      try {
         // Remaining distance is the target position minus the progress made so far.
         float dist = position - this.progress;
         // An infinite forward x means the speed snaps straight to the limit. It is tested first
         // so the stopping-distance division never runs on that vector.
         if(this.camera.getForwardVector((byte)76).x == Float.POSITIVE_INFINITY) {
            if(guard >= -298790508) {
               throw new IllegalStateException();
            }

            target = this.camera.getEyePosition(-1998755761).length();
         } else if(target / this.camera.getForwardVector((byte)61).length() * (target / 2.0F) > dist) {
            if(guard >= -298790508) {
               throw new IllegalStateException();
            }

            target -= this.camera.getForwardVector((byte)-43).length() * dt;
            // Braking clamps at zero, so speed never goes negative.
            if(target < 0.0F) {
               if(guard >= -298790508) {
                  throw new IllegalStateException();
               }

               target = 0.0F;
            }
         } else if(target < this.camera.getEyePosition(-1998755761).length()) {
            target += this.camera.getForwardVector((byte)-45).length() * dt;
            // Acceleration clamps at the limit. For example, speed 4.5, acceleration 2 and dt 0.5
            // give 5.5, which is cut back to a limit of 5.
            if(target > this.camera.getEyePosition(-1998755761).length()) {
               target = this.camera.getEyePosition(-1998755761).length();
            }
         }

         return target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ane.u(").append(')').toString());
      }
   }

   /**
    * Same rule as computeStep, with no guard and no wrapping.
    */
   @Override
    float interpolate(float position, float target, float dt) {
      float dist = position - this.progress;
      if(this.camera.getForwardVector((byte)-71).x == Float.POSITIVE_INFINITY) {
         target = this.camera.getEyePosition(-1998755761).length();
      } else if(target / this.camera.getForwardVector((byte)-34).length() * (target / 2.0F) > dist) {
         target -= this.camera.getForwardVector((byte)-116).length() * dt;
         if(target < 0.0F) {
            target = 0.0F;
         }
      } else if(target < this.camera.getEyePosition(-1998755761).length()) {
         target += this.camera.getForwardVector((byte)44).length() * dt;
         if(target > this.camera.getEyePosition(-1998755761).length()) {
            target = this.camera.getEyePosition(-1998755761).length();
         }
      }

      return target;
   }

   /**
    * Identical to interpolate except for the byte tags passed to getForwardVector.
    */
   @Override
    float interpolateCurve(float position, float target, float dt) {
      float dist = position - this.progress;
      if(this.camera.getForwardVector((byte)-39).x == Float.POSITIVE_INFINITY) {
         target = this.camera.getEyePosition(-1998755761).length();
      } else if(target / this.camera.getForwardVector((byte)2).length() * (target / 2.0F) > dist) {
         target -= this.camera.getForwardVector((byte)87).length() * dt;
         if(target < 0.0F) {
            target = 0.0F;
         }
      } else if(target < this.camera.getEyePosition(-1998755761).length()) {
         target += this.camera.getForwardVector((byte)-62).length() * dt;
         if(target > this.camera.getEyePosition(-1998755761).length()) {
            target = this.camera.getEyePosition(-1998755761).length();
         }
      }

      return target;
   }

   /**
    * Identical to interpolate except for the byte tags passed to getForwardVector.
    */
   @Override
    float interpolateBase(float position, float target, float dt) {
      float dist = position - this.progress;
      if(this.camera.getForwardVector((byte)58).x == Float.POSITIVE_INFINITY) {
         target = this.camera.getEyePosition(-1998755761).length();
      } else if(target / this.camera.getForwardVector((byte)31).length() * (target / 2.0F) > dist) {
         target -= this.camera.getForwardVector((byte)-26).length() * dt;
         if(target < 0.0F) {
            target = 0.0F;
         }
      } else if(target < this.camera.getEyePosition(-1998755761).length()) {
         target += this.camera.getForwardVector((byte)-62).length() * dt;
         if(target > this.camera.getEyePosition(-1998755761).length()) {
            target = this.camera.getEyePosition(-1998755761).length();
         }
      }

      return target;
   }

   /**
    * Identical to interpolate except for the byte tags passed to getForwardVector.
    */
   @Override
    float interpolateAlt(float position, float target, float dt) {
      float dist = position - this.progress;
      if(this.camera.getForwardVector((byte)37).x == Float.POSITIVE_INFINITY) {
         target = this.camera.getEyePosition(-1998755761).length();
      } else if(target / this.camera.getForwardVector((byte)-46).length() * (target / 2.0F) > dist) {
         target -= this.camera.getForwardVector((byte)-86).length() * dt;
         if(target < 0.0F) {
            target = 0.0F;
         }
      } else if(target < this.camera.getEyePosition(-1998755761).length()) {
         target += this.camera.getForwardVector((byte)101).length() * dt;
         if(target > this.camera.getEyePosition(-1998755761).length()) {
            target = this.camera.getEyePosition(-1998755761).length();
         }
      }

      return target;
   }

   @Override
    void readHeader(PacketBuffer in, int value) {
   }

   /**
    * Reads no segment data. The try block only tags a runtime failure with this method's label.
    */
   @Override
    void readSegments(PacketBuffer in, int value, int extra) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ane.t(").append(')').toString());
      }
   }

   /**
    * No work is done at a segment end, whatever the check byte is.
    */
   @Override
    void onSegmentEnd(byte check) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ane.n(").append(')').toString());
      }
   }

   /**
    * Nothing to finish, since each step depends only on its arguments, the progress and the
    * camera.
    */
   @Override
    void finishTrack() {
   }

   @Override
    void readLengths(PacketBuffer in, int value) {
   }

   @Override
    void readTangents(PacketBuffer in, int value) {
   }
}
