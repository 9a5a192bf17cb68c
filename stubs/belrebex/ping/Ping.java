/*
 * Stand-in for belrebex.ping.Ping, the native ICMP echo ("ping") call. It measures a real round
 * trip to the given IPv4 host from this machine with InetAddress.isReachable (ICMP echo where the
 * process may send it, else a TCP connection attempt to the echo port).
 */
package belrebex.ping;

import java.io.IOException;
import java.net.InetAddress;

public class Ping {

    private Ping() {
    }

    /**
     * The native library set itself up here; the Java round trip needs no setup, so this only
     * makes sure the class is loaded.
     */
    public static void init() {
    }

    /**
     * Round trip time in milliseconds to the IPv4 address a.b.c.d, waiting at most timeout
     * milliseconds. A host that does not answer in time gives the timeout itself.
     */
    public static int method970(byte a, byte b, byte c, byte d, long timeout) throws IOException {
        InetAddress address = InetAddress.getByAddress(new byte[] { a, b, c, d });
        int limit = (int) Math.min(Math.max(timeout, 0L), Integer.MAX_VALUE);
        long start = System.nanoTime();
        if (!address.isReachable(limit)) {
            return limit;
        }
        return (int) ((System.nanoTime() - start) / 1000000L);
    }
}
