/*
 * Represents one placed map object in a tile world. The constructor looks up its definition,
 * builds a render model fitted to the terrain layers at its plane, and can keep a second shade
 * result for later painting. The bounds, hit-test and draw passes reuse that model, and build a
 * temporary one when the held model's flags don't fit the request. The shade result is handed out
 * once: whichever paint pass runs first takes and clears it, and later passes rebuild it only when
 * needsPendingModel is set. Many overrides just report the stored type, rotation, id or flags, or
 * merge this model with a neighbour's.
 */
package unnamed;
public class LocObject extends ShapedEntity implements Drawable2 {
    /**
     * Holds the definition id multiplied by a constant. Every read multiplies it by a second
     * constant first: in each definition lookup, and in the values getX and getDepth2 return.
     */
    int objectId;
    /**
     * Type and orientation are narrowed to bytes. buildModel compares locType with the scaled
     * ELEVENTH id to choose which type and rotation go to the definition.
     */
    byte locType;
    byte rotation;
    Model2 renderModel;
    /**
     * Bounds cached by whichever of findBounds or buildBounds runs first. Nothing in this class
     * clears the field, so later calls keep returning that first result.
     */
    SphereRegion actorAnimation;
    DefinitionCache3 locGroup;
    /**
     * Shade result from the constructor's build. It is taken and set to null by the first of the
     * seven paint passes to run.
     */
    ShadeData pendingModel;
    boolean lit;
    boolean mirrored;
    /**
     * True only when the definition's scaled interact type is nonzero and the constructor's flag
     * argument was false. Its value goes to HitTester.obtain in the three hit-tester passes.
     */
    boolean mirroredFlag;
    /**
     * Decides whether the paint passes rebuild a shade result once the constructor's one has been
     * consumed.
     */
    boolean needsPendingModel;
    boolean dynamic;

    @Override
    boolean isHidden() {
        return renderModel != null ? renderModel.isAnimating() : false;
    }

    @Override
    boolean isEnabled(int guard) {
        return renderModel != null ? !renderModel.isTransparent() : true;
    }

    @Override
    boolean isAvailable(int guard) {
        return renderModel != null ? renderModel.isAnimating() : false;
    }

    public LocObject(TileWorld renderer, RenderSurface toolkit, DefinitionCache3 locGroup, LocType definition, int x, int y, int z, int offsetX, int offsetZ, boolean flag, int minX, int minZ, int maxX, int maxZ, int type, int orientation, boolean lit, boolean dynamic) {
        // The superclass gets a boolean that is true only when the scaled block mode equals 1,
        // plus a state value combined from type and orientation.
        super(renderer, x, y, z, offsetX, offsetZ, minX, minZ, maxX, maxZ, definition.blockMode * -1674789251 == 1, ModelUtil.stateValue(type, orientation, -514043273));
        this.locGroup = locGroup;
        objectId = -1929281539 * definition.id;
        // The y argument serves as the plane. It indexes tileData.layers in buildModel and is
        // passed to every paint call.
        layerFlags = (byte) y;
        mirrored = flag;
        locType = (byte) type;
        rotation = (byte) orientation;
        mirroredFlag = definition.interactType * -1632976893 != 0 && !flag;
        this.lit = lit;
        // All four conditions must hold: toolkit support, a definition that has a pending model, a
        // non-mirrored placement, and a nonzero detail option. If any fails, only the
        // constructor's build can yield a shade result.
        needsPendingModel = toolkit.supportsPendingModels() && definition.hasPendingModel && !mirrored && SettingsHolder.settingsStore.detailOption.getValue(1781163794) != 0;
        this.dynamic = dynamic;
        // Build flags start at 2048. For example, a lit object whose definition uses environment
        // lighting ends up with 2048 | 65536 | 524288 = 591872.
        int flags = 2048;
        if (this.lit) {
            flags |= 65536;
        }
        if (definition.useEnvironmentLighting) {
            flags |= 524288;
        }
        // needsPendingModel is passed as the wish for a shade result, so the second slot is asked
        // for only when the paint passes will need it.
        BuildResult buildResult = buildModel(toolkit, flags, needsPendingModel, 394275790);
        if (buildResult != null) {
            renderModel = (Model2) buildResult.first;
            pendingModel = (ShadeData) buildResult.second;
            if (this.lit || definition.useEnvironmentLighting) {
                // The built model is replaced by a copy made with the same flags before any colour
                // change. shiftColors then works on this copy.
                renderModel = renderModel.copy((byte) 0, flags, false);
                if (definition.useEnvironmentLighting) {
                    LayoutConfig lightingSettings = client.world.getCurrent(-2082330898);
                    // Four fields of the world's current layout settings, each multiplied by its
                    // own constant, give the colour shift.
                    renderModel.shiftColors(lightingSettings.width * 299691857, lightingSettings.depth * 617586677, lightingSettings.height * -590779689, lightingSettings.variant * 1089264665);
                }
            }
        }
        // allocateCells runs even when the build returns null, in which case renderModel stays null
        // and the createRoute/createHandle/createFallback passes return null.
        allocateCells(1, (byte) -52);
    }

