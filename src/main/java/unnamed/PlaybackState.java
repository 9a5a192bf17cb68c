/*
 * Tracks one sound's playback as a series of Priority2 states and owns the list of SoundStreams
 * started for it. A caller binds a source with setSource, which gives LEVEL_ONE, and requests
 * playback with play or one of its same-bodied variants, which sets LEVEL_TWO with
 * pendingTransition. Repeated update calls then wait for the source's slot to become ready
 * (LEVEL_THREE), prepare a stream from objectFactory (LEVEL_FOUR), and sweep the list until the
 * state settles at LEVEL_SIX or LEVEL_SEVEN. stopAll and its variants either stop at once or fade
 * out through LEVEL_FIVE, while the release variants stop, release their own streams, wipe every
 * field and park at LEVEL_NINE. The static processLoadTasks and mapByKey work only on other
 * classes' data.
 */
package unnamed;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tracks one sound's playback through Priority2 states and keeps the SoundStreams started for
 * it. A stream whose getSource no longer returns this object now belongs to someone else, so most
 * loops here drop it instead of touching it.
 */
public class PlaybackState {
	/**
	 * When true, tickHold leaves holdTicks alone; isPlaying and consumeHold clear it.
	 */
	boolean holdFlag;
	NativeObjectFactory objectFactory;
	/**
	 * Starts at LEVEL_ZERO, which play ignores, so setSource has to come before play.
	 */
	Priority2 state = Priority2.LEVEL_ZERO;
	boolean loopingFlag;
	/**
	 * Raw list of SoundStream; in this class only update adds to it, after a successful
	 * prepareSource, and reset clears it in place.
	 */
	List streams;
	Object attachment;
	Vector3 buffer;
	/**
	 * Kept in scaled form by setPriority, setGroupId and assignPriority, and read back through
	 * getPriority; update passes the read value to prepareSource.
	 */
	int priority;
	float volume;
	int loopCount;
	/**
	 * Set by play when a start is requested; cleared once update prepares a stream, by a stop that
	 * lands in LEVEL_SIX, or by reset.
	 */
	boolean pendingTransition = false;
	VertexProcessor listener;
	/**
	 * Target volume for fades: setSource zeroes it, setFadeLevel sets it, and update hands it to
	 * each new stream.
	 */
	float fadeLevel;
	float pan;
	int holdTicks;
	/**
	 * Scaled fade duration kept by setFadeLevel when no stream took the fade; while its read value
	 * is positive, update starts the next stream at volume 0 and fades it up over that duration.
	 */
	int delayTicks = 0;
	Object payload;
	Tickable source;
	/**
	 * reset puts it back to 1.0; the setters refuse negative values.
	 */
	float rate;
	public static String defaultString;

	public Vector3 getBuffer() {
		return buffer;
	}

	public int getPriority() {
		return -127770667 * priority;
	}

	/**
	 * Binding a source zeroes fadeLevel and gives LEVEL_ONE, from which play can request a start;
	 * assignSource and attachSource have the same body.
	 */
	public void setSource(Tickable soundSource, int unused) {
		source = soundSource;
		fadeLevel = 0.0F;
		state = Priority2.LEVEL_ONE;
	}

