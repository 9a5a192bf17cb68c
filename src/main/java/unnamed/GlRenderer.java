/*
 * Runs a frame clock on QueryPerformanceCounter readings. The sampling methods measure the
 * interval since the previous reading (lastTick), keep it in a ten-slot ring (samples,
 * sampleCursor, sampleCount) and return the mean of the counted samples. timestamp advances by
 * that mean, and deadline marks when the next step is due. The step methods then either snap
 * timestamp to deadline or push deadline forward by the caller's step, catching up at most ten
 * steps. Fields are read and written through fixed long multipliers that differ by field and
 * direction, so new code should reuse the constant existing code uses for the same access.
 */
package unnamed;

import belrebex.nanotime.QueryPerformanceCounter;

public class GlRenderer extends Renderer2 {
	long timestamp;
	long deadline;
	long lastTick;
	long[] samples;
	int sampleCursor;
	int sampleCount;


	@Override
	long peekTicks() {
		// Gives the same value as readTicks, totalTime and frameTime: timestamp through its read
		// multiplier, with no sampling.
		return this.timestamp * -4330278803623782047L;
	}


	@Override
	long sampleTime(int seed) {
		try {
			// Sampling first means every call moves the clock forward by the current mean
			// interval.
			this.timestamp = this.timestamp + sampleAverage(-951312982) * 1864573862957583009L;
			if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
				// Any seed other than this constant throws IllegalStateException, which the catch
				// below wraps.
				if (seed != -931344348) {
					throw new IllegalStateException();
				}
				// Returns the time left before the deadline divided by 1000000, e.g. a gap of
				// 16,500,000 counter units gives 16.
				return (this.deadline * -729112026782444125L - this.timestamp * -4330278803623782047L) / 1000000L;
			}
			// Zero once the deadline is reached or passed.
			return 0L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.y(").append(')').toString());
		}
	}


	GlRenderer() {
		try {
			this.timestamp = 0L;
			this.deadline = 0L;
			this.lastTick = 0L;
			this.samples = new long[10];
			this.sampleCursor = 0;
			this.sampleCount = -1493907255;
			// timestamp and deadline both start from one counter reading. A zero reading throws,
			// and the catch wraps it with this constructor's tag.
			this.timestamp = QueryPerformanceCounter.nanoTime() * 1864573862957583009L;
			this.deadline = this.timestamp * -7115323183770526421L;
			if (this.timestamp * -4330278803623782047L == 0L) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.<init>(").append(')').toString());
		}
	}


	// Moves the deadline forward by the step; returns how many steps were taken (at most 10).
	@Override
	int readInt(long nanoCallback) {
		try {
			// The deadline is still ahead. lastTick shifts by the gap, timestamp is set to the
			// deadline (its added and subtracted timestamp terms cancel), and deadline moves one
			// step on.
			if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
				this.lastTick += -4421268324134719525L * this.deadline - this.timestamp * -1520754422210619191L;
				this.timestamp = this.timestamp + this.deadline * 33623360374716803L - 1L * this.timestamp;
				this.deadline += nanoCallback * -5100992021562325493L;
				return 1;
			}
			// The deadline has been reached. Steps are added until it is ahead again, with at most
			// ten. With a step of 16 and a deadline 50 behind, it goes to -34, -18, -2 and then
			// +14, so 4 is returned. An exact tie also lands here.
			int skipped = 0;
			do {
				skipped++;
				this.deadline += nanoCallback * -5100992021562325493L;
			} while (skipped < 10 && -729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L);
			// Still behind after ten steps, the deadline is reset from timestamp, which drops the
			// backlog instead of running more catch-up steps later.
			if (-729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L) {
				this.deadline = -7115323183770526421L * this.timestamp;
			}
			return skipped;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.z(").append(')').toString());
		}
	}


	@Override
	long readTicks(int salt) {
		try {
			return this.timestamp * -4330278803623782047L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.j(").append(')').toString());
		}
	}


	// Stores the time since the previous call in a ring of ten samples and returns their mean.
	long sampleAverage(int check) {
		try {
			long nanos = QueryPerformanceCounter.nanoTime();
			// The interval is the current reading minus the previous one. lastTick is overwritten
			// even when the interval is rejected below.
			long sample = nanos - 4597210326639353817L * this.lastTick;
			this.lastTick = nanos * -7678293445034381207L;
			// Intervals at or beyond ±5,000,000,000 are not stored. This covers a first reading or
			// one after lastTick was zeroed. The check argument must be below -348534477, or an
			// IllegalStateException is thrown.
			if (sample > -5000000000L) {
				if (check >= -348534477) {
					throw new IllegalStateException();
				}
				if (sample < 5000000000L) {
					if (check >= -348534477) {
						throw new IllegalStateException();
					}
					// Stores at the cursor, then advances the cursor modulo 10 so the oldest slot
					// is overwritten next.
					this.samples[1533091145 * this.sampleCursor] = sample;
					this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
					if (this.sampleCount * -1395011207 < 1) {
						this.sampleCount -= 1493907255;
					}
				}
			}
			long average = 0L;
			for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
				if (check >= -348534477) {
					throw new IllegalStateException();
				}
				// Walks backwards from the cursor with wraparound, e.g. cursor 0 and index 1 read
				// slot 9.
				int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
				average += this.samples[next];
			}
			return average / (this.sampleCount * -1395011207);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.q(").append(')').toString());
		}
	}


	@Override
	long currentTicks() {
		// Same steps as sampleTime, without the seed guard or wrapping.
		this.timestamp = this.timestamp + sampleAverage(-1457636246) * 1864573862957583009L;
		if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
			return (this.deadline * -729112026782444125L - this.timestamp * -4330278803623782047L) / 1000000L;
		}
		return 0L;
	}


	@Override
	long lastTicks() {
		// Same steps as currentTicks.
		this.timestamp = this.timestamp + sampleAverage(-1092326290) * 1864573862957583009L;
		if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
			return (this.deadline * -729112026782444125L - this.timestamp * -4330278803623782047L) / 1000000L;
		}
		return 0L;
	}


