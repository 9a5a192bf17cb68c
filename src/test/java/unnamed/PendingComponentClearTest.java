package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Script op 84 releases the component the pause-button click holds (client.pendingComponent). */
public class PendingComponentClearTest {
    @Test
    public void theClearOpReleasesThePendingComponent() throws Exception {
        client.pendingComponent = new ComponentState();
        // Op 84 takes nothing from the stacks, so an empty state is enough.
        OpcodeHandler.dispatchCommand(new ScriptOpcode3(84, false), new ScriptState(), 0);
        assertNull(client.pendingComponent);
    }
}
