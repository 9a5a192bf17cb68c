/*
 * Models a projectile: a spot animation placed in the world, moved each tick on a straight or
 * arced path, and turned into a drawable model. The constructor places it above the terrain and
 * starts a PathMover on the definition's animation sequence. Until it first moves, pursueTarget,
 * chaseTarget or moveWithTarget can pin it to a tracked entity. moveTowards computes per-tick
 * velocities and gravity, which moveOnce, moveAndFace or advance then apply while setting pitch
 * and yaw. The finished flag links the two phases, and the render hooks build the model, keep a
 * TaskGroup updated and store the model radius for the size getters.
 */
package unnamed;

public class Projectile extends ShapedEntity {

   /**
    * Height above the ground: every site that takes y from the terrain subtracts this (through its
    * read multiplier) from the getTileSettingAt value.
    */
   final int heightOffset;
   /** The tracked target: its index + 1 (negative for a player), which OpCode steers towards. */
   public final int sourceIndex;
   /**
    * Selects the definition in ObjectRegion.pendingMenu. Both the animation sequence (constructor)
    * and the model (buildModelData) are read from it.
    */
   final int spotAnimType;
   /**
    * Horizontal distance that moveTowards steps toward the target on each call made before the
    * projectile has started moving.
    */
   final int speed;
   /**
    * Launch angle. A read value of -1 selects a straight-line height change; any other value
    * selects an arc with gravity, at 0.02454369 radians per unit, so 256 units make a full turn.
    */
   final int angle;
   /** The launching entity: its index + 1 (negative for a player), followed until the first advance. */
   final int targetIndex;
   /** The end height above the terrain at the target (OpCode subtracts it from the ground height). */
   public final int startCycle;
   /** The start cycle: callers pass client.cycle plus the delay; OpCode starts moving it then. */
   public final int spotAnimId;
   /** The end cycle: callers pass client.cycle plus the flight time; OpCode drops it after. */
   public final int durationTicks;
   /**
    * Index of the tracked entity's body part whose offset is added to the pinned position; a
    * negative read value skips the offset.
    */
   final int partIndex;
   /**
    * When set, each step takes y from the terrain under the new x and z minus heightOffset,
    * ignoring vertical velocity and gravity.
    */
   final boolean airborne;
   /**
    * Created once in the constructor with the definition's sequence; it is passed into model
    * building and advanced once per step.
    */
   final Animator pathFollower;
   int frame;
   /**
    * Render task group: obtained only when needed, and replaced when found closed.
    */
   TaskGroup model;
   /**
    * False until the first createRoute, createHandle or createFallback call sets it.
    */
   boolean loaded;
   /**
    * Holds the last model radius (scaled on store), written by every render hook that builds model
    * data and returned by the size getters.
    */
   int cycle;
   /**
    * Becomes true once any stepping method runs. After that the pursuit methods do nothing, and
    * moveTowards neither steps toward the target nor recomputes the launch vertical velocity.
    */
   boolean finished;
   /**
    * X distance per tick, set by moveTowards.
    */
   double velocityX;
   /**
    * Distance per tick that the stepping methods add to transform.z, set by moveTowards.
    */
   double velocityY;
   /**
    * Horizontal speed per tick: the length of (velocityX, velocityY). Pitch is measured against
    * it.
    */
   double horizontalDistance;
   /**
    * Vertical distance per tick; in arc mode each step adds gravity times ticks to it.
    */
   double verticalVelocity;
   /**
    * Vertical change per tick squared, solved in moveTowards so the arc reaches the target height
    * exactly when the remaining ticks run out.
    */
   double gravity;

