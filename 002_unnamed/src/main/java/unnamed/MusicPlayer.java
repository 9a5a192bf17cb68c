/*
 * Plays one track at a time by taking audio pages from an in-memory byte array or a DataReader,
 * handing them to the audio driver, and uploading the resulting chunks into a sound buffer handle
 * with per-channel volume applied. load parses the header and segment tables. streamSegments feeds
 * the driver one page per call. The mixing passes (mixChannels, updateChannelsLocked and their
 * copies) move driver output, or chunks cached in the owner's context, into a ring of slots
 * written at channelCursor, and fillBuffer drains that ring at channelIndex into the handle. A
 * MusicPlayerConstants state, compared by its scaled order, gates each step: pausing sets THREE,
 * the mixers set FIVE when enough is buffered and SEVEN when the track has run out, stop sets SIX,
 * and release sets EIGHT so that advance calls finishTrack and reset. The class ends with a few
 * static script helpers that do not touch player state.
 */
package unnamed;

/**
 * One instance is reused across tracks: the constructor registers a listener with the driver once,
 * and reset or finishTrack clear the per-track fields while handle, state and the driver stay in
 * place.
 */
public class MusicPlayer {

    /**
     * Calls the listener only while paused, with the state between THREE (inclusive) and SEVEN
     * (exclusive) by scaled order, and with no fade running. It passes owner and the live
     * channelVolumes array. The guard only gates throw branches; every in-class caller passes a
     * negative byte, so those branches never fire.
     */
    void notifyListener(byte guard) {
        try {
            if (true == this.paused) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                // Both getState calls read the same field; their arguments are ignored, so the two
                // halves of the test see the same state.
                if (this.getState(-1912302418).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order
                        && this.getState(-2073497502).order * -1339393941 < -1339393941 * MusicPlayerConstants.SEVEN.order) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    // targetVolume equal to volume means no fade is in progress; during a fade the
                    // listener is not called.
                    if (this.listener != null && this.targetVolume == this.volume) {
                        this.listener.process(this.owner, this.channelVolumes, null, (short) -12473);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ExceptionReporter.wrap with a short method
            // label. Every method here with a catch block does the same, referred to below as the
            // exception wrapping.
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.n(").append(')').toString());
        }
    }

    /**
     * Returns state as it is; guard is not read.
     */
    public MusicPlayerConstants getState(int guard) {
        try {
            return this.state;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.m(").append(')').toString());
        }
    }

    /**
     * Producer pass. It fills the slot at channelCursor with one chunk: either a copy of the
     * owner-context entry stored under the current tick (streaming path) or a chunk pulled from
     * the driver. It then updates loop bookkeeping and decides readiness and end of track. It
     * takes no lock itself; updateChannelsLocked is the copy that tickYield runs under the lock.
     */
    void mixChannels() {
        // Slots exist only after a successful load; before that, or after reset, the pass does
        // nothing.
        if (this.channels == null) {
            return;
        }
        // Stays 1 unless the count loop below finds an occupied slot; the end-of-track test needs
        // every slot empty.
        int allEmpty = 1;
        // Read once so that both the fill step and the readiness and end tests below see the same
        // driver state.
        Client2Marker driverState = this.audioDriver.getStateA();
        if (this.audioDriver.isEnabled()) {
            // Streaming path: a chunk for this tick already sits in the owner's context, so it is
            // reused instead of being pulled from the driver.
            if (this.streaming && this.hasPending(this.tick * 242821431, -1079455145)) {
                // Only an empty slot is filled; if fillBuffer has not yet drained it, this pass
                // adds nothing and only recounts.
                if (this.channels[1311693771 * this.channelCursor] == null) {
                    PacketBuffer segment = this.fetchChannelData(242821431 * this.tick, (byte) -89);
                    if (segment != null) {
                        this.channels[1311693771 * this.channelCursor] = new ServiceLocator(this, segment, false);
                        int unit = this.audioDriver.getValueA();
                        // length turns the chunk's byte count into the driver's count units: the
                        // bytes are divided by getValueA, and the result goes through computeA.
                        int length = this.audioDriver.computeA(this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 / unit);
                        // pendingDelay adds up the length of every chunk placed since the last
                        // loop wrap; it is compared with sampleStart and sampleEnd below.
                        this.pendingDelay += -1776217693 * length;
                        // Loop-start trimming applies only on a repeat pass (ticksDone above 0) of
                        // a looping, non-synthetic track; the first pass plays from the start.
                        if (false == this.synthetic && this.looping && this.ticksDone * 700060007 > 0) {
                            // The whole chunk lies before the loop start, so it is dropped. The
                            // cursor then stays put (see the null check below), and the slot is
                            // refilled next time.
                            if (this.pendingDelay * -410342901 < this.sampleStart * 219900529) {
                                this.channels[1311693771 * this.channelCursor] = null;
                            } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < this.sampleStart * 219900529) {
                                this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - this.sampleStart * 219900529) * unit) * -1584323911;
                            }
                        }
                        // tick is the context key for the next chunk; it moves on for every
                        // fetched chunk, including one dropped above.
                        this.tick += 1322310791;
                        // The loop end has been reached and repeats are left: ticksDone is below
                        // limit, or limit is negative, which means no cap.
                        if (!this.synthetic && this.looping && -410342901 * this.pendingDelay >= this.sampleEnd * -1670999597
                                && (this.ticksDone * 700060007 < this.limit * 766209337 || 766209337 * this.limit < 0)) {
                            // excess is the part of this chunk before sampleEnd. Example: length
                            // 100, pendingDelay 1030 and sampleEnd 1000 give 100 - 30 = 70, and
                            // position is set from 70 * unit so that fillBuffer stops the slot
                            // there.
                            int excess = length - (this.pendingDelay * -410342901 - -1670999597 * this.sampleEnd);
                            this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                            // Counting restarts from the loop start: tick and pendingDelay return
                            // to 0, and ticksDone records one more finished pass.
                            this.tick = 0;
                            this.pendingDelay = 0;
                            this.ticksDone += 1713338967;
                        }
                        // The cursor moves only when the slot was kept; a dropped chunk leaves the
                        // same slot to be filled next time.
                        if (null != this.channels[this.channelCursor * 1311693771]) {
                            // Steps the cursor forward and wraps it with the modulo over
                            // channels.length; with 4 slots, slot 3 is followed by slot 0.
                            this.channelCursor += 1065087459;
                            this.channelCursor = 1065087459 * (this.channelCursor * 1311693771 % this.channels.length);
                        }
                    }
                }
            } else if (!this.isSynced(2047959050) || !this.streaming) {
                int available = this.audioDriver.getValueF();
                // available is the driver's getValueF count. minimum is minBuffer converted by
                // computeA, and it is the size asked of getSegment.
                int minimum = this.audioDriver.computeA(this.minBuffer * -1101067633);
                // A stalled player, or a slot still waiting for fillBuffer, blocks filling.
                if (!this.stalled && this.channels[this.channelCursor * 1311693771] == null) {
                    // Pulls only while the driver is not IDLE and reports something available;
                    // otherwise the IDLE branch below may restart the driver.
                    if (driverState != Client2Marker.IDLE && available > 0) {
                        PacketBuffer segment = this.getSegment(minimum, 1904809970);
                        // A null segment leaves the slot empty, and size then counts as 0.
                        this.channels[this.channelCursor * 1311693771] = segment != null ? new ServiceLocator(this, segment, false) : null;
                        int size = null != this.channels[this.channelCursor * 1311693771] ? this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 : 0;
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(size / unit);
                        // bufferedCount totals all driver output and is not cleared at a loop
                        // wrap, while pendingDelay is. A chunk is accepted only while
                        // bufferedCount stays ahead of pendingDelay. Example: 500 against 400 with
                        // length 100 gives 600 > 400, so the chunk is kept and pendingDelay
                        // becomes 500.
                        this.bufferedCount += 1277173093 * length;
                        if (-1671705491 * this.bufferedCount > this.pendingDelay * -410342901) {
                            this.pendingDelay += -1776217693 * length;
                            int remaining = available - length;
                            // Same loop-start trimming as the streaming path above.
                            if (!this.synthetic && this.looping && 700060007 * this.ticksDone > 0) {
                                if (-410342901 * this.pendingDelay < this.sampleStart * 219900529) {
                                    this.channels[this.channelCursor * 1311693771] = null;
                                } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < 219900529 * this.sampleStart) {
                                    this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - 219900529 * this.sampleStart) * unit) * -1584323911;
                                }
                            }
                            if (this.channels[this.channelCursor * 1311693771] != null) {
                                // Streaming, but the context has no entry for this tick:
                                // sendPacket stores a copy of the new chunk, so a later pass can
                                // take the streaming path for it.
                                if (this.streaming && !this.hasPending(242821431 * this.tick, -1079455145)) {
                                    this.sendPacket(this.channels[this.channelCursor * 1311693771].buffer, -1347047152);
                                }
                                // Loop-end wrap as in the streaming path, but this test also lets
                                // ticksDone equal limit. When no wrap happens, tick advances
                                // instead.
                                if (false == this.synthetic && this.looping && this.pendingDelay * -410342901 >= this.sampleEnd * -1670999597
                                        && (700060007 * this.ticksDone <= this.limit * 766209337 || this.limit * 766209337 < 0)) {
                                    int excess = length - (-410342901 * this.pendingDelay - -1670999597 * this.sampleEnd);
                                    this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                    this.tick = 0;
                                    this.ticksDone += 1713338967;
                                    this.pendingDelay = 0;
                                } else {
                                    this.tick += 1322310791;
                                }
                                this.channelCursor += 1065087459;
                                // Same cursor step and wrap as above.
                                this.channelCursor = 1311693771 * this.channelCursor % this.channels.length * 1065087459;
                            }
                        } else {
                            // Chunk not accepted: the slot is cleared and the cursor stays.
                            this.channels[this.channelCursor * 1311693771] = null;
                        }
                    } else if (Client2Marker.IDLE == driverState && this.looping && !this.synthetic && (this.ticksDone * 700060007 < 766209337 * this.limit || 766209337 * this.limit < 0)) {
                        this.audioDriver.setEnabled(true);
                    }
                }
            }
        }
        // Counts the occupied slots; active feeds the readiness test and allEmpty the end test.
        int active = 0;
        for (int index = 0; index < this.channels.length; index++) {
            if (null != this.channels[index]) {
                active++;
                allEmpty = 0;
            }
        }
        // ready is set once updateVolume has stored a non-negative volumeLevel (reset stores -1)
        // and either every slot is filled (active reaches channelLimit) or the driver is IDLE or
        // READY. fillBuffer uploads nothing until ready is true.
        if (!this.ready && this.getVolumeLevel(1406097495) >= 0.0F && (active >= this.channelLimit * -642672979 || driverState == Client2Marker.IDLE || driverState == Client2Marker.READY)) {
            this.ready = true;
            this.setState(MusicPlayerConstants.FIVE, 1234985631);
        }
        // Track finished when: the driver is enabled, no slot holds data, the source is done
        // (context synced, stalled, or driver IDLE), and no repeats remain. The state then becomes
        // SEVEN, paused is cleared, and streaming owners get signalReady.
        if (this.audioDriver.isEnabled() && allEmpty != 0 && (this.isSynced(1964661882) || this.stalled || driverState == Client2Marker.IDLE)
                && (!this.looping || false == this.synthetic && 700060007 * this.ticksDone >= this.limit * 766209337 && 766209337 * this.limit >= 0)) {
            this.setState(MusicPlayerConstants.SEVEN, 394911376);
            this.paused = false;
            if (this.streaming) {
                this.signalReady((byte) -59);
            }
        }
    }

    /**
     * Moves to TWO from any state before TWO by scaled order; calling it at TWO or later throws.
     */
    public void beginFadeOut() {
        if (this.getState(-193206649).order * -1339393941 >= -1339393941 * MusicPlayerConstants.TWO.order) {
            throw new RuntimeException("");
        }
        this.setState(MusicPlayerConstants.TWO, 1263983074);
    }

    /**
     * True only in state SEVEN, which the mixers set at track end and load sets when no handle can
     * be created.
     */
    boolean isPlaying(byte guard) {
        try {
            return MusicPlayerConstants.SEVEN == this.state;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.y(").append(')').toString());
        }
    }

    /**
     * Allowed only at TWO or later. Dropping owner makes the context helpers (hasPending,
     * sendPacket, isSynced) do nothing, and EIGHT makes the next advance call finishTrack.
     */
    public void release() {
        if (this.getState(-1571129673).order * -1339393941 < MusicPlayerConstants.TWO.order * -1339393941) {
            throw new RuntimeException("");
        }
        this.owner = null;
        this.setState(MusicPlayerConstants.EIGHT, 1819890373);
    }

    /**
     * Same steps as release, with the exception wrapping.
     */
    public void releaseAll(int guard) {
        try {
            if (this.getState(-1035447663).order * -1339393941 < MusicPlayerConstants.TWO.order * -1339393941) {
                throw new RuntimeException("");
            }
            this.owner = null;
            this.setState(MusicPlayerConstants.EIGHT, 1691488316);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.j(").append(')').toString());
        }
    }

    /**
     * A duration of 0 or less sets volume and targetVolume at once and clears the fade times.
     * Otherwise it records fadeOrigin from the current volume, the target, fadeStart from the
     * clock and fadeEnd as start plus duration, and advance then interpolates. The immediate
     * branch throws unless guard is above 609012679; setVolumeNoCheck does the same without that
     * check.
     */
    void fadeTo(float target, int duration, int guard) {
        try {
            if (duration <= 0) {
                if (guard <= 609012679) {
                    throw new IllegalStateException();
                }
                this.volume = target;
                this.targetVolume = this.volume;
                this.fadeStart = 0L;
                this.fadeEnd = 0L;
            } else {
                this.fadeOrigin = this.volume;
                this.targetVolume = target;
                this.fadeStart = Clock.monotonicTimeChecked((byte) 1) * -5358372248470328965L;
                // Stored as start plus duration, through the multipliers that advance uses to read
                // fadeStart and fadeEnd. Example: start 1000 and duration 2000 give an end of 3000
                // in the same clock units.
                this.fadeEnd = -4752866940716762453L * (duration + 4930799972334177715L * this.fadeStart);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.g(").append(')').toString());
        }
    }

    /**
     * Runs pauseInternal under the instance lock.
     */
    void pauseSafely(int guard) {
        try {
            synchronized (this) {
                this.pauseInternal((byte) -102);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.o(").append(')').toString());
        }
    }

    /**
     * Prepares a track from rawData or, when given, audioSource, which takes precedence and clears
     * data. Returns false when no first block is available or no handle can be created, and true
     * when set up. Throws when the first block does not begin with the bytes 'J','A','G','A'. It
     * must run before the mixers, fillBuffer and updateVolume, since it creates channels,
     * channelVolumes and the segment tables.
     */
    boolean load(byte[] rawData, DataReader audioSource, int trackId, float volume, boolean flag, boolean looping, int limit, float rate, Object owner, byte guard) {
        try {
            synchronized (this) {
                if (null != audioSource) {
                    this.data = null;
                    this.dataSource = audioSource;
                } else {
                    this.data = rawData;
                }
                this.owner = owner;
                // trackId is the key updateVolume uses to look up the SceneNode.
                this.trackId = 1951190633 * trackId;
                this.volume = volume;
                this.looping = looping;
                this.limit = -1696894711 * limit;
                this.rate = rate;
                byte[] file = null;
                if (this.data != null) {
                    file = this.data;
                } else if (this.dataSource != null) {
                    this.sourceOffset = 0;
                    // In reader mode, block 0 holds the header; sourceOffset counts the blocks
                    // already read.
                    file = this.dataSource.readRange(-2035932781 * this.sourceOffset, -1588695017);
                }
                if (null != file) {
                    PacketBuffer header = new PacketBuffer(file);
                    // Reads one byte at a time; the first mismatch skips the remaining reads and
                    // falls through to the throw below.
                    if (header.readUnsignedByte((byte) 127) == 'J' && header.readUnsignedByte((byte) 101) == 'A' && header.readUnsignedByte((byte) 107) == 'G'
                            && header.readUnsignedByte((byte) 105) == 'A') {
                        // Five big-endian unsigned ints follow the tag, in the order sampleStart,
                        // sampleEnd, sampleCount, groupId, segmentCount.
                        this.sampleStart = header.readIntBEu(176986368) * 151197329;
                        this.sampleEnd = header.readIntBEu(-2051741286) * -785846693;
                        this.sampleCount = header.readIntBEu(-341160289) * -1802060121;
                        this.groupId = header.readIntBEu(-1326212526) * 2131829143;
                        this.segmentCount = header.readIntBEu(595921651) * 1067873133;
                        // handle survives reset, so a later load reuses it. Only the first load,
                        // or one after finishTrack released the handle, creates it. A null result
                        // marks the track as done (SEVEN) and returns false.
                        if (null == this.handle) {
                            this.handle = this.soundLoader.createIndexedBuffer(this.groupId * 1012100647, this.sampleCount * -648607465, this.audioDriver.getStateB(), this.audioDriver.getStateC(), this.minBuffer * -1101067633, this.rate,
                                    1254405408);
                            if (this.handle == null) {
                                this.setState(MusicPlayerConstants.SEVEN, 1114597165);
                                return false;
                            }
                        }
                        // Three parallel tables with one entry per segment; each header entry
                        // supplies a page size and then a segment id.
                        this.segmentStarts = new int[-842625435 * this.segmentCount];
                        this.pageSizes = new int[-842625435 * this.segmentCount];
                        this.segmentIds = new int[this.segmentCount * -842625435];
                        // Page data follows the table. Each start is the previous start plus that
                        // page's size: sizes 100 and 200 after a base S give starts S and S + 100.
                        int position = header.offset * -1227117707 + 1848931112 * this.segmentCount;
                        for (int index = 0; index < -842625435 * this.segmentCount; index++) {
                            this.segmentStarts[index] = position;
                            this.pageSizes[index] = header.readIntBEu(-1076921588);
                            this.segmentIds[index] = header.readIntBEu(1477986626);
                            position += this.pageSizes[index];
                        }
                        // streamOffset keeps where the header ends; in reader mode, it is used
                        // below to strip the header off the first block.
                        this.streamOffset = header.offset * -229069729;
                        // channelLimit sets the size of the ring shared by the mixers, which write
                        // at channelCursor, and fillBuffer, which reads at channelIndex.
                        this.channels = new ServiceLocator[-642672979 * this.channelLimit];
                        // Two channel volumes, both 1.0. applyVolume cycles through them per
                        // sample, and updateVolume and isAudible read them.
                        this.channelVolumes = new float[2];
                        for (int index = 0; index < this.channelVolumes.length; index++) {
                            this.channelVolumes[index] = 1.0F;
                        }
                        // Only a TaskSnapshot owner sets the mode: streaming is its context's
                        // hasKey result, and synthetic is the opposite. With any other owner,
                        // neither flag is written here.
                        if (this.owner instanceof TaskSnapshot) {
                            Tickable context = ((TaskSnapshot) this.owner).getContext(-2050776238);
                            this.streaming = context.hasKey(-1048483374);
                            this.synthetic = !this.streaming;
                        }
                        // The driver gets the synthetic flag, the repeat cap (0 for a non-looping
                        // track) and the loop bounds.
                        this.audioDriver.updateRegion(this.synthetic, this.looping ? 766209337 * this.limit : 0, this.sampleStart * 219900529, -1670999597 * this.sampleEnd);
                        // Reader mode: the rest of the first block after the header is copied into
                        // a buffer from ByteArrays.takeBuffer and handed to the driver as its
                        // first page, and sourceOffset moves on to the next block. Array mode sets
                        // streamReady instead, so streamSegments hands over the first page.
                        if (this.dataSource != null) {
                            int remaining = header.buffer.length - -1414760277 * this.streamOffset;
                            byte[] body = ByteArrays.takeBuffer(remaining, true, 645090931);
                            System.arraycopy(header.buffer, this.streamOffset * -1414760277, body, 0, remaining);
                            header.buffer = body;
                            // offset is set to the body's full length, so the buffer counts as
                            // filled.
                            header.offset = remaining * -367686435;
                            this.audioDriver.setTarget(header);
                            this.sourceOffset += 1126900891;
                        } else {
                            this.streamReady = true;
                        }
                        return true;
                    }
                    throw new RuntimeException("");
                }
                // Reached only with a null first block, so it returns false.
                return file != null;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.w(").append(')').toString());
        }
    }

    /**
     * Same test as isAudible without the guard. It is true if the current volume leaves some
     * channel above zero, or if volume is silent but both a channel volume and targetVolume reach
     * 1e-05, meaning a fade up is pending. It is false when channelVolumes is null. Example:
     * volumes [1, 1] with volume 0 and targetVolume 0.5 give true; with targetVolume 0 they give
     * false.
     */
    boolean hasVolume() {
        if (this.channelVolumes == null) {
            return false;
        }
        float scaledPeak = 0.0F;
        float peak = 0.0F;
        for (int index = 0; index < this.channelVolumes.length; index++) {
            float channelVolume = this.channelVolumes[index];
            if (channelVolume * this.volume > scaledPeak) {
                scaledPeak = channelVolume;
            }
            if (channelVolume > peak) {
                peak = channelVolume;
            }
        }
        if (scaledPeak < 1e-05F) {
            if (peak >= 1e-05F && this.targetVolume >= 1e-05F) {
                return true;
            }
            return false;
        }
        return true;
    }

    Object getOwner(int guard) {
        try {
            return this.owner;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ae(").append(')').toString());
        }
    }

    /**
     * Stores the listener and, if it is non-null, calls it once at once with owner and
     * channelVolumes; passing null only detaches.
     */
    void setListener(VertexProcessor listener, byte guard) {
        try {
            this.listener = listener;
            if (this.listener != null) {
                this.listener.process(this.owner, this.channelVolumes, null, (short) 20476);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.h(").append(')').toString());
        }
    }

    /**
     * Passes straight through to the driver's getTarget; getSegment makes the same call with the
     * exception wrapping.
     */
    PacketBuffer readSegment(int length) {
        return this.audioDriver.getTarget(length);
    }

    /**
     * Consumer side of the slot ring: under the lock, it uploads the next part of the slot at
     * channelIndex into the handle and frees the slot once it has been used up.
     */
    public void fillBuffer() {
        synchronized (this) {
            // While delay is positive nothing is uploaded; decrementDelay lowers it one step per
            // call, so setDelay(3) holds uploads back for three decrements.
            if (-295328291 * this.delay > 0) {
                return;
            }
            if (this.handle == null) {
                return;
            }
            // capacity is how much the handle can take now, from soundLoader.getBufferSize; 0 or
            // less means there is no room.
            int capacity = this.soundLoader.getBufferSize(this.handle, -1302763929);
            if (capacity <= 0) {
                return;
            }
            // Needs a filled slot at channelIndex and the ready flag, which a mixing pass sets.
            if (this.channels != null && this.channels[this.channelIndex * -737989619] != null && this.ready) {
                // length is capacity, or less when the chunk has fewer bytes left. Example: a
                // 10000-byte chunk, playOffset 8000 and capacity 4096 give a length of 2000.
                int length = this.playOffset * -168936353 + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                        ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                // If the loop-start mark lies strictly inside the span about to be sent,
                // playOffset is rewritten from mark (the subtraction cancels the old value), so
                // the bytes before it are skipped. length is then recomputed from there. A
                // negative mark means there is none.
                if (this.playOffset * -168936353 < this.channels[this.channelIndex * -737989619].mark * -802274423
                        && this.playOffset * -168936353 + length > -802274423 * this.channels[this.channelIndex * -737989619].mark
                        && this.channels[this.channelIndex * -737989619].mark * -802274423 >= 0) {
                    this.playOffset += this.channels[this.channelIndex * -737989619].mark * 965249303 - 1 * this.playOffset;
                    length = -168936353 * this.playOffset + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                            ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                }
                // A non-negative position, set by a loop-end wrap, shortens the span so that no
                // byte at or past it is sent.
                if (length + this.playOffset * -168936353 > -1663057861 * this.channels[this.channelIndex * -737989619].position && this.channels[this.channelIndex * -737989619].position * -1663057861 >= 0) {
                    length = -1663057861 * this.channels[this.channelIndex * -737989619].position - -168936353 * this.playOffset;
                }
                // Volume is applied in place on the slot's bytes just before upload. Because
                // playOffset then moves past them, each byte is scaled only once.
                this.applyVolume(this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length + -168936353 * this.playOffset, 1807331612);
                this.soundLoader.uploadData(this.handle, this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length, (byte) -51);
                this.playOffset += length * -756605025;
                int leftover = capacity - length;
                // When the chunk is used up, or the position cut is reached, the slot is reset and
                // cleared. channelIndex then steps to the next slot with a modulo wrap like the
                // mixers' cursor, and playOffset restarts at 0.
                if (this.playOffset * -168936353 >= -1227117707 * this.channels[this.channelIndex * -737989619].buffer.offset || -168936353 * this.playOffset
                        >= this.channels[this.channelIndex * -737989619].position * -1663057861 && -1663057861 * this.channels[this.channelIndex * -737989619].position >= 0) {
                    this.channels[this.channelIndex * -737989619].resetChecked((byte) 100);
                    this.channels[this.channelIndex * -737989619] = null;
                    this.channelIndex -= 145554747;
                    this.channelIndex = this.channelIndex * -737989619 % this.channels.length * -145554747;
                    this.playOffset = 0;
                }
            }
            return;
        }
    }

    /**
     * -1 after reset, and updateVolume also stores -1 whenever the player is inaudible; the mixers
     * treat a negative value as not ready.
     */
    public float getVolumeLevel(int guard) {
        try {
            return this.volumeLevel;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.f(").append(')').toString());
        }
    }

    /**
     * Written under the lock; updateVolume and reset both go through it.
     */
    void setVolumeLevel(float level, int guard) {
        try {
            synchronized (this) {
                this.volumeLevel = level;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.v(").append(')').toString());
        }
    }

    /**
     * Set true by updateVolume when volumeLevel changes; in this class only reset clears it.
     */
    public boolean isVolumeDirty(byte guard) {
        try {
            return this.volumeDirty;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.l(").append(')').toString());
        }
    }

    /**
     * Locked entry to advance; the guard it passes is above the value that would make advance
     * return early.
     */
    public void updateState(int guard) {
        try {
            synchronized (this) {
                this.advance(1757918281);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.a(").append(')').toString());
        }
    }

    /**
     * Per-tick step. It does nothing before THREE by scaled order. At EIGHT it calls finishTrack
     * and stops. Otherwise it feeds the driver through streamSegments, steps any fade, recomputes
     * volumeLevel through updateVolume and, before SIX, lets notifyListener report. Each guard
     * check returns early only for a guard of 1364747101 or less; both in-class callers pass
     * larger values.
     */
    void advance(int guard) {
        try {
            if (this.getState(-1408813318).order * -1339393941 >= MusicPlayerConstants.THREE.order * -1339393941) {
                if (guard <= 1364747101) {
                    return;
                }
                if (this.getState(-895466085) == MusicPlayerConstants.EIGHT) {
                    if (guard <= 1364747101) {
                        return;
                    }
                    this.finishTrack(-1084300884);
                    return;
                }
                this.streamSegments(1864046737);
                if (this.targetVolume != this.volume) {
                    long now = Clock.monotonicTimeChecked((byte) 1);
                    // Fade time is over: volume snaps to targetVolume, so the next call sees no
                    // fade.
                    if (now > this.fadeEnd * -7139436579506556925L) {
                        if (guard <= 1364747101) {
                            return;
                        }
                        this.volume = this.targetVolume;
                    } else {
                        // Linear step: origin + (target - origin) * elapsed / total, clamped to
                        // 0..1. Example: origin 0, target 1, start 1000, end 3000 and now 2000
                        // give 0.5.
                        this.volume = (this.targetVolume - this.fadeOrigin) / (this.fadeEnd * -7139436579506556925L - 4930799972334177715L * this.fadeStart)
                                * (now - this.fadeStart * 4930799972334177715L) + this.fadeOrigin;
                        this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                    }
                }
                this.updateVolume(1346161232);
                // notifyListener has its own paused and state checks; this test only skips it from
                // SIX on.
                if (this.getState(-935858705).order * -1339393941 < -1339393941 * MusicPlayerConstants.SIX.order) {
                    this.notifyListener((byte) -38);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.e(").append(')').toString());
        }
    }

    /**
     * Supplies the driver with its next page under the lock, from data (array mode) or from
     * dataSource blocks (reader mode), and does nothing when the context already caches enough or
     * no page is wanted.
     */
    void streamSegments(int guard) {
        try {
            synchronized (this) {
                // When streaming with the context holding more entries than tick while the driver
                // runs, enough is cached ahead, so no new page is fed.
                int buffered = this.getBufferedCount(-1178379503);
                if (this.streaming && buffered > this.tick * 242821431 && this.audioDriver.isEnabled()) {
                    return;
                }
                Client2Marker driverState = this.audioDriver.getStateA();
                // A page is handed over only when streamReady is set and the driver is not READY.
                // streamReady is cleared after each page, and in this class only load sets it true
                // (array mode), so later pages wait for a setStreamReady(true) call.
                if (this.streamReady && Client2Marker.READY != driverState) {
                    if (this.data != null) {
                        // All segments have been sent: the driver gets a null target and the index
                        // wraps to 0 for the next pass.
                        if (this.segmentIndex * -1773676863 >= this.segmentCount * -842625435) {
                            this.audioDriver.setTarget(null);
                            this.segmentIndex = 0;
                        } else {
                            if (this.bufferPos * 1631664823 < this.streamOffset * -1414760277) {
                                this.bufferPos = -1480094291 * this.streamOffset;
                            }
                            // bufferPos is the page's byte position in data: the segment start
                            // plus dataOffset within it.
                            this.bufferPos = -1905081593 * (this.dataOffset * -1033980365 + this.segmentStarts[-1773676863 * this.segmentIndex]);
                            int pageSize = this.pageSizes[-1773676863 * this.segmentIndex];
                            int chunk = pageSize;
                            // end is the page end. Example: start 1000, size 300 and dataOffset 0
                            // give bufferPos 1000 and end 1300, so a 300-byte page is copied.
                            int end = -1033980365 * this.dataOffset + chunk > pageSize ? this.segmentStarts[-1773676863 * this.segmentIndex] + pageSize : this.bufferPos * 1631664823 + chunk;
                            // dataOffset grows by the page size, or by what remains of data if the
                            // page would run past the array's end. Once it reaches pageSize, the
                            // index moves on below.
                            this.dataOffset += -463784709 * (chunk + this.bufferPos * 1631664823 > this.data.length ? this.data.length - 1631664823 * this.bufferPos : chunk);
                            PacketBuffer page = new PacketBuffer(end - 1631664823 * this.bufferPos, true);
                            if (null == this.data) {
                                throw new RuntimeException("");
                            }
                            if (page.buffer == null) {
                                throw new RuntimeException("");
                            }
                            // Copies bytes bufferPos..end into a new PacketBuffer, which becomes
                            // the driver's target.
                            page.writeBytesRange(this.data, this.bufferPos * 1631664823, end - this.bufferPos * 1631664823, -935332189);
                            this.audioDriver.setTarget(page);
                            this.setStreamReady(false, (byte) -27);
                            if (-1033980365 * this.dataOffset >= pageSize) {
                                this.segmentIndex += 449952065;
                                this.dataOffset = 0;
                            }
                        }
                    } else if (null != this.dataSource) {
                        // Reader mode: block ids come from segmentIds. After the last block,
                        // sourceOffset wraps to 0 and the driver gets a null target.
                        if (this.sourceOffset * -2035932781 >= -842625435 * this.segmentCount) {
                            this.sourceOffset = 0;
                            this.audioDriver.setTarget(null);
                        } else {
                            // A null read leaves sourceOffset and streamReady unchanged, so the
                            // same block is requested on the next call.
                            byte[] bytes = this.dataSource.readRange(this.segmentIds[-2035932781 * this.sourceOffset], -1588695017);
                            if (bytes != null) {
                                PacketBuffer page = new PacketBuffer(bytes);
                                // offset marks the block as filled to its full length.
                                page.offset = -367686435 * bytes.length;
                                this.audioDriver.setTarget(page);
                                this.setStreamReady(false, (byte) -100);
                                this.sourceOffset += 1126900891;
                            }
                        }
                    }
                }
                return;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.c(").append(')').toString());
        }
    }

    /**
     * Same steps as advance, without the guard checks or the exception wrapping.
     */
    void advanceUnlocked() {
        if (this.getState(89569852).order * -1339393941 >= MusicPlayerConstants.THREE.order * -1339393941) {
            if (this.getState(-1737426787) == MusicPlayerConstants.EIGHT) {
                this.finishTrack(-705664969);
                return;
            }
            this.streamSegments(1864046737);
            if (this.targetVolume != this.volume) {
                long now = Clock.monotonicTimeChecked((byte) 1);
                if (now > this.fadeEnd * -7139436579506556925L) {
                    this.volume = this.targetVolume;
                } else {
                    this.volume = (this.targetVolume - this.fadeOrigin) / (this.fadeEnd * -7139436579506556925L - 4930799972334177715L * this.fadeStart)
                            * (now - this.fadeStart * 4930799972334177715L) + this.fadeOrigin;
                    this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                }
            }
            this.updateVolume(1652083690);
            if (this.getState(123741066).order * -1339393941 < -1339393941 * MusicPlayerConstants.SIX.order) {
                this.notifyListener((byte) -16);
            }
        }
    }

    /**
     * From any state before THREE (other than SIX), it moves to THREE, sets paused, calls the
     * listener and recomputes the volume level. From THREE on, or at SIX, it does nothing.
     * Reaching THREE is what lets advance and tickYield start working. The throw at SIX fires only
     * for a guard of 14 or more, which no in-class caller passes.
     */
    void pauseInternal(byte guard) {
        try {
            if (this.getState(129489578) == MusicPlayerConstants.SIX) {
                if (guard >= 14) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (this.getState(-2056393618).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order) {
                return;
            }
            this.setState(MusicPlayerConstants.THREE, 1405313741);
            this.paused = true;
            this.notifyListener((byte) -44);
            // updateVolume reads channelVolumes, so load must have run first.
            this.updateVolume(455202055);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.u(").append(')').toString());
        }
    }

    /**
     * Same steps as pauseInternal, without the guard, the lock or the exception wrapping.
     */
    void pauseNow() {
        if (this.getState(-694784260) == MusicPlayerConstants.SIX) {
            return;
        }
        if (this.getState(-423799540).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order) {
            return;
        }
        this.setState(MusicPlayerConstants.THREE, 492540320);
        this.paused = true;
        this.notifyListener((byte) -54);
        this.updateVolume(1515824135);
    }

    /**
     * isAudible is hasVolume plus guard checks that throw for a guard of 1 or more; in-class
     * callers pass 0 or negative values.
     */
    boolean isAudible(byte guard) {
        try {
            if (this.channelVolumes == null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                return false;
            }
            float scaledPeak = 0.0F;
            float peak = 0.0F;
            for (int index = 0; index < this.channelVolumes.length; index++) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                float channelVolume = this.channelVolumes[index];
                if (channelVolume * this.volume > scaledPeak) {
                    scaledPeak = channelVolume;
                }
                if (channelVolume > peak) {
                    peak = channelVolume;
                }
            }
            if (scaledPeak < 1e-05F) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                if (peak >= 1e-05F && this.targetVolume >= 1e-05F) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.p(").append(')').toString());
        }
    }

    /**
     * Lowers delay one step while it is positive, so it stops at 0. The guard throws unless it is
     * below -1134105537.
     */
    void decrementDelay(int guard) {
        try {
            if (-295328291 * this.delay > 0) {
                if (guard >= -1134105537) {
                    throw new IllegalStateException();
                }
                this.delay -= 1630657141;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.t(").append(')').toString());
        }
    }

    /**
     * When the state lies from THREE up to before SIX and the player is audible, it resets the
     * driver and runs one mixing pass under the lock. It then yields the thread after leaving the
     * lock, so other threads can take the monitor.
     */
    public void tickYield(int guard) {
        try {
            if (this.getState(-14640948).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order
                    && this.getState(-454654420).order * -1339393941 < MusicPlayerConstants.SIX.order * -1339393941 && this.isAudible((byte) -21)) {
                synchronized (this) {
                    this.audioDriver.reset();
                    this.updateChannelsLocked((byte) -27);
                }
                Thread.yield();
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.i(").append(')').toString());
        }
    }

    /**
     * Same pass as mixChannels, written with labelled blocks: breaking out of fill ends slot
     * filling, and breaking out of wrap ends the loop-end decision. Every guard check compares
     * with 1, which no in-class caller passes. Callers hold the instance lock.
     */
    void updateChannelsLocked(byte guard) {
        try {
            if (this.channels == null) {
                return;
            }
            int allEmpty = 1;
            Client2Marker driverState = this.audioDriver.getStateA();
            // Any path that fills, skips or clears a slot breaks out here to the slot count and
            // the readiness and end tests.
            fill: {
                if (this.audioDriver.isEnabled()) {
                    if (this.streaming) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        if (this.hasPending(this.tick * 242821431, -1079455145)) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }
                            if (this.channels[1311693771 * this.channelCursor] == null) {
                                if (guard == 1) {
                                    throw new IllegalStateException();
                                }
                                PacketBuffer segment = this.fetchChannelData(242821431 * this.tick, (byte) 52);
                                if (segment != null) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    this.channels[1311693771 * this.channelCursor] = new ServiceLocator(this, segment, false);
                                    int unit = this.audioDriver.getValueA();
                                    int length = this.audioDriver.computeA(this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 / unit);
                                    this.pendingDelay += -1776217693 * length;
                                    if (false == this.synthetic) {
                                        if (guard == 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (this.looping) {
                                            if (guard == 1) {
                                                return;
                                            }
                                            if (this.ticksDone * 700060007 > 0) {
                                                if (guard == 1) {
                                                    throw new IllegalStateException();
                                                }
                                                if (this.pendingDelay * -410342901 < this.sampleStart * 219900529) {
                                                    this.channels[1311693771 * this.channelCursor] = null;
                                                } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart) {
                                                    if (guard == 1) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (this.pendingDelay * -410342901 - length < this.sampleStart * 219900529) {
                                                        if (guard == 1) {
                                                            throw new IllegalStateException();
                                                        }
                                                        this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay
                                                                - this.sampleStart * 219900529) * unit) * -1584323911;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    this.tick += 1322310791;
                                    if (!this.synthetic) {
                                        if (guard == 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (this.looping) {
                                            if (guard == 1) {
                                                throw new IllegalStateException();
                                            }
                                            if (-410342901 * this.pendingDelay >= this.sampleEnd * -1670999597
                                                    && (this.ticksDone * 700060007 < this.limit * 766209337 || 766209337 * this.limit < 0)) {
                                                int excess = length - (this.pendingDelay * -410342901 - -1670999597 * this.sampleEnd);
                                                this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                                this.tick = 0;
                                                this.pendingDelay = 0;
                                                this.ticksDone += 1713338967;
                                            }
                                        }
                                    }
                                    if (null != this.channels[this.channelCursor * 1311693771]) {
                                        if (guard == 1) {
                                            throw new IllegalStateException();
                                        }
                                        this.channelCursor += 1065087459;
                                        this.channelCursor = 1065087459 * (this.channelCursor * 1311693771 % this.channels.length);
                                    }
                                }
                            }
                            // The streaming path ends here whether or not a slot was filled, as in
                            // mixChannels.
                            break fill;
                        }
                    }
                    // Streaming and synced with no cached entry for this tick: filling is skipped.
                    if (this.isSynced(1872359164)) {
                        if (guard == 1) {
                            return;
                        }
                        if (this.streaming) {
                            break fill;
                        }
                    }
                    // Driver path, with the same steps and rules as in mixChannels.
                    int available = this.audioDriver.getValueF();
                    int minimum = this.audioDriver.computeA(this.minBuffer * -1101067633);
                    if (!this.stalled && this.channels[this.channelCursor * 1311693771] == null) {
                        if (guard == 1) {
                            return;
                        }
                        if (driverState != Client2Marker.IDLE) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }
                            if (available > 0) {
                                if (guard == 1) {
                                    throw new IllegalStateException();
                                }
                                PacketBuffer segment = this.getSegment(minimum, 2017054353);
                                ServiceLocator[] slots = this.channels;
                                int slot = this.channelCursor * 1311693771;
                                ServiceLocator locator;
                                if (segment != null) {
                                    if (guard == 1) {
                                        throw new IllegalStateException();
                                    }
                                    locator = new ServiceLocator(this, segment, false);
                                } else {
                                    locator = null;
                                }
                                slots[slot] = locator;
                                int size;
                                if (null != this.channels[this.channelCursor * 1311693771]) {
                                    if (guard == 1) {
                                        return;
                                    }
                                    size = this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707;
                                } else {
                                    size = 0;
                                }
                                int segmentSize = size;
                                int unit = this.audioDriver.getValueA();
                                int length = this.audioDriver.computeA(segmentSize / unit);
                                this.bufferedCount += 1277173093 * length;
                                // Same acceptance rule: the chunk is kept only while bufferedCount
                                // stays ahead of pendingDelay; otherwise the slot is cleared after
                                // the block.
                                if (-1671705491 * this.bufferedCount > this.pendingDelay * -410342901) {
                                    if (guard == 1) {
                                        throw new IllegalStateException();
                                    }
                                    this.pendingDelay += -1776217693 * length;
                                    int remaining = available - length;
                                    if (!this.synthetic && this.looping) {
                                        if (guard == 1) {
                                            return;
                                        }
                                        if (700060007 * this.ticksDone > 0) {
                                            if (-410342901 * this.pendingDelay < this.sampleStart * 219900529) {
                                                if (guard == 1) {
                                                    throw new IllegalStateException();
                                                }
                                                this.channels[this.channelCursor * 1311693771] = null;
                                            } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart) {
                                                if (guard == 1) {
                                                    return;
                                                }
                                                if (this.pendingDelay * -410342901 - length < 219900529 * this.sampleStart) {
                                                    this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - 219900529 * this.sampleStart)
                                                            * unit) * -1584323911;
                                                }
                                            }
                                        }
                                    }
                                    if (this.channels[this.channelCursor * 1311693771] != null) {
                                        if (guard == 1) {
                                            return;
                                        }
                                        if (this.streaming) {
                                            if (guard == 1) {
                                                throw new IllegalStateException();
                                            }
                                            if (!this.hasPending(242821431 * this.tick, -1079455145)) {
                                                if (guard == 1) {
                                                    throw new IllegalStateException();
                                                }
                                                this.sendPacket(this.channels[this.channelCursor * 1311693771].buffer, 273595908);
                                            }
                                        }
                                        wrap: {
                                            if (false == this.synthetic) {
                                                if (guard == 1) {
                                                    return;
                                                }
                                                if (this.looping && this.pendingDelay * -410342901 >= this.sampleEnd * -1670999597) {
                                                    // ticksDone above a non-negative limit means no
                                                    // wrap, so tick just advances. A negative limit, or
                                                    // ticksDone at or below limit, runs the wrap below.
                                                    if (700060007 * this.ticksDone > this.limit * 766209337) {
                                                        if (guard == 1) {
                                                            return;
                                                        }
                                                        if (this.limit * 766209337 >= 0) {
                                                            this.tick += 1322310791;
                                                            break wrap;
                                                        }
                                                    }
                                                    int excess = length - (-410342901 * this.pendingDelay - -1670999597 * this.sampleEnd);
                                                    this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                                    this.tick = 0;
                                                    this.ticksDone += 1713338967;
                                                    this.pendingDelay = 0;
                                                } else {
                                                    this.tick += 1322310791;
                                                }
                                            } else {
                                                this.tick += 1322310791;
                                            }
                                        }
                                        this.channelCursor += 1065087459;
                                        this.channelCursor = 1311693771 * this.channelCursor % this.channels.length * 1065087459;
                                    }
                                    break fill;
                                }
                                this.channels[this.channelCursor * 1311693771] = null;
                                break fill;
                            }
                        }
                        // Reached when the driver is IDLE, or when it reports nothing available;
                        // only the IDLE case can re-enable it.
                        if (Client2Marker.IDLE == driverState) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }
                            if (this.looping && !this.synthetic) {
                                if (guard == 1) {
                                    return;
                                }
                                // Re-enables the driver when ticksDone is below limit, or when
                                // limit is negative at any count.
                                if (this.ticksDone * 700060007 >= 766209337 * this.limit) {
                                    if (766209337 * this.limit < 0) {
                                        if (guard == 1) {
                                            return;
                                        }
                                        this.audioDriver.setEnabled(true);
                                    }
                                } else {
                                    this.audioDriver.setEnabled(true);
                                }
                            }
                        }
                    }
                }
            }
            int active = 0;
            for (int index = 0; index < this.channels.length; index++) {
                if (null != this.channels[index]) {
                    active++;
                    allEmpty = 0;
                }
            }
            // Same readiness rule as mixChannels: once volumeLevel is non-negative, all slots
            // being filled or the driver being IDLE or READY sets ready and state FIVE.
            if (!this.ready) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                if (this.getVolumeLevel(-1662631197) >= 0.0F) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    if (active < this.channelLimit * -642672979) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        if (driverState == Client2Marker.IDLE || driverState == Client2Marker.READY) {
                            this.ready = true;
                            this.setState(MusicPlayerConstants.FIVE, 1941200858);
                        }
                    } else {
                        this.ready = true;
                        this.setState(MusicPlayerConstants.FIVE, 1941200858);
                    }
                }
            }
            if (this.audioDriver.isEnabled() && allEmpty != 0) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                // Same end rule as mixChannels; with looping, it returns without ending while
                // synthetic, while ticksDone is below limit, or while limit is negative.
                if (this.isSynced(1952997264) || this.stalled || driverState == Client2Marker.IDLE) {
                    if (this.looping) {
                        if (false != this.synthetic || 700060007 * this.ticksDone < this.limit * 766209337) {
                            return;
                        }
                        if (guard == 1) {
                            return;
                        }
                        if (766209337 * this.limit < 0) {
                            return;
                        }
                    }
                    this.setState(MusicPlayerConstants.SEVEN, 760090590);
                    this.paused = false;
                    if (this.streaming) {
                        this.signalReady((byte) -55);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ad(").append(')').toString());
        }
    }

    /**
     * In-class calls all pass false right after a page is handed to the driver.
     */
    void setStreamReady(boolean streamReady, byte guard) {
        try {
            this.streamReady = streamReady;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ar(").append(')').toString());
        }
    }

    /**
     * Same steps as tickYield, without the exception wrapping.
     */
    public void yieldAndTick() {
        if (this.getState(-370696443).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order
                && this.getState(23340358).order * -1339393941 < MusicPlayerConstants.SIX.order * -1339393941 && this.isAudible((byte) -62)) {
            synchronized (this) {
                this.audioDriver.reset();
                this.updateChannelsLocked((byte) 16);
            }
            Thread.yield();
        }
    }

    /**
     * Same steps as fillBuffer, with the exception wrapping.
     */
    public void fillBufferLocked(int guard) {
        try {
            synchronized (this) {
                if (-295328291 * this.delay > 0) {
                    return;
                }
                if (this.handle == null) {
                    return;
                }
                int capacity = this.soundLoader.getBufferSize(this.handle, -1302763929);
                if (capacity <= 0) {
                    return;
                }
                if (this.channels != null && this.channels[this.channelIndex * -737989619] != null && this.ready) {
                    int length = this.playOffset * -168936353 + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                            ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                    if (this.playOffset * -168936353 < this.channels[this.channelIndex * -737989619].mark * -802274423
                            && this.playOffset * -168936353 + length > -802274423 * this.channels[this.channelIndex * -737989619].mark
                            && this.channels[this.channelIndex * -737989619].mark * -802274423 >= 0) {
                        this.playOffset += this.channels[this.channelIndex * -737989619].mark * 965249303 - 1 * this.playOffset;
                        length = -168936353 * this.playOffset + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                                ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                    }
                    if (length + this.playOffset * -168936353 > -1663057861 * this.channels[this.channelIndex * -737989619].position
                            && this.channels[this.channelIndex * -737989619].position * -1663057861 >= 0) {
                        length = -1663057861 * this.channels[this.channelIndex * -737989619].position - -168936353 * this.playOffset;
                    }
                    this.applyVolume(this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length + -168936353 * this.playOffset, 305485088);
                    this.soundLoader.uploadData(this.handle, this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length, (byte) -107);
                    this.playOffset += length * -756605025;
                    int leftover = capacity - length;
                    if (this.playOffset * -168936353 >= -1227117707 * this.channels[this.channelIndex * -737989619].buffer.offset || -168936353 * this.playOffset
                            >= this.channels[this.channelIndex * -737989619].position * -1663057861 && -1663057861 * this.channels[this.channelIndex * -737989619].position >= 0) {
                        this.channels[this.channelIndex * -737989619].resetChecked((byte) 64);
                        this.channels[this.channelIndex * -737989619] = null;
                        this.channelIndex -= 145554747;
                        this.channelIndex = this.channelIndex * -737989619 % this.channels.length * -145554747;
                        this.playOffset = 0;
                    }
                }
                return;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ak(").append(')').toString());
        }
    }

    /**
     * Current volume, possibly mid-fade, before gain and channel volumes are applied.
     */
    float getBaseVolume(int guard) {
        try {
            return this.volume;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.x(").append(')').toString());
        }
    }

    /**
     * Stores a copy of the packet's bytes, up to its offset, as a new entry in the TaskSnapshot
     * owner's context; nothing happens without such an owner. The copy is taken before fillBuffer
     * scales the slot in place, so the context keeps unscaled bytes. A guard of -42565708 returns
     * early; in-class callers pass other values.
     */
    void sendPacket(PacketBuffer packet, int guard) {
        try {
            if (this.owner != null) {
                if (guard == -42565708) {
                    return;
                }
                if (this.owner instanceof TaskSnapshot) {
                    Tickable context = ((TaskSnapshot) this.owner).getContext(-2080894324);
                    byte[] buffer = new byte[-1227117707 * packet.offset];
                    System.arraycopy(packet.buffer, 0, buffer, 0, packet.offset * -1227117707);
                    PacketBuffer packetBuffer = new PacketBuffer(buffer);
                    // offset is copied as stored, so the new buffer reports the same fill length.
                    packetBuffer.offset = packet.offset * 1;
                    context.insertEntry(packetBuffer, 1765527246);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.as(").append(')').toString());
        }
    }

    /**
     * Returns a copy of the context entry stored under key, sized to its offset, so that in-place
     * scaling of the slot leaves the cached entry unchanged. Returns null when the owner is not a
     * TaskSnapshot. A guard of -8 throws; in-class callers pass other values.
     */
    PacketBuffer fetchChannelData(int key, byte guard) {
        try {
            if (this.owner != null) {
                if (guard == -8) {
                    throw new IllegalStateException();
                }
                if (this.owner instanceof TaskSnapshot) {
                    PacketBuffer entry = ((TaskSnapshot) this.owner).getContext(-1816001551).getEntry(key, 964116306);
                    PacketBuffer copy = new PacketBuffer(entry.offset * -1227117707, true);
                    copy.writeBuffer(entry, -1502841869);
                    return copy;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ay(").append(')').toString());
        }
    }

    /**
     * Asks the owner's context whether an entry exists under key; false without a TaskSnapshot
     * owner. Throws for any guard other than -1079455145, which every in-class caller passes.
     */
    boolean hasPending(int key, int guard) {
        try {
            if (null != this.owner) {
                if (guard != -1079455145) {
                    throw new IllegalStateException();
                }
                if (this.owner instanceof TaskSnapshot) {
                    return ((TaskSnapshot) this.owner).getContext(-2108043546).containsPair(key, -528783068);
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ai(").append(')').toString());
        }
    }

    /**
     * The context's sizeOf count, or 0 without a TaskSnapshot owner; getBufferedCount makes the
     * same call and is the one streamSegments compares with tick.
     */
    int getPlaybackPos() {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            return ((TaskSnapshot) this.owner).getContext(-1818050194).sizeOf(818092614);
        }
        return 0;
    }

    /**
     * context.isValid under the lock; false without a TaskSnapshot owner or without a context.
     */
    boolean isSynced(int guard) {
        try {
            synchronized (this) {
                if (null != this.owner && this.owner instanceof TaskSnapshot) {
                    Tickable context = ((TaskSnapshot) this.owner).getContext(-1974679140);
                    if (context != null) {
                        return context.isValid(-387301993);
                    }
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ap(").append(')').toString());
        }
    }

    /**
     * Calls resetFlags(true) on the owner's context under the lock; the mixers call it when a
     * streaming track ends.
     */
    void signalReady(byte guard) {
        try {
            synchronized (this) {
                if (this.owner != null && this.owner instanceof TaskSnapshot) {
                    Tickable context = ((TaskSnapshot) this.owner).getContext(-2011101563);
                    if (context != null) {
                        context.resetFlags(true, (byte) 82);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.an(").append(')').toString());
        }
    }

    /**
     * Only lowers delay one step while it is positive, like decrementDelayB and decrementDelayC.
     */
    void mixChannelsAlt() {
        if (-295328291 * this.delay > 0) {
            this.delay -= 1630657141;
        }
    }

    /**
     * Clears per-track data under the lock: live slots are reset before the array is dropped, the
     * driver is cleared, owner and listener are detached, and volumeLevel goes to -1. It leaves
     * state, handle, synthetic, channelVolumes, delay and the constructor's settings as they are.
     */
    void reset(int guard) {
        try {
            synchronized (this) {
                this.data = null;
                this.trackId = 0;
                this.volume = 0.0F;
                this.gain = 0.0F;
                this.looping = false;
                this.limit = 0;
                this.rate = 1.0F;
                this.dataSource = null;
                this.sourceOffset = 0;
                this.bufferPos = 0;
                // Each live slot gets resetChecked before the array is discarded.
                if (null != this.channels) {
                    for (int index = 0; index < this.channels.length; index++) {
                        if (null != this.channels[index]) {
                            this.channels[index].resetChecked((byte) 47);
                        }
                    }
                }
                this.channels = null;
                this.streaming = false;
                this.channelIndex = 0;
                this.sampleStart = 0;
                this.sampleEnd = 0;
                this.groupId = 0;
                this.sampleCount = 0;
                this.segmentCount = 0;
                this.segmentStarts = null;
                this.pageSizes = null;
                this.segmentIds = null;
                this.streamOffset = 0;
                this.paused = false;
                this.audioDriver.clearAll();
                this.streamReady = false;
                this.listener = null;
                this.owner = null;
                this.playOffset = 0;
                this.pendingDelay = 0;
                this.bufferedCount = 0;
                this.stalled = false;
                this.segmentIndex = 0;
                this.channelCursor = 0;
                this.ready = false;
                this.dataOffset = 0;
                // -1 keeps the mixers from setting ready until updateVolume stores a real level.
                this.setVolumeLevel(-1.0F, -860681131);
                this.volumeDirty = false;
                this.targetVolume = 0.0F;
                this.fadeEnd = 0L;
                this.fadeStart = 0L;
                this.fadeOrigin = 0.0F;
                this.tick = 0;
                this.ticksDone = 0;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ax(").append(')').toString());
        }
    }

    public MusicPlayerConstants getCurrentState() {
        return this.state;
    }

    /**
     * Same rule as beginFadeOut: from states before TWO it sets TWO, otherwise it throws
     * (IllegalStateException for a guard of -1441808923 or less, RuntimeException otherwise), and
     * either exception is wrapped.
     */
    public void stopWithCheck(int guard) {
        try {
            if (this.getState(-835576980).order * -1339393941 >= -1339393941 * MusicPlayerConstants.TWO.order) {
                if (guard <= -1441808923) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("");
            }
            this.setState(MusicPlayerConstants.TWO, 774647496);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.z(").append(')').toString());
        }
    }

    boolean isStateSix() {
        return this.state == MusicPlayerConstants.SIX;
    }

    boolean isStateSeven() {
        return MusicPlayerConstants.SEVEN == this.state;
    }

    /**
     * Same as setListener, without the exception wrapping; only the short value passed to process
     * differs.
     */
    void setListenerAlt(VertexProcessor listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.process(this.owner, this.channelVolumes, null, (short) -24419);
        }
    }

    /**
     * Same steps as pauseNow.
     */
    void pauseAlt() {
        if (this.getState(-460703500) == MusicPlayerConstants.SIX) {
            return;
        }
        if (this.getState(-285109294).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order) {
            return;
        }
        this.setState(MusicPlayerConstants.THREE, 853093788);
        this.paused = true;
        this.notifyListener((byte) -24);
        this.updateVolume(1126885939);
    }

    /**
     * Same rule as beginFadeOut.
     */
    public void fadeOutAlt() {
        if (this.getState(274110077).order * -1339393941 >= -1339393941 * MusicPlayerConstants.TWO.order) {
            throw new RuntimeException("");
        }
        this.setState(MusicPlayerConstants.TWO, 755392555);
    }

    /**
     * Same driver passthrough as readSegment.
     */
    PacketBuffer readSegmentB(int length) {
        return this.audioDriver.getTarget(length);
    }

    /**
     * Same steps as release, without the exception wrapping.
     */
    public void stopRelease() {
        if (this.getState(-1287075640).order * -1339393941 < MusicPlayerConstants.TWO.order * -1339393941) {
            throw new RuntimeException("");
        }
        this.owner = null;
        this.setState(MusicPlayerConstants.EIGHT, 1538121358);
    }

    /**
     * Same as fadeTo, without the guard check or the exception wrapping.
     */
    void setVolumeNoCheck(float target, int duration) {
        if (duration <= 0) {
            this.volume = target;
            this.targetVolume = this.volume;
            this.fadeStart = 0L;
            this.fadeEnd = 0L;
        } else {
            this.fadeOrigin = this.volume;
            this.targetVolume = target;
            this.fadeStart = Clock.monotonicTimeChecked((byte) 1) * -5358372248470328965L;
            this.fadeEnd = -4752866940716762453L * (duration + 4930799972334177715L * this.fadeStart);
        }
    }

    float getVolumeRaw() {
        return this.volume;
    }

    /**
     * Same steps and results as load, without the exception wrapping.
     */
    boolean loadSync(byte[] rawData, DataReader audioSource, int trackId, float volume, boolean flag, boolean looping, int limit, float rate, Object owner) {
        synchronized (this) {
            if (null != audioSource) {
                this.data = null;
                this.dataSource = audioSource;
            } else {
                this.data = rawData;
            }
            this.owner = owner;
            this.trackId = 1951190633 * trackId;
            this.volume = volume;
            this.looping = looping;
            this.limit = -1696894711 * limit;
            this.rate = rate;
            byte[] file = null;
            if (this.data != null) {
                file = this.data;
            } else if (this.dataSource != null) {
                this.sourceOffset = 0;
                file = this.dataSource.readRange(-2035932781 * this.sourceOffset, -1588695017);
            }
            if (null != file) {
                PacketBuffer header = new PacketBuffer(file);
                if (header.readUnsignedByte((byte) 58) == 'J' && header.readUnsignedByte((byte) 46) == 'A' && header.readUnsignedByte((byte) 124) == 'G'
                        && header.readUnsignedByte((byte) 115) == 'A') {
                    this.sampleStart = header.readIntBEu(-638188842) * 151197329;
                    this.sampleEnd = header.readIntBEu(246294812) * -785846693;
                    this.sampleCount = header.readIntBEu(-55611155) * -1802060121;
                    this.groupId = header.readIntBEu(-1474269108) * 2131829143;
                    this.segmentCount = header.readIntBEu(-551511186) * 1067873133;
                    if (null == this.handle) {
                        this.handle = this.soundLoader.createIndexedBuffer(this.groupId * 1012100647, this.sampleCount * -648607465, this.audioDriver.getStateB(), this.audioDriver.getStateC(), this.minBuffer * -1101067633, this.rate, 1853572742);
                        if (this.handle == null) {
                            this.setState(MusicPlayerConstants.SEVEN, 856450434);
                            return false;
                        }
                    }
                    this.segmentStarts = new int[-842625435 * this.segmentCount];
                    this.pageSizes = new int[-842625435 * this.segmentCount];
                    this.segmentIds = new int[this.segmentCount * -842625435];
                    int position = header.offset * -1227117707 + 1848931112 * this.segmentCount;
                    for (int index = 0; index < -842625435 * this.segmentCount; index++) {
                        this.segmentStarts[index] = position;
                        this.pageSizes[index] = header.readIntBEu(797170724);
                        this.segmentIds[index] = header.readIntBEu(571019270);
                        position += this.pageSizes[index];
                    }
                    this.streamOffset = header.offset * -229069729;
                    this.channels = new ServiceLocator[-642672979 * this.channelLimit];
                    this.channelVolumes = new float[2];
                    for (int index = 0; index < this.channelVolumes.length; index++) {
                        this.channelVolumes[index] = 1.0F;
                    }
                    if (this.owner instanceof TaskSnapshot) {
                        Tickable context = ((TaskSnapshot) this.owner).getContext(-1790123371);
                        this.streaming = context.hasKey(1885955870);
                        this.synthetic = !this.streaming;
                    }
                    this.audioDriver.updateRegion(this.synthetic, this.looping ? 766209337 * this.limit : 0, this.sampleStart * 219900529, -1670999597 * this.sampleEnd);
                    if (this.dataSource != null) {
                        int remaining = header.buffer.length - -1414760277 * this.streamOffset;
                        byte[] body = ByteArrays.takeBuffer(remaining, true, 645090931);
                        System.arraycopy(header.buffer, this.streamOffset * -1414760277, body, 0, remaining);
                        header.buffer = body;
                        header.offset = remaining * -367686435;
                        this.audioDriver.setTarget(header);
                        this.sourceOffset += 1126900891;
                    } else {
                        this.streamReady = true;
                    }
                    return true;
                }
                throw new RuntimeException("");
            }
            return file != null;
        }
    }

    void setStreamReadyAlt(boolean streamReady) {
        this.streamReady = streamReady;
    }

    /**
     * Runs pauseInternal under the instance lock, like pauseSafely.
     */
    void pauseLocked() {
        synchronized (this) {
            this.pauseInternal((byte) -72);
        }
    }

    /**
     * Recomputes volumeLevel from the track's SceneNode, volume and the loudest channel, and
     * raises volumeDirty when the value changes. Every guard check returns early only for a guard
     * of 256787651 or less; in-class callers pass larger values. Needs channelVolumes from load.
     */
    void updateVolume(int guard) {
        try {
            // The SceneNode found for trackId supplies gain, which applyVolume uses, and a factor;
            // without a node, gain is 1.0 and factor 0.1.
            SceneNode node = this.soundLoader.getState(2115268361).lookup(this.trackId * -607280679, (byte) 50);
            this.gain = null != node ? node.getGain(1151127398) : 1.0F;
            float factor;
            if (node != null) {
                if (guard <= 256787651) {
                    return;
                }
                factor = node.getFactor(-965472610);
            } else {
                factor = 0.1F;
            }
            float base = factor;
            float scaled = base * this.volume;
            // peak is the loudest channel volume, or 1.0 for an empty array. Example: volumes [1,
            // 1], factor 0.1 and volume 0.5 give a level of 0.05.
            float peak = this.channelVolumes.length > 0 ? 0.0F : 1.0F;
            for (int index = 0; index < this.channelVolumes.length; index++) {
                if (guard <= 256787651) {
                    return;
                }
                if (this.channelVolumes[index] > peak) {
                    if (guard <= 256787651) {
                        return;
                    }
                    peak = this.channelVolumes[index];
                }
            }
            float level = scaled * peak;
            // An inaudible player reports -1, which also keeps the mixers from setting ready.
            if (!this.isAudible((byte) -79)) {
                level = -1.0F;
            }
            // volumeDirty is raised only when the value changes.
            if (this.getVolumeLevel(1132438219) != level) {
                this.setVolumeLevel(level, 1417213399);
                this.volumeDirty = true;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.s(").append(')').toString());
        }
    }

    /**
     * Same as setListener; only the short value passed to process differs.
     */
    void setListenerB(VertexProcessor listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.process(this.owner, this.channelVolumes, null, (short) 2313);
        }
    }

    /**
     * Same as setListener; only the short value passed to process differs.
     */
    void setListenerC(VertexProcessor listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.process(this.owner, this.channelVolumes, null, (short) 3625);
        }
    }

    /**
     * Same as setListener; only the short value passed to process differs.
     */
    void setListenerD(VertexProcessor listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.process(this.owner, this.channelVolumes, null, (short) 3861);
        }
    }

    /**
     * Driver passthrough used by the mixers with the minimum size; same call as readSegment plus
     * the exception wrapping.
     */
    PacketBuffer getSegment(int length, int guard) {
        try {
            return this.audioDriver.getTarget(length);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.aw(").append(')').toString());
        }
    }

    /**
     * Same test and results as hasVolume.
     */
    boolean isAudibleAlt() {
        if (this.channelVolumes == null) {
            return false;
        }
        float scaledPeak = 0.0F;
        float peak = 0.0F;
        for (int index = 0; index < this.channelVolumes.length; index++) {
            float channelVolume = this.channelVolumes[index];
            if (channelVolume * this.volume > scaledPeak) {
                scaledPeak = channelVolume;
            }
            if (channelVolume > peak) {
                peak = channelVolume;
            }
        }
        if (scaledPeak < 1e-05F) {
            if (peak >= 1e-05F && this.targetVolume >= 1e-05F) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Same steps as updateVolume, without the guard checks or the exception wrapping.
     */
    void recomputeVolume() {
        SceneNode node = this.soundLoader.getState(-518454808).lookup(this.trackId * -607280679, (byte) 27);
        this.gain = null != node ? node.getGain(1319095177) : 1.0F;
        float scaled = (node != null ? node.getFactor(1526093009) : 0.1F) * this.volume;
        float peak = this.channelVolumes.length > 0 ? 0.0F : 1.0F;
        for (int index = 0; index < this.channelVolumes.length; index++) {
            if (this.channelVolumes[index] > peak) {
                peak = this.channelVolumes[index];
            }
        }
        float level = scaled * peak;
        if (!this.isAudible((byte) -32)) {
            level = -1.0F;
        }
        if (this.getVolumeLevel(788603500) != level) {
            this.setVolumeLevel(level, -1248935915);
            this.volumeDirty = true;
        }
    }

    /**
     * Same steps as recomputeVolume.
     */
    void recomputeVolumeAlt() {
        SceneNode node = this.soundLoader.getState(-241255782).lookup(this.trackId * -607280679, (byte) 58);
        this.gain = null != node ? node.getGain(-1364709116) : 1.0F;
        float scaled = (node != null ? node.getFactor(613084388) : 0.1F) * this.volume;
        float peak = this.channelVolumes.length > 0 ? 0.0F : 1.0F;
        for (int index = 0; index < this.channelVolumes.length; index++) {
            if (this.channelVolumes[index] > peak) {
                peak = this.channelVolumes[index];
            }
        }
        float level = scaled * peak;
        if (!this.isAudible((byte) 0)) {
            level = -1.0F;
        }
        if (this.getVolumeLevel(864721385) != level) {
            this.setVolumeLevel(level, 2088805079);
            this.volumeDirty = true;
        }
    }

    /**
     * Locked write of volumeLevel, like setVolumeLevel without the exception wrapping.
     */
    void setVolumeLevelLocked(float level) {
        synchronized (this) {
            this.volumeLevel = level;
        }
    }

    /**
     * Same as setVolumeLevelLocked.
     */
    void setVolumeLevelSync(float level) {
        synchronized (this) {
            this.volumeLevel = level;
        }
    }

    public boolean isVolumeDirtyAlt() {
        return this.volumeDirty;
    }

    /**
     * Writes state with no transition check, so each caller tests the current state itself before
     * calling.
     */
    void setState(MusicPlayerConstants state, int guard) {
        try {
            this.state = state;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.b(").append(')').toString());
        }
    }

    /**
     * Most int and long fields below are kept scaled: reads multiply by a fixed constant for that
     * field and writes use matching constants (for example, channelCursor is read with 1311693771
     * and stepped with 1065087459), so copy an existing access when adding one. pageSizes holds
     * each segment's page byte length and is parallel to segmentStarts and segmentIds.
     */
    int[] pageSizes;
    /**
     * Key for the SceneNode lookup in updateVolume.
     */
    int trackId;
    float volume;
    /**
     * From the SceneNode, or 1.0 without one; applyVolume multiplies it into every sample.
     */
    float gain;
    /**
     * Per-channel scale: two entries of 1.0 after load, cycled per sample by applyVolume.
     */
    float[] channelVolumes;
    boolean looping;
    /**
     * Fade target; equal to volume when no fade is running.
     */
    float targetVolume;
    float rate;
    DataReader dataSource;
    /**
     * Index of the next block to read in reader mode; block 0 is the header.
     */
    int sourceOffset;
    /**
     * Clock value at which the current fade ends; advance snaps to the target after it.
     */
    long fadeEnd;
    int bufferPos;
    /**
     * Minimum size asked of the driver for a chunk; finishTrack also compares it with the handle's
     * buffer size.
     */
    int minBuffer;
    long fadeStart;
    /**
     * Blocks the driver path of the mixers and counts as a finished source for the end test; only
     * reset writes it in this class.
     */
    boolean stalled;
    /**
     * Set by a mixing pass and cleared by reset; fillBuffer uploads only while it is true.
     */
    boolean ready;
    /**
     * Loop start, compared with pendingDelay on repeat passes.
     */
    int sampleStart;
    /**
     * Loop end; reaching it with repeats left triggers a wrap.
     */
    int sampleEnd;
    /**
     * Running total of chunk lengths pulled from the driver; cleared by reset but not at a loop
     * wrap.
     */
    int bufferedCount;
    int sampleCount;
    int segmentCount;
    int[] segmentStarts;
    int groupId;
    int[] segmentIds;
    /**
     * Byte position just past the header's segment table.
     */
    int streamOffset;
    /**
     * Set by the pause methods and cleared at track end; notifyListener acts only while it is
     * true.
     */
    boolean paused;
    MusicPlayerConstants state;
    Client2 audioDriver;
    TaskSettings soundLoader;
    /**
     * Gate for streamSegments; cleared after each page handed to the driver.
     */
    boolean streamReady;
    VertexProcessor listener;
    /**
     * Context key for the current chunk when streaming; reset to 0 at each loop wrap.
     */
    int tick;
    /**
     * Ring of chunk slots written by the mixers and drained by fillBuffer; null before load and
     * after reset.
     */
    ServiceLocator[] channels;
    /**
     * Bytes of the slot at channelIndex already uploaded.
     */
    int playOffset;
    /**
     * Slot that fillBuffer reads next.
     */
    int channelIndex;
    /**
     * Chunk lengths placed since the last loop wrap.
     */
    int pendingDelay;
    /**
     * Next segment to send in array mode.
     */
    int segmentIndex;
    byte[] data;
    Object owner;
    /**
     * Bytes of the current segment already sent in array mode.
     */
    int dataOffset;
    /**
     * Last computed output level, or -1 while inaudible or after reset.
     */
    float volumeLevel;
    boolean volumeDirty;
    /**
     * Slot that the mixers fill next.
     */
    int channelCursor;
    /**
     * Finished loop passes, compared with limit.
     */
    int ticksDone;
    /**
     * Number of slots in the ring, fixed by the constructor.
     */
    int channelLimit;
    float fadeOrigin;
    /**
     * Sound buffer handle from soundLoader; survives reset and is released only by finishTrack.
     */
    Object handle;
    /**
     * True when a TaskSnapshot owner's context reported hasKey at load; chunks are then reused
     * from and stored into that context.
     */
    boolean streaming;
    /**
     * Set as the opposite of streaming at load; loop trimming and wrapping apply only when it is
     * false.
     */
    boolean synthetic;
    /**
     * Repeat cap for looping tracks; a negative value means no cap.
     */
    int limit;
    /**
     * Count of decrement calls left before fillBuffer uploads again.
     */
    int delay;
    static int counter;

    /**
     * Order matters here: audioDriver must be assigned before the listener is registered and
     * before reset, which calls audioDriver.clearAll. The state starts at ONE, and minBuffer and
     * channelLimit stay fixed for the object's life.
     */
    public MusicPlayer(ClassTag tag, int minBuffer, int channelLimit, Client2 audioDriver, TaskSettings soundLoader) {
        try {
            this.playOffset = 0;
            this.pendingDelay = 0;
            this.bufferedCount = 0;
            this.segmentIndex = 0;
            this.channelCursor = 0;
            this.dataOffset = 0;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.fadeOrigin = 0.0F;
            this.tick = 0;
            this.ticksDone = 0;
            this.delay = 0;
            this.soundLoader = soundLoader;
            this.setState(MusicPlayerConstants.ONE, 1569726193);
            this.minBuffer = 892654703 * minBuffer;
            this.channelLimit = 1575370021 * channelLimit;
            this.audioDriver = audioDriver;
            this.channelIndex = 0;
            this.streamReady = false;
            // MusicPlayerListener is given this player and registered once here, not on each load.
            this.audioDriver.addListener(new MusicPlayerListener(this));
            this.reset(313751243);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.<init>(").append(')').toString());
        }
    }

    /**
     * Under the lock: if the driver is PLAYING and the handle's getBufferSize is at least
     * minBuffer, it releases the handle and sets ONE; with no handle and a PLAYING driver it sets
     * ONE directly. Otherwise the state stays as it was (EIGHT when called from advance), so the
     * next advance tries again. reset runs after the lock is left, in every case, and takes the
     * lock itself.
     */
    void finishTrack(int guard) {
        try {
            synchronized (this) {
                if (this.audioDriver.getStateA() == Client2Marker.PLAYING) {
                    if (null != this.handle) {
                        if (this.soundLoader.getBufferSize(this.handle, -1302763929) >= this.minBuffer * -1101067633) {
                            this.soundLoader.releaseBuffer(this.handle, (byte) -93);
                            this.handle = null;
                            this.setState(MusicPlayerConstants.ONE, 2064839884);
                        }
                    } else {
                        this.setState(MusicPlayerConstants.ONE, 1595066701);
                    }
                }
            }
            this.reset(-647943061);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.q(").append(')').toString());
        }
    }

    /**
     * Same steps as streamSegments, without the exception wrapping.
     */
    void fillBufferB() {
        synchronized (this) {
            int buffered = this.getBufferedCount(-2094087540);
            if (this.streaming && buffered > this.tick * 242821431 && this.audioDriver.isEnabled()) {
                return;
            }
            Client2Marker driverState = this.audioDriver.getStateA();
            if (this.streamReady && Client2Marker.READY != driverState) {
                if (this.data != null) {
                    if (this.segmentIndex * -1773676863 >= this.segmentCount * -842625435) {
                        this.audioDriver.setTarget(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 1631664823 < this.streamOffset * -1414760277) {
                            this.bufferPos = -1480094291 * this.streamOffset;
                        }
                        this.bufferPos = -1905081593 * (this.dataOffset * -1033980365 + this.segmentStarts[-1773676863 * this.segmentIndex]);
                        int pageSize = this.pageSizes[-1773676863 * this.segmentIndex];
                        int chunk = pageSize;
                        int end = -1033980365 * this.dataOffset + chunk > pageSize ? this.segmentStarts[-1773676863 * this.segmentIndex] + pageSize : this.bufferPos * 1631664823 + chunk;
                        this.dataOffset += -463784709 * (chunk + this.bufferPos * 1631664823 > this.data.length ? this.data.length - 1631664823 * this.bufferPos : chunk);
                        PacketBuffer page = new PacketBuffer(end - 1631664823 * this.bufferPos, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }
                        if (page.buffer == null) {
                            throw new RuntimeException("");
                        }
                        page.writeBytesRange(this.data, this.bufferPos * 1631664823, end - this.bufferPos * 1631664823, -864898192);
                        this.audioDriver.setTarget(page);
                        this.setStreamReady(false, (byte) -128);
                        if (-1033980365 * this.dataOffset >= pageSize) {
                            this.segmentIndex += 449952065;
                            this.dataOffset = 0;
                        }
                    }
                } else if (null != this.dataSource) {
                    if (this.sourceOffset * -2035932781 >= -842625435 * this.segmentCount) {
                        this.sourceOffset = 0;
                        this.audioDriver.setTarget(null);
                    } else {
                        byte[] bytes = this.dataSource.readRange(this.segmentIds[-2035932781 * this.sourceOffset], -1588695017);
                        if (bytes != null) {
                            PacketBuffer page = new PacketBuffer(bytes);
                            page.offset = -367686435 * bytes.length;
                            this.audioDriver.setTarget(page);
                            this.setStreamReady(false, (byte) -98);
                            this.sourceOffset += 1126900891;
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Same steps as streamSegments, without the exception wrapping.
     */
    void bufferCheckC() {
        synchronized (this) {
            int buffered = this.getBufferedCount(393568894);
            if (this.streaming && buffered > this.tick * 242821431 && this.audioDriver.isEnabled()) {
                return;
            }
            Client2Marker driverState = this.audioDriver.getStateA();
            if (this.streamReady && Client2Marker.READY != driverState) {
                if (this.data != null) {
                    if (this.segmentIndex * -1773676863 >= this.segmentCount * -842625435) {
                        this.audioDriver.setTarget(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 1631664823 < this.streamOffset * -1414760277) {
                            this.bufferPos = -1480094291 * this.streamOffset;
                        }
                        this.bufferPos = -1905081593 * (this.dataOffset * -1033980365 + this.segmentStarts[-1773676863 * this.segmentIndex]);
                        int pageSize = this.pageSizes[-1773676863 * this.segmentIndex];
                        int chunk = pageSize;
                        int end = -1033980365 * this.dataOffset + chunk > pageSize ? this.segmentStarts[-1773676863 * this.segmentIndex] + pageSize : this.bufferPos * 1631664823 + chunk;
                        this.dataOffset += -463784709 * (chunk + this.bufferPos * 1631664823 > this.data.length ? this.data.length - 1631664823 * this.bufferPos : chunk);
                        PacketBuffer page = new PacketBuffer(end - 1631664823 * this.bufferPos, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }
                        if (page.buffer == null) {
                            throw new RuntimeException("");
                        }
                        page.writeBytesRange(this.data, this.bufferPos * 1631664823, end - this.bufferPos * 1631664823, 381865851);
                        this.audioDriver.setTarget(page);
                        this.setStreamReady(false, (byte) -81);
                        if (-1033980365 * this.dataOffset >= pageSize) {
                            this.segmentIndex += 449952065;
                            this.dataOffset = 0;
                        }
                    }
                } else if (null != this.dataSource) {
                    if (this.sourceOffset * -2035932781 >= -842625435 * this.segmentCount) {
                        this.sourceOffset = 0;
                        this.audioDriver.setTarget(null);
                    } else {
                        byte[] bytes = this.dataSource.readRange(this.segmentIds[-2035932781 * this.sourceOffset], -1588695017);
                        if (bytes != null) {
                            PacketBuffer page = new PacketBuffer(bytes);
                            page.offset = -367686435 * bytes.length;
                            this.audioDriver.setTarget(page);
                            this.setStreamReady(false, (byte) -54);
                            this.sourceOffset += 1126900891;
                        }
                    }
                }
            }
            return;
        }
    }

    boolean isStateSixChecked(byte guard) {
        try {
            return this.state == MusicPlayerConstants.SIX;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.d(").append(')').toString());
        }
    }

    /**
     * Same steps as finishTrack, without the exception wrapping.
     */
    void finishTrackAlt() {
        synchronized (this) {
            if (this.audioDriver.getStateA() == Client2Marker.PLAYING) {
                if (null != this.handle) {
                    if (this.soundLoader.getBufferSize(this.handle, -1302763929) >= this.minBuffer * -1101067633) {
                        this.soundLoader.releaseBuffer(this.handle, (byte) -103);
                        this.handle = null;
                        this.setState(MusicPlayerConstants.ONE, 399650092);
                    }
                } else {
                    this.setState(MusicPlayerConstants.ONE, 2052705543);
                }
            }
        }
        this.reset(939207405);
    }

    /**
     * Runs pauseInternal under the instance lock.
     */
    void pauseLockedAlt() {
        synchronized (this) {
            this.pauseInternal((byte) -47);
        }
    }

    /**
     * Sets how many decrement calls must pass before fillBuffer uploads again; 0 lets the next
     * call run at once.
     */
    void setDelay(int delay, int guard) {
        try {
            this.delay = 1630657141 * delay;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.k(").append(')').toString());
        }
    }

    /**
     * Same copy into the owner's context as sendPacket, without the guard or the exception
     * wrapping.
     */
    void copyPacket(PacketBuffer packet) {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            Tickable context = ((TaskSnapshot) this.owner).getContext(-1921285781);
            byte[] buffer = new byte[-1227117707 * packet.offset];
            System.arraycopy(packet.buffer, 0, buffer, 0, packet.offset * -1227117707);
            PacketBuffer packetBuffer = new PacketBuffer(buffer);
            packetBuffer.offset = packet.offset * 1;
            context.insertEntry(packetBuffer, 1765527246);
        }
    }

    /**
     * Same conditions as notifyListener, joined into one test.
     */
    void notifyListenerAlt() {
        if (true == this.paused && this.getState(-486433765).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order
                && this.getState(-1729123936).order * -1339393941 < -1339393941 * MusicPlayerConstants.SEVEN.order && this.listener != null && this.targetVolume == this.volume) {
            this.listener.process(this.owner, this.channelVolumes, null, (short) -9677);
        }
    }

    /**
     * Same as setDelay, without the exception wrapping.
     */
    void setDelayB(int delay) {
        this.delay = 1630657141 * delay;
    }

    /**
     * Same as setDelay.
     */
    void setDelayC(int delay) {
        this.delay = 1630657141 * delay;
    }

    /**
     * Same as setDelay.
     */
    void setDelayD(int delay) {
        this.delay = 1630657141 * delay;
    }

    /**
     * Same as setDelay.
     */
    void setDelayE(int delay) {
        this.delay = 1630657141 * delay;
    }

    /**
     * Same rule as beginFadeOut.
     */
    public void beginFadeOutB() {
        if (this.getState(-1005952299).order * -1339393941 >= -1339393941 * MusicPlayerConstants.TWO.order) {
            throw new RuntimeException("");
        }
        this.setState(MusicPlayerConstants.TWO, 1429947923);
    }

    /**
     * Same one-step countdown as decrementDelay, without the guard.
     */
    void decrementDelayB() {
        if (-295328291 * this.delay > 0) {
            this.delay -= 1630657141;
        }
    }

    /**
     * Scales samples in place from start up to end, or up to the array's end if that comes first.
     * The channel index cycles through channelVolumes, so with two volumes, interleaved samples
     * alternate between them. The guard throws only at -106932865, which no in-class caller
     * passes.
     */
    void applyVolume(byte[] samples, int start, int end, int guard) {
        try {
            int position = start;
            int channel = 0;
            // Sample width comes from the driver's format; only 8 and 16 bits are handled, and any
            // other width throws.
            int bits = this.audioDriver.getStateB().sampleBits * 104252581;
            while (position < samples.length) {
                if (guard == -106932865) {
                    throw new IllegalStateException();
                }
                if (position >= end) {
                    break;
                }
                // Per-sample factor: channel volume times volume times gain.
                float factor = this.channelVolumes[channel] * (this.volume * this.gain);
                if (bits == 16) {
                    if (guard == -106932865) {
                        throw new IllegalStateException();
                    }
                    // 16-bit little-endian: the signed high byte is shifted over the unsigned low
                    // byte and scaled by the square of factor, so a factor of 0.5 turns 1000 into
                    // 250.
                    int sample = (int) (((samples[1 + position] << 8) + (samples[position] & 0xff)) * (factor * factor));
                    samples[position++] = (byte) sample;
                    samples[position++] = (byte) (sample >> 8);
                } else {
                    if (bits != 8) {
                        throw new RuntimeException("");
                    }
                    // 8-bit samples are scaled by factor itself, not its square, so 100 at 0.5
                    // becomes 50.
                    byte scaled = (byte) (int) (samples[position] * factor);
                    samples[position++] = scaled;
                }
                channel++;
                channel %= this.channelVolumes.length;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ag(").append(')').toString());
        }
    }

    /**
     * Same one-step countdown as decrementDelayB.
     */
    void decrementDelayC() {
        if (-295328291 * this.delay > 0) {
            this.delay -= 1630657141;
        }
    }

    /**
     * Same lookup as hasPending, without the guard.
     */
    boolean hasPendingAlt(int key) {
        if (null != this.owner && this.owner instanceof TaskSnapshot) {
            return ((TaskSnapshot) this.owner).getContext(-1836379936).containsPair(key, -939506903);
        }
        return false;
    }

    void setStreamReadyB(boolean streamReady) {
        this.streamReady = streamReady;
    }

    /**
     * Same pass as mixChannels, with the same rules and state changes.
     */
    void mixChannelsB() {
        if (this.channels == null) {
            return;
        }
        int allEmpty = 1;
        Client2Marker driverState = this.audioDriver.getStateA();
        if (this.audioDriver.isEnabled()) {
            if (this.streaming && this.hasPending(this.tick * 242821431, -1079455145)) {
                if (this.channels[1311693771 * this.channelCursor] == null) {
                    PacketBuffer segment = this.fetchChannelData(242821431 * this.tick, (byte) -55);
                    if (segment != null) {
                        this.channels[1311693771 * this.channelCursor] = new ServiceLocator(this, segment, false);
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 / unit);
                        this.pendingDelay += -1776217693 * length;
                        if (false == this.synthetic && this.looping && this.ticksDone * 700060007 > 0) {
                            if (this.pendingDelay * -410342901 < this.sampleStart * 219900529) {
                                this.channels[1311693771 * this.channelCursor] = null;
                            } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < this.sampleStart * 219900529) {
                                this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - this.sampleStart * 219900529) * unit) * -1584323911;
                            }
                        }
                        this.tick += 1322310791;
                        if (!this.synthetic && this.looping && -410342901 * this.pendingDelay >= this.sampleEnd * -1670999597
                                && (this.ticksDone * 700060007 < this.limit * 766209337 || 766209337 * this.limit < 0)) {
                            int excess = length - (this.pendingDelay * -410342901 - -1670999597 * this.sampleEnd);
                            this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                            this.tick = 0;
                            this.pendingDelay = 0;
                            this.ticksDone += 1713338967;
                        }
                        if (null != this.channels[this.channelCursor * 1311693771]) {
                            this.channelCursor += 1065087459;
                            this.channelCursor = 1065087459 * (this.channelCursor * 1311693771 % this.channels.length);
                        }
                    }
                }
            } else if (!this.isSynced(2011040363) || !this.streaming) {
                int available = this.audioDriver.getValueF();
                int minimum = this.audioDriver.computeA(this.minBuffer * -1101067633);
                if (!this.stalled && this.channels[this.channelCursor * 1311693771] == null) {
                    if (driverState != Client2Marker.IDLE && available > 0) {
                        PacketBuffer segment = this.getSegment(minimum, 1995015483);
                        this.channels[this.channelCursor * 1311693771] = segment != null ? new ServiceLocator(this, segment, false) : null;
                        int size = null != this.channels[this.channelCursor * 1311693771] ? this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 : 0;
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(size / unit);
                        this.bufferedCount += 1277173093 * length;
                        if (-1671705491 * this.bufferedCount > this.pendingDelay * -410342901) {
                            this.pendingDelay += -1776217693 * length;
                            int remaining = available - length;
                            if (!this.synthetic && this.looping && 700060007 * this.ticksDone > 0) {
                                if (-410342901 * this.pendingDelay < this.sampleStart * 219900529) {
                                    this.channels[this.channelCursor * 1311693771] = null;
                                } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < 219900529 * this.sampleStart) {
                                    this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - 219900529 * this.sampleStart) * unit) * -1584323911;
                                }
                            }
                            if (this.channels[this.channelCursor * 1311693771] != null) {
                                if (this.streaming && !this.hasPending(242821431 * this.tick, -1079455145)) {
                                    this.sendPacket(this.channels[this.channelCursor * 1311693771].buffer, 1189270695);
                                }
                                if (false == this.synthetic && this.looping && this.pendingDelay * -410342901 >= this.sampleEnd * -1670999597
                                        && (700060007 * this.ticksDone <= this.limit * 766209337 || this.limit * 766209337 < 0)) {
                                    int excess = length - (-410342901 * this.pendingDelay - -1670999597 * this.sampleEnd);
                                    this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                    this.tick = 0;
                                    this.ticksDone += 1713338967;
                                    this.pendingDelay = 0;
                                } else {
                                    this.tick += 1322310791;
                                }
                                this.channelCursor += 1065087459;
                                this.channelCursor = 1311693771 * this.channelCursor % this.channels.length * 1065087459;
                            }
                        } else {
                            this.channels[this.channelCursor * 1311693771] = null;
                        }
                    } else if (Client2Marker.IDLE == driverState && this.looping && !this.synthetic && (this.ticksDone * 700060007 < 766209337 * this.limit || 766209337 * this.limit < 0)) {
                        this.audioDriver.setEnabled(true);
                    }
                }
            }
        }
        int active = 0;
        for (int index = 0; index < this.channels.length; index++) {
            if (null != this.channels[index]) {
                active++;
                allEmpty = 0;
            }
        }
        if (!this.ready && this.getVolumeLevel(1322236290) >= 0.0F && (active >= this.channelLimit * -642672979 || driverState == Client2Marker.IDLE || driverState == Client2Marker.READY)) {
            this.ready = true;
            this.setState(MusicPlayerConstants.FIVE, 2028552666);
        }
        if (this.audioDriver.isEnabled() && allEmpty != 0 && (this.isSynced(2038213511) || this.stalled || driverState == Client2Marker.IDLE)
                && (!this.looping || false == this.synthetic && 700060007 * this.ticksDone >= this.limit * 766209337 && 766209337 * this.limit >= 0)) {
            this.setState(MusicPlayerConstants.SEVEN, 1537611219);
            this.paused = false;
            if (this.streaming) {
                this.signalReady((byte) -108);
            }
        }
    }

    /**
     * Same pass as mixChannels, with the same rules and state changes.
     */
    void mixChannelsC() {
        if (this.channels == null) {
            return;
        }
        int allEmpty = 1;
        Client2Marker driverState = this.audioDriver.getStateA();
        if (this.audioDriver.isEnabled()) {
            if (this.streaming && this.hasPending(this.tick * 242821431, -1079455145)) {
                if (this.channels[1311693771 * this.channelCursor] == null) {
                    PacketBuffer segment = this.fetchChannelData(242821431 * this.tick, (byte) -62);
                    if (segment != null) {
                        this.channels[1311693771 * this.channelCursor] = new ServiceLocator(this, segment, false);
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 / unit);
                        this.pendingDelay += -1776217693 * length;
                        if (false == this.synthetic && this.looping && this.ticksDone * 700060007 > 0) {
                            if (this.pendingDelay * -410342901 < this.sampleStart * 219900529) {
                                this.channels[1311693771 * this.channelCursor] = null;
                            } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < this.sampleStart * 219900529) {
                                this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - this.sampleStart * 219900529) * unit) * -1584323911;
                            }
                        }
                        this.tick += 1322310791;
                        if (!this.synthetic && this.looping && -410342901 * this.pendingDelay >= this.sampleEnd * -1670999597
                                && (this.ticksDone * 700060007 < this.limit * 766209337 || 766209337 * this.limit < 0)) {
                            int excess = length - (this.pendingDelay * -410342901 - -1670999597 * this.sampleEnd);
                            this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                            this.tick = 0;
                            this.pendingDelay = 0;
                            this.ticksDone += 1713338967;
                        }
                        if (null != this.channels[this.channelCursor * 1311693771]) {
                            this.channelCursor += 1065087459;
                            this.channelCursor = 1065087459 * (this.channelCursor * 1311693771 % this.channels.length);
                        }
                    }
                }
            } else if (!this.isSynced(2071625901) || !this.streaming) {
                int available = this.audioDriver.getValueF();
                int minimum = this.audioDriver.computeA(this.minBuffer * -1101067633);
                if (!this.stalled && this.channels[this.channelCursor * 1311693771] == null) {
                    if (driverState != Client2Marker.IDLE && available > 0) {
                        PacketBuffer segment = this.getSegment(minimum, 2119441731);
                        this.channels[this.channelCursor * 1311693771] = segment != null ? new ServiceLocator(this, segment, false) : null;
                        int size = null != this.channels[this.channelCursor * 1311693771] ? this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 : 0;
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(size / unit);
                        this.bufferedCount += 1277173093 * length;
                        if (-1671705491 * this.bufferedCount > this.pendingDelay * -410342901) {
                            this.pendingDelay += -1776217693 * length;
                            int remaining = available - length;
                            if (!this.synthetic && this.looping && 700060007 * this.ticksDone > 0) {
                                if (-410342901 * this.pendingDelay < this.sampleStart * 219900529) {
                                    this.channels[this.channelCursor * 1311693771] = null;
                                } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < 219900529 * this.sampleStart) {
                                    this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - 219900529 * this.sampleStart) * unit) * -1584323911;
                                }
                            }
                            if (this.channels[this.channelCursor * 1311693771] != null) {
                                if (this.streaming && !this.hasPending(242821431 * this.tick, -1079455145)) {
                                    this.sendPacket(this.channels[this.channelCursor * 1311693771].buffer, -1158891691);
                                }
                                if (false == this.synthetic && this.looping && this.pendingDelay * -410342901 >= this.sampleEnd * -1670999597
                                        && (700060007 * this.ticksDone <= this.limit * 766209337 || this.limit * 766209337 < 0)) {
                                    int excess = length - (-410342901 * this.pendingDelay - -1670999597 * this.sampleEnd);
                                    this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                    this.tick = 0;
                                    this.ticksDone += 1713338967;
                                    this.pendingDelay = 0;
                                } else {
                                    this.tick += 1322310791;
                                }
                                this.channelCursor += 1065087459;
                                this.channelCursor = 1311693771 * this.channelCursor % this.channels.length * 1065087459;
                            }
                        } else {
                            this.channels[this.channelCursor * 1311693771] = null;
                        }
                    } else if (Client2Marker.IDLE == driverState && this.looping && !this.synthetic && (this.ticksDone * 700060007 < 766209337 * this.limit || 766209337 * this.limit < 0)) {
                        this.audioDriver.setEnabled(true);
                    }
                }
            }
        }
        int active = 0;
        for (int index = 0; index < this.channels.length; index++) {
            if (null != this.channels[index]) {
                active++;
                allEmpty = 0;
            }
        }
        if (!this.ready && this.getVolumeLevel(-85099742) >= 0.0F && (active >= this.channelLimit * -642672979 || driverState == Client2Marker.IDLE || driverState == Client2Marker.READY)) {
            this.ready = true;
            this.setState(MusicPlayerConstants.FIVE, 862763581);
        }
        if (this.audioDriver.isEnabled() && allEmpty != 0 && (this.isSynced(2131698717) || this.stalled || driverState == Client2Marker.IDLE)
                && (!this.looping || false == this.synthetic && 700060007 * this.ticksDone >= this.limit * 766209337 && 766209337 * this.limit >= 0)) {
            this.setState(MusicPlayerConstants.SEVEN, 1878823618);
            this.paused = false;
            if (this.streaming) {
                this.signalReady((byte) -51);
            }
        }
    }

    /**
     * Same steps as tickYield, without the exception wrapping.
     */
    public void yieldAndTickB() {
        if (this.getState(398437756).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order
                && this.getState(287335386).order * -1339393941 < MusicPlayerConstants.SIX.order * -1339393941 && this.isAudible((byte) -92)) {
            synchronized (this) {
                this.audioDriver.reset();
                this.updateChannelsLocked((byte) 86);
            }
            Thread.yield();
        }
    }

    /**
     * Same pass as mixChannels, with the same rules and state changes.
     */
    void mixChannelsD() {
        if (this.channels == null) {
            return;
        }
        int allEmpty = 1;
        Client2Marker driverState = this.audioDriver.getStateA();
        if (this.audioDriver.isEnabled()) {
            if (this.streaming && this.hasPending(this.tick * 242821431, -1079455145)) {
                if (this.channels[1311693771 * this.channelCursor] == null) {
                    PacketBuffer segment = this.fetchChannelData(242821431 * this.tick, (byte) 39);
                    if (segment != null) {
                        this.channels[1311693771 * this.channelCursor] = new ServiceLocator(this, segment, false);
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 / unit);
                        this.pendingDelay += -1776217693 * length;
                        if (false == this.synthetic && this.looping && this.ticksDone * 700060007 > 0) {
                            if (this.pendingDelay * -410342901 < this.sampleStart * 219900529) {
                                this.channels[1311693771 * this.channelCursor] = null;
                            } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < this.sampleStart * 219900529) {
                                this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - this.sampleStart * 219900529) * unit) * -1584323911;
                            }
                        }
                        this.tick += 1322310791;
                        if (!this.synthetic && this.looping && -410342901 * this.pendingDelay >= this.sampleEnd * -1670999597
                                && (this.ticksDone * 700060007 < this.limit * 766209337 || 766209337 * this.limit < 0)) {
                            int excess = length - (this.pendingDelay * -410342901 - -1670999597 * this.sampleEnd);
                            this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                            this.tick = 0;
                            this.pendingDelay = 0;
                            this.ticksDone += 1713338967;
                        }
                        if (null != this.channels[this.channelCursor * 1311693771]) {
                            this.channelCursor += 1065087459;
                            this.channelCursor = 1065087459 * (this.channelCursor * 1311693771 % this.channels.length);
                        }
                    }
                }
            } else if (!this.isSynced(2060808950) || !this.streaming) {
                int available = this.audioDriver.getValueF();
                int minimum = this.audioDriver.computeA(this.minBuffer * -1101067633);
                if (!this.stalled && this.channels[this.channelCursor * 1311693771] == null) {
                    if (driverState != Client2Marker.IDLE && available > 0) {
                        PacketBuffer segment = this.getSegment(minimum, 2083730938);
                        this.channels[this.channelCursor * 1311693771] = segment != null ? new ServiceLocator(this, segment, false) : null;
                        int size = null != this.channels[this.channelCursor * 1311693771] ? this.channels[this.channelCursor * 1311693771].buffer.offset * -1227117707 : 0;
                        int unit = this.audioDriver.getValueA();
                        int length = this.audioDriver.computeA(size / unit);
                        this.bufferedCount += 1277173093 * length;
                        if (-1671705491 * this.bufferedCount > this.pendingDelay * -410342901) {
                            this.pendingDelay += -1776217693 * length;
                            int remaining = available - length;
                            if (!this.synthetic && this.looping && 700060007 * this.ticksDone > 0) {
                                if (-410342901 * this.pendingDelay < this.sampleStart * 219900529) {
                                    this.channels[this.channelCursor * 1311693771] = null;
                                } else if (-410342901 * this.pendingDelay >= 219900529 * this.sampleStart && this.pendingDelay * -410342901 - length < 219900529 * this.sampleStart) {
                                    this.channels[this.channelCursor * 1311693771].mark = this.audioDriver.computeB((-410342901 * this.pendingDelay - 219900529 * this.sampleStart) * unit) * -1584323911;
                                }
                            }
                            if (this.channels[this.channelCursor * 1311693771] != null) {
                                if (this.streaming && !this.hasPending(242821431 * this.tick, -1079455145)) {
                                    this.sendPacket(this.channels[this.channelCursor * 1311693771].buffer, 1322801265);
                                }
                                if (false == this.synthetic && this.looping && this.pendingDelay * -410342901 >= this.sampleEnd * -1670999597
                                        && (700060007 * this.ticksDone <= this.limit * 766209337 || this.limit * 766209337 < 0)) {
                                    int excess = length - (-410342901 * this.pendingDelay - -1670999597 * this.sampleEnd);
                                    this.channels[1311693771 * this.channelCursor].position = this.audioDriver.computeB(excess * unit) * 1045764339;
                                    this.tick = 0;
                                    this.ticksDone += 1713338967;
                                    this.pendingDelay = 0;
                                } else {
                                    this.tick += 1322310791;
                                }
                                this.channelCursor += 1065087459;
                                this.channelCursor = 1311693771 * this.channelCursor % this.channels.length * 1065087459;
                            }
                        } else {
                            this.channels[this.channelCursor * 1311693771] = null;
                        }
                    } else if (Client2Marker.IDLE == driverState && this.looping && !this.synthetic && (this.ticksDone * 700060007 < 766209337 * this.limit || 766209337 * this.limit < 0)) {
                        this.audioDriver.setEnabled(true);
                    }
                }
            }
        }
        int active = 0;
        for (int index = 0; index < this.channels.length; index++) {
            if (null != this.channels[index]) {
                active++;
                allEmpty = 0;
            }
        }
        if (!this.ready && this.getVolumeLevel(1508209556) >= 0.0F && (active >= this.channelLimit * -642672979 || driverState == Client2Marker.IDLE || driverState == Client2Marker.READY)) {
            this.ready = true;
            this.setState(MusicPlayerConstants.FIVE, 710162303);
        }
        if (this.audioDriver.isEnabled() && allEmpty != 0 && (this.isSynced(2085666971) || this.stalled || driverState == Client2Marker.IDLE)
                && (!this.looping || false == this.synthetic && 700060007 * this.ticksDone >= this.limit * 766209337 && 766209337 * this.limit >= 0)) {
            this.setState(MusicPlayerConstants.SEVEN, 825367920);
            this.paused = false;
            if (this.streaming) {
                this.signalReady((byte) -121);
            }
        }
    }

    /**
     * Same as setDelay.
     */
    void setDelayF(int delay) {
        this.delay = 1630657141 * delay;
    }

    void setStreamReadyC(boolean streamReady) {
        this.streamReady = streamReady;
    }

    /**
     * Writes state with no check, like setState without the exception wrapping.
     */
    void setStateAlt(MusicPlayerConstants state) {
        this.state = state;
    }

    /**
     * Locked entry to advance, like updateState; its guard is also above advance's early-return
     * value.
     */
    public void updateStateAlt() {
        synchronized (this) {
            this.advance(1598684571);
        }
    }

    /**
     * Same steps as fillBuffer.
     */
    public void fillBufferAlt() {
        synchronized (this) {
            if (-295328291 * this.delay > 0) {
                return;
            }
            if (this.handle == null) {
                return;
            }
            int capacity = this.soundLoader.getBufferSize(this.handle, -1302763929);
            if (capacity <= 0) {
                return;
            }
            if (this.channels != null && this.channels[this.channelIndex * -737989619] != null && this.ready) {
                int length = this.playOffset * -168936353 + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                        ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                if (this.playOffset * -168936353 < this.channels[this.channelIndex * -737989619].mark * -802274423
                        && this.playOffset * -168936353 + length > -802274423 * this.channels[this.channelIndex * -737989619].mark
                        && this.channels[this.channelIndex * -737989619].mark * -802274423 >= 0) {
                    this.playOffset += this.channels[this.channelIndex * -737989619].mark * 965249303 - 1 * this.playOffset;
                    length = -168936353 * this.playOffset + capacity > this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707
                            ? this.channels[this.channelIndex * -737989619].buffer.offset * -1227117707 - this.playOffset * -168936353 : capacity;
                }
                if (length + this.playOffset * -168936353 > -1663057861 * this.channels[this.channelIndex * -737989619].position && this.channels[this.channelIndex * -737989619].position * -1663057861 >= 0) {
                    length = -1663057861 * this.channels[this.channelIndex * -737989619].position - -168936353 * this.playOffset;
                }
                this.applyVolume(this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length + -168936353 * this.playOffset, -901226708);
                this.soundLoader.uploadData(this.handle, this.channels[this.channelIndex * -737989619].buffer.buffer, this.playOffset * -168936353, length, (byte) -38);
                this.playOffset += length * -756605025;
                int leftover = capacity - length;
                if (this.playOffset * -168936353 >= -1227117707 * this.channels[this.channelIndex * -737989619].buffer.offset || -168936353 * this.playOffset
                        >= this.channels[this.channelIndex * -737989619].position * -1663057861 && -1663057861 * this.channels[this.channelIndex * -737989619].position >= 0) {
                    this.channels[this.channelIndex * -737989619].resetChecked((byte) 100);
                    this.channels[this.channelIndex * -737989619] = null;
                    this.channelIndex -= 145554747;
                    this.channelIndex = this.channelIndex * -737989619 % this.channels.length * -145554747;
                    this.playOffset = 0;
                }
            }
            return;
        }
    }

    /**
     * Same scaling as applyVolume, without the guard or the exception wrapping.
     */
    void applyVolumeB(byte[] samples, int start, int end) {
        int position = start;
        int channel = 0;
        int bits = this.audioDriver.getStateB().sampleBits * 104252581;
        while (position < samples.length && position < end) {
            float factor = this.channelVolumes[channel] * (this.volume * this.gain);
            if (bits == 16) {
                int sample = (int) (((samples[1 + position] << 8) + (samples[position] & 0xff)) * (factor * factor));
                samples[position++] = (byte) sample;
                samples[position++] = (byte) (sample >> 8);
            } else {
                if (bits != 8) {
                    throw new RuntimeException("");
                }
                byte scaled = (byte) (int) (samples[position] * factor);
                samples[position++] = scaled;
            }
            channel++;
            channel %= this.channelVolumes.length;
        }
    }

    /**
     * Same scaling as applyVolume, without the guard or the exception wrapping.
     */
    void applyVolumeC(byte[] samples, int start, int end) {
        int position = start;
        int channel = 0;
        int bits = this.audioDriver.getStateB().sampleBits * 104252581;
        while (position < samples.length && position < end) {
            float factor = this.channelVolumes[channel] * (this.volume * this.gain);
            if (bits == 16) {
                int sample = (int) (((samples[1 + position] << 8) + (samples[position] & 0xff)) * (factor * factor));
                samples[position++] = (byte) sample;
                samples[position++] = (byte) (sample >> 8);
            } else {
                if (bits != 8) {
                    throw new RuntimeException("");
                }
                byte scaled = (byte) (int) (samples[position] * factor);
                samples[position++] = scaled;
            }
            channel++;
            channel %= this.channelVolumes.length;
        }
    }

    /**
     * Same scaling as applyVolume, without the guard or the exception wrapping.
     */
    void applyVolumeD(byte[] samples, int start, int end) {
        int position = start;
        int channel = 0;
        int bits = this.audioDriver.getStateB().sampleBits * 104252581;
        while (position < samples.length && position < end) {
            float factor = this.channelVolumes[channel] * (this.volume * this.gain);
            if (bits == 16) {
                int sample = (int) (((samples[1 + position] << 8) + (samples[position] & 0xff)) * (factor * factor));
                samples[position++] = (byte) sample;
                samples[position++] = (byte) (sample >> 8);
            } else {
                if (bits != 8) {
                    throw new RuntimeException("");
                }
                byte scaled = (byte) (int) (samples[position] * factor);
                samples[position++] = scaled;
            }
            channel++;
            channel %= this.channelVolumes.length;
        }
    }

    /**
     * Same steps as streamSegments, without the exception wrapping.
     */
    void bufferCheckD() {
        synchronized (this) {
            int buffered = this.getBufferedCount(-1691699107);
            if (this.streaming && buffered > this.tick * 242821431 && this.audioDriver.isEnabled()) {
                return;
            }
            Client2Marker driverState = this.audioDriver.getStateA();
            if (this.streamReady && Client2Marker.READY != driverState) {
                if (this.data != null) {
                    if (this.segmentIndex * -1773676863 >= this.segmentCount * -842625435) {
                        this.audioDriver.setTarget(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 1631664823 < this.streamOffset * -1414760277) {
                            this.bufferPos = -1480094291 * this.streamOffset;
                        }
                        this.bufferPos = -1905081593 * (this.dataOffset * -1033980365 + this.segmentStarts[-1773676863 * this.segmentIndex]);
                        int pageSize = this.pageSizes[-1773676863 * this.segmentIndex];
                        int chunk = pageSize;
                        int end = -1033980365 * this.dataOffset + chunk > pageSize ? this.segmentStarts[-1773676863 * this.segmentIndex] + pageSize : this.bufferPos * 1631664823 + chunk;
                        this.dataOffset += -463784709 * (chunk + this.bufferPos * 1631664823 > this.data.length ? this.data.length - 1631664823 * this.bufferPos : chunk);
                        PacketBuffer page = new PacketBuffer(end - 1631664823 * this.bufferPos, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }
                        if (page.buffer == null) {
                            throw new RuntimeException("");
                        }
                        page.writeBytesRange(this.data, this.bufferPos * 1631664823, end - this.bufferPos * 1631664823, -189975318);
                        this.audioDriver.setTarget(page);
                        this.setStreamReady(false, (byte) -60);
                        if (-1033980365 * this.dataOffset >= pageSize) {
                            this.segmentIndex += 449952065;
                            this.dataOffset = 0;
                        }
                    }
                } else if (null != this.dataSource) {
                    if (this.sourceOffset * -2035932781 >= -842625435 * this.segmentCount) {
                        this.sourceOffset = 0;
                        this.audioDriver.setTarget(null);
                    } else {
                        byte[] bytes = this.dataSource.readRange(this.segmentIds[-2035932781 * this.sourceOffset], -1588695017);
                        if (bytes != null) {
                            PacketBuffer page = new PacketBuffer(bytes);
                            page.offset = -367686435 * bytes.length;
                            this.audioDriver.setTarget(page);
                            this.setStreamReady(false, (byte) 4);
                            this.sourceOffset += 1126900891;
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Same steps as pauseNow.
     */
    void pauseNowB() {
        if (this.getState(-439557026) == MusicPlayerConstants.SIX) {
            return;
        }
        if (this.getState(-1904021438).order * -1339393941 >= -1339393941 * MusicPlayerConstants.THREE.order) {
            return;
        }
        this.setState(MusicPlayerConstants.THREE, 2113286473);
        this.paused = true;
        this.notifyListener((byte) -75);
        this.updateVolume(632273513);
    }

    /**
     * Same copy into the owner's context as copyPacket.
     */
    void copyPacketB(PacketBuffer packet) {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            Tickable context = ((TaskSnapshot) this.owner).getContext(-1873168977);
            byte[] buffer = new byte[-1227117707 * packet.offset];
            System.arraycopy(packet.buffer, 0, buffer, 0, packet.offset * -1227117707);
            PacketBuffer packetBuffer = new PacketBuffer(buffer);
            packetBuffer.offset = packet.offset * 1;
            context.insertEntry(packetBuffer, 1765527246);
        }
    }

    /**
     * The owner context's sizeOf count, or 0 without a TaskSnapshot owner; streamSegments compares
     * it with tick to see whether enough is cached ahead.
     */
    int getBufferedCount(int guard) {
        try {
            if (this.owner != null && this.owner instanceof TaskSnapshot) {
                return ((TaskSnapshot) this.owner).getContext(-1793510197).sizeOf(789709347);
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.al(").append(')').toString());
        }
    }

    /**
     * Same copy into the owner's context as copyPacket.
     */
    void copyPacketC(PacketBuffer packet) {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            Tickable context = ((TaskSnapshot) this.owner).getContext(-1769158344);
            byte[] buffer = new byte[-1227117707 * packet.offset];
            System.arraycopy(packet.buffer, 0, buffer, 0, packet.offset * -1227117707);
            PacketBuffer packetBuffer = new PacketBuffer(buffer);
            packetBuffer.offset = packet.offset * 1;
            context.insertEntry(packetBuffer, 1765527246);
        }
    }

    /**
     * Same copy into the owner's context as copyPacket.
     */
    void copyPacketD(PacketBuffer packet) {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            Tickable context = ((TaskSnapshot) this.owner).getContext(-1944807796);
            byte[] buffer = new byte[-1227117707 * packet.offset];
            System.arraycopy(packet.buffer, 0, buffer, 0, packet.offset * -1227117707);
            PacketBuffer packetBuffer = new PacketBuffer(buffer);
            packetBuffer.offset = packet.offset * 1;
            context.insertEntry(packetBuffer, 1765527246);
        }
    }

    /**
     * Same as fetchChannelData, without the guard or the exception wrapping.
     */
    PacketBuffer readSegmentAlt(int key) {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            PacketBuffer entry = ((TaskSnapshot) this.owner).getContext(-2024996180).getEntry(key, -2021444787);
            PacketBuffer copy = new PacketBuffer(entry.offset * -1227117707, true);
            copy.writeBuffer(entry, -1192405209);
            return copy;
        }
        return null;
    }

    /**
     * Under the lock, it moves to SIX from TWO or later unless the state is already SIX; from
     * earlier states it returns quietly, where beginFadeOut would throw. At SIX, advance stops
     * calling notifyListener and tickYield stops mixing.
     */
    public void stop(int guard) {
        try {
            synchronized (this) {
                if (this.getState(-2064062540) == MusicPlayerConstants.SIX || this.getState(-65397150).order * -1339393941 < MusicPlayerConstants.TWO.order * -1339393941) {
                    return;
                }
                this.setState(MusicPlayerConstants.SIX, 982705217);
                return;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.r(").append(')').toString());
        }
    }

    /**
     * Same count as getPlaybackPos.
     */
    int getPlaybackPosB() {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            return ((TaskSnapshot) this.owner).getContext(-1805816871).sizeOf(1450728246);
        }
        return 0;
    }

    /**
     * Same steps as streamSegments, without the exception wrapping.
     */
    void bufferCheckE() {
        synchronized (this) {
            int buffered = this.getBufferedCount(-1441028046);
            if (this.streaming && buffered > this.tick * 242821431 && this.audioDriver.isEnabled()) {
                return;
            }
            Client2Marker driverState = this.audioDriver.getStateA();
            if (this.streamReady && Client2Marker.READY != driverState) {
                if (this.data != null) {
                    if (this.segmentIndex * -1773676863 >= this.segmentCount * -842625435) {
                        this.audioDriver.setTarget(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 1631664823 < this.streamOffset * -1414760277) {
                            this.bufferPos = -1480094291 * this.streamOffset;
                        }
                        this.bufferPos = -1905081593 * (this.dataOffset * -1033980365 + this.segmentStarts[-1773676863 * this.segmentIndex]);
                        int pageSize = this.pageSizes[-1773676863 * this.segmentIndex];
                        int chunk = pageSize;
                        int end = -1033980365 * this.dataOffset + chunk > pageSize ? this.segmentStarts[-1773676863 * this.segmentIndex] + pageSize : this.bufferPos * 1631664823 + chunk;
                        this.dataOffset += -463784709 * (chunk + this.bufferPos * 1631664823 > this.data.length ? this.data.length - 1631664823 * this.bufferPos : chunk);
                        PacketBuffer page = new PacketBuffer(end - 1631664823 * this.bufferPos, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }
                        if (page.buffer == null) {
                            throw new RuntimeException("");
                        }
                        page.writeBytesRange(this.data, this.bufferPos * 1631664823, end - this.bufferPos * 1631664823, -264612486);
                        this.audioDriver.setTarget(page);
                        this.setStreamReady(false, (byte) -1);
                        if (-1033980365 * this.dataOffset >= pageSize) {
                            this.segmentIndex += 449952065;
                            this.dataOffset = 0;
                        }
                    }
                } else if (null != this.dataSource) {
                    if (this.sourceOffset * -2035932781 >= -842625435 * this.segmentCount) {
                        this.sourceOffset = 0;
                        this.audioDriver.setTarget(null);
                    } else {
                        byte[] bytes = this.dataSource.readRange(this.segmentIds[-2035932781 * this.sourceOffset], -1588695017);
                        if (bytes != null) {
                            PacketBuffer page = new PacketBuffer(bytes);
                            page.offset = -367686435 * bytes.length;
                            this.audioDriver.setTarget(page);
                            this.setStreamReady(false, (byte) -60);
                            this.sourceOffset += 1126900891;
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Same count as getPlaybackPos.
     */
    int getPlaybackPosC() {
        if (this.owner != null && this.owner instanceof TaskSnapshot) {
            return ((TaskSnapshot) this.owner).getContext(-1973307101).sizeOf(1182604291);
        }
        return 0;
    }

    /**
     * Same test as isSynced, without the exception wrapping.
     */
    boolean isSyncedAlt() {
        synchronized (this) {
            if (null != this.owner && this.owner instanceof TaskSnapshot) {
                Tickable context = ((TaskSnapshot) this.owner).getContext(-1860900294);
                if (context != null) {
                    return context.isValid(-1990955834);
                }
            }
            return false;
        }
    }

    /**
     * Same call as signalReady, without the exception wrapping.
     */
    void signalReadyAlt() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof TaskSnapshot) {
                Tickable context = ((TaskSnapshot) this.owner).getContext(-1837301848);
                if (context != null) {
                    context.resetFlags(true, (byte) 96);
                }
            }
        }
    }

    /**
     * Same call as signalReady, without the exception wrapping.
     */
    void signalReadyB() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof TaskSnapshot) {
                Tickable context = ((TaskSnapshot) this.owner).getContext(-1836291066);
                if (context != null) {
                    context.resetFlags(true, (byte) 96);
                }
            }
        }
    }

    Object getOwnerAlt() {
        return this.owner;
    }

    /**
     * Same steps as reset, without the exception wrapping; it leaves the same fields untouched.
     */
    void resetAlt() {
        synchronized (this) {
            this.data = null;
            this.trackId = 0;
            this.volume = 0.0F;
            this.gain = 0.0F;
            this.looping = false;
            this.limit = 0;
            this.rate = 1.0F;
            this.dataSource = null;
            this.sourceOffset = 0;
            this.bufferPos = 0;
            if (null != this.channels) {
                for (int index = 0; index < this.channels.length; index++) {
                    if (null != this.channels[index]) {
                        this.channels[index].resetChecked((byte) 68);
                    }
                }
            }
            this.channels = null;
            this.streaming = false;
            this.channelIndex = 0;
            this.sampleStart = 0;
            this.sampleEnd = 0;
            this.groupId = 0;
            this.sampleCount = 0;
            this.segmentCount = 0;
            this.segmentStarts = null;
            this.pageSizes = null;
            this.segmentIds = null;
            this.streamOffset = 0;
            this.paused = false;
            this.audioDriver.clearAll();
            this.streamReady = false;
            this.listener = null;
            this.owner = null;
            this.playOffset = 0;
            this.pendingDelay = 0;
            this.bufferedCount = 0;
            this.stalled = false;
            this.segmentIndex = 0;
            this.channelCursor = 0;
            this.ready = false;
            this.dataOffset = 0;
            this.setVolumeLevel(-1.0F, 1631828688);
            this.volumeDirty = false;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.fadeOrigin = 0.0F;
            this.tick = 0;
            this.ticksDone = 0;
        }
    }

    /**
     * Maps code to the RenderMode whose scaled code matches it, testing FIXED, then BLEND, then
     * FADE, and returns null when none matches. A match on FIXED or BLEND throws instead when
     * guard is 154453579 or more.
     */
    public static RenderMode stateFromCode(int code, int guard) {
        try {
            if (code == 1597843965 * RenderMode.FIXED.code) {
                if (guard >= 154453579) {
                    throw new IllegalStateException();
                }
                return RenderMode.FIXED;
            }
            if (RenderMode.BLEND.code * 1597843965 == code) {
                if (guard >= 154453579) {
                    throw new IllegalStateException();
                }
                return RenderMode.BLEND;
            }
            if (1597843965 * RenderMode.FADE.code == code) {
                return RenderMode.FADE;
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.m(").append(')').toString());
        }
    }

    /**
     * Takes the secondary queue when script.secondary is set and the primary queue otherwise, and
     * passes that cursor's current and level values to Audio.updateNpcState along with false and
     * 2.
     */
    static final void flushVoice(ScriptState script, int guard) {
        try {
            TileCursor cursor = script.secondary ? script.secondaryQueue : script.primaryQueue;
            Audio.updateNpcState(cursor.current, cursor.level, false, 2, script, (byte) 71);
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.gs(").append(')').toString());
        }
    }

    /**
     * Uses the top two entries of script.ids: the lower one is looked up in Registry.renderer and
     * tested against the upper one with Flags.dataSource. The result, 1 or 0, replaces the lower
     * entry, and script.top is then moved down by a fixed step, which releases the upper slot.
     */
    static void opReturnBool(ScriptState script, byte guard) {
        try {
            script.ids[script.top * 1861835811 - 2] = Registry.renderer.find(script.ids[script.top * 1861835811 - 2], 82615958)
                    .test(Flags.dataSource, script.ids[script.top * 1861835811 - 1], (byte) 110) ? 1 : 0;
            script.top -= 499135371;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.a(").append(')').toString());
        }
    }

    /**
     * Fetches the cached object for trackIndex from group 3, resets its state and then sets its
     * text, so the new text is written after the reset rather than cleared by it.
     */
    static void setTrackName(int trackIndex, String text, short guard) {
        try {
            ScriptObject object = ObjectFactory.lookupCached(3, trackIndex);
            object.resetState(-2077990437);
            object.text = text;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.ax(").append(')').toString());
        }
    }
}
