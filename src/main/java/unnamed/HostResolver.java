/*
 * Turns a packed IPv4 int into a host name. The constructor splits the int into four octets and
 * builds an InetAddress. run, resolveHostName or refreshHostName then does the reverse lookup and
 * stores it in hostName. The getters return that field, so they give null until one lookup has
 * finished. Because the class is a Runnable, the slow lookup can run on its own thread while
 * another thread polls a getter. Three static script handlers work on ScriptState and shared
 * client values.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver implements Runnable {
    /**
     * volatile, so a name written by run on one thread is seen by another thread that reads it
     * through a getter.
     */
    volatile String hostName;
    InetAddress address;
    public static int counter;

    @Override
    public void run() {
        try {
            // InetAddress.getHostName falls back to the textual IP when the reverse lookup fails,
            // so a finished lookup never leaves this null.
            this.hostName = this.address.getHostName();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.run(" + ')');
        }
    }

    public void resolveHostName() {
        this.hostName = this.address.getHostName();
    }

    public String getHostName() {
        return this.hostName;
    }

    public String getHostNameAt(int dummy) {
        try {
            return this.hostName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.m(" + ')');
        }
    }

    public void refreshHostName() {
        this.hostName = this.address.getHostName();
    }

    public String getCachedHostName() {
        return this.hostName;
    }

    public String getHostNameCopy() {
        return this.hostName;
    }

    HostResolver(int ip) throws UnknownHostException {
        try {
            // big-endian IPv4 octets of the packed address
            byte[] octets = new byte[]{(byte) (ip >> 24 & 255), (byte) (ip >> 16 & 255), (byte) (ip >> 8 & 255), (byte) (ip & 255)};
            this.address = InetAddress.getByAddress(octets);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.<init>(" + ')');
        }
    }

    public String getHostNameView() {
        return this.hostName;
    }

    public String getHostNameText() {
        return this.hostName;
    }

    static final void callWithTwoStrings(ScriptState script, int ctx) {
        try {
            // Pops two strings: count is lowered first, and then the entries at the new index and
            // the next one are passed in that order.
            script.count -= -1719695526;
            ExpiryComparator.storeCredentials((String) script.values[801282085 * script.count], (String) script.values[801282085 * script.count + 1], -926597806);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.ajt(" + ')');
        }
    }

    final static void pushCurrentIndex(ScriptState script, byte ctx) {
        try {
            Key entry = ClassRegistry.findCurrentKey(580167804);
            // Pushes 0 when findCurrentKey gives no entry, and otherwise pushes that entry's
            // flags.
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = null == entry ? 0 : entry.flags * -1905942373;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.aqx(" + ')');
        }
    }

    final static void pushOptionalValue(ScriptState script, byte ctx) {
        try {
            // Pushes 0 while there is no member list.
            if (AudioRingBuffer.sharedCache != null) {
                script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = MathUtil.sharedCount * 1275373001;
            } else {
                script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "f.xx(" + ')');
        }
    }
}