    /**
     * Returns the held model when toolkit.getPixel gives 0 for its flags against the requested
     * ones. Otherwise it builds a fresh model without a shade result. The fresh model is returned
     * but not stored, so each such call builds again. It returns null when there is no held match
     * and the build fails.
     */
    Model2 getModel(RenderSurface toolkit, int flags, int guard) {
        if (renderModel != null && toolkit.getPixel(renderModel.getFlags(), flags) == 0) {
            return renderModel;
        }
        BuildResult buildResult = buildModel(toolkit, flags, false, 2076830890);
        if (buildResult != null) {
            return (Model2) buildResult.first;
        }
        return null;
    }

    @Override
    public int computeSize(int guard) {
        return renderModel != null ? renderModel.getRadius() : 0;
    }

    /**
     * Picks the terrain grid under the object and the grid above it, then asks the definition to
     * build at the object's world position. The result's first slot is the model and its second
     * slot the shade data.
     */
    BuildResult buildModel(RenderSurface toolkit, int flags, boolean withPendingModel, int guard) {
        LocType definition = locGroup.loadDefinition(763143367 * objectId, -1184790656);
        InterpolatedGrid animationFrame;
        InterpolatedGrid upperFrame;
        // A mirrored object takes its grid from altLayers at its plane and uses layers[0] as the
        // upper grid.
        if (mirrored) {
            animationFrame = this.tileData.altLayers[layerFlags];
            upperFrame = this.tileData.layers[0];
        } else {
            animationFrame = this.tileData.layers[layerFlags];
            // Otherwise the upper grid is the next plane up. Plane 3 has no plane above it, so it
            // gets null and the build runs without an upper grid.
            if (layerFlags < 3) {
                upperFrame = this.tileData.layers[layerFlags + 1];
            } else {
                upperFrame = null;
            }
        }
        Vector3 position = getWorldTransform().transform;
        // diagonal types are built from the straight type with the rotation shifted by 4
        return definition.buildModel(toolkit, flags, 59394207 * ObjectType.ELEVENTH.id != locType ? (int) locType : 59394207 * ObjectType.TENTH.id, (59394207 * ObjectType.ELEVENTH.id == locType ? 4 + rotation : (int) rotation), animationFrame, upperFrame, (int) position.x, (int) position.y, (int) position.z, withPendingModel, null, -2018242911);
    }

