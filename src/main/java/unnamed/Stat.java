/*
 * Holds one stat's level and experience, each stored as the input times a fixed constant and
 * multiplied by another constant on every read, plus a scaled level looked up from a shared
 * ExperienceTable. The level setters clamp below at zero and above at a members or non-members
 * limit, then recompute scaledLevel through the table, so scaledLevel matches level only when
 * writes go through them. The boosted getters cap the result when the state is OFF and the table
 * reports enabled and active. The static methods are script operations that pop from and push onto
 * a ScriptState's int stack.
 */
package unnamed;

import java.io.File;

public class Stat {

	/**
	 * Never read raw: getters multiply by -1798446377 and setters store the input times
	 * -1747963673, so write it only in that form or as 0, which reads back as 0.
	 */
	int level;
	/**
	 * Derived from level by the refresh methods and read back times 1103583353; nothing else here
	 * writes it except the constructor.
	 */
	int scaledLevel;
	/**
	 * Selects both the upper level limit and whether the table's scaled or plain lookup is used.
	 */
	final boolean members;
	static final int MAX_LEVEL_LIMIT = 2000000000;
	final ExperienceTable table;
	/**
	 * Independent of level; no method here derives one from the other.
	 */
	int experience;
	public static IndexedArchive sharedInstance;
	static File cacheDir;

	/**
	 * With state OFF and the table enabled and active, the level is capped at the table's level
	 * value, cut to a tenth for non-members. E.g. a non-member with cap 990 gets 99, so level 120
	 * returns 99 and level 50 returns 50.
	 */
	public int getBoostedLevel(ToggleType state) {
		if(ToggleType.OFF == state && this.table.isEnabledChecked(-1140331069) && this.table.isActive(234045151)) {
			int cap = this.table.getLevelXpD((byte) -15);
			if(!this.members) {
				cap /= 10;
			}

			if(this.level * -1798446377 > cap) {
				return cap;
			}
		}

		return this.level * -1798446377;
	}

