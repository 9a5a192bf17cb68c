/*
 * Wraps a Player built from a LocType definition and exposes it as a scene entity; nearly every
 * getter and draw hook simply forwards to that Player. The three HitTester builders (createRoute,
 * createFallback, createHandle) share one sequence. Each builds a model, draws its overlay, and
 * renders either the definition's shape or the model into cell 0. Each then feeds any emitter
 * payload to the surface, recomputes the animating flag, and creates or refreshes the cached
 * bounds that findBounds and buildBounds return. Hit tests prefer the definition's shape and fall
 * back to a model. Several layer-linking hooks throw IllegalStateException.
 */
package unnamed;
public class LocEntity extends ShapedEntity implements Drawable2 {
    /**
     * Starts true, so isAvailable, isOpen, isHidden and isLocked all report true until the first
     * successful HitTester build overwrites it.
     */
    boolean animating = true;
    /**
     * Cached bounds region, null until a HitTester builder first gets a model; after that it is
     * updated in place rather than replaced, so findBounds and buildBounds can return null before
     * then.
     */
    SphereRegion actorAnimation;
    /**
     * Owns the model, definition and emitter; created in the constructor with this entity passed
     * as its owner.
     */
    public Player locModel;
    /**
     * Set once in the constructor: true only when the scaled interactType is nonzero and the
     * entity is not flipped; chooses which HitTester.obtain variant is used.
     */
    boolean useAlt;
    /**
     * Constructor flag returned unchanged by isEnabled(), isHidden(int) and isActive3().
     */
    boolean interactive;

    @Override
    boolean isDirty() {
        return false;
    }

    @Override
    boolean isEnabled(int level) {
        return false;
    }

    @Override
    boolean isAvailable(int level) {
        return this.animating;
    }

    @Override
    public int computeSize(int level) {
        return this.locModel.getAnimationFrame(-947458354);
    }

    @Override
    public SphereRegion findBounds(RenderSurface target, int level) {
        return this.actorAnimation;
    }

    @Override
    public int getScaledSize(int level) {
        return this.locModel.getNegatedCycle((short) -291);
    }