	@Override
	int readHash(long nanoCallback) {
		// Same stepping as readInt, without wrapping exceptions.
		if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
			this.lastTick += -4421268324134719525L * this.deadline - this.timestamp * -1520754422210619191L;
			this.timestamp = this.timestamp + this.deadline * 33623360374716803L - 1L * this.timestamp;
			this.deadline += nanoCallback * -5100992021562325493L;
			return 1;
		}
		int skipped = 0;
		do {
			skipped++;
			this.deadline += nanoCallback * -5100992021562325493L;
		} while (skipped < 10 && -729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L);
		if (-729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L) {
			this.deadline = -7115323183770526421L * this.timestamp;
		}
		return skipped;
	}


	@Override
	int readOffset(long nanoCallback) {
		// Same stepping as readInt.
		if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
			this.lastTick += -4421268324134719525L * this.deadline - this.timestamp * -1520754422210619191L;
			this.timestamp = this.timestamp + this.deadline * 33623360374716803L - 1L * this.timestamp;
			this.deadline += nanoCallback * -5100992021562325493L;
			return 1;
		}
		int skipped = 0;
		do {
			skipped++;
			this.deadline += nanoCallback * -5100992021562325493L;
		} while (skipped < 10 && -729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L);
		if (-729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L) {
			this.deadline = -7115323183770526421L * this.timestamp;
		}
		return skipped;
	}


	@Override
	int readSpan(long nanoCallback) {
		// Same stepping as readInt.
		if (this.deadline * -729112026782444125L > this.timestamp * -4330278803623782047L) {
			this.lastTick += -4421268324134719525L * this.deadline - this.timestamp * -1520754422210619191L;
			this.timestamp = this.timestamp + this.deadline * 33623360374716803L - 1L * this.timestamp;
			this.deadline += nanoCallback * -5100992021562325493L;
			return 1;
		}
		int skipped = 0;
		do {
			skipped++;
			this.deadline += nanoCallback * -5100992021562325493L;
		} while (skipped < 10 && -729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L);
		if (-729112026782444125L * this.deadline < this.timestamp * -4330278803623782047L) {
			this.deadline = -7115323183770526421L * this.timestamp;
		}
		return skipped;
	}


	long sampleAverageDirect() {
		// Same as sampleAverage, without the check guards or wrapping. The variants below repeat
		// this body.
		long nanos = QueryPerformanceCounter.nanoTime();
		long sample = nanos - 4597210326639353817L * this.lastTick;
		this.lastTick = nanos * -7678293445034381207L;
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[1533091145 * this.sampleCursor] = sample;
			this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
			if (this.sampleCount * -1395011207 < 1) {
				this.sampleCount -= 1493907255;
			}
		}
		long average = 0L;
		for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
			int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
			average += this.samples[next];
		}
		return average / (this.sampleCount * -1395011207);
	}


	@Override
	void setMode(byte kind) {
		try {
			// Zeroing lastTick makes the next interval equal to the raw counter value, which the
			// ±5,000,000,000 filter drops unless the counter reads below that.
			this.lastTick = 0L;
			// Only when the deadline is still ahead is timestamp snapped to it. Otherwise
			// timestamp is left alone.
			if (-729112026782444125L * this.deadline > this.timestamp * -4330278803623782047L) {
				this.timestamp = this.timestamp + this.deadline * 33623360374716803L - this.timestamp * 1L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aet.d(").append(')').toString());
		}
	}


	@Override
	long totalTime() {
		return this.timestamp * -4330278803623782047L;
	}


	@Override
	long frameTime() {
		return this.timestamp * -4330278803623782047L;
	}


	@Override
	void reset() {
		// Same steps as setMode, without wrapping.
		this.lastTick = 0L;
		if (-729112026782444125L * this.deadline > this.timestamp * -4330278803623782047L) {
			this.timestamp = this.timestamp + this.deadline * 33623360374716803L - this.timestamp * 1L;
		}
	}


	long sampleAverageNanos() {
		// Duplicate of sampleAverageDirect.
		long nanos = QueryPerformanceCounter.nanoTime();
		long sample = nanos - 4597210326639353817L * this.lastTick;
		this.lastTick = nanos * -7678293445034381207L;
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[1533091145 * this.sampleCursor] = sample;
			this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
			if (this.sampleCount * -1395011207 < 1) {
				this.sampleCount -= 1493907255;
			}
		}
		long average = 0L;
		for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
			int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
			average += this.samples[next];
		}
		return average / (this.sampleCount * -1395011207);
	}


	long sampleAverageSpare() {
		// Duplicate of sampleAverageDirect.
		long nanos = QueryPerformanceCounter.nanoTime();
		long sample = nanos - 4597210326639353817L * this.lastTick;
		this.lastTick = nanos * -7678293445034381207L;
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[1533091145 * this.sampleCursor] = sample;
			this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
			if (this.sampleCount * -1395011207 < 1) {
				this.sampleCount -= 1493907255;
			}
		}
		long average = 0L;
		for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
			int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
			average += this.samples[next];
		}
		return average / (this.sampleCount * -1395011207);
	}


	long sampleAverageTail() {
		// Duplicate of sampleAverageDirect.
		long nanos = QueryPerformanceCounter.nanoTime();
		long sample = nanos - 4597210326639353817L * this.lastTick;
		this.lastTick = nanos * -7678293445034381207L;
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[1533091145 * this.sampleCursor] = sample;
			this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
			if (this.sampleCount * -1395011207 < 1) {
				this.sampleCount -= 1493907255;
			}
		}
		long average = 0L;
		for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
			int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
			average += this.samples[next];
		}
		return average / (this.sampleCount * -1395011207);
	}


	long sampleAverageHead() {
		// Duplicate of sampleAverageDirect.
		long nanos = QueryPerformanceCounter.nanoTime();
		long sample = nanos - 4597210326639353817L * this.lastTick;
		this.lastTick = nanos * -7678293445034381207L;
		if (sample > -5000000000L && sample < 5000000000L) {
			this.samples[1533091145 * this.sampleCursor] = sample;
			this.sampleCursor = (1 + this.sampleCursor * 1533091145) % 10 * -129342215;
			if (this.sampleCount * -1395011207 < 1) {
				this.sampleCount -= 1493907255;
			}
		}
		long average = 0L;
		for (int index = 1; index <= this.sampleCount * -1395011207; index++) {
			int next = (10 + (this.sampleCursor * 1533091145 - index)) % 10;
			average += this.samples[next];
		}
		return average / (this.sampleCount * -1395011207);
	}
}
