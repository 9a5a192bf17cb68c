/*
 * Keeps per-index int variables in two arrays and tracks pending writes in a node cache keyed by
 * index. The ScriptCommand int and varbit writers change currentValues and give the index a node
 * whose expiry is the clock plus 500. Writes to savedValues instead give a node with FLAG_BIT set.
 * When a polling scan later finds such a node expired, it copies the saved value into
 * currentValues, unlinks the node and returns the index; expired unflagged nodes are just
 * unlinked. Long and object variants throw UnsupportedOperationException, and the static helpers
 * push values onto a ScriptState.
 */
package unnamed;

public final class TimedValueStore implements ScriptCommand {

   static final long TIME_UNIT = 1L;
   // marks an entry whose saved value is copied back to the current value once it expires
   static final long FLAG_BIT = 4611686018427387904L;
   /**
    * Pending values; readers only see one after a polling scan copies it into currentValues once
    * its flagged node has expired.
    */
   int[] savedValues;
   /**
    * Values returned by every read, get and fetch method. An id at or past the length set at
    * construction throws ArrayIndexOutOfBoundsException, and in the writers this happens before
    * any node is touched.
    */
   int[] currentValues;
   /**
    * Matches the 500 that every write path adds to the clock to form an expiry.
    */
   static final long TIMEOUT_TICKS = 500L;
   /**
    * Low 62 bits, everything but FLAG_BIT. The scans mask with it so that flagged and unflagged
    * nodes are compared to the clock by expiry alone.
    */
   static final long TIME_MASK = 4611686018427387903L;
   /**
    * Holds at most one node per index, because each writer looks the index up and updates the node
    * it finds before it would put a new one. The clear and reset methods replace it wholesale.
    */
   ListenerList nodeCache;
   static boolean dirty;
   public static int sequenceCounter;


   @Override
   public void setVarInt(StringLookup lookup, int value) {
      this.currentValues[lookup.id * -425355785] = value;
      LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
      if(node != null) {
         node.value = -6373449579169230981L * (Clock.monotonicTimeChecked((byte)1) + 500L);
      } else {
         node = new LongNode(500L + Clock.monotonicTimeChecked((byte)1));
         this.nodeCache.put(node, -425355785 * lookup.id);
      }

   }

