/*
 * Places one non-animating wall decoration in the scene. The constructor builds the model and its
 * shade data once through buildModelData, and later calls reuse that model. The many interface
 * overrides all forward to a few helpers: hit tests, draw handles, bounds, radius, the opaque and
 * animating checks, and shade add or remove. Shade data moves one way: takeShade hands the stored
 * data to the first addShade or removeShade and clears it. After that, only a lazyLoad decoration
 * builds fresh deferred data; any other gets null and paints nothing. loadModel rebuilds a model
 * only when the cached one is missing or the surface check rejects it, and it never stores the
 * rebuilt one.
 */
package unnamed;

/**
 * A static wall decoration: the loc MapLoader.addDecorationObject places for the decoration
 * shapes when the loc does not animate. Like SceneObject2, its animated twin, it keeps the
 * decoration's offset from the wall in width and height and draws its model moved by it; like
 * SceneLocation and LocationEntity it builds its model once and holds the ShadeData for the first
 * shade call.
 */
public class StaticWallDecoration extends TileSceneEntity implements Drawable2 {

	/**
	 * Null when buildModelData returned null; then drawHandle returns null, radius gives 0, opaque
	 * gives true and animating gives false.
	 */
	Model2 model;
	DefinitionCache3 locStore;
	/**
	 * Stored multiplied; every read multiplies by 105987905 before the lookup, as SceneLocation
	 * does.
	 */
	final int locId;
	final byte objectType;
	final byte orientation;
	final boolean flipped;
	/**
	 * True only when the surface has shadows enabled, the type has shade, the decoration is not
	 * flipped and the shadow setting is non-zero; this is what lets takeShade rebuild shade data
	 * later.
	 */
	boolean lazyLoad;
	/**
	 * Passed to HitTester.obtain for every handle; set when the type's decoded interactType is
	 * non-zero and the decoration is not flipped.
	 */
	boolean skipRender;
	/**
	 * Assigned only by the first bounds call and kept from then on.
	 */
	SphereRegion cachedRenderable;
	/**
	 * Taken by the first shade call and then cleared.
	 */
	ShadeData pendingModel;

	public StaticWallDecoration(TileWorld world, RenderSurface surface, DefinitionCache3 store, LocType type, int level, int plane, int x, int y, int z, boolean flip, int offsetX, int offsetZ, int shape, int rotation) {
		// The superclass takes the position before the level and plane, as in SceneObject2.
		super(world, x, y, z, level, plane, offsetX, offsetZ);
		locStore = store;
		locId = -1475329557 * type.id;
		flipped = flip;
		objectType = (byte) shape;
		orientation = (byte) rotation;
		skipRender = 0 != type.interactType * -1632976893 && !flip;
		lazyLoad = surface.shadowsEnabled() && type.hasShade && !flipped && FrameScheduler.settings.shadowSetting.getValue(1840966846) != 0;
		// Mask 2048, plus 524288 for tinted types; the same value builds the model and makes the
		// tinted copy.
		int flags = 2048;
		if (type.tinted) {
			flags |= 524288;
		}
		Pair result = buildModelData(surface, flags, lazyLoad);
		if (null != result) {
			model = (Model2) result.key;
			pendingModel = (ShadeData) result.value;
			if (type.tinted) {
				// The tint is shifted on a copy made with the same flags, from the current
				// layout's four values, each read through its multiplier.
				model = model.copy((byte) 0, flags, false);
				LayoutConfig layout = client.world.getCurrent(-1482177012);
				model.shiftColors(layout.width * 299691857, 617586677 * layout.depth, -590779689 * layout.height, 1089264665 * layout.variant);
			}
		}
		allocateCells(1, (byte) -127);
	}

	Pair buildModelData(RenderSurface surface, int lodMask, boolean deferred) {
		LocType type = locStore.loadDefinition(105987905 * locId, -1967028874);
		InterpolatedGrid gridA;
		InterpolatedGrid gridB;
		// A flipped decoration samples its level's alternate grid plus base layer 0. Otherwise it
		// takes its level and the one above: layerFlags 1 gives layers[1] and layers[2], while
		// layerFlags 3 gives layers[3] and null.
		if (flipped) {
			gridA = this.tileData.altLayers[layerFlags];
			gridB = this.tileData.layers[0];
		} else {
			gridA = this.tileData.layers[layerFlags];
			gridB = layerFlags < 3 ? this.tileData.layers[layerFlags + 1] : null;
		}
		Vector3 pos = getWorldTransform().transform;
		// The world position is truncated to ints before the type builds the model and shade pair.
		return type.createModel(surface, lodMask, objectType, orientation, gridA, gridB, (int) pos.x, (int) pos.y, (int) pos.z, deferred, null, 751413252);
	}

