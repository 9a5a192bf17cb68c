/*
 * Keeps two lookup tables of 12-bit fractions k*4096/n and a cache of seeded 512-byte shuffle
 * tables. ratioB has one entry per primary step and ratioA one per secondary step; each is rebuilt
 * only when the requested length differs from the stored size, and ratioA shares the ratioB array
 * when both lengths match. resizeTables, updateTables, rebuildTables and refreshTables run the
 * same rebuild, with resizeTables adding a threshold gate before the second table.
 */
package unnamed;

import java.util.Random;

public class RatioTables {

	public static int[] ratioA;

	static int secondSize;

	public static int tableSize;

	public static int[] ratioB;

	static final int SHIFT_BITS = 12;

	static ExpiringCache seedCache = new ExpiringCache(16, CacheSettings.PRIMARY);

	static int[] scratchTable;

	public static CharDecoder interfaceHolder;

	public static void resizeTables(int primary, int secondary, int threshold) {
		try {
			// tableSize is stored times -456575679 and every read here multiplies it by 873880257
			// before comparing, so new writes must keep the same pair.
			if (RatioTables.tableSize * 873880257 != primary) {
				RatioTables.ratioB = new int[primary];

				for (int k = 0; k < primary; ++k) {
					// Entry k is k/primary in 1/4096 units, rounded down: primary 3 gives 0, 1365,
					// 2730. A zero length yields an empty array, a negative one throws, and k*4096
					// fits an int only while primary is at most 524288.
					RatioTables.ratioB[k] = k * 4096 / primary;
				}

				RatioTables.tableSize = primary * -456575679;
			}

			if (secondary != RatioTables.secondSize * 1867228239) {
				// With threshold at 572018803 or less, ratioA and secondSize stay untouched even
				// if the primary table was just rebuilt.
				if (threshold <= 572018803) {
					return;
				}

				if (RatioTables.tableSize * 873880257 != secondary) {
					RatioTables.ratioA = new int[secondary];

					for (int k = 0; k < secondary; ++k) {
						RatioTables.ratioA[k] = k * 4096 / secondary;
					}
				} else {
					// Both fields then point at one array, so a later write through either is seen
					// through the other.
					RatioTables.ratioA = RatioTables.ratioB;
				}

				RatioTables.secondSize = secondary * -527895889;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.m(" + ')');
		}
	}

	public static void updateTables(int primary, int secondary) {
		if (RatioTables.tableSize * 873880257 != primary) {
			RatioTables.ratioB = new int[primary];

			for (int k = 0; k < primary; ++k) {
				RatioTables.ratioB[k] = k * 4096 / primary;
			}

			RatioTables.tableSize = primary * -456575679;
		}

		if (secondary != RatioTables.secondSize * 1867228239) {
			if (RatioTables.tableSize * 873880257 != secondary) {
				RatioTables.ratioA = new int[secondary];

				for (int k = 0; k < secondary; ++k) {
					RatioTables.ratioA[k] = k * 4096 / secondary;
				}
			} else {
				RatioTables.ratioA = RatioTables.ratioB;
			}

			RatioTables.secondSize = secondary * -527895889;
		}

	}

	RatioTables() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.<init>(" + ')');
		}
	}

	public static void rebuildTables(int primaryLen, int secondaryLen) {
		if (RatioTables.tableSize * 873880257 != primaryLen) {
			RatioTables.ratioB = new int[primaryLen];

			for (int k = 0; k < primaryLen; ++k) {
				RatioTables.ratioB[k] = k * 4096 / primaryLen;
			}

			RatioTables.tableSize = primaryLen * -456575679;
		}

		if (secondaryLen != RatioTables.secondSize * 1867228239) {
			if (RatioTables.tableSize * 873880257 != secondaryLen) {
				RatioTables.ratioA = new int[secondaryLen];

				for (int k = 0; k < secondaryLen; ++k) {
					RatioTables.ratioA[k] = k * 4096 / secondaryLen;
				}
			} else {
				RatioTables.ratioA = RatioTables.ratioB;
			}

			RatioTables.secondSize = secondaryLen * -527895889;
		}

	}

	/**
	 * Returns the cached table for seed, or builds one and stores it in seedCache; a subb of
	 * -2029043012 throws on a cache miss.
	 */
	public static byte[] getSeededTable(int seed, int subb) {
		try {
			byte[] res = (byte[])((byte[])RatioTables.seedCache.getCached(seed, -970658056));
			if (res == null) {
				if (subb == -2029043012) {
					throw new IllegalStateException();
				}

				res = new byte[512];
				Random tr = new Random((long)seed);

				int i;
				// Indices 0 to 254 start as their own value; index 255 and the upper half start as
				// zero.
				for (i = 0; i < 255; ++i) {
					if (subb == -2029043012) {
						throw new IllegalStateException();
					}

					res[i] = (byte)i;
				}

				for (i = 0; i < 255; ++i) {
					if (subb == -2029043012) {
						throw new IllegalStateException();
					}

					// r runs from 255 down to 1; each step exchanges res[r] with res[swap] and
					// copies the byte left at r into 511-i, which equals 256+r, filling the upper
					// half from the top down.
					int r = 255 - i;
					int swap = NPCMasks.nextRandomInt(tr, r, -1335778568);
					byte k = res[swap];
					res[swap] = res[r];
					res[511 - i] = k;
					res[r] = k;
				}

				RatioTables.seedCache.putCached(seed, res, (byte)-63);
			}

			return res;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.b(" + ')');
		}
	}

	public static void refreshTables(int primaryLen, int secondaryLen) {
		if (RatioTables.tableSize * 873880257 != primaryLen) {
			RatioTables.ratioB = new int[primaryLen];

			for (int k = 0; k < primaryLen; ++k) {
				RatioTables.ratioB[k] = k * 4096 / primaryLen;
			}

			RatioTables.tableSize = primaryLen * -456575679;
		}

		if (secondaryLen != RatioTables.secondSize * 1867228239) {
			if (RatioTables.tableSize * 873880257 != secondaryLen) {
				RatioTables.ratioA = new int[secondaryLen];

				for (int k = 0; k < secondaryLen; ++k) {
					RatioTables.ratioA[k] = k * 4096 / secondaryLen;
				}
			} else {
				RatioTables.ratioA = RatioTables.ratioB;
			}

			RatioTables.secondSize = secondaryLen * -527895889;
		}

	}

	/**
	 * Same build as getSeededTable without the subb gate, passing other trailing arguments to the
	 * random and cache calls.
	 */
	public static byte[] getSeededTableDefault(int seed) {
		byte[] src = (byte[])((byte[])RatioTables.seedCache.getCached(seed, -970658056));
		if (src == null) {
			src = new byte[512];
			Random tr = new Random((long)seed);

			int i;
			for (i = 0; i < 255; ++i) {
				src[i] = (byte)i;
			}

			for (i = 0; i < 255; ++i) {
				int r = 255 - i;
				int swap = NPCMasks.nextRandomInt(tr, r, -1574176846);
				byte k = src[swap];
				src[swap] = src[r];
				src[511 - i] = k;
				src[r] = k;
			}

			RatioTables.seedCache.putCached(seed, src, (byte)10);
		}

		return src;
	}

	/**
	 * Returns true for flags 14, 17 and 18 and false for others; for any flag but 14, a subi of
	 * 499135371 or more throws instead.
	 */
	static boolean isFlagSet(int flag, int subi) {
		try {
			if (14 != flag) {
				if (subi >= 499135371) {
					throw new IllegalStateException();
				}
				if (flag != 18) {
					if (subi >= 499135371) {
						throw new IllegalStateException();
					}
					if (17 != flag) {
						return false;
					}
					if (subi >= 499135371) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.el(" + ')');
		}
	}

	static final void showInterfaceSection(int group, int x, int y, int width, int height, int scrollX, int scrollY, int component, int subi) {
		try {
			// Passing 256 makes a missing archive return false rather than throw; nothing is drawn
			// and dirtyWidgets is flagged instead, indices 0 to 99 for component -1, otherwise
			// only that component.
			if(!ConfigTable.tryLoadArchive(group, null, (short) 256)) {
				if(component == -1) {
					for(int index = 0; index < 100; ++index) {
						// With subi at -1005217683 or less this returns before flagging any index.
						if(subi <= -1005217683) {
							return;
						}
						client.dirtyWidgets[index] = true;
					}
				} else {
					client.dirtyWidgets[component] = true;
				}

				return;
			}

			ComponentState[] components = ScriptHandler.scriptBlocks[group].getItems(-2015676221);
			boolean topLevel;
			// A negative component draws as top level, though a subi of -1005217683 or less throws
			// here.
			if(component < 0) {
				if(subi <= -1005217683) {
					throw new IllegalStateException();
				}
				topLevel = true;
			} else {
				topLevel = false;
			}

			ScriptOps.drawWidgets(components, -1, x, y, width, height, scrollX, scrollY, component, topLevel, (byte) 120);
		} catch (RuntimeException rx) {
			throw ErrorWrapper.wrapError(rx, "yz.ks(" + ')');
		}
	}
}
