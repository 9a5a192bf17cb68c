package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The component transparency op in its popped-id form (1113) and its active-component form (199). */
public class ComponentTransparencyOpTest {
    @Test
    public void bothFormsSetTheTransparencyTheComponentDrawReads() throws Exception {
        ComponentState component = new ComponentState();
        // The packedId field is stored scaled. Its product is 5 << 16, whose high half matches the
        // block slot (5) that the component sits in.
        component.packedId = 1586287441 * (5 << 16);
        // This replaces a static shared by every script, so this test owns its contents.
        ScriptHandler.scriptBlocks = new ClientFlags[8];
        ScriptHandler.scriptBlocks[5] = new ClientFlags(false, new ComponentState[] {component});

        // The id form pops the component id, then the step pops the transparency.
        ScriptState state = new ScriptState();
        // The id at index 1 is on top and is popped first. The transparency at index 0 is popped
        // by the step.
        state.intStack[0] = 77;
        state.intStack[1] = 5 << 16;
        // The size is kept scaled: writes multiply by 499135371 and reads by 1861835811, so this
        // stores a size of 2.
        state.intStackSize = 2 * 499135371;
        OpcodeHandler.dispatchCommand(new ScriptOpcode3(1113, false), state, 0);
        assertEquals(0, state.intStackSize * 1861835811);
        // The transparency lands in spotIntensity, which is read back through its own multiplier.
        assertEquals(77, component.spotIntensity * -644975513);

        // The active-component form takes the component from the state's primary cursor.
        state.primaryQueue = new TileCursor();
        // Both the current component and its level must be set for the cursor to name the
        // component.
        state.primaryQueue.current = component;
        state.primaryQueue.level = ScriptHandler.scriptBlocks[5];
        state.intStack[0] = 128;
        // Only the transparency is on the stack, because this form takes no id.
        state.intStackSize = 499135371;
        OpcodeHandler.dispatchCommand(new ScriptOpcode3(199, false), state, 0);
        assertEquals(0, state.intStackSize * 1861835811);
        assertEquals(128, component.spotIntensity * -644975513);
    }

    /** Op 1110 pops a component id too, but its step is another body: it stops, the transparency stays. */
    @Test
    public void op1110IsNotTheTransparencyOp() throws Exception {
        ComponentState component = new ComponentState();
        component.packedId = 1586287441 * (5 << 16);
        ScriptHandler.scriptBlocks = new ClientFlags[8];
        ScriptHandler.scriptBlocks[5] = new ClientFlags(false, new ComponentState[] {component});
        ScriptState state = new ScriptState();
        state.intStack[0] = 77;
        state.intStack[1] = 5 << 16;
        state.intStackSize = 2 * 499135371;
        try {
            OpcodeHandler.dispatchCommand(new ScriptOpcode3(1110, false), state, 0);
            fail("op 1110 ran a step");
        } catch (WrappedRuntimeException expected) {
            // The interpreter wraps the step's IllegalStateException in a WrappedRuntimeException
            // with the original kept as its cause.
            assertEquals(IllegalStateException.class, expected.cause.getClass());
        }
        // The id was popped, but the component's transparency stays 0.
        assertEquals(0, component.spotIntensity * -644975513);
    }
}
