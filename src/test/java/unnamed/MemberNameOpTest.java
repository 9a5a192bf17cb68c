package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * RenderTarget's script op pushes a member's name, the field its twin CollisionUtil.pushEntryName
 * and the name checks (ChatLog, ClientUtil) read.
 */
public class MemberNameOpTest {
    @Test
    public void theOpPushesTheMembersName() {
        GraphicsFactory member = new GraphicsFactory();
        member.name = "a member";
        AudioRingBuffer.sharedCache = new GraphicsFactory[] {member};
        MathUtil.sharedCount = 1 * -1161657223;
        ScriptState state = new ScriptState();
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
        RenderTarget.pushPlayerName(state, 499135371);
        assertEquals("a member", state.values[state.count * 801282085 - 1]);
    }
}
