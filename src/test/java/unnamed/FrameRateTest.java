package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The main loop's frame count (client.run, countFrame): after a second of 20 ms frames, script op
 * 152 (ClientStateMachine.writeClientInfo) pushes 50 fps, and the overlays' ms reads 20.
 */
public class FrameRateTest {
    @Test
    public void aSecondOfTwentyMillisecondFramesReadsFiftyFps() throws Exception {
        // Reset first so counts left by other tests do not skew the rate.
        client.fpsStart = 0;
        client.fpsFrames = 0;
        // Fifty calls at 20 ms steps cover one second from fpsStart 0.
        for (long now = 20; now <= 1000; now += 20) {
            client.countFrame(now);
        }
        ScriptState state = new ScriptState();
        OpcodeHandler.dispatchCommand(new ScriptOpcode3(152, false), state, 0);
        assertEquals(50, state.intStack[0]);
        assertEquals(20, client.frameDelay * -406860075);
    }
}
