/*
 * Holds the playback position of one animation sequence, steps it forward by game ticks and hands
 * the matched frame data to a Model2 for drawing. A sequence id is bound through applySequence,
 * which loads the definition from the shared static sequenceStore, so setSequenceStore has to run
 * before any sequence is applied. advance and advanceBy spend ticks on the start delay first, then
 * on per-frame durations, wrapping by loopStart, counting loops and setting finished. After a
 * change they reset the RouteState objects, and every draw or flag query matches them again
 * through isFrameValid before reading them. Most public methods are thin wrappers around
 * applySequence, resetState, the copy routine or one of the draw patterns.
 */
package unnamed;
public class Animator {

	/**
	 * Index of the current frame, used on every read to index sequence.frameDurations; advance
	 * moves it forward and wraps it back by loopStart.
	 */
	int frameIndex;
	/**
	 * Set when advance reaches the loop limit or runs off the frames with no wrap; cleared by
	 * applySequence and resetState.
	 */
	boolean finished = false;
	/**
	 * Fixed by the constructor and copied by cloneState; decides whether the secondary frames are
	 * matched, drawn, flagged and reset.
	 */
	boolean hasSecondary = false;
	/**
	 * Read in advance: a value of 0 counts loops, and a value of 2 blocks the wrap past the last
	 * frame, so the sequence finishes there.
	 */
	int playMode = 0;
	/**
	 * Match state for sequence.frames; its tile and coordinates are drawn only after isFrameValid
	 * has matched it for the current frameIndex and frameCursor.
	 */
	RouteState primaryState;
	/**
	 * Second frame position passed to tryMatchA, derived from frameIndex; past the end it is moved
	 * back by loopStart, or to 0 when restartOnEnd applies with no loop start, and it gets a fixed
	 * out-of-range value if still outside the frames.
	 */
	int frameCursor;
	/**
	 * Start delay in ticks; advance spends incoming ticks on it before moving any frame, and the
	 * first frame is announced when it runs out.
	 */
	int delay;
	/**
	 * Ticks already spent in the current frame; advance adds it to the incoming ticks and stores
	 * the leftover back.
	 */
	int frameTime;
	/**
	 * Null when no sequence is bound, as after applySequence with id -1.
	 */
	ObjectDefinition2 sequence;
	/**
	 * Loops completed so far; advance ends the sequence when it reaches sequence.shadow.
	 */
	int loopCount;
	/**
	 * Set from applySequence's last flag; for a sequence whose loopStart is -1 it sends
	 * frameCursor to frame 0 at the end instead of offsetting it.
	 */
	boolean restartOnEnd = false;
	public static final int MODE_NONE = 0;
	public static final int MODE_ONCE = 2;
	public static final int MODE_LOOP = 1;
	public static int nextId = 0;
	/**
	 * Shared by all animators; applySequence loads definitions from it and each tryMatchA call
	 * receives it.
	 */
	static SequenceCache sequenceStore;
	/**
	 * Null unless hasSecondary; matched against sequence.secondaryFrames and drawn only once its
	 * resolved flag is set.
	 */
	RouteState secondaryState;

	public final ObjectDefinition2 getSequenceState() {
		return sequence;
	}

	public final boolean hasDelayTicks() {
		// True while a start delay is pending, meaning the next advance spends ticks on it before
		// moving frames.
		if (delay * -246439803 != 0)
			return true;
		else
			return false;
	}

	public final boolean isPaused(int seed) {
		if (-246439803 * delay != 0)
			return true;
		else
			return false;
	}

	public final void drawScaled(Model2 model, int x, int y, byte seed) {
		// Expects a bound sequence; one without frames draws nothing.
		if (sequence.frames == null)
			return;
		// If the primary state cannot be matched for this frame, nothing is drawn at all.
		if (!isFrameValid((short) -1731))
			return;
		// Passes the matched frame data plus frameTime and the current frame's duration, so the
		// model gets both elapsed and total ticks for the frame.
		model.drawScaled(primaryState.primaryTile, primaryState.primaryCoord * 462376447,
				primaryState.secondary, primaryState.secondaryCoord * 1645856095, frameTime * 1197107951,
				sequence.frameDurations[frameIndex * -42748189], x, y, sequence.translucent, null);
		// The secondary layer needs all three: the layer exists, the sequence has secondary
		// frames, and the match above resolved it.
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.drawScaled(secondaryState.primaryTile, 462376447 * secondaryState.primaryCoord,
					secondaryState.secondary, 1645856095 * secondaryState.secondaryCoord, 1197107951 * frameTime,
					sequence.frameDurations[-42748189 * frameIndex], x, y, sequence.translucent, null);
	}

