/*
 * Keeps a fixed pool of decoder-backed sound streams for each script runner and drives them from
 * two low-priority worker threads started in the constructor. The constructor sizes each runner's
 * stream array from a limit table and fills every slot before the threads start. Acquire methods
 * lock the slot map and hand out the first idle stream. The periodic update methods refresh
 * volumes, re-sort each array when any volume changed, and then mark streams near the end of the
 * array. Shutdown releases every busy stream, polls until all are idle, sets the volatile flag and
 * joins both threads.
 */
package unnamed;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class ThreadedObjectFactory extends NativeObjectFactory {
    @Override
    public void deleteData(Object handle) {
    }

    // Stored multiplied by a constant; read back through the matching multiplier.
    long lastTimestamp = 8462636408265931377L * MonotonicClock.getMonotonicTimeAlt((byte) 1);
    /**
     * Volatile, so the true written at the end of shutdown is seen by the worker threads without a
     * lock. Nothing in this class sets it back to false.
     */
    volatile boolean shuttingDown = false;
    /**
     * Handed back unchanged by all four mask getters. The update methods refresh it only when it
     * is non-null.
     */
    NPCMasks npcMasks;
    Runnable mixRunnable;
    Thread pollThread;
    Thread mixThread;
    /**
     * Passed to every VorbisDecoder the constructor builds, so all streams share one decoder
     * setting.
     */
    static final float VORBIS_SCALE = 2.0F;
    /**
     * Maps each ScriptRunner key to a fixed-length SoundStream array. Acquire and shutdown code
     * locks on this map, but the update methods read it without a lock. The map is filled only in
     * the constructor, so arrays are never resized or replaced after that.
     */
    HashMap slots;
    Runnable pollRunnable;

    /**
     * The two runnables and the mask cache get a reference to this object before any slot exists.
     * They can only act on it once the threads start at the end of the constructor.
     */
    public ThreadedObjectFactory(LimitTable streamTable) {
        this.mixRunnable = new MixTask(this);
        this.pollRunnable = new PollTask(this);
        this.npcMasks = new NPCMasks(this);
        this.slots = new HashMap();
        // The first pass only allocates arrays: each runner's Integer limit becomes its array
        // length. A limit of 2, for example, gives a SoundStream[2] holding two nulls until the
        // next pass.
        Iterator it = streamTable.limits.keySet().iterator();

        ScriptRunner runner;
        while (it.hasNext()) {
            runner = (ScriptRunner) it.next();
            // The limit is unboxed with intValue(). A null limit would throw here, and a negative
            // one would throw NegativeArraySizeException.
            this.slots.put(runner, new SoundStream[((Integer) streamTable.limits.get(runner)).intValue()]);
        }

        // The second pass walks the new map rather than the limit table, but the keys are the
        // same. Every slot gets a stream before either thread starts.
        it = this.slots.keySet().iterator();

        while (it.hasNext()) {
            runner = (ScriptRunner) it.next();
            SoundStream[] streams = (SoundStream[]) this.slots.get(runner);

            for (int i = 0; i < streams.length; ++i) {
                // Each stream gets its own decoder instance, so decoder state is never shared
                // between slots.
                VorbisDecoder decoder = new VorbisDecoder(VORBIS_SCALE);
                decoder.configure(0, SizeKind.SIGNED_16, PlaybackMode.LITTLE_ENDIAN, 2);
                // The stream keeps its owning runner and a back-reference to this factory, along
                // with the 32768 and 3 arguments.
                streams[i] = new SoundStream(runner, 32768, 3, decoder, this);
            }
        }

        // Both threads are created only after every slot is filled, so the workers never see a
        // null entry.
        this.pollThread = new Thread(this.pollRunnable);
        this.mixThread = new Thread(this.mixRunnable);
        // A priority of 1 equals Thread.MIN_PRIORITY, so the workers yield to normal-priority
        // threads.
        this.pollThread.setPriority(1);
        this.mixThread.setPriority(1);
        this.pollThread.start();
        this.mixThread.start();
    }

    /**
     * Runs one update pass over every runner; the outer while(true) ends at the return once the
     * iterator is spent. For a runner that is not frozen, each stream's volume is updated and the
     * array is re-sorted with ColorKey whenever any stream reports a dirty volume. Every runner,
     * frozen or not, then gets the tail walk. Each array must hold at least one stream, because
     * the walk reads the last index before any bounds check.
     */
    @Override
    public void resetState(byte arg0) {
        PacketDecoder state;
        // A null mask cache only skips the refresh; the stream update still runs.
        if (this.npcMasks != null) {
            this.npcMasks.refreshAllLimited((byte) 108);
        }

        Iterator it = this.slots.keySet().iterator();

        while (true) {
            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) this.slots.get(runner);
                // A frozen runner keeps its current volumes and order, but its streams can still
                // be marked by the tail walk below.
                if (!runner.frozen) {
                    boolean dirty = false;

                    for (int i = 0; i < streams.length; ++i) {
                        streams[i].updateVolumeLocked(587047201);
                        // The update runs on every stream before any sort, so the comparator sees
                        // fresh volumes. The |= collects whether any stream changed.
                        dirty |= streams[i].isVolumeDirty((byte) -124);
                    }

                    if (dirty) {
                        // Sorting only when something changed keeps the array order stable between
                        // passes.
                        Arrays.sort(streams, new ColorKey(this));
                    }
                }

                // Walk back from the end while volumes are negative, then check the last three slots.
                int tail = 3;
                boolean done = false;
                // The walk starts from the last element, which after sorting is wherever ColorKey
                // places its last items.
                int index = streams.length - 1;

                // Each loop reads one stream and then steps left. It ends on the first
                // non-negative volume or after index 0.
                while (!done) {
                    float volume = streams[index].getAppliedVolume(-773139437);
                    state = streams[index].getState(-1415532430);
                    // A negative volume marks a stream only when it is PLAYING, QUEUED or FADING.
                    // Other states are passed over, but the walk still moves on.
                    if (volume < 0.0F) {
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-1593389299);
                        } else if (state == PacketDecoder.QUEUED) {
                            streams[index].markActive(-1593389299);
                        } else if (state == PacketDecoder.FADING) {
                            streams[index].markActive(-1593389299);
                        }
                    } else {
                        // The non-negative stream that stops the walk is not marked, and the
                        // decrement below still moves past it.
                        done = true;
                    }

                    // The index is always lowered, even on the stopping iteration, so the tail
                    // check starts one slot left of the stream that ended the walk.
                    --index;
                    if (index < 0) {
                        done = true;
                    }
                }

                // tail is 3, so only the last three slots count. With length 5: if slot 4 has
                // volume 0.5, the walk stops with index 3. Because 3 >= 2, slots 3 and 2 are
                // checked and marked if PLAYING. If the walk already went below index 2, nothing
                // more happens.
                if (index >= streams.length - tail) {
                    // The index >= 0 guard matters for arrays shorter than three. With length 2
                    // the bound is -1, so without the guard the loop would reach index -1.
                    while (index >= 0 && index >= streams.length - tail) {
                        state = streams[index].getState(385276427);
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(1203058433);
                        }

                        --index;
                    }
                }
            }

            return;
        }
    }

    /**
     * Turns the time since the previous call into a rate. It decodes the stored timestamp, takes
     * the difference from now, divides it by 1000, and returns 180000 divided by that. It ignores
     * both arguments and also overwrites the stored timestamp, so each call measures from the last
     * call to this method or to sizeOf.
     */
    @Override
    public int getBufferOffset(Object arg0, int arg1) {
        long now = MonotonicClock.getMonotonicTimeAlt((byte) 1);
        // Example: a difference of 2000 gives 2.0, and 180000 / 2.0 = 90000. A zero difference
        // gives float infinity, which the int cast turns into Integer.MAX_VALUE. A negative
        // difference gives a negative result.
        int rate = (int) (180000.0F / ((float) (now - 118467558459442833L * lastTimestamp) / 1000.0F));
        // Stores now in the same multiplied form as the field's initializer, so the next call
        // decodes it the same way.
        lastTimestamp = 8462636408265931377L * now;
        return rate;
    }

    /**
     * Ignores every argument and returns a fresh empty Object, so each handle is distinct but
     * holds nothing. The data methods of this class accept such handles and do nothing with them.
     */
    @Override
    public Object createSizedBuffer(int arg0, int arg1, SizeKind arg2, PlaybackMode arg3, int arg4, float arg5, int arg6) {
        return new Object();
    }

    @Override
    public NPCMasks getNpcMaskCache() {
        return this.npcMasks;
    }

    @Override
    public void releaseBuffer(Object handle, byte v) {
    }

    @Override
    public void updateData(Object handle, byte[] data, int offset, int length) {
    }

    @Override
    Object createHandle(NpcMask storage, byte v) {
        return null;
    }

    @Override
    public NPCMasks getNpcMasks(int v) {
        return this.npcMasks;
    }

    /**
     * Hands out the first IDLE stream in the runner's array, scanning from index 0. Because the
     * update passes sort arrays, which stream comes first depends on the last sort. Holding the
     * slots lock across the state check and the requestStopTimed call keeps two concurrent
     * acquirers from getting the same idle stream, as long as they also go through a method that
     * takes this lock.
     */
    @Override
    public SoundStream getSpriteAt(ScriptRunner id, int timeout) {
        synchronized (this.slots) {
            SoundStream[] streams = (SoundStream[]) this.slots.get(id);
            // A runner that was not in the constructor's limit table has no array, and the caller
            // gets null instead of an exception.
            if (streams == null) {
                return null;
            }

            for (int i = 0; i < streams.length; ++i) {
                SoundStream stream = streams[i];
                PacketDecoder state = stream.getState(-878983435);
                // Only IDLE counts as free. Streams in any other state are skipped.
                if (state == PacketDecoder.IDLE) {
                    // The stream is changed by requestStopTimed before it is returned. If no
                    // stream is idle, the method returns null rather than waiting.
                    stream.requestStopTimed(341731105);
                    return stream;
                }
            }

            return null;
        }
    }

    /**
     * Performs the same one-pass update as resetState: per-runner volume refresh, a sort when
     * anything is dirty, the negative-volume walk from the end, and the three-slot tail check.
     * Only the argument passed to the mask refresh and the stream calls differ. The same rule
     * holds: each array must hold at least one stream.
     */
    @Override
    public void clearAll() {
        PacketDecoder state;
        if (this.npcMasks != null) {
            this.npcMasks.refreshAllLimited((byte) 92);
        }

        Iterator it = this.slots.keySet().iterator();

        while (true) {
            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) this.slots.get(runner);
                if (!runner.frozen) {
                    boolean dirty = false;

                    for (int i = 0; i < streams.length; ++i) {
                        streams[i].updateVolumeLocked(1582441396);
                        dirty |= streams[i].isVolumeDirty((byte) -109);
                    }

                    if (dirty) {
                        Arrays.sort(streams, new ColorKey(this));
                    }
                }

                int tail = 3;
                boolean done = false;
                int index = streams.length - 1;

                while (!done) {
                    float volume = streams[index].getAppliedVolume(1963143322);
                    state = streams[index].getState(410104548);
                    if (volume < 0.0F) {
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(1731375357);
                        } else if (state == PacketDecoder.QUEUED) {
                            streams[index].markActive(1731375357);
                        } else if (state == PacketDecoder.FADING) {
                            streams[index].markActive(1731375357);
                        }
                    } else {
                        done = true;
                    }

                    --index;
                    if (index < 0) {
                        done = true;
                    }
                }

                if (index >= streams.length - tail) {
                    while (index >= 0 && index >= streams.length - tail) {
                        state = streams[index].getState(-954618304);
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-108445100);
                        }

                        --index;
                    }
                }
            }

            return;
        }
    }

    /**
     * Performs the same volume-refresh, sort and tail-marking pass as resetState. It passes the
     * same mask-refresh argument as clearAll, so these two methods differ only in the per-call
     * stream arguments.
     */
    @Override
    public void finish() {
        PacketDecoder state;
        if (this.npcMasks != null) {
            this.npcMasks.refreshAllLimited((byte) 92);
        }

        Iterator it = this.slots.keySet().iterator();

        while (true) {
            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) this.slots.get(runner);
                if (!runner.frozen) {
                    boolean dirty = false;

                    for (int i = 0; i < streams.length; ++i) {
                        streams[i].updateVolumeLocked(1931047293);
                        dirty |= streams[i].isVolumeDirty((byte) -38);
                    }

                    if (dirty) {
                        Arrays.sort(streams, new ColorKey(this));
                    }
                }

                int tail = 3;
                boolean done = false;
                int index = streams.length - 1;

                while (!done) {
                    float volume = streams[index].getAppliedVolume(845501903);
                    state = streams[index].getState(-478790440);
                    if (volume < 0.0F) {
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-1702170304);
                        } else if (state == PacketDecoder.QUEUED) {
                            streams[index].markActive(-1702170304);
                        } else if (state == PacketDecoder.FADING) {
                            streams[index].markActive(-1702170304);
                        }
                    } else {
                        done = true;
                    }

                    --index;
                    if (index < 0) {
                        done = true;
                    }
                }

                if (index >= streams.length - tail) {
                    while (index >= 0 && index >= streams.length - tail) {
                        state = streams[index].getState(-548435965);
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(1196471990);
                        }

                        --index;
                    }
                }
            }

            return;
        }
    }

    /**
     * Performs the same update pass as resetState, with its own mask-refresh argument. Like the
     * other passes it reads the slot map without taking its lock.
     */
    @Override
    public void pause() {
        PacketDecoder state;
        if (this.npcMasks != null) {
            this.npcMasks.refreshAllLimited((byte) 64);
        }

        Iterator it = this.slots.keySet().iterator();

        while (true) {
            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) this.slots.get(runner);
                if (!runner.frozen) {
                    boolean dirty = false;

                    for (int i = 0; i < streams.length; ++i) {
                        streams[i].updateVolumeLocked(-281002225);
                        dirty |= streams[i].isVolumeDirty((byte) -30);
                    }

                    if (dirty) {
                        Arrays.sort(streams, new ColorKey(this));
                    }
                }

                int tail = 3;
                boolean done = false;
                int index = streams.length - 1;

                while (!done) {
                    float volume = streams[index].getAppliedVolume(-267866691);
                    state = streams[index].getState(-1800778887);
                    if (volume < 0.0F) {
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-132913095);
                        } else if (state == PacketDecoder.QUEUED) {
                            streams[index].markActive(-132913095);
                        } else if (state == PacketDecoder.FADING) {
                            streams[index].markActive(-132913095);
                        }
                    } else {
                        done = true;
                    }

                    --index;
                    if (index < 0) {
                        done = true;
                    }
                }

                if (index >= streams.length - tail) {
                    while (index >= 0 && index >= streams.length - tail) {
                        state = streams[index].getState(-970447517);
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-1389916916);
                        }

                        --index;
                    }
                }
            }

            return;
        }
    }

    /**
     * Performs the same update pass as resetState and needs the same non-empty arrays. Despite the
     * name, nothing here restarts the worker threads after a shutdown.
     */
    @Override
    public void resume() {
        PacketDecoder state;
        if (this.npcMasks != null) {
            this.npcMasks.refreshAllLimited((byte) 119);
        }

        Iterator it = this.slots.keySet().iterator();

        while (true) {
            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) this.slots.get(runner);
                if (!runner.frozen) {
                    boolean dirty = false;

                    for (int i = 0; i < streams.length; ++i) {
                        streams[i].updateVolumeLocked(2045382510);
                        dirty |= streams[i].isVolumeDirty((byte) -70);
                    }

                    if (dirty) {
                        Arrays.sort(streams, new ColorKey(this));
                    }
                }

                int tail = 3;
                boolean done = false;
                int index = streams.length - 1;

                while (!done) {
                    float volume = streams[index].getAppliedVolume(828239969);
                    state = streams[index].getState(210371529);
                    if (volume < 0.0F) {
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(1350563229);
                        } else if (state == PacketDecoder.QUEUED) {
                            streams[index].markActive(1350563229);
                        } else if (state == PacketDecoder.FADING) {
                            streams[index].markActive(1350563229);
                        }
                    } else {
                        done = true;
                    }

                    --index;
                    if (index < 0) {
                        done = true;
                    }
                }

                if (index >= streams.length - tail) {
                    while (index >= 0 && index >= streams.length - tail) {
                        state = streams[index].getState(-357425288);
                        if (PacketDecoder.PLAYING == state) {
                            streams[index].markActive(-39180072);
                        }

                        --index;
                    }
                }
            }

            return;
        }
    }

    @Override
    public Object createBuffer(int arg0, int arg1, SizeKind arg2, PlaybackMode arg3, int arg4, float arg5) {
        return new Object();
    }

    /**
     * Acquires the first idle stream for a runner under the slots lock, exactly as getSpriteAt
     * does. The timeout parameter there goes unused, so the two behave the same.
     */
    @Override
    public SoundStream getTexture(ScriptRunner id) {
        synchronized (this.slots) {
            SoundStream[] streams = (SoundStream[]) this.slots.get(id);
            if (streams == null) {
                return null;
            }

            for (int i = 0; i < streams.length; ++i) {
                SoundStream stream = streams[i];
                PacketDecoder state = stream.getState(-120728351);
                if (state == PacketDecoder.IDLE) {
                    stream.requestStopTimed(-685468573);
                    return stream;
                }
            }

            return null;
        }
    }

    @Override
    public void releaseHandle(Object handle) {
    }

    @Override
    public void writeBytes(Object handle, byte[] data, int offset, int length, byte format) {
    }

    /**
     * Identical acquisition: it returns null for an unknown runner or when no stream is idle, and
     * otherwise returns the first IDLE stream after requestStopTimed.
     */
    @Override
    public SoundStream getLayer(ScriptRunner id) {
        synchronized (this.slots) {
            SoundStream[] streams = (SoundStream[]) this.slots.get(id);
            if (streams == null) {
                return null;
            }

            for (int i = 0; i < streams.length; ++i) {
                SoundStream stream = streams[i];
                PacketDecoder state = stream.getState(-632975448);
                if (state == PacketDecoder.IDLE) {
                    stream.requestStopTimed(412167288);
                    return stream;
                }
            }

            return null;
        }
    }

    @Override
    public NPCMasks getNpcMaskState() {
        return this.npcMasks;
    }

    /**
     * Computes the same call-to-call rate as getBufferOffset and shares its stored timestamp.
     * Calling either one resets the interval the other one measures.
     */
    @Override
    public int sizeOf(Object arg0) {
        long now = MonotonicClock.getMonotonicTimeAlt((byte) 1);
        int rate = (int) (180000.0F / ((float) (now - 118467558459442833L * lastTimestamp) / 1000.0F));
        lastTimestamp = 8462636408265931377L * now;
        return rate;
    }

    @Override
    public NPCMasks getNpcMaskPool() {
        return this.npcMasks;
    }

    /**
     * Shuts the factory down in three steps. First every busy stream is marked and releases its
     * source. Then the method polls every 10 units until all streams read IDLE. Finally it sets
     * the shutdown flag and waits for both workers to end. It blocks the caller until all of this
     * finishes, and never returns if some stream stays busy.
     */
    @Override
    public void flush() {
        // getSlots returns the same map the acquire methods lock on. Locking this reference
        // therefore excludes them while streams are being released.
        HashMap streamTable = this.getSlots((byte) -53);
        boolean done;
        synchronized (streamTable) {
            Iterator it = streamTable.keySet().iterator();

            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) streamTable.get(runner);

                for (int i = 0; i < streams.length; ++i) {
                    // Idle streams are left alone; only busy ones are marked and released.
                    if (streams[i].getState(-1830404221) != PacketDecoder.IDLE) {
                        streams[i].markActive(830272508);
                        // The release comes after the mark on each stream, so the mark is applied
                        // before the source goes away.
                        streams[i].releaseSource(1437371266);
                    }
                }
            }
            // Setting done to false makes the wait loop below run at least once.
            done = false;
        }

        // Wait until every stream is idle before stopping the worker threads.
        while (!done) {
            // Starts each pass assuming everything is idle. Any busy stream found below clears the
            // flag and forces another pass.
            done = true;
            synchronized (streamTable) {
                Iterator it = streamTable.keySet().iterator();

                while (it.hasNext()) {
                    ScriptRunner runner = (ScriptRunner) it.next();
                    SoundStream[] streams = (SoundStream[]) streamTable.get(runner);

                    for (int i = 0; i < streams.length; ++i) {
                        // Busy streams get a volume update each pass, which is how they keep
                        // moving toward IDLE while the method waits.
                        if (streams[i].getState(-381466256) != PacketDecoder.IDLE) {
                            streams[i].updateVolumeLocked(1706865705);
                            done = false;
                        }
                    }
                }
            }

            // The sleep happens outside the lock, so acquirers and the workers can reach the map
            // between passes.
            RandomHolder.sleep(10L);
        }

        // The flag is set only after every stream is idle, so the threads are never told to stop
        // while a stream is still busy.
        this.shuttingDown = true;
        try {
            // The threads are joined one after the other. An interrupt during either join is
            // printed and skipped, so the method can return while that thread is still running.
            this.pollThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            this.mixThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SoundStream getSprite(ScriptRunner id) {
        synchronized (this.slots) {
            SoundStream[] streams = (SoundStream[]) this.slots.get(id);
            if (streams == null) {
                return null;
            }

            for (int i = 0; i < streams.length; ++i) {
                SoundStream stream = streams[i];
                PacketDecoder state = stream.getState(-1755013615);
                if (state == PacketDecoder.IDLE) {
                    stream.requestStopTimed(237365563);
                    return stream;
                }
            }

            return null;
        }
    }

    @Override
    public void bindData(Object handle) {
    }

    @Override
    public void unbindData(Object handle) {
    }

    @Override
    public void uploadBytes(Object handle, byte[] data, int offset, int length) {
    }

    @Override
    Object createData(NpcMask storage) {
        return null;
    }

    /**
     * Performs the same three-step shutdown as flush: release busy streams, poll every 10 until
     * all are idle, then set the flag and join both threads. Calling it after flush joins threads
     * that have already ended and returns at once, provided all streams are still idle.
     */
    @Override
    public void clearBuffers(byte v) {
        HashMap streamTable = this.getSlots((byte) -98);
        boolean done;
        synchronized (streamTable) {
            Iterator it = streamTable.keySet().iterator();

            while (it.hasNext()) {
                ScriptRunner runner = (ScriptRunner) it.next();
                SoundStream[] streams = (SoundStream[]) streamTable.get(runner);

                for (int i = 0; i < streams.length; ++i) {
                    if (streams[i].getState(-275090260) != PacketDecoder.IDLE) {
                        streams[i].markActive(215436118);
                        streams[i].releaseSource(1637856592);
                    }
                }
            }
            done = false;
        }

        // Wait until every stream is idle before stopping the worker threads.
        while (!done) {
            done = true;
            synchronized (streamTable) {
                Iterator it = streamTable.keySet().iterator();

                while (it.hasNext()) {
                    ScriptRunner runner = (ScriptRunner) it.next();
                    SoundStream[] streams = (SoundStream[]) streamTable.get(runner);

                    for (int i = 0; i < streams.length; ++i) {
                        if (streams[i].getState(-1972837941) != PacketDecoder.IDLE) {
                            streams[i].updateVolumeLocked(655354352);
                            done = false;
                        }
                    }
                }
            }

            RandomHolder.sleep(10L);
        }

        this.shuttingDown = true;
        try {
            this.pollThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            this.mixThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeData(Object handle, byte[] data, int offset, int length) {
    }

    @Override
    public void appendData(Object handle, byte[] data, int offset, int length) {
    }

    /**
     * Returns the live map, not a copy. Callers that lock it share the lock with the acquire and
     * shutdown methods.
     */
    HashMap getSlots(byte v) {
        return this.slots;
    }

    /**
     * Flags each of the client's rectangles that overlaps the given area. The test uses strict
     * inequalities, so rectangles that only touch along an edge are not flagged. For example, a
     * rectangle at x 0 with width 10 against an area starting at x 10 gives 10 > 10, which is
     * false. Flags that are already set are never cleared.
     */
    static final void flagOverlappingRects(int x, int y, int width, int height, byte unused) {
        for (int i = 0; i < -345926691 * client.dirtyRectCount; i++) {
            Rectangle rect = client.rectangles[i];
            // The four checks make up the usual axis-aligned overlap test. Each side of the
            // rectangle must lie beyond the opposite side of the area.
            if (rect.width + rect.x > x && rect.x < x + width && rect.y + rect.height > y && rect.y < y + height)
                client.rectangleFlags[i] = true;
        }
    }

    /**
     * Resets the shared slot tables. It records the count in NamedEntry.spawnCounter, stored
     * multiplied by a constant like lastTimestamp, replaces SlotEntry.entries with a new array of
     * that length, and sets the sequence number back to 0.
     */
    static void initSlots(int count, int unused) {
        NamedEntry.spawnCounter = count * -496650995;
        // The new array holds nulls, and the old entries are dropped. A negative count throws
        // NegativeArraySizeException.
        SlotEntry.entries = new SlotEntry[count];
        DateFormatting.sequenceNumber = 0;
    }
}
