/*
 * Holds a definition decoded from an opcode stream, and answers lookups and checks against it.
 * readProperty is the single decoder: each of the three read loops hands it opcodes until a zero
 * byte, and computeBounds depends on opcode 15 having filled boundsPairs. meetsConditions and
 * checkConditions test the decoded variable ranges through the two provider objects. getModel and
 * the icon getters load sprites through archiveCache and keep them in its updateLoop, keyed by id
 * and target. Numeric fields are stored scaled and read back through paired factors, so a write
 * factor must stay matched to every factor that reads it.
 */
package unnamed;


public class NpcDefinition {
   public static final int KIND_NONE = 0;
   public int soundIndex;
   int varpBitId;
   public int primaryModelId;
   public String name;
   public int idleAnimId;
   ArchiveCache archiveCache;
   public boolean visibleFlag;
   public boolean interactFlag;
   public int renderDistance;
   public static final int KIND_TWO = 2;
   /**
    * Only opcode 1 replaces this initial value; getModel reads it when primary is false.
    */
   public int secondaryModelId = -1180678691;
   public int rotation;
   public int minY;
   public String description;
   public String[] options;
   public static final int KIND_ONE = 1;
   int spriteId;
   int valueLow;
   int valueHigh;
   int altValueLow;
   int configId;
   public byte[] extraBytes;
   int altValueHigh;
   public int scale;
   int altConfigId;
   /**
    * Interleaved pairs from opcode 15: computeBounds treats even indices as x and odd indices as
    * y.
    */
   public int[] boundsPairs;
   public int minX;
   public int extraInt;
   public int maxX;
   public int maxY;
   int altVarpBitId;
   public int ambientR;
   public int ambientG;
   public int ambientB;
   public int lightness;
   public int idleAnimAltId;
   public int[] extraInts;
   public int colour;
   public boolean resetFlag;
   public int zoom;
   /**
    * Created lazily by opcode 249, so it stays null when that opcode never appears. Entries are
    * IntNode for int params and ParamValue for string params.
    */
   ListenerList params;

   /**
    * Returns defaultValue when no params were decoded or the key is absent. The cast expects an
    * int entry, so a string param under the same key throws ClassCastException.
    */
   public int getParamIntOrDefault(int n, int defaultValue) {
      if (this.params == null) {
         return defaultValue;
      } else {
         IntNode mask = (IntNode) this.params.get((long) n);
         return mask == null ? defaultValue : mask.value * 346095899;
      }

   }

