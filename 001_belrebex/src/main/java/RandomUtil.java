/*
 * Holds static helpers that script instructions call with a ScriptState; each one pops from or
 * pushes to its integer stack. It also has a helper that derives a rate from a stored tick period.
 * Its constructor throws, so the class is never instantiated.
 */
package unnamed;
public class RandomUtil {
   /**
    * Twenty named integer constants, each equal to the number in its name.
    */
   public static final int OPCODE_0 = 0;
   public static final int OPCODE_18 = 18;
   public static final int OPCODE_17 = 17;
   public static final int OPCODE_15 = 15;
   public static final int OPCODE_8 = 8;
   public static final int OPCODE_7 = 7;
   public static final int OPCODE_6 = 6;
   public static final int OPCODE_9 = 9;
   public static final int OPCODE_3 = 3;
   public static final int OPCODE_2 = 2;
   public static final int OPCODE_14 = 14;
   public static final int OPCODE_11 = 11;
   public static final int OPCODE_13 = 13;
   public static final int OPCODE_12 = 12;
   public static final int OPCODE_19 = 19;
   public static final int OPCODE_4 = 4;
   public static final int OPCODE_10 = 10;
   public static final int OPCODE_1 = 1;
   public static final int OPCODE_16 = 16;
   public static final int OPCODE_5 = 5;
   public static IndexedArchive archive;

   RandomUtil() throws Throwable {
      throw new Error();
   }

   /**
    * Divides one billion by the product of the stored period field and a fixed multiplier. var0 is
    * not read.
    */
   public static final int getTickRate(byte var0) {
      return (int)(1000000000L / (ViewportSize.tickPeriodNanos * 4091044282296989257L));
   }

   /**
    * Pops an index and pushes a replacement. It pushes the entry's value when the scaled list
    * state equals 2 and the index is below the scaled entry count, and 0 otherwise.
    */
   static final void pushObjectProperty(ScriptState var0, byte var1) {
      int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
      if (2 == -1008976885 * client.entryListState && var2 < -1265487655 * client.entryCount) {
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = -274009979 * client.entries[var2].value;
      } else {
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = 0;
      }

   }

   /**
    * Takes the current component and level from the secondary queue when the state's secondary
    * flag is set, otherwise from the primary one. It hands both, with the state, to
    * CacheStore.setLabelIfChanged.
    */
   static final void runScriptCommand(ScriptState var0, byte var1) {
      TileCursor var2 = var0.secondary ? var0.secondaryQueue : var0.primaryQueue;
      ComponentState var3 = var2.current;
      ClientFlags var4 = var2.level;
      CacheStore.setLabelIfChanged(var3, var4, var0, 1889819805);
   }

   /**
    * When FileUtils.interfaceAdapter is set, pushes 1 and records the adapter both on the state
    * and in its properties under ACTIVE_ADAPTER. Otherwise it pushes 0 and leaves the state's
    * adapter as it was.
    */
   static final void pushActiveInterface(ScriptState scriptState, int unused) {
      if (FileUtils.interfaceAdapter != null) {
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
         scriptState.adapter = FileUtils.interfaceAdapter;
         scriptState.properties.put(ObjectSourceType.ACTIVE_ADAPTER, ScriptVarType.createAdapter(scriptState.adapter, (short)-26755));
      } else {
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
      }
   }
}
