package unnamed;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Groups particle emitters and source effects that are synced from per-frame transform and overlay
 * arrays, advanced in time, and collected into one reusable ModelBatch. A group comes from the
 * pool or the constructor through reinit, and it stays disposed after any reset/dispose variant.
 */
public class EffectGroup {

	public boolean disposed = false;

	// Model batch for rendering.
	ModelBatch batch;

	// Slot list for particles.
	EmitterSlot[] emitterSlots;

	/**
	 * Every advance call recomputes this from the two timestamps, so freeze() or unfreeze() called
	 * between advances does not carry over.
	 */
	boolean frozen = false;

	// Last update timestamp.
	long lastTime;

	// Advance timestamp.
	long advancedTime;


	int slotCount = 0;

	// List of the particle emitters.
	List emitters = new LinkedList();

	// Number of emitters.
	int effectCount = 0;


	// List of the source effects.
	List sources = new LinkedList();

	// Number of sources.
	int sourceCount = 0;


	/**
	 * When set, the next advance spawns each emitter's initial particles before the regular time
	 * step, then clears it.
	 */
	boolean needsInit = false;

	// Match flags for effect and source slots.
	static boolean[] emitterUsed = new boolean[64];
	/**
	 * These flags are static, so every group shares them. An index is a position in the array
	 * passed to the current sync call, and each sync resets the flags first, so syncs on two
	 * groups must not interleave.
	 */
	static boolean[] sourceUsed = new boolean[16];

	int priority;

	boolean reinitFlag = false;


	EffectGroup(int time, boolean flag) {
		// Create batch and slot list.
		batch = new ModelBatch();
		// The slot array is fixed at 8192 entries, and every collectScene variant scans all of
		// them on each call.
		emitterSlots = new EmitterSlot[8192];

		// Reinitialize.
		reinit(time, flag);
	}

	public ModelBatch collectScene() {
		// Refill the batch with slots that have an emitter.
		batch.sceneBuffer.clear(429703331);
		// The buffer is cleared first so that repeated calls never add a slot twice. Empty slots
		// and slots without an emitter are skipped.
		for (int i = 0; i < emitterSlots.length; i++) {
			if (emitterSlots[i] == null
					|| emitterSlots[i].emitter == null) {
				continue;
			}

			batch.sceneBuffer.addSlot(emitterSlots[i], (byte) -3);
		}

		return batch;
	}

	/**
	 * Recycle group for new use.
	 * @param time System time
	 */
	void reinit(int time, boolean flag) {
		// This registers the group in activeGroups on both construction and pool reuse. The two
		// timestamps are set equal, so the next advance starts unfrozen and its step is measured
		// from this time.
		EffectManager.activeGroups.add(this);

		lastTime = time;
		advancedTime = time;

		needsInit = true;

		reinitFlag = flag;
	}

	/**
	 * Synchronize source effects.
	 *
	 * @param overlays
	 *            Current source effect list
	 * @param keep
	 *            Keep unmatched sources
	 */
	void syncSources(OverlayWidth[] overlays, boolean keep) {
		// Check active sources.
		for (int i = 0; i < 16; i++) {
			// Reset slot flag.
			sourceUsed[i] = false;
		}

		Iterator iterator = sources.iterator();
		// A source is kept when its overlay is identical to an array element or to that element's
		// parent. Matching uses == only, not equals.
		nextSource: while (iterator.hasNext()) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Check for valid source effect slot.
			if (overlays != null) {
				for (int i = 0; i < overlays.length; i++) {
					// Synchronize with current list.
					if (source.overlay == overlays[i]
							|| source.overlay == overlays[i].parent) {
						// Mark as used.
						sourceUsed[i] = true;
						source.markUsed((byte) -91);

						// Proceed to next.
						continue nextSource;
					}
				}
			}

			// Dispose unless kept.
			if (!keep) {
				// Remove from the source list.
				iterator.remove();

				// Update source count.
				sourceCount--;

				// Check for orphaned effect.
				if (source.canRelease((byte) -81)) {
					// Detach for orphaned effects.
					source.detach(659339561);
					SkillTable.effectCount -= 1901530303;
				}
			}
		}

