/*
 * Keeps one placed scene object tied to a LocType definition: it resolves the type, following
 * variants by client mode, advances its animation, and builds a Model2 plus an optional ground
 * shadow painted into the current TileWorld layers. The model builders call updatePath first.
 * updatePath may promote pendingAnimation into animation or fall back to stepPath, and stepPath
 * picks the type's default sequence and clears cachedModel and shadowApplied whenever a new
 * sequence starts. cachedModel, cachedTypeId, shadow, shadowFlags and shadowApplied are shared
 * state: a static model is reused only while the type and requested flags still match, and a
 * painted shadow is passed back through paintLayersLimited before it is replaced or dropped.
 * Emitters are obtained lazily from TaskGroup by the draw methods, and the static helpers handle
 * script stack operations, emitter pool recycling, loc list loading and name and spawn checks.
 */
package unnamed;

import java.util.Iterator;

public class Player {

	/**
	 * Type id the current model and sequence were built for; each build compares it with the
	 * freshly resolved type to detect a variant switch, and it is set back to the constructor's
	 * starting value when the type resolves to null.
	 */
	int cachedTypeId;
	byte plane;
	MapLayer context;
	/**
	 * Shadow currently painted into the scene, kept so it can be handed back to paintLayersLimited
	 * before a new one is painted or when the object is released.
	 */
	ShadeData shadow;
	int shape;
	int rotation;
	/**
	 * When set, the model's second height grid is the scene's layers[0] instead of the active grid
	 * above this plane, and the constructor turns castsShadow off.
	 */
	boolean alternateLayer;
	/**
	 * Last static model; reused while its flags cover the requested bits and the type is
	 * unchanged, and set to null whenever a sequence starts, collision data changes, the type
	 * changes, or an animated model is built.
	 */
	Model2 cachedModel;
	Animator animation;
	/**
	 * Sequence queued by moveTo, walkTo or moveToPosition with a positive delay; updatePath
	 * advances it and swaps it into animation once it is no longer paused.
	 */
	Animator pendingAnimation;
	/**
	 * Client cycle of the last animation advance or sequence start; updatePath advances sequences
	 * by the gap between this stamp and client.cycle.
	 */
	int lastUpdateCycle;
	DefinitionCache3 typeList;
	/**
	 * Holds the radius of the last built model, or zero when a build produced nothing; getFrame,
	 * getFrameCount and getAnimationFrame all return it.
	 */
	int frame;
	/**
	 * True while an explicitly chosen sequence plays; while set, a type change does not restart
	 * the type's default sequence.
	 */
	boolean fixedAnimation;
	boolean castsShadow;
	int typeId;
	TaskGroup emitter;
	/**
	 * Per-layer flags passed to the scene paint calls with the shadow; animated shadows get a
	 * four-entry array, while static shadows from createModel are painted with null flags.
	 */
	boolean[] shadowFlags;
	/**
	 * True once the current shadow has been painted; builds repaint only when it is false, and new
	 * sequences or shadow setting 2 clear it.
	 */
	boolean shadowApplied;
	SceneData collision;

	public static DefinitionCache2 renderCache;
	public static ObjectLoader mapIndex;

