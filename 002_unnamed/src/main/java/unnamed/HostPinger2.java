/*
 * Resolves host names on one background daemon thread and records a ping result for each. Callers
 * pass a name to an enqueueHost method. It wraps the name in a LabelledValue, appends it to the
 * shared pendingHosts queue and returns it at once. The worker waits on that queue's monitor and
 * takes entries in order. For each one it looks up the address, calls Ping and writes the scaled
 * result into the entry's stateId. Stopping queues the private stopSignal object behind any
 * pending hosts and joins the thread, so hosts queued before the stop are still processed.
 */
package unnamed;

import belrebex.ping.Ping;

import java.applet.Applet;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class HostPinger2 implements Runnable {

    /**
     * Thread that executes run(). The constructor starts it, and it is set to null once stopped.
     * The enqueueHost methods use the null to detect a stopped pinger, and the stop methods use it
     * to become no-ops.
     */
    Thread worker;

    /**
     * Sentinel compared by identity in the worker loops. It is a fresh Object for each instance,
     * so no LabelledValue entry can be identical to it.
     */
    final Object stopSignal;

    /**
     * FIFO shared by callers and the worker. Its own monitor guards each add and poll shown here
     * and carries the wait/notify handshake.
     */
    final Queue pendingHosts;

    /**
     * Queues the sentinel and blocks until the worker has handled everything ahead of it and
     * returned. Runtime failures are rethrown through ErrorWrapper.wrapError with a short tag.
     */
    public void stopThread(int unused) {
        try {
            if (null == this.worker) {
                return;
            }

            this.enqueue(this.stopSignal, (byte) 0);

            try {
                // If join is interrupted, the interrupt is swallowed and the worker field is still
                // cleared below.
                this.worker.join();
            } catch (InterruptedException e) {
                ;
            }

            // Clearing the field makes later enqueue calls throw IllegalStateException and makes a
            // second stop return immediately.
            this.worker = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.b(" + ')');
        }
    }

    /**
     * Checks the worker first, so a stopped pinger reports IllegalStateException even when the
     * host is null. The returned entry is the same object the worker later updates, so callers
     * read its stateId afterwards; it stays unchanged until the worker reaches it.
     */
    public LabelledValue enqueueHostA(String host, int unused) {
        try {
            if (null == this.worker) {
                throw new IllegalStateException("");
            } else if (null == host) {
                throw new IllegalArgumentException("");
            } else {
                LabelledValue entry = new LabelledValue(host);
                this.enqueue(entry, (byte) 0);
                return entry;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.m(" + ')');
        }
    }

    /**
     * Same checks and queueing as enqueueHostA, without the ErrorWrapper wrapping.
     */
    public LabelledValue enqueueHostB(String host) {
        if (null == this.worker) {
            throw new IllegalStateException("");
        } else if (null == host) {
            throw new IllegalArgumentException("");
        } else {
            LabelledValue entry = new LabelledValue(host);
            this.enqueue(entry, (byte) 0);
            return entry;
        }
    }

    /**
     * Adds the item under the queue lock and calls notify, which wakes one waiting thread; the
     * worker loops rely on this to leave wait(). The byte argument is not read.
     */
    void enqueue(Object item, byte unused) {
        try {
            synchronized (this.pendingHosts) {
                this.pendingHosts.add(item);
                this.pendingHosts.notify();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.d(" + ')');
        }
    }

    /**
     * Worker body: blocks for the next item and stops on the sentinel. Otherwise it pings outside
     * the lock, so enqueue calls are not held up by network time.
     */
    @Override
    public void run() {
        try {
            while (true) {
                LabelledValue entry;
                synchronized (this.pendingHosts) {
                    Object polled;
                    // Polls again after each wakeup, because wait can return with the queue still
                    // empty. An InterruptedException only restarts the wait, so interrupting the
                    // thread does not stop it.
                    for (polled = this.pendingHosts.poll(); null == polled; polled = this.pendingHosts.poll()) {
                        try {
                            this.pendingHosts.wait();
                        } catch (InterruptedException e) {
                            ;
                        }
                    }

                    // Identity check against the sentinel. The thread returns, and anything queued
                    // after the sentinel stays in the queue.
                    if (this.stopSignal == polled) {
                        return;
                    }

                    entry = (LabelledValue) polled;
                }

                int latency;
                try {
                    // Name lookup and the Ping call both run without holding the lock. Bytes 0 to
                    // 3 of the resolved address are passed separately, with 1000L as the last
                    // argument.
                    byte[] address = InetAddress.getByName(entry.label).getAddress();
                    latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
                } catch (Throwable e) {
                    latency = 1000;
                }

                // stateId holds the result multiplied by a fixed constant, not the raw value.
                entry.stateId = -959178157 * latency;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.run(" + ')');
        }
    }

    /**
     * Runs the worker loop on the calling thread, with the same queue handshake and sentinel exit
     * as run but no ErrorWrapper wrapping. It returns only when it takes the sentinel.
     */
    public void pollAndPing() {
        while (true) {
            LabelledValue entry;
            synchronized (this.pendingHosts) {
                Object polled;
                for (polled = this.pendingHosts.poll(); null == polled; polled = this.pendingHosts.poll()) {
                    try {
                        this.pendingHosts.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }

                if (this.stopSignal == polled) {
                    return;
                }

                entry = (LabelledValue) polled;
            }

            int latency;
            try {
                byte[] address = InetAddress.getByName(entry.label).getAddress();
                latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable e) {
                latency = 1000;
            }

            entry.stateId = -959178157 * latency;
        }
    }

    /**
     * The same loop again, written as poll followed by a while; its behaviour matches pollAndPing.
     */
    public void pollAndPingAgain() {
        while (true) {
            LabelledValue entry;
            Object polled;
            synchronized (this.pendingHosts) {
                polled = this.pendingHosts.poll();
                while (null == polled) {
                    try {
                        this.pendingHosts.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                    polled = this.pendingHosts.poll();
                }

                if (this.stopSignal == polled) {
                    return;
                }

                entry = (LabelledValue) polled;
            }

            int latency;
            try {
                byte[] address = InetAddress.getByName(entry.label).getAddress();
                latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable e) {
                latency = 1000;
            }

            entry.stateId = -959178157 * latency;
        }
    }

    /**
     * Both fields are assigned before start(), so the new thread sees the queue and the sentinel.
     * The daemon flag lets the JVM exit without stopping the pinger first.
     */
    public HostPinger2() {
        try {
            this.stopSignal = new Object();
            this.pendingHosts = new LinkedList();
            this.worker = new Thread(this);
            this.worker.setDaemon(true);
            this.worker.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.<init>(" + ')');
        }
    }

    /**
     * As enqueueHostB: rejects a stopped pinger, then a null name, then queues and returns the new
     * entry.
     */
    public LabelledValue enqueueHostC(String string) {
        if (null == this.worker) {
            throw new IllegalStateException("");
        } else if (null == string) {
            throw new IllegalArgumentException("");
        } else {
            LabelledValue entry = new LabelledValue(string);
            this.enqueue(entry, (byte) 0);
            return entry;
        }
    }

    /**
     * Same checks and queueing as enqueueHostB.
     */
    public LabelledValue enqueueHostD(String host) {
        if (null == this.worker) {
            throw new IllegalStateException("");
        } else if (null == host) {
            throw new IllegalArgumentException("");
        } else {
            LabelledValue entry = new LabelledValue(host);
            this.enqueue(entry, (byte) 0);
            return entry;
        }
    }

    /**
     * Same checks and queueing as enqueueHostB.
     */
    public LabelledValue enqueueHostE(String host) {
        if (null == this.worker) {
            throw new IllegalStateException("");
        } else if (null == host) {
            throw new IllegalArgumentException("");
        } else {
            LabelledValue entry = new LabelledValue(host);
            this.enqueue(entry, (byte) 0);
            return entry;
        }
    }

    /**
     * stopThread without the ErrorWrapper wrapping. It returns at once when the pinger is already
     * stopped.
     */
    public void shutdownNow() {
        if (null == this.worker) {
            return;
        }

        this.enqueue(this.stopSignal, (byte) 0);

        try {
            this.worker.join();
        } catch (InterruptedException e) {
            ;
        }

        this.worker = null;
    }

    /**
     * Delegates to shutdownNow, so it also blocks until the worker exits.
     */
    public void shutdownQuiet() {
       shutdownNow();
    }

    /**
     * Moves script.top by its fixed step and reads the int at the index scaled from it. It then
     * queues an event, together with the script, for the frame that Bits.findVisibleFrame returns
     * for that value.
     */
    static final void executeHostRequest(ScriptState script, short unused) {
        try {
            script.top -= 499135371;
            int widgetInfo = script.ids[script.top * 1861835811];
            ScriptRunner3.queueEvent(Bits.findVisibleFrame(widgetInfo, 244635385), script, -1281412719);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.qs(" + ')');
        }
    }

    /**
     * Reads an attribute block with RenderTarget3.readAttributes, then one readSmart value. The
     * block must be an ExtendedAttributeSet or the cast fails. Each attribute is multiplied by its
     * own constant as it is copied into the new ExtendedAnimationFrame, and the smart value goes
     * last.
     */
    public static ObjectSpawn decodeHostInfo(PacketBuffer buffer, int unused) {
        try {
            ExtendedAttributeSet attributes = (ExtendedAttributeSet) RenderTarget3.readAttributes(buffer, (byte) 4);
            int value = buffer.readSmart(-551434840);
            return new ExtendedAnimationFrame(attributes.type, attributes.style, attributes.minX * -1528415669, attributes.minY * 791024227, attributes.minZ * -974066465, attributes.maxX * -2077990437,
                    attributes.maxY * 2100185407, attributes.maxZ * -1240552025, attributes.offsetX * 500315489, attributes.offsetY * -43529647, attributes.offsetZ * 667056821, attributes.sizeX * -269735093,
                    attributes.sizeY * 1128330735, attributes.sizeZ * -839232849, attributes.angle * -1448191217, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.r(" + ')');
        }
    }

    /**
     * Stores the applet and OS name in BrowserLauncher's static fields. The int argument is
     * ignored.
     */
    public static void setAppletContext(Applet applet, String osName, int unused) {
        try {
            BrowserLauncher.applet = applet;
            BrowserLauncher.osName = osName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ui.m(" + ')');
        }
    }
}
