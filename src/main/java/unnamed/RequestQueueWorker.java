/*
 * Runs file reads and writes for CacheStore objects on a background daemon thread that is fed by a
 * shared queue. probe, write and the queueRead/queueWrite variants wrap each job in a ByteSource,
 * append it through enqueue, and return it at once. The loop in run takes jobs in order, does the
 * write or read outside the lock, then clears the job's ready flag; processQueue and
 * processQueueAlt repeat that loop on the calling thread. The queue object is the lock and the
 * wait/notify monitor for the queue and pendingCount. shutdown, terminate, dispose or halt stop
 * the loop and join the thread, while drainQueue and formatDate share none of this state.
 */
package unnamed;

public class RequestQueueWorker implements Runnable {

    /**
     * Serves as its own lock and as the wait/notify monitor; enqueue, addRequest, read, the loops
     * and the count getters all synchronize on it, and pendingCount is changed only under it.
     */
    CircularList queue;

    /**
     * The loops test this only at the top of each pass, so a job that has already been taken still
     * finishes after a stop is requested.
     */
    boolean stopped;

    /**
     * Held in scaled form: each enqueue adds 1563471783, each taken job subtracts the same amount,
     * and the getters return the field multiplied by -2010839017.
     */
    int pendingCount;

    Thread worker;

    public static int sequenceNumber;

