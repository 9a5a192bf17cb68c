/*
 * A scene object whose model, overlays and collision hooks all come from the Player it creates in
 * its constructor; many overrides forward to that Player or return a fixed value. Three build
 * paths (createRoute, createFallback, createHandle) run the same sequence. Each builds a model,
 * draws overlays on a translated copy of the transform, renders the model or the loc type's custom
 * shape into cells[0], and applies any emitter payload. Each then refreshes hasContent and creates
 * or moves the bounds region sprite. Four lighter paths only build the model and draw overlays on
 * the untranslated transform, and the hit tests prefer the loc type's shape, falling back to the
 * model.
 */
package unnamed;

public class SceneObject2 extends TileSceneEntity implements Drawable2 {

	/**
	 * True only when the loc type's clip value is nonzero and the constructor flag was false; it
	 * picks the HitTester that HitTester.obtain returns.
	 */
	boolean clipped;
	/**
	 * Null until the first build path that gets a model runs, and findBounds and buildBounds
	 * return it as is, so they return null before then. Later builds move the existing region
	 * instead of allocating another.
	 */
	SphereRegion sprite;
	/**
	 * Starts true so the object counts as live before its first build; each full build then keeps
	 * it true only while the model is animating or a sound emitter exists.
	 */
	boolean hasContent;
	/**
	 * Created in the constructor with this object passed in; the model, overlay, collision and
	 * count queries all go through it.
	 */
	public Player renderer;

