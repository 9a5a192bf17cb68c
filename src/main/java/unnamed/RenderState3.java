package unnamed;

/**
 * Abstract camera holding view state and vector and matrix fields; the final fields keep the same
 * objects, though their contents can change.
 * <p>
 * It is the draw state of an indexed draw: ShadowTile and TerrainRenderer set texture, the
 * texture matrix, minVertex, vertexRange, startIndex and endIndex and then call draw(false), which
 * (in CombinerCamera) sets up the texture stages and issues the draw with those values.
 */
public abstract class RenderState3
{
    /**
     * These four preset methods are identical: 1 sets zoom 32, 2 sets zoom 4 and 3 sets zoom 1,
     * each resetting pitch to 0. Any other value changes nothing. Edit them together or they will
     * diverge.
     */
    public void setZoomLevel(byte preset) {
        // The presets step zoom down by a factor of 8 and then 4: 32, 4, 1.
        switch (preset) {
            case 1:
                zoom = 32.0f;
                // Every preset sets pitch to 0, so any earlier pitch is lost.
                pitch = 0;
                break;
            case 2:
                zoom = 4.0f;
                pitch = 0;
                break;
            case 3:
                zoom = 1.0f;
                pitch = 0;
                break;
        }
    }

    /**
     * This is the same switch as setZoomLevel; negative byte arguments change nothing.
     */
    public void setPreset(byte preset) {
        switch (preset) {
            case 1:
                zoom = 32.0f;
                pitch = 0;
                break;
            case 2:
                zoom = 4.0f;
                pitch = 0;
                break;
            case 3:
                zoom = 1.0f;
                pitch = 0;
                break;
        }
    }

    public void applyPreset(byte preset) {
        switch (preset) {
            case 1:
                zoom = 32.0f;
                pitch = 0;
                break;
            case 2:
                zoom = 4.0f;
                pitch = 0;
                break;
            case 3:
                zoom = 1.0f;
                pitch = 0;
                break;
        }
    }

    public void setDefaultPreset(byte preset) {
        switch (preset) {
            case 1:
                zoom = 32.0f;
                pitch = 0;
                break;
            case 2:
                zoom = 4.0f;
                pitch = 0;
                break;
            case 3:
                zoom = 1.0f;
                pitch = 0;
                break;
        }
    }

	public abstract void setSpeed(int speed);

	public abstract void draw(boolean active);

	public abstract void setFrame(int frame);

	public abstract void setAngle(int angle);

	public abstract void setPriority(int priority);

	public abstract void setOffset(Matrix4 matrix4);

	public abstract void setVelocity(Matrix4 matrix4);

	public abstract void setPosition(Matrix4 matrix4);

	public abstract void setDepth(int depth);

	public abstract void setTilt(int tilt);

	public abstract void setTarget(Matrix4 matrix4);

	public abstract void setSmooth(boolean smooth);

	public abstract void setLocked(boolean locked);

	public abstract void setRoll(int roll);

	public abstract void moveTo(Matrix4 matrix4);

	/**
	 * The second (Matrix4) slot beside moveTo: CombinerCamera, the one subclass, overrides it
	 * (@Override in the first commit) with the same body as moveTo. No line calls either.
	 */
	public abstract void moveToAlt(Matrix4 matrix4);

	public abstract void setMode(int mode);

	public abstract void setScale(int scale);

	public abstract void finish();

	public abstract void update();

	public abstract void refresh();

	public abstract void begin();

	public abstract void halt();

	public abstract void end();

	public abstract void pause();

	public abstract void init();

	public abstract void reset();

    /**
     * Sixteen floats, enough for one 4x4 matrix.
     */
    public float[] transformMatrix = new float[16];
	 /**
	  * Both start at 0.0f, so zoom stays 0 until a preset or subclass sets it.
	  */
	 protected float zoom, pitch;
	public final Vector4 lookAt = new Vector4();
	public final Vector4 startPosition = new Vector4();

	public final Vector3 pivot = new Vector3();
	public final Vector3 sideVector = new Vector3();
	public final Matrix4 matrix = new Matrix4();
	/**
	 * tmpVectorB holds a Matrix4, while tmpMatrixA and tmpMatrixX hold Vector3 objects.
	 */
	public final Matrix4 tmpVectorB = new Matrix4();
	public final Vector3 tmpMatrixA = new Vector3();
	public final Vector3 tmpMatrixX = new Vector3();

	public final Vector3 forwardVector = new Vector3();
	public final Vector3 upVector = new Vector3();
	public final Vector3 cameraOffset = new Vector3();
	/**
	 * Unlike the final vector and matrix fields, both float arrays can be replaced, even with
	 * arrays of another length.
	 */
	public float[] matrixBuffer = new float[16];

	 protected Platform renderContext;

	/**
	 * As a compile-time constant, 4 is copied into classes that read it, so changing it means
	 * recompiling them.
	 */
	static final int DEFAULT_SPLITS = 4;

	public SamplerSprite scene;
	/**
	 * The index and vertex ints start at 0, and texture and scene at null, until they are set.
	 */
	public int startIndex, endIndex;

	public int minVertex, vertexRange;

	public AudioEngine2 texture;

	/**
	 * Only the render context is set here; every other field keeps its initializer.
	 */
	RenderState3(Platform renderContext) {
		// The argument is stored without a null check.
		this.renderContext = renderContext;
	}
}
