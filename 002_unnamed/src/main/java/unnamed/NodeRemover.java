/*
 * Runs a software audio back end. The constructor builds a fixed pool of Voice objects for every
 * ClassTag in the config, two AudioSource outputs at 44100 and 22050 Hz, a Mixer, and two
 * maximum-priority threads that run the mix and stream tasks. Callers open VoiceHandle objects,
 * each bound to the source whose sample rate is closest to the requested one, and then write
 * sample bytes to them, query their status or detach them, each step under a lock on that handle's
 * source. Pooled voices are handed out by the acquire-style methods, which reserve the first FREE
 * voice under a lock on the channel map. The periodic passes update and re-sort each pool and stop
 * surplus voices from its end, and the shutdown methods drain every voice to FREE before setting
 * the stopping flag and joining both threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NodeRemover extends TaskSettings {

	/**
	 * Maps each ClassTag from the config to its fixed-size Voice array. The update passes sort
	 * these arrays in place, and the map is also the monitor that voice acquisition and shutdown
	 * lock on.
	 */
	HashMap channelsByKey;
	/**
	 * Holds the two AudioSource outputs in insertion order, with 44100 Hz first; the
	 * nearest-source searches keep the earlier one on ties.
	 */
	List sources;
	final static float scale = 2.0f;
	Mixer mixer;

	static int activeCount;

	Thread mixThread;
	/**
	 * Set true only by the shutdown methods, after every voice is FREE and before the threads are
	 * joined; volatile so other threads see the write without locking.
	 */
	volatile boolean stopping;

	Runnable mixTask;
	Thread streamThread;
	Runnable streamTask;

	/**
	 * Returns the source with the smallest absolute difference between its sampleRate and rate.
	 * The negative bestRate makes the first source win unconditionally, and the strict less-than
	 * keeps the earlier source on ties. For rate 32000 the distances are 12100 to 44100 and 9950
	 * to 22050, so the 22050 source is returned; for 33075 both distances are 11025 and the 44100
	 * source stays. An empty list returns null.
	 */
	AudioSource nearestSource(float rate) {
		float bestRate = -1.0F;
		float bestDistance = 3.4028235E38F;
		AudioSource best = null;
		Iterator iterator = this.sources.iterator();

		while(iterator.hasNext()) {
			AudioSource source = (AudioSource)iterator.next();
			float sourceRate = source.sampleRate;
			float distance = Math.abs(sourceRate - rate);
			if(bestRate < 0.0F || distance < bestDistance) {
				bestRate = sourceRate;
				bestDistance = distance;
				best = source;
			}
		}

		return best;
	}

	public NodeRemover(ConfigMap config) {
		try {
			this.stopping = false;
			this.sources = new ArrayList();
			this.streamTask = new StreamTask(this);
			this.mixTask = new MixTask(this);
			this.mixer = new Mixer(this);
			this.channelsByKey = new HashMap();
			// Each limit value becomes the length of that tag's Voice array, so a tag with limit 0
			// gets an empty array.
			Iterator keys = config.limits.keySet().iterator();

			ClassTag tag;
			while(keys.hasNext()) {
				tag = (ClassTag)keys.next();
				this.channelsByKey.put(tag, new Voice[((Integer)config.limits.get(tag)).intValue()]);
			}

			// A second pass over the new map fills the arrays, so every slot holds a Voice before
			// any thread starts.
			keys = this.channelsByKey.keySet().iterator();

			while(keys.hasNext()) {
				tag = (ClassTag)keys.next();
				Voice[] voices = (Voice[])this.channelsByKey.get(tag);

				for(int i = 0; i < voices.length; ++i) {
					// Every voice gets its own freshly created and configured reader; no reader is
					// shared between slots.
					BaseReader reader = new BitReader(2.0F);
					reader.configure(0, NpcTable.DEFAULT, Endianness.LITTLE, 2);
					voices[i] = new Voice(tag, 8192, 3, reader, this);
				}
			}

			// The 44100 Hz source is added first, and that order decides ties in the
			// nearest-source searches.
			AudioSource highRate = new AudioSource(this, 44100.0F, 32768);
			AudioSource lowRate = new AudioSource(this, 22050.0F, 16384);
			this.sources.add(highRate);
			this.sources.add(lowRate);
			this.mixThread = new Thread(this.mixTask);
			this.streamThread = new Thread(this.streamTask);
			// Priority 10 is Thread.MAX_PRIORITY. Both threads are started last, and Thread.start
			// makes all the field writes above visible to them.
			this.mixThread.setPriority(10);
			this.streamThread.setPriority(10);
			this.mixThread.start();
			this.streamThread.start();
		} catch(RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper with a context string; several
			// methods below follow the same pattern.
			throw ErrorWrapper.wrapError(e, "ael.<init>(" + ')');
		}
	}

	/**
	 * Runs a maintenance pass over every pool, but only for a negative guard. A non-negative guard
	 * returns at the first check it meets, or throws IllegalStateException inside the stopping
	 * loops. For each tag without the wide flag, the pass updates every voice and re-sorts the
	 * array with VoiceComparator when any voice reports needsSort. It then stops voices from the
	 * end of the array, as traced below.
	 */
	@Override
	public void processVoices(byte guard) {
		try {
			if(this.mixer != null) {
				if(guard >= 0) {
					return;
				}

				this.mixer.tick((byte) 51);
			}

			Set keys = this.channelsByKey.keySet();
			Iterator iterator = keys.iterator();

			while(iterator.hasNext()) {
				ClassTag tag = (ClassTag)iterator.next();
				Voice[] voices = (Voice[])this.channelsByKey.get(tag);
				if(!tag.wide) {
					if(guard >= 0) {
						return;
					}

					// resort accumulates with |=, so one voice needing a sort is enough, and every
					// voice is still updated.
					boolean resort = false;

					for(int i = 0; i < voices.length; ++i) {
						voices[i].update(573015979);
						resort |= voices[i].needsSort((byte) -114);
					}

					if(resort) {
						// The sort works in place, so it also changes the order in which the
						// acquire methods scan this array.
						Arrays.sort(voices, new VoiceComparator(this));
					}
				}

				int reserved = 6;
				int slot = voices.length - 1;

				// stop voices from the end of the list while their priority is negative
				boolean done = false;
				while(!done) {
					// Each step reads priority and state from the last unchecked slot. An empty
					// array makes this first read throw, and the catch below wraps the exception.
					float priority = voices[slot].getPriority(-1000858067);
					VoiceState state = voices[slot].getState(174875325);
					if(priority < 0.0F) {
						if(guard >= 0) {
							throw new IllegalStateException();
						}

						// A negative-priority voice is stopped when it is PLAYING, PAUSED or
						// QUEUED; any other state is left as it is.
						if(VoiceState.PLAYING != state) {
							if(guard >= 0) {
								return;
							}

							if(VoiceState.PAUSED == state) {
								voices[slot].stop(113691290);
							} else if(VoiceState.QUEUED == state) {
								if(guard >= 0) {
									return;
								}

								voices[slot].stop(113691290);
							}
						} else {
							voices[slot].stop(113691290);
						}
					} else {
						done = true;
					}

					// slot is decremented even on the step that set done, so afterwards it points
					// one below the first non-negative voice.
					if(--slot < 0) {
						done = true;
					}
				}

				// Example with 8 voices, where slots 7 and 6 have negative priority and slot 5
				// does not: the loop above stops 7 and 6, sets done at 5 and still decrements,
				// leaving slot at 4. The threshold is 8 - 6 = 2, so this loop stops any PLAYING
				// voice at slots 4, 3 and 2.
				if(slot >= voices.length - reserved) {
					// The slot >= 0 test keeps arrays with fewer than six voices from indexing
					// below zero.
					while(slot >= 0 && slot >= voices.length - reserved) {
						if(guard >= 0) {
							throw new IllegalStateException();
						}

						if(voices[slot].getState(30707619) == VoiceState.PLAYING) {
							if(guard >= 0) {
								return;
							}

							voices[slot].stop(72248655);
						}

						--slot;
					}
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.m(" + ')');
		}
	}

	/**
	 * Returns 0 for null or for any object that is not a VoiceHandle. Otherwise it reads the
	 * handle's status while holding its source's monitor, the same monitor that writes and
	 * detaches take.
	 */
	@Override
	public int voiceState(Object handle, int unused) {
		try {
			if(handle != null && handle instanceof VoiceHandle) {
				VoiceHandle voiceHandle = (VoiceHandle)handle;
				synchronized(voiceHandle.source) {
					return voiceHandle.getStatus((byte) -16);
				}
			} else {
				return 0;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.z(" + ')');
		}
	}

	/**
	 * Makes the same nearest-rate choice as nearestSource, except that guard must exceed 974725890
	 * once any source is examined, or IllegalStateException is thrown. Both callers here pass
	 * larger values, 2065833933 and 1828002931.
	 */
	AudioSource nearestSourceChecked(float rate, int guard) {
		try {
			float bestRate = -1.0F;
			float bestDistance = 3.4028235E38F;
			AudioSource best = null;
			Iterator iterator = this.sources.iterator();

			while(iterator.hasNext()) {
				if(guard <= 974725890) {
					throw new IllegalStateException();
				}

				AudioSource source = (AudioSource)iterator.next();
				float sourceRate = source.sampleRate;
				float distance = Math.abs(sourceRate - rate);
				if(!(bestRate < 0.0F)) {
					if(guard <= 974725890) {
						throw new IllegalStateException();
					}

					if(!(distance < bestDistance)) {
						continue;
					}
				}

				bestRate = sourceRate;
				bestDistance = distance;
				best = source;
			}

			return best;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.ay(" + ')');
		}
	}

	/**
	 * The requested rate is multiplied by multiplier before a source is chosen, so rate 22050 with
	 * multiplier 2 asks for 44100 and gets the 44100 Hz source. Channel counts below 2 are raised
	 * to 2. The format flag is true for DEFAULT or ALTERNATE, and the order flag is true only for
	 * BIG.
	 */
	@Override
	public Object openVoice(int channels, int multiplier, NpcTable format, Endianness order, int volume, float rate, int unused) {
		try {
			AudioSource source = this.nearestSourceChecked(rate * (float)multiplier, 2065833933);
			VoiceHandle handle = new VoiceHandle(this, source, volume, rate * (float)multiplier, 104252581 * format.code, channels < 2?2:channels, format == NpcTable.DEFAULT || format == NpcTable.ALTERNATE, Endianness.BIG == order);
			// Attaching under the source's monitor keeps it from interleaving with other code that
			// synchronizes on the same source.
			synchronized(handle.source) {
				handle.source.attach(handle, (short) 17408);
			}
			return handle;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.b(" + ')');
		}
	}

	/**
	 * Detaches the handle from its source under that source's monitor and ignores anything that is
	 * not a VoiceHandle. haltVoice, muteVoice, pauseVoice and disposeVoice below do the same and
	 * differ only in the int passed to detach.
	 */
	@Override
	public void releaseVoice(Object handle) {
		if(handle != null && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.source.detach(voiceHandle, -802275571);
			}
		}

	}

	/**
	 * Passes the byte range to the handle's write under its source's monitor, and silently drops
	 * anything that is not a VoiceHandle. writeSamples, pushSamples, feedSamples and queueSamples
	 * below make the same call.
	 */
	@Override
	public void writeVoice(Object handle, byte[] data, int offset, int length, byte unused) {
		try {
			if(null != handle && handle instanceof VoiceHandle) {
				VoiceHandle voiceHandle = (VoiceHandle)handle;
				synchronized(voiceHandle.source) {
					voiceHandle.write(data, offset, length, (short) 255);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.y(" + ')');
		}
	}

	/**
	 * Every mixer getter in this class returns the single Mixer built in the constructor.
	 */
	@Override
	public Mixer getMixer() {
		return this.mixer;
	}

	/**
	 * Gives the same result as voiceState, without the error wrapping.
	 */
	@Override
	public int getVoiceStatus(Object handle) {
		if(handle != null && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				return voiceHandle.getStatus((byte) -4);
			}
		} else {
			return 0;
		}
	}

	@Override
	public Mixer getMixerFor(int unused) {
		try {
			return this.mixer;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.x(" + ')');
		}
	}

	/**
	 * Stops and resets every non-FREE voice in one locked pass, then polls until all voices are
	 * FREE. Only then does it set stopping and join both threads, so the threads are still alive
	 * while the polling runs.
	 */
	@Override
	public void shutdown() {
		HashMap channels = this.getChannelMap(1845617204);
		boolean finished;

		synchronized(channels) {
			Iterator iterator = channels.keySet().iterator();

			while(iterator.hasNext()) {
				ClassTag tag = (ClassTag)iterator.next();
				Voice[] voices = (Voice[])channels.get(tag);

				for(int i = 0; i < voices.length; ++i) {
					if(voices[i].getState(264532326) != VoiceState.FREE) {
						voices[i].stop(-742329147);
						voices[i].reset(-1199576573);
					}
				}
			}

			// Starting at false forces at least one polling pass.
			finished = false;
		}

		// wait until every voice has returned to the free state
		while(!finished) {
			// Each pass first assumes the drain is done, then clears the flag for any voice that
			// is still not FREE and updates that voice. There is no time limit, so a single voice
			// that never reaches FREE keeps this loop running.
			finished = true;
			// The map lock is taken once per pass and released across the 10 ms sleep, so the
			// acquire methods, which lock the same map, can run between passes.
			synchronized(channels) {
				Iterator iterator = channels.keySet().iterator();

				while(iterator.hasNext()) {
					ClassTag tag = (ClassTag)iterator.next();
					Voice[] voices = (Voice[])channels.get(tag);

					for(int i = 0; i < voices.length; ++i) {
						if(voices[i].getState(-543431824) != VoiceState.FREE) {
							voices[i].update(2138224558);
							finished = false;
						}
					}
				}
			}

			TimerControl.sleep(10L);
		}

		this.stopping = true;

		try {
			// An interrupted join prints the stack trace and moves on to the next join without
			// waiting any further.
			this.mixThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			this.streamThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs the same maintenance pass as processVoices, with no guard checks and a different tick
	 * argument; pauseVoices, silenceVoices and resumeVoices repeat it with their own arguments.
	 * From the end of each array, negative-priority voices are stopped when they are PLAYING,
	 * PAUSED or QUEUED.
	 */
	@Override
	public void flushVoices() {
		if(this.mixer != null) {
			this.mixer.tick((byte) 1);
		}

		Set keys = this.channelsByKey.keySet();
		Iterator iterator = keys.iterator();

		while(iterator.hasNext()) {
			ClassTag tag = (ClassTag)iterator.next();
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(!tag.wide) {
				boolean resort = false;

				for(int i = 0; i < voices.length; ++i) {
					voices[i].update(-18002201);
					resort |= voices[i].needsSort((byte) -84);
				}

				if(resort) {
					Arrays.sort(voices, new VoiceComparator(this));
				}
			}

			int reserved = 6;
			int slot = voices.length - 1;

			boolean done = false;
			while(!done) {
				float priority = voices[slot].getPriority(1775545308);
				VoiceState state = voices[slot].getState(-575944616);
				if(priority >= 0.0F) {
					done = true;
				} else if(VoiceState.PLAYING == state || VoiceState.PAUSED == state || VoiceState.QUEUED == state) {
					voices[slot].stop(1212975239);
				}

				if(--slot < 0) {
					done = true;
				}
			}

			if(slot >= voices.length - reserved) {
				// Stops PLAYING voices from the current slot down to index voices.length - 6, the
				// same range as in processVoices.
				while(slot >= voices.length - reserved) {
					if(voices[slot].getState(281762059) == VoiceState.PLAYING) {
						voices[slot].stop(1526296179);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Runs the same pass as flushVoices, with tick argument 9.
	 */
	@Override
	public void pauseVoices() {
		if(this.mixer != null) {
			this.mixer.tick((byte) 9);
		}

		Set keys = this.channelsByKey.keySet();
		Iterator iterator = keys.iterator();

		while(iterator.hasNext()) {
			ClassTag tag = (ClassTag)iterator.next();
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(!tag.wide) {
				boolean resort = false;

				for(int i = 0; i < voices.length; ++i) {
					voices[i].update(1075383667);
					resort |= voices[i].needsSort((byte) -45);
				}

				if(resort) {
					Arrays.sort(voices, new VoiceComparator(this));
				}
			}

			int reserved = 6;
			int slot = voices.length - 1;

			boolean done = false;
			while(!done) {
				float priority = voices[slot].getPriority(-1719956699);
				VoiceState state = voices[slot].getState(-785322857);
				if(priority >= 0.0F) {
					done = true;
				} else if(VoiceState.PLAYING == state || VoiceState.PAUSED == state || VoiceState.QUEUED == state) {
					voices[slot].stop(1413103647);
				}

				if(--slot < 0) {
					done = true;
				}
			}

			if(slot >= voices.length - reserved) {
				while(slot >= voices.length - reserved) {
					if(voices[slot].getState(-1980206593) == VoiceState.PLAYING) {
						voices[slot].stop(361389857);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Runs the same pass as flushVoices, with tick argument 118.
	 */
	@Override
	public void silenceVoices() {
		if(this.mixer != null) {
			this.mixer.tick((byte) 118);
		}

		Set keys = this.channelsByKey.keySet();
		Iterator iterator = keys.iterator();

		while(iterator.hasNext()) {
			ClassTag tag = (ClassTag)iterator.next();
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(!tag.wide) {
				boolean resort = false;

				for(int i = 0; i < voices.length; ++i) {
					voices[i].update(1609564118);
					resort |= voices[i].needsSort((byte) -2);
				}

				if(resort) {
					Arrays.sort(voices, new VoiceComparator(this));
				}
			}

			int reserved = 6;
			int slot = voices.length - 1;

			boolean done = false;
			while(!done) {
				float priority = voices[slot].getPriority(1575597293);
				VoiceState state = voices[slot].getState(-360200187);
				if(priority >= 0.0F) {
					done = true;
				} else if(VoiceState.PLAYING == state || VoiceState.PAUSED == state || VoiceState.QUEUED == state) {
					voices[slot].stop(2080272810);
				}

				if(--slot < 0) {
					done = true;
				}
			}

			if(slot >= voices.length - reserved) {
				while(slot >= voices.length - reserved) {
					if(voices[slot].getState(-218763471) == VoiceState.PLAYING) {
						voices[slot].stop(-1850984934);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Runs the same pass as flushVoices, with tick argument 7.
	 */
	@Override
	public void resumeVoices() {
		if(this.mixer != null) {
			this.mixer.tick((byte) 7);
		}

		Set keys = this.channelsByKey.keySet();
		Iterator iterator = keys.iterator();

		while(iterator.hasNext()) {
			ClassTag tag = (ClassTag)iterator.next();
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(!tag.wide) {
				boolean resort = false;

				for(int i = 0; i < voices.length; ++i) {
					voices[i].update(-95523570);
					resort |= voices[i].needsSort((byte) -74);
				}

				if(resort) {
					Arrays.sort(voices, new VoiceComparator(this));
				}
			}

			int reserved = 6;
			int slot = voices.length - 1;

			boolean done = false;
			while(!done) {
				float priority = voices[slot].getPriority(1912208036);
				VoiceState state = voices[slot].getState(-1276599629);
				if(priority >= 0.0F) {
					done = true;
				} else if(VoiceState.PLAYING == state || VoiceState.PAUSED == state || VoiceState.QUEUED == state) {
					voices[slot].stop(-613132699);
				}

				if(--slot < 0) {
					done = true;
				}
			}

			if(slot >= voices.length - reserved) {
				while(slot >= voices.length - reserved) {
					if(voices[slot].getState(496554575) == VoiceState.PLAYING) {
						voices[slot].stop(-662975790);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Uses the same source choice and handle setup as openVoice, without the error wrapping.
	 */
	@Override
	public Object openVoiceUnbuffered(int channels, int multiplier, NpcTable format, Endianness order, int volume, float rate) {
		AudioSource source = this.nearestSourceChecked(rate * (float)multiplier, 1828002931);
		VoiceHandle handle = new VoiceHandle(this, source, volume, rate * (float)multiplier, 104252581 * format.code, channels < 2?2:channels, format == NpcTable.DEFAULT || format == NpcTable.ALTERNATE, Endianness.BIG == order);
		synchronized(handle.source) {
			handle.source.attach(handle, (short) -14797);
			return handle;
		}
	}

	/**
	 * Reserves and returns the first FREE voice in the tag's array, scanning in the array's
	 * current sorted order. The state check and the reserve both run under the map's monitor, so
	 * no other caller synchronized on the map can run between them. Returns null for an unknown
	 * tag or when no voice is FREE. acquireVoice, claimVoice and acquireFreeVoice do the same.
	 */
	@Override
	public Voice findFreeVoice(ClassTag tag) {
		synchronized(this.channelsByKey) {
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(voices == null) {
				return null;
			} else {
				for(int i = 0; i < voices.length; ++i) {
					Voice voice = voices[i];
					if(voice.getState(194817936) == VoiceState.FREE) {
						voice.reserve(309943225);
						return voice;
					}
				}

				return null;
			}
		}
	}

	@Override
	public Voice acquireVoice(ClassTag tag) {
		synchronized(this.channelsByKey) {
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(voices == null) {
				return null;
			} else {
				for(int i = 0; i < voices.length; ++i) {
					Voice voice = voices[i];
					if(voice.getState(-866837106) == VoiceState.FREE) {
						voice.reserve(1613668998);
						return voice;
					}
				}

				return null;
			}
		}
	}

	@Override
	public Voice claimVoice(ClassTag tag) {
		synchronized(this.channelsByKey) {
			Voice[] voices = (Voice[])this.channelsByKey.get(tag);
			if(voices == null) {
				return null;
			} else {
				for(int i = 0; i < voices.length; ++i) {
					Voice voice = voices[i];
					if(voice.getState(279577476) == VoiceState.FREE) {
						voice.reserve(-799267476);
						return voice;
					}
				}

				return null;
			}
		}
	}

	/**
	 * Always returns null, and decodeHandle does the same.
	 */
	@Override
	Object createHandle(SceneNode node) {
		return null;
	}

	@Override
	public Mixer getDefaultMixer() {
		return this.mixer;
	}

	@Override
	public Mixer getOutputMixer() {
		return this.mixer;
	}

	/**
	 * Runs the same drain-then-join sequence as shutdown, with runtime failures wrapped.
	 */
	@Override
	public void shutdownThreads(byte unused) {
		try {
			HashMap channels = this.getChannelMap(1845617204);
			boolean finished;

			synchronized(channels) {
				Iterator iterator = channels.keySet().iterator();

				while(iterator.hasNext()) {
					ClassTag tag = (ClassTag)iterator.next();
					Voice[] voices = (Voice[])channels.get(tag);

					for(int i = 0; i < voices.length; ++i) {
						if(voices[i].getState(-1702732008) != VoiceState.FREE) {
							voices[i].stop(453689063);
							voices[i].reset(1753267365);
						}
					}
				}

				finished = false;
			}

			// wait until every voice has returned to the free state
			while(!finished) {
				finished = true;
				synchronized(channels) {
					Iterator iterator = channels.keySet().iterator();

					while(iterator.hasNext()) {
						ClassTag tag = (ClassTag)iterator.next();
						Voice[] voices = (Voice[])channels.get(tag);

						for(int i = 0; i < voices.length; ++i) {
							if(voices[i].getState(-1104337269) != VoiceState.FREE) {
								voices[i].update(-444237862);
								finished = false;
							}
						}
					}
				}

				TimerControl.sleep(10L);
			}

			this.stopping = true;

			try {
				this.mixThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				this.streamThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.w(" + ')');
		}
	}

	@Override
	public void writeSamples(Object handle, byte[] data, int offset, int length) {
		if(null != handle && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.write(data, offset, length, (short) 255);
			}
		}

	}

	@Override
	public void pushSamples(Object handle, byte[] data, int offset, int length) {
		if(null != handle && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.write(data, offset, length, (short) 255);
			}
		}

	}

	@Override
	public void haltVoice(Object handle) {
		if(handle != null && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.source.detach(voiceHandle, -62740220);
			}
		}

	}

	@Override
	public void muteVoice(Object handle) {
		if(handle != null && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.source.detach(voiceHandle, 503289198);
			}
		}

	}

	@Override
	public void pauseVoice(Object handle) {
		if(handle != null && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.source.detach(voiceHandle, -195651248);
			}
		}

	}

	@Override
	public void disposeVoice(Object handle, byte unused) {
		try {
			if(handle != null && handle instanceof VoiceHandle) {
				VoiceHandle voiceHandle = (VoiceHandle)handle;
				synchronized(voiceHandle.source) {
					voiceHandle.source.detach(voiceHandle, -757417020);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.d(" + ')');
		}
	}

	/**
	 * Returns the live channel map, not a copy, and the shutdown methods lock this same object;
	 * channelMap does the same.
	 */
	HashMap getChannelMap(int unused) {
		try {
			return this.channelsByKey;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.as(" + ')');
		}
	}

	@Override
	public void feedSamples(Object handle, byte[] data, int offset, int length) {
		if(null != handle && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.write(data, offset, length, (short) 255);
			}
		}

	}

	@Override
	public void queueSamples(Object handle, byte[] data, int offset, int length) {
		if(null != handle && handle instanceof VoiceHandle) {
			VoiceHandle voiceHandle = (VoiceHandle)handle;
			synchronized(voiceHandle.source) {
				voiceHandle.write(data, offset, length, (short) 255);
			}
		}

	}

	@Override
	public Voice acquireFreeVoice(ClassTag tag, int unused) {
		try {
			synchronized(this.channelsByKey) {
				Voice[] voices = (Voice[])this.channelsByKey.get(tag);
				if(voices == null) {
					return null;
				} else {
					for(int i = 0; i < voices.length; ++i) {
						Voice voice = voices[i];
						if(voice.getState(-1963504769) == VoiceState.FREE) {
							voice.reserve(-150573338);
							return voice;
						}
					}

					return null;
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.j(" + ')');
		}
	}

	HashMap channelMap() {
		return this.channelsByKey;
	}

	@Override
	Object decodeHandle(SceneNode node, byte unused) {
		try {
			return null;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.g(" + ')');
		}
	}

	/**
	 * Makes exactly the same selection as nearestSource.
	 */
	AudioSource nearestSourceFast(float rate) {
		float bestRate = -1.0F;
		float bestDistance = 3.4028235E38F;
		AudioSource best = null;
		Iterator iterator = this.sources.iterator();

		while(iterator.hasNext()) {
			AudioSource source = (AudioSource)iterator.next();
			float sourceRate = source.sampleRate;
			float distance = Math.abs(sourceRate - rate);
			if(bestRate < 0.0F || distance < bestDistance) {
				bestRate = sourceRate;
				bestDistance = distance;
				best = source;
			}
		}

		return best;
	}

	/**
	 * Unlinks node, then scans GameClient.nodeList from its first element for an entry whose key
	 * KeyMatcher.matches against node's key. The first match is linked with node through
	 * NodeLinker, and the method returns. If the scan reaches null, node is added to the list
	 * instead. A guard of 2 throws IllegalStateException as soon as a non-null entry is examined.
	 */
	static void attachSource(CacheNode node, byte guard) {
		try {
			boolean linked = false;
			node.unlink((byte) 85);
			CacheNode other = (CacheNode)GameClient.nodeList.first(1231347573);

			while(true) {
				if(null != other) {
					if(guard == 2) {
						throw new IllegalStateException();
					}

					if(!KeyMatcher.matches(node.getKey((byte) -56), other.getKey((byte) 79), 1483969865)) {
						other = (CacheNode)GameClient.nodeList.next((byte) -53);
						continue;
					}

					if(guard == 2) {
						throw new IllegalStateException();
					}

					NodeLinker.link(node, other, (byte) 2);
					linked = true;
				}

				// no node with a matching key was found, so add it to the list
				if(!linked) {
					GameClient.nodeList.add(node, (byte) 114);
				}

				// Every path through the while(true) either continues the scan or reaches this
				// return, after linking or after adding.
				return;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ael.l(" + ')');
		}
	}
}
