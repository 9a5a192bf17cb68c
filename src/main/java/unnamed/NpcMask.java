/*
 * Keeps a level between 0 and 1 that eases linearly toward a target over a time window, and links
 * to an optional parent whose levels and weights scale it. A node either follows a Sampler or
 * takes targets from its setters when it has none. A Sampler reading becomes the new target when
 * it differs from the level and no easing is running. A negative targetValue means idle. Each
 * advance method reads the monotonic clock, interpolates from currentValueOld, and ends the easing
 * once the window passes or the target is reached. The class also holds three static operations on
 * script stacks and component state.
 */
package unnamed;
public class NpcMask {

	/**
	 * Level at the moment the current easing began; interpolation starts from it.
	 */
	float currentValueOld;

	NpcMask parent;

	/**
	 * When non-null it drives the target, and every setter does nothing.
	 */
	Sampler source;

	float weight;

	/**
	 * Level being eased toward; any negative value, -1 as set here, means no easing is running.
	 */
	float targetValue;

	/**
	 * Stored scaled; the code multiplies it by a constant before using it as a clock time.
	 */
	long startTime;

	/**
	 * Stored scaled like startTime; it is multiplied by its own constant before being compared
	 * with the clock.
	 */
	long endTime;

	/**
	 * Clamped into 0..1 at the end of each advance.
	 */
	float currentValue;

	public float getCurrentValue() {
		return this.currentValue;
	}

	float getWeightByte(byte flag) {
		return this.weight;
	}

	/**
	 * Multiplies the weights of this node and every ancestor; weights 0.5 and 0.8 up the chain
	 * give 0.4, and with no parent the result is this node's weight.
	 */
	public float getTotalWeight(int id) {
		float total = 1.0F;

		for (NpcMask current = this; current != null; current = current.getParent(-862995588)) total *= current.getWeightByte((byte) 1);

		return total;
	}

	/**
	 * Advances the easing by one step; advanceAgain and advanceOnce run the same steps.
	 */
	void refresh(int id) {
		if (this.source != null) {
			float sample = this.source.getValue(289884144);
			// A new sampler reading starts an easing only when none is running, so a change during
			// an easing is picked up on a later call.
			if (sample != this.currentValue && this.targetValue < 0.0F) {
				this.currentValueOld = this.currentValue;
				this.targetValue = sample;
				this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
				this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
			}
		}

		if (this.targetValue >= 0.0F) {
			long currentTime = Clock.getMonotonicTimeAlt((byte) 1);
			// Once the clock passes the window end, the target is taken as it is and the node goes
			// idle.
			if (currentTime > this.endTime * 7932849812958124949L) {
				this.currentValue = this.targetValue;
				this.targetValue = -1.0F;
			} else {
				// Linear interpolation: easing from 0.2 toward 0.8, halfway through the window
				// gives 0.2 + 0.6 * 0.5 = 0.5.
				float valueDelta = this.targetValue - this.currentValueOld;
				long timeDelta = this.endTime * 7932849812958124949L - this.startTime * 6243741824713491703L;
				float rate = valueDelta / timeDelta;
				this.currentValue = (currentTime - this.startTime * 6243741824713491703L) * rate + this.currentValueOld;
				// Exact float equality ends the easing early; otherwise it ends through the time
				// check on a later call.
				if (this.targetValue == this.currentValue) this.targetValue = -1.0F;
			}
		}

		// This clamp also bounds any target outside 0..1 that was set through a setter.
		this.currentValue = Math.min(1.0F, Math.max(this.currentValue, 0.0F));
	}

	/**
	 * Multiplies this level by each ancestor's own level, not by their effective values, then
	 * clamps; 0.5 under a parent at 0.8 gives 0.4. getClampedValue and getClampedValueAlt compute
	 * the same.
	 */
	public float getEffectiveValue(int id) {
		float value = this.currentValue;

		for (NpcMask current = this.parent; current != null; current = current.getParent(2143863069)) value *= current.getValue(1743536709);

		value = Math.min(Math.max(value, 0.0F), 1.0F);
		return value;
	}

	public float getValue(int id) {
		return this.currentValue;
	}

	/**
	 * Starts an easing from the present level toward value, with the window starting now, and does
	 * nothing when a Sampler is attached. The other set methods below do the same.
	 */
	public void setVolume(float value, int id) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public NpcMask getParent(int id) {
		return this.parent;
	}

	float getWeightA() {
		return this.weight;
	}

	float getWeightB() {
		return this.weight;
	}

