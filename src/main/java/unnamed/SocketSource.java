/*
 * Opens TCP sockets to a stored host and port. The static factories build a DefaultSocketSource
 * and store the host and the port in scaled form. The concrete socket methods multiply the port
 * back before calling new Socket, and subclasses supply the abstract connection variants. The two
 * static helpers at the end, a script comparison on an int stack and a drawing sequence, use none
 * of this state.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketSource {
    String host;
    /**
     * Only the factories set this, scaling by -645895203, and every socket method applies
     * 600327285 when connecting, so the two factors change only together.
     */
    int port;

    public static BitUtils sharedHandler;

    public abstract Socket openFallbackSocket() throws IOException;
    public abstract Socket openProxySocket() throws IOException;
    public abstract Socket openRelaySocket() throws IOException;
    public abstract Socket openSocket(byte mode) throws IOException;
    public abstract Socket openTlsSocket() throws IOException;
    public abstract Socket openSecureSocket() throws IOException;
    public abstract Socket openDefaultSocket() throws IOException;

    Socket createSocket() throws IOException {
        return new Socket(this.host, 600327285 * this.port);
    }

    Socket createSocketChecked(int unused) throws IOException {
        try {
            // Connection failures are IOExceptions and pass through unwrapped; only runtime
            // failures get the tag.
            return new Socket(this.host, 600327285 * this.port);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "xz.d(" + ')');
        }
    }

    SocketSource() {
    }

    // The port is stored multiplied by a constant and decoded when a socket is opened.
    public static SocketSource create(String host, int port) {
        SocketSource source = new DefaultSocketSource();
        source.host = host;
        source.port = -645895203 * port;
        return source;
    }

    /**
     * Builds exactly the same object as create.
     */
    public static SocketSource createForHost(String host, int port) {
        SocketSource source = new DefaultSocketSource();
        source.host = host;
        source.port = -645895203 * port;
        return source;
    }

    Socket connectDirect() throws IOException {
        return new Socket(this.host, 600327285 * this.port);
    }

    static void executeEquals(ScriptState state, int position) {
        try {
            int[] ids = state.intStack;
            // Operands are the top two stack entries: the item id below and the value to test on
            // top. The 1 or 0 result overwrites the item id's slot.
            int index = 1861835811 * state.intStackSize - 2;
            int result;
            if (Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -1681010787).inItemRange(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], 1043533347)) {
                if (position != 1268138389) {
                    throw new IllegalStateException();
                }
                result = 1;
            } else {
                result = 0;
            }
            ids[index] = result;
            // Shrinks the stack after the result is written, consuming the operands.
            state.intStackSize -= 499135371;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "xz.w(" + ')');
        }
    }

    /**
     * Draws in a fixed order: the overlay first, then sprites, entities, hit markers and the
     * marker, all at the same x, y, plane and z. zoom is not read.
     */
    static final void drawTiles(int x, int y, int plane, int z, int zoom) {
        try {
            ListHandle.renderOverlay(ScriptConstants.renderer, -1742393439);
            DisplayManager.drawSprites(x, y, plane, z, 256, 256, (byte) 0);
            SceneRenderer.drawEntities(x, y, plane, z, 256, 256, (byte) -1);
            GeometryUtil.drawHitMarkers(x, y, plane, z, 256, 256, 1652662873);
            AsyncStreamWriter.drawMarker(x, y, plane, z, (short) 26408);
        } catch (RuntimeException var12) {
            throw ErrorWrapper.wrapError(var12, "xz.jh(" + ')');
        }
    }
}
