package unnamed;

/**
 * One particle of a ParticleEmitter. It is born at a point of the emitter's triangle with a
 * direction of length 32767, a lifetime in milliseconds, a size, an ARGB colour and a speed, and
 * it lives in two places: the emitter's particle list, which updates and draws it, and one of the
 * 8192 slots of the emitter's TaskGroup, which gathers the live particles for the renderer (a slot
 * whose particle has a source). Each update moves it along its direction and ages it; when its
 * life is spent it is released: it leaves both, and goes back to the shared pool
 * (SkillTable.slots, a ring of 1024 read at SkillTable.counter and written at SkillTable.spare),
 * from which ParticleEmitter takes it again through reset.
 */
public class Particle extends LinkNode {

	/**
	 * Positions are kept with 14 fraction bits, the same scale as the speed, so slow particles
	 * still move a little on every update.
	 */
	static final int FRACTION_BITS = 14;

	/** The pool is a ring of 1024 entries; an index wraps with this mask. */
	static final int POOL_MASK = 1023;

	/** Scratch for projectPoint: screen x, screen y and depth. */
	static final float[] projected = new float[3];

	/** The emitter this particle belongs to; null once the particle is released. */
	ParticleEmitter source;
	/**
	 * The group whose slot ring this particle last joined; kept after release so release can still
	 * test the slot.
	 */
	TaskGroup group;
	/**
	 * Index into group.slots taken at reset; it holds this particle only until a newer one takes
	 * that slot.
	 */
	int slot;
	/**
	 * Position in world units with FRACTION_BITS fraction bits, like y and z.
	 */
	long x;
	long y;
	long z;
	/**
	 * Direction components, scaled so the vector has length 32767.
	 */
	int directionX;
	int directionY;
	int directionZ;
	/**
	 * Milliseconds left; at 0 or below the next update releases the particle.
	 */
	int life;
	int size;
	int colour;
	int speed;
	int height;
	int angle;
	int light;
	boolean flagA;
	boolean flagB;

	/**
	 * The size comes before the life, in the emitter's order: the definition's posX..posY is the
	 * size range and baseWidth..baseHeight the lifetime range in milliseconds (EffectDef.computeTables
	 * spreads the colour, size and speed changes over a share of baseHeight).
	 */
	Particle(ParticleEmitter emitter, int x, int y, int z, int directionX, int directionY, int directionZ, int size, int life,
			int colour, int speed, int height, int angle, int light, boolean flagA, boolean flagB) {
		this.reset(emitter, x, y, z, directionX, directionY, directionZ, size, life, colour, speed, height, angle, light, flagA,
				flagB);
	}

	/**
	 * Starts this particle again for emitter: it takes the new values, joins the emitter's list
	 * and takes the group's next slot. A live particle still in that slot, the oldest of the group,
	 * is released to make room.
	 */
	void reset(ParticleEmitter emitter, int x, int y, int z, int directionX, int directionY, int directionZ, int size, int life,
			int colour, int speed, int height, int angle, int light, boolean flagA, boolean flagB) {
		this.source = emitter;
		// The cast to long comes before the shift so large coordinates do not overflow an int: 3
		// is stored as 3 << 14 = 49152.
		this.x = (long) x << FRACTION_BITS;
		this.y = (long) y << FRACTION_BITS;
		this.z = (long) z << FRACTION_BITS;
		this.directionX = directionX;
		this.directionY = directionY;
		this.directionZ = directionZ;
		this.life = life;
		this.size = size;
		this.colour = colour;
		this.speed = speed;
		this.height = height;
		this.angle = angle;
		this.light = light;
		this.flagA = flagA;
		this.flagB = flagB;
		emitter.particles.addLast(this, 1249699657);
		this.group = emitter.group;
		// The group's next slot; slotCount wraps with SEQUENCE_MASK, so the slots form a ring and
		// a new particle lands on the oldest one.
		this.slot = this.group.slotCount;
		Particle previous = this.group.slots[this.slot];
		// The previous != this test matters when a particle is reset into its own old slot:
		// releasing it would clear the source just set and unlink it from the list it just joined.
		if (previous != null && previous != this) {
			previous.release();
		}

		this.group.slots[this.slot] = this;
		this.group.slotCount = this.group.slotCount + 1 & ClientStateMachine.SEQUENCE_MASK;
	}