		// Check effects registrations.
		if (overlays != null) {
			// At most 16 overlay positions are considered, and adding stops once the group holds
			// 16 sources. Any overlays beyond that are ignored for this call.
			for (int i = 0; i < overlays.length
					&& i != 16
					&& sourceCount != 16; i++) {
				if (sourceUsed[i] == false) {
					SourceEffect source = null;

					// Register type 1 sources in the effect pool.
					if (overlays[i].getDef(538978052).type * 932083021 == 1
							// Check pool limit.
							&& SkillTable.effectCount * 702178111 < 32) {
						// Only type-1 definitions go into the shared effect pool, and only while
						// the shared count is under its limit.
						source = new SourceEffect(overlays[i], this);
						EffectManager.effectPool.put(source,
								overlays[i].layer * 1142502183);
						SkillTable.effectCount += 1901530303;
					}

					// Non-type-1 overlays, and type-1 overlays refused because the pool is full,
					// get a source that is not in the pool.
					if (source == null) {
						// Create a new source.
						source = new SourceEffect(overlays[i], this);
					}

					// Add to the source list.
					sources.add(source);
					sourceCount++;

					// Mark as used.
					sourceUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Get effect group instance with initialization.
	 * @param time System time
	 */
	public static EffectGroup acquire(int time, boolean flag) {
		// The pool is a ring buffer that is non-empty while tail differs from head. Head advances
		// by one and is masked so it wraps to the start of the ring.
		if (SkillTable.queueTail * -233484019 != SkillTable.queueHead * -571946531) {
			// Get pooled group.
			EffectGroup group = EffectManager.effectGroups[EffectManager.queueHead * -571946531];

			// Increment head.
			SkillTable.queueHead = (SkillTable.queueHead * -571946531 + 1
					& MaskTable.masks[SkillTable.sizeLevel * 1245313809]) * -637413771;

			// Reinitialize.
			group.reinit(time, flag);

			return group;
		}

		// Create new group.
		return new EffectGroup(time, flag);
	}

	// Mark the group as frozen.
	public void freeze() {
		frozen = true;
	}

	// Collect active particles to the model batch.
	public ModelBatch collectSceneAlt() {
		// Refill the batch with slots that have an emitter.
		batch.sceneBuffer.clear(-90953607);
		for (int i = 0; i < emitterSlots.length; i++) {
			if (emitterSlots[i] == null
					|| emitterSlots[i].emitter == null) {
				continue;
			}

			batch.sceneBuffer.addSlot(emitterSlots[i], (byte) 4);
		}

		return batch;
	}

	/**
	 * All the setLastTime variants only overwrite lastTime. A later update also overwrites it with
	 * currTime.
	 */
	public void setLastTime(long time) {
		lastTime = time;
	}

	public void setLastTimeCopy(long time) {
		lastTime = time;
	}

	// Synchronize the group with the current effect lists.
	public void update(DrawTarget2 target,
			long currTime,
			Transform[] transforms,
			OverlayWidth[] overlays,
			boolean stop) {
		// Exclude disposed groups.
		if (!disposed) {
			// Update effects.
			syncEffects(target, transforms, stop);

			// Update sources.
			syncSources(overlays, stop);

			// Update timestamps.
			lastTime = currTime;
		}
	}

	// Recover from freezed state.
	void unfreeze() {
		frozen = false;
	}

	void clearFrozen() {
		frozen = false;
	}

	/*
	 * Advance emitters by time.
	 *
	 * @param target
	 *            Render target
	 * @param time
	 *            System time
	 */
	boolean advance(DrawTarget2 target, long time) {
		// A call is frozen when an update moved lastTime since the last advance. If no update
		// arrived for more than 750 ms, the group resets and returns false. For example, with
		// lastTime 1000, time 1750 continues and time 1751 expires.
		int step;
		ParticleEmitter emitter;
		Iterator iterator;

		// Freeze when the update and advance timestamps differ.
		if (lastTime != advancedTime) {
			// Mark as freezed.
			freeze();
		} else {
			// Clear freeze.
			clearFrozen();
		}

		// Destroy group after 750 ms without update.
		if (time - lastTime > 750l) {
			// Immediately dispose data.
			reset();

			// Report the group as expired.
			return false;
		}

		// The step is the time since the last advance, taken before any initial spawning. For
		// example, advancedTime 2000 and time 2016 give a step of 16. The cast to int truncates
		// very long gaps.
		step = (int) (time - advancedTime);

		// Check initialization flag.
		if (needsInit) {
			// Reset emitters.
			iterator = emitters.iterator();
			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();

				// Spawn initial particles.
				for (int i = 0; i < emitter.def.count * 52632525; i++) {
					// Initial spawning calls the emitter def.count times with a step of 1 each, so
					// new emitters already hold particles before the regular step runs.
					emitter.spawnParticlesOffset(target, time,
							1,
							!frozen, 1986014239);
				}
			}

			// Reset flag.
			needsInit = false;
		}

		// Advance all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Update particles.
			emitter.spawnParticlesOffset(target, time, step,
					!frozen, 1877730094);
		}

		// Update timestamp.
		advancedTime = time;

		// True means the group is still alive. False has already released all of its data.
		return true;
	}

	/**
	 * Only the first argument is stored, and the other four are ignored. The same holds for every
	 * setPriority variant.
	 */
	public void setLayer(int newPriority, int second, int third, int fourth, int fifth) {
		priority = newPriority;
	}

	/*
	 * Add effect data to the render queue.
	 *
	 * @param renderer
	 *            Model renderer
	 * @param target
	 *            Render target
	 */
	void drawEffects(ModelRenderer renderer, DrawTarget2 target) {
		// The scene buffer is cleared first, so slots gathered by collectScene are dropped before
		// each emitter draws at advancedTime.
		ParticleEmitter emitter;
		Iterator iterator;

		// Clear buffer.
		batch.sceneBuffer.clear(1331433486);

		// Update all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Render effect.
			emitter.drawParticles(renderer,
					target,
					advancedTime);
		}
	}