	final boolean verifyFrames() {
		// Same matching as isFrameValid; false when no sequence is bound.
		if (sequence != null) {
			boolean valid = primaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
					frameCursor * -1154690513, sequence.frames, (byte) -13);
			if (valid && hasSecondary && sequence.secondaryFrames != null) {
				secondaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
						frameCursor * -1154690513, sequence.secondaryFrames, (byte) -32);
			}
			return valid;
		}
		return false;
	}

	final void applySequence(int animId, int delay, int playMode, boolean flag1, boolean flag2,
			int dummy_var) {
		// Applying the id that is already bound does nothing, so repeated calls do not restart a
		// running sequence; with nothing bound, an id of -1 is likewise ignored.
		if (animId != getSequenceId(-368717106)) {
			if (-1 != animId) {
				if (sequence == null || animId != sequence.groupId * 94224713) {
					// Loads the definition from the shared store, which must have been set through
					// setSequenceStore.
					sequence = sequenceStore.get(animId, (byte) 16);
				} else if (-1228316217 * sequence.anchor == 0)
					return;
				// A newly applied sequence starts with no loops counted and takes the given delay,
				// play mode and restartOnEnd flag.
				loopCount = 0;
				this.delay = delay * 974346317;
				this.playMode = playMode * -1727653825;
				restartOnEnd = flag2;
				// With flag1 the start frame and the time inside it are random: with 4 frames a
				// Math.random() of 0.6 gives frame 2, then a tick count below frame 2's duration.
				if (flag1) {
					frameIndex = (int) (Math.random() * sequence.frames.length) * 78724811;
					frameTime = (int) (Math.random() * sequence.frameDurations[frameIndex * -42748189]) * 947389455;
				} else {
					frameIndex = 0;
					frameTime = 0;
				}
				// frameCursor is derived from the start frame and replaced by the out-of-range
				// value when it falls outside the frames.
				frameCursor = frameIndex * 625835405 + 1532474575;
				if (frameCursor * -1154690513 < 0 || frameCursor * -1154690513 >= sequence.frames.length)
					frameCursor = -1532474575;
				// With no delay the start frame is announced at once; otherwise advance announces
				// it when the delay is used up.
				if (-246439803 * this.delay == 0)
					onFrameChanged(sequence, frameIndex * -42748189, -2089243673);
				finished = false;
			} else {
				// An id of -1 unbinds the sequence.
				sequence = null;
			}
			// Resets the frame states whether a sequence was loaded or unbound.
			refreshFrames(-199023487);
		}
	}

	public final boolean isDone(int seed) {
		return finished;
	}

	public final void resetState(int delay, int dummpy_var) {
		frameIndex = 0;
		// Rewinds to frame 0; the cursor value depends on whether there is more than one frame.
		// Expects a bound sequence with frames.
		frameCursor = (sequence.frames.length > 1 ? 1 : -1) * 1532474575;
		frameTime = 0;
		finished = false;
		this.delay = delay * 974346317;
		loopCount = 0;
		if (sequence != null & sequence.frames != null) {
			// Announces frame 0 and resets the frame states, as a fresh applySequence does.
			onFrameChanged(sequence, frameIndex * -42748189, -66200023);
			refreshFrames(-642348508);
		}
	}

	public final void resetSequence(int seed) {
		// Restarts the bound sequence from frame 0 with no delay.
		resetState(0, -1086281277);
	}

	public final boolean hasSequence(byte seed) {
		if (sequence != null)
			return true;
		else
			return false;
	}

	public final void restart() {
		resetState(0, -690879709);
	}

	public final void playSequenceOffset(int animId, int delay, int dummy_var) {
		// Forwards the delay with play mode 0 and no random start.
		playSequenceFull(animId, delay, 0, false, 1359267842);
	}

	public final void startSequence(int animId, boolean progress, int dummy_var) {
		playSequenceFull(animId, 0, 0, progress, -1895736804);
	}

	public final void playSequenceFull(int animId, int delay, int playMode, boolean progress, int dummy_var) {
		// Forwards with restartOnEnd set to false.
		applySequence(animId, delay, playMode, progress, false, 2096591674);
	}

	public final boolean hasFinished() {
		return finished;
	}

	public final int getDelayTicks() {
		return -246439803 * delay;
	}

	public final int getDelay(int seed) {
		return -246439803 * delay;
	}

	public final boolean advance(int ticks, byte seed) {
		// Returns false without changing state when no sequence is bound or no ticks are given.
		if (sequence == null)
			return false;
		if (ticks == 0)
			return false;
		// Ticks go to the start delay first: with delay 5 and 3 ticks, the delay drops to 2 and
		// false is returned; with 8 ticks, 3 are left over, the delay clears and the start frame
		// is announced.
		if (-246439803 * delay > 0) {
			if (delay * -246439803 > ticks) {
				delay -= ticks * 974346317;
				return false;
			}
			ticks -= delay * -246439803;
			delay = 0;
			onFrameChanged(sequence, frameIndex * -42748189, 338697019);
		}
		// Time already spent in the current frame is added so durations are measured from the
		// frame's start; frameTime 2 plus 5 ticks gives 7 to spend.
		ticks += 1197107951 * frameTime;
		// Starts true when the sequence's occludes flag or the global forceAdvance is set, so the
		// frame states are reset even if no frame is crossed.
		boolean advanced = sequence.occludes | ObjectDefinition2.forceAdvance;
		// Large steps on a sequence with a positive loopStart skip the frames before the loop
		// region one at a time, then strip whole loop lengths with a modulo rather than stepping
		// each frame.
		if (ticks > 100 && sequence.loopStart * -1643610225 > 0) {
			// With 10 frames and loopStart 4, offset is 6, so frames 6 to 9 form the repeating
			// part.
			int offset = sequence.frames.length - -1643610225 * sequence.loopStart;
			for (/**/; -42748189 * frameIndex < offset
					&& ticks > sequence.frameDurations[-42748189 * frameIndex]; frameIndex += 78724811)
				ticks -= sequence.frameDurations[-42748189 * frameIndex];
			if (frameIndex * -42748189 >= offset) {
				// If frames 6 to 9 last 3 ticks each, loopDuration is 12; 30 remaining ticks add 2
				// loops in play mode 0 and leave 6.
				int loopDuration = 0;
				for (int frame = offset; frame < sequence.frames.length; frame++)
					loopDuration += sequence.frameDurations[frame];
				if (740939711 * playMode == 0)
					loopCount += ticks / loopDuration * 1404506617;
				ticks %= loopDuration;
			}
			// Recomputes frameCursor from the new frameIndex and wraps it with the same rules as
			// the per-frame loop below.
			frameCursor = 1532474575 + frameIndex * 625835405;
			if (frameCursor * -1154690513 >= sequence.frames.length) {
				if (sequence.loopStart * -1643610225 != -1 || !restartOnEnd) {
					frameCursor -= sequence.loopStart * -248991583;
				} else
					frameCursor = 0;
				if (frameCursor * -1154690513 < 0 || -1154690513 * frameCursor >= sequence.frames.length)
					frameCursor = -1532474575;
			}
			advanced = true;
		}
		// Steps while the ticks exceed the current frame's duration, subtracting the duration of
		// the frame just left; with durations 4, 4, 4 and 9 ticks from frame 0 it ends on frame 2
		// with 1 tick left.
		while (ticks > sequence.frameDurations[frameIndex * -42748189]) {
			advanced = true;
			ticks -= sequence.frameDurations[(frameIndex += 78724811) * -42748189 - 1];
			// Past the last frame the index moves back by loopStart unless loopStart is -1 or play
			// mode is 2; in play mode 0 one loop is counted.
			if (frameIndex * -42748189 >= sequence.frames.length) {
				if (sequence.loopStart * -1643610225 != -1
						&& 2 != playMode * 740939711) {
					frameIndex -= -847198107 * sequence.loopStart;
					if (playMode * 740939711 == 0)
						loopCount += 1404506617;
				}
				// Ends the sequence when the loop count reaches sequence.shadow or the index is
				// still outside the frames, which is how a sequence with no wrap stops.
				if (2116214857 * loopCount >= sequence.shadow * -842793633 || frameIndex * -42748189 < 0
						|| frameIndex * -42748189 >= sequence.frames.length) {
					finished = true;
					break;
				}
			}
			// Each frame entered is announced to onFrameChanged before frameCursor follows it.
			onFrameChanged(sequence, -42748189 * frameIndex, -1726124237);
			frameCursor = 625835405 * frameIndex + 1532474575;
			if (-1154690513 * frameCursor >= sequence.frames.length) {
				if (-1 != -1643610225 * sequence.loopStart || !restartOnEnd) {
					frameCursor -= sequence.loopStart * -248991583;
				} else
					frameCursor = 0;
				if (frameCursor * -1154690513 < 0 || -1154690513 * frameCursor >= sequence.frames.length)
					frameCursor = -1532474575;
			}
		}
		// Leftover ticks stay with the current frame for the next call.
		frameTime = ticks * 947389455;
		// Frame states are reset only when a frame was crossed, the fast path ran, or a forced
		// flag was set.
		if (advanced)
			refreshFrames(1189341671);
		return advanced;
	}

	public final void renderFrame(Model2 model, int offset) {
		// Returns early on a null sequence or missing frames, then draws through Model2.draw with
		// offset in place of the x and y that drawScaled takes.
		if (sequence == null || sequence.frames == null)
			return;
		if (!isFrameValid((short) -7728))
			return;
		model.draw(primaryState.primaryTile, primaryState.primaryCoord * 462376447, primaryState.secondary,
				primaryState.secondaryCoord * 1645856095, frameTime * 1197107951,
				sequence.frameDurations[frameIndex * -42748189], offset, sequence.translucent);
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.draw(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447, secondaryState.secondary,
					1645856095 * secondaryState.secondaryCoord, frameTime * 1197107951,
					sequence.frameDurations[frameIndex * -42748189], offset, sequence.translucent);
	}

	public final void renderMask(Model2 model, int dummy_var) {
		if (sequence.frames == null)
			return;
		if (!isFrameValid((short) -23171))
			return;
		// The mask needs only the matched tile and its coordinate, not the frame timing.
		model.drawMask(primaryState.primaryTile, primaryState.primaryCoord * 462376447);
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.drawMask(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447);
	}

	public final void drawMaskOnly(Model2 model) {
		if (sequence.frames == null)
			return;
		if (!isFrameValid((short) -2596))
			return;
		model.drawMask(primaryState.primaryTile, primaryState.primaryCoord * 462376447);
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.drawMask(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447);
	}

	final void clearFrames() {
		// Resets the primary state and, when it exists, the secondary one; refreshFrames,
		// resetFrames and flushFrames do the same.
		primaryState.resetA(-256743368);
		if (hasSecondary)
			secondaryState.resetA(1789083083);
	}

	public final boolean hasSequenceBound() {
		if (sequence != null)
			return true;
		else
			return false;
	}

	public final boolean isActive(byte seed) {
		if (sequence != null)
			return true;
		else
			return false;
	}

	public final void cloneState(Animator other) {
		// Copies the sequence reference and playback position but not playMode, restartOnEnd or
		// the frame states, then resets this animator's own frame states.
		sequence = other.sequence;
		finished = other.finished;
		hasSecondary = other.hasSecondary;
		delay = 1 * other.delay;
		loopCount = other.loopCount * 1;
		frameIndex = 1 * other.frameIndex;
		frameCursor = 1 * other.frameCursor;
		frameTime = 1 * other.frameTime;
		refreshFrames(-959214048);
	}

	public final ObjectDefinition2 getSequence(int random) {
		return sequence;
	}

	public final void playSequenceEx(int animId, boolean progress, boolean playMode, byte dummy_var) {
		// The last flag becomes restartOnEnd in applySequence.
		applySequence(animId, 0, 0, progress, playMode, 1994277174);
	}

	final boolean validateFrames() {
		if (sequence != null) {
			boolean valid = primaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
					frameCursor * -1154690513, sequence.frames, (byte) -37);
			if (valid && hasSecondary && sequence.secondaryFrames != null) {
				secondaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
						frameCursor * -1154690513, sequence.secondaryFrames, (byte) 20);
			}
			return valid;
		}
		return false;
	}

	public final void initSequence(int delay) {
		// Same steps as resetState: frame 0, cleared loops and finished flag, the given delay,
		// then the start frame is announced.
		frameIndex = 0;
		frameCursor = (sequence.frames.length > 1 ? 1 : -1) * 1532474575;
		frameTime = 0;
		finished = false;
		this.delay = delay * 974346317;
		loopCount = 0;
		if (sequence != null & sequence.frames != null) {
			onFrameChanged(sequence, frameIndex * -42748189, -1141411830);
			refreshFrames(1783566484);
		}
	}

	public final void resetLoopCount() {
		loopCount = 0;
	}

	final boolean checkFrames() {
		if (sequence != null) {
			boolean valid = primaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
					frameCursor * -1154690513, sequence.frames, (byte) -33);
			if (valid && hasSecondary && sequence.secondaryFrames != null) {
				secondaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
						frameCursor * -1154690513, sequence.secondaryFrames, (byte) 114);
			}
			return valid;
		}
		return false;
	}

	public final void applySequenceDirect(int animId, boolean progress, boolean playMode) {
		// Binds with no delay and play mode 0; the second flag becomes restartOnEnd.
		applySequence(animId, 0, 0, progress, playMode, 2043028229);
	}

	public final void clearLoops() {
		loopCount = 0;
	}

	public final void drawFrame(Model2 model, int offset, byte seed) {
		// Same drawing as renderFrame.
		if (sequence == null || sequence.frames == null)
			return;
		if (!isFrameValid((short) 5706))
			return;
		model.draw(primaryState.primaryTile, primaryState.primaryCoord * 462376447, primaryState.secondary,
				primaryState.secondaryCoord * 1645856095, frameTime * 1197107951,
				sequence.frameDurations[frameIndex * -42748189], offset, sequence.translucent);
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.draw(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447, secondaryState.secondary,
					1645856095 * secondaryState.secondaryCoord, frameTime * 1197107951,
					sequence.frameDurations[frameIndex * -42748189], offset, sequence.translucent);
	}

	public final boolean isLoaded(byte seed) {
		if (sequence != null)
			return true;
		else
			return false;

	}

	public final void setSequence(int animId, boolean progress) {
		playSequenceFull(animId, 0, 0, progress, 1454634053);
	}

	public static final void blendDrawPair(Model2 model, Animator animA, Animator animB) {
		// Nothing is drawn unless both animators match their primary frames; only the primary
		// states are blended and secondary layers are left out.
		if (!animA.isFrameValid((short) -6701))
			return;
		if (!animB.isFrameValid((short) 5429))
			return;
		ObjectDefinition2 sequenceA = animA.sequence;
		ObjectDefinition2 sequenceB = animB.sequence;
		// Passes A's frame and timing, then B's, A's parent flags when A's sequence has a parent,
		// and translucency when either sequence is translucent.
		model.drawBlend(animA.primaryState.primaryTile,
				462376447 * animA.primaryState.primaryCoord, animA.primaryState.secondary,
				1645856095 * animA.primaryState.secondaryCoord, animA.frameTime * 1197107951,
				sequenceA.frameDurations[animA.frameIndex * -42748189], animB.primaryState.primaryTile,
				animB.primaryState.primaryCoord * 462376447, animB.primaryState.secondary,
				1645856095 * animB.primaryState.secondaryCoord, 1197107951 * animB.frameTime,
				sequenceB.frameDurations[-42748189 * animB.frameIndex],
				sequenceA.parent != null ? sequenceA.parent.flags : null,
				sequenceA.translucent | sequenceB.translucent);
	}

	/**
	 * Asks the primary frame state to match the current frame. The secondary state is tried only
	 * when the primary succeeds and it has no effect on the result. Callers check
	 * secondaryState.resolved before drawing it.
	 */
	final boolean isFrameValid(short canRun) {
		if (sequence == null)
			return false;
		boolean canRunApp = primaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
				frameCursor * -1154690513, sequence.frames, (byte) 12);
		if (canRunApp && hasSecondary && sequence.secondaryFrames != null) {
			secondaryState.tryMatchA(sequenceStore, sequence, -42748189 * frameIndex,
					frameCursor * -1154690513, sequence.secondaryFrames, (byte) -51);
		}

		return canRunApp;
	}

	public final void playSequenceAt(int id, int delay) {
		playSequenceFull(id, delay, 0, false, 1435221940);

	}

	public final int getFrameBits(short repressAds) {
		// Matches twice before collecting flags; the result ORs the primary flags with the
		// secondary ones when that layer exists, and is 0 when matching fails.
		if (isFrameValid((short) 17044)) {
			int frameBits = 0;
			if (isFrameValid((short) 17442)) {
				frameBits |= primaryState.flags * -1522269139;
				if (hasSecondary && sequence.secondaryFrames != null)
					frameBits |= secondaryState.flags * -1522269139;
			}
			return frameBits;
		} else
			return 0;
	}

	public final void drawScaledPlain(Model2 model, int x, int y) {
		// Same drawing as drawScaled.
		if (sequence.frames == null)
			return;
		if (!isFrameValid((short) -11962))
			return;
		model.drawScaled(primaryState.primaryTile, primaryState.primaryCoord * 462376447,
				primaryState.secondary, primaryState.secondaryCoord * 1645856095, frameTime * 1197107951,
				sequence.frameDurations[frameIndex * -42748189], x, y, sequence.translucent, null);
		if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
			model.drawScaled(secondaryState.primaryTile, 462376447 * secondaryState.primaryCoord,
					secondaryState.secondary, 1645856095 * secondaryState.secondaryCoord, 1197107951 * frameTime,
					sequence.frameDurations[-42748189 * frameIndex], x, y, sequence.translucent, null);
	}

	public final int getFrameFlags() {
		// Same flag collection as getFrameBits.
		if (isFrameValid((short) 20400)) {
			int frameFlags = 0;
			if (isFrameValid((short) -378)) {
				frameFlags |= primaryState.flags * -1522269139;
				if (hasSecondary && sequence.secondaryFrames != null)
					frameFlags |= secondaryState.flags * -1522269139;
			}
			return frameFlags;
		} else
			return 0;
	}

	public final int getSequenceId(int seed) {
		// Gives -1 with nothing bound, the same id applySequence treats as unbinding.
		return sequence != null ? 94224713 * sequence.groupId : -1;
	}

	public final void applySequenceOffset(int animId, int delay, int playMode, boolean flag1) {
		applySequence(animId, delay, playMode, flag1, false, 2109295665);
	}

	public final boolean advanceBy(int ticks) {
		// Uses the same delay, fast-path and frame stepping as advance; change both together so
		// they keep agreeing.
		if (sequence == null)
			return false;
		if (ticks == 0)
			return false;
		if (-246439803 * delay > 0) {
			if (delay * -246439803 > ticks) {
				delay -= ticks * 974346317;
				return false;
			}
			ticks -= delay * -246439803;
			delay = 0;
			onFrameChanged(sequence, frameIndex * -42748189, -1460913530);
		}
		ticks += 1197107951 * frameTime;
		boolean advanced = sequence.occludes | ObjectDefinition2.forceAdvance;
		if (ticks > 100 && sequence.loopStart * -1643610225 > 0) {
			int offset = sequence.frames.length - -1643610225 * sequence.loopStart;
			for (/**/; -42748189 * frameIndex < offset
					&& ticks > sequence.frameDurations[-42748189 * frameIndex]; frameIndex += 78724811)
				ticks -= sequence.frameDurations[-42748189 * frameIndex];
			if (frameIndex * -42748189 >= offset) {
				int loopDuration = 0;
				for (int frame = offset; frame < sequence.frames.length; frame++)
					loopDuration += sequence.frameDurations[frame];
				if (740939711 * playMode == 0)
					loopCount += ticks / loopDuration * 1404506617;
				ticks %= loopDuration;
			}
			frameCursor = 1532474575 + frameIndex * 625835405;
			if (frameCursor * -1154690513 >= sequence.frames.length) {
				if (sequence.loopStart * -1643610225 != -1 || !restartOnEnd) {
					frameCursor -= sequence.loopStart * -248991583;
				} else
					frameCursor = 0;
				if (frameCursor * -1154690513 < 0 || -1154690513 * frameCursor >= sequence.frames.length)
					frameCursor = -1532474575;
			}
			advanced = true;
		}
		while (ticks > sequence.frameDurations[frameIndex * -42748189]) {
			advanced = true;
			ticks -= sequence.frameDurations[(frameIndex += 78724811) * -42748189 - 1];
			if (frameIndex * -42748189 >= sequence.frames.length) {
				if (sequence.loopStart * -1643610225 != -1
						&& 2 != playMode * 740939711) {
					frameIndex -= -847198107 * sequence.loopStart;
					if (playMode * 740939711 == 0)
						loopCount += 1404506617;
				}
				if (2116214857 * loopCount >= sequence.shadow * -842793633 || frameIndex * -42748189 < 0
						|| frameIndex * -42748189 >= sequence.frames.length) {
					finished = true;
					break;
				}
			}
			onFrameChanged(sequence, -42748189 * frameIndex, 936838170);
			frameCursor = 625835405 * frameIndex + 1532474575;
			if (-1154690513 * frameCursor >= sequence.frames.length) {
				if (-1 != -1643610225 * sequence.loopStart || !restartOnEnd) {
					frameCursor -= sequence.loopStart * -248991583;
				} else
					frameCursor = 0;
				if (frameCursor * -1154690513 < 0 || -1154690513 * frameCursor >= sequence.frames.length)
					frameCursor = -1532474575;
			}
		}
		frameTime = ticks * 947389455;
		if (advanced)
			refreshFrames(1248773695);
		return advanced;
	}

	public final void playSequenceFrom(int animId, int delay) {
		playSequenceFull(animId, delay, 0, false, -1476817291);
	}

	public final void applySequenceAt(int animId, int delay, int playMode, boolean flag1) {
		applySequence(animId, delay, playMode, flag1, false, 2075033105);
	}

	public final void playSequenceLooped(int animId, boolean progress) {
		playSequenceFull(animId, 0, 0, progress, -1831304009);
	}

	public final ObjectDefinition2 getSequenceDefinition() {
		return sequence;
	}

	public final int getFrameMask() {
		// Same flag collection as getFrameBits.
		if (isFrameValid((short) 14376)) {
			int mask = 0;
			if (isFrameValid((short) 7781)) {
				mask |= primaryState.flags * -1522269139;
				if (hasSecondary && sequence.secondaryFrames != null)
					mask |= secondaryState.flags * -1522269139;
			}
			return mask;
		} else
			return 0;
	}

	public final void applySequenceFlags(int animId, boolean progress, boolean playMode) {
		applySequence(animId, 0, 0, progress, playMode, 2030643766);
	}

	public final void playSequenceRandom(int animId, boolean progress) {
		playSequenceFull(animId, 0, 0, progress, 191434829);
	}

	public final void setSequence(int animId, int delay) {
		playSequenceFull(animId, 0, 0, false, 375409857);
	}

	public final void playSequenceOn(int animId, int delay, int playMode, boolean flag1) {
		applySequence(animId, delay, playMode, flag1, false, 2112464131);
	}

	public static final void blendDraw(Model2 model, Animator animA, Animator animB) {
		// Same blend as blendDrawPair.
		if (!animA.isFrameValid((short) 2287))
			return;
		if (!animB.isFrameValid((short) -6238))
			return;
		ObjectDefinition2 sequenceA = animA.sequence;
		ObjectDefinition2 sequenceB = animB.sequence;
		model.drawBlend(animA.primaryState.primaryTile,
				462376447 * animA.primaryState.primaryCoord, animA.primaryState.secondary,
				1645856095 * animA.primaryState.secondaryCoord, animA.frameTime * 1197107951,
				sequenceA.frameDurations[animA.frameIndex * -42748189], animB.primaryState.primaryTile,
				animB.primaryState.primaryCoord * 462376447, animB.primaryState.secondary,
				1645856095 * animB.primaryState.secondaryCoord, 1197107951 * animB.frameTime,
				sequenceB.frameDurations[-42748189 * animB.frameIndex],
				sequenceA.parent != null ? sequenceA.parent.flags : null,
				sequenceA.translucent | sequenceB.translucent);
	}

	public final boolean hasDelay(int seed) {
		return -246439803 * delay != 0;
	}

	public final void resetToStart() {
		resetState(0, -938457124);
	}

	public static final void blendDrawSet(Model2 model, Animator animA, Animator animB) {
		// Same blend as blendDrawPair.
		if (!animA.isFrameValid((short) 47))
			return;
		if (!animB.isFrameValid((short) -13506))
			return;
		ObjectDefinition2 sequenceA = animA.sequence;
		ObjectDefinition2 sequenceB = animB.sequence;
		model.drawBlend(animA.primaryState.primaryTile,
				462376447 * animA.primaryState.primaryCoord, animA.primaryState.secondary,
				1645856095 * animA.primaryState.secondaryCoord, animA.frameTime * 1197107951,
				sequenceA.frameDurations[animA.frameIndex * -42748189], animB.primaryState.primaryTile,
				animB.primaryState.primaryCoord * 462376447, animB.primaryState.secondary,
				1645856095 * animB.primaryState.secondaryCoord, 1197107951 * animB.frameTime,
				sequenceB.frameDurations[-42748189 * animB.frameIndex],
				sequenceA.parent != null ? sequenceA.parent.flags : null,
				sequenceA.translucent | sequenceB.translucent);
	}

	public final int getRemainingDelay() {
		return -246439803 * delay;
	}

	public final void copyState(Animator other, int seed) {
		sequence = other.sequence;
		finished = other.finished;
		hasSecondary = other.hasSecondary;
		delay = 1 * other.delay;
		loopCount = other.loopCount * 1;
		frameIndex = 1 * other.frameIndex;
		frameCursor = 1 * other.frameCursor;
		frameTime = 1 * other.frameTime;
		refreshFrames(846132620);
	}

	public final void copyStateFrom(Animator other) {
		sequence = other.sequence;
		finished = other.finished;
		hasSecondary = other.hasSecondary;
		delay = 1 * other.delay;
		loopCount = other.loopCount * 1;
		frameIndex = 1 * other.frameIndex;
		frameCursor = 1 * other.frameCursor;
		frameTime = 1 * other.frameTime;
		refreshFrames(-1358263258);
	}

	public final void drawMaskAlt(Model2 model) {
		// Same mask drawing as renderMask.
		if (sequence.frames != null) {
			if (!isFrameValid((short) 13192)) {
				return;
			}
			model.drawMask(primaryState.primaryTile, primaryState.primaryCoord * 462376447);
			if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
				model.drawMask(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447);
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void drawMaskPlain(Model2 model) {
		// Same mask drawing as renderMask.
		if (sequence.frames != null) {
			if (!isFrameValid((short) -16094))
				return;
			model.drawMask(primaryState.primaryTile, primaryState.primaryCoord * 462376447);
			if (hasSecondary && sequence.secondaryFrames != null && secondaryState.resolved)
				model.drawMask(secondaryState.primaryTile, secondaryState.primaryCoord * 462376447);
		}
	}

	void onSequenceSet(ObjectDefinition2 datax, int random) {
	}

	final void refreshFrames(int dummy_var) {
		// Runs after sequence and frame changes; the secondary state is reset only when
		// hasSecondary is set, since the constructor leaves it null otherwise.
		primaryState.resetA(-1487102187);
		if (hasSecondary) {
			secondaryState.resetA(-437238608);
		}

	}

	public static void setSequenceStore(SequenceCache definitionCache) {
		// Must run before applySequence, which loads definitions from this store.
		sequenceStore = definitionCache;
	}

	public final void setDelay(int delay, int dummpy_var) {
		// Replaces the pending start delay without moving the frame position.
		this.delay = 974346317 * delay;
	}

	public final boolean willAdvanceFrame(int ticks, int seed) {
		// Predicts whether advance with these ticks would cross a frame after the delay is spent:
		// delay 2, 5 ticks, frameTime 1 and a 3-tick frame give 3 + 1 > 3, so true; the occludes
		// flag makes it true whenever ticks remain.
		if (sequence == null | (ticks -= -246439803 * delay) <= 0)
			return false;
		return sequence.occludes | ticks + frameTime * 1197107951 > sequence.frameDurations[frameIndex
				* -42748189];

	}

	final void resetFrames() {
		primaryState.resetA(298419104);
		if (hasSecondary) {
			secondaryState.resetA(2037898032);
		}

	}

	final void flushFrames() {
		primaryState.resetA(-673627586);
		if (hasSecondary) {
			secondaryState.resetA(1515532080);
		}

	}

	public final void clearLoopCount(byte dummy_var) {
		loopCount = 0;
	}

	Animator(boolean b) {
		// The secondary state is created only when b is true; uses of secondaryState check
		// hasSecondary first.
		hasSecondary = b;
		primaryState = new RouteState();
		if (hasSecondary)
			secondaryState = new RouteState();
		else
			secondaryState = null;
	}

	/**
	 * Receives the sequence and the frame just entered whenever a frame is entered or a start
	 * delay ends.
	 */
	void onFrameChanged(ObjectDefinition2 animation_sequence_datax, int animation_frame_index,
			int dummy_var) {
	}

	public static WidgetEntry decodeSpotDefinition(PacketBuffer packet, int seed) {
		// Reads fields in a fixed order: an id byte, two bytes indexing the Alignment and
		// Alignment2 value tables, four 16-bit values, three ints, then a byte where only 1 means
		// true; an index past a table's end throws ArrayIndexOutOfBoundsException.
		int id = packet.readUnsignedByte((byte) 26);
		Alignment overlay = Audio.getAllValues(-784769041)[packet.readUnsignedByte((byte) 19)];
		Alignment2 tooltip = ScriptRunner4.getOperandTypes(1870493895)[packet.readUnsignedByte((byte) 37)];
		int sizeX = packet.readShortUnsigned(-1112309173);
		int sizeY = packet.readShortUnsigned(390799596);
		int scaleX = packet.readUnsignedShort(761482540);
		int scaleY = packet.readUnsignedShort(-1548089423);
		int rotation = packet.readInt(-1763192769);
		int distance = packet.readInt(1615882034);
		int translation = packet.readInt(-440333038);
		boolean repressAds = packet.readUnsignedByte((byte) 24) == 1;
		return new WidgetEntry(id, overlay, tooltip, sizeX, sizeY, scaleX, scaleY, rotation, distance,
				translation, repressAds);
	}

	/**
	 * The animators FileSystem's update decoders look an animator id up in. Nothing calls those
	 * decoders and no line shows the table, so it is null.
	 */
	static IntValued[] getAll(int dummy) {
		return null;
	}
}
