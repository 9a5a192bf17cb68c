/*
 * Measures ping time to one host in a loop that runs until stopped. A host name is resolved once
 * into an InetAddress, and each pass of the loop pings it through the Ping library and stores the
 * result. The loop ends when a stop call clears the running flag. The latency is held in scaled
 * form and read back through getLatency. The class also carries static script operations that pop
 * from and push to a ScriptState's stacks, and a helper that resets two loader counters.
 */
package unnamed;
import belrebex.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class PingTask implements Runnable {
    InetAddress address;
    String host;
    /**
     * Volatile so a value written by the ping loop is seen by threads calling getLatency, which
     * multiplies it by a constant to give the value it returns.
     */
    volatile long latency = 953029089905721275L;
    /**
     * Cleared by each stop method. The loops check it once per pass, so a stop takes effect only
     * after the current ping and pause finish.
     */
    volatile boolean running = true;
    static PingStats stats;

    public void pingLoop() {
        while (this.running) {
            this.pingHost(-1843240697);
        }
    }

    /**
     * Clears the address and restores the starting latency before resolving. A null or
     * unresolvable host therefore leaves address null, and later passes skip the ping but still
     * pause.
     */
    void setHost(final String s, final int n) {
        this.host = s;
        this.address = null;
        this.latency = 953029089905721275L;
        if (this.host != null) {
            try {
                this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {}
        }
    }

    long getLatency(final byte b) {
        return -5452078198880284019L * this.latency;
    }

    void pingHost3ForStart() {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                // Only the first four bytes of the raw address are passed. Any exception from the
                // call is swallowed and leaves the previous latency in place.
                this.latency = Ping.method970(address[0], address[1], address[2], address[3], 10000L) * -953029089905721275L;
            } catch (Throwable t) {}
        }
        // Runs on every pass, even when no address is set, so the loop never spins without a
        // pause.
        RandomHolder.sleep(1000L);
    }

    @Override
    public void run() {
        while (this.running) {
            this.pingHost(-1232279498);
        }
    }

    public void pollLoop() {
        while (this.running) {
            this.pingHost(1659984572);
        }
    }

    void setHost(final String s) {
        this.host = s;
        this.address = null;
        this.latency = 953029089905721275L;
        if (this.host != null) {
            try {
                this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {}
        }
    }

    long getLatency() {
        return -5452078198880284019L * this.latency;
    }

    void stop() {
        this.running = false;
    }

    void stop2() {
        this.running = false;
    }

    void stop3() {
        this.running = false;
    }

    /**
     * Same steps as the other ping methods; the int argument is not read.
     */
    void pingHost(final int n) {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                this.latency = Ping.method970(address[0], address[1], address[2], address[3], 10000L) * -953029089905721275L;
            } catch (Throwable t) {}
        }
        RandomHolder.sleep(1000L);
    }

    void stop(final int n) {
        this.running = false;
    }

    void pingHost2() {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                this.latency = Ping.method970(address[0], address[1], address[2], address[3], 10000L) * -953029089905721275L;
            } catch (Throwable t) {}
        }
        RandomHolder.sleep(1000L);
    }

    void pingHost3() {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                this.latency = Ping.method970(address[0], address[1], address[2], address[3], 10000L) * -953029089905721275L;
            } catch (Throwable t) {}
        }
        RandomHolder.sleep(1000L);
    }

    void setHost2(final String s) {
        this.host = s;
        this.address = null;
        this.latency = 953029089905721275L;
        if (this.host != null) {
            try {
                this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {}
        }
    }

    /**
     * Zeroes both loader counters; the int argument is unused.
     */
    public static void resetCounters(final int n) {
        NativeLibraryLoader.stage = 0;
        NativeLibraryLoader.totalWeight = 0;
    }

    PingTask() {
        super();
    }

    /**
     * Chooses the handler map by the flag at the current object index: 0 selects varpHandlers and
     * any other value selects varpBitHandlers, both keyed by the definition's settings key. It
     * then pops one int and hands it to that handler.
     */
    static final void executeVarpBit(final ScriptState scriptState, final int n) throws ScriptExecutionException {
        final VarpBitDefinitions varpBitDefinitions = (VarpBitDefinitions)scriptState.definitions.objects[scriptState.objectIndex * 709154445];
        final VarpBitHandler varpBitHandler = (VarpBitHandler)((scriptState.flags[scriptState.objectIndex * 709154445] == 0) ? scriptState.varpHandlers.get(varpBitDefinitions.settings.key) : scriptState.varpBitHandlers.get(varpBitDefinitions.settings.key));
        varpBitHandler.handle(varpBitDefinitions, scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811], 1861835811);
    }

    /**
     * Pops a string. If requestAccountId returns 0, it pushes 5; otherwise it pushes the result of
     * sending the login for that id and string. Either way the object stack ends one shorter and
     * the int stack one longer.
     */
    static final void executeLookup(final ScriptState scriptState, final int n) {
        final String s = (String)scriptState.objectStack[(scriptState.objectStackSize -= 1287635885) * 801282085];
        final long requestAccountId = AccountSession.requestAccountId(-2119712264);
        if (requestAccountId == 0L) {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 5;
        }
        else {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = AccountLogin.sendAccountLogin(requestAccountId, s, -1105939810);
        }
    }

    /**
     * Pushes 1 when the network connection reports state 1 and 0 for any other state.
     */
    static final void pushIsReady(final ScriptState scriptState, final byte b) {
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ((GameContext.network.connection.getState(1983937456) == 1) ? 1 : 0);
    }
}
