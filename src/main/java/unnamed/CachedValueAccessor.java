/*
 * Serves as a read-only view of a VarStore for script variables, plus several static handlers that
 * script opcodes run against a ScriptState. Each int, long and object read builds a store key from
 * the lookup's id and the current client.context.groupId, so the same lookup can read different
 * entries when the group changes. Int and long reads fall back to the lookup's own getValueFor
 * result when the store has no entry. Varbit reads go through readVarInt on the PacketFactory's
 * value and then extractBits. Every write method throws UnsupportedOperationException.
 */
package unnamed;

public class CachedValueAccessor implements ScriptCommand {

   /**
    * Every read method queries this store; the constructor sets it.
    */
   VarStore store;

   @Override
   public void writeVarbit(PacketFactory var1, int var2, int var3) {
      // Writes are refused; the exception is caught and rethrown through ErrorWrapper.wrapError
      // with this method's tag, as in the other wrapped methods here.
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "um.j(" + ')');
      }
   }

   @Override
   public void setVarbit(PacketFactory var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int readVarbit(PacketFactory var1, int var2) {
      try {
         // Reads the whole variable named by var1.value through readVarInt, so a store miss still
         // gives the lookup's default, then passes that int to var1.extractBits for the result.
         return var1.extractBits(this.readVarInt(var1.value, (byte)-37), (byte)0);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.w(" + ')');
      }
   }

   @Override
   public long readVarLong(StringLookup var1, int var2) {
      try {
         // The key ORs the id term with the group term shifted left 16, so one variable id under
         // two different current groups maps to two separate store entries.
         Long var3 = this.store.getLongOrNull(var1.id * -425355785 | 275252979 * client.context.groupId << 16, (byte)32);
         if(null == var3) {
            // On a store miss, var2 at or below this threshold throws IllegalStateException;
            // otherwise the lookup's default is returned.
            if(var2 <= 1489802588) {
               throw new IllegalStateException();
            }

            // getValueFor must yield a Long here, or the cast throws ClassCastException, which the
            // catch wraps.
            return (Long)var1.getValueFor((short)-21790);
         }

         return var3.longValue();
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.b(" + ')');
      }
   }

   @Override
   public void setVarLong(StringLookup var1, long var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void putVarbit(PacketFactory var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void storeVarbit(PacketFactory var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int getVarbit(PacketFactory var1) {
      // Same path as readVarbit but without the wrapping catch, so exceptions reach the caller
      // unchanged.
      return var1.extractBits(this.readVarInt(var1.value, (byte)-59), (byte)0);
   }

   @Override
   public int getVarInt(StringLookup var1) {
      // Null means the store has no entry, so the lookup's default is used: an unset variable
      // whose getValueFor returns 5 reads as 5, while a stored 0 reads as 0.
      Integer var2 = this.store.getIntChecked(-425355785 * var1.id | client.context.groupId * 275252979 << 16, 1464542971);
      return null == var2?(Integer)var1.getValueFor((short)-28213):var2.intValue();
   }

   @Override
   public void putVarLong(StringLookup var1, long var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object getVarObject(StringLookup var1) {
      // Lookups with any other model are rejected before the store is touched.
      if(SessionUtils.MODEL_KIND != var1.model) {
         throw new IllegalArgumentException("");
      }

      // Unlike the int and long reads, this has no fallback: a missing entry returns null to the
      // caller.
      return this.store.getStringOrNull(var1.id * -425355785 | client.context.groupId * 275252979 << 16, (byte)71);
   }

   @Override
   public Object fetchVarObject(StringLookup var1) {
      if(SessionUtils.MODEL_KIND != var1.model) {
         throw new IllegalArgumentException("");
      }

      // Same check and lookup as getVarObject.
      return this.store.getStringOrNull(var1.id * -425355785 | client.context.groupId * 275252979 << 16, (byte)105);
   }

   @Override
   public void setVarInt(StringLookup var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void putVarInt(StringLookup var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void storeVarInt(StringLookup var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void assignVarInt(StringLookup var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int fetchVarInt(StringLookup var1) {
      Integer var2 = this.store.getIntChecked(-425355785 * var1.id | client.context.groupId * 275252979 << 16, 1464542971);
      // Same key, lookup and fallback as getVarInt.
      return null == var2?(Integer)var1.getValueFor((short)-20073):var2.intValue();
   }

   @Override
   public void writeVarObject(StringLookup var1, Object var2, int var3) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "um.z(" + ')');
      }
   }

   @Override
   public void writeVarLong(StringLookup var1, long var2) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "um.d(" + ')');
      }
   }

   @Override
   public int readVarInt(StringLookup var1, byte var2) {
      try {
         Integer var3 = this.store.getIntChecked(-425355785 * var1.id | client.context.groupId * 275252979 << 16, 1464542971);
         // readVarbit and getVarbit both reach the store through this method.
         return null == var3?(Integer)var1.getValueFor((short)-15497):var3.intValue();
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.x(" + ')');
      }
   }

   @Override
   public void setVarObject(StringLookup var1, Object var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long getVarLong(StringLookup var1) {
      // key: group id in the high bits, variable id in the low 16 bits
      Long var2 = this.store.getLongOrNull(275252979 * client.context.groupId << 16 | var1.id * -425355785, (byte)-8);
      // On a miss, getValueFor must return a Long or the cast throws ClassCastException.
      return null == var2?(Long)var1.getValueFor((short)-24684):var2.longValue();
   }

   @Override
   public void writeVarInt(StringLookup var1, int var2, int var3) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "um.m(" + ')');
      }
   }

   @Override
   public Object loadVarObject(StringLookup var1, int var2) {
      try {
         if(SessionUtils.MODEL_KIND != var1.model) {
            // A model mismatch throws IllegalArgumentException only when var2 equals this
            // constant; any other var2 throws IllegalStateException instead.
            if(var2 != -1256918432) {
               throw new IllegalStateException();
            }

            throw new IllegalArgumentException("");
         }

         return this.store.getStringOrNull(var1.id * -425355785 | client.context.groupId * 275252979 << 16, (byte)28);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.y(" + ')');
      }
   }

   /**
    * Package-private; a null store shows up only at the first read, as a NullPointerException.
    */
   CachedValueAccessor(VarStore var1) {
      try {
         this.store = var1;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "um.<init>(" + ')');
      }
   }

   /**
    * Pops an index and pushes the entry's value term when client.entryListState reads 2 and the
    * index lies in 0..entryCount-1; otherwise pushes 0. With 3 entries, index 2 pushes an entry
    * while 3 or -1 pushes 0, so each call leaves the stack depth unchanged.
    */
   static final void pushObjectDefA(ScriptState var0, int var1) {
      try {
         // Pops by shrinking intStackSize first and then reading the slot at the new size.
         int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         if(-1008976885 * client.entryListState == 2) {
            if(var1 != 2106900202) {
               throw new IllegalStateException();
            }

            if(var2 >= 0 && var2 < -1265487655 * client.entryCount) {
               if(var1 != 2106900202) {
                  throw new IllegalStateException();
               }

               // Pushes by growing intStackSize first and then writing the new top slot, one below
               // the new size.
               var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = client.entries[var2].value * -193942989;
               return;
            }
         }

         // Reached when the list state is not 2 or the index is out of range.
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = 0;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.ym(" + ')');
      }
   }

   static final void pushPlaytimeMinutes(ScriptState var0, int var1) {
      try {
         int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         // Divides the timeFor result by 60000 and truncates, so 119999 pushes 1 and 120000 pushes
         // 2.
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = (int)(SessionUtils.timeFor(var2, 1749369242) / 60000L);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.apo(" + ')');
      }
   }

   /**
    * Needs the scene loader's mover in RenderMode2.MODE0 and its controller in CameraType.ALT, or
    * it throws. Aims a ray from the controller's transform at the camera target raised by the
    * popped offset, intersects it with a sphere around the target whose radius is the camera
    * location's length, and pushes 0 followed by the hit point's heading toward the target.
    */
   static final void pushAnimationAngle(ScriptState var0, int var1) {
      try {
         // Popped value: a height offset added to the target's y before the ray is built.
         int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         if(CameraManager.sceneLoader.getMoverType(1885097351) != RenderMode2.MODE0 || CameraManager.sceneLoader.getControllerType(-1385372863) != CameraType.ALT) {
            throw new RuntimeException();
         } else {
            Camera var3 = (Camera)CameraManager.sceneLoader.getMover(-448626015);
            EntityController var4 = (EntityController)CameraManager.sceneLoader.getController((byte)125);
            Vector3 var5 = var3.getTarget(804092630);
            Vector3 var6 = Vector3.copyOf(var5);
            var6.y += (float)var2;
            // The ray direction comes from the controller transform and the raised target and is
            // normalized to unit length before the sphere test.
            Vector3 var7 = Vector3.difference(var4.getTransform(1606123172), var6);
            var7.normalize();
            float var8 = var3.getLocation(1687480556).length();
            // Hits go into the shared PathBuffer.hits array: slot 0 null means no intersection,
            // and slot 1 null means exactly one hit.
            Intersections.intersectSphere2(var4.getTransform(1606123172), var7, var5, var8, PathBuffer.hits);
            Vector3 var9;
            // No intersection: a valid var1 reaches the RuntimeException, which the catch wraps.
            if(PathBuffer.hits[0] == null) {
               if(var1 >= -1524508789) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            } else if(PathBuffer.hits[1] == null) {
               if(var1 >= -1524508789) {
                  throw new IllegalStateException();
               }

               var9 = PathBuffer.hits[0];
            } else if(Vector3.difference(var4.getTransform(1606123172), PathBuffer.hits[0]).length() < Vector3.difference(var4.getTransform(1606123172), PathBuffer.hits[1]).length()) {
               // take the farther of the two intersection points
               var9 = PathBuffer.hits[1];
            } else {
               var9 = PathBuffer.hits[0];
            }

            // The heading runs from the chosen hit point to the unraised target in the x-z plane.
            float var10 = OptionSetDefinition.atan2Positive(var5.x - var9.x, var5.z - var9.z, -330538115);
            // 0 is pushed first, so the angle ends on top of the stack.
            var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = 0;
            // Masking with 16383 keeps the result in 0..16383, so a negative product wraps into
            // range instead of going below zero.
            var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = (int)(var10 * 2607.5945876176133D) & 16383;
         }
      } catch (RuntimeException var11) {
         throw ErrorWrapper.wrapError(var11, "um.akp(" + ')');
      }
   }

   /**
    * Pops from the object stack, not the int stack, and pushes the element's coordY term onto the
    * int stack; anything other than an ArrayRef throws ClassCastException, which is wrapped.
    */
   static final void pushObjectDefId(ScriptState var0, int var1) {
      try {
         ArrayRef var2 = (ArrayRef)var0.values[(var0.count -= 1287635885) * 801282085];
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = var2.coordY * 193530651;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "um.un(" + ')');
      }
   }

   static final void queueRequest(ScriptState var0, int var1) {
      try {
         // The popped int's low byte is sent as the packet's only payload.
         int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         SessionManager var3 = DisplayManager.getActiveTarget(-1223778802);
         // The packet is built with the active session's cipher, filled, and then passed to
         // preparePacket; the value has already been popped if any step throws.
         Packet var4 = PacketFactory.createBuffer(OutgoingPacket.INT_INPUT, var3.cipher, 2015579196);
         var4.layout.writeByte(var2, -1837201850);
         var3.preparePacket(var4, -246188780);
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "um.adu(" + ')');
      }
   }

}
