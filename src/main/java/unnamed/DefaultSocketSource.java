package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The socket source SocketSource.create/createForHost and ScriptFlags.createCommand build: a
 * direct connection to the stored host and port. Every opener connects through the base class's
 * createSocket, which decodes the stored port.
 */
public class DefaultSocketSource extends SocketSource {

    /**
     * Every opener below ignores which kind it is and returns the same direct socket from
     * createSocket, so proxy, relay or TLS choices change nothing.
     */
    DefaultSocketSource() {
    }

    public Socket openFallbackSocket() throws IOException {
        return this.createSocket();
    }

    public Socket openProxySocket() throws IOException {
        return this.createSocket();
    }

    public Socket openRelaySocket() throws IOException {
        return this.createSocket();
    }

    /**
     * The mode argument is never read.
     */
    public Socket openSocket(byte mode) throws IOException {
        return this.createSocket();
    }

    public Socket openTlsSocket() throws IOException {
        return this.createSocket();
    }

    public Socket openSecureSocket() throws IOException {
        return this.createSocket();
    }

    public Socket openDefaultSocket() throws IOException {
        return this.createSocket();
    }
}
