/*
 * Turns experience into levels and levels into experience, using one static table of cumulative
 * experience thresholds shared by every instance, capped by each instance's maximum level. The
 * constructor stores its arguments in scaled form and, when enabled, precomputes levelXp from the
 * base value through xpForLevelScaled. The many level and xp methods repeat the same two lookups,
 * some taking or returning values ten times larger. The static methods are script and camera
 * operations: two pop values from a ScriptState, and updateCameraOffsets eases the camera focus
 * toward the local player each frame.
 */
package unnamed;

public class ExperienceTable {

	final int ticks;
	boolean enabled;

	final int levelXp;

	final int baseXp;

	final int maxLevel;

	/**
	 * Entry i holds the experience needed to reach level i + 2, so level 1 needs no entry and 120
	 * entries cover levels 2 to 121.
	 */
	static final int[] xpTable = new int[120];

	// Cumulative experience thresholds, one entry per level
	static {
		int xp = 0;
		for (int level = 0; level < 120; ++level) {
			// Worked example: level 0 adds (int) (1 + 300 * 2^(1/7)) = 332, stored as 332 / 4 =
			// 83; level 1 adds 367, so xp is 699 and the entry is 174.
			xp += (int) ((double) (1 + level) + 300.0 * Math.pow(2.0, (double) (1 + level) / 7.0));
			xpTable[level] = xp / 4;
		}
	}

