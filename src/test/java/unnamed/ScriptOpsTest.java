/*
 * Runs single script opcodes through OpcodeHandler.dispatchCommand on a freshly built ScriptState,
 * then checks the int and string stacks, the jump field and the shared static objects each opcode
 * reads or writes. state() fills the int stack, and run() wraps an opcode number in a
 * ScriptOpcode3 and dispatches it once. Several tests replace static fields
 * (ScriptHandler.scriptBlocks, CameraManager.sceneLoader, client.callbackEnabled,
 * ParamTable.sharedLayout). The date test restores its field in a finally block, and the others
 * leave their replacements in place for later tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/** Script instructions run one at a time through the interpreter's dispatcher. */
public class ScriptOpsTest {
    /** A state whose int stack holds the given values and whose program counter is 0. */
    private static ScriptState state(int... ints) {
        ScriptState state = new ScriptState();
        System.arraycopy(ints, 0, state.intStack, 0, ints.length);
        state.intStackSize = ints.length * 499135371;
        // The jump field starts at 0, so the branch test can see whether it moved.
        state.magic = 0;
        return state;
    }

    private static void run(int opcode, ScriptState state) throws Exception {
        OpcodeHandler.dispatchCommand(new ScriptOpcode3(opcode, false), state, 0);
    }

    @Test
    public void minimumOpPopsTwoAndPushesTheSmallerAndTheLowerCaseOpKeepsTheStringDepth() throws Exception {
        ScriptState state = state(9, 7, 3);
        // With 9, 7, 3 on the stack, op 5 pops 3 and 7 and pushes 3, so 9 stays underneath and the
        // depth goes from 3 to 2.
        run(5, state);
        assertEquals(2, state.intStackSize * 1861835811);
        assertEquals(9, state.intStack[0]);
        assertEquals(3, state.intStack[1]);

        state.values[0] = "MiXeD";
        // The string count gets the value that the later check reads as a depth of one.
        state.count = 1287635885;
        // Op 4 replaces the top string with its lower-case form in place.
        run(4, state);
        assertEquals(1, state.count * 801282085);
        assertEquals("mixed", state.values[0]);
    }

    @Test
    public void branchIfGreaterJumpsByItsOperandOnlyWhenTheLowerValueIsGreater() throws Exception {
        ScriptState state = state(5, 2);
        state.argStack = new int[] {4};
        // With 5 below 2, the lower value is greater, so both are popped and the jump field takes
        // the operand 4.
        run(345, state);
        assertEquals(0, state.intStackSize * 1861835811);
        assertEquals(4, state.magic * 709154445);

        // The lower value is smaller here, and in the next case the two are equal, so neither case
        // jumps.
        state = state(2, 5);
        state.argStack = new int[] {4};
        run(345, state);
        assertEquals(0, state.magic * 709154445);
        state = state(5, 5);
        state.argStack = new int[] {4};
        run(345, state);
        assertEquals(0, state.magic * 709154445);
    }

    @Test
    public void anOpcodeWithNoCaseAndAnEmptyStackPopAreBothRefused() throws Exception {
        try {
            // Opcode -1 matches no case.
            run(-1, state());
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            // Op 5 needs two ints but only one is on the stack.
            run(5, state(1));
            fail();
        } catch (RuntimeException expected) {
        }
    }
    @Test
    public void arraySortOrdersKeysWithTheirValuesAndRefusesACountPastAnArrayOrOneArrayForBoth() throws Exception {
        // The ints are the count 3, the key array 0 and the value array 1. Sorting the first three
        // keys 5, 1, 5 gives 1, 5, 5, and the fourth key 9 is not touched.
        ScriptState state = state(3, 0, 1);
        state.data[0] = new int[] {5, 1, 5, 9};
        state.data[1] = new int[] {50, 10, 51, 90};
        state.sizes[0] = 4;
        state.sizes[1] = 4;
        run(1094, state);
        assertEquals(0, state.intStackSize * 1861835811);
        // Only the first 3 pairs are sorted, each value moving with its key.
        assertArrayEquals(new int[] {1, 5, 5, 9}, Arrays.copyOf(state.data[0], 4));
        assertEquals(10, state.data[1][0]);
        // The two values under the equal keys 5 may land in either order, so only their sum is
        // checked.
        assertEquals(50 + 51, state.data[1][1] + state.data[1][2]);
        assertEquals(90, state.data[1][3]);
        // The first case asks for 5 pairs from arrays of size 4, and the second uses array 1 for
        // both keys and values.
        for (int[] args : new int[][] {{5, 0, 1}, {2, 1, 1}}) {
            state = state(args);
            state.sizes[0] = 4;
            state.sizes[1] = 4;
            try {
                run(1094, state);
                fail();
            } catch (RuntimeException expected) {
            }
        }
    }
    @Test
    public void op824IsNotOp1039sSlotTenBytePair() throws Exception {
        ComponentState component = new ComponentState();
        component.packedId = 1586287441 * (5 << 16);
        ScriptHandler.scriptBlocks = new ClientFlags[8];
        // Group slot 5 holds the component, and the pushed id 5 << 16 names the same group.
        ScriptHandler.scriptBlocks[5] = new ClientFlags(false, new ComponentState[] {component});
        try {
            run(824, state(7, 9, 5 << 16));
            fail("op 824 ran a step");
        } catch (WrappedRuntimeException expected) {
            // The failure must arrive wrapped, with an IllegalStateException as its cause, and the
            // component's model bytes must stay unset.
            assertEquals(IllegalStateException.class, expected.cause.getClass());
        }
        assertEquals(null, component.mainModelBytes);
    }

