/*
 * Scene object whose drawing, hit testing, sizing and collision work go to a Player held in state,
 * which the constructor builds and passes this object itself. The three draw builders
 * (createRoute, createFallback, createHandle) ask state for a model, draw the overlay and then the
 * model or its entity shape. They then refresh two fields the rest of the class reads: loaded,
 * returned by several flag queries, and cachedModel, returned by findBounds and buildBounds. The
 * overlay-only paths and the clearModel and updateModel wrappers assign no field of this class.
 * Many size and id getters just scale a state field by a constant, and several overrides always
 * throw IllegalStateException.
 */
package unnamed;

public class ObjectEntity extends ModelData implements Drawable2 {
    /**
     * Starts true in the constructor; each draw build that gets a model resets it to whether that
     * model is animated or a sound emitter exists. isAvailable, isOpen(), isHidden() and isLocked
     * return it.
     */
    boolean loaded;
    /**
     * Null until the first draw build gets a model; it is created once from the matrix translation
     * and afterwards updated in place through LayoutConfig.drawEntry. findBounds and buildBounds
     * return it as it is, so they give null before that first build.
     */
    AnimState2 cachedModel;
    /**
     * Assigned in the constructor and never reassigned in this class; almost every method forwards
     * to it, so it must be non-null for any call after construction.
     */
    public Player 	state;
    /**
     * True only when the entity's scaled flags value is nonzero and the object is not flipped;
     * each draw builder passes it to ClientUtils.countM to get its result.
     */
    boolean 	sticky;
    /**
     * Fixed at construction; isEnabled(), isHidden(int) and isActive3 return it, while
     * isEnabled(int) returns false.
     */
    final boolean enabled;
    @Override
    boolean isDirty() {
        return false;
    }

    @Override
    boolean isEnabled(int i) {
        try {
            return false;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped by ErrorWrapper.wrapError with a fixed
            // label, the pattern used by every try block in this class.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.be(").append(')').toString());
        }
    }

