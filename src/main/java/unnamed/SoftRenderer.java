package unnamed;

/**
 * Frame pacing clock read from the millisecond clock (Clock.getMonotonicTimeAlt), built when the
 * high-resolution clock GlRenderer cannot be. It paces like GlRenderer and keeps its units: the
 * timestamp, deadline and steps are in nanoseconds, and the wait the read methods report is in
 * milliseconds.
 */
public class SoftRenderer extends Renderer2 {
	long timestamp;
	long deadline;
	long lastTick;
	long[] samples;
	int sampleCursor;
	int sampleCount;

	SoftRenderer() {
		this.samples = new long[10];
		this.sampleCount = 1;
		// The millisecond clock is scaled to nanoseconds so the stamp matches the sample and step
		// units. deadline starts equal to it, so the first wait reported is 0.
		this.timestamp = Clock.getMonotonicTimeAlt((byte) 1) * 1000000L;
		this.deadline = this.timestamp;
	}

	/**
	 * Stores the time since the previous call in a ring of ten samples and returns the mean of the
	 * last sampleCount of them. Gaps of five seconds or more either way are not stored.
	 */
	long sampleAverage() {
		long nanos = Clock.getMonotonicTimeAlt((byte) 1) * 1000000L;
		long sample = nanos - this.lastTick;
		this.lastTick = nanos;
		// A rejected gap still moves lastTick, so only that one interval is lost and the mean
		// comes from the stored samples.
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[this.sampleCursor] = sample;
			this.sampleCursor = (this.sampleCursor + 1) % 10;
			if (this.sampleCount < 1) {
				this.sampleCount++;
			}
		}
		long total = 0L;
		for (int index = 1; index <= this.sampleCount; index++) {
			// Adding 10 keeps the index non-negative: cursor 0 with index 1 reads slot 9.
			total += this.samples[(10 + (this.sampleCursor - index)) % 10];
		}
		return total / this.sampleCount;
	}

	/**
	 * Advances the timestamp by the sample average and returns the milliseconds left before the
	 * deadline, or 0 once it has passed.
	 */
	long timeLeft() {
		this.timestamp += sampleAverage();
		if (this.deadline > this.timestamp) {
			return (this.deadline - this.timestamp) / 1000000L;
		}
		return 0L;
	}

	/**
	 * Moves the deadline forward by the step and returns how many steps were taken (at most 10);
	 * a backlog still left after ten steps is dropped.
	 */
	int advance(long step) {
		if (this.deadline > this.timestamp) {
			// lastTick moves by the wait that was skipped, so the next sample does not count it as
			// frame time.
			this.lastTick += this.deadline - this.timestamp;
			this.timestamp = this.deadline;
			this.deadline += step;
			return 1;
		}
		int skipped = 0;
		do {
			skipped++;
			this.deadline += step;
		} while (skipped < 10 && this.deadline < this.timestamp);
		if (this.deadline < this.timestamp) {
			// The clamp drops the backlog left after ten steps, so the next call starts level.
			this.deadline = this.timestamp;
		}
		return skipped;
	}

	/**
	 * Zeroes lastTick and, if the deadline is still ahead, moves the timestamp up to it.
	 */
	void restart() {
		this.lastTick = 0L;
		if (this.deadline > this.timestamp) {
			this.timestamp = this.deadline;
		}
	}

	@Override
	void setMode(byte mode) {
		restart();
	}

	@Override
	void reset() {
		restart();
	}

	@Override
	long sampleTime(int check) {
		return timeLeft();
	}

	@Override
	long currentTicks() {
		return timeLeft();
	}

	@Override
	long lastTicks() {
		return timeLeft();
	}

	@Override
	int readInt(long step) {
		return advance(step);
	}

	@Override
	int readOffset(long step) {
		return advance(step);
	}

	@Override
	int readSpan(long step) {
		return advance(step);
	}

	@Override
	int readHash(long step) {
		return advance(step);
	}

	@Override
	long peekTicks() {
		return this.timestamp;
	}

	@Override
	long readTicks(int check) {
		return this.timestamp;
	}

	@Override
	long totalTime() {
		return this.timestamp;
	}

	@Override
	long frameTime() {
		return this.timestamp;
	}
}