   /**
    * Places the projectile at (x, ground - heightOffset, z), with all four tile bounds at x>>9 and
    * z>>9 (512 units per tile, so x = 2560 gives tile 5). Each int argument is stored multiplied
    * by one constant and read through another at every use, so any new reader must use the same
    * read constant as the existing ones.
    */
   public Projectile(TileWorld world, int spotAnimType, int plane, int renderPlane, int x, int z, int heightOffset, int spotAnimId, int durationTicks, int angle, int speed, int targetIndex, int sourceIndex, int startCycle, boolean airborne, int partIndex, int frame) {
      super(world, plane, renderPlane, x, EnumRegistry.getTileSettingAt(x, z, plane, 2127156939) - heightOffset, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte) 0);
      try {
         this.finished = false;
         this.cycle = 0;
         this.loaded = false;
         this.frame = 0;
         this.spotAnimType = spotAnimType * 1319184967;
         this.spotAnimId = spotAnimId * 760826981;
         this.durationTicks = durationTicks * 926033047;
         this.angle = angle * -1106338965;
         this.speed = speed * 1797161205;
         this.targetIndex = targetIndex * 571211495;
         this.sourceIndex = sourceIndex * 735144247;
         this.heightOffset = heightOffset * -118407557;
         this.startCycle = startCycle * 637579839;
         this.airborne = airborne;
         this.finished = false;
         this.partIndex = partIndex * 456061167;
         this.frame = frame * 1192121889;
         // The sequence comes from the same definition that buildModelData later draws, so
         // animation and model always match the spot animation type.
         int sequenceId = ObjectRegion.pendingMenu.get(-437035145 * this.spotAnimType, -126984227).animationIndex * -1188375767;
         this.pathFollower = new PathMover(this, false);
         this.pathFollower.setSequence(sequenceId, 608180504);
         // Allocates the single cell; cells[0] is where createRoute, createHandle and
         // createFallback draw the model.
         this.allocateCells(1, (byte)-49);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.<init>(" + ')');
      }
   }

