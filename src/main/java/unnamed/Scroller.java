/*
 * Moves a scalar position toward a target with a fixed acceleration per tick and an optional speed
 * cap, accelerating and then braking so it comes to rest on the target. advance and advanceChecked
 * run the same step on the shared position and velocity fields; advanceChecked also needs check to
 * be 12. snapTo, snapToInstant and setTarget jump straight to a value and stop. The angle methods
 * reduce the position to 0..16383. The static methods are separate helpers: script stack pushes, a
 * component action label lookup, canvas input reset, camera placement from a focus point and
 * angles, and string replacement.
 */
package unnamed;

import java.awt.Color;

// Field values are kept multiplied by constants; every read multiplies back.
public class Scroller {

   public int position;
   /**
    * Signed velocity per tick: zero means at rest, and the sign gives the direction of travel.
    */
   int velocity;
   public static short[] sharedBuffer;

   /**
    * Same step as advance, but any check other than 12 throws IllegalStateException where a check
    * is tested, and that exception is wrapped.
    */
   public boolean advanceChecked(int target, int acceleration, int maxVelocity, byte check) {
      try {
         // The old velocity is kept so the position step can average old and new speed, and so a
         // speed change that overshoots can be undone.
         int previousVelocity = -1221912685 * this.velocity;
         if(target == -400616779 * this.position) {
            if(check != 12) {
               throw new IllegalStateException();
            }

            // At the target and at rest, the method returns false without moving.
            if(this.velocity * -1221912685 == 0) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         boolean accelerating;
         if(0 == this.velocity * -1221912685) {
            // From rest, a target within one acceleration step on either side is reached by
            // snapping. For example, position 100, acceleration 5 and target 103 set position to
            // 103 and return false.
            if(target > -400616779 * this.position && target <= this.position * -400616779 + acceleration || target < this.position * -400616779 && target >= this.position * -400616779 - acceleration) {
               this.position = target * -500380771;
               return false;
            }

            accelerating = true;
         } else if(-1221912685 * this.velocity > 0 && target > -400616779 * this.position) {
            // Brake distance is v² / (2a), the ground covered while slowing to rest. A nonzero
            // velocity with zero acceleration throws ArithmeticException here.
            int brakeDistance = this.velocity * -1221912685 * (this.velocity * -1221912685) / (acceleration * 2);
            int stopPosition = -400616779 * this.position + brakeDistance;
            if(stopPosition < target && stopPosition >= this.position * -400616779) {
               accelerating = true;
            } else {
               accelerating = false;
            }
         } else if(-1221912685 * this.velocity < 0 && target < this.position * -400616779) {
            int brakeDistance = -1221912685 * this.velocity * (-1221912685 * this.velocity) / (acceleration * 2);
            int stopPosition = -400616779 * this.position - brakeDistance;
            if(stopPosition > target) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               if(stopPosition <= -400616779 * this.position) {
                  accelerating = true;
               } else {
                  if(check != 12) {
                     throw new IllegalStateException();
                  }

                  accelerating = false;
               }
            } else {
               accelerating = false;
            }
         } else {
            accelerating = false;
         }

         if(accelerating) {
            if(check != 12) {
               throw new IllegalStateException();
            }

            if(target > this.position * -400616779) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               this.velocity += acceleration * 2142543515;
               if(maxVelocity != 0) {
                  if(check != 12) {
                     throw new IllegalStateException();
                  }

                  if(-1221912685 * this.velocity > maxVelocity) {
                     if(check != 12) {
                        throw new IllegalStateException();
                     }

                     this.velocity = maxVelocity * 2142543515;
                  }
               }
            } else {
               this.velocity -= acceleration * 2142543515;
               if(0 != maxVelocity) {
                  if(check != 12) {
                     throw new IllegalStateException();
                  }

                  if(-1221912685 * this.velocity < -maxVelocity) {
                     if(check != 12) {
                        throw new IllegalStateException();
                     }

                     this.velocity = 2142543515 * -maxVelocity;
                  }
               }
            }

            if(previousVelocity != -1221912685 * this.velocity) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               int brakeDistance = this.velocity * -1221912685 * (-1221912685 * this.velocity) / (2 * acceleration);
               if(target > this.position * -400616779) {
                  if(check != 12) {
                     throw new IllegalStateException();
                  }

                  if(brakeDistance + this.position * -400616779 > target) {
                     this.velocity = previousVelocity * 2142543515;
                  }
               } else if(target < this.position * -400616779 && -400616779 * this.position - brakeDistance < target) {
                  this.velocity = previousVelocity * 2142543515;
               }
            }
         } else if(this.velocity * -1221912685 > 0) {
            this.velocity -= 2142543515 * acceleration;
            if(-1221912685 * this.velocity < 0) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               this.velocity = 0;
            }
         } else {
            this.velocity += 2142543515 * acceleration;
            if(this.velocity * -1221912685 > 0) {
               if(check != 12) {
                  throw new IllegalStateException();
               }

               this.velocity = 0;
            }
         }

         // Moves by the mean of the old and new velocity, halved by a right shift, so a change
         // from 0 to 4 moves the position by 2.
         this.position += (previousVelocity + -1221912685 * this.velocity >> 1) * -500380771;
         return accelerating;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.m(" + ')');
      }
   }

   public void snapTo(int value) {
      this.position = value * -500380771;
      this.velocity = 0;
   }

   public void snapToInstant(int value, byte unused) {
      try {
         this.position = value * -500380771;
         this.velocity = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.b(" + ')');
      }
   }

   public int getAngle(int unused) {
      try {
         return this.position * -400616779 & 16383;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.d(" + ')');
      }
   }

   public int readAngle() {
      return this.position * -400616779 & 16383;
   }

   /**
    * Runs one tick toward target and returns true only when this tick speeds up toward it.
    * acceleration is the velocity change per tick, and a maxVelocity of 0 means no cap.
    */
   public boolean advance(int target, int acceleration, int maxVelocity) {
      int previousVelocity = -1221912685 * this.velocity;
      if(target == -400616779 * this.position && this.velocity * -1221912685 == 0) {
         return false;
      } else {
         boolean accelerating;
         if(0 == this.velocity * -1221912685) {
            if(target > -400616779 * this.position && target <= this.position * -400616779 + acceleration || target < this.position * -400616779 && target >= this.position * -400616779 - acceleration) {
               this.position = target * -500380771;
               return false;
            }

            accelerating = true;
         } else if(-1221912685 * this.velocity > 0 && target > -400616779 * this.position) {
            int brakeDistance = this.velocity * -1221912685 * (this.velocity * -1221912685) / (acceleration * 2);
            int stopPosition = -400616779 * this.position + brakeDistance;
            if(stopPosition < target && stopPosition >= this.position * -400616779) {
               accelerating = true;
            } else {
               accelerating = false;
            }
         } else if(-1221912685 * this.velocity < 0 && target < this.position * -400616779) {
            int brakeDistance = -1221912685 * this.velocity * (-1221912685 * this.velocity) / (acceleration * 2);
            int stopPosition = -400616779 * this.position - brakeDistance;
            if(stopPosition > target && stopPosition <= -400616779 * this.position) {
               accelerating = true;
            } else {
               accelerating = false;
            }
         } else {
            accelerating = false;
         }

         if(accelerating) {
            if(target > this.position * -400616779) {
               // Speeds up toward the target, clamped to maxVelocity when a cap is given.
               this.velocity += acceleration * 2142543515;
               if(maxVelocity != 0 && -1221912685 * this.velocity > maxVelocity) {
                  this.velocity = maxVelocity * 2142543515;
               }
            } else {
               this.velocity -= acceleration * 2142543515;
               if(0 != maxVelocity && -1221912685 * this.velocity < -maxVelocity) {
                  this.velocity = 2142543515 * -maxVelocity;
               }
            }

            // If the new speed would carry the stop point past the target, the old speed is
            // restored so the position cruises. Example: position 0, velocity 6, acceleration 2,
            // target 10. The raised speed of 8 needs 64 / 4 = 16 to stop, which is past 10, so
            // velocity stays 6 and the position moves 6.
            if(previousVelocity != -1221912685 * this.velocity) {
               int brakeDistance = this.velocity * -1221912685 * (-1221912685 * this.velocity) / (2 * acceleration);
               if(target > this.position * -400616779) {
                  if(brakeDistance + this.position * -400616779 > target) {
                     this.velocity = previousVelocity * 2142543515;
                  }
               } else if(target < this.position * -400616779 && -400616779 * this.position - brakeDistance < target) {
                  this.velocity = previousVelocity * 2142543515;
               }
            }
         } else if(this.velocity * -1221912685 > 0) {
            this.velocity -= 2142543515 * acceleration;
            if(-1221912685 * this.velocity < 0) {
               this.velocity = 0;
            }
         } else {
            // Braking with negative velocity works the same way, clamped at zero.
            this.velocity += 2142543515 * acceleration;
            if(this.velocity * -1221912685 > 0) {
               this.velocity = 0;
            }
         }

         this.position += (previousVelocity + -1221912685 * this.velocity >> 1) * -500380771;
         return accelerating;
      }
   }

   /**
    * Jumps to value and stops, exactly as snapTo does.
    */
   public void setTarget(int value) {
      this.position = value * -500380771;
      this.velocity = 0;
   }

   public void wrapAngle(byte unused) {
      try {
         // Reduces the position in place to 0..16383 by keeping its low 14 bits. For example,
         // 16390 becomes 6 and -1 becomes 16383.
         this.position = -500380771 * (-400616779 * this.position & 16383);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.y(" + ')');
      }
   }

   public void wrapAngleNoCheck() {
      this.position = -500380771 * (-400616779 * this.position & 16383);
   }

   static final void pushPlayerStat(ScriptState context, int unused) {
      try {
         // Pushes the input handler's current value onto the script int stack.
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.inputHandler.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.ya(" + ')');
      }
   }

   static String getHiddenName(ComponentState component, int index, int check) {
      try {
         // A component whose settings lack the flag for this index and which has no params gets no
         // label at all.
         if(!client.getComponentSettings(component).hasShiftedFlag(index, 1641492415) && null == component.params) {
            return null;
         }

         if(null != component.actions) {
            if(check <= -1338762482) {
               throw new IllegalStateException();
            }

            if(component.actions.length > index) {
               if(check <= -1338762482) {
                  throw new IllegalStateException();
               }

               // A null or blank action text falls through to the placeholder below.
               if(component.actions[index] != null) {
                  if(component.actions[index].trim().length() != 0) {
                     return component.actions[index];
                  }

                  if(check <= -1338762482) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         // When the client shows hidden actions, an unlabeled index gets a placeholder such as
         // "Hidden-2" for index 2. Otherwise the result is null.
         if(client.showHiddenActions) {
            return "Hidden-" + index;
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.bx(" + ')');
      }
   }

   static void initWindow(int unused) {
      try {
         // The current keyboard and input handler get these calls before the fields are
         // overwritten with new instances bound to the same canvas. Swapping the order would apply
         // the calls to the new instances instead.
         FeatureFlags.keyboard.setQuality((byte)8);
         ModeNumbers.exState.setRate(-926064475);
         GraphicsEffects.currentClient.reset(410969019);
         ModeValue.canvas.setBackground(Color.black);
         client.currentCursorId = -310135591;
         FeatureFlags.keyboard = ClientState2.create(ModeValue.canvas);
         ModeNumbers.exState = SceneBinder.createInputHandler(ModeValue.canvas, true, -816607566);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.fc(" + ')');
      }
   }

   /**
    * Places the camera away from the point (x, y, z) at a distance set by zoom, turned by pitch
    * and yaw, then stores the camera position and angles.
    */
   static final void setCameraAngles(int x, int y, int z, int pitch, int yaw, int distanceScale, int zoomLevel, byte check) {
      try {
         // Zoom levels above 334 map to 0..100 percent, so 384 gives 50. A level above 434 with a
         // nonzero check returns without moving the camera.
         int zoomPercent = zoomLevel - 334;
         if(zoomPercent < 0) {
            zoomPercent = 0;
         } else if(zoomPercent > 100) {
            if(check != 0) {
               return;
            }

            zoomPercent = 100;
         }

         // Interpolates between zoomMin and zoomMax, then scales by distanceScale / 256. With
         // zoomMin 200, zoomMax 600, 50 percent and distanceScale 256, the distance is 400.
         int distance = (client.zoomMax - client.zoomMin) * zoomPercent / 100 + client.zoomMin;
         distance = distanceScale * distance >> 8;
         // Angles are negated within 0..16383: a pitch of 0 stays 0 and skips its rotation, and
         // 4096 becomes 12288.
         int pitchAngle = 16384 - pitch & 16383;
         int yawAngle = 16384 - yaw & 16383;
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = distance;
         if(0 != pitchAngle) {
            // Each table product is shifted right 14 bits. The pitch turn splits the distance into
            // vertical and depth offsets, and the yaw turn below splits the depth part into x and
            // z.
            offsetY = -distance * SinCosTables.SIN_TABLE[pitchAngle] >> 14;
            offsetZ = distance * SinCosTables.COS_TABLE[pitchAngle] >> 14;
         }

         if(0 != yawAngle) {
            offsetX = SinCosTables.SIN_TABLE[yawAngle] * offsetZ >> 14;
            offsetZ = SinCosTables.COS_TABLE[yawAngle] * offsetZ >> 14;
         }

         // The camera sits at the focus point minus the turned offset. Coordinates and angles are
         // stored encoded in shared static fields, and ImageOverlay.count is reset to 0.
         CameraAnchor.anchorX = (x - offsetX) * 1767592057;
         PacketFactory.counter = (y - offsetY) * -287125991;
         SceneState.cameraZ = (z - offsetZ) * -2046841051;
         MapLocation.sizeY = -1068879777 * pitch;
         HostResolver.counter = 431206369 * yaw;
         ImageOverlay.count = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.jr(" + ')');
      }
   }

   static final void pushDayOfYear(ScriptState context, int unused) {
      try {
         // Pushes the decoded IntFormatter.lastSubStatus onto the script int stack.
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1267956289 * IntFormatter.lastSubStatus;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.ali(" + ')');
      }
   }

   static final String replaceAll(String text, String search, String replacement, short unused) {
      try {
         // Each new search starts after the inserted replacement, so replacement text is never
         // rescanned. For example, replacing "a" with "aa" in "aba" gives "aabaa".
         for(int index = text.indexOf(search); index != -1; index = text.indexOf(search, index + replacement.length())) {
            text = text.substring(0, index) + replacement + text.substring(index + search.length());
         }

         return text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "r.z(" + ')');
      }
   }
}
