/*
 * Tracks one object's tile position, forwards each change to ModelUtil.updateEntry and reports
 * whether its definition and sub ids are ready. The constructor reads an id and a definition from
 * a PacketBuffer. Setters send the new position with that id and then store it scaled by fixed
 * constants, while flush-style methods rescale the stored values and resend them with -1 in the id
 * slot. Readiness checks load a LocType through StackOps.sharedState and ask ChatState.pendingRef
 * about each sub id. The static methods use no instance state and serve script commands, child
 * components, player movement, facing angles, packet allocation and a loader thread.
 */
package unnamed;

class PositionTracker {

   int plane;
   /**
    * Final and set once in the constructor; when its scaled value is negative, every readiness
    * check returns true without loading anything.
    */
   final int id;
   int tileX;
   int tileY;
   int level;
   /**
    * Found by a byte key at construction; its id and level go into every updateEntry call, so
    * setters and flushes need it to be non-null.
    */
   final ObjectType definition;

   /**
    * Returns true for a negative scaled id; otherwise true only if the loaded LocType is ready for
    * this definition's id and every listed sub id reports ready.
    */
   boolean isReady() {
      if(-1123121357 * this.id >= 0) {
         LocType def = StackOps.sharedState.loadDefinition(this.id * -1123121357, -1065414940);
         boolean ready = def.isReady(59394207 * this.definition.id, 28808519);
         int[] subIds = def.getSubIds((byte) 98);
         if(null != subIds) {
            int[] idList = subIds;

            for(int idx = 0; idx < idList.length; ++idx) {
               int subId = idList[idx];
               // The non-short-circuit &= still fetches and queries each remaining sub id after
               // one has reported not ready; a null or empty sub id list leaves only the
               // definition's own result.
               ready &= ChatState.pendingRef.get(subId,  (byte) 16).isReady((byte) 0);
            }
         }

         return ready;
      } else {
         return true;
      }
   }

   /**
    * updateEntry runs before any field is written, so if it throws, the tracker keeps its previous
    * stored position and later flushes resend that.
    */
   void setPosition(int x, int y, int bitSize, int plane) {
      ModelUtil
            .updateEntry(x, y, bitSize, this.definition.level * -1490206579, this.id * -1123121357, this.definition.id * 59394207, plane, 1465791904);
      this.tileX = x * 443972701;
      this.tileY = y * -719390947;
      this.level = bitSize * -1436879655;
      this.plane = plane * 965000609;
   }

   /**
    * Replays the stored position, rescaled, with -1 where the setters pass this tracker's id;
    * before any setter has run the four fields are zero, so zeros are sent.
    */
   void flushPosition() {
      ModelUtil.updateEntry(this.tileX * 1094662133, this.tileY * -1740668107, this.level * -2132391063, this.definition.level * -1490206579, -1,
            59394207 * this.definition.id, this.plane * -479828383, 148962597);
   }

