/*
 * Keeps one camera's view settings and pairs them with a single behaviour (a Drawable) and a
 * single Controller, each built from an enum value. Setters pass only when isControlActive finds
 * controlType and mode in agreement. Many setters also test renderMode.usesBounds: the bound, eye,
 * target and zoom-index setters need it true, and the look setters need it false. Each frame,
 * update or tick advances the behaviour, then the controller, then every listener. The render
 * methods run only when isReady holds; they draw the behaviour overlay, then the controller, then
 * set the projection matrix from the distance and angle limits, and finally render the listeners.
 */
package unnamed;

import java.util.Iterator;

/**
 * Abstract with a package-private constructor, so instances come only from subclasses in this
 * package; the class itself declares no abstract methods. Many public methods share the same body
 * under different names, so a change to one rule, such as the distance-range check, has to be made
 * in every copy.
 */
public abstract class Camera2 {

    /**
     * reset and resetState set this to a fixed int. The render methods multiply it by another
     * constant in int arithmetic, which may wrap, before passing it to setOrthographic.
     */
    int stateToken;
    /**
     * Set once in the constructor and never reassigned; getContext and its several twins all
     * return this same object.
     */
    final ContextState context;
    /**
     * Scale paired with lookOffset. FixedRenderer receives it when the alternate flag is false;
     * reset sets it to 1.1.
     */
    float lookScale;
    /**
     * Final. Together with mode it decides isControlActive. reset also reads it: an INTERNAL
     * control type always ends in INTERNAL mode, whatever allowExternal says.
     */
    final ControlType controlType;
    /**
     * In ORTHO and PERSPECTIVE views this is the position handed to the renderer when alternate is
     * true, together with maxBounds.
     */
    final Vector3 targetPosition;
    /**
     * Same number that the distance-range setters and reset use as the fallback near distance.
     */
    static final int DEFAULT_MIN_DISTANCE = 50;
    /**
     * Same number that the distance-range setters and reset use as the fallback far distance.
     */
    static final int DEFAULT_MAX_DISTANCE = 10000;
    /**
     * Passed to the ORTHO and PERSPECTIVE renderers. Only setZoomIndex and setZoomIndexChecked
     * change it; the zoom setters write zoomStep instead.
     */
    float zoom;
    /**
     * PERSPECTIVE selects setPerspective in the render methods; any other value selects
     * setOrthographic. reset and resetState are the only places that assign it.
     */
    ProjectionType projection;
    /**
     * Orbit height, passed to the ORTHO and PERSPECTIVE renderers. The constructor, resetDefaults
     * and the resetOrbit methods set it to 10; reset leaves it alone.
     */
    float height;
    /**
     * Stored as the caller's index multiplied by one constant and read back multiplied by another
     * before reaching the renderers. Both products use wrapping int arithmetic.
     */
    int frameIndex;
    /**
     * Alternate-side counterpart of lookOffset. FIXED rendering uses it together with
     * currentLookScale when alternate is true.
     */
    final Vector3 lookTarget;
    /**
     * Orbit distance, passed to all three renderers. It starts at 5120 and survives reset.
     */
    float distance;
    /**
     * Chooses the renderer in applyView. Its usesBounds flag decides which family of setters will
     * accept values.
     */
    RenderMode renderMode;
    /**
     * Non-alternate look vector for FIXED rendering, paired with lookScale.
     */
    final Vector3 lookOffset;
    /**
     * Created with argument 8. addListener fills it; reset, resetState and the clear methods empty
     * it. update, tick and the render methods walk it in iteration order.
     */
    ListenerList listeners;
    /**
     * Starts true through reset and is changed only by the setInvertAxes methods.
     */
    boolean invertX;
    /**
     * Upper bound vector handed to the ORTHO and PERSPECTIVE renderers when alternate is true. It
     * is final, so setters copy into it rather than replacing it.
     */
    final Vector3 maxBounds;
    /**
     * Lower bound vector used by the ORTHO and PERSPECTIVE renderers when alternate is false.
     */
    final Vector3 minBounds;
    /**
     * Last StyleType passed to a style setter. It is recorded even when no branch matches, so it
     * can disagree with activeController.
     */
    StyleType style;
    /**
     * Position handed to the ORTHO and PERSPECTIVE renderers when alternate is false.
     */
    final Vector3 eyePosition;
    /**
     * Current behaviour, built by selectBehavior or selectCameraType with this camera as its
     * argument. Null after reset, which makes isReady false until a type is selected again.
     */
    Drawable behavior;
    /**
     * Defaults to 0.05 and is returned by the getZoomValue methods; it is not passed to any
     * renderer here.
     */
    float zoomStep;
    /**
     * Last CameraType requested. Like style, it is recorded before the match, so an unmatched type
     * still overwrites it.
     */
    CameraType cameraType;
    /**
     * Orbit angle. Only the FIXED renderer reads it; it defaults to 1.
     */
    float angle;
    /**
     * Starts true through reset and is changed only by the setInvertAxes methods.
     */
    boolean invertY;
    static String debugTag;
    /**
     * Assigned positive infinity in the static initializer.
     */
    public static final float INFINITY;
    /**
     * Current controller. It supplies the view state used in rendering, the position used by the
     * angle math, and the trail data. Null after reset.
     */
    Controller activeController;
    /**
     * Passed as the last argument of setPerspective. reset sets it to about pi/2 (1.5707964); the
     * angle-limit setters store values without any range check.
     */
    float pitchLimit;
    /**
     * Scale paired with lookTarget, used by FIXED rendering when alternate is true.
     */
    float currentLookScale;
    /**
     * Final copy of the constructor's starting orbit distance. The reset-orbit methods write the
     * same 5120 as a literal.
     */
    final float defaultDistance;
    final float defaultHeight;
    final float defaultScale;
    /**
     * Which side currently owns the settings. Unlike the setters it gates, the setMode methods
     * change it without any check.
     */
    CameraMode mode;
    /**
     * Far limit for both projections. The distance setters keep it strictly above minDistance,
     * replacing values under 1 with 10000.
     */
    float maxDistance;
    float yawLimit;
    /**
     * Near limit for both projections. The distance setters replace values under 1 with 50.
     */
    float minDistance;

