/*
 * Hands out byte arrays and takes them back for reuse. Three fixed tiers of 100, 5000 and 30000
 * bytes hold at most 1000, 250 and 50 arrays, as stacks whose fill counts are stored scaled.
 * Further tiers take their lengths from RatioTables.scratchTable, their stacks from
 * DefinitionCache.regionData and their counts from poolCounts. Obtain calls pop from the first
 * tier that fits, and release calls push onto the tier whose length matches exactly. Every obtain
 * and release method is synchronized on the class, so a count and its slot change together. The
 * class also holds a few unrelated helpers: a Level list, a texture-mode fallback, a script op and
 * a parallel-array sort.
 */
package unnamed;

// Pools of reusable byte arrays, kept per buffer size.
public class ByteArrays {

	/**
	 * Fill count of pool100, stored scaled: the value tested against 0 and 1000 and used as an
	 * index is size100 * 961119009, and each pop or push moves the raw field by 1303101665.
	 */
	static int size100;

	/**
	 * Scaled fill count of pool5000, read as size5000 * -1174290577. A pop subtracts -288194673
	 * and a push subtracts 288194673, so one of each cancels.
	 */
	static int size5000;

	/**
	 * Stack of up to 1000 arrays of 100 bytes; slots at or above the count are kept null.
	 */
	static byte[][] pool100;

	static byte[][] pool5000;

	/**
	 * Scaled fill count of pool30000, read as size30000 * -1074993661 and stepped by 343706453.
	 */
	static int size30000;

	static byte[][] pool30000;

	/**
	 * Unscaled count for each scratchTable index, giving how many arrays
	 * DefinitionCache.regionData[i] currently holds.
	 */
	static int[] poolCounts;

	static {
		// All three fixed pools start empty.
		size100 = 0;
		size5000 = 0;
		size30000 = 0;
		pool100 = new byte[1000][];
		pool5000 = new byte[250][];
		pool30000 = new byte[50][];
	}

