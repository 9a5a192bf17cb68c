/*
 * A scene object that sits on a tile of a layered world. It builds a model and an optional
 * ShadeData from its definition in the constructor. Hit tests, bounds, handles and merges with
 * neighbouring objects go through the cached model. The many paint methods hand the shade data to
 * tileData: the first paint call takes the stored pendingModel and clears it, and later calls
 * rebuild it only when lazyLoad is set. Both construction and on-demand rebuilds pass through
 * buildModelData, which picks the two height grids from layerFlags and flipped.
 */
package unnamed;

public class SceneLocation extends DirectionalEntity implements Drawable2 {

	/**
	 * Built once in the constructor. It is replaced by a copy when the object starts active or is
	 * tinted. Null when the definition yields no model, and then most queries fall back to fixed
	 * answers.
	 */
	Model2 model;
	DefinitionCache3 locStore;
	/**
	 * Shape byte taken from the constructor's shape argument. It is passed to getModel and
	 * returned by getState, getY, getZ and setVisible.
	 */
	final byte objectType;
	final boolean flipped;

	/**
	 * Set only when the surface supports pending models, the definition allows deferred loading,
	 * the object is not flipped and the detail option is nonzero. When true, paint calls rebuild
	 * shade data on demand once the stored copy is used up.
	 */
	boolean lazyLoad;
	/**
	 * Holds the definition id in stored form. Every read multiplies it by the same constant before
	 * use, so loadDefinition, getX and getDepth2 all see the same id.
	 */
	final int locId;
	/**
	 * Starts as startActive. It also sets flag bit 0x10000 on the model at construction, and
	 * setLayer and flush clear both together.
	 */
	boolean active;
	/**
	 * Bounds built on first request by findBounds or buildBounds, then returned unchanged. Nothing
	 * shown resets it.
	 */
	SphereRegion cachedRenderable;
	/**
	 * Shade data produced by the constructor's build. The first paint method to run takes it and
	 * sets the field to null, so it is painted at most once.
	 */
	ShadeData pendingModel;
	/**
	 * Passed to HitTester.obtain by all three handle builders. True when the definition's scaled
	 * interact type is nonzero and the object is not flipped.
	 */
	boolean skipRender;
	final byte orientation;
	/**
	 * getBitMask indexes this table or masks with rotation & 3, so both tables need exactly four
	 * entries.
	 */
	static final int[] bitValues = new int[] { 1, 2, 4, 8 };
	static final int[] masks = new int[] { 16, 32, 64, 128 };

