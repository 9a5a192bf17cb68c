/*
 * Represents one located object in the tile scene and passes its drawing, hit-testing and most
 * queries to a Player render state that the constructor builds once. The create methods build a
 * model, draw it into the single allocated cell, recompute the ready flag from animation or sound,
 * and keep the SphereRegion bounds that findBounds and buildBounds return. tryMove and checkArea
 * test a point against the entity's shape when it has one, and otherwise against a built model.
 * Several overrides throw IllegalStateException unconditionally.
 */
package unnamed;

/**
 * A scene gameobject.
 */
public class SceneObject extends DirectionalEntity implements Drawable2 {

	/**
	 * Created by the constructor and never reassigned here; model builds, bounds refreshes and
	 * collision calls all go through it.
	 */
	public Player renderState;

	/**
	 * Null until the first create method builds a model. That call creates it from the world
	 * position, and later calls update it in place.
	 */
	SphereRegion model;

	/**
	 * True from construction. Each create method that builds a model sets it to whether the model
	 * animates or a sound emitter exists. isAvailable, isOpen, isHidden() and isLocked report it.
	 */
	boolean ready;

	/**
	 * Fixed at construction and handed to HitTester.obtain by the create methods.
	 */
	boolean shaded;
	
	/**
	 * Used for the FIRST and THIRD object types; the entries are the single bits 4 to 7.
	 */
	static final int[] highBitMasks = new int[] {16, 32, 64, 128};

	/**
	 * Used for every other type; the entries are the single bits 0 to 3.
	 */
	static final int[] lowBitMasks = new int[] {1, 2, 4, 8};

	/**
	 * Only the low two bits of index are used, so the result wraps every four. For example, index
	 * 6 gives entry 2, which is 64 for a FIRST or THIRD type and 4 otherwise. A type counts as
	 * FIRST or THIRD only when it equals that type's id times 59394207.
	 */
	static int lookupFlag(int type, int index) {
		if(59394207 * ObjectType.FIRST.id != type && type != ObjectType.THIRD.id * 59394207) {
			return lowBitMasks[index & 3];
		} else {
			return highBitMasks[index & 3];
		}
	}

	/**
	 * Performs the same computation as lookupFlag and returns the same value for every input.
	 */
	static int lookupTable(int type, int index) {
		if(59394207 * ObjectType.FIRST.id != type && type != ObjectType.THIRD.id * 59394207) {
			return lowBitMasks[index & 3];
		} else {
			return highBitMasks[index & 3];
		}
	}

