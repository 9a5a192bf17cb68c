/*
 * Tracks playback of one animation sequence on one or two frame channels, and turns that position
 * into frame data for a Renderable. The start and play methods all end in setupPlayback, which
 * loads a sequence through the shared static loader and sets the start frame, delay, loop mode and
 * wrap flag. advance or tick then move the position forward by a tick count, count loops, mark the
 * sequence finished and reset the channels whenever the frame changes. Before drawing, canPlay
 * asks the channels to load the frames for the current position, and the mix and render methods
 * hand those frames, with the ticks held in gain, to the Renderable. The secondary channel exists
 * only for stereo queues, and every use of it in this class first checks stereo.
 */
package unnamed;

public class MovementQueue {
    public static final int MODE_FORWARD = 1;
    public static final int MODE_BACKWARD = 2;
    public static final int MODE_OFF = 0;
    /**
     * Frame channel fed from the track's frameIds; the constructor creates it for every queue.
     */
    final FrameChannel primaryChannel;
    /**
     * Frame channel fed from secondaryFrameIds; null unless the queue was built as stereo, which
     * is why each use here checks stereo first.
     */
    final FrameChannel secondaryChannel;
    /**
     * Set by advance or tick when the loop limit is reached or the position leaves the frame
     * range; cleared again by setupPlayback, seekTo and initAt.
     */
    boolean finished;
    /**
     * Ticks still to wait before the sequence starts moving; advance uses them up before touching
     * the frames, and setupPlayback fires onSequenceSwitch for the start frame only when this is
     * zero.
     */
    int delayCounter;
    /**
     * Ticks already spent inside the current frame, carried from one advance call to the next and
     * passed to the Renderable together with that frame's length from frameLengths.
     */
    int gain;
    /**
     * Loop counter, compared against track.maxLoops to finish playback; it is raised only while
     * loopType reads 0.
     */
    int elapsed;
    /**
     * Sequence being played; null means idle, and the queries then return false, 0 or -1.
     */
    AnimationSequence track;
    /**
     * Index into frameIds and frameLengths of the frame being shown.
     */
    int segmentIndex;
    /**
     * Second frame index handed to the channel loads beside segmentIndex; derived from
     * segmentIndex and replaced by a sentinel when it falls outside frameIds.
     */
    int subIndex;
    /**
     * Taken from the constructor argument and copied by the copy methods; decides whether the
     * secondary channel is used at all.
     */
    boolean stereo;
    /**
     * Mode read in advance and tick: a value of 0 counts loops toward maxLoops, and 2 stops the
     * jump back into the looping tail, so playback ends after the last frame. Set by
     * setupPlayback.
     */
    int loopType;
    /**
     * Used only when the track's loopFrameCount is -1: if set, a second frame index that runs past
     * the end restarts at frame 0.
     */
    boolean wrapAround;
    public static int instanceCount;
    /**
     * Shared by all queues; setupPlayback and every channel load use it without a null check, so
     * setLoader must run before any track is started.
     */
    static SequenceLoader loader;

