/*
 * Implements script-interpreter handlers that take an id from the int stack of a ScriptState, look
 * up a ScriptValue in Registry.table and push one of its fields, an element of one of its arrays,
 * an array's length or the 1/0 result of one of its predicates. Int results go to intStack and
 * strings go to values, with positions computed from intStackSize and count multiplied by fixed
 * constants. resolveValue also looks up a ParamDefinition to choose which stack gets the result.
 * The other static methods call init on a long list of shared components, test characters, format
 * day/month/year text and read length-prefixed strings from a PacketBuffer.
 */
package unnamed;

/**
 * Script opcode handlers that read fields of definitions looked up by id and push the results
 * onto the script state's int or object stack.
 */
public final class ScriptOps2 {

   public static IndexedArchive registryHolder;

   static int tickCounter;

   /**
    * Replaces the definition id on top of the int stack with 1 when the definition's enabled flag
    * is set and 0 otherwise, so the stack height does not change.
    */
   static void loadBooleanField(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[-1 + 1861835811 * shadowState.intStackSize], 858151279);
      shadowState.intStack[-1 + 1861835811 * shadowState.intStackSize] = definition.enabled ? 1 : 0;
   }

   /**
    * Subtracts from the size before indexing, so the computed index is the slot that held the id;
    * count is raised before the top object index is taken, so the label lands in the new top slot
    * of values.
    */
   static void loadLabel(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -1088425027);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.label;
   }

   /**
    * Takes the definition id from the slot below the top and an index from the top, writes
    * intTable[index] over the id and then drops the index slot. With id 42 under index 3,
    * definition 42's intTable[3] ends up where 42 was. An index outside intTable throws
    * ArrayIndexOutOfBoundsException, which is not caught here.
    */
   static void loadIntTableObject(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 950185515);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same pop-then-push shape as loadLabel, but pushes the definition's tag onto the object stack.
    */
   static void loadTag(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -872489224);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.tag;
   }

   /**
    * Overwrites the top id with the definition's scale field multiplied by 2140747383, keeping the
    * int stack height.
    */
   static void loadScale(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[-1 + shadowState.intStackSize * 1861835811], 1948126885);
      shadowState.intStack[-1 + shadowState.intStackSize * 1861835811] = definition.scale * 2140747383;
   }

   /**
    * Overwrites the top id with the definition's offset field multiplied by 685075813.
    */
   static void loadOffset(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], 1008303753);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.offset * 685075813;
   }

   /**
    * Passes GameDefaults.base and the top int to matches; the result overwrites the id below as 1
    * or 0, and the top slot is then dropped.
    */
   static void invokeMatchesCheck(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -1481060276);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matches(GameDefaults.base, shadowState.intStack[1861835811 * shadowState.intStackSize - 1], (byte) 125) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Identical to loadLabel apart from the second argument passed to Registry.table.get.
    */
   static void loadLabelCopy(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 1563751861);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.label;
   }

   /**
    * Lowers the size to read the id, then raises it again and writes at the new top minus one,
    * which is the same slot, so the net height is unchanged. A null matrix gives 0 instead of
    * throwing.
    */
   static void matrixLength(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -603692400);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.matrix ? 0 : definition.matrix.length;
   }

   /**
    * Same pop-and-push-back shape as matrixLength, measuring ys; a null ys gives 0.
    */
   static void ysLength(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -1988993353);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.ys ? 0 : definition.ys.length;
   }

   /**
    * Same two-operand intTable read as loadIntTableObject, differing only in the argument to get.
    */
   static void loadIntTableElement(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1786593771);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Another copy of the intTable element read in loadIntTableObject.
    */
   static void loadIntTableSlot(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1616608777);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Another copy of the intTable element read in loadIntTableObject.
    */
   static void loadIntTableItem(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -2025068377);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * isSet takes no operand from the script, so the 1/0 result simply replaces the id and the
    * height stays the same.
    */
   static void invokeIsSet(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -1477873726);
      shadowState.intStack[1861835811 * shadowState.intStackSize - 1] = definition.isSet(GameDefaults.base, (byte) 1) ? 1 : 0;
   }

   /**
    * Another copy of the intTable element read in loadIntTableObject.
    */
   static void loadIntTableValue(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -790057234);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Reads the id and index from the two top int slots and pushes strTable[index] onto the object
    * stack, then subtracts 998270742, twice the 499135371 used by the one-operand pops, so both
    * ints are consumed. With id 42 under index 3, the int stack loses both and values gains
    * definition 42's strTable[3].
    */
   static void loadStrTableEntry(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1412701763);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.strTable[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 998270742;
   }

   /**
    * Uses the top int to pick a row of matrix and puts element 1 of that row where the id was.
    * Unlike matrixLength, a null matrix throws NullPointerException, and a row shorter than two
    * throws ArrayIndexOutOfBoundsException.
    */
   static void loadMatrixSecond(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 480839244);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][1];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as matrixLength: a null matrix gives 0.
    */
   static void matrixLength2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 1927518294);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.matrix ? 0 : definition.matrix.length;
   }

   /**
    * Construction always ends in an Error: the catch handles only RuntimeException, which Error is
    * not, so the Error passes through without being wrapped.
    */
   ScriptOps2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.<init>(").append(')').toString());
      }
   }

   /**
    * Puts intTable's length in the id's slot, or 0 when intTable is null; the net int stack height
    * is unchanged.
    */
   static void intTableLengthAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -472116247);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.intTable ? 0 : definition.intTable.length;
   }

   /**
    * Like loadMatrixSecond but returns element 0 of the selected row.
    */
   static void loadMatrixFirst(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1450454682);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][0];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadMatrixFirst except for the argument to get.
    */
   static void loadMatrixFirstAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -231236784);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][0];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadMatrixSecond except for the argument to get.
    */
   static void loadMatrixSecondAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 2033244981);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][1];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadMatrixSecond except for the argument to get.
    */
   static void loadMatrixSecondAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 281497634);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][1];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadMatrixSecond except for the argument to get.
    */
   static void loadMatrixSecondAlt3(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -514372835);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matrix[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]][1];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Overwrites the top id with the definition's stride field multiplied by -1897588319.
    */
   static void loadStride(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[-1 + shadowState.intStackSize * 1861835811], 848556241);
      shadowState.intStack[-1 + shadowState.intStackSize * 1861835811] = definition.stride * -1897588319;
   }

   static void loadIntTableItem2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 76165129);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.intTable[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]];
      shadowState.intStackSize -= 499135371;
   }

   /**
    * The top int is the flag argument to hasFlag, together with GameDefaults.base; the 1/0 result
    * overwrites the id and the flag slot is dropped.
    */
   static void invokeHasFlag(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 2], 1124767519);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.hasFlag(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -1802162421) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadStrTableEntry: both ints are consumed and one string is pushed.
    */
   static void loadStrTableEntryAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -395506221);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.strTable[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]];
      shadowState.intStackSize -= 998270742;
   }

   /**
    * Differs from invokeHasFlag only in the last arguments passed to get and hasFlag.
    */
   static void invokeHasFlagAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 2], 1351150667);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.hasFlag(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -2122662344) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * The 1/0 result of test(GameDefaults.base) replaces the id in place.
    */
   static void invokeTest(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], -1061670672);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.test(GameDefaults.base, (byte) 4) ? 1 : 0;
   }

   /**
    * Indexes the definition's names array instead of strTable; otherwise it consumes both ints and
    * pushes the string, as loadStrTableEntry does.
    */
   static void loadName(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -365983569);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.names[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 998270742;
   }

   /**
    * Same as matrixLength: a null matrix gives 0.
    */
   static void matrixLength3(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 201818894);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.matrix ? 0 : definition.matrix.length;
   }

   /**
    * Differs from invokeMatchesCheck only in the byte passed to matches and the argument to get.
    */
   static void invokeMatchesAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1576390178);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matches(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], (byte) 126) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Differs from invokeMatchesCheck only in the byte passed to matches and the argument to get.
    */
   static void invokeMatchesAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -1745789456);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.matches(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], (byte) 99) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same in-place 1/0 replacement as invokeTest.
    */
   static void invokeTestAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], -1300976814);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.test(GameDefaults.base, (byte) 4) ? 1 : 0;
   }

   /**
    * Puts the length of indices where the id was, or 0 when indices is null.
    */
   static void indicesLength(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 1867200553);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.indices ? 0 : definition.indices.length;
   }

   /**
    * Same as indicesLength apart from the argument to get.
    */
   static void indicesLengthAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 1724744818);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.indices ? 0 : definition.indices.length;
   }

   /**
    * Same as indicesLength apart from the argument to get.
    */
   static void indicesLengthAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], 1469169384);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.indices ? 0 : definition.indices.length;
   }

   /**
    * Same operand layout as invokeHasFlag: the flag is on top and the id is below it.
    */
   static void invokeHasFlagAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 514887061);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.hasFlag(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -1756344656) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Passes the top int to contains; the 1/0 answer replaces the id and the int stack shrinks by
    * one slot.
    */
   static void invokeContains(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -1282067827);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.contains(GameDefaults.base, shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 770055192) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as loadStrTableEntry: both ints are consumed and one string is pushed.
    */
   static void loadStrTableEntryAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -818779730);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.strTable[shadowState.intStack[shadowState.intStackSize * 1861835811 - 1]];
      shadowState.intStackSize -= 998270742;
   }

   /**
    * Passes the top int to verify, writes the 1/0 result over the id and drops the top slot.
    */
   static void invokeVerify(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], -1629285484);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 2] = definition.verify(GameDefaults.base, shadowState.intStack[1861835811 * shadowState.intStackSize - 1], -257381044) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * check takes only GameDefaults.base, so the id is replaced in place by 1 or 0.
    */
   static void invokeCheck(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -1700269652);
      shadowState.intStack[1861835811 * shadowState.intStackSize - 1] = definition.check(GameDefaults.base, -641572097) ? 1 : 0;
   }

   /**
    * Same in-place check as invokeCheck.
    */
   static void invokeCheckAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -1671455445);
      shadowState.intStack[1861835811 * shadowState.intStackSize - 1] = definition.check(GameDefaults.base, -641572097) ? 1 : 0;
   }

   /**
    * Same as loadName: an index into names, with both ints consumed.
    */
   static void loadNameAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 2120806734);
      shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = definition.names[shadowState.intStack[1861835811 * shadowState.intStackSize - 1]];
      shadowState.intStackSize -= 998270742;
   }

   /**
    * Same in-place check as invokeCheck.
    */
   static void invokeCheckAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 1949287996);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.check(GameDefaults.base, -641572097) ? 1 : 0;
   }

   /**
    * Same in-place check as invokeCheck.
    */
   static void invokeCheckAlt3(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 1680908915);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.check(GameDefaults.base, -641572097) ? 1 : 0;
   }

   /**
    * Same in-place isSet result as invokeIsSet.
    */
   static void invokeIsSetAlt(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 488775264);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.isSet(GameDefaults.base, (byte) 1) ? 1 : 0;
   }

   /**
    * Same in-place check as invokeCheck.
    */
   static void invokeCheckAlt4(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 97240087);
      shadowState.intStack[1861835811 * shadowState.intStackSize - 1] = definition.check(GameDefaults.base, -641572097) ? 1 : 0;
   }

   /**
    * Same in-place test result as invokeTest.
    */
   static void invokeTestAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * shadowState.intStackSize - 1], 79811446);
      shadowState.intStack[shadowState.intStackSize * 1861835811 - 1] = definition.test(GameDefaults.base, (byte) 4) ? 1 : 0;
   }

   /**
    * Same operand layout as invokeHasFlag.
    */
   static void invokeHasFlagAlt3(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[shadowState.intStackSize * 1861835811 - 2], 1020658100);
      shadowState.intStack[1861835811 * shadowState.intStackSize - 2] = definition.hasFlag(GameDefaults.base, shadowState.intStack[shadowState.intStackSize * 1861835811 - 1], -2137042733) ? 1 : 0;
      shadowState.intStackSize -= 499135371;
   }

   /**
    * Same as intTableLengthAlt: a null intTable gives 0.
    */
   static void intTableLengthAlt2(ScriptState shadowState) {
      ScriptValue definition = Registry.table.get(shadowState.intStack[1861835811 * (shadowState.intStackSize -= 499135371)], -1787959443);
      shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = null == definition.intTable ? 0 : definition.intTable.length;
   }

   /**
    * Pushes a param's value, either straight from the param or passed through a definition; the
    * param's type decides whether a string or an int is pushed.
    */
   static void resolveValue(ScriptState shadowState) {
      ScriptValue localData;
      // Both operands are consumed first. After the subtraction, the scaled size indexes the
      // definition id and the slot above it holds the param id, so on entry the int stack ends
      // with definitionId, registryId.
      shadowState.intStackSize -= 998270742;
      int definitionId = shadowState.intStack[shadowState.intStackSize * 1861835811];
      int registryId = shadowState.intStack[1 + 1861835811 * shadowState.intStackSize];
      // The param found by registryId decides the output: when isText is true the result goes to
      // the object stack, otherwise to the int stack.
      ParamDefinition registry = ServiceLocator.services.get(registryId, -1489290116);
      boolean textual = registry.isText(-1332762273);
      String text;
      int number;
      // A definition id of -1 pushes the param's own value instead of a definition's
      if (textual) {
         text = registry.text;
         if (-1 == definitionId) {
            shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = text;
         } else {
            localData = Registry.table.get(definitionId, -491599729);
            // describe gets the param id and the param's own text; its return value is pushed as
            // the string result.
            shadowState.values[-1 + 801282085 * (shadowState.count += 1287635885)] = localData.describe(registryId, text, 65535);
         }
      } else {
         // The param's stored number is multiplied by 1840191635 before use, both when it is
         // pushed directly and when it is passed to resolve.
         number = 1840191635 * registry.number;
         if (-1 == definitionId) {
            shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = number;
         } else {
            localData = Registry.table.get(definitionId, 373605415);
            // Only the numeric path pushes back onto the int stack, so afterwards the int stack is
            // one slot lower than on entry; the text path leaves it two slots lower.
            shadowState.intStack[-1 + 1861835811 * (shadowState.intStackSize += 499135371)] = localData.resolve(registryId, number, 1984477440);
         }
      }

   }

   /**
    * Calls init, or reset, flush, setup or start, on each listed shared component in turn. A
    * RuntimeException from any call skips the remaining ones and is rethrown wrapped by
    * ErrorWrapper.wrapError with the tag "ul.go(".
    */
   static final void runInitSequence(int guard) {
      try {
         ClockHolder.ticker.init((byte) 1);
         SoundBank.bank.init(-1216272945);
         Settings.current.init(735638231);
         // client.world is fetched through get before its init is called, while the other
         // components are reached through static fields.
         client.world.get(-212505217).init(-1399171188);
         OpType.sharedFont.init((byte) -36);
         VariantType.fonts.init(780345461);
         ChatState.state.init((byte) 68);
         ObjectRegion.pendingMenu.init((byte) 16);
         ComponentDef.cache.init((byte) -22);
         LoginState.handler.init(1976003084);
         CommandRouter.router.init((byte) -99);
         RegionState.region.init((byte) -20);
         SkillTable.instance.init((byte) -104);
         Player.renderCache.init(231138037);
         ObjectTable.entries.init(1887710426);
         NpcTable.table.init((short) 28445);
         ServiceLocator.services.init(93681653);
         Player.mapIndex.init(1260832348);
         VarTable.instance.init(719549948);
         ConfigTable.config.init(-1199839449);
         SceneState.state.init((byte) -74);
         MusicState.current.init((byte) 7);
         CallbackType.registry.init(1168101740);
         MinimapState.reset(766926988);
         ModelCache.flush(-149499505);
         Audio.mixer.init(-2134540482);
         ScriptArgParser.setup(-895143683);
         Client.start((byte) -30);
         client.localCache.init(1777010640);
         client.globalCache.init(-1174515409);
         FlagHolder.flags.init(-397096816);
         ClientTimer.sharedTimer.init(1785549484);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.go(").append(')').toString());
      }
   }

   // Printable ASCII, Latin-1 and a few extra Windows-1252 characters
   public static boolean isValidTextChar(char c, int guard) {
      // Except for code points 8364 and 338, each path checks guard: a guard of -1766354577 or
      // higher throws IllegalStateException, which the outer catch wraps and rethrows. Callers
      // must pass a smaller guard to get a boolean back.
      try {
         if (c >= 32 && c <= 126) {
            if (guard >= -1766354577) {
               throw new IllegalStateException();
            }
            return true;
         }
         // Control codes below 32, and 127 through 159, fall through to the extra checks below and
         // end as false.
         if (c >= 160 && c <= 255) {
            if (guard >= -1766354577) {
               throw new IllegalStateException();
            }
            return true;
         }
         // The extra accepted code points are 8364 (euro sign), 338 and 339 (Œ and œ), 8212 (em
         // dash) and 376 (Ÿ). 8364 and 338 skip every guard check and go straight to return true.
         if (8364 != c && 338 != c) {
            if (guard >= -1766354577) {
               throw new IllegalStateException();
            }
            if (c != 8212) {
               if (guard >= -1766354577) {
                  throw new IllegalStateException();
               }
               if (339 != c) {
                  if (guard >= -1766354577) {
                     throw new IllegalStateException();
                  }
                  if (c != 376) {
                     // Any other character, such as a tab (9) or 127, is rejected here.
                     return false;
                  }
                  if (guard >= -1766354577) {
                     throw new IllegalStateException();
                  }
               }
            }
         }
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.e(").append(')').toString());
      }
   }

   static String formatDateDdMmYy(long time, int guard, int unusedArg) {
      try {
         int day;
         int month;
         int year;
         String formatted;
         // The day, month and year are read from the shared ClockHolder.calendar right after
         // TimeUtil.setTime(time); a change to that calendar between these steps would alter the
         // text.
         TimeUtil.setTime(time);
         day = ClockHolder.calendar.get(5);
         // Field 2 is raised by one before printing, so a stored 0 prints as 01 and 11 as 12.
         month = ClockHolder.calendar.get(2) + 1;
         year = ClockHolder.calendar.get(1);
         // Each part is printed as two digits using /10 and %10. Starting with Integer.toString
         // makes the first + a string concatenation, not an int addition. Day 5 prints as 05, and
         // a year value of 1987 keeps only 87.
         formatted = Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
         return formatted;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.y(").append(')').toString());
      }
   }

   static final void pushStateField(ScriptState state, int guard) {
      try {
         // Pushes the label of state.source onto the object stack; the int stack is not touched.
         state.values[-1 + 801282085 * (state.count += 1287635885)] = state.source.label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.zp(").append(')').toString());
      }
   }

   static String readStringFromBuffer(PacketBuffer buffer, int maxLength, int guard) {
      try {
         String result;
         try {
            int length;
            // The declared length is capped at maxLength, so at most maxLength bytes are copied
            // and decoded.
            length = buffer.readSmart(4895867);
            if (length > maxLength) {
               length = maxLength;
            }

            byte[] text;
            // A negative length makes this allocation throw NegativeArraySizeException, which the
            // inner catch turns into the placeholder string.
            text = new byte[length];
            // The copy starts at the offset field multiplied by -1227117707, and the offset field
            // is then raised by the copy's return value multiplied by -367686435.
            buffer.offset += StreamUtil.instance.copy(buffer.buffer, buffer.offset * -1227117707, text, 0, length, 1044886399) * -367686435;
            result = CharDecoder.decode(text, 0, length, (short) 256);
         } catch (Exception readFailure) {
            // Any failure while reading yields a fixed placeholder string
            result = "Cabbage";
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ul.y(").append(')').toString());
      }
   }
}
