/*
 * Runs a particle emitter whose surface is a triangle built from nine coordinates read off a
 * Transform, and draws the particles it owns. Each spawn call first decides whether new particles
 * may appear, using the global mode, the shared particle budget, whether the triangle has
 * collapsed to one point, and the effect's timing window. It then advances every live particle,
 * recomputes the triangle normal when the centroid moves, and turns the accumulated spawn amount
 * into whole particles. Each new particle gets a random point on the triangle, a direction and
 * random attributes, and is taken from the shared pool in SkillTable when one is free. Corner data
 * lives in two TilePosition snapshots that are swapped when they differ, and two static helpers
 * push values onto and pop them off a ScriptState int stack.
 */
package unnamed;
public class ParticleEmitter {
	/**
	 * Set once the emission direction and its yaw and pitch spread have been computed; while
	 * false, the next spawning call recomputes them even if the triangle centroid has not moved.
	 */
	boolean velocityReady;

	/**
	 * Effect definition that supplies every spawn rule and particle attribute range; the
	 * constructor may swap it for an alternate when the target has no lighting.
	 */
	EffectDef definition;
	TaskGroup group;
	/**
	 * Fractional spawn amount carried between calls; the constructor seeds it with a random value
	 * from 0 to 63, and each spawning call adds elapsed time multiplied by a random rate.
	 */
	int spawnRemainder = 0;
	/**
	 * The three velocity fields together hold the normalized triangle normal, used as the
	 * direction of every particle when the definition has no yaw or pitch spread.
	 */
	int velocityZ;
	/**
	 * Number of particles counted during the last spawn call, the live ones updated plus the new
	 * ones; it is added to SkillTable.pendingCount at the end of each spawn method.
	 */
	int particleCount;
	/**
	 * Time the emitter started; the timing window measures the cycle position from it.
	 */
	long spawnTime;
	/**
	 * Source of the corner coordinates copied into currentTile and of the effect definition.
	 */
	Transform transform;
	/**
	 * Lowest yaw of the random spread, in steps of the 16384-step circle; a random offset below
	 * angleRange is added to it for each particle.
	 */
	int anglePhase;
	/**
	 * Working corner snapshot: three corners in nine fields, plus plane, x and z holding the
	 * cached centroid that decides whether the normal must be recomputed.
	 */
	TilePosition currentTile;
	int velocityX;
	int velocityY;
	/**
	 * Live particles, walked from the head by the update loops in the spawn methods and by every
	 * draw method.
	 */
	NodeList particles;
	/**
	 * When true, the spawn methods still advance existing particles but never create new ones.
	 */
	boolean disabled = false;
	/**
	 * Width of the random yaw spread, angleMax minus angleMin of the definition.
	 */
	int angleRange;
	/**
	 * Lowest pitch of the random spread; pitchRange is its width, and the sum is masked to 8191
	 * when used.
	 */
	int pitchPhase;
	int pitchRange;
	/**
	 * True while all three corners coincide, as set by resetTransform; it blocks spawning but not
	 * the update of existing particles.
	 */
	boolean stationary;
	/**
	 * Earlier corner snapshot; spawn methods compare it with currentTile and swap the two objects
	 * when they differ.
	 */
	TilePosition previousTile;

	/**
	 * Builds the emitter: it stores the collaborators, chooses the definition, seeds the spawn
	 * remainder and loads both corner snapshots, so that the first spawn call starts from matching
	 * snapshots and no cached direction.
	 */
	ParticleEmitter(RenderSurface target, Transform transform, TaskGroup group, long spawnTime) {
		this.currentTile = new TilePosition();
		this.previousTile = new TilePosition();
		this.stationary = false;
		this.velocityReady = false;
		this.transform = transform;
		this.group = group;
		this.spawnTime = spawnTime * -4645582299508022245L;
		this.definition = this.transform.getShapeForLevel(1446578259);
		// A definition whose slotA is -1 has no alternate; otherwise, on a surface without
		// lighting, the definition fetched from Priority for slotA is used instead.
		if (!target.hasLighting() && -1 != this.definition.slotA * 1828341067) {
			this.definition = Priority
					.fetchPriority(1828341067 * this.definition.slotA, 859204625);
		}

		this.particles = new NodeList();
		// The remainder starts at zero, so this leaves a random value from 0 to 63 and the first
		// whole particle appears after a random amount of accumulated rate.
		this.spawnRemainder = (int) (this.spawnRemainder * -240932627 + Math.random() * 64.0) * 1324938469;
		// resetTransform must run before the copy below, because it is what fills currentTile from
		// the transform and sets stationary.
		this.resetTransform(-2110518719);
		// Copies all nine corner coordinates into previousTile, so both snapshots start with the
		// same corners.
		this.previousTile.fieldM = 1 * this.currentTile.fieldM;
		this.previousTile.fieldB = this.currentTile.fieldB * 1;
		this.previousTile.fieldD = 1 * this.currentTile.fieldD;
		this.previousTile.fieldY = 1 * this.currentTile.fieldY;
		this.previousTile.fieldZ = this.currentTile.fieldZ * 1;
		this.previousTile.fieldJ = 1 * this.currentTile.fieldJ;
		this.previousTile.fieldG = 1 * this.currentTile.fieldG;
		this.previousTile.fieldX = this.currentTile.fieldX * 1;
		this.previousTile.fieldW = this.currentTile.fieldW * 1;
	}