	/**
	 * Returns null without touching hasContent or sprite when no model is built. Overlays are
	 * drawn on a fresh matrix copied from the transform and shifted by width and height, so the
	 * object's own transform stays unchanged.
	 */
	@Override
	HitTester createRoute(RenderSurface surface, byte dummy) {
		try {
			Model2 model = renderer.buildModel(surface, 2048, false, true, 485155992);
			if (model == null) {
				return null;
			} else {
				Matrix42 matrix = surface.createMatrix();
				matrix.copyFrom(this.getTransform());
				matrix.translate(this.width, 0.0F, this.height);
				ModelState state = this.getModelState();
				HitTester result = HitTester.obtain(this.clipped);
				// Tile coordinates are the world position truncated to int, then shifted right by
				// 9 (floor division by 512): x 1536.7 gives 1536 and tile 3, and x -1.0 gives tile
				// -1. The same tile is passed as both bounds on each axis.
				int tileX = (int) state.transform.x >> 9;
				int tileY = (int) state.transform.z >> 9;
				renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, true, -1130593469);
				LocType loc = renderer.getEntityState(-1087505180);
				// With a custom shape the model renders without bounds and the shape is drawn into
				// cells[0] instead, so cells[0] is written by exactly one of the two paths.
				if (loc.shape != null) {
					model.draw(matrix, null, 0);
					surface.drawShapeB(matrix, this.cells[0], loc.shape);
				} else {
					model.draw(matrix, this.cells[0], 0);
				}
				if (renderer.emitter != null) {
					surface.applyPayload(renderer.emitter.getPayload());
				}
				// Set after drawing. Once it is false, isAvailable, isOpen, isLocked and
				// isHidden() report false until a later build sets it again.
				this.hasContent = model.isAnimating() || renderer.emitter != null;
				if (null == this.sprite) {
					this.sprite = ScriptOps.createRect((int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, 1818750627);
				} else {
					LayoutConfig.drawEntry(this.sprite, (int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, (byte) 0);
				}
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.fe(" + ')');
		}
	}

	/**
	 * Builds with 262144 instead of 2048 and draws overlays directly on the object's transform
	 * with the boolean false. It leaves cells, hasContent and sprite alone, and a null model draws
	 * nothing; releaseHandle and onAttach do the same.
	 */
	@Override
	void renderTo(RenderSurface surface) {
		Model2 model = renderer.buildModel(surface, 262144, false, true, -647776262);
		if (model != null) {
			Matrix42 matrix = this.getTransform();
			ModelState state = this.getModelState();
			int tileX = (int) state.transform.x >> 9;
			int tileY = (int) state.transform.z >> 9;
			renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, false, -1450975245);
		}
	}

	/**
	 * Reads hasContent, as do isOpen, isLocked and isHidden().
	 */
	@Override
	boolean isAvailable(int dummy) {
		try {
			return this.hasContent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.bs(" + ')');
		}
	}

	@Override
	boolean isStationary() {
		return false;
	}

	@Override
	public int computeSize(int dummy) {
		try {
			return renderer.getAnimationFrame(-944992679);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.bm(" + ')');
		}
	}

	@Override
	boolean isOpen() {
		return this.hasContent;
	}

	public void applyEffect(SceneData data, int dummy) {
		try {
			renderer.setCollisionMap(data, -1099655778);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.br(" + ')');
		}
	}

	@Override
	public int getState() {
		return 608064089 * renderer.shape;
	}

	/**
	 * Same overlay pass as renderTo, except that when a model is built and mode equals 1361114483
	 * it throws IllegalStateException, which the catch rethrows through ErrorWrapper.wrapError.
	 */
	@Override
	void applyDamage(RenderSurface surface, int mode) {
		try {
			Model2 model = renderer.buildModel(surface, 262144, false, true, -913141126);
			if (model != null) {
				if (mode == 1361114483) {
					throw new IllegalStateException();
				} else {
					Matrix42 matrix = this.getTransform();
					ModelState state = this.getModelState();
					int tileX = (int) state.transform.x >> 9;
					int tileY = (int) state.transform.z >> 9;
					renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, false, -2072084538);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.fx(" + ')');
		}
	}

	/**
	 * Tests point x, y against the loc type's shape when one exists, or else against a model built
	 * with both booleans false. A null model yields false unless z is 65535, which throws.
	 */
	@Override
	boolean tryMove(RenderSurface surface, int x, int y, int z) {
		try {
			LocType loc = renderer.getEntityState(-1363874129);
			if (null != loc.shape) {
				return surface.drawWithBounds(x, y, this.getTransform(), loc.shape, 1923866589);
			} else {
				Model2 model = renderer.buildModel(surface, 131072, false, false, 1219609134);
				if (null == model) {
					if (z == 65535) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					return model.hitTest(x, y, this.getTransform(), false, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.fu(" + ')');
		}
	}

	/**
	 * getX and getDepth2 return the Player's typeId times the same constant. getState, setVisible,
	 * getZ and getY do the same with shape, and getRotation, getHeight and getWidth(byte) with
	 * rotation.
	 */
	@Override
	public int getX(byte dummy) {
		try {
			return renderer.typeId * 1447297701;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.m(" + ')');
		}
	}

	@Override
	public int setVisible(int dummy) {
		try {
			return 608064089 * renderer.shape;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.b(" + ')');
		}
	}

	@Override
	public int getRotation() {
		return -1633933563 * renderer.rotation;
	}

	@Override
	public void setOpacity(int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.y(" + ')');
		}
	}

	/**
	 * Returns true on every call, unlike isHidden(), which reports hasContent.
	 */
	@Override
	public boolean isHidden(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.j(" + ')');
		}
	}

	/**
	 * Same sequence as createRoute, including the null return when no model is built.
	 */
	@Override
	HitTester createFallback(RenderSurface surface) {
		Model2 model = renderer.buildModel(surface, 2048, false, true, 930389242);
		if (model == null) {
			return null;
		} else {
			Matrix42 matrix = surface.createMatrix();
			matrix.copyFrom(this.getTransform());
			matrix.translate(this.width, 0.0F, this.height);
			ModelState state = this.getModelState();
			HitTester result = HitTester.obtain(this.clipped);
			int tileX = (int) state.transform.x >> 9;
			int tileY = (int) state.transform.z >> 9;
			renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, true, -14971085);
			LocType loc = renderer.getEntityState(-366680914);
			if (loc.shape != null) {
				model.draw(matrix, null, 0);
				surface.drawShapeB(matrix, this.cells[0], loc.shape);
			} else {
				model.draw(matrix, this.cells[0], 0);
			}
			if (renderer.emitter != null) {
				surface.applyPayload(renderer.emitter.getPayload());
			}
			this.hasContent = model.isAnimating() || renderer.emitter != null;
			if (null == this.sprite) {
				this.sprite = ScriptOps.createRect((int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, 1413930765);
			} else {
				LayoutConfig.drawEntry(this.sprite, (int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, (byte) 0);
			}
			return result;
		}
	}

	/**
	 * drawAt, draw and drawOutline all call updateModel with 32767, while drawOverlay, drawLabel,
	 * drawHighlight, drawBorder and drawShadow all call clearModel.
	 */
	@Override
	public void drawAt(RenderSurface surface, int dummy) {
		try {
			renderer.updateModel(surface, (short) 32767);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.g(" + ')');
		}
	}

	@Override
	public void drawOverlay(RenderSurface surface, int dummy) {
		try {
			renderer.clearModel(surface, -509469617);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.x(" + ')');
		}
	}

	@Override
	public int getDepth2() {
		return renderer.typeId * 1447297701;
	}

	@Override
	public void drawLabel(RenderSurface surface) {
		renderer.clearModel(surface, -509469617);
	}

	@Override
	public int getCount() {
		return renderer.getAnimationFrame(-1722078514);
	}

	@Override
	public int getZ() {
		return 608064089 * renderer.shape;
	}

	/**
	 * Same test as tryMove but without the z check, so a null model simply yields false.
	 */
	@Override
	boolean checkArea(RenderSurface surface, int x, int y) {
		LocType loc = renderer.getEntityState(-872942895);
		if (null != loc.shape) {
			return surface.drawWithBounds(x, y, this.getTransform(), loc.shape, 1958286727);
		} else {
			Model2 model = renderer.buildModel(surface, 131072, false, false, 1364357908);
			return null == model ? false : model.hitTest(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	public int getHeight() {
		return -1633933563 * renderer.rotation;
	}

	@Override
	public int getWidth(byte dummy) {
		try {
			return -1633933563 * renderer.rotation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.d(" + ')');
		}
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int dummy) {
		try {
			return sprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.fo(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isActive3() {
		return true;
	}

	@Override
	public int getY() {
		return 608064089 * renderer.shape;
	}

	@Override
	boolean isLocked() {
		return this.hasContent;
	}

	@Override
	public void drawHighlight(RenderSurface surface) {
		renderer.clearModel(surface, -509469617);
	}

	@Override
	public void drawBorder(RenderSurface surface) {
		renderer.clearModel(surface, -509469617);
	}

	@Override
	public boolean isSet(int dummy) {
		try {
			return renderer.isVisible((byte) 6);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.z(" + ')');
		}
	}

	@Override
	public void drawShadow(RenderSurface surface) {
		renderer.clearModel(surface, -509469617);
	}

	/**
	 * Always false, as are isDirty, isReady, isBlocked and isStationary, while isEnabled() and
	 * isActive3 are always true.
	 */
	@Override
	boolean isEnabled(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.be(" + ')');
		}
	}

	@Override
	boolean isDirty() {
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
	boolean isHidden() {
		return this.hasContent;
	}

	@Override
	public boolean isVisible() {
		return renderer.isVisible((byte) -104);
	}

	/**
	 * getScaledSize and getSize read getNegatedCycle, while computeSize, getCount, getWidth() and
	 * getDepth read getAnimationFrame.
	 */
	@Override
	public int getScaledSize(int dummy) {
		try {
			return renderer.getNegatedCycle((short) 15560);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.bg(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return renderer.getAnimationFrame(-1449575147);
	}

	@Override
	public int getDepth() {
		return renderer.getAnimationFrame(-1582015200);
	}

	@Override
	public void clear() {
	}

	@Override
	public SphereRegion buildBounds(RenderSurface surface) {
		return sprite;
	}

	@Override
	public int getSize() {
		return renderer.getNegatedCycle((short) 3223);
	}

	@Override
	public void draw(RenderSurface surface) {
		renderer.updateModel(surface, (short) 32767);
	}

	/**
	 * Same sequence as createRoute.
	 */
	@Override
	HitTester createHandle(RenderSurface surface) {
		Model2 model = renderer.buildModel(surface, 2048, false, true, -1981157867);
		if (model == null) {
			return null;
		} else {
			Matrix42 matrix = surface.createMatrix();
			matrix.copyFrom(this.getTransform());
			matrix.translate(this.width, 0.0F, this.height);
			ModelState state = this.getModelState();
			HitTester result = HitTester.obtain(this.clipped);
			int tileX = (int) state.transform.x >> 9;
			int tileY = (int) state.transform.z >> 9;
			renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, true, -678148253);
			LocType loc = renderer.getEntityState(-680973764);
			if (loc.shape != null) {
				model.draw(matrix, null, 0);
				surface.drawShapeB(matrix, this.cells[0], loc.shape);
			} else {
				model.draw(matrix, this.cells[0], 0);
			}
			if (renderer.emitter != null) {
				surface.applyPayload(renderer.emitter.getPayload());
			}
			this.hasContent = model.isAnimating() || renderer.emitter != null;
			if (null == this.sprite) {
				this.sprite = ScriptOps.createRect((int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, 1792665858);
			} else {
				LayoutConfig.drawEntry(this.sprite, (int) state.transform.x, (int) state.transform.y, (int) state.transform.z, model, (byte) 0);
			}
			return result;
		}
	}

	@Override
	public void drawOutline(RenderSurface surface) {
		renderer.updateModel(surface, (short) 32767);
	}

	@Override
	void releaseHandle(RenderSurface surface) {
		Model2 model = renderer.buildModel(surface, 262144, false, true, -307657642);
		if (model != null) {
			Matrix42 matrix = this.getTransform();
			ModelState state = this.getModelState();
			int tileX = (int) state.transform.x >> 9;
			int tileY = (int) state.transform.z >> 9;
			renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, false, -859377774);
		}
	}

	@Override
	void onAttach(RenderSurface surface) {
		Model2 model = renderer.buildModel(surface, 262144, false, true, 222089742);
		if (model != null) {
			Matrix42 matrix = this.getTransform();
			ModelState state = this.getModelState();
			int tileX = (int) state.transform.x >> 9;
			int tileY = (int) state.transform.z >> 9;
			renderer.drawOverlay(surface, model, matrix, tileX, tileX, tileY, tileY, false, -686042025);
		}
	}

	public SceneObject2(
		TileWorld tileWorld,
		RenderSurface surface,
		DefinitionCache3 cache,
		LocType loc,
		int x,
		int y,
		int width,
		int height,
		int depth,
		boolean flag,
		int extraA,
		int extraB,
		int extraC,
		int extraD,
		int extraE,
		int extraF
	) {
		super(tileWorld, width, height, depth, x, y, extraA, extraB);
		try {
			this.hasContent = true;
			this.renderer = new Player(surface, cache, loc, extraC, extraD, y, this, flag, extraE, extraF);
			// Multiplying by an odd constant is one-to-one modulo 2^32, so the product is nonzero
			// exactly when interactType is nonzero.
			this.clipped = 0 != loc.interactType * -1632976893 && !flag;
			// Requests a single cell; the build paths write only cells[0].
			this.allocateCells(1, (byte) -28);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afh.<init>(" + ')');
		}
	}

	/**
	 * attachEffect, detachEffect and applyEffect all call setCollisionMap with the given data and
	 * differ only in the constant second argument.
	 */
	public void attachEffect(SceneData data) {
		this.renderer.setCollisionMap(data, -2044870840);
	}

	public void detachEffect(SceneData data) {
		this.renderer.setCollisionMap(data, -1973623024);
	}

}
