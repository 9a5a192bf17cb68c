/*
 * Keeps a BackendKind source, which ServiceLocator2.initBackend reads to choose a backend, and a
 * map of limits. The constructor fills limits before storing the source. Each reset method swaps
 * in a new map holding only ScriptRunner.kindOne mapped to 50, so earlier entries are dropped, not
 * cleared. Static script operations here pop arguments from a ScriptState's int stack to create a
 * scene mover, apply byte pairs to a component, or add and remove entries in RegionLoader.cacheA.
 */
package unnamed;

import java.util.HashMap;

public class ConfigMap {
	BackendKind source;
	public HashMap limits;

	public ConfigMap(BackendKind source) {
		try {
			resetLimitsChecked(-1555159895);
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uu.<init>(").append(')').toString());
		}
	}

	/**
	 * Replaces limits instead of clearing it, so any reference already taken to the old map keeps
	 * its entries.
	 */
	void resetLimits() {
		limits = new HashMap<>();
		limits.put(ScriptRunner.kindOne, 50);
	}

	void resetLimitsAlt() {
		limits = new HashMap<>();
		limits.put(ScriptRunner.kindOne, 50);
	}

	void resetLimitsThird() {
		limits = new HashMap<>();
		limits.put(ScriptRunner.kindOne, 50);
	}

	void resetLimitsChecked(int guard) {
		try {
			limits = new HashMap<>();
			limits.put(ScriptRunner.kindOne, 50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uu.m(").append(')').toString());
		}
	}

	static final void setAccountSwitch(ScriptState context, int guard) throws GenericLoadException {
		try {
			// Pops one int and uses it to look up a LinkableNode, which the scene loader turns
			// into a mover.
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			CameraManager.sceneLoader.createMover(LinkableNode.getByValue(value, 217925333), true, (short) 2260);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uu.ajf(").append(')').toString());
		}
	}

	static final void runKeyPairOp(ScriptState context, int guard) {
		try {
			// Targets the current component of secondaryQueue or primaryQueue, chosen by
			// context.secondary.
			ComponentState state = (context.secondary ? context.secondaryQueue : context.primaryQueue).current;
			context.intStackSize -= 696386414;
			byte[] keys = null;
			byte[] keysB = null;
			int count;
			// up to five byte pairs; a negative entry ends the list
			for (count = 0; count < 10 && context.intStack[count + 1861835811 * context.intStackSize] >= 0; count += 2) {
			}
			// Entries at even offsets of the dropped block become keys and the following odd
			// entries become keysB; only the even entry is tested for the negative end marker. For
			// stack values 3, 7, 5, 9, -1 the scan stops at count 4, giving keys {3, 5} and keysB
			// {7, 9}. With no pairs, both arrays reach LocList.apply as null.
			if (count > 0) {
				if (guard != 16711935) {
					return;
				}
				keys = new byte[count / 2];
				keysB = new byte[count / 2];
				// count is one step past the last pair's start, so stepping back by 2 lets the
				// fill loop begin at the final pair and walk down to index 0.
				count -= 2;
				for (; count >= 0; count -= 2) {
					keys[count / 2] = (byte) context.intStack[context.intStackSize * 1861835811 + count];
					keysB[count / 2] = (byte) context.intStack[context.intStackSize * 1861835811 + count + 1];
				}
			}
			LocList.apply(state, keys, keysB, context, 1328209069);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uu.jp(").append(')').toString());
		}
	}

	/**
	 * Pops an id and a flag, where only 1 counts as set, and makes RegionLoader.cacheA match them.
	 * A present entry is unlinked when the flag is clear, and a new AbstractBuffer is stored under
	 * the id when the flag is set and no entry exists; other combinations change nothing. Nothing
	 * happens when cacheA is null or mode is at most 2.
	 */
	static final void syncPlayerPresence(ScriptState context, byte mode) {
		try {
			context.intStackSize -= 998270742;
			int i = context.intStack[context.intStackSize * 1861835811];
			int flagValue = context.intStack[context.intStackSize * 1861835811 + 1] == 1 ? 1 : 0;
			if (RegionLoader.cacheA != null) {
				if (mode <= 2) {
					return;
				}
				AbstractBuffer existing = RegionLoader.cacheA.get(i);
				if (null != existing && flagValue == 0) {
					if (mode <= 2) {
						return;
					}
					existing.unlink(1747116941);
				} else if (null == existing && flagValue != 0) {
					if (mode <= 2) {
						throw new IllegalStateException();
					}
					AbstractBuffer created = new AbstractBuffer();
					RegionLoader.cacheA.put(created, i);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("uu.agt(").append(')').toString());
		}
	}
}
