/*
 * Mutable three-component float vector with in-place arithmetic, matrix transforms, a rotation
 * through four-component Mesh values and packet decoding, backed by a static stack of spare
 * instances. Static helpers such as sum, cross or quotient take a copy of their first argument
 * from obtainCopy and then run the matching in-place method on it, so neither input changes. The
 * obtain-style factories pop a spare vector when one is available and otherwise allocate, and
 * release pushes one back; both lock on the pool array. A released vector may later be handed to
 * another caller, so it must not be used after release. Several groups of methods run identical
 * arithmetic under different names, such as add, plusAssign and increment.
 */
package unnamed;
public class Vector3 {
   
	/**
	 * Components are public and most instance methods overwrite them in place, so any holder of a
	 * reference sees those changes.
	 */
	public float x;
	public float y;
	public float z;
	
	 /**
	  * Leaves every component at 0.0F through Java field defaults.
	  */
	 public Vector3() {  }
	
	  public Vector3(Vector3 other) {
		  x = other.x;
	      y = other.y;
	      z = other.z;
	   }
	 
	 /**
	  * Consumes three floats from the buffer in x, y, z order; the buffer-reading factories fall
	  * back to this constructor when the pool is empty.
	  */
	 Vector3(PacketBuffer buffer) {
	        x = buffer.readFloat((byte) 91);
	        y = buffer.readFloat((byte) 110);
	        z = buffer.readFloat((byte) 115);
	    }
	 
	 /**
	  * Overwrites all three components with the next three floats from the buffer, in x, y, z
	  * order.
	  */
	 public void readFloats(PacketBuffer buffer) {
	        x = buffer.readFloat((byte) 76);
	        y = buffer.readFloat((byte) 115);
	        z = buffer.readFloat((byte) 30);
	    }
	 
	  /**
	   * The buffer-reading factories use this to refill a recycled vector, so it must consume the
	   * same three floats as the buffer constructor.
	   */
	  public void readVector(PacketBuffer buffer) {
	        x = buffer.readFloat((byte) 65);
	        y = buffer.readFloat((byte) 82);
	        z = buffer.readFloat((byte) 51);
	    }
	  
	   /**
	    * The zeroing factories call this on recycled vectors, which would otherwise keep whatever
	    * values they held when released.
	    */
	   public final void setZero() {
	        z = 0.0F;
	        y = 0.0F;
	        x = 0.0F;
	    }
	   
	   /**
	    * Flips only components strictly below zero: (-2, 3, -0.5) becomes (2, 3, 0.5), while -0.0F
	    * and NaN fail the test and stay as they are.
	    */
	   public final void absolute() {
        if(x < 0.0F) {
            x *= -1F;
        }
        if(y < 0.0F) {
            y *= -1F;
        }
        if(z < 0.0F) {
            z *= -1F;
        }
    }
	   
	 /**
	  * Squares are summed in float, rooted in double and cast back: (3, 4, 0) gives 25 and then
	  * 5.0F. Very large components can overflow the float sum to Infinity before the root.
	  */
	 public final float magnitude() {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }
	 
	  /**
	   * Joins the components with Float.toString formatting, so (1, 2.5, 0) prints as "1.0, 2.5,
	   * 0.0".
	   */
	  public String describe() {
	        return x + ", " + y + ", " + z;
	    }
	  
	  public String toText() {
	        return x + ", " + y + ", " + z;
	    }
	  
	  public String toLabel() {
	        return x + ", " + y + ", " + z;
	    }
	  
	  public String format() {
	        return x + ", " + y + ", " + z;
	    }
	  
	  @Override
	  public String toString() {
	        return x + ", " + y + ", " + z;
	    }
	  
	  /**
	   * The static dot helpers delegate here; (1, 2, 3) with (4, 5, 6) gives 4 + 10 + 18 = 32.
	   */
	  public final float dotProduct(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }
	  
	  public final float lengthValue() {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }
	  