	/**
	 * Stops with zero ticks, so streams are marked at once instead of faded, unless already at
	 * LEVEL_SIX or LEVEL_SEVEN; then it releases the remaining own streams, wipes every field and
	 * parks at LEVEL_NINE, which play ignores until a new setSource.
	 */
	public void release(int unused) {
		if (Priority2.LEVEL_SIX != state && Priority2.LEVEL_SEVEN != state) {
			stopAll(0, 809923191);
		}
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2066064147) != this)
				iterator.remove();
			else
				soundStream.releaseSource(1528821105);
		}
		// reset clears the list, so it must run after the release loop, or streams would be
		// dropped without releaseSource; reset leaves LEVEL_ZERO, which the next line overwrites.
		reset((byte) 95);
		state = Priority2.LEVEL_NINE;
	}

	public int fetchPriority() {
		return -127770667 * priority;
	}

	/**
	 * Ignores LEVEL_ZERO, FIVE, EIGHT and NINE. In LEVEL_TWO or THREE with no request pending, it
	 * only sets pendingTransition so update will start a stream. Otherwise it moves to LEVEL_TWO
	 * with a request only when the scaled state value is below LEVEL_TWO's or at least
	 * LEVEL_SIX's; for example, from LEVEL_TWO with a request already pending, nothing changes.
	 */
	public void play(int unused) {
		if (Priority2.LEVEL_EIGHT != state && Priority2.LEVEL_NINE != state && Priority2.LEVEL_ZERO != state && state != Priority2.LEVEL_FIVE) {
			if (Priority2.LEVEL_TWO != state && Priority2.LEVEL_THREE != state || pendingTransition) {
				if (1729577601 * state.value < Priority2.LEVEL_TWO.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601) {
					state = Priority2.LEVEL_TWO;
					pendingTransition = true;
				}
			} else
				pendingTransition = true;
		}
	}

	public void setVolume(float f) {
		volume = f;
	}

	/**
	 * Hands the tick count to each own stream through setPauseTicksWithFlag; foreign streams are
	 * skipped but, unlike the fade loops, not removed.
	 */
	public void suspend(int i, int unused) {
		Iterator iterator = streams.iterator();

		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2066380036) == this)
				soundStream.setPauseTicksWithFlag(i, -778767470);
		}
	}

	/**
	 * Takes one delay step on each own stream; decrementDelays() and tickStreamDelays have the
	 * same body.
	 */
	public void decrementDelays(int unused) {
		Iterator iterator = streams.iterator();

		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2100897732) == this)
				soundStream.decrementDelay(-1239136608);
		}
	}

	public void setHandler(VertexProcessor volumeListener, int unused) {
		listener = volumeListener;
	}

	public void release() {
		if (Priority2.LEVEL_SIX != state && Priority2.LEVEL_SEVEN != state) {
			stopAll(0, 1185394613);
		}
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2103220236) != this)
				iterator.remove();
			else
				soundStream.releaseSource(-1669099647);
		}
		reset((byte) 106);
		state = Priority2.LEVEL_NINE;
	}

	public Priority2 getState(int unused) {
		return state;
	}

	public Vector3 fetchBuffer() {
		return buffer;
	}

	public Object getOwner(byte unused) {
		return attachment;
	}

	public float getVolume() {
		return volume;
	}

	public Object getType(int unused) {
		return payload;
	}

	public void ignoreFlag(boolean bool) {
	}

	/**
	 * Writes the same field as setPriority, so the group id and the priority are one value.
	 */
	public void setGroupId(int i, int unused) {
		priority = i * 910811517;
	}

	/**
	 * The !(f < 0) test keeps the old rate for negative input but lets NaN through, since NaN < 0
	 * is false.
	 */
	public void setRate(float f, int unused) {
		if (!(f < 0.0F))
			rate = f;
	}

	public Tickable getSource(int unused) {
		return source;
	}

	public Vector3 currentBuffer() {
		return buffer;
	}

	public int getGroupId(byte unused) {
		return -127770667 * priority;
	}

	/**
	 * Reads volume, the same field as getVolume, and setMinDistance writes it; the max-distance
	 * pair uses pan.
	 */
	public float getMinDistance(int unused) {
		return volume;
	}

	public float getMaxDistance(int unused) {
		return pan;
	}

	public void setMinDistance(float f, int unused) {
		volume = f;
	}

	public void setMaxDistance(float f, int unused) {
		pan = f;
	}

	/**
	 * Same body as setHold: stores the hold count in scaled form together with the flag that
	 * freezes it.
	 */
	public void schedule(int i, boolean bool, int unused) {
		holdFlag = bool;
		holdTicks = i * 1241569293;
	}

	/**
	 * Clears holdFlag as a side effect, so later tickHold calls count down again; returns true
	 * whenever the read count is nonzero, including a count left below zero.
	 */
	public boolean isPlaying(byte unused) {
		holdFlag = false;
		if (774059717 * holdTicks != 0)
			return true;
		return false;
	}

	/**
	 * While the read count is above -1 and no hold is set, each call subtracts what setHold(1, ..)
	 * would store; play runs on a call whose read count is zero, and a hold that stays set keeps
	 * it calling play on every tick.
	 */
	public void tickHold(byte unused) {
		if ((774059717 * holdTicks > -1) && (!holdFlag))
			holdTicks -= 1241569293;

		if (774059717 * holdTicks == 0)
			play(1439249525);
	}

	/**
	 * Same body as setFadeLevel: pushes the new target with duration i to every own stream and
	 * drops foreign ones as it goes.
	 */
	public void setVolume(float f, int i, int unused) {
		fadeLevel = f;
		int updated = 0;
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2070013760) != this)
				iterator.remove();
			else {
				soundStream.setVolumeFade(fadeLevel, i, 1234849501);
				updated++;
			}
		}
		// No stream took the fade, so keep the delay for the next stream started
		if (updated == 0)
			delayTicks = 1946739245 * i;
	}

	/**
	 * Same rules as play, as are scheduleTransition, queueTransition and markTransition.
	 */
	public void requestTransition() {
		if (Priority2.LEVEL_EIGHT != state && Priority2.LEVEL_NINE != state && Priority2.LEVEL_ZERO != state && state != Priority2.LEVEL_FIVE) {
			if (Priority2.LEVEL_TWO != state && Priority2.LEVEL_THREE != state || pendingTransition) {
				if (1729577601 * state.value < Priority2.LEVEL_TWO.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601) {
					state = Priority2.LEVEL_TWO;
					pendingTransition = true;
				}
			} else
				pendingTransition = true;
		}
	}

	/**
	 * update passes the flag and the read loop count to prepareSource; this has the same body as
	 * setLooping(boolean, int).
	 */
	public void setLooping(boolean bool, int i, byte unused) {
		loopingFlag = bool;
		loopCount = i * -1525536761;
	}

	/**
	 * Puts every field except objectFactory back to its start value, without releasing any stream,
	 * so callers release first as release does; priority gets what setPriority(-1) would store.
	 * clearState and reset(byte) have the same body.
	 */
	void reset() {
		source = null;
		state = Priority2.LEVEL_ZERO;
		pendingTransition = false;
		streams.clear();
		attachment = null;
		buffer = null;
		priority = -910811517;
		loopingFlag = false;
		loopCount = 0;
		fadeLevel = 0.0F;
		listener = null;
		volume = 0.0F;
		pan = 0.0F;
		holdTicks = 0;
		holdFlag = false;
		payload = null;
		delayTicks = 0;
		rate = 1.0F;
	}

	void clearState() {
		source = null;
		state = Priority2.LEVEL_ZERO;
		pendingTransition = false;
		streams.clear();
		attachment = null;
		buffer = null;
		priority = -910811517;
		loopingFlag = false;
		loopCount = 0;
		fadeLevel = 0.0F;
		listener = null;
		volume = 0.0F;
		pan = 0.0F;
		holdTicks = 0;
		holdFlag = false;
		payload = null;
		delayTicks = 0;
		rate = 1.0F;
	}

	public void setSource(Tickable soundSource) {
		source = soundSource;
		fadeLevel = 0.0F;
		state = Priority2.LEVEL_ONE;
	}

	public void assignSource(Tickable soundSource) {
		source = soundSource;
		fadeLevel = 0.0F;
		state = Priority2.LEVEL_ONE;
	}

	/**
	 * Unlike play, it does nothing while a request is pending and never sets pendingTransition, so
	 * after it update can advance to LEVEL_THREE but starts no stream until play asks for one.
	 * enterStoppingState and moveToStopping apply the same test.
	 */
	public void prepare(int unused) {
		if (!pendingTransition && Priority2.LEVEL_EIGHT != state && state != Priority2.LEVEL_NINE && state != Priority2.LEVEL_ZERO && state != Priority2.LEVEL_FIVE) {
			if (1729577601 * state.value <= Priority2.LEVEL_ONE.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601)
				state = Priority2.LEVEL_TWO;
		}
	}

	public void skipFlag(boolean bool) {
	}

	public void scheduleTransition() {
		if (Priority2.LEVEL_EIGHT != state && Priority2.LEVEL_NINE != state && Priority2.LEVEL_ZERO != state && state != Priority2.LEVEL_FIVE) {
			if (Priority2.LEVEL_TWO != state && Priority2.LEVEL_THREE != state || pendingTransition) {
				if (1729577601 * state.value < Priority2.LEVEL_TWO.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601) {
					state = Priority2.LEVEL_TWO;
					pendingTransition = true;
				}
			} else
				pendingTransition = true;
		}
	}

	public void enterStoppingState() {
		if (!pendingTransition && Priority2.LEVEL_EIGHT != state && state != Priority2.LEVEL_NINE && state != Priority2.LEVEL_FIVE && state != Priority2.LEVEL_ZERO) {
			if (1729577601 * state.value <= Priority2.LEVEL_ONE.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601)
				state = Priority2.LEVEL_TWO;
		}
	}

	public void setPayload(Object object) {
		payload = object;
	}

	public void assignPayload(Object object) {
		payload = object;
	}

	public void queueTransition() {
		if (Priority2.LEVEL_EIGHT != state && Priority2.LEVEL_NINE != state && Priority2.LEVEL_ZERO != state && state != Priority2.LEVEL_FIVE) {
			if (Priority2.LEVEL_TWO != state && Priority2.LEVEL_THREE != state || pendingTransition) {
				if (1729577601 * state.value < Priority2.LEVEL_TWO.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601) {
					state = Priority2.LEVEL_TWO;
					pendingTransition = true;
				}
			} else
				pendingTransition = true;
		}
	}

	public Vector3 getPosition(int unused) {
		return buffer;
	}

	public void markTransition() {
		if (Priority2.LEVEL_EIGHT != state && Priority2.LEVEL_NINE != state && Priority2.LEVEL_ZERO != state && state != Priority2.LEVEL_FIVE) {
			if (Priority2.LEVEL_TWO != state && Priority2.LEVEL_THREE != state || pendingTransition) {
				if (1729577601 * state.value < Priority2.LEVEL_TWO.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601) {
					state = Priority2.LEVEL_TWO;
					pendingTransition = true;
				}
			} else
				pendingTransition = true;
		}
	}

	/**
	 * Same rules as stopAll(int, int).
	 */
	public void stop(int i) {
		if (state.value * 1729577601 < 1729577601 * Priority2.LEVEL_SIX.value) {
			if (1729577601 * state.value >= Priority2.LEVEL_FOUR.value * 1729577601) {
				if (i <= 0) {
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2074299963) != this)
							iterator.remove();
						else
							soundStream.markActive(-28747210);
					}
					state = Priority2.LEVEL_SIX;
					pendingTransition = false;
				} else {
					state = Priority2.LEVEL_FIVE;
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2103603225) != this)
							iterator.remove();
						else
							soundStream.setVolumeFade(0.0F, i, 1507889989);
					}
				}
			} else {
				state = Priority2.LEVEL_SIX;
				pendingTransition = false;
			}
		}
	}

	/**
	 * Same rules as stopAll(int, int).
	 */
	public void halt(int i) {
		if (state.value * 1729577601 < 1729577601 * Priority2.LEVEL_SIX.value) {
			if (1729577601 * state.value >= Priority2.LEVEL_FOUR.value * 1729577601) {
				if (i <= 0) {
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2126568585) != this)
							iterator.remove();
						else
							soundStream.markActive(862306459);
					}
					state = Priority2.LEVEL_SIX;
					pendingTransition = false;
				} else {
					state = Priority2.LEVEL_FIVE;
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2067219363) != this)
							iterator.remove();
						else
							soundStream.setVolumeFade(0.0F, i, 1983176994);
					}
				}
			} else {
				state = Priority2.LEVEL_SIX;
				pendingTransition = false;
			}
		}
	}

	public void pauseStreams(int i) {
		Iterator iterator = streams.iterator();

		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2110694028) == this)
				soundStream.setPauseTicksWithFlag(i, -1888336966);
		}
	}

	public void decrementDelays() {
		Iterator iterator = streams.iterator();

		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2086319330) == this)
				soundStream.decrementDelay(-2097814283);
		}
	}

	public float fetchVolume() {
		return volume;
	}

	/**
	 * Meant to run once per tick, and the order of the three steps matters: first slot readiness,
	 * then starting a stream, then the sweep that settles the state from the list as the first two
	 * steps left it.
	 */
	public void update() {
		if (state == Priority2.LEVEL_TWO) {
			// The source's slot must report TaskStatus.DEFAULT_MODE before a stream is requested;
			// until then the state stays at LEVEL_TWO.
			TaskStatus cameraState = source.getSlot(1697332738);
			if (TaskStatus.DEFAULT_MODE == cameraState)
				state = Priority2.LEVEL_THREE;
		}

		if (Priority2.LEVEL_THREE == state && pendingTransition) {
			// A null stream leaves the state and the request unchanged, so the next update tries
			// again.
			SoundStream soundStream = objectFactory.getSpriteAt(source.getGroup(-1783563213), -644534651);
			if (soundStream != null) {
				// A source that reports itself loaded gets a ResponseReader over this and no raw
				// data; otherwise readRaw supplies the bytes and the reader argument is null.
				boolean bool = source.isLoaded(182904849);
				ResponseReader clientHelpers = new ResponseReader(this);
				// With a positive stored delay the stream starts at volume 0 and the setVolumeFade
				// call below raises it to fadeLevel over that delay; with no delay it starts at
				// fadeLevel and the fade has zero duration.
				boolean prepared = soundStream.prepareSource(bool ? null : source.readRaw(0, (byte) -97), bool ? clientHelpers : null, -127770667 * priority, (844610981 * delayTicks > 0) ? 0.0F : fadeLevel, false, loopingFlag, 1091093943 * loopCount, rate, this, (byte) 67);
				if (prepared) {
					state = Priority2.LEVEL_FOUR;
					soundStream.setVolumeListener(listener, (byte) 112);
					soundStream.setVolumeFade(fadeLevel, 844610981 * delayTicks, 1515600151);
					soundStream.pumpLocked(856680822);
					streams.add(soundStream);
					pendingTransition = false;
				} else {
					// A failed prepare always releases the stream; only a PacketDecoder.FINISHED
					// state marks the sound done (LEVEL_SEVEN), otherwise LEVEL_THREE and the
					// pending request stay for another try.
					if (soundStream.getState(-606846759) == PacketDecoder.FINISHED)
						state = Priority2.LEVEL_SEVEN;
					soundStream.releaseSource(-1254326714);
				}
			}
		}
		Iterator iterator = streams.iterator();
		// Stays true only if every own stream was done (isFinished or isPlayingState, then
		// released and removed) and, in LEVEL_FIVE, had reached volume 0; an empty list keeps it
		// true.
		boolean bool = true;
		for (;;) {
			if (!iterator.hasNext()) {
				// With everything done, a fade-out (LEVEL_FIVE) ends as LEVEL_SIX and any other
				// state passing the LEVEL_FOUR to LEVEL_SIX value test ends as LEVEL_SEVEN, so
				// LEVEL_FOUR with an emptied list also becomes LEVEL_SEVEN.
				if (bool && state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_FOUR.value && 1729577601 * state.value < 1729577601 * Priority2.LEVEL_SIX.value) {
					if (state == Priority2.LEVEL_FIVE)
						state = Priority2.LEVEL_SIX;
					else
						state = Priority2.LEVEL_SEVEN;
				}
				break;
			} else {
				SoundStream soundStream = (SoundStream) iterator.next();
				if (soundStream.getSource(-2134042140) != this)
					iterator.remove();
				else {
					if (Priority2.LEVEL_FIVE == state) {
						// During a fade-out, a stream that has reached 0 gets markActive, the same
						// call an immediate stopAll makes; one still audible holds the state at
						// LEVEL_FIVE.
						if (soundStream.getVolume(1140038358) == 0.0F)
							soundStream.markActive(-1241215080);
						else
							bool = false;
					}
					if (!soundStream.isFinished((byte) -1) && !soundStream.isPlayingState((byte) 48))
						bool = false;
					else {
						soundStream.releaseSource(-1479871432);
						iterator.remove();
					}
				}
			}
		}
	}

	public Object getAttachment() {
		return attachment;
	}

	public Object fetchAttachment() {
		return attachment;
	}

	/**
	 * Does nothing at or past LEVEL_SIX. Below LEVEL_FOUR, when no stream has been started, it
	 * goes straight to LEVEL_SIX and cancels the pending start. Otherwise, ticks <= 0 marks each
	 * own stream and gives LEVEL_SIX now, while ticks > 0 fades each own stream to 0 over that
	 * many ticks: stopAll(100, ..) while playing sets LEVEL_FIVE and leaves it to update to
	 * finish.
	 */
	public void stopAll(int i, int unused) {
		if (state.value * 1729577601 < 1729577601 * Priority2.LEVEL_SIX.value) {
			if (1729577601 * state.value >= Priority2.LEVEL_FOUR.value * 1729577601) {
				if (i <= 0) {
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2091028476) != this)
							iterator.remove();
						else
							soundStream.markActive(-1431971607);
					}
					state = Priority2.LEVEL_SIX;
					pendingTransition = false;
				} else {
					// Set before the loop, and update's sweep reads LEVEL_FIVE to mark streams as
					// they reach volume 0.
					state = Priority2.LEVEL_FIVE;
					Iterator iterator = streams.iterator();
					while (iterator.hasNext()) {
						SoundStream soundStream = (SoundStream) iterator.next();
						if (soundStream.getSource(-2145853860) != this)
							iterator.remove();
						else
							soundStream.setVolumeFade(0.0F, i, 2136058873);
					}
				}
			} else {
				state = Priority2.LEVEL_SIX;
				pendingTransition = false;
			}
		}
	}

	public void storePayload(Object object) {
		payload = object;
	}

	void reset(byte unused) {
		source = null;
		state = Priority2.LEVEL_ZERO;
		pendingTransition = false;
		streams.clear();
		attachment = null;
		buffer = null;
		priority = -910811517;
		loopingFlag = false;
		loopCount = 0;
		fadeLevel = 0.0F;
		listener = null;
		volume = 0.0F;
		pan = 0.0F;
		holdTicks = 0;
		holdFlag = false;
		payload = null;
		delayTicks = 0;
		rate = 1.0F;
	}

	public Object getPayload() {
		return payload;
	}

	public Object fetchPayload() {
		return payload;
	}

	public Object currentPayload() {
		return payload;
	}

	public void releaseAll() {
		if (Priority2.LEVEL_SIX != state && Priority2.LEVEL_SEVEN != state) {
			stopAll(0, 1731278738);
		}
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2100419574) != this)
				iterator.remove();
			else
				soundStream.releaseSource(106491707);
		}
		reset((byte) 56);
		state = Priority2.LEVEL_NINE;
	}

	/**
	 * Same steps as update().
	 */
	public void update(byte unused) {
		if (state == Priority2.LEVEL_TWO) {
			TaskStatus cameraState = source.getSlot(1002987945);
			if (TaskStatus.DEFAULT_MODE == cameraState)
				state = Priority2.LEVEL_THREE;
		}

		if (Priority2.LEVEL_THREE == state && pendingTransition) {
			SoundStream soundStream = objectFactory.getSpriteAt(source.getGroup(-1783563213), -644534651);
			if (soundStream != null) {
				boolean bool = source.isLoaded(182904849);
				ResponseReader clientHelpers = new ResponseReader(this);
				boolean prepared = soundStream.prepareSource(bool ? null : source.readRaw(0, (byte) -5), bool ? clientHelpers : null, -127770667 * priority, (844610981 * delayTicks > 0) ? 0.0F : fadeLevel, false, loopingFlag, 1091093943 * loopCount, rate, this, (byte) 27);
				if (prepared) {
					state = Priority2.LEVEL_FOUR;
					soundStream.setVolumeListener(listener, (byte) 73);
					soundStream.setVolumeFade(fadeLevel, 844610981 * delayTicks, 1134447942);
					soundStream.pumpLocked(-2091675475);
					streams.add(soundStream);
					pendingTransition = false;
				} else {
					if (soundStream.getState(-779850533) == PacketDecoder.FINISHED)
						state = Priority2.LEVEL_SEVEN;
					soundStream.releaseSource(1407082912);
				}
			}
		}
		Iterator iterator = streams.iterator();
		boolean bool = true;
		for (;;) {
			if (!iterator.hasNext()) {
				if (bool && state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_FOUR.value && 1729577601 * state.value < 1729577601 * Priority2.LEVEL_SIX.value) {
					if (state == Priority2.LEVEL_FIVE)
						state = Priority2.LEVEL_SIX;
					else
						state = Priority2.LEVEL_SEVEN;
				}
				break;
			} else {
				SoundStream soundStream = (SoundStream) iterator.next();
				if (soundStream.getSource(-2135716743) != this)
					iterator.remove();
				else {
					if (Priority2.LEVEL_FIVE == state) {
						if (soundStream.getVolume(-716489946) == 0.0F)
							soundStream.markActive(-94388766);
						else
							bool = false;
					}
					if (!soundStream.isFinished((byte) -1) && !soundStream.isPlayingState((byte) 96))
						bool = false;
					else {
						soundStream.releaseSource(988056287);
						iterator.remove();
					}
				}
			}
		}
	}

	public void setPriority(int i) {
		priority = i * 910811517;
	}

	public void assignPriority(int i) {
		priority = i * 910811517;
	}

	/**
	 * Same body as tickHold(byte) and advanceHold.
	 */
	public void tickHold() {
		if ((774059717 * holdTicks > -1) && (!holdFlag))
			holdTicks -= 1241569293;

		if (774059717 * holdTicks == 0)
			play(-1358086901);
	}

	public void attachSource(Tickable soundSource) {
		source = soundSource;
		fadeLevel = 0.0F;
		state = Priority2.LEVEL_ONE;
	}

	public void moveToStopping() {
		if (!pendingTransition && Priority2.LEVEL_EIGHT != state && state != Priority2.LEVEL_NINE && state != Priority2.LEVEL_FIVE && state != Priority2.LEVEL_ZERO) {
			if (1729577601 * state.value <= Priority2.LEVEL_ONE.value * 1729577601 || 1729577601 * state.value >= Priority2.LEVEL_SIX.value * 1729577601)
				state = Priority2.LEVEL_TWO;
		}
	}

	public Tickable getSource() {
		return source;
	}

	public void setBuffer(Vector3 vector3) {
		buffer = vector3;
	}

	public void assignBuffer(Vector3 vector3) {
		buffer = vector3;
	}

	public void setType(Object object, int unused) {
		payload = object;
	}

	public Vector3 readBuffer() {
		return buffer;
	}

	public void setPosition(Vector3 vector3, byte unused) {
		buffer = vector3;
	}

	public Vector3 peekBuffer() {
		return buffer;
	}

	public void setPositional(boolean bool, int unused) {
	}

	public void discardFlag(boolean bool) {
	}

	public void setOwner(Object object, int unused) {
		attachment = object;
	}

	public float currentVolume() {
		return volume;
	}

	public float readVolume() {
		return volume;
	}

	public float getPan() {
		return pan;
	}

	public float fetchPan() {
		return pan;
	}

	public void assignVolume(float f) {
		volume = f;
	}

	/**
	 * The list starts empty. objectFactory is the one field reset never touches, and update needs
	 * it to obtain streams.
	 */
	public PlaybackState(NativeObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
		streams = new ArrayList();
	}

	public void setPan(float f) {
		pan = f;
	}

	public void assignPan(float f) {
		pan = f;
	}

	/**
	 * A true flag freezes the count in tickHold until isPlaying or consumeHold clears it.
	 */
	public void setHold(int i, boolean bool) {
		holdFlag = bool;
		holdTicks = i * 1241569293;
	}

	public boolean consumeHold() {
		holdFlag = false;
		if (774059717 * holdTicks != 0)
			return true;
		return false;
	}

	public void advanceHold() {
		if ((774059717 * holdTicks > -1) && (!holdFlag))
			holdTicks -= 1241569293;

		if (774059717 * holdTicks == 0)
			play(-977417214);
	}

	public void tickStreamDelays() {
		Iterator iterator = streams.iterator();

		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2106069552) == this)
				soundStream.decrementDelay(-1445956665);
		}
	}

	public void setFadeLevel(float f, int i) {
		fadeLevel = f;
		int updated = 0;
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SoundStream soundStream = (SoundStream) iterator.next();
			if (soundStream.getSource(-2075458015) != this)
				iterator.remove();
			else {
				soundStream.setVolumeFade(fadeLevel, i, 1695045959);
				updated++;
			}
		}
		// A fade that reached at least one stream leaves delayTicks as it was, so an older stored
		// delay still applies to the next stream update starts.
		if (updated == 0)
			delayTicks = 1946739245 * i;
	}

	public void setLooping(boolean bool, int i) {
		loopingFlag = bool;
		loopCount = i * -1525536761;
	}

	public void setRate(float f) {
		if (!(f < 0.0F))
			rate = f;
	}

	public void assignRate(float f) {
		if (!(f < 0.0F))
			rate = f;
	}

	public static void processLoadTasks(int unused) {
		// Walks CacheManager.slots; an entry whose buffer is ready has LoadState2.refreshEntry
		// called with its read id, and any other has its buffer prepared and updated.
		for (QueuedTask entry = (QueuedTask) CacheManager.slots.first((byte) 6); entry != null; entry = (QueuedTask) CacheManager.slots.next(140246825)) {
			if (entry.buffer.isReady(-1350976067))
				LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
			else {
				entry.buffer.prepare((byte) 2);
				try {
					entry.buffer.update((byte) 95);
				} catch (Exception exception) {
					// The exception is reported with the id as text and the entry refreshed as if
					// ready; the loop then goes on, and the binding step below still runs for this
					// entry.
					ChatMessageBuffer.reportError("" + -545370535 * entry.id, exception, (byte) -21);
					LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
				}
				// Entries that are bound or hidden skip this step; bound becomes true only when
				// both the VorbisStream and its AudioBufferPool exist, so a missing one is retried
				// on the next call.
				if (!entry.bound && !entry.hidden) {
					VorbisStream node = entry.buffer.getVorbisStream((short) 4988);
					if (node != null) {
						AudioBufferPool handler = node.getToggleControl((byte) 77);
						if (handler != null) {
							handler.bind(-1591867163 * entry.layout, -322276955);
							entry.bound = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null, not an empty map, for null or empty input; nodes are keyed by group, so a
	 * later node with the same group replaces an earlier one.
	 */
	public static Map mapByKey(DataNode[] handlers, byte unused) {
		if (handlers == null || handlers.length == 0)
			return null;
		HashMap hashmap = new HashMap();
		DataNode[] handlerArray = handlers;
		for (int index = 0; index < handlerArray.length; index++) {
			DataNode handler = handlerArray[index];
			hashmap.put(handler.group, handler);
		}
		return hashmap;
	}

	/**
	 * ObjectType.updateAreaSound's name for play (its twin SceneSprite.updateSprite calls play at
	 * the same place); the argument is not read.
	 */
	public void start(int unused) {
		play(unused);
	}

	/**
	 * The fade-out ObjectType.updateAreaSound gives a loop before releasing it: stopAll, which its
	 * twin SceneSprite.updateSprite calls at the same place (stopAll(100, ..) before the release).
	 */
	public void fadeOut(int ticks, int unused) {
		stopAll(ticks, unused);
	}
}