	public ModelBatch getScene() {
		return batch;
	}

	public static EffectGroup acquireFromPool(int time, boolean flag) {
		if (SkillTable.queueTail * -233484019 != SkillTable.queueHead * -571946531) {
			// Get pooled group.
			EffectGroup group = EffectManager.effectGroups[EffectManager.queueHead * -571946531];

			// Increment head.
			SkillTable.queueHead = (SkillTable.queueHead * -571946531 + 1
					& MaskTable.masks[SkillTable.sizeLevel * 1245313809]) * -637413771;

			// Reinitialize.
			group.reinit(time, flag);

			return group;
		}

		// Create new group.
		return new EffectGroup(time, flag);
	}

	public static EffectGroup takeFromPool(int time, boolean flag) {
		if (SkillTable.queueTail * -233484019 != SkillTable.queueHead * -571946531) {
			// Get pooled group.
			EffectGroup group = EffectManager.effectGroups[EffectManager.queueHead * -571946531];

			// Increment head.
			SkillTable.queueHead = (SkillTable.queueHead * -571946531 + 1
					& MaskTable.masks[SkillTable.sizeLevel * 1245313809]) * -637413771;

			// Reinitialize.
			group.reinit(time, flag);

			return group;
		}

		// Create new group.
		return new EffectGroup(time, flag);
	}

	public void setLastTimeNow(long time) {
		lastTime = time;
	}

	public void requestInit() {
		needsInit = true;
	}

	public void requestReinit() {
		needsInit = true;
	}

	public void requestRebuild() {
		needsInit = true;
	}

	// Dispose effect group data.
	void dispose() {
		// Mark as disposed.
		disposed = true;

		// Detach type 1 sources.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			// Only type-1 sources are detached here, since only that type is placed in the shared
			// effect pool during sync.
			SourceEffect source = (SourceEffect) iterator.next();

			// Detach from source effect.
			if (source.def.type * 932083021 == 1) {
				source.detach(963444591);
			}
		}

		// Release all slots.
		for (int i = 0; i < emitterSlots.length; i++) {
			// Clear slot.
			if (emitterSlots[i] != null) {
				// Each slot is released before its reference is dropped.
				emitterSlots[i].release();
				emitterSlots[i] = null;
			}
		}

		// Reset counter.
		slotCount = 0;

		// Clear effect list.
		emitters = new LinkedList();
		// The lists are replaced, not cleared, and the counters are reset to match. Because
		// disposed stays true, update and updateLive then do nothing for this group.
		effectCount = 0;