	Model2 loadModel(RenderSurface surface, int lodMask) {
		// The cached model is reused only when getPixel on its flags and the requested mask
		// returns 0.
		if (null != model && 0 == surface.getPixel(model.getFlags(), lodMask)) {
			return model;
		}
		// Built without deferral, and the result is not kept in model.
		Pair result = buildModelData(surface, lodMask, false);
		return result != null ? (Model2) result.key : null;
	}

	/**
	 * The model drawn at the decoration's offset from the wall, into cells[0] or, with a custom
	 * shape, with the shape drawn there instead.
	 */
	HitTester drawHandle(RenderSurface surface) {
		if (model == null) {
			return null;
		}
		Matrix42 matrix = surface.createMatrix();
		matrix.copyFrom(getTransform());
		// Moves the drawn model out by the decoration's width and height offset from the wall.
		matrix.translate(this.width, 0.0F, this.height);
		HitTester handle = HitTester.obtain(skipRender);
		ChildLink link = locStore.loadDefinition(locId * 105987905, -226656293).shape;
		// With a shape on the definition, the model is drawn without a cell and the shape is drawn
		// into cells[0].
		if (null != link) {
			model.draw(matrix, null, 0);
			surface.drawShapeB(matrix, cells[0], link);
		} else {
			model.draw(matrix, cells[0], 0);
		}
		return handle;
	}

	boolean hitTest(RenderSurface surface, int x, int y) {
		ChildLink link = locStore.loadDefinition(locId * 105987905, -1839227537).shape;
		// With a shape, the hit test uses the shape's bounds; otherwise it uses a model loaded
		// with mask 131072.
		if (null != link) {
			return surface.drawWithBounds(x, y, getTransform(), link, 2122681066);
		}
		Model2 model = loadModel(surface, 131072);
		return model != null ? model.hitTest(x, y, getTransform(), false, 0) : false;
	}

	/**
	 * Hands out the shade data once; after that only lazy-loading decorations rebuild it.
	 */
	ShadeData takeShade(RenderSurface surface) {
		// Reached only after the first call has cleared pendingModel; the deferred build is not
		// stored, so each such call rebuilds.
		if (null == pendingModel && lazyLoad) {
			Pair data = buildModelData(surface, 262144, true);
			return null != data ? (ShadeData) data.value : null;
		}
		ShadeData result = pendingModel;
		pendingModel = null;
		return result;
	}

	void addShade(RenderSurface surface) {
		ShadeData shade = takeShade(surface);
		if (null != shade) {
			Vector3 pos = getWorldTransform().transform;
			// Adding paints through paintLayersLimited, while removal uses paintLayersFlag; both
			// work at the world x and z.
			this.tileData.paintLayersLimited(shade, layerFlags, (int) pos.x, (int) pos.z, null, -1757487162);
		}
	}

	void removeShade(RenderSurface surface) {
		ShadeData shade = takeShade(surface);
		if (null != shade) {
			Vector3 pos = getWorldTransform().transform;
			this.tileData.paintLayersFlag(shade, layerFlags, (int) pos.x, (int) pos.z, null, -324574469);
		}
	}

	SphereRegion bounds(RenderSurface surface) {
		if (null == cachedRenderable) {
			Vector3 pos = getWorldTransform().transform;
			// Built from the model loaded with mask 0, which may be null.
			cachedRenderable = ScriptOps.createRect((int) pos.x, (int) pos.y, (int) pos.z, loadModel(surface, 0), 1037295187);
		}
		return cachedRenderable;
	}

	int radius() {
		return null != model ? model.getRadius() : 0;
	}

	boolean opaque() {
		return model != null ? !model.isTransparent() : true;
	}

	boolean animating() {
		return model != null ? model.isAnimating() : false;
	}

