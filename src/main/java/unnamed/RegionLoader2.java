/*
 * Runs scene loading on a worker thread fed by a queue of QueuedCommand requests. Producers add a
 * request and notify under the queue's monitor, while the worker loop blocks on that monitor and
 * takes the first request. The load routine rebuilds the SceneManager's maps or scene, retries
 * loadScene until it reports success, then resets both the region and client.cachedRegion. The
 * volatile working flag is true only while a request is being loaded, so other threads can poll
 * progress. The remaining static methods are script ops and a reset of SkillTable's callbacks.
 */
package unnamed;
import java.util.Iterator;
import java.util.LinkedList;

public class RegionLoader2 implements Runnable {

    SceneManager region;

    /**
     * Serves both as the request FIFO and as the lock and wait/notify monitor; every access goes
     * through synchronized (queue).
     */
    LinkedList queue;

    /**
     * Volatile so that the getters, called from other threads, see each change the worker makes.
     */
    volatile boolean working = false;

    @Override
    public void run() {
        // Never returns; each pass handles at most one request.
        while (true) {
            this.processNextRequest(2104709053);
        }
    }

    public void add(DefinitionCache3 update, int ignored) {
        // Passes the update straight to the region without touching the queue or the working flag.
        this.region.setEntities(update, 2098011120);
    }

    /**
     * Wakes one waiting worker. The worker waits only while the queue is empty, so requests queued
     * while it is busy are taken on its following polls.
     */
    public void enqueueLoad(QueuedCommand request, byte ignored) {
        synchronized (queue) {
            queue.add(request);
            queue.notify();
        }
    }

    public boolean isLoading(byte ignored) {
        return this.working;
    }

    public SceneManager getRegion(byte ignored) {
        return this.region;
    }

    void setRegion(SceneManager region, int ignored) {
        this.region = region;
    }

    public void processLoop() {
        while (true) {
            this.processNextRequest(1086506538);
        }
    }

    void processNextRequest(int ignored) {
        QueuedCommand request = null;
        synchronized (queue) {
            try {
                // Waits only when the queue is empty. A notify, or an interrupt that is swallowed,
                // wakes it; pollFirst then yields null if the list is still empty, and the null
                // check below skips that case.
                if (queue.isEmpty()) {
                    queue.wait();
                }
            } catch (InterruptedException exception) {
            }

            request = (QueuedCommand) queue.pollFirst();
        }

        try {
            if (request != null) {
                working = true;
                this.loadRequest(request, 1354608844);
            }
        } catch (Exception exception) {
            // Any exception from the load is dropped and the flag is cleared, so one failing
            // request does not stop the worker loop.
            working = false;
            return;
        }

        working = false;
    }

    void loadRequest(QueuedCommand request, int ignored) {
        // A PRESET_X request rebuilds the current scene; every other kind loads the maps the
        // request describes.
        if (ModeFlags.PRESET_X == request.kind) {
            this.region.updateScene(-410868704);
        } else {
            this.region.loadMaps(request, 1195313289);
        }

        boolean loaded = this.region.loadScene((byte) -88);
        // Spins without sleeping until loadScene returns true, so the worker stays busy until the
        // scene is complete.
        while (!loaded) {
            loaded = this.region.loadScene((byte) 5);
        }
        // Both the worker's region and the client's cached region are reset after each load.
        this.region.reset(-208164210);
        client.cachedRegion.reset(1102690332);
    }

    public RegionLoader2() {
        queue = new LinkedList();
        region = new SceneManager(true);
    }

    public void serviceLoop() {
        while (true) {
            this.processNextRequest(1252345827);
        }
    }

    public void submitRegionUpdate(DefinitionCache3 update) {
        this.region.setEntities(update, 2098011120);
    }

    public void submitLoad(QueuedCommand request) {
        synchronized (queue) {
            queue.add(request);
            queue.notify();
        }
    }

    public void queueLoad(QueuedCommand request) {
        synchronized (queue) {
            queue.add(request);
            queue.notify();
        }
    }

    public void addLoad(QueuedCommand request) {
        synchronized (queue) {
            queue.add(request);
            queue.notify();
        }
    }

