/*
 * Defines twenty-six ObjectType constants, each built from an id and a level, plus static tests
 * that check whether a raw id falls between the ids of two named constants. The constructor is
 * given level 0 for ids 0 to 3, level 1 for 4 to 8, level 2 for 9 to 21 and 23 to 25, and level 3
 * for 22. The file also holds unrelated script handlers that push lookup results and string
 * operands onto a ScriptState, open a web link, and keep an area's looping and random sounds
 * running. Methods catch any RuntimeException and throw what ErrorWrapper.wrapError returns for
 * it.
 */
package unnamed;

public class ObjectType implements IntValued {

	public static final ObjectType	FIRST				= new ObjectType(1, 0);
	public final int level;

	static final ObjectType FIFTEENTH = new ObjectType(15, 2);


	public static final ObjectType FOURTH = new ObjectType(4, 1);
	public static final ObjectType TENTH = new ObjectType(10, 2);

	public static final ObjectType ELEVENTH = new ObjectType(11, 2);

	public static final ObjectType THIRD = new ObjectType(3, 0);

	public static final ObjectType SIXTH = new ObjectType(6, 1);

	static final ObjectType TWENTYFIRST = new ObjectType(21, 2);
	static final ObjectType NINETEENTH = new ObjectType(19, 2);
	static final ObjectType SEVENTEENTH = new ObjectType(17, 2);

	public static final ObjectType NINTH = new ObjectType(9, 2);
	static final ObjectType TWENTIETH = new ObjectType(20, 2);
	public static final ObjectType SEVENTH = new ObjectType(7, 1);
	public static final ObjectType SECOND				= new ObjectType(2, 0);
	public static final ObjectType FIFTH				= new ObjectType(5, 1);
	public static final ObjectType NONE = new ObjectType(0, 0);
	public final int				id;
	static final ObjectType EIGHTEENTH = new ObjectType(18, 2);
	static final ObjectType TWELFTH = new ObjectType(12, 2);
	static final ObjectType SIXTEENTH = new ObjectType(16, 2);
	public static final ObjectType TWENTYSECOND = new ObjectType(22, 3);

	public static final ObjectType EIGHTH = new ObjectType(8, 1);

	public static final ObjectType THIRTEENTH = new ObjectType(13, 2);
	static final ObjectType FOURTEENTH = new ObjectType(14, 2);
	