	public void setTarget(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public float getTotalWeightA() {
		float total = 1.0F;

		for (NpcMask current = this; current != null; current = current.getParent(-866532085)) total *= current.getWeightByte((byte) 1);

		return total;
	}

	void advanceAgain() {
		if (this.source != null) {
			float sample = this.source.getValue(289884144);
			if (sample != this.currentValue && this.targetValue < 0.0F) {
				this.currentValueOld = this.currentValue;
				this.targetValue = sample;
				this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
				this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
			}
		}

		if (this.targetValue >= 0.0F) {
			long currentTime = Clock.getMonotonicTimeAlt((byte) 1);
			if (currentTime > this.endTime * 7932849812958124949L) {
				this.currentValue = this.targetValue;
				this.targetValue = -1.0F;
			} else {
				float valueDelta = this.targetValue - this.currentValueOld;
				long timeDelta = this.endTime * 7932849812958124949L - this.startTime * 6243741824713491703L;
				float rate = valueDelta / timeDelta;
				this.currentValue = (currentTime - this.startTime * 6243741824713491703L) * rate + this.currentValueOld;
				if (this.targetValue == this.currentValue) this.targetValue = -1.0F;
			}
		}

		this.currentValue = Math.min(1.0F, Math.max(this.currentValue, 0.0F));
	}

	public NpcMask getParentNode() {
		return this.parent;
	}

	public float getClampedValue() {
		float value = this.currentValue;

		for (NpcMask current = this.parent; current != null; current = current.getParent(162895778)) value *= current.getValue(262548202);

		value = Math.min(Math.max(value, 0.0F), 1.0F);
		return value;
	}

	public float getClampedValueAlt() {
		float value = this.currentValue;

		for (NpcMask current = this.parent; current != null; current = current.getParent(667921960)) value *= current.getValue(1829016514);

		value = Math.min(Math.max(value, 0.0F), 1.0F);
		return value;
	}

	public float getTotalWeightB() {
		float total = 1.0F;

		for (NpcMask current = this; current != null; current = current.getParent(-1598333358)) total *= current.getWeightByte((byte) 1);

		return total;
	}

	public float getRawValue() {
		return this.currentValue;
	}

	public void setTargetValue(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public void setTargetLevel(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public NpcMask getParentLink() {
		return this.parent;
	}

	public void setGoal(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public void setDesired(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public float getStoredValue() {
		return this.currentValue;
	}

	void advanceOnce() {
		if (this.source != null) {
			float sample = this.source.getValue(289884144);
			if (sample != this.currentValue && this.targetValue < 0.0F) {
				this.currentValueOld = this.currentValue;
				this.targetValue = sample;
				this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
				this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
			}
		}

		if (this.targetValue >= 0.0F) {
			long currentTime = Clock.getMonotonicTimeAlt((byte) 1);
			if (currentTime > this.endTime * 7932849812958124949L) {
				this.currentValue = this.targetValue;
				this.targetValue = -1.0F;
			} else {
				float valueDelta = this.targetValue - this.currentValueOld;
				long timeDelta = this.endTime * 7932849812958124949L - this.startTime * 6243741824713491703L;
				float rate = valueDelta / timeDelta;
				this.currentValue = (currentTime - this.startTime * 6243741824713491703L) * rate + this.currentValueOld;
				if (this.targetValue == this.currentValue) this.targetValue = -1.0F;
			}
		}

		this.currentValue = Math.min(1.0F, Math.max(this.currentValue, 0.0F));
	}

	public void setGoalValue(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	public NpcMask getParentRef() {
		return this.parent;
	}

	public void setTargetAmount(float value) {
		if (this.source == null) {
			this.targetValue = value;
			this.currentValueOld = this.currentValue;
			this.startTime = Clock.getMonotonicTimeAlt((byte) 1) * -2509591026115281721L;
			this.endTime = -4205996272991058476L + this.startTime * 4720410333798210395L;
		}
	}

	/**
	 * Starts idle at full level 1 with no easing. The index, source and npcMasks arguments are not
	 * stored.
	 */
	NpcMask(int index, float weight, Object source, NPCMasks npcMasks, Sampler valueSource, NpcMask parent) {
		this.parent = parent;
		this.source = valueSource;
		this.currentValue = 1.0F;
		this.weight = weight;
		this.currentValueOld = -1.0F;
		this.targetValue = -1.0F;
		// The time fields start at fixed scaled values and are overwritten when an easing begins.
		this.startTime = 2509591026115281721L;
		this.endTime = 2624604133049247811L;
	}

	/**
	 * Requires the slot tables (mainModelBytes) to be present. The slot array is created lazily with the same length,
	 * and the chosen entry is set to Integer.MAX_VALUE; an index outside that length throws.
	 */
	static final void resetIndex(ComponentState component, int index, ScriptState scriptState, int extra) {
		if (component.mainModelBytes == null) throw new RuntimeException();
		else {
			if (component.dataSlots == null) component.dataSlots = new int[component.mainModelBytes.length];
			component.dataSlots[index] = Integer.MAX_VALUE;
		}
	}

	/**
	 * Pops one int and stores it in secondaryIndex multiplied by a constant.
	 */
	static final void setStackValue(ComponentState component, ClientFlags flags, ScriptState scriptState, int index) {
		component.secondaryIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] * -1183542885;
	}

	/**
	 * Pops an index, picks the secondary or primary queue by the secondary flag, and pushes 1 if
	 * selectChecked accepts the index, else 0. The stack ends at the size it started with.
	 */
	static final void isOptionSet(ScriptState scriptState, byte flag) {
		int index = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		TileCursor data;
		if (scriptState.secondary) data = scriptState.secondaryQueue;
		else
			data = scriptState.primaryQueue;

		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = data.selectChecked(index, -1, 206272880) ? 1 : 0;
	}

}
