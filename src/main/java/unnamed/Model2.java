package unnamed;

/**
 * A model built by a toolkit (see RenderSurface.createModel) and drawn by it. Each toolkit
 * supplies its own subclass; callers only go through the members below.
 */
public abstract class Model2 {

	/**
	 * The toolkit flags this model was built with; callers compare them with the flags they need
	 * (RenderSurface.mergeFlags and the like) before reusing a cached model.
	 */
	public abstract int getFlags();

	/**
	 * buildModel sets the capability flags on the cached base, then the caller's own flags on the
	 * returned copy, so getFlags reports the last one set.
	 */
	public abstract void setFlags(int flags);

	public abstract void applyFlags(int flags);

	/**
	 * Returns a model that shares what the given flags allow to share and copies the rest.
	 */
	public abstract Model2 copy(byte type, int flags, boolean shareVertices);

	/**
	 * ModelDefinition moves only along y with this, and only by a nonzero translation.
	 */
	public abstract void translate(int x, int y, int z);

	/**
	 * Scales by x / 128, y / 128 and z / 128.
	 */
	public abstract void resize(int x, int y, int z);

	/**
	 * A full turn is 16384 units; ModelDefinition masks to 0..16383 and skips 0 before calling.
	 */
	public abstract void applyYaw(int angle);

	/**
	 * ModelDefinition calls this and applyRoll only with a nonzero angle and only when no
	 * animation grid is given.
	 */
	public abstract void applyPitch(int angle);

	public abstract void applyRoll(int angle);

	/**
	 * ModelDefinition applies each opcode 40 pair to the cached base once, before copying.
	 */
	public abstract void recolor(short from, short to);

	/**
	 * ModelDefinition applies each opcode 41 pair to the cached base once, before copying.
	 */
	public abstract void retexture(short from, short to);

	public abstract void applyTransform(Matrix42 transform, int group, boolean skipOthers);

	/**
	 * ModelDefinition passes its animationType and its mergeGroupId, read with 504000223, as type
	 * and base.
	 */
	public abstract void applyGrids(byte type, int base, InterpolatedGrid first, InterpolatedGrid second, int frame, int nextFrame, int cycle);

	public abstract void applyShadow(byte x, byte y, byte z, int size);

	public abstract void shiftColors(int hue, int saturation, int lightness, int amount);

	/**
	 * Sets one alpha for the whole model, or one per face where faceAlphas is given.
	 */
	public abstract void applyFrame(byte alpha, byte[] faceAlphas);

	public abstract void mergeWith(Model2 other, int x, int y, int z, boolean merge);

	/**
	 * Finishes the build and computes the bounds the getters below return.
	 */
	public abstract void prepare();

	public abstract void prepare(Matrix42 context);

	public abstract void setTransform(Matrix42 transform);

	public abstract void draw(Matrix42 transform, LayerCell cell, int flags);

	public abstract void release();

	/**
	 * Read only by NpcEntity and Player2 into RenderState.defaultHeight, whose negation is the
	 * actor's overhead height when the definition gives none.
	 */
	public abstract int getWidth();

	/**
	 * Read only by RenderState's roll/pitch pose (half of it lifts the part about its middle).
	 */
	public abstract int getHeight();

	/**
	 * The extent every scene entity's computeSize, getCount, getSize and getWidth report (stored
	 * per build by Projectile, ModelSceneEntity, Player and the actors); also the radius the
	 * bounds builders pass with the min/max extents.
	 */
	public abstract int getRadius();

	/**
	 * Read only by LocObject, which reports a quarter of it (15 with no model) to MapLoader.
	 */
	public abstract int getSize();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	/**
	 * The scene entities' isEnabled, isStationary, isDirty, isReady and isBlocked report its negation.
	 */
	public abstract boolean isTransparent();

	/**
	 * The scene entities' isAvailable, isHidden, isOpen and isLocked report it (or a flag built
	 * from it on each draw).
	 */
	public abstract boolean isAnimating();

	public abstract byte[] getMeshBytes();

	public abstract Transform[] getModels();

	public abstract Light[] getLights();

	/**
	 * True when the screen point x, y falls on the model drawn with transform (the ground item
	 * stack's pick test passes true and 0 for the last two arguments).
	 */
	public abstract boolean hitTest(int x, int y, Matrix42 transform, boolean exact, int mode);

	/**
	 * The model's extent the ground item stack sizes its terrain sampling with (the part-1 copy
	 * calls it getHeightExtent).
	 */
	public abstract int getFootprint();

	/**
	 * The ground shadow of this model that the scene's height grids paint (paintLayersFlag):
	 * the animated loc passes its previous shadow and keeps the one returned.
	 */
	public abstract ShadeData createShadow(ShadeData previous);

	/**
	 * Poses the model at a point between two animation frames: frame of the group frames, then
	 * nextFrame of nextFrames, tick ticks into a frame lasting duration. Animator.renderFrame
	 * passes its flags and the sequence's translucent flag.
	 */
	public abstract void draw(FileGroup frames, int frame, FileGroup nextFrames, int nextFrame, int tick, int duration, int flags, boolean translucent);

	/**
	 * The same pose as draw(FileGroup, ...), offset by x, y (Animator.drawScaled; every caller
	 * passes null for the last argument).
	 */
	public abstract void drawScaled(FileGroup frames, int frame, FileGroup nextFrames, int nextFrame, int tick, int duration, int x, int y, boolean translucent, boolean[] mask);

	/**
	 * Poses the model at one frame of a frame group, with no tweening (Animator.renderMask).
	 */
	public abstract void drawMask(FileGroup frames, int frame);

	/**
	 * Poses the model from two animators' frames at once (Animator.blendDraw and the paired
	 * draws); mask is the first sequence's parent flags, or null.
	 */
	public abstract void drawBlend(FileGroup framesA, int frameA, FileGroup nextFramesA, int nextFrameA, int tickA, int durationA, FileGroup framesB, int frameB, FileGroup nextFramesB, int nextFrameB, int tickB, int durationB, boolean[] mask, boolean translucent);
}