	ObjectType(int id1, int level1) {
		try {
			this.id = id1 * 900518751;
			this.level = level1 * 1537114693;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.<init>(" + ')');
		}
	}

	/**
	 * True for ids from TWELFTH's through SEVENTEENTH's, both ends included, as read by getId.
	 */
	public static boolean isRangeRV(int id1) {
		return id1 >= 59394207 * ObjectType.TWELFTH.id
				&& id1 <= 59394207 * ObjectType.SEVENTEENTH.id;
	}

	/**
	 * True for ids from EIGHTEENTH's through TWENTYFIRST's inclusive; isRangeLCAlt and
	 * isRangeLCAltTwo run the same test.
	 */
	public static boolean isRangeLC(int id1) {
		return id1 >= ObjectType.EIGHTEENTH.id * 59394207
				&& id1 <= 59394207 * ObjectType.TWENTYFIRST.id;
	}

	/**
	 * True for ids from NONE's through THIRD's inclusive, or exactly NINTH's id; the && binds
	 * before the ||, so the NINTH case stands apart from the range.
	 */
	public static boolean isRangeMYZ(int id1) {
		return id1 >= ObjectType.NONE.id * 59394207
				&& id1 <= ObjectType.THIRD.id * 59394207
				|| id1 == 59394207 * ObjectType.NINTH.id;
	}

	/**
	 * Lists the twenty-three constants from NONE to TWENTYSECOND in a fixed order that is not
	 * numeric, ending NONE, SECOND, FIRST; typeRoofUnmarked, lowest and highest are left out. A
	 * new array is built on each call.
	 */
	public static ObjectType[] valuesOrdered() {
		return new ObjectType[] {
				ObjectType.FIFTH,
				ObjectType.FOURTH,
				ObjectType.THIRD,
				ObjectType.EIGHTEENTH,
				ObjectType.TWENTYSECOND,
				ObjectType.SIXTH,
				ObjectType.SEVENTEENTH,
				ObjectType.FOURTEENTH,
				ObjectType.SEVENTH,
				ObjectType.EIGHTH,
				ObjectType.TENTH,
				ObjectType.TWELFTH,
				ObjectType.ELEVENTH,
				ObjectType.SIXTEENTH,
				ObjectType.TWENTYFIRST,
				ObjectType.NINTH,
				ObjectType.NINETEENTH,
				ObjectType.THIRTEENTH,
				ObjectType.TWENTIETH,
				ObjectType.FIFTEENTH,
				ObjectType.NONE,
				ObjectType.SECOND,
				ObjectType.FIRST
		};
	}

	/**
	 * Always pushes exactly two ints unless the dummy check fires: coords[1] and coords[2] when a
	 * shared template exists and fillFromEdgeOn succeeds, else -1 and -1. With a non-null
	 * template, a dummy at or below -370431665 throws.
	 */
	static final void pushLookupResult(ScriptState context, int dummy) {
		try {
			LocInfo result = SpriteLoader.getSharedTemplate(499135371);
			if (result != null) {
				if (dummy <= -370431665) {
					throw new IllegalStateException();
				}
				// The cursor position is taken relative to the viewport origin before it is
				// tested. The call also fills ClientTimer.coords, which is read just
				// below.
				if (result.fillFromEdgeOn(RegionLoader.baseX + Flags.cursorPos * -1306320807,
						CameraOffset.centerY * -1322860315 + RegionLoader.baseY, ClientTimer.coords, -1660204571)) {
					if (dummy <= -370431665) {
						return;
					}
					context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[1];
					context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[2];
				} else {
					context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
					context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
				}
			} else {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.agf(" + ')');
		}
	}

	/**
	 * Returns the same order as valuesOrdered, in a new array.
	 */
	public static ObjectType[] valuesOrderedAlt() {
		return new ObjectType[] {
				ObjectType.FIFTH,
				ObjectType.FOURTH,
				ObjectType.THIRD,
				ObjectType.EIGHTEENTH,
				ObjectType.TWENTYSECOND,
				ObjectType.SIXTH,
				ObjectType.SEVENTEENTH,
				ObjectType.FOURTEENTH,
				ObjectType.SEVENTH,
				ObjectType.EIGHTH,
				ObjectType.TENTH,
				ObjectType.TWELFTH,
				ObjectType.ELEVENTH,
				ObjectType.SIXTEENTH,
				ObjectType.TWENTYFIRST,
				ObjectType.NINTH,
				ObjectType.NINETEENTH,
				ObjectType.THIRTEENTH,
				ObjectType.TWENTIETH,
				ObjectType.FIFTEENTH,
				ObjectType.NONE,
				ObjectType.SECOND,
				ObjectType.FIRST
		};
	}

	/**
	 * Same test as isRangeMYZ.
	 */
	public static boolean isRangeMYZAlt(int id1) {
		return id1 >= ObjectType.NONE.id * 59394207
				&& id1 <= ObjectType.THIRD.id * 59394207
				|| id1 == 59394207 * ObjectType.NINTH.id;
	}

	@Override
	public int getCodeFor(int dummy) {
		try {
			return this.id * 59394207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.b(" + ')');
		}
	}

	/**
	 * Pushes onto the object stack the renderer's refValues entry selected by context.magic,
	 * raising context.count by one slot.
	 */
	static final void pushStringOperand(ScriptState context, int dummy) {
		try {
			context.values[(context.count += 1287635885) * 801282085 - 1] = context.renderer.refValues[context.magic * 709154445];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.n(" + ')');
		}
	}

	@Override
	public int getCode() {
		return this.id * 59394207;
	}

	/**
	 * True for ids from FOURTH's through EIGHTH's inclusive; isRangeJOAlt is identical.
	 */
	static boolean isRangeJO(int id1) {
		return id1 >= ObjectType.FOURTH.id * 59394207
				&& id1 <= 59394207 * ObjectType.EIGHTH.id;
	}

	static boolean isRangeJOAlt(int id1) {
		return id1 >= ObjectType.FOURTH.id * 59394207
				&& id1 <= 59394207 * ObjectType.EIGHTH.id;
	}

	/**
	 * Returns the same order as valuesOrdered, in a new array.
	 */
	public static ObjectType[] valuesOrderedAltTwo() {
		return new ObjectType[] {
				ObjectType.FIFTH,
				ObjectType.FOURTH,
				ObjectType.THIRD,
				ObjectType.EIGHTEENTH,
				ObjectType.TWENTYSECOND,
				ObjectType.SIXTH,
				ObjectType.SEVENTEENTH,
				ObjectType.FOURTEENTH,
				ObjectType.SEVENTH,
				ObjectType.EIGHTH,
				ObjectType.TENTH,
				ObjectType.TWELFTH,
				ObjectType.ELEVENTH,
				ObjectType.SIXTEENTH,
				ObjectType.TWENTYFIRST,
				ObjectType.NINTH,
				ObjectType.NINETEENTH,
				ObjectType.THIRTEENTH,
				ObjectType.TWENTIETH,
				ObjectType.FIFTEENTH,
				ObjectType.NONE,
				ObjectType.SECOND,
				ObjectType.FIRST
		};
	}

	public static boolean isRangeLCAltTwo(int id1) {
		return id1 >= ObjectType.EIGHTEENTH.id * 59394207
				&& id1 <= 59394207 * ObjectType.TWENTYFIRST.id;
	}

	/**
	 * Same test as isRangeRV.
	 */
	public static boolean isRangeRVAlt(int id1) {
		return id1 >= 59394207 * ObjectType.TWELFTH.id
				&& id1 <= 59394207 * ObjectType.SEVENTEENTH.id;
	}

	public static boolean isRangeLCAlt(int id1) {
		return id1 >= ObjectType.EIGHTEENTH.id * 59394207
				&& id1 <= 59394207 * ObjectType.TWENTYFIRST.id;
	}

	@Override
	public int getId() {
		return this.id * 59394207;
	}

	// Keeps the looping and the randomly repeated sound of an area playing at the area's centre,
	// and releases them once they end or the area no longer applies.
	static void updateAreaSound(AreaSound sound, int plane, int sceneX, int sceneY, int elapsed, byte dummy) {
		try {
			// Nothing to manage when there is neither a loop sound nor a list of random sounds.
			if (1410864559 * sound.soundId == -1 && sound.randomSoundIds == null) {
				return;
			}
			int volume = -1244212459 * sound.volume;
			// A zero radius, muted ambient volume or another plane all fall through to the tail,
			// which fades out and releases only the loop stream. A dummy of 1 or more returns or
			// throws on every path, so callers pass less than 1.
			if (0 != -1270560685 * sound.radius) {
				if (dummy >= 1) {
					return;
				}
				if (GameSettings.current.ambientVolume.currentValue(-1528432639) != 0) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					if (sound.plane * 976562525 == plane) {
						if (null != sound.loopStream) {
							// A loop stream in state LEVEL_SEVEN or LEVEL_SIX is released and
							// nulled, so a new one can be spawned further down in the same call.
							if (sound.loopStream.getState(-985472022) != Priority2.LEVEL_SEVEN) {
								if (sound.loopStream.getState(-1151732911) == Priority2.LEVEL_SIX) {
									if (dummy >= 1) {
										return;
									}
									RenderDevice2.defaultStore.release(sound.loopStream, (byte) 104);
									sound.loopStream = null;
								}
							} else {
								RenderDevice2.defaultStore.release(sound.loopStream, (byte) 104);
								sound.loopStream = null;
							}
						}
						if (null == sound.loopStream) {
							// A negative soundId means no loop sound. The centre is min plus half
							// of max minus min, truncated: minX 10 and maxX 31 give 20.5, stored
							// as 20.
							if (1410864559 * sound.soundId >= 0) {
								if (dummy >= 1) {
									throw new IllegalStateException();
								}
								int rate = 256;
								int centerX = (int) (sound.minX * 146525661 + 0.5F * (sound.maxX * 1668927807 - 146525661 * sound.minX));
								int centerY = (int) (0.5F * (sound.maxY * -494062565 - sound.minY * -391714717) + -391714717 * sound.minY);
								sound.loopPosition.x = centerX;
								sound.loopPosition.z = centerY;
								sound.loopStream = RenderDevice2.defaultStore.spawn(SoundType.AREA_LOOP, sound, sound.soundId * 1410864559, -1, 0,
										VolumeChannel.AMBIENT.getLevel((byte) -114), SoundPriority.LOW, sound.falloff * -155900741,
										sound.radius * -1270560685, sound.loopPosition, 0, rate, false, -1421290497);
								if (null != sound.loopStream) {
									if (dummy >= 1) {
										return;
									}
									// volume is scaled by 1/255 to give the stream a fraction, so
									// 255 maps to 1.0.
									sound.loopStream.setVolume(volume / 255.0F, 150, 728180908);
									sound.loopStream.start(2047561143);
								}
							}
						} else {
							// A running loop stream has its position refreshed to the area's
							// centre on every call.
							int centerX = (int) (sound.minX * 146525661 + (1668927807 * sound.maxX - sound.minX * 146525661) * 0.5F);
							int centerY = (int) (0.5F * (sound.maxY * -494062565 - -391714717 * sound.minY) + sound.minY * -391714717);
							sound.loopPosition.x = centerX;
							sound.loopPosition.z = centerY;
						}
						if (null == sound.randomStream) {
							if (dummy >= 1) {
								throw new IllegalStateException();
							}
							if (sound.randomSoundIds != null) {
								if (dummy >= 1) {
									return;
								}
								// The countdown drops by elapsed each call and a new random sound
								// starts only once it reaches zero or below.
								if ((sound.randomDelay -= elapsed * -1419468431) * 163708817 <= 0) {
									if (dummy >= 1) {
										return;
									}
									int rate;
									// The rate is 256 when both minRate and maxRate are 256, else
									// uniform in [minRate, maxRate): min 200 and max 300 give 200
									// to 299.
									if (256 == -133623269 * sound.maxRate) {
										if (dummy >= 1) {
											return;
										}
										if (-227077673 * sound.minRate == 256) {
											if (dummy >= 1) {
												return;
											}
											rate = 256;
										} else {
											rate = (int) (Math.random() * (sound.maxRate * -133623269 - sound.minRate * -227077673))
													+ sound.minRate * -227077673;
										}
									} else {
										rate = (int) (Math.random() * (sound.maxRate * -133623269 - sound.minRate * -227077673))
												+ sound.minRate * -227077673;
									}
									int randomRate = rate;
									int index = (int) (Math.random() * sound.randomSoundIds.length);
									int centerX = (int) (146525661 * sound.minX
											+ 0.5F * (1668927807 * sound.maxX - 146525661 * sound.minX));
									int centerY = (int) ((-494062565 * sound.maxY - -391714717 * sound.minY) * 0.5F
											+ -391714717 * sound.minY);
									sound.randomPosition.x = centerX;
									sound.randomPosition.z = centerY;
									// The random stream gets radius plus falloff as its range, one
									// falloff wider than the loop stream.
									sound.randomStream = RenderDevice2.defaultStore.spawn(SoundType.AREA_RANDOM, sound, sound.randomSoundIds[index], 0, volume,
											VolumeChannel.ENVIRONMENT.getLevel((byte) -55), SoundPriority.LOW, sound.falloff * -155900741,
											sound.radius * -1270560685 + -155900741 * sound.falloff, sound.randomPosition, 0,
											randomRate, false, -1421290497);
									if (sound.randomStream != null) {
										if (dummy >= 1) {
											return;
										}
										sound.randomStream.start(1847946189);
									}
									// The next countdown is drawn uniformly from minDelay up to,
									// but excluding, maxDelay.
									sound.randomDelay = (-1977933439 * sound.minDelay
											+ (int) (Math.random() * (sound.maxDelay * 2123931685 - sound.minDelay * -1977933439)))
											* -1419468431;
								}
							}
						} else {
							int centerX = (int) (146525661 * sound.minX + 0.5F * (sound.maxX * 1668927807 - 146525661 * sound.minX));
							int centerY = (int) (-391714717 * sound.minY + 0.5F * (sound.maxY * -494062565 - -391714717 * sound.minY));
							sound.randomPosition.x = centerX;
							sound.randomPosition.z = centerY;
							// A running random stream follows the centre and is released only in
							// state LEVEL_SEVEN or LEVEL_SIX; any other state returns at once.
							if (sound.randomStream.getState(909492429) != Priority2.LEVEL_SEVEN) {
								if (dummy >= 1) {
									throw new IllegalStateException();
								}
								if (sound.randomStream.getState(-689390187) != Priority2.LEVEL_SIX) {
									return;
								}
							}
							RenderDevice2.defaultStore.release(sound.randomStream, (byte) 17);
							sound.randomStream = null;
						}
						// Returning here keeps the loop stream alive; only the fall-through paths
						// fade it out.
						return;
					}
				}
			}
			if (null != sound.loopStream) {
				if (dummy >= 1) {
					return;
				}
				sound.loopStream.fadeOut(100, 1376777888);
				RenderDevice2.defaultStore.release(sound.loopStream, (byte) 70);
				sound.loopStream = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.h(" + ')');
		}
	}

	static final void openUrl(ScriptState context, int dummy) {
		try {
			// When SceneLoader.enabled and a frame exists, the display mode from settings is
			// applied before the link is opened. A dummy of -846730519 returns early and opens
			// nothing.
			if (SceneLoader.enabled) {
				if (dummy == -846730519) {
					return;
				}
				if (null != MathUtils.frame) {
					QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 869092559);
				}
			}
			// The URL comes off the object stack and the window flag off the int stack; only 1
			// means a new window. The web prefix is prepended before the URL is passed to
			// openJsUrl.
			String url = (String) context.values[(context.count -= 1287635885) * 801282085];
			boolean newWindow = context.intStack[(context.intStackSize -= 499135371) * 1861835811] == 1;
			AppletHolder3.openJsUrl(Alignment.getWebPrefix((byte) 49) + url, newWindow, client.instance);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.ahi(" + ')');
		}
	}

	/**
	 * The roof-range shape MapLoader leaves unmarked when it marks the roof pieces for the floor
	 * merge (part 1's LocationType.typeRoofUnmarked, its typeId read * 59394207 as id is). It is one
	 * of the roof shapes, TWELFTH to SEVENTEENTH (level 2), and no line says which, so it is written
	 * apart with an id of its own.
	 */
	static final ObjectType typeRoofUnmarked = new ObjectType(23, 2);

	/*
	 * The bounds of TileSpans.isInRange (part 1's IdRange.lowest/highest, their value read * 59394207
	 * as id is). The range is one of the object-type ranges and no line says which, so both are
	 * written apart with ids of their own.
	 */
	static final ObjectType lowest = new ObjectType(24, 2);
	static final ObjectType highest = new ObjectType(25, 2);
}
