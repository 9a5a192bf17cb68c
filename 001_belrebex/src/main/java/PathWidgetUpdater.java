/*
 * Moves a point along a chain of PiecewiseCurve segments, waiting out a pause before each segment.
 * Segments and pauses come either from a buffer (readData and its four sibling readers, which then
 * hand off to readExtra) or one at a time through the addSegment methods. Each render method
 * advances the state by delta: it drains the current pause, then repeatedly gets a speed from the
 * abstract accelerate and adds it to segmentProgress until the segment's length is reached, then
 * moves on. The position and value getters read the same pair, the current segment and
 * segmentProgress, and turn it into coordinates, a remapped arc length or a curve parameter.
 * Segments start out null, so a reader or addSegment has to run before any render or position call
 * indexes them.
 */
package unnamed;
public abstract class PathWidgetUpdater extends WidgetUpdater
{
	/**
	 * Distance added to segmentProgress on each step, as returned by accelerate; it is reset to
	 * zero on load and whenever a new segment starts.
	 */
	float speed;
	/**
	 * Remaining wait for each segment, parallel to segments; entries are decremented in place and
	 * zeroed once spent, so each pause is charged once per load.
	 */
	float[] pauses;
	// Stored encoded; multiplying by 1881381885 gives the real index.
	int segmentIndex = 0;
	/**
	 * Distance along the current segment, kept at or below that segment's sumSegmentLengths() by
	 * accumulateDistance.
	 */
	float segmentProgress = 0.0F;
	/**
	 * Tag per segment, parallel to segments; only the addSegment methods fill it, and the buffer
	 * readers leave it as it was.
	 */
	int[] segmentTags;
	PiecewiseCurve[] segments;
	public static CurveConfig curveConfig;
	
	@Override
	public void readData(PacketBuffer buffer, byte mode)
	{
		// Zero needs no encoding, because 0 times any multiplier is still 0, so the index starts
		// at the first new segment.
		this.segmentProgress = 0.0F;
		this.speed = 0.0F;
		this.segmentIndex = 0;
		// One unsigned byte gives the segment count, from 0 to 255.
		int count = buffer.readUnsignedByte((byte) 90);
		this.segments = new PiecewiseCurve[count];
		this.pauses = new float[count];
		for (int i = 0; i < count; ++i)
		{
			// The check sits inside the loop, so it throws only when mode is negative and at least
			// one segment is present.
			if (mode <= -1)
				throw new IllegalStateException();
			// Each curve is parsed from the buffer before its float pause, so the wire order is
			// curve, pause, curve, pause.
			this.segments[i] = new PiecewiseCurve(buffer);
			this.pauses[i] = buffer.readFloat((byte) 127);
		}
		// readExtra gets the buffer positioned after the last pause, together with the segment
		// count.
		this.readExtra(buffer, count, (byte) -7);
	}
	
	/**
	 * Appends one segment with its tag and pause by copying all three parallel arrays into arrays
	 * one slot longer, so each call costs time linear in the current length. The first call
	 * creates one-element arrays instead. The current index and progress are not touched.
	 */
	public void addSegmentTagged(PiecewiseCurve segment, int tag, float pause, int unused)
	{
		if (this.segments == null)
		{
			this.segments = new PiecewiseCurve[] {segment};
			this.pauses = new float[] {pause};
			this.segmentTags = new int[] {tag};
		}
		else
		{
			PiecewiseCurve[] newSegments = new PiecewiseCurve[1 + this.segments.length];
			float[] newPauses = new float[1 + this.segments.length];
			int[] newTags = new int[1 + this.segments.length];
			System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
			System.arraycopy(this.pauses, 0, newPauses, 0, this.segments.length);
			System.arraycopy(this.segmentTags, 0, newTags, 0, this.segments.length);
			this.segments = newSegments;
			this.pauses = newPauses;
			this.segmentTags = newTags;
			// With two existing segments, the new arrays have length 3 and slot 2 receives the
			// arguments, after the old contents were copied into slots 0 and 1.
			this.segments[this.segments.length - 1] = segment;
			this.pauses[this.pauses.length - 1] = pause;
			this.segmentTags[this.segmentTags.length - 1] = tag;
		}
	}
	