	/**
	 * The superclass receives the frame table that DrawCommand.pickFrameTable selects for
	 * sceneryId and flags. Shading needs a nonzero scaled interaction type and suppressShading set
	 * to false.
	 */
	public SceneObject(TileWorld scene, RenderSurface renderSurface, DefinitionCache3 opcodeHandler, LocType entity, int localX, int localY, int sizeX, int sizeY, int sizeZ, boolean suppressShading, int sceneryId, int flags, int initialDegrees, int maxDegrees) {
		super(scene, sizeX, sizeY, sizeZ, localX, localY, DrawCommand.pickFrameTable(sceneryId, flags, (byte) 3));
		try {
			ready = true;
			renderState = new Player(renderSurface, opcodeHandler, entity, sceneryId, flags, localY, this, suppressShading, initialDegrees, maxDegrees);
			shaded = entity.interactType * -1632976893 != 0 && !suppressShading;
			// The one draw cell is allocated last, after the render state exists.
			allocateCells(1, (byte) -111);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.<init>(").append(')').toString());
		}
	}

	@Override
	public void draw(RenderSurface renderSurface) {
		// draw, drawOutline and drawAt share this updateModel call, while drawOverlay,
		// drawHighlight, drawBorder, drawLabel and drawShadow share clearModel instead.
		renderState.updateModel(renderSurface, (short) 32767);
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void drawOutline(RenderSurface renderSurface) {
		renderState.updateModel(renderSurface, (short) 32767);
	}

	@Override
	final void setLayer(int guard) {
		try {
			// Always throws, and the IllegalStateException is wrapped with a context string before
			// it leaves.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fh(").append(')').toString());
		}
	}

	@Override
	public boolean isHidden(int guard) {
		try {
			// The no-argument isHidden reports ready, but this overload always answers true.
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.j(").append(')').toString());
		}
	}

	@Override
	public int getX(byte guard) {
		try {
			// Returns the same product as getDepth2.
			return this.renderState.typeId * 1447297701;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.m(").append(')').toString());
		}
	}

	@Override
	public void drawOverlay(RenderSurface renderSurface, int guard) {
		try {
			renderState.clearModel(renderSurface, -509469617);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.x(").append(')').toString());
		}
	}

	@Override
	public int getWidth(byte guard) {
		try {
			// Returns the same product as getHeight and getRotation.
			return -1633933563 * this.renderState.rotation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.d(").append(')').toString());
		}
	}

	@Override
	public void drawHighlight(RenderSurface renderSurface) {
		renderState.clearModel(renderSurface, -509469617);
	}

	@Override
	public void drawBorder(RenderSurface renderSurface) {
		renderState.clearModel(renderSurface, -509469617);
	}

	@Override
	boolean isEnabled(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.be(").append(')').toString());
		}
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	boolean isSolid() {
		return false;
	}

	@Override
	boolean isAvailable(int guard) {
		try {
			return this.ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.bs(").append(')').toString());
		}
	}

	@Override
	boolean isOpen() {
		return ready;
	}

	@Override
	boolean tryMove(RenderSurface renderSurface, int localX, int localY, int guard) {
		try {
			// An entity with a shape is tested against that shape under the transform. Otherwise a
			// model is built with 131072, and a failed build counts as a miss. A guard of 65535
			// throws only on the shape path.
			LocType objectEntity = renderState.getEntityState(-1736969412);
			if(null != objectEntity.shape) {
				if (guard == 65535) {
					throw new IllegalStateException();
				}
				return renderSurface.drawWithBounds(localX, localY, getTransform(), objectEntity.shape, 2042786667);
			} else {
				Model2 renderable = renderState.buildModel(renderSurface, 131072, false, false, -1076912326);
				if(renderable == null) {
					return false;
				} else {
					return renderable.hitTest(localX, localY, getTransform(), false, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fu(").append(')').toString());
		}
	}

	@Override
	boolean checkArea(RenderSurface world, int x, int y) {
		// Runs the same test as tryMove, without the guard.
		LocType objectEntity = renderState.getEntityState(-1772460866);
		if (null != objectEntity.shape) {
			return world.drawWithBounds(x, y, getTransform(), objectEntity.shape, 2107806005);
		} else {
			Model2 renderable = renderState.buildModel(world, 131072, false, false, -229921912);
			if (renderable == null) {
				return false;
			} else {
				return renderable.hitTest(x, y, getTransform(), false, 0);
			}
		}
	}

	@Override
	boolean isEmpty() {
		return false;
	}

	@Override
	boolean isPaused() {
		return false;
	}

	@Override
	boolean isHidden() {
		return ready;
	}

	@Override
	public int setVisible(int guard) {
		try {
			// Returns a value and changes nothing; getZ, getY and getState return the same
			// product.
			return renderState.shape * 608064089;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.b(").append(')').toString());
		}
	}

	@Override
	public int getSize() {
		// Makes the same call as getScaledSize.
		return renderState.getNegatedCycle((short) -7696);
	}

	@Override
	final boolean isFlipped() {
		return false;
	}

	@Override
	final boolean isStationary() {
		return false;
	}

	@Override
	void releaseHandle(RenderSurface renderSurface) {
		// The cast happens before the shift, so world x and z are divided by 512, rounding down.
		// For example, x 1536.7 gives 1536 >> 9 = 3, and x -100 gives -1. Each result is passed as
		// both its min and max, and nothing is drawn when the model build fails.
		Model2 renderable = this.renderState.buildModel(renderSurface, 262144, true, true, 369024805);
		if (null != renderable) {
			Matrix42 matrix = this.getTransform();
			ModelState matrix2 = this.getWorldTransform();
			int x = (int) matrix2.transform.x >> 9;
			int y = (int) matrix2.transform.z >> 9;
			this.renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, false, -2044210884);
		}
	}

	@Override
	void onAttach(RenderSurface renderSurface) {
		// Identical to releaseHandle apart from the trailing argument to buildModel and
		// drawOverlay; renderTo and applyDamage repeat the same steps.
		Model2 renderable = this.renderState.buildModel(renderSurface, 262144, true, true, -1154822303);
		if (null != renderable) {
			Matrix42 matrix = this.getTransform();
			ModelState matrix2 = this.getWorldTransform();
			int x = (int) matrix2.transform.x >> 9;
			int y = (int) matrix2.transform.z >> 9;
			this.renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, false, -271545822);
		}
	}

	@Override
	void renderTo(RenderSurface renderSurface) {
		Model2 renderable = this.renderState.buildModel(renderSurface, 262144, true, true, 1296558363);
		if (null != renderable) {
			Matrix42 matrix = this.getTransform();
			ModelState matrix2 = this.getWorldTransform();
			int x = (int) matrix2.transform.x >> 9;
			int y = (int) matrix2.transform.z >> 9;
			this.renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, false, -897539598);
		}
	}

	@Override
	void applyDamage(RenderSurface renderSurface, int guard) {
		try {
			Model2 renderable = this.renderState.buildModel(renderSurface, 262144, true, true, -1207927104);
			if (null != renderable) {
				Matrix42 matrix = this.getTransform();
				ModelState matrix2 = this.getWorldTransform();
				int x = (int) matrix2.transform.x >> 9;
				int y = (int) matrix2.transform.z >> 9;
				this.renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, false, -522900396);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fx(").append(')').toString());
		}
	}

	@Override
	final void linkChild(RenderSurface renderSurface, MapLayer scene, int mapX, int mapY, int slot, boolean flag, byte guard) {
		try {
			// Always throws, wrapped by ErrorWrapper; linkSibling, attachTo and flush throw
			// without wrapping.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fy(").append(')').toString());
		}
	}

	@Override
	final void linkSibling(RenderSurface renderSurface, MapLayer scene, int mapX, int mapY, int slot, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final boolean matchesId(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fc(").append(')').toString());
		}
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	final boolean isBlocked() {
		return false;
	}

	@Override
	HitTester createRoute(RenderSurface renderSurface, byte checked) {
		try {
			// Builds with 2048 rather than the 262144 used by releaseHandle. With checked equal to
			// -1 the method completes only when a model is built, the entity has no shape, there
			// is no emitter and the model is animating; every other path throws.
			Model2 renderable = renderState.buildModel(renderSurface, 2048, false, true, -966828988);
			if (renderable == null) {
				if (checked == -1) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				Matrix42 matrix = getTransform();
				ModelState matrix2 = getWorldTransform();
				HitTester entry = HitTester.obtain(shaded);
				int x = (int) matrix2.transform.x >> 9;
				int y = (int) matrix2.transform.z >> 9;
				renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, true, -1139533458);
				LocType objectEntity = renderState.getEntityState(-1830726211);
				// With a shape, the model is drawn without a cell and the shape fills cells[0];
				// without one, the model itself goes into cells[0]. Both branches depend on the
				// single cell that the constructor allocates.
				if (objectEntity.shape != null) {
					if (checked == -1) {
						throw new IllegalStateException();
					}
					renderable.draw(matrix, null, 0);
					renderSurface.drawShapeB(matrix, cells[0], objectEntity.shape);
				} else {
					renderable.draw(matrix, cells[0], 0);
				}
				if (renderState.emitter != null) {
					if (checked == -1) {
						throw new IllegalStateException();
					}
					renderSurface.applyPayload(renderState.emitter.getPayload());
				}
				boolean active;
				// The object stays ready only while its model is animating or it has a sound
				// emitter; a static, silent object stops being ready after this build.
				if (!renderable.isAnimating()) {
					if (checked == -1) {
						throw new IllegalStateException();
					}
					if (null == renderState.emitter) {
						active = false;
					} else {
						active = true;
					}
				} else {
					active = true;
				}
				ready = active;
				// The bounds use the unshifted world x, y and z, unlike the values passed to
				// drawOverlay.
				if(model == null) {
					model = ScriptOps.createRect((int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, 1788362768);
				} else {
					LayoutConfig.drawEntry(model, (int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, (byte) 0);
				}
				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fe(").append(')').toString());
		}
	}

	@Override
	HitTester createHandle(RenderSurface renderSurface) {
		// Repeats createRoute's build, draw, ready and bounds steps without the checked-guard
		// throws.
		Model2 renderable = renderState.buildModel(renderSurface, 2048, false, true, 324967732);
		if(renderable == null) {
			return null;
		} else {
			Matrix42 matrix = getTransform();
			ModelState matrix2 = getWorldTransform();
			HitTester entry = HitTester.obtain(shaded);
			int x = (int) matrix2.transform.x >> 9;
			int y = (int) matrix2.transform.z >> 9;
			renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, true, -926372972);
			LocType objectEntity = renderState.getEntityState(-1276212808);
			if(objectEntity.shape != null) {
				renderable.draw(matrix, null, 0);
				renderSurface.drawShapeB(matrix, cells[0], objectEntity.shape);
			} else {
				renderable.draw(matrix, cells[0], 0);
			}
			if (renderState.emitter != null) {
				renderSurface.applyPayload(renderState.emitter.getPayload());
			}
			// Applies the same rule as createRoute's branches, written as one expression.
			ready = renderable.isAnimating() || null != renderState.emitter;
			if (model == null) {
				model = ScriptOps.createRect((int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, 1095708963);
			} else {
				LayoutConfig.drawEntry(model, (int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, (byte) 0);
			}
			return entry;
		}
	}

	@Override
	HitTester createFallback(RenderSurface renderSurface) {
		// Another copy of createRoute's steps without guard checks.
		Model2 renderable = renderState.buildModel(renderSurface, 2048, false, true, 1757517213);
		if(renderable == null) {
			return null;
		} else {
			Matrix42 matrix = getTransform();
			ModelState matrix2 = getWorldTransform();
			HitTester entry = HitTester.obtain(shaded);
			int x = (int) matrix2.transform.x >> 9;
			int y = (int) matrix2.transform.z >> 9;
			renderState.drawOverlay(renderSurface, renderable, matrix, x, x, y, y, true, -920172760);
			LocType objectEntity = renderState.getEntityState(-2000229766);
			if(objectEntity.shape != null) {
				renderable.draw(matrix, null, 0);
				renderSurface.drawShapeB(matrix, cells[0], objectEntity.shape);
			} else {
				renderable.draw(matrix, cells[0], 0);
			}
			if (renderState.emitter != null) {
				renderSurface.applyPayload(renderState.emitter.getPayload());
			}
			ready = renderable.isAnimating() || null != renderState.emitter;
			if (model == null) {
				model = ScriptOps.createRect((int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, 1594455713);
			} else {
				LayoutConfig.drawEntry(model, (int) matrix2.transform.x, (int) matrix2.transform.y, (int) matrix2.transform.z, renderable, (byte) 0);
			}
			return entry;
		}
	}

	@Override
	final void attachTo(RenderSurface renderSurface, MapLayer scene, int mapX, int mapY, int slot, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public boolean isVisible() {
		// isSet asks renderState.isVisible the same question with a different byte argument.
		return renderState.isVisible((byte) -32);
	}

	@Override
	final void flush() {
		throw new IllegalStateException();
	}

	@Override
	final boolean isDirty() {
		return false;
	}

	@Override
	public void drawLabel(RenderSurface world) {
		renderState.clearModel(world, -509469617);
	}

	@Override
	public void drawShadow(RenderSurface world) {
		this.renderState.clearModel(world, -509469617);
	}

	@Override
	public void drawAt(RenderSurface world, int guard) {
		try {
			this.renderState.updateModel(world, (short) 32767);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.g(").append(')').toString());
		}
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int guard) {
		try {
			// Null until a create method has built a model.
			return this.model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.fo(").append(')').toString());
		}
	}

	@Override
	public SphereRegion buildBounds(RenderSurface renderSurface) {
		return this.model;
	}

	@Override
	public int getHeight() {
		return -1633933563 * this.renderState.rotation;
	}

	@Override
	public int getDepth2() {
		return renderState.typeId * 1447297701;
	}

	@Override
	public int getZ() {
		return this.renderState.shape * 608064089;
	}

	@Override
	public int getY() {
		return this.renderState.shape * 608064089;
	}

	@Override
	public int getState() {
		return this.renderState.shape * 608064089;
	}

	@Override
	public int getRotation() {
		return -1633933563 * this.renderState.rotation;
	}

	public void addSprite(SceneData collision) {
		// addSprite, addCollision, addBackdrop, addLabel and addMarker all pass the map to
		// setCollisionMap and differ only in the trailing argument.
		this.renderState.setCollisionMap(collision, -1784637172);
	}

	public void addCollision(SceneData collision, int guard) {
		try {
			this.renderState.setCollisionMap(collision, -1165402681);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.bx(").append(')').toString());
		}
	}

	public void addBackdrop(SceneData collision) {
		this.renderState.setCollisionMap(collision, -947740336);
	}

	public void addLabel(SceneData collision) {
		this.renderState.setCollisionMap(collision, -1116160690);
	}

	public void addMarker(SceneData collision) {
		this.renderState.setCollisionMap(collision, -1584065902);
	}

	/**
	 * Does nothing; the model, ready flag and render state are all kept.
	 */
	@Override
	public void clear() {
	}

	@Override
	public int getDepth() {
		// getDepth, getCount, getWidth and computeSize all return getAnimationFrame's result.
		return renderState.getAnimationFrame(-1923842193);
	}

	@Override
	public int getCount() {
		return this.renderState.getAnimationFrame(-941263897);
	}

	@Override
	public int getWidth() {
		return this.renderState.getAnimationFrame(-1838074008);
	}

	@Override
	public int computeSize(int guard) {
		try {
			return this.renderState.getAnimationFrame(-928037996);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.bm(").append(')').toString());
		}
	}

	@Override
	public int getScaledSize(int guard) {
		try {
			return renderState.getNegatedCycle((short) 7739);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.bg(").append(')').toString());
		}
	}

	@Override
	public boolean isActive3() {
		return true;
	}

	@Override
	boolean isLocked() {
		return ready;
	}

	@Override
	public void setOpacity(int guard) {
		try {
			// Returns at once without changing any state.
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.y(").append(')').toString());
		}
	}

	public static void playEffect(int id, int guard) {
		try {
			// Fetches the ObjectFactory cache entry for key 6 and id, then calls release on it.
			ObjectFactory.lookupCached(6, id).release(418850469);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.o(").append(')').toString());
		}
	}

	@Override
	public boolean isSet(int guard) {
		try {
			return renderState.isVisible((byte) 7);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aff.z(").append(')').toString());
		}
	}

}
