/*
 * Moves a point along a chain of spline segments over time, holding the current segment index, the
 * distance travelled on the current curve (progress) and a speed that subclasses compute. The read
 * methods reset that state and take a segment count as an unsigned byte. They then read a
 * SplineCurve and a float wait time for each segment, and hand the rest of the buffer to
 * readSegments. The five delta-driven methods (renderBlock, renderOverlay, renderShadow,
 * renderOcclusion, renderWater) spend delta first on the current segment's wait, then in fixed
 * steps along its curve, moving to the next segment at the curve's end. The position getters
 * sample the curve at progress, so segments must be non-null and the index in range before any of
 * them is called.
 */
package unnamed;

public abstract class VarTable extends WidgetUpdater {

	/**
	 * Per-step distance last returned by computeSpeed; cleared on every load and every move to a
	 * new segment.
	 */
	float	        speed;

	/**
	 * Remaining wait for each segment, consumed by delta before movement on that segment starts,
	 * and set to 0 once used up.
	 */
	float[]         segmentDurations;

	/**
	 * Current segment; every read in this class goes through segmentIndex * 1881381885, and the
	 * index changes only by adding 1655675221.
	 */
	int	            segmentIndex;

	/**
	 * Distance along the current curve, capped at the curve length by addProgress and reset to 0
	 * on each segment change.
	 */
	float	        progress;

	/**
	 * Optional tag per segment, set only by addSegment and appendSegment; the read methods leave
	 * it untouched, so it may be null or shorter than segments.
	 */
	int[]	        segmentFlags;

	/**
	 * Curves in travel order; null means nothing is loaded, which isSolid, isWater, isBridge and
	 * isVisible all report as false.
	 */
	SplineCurve[]   segments;

	public static EntryTable sharedState;

