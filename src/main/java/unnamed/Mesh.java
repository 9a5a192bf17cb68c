/*
 * Holds a rotation as a quaternion, with x, yComponent and z as the vector part and w as the
 * scalar, and offers in-place arithmetic plus a shared static free list. The static obtain, copy,
 * create and identity methods pop an instance and overwrite it when poolSize is non-zero, and
 * otherwise allocate a new one. release, recycle and free push an instance back only while fewer
 * than poolCapacity − 1 are held. Until setPoolCapacity, resizePool or setPoolSize sets a capacity
 * above 1, nothing is ever pooled, so every obtain allocates. Composite operations such as slerp
 * and setEuler borrow a temporary from the pool and release it before returning.
 */
package unnamed;

public final class Mesh {

	public float x;
	public float yComponent;
	/**
	 * Count of instances currently in pool; entries at indices below this are available.
	 */
	static int poolSize;
	static Mesh[] pool = new Mesh[0];
	public float z;
	/**
	 * Starts at 0, so with the empty array nothing can be released into the pool until a capacity
	 * is set.
	 */
	static int poolCapacity;
	public float w;

	static {
		new Mesh();
	}

	/**
	 * A new instance starts as the identity (0,0,0,1).
	 */
	public Mesh() {
		setIdentity();
	}

	public final void slerpFrom(Mesh target, float t) {
		// A negative dot product means the two quaternions are more than half a turn apart in 4D.
		// Negating this one picks the equivalent rotation on the near side, so the blend takes the
		// shorter path.
		if (dot(target) < 0.0F) {
			negateAll();
		}

		// The result is normalize((1−t)·this + t·target): t = 0 yields this normalized, and t = 1
		// yields target normalized.
		scale(1.0F - t);
		Mesh scaled = scaledCopy(target, t);
		add(scaled);
		// The temporary from scaledCopy is only read by add, so it can be returned to the pool
		// before normalize.
		scaled.release();
		normalize();
	}

	static Mesh obtainComponents(float x, float y, float z, float w) {
		synchronized (pool) {
			// An empty pool allocates; otherwise the top entry is popped and overwritten. The
			// instance handed out must not still be in use elsewhere.
			if (poolSize == 0) {
				return new Mesh(x, y, z, w);
			}

			pool[--poolSize].setComponents(x, y, z, w);
			return pool[poolSize];
		}
	}

	/**
	 * Replaces the pool array and drops every pooled instance, so later obtains allocate until
	 * releases refill it.
	 */
	public static void setPoolCapacity(int capacity) {
		poolCapacity = capacity;
		pool = new Mesh[capacity];
		poolSize = 0;
	}

	// Returns this instance to the pool while there is room left
	public void release() {
		synchronized (pool) {
			// The strict test against capacity − 1 leaves the last slot unused: with capacity 4,
			// at most 3 instances are held, and further releases are ignored.
			if (poolSize < -1 + poolCapacity) {
				pool[poolSize++] = this;
			}

		}
	}

