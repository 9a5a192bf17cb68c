/*
 * Holds a definition read from an opcode stream: decode reads opcodes until 0, maps those found
 * among OperatorType values to changes of type, enabled or model, and hands the rest to the
 * subclass's decodeExtra. The get*Value methods all return the RecordKind context's resolveValue
 * for this object, and the is* checks all need both context and model non-null. Static helpers
 * clear ComponentState caches, format image tags and push cursor or player data onto a
 * ScriptState.
 */
package unnamed;

public abstract class StringLookup implements ValueProvider {
   public boolean enabled;
   public final int id;
   public SessionUtils model;
   public ModeValue type = ModeValue.DEFAULT_MODE;
   public final RecordKind context;

   public Object getDisplayValue() {
      return context.resolveValue(this, (byte)0);
   }

   StringLookup(RecordKind context, int id) {
      this.enabled = true;
      this.context = context;
      // Stored multiplied by a constant, like the other scaled fields.
      this.id = id * -504644665;
   }

   /**
    * Receives opcodes with no OperatorType match and must consume their payload, or decode reads
    * payload bytes as opcodes.
    */
   abstract void decodeExtra(PacketBuffer buffer, int opcode, int unused);

   boolean isLinked(int unused) {
      // model stays null until decode reads an opcode whose code is 4, so this is false before
      // then.
      return null != this.context && null != this.model;
   }

   public Object getValueFor(short unused) {
      return this.context.resolveValue(this, (byte)0);
   }

   abstract void readOpcodeValue(PacketBuffer buffer, int opcode);

   boolean isComplete() {
      return null != this.context && null != this.model;
   }

   boolean isAttached() {
      return null != this.context && null != this.model;
   }

   boolean isInitialized() {
      return null != this.context && null != this.model;
   }

   public Object getTextValue() {
      return this.context.resolveValue(this, (byte)0);
   }

   public Object getStateValue() {
      return this.context.resolveValue(this, (byte)0);
   }

   public Object getHeightValue() {
      return this.context.resolveValue(this, (byte)0);
   }

   public void decode(PacketBuffer buffer, int check) {
      while(true) {
         // opcode 0 ends the definition
         int opcode = buffer.readUnsignedByte((byte)14);
         if (0 == opcode) {
            if (check == 1946442351) {
               throw new IllegalStateException();
            }

            return;
         }

         // A null result means the opcode belongs to the subclass.
         OperatorType operator = (OperatorType)IndexedSlot.findByKey(OperatorType.values(), opcode, (byte)-40);
         if (null != operator) {
            int code = operator.code * 1512359491;
            if (0 == code) {
               // Reads one byte and uses it to select the mode from IntValueEntry.getTypes().
               this.type = (ModeValue)IndexedSlot.findByKey(IntValueEntry.getTypes(697629036), buffer.readUnsignedByte((byte)120), (byte)-48);
               continue;
            }

            if (1 == code) {
               // The byte is read and looked up only to consume it; the result is discarded.
               IndexedSlot.findByKey(LoadState2.getSupportedTypes(-1437780929), buffer.readUnsignedByte((byte)97), (byte)-65);
               continue;
            }

            if (2 == code) {
               // Code 2 has no payload.
               continue;
            }

            if (3 == code) {
               this.enabled = false;
               continue;
            }

            if (4 == code) {
               // An unknown model byte either returns or throws, depending on check.
               int modelId = buffer.readUnsignedByte((byte)41);
               this.model = (SessionUtils)IndexedSlot.findByKey(SessionUtils.values((byte)-95), modelId, (byte)-99);
               if (this.model == null) {
                  if (check == 1946442351) {
                     return;
                  }

                  throw new IllegalStateException("");
               }
               continue;
            }

            if (5 == code) {
               // Reads and discards a string payload.
               buffer.readCString7(37539540);
               continue;
            }

            // A matched operator whose code is not 0 to 5 aborts decoding.
            throw new IllegalStateException("");
         }

         this.decodeExtra(buffer, opcode, -9555981);
      }
   }

   public Object getRowValue() {
      return this.context.resolveValue(this, (byte)0);
   }

   public static void initConfigs(byte unused) {
      // Clears all four ComponentState caches.
      ComponentState.largeCache.clear((byte)1);
      ComponentState.modelCache.clear((byte)1);
      ComponentState.smallCache.clear((byte)1);
      ComponentState.tinyCache.clear((byte)1);
   }

   public static String formatImageTag(int imageId, int unused) {
      // For imageId 12 this gives "<img=12>".
      return "<img=" + imageId + ">";
   }

   static final void pushEnumValue(ScriptState script, int check) {
      // With no target, nothing is pushed unless check is below the threshold, in which case two
      // -1 values are pushed.
      Cursor target = RotatingSpriteController.findActiveTarget(1362271522);
      if (target == null) {
         if (check >= -218459289) {
            return;
         }

         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1;
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1;
      } else {
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -947824067 * target.elementId;
         // Packs count from bit 28, absolute x at bits 14 to 27 and absolute y in the low bits;
         // for count 1, x 3200 and y 3200 this is 268435456 | 52428800 | 3200 = 320867456.
         int packed = target.count * 1303377427 << 28 | target.mapX * 2108287189 + LocRegistry.baseX << 14 | -261876659 * target.mapY + LocRegistry.baseY;
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = packed;
      }
   }

   static final void pushClientState(ScriptState script, int unused) {
      // Pushes onto the object stack; the cast requires the script's connection to be a Player2.
      script.values[(script.count += 1287635885) * 801282085 - 1] = ((Player2)script.connection).getFullName(true, 1664239402);
   }
}
