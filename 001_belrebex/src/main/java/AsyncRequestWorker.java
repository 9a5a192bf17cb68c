/*
 * Runs cache reads and writes on one low-priority daemon thread. Callers build request nodes, push
 * them onto a shared list under its monitor and wake the worker. The worker pops each node,
 * performs the file operation through the node's own cache store and then clears the node's
 * inProgress flag. A lookup can skip the queue, either by copying the data of a queued write for
 * the same file and store or by reading the store directly on the caller's thread. Stopping sets a
 * flag, wakes the worker and joins it, and the class also holds static helpers that drain a pooled
 * event queue and format a date.
 */
package unnamed;
/**
 * Each instance starts its own thread in the constructor, so the queue is consumed as soon as the
 * object exists.
 */
public class AsyncRequestWorker implements Runnable {
    /**
     * Pending nodes; this list's monitor guards both the list and pendingCount, and it is also the
     * object the worker waits on.
     */
    LinkedList2 requests;
    /**
     * Checked at the top of every worker loop pass; the stop methods set it before waking the
     * thread.
     */
    boolean stopRequested;
    /**
     * Held in a scaled form and changed only under the requests lock; the getters multiply it by a
     * constant to read it back.
     */
    int pendingCount;
    Thread workerThread;
    public static int instanceCount;

    public AsyncRequestWorker() {
        this.requests = new LinkedList2();
        this.stopRequested = false;
        this.pendingCount = 0;
        // The thread runs this object's run loop, and daemon status lets the process exit without
        // stopping it first.
        this.workerThread = new Thread(this);
        this.workerThread.setDaemon(true);
        this.workerThread.start();
        // Priority 1 is Thread.MIN_PRIORITY, so disk work yields to other threads; it is applied
        // after start, so the first moments may run at the default priority.
        this.workerThread.setPriority(1);
    }

    /**
     * Answers a read without queueing. It scans the pending list for a node with the same file id
     * and store whose scaled state is 2, the value the run loop treats as a write, and returns a
     * fresh node sharing that node's data, so the caller sees bytes not yet written to disk. With
     * no match it reads the store synchronously on the calling thread and marks the result
     * lookupOnly. Either way the returned node is already complete.
     */
    CacheRequest lookupOrCreateRequest(int fileId, CacheStore cacheStore, final short ignored) {
        CacheRequest node = new CacheRequest();
        node.state = -1990051097;
        // Holding the lock keeps the worker from removing nodes while the list is being walked.
        synchronized (this.requests) {
            for (CacheRequest existing = (CacheRequest) this.requests.findFirstNode(-577181420); null != existing;
                 existing = (CacheRequest) this.requests.nextNode((byte) -51)) {
                if (fileId == -3795012939375893675L * existing.key && existing.cacheStore == cacheStore
                        && 2 == -877512489 * existing.state) {
                    node.data = existing.data;
                    node.inProgress = false;
                    CacheRequest result = node;
                    return result;
                }
            }
        }
        // The direct read runs outside the lock, so a slow disk read does not block enqueuers or
        // the worker.
        node.data = cacheStore.readEntry(fileId, (byte) -105);
        node.inProgress = false;
        node.lookupOnly = true;
        return node;
    }

    public void shutdown() {
        // Set before the notify so the woken worker sees it when it rechecks its loop condition.
        this.stopRequested = true;
        synchronized (this.requests) {
            this.requests.notifyAll();
        }
        try {
            // Waits for the worker to finish its current node; an interrupt ends the wait early,
            // and the reference is cleared either way.
            this.workerThread.join();
        } catch (InterruptedException ignored) {
            /* empty */
        }
        this.workerThread = null;
    }

