/*
 * Script opcode handlers that read fields of items fetched through Registry.renderer.getItem and
 * push the results onto a ScriptState's int stack (intStack with intStackSize) or string stack
 * (values with count). Most handlers take an item id, and sometimes an index or argument, from the
 * top int slots, then either overwrite those slots or pop them before pushing one result, so the
 * caller must have pushed the operands first. Boolean checks are pushed as 1 or 0, and a null
 * array is pushed as length 0. pushConfigValue resolves a parameter either from the shared
 * registry entry or from an item's own override. The remaining static helpers reset many shared
 * caches and queues, test whether a character is printable, format a calendar date, and read a
 * length-prefixed string.
 */
package unnamed;
public final class ScriptOpcodeHandlers {

    public static IndexedArchive archive;
    static int opcodeCounter;

    static void pushBooleanFlag(ScriptState state) {
        // Takes one operand and gives one result: the item id in the top int slot is replaced by 1
        // if that item's flagged field is set and 0 if not. intStackSize never moves, so the stack
        // depth stays the same.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 858151279).flagged ? 1 : 0;
    }

    static void pushNameString(ScriptState state) {
        // The string count is advanced by one step before the write, so the name fills the slot
        // just reserved. The int stack is reduced by one step inside the index expression, so the
        // scaled size without a -1 points at the slot that held the item id.
        state.count += 1287635885;
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -1088425027).defaultName;
    }

    static void pushIntArrayElement(ScriptState state) {
        // Takes two operands: the item id sits one below the top and the array index is on top.
        // intArray[index] overwrites the id slot. The index must lie within intArray, and intArray
        // must be non-null.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 950185515).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        // The pop comes after the write because the write still addresses both operand slots from
        // the old size. Moving it earlier would shift both reads down by one slot.
        state.intStackSize -= 499135371;
    }

    static void pushSecondaryString(ScriptState state) {
        // Follows the same pattern as pushNameString but reads the item's name field instead of
        // defaultName.
        state.count += 1287635885;
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -872489224).name;
    }

    static void pushSortOrder(ScriptState state) {
        // The item's count field is multiplied by the constant before it replaces the id in the
        // top slot. The stack size is unchanged.
        state.intStack[state.intStackSize * 1861835811 - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], 1948126885).count * 2140747383;
    }

    static void pushMode(ScriptState state) {
        // Works like pushSortOrder, but the value taken is the sortOrder field multiplied by its
        // own constant.
        state.intStack[state.intStackSize * 1861835811 - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 1008303753).sortOrder * 685075813;
    }

    static void pushCheckFlagA(ScriptState state) {
        // inStatRange receives Flags.dataSource and the top slot as its argument. The 1 or 0
        // result overwrites the item id one slot below, and the following pop drops the argument
        // slot.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -1481060276)
                        .inStatRange(Flags.dataSource, state.intStack[state.intStackSize * 1861835811 - 1], (byte) 125) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushLabelString(ScriptState state) {
        state.count += 1287635885;
        // Same as pushNameString. It pushes defaultName onto the string stack and consumes the
        // item id.
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1563751861).defaultName;
    }

    static void pushIntArrayArrayLength(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -603692400);
        // A null levelReqs pushes 0 rather than throwing. For example, three rows push 3.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.levelReqs == null ? 0 : conditionalDefinition.levelReqs.length;
    }

    static void pushIntArrayLength(ScriptState state) {
        // Same pop-then-repush pattern, measuring intArrayB. Null gives 0.
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -1988993353);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArrayB == null ? 0 : conditionalDefinition.intArrayB.length;
    }

    static void pushIntArrayElementB(ScriptState state) {
        // Same two-operand indexing as pushIntArrayElement: the element replaces the id, then one
        // step is popped.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 1786593771).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayElementC(ScriptState state) {
        // Same two-operand indexing into intArray as pushIntArrayElement.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 1616608777).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayElementD(ScriptState state) {
        // Same two-operand indexing into intArray as pushIntArrayElement.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -2025068377).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagB(ScriptState state) {
        // anyVarbitMet is evaluated against Flags.dataSource with no stack argument, so only the
        // id slot is read and overwritten.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], -1477873726)
                        .anyVarbitMet(Flags.dataSource, (byte) 1) ? 1 : 0;
    }

    static void pushIntArrayElementE(ScriptState state) {
        // Same two-operand indexing into intArray as pushIntArrayElement.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -790057234).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static void pushStringArrayElement(ScriptState state) {
        // Both int operands are read in place without moving intStackSize: the id one below the
        // top and the index on top. The string stringArray[index] is then pushed onto the string
        // stack.
        state.count += 1287635885;
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 1412701763).stringArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        // 998270742 is twice the single step 499135371. Both int operands go in one subtraction
        // because the result went to the string stack, not back into an int slot.
        state.intStackSize -= 998270742;
    }

    static void pushIntArrayArrayElementOne(ScriptState state) {
        // Reads column 1 of the levelReqs row chosen by the top operand. That row must hold at
        // least two entries.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 480839244).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][1];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayArrayLengthB(ScriptState state) {
        // Same as pushIntArrayArrayLength: the number of levelReqs rows, or 0 if null.
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1927518294);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.levelReqs == null ? 0 : conditionalDefinition.levelReqs.length;
    }

    // Static holder only; never instantiated.
    ScriptOpcodeHandlers() throws Throwable {
        throw new Error();
    }

    static void pushIntArrayLengthB(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -472116247);
        // Pushes the length of intArray, or 0 when it is null, back into the id slot.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArray == null ? 0 : conditionalDefinition.intArray.length;
    }

    static void pushIntArrayElementZero(ScriptState state) {
        // Reads column 0 of the selected levelReqs row and replaces the id with it before one step
        // is popped.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 1450454682).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][0];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayArrayElementZeroB(ScriptState state) {
        // Same as pushIntArrayElementZero: column 0 of the selected levelReqs row.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], -231236784).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][0];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayArrayElementOneB(ScriptState state) {
        // Same as pushIntArrayArrayElementOne: column 1 of the selected row.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 2033244981).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][1];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayArrayElementOneC(ScriptState state) {
        // Same as pushIntArrayArrayElementOne: column 1 of the selected levelReqs row.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 281497634).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][1];
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayArrayElementOneD(ScriptState state) {
        // Same as pushIntArrayArrayElementOne: column 1 of the selected levelReqs row.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], -514372835).levelReqs[state.intStack[1861835811 * state.intStackSize - 1]][1];
        state.intStackSize -= 499135371;
    }

    static void pushGroup(ScriptState state) {
        // The weight field is multiplied by the constant and replaces the id in place.
        state.intStack[state.intStackSize * 1861835811 - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], 848556241).weight * -1897588319;
    }

    static void pushIntArrayElementF(ScriptState state) {
        // Same two-operand indexing into intArray as pushIntArrayElement.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 76165129).intArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagC(ScriptState state) {
        // meetsStatAt receives the top slot as its argument. Its 1 or 0 result replaces the id
        // below, and one step is popped.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 1124767519)
                        .meetsStatAt(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -1802162421) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushStringArrayElementB(ScriptState state) {
        state.count += 1287635885;
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -395506221).stringArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        // Drops both int operands with the doubled step after the string push.
        state.intStackSize -= 998270742;
    }

    static void pushCheckFlagD(ScriptState state) {
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 1351150667)
                        .meetsStatAt(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -2122662344) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagE(ScriptState state) {
        // meetsMaxRequirements uses only Flags.dataSource, so this is a one-in, one-out handler
        // with no pop.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], -1061670672).meetsMaxRequirements(Flags.dataSource, (byte) 4) ? 1 : 0;
    }

    static void pushStringArrayElementC(ScriptState state) {
        state.count += 1287635885;
        // Like pushStringArrayElement but indexes stringArrayB.
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], -365983569).stringArrayB[state.intStack[1861835811 * state.intStackSize - 1]];
        state.intStackSize -= 998270742;
    }

    static void pushIntArrayArrayLengthC(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 201818894);
        // Pushes the levelReqs row count, or 0 if null.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.levelReqs == null ? 0 : conditionalDefinition.levelReqs.length;
    }

    static void pushCheckFlagF(ScriptState state) {
        // Same shape as pushCheckFlagA with a different byte argument to inStatRange.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], 1576390178)
                        .inStatRange(Flags.dataSource, state.intStack[state.intStackSize * 1861835811 - 1], (byte) 126) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagG(ScriptState state) {
        // Same shape as pushCheckFlagA with a different byte argument to inStatRange.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -1745789456)
                        .inStatRange(Flags.dataSource, state.intStack[state.intStackSize * 1861835811 - 1], (byte) 99) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagH(ScriptState state) {
        // Same one-operand check as pushCheckFlagE.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], -1300976814).meetsMaxRequirements(Flags.dataSource, (byte) 4) ? 1 : 0;

    }

    static void pushIntArrayCLength(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1867200553);
        // Pushes the length of intArrayC, or 0 if it is null, into the slot the id came from.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArrayC == null ? 0 : conditionalDefinition.intArrayC.length;
    }

    static void pushIntArrayCLengthB(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1724744818);
        // Same intArrayC length as pushIntArrayCLength.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArrayC == null ? 0 : conditionalDefinition.intArrayC.length;
    }

    static void pushIntArrayCLengthC(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1469169384);
        // Same intArrayC length as pushIntArrayCLength.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArrayC == null ? 0 : conditionalDefinition.intArrayC.length;
    }

    static void pushCheckFlagI(ScriptState state) {
        // Same shape as pushCheckFlagC: meetsStatAt with the top slot as argument.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 514887061)
                        .meetsStatAt(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -1756344656) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagJ(ScriptState state) {
        // inItemRange takes the top slot as its argument. The result replaces the id, then one
        // step is popped.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -1282067827)
                        .inItemRange(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], 770055192) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushStringArrayElementD(ScriptState state) {
        state.count += 1287635885;
        // Same as pushStringArrayElement: stringArray[index] is pushed and both int operands are
        // dropped.
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -818779730).stringArray[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 998270742;
    }

    static void pushCheckFlagK(ScriptState state) {
        // inVarRange takes the top slot as its argument. The result replaces the id, then one step
        // is popped.
        state.intStack[state.intStackSize * 1861835811 - 2] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -1629285484)
                        .inVarRange(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -257381044) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushCheckFlagL(ScriptState state) {
        // meetsRequirementsStrict needs no stack argument, so the id slot is overwritten in place.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], -1700269652)
                        .meetsRequirementsStrict(Flags.dataSource, -641572097) ? 1 : 0;
    }

    static void pushCheckFlagM(ScriptState state) {
        // Same in-place strict check as pushCheckFlagL.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], -1671455445)
                        .meetsRequirementsStrict(Flags.dataSource, -641572097) ? 1 : 0;
    }

    static void pushStringArrayElementE(ScriptState state) {
        state.count += 1287635885;
        // Same as pushStringArrayElementC: the string comes from stringArrayB.
        state.values[801282085 * state.count - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 2120806734).stringArrayB[state.intStack[1861835811 * state.intStackSize - 1]];
        state.intStackSize -= 998270742;
    }

    static void pushCheckFlagN(ScriptState state) {
        // Same in-place strict check as pushCheckFlagL.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 1949287996)
                        .meetsRequirementsStrict(Flags.dataSource, -641572097) ? 1 : 0;
    }

    static void pushCheckFlagO(ScriptState state) {
        // Same in-place strict check as pushCheckFlagL.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 1680908915)
                        .meetsRequirementsStrict(Flags.dataSource, -641572097) ? 1 : 0;
    }

    static void pushCheckFlagP(ScriptState state) {
        // Same in-place anyVarbitMet check as pushCheckFlagB.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 488775264).anyVarbitMet(Flags.dataSource, (byte) 1) ? 1 : 0;
    }

    static void pushCheckFlagQ(ScriptState state) {
        // Same in-place strict check as pushCheckFlagL.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 1], 97240087)
                        .meetsRequirementsStrict(Flags.dataSource, -641572097) ? 1 : 0;
    }

    static void pushCheckFlagR(ScriptState state) {
        // Same one-operand meetsMaxRequirements check as pushCheckFlagE.
        state.intStack[1861835811 * state.intStackSize - 1] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], 79811446).meetsMaxRequirements(Flags.dataSource, (byte) 4) ? 1 : 0;
    }

    static void pushCheckFlagS(ScriptState state) {
        // Same shape as pushCheckFlagC: meetsStatAt with the top slot as argument.
        state.intStack[1861835811 * state.intStackSize - 2] =
                Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 2], 1020658100)
                        .meetsStatAt(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -2137042733) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    static void pushIntArrayLengthC(ScriptState state) {
        ModelData3 conditionalDefinition =
                Registry.renderer.getItem(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -1787959443);
        // Pushes the length of intArray, or 0 when it is null.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = conditionalDefinition.intArray == null ? 0 : conditionalDefinition.intArray.length;
    }

    static void pushConfigValue(ScriptState state) {
        // Both operands are popped up front with the doubled step. The reads below therefore add 0
        // and 1 to the scaled size instead of subtracting from it.
        state.intStackSize -= 998270742;
        // The lower of the two popped slots holds the item id, or -1. The upper slot, read next,
        // holds the parameter id.
        int defaultId = state.intStack[state.intStackSize * 1861835811];
        int paramId = state.intStack[1 + 1861835811 * state.intStackSize];
        // The parameter's registry entry supplies the fallback value and decides which stack gets
        // the result. Example: with an item id of 5 and a parameter of 12, a string-typed entry
        // pushes item 5's text for parameter 12 onto the string stack.
        ScriptValue registryEntry = ServiceLocator.sharedState.lookup(paramId, -1489290116);
        // A true result sends the value to the string stack. A false result sends it to the int
        // stack.
        boolean isStringEntry = registryEntry.isSpecialType(-1332762273);
        if (isStringEntry) {
            String stringValue = registryEntry.text;
            // -1 means no conditional: push the registry's own value
            if (-1 == defaultId) {
                state.count += 1287635885;
                state.values[801282085 * state.count - 1] = stringValue;
            } else {
                state.count += 1287635885;
                // The registry text is passed to getStringValue as the default, for use when the
                // item defines nothing for this parameter.
                state.values[801282085 * state.count - 1] = Registry.renderer.getItem(defaultId, -491599729).getStringValue(paramId, stringValue, 65535);
            }
        } else {
            // The entry's id field, multiplied by the constant, is the int fallback. It is pushed
            // directly when there is no item.
            int intValue = 1840191635 * registryEntry.id;
            if (-1 == defaultId) {
                // Re-growing by one step means the handler consumes two int operands and produces
                // one value on whichever stack the type chose.
                state.intStackSize += 499135371;
                state.intStack[1861835811 * state.intStackSize - 1] = intValue;
            } else {
                state.intStackSize += 499135371;
                // getIntValue receives the registry's int as its default, mirroring the string
                // branch.
                state.intStack[1861835811 * state.intStackSize - 1] = Registry.renderer.getItem(defaultId, 373605415).getIntValue(paramId, intValue, 1984477440);
            }
        }
    }

    /**
     * Calls a clear, flush, evict or trim routine on each of a fixed series of shared caches and
     * tables, then unlinks or clears four queues. Every static it dereferences must already be
     * non-null when it runs.
     */
    static final void resetClientSubsystems(int dummy) {
        Clock2.clock.trimEntries((byte) 1);
        SoundBank.modelCache.clear(-1216272945);
        Settings.displayState.releaseEntry(735638231);
        client.world.getLocTypes(-212505217).clearEntry(-1399171188);
        OpType.sharedFont.flushCaches((byte) -36);
        VariantType.definitions.clearAll(780345461);
        ChatState.pendingRef.evictAllFrames((byte) 68);
        ObjectRegion.pendingMenu.purgeCaches((byte) 16);
        SharedData.dataNode.flushEntries((byte) -22);
        LoginState.friendListLoader.removePage(1976003084);
        CommandRouter.sharedCache.flushEntries((byte) -99);
        RegionState.cacheHandle.flushEntries((byte) -20);
        SkillTable.handler.flushEntries((byte) -104);
        Player.renderCache.evictKey(231138037);
        ObjectTable.sharedSettings.clearAll(1887710426);
        SizeKind.sharedResource.softResetCaches((short) 28445);
        ServiceLocator.sharedState.evictAll(93681653);
        Player.mapIndex.removeLoc(1260832348);
        VarTable.sharedState.releaseEntryById(719549948);
        ConfigTable.pendingTask.clearAll2(-1199839449);
        SceneState.sharedCache.clearCaches((byte) -74);
        IntHashTable.cache.clear((byte) 7);
        CallbackType.registry.clearLarge(1168101740);
        // This and the next three calls are static flushes, not calls on a shared instance.
        ModelBuilder.flushAllCaches();
        PacketActionDispatcher.evictCaches(-149499505);
        Audio.loader.resetCache(-2134540482);
        ScriptArgParser.flushSessionState(-895143683);
        Client.flushOutputBuffer((byte) -30);
        // The queues are emptied last, after every cache above has been flushed.
        client.queueA.unlinkAll(1777010640);
        client.queueB.unlinkAll(-1174515409);
        Config.queue.clear(-397096816);
        TooltipBackgroundColor.queue.clear(1785549484);
    }

    public static boolean isPrintableCharacter(char c, int dummy) {
        // Accepts printable ASCII from space to tilde, the Latin-1 block from U+00A0 to U+00FF,
        // and five extra characters: euro sign, OE and oe ligatures, em dash, and Y with
        // diaeresis. For example, 'A' returns true, while a tab or U+0100 returns false.
        if (c >= ' ' && c <= '~') {
            return true;
        } else if (c >= '\u00A0' && c <= '\u00FF') {
            return true;
        } else if ('\u20AC' == c || '\u0152' == c || c == '\u2014' || '\u0153' == c || c == '\u0178') {
            return true;
        } else {
            return false;
        }
    }

    static String formatDateString(long timestamp, int dummy, int dummy2) {
        // client.calendar is read only after setCalendarTime has been given the timestamp.
        TimeUtil.setCalendarTime(timestamp);
        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH counts from zero,
        // hence the +1.
        int day = client.calendar.get(5);
        int month = client.calendar.get(2) + 1;
        int year = client.calendar.get(1);
        // Integer.toString on the first digit makes the whole expression string concatenation
        // rather than addition. Splitting each field into tens and units adds leading zeros and
        // keeps two year digits, so day 7, month index 8 and a year ending in 05 give 07/09/05.
        return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
    }

    static final void pushLocalString(ScriptState state, int dummy) {
        state.count += 1287635885;
        // Pushes the descriptor of the state's own renderer onto the string stack and leaves the
        // int stack alone.
        state.values[801282085 * state.count - 1] = state.renderer.descriptor;
    }

    static String readBoundedString(PacketBuffer buffer, int index, int maxLength) {
        try {
            // The length prefix is read as an unsigned smart value.
            int length = buffer.readUnsignedSmart(4895867);
            // The index argument caps the decoded length. For example, a prefix of 50 with index
            // 20 allocates and decodes only 20 bytes.
            if (length > index) {
                length = index;
            }
            byte[] bytes = new byte[length];
            // decode fills bytes from the scaled read position. Its return value, multiplied by
            // the constant, advances offset past the consumed input.
            buffer.offset += -367686435 * CacheCodec.textCodec.decode(buffer.buffer, -1227117707 * buffer.offset, bytes, 0, length, 1044886399);
            String decoded = CharDecoder.decode(bytes, 0, length, (short) 256);
            return decoded;
        } catch (Exception e) {
            // Any exception while reading or decoding returns this fixed string instead of
            // propagating.
            return "Cabbage";
        }
    }
}