   /**
    * Starts at the first node when fromHead is true, else continues from the cache's position via
    * next. Expired unflagged nodes are unlinked and skipped. For the first expired flagged node,
    * the saved value is copied into currentValues, the node is unlinked and its index is returned;
    * -1 means no such node remains. Example: after setValueFlagged creates a node for index 7 with
    * expiry 1, the next scan copies savedValues[7] and returns 7.
    */
   public int findEvictableIndex(boolean fromHead, byte guard) {
      try {
         long now = Clock.monotonicTimeChecked((byte)1);
         Object first;
         if(fromHead) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            first = this.nodeCache.first((byte)6);
         } else {
            first = this.nodeCache.next(140246825);
         }

         for(LongNode node = (LongNode)first; null != node; node = (LongNode)this.nodeCache.next(140246825)) {
            if((5257569713695111091L * node.value & 4611686018427387903L) < now) {
               if((5257569713695111091L * node.value & 4611686018427387904L) != 0L) {
                  // The node key is the index it was put under, turned back into an int for both
                  // arrays.
                  int index = (int)(-7079834572201697215L * node.key);
                  this.currentValues[index] = this.savedValues[index];
                  node.unlink(724444294);
                  return index;
               }

               // Expired but unflagged: dropped without touching either array, and the scan goes
               // on.
               node.unlink(506525886);
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.t(" + ')');
      }
   }

   /**
    * Zeroes both values only for indices whose definition lookup is non-null; other indices keep
    * their values. When the loop runs at all, a guard other than 499135371 throws
    * IllegalStateException.
    */
   public void resetEntries(int guard) {
      try {
         // The bound is read again from the loader on every pass.
         for(int i = 0; i < LoginState.friendListLoader.getIndex((byte)114); ++i) {
            if(guard != 499135371) {
               throw new IllegalStateException();
            }

            if(null != (ValueInterfaceChangeRecord)LoginState.friendListLoader.findDefinition(i, 168625638)) {
               this.savedValues[i] = 0;
               this.currentValues[i] = 0;
            }
         }

         // A fresh cache discards every pending expiry, including flagged copies not yet made.
         this.nodeCache = new ListenerList(128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.i(" + ')');
      }
   }

   @Override
   public int readVarInt(StringLookup lookup, byte guard) {
      try {
         return this.currentValues[lookup.id * -425355785];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.x(" + ')');
      }
   }

   @Override
   public void putVarInt(StringLookup lookup, int value) {
      this.currentValues[lookup.id * -425355785] = value;
      LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
      if(node != null) {
         node.value = -6373449579169230981L * (Clock.monotonicTimeChecked((byte)1) + 500L);
      } else {
         node = new LongNode(500L + Clock.monotonicTimeChecked((byte)1));
         this.nodeCache.put(node, -425355785 * lookup.id);
      }

   }

   /**
    * Writes only the saved value. With no node, it adds one holding FLAG_BIT plus expiry 1, so the
    * next scan copies the value. An existing node is set to flagged with expiry now plus 500,
    * unless it already holds FLAG_BIT plus 1. An unflagged pending node therefore becomes a
    * delayed copy.
    */
   public void setValueFlagged(StringLookup lookup, int value, int guard) {
      try {
         this.savedValues[lookup.id * -425355785] = value;
         LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
         if(null != node) {
            if(guard >= 1712854540) {
               throw new IllegalStateException();
            }

            // Leaving a FLAG_BIT plus 1 node alone keeps its copy due on the next scan instead of
            // pushing it 500 further out.
            if(node.value * 5257569713695111091L != 4611686018427387905L) {
               if(guard >= 1712854540) {
                  return;
               }

               node.value = -6373449579169230981L * (4611686018427387904L | 500L + Clock.monotonicTimeChecked((byte)1));
            }
         } else {
            node = new LongNode(4611686018427387905L);
            this.nodeCache.put(node, -425355785 * lookup.id);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.ad(" + ')');
      }
   }

   @Override
   public int readVarbit(PacketFactory factory, int guard) {
      try {
         // Extracts the factory's bit field from the current value of the index held in
         // factory.value.
         return factory.extractBits(this.currentValues[-425355785 * factory.value.id], (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.w(" + ')');
      }
   }

   @Override
   public long getVarLong(StringLookup lookup) {
      throw new UnsupportedOperationException();
   }

   /**
    * Merges value into the saved bits of the index and stores the result as a flagged pending
    * write. A ConfigException from setBits discards the write, leaving both arrays and the cache
    * unchanged.
    */
   public void setValueFromStream(PacketFactory factory, int value, short guard) {
      try {
         try {
            int bits = factory.setBits(this.savedValues[factory.value.id * -425355785], value, (byte)5);
            this.setValueFlagged(factory.value, bits, -1393324663);
         } catch (ConfigException ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.ar(" + ')');
      }
   }

   @Override
   public long readVarLong(StringLookup lookup, int guard) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.b(" + ')');
      }
   }

   @Override
   public void writeVarLong(StringLookup lookup, long value) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.d(" + ')');
      }
   }

   @Override
   public Object loadVarObject(StringLookup lookup, int guard) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.y(" + ')');
      }
   }

   /**
    * Both arrays are sized by separate getIndex calls, and a scan indexes one by the other,
    * copying savedValues[index] into currentValues[index].
    */
   public TimedValueStore() {
      try {
         this.nodeCache = new ListenerList(128);
         this.savedValues = new int[LoginState.friendListLoader.getIndex((byte)4)];
         this.currentValues = new int[LoginState.friendListLoader.getIndex((byte)96)];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.<init>(" + ')');
      }
   }

   @Override
   public int getVarInt(StringLookup lookup) {
      return this.currentValues[lookup.id * -425355785];
   }

   @Override
   public int fetchVarInt(StringLookup lookup) {
      return this.currentValues[lookup.id * -425355785];
   }

   @Override
   public int getVarbit(PacketFactory factory) {
      return factory.extractBits(this.currentValues[-425355785 * factory.value.id], (byte)0);
   }

   /**
    * Same storage steps as setVarInt. Once a node exists for the index, any guard other than
    * -1872667132, the value every varbit writer here passes, throws IllegalStateException.
    */
   @Override
   public void writeVarInt(StringLookup lookup, int value, int guard) {
      try {
         this.currentValues[lookup.id * -425355785] = value;
         LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
         if(node != null) {
            if(guard != -1872667132) {
               throw new IllegalStateException();
            }

            node.value = -6373449579169230981L * (Clock.monotonicTimeChecked((byte)1) + 500L);
         } else {
            node = new LongNode(500L + Clock.monotonicTimeChecked((byte)1));
            this.nodeCache.put(node, -425355785 * lookup.id);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.m(" + ')');
      }
   }

   /**
    * Same zeroing and cache replacement as resetEntries, without the guard check.
    */
   public void clearAllEntries() {
      for(int i = 0; i < LoginState.friendListLoader.getIndex((byte)40); ++i) {
         if(null != (ValueInterfaceChangeRecord)LoginState.friendListLoader.findDefinition(i, 168625638)) {
            this.savedValues[i] = 0;
            this.currentValues[i] = 0;
         }
      }

      this.nodeCache = new ListenerList(128);
   }

   @Override
   public void setVarLong(StringLookup lookup, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeVarbit(PacketFactory factory, int value, int guard) {
      try {
         try {
            // Read-modify-write of the current value's bits through setBits. A ConfigException
            // leaves the array and cache unchanged.
            int bits = factory.setBits(this.currentValues[factory.value.id * -425355785], value, (byte)4);
            this.writeVarInt(factory.value, bits, -1872667132);
         } catch (ConfigException ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.j(" + ')');
      }
   }

   @Override
   public Object getVarObject(StringLookup lookup) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setVarObject(StringLookup lookup, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setVarbit(PacketFactory factory, int value) {
      try {
         // Same read-modify-write as writeVarbit, differing only in the last argument to setBits.
         int bits = factory.setBits(this.currentValues[-425355785 * factory.value.id], value, (byte)54);
         this.writeVarInt(factory.value, bits, -1872667132);
      } catch (ConfigException ignored) {
         ;
      }

   }

   @Override
   public void putVarbit(PacketFactory factory, int value) {
      try {
         // Same steps as setVarbit.
         int bits = factory.setBits(this.currentValues[factory.value.id * -425355785], value, (byte)-33);
         this.writeVarInt(factory.value, bits, -1872667132);
      } catch (ConfigException ignored) {
         ;
      }

   }

   @Override
   public void storeVarbit(PacketFactory factory, int value) {
      try {
         // Same steps as setVarbit.
         int bits = factory.setBits(this.currentValues[factory.value.id * -425355785], value, (byte)-40);
         this.writeVarInt(factory.value, bits, -1872667132);
      } catch (ConfigException ignored) {
         ;
      }

   }

   public void clearStoredValues() {
      // Same zeroing and cache replacement as clearAllEntries.
      for(int i = 0; i < LoginState.friendListLoader.getIndex((byte)86); ++i) {
         if(null != (ValueInterfaceChangeRecord)LoginState.friendListLoader.findDefinition(i, 168625638)) {
            this.savedValues[i] = 0;
            this.currentValues[i] = 0;
         }
      }

      this.nodeCache = new ListenerList(128);
   }

   @Override
   public void storeVarInt(StringLookup lookup, int value) {
      this.currentValues[lookup.id * -425355785] = value;
      LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
      if(node != null) {
         node.value = -6373449579169230981L * (Clock.monotonicTimeChecked((byte)1) + 500L);
      } else {
         node = new LongNode(500L + Clock.monotonicTimeChecked((byte)1));
         this.nodeCache.put(node, -425355785 * lookup.id);
      }

   }

   @Override
   public void assignVarInt(StringLookup lookup, int value) {
      this.currentValues[lookup.id * -425355785] = value;
      LongNode node = (LongNode)this.nodeCache.get(-425355785 * lookup.id);
      if(node != null) {
         node.value = -6373449579169230981L * (Clock.monotonicTimeChecked((byte)1) + 500L);
      } else {
         node = new LongNode(500L + Clock.monotonicTimeChecked((byte)1));
         this.nodeCache.put(node, -425355785 * lookup.id);
      }

   }

   public void clearCachedValues() {
      // Same zeroing and cache replacement as clearAllEntries.
      for(int i = 0; i < LoginState.friendListLoader.getIndex((byte)104); ++i) {
         if(null != (ValueInterfaceChangeRecord)LoginState.friendListLoader.findDefinition(i, 168625638)) {
            this.savedValues[i] = 0;
            this.currentValues[i] = 0;
         }
      }

      this.nodeCache = new ListenerList(128);
   }

   /**
    * Same scan as findEvictableIndex without its guard check. Pass true to start at the first
    * node; false continues from the cache's position via next.
    */
   public int pollExpiredIndex(boolean fromHead) {
      long now = Clock.monotonicTimeChecked((byte)1);

      for(LongNode node = (LongNode)(fromHead?this.nodeCache.first((byte)6):this.nodeCache.next(140246825)); null != node; node = (LongNode)this.nodeCache.next(140246825)) {
         if((5257569713695111091L * node.value & 4611686018427387903L) < now) {
            if((5257569713695111091L * node.value & 4611686018427387904L) != 0L) {
               int index = (int)(-7079834572201697215L * node.key);
               this.currentValues[index] = this.savedValues[index];
               node.unlink(2099452346);
               return index;
            }

            node.unlink(438724677);
         }
      }

      return -1;
   }

   @Override
   public void writeVarObject(StringLookup lookup, Object value, int guard) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.z(" + ')');
      }
   }

   @Override
   public Object fetchVarObject(StringLookup lookup) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void putVarLong(StringLookup lookup, long value) {
      throw new UnsupportedOperationException();
   }

   /**
    * Same steps as setValueFlagged, without the guard check.
    */
   public void touchSlot(StringLookup lookup, int value) {
      this.savedValues[-425355785 * lookup.id] = value;
      LongNode node = (LongNode)this.nodeCache.get(lookup.id * -425355785);
      if(null != node) {
         if(node.value * 5257569713695111091L != 4611686018427387905L) {
            node.value = -6373449579169230981L * (4611686018427387904L | 500L + Clock.monotonicTimeChecked((byte)1));
         }
      } else {
         node = new LongNode(4611686018427387905L);
         this.nodeCache.put(node, lookup.id * -425355785);
      }

   }

   /**
    * Same steps as setValueFlagged, without the guard check.
    */
   public void refreshSlot(StringLookup lookup, int value) {
      this.savedValues[-425355785 * lookup.id] = value;
      LongNode node = (LongNode)this.nodeCache.get(lookup.id * -425355785);
      if(null != node) {
         if(node.value * 5257569713695111091L != 4611686018427387905L) {
            node.value = -6373449579169230981L * (4611686018427387904L | 500L + Clock.monotonicTimeChecked((byte)1));
         }
      } else {
         node = new LongNode(4611686018427387905L);
         this.nodeCache.put(node, lookup.id * -425355785);
      }

   }

   /**
    * Pops one int id. If 0 <= id and id is below the player's scaled stallCounter, it uses path
    * step id, with pathX[id] and pathY[id] added to the world base. Otherwise it uses the player's
    * own tile. The plane always comes from layerIndex on the in-range branch.
    */
   static final void pushLocationOnStack(ScriptState state, byte guard) {
      try {
         int id = state.intStack[1861835811 * (state.intStackSize -= 499135371)];
         WorldPoint point;
         if(id < GameContext2.localPlayer.stallCounter * -1991202637 && id >= 0) {
            byte plane = GameContext2.localPlayer.layerIndex;
            WorldPoint origin = client.world.getBase((byte)2);
            int x = origin.x * 1975889939 + GameContext2.localPlayer.pathX[id];
            int y = GameContext2.localPlayer.pathY[id] + origin.y * 1309947227;
            point = new WorldPoint(plane, x, y);
         } else {
            point = GameContext2.localPlayer.getTilePosition((byte)-17);
         }

         // Pushes the point as one packed int, growing the stack by one slot.
         state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = point.hashPacked(2045297029);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.um(" + ')');
      }
   }

   /**
    * Pushes the player's name, or "" when there is no local player or its name is null. With a
    * player present, a guard at or below 1820573554 throws IllegalStateException.
    */
   static final void pushSharedName(ScriptState state, int guard) {
      try {
         String name;
         if(GameContext2.localPlayer != null) {
            if(guard <= 1820573554) {
               throw new IllegalStateException();
            }

            if(null != GameContext2.localPlayer.name) {
               name = GameContext2.localPlayer.getName(false, (byte)118);
            } else {
               name = "";
            }
         } else {
            name = "";
         }

         state.values[801282085 * (state.count += 1287635885) - 1] = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.adz(" + ')');
      }
   }

   /**
    * Linear scan over all kinds, returning the first whose scaled groupId equals groupId, or null
    * if none does. A match with guard at or above 966 throws IllegalStateException instead.
    */
   public static Level findByGroupId(int groupId, short guard) {
      try {
         Level[] types = ByteArrays.allKinds(-92335430);

         for(int i = 0; i < types.length; ++i) {
            Level type = types[i];
            if(614170429 * type.groupId == groupId) {
               if(guard >= 966) {
                  throw new IllegalStateException();
               }

               return type;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.b(" + ')');
      }
   }

   /**
    * Builds one bitmask from two settings: scaling reading 1 sets 1, 2, 4, 16 and 32, and quality
    * value 0 adds 64. Both give 119, and neither gives 0. Either condition with a guard at or
    * above -367686435 throws IllegalStateException.
    */
   public static void flushPreferenceFlags(int guard) {
      try {
         int flags = 0;
         if(FrameScheduler.settings.scaling.read(-1913955504) == 1) {
            if(guard >= -367686435) {
               throw new IllegalStateException();
            }

            flags = flags | 1 | 16 | 32 | 2 | 4;
         }

         if(FrameScheduler.settings.quality.getValue(-93265848) == 0) {
            if(guard >= -367686435) {
               throw new IllegalStateException();
            }

            flags |= 64;
         }

         // The same mask goes to each receiver in turn; client.world.updateScene runs last, after
         // every receiver has been given it.
         OrthoRenderer.setMaxRate(flags, (byte)13);
         client.world.getLocTypes(1236609690).setLayer(flags, (byte)0);
         Category2.categoryLoader.getRegion((byte)-63).getLocTypes(-1620369488).setLayer(flags, (byte)0);
         VariantType.definitions.setRevisionChecked(flags, -1880209085);
         OpType.sharedFont.setCycle(flags, (byte)15);
         ObjectRegion.pendingMenu.setIdAndClear(flags, (byte)-13);
         TimeSettings.setState(flags, 680558489);
         ParamDecoder.setKey(flags, 1857265181);
         ClientSetup.resetCounter(flags, 2115083977);
         LoginHelper.resetCacheLocks(flags, 998270742);
         ScriptTask.setFrameCount(flags, -1442734526);
         client.world.updateScene(193828360);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sb.gl(" + ')');
      }
   }

}