    @Override
    public void drawOutline(RenderSurface toolkit) {
        ShadeData modelData;
        // Each paint pass follows the same pattern. If the stored shade result is already gone and
        // needsPendingModel is set, it builds a new one with flags 262144 and uses it once without
        // storing it. If not, it takes the stored result, possibly null, and clears the field.
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, 24368344);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            // draw, drawOutline and drawAt paint the shade where it fits (paintLayersFlag); the
            // other passes paint it outright, at the same plane and x/z position.
            this.tileData.paintLayersFlag(modelData, layerFlags, (int) position.x, (int) position.z, null, -324574469);
        }
    }

    @Override
    void applyDamage(RenderSurface toolkit, int guard) {
        /* empty */
    }

    @Override
    boolean tryMove(RenderSurface toolkit, int screenX, int screenY, int guard) {
        // A definition shape takes priority for the screen test. Only without a shape is a model
        // fetched with flags 131072, which may be a freshly built one, and tested against the same
        // transform.
        ChildLink shapeDefinition = locGroup.loadDefinition(763143367 * objectId, -430515804).shape;
        if (shapeDefinition != null) {
            return toolkit.drawWithBounds(screenX, screenY, getTransform(), shapeDefinition, 1936563644);
        }
        Model2 renderModel = getModel(toolkit, 131072, 1868725034);
        if (renderModel != null) {
            Matrix42 matrix = getTransform();
            return renderModel.hitTest(screenX, screenY, matrix, false, 0);
        }
        return false;
    }

    @Override
    boolean matchesId(int guard) {
        return lit;
    }

    @Override
    void linkChild(RenderSurface toolkit, MapLayer other, int offsetX, int offsetY, int offsetZ, boolean flag, byte guard) {
        // Merges this model with a neighbouring SceneLocation's model or another LocObject's
        // renderModel. Nothing happens if either model is null or the neighbour is any other type.
        // linkSibling and attachTo have the same body.
        if (other instanceof SceneLocation) {
            SceneLocation modelEntity = (SceneLocation) other;
            if (renderModel != null && modelEntity.model != null) {
                renderModel.mergeWith(modelEntity.model, offsetX, offsetY, offsetZ, flag);
            }
        } else if (other instanceof LocObject) {
            LocObject otherLoc = (LocObject) other;
            if (renderModel != null && otherLoc.renderModel != null) {
                renderModel.mergeWith(otherLoc.renderModel, offsetX, offsetY, offsetZ, flag);
            }
        }
    }

    @Override
    public int getCount() {
        return renderModel != null ? renderModel.getRadius() : 0;
    }

    /**
     * Returns the unscaled id, the same value getDepth2 returns and the one used for definition
     * lookups.
     */
    @Override
    public int getX(byte guard) {
        return objectId * 763143367;
    }

    @Override
    boolean isStationary() {
        return renderModel != null ? !renderModel.isTransparent() : true;
    }

    @Override
    public SphereRegion findBounds(RenderSurface toolkit, int guard) {
        // The position is read before the cache check, so it is fetched even when the cached
        // bounds are returned. On the first call the bounds are built from a model requested with
        // flags 0.
        Vector3 position = getWorldTransform().transform;
        if (actorAnimation != null) {
            return actorAnimation;
        }
        actorAnimation = ScriptOps.createRect((int) position.x, (int) position.y, (int) position.z, getModel(toolkit, 0, -794021240), 1570663267);
        return actorAnimation;
    }

    @Override
    public void setOpacity(int guard) {
        // Releases the held model but leaves the field pointing at it, so the null checks
        // elsewhere still see a model. clear does the same.
        if (renderModel != null) {
            renderModel.release();
        }
    }

    @Override
    public boolean isHidden(int guard) {
        return dynamic;
    }

    @Override
    HitTester createRoute(RenderSurface toolkit, byte guard) {
        if (renderModel == null) {
            return null;
        }
        Matrix42 matrix = getTransform();
        // The tester is obtained before drawing and returned unchanged. It returns null when
        // renderModel is null.
        HitTester renderResult = HitTester.obtain(mirroredFlag);
        // With a shape definition, the model is drawn without cells[0] and the shape gets it
        // instead; without one, the model receives it.
        ChildLink shapeDefinition = locGroup.loadDefinition(objectId * 763143367, -713773115).shape;
        if (shapeDefinition != null) {
            renderModel.draw(matrix, null, 0);
            toolkit.drawShape(matrix, cells[0], shapeDefinition);
        } else {
            renderModel.draw(matrix, cells[0], 0);
        }
        return renderResult;
    }

    @Override
    public void drawShadow(RenderSurface toolkit) {
        ShadeData modelData;
        // Uses the same take-or-rebuild pattern as draw, but paints with paintLayersLimited.
        // drawOverlay, drawLabel, drawHighlight and drawBorder are identical apart from the guard
        // value.
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, -1096390431);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersLimited(modelData, layerFlags, (int) position.x, (int) position.z, null, 661642791);
        }
    }

    @Override
    public void drawOverlay(RenderSurface toolkit, int guard) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, -270418205);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersLimited(modelData, layerFlags, (int) position.x, (int) position.z, null, -2050660923);
        }
    }

    /**
     * getState, setVisible, getZ and getY all return the object type. getWidth(byte), getRotation
     * and getHeight return the rotation.
     */
    @Override
    public int getState() {
        return locType;
    }

    @Override
    public int getDepth2() {
        return 763143367 * objectId;
    }

    @Override
    public int setVisible(int guard) {
        return locType;
    }

    @Override
    public int getZ() {
        return locType;
    }

    @Override
    public int getWidth(byte guard) {
        return rotation;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getHeight() {
        return rotation;
    }

    @Override
    public void clear() {
        if (renderModel != null) {
            renderModel.release();
        }
    }

    @Override
    public boolean isVisible() {
        return needsPendingModel;
    }

    /**
     * Same logic as getModel without the guard argument. The held model is reused only when
     * getPixel gives 0, and a rebuilt model is never cached.
     */
    Model2 getModelOrBuild(RenderSurface toolkit, int flags) {
        if (renderModel != null && toolkit.getPixel(renderModel.getFlags(), flags) == 0) {
            return renderModel;
        }
        BuildResult buildResult = buildModel(toolkit, flags, false, -79085102);
        if (buildResult != null) {
            return (Model2) buildResult.first;
        }
        return null;
    }

    @Override
    public void drawLabel(RenderSurface toolkit) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, 1320524519);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersLimited(modelData, layerFlags, (int) position.x, (int) position.z, null, 1230459977);
        }
    }

    @Override
    public void draw(RenderSurface toolkit) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, -1459099863);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersFlag(modelData, layerFlags, (int) position.x, (int) position.z, null, -324574469);
        }
    }

    @Override
    public void drawAt(RenderSurface toolkit, int guard) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, 830930778);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersFlag(modelData, layerFlags, (int) position.x, (int) position.z, null, -324574469);
        }
    }

    @Override
    public void drawHighlight(RenderSurface toolkit) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, 1894527955);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersLimited(modelData, layerFlags, (int) position.x, (int) position.z, null, -1183124656);
        }
    }

    @Override
    HitTester createHandle(RenderSurface toolkit) {
        if (renderModel == null) {
            return null;
        }
        Matrix42 matrix = getTransform();
        HitTester renderResult = HitTester.obtain(mirroredFlag);
        ChildLink shapeDefinition = locGroup.loadDefinition(objectId * 763143367, -759216411).shape;
        if (shapeDefinition != null) {
            renderModel.draw(matrix, null, 0);
            toolkit.drawShape(matrix, cells[0], shapeDefinition);
        } else {
            renderModel.draw(matrix, cells[0], 0);
        }
        return renderResult;
    }

    @Override
    public int getY() {
        return locType;
    }

    @Override
    public int getWidth() {
        return renderModel != null ? renderModel.getRadius() : 0;
    }

    @Override
    public void drawBorder(RenderSurface toolkit) {
        ShadeData modelData;
        if (pendingModel == null && needsPendingModel) {
            BuildResult buildResult = buildModel(toolkit, 262144, true, -1261141018);
            modelData = buildResult != null ? (ShadeData) buildResult.second : null;
        } else {
            modelData = pendingModel;
            pendingModel = null;
        }
        Vector3 position = getWorldTransform().transform;
        if (modelData != null) {
            this.tileData.paintLayersLimited(modelData, layerFlags, (int) position.x, (int) position.z, null, -333003062);
        }
    }

    @Override
    boolean isDirty() {
        return renderModel != null ? !renderModel.isTransparent() : true;
    }

    @Override
    public boolean isEnabled() {
        return dynamic;
    }

    @Override
    boolean isReady() {
        return renderModel != null ? !renderModel.isTransparent() : true;
    }

    /**
     * Returns a quarter of the model size using integer division, so a size of 203 gives 50.
     * Without a model it returns 15. The B, C and D variants compute the same value.
     */
    public int getHeightQuarter(int guard) {
        return renderModel != null ? renderModel.getSize() / 4 : 15;
    }

    @Override
    public boolean isActive3() {
        return dynamic;
    }

    @Override
    boolean isOpen() {
        return renderModel != null ? renderModel.isAnimating() : false;
    }

    @Override
    public int getDepth() {
        return renderModel != null ? renderModel.getRadius() : 0;
    }

    @Override
    void releaseHandle(RenderSurface toolkit) {
        /* empty */
    }

    /**
     * Same grid selection and definition call as buildModel, without the guard argument.
     * buildModelC repeats it as well.
     */
    BuildResult buildModelB(RenderSurface toolkit, int flags, boolean withPendingModel) {
        LocType definition = locGroup.loadDefinition(763143367 * objectId, -343256780);
        InterpolatedGrid animationFrame;
        InterpolatedGrid upperFrame;
        if (mirrored) {
            animationFrame = this.tileData.altLayers[layerFlags];
            upperFrame = this.tileData.layers[0];
        } else {
            animationFrame = this.tileData.layers[layerFlags];
            if (layerFlags < 3) {
                upperFrame = this.tileData.layers[layerFlags + 1];
            } else {
                upperFrame = null;
            }
        }
        Vector3 position = getWorldTransform().transform;
        return definition.buildModel(toolkit, flags, 59394207 * ObjectType.ELEVENTH.id != locType ? (int) locType : 59394207 * ObjectType.TENTH.id, (59394207 * ObjectType.ELEVENTH.id == locType ? 4 + rotation : (int) rotation), animationFrame, upperFrame, (int) position.x, (int) position.y, (int) position.z, withPendingModel, null, -166420891);
    }

    @Override
    public SphereRegion buildBounds(RenderSurface toolkit) {
        Vector3 position = getWorldTransform().transform;
        if (actorAnimation != null) {
            return actorAnimation;
        }
        actorAnimation = ScriptOps.createRect((int) position.x, (int) position.y, (int) position.z, getModel(toolkit, 0, -263458803), 1326434493);
        return actorAnimation;
    }

    /**
     * Third copy of the createRoute steps. The result depends only on renderModel, the transform,
     * cells[0] and whether the definition has a shape.
     */
    @Override
    HitTester createFallback(RenderSurface toolkit) {
        if (renderModel == null) {
            return null;
        }
        Matrix42 matrix = getTransform();
        HitTester renderResult = HitTester.obtain(mirroredFlag);
        ChildLink shapeDefinition = locGroup.loadDefinition(objectId * 763143367, -726272776).shape;
        if (shapeDefinition != null) {
            renderModel.draw(matrix, null, 0);
            toolkit.drawShape(matrix, cells[0], shapeDefinition);
        } else {
            renderModel.draw(matrix, cells[0], 0);
        }
        return renderResult;
    }

    @Override
    boolean isBlocked() {
        return renderModel != null ? !renderModel.isTransparent() : true;
    }

    @Override
    void onAttach(RenderSurface toolkit) {
        /* empty */
    }

    @Override
    void renderTo(RenderSurface toolkit) {
        /* empty */
    }

    @Override
    void setLayer(int guard) {
        // Resets lit and clears bit 0x10000 on the held model, the same bit value as the 65536 the
        // constructor adds when lit. After this, matchesId and isSolid through isEmpty return
        // false. flush does the same.
        lit = false;
        if (renderModel != null) {
            renderModel.setFlags(renderModel.getFlags() & ~0x10000);
        }
    }

    @Override
    boolean checkArea(RenderSurface toolkit, int screenX, int screenY) {
        ChildLink shapeDefinition = locGroup.loadDefinition(763143367 * objectId, -979158419).shape;
        if (shapeDefinition != null) {
            return toolkit.drawWithBounds(screenX, screenY, getTransform(), shapeDefinition, 1951301452);
        }
        Model2 renderModel = getModel(toolkit, 131072, 962903955);
        if (renderModel != null) {
            Matrix42 matrix = getTransform();
            return renderModel.hitTest(screenX, screenY, matrix, false, 0);
        }
        return false;
    }

    @Override
    void linkSibling(RenderSurface toolkit, MapLayer other, int offsetX, int offsetY, int offsetZ, boolean flag) {
        // Identical to linkChild: it merges only with a SceneLocation model or another LocObject
        // model, and only when both are non-null.
        if (other instanceof SceneLocation) {
            SceneLocation modelEntity = (SceneLocation) other;
            if (renderModel != null && modelEntity.model != null) {
                renderModel.mergeWith(modelEntity.model, offsetX, offsetY, offsetZ, flag);
            }
        } else if (other instanceof LocObject) {
            LocObject otherLoc = (LocObject) other;
            if (renderModel != null && otherLoc.renderModel != null) {
                renderModel.mergeWith(otherLoc.renderModel, offsetX, offsetY, offsetZ, flag);
            }
        }
    }

    @Override
    void attachTo(RenderSurface toolkit, MapLayer other, int offsetX, int offsetY, int offsetZ, boolean flag) {
        if (other instanceof SceneLocation) {
            SceneLocation modelEntity = (SceneLocation) other;
            if (renderModel != null && modelEntity.model != null) {
                renderModel.mergeWith(modelEntity.model, offsetX, offsetY, offsetZ, flag);
            }
        } else if (other instanceof LocObject) {
            LocObject otherLoc = (LocObject) other;
            if (renderModel != null && otherLoc.renderModel != null) {
                renderModel.mergeWith(otherLoc.renderModel, offsetX, offsetY, offsetZ, flag);
            }
        }
    }

    @Override
    void flush() {
        lit = false;
        if (renderModel != null) {
            renderModel.setFlags(renderModel.getFlags() & ~0x10000);
        }
    }

    /**
     * isSolid, isActive, isPaused, isFlipped, isEmpty and matchesId all report the lit flag, so
     * they change together when setLayer or flush runs.
     */
    @Override
    boolean isSolid() {
        return lit;
    }

    @Override
    boolean isActive() {
        return lit;
    }

    @Override
    boolean isPaused() {
        return lit;
    }

    @Override
    boolean isFlipped() {
        return lit;
    }

    @Override
    boolean isEmpty() {
        return lit;
    }

    /**
     * Returns 0 for any type other than the scaled NINTH id. For that type it returns 1 when the
     * orientation is even and 2 when it is odd, so orientation 3 gives 2.
     */
    static byte getLocFlagState(int type, int orientation) {
        if (59394207 * ObjectType.NINTH.id != type) {
            return (byte) 0;
        }
        if ((orientation & 0x1) == 0) {
            return (byte) 1;
        }
        return (byte) 2;
    }

    @Override
    boolean isLocked() {
        return renderModel != null ? renderModel.isAnimating() : false;
    }

    @Override
    public boolean isSet(int guard) {
        return needsPendingModel;
    }

    /**
     * A third copy of the buildModel logic. A change to the grid choice or the type and rotation
     * remapping has to be made in all three.
     */
    BuildResult buildModelC(RenderSurface toolkit, int flags, boolean withPendingModel) {
        LocType definition = locGroup.loadDefinition(763143367 * objectId, -1674596749);
        InterpolatedGrid animationFrame;
        InterpolatedGrid upperFrame;
        if (mirrored) {
            animationFrame = this.tileData.altLayers[layerFlags];
            upperFrame = this.tileData.layers[0];
        } else {
            animationFrame = this.tileData.layers[layerFlags];
            if (layerFlags < 3) {
                upperFrame = this.tileData.layers[layerFlags + 1];
            } else {
                upperFrame = null;
            }
        }
        Vector3 position = getWorldTransform().transform;
        return definition.buildModel(toolkit, flags, 59394207 * ObjectType.ELEVENTH.id != locType ? (int) locType : 59394207 * ObjectType.TENTH.id, (59394207 * ObjectType.ELEVENTH.id == locType ? 4 + rotation : (int) rotation), animationFrame, upperFrame, (int) position.x, (int) position.y, (int) position.z, withPendingModel, null, -1603025546);
    }

    public int getHeightQuarterB() {
        return renderModel != null ? renderModel.getSize() / 4 : 15;
    }

    public int getHeightQuarterC() {
        return renderModel != null ? renderModel.getSize() / 4 : 15;
    }

    public int getHeightQuarterD() {
        return renderModel != null ? renderModel.getSize() / 4 : 15;
    }

    // rotates a position inside an 8x8 block; odd loc rotations swap the size axes first
    public static int rotateIndex(int localX, int localY, int blockRotation, int sizeX, int sizeY, int locRotation, int guard) {
        // Example: localX 2, localY 3, blockRotation 1, size 2 by 1, locRotation 1. The odd
        // locRotation swaps the sizes to 1 by 2, and rotation 1 returns 7 - 2 - 0 = 5.
        if (1 == (locRotation & 0x1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }
        // Only the low two bits of blockRotation count, so 5 acts as 1. Rotation 0 returns localY,
        // rotation 3 returns localX, and 1 and 2 mirror localX or localY within the 0 to 7 range,
        // allowing for the object's size.
        if ((blockRotation &= 0x3) == 0) {
            return localY;
        }
        if (blockRotation == 1) {
            return 7 - localX - (sizeX - 1);
        }
        if (2 == blockRotation) {
            return 7 - localY - (sizeY - 1);
        }
        return localX;
    }

    /**
     * The same model extent computeSize and getCount return, as ModelEntity's and Projectile's
     * getSize match their computeSize.
     */
    @Override
    public int getSize() {
        return renderModel != null ? renderModel.getRadius() : 0;
    }
}