		// Clear source list.
		sources = new LinkedList();
		sourceCount = 0;
	}

	void disposeAll() {
		// Mark as disposed.
		disposed = true;

		// Detach type 1 sources.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Detach from source effect.
			if (source.def.type * 932083021 == 1) {
				source.detach(1336395258);
			}
		}

		// Release all slots.
		for (int i = 0; i < emitterSlots.length; i++) {
			// Clear slot.
			if (emitterSlots[i] != null) {
				emitterSlots[i].release();
				emitterSlots[i] = null;
			}
		}

		// Reset counter.
		slotCount = 0;

		// Clear effect list.
		emitters = new LinkedList();
		effectCount = 0;

		// Clear source list.
		sources = new LinkedList();
		sourceCount = 0;
	}

	// Dispose effect group data (alt).
	void clearAll() {
		// Mark as disposed.
		disposed = true;

		// Detach type 1 sources.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Detach from source effect.
			if (source.def.type * 932083021 == 1) {
				source.detach(1966058329);
			}
		}

		// Release all slots.
		for (int i = 0; i < emitterSlots.length; i++) {
			// Clear slot.
			if (emitterSlots[i] != null) {
				emitterSlots[i].release();
				emitterSlots[i] = null;
			}
		}

		// Reset counter.
		slotCount = 0;

		// Clear effect list.
		emitters = new LinkedList();
		effectCount = 0;

		// Clear source list.
		sources = new LinkedList();
		sourceCount = 0;
	}

	void releaseAll() {
		// Mark as disposed.
		disposed = true;

		// Detach type 1 sources.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Detach from source effect.
			if (source.def.type * 932083021 == 1) {
				source.detach(1881301563);
			}
		}

		// Release all slots.
		for (int i = 0; i < emitterSlots.length; i++) {
			// Clear slot.
			if (emitterSlots[i] != null) {
				emitterSlots[i].release();
				emitterSlots[i] = null;
			}
		}

		// Reset counter.
		slotCount = 0;

		// Clear effect list.
		emitters = new LinkedList();
		effectCount = 0;

		// Clear source list.
		sources = new LinkedList();
		sourceCount = 0;
	}

	public void freezeNow() {
		frozen = true;
	}

	/**
	 * advance and its variants call this on expiry. The body matches dispose.
	 */
	void reset() {
		// Mark as disposed.
		disposed = true;

		// Detach type 1 sources.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Detach from source effect.
			if (source.def.type * 932083021 == 1) {
				source.detach(1672069447);
			}
		}

		// Release all slots.
		for (int i = 0; i < emitterSlots.length; i++) {
			// Clear slot.
			if (emitterSlots[i] != null) {
				emitterSlots[i].release();
				emitterSlots[i] = null;
			}
		}

		// Reset counter.
		slotCount = 0;

		// Clear effect list.
		emitters = new LinkedList();
		effectCount = 0;

		// Clear source list.
		sources = new LinkedList();
		sourceCount = 0;
	}


	/*
	 * Recover from freezed state.
	 */
	void thaw() {
		frozen = false;
	}

	/*
	 * Recover from freeze.
	 */
	void resume() {
		// Clear freezed flag.
		frozen = false;
	}

	/*
	 * Advance emitters by time.
	 *
	 * @param target
	 *            Render target
	 * @param time
	 *            System time
	 */
	boolean advanceTimed(DrawTarget2 target, long time) {
		// This has the same rules as advance: timestamps decide the frozen state, there is a 750
		// ms expiry, and initial spawning happens before the step.
		int step;
		ParticleEmitter emitter;
		Iterator iterator;

		// Freeze when the update and advance timestamps differ.
		if (lastTime != advancedTime) {
			// Mark as freezed.
			freeze();
		} else {
			// Clear freeze.
			clearFrozen();
		}

		// Destroy group after 750 ms without update.
		if (time - lastTime > 750l) {
			// Immediately dispose data.
			reset();

			// Report the group as expired.
			return false;
		}

		step = (int) (time - advancedTime);

		// Check initialization flag.
		if (needsInit) {
			// Reset emitters.
			iterator = emitters.iterator();
			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();

				// Spawn initial particles.
				for (int i = 0; i < emitter.def.count * 52632525; i++) {
					emitter.spawnParticlesOffset(target, time,
							1,
							!frozen, 2005125651);
				}
			}

			// Reset flag.
			needsInit = false;
		}

		// Advance all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Update particles.
			emitter.spawnParticlesOffset(target, time, step,
					!frozen, 2115624069);
		}

		// Update timestamp.
		advancedTime = time;

		return true;
	}
	public void requestStart() {
		needsInit = true;
	}

	public ModelBatch collectSceneOnce() {

		// Refill the batch with slots that have an emitter.
		batch.sceneBuffer.clear(155607300);
		for (int i = 0; i < emitterSlots.length; i++) {
			if (emitterSlots[i] == null
					|| emitterSlots[i].emitter == null) {
				continue;
			}

			batch.sceneBuffer.addSlot(emitterSlots[i], (byte) -71);
		}

		return batch;
	}

	/**
	 * Synchronize with current effect list.
	 * @param target     Render target.
	 * @param transforms Current effect list.
	 * @param stop       Keep unmatched effects.
	 */
	void syncEffects(DrawTarget2 target, Transform[] transforms, boolean stop) {
		// Check active effects.
		for (int i = 0; i < 64; i++) {
			// Reset slot flag.
			emitterUsed[i] = false;
		}

		// An emitter matches a transform when its transform is identical to the element or to that
		// element's parent. A match also clears any expiring state.
		nextEmitter: for (Iterator iterator = emitters.iterator(); iterator.hasNext();) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();

			// Check for valid effect slot.
			if (transforms != null) {
				for (int i = 0; i < transforms.length; i++) {
					// Synchronize with current list.
					if (emitter.transform == transforms[i]
							|| emitter.transform == transforms[i].parent) {
						emitterUsed[i] = true;
						emitter.resetTransform(-1390775949);

						// Restore effect.
						emitter.expiring = false;

						// Proceed to next.
						continue nextEmitter;
					}
				}
			}

			// Expire unmatched effects unless kept.
			if (!stop) {
				// Check full expiration.
				if (emitter.particleCount * -41661283 == 0) {
					// Remove from the list.
					iterator.remove();
					// When stop is false, an unmatched emitter with no particles is removed at
					// once. One that still holds particles is marked expiring so they can finish,
					// and a later match restores it.
					effectCount--;
				} else {
					// Set to expire.
					emitter.expiring = true;
				}
			}
		}

		// Check effects registrations.
		if (transforms != null) {
			// Each group holds at most 64 emitters, and only the first 64 transform positions are
			// checked.
			for (int i = 0; i < transforms.length
					&& i != 64
					&& effectCount != 64; i++) {
				if (emitterUsed[i] == false) {
					// Add a new effect.
					ParticleEmitter emitter = new ParticleEmitter(target,
							transforms[i],
							this,
							lastTime);
					// New emitters start from lastTime, the time of the previous update.
					emitters.add(emitter);
					effectCount++;

					// Mark as used.
					emitterUsed[i] = true;
				}
			}
		}
	}

	// Synchronize the group with the current effect lists.
	public void updateLive(DrawTarget2 target,
			long currTime,
			Transform[] transforms,
			OverlayWidth[] overlays,
			boolean stop) {
		// Exclude disposed groups.
		if (!disposed) {
			// Update effects.
			syncEffects(target, transforms, stop);

			// Update sources.
			syncSources(overlays, stop);

			// Update timestamps.
			lastTime = currTime;
		}
	}

	/**
	 * Synchronize with current effect list.
	 * @param target     Render target.
	 * @param transforms Current effect list.
	 * @param stop       Keep unmatched effects.
	 */
	void syncEffectsAlt(DrawTarget2 target, Transform[] transforms, boolean stop) {
		// Check active effects.
		for (int i = 0; i < 64; i++) {
			// Reset slot flag.
			emitterUsed[i] = false;
		}

		// This has the same rules as syncEffects.
		nextEmitter: for (Iterator iterator = emitters.iterator(); iterator.hasNext();) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();

			// Check for valid effect slot.
			if (transforms != null) {
				for (int i = 0; i < transforms.length; i++) {
					// Synchronize with current list.
					if (emitter.transform == transforms[i]
							|| emitter.transform == transforms[i].parent) {
						emitterUsed[i] = true;
						emitter.resetTransform(-90678225);

						// Restore effect.
						emitter.expiring = false;

						// Proceed to next.
						continue nextEmitter;
					}
				}
			}

			// Expire unmatched effects unless kept.
			if (!stop) {
				// Check full expiration.
				if (emitter.particleCount * -41661283 == 0) {
					// Remove from the list.
					iterator.remove();
					effectCount--;
				} else {
					// Set to expire.
					emitter.expiring = true;
				}
			}
		}

		// Check effects registrations.
		if (transforms != null) {
			for (int i = 0; i < transforms.length
					&& i != 64
					&& effectCount != 64; i++) {
				if (emitterUsed[i] == false) {
					// Add a new effect.
					ParticleEmitter emitter = new ParticleEmitter(target,
							transforms[i],
							this,
							lastTime);
					emitters.add(emitter);
					effectCount++;

					// Mark as used.
					emitterUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Synchronize source effects.
	 *
	 * @param overlays
	 *            Current source effect list
	 * @param stop
	 *            Keep unmatched sources
	 */
	void syncSourcesAlt(OverlayWidth[] overlays, boolean stop) {
		// Check active sources.
		for (int i = 0; i < 16; i++) {
			// Reset slot flag.
			sourceUsed[i] = false;
		}

		// This has the same rules as syncSources.
		Iterator iterator = sources.iterator();
		nextSource: while (iterator.hasNext()) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Check for valid source effect slot.
			if (overlays != null) {
				for (int i = 0; i < overlays.length; i++) {
					// Synchronize with current list.
					if (source.overlay == overlays[i]
							|| source.overlay == overlays[i].parent) {
						// Mark as used.
						sourceUsed[i] = true;
						source.markUsed((byte) -85);

						// Proceed to next.
						continue nextSource;
					}
				}
			}

			// Dispose unless kept.
			if (!stop) {
				// Detach from source effect.
				source.detach(1620045612);

				// Update source count.
				sourceCount--;

				// Check for orphaned effect.
				if (source.canRelease((byte) -67)) {
					// Detach for orphaned effects.
					source.detach(1819754352);
					SkillTable.effectCount -= 1901530303;
				}
			}
		}

		// Check effects registrations.
		if (overlays != null) {
			for (int i = 0; i < overlays.length
					&& i != 16
					&& sourceCount != 16; i++) {
				if (sourceUsed[i] == false) {
					SourceEffect source = null;

					// Register type 1 sources in the effect pool.
					if (overlays[i].getDef(915381107).type * 932083021 == 1
							// Check pool limit.
							&& SkillTable.effectCount * 702178111 < 32) {
						source = new SourceEffect(overlays[i], this);
						EffectManager.effectPool.put(source,
								overlays[i].layer * 1142502183);
						SkillTable.effectCount += 1901530303;
					}

					if (source == null) {
						// Create a new source.
						source = new SourceEffect(overlays[i], this);
					}

					// Add to the source list.
					sources.add(source);
					sourceCount++;

					// Mark as used.
					sourceUsed[i] = true;
				}
			}
		}
	}

	/*
	 * Synchronize source effects.
	 *
	 * @param overlays
	 *            Current source effect list
	 * @param stop
	 *            Keep unmatched sources
	 */
	void syncSourcesFinal(OverlayWidth[] overlays, boolean stop) {
		// Check active sources.
		for (int i = 0; i < 16; i++) {
			// Reset slot flag.
			sourceUsed[i] = false;
		}

		// This has the same rules as syncSources.
		Iterator iterator = sources.iterator();
		nextSource: while (iterator.hasNext()) {
			SourceEffect source = (SourceEffect) iterator.next();

			// Check for valid source effect slot.
			if (overlays != null) {
				for (int i = 0; i < overlays.length; i++) {
					// Synchronize with current list.
					if (source.overlay == overlays[i]
							|| source.overlay == overlays[i].parent) {
						// Mark as used.
						sourceUsed[i] = true;
						source.markUsed((byte) 35);

						// Proceed to next.
						continue nextSource;
					}
				}
			}

			// Dispose unless kept.
			if (!stop) {
				// Detach from source effect.
				source.detach(1882210104);

				// Update source count.
				sourceCount--;

				// Check for orphaned effect.
				if (source.canRelease((byte) -55)) {
					// Detach for orphaned effects.
					source.detach(1960540721);
					SkillTable.effectCount -= 1901530303;
				}
			}
		}

		// Check effects registrations.
		if (overlays != null) {
			for (int i = 0; i < overlays.length
					&& i != 16
					&& sourceCount != 16; i++) {
				if (sourceUsed[i] == false) {
					SourceEffect source = null;

					// Register type 1 sources in the effect pool.
					if (overlays[i].getDef(1618562423).type * 932083021 == 1
							// Check pool limit.
							&& SkillTable.effectCount * 702178111 < 32) {
						source = new SourceEffect(overlays[i], this);
						EffectManager.effectPool.put(source,
								overlays[i].layer * 1142502183);
						SkillTable.effectCount += 1901530303;
					}

					if (source == null) {
						// Create a new source.
						source = new SourceEffect(overlays[i], this);
					}

					// Add to the source list.
					sources.add(source);
					sourceCount++;

					// Mark as used.
					sourceUsed[i] = true;
				}
			}
		}
	}

	public ModelBatch collectSceneFinal() {

		// Refill the batch with slots that have an emitter.
		batch.sceneBuffer.clear(-226945445);
		for (int i = 0; i < emitterSlots.length; i++) {
			if (emitterSlots[i] == null
					|| emitterSlots[i].emitter == null) {
				continue;
			}

			batch.sceneBuffer.addSlot(emitterSlots[i], (byte) 61);
		}

		return batch;
	}

	/*
	 * Advance emitters by time.
	 *
	 * @param target
	 *            Render target
	 * @param time
	 *            System time
	 */
	boolean advanceChecked(DrawTarget2 target, long time) {
		// This has the same rules as advance.
		int step;
		ParticleEmitter emitter;
		Iterator iterator;

		// Freeze when the update and advance timestamps differ.
		if (lastTime != advancedTime) {
			// Mark as freezed.
			freeze();
		} else {
			// Clear freeze.
			clearFrozen();
		}

		// Destroy group after 750 ms without update.
		if (time - lastTime > 750l) {
			// Immediately dispose data.
			reset();

			// Report the group as expired.
			return false;
		}

		step = (int) (time - advancedTime);

		// Check initialization flag.
		if (needsInit) {
			// Reset emitters.
			iterator = emitters.iterator();
			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();

				// Spawn initial particles.
				for (int i = 0; i < emitter.def.count * 52632525; i++) {
					emitter.spawnParticlesOffset(target, time,
							1,
							!frozen, 1969606060);
				}
			}

			// Reset flag.
			needsInit = false;
		}

		// Advance all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Update particles.
			emitter.spawnParticlesOffset(target, time, step,
					!frozen, 1952546539);
		}

		// Update timestamp.
		advancedTime = time;

		return true;
	}

	void thawAgain() {
		frozen = false;
	}

	public void setPriority(int newPriority, int second, int third, int fourth, int fifth) {
		priority = newPriority;
	}

	public void setPriorityAlt(int newPriority, int second, int third, int fourth, int fifth) {
		priority = newPriority;
	}

	public void setPriorityB(int newPriority, int second, int third, int fourth, int fifth) {
		priority = newPriority;
	}

	public void setPriorityC(int newPriority, int second, int third, int fourth, int fifth) {
		priority = newPriority;
	}

	/*
	 * Add effect data to the render queue.
	 *
	 * @param renderer
	 *            Model renderer
	 * @param target
	 *            Render target
	 */
	void drawEffectsQueued(ModelRenderer renderer, DrawTarget2 target) {
		ParticleEmitter emitter;
		Iterator iterator;

		// Clear buffer.
		batch.sceneBuffer.clear(566479933);

		// Update all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Render effect.
			emitter.drawParticles(renderer,
					target,
					advancedTime);
		}
	}

	/*
	 * Add effect data to the render queue.
	 *
	 * @param renderer
	 *            Model renderer
	 * @param target
	 *            Render target
	 */
	void drawEffectsAlt(ModelRenderer renderer, DrawTarget2 target) {
		ParticleEmitter emitter;
		Iterator iterator;

		// Clear buffer.
		batch.sceneBuffer.clear(2131506134);

		// Update all effects.
		for (iterator = emitters.iterator(); iterator.hasNext();) {
			emitter = (ParticleEmitter) iterator.next();

			// Render effect.
			emitter.drawParticles(renderer,
					target,
					advancedTime);
		}
	}
}