   /**
    * Same check as isReady, with failures rethrown through ErrorWrapper.wrapError; when sub ids
    * exist, a must exceed -1227117707 or an IllegalStateException is thrown.
    */
   boolean isReadyOrThrow(int a) {
      try {
         if(-1123121357 * this.id >= 0) {
            LocType def = StackOps.sharedState.loadDefinition(this.id * -1123121357, -1168132625);
            boolean ready = def.isReady(59394207 * this.definition.id, 2105812758);
            int[] subIds = def.getSubIds((byte) 7);

            if(null != subIds) {
               if(a <= -1227117707) {
                  throw new IllegalStateException();
               }

               int[] idList = subIds;

               for(int idx = 0; idx < idList.length; ++idx) {
                  if(a <= -1227117707) {
                     throw new IllegalStateException();
                  }

                  int subId = idList[idx];
                  ready &=  ChatState.pendingRef.get(subId, (byte) 16).isReady((byte) 0);
               }
            }

            return ready;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.d(" + ')');
      }
   }

   /**
    * Same as setPosition, with any runtime failure wrapped; the fields stay unchanged if
    * updateEntry throws.
    */
   void setPositionChecked(int x, int y, int bitSize, int plane, int dummy) {
      try {
         ModelUtil.updateEntry(x, y, bitSize, this.definition.level * -1490206579, this.id * -1123121357,
               this.definition.id * 59394207, plane, 711116283);
         this.tileX = x * 443972701;
         this.tileY = y * -719390947;
         this.level = bitSize * -1436879655;
         this.plane = plane * 965000609;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.m(" + ')');
      }
   }

   /**
    * Same resend as flushPosition, wrapped through ErrorWrapper.wrapError on failure.
    */
   void update(int dummy) {
      try {
         ModelUtil.updateEntry(this.tileX * 1094662133, this.tileY * -1740668107, this.level * -2132391063, this.definition.level * -1490206579, -1,
               59394207 * this.definition.id, this.plane * -479828383, -1318703596);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.b(" + ')');
      }
   }

   /**
    * Same as setPosition; only the last constant handed to updateEntry differs.
    */
   void setPositionAlt(int x, int y, int bitSize, int plane) {
      ModelUtil
            .updateEntry(x, y, bitSize, this.definition.level * -1490206579, this.id * -1123121357, this.definition.id * 59394207, plane, -127581954);
      this.tileX = x * 443972701;
      this.tileY = y * -719390947;
      this.level = bitSize * -1436879655;
      this.plane = plane * 965000609;
   }

   /**
    * The id is read before the key byte, so the buffer must hold these fields in that order; a
    * lookup result that is not an ObjectType fails the cast and is rethrown wrapped.
    */
   PositionTracker(PacketBuffer buffer) {
      try {
         this.id = buffer.readNullableSmart(-1684118342) * -62600197;
         this.definition = (ObjectType) IndexedSlot.findByKey(PointWidgetUpdater.getAllDirections(1201930737), buffer.readUnsignedByte((byte) 6), (byte) -17);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.<init>(" + ')');
      }
   }

   /**
    * Same resend as flushPosition apart from the final constant.
    */
   void resendPosition() {
      ModelUtil.updateEntry(this.tileX * 1094662133, this.tileY * -1740668107, this.level * -2132391063, this.definition.level * -1490206579, -1,
            59394207 * this.definition.id, this.plane * -479828383, -1288933125);
   }

   /**
    * Identical to resendPosition except for the final constant.
    */
   void refreshPosition() {
      ModelUtil.updateEntry(this.tileX * 1094662133, this.tileY * -1740668107, this.level * -2132391063, this.definition.level * -1490206579, -1,
            59394207 * this.definition.id, this.plane * -479828383, 106498929);
   }

   /**
    * Another copy of the flush-style resend of the stored position.
    */
   void syncPosition() {
      ModelUtil.updateEntry(this.tileX * 1094662133, this.tileY * -1740668107, this.level * -2132391063, this.definition.level * -1490206579, -1,
            59394207 * this.definition.id, this.plane * -479828383, -1352703662);
   }

   /**
    * Same store-after-update order as setPosition, so a failing updateEntry leaves the fields
    * unchanged.
    */
   void setPositionRaw(int x, int y, int bitSize, int plane) {
      ModelUtil
            .updateEntry(x, y, bitSize, this.definition.level * -1490206579, this.id * -1123121357, this.definition.id * 59394207, plane, -671014562);
      this.tileX = x * 443972701;
      this.tileY = y * -719390947;
      this.level = bitSize * -1436879655;
      this.plane = plane * 965000609;
   }

   /**
    * Same readiness rule as isReady: true for a negative scaled id, otherwise the definition and
    * all sub ids must be ready.
    */
   boolean isLoaded() {
      if(-1123121357 * this.id >= 0) {
         LocType def = StackOps.sharedState.loadDefinition(this.id * -1123121357, -2137057946);
         boolean loaded = def.isReady(59394207 * this.definition.id, 647935794);
         int[] subIds = def.getSubIds((byte) 64);
         if(null != subIds) {
            int[] idList = subIds;

            for(int idx = 0; idx < idList.length; ++idx) {
               int subId = idList[idx];
               loaded &= ChatState.pendingRef.get(subId, (byte) 16).isReady((byte) 0);
            }
         }

         return loaded;
      } else {
         return true;
      }
   }

   /**
    * Same readiness rule as isReady and isLoaded.
    */
   boolean isAvailable() {
      if(-1123121357 * this.id >= 0) {
         LocType def = StackOps.sharedState.loadDefinition(this.id * -1123121357, -1987253546);
         boolean available = def.isReady(59394207 * this.definition.id, -1063428459);
         int[] subIds = def.getSubIds((byte) 104);
         if(null != subIds) {
            int[] idList = subIds;

            for(int idx = 0; idx < idList.length; ++idx) {
               int subId = idList[idx];
               available &= ChatState.pendingRef.get(subId, (byte) 16).isReady((byte) 0);
            }
         }

         return available;
      } else {
         return true;
      }
   }

   /**
    * Same readiness rule again; the &= loop queries every sub id regardless of earlier results.
    */
   boolean isCached() {
      if(-1123121357 * this.id >= 0) {
         LocType def =  StackOps.sharedState.loadDefinition(this.id * -1123121357, -1489969448);
         boolean cached = def.isReady(59394207 * this.definition.id, 281794599);
         int[] subIds = def.getSubIds((byte) -8);
         if(null != subIds) {
            int[] idList = subIds;

            for(int idx = 0; idx < idList.length; ++idx) {
               int subId = idList[idx];
               cached &= ChatState.pendingRef.get(subId, (byte) 16).isReady((byte) 0);
            }
         }

         return cached;
      } else {
         return true;
      }
   }

   /**
    * Registers a new EventRecorder with IcmpNotifier only when EntityRenderer.startDaemon reports
    * true; the dummy argument is ignored.
    */
   public static void dispatchTask(int dummy) {
      try {
         if(EntityRenderer.startDaemon((byte) 90)) {
            IcmpNotifier.addListener(new EventRecorder());
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.m(" + ')');
      }
   }

   /**
    * Creates a child ComponentState at slot under items.items[index] and makes it the current
    * entry of one queue in context. Slots fill in order: any slot above zero needs its
    * predecessor, so slot 2 where only slot 0 is set throws a RuntimeException carrying 1. mode
    * must be 1, since allocating, growing, linking and the predecessor check throw or return early
    * otherwise.
    */
   static void appendSequenceEntry(ClientFlags items, int index, int version, int slot, boolean secondary, ScriptState context, byte mode) {
      try {

         // Version zero is rejected outright, before anything is allocated or changed.
         if(version == 0) {
            throw new RuntimeException();
         }
         ComponentState comp = items.items[index];
         if(null == comp.childObjects) {
            if (mode != 1) {
               throw new IllegalStateException();
            }
            // A fresh array is shared by both fields, so later stores into childObjects also
            // appear in linkedDefs.
            comp.childObjects = new ComponentState[slot + 1];
            comp.linkedDefs = comp.childObjects;
         }

         // grow the child arrays so that the slot fits
         if(comp.childObjects.length <= slot) {
            if (mode != 1) {
               throw new IllegalStateException();
            }
            // When the two fields share one array, one grown copy keeps them shared; when they
            // differ, each is grown separately. Example: slot 3 with length 2 gives arrays of
            // length 4 with entries 0 and 1 copied.
            if(comp.childObjects == comp.linkedDefs) {
               if (mode != 1) {
                  throw new IllegalStateException();
               }
               ComponentState[] grown = new ComponentState[slot + 1];

               for(int i = 0; i < comp.childObjects.length; ++i) {
                  if (mode != 1) {
                     return;
                  }
                  grown[i] = comp.childObjects[i];
               }

               comp.linkedDefs = grown;
               comp.childObjects = grown;
            } else {
               ComponentState[] grownChildren = new ComponentState[slot + 1];
               ComponentState[] grownLinked = new ComponentState[slot + 1];

               // Copies linkedDefs only up to childObjects.length, so linkedDefs must be at least
               // that long.
               for(int i = 0; i < comp.childObjects.length; ++i) {
                  grownChildren[i] = comp.childObjects[i];
                  grownLinked[i] = comp.linkedDefs[i];
               }

               comp.childObjects = grownChildren;
               comp.linkedDefs = grownLinked;
            }
         }

         // Checked after growing, so a slot far past the old length still fails here while the
         // entry before it is empty.
         if(slot > 0) {
            if (mode != 1) {
               throw new IllegalStateException();
            }
            if(comp.childObjects[slot - 1] == null) {
               throw new RuntimeException("" + (slot - 1));
            }
         }

         // The child copies its parent's packedId and derives parentId from it; cacheSeed is
         // derived from the slot.
         ComponentState def = new ComponentState();
         def.formatVersion = -720554003 * version;
         def.parentId = -230643053 * (def.packedId = comp.packedId * 1);
         def.cacheSeed = slot * -168085009;
         comp.childObjects[slot] = def;
         // With shared arrays the store above already placed def in linkedDefs, so only separate
         // arrays need the second write.
         if(comp.childObjects != comp.linkedDefs) {
            if (mode != 1) {
               throw new IllegalStateException();
            }
            comp.linkedDefs[slot] = def;
         }

         TileCursor frame;
         // secondary picks which queue of context receives items and the new child as its current
         // entry.
         if(secondary) {
            frame = context.secondaryQueue;
         } else {
            frame = context.primaryQueue;
         }

         frame.level = items;
         frame.current = def;
         WidgetUpdater.markVisible(comp, (short) 128);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.s(" + ')');
      }
   }

   /**
    * Takes the entry from refValues and its selector from argStack at the scaled magic index,
    * picks a ScriptCommand from keyMap or nameMap by that selector, then writes a value taken from
    * the int, long or object stack that matches the entry's ValueType.
    */
   static final void runScriptCommand(ScriptState context, int a) {
      try {
         StringLookup entry = (StringLookup)context.renderer.refValues[
            context.magic * 709154445];
         Object handler;
         // A zero in argStack selects keyMap; any other value selects nameMap, both keyed by
         // entry.context.
         if(0 == context.argStack[context.magic * 709154445]) {
            if (a <= 645565399) {
               throw new IllegalStateException();
            }
            handler = context.keyMap.get(entry.context);
         } else {
            handler = context.nameMap.get(entry.context);
         }

         ScriptCommand command = (ScriptCommand)handler;
         ValueType type = entry.model.getValueType((byte) -51);
         if(type == ValueType.INTEGER) {
            if (a <= 645565399) {
               throw new IllegalStateException();
            }
            // kindDelta entries get extra work before the write in the INTEGER and STRING
            // branches, here ScriptObject.scheduleKind2 and below
            // NativeObjectFactory.refreshWidget, but not for LONG.
            if(entry.context == RecordKind.kindDelta) {
               ScriptObject.scheduleKind2(entry);
            }

            // intStackSize is changed in place before its scaled value indexes intStack, so the
            // read and the stack update happen in one expression; the same pattern drives
            // readIndex and count below.
            command.writeVarInt(entry, context.intStack[(context.intStackSize -= 499135371) * 1861835811], -1872667132);
         } else if(type == ValueType.LONG) {
            if (a <= 645565399) {
               throw new IllegalStateException();
            }
            command.writeVarLong(entry, context.stamps[(context.readIndex -= 1239583623) * -238466505]);
         } else {
            // Only INTEGER, LONG and STRING are handled; any other type is an error.
            if(ValueType.STRING != type) {
               throw new RuntimeException();
            }

            if (a <= 645565399) {
               return;
            }
            if(entry.context == RecordKind.kindDelta) {
               if (a <= 645565399) {
                  return;
               }
               NativeObjectFactory.refreshWidget(entry, (byte) 12);
            }

            command.writeVarObject(entry, context.values[(context.count -= 1287635885) * 801282085], -2109929397);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.u(" + ')');
      }
   }

   /**
    * Takes a script id from intStack the same way as runScriptCommand and runs the config entry
    * for that id with its script block.
    */
   static final void runIntOp(ScriptState context, int a) {
      try {
         int scriptId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
         // The upper 16 bits choose the block: an id of 0x00030005 uses scriptBlocks[3]; a
         // negative id gives a negative index and fails.
         Renderer.runScript(ConfigStateLogin.getConfigEntry(scriptId, 46857436),
               ScriptHandler.scriptBlocks[scriptId >> 16], context, (byte) 121);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.nz(" + ')');
      }
   }

   /**
    * Steps movement for each player listed in the first count entries of
    * InterfaceScripts.activeIndices, with count read scaled from activeCount; empty player slots
    * are skipped.
    */
   static final void refreshPlayers(int a) {
      try {
         int count = -992464627 * InterfaceScripts.activeCount;
         int[] indices = InterfaceScripts.activeIndices;

         for(int idx = 0; idx < count; ++idx) {
            Player2 player = client.players[indices[idx]];
            if(player != null) {
               RingIterator.stepMovement(player, false, 1203760749);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.hw(" + ')');
      }
   }

   /**
    * Turns each slot of state toward its target and drops both masks once every slot is idle. Per
    * slot, stepAngle gets -1 when there is no target or the target has vanished, otherwise the
    * angle of the offset from the target to this entity's position.
    */
   static final void faceTargets(RenderState state, short a) {
      try {
         if(null != state.activeMask || state.maskA != null) {
            boolean cleared = true;
            WorldPoint base = client.world.getBase((byte) 2);

            // Length comes from activeMask when present, else maskA; without activeMask every
            // target stays -1.
            int slotCount = null != state.activeMask ? state.activeMask.length : state.maskA.length;
            for(int idx = 0; idx < slotCount; ++idx) {
               if (a >= 255) {
                  throw new IllegalStateException();
               }
               int target = -1;
               if(null != state.activeMask) {
                  if (a >= 255) {
                     throw new IllegalStateException();
                  }

                  target = state.activeMask[idx];
               }

               // cleared survives only if stepAngle(idx, -1) returns true for every slot, which
               // also needs each slot to have no target.
               if(-1 == target) {
                  if(!state.stepAngle(idx, -1, (byte) 1)) {
                     if (a >= 255) {
                        return;
                     }
                     cleared = false;
                  }
               } else {
                  cleared = false;
                  int targetX = 0;
                  int targetY = 0;
                  Vector3 position = state.getWorldTransform().transform;
                  int dx;
                  int dy;
                  // the two top bits mark a packed tile target, bit 15 a player index, otherwise an npc key
                  if(-1073741824 == (target & -1073741824)) {
                     if (a >= 255) {
                        return;
                     }
                     int packed = target & 268435455;
                     int tx = packed >> 14;
                     int ty = packed & 16383;
                     // Each tile step adds 512 and 256 is half of that, giving the tile centre: tx
                     // 3202 against a scaled base x of 3200 gives 256 + 2 * 512 = 1280.
                     int basePixelX = 256 + ((tx - base.x * 1975889939) * 512);
                     int basePixelY = 256 + ((ty - base.y * 1309947227) * 512);
                     dx = (int) position.x - basePixelX;
                     dy = (int) position.z - basePixelY;
                  } else if(0 != (target & '\u8000')) {
                     if (a >= 255) {
                        throw new IllegalStateException();
                     }
                     Player2 targetPlayer = client.players[target & 32767];
                     // A missing player, like a missing npc below, resets the slot with -1 and
                     // moves on; cleared is already false, so the masks are kept.
                     if(targetPlayer == null) {
                        state.stepAngle(idx, -1, (byte) 1);
                        continue;
                     }

                     if (a >= 255) {
                        throw new IllegalStateException();
                     }
                     Vector3 targetPos = targetPlayer.getWorldTransform().transform;
                     dx = (int) position.x - (int) targetPos.x;
                     dy = (int) position.z - (int) targetPos.z;
                  } else {
                     CacheEntry targetNode = (CacheEntry) client.npcTable.get
                        (target);
                     if(targetNode == null) {
                        state.stepAngle(idx, -1, (byte) 1);
                        continue;
                     }

                     if (a >= 255) {
                        throw new IllegalStateException();
                     }
                     Vector3 targetPos = ((NpcEntity) targetNode.value).getWorldTransform()
                        .transform;
                     dx = (int) position.x - (int) targetPos.x;
                     dy = (int) position.z - (int) targetPos.z;
                  }

                  // When the target sits exactly on this entity's position, stepAngle is not
                  // called for this slot.
                  if(dx == 0) {
                     if(0 == dy) {
                        continue;
                     }

                     if (a >= 255) {
                        return;
                     }
                  }

                  // radians to the 14-bit angle range
                  int angle = (int) (Math.atan2(dx, dy)
                     * 2607.5945876176133D) & 16383;
                  // The mask wraps negative results: dx 100, dy 0 gives 4096, while dx -100, dy 0
                  // gives -4096, which masks to 12288.
                  state.stepAngle(idx, angle, (byte) 1);
               }
            }

            // Dropping both masks lets later calls take the empty branch and skip the per-slot
            // work.
            if(cleared) {
               state.activeMask = null;
               state.maskA = null;
            }

         } else {
            if (a >= 255) {
               throw new IllegalStateException();
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.ht(" + ')');
      }
   }

   /**
    * Gets a packet from ClientHooks.allocatePacket and resets it: no source, kind 0 and a new
    * PacketReader(5000) replacing any earlier layout.
    */
   public static Packet createBuffer(byte a) {
      try {
         Packet buffer = ClientHooks.allocatePacket((byte) 82);
         buffer.source = null;
         buffer.kind = 0;
         buffer.layout = new PacketReader(5000);
         return buffer;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.d(" + ')');
      }
   }

   /**
    * Starts a worker only when ClientStateLoader.state is set: a new RenderThread receives the
    * timestamp, two texts from the state's primary type, its minValue and the state itself, and
    * runs on a new thread kept in Base64Decoder.thread.
    */
   static void startLoaderThread(int a) {
      try {
         if(ClientStateLoader.state == null) {
            if (a >= -533180352) {
               throw new IllegalStateException();
            }
         } else {
            ClientStateLoader.worker = new RenderThread();
            ClientStateLoader.worker
               .setData(ClientStateLoader.timestamp * 8071212316631792301L,
                  ClientStateLoader.state.primaryType
                     .getText(ParamTable.sharedLayout, (short) 18404),
                  ClientStateLoader.state.primaryType
                     .getText(ParamTable.sharedLayout, (short) 25022),
                  ClientStateLoader.state.minValue * 1758520377, ClientStateLoader.state,
                  -1920669545);
            // setData runs before start, so the new thread sees the data through the
            // happens-before edge of Thread.start.
            Base64Decoder.thread = new Thread(ClientStateLoader.worker, "");
            Base64Decoder.thread.start();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "dg.y(" + ')');
      }
   }


}