    /**
     * Copies track, position, delay, loop counter and stereo flag from var1, then resets this
     * queue's channels; loopType, wrapAround and the channel objects keep this instance's values.
     */
    public final void copyState(MovementQueue var1, int var3) {
        try {
            this.track = var1.track;
            this.finished = var1.finished;
            this.stereo = var1.stereo;
            this.delayCounter = 1 * var1.delayCounter;
            this.elapsed = 1 * var1.elapsed;
            this.segmentIndex = 1 * var1.segmentIndex;
            this.subIndex = 1 * var1.subIndex;
            this.gain = 1 * var1.gain;
            this.updateChannels(846132620);
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "ws.b(" + ')');
        }
    }

    /**
     * Reports whether a track is set; throws IllegalStateException when a track is set and var1 is
     * 3.
     */
    public final boolean isLoaded(byte var1) {
        boolean var6;
        try {
            boolean var10000;
            if (null != this.track) {
                if (3 != var1) {
                    var10000 = true;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                var10000 = false;
            }

            var6 = var10000;
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "ws.d(" + ')');
        }

        return var6;
    }

    /**
     * Same copy as copyState, without the error wrapping.
     */
    public final void restoreState(MovementQueue other) {
        this.track = other.track;
        this.finished = other.finished;
        this.stereo = other.stereo;
        this.delayCounter = 1 * other.delayCounter;
        this.elapsed = 1 * other.elapsed;
        this.segmentIndex = 1 * other.segmentIndex;
        this.subIndex = 1 * other.subIndex;
        this.gain = 1 * other.gain;
        this.updateChannels(-1358263258);
    }

    /**
     * rewind and restart both call seekTo with zero delay and a guard below its threshold, so
     * position, gain, loop count and finished are all reset and the first frame's hook fires.
     */
    public final void rewind() {
        this.seekTo(0, -938457124);
    }

    public final void restart() {
        this.seekTo(0, -690879709);
    }

    /**
     * Returns the current track, null when idle.
     */
    public final AnimationSequence getSequence(int arg0) {
        AnimationSequence var2;
        try {
            var2 = this.track;
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "ws.y(" + ')');
        }

        return var2;
    }

    /**
     * Reads the id of the current track, or -1 when none is set; setupPlayback compares the
     * requested id with this value, so asking for the id already playing, or for -1 while idle,
     * changes nothing.
     */
    public final int getTrackId(int var1) {
        int var6;
        try {
            var6 = null != this.track ? 94224713 * this.track.id : -1;
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "ws.z(" + ')');
        }

        return var6;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isAttached() {
        return null != this.track;
    }

    public final boolean isActive() {
        return null != this.track;
    }

    /**
     * Same copy as copyState, without the error wrapping.
     */
    public final void cloneState(MovementQueue other) {
        this.track = other.track;
        this.finished = other.finished;
        this.stereo = other.stereo;
        this.delayCounter = 1 * other.delayCounter;
        this.elapsed = 1 * other.elapsed;
        this.segmentIndex = 1 * other.segmentIndex;
        this.subIndex = 1 * other.subIndex;
        this.gain = 1 * other.gain;
        this.updateChannels(-959214048);
    }

    /**
     * Starts track arg0 after arg1 ticks of delay, with loopType 0, no random start and no wrap.
     */
    public final void startPlayback(int arg0, int arg1, int var4) {
        try {
            this.startPlaybackFull(arg0, arg1, 0, false, 1359267842);
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "ws.g(" + ')');
        }
    }

    /**
     * Starts arg0 at once; delay and loopType are zero, and the start is not randomized.
     */
    public final void startNoDelay(int arg0, int arg1) {
        try {
            this.startPlaybackFull(arg0, 0, 0, false, 375409857);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "ws.j(" + ')');
        }
    }

    /**
     * Forwards to setupPlayback with wrapAround false; arg3 asks for a random start frame and
     * offset.
     */
    public final void startPlaybackFull(int arg0, int arg1, int arg2, boolean arg3, int var7) {
        try {
            this.setupPlayback(arg0, arg1, arg2, arg3, false, 2096591674);
        } catch (RuntimeException var9) {
            throw ErrorWrapper.wrapError(var9, "ws.o(" + ')');
        }
    }

    /**
     * Resets the primary channel and, for stereo queues, the secondary one, exactly as
     * updateChannels does.
     */
    final void flushChannels() {
        this.primaryChannel.reset(298419104);
        if (this.stereo) {
            this.secondaryChannel.reset(2037898032);
        }
    }

    /**
     * Same reset as updateChannels.
     */
    final void resetChannels() {
        this.primaryChannel.reset(-673627586);
        if (this.stereo) {
            this.secondaryChannel.reset(1515532080);
        }
    }

    /**
     * Asks the primary channel to load frames for the current position from loader; the secondary
     * channel loads only after the primary succeeds, and its result does not change the returned
     * value.
     */
    final boolean renderNextSafe() {
        if (null != this.track) {
            boolean var2 = this.primaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.frameIds, (byte) -33);
            if (var2 && this.stereo && null != this.track.secondaryFrameIds) {
                this.secondaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.secondaryFrameIds, (byte) 114);
            }

            return var2;
        } else {
            return false;
        }
    }

    /**
     * Starts arg0 with arg1 ticks of delay and loopType arg2; var5 asks for a random start, and
     * wrapAround stays off.
     */
    public final void startAtOffset(int arg0, int arg1, int arg2, boolean var5) {
        this.setupPlayback(arg0, arg1, arg2, var5, false, 2112464131);
    }

    public final void startAt(int arg0, int arg1, int arg2, boolean var5) {
        this.setupPlayback(arg0, arg1, arg2, var5, false, 2109295665);
    }

    /**
     * True while a start delay is still counting down.
     */
    public final boolean isWaiting() {
        return 0 != -246439803 * this.delayCounter;
    }

    public final int getPendingCount() {
        return -246439803 * this.delayCounter;
    }

    /**
     * Moves playback back to the first frame with var1 ticks of delay and clears gain, loop count
     * and finished. Requires a track with frameIds, since frameIds.length is read first. Unlike
     * setupPlayback, the first frame's hook fires here even when var1 sets a delay.
     */
    public final void seekTo(int var1, int guard) {
        try {
            this.segmentIndex = 0;
            int direction;
            if (this.track.frameIds.length > 1) {
                // guard must be below -615668146 on every check in this method; each caller in
                // this class passes a smaller value, so the body runs in full.
                if (guard >= -615668146) {
                    throw new IllegalStateException();
                }

                direction = 1;
            } else {
                direction = -1;
            }

            // Gives the same stored value setupPlayback derives for segment 0 when there is more
            // than one frame, and its negation, the out-of-range sentinel, for a single frame.
            this.subIndex = direction * 1532474575;
            this.gain = 0;
            this.finished = false;
            this.delayCounter = var1 * 974346317;
            this.elapsed = 0;
            boolean var4;
            if (null != this.track) {
                if (guard >= -615668146) {
                    throw new IllegalStateException();
                }

                var4 = true;
            } else {
                var4 = false;
            }

            boolean var5;
            if (null != this.track.frameIds) {
                if (guard >= -615668146) {
                    return;
                }

                var5 = true;
            } else {
                var5 = false;
            }

            // Only with a track that has frames does the hook fire for frame 0 and the channels
            // reset.
            if (var4 & var5) {
                if (guard >= -615668146) {
                    return;
                }

                this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, -66200023);
                this.updateChannels(-642348508);
            }

        } catch (RuntimeException var8) {
            throw ErrorWrapper.wrapError(var8, new StringBuilder().append("ws.n(").append(')').toString());
        }
    }

    /**
     * Same loading as renderNextSafe.
     */
    final boolean renderNextCopy() {
        if (null != this.track) {
            boolean var2 = this.primaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.frameIds, (byte) -13);
            if (var2 && this.stereo && null != this.track.secondaryFrameIds) {
                this.secondaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.secondaryFrameIds, (byte) -32);
            }

            return var2;
        } else {
            return false;
        }
    }

    /**
     * Same test as isWaiting.
     */
    public final boolean isDelayed() {
        return 0 != -246439803 * this.delayCounter;
    }

    /**
     * Starts var1 at once; var2 asks for a random start frame.
     */
    public final void startOnce(int var1, boolean var2) {
        this.startPlaybackFull(var1, 0, 0, var2, -1831304009);
    }

    public final void startSimple(int var1, boolean var2) {
        this.startPlaybackFull(var1, 0, 0, var2, 191434829);
    }

    /**
     * Starts arg0 after arg1 ticks of delay, with loopType 0.
     */
    public final void startDelayed(int arg0, int arg1) {
        this.startPlaybackFull(arg0, arg1, 0, false, -1476817291);
    }

    /**
     * Starts var1 at once with loopType 0; var2 asks for a random start.
     */
    public final void startLooped(int var1, boolean var2, int var4) {
        try {
            this.startPlaybackFull(var1, 0, 0, var2, -1895736804);
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "ws.x(" + ')');
        }
    }

    /**
     * Starts arg0 at once; arg1 asks for a random start and arg2 sets wrapAround.
     */
    public final void startWith(int arg0, boolean arg1, boolean arg2) {
        this.setupPlayback(arg0, 0, 0, arg1, arg2, 2030643766);
    }

    /**
     * Starts var1 after var2 ticks of delay with loopType var4; var5 asks for a random start.
     */
    public final void startSeeked(int var1, int var2, int var4, boolean var5) {
        this.setupPlayback(var1, var2, var4, var5, false, 2075033105);
    }

    /**
     * Same as startWith.
     */
    public final void startWithPair(int var1, boolean var2, boolean var3) {
        this.setupPlayback(var1, 0, 0, var2, var3, 2043028229);
    }

    /**
     * Starts var1 after var2 ticks of delay.
     */
    public final void startFrom(int var1, int var2) {
        this.startPlaybackFull(var1, var2, 0, false, 1435221940);
    }

    public final boolean isDone() {
        return this.finished;
    }

    /**
     * Starts var1 at once; var2 asks for a random start.
     */
    public final void playFrom(int var1, boolean var2) {
        this.startPlaybackFull(var1, 0, 0, var2, 1454634053);
    }

    /**
     * Same reset as updateChannels.
     */
    final void releaseChannels() {
        this.primaryChannel.reset(-256743368);
        if (this.stereo) {
            this.secondaryChannel.reset(1789083083);
        }

    }

    /**
     * Returns 0 when the frames for the current position cannot be loaded; otherwise ORs the
     * primary channel's flags with the secondary channel's for stereo tracks that have
     * secondaryFrameIds.
     */
    public final int getFlags() {
        if (!this.canPlay((short) 20400)) {
            return 0;
        } else {
            int flags = 0;
            // canPlay runs a second time, and the flags are added only if it again reports the
            // primary frames loaded.
            if (this.canPlay((short) -378)) {
                flags |= -1522269139 * this.primaryChannel.flags;
                if (this.stereo && null != this.track.secondaryFrameIds) {
                    flags |= -1522269139 * this.secondaryChannel.flags;
                }
            }

            return flags;
        }
    }

    /**
     * Draws the current frame pair at an x,y offset, passing the primary channel's two frame sets
     * with gain and the current frame length. The secondary channel is drawn after it only for
     * stereo tracks whose secondary frames loaded. track must be set, because frameIds is read
     * before canPlay can check for null.
     */
    public final void mixRanged(Renderable out, int xOffset, int yOffset) {
        if (this.track.frameIds != null && this.canPlay((short) -11962)) {
            out.animateAt(this.primaryChannel.frames, this.primaryChannel.frameIndex * 462376447, this.primaryChannel.nextFrames,
                    this.primaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                    this.track.frameLengths[-42748189 * this.segmentIndex], xOffset, yOffset, this.track.renderFlags, null);
            if (this.stereo && null != this.track.secondaryFrameIds && this.secondaryChannel.loaded) {
                out.animateAt(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447, this.secondaryChannel.nextFrames,
                        this.secondaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                        this.track.frameLengths[-42748189 * this.segmentIndex], xOffset, yOffset, this.track.renderFlags, null);
            }
        }

    }

    /**
     * Blends the primary channels of two queues into out in a single animateBlended call, each
     * with its own frames, gain and current frame length. The first track's interleave order, if
     * it has one, is passed along, and the render flags of both tracks are ORed. Nothing is drawn
     * unless both queues load their frames.
     */
    public static final void mixStereoPair(Renderable out, MovementQueue first, MovementQueue second) {
        if (first.canPlay((short) 2287) && second.canPlay((short) -6238)) {
            AnimationSequence track1 = first.track;
            AnimationSequence track2 = second.track;
            out.animateBlended(first.primaryChannel.frames, first.primaryChannel.frameIndex * 462376447, first.primaryChannel.nextFrames,
                    1645856095 * first.primaryChannel.nextFrameIndex, 1197107951 * first.gain,
                    track1.frameLengths[first.segmentIndex * -42748189], second.primaryChannel.frames,
                    462376447 * second.primaryChannel.frameIndex, second.primaryChannel.nextFrames,
                    1645856095 * second.primaryChannel.nextFrameIndex, second.gain * 1197107951,
                    track2.frameLengths[-42748189 * second.segmentIndex], null != track1.interleave ? track1.interleave.order : null,
                    track1.renderFlags | track2.renderFlags);
        }

    }

    /**
     * Same blend as mixStereoPair.
     */
    public static final void mixStereoPairAlt(Renderable out, MovementQueue first, MovementQueue second) {
        if (first.canPlay((short) -6701) && second.canPlay((short) 5429)) {
            AnimationSequence track1 = first.track;
            AnimationSequence track2 = second.track;
            out.animateBlended(first.primaryChannel.frames, first.primaryChannel.frameIndex * 462376447, first.primaryChannel.nextFrames,
                    1645856095 * first.primaryChannel.nextFrameIndex, 1197107951 * first.gain,
                    track1.frameLengths[first.segmentIndex * -42748189], second.primaryChannel.frames,
                    462376447 * second.primaryChannel.frameIndex, second.primaryChannel.nextFrames,
                    1645856095 * second.primaryChannel.nextFrameIndex, second.gain * 1197107951,
                    track2.frameLengths[-42748189 * second.segmentIndex], null != track1.interleave ? track1.interleave.order : null,
                    track1.renderFlags | track2.renderFlags);
        }
    }

    /**
     * Returns finished; arg0 plays no part.
     */
    public final boolean isEndReached(int arg0) {
        boolean var5;
        try {
            var5 = this.finished;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.c(" + ')');
        }

        return var5;
    }

    /**
     * Clears the loop counter compared against maxLoops; finished and the position are left
     * unchanged.
     */
    public final void resetElapsed(byte arg0) {
        try {
            this.elapsed = 0;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.q(" + ')');
        }

    }

    /**
     * Same result as getFlags.
     */
    public final int getFlagsAlt() {
        if (this.canPlay((short) 14376)) {
            int flags = 0;
            if (this.canPlay((short) 7781)) {
                flags |= -1522269139 * this.primaryChannel.flags;
                if (this.stereo && null != this.track.secondaryFrameIds) {
                    flags |= -1522269139 * this.secondaryChannel.flags;
                }
            }

            return flags;
        } else {
            return 0;
        }
    }

    /**
     * Like getFlags, but throws IllegalStateException when the frames load and arg0 is 16383 or
     * less.
     */
    public final int getFlagsMasked(short arg0) {
        try {
            if (this.canPlay((short) 17044)) {
                if (arg0 <= 16383) {
                    throw new IllegalStateException();
                } else {
                    int flags = 0;
                    if (this.canPlay((short) 17442)) {
                        flags |= -1522269139 * this.primaryChannel.flags;
                        if (this.stereo) {
                            if (arg0 <= 16383) {
                                throw new IllegalStateException();
                            }

                            if (null != this.track.secondaryFrameIds) {
                                flags |= this.secondaryChannel.flags * -1522269139;
                            }
                        }
                    }

                    return flags;
                }
            } else {
                return 0;
            }
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "ws.f(" + ')');
        }
    }

    /**
     * Ticks left before the sequence starts moving.
     */
    public final int getDelayCount() {
        return -246439803 * this.delayCounter;
    }

    /**
     * Draws the current frame pair through Renderable.animate with var2 passed along; unlike the
     * offset variants it returns quietly when no track is set. The secondary channel is drawn only
     * for stereo tracks whose secondary frames loaded.
     */
    public final void mixChannels(Renderable out, int var2) {
        if (null == this.track) {
            return;
        }

        if (this.track.frameIds != null && this.canPlay((short) -7728)) {
            out.animate(this.primaryChannel.frames, this.primaryChannel.frameIndex * 462376447, this.primaryChannel.nextFrames,
                    this.primaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                    this.track.frameLengths[-42748189 * this.segmentIndex], var2, this.track.renderFlags);
            if (this.stereo && this.track.secondaryFrameIds != null && this.secondaryChannel.loaded) {
                out.animate(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447, this.secondaryChannel.nextFrames,
                        this.secondaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                        this.track.frameLengths[-42748189 * this.segmentIndex], var2, this.track.renderFlags);
            }
        }

    }

    /**
     * Same drawing as mixChannels with guard checks: once the frames load, a guard of 12 throws
     * before anything is drawn, so drawing happens only for other guard values.
     */
    public final void mixChannelsChecked(Renderable out, int var2, byte guard) {
        try {
            if (null == this.track) {
                if (guard == 12) {
                    return;
                }

                return;
            }

            if (this.track.frameIds != null && this.canPlay((short) 5706)) {
                if (guard == 12) {
                    throw new IllegalStateException();
                }

                out.animate(this.primaryChannel.frames, this.primaryChannel.frameIndex * 462376447, this.primaryChannel.nextFrames,
                        this.primaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                        this.track.frameLengths[-42748189 * this.segmentIndex], var2, this.track.renderFlags);
                if (this.stereo) {
                    if (guard == 12) {
                        return;
                    }

                    if (this.track.secondaryFrameIds != null) {
                        if (guard == 12) {
                            throw new IllegalStateException();
                        }

                        if (this.secondaryChannel.loaded) {
                            out.animate(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447, this.secondaryChannel.nextFrames,
                                    this.secondaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                                    this.track.frameLengths[-42748189 * this.segmentIndex], var2, this.track.renderFlags);
                        }
                    }
                }
            }
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "ws.v(" + ')');
        }
    }

    /**
     * Ticks left before the sequence starts moving; arg0 plays no part.
     */
    public final int getDelay(int arg0) {
        int var5;
        try {
            var5 = -246439803 * this.delayCounter;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.p(" + ')');
        }

        return var5;
    }

    /**
     * Sets the remaining delay to arg0 ticks without touching the position or firing the hook;
     * advance fires it when the delay runs out.
     */
    public final void setDelay(int arg0, int arg1) {
        try {
            this.delayCounter = 974346317 * arg0;
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "ws.s(" + ')');
        }
    }

    /**
     * Same loading as canPlay, without its guard checks or error wrapping.
     */
    final boolean renderNext() {
        if (null != this.track) {
            boolean var2 = this.primaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.frameIds, (byte) -37);
            if (var2 && this.stereo && null != this.track.secondaryFrameIds) {
                this.secondaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.secondaryFrameIds, (byte) 20);
            }

            return var2;
        } else {
            return false;
        }
    }

    public final boolean hasSequence() {
        return null != this.track;
    }

    /**
     * True while a start delay is still counting down.
     */
    public final boolean hasDelay(int arg0) {
        try {
            return 0 != -246439803 * this.delayCounter;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.h(" + ')');
        }
    }

    /**
     * Replaces the loader shared by every queue; tracks and frames already loaded stay in place.
     */
    public static void setLoader(SequenceLoader loader) {
        MovementQueue.loader = loader;
    }

    /**
     * Clears the loop counter elapsed; gain and the position are untouched.
     */
    public final void clearGainCounter() {
        this.elapsed = 0;
    }

    /**
     * Same full reset as rewind.
     */
    public final void resetPosition(int var1) {
        try {
            this.seekTo(0, -1086281277);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.u(" + ')');
        }
    }

    /**
     * Clears the loop counter elapsed, as resetElapsed does.
     */
    public final void clearElapsed() {
        this.elapsed = 0;
    }

    /**
     * Empty here and non-final, so a subclass can override it. It is called with the track and
     * current segment each time playback settles on a new frame, and for the start frame once any
     * start delay is over.
     */
    void onSequenceSwitch(AnimationSequence var1, int var2, int var3) {
    }

    /**
     * Resets the primary channel and, for stereo queues, the secondary one; the copy, seek, start
     * and advance methods call it after changing the track or frame.
     */
    final void updateChannels(int arg0) {
        try {
            this.primaryChannel.reset(-1487102187);
            if (this.stereo) {
                this.secondaryChannel.reset(-437238608);
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.ar(" + ')');
        }
    }

    /**
     * Same blend as mixStereoPair.
     */
    public static final void mixStereoPairSecond(Renderable out, MovementQueue first, MovementQueue second) {
        if (first.canPlay((short) 47) && second.canPlay((short) -13506)) {
            AnimationSequence track1 = first.track;
            AnimationSequence track2 = second.track;
            out.animateBlended(first.primaryChannel.frames, first.primaryChannel.frameIndex * 462376447, first.primaryChannel.nextFrames,
                    1645856095 * first.primaryChannel.nextFrameIndex, 1197107951 * first.gain,
                    track1.frameLengths[first.segmentIndex * -42748189], second.primaryChannel.frames,
                    462376447 * second.primaryChannel.frameIndex, second.primaryChannel.nextFrames,
                    1645856095 * second.primaryChannel.nextFrameIndex, second.gain * 1197107951,
                    track2.frameLengths[-42748189 * second.segmentIndex], null != track1.interleave ? track1.interleave.order : null,
                    track1.renderFlags | track2.renderFlags);
        }

    }

    /**
     * Returns the current track, null when idle.
     */
    public final AnimationSequence getSequenceRef() {
        return this.track;
    }

    /**
     * Same as startWith, with error wrapping; var5 plays no part.
     */
    public final void startWithFlags(int arg0, boolean arg1, boolean arg2, byte var5) {
        try {
            this.setupPlayback(arg0, 0, 0, arg1, arg2, 1994277174);
        } catch (RuntimeException var8) {
            throw ErrorWrapper.wrapError(var8, "ws.w(" + ')');
        }
    }

    /**
     * Returns the current track, null when idle.
     */
    public final AnimationSequence getSequenceAlt() {
        return this.track;
    }

    /**
     * Same drawing as mixRanged, except that a var4 of 0 throws once the primary frames load.
     */
    public final void mixWithOffset(Renderable out, int xOffset, int yOffset, byte var4) {
        try {
            if (null != this.track.frameIds && this.canPlay((short) -1731)) {
                if (var4 == 0) {
                    throw new IllegalStateException();
                }

                out.animateAt(this.primaryChannel.frames, this.primaryChannel.frameIndex * 462376447, this.primaryChannel.nextFrames,
                        this.primaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                        this.track.frameLengths[-42748189 * this.segmentIndex], xOffset, yOffset, this.track.renderFlags, null);
                if (this.stereo && null != this.track.secondaryFrameIds && this.secondaryChannel.loaded) {
                    if (var4 == 0) {
                        return;
                    }

                    out.animateAt(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447, this.secondaryChannel.nextFrames,
                            this.secondaryChannel.nextFrameIndex * 1645856095, 1197107951 * this.gain,
                            this.track.frameLengths[-42748189 * this.segmentIndex], xOffset, yOffset, this.track.renderFlags, null);
                }
            }

        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "ws.l(" + ')');
        }
    }

    /**
     * Same reset as seekTo without its guard: back to the first frame with delay ticks to wait,
     * and the hook fires and the channels reset when the track has frames. Requires a track, since
     * frameIds.length is read first.
     */
    public final void initAt(int delay) {
        this.segmentIndex = 0;
        int boundary = this.track.frameIds.length > 1 ? 1 : -1;
        this.subIndex = 1532474575 * boundary;
        this.gain = 0;
        this.finished = false;
        this.delayCounter = 974346317 * delay;
        this.elapsed = 0;
        boolean trackHasSegments = null != this.track && null != this.track.frameIds;
        if (trackHasSegments) {
            this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, -1141411830);
            this.updateChannels(1783566484);
        }
    }

    /**
     * Applies only the current frame of each channel, without the next frame, gain or frame
     * length; the secondary channel is applied only for stereo tracks whose secondary frames
     * loaded. track must be set.
     */
    public final void mixBasic(Renderable out) {
        if (this.track.frameIds != null && this.canPlay((short) -2596)) {
            out.applyFrame(this.primaryChannel.frames, 462376447 * this.primaryChannel.frameIndex);
            if (this.stereo && null != this.track.secondaryFrameIds && this.secondaryChannel.loaded) {
                out.applyFrame(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447);
            }
        }

    }

    /**
     * Same as mixBasic.
     */
    public final void mixPrimaryFrames(Renderable out) {
        if (this.track.frameIds != null && this.canPlay((short) -16094)) {
            out.applyFrame(this.primaryChannel.frames, 462376447 * this.primaryChannel.frameIndex);
            if (this.stereo && null != this.track.secondaryFrameIds && this.secondaryChannel.loaded) {
                out.applyFrame(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447);
            }
        }

    }

    /**
     * Same as mixBasic, but does nothing at all when var2 is -457783227.
     */
    public final void renderPrimary(Renderable out, int var2) {
        try {
            if (this.track.frameIds != null) {
                if (var2 != -457783227) {
                    if (this.canPlay((short) -23171)) {
                        out.applyFrame(this.primaryChannel.frames, 462376447 * this.primaryChannel.frameIndex);
                        if (this.stereo && null != this.track.secondaryFrameIds) {
                            if (var2 == -457783227) {
                                throw new IllegalStateException();
                            }

                            if (this.secondaryChannel.loaded) {
                                if (var2 == -457783227) {
                                    return;
                                }

                                out.applyFrame(this.secondaryChannel.frames, 462376447 * this.secondaryChannel.frameIndex);
                            }
                        }
                    }

                }
            }
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "ws.a(" + ')');
        }
    }

    /**
     * Tells whether advancing by arg0 ticks would move off the current frame, or whether the track
     * always redraws. The delay is taken off first, and with no track or no ticks left after the
     * delay it returns false. Example: delay 2 and arg0 5 leave 3; with 4 ticks already in gain
     * and a frame length of 6, 3 + 4 = 7 > 6, so the result is true.
     */
    public final boolean canRender(int arg0, int var3) {
        boolean var7;
        try {
            boolean noTrack;
            if (null == this.track) {
                // A var3 of 176595757 throws as soon as any of the three tests (no track, no ticks
                // left, past the frame end) comes out true.
                if (176595757 == var3) {
                    throw new IllegalStateException();
                }

                noTrack = true;
            } else {
                noTrack = false;
            }

            int remaining = arg0 - -246439803 * this.delayCounter;
            boolean notStarted;
            if (remaining <= 0) {
                if (176595757 == var3) {
                    throw new IllegalStateException();
                }

                notStarted = true;
            } else {
                notStarted = false;
            }

            if (noTrack | notStarted) {
                return false;
            }

            boolean var8 = this.track.alwaysRedraw;
            boolean pastFrame;
            if (remaining + 1197107951 * this.gain > this.track.frameLengths[-42748189 * this.segmentIndex]) {
                if (var3 == 176595757) {
                    throw new IllegalStateException();
                }

                pastFrame = true;
            } else {
                pastFrame = false;
            }

            var7 = var8 | pastFrame;
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "ws.t(" + ')');
        }

        return var7;
    }

    public final void mixBasicAlt(Renderable out) {
        if (this.track.frameIds != null && this.canPlay((short) 13192)) {
            out.applyFrame(this.primaryChannel.frames, this.primaryChannel.frameIndex * 462376447);
            if (this.stereo && null != this.track.secondaryFrameIds && this.secondaryChannel.loaded) {
                out.applyFrame(this.secondaryChannel.frames, this.secondaryChannel.frameIndex * 462376447);
            }
        }

    }

    /**
     * Loads the frames for the current position into the primary channel, and for stereo tracks
     * with secondaryFrameIds into the secondary channel too, then returns whether the primary load
     * succeeded. The secondary result is not returned; the drawing methods check
     * secondaryChannel.loaded instead. An arg0 of 128 throws once the primary frames load.
     */
    final boolean canPlay(short arg0) {
        boolean var5;
        try {
            boolean var10000;
            if (null != this.track) {
                boolean var4 = this.primaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.frameIds, (byte) 12);
                if (var4) {
                    if (arg0 == 128) {
                        throw new IllegalStateException();
                    }

                    if (this.stereo) {
                        if (arg0 == 128) {
                            throw new IllegalStateException();
                        }

                        if (null != this.track.secondaryFrameIds) {
                            if (arg0 == 128) {
                                throw new IllegalStateException();
                            }

                            this.secondaryChannel.load(loader, this.track, -42748189 * this.segmentIndex, this.subIndex * -1154690513, this.track.secondaryFrameIds, (byte) -51);
                        }
                    }
                }

                var10000 = var4;
            } else {
                var10000 = false;
            }

            var5 = var10000;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.ad(" + ')');
        }

        return var5;
    }

    // Advances playback by the given number of ticks; returns whether the shown frame changed.
    public final boolean advance(int ticks, byte guard) {
        boolean var20;
        try {
            if (null != this.track) {
                boolean var10000;
                // Zero ticks changes nothing and reports no change.
                if (0 != ticks) {
                    // The start delay is paid first. Example: delay 5 and ticks 3 leave delay 2
                    // and return false; with ticks 7 the delay is used up, 2 ticks remain to play,
                    // and the hook fires for the current frame.
                    if (0 < -246439803 * this.delayCounter) {
                        if (-246439803 * this.delayCounter > ticks) {
                            this.delayCounter -= 974346317 * ticks;
                            return false;
                        }

                        ticks -= -246439803 * this.delayCounter;
                        this.delayCounter = 0;
                        this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, 338697019);
                    }

                    // Ticks left over from the last call join the new ones, so the frame stepping
                    // below sees all the time since the current frame began.
                    ticks += 1197107951 * this.gain;
                    // alwaysRedraw or the shared redrawAll flag forces a channel reset even when
                    // the frame does not change.
                    boolean var4 = this.track.alwaysRedraw | AnimationSequence.redrawAll;
                    // Fast path for steps over 100 ticks on tracks with a looping tail: it skips
                    // whole frames up to the tail start (frameIds.length minus loopFrameCount),
                    // then drops whole passes of the tail with one division. Example: 6 frames of
                    // length 10, loopFrameCount 2, 150 ticks from frame 0: frames 0 to 3 take 40
                    // ticks, leaving 110 at frame 4; the tail lasts 20 ticks, so 5 passes are
                    // counted and 10 ticks remain.
                    if (ticks > 100 && 0 < this.track.loopFrameCount * -1643610225) {
                        // Any guard of 15 or more throws on these paths, so callers must pass a
                        // smaller value.
                        if (guard >= 15) {
                            throw new IllegalStateException();
                        }

                        int var5 = this.track.frameIds.length - -1643610225 * this.track.loopFrameCount;

                        while (-42748189 * this.segmentIndex < var5 && ticks > this.track.frameLengths[-42748189 * this.segmentIndex]) {
                            ticks -= this.track.frameLengths[-42748189 * this.segmentIndex];
                            this.segmentIndex += 78724811;
                        }

                        if (this.segmentIndex * -42748189 >= var5) {
                            if (guard >= 15) {
                                throw new IllegalStateException();
                            }

                            int elapsed = 0;

                            for (int i = var5; i < this.track.frameIds.length; ++i) {
                                elapsed += this.track.frameLengths[i];
                            }

                            // Only loopType 0 adds the skipped passes to the loop counter, one
                            // loop step per pass.
                            if (0 == this.loopType * 740939711) {
                                this.elapsed += 1404506617 * (ticks / elapsed);
                            }

                            ticks %= elapsed;
                        }

                        // The second frame index is recomputed for the new segment; past the end
                        // it either restarts at 0 (loopFrameCount -1 with wrapAround) or is
                        // reduced by a step taken from loopFrameCount, and any result still
                        // outside frameIds becomes the sentinel.
                        this.subIndex = 1532474575 + this.segmentIndex * 625835405;
                        if (this.subIndex * -1154690513 >= this.track.frameIds.length) {
                            if (guard >= 15) {
                                throw new IllegalStateException();
                            }

                            if (-1 == this.track.loopFrameCount * -1643610225) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                if (this.wrapAround) {
                                    if (guard >= 15) {
                                        throw new IllegalStateException();
                                    }

                                    this.subIndex = 0;
                                } else {
                                    this.subIndex -= this.track.loopFrameCount * -248991583;
                                }
                            } else {
                                this.subIndex -= this.track.loopFrameCount * -248991583;
                            }

                            if (this.subIndex * -1154690513 >= 0) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                if (-1154690513 * this.subIndex >= this.track.frameIds.length) {
                                    this.subIndex = -1532474575;
                                }
                            } else {
                                this.subIndex = -1532474575;
                            }
                        }

                        // The fast path always counts as a frame change.
                        var4 = true;
                    }

                    // Steps one frame at a time while the ticks exceed the current frame's length,
                    // subtracting the length of the frame being left. Example: lengths {4, 6, 3},
                    // frame 0, 12 ticks: 12 - 4 leaves 8 at frame 1, 8 - 6 leaves 2 at frame 2,
                    // and 2 is not above 3, so stepping stops.
                    while (ticks > this.track.frameLengths[this.segmentIndex * -42748189]) {
                        if (guard >= 15) {
                            throw new IllegalStateException();
                        }

                        var4 = true;
                        ticks -= this.track.frameLengths[(this.segmentIndex += 78724811) * -42748189 - 1];
                        // Past the last frame: unless loopFrameCount is -1 or loopType reads 2,
                        // the position jumps back into the looping tail, and for loopType 0 one
                        // loop is counted. If the loop limit is reached or the position is still
                        // out of range, finished is set and stepping stops.
                        if (this.segmentIndex * -42748189 >= this.track.frameIds.length) {
                            if (-1 != this.track.loopFrameCount * -1643610225) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                if (2 != this.loopType * 740939711) {
                                    if (guard >= 15) {
                                        throw new IllegalStateException();
                                    }

                                    this.segmentIndex -= -847198107 * this.track.loopFrameCount;
                                    if (0 == this.loopType * 740939711) {
                                        this.elapsed += 1404506617;
                                    }
                                }
                            }

                            if (2116214857 * this.elapsed >= this.track.maxLoops * -842793633) {
                                this.finished = true;
                                break;
                            }

                            if (guard >= 15) {
                                throw new IllegalStateException();
                            }

                            if (this.segmentIndex * -42748189 < 0) {
                                this.finished = true;
                                break;
                            }

                            if (this.segmentIndex * -42748189 >= this.track.frameIds.length) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                this.finished = true;
                                break;
                            }
                        }

                        // Each frame reached fires the hook, then the second frame index is
                        // recomputed with the same wrap rules as the fast path; continue skips the
                        // sentinel assignment when the result is in range.
                        this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, -1726124237);
                        this.subIndex = 625835405 * this.segmentIndex + 1532474575;
                        if (-1154690513 * this.subIndex >= this.track.frameIds.length) {
                            if (-1 == -1643610225 * this.track.loopFrameCount) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                if (this.wrapAround) {
                                    this.subIndex = 0;
                                } else {
                                    this.subIndex -= this.track.loopFrameCount * -248991583;
                                }
                            } else {
                                this.subIndex -= this.track.loopFrameCount * -248991583;
                            }

                            if (this.subIndex * -1154690513 >= 0) {
                                if (guard >= 15) {
                                    throw new IllegalStateException();
                                }

                                if (-1154690513 * this.subIndex < this.track.frameIds.length) {
                                    continue;
                                }
                            }

                            this.subIndex = -1532474575;
                        }
                    }

                    // Whatever ticks remain inside the current frame are kept for the next call.
                    this.gain = ticks * 947389455;
                    // Channels are reset only when the frame changed or the track forces redraws,
                    // and the return value reports the same.
                    if (var4) {
                        if (guard >= 15) {
                            throw new IllegalStateException();
                        }

                        var10000 = true;
                        this.updateChannels(1189341671);
                    } else {
                        var10000 = false;
                    }
                } else {
                    if (guard >= 15) {
                        throw new IllegalStateException();
                    }

                    var10000 = false;
                }

                var20 = var10000;
            } else {
                var20 = false;
            }

            return var20;
        } catch (RuntimeException var19) {
            throw ErrorWrapper.wrapError(var19, "ws.k(" + ')');
        }
    }

    // Same stepping as advance, without the guard checks and error wrapping.
    public final boolean tick(int ticks) {
        if (this.track != null && ticks != 0) {
            if (-246439803 * this.delayCounter > 0) {
                if (this.delayCounter * -246439803 > ticks) {
                    this.delayCounter -= ticks * 974346317;
                    return false;
                }

                ticks -= this.delayCounter * -246439803;
                this.delayCounter = 0;
                this.onSequenceSwitch(this.track, this.segmentIndex * -42748189, -1460913530);
            }

            // remaining starts as the new ticks plus those already spent in the current frame.
            int remaining = ticks + 1197107951 * this.gain;
            boolean changed = this.track.alwaysRedraw | AnimationSequence.redrawAll;
            if (remaining > 100 && this.track.loopFrameCount * -1643610225 > 0) {
                int loopStart = this.track.frameIds.length - -1643610225 * this.track.loopFrameCount;
                while (-42748189 * this.segmentIndex < loopStart && remaining > this.track.frameLengths[-42748189 * this.segmentIndex]) {
                    remaining -= this.track.frameLengths[-42748189 * this.segmentIndex];
                    this.segmentIndex += 78724811;
                }

                if (this.segmentIndex * -42748189 >= loopStart) {
                    int loopLength = 0;
                    for (int i = loopStart; i < this.track.frameIds.length; i++) {
                        loopLength += this.track.frameLengths[i];
                    }

                    if (740939711 * this.loopType == 0) {
                        this.elapsed += remaining / loopLength * 1404506617;
                    }

                    remaining %= loopLength;
                }

                this.subIndex = 1532474575 + this.segmentIndex * 625835405;
                if (this.subIndex * -1154690513 >= this.track.frameIds.length) {
                    // Only a loopFrameCount of -1 with wrapAround sends the second frame index
                    // back to 0; every other overrun is reduced by a step taken from
                    // loopFrameCount.
                    if (this.track.loopFrameCount * -1643610225 == -1 && this.wrapAround) {
                        this.subIndex = 0;
                    } else {
                        this.subIndex -= this.track.loopFrameCount * -248991583;
                    }

                    if (this.subIndex * -1154690513 < 0 || -1154690513 * this.subIndex >= this.track.frameIds.length) {
                        this.subIndex = -1532474575;
                    }
                }

                changed = true;
            }

            while (remaining > this.track.frameLengths[this.segmentIndex * -42748189]) {
                changed = true;
                remaining -= this.track.frameLengths[(this.segmentIndex += 78724811) * -42748189 - 1];
                if (this.segmentIndex * -42748189 >= this.track.frameIds.length) {
                    if (this.track.loopFrameCount * -1643610225 != -1 && 2 != this.loopType * 740939711) {
                        this.segmentIndex -= -847198107 * this.track.loopFrameCount;
                        if (0 == this.loopType * 740939711) {
                            this.elapsed += 1404506617;
                        }
                    }

                    // Playback finishes when the loop limit is reached, when the jump back lands
                    // below frame 0, or when no jump back happened and the position is still past
                    // the end.
                    if (2116214857 * this.elapsed >= this.track.maxLoops * -842793633 || this.segmentIndex * -42748189 < 0
                            || this.segmentIndex * -42748189 >= this.track.frameIds.length) {
                        this.finished = true;
                        break;
                    }
                }

                this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, 936838170);
                this.subIndex = 625835405 * this.segmentIndex + 1532474575;
                if (-1154690513 * this.subIndex >= this.track.frameIds.length) {
                    if (-1 == -1643610225 * this.track.loopFrameCount && this.wrapAround) {
                        this.subIndex = 0;
                    } else {
                        this.subIndex -= this.track.loopFrameCount * -248991583;
                    }

                    if (this.subIndex * -1154690513 >= 0 && -1154690513 * this.subIndex < this.track.frameIds.length) {
                        continue;
                    }

                    this.subIndex = -1532474575;
                }
            }

            // Ticks left inside the current frame carry over to the next call.
            this.gain = remaining * 947389455;
            if (changed) {
                this.updateChannels(1248773695);
            }

            return changed;
        }

        return false;
    }

    /**
     * Reads one DecodedRecord from buffer in a fixed field order: an unsigned byte, two bytes used
     * as indexes into the Audio.kinds and RecordModes.modes tables, two readShortUnsigned values,
     * two readUnsignedShort values, three readIntBEu values, and a flag byte where only 1 means
     * true. An index beyond its table throws ArrayIndexOutOfBoundsException, which is wrapped like
     * any other runtime failure.
     */
    public static DecodedRecord decode(ByteReader buffer, int guard) {
        try {
            int var2 = buffer.readUnsignedByte((byte) 26);
            RecordKind var3 = Audio.kinds(-784769041)[buffer.readUnsignedByte((byte) 19)];
            RecordMode var4 = RecordModes.modes(1870493895)[buffer.readUnsignedByte((byte) 37)];
            int var5 = buffer.readShortUnsigned(-1112309173);
            int var6 = buffer.readShortUnsigned(390799596);
            int var7 = buffer.readUnsignedShort(761482540);
            int var8 = buffer.readUnsignedShort(-1548089423);
            int var9 = buffer.readIntBEu(-1763192769);
            int var10 = buffer.readIntBEu(1615882034);
            int var11 = buffer.readIntBEu(-440333038);
            boolean var12;
            // When the flag byte is 1, guard must be -491086429, or IllegalStateException is
            // thrown.
            if (buffer.readUnsignedByte((byte) 24) == 1) {
                if (guard != -491086429) {
                    throw new IllegalStateException();
                }

                var12 = true;
            } else {
                var12 = false;
            }

            boolean var13 = var12;
            return new DecodedRecord(var2, var3, var4, var5, var6, var7, var8, var9, var10, var11, var13);
        } catch (RuntimeException var14) {
            throw ErrorWrapper.wrapError(var14, "ws.m(" + ')');
        }
    }

    /**
     * Builds an idle queue with no track, loopType 0 and wrapAround off. The secondary channel is
     * created only when stereo is true; otherwise it stays null.
     */
    MovementQueue(boolean stereo) {
        try {
            this.finished = false;
            this.stereo = false;
            this.loopType = 0;
            this.wrapAround = false;
            this.stereo = stereo;
            this.primaryChannel = new FrameChannel();
            if (this.stereo) {
                this.secondaryChannel = new FrameChannel();
            } else {
                this.secondaryChannel = null;
            }

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "ws.<init>(" + ')');
        }
    }

    /**
     * Empty and non-final, so a subclass can override it.
     */
    void onTrackChanged(AnimationSequence nextTrack, int arg1) {
    }

    /**
     * Switches to track trackId and sets its starting state; a trackId of -1 clears the track.
     * Asking for the id getTrackId already reports returns at once, leaving delay, loop mode and
     * position untouched. guard must exceed 1975889939 whenever a track is already set, and every
     * caller in this class passes a larger value.
     */
    final void setupPlayback(int trackId, int delay, int loopType, boolean randomize, boolean wrapAround, int guard) {
        try {
            if (trackId == this.getTrackId(-368717106)) return;
            if (-1 != trackId) {
                if (this.track != null) {
                    if (guard <= 1975889939) throw new IllegalStateException();
                    if (trackId == this.track.id * 94224713) {
                        if (guard <= 1975889939) throw new IllegalStateException();
                        if (0 == -1228316217 * this.track.replayMode) {
                            if (guard <= 1975889939) return;
                            return;
                        }
                    } else {
                        this.track = loader.load(trackId, (byte) 16);
                    }
                } else {
                    this.track = loader.load(trackId, (byte) 16);
                }
                // A new track starts with no loops counted and with the given delay, loop mode and
                // wrap flag.
                this.elapsed = 0;
                this.delayCounter = 974346317 * delay;
                this.loopType = loopType * -1727653825;
                this.wrapAround = wrapAround;
                // randomize picks a start frame in [0, frameIds.length) and a start offset in [0,
                // that frame's length) ticks. Example: with 4 frames, a Math.random() of 0.6 gives
                // frame 2.
                if (randomize) {
                    this.segmentIndex = 78724811 * (int) (Math.random() * this.track.frameIds.length);
                    this.gain = 947389455 * (int) (Math.random() * (this.track.frameLengths[segmentIndex * -42748189]));
                } else {
                    this.segmentIndex = 0;
                    this.gain = 0;
                }
                // The second frame index is derived from the start frame; if it falls outside
                // frameIds it becomes the same sentinel that seekTo uses for single-frame tracks.
                this.subIndex = 1532474575 + this.segmentIndex * 625835405;
                if (this.subIndex * -1154690513 < 0 || this.subIndex * -1154690513 >= this.track.frameIds.length) {
                    this.subIndex = -1532474575;
                }
                // With no delay the hook fires for the start frame now; otherwise advance fires it
                // when the delay ends.
                if (0 == -246439803 * this.delayCounter) {
                    this.onSequenceSwitch(this.track, -42748189 * this.segmentIndex, -2089243673);
                }
                this.finished = false;
            } else {
                // -1 drops the track; the channels are still reset below.
                this.track = null;
            }
            this.updateChannels(-199023487);
        } catch (RuntimeException var12) {
            throw ErrorWrapper.wrapError(var12, "ws.r(" + ')');
        }
    }

}