	public static synchronized byte[] obtainBuffer(int size, boolean allowLarger) {
		// A tier qualifies on an exact size, or on a smaller size when allowLarger is set. For
		// example, size 80 with allowLarger true, pool100 empty and pool5000 non-empty returns a
		// 5000-byte array; with allowLarger false, size 80 skips every fixed tier.
		if (100 == size || size < 100 && allowLarger) {
			if (961119009 * size100 > 0) {
				// The count is lowered inside the index, so the read hits the old top element.
				// Nulling that slot afterwards stops the pool from still referencing an array it
				// has handed out.
				byte[] buffer100 = pool100[(size100 -= 1303101665) * 961119009];
				pool100[961119009 * size100] = null;
				return buffer100;
			}
		}
		if (5000 == size || size < 5000 && allowLarger) {
			if (size5000 * -1174290577 > 0) {
				byte[] buffer5000 = pool5000[(size5000 -= -288194673) * -1174290577];
				pool5000[-1174290577 * size5000] = null;
				return buffer5000;
			}
		}
		if (30000 == size || size < 30000 && allowLarger) {
			if (size30000 * -1074993661 > 0) {
				byte[] buffer30000 = pool30000[(size30000 -= -343706453) * -1074993661];
				pool30000[-1074993661 * size30000] = null;
				return buffer30000;
			}
		}
		// Scratch tiers are searched only once regionData exists, and scratchTable and poolCounts
		// must be set by then as well.
		if (DefinitionCache.regionData != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size == RatioTables.scratchTable[i] || size < RatioTables.scratchTable[i] && allowLarger) {
					if (poolCounts[i] > 0) {
						byte[] pooled = DefinitionCache.regionData[i][--poolCounts[i]];
						DefinitionCache.regionData[i][poolCounts[i]] = null;
						return pooled;
					}
				}
			}
		}
		// Nothing pooled fits, so a fresh array is rounded up to the first scratch length, in
		// table order, whose pool still has room, so that a later release can keep it. This step
		// reads regionData[i], so it relies on regionData being set whenever scratchTable is.
		if (allowLarger && RatioTables.scratchTable != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size <= RatioTables.scratchTable[i] && poolCounts[i] < DefinitionCache.regionData[i].length) {
					return new byte[RatioTables.scratchTable[i]];
				}
			}
		}
		// Exact-size allocation; release only keeps such an array if its length happens to equal a
		// tier.
		return new byte[size];
	}

	public static synchronized byte[] takeBuffer(int size, boolean allowLarger, int guard) {
		try {
			// Same search order as obtainBuffer. A guard other than 645090931 throws
			// IllegalStateException only on paths that test it: a pop from the 5000 tier, for
			// instance, returns without any check.
			if (100 == size || size < 100 && allowLarger) {
				if (961119009 * size100 > 0) {
					if (guard != 645090931) {
						throw new IllegalStateException();
					} else {
						byte[] buffer100 = pool100[(size100 -= 1303101665) * 961119009];
						pool100[961119009 * size100] = null;
						return buffer100;
					}
				}
			}
			if (5000 == size || size < 5000 && allowLarger) {
				if (size5000 * -1174290577 > 0) {
					byte[] buffer5000 = pool5000[(size5000 -= -288194673) * -1174290577];
					pool5000[-1174290577 * size5000] = null;
					return buffer5000;
				}
			}
			// Breaking out of this block skips straight to the scratch tiers. The 30000 pool is
			// tried when size is 30000, or when it is below 30000 and allowLarger is set.
			checkLargePool:
			{
				if (30000 != size) {
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
					if (size >= 30000) {
						break checkLargePool;
					}
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
					if (!allowLarger) {
						break checkLargePool;
					}
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
				}
				if (size30000 * -1074993661 > 0) {
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
					byte[] buffer30000 = pool30000[(size30000 -= -343706453) * -1074993661];
					pool30000[-1074993661 * size30000] = null;
					return buffer30000;
				}
			}
			if (DefinitionCache.regionData != null) {
				if (guard != 645090931) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
					// The continue statements skip tiers that are too small, or that are larger
					// while allowLarger is false.
					if (size != RatioTables.scratchTable[i]) {
						if (size >= RatioTables.scratchTable[i]) {
							continue;
						}
						if (guard != 645090931) {
							throw new IllegalStateException();
						}
						if (!allowLarger) {
							continue;
						}
						if (guard != 645090931) {
							throw new IllegalStateException();
						}
					}
					if (poolCounts[i] > 0) {
						if (guard != 645090931) {
							throw new IllegalStateException();
						}
						byte[] pooled = DefinitionCache.regionData[i][--poolCounts[i]];
						DefinitionCache.regionData[i][poolCounts[i]] = null;
						return pooled;
					}
				}
			}
			if (allowLarger && RatioTables.scratchTable != null) {
				for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
					if (guard != 645090931) {
						throw new IllegalStateException();
					}
					if (size <= RatioTables.scratchTable[i]) {
						if (guard != 645090931) {
							throw new IllegalStateException();
						}
						// Fresh arrays are rounded up only to a scratch tier whose pool is not yet
						// full.
						if (poolCounts[i] < DefinitionCache.regionData[i].length) {
							if (guard != 645090931) {
								throw new IllegalStateException();
							}
							return new byte[RatioTables.scratchTable[i]];
						}
					}
				}
			}
			// Every RuntimeException, including the guard failures, leaves through
			// ErrorWrapper.wrapError with a tag.
			return new byte[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.b(" + ')');
		}
	}

	public static synchronized byte[] obtainSized(int size, int guard) {
		try {
			// The guard parameter is ignored and only exact tier sizes are reused; a size of 4000
			// gets a new 4000-byte array.
			return takeBuffer(size, false, 645090931);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.d(" + ')');
		}
	}

	public static synchronized void releaseBuffer(byte[] buffer, int guard) {
		try {
			// A buffer is pushed only onto the tier of its exact length while that tier has room;
			// otherwise the method returns without keeping it. A null buffer fails here and is
			// wrapped. Guard 65280 throws at the first check reached; any other value is accepted.
			if (buffer.length == 100) {
				if (guard == 65280) {
					throw new IllegalStateException();
				}
				if (961119009 * size100 < 1000) {
					if (guard == 65280) {
						return;
					} else {
						// The count is raised first, so minus 1 gives the slot just above the
						// previous top; with a count of 0, the buffer goes into slot 0.
						pool100[(size100 += 1303101665) * 961119009 - 1] = buffer;
						return;
					}
				}
			}
			if (buffer.length == 5000) {
				if (guard == 65280) {
					throw new IllegalStateException();
				}
				if (-1174290577 * size5000 < 250) {
					if (guard == 65280) {
						throw new IllegalStateException();
					} else {
						pool5000[(size5000 -= 288194673) * -1174290577 - 1] = buffer;
						return;
					}
				}
			}
			// A 100- or 5000-byte buffer whose pool is full also reaches this point. No fixed tier
			// matches it, so only a scratch tier of the same length can take it.
			if (30000 == buffer.length) {
				if (-1074993661 * size30000 < 50) {
					if (guard == 65280) {
						throw new IllegalStateException();
					} else {
						pool30000[(size30000 -= 343706453) * -1074993661 - 1] = buffer;
						return;
					}
				}
			}
			if (DefinitionCache.regionData != null) {
				if (guard == 65280) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
					if (buffer.length == RatioTables.scratchTable[i]) {
						if (guard == 65280) {
							throw new IllegalStateException();
						}
						if (poolCounts[i] < DefinitionCache.regionData[i].length) {
							// The post-increment stores at the old count, the mirror of the
							// pre-decrement in the obtain methods.
							DefinitionCache.regionData[i][poolCounts[i]++] = buffer;
							return;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.y(" + ')');
		}
	}

	/**
	 * Repeats obtainBuffer step for step on the same shared pools.
	 */
	public static synchronized byte[] obtainBufferA(int size, boolean allowLarger) {
		if (100 == size || size < 100 && allowLarger) {
			if (961119009 * size100 > 0) {
				byte[] buffer100 = pool100[(size100 -= 1303101665) * 961119009];
				pool100[961119009 * size100] = null;
				return buffer100;
			}
		}
		if (5000 == size || size < 5000 && allowLarger) {
			if (size5000 * -1174290577 > 0) {
				byte[] buffer5000 = pool5000[(size5000 -= -288194673) * -1174290577];
				pool5000[-1174290577 * size5000] = null;
				return buffer5000;
			}
		}
		if (30000 == size || size < 30000 && allowLarger) {
			if (size30000 * -1074993661 > 0) {
				byte[] buffer30000 = pool30000[(size30000 -= -343706453) * -1074993661];
				pool30000[-1074993661 * size30000] = null;
				return buffer30000;
			}
		}
		if (DefinitionCache.regionData != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size == RatioTables.scratchTable[i] || size < RatioTables.scratchTable[i] && allowLarger) {
					if (poolCounts[i] > 0) {
						byte[] pooled = DefinitionCache.regionData[i][--poolCounts[i]];
						DefinitionCache.regionData[i][poolCounts[i]] = null;
						return pooled;
					}
				}
			}
		}
		if (allowLarger && RatioTables.scratchTable != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size <= RatioTables.scratchTable[i] && poolCounts[i] < DefinitionCache.regionData[i].length) {
					return new byte[RatioTables.scratchTable[i]];
				}
			}
		}
		return new byte[size];
	}

	/**
	 * Repeats obtainBuffer step for step on the same shared pools.
	 */
	public static synchronized byte[] obtainBufferB(int size, boolean allowLarger) {
		if (100 == size || size < 100 && allowLarger) {
			if (961119009 * size100 > 0) {
				byte[] buffer100 = pool100[(size100 -= 1303101665) * 961119009];
				pool100[961119009 * size100] = null;
				return buffer100;
			}
		}
		if (5000 == size || size < 5000 && allowLarger) {
			if (size5000 * -1174290577 > 0) {
				byte[] buffer5000 = pool5000[(size5000 -= -288194673) * -1174290577];
				pool5000[-1174290577 * size5000] = null;
				return buffer5000;
			}
		}
		if (30000 == size || size < 30000 && allowLarger) {
			if (size30000 * -1074993661 > 0) {
				byte[] buffer30000 = pool30000[(size30000 -= -343706453) * -1074993661];
				pool30000[-1074993661 * size30000] = null;
				return buffer30000;
			}
		}
		if (DefinitionCache.regionData != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size == RatioTables.scratchTable[i] || size < RatioTables.scratchTable[i] && allowLarger) {
					if (poolCounts[i] > 0) {
						byte[] pooled = DefinitionCache.regionData[i][--poolCounts[i]];
						DefinitionCache.regionData[i][poolCounts[i]] = null;
						return pooled;
					}
				}
			}
		}
		if (allowLarger && RatioTables.scratchTable != null) {
			for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
				if (size <= RatioTables.scratchTable[i] && poolCounts[i] < DefinitionCache.regionData[i].length) {
					return new byte[RatioTables.scratchTable[i]];
				}
			}
		}
		return new byte[size];
	}

	public static synchronized void releaseSimple(byte[] buffer) {
		// Same placement as releaseBuffer, without a guard. When a matching fixed pool is full,
		// its condition fails and control falls to the scratch tiers.
		if (buffer.length == 100 && 961119009 * size100 < 1000) {
			pool100[(size100 += 1303101665) * 961119009 - 1] = buffer;
		} else if (buffer.length == 5000 && -1174290577 * size5000 < 250) {
			pool5000[(size5000 -= 288194673) * -1174290577 - 1] = buffer;
		} else if (30000 == buffer.length && -1074993661 * size30000 < 50) {
			pool30000[(size30000 -= 343706453) * -1074993661 - 1] = buffer;
		} else {
			if (DefinitionCache.regionData != null) {
				for (int i = 0; i < RatioTables.scratchTable.length; ++i) {
					if (buffer.length == RatioTables.scratchTable[i]) {
						if (poolCounts[i] < DefinitionCache.regionData[i].length) {
							DefinitionCache.regionData[i][poolCounts[i]++] = buffer;
							return;
						}
					}
				}
			}
		}
	}

	public static synchronized byte[] obtainDefault(int size) {
		// Exact-size lookup, passing takeBuffer the guard value it requires.
		return takeBuffer(size, false, 645090931);
	}

	public static synchronized byte[] obtainDefaultB(int size) {
		return takeBuffer(size, false, 645090931);
	}

	ByteArrays() throws Throwable {
		try {
			// Always throws. The catch takes only RuntimeException, so the Error escapes unwrapped
			// and no instance can be created.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.<init>(" + ')');
		}
	}

	static Level[] allKinds(int guard) {
		try {
			// Builds a new array on each call, so callers may change it; the guard is ignored.
			return new Level[] { Level.LOWEST, Level.LOW, Level.MEDIUM, Level.HIGH, Level.HIGHEST };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.m(" + ')');
		}
	}

	public static TextureMode getCurrentTextureMode(byte guard) {
		try {
			// Falls back to TextureMode.MINUS_TWO when nothing is cached, but throws for a guard
			// of 4 or more on that path. A non-null value is returned whatever the guard.
			if (ScriptHelper.cachedSprites == null) {
				if (guard >= 4) {
					throw new IllegalStateException();
				}
				return TextureMode.MINUS_TWO;
			}
			return ScriptHelper.cachedSprites;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.h(" + ')');
		}
	}

	static final void verifyIndexRevision(ScriptState state, int guard) {
		try {
			// Pops one int off the script stack. Only when it differs from the current setting is
			// the change applied, written out and settingsSaved cleared; an equal value consumes
			// the pop and nothing else.
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			if (value != FrameScheduler.settings.current.getValue(796071963)) {
				FrameScheduler.settings.applyChange(FrameScheduler.settings.current, value, (short) 376);
				Bzip2State.writeBufferToFile(1216772781);
				client.settingsSaved = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.ani(" + ')');
		}
	}

	// Quicksorts keys in place, moving the matching values along with them.
	static void sortByKey(long[] keys, int[] values, int lo, int hi, int guard) {
		// hi is inclusive, and a range of fewer than two elements returns at once. values must be
		// at least as long as the sorted range of keys.
		try {
			if (lo < hi) {
				// The middle element becomes the pivot and is parked at hi, so the scan covers lo
				// to hi-1.
				int mid = (lo + hi) / 2;
				int store = lo;
				long pivot = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[hi];
				values[hi] = pivotValue;
				int flag;
				// The mask is 0 for a Long.MAX_VALUE pivot because pivot + 1 would overflow to
				// Long.MIN_VALUE. The guard throws only at 719628904 or above; both recursive
				// calls pass lower values.
				if (pivot == Long.MAX_VALUE) {
					if (guard >= 719628904) {
						throw new IllegalStateException();
					}
					flag = 0;
				} else {
					flag = 1;
				}
				int tieMask = flag;
				for (int k = lo; k < hi; ++k) {
					// Odd positions move left when their key is at most the pivot, and even
					// positions only when it is strictly smaller, so equal keys split. For keys
					// [5,5,5], only k=1 moves, the pivot lands at index 1, and the recursion
					// covers 0..0 and 2..2.
					if (keys[k] < (k & tieMask) + pivot) {
						long tmpKey = keys[k];
						keys[k] = keys[store];
						keys[store] = tmpKey;
						int tmpValue = values[k];
						values[k] = values[store];
						values[store++] = tmpValue;
					}
				}
				// The pivot goes into store, with every key to its left no greater and every key
				// to its right no smaller.
				keys[hi] = keys[store];
				keys[store] = pivot;
				values[hi] = values[store];
				values[store] = pivotValue;
				sortByKey(keys, values, lo, store - 1, 636649698);
				sortByKey(keys, values, store + 1, hi, -417620812);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vn.g(" + ')');
		}
	}

}
