/*
 * An abstract source of client sockets. Subclasses supply the ways to open a Socket, and
 * openDefaultSocket connects to the address and port held in ClientStub. The class also carries
 * two static helpers: one tests a condition taken from the script stack, and one redraws a map
 * region through a fixed sequence of draw calls.
 */
package unnamed;
import java.io.IOException;
import java.net.Socket;

public abstract class ClientFlags2 {
    String label;
    int timeout;
    public static BitUtils changeListener;

    public abstract Socket openSocket(byte unused) throws IOException;

    Socket openDefaultSocket(int i) throws IOException {
        return new Socket(ClientStub.IP, ClientStub.PORT);
    }

    public abstract Socket openPrimarySocket() throws IOException;

    public abstract Socket openSecondarySocket() throws IOException;

    public abstract Socket openTertiarySocket() throws IOException;

    public abstract Socket openFallbackSocket() throws IOException;

    ClientFlags2() {
    }

    public abstract Socket openBackupSocket() throws IOException;

    public abstract Socket openRetrySocket() throws IOException;

    /**
     * Reads a condition id and an argument from the top two int stack slots and tests that
     * condition against Flags.dataSource. It writes 1 or 0 over the lower slot, then shrinks the
     * size by the same step that pushes add, so two inputs leave one result.
     */
    static void evaluatePermission(ScriptState state, int unused) {
        state.intStack[1861835811 * state.intStackSize - 2] = ConditionTable.conditions.getCondition(state.intStack[state.intStackSize * 1861835811 - 2], -1681010787).test(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], 1043533347) ? 1 : 0;
        state.intStackSize -= 499135371;
    }

    /**
     * Runs renderOverlay first, then passes the same bounds with a fixed 256 by 256 pair to four
     * draw helpers in turn.
     */
    static final void refreshMapRegion(int minX, int minY, int maxX, int maxY, int regionY) {
        ListHandle.renderOverlay(ScriptConstants.renderer, -1742393439);
        DisplayManager.drawSprites(minX, minY, maxX, maxY, 256, 256, (byte) 0);
        SceneRenderer.drawEntities(minX, minY, maxX, maxY, 256, 256, (byte) -1);
        GeometryUtil.drawHitMarkers(minX, minY, maxX, maxY, 256, 256, 1652662873);
        AsyncStreamWriter.drawMarker(minX, minY, maxX, maxY, (short) 26408);
    }
}
