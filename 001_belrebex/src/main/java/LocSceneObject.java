/*
 * Places a location object in the scene by wrapping a LocModel, to which most size, orientation,
 * offset, release, refresh and attach calls delegate. Rendering goes through three matching build
 * methods: getIcon, getOverlay and buildSprite. Each fetches the model, positions it at the tile
 * under the world position, refreshes its pick bounds and queues any effect batch. Each then
 * records whether a redraw is needed in the shared ready field and creates or updates the
 * animation bounds. The ready flag is read by isUsable, isHidden, isOccluding and isSelectable,
 * and the bounds are returned by getModelAt and buildModel. Linking, attaching and update calls
 * throw IllegalStateException.
 */
package unnamed;
public class LocSceneObject extends PlacedSceneEntity implements LocInstance {
    public LocModel locModel;
    /**
     * True only when the definition's solid flags are nonzero and the object was not built as
     * fake; each build method passes it to NonLocalPlayer.obtainRenderResult.
     */
    boolean  solidFlag;
    /**
     * Null until a build method first gets a model, which creates it from that model and the world
     * position; later builds update it in place, so getModelAt and buildModel return null before
     * the first successful build.
     */
    ActorAnimation animation;
    /**
     * Starts true, so the four methods that read it report true before any build; each build then
     * sets it to whether the model needs a redraw or an effect is attached.
     */
    boolean ready       = true;

    @Override
    final boolean isSolid(int i) {
        return false;
    }

    @Override
    boolean hasFlag(int i) {
        return false;
    }

    @Override
    boolean isUsable(int i) {
        return ready;
    }

    @Override
    public ActorAnimation getModelAt(RenderSurface target,int i) {
        return animation;
    }

    @Override
    public int getRotationOffset(int i) {
        // getRotationOffset, getSpan, getRotation and getSize all return this same LocModel
        // orientation, and the int argument is ignored.
        return locModel.getOrientation(-1762000508);
    }

    @Override
    public int getBaseOffset(int i) {
        // getNegatedOffset reads the model offset through the same getOffset method with a
        // different argument.
        return locModel.getOffset((short)4135);
    }

    @Override
    public int getSpan() {
        return locModel.getOrientation(-1301595084);
    }

    @Override
    void setAnimation(RenderSurface target,int i) {
        // setAnimation, onRemove, onSpawn and attachTo all request the model with this argument
        // set, while the build methods use another; when no model is returned the call does
        // nothing.
        RenderModel renderModel = locModel.getModel(target,262144,true,true,1535582008);
        if (renderModel != null) {
            Vector3 worldPosition = getWorldMatrix().position;
            // The cast runs before the shift, so the coordinate is truncated and then divided down
            // to a tile index: x = 1536.0 gives 1536 >> 9 = 3, and x = -1.0 gives tile -1 because
            // the shift keeps the sign.
            int tileX = (int) worldPosition.x >> 9;
            int tileZ = (int) worldPosition.z >> 9;
            // The same tile is passed as both low and high bound on each axis, and the final flag
            // is false here where the build methods pass true.
            locModel.prepareModel(target,renderModel,getWorldBounds(),tileX,tileX,tileZ,tileZ,false,-645950248);
        }

    }

    @Override
    boolean canPlaceAt(RenderSurface target,int any,int i,int j) {
        ObjectDefinitions objectDefinitions = locModel.getDefinitions(-2111528974);
        // An animated definition is picked by the render surface with its animator, without
        // fetching a static model.
        if (objectDefinitions.animator != null) {
            return target.pickAnimated(any,i,getWorldBounds(),objectDefinitions.animator,1993851116);
        }
        RenderModel renderModel = locModel.getModel(target,131072,false,false,-260786939);
        // A missing model means nothing can be hit, so the check returns false instead of failing.
        if (renderModel == null) {
            return false;
        }
        return renderModel.pick(any,i,getWorldBounds(),false,0);
    }

    @Override
    final boolean isReady() {
        return false;
    }

    @Override
    public int getWidth() {
        // getWidth, getHeightAlt and getWidthB all return the model's width multiplied by this
        // same constant.
        return locModel.width * -1633933563;
    }

    @Override
    final void setSpeed(int i) {
        // Calling setSpeed on a location object always throws.
        throw new IllegalStateException();
    }

    @Override
    public int getLength(byte b) {
        return locModel.length * 1447297701;
    }