	/**
	 * Ages the particle by elapsed milliseconds and moves it along its direction at its speed,
	 * which counts world units per second in 14 fraction bits. A particle whose life is spent is
	 * released and does not move.
	 */
	void update(long time, int elapsed) {
		// A released particle has a null source; it neither ages nor moves again.
		if (this.source == null) {
			return;
		}

		this.life -= elapsed;
		if (this.life <= 0) {
			this.release();
			return;
		}

		// The direction has length 32767, so this is speed * elapsed / 1000 along the unit
		// direction; the products stay well inside a long.
		long distance = (long) this.speed * elapsed;
		// For example, speed 16384 (one unit per second), elapsed 20 and directionX 32767 give
		// 327680 * 32767 / 32767000 = 327, about 0.02 units; the division truncates toward zero.
		this.x += distance * this.directionX / (32767L * 1000L);
		this.y += distance * this.directionY / (32767L * 1000L);
		this.z += distance * this.directionZ / (32767L * 1000L);
	}

	/**
	 * Puts the particle in its group's batch (TaskGroup.getPayload().connection), which
	 * TaskGroup.drawTasks empties before its emitters draw; the entity the group belongs to then
	 * hands the batch to RenderSurface.applyPayload after its model, which draws each particle
	 * with drawOn. A released particle is not added.
	 */
	void draw(TileWorld world, RenderSurface target, long time) {
		if (this.source == null) {
			return;
		}

		this.group.getPayload().connection.linkTail(this, (byte) 1);
	}

	/**
	 * Projects the particle's position on the target and draws it there as a filled circle of its
	 * colour. The size is in world units; at depth d it covers size * focal / d pixels, the focal
	 * length being the one SceneState builds the scene's projection with (client.viewportZoom << 1,
	 * as Light.projectToScreen reads it). Nothing is drawn behind the eye.
	 */
	void drawOn(RenderSurface target) {
		if (this.source == null) {
			return;
		}

		// The shifts drop the fraction bits, so the projection works in whole world units.
		target.projectPoint(this.x >> FRACTION_BITS, this.y >> FRACTION_BITS, this.z >> FRACTION_BITS, projected);
		float depth = projected[2];
		// Depth at or below zero is at or behind the eye, where the radius below would be infinite
		// or negative.
		if (depth <= 0.0F) {
			return;
		}

		int focal = -857127597 * client.viewportZoom << 1;
		// The diameter is halved to a radius: size 64, focal 512 and depth 256 give 128 pixels
		// across, so the radius is 64.
		int radius = (int) (this.size * (float) focal / depth) >> 1;
		// Distant particles still draw with a radius of at least one pixel.
		if (radius < 1) {
			radius = 1;
		}

		target.fillCircle((int) projected[0], (int) projected[1], radius, this.colour, 1627003671);
	}

	/**
	 * Takes the particle out of its emitter's list, its group's batch and its group's slot, and
	 * puts it in the shared pool unless the pool is full. Releasing a released particle does nothing.
	 */
	void release() {
		if (this.source == null) {
			return;
		}

		// Cleared first, so update, draw, drawOn and any second release return early from here on.
		this.source = null;
		this.remove((short) 0);
		this.unlinkSelf();
		// The slot is cleared only if it still holds this particle, since a newer particle may
		// have taken it.
		if (this.group.slots[this.slot] == this) {
			this.group.slots[this.slot] = null;
		}

		// The pool is created on the first release.
		if (SkillTable.slots == null) {
			SkillTable.slots = new Particle[POOL_MASK + 1];
		}

		int spare = SkillTable.spare * 652616917;
		int next = spare + 1 & POOL_MASK;
		// One entry always stays empty, so a full ring (spare just behind counter) differs from an
		// empty one (spare equal to counter); when the pool is full, the particle is simply not
		// kept.
		if (next != SkillTable.counter * 426820047) {
			SkillTable.slots[spare] = this;
			SkillTable.spare = next * 317846653;
		}
	}
}
