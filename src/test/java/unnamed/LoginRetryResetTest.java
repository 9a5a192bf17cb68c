package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Starting a login (ChatSender.setClientState(5) through AnimSpec.resetStaticState) after an earlier one. */
public class LoginRetryResetTest {
    @Test
    public void aNewLoginStartsWithAFreshTimerAndNoRetriesUsed() {
        // An earlier login used both retries and ran its timer past the 2000-tick limit.
        LoginHelper.loginTimer = 2001 * 2119639773;
        // Both fields are stored scaled; the asserts read them back with their own multipliers.
        LoginHelper.retryCount = 2 * 1862154135;
        try {
            AnimSpec.resetStaticState((byte) 0);
            assertEquals(0, LoginHelper.loginTimer * 1772995957);
            assertEquals(0, LoginHelper.retryCount * -1118324697);
        } finally {
            // Cleared in finally so no login stage left by the reset carries into later tests.
            LoginStageHolder.stage = null;
        }
    }
}