	   public final float length() {
	        return (float) Math.sqrt((x * x + y * y + z * z));
	    }

	    /**
	     * In-place this minus vector2; difference and the static subtract helpers run this on a
	     * pooled copy.
	     */
	    public final void subtract(Vector3 vector2) {
	        x -= vector2.x;
	        y -= vector2.y;
	        z -= vector2.z;
	    }
	    
	    /**
	     * Component-wise division on a copy of a: (6, 8, 9) and (2, 4, 3) give (3, 2, 3). A zero
	     * component in b yields Infinity or NaN in that slot.
	     */
	    public static final Vector3 quotient(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.divideComponents(b);
	        return result;
	    }

	    /**
	     * Returns a minus b in a fresh or recycled vector, so callers may release it when done.
	     */
	    public static final Vector3 difference(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.subtract(b);
	        return result;
	    }

	    public static final Vector3 subtract(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.subtract(b);
	        return result;
	    }

	    public static final Vector3 subtracted(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.subtract(b);
	        return result;
	    }

	    public final float dot(Vector3 vector) {
	        return x * vector.x + y * vector.y + z * vector.z;
	    }

	    public static final float dotValue(Vector3 a, Vector3 b) {
	        return a.dotProduct(b);
	    }
	    
	    public final float dotOther(Vector3 vector2) {
	        return x * vector2.x + y * vector2.y + z * vector2.z;
	    }
	    
	    // Pool of reusable vectors shared by the obtain methods
	    static int poolCapacity;
	    /**
	     * Used as a stack: slots below poolSize hold spare vectors, and the obtain-style methods
	     * and release all synchronize on this array object.
	     */
	    static Vector3 pool[];
	    /**
	     * Count of spare vectors and the index of the next free slot; obtain-style methods
	     * decrement it, release increments it.
	     */
	    static int poolSize = 0;
	    
	    static {
	        new Vector3(0.0F, 0.0F, 0.0F);
	        // An empty array makes every obtain allocate until a capacity is set, and release
	        // stores nothing because 0 < -1 fails.
	        pool = new Vector3[0];
	    }
	    
	    /**
	     * Replacing the array discards any spare vectors. Release stores only while poolSize <
	     * capacity - 1, so a capacity of 4 keeps at most 3 vectors.
	     */
	    public static void setPoolCapacity(int capacity) {
	        poolCapacity = capacity;
	        pool = new Vector3[capacity];
	        poolSize = 0;
	    }
	    
	    /**
	     * Has the same effect as setPoolCapacity.
	     */
	    public static void initPool(int capacity) {
	        poolCapacity = capacity;
	        pool = new Vector3[capacity];
	        poolSize = 0;
	    }
	    
