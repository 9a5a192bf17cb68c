/*
 * Places one loc type on a tile world and turns it into a drawable model plus optional shade data.
 * The constructor reloads the LocType from locTypes by index, builds both through buildModel, and
 * copies and recolours the model when the loc is flipped or tinted. The model then answers the
 * extent, animation and transparency queries, and it is drawn onto cells[0] by the handle methods.
 * pendingModel carries the constructor's shade to the first draw-style call, which consumes and
 * clears it. After that, only queued locs rebuild shade on each call. Merge calls combine this
 * model with another LocationEntity's model.
 */
package unnamed;

public class LocationEntity extends TileDecoration implements Drawable2 {

	/**
	 * Cache the LocType is reloaded from on every model build, shape lookup and hit test; the type
	 * itself is not kept.
	 */
	DefinitionCache3 locTypes;
	/**
	 * Bounds region built at most once, by buildBounds or findBounds, from the position at that
	 * time. Nothing in this class clears it, so later moves do not refresh it.
	 */
	SphereRegion cachedModel;
    /**
     * Null when buildModel returned nothing, so every reader checks it first. release() leaves the
     * reference in place.
     */
    Model2 model;
	/**
	 * Set when the type's interactType term is nonzero and the loc is not swapped. It is passed to
	 * HitTester.obtain by the three handle builders.
	 */
	boolean animated;
	/**
	 * When true, the model is built and copied with flag 65536. setLayer and flush clear this
	 * field and also remove that bit from the model.
	 */
	boolean flipped;
    /**
     * Asks for shade data: the surface must support shadows, the type must have hasShade, the loc
     * must not be swapped, and the shadow setting must be nonzero. It is not reassigned after
     * construction.
     */
    boolean queued;
    /**
     * Shade data from the constructor's build. Each draw-style method consumes it at most once and
     * sets it back to null.
     */
    ShadeData pendingModel;
	/**
	 * Selects altLayers instead of layers when choosing grids. It also turns off animated and
	 * queued.
	 */
	final boolean swapped;
	/**
	 * Narrowed to a byte in the constructor, so an input of 200 is stored as -56. getRotation,
	 * getHeight and getWidth(byte) return this stored value.
	 */
	final byte layer;
	final int index;

	@Override
	public int getDepth2() {
		return this.index * -1930051061;
	}