	public static Mesh obtainCopy(Mesh source) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(source);
			}

			pool[--poolSize].setFrom(source);
			return pool[poolSize];
		}
	}

	/**
	 * The copy comes from the pool, so the caller owns it and can release it.
	 */
	static final Mesh scaledCopy(Mesh source, float factor) {
		Mesh copy = obtainCopyFast(source);
		copy.scale(factor);
		return copy;
	}

	public Mesh(Mesh source) {
		setFrom(source);
	}

	public Mesh(float yaw, float pitch, float roll) {
		setEuler(yaw, pitch, roll);
	}

	public void readFields(PacketBuffer buffer) {
		this.x = buffer.readFloat2((byte) 94);
		this.yComponent = buffer.readFloat2((byte) 121);
		this.z = buffer.readFloat2((byte) 53);
		this.w = buffer.readFloat2((byte) 103);
	}

	void setComponents(float x, float y, float z, float w) {
		this.x = x;
		this.yComponent = y;
		this.z = z;
		this.w = w;
	}

	public void setFrom(Mesh other) {
		this.x = other.x;
		this.yComponent = other.yComponent;
		this.z = other.z;
		this.w = other.w;
	}

	public void setFromVectorAngle(Vector3 axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	/**
	 * Conjugation equals the inverse only for unit length; the result is a pooled copy, so the
	 * source is left unchanged.
	 */
	public static final Mesh getInverse(Mesh source) {
		Mesh inverse = obtainCopyFast(source);
		inverse.conjugate();
		return inverse;
	}

	public String describe() {
		return this.x + "," + this.yComponent + "," + this.z + "," + this.w;
	}

	public static Mesh obtainCopyFast(Mesh source) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(source);
			}

			pool[--poolSize].setFrom(source);
			return pool[poolSize];
		}
	}

	final void negateAll() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
		this.w = -this.w;
	}

	public Vector3 toAxisAngle() {
		// Clamping w into [−1, 1] keeps Math.acos from returning NaN when rounding pushes w
		// slightly out of range. This changes this instance's w.
		if (this.w > 1.0F) {
			this.w = 1.0F;
		} else if (this.w < -1.0F) {
			this.w = -1.0F;
		}

		// The angle is 2·acos(w): w = 1 gives 0, and w = 0 gives π.
		float angle = (float) (2.0D * Math.acos(this.w));
		if (angle == 0.0F) {
			return new Vector3(0.0F, 0.0F, 0.0F);
		} else {
			Vector3 axis = new Vector3(this.x, this.yComponent, this.z);
			// The returned vector is the axis scaled by the angle. When the vector part is all
			// zero it is returned as (0,0,0) without normalize, which would divide by zero.
			if (this.x != 0.0F || this.yComponent != 0.0F || this.z != 0.0F) {
				axis.normalize();
				axis.scale(angle);
			}

			return axis;
		}
	}

	public static final Mesh getConjugate(Mesh source) {
		Mesh conjugate = obtainCopyFast(source);
		conjugate.conjugate();
		return conjugate;
	}

	public static Mesh create() {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh();
			}

			pool[--poolSize].setIdentity();
			return pool[poolSize];
		}
	}

	final void add(Mesh other) {
		this.x += other.x;
		this.yComponent += other.yComponent;
		this.z += other.z;
		this.w += other.w;
	}

	final float dot(Mesh other) {
		return this.x * other.x + this.yComponent * other.yComponent + this.z * other.z + this.w * other.w;
	}

	static final float dotStatic(Mesh first, Mesh second) {
		return first.dot(second);
	}

	static final float length(Mesh quat) {
		return (float) Math.sqrt(dotStatic(quat, quat));
	}

	public final void multiply(Mesh other) {
		// Sets this to other × this, with other on the left: for example, x = ow·x + ox·w + oy·z −
		// y·oz. All four arguments are evaluated from the old components before setComponents
		// writes any of them, so the in-place update does not read half-updated values.
		this.setComponents(other.w * this.x + other.x * this.w + other.yComponent * this.z - this.yComponent * other.z, other.w * this.yComponent - this.z * other.x + this.w * other.yComponent + other.z * this.x, other.w * this.z + other.x * this.yComponent - other.yComponent * this.x + other.z * this.w, this.w * other.w - other.x * this.x - other.yComponent * this.yComponent - other.z * this.z);
	}

	static final Mesh multiplyPooled(Mesh left, Mesh right) {
		// The product is built in a pooled copy of left, so left is left unchanged, and the caller
		// owns the result.
		Mesh product = obtainCopyFast(left);
		product.multiply(right);
		return product;
	}

	final void scale(float factor) {
		this.x *= factor;
		this.yComponent *= factor;
		this.z *= factor;
		this.w *= factor;
	}

	final void setIdentity() {
		this.z = 0.0F;
		this.yComponent = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	public final void slerp(Mesh target, float t) {
		// Follows the same steps as slerpFrom: align the sign, blend (1−t)·this + t·target, and
		// normalize.
		if (dot(target) < 0.0F) {
			negateAll();
		}

		scale(1.0F - t);
		Mesh scaled = scaledCopy(target, t);
		add(scaled);
		scaled.release();
		normalize();
	}

	final void multiplyScalar(float factor) {
		this.x *= factor;
		this.yComponent *= factor;
		this.z *= factor;
		this.w *= factor;
	}

	@Override
	public String toString() {
		return this.x + "," + this.yComponent + "," + this.z + "," + this.w;
	}

	public Mesh(float x, float y, float z, float w) {
		setComponents(x, y, z, w);
	}

	public String describeA() {
		return this.x + "," + this.yComponent + "," + this.z + "," + this.w;
	}

	public String describeB() {
		return this.x + "," + this.yComponent + "," + this.z + "," + this.w;
	}

	public void setEuler(float yaw, float pitch, float roll) {
		// Builds the yaw rotation about Y, then left-multiplies pitch about X and then roll about
		// Z, giving roll × pitch × yaw. One pooled temporary is reused for both steps and released
		// at the end.
		this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
		Mesh step = obtainIdentityB();
		step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
		this.multiply(step);
		step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
		this.multiply(step);
		step.release();
	}

	public static Mesh identity() {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh();
			}

			pool[--poolSize].setIdentity();
			return pool[poolSize];
		}
	}

	/**
	 * Like setPoolCapacity, this discards all pooled instances and sets poolSize to 0.
	 */
	public static void resizePool(int capacity) {
		poolCapacity = capacity;
		pool = new Mesh[poolCapacity];
		poolSize = 0;
	}

	public static void setPoolSize(int capacity) {
		poolCapacity = capacity;
		pool = new Mesh[poolCapacity];
		poolSize = 0;
	}

	public void recycle() {
		synchronized (pool) {
			if (poolSize < -1 + poolCapacity) {
				pool[poolSize++] = this;
			}

		}
	}

	public void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		// Uses the half-angle form: vector part = sin(angle/2)·axis and w = cos(angle/2). The
		// result has unit length only if the axis does; for example, axis (1,0,0) with angle π
		// gives (1,0,0,0).
		float sin = (float) Math.sin(0.5F * angle);
		float cos = (float) Math.cos(angle * 0.5F);
		this.x = sin * axisX;
		this.yComponent = sin * axisY;
		this.z = axisZ * sin;
		this.w = cos;
	}

	static Mesh obtain(float x, float y, float z, float w) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(x, y, z, w);
			}

			pool[--poolSize].setComponents(x, y, z, w);
			return pool[poolSize];
		}
	}

	public String describeC() {
		return this.x + "," + this.yComponent + "," + this.z + "," + this.w;
	}

	public final void multiplyInPlace(Mesh other) {
		this.setComponents(other.w * this.x + other.x * this.w + other.yComponent * this.z - this.yComponent * other.z, other.w * this.yComponent - this.z * other.x + this.w * other.yComponent + other.z * this.x, other.w * this.z + other.x * this.yComponent - other.yComponent * this.x + other.z * this.w, this.w * other.w - other.x * this.x - other.yComponent * this.yComponent - other.z * this.z);
	}

	public static Mesh copyOf(Mesh source) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(source);
			}

			pool[--poolSize].setFrom(source);
			return pool[poolSize];
		}
	}

	public static Mesh obtainCopyC(Mesh source) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(source);
			}

			pool[--poolSize].setFrom(source);
			return pool[poolSize];
		}
	}

	public final void conjugate() {
		// Negates only the vector part, leaving w, which reverses the rotation of a unit
		// quaternion.
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
	}

	public void free() {
		synchronized (pool) {
			if (poolSize < -1 + poolCapacity) {
				pool[poolSize++] = this;
			}

		}
	}

	public final void negateXyz() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
	}

	void setRaw(float x, float y, float z, float w) {
		this.x = x;
		this.yComponent = y;
		this.z = z;
		this.w = w;
	}

	public void copyFrom(Mesh other) {
		this.x = other.x;
		this.yComponent = other.yComponent;
		this.z = other.z;
		this.w = other.w;
	}

	public void setRotation(float axisX, float axisY, float axisZ, float angle) {
		float sin = (float) Math.sin(angle * 0.5F);
		float cos = (float) Math.cos(angle * 0.5F);
		this.x = axisX * sin;
		this.yComponent = sin * axisY;
		this.z = sin * axisZ;
		this.w = cos;
	}

	public void setEulerB(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
		Mesh step = obtainIdentityB();
		step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
		this.multiply(step);
		step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
		this.multiply(step);
		step.release();
	}

	final void resetIdentityA() {
		this.z = 0.0F;
		this.yComponent = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	final void resetIdentityB() {
		this.z = 0.0F;
		this.yComponent = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	final void resetIdentityC() {
		this.z = 0.0F;
		this.yComponent = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	final void negateAllA() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
		this.w = -this.w;
	}

	final void negateAllB() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
		this.w = -this.w;
	}

	final void negateAllC() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
		this.w = -this.w;
	}

	public final void normalize() {
		// The inverse length multiplies each component, so (0,0,0,2) becomes (0,0,0,1). A zero
		// quaternion gives an infinite factor and NaN components.
		float inverseLength = 1.0F / length(this);
		this.x *= inverseLength;
		this.yComponent *= inverseLength;
		this.z *= inverseLength;
		this.w *= inverseLength;
	}

	static final float dotStaticB(Mesh first, Mesh second) {
		return first.dot(second);
	}

	public final void invert() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
	}

	public static Mesh obtainCopyD(Mesh source) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh(source);
			}

			pool[--poolSize].setFrom(source);
			return pool[poolSize];
		}
	}

	public static final Mesh inverse(Mesh source) {
		Mesh inverse = obtainCopyFast(source);
		inverse.conjugate();
		return inverse;
	}

	public static final Mesh inverseCopy(Mesh source) {
		Mesh inverse = obtainCopyFast(source);
		inverse.conjugate();
		return inverse;
	}

	public void readFieldsB(PacketBuffer buffer) {
		this.x = buffer.readFloat2((byte) 82);
		this.yComponent = buffer.readFloat2((byte) 118);
		this.z = buffer.readFloat2((byte) 112);
		this.w = buffer.readFloat2((byte) 75);
	}

	public static final Mesh getInverseC(Mesh source) {
		Mesh inverse = obtainCopyFast(source);
		inverse.conjugate();
		return inverse;
	}

	public final void normalizeB() {
		float inverseLength = 1.0F / length(this);
		this.x *= inverseLength;
		this.yComponent *= inverseLength;
		this.z *= inverseLength;
		this.w *= inverseLength;
	}

	final float dotB(Mesh other) {
		return this.x * other.x + this.yComponent * other.yComponent + this.z * other.z + this.w * other.w;
	}

	final float dotC(Mesh other) {
		return this.x * other.x + this.yComponent * other.yComponent + this.z * other.z + this.w * other.w;
	}

	public final void conjugateC() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
	}

	final float dotD(Mesh other) {
		return this.x * other.x + this.yComponent * other.yComponent + this.z * other.z + this.w * other.w;
	}

	public static Mesh obtainIdentityB() {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Mesh();
			}

			pool[--poolSize].setIdentity();
			return pool[poolSize];
		}
	}

	final float dotE(Mesh other) {
		return this.x * other.x + this.yComponent * other.yComponent + this.z * other.z + this.w * other.w;
	}

	static final float dotStaticC(Mesh first, Mesh second) {
		return first.dot(second);
	}

	public final void multiplyB(Mesh other) {
		this.setComponents(other.w * this.x + other.x * this.w + other.yComponent * this.z - this.yComponent * other.z, other.w * this.yComponent - this.z * other.x + this.w * other.yComponent + other.z * this.x, other.w * this.z + other.x * this.yComponent - other.yComponent * this.x + other.z * this.w, this.w * other.w - other.x * this.x - other.yComponent * this.yComponent - other.z * this.z);
	}

	static final Mesh product(Mesh left, Mesh right) {
		Mesh product = obtainCopyFast(left);
		product.multiply(right);
		return product;
	}

	final void scaleB(float factor) {
		this.x *= factor;
		this.yComponent *= factor;
		this.z *= factor;
		this.w *= factor;
	}

	final void scaleC(float factor) {
		this.x *= factor;
		this.yComponent *= factor;
		this.z *= factor;
		this.w *= factor;
	}

	public final void conjugateD() {
		this.x = -this.x;
		this.yComponent = -this.yComponent;
		this.z = -this.z;
	}

	static final Mesh scaledCopyB(Mesh source, float factor) {
		Mesh copy = obtainCopyFast(source);
		copy.scale(factor);
		return copy;
	}

	public void setFromAxisAngleC(float axisX, float axisY, float axisZ, float angle) {
		float sin = (float) Math.sin(angle * 0.5F);
		float cos = (float) Math.cos(angle * 0.5F);
		this.x = axisX * sin;
		this.yComponent = sin * axisY;
		this.z = sin * axisZ;
		this.w = cos;
	}

	public Vector3 toAxisAngleAlt() {
		if (this.w > 1.0F) {
			this.w = 1.0F;
		} else if (this.w < -1.0F) {
			this.w = -1.0F;
		}

		// The same clamp-then-acos path as toAxisAngle: w is clamped in place, and a zero angle
		// returns a zero vector.
		float angle = (float) (2.0D * Math.acos(this.w));
		if (angle == 0.0F) {
			return new Vector3(0.0F, 0.0F, 0.0F);
		} else {
			Vector3 axis = new Vector3(this.x, this.yComponent, this.z);
			if (this.x != 0.0F || this.yComponent != 0.0F || this.z != 0.0F) {
				axis.normalize();
				axis.scale(angle);
			}

			return axis;
		}
	}
}