    @Override
    boolean isAvailable(int i) {
        try {
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.bs(").append(')').toString());
        }
    }

    @Override
    public int computeSize(int i) {
        try {
            // Same value as getWidth(), getDepth and getCount: the animation frame that state
            // reports.
            return state.getAnimationFrame(-947458354);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.bm(").append(')').toString());
        }
    }

    @Override
    public AnimState2 findBounds(RenderSurface subject, int keyCode) {
        try {
            return cachedModel;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fo(").append(')').toString());
        }
    }

    @Override
    public int getScaledSize(int i) {
        try {
            // Same value as getSize: the negated cycle from state.
            return state.getNegatedCycle((short) -291);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.bg(").append(')').toString());
        }
    }

    @Override
    DrawResult createRoute(RenderSurface subject, byte b) {
        try {
            // The draw builders all request 2048 with false and true, unlike the hit tests
            // (131072) and the overlay-only paths (262144). A null model means nothing is drawn,
            // and loaded and cachedModel keep their values.
            Renderable model = state.buildModel(subject, 2048, false, true, 853356620);
            if (model == null) {
                return null;
            } else {
                RenderContext transform = getRenderContext();
                // Computed from sticky before anything is drawn and returned unchanged at the end;
                // the drawing below only has side effects.
                DrawResult partialupdate = ClientUtils.countM(sticky, (byte) 8);
                // The overlay is drawn before the model, bounded by the inherited minX, maxX, minY
                // and maxY, with true where the overlay-only paths pass false.
                state.drawOverlay(subject, model, transform, minX, maxX, minY, maxY, true, -1316656055);
                ActorEntity entity = state.getEntityState(-1204165699);
                // With an entity shape, the model is drawn without a slot and the shape is drawn
                // into modelSlots[0]; otherwise the model goes straight into modelSlots[0].
                if (entity.shape != null) {
                    model.draw(transform, null, 0);
                    subject.drawShapeB(transform, modelSlots[0], entity.shape);
                } else {
                    model.draw(transform, modelSlots[0], 0);
                }

                // Only when an emitter exists are its flags pushed onto the surface.
                if (state.soundEmitter != null)
                    subject.setFlag(state.soundEmitter.getFlags());

                // Example: a static model with no emitter sets loaded to false, so isAvailable and
                // the other readers of loaded report false until a later build finds an animated
                // model or an emitter.
                loaded = model.isAnimated() || state.soundEmitter != null;
                Matrix4 mat = getMatrix();
                // Each translation component is cast to int, so a fractional 12.7 becomes 12 and
                // -3.2 becomes -3. The first successful build creates the bounds and later builds
                // update that same object.
                if (cachedModel == null) {
                    // Only on this first-build branch does b == -1 throw; once cachedModel exists,
                    // b is never checked.
                    if (b == -1)
                        throw new IllegalStateException();
                    cachedModel = ScriptOps.createRect((int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, 1066580786);
                } else LayoutConfig.drawEntry(cachedModel, (int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, (byte) 0);
                return partialupdate;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fe(").append(')').toString());
        }
    }

    @Override
    public void drawOverlay(RenderSurface subject, int keyCode) {
        try {
            state.clearModel(subject, -509469617);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.x(").append(')').toString());
        }
    }

    @Override
    public int getWidth(byte b) {
        try {
            // Scaled sizeY, the same value getRotation and getHeight return.
            return state.sizeY * -1633933563;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.d(").append(')').toString());
        }
    }

    @Override
    boolean tryMove(RenderSurface subject, int x, int y, int code) {
        try {
            ActorEntity entity = state.getEntityState(-928324540);
            // An entity shape takes precedence: the hit test runs against it and no model is
            // built.
            if (null != entity.shape)
                return subject.drawWithBounds(x, y, getRenderContext(), entity.shape, 2068705226);
            else {
                Renderable model = state.buildModel(subject, 131072, false, false, -1478446125);
                // A null model counts as a miss and returns false, except that code 65535 throws
                // instead.
                if (null == model) {
                    if (code == 65535)
                        throw new IllegalStateException();
                    return false;
                } else return model.containsPoint(x, y, getRenderContext(), false, 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fu(").append(')').toString());
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    final void linkChild(RenderSurface subject, SceneContext root, int x, int y, int z, boolean freeze, byte b) {
        try {
            // Always fails: IllegalStateException is itself a RuntimeException, so the catch
            // rewraps it through ErrorWrapper.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fy(").append(')').toString());
        }
    }

    @Override
    public int getDepth2() {
        // Scaled typeId, the same value getEntityId returns.
        return 1447297701 * state.typeId;
    }

    @Override
    public int getEntityId(byte b) {
        try {
            return 1447297701 * state.typeId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.m(").append(')').toString());
        }
    }

    @Override
    public int setVisible(int i) {
        try {
            // Returns scaled sizeX and changes nothing; getY, getState and getZ return the same
            // value.
            return 608064089 * state.sizeX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.b(").append(')').toString());
        }
    }

    @Override
    final void setLayer(int keyCode) {
        try {
            // Always fails, and the throw is rewrapped by the catch as in linkChild.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fh(").append(')').toString());
        }
    }

    @Override
    public void setOpacity(int keyCode) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.y(").append(')').toString());
        }
    }

    @Override
    public int getY() {
        return 608064089 * state.sizeX;
    }

    @Override
    public boolean isHidden(int i) {
        try {
            // Unlike isHidden(), which returns loaded, this overload returns enabled.
            return enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.j(").append(')').toString());
        }
    }

    @Override
    public int getWidth() {
        return state.getAnimationFrame(-1911718696);
    }

    @Override
    final void attachTo(RenderSurface subject, SceneContext root, int x, int y, int z, boolean freeze) {
        // Always fails; with no catch here, the exception leaves without ErrorWrapper wrapping.
        throw new IllegalStateException();
    }

    public ObjectEntity(TileWorld level, RenderSurface subject, EntityList descList, ActorEntity entity, int gameId, int regionX, int regionY, int minX, int maxX, boolean isFlip, int offsetX, int offsetY, int sizeX, int sizeY, int typeId, int shapeId, int rotation, int extra, boolean enabled) {
        // The super call receives a clip flag that is true only when the scaled clipType equals 1,
        // plus the value DefinitionLookup.classifyState derives from typeId and shapeId.
        super(level, gameId, regionX, regionY, minX, maxX, offsetX, offsetY, sizeX, sizeY, 1 == entity.clipType * -1674789251, DefinitionLookup.classifyState(typeId, shapeId, (byte) 61));
        try {
            // Starting true means the readers of loaded report true until the first draw build
            // that gets a model reassigns it.
            loaded = true;
            state = new Player(subject, descList, entity, typeId, shapeId, regionX, this, isFlip, rotation, extra);
            // A flipped object is never sticky, whatever its flags.
            sticky = 0 != -1632976893 * entity.flags && !isFlip;
            this.enabled = enabled;
            // Runs last, after state, sticky and enabled are all assigned.
            allocateCells(1, (byte) -101);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.<init>(").append(')').toString());
        }
    }

    @Override
    public void clear(RenderSurface subject) {
        // Same clearModel call as drawBorder, drawLabel, drawShadow and drawOverlay(int).
        state.clearModel(subject, -509469617);
    }

    @Override
    public int getState() {
        return 608064089 * state.sizeX;
    }

    @Override
    public int getZ() {
        return 608064089 * state.sizeX;
    }

    @Override
    public int getRotation() {
        return state.sizeY * -1633933563;
    }

    @Override
    public int getHeight() {
        return state.sizeY * -1633933563;
    }

    @Override
    public void drawBorder(RenderSurface subject) {
        state.clearModel(subject, -509469617);
    }

    @Override
    public boolean isVisible() {
        return state.isVisible((byte) -110);
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    public boolean isActive3() {
        return enabled;
    }

    @Override
    public void draw(RenderSurface subject) {
        // Same updateModel call as drawOutline and drawAt.
        state.updateModel(subject, (short) 32767);
    }

    @Override
    public void drawOutline(RenderSurface subject) {
        state.updateModel(subject, (short) 32767);
    }

    @Override
    public boolean isOpen(int i) {
        try {
            return state.isVisible((byte) -107);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.z(").append(')').toString());
        }
    }

    @Override
    final boolean isFlipped() {
        return false;
    }

    @Override
    public void drawLabel(RenderSurface subject) {
        state.clearModel(subject, -509469617);
    }

    @Override
    public void drawShadow(RenderSurface subject) {
        state.clearModel(subject, -509469617);
    }

    @Override
    boolean hasTarget() {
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
        return loaded;
    }

    @Override
    boolean isHidden() {
        return loaded;
    }

    @Override
    public int getDepth() {
        return state.getAnimationFrame(-1879219720);
    }

    @Override
    public void clear() {
    }

    // 0 when the layer id doesn't match, otherwise 1 or 2 depending on the low bit of keyHash.
    static byte computeFlags(int keyCode, int keyHash) {
        return LayerKind.NINTH.id * 59394207 != keyCode ? (byte) 0 : ((keyHash & 1) == 0 ? (byte) 1 : (byte) 2);
    }

    @Override
    void releaseHandle(RenderSurface subject) {
        // Overlay-only path, shared with applyDamage, onAttach and renderTo: builds with 262144,
        // true, true and draws the overlay with false, leaving loaded, cachedModel and modelSlots
        // untouched; a null model draws nothing.
        Renderable model = state.buildModel(subject, 262144, true, true, 358552135);
        if (null != model)
            state.drawOverlay(subject, model, getRenderContext(), minX, maxX, minY, maxY, false, -1454117940);
    }

    static byte computeFlagsB(int keyCode, int keyHash) {
        // Identical to computeFlags and computeFlagsC. With keyCode equal to the scaled NINTH id,
        // keyHash 6 gives 1 and keyHash 7 gives 2; any other keyCode gives 0.
        return LayerKind.NINTH.id * 59394207 != keyCode ? (byte) 0 : ((keyHash & 1) == 0 ? (byte) 1 : (byte) 2);
    }

    @Override
    boolean isLocked() {
        return loaded;
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    public AnimState2 buildBounds(RenderSurface subject) {
        return cachedModel;
    }

    @Override
    public int getSize() {
        return state.getNegatedCycle((short) -24315);
    }

    @Override
    void applyDamage(RenderSurface subject, int keyCode) {
        try {
            Renderable model = state.buildModel(subject, 262144, true, true, 1679503546);
            if (null != model)
                state.drawOverlay(subject, model, getRenderContext(), minX, maxX, minY, maxY, false, -1609289319);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fx(").append(')').toString());
        }
    }

    @Override
    DrawResult createFallback(RenderSurface subject) {
        // Same steps as createRoute but with no b guard and no wrapping catch, so the first build
        // that gets a model always creates cachedModel.
        Renderable model = state.buildModel(subject, 2048, false, true, -187650766);
        if (model == null) {
            return null;
        } else {
            RenderContext transform = getRenderContext();
            DrawResult partialupdate = ClientUtils.countM(sticky, (byte) -5);
            state.drawOverlay(subject, model, transform, minX, maxX, minY, maxY, true, -1177148594);
            ActorEntity entity = state.getEntityState(-1895255772);
            if (entity.shape != null) {
                model.draw(transform, null, 0);
                subject.drawShapeB(transform, modelSlots[0], entity.shape);
            } else {
                model.draw(transform, modelSlots[0], 0);
            }

            if (state.soundEmitter != null)
                subject.setFlag(state.soundEmitter.getFlags());

            loaded = model.isAnimated() || state.soundEmitter != null;
            Matrix4 mat = getMatrix();
            if (cachedModel == null)
                cachedModel = ScriptOps.createRect((int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, 1455005548);
            else LayoutConfig.drawEntry(cachedModel, (int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, (byte) 0);
            return partialupdate;
        }
    }

    public void attachTo(SceneData collMap, byte b) {
        try {
            // Hands collMap to state; detachFrom and moveTo make the identical call and differ
            // only in name and the constant passed on.
            state.setCollisionMap(collMap, -1024166356);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.bx(").append(')').toString());
        }
    }

    @Override
    void onAttach(RenderSurface subject) {
        Renderable model = state.buildModel(subject, 262144, true, true, 1281646804);
        if (null != model)
            state.drawOverlay(subject, model, getRenderContext(), minX, maxX, minY, maxY, false, -1903505386);
    }

    @Override
    void renderTo(RenderSurface subject) {
        Renderable model = state.buildModel(subject, 262144, true, true, -846280513);
        if (null != model)
            state.drawOverlay(subject, model, getRenderContext(), minX, maxX, minY, maxY, false, -1313905427);
    }

    public void detachFrom(SceneData collMap) {
        state.setCollisionMap(collMap, -2040032119);
    }

    public void moveTo(SceneData collMap) {
        state.setCollisionMap(collMap, -1593266494);
    }

    @Override
    boolean checkArea(RenderSurface subject, int x, int y) {
        // Same hit test as tryMove without the code check or the wrapping catch: the shape first,
        // then a 131072 model, with null meaning no hit.
        ActorEntity entity = state.getEntityState(-1088208558);
        if (null != entity.shape)
            return subject.drawWithBounds(x, y, getRenderContext(), entity.shape, 2072185287);
        else {
            Renderable model = state.buildModel(subject, 131072, false, false, -1255748093);
            if (null == model) return false;
            return model.containsPoint(x, y, getRenderContext(), false, 0);
        }
    }

    @Override
    DrawResult createHandle(RenderSurface subject) {
        // Third copy of the createRoute drawing sequence, likewise without the b guard.
        Renderable model = state.buildModel(subject, 2048, false, true, -41387742);
        if (model == null) {
            return null;
        } else {
            RenderContext transform = getRenderContext();
            DrawResult partialupdate = ClientUtils.countM(sticky, (byte) -31);
            state.drawOverlay(subject, model, transform, minX, maxX, minY, maxY, true, -1084491902);
            ActorEntity entity = state.getEntityState(-1881461911);
            if (entity.shape != null) {
                model.draw(transform, null, 0);
                subject.drawShapeB(transform, modelSlots[0], entity.shape);
            } else {
                model.draw(transform, modelSlots[0], 0);
            }

            if (state.soundEmitter != null)
                subject.setFlag(state.soundEmitter.getFlags());

            loaded = model.isAnimated() || state.soundEmitter != null;
            Matrix4 mat = getMatrix();
            if (cachedModel == null)
                cachedModel = ScriptOps.createRect((int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, 1657163274);
            else LayoutConfig.drawEntry(cachedModel, (int) mat.translation.x, (int) mat.translation.y, (int) mat.translation.z, model, (byte) 0);
            return partialupdate;
        }
    }

    @Override
    final void placeInScene(RenderSurface subject, SceneContext root, int x, int y, int z, boolean freeze) {
        throw new IllegalStateException();
    }

    @Override
    public void drawAt(RenderSurface subject, int keyCode) {
        try {
            state.updateModel(subject, (short) 32767);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.g(").append(')').toString());
        }
    }

    @Override
    final boolean isEmpty() {
        return false;
    }

    static byte computeFlagsC(int keyCode, int keyHash) {
        return LayerKind.NINTH.id * 59394207 != keyCode ? (byte) 0 : ((keyHash & 1) == 0 ? (byte) 1 : (byte) 2);
    }

    @Override
    final boolean isPaused() {
        return false;
    }

    @Override
    public int getCount() {
        return state.getAnimationFrame(-1935540900);
    }

    @Override
    final boolean matchesId(int keyCode) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.fc(").append(')').toString());
        }
    }

    public static ParamKeys[] getSequences(int level) {
        try {
            // Builds a new 40-element array on each call, listing ParamKeys FIRST through FORTIETH
            // in order, so index 0 holds FIRST and index 39 holds FORTIETH; callers can change it
            // without affecting other calls.
            return (new ParamKeys[]{ParamKeys.FIRST, ParamKeys.SECOND, ParamKeys.THIRD, ParamKeys.FOURTH, ParamKeys.FIFTH, ParamKeys.SIXTH, ParamKeys.SEVENTH, ParamKeys.EIGHTH, ParamKeys.NINTH, ParamKeys.TENTH, ParamKeys.ELEVENTH, ParamKeys.TWELFTH, ParamKeys.THIRTEENTH, ParamKeys.FOURTEENTH, ParamKeys.FIFTEENTH, ParamKeys.SIXTEENTH, ParamKeys.SEVENTEENTH, ParamKeys.EIGHTEENTH, ParamKeys.NINETEENTH, ParamKeys.TWENTIETH, ParamKeys.TWENTY_FIRST, ParamKeys.TWENTY_SECOND, ParamKeys.TWENTY_THIRD, ParamKeys.TWENTY_FOURTH, ParamKeys.TWENTY_FIFTH, ParamKeys.TWENTY_SIXTH, ParamKeys.TWENTY_SEVENTH, ParamKeys.TWENTY_EIGHTH, ParamKeys.TWENTY_NINTH, ParamKeys.THIRTIETH, ParamKeys.THIRTY_FIRST, ParamKeys.THIRTY_SECOND, ParamKeys.THIRTY_THIRD, ParamKeys.THIRTY_FOURTH, ParamKeys.THIRTY_FIFTH, ParamKeys.THIRTY_SIXTH, ParamKeys.THIRTY_SEVENTH, ParamKeys.THIRTY_EIGHTH, ParamKeys.THIRTY_NINTH, ParamKeys.FORTIETH});
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aez.m(").append(')').toString());
        }
    }
}