	/**
	 * Builds the model for the current frame, shading it when requested and allowed; when
	 * centronixPath is set and shading ends up off, it only records the type id and returns null.
	 * Follows the same steps as buildModel and loadModelOnly.
	 */
	final Model2 loadModel(RenderSurface surface, int precomputedUid, boolean centronixPath, boolean shadeEnabled) {
		// Definitions with variants are resolved again through transform, with
		// ArchiveLoader.placeholder as the second source when client.mode is 3; a null result
		// means the object currently has no form to draw.
		LocType entity = typeList.loadDefinition(typeId * 1447297701, -476515336);
		if (entity.variants != null) {
			ScoreFunction kind;
			if (client.mode * -599691003 == 3) {
				kind = ArchiveLoader.placeholder;
			} else {
				kind = Flags.dataSource;
			}
			entity = entity.transform(Flags.dataSource, kind, (short) 380);
		}
		
		// With no type, clearModel removes the old shadow and cachedTypeId returns to its initial
		// value, so the next resolved type counts as a change.
		if (null == entity) {
			clearModel(surface, -509469617);
			cachedTypeId = 323198799;
			return null;
		}
		
		// A variant switch restarts the new type's default sequence unless an explicit one is
		// fixed; stepPath gets flush set, so a sequence the new type already lists as playing is
		// kept.
		if (!fixedAnimation && entity.id * 162828715 != 643164241 * cachedTypeId) {
			stepPath(true, -1, 0, 0, -731365950);
			shadowApplied = false;
			cachedModel = null;
		}
		
		// Advances sequences before building so the model uses this cycle's frame; this may itself
		// restart the default sequence and clear cachedModel.
		updatePath(context, 24745054);
		if (shadeEnabled) {
			// Shading needs the caller's request, castsShadow, no shadow painted yet, and a
			// non-zero shadow setting, so a shadow is repainted only after something cleared
			// shadowApplied.
			shadeEnabled = shadeEnabled & castsShadow & !shadowApplied & FrameScheduler.settings.shadowSetting.getValue(1924928577) != 0;
		}
		
		// A shadow-only pass with nothing to shade skips the build but still records the type, so
		// the next call does not see a type change.
		if (centronixPath && !shadeEnabled) {
			cachedTypeId = 168613691 * entity.id;
			return null;
		}
		Vector3 position = context.getWorldTransform().transform;
		TileWorld currentViewport = client.world.getScene(-1052578589);
		// The old shadow goes through paintLayersLimited, the call clearModel makes before
		// dropping a shadow, before any new one is painted.
		if (shadeEnabled) {
			currentViewport.paintLayersLimited(shadow, plane, (int) position.x, (int) position.z, shadowFlags, 381673636);
			shadowApplied = false;
		}
		// layer is the height grid for this plane; model2Layer is the grid above it, layers[0]
		// when alternateLayer is set, or null from plane 3 up.
		InterpolatedGrid layer = currentViewport.activeLayers[plane];
		InterpolatedGrid model2Layer;
		if (alternateLayer) {
			model2Layer = currentViewport.layers[0];
		} else {
			model2Layer = plane < 3 ? currentViewport.activeLayers[plane + 1] : null;
		}
		Model2 model = null;
		// Animated models are rebuilt on every call and never cached; shading adds bit 262144 to
		// the requested flags first.
		if (animation.isActive((byte) -58)) {
			if (shadeEnabled) {
				precomputedUid |= 262144;
			}
			// shape 11 is built as shape 10 with the rotation moved on by 4
			model = entity.createAnimatedModel(surface, precomputedUid, 11 != shape * 608064089 ? 608064089 * shape : 10, 11 == 608064089 * shape ? -1633933563 * rotation + 4 : rotation * -1633933563, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, animation, collision, 781974965);
			if (null != model) {
				if (shadeEnabled) {
					if (shadowFlags == null) {
						shadowFlags = new boolean[4];
					}
					// createShadow receives the previous shadow object; the result is painted with
					// the per-layer flags and shadowApplied marks it done.
					shadow = model.createShadow(shadow);
					currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, shadowFlags, -324574469);
					shadowApplied = true;
				}
				frame = model.getRadius() * 1569672407;
				model.prepare();
			} else {
				shadowFlags = null;
				shadow = null;
				frame = 0;
			}
			cachedModel = null;
		} else if (cachedModel != null && (cachedModel.getFlags() & precomputedUid) == precomputedUid && 643164241 * cachedTypeId == 162828715 * entity.id) {
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				// Folding in the old model's flags keeps every bit it carried, so a request that
				// matched the old model still matches the rebuilt one.
				precomputedUid |= cachedModel.getFlags();
			}
			// createModel returns the model as key and, when shading, its shadow as value.
			Pair result = entity.createModel(surface, precomputedUid, 11 != shape * 608064089 ? shape * 608064089 : 10, 11 == 608064089 * shape ? rotation * -1633933563 + 4 : rotation * -1633933563, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, shadeEnabled, collision, -1692181705);
			if (result != null) {
				// Static shadows are painted with null flags, and shadowFlags is cleared to match.
				cachedModel = model = (Model2) result.key;
				if (shadeEnabled) {
					shadow = (ShadeData) result.value;
					shadowFlags = null;
					currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, null, -324574469);
					shadowApplied = true;
				}
				frame = model.getRadius() * 1569672407;
				model.prepare();
			} else {
				shadowFlags = null;
				shadow = null;
				cachedModel = null;
				frame = 0;
			}
		}
		// Recording the id after every successful path keeps the next call's type-change test
		// accurate.
		cachedTypeId = 168613691 * entity.id;
		return model;
	}

	/**
	 * Runs a shadow-only build: with allowAnimation set, buildModel stops early unless shading
	 * survives its checks.
	 */
	void updateModel(RenderSurface surface, short dummy) {
		try {
			buildModel(surface, 262144, true, true, -2032952272);
		} catch (RuntimeException ex) {
            // RuntimeExceptions are rethrown through ErrorWrapper.wrapError with a short location
            // tag; every wrapped method here follows this pattern.
            throw ErrorWrapper.wrapError(ex, "pd.w(" + ')');
		}

	}

	/**
	 * Returns the stored model radius, zero when the last build failed.
	 */
	int getAnimationFrame(int dummy) {
		try {
			return 118253287 * frame;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.b(" + ')');
		}
	}

	/**
	 * Swaps in new collision data and drops cachedModel, because collision is passed to every
	 * model build.
	 */
	void setCollisionMap(SceneData collision, int dummy) {
		try {
			this.collision = collision;
			cachedModel = null;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.d(" + ')');
		}
	}

	/**
	 * Same steps as loadModel, written out branch by branch. minimapCoordinate only feeds checks
	 * that throw IllegalStateException at 1861437877 or above, and the callers in this class
	 * (updateModel, refresh, refreshLater) all pass smaller values.
	 */
	final Model2 buildModel(RenderSurface surface, int uid, boolean allowAnimation, boolean shadeEnabled, int minimapCoordinate) {
		try {
			LocType entity = typeList.loadDefinition(typeId * 1447297701, -1526979113);
			if (entity.variants != null) {
				LocType base = entity;
				RecordSource type = Flags.dataSource;
				ScoreFunction kind;
				if (client.mode * -599691003 == 3) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					kind = ArchiveLoader.placeholder;
				} else {
					kind = Flags.dataSource;
				}
				entity = base.transform(type, kind, (short) 380);
			}

			if (null == entity) {
				if (minimapCoordinate >= 1861437877)
					throw new IllegalStateException();
				clearModel(surface, -509469617);
				cachedTypeId = 323198799;
				return null;
			}

			if (!fixedAnimation) {
				if (minimapCoordinate >= 1861437877)
					throw new IllegalStateException();
				if (entity.id * 162828715 != 643164241 * cachedTypeId) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					stepPath(true, -1, 0, 0, -773432844);
					shadowApplied = false;
					cachedModel = null;
				}
			}

			updatePath(context, 24745054);
			if (shadeEnabled) {
				if (minimapCoordinate >= 1861437877)
					throw new IllegalStateException();
				boolean requested = shadeEnabled;
				// available and configured split the same shading test loadModel makes in one
				// expression.
				boolean available = castsShadow & !shadowApplied;
				boolean configured;
				if (FrameScheduler.settings.shadowSetting.getValue(1821240864) != 0) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					configured = true;
				} else {
					configured = false;
				}

				shadeEnabled = requested & (available & configured);
			}

			// With allowAnimation set, the build exists only for the shadow, so without shading it
			// ends after recording the type.
			if (allowAnimation) {
				if (minimapCoordinate >= 1861437877)
					throw new IllegalStateException();
				if (!shadeEnabled) {
					cachedTypeId = 168613691 * entity.id;
					return null;
				}
			}

			Vector3 position = context.getWorldTransform().transform;
			TileWorld currentViewport = client.world.getScene(-1052578589);
			if (shadeEnabled) {
				currentViewport.paintLayersLimited(shadow, plane, (int) position.x, (int) position.z, shadowFlags, -483541257);
				shadowApplied = false;
			}

			InterpolatedGrid layer = currentViewport.activeLayers[plane];
			InterpolatedGrid model2Layer;
			if (alternateLayer) {
				model2Layer = currentViewport.layers[0];
			} else {
				InterpolatedGrid upperLayer;
				if (plane < 3) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					upperLayer = currentViewport.activeLayers[plane + 1];
				} else {
					upperLayer = null;
				}

				model2Layer = upperLayer;
			}

			Model2 model = null;
			// Animated branch: rebuilt each call, painted with per-layer flags, and cachedModel
			// cleared afterwards.
			if (animation.isActive((byte) -50)) {
				if (shadeEnabled) {
					uid |= 262144;
				}

				model = entity.createAnimatedModel(surface, uid, 11 != shape * 608064089 ? 608064089 * shape : 10, 11 == 608064089 * shape ? -1633933563 * rotation + 4 : rotation * -1633933563, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, animation, collision, 922939512);
				if (null != model) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					if (shadeEnabled) {
						if (shadowFlags == null) {
							if (minimapCoordinate >= 1861437877)
								throw new IllegalStateException();
							shadowFlags = new boolean[4];
						}

						shadow = model.createShadow(shadow);
						currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, shadowFlags, -324574469);
						shadowApplied = true;
					}

					frame = model.getRadius() * 1569672407;
					model.prepare();
				} else {
					shadowFlags = null;
					shadow = null;
					frame = 0;
				}

				cachedModel = null;
			} else {
				if (cachedModel != null) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					// Early return for a reusable static model; cachedTypeId is rewritten with the
					// id it already held.
					if ((cachedModel.getFlags() & uid) == uid && 643164241 * cachedTypeId == 162828715 * entity.id) {
						model = cachedModel;
						cachedTypeId = 168613691 * entity.id;
						return model;
					}
				}

				if (cachedModel != null) {
					uid |= cachedModel.getFlags();
				}

				LocType base = entity;
				int shapeArg;
				if (shape * 608064089 != 11) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					shapeArg = shape * 608064089;
				} else {
					shapeArg = 10;
				}

				int rotationArg;
				if (11 == 608064089 * shape) {
					if (minimapCoordinate >= 1861437877)
						throw new IllegalStateException();
					rotationArg = -1633933563 * rotation + 4;
				} else {
					rotationArg = rotation * -1633933563;
				}

				// Shape 11 has already been turned into shape 10 with rotation plus 4 in shapeArg
				// and rotationArg.
				Pair result = base.createModel(surface, uid, shapeArg, rotationArg, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, shadeEnabled, collision, -489307385);
				if (result != null) {
					cachedModel = model = (Model2) result.key;
					if (shadeEnabled) {
						if (minimapCoordinate >= 1861437877)
							throw new IllegalStateException();
						shadow = (ShadeData) result.value;
						shadowFlags = null;
						currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, null, -324574469);
						shadowApplied = true;
					}

					frame = model.getRadius() * 1569672407;
					model.prepare();
				} else {
					shadowFlags = null;
					shadow = null;
					cachedModel = null;
					frame = 0;
				}
			}

			cachedTypeId = 168613691 * entity.id;
			return model;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.j(" + ')');
		}
	}

	/**
	 * Loads the base definition for typeId without resolving variants, unlike the model builders.
	 */
	LocType getEntityState(int dummy) {
		try {
			return typeList.loadDefinition(typeId * 1447297701, -1705328074);
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.z(" + ')');
		}
	}

	/**
	 * A positive delay queues the sequence on a fresh PathMover for updatePath to promote later;
	 * otherwise it starts at once as a fixed sequence through stepPath. Any earlier queued
	 * sequence is discarded first.
	 */
	public void moveTo(int wrap, int relative) {
		pendingAnimation = null;
		if (relative > 0) {
			pendingAnimation = new PathMover(context, false);
			pendingAnimation.playSequenceFull(wrap, relative, 1, false, -12359479);
		} else {
			fixedAnimation = true;
			stepPath(false, wrap, 1, 0, -1259564183);
		}
	}

	/**
	 * Obtains an emitter when there is none or the previous one is closed, then sets the model
	 * transform and either feeds the emitter the model's transforms and lights or only resets its
	 * base time. A dummy of 65535 or more makes some paths return early.
	 */
	void drawOverlay(RenderSurface surface, Model2 mapFunction, Matrix42 worldSubY, int worldX, int worldY, int impostorsEnabled, int sceneColor, boolean rebuild, int dummy) {
	      try {
	         Transform[] models = mapFunction.getModels();
	         Light[] lights = mapFunction.getLights();
	         // The labelled block skips creation while a live emitter exists or when the model has
	         // neither transforms nor lights; an emitter is obtained only if the type also
	         // resolves to a non-null definition.
	         l1: {
	            if(this.emitter != null) {
	               if(!this.emitter.closed) {
	                  break l1;
	               }

	               if(dummy >= 65535) {
	                  return;
	               }
	            }

	            if(null == models) {
	               if(dummy >= 65535) {
	                  return;
	               }

	               if(lights == null) {
	                  break l1;
	               }
	            }

	            LocType entity = this.typeList.loadDefinition(1447297701 * this.typeId, -1293791648);
	            if(entity.variants != null) {
	               if(dummy >= 65535) {
	                  return;
	               }

	               entity = entity.transform(Flags.dataSource, client.mode * -599691003 == 3?ArchiveLoader.placeholder:Flags.dataSource, (short)380);
	            }

	            if(entity != null) {
	               this.emitter = TaskGroup.obtain(client.cycle, true);
	            }
	         }

	         // rebuild chooses between applyUpdate with the current transforms and lights and
	         // setBaseTime alone; setOffset then receives the plane and the caller's four values.
	         if(this.emitter != null) {
	            mapFunction.setTransform(worldSubY);
	            if(rebuild) {
	               this.emitter.applyUpdate(surface, client.cycle, models, lights, false);
	            } else {
	               this.emitter.setBaseTime(client.cycle);
	            }

	            this.emitter.setOffset(plane, worldX, worldY, impostorsEnabled, sceneColor);
	         }

	      } catch (RuntimeException ex) {
	         throw ErrorWrapper.wrapError(ex, "pd.g(" + ')');
	      }
	   }

	/**
	 * Returns castsShadow, the same value as isFlagged.
	 */
	boolean isVisible(byte dummy) {
		try {
			return castsShadow;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.x(" + ')');
		}
	}

	/**
	 * Removes the painted shadow, if any, by passing it and its flags to paintLayersLimited at the
	 * current world position, then forgets both so a second call does nothing.
	 */
	void clearModel(RenderSurface surface, int dummy) {
		try {
			if (shadow != null) {
				Vector3 worldPosition = this.context.getWorldTransform().transform;
				client.world.getScene(-1052578589).paintLayersLimited(shadow, plane, (int) worldPosition.x, (int) worldPosition.z, shadowFlags, -459460085);
				shadowFlags = null;
				shadow = null;
			}

		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.o(" + ')');
		}
	}

	/**
	 * Same selection logic as stepPath: id -1 asks for the type's own sequence, falling back to
	 * the untransformed base type when the resolved variant has none.
	 */
	void setDestination(boolean flush, int id, int relative, int speed) {
		int coordinate = id;
		boolean canRotate = false;
		if (-1 == coordinate) {
			LocType entity = typeList.loadDefinition(1447297701 * typeId, -1283492312);
			LocType base = entity;
			if (entity.variants != null) {
				entity = entity.transform(Flags.dataSource, 3 == client.mode * -599691003 ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);
			}

			if (entity == null) {
				return;
			}

			// base is kept only when a variant differs from it, so the fallback never re-checks
			// the same definition.
			if (entity == base) {
				base = null;
			}

			if (entity.hasAnimation((short) 31098)) {
				// A sequence that needs the animation setting plays only when that setting is 1;
				// otherwise coordinate stays -1, and the base is not tried because the fallback is
				// an else branch.
				if (!entity.needsAnimationSetting || FrameScheduler.settings.animationSetting.getValueFirst((byte) -51) == 1) {
					// With flush, a sequence this type already lists as playing is left running
					// instead of being restarted.
					if (flush && animation.isActive((byte) -59) && entity.isPlaying(animation.getSequenceId(907419904), (byte) -30)) {
						return;
					}
					// canRotate takes syncsAnimation only when the type differs from the last
					// built one; otherwise it stays false.
					if (entity.id * 162828715 != cachedTypeId * 643164241) {
						canRotate = entity.syncsAnimation;
					}
					coordinate = entity.getAnimationId(-1961767979);
					// Single-cycle sequences get relative 0 and others 1, overriding the caller's
					// value.
					if (entity.isSingleCycle(-1842402883)) {
						relative = 0;
					} else {
						relative = 1;
					}
				}
			} else if (base != null && base.hasAnimation((short) 26301) && (!base.needsAnimationSetting || FrameScheduler.settings.animationSetting.getValueFirst((byte) -96) == 1)) {
				if (flush && animation.isActive((byte) -21) && base.isPlaying(animation.getSequenceId(1857393552), (byte) 15)) {
					return;
				}
				if (162828715 * entity.id != 643164241 * cachedTypeId) {
					canRotate = base.syncsAnimation;
				}
				coordinate = base.getAnimationId(-1961767979);
				if (base.isSingleCycle(-1662036488)) {
					relative = 0;
				} else {
					relative = 1;
				}
			}
		}
		// A coordinate still at -1 is passed to startSequence; a chosen sequence is played,
		// stamped with the cycle, and invalidates the cached model and the shadow.
		if (-1 == coordinate) {
			animation.startSequence(-1, false, 65535);
		} else {
			animation.playSequenceFull(coordinate, speed, relative, canRotate, -1903981313);
			lastUpdateCycle = client.cycle * -790491613;
			shadowApplied = false;
			cachedModel = null;
		}
	}

	/**
	 * Advances the queued and current sequences by the cycles elapsed since lastUpdateCycle, then
	 * stamps the current cycle.
	 */
	void updatePath(MapLayer sceneContext, int dummy) {
		try {
			if (pendingAnimation != null) {
				if (dummy != 24745054) {
					throw new IllegalStateException();
				}
				if (pendingAnimation.isActive((byte) -54)) {
					// The queued sequence advances first; once it is no longer paused it replaces
					// animation, becomes fixed, and the call returns without advancing the old
					// sequence that tick.
					pendingAnimation.advance(client.cycle - -460975733 * lastUpdateCycle, (byte) 11);
					if (!pendingAnimation.isPaused(-692733934)) {
						if (dummy != 24745054) {
							return;
						}
						animation = pendingAnimation;
						pendingAnimation = null;
						fixedAnimation = true;
						lastUpdateCycle = client.cycle * -790491613;
						return;
					}
				}
			}
			if (animation.isActive((byte) 5)) {
				if (dummy != 24745054) {
					throw new IllegalStateException();
				}
				// When advance returns true and the shadow setting is 2, the shadow is marked for
				// repaint on the next build; a finished sequence is cleared, the fixed flag drops
				// and stepPath picks the type's default.
				if (animation.advance(client.cycle - lastUpdateCycle * -460975733, (byte) -39)) {
					if (FrameScheduler.settings.shadowSetting.getValue(2005767401) == 2) {
						if (dummy != 24745054) {
							return;
						}
						shadowApplied = false;
					}
					if (animation.isDone(-1364683065)) {
						animation.setSequence(-1, -288617866);
						fixedAnimation = false;
						stepPath(false, -1, 0, 0, -2017652505);
					}
				}
			} else {
				// With no active sequence, stepPath is asked for the default on every call.
				stepPath(false, -1, 0, 0, -2094975100);
			}
			lastUpdateCycle = -790491613 * client.cycle;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.r(" + ')');
		}
	}

	/**
	 * Central sequence chooser used by the constructor, the builders and updatePath; an id other
	 * than -1 is played directly. modificationResolver only feeds checks against -1408522975, a
	 * value none of the calls in this class pass.
	 */
	void stepPath(boolean flush, int id, int relative, int speed, int modificationResolver) {
		try {
			int coordinate = id;
			boolean allowRotations = false;
			l1: {
				if (-1 == coordinate) {
					LocType entity = typeList.loadDefinition(1447297701 * typeId, -1265597950);
					LocType base = entity;
					if (entity.variants != null) {
						if (modificationResolver == -1408522975)
							return;
						LocType source = entity;
						RecordSource type = Flags.dataSource;
						ScoreFunction kind;
						if (3 == client.mode * -599691003) {
							if (modificationResolver == -1408522975)
								throw new IllegalStateException();
							kind = ArchiveLoader.placeholder;
						} else {
							kind = Flags.dataSource;
						}

						entity = source.transform(type, kind, (short) 380);
					}

					if (entity == null) {
						if (modificationResolver == -1408522975)
							return;
						return;
					}

					if (entity == base) {
						base = null;
					}

					if (entity.hasAnimation((short) 10435)) {
						if (entity.needsAnimationSetting) {
							if (FrameScheduler.settings.animationSetting.getValueFirst((byte) -81) != 1) {
								// Leaving the block with coordinate still -1 sends -1 to
								// startSequence instead of playing anything.
								break l1;
							}
							if (modificationResolver == -1408522975)
								throw new IllegalStateException();
						}

						if (flush && animation.isActive((byte) 26) && entity.isPlaying(animation.getSequenceId(-444554590), (byte) -35)) {
							return;
						}

						if (entity.id * 162828715 != cachedTypeId * 643164241) {
							allowRotations = entity.syncsAnimation;
						}

						coordinate = entity.getAnimationId(-1961767979);
						if (entity.isSingleCycle(-2133847752)) {
							if (modificationResolver == -1408522975)
								throw new IllegalStateException();
							relative = 0;
						} else {
							relative = 1;
						}
					} else if (base != null && base.hasAnimation((short) 15998)) {
						if (modificationResolver == -1408522975)
							throw new IllegalStateException();

						if (base.needsAnimationSetting) {
							if (modificationResolver == -1408522975)
								throw new IllegalStateException();
							if (FrameScheduler.settings.animationSetting.getValueFirst((byte) -4) != 1) {
								break l1;
							}
							if (modificationResolver == -1408522975)
								return;
						}

						if (flush) {
							if (modificationResolver == -1408522975)
								throw new IllegalStateException();

							if (animation.isActive((byte) -8)) {
								if (modificationResolver == -1408522975)
									return;
								if (base.isPlaying(animation.getSequenceId(1393575177), (byte) -32)) {
									if (modificationResolver == -1408522975)
										return;
									return;
								}
							}
						}

						if (162828715 * entity.id != 643164241 * cachedTypeId) {
							allowRotations = base.syncsAnimation;
						}

						coordinate = base.getAnimationId(-1961767979);
						if (base.isSingleCycle(-2017715876)) {
							relative = 0;
						} else {
							relative = 1;
						}
					}
				}
			}

			// Starting a real sequence clears shadowApplied and cachedModel so the next build
			// shows the new frames and repaints the shadow.
			if (-1 == coordinate) {
				animation.startSequence(-1, false, 65535);
			} else {
				animation.playSequenceFull(coordinate, speed, relative, allowRotations, -635610713);
				lastUpdateCycle = client.cycle * -790491613;
				shadowApplied = false;
				cachedModel = null;
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.h(" + ')');
		}
	}

	public void walkTo(int wrap, int relative) {
		pendingAnimation = null;
		if (relative > 0) {
			pendingAnimation = new PathMover(context, false);
			pendingAnimation.playSequenceFull(wrap, relative, 1, false, 1549063778);
		} else {
			fixedAnimation = true;
			stepPath(false, wrap, 1, 0, 1050896136);
		}
	}

	Player(RenderSurface surface, DefinitionCache3 typeList, LocType location, int regionX, int sizeX, int sizeY, MapLayer context, boolean skipCoordinate, int coordinate, int speed) {
		try {
			this.alternateLayer = false;
			this.cachedTypeId = 323198799;
			this.frame = 0;
			this.fixedAnimation = false;
			this.shadowApplied = false;
			this.typeList = typeList;
			this.typeId = -2011389425 * location.id;
			this.shape = 1484510697 * regionX;
			this.rotation = sizeX * -380924467;
			this.context = context;
			// Any coordinate other than -1 is an explicit sequence, so it is fixed and played with
			// the given speed; with -1 the speed is ignored and stepPath picks the type's default.
			this.fixedAnimation = coordinate != -1;
			this.plane = (byte) sizeY;
			this.alternateLayer = skipCoordinate;
			// Shadows need renderer support, a shadow-casting type and the normal layer choice.
			this.castsShadow = surface.shadowsEnabled() && location.castsShadow && !this.alternateLayer;
			this.animation = new PathMover(context, false);
			stepPath(false, coordinate, 1, this.fixedAnimation ? speed : 0, 43834994);
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.<init>(" + ')');
		}
	}

	int getFrame() {
		return 118253287 * frame;
	}

	LocType getEntityDefinition() {
		return typeList.loadDefinition(typeId * 1447297701, -1813434776);
	}

	int getFrameCount() {
		return 118253287 * frame;
	}

	/**
	 * Same effect as setCollisionMap: new collision data forces the next static build to run
	 * again.
	 */
	void attachCollision(SceneData data) {
		collision = data;
		cachedModel = null;
	}

	/**
	 * Returns the negated model radius; a radius of 40 yields -40.
	 */
	int getDirection() {
		return -getAnimationFrame(-2054987052);
	}

	boolean isFlagged() {
		return castsShadow;
	}

	/**
	 * Same steps as loadModel, with allowAnimation in place of centronixPath.
	 */
	final Model2 loadModelOnly(RenderSurface surface, int uid, boolean allowAnimation, boolean shadeEnabled) {
		LocType entity = typeList.loadDefinition(typeId * 1447297701, -1106087646);
		if (entity.variants != null) {
			entity = entity.transform(Flags.dataSource, client.mode * -599691003 == 3 ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);
		}

		if (null == entity) {
			clearModel(surface, -509469617);
			cachedTypeId = 323198799;
			return null;
		}
		if (!fixedAnimation && entity.id * 162828715 != 643164241 * cachedTypeId) {
			stepPath(true, -1, 0, 0, 1170488110);
			shadowApplied = false;
			cachedModel = null;
		}
		updatePath(context, 24745054);
		if (shadeEnabled) {
			shadeEnabled = shadeEnabled & castsShadow & !shadowApplied & FrameScheduler.settings.shadowSetting.getValue(1884468909) != 0;
		}
		if (allowAnimation && !shadeEnabled) {
			cachedTypeId = 168613691 * entity.id;
			return null;
		}
		Vector3 position = context.getWorldTransform().transform;
		TileWorld currentViewport = client.world.getScene(-1052578589);
		if (shadeEnabled) {
			currentViewport.paintLayersLimited(shadow, plane, (int) position.x, (int) position.z, shadowFlags, -426462544);
			shadowApplied = false;
		}
		InterpolatedGrid layer = currentViewport.activeLayers[plane];
		InterpolatedGrid model2Layer;
		if (alternateLayer) {
			model2Layer = currentViewport.layers[0];
		} else {
			model2Layer = plane < 3 ? currentViewport.activeLayers[plane + 1] : null;
		}
		Model2 model = null;
		if (animation.isActive((byte) 24)) {
			if (shadeEnabled) {
				uid |= 262144;
			}
			model = entity.createAnimatedModel(surface, uid, 11 != shape * 608064089 ? 608064089 * shape : 10, 11 == 608064089 * shape ? -1633933563 * rotation + 4 : rotation * -1633933563, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, animation, collision, -664004256);
			if (null != model) {
				if (shadeEnabled) {
					if (shadowFlags == null) {
						shadowFlags = new boolean[4];
					}
					shadow = model.createShadow(shadow);
					currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, shadowFlags, -324574469);
					shadowApplied = true;
				}
				frame = model.getRadius() * 1569672407;
				model.prepare();
			} else {
				shadowFlags = null;
				shadow = null;
				frame = 0;
			}
			cachedModel = null;
		} else if (cachedModel != null && (cachedModel.getFlags() & uid) == uid && 643164241 * cachedTypeId == 162828715 * entity.id) {
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				uid |= cachedModel.getFlags();
			}
			Pair result = entity.createModel(surface, uid, 11 != shape * 608064089 ? shape * 608064089 : 10, 11 == 608064089 * shape ? rotation * -1633933563 + 4 : rotation * -1633933563, layer, model2Layer, (int) position.x, layer.getHeight((int) position.x, (int) position.z, -1555159895), (int) position.z, shadeEnabled, collision, -922733389);
			if (result != null) {
				cachedModel = model = (Model2) result.key;
				if (shadeEnabled) {
					shadow = (ShadeData) result.value;
					shadowFlags = null;
					currentViewport.paintLayersFlag(shadow, plane, (int) position.x, (int) position.z, null, -324574469);
					shadowApplied = true;
				}
				frame = model.getRadius() * 1569672407;
				model.prepare();
			} else {
				shadowFlags = null;
				shadow = null;
				cachedModel = null;
				frame = 0;
			}
		}
		cachedTypeId = 168613691 * entity.id;
		return model;
	}

	/**
	 * Wrapped form of getDirection: the negated model radius.
	 */
	int getNegatedCycle(short dummy2) {
		try {
			return -getAnimationFrame(-1963609117);
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.y(" + ')');
		}
	}

	/**
	 * Same emitter handling as drawOverlay without the early-return argument; drawHighlight
	 * repeats it exactly.
	 */
	void drawEffects(RenderSurface surface, Model2 asMap, Matrix42 widthSub, int mapScale, int drawIslands, int asGeometry, int block, boolean normalizeGeometry) {
		Transform[] models = asMap.getModels();
		Light[] lights = asMap.getLights();
		// A new emitter is obtained only when none is live and the model has transforms or lights
		// to feed it.
		if ((emitter == null || emitter.closed) && (null != models || lights != null)) {
			LocType entity = typeList.loadDefinition(1447297701 * typeId, -1473012008);
			if (entity.variants != null) {
				entity = entity.transform(Flags.dataSource, client.mode * -599691003 == 3 ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);
			}

			if (entity != null) {
				emitter = TaskGroup.obtain(client.cycle, true);
			}
		}

		if (emitter != null) {
			asMap.setTransform(widthSub);
			if (normalizeGeometry) {
				emitter.applyUpdate(surface, client.cycle, models, lights, false);
			} else {
				emitter.setBaseTime(client.cycle);
			}

			emitter.setOffset(plane, mapScale, drawIslands, asGeometry, block);
		}
	}

	void drawHighlight(RenderSurface surface, Model2 asMap, Matrix42 widthSub, int mapScale, int drawIslands, int asGeometry, int block, boolean normalizeGeometry) {
		Transform[] models = asMap.getModels();
		Light[] lights = asMap.getLights();

		if ((emitter == null || emitter.closed) && (null != models || lights != null)) {
			LocType entity = typeList.loadDefinition(1447297701 * typeId, -1555644351);
			if (entity.variants != null) {
				entity = entity.transform(Flags.dataSource, client.mode * -599691003 == 3 ? ArchiveLoader.placeholder : Flags.dataSource, (short) 380);
			}

			if (entity != null) {
				emitter = TaskGroup.obtain(client.cycle, true);
			}
		}

		if (emitter != null) {
			asMap.setTransform(widthSub);
			if (normalizeGeometry) {
				emitter.applyUpdate(surface, client.cycle, models, lights, false);
			} else {
				emitter.setBaseTime(client.cycle);
			}

			emitter.setOffset(plane, mapScale, drawIslands, asGeometry, block);
		}
	}

	/**
	 * Same effect as setCollisionMap and attachCollision.
	 */
	void assignCollision(SceneData data) {
		collision = data;
		cachedModel = null;
	}

	/**
	 * Shadow-only build, same arguments as updateModel and refreshLater.
	 */
	void refresh(RenderSurface canvas) {
		buildModel(canvas, 262144, true, true, 1039794283);
	}

	void refreshLater(RenderSurface canvas) {
		buildModel(canvas, 262144, true, true, -617133156);
	}

	/**
	 * Same steps as clearModel: the painted shadow is passed back before both references are
	 * dropped.
	 */
	void releaseModel(RenderSurface canvas) {
		if (shadow != null) {
			Vector3 coordinate = context.getWorldTransform().transform;
			client.world.getScene(-1052578589).paintLayersLimited(shadow, plane, (int) coordinate.x, (int) coordinate.z, shadowFlags, -704024743);
			shadowFlags = null;
			shadow = null;
		}
	}

	/**
	 * Same as moveTo, except the delayed branch throws IllegalStateException unless dummy1 is 2.
	 */
	public void moveToPosition(int x, int y, byte dummy1) {
		try {
			pendingAnimation = null;
			if (y > 0) {
				if (dummy1 != 2) {
					throw new IllegalStateException();
				}
				pendingAnimation = new PathMover(this.context, false);
				pendingAnimation.playSequenceFull(x, y, 1, false, -944858906);
			} else {
				fixedAnimation = true;
				stepPath(false, x, 1, 0, -1560420803);
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.m(" + ')');
		}
	}

	/**
	 * Per-tick pass over the live emitters: each is updated with the canvas and time bound, and
	 * finished ones move into the activeEffects pool.
	 */
	public static void tickTemporaries(RenderSurface canvas, long mapTimedMAX) {
		try {
			// The count gathered since the last tick moves to previousCount, and pendingCount
			// restarts from zero before the pass.
			SkillTable.previousCount = 1161659007 * SkillTable.pendingCount;
			SkillTable.pendingCount = 0;
			Clock.monotonicTimeChecked((byte) 1);
			Iterator iterator = SkillTable.entries.iterator();

			while (iterator.hasNext()) {
				TaskGroup finishedEmitter = (TaskGroup) iterator.next();
				// An update returning false marks the emitter finished; it is removed through the
				// iterator so the loop can continue.
				if (!finishedEmitter.update(canvas, mapTimedMAX)) {
					iterator.remove();
					// finished emitters go back into the ring-buffer pool
					SkillTable.activeEffects[-233484019 * SkillTable.count] = finishedEmitter;
					// The slot index moves on by one and is masked with MASKS_LOW[mode], so with a
					// mask of 255 the index after 255 is 0; + binds tighter than &, so the mask
					// applies to the incremented value.
					SkillTable.count = -1099373115 * (1 + -233484019 * SkillTable.count & BitMasks.MASKS_LOW[1245313809 * SkillTable.mode]);
				}
			}

		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.b(" + ')');
		}
	}

	/**
	 * Reads an item id from the second slot from the top and a value from the top slot, looks the
	 * item up through Registry.renderer, and overwrites the item slot with 1 when inVarRange
	 * accepts the value, else 0. The size step that follows is the one the other ops use to pop a
	 * single value, so two inputs leave one result.
	 */
	static void opMatchFilter(ScriptState state, short dummy) {
		try {
			state.intStack[state.intStackSize * 1861835811 - 2] = Registry.renderer.getItem(state.intStack[state.intStackSize * 1861835811 - 2], -854513207).inVarRange(Flags.dataSource, state.intStack[1861835811 * state.intStackSize - 1], -434506458) ? 1 : 0;
			state.intStackSize += -499135371;
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.q(" + ')');
		}
	}

	/**
	 * Drops two ints from the stack and reads them from their slots: the first is an id, and the
	 * second carries two coordinates with the upper 14 bits first. For example, packed 81929 gives
	 * 5 and 9.
	 */
	static final void opDrawSprite(ScriptState state, byte desynch) {
		try {
			state.intStackSize += -998270742;
			int id = state.intStack[state.intStackSize * 1861835811];
			int packed = state.intStack[1 + 1861835811 * state.intStackSize];
			// second argument packs two 14-bit coordinates
			TooltipFont.setCameraTarget(id, packed >> 14 & 16383, packed & 16383, true, 1481112777);
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.agr(" + ')');
		}
	}

	/**
	 * Pops an item id and pushes 1 when RegionLoader.items has an entry for it, otherwise 0; a
	 * missing items table also yields 0.
	 */
	static final void opIsItemDefined(ScriptState state, byte dummy2) {
		try {
			int item = state.intStack[(state.intStackSize += -499135371) * 1861835811];
			if (RegionLoader.items != null) {
				AbstractBuffer itemData = RegionLoader.items.get(item);
				int[] stack = state.intStack;
				int slot = (state.intStackSize += 499135371) * 1861835811 - 1;
				int result;
				if (itemData != null) {
					if (dummy2 != -1) {
						return;
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.agq(" + ')');
		}
	}

	/**
	 * Pops a varbit id and pushes its current value from Config.instance.varbits into the same
	 * slot.
	 */
	static final void opGetVarbit(ScriptState state, int body) {
		try {
			int identifier = state.intStack[(state.intStackSize += -499135371) * 1861835811];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Config.instance.varbits.getValue(identifier, (byte) 105);
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.atj(" + ')');
		}
	}

	/**
	 * Builds a LocList from every file in the named archive group, reading a key, a big-endian int
	 * and a type byte from each; an unknown group gives an empty list. When includeWorldspawn is
	 * false, entries of type 1 are left out.
	 */
	public static LocList loadLocList(IndexedArchive archive, String name, boolean includeWorldspawn, int iifBehaviour) {
		try {
			int group = archive.findGroup(name, -700372196);
			if (-1 == group) {
				if (iifBehaviour >= 1043261215)
					throw new IllegalStateException();
				return new LocList(0);
			} else {
				int[] files = archive.getChildIds(group, 1159719202);
				LocList list = new LocList(files.length);

				int coordinate = 0;
				int fileIdentifier = 0;
				// The loop bound drops as entries are skipped while fileIdentifier always
				// advances: with three files of types 0, 1, 0, the count falls to 2 and files 0
				// and 2 fill slots 0 and 1.
				while (coordinate < list.count * -1705089939) {
					PacketBuffer fileData = new PacketBuffer(archive.getEntryBytes(group, files[fileIdentifier++], 1436815176));
					int key = fileData.readKey(-959036962);
					int value = fileData.readIntBEu(-764767909);
					int type = fileData.readUnsignedByte((byte) 39);
					if (!includeWorldspawn) {
						if (iifBehaviour >= 1043261215)
							throw new IllegalStateException();
						if (1 == type) {
							// skipped entries shrink the list instead of taking a slot
							list.count -= -573225627;
							continue;
						}
						if (iifBehaviour >= 1043261215)
							throw new IllegalStateException();
					}

					list.ids[coordinate] = key;
					list.values[coordinate] = value;
					coordinate++;
				}
				return list;
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.m(" + ')');
		}
	}

	/**
	 * Null names are rejected; otherwise the name matches, ignoring case, any of the first
	 * entryCount list entries or the local player's name.
	 */
	public static boolean isFriendName(String name, byte dummy3) {
		try {
			if (name == null) {
				return false;
			} else {
				for (int id = 0; id < -1265487655 * client.entryCount; ++id) {
					if (name.equalsIgnoreCase(client.listEntries[id].name)) {
						return true;
					}
				}
				if (name.equalsIgnoreCase(GameContext2.localPlayer.name)) {
					if (dummy3 == 1)
						throw new IllegalStateException();
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.me(" + ')');
		}
	}

	/**
	 * Rejects a null or non-interactive spawn, one not visible in the region archives, and one
	 * whose sound index or category already has an entry in the items or objects tables.
	 */
	static boolean isSpawnAllowed(Comparer spawn, int iifBehaviour) {
		try {
			if (spawn == null) {
				if (iifBehaviour >= 2128360459)
					throw new IllegalStateException();
				return false;
			} else if (!spawn.interactive) {
				if (iifBehaviour >= 2128360459)
					throw new IllegalStateException();
				return false;
			}

			if (!spawn.isVisibleAt(RegionLoader.archives, RegionLoader.cacheRef, -1756034002)) {
				return false;
			} else if (RegionLoader.items.get(495689229 * spawn.soundIndex) != null) {
				if (iifBehaviour >= 2128360459)
					throw new IllegalStateException();
				return false;
			} else if (RegionLoader.objects.get(spawn.category * 1167518383) != null) {
				if (iifBehaviour >= 2128360459)
					throw new IllegalStateException();
				return false;
			} else {
				// Entries with a filter are also limited by offsetX: 0 is rejected while fog is
				// on, 1 while the minimap is on, and 2 while routes are on; other values pass.
				if (spawn.filter != null) {
					if (-1940414583 * spawn.offsetX == 0) {
						if (iifBehaviour >= 2128360459)
							throw new IllegalStateException();
						if (RegionLoader.fogEnabled)
							return false;
					}

					if (1 == spawn.offsetX * -1940414583 && RegionLoader.minimapEnabled) {
						if (iifBehaviour >= 2128360459)
							throw new IllegalStateException();
						return false;
					}

					if (-1940414583 * spawn.offsetX == 2 && RegionLoader.routeEnabled) {
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "pd.dq(" + ')');
		}
	}

	/**
	 * The value ConditionCheck2.pushPlayerField pushes for a player (read plainly). No line sets it.
	 */
	int id;
}
