/*
 * Emits particle slots from one triangle of a Model, following the parameters of an EffectDef. The
 * constructor loads the corners through syncPosition, and update, updateChecked, process and
 * simulate each run one step in the same order: decide whether spawning is allowed, tick the slots
 * in list, refresh the centroid and normal when the centroid moved or no normal is ready, turn the
 * time accumulator into a number of spawns, then swap current and previous and reload the corners.
 * New slots come from a static ring in SkillTable while spare and counter differ, and each step
 * adds its slot count into SkillTable.totalCount. draw, drawAll, render and paint only draw the
 * slots, while two static helpers push to and pop from a ScriptState int stack.
 */
package unnamed;

public class SoundEmitter {
	/**
	 * Cleared at construction and set once a normal has been derived; while false, the next active
	 * step recomputes the normal and angle ranges even if the centroid has not moved.
	 */
	boolean			normalReady;
	/**
	 * Parameters read by every gate and every spawn; the constructor may replace the model's
	 * definition with the SceneGraphNode.forId entry when the surface is not capable.
	 */
	EffectDef		definition;
	final TaskGroup sg;
	/**
	 * Spawn accumulator: each active step adds a random rate times ticks, every whole 64 becomes
	 * one spawn, and only the remainder below 64 is kept.
	 */
	int				time;
	int				normalZ;
	/**
	 * Reset at the start of each step, advanced once per slot ticked and once per slot spawned,
	 * then added into SkillTable.totalCount.
	 */
	int				count;
	/**
	 * Start time set by the constructor; the periodic gate measures elapsed time as now minus this
	 * value.
	 */
	long			cycle;
	final Model		model;
	/**
	 * Lowest yaw a spawn may pick; with angleSpread it bounds a random yaw range centred on the
	 * normal's own yaw plus angleBase.
	 */
	int				angleStart;
	/**
	 * Corners read from the model plus the cached centroid; swapped with previous whenever the two
	 * stop matching, so neither object is reallocated.
	 */
	TilePosition	current;
	/**
	 * Normal components: first the raw cross product, then halved into ±32767 and divided by the
	 * length; with no angle range set they are the spawn direction itself.
	 */
	int				normalX;
	int				normalY;
	/**
	 * Live particle slots that the step methods tick and the draw methods draw.
	 */
	LinkList		list;
	/**
	 * When set, no new particles spawn, but existing slots still tick and the corner swap still
	 * runs.
	 */
	boolean			stopped;
	int				angleSpread;
	/**
	 * Lowest pitch a spawn may pick; tiltSpread is the width of the random range added to it.
	 */
	int				tiltStart;
	int				tiltSpread;
	/**
	 * Set by syncPosition when all three corners coincide, which blocks spawning since such a
	 * triangle has no usable normal; syncPosition clears it once the corners separate.
	 */
	boolean			degenerate;
	/**
	 * The corners as they were before the last change, used only to detect that the triangle
	 * moved.
	 */
	TilePosition	previous;