	    /**
	     * With poolSize 2, the size drops to 1 and pool[1] is reset and returned; its slot now
	     * lies above poolSize, so the next release overwrites it.
	     */
	    public static Vector3 obtain(float x, float y, float z) {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3(x, y, z);
	            }
	            pool[--poolSize].set(x, y, z);
	            return pool[poolSize];
	        }
	    }

	    /**
	     * A release is dropped silently once the stack holds capacity - 1 vectors. Releasing the
	     * same vector twice stores it in two slots, so two later obtains would return the same
	     * object.
	     */
	    public void release() {
	        synchronized (pool) {
	            if (poolSize < poolCapacity - 1) {
	                pool[poolSize++] = this;
	            }
	            return;
	        }
	    }
	    
	    /**
	     * Pops a spare vector and sets it, or allocates when none is left, exactly as
	     * obtain(float, float, float) does.
	     */
	    public static Vector3 create(float x, float y, float z) {
			synchronized (pool) {
				if (poolSize == 0) {
					return new Vector3(x, y, z);
				} else {
					pool[--poolSize].set(x, y, z);
					return pool[poolSize];
				}
			}
		}
	    
	    /**
	     * Either branch consumes exactly three floats from the packet: readVector on a recycled
	     * vector, or the buffer constructor on a new one.
	     */
	    public static Vector3 obtainFromBuffer(PacketBuffer packet) {
		    synchronized (pool) {
			    if (poolSize == 0) return new Vector3(packet);
			    pool[--poolSize].readVector(packet);
			    return pool[poolSize];
		    }
	    }
	    
	    /**
	     * A recycled vector must be cleared with setZero to match the all-zero result a new vector
	     * gets from field defaults.
	     */
	    public static Vector3 obtainZero() {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3();
	            }
	            pool[--poolSize].setZero();
	            return pool[poolSize];
	        }
	    }
	    
	    /**
	     * Every static binary helper starts here, so each of their results may come from the pool
	     * and can be released.
	     */
	    public static Vector3 obtainCopy(Vector3 other) {
		    synchronized (pool) {
			    if (poolSize == 0) return new Vector3(other);
			    pool[--poolSize].copyFrom(other);
			    return pool[poolSize];
		    }
	    }
	    
	    /**
	     * Goes through set so a recycled vector is overwritten as one unit.
	     */
	    public void copyFrom(Vector3 other) {
	        set(other.x, other.y, other.z);
	    }

	    /**
	     * Same pop-or-allocate copy as obtainCopy.
	     */
	    public static Vector3 copyOf(Vector3 other) {
		    synchronized (pool) {
			    if (poolSize == 0) return new Vector3(other);
			    pool[--poolSize].copyFrom(other);
			    return pool[poolSize];
		    }
	    }
	    
	    /**
	     * Gives the same all-zero result as obtainZero.
	     */
	    public static Vector3 create() {
		    synchronized (pool) {
			    if (poolSize == 0) return new Vector3();
			    pool[--poolSize].setZero();
			    return pool[poolSize];
		    }
	    }
	    
	    /**
	     * Same pooled buffer read as obtainFromBuffer.
	     */
	    public static Vector3 obtainRead(PacketBuffer data) {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3(data);
	            }
	            pool[--poolSize].readVector(data);
	            return pool[poolSize];
	        }
	    }
	    
	    /**
	     * Gives the same all-zero result as obtainZero.
	     */
	    public static Vector3 obtain() {
		    synchronized (pool) {
			    if (poolSize == 0) return new Vector3();
			    pool[--poolSize].setZero();
			    return pool[poolSize];
		    }
	    }
	    
	    /**
	     * Same pooled copy as obtainCopy.
	     */
	    public static Vector3 copy(Vector3 other) {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3(other);
	            }
	            pool[--poolSize].copyFrom(other);
	            return pool[poolSize];
	        }
	    }
	    
	    /**
	     * Same pooled construction as obtain(float, float, float).
	     */
	    public static Vector3 of(float x, float y, float z) {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3(x, y, z);
	            }
	            pool[--poolSize].set(x, y, z);
	            return pool[poolSize];
	        }
	    }
	    
	    /**
	     * Gives the same all-zero result as obtainZero.
	     */
	    public static Vector3 obtainOrigin() {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3();
	            }
	            pool[--poolSize].setZero();
	            return pool[poolSize];
	        }
	    }
	    
	    /**
	     * Java evaluates all three arguments before the body runs, which lets the cross methods
	     * pass expressions that read this vector's old components.
	     */
	    public void set(float x, float y, float z) {
	        this.x = x;
	        this.y = y;
	        this.z = z;
	    }
	    
	    /**
	     * Same pooled construction as obtain(float, float, float).
	     */
	    public static Vector3 obtainFrom(float x, float y, float z) {
	        synchronized (pool) {
	            if (poolSize == 0) {
	                return new Vector3(x, y, z);
	            }
	            pool[--poolSize].set(x, y, z);
	            return pool[poolSize];
	        }
	    }

	    /**
	     * Adds other times scalar: this (1, 1, 1), other (2, 0, -1) and scalar 3 give (7, 1, -2).
	     */
	    public final void accumulateScaled(Vector3 other, float scalar) {
		    this.x += other.x * scalar;
		    this.y += other.y * scalar;
		    this.z += other.z * scalar;
	    }
	  
	    public final void addScaled(Vector3 vector2, float f) {
	        this.x += vector2.x * f;
	        this.y += vector2.y * f;
	        this.z += vector2.z * f;
	    }
	    
	     /**
	      * Same effect as setZero.
	      */
	     public final void resetToZero() {
	        z = 0.0F;
	        y = 0.0F;
	        x = 0.0F;
	    }
	     
	      /**
	       * Scales this by 1 - time, then adds a scaled copy of vector: from (0, 0, 0) towards
	       * (10, 0, 0) with time 0.25 gives (2.5, 0, 0).
	       */
	      public final void interpolate(Vector3 vector, float time) {
	       this.scale(1 - time);
	   	   this.add(scaled(vector, time));	
	   }
	   
	   /**
	    * Same arithmetic as interpolate.
	    */
	   public final void blend(Vector3 other, float t) {
	        this.scale(1.0F - t);
	     this.add(scaled(other, t));
	   }

	   /**
	    * Copies other through the pool before scaling, so other stays unchanged.
	    */
	   public static final Vector3 scaled(Vector3 other, float scalar) {
		    Vector3 result = obtainCopy(other);
		    result.scale(scalar);
		    return result;
	    }

	    public final void scaleBy(float scalar) {
		    this.x *= scalar;
		    this.y *= scalar;
		    this.z *= scalar;
	    }
	 
	    /**
	     * Uniform in-place scale; multiply(Vector3, float) and scaled run it on a copy.
	     */
	    public final void scale(float scalar) {
	        this.x *= scalar;
	        this.y *= scalar;
	        this.z *= scalar;
	    }
	    
	    /**
	     * Compares exactly with ==, so 0.0F equals -0.0F, NaN never matches, and values that
	     * differ by rounding count as unequal.
	     */
	    public boolean isEqualTo(Vector3 vector2) {
	        if (x == vector2.x && y == vector2.y && z == vector2.z) {
	            return true;
	        }
	        return false;
	    }
	   
	    /**
	     * Applies only the upper 3x3 block, with no m03 to m23 column. x and y are saved because
	     * later rows still need their old values; z is read by each row before its own assignment,
	     * so it needs no copy.
	     */
	    public final void transformRotation(Matrix42 matrix) {
	        float orig_x = x;
	        float orig_y = y;
	        x = matrix.m00 * orig_x + matrix.m01 * orig_y + matrix.m02 * z;
	        y = matrix.m10 * orig_x + matrix.m11 * orig_y + matrix.m12 * z;
	        z = matrix.m20 * orig_x + matrix.m21 * orig_y + matrix.m22 * z;
	    }
	    
	    /**
	     * Overwrites the components with the next three floats from the packet, in x, y, z order.
	     */
	    public void readFromBuffer(PacketBuffer packet) {
	        x = packet.readFloat((byte) 97);
	        y = packet.readFloat((byte) 89);
	        z = packet.readFloat((byte) 65);
	    }
	    
	    /**
	     * Adds the m03, m13, m23 column as a translation: an identity block with m03 = 5 maps (1,
	     * 2, 3) to (6, 2, 3).
	     */
	    public final void transform(Matrix42 matrix) {
	        float tempX = x;
	        float tempY = y;
	        x = matrix.m00 * tempX + matrix.m01 * tempY + matrix.m02 * z + matrix.m03;
	        y = matrix.m10 * tempX + matrix.m11 * tempY + matrix.m12 * z + matrix.m13;
	        z = matrix.m20 * tempX + matrix.m21 * tempY + matrix.m22 * z + matrix.m23;
	    }
	    
	    /**
	     * (0, 3, 4) has length 5, giving (0, 0.6, 0.8). A zero vector gives 1 / 0 = Infinity, and
	     * 0 * Infinity makes every component NaN.
	     */
	    public final void normalize() {
	        float inverseLength = 1.0F / length();
	        x *= inverseLength;
	        y *= inverseLength;
	        z *= inverseLength;
	    }

	    /**
	     * Same in-place addition as add.
	     */
	    public final void plusAssign(Vector3 other) {
		    this.x += other.x;
		    this.y += other.y;
		    this.z += other.z;
	    }

	    /**
	     * Same in-place addition as add.
	     */
	    public final void increment(Vector3 other) {
		    this.x += other.x;
		    this.y += other.y;
		    this.z += other.z;
	    }

	    /**
	     * In-place addition; the sum, plus, sumOf and added helpers run it on a pooled copy.
	     */
	    public final void add(Vector3 vector2) {
	        x += vector2.x;
	        y += vector2.y;
	        z += vector2.z;
	    }
	    
	    /**
	     * Same 3x3-only product as transformRotation, with x and y saved for the later rows.
	     */
	    public final void transformLinear(Matrix42 matrix) {
	        float x_ = x;
	        float y_ = y;
	        x = matrix.m00 * x_ + matrix.m01 * y_ + matrix.m02 * z;
	        y = matrix.m10 * x_ + matrix.m11 * y_ + matrix.m12 * z;
	        z = matrix.m20 * x_ + matrix.m21 * y_ + matrix.m22 * z;
	    }

	    /**
	     * Same in-place subtraction as subtract(Vector3).
	     */
	    public final void deduct(Vector3 other) {
		    this.x -= other.x;
		    this.y -= other.y;
		    this.z -= other.z;
	    }

	    /**
	     * Same in-place subtraction as subtract(Vector3).
	     */
	    public final void minus(Vector3 other) {
		    this.x -= other.x;
		    this.y -= other.y;
		    this.z -= other.z;
	    }
	    
	    /**
	     * Flips each sign, so 0.0F becomes -0.0F and NaN stays NaN.
	     */
	    public final void negate() {
	        x = -x;
	        y = -y;
	        z = -z;
	    }
	    
	    /**
	     * Same exact comparison as isEqualTo.
	     */
	    public boolean equalTo(Vector3 other) {
		    if (x == other.x && y == other.y && z == other.z)
			    return true;
		    return false;
	    }
	    
	    /**
	     * Same effect as setZero.
	     */
	    public final void clearAll() {
	        z = 0.0F;
	        y = 0.0F;
	        x = 0.0F;
	    }

	    /**
	     * Same effect as setZero, assigned in x, y, z order.
	     */
	    public final void reset() {
		    this.x = 0.0F;
		    this.y = 0.0F;
		    this.z = 0.0F;
	    }

	    /**
	     * Component-wise product on a copy of a: (1, 2, 3) and (4, 5, 6) give (4, 10, 18).
	     */
	    public static final Vector3 multiplied(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.multiplyComponents(b);
	        return result;
	    }

	    /**
	     * Same component-wise product on a pooled copy as multiplied.
	     */
	    public static final Vector3 multiply(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.multiplyComponents(b);
		    return result;
	    }

	    /**
	     * Same component-wise product on a pooled copy as multiplied.
	     */
	    public static final Vector3 product(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.multiplyComponents(b);
		    return result;
	    }

	    /**
	     * Same component-wise product on a pooled copy as multiplied.
	     */
	    public static final Vector3 componentOf(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.multiplyComponents(b);
		    return result;
	    }

	     /**
	      * Same sum of products as dotProduct.
	      */
	     public final float innerProduct(Vector3 other) {
	        return x * other.x + y * other.y + z * other.z;
	    }
	    
	    /**
	     * Same sum of products as dotProduct.
	     */
	    public final float scalarProduct(Vector3 other) {
	        return x * other.x + y * other.y + z * other.z;
	    }

	    /**
	     * Delegates to dotProduct, as do the other static dot helpers.
	     */
	    public static final float dotThird(Vector3 a, Vector3 b) {
	        return a.dotProduct(b);
	    }

	    public static final float dot(Vector3 a, Vector3 b) {
	        return a.dotProduct(b);
	    }

	    public static final float dotOf(Vector3 a, Vector3 b) {
		    return a.dotProduct(b);
	    }

	    public static final float dotFourth(Vector3 a, Vector3 b) {
	        return a.dotProduct(b);
	    }

	    public static final float dotFifth(Vector3 a, Vector3 b) {
	        return a.dotProduct(b);
	    }
	    
	  /**
	   * Dividing by 0.0F turns nonzero components into signed Infinity and zero components into
	   * NaN.
	   */
	  public final void divide(float f) {
		    this.x /= f;
		    this.y /= f;
		    this.z /= f;
	    }
	  
	  /**
	   * Same scalar division as divide.
	   */
	  public final void divideByScalar(float vector2) {
	        x /= vector2;
	        y /= vector2;
	        z /= vector2;
	    }
	  
	 /**
	  * Same scalar division as divide.
	  */
	 public final void divideScalar(float other) {
	        x /= other;
	        y /= other;
	        z /= other;
	    }
	   
	   /**
	    * Package-private, like the other component-wise divide methods; a zero in other gives
	    * Infinity or NaN in that slot.
	    */
	   final void divideByComponents(Vector3 other) {
	        x /= other.x;
	        y /= other.y;
	        z /= other.z;
	    }

	    /**
	     * The quotient-style static helpers run this on a pooled copy of their first argument.
	     */
	    final void divideComponents(Vector3 other) {
		    this.x /= other.x;
		    this.y /= other.y;
		    this.z /= other.z;
	    }

	    /**
	     * Same component-wise division as divideComponents.
	     */
	    final void divideInto(Vector3 other) {
		    this.x /= other.x;
		    this.y /= other.y;
		    this.z /= other.z;
	    }

	    /**
	     * Same component-wise division as divideComponents.
	     */
	    final void divideFrom(Vector3 other) {
		    this.x /= other.x;
		    this.y /= other.y;
		    this.z /= other.z;
	    }

	    /**
	     * The pool methods use this constructor whenever the stack is empty.
	     */
	    public Vector3(float x, float y, float z) {
	        this.x = x;
	        this.y = y;
	        this.z = z;
	    }

	    /**
	     * Same as quotient: pooled copy of a, then component-wise division by b.
	     */
	    public static final Vector3 divideCopy(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.divideComponents(b);
		    return result;
	    }
	     
	     /**
	      * Same as quotient.
	      */
	     public static final Vector3 quotientOf(Vector3 a, Vector3 b) {
		     Vector3 result = obtainCopy(a);
		     result.divideComponents(b);
		     return result;
	     }

	    /**
	     * Same as quotient.
	     */
	    public static final Vector3 divideValue(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.divideComponents(b);
		    return result;
	    }

	    /**
	     * Same as quotient.
	     */
	    public static final Vector3 dividedBy(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.divideComponents(b);
		    return result;
	    }
	    
	   /**
	    * Same as quotient.
	    */
	   public static final Vector3 divided(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.divideComponents(b);
		    return result;
	    }

	    /**
	     * Same as quotient.
	     */
	    public static final Vector3 divideOf(Vector3 a, Vector3 b) {
		    Vector3 result = obtainCopy(a);
		    result.divideComponents(b);
		    return result;
	    }
	   
	    /**
	     * Replaces this with this cross v: (1, 0, 0) with (0, 1, 0) gives terms 0*0-0*1, 0*0-1*0
	     * and 1*1-0*0, so (0, 0, 1).
	     */
	    final void crossProduct(Vector3 v) {
	        set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	    }
		
	    /**
	     * Same cross product as crossProduct.
	     */
	    final void crossComponents(Vector3 v) {
		    set(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x);
	    }

	    /**
	     * Same cross product as crossProduct.
	     */
	    final void crossAssign(Vector3 v) {
		    this.set(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x);
	    }

	    /**
	     * Same cross product as crossProduct.
	     */
	    final void crossTo(Vector3 v) {
		    this.set(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x);
	    }

	    /**
	     * Computes a cross b on a copy of a; the order matters, since cross(b, a) returns the
	     * negated vector.
	     */
	    public static final Vector3 cross(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.crossProduct(b);
	        return result;
	    }

	    /**
	     * Same as cross.
	     */
	    public static final Vector3 crossOf(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.crossProduct(b);
	        return result;
	    }

	    /**
	     * Same as cross.
	     */
	    public static final Vector3 crossCopy(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.crossProduct(b);
	        return result;
	    }

	    /**
	     * Same as cross.
	     */
	    public static final Vector3 crossResult(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.crossProduct(b);
	        return result;
	    }
	     
	    /**
	     * Returns a plus b in a pooled vector without touching either input.
	     */
	    public static final Vector3 sum(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.add(b);
	        return result;
	    }

	    /**
	     * Scales a pooled copy of a, so a stays unchanged.
	     */
	    public static final Vector3 multiply(Vector3 a, float scalar) {
		    Vector3 result = obtainCopy(a);
		    result.scale(scalar);
		    return result;
	    }
	    
	    /**
	     * Same as sum.
	     */
	    public static final Vector3 plus(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.add(b);
	        return result;
	    }
	    
	    /**
	     * Same as sum.
	     */
	    public static final Vector3 sumOf(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.add(b);
	        return result;
	    }
	    
	    /**
	     * Same as sum.
	     */
	    public static final Vector3 added(Vector3 a, Vector3 b) {
	        Vector3 result = obtainCopy(a);
	        result.add(b);
	        return result;
	    }
	    
	   /**
	    * Same product as transform, including the m03, m13, m23 translation column.
	    */
	   public final void transformPoint(Matrix42 trans) {
	        float orig_x = x;
	        float orig_y = y;
	        x = trans.m00 * orig_x + trans.m01 * orig_y + trans.m02 * z + trans.m03;
	        y = trans.m10 * orig_x + trans.m11 * orig_y + trans.m12 * z + trans.m13;
	        z = trans.m20 * orig_x + trans.m21 * orig_y + trans.m22 * z + trans.m23;
	    }
	   
	    /**
	     * Same sign flip as absolute; -0.0F and NaN stay unchanged.
	     */
	    public final void abs() {
	        if (x < 0.0F) {
	            x *= -1;
	        }
	        if (y < 0.0F) {
	            y *= -1;
	        }
	        if (z < 0.0F) {
	            z *= -1;
	        }
	    }
	    
	    /**
	     * Same sign flip as absolute.
	     */
	    public final void absoluteValues() {
		    if (this.x < 0.0F)
			    this.x *= -1F;
		    if (this.y < 0.0F)
			    this.y *= -1F;
		    if (this.z < 0.0F)
			    this.z *= -1F;
	    }

	    /**
	     * Same sign flip as absolute.
	     */
	    public final void makeAbsolute() {
		    if (this.x < 0.0F)
			    this.x *= -1F;
		    if (this.y < 0.0F)
			    this.y *= -1F;
		    if (this.z < 0.0F)
			    this.z *= -1F;
	    }
	    
	   /**
	    * Same product as transform, including the translation column.
	    */
	   public final void applyTransform(Matrix42 matrix) {
	        float orig_x = x;
	        float orig_y = y;
	        x = matrix.m00 * orig_x + matrix.m01 * orig_y + matrix.m02 * z + matrix.m03;
	        y = matrix.m10 * orig_x + matrix.m11 * orig_y + matrix.m12 * z + matrix.m13;
	        z = matrix.m20 * orig_x + matrix.m21 * orig_y + matrix.m22 * z + matrix.m23;
	    }
	   
	    /**
	     * Same 3x3-only product as transformRotation.
	     */
	    public final void applyRotation(Matrix42 matrix) {
	        float orig_x = x;
	        float orig_y = y;
	        x = matrix.m00 * orig_x + matrix.m01 * orig_y + matrix.m02 * z;
	        y = matrix.m10 * orig_x + matrix.m11 * orig_y + matrix.m12 * z;
	        z = matrix.m20 * orig_x + matrix.m21 * orig_y + matrix.m22 * z;
	    }
	  
	    // Rotates this vector as inverse(q) * v * q
	    public final void rotate(Mesh quaternion) {
	        // Wraps the components in a four-component Mesh value whose last component is zero.
	        Mesh copy = Mesh.obtain(x, y, z, 0.0F);
	        // A separate inverted copy is taken so that the quaternion argument itself is not
	        // modified.
	        Mesh tmp1 = Mesh.inverseCopy(quaternion);
	        // The inverse goes on the left of the product and the quaternion is multiplied on the
	        // right in the next step.
	        Mesh tmp2 = Mesh.product(tmp1, copy);
	        tmp2.multiply(quaternion);
	        set(tmp2.x, tmp2.yComponent, tmp2.z);
	        // The temporaries are released only after set has copied tmp2's components, so none is
	        // read after its release.
	        copy.release();
	        tmp1.release();
	        tmp2.release();
	    }

	    /**
	     * Runs the same steps as rotate: inverse on the left, quaternion on the right, then the
	     * three temporaries are released after the result is copied out.
	     */
	    public final void rotateBy(Mesh quaternion) {
	        Mesh copy = Mesh.obtain(x, y, z, 0.0F);
	        Mesh tmp1 = Mesh.inverseCopy(quaternion);
	        Mesh tmp2 = Mesh.product(tmp1, copy);
	        tmp2.multiply(quaternion);
	        set(tmp2.x, tmp2.yComponent, tmp2.z);
	        copy.release();
	        tmp1.release();
	        tmp2.release();
	    }
	    
	   /**
	    * Same in-place addition as add.
	    */
	   public final void addComponents(Vector3 other) {
	        x += other.x;
	        y += other.y;
	        z += other.z;
	    }
	
	  /**
	   * Package-private; the multiplied, multiply, product and componentOf helpers run it on a
	   * pooled copy.
	   */
	  final void multiplyComponents(Vector3 other) {
		    this.x *= other.x;
		    this.y *= other.y;
		    this.z *= other.z;
	    }

	  /**
	   * Values of t outside 0 to 1 extrapolate: from (0, 0, 0) towards (10, 0, 0) with t = 2 gives
	   * (20, 0, 0).
	   */
	  public final void lerp(Vector3 other, float t) {
	        this.scale(1 - t);
	        this.add(scaled(other, t));	
	    }
	
	    /**
	     * Copies the components through set, the same as copyFrom.
	     */
	    public void assign(Vector3 other) {
	        set(other.x, other.y, other.z);
	    }
	    
	    /**
	     * Copies the components through set, the same as copyFrom.
	     */
	    public void setVector(Vector3 other) {
	        set(other.x, other.y, other.z);
	     }
	    
	  /**
	   * Copies the components through set, the same as copyFrom.
	   */
	  public void setFrom(Vector3 other) {
	        set(other.x, other.y, other.z);
	    }
	  
	  /**
	   * Overloads set so a vector can be copied in one call.
	   */
	  public void set(Vector3 other) {
	        set(other.x, other.y, other.z);
	    }
	  
	  /**
	   * Same exact comparison as isEqualTo.
	   */
	  public boolean sameAs(Vector3 other) {
	        if (x == other.x && y == other.y && z == other.z)
	            return true;
	        return false;
	    }
	    
	
	    /**
	     * Normalizes a pooled copy, so v stays unchanged; a zero v gives NaN components, as in
	     * normalize.
	     */
	    public static final Vector3 normalizedCopy(Vector3 v) {
	        Vector3 result = obtainCopy(v);
	        result.normalize();
	        return result;
	    }
	}