	public int getBaseLevel(int guard) {
		try{
			return this.level * -1798446377;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.m(" + ')');
		}
	}

	public int getBoostedLevelChecked(ToggleType state, int guard) {
		try{
			if(ToggleType.OFF == state && this.table.isEnabledChecked(500748290)) {
				// Passing guard -638406154 throws at each check that passes, before any capped
				// value can be returned.
				if(guard == -638406154) {
					throw new IllegalStateException();
				}

				if(this.table.isActive(-1131310999)) {
					if(guard == -638406154) {
						throw new IllegalStateException();
					}

					int cap = this.table.getLevelXpD((byte) -51);
					if(!this.members) {
						cap /= 10;
					}

					if(this.level * -1798446377 > cap) {
						if(guard == -638406154) {
							throw new IllegalStateException();
						}

						return cap;
					}
				}
			}

			return this.level * -1798446377;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.b(" + ')');
		}
	}

	/**
	 * Negative levels become 0; levels over 2000000000 for members or 200000000 for non-members
	 * are replaced by a fixed stored constant; other values are kept. The guard -1603721331 throws
	 * only on the members overflow path.
	 */
	public void setLevel(int value, int guard) {
		try{
			this.level = value * -1747963673;
			if(this.level * -1798446377 < 0) {
				this.level = 0;
			} else if(this.members && this.level * -1798446377 > 2000000000) {
				if(guard == -1603721331) {
					throw new IllegalStateException();
				}

				this.level = -585593856;
			} else if(!this.members && this.level * -1798446377 > 200000000) {
				this.level = -1776546304;
			}

			// Without this refresh, getScaledLevel would keep returning the value derived from the
			// previous level.
			this.refreshScaledLevel(-312996782);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.d(" + ')');
		}
	}

	/**
	 * Does the same lookup as refreshScaledLevel, but without the guard check.
	 */
	void updateScaledLevel() {
		if(this.members) {
			this.scaledLevel = this.table.levelAtScaled(this.level * -1798446377, 1757747063) * -761818679;
		} else {
			this.scaledLevel = this.table.levelAt(this.level * -1798446377, -530871489) * -761818679;
		}

	}

	public int getScaledLevelValue(int guard) {
		try{
			return this.scaledLevel * 1103583353;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.y(" + ')');
		}
	}

	public int getExperienceValue(int guard) {
		try{
			return 1220088635 * this.experience;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.j(" + ')');
		}
	}

	public int getLevelRaw() {
		return this.level * -1798446377;
	}

	/**
	 * For members, guard -2052203090 returns early and leaves scaledLevel unchanged.
	 */
	void refreshScaledLevel(int guard) {
		try{
			if(this.members) {
				if(guard == -2052203090) {
					return;
				}

				this.scaledLevel = this.table.levelAtScaled(this.level * -1798446377, 1071406180) * -761818679;
			} else {
				this.scaledLevel = this.table.levelAt(this.level * -1798446377, -530871489) * -761818679;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.x(" + ')');
		}

	}

	public int getScaledLevel() {
		return this.scaledLevel * 1103583353;
	}

	public int getLevelValue() {
		return this.level * -1798446377;
	}

	public void setExperience(int value) {
		this.experience = value * 469650931;
	}

	public void setLevelChecked(int value) {
		this.level = value * -1747963673;
		if(this.level * -1798446377 < 0) {
			this.level = 0;
		} else if(this.members && this.level * -1798446377 > 2000000000) {
			this.level = -585593856;
		} else if(!this.members && this.level * -1798446377 > 200000000) {
			this.level = -1776546304;
		}

		this.refreshScaledLevel(-467657020);
	}

	/**
	 * Performs the same clamping and refresh as setLevelChecked.
	 */
	public void setLevelSilently(int value) {
		this.level = value * -1747963673;
		if(this.level * -1798446377 < 0) {
			this.level = 0;
		} else if(this.members && this.level * -1798446377 > 2000000000) {
			this.level = -585593856;
		} else if(!this.members && this.level * -1798446377 > 200000000) {
			this.level = -1776546304;
		}

		this.refreshScaledLevel(1449615777);
	}

	public int getScaledBoost() {
		return this.scaledLevel * 1103583353;
	}

	/**
	 * The cap comes from getBaseXpY and, unlike the level getters, is not reduced for non-members.
	 * guard -1288720496 throws at each passing check.
	 */
	public int getBoostedScaledLevel(ToggleType state, int guard) {
		try{
			if(ToggleType.OFF == state) {
				if(guard == -1288720496) {
					throw new IllegalStateException();
				}

				if(this.table.isEnabledChecked(257762383)) {
					if(guard == -1288720496) {
						throw new IllegalStateException();
					}

					if(this.table.isActive(-955940392)) {
						if(guard == -1288720496) {
							throw new IllegalStateException();
						}

						int cap = this.table.getBaseXpY(1280291433);
						if(this.scaledLevel * 1103583353 > cap) {
							return cap;
						}
					}
				}
			}

			return 1103583353 * this.scaledLevel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.z(" + ')');
		}
	}

	public int getBoostedScaledValue(ToggleType state) {
		if(ToggleType.OFF == state && this.table.isEnabledChecked(-1426041741) && this.table.isActive(1550082779)) {
			int cap = this.table.getBaseXpY(1280291433);
			if(this.scaledLevel * 1103583353 > cap) {
				return cap;
			}
		}

		return 1103583353 * this.scaledLevel;
	}

	public int getScaledBoostedValue(ToggleType state) {
		if(ToggleType.OFF == state && this.table.isEnabledChecked(408467505) && this.table.isActive(-33553122)) {
			int cap = this.table.getBaseXpY(1280291433);
			if(this.scaledLevel * 1103583353 > cap) {
				return cap;
			}
		}

		return 1103583353 * this.scaledLevel;
	}

	public int getExperienceRaw() {
		return 1220088635 * this.experience;
	}

	public int getExperienceBase() {
		return 1220088635 * this.experience;
	}

	/**
	 * scaledLevel and experience start as their write constant times one, the same form
	 * setExperience(1) would store.
	 */
	public Stat(ExperienceTable table, boolean members) {
		try{
			this.level = 0;
			this.scaledLevel = -761818679;
			this.experience = 469650931;
			this.table = table;
			this.members = members;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.<init>(" + ')');
		}
	}

	public void setExperienceRaw(int value) {
		this.experience = value * 469650931;
	}

	public void setExperienceAlt(int value) {
		this.experience = value * 469650931;
	}

	public void setExperienceChecked(int value, byte guard) {
		try{
			this.experience = value * 469650931;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.g(" + ')');
		}
	}

	void updateScaledMembers() {
		if(this.members) {
			this.scaledLevel = this.table.levelAtScaled(this.level * -1798446377, 1288677480) * -761818679;
		} else {
			this.scaledLevel = this.table.levelAt(this.level * -1798446377, -530871489) * -761818679;
		}

	}

	/**
	 * Pops four ints in push order: typeFlag, valueType, paramId and key. 1996541484 is four times
	 * the push step 499135371. If the param's flagChar and keyChar match, it pushes either a
	 * string onto the values stack or an int onto the int stack. Otherwise it throws with paramId
	 * and key, and the catch wraps that exception. A guard of 0 or more throws or returns early.
	 */
	static final void executeScriptOp(ScriptState context, byte guard) {
		try{
			context.intStackSize -= 1996541484;
			int typeFlag = context.intStack[context.intStackSize * 1861835811];
			int valueType = context.intStack[1 + 1861835811 * context.intStackSize];
			int paramId = context.intStack[1861835811 * context.intStackSize + 2];
			int key = context.intStack[1861835811 * context.intStackSize + 3];
			ParamTable param = TickLoops.pendingLoader.lookup(paramId, -568095274);
			if(param.flagChar == typeFlag) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				if(valueType == param.keyChar) {
					// 115 is 's': string-typed values go on the string stack
					if(valueType == 115) {
						if(guard >= 0) {
							return;
						}

						context.values[(context.count += 1287635885) * 801282085 - 1] = param.getString(key, -1205774353);
					} else {
						context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = param.getInt(key, (byte)0);
					}

					return;
				}

				if(guard >= 0) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException(paramId + " " + key);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.wt(" + ')');
		}
	}

	static final void executeMenuCheck(ScriptState context, int guard) {
		try{
			// Pops one int, then passes along whether sceneState is the very same object as
			// FogMode.cacheStore.
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			boolean matches = false;
			if(context.sceneState == FogMode.cacheStore) {
				if(guard <= 1580140399) {
					return;
				}

				matches = true;
			}

			NPCMasks.sendNameAction(matches, value, (byte)-1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.ze(" + ')');
		}
	}

	/**
	 * Pushes the bitwise complement, not the arithmetic negation: 5 becomes -6 and 0 becomes -1.
	 */
	static final void negateInt(ScriptState context, byte guard) {
		try{
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ~value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.abh(" + ')');
		}
	}

	/**
	 * Pops value then bit, and pushes value with that bit cleared, since -1 - (1 << bit) equals
	 * ~(1 << bit). E.g. value 7 and bit 1 give 7 & ~2 = 5. Java uses only the low five bits of the
	 * shift count, so bit 33 also clears bit 1.
	 */
	static final void clearBits(ScriptState context, byte guard) {
		try{
			context.intStackSize -= 998270742;
			int value = context.intStack[context.intStackSize * 1861835811];
			int bit = context.intStack[1 + context.intStackSize * 1861835811];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = value & -1 - (1 << bit);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ts.aav(" + ')');
		}
	}
}
