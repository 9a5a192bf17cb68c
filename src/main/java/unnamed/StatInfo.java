/*
 * Stores one timed stat's duration, start time, start value, name and count, and hands them out
 * through getters that multiply each stored int by a fixed constant; several getters return the
 * same field under different names. The static methods are script ops on the shared int stack. One
 * pops type, value and duration to register a new effect and pushes its id. One pops three values
 * to fire an interface action, and one picks a colour tag for the gap between two numbers.
 */
package unnamed;

/**
 * Holds the fields of one timed stat; every getter decodes the stored value before returning it.
 */
public class StatInfo {
	
	int duration;
	int startTime;
	int fromValue;
	String name;
	int count;

	/**
	 * Nothing in this class assigns the fields, so each getter returns whatever product the stored
	 * value gives; getCountByByte, getCountAlt and getCountAlt2 return the same number.
	 */
	public int getCount() {
		return this.count * 859129027;
	}

	/**
	 * All fields keep their defaults, so until they are set every int getter returns 0, since 0
	 * times any constant is 0, and the name getters return null.
	 */
	StatInfo() {
		try {

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.<init>(" + ')');
		}
	}

	public int getStartTime() {
		return 1137394979 * this.startTime;
	}

	public String getName() {
		return this.name;
	}

	public int getFromValue(int guard) {
		try {
			return -109146537 * this.fromValue;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.y(" + ')');
		}
	}

	public int getCountByByte(byte guard) {
		try {
			return 859129027 * this.count;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.z(" + ')');
		}
	}

	public String getName2() {
		return this.name;
	}

	public int getStartTimeByShort(short guard) {
		try {
			return this.startTime * 1137394979;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.b(" + ')');
		}
	}

	public int getDuration() {
		return -1960117067 * this.duration;
	}

	public int getStartTimeAlt() {
		return 1137394979 * this.startTime;
	}

	public int getDurationAlt() {
		return -1960117067 * this.duration;
	}

	public String getNameAt(int guard) {
		try {
			return this.name;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.m(" + ')');
		}
	}

	public int getCountAlt() {
		return 859129027 * this.count;
	}

	public int getDurationAt(int guard) {
		try {
			return -1960117067 * this.duration;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.d(" + ')');
		}
	}

	public int getCountAlt2() {
		return 859129027 * this.count;
	}

	static final void pushEffect(ScriptState context, int guard) {
		try {
			// Pops three values at once: type, raw value, duration in milliseconds.
			context.intStackSize -= 1497406113;
			// The three values are read from the new top and the two slots above it, in the order
			// they were pushed.
			int typeId = context.intStack[context.intStackSize * 1861835811];
			int rawValue = context.intStack[1 + 1861835811 * context.intStackSize];
			int durationMs = context.intStack[context.intStackSize * 1861835811 + 2];
			OpType opType = TileSpans.fromCode(typeId, (byte) -69);
			float value = rawValue;
			// THIRD, FOURTH and FIFTH values are angles and are converted to radians; others keep
			// the raw number.
			if (opType != OpType.THIRD) {
				if (guard != 795331651) {
					return;
				}

				if (OpType.FOURTH != opType) {
					if (guard != 795331651) {
						throw new IllegalStateException();
					}

					if (opType == OpType.FIFTH) {
						value = SinCosTables.toRadians(rawValue);
					}
				} else {
					value = SinCosTables.toRadians(rawValue);
				}
			} else {
				value = SinCosTables.toRadians(rawValue);
			}

			// Duration is turned into seconds, so 1500 ms becomes 1.5.
			FlatSprite effect = new FlatSprite(CameraManager.sceneLoader.advanceCycle(-1210751482), opType, value,
					durationMs / 1000.0F
			);

			CameraManager.sceneLoader.addEffect(effect, (short) -28409);
			// The new effect's id is pushed back as the result.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] =
					-236885675 * effect.id;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.akr(" + ')');
		}
	}

	static final void sendMessage(ScriptState context, int guard) {
		try {
			context.intStackSize -= 1497406113;
			// The first popped value is shifted up 16 bits and OR-ed with the second, so 3 and 5
			// give 196613; the second must fit in 0 to 65535 or its bits spill into the first.
			IntFormatter.handleInterfaceAction(
					10,
					context.intStack[context.intStackSize * 1861835811] << 16
							| context.intStack[1 + context.intStackSize * 1861835811],
					context.intStack[context.intStackSize * 1861835811 + 2], "", 1227401465
			);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.aqm(" + ')');
		}
	}

	// Red when the second value is well below the first, yellow when equal, green when well above
	static String getColorForDelta(int base, int target, int guard) {
		try {
			// The difference falls into one of nine bands, each with its own colour: below -9, -9
			// to -7, -6 to -4, -3 to -1, exactly 0, 1 to 3, 4 to 6, 7 to 9, and above 9. For base
			// 10 and target 5 the delta is -5, which is not below -6 but is below -3, so the third
			// branch is taken.
			int delta = target - base;

			if (delta < -9) {
				if (guard >= -366552217) {
					throw new IllegalStateException();
				}

				return ResourceRequester.colourTag(16711680, -1218144470);
			} else if (delta < -6) {
				return ResourceRequester.colourTag(16723968, -1210210383);
			} else if (delta < -3) {
				if (guard >= -366552217) {
					throw new IllegalStateException();
				}

				return ResourceRequester.colourTag(16740352, -1789653382);
			} else if (delta < 0) {
				return ResourceRequester.colourTag(16756736, -1673070100);
			} else if (delta > 9) {
				return ResourceRequester.colourTag(65280, -1705129639);
			} else if (delta > 6) {
				if (guard >= -366552217) {
					throw new IllegalStateException();
				}

				return ResourceRequester.colourTag(4259584, -1895504882);
			} else if (delta > 3) {
				return ResourceRequester.colourTag(8453888, -545926405);
			} else if (delta > 0) {
				if (guard >= -366552217) {
					throw new IllegalStateException();
				}

				return ResourceRequester.colourTag(12648192, -1414208717);
			} else {
				// Only a delta of exactly 0 reaches here.
				return ResourceRequester.colourTag(16776960, -1611258454);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pf.bj(" + ')');
		}
	}
}