    @Test
    public void urlEncodeOpReplacesTheTopStringAndKeepsTheStringDepth() throws Exception {
        ScriptState state = state();
        state.values[0] = "a b";
        state.count = 1287635885;
        // Op 346 form-encodes the top string, so the space in "a b" becomes a plus sign.
        run(346, state);
        assertEquals(1, state.count * 801282085);
        assertEquals("a+b", state.values[0]);
    }

    @Test
    public void callbackFlagOpPopsItsArgumentAndPushesZeroWhenCallbacksAreOff() throws Exception {
        client.callbackEnabled = false;
        ScriptState state = state(9, 42);
        // With callbacks off, op 160 pops its argument 42 and pushes 0 in its place, leaving 9 and
        // a depth of 2.
        run(160, state);
        assertEquals(2, state.intStackSize * 1861835811);
        assertEquals(9, state.intStack[0]);
        assertEquals(0, state.intStack[1]);
    }

    @Test
    public void interfaceNamePrefixOpPushesTheLabelUpToItsColonAndAColonlessLabelWhole() throws Exception {
        ComponentState component = new ComponentState();
        ScriptHandler.scriptBlocks = new ClientFlags[] {new ClientFlags(false, new ComponentState[] {component})};
        component.label = "bank:items";
        ScriptState state = state(0);
        // The int 0 picks the only component, and its label is cut at the first colon, so
        // "bank:items" gives "bank".
        run(87, state);
        assertEquals(0, state.intStackSize * 1861835811);
        assertEquals(1, state.count * 801282085);
        assertEquals("bank", state.values[0]);

        // An empty label has no colon and is pushed whole.
        component.label = "";
        state = state(0);
        run(87, state);
        assertEquals(1, state.count * 801282085);
        assertEquals("", state.values[0]);
    }

    @Test
    public void cameraPositionOpPopsExactlyTheThreeCoordinatesItSets() throws Exception {
        SyncUpdateReader camera = new SyncUpdateReader(null);
        CameraManager.sceneLoader = camera;
        ScriptState state = state(7, 10, 20, 30);
        // Op 128 pops the top three ints as x, y and z, so 10 becomes x, 30 becomes z and the 7
        // underneath stays.
        run(128, state);
        assertEquals(1, state.intStackSize * 1861835811);
        assertEquals(7, state.intStack[0]);
        Vector3 position = camera.position;
        assertEquals(10.0F, position.x, 0.0F);
        assertEquals(30.0F, position.z, 0.0F);
    }

    @Test
    public void utcTimeOpFormatsLanguageThreeInItsOwnDateForm() throws Exception {
        ClientSettings language = ParamTable.sharedLayout;
        // Language 3 uses its own date pattern. With Locale.ROOT, a time of 0 formats as the
        // two-digit day, month and year form shown, followed by UTC.
        ParamTable.sharedLayout = new ClientSettings(3, Locale.ROOT);
        try {
            ScriptState state = state(0);
            run(153, state);
            assertEquals("01/01/70 UTC", state.values[0]);
        } finally {
            ParamTable.sharedLayout = language;
        }
    }
}
