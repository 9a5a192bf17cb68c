/*
 * Runs ping requests on one background daemon thread, which the constructor starts. Each request
 * method checks that the thread is still held and the host is non-null, wraps the host in a
 * LabelledValue and adds it to a shared queue guarded by the queue's own monitor. The worker takes
 * items in order, pings the resolved address and writes the result into that request's stateId, so
 * callers keep the returned object and read it later. Stopping queues a marker, joins the thread
 * and drops it, after which new requests throw IllegalStateException. Static helpers here also pop
 * a script value, decode a definition from a packet buffer and store applet details.
 */
package unnamed;
import belrebex.ping.Ping;

import java.applet.Applet;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingService implements Runnable {
    /**
     * Set to null once stopped; every request method checks it.
     */
    Thread thread;
    /**
     * Compared by identity in the worker loop, so no request can be mistaken for it.
     */
    Object stopSignal = new Object();
    /**
     * LinkedList order is first-in first-out, so the stop marker is taken only after the requests
     * queued before it.
     */
    Queue queue = new LinkedList();
    /**
     * Requests queued before the marker are still pinged, so join may wait for all of them. An
     * interrupted join is swallowed and the thread is still dropped. A second call does nothing.
     */
    public void stop(int dummy) {
        if (thread != null) {
            enqueue(stopSignal, (byte) 0);
            try {
                thread.join();
            } catch (InterruptedException ex) {
            }
            thread = null;
        }
    }
    /**
     * The returned object is shared with the worker, which sets its stateId later. A stopped
     * service or a null host throws before anything is queued.
     */
    public LabelledValue submitPing(String host, int dummy) {
        if (thread == null) {
            throw new IllegalStateException("");
        }
        if (host == null) {
            throw new IllegalArgumentException("");
        }
        LabelledValue scriptHelper = new LabelledValue(host);
        enqueue(scriptHelper, (byte) 0);
        return scriptHelper;
    }
    public LabelledValue queuePing(String host) {
        if (thread == null) {
            throw new IllegalStateException("");
        }
        if (host == null) {
            throw new IllegalArgumentException("");
        }
        LabelledValue scriptHelper = new LabelledValue(host);
        enqueue(scriptHelper, (byte) 0);
        return scriptHelper;
    }
    /**
     * notify wakes the waiting worker. Both calls must stay inside the lock, or notify throws
     * IllegalMonitorStateException.
     */
    void enqueue(Object item, byte dummy) {
        synchronized (queue) {
            queue.add(item);
            queue.notify();
        }
    }
    @Override
    public void run() {
        while (true) {
            LabelledValue scriptHelper;
            synchronized (queue) {
                Object object;
                // Polling again after each wait means the loop sleeps until an item is really
                // present; spurious wakeups and swallowed interrupts do not end it.
                for (object = queue.poll(); object == null; object = queue.poll()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ex) {
                    }
                }
                // The marker ends the loop without pinging.
                if (stopSignal == object) {
                    return;
                }
                scriptHelper = (LabelledValue) object;
            }
            // The lookup and ping run outside the lock, so new requests can be queued meanwhile.
            // Only the first four address bytes are passed. A resolution failure or any Throwable
            // records 1000, the same figure passed as the last argument.
            int latency;
            try {
                byte[] address = InetAddress.getByName(scriptHelper.label).getAddress();
                latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable throwable) {
                latency = 1000;
            }
            scriptHelper.stateId = -959178157 * latency;
        }
    }
    /**
     * Same loop as run. Started on another thread, it would compete with the worker for queue
     * items, and one stop marker ends only the loop that takes it.
     */
    public void runPingLoop() {
        while (true) {
            LabelledValue scriptHelper;
            synchronized (queue) {
                Object object;
                for (object = queue.poll(); object == null; object = queue.poll()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ex) {
                    }
                }
                if (stopSignal == object) {
                    return;
                }
                scriptHelper = (LabelledValue) object;
            }
            int latency;
            try {
                byte[] address = InetAddress.getByName(scriptHelper.label).getAddress();
                latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable throwable) {
                latency = 1000;
            }
            scriptHelper.stateId = -959178157 * latency;
        }
    }
    /**
     * Same loop as run and runPingLoop.
     */
    public void runPingLoopAlt() {
        while (true) {
            LabelledValue scriptHelper;
            synchronized (queue) {
                Object object;
                for (object = queue.poll(); object == null; object = queue.poll()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ex) {
                    }
                }
                if (stopSignal == object) {
                    return;
                }
                scriptHelper = (LabelledValue) object;
            }
            int latency;
            try {
                byte[] address = InetAddress.getByName(scriptHelper.label).getAddress();
                latency = Ping.method970(address[0], address[1], address[2], address[3], 1000L);
            } catch (Throwable throwable) {
                latency = 1000;
            }
            scriptHelper.stateId = -959178157 * latency;
        }
    }
    /**
     * The thread starts before the constructor returns, and as a daemon it does not keep the JVM
     * alive. Field initialisers have already run, so run sees the queue and the marker.
     */
    public PingService() {
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }
    /**
     * Same checks and queueing as submitPing.
     */
    public LabelledValue requestPing(String host) {
        if (thread == null) {
            throw new IllegalStateException("");
        }
        if (host == null) {
            throw new IllegalArgumentException("");
        } else {
            LabelledValue scriptHelper = new LabelledValue(host);
            enqueue(scriptHelper, (byte) 0);
            return scriptHelper;
        }
    }

    /**
     * Same checks and queueing as submitPing.
     */
    public LabelledValue scheduleRequest(String host) {
        if (thread == null) {
            throw new IllegalStateException("");
        }
        if (host == null) {
            throw new IllegalArgumentException("");
        }
        LabelledValue scriptHelper = new LabelledValue(host);
        enqueue(scriptHelper, (byte) 0);
        return scriptHelper;
    }
    /**
     * Same checks and queueing as submitPing.
     */
    public LabelledValue addPingRequest(String host) {
        if (thread == null) {
            throw new IllegalStateException("");
        }
        if (host == null) {
            throw new IllegalArgumentException("");
        }
        LabelledValue scriptHelper = new LabelledValue(host);
        enqueue(scriptHelper, (byte) 0);
        return scriptHelper;
    }
    /**
     * Same shutdown as stop.
     */
    public void halt() {
        if (thread != null) {
            enqueue(stopSignal, (byte) 0);
            try {
                thread.join();
            } catch (InterruptedException ex) {
            }
            thread = null;
        }
    }
    /**
     * Same shutdown as stop.
     */
    public void close() {
        if (thread != null) {
            enqueue(stopSignal, (byte) 0);
            try {
                thread.join();
            } catch (InterruptedException ex) {
            }
            thread = null;
        }
    }
    /**
     * Pops one int from scriptState's int stack, lowering the size field before the read. It looks
     * up the config entry for that value and queues a script event for the entry with the same
     * state.
     */
    static final void executeScriptOp(ScriptState scriptState, short dummy) {
        int value = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(value, 244635385);
        ScriptConstants.queueScriptEvent(component, scriptState, -1281412719);
    }
    /**
     * The attribute set is decoded first, so readSmart reads the flags from the bytes that follow
     * it. The result copies the set's fields and appends those flags.
     */
    public static ObjectSpawn readAndCopyDefinition(PacketBuffer buffer, int dummy) {
        ExtendedAttributeSet source = (ExtendedAttributeSet) ExtendedAttributeSet.decodeExtended(buffer);
        int flags = buffer.readSmart(-551434840);
        return new ExtendedAnimationFrame(source.style, source.alignment, -1528415669 * source.textX,
                791024227 * source.textY, source.textWidth * -974066465, source.textHeight * -2077990437,
                2100185407 * source.paddingTop, source.paddingBottom * -1240552025, source.paddingLeft * 500315489,
                source.attrO * -43529647, source.attrR * 667056821, -269735093 * source.attrH,
                source.attrP * 1128330735, source.attrS * -839232849, source.attrF * -1448191217, flags);
    }
    /**
     * Stores both values in AppletHolder3's static fields, replacing earlier ones; info goes into
     * osName.
     */
    public static void setAppletInfo(Applet applet, String info, int dummy) {
        AppletHolder3.applet = applet;
        AppletHolder3.osName = info;
    }

    /**
     * The ping request under the name SharedState's world-list queue calls it by: submitPing,
     * whose int dummy it carries.
     */
    public LabelledValue fetchState(String host, int dummy) {
        return submitPing(host, dummy);
    }
}