    void pollNextRequest() {
        QueuedCommand request = null;
        synchronized (queue) {
            try {
                // Unlike processNextRequest, this waits before every poll, so it takes a request
                // only after a notify or an interrupt arrives.
                queue.wait();
            } catch (InterruptedException exception) {
            }

            request = (QueuedCommand) queue.pollFirst();
        }

        try {
            if (request != null) {
                working = true;
                this.loadRequest(request, 2139146960);
            }
        } catch (Exception exception) {
            working = false;
            return;
        }

        working = false;
    }

    public boolean isWorking() {
        return this.working;
    }

    public SceneManager getActiveRegion() {
        return this.region;
    }

    /**
     * Same steps as loadRequest.
     */
    void performLoad(QueuedCommand request) {
        if (ModeFlags.PRESET_X == request.kind) {
            this.region.updateScene(-635516851);
        } else {
            this.region.loadMaps(request, 1116486174);
        }

        boolean loaded = this.region.loadScene((byte) -119);
        while (!loaded) {
            loaded = this.region.loadScene((byte) -17);
        }
        this.region.reset(-1496527515);
        client.cachedRegion.reset(1952231546);
    }

    void drainRequest() {
        QueuedCommand request = null;
        synchronized (this.queue) {
            try {
                this.queue.wait();
            } catch (InterruptedException exception) {
            }

            request = (QueuedCommand) this.queue.pollFirst();
        }

        try {
            if (request != null) {
                this.working = true;
                this.loadRequest(request, 1370390848);
            }
        } catch (Exception exception) {
            this.working = false;
            return;
        }

        this.working = false;
    }

    public boolean isActive() {
        return this.working;
    }

    /**
     * Same steps as loadRequest.
     */
    void executeLoad(QueuedCommand request) {
        if (ModeFlags.PRESET_X == request.kind) {
            this.region.updateScene(-187404931);
        } else {
            this.region.loadMaps(request, 1827980969);
        }

        boolean loaded = this.region.loadScene((byte) -69);
        while (!loaded) {
            loaded = this.region.loadScene((byte) -64);
        }
        this.region.reset(-2034910558);
        client.cachedRegion.reset(-490732688);
    }

    public SceneManager getLoadedRegion() {
        return this.region;
    }

    static void pushQueryResult(ScriptState state, short ignored) {
        // Replaces the top int in place: it is read as an item id and becomes 1 if anyVarbitMet
        // holds for that item, else 0.
        state.intStack[1861835811 * state.intStackSize - 1] = Registry.renderer.getItem(state.intStack[1861835811 * state.intStackSize - 1], 1865966358).anyVarbitMet(Flags.dataSource, (byte) 1) ? 1 : 0;
    }

    static final void pushStrippedNameHash(ScriptState state, int ignored) {
        String string = (String) state.values[(state.count -= 1287635885) * 801282085];
        // Pops a string. If it begins with image tag 0 or 1, its first seven characters are
        // dropped before the result of findClientIndex is pushed.
        if (string.startsWith(StringLookup.formatImageTag(0, -2123078282))
                || string.startsWith(StringLookup.formatImageTag(1, -623784033))) {
            string = string.substring(7);
        }

        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = TaskStatus.findClientIndex(string, 421499534);
    }

    static final void pushStaticCounter(ScriptState state, int ignored) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -964373541 * LoginStats.recentCount;
    }

    static final void pushIsLocalPlayer(ScriptState state, int ignored) {
        // Pushes 1 when client.interactingIndex equals the connection's slot value, else 0.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.interactingIndex * 1864085879 == state.connection.getSlotValue(-497129913) ? 1 : 0;
    }

    public static void resetCallbacks(int ignored) {
        // Replaces the buffer with a new ListenerList(8), resets epoch to 0 and disposes every
        // TaskGroup in SkillTable.entries.
        SkillTable.buffer = new ListenerList(8);
        SkillTable.epoch = 0;

        Iterator iterator = SkillTable.entries.iterator();
        while (iterator.hasNext()) {
            TaskGroup group = (TaskGroup) iterator.next();
            group.dispose();
        }
    }

    static final void executeScriptDispatch(ScriptState state, int ignored) {
        // state.secondary chooses the secondary or primary queue, and that queue's component and
        // level go to applyBooleanFlag.
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        MathUtils.applyBooleanFlag(component, flags, state, 903477539);
    }

}