    /**
     * Builds a read node keyed by the scaled file id and queues it; the caller gets the node at
     * once, and the data appears later in node.data.
     */
    CacheRequest createReadRequest(int fileId, CacheStore cacheStore, final byte ignored) {
        CacheRequest node = new CacheRequest();
        node.state = -1675185995;
        node.key = -8903194165921332739L * fileId;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, -1402791444);
        return node;
    }

    @Override
    public void run() {
        while (!this.stopRequested) {
            CacheRequest node;
            synchronized (this.requests) {
                // When the list is empty the worker waits on the same monitor that enqueueRequest
                // notifies.
                node = (CacheRequest) this.requests.pollFirst(-1996820649);
                if (null == node) {
                    try {
                        this.requests.wait();
                    } catch (InterruptedException ignored) {
                        /* empty */
                    }
                    // Restarts the loop so stopRequested is rechecked after every wake-up,
                    // including the one sent by the stop methods.
                    continue;
                }
                this.pendingCount -= 1563471783;
            }
            // The file operation runs outside the lock, so callers can keep enqueueing while the
            // worker does disk work.
            try {
                // The state, scaled back, selects the operation: 2 writes node.data under the
                // unscaled file id and 3 reads the entry into node.data. Any other value does
                // nothing.
                if (-877512489 * node.state == 2) {
                    node.cacheStore.writeFile((int) (-3795012939375893675L * node.key), node.data, node.data.length,
                            393135535);
                } else if (3 == -877512489 * node.state) {
                    node.data = node.cacheStore.readEntry((int) (-3795012939375893675L * node.key), (byte) -83);
                }
            } catch (Exception exception) {
                // The exception is reported and swallowed, so one failing request does not end the
                // worker thread.
                ChatMessageBuffer.reportError(null, exception, (byte) -62);
            }
            // Cleared whether the operation succeeded, threw or did nothing, so anyone watching
            // the flag always sees the node finish.
            node.inProgress = false;
        }
    }

    public void shutdownThread() {
        this.stopRequested = true;
        synchronized (this.requests) {
            this.requests.notifyAll();
        }
        try {
            this.workerThread.join();
        } catch (InterruptedException ignored) {
            /* empty */
        }
        this.workerThread = null;
    }

    /**
     * Links the node, raises the scaled pending count and wakes the worker under one lock, so the
     * count always matches the list contents.
     */
    void enqueueRequest(CacheRequest node, final int ignored) {
        synchronized (this.requests) {
            this.requests.linkAtFront(node, (byte) 56);
            this.pendingCount += 1563471783;
            this.requests.notifyAll();
        }
    }

    public void shutdownWorker(final byte ignored) {
        this.stopRequested = true;
        synchronized (this.requests) {
            this.requests.notifyAll();
        }
        try {
            this.workerThread.join();
        } catch (InterruptedException interrupted) {
            /* empty */
        }
        this.workerThread = null;
    }

    /**
     * The same pop, perform and clear loop as run, executed on whichever thread calls it.
     */
    public void processRequests() {
        while (!this.stopRequested) {
            CacheRequest node;
            synchronized (this.requests) {
                node = (CacheRequest) this.requests.pollFirst(-1858706448);
                if (null == node) {
                    try {
                        this.requests.wait();
                    } catch (InterruptedException ignored) {
                        /* empty */
                    }
                    continue;
                }
                this.pendingCount -= 1563471783;
            }
            try {
                if (-877512489 * node.state == 2) {
                    node.cacheStore.writeFile((int) (-3795012939375893675L * node.key), node.data, node.data.length,
                            2085791069);
                } else if (3 == -877512489 * node.state) {
                    node.data = node.cacheStore.readEntry((int) (-3795012939375893675L * node.key), (byte) -128);
                }
            } catch (Exception exception) {
                ChatMessageBuffer.reportError(null, exception, (byte) -125);
            }
            node.inProgress = false;
        }
    }

    public void processRequestsLoop() {
        while (!this.stopRequested) {
            CacheRequest node;
            synchronized (this.requests) {
                node = (CacheRequest) this.requests.pollFirst(-2008316274);
                if (null == node) {
                    try {
                        this.requests.wait();
                    } catch (InterruptedException ignored) {
                        /* empty */
                    }
                    continue;
                }
                this.pendingCount -= 1563471783;
            }
            try {
                if (-877512489 * node.state == 2) {
                    node.cacheStore.writeFile((int) (-3795012939375893675L * node.key), node.data, node.data.length,
                            1542812575);
                } else if (3 == -877512489 * node.state) {
                    node.data = node.cacheStore.readEntry((int) (-3795012939375893675L * node.key), (byte) -22);
                }
            } catch (Exception exception) {
                ChatMessageBuffer.reportError(null, exception, (byte) -14);
            }
            node.inProgress = false;
        }
    }

    /**
     * Queues a write. The node keeps a reference to the caller's array, so changing that array
     * before the worker runs changes what gets written.
     */
    CacheRequest createWriteRequest(int fileId, byte[] data, CacheStore cacheStore) {
        CacheRequest node = new CacheRequest();
        node.state = 314865102;
        node.key = -8903194165921332739L * fileId;
        node.data = data;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, 925151457);
        return node;
    }

    CacheRequest createWriteRequestAlt(int fileId, byte[] data, CacheStore cacheStore) {
        CacheRequest node = new CacheRequest();
        node.state = 314865102;
        node.key = -8903194165921332739L * fileId;
        node.data = data;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, -1263697246);
        return node;
    }

    CacheRequest createReadRequestAlt(int fileId, CacheStore cacheStore) {
        CacheRequest node = new CacheRequest();
        node.state = -1675185995;
        node.key = -8903194165921332739L * fileId;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, 1115033573);
        return node;
    }

    CacheRequest createReadRequestSimple(int fileId, CacheStore cacheStore) {
        CacheRequest node = new CacheRequest();
        node.state = -1675185995;
        node.key = -8903194165921332739L * fileId;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, 1115681295);
        return node;
    }

    void addRequest(CacheRequest node) {
        synchronized (this.requests) {
            this.requests.linkAtFront(node, (byte) 101);
            this.pendingCount += 1563471783;
            this.requests.notifyAll();
        }
    }

    /**
     * Reads the counter under the lock so it agrees with the list; the multiplier turns the stored
     * scaled form back into a count.
     */
    public int getPendingCount() {
        int result;
        synchronized (this.requests) {
            result = this.pendingCount * -2010839017;
        }
        return result;
    }

    CacheRequest createWriteRequestWithFlag(int fileId, byte[] data, CacheStore cacheStore, final short ignored) {
        CacheRequest node = new CacheRequest();
        node.state = 314865102;
        node.key = -8903194165921332739L * fileId;
        node.data = data;
        node.cacheStore = cacheStore;
        node.lookupOnly = false;
        this.enqueueRequest(node, -501290575);
        return node;
    }

    public int getPendingCountSynced(final byte ignored) {
        int result;
        synchronized (this.requests) {
            result = this.pendingCount * -2010839017;
        }
        return result;
    }

    public void stopWorker() {
        this.stopRequested = true;
        synchronized (this.requests) {
            this.requests.notifyAll();
        }
        try {
            this.workerThread.join();
        } catch (InterruptedException ignored) {
            /* empty */
        }
        this.workerThread = null;
    }

    /**
     * Empties the shared event queue and returns each polled event to its pool; holding the
     * queue's lock keeps other threads from adding or taking events meanwhile.
     */
    public static void drainCompletedTasks(final int ignored) {
        synchronized (PendingEvents.eventQueue) {
            while (true) {
                PooledEvent event = (PooledEvent) PendingEvents.eventQueue.poll();
                if (null == event) {
                    break;
                }
                event.returnToPool((short) -28511);
            }
        }
    }

    /**
     * Formats a timestamp through the shared calendar, where fields 5, 2 and 1 are
     * Calendar.DAY_OF_MONTH, MONTH and YEAR. Format 3 is handed to another formatter.
     */
    public static String formatDate(long timestamp, int format, final int ignored) {
        TimeUtil.setCalendarTime(timestamp);
        int day = CalendarHolder.calendar.get(5);
        int month = CalendarHolder.calendar.get(2);
        int year = CalendarHolder.calendar.get(1);
        if (3 == format) {
            return ScriptOpcodeHandlers.formatDateString(timestamp, format, -1555159895);
        }
        // The day is padded to two digits, so day 7 becomes "0" + "7" = "07". The zero-based month
        // indexes the row of names chosen by format, so month 0 picks that row's first name.
        return Integer.toString(day / 10) + day % 10 + "-"
                + CalendarHolder.monthNames[format][month] + "-"
                + year;
    }
}