	/**
	 * The flag argument is accepted but never read.
	 */
	ExperienceTable(int ticks, int maxLevel, boolean enabled, boolean flag, int baseXp) {
		try {
			this.ticks = 1744660867 * ticks;
			// maxLevel must be assigned before the enabled branch, because xpForLevelScaled reads
			// it to clamp the level.
			this.maxLevel = 982521157 * maxLevel;
			this.enabled = enabled;
			if (enabled) {
				this.baseXp = 191749797 * baseXp;
				// baseXp is treated as a level here, so levelXp becomes ten times the threshold
				// for that level; for example, 2 gives 83 * 10 = 830.
				this.levelXp = -1821950401 * xpForLevelScaled(baseXp, (byte) 4);
			} else {
				this.baseXp = -191749797;
				this.levelXp = 1821950401;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.<init>(" + ')');
		}
	}

	int getTicks(int check) {
		try {
			return -1670648533 * ticks;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.m(" + ')');
		}
	}

	public int getBaseXp() {
		return 809425197 * baseXp;
	}

	/**
	 * Walks the table while the input still reaches the next threshold, so the result is the
	 * highest level reached, at most maxLevel; for example, 100 passes 83 but not 174, giving
	 * level 2.
	 */
	public int levelForXp(int xpIn) {
		int bestLevel = 1;
		for (int idx = 0; idx < -1533463155 * maxLevel - 1 && xpIn >= xpTable[idx]; bestLevel = idx + 2, idx++)
			;
		return bestLevel;
	}

	public boolean hasLevel() {
		// levelXp is compared after being multiplied back, so -1 here means no level value was
		// set.
		return -1907248705 * levelXp != -1;
	}

	public boolean isActive(int arg) {
		try {
			boolean result;
			if (-1907248705 * levelXp != -1) {
				// Throws only on the one magic argument value; any other value just reports
				// whether levelXp is set.
				if (arg == -918209491)
					throw new IllegalStateException();
				result = true;
			} else
				result = false;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.z(" + ')');
		}
	}

	/**
	 * Same lookup as levelForXp, but it stops with break and throws on the first step unless arg
	 * is -530871489; with maxLevel 1 or less the loop never runs and it returns 1.
	 */
	public int levelAt(int xp, int arg) {
		try {
			int level = 1;
			for (int idx = 0; idx < -1533463155 * maxLevel - 1; idx++) {
				if (arg != -530871489)
					throw new IllegalStateException();
				if (xp < xpTable[idx])
					break;
				level = idx + 2;
			}
			return level;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.j(" + ')');
		}
	}

	/**
	 * Divides first, so 1000 becomes 100 and gives level 2; the division truncates, so 829 becomes
	 * 82 and stays at level 1.
	 */
	public int levelAtScaled(int xp, int arg) {
		try {
			return levelAt(xp / 10, -530871489);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.g(" + ')');
		}
	}

	/**
	 * Replaces the archive that WidgetSender reads from; it does nothing else.
	 */
	public static void setClientHook(IndexedArchive fs, int check) {
		try {
			WidgetSender.fileStore = fs;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.m(" + ')');
		}
	}

	/**
	 * Clamps the level into 0..maxLevel, so negative input behaves like 0 and too large input like
	 * maxLevel; levels 0 and 1 cost nothing, and level n reads entry n - 2.
	 */
	int xpForLevel(int level, int arg) {
		try {
			if (level < 0)
				level = 0;
			if (level > -1533463155 * maxLevel)
				level = -1533463155 * maxLevel;
			if (level < 2)
				return 0;
			return xpTable[level - 2];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.x(" + ')');
		}
	}

	/**
	 * Returns ten times xpForLevel, matching the divide-by-ten in levelAtScaled.
	 */
	int xpForLevelScaled(int level, byte check) {
		try {
			return xpForLevel(level, -1233221132) * 10;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.w(" + ')');
		}
	}

	int getMarkA() {
		return -1670648533 * ticks;
	}

	int getMarkB() {
		return -1670648533 * ticks;
	}

	public boolean isEnabledA() {
		return enabled;
	}

	public boolean isEnabledB() {
		return enabled;
	}

	public boolean isEnabledC() {
		return enabled;
	}

	public int getLevelXpA() {
		return -1907248705 * levelXp;
	}

	public int getLevelXpB() {
		return -1907248705 * levelXp;
	}

	public int getLevelXpC() {
		return -1907248705 * levelXp;
	}

	public boolean isEnabledChecked(int check) {
		try {
			return enabled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.b(" + ')');
		}
	}

	public int getBaseXpAlt() {
		return 809425197 * baseXp;
	}

	/**
	 * Repeats xpForLevel's clamp and lookup without the check argument; clampXpB and clampXpC are
	 * the same.
	 */
	int clampXpA(int level) {
		int clamped = level;
		if (clamped < 0) {
			clamped = 0;
		}
		if (clamped > -1533463155 * maxLevel) {
			clamped = -1533463155 * maxLevel;
		}
		if (clamped < 2) {
			return 0;
		} else {
			return xpTable[clamped - 2];
		}
	}

	public int getLevelXpD(byte check) {
		try {
			return -1907248705 * levelXp;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.d(" + ')');
		}
	}

	int xpForLevelAlt(int level) {
		return xpForLevel(level, 813648153) * 10;
	}

	public int levelForXpN(int xp) {
		int level = 1;
		for (int index = 0; index < -1533463155 * maxLevel - 1 && xp >= xpTable[index]; ++index) {
			level = index + 2;
		}
		return level;
	}

	public int levelForXpU(int xp) {
		int level = 1;
		for (int index = 0; index < -1533463155 * maxLevel - 1 && xp >= xpTable[index]; ++index) {
			level = index + 2;
		}
		return level;
	}

	/**
	 * levelAtTenth, levelAtTenthI and levelAtTenthAd all pass the one argument levelAt accepts, so
	 * they can never hit its throw.
	 */
	public int levelAtTenth(int xp) {
		return levelAt(xp / 10, -530871489);
	}

	public int levelAtTenthI(int xp) {
		return levelAt(xp / 10, -530871489);
	}

	public int levelAtTenthAd(int xp) {
		return levelAt(xp / 10, -530871489);
	}

	int clampXpB(int level) {
		int clamped = level;
		if (clamped < 0) {
			clamped = 0;
		}

		if (clamped > -1533463155 * maxLevel) {
			clamped = -1533463155 * maxLevel;
		}

		if (clamped < 2) {
			return 0;
		} else {
			return xpTable[clamped - 2];
		}
	}

	public int levelForXpK(int xp) {
		int level = 1;
		for (int index = 0; index < -1533463155 * maxLevel - 1 && xp >= xpTable[index]; ++index) {
			level = index + 2;
		}
		return level;
	}

	int clampXpC(int level) {
		int clamped = level;
		if (clamped < 0) {
			clamped = 0;
		}
		if (clamped > -1533463155 * maxLevel) {
			clamped = -1533463155 * maxLevel;
		}
		if (clamped < 2) {
			return 0;
		} else {
			return xpTable[clamped - 2];
		}
	}

	public int getBaseXpY(int check) {
		try {
			return 809425197 * baseXp;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.y(" + ')');
		}
	}

	/**
	 * Pops one int: its high 16 bits pick the block in ScriptHandler.scriptBlocks, and the full
	 * value, with a fixed key, picks the config entry handed to runOp.
	 */
	static final void clientLevelOp(ScriptState state, int check) {
		try {
			final int level = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// The high 16 bits select the block
			final int block = level >> 16;
			final int key = 1789287644;
			ComponentScripts.runOp(ConfigStateLogin.getConfigEntry(level, key), ScriptHandler.scriptBlocks[block], state, 1658742915);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.cl(" + ')');
		}
	}

	/**
	 * Pops a string; when popIntArrayIfFlagged finds something, the string loses its last
	 * character before its arguments are popped into labelHook. When check is wrong, it returns
	 * without setting anything.
	 */
	static final void stringOpMu(ComponentState state, ClientFlags definition, ScriptState script, int check) {
		try {
			String string = (String) script.values[(script.count -= 1287635885) * 801282085];
			if (null != ScriptArgParser.popIntArrayIfFlagged(string, script, -257851831)) {
				if (check != -423656500)
					return;
				string = string.substring(0, string.length() - 1);
			}
			state.labelHook = Comparer.popArgumentsForCall(string, script, (byte) -123);
			// Set only after labelHook has been assigned, so the flag marks that parameters are
			// present.
			state.hasParamsSet = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.mu(" + ')');
		}
	}

	/**
	 * The target is the local player's position plus the camera offsets; the X focus lives in
	 * client.cameraFocusX, and the Z focus in ObjectRegion.loadPriority.
	 */
	static final void updateCameraOffsets(long elapsed) {
		try {
			Vector3 position = GameContext2.localPlayer.getModelState().transform;
			int targetX = (int) position.x + -458295085 * client.cameraOffsetX;
			int targetZ = (int) position.z + client.cameraOffsetZ * 689759061;
			// Snap instead of easing when the target is too far away
			if (-1080883975 * client.cameraFocusX - targetX < -2000 || -1080883975 * client.cameraFocusX - targetX > 2000 || (-533620439 * ObjectRegion.loadPriority - targetZ < -2000) || (-533620439 * ObjectRegion.loadPriority - targetZ > 2000)) {
				// Both axes snap together, even if only one axis is out of range.
				client.cameraFocusX = -1168736951 * targetX;
				ObjectRegion.loadPriority = -1648749799 * targetZ;
			}
			if (targetX != -1080883975 * client.cameraFocusX) {
				int deltaX = targetX - -1080883975 * client.cameraFocusX;
				// Moves a share of the gap that grows with elapsed time, so a gap of 640 with
				// elapsed 20 gives a step of 40.
				int stepX = (int) (elapsed * deltaX / 320L);
				if (deltaX > 0) {
					// A step rounded to zero is forced to 1 (or -1 when the gap is negative), so
					// the focus always moves; a step larger than the gap is clipped to the gap, so
					// it never overshoots.
					if (0 == stepX)
						stepX = 1;
					else if (stepX > deltaX)
						stepX = deltaX;
				} else if (0 == stepX)
					stepX = -1;
				else if (stepX < deltaX)
					stepX = deltaX;
				client.cameraFocusX += -1168736951 * stepX;
			}
			if (targetZ != -533620439 * ObjectRegion.loadPriority) {
				int deltaZ = targetZ - -533620439 * ObjectRegion.loadPriority;
				// Same easing as X, applied to the Z focus.
				int stepZ = (int) (elapsed * deltaZ / 320L);
				if (deltaZ > 0) {
					if (0 == stepZ)
						stepZ = 1;
					else if (stepZ > deltaZ)
						stepZ = deltaZ;
				} else if (0 == stepZ)
					stepZ = -1;
				else if (stepZ < deltaZ)
					stepZ = deltaZ;
				ObjectRegion.loadPriority += -1648749799 * stepZ;
			}
			// Yaw and pitch change at their speed times elapsed / 6, with no limit applied here.
			client.cameraAngle += client.cameraYawSpeed * elapsed / 6.0F;
			client.cameraPitch += client.cameraPitchSpeed * elapsed / 6.0F;
			RasterBase.updateCameraZoom((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tm.hj(" + ')');
		}
	}
}
