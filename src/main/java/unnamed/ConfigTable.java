/*
 * Holds four shared ConfigTable instances built in the static initializer, plus static helpers:
 * loading a model group into ScriptHandler.scriptBlocks with a per-id loaded flag, walking queued
 * cache slots, a one-shot fade step, a status-text getter and a script op that reads an array
 * element. Every method rethrows a RuntimeException through ErrorWrapper.wrapError with its own
 * tag.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class ConfigTable {

	public static final ConfigTable BASIC;

	public static final ConfigTable FULL;

	public static final ConfigTable EXTENDED;

	public static final ConfigTable NONE;

	static GarbageCollectorMXBean gcMxBean;

	public static DefinitionLoader4 pendingTask;

	static {
		NONE = new ConfigTable();
		BASIC = new ConfigTable();
		EXTENDED = new ConfigTable();
		FULL = new ConfigTable();
	}

	ConfigTable() {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yy.<init>(" + ')');
		}
	}

	public static boolean tryLoadArchive(int id, int[] dynamics, short subs) {
		try {
			// Once flagArray[id] is set the group is not loaded again; the flag is set only after
			// a non-null block, so a failed load is retried on the next call.
			if(ScriptFlags.flagArray[id]) {
				return true;
			}
			ScriptHandler.scriptBlocks[id] = Category2.loadModelGroup(id, dynamics, ScriptHandler.scriptBlocks[id], false, 803089899);
			if(null == ScriptHandler.scriptBlocks[id]) {
				// A missing block returns false only when subs is 256; any other value throws
				// IllegalStateException instead.
				if(subs != 256) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				ScriptFlags.flagArray[id] = true;
				return true;
			}
		} catch (RuntimeException rx) {
			throw ErrorWrapper.wrapError(rx, "yy.z(" + ')');
		}
	}

	public static void releaseQueued(int subs) {
		try {
			for(QueuedTask entry = (QueuedTask) CacheManager.slots.first((byte) 6); null != entry; entry = (QueuedTask) CacheManager.slots.next(140246825)) {
				if(subs >= 1476141640) {
					return;
				}
				LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yy.w(" + ')');
		}
	}

	public static final void fadeOutProgress(int i) {
		try {
			if(client.fadeStarted) {
				return;
			}
			// Moves fadeLevel halfway toward -12, so 0 becomes -6; while fadeStarted stays set,
			// later calls do nothing.
			client.fadeLevel += (-12.0f - client.fadeLevel) / 2.0f;
			client.fadeChanged = true;
			client.fadeStarted = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yy.hm(" + ')');
		}
	}

	public static String getTitleText(byte subb) {
		try {
			return Alignment2.statusText;
		} catch (RuntimeException rx) {
			throw ErrorWrapper.wrapError(rx, "yy.s(" + ')');
		}
	}

	static final void opLoadArrayElement(ScriptState script, byte subb) {
		try {
			// The decrement is twice the one-slot step used by the push below, so the array id and
			// the index above it are popped as a pair and one value is pushed, leaving the stack
			// one shorter.
			int arrayId = script.intStack[(script.intStackSize -= 998270742) * 1861835811];
			int index = script.intStack[1 + 1861835811 * script.intStackSize];
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = Registry2.sharedStore.getDefinitionWithFlag(arrayId, -1872643433).values[index];
		} catch (RuntimeException rx) {
			throw ErrorWrapper.wrapError(rx, "yy.aev(" + ')');
		}
	}
}
