/*
 * Hands out reusable HitTester objects from a static stack capped at 200, and tests points against
 * the areas of the tester's context layer. Each of the five isBlocked variants runs the same loop:
 * widen an area's size by the layer's subType shift, check the point offset by queue values, ask
 * the layer whether the raw point is placeable, and shift the size back. A tester needs context
 * and queue set before any test, and recycle clears context when the tester is returned.
 * decodeTransformed separately reads a spawn record plus two ints and rebuilds it as a
 * TimeFormatter.
 */
package unnamed;
import java.util.Stack;

public class HitTester {
	public MapLayer context;
	/**
	 * Every obtain, obtainCopy, recycle and clearPool call synchronizes on this stack.
	 */
	static Stack pool = new Stack<>();
	boolean flag;
	NodeQueue queue;
	static SharedContext cachedSprite;

	static void recycle(HitTester node) {
		// Dropping the layer reference means a reused tester must be given context again, because
		// the tests read it without a null check.
		node.context = null;
		// keep at most 200 instances for reuse
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(node);
			}
		}
	}

	/**
	 * Returns true at the first area that holds the offset point and whose layer then accepts the
	 * unoffset x and y; returns false if no area does or if areas is null.
	 */
	public boolean isBlockedWithFlags(RenderSurface drawTarget, int x, int y,
			int attr) {
		// The tester's layer (context), under the name these tests give it.
		MapLayer node = context;
		int subType = node.getSubType(-2065161095);
		if (node.areas != null) {
			for (int j = 0; j < node.areas.length; j++) {
				// scale the area while testing, then restore it
				node.areas[j].size <<= subType;
				if (node.areas[j].contains(x
						+ queue.limit * 1651466091, y
						+ -501422801 * queue.counter)) {
					if (node.canPlaceAt(drawTarget, x, y, 1412713613)) {
						// The size is restored before the early return so no area is left scaled;
						// with subType 2, a size of 10 is 40 during the test and 10 afterward.
						node.areas[j].size >>= subType;
						return true;
					}
				}
				// This restore covers both kinds of miss, so each pass leaves the area's size as
				// it found it.
				node.areas[j].size >>= subType;
			}
			return false;
		}
		return false;
	}

	/**
	 * Pops a pooled tester when one exists and otherwise constructs one; only flag is set here, so
	 * the caller assigns context.
	 */
	public static HitTester obtain(boolean flag) {
		synchronized (pool) {
			HitTester next;
			if (pool.isEmpty()) {
				next = new HitTester();
			} else {
				next = (HitTester) pool.pop();
			}
			next.flag = flag;
			return next;
		}
	}

	/**
	 * Follows the same pop-or-construct steps as obtain.
	 */
	public static HitTester obtainCopy(boolean flag) {
		synchronized (pool) {
			HitTester next;
			if (pool.isEmpty()) {
				next = new HitTester();
			} else {
				next = (HitTester) pool.pop();
			}
			next.flag = flag;
			return next;
		}
	}

	public boolean isBlocked(RenderSurface drawTarget, int i, int i_0_) {
		// The tester's layer (context), under the name these tests give it.
		MapLayer node = context;
		int subType = node.getSubType(-724515076);
		if (node.areas != null) {
			for (int i_2_ = 0; i_2_ < node.areas.length; i_2_++) {
				node.areas[i_2_].size <<= subType;
				if (node.areas[i_2_].contains(i
						+ queue.limit * 1651466091, (i_0_
						+ -501422801 * queue.counter))) {
					if (node.canPlaceAt(drawTarget, i, i_0_,
							-1796017934)) {
						node.areas[i_2_].size >>= subType;
						return true;
					}
				}
				node.areas[i_2_].size >>= subType;
			}
			return false;
		}
		return false;
	}

	/**
	 * Replaces the stack, so all pooled testers are dropped and later calls fill the new one.
	 */
	public static void clearPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	public boolean isBlockedAlt(RenderSurface drawTarget, int i, int i_3_) {
		// The tester's layer (context), under the name these tests give it.
		MapLayer node = context;
		int subType = node.getSubType(-1855760933);
		if (node.areas != null) {
			for (int i_5_ = 0; i_5_ < node.areas.length; i_5_++) {
				node.areas[i_5_].size <<= subType;
				if (node.areas[i_5_].contains(i
						+ queue.limit * 1651466091, (i_3_
						+ -501422801 * queue.counter))) {
					if (node.canPlaceAt(drawTarget, i, i_3_, 1413339487)) {
						node.areas[i_5_].size >>= subType;
						return true;
					}
				}
				node.areas[i_5_].size >>= subType;
			}
			return false;
		}
		return false;
	}

	HitTester() {
	}

	public boolean isBlockedCheck(RenderSurface drawTarget, int i, int i_6_) {
		// The tester's layer (context), under the name these tests give it.
		MapLayer node = context;
		int subType = node.getSubType(1285610317);
		if (node.areas != null) {
			for (int i_8_ = 0; i_8_ < node.areas.length; i_8_++) {
				node.areas[i_8_].size <<= subType;
				if (node.areas[i_8_].contains(i
						+ queue.limit * 1651466091, (i_6_
						+ -501422801 * queue.counter))) {
					if (node.canPlaceAt(drawTarget, i, i_6_, -330290276)) {
						node.areas[i_8_].size >>= subType;
						return true;
					}
				}
				node.areas[i_8_].size >>= subType;
			}
			return false;
		}
		return false;
	}

	public boolean isBlockedTest(RenderSurface drawTarget, int i, int i_9_) {
		// The tester's layer (context), under the name these tests give it.
		MapLayer node = context;
		int subType = node.getSubType(1035736119);
		if (node.areas != null) {
			for (int i_11_ = 0; i_11_ < node.areas.length; i_11_++) {
				node.areas[i_11_].size <<= subType;
				if (node.areas[i_11_].contains(i
						+ queue.limit * 1651466091, (i_9_
						+ -501422801 * queue.counter))) {
					if (node.canPlaceAt(drawTarget, i, i_9_, -409122862)) {
						node.areas[i_11_].size >>= subType;
						return true;
					}
				}
				node.areas[i_11_].size >>= subType;
			}
			return false;
		}
		return false;
	}

	/**
	 * Reads in a fixed order: the spawn record first, then the new id, then the flag, so the
	 * buffer must sit at the record's start.
	 */
	public static ObjectSpawn decodeTransformed(PacketBuffer buffer, int i) {
		ObjectSpawn original = PoolableRecord.decodeSpawnRecord(buffer,
				(byte) -70);
		int newid = buffer.readInt(231129399);
		int flag = buffer.readInt(-1806666060);
		return new TimeFormatter(
				(original.style),
				(original.alignment),
				(original.textX)
						* -1528415669,
				(original.textY)
						* 791024227,
				(original.textWidth)
						* -974066465,
				(-2077990437 * original.textHeight),
				(original.paddingTop)
						* 2100185407,
				(original.paddingBottom)
						* -1240552025,
				(500315489 * original.paddingLeft),
				newid, flag);
	}

}