	/**
	 * Builds an emitter bound to one model triangle. The position is loaded by syncPosition and
	 * then copied into previous so the first step sees no movement. Any RuntimeException is
	 * rethrown through ErrorWrapper.wrapError with a tag naming this constructor.
	 */
	SoundEmitter(RenderSurface surface, Model model, TaskGroup group, long startCycle) {
		try {
			this.time = 0;
			this.stopped = false;
			this.current = new TilePosition();
			this.previous = new TilePosition();
			this.degenerate = false;
			this.normalReady = false;
			this.model = model;
			this.sg = group;
			this.cycle = startCycle * -4645582299508022245L;
			this.definition = this.model.getDefinition(1446578259);
			// On a surface that is not capable, a definition whose definitionId is not -1 is
			// replaced by the one SceneGraphNode.forId returns for that id; an id of -1 keeps the
			// model's own definition.
			if (!surface.isCapable() && -1 != this.definition.definitionId * 1828341067) {
				this.definition = SceneGraphNode.forId(1828341067 * this.definition.definitionId, 859204625);
			}

			this.list = new LinkList();
			// Seeds the spawn accumulator with a random whole number from 0 to 63, so emitters
			// reach their first spawn after different amounts of accumulated rate; time was just
			// set to zero, so the old value adds nothing.
			this.time = (int)(this.time * -240932627 + Math.random() * 64.0D) * 1324938469;
			// Loads current from the model and may set degenerate; it has to run before previous
			// is filled below.
			this.syncPosition(-2110518719);
			// Copying all nine coordinates makes current and previous match, so the first step
			// does not reload the corners as if the triangle had moved. The centroid fields are
			// not copied.
			this.previous.x0 = 1 * this.current.x0;
			this.previous.y0 = this.current.y0 * 1;
			this.previous.z0 = 1 * this.current.z0;
			this.previous.x1 = 1 * this.current.x1;
			this.previous.y1 = this.current.y1 * 1;
			this.previous.z1 = 1 * this.current.z1;
			this.previous.x2 = 1 * this.current.x2;
			this.previous.y2 = 1 * this.current.y2;
			this.previous.z2 = this.current.z2 * 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.<init>(" + ')');
		}
	}

	/**
	 * Advances the emitter by ticks. The active argument is only a request that the gates below
	 * can clear: a stopped or degenerate emitter, a SkillTable.level below the definition's
	 * minLevel, an activeCount above the limit for that level, or the periodic window each switch
	 * spawning off. Existing slots are ticked and the corners are followed either way.
	 */
	void update(RenderSurface surface, long now, int ticks, boolean active) {
		if (this.stopped) {
			active = false;
		} else if (SkillTable.level * 1245313809 < this.definition.minLevel * 1981028281) {
			active = false;
		} else if (-1106432921 * SkillTable.activeCount > Tables.countLimits[1245313809 * SkillTable.level]) {
			active = false;
		} else if (this.degenerate) {
			active = false;
		} else if (this.definition.period * 2037396025 != -1) {
			// Elapsed time is truncated to int, so the window logic relies on it fitting in that
			// range.
			int elapsed = (int)(now - 385740055262254611L * this.cycle);
			// Without oneShot, spawning stops once more than one full period has passed; with
			// oneShot, elapsed wraps modulo the period and the window repeats. Example: period 100
			// with oneShot set turns elapsed 250 into 50.
			if (!this.definition.oneShot && elapsed > 2037396025 * this.definition.period) {
				active = false;
			} else {
				elapsed %= this.definition.period * 2037396025;
			}

			// rangeLimit splits each period: with clampEnd clear spawning only happens from
			// rangeLimit onward, with clampEnd set it only happens before it. Example with period
			// 100 and rangeLimit 30: elapsed 50 spawns when clampEnd is clear and not when it is
			// set; elapsed 10 is the reverse.
			if (!this.definition.clampEnd && elapsed < -740429931 * this.definition.rangeLimit) {
				active = false;
			}

			if (this.definition.clampEnd && elapsed >= this.definition.rangeLimit * -740429931) {
				active = false;
			}
		}

		// Restarting at zero means totalCount receives only this step's slots, not a running
		// total.
		this.count = 0;

		// The slots reached by walking list are ticked before any spawning, whether or not the
		// emitter is active.
		for (Slot particle = (Slot)this.list.nextCursor(1249699657); null != particle; particle = (Slot)this.list
				.previousCursor(660662390)) {
			particle.tick(now, ticks);
			this.count += 10262965;
		}

		if (active) {
			// Centroid of the three corners by integer division, which truncates toward zero: x
			// values 1, 1 and 2 give 4 / 3 = 1.
			int cx = (this.current.x0 * -2134568957 + -1926526995 * this.current.x1
					+ -2122697803 * this.current.x2) / 3;
			int cy = (this.current.y2 * 1068212177 + (this.current.y0 * 217042227
					+ this.current.y1 * -652290189)) / 3;
			int cz = (this.current.z0 * 1862964141 + this.current.z1 * 395599807
					+ -682444311 * this.current.z2) / 3;
			// The normal and angle ranges are recomputed only when the centroid moved or no normal
			// is ready; a triangle that changes shape around an unchanged centroid keeps its old
			// normal.
			if (this.current.centerX * 1527296951 != cx || cy != this.current.centerY * -383023231
					|| this.current.centerZ * -1388739457 != cz || !this.normalReady) {
				this.current.centerX = 1687263751 * cx;
				this.current.centerY = cy * -1381189503;
				this.current.centerZ = cz * -2112734337;
				// Edge vectors from corner 0: a runs to corner 1 and b to corner 2. Example:
				// corners (0,0,0), (1,0,0) and (0,0,1) give a = (1,0,0) and b = (0,0,1).
				int ax = this.current.x1 * -1926526995 - this.current.x0 * -2134568957;
				int ay = -652290189 * this.current.y1 - this.current.y0 * 217042227;
				int az = 395599807 * this.current.z1 - 1862964141 * this.current.z0;
				int bx = -2122697803 * this.current.x2 - -2134568957 * this.current.x0;
				int by = this.current.y2 * 1068212177 - 217042227 * this.current.y0;
				int bz = -682444311 * this.current.z2 - 1862964141 * this.current.z0;
				// surface normal as the cross product of two edges
				this.normalX = (ay * bz - by * az) * 453748299;
				this.normalY = (bx * az - bz * ax) * -387021035;
				this.normalZ = (ax * by - ay * bx) * 745142305;

				// halve until every component fits in 16 bits
				while (-1451134109 * this.normalX > 32767 || -1309241283 * this.normalY > 32767
						|| -322728991 * this.normalZ > 32767 || this.normalX * -1451134109 < -32767
						|| -1309241283 * this.normalY < -32767 || this.normalZ * -322728991 < -32767) {
					this.normalX = 453748299 * (-1451134109 * this.normalX >> 1);
					this.normalY = -387021035 * (-1309241283 * this.normalY >> 1);
					this.normalZ = (-322728991 * this.normalZ >> 1) * 745142305;
				}

				// Length of the reduced normal, the square root of the summed squares truncated to
				// int.
				int length = (int)Math.sqrt(
						this.normalX * -1451134109 * (this.normalX * -1451134109)
								+ this.normalY * -1309241283 * (this.normalY * -1309241283)
								+ -322728991 * this.normalZ * (-322728991 * this.normalZ));
				// A zero or negative result, as for a zero normal, is clamped to 1 so the
				// divisions below never divide by zero.
				if (length <= 0) {
					length = 1;
				}

				// Each component is scaled and divided by the length, so the stored direction no
				// longer depends on how large the triangle is.
				this.normalX = 453748299 * (this.normalX * 271584413 / length);
				this.normalY = this.normalY * -1775767613 / length * -387021035;
				this.normalZ = 745142305 * (this.normalZ * -651365345 / length);
				// Angle ranges are derived only if the definition has a positive angleEnd or
				// tiltEnd; otherwise spawns follow the normal directly and these fields keep
				// whatever values they had.
				if (this.definition.angleEnd > 0 || this.definition.tiltEnd > 0) {
					// Yaw is the normal's heading in the x-z plane from atan2(z, x), and pitch its
					// elevation from atan2(y, horizontal length); both radian results are
					// multiplied by the same fixed factor and truncated to integer angle units.
					int yaw = (int)(Math.atan2(this.normalZ * -322728991,
							this.normalX * -1451134109) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2(this.normalY * -1309241283, Math
							.sqrt(this.normalZ * -322728991 * (-322728991 * this.normalZ)
									+ this.normalX * -1451134109 * (this.normalX * -1451134109)))
							* 2607.5945876176133D);
					// The yaw range is angleEnd minus angleBase wide and starts half that width
					// before angleBase plus the normal's yaw. Example: angleBase 0, angleEnd 200
					// and yaw 1000 give a spread of 200 starting at 900, so spawns pick yaws 900
					// to 1099.
					this.angleSpread = (this.definition.angleEnd - this.definition.angleBase) * -987663667;
					this.angleStart = (this.definition.angleBase + yaw
							- (-1496331771 * this.angleSpread >> 1)) * 566825739;
					// Pitch follows the same rule, using tiltBase and tiltEnd around the normal's
					// pitch.
					this.tiltSpread = (this.definition.tiltEnd - this.definition.tiltBase) * 1852758911;
					this.tiltStart = -499195623 * (pitch + this.definition.tiltBase
							- (-696458113 * this.tiltSpread >> 1));
				}

				this.normalReady = true;
			}

			// Adds ticks times a random rate between rangeMin and rangeMax, truncated to int.
			// Example: ticks 2, rangeMin 40, rangeMax 80 and a random value of 0.5 add 120.
			this.time += (int)(ticks
					* (this.definition.rangeMin * 1229377135 + Math.random()
							* (this.definition.rangeMax * -103224679
									- this.definition.rangeMin * 1229377135)))
					* 1324938469;
			// Only whole units of 64 produce spawns. Example: an accumulator of 128 gives
			// spawnCount 2 and keeps 0, and 200 gives 3 and keeps 8; values up to 63 carry over to
			// later steps.
			if (-240932627 * this.time > 63) {
				int spawnCount = this.time * -240932627 >> 6;
				this.time = 1324938469 * (this.time * -240932627 & 63);
				// Spreads the spawns over the step in 1/256 tick units; spawnCount is at least 1
				// here, so the division is defined. Example: ticks 2 and three spawns give step
				// 512 / 3 = 170 and offsets 0, 170 and 340.
				int step = (ticks << 8) / spawnCount;
				int offset = 0;

				// offset advances in the loop header while index advances in the body, so the loop
				// runs exactly spawnCount times.
				for (int index = 0; index < spawnCount; offset += step) {
					int dirX;
					int dirY;
					int dirZ;
					// With neither angle range set, every spawn moves along the stored normal.
					if (this.definition.angleEnd <= 0 && this.definition.tiltEnd <= 0) {
						dirX = -1451134109 * this.normalX;
						dirY = -1309241283 * this.normalY;
						dirZ = -322728991 * this.normalZ;
					} else {
						// Yaw is a random value in [angleStart, angleStart + angleSpread) wrapped
						// by the mask into 0..16383, while pitch is wrapped into the narrower
						// 0..8191.
						int yawIndex = (1584832675 * this.angleStart + (int)(-1496331771 * this.angleSpread
								* Math.random()) & 16383);
						int yawSin = AngleTable.SIN_TABLE[yawIndex];
						int yawCos = AngleTable.COS_TABLE[yawIndex];
						int pitchIndex = (this.tiltStart * -1825772759
								+ (int)(this.tiltSpread * -696458113 * Math.random()) & 8191);
						int pitchSin = AngleTable.SIN_TABLE[pitchIndex];
						int pitchCos = AngleTable.COS_TABLE[pitchIndex];
						int shift = 13;
						// Spherical direction from the table values: x and z are cos(yaw) and
						// sin(yaw) times sin(pitch), each product shifted right by 13 bits, and y
						// is minus twice cos(pitch).
						dirX = yawCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = yawSin * pitchSin >> shift;
					}

					// random point inside the triangle
					float weightA = (float)Math.random();
					float weightB = (float)Math.random();
					// When the two weights sum past 1, both are reflected, which folds the point
					// back into the triangle; 0.7 and 0.6 become 0.3 and 0.4, leaving weightC =
					// 0.3.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					// As the remainder, weightC makes the three weights sum to 1 and is never
					// negative after the fold above.
					float weightC = 1.0F - (weightB + weightA);
					// Each coordinate blends the three corners with the same weights and is
					// truncated to int.
					int px = (int)(weightA * (-2134568957 * this.current.x0)
							+ weightB * (-1926526995 * this.current.x1)
							+ this.current.x2 * -2122697803 * weightC);
					int py = (int)(weightB * (this.current.y1 * -652290189)
							+ this.current.y0 * 217042227 * weightA
							+ this.current.y2 * 1068212177 * weightC);
					int pz = (int)(this.current.z0 * 1862964141 * weightA
							+ 395599807 * this.current.z1 * weightB
							+ weightC * (this.current.z2 * -682444311));
					// Each offset is its min plus a truncated random share of (max - min), so it
					// lies in [min, max) when max exceeds min; min -10 and max 10 give -10 to 9,
					// and equal bounds give exactly min.
					int offsetX = this.definition.offsetXMin * -1944992475
							+ (int)(Math.random() * (2033765707 * this.definition.offsetXMax
									- -1944992475 * this.definition.offsetXMin));
					int offsetY = -593147139 * this.definition.offsetYMin
							+ (int)(Math.random() * (this.definition.offsetYMax * -2131494561
									- -593147139 * this.definition.offsetYMin));
					int offsetZ = this.definition.offsetZMin * 1850963929
							+ (int)(Math.random() * (427378745 * this.definition.offsetZMax
									- this.definition.offsetZMin * 1850963929));
					// The heading starts from the definition's base, and a random amount is added
					// only when headingSpread is non-zero.
					int heading = this.definition.heading * 1209835051;
					if (0 != this.definition.headingSpread * 717513833) {
						// With headingDivisor zero, the addition is any whole number from 0 to
						// headingSpread; otherwise it is k times headingSpread / headingDivisor
						// with k from 0 to headingDivisor. Example: spread 100 and divisor 4 add
						// 0, 25, 50, 75 or 100.
						if (0 == 1202038871 * this.definition.headingDivisor) {
							heading += (int)(Math.random()
									* (this.definition.headingSpread * 717513833 + 1));
						} else {
							heading += (int)(Math.random() * (1
									+ this.definition.headingDivisor * 1202038871))
									* (717513833 * this.definition.headingSpread
											/ (1202038871 * this.definition.headingDivisor));
						}
					}

					// pitchValue gets a random 0 to pitchSpread added when pitchSpread is
					// non-zero.
					int pitchValue = this.definition.pitchBase * 1593644849;
					if (0 != this.definition.pitchSpread * 722914423) {
						pitchValue += (int)(Math.random()
								* (1 + this.definition.pitchSpread * 722914423));
					}

					// Packs four byte fields: alpha into bits 24-31, hue into 16-23, sat into 8-15
					// and light into 0-7, each its min plus a random share of its range; no mask
					// is applied, so each channel must stay within 0..255 to keep out of the next
					// one's bits.
					int color;
					// randomizeColor uses one random number for hue, sat and light, so they move
					// together through their ranges, while alpha gets its own; otherwise all four
					// channels draw independently.
					if (this.definition.randomizeColor) {
						double random = Math.random();
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ (double)(530194923 * this.definition.hueRange) * random) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ random * (double)(1106550307 * this.definition.satRange)) << 8)
								| (int)((double)(-222882599 * this.definition.lightMin)
										+ (double)(1459685111 * this.definition.lightRange) * random)
								| ((int)((double)(-771146079 * this.definition.alphaMin)
										+ (double)(-300693663 * this.definition.alphaRange)
												* Math.random())
										<< 24);
					} else {
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ Math.random() * (double)(530194923 * this.definition.hueRange)) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ Math.random()
												* (double)(this.definition.satRange * 1106550307)) << 8)
								| (int)((double)(this.definition.lightMin * -222882599)
										+ Math.random()
												* (double)(this.definition.lightRange * 1459685111))
								| ((int)((double)(this.definition.alphaMin * -771146079)
										+ Math.random()
												* (double)(-300693663 * this.definition.alphaRange))
										<< 24);
					}

					// On a surface that is not capable, a definition that is not positional gets
					// sortKey -1 instead of its own value.
					int sortKey = this.definition.sortKey * 490906119;
					if (!surface.isCapable() && !this.definition.positional) {
						sortKey = -1;
					}

					// reuse a pooled slot while the ring buffer has one
					Slot particle;
					// The pool index wraps at 1024 through the mask, so slots needs at least 1024
					// entries; when counter has caught up with spare, a fresh Slot is allocated
					// instead.
					if (SkillTable.spare * 652616917 != 426820047 * SkillTable.counter) {
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1 & 1023);
						particle.init(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					} else {
						particle = new Slot(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					}

					// Later spawns in the step are advanced by their whole-tick share of offset,
					// so they do not all start at the same moment; offset 340 ticks the slot once,
					// and offsets of 256 or less get no catch-up tick.
					if (offset > 256) {
						particle.tick(now, offset >> 8);
					}

					this.count += 10262965;
					++index;
				}
			}
		}

		// When current and previous differ, the two objects are swapped and current is reloaded
		// from the model, so previous keeps the corners this step used. When they still match,
		// current is not reloaded here. The centroid carries over, so the next step recomputes the
		// normal only if the new corners shift the centroid.
		if (!this.current.matches(this.previous, 1474451227)) {
			TilePosition swap = this.previous;
			this.previous = this.current;
			this.current = swap;
			this.current.x0 = 230341149 * this.model.pos0;
			this.current.y0 = this.model.pos1 * -1637113561;
			this.current.z0 = this.model.pos2 * -121140007;
			this.current.x1 = this.model.pos3 * -449329375;
			this.current.y1 = this.model.pos4 * 290936091;
			this.current.z1 = this.model.pos5 * -1764988453;
			this.current.x2 = 973668713 * this.model.pos6;
			this.current.y2 = this.model.pos7 * 1955397759;
			this.current.z2 = 859891555 * this.model.pos8;
			this.current.centerX = 1 * this.previous.centerX;
			this.current.centerY = this.previous.centerY * 1;
			this.current.centerZ = 1 * this.previous.centerZ;
		}

		// Adds this step's count into the shared SkillTable.totalCount.
		SkillTable.totalCount += this.count * -1139277787;
	}

	/**
	 * Runs the same step as update: gating, ticking the slots, refreshing the normal, spawning and
	 * the corner swap, in that order. The check argument is compared before several of these steps
	 * and decides whether the step goes on. Any RuntimeException is rethrown through
	 * ErrorWrapper.wrapError.
	 */
	void updateChecked(RenderSurface surface, long now, int ticks, boolean active, int check) {
		try {
			if (this.stopped) {
				active = false;
			} else if (SkillTable.level * 1245313809 < this.definition.minLevel * 1981028281) {
				active = false;
			} else if (-1106432921 * SkillTable.activeCount > Tables.countLimits[1245313809 * SkillTable.level]) {
				active = false;
			} else if (this.degenerate) {
				if (check <= 1870493895) {
					throw new IllegalStateException();
				}
				active = false;
			} else if (this.definition.period * 2037396025 != -1) {
				int elapsed = (int)(now - 385740055262254611L * this.cycle);
				if (!this.definition.oneShot && elapsed > 2037396025 * this.definition.period) {
					if (check <= 1870493895) {
						throw new IllegalStateException();
					}
					active = false;
				} else {
					elapsed %= this.definition.period * 2037396025;
				}

				if (!this.definition.clampEnd && elapsed < -740429931 * this.definition.rangeLimit) {
					active = false;
				}

				if (this.definition.clampEnd && elapsed >= this.definition.rangeLimit * -740429931) {
					if (check <= 1870493895) {
						throw new IllegalStateException();
					}
					active = false;
				}
			}

			this.count = 0;

			// As in update, the slots are ticked before anything depends on the active request.
			for (Slot particle = (Slot)this.list.nextCursor(2054582845); null != particle; particle = (Slot)this.list
					.previousCursor(-2104418710)) {
				if (check <= 1870493895) {
					return;
				}
				particle.tick(now, ticks);
				this.count += 10262965;
			}

			if (active) {
				if (check <= 1870493895) {
					return;
				}
				int cx = (this.current.x0 * -2134568957 + -1926526995 * this.current.x1
						+ -2122697803 * this.current.x2) / 3;
				int cy = (this.current.y2 * 1068212177 + (this.current.y0 * 217042227
						+ this.current.y1 * -652290189)) / 3;
				int cz = (this.current.z0 * 1862964141 + this.current.z1 * 395599807
						+ -682444311 * this.current.z2) / 3;
				// Breaking out of this block skips the recompute when the centroid is unchanged
				// and normalReady is set; in every other case the code falls through and rebuilds
				// the normal.
				centerCheck: {
					if (this.current.centerX * 1527296951 == cx && cy == this.current.centerY * -383023231
							&& this.current.centerZ * -1388739457 == cz) {
						if (this.normalReady) {
							break centerCheck;
						}
						if (check <= 1870493895) {
							throw new IllegalStateException();
						}
					}
					this.current.centerX = 1687263751 * cx;
					this.current.centerY = cy * -1381189503;
					this.current.centerZ = cz * -2112734337;
					int ax = this.current.x1 * -1926526995 - this.current.x0 * -2134568957;
					int ay = -652290189 * this.current.y1 - this.current.y0 * 217042227;
					int az = 395599807 * this.current.z1 - 1862964141 * this.current.z0;
					int bx = -2122697803 * this.current.x2 - -2134568957 * this.current.x0;
					int by = this.current.y2 * 1068212177 - 217042227 * this.current.y0;
					int bz = -682444311 * this.current.z2 - 1862964141 * this.current.z0;
					// surface normal as the cross product of two edges
					this.normalX = (ay * bz - by * az) * 453748299;
					this.normalY = (bx * az - bz * ax) * -387021035;
					this.normalZ = (ax * by - ay * bx) * 745142305;
					// halve until every component fits in 16 bits
					while (true) {
						if (-1451134109 * this.normalX <= 32767 && -1309241283 * this.normalY <= 32767) {
							if (check <= 1870493895) {
								throw new IllegalStateException();
							}
							if (-322728991 * this.normalZ <= 32767) {
								if (check <= 1870493895) {
									return;
								}
								if (this.normalX * -1451134109 >= -32767 && -1309241283 * this.normalY >= -32767) {
									if (check <= 1870493895) {
										return;
									}
									if (this.normalZ * -322728991 >= -32767) {
										int length = (int)Math.sqrt(
												this.normalX * -1451134109 * (this.normalX * -1451134109)
														+ this.normalY * -1309241283 * (this.normalY * -1309241283)
														+ -322728991 * this.normalZ * (-322728991 * this.normalZ));
										if (length <= 0) {
											length = 1;
										}
										this.normalX = 453748299 * (this.normalX * 271584413 / length);
										this.normalY = this.normalY * -1775767613 / length * -387021035;
										this.normalZ = 745142305 * (this.normalZ * -651365345 / length);
										// Leaving angleCheck skips the angle ranges when both
										// angleEnd and tiltEnd are at most zero, the same
										// condition update uses.
										angleCheck: {
											if (this.definition.angleEnd <= 0) {
												if (check <= 1870493895) {
													return;
												}
												if (this.definition.tiltEnd <= 0) {
													break angleCheck;
												}
											}
											int yaw = (int)(Math.atan2(this.normalZ * -322728991,
													this.normalX * -1451134109) * 2607.5945876176133D);
											int pitch = (int)(Math.atan2(this.normalY * -1309241283, Math
													.sqrt(this.normalZ * -322728991 * (-322728991 * this.normalZ)
															+ this.normalX * -1451134109 * (this.normalX * -1451134109)))
													* 2607.5945876176133D);
											this.angleSpread = (this.definition.angleEnd - this.definition.angleBase)
													* -987663667;
											this.angleStart = (this.definition.angleBase + yaw
													- (-1496331771 * this.angleSpread >> 1)) * 566825739;
											this.tiltSpread = (this.definition.tiltEnd - this.definition.tiltBase)
													* 1852758911;
											this.tiltStart = -499195623 * (pitch + this.definition.tiltBase
													- (-696458113 * this.tiltSpread >> 1));
										}
										this.normalReady = true;
										break;
									}
								}
							}
						}
						this.normalX = 453748299 * (-1451134109 * this.normalX >> 1);
						this.normalY = -387021035 * (-1309241283 * this.normalY >> 1);
						this.normalZ = (-322728991 * this.normalZ >> 1) * 745142305;
					}
				}

				// Accumulation and the whole-64 split work exactly as in update.
				this.time += (int)(ticks
						* (this.definition.rangeMin * 1229377135 + Math.random()
								* (this.definition.rangeMax * -103224679
										- this.definition.rangeMin * 1229377135)))
						* 1324938469;
				if (-240932627 * this.time > 63) {
					int spawnCount = this.time * -240932627 >> 6;
					this.time = 1324938469 * (this.time * -240932627 & 63);
					int step = (ticks << 8) / spawnCount;
					int offset = 0;
					int index = 0;
					// Same spawn loop as update, with index and offset both advanced at the end of
					// each pass.
					while (index < spawnCount) {
						if (check <= 1870493895) {
							throw new IllegalStateException();
						}
						int dirX;
						int dirY;
						int dirZ;
						// Leaving this block early keeps the stored normal as the direction when
						// neither angle range is set; otherwise a random yaw and pitch are picked
						// from the tables as in update.
						direction: {
							if (this.definition.angleEnd <= 0) {
								if (check <= 1870493895) {
									throw new IllegalStateException();
								}
								if (this.definition.tiltEnd <= 0) {
									dirX = -1451134109 * this.normalX;
									dirY = -1309241283 * this.normalY;
									dirZ = -322728991 * this.normalZ;
									break direction;
								}
								if (check <= 1870493895) {
									return;
								}
							}
							int yawIndex = (1584832675 * this.angleStart + (int)(-1496331771 * this.angleSpread
									* Math.random()) & 16383);
							int yawSin = AngleTable.SIN_TABLE[yawIndex];
							int yawCos = AngleTable.COS_TABLE[yawIndex];
							int pitchIndex = (this.tiltStart * -1825772759
									+ (int)(this.tiltSpread * -696458113 * Math.random()) & 8191);
							int pitchSin = AngleTable.SIN_TABLE[pitchIndex];
							int pitchCos = AngleTable.COS_TABLE[pitchIndex];
							int shift = 13;
							dirX = yawCos * pitchSin >> shift;
							dirY = (pitchCos << 1) * -1;
							dirZ = yawSin * pitchSin >> shift;
						}

						// random point inside the triangle
						float weightA = (float)Math.random();
						float weightB = (float)Math.random();
						if (weightA + weightB > 1.0F) {
							weightA = 1.0F - weightA;
							weightB = 1.0F - weightB;
						}

						float weightC = 1.0F - (weightB + weightA);
						int px = (int)(weightA * (-2134568957 * this.current.x0)
								+ weightB * (-1926526995 * this.current.x1)
								+ this.current.x2 * -2122697803 * weightC);
						int py = (int)(weightB * (this.current.y1 * -652290189)
								+ this.current.y0 * 217042227 * weightA
								+ this.current.y2 * 1068212177 * weightC);
						int pz = (int)(this.current.z0 * 1862964141 * weightA
								+ 395599807 * this.current.z1 * weightB
								+ weightC * (this.current.z2 * -682444311));
						int offsetX = this.definition.offsetXMin * -1944992475
								+ (int)(Math.random() * (2033765707 * this.definition.offsetXMax
										- -1944992475 * this.definition.offsetXMin));
						int offsetY = -593147139 * this.definition.offsetYMin
								+ (int)(Math.random() * (this.definition.offsetYMax * -2131494561
										- -593147139 * this.definition.offsetYMin));
						int offsetZ = this.definition.offsetZMin * 1850963929
								+ (int)(Math.random() * (427378745 * this.definition.offsetZMax
										- this.definition.offsetZMin * 1850963929));
						int heading = this.definition.heading * 1209835051;
						if (0 != this.definition.headingSpread * 717513833) {
							if (check <= 1870493895) {
								throw new IllegalStateException();
							}
							if (0 == 1202038871 * this.definition.headingDivisor) {
								heading += (int)(Math.random()
										* (this.definition.headingSpread * 717513833 + 1));
							} else {
								heading += (int)(Math.random() * (1
										+ this.definition.headingDivisor * 1202038871))
										* (717513833 * this.definition.headingSpread
												/ (1202038871 * this.definition.headingDivisor));
							}
						}

						int pitchValue = this.definition.pitchBase * 1593644849;
						if (0 != this.definition.pitchSpread * 722914423) {
							if (check <= 1870493895) {
								return;
							}
							pitchValue += (int)(Math.random()
									* (1 + this.definition.pitchSpread * 722914423));
						}

						int color;
						if (this.definition.randomizeColor) {
							if (check <= 1870493895) {
								return;
							}
							double random = Math.random();
							color = ((int)((double)(this.definition.hueMin * 774252497)
									+ (double)(530194923 * this.definition.hueRange) * random) << 16)
									| ((int)((double)(this.definition.satMin * 1930948087)
											+ random * (double)(1106550307 * this.definition.satRange)) << 8)
									| (int)((double)(-222882599 * this.definition.lightMin)
											+ (double)(1459685111 * this.definition.lightRange) * random)
									| ((int)((double)(-771146079 * this.definition.alphaMin)
											+ (double)(-300693663 * this.definition.alphaRange)
													* Math.random())
											<< 24);
						} else {
							color = ((int)((double)(this.definition.hueMin * 774252497)
									+ Math.random() * (double)(530194923 * this.definition.hueRange)) << 16)
									| ((int)((double)(this.definition.satMin * 1930948087)
											+ Math.random()
													* (double)(this.definition.satRange * 1106550307)) << 8)
									| (int)((double)(this.definition.lightMin * -222882599)
											+ Math.random()
													* (double)(this.definition.lightRange * 1459685111))
									| ((int)((double)(this.definition.alphaMin * -771146079)
											+ Math.random()
													* (double)(-300693663 * this.definition.alphaRange))
											<< 24);
						}

						int sortKey = this.definition.sortKey * 490906119;
						if (!surface.isCapable()) {
							if (check <= 1870493895) {
								throw new IllegalStateException();
							}
							if (!this.definition.positional) {
								sortKey = -1;
							}
						}

						// reuse a pooled slot while the ring buffer has one
						Slot particle;
						// A pooled slot advances the static counter, so pooled slots are handed
						// out in ring order across every emitter that spawns.
						if (SkillTable.spare * 652616917 != 426820047 * SkillTable.counter) {
							if (check <= 1870493895) {
								throw new IllegalStateException();
							}
							particle = SkillTable.slots[SkillTable.counter * 426820047];
							SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1 & 1023);
							particle.init(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
									heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
						} else {
							particle = new Slot(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
									heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
						}

						if (offset > 256) {
							if (check <= 1870493895) {
								return;
							}
							particle.tick(now, offset >> 8);
						}

						this.count += 10262965;
						index++;
						offset += step;
					}
				}
			}

			// Same swap and reload as update, so previous holds the corners used in this step.
			if (!this.current.matches(this.previous, 1474451227)) {
				TilePosition swap = this.previous;
				this.previous = this.current;
				this.current = swap;
				this.current.x0 = 230341149 * this.model.pos0;
				this.current.y0 = this.model.pos1 * -1637113561;
				this.current.z0 = this.model.pos2 * -121140007;
				this.current.x1 = this.model.pos3 * -449329375;
				this.current.y1 = this.model.pos4 * 290936091;
				this.current.z1 = this.model.pos5 * -1764988453;
				this.current.x2 = 973668713 * this.model.pos6;
				this.current.y2 = this.model.pos7 * 1955397759;
				this.current.z2 = 859891555 * this.model.pos8;
				this.current.centerX = 1 * this.previous.centerX;
				this.current.centerY = this.previous.centerY * 1;
				this.current.centerZ = 1 * this.previous.centerZ;
			}

			SkillTable.totalCount += this.count * -1139277787;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.b(" + ')');
		}
	}

	/**
	 * Draws each slot reached by walking list with the given world, surface and time; the
	 * emitter's own fields do not change. A RuntimeException is rethrown through
	 * ErrorWrapper.wrapError.
	 */
	void draw(TileWorld world, RenderSurface surface, long now) {
		try {
			for (Slot particle = (Slot)this.list.nextCursor(248977704); null != particle; particle = (Slot)this.list
					.previousCursor(1696770138)) {
				particle.draw(world, surface, now);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.d(" + ')');
		}
	}

	/**
	 * Same step as update, line for line: clear the active request through the gates, tick
	 * existing slots, refresh the normal when the centroid moved, spawn from the accumulator, then
	 * swap and reload the corners.
	 */
	void process(RenderSurface surface, long now, int ticks, boolean active) {
		if (this.stopped) {
			active = false;
		} else if (SkillTable.level * 1245313809 < this.definition.minLevel * 1981028281) {
			active = false;
		} else if (-1106432921 * SkillTable.activeCount > Tables.countLimits[1245313809 * SkillTable.level]) {
			active = false;
		} else if (this.degenerate) {
			active = false;
		} else if (this.definition.period * 2037396025 != -1) {
			int elapsed = (int)(now - 385740055262254611L * this.cycle);
			if (!this.definition.oneShot && elapsed > 2037396025 * this.definition.period) {
				active = false;
			} else {
				elapsed %= this.definition.period * 2037396025;
			}

			if (!this.definition.clampEnd && elapsed < -740429931 * this.definition.rangeLimit) {
				active = false;
			}

			if (this.definition.clampEnd && elapsed >= this.definition.rangeLimit * -740429931) {
				active = false;
			}
		}

		// Reset before the tick loop so the count covers only this step's slots.
		this.count = 0;

		for (Slot particle = (Slot)this.list.nextCursor(1267842510); null != particle; particle = (Slot)this.list
				.previousCursor(-1531814244)) {
			particle.tick(now, ticks);
			this.count += 10262965;
		}

		// The normal refresh and all spawning happen only when no gate cleared active; an inactive
		// step leaves the accumulator as it was.
		if (active) {
			int cx = (this.current.x0 * -2134568957 + -1926526995 * this.current.x1
					+ -2122697803 * this.current.x2) / 3;
			int cy = (this.current.y2 * 1068212177 + (this.current.y0 * 217042227
					+ this.current.y1 * -652290189)) / 3;
			int cz = (this.current.z0 * 1862964141 + this.current.z1 * 395599807
					+ -682444311 * this.current.z2) / 3;
			if (this.current.centerX * 1527296951 != cx || cy != this.current.centerY * -383023231
					|| this.current.centerZ * -1388739457 != cz || !this.normalReady) {
				this.current.centerX = 1687263751 * cx;
				this.current.centerY = cy * -1381189503;
				this.current.centerZ = cz * -2112734337;
				int ax = this.current.x1 * -1926526995 - this.current.x0 * -2134568957;
				int ay = -652290189 * this.current.y1 - this.current.y0 * 217042227;
				int az = 395599807 * this.current.z1 - 1862964141 * this.current.z0;
				int bx = -2122697803 * this.current.x2 - -2134568957 * this.current.x0;
				int by = this.current.y2 * 1068212177 - 217042227 * this.current.y0;
				int bz = -682444311 * this.current.z2 - 1862964141 * this.current.z0;
				// surface normal as the cross product of two edges
				this.normalX = (ay * bz - by * az) * 453748299;
				this.normalY = (bx * az - bz * ax) * -387021035;
				this.normalZ = (ax * by - ay * bx) * 745142305;

				// halve until every component fits in 16 bits
				while (-1451134109 * this.normalX > 32767 || -1309241283 * this.normalY > 32767
						|| -322728991 * this.normalZ > 32767 || this.normalX * -1451134109 < -32767
						|| -1309241283 * this.normalY < -32767 || this.normalZ * -322728991 < -32767) {
					this.normalX = 453748299 * (-1451134109 * this.normalX >> 1);
					this.normalY = -387021035 * (-1309241283 * this.normalY >> 1);
					this.normalZ = (-322728991 * this.normalZ >> 1) * 745142305;
				}

				int length = (int)Math.sqrt(
						this.normalX * -1451134109 * (this.normalX * -1451134109)
								+ this.normalY * -1309241283 * (this.normalY * -1309241283)
								+ -322728991 * this.normalZ * (-322728991 * this.normalZ));
				if (length <= 0) {
					length = 1;
				}

				this.normalX = 453748299 * (this.normalX * 271584413 / length);
				this.normalY = this.normalY * -1775767613 / length * -387021035;
				this.normalZ = 745142305 * (this.normalZ * -651365345 / length);
				if (this.definition.angleEnd > 0 || this.definition.tiltEnd > 0) {
					int yaw = (int)(Math.atan2(this.normalZ * -322728991,
							this.normalX * -1451134109) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2(this.normalY * -1309241283, Math
							.sqrt(this.normalZ * -322728991 * (-322728991 * this.normalZ)
									+ this.normalX * -1451134109 * (this.normalX * -1451134109)))
							* 2607.5945876176133D);
					this.angleSpread = (this.definition.angleEnd - this.definition.angleBase) * -987663667;
					this.angleStart = (this.definition.angleBase + yaw
							- (-1496331771 * this.angleSpread >> 1)) * 566825739;
					this.tiltSpread = (this.definition.tiltEnd - this.definition.tiltBase) * 1852758911;
					this.tiltStart = -499195623 * (pitch + this.definition.tiltBase
							- (-696458113 * this.tiltSpread >> 1));
				}

				this.normalReady = true;
			}

			this.time += (int)(ticks
					* (this.definition.rangeMin * 1229377135 + Math.random()
							* (this.definition.rangeMax * -103224679
									- this.definition.rangeMin * 1229377135)))
					* 1324938469;
			// Below 64 nothing spawns and the accumulator keeps its full value for the next step.
			if (-240932627 * this.time > 63) {
				int spawnCount = this.time * -240932627 >> 6;
				this.time = 1324938469 * (this.time * -240932627 & 63);
				int step = (ticks << 8) / spawnCount;
				int offset = 0;

				for (int index = 0; index < spawnCount; offset += step) {
					int dirX;
					int dirY;
					int dirZ;
					if (this.definition.angleEnd <= 0 && this.definition.tiltEnd <= 0) {
						dirX = -1451134109 * this.normalX;
						dirY = -1309241283 * this.normalY;
						dirZ = -322728991 * this.normalZ;
					} else {
						int yawIndex = (1584832675 * this.angleStart + (int)(-1496331771 * this.angleSpread
								* Math.random()) & 16383);
						int yawSin = AngleTable.SIN_TABLE[yawIndex];
						int yawCos = AngleTable.COS_TABLE[yawIndex];
						int pitchIndex = (this.tiltStart * -1825772759
								+ (int)(this.tiltSpread * -696458113 * Math.random()) & 8191);
						int pitchSin = AngleTable.SIN_TABLE[pitchIndex];
						int pitchCos = AngleTable.COS_TABLE[pitchIndex];
						int shift = 13;
						dirX = yawCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = yawSin * pitchSin >> shift;
					}

					// random point inside the triangle
					float weightA = (float)Math.random();
					float weightB = (float)Math.random();
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					int px = (int)(weightA * (-2134568957 * this.current.x0)
							+ weightB * (-1926526995 * this.current.x1)
							+ this.current.x2 * -2122697803 * weightC);
					int py = (int)(weightB * (this.current.y1 * -652290189)
							+ this.current.y0 * 217042227 * weightA
							+ this.current.y2 * 1068212177 * weightC);
					int pz = (int)(this.current.z0 * 1862964141 * weightA
							+ 395599807 * this.current.z1 * weightB
							+ weightC * (this.current.z2 * -682444311));
					int offsetX = this.definition.offsetXMin * -1944992475
							+ (int)(Math.random() * (2033765707 * this.definition.offsetXMax
									- -1944992475 * this.definition.offsetXMin));
					int offsetY = -593147139 * this.definition.offsetYMin
							+ (int)(Math.random() * (this.definition.offsetYMax * -2131494561
									- -593147139 * this.definition.offsetYMin));
					int offsetZ = this.definition.offsetZMin * 1850963929
							+ (int)(Math.random() * (427378745 * this.definition.offsetZMax
									- this.definition.offsetZMin * 1850963929));
					int heading = this.definition.heading * 1209835051;
					if (0 != this.definition.headingSpread * 717513833) {
						if (0 == 1202038871 * this.definition.headingDivisor) {
							heading += (int)(Math.random()
									* (this.definition.headingSpread * 717513833 + 1));
						} else {
							heading += (int)(Math.random() * (1
									+ this.definition.headingDivisor * 1202038871))
									* (717513833 * this.definition.headingSpread
											/ (1202038871 * this.definition.headingDivisor));
						}
					}

					int pitchValue = this.definition.pitchBase * 1593644849;
					if (0 != this.definition.pitchSpread * 722914423) {
						pitchValue += (int)(Math.random()
								* (1 + this.definition.pitchSpread * 722914423));
					}

					int color;
					if (this.definition.randomizeColor) {
						double random = Math.random();
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ (double)(530194923 * this.definition.hueRange) * random) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ random * (double)(1106550307 * this.definition.satRange)) << 8)
								| (int)((double)(-222882599 * this.definition.lightMin)
										+ (double)(1459685111 * this.definition.lightRange) * random)
								| ((int)((double)(-771146079 * this.definition.alphaMin)
										+ (double)(-300693663 * this.definition.alphaRange)
												* Math.random())
										<< 24);
					} else {
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ Math.random() * (double)(530194923 * this.definition.hueRange)) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ Math.random()
												* (double)(this.definition.satRange * 1106550307)) << 8)
								| (int)((double)(this.definition.lightMin * -222882599)
										+ Math.random()
												* (double)(this.definition.lightRange * 1459685111))
								| ((int)((double)(this.definition.alphaMin * -771146079)
										+ Math.random()
												* (double)(-300693663 * this.definition.alphaRange))
										<< 24);
					}

					int sortKey = this.definition.sortKey * 490906119;
					if (!surface.isCapable() && !this.definition.positional) {
						sortKey = -1;
					}

					// reuse a pooled slot while the ring buffer has one
					Slot particle;
					// Taking a slot from the pool moves the shared SkillTable.counter, which every
					// emitter reads.
					if (SkillTable.spare * 652616917 != 426820047 * SkillTable.counter) {
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1 & 1023);
						particle.init(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					} else {
						particle = new Slot(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					}

					if (offset > 256) {
						particle.tick(now, offset >> 8);
					}

					this.count += 10262965;
					++index;
				}
			}
		}

		// The reload reads the model's nine corner values directly and does not recheck for a
		// degenerate triangle; only syncPosition sets that flag.
		if (!this.current.matches(this.previous, 1474451227)) {
			TilePosition swap = this.previous;
			this.previous = this.current;
			this.current = swap;
			this.current.x0 = 230341149 * this.model.pos0;
			this.current.y0 = this.model.pos1 * -1637113561;
			this.current.z0 = this.model.pos2 * -121140007;
			this.current.x1 = this.model.pos3 * -449329375;
			this.current.y1 = this.model.pos4 * 290936091;
			this.current.z1 = this.model.pos5 * -1764988453;
			this.current.x2 = 973668713 * this.model.pos6;
			this.current.y2 = this.model.pos7 * 1955397759;
			this.current.z2 = 859891555 * this.model.pos8;
			this.current.centerX = 1 * this.previous.centerX;
			this.current.centerY = this.previous.centerY * 1;
			this.current.centerZ = 1 * this.previous.centerZ;
		}

		SkillTable.totalCount += this.count * -1139277787;
	}

	/**
	 * Copies the model's nine corner values into current. If every pair of coordinates matches,
	 * the triangle is marked degenerate and previous is left as it was. If the corners differ and
	 * the emitter was degenerate, the flag is cleared and previous is set equal to current, so
	 * leaving that state is not taken as a move. Errors are wrapped through
	 * ErrorWrapper.wrapError.
	 */
	void syncPosition(int check) {
		try {
			this.current.x0 = this.model.pos0 * 230341149;
			this.current.y0 = -1637113561 * this.model.pos1;
			this.current.z0 = this.model.pos2 * -121140007;
			this.current.x1 = this.model.pos3 * -449329375;
			this.current.y1 = 290936091 * this.model.pos4;
			this.current.z1 = -1764988453 * this.model.pos5;
			this.current.x2 = 973668713 * this.model.pos6;
			this.current.y2 = 1955397759 * this.model.pos7;
			this.current.z2 = this.model.pos8 * 859891555;
			// all three corners in the same place
			if (this.current.x0 * -2134568957 == this.current.x1 * -1926526995) {
				if (check >= 274808883) {
					return;
				}
				if (this.current.x1 * -1926526995 == -2122697803 * this.current.x2
						&& this.current.y0 * 217042227 == -652290189 * this.current.y1) {
					if (check >= 274808883) {
						throw new IllegalStateException();
					}
					if (this.current.y1 * -652290189 == 1068212177 * this.current.y2) {
						if (check >= 274808883) {
							throw new IllegalStateException();
						}
						if (395599807 * this.current.z1 == 1862964141 * this.current.z0) {
							if (check >= 274808883) {
								return;
							}
							if (-682444311 * this.current.z2 == this.current.z1 * 395599807) {
								this.degenerate = true;
								return;
							}
						}
					}
				}
			}

			// Only reached when the corners are not all equal, so a degenerate flag set earlier
			// can be cleared here.
			if (this.degenerate) {
				if (check >= 274808883) {
					throw new IllegalStateException();
				}
				this.degenerate = false;
				this.previous.x0 = this.current.x0 * 1;
				this.previous.y0 = 1 * this.current.y0;
				this.previous.z0 = 1 * this.current.z0;
				this.previous.x1 = this.current.x1 * 1;
				this.previous.y1 = 1 * this.current.y1;
				this.previous.z1 = this.current.z1 * 1;
				this.previous.x2 = 1 * this.current.x2;
				this.previous.y2 = this.current.y2 * 1;
				this.previous.z2 = 1 * this.current.z2;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.m(" + ')');
		}
	}

	/**
	 * Another copy of update's step with the same order and rules; only the arguments passed to
	 * the list cursor methods differ.
	 */
	void simulate(RenderSurface surface, long now, int ticks, boolean active) {
		if (this.stopped) {
			active = false;
		} else if (SkillTable.level * 1245313809 < this.definition.minLevel * 1981028281) {
			active = false;
		} else if (-1106432921 * SkillTable.activeCount > Tables.countLimits[1245313809 * SkillTable.level]) {
			active = false;
		} else if (this.degenerate) {
			active = false;
		} else if (this.definition.period * 2037396025 != -1) {
			int elapsed = (int)(now - 385740055262254611L * this.cycle);
			if (!this.definition.oneShot && elapsed > 2037396025 * this.definition.period) {
				active = false;
			} else {
				elapsed %= this.definition.period * 2037396025;
			}

			if (!this.definition.clampEnd && elapsed < -740429931 * this.definition.rangeLimit) {
				active = false;
			}

			if (this.definition.clampEnd && elapsed >= this.definition.rangeLimit * -740429931) {
				active = false;
			}
		}

		// Cleared before ticking so totalCount receives only this step's slots.
		this.count = 0;

		for (Slot particle = (Slot)this.list.nextCursor(-1271228932); null != particle; particle = (Slot)this.list
				.previousCursor(-479763629)) {
			particle.tick(now, ticks);
			this.count += 10262965;
		}

		// Spawning needs every gate to have passed; existing slots were already ticked above
		// regardless.
		if (active) {
			int cx = (this.current.x0 * -2134568957 + -1926526995 * this.current.x1
					+ -2122697803 * this.current.x2) / 3;
			int cy = (this.current.y2 * 1068212177 + (this.current.y0 * 217042227
					+ this.current.y1 * -652290189)) / 3;
			int cz = (this.current.z0 * 1862964141 + this.current.z1 * 395599807
					+ -682444311 * this.current.z2) / 3;
			if (this.current.centerX * 1527296951 != cx || cy != this.current.centerY * -383023231
					|| this.current.centerZ * -1388739457 != cz || !this.normalReady) {
				this.current.centerX = 1687263751 * cx;
				this.current.centerY = cy * -1381189503;
				this.current.centerZ = cz * -2112734337;
				int ax = this.current.x1 * -1926526995 - this.current.x0 * -2134568957;
				int ay = -652290189 * this.current.y1 - this.current.y0 * 217042227;
				int az = 395599807 * this.current.z1 - 1862964141 * this.current.z0;
				int bx = -2122697803 * this.current.x2 - -2134568957 * this.current.x0;
				int by = this.current.y2 * 1068212177 - 217042227 * this.current.y0;
				int bz = -682444311 * this.current.z2 - 1862964141 * this.current.z0;
				// surface normal as the cross product of two edges
				this.normalX = (ay * bz - by * az) * 453748299;
				this.normalY = (bx * az - bz * ax) * -387021035;
				this.normalZ = (ax * by - ay * bx) * 745142305;

				// halve until every component fits in 16 bits
				while (-1451134109 * this.normalX > 32767 || -1309241283 * this.normalY > 32767
						|| -322728991 * this.normalZ > 32767 || this.normalX * -1451134109 < -32767
						|| -1309241283 * this.normalY < -32767 || this.normalZ * -322728991 < -32767) {
					this.normalX = 453748299 * (-1451134109 * this.normalX >> 1);
					this.normalY = -387021035 * (-1309241283 * this.normalY >> 1);
					this.normalZ = (-322728991 * this.normalZ >> 1) * 745142305;
				}

				int length = (int)Math.sqrt(
						this.normalX * -1451134109 * (this.normalX * -1451134109)
								+ this.normalY * -1309241283 * (this.normalY * -1309241283)
								+ -322728991 * this.normalZ * (-322728991 * this.normalZ));
				if (length <= 0) {
					length = 1;
				}

				this.normalX = 453748299 * (this.normalX * 271584413 / length);
				this.normalY = this.normalY * -1775767613 / length * -387021035;
				this.normalZ = 745142305 * (this.normalZ * -651365345 / length);
				if (this.definition.angleEnd > 0 || this.definition.tiltEnd > 0) {
					int yaw = (int)(Math.atan2(this.normalZ * -322728991,
							this.normalX * -1451134109) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2(this.normalY * -1309241283, Math
							.sqrt(this.normalZ * -322728991 * (-322728991 * this.normalZ)
									+ this.normalX * -1451134109 * (this.normalX * -1451134109)))
							* 2607.5945876176133D);
					this.angleSpread = (this.definition.angleEnd - this.definition.angleBase) * -987663667;
					this.angleStart = (this.definition.angleBase + yaw
							- (-1496331771 * this.angleSpread >> 1)) * 566825739;
					this.tiltSpread = (this.definition.tiltEnd - this.definition.tiltBase) * 1852758911;
					this.tiltStart = -499195623 * (pitch + this.definition.tiltBase
							- (-696458113 * this.tiltSpread >> 1));
				}

				this.normalReady = true;
			}

			this.time += (int)(ticks
					* (this.definition.rangeMin * 1229377135 + Math.random()
							* (this.definition.rangeMax * -103224679
									- this.definition.rangeMin * 1229377135)))
					* 1324938469;
			// Whole units of 64 become spawns and the remainder below 64 stays in time, as in
			// update.
			if (-240932627 * this.time > 63) {
				int spawnCount = this.time * -240932627 >> 6;
				this.time = 1324938469 * (this.time * -240932627 & 63);
				int step = (ticks << 8) / spawnCount;
				int offset = 0;

				for (int index = 0; index < spawnCount; offset += step) {
					int dirX;
					int dirY;
					int dirZ;
					if (this.definition.angleEnd <= 0 && this.definition.tiltEnd <= 0) {
						dirX = -1451134109 * this.normalX;
						dirY = -1309241283 * this.normalY;
						dirZ = -322728991 * this.normalZ;
					} else {
						int yawIndex = (1584832675 * this.angleStart + (int)(-1496331771 * this.angleSpread
								* Math.random()) & 16383);
						int yawSin = AngleTable.SIN_TABLE[yawIndex];
						int yawCos = AngleTable.COS_TABLE[yawIndex];
						int pitchIndex = (this.tiltStart * -1825772759
								+ (int)(this.tiltSpread * -696458113 * Math.random()) & 8191);
						int pitchSin = AngleTable.SIN_TABLE[pitchIndex];
						int pitchCos = AngleTable.COS_TABLE[pitchIndex];
						int shift = 13;
						dirX = yawCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = yawSin * pitchSin >> shift;
					}

					// random point inside the triangle
					float weightA = (float)Math.random();
					float weightB = (float)Math.random();
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					int px = (int)(weightA * (-2134568957 * this.current.x0)
							+ weightB * (-1926526995 * this.current.x1)
							+ this.current.x2 * -2122697803 * weightC);
					int py = (int)(weightB * (this.current.y1 * -652290189)
							+ this.current.y0 * 217042227 * weightA
							+ this.current.y2 * 1068212177 * weightC);
					int pz = (int)(this.current.z0 * 1862964141 * weightA
							+ 395599807 * this.current.z1 * weightB
							+ weightC * (this.current.z2 * -682444311));
					int offsetX = this.definition.offsetXMin * -1944992475
							+ (int)(Math.random() * (2033765707 * this.definition.offsetXMax
									- -1944992475 * this.definition.offsetXMin));
					int offsetY = -593147139 * this.definition.offsetYMin
							+ (int)(Math.random() * (this.definition.offsetYMax * -2131494561
									- -593147139 * this.definition.offsetYMin));
					int offsetZ = this.definition.offsetZMin * 1850963929
							+ (int)(Math.random() * (427378745 * this.definition.offsetZMax
									- this.definition.offsetZMin * 1850963929));
					int heading = this.definition.heading * 1209835051;
					if (0 != this.definition.headingSpread * 717513833) {
						if (0 == 1202038871 * this.definition.headingDivisor) {
							heading += (int)(Math.random()
									* (this.definition.headingSpread * 717513833 + 1));
						} else {
							heading += (int)(Math.random() * (1
									+ this.definition.headingDivisor * 1202038871))
									* (717513833 * this.definition.headingSpread
											/ (1202038871 * this.definition.headingDivisor));
						}
					}

					int pitchValue = this.definition.pitchBase * 1593644849;
					if (0 != this.definition.pitchSpread * 722914423) {
						pitchValue += (int)(Math.random()
								* (1 + this.definition.pitchSpread * 722914423));
					}

					int color;
					if (this.definition.randomizeColor) {
						double random = Math.random();
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ (double)(530194923 * this.definition.hueRange) * random) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ random * (double)(1106550307 * this.definition.satRange)) << 8)
								| (int)((double)(-222882599 * this.definition.lightMin)
										+ (double)(1459685111 * this.definition.lightRange) * random)
								| ((int)((double)(-771146079 * this.definition.alphaMin)
										+ (double)(-300693663 * this.definition.alphaRange)
												* Math.random())
										<< 24);
					} else {
						color = ((int)((double)(this.definition.hueMin * 774252497)
								+ Math.random() * (double)(530194923 * this.definition.hueRange)) << 16)
								| ((int)((double)(this.definition.satMin * 1930948087)
										+ Math.random()
												* (double)(this.definition.satRange * 1106550307)) << 8)
								| (int)((double)(this.definition.lightMin * -222882599)
										+ Math.random()
												* (double)(this.definition.lightRange * 1459685111))
								| ((int)((double)(this.definition.alphaMin * -771146079)
										+ Math.random()
												* (double)(-300693663 * this.definition.alphaRange))
										<< 24);
					}

					int sortKey = this.definition.sortKey * 490906119;
					if (!surface.isCapable() && !this.definition.positional) {
						sortKey = -1;
					}

					// reuse a pooled slot while the ring buffer has one
					Slot particle;
					// When the ring has no free entry, the new Slot is allocated and the static
					// counter stays where it is.
					if (SkillTable.spare * 652616917 != 426820047 * SkillTable.counter) {
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1 & 1023);
						particle.init(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					} else {
						particle = new Slot(this, px, py, pz, dirX, dirY, dirZ, offsetX, offsetY, color, offsetZ,
								heading, pitchValue, sortKey, this.definition.lifetime, this.definition.tintLevel);
					}

					if (offset > 256) {
						particle.tick(now, offset >> 8);
					}

					this.count += 10262965;
					++index;
				}
			}
		}

		// Swap and reload as in update; previous then holds the corners this step spawned from.
		if (!this.current.matches(this.previous, 1474451227)) {
			TilePosition swap = this.previous;
			this.previous = this.current;
			this.current = swap;
			this.current.x0 = 230341149 * this.model.pos0;
			this.current.y0 = this.model.pos1 * -1637113561;
			this.current.z0 = this.model.pos2 * -121140007;
			this.current.x1 = this.model.pos3 * -449329375;
			this.current.y1 = this.model.pos4 * 290936091;
			this.current.z1 = this.model.pos5 * -1764988453;
			this.current.x2 = 973668713 * this.model.pos6;
			this.current.y2 = this.model.pos7 * 1955397759;
			this.current.z2 = 859891555 * this.model.pos8;
			this.current.centerX = 1 * this.previous.centerX;
			this.current.centerY = this.previous.centerY * 1;
			this.current.centerZ = 1 * this.previous.centerZ;
		}

		SkillTable.totalCount += this.count * -1139277787;
	}

	/**
	 * Draws each slot in the same way as draw, but without wrapping exceptions.
	 */
	void drawAll(TileWorld world, RenderSurface surface, long now) {
		for (Slot particle = (Slot)this.list.nextCursor(289699065); null != particle; particle = (Slot)this.list
				.previousCursor(877181523)) {
			particle.draw(world, surface, now);
		}

	}

	/**
	 * Draws each slot in the same way as draw, but without wrapping exceptions.
	 */
	void render(TileWorld world, RenderSurface surface, long now) {
		for (Slot particle = (Slot)this.list.nextCursor(2009487761); null != particle; particle = (Slot)this.list
				.previousCursor(-1064857543)) {
			particle.draw(world, surface, now);
		}

	}

	/**
	 * Draws each slot in the same way as draw, but without wrapping exceptions.
	 */
	void paint(TileWorld world, RenderSurface surface, long now) {
		for (Slot particle = (Slot)this.list.nextCursor(753458668); null != particle; particle = (Slot)this.list
				.previousCursor(1762681673)) {
			particle.draw(world, surface, now);
		}

	}

	/**
	 * Pushes client.reconnectCount onto the script's int stack: the size is grown first and the
	 * value is stored just below the new size, which is the new top. Errors are wrapped through
	 * ErrorWrapper.wrapError.
	 */
	static final void pushDetail(ScriptState context, int check) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -414305839 * client.reconnectCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.vr(" + ')');
		}
	}

	/**
	 * Pops a block of saved ints from the script stack back into static fields, then pushes
	 * several of them to two setValue targets and drops cached shared objects. Errors are wrapped
	 * through ErrorWrapper.wrapError.
	 */
	static final void popFrame(ScriptState context, byte check) {
		try {
			// Shrinks the int stack first; the twelve values read below start at the reduced size
			// and run upward.
			context.intStackSize -= 1694657156;
			// Both calls run before any stack value is read or stored.
			Casts.resetSession(-406096045);
			TextureMode.clearStaticCaches(1503422039);
			// Offsets 0 to 11 above the new size feed, in order, Audio.counter,
			// Archive.pendingCount, PathBuffer.lastIndex, BoolIntEntry.sharedCounter,
			// Config2.tickCount, Config3.instanceCount, AnimationSource.cycleCount,
			// GroupIndex.nextId, FilterBank.counter, Archive.pendingBytes, Pathing.sequence and
			// Game.pendingCount, so the values on the stack must sit in that order.
			Audio.counter = context.intStack[1861835811 * context.intStackSize] * 1928663669;
			Archive.pendingCount = 610348681 * context.intStack[1861835811 * context.intStackSize + 1];
			PathBuffer.lastIndex = 1043559607 * context.intStack[1861835811 * context.intStackSize + 2];
			BoolIntEntry.sharedCounter = 1128963985 * context.intStack[1861835811 * context.intStackSize + 3];
			Config2.tickCount = -49598983 * context.intStack[1861835811 * context.intStackSize + 4];
			Config3.instanceCount = context.intStack[1861835811 * context.intStackSize + 5] * 1294188463;
			AnimationSource.cycleCount = -602142663 * context.intStack[1861835811 * context.intStackSize + 6];
			GroupIndex.nextId = 2118274857 * context.intStack[1861835811 * context.intStackSize + 7];
			FilterBank.counter = 965816263 * context.intStack[1861835811 * context.intStackSize + 8];
			Archive.pendingBytes = context.intStack[1861835811 * context.intStackSize + 9] * 1942810627;
			Pathing.sequence = context.intStack[1861835811 * context.intStackSize + 10] * -1458285453;
			Game.pendingCount = context.intStack[1861835811 * context.intStackSize + 11] * -1739837871;
			// Six of the restored values go to Priority2.pendingTarget.setValue in a fixed order,
			// and Game.pendingCount goes to ModelTypeKey.lastHandler as well.
			Priority2.pendingTarget.setValue(Config2.tickCount * 702022729, 1846146995);
			Priority2.pendingTarget.setValue(Config3.instanceCount * 1473967951, 1846146995);
			Priority2.pendingTarget.setValue(598042121 * AnimationSource.cycleCount, 1846146995);
			Priority2.pendingTarget.setValue(GroupIndex.nextId * 1645067545, 1846146995);
			Priority2.pendingTarget.setValue(-1867783689 * FilterBank.counter, 1846146995);
			Priority2.pendingTarget.setValue(Game.pendingCount * -839656783, 1846146995);
			ModelTypeKey.lastHandler.setValue(Game.pendingCount * -839656783, 1846146995);
			// Eight static references are set to null before GameClient.pending is set last.
			Tables.sharedCache = null;
			Base64Table.sharedTable = null;
			MovementTask.sharedContext = null;
			CharDecoder.lastLoader = null;
			Image2.decoder = null;
			ClientConfig.sharedRegistry = null;
			DirectionTable.cachedDirections = null;
			NodeMatcher.sharedContext = null;
			GameClient.pending = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ta.ahm(" + ')');
		}
	}
}