	@Override
	boolean tryMove(RenderSurface surface, int flags, int mode, int guard) {
		try {
			ChildLink link = locStore.loadDefinition(105987905 * locId, -1629477820).shape;
			if (null != link) {
				if (guard == 65535) {
					throw new IllegalStateException();
				}
				return surface.drawWithBounds(flags, mode, getTransform(), link, 2070903262);
			}
			Model2 model = loadModel(surface, 131072, (byte) 76);
			if (model != null) {
				if (guard == 65535) {
					throw new IllegalStateException();
				}
				return model.hitTest(flags, mode, getTransform(), false, 0);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fu(").append(')').toString());
		}
	}

	@Override
	boolean isEnabled(int guard) {
		try {
			if (model != null) {
				if (guard == 1240537734) {
					throw new IllegalStateException();
				}
				return !model.isTransparent();
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.be(").append(')').toString());
		}
	}

	@Override
	boolean isAvailable(int unused) {
		try {
			return model != null ? model.isAnimating() : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.bs(").append(')').toString());
		}
	}

	/**
	 * Returns the cached model when the surface reports 0 for the model's flags and the requested
	 * mask. Otherwise it builds a fresh model through buildModelData and returns that without
	 * storing it in the field. Null when the build yields nothing.
	 */
	Model2 loadModel(RenderSurface surface, int lodMask, byte guard) {
		try {
			if (null != model) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				if (0 == surface.getPixel(model.getFlags(), lodMask)) {
					return model;
				}
			}
			Pair result = buildModelData(surface, lodMask, false, -317590503);
			if (result != null) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				return (Model2) result.key;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.bx(").append(')').toString());
		}
	}

	/**
	 * Fetches the definition and asks it for a model and shade data at the object's world
	 * position, truncated to ints. The result's key is the Model2 and its value is the ShadeData.
	 */
	Pair buildModelData(RenderSurface surface, int lodMask, boolean deferred, int guard) {
		try {
			LocType type = locStore.loadDefinition(105987905 * locId, -1967028874);
			InterpolatedGrid gridA;
			InterpolatedGrid gridB;
			// Flipped objects use the alternate grid at their own level paired with base layer 0.
			// Others pair their level with the one above: layerFlags 1 gives layers[1] and
			// layers[2], while layerFlags 3 has no level above and gets null.
			if (flipped) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				gridA = this.tileData.altLayers[layerFlags];
				gridB = this.tileData.layers[0];
			} else {
				gridA = this.tileData.layers[layerFlags];
				if (layerFlags < 3) {
					gridB = this.tileData.layers[layerFlags + 1];
				} else {
					gridB = null;
				}
			}
			Vector3 pos = getWorldTransform().transform;
			return type.getModel(surface, lodMask, objectType, orientation, gridA, gridB, (int) pos.x, (int) pos.y, (int) pos.z, deferred, null, -180854862);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.bj(").append(')').toString());
		}
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int unused) {
		try {
			Vector3 pos = getWorldTransform().transform;
			if (cachedRenderable == null) {
				cachedRenderable = ScriptOps.createRect((int) pos.x, (int) pos.y, (int) pos.z, loadModel(surface, 0, (byte) -77), 1031634726);
			}
			return cachedRenderable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fo(").append(')').toString());
		}
	}

	@Override
	HitTester createRoute(RenderSurface surface, byte unused) {
		try {
			if (model == null) {
				return null;
			}
			Matrix42 matrix = getTransform();
			HitTester handle = HitTester.obtain(skipRender);
			ChildLink link = locStore.loadDefinition(locId * 105987905, -226656293).shape;
			if (null != link) {
				model.draw(matrix, null, 0);
				surface.drawShapeB(matrix, cells[0], link);
			} else {
				model.draw(matrix, cells[0], 0);
			}
			return handle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fe(").append(')').toString());
		}
	}

	@Override
	public int computeSize(int unused) {
		try {
			return null != model ? model.getRadius() : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.bm(").append(')').toString());
		}
	}

	@Override
	void setLayer(int unused) {
		try {
			active = false;
			if (null != model) {
				model.setFlags(model.getFlags() & ~0x10000);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fh(").append(')').toString());
		}
	}
	
	@Override
	HitTester createFallback(RenderSurface surface) {
		if (model == null) {
			return null;
		}
		Matrix42 matrix = getTransform();
		HitTester handle = HitTester.obtain(skipRender);
		ChildLink link = locStore.loadDefinition(locId * 105987905, -862076428).shape;
		if (null != link) {
			model.draw(matrix, null, 0);
			surface.drawShapeB(matrix, cells[0], link);
		} else {
			model.draw(matrix, cells[0], 0);
		}
		return handle;
	}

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
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fx(").append(')').toString());
		}
	}

	/**
	 * The definition fixes skipRender, lazyLoad and tinting. The model flags start at 2048, then
	 * 65536 is added when active and 524288 when tinted, so an object that is both builds with
	 * 591872. The shade data from this first build becomes pendingModel.
	 */
	public SceneLocation(TileWorld world, RenderSurface surface, DefinitionCache3 store, LocType type, int level, int plane, int x, int y, int z, boolean flip, int shape, int rotation, boolean startActive) {
		super(world, x, y, z, level, plane, KeyedScrambler.pickTable(shape, rotation, -803748940));
		try {
			locStore = store;
			locId = -1475329557 * type.id;
			flipped = flip;
			objectType = (byte) shape;
			orientation = (byte) rotation;
			skipRender = 0 != type.interactType * -1632976893 && !flip;
			active = startActive;
			lazyLoad = surface.supportsPendingModels() && type.deferredLoad && !flipped && 0 != FrameScheduler.settings.detailOption.getValue(2058746075);
			int flags = 2048;
			if (active) {
				flags |= 65536;
			}
			if (type.tinted) {
				flags |= 524288;
			}
			Pair result = buildModelData(surface, flags, lazyLoad, -956740170);
			if (null != result) {
				model = (Model2) result.key;
				pendingModel = (ShadeData) result.value;
				// The model is copied with the chosen flags before any colour shift, and the shift
				// is then applied to the copy. Colours are shifted from the current world layout's
				// four scaled values.
				if (active || type.tinted) {
					model = model.copy((byte) 0, flags, false);
					if (type.tinted) {
						LayoutConfig layout = client.world.getCurrent(-1482177012);
						model.shiftColors(layout.width * 299691857, 617586677 * layout.depth, -590779689 * layout.height, 1089264665 * layout.variant);
					}
				}
			}
			// Allocates the single cell that the handle builders draw into as cells[0].
			allocateCells(1, (byte) -127);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.<init>(").append(')').toString());
		}
	}

	@Override
	public int getCount() {
		return null != model ? model.getRadius() : 0;
	}

	@Override
	public void drawShadow(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -2017124726);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (null != result) {
			this.tileData.paintLayersLimited((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -1757487162);
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	void linkChild(RenderSurface surface, MapLayer layer, int offsetX, int offsetY, int offsetZ, boolean flag, byte guard) {
		try {
			if (layer instanceof SceneLocation) {
				SceneLocation other = (SceneLocation) layer;
				if (null != model && null != other.model) {
					if (guard <= 61) {
						return;
					}
					model.mergeWith(other.model, offsetX, offsetY, offsetZ, flag);
				}
			} else if (layer instanceof LocObject) {
				if (guard <= 61) {
					return;
				}
				LocObject other = (LocObject) layer;
				if (null != model && other.renderModel != null) {
					model.mergeWith(other.renderModel, offsetX, offsetY, offsetZ, flag);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fy(").append(')').toString());
		}
	}

	@Override
	public int setVisible(int unused) {
		try {
			return objectType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.b(").append(')').toString());
		}
	}

	@Override
	public void drawAt(RenderSurface surface, int guard) {
		try {
			Object result = null;
			Pair data;
			if (null == pendingModel && lazyLoad) {
				if (guard == -1189504801) {
					throw new IllegalStateException();
				}
				data = buildModelData(surface, 262144, true, -97553825);
				if (null != data) {
					if (guard == -1189504801) {
						throw new IllegalStateException();
					}
					result = data.value;
				} else {
					result = null;
				}
			} else {
				result = pendingModel;
				pendingModel = null;
			}
			Vector3 pos = getWorldTransform().transform;
			if (null != result) {
				this.tileData.paintLayersFlag((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -324574469);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.g(").append(')').toString());
		}
	}

	@Override
	public int getX(byte unused) {
		try {
			return 105987905 * locId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.m(").append(')').toString());
		}
	}

	@Override
	public void drawOverlay(RenderSurface surface, int guard) {
		try {
			Object result = null;
			Pair data;
			// With no stored data and lazyLoad off, this branch reads the already-null
			// pendingModel, so nothing is painted.
			if (null == pendingModel) {
				if (guard <= -1895458561) {
					throw new IllegalStateException();
				}
				if (lazyLoad) {
					if (guard <= -1895458561) {
						throw new IllegalStateException();
					}
					data = buildModelData(surface, 262144, true, -1338875605);
					result = null != data ? data.value : null;
				} else {
					result = pendingModel;
					pendingModel = null;
				}
			} else {
				result = pendingModel;
				pendingModel = null;
			}
			Vector3 pos = getWorldTransform().transform;
			if (null != result) {
				if (guard <= -1895458561) return;
				this.tileData.paintLayersLimited((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -1142782117);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.x(").append(')').toString());
		}
	}

	@Override
	public int getState() {
		return objectType;
	}

	@Override
	public void setOpacity(int unused) {
		try {
			if (model != null) {
				model.release();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.y(").append(')').toString());
		}
	}

	@Override
	boolean isSolid() {
		return active;
	}

	@Override
	public int getZ() {
		return objectType;
	}

	@Override
	public boolean isActive3() {
		return true;
	}

	@Override
	public void clear() {
		if (model != null) {
			model.release();
		}
	}

	@Override
	public boolean isSet(int unused) {
		try {
			return lazyLoad;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.z(").append(')').toString());
		}
	}

	@Override
	boolean matchesId(int unused) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fc(").append(')').toString());
		}
	}

	@Override
	public int getRotation() {
		return orientation;
	}

	@Override
	boolean isActive() {
		return active;
	}

	@Override
	boolean isStationary() {
		if (model != null) {
			return !model.isTransparent();
		} else {
			return true;
		}
	}

	@Override
	public void drawOutline(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -954688370);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (null != result) {
			this.tileData.paintLayersFlag((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -324574469);
		}
	}

	@Override
	public void draw(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -790175353);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (result != null) {
			this.tileData.paintLayersFlag((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -324574469);
		}
	}

	@Override
	HitTester createHandle(RenderSurface surface) {
		if (model == null) {
			return null;
		}
		Matrix42 matrix = getTransform();
		HitTester handle = HitTester.obtain(skipRender);
		ChildLink link = locStore.loadDefinition(locId * 105987905, -1806853013).shape;
		if (null != link) {
			model.draw(matrix, null, 0);
			surface.drawShapeB(matrix, cells[0], link);
		} else {
			model.draw(matrix, cells[0], 0);
		}
		return handle;
	}

	@Override
	boolean isDirty() {
		if (model != null) {
			return !model.isTransparent();
		} else {
			return true;
		}
	}

	@Override
	public void drawLabel(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -132005607);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (null != result) {
			this.tileData.paintLayersLimited((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, 255574502);
		}
	}

	@Override
	public void drawHighlight(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -1825134960);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (null != result) {
			this.tileData.paintLayersLimited((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -396123765);
		}
	}

	@Override
	public int getDepth2() {
		return 105987905 * locId;
	}

	@Override
	public SphereRegion buildBounds(RenderSurface surface) {
		Vector3 pos = getWorldTransform().transform;
		if (null == cachedRenderable) {
			cachedRenderable = ScriptOps.createRect((int) pos.x, (int) pos.y, (int) pos.z, loadModel(surface, 0, (byte) 34), 1037295187);
		}
		return cachedRenderable;
	}

	@Override
	boolean isReady() {
		if (model != null) {
			return !model.isTransparent();
		} else {
			return true;
		}
	}

	@Override
	boolean isBlocked() {
		if (model != null) {
			return !model.isTransparent();
		} else {
			return true;
		}
	}

	@Override
	boolean isPaused() {
		return active;
	}

	@Override
	boolean isHidden() {
		if (model != null) {
			return model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	boolean isOpen() {
		if (model != null) {
			return model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	public boolean isVisible() {
		return lazyLoad;
	}

	@Override
	boolean isLocked() {
		if (model != null) {
			return model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	public boolean isHidden(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.j(").append(')').toString());
		}
	}

	@Override
	public int getWidth() {
		return null != model ? model.getRadius() : 0;
	}

	@Override
	public int getDepth() {
		return null != model ? model.getRadius() : 0;
	}

	@Override
	public int getY() {
		return objectType;
	}

	@Override
	boolean isFlipped() {
		return active;
	}

	@Override
	public int getHeight() {
		return orientation;
	}

	@Override
	public void drawBorder(RenderSurface surface) {
		Object result = null;
		Pair data;
		if (null == pendingModel && lazyLoad) {
			data = buildModelData(surface, 262144, true, -1609958907);
			result = null != data ? data.value : null;
		} else {
			result = pendingModel;
			pendingModel = null;
		}
		Vector3 pos = getWorldTransform().transform;
		if (null != result) {
			this.tileData.paintLayersLimited((ShadeData) result, layerFlags, (int) pos.x, (int) pos.z, null, -409113985);
		}
	}

	@Override
	boolean checkArea(RenderSurface surface, int flags, int mode) {
		ChildLink link = locStore.loadDefinition(locId * 105987905, -1839227537).shape;
		if (null != link) {
			return surface.drawWithBounds(flags, mode, getTransform(), link, 2122681066);
		} else {
			Model2 model = loadModel(surface, 131072, (byte) 31);
			if (model != null) {
				return model.hitTest(flags, mode, getTransform(), false, 0);
			} else {
				return false;
			}
		}
	}

	@Override
	void linkSibling(RenderSurface surface, MapLayer layer, int offsetX, int offsetY, int offsetZ, boolean flag) {
		if (layer instanceof SceneLocation) {
			SceneLocation other = (SceneLocation) layer;
			if (null != model && null != other.model) {
				model.mergeWith(other.model, offsetX, offsetY, offsetZ, flag);
			}
		} else if (layer instanceof LocObject) {
			LocObject other = (LocObject) layer;
			if (null != model && other.renderModel != null) {
				model.mergeWith(other.renderModel, offsetX, offsetY, offsetZ, flag);
			}
		}
	}

	@Override
	void attachTo(RenderSurface surface, MapLayer layer, int offsetX, int offsetY, int offsetZ, boolean flag) {
		if (layer instanceof SceneLocation) {
			SceneLocation other = (SceneLocation) layer;
			if (null != model && null != other.model) {
				model.mergeWith(other.model, offsetX, offsetY, offsetZ, flag);
			}
		} else if (layer instanceof LocObject) {
			LocObject other = (LocObject) layer;
			if (null != model && other.renderModel != null) {
				model.mergeWith(other.renderModel, offsetX, offsetY, offsetZ, flag);
			}
		}
	}

	@Override
	void flush() {
		active = false;
		if (null != model) {
			model.setFlags(model.getFlags() & ~0x10000);
		}
	}

	@Override
	boolean isEmpty() {
		return active;
	}

	@Override
	public int getWidth(byte unused) {
		try {
			return orientation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.d(").append(')').toString());
		}
	}

	// two object types take their bit from the high-nibble table
	static int getBitMask(int type, int rotation) {
		// Only the low two bits of rotation are used. For example, rotation 5 gives index 1, which
		// returns 32 for either of the two listed types and 2 for every other type.
		return type == ObjectType.FIRST.id * 59394207 || type == ObjectType.THIRD.id * 59394207 ? masks[rotation & 3] : bitValues[rotation & 3];
	}

	/**
	 * Same grid selection and getModel call as buildModelData, with the caller's level and
	 * deferral flag and no exception wrapper. loadIdleModel and loadRestModel repeat it unchanged.
	 */
	Pair loadFrameModel(RenderSurface musician, int lodLevel, boolean flag) {
		LocType type = locStore.loadDefinition(105987905 * locId, -948107128);
		InterpolatedGrid gridA;
		InterpolatedGrid gridB;
		if (flipped) {
			gridA = this.tileData.altLayers[layerFlags];
			gridB = this.tileData.layers[0];
		} else {
			gridA = this.tileData.layers[layerFlags];
			if (layerFlags < 3) {
				gridB = this.tileData.layers[layerFlags + 1];
			} else {
				gridB = null;
			}
		}
		Vector3 pos = getWorldTransform().transform;
		return type.getModel(musician, lodLevel, objectType, orientation, gridA, gridB, (int) pos.x, (int) pos.y, (int) pos.z, flag, null, 1653036151);
	}

	Pair loadIdleModel(RenderSurface musician, int lodLevel, boolean flag) {
		LocType type = locStore.loadDefinition(105987905 * locId, -1459003982);
		InterpolatedGrid gridA;
		InterpolatedGrid gridB;
		if (flipped) {
			gridA = this.tileData.altLayers[layerFlags];
			gridB = this.tileData.layers[0];
		} else {
			gridA = this.tileData.layers[layerFlags];
			if (layerFlags < 3) {
				gridB = this.tileData.layers[layerFlags + 1];
			} else {
				gridB = null;
			}
		}
		Vector3 pos = getWorldTransform().transform;
		return type.getModel(musician, lodLevel, objectType, orientation, gridA, gridB, (int) pos.x, (int) pos.y, (int) pos.z, flag, null, -964785070);
	}

	Pair loadRestModel(RenderSurface musician, int lodLevel, boolean flag) {
		LocType type = locStore.loadDefinition(105987905 * locId, -1085212686);
		InterpolatedGrid gridA;
		InterpolatedGrid gridB;
		if (flipped) {
			gridA = this.tileData.altLayers[layerFlags];
			gridB = this.tileData.layers[0];
		} else {
			gridA = this.tileData.layers[layerFlags];
			if (layerFlags < 3) {
				gridB = this.tileData.layers[layerFlags + 1];
			} else {
				gridB = null;
			}
		}
		Vector3 pos = getWorldTransform().transform;
		return type.getModel(musician, lodLevel, objectType, orientation, gridA, gridB, (int) pos.x, (int) pos.y, (int) pos.z, flag, null, 183802941);
	}

	/**
	 * The same model extent computeSize and getCount return, as ModelEntity's and Projectile's
	 * getSize match their computeSize.
	 */
	@Override
	public int getSize() {
		return null != model ? model.getRadius() : 0;
	}
}
