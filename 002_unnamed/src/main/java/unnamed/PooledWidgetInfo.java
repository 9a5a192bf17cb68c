/*
 * Recycles small records through a shared static stack. obtain pops a spare instance, or builds a
 * new one when the stack is empty, and then overwrites all five fields. flush, rewind and setGain
 * push the instance back while there is still room. The stack is the array pool; its fill count
 * lives in DateFormatting.sequenceNumber and its limit in ComponentDef.poolCapacity. Pushes and
 * pops happen only while holding pool's monitor. Field values are stored multiplied by one
 * constant and read back multiplied by another.
 */
package unnamed;

public final class PooledWidgetInfo extends WidgetInfo {
	@Override
	public int getPosition() {
		return position * -553463491;
	}
	@Override
	public int getOffset(int check) {
		try {
			return offset * -1650388679;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.m(" + ')');
		}
	}
	/**
	 * Ignores check and returns the position field, the same value getPosition gives.
	 */
	@Override
	public int decodeByte(byte check) {
		try {
			return position * -553463491;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.b(" + ')');
		}
	}
	@Override
	public int decodeSymbol(int check) {
		try {
			return height * -823384923;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.d(" + ')');
		}
	}
	@Override
	public long getTimestamp(int check) {
		try {
			return 340599918268455293L * timestamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.z(" + ')');
		}
	}
	@Override
	public int getWidth(byte check) {
		try {
			return index * 941966665;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.y(" + ')');
		}
	}
	int position;
	long timestamp;
	@Override
	public int getLength() {
		return offset * -1650388679;
	}
	int height;
	// returns this instance to the pool if there is room
	@Override
	public void setGain(short check) {
		try {
			// The room test comes before the push, so when the stack is full this instance is
			// simply not stored and nothing else changes.
			synchronized (pool) {
				if (DateFormatting.sequenceNumber * 866358983 < -373743163
						* ComponentDef.poolCapacity - 1) {
					// Raises the count first and writes at the new count minus one, the slot
					// obtain reads after its own decrement, so pushes and pops keep stack order.
					pool[(DateFormatting.sequenceNumber += 1540115191)
							* 866358983 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.g(" + ')');
		}
	}
	@Override
	public void flush() {
		synchronized (pool) {
			if (DateFormatting.sequenceNumber * 866358983 < -373743163
					* ComponentDef.poolCapacity - 1) {
				pool[(DateFormatting.sequenceNumber += 1540115191) * 866358983
						- 1] = this;
			}
		}
	}
	int offset;
	int index;
	static PooledWidgetInfo[] pool = new PooledWidgetInfo[0];
	/**
	 * Replaces the array and zeroes the count, which drops every pooled instance. The capacity is
	 * stored scaled, in the form the push test compares against.
	 */
	static void resizePool(int capacity) {
		ComponentDef.poolCapacity = capacity * -496650995;
		pool = new PooledWidgetInfo[capacity];
		DateFormatting.sequenceNumber = 0;
	}
	// reuses a pooled instance when one is available
	static PooledWidgetInfo obtain(int offset, int position, int height,
			long timestamp, int index) {
		PooledWidgetInfo result;
		synchronized (pool) {
			PooledWidgetInfo info;
			// A scaled count of zero means the stack is empty, so a fresh instance is built
			// instead of popping.
			if (0 == 866358983 * DateFormatting.sequenceNumber) {
				info = new PooledWidgetInfo();
			} else {
				info = pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
			}
			// Every field is overwritten here, so no value from an instance's earlier use reaches
			// the caller.
			info.offset = -945124087 * offset;
			info.position = 1759088149 * position;
			info.height = 832512813 * height;
			info.timestamp = -7592479760665221163L * timestamp;
			info.index = -1007764231 * index;
			result = info;
		}
		return result;
	}
	/**
	 * Same steps as resizePool.
	 */
	static void resizePoolAlt(int capacity) {
		ComponentDef.poolCapacity = capacity * -496650995;
		pool = new PooledWidgetInfo[capacity];
		DateFormatting.sequenceNumber = 0;
	}
	/**
	 * Same steps as obtain, sharing its stack and lock.
	 */
	static PooledWidgetInfo obtainAlt(int offset, int position, int height,
			long timestamp, int index) {
		PooledWidgetInfo result;
		synchronized (pool) {
			PooledWidgetInfo info;
			if (0 == 866358983 * DateFormatting.sequenceNumber) {
				info = new PooledWidgetInfo();
			} else {
				info = pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
			}
			info.offset = -945124087 * offset;
			info.position = 1759088149 * position;
			info.height = 832512813 * height;
			info.timestamp = -7592479760665221163L * timestamp;
			info.index = -1007764231 * index;
			result = info;
		}
		return result;
	}
	@Override
	public int getHeight() {
		return height * -823384923;
	}
	/**
	 * getSize, getChannel, getIndex, getCount and getWidth all read the same index field.
	 */
	@Override
	public int getSize() {
		return index * 941966665;
	}
	@Override
	public int getChannel() {
		return index * 941966665;
	}
	@Override
	public int getIndex() {
		return index * 941966665;
	}
	@Override
	public int getCount() {
		return index * 941966665;
	}
	PooledWidgetInfo() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amy.<init>(" + ')');
		}
	}
	@Override
	public long getDuration() {
		return 340599918268455293L * timestamp;
	}
	@Override
	public void rewind() {
		// Same push as flush and setGain.
		synchronized (pool) {
			if (DateFormatting.sequenceNumber * 866358983 < -373743163
					* ComponentDef.poolCapacity - 1) {
				pool[(DateFormatting.sequenceNumber += 1540115191) * 866358983
						- 1] = this;
			}
		}
	}
}