	@Override
	public void renderBlock(float delta, int[][][] tiles, CollisionMap collisionMap, int plane, int tile,
			byte flags)
	{
		// The current segment is cached here and reloaded only when the index advances.
		PiecewiseCurve segment = this.segments[1881381885 * this.segmentIndex];
		// A pending pause absorbs delta before any movement. With pause 0.5 and delta 0.2, the
		// pause drops to 0.3 and nothing moves. With delta 0.7, delta becomes 0.2 and the pause is
		// zeroed so it is not charged again.
		if (this.pauses[1881381885 * this.segmentIndex] > 0.0F)
		{
			if (this.pauses[segmentIndex * 1881381885] >= delta)
			{
				this.pauses[1881381885 * this.segmentIndex] -= delta;
				return;
			}
			
			delta -= this.pauses[segmentIndex * 1881381885];
			this.pauses[1881381885 * this.segmentIndex] = 0.0F;
		}
		
		// Movement is split into steps of this size, and accelerate gets min(delta, tickStep) so
		// that a final short step is passed its real length.
		final float tickStep = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 16);
		while (delta > 0.0F)
		{
			float segmentLength = segment.sumSegmentLengths();
			// Progress clamped to exactly the length marks the segment as finished, which is why
			// accumulateDistance caps it at the limit.
			if (this.segmentProgress >= segmentLength)
			{
				// On the last segment, the remaining delta is dropped and the point stays at the
				// end.
				if (this.segments.length == 1 + segmentIndex * 1881381885)
				{
					return;
				}
				
				// The next segment's pause is charged without advancing. Progress stays at the
				// end, so later calls take this branch again until that pause is used up.
				if (this.pauses[segmentIndex * 1881381885 + 1] >= delta)
				{
					this.pauses[1 + 1881381885 * this.segmentIndex] -= delta;
					return;
				}
				
				// The index advances here, and the pause read next is the one at the new index.
				this.segmentIndex += 1655675221;
				delta -= this.pauses[1881381885 * this.segmentIndex];
				this.pauses[1881381885 * this.segmentIndex] = 0.0F;
				// The hook runs after the index moves but before progress and speed are reset, so
				// it sees the new segment with the old progress.
				this.onSegmentChanged(1401528704);
				this.segmentProgress = 0.0F;
				this.speed = 0.0F;
				segment = this.segments[1881381885 * this.segmentIndex];
				segmentLength = segment.sumSegmentLengths();
			}
			
			// delta drops by a full tickStep on each pass even when a shorter step went to
			// accelerate, so the last pass can leave delta at or below zero, which ends both
			// loops.
			while (delta > 0.0F && this.segmentProgress < segmentLength)
			{
				// The new speed is built from the previous one, so speed carries across calls
				// within a segment.
				this.speed = this.accelerate(segmentLength, this.speed, Math.min(delta, tickStep),
						(byte) 8);
				delta -= tickStep;
				this.accumulateDistance(this.speed, segmentLength, -1977728030);
			}
		}
	}
	
	/**
	 * Adds amount to progress, then clamps: progress 9.5, amount 1.0 and limit 10 give 10, not
	 * 10.5. No lower bound is applied. The int argument is not read.
	 */
	void accumulateDistance(float amount, float limit, int unused)
	{
		this.segmentProgress += amount;
		if (this.segmentProgress > limit)
		{
			this.segmentProgress = limit;
		}
	}
	
	/**
	 * Returns the next speed from the segment length, the current speed and the step size; the
	 * result is added to progress as it is.
	 */
	abstract float accelerate(float targetLength, float currentSpeed, float step, byte flags);
	
	/**
	 * Called once for each segment transition, after segmentIndex has advanced.
	 */
	abstract void onSegmentChanged(int unused);
	
	@Override
	public boolean isVisible(byte mode)
	{
		// True once segments is set by a reader or addSegment; an empty array from a zero count
		// still counts.
		if (this.segments != null)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public Vector3 getMeshAt(int index)
	{
		// Fills x, y and z from the first three values that evaluateAtDistance returns for the
		// current progress; index is not read.
		Vector3 origin = Vector3.obtainOrigin();
		double[] coords = this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
		origin.x = (float) coords[0];
		origin.y = (float) coords[1];
		origin.z = (float) coords[2];
		return origin;
	}
	
	@Override
	public ArrayRef getSpriteA()
	{
		// Coordinates are truncated toward zero, so 12.9 becomes 12 and -0.5 becomes 0; 0 is
		// passed as the first ArrayRef argument.
		Vector3 origin = this.getMeshAt(1111545071);
		return new ArrayRef(0, (int) origin.x, (int) origin.y, (int) origin.z);
	}
	
	@Override
	public float getValueAt(int index)
	{
		// Maps the current progress through the current segment's remapArcLength, so every index
		// gives the same value.
		return this.segments[1881381885 * this.segmentIndex].remapArcLength(this.segmentProgress);
	}
	
	public float getSlope(byte mode)
	{
		// Converts the current arc length into the curve's parameter; mode is not read.
		return this.segments[segmentIndex * 1881381885].arcLengthToParameter(this.segmentProgress);
	}
	
	@Override
	public void applyToB(RenderContext camera, int offsetX, int offsetY)
	{
		// cursor comes from x less offsetX, depth from the negated y, and sortOrder from z less
		// offsetY, each truncated to int before its constant multiplier is applied.
		Vector3 origin = this.getMeshAt(1111545071);
		camera.cursor = 402701303 * ((int) origin.x - offsetX);
		camera.depth = 754440819 * (int) -origin.y;
		camera.sortOrder = 1526370395 * ((int) origin.z - offsetY);
	}
	
	@Override
	public void renderOverlay(float delta, int[][][] tiles, CollisionMap collisionMap, int plane, int tile)
	{
		// Same stepping as renderBlock with the same tick argument; only the constants passed to
		// onSegmentChanged and accumulateDistance differ.
		PiecewiseCurve segment = this.segments[1881381885 * this.segmentIndex];
		if (this.pauses[1881381885 * this.segmentIndex] > 0.0F)
		{
			if (this.pauses[segmentIndex * 1881381885] >= delta)
			{
				this.pauses[1881381885 * this.segmentIndex] -= delta;
				return;
			}
			
			delta -= this.pauses[segmentIndex * 1881381885];
			this.pauses[1881381885 * this.segmentIndex] = 0.0F;
		}
		
		final float tickStep = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 16);
		while (delta > 0.0F)
		{
			float segmentLength = segment.sumSegmentLengths();
			if (this.segmentProgress >= segmentLength)
			{
				if (this.segments.length == 1 + segmentIndex * 1881381885)
				{
					return;
				}
				
				if (this.pauses[segmentIndex * 1881381885 + 1] >= delta)
				{
					this.pauses[1 + 1881381885 * this.segmentIndex] -= delta;
					return;
				}
				
				this.segmentIndex += 1655675221;
				delta -= this.pauses[1881381885 * this.segmentIndex];
				this.pauses[1881381885 * this.segmentIndex] = 0.0F;
				this.onSegmentChanged(-229927911);
				this.segmentProgress = 0.0F;
				this.speed = 0.0F;
				segment = this.segments[1881381885 * this.segmentIndex];
				segmentLength = segment.sumSegmentLengths();
			}
			
			while (delta > 0.0F && this.segmentProgress < segmentLength)
			{
				this.speed = this.accelerate(segmentLength, this.speed, Math.min(delta, tickStep),
						(byte) 8);
				delta -= tickStep;
				this.accumulateDistance(this.speed, segmentLength, 1727496266);
			}
		}
	}
	
	@Override
	public float getScale()
	{
		// Same value as getValueAt.
		return this.segments[1881381885 * this.segmentIndex].remapArcLength(this.segmentProgress);
	}
	
	abstract void readExtra(PacketBuffer buffer, int count, byte flags);
	
	abstract void clearState();
	
	@Override
	public boolean isSolid()
	{
		// Same test as isVisible.
		if (this.segments != null)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * segments stays null here, so the non-null checks return false until data is loaded.
	 */
	PathWidgetUpdater(Camera2 camera2)
	{
		super(camera2);
		this.speed = 0.0F;
	}
	
	abstract void onStart();
	
	abstract void onStop();
	
	abstract void readTail(PacketBuffer buffer, int count);
	
	@Override
	public Vector3 getMesh()
	{
		Vector3 origin = Vector3.obtainOrigin();
		// Same result as getMeshAt.
		double[] coords = this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
		origin.x = (float) coords[0];
		origin.y = (float) coords[1];
		origin.z = (float) coords[2];
		return origin;
	}
	@Override
	public void renderShadow(float delta, int[][][] tiles, CollisionMap collisionMap, int plane, int tile)
	{
		// Same stepping as renderBlock, except that the tick step comes from computeScaledTicks
		// with another argument.
		PiecewiseCurve segment = this.segments[1881381885 * this.segmentIndex];
		if (this.pauses[1881381885 * this.segmentIndex] > 0.0F)
		{
			if (this.pauses[segmentIndex * 1881381885] >= delta)
			{
				this.pauses[1881381885 * this.segmentIndex] -= delta;
				return;
			}
			
			delta -= this.pauses[segmentIndex * 1881381885];
			this.pauses[1881381885 * this.segmentIndex] = 0.0F;
		}
		
		final float tickStep = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 35);
		while (delta > 0.0F)
		{
			float segmentLength = segment.sumSegmentLengths();
			if (this.segmentProgress >= segmentLength)
			{
				if (this.segments.length == 1 + segmentIndex * 1881381885)
				{
					return;
				}
				
				if (this.pauses[segmentIndex * 1881381885 + 1] >= delta)
				{
					this.pauses[1 + 1881381885 * this.segmentIndex] -= delta;
					return;
				}
				
				this.segmentIndex += 1655675221;
				delta -= this.pauses[1881381885 * this.segmentIndex];
				this.pauses[1881381885 * this.segmentIndex] = 0.0F;
				this.onSegmentChanged(772184219);
				this.segmentProgress = 0.0F;
				this.speed = 0.0F;
				segment = this.segments[1881381885 * this.segmentIndex];
				segmentLength = segment.sumSegmentLengths();
			}
			
			while (delta > 0.0F && this.segmentProgress < segmentLength)
			{
				this.speed = this.accelerate(segmentLength, this.speed, Math.min(delta, tickStep),
						(byte) 8);
				delta -= tickStep;
				this.accumulateDistance(this.speed, segmentLength, 1118433681);
			}
		}
	}
	
	@Override
	public void renderOcclusion(float delta, int[][][] tiles, CollisionMap collisionMap, int plane, int tile)
	{
		// Same stepping as renderBlock, with its own computeScaledTicks argument.
		PiecewiseCurve segment = this.segments[1881381885 * this.segmentIndex];
		if (this.pauses[1881381885 * this.segmentIndex] > 0.0F)
		{
			if (this.pauses[segmentIndex * 1881381885] >= delta)
			{
				this.pauses[1881381885 * this.segmentIndex] -= delta;
				return;
			}
			
			delta -= this.pauses[segmentIndex * 1881381885];
			this.pauses[1881381885 * this.segmentIndex] = 0.0F;
		}
		
		final float tickStep = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 106);
		while (delta > 0.0F)
		{
			float segmentLength = segment.sumSegmentLengths();
			if (this.segmentProgress >= segmentLength)
			{
				if (this.segments.length == 1 + segmentIndex * 1881381885)
				{
					return;
				}
				
				if (this.pauses[segmentIndex * 1881381885 + 1] >= delta)
				{
					this.pauses[1 + 1881381885 * this.segmentIndex] -= delta;
					return;
				}
				
				this.segmentIndex += 1655675221;
				delta -= this.pauses[1881381885 * this.segmentIndex];
				this.pauses[1881381885 * this.segmentIndex] = 0.0F;
				this.onSegmentChanged(690129719);
				this.segmentProgress = 0.0F;
				this.speed = 0.0F;
				segment = this.segments[1881381885 * this.segmentIndex];
				segmentLength = segment.sumSegmentLengths();
			}
			
			while (delta > 0.0F && this.segmentProgress < segmentLength)
			{
				this.speed = this.accelerate(segmentLength, this.speed, Math.min(delta, tickStep),
						(byte) 8);
				delta -= tickStep;
				this.accumulateDistance(this.speed, segmentLength, -92383586);
			}
		}
	}
	
	/**
	 * Same add-then-clamp as accumulateDistance, without the int parameter.
	 */
	void accumulateDistanceCapped(float amount, float limit)
	{
		this.segmentProgress += amount;
		if (this.segmentProgress > limit)
		{
			this.segmentProgress = limit;
		}
	}
	
	@Override
	public void renderWater(float delta, int[][][] tiles, CollisionMap collisionMap, int plane, int tile)
	{
		// Same stepping as renderBlock, with its own computeScaledTicks argument.
		PiecewiseCurve segment = this.segments[1881381885 * this.segmentIndex];
		if (this.pauses[1881381885 * this.segmentIndex] > 0.0F)
		{
			if (this.pauses[segmentIndex * 1881381885] >= delta)
			{
				this.pauses[1881381885 * this.segmentIndex] -= delta;
				return;
			}
			
			delta -= this.pauses[segmentIndex * 1881381885];
			this.pauses[1881381885 * this.segmentIndex] = 0.0F;
		}
		
		final float tickStep = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 100);
		while (delta > 0.0F)
		{
			float segmentLength = segment.sumSegmentLengths();
			if (this.segmentProgress >= segmentLength)
			{
				if (this.segments.length == 1 + segmentIndex * 1881381885)
				{
					return;
				}
				
				if (this.pauses[segmentIndex * 1881381885 + 1] >= delta)
				{
					this.pauses[1 + 1881381885 * this.segmentIndex] -= delta;
					return;
				}
				
				this.segmentIndex += 1655675221;
				delta -= this.pauses[1881381885 * this.segmentIndex];
				this.pauses[1881381885 * this.segmentIndex] = 0.0F;
				this.onSegmentChanged(-344246945);
				this.segmentProgress = 0.0F;
				this.speed = 0.0F;
				segment = this.segments[1881381885 * this.segmentIndex];
				segmentLength = segment.sumSegmentLengths();
			}
			
			while (delta > 0.0F && this.segmentProgress < segmentLength)
			{
				this.speed = this.accelerate(segmentLength, this.speed, Math.min(delta, tickStep),
						(byte) 8);
				delta -= tickStep;
				this.accumulateDistance(this.speed, segmentLength, -766244390);
			}
		}
	}
	
	@Override
	public boolean isWater()
	{
		// Same non-null test as isVisible.
		if (this.segments != null)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isBridge()
	{
		// Same non-null test as isVisible.
		if (this.segments != null)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public Vector3 getMeshC()
	{
		Vector3 origin = Vector3.obtainOrigin();
		// Same result as getMeshAt.
		double[] coords = this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
		origin.x = (float) coords[0];
		origin.y = (float) coords[1];
		origin.z = (float) coords[2];
		return origin;
	}
	
	@Override
	public Vector3 getMeshB()
	{
		Vector3 origin = Vector3.obtainOrigin();
		// Same result as getMeshAt.
		double[] coords = this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
		origin.x = (float) coords[0];
		origin.y = (float) coords[1];
		origin.z = (float) coords[2];
		return origin;
	}
	
	@Override
	public void applyTo(RenderContext camera, int offsetX, int offsetY, byte flags)
	{
		Vector3 origin = this.getMeshAt(1111545071);
		// Same mapping as applyToB; flags is not read.
		camera.cursor = 402701303 * ((int) origin.x - offsetX);
		camera.depth = 754440819 * (int) -origin.y;
		camera.sortOrder = 1526370395 * ((int) origin.z - offsetY);
	}
	
	abstract float interpolate(float from, float to, float t);
	
	@Override
	public Vector3 getMeshD()
	{
		Vector3 origin = Vector3.obtainOrigin();
		// Same result as getMeshAt.
		double[] coords = this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
		origin.x = (float) coords[0];
		origin.y = (float) coords[1];
		origin.z = (float) coords[2];
		return origin;
	}
	
	@Override
	public double[] getHeights()
	{
		// Returns the array from evaluateAtDistance as it comes, rather than packing it into a
		// Vector3.
		return this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
	}
	
	@Override
	public double[] getHeightsAt(int index)
	{
		// index is not read; the result matches getHeights.
		return this.segments[1881381885 * this.segmentIndex].evaluateAtDistance(this.segmentProgress);
	}
	
	@Override
	public ArrayRef getSpriteC()
	{
		// Same truncated position as getSpriteA.
		Vector3 origin = this.getMeshAt(1111545071);
		return new ArrayRef(0, (int) origin.x, (int) origin.y, (int) origin.z);
	}
	
	@Override
	public ArrayRef getSprite(byte mode)
	{
		// Same as getSpriteA; mode is not read.
		Vector3 origin = this.getMeshAt(1111545071);
		return new ArrayRef(0, (int) origin.x, (int) origin.y, (int) origin.z);
	}
	
	@Override
	public float getOffsetX()
	{
		// Same remapped arc length as getValueAt.
		return this.segments[1881381885 * this.segmentIndex].remapArcLength(this.segmentProgress);
	}
	
	@Override
	public float getOffsetY()
	{
		// Same value as getOffsetX.
		return this.segments[1881381885 * this.segmentIndex].remapArcLength(this.segmentProgress);
	}
	
	@Override
	public void applyToC(RenderContext camera, int offsetX, int offsetY)
	{
		Vector3 origin = this.getMeshAt(1111545071);
		// Same mapping as applyToB.
		camera.cursor = 402701303 * ((int) origin.x - offsetX);
		camera.depth = 754440819 * (int) -origin.y;
		camera.sortOrder = 1526370395 * ((int) origin.z - offsetY);
	}
	
	@Override
	public void writeData(PacketBuffer buffer)
	{
		// Despite the name, this reads: same reset and wire format as readData, without the mode
		// check.
		this.segmentProgress = 0.0F;
		this.speed = 0.0F;
		this.segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 66);
		this.segments = new PiecewiseCurve[count];
		this.pauses = new float[count];
		for (int i = 0; i < count; ++i)
		{
			this.segments[i] = new PiecewiseCurve(buffer);
			this.pauses[i] = buffer.readFloat((byte) 67);
		}
		this.readExtra(buffer, count, (byte) -59);
	}
	
	@Override
	public ArrayRef getSpriteB()
	{
		Vector3 origin = this.getMeshAt(1111545071);
		return new ArrayRef(0, (int) origin.x, (int) origin.y, (int) origin.z);
	}
	
	@Override
	public void writeLegacy(PacketBuffer buffer)
	{
		this.segmentProgress = 0.0F;
		this.speed = 0.0F;
		this.segmentIndex = 0;
		// Reads the same format as writeData.
		int count = buffer.readUnsignedByte((byte) 8);
		this.segments = new PiecewiseCurve[count];
		this.pauses = new float[count];
		for (int i = 0; i < count; ++i)
		{
			this.segments[i] = new PiecewiseCurve(buffer);
			this.pauses[i] = buffer.readFloat((byte) 83);
		}
		this.readExtra(buffer, count, (byte) 68);
	}
	
	@Override
	public void writeAlt(PacketBuffer buffer)
	{
		this.segmentProgress = 0.0F;
		this.speed = 0.0F;
		this.segmentIndex = 0;
		// Reads the same format as writeData.
		int count = buffer.readUnsignedByte((byte) 16);
		this.segments = new PiecewiseCurve[count];
		this.pauses = new float[count];
		for (int i = 0; i < count; ++i)
		{
			this.segments[i] = new PiecewiseCurve(buffer);
			this.pauses[i] = buffer.readFloat((byte) 37);
		}
		this.readExtra(buffer, count, (byte) -66);
	}
	
	@Override
	public void readLegacy(PacketBuffer buffer)
	{
		this.segmentProgress = 0.0F;
		this.speed = 0.0F;
		this.segmentIndex = 0;
		// Reads the same format as writeData.
		int count = buffer.readUnsignedByte((byte) 67);
		this.segments = new PiecewiseCurve[count];
		this.pauses = new float[count];
		for (int i = 0; i < count; ++i)
		{
			this.segments[i] = new PiecewiseCurve(buffer);
			this.pauses[i] = buffer.readFloat((byte) 108);
		}
		this.readExtra(buffer, count, (byte) 65);
	}
	
	abstract void onReset();
	
	public float getSlopeValue()
	{
		// Same conversion as getSlope, without the mode parameter.
		return this.segments[1881381885 * this.segmentIndex].arcLengthToParameter(this.segmentProgress);
	}
	
	public void addSegment(PiecewiseCurve segment, int tag, float pause)
	{
		if (this.segments == null)
		{
			this.segments = new PiecewiseCurve[] {segment};
			this.pauses = new float[] {pause};
			this.segmentTags = new int[] {tag};
		}
		else
		{
			PiecewiseCurve[] newSegments = new PiecewiseCurve[1 + this.segments.length];
			float[] newPauses = new float[1 + this.segments.length];
			int[] newTags = new int[1 + this.segments.length];
			System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
			System.arraycopy(this.pauses, 0, newPauses, 0, this.segments.length);
			System.arraycopy(this.segmentTags, 0, newTags, 0, this.segments.length);
			this.segments = newSegments;
			this.pauses = newPauses;
			this.segmentTags = newTags;
			this.segments[this.segments.length - 1] = segment;
			this.pauses[this.pauses.length - 1] = pause;
			this.segmentTags[this.segmentTags.length - 1] = tag;
		}
	}
	
	// Pushes the current day number, counted from a fixed base day, onto the int stack.
	static final void pushCurrentTime(ScriptState scriptState, byte unused)
	{
		// Integer division truncates the time before the fixed offset is subtracted, and the long
		// result is narrowed to int. The stack size is updated inside the index expression, before
		// the store.
		long time = Clock.getMonotonicTimeAlt((byte) 1);
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811
				- 1] = (int) (time / 86400000L) - 11745;
	}
}