	/**
	 * Advances the emitter by one step of elapsed time: it forces spawning off when a gate fails,
	 * updates live particles, spawns new ones when still allowed, rotates the corner snapshots,
	 * and adds the particle count to the shared total.
	 */
	void spawnParticles(RenderSurface target, long time, int elapsed, boolean spawning) {
		if (this.disabled) {
			spawning = false;
		} else if (SkillTable.mode * 1245313809 < this.definition.ambientA * 1981028281) {
			spawning = false;
		} else if (-1106432921 * SkillTable.previousCount > BitMasks.MASKS_HIGH[1245313809
				* SkillTable.mode]) {
			spawning = false;
		} else if (this.stationary) {
			spawning = false;
		} else if (this.definition.paramU * 2037396025 != -1) {
			// The time since spawnTime is truncated to int, so the window works on a value that
			// fits in 32 bits.
			int cycleTime = (int) (time - 385740055262254611L * this.spawnTime);
			// A non-repeating effect stops spawning once its first cycle has passed; a repeating
			// one wraps, so with paramU 1000 and 2300 elapsed, cycleTime becomes 300.
			if (!this.definition.repeats && cycleTime > 2037396025 * this.definition.paramU) {
				spawning = false;
			} else {
				cycleTime %= this.definition.paramU * 2037396025;
			}

			// paramH splits each cycle: a normal window spawns only from paramH onward, and an
			// inverted one spawns only before it. With paramH 200 and cycleTime 300, only the
			// normal window spawns.
			if (!this.definition.invertWindow && cycleTime < -740429931 * this.definition.paramH) {
				spawning = false;
			}

			if (this.definition.invertWindow && cycleTime >= this.definition.paramH * -740429931) {
				spawning = false;
			}
		}

		// The count is rebuilt from zero on every call, so it covers only particles touched in
		// this call.
		this.particleCount = 0;

		// advance the particles that are already alive
		for (Particle particle = (Particle) this.particles.pollHeadAdvancing(1249699657); particle != null; particle = (Particle) this.particles
				.nextCursor(660662390)) {
			// Every live particle is advanced by the full elapsed time, whether or not spawning is
			// allowed.
			particle.update(time, elapsed);
			this.particleCount += 10262965;
		}

		// Centroid of the three corners, using integer division that truncates toward zero;
		// corners at x 0, 10 and 20 give 10.
		if (spawning) {
			int centerX = (this.currentTile.fieldM * -2134568957 + -1926526995 * this.currentTile.fieldY
					+ -2122697803 * this.currentTile.fieldG) / 3;
			int centerY = (this.currentTile.fieldX * 1068212177 + (this.currentTile.fieldB * 217042227
					+ this.currentTile.fieldZ * -652290189)) / 3;
			int centerZ = (this.currentTile.fieldD * 1862964141 + this.currentTile.fieldJ * 395599807
					+ -682444311 * this.currentTile.fieldW) / 3;
			// The normal is recomputed only when the centroid differs from the cached plane, x and
			// z, or on the first spawning call; a corner change that keeps the same centroid
			// leaves the old direction in place.
			if (this.currentTile.plane * 1527296951 != centerX || centerY != this.currentTile.x * -383023231
					|| this.currentTile.z * -1388739457 != centerZ || !this.velocityReady) {
				this.currentTile.plane = centerX * 1687263751;
				this.currentTile.x = centerY * -1381189503;
				this.currentTile.z = centerZ * -2112734337;
				// Edges run from the first corner (fieldM, fieldB, fieldD) to the second (fieldY,
				// fieldZ, fieldJ) and to the third (fieldG, fieldX, fieldW); their cross product
				// below is the normal, and swapping corner order flips its sign.
				int edge1X = this.currentTile.fieldY * -1926526995
						- this.currentTile.fieldM * -2134568957;
				int edge1Y = this.currentTile.fieldZ * -652290189
						- this.currentTile.fieldB * 217042227;
				int edge1Z = this.currentTile.fieldJ * 395599807
						- this.currentTile.fieldD * 1862964141;
				int edge2X = -2122697803 * this.currentTile.fieldG
						- this.currentTile.fieldM * -2134568957;
				int edge2Y = this.currentTile.fieldX * 1068212177
						- this.currentTile.fieldB * 217042227;
				int edge2Z = this.currentTile.fieldW * -682444311
						- this.currentTile.fieldD * 1862964141;
				// emission direction is the normal of the emitter triangle
				this.velocityX = 453748299 * (edge1Y * edge2Z - edge2Y * edge1Z);
				this.velocityY = -387021035 * (edge2X * edge1Z - edge2Z * edge1X);
				this.velocityZ = 745142305 * (edge1X * edge2Y - edge1Y * edge2X);

				// Halves all three components together until each lies within plus or minus 32767,
				// which keeps the direction while shrinking the magnitude; the arithmetic shift
				// rounds negative values downward, so -3 becomes -2.
				while (-1451134109 * this.velocityX > 32767 || -1309241283 * this.velocityY > 32767
						|| this.velocityZ * -322728991 > 32767 || this.velocityX * -1451134109 < -32767
						|| this.velocityY * -1309241283 < -32767 || this.velocityZ * -322728991 < -32767) {
					this.velocityX = 453748299 * (this.velocityX * -1451134109 >> 1);
					this.velocityY = -387021035 * (this.velocityY * -1309241283 >> 1);
					this.velocityZ = 745142305 * (this.velocityZ * -322728991 >> 1);
				}

				int length = (int) Math.sqrt(this.velocityX * -1451134109 * (this.velocityX * -1451134109)
						+ this.velocityY * -1309241283 * (this.velocityY * -1309241283)
						+ -322728991 * this.velocityZ * (-322728991 * this.velocityZ));
				// Collinear or coincident corners give a zero normal and a length of 0; clamping
				// the length to 1 avoids dividing by zero and leaves the direction at zero.
				if (length <= 0) {
					length = 1;
				}

				// Each component is divided by the vector's own length, so the stored direction no
				// longer depends on the size of the triangle.
				this.velocityX = 453748299 * (this.velocityX * 271584413 / length);
				this.velocityY = this.velocityY * -1775767613 / length * -387021035;
				this.velocityZ = 745142305 * (this.velocityZ * -651365345 / length);
				// 2607.59... is 16384 divided by two pi, which converts atan2 radians into the
				// 16384-step circle that the mask below uses. Yaw comes from z against x, and
				// pitch from y against the horizontal length.
				if (this.definition.angleMax > 0 || this.definition.pitchMax > 0) {
					int yaw = (int) (Math.atan2(this.velocityZ * -322728991, this.velocityX * -1451134109)
							* 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.velocityY * -1309241283,
							Math.sqrt(this.velocityZ * -322728991 * (-322728991 * this.velocityZ)
									+ this.velocityX * -1451134109 * (this.velocityX * -1451134109)))
							* 2607.5945876176133);
					// The spread is centred on the normal: with yaw 4096, angleMin 0 and angleMax
					// 1000, the range is 1000, the phase is 3596, and particles get yaws from 3596
					// to 4595.
					this.angleRange = (this.definition.angleMax - this.definition.angleMin) * -987663667;
					this.anglePhase = (this.definition.angleMin + yaw
							- (-1496331771 * this.angleRange >> 1)) * 566825739;
					this.pitchRange = (this.definition.pitchMax - this.definition.pitchMin) * 1852758911;
					this.pitchPhase = -499195623 * (pitch + this.definition.pitchMin
							- (-696458113 * this.pitchRange >> 1));
				}

				// Stays set until the centroid moves, so later calls reuse the direction and
				// spread without any trigonometry.
				this.velocityReady = true;
			}

			// The rate is drawn anew on each call, uniformly between pairK and pairG; with both at
			// 32 and elapsed 5, this adds 160, which is enough for two particles.
			this.spawnRemainder += (int) (elapsed * (this.definition.pairK * 1229377135 + Math.random()
					* (this.definition.pairG * -103224679 - this.definition.pairK * 1229377135)))
					* 1324938469;
			// the remainder is kept in 1/64ths of a particle
			if (-240932627 * this.spawnRemainder > 63) {
				// The whole particles are the value shifted right by six, and the low six bits
				// carry over; a remainder of 200 spawns 3 particles and keeps 8.
				int spawnCount = this.spawnRemainder * -240932627 >> 6;
				this.spawnRemainder = 1324938469 * (this.spawnRemainder * -240932627 & 63);
				// Spreads the new particles evenly over the elapsed time in 1/256 units;
				// spawnCount is at least 1 here, so the division is defined. With elapsed 20 and 4
				// particles, the step is 1280.
				int ageStep = (elapsed << 8) / spawnCount;
				int age = 0;

				// age grows in the loop header while spawned grows at the end of the body, so the
				// first particle has age 0 and the nth has (n-1) times ageStep.
				for (int spawned = 0; spawned < spawnCount; age += ageStep) {
					int dirX;
					int dirY;
					int dirZ;
					// With no yaw and no pitch spread, every particle uses the triangle normal
					// unchanged.
					if (this.definition.angleMax <= 0 && this.definition.pitchMax <= 0) {
						dirX = this.velocityX * -1451134109;
						dirY = this.velocityY * -1309241283;
						dirZ = this.velocityZ * -322728991;
					} else {
						// Yaw is masked to the full 16384-step circle and pitch to the half-circle
						// 0 to 8191; x and z scale the yaw cosine and sine by the pitch sine and
						// shift right by 13, while y is the pitch cosine doubled and negated.
						int angle = this.anglePhase * 1584832675 + (int) (this.angleRange * -1496331771 * Math.random());
						angle &= 16383;
						int angleSin = Trig.SIN_TABLE[angle];
						int angleCos = Trig.COS_TABLE[angle];
						int pitchAngle = this.pitchPhase * -1825772759 + (int) (this.pitchRange * -696458113 * Math.random());
						pitchAngle &= 8191;
						int pitchSin = Trig.SIN_TABLE[pitchAngle];
						int pitchCos = Trig.COS_TABLE[pitchAngle];
						int shift = 13;
						dirX = angleCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = angleSin * pitchSin >> shift;
					}

					// random point inside the emitter triangle
					float weightA = (float) Math.random();
					float weightB = (float) Math.random();
					// Weight pairs whose sum exceeds 1 lie outside the triangle, and reflecting
					// both folds them back in uniformly; 0.7 and 0.6 become 0.3 and 0.4, which
					// leaves weightC at 0.3.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					// weightA pairs with the first corner, weightB with the second and weightC
					// with the third on every axis, so the point always lies on the triangle.
					int posX = (int) (weightA * (this.currentTile.fieldM * -2134568957)
							+ weightB * (this.currentTile.fieldY * -1926526995)
							+ this.currentTile.fieldG * -2122697803 * weightC);
					int posY = (int) (weightB * (this.currentTile.fieldZ * -652290189)
							+ this.currentTile.fieldB * 217042227 * weightA
							+ this.currentTile.fieldX * 1068212177 * weightC);
					int posZ = (int) (this.currentTile.fieldD * 1862964141 * weightA
							+ this.currentTile.fieldJ * 395599807 * weightB
							+ weightC * (this.currentTile.fieldW * -682444311));
					// Each attribute is uniform between a low and a high definition value,
					// truncated to int; with 100 and 150 the result falls between 100 and 149, and
					// a high value below the low one makes the range run downward.
					int timeValue = this.definition.posX * -1944992475 + (int) (Math.random()
							* (this.definition.posY * 2033765707 - this.definition.posX * -1944992475));
					int sizeValue = -593147139 * this.definition.baseWidth + (int) (Math.random()
							* (-2131494561 * this.definition.baseHeight - this.definition.baseWidth * -593147139));
					int zoomValue = this.definition.spanV * 1850963929 + (int) (Math.random()
							* (427378745 * this.definition.spanL - this.definition.spanV * 1850963929));
					int heightValue = this.definition.offsetA * 1209835051;
					// Adds nothing when heightDelta is 0. With offsetC at 0, it adds any integer
					// from 0 to heightDelta. Otherwise it adds one of offsetC+1 equal steps:
					// heightDelta 100 with offsetC 4 gives 0, 25, 50, 75 or 100, and integer
					// division makes heightDelta 10 with offsetC 4 reach only 8.
					if (717513833 * this.definition.heightDelta != 0) {
						if (1202038871 * this.definition.offsetC == 0) {
							heightValue += (int) (Math.random() * (717513833 * this.definition.heightDelta + 1));
						} else {
							heightValue += (int) (Math.random() * (1 + 1202038871 * this.definition.offsetC))
									* (717513833 * this.definition.heightDelta / (1202038871 * this.definition.offsetC));
						}
					}

					// angleDelta adds a uniform integer from 0 to angleDelta inclusive onto
					// thresholdA.
					int angleValue = this.definition.thresholdA * 1593644849;
					if (this.definition.angleDelta * 722914423 != 0) {
						angleValue += (int) (Math.random() * (1 + 722914423 * this.definition.angleDelta));
					}

					int color;
					// Packs four channels into one int, at bits 16, 8, 0 and 24. In correlated
					// mode the three lower channels share one random shade, so a base of 100 with
					// a spread of 50 and a shade of 0.5 gives 125; the top channel always draws
					// its own random.
					if (this.definition.correlatedColor) {
						double shade = Math.random();
						color = (int) (this.definition.shadeR * 774252497
								+ 530194923 * this.definition.shadeAvgR * shade) << 16
								| (int) (this.definition.shadeB * 1930948087
										+ 1106550307 * this.definition.shadeAvgG * shade) << 8
								| (int) (shade * (1459685111 * this.definition.shadeAvgA)
										+ -222882599 * this.definition.shadeA)
								| (int) (-771146079 * this.definition.shadeC
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					} else {
						// Here each of the four channels draws its own random, so they vary
						// independently.
						color = (int) (774252497 * this.definition.shadeR
								+ Math.random() * (530194923 * this.definition.shadeAvgR)) << 16
								| (int) (1930948087 * this.definition.shadeB
										+ Math.random() * (this.definition.shadeAvgG * 1106550307)) << 8
								| (int) (this.definition.shadeA * -222882599
										+ Math.random() * (this.definition.shadeAvgA * 1459685111))
								| (int) (this.definition.shadeC * -771146079
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					}

					// -1 replaces the definition's light level only when the surface has no
					// lighting and the definition does not ask to keep it.
					int light = this.definition.lightLevel * 490906119;
					if (!target.hasLighting() && !this.definition.keepWhenHidden) {
						light = -1;
					}

					Particle particle;
					// reuse a pooled particle when the ring buffer has one free
					if (SkillTable.spare * 652616917 != 426820047
							* SkillTable.counter) {
						// Takes the slot at counter and advances counter by one, wrapping at 1024,
						// so 1023 goes back to 0; the pool counts as empty when counter equals
						// spare.
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1
								& 1023);
						particle.reset(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue, color,
								zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					} else {
						// A fresh particle is allocated only when the pool has no free entry.
						particle = new Particle(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue,
								color, zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					}

					// Particles spawned later in the loop get a larger age and are advanced by age
					// shifted right by 8 at once, so a step of 1280 moves the later ones by 5, 10
					// and 15; an age of 256 or less leaves a particle unadvanced.
					if (age > 256) {
						particle.update(time, age >> 8);
					}

					this.particleCount += 10262965;
					++spawned;
				}
			}
		}

		// When the snapshots differ, the old current becomes previous, and the other object is
		// refilled from the transform and given the cached centroid, so the next call compares the
		// new corners against that centroid.
		if (!this.currentTile.samePositionM(this.previousTile, 1474451227)) {
			TilePosition swap = this.previousTile;
			this.previousTile = this.currentTile;
			this.currentTile = swap;
			this.currentTile.fieldM = this.transform.offsetX * 230341149;
			this.currentTile.fieldB = -1637113561 * this.transform.offsetY;
			this.currentTile.fieldD = -121140007 * this.transform.scaleX;
			this.currentTile.fieldY = this.transform.pitch * -449329375;
			this.currentTile.fieldZ = 290936091 * this.transform.rotation;
			this.currentTile.fieldJ = this.transform.scaleZ * -1764988453;
			this.currentTile.fieldG = 973668713 * this.transform.scaleY;
			this.currentTile.fieldX = this.transform.yaw * 1955397759;
			this.currentTile.fieldW = 859891555 * this.transform.offsetZ;
			this.currentTile.plane = 1 * this.previousTile.plane;
			this.currentTile.x = 1 * this.previousTile.x;
			this.currentTile.z = 1 * this.previousTile.z;
		}

		// Adds this emitter's count for the call into the total shared by every emitter in
		// SkillTable.
		SkillTable.pendingCount += -1139277787 * this.particleCount;
	}

	/**
	 * Performs the same gating, update, spawn and snapshot steps as spawnParticles; the extra int
	 * argument is not read.
	 */
	void spawnParticlesOffset(RenderSurface target, long time, int elapsed, boolean spawning, int dummy) {
		if (this.disabled) {
			spawning = false;
		} else if (SkillTable.mode * 1245313809 < this.definition.ambientA * 1981028281) {
			spawning = false;
		} else if (-1106432921 * SkillTable.previousCount > BitMasks.MASKS_HIGH[1245313809
				* SkillTable.mode]) {
			spawning = false;
		} else if (this.stationary) {
			spawning = false;
		} else if (this.definition.paramU * 2037396025 != -1) {
			// With a repeating cycle of 500 and 1260 elapsed since spawnTime, cycleTime wraps to
			// 260; a non-repeating effect with the same numbers stops spawning.
			int cycleTime = (int) (time - 385740055262254611L * this.spawnTime);
			if (!this.definition.repeats && cycleTime > 2037396025 * this.definition.paramU) {
				spawning = false;
			} else {
				cycleTime %= this.definition.paramU * 2037396025;
			}

			if (!this.definition.invertWindow && cycleTime < -740429931 * this.definition.paramH) {
				spawning = false;
			}

			if (this.definition.invertWindow && cycleTime >= this.definition.paramH * -740429931) {
				spawning = false;
			}
		}

		// Reset before the update loop, so particles from earlier calls are not counted twice.
		this.particleCount = 0;

		// advance the particles that are already alive
		for (Particle particle = (Particle) this.particles.pollHeadAdvancing(2054582845); particle != null; particle = (Particle) this.particles
				.nextCursor(-2104418710)) {
			particle.update(time, elapsed);
			this.particleCount += 10262965;
		}

		if (spawning) {
			int centerX = (this.currentTile.fieldM * -2134568957 + -1926526995 * this.currentTile.fieldY
					+ -2122697803 * this.currentTile.fieldG) / 3;
			int centerY = (this.currentTile.fieldX * 1068212177 + (this.currentTile.fieldB * 217042227
					+ this.currentTile.fieldZ * -652290189)) / 3;
			int centerZ = (this.currentTile.fieldD * 1862964141 + this.currentTile.fieldJ * 395599807
					+ -682444311 * this.currentTile.fieldW) / 3;
			// The cached centroid lives in currentTile, and the snapshot swap copies it across, so
			// it survives a swap.
			if (this.currentTile.plane * 1527296951 != centerX || centerY != this.currentTile.x * -383023231
					|| this.currentTile.z * -1388739457 != centerZ || !this.velocityReady) {
				this.currentTile.plane = centerX * 1687263751;
				this.currentTile.x = centerY * -1381189503;
				this.currentTile.z = centerZ * -2112734337;
				int edge1X = this.currentTile.fieldY * -1926526995
						- this.currentTile.fieldM * -2134568957;
				int edge1Y = this.currentTile.fieldZ * -652290189
						- this.currentTile.fieldB * 217042227;
				int edge1Z = this.currentTile.fieldJ * 395599807
						- this.currentTile.fieldD * 1862964141;
				int edge2X = -2122697803 * this.currentTile.fieldG
						- this.currentTile.fieldM * -2134568957;
				int edge2Y = this.currentTile.fieldX * 1068212177
						- this.currentTile.fieldB * 217042227;
				int edge2Z = this.currentTile.fieldW * -682444311
						- this.currentTile.fieldD * 1862964141;
				// emission direction is the normal of the emitter triangle
				this.velocityX = 453748299 * (edge1Y * edge2Z - edge2Y * edge1Z);
				this.velocityY = -387021035 * (edge2X * edge1Z - edge2Z * edge1X);
				this.velocityZ = 745142305 * (edge1X * edge2Y - edge1Y * edge2X);

				// Each halving step shortens the vector without turning it, so the normalization
				// below sees the same direction.
				while (-1451134109 * this.velocityX > 32767 || -1309241283 * this.velocityY > 32767
						|| this.velocityZ * -322728991 > 32767 || this.velocityX * -1451134109 < -32767
						|| this.velocityY * -1309241283 < -32767 || this.velocityZ * -322728991 < -32767) {
					this.velocityX = 453748299 * (this.velocityX * -1451134109 >> 1);
					this.velocityY = -387021035 * (this.velocityY * -1309241283 >> 1);
					this.velocityZ = 745142305 * (this.velocityZ * -322728991 >> 1);
				}

				int length = (int) Math.sqrt(this.velocityX * -1451134109 * (this.velocityX * -1451134109)
						+ this.velocityY * -1309241283 * (this.velocityY * -1309241283)
						+ -322728991 * this.velocityZ * (-322728991 * this.velocityZ));
				// Only a zero vector reaches this clamp, because any nonzero component makes the
				// square root at least 1.
				if (length <= 0) {
					length = 1;
				}

				this.velocityX = 453748299 * (this.velocityX * 271584413 / length);
				this.velocityY = this.velocityY * -1775767613 / length * -387021035;
				this.velocityZ = 745142305 * (this.velocityZ * -651365345 / length);
				if (this.definition.angleMax > 0 || this.definition.pitchMax > 0) {
					int yaw = (int) (Math.atan2(this.velocityZ * -322728991, this.velocityX * -1451134109)
							* 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.velocityY * -1309241283,
							Math.sqrt(this.velocityZ * -322728991 * (-322728991 * this.velocityZ)
									+ this.velocityX * -1451134109 * (this.velocityX * -1451134109)))
							* 2607.5945876176133);
					this.angleRange = (this.definition.angleMax - this.definition.angleMin) * -987663667;
					this.anglePhase = (this.definition.angleMin + yaw
							- (-1496331771 * this.angleRange >> 1)) * 566825739;
					this.pitchRange = (this.definition.pitchMax - this.definition.pitchMin) * 1852758911;
					this.pitchPhase = -499195623 * (pitch + this.definition.pitchMin
							- (-696458113 * this.pitchRange >> 1));
				}

				this.velocityReady = true;
			}

			// A zero elapsed time adds nothing, so no particles spawn on that call.
			this.spawnRemainder += (int) (elapsed * (this.definition.pairK * 1229377135 + Math.random()
					* (this.definition.pairG * -103224679 - this.definition.pairK * 1229377135)))
					* 1324938469;
			// the remainder is kept in 1/64ths of a particle
			if (-240932627 * this.spawnRemainder > 63) {
				// A remainder of 64 gives exactly one particle and carries 0; a remainder of 63
				// does not pass the check above and waits for the next call.
				int spawnCount = this.spawnRemainder * -240932627 >> 6;
				this.spawnRemainder = 1324938469 * (this.spawnRemainder * -240932627 & 63);
				int ageStep = (elapsed << 8) / spawnCount;
				int age = 0;

				for (int spawned = 0; spawned < spawnCount; age += ageStep) {
					int dirX;
					int dirY;
					int dirZ;
					if (this.definition.angleMax <= 0 && this.definition.pitchMax <= 0) {
						dirX = this.velocityX * -1451134109;
						dirY = this.velocityY * -1309241283;
						dirZ = this.velocityZ * -322728991;
					} else {
						// Pitch is masked to 8191 rather than 16383, so pitches stay within the
						// first half of the circle.
						int angle = this.anglePhase * 1584832675 + (int) (this.angleRange * -1496331771 * Math.random());
						angle &= 16383;
						int angleSin = Trig.SIN_TABLE[angle];
						int angleCos = Trig.COS_TABLE[angle];
						int pitchAngle = this.pitchPhase * -1825772759 + (int) (this.pitchRange * -696458113 * Math.random());
						pitchAngle &= 8191;
						int pitchSin = Trig.SIN_TABLE[pitchAngle];
						int pitchCos = Trig.COS_TABLE[pitchAngle];
						int shift = 13;
						dirX = angleCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = angleSin * pitchSin >> shift;
					}

					// random point inside the emitter triangle
					float weightA = (float) Math.random();
					float weightB = (float) Math.random();
					// Without the reflection, the sampled points would cover a parallelogram twice
					// the triangle's size.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					int posX = (int) (weightA * (this.currentTile.fieldM * -2134568957)
							+ weightB * (this.currentTile.fieldY * -1926526995)
							+ this.currentTile.fieldG * -2122697803 * weightC);
					int posY = (int) (weightB * (this.currentTile.fieldZ * -652290189)
							+ this.currentTile.fieldB * 217042227 * weightA
							+ this.currentTile.fieldX * 1068212177 * weightC);
					int posZ = (int) (this.currentTile.fieldD * 1862964141 * weightA
							+ this.currentTile.fieldJ * 395599807 * weightB
							+ weightC * (this.currentTile.fieldW * -682444311));
					int timeValue = this.definition.posX * -1944992475 + (int) (Math.random()
							* (this.definition.posY * 2033765707 - this.definition.posX * -1944992475));
					int sizeValue = -593147139 * this.definition.baseWidth + (int) (Math.random()
							* (-2131494561 * this.definition.baseHeight - this.definition.baseWidth * -593147139));
					int zoomValue = this.definition.spanV * 1850963929 + (int) (Math.random()
							* (427378745 * this.definition.spanL - this.definition.spanV * 1850963929));
					int heightValue = this.definition.offsetA * 1209835051;
					// The stepped branch runs only when offsetC is nonzero, so the division by
					// offsetC is always defined.
					if (717513833 * this.definition.heightDelta != 0) {
						if (1202038871 * this.definition.offsetC == 0) {
							heightValue += (int) (Math.random() * (717513833 * this.definition.heightDelta + 1));
						} else {
							heightValue += (int) (Math.random() * (1 + 1202038871 * this.definition.offsetC))
									* (717513833 * this.definition.heightDelta / (1202038871 * this.definition.offsetC));
						}
					}

					int angleValue = this.definition.thresholdA * 1593644849;
					if (this.definition.angleDelta * 722914423 != 0) {
						angleValue += (int) (Math.random() * (1 + 722914423 * this.definition.angleDelta));
					}

					int color;
					// A single shade value ties the three lower channels together, so they
					// brighten or darken as one.
					if (this.definition.correlatedColor) {
						double shade = Math.random();
						color = (int) (this.definition.shadeR * 774252497
								+ 530194923 * this.definition.shadeAvgR * shade) << 16
								| (int) (this.definition.shadeB * 1930948087
										+ 1106550307 * this.definition.shadeAvgG * shade) << 8
								| (int) (shade * (1459685111 * this.definition.shadeAvgA)
										+ -222882599 * this.definition.shadeA)
								| (int) (-771146079 * this.definition.shadeC
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					} else {
						color = (int) (774252497 * this.definition.shadeR
								+ Math.random() * (530194923 * this.definition.shadeAvgR)) << 16
								| (int) (1930948087 * this.definition.shadeB
										+ Math.random() * (this.definition.shadeAvgG * 1106550307)) << 8
								| (int) (this.definition.shadeA * -222882599
										+ Math.random() * (this.definition.shadeAvgA * 1459685111))
								| (int) (this.definition.shadeC * -771146079
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					}

					// The light value passed to the particle is either the definition's level or
					// -1, nothing else.
					int light = this.definition.lightLevel * 490906119;
					if (!target.hasLighting() && !this.definition.keepWhenHidden) {
						light = -1;
					}

					Particle particle;
					// reuse a pooled particle when the ring buffer has one free
					if (SkillTable.spare * 652616917 != 426820047
							* SkillTable.counter) {
						// Slots taken from the pool are overwritten by reset, so no state from
						// their previous use is kept.
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1
								& 1023);
						particle.reset(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue, color,
								zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					} else {
						particle = new Particle(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue,
								color, zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					}

					// Ages are in 1/256 units of elapsed time, which is why they are shifted right
					// by 8 before the update.
					if (age > 256) {
						particle.update(time, age >> 8);
					}

					this.particleCount += 10262965;
					++spawned;
				}
			}
		}

		// The nine refreshed corner values come from the same transform fields that resetTransform
		// copies.
		if (!this.currentTile.samePositionM(this.previousTile, 1474451227)) {
			TilePosition swap = this.previousTile;
			this.previousTile = this.currentTile;
			this.currentTile = swap;
			this.currentTile.fieldM = this.transform.offsetX * 230341149;
			this.currentTile.fieldB = -1637113561 * this.transform.offsetY;
			this.currentTile.fieldD = -121140007 * this.transform.scaleX;
			this.currentTile.fieldY = this.transform.pitch * -449329375;
			this.currentTile.fieldZ = 290936091 * this.transform.rotation;
			this.currentTile.fieldJ = this.transform.scaleZ * -1764988453;
			this.currentTile.fieldG = 973668713 * this.transform.scaleY;
			this.currentTile.fieldX = this.transform.yaw * 1955397759;
			this.currentTile.fieldW = 859891555 * this.transform.offsetZ;
			this.currentTile.plane = 1 * this.previousTile.plane;
			this.currentTile.x = 1 * this.previousTile.x;
			this.currentTile.z = 1 * this.previousTile.z;
		}

		// The count added here includes particles spawned this call as well as those that were
		// already live.
		SkillTable.pendingCount += -1139277787 * this.particleCount;
	}

	/**
	 * Draws every particle in list order with the given renderer, target and time, without
	 * advancing any of them.
	 */
	void drawParticles(TileWorld renderer, RenderSurface target, long time) {
		for (Particle particle = (Particle) this.particles
				.pollHeadAdvancing(248977704); particle != null; particle = (Particle) this.particles
						.nextCursor(1696770138)) {
			particle.draw(renderer, target, time);
		}

	}

	/**
	 * Performs the same gating, update, spawn and snapshot steps as spawnParticles.
	 */
	void spawnParticlesAt(RenderSurface target, long time, int elapsed, boolean spawning) {
		if (this.disabled) {
			spawning = false;
		} else if (SkillTable.mode * 1245313809 < this.definition.ambientA * 1981028281) {
			spawning = false;
		} else if (-1106432921 * SkillTable.previousCount > BitMasks.MASKS_HIGH[1245313809
				* SkillTable.mode]) {
			spawning = false;
		} else if (this.stationary) {
			spawning = false;
		} else if (this.definition.paramU * 2037396025 != -1) {
			// The cycle position is measured from spawnTime, so two emitters started at different
			// times run their windows out of phase.
			int cycleTime = (int) (time - 385740055262254611L * this.spawnTime);
			if (!this.definition.repeats && cycleTime > 2037396025 * this.definition.paramU) {
				spawning = false;
			} else {
				cycleTime %= this.definition.paramU * 2037396025;
			}

			if (!this.definition.invertWindow && cycleTime < -740429931 * this.definition.paramH) {
				spawning = false;
			}

			if (this.definition.invertWindow && cycleTime >= this.definition.paramH * -740429931) {
				spawning = false;
			}
		}

		this.particleCount = 0;

		// advance the particles that are already alive
		for (Particle particle = (Particle) this.particles.pollHeadAdvancing(1267842510); particle != null; particle = (Particle) this.particles
				.nextCursor(-1531814244)) {
			particle.update(time, elapsed);
			this.particleCount += 10262965;
		}

		// Every gate above only clears spawning, so a caller passing false never gets new
		// particles, though live ones are still updated.
		if (spawning) {
			int centerX = (this.currentTile.fieldM * -2134568957 + -1926526995 * this.currentTile.fieldY
					+ -2122697803 * this.currentTile.fieldG) / 3;
			int centerY = (this.currentTile.fieldX * 1068212177 + (this.currentTile.fieldB * 217042227
					+ this.currentTile.fieldZ * -652290189)) / 3;
			int centerZ = (this.currentTile.fieldD * 1862964141 + this.currentTile.fieldJ * 395599807
					+ -682444311 * this.currentTile.fieldW) / 3;
			if (this.currentTile.plane * 1527296951 != centerX || centerY != this.currentTile.x * -383023231
					|| this.currentTile.z * -1388739457 != centerZ || !this.velocityReady) {
				this.currentTile.plane = centerX * 1687263751;
				this.currentTile.x = centerY * -1381189503;
				this.currentTile.z = centerZ * -2112734337;
				int edge1X = this.currentTile.fieldY * -1926526995
						- this.currentTile.fieldM * -2134568957;
				int edge1Y = this.currentTile.fieldZ * -652290189
						- this.currentTile.fieldB * 217042227;
				int edge1Z = this.currentTile.fieldJ * 395599807
						- this.currentTile.fieldD * 1862964141;
				int edge2X = -2122697803 * this.currentTile.fieldG
						- this.currentTile.fieldM * -2134568957;
				int edge2Y = this.currentTile.fieldX * 1068212177
						- this.currentTile.fieldB * 217042227;
				int edge2Z = this.currentTile.fieldW * -682444311
						- this.currentTile.fieldD * 1862964141;
				// emission direction is the normal of the emitter triangle
				this.velocityX = 453748299 * (edge1Y * edge2Z - edge2Y * edge1Z);
				this.velocityY = -387021035 * (edge2X * edge1Z - edge2Z * edge1X);
				this.velocityZ = 745142305 * (edge1X * edge2Y - edge1Y * edge2X);

				// The bound applies to each component separately, so one large component forces
				// all three to halve.
				while (-1451134109 * this.velocityX > 32767 || -1309241283 * this.velocityY > 32767
						|| this.velocityZ * -322728991 > 32767 || this.velocityX * -1451134109 < -32767
						|| this.velocityY * -1309241283 < -32767 || this.velocityZ * -322728991 < -32767) {
					this.velocityX = 453748299 * (this.velocityX * -1451134109 >> 1);
					this.velocityY = -387021035 * (this.velocityY * -1309241283 >> 1);
					this.velocityZ = 745142305 * (this.velocityZ * -322728991 >> 1);
				}

				int length = (int) Math.sqrt(this.velocityX * -1451134109 * (this.velocityX * -1451134109)
						+ this.velocityY * -1309241283 * (this.velocityY * -1309241283)
						+ -322728991 * this.velocityZ * (-322728991 * this.velocityZ));
				if (length <= 0) {
					length = 1;
				}

				this.velocityX = 453748299 * (this.velocityX * 271584413 / length);
				this.velocityY = this.velocityY * -1775767613 / length * -387021035;
				this.velocityZ = 745142305 * (this.velocityZ * -651365345 / length);
				// When both maxima are zero or below, the spread fields keep whatever they last
				// held, and the direction code never reads them.
				if (this.definition.angleMax > 0 || this.definition.pitchMax > 0) {
					int yaw = (int) (Math.atan2(this.velocityZ * -322728991, this.velocityX * -1451134109)
							* 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.velocityY * -1309241283,
							Math.sqrt(this.velocityZ * -322728991 * (-322728991 * this.velocityZ)
									+ this.velocityX * -1451134109 * (this.velocityX * -1451134109)))
							* 2607.5945876176133);
					this.angleRange = (this.definition.angleMax - this.definition.angleMin) * -987663667;
					this.anglePhase = (this.definition.angleMin + yaw
							- (-1496331771 * this.angleRange >> 1)) * 566825739;
					this.pitchRange = (this.definition.pitchMax - this.definition.pitchMin) * 1852758911;
					this.pitchPhase = -499195623 * (pitch + this.definition.pitchMin
							- (-696458113 * this.pitchRange >> 1));
				}

				this.velocityReady = true;
			}

			// The rate draw can fall between pairK and pairG, or between pairG and pairK when
			// pairG is the smaller.
			this.spawnRemainder += (int) (elapsed * (this.definition.pairK * 1229377135 + Math.random()
					* (this.definition.pairG * -103224679 - this.definition.pairK * 1229377135)))
					* 1324938469;
			// the remainder is kept in 1/64ths of a particle
			if (-240932627 * this.spawnRemainder > 63) {
				// The spawn count has no upper cap, so a long elapsed time or a high rate spawns
				// many particles in one call.
				int spawnCount = this.spawnRemainder * -240932627 >> 6;
				this.spawnRemainder = 1324938469 * (this.spawnRemainder * -240932627 & 63);
				// ageStep truncates, so the particles are spread over slightly less than the full
				// elapsed time when it does not divide evenly.
				int ageStep = (elapsed << 8) / spawnCount;
				int age = 0;

				for (int spawned = 0; spawned < spawnCount; age += ageStep) {
					int dirX;
					int dirY;
					int dirZ;
					if (this.definition.angleMax <= 0 && this.definition.pitchMax <= 0) {
						dirX = this.velocityX * -1451134109;
						dirY = this.velocityY * -1309241283;
						dirZ = this.velocityZ * -322728991;
					} else {
						int angle = this.anglePhase * 1584832675 + (int) (this.angleRange * -1496331771 * Math.random());
						angle &= 16383;
						int angleSin = Trig.SIN_TABLE[angle];
						int angleCos = Trig.COS_TABLE[angle];
						int pitchAngle = this.pitchPhase * -1825772759 + (int) (this.pitchRange * -696458113 * Math.random());
						pitchAngle &= 8191;
						int pitchSin = Trig.SIN_TABLE[pitchAngle];
						int pitchCos = Trig.COS_TABLE[pitchAngle];
						int shift = 13;
						dirX = angleCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = angleSin * pitchSin >> shift;
					}

					// random point inside the emitter triangle
					float weightA = (float) Math.random();
					float weightB = (float) Math.random();
					// Reflecting both weights keeps their sum at or below 1, so weightC is never
					// negative.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					int posX = (int) (weightA * (this.currentTile.fieldM * -2134568957)
							+ weightB * (this.currentTile.fieldY * -1926526995)
							+ this.currentTile.fieldG * -2122697803 * weightC);
					int posY = (int) (weightB * (this.currentTile.fieldZ * -652290189)
							+ this.currentTile.fieldB * 217042227 * weightA
							+ this.currentTile.fieldX * 1068212177 * weightC);
					int posZ = (int) (this.currentTile.fieldD * 1862964141 * weightA
							+ this.currentTile.fieldJ * 395599807 * weightB
							+ weightC * (this.currentTile.fieldW * -682444311));
					int timeValue = this.definition.posX * -1944992475 + (int) (Math.random()
							* (this.definition.posY * 2033765707 - this.definition.posX * -1944992475));
					int sizeValue = -593147139 * this.definition.baseWidth + (int) (Math.random()
							* (-2131494561 * this.definition.baseHeight - this.definition.baseWidth * -593147139));
					int zoomValue = this.definition.spanV * 1850963929 + (int) (Math.random()
							* (427378745 * this.definition.spanL - this.definition.spanV * 1850963929));
					// offsetA is the base height that every particle receives before any random
					// offset.
					int heightValue = this.definition.offsetA * 1209835051;
					if (717513833 * this.definition.heightDelta != 0) {
						if (1202038871 * this.definition.offsetC == 0) {
							heightValue += (int) (Math.random() * (717513833 * this.definition.heightDelta + 1));
						} else {
							heightValue += (int) (Math.random() * (1 + 1202038871 * this.definition.offsetC))
									* (717513833 * this.definition.heightDelta / (1202038871 * this.definition.offsetC));
						}
					}

					int angleValue = this.definition.thresholdA * 1593644849;
					if (this.definition.angleDelta * 722914423 != 0) {
						angleValue += (int) (Math.random() * (1 + 722914423 * this.definition.angleDelta));
					}

					int color;
					if (this.definition.correlatedColor) {
						double shade = Math.random();
						color = (int) (this.definition.shadeR * 774252497
								+ 530194923 * this.definition.shadeAvgR * shade) << 16
								| (int) (this.definition.shadeB * 1930948087
										+ 1106550307 * this.definition.shadeAvgG * shade) << 8
								| (int) (shade * (1459685111 * this.definition.shadeAvgA)
										+ -222882599 * this.definition.shadeA)
								| (int) (-771146079 * this.definition.shadeC
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					} else {
						color = (int) (774252497 * this.definition.shadeR
								+ Math.random() * (530194923 * this.definition.shadeAvgR)) << 16
								| (int) (1930948087 * this.definition.shadeB
										+ Math.random() * (this.definition.shadeAvgG * 1106550307)) << 8
								| (int) (this.definition.shadeA * -222882599
										+ Math.random() * (this.definition.shadeAvgA * 1459685111))
								| (int) (this.definition.shadeC * -771146079
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					}

					// The same hasLighting check in the constructor decides whether an alternate
					// definition is used at all.
					int light = this.definition.lightLevel * 490906119;
					if (!target.hasLighting() && !this.definition.keepWhenHidden) {
						light = -1;
					}

					Particle particle;
					// reuse a pooled particle when the ring buffer has one free
					if (SkillTable.spare * 652616917 != 426820047
							* SkillTable.counter) {
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1
								& 1023);
						particle.reset(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue, color,
								zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					} else {
						particle = new Particle(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue,
								color, zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					}

					if (age > 256) {
						particle.update(time, age >> 8);
					}

					this.particleCount += 10262965;
					++spawned;
				}
			}
		}

		// The swap exchanges object references, so currentTile and previousTile never point to the
		// same object.
		if (!this.currentTile.samePositionM(this.previousTile, 1474451227)) {
			TilePosition swap = this.previousTile;
			this.previousTile = this.currentTile;
			this.currentTile = swap;
			this.currentTile.fieldM = this.transform.offsetX * 230341149;
			this.currentTile.fieldB = -1637113561 * this.transform.offsetY;
			this.currentTile.fieldD = -121140007 * this.transform.scaleX;
			this.currentTile.fieldY = this.transform.pitch * -449329375;
			this.currentTile.fieldZ = 290936091 * this.transform.rotation;
			this.currentTile.fieldJ = this.transform.scaleZ * -1764988453;
			this.currentTile.fieldG = 973668713 * this.transform.scaleY;
			this.currentTile.fieldX = this.transform.yaw * 1955397759;
			this.currentTile.fieldW = 859891555 * this.transform.offsetZ;
			this.currentTile.plane = 1 * this.previousTile.plane;
			this.currentTile.x = 1 * this.previousTile.x;
			this.currentTile.z = 1 * this.previousTile.z;
		}

		SkillTable.pendingCount += -1139277787 * this.particleCount;
	}

	/**
	 * Refreshes currentTile's corners from the transform and updates stationary; the int argument
	 * is not read.
	 */
	void resetTransform(int dummy) {
		this.currentTile.fieldM = this.transform.offsetX * 230341149;
		this.currentTile.fieldB = -1637113561 * this.transform.offsetY;
		this.currentTile.fieldD = -121140007 * this.transform.scaleX;
		this.currentTile.fieldY = this.transform.pitch * -449329375;
		this.currentTile.fieldZ = 290936091 * this.transform.rotation;
		this.currentTile.fieldJ = this.transform.scaleZ * -1764988453;
		this.currentTile.fieldG = 973668713 * this.transform.scaleY;
		this.currentTile.fieldX = this.transform.yaw * 1955397759;
		this.currentTile.fieldW = 859891555 * this.transform.offsetZ;
		// all three corners coincide: the emitter has no surface to emit from
		if (this.currentTile.fieldM * -2134568957 == this.currentTile.fieldY * -1926526995
				&& this.currentTile.fieldY * -1926526995 == -2122697803 * this.currentTile.fieldG
				&& this.currentTile.fieldB * 217042227 == this.currentTile.fieldZ * -652290189
				&& this.currentTile.fieldZ * -652290189 == this.currentTile.fieldX * 1068212177
				&& this.currentTile.fieldJ * 395599807 == 1862964141 * this.currentTile.fieldD
				&& -682444311 * this.currentTile.fieldW == this.currentTile.fieldJ * 395599807) {
			this.stationary = true;
		} else if (this.stationary) {
			this.stationary = false;
			this.previousTile.fieldM = 1 * this.currentTile.fieldM;
			this.previousTile.fieldB = 1 * this.currentTile.fieldB;
			this.previousTile.fieldD = 1 * this.currentTile.fieldD;
			this.previousTile.fieldY = 1 * this.currentTile.fieldY;
			this.previousTile.fieldZ = 1 * this.currentTile.fieldZ;
			this.previousTile.fieldJ = 1 * this.currentTile.fieldJ;
			this.previousTile.fieldG = 1 * this.currentTile.fieldG;
			this.previousTile.fieldX = 1 * this.currentTile.fieldX;
			this.previousTile.fieldW = 1 * this.currentTile.fieldW;
		}

	}

	/**
	 * Performs the same gating, update, spawn and snapshot steps as spawnParticles.
	 */
	void spawnParticlesSpread(RenderSurface target, long time, int elapsed, boolean spawning) {
		if (this.disabled) {
			spawning = false;
		} else if (SkillTable.mode * 1245313809 < this.definition.ambientA * 1981028281) {
			spawning = false;
		} else if (-1106432921 * SkillTable.previousCount > BitMasks.MASKS_HIGH[1245313809
				* SkillTable.mode]) {
			spawning = false;
		} else if (this.stationary) {
			spawning = false;
		} else if (this.definition.paramU * 2037396025 != -1) {
			// The subtraction is done in long and then cast, so only the low 32 bits of the
			// difference are kept.
			int cycleTime = (int) (time - 385740055262254611L * this.spawnTime);
			if (!this.definition.repeats && cycleTime > 2037396025 * this.definition.paramU) {
				spawning = false;
			} else {
				cycleTime %= this.definition.paramU * 2037396025;
			}

			if (!this.definition.invertWindow && cycleTime < -740429931 * this.definition.paramH) {
				spawning = false;
			}

			if (this.definition.invertWindow && cycleTime >= this.definition.paramH * -740429931) {
				spawning = false;
			}
		}

		this.particleCount = 0;

		// advance the particles that are already alive
		for (Particle particle = (Particle) this.particles.pollHeadAdvancing(-1271228932); particle != null; particle = (Particle) this.particles
				.nextCursor(-479763629)) {
			particle.update(time, elapsed);
			this.particleCount += 10262965;
		}

		// The corner snapshot below is rotated whether or not this block runs, so the corners keep
		// tracking the transform while spawning is blocked.
		if (spawning) {
			int centerX = (this.currentTile.fieldM * -2134568957 + -1926526995 * this.currentTile.fieldY
					+ -2122697803 * this.currentTile.fieldG) / 3;
			int centerY = (this.currentTile.fieldX * 1068212177 + (this.currentTile.fieldB * 217042227
					+ this.currentTile.fieldZ * -652290189)) / 3;
			int centerZ = (this.currentTile.fieldD * 1862964141 + this.currentTile.fieldJ * 395599807
					+ -682444311 * this.currentTile.fieldW) / 3;
			if (this.currentTile.plane * 1527296951 != centerX || centerY != this.currentTile.x * -383023231
					|| this.currentTile.z * -1388739457 != centerZ || !this.velocityReady) {
				this.currentTile.plane = centerX * 1687263751;
				this.currentTile.x = centerY * -1381189503;
				this.currentTile.z = centerZ * -2112734337;
				int edge1X = this.currentTile.fieldY * -1926526995
						- this.currentTile.fieldM * -2134568957;
				int edge1Y = this.currentTile.fieldZ * -652290189
						- this.currentTile.fieldB * 217042227;
				int edge1Z = this.currentTile.fieldJ * 395599807
						- this.currentTile.fieldD * 1862964141;
				int edge2X = -2122697803 * this.currentTile.fieldG
						- this.currentTile.fieldM * -2134568957;
				int edge2Y = this.currentTile.fieldX * 1068212177
						- this.currentTile.fieldB * 217042227;
				int edge2Z = this.currentTile.fieldW * -682444311
						- this.currentTile.fieldD * 1862964141;
				// emission direction is the normal of the emitter triangle
				this.velocityX = 453748299 * (edge1Y * edge2Z - edge2Y * edge1Z);
				this.velocityY = -387021035 * (edge2X * edge1Z - edge2Z * edge1X);
				this.velocityZ = 745142305 * (edge1X * edge2Y - edge1Y * edge2X);

				// After this loop every component fits in 16 signed bits.
				while (-1451134109 * this.velocityX > 32767 || -1309241283 * this.velocityY > 32767
						|| this.velocityZ * -322728991 > 32767 || this.velocityX * -1451134109 < -32767
						|| this.velocityY * -1309241283 < -32767 || this.velocityZ * -322728991 < -32767) {
					this.velocityX = 453748299 * (this.velocityX * -1451134109 >> 1);
					this.velocityY = -387021035 * (this.velocityY * -1309241283 >> 1);
					this.velocityZ = 745142305 * (this.velocityZ * -322728991 >> 1);
				}

				int length = (int) Math.sqrt(this.velocityX * -1451134109 * (this.velocityX * -1451134109)
						+ this.velocityY * -1309241283 * (this.velocityY * -1309241283)
						+ -322728991 * this.velocityZ * (-322728991 * this.velocityZ));
				if (length <= 0) {
					length = 1;
				}

				this.velocityX = 453748299 * (this.velocityX * 271584413 / length);
				this.velocityY = this.velocityY * -1775767613 / length * -387021035;
				this.velocityZ = 745142305 * (this.velocityZ * -651365345 / length);
				if (this.definition.angleMax > 0 || this.definition.pitchMax > 0) {
					int yaw = (int) (Math.atan2(this.velocityZ * -322728991, this.velocityX * -1451134109)
							* 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.velocityY * -1309241283,
							Math.sqrt(this.velocityZ * -322728991 * (-322728991 * this.velocityZ)
									+ this.velocityX * -1451134109 * (this.velocityX * -1451134109)))
							* 2607.5945876176133);
					this.angleRange = (this.definition.angleMax - this.definition.angleMin) * -987663667;
					this.anglePhase = (this.definition.angleMin + yaw
							- (-1496331771 * this.angleRange >> 1)) * 566825739;
					this.pitchRange = (this.definition.pitchMax - this.definition.pitchMin) * 1852758911;
					this.pitchPhase = -499195623 * (pitch + this.definition.pitchMin
							- (-696458113 * this.pitchRange >> 1));
				}

				this.velocityReady = true;
			}

			// Spawning builds up across calls: a small elapsed time adds less than 64, and the
			// particle appears on a later call.
			this.spawnRemainder += (int) (elapsed * (this.definition.pairK * 1229377135 + Math.random()
					* (this.definition.pairG * -103224679 - this.definition.pairK * 1229377135)))
					* 1324938469;
			// the remainder is kept in 1/64ths of a particle
			if (-240932627 * this.spawnRemainder > 63) {
				int spawnCount = this.spawnRemainder * -240932627 >> 6;
				this.spawnRemainder = 1324938469 * (this.spawnRemainder * -240932627 & 63);
				int ageStep = (elapsed << 8) / spawnCount;
				int age = 0;

				// Each pass builds one particle's direction, position and attributes before taking
				// or allocating the particle.
				for (int spawned = 0; spawned < spawnCount; age += ageStep) {
					int dirX;
					int dirY;
					int dirZ;
					if (this.definition.angleMax <= 0 && this.definition.pitchMax <= 0) {
						dirX = this.velocityX * -1451134109;
						dirY = this.velocityY * -1309241283;
						dirZ = this.velocityZ * -322728991;
					} else {
						int angle = this.anglePhase * 1584832675 + (int) (this.angleRange * -1496331771 * Math.random());
						angle &= 16383;
						int angleSin = Trig.SIN_TABLE[angle];
						int angleCos = Trig.COS_TABLE[angle];
						int pitchAngle = this.pitchPhase * -1825772759 + (int) (this.pitchRange * -696458113 * Math.random());
						pitchAngle &= 8191;
						int pitchSin = Trig.SIN_TABLE[pitchAngle];
						int pitchCos = Trig.COS_TABLE[pitchAngle];
						int shift = 13;
						dirX = angleCos * pitchSin >> shift;
						dirY = (pitchCos << 1) * -1;
						dirZ = angleSin * pitchSin >> shift;
					}

					// random point inside the emitter triangle
					float weightA = (float) Math.random();
					float weightB = (float) Math.random();
					// Both weights are drawn as floats, so the position is computed in float and
					// truncated to int per axis.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightB + weightA);
					int posX = (int) (weightA * (this.currentTile.fieldM * -2134568957)
							+ weightB * (this.currentTile.fieldY * -1926526995)
							+ this.currentTile.fieldG * -2122697803 * weightC);
					int posY = (int) (weightB * (this.currentTile.fieldZ * -652290189)
							+ this.currentTile.fieldB * 217042227 * weightA
							+ this.currentTile.fieldX * 1068212177 * weightC);
					int posZ = (int) (this.currentTile.fieldD * 1862964141 * weightA
							+ this.currentTile.fieldJ * 395599807 * weightB
							+ weightC * (this.currentTile.fieldW * -682444311));
					int timeValue = this.definition.posX * -1944992475 + (int) (Math.random()
							* (this.definition.posY * 2033765707 - this.definition.posX * -1944992475));
					int sizeValue = -593147139 * this.definition.baseWidth + (int) (Math.random()
							* (-2131494561 * this.definition.baseHeight - this.definition.baseWidth * -593147139));
					int zoomValue = this.definition.spanV * 1850963929 + (int) (Math.random()
							* (427378745 * this.definition.spanL - this.definition.spanV * 1850963929));
					int heightValue = this.definition.offsetA * 1209835051;
					if (717513833 * this.definition.heightDelta != 0) {
						if (1202038871 * this.definition.offsetC == 0) {
							heightValue += (int) (Math.random() * (717513833 * this.definition.heightDelta + 1));
						} else {
							heightValue += (int) (Math.random() * (1 + 1202038871 * this.definition.offsetC))
									* (717513833 * this.definition.heightDelta / (1202038871 * this.definition.offsetC));
						}
					}

					int angleValue = this.definition.thresholdA * 1593644849;
					if (this.definition.angleDelta * 722914423 != 0) {
						angleValue += (int) (Math.random() * (1 + 722914423 * this.definition.angleDelta));
					}

					int color;
					// The correlated flag decides only whether the lower three channels share a
					// random value; the ranges stay the same.
					if (this.definition.correlatedColor) {
						double shade = Math.random();
						color = (int) (this.definition.shadeR * 774252497
								+ 530194923 * this.definition.shadeAvgR * shade) << 16
								| (int) (this.definition.shadeB * 1930948087
										+ 1106550307 * this.definition.shadeAvgG * shade) << 8
								| (int) (shade * (1459685111 * this.definition.shadeAvgA)
										+ -222882599 * this.definition.shadeA)
								| (int) (-771146079 * this.definition.shadeC
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					} else {
						color = (int) (774252497 * this.definition.shadeR
								+ Math.random() * (530194923 * this.definition.shadeAvgR)) << 16
								| (int) (1930948087 * this.definition.shadeB
										+ Math.random() * (this.definition.shadeAvgG * 1106550307)) << 8
								| (int) (this.definition.shadeA * -222882599
										+ Math.random() * (this.definition.shadeAvgA * 1459685111))
								| (int) (this.definition.shadeC * -771146079
										+ Math.random() * (-300693663 * this.definition.shadeAvgC)) << 24;
					}

					int light = this.definition.lightLevel * 490906119;
					if (!target.hasLighting() && !this.definition.keepWhenHidden) {
						light = -1;
					}

					Particle particle;
					// reuse a pooled particle when the ring buffer has one free
					if (SkillTable.spare * 652616917 != 426820047
							* SkillTable.counter) {
						particle = SkillTable.slots[SkillTable.counter * 426820047];
						SkillTable.counter = -453073617 * (SkillTable.counter * 426820047 + 1
								& 1023);
						particle.reset(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue, color,
								zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					} else {
						particle = new Particle(this, posX, posY, posZ, dirX, dirY, dirZ, timeValue, sizeValue,
								color, zoomValue, heightValue, angleValue, light, this.definition.flagA, this.definition.flagB);
					}

					if (age > 256) {
						particle.update(time, age >> 8);
					}

					this.particleCount += 10262965;
					++spawned;
				}
			}
		}

		// A call in which nothing moved leaves both snapshots and the cached centroid untouched.
		if (!this.currentTile.samePositionM(this.previousTile, 1474451227)) {
			TilePosition swap = this.previousTile;
			this.previousTile = this.currentTile;
			this.currentTile = swap;
			this.currentTile.fieldM = this.transform.offsetX * 230341149;
			this.currentTile.fieldB = -1637113561 * this.transform.offsetY;
			this.currentTile.fieldD = -121140007 * this.transform.scaleX;
			this.currentTile.fieldY = this.transform.pitch * -449329375;
			this.currentTile.fieldZ = 290936091 * this.transform.rotation;
			this.currentTile.fieldJ = this.transform.scaleZ * -1764988453;
			this.currentTile.fieldG = 973668713 * this.transform.scaleY;
			this.currentTile.fieldX = this.transform.yaw * 1955397759;
			this.currentTile.fieldW = 859891555 * this.transform.offsetZ;
			this.currentTile.plane = 1 * this.previousTile.plane;
			this.currentTile.x = 1 * this.previousTile.x;
			this.currentTile.z = 1 * this.previousTile.z;
		}

		SkillTable.pendingCount += -1139277787 * this.particleCount;
	}

	/**
	 * Same walk as drawParticles: each particle is drawn once, with no update.
	 */
	void drawParticlesSpread(TileWorld renderer, RenderSurface target, long time) {
		for (Particle particle = (Particle) this.particles
				.pollHeadAdvancing(289699065); particle != null; particle = (Particle) this.particles
						.nextCursor(877181523)) {
			particle.draw(renderer, target, time);
		}

	}

	/**
	 * Same walk as drawParticles, drawing each particle in list order.
	 */
	void drawParticlesLayer(TileWorld renderer, RenderSurface target, long time) {
		for (Particle particle = (Particle) this.particles
				.pollHeadAdvancing(2009487761); particle != null; particle = (Particle) this.particles
						.nextCursor(-1064857543)) {
			particle.draw(renderer, target, time);
		}

	}

	/**
	 * Same walk as drawParticles, drawing each particle in list order.
	 */
	void drawParticlesOverlay(TileWorld renderer, RenderSurface target, long time) {
		for (Particle particle = (Particle) this.particles
				.pollHeadAdvancing(753458668); particle != null; particle = (Particle) this.particles
						.nextCursor(1762681673)) {
			particle.draw(renderer, target, time);
		}

	}

	/**
	 * Grows the int stack by one and writes client.reconnectCount into the new top slot; the array
	 * must already have room for it, and the int argument is not read.
	 */
	static final void pushClientState(ScriptState state, int dummy) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = -414305839 * client.reconnectCount;
	}

	/**
	 * Lowers the stack size, then reads twelve entries from the new size upward, in order, into
	 * global counters and ids; the stack must hold at least twelve values, and the byte argument
	 * is not read.
	 */
	static final void restoreClientState(ScriptState state, byte dummy) {
		state.intStackSize -= 1694657156;
		// Both resets run before the assignments below, so the popped values are written after the
		// session and caches are cleared.
		IndexedSlot.resetSession(-406096045);
		TextureMode.clearStaticCaches(1503422039);
		// Entry 0 at the new stack base goes to Audio.counter and entry 11 to Client.sceneCycle;
		// the entries in between follow the order of the lines below.
		Audio.counter = state.intStack[1861835811 * state.intStackSize] * 1928663669;
		IndexedArchive.fadeAmount = 610348681 * state.intStack[1 + 1861835811 * state.intStackSize];
		HighlightColors.fill = 1043559607
				* state.intStack[2 + state.intStackSize * 1861835811];
		AlphaState.fadeOffset = 1128963985
				* state.intStack[3 + 1861835811 * state.intStackSize];
		GameState.spriteCountTotal = -49598983
				* state.intStack[state.intStackSize * 1861835811 + 4];
		FramebufferAttachment3.cacheCount = 1294188463
				* state.intStack[5 + 1861835811 * state.intStackSize];
		Alignment2.cycleCount = -602142663
				* state.intStack[state.intStackSize * 1861835811 + 6];
		VerifiedArchive.nextId = 2118274857
				* state.intStack[state.intStackSize * 1861835811 + 7];
		FilterBank.counter = 965816263
				* state.intStack[8 + 1861835811 * state.intStackSize];
		TextColors.primary = 1942810627
				* state.intStack[9 + 1861835811 * state.intStackSize];
		Hashing.secondary = -1458285453
				* state.intStack[1861835811 * state.intStackSize + 10];
		Client.sceneCycle = -1739837871
				* state.intStack[11 + 1861835811 * state.intStackSize];
		// Asks the pending target whether the group for each of the six restored ids is ready; the
		// returned values are not used, so the calls matter only for what they do.
		Priority2.pendingTarget.isGroupReady(702022729 * GameState.spriteCountTotal, 1846146995);
		Priority2.pendingTarget.isGroupReady(1473967951 * FramebufferAttachment3.cacheCount, 1846146995);
		Priority2.pendingTarget.isGroupReady(598042121 * Alignment2.cycleCount, 1846146995);
		Priority2.pendingTarget.isGroupReady(1645067545 * VerifiedArchive.nextId, 1846146995);
		Priority2.pendingTarget.isGroupReady(-1867783689 * FilterBank.counter, 1846146995);
		Priority2.pendingTarget.isGroupReady(-839656783 * Client.sceneCycle, 1846146995);
		// The scene cycle id is checked on MixerChannel.lastHandler as well as on the pending
		// target.
		MixerChannel.lastHandler.isGroupReady(-839656783 * Client.sceneCycle, 1846146995);
		// Clears the cached frame sprites, so they are reloaded from the restored ids. Config is then
		// marked dirty.
		BitMasks.sharedCache = null;
		Base64Table.bottomRightSprite = null;
		MovementTask.sharedContext = null;
		CharDecoder.lastLoader = null;
		LocationObject.decoder = null;
		ScriptBridge.sharedRegistry = null;
		CursorKind.rightEdgeSprite = null;
		NodeMatcher.sharedContext = null;
		Config.dirty = true;
	}
}