    /**
     * Picks two grids and asks the LocType for a model. A swapped loc uses altLayers[layerFlags]
     * with layers[0]. Otherwise it uses layers[layerFlags] with the layer above, so layerFlags 1
     * pairs layers[1] with layers[2], and layerFlags 3 or more gets null. The world position is
     * truncated to int. Callers read result.key as the Model2 and result.value as the ShadeData.
     * On the swapped path, a guard of -184570259 throws IllegalStateException.
     */
    Pair buildModel(RenderSurface source, int flags, boolean withShade, int guard) {
		try {
			LocType type = this.locTypes.loadDefinition(this.index * -1930051061, -661440175);
			InterpolatedGrid tile;
			InterpolatedGrid otherTile;
			if (this.swapped) {
				if (guard == -184570259) {
					throw new IllegalStateException();
				}

				tile = tileData.altLayers[this.layerFlags];
				otherTile = tileData.layers[0];
			} else {
				tile = tileData.layers[this.layerFlags];
				InterpolatedGrid next;
				if (this.layerFlags < 3) {
					next = tileData.layers[1 + this.layerFlags];
				} else {
					next = null;
				}

				otherTile = next;
			}

			Vector3 position = this.getWorldTransform().transform;
			return type.createModel(source, flags, ObjectType.TWENTYSECOND.id * 59394207, this.layer, tile, otherTile, (int)position.x, (int)position.y, (int)position.z, withShade, null, 751413252);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.bx(" + ')');
		}
	}

	public LocationEntity(TileWorld viewport, RenderSurface source, DefinitionCache3 locTypes, LocType type, int tileX, int tileY, int level, int sizeX, int sizeY, boolean swapped, int layer, boolean flipped) {
		// The type's layoutIndex term goes to the superclass with the level, size and tile
		// coordinates, before any field here is set.
		super(viewport, level, sizeX, sizeY, tileX, tileY, -105422761 * type.layoutIndex);

		try {
	        this.locTypes = locTypes;
	        this.index = type.id * -1030171935;
	        this.swapped = swapped;
	        this.layer = (byte)layer;
	        // Because of the !swapped term, a swapped loc is never animated, whatever its type
	        // says.
	        this.animated = type.interactType * -1632976893 != 0 && !swapped;
	        this.flipped = flipped;
	        this.queued = source.shadowsEnabled() && type.hasShade && !this.swapped && FrameScheduler.settings.shadowSetting.getValue(1840966846) != 0;
	        // Flags start at 2048, with 65536 added when flipped and 524288 when tinted. For
	        // example, a loc that is both flipped and tinted builds with 2048|65536|524288 =
	        // 591872.
	        int flags = 2048;
	        if (this.flipped) {
	           flags |= 65536;
	        }

	        if (type.tinted) {
	           flags |= 524288;
	        }

	        // Shade data is requested only when queued, so a non-queued loc starts with
	        // pendingModel null unless createModel returns shade anyway.
	        Pair result = this.buildModel(source, flags, this.queued, -155239278);
	        if (null != result) {
	           this.model = (Model2)result.key;
	           this.pendingModel = (ShadeData)result.value;

	           // The built model is swapped for a copy made with the combined flags, and only that
	           // copy is recoloured.
	           if (this.flipped || type.tinted) {
	              this.model = this.model.copy((byte) 0, flags, false);

				  if (type.tinted) {
					  // The colour shift uses the current world layout's width, depth, height and
					  // variant terms.
					  LayoutConfig tint = client.world.getCurrent(-21127219);
					  this.model.shiftColors(tint.width * 299691857, tint.depth * 617586677, tint.height * -590779689, tint.variant * 1089264665);
				  }
	            }
	        }

	        // The one draw cell is allocated last, even when the model is still null because buildModel returned
	        // nothing.
	        this.allocateCells(1, (byte)-122);
		} catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "afx.<init>(" + ')');
	     }
	}

	/**
	 * Returns the TWENTYSECOND object type id, the same value every build passes to createModel.
	 * setVisible, getZ and getY return it too.
	 */
	@Override
	public int getState() {
		return ObjectType.TWENTYSECOND.id * 59394207;
	}

	@Override
	public int setVisible(int guard) {
		try {
			return ObjectType.TWENTYSECOND.id * 59394207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.b(" + ')');
		}
	}

	@Override
	public void setOpacity(int guard) {
		// Releases the model but keeps the reference, so null checks elsewhere still see it. A
		// guard at or below -1511734453 throws instead when a model exists.
		try {
			if (this.model != null) {
				if (guard <= -1511734453) {
					throw new IllegalStateException();
				}

				this.model.release();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.y(" + ')');
		}
	}

	@Override
	boolean isHidden() {
		return this.model != null ? this.model.isAnimating() : false;
	}

	@Override
	boolean isAvailable(int guard) {
		try {
			if (this.model != null) {
				if (guard == -1941712174) {
					throw new IllegalStateException();
				}

				return this.model.isAnimating();
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.bs(" + ')');
		}
	}

	@Override
	void applyDamage(RenderSurface source, int guard) {
		try {
			// Does nothing; the body only has the shared error wrapping.
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.fx(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.model != null ? this.model.getRadius() : 0;
	}

	@Override
	public int getWidth() {
		return this.model != null ? this.model.getRadius() : 0;
	}

	@Override
	public int getZ() {
		return ObjectType.TWENTYSECOND.id * 59394207;
	}

	@Override
	public int getY() {
		return ObjectType.TWENTYSECOND.id * 59394207;
	}

	@Override
	public int getDepth() {
		return this.model != null ? this.model.getRadius() : 0;
	}

	@Override
	public int getX(byte guard) {
		try {
			return this.index * -1930051061;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.m(" + ')');
		}
	}

	@Override
	public int computeSize(int guard) {
		try {
			return this.model != null ? this.model.getRadius() : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.bm(" + ')');
		}
	}

	/**
	 * Same grid choice and createModel call as buildModel, with no guard check and no error
	 * wrapping. buildModelAlt and buildModelLoop are the same again; only createModel's last
	 * argument differs between them.
	 */
	Pair buildModelNoFlag(RenderSurface source, int flags, boolean withShade) {
		
		LocType type = this.locTypes.loadDefinition(this.index * -1930051061, -1736531412);
		InterpolatedGrid tile;
		InterpolatedGrid otherTile;
		if (this.swapped) {
			tile = tileData.altLayers[this.layerFlags];
			otherTile = tileData.layers[0];
		} else {
			tile = tileData.layers[this.layerFlags];
			InterpolatedGrid next;
			if (this.layerFlags < 3) {
				next = tileData.layers[1 + this.layerFlags];
			} else {
				next = null;
			}

			otherTile = next;
		}

		Vector3 position = this.getWorldTransform().transform;
		return type.createModel(source, flags, ObjectType.TWENTYSECOND.id * 59394207, this.layer, tile, otherTile, (int)position.x, (int)position.y, (int)position.z, withShade, null, 1459821824);
	}		

	@Override
	public int getRotation() {
		return this.layer;
	}

	/**
	 * Reports the flipped flag, as isSolid, isActive, isPaused, isFlipped and isEmpty do.
	 */
	@Override
	boolean matchesId(int guard) {
		try {
			return this.flipped;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.fc(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return this.layer;
	}

	@Override
	boolean isSolid() {
		return this.flipped;
	}

	@Override
	public void clear() {
		if (this.model != null) {
			this.model.release();
		}
	}

	@Override
	void setLayer(int guard) {
		// Clears flipped, then masks bit 65536 off the model's flags (-65537 is its complement).
		// For example, model flags 67584 become 2048. flush does the same without the guard.
		try {
			this.flipped = false;
			if (this.model != null) {
				if (guard == 1022002620) {
					throw new IllegalStateException();
				}

				this.model.setFlags(this.model.getFlags() & -65537);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.fh(" + ')');
		}
	}

	@Override
	public boolean isActive3() {
		return true;
	}

	@Override
	void flush() {
		this.flipped = false;
		if (this.model != null) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}

	}

	/**
	 * Reuses the stored model only when source.getPixel on its flags and the requested flags
	 * returns 0. Otherwise it builds a new model without shade and returns it without storing it,
	 * so this.model is unchanged. getModel behaves the same way.
	 */
	Model2 getCachedModel(RenderSurface source, int flags) {
		if (null != this.model && source.getPixel(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair result = this.buildModel(source, flags, false, -305089703);
			return result != null ? (Model2) result.key : null;
		}
	}

	/**
	 * Takes shade from pendingModel, clearing it, unless pendingModel is null and the loc is
	 * queued; then it rebuilds with flag 262144. With no pending shade, a queued loc and a guard
	 * at or below -1895458561, it returns before painting anything. Any shade found is painted
	 * with paintLayersLimited at the truncated x and z.
	 */
	@Override
	public void drawOverlay(RenderSurface source, int guard) {
		try {
			Pair result;
			ShadeData shade;
			Object shadeObject;
			if (this.pendingModel == null && this.queued) {
				if (guard <= -1895458561) {
					return;
				}
				result = this.buildModel(source, 262144, true, -1295477959);
				if (result != null) {
					if (guard <= -1895458561) {
						throw new IllegalStateException();
					}
					shadeObject = result.value;
				} else {
					shadeObject = null;
				}
				shade = (ShadeData)shadeObject;
			} else {
				shade = this.pendingModel;
				this.pendingModel = null;
			}

			Vector3 position = this.getWorldTransform().transform;
			if (null != shade) {
				if (guard <= -1895458561) {
					throw new IllegalStateException();
				}

				this.tileData.paintLayersLimited(shade, this.layerFlags, (int)position.x, (int)position.z, null, -1896878094);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.x(" + ')');
		}
	}

	@Override
	public boolean isHidden(int guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.j(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return this.queued;
	}

	@Override
	public int getWidth(byte guard) {
		try {
			return this.layer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.d(" + ')');
		}
	}

	@Override
	public void drawAt(RenderSurface source, int guard) {
		try {
			Pair result;
			ShadeData shade;
			Object shadeObject;
			if (this.pendingModel == null) {
				if (guard == -1189504801) {
					return;
				}

				if (this.queued) {
					result = this.buildModel(source, 262144, true, 1106029743);
					if (null != result) {
						if (guard == -1189504801) {
							throw new IllegalStateException();
						}

						shadeObject = result.value;
					} else {
						shadeObject = null;
					}

					shade = (ShadeData)shadeObject;
				} else {
					// pendingModel is already null here, so a non-queued loc with no pending shade
					// paints nothing.
					shade = this.pendingModel;
					this.pendingModel = null;
				}
			} else {
				shade = this.pendingModel;
				this.pendingModel = null;
			}

			Vector3 position = this.getWorldTransform().transform;
			if (null != shade) {
				if (guard == -1189504801) {
					throw new IllegalStateException();
				}

				this.tileData.paintLayersFlag(shade, this.layerFlags, (int)position.x, (int)position.z, null, -324574469);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.g(" + ')');
		}
	}

	@Override
	public void drawShadow(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, -2046018298);
			shade = result != null ? (ShadeData) result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersLimited(shade, this.layerFlags, (int) position.x, (int) position.z, null, -158427757);
		}

	}

	@Override
	public void drawLabel(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, -2122984825);
			shade = result != null ? (ShadeData) result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersLimited(shade, this.layerFlags, (int) position.x, (int) position.z, null, 757990907);
		}
	}

	@Override
	public void drawHighlight(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, 1179798486);
			shade = result != null ? (ShadeData)result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersLimited(shade, this.layerFlags, (int) position.x, (int) position.z, null, -152105088);
		}
		
	}

	@Override
	public void drawBorder(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, 1526725163);
			shade = result != null ? (ShadeData) result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersLimited(shade, this.layerFlags, (int) position.x, (int) position.z, null, -113945245);
		}
	}

	@Override
	public void drawOutline(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, -727160570);
			shade = result != null ? (ShadeData) result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersFlag(shade, this.layerFlags, (int) position.x, (int) position.z, null, -324574469);
		}
	}

	@Override
	public void draw(RenderSurface source) {
		Pair result = null;
		ShadeData shade;
		if (this.pendingModel == null && this.queued) {
			result = this.buildModel(source, 262144, true, -385192922);
			shade = result != null ? (ShadeData) result.value : null;
		} else {
			shade = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getWorldTransform().transform;
		if (null != shade) {
			this.tileData.paintLayersFlag(shade, this.layerFlags, (int) position.x, (int) position.z, null, -324574469);
		}
	}

	/**
	 * Left empty, as are onAttach and renderTo.
	 */
	@Override
	void releaseHandle(RenderSurface source) {
	}

	@Override
	void onAttach(RenderSurface source) {
	}

	@Override
	void renderTo(RenderSurface source) {
	}

	@Override
	boolean isStationary() {
		if (this.model != null) {
			return !this.model.isTransparent();
		} else {
			return true;
		}
	}
	
	@Override
	boolean isDirty() {
		if (this.model != null) {
			return !this.model.isTransparent();
		} else {
			return true;
		}
	}
	
	@Override
	boolean isReady() {
		if (this.model != null) {
			return !this.model.isTransparent();
		} else {
			return true;
		}
	}
	
	@Override
	boolean isEnabled(int guard) {
		try {
			if (this.model != null) {
				boolean movable;
				if (!this.model.isTransparent()) {
					if (guard == 1240537734) {
						throw new IllegalStateException();
					}
					movable = true;
				} else {
					movable = false;
				}

				return movable;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.be(" + ')');
		}
	}

	@Override
	boolean isBlocked() {
		if (this.model != null) {
			return !this.model.isTransparent();
		} else {
			return true;
		}
	}

	@Override
	boolean isOpen() {
		return this.model != null ? this.model.isAnimating() : false;
	}

	@Override
	boolean isLocked() {
		return this.model != null ? this.model.isAnimating() : false;
	}

	@Override
	boolean isActive() {
		return this.flipped;
	}

	@Override
	boolean isPaused() {
		return this.flipped;
	}

	@Override
	boolean isFlipped() {
		return this.flipped;
	}

	@Override
	boolean isEmpty() {
		return this.flipped;
	}

	Model2 getModel(RenderSurface source, int flags) {
		if (null != this.model && source.getPixel(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair result = this.buildModel(source, flags, false, 847956830);
			return result != null ? (Model2) result.key : null;
		}
	}

	@Override
    HitTester createFallback(RenderSurface source) {
		if (model == null) {
			return null;
		} else {
			Matrix42 ctx = getTransform();
			// Chooses the result by whether this object animates. When the type carries modelData,
			// the model draws with no node and the data is rendered onto cells[0]; otherwise the
			// model draws directly onto cells[0].
			HitTester rr = HitTester.obtain(animated);
			ChildLink data = locTypes.loadDefinition(index * -1930051061,
					-804007997).shape;
			if (null != data) {
				model.draw(ctx, null, 0);
				source.drawShapeB(ctx, cells[0], data);
			} else {
				model.draw(ctx, cells[0], 0);
			}

			return rr;
		}
	}

	Pair buildModelAlt(RenderSurface source, int flags, boolean withShade) {
		LocType type = this.locTypes.loadDefinition(this.index * -1930051061, -1712218171);
		InterpolatedGrid tile;
		InterpolatedGrid otherTile;
		if (this.swapped) {
			tile = tileData.altLayers[this.layerFlags];
			otherTile = tileData.layers[0];
		} else {
			tile = tileData.layers[this.layerFlags];
			InterpolatedGrid next;
			if (this.layerFlags < 3) {
				next = tileData.layers[1 + this.layerFlags];
			} else {
				next = null;
			}

			otherTile = next;
		}

		Vector3 position = this.getWorldTransform().transform;
		return type.createModel(source, flags, ObjectType.TWENTYSECOND.id * 59394207, this.layer, tile, otherTile, (int)position.x, (int)position.y, (int)position.z, withShade, null, -939050078);
	}

	@Override
	public SphereRegion buildBounds(RenderSurface source) {
		Vector3 position = this.getWorldTransform().transform;
		if (null == this.cachedModel) {
			this.cachedModel = ScriptOps.createRect((int) position.x, (int) position.y, (int) position.z,
					this.findModel(source, 0, (byte) -55), 1362187855);
		}
		return this.cachedModel;
	}

	@Override
	public SphereRegion findBounds(RenderSurface source, int guard) {
		try {
			Vector3 position = this.getWorldTransform().transform;
			if (null == this.cachedModel) {
				this.cachedModel = ScriptOps.createRect((int) position.x, (int) position.y, (int) position.z,
						this.findModel(source, 0, (byte) -69), 1293064310);
			}
			return this.cachedModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.fo(" + ')');
		}
	}

	Model2 findModel(RenderSurface source, int flags, byte guard) {
		// Same reuse rule as getCachedModel. A guard of 0 throws on the reuse path, and the
		// callers here pass -55, -69, -37 and -7.
		try {
			if (null != this.model && source.getPixel(this.model.getFlags(), flags) == 0) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				return this.model;
			} else {
				Pair result = this.buildModel(source, flags, false, -926864199);
				return result != null ? (Model2) result.key : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.br(" + ')');
		}
	}

	Pair buildModelLoop(RenderSurface source, int flags, boolean withShade) {
		LocType type = this.locTypes.loadDefinition(this.index * -1930051061, -661050100);
		InterpolatedGrid tile;
		InterpolatedGrid otherTile;
		if (this.swapped) {
			tile = tileData.altLayers[this.layerFlags];
			otherTile = tileData.layers[0];
		} else {
			tile = tileData.layers[this.layerFlags];
			InterpolatedGrid next;
			if (this.layerFlags < 3) {
				next = tileData.layers[1 + this.layerFlags];
			} else {
				next = null;
			}

			otherTile = next;
		}

		Vector3 position = this.getWorldTransform().transform;
		return type.createModel(source, flags, ObjectType.TWENTYSECOND.id * 59394207, this.layer, tile, otherTile, (int)position.x, (int)position.y, (int)position.z, withShade, null, -2055455663);
	}

	@Override
	HitTester createHandle(RenderSurface source) {
		if (this.model == null) {
			return null;
		} else {
			Matrix42 ctx = getTransform();
			HitTester rr = HitTester.obtain(this.animated);
			ChildLink data = this.locTypes.loadDefinition(-1930051061 * this.index,
					-1364025056).shape;
			if (null != data) {
				this.model.draw(ctx, null, 0);
				source.drawShapeB(ctx, this.cells[0], data);
			} else {
				this.model.draw(ctx, this.cells[0], 0);
			}

			return rr;
		}
	}

	@Override
    HitTester createRoute(RenderSurface source, byte guard) {
        try {
            if (model == null) {
               if (guard == -1) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               Matrix42 ctx = getTransform();
               HitTester rr = HitTester.obtain(this.animated);
               ChildLink data = this.locTypes.loadDefinition(-1930051061 * this.index, -2038037995).shape;
               if (null != data) {
                  if (guard == -1) {
                     throw new IllegalStateException();
                  }

                  this.model.draw(ctx, null, 0);
                  source.drawShapeB(ctx, this.cells[0], data);
               } else {
                  this.model.draw(ctx, this.cells[0], 0);
               }

               return rr;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afx.fe(" + ')');
         }
     }

	@Override
	public boolean isSet(int guard) {
		try {
			return this.queued;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afx.z(" + ')');
		}
	}

	@Override
	boolean checkArea(RenderSurface source, int x, int y) {
		ChildLink data = this.locTypes.loadDefinition(-1930051061 * this.index,
				-1641517627).shape;
		if (data != null) {
			return source.drawWithBounds(x, y, this.getTransform(), data, 1985311637);
		} else {
			Model2 found = this.findModel(source, 131072, (byte) -37);
			return null != found ? found.hitTest(x, y, this.getTransform(),
					false, 0) : false;
		}
	}

	@Override
    boolean tryMove(RenderSurface source, int x, int y, int guard) {
        try {
           ChildLink data = this.locTypes.loadDefinition(-1930051061 * this.index, -2001829528).shape;
           if (data != null) {
              return source.drawWithBounds(x, y, this.getTransform(), data, 2120659222);
           } else {
              Model2 found = this.findModel(source, 131072, (byte)-7);
              if (null != found) {
                 if (guard == 65535) {
                    throw new IllegalStateException();
                 } else {
                    return found.hitTest(x, y, this.getTransform(), false, 0);
                 }
              } else {
                 return false;
              }
           }
        } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "afx.fu(" + ')');
        }
     }

	@Override
	void linkChild(RenderSurface source, MapLayer obj, int argA, int argB, int argC, boolean argF, byte guard) {
        try {
           if (obj instanceof LocationEntity) {
              LocationEntity ent = (LocationEntity)obj;
              if (null != this.model && ent.model != null) {
                 if (guard <= 61) {
                    throw new IllegalStateException();
                 }

                 this.model.mergeWith(ent.model, argA, argB, argC, argF);
              }
           }

        } catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "afx.fy(" + ')');
        }
     }

	@Override
	void linkSibling(RenderSurface source, MapLayer obj, int argA, int argB, int argC, boolean argF) {
		if (obj instanceof LocationEntity) {
			LocationEntity oth = (LocationEntity) obj;
			if (null != this.model && oth.model != null) {
				this.model.mergeWith(oth.model, argA, argB, argC, argF);
			}
		}

	}

	@Override
	void attachTo(RenderSurface source, MapLayer obj, int argA, int argB, int argC, boolean argF) {
		if (obj instanceof LocationEntity) {
			LocationEntity oth = (LocationEntity) obj;
			if (null != this.model && oth.model != null) {
				this.model.mergeWith(oth.model, argA, argB, argC, argF);
			}
		}
	}

	/**
	 * The same model extent computeSize and getCount return, as ModelEntity's and Projectile's
	 * getSize match their computeSize.
	 */
	@Override
	public int getSize() {
		return this.model != null ? this.model.getRadius() : 0;
	}

	/**
	 * The loc's index, under the name EffectManager's sound code reads it by (as getX(byte) and
	 * getDepth2 read it).
	 */
	public int getIndex(int guard) {
		return this.index * -1930051061;
	}
}