    @Override
    HitTester getIcon(RenderSurface target) {
        // Returns null without touching ready or the animation bounds while the model is
        // unavailable, so callers must handle a null hit tester.
        RenderModel renderModel = locModel.getModel(target,2048,false,true,1847390412);
        if (renderModel == null) {
            return null;
        }
        Matrix42 worldBounds = getWorldBounds();
        EntityTransform worldMatrix = getWorldMatrix();
        // Obtained before positioning and returned unchanged at the end; solidFlag is the only
        // value this object passes in.
        HitTester hlRenderResult = NonLocalPlayer.obtainRenderResult(solidFlag,(byte)-36);
        int tileX = (int) worldMatrix.position.x >> 9;
        int tileZ = (int) worldMatrix.position.z >> 9;
        locModel.prepareModel(target,renderModel,worldBounds,tileX,tileX,tileZ,tileZ,true,-1186341730);
        ObjectDefinitions objectDefinitions = locModel.getDefinitions(-1932999472);
        // With an animator, the model updates its pick bounds with no target and the surface fills
        // pickBounds[0] using the animator; otherwise the model writes pickBounds[0] itself.
        if (objectDefinitions.animator != null) {
            renderModel.updatePickBounds(worldBounds,null,0);
            target.updateAnimatedPickBounds(worldBounds,pickBounds[0],objectDefinitions.animator);
        }
        else {
            renderModel.updatePickBounds(worldBounds,pickBounds[0],0);
        }
        // An attached effect adds its batch to the target and also keeps ready true below, even
        // when the model needs no redraw.
        if (locModel.effect != null) {
            ModelBatch modelBatch = locModel.effect.getModelBatch();
            target.addBatch(modelBatch);
        }
        // Example: no redraw and no effect gives false, which makes isUsable, isHidden,
        // isOccluding and isSelectable return false until a later build sets it again.
        ready = renderModel.requiresRedraw() || locModel.effect != null;
        // The first build creates the bounds from the model at the integer world position; later
        // builds redraw the existing bounds in place with the current model.
        if (animation == null) {
            animation = BoundsFactory.createBoundsFromModel((int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,1027464811);
        }
        else {
            LightingSettings.drawAreaBox(animation,(int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,(byte)0);
        }
        return hlRenderResult;
    }

    @Override
    public int getHeightAlt(byte b) {
        return locModel.width * -1633933563;
    }

    public void addToScene(LocTarget locTarget,int i) {
        // addToScene, addToSceneFast and addToSceneLazy all make the same attach call, and the int
        // argument here is not used.
        locModel.attach(locTarget,-1102055364);
    }

    @Override
    final boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isClickable(int i) {
        return true;
    }

    @Override
    public boolean isModelReady(int i) {
        // isModelReady and hasModel2 both report whether the model has loaded; hasModel is a
        // separate override that returns false.
        return locModel.hasLoadedModel((byte)-61);
    }

    @Override
    public void releaseModel(RenderSurface target,int i) {
        // releaseModel, clearModel and clearModelAlt all release the model from the target with
        // the same argument.
        locModel.release(target,(short)32767);
    }

    @Override
    final void linkWith(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool,byte b) {
        throw new IllegalStateException();
    }

    @Override
    public int getLengthAlt() {
        return locModel.length * 1447297701;
    }

    @Override
    public int getHeight() {
        // getHeight, getHeightAt, getHeightAltB and getDepth all return the model height
        // multiplied by this same constant.
        return locModel.height * 608064089;
    }

    @Override
    public int getHeightAt(int i) {
        return locModel.height * 608064089;
    }

    @Override
    public int getHeightAltB() {
        return locModel.height * 608064089;
    }

    @Override
    public int getWidthB() {
        return locModel.width * -1633933563;
    }

    @Override
    public int getRotation() {
        return locModel.getOrientation(-1755451581);
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public boolean hasModel2() {
        return locModel.hasLoadedModel((byte)-17);
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public boolean canTarget() {
        return true;
    }

    @Override
    public void clearModel(RenderSurface target) {
        locModel.release(target,(short)32767);
    }

    @Override
    public void clearModelAlt(RenderSurface target) {
        locModel.release(target,(short)32767);
    }

    @Override
    final void attachObject(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    @Override
    boolean isTemporary() {
        return false;
    }

    @Override
    public void refreshModel(RenderSurface target) {
        // refreshModel, its A, B and C variants, and releaseModelB all make this same refresh call
        // on the target.
        locModel.refresh(target,-509469617);
    }

    @Override
    public void refreshModelA(RenderSurface target) {
        locModel.refresh(target,-509469617);
    }

    @Override
    boolean isDynamic() {
        return false;
    }

    @Override
    public void refreshModelB(RenderSurface target) {
        locModel.refresh(target,-509469617);
    }

    @Override
    boolean isAnimated() {
        return false;
    }

    @Override
    public void refreshModelC(RenderSurface target) {
        locModel.refresh(target,-509469617);
    }

    @Override
    boolean isHidden() {
        return ready;
    }

    @Override
    boolean isOccluding() {
        return ready;
    }

    @Override
    void onRemove(RenderSurface drawTarget) {
        // Same positioning as setAnimation, done only when the model is available.
        RenderModel renderModel = locModel.getModel(drawTarget,262144,true,true,1450944546);
        if (renderModel != null) {
            Vector3 drawPosition = getWorldMatrix().position;
            int drawAnchorTileX = (int) drawPosition.x >> 9;
            int drawAnchorTileZ = (int) drawPosition.z >> 9;
            locModel.prepareModel(drawTarget,renderModel,getWorldBounds(),drawAnchorTileX,drawAnchorTileX,drawAnchorTileZ,drawAnchorTileZ,false,-15406104);
        }

    }

    @Override
    public int getSize() {
        return locModel.getOrientation(-835918764);
    }

    @Override
    boolean isAvailableAt(RenderSurface target,int i,int y) {
        ObjectDefinitions objectDefinitions = locModel.getDefinitions(-1049444446);
        if (objectDefinitions.animator != null) {
            // Same picking rules as canPlaceAt, with the two coordinates passed as i and y.
            return target.pickAnimated(i,y,getWorldBounds(),objectDefinitions.animator,2054052355);
        }
        RenderModel renderModel = locModel.getModel(target,131072,false,false,909931574);
        if (renderModel == null) {
            return false;
        }
        return renderModel.pick(i,y,getWorldBounds(),false,0);
    }

    @Override
    public void onIdle(int time) {

    }

    @Override
    public ActorAnimation buildModel(RenderSurface target) {
        // Returns the bounds left by the last build, or null before any; nothing is built here
        // despite the target argument.
        return animation;
    }

    @Override
    public int getNegatedOffset() {
        return locModel.getOffset((short)21215);
    }

    @Override
    public int getDepth() {
        return locModel.height * 608064089;
    }

    @Override
    boolean hasModel() {
        return false;
    }

    @Override
    void onSpawn(RenderSurface drawTarget) {
        RenderModel renderModel = locModel.getModel(drawTarget,262144,true,true,1652283799);
        if (renderModel != null) {
            Vector3 drawPosition = getWorldMatrix().position;
            int drawAnchorTileX = (int) drawPosition.x >> 9;
            int drawAnchorTileZ = (int) drawPosition.z >> 9;
            locModel.prepareModel(drawTarget,renderModel,getWorldBounds(),drawAnchorTileX,drawAnchorTileX,drawAnchorTileZ,drawAnchorTileZ,false,-970956628);
        }
    }

    @Override
    HitTester getOverlay(RenderSurface drawTarget) {
        RenderModel renderModel = locModel.getModel(drawTarget,2048,false,true,-796108524);
        if (renderModel == null) {
            return null;
        }
        Matrix42 worldBounds = getWorldBounds();
        EntityTransform worldMatrix = getWorldMatrix();
        HitTester hlRenderResult = NonLocalPlayer.obtainRenderResult(solidFlag,(byte)-90);
        int tileX = (int) worldMatrix.position.x >> 9;
        int tileZ = (int) worldMatrix.position.z >> 9;
        locModel.prepareModel(drawTarget,renderModel,worldBounds,tileX,tileX,tileZ,tileZ,true,-2027848666);
        ObjectDefinitions objectDefinitions = locModel.getDefinitions(-1280108339);
        if (objectDefinitions.animator != null) {
            renderModel.updatePickBounds(worldBounds,null,0);
            drawTarget.updateAnimatedPickBounds(worldBounds,pickBounds[0],objectDefinitions.animator);
        }
        else {
            renderModel.updatePickBounds(worldBounds,pickBounds[0],0);
        }
        if (locModel.effect != null) {
            ModelBatch modelBatch = locModel.effect.getModelBatch();
            drawTarget.addBatch(modelBatch);
        }
        ready = renderModel.requiresRedraw() || locModel.effect != null;
        if (animation == null) {
            animation = BoundsFactory.createBoundsFromModel((int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,1025366616);
        }
        else {
            LightingSettings.drawAreaBox(animation,(int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,(byte)0);
        }
        return hlRenderResult;
    }

    @Override
    void attachTo(RenderSurface drawTarget) {
        RenderModel renderModel = locModel.getModel(drawTarget,262144,true,true,-171898543);
        if (renderModel != null) {
            Vector3 drawPosition = getWorldMatrix().position;
            int drawAnchorTileX = (int) drawPosition.x >> 9;
            int drawAnchorTileZ = (int) drawPosition.z >> 9;
            locModel.prepareModel(drawTarget,renderModel,getWorldBounds(),drawAnchorTileX,drawAnchorTileX,drawAnchorTileZ,drawAnchorTileZ,false,-1116845808);
        }
    }

    @Override
    public void releaseModelB(RenderSurface drawTarget,int i) {
        // Calls refresh, not release, on the model.
        locModel.refresh(drawTarget,-509469617);
    }

    @Override
    final void attachToTile(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    public void addToSceneFast(LocTarget locTarget) {
        locModel.attach(locTarget,-1400846913);
    }

    @Override
    final void update() {
        throw new IllegalStateException();
    }

    @Override
    final boolean isMoving() {
        return false;
    }

    @Override
    boolean isSelectable() {
        return ready;
    }

    @Override
    final boolean isLoaded() {
        return false;
    }

    public LocSceneObject(ModelRenderer modelRenderer,RenderSurface target,LocGroup locGroup,ObjectDefinitions def,int shadowIntensity,int occlusion,int x,int y,int z,boolean fake,int sizeX,int sizeY,int modelSelector) {
        // The definition's priority, multiplied by a fixed constant, goes to the base class as its
        // last argument, after shadow intensity and occlusion.
        super(modelRenderer,x,y,z,shadowIntensity,occlusion,def.priority * -105422761);
        // The model is created from a value taken from the current frame of GameState2.current,
        // with this object passed in alongside the definition, sizes and fake flag.
        locModel = new LocModel(target,locGroup,def,59394207 * GameState2.current.frame,sizeX,occlusion,this,fake,sizeY,modelSelector);
        // A fake object always gets false here, whatever its definition's solid flags are.
        solidFlag = -1632976893 * def.solidFlags != 0 && !fake;
        // Called only after locModel and solidFlag are set.
        allocateSlots(1, (byte) -124);
    }

    @Override
    final boolean isActive() {
        return false;
    }

    public void addToSceneLazy(LocTarget locTarget) {
        locModel.attach(locTarget,-1924803594);
    }

    @Override
    HitTester buildSprite(RenderSurface target,byte b) {
        RenderModel renderModel = locModel.getModel(target,2048,false,true,876333302);
        if (renderModel == null) {
            return null;
        }
        Matrix42 worldBounds = getWorldBounds();
        EntityTransform worldMatrix = getWorldMatrix();
        HitTester hlRenderResult = NonLocalPlayer.obtainRenderResult(solidFlag,(byte)35);
        int tileX = (int) worldMatrix.position.x >> 9;
        int tileZ = (int) worldMatrix.position.z >> 9;
        locModel.prepareModel(target,renderModel,worldBounds,tileX,tileX,tileZ,tileZ,true,-936069453);
        ObjectDefinitions objectDefinitions = locModel.getDefinitions(-1676992699);
        if (objectDefinitions.animator != null) {
            renderModel.updatePickBounds(worldBounds,null,0);
            target.updateAnimatedPickBounds(worldBounds,pickBounds[0],objectDefinitions.animator);
        }
        else {
            renderModel.updatePickBounds(worldBounds,pickBounds[0],0);
        }
        if (locModel.effect != null) {
            ModelBatch modelBatch = locModel.effect.getModelBatch();
            target.addBatch(modelBatch);
        }
        // Unlike getIcon and getOverlay, this build throws when b is -1 and no redraw is needed;
        // the throw comes after pick bounds and effect batch are updated but before ready and the
        // animation bounds change, so those keep their previous values.
        boolean redraw = renderModel.requiresRedraw();
        if (!redraw && b == -1) {
            throw new IllegalStateException();
        }
        ready = redraw || locModel.effect != null;
        if (animation == null) {
            animation = BoundsFactory.createBoundsFromModel((int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,1817413069);
        }
        else {
            LightingSettings.drawAreaBox(animation,(int) worldMatrix.position.x,(int) worldMatrix.position.y,(int) worldMatrix.position.z,renderModel,(byte)0);
        }
        return hlRenderResult;
    }
}