    /**
     * In INTERNAL mode the call needs force, or it fails with GenericLoadException. Otherwise it
     * records the type and builds the matching behaviour bound to this camera. A guard at or below
     * the threshold throws IllegalStateException on the INTERNAL path and for CHASE and SMOOTH,
     * and the catch block wraps that exception. A null or unmatched type keeps the previous
     * behaviour.
     */
    public Drawable selectBehavior(final CameraType type, final boolean force, final int guard)
            throws GenericLoadException {
        // Any RuntimeException, including the guard's IllegalStateException, leaves through
        // ErrorWrapper.wrap with a tag string. The checked GenericLoadException passes through
        // unchanged.
        try {
            if (CameraMode.INTERNAL == this.mode) {
                if (guard <= 2037220199) {
                    throw new IllegalStateException();
                }
                if (!force) {
                    if (guard <= 2037220199) {
                        throw new IllegalStateException();
                    }
                    throw new GenericLoadException();
                }
            }
            // Assigned before the branch, so getCameraType reports the new type even when no
            // behaviour was built for it.
            this.cameraType = type;
            if (type == CameraType.ORBIT) {
                this.behavior = new OrbitBehavior(this);
            }
            else if (type == CameraType.TINTED_MODEL) {
                this.behavior = new TintedModelRenderer(this);
            }
            else if (type == CameraType.FIXED) {
                this.behavior = new FixedBehavior(this);
            }
            else if (CameraType.CHASE == type) {
                if (guard <= 2037220199) {
                    throw new IllegalStateException();
                }
                this.behavior = new ChaseBehavior(this);
            }
            else if (type == CameraType.FLOAT_CURVE) {
                this.behavior = new FloatCurveTrack(this);
            }
            else if (type == CameraType.MODEL_SWING) {
                this.behavior = new ModelSwingAnimator(this);
            }
            else if (CameraType.SMOOTH == type) {
                if (guard <= 2037220199) {
                    throw new IllegalStateException();
                }
                this.behavior = new SmoothBehavior(this);
            }
            // Returns the freshly built behaviour, or the one already held when nothing matched.
            return this.behavior;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.z(" + ')');
        }
    }

    /**
     * Restores every view setting except distance, height and angle, which keep their values. It
     * also drops the behaviour, style and controller, so isReady stays false until both are chosen
     * again, and it empties the listener list. For a non-INTERNAL control type, the guard must
     * equal the value the constructor passes, or IllegalStateException is wrapped and thrown.
     */
    public void reset(final boolean allowExternal, final int guard) {
        try {
            this.projection = ProjectionType.PERSPECTIVE;
            this.cameraType = null;
            this.behavior = null;
            this.style = null;
            this.activeController = null;
            if (ControlType.INTERNAL != this.controlType) {
                if (guard != 1891484715) {
                    throw new IllegalStateException();
                }
                // Example: with an EXTERNAL control type and allowExternal true, mode becomes
                // EXTERNAL and isControlActive passes. With allowExternal false, mode becomes
                // INTERNAL, so every gated setter throws GenericLoadException until the mode
                // changes.
                this.mode = (allowExternal ? CameraMode.EXTERNAL : CameraMode.INTERNAL);
            }
            else {
                this.mode = CameraMode.INTERNAL;
            }
            this.renderMode = RenderMode.PERSPECTIVE;
            this.eyePosition.set(100.0f, 100.0f, 100.0f);
            this.targetPosition.set(100.0f, 100.0f, 100.0f);
            this.zoomStep = 0.05f;
            // Both bound vectors start with every component at Camera.INFINITY.
            this.minBounds.set(Camera.INFINITY, Camera.INFINITY, Camera.INFINITY);
            this.maxBounds.set(Camera.INFINITY, Camera.INFINITY, Camera.INFINITY);
            this.lookOffset.set(1.0f, 1.0f, 1.0f);
            this.lookTarget.set(1.0f, 1.0f, 1.0f);
            this.lookScale = 1.1f;
            this.currentLookScale = 1.1f;
            this.minDistance = 50.0f;
            this.maxDistance = 10000.0f;
            this.pitchLimit = 1.5707964f;
            this.yawLimit = 1.5707964f;
            this.stateToken = -2000844385;
            this.invertX = true;
            this.invertY = true;
            this.frameIndex = 0;
            this.zoom = 1.0f;
            // Runs last, so the listener list is empty only after all fields have been restored.
            this.listeners.clear((byte)126);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.m(" + ')');
        }
    }

    /**
     * Dispatches on renderMode; any other mode does nothing. For ORTHO and PERSPECTIVE, alternate
     * selects maxBounds with targetPosition, or minBounds with eyePosition. For FIXED it selects
     * lookTarget with currentLookScale, or lookOffset with lookScale. ORTHO receives no rotation
     * mesh. With no try block, exceptions reach the caller unwrapped.
     */
    public void applyView(final boolean alternate, final float delta, final Vector3 position, final Mesh rotation, final Vector3 first, final Vector3 second) {
        if (RenderMode.ORTHO == this.renderMode) {
            // frameIndex is multiplied back before use. Zoom, distance and height go through
            // unchanged.
            OrthoRenderer.apply(delta, position, first, second, alternate ? this.maxBounds : this.minBounds, alternate ? this.targetPosition : this.eyePosition, 844053499 * this.frameIndex, this.zoom, this.distance, this.height, 209623945);
        }
        else if (this.renderMode == RenderMode.PERSPECTIVE) {
            PerspectiveRenderer.apply(delta, position, rotation, first, second, alternate ? this.maxBounds : this.minBounds, alternate ? this.targetPosition : this.eyePosition, this.frameIndex * 844053499, this.zoom, this.distance, this.height, -1246051511);
        }
        else if (this.renderMode == RenderMode.FIXED) {
            // FIXED uses distance and angle but not height, zoom or frameIndex.
            FixedRenderer.apply(delta, position, rotation, first, second, alternate ? this.lookTarget : this.lookOffset, alternate ? this.currentLookScale : this.lookScale, this.distance, this.angle, (short)8960);
        }
    }

    /**
     * Same dispatch as applyView, with a guard check on the alternate branch. In ORTHO a wrong
     * guard returns without rendering; in PERSPECTIVE it throws IllegalStateException, which is
     * wrapped. Non-alternate paths and FIXED ignore the guard.
     */
    public void applyViewChecked(final boolean alternate, final float delta, final Vector3 position, final Mesh rotation, final Vector3 first, final Vector3 second, final int guard) {
        try {
            if (RenderMode.ORTHO == this.renderMode) {
                Vector3 bounds;
                if (alternate) {
                    // Leaving early here skips the render entirely, and the caller gets no signal.
                    if (guard != -864098146) {
                        return;
                    }
                    bounds = this.maxBounds;
                }
                else {
                    bounds = this.minBounds;
                }
                OrthoRenderer.apply(delta, position, first, second, bounds, alternate ? this.targetPosition : this.eyePosition, 844053499 * this.frameIndex, this.zoom, this.distance, this.height, -700847445);
            }
            else if (this.renderMode == RenderMode.PERSPECTIVE) {
                Vector3 bounds;
                if (alternate) {
                    if (guard != -864098146) {
                        throw new IllegalStateException();
                    }
                    bounds = this.maxBounds;
                }
                else {
                    bounds = this.minBounds;
                }
                PerspectiveRenderer.apply(delta, position, rotation, first, second, bounds, alternate ? this.targetPosition : this.eyePosition, this.frameIndex * 844053499, this.zoom, this.distance, this.height, -1160832445);
            }
            else if (this.renderMode == RenderMode.FIXED) {
                FixedRenderer.apply(delta, position, rotation, first, second, alternate ? this.lookTarget : this.lookOffset, alternate ? this.currentLookScale : this.lookScale, this.distance, this.angle, (short)8960);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.d(" + ')');
        }
    }

    /**
     * Succeeds only when settings are changeable and the render mode uses bounds; otherwise it
     * throws GenericLoadException. The guard argument is not read.
     */
    public void setMaxBounds(final Vector3 value, final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(1380799870) || !this.renderMode.usesBounds) {
                throw new GenericLoadException();
            }
            // maxBounds is final, so the value is applied through copyFrom on the existing object
            // rather than by reassigning the field.
            this.maxBounds.copyFrom(value);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.h(" + ')');
        }
    }

    /**
     * Returns the live field, not a copy, so changes made through it bypass the isControlActive
     * and usesBounds checks.
     */
    public Vector3 getMaxBoundsRef() {
        return this.maxBounds;
    }

    /**
     * Controller counterpart of selectBehavior. In INTERNAL mode it needs force; then it records
     * the style and builds the matching controller bound to this camera. A guard of exactly 512
     * throws for FREE and SMOOTH, and the exception is wrapped. An unmatched style keeps the
     * previous controller.
     */
    public Controller applyStyle(final StyleType style, final boolean force, final short guard) throws GenericLoadException {
        try {
            if (this.mode == CameraMode.INTERNAL && !force) {
                throw new GenericLoadException();
            }
            this.style = style;
            if (style == StyleType.ORBIT) {
                this.activeController = new OrbitController(this);
            }
            else if (StyleType.FREE == style) {
                if (guard == 512) {
                    throw new IllegalStateException();
                }
                this.activeController = new FreeController(this);
            }
            else if (style == StyleType.CHASE) {
                this.activeController = new ChaseController(this);
            }
            else if (StyleType.LOOK == style) {
                this.activeController = new LookController(this);
            }
            else if (StyleType.SMOOTH == style) {
                if (guard == 512) {
                    throw new IllegalStateException();
                }
                this.activeController = new SmoothController(this);
            }
            return this.activeController;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.j(" + ')');
        }
    }

    /**
     * The guard is tested only after isControlActive passes: at or below the threshold it throws
     * IllegalStateException. A failed control check or a mode without bounds ends in
     * GenericLoadException.
     */
    public void setMinBounds(final Vector3 value, final int guard) throws GenericLoadException {
        try {
            if (this.isControlActive(23119836)) {
                if (guard <= 1718717836) {
                    throw new IllegalStateException();
                }
                if (this.renderMode.usesBounds) {
                    this.minBounds.copyFrom(value);
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.r(" + ')');
        }
    }

    /**
     * Stores nothing; the value parameter is not read. It only reports, through
     * GenericLoadException, that settings are not changeable. A guard of 12 turns that failure
     * into a wrapped IllegalStateException.
     */
    public void checkScaleAllowed(final float value, final byte guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(1307879076)) {
                if (guard == 12) {
                    throw new IllegalStateException();
                }
                throw new GenericLoadException();
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.x(" + ')');
        }
    }

    /**
     * Writes zoomStep only after the control check. The value is stored without a range check.
     */
    public void setZoomStep(final float zoomStep, final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(-1759867683)) {
                throw new GenericLoadException();
            }
            this.zoomStep = zoomStep;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.w(" + ')');
        }
    }

    /**
     * Updates the alternate look pair, lookTarget and currentLookScale. It is allowed only when
     * the render mode does not use bounds, which is the reverse of the bound setters.
     */
    public void setLookTargetScale(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(-956264335) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookTarget.copyFrom(value);
        this.currentLookScale = scale;
    }

    /**
     * With control active, any guard other than 2 returns without changing anything. With guard 2,
     * lookTarget and currentLookScale are written when the mode does not use bounds. Every other
     * path throws GenericLoadException.
     */
    public void setLookOffsetScale(final Vector3 value, final float scale, final byte guard) throws GenericLoadException {
        try {
            if (this.isControlActive(968187513)) {
                if (guard != 2) {
                    return;
                }
                if (!this.renderMode.usesBounds) {
                    this.lookTarget.copyFrom(value);
                    this.currentLookScale = scale;
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.e(" + ')');
        }
    }

    /**
     * Applies the same test as isControlActive but takes no guard, so it never throws.
     */
    boolean isNormalState() {
        return (this.controlType == ControlType.INTERNAL && CameraMode.INTERNAL == this.mode) || (this.controlType == ControlType.EXTERNAL && this.mode == CameraMode.EXTERNAL);
    }

    /**
     * When settings are not changeable, a guard at or below the threshold returns silently and any
     * other guard throws GenericLoadException. When they are changeable, all three orbit values
     * are stored without range checks.
     */
    public void setOrbit(final float distance, final float height, final float angle, final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(-1573682691)) {
                if (guard <= -411899662) {
                    return;
                }
                throw new GenericLoadException();
            }
            this.distance = distance;
            this.height = height;
            this.angle = angle;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.p(" + ')');
        }
    }

    public float getMaxDistance(final int guard) {
        try {
            return this.maxDistance;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.aj(" + ')');
        }
    }

    /**
     * With control active, a guard of 241 returns without writing. Otherwise eyePosition is copied
     * only in modes that use bounds, and all remaining paths throw GenericLoadException.
     */
    public void setEyePosition(final Vector3 value, final short guard) throws GenericLoadException {
        try {
            if (this.isControlActive(-1143403742)) {
                if (guard == 241) {
                    return;
                }
                if (this.renderMode.usesBounds) {
                    this.eyePosition.copyFrom(value);
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.f(" + ')');
        }
    }

    /**
     * When control is active but the mode does not use bounds, a guard of 3 or less gives a
     * wrapped IllegalStateException instead of GenericLoadException.
     */
    public void setTargetPosition(final Vector3 value, final byte guard) throws GenericLoadException {
        try {
            if (this.isControlActive(1579889016)) {
                if (this.renderMode.usesBounds) {
                    this.targetPosition.copyFrom(value);
                    return;
                }
                if (guard <= 3) {
                    throw new IllegalStateException();
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.v(" + ')');
        }
    }

    public ContextState getContext() {
        return this.context;
    }

    /**
     * Does nothing unless isReady passes. The order is: behaviour overlay using the controller's
     * view state, then controller render, then projection setup, then listeners. The projection
     * matrix is always set before the loop. A guard other than the expected value returns at the
     * first listener, so no listener is drawn.
     */
    public void renderWorld(final RenderContext renderContext, final Matrix42 viewMatrix, final Matrix4 projectionMatrix, final int x, final int y, final int guard) {
        try {
            if (this.isReady(2093652634)) {
                this.behavior.renderOverlay(renderContext, viewMatrix, x, y, this.activeController.getViewState(442138114), 1933957313);
                this.activeController.render(renderContext, x, y, (byte)114);
                if (ProjectionType.PERSPECTIVE == this.projection) {
                    // Perspective takes the near and far distances plus the yaw and pitch limits.
                    // The orthographic branch ignores both limits and takes the mixed stateToken
                    // instead.
                    projectionMatrix.setPerspective(this.minDistance, this.maxDistance, this.yawLimit, this.pitchLimit);
                }
                else {
                    projectionMatrix.setOrthographic(this.minDistance, this.maxDistance, -1619485733 * this.stateToken);
                }
                final Iterator iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    if (guard != 948986701) {
                        return;
                    }
                    ((Listener)iterator.next()).render(renderContext, viewMatrix, projectionMatrix, 207234767);
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ak(" + ')');
        }
    }

    /**
     * Same selection as applyStyle, without guard checks or exception wrapping.
     */
    public Controller changeStyle(final StyleType style, final boolean force) throws GenericLoadException {
        if (this.mode == CameraMode.INTERNAL && !force) {
            throw new GenericLoadException();
        }
        this.style = style;
        if (style == StyleType.ORBIT) {
            this.activeController = new OrbitController(this);
        }
        else if (StyleType.FREE == style) {
            this.activeController = new FreeController(this);
        }
        else if (style == StyleType.CHASE) {
            this.activeController = new ChaseController(this);
        }
        else if (StyleType.LOOK == style) {
            this.activeController = new LookController(this);
        }
        else if (StyleType.SMOOTH == style) {
            this.activeController = new SmoothController(this);
        }
        return this.activeController;
    }

    /**
     * Each limit under 1 is replaced by its default before the comparison, and equal or inverted
     * limits throw. Examples: (0, 500) becomes (50, 500) and is stored. (600, 0) becomes (600,
     * 10000). (800, 800) throws, and both fields keep their old values.
     */
    public void setDistanceLimits(float minDistance, float maxDistance, final byte guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(-1435268312)) {
                throw new GenericLoadException();
            }
            if (minDistance < 1.0f) {
                minDistance = 50.0f;
            }
            if (maxDistance < 1.0f) {
                maxDistance = 10000.0f;
            }
            // The check runs after the defaults are applied, so (20000, 0) fails: 20000 is not
            // below 10000.
            if (minDistance >= maxDistance) {
                throw new GenericLoadException();
            }
            this.minDistance = minDistance;
            this.maxDistance = maxDistance;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.c(" + ')');
        }
    }

    /**
     * Stores both limits as given, with no range check. They reach setPerspective on the next
     * perspective render.
     */
    public void setAngleLimits(final float yawLimit, final float pitchLimit, final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(1158499824)) {
                throw new GenericLoadException();
            }
            this.yawLimit = yawLimit;
            this.pitchLimit = pitchLimit;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.q(" + ')');
        }
    }

    public void setInvertAxes(final boolean invertX, final boolean invertY, final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(-911387155)) {
                throw new GenericLoadException();
            }
            this.invertX = invertX;
            this.invertY = invertY;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.u(" + ')');
        }
    }

    /**
     * Checks only whether settings are changeable; the value is not stored.
     */
    public void validateZoom(final float value) throws GenericLoadException {
        if (!this.isControlActive(1232920994)) {
            throw new GenericLoadException();
        }
    }

    /**
     * Inserts the listener under its key multiplied by a constant, in wrapping int arithmetic. The
     * guard is not read.
     */
    public void addListener(final Listener listener, final short guard) {
        try {
            this.listeners.put(listener, listener.key * -236885675);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.k(" + ')');
        }
    }

    /**
     * Looks up the listener stored under index and unlinks it only when guard is below 1. An
     * absent entry is ignored.
     */
    public void removeListenerAt(final int index, final byte guard) {
        try {
            final Listener listener = (Listener)this.listeners.get(index);
            if (null != listener && guard < 1) {
                listener.unlink(869126866);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.t(" + ')');
        }
    }

    public Listener getListener(final int index, final short guard) {
        try {
            return (Listener)this.listeners.get(index);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.i(" + ')');
        }
    }

    public boolean isEnabled(final byte guard) {
        try {
            return this.invertY;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.aq(" + ')');
        }
    }

    /**
     * True only when both a behaviour and a controller exist and each reports ready. With a
     * behaviour present, a guard at or below the threshold throws, and the exception is wrapped,
     * before the controller is even checked.
     */
    public boolean isReady(final int guard) {
        try {
            if (null != this.behavior) {
                if (guard <= 1861835811) {
                    throw new IllegalStateException();
                }
                if (this.activeController != null) {
                    if (!this.behavior.isReady(703210833)) {
                        return false;
                    }
                    if (!this.activeController.isReady((byte)0)) {
                        return false;
                    }
                    return true;
                }
                if (guard <= 1861835811) {
                    throw new IllegalStateException();
                }
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ar(" + ')');
        }
    }

    /**
     * Puts distance, height and angle back to the constructor's starting values of 5120, 10 and 1.
     * When settings are not changeable, a guard at or above the threshold returns silently; a
     * smaller guard throws GenericLoadException.
     */
    public void resetDefaults(final int guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(-1401257055)) {
                if (guard >= 1185605231) {
                    return;
                }
                throw new GenericLoadException();
            }
            this.distance = 5120.0f;
            this.height = 10.0f;
            this.angle = 1.0f;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.s(" + ')');
        }
    }

    public CameraMode getMode(final int guard) {
        try {
            return this.mode;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ag(" + ')');
        }
    }

    public Controller getActiveController(final int guard) {
        try {
            return this.activeController;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.aw(" + ')');
        }
    }

    public Drawable getBehavior(final byte guard) {
        try {
            return this.behavior;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.as(" + ')');
        }
    }

    public ContextState getContextInfo(final int guard) {
        try {
            return this.context;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ay(" + ')');
        }
    }

    public CameraType getCameraType(final int guard) {
        try {
            return this.cameraType;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ai(" + ')');
        }
    }

    /**
     * Unlinks the listener stored under index, if any; a missing entry is ignored. There is no
     * guard and no wrapping.
     */
    public void notifyListener(final int index) {
        final Listener listener = (Listener)this.listeners.get(index);
        if (null != listener) {
            listener.unlink(1635698998);
        }
    }

    public Vector3 getTargetPosition(final int guard) {
        try {
            return this.targetPosition;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ao(" + ')');
        }
    }

    public Controller getStateController() {
        return this.activeController;
    }

    /**
     * Returns the behaviour's position only when a behaviour exists and reports ready, and null
     * otherwise. computeYaw and computePitch treat null as having no angle.
     */
    Vector3 getBehaviorPoint(final int guard) {
        try {
            if (null != this.behavior && this.behavior.isReady(745649260)) {
                return this.behavior.getPosition(1606123172);
            }
            return null;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ae(" + ')');
        }
    }

    /**
     * Takes delta as behaviour point minus controller position and returns atan2(-delta.z,
     * horizontal length), a value in [-pi/2, pi/2]. Example: delta (3, 4, -5) gives a horizontal
     * length of 5 and atan2(5, 5), about 0.785. If either position is null the result is 0. A
     * guard of exactly 1861835811 throws, but only when the controller position exists.
     */
    public float computeYaw(final int guard) {
        try {
            final Vector3 targetVector = this.getTargetVector(-10844031);
            final Vector3 behaviorPoint = this.getBehaviorPoint(753725012);
            float result = 0.0f;
            if (targetVector != null) {
                if (guard == 1861835811) {
                    throw new IllegalStateException();
                }
                if (null != behaviorPoint) {
                    if (guard == 1861835811) {
                        throw new IllegalStateException();
                    }
                    final Vector3 delta = Vector3.subtract(behaviorPoint, targetVector);
                    // Only x and y form the horizontal length; z is the vertical part measured
                    // against it.
                    final float horizontal = (float)Math.sqrt(delta.x * delta.x + delta.y * delta.y);
                    result = (float)Math.atan2(-delta.z, horizontal);
                    // Both vectors are released only after the subtraction, which is the last use
                    // of their values.
                    targetVector.release();
                    behaviorPoint.release();
                }
            }
            return result;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ax(" + ')');
        }
    }

    /**
     * Uses the opposite subtraction: controller position minus behaviour point, with z zeroed. It
     * then returns pi minus atan2(y, x). Example: delta (1, 0) gives atan2 0, so the result is pi;
     * delta (0, 1) gives pi/2, so the result is also pi/2. When either position is null, result
     * stays 0 and the method returns pi.
     */
    public float computePitch(final int guard) {
        try {
            final Vector3 targetVector = this.getTargetVector(970342011);
            final Vector3 behaviorPoint = this.getBehaviorPoint(753725012);
            float result = 0.0f;
            if (null != targetVector && null != behaviorPoint) {
                final Vector3 delta = Vector3.subtract(targetVector, behaviorPoint);
                // Zeroing z keeps the angle in the x-y plane; atan2 itself reads only y and x.
                delta.z = 0.0f;
                result = (float)Math.atan2(delta.y, delta.x);
                targetVector.release();
                behaviorPoint.release();
            }
            return (float)(3.141592653589793 - result);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.at(" + ')');
        }
    }

    /**
     * Always 0, so rotations built by the view-vector methods never roll.
     */
    float getRollAngle(final byte guard) {
        try {
            return 0.0f;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ah(" + ')');
        }
    }

    /**
     * Builds a new Mesh on every call and passes computePitch, computeYaw and getRollAngle to
     * setRotation in that order. Each call re-reads both positions.
     */
    public Mesh getViewVector(final byte guard) {
        try {
            final Mesh rotation = Mesh.create();
            rotation.setRotation(this.computePitch(1071218557), this.computeYaw(-690695067), this.getRollAngle((byte)(-1)));
            return rotation;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.au(" + ')');
        }
    }

    public Controller getController() {
        return this.activeController;
    }

    public ContextState getSettings() {
        return this.context;
    }

    public float getZoomStep(final int guard) {
        try {
            return this.zoomStep;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.aa(" + ')');
        }
    }

    public Vector3 getEyePosition(final int guard) {
        try {
            return this.eyePosition;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.az(" + ')');
        }
    }

    /**
     * Controller position, or null when there is no controller or it is not ready.
     */
    public Vector3 getStateVector() {
        if (this.activeController != null && this.activeController.isReady((byte)0)) {
            return this.activeController.getPosition(1111545071);
        }
        return null;
    }

    /**
     * Allocates every final vector and the listener list, and stores controlType, before calling
     * reset. reset writes into those vectors, clears the list and reads controlType, so without
     * that order it would fail on null fields.
     */
    Camera2(final ControlType controlType, final ContextState context) {
        try {
            this.eyePosition = new Vector3();
            this.targetPosition = new Vector3();
            this.minBounds = new Vector3();
            this.maxBounds = new Vector3();
            // These three finals are set once here; the later reset paths write the same numbers
            // as literals.
            this.defaultDistance = 5120.0f;
            this.defaultHeight = 10.0f;
            this.defaultScale = 1.0f;
            this.distance = 5120.0f;
            this.height = 10.0f;
            this.angle = 1.0f;
            this.lookOffset = new Vector3();
            this.lookTarget = new Vector3();
            this.frameIndex = 0;
            this.zoom = 1.0f;
            this.listeners = new ListenerList(8);
            this.controlType = controlType;
            this.context = context;
            // Passes true with the guard that reset expects, so an EXTERNAL control type starts in
            // EXTERNAL mode and its setters work immediately.
            this.reset(true, 1891484715);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.<init>(" + ')');
        }
    }

    /**
     * Same rule as setMaxBounds, applied to eyePosition: control active and a mode that uses
     * bounds.
     */
    public void setEyePositionChecked(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(1048882730) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.eyePosition.copyFrom(value);
    }

    public float getYawLimit(final int guard) {
        try {
            return this.yawLimit;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ac(" + ')');
        }
    }

    /**
     * Despite the name, this writes zoomStep; the zoom used in rendering is untouched.
     */
    public void setZoomChecked(final float zoomStep) throws GenericLoadException {
        if (!this.isControlActive(161269480)) {
            throw new GenericLoadException();
        }
        this.zoomStep = zoomStep;
    }

    /**
     * Same sequence as renderWorld with no guard, so every listener is rendered, and with no
     * exception wrapping.
     */
    public void renderObjects(final RenderContext renderContext, final Matrix42 viewMatrix, final Matrix4 projectionMatrix, final int x, final int y) {
        if (this.isReady(1981083259)) {
            this.behavior.renderOverlay(renderContext, viewMatrix, x, y, this.activeController.getViewState(1409523355), 1933957313);
            this.activeController.render(renderContext, x, y, (byte)56);
            if (ProjectionType.PERSPECTIVE == this.projection) {
                projectionMatrix.setPerspective(this.minDistance, this.maxDistance, this.yawLimit, this.pitchLimit);
            }
            else {
                projectionMatrix.setOrthographic(this.minDistance, this.maxDistance, -1619485733 * this.stateToken);
            }
            for (final Listener listener : (Iterable<Listener>)this.listeners) {
                listener.render(renderContext, viewMatrix, projectionMatrix, 745852040);
            }
        }
    }

    /**
     * Same restore as reset, with the mode rule in one expression: EXTERNAL only when the control
     * type is not INTERNAL and allowExternal is true. There is no guard check.
     */
    public void resetState(final boolean allowExternal) {
        this.projection = ProjectionType.PERSPECTIVE;
        this.cameraType = null;
        this.behavior = null;
        this.style = null;
        this.activeController = null;
        this.mode = ((ControlType.INTERNAL != this.controlType && allowExternal) ? CameraMode.EXTERNAL : CameraMode.INTERNAL);
        this.renderMode = RenderMode.PERSPECTIVE;
        this.eyePosition.set(100.0f, 100.0f, 100.0f);
        this.targetPosition.set(100.0f, 100.0f, 100.0f);
        this.zoomStep = 0.05f;
        this.minBounds.set(Camera.INFINITY, Camera.INFINITY, Camera.INFINITY);
        this.maxBounds.set(Camera.INFINITY, Camera.INFINITY, Camera.INFINITY);
        this.lookOffset.set(1.0f, 1.0f, 1.0f);
        this.lookTarget.set(1.0f, 1.0f, 1.0f);
        this.lookScale = 1.1f;
        this.currentLookScale = 1.1f;
        this.minDistance = 50.0f;
        this.maxDistance = 10000.0f;
        this.pitchLimit = 1.5707964f;
        this.yawLimit = 1.5707964f;
        this.stateToken = -2000844385;
        this.invertX = true;
        this.invertY = true;
        this.frameIndex = 0;
        this.zoom = 1.0f;
        this.listeners.clear((byte)100);
    }

    /**
     * Returns the controller's trail array when it is ready, and null otherwise. When a controller
     * exists, a guard of 0 or less throws IllegalStateException, which is wrapped.
     */
    public double[] getTrailData(final byte guard) {
        try {
            if (null != this.activeController) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                if (this.activeController.isReady((byte)0)) {
                    return this.activeController.getTrailData(1949379772);
                }
            }
            return null;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.an(" + ')');
        }
    }

    public Vector3 getUpperBounds() {
        return this.maxBounds;
    }

    /**
     * Empties the listener list without touching any other state.
     */
    public void clearListeners(final short guard) {
        try {
            this.listeners.clear((byte)111);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ad(" + ')');
        }
    }

    /**
     * Not gated. Setting a mode that disagrees with controlType, for example EXTERNAL on an
     * INTERNAL camera, makes every gated setter throw GenericLoadException.
     */
    public void setMode(final CameraMode mode) {
        this.mode = mode;
    }

    public void setModeUnchecked(final CameraMode mode) {
        this.mode = mode;
    }

    public void setModeSilently(final CameraMode mode) {
        this.mode = mode;
    }

    public Controller getStateController2() {
        return this.activeController;
    }

    /**
     * Same selection as selectBehavior, without guard checks or wrapping. An unmatched type keeps
     * the previous behaviour but still records the new cameraType.
     */
    public Drawable selectCameraType(final CameraType cameraType, final boolean force) throws GenericLoadException {
        if (CameraMode.INTERNAL == this.mode && !force) {
            throw new GenericLoadException();
        }
        this.cameraType = cameraType;
        if (cameraType == CameraType.ORBIT) {
            this.behavior = new OrbitBehavior(this);
        }
        else if (cameraType == CameraType.TINTED_MODEL) {
            this.behavior = new TintedModelRenderer(this);
        }
        else if (cameraType == CameraType.FIXED) {
            this.behavior = new FixedBehavior(this);
        }
        else if (CameraType.CHASE == cameraType) {
            this.behavior = new ChaseBehavior(this);
        }
        else if (cameraType == CameraType.FLOAT_CURVE) {
            this.behavior = new FloatCurveTrack(this);
        }
        else if (cameraType == CameraType.MODEL_SWING) {
            this.behavior = new ModelSwingAnimator(this);
        }
        else if (CameraType.SMOOTH == cameraType) {
            this.behavior = new SmoothBehavior(this);
        }
        return this.behavior;
    }

    /**
     * Advances the behaviour, then the controller, then each listener, all with the same delta;
     * each part is skipped when it is null. The grid, terrain and coordinates go only to the
     * controller. A guard at or below the threshold throws once a behaviour exists, before
     * anything is updated.
     */
    public void update(final float delta, final int[][][] grid, final Terrain terrain, final int x, final int y, final int guard) {
        try {
            if (this.behavior != null) {
                if (guard <= -1189841638) {
                    throw new IllegalStateException();
                }
                this.behavior.update(delta, -697433317);
            }
            if (null != this.activeController) {
                this.activeController.update(delta, grid, terrain, x, y, (byte)(-70));
            }
            final Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Listener)iterator.next()).update(delta, (byte)1);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.b(" + ')');
        }
    }

    /**
     * Same as changeStyle.
     */
    public Controller changeStyleChecked(final StyleType style, final boolean force) throws GenericLoadException {
        if (this.mode == CameraMode.INTERNAL && !force) {
            throw new GenericLoadException();
        }
        this.style = style;
        if (style == StyleType.ORBIT) {
            this.activeController = new OrbitController(this);
        }
        else if (StyleType.FREE == style) {
            this.activeController = new FreeController(this);
        }
        else if (style == StyleType.CHASE) {
            this.activeController = new ChaseController(this);
        }
        else if (StyleType.LOOK == style) {
            this.activeController = new LookController(this);
        }
        else if (StyleType.SMOOTH == style) {
            this.activeController = new SmoothController(this);
        }
        return this.activeController;
    }

    /**
     * Same order as update, with no guard and no wrapping.
     */
    public void tick(final float delta, final int[][][] grid, final Terrain terrain, final int x, final int y) {
        if (this.behavior != null) {
            this.behavior.update(delta, -697433317);
        }
        if (null != this.activeController) {
            this.activeController.update(delta, grid, terrain, x, y, (byte)(-62));
        }
        final Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((Listener)iterator.next()).update(delta, (byte)1);
        }
    }

    /**
     * Same as setLookTargetScale: it writes the alternate look pair only in modes that do not use
     * bounds.
     */
    public void setLookScale(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(-822733669) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookTarget.copyFrom(value);
        this.currentLookScale = scale;
    }

    boolean isStandardMode() {
        return (this.controlType == ControlType.INTERNAL && CameraMode.INTERNAL == this.mode) || (this.controlType == ControlType.EXTERNAL && this.mode == CameraMode.EXTERNAL);
    }

    /**
     * Same as getBehaviorPoint, without wrapping.
     */
    Vector3 getBehaviorPointAlt() {
        if (null != this.behavior && this.behavior.isReady(2111359199)) {
            return this.behavior.getPosition(1606123172);
        }
        return null;
    }

    /**
     * Stores distance, height and angle after the control check, with no range checks.
     */
    public void setOrbitAlt(final float distance, final float height, final float angle) throws GenericLoadException {
        if (!this.isControlActive(1186776410)) {
            throw new GenericLoadException();
        }
        this.distance = distance;
        this.height = height;
        this.angle = angle;
    }

    public float getMaxDistanceAlt() {
        return this.minDistance;
    }

    /**
     * Same as renderObjects.
     */
    public void renderObjectsAlt(final RenderContext renderContext, final Matrix42 viewMatrix, final Matrix4 projectionMatrix, final int x, final int y) {
        if (this.isReady(1928263026)) {
            this.behavior.renderOverlay(renderContext, viewMatrix, x, y, this.activeController.getViewState(-113380084), 1933957313);
            this.activeController.render(renderContext, x, y, (byte)50);
            if (ProjectionType.PERSPECTIVE == this.projection) {
                projectionMatrix.setPerspective(this.minDistance, this.maxDistance, this.yawLimit, this.pitchLimit);
            }
            else {
                projectionMatrix.setOrthographic(this.minDistance, this.maxDistance, -1619485733 * this.stateToken);
            }
            for (final Listener listener : (Iterable<Listener>)this.listeners) {
                listener.render(renderContext, viewMatrix, projectionMatrix, 1165588288);
            }
        }
    }

    /**
     * Writes zoomStep, like setZoomChecked.
     */
    public void setZoom(final float zoomStep) throws GenericLoadException {
        if (!this.isControlActive(-376697226)) {
            throw new GenericLoadException();
        }
        this.zoomStep = zoomStep;
    }

    /**
     * Same rule as setMaxBounds, applied to minBounds.
     */
    public void setMinBoundsAlt(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(-1208863303) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.minBounds.copyFrom(value);
    }

    /**
     * Live reference, as with getMaxBoundsRef.
     */
    public Vector3 getMinBounds() {
        return this.minBounds;
    }

    public void setMinBoundsChecked(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(883093012) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.minBounds.copyFrom(value);
    }

    public void setMinBoundsSafe(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(832997962) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.minBounds.copyFrom(value);
    }

    public void setMaxBoundsChecked(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(14962264) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.maxBounds.copyFrom(value);
    }

    public void setMaxBoundsSafe(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(-888859231) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.maxBounds.copyFrom(value);
    }

    public void setOrbitChecked(final float distance, final float height, final float angle) throws GenericLoadException {
        if (!this.isControlActive(836929199)) {
            throw new GenericLoadException();
        }
        this.distance = distance;
        this.height = height;
        this.angle = angle;
    }

    public void setOrbitSafe(final float distance, final float height, final float angle) throws GenericLoadException {
        if (!this.isControlActive(-809575727)) {
            throw new GenericLoadException();
        }
        this.distance = distance;
        this.height = height;
        this.angle = angle;
    }

    public Vector3 getMaxBoundsOf(final int guard) {
        try {
            return this.maxBounds;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.am(" + ')');
        }
    }

    /**
     * Same restore as resetDefaults, without the guard exit, so an inactive camera always throws.
     */
    public void resetOrbit() throws GenericLoadException {
        if (!this.isControlActive(1518580329)) {
            throw new GenericLoadException();
        }
        this.distance = 5120.0f;
        this.height = 10.0f;
        this.angle = 1.0f;
    }

    public void resetOrbitAlt() throws GenericLoadException {
        if (!this.isControlActive(-637217641)) {
            throw new GenericLoadException();
        }
        this.distance = 5120.0f;
        this.height = 10.0f;
        this.angle = 1.0f;
    }

    public void resetOrbitSafe() throws GenericLoadException {
        if (!this.isControlActive(1329743269)) {
            throw new GenericLoadException();
        }
        this.distance = 5120.0f;
        this.height = 10.0f;
        this.angle = 1.0f;
    }

    public void setZoomSafe(final float zoomStep) throws GenericLoadException {
        if (!this.isControlActive(-843602261)) {
            throw new GenericLoadException();
        }
        this.zoomStep = zoomStep;
    }

    /**
     * Writes targetPosition under the bounds rule.
     */
    public void setEyeTargetChecked(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(374658161) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.targetPosition.copyFrom(value);
    }

    /**
     * Copies the same vector and scale into both look pairs, so FIXED rendering produces the same
     * result whichever alternate flag is passed. It is allowed only when the mode does not use
     * bounds.
     */
    public void setLookFull(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(-1004823969) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookOffset.copyFrom(value);
        this.lookTarget.copyFrom(value);
        this.lookScale = scale;
        this.currentLookScale = scale;
    }

    public void setLookFullChecked(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(-616728941) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookOffset.copyFrom(value);
        this.lookTarget.copyFrom(value);
        this.lookScale = scale;
        this.currentLookScale = scale;
    }

    public void setLookFullSafe(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(-402179362) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookOffset.copyFrom(value);
        this.lookTarget.copyFrom(value);
        this.lookScale = scale;
        this.currentLookScale = scale;
    }

    public void setLookFullAlt(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(1079169576) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookOffset.copyFrom(value);
        this.lookTarget.copyFrom(value);
        this.lookScale = scale;
        this.currentLookScale = scale;
    }

    /**
     * Writes only the non-alternate pair, lookOffset and lookScale.
     */
    public void setLookOffset(final Vector3 value, final float lookScale) throws GenericLoadException {
        if (!this.isControlActive(-1352198524) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookOffset.copyFrom(value);
        this.lookScale = lookScale;
    }

    /**
     * Returns the controller's position, or null. computeYaw and computePitch release this vector
     * after using it.
     */
    public Vector3 getTargetVector(final int guard) {
        try {
            if (this.activeController != null && this.activeController.isReady((byte)0)) {
                return this.activeController.getPosition(1111545071);
            }
            return null;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ap(" + ')');
        }
    }

    // Settings may only change while the camera mode matches its control type.
    boolean isControlActive(final int guard) {
        // On both success paths, a guard at or above the threshold throws a wrapped
        // IllegalStateException instead of returning true; the false path never reads the guard.
        try {
            if (this.controlType == ControlType.INTERNAL && CameraMode.INTERNAL == this.mode) {
                if (guard >= 1850939109) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (this.controlType == ControlType.EXTERNAL && this.mode == CameraMode.EXTERNAL) {
                if (guard >= 1850939109) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.g(" + ')');
        }
    }

    public void setLookOffsetChecked(final Vector3 value, final float scale) throws GenericLoadException {
        if (!this.isControlActive(20842511) || this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.lookTarget.copyFrom(value);
        this.currentLookScale = scale;
    }

    /**
     * Same default and ordering rules as setDistanceLimits, without wrapping.
     */
    public void setDistanceRange(float minDistance, float maxDistance) throws GenericLoadException {
        if (!this.isControlActive(101211345)) {
            throw new GenericLoadException();
        }
        if (minDistance < 1.0f) {
            minDistance = 50.0f;
        }
        if (maxDistance < 1.0f) {
            maxDistance = 10000.0f;
        }
        if (minDistance >= maxDistance) {
            throw new GenericLoadException();
        }
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public void notifyListenerAlt(final int index) {
        final Listener listener = (Listener)this.listeners.get(index);
        if (null != listener) {
            listener.unlink(993485690);
        }
    }

    public void setDistanceRangeChecked(float minDistance, float maxDistance) throws GenericLoadException {
        if (!this.isControlActive(-316375325)) {
            throw new GenericLoadException();
        }
        if (minDistance < 1.0f) {
            minDistance = 50.0f;
        }
        if (maxDistance < 1.0f) {
            maxDistance = 10000.0f;
        }
        if (minDistance >= maxDistance) {
            throw new GenericLoadException();
        }
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public void setDistanceRangeSafe(float minDistance, float maxDistance) throws GenericLoadException {
        if (!this.isControlActive(1181255519)) {
            throw new GenericLoadException();
        }
        if (minDistance < 1.0f) {
            minDistance = 50.0f;
        }
        if (maxDistance < 1.0f) {
            maxDistance = 10000.0f;
        }
        if (minDistance >= maxDistance) {
            throw new GenericLoadException();
        }
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public void setAngleLimitsChecked(final float yawLimit, final float pitchLimit) throws GenericLoadException {
        if (!this.isControlActive(-346587061)) {
            throw new GenericLoadException();
        }
        this.yawLimit = yawLimit;
        this.pitchLimit = pitchLimit;
    }

    public void setAngleLimitsSafe(final float yawLimit, final float pitchLimit) throws GenericLoadException {
        if (!this.isControlActive(-1030132047)) {
            throw new GenericLoadException();
        }
        this.yawLimit = yawLimit;
        this.pitchLimit = pitchLimit;
    }

    /**
     * Same as getViewVector: it builds a fresh rotation from the pitch, yaw and zero roll.
     */
    public Mesh getViewVectorAlt() {
        final Mesh rotation = Mesh.create();
        rotation.setRotation(this.computePitch(1943323821), this.computeYaw(-839865678), this.getRollAngle((byte)(-1)));
        return rotation;
    }

    /**
     * Allowed only in modes that use bounds. The index is stored multiplied by a constant, and
     * zoom is stored as given.
     */
    public void setZoomIndex(final int index, final float zoom) throws GenericLoadException {
        if (!this.isControlActive(1190932538) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.frameIndex = -1952278733 * index;
        this.zoom = zoom;
    }

    public void notifyListenerSafe(final int index) {
        final Listener listener = (Listener)this.listeners.get(index);
        if (null != listener) {
            listener.unlink(533101217);
        }
    }

    public Mesh getViewVectorSafe() {
        final Mesh rotation = Mesh.create();
        rotation.setRotation(this.computePitch(-107988740), this.computeYaw(-132896308), this.getRollAngle((byte)(-1)));
        return rotation;
    }

    public void validateZoomAlt(final float value) throws GenericLoadException {
        if (!this.isControlActive(1647536989)) {
            throw new GenericLoadException();
        }
    }

    /**
     * Clears the whole listener list, like clearListeners.
     */
    public void clearTrail() {
        this.listeners.clear((byte)105);
    }

    public void clearTrailAlt() {
        this.listeners.clear((byte)124);
    }

    /**
     * Same test as isReady without the guard, so it only returns true or false and never throws.
     */
    public boolean isReadyAlt() {
        if (null != this.behavior && this.activeController != null) {
            if (!this.behavior.isReady(1082175236)) {
                return false;
            }
            if (!this.activeController.isReady((byte)0)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isReadySafe() {
        if (null != this.behavior && this.activeController != null) {
            if (!this.behavior.isReady(669230294)) {
                return false;
            }
            if (!this.activeController.isReady((byte)0)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isReadyChecked() {
        if (null != this.behavior && this.activeController != null) {
            if (!this.behavior.isReady(901483504)) {
                return false;
            }
            if (!this.activeController.isReady((byte)0)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isReadyStrict() {
        if (null != this.behavior && this.activeController != null) {
            if (!this.behavior.isReady(-1007369590)) {
                return false;
            }
            if (!this.activeController.isReady((byte)0)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * With control active, a guard of 13 or more returns without change. A guard below 13 stores
     * the index and zoom in modes that use bounds. Everything else throws GenericLoadException.
     */
    public void setZoomIndexChecked(final int index, final float zoom, final byte guard) throws GenericLoadException {
        try {
            if (this.isControlActive(-1440977999)) {
                if (guard >= 13) {
                    return;
                }
                if (this.renderMode.usesBounds) {
                    this.frameIndex = -1952278733 * index;
                    this.zoom = zoom;
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.n(" + ')');
        }
    }

    /**
     * Same write as setLookFull. When control is active, a guard of exactly -1749716340 throws a
     * wrapped IllegalStateException before the mode is checked.
     */
    public void setLookFullIndex(final Vector3 value, final float scale, final int guard) throws GenericLoadException {
        try {
            if (this.isControlActive(1760646373)) {
                if (guard == -1749716340) {
                    throw new IllegalStateException();
                }
                if (!this.renderMode.usesBounds) {
                    this.lookOffset.copyFrom(value);
                    this.lookTarget.copyFrom(value);
                    this.lookScale = scale;
                    this.currentLookScale = scale;
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.l(" + ')');
        }
    }

    public CameraMode getModeAlt() {
        return this.mode;
    }

    public CameraMode getModeSafe() {
        return this.mode;
    }

    public CameraMode getModeChecked() {
        return this.mode;
    }

    public CameraMode getModeStrict() {
        return this.mode;
    }

    public float getZoomValue() {
        return this.zoomStep;
    }

    public CameraType getCameraTypeAlt() {
        return this.cameraType;
    }

    public boolean isInvertX(final byte guard) {
        try {
            return this.invertX;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ab(" + ')');
        }
    }

    public Drawable getBehaviorAlt() {
        return this.behavior;
    }

    public Drawable getBehaviorSafe() {
        return this.behavior;
    }

    /**
     * Same as changeStyle.
     */
    public Controller changeStyleSafe(final StyleType style, final boolean force) throws GenericLoadException {
        if (this.mode == CameraMode.INTERNAL && !force) {
            throw new GenericLoadException();
        }
        this.style = style;
        if (style == StyleType.ORBIT) {
            this.activeController = new OrbitController(this);
        }
        else if (StyleType.FREE == style) {
            this.activeController = new FreeController(this);
        }
        else if (style == StyleType.CHASE) {
            this.activeController = new ChaseController(this);
        }
        else if (StyleType.LOOK == style) {
            this.activeController = new LookController(this);
        }
        else if (StyleType.SMOOTH == style) {
            this.activeController = new SmoothController(this);
        }
        return this.activeController;
    }

    public ContextState getContextAlt() {
        return this.context;
    }

    public ContextState getContextSafe() {
        return this.context;
    }

    public ContextState getContextChecked() {
        return this.context;
    }

    public Vector3 getForwardVector(final byte guard) {
        try {
            return this.minBounds;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.av(" + ')');
        }
    }

    public CameraType getCameraTypeSafe() {
        return this.cameraType;
    }

    /**
     * Assigns mode with no check, like setMode.
     */
    public void setModeIndexed(final CameraMode mode, final int guard) {
        try {
            this.mode = mode;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.y(" + ')');
        }
    }

    public CameraType getCameraTypeStrict() {
        return this.cameraType;
    }

    public StyleType getStyle(final int guard) {
        try {
            return this.style;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.al(" + ')');
        }
    }

    public Vector3 getStateVectorAlt() {
        if (this.activeController != null && this.activeController.isReady((byte)0)) {
            return this.activeController.getPosition(1111545071);
        }
        return null;
    }

    public Vector3 getStateVectorSafe() {
        if (this.activeController != null && this.activeController.isReady((byte)0)) {
            return this.activeController.getPosition(1111545071);
        }
        return null;
    }

    /**
     * Same as tick.
     */
    public void tickAlt(final float delta, final int[][][] grid, final Terrain terrain, final int x, final int y) {
        if (this.behavior != null) {
            this.behavior.update(delta, -697433317);
        }
        if (null != this.activeController) {
            this.activeController.update(delta, grid, terrain, x, y, (byte)(-97));
        }
        final Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((Listener)iterator.next()).update(delta, (byte)1);
        }
    }

    /**
     * Same as getTrailData without the guard.
     */
    public double[] getTrailDataAlt() {
        if (null != this.activeController && this.activeController.isReady((byte)0)) {
            return this.activeController.getTrailData(1949379772);
        }
        return null;
    }

    public double[] getTrailDataSafe() {
        if (null != this.activeController && this.activeController.isReady((byte)0)) {
            return this.activeController.getTrailData(1949379772);
        }
        return null;
    }

    public double[] getTrailDataChecked() {
        if (null != this.activeController && this.activeController.isReady((byte)0)) {
            return this.activeController.getTrailData(1949379772);
        }
        return null;
    }

    public float getZoomValueAlt() {
        return this.zoomStep;
    }

    Vector3 getBehaviorVectorAlt() {
        if (null != this.behavior && this.behavior.isReady(893797187)) {
            return this.behavior.getPosition(1606123172);
        }
        return null;
    }

    Vector3 getBehaviorVectorSafe() {
        if (null != this.behavior && this.behavior.isReady(-1200709238)) {
            return this.behavior.getPosition(1606123172);
        }
        return null;
    }

    /**
     * Same math as computePitch: pi minus the planar angle, and pi when either position is null.
     */
    public float computePitchAlt() {
        final Vector3 targetVector = this.getTargetVector(-1638330641);
        final Vector3 behaviorPoint = this.getBehaviorPoint(753725012);
        float result = 0.0f;
        if (null != targetVector && null != behaviorPoint) {
            final Vector3 delta = Vector3.subtract(targetVector, behaviorPoint);
            delta.z = 0.0f;
            result = (float)Math.atan2(delta.y, delta.x);
            targetVector.release();
            behaviorPoint.release();
        }
        return (float)(3.141592653589793 - result);
    }

    public float computePitchSafe() {
        final Vector3 targetVector = this.getTargetVector(-640679452);
        final Vector3 behaviorPoint = this.getBehaviorPoint(753725012);
        float result = 0.0f;
        if (null != targetVector && null != behaviorPoint) {
            final Vector3 delta = Vector3.subtract(targetVector, behaviorPoint);
            delta.z = 0.0f;
            result = (float)Math.atan2(delta.y, delta.x);
            targetVector.release();
            behaviorPoint.release();
        }
        return (float)(3.141592653589793 - result);
    }

    public float computePitchChecked() {
        final Vector3 targetVector = this.getTargetVector(-485731461);
        final Vector3 behaviorPoint = this.getBehaviorPoint(753725012);
        float result = 0.0f;
        if (null != targetVector && null != behaviorPoint) {
            final Vector3 delta = Vector3.subtract(targetVector, behaviorPoint);
            delta.z = 0.0f;
            result = (float)Math.atan2(delta.y, delta.x);
            targetVector.release();
            behaviorPoint.release();
        }
        return (float)(3.141592653589793 - result);
    }

    public void setEyeTargetAlt(final Vector3 value) throws GenericLoadException {
        if (!this.isControlActive(-1745672870) || !this.renderMode.usesBounds) {
            throw new GenericLoadException();
        }
        this.minBounds.copyFrom(value);
    }

    /**
     * Same rules as setDistanceRange.
     */
    public void setDistanceRangeAlt(float minDistance, float maxDistance) throws GenericLoadException {
        if (!this.isControlActive(-486679887)) {
            throw new GenericLoadException();
        }
        if (minDistance < 1.0f) {
            minDistance = 50.0f;
        }
        if (maxDistance < 1.0f) {
            maxDistance = 10000.0f;
        }
        if (minDistance >= maxDistance) {
            throw new GenericLoadException();
        }
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public Vector3 getForwardVectorAlt() {
        return this.minBounds;
    }

    public float getMinDistance(final int guard) {
        try {
            return this.minDistance;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.af(" + ')');
        }
    }

    public Vector3 getForwardVectorSafe() {
        return this.minBounds;
    }

    public Vector3 getMaxBoundsAlt() {
        return this.maxBounds;
    }

    public Vector3 getTargetPositionSafe2() {
        if (this.activeController != null && this.activeController.isReady((byte)0)) {
            return this.activeController.getPosition(1111545071);
        }
        return null;
    }

    public float getMinDistanceAlt() {
        return this.minDistance;
    }

    /**
     * Changing the mode also switches which setter family accepts values, because those setters
     * test renderMode.usesBounds. The new mode is stored without any null check.
     */
    public void setRenderMode(final RenderMode renderMode, final byte guard) throws GenericLoadException {
        try {
            if (!this.isControlActive(1731513760)) {
                throw new GenericLoadException();
            }
            this.renderMode = renderMode;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.o(" + ')');
        }
    }

    public float getZoomValueSafe() {
        return this.zoomStep;
    }

    public void setModeAlt(final CameraMode mode) {
        this.mode = mode;
    }

    public Vector3 getEyePositionAlt() {
        return this.eyePosition;
    }

    public Vector3 getEyePositionSafe() {
        return this.eyePosition;
    }

    public Vector3 getTargetPositionAlt() {
        return this.targetPosition;
    }

    public Vector3 getTargetPositionSafe() {
        return this.targetPosition;
    }

    /**
     * Stores both flags once settings are changeable.
     */
    public void setInvertAxesAlt(final boolean invertX, final boolean invertY) throws GenericLoadException {
        if (!this.isControlActive(1831643719)) {
            throw new GenericLoadException();
        }
        this.invertX = invertX;
        this.invertY = invertY;
    }

    /**
     * With control active, a guard of 0 or less returns without change. A positive guard writes
     * lookOffset and lookScale when the mode does not use bounds; otherwise it throws
     * GenericLoadException.
     */
    public void setLookOffsetAlt(final Vector3 value, final float lookScale, final byte guard) throws GenericLoadException {
        try {
            if (this.isControlActive(374053821)) {
                if (guard <= 0) {
                    return;
                }
                if (!this.renderMode.usesBounds) {
                    this.lookOffset.copyFrom(value);
                    this.lookScale = lookScale;
                    return;
                }
                if (guard <= 0) {
                    return;
                }
            }
            throw new GenericLoadException();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.a(" + ')');
        }
    }

    public boolean isInvertXAlt() {
        return this.invertX;
    }

    public boolean isInvertXSafe() {
        return this.invertX;
    }

    public boolean isInvertXChecked() {
        return this.invertX;
    }

    public boolean isInvertYAlt() {
        return this.invertY;
    }

    public boolean isInvertYSafe() {
        return this.invertY;
    }

    /**
     * Static. It forwards to StringCodec.resetGameState with a fixed byte and wraps any
     * RuntimeException; the guard is not read.
     */
    static void releaseRenderer(final int guard) {
        try {
            StringCodec.resetGameState((byte)(-83));
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "gk.ak(" + ')');
        }
    }

    static {
        // Runs once when the class loads, before any instance exists.
        INFINITY = Float.POSITIVE_INFINITY;
    }
}
