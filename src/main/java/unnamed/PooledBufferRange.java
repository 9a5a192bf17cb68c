package unnamed;
/**
 * Instances are recycled through a fixed-size static pool. Every pool access locks on the pool
 * array.
 */
public final class PooledBufferRange extends WidgetInfo {

	int limitValue;
	/**
	 * Holds nothing until initPool or resetPool gives it a size.
	 */
	static PooledBufferRange[] pool = new PooledBufferRange[0];
	int vertexTotal;
	long timestamp;
	int modeValue;
	int baseOffset;

	@Override
	public int getPosition() {
		// getPosition and getX read the same field. So do getCode and getLength,
		// and getY and getHeight.
		return vertexTotal * -553463491;
	}

	@Override
	public int getCode(int iGotBored) {
		return -1650388679 * baseOffset;
	}

	@Override
	public int getX(byte iGotBored) {
		return vertexTotal * -553463491;
	}

	@Override
	public int getY(int iGotBored) {
		return limitValue * -823384923;
	}

	@Override
	public long getTimestamp(int iGotBored) {
		// getTimestamp and getDuration return the same value.
		return timestamp * 340599918268455293L;
	}

	@Override
	public int getWidth(byte iGotBored) {
		return modeValue * 941966665;
	}

	@Override
	public int getLength() {
		return -1650388679 * baseOffset;
	}

	/**
	 * release, flush and rewind behave identically. Call one of them only once per obtain:
	 * a second call stores the same instance again, and two later obtains could then share it.
	 * When the pool is full, the instance is left to the garbage collector.
	 */
	@Override
	public void release(short iGotBored) {
		synchronized (pool) {
			// keep the instance only while the pool has room
			if (NamedEntry.spawnCounter * -373743163 - 1 > DateFormatting.sequenceNumber * 866358983) {
				pool[(DateFormatting.sequenceNumber += 1540115191) * 866358983 - 1] = this;
			}
		}
	}

	@Override
	public void flush() {
		synchronized (pool) {
			if (NamedEntry.spawnCounter * -373743163 - 1 > DateFormatting.sequenceNumber * 866358983) {
				pool[(DateFormatting.sequenceNumber += 1540115191) * 866358983 - 1] = this;
			}
		}
	}

	/**
	 * Discards every pooled instance and sets a new capacity. resetPool does the same.
	 */
	static void initPool(int iGotBored) {
		NamedEntry.spawnCounter = iGotBored * -496650995;
		pool = new PooledBufferRange[iGotBored];
		DateFormatting.sequenceNumber = 0;
	}

	/**
	 * Every field is overwritten, so nothing from an earlier use carries into the returned
	 * instance. acquire behaves identically.
	 */
	static PooledBufferRange obtain(int offset, int vertices, int limit, long time, int mode) {
		synchronized (pool) {
			PooledBufferRange entry;
			// reuse a pooled instance when one is available
			if (866358983 * DateFormatting.sequenceNumber == 0) {
				entry = new PooledBufferRange();
			} else {
				entry = pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
			}
			entry.baseOffset = offset * -945124087;
			entry.vertexTotal = vertices * 1759088149;
			entry.limitValue = limit * 832512813;
			entry.timestamp = (time * -7592479760665221163L);
			entry.modeValue = mode * -1007764231;
			return entry;
		}
	}

	static void resetPool(int iGotBored) {
		NamedEntry.spawnCounter = iGotBored * -496650995;
		pool = new PooledBufferRange[iGotBored];
		DateFormatting.sequenceNumber = 0;
	}

	static PooledBufferRange acquire(int offset, int vertices, int limit, long time, int mode) {
		synchronized (pool) {
			PooledBufferRange entry;
			if (866358983 * DateFormatting.sequenceNumber == 0) {
				entry = new PooledBufferRange();
			} else {
				entry = pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
			}
			entry.baseOffset = offset * -945124087;
			entry.vertexTotal = vertices * 1759088149;
			entry.limitValue = limit * 832512813;
			entry.timestamp = (time * -7592479760665221163L);
			entry.modeValue = mode * -1007764231;
			return entry;
		}
	}

	@Override
	public int getHeight() {
		return limitValue * -823384923;
	}

	@Override
	public int getSize() {
		// getSize, getChannel, getIndex and getCount all read the same field as getWidth.
		return modeValue * 941966665;
	}

	@Override
	public int getChannel() {
		return modeValue * 941966665;
	}

	@Override
	public int getIndex() {
		return modeValue * 941966665;
	}

	@Override
	public int getCount() {
		return modeValue * 941966665;
	}

	PooledBufferRange() {
	}

	@Override
	public long getDuration() {
		return timestamp * 340599918268455293L;
	}

	@Override
	public void rewind() {
		synchronized (pool) {
			if (NamedEntry.spawnCounter * -373743163 - 1 > DateFormatting.sequenceNumber * 866358983) {
				pool[(DateFormatting.sequenceNumber += 1540115191) * 866358983 - 1] = this;
			}
		}
	}
}
