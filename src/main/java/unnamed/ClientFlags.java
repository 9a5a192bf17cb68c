/*
 * Keeps an array of ComponentState entries addressed by packed ids, with a flag set at
 * construction, and hosts static script operations over ScriptState stacks. A lookup by id checks
 * the upper 16 bits against the first entry's packed id, then indexes by the lower 16 bits. The
 * copy field is filled on the first call to copyItems, snapshotItems or cloneItems, and from then
 * on getItems returns that copy instead of items. The static operations pop arguments from, and
 * push results onto, the int, long and object stacks of the ScriptState they receive.
 */
package unnamed;

public class ClientFlags {
   /**
    * A shallow copy of items that stays null until first requested; only the array is separate,
    * and its elements are shared with items.
    */
   ComponentState[] copy;
   public boolean readOnly;
   public ComponentState[] items;
   static int lastId = 0;

   public ComponentState findItem(int id) {
      // The high 16 bits of id must match the high 16 bits of the first entry's scaled packed id,
      // and the low 16 bits then index items, so id 0x00050003 with a matching group returns
      // items[3]. An empty items array fails on items[0], and a low part past the end throws
      // ArrayIndexOutOfBoundsException.
      if(items[0].packedId * -1460120143 >>> 16 != id >>> 16) {
         throw new IllegalArgumentException();
      } else {
         return items[id & '\uffff'];
      }
   }

   public ComponentState[] getItems(int i) {
      try {
         ComponentState[] result;
         if(this.copy == null) {
            // When no copy exists yet, i must be below -1856371889 for the live items array to be
            // returned; otherwise the call throws.
            if(i >= -1856371889) {
               throw new IllegalStateException();
            }

            result = this.items;
         } else {
            result = this.copy;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.m(" + ')');
      }
   }

   public ComponentState[] copyItems(int i) {
      try {
         if(this.copy == null) {
            this.copy = new ComponentState[this.items.length];
            System.arraycopy(this.items, 0, this.copy, 0, this.items.length);
         }

         return this.copy;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.b(" + ')');
      }
   }

   public ComponentState getComponent(int id, int check) {
      try {
         if(this.items[0].packedId * -1460120143 >>> 16 != id >>> 16) {
            // A mismatched group throws IllegalStateException when check is at most 1146535253 and
            // IllegalArgumentException otherwise; both are rethrown through
            // ErrorWrapper.wrapError.
            if(check <= 1146535253) {
               throw new IllegalStateException();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            return this.items[id & '\uffff'];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.d(" + ')');
      }
   }

   ClientFlags(boolean readOnly, ComponentState[] items) {
      try {
         this.items = items;
         this.readOnly = readOnly;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.<init>(" + ')');
      }
   }

   public ComponentState[] snapshotItems() {
      if(this.copy == null) {
         this.copy = new ComponentState[this.items.length];
         System.arraycopy(this.items, 0, this.copy, 0, this.items.length);
      }

      return this.copy;
   }

   public ComponentState[] cloneItems() {
      if(this.copy == null) {
         this.copy = new ComponentState[this.items.length];
         System.arraycopy(this.items, 0, this.copy, 0, this.items.length);
      }

      return this.copy;
   }

   public ComponentState lookupItem(int id) {
      if(this.items[0].packedId * -1460120143 >>> 16 != id >>> 16) {
         throw new IllegalArgumentException();
      } else {
         return this.items[id & '\uffff'];
      }
   }

   static final void pushRegionCheck(ScriptState ctx, int i) {
      try {
         // Lowers the scaled stack size, then compares the two adjacent int slots at the new top.
         ctx.intStackSize -= 998270742;
         if(ctx.intStack[1 + ctx.intStackSize * 1861835811] == ctx.intStack[1861835811 * ctx.intStackSize]) {
            if(i != -954038575) {
               throw new IllegalStateException();
            }

            // When the values are equal, magic is advanced by the argStack entry at its current
            // position, and this path also requires i to be exactly -954038575; when they differ,
            // magic is left unchanged.
            ctx.magic += -1617568699 * ctx.argStack[ctx.magic * 709154445];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.i(" + ')');
      }
   }

   static final void pushBoolFlag(ScriptState ctx, int i) {
      try {
         // Pushes 1 when the scaled client.RANGED_VALUE lies in 5..9 inclusive, so 7 gives 1 and
         // 10 gives 0; the true path also needs i above 591147743.
         if(1987058093 * client.RANGED_VALUE >= 5 && 1987058093 * client.RANGED_VALUE <= 9) {
            if(i <= 591147743) {
               throw new IllegalStateException();
            }

            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 1;
         } else {
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.vq(" + ')');
      }
   }

   static final void pushLongAsString(ScriptState ctx, int i) {
      try {
         long value = ctx.stamps[(ctx.readIndex -= 1239583623) * -238466505];
         Object[] strings = ctx.values;
         int index = (ctx.count += 1287635885) * 801282085 - 1;
         String strValue;
         if(value == -1L) {
            if(i >= 1861835811) {
               throw new IllegalStateException();
            }

            strValue = "";
         } else {
            // -1 maps to the empty string; any other value becomes upper-case base-36 text, so 35
            // gives "Z" and 36 gives "10", and other negative values keep their minus sign.
            strValue = Long.toString(value, 36).toUpperCase();
         }

         strings[index] = strValue;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.acc(" + ')');
      }
   }

   static final void pushOptionalText(ScriptState ctx, byte b) {
      try {
         NpcEntity npc = (NpcEntity)ctx.connection;
         String name = npc.pendingName;
         LocDefinition def = npc.definition;
         // When the definition has variants, the resolved variant's name replaces the entity name, and a missing
         // variant counts as empty.
         if(null != def.multiLocIds) {
            LocDefinition other = def.resolveVariant(Flags.dataSource, Flags.dataSource, (byte)0);
            if(other == null) {
               if(b == 0) {
                  // When b is 0, a name that would be empty returns before anything is pushed,
                  // leaving count unchanged.
                  return;
               }

               name = "";
            } else {
               name = other.name;
            }
         }

         if(null == name) {
            if(b == 0) {
               return;
            }

            name = "";
         }

         ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.aut(" + ')');
      }
   }

   static final void concatStrings(ScriptState ctx, int i) {
      try {
         // The operand at magic says how many strings to take, and count is lowered by that many
         // so the join starts at the first of them; with an operand of 3, the three top slots
         // collapse into one holding the result.
         int count = ctx.argStack[ctx.magic * 709154445];
         ctx.count -= 1287635885 * count;
         String result = ClientState2.joinStrings(ctx.values, ctx.count * 801282085, count, (byte)10);
         ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.ae(" + ')');
      }
   }

   static final void pushIsLetter(ScriptState ctx, int i) {
      try {
         int val = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         // The cast keeps only the low 16 bits, so 0x10041 is tested as 'A'; the popped slot then
         // receives 1 or 0.
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = RenderDevice2.isAlphanumeric((char)val, (byte)-41)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fw.abi(" + ')');
      }
   }

	/**
	 * The (boolean, int) static the login reset (OggStream, as NamedEntry2.setActive;
	 * ClientStateLoader, as SceneReset.resetScene) and the script op ChannelListener.opSetFlag run
	 * with false. It is the logout (ArchiveLoader.logout / LayoutConfig.resetSession) or
	 * ScriptOps4.clearCaches, whose guards pass all three dummies, and nothing pins which.
	 */
	static void set(boolean flag, int dummy) {
		// Every call ends here with IllegalStateException carrying this message.
		throw new IllegalStateException("which reset ClientFlags.set is (logout or ScriptOps4.clearCaches) is not pinned");
	}
}