   /**
    * A group is obtained only when the current one is absent or closed and the data carries models
    * or lights. An open group is reused, and with neither models nor lights and no group the
    * update is skipped. Otherwise the group gets the new transforms and lights, then the plane and
    * tile bounds.
    */
   void loadModel(RenderSurface surface, Model2 modelData, Matrix42 matrix) {
      modelData.setTransform(matrix);
      Transform[] models = modelData.getModels();
      Light[] lights = modelData.getLights();
      if((null == this.model || this.model.closed) && (null != models || null != lights)) {
         this.model = TaskGroup.obtain(client.cycle, true);
      }

      if(this.model != null) {
         this.model.applyUpdate(surface, client.cycle, models, lights, false);
         this.model.setOffset(this.layerFlags, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /**
    * Same decision as loadModel, spelled out in branches. Every caller in this class passes a
    * guard above -1474382013, so the throw is not reached from here.
    */
   void prepareModel(RenderSurface surface, Model2 modelData, Matrix42 matrix, int guard) {
      try {
         modelData.setTransform(matrix);
         Transform[] models = modelData.getModels();
         Light[] lights = modelData.getLights();
         if(null == this.model || this.model.closed) {
            if(null == models) {
               if(guard <= -1474382013) {
                  throw new IllegalStateException();
               }

               if(null != lights) {
                  this.model = TaskGroup.obtain(client.cycle, true);
               }
            } else {
               this.model = TaskGroup.obtain(client.cycle, true);
            }
         }

         if(this.model != null) {
            this.model.applyUpdate(surface, client.cycle, models, lights, false);
            this.model.setOffset(this.layerFlags, this.minX, this.maxX, this.minY, this.maxY);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.j(" + ')');
      }
   }

   /**
    * Applies ticks steps of the velocities from moveTowards, e.g. velocityX 10 and ticks 2 move x
    * by 20. It then orients the model along the motion and steps the sequence once.
    */
   public final void moveOnce(int ticks) {
      // Set first: from here on pursuit stops, and moveTowards keeps the current vertical
      // velocity.
      this.finished = true;
      ModelState state = new ModelState(this.getWorldTransform());
      state.transform.x = (float)((double)state.transform.x + (double)ticks * this.velocityX);
      state.transform.z = (float)((double)state.transform.z + (double)ticks * this.velocityY);
      if(this.airborne) {
         state.transform.y = EnumRegistry.getTileSettingAt((int)state.transform.x, (int)state.transform.z, this.layerFlags, 1789429015) - -1327828813 * this.heightOffset;
      } else if(-1 != this.angle * -942163645) {
         // y += v·t + ½·g·t², then v += g·t. This equals t single steps: with v -10 and g 2, two
         // single steps give -9 then -7 (total -16), and one call with t 2 gives -20 + 4 = -16.
         state.transform.y = (float)((double)state.transform.y + ((double)ticks * this.verticalVelocity + (double)ticks * ((double)ticks * (0.5D * this.gravity))));
         this.verticalVelocity += (double)ticks * this.gravity;
      } else {
         state.transform.y = (float)((double)state.transform.y + (double)ticks * this.verticalVelocity);
      }

      // pitch from the vertical velocity, then yaw from the horizontal direction
      state.coords.setRotation(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.verticalVelocity, this.horizontalDistance));
      Mesh yaw = Mesh.obtainIdentityB();
      // Subtracting pi turns the yaw half a turn; with velocityX 0 and velocityY positive, atan2
      // gives 0, so the yaw becomes -pi.
      yaw.setRotation(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
      state.coords.multiply(yaw);
      // Freed only after multiply has used it.
      yaw.free();
      this.setWorldTransform(state);
      // The sequence moves one step per call whatever ticks is; when advance reports true and
      // isDone holds, resetSequence is called.
      if(this.pathFollower.advance(1, (byte) 11) && this.pathFollower.isDone(-1364683065)) {
         this.pathFollower.resetSequence(1119191504);
      }

   }

   /**
    * Before the first step, moves the projectile onto its tracked entity at terrain height minus
    * heightOffset, then shifts it by the chosen body part's offset. Example: read target -5 picks
    * player slot 4 (the local player object if that is the local index), and read target 7 picks
    * NPC key 6. With no such entity, the position is left alone.
    */
   public void pursueTarget() {
      if(!this.finished) {
         if(0 != 535442647 * this.targetIndex) {
            RenderState target = null;
            if(client.mode * -599691003 == 3) {
               // Mode 3 takes the entity from ArchiveLoader.entries, regardless of the sign rule
               // used in the other modes.
               target = ArchiveLoader.entries[535442647 * this.targetIndex - 1].getState((byte) 1);
            } else if(535442647 * this.targetIndex < 0) {
               int playerIndex = -(535442647 * this.targetIndex) - 1;
               // The local player is not taken from the players array but from
               // GameContext2.localPlayer.
               if(-399468741 * client.localPlayerIndex == playerIndex) {
                  target = GameContext2.localPlayer;
               } else {
                  target = client.players[playerIndex];
               }
            } else {
               int npcIndex = this.targetIndex * 535442647 - 1;
               CacheEntry entry = (CacheEntry)client.npcTable.get(npcIndex);
               if(null != entry) {
                  target = (RenderState)entry.value;
               }
            }

            if(target != null) {
               Vector3 targetPos = target.getWorldTransform().transform;
               // Height comes from the terrain under the target, not from the target's own y.
               this.setTranslateLocal(targetPos.x, EnumRegistry.getTileSettingAt((int)targetPos.x, (int)targetPos.z, this.layerFlags, 965924647) - this.heightOffset * -1327828813, targetPos.z);
               if(this.partIndex * 1215970831 >= 0) {
                  ObjectDefinition3 appearance = target.currentDefinition(-549437293);
                  int offsetX = 0;
                  int offsetZ = 0;
                  // Part offsets from both arrays are summed; components 0 and 2 supply x and z,
                  // and a null array or entry adds nothing.
                  if(appearance.transformData != null && appearance.transformData[this.partIndex * 1215970831] != null) {
                     offsetX += appearance.transformData[1215970831 * this.partIndex][0];
                     offsetZ += appearance.transformData[1215970831 * this.partIndex][2];
                  }

                  if(null != appearance.colorIndices && appearance.colorIndices[1215970831 * this.partIndex] != null) {
                     offsetX += appearance.colorIndices[this.partIndex * 1215970831][0];
                     offsetZ += appearance.colorIndices[this.partIndex * 1215970831][2];
                  }

                  // A zero offset skips the rotation and leaves the projectile exactly on the
                  // target point.
                  if(offsetX != 0 || 0 != offsetZ) {
                     int baseAngle = target.yawScroller.getAngle(1906013447);
                     int partAngle = baseAngle;
                     // A locked angle of -1 means the part faces with the body, which makes the
                     // rotation below zero.
                     if(target.lockedAngles != null && -1 != target.lockedAngles[this.partIndex * 1215970831]) {
                        partAngle = target.lockedAngles[this.partIndex * 1215970831];
                     }

                     // rotate the part offset by the part's angle relative to the body
                     int angleDelta = partAngle - baseAngle & 16383;
                     // Angles are 14-bit: masking with 16383 wraps the difference, e.g. part 100
                     // and body 16000 give (100 - 16000) & 16383 = 484. The products are divided
                     // by 16384 with >> 14.
                     int sin = SinCosTables.SIN_TABLE[angleDelta];
                     int cos = SinCosTables.COS_TABLE[angleDelta];
                     int rotatedX = offsetX * cos + sin * offsetZ >> 14;
                     int rotatedZ = offsetZ * cos - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Vector3 position = Vector3.copyOf(this.getWorldTransform().transform);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     // Runs after setTranslateLocal, so the rotated offset lands on top of the
                     // target point.
                     this.setPosition(position);
                     position.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Same steps and results as moveOnce; only the byte handed to pathFollower.advance differs.
    */
   public final void moveAndFace(int ticks) {
      this.finished = true;
      ModelState state = new ModelState(this.getWorldTransform());
      state.transform.x = (float)((double)state.transform.x + (double)ticks * this.velocityX);
      state.transform.z = (float)((double)state.transform.z + (double)ticks * this.velocityY);
      if(this.airborne) {
         state.transform.y = EnumRegistry.getTileSettingAt((int)state.transform.x, (int)state.transform.z, this.layerFlags, 1112077376) - -1327828813 * this.heightOffset;
      } else if(-1 != this.angle * -942163645) {
         state.transform.y = (float)((double)state.transform.y + ((double)ticks * this.verticalVelocity + (double)ticks * ((double)ticks * (0.5D * this.gravity))));
         this.verticalVelocity += (double)ticks * this.gravity;
      } else {
         state.transform.y = (float)((double)state.transform.y + (double)ticks * this.verticalVelocity);
      }

      state.coords.setRotation(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.verticalVelocity, this.horizontalDistance));
      Mesh yaw = Mesh.obtainIdentityB();
      yaw.setRotation(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
      state.coords.multiply(yaw);
      yaw.free();
      this.setWorldTransform(state);
      if(this.pathFollower.advance(1, (byte) 1) && this.pathFollower.isDone(-1364683065)) {
         this.pathFollower.resetSequence(-747758534);
      }

   }

   /**
    * Mutes the group if one was obtained. The reference is kept, so later render hooks reuse it
    * unless it has been closed.
    */
   public void resetModel() {
      if(this.model != null) {
         this.model.mute();
      }

   }

   public void resetAll() {
      if(this.model != null) {
         this.model.mute();
      }

   }

   @Override
   public int getCount() {
      // Radius stored by the last render hook that built model data; zero before any.
      return -2046813583 * this.cycle;
   }

   @Override
   public int getWidth() {
      return -2046813583 * this.cycle;
   }

   @Override
   public int getSize() {
      return -2046813583 * this.cycle;
   }

   /**
    * Mutes the group like reset, but throws, wrapped, if a group exists and guard is not
    * 818509124.
    */
   public void clearModel(int guard) {
      try {
         if(this.model != null) {
            if(guard != 818509124) {
               throw new IllegalStateException();
            }

            this.model.mute();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.g(" + ')');
      }

   }

   /**
    * Same lookup, terrain height and part offset as pursueTarget.
    */
   public void chaseTarget() {
      if(!this.finished) {
         if(0 != 535442647 * this.targetIndex) {
            RenderState target = null;
            if(client.mode * -599691003 == 3) {
               target = ArchiveLoader.entries[535442647 * this.targetIndex - 1].getState((byte) 1);
            } else if(535442647 * this.targetIndex < 0) {
               int playerIndex = -(535442647 * this.targetIndex) - 1;
               if(-399468741 * client.localPlayerIndex == playerIndex) {
                  target = GameContext2.localPlayer;
               } else {
                  target = client.players[playerIndex];
               }
            } else {
               int npcIndex = this.targetIndex * 535442647 - 1;
               CacheEntry entry = (CacheEntry)client.npcTable.get(npcIndex);
               if(null != entry) {
                  target = (RenderState)entry.value;
               }
            }

            if(target != null) {
               Vector3 targetPos = target.getWorldTransform().transform;
               this.setTranslateLocal(targetPos.x, EnumRegistry.getTileSettingAt((int)targetPos.x, (int)targetPos.z, this.layerFlags, 2118926512) - this.heightOffset * -1327828813, targetPos.z);
               if(this.partIndex * 1215970831 >= 0) {
                  ObjectDefinition3 appearance = target.currentDefinition(-549437293);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(appearance.transformData != null && appearance.transformData[this.partIndex * 1215970831] != null) {
                     offsetX += appearance.transformData[1215970831 * this.partIndex][0];
                     offsetZ += appearance.transformData[1215970831 * this.partIndex][2];
                  }

                  if(null != appearance.colorIndices && appearance.colorIndices[1215970831 * this.partIndex] != null) {
                     offsetX += appearance.colorIndices[this.partIndex * 1215970831][0];
                     offsetZ += appearance.colorIndices[this.partIndex * 1215970831][2];
                  }

                  if(offsetX != 0 || 0 != offsetZ) {
                     int baseAngle = target.yawScroller.getAngle(737031226);
                     int partAngle = baseAngle;
                     if(target.lockedAngles != null && -1 != target.lockedAngles[this.partIndex * 1215970831]) {
                        partAngle = target.lockedAngles[this.partIndex * 1215970831];
                     }

                     int angleDelta = partAngle - baseAngle & 16383;
                     int sin = SinCosTables.SIN_TABLE[angleDelta];
                     int cos = SinCosTables.COS_TABLE[angleDelta];
                     int rotatedX = offsetX * cos + sin * offsetZ >> 14;
                     int rotatedZ = offsetZ * cos - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Vector3 position = Vector3.copyOf(this.getWorldTransform().transform);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Two jobs. Before the first step it moves up to speed toward (targetX, targetZ) and re-grounds
    * if airborne. Every call then re-solves the per-tick velocities so the projectile reaches the
    * target when the end cycle read from durationTicks arrives.
    */
   public final void moveTowards(int targetX, int targetZ, int targetHeight, int currentCycle, int guard) {
      try {
         Vector3 position = Vector3.copyOf(this.getWorldTransform().transform);
         if(!this.finished) {
            float deltaX = (float)(targetX - position.x);
            float deltaZ = (float)(targetZ - position.z);
            float distance = (float)Math.sqrt((double)(deltaX * deltaX + deltaZ * deltaZ));
            // With zero distance x and z stay put, avoiding a division by zero.
            if(distance != 0.0F) {
               if(guard == 1832635610) {
                  throw new IllegalStateException();
               }

               // Steps exactly speed along the unit direction: delta (30, 40), distance 50 and
               // speed 5 move x by 3 and z by 4.
               position.x += (float)(-1946539171 * this.speed) * deltaX / distance;
               position.z += (float)(this.speed * -1946539171) * deltaZ / distance;
            }

            if(this.airborne) {
               position.y = EnumRegistry.getTileSettingAt((int)position.x, (int)position.z, this.layerFlags, 1677012522) - -1327828813 * this.heightOffset;
            }

            this.setPosition(position);
         }

         // remaining ticks until the projectile reaches the target
         double remaining = (double)(471046951 * this.durationTicks + 1 - currentCycle);
         // Example: end cycle 110 and current cycle 100 give remaining 11, so a target 110 units
         // ahead in x gives velocityX 10.
         this.velocityX = (double)(targetX - position.x) / remaining;
         this.velocityY = (double)(targetZ - position.z) / remaining;
         this.horizontalDistance = Math.sqrt(this.velocityY * this.velocityY + this.velocityX * this.velocityX);
         // Arc mode: the launch vertical velocity is set only before the first step, and gravity
         // is re-solved on every call so the arc still lands on targetHeight.
         if(-1 != -942163645 * this.angle) {
            if(!this.finished) {
               if(guard == 1832635610) {
                  return;
               }

               // E.g. angle 32 is 0.785 radians, whose tangent is about 1, so the vertical
               // velocity is minus the horizontal speed.
               this.verticalVelocity = -this.horizontalDistance * Math.tan(0.02454369D * (double)(this.angle * -942163645));
            }

            // Solves y + v·r + ½·g·r² = targetHeight: with equal heights, v -10 and r 10, g = (0 +
            // 100) × 2 / 100 = 2.
            this.gravity = ((double)(targetHeight - position.y) - this.verticalVelocity * remaining) * 2.0D / (remaining * remaining);
         } else {
            // Straight mode spreads the height change evenly: -50 over 10 ticks gives -5 per tick.
            this.verticalVelocity = (double)(targetHeight - position.y) / remaining;
         }

         position.release();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.b(" + ')');
      }
   }

   /**
    * Placement through attachTo is not supported for projectiles; any call throws.
    */
   @Override
   final void attachTo(RenderSurface surface, MapLayer layer, int x, int y, int type, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Same logic as loadModel.
    */
   void reloadModel(RenderSurface surface, Model2 modelData, Matrix42 matrix) {
      modelData.setTransform(matrix);
      Transform[] models = modelData.getModels();
      Light[] lights = modelData.getLights();
      if((null == this.model || this.model.closed) && (null != models || null != lights)) {
         this.model = TaskGroup.obtain(client.cycle, true);
      }

      if(this.model != null) {
         this.model.applyUpdate(surface, client.cycle, models, lights, false);
         this.model.setOffset(this.layerFlags, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /**
    * Same lookup and part offset as pursueTarget, but the guard value decides at several branches
    * whether the call returns, throws or goes on.
    */
   public void moveWithTarget(int guard) {
      try {
         if(this.finished) {
            if(guard >= -2099024843) {
               throw new IllegalStateException();
            }

            return;
         }

         if(0 != 535442647 * this.targetIndex) {
            RenderState target = null;
            if(client.mode * -599691003 == 3) {
               target = ArchiveLoader.entries[535442647 * this.targetIndex - 1].getState((byte) 1);
            } else if(535442647 * this.targetIndex < 0) {
               int playerIndex = -(535442647 * this.targetIndex) - 1;
               if(-399468741 * client.localPlayerIndex == playerIndex) {
                  if(guard >= -2099024843) {
                     return;
                  }

                  target = GameContext2.localPlayer;
               } else {
                  target = client.players[playerIndex];
               }
            } else {
               int npcIndex = this.targetIndex * 535442647 - 1;
               CacheEntry entry = (CacheEntry)client.npcTable.get(npcIndex);
               if(null != entry) {
                  if(guard >= -2099024843) {
                     return;
                  }

                  target = (RenderState)entry.value;
               }
            }

            if(target != null) {
               Vector3 targetPos = target.getWorldTransform().transform;
               this.setTranslateLocal(targetPos.x, EnumRegistry.getTileSettingAt((int)targetPos.x, (int)targetPos.z, this.layerFlags, 1615300844) - this.heightOffset * -1327828813, targetPos.z);
               if(this.partIndex * 1215970831 >= 0) {
                  ObjectDefinition3 appearance = target.currentDefinition(-549437293);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(appearance.transformData != null && appearance.transformData[this.partIndex * 1215970831] != null) {
                     offsetX += appearance.transformData[1215970831 * this.partIndex][0];
                     offsetZ += appearance.transformData[1215970831 * this.partIndex][2];
                  }

                  if(null != appearance.colorIndices) {
                     if(guard >= -2099024843) {
                        return;
                     }

                     if(appearance.colorIndices[1215970831 * this.partIndex] != null) {
                        if(guard >= -2099024843) {
                           return;
                        }

                        offsetX += appearance.colorIndices[this.partIndex * 1215970831][0];
                        offsetZ += appearance.colorIndices[this.partIndex * 1215970831][2];
                     }
                  }

                  if(offsetX == 0) {
                     if(guard >= -2099024843) {
                        throw new IllegalStateException();
                     }

                     if(0 == offsetZ) {
                        return;
                     }

                     if(guard >= -2099024843) {
                        throw new IllegalStateException();
                     }
                  }

                  int baseAngle = target.yawScroller.getAngle(1059397820);
                  int partAngle = baseAngle;
                  if(target.lockedAngles != null) {
                     if(guard >= -2099024843) {
                        return;
                     }

                     if(-1 != target.lockedAngles[this.partIndex * 1215970831]) {
                        partAngle = target.lockedAngles[this.partIndex * 1215970831];
                     }
                  }

                  int angleDelta = partAngle - baseAngle & 16383;
                  int sin = SinCosTables.SIN_TABLE[angleDelta];
                  int cos = SinCosTables.COS_TABLE[angleDelta];
                  int rotatedX = offsetX * cos + sin * offsetZ >> 14;
                  int rotatedZ = offsetZ * cos - sin * offsetX >> 14;
                  int shiftX = rotatedX;
                  Vector3 position = Vector3.copyOf(this.getWorldTransform().transform);
                  position.x += (float)shiftX;
                  position.z += (float)rotatedZ;
                  this.setPosition(position);
                  position.release();
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.d(" + ')');
      }
   }

   public void reset() {
      if(this.model != null) {
         this.model.mute();
      }

   }

   /**
    * Builds the model from the definition and passes pathFollower along; width is forwarded
    * unchanged.
    */
   Model2 buildModelData(RenderSurface root, int width, int mr) {
      try {
         return ObjectRegion.pendingMenu.get(-437035145 * this.spotAnimType, -740831545).getModelWithFlag(root, width, this.pathFollower, (byte) 2, -807210248);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.z(" + ')');
      }
   }

   /**
    * Same as buildModelData with a different request constant.
    */
   Model2 createModel(RenderSurface root, int width) {
      return ObjectRegion.pendingMenu.get(this.spotAnimType * -437035145, 9532326).getModelWithFlag(root, width, this.pathFollower, (byte) 2, -1405768937);
   }

   /**
    * Same steps as moveOnce, except that in arc mode a guard at or below 1831320136 returns after
    * setting finished, without moving.
    */
   public final void advance(int ticks, int guard) {
      try {
         this.finished = true;
         ModelState state = new ModelState(this.getWorldTransform());
         state.transform.x = (float)((double)state.transform.x + (double)ticks * this.velocityX);
         state.transform.z = (float)((double)state.transform.z + (double)ticks * this.velocityY);
         if(this.airborne) {
            state.transform.y = EnumRegistry.getTileSettingAt((int)state.transform.x, (int)state.transform.z, this.layerFlags, 773718767) - -1327828813 * this.heightOffset;
         } else if(-1 != this.angle * -942163645) {
            if(guard <= 1831320136) {
               return;
            }

            state.transform.y = (float)((double)state.transform.y + ((double)ticks * this.verticalVelocity + (double)ticks * ((double)ticks * (0.5D * this.gravity))));
            this.verticalVelocity += (double)ticks * this.gravity;
         } else {
            state.transform.y = (float)((double)state.transform.y + (double)ticks * this.verticalVelocity);
         }

         state.coords.setRotation(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.verticalVelocity, this.horizontalDistance));
         Mesh yaw = Mesh.obtainIdentityB();
         yaw.setRotation(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
         state.coords.multiply(yaw);
         yaw.free();
         this.setWorldTransform(state);
         if(this.pathFollower.advance(1, (byte) -33) && this.pathFollower.isDone(-1364683065)) {
            this.pathFollower.resetSequence(1483573491);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.y(" + ')');
      }

   }

   public void dispose() {
      if(this.model != null) {
         this.model.mute();
      }

   }

   public int getFrameIndex(int guard) {
      try {
         // The frame value stored by the constructor, read through its multiplier.
         return 1374858721 * this.frame;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.m(" + ')');
      }
   }

   public int getFrame() {
      return 1374858721 * this.frame;
   }

   @Override
   boolean isOpen() {
      // Reports loaded, the animating state recorded at the last draw.
      return this.loaded;
   }

   @Override
   HitTester createRoute(RenderSurface surface, byte flags) {
      // Order matters. prepareModel updates the TaskGroup before draw fills cells[0], and the
      // group's task is submitted only if one exists.
      try {
         // Draw hooks request width 2048; the non-drawing hooks below request 0.
         Model2 modelData = this.buildModelData(surface, 2048, 1903171971);
         // Without model data nothing is drawn, and loaded and the stored radius keep their
         // previous values.
         if(modelData == null) {
            return null;
         }

         Matrix42 matrix = this.getTransform();
         this.prepareModel(surface, modelData, matrix, 1611436001);
         HitTester hitTester = HitTester.obtain(false);
         modelData.draw(matrix, this.cells[0], 0);
         if(null != this.model) {
            surface.applyPayload(this.model.getPayload());
         }

         // loaded follows whether the model is animating. isOpen, isLocked, isHidden and
         // isAvailable all report it.
         this.loaded = modelData.isAnimating();
         modelData.prepare();
         // Here the radius is stored after prepare; the non-drawing hooks store it before prepare.
         this.cycle = modelData.getRadius() * 703096465;
         return hitTester;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fe(" + ')');
      }
   }

   /**
    * Same sequence as createRoute, without the exception wrapping.
    */
   @Override
   HitTester createHandle(RenderSurface surface) {
      Model2 modelData = this.buildModelData(surface, 2048, 1903171971);
      if(modelData == null) {
         return null;
      } else {
         Matrix42 matrix = this.getTransform();
         this.prepareModel(surface, modelData, matrix, -775025530);
         HitTester hitTester = HitTester.obtain(false);
         modelData.draw(matrix, this.cells[0], 0);
         if(null != this.model) {
            surface.applyPayload(this.model.getPayload());
         }

         this.loaded = modelData.isAnimating();
         modelData.prepare();
         this.cycle = modelData.getRadius() * 703096465;
         return hitTester;
      }
   }

   @Override
   boolean isStationary() {
      // Projectiles always report movement; none of these flag queries depends on state.
      return false;
   }

   @Override
   boolean checkArea(RenderSurface surface, int x, int y) {
      // Never claims the point.
      return false;
   }

   @Override
   boolean isLocked() {
      // Same value as isOpen.
      return this.loaded;
   }

   @Override
   boolean tryMove(RenderSurface surface, int x, int y, int type) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fu(" + ')');
      }
   }

   @Override
   boolean isAvailable(int guard) {
      try {
         return this.loaded;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.bs(" + ')');
      }
   }

   @Override
   boolean isHidden() {
      return this.loaded;
   }

   @Override
   public int computeSize(int guard) {
      try {
         // Same stored radius as getCount.
         return this.cycle * -2046813583;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.bm(" + ')');
      }
   }

   @Override
   boolean isEnabled(int guard) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.be(" + ')');
      }
   }

   @Override
   boolean isActive() {
      return false;
   }

   /**
    * Builds at width 0 and updates the task group without drawing into cells[0], so loaded stays
    * unchanged.
    */
   @Override
   void onAttach(RenderSurface surface) {
      Model2 model = this.buildModelData(surface, 0, 1903171971);
      if(model == null) {
         return;
      }

      Matrix42 transform = this.getTransform();
      this.cycle = model.getRadius() * 703096465;
      model.prepare();
      this.prepareModel(surface, model, transform, 2072975879);
   }

   @Override
   final boolean isFlipped() {
      return false;
   }

   /**
    * Same sequence as createHandle.
    */
   @Override
   HitTester createFallback(RenderSurface surface) {
      Model2 modelData = this.buildModelData(surface, 2048, 1903171971);
      if(modelData == null) {
         return null;
      } else {
         Matrix42 matrix = this.getTransform();
         this.prepareModel(surface, modelData, matrix, 263163135);
         HitTester hitTester = HitTester.obtain(false);
         modelData.draw(matrix, this.cells[0], 0);
         if(null != this.model) {
            surface.applyPayload(this.model.getPayload());
         }

         this.loaded = modelData.isAnimating();
         modelData.prepare();
         this.cycle = modelData.getRadius() * 703096465;
         return hitTester;
      }
   }

   @Override
   boolean isPaused() {
      return false;
   }

   @Override
   void renderTo(RenderSurface root) {
      Model2 modelData = this.buildModelData(root, 0, 1903171971);
      if (modelData == null) {
         return;
      }
      Matrix42 transform = this.getTransform();
      this.cycle = modelData.getRadius() * 703096465;
      modelData.prepare();
      this.prepareModel(root, modelData, transform, -1387199027);
   }

   @Override
   void releaseHandle(RenderSurface root) {
      Model2 modelData = this.buildModelData(root, 0, 1903171971);
      if (modelData == null) {
         return;
      }
      Matrix42 transform = this.getTransform();
      this.cycle = modelData.getRadius() * 703096465;
      modelData.prepare();
      this.prepareModel(root, modelData, transform, -1144671059);
   }

   @Override
   void applyDamage(RenderSurface root, int delta) {
      try {
         Model2 modelData = this.buildModelData(root, 0, 1903171971);
         if (modelData == null) {
            return;
         }
         Matrix42 transform = this.getTransform();
         this.cycle = modelData.getRadius() * 703096465;
         modelData.prepare();
         this.prepareModel(root, modelData, transform, -787239072);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fx(" + ')');
      }
   }

   @Override
   void refresh(int guard) {
      try {
         Vector3 position = this.getWorldTransform().transform;
         this.minX = this.maxX = (short)((int)(position.x / 512.0F));
         this.minY = this.maxY = (short)((int)(position.z / 512.0F));
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.bp(" + ')');
      }
   }

   @Override
   void onRemove() {
      Vector3 position = this.getWorldTransform().transform;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   public SphereRegion buildBounds(RenderSurface surface) {
      return null;
   }

   @Override
   public SphereRegion findBounds(RenderSurface surface, int delta) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fo(" + ')');
      }
   }

   @Override
   final boolean matchesId(int id) {
      // Never matches any id.
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fc(" + ')');
      }
   }

   @Override
   final void linkChild(RenderSurface surface, MapLayer layer, int x, int y, int type, boolean flag, byte delta) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fy(" + ')');
      }
   }

   @Override
   final void linkSibling(RenderSurface surface, MapLayer layer, int x, int y, int type, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void setLayer(int delta) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aob.fh(" + ')');
      }
   }

   @Override
   final boolean isDirty() {
      return false;
   }

   @Override
   final boolean isReady() {
      return false;
   }

   @Override
   final boolean isBlocked() {
      return false;
   }

   @Override
   final void flush() {
      throw new IllegalStateException();
   }

   @Override
   final boolean isSolid() {
      return false;
   }
}