   /**
    * Passes opcodes to readProperty until opcode 0 ends the definition. The dummy argument is not
    * read.
    */
   void readOpcodes(PacketBuffer buffer, byte dummy) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 115);
         if (0 == opcode) {
            return;
         }

         this.readProperty(buffer, opcode, (byte) -28);
      }
   }

   /**
    * Decodes the value of one opcode. Each branch must consume exactly the bytes that belong to
    * its opcode, because the caller reads the next opcode straight after.
    */
   void readProperty(PacketBuffer buffer, int opcode, byte dummy) {
      if (1 == opcode) {
         this.secondaryModelId = buffer.readBigSmart(-1807865533) * 1180678691;
      } else if (opcode == 2) {
         this.primaryModelId = buffer.readBigSmart(-1400598677) * 2029387677;
      } else if (3 == opcode) {
         this.name = buffer.readString(2126059343);
      } else if (4 == opcode) {
         this.colour = buffer.read24BitUnsignedInteger((short) -4516) * -50999047;
      } else if (opcode == 5) {
         this.renderDistance = buffer.read24BitUnsignedInteger((short) -15018) * -1169028301;
      } else if (opcode == 6) {
         this.scale = buffer.readUnsignedByte((byte) 60) * 1724679865;
      } else if (7 == opcode) {
         // Worked example, flagBits 2: bit 0 is clear, so interactFlag becomes false; bit 1 is
         // set, so visibleFlag becomes true. Neither flag is ever set back, so a later opcode 7
         // can only clear interactFlag or set visibleFlag.
         int flagBits = buffer.readUnsignedByte((byte) 114);
         if ((flagBits & 1) == 0) {
            this.interactFlag = false;
         }

         if ((flagBits & 2) == 2) {
            this.visibleFlag = true;
         }
      } else if (opcode == 8) {
         // The byte is read and dropped so that the stream stays aligned for the next opcode.
         buffer.readUnsignedByte((byte) 40);
      } else if (opcode == 9) {
         this.varpBitId = buffer.readUnsignedShort(1044685010) * 1964382577;
         // An unsigned short of 65535 means "none". It is replaced by the same unset value the
         // constructor assigns, which meetsConditions treats as no variable.
         if (this.varpBitId * -140408943 == 65535) {
            this.varpBitId = -1964382577;
         }

         this.configId = buffer.readUnsignedShort(-2015779766) * 1907569185;
         if (65535 == this.configId * 2064962017) {
            this.configId = -1907569185;
         }

         // Inclusive bounds that meetsConditions compares the primary variable's value against.
         this.valueLow = buffer.readInt(1682310531) * -1942998889;
         this.valueHigh = buffer.readInt(-799781947) * -1499104881;
      } else if (opcode >= 10 && opcode <= 14) {
         // Opcodes 10 to 14 fill slots 0 to 4 of the five-slot options array. For example, opcode
         // 12 writes options[2].
         this.options[opcode - 10] = buffer.readString(-1270335063);
      } else {
         if (15 == opcode) {
            // Field order in the stream: count pairs of signed shorts, one int, an int list with its own
            // byte count, then one byte per pair. Changing the order shifts every later opcode.
            int count = buffer.readUnsignedByte((byte) 54);
            this.boundsPairs = new int[count * 2];

            for (int i = 0; i < count * 2; ++i) {
               this.boundsPairs[i] = buffer.readShortUnsigned(-1193715111);
            }

            this.extraInt = buffer.readInt(-1583449054) * 1698490325;
            int extraCount = buffer.readUnsignedByte((byte) 109);
            this.extraInts = new int[extraCount];

            int j;
            for (j = 0; j < this.extraInts.length; ++j) {
               this.extraInts[j] = buffer.readInt(-1003278493);
            }

            // Sized by the pair count read above, not by extraCount.
            this.extraBytes = new byte[count];

            for (j = 0; j < count; ++j) {
               this.extraBytes[j] = buffer.readByte(-692496764);
            }

            return;
         }

         if (16 == opcode) {
            // Can only clear resetFlag; the constructor sets it to true.
            this.resetFlag = false;
         } else if (opcode == 17) {
            this.description = buffer.readString(1855380234);
         } else if (18 == opcode) {
            this.spriteId = buffer.readBigSmart(-1819559996) * -1448978831;
         } else if (opcode == 19) {
            this.zoom = buffer.readUnsignedShort(-1574688775) * 457223247;
         } else if (20 == opcode) {
            // Same 65535-means-none rule as opcode 9, applied to the secondary condition read by
            // meetsConditions.
            this.altVarpBitId = buffer.readUnsignedShort(-4571891) * 1598686325;
            if (65535 == 396405725 * this.altVarpBitId) {
               this.altVarpBitId = -1598686325;
            }

            this.altConfigId = buffer.readUnsignedShort(720667881) * -1128976019;
            if (65535 == this.altConfigId * -1344176027) {
               this.altConfigId = 1128976019;
            }

            this.altValueLow = buffer.readInt(-1564610529) * 607516085;
            this.altValueHigh = buffer.readInt(-1245594189) * -1242706719;
         } else if (opcode == 21) {
            this.rotation = buffer.readInt(1590611214) * 1594764657;
         } else if (opcode == 22) {
            this.lightness = buffer.readInt(993612501) * 2141472105;
         } else if (opcode == 23) {
            this.ambientR = buffer.readUnsignedByte((byte) 90) * -1635319867;
            this.ambientG = buffer.readUnsignedByte((byte) 119) * 1513546477;
            this.ambientB = buffer.readUnsignedByte((byte) 118) * -1877199855;
         } else if (24 == opcode) {
            this.idleAnimId = buffer.readShortUnsigned(-2142312099) * 1203093631;
            this.idleAnimAltId = buffer.readShortUnsigned(-1417484707) * 1656347097;
         } else if (249 == opcode) {
            // keyed params, each either a string or an int value
            int count = buffer.readUnsignedByte((byte) 10);
            // If opcode 249 appears again, the existing map is reused and the new keys are added
            // to it.
            if (this.params == null) {
               int capacity = MathUtils.nextPowerOfTwo(count, -1569778354);
               this.params = new ListenerList(capacity);
            }

            for (int i = 0; i < count; ++i) {
               // A type byte of 1 marks a string value. Any other value reads a 4-byte int
               // instead.
               boolean isString = buffer.readUnsignedByte((byte) 126) == 1;
               int key = buffer.read24BitUnsignedInteger((short) -15471);
               AbstractBuffer param;
               if (isString) {
                  param = new ParamValue(buffer.readString(-898341531));
               } else {
                  param = new IntNode(buffer.readInt(-861137856));
               }

               this.params.put((AbstractBuffer) param, (long) key);
            }

         }
      }
   }

   /**
    * Widens minX, maxX, minY and maxY over the pairs from opcode 15. It does nothing if that
    * opcode never appeared, so call it only after decoding is finished.
    */
   void computeBounds(int dummy) {
      if (this.boundsPairs != null) {
         for (int i = 0; i < this.boundsPairs.length; i += 2) {
            // x and y are checked separately. For the pair (-4, 10), -4 is tested against minX and
            // then maxX, and 10 is tested against minY and then maxY.
            if (this.boundsPairs[i] < this.minX * -811737827) {
               this.minX = this.boundsPairs[i] * -59388619;
            } else if (this.boundsPairs[i] > this.maxX * -1904249099) {
               this.maxX = this.boundsPairs[i] * 58918237;
            }

            if (this.boundsPairs[1 + i] < 1501247487 * this.minY) {
               this.minY = this.boundsPairs[i + 1] * -901462017;
            } else if (this.boundsPairs[1 + i] > this.maxY * 1153747073) {
               this.maxY = 1982035841 * this.boundsPairs[i + 1];
            }
         }
      }

   }

   /**
    * Reads one primary variable and requires its value to lie within valueLow..valueHigh. If a
    * secondary variable is set, its value must also lie within altValueLow..altValueHigh. A side
    * with no variable defined passes.
    */
   public boolean meetsConditions(VarDefinitionProvider provider, VarValueProvider reader, int dummy) {
      int value;
      boolean bool;
      // configId takes precedence over varpBitId. The varbit is only consulted when configId is
      // unset.
      if (2064962017 * this.configId != -1) {
         VarDefinition change = provider.resolveChange(VarSource.INTERFACE_SOURCE, 2064962017 * this.configId, 620770988);
         value = reader.evaluateChange(change, (byte) 45);
      } else {
         if (-1 == -140408943 * this.varpBitId) {
            return true;
         }

         VarpBitDefinitions bit = provider.getVarpBit(this.varpBitId * -140408943, 2115931730);
         value = reader.evaluateVarpBit(bit, 1296630574);
      }

      // Both bounds are inclusive. With valueLow 3 and valueHigh 5, the values 3, 4 and 5 pass and
      // 6 fails.
      if (value >= -1830400217 * this.valueLow && value <= this.valueHigh * -505969297) {
         bool = false;
         int altValue;
         if (-1 != this.altConfigId * -1344176027) {
            VarDefinition dataChange = provider.resolveChange(VarSource.INTERFACE_SOURCE, -1344176027 * this.altConfigId, 620770988);
            altValue = reader.evaluateChange(dataChange, (byte) -125);
         } else {
            // With no secondary variable, the primary range check alone decides the result.
            if (-1 == 396405725 * this.altVarpBitId) {
               return true;
            }

            VarpBitDefinitions altBit = provider.getVarpBit(396405725 * this.altVarpBitId, 2115931730);
            altValue = reader.evaluateVarpBit(altBit, 1897956267);
         }

         if (altValue >= -981921635 * this.altValueLow && altValue <= 1234990881 * this.altValueHigh) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns a cached sprite for the chosen model id, or loads and caches one, or returns null.
    */
   public CachedSprite getModel(DrawTarget2 target, boolean primary, int dummy) {
      int modelId = primary ? 1197440693 * this.primaryModelId : this.secondaryModelId * -282868341;
      // Multiplication binds tighter than the shift and the shift tighter than OR, so the target
      // id sits above bit 29. For example, model 42 with target id 1 gives 42 | 536870912 =
      // 536870954, which keeps different targets' entries apart.
      int cacheKey = modelId | 2080690707 * target.targetId << 29;
      CachedSprite model = (CachedSprite) this.archiveCache.updateLoop.getValue((long) cacheKey);
      if (model != null) {
         return model;
      } else if (!this.archiveCache.archiveStore.contains(modelId, 1846146995)) {
         return null;
      } else {
         Sprite sprite = SpriteLoader.load(this.archiveCache.archiveStore, modelId, 0);
         // A failed load is not cached either, so a later call retries it.
         if (sprite != null) {
            model = target.toCachedSprite(sprite, true);
            this.archiveCache.updateLoop.put(model, (long) cacheKey);
         }

         return model;
      }
   }

   /**
    * Uses the same cache flow as getModel but for spriteId. OR-ing in 131072 keeps icon keys apart
    * from getModel keys for ids below that value. Unlike getModel, it attempts the load whatever
    * contains returns.
    */
   public CachedSprite getIconModel(DrawTarget2 target, int dummy) {
      CachedSprite icon = (CachedSprite) this.archiveCache.updateLoop.getValue((long) (131072 | this.spriteId * 117877393 | 2080690707 * target.targetId << 29));
      if (icon != null) {
         return icon;
      } else {
         this.archiveCache.archiveStore.contains(this.spriteId * 117877393, 1846146995);
         Sprite sprite = SpriteLoader.load(this.archiveCache.archiveStore, this.spriteId * 117877393, 0);
         if (sprite != null) {
            icon = target.toCachedSprite(sprite, true);
            this.archiveCache.updateLoop.put(icon, (long) (131072 | this.spriteId * 117877393 | 2080690707 * target.targetId << 29));
         }

         return icon;
      }
   }

   /**
    * Same lookup as getParamIntOrDefault; the dummy argument is ignored.
    */
   public int getParamIntOrFallback(int n, int fallback, int dummy) {
      if (this.params == null) {
         return fallback;
      } else {
         IntNode mask = (IntNode) this.params.get((long) n);
         return mask == null ? fallback : mask.value * 346095899;
      }
   }

   /**
    * Returns fallback when params is null or the key is missing. The cast expects a ParamValue, so
    * an int param under this key throws ClassCastException.
    */
   public String getParamStringOrDefault(int n, String fallback, byte dummy) {
      if (this.params == null) {
         return fallback;
      } else {
         ParamValue value = (ParamValue) this.params.get((long) n);
         return value == null ? fallback : (String) value.value;
      }
   }

   /**
    * Same zero-terminated loop as readOpcodes.
    */
   void readTrailingOpcodes(PacketBuffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 16);
         if (opcode == 0) {
            return;
         }

         this.readProperty(buffer, opcode, (byte) -21);
      }
   }

   /**
    * Defaults used when the stream omits an opcode. The varbit, config and sprite fields start at
    * their unset values, and both flags start with interaction enabled.
    */
   NpcDefinition() {
      this.primaryModelId = -2029387677;
      this.renderDistance = 1169028301;
      this.scale = 0;
      this.interactFlag = true;
      this.visibleFlag = false;
      // Five slots, matching opcodes 10 to 14.
      this.options = new String[5];
      this.spriteId = 1448978831;
      this.varpBitId = -1964382577;
      this.configId = -1907569185;
      this.altVarpBitId = -1598686325;
      this.altConfigId = 1128976019;
      this.minX = -2088095029;
      this.minY = -1246021631;
      // MIN_VALUE multiplied by any odd factor stays MIN_VALUE, so the read-back maxX and maxY
      // start below every coordinate.
      this.maxX = Integer.MIN_VALUE;
      this.maxY = Integer.MIN_VALUE;
      this.ambientR = 1635319867;
      this.ambientG = -1513546477;
      this.ambientB = 1877199855;
      this.resetFlag = true;
      this.zoom = -457223247;
   }

   /**
    * Same lookup as getParamIntOrDefault, without the dummy argument.
    */
   public int getParamIntOrDefaultValue(int key, int defaultValue) {
      if (this.params == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode) this.params.get((long) key);
         return node == null ? defaultValue : node.value * 346095899;
      }
   }

   /**
    * Same behaviour as getIconModel, without the dummy argument.
    */
   public CachedSprite getIconModelFor(DrawTarget2 target) {
      CachedSprite cached =
            (CachedSprite) this.archiveCache.updateLoop.getValue((long) (131072 | this.spriteId * 117877393 | target.targetId * 2080690707 << 29));
      if (cached != null) return cached;

      this.archiveCache.archiveStore.contains(this.spriteId * 117877393, 1846146995);

      Sprite sprite = SpriteLoader.load(this.archiveCache.archiveStore, this.spriteId * 117877393, 0);
      if (sprite != null) {
         cached = target.toCachedSprite(sprite, true);
         this.archiveCache.updateLoop
               .put(cached, (long) (131072 | this.spriteId * 117877393 | target.targetId * 2080690707 << 29));
      }
      return cached;
   }

   /**
    * Same behaviour as getIconModel and getIconModelFor.
    */
   public CachedSprite getIconModelCached(DrawTarget2 target) {
      CachedSprite cached =
            (CachedSprite) this.archiveCache.updateLoop.getValue((long) (131072 | this.spriteId * 117877393 | target.targetId * 2080690707 << 29));
      if (cached != null) return cached;

      this.archiveCache.archiveStore.contains(this.spriteId * 117877393, 1846146995);

      Sprite sprite = SpriteLoader.load(this.archiveCache.archiveStore, this.spriteId * 117877393, 0);
      if (sprite != null) {
         cached = target.toCachedSprite(sprite, true);
         this.archiveCache.updateLoop
               .put(cached, (long) (131072 | this.spriteId * 117877393 | target.targetId * 2080690707 << 29));
      }
      return cached;
   }

   /**
    * Same decision as meetsConditions, with the range failure written as an early return.
    */
   public boolean checkConditions(VarDefinitionProvider provider, VarValueProvider reader) {
      int value;
      boolean bool;
      if (2064962017 * this.configId != -1) {
         VarDefinition change = provider.resolveChange(VarSource.INTERFACE_SOURCE, 2064962017 * this.configId, 620770988);
         value = reader.evaluateChange(change, (byte) 15);
      } else {
         if (-1 == -140408943 * this.varpBitId) {
            return true;
         }

         VarpBitDefinitions bit = provider.getVarpBit(this.varpBitId * -140408943, 2115931730);
         value = reader.evaluateVarpBit(bit, 1613366423);
      }

      if (value >= -1830400217 * this.valueLow && value <= this.valueHigh * -505969297) bool = false;
      else return false;

      int altValue;
      if (-1 != this.altConfigId * -1344176027) {
         VarDefinition dataChange = provider.resolveChange(VarSource.INTERFACE_SOURCE, -1344176027 * this.altConfigId, 620770988);
         altValue = reader.evaluateChange(dataChange, (byte) -125);
      } else {
         if (-1 == 396405725 * this.altVarpBitId) {
            return true;
         }

         VarpBitDefinitions altBit = provider.getVarpBit(396405725 * this.altVarpBitId, 2115931730);
         altValue = reader.evaluateVarpBit(altBit, 1924789651);
      }

      if (altValue >= -981921635 * this.altValueLow && altValue <= 1234990881 * this.altValueHigh) return true;
      else return false;
   }

   /**
    * Same zero-terminated loop as readOpcodes.
    */
   void readRemainingOpcodes(PacketBuffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 17);
         if (opcode == 0) {
            return;
         }

         this.readProperty(buffer, opcode, (byte) -57);
      }
   }

   /**
    * Chooses altMovement when useAltMovement is set, and hands its component and flags to
    * executeStringOp together with the state.
    */
   static final void applyMovementState(ScriptState state, int unused) {
      MovementData movementData = state.useAltMovement ? state.altMovement : state.movement;
      InterfaceComponent component = movementData.component;
      ClientFlags flags = movementData.flags;
      ActiveSession.executeStringOp(component, flags, state, -1512029440);
   }

   static final void pushMovementValue(ScriptState state, byte num) {
      MovementData movementData = state.useAltMovement ? state.altMovement : state.movement;
      InterfaceComponent interfaceComponent = movementData.component;
      // Pushes the component id onto the int stack: the size grows by one step, and the value is
      // written to the new top slot.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1990540469 * interfaceComponent.componentId;
   }

   static final void sendGameMessage(ScriptState ctx, int dummy) {
      // Subtracting three push steps pops three ints. The first of them is the deepest.
      ctx.intStackSize -= 1497406113;
      int first = ctx.intStack[ctx.intStackSize * 1861835811];
      int second = ctx.intStack[ctx.intStackSize * 1861835811 + 1];
      int third = ctx.intStack[1861835811 * ctx.intStackSize + 2];
      // The first two values are packed as first << 16 | second. For example, 5 and 3 give 327683;
      // the third value is passed alongside.
      LoginManager.queueObjectAction(7, first << 16 | second, third, "", 1090198052);
   }

   static boolean isClientReady(int unused) {
      return ArchiveCache
            .canOpenInterface(CursorDefinition.cursorHolder.archiveIndex, (byte) -34);
   }

   /**
    * Rebuilds the tracked NPC list from a bit stream. An 8-bit count says how many previously
    * tracked NPCs are still being sent. Each one gets a keep or update bit, then a 2-bit type that
    * may queue walk steps, mark it for an update pass, or remove it.
    */
   static final void updateLocalNpcs(int unused) {
      PacketReader buffer = client.connection.buffer;
      buffer.markPositionChecked(1413084173);
      int localNpcSize = buffer.readBitsChecked(8, -1881851086);
      int i;
      // Tracked NPCs past the new count are pushed onto the removal stack.
      if (localNpcSize < 1951604151 * client.npcIndexCount) {
         for (i = localNpcSize; i < 1951604151 * client.npcIndexCount; ++i) {
            client.npcRemoveStack[(client.npcRemoveCount -= 2116948875) * -573864995 - 1] = client.localNpcIndices[i];
         }
      }

      // The count may shrink but never grow here; a larger count throws, because new NPCs cannot
      // be added by this pass.
      if (localNpcSize > 1951604151 * client.npcIndexCount) {
         throw new RuntimeException();
      } else {
         client.localNpcCount = 0;

         for (i = 0; i < localNpcSize; ++i) {
            int npcIndex = client.localNpcIndices[i];
            NPC npc = (NPC) ((ParamValue) client.npcMap.get((long) npcIndex)).value;
            // A 0 bit keeps the NPC with no movement and no update, only refreshing updateCycle.
            int needsUpdate = buffer.readBitsChecked(1, -2032884068);
            if (needsUpdate == 0) {
               client.localNpcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcIndex;
               npc.updateCycle = client.cycle * 815622233;
            } else {
               // 0: update only, 1: walk step, 2: run or slow walk, 3: remove
               int updateType = buffer.readBitsChecked(2, -1755301418);
               Direction2 direction;
               if (updateType == 0) {
                  client.localNpcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcIndex;
                  npc.updateCycle = client.cycle * 815622233;
                  client.npcUpdateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = npcIndex;
               } else {
                  Direction2 direction2;
                  if (updateType == 1) {
                     client.localNpcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcIndex;
                     npc.updateCycle = client.cycle * 815622233;
                     // The 3-bit value is a key looked up among the Direction2 values.
                     direction = (Direction2) ListUtil.findByKey(ObjectCache.getValues(100573097),
                           buffer.readBitsChecked(3, -2074666413), (byte) -3);
                     npc.queueWalkStep(direction, MovementType.WALK.moveByte, 2018718480);
                     // One extra bit tells whether this NPC also joins the update list.
                     int flag = buffer.readBitsChecked(1, -1876760583);
                     if (1 == flag) {
                        client.npcUpdateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = npcIndex;
                     }
                  } else if (2 == updateType) {
                     client.localNpcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcIndex;
                     npc.updateCycle = client.cycle * 815622233;
                     int moveType = buffer.readBitsChecked(1, -1878095507);
                     int flag;
                     // A 1 queues two RUN steps, each with its own 3-bit direction; a 0 queues one
                     // WALK_SLOW step.
                     if (moveType == 1) {
                        direction = (Direction2) ListUtil.findByKey(ObjectCache.getValues(100573097),
                              buffer.readBitsChecked(3, -1851043178), (byte) -54);
                        npc.queueWalkStep(direction, MovementType.RUN.moveByte, 54234778);
                        direction2 = (Direction2) ListUtil.findByKey(ObjectCache.getValues(100573097),
                              buffer.readBitsChecked(3, -1849144685), (byte) -43);
                        npc.queueWalkStep(direction2, MovementType.RUN.moveByte, 264129314);
                     } else {
                        direction = (Direction2) ListUtil.findByKey(ObjectCache.getValues(100573097),
                              buffer.readBitsChecked(3, -2002197190), (byte) -107);
                        npc.queueWalkStep(direction, MovementType.WALK_SLOW.moveByte, 143699792);
                     }

                     flag = buffer.readBitsChecked(1, -2053752644);
                     if (1 == flag) {
                        client.npcUpdateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = npcIndex;
                     }
                  } else if (updateType == 3) {
                     // A removed NPC is not re-added to localNpcIndices, so it drops out of the
                     // rebuilt list.
                     client.npcRemoveStack[(client.npcRemoveCount -= 2116948875) * -573864995 - 1] = npcIndex;
                  }
               }
            }
         }

      }
   }

   /**
    * Builds an argument array from a type string, with one slot per character plus slot 0. Slot 0
    * holds an int popped last; when that int is -1, the whole result is null.
    */
   static final Object[] buildScriptArgs(String argString, ScriptState scriptState, byte dummy) {
      Object[] args = new Object[argString.length() + 1];

      int intValue;
      // Filled from the last slot backwards, because each stack returns the last pushed argument
      // first. Character code 115 takes from the object stack, 167 from the long stack, and
      // anything else from the int stack.
      for (intValue = args.length - 1; intValue >= 1; --intValue) {
         if (argString.charAt(intValue - 1) == 115) {
            args[intValue] = scriptState.objectStack[(scriptState.objectStackSize -= 1287635885) * 801282085];
         } else if (argString.charAt(intValue - 1) == 167) {
            args[intValue] = new Long(scriptState.longStack[(scriptState.longStackSize -= 1239583623) * -238466505]);
         } else {
            args[intValue] = new Integer(scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811]);
         }
      }

      // This int sits below all the arguments on the stack, so it must be popped after them.
      intValue = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
      if (intValue != -1) {
         args[0] = new Integer(intValue);
      } else {
         args = (Object[]) null;
      }

      return args;
   }

   /**
    * Sums counts[i] over every i whose keys[i] equals keyFilter. For example, keys {4, 7, 4} with
    * counts {2, 1, 5} and a filter of 4 give 7. A null load or a filter of -1 gives 0. The keys
    * array must be at least as long as counts.
    */
   public static int sumCountsForKey(int id, int keyFilter, boolean flag, int dummy) {
      ItemCounts itemCounts = ConfigLoader.load(id, flag, -1574703804);
      if (itemCounts == null) return 0;
      if (-1 == keyFilter) return 0;
      int count = 0;
      for (int i = 0; i < itemCounts.counts.length; i++) {
         if (itemCounts.keys[i] == keyFilter) {
            count += itemCounts.counts[i];
         }
      }
      return count;
   }

   /**
    * Pushes 0 onto the int stack, growing it by one step.
    */
   static final void pushZero(ScriptState ctx, byte unused) {
      ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
   }
}