	/**
	 * Rebuilds segments and segmentDurations from the buffer and restarts at segment 0 with
	 * progress 0. A flag of -1 or below throws once the count is non-zero. A count of 0 leaves
	 * empty arrays, so the movement and position methods then fail on their first index.
	 */
	@Override
	public void readData(PacketBuffer buffer, byte flag) {
		try {
			progress = 0.0F;
			speed = 0.0F;
			segmentIndex = 0;
			// An unsigned byte, so from 0 to 255 segments.
			int count = buffer.readUnsignedByte((byte) 90);
			this.segments = new SplineCurve[count];
			segmentDurations = new float[count];
			for(int i = 0; i < count; i++) {
				if(flag <= -1) {
					throw new IllegalStateException();
				}

				this.segments[i] = new SplineCurve(buffer);
				segmentDurations[i] = buffer.readFloat2((byte) 127);
			}

			// The subclass reads whatever follows the segment list, given the same count.
			readSegments(buffer, count, (byte) -7);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.x(").append(')').toString());
		}
	}

	/**
	 * Appends a new segment
	 * and its duration
	 * 
	 * @param segment additional movement curve to be executed
	 * @param flag tag describing the segment
	 * @param duration how long on segment will be active
	 * @param extra not used
	 */
	public void addSegment(SplineCurve segment, int flag, float duration, int extra) {
		try {
			// Grows all three arrays by one and puts the new segment, duration and flag at the
			// end. Old flags are copied only up to the shorter of the two lengths, so flags
			// missing after a read are 0. For example, 3 segments with null flags give flags {0,
			// 0, 0, flag}.
			if(null == segments) {
				segments = new SplineCurve[] {
					segment
				};
				segmentDurations = new float[] {
					duration
				};
				segmentFlags = new int[] {
					flag
				};
			} else {
				SplineCurve[] splineCurve = new SplineCurve[this.segments.length + 1];
				float[] f = new float[1 + this.segments.length];
				int[] j = new int[segments.length + 1];
				System.arraycopy(segments, 0, splineCurve, 0, segments.length);
				System.arraycopy(segmentDurations, 0, f, 0, segments.length);
				if(segmentFlags != null) {
					System.arraycopy(segmentFlags, 0, j, 0, Math.min(segmentFlags.length, segments.length));
				}

				segments = splineCurve;
				segmentDurations = f;
				segmentFlags = j;
				segments[segments.length - 1] = segment;
				segmentDurations[segmentDurations.length - 1] = duration;
				segmentFlags[segmentFlags.length - 1] = flag;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.ay(").append(')').toString());
		}
	}

	/**
	 * Spends delta on the current segment's wait, then along its curve. With a wait of 0.5 and
	 * delta 0.2, the wait drops to 0.3 and nothing moves. With delta 0.8, the wait becomes 0 and
	 * 0.3 is left for movement. A flag of 1 or more throws IllegalStateException whenever there is
	 * a wait or a positive delta to spend.
	 */
	@Override
	public void renderBlock(float delta, int[][][] map, CollisionMap terrain, int tileX, int tileY, byte flag) {
		try {
			SplineCurve spline = this.segments[segmentIndex * 1881381885];

			if(this.segmentDurations[1881381885 * segmentIndex] > 0.0F) {

				if(flag >= 1) {
					throw new IllegalStateException();
				}

				if(this.segmentDurations[segmentIndex * 1881381885] >= delta) {
					if(flag >= 1) {
						return;
					}

					this.segmentDurations[segmentIndex * 1881381885] -= delta;
					return;
				}

				delta -= this.segmentDurations[segmentIndex * 1881381885];
				this.segmentDurations[segmentIndex * 1881381885] = 0.0F;
			}

			// Time covered by one movement step; for example, if computeScaledTicks returns 50,
			// each step covers 0.02 of delta.
			float step = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 16);
			while(delta > 0.0F) {
				if(flag >= 1) {
					throw new IllegalStateException();
				}

				float length = spline.totalLengthSecond();
				// At the curve's end, the call stops if this is the last segment. Otherwise delta
				// goes to the next segment's wait, and the index only advances once that wait is
				// used up.
				if(this.progress >= length) {
					if(this.segments.length == 1 + segmentIndex * 1881381885) {

						if(flag >= 1) {
							return;
						}

						return;
					}

					if(this.segmentDurations[segmentIndex * 1881381885 + 1] >= delta) {

						if(flag >= 1) {
							throw new IllegalStateException();
						}

						this.segmentDurations[1 + 1881381885 * segmentIndex] -= delta;
						return;
					}

					// The index moves before the wait is read, so these lines address the new
					// segment; advanceSegment then runs before progress and speed are reset.
					segmentIndex += 1655675221;
					delta -= this.segmentDurations[1881381885 * segmentIndex];
					this.segmentDurations[1881381885 * segmentIndex] = 0.0F;

					advanceSegment(1401528704);

					this.progress = 0.0F;
					speed = 0.0F;
					spline = this.segments[1881381885 * segmentIndex];
					length = spline.totalLengthSecond();
				}

				// Each pass asks the subclass for a speed over at most one step and adds it to
				// progress, clamped at length. The full step is subtracted even when less was
				// left, so delta ends at or below 0 and the outer loop stops unless the curve end
				// was reached.
				while(delta > 0.0F && this.progress < length) {
					if(flag >= 1) {
						throw new IllegalStateException();
					}

					speed = computeSpeed(length, speed, Math.min(delta, step), (byte) 8);
					delta -= step;

					addProgress(speed, length, -1977728030);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.m(").append(')').toString());
		}
	}

	/**
	 * Adds amount and caps progress at limit; there is no lower bound, so a negative amount lowers
	 * progress below its previous value.
	 */
	void addProgress(float amount, float limit, int dummy) {
		try {
			this.progress += amount;
			if(this.progress > limit) {
				this.progress = limit;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.ai(").append(')').toString());
		}
	}

	/**
	 * Returns the next speed from the curve length, the current speed and the time slice, which is
	 * at most one step.
	 */
	abstract float computeSpeed(float f, float g, float h, byte b);

	/**
	 * Hook called once per segment change, after the index has moved and before progress and speed
	 * restart at 0.
	 */
	abstract void advanceSegment(int i);

	/**
	 * 
	 * Checks to see whether segments is null or not
	 * 
	 * @param b dummy
	 * @return whether there are bezier segments
	 */
	@Override
	public boolean isVisible(byte b) {
		try {
			boolean bool;
			// True only when segments is loaded; in that case a non-zero b throws, while with no
			// segments it returns false whatever b is.
			if(null != this.segments) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				bool = true;
			} else {
				bool = false;
			}

			return bool;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.b(").append(')').toString());
		}
	}

	/* 
	 * Get the position on the current segment, according to segment and progress
	 */
	@Override
	public Vector3 getMeshAt(int dummy) {
		try {
			// Samples the current curve at progress; the three doubles become x, y and z of a
			// fresh Vector3.
			Vector3 v = Vector3.create();

			double[] dim = this.segments[1881381885 * segmentIndex].pointAtDistance(this.progress);
			v.x = (float) dim[0];
			v.y = (float) dim[1];
			v.z = (float) dim[2];
			return v;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.d(").append(')').toString());
		}
	}

	// same thing as above, just as ArrayRef
	@Override
	public ArrayRef getSpriteA() {
		Vector3 v = getMeshAt(1111545071);
		// Coordinates are cast to int, truncating toward zero, and the first ArrayRef argument is
		// always 0.
		return new ArrayRef(0, (int) v.x, (int) v.y, (int) v.z);
	}

	/**
	 * Get the value of the current segment at the current progress
	 * 
	 * @param j dummy
	 * @return value in question
	 */
	@Override
	public float getValueAt(int j) {
		// Delegates to distanceToValue at the current progress; getScale, getOffsetX and
		// getOffsetY compute the same value without the wrapper.
		try {
			return this.segments[segmentIndex * 1881381885].distanceToValue(this.progress);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.j(").append(')').toString());
		}
	}

	/**
	 * Find the current segment's parameter via progress
	 * 
	 * @param b dummy
	 * @return the parameter in question
	 */
	public float getSegmentValue(byte b) {
		try {
			// getValue performs this same lookup without the wrapper.
			return this.segments[segmentIndex * 1881381885].segmentParamFromDistance(this.progress);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.an(").append(')').toString());
		}
	}

	/**
	 * Writes the current position, relative to the origin, into the render context
	 * 
	 * @param rc renderer context
	 * @param originX x pos of origin
	 * @param originY y pos of origin
	 */
	@Override
	public void applyToB(RenderContext rc, int originX, int originY) {
		// x and z are made relative to originX and originY and y is negated, then each is
		// multiplied by its field's constant before storing; applyTo and applyToC do the same.
		Vector3 pos = getMeshAt(1111545071);
		rc.cursor = ((int) pos.x - originX) * 402701303;
		rc.depth = 754440819 * (int) -pos.y;
		rc.sortOrder = 1526370395 * ((int) pos.z - originY);
	}

	/** 
	 * Same as advance just without the flag checks
	 * 
	 * @see VarTable#advance(float, int[][][], Terrain, int, int,byte)
	 */
	@Override
	public void renderOverlay(float delta, int[][][] map, CollisionMap terrain, int tileX, int tileY) {

		// The wait is consumed before the curve is touched, so a delta no larger than the wait
		// leaves progress and speed unchanged.
		SplineCurve spline = segments[segmentIndex * 1881381885];

		if(this.segmentDurations[1881381885 * segmentIndex] > 0.0F) {
			if(this.segmentDurations[segmentIndex * 1881381885] >= delta) {
				this.segmentDurations[segmentIndex * 1881381885] -= delta;
				return;
			}

			delta -= this.segmentDurations[segmentIndex * 1881381885];
			this.segmentDurations[segmentIndex * 1881381885] = 0.0F;
		}

		// The step comes from computeScaledTicks with a byte argument; renderShadow,
		// renderOcclusion and renderWater each pass their own.
		float step = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 16);
		while(delta > 0.0F) {
			float seg = spline.totalLengthSecond();

			if(this.progress >= seg) {
				// On the last segment the call returns with progress at the curve end and any
				// remaining delta unspent.
				if(this.segments.length == 1 + segmentIndex * 1881381885) {
					return;
				}

				if(this.segmentDurations[segmentIndex * 1881381885 + 1] >= delta) {
					this.segmentDurations[1 + 1881381885 * segmentIndex] -= delta;
					return;
				}

				// The segment change mirrors renderBlock: the next wait is paid in full, then
				// progress and speed restart at 0 on the new curve.
				segmentIndex += 1655675221;
				delta -= this.segmentDurations[1881381885 * segmentIndex];
				this.segmentDurations[1881381885 * segmentIndex] = 0.0F;

				advanceSegment(-229927911);

				this.progress = 0.0F;
				speed = 0.0F;
				spline = this.segments[1881381885 * segmentIndex];
				seg = spline.totalLengthSecond();
			}

			while(delta > 0.0F && this.progress < seg) {
				speed = computeSpeed(seg, speed, Math.min(delta, step), (byte) 8);
				delta -= step;

				addProgress(speed, seg, 1727496266);
			}
		}
	}

	@Override
	public float getScale() {
		return this.segments[segmentIndex * 1881381885].distanceToValue(this.progress);
	}

	/**
	 * Reads the data that follows the segments; implemented by the subclasses
	 * 
	 * @param buffer source data reader
	 * @param count segment count
	 * @param flag discriminator
	 */
	abstract void readSegments(PacketBuffer buffer, int count, byte flag);

	abstract void resetState();

	@Override
	public boolean isSolid() {
		return null != segments;
	}

	/**
	 * Starts at segment 0 with zero progress and speed; segments stays null until a read method,
	 * addSegment or appendSegment fills it.
	 */
	VarTable(Camera2 camera) {
		super(camera);

		try {
			segmentIndex = 0;
			progress = 0.0F;
			speed = 0.0F;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.<init>(").append(')').toString());
		}
	}

	abstract void onStop();

	abstract void onStart();

	abstract void readExtra(PacketBuffer buffer, int dummy);

	/**
	 * Same sampling as getMeshAt without the exception wrapper; getMeshB, getMeshC and getMeshD
	 * are identical.
	 */
	@Override
	public Vector3 getMesh() {
		Vector3 v = Vector3.create();
		double[] dim = this.segments[1881381885 * segmentIndex].pointAtDistance(this.progress);
		v.x = (float) dim[0];
		v.y = (float) dim[1];
		v.z = (float) dim[2];
		return v;
	}

	/**
	 * Same algorithm as renderOverlay, with f as the time to spend.
	 */
	@Override
	public void renderShadow(float f, int[][][] i, CollisionMap t, int tileX, int tileY) {
		SplineCurve spline = segments[segmentIndex * 1881381885];
		if(this.segmentDurations[1881381885 * segmentIndex] > 0.0F) {
			if(this.segmentDurations[segmentIndex * 1881381885] >= f) {
				this.segmentDurations[segmentIndex * 1881381885] -= f;
				return;
			}

			f -= this.segmentDurations[segmentIndex * 1881381885];
			this.segmentDurations[segmentIndex * 1881381885] = 0.0F;
		}

		// The byte passed here is 35, so the step may differ from the one renderBlock and
		// renderOverlay use.
		float step = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 35);

		while(f > 0.0F) {
			float length = spline.totalLengthSecond();

			if(this.progress >= length) {
				if(this.segments.length == 1 + segmentIndex * 1881381885) {
					return;
				}

				if(this.segmentDurations[segmentIndex * 1881381885 + 1] >= f) {
					this.segmentDurations[1 + 1881381885 * segmentIndex] -= f;
					return;
				}

				segmentIndex += 1655675221;
				f -= this.segmentDurations[1881381885 * segmentIndex];
				this.segmentDurations[1881381885 * segmentIndex] = 0.0F;

				advanceSegment(772184219);

				this.progress = 0.0F;
				speed = 0.0F;
				spline = this.segments[1881381885 * segmentIndex];
				length = spline.totalLengthSecond();
			}

			while(f > 0.0F && this.progress < length) {
				speed = computeSpeed(length, speed, Math.min(f, step), (byte) 8);
				f -= step;
				addProgress(speed, length, 1118433681);
			}
		}
	}

	/**
	 * Same algorithm again; the step comes from computeScaledTicks with 106.
	 */
	@Override
	public void renderOcclusion(float f, int[][][] i, CollisionMap t, int tileX, int tileY) {
		SplineCurve spline = segments[segmentIndex * 1881381885];

		if(this.segmentDurations[1881381885 * segmentIndex] > 0.0F) {
			if(this.segmentDurations[segmentIndex * 1881381885] >= f) {
				this.segmentDurations[segmentIndex * 1881381885] -= f;
				return;
			}

			f -= this.segmentDurations[segmentIndex * 1881381885];
			this.segmentDurations[segmentIndex * 1881381885] = 0.0F;
		}

		float step = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 106);

		while(f > 0.0F) {
			float seg = spline.totalLengthSecond();
			if(this.progress >= seg) {
				if(segments.length == 1 + segmentIndex * 1881381885) {
					return;
				}

				if(this.segmentDurations[segmentIndex * 1881381885 + 1] >= f) {
					this.segmentDurations[1 + 1881381885 * segmentIndex] -= f;
					return;
				}

				segmentIndex += 1655675221;
				f -= this.segmentDurations[1881381885 * segmentIndex];
				this.segmentDurations[1881381885 * segmentIndex] = 0.0F;
				advanceSegment(690129719);

				this.progress = 0.0F;
				speed = 0.0F;
				spline = this.segments[1881381885 * segmentIndex];
				seg = spline.totalLengthSecond();
			}

			while(f > 0.0F && this.progress < seg) {
				speed = computeSpeed(seg, speed, Math.min(f, step), (byte) 8);
				f -= step;
				addProgress(speed, seg, -92383586);
			}
		}
	}

	/**
	 * Add the given value to progress and clamp it
	 * 
	 * @param value value to be progress'ed
	 * @param seg maximum progress
	 */
	void addProgressClamped(float value, float seg) {
		// Identical clamping to addProgress, without the exception wrapper.
		this.progress += value;
		if(this.progress > seg) {
			this.progress = seg;
		}
	}

	/**
	 * Same algorithm as renderOverlay, but here length holds the time step and step holds the
	 * curve length, the reverse of the other methods.
	 */
	@Override
	public void renderWater(float f, int[][][] i, CollisionMap t, int tileX, int tileY) {
		SplineCurve spline = segments[segmentIndex * 1881381885];
		if(this.segmentDurations[1881381885 * segmentIndex] > 0.0F) {
			if(this.segmentDurations[segmentIndex * 1881381885] >= f) {
				this.segmentDurations[segmentIndex * 1881381885] -= f;
				return;
			}

			f -= this.segmentDurations[segmentIndex * 1881381885];
			this.segmentDurations[segmentIndex * 1881381885] = 0.0F;
		}

		float length = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 100);

		while(f > 0.0F) {
			float step = spline.totalLengthSecond();
			if(this.progress >= step) {
				if(segments.length == 1 + segmentIndex * 1881381885) {
					return;
				}

				if(this.segmentDurations[segmentIndex * 1881381885 + 1] >= f) {
					this.segmentDurations[1 + 1881381885 * segmentIndex] -= f;
					return;
				}

				segmentIndex += 1655675221;
				f -= this.segmentDurations[1881381885 * segmentIndex];
				this.segmentDurations[1881381885 * segmentIndex] = 0.0F;
				advanceSegment(-344246945);

				this.progress = 0.0F;
				speed = 0.0F;
				spline = this.segments[1881381885 * segmentIndex];
				step = spline.totalLengthSecond();
			}

			// Each pass spends one full time step (length) while moving at most the remaining f.
			while(f > 0.0F && this.progress < step) {
				speed = computeSpeed(step, speed, Math.min(f, length), (byte) 8);
				f -= length;
				addProgress(speed, step, -766244390);
			}
		}
	}

	@Override
	public boolean isWater() {
		return null != segments;
	}

	// This basically just returns if segments is null or not
	@Override
	public boolean isBridge() {
		return null != this.segments;
	}

	@Override
	public Vector3 getMeshC() {
		Vector3 v = Vector3.create();
		double[] dim = this.segments[1881381885 * segmentIndex].pointAtDistance(this.progress);
		v.x = (float) dim[0];
		v.y = (float) dim[1];
		v.z = (float) dim[2];
		return v;
	}

	@Override
	public Vector3 getMeshB() {
		Vector3 v = Vector3.create();
		double[] dim = this.segments[1881381885 * segmentIndex].pointAtDistance(this.progress);
		v.x = (float) dim[0];
		v.y = (float) dim[1];
		v.z = (float) dim[2];
		return v;
	}

	/**
	 * Wrapped variant of applyToB with the same derivation.
	 */
	@Override
	public void applyTo(RenderContext rc, int originX, int originY, byte b) {
		try {
			Vector3 pos = getMeshAt(1111545071);
			rc.cursor = ((int) pos.x - originX) * 402701303;
			rc.depth = 754440819 * (int) -pos.y;
			rc.sortOrder = 1526370395 * ((int) pos.z - originY);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.g(").append(')').toString());
		}
	}

	abstract float interpolate(float f, float g, float h);

	@Override
	public Vector3 getMeshD() {
		Vector3 v = Vector3.create();
		double[] dim = this.segments[1881381885 * segmentIndex].pointAtDistance(this.progress);
		v.x = (float) dim[0];
		v.y = (float) dim[1];
		v.z = (float) dim[2];
		return v;
	}

	/**
	 * Returns the array from pointAtDistance as it is, where the getMesh methods copy its values
	 * into a Vector3.
	 */
	@Override
	public double[] getHeights() {
		return this.segments[segmentIndex * 1881381885].pointAtDistance(this.progress);
	}

	@Override
	public double[] getHeightsAt(int j) {
		try {
			return this.segments[segmentIndex * 1881381885].pointAtDistance(this.progress);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.y(").append(')').toString());
		}
	}

	@Override
	public ArrayRef getSpriteC() {
		Vector3 v = getMeshAt(1111545071);
		return new ArrayRef(0, (int) v.x, (int) v.y, (int) v.z);
	}

	/**
	 * Same as getSpriteA, inside the exception wrapper.
	 */
	@Override
	public ArrayRef getSprite(byte l) {
		try {
			Vector3 v = getMeshAt(1111545071);
			return new ArrayRef(0, (int) v.x, (int) v.y, (int) v.z);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.z(").append(')').toString());
		}
	}

	@Override
	public float getOffsetX() {
		return this.segments[segmentIndex * 1881381885].distanceToValue(this.progress);
	}

	@Override
	public float getOffsetY() {
		return this.segments[segmentIndex * 1881381885].distanceToValue(this.progress);
	}

	@Override
	public void applyToC(RenderContext rc, int originX, int originY) {
		Vector3 pos = getMeshAt(1111545071);
		rc.cursor = ((int) pos.x - originX) * 402701303;
		rc.depth = 754440819 * (int) -pos.y;
		rc.sortOrder = 1526370395 * ((int) pos.z - originY);
	}

	/**
	 * Reads from the buffer exactly like readData, minus the flag check; writeLegacy, writeAlt and
	 * readLegacy do the same with other byte arguments.
	 */
	@Override
	public void writeData(PacketBuffer buffer) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 66);
		this.segments = new SplineCurve[count];
		segmentDurations = new float[count];
		for(int i = 0; i < count; i++) {
			this.segments[i] = new SplineCurve(buffer);
			segmentDurations[i] = buffer.readFloat2((byte) 67);
		}

		readSegments(buffer, count, (byte) -59);
	}

	@Override
	public ArrayRef getSpriteB() {
		Vector3 v = getMeshAt(1111545071);
		return new ArrayRef(0, (int) v.x, (int) v.y, (int) v.z);
	}

	@Override
	public void writeLegacy(PacketBuffer buffer) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 8);
		segments = new SplineCurve[count];
		segmentDurations = new float[count];

		for(int i = 0; i < count; i++) {
			segments[i] = new SplineCurve(buffer);
			segmentDurations[i] = buffer.readFloat2((byte) 83);
		}

		readSegments(buffer, count, (byte) 68);
	}

	@Override
	public void writeAlt(PacketBuffer buffer) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 16);
		segments = new SplineCurve[count];
		segmentDurations = new float[count];
		for(int i = 0; i < count; i++) {
			segments[i] = new SplineCurve(buffer);
			segmentDurations[i] = buffer.readFloat2((byte) 37);
		}

		readSegments(buffer, count, (byte) -66);
	}

	@Override
	public void readLegacy(PacketBuffer buffer) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 67);
		segments = new SplineCurve[count];
		segmentDurations = new float[count];
		for(int j = 0; j < count; j++) {
			segments[j] = new SplineCurve(buffer);
			segmentDurations[j] = buffer.readFloat2((byte) 108);
		}

		readSegments(buffer, count, (byte) 65);
	}

	abstract void onReset();

	public float getValue() {
		return this.segments[segmentIndex * 1881381885].segmentParamFromDistance(this.progress);
	}

	/**
	 * Appends a new segment
	 * and its duration
	 * 
	 * @param segment additional movement curve to be executed
	 * @param flag tag describing the segment
	 * @param duration how long on segment will be active
	 */
	public void appendSegment(SplineCurve segment, int flag, float duration) {
		// Unwrapped copy of addSegment; when segments is null, all three arrays are replaced by
		// single entries and any old flags are dropped.
		if(null == segments) {
			segments = new SplineCurve[] {
				segment
			};
			segmentDurations = new float[] {
				duration
			};
			segmentFlags = new int[] {
				flag
			};
		} else {
			SplineCurve[] splineCurve = new SplineCurve[this.segments.length + 1];
			float[] f = new float[1 + this.segments.length];
			int[] j = new int[segments.length + 1];
			System.arraycopy(segments, 0, splineCurve, 0, segments.length);
			System.arraycopy(segmentDurations, 0, f, 0, segments.length);
			if(segmentFlags != null) {
				System.arraycopy(segmentFlags, 0, j, 0, Math.min(segmentFlags.length, segments.length));
			}

			segments = splineCurve;
			segmentDurations = f;
			segmentFlags = j;
			segments[segments.length - 1] = segment;
			segmentDurations[segmentDurations.length - 1] = duration;
			segmentFlags[segmentFlags.length - 1] = flag;
		}
	}

	// Pushes the current day number (milliseconds / 86400000, offset by 11745) onto the int stack
	static final void writeTimestamp(ScriptState stack, byte extra) {
		try {
			// Clock.monotonicTimeChecked supplies the milliseconds; intStackSize is grown first
			// and the new top slot is derived from it, as in writeBatchSize.
			long timestamp = Clock.monotonicTimeChecked((byte) 1);
			stack.intStack[(stack.intStackSize += 499135371) * 1861835811 - 1] = (int) (timestamp / 86400000L) - 11745;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adi.ape(").append(')').toString());
		}
	}

}