    public RequestQueueWorker() {
        try {
            queue = new CircularList();
            pendingCount = 0;
            stopped = false;
            worker = new Thread(this);
            // Daemon status lets the JVM exit without stopping this thread; because start comes
            // before the priority change, run may begin before the constructor returns, and
            // priority 1 is the lowest Java allows.
            worker.setDaemon(true);
            worker.start();
            worker.setPriority(1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.<init>(").append(')').toString());
        }
    }

    ByteSource read(int index, CacheStore file, short ignored) {
        try {
            ByteSource wrapper = new ByteSource();
            wrapper.pendingCount = -1990051097;
            // Scans the queued jobs under the lock for a pending write to the same file and index;
            // a match hands back that job's own byte array, so a read issued after a queued write
            // sees the new bytes before the worker stores them.
            synchronized (queue) {
                ByteSource started = (ByteSource) queue.peekFirst(-577181420);
                while (null != started) {
                    // Matches only jobs whose pendingCount product is 2, the case run handles as a
                    // write; timestamp is multiplied by -3795012939375893675L, the same product
                    // run passes as the store index.
                    if (index == -3795012939375893675L * started.timestamp && file == started.source
                            && 2 == -877512489 * started.pendingCount) {
                        wrapper.data = started.data;
                        wrapper.ready = false;
                        return wrapper;
                    }
                    started = (ByteSource) queue.advance((byte) -51);
                }
            }
            // No queued write matched, so the read runs synchronously on the caller's thread,
            // outside the lock, and the wrapper is flagged cached.
            wrapper.data = file.read(index, (byte) -105);
            wrapper.ready = false;
            wrapper.cached = true;
            return wrapper;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.m(").append(')').toString());
        }
    }

    /**
     * Sets stopped, wakes the worker if it is blocked in queue.wait so that it sees the flag, then
     * joins it; an interrupt during join is swallowed, and worker is nulled at the end, so call
     * this only once.
     */
    public void shutdown() {
        stopped = true;
        synchronized (queue) {
            queue.notifyAll();
        }
        try {
            worker.join();
        } catch (InterruptedException ignored) {
            ;
        }
        worker = null;
    }

    /**
     * Builds a read job whose timestamp is index multiplied by -8903194165921332739L and whose
     * pendingCount is the constant also used by queueRead and queueReadAlt; data stays unset until
     * the worker handles the job.
     */
    ByteSource probe(int index, CacheStore file, byte ignored) {
        try {
            ByteSource wrapper = new ByteSource();
            wrapper.pendingCount = -1675185995;
            wrapper.timestamp = index * -8903194165921332739L;
            wrapper.source = file;
            wrapper.cached = false;
            this.enqueue(wrapper, -1402791444);
            return wrapper;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.d(").append(')').toString());
        }
    }

    @Override
    public void run() {
        try {
            // stopped is checked again after every wake-up, which is how a notifyAll from the stop
            // methods ends this loop.
            while (!stopped) {
                ByteSource running = null;
                synchronized (queue) {
                    // Taking and waiting share the lock with enqueue, so a notifyAll cannot land
                    // between finding the queue empty and calling wait.
                    running = (ByteSource) queue.takeFirst(-1996820649);
                    if (null == running) {
                        try {
                            queue.wait();
                        } catch (InterruptedException ignored) {
                            ;
                        }
                        // Goes back to the stopped test instead of handling a job, because the
                        // queue may still be empty after a wake-up.
                        continue;
                    }
                    this.pendingCount -= 1563471783;
                }

                // The file call runs outside the lock so producers and read are not blocked during
                // I/O; product 2 writes data at the index taken from timestamp, product 3 reads
                // into data, and any other kind is skipped.
                try {
                    if (running.pendingCount * -877512489 == 2) {
                        running.source.write((int) (running.timestamp * -3795012939375893675L), running.data, running.data.length,
                                393135535);
                    } else if (-877512489 * running.pendingCount == 3) {
                        running.data = running.source.read((int) (-3795012939375893675L * running.timestamp), (byte) -83);
                    }
                } catch (Exception e) {
                    ChatMessageBuffer.reportError(null, e, (byte) -62);
                }

                // Cleared for every job taken, including one whose I/O failed, so a caller polling
                // ready learns only that the job was handled.
                running.ready = false;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.run(").append(')').toString());
        }
    }

    /**
     * Same stop sequence as shutdown; halt repeats it, and dispose repeats it while also wrapping
     * runtime errors.
     */
    public void terminate() {
        stopped = true;
        synchronized (queue) {
            queue.notifyAll();
        }
        try {
            worker.join();
        } catch (InterruptedException ignored) {
        }
        worker = null;
    }

    /**
     * Append, count change and notify happen under one lock, so the worker never sees a job
     * without its count, and notifyAll wakes a worker waiting on an empty queue.
     */
    void enqueue(ByteSource request, int ignored) {
        try {
            synchronized (queue) {
                queue.appendNode(request, (byte) 56);
                pendingCount += 1563471783;
                queue.notifyAll();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.y(").append(')').toString());
        }
    }

    public void dispose(byte ignored) {
        try {
            stopped = true;
            synchronized (queue) {
                queue.notifyAll();
            }
            try {
                worker.join();
            } catch (InterruptedException interrupted) {
            }
            worker = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.j(").append(')').toString());
        }
    }

    /**
     * Same take-and-handle loop as run, but on the calling thread and without the runtime-error
     * wrapper; it returns only after stopped is set and the loop wakes or finishes its current
     * job.
     */
    public void processQueue() {
        while (!stopped) {
            ByteSource current = null;
            synchronized (queue) {
                current = (ByteSource) queue.takeFirst(-1858706448);
                if (null == current) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ignored) {
                        ;
                    }
                    continue;
                }
                this.pendingCount -= 1563471783;
            }

            try {
                if (current.pendingCount * -877512489 == 2) {
                    current.source.write((int) (current.timestamp * -3795012939375893675L), current.data, current.data.length,
                            2085791069);
                } else if (-877512489 * current.pendingCount == 3) {
                    current.data = current.source.read((int) (-3795012939375893675L * current.timestamp), (byte) -128);
                }
            } catch (Exception e) {
                ChatMessageBuffer.reportError(null, e, (byte) -125);
            }

            current.ready = false;
        }
    }

    /**
     * Copy of processQueue that differs only in its constant arguments.
     */
    public void processQueueAlt() {
        while (!stopped) {
            ByteSource current = null;
            synchronized (queue) {
                current = (ByteSource) queue.takeFirst(-2008316274);
                if (null == current) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ignored) {
                        ;
                    }
                    continue;
                }
                this.pendingCount -= 1563471783;
            }

            try {
                if (current.pendingCount * -877512489 == 2) {
                    current.source.write((int) (current.timestamp * -3795012939375893675L), current.data, current.data.length,
                            1542812575);
                } else if (-877512489 * current.pendingCount == 3) {
                    current.data = current.source.read((int) (-3795012939375893675L * current.timestamp), (byte) -22);
                }
            } catch (Exception e) {
                ChatMessageBuffer.reportError(null, e, (byte) -14);
            }

            current.ready = false;
        }
    }

    /**
     * Builds a write job that keeps a reference to data, not a copy, so the caller should leave
     * the array alone until ready has been cleared.
     */
    ByteSource queueWrite(int index, byte[] data, CacheStore file) {
        ByteSource unique = new ByteSource();
        unique.pendingCount = 314865102;
        unique.timestamp = -8903194165921332739L * index;
        unique.data = data;
        unique.source = file;
        unique.cached = false;
        this.enqueue(unique, 925151457);
        return unique;
    }

    /**
     * Same as queueWrite apart from the argument passed to enqueue.
     */
    ByteSource queueWriteAlt(int index, byte[] data, CacheStore file) {
        ByteSource unique = new ByteSource();
        unique.pendingCount = 314865102;
        unique.timestamp = -8903194165921332739L * index;
        unique.data = data;
        unique.source = file;
        unique.cached = false;
        this.enqueue(unique, -1263697246);
        return unique;
    }

    /**
     * Same as probe.
     */
    ByteSource queueRead(int index, CacheStore file) {
        ByteSource unique = new ByteSource();
        unique.pendingCount = -1675185995;
        unique.timestamp = index * -8903194165921332739L;
        unique.source = file;
        unique.cached = false;
        this.enqueue(unique, 1115033573);
        return unique;
    }

    /**
     * Same as probe.
     */
    ByteSource queueReadAlt(int index, CacheStore file) {
        ByteSource unique = new ByteSource();
        unique.pendingCount = -1675185995;
        unique.timestamp = index * -8903194165921332739L;
        unique.source = file;
        unique.cached = false;
        this.enqueue(unique, 1115681295);
        return unique;
    }

    /**
     * Enqueues a job the caller built itself, with the same locked append, count and notify as
     * enqueue.
     */
    void addRequest(ByteSource request) {
        synchronized (queue) {
            queue.appendNode(request, (byte) 101);
            pendingCount += 1563471783;
            queue.notifyAll();
        }
    }

    public int getPendingCount() {
        synchronized (queue) {
            return pendingCount * -2010839017;
        }
    }

    /**
     * Builds the same write job as queueWrite, also keeping data by reference, and wraps runtime
     * errors.
     */
    ByteSource write(int index, byte[] data, CacheStore file, short ignored) {
        try {
            ByteSource unique = new ByteSource();
            unique.pendingCount = 314865102;
            unique.timestamp = -8903194165921332739L * index;
            unique.data = data;
            unique.source = file;
            unique.cached = false;
            this.enqueue(unique, -501290575);
            return unique;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.b(").append(')').toString());
        }
    }

    public int getPendingCountSafe(byte ignored) {
        try {
            synchronized (queue) {
                return pendingCount * -2010839017;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.z(").append(')').toString());
        }
    }

    public void halt() {
        stopped = true;
        synchronized (queue) {
            queue.notifyAll();
        }
        try {
            worker.join();
        } catch (InterruptedException ignored) {
            ;
        }
        worker = null;
    }

    /**
     * Holds the lock on ClientUpdater.pendingEvents for the whole drain, so code that synchronizes
     * on it cannot add events midway; it polls and releases events until poll returns null.
     */
    public static void drainQueue(int ignored) {
        try {
            synchronized (ClientUpdater.pendingEvents) {
                while (true) {
                    PooledEvent pooledEvent = (PooledEvent) ClientUpdater.pendingEvents.poll();
                    if (pooledEvent == null) {
                        break;
                    }

                    pooledEvent.release((short) -28511);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.j(").append(')').toString());
        }
    }

    /**
     * Language 3 is passed to formatDateString, and throws first if check is at most -842971090;
     * other languages build day-month-year text.
     */
    public static String formatDate(long time, int language, int check) {
        try {
            TimeUtil.setCalendarTime(time);
            int day = client.calendar.get(5);
            int month = client.calendar.get(2);
            int year = client.calendar.get(1);
            if (language == 3) {
                if (check <= -842971090) {
                    throw new IllegalStateException();
                }
                return ScriptOpcodeHandlers.formatDateString(time, language, -1555159895);
            }
            // The day is padded to two digits by converting day / 10 to a string and appending day
            // % 10, so day 7 gives "07"; the month index picks a name from monthNames[language],
            // and the year is appended unpadded.
            return Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[language][month] + "-" + year;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nl.m(").append(')').toString());
        }
    }

}