    @Override
    HitTester createRoute(RenderSurface target, byte level) {
        Model2 model = this.locModel.buildModel(target, 2048, false, true, 853356620);
        if (model == null) {
            return null;
        }
        Matrix42 matrix = this.getTransform();
        // Obtained before any drawing and returned at the end, after the bounds have been updated.
        HitTester result = HitTester.obtain(this.useAlt);
        this.locModel.drawOverlay(target, model, matrix, this.minX, this.maxX, this.minY, this.maxY, true, -1316656055);
        LocType def = this.locModel.getEntityState(-1204165699);
        // With a shape, the model is drawn with a null cell and the shape goes into cells[0];
        // without one, the model itself fills cells[0]. cells[0] exists because the constructor
        // allocates exactly one cell.
        if (def.shape != null) {
            model.draw(matrix, null, 0);
            target.drawShapeB(matrix, this.cells[0], def.shape);
        } else {
            model.draw(matrix, this.cells[0], 0);
        }

        if (this.locModel.emitter != null) {
            ClientStateMachine batch = this.locModel.emitter.getPayload();
            target.applyPayload(batch);
        }

        // The non-short-circuit OR evaluates both sides; an attached emitter keeps animating true
        // even when the model reports no animation.
        this.animating = model.isAnimating() | this.locModel.emitter != null;
        ModelState entityTransform = this.getModelState();
        if (this.actorAnimation == null) {
            // The level check runs only on the first build; once bounds are cached, a level of -1
            // goes through the update branch without error.
            if (level == -1) {
                throw new IllegalStateException();
            }

            // Transform coordinates are truncated to int, so a position of 12.9 becomes 12 in the
            // new region.
            this.actorAnimation = ScriptOps.createRect((int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, 1066580786);
        } else {
            LayoutConfig.drawEntry(this.actorAnimation, (int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, (byte) 0);
        }

        return result;
    }

    @Override
    public void drawOverlay(RenderSurface target, int level) {
        // Same clearModel call as drawShadow, drawLabel, drawHighlight and drawBorder.
        this.locModel.clearModel(target, -509469617);
    }

    @Override
    public int getWidth(byte level) {
        return this.locModel.rotation * -1633933563;
    }

    @Override
    boolean tryMove(RenderSurface target, int x, int y, int z) {
        LocType def = this.locModel.getEntityState(-928324540);
        if (def.shape != null) {
            return target.drawWithBounds(x, y, this.getTransform(), def.shape, 2068705226);
        }
        Model2 model = this.locModel.buildModel(target, 131072, false, false, -1478446125);
        if (model == null) {
            return false;
        }
        return model.hitTest(x, y, this.getTransform(), false, 0);
    }

    @Override
    public boolean isEnabled() {
        return this.interactive;
    }

    @Override
    final void linkChild(RenderSurface target, MapLayer parent, int x, int y, int z, boolean flag, byte level) {
        // Reaching any of the linking hooks (linkChild, attachTo with a MapLayer, linkSibling,
        // setLayer, flush) is treated as an illegal state for this entity type.
        throw new IllegalStateException();
    }

    @Override
    public int getDepth2() {
        return 1447297701 * this.locModel.typeId;
    }

    @Override
    public int getX(byte level) {
        return 1447297701 * this.locModel.typeId;
    }

    @Override
    public int setVisible(int level) {
        return this.locModel.shape * 608064089;
    }

    @Override
    final void setLayer(int level) {
        throw new IllegalStateException();
    }

    @Override
    public void setOpacity(int level) {
    }

    @Override
    public int getY() {
        return this.locModel.shape * 608064089;
    }

    @Override
    public boolean isHidden(int level) {
        return this.interactive;
    }

    @Override
    public int getWidth() {
        return this.locModel.getAnimationFrame(-1911718696);
    }

    @Override
    final void attachTo(RenderSurface target, MapLayer parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * The superclass receives a blocking flag that is true only when the scaled blockMode equals
     * 1, and a state classified from localX and localY.
     */
    public LocEntity(TileWorld modelRenderer, RenderSurface target, DefinitionCache3 locGroup, LocType def, int x, int y, int level, int sizeX, int sizeY, boolean flipped, int offsetX, int offsetY, int spanX, int spanY, int localX, int localY, int extraA, int extraB, boolean interactive) {
        super(modelRenderer, x, y, level, sizeX, sizeY, offsetX, offsetY, spanX, spanY, 1 == def.blockMode * -1674789251, ScriptOps7.classifyState(localX, localY, (byte) 61));
        // Must run before useAlt and allocateCells; every later method dereferences locModel.
        this.locModel = new Player(target, locGroup, def, localX, localY, y, this, flipped, extraA, extraB);
        this.useAlt = -1632976893 * def.interactType != 0 & !flipped;
        this.interactive = interactive;
        // Allocates the single cell that the HitTester builders draw into as cells[0].
        this.allocateCells(1, (byte) -101);
    }

    @Override
    public void drawShadow(RenderSurface target) {
        this.locModel.clearModel(target, -509469617);
    }

    @Override
    public int getState() {
        return this.locModel.shape * 608064089;
    }

    @Override
    public int getZ() {
        return this.locModel.shape * 608064089;
    }

    @Override
    public int getRotation() {
        return this.locModel.rotation * -1633933563;
    }

    @Override
    public int getHeight() {
        return this.locModel.rotation * -1633933563;
    }

    @Override
    public void drawLabel(RenderSurface target) {
        this.locModel.clearModel(target, -509469617);
    }

    @Override
    public boolean isVisible() {
        return this.locModel.isVisible((byte) -110);
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    public boolean isActive3() {
        return this.interactive;
    }

    @Override
    public void draw(RenderSurface target) {
        this.locModel.updateModel(target, (short) 32767);
    }

    @Override
    public void drawOutline(RenderSurface target) {
        this.locModel.updateModel(target, (short) 32767);
    }

    @Override
    public boolean isSet(int level) {
        return this.locModel.isVisible((byte) -107);
    }

    @Override
    final boolean isFlipped() {
        return false;
    }

    @Override
    public void drawHighlight(RenderSurface target) {
        this.locModel.clearModel(target, -509469617);
    }

    @Override
    public void drawBorder(RenderSurface target) {
        this.locModel.clearModel(target, -509469617);
    }

    @Override
    boolean isStationary() {
        return false;
    }

    @Override
    final boolean isSolid() {
        return false;
    }

    @Override
    boolean isReady() {
        return false;
    }

    @Override
    boolean isBlocked() {
        return false;
    }

    @Override
    boolean isOpen() {
        return this.animating;
    }

    @Override
    boolean isHidden() {
        return this.animating;
    }

    @Override
    public int getDepth() {
        return this.locModel.getAnimationFrame(-1879219720);
    }

    @Override
    public void clear() {
    }

    // 0 when the play state differs from the given one, else 1 for even flags and 2 for odd flags
    static byte computeBitSlot(int state, int flags) {
        // Example with a matching state: flags 6 has low bit 0 and yields 1, flags 7 yields 2; any
        // other state yields 0 regardless of flags.
        if (59394207 * ObjectType.NINTH.id != state) {
            return 0;
        }

        if ((flags & 1) == 0) {
            return 1;
        }

        return 2;
    }

    @Override
    void releaseHandle(RenderSurface target) {
        Model2 model = this.locModel.buildModel(target, 262144, true, true, 358552135);
        if (model != null) {
            this.locModel.drawOverlay(target, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, -1454117940);
        }
    }

    /**
     * Same rule as computeBitSlot: with a matching state, flags 4 gives 1 and flags 5 gives 2.
     */
    static byte computeBitSlotAlt(int state, int flags) {
        if (59394207 * ObjectType.NINTH.id != state) {
            return 0;
        }

        if ((flags & 1) == 0) {
            return 1;
        }

        return 2;
    }

    @Override
    boolean isLocked() {
        return this.animating;
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    public SphereRegion buildBounds(RenderSurface target) {
        return this.actorAnimation;
    }

    @Override
    public int getSize() {
        return this.locModel.getNegatedCycle((short) -24315);
    }

    @Override
    void applyDamage(RenderSurface target, int level) {
        Model2 model = this.locModel.buildModel(target, 262144, true, true, 1679503546);
        if (model != null) {
            this.locModel.drawOverlay(target, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, -1609289319);
        }
    }

    @Override
    HitTester createFallback(RenderSurface target) {
        Model2 model = this.locModel.buildModel(target, 2048, false, true, -187650766);
        if (model == null) {
            return null;
        }

        Matrix42 matrix = this.getTransform();
        HitTester result = HitTester.obtain(this.useAlt);
        this.locModel.drawOverlay(target, model, matrix, this.minX, this.maxX, this.minY, this.maxY, true, -1177148594);
        LocType def = this.locModel.getEntityState(-1895255772);
        if (def.shape != null) {
            model.draw(matrix, null, 0);
            target.drawShapeB(matrix, this.cells[0], def.shape);
        } else {
            model.draw(matrix, this.cells[0], 0);
        }

        if (this.locModel.emitter != null) {
            ClientStateMachine batch = this.locModel.emitter.getPayload();
            target.applyPayload(batch);
        }

        this.animating = model.isAnimating() | this.locModel.emitter != null;
        ModelState entityTransform = this.getModelState();
        if (this.actorAnimation == null) {
            this.actorAnimation = ScriptOps.createRect((int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, 1455005548);
        } else {
            LayoutConfig.drawEntry(this.actorAnimation, (int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, (byte) 0);
        }

        return result;
    }

    public void attachTo(SceneData locTarget, byte level) {
        // Passes the target straight to the Player's collision map setter, as attachLocTargetA and
        // attachLocTargetB also do.
        this.locModel.setCollisionMap(locTarget, -1024166356);
    }

    @Override
    void onAttach(RenderSurface target) {
        Model2 model = this.locModel.buildModel(target, 262144, true, true, 1281646804);
        if (model != null) {
            this.locModel.drawOverlay(target, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, -1903505386);
        }
    }

    @Override
    void renderTo(RenderSurface target) {
        Model2 model = this.locModel.buildModel(target, 262144, true, true, -846280513);
        if (model != null) {
            this.locModel.drawOverlay(target, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, -1313905427);
        }
    }

    public void attachLocTargetA(SceneData locTarget) {
        this.locModel.setCollisionMap(locTarget, -2040032119);
    }

    public void attachLocTargetB(SceneData locTarget) {
        this.locModel.setCollisionMap(locTarget, -1593266494);
    }

    @Override
    boolean checkArea(RenderSurface target, int x, int y) {
        LocType def = this.locModel.getEntityState(-1088208558);
        if (def.shape != null) {
            return target.drawWithBounds(x, y, this.getTransform(), def.shape, 2072185287);
        }
        Model2 model = this.locModel.buildModel(target, 131072, false, false, -1255748093);
        if (model == null) {
            return false;
        }
        return model.hitTest(x, y, this.getTransform(), false, 0);
    }

    @Override
    HitTester createHandle(RenderSurface target) {
        Model2 model = this.locModel.buildModel(target, 2048, false, true, -41387742);
        if (model == null) {
            return null;
        }

        Matrix42 matrix = this.getTransform();
        HitTester result = HitTester.obtain(this.useAlt);
        this.locModel.drawOverlay(target, model, matrix, this.minX, this.maxX, this.minY, this.maxY, true, -1084491902);
        LocType def = this.locModel.getEntityState(-1881461911);
        if (def.shape != null) {
            model.draw(matrix, null, 0);
            target.drawShapeB(matrix, this.cells[0], def.shape);
        } else {
            model.draw(matrix, this.cells[0], 0);
        }

        if (this.locModel.emitter != null) {
            ClientStateMachine batch = this.locModel.emitter.getPayload();
            target.applyPayload(batch);
        }

        this.animating = model.isAnimating() | this.locModel.emitter != null;
        ModelState entityTransform = this.getModelState();
        if (this.actorAnimation == null) {
            this.actorAnimation = ScriptOps.createRect((int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, 1657163274);
        } else {
            LayoutConfig.drawEntry(this.actorAnimation, (int) entityTransform.transform.x,
                    (int) entityTransform.transform.y, (int) entityTransform.transform.z, model, (byte) 0);
        }

        return result;
    }

    @Override
    final void linkSibling(RenderSurface target, MapLayer parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    public void drawAt(RenderSurface target, int level) {
        this.locModel.updateModel(target, (short) 32767);
    }

    @Override
    final boolean isEmpty() {
        return false;
    }

    /**
     * Third copy of the computeBitSlot rule: a matching state with flags 2 gives 1, with flags 3
     * gives 2.
     */
    static byte computeBitSlotB(int state, int flags) {
        if (59394207 * ObjectType.NINTH.id != state) {
            return 0;
        }

        if ((flags & 1) == 0) {
            return 1;
        }

        return 2;
    }

    @Override
    final boolean isPaused() {
        return false;
    }

    @Override
    public int getCount() {
        return this.locModel.getAnimationFrame(-1935540900);
    }

    @Override
    final boolean matchesId(int level) {
        return false;
    }

    /**
     * Allocates a new 40-element array on every call, ENTRY_0 through ENTRY_39 in order, so a
     * caller may modify its copy without affecting others.
     */
    public static Direction[] getDirectionValues(int level) {
        return new Direction[] {Direction.ENTRY_0, Direction.ENTRY_1, Direction.ENTRY_2,
                Direction.ENTRY_3, Direction.ENTRY_4, Direction.ENTRY_5, Direction.ENTRY_6, Direction.ENTRY_7,
                Direction.ENTRY_8, Direction.ENTRY_9, Direction.ENTRY_10, Direction.ENTRY_11, Direction.ENTRY_12,
                Direction.ENTRY_13, Direction.ENTRY_14, Direction.ENTRY_15, Direction.ENTRY_16, Direction.ENTRY_17,
                Direction.ENTRY_18, Direction.ENTRY_19, Direction.ENTRY_20, Direction.ENTRY_21, Direction.ENTRY_22,
                Direction.ENTRY_23, Direction.ENTRY_24, Direction.ENTRY_25, Direction.ENTRY_26, Direction.ENTRY_27,
                Direction.ENTRY_28, Direction.ENTRY_29, Direction.ENTRY_30, Direction.ENTRY_31, Direction.ENTRY_32,
                Direction.ENTRY_33, Direction.ENTRY_34, Direction.ENTRY_35, Direction.ENTRY_36, Direction.ENTRY_37,
                Direction.ENTRY_38, Direction.ENTRY_39};
    }
}
