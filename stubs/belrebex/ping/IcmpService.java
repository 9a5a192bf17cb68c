/*
 * Stand-in for belrebex.ping.IcmpService, belrebex's native ICMP monitor: a subclass is started on
 * its own thread (run() until quit()) and is told the monitor's state and round-trip figures
 * through the notify callbacks. Java cannot open an ICMP socket, so available() says the service
 * is not there and the callers take their own path for that case; run() then only waits for
 * quit().
 */
package belrebex.ping;

public abstract class IcmpService {

    private boolean quit;

    protected IcmpService() {
    }

    /**
     * Whether the monitor can run on this machine: never, without a native ICMP socket.
     */
    public static boolean available() {
        return false;
    }

    /**
     * Runs the monitor until quit() is called. No probe can be sent, so no callback is made.
     */
    public void run() {
        synchronized (this) {
            while (!quit) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Ends run().
     */
    public void quit() {
        synchronized (this) {
            quit = true;
            notifyAll();
        }
    }

    /**
     * The monitor's state: 0 while it works, another value when it does not.
     */
    protected abstract void notify(int state);

    /**
     * Round-trip figures in milliseconds: the least, the greatest and their spread.
     */
    protected abstract void notify(int minRoundTripTime, int maxRoundTripTime, int rmsd);

    /**
     * notify(int) under the other name a subclass declares.
     */
    protected void m(int state) {
        notify(state);
    }

    /**
     * notify(int, int, int) under the other name a subclass declares.
     */
    protected void b(int minRoundTripTime, int maxRoundTripTime, int rmsd) {
        notify(minRoundTripTime, maxRoundTripTime, rmsd);
    }
}