	/**
	 * Both movement and area checks are plain hit tests at the given point.
	 */
	@Override
	boolean tryMove(RenderSurface surface, int x, int y, int guard) {
		return hitTest(surface, x, y);
	}

	@Override
	boolean checkArea(RenderSurface surface, int x, int y) {
		return hitTest(surface, x, y);
	}

	/**
	 * Every handle request draws through drawHandle.
	 */
	@Override
	HitTester createRoute(RenderSurface surface, byte unused) {
		return drawHandle(surface);
	}

	@Override
	HitTester createFallback(RenderSurface surface) {
		return drawHandle(surface);
	}

	@Override
	HitTester createHandle(RenderSurface surface) {
		return drawHandle(surface);
	}

	/**
	 * The draw handle needs no release, and attach, render and damage do nothing.
	 */
	@Override
	void releaseHandle(RenderSurface surface) {
	}

	@Override
	void onAttach(RenderSurface surface) {
	}

	@Override
	void renderTo(RenderSurface surface) {
	}

	@Override
	void applyDamage(RenderSurface surface, int unused) {
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int unused) {
		return bounds(surface);
	}

	@Override
	public SphereRegion buildBounds(RenderSurface surface) {
		return bounds(surface);
	}

	/**
	 * These five report whether the model is opaque.
	 */
	@Override
	boolean isEnabled(int unused) {
		return opaque();
	}

	@Override
	boolean isStationary() {
		return opaque();
	}

	@Override
	boolean isDirty() {
		return opaque();
	}

	@Override
	boolean isReady() {
		return opaque();
	}

	@Override
	boolean isBlocked() {
		return opaque();
	}

	/**
	 * These four report whether the model animates.
	 */
	@Override
	boolean isAvailable(int unused) {
		return animating();
	}

	@Override
	boolean isHidden() {
		return animating();
	}

	@Override
	boolean isOpen() {
		return animating();
	}

	@Override
	boolean isLocked() {
		return animating();
	}

	@Override
	public int computeSize(int unused) {
		return radius();
	}

	@Override
	public int getCount() {
		return radius();
	}

	@Override
	public int getSize() {
		return radius();
	}

	@Override
	public int getWidth() {
		return radius();
	}

	@Override
	public int getDepth() {
		return radius();
	}

	/**
	 * Both return the decoded loc id, as the definition lookups use it.
	 */
	@Override
	public int getDepth2() {
		return 105987905 * locId;
	}

	@Override
	public int getX(byte unused) {
		return 105987905 * locId;
	}

	@Override
	public int getState() {
		return objectType;
	}

	@Override
	public int getY() {
		return objectType;
	}

	@Override
	public int getZ() {
		return objectType;
	}

	@Override
	public int setVisible(int unused) {
		return objectType;
	}

	@Override
	public int getRotation() {
		return orientation;
	}

	@Override
	public int getHeight() {
		return orientation;
	}

	@Override
	public int getWidth(byte unused) {
		return orientation;
	}

	/**
	 * Both release the model but keep the reference, so later calls still see a non-null model.
	 */
	@Override
	public void setOpacity(int unused) {
		if (model != null) {
			model.release();
		}
	}

	@Override
	public void clear() {
		if (model != null) {
			model.release();
		}
	}

	@Override
	public boolean isVisible() {
		return lazyLoad;
	}

	@Override
	public boolean isSet(int unused) {
		return lazyLoad;
	}

	@Override
	public boolean isActive3() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHidden(int unused) {
		return true;
	}

	/**
	 * These five add the shade, while drawAt, drawOutline and draw remove it.
	 */
	@Override
	public void drawOverlay(RenderSurface surface, int unused) {
		addShade(surface);
	}

	@Override
	public void drawShadow(RenderSurface surface) {
		addShade(surface);
	}

	@Override
	public void drawLabel(RenderSurface surface) {
		addShade(surface);
	}

	@Override
	public void drawHighlight(RenderSurface surface) {
		addShade(surface);
	}

	@Override
	public void drawBorder(RenderSurface surface) {
		addShade(surface);
	}

	@Override
	public void drawAt(RenderSurface surface, int unused) {
		removeShade(surface);
	}

	@Override
	public void drawOutline(RenderSurface surface) {
		removeShade(surface);
	}

	@Override
	public void draw(RenderSurface surface) {
		removeShade(surface);
	}
}
