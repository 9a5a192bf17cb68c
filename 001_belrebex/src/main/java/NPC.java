/*
 * Represents a non-player character in the world. It binds an NPCDefinitions record to the entity
 * state it inherits, resolving the record to a variant whenever the definition has variant ids.
 * Each frame buildModel puts the animated model into renderModels[0] and reports false when no
 * model is available; after a successful build, the getRenderResult, drawModel and hitTest
 * families draw or test that model and then clear every renderModels slot. Movement arrives
 * through queueWalkStep, which pushes one step onto the walking queue, and through the teleportTo
 * family, which either queues a short move or resets the queue and places the entity directly.
 * Many methods come in lettered variants that repeat the same logic with different constant
 * arguments.
 */
package unnamed;
/**
 * Reads and writes many fields it does not declare, such as animator, animatorAlt, the walking
 * queue, renderModels, modelParts, overlay and the fade fields, all reached through Entity.
 */
public class NPC extends Entity {

	public static int defaultIdA = -1073924629;
	public static int defaultIdB = -696105639;
	public int fallbackId = -149295719;

	/**
	 * Drawing, hit-test and hitpoint methods return early when this is null. The icon, height and
	 * hasModels methods read it without a check.
	 */
	public NPCDefinitions definition;

	public int npcSize;

	/**
	 * Set to null by setDefinitionFlags and its variants when their third flag is true.
	 */
	public ModelOverride modelOverride;
	public int combatLevel;

	/**
	 * Copied from the definition by setDefinitionFlags when overrideName is true and the new
	 * definition is non-null.
	 */
	public String name;

	/**
	 * When its read value is not -1, the minimap icon methods return it ahead of any definition
	 * value.
	 */
	public int overrideMinimapId;

	public AnimationOverride animOverride;

	/**
	 * Parallel per-slot arrays. Both constructors give them six slots, so valid indices are 0 to
	 * 5, and a setter or getter with any other index throws ArrayIndexOutOfBoundsException.
	 */
	int[] healthCurrent;
	int[] healthMax;

	/**
	 * Per-instance tint chosen at random by randomizeTints. It is applied to every render model in
	 * the getRenderResult family when the definition is tinted.
	 */
	int tintRed;
	int tintGreen;
	int tintBlue;
	int tintAlpha;

	/**
	 * True once a definition has been stored. The argument is ignored.
	 */
	public final boolean hasDefinition(short definitionDefault) {
		if (this.definition == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reads the definition's interactable flag, so the definition must be non-null; the render
	 * methods that call it check this first. The byte argument is ignored.
	 */
	boolean isInteractable(byte b) {
		if (this.definition.interactable)
			return true;
		return false;
	}

	boolean isInteractableB() {
		return this.definition.interactable;
	}

	boolean isInteractableC() {
		return this.definition.interactable;
	}

	/**
	 * Builds this NPC's model for the current frame and stores it in renderModels[0]. It returns
	 * false when the definition yields no model, and callers treat that as "skip drawing". The
	 * flags go to the definition's getModel: this method adds bits for movement, a timed tint and
	 * a running fade, but it passes the caller's original bits to applyAnimation.
	 */
	boolean buildModel(DrawTarget2 target, int flags, byte b) {
		// Kept so that applyAnimation receives the flags exactly as the caller passed them, before
		// the bits added below.
		final int originalFlags = flags;

		AnimationState animationState = this.getAnimState(-549437293);
		// The primary animator is used only while it is active and not looping. The alternate one
		// is used only while it is active and either does not yield to the primary or the primary
		// is not in use.
		Animator a = this.animator.isActive((byte) -2) && !this.animator.isLooping(1115589660)
			? this.animator : null;
		AnimatorAlt a2 = this.animatorAlt.isActive((byte) 46)
			&& (!this.animatorAlt.yieldsToPrimary || a == null) ? this.animatorAlt : null;

		// Any nonzero movement on x, y or z, or any nonzero rotation in the animation state, sets
		// the low three flag bits before the model is requested.
		int moveX = animationState.moveX * -1792750463;
		int moveY = animationState.moveY * 1778544323;
		if (moveX != 0 || moveY != 0 || animationState.moveZ * 759956921 != 0 || animationState.rotate * -1402535159 != 0)
			flags |= 7;

		// A timed tint applies only while timedType is nonzero and the client cycle lies in the
		// half-open range from its start up to, but not including, its end.
		boolean isTinted = this.timedType != 0 && client.cycle >= this.timedStart * -813531739
			&& client.cycle < this.timedEnd * 1418345161;
		boolean cyclic = false;

		if (isTinted)
			flags |= 2 << 18;

		// A nonzero fade level counts down over the timer duration of the definition, or of its
		// resolved variant. The level is 255 minus 255 times the share of the duration that has
		// elapsed, in integer division: 10 cycles into a 50-cycle duration gives 255 - 2550 / 50 =
		// 204. Once the duration has passed, or when no variant resolves, the level is set to 0.
		if (this.fadeAlpha * -1987426111 != 0) {
			NPCDefinitions def = definition.variantIds != null ? definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) : definition;
			if (def != null && client.cycle < this.fadeStart * 530941243 + def.timerDuration
					* 887474391) {
				this.fadeAlpha = -1590278335 * (255 - 255 * (client.cycle - this.fadeStart
					* 530941243) / (def.timerDuration * 887474391));
				cyclic = true;
			} else {
				this.fadeAlpha = 0;
			}
		}

		// Bit 8 is added only while the fade above is still running. A finished or absent fade
		// leaves the flags unchanged.
		if (cyclic)
			flags |= 1 << 8;

		final int frameId = sequence.getFrame(681908036);
		// The result is stored in renderModels[0] at once, because the drawing and hit-test code
		// reads it from there. A null result ends the build with false.
		Model2 model = renderModels[0] = definition.getModel(target, flags,
				LocModel.defaultAnimSet, GameConstants.nullKey,
				GameConstants.nullKey, a, a2, animatorCustoms,
				animatorIds, frameId, animOverride, this.getMinimapIcon(-45786309),
				false, (byte) 67);

		if (model == null) {
			return false;
		}

		// The model's width and height are kept on the entity before the model is prepared and
		// applied.
		modelWidth = model.getWidth() * 1139560485;
		modelHeight = model.getHeight() * 562924555;
		model.prepare();
		applyModel(model, 909721232);

		// A stationary NPC gets a random offset on each axis, shifted left 9 bits (times 512), and
		// no offsets. A moving NPC uses the animation state's movement and offsets and then
		// changes the model in a fixed order: Y rotation, X rotation, then vertical translation,
		// each step only when its field reads nonzero.
		if (moveX == 0 && moveY == 0) {
			setAnimFrame(frameId, randomOffset(126055434) << 9, randomOffset(1298343500) << 9,
					0, 0, (byte) 24);
		} else {
			setAnimFrame(frameId, moveX, moveY, animationState.offsetX * 255984661,
					animationState.offsetY * 378323745, (byte) 24);

			if (this.rotationA * -408932265 != 0) {
				this.renderModels[0].rotateY(-408932265 * this.rotationA);
			}

			if (this.rotationB * 289120441 != 0) {
				this.renderModels[0].rotateX(289120441 * this.rotationB);
			}

			if (1965010591 * this.rotationC != 0) {
				this.renderModels[0].translate(0, 1965010591 * this.rotationC, 0);
			}
		}

		// The timed tint passes the low byte of timedType as its fourth argument.
		if (isTinted) {
			model.setTint(tintR, tintG,
					tintB, this.timedType & 0xFF);
		}

		// The fade level, cast to a byte, is applied after any tint and before applyAnimation.
		if (cyclic) {
			model.applyFrame((byte) (-1987426111 * this.fadeAlpha), null);
		}

		applyAnimation(target, animationState, originalFlags, moveX, moveY, frameId, -1898387442);
		return true;
	}

	/**
	 * Restarts the fade by setting a nonzero fade level and recording the current cycle as its
	 * start. The next buildModel therefore computes the level from zero elapsed cycles. The byte
	 * argument is ignored.
	 */
	public void resetTimer(byte bh) {
		this.fadeAlpha = -1794049601;
		this.fadeStart = -454358029 * client.cycle;
	}

	/**
	 * Installs a definition and refreshes name, combat level and model override from it by calling
	 * setDefinitionFlags with all three flags true. The int argument is ignored.
	 */
	public void setDefinition(NPCDefinitions definition, int i) {
		this.setDefinitionFlags(definition, true, true, true, (byte) 2);
	}

	/**
	 * Picks the per-instance tint values: red 32 to 35, green 3 to 4 and blue 16 to 18. The fourth
	 * value is 0 to 5 when feature A reads 1 and 0 to 11 otherwise. Each value is a Math.random
	 * result scaled and truncated to an int, and is then multiplied by a constant before it is
	 * stored.
	 */
	void randomizeTints(byte b) {
		this.tintRed = (32 + (int) (Math.random() * 4.0)) * -590024195;
		this.tintGreen = (3 + (int) (Math.random() * 2.0)) * -964252529;
		this.tintBlue = (16 + (int) (Math.random() * 3.0)) * -2046035519;

		if (GameContext.featureFlags.featureA.getValue(926482803) == 1) {
			if (b != -1)
				throw new IllegalStateException();
			this.tintAlpha = (int) (Math.random() * 6.0) * 76657713;
		} else {
			this.tintAlpha = (int) (Math.random() * 12.0) * 76657713;
		}
	}

	/**
	 * Returns null, so no actor animation comes from this method.
	 */
	@Override
	public ActorAnimation getAnimation(DrawTarget2 target, int i) {
		return null;
	}

	/**
	 * Replaces the definition. Only when the new definition is non-null does it copy the name,
	 * copy the combat level and clear modelOverride, each as its flag asks; a null definition
	 * leaves those fields as they were. The overlay is refreshed in both cases.
	 */
	public void setDefinitionFlags(NPCDefinitions definition, boolean overrideName,
									boolean overrideCombatLevel, boolean override, byte b) {
		// Runs only in debug mode and only on an actual change of definition: when Utils.isValid
		// passes for this index, ListUtil.clear is called.
		if (definition != this.definition && Config.debug) {
			boolean invalid = Utils.isValid(this.index * -1595274121, 96095712);
			if (invalid) {
				ListUtil.clear(-5321811);
			}
		}
		this.definition = definition;
		if (this.definition != null) {
			if (overrideName) {
				this.name = this.definition.name;
			}

			if (overrideCombatLevel) {
				this.combatLevel = this.definition.combatLevelDef * -335457779;
			}

			if (override) {
				this.modelOverride = null;
			}
		}

		if (overlay != null) {
			overlay.update();
		}
	}

	/**
	 * Builds, positions and draws this NPC for one frame and returns the hit tester used for
	 * picking. It returns null when there is no definition or no model. After the definition
	 * check, a b of -1 is rejected with IllegalStateException. The steps must stay in order: the
	 * extra sequence model is drawn first with depth testing off, then the parts are prepared,
	 * then the render models and the overlay are drawn, and only then is renderModels cleared.
	 */
	@Override
	HitTester getRenderResult(DrawTarget2 target, byte b) {
		if (definition == null)
			return null;
		if (b == -1)
			throw new IllegalStateException();
		if (!buildModel(target, 526336, (byte) -30))
			return null;

		Matrix42 matrix = this.getMatrix();
		EntityTransform transform = this.getTransform();

		Matrix42 modelOffset = target.createMatrix();
		int frameId = sequence.getFrame(-45299392);
		// Tile indices come from the world position shifted right 9 bits, so each tile spans 512
		// units; x = 5376 lands in column 10.
		Tile currentTile = modelRenderer.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z
				>> 9];

		// hitOffset eases toward the height of the tile's sprite by a tenth of the gap on each
		// call: from 0 toward a height of 100, the offset is -100 and the value becomes 0 - (-100
		// / 10) = 10. Without a tile or a sprite tile it decays by a tenth, so 50 becomes 45.
		if (currentTile != null) {
			if (b == -1)
				throw new IllegalStateException();
			if (currentTile.spriteTile != null) {
				int offset = 632941465 * this.hitOffset - currentTile.spriteTile.height;

				this.hitOffset = (int) (632941465 * this.hitOffset - ((float) offset) / 10.0f)
						* 1992964265;
			} else {
				this.hitOffset = 1992964265 * (int) (632941465 * this.hitOffset
					- 632941465 * this.hitOffset / 10.0F);
			}
		} else {
			this.hitOffset = 1992964265 * (int) (632941465 * this.hitOffset
				- 632941465 * this.hitOffset / 10.0F);
		}
		// The draw matrix is the entity matrix translated by -20 - hitOffset on y, so the smoothed
		// offset shifts every model drawn below.
		modelOffset.set(matrix);
		modelOffset.translate(0.0F, -20 - 632941465 * this.hitOffset, 0.0F);

		// drawing alt models

		AnimationState animationState = this.getAnimState(-549437293);

		NPCDefinitions def;
		// With variant ids, the resolved variant, not the base definition, decides custom shading
		// and whether the NPC is animated.
		if (this.definition.variantIds != null)
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		else
			def = definition;

		// Custom shading means the variant has a model group. The group is then drawn through
		// target.drawModel with one part, and the render models are drawn without parts.
		boolean customShading = def.modelGroup != null;
		HitTester renderResult = null;
		// Reset on every frame. It becomes true when the extra sequence model is drawn and is
		// later ORed with each render model's transparency.
		modelDrawn = false;

		// The extra sequence model is drawn only when feature B reads 1, the variant is animated
		// and the animation state is visible.
		if (GameContext.featureFlags.featureB.getValue(-1990338391) == 1) {
			if (b == -1)
				throw new IllegalStateException();
			if (def.animated) {
				if (b == -1)
					throw new IllegalStateException();
				if (animationState.visible) {
					if (b == -1)
						throw new IllegalStateException();

					// Unlike buildModel, the primary animator is chosen here only when it is
					// looping. The alternate one follows the same yielding rule, and when both are
					// set it is passed in place of the primary.
					Animator a = null;
					if (this.animator.isActive((byte) 37)) {
						if (b == -1)
							throw new IllegalStateException();
						if (this.animator.isLooping(-1007589854)) {
							if (b == -1)
								throw new IllegalStateException();
							a = this.animator;
						}
					}

					AnimatorAlt a2 = null;

					if (this.animatorAlt.isActive((byte) -3)) {
						if (b == -1)
							throw new IllegalStateException();
						if (!this.animatorAlt.yieldsToPrimary || a == null) {
							if (b == -1)
								throw new IllegalStateException();
							a2 = this.animatorAlt;
						}
					}

					// The definition's own sequence id and flags replace the shared defaults only
					// when its id is above -1.
					short defaultSequenceId = Defaults.npc.defaultSeqId;
					byte defaultSequenceFlags = Defaults.npc.defaultSeqFlag;

					if (this.definition.overrideSeqId > -1) {
						if (b == -1)
							throw new IllegalStateException();
						defaultSequenceId = this.definition.overrideSeqId;
						defaultSequenceFlags = this.definition.overrideSeqFlag;
					}

					Model2 model = null;

					// ModelBuilder is used when a sequence id is available and feature A reads 1.
					// Otherwise ModelFactory builds the model from the definition's render type,
					// its scales (low 16 bits) and its offsets (low 8 bits).
					if (defaultSequenceId > -1 && GameContext.featureFlags.featureA
						.getValue(1159332022) == 1) {
						if (b == -1)
							throw new IllegalStateException();
						model = ModelBuilder.build(target, frameId, -408932265 * this.rotationA,
							289120441 * this.rotationB,
							1965010591 * this.rotationC, renderModels[0],
							defaultSequenceId, defaultSequenceFlags, a2 != null ? a2 : a, (byte) 0);
					} else {
						model = ModelFactory.create(target, frameId, rotationA * -408932265,
							289120441 * rotationB, 1965010591 * rotationC,
							-2105587387 * definition.renderType,
							renderModels[0],
							definition.scaleX & 65535,
							definition.scaleY & 65535,
							definition.offsetA & 255,
							definition.offsetB & 255,
							a2 != null ? a2 : a,
							1355902058);
					}

					// Depth testing is off only while this extra model is drawn. Without custom
					// shading the model uses the part slot just past the render models, index
					// renderModels.length, so the parts array is grown to at least
					// renderModels.length + 1.
					if (model != null) {
						if (b == -1)
							throw new IllegalStateException();
						renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) -48);
						modelDrawn = true;
						target.setDepthTest(false);
						if (customShading) {
							model.render(modelOffset, null, 0);
						} else {
							if (modelParts == null || modelParts.length < 1 + renderModels.length)
								allocateParts(renderModels.length + 1, (byte) -53);

							model.draw(modelOffset, modelParts[renderModels.length], 0);
						}
						target.setDepthTest(true);
					}
				}
			}
		}

		// With custom shading, the parts array is reallocated whenever it holds more than one
		// entry, leaving parts[0] for the group. Otherwise the array is grown to cover every
		// render model and is never shrunk here.
		if (customShading) {
			if (modelParts == null || modelParts.length > 1)
				allocateParts(1, (byte) -98);
			target.drawModel(modelOffset, modelParts[0], def.modelGroup);
		} else {
			if (modelParts == null || modelParts.length < renderModels.length) {
				if (b == -1)
					throw new IllegalStateException();
				allocateParts(renderModels.length, (byte) -39);
			}
		}

		// The picking result is created here when no extra model was drawn. It carries the same
		// interactable flag either way.
		if (renderResult == null) {
			if (b == -1)
				throw new IllegalStateException();
			renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) 21);
		}
		drawParts(target, renderModels, modelOffset, false, (byte) 89);
		// Each non-null render model gets the instance tint when the definition is tinted. A null
		// entry hides its part, which exists only outside custom shading.
		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (b == -1)
				throw new IllegalStateException();
			if (renderModels[i1] != null) {
				if (b == -1)
					throw new IllegalStateException();
				if (this.definition.tinted) {
					renderModels[i1].setTint(1529049941 * this.tintRed,
							298119791 * this.tintGreen,
							-1187047871 * this.tintBlue,
							2126849233 * this.tintAlpha);
				}
				if (customShading) {
					renderModels[i1].draw(modelOffset, null, 0);
				} else {
					renderModels[i1].draw(modelOffset, modelParts[i1], 0);
				}
			} else {
				// if we called draw group, parts are not allocated
				if (!customShading) {
					if (b == -1)
						throw new IllegalStateException();
					modelParts[i1].visible = false;
				}
			}
		}

		// The overlay batch is drawn after the models and before renderModels is cleared.
		if (overlay != null) {
			Model batch = overlay.getBatch();
			target.drawBatch(batch);
		}

		// Clearing every slot lets the next buildModel start empty. modelDrawn ends true if the
		// extra model was drawn or any render model reports transparency.
		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (b == -1)
				throw new IllegalStateException();
			if (renderModels[i1] != null)
				this.modelDrawn |= renderModels[i1].hasTransparency();
			renderModels[i1] = null;
		}

		// Records the client tick of this draw.
		this.lastRenderTick = client.tickCount * -1969833527;
		return renderResult;
	}

	/**
	 * Same frame drawing as getRenderResult without the byte argument and its checks. It returns
	 * null when there is no definition or buildModel fails, and it clears renderModels after
	 * drawing.
	 */
	@Override
	HitTester getRenderResultB(DrawTarget2 target) {
		if (definition == null || !buildModel(target, 526336, (byte) 27))
			return null;

		Matrix42 matrix = this.getMatrix();
		EntityTransform transform = this.getTransform();

		Matrix42 modelOffset = target.createMatrix();
		int frameId = sequence.getFrame(1803457605);
		Tile currentTile = modelRenderer.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z
				>> 9];

		// Same hitOffset easing as getRenderResult: a tenth of the gap to the sprite tile's
		// height, or a tenth of decay without one.
		if (currentTile != null && currentTile.spriteTile != null) {
			int offset = 632941465 * this.hitOffset - currentTile.spriteTile.height;
			this.hitOffset = (int) (632941465 * this.hitOffset - offset / 10.0F) * 1992964265;
		} else {
			this.hitOffset = 1992964265 * (int) (632941465 * this.hitOffset
				- 632941465 * this.hitOffset / 10.0F);
		}
		modelOffset.set(matrix);
		modelOffset.translate(0.0F, -20 - 632941465 * this.hitOffset, 0.0F);

		AnimationState animationState = this.getAnimState(-549437293);

		NPCDefinitions def = definition.variantIds != null
			? definition.getVariant(GameConstants.nullKey, GameConstants.nullKey, (byte) 0)
			: definition;

		boolean customShading = def.modelGroup != null;
		HitTester renderResult = null;
		modelDrawn = false;

		// The extra model needs feature B at 1, an animated variant and a visible animation state.
		if (GameContext.featureFlags.featureB.getValue(-1407469466) == 1 && def.animated
				&& animationState.visible) {
			// The primary animator counts here only while it is looping, the reverse of
			// buildModel's rule.
			Animator a = this.animator.isActive((byte) -71) && this.animator.isLooping(66427291)
				? this.animator : null;
			AnimatorAlt a2 = this.animatorAlt.isActive((byte) 28)
				&& (!this.animatorAlt.yieldsToPrimary || a == null) ? this.animatorAlt : null;

			short defaultSequenceId = Defaults.npc.defaultSeqId;
			byte defaultSequenceFlags = Defaults.npc.defaultSeqFlag;

			if (this.definition.overrideSeqId > -1) {
				defaultSequenceId = this.definition.overrideSeqId;
				defaultSequenceFlags = this.definition.overrideSeqFlag;
			}

			Model2 model;

			if (defaultSequenceId > -1 && GameContext.featureFlags.featureA.getValue(-937513847) == 1) {
				model = ModelBuilder.build(target, frameId, -408932265 * this.rotationA,
					289120441 * this.rotationB, 1965010591 * this.rotationC, renderModels[0],
					defaultSequenceId, defaultSequenceFlags, a2 != null ? a2 : a, (byte) 42);
			} else {
				model = ModelFactory.create(target, frameId, rotationA * -408932265,
					289120441 * rotationB, 1965010591 * rotationC,
					-2105587387 * definition.renderType,
					renderModels[0],
					definition.scaleX & 65535,
					definition.scaleY & 65535,
					definition.offsetA & 255,
					definition.offsetB & 255,
					a2 != null ? a2 : a,
					1660667546);
			}

			if (model != null) {
				renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) -85);
				modelDrawn = true;
				target.setDepthTest(false);
				if (customShading) {
					model.render(modelOffset, null, 0);
				} else {
					if (modelParts == null || modelParts.length < 1 + renderModels.length)
						allocateParts(renderModels.length + 1, (byte) -15);

					model.draw(modelOffset, modelParts[renderModels.length], 0);
				}
				target.setDepthTest(true);
			}
		}

		// With custom shading only parts[0] remains for the group; otherwise the parts array is
		// grown to renderModels.length.
		if (customShading) {
			if (modelParts == null || modelParts.length > 1)
				allocateParts(1, (byte) -66);
			target.drawModel(modelOffset, modelParts[0], def.modelGroup);
		} else if (modelParts == null || modelParts.length < renderModels.length) {
			allocateParts(renderModels.length, (byte) -78);
		}

		if (renderResult == null) {
			renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) -49);
		}
		drawParts(target, renderModels, modelOffset, false, (byte) 50);
		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (renderModels[i1] != null) {
				if (this.definition.tinted) {
					renderModels[i1].setTint(1529049941 * this.tintRed,
							298119791 * this.tintGreen,
							-1187047871 * this.tintBlue,
							2126849233 * this.tintAlpha);
				}
				if (customShading) {
					renderModels[i1].draw(modelOffset, null, 0);
				} else {
					renderModels[i1].draw(modelOffset, modelParts[i1], 0);
				}
			} else if (!customShading) {
				modelParts[i1].visible = false;
			}
		}

		if (overlay != null) {
			Model batch = overlay.getBatch();
			target.drawBatch(batch);
		}

		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (renderModels[i1] != null)
				this.modelDrawn |= renderModels[i1].hasTransparency();
			renderModels[i1] = null;
		}

		this.lastRenderTick = client.tickCount * -1969833527;
		return renderResult;
	}

	/**
	 * Repeats getRenderResultB step for step, differing only in the constant arguments passed to
	 * helper calls.
	 */
	@Override
	HitTester getRenderResultC(DrawTarget2 target) {
		if (definition == null || !buildModel(target, 526336, (byte) -14))
			return null;

		Matrix42 matrix = this.getMatrix();
		EntityTransform transform = this.getTransform();

		Matrix42 modelOffset = target.createMatrix();
		int frameId = sequence.getFrame(758160199);
		Tile currentTile = modelRenderer.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z
				>> 9];

		if (currentTile != null && currentTile.spriteTile != null) {
			int offset = 632941465 * this.hitOffset - currentTile.spriteTile.height;
			this.hitOffset = (int) (632941465 * this.hitOffset - offset / 10.0F) * 1992964265;
		} else {
			this.hitOffset = 1992964265 * (int) (632941465 * this.hitOffset
				- 632941465 * this.hitOffset / 10.0F);
		}
		modelOffset.set(matrix);
		modelOffset.translate(0.0F, -20 - 632941465 * this.hitOffset, 0.0F);

		AnimationState animationState = this.getAnimState(-549437293);

		NPCDefinitions def = definition.variantIds != null
			? definition.getVariant(GameConstants.nullKey, GameConstants.nullKey, (byte) 0)
			: definition;

		boolean customShading = def.modelGroup != null;
		HitTester renderResult = null;
		modelDrawn = false;

		// The same three conditions gate the extra sequence model as in getRenderResultB.
		if (GameContext.featureFlags.featureB.getValue(-1882821388) == 1 && def.animated
				&& animationState.visible) {
			Animator a = this.animator.isActive((byte) 45) && this.animator.isLooping(-686066813)
				? this.animator : null;
			AnimatorAlt a2 = this.animatorAlt.isActive((byte) 62)
				&& (!this.animatorAlt.yieldsToPrimary || a == null) ? this.animatorAlt : null;

			short defaultSequenceId = Defaults.npc.defaultSeqId;
			byte defaultSequenceFlags = Defaults.npc.defaultSeqFlag;

			if (this.definition.overrideSeqId > -1) {
				defaultSequenceId = this.definition.overrideSeqId;
				defaultSequenceFlags = this.definition.overrideSeqFlag;
			}

			Model2 model;

			if (defaultSequenceId > -1 && GameContext.featureFlags.featureA.getValue(1136816563) == 1) {
				model = ModelBuilder.build(target, frameId, -408932265 * this.rotationA,
					289120441 * this.rotationB, 1965010591 * this.rotationC, renderModels[0],
					defaultSequenceId, defaultSequenceFlags, a2 != null ? a2 : a, (byte) -54);
			} else {
				model = ModelFactory.create(target, frameId, rotationA * -408932265,
					289120441 * rotationB, 1965010591 * rotationC,
					-2105587387 * definition.renderType,
					renderModels[0],
					definition.scaleX & 65535,
					definition.scaleY & 65535,
					definition.offsetA & 255,
					definition.offsetB & 255,
					a2 != null ? a2 : a,
					2128196863);
			}

			if (model != null) {
				renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) 38);
				modelDrawn = true;
				target.setDepthTest(false);
				if (customShading) {
					model.render(modelOffset, null, 0);
				} else {
					if (modelParts == null || modelParts.length < 1 + renderModels.length)
						allocateParts(renderModels.length + 1, (byte) -42);

					model.draw(modelOffset, modelParts[renderModels.length], 0);
				}
				target.setDepthTest(true);
			}
		}

		if (customShading) {
			if (modelParts == null || modelParts.length > 1)
				allocateParts(1, (byte) -59);
			target.drawModel(modelOffset, modelParts[0], def.modelGroup);
		} else if (modelParts == null || modelParts.length < renderModels.length) {
			allocateParts(renderModels.length, (byte) -100);
		}

		if (renderResult == null) {
			renderResult = NonLocalPlayer.createRenderResult(this.isInteractable((byte) 4), (byte) -56);
		}
		drawParts(target, renderModels, modelOffset, false, (byte) 95);
		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (renderModels[i1] != null) {
				if (this.definition.tinted) {
					renderModels[i1].setTint(1529049941 * this.tintRed,
							298119791 * this.tintGreen,
							-1187047871 * this.tintBlue,
							2126849233 * this.tintAlpha);
				}
				if (customShading) {
					renderModels[i1].draw(modelOffset, null, 0);
				} else {
					renderModels[i1].draw(modelOffset, modelParts[i1], 0);
				}
			} else if (!customShading) {
				modelParts[i1].visible = false;
			}
		}

		if (overlay != null) {
			Model batch = overlay.getBatch();
			target.drawBatch(batch);
		}

		for (int i1 = 0; i1 < renderModels.length; i1++) {
			if (renderModels[i1] != null)
				this.modelDrawn |= renderModels[i1].hasTransparency();
			renderModels[i1] = null;
		}

		this.lastRenderTick = client.tickCount * -1969833527;
		return renderResult;
	}

	/**
	 * Draws the current render models with the entity matrix translated by -5 on y, then clears
	 * them. With alwaysDraw set, buildModel is skipped and the models already in renderModels are
	 * drawn; otherwise a failed build skips drawing. Nothing is drawn without a definition.
	 */
	@Override
	void drawModel(DrawTarget2 target) {
		if (definition == null || !alwaysDraw && !buildModel(target, 0, (byte) -36))
			return;

		Matrix42 offset = target.createMatrix();
		offset.set(this.getMatrix());
		offset.translate(0.0F, -5.0F, 0.0F);

		drawParts(target, renderModels, offset, alwaysDraw, (byte) 122);
		for (int i = 0; i < renderModels.length; i++)
			renderModels[i] = null;
	}

	/**
	 * Same as drawModel, with a different constant passed to drawParts.
	 */
	@Override
	void drawModelB(DrawTarget2 target) {
		if (definition == null || !alwaysDraw && !buildModel(target, 0, (byte) 97))
			return;

		Matrix42 offset = target.createMatrix();
		offset.set(this.getMatrix());
		offset.translate(0.0F, -5.0F, 0.0F);

		drawParts(target, renderModels, offset, alwaysDraw, (byte) 50);
		for (int i = 0; i < renderModels.length; i++)
			renderModels[i] = null;
	}

	/**
	 * Same as drawModel, with a different constant passed to drawParts.
	 */
	@Override
	void drawModelC(DrawTarget2 target) {
		if (definition == null || !alwaysDraw && !buildModel(target, 0, (byte) -29))
			return;

		Matrix42 offset = target.createMatrix();
		offset.set(this.getMatrix());
		offset.translate(0.0F, -5.0F, 0.0F);

		drawParts(target, renderModels, offset, alwaysDraw, (byte) 113);
		for (int i = 0; i < renderModels.length; i++)
			renderModels[i] = null;
	}

	/**
	 * Tests whether screen point x, y hits this NPC. A definition with a model group is tested by
	 * the target against that group without building a model. Otherwise the model is built with
	 * flag bit 17, and each non-null render model is intersected using the entity matrix until one
	 * matches.
	 */
	@Override
	boolean hitTest(DrawTarget2 target, int x, int y, int unused) {
		if (definition == null)
			return false;

		if (definition.modelGroup != null) {
			return target.hitTest(x, y, getMatrix(),
				definition.modelGroup, 2083904699);
		}

		if (!this.buildModel(target, 1 << 17, (byte) 1))
			return false;

		Matrix42 orientation = this.getMatrix();
		boolean hitTest = false;

		for (int i = 0; i < renderModels.length; i++) {
			if (renderModels[i] == null)
				continue;

			// The intersect mode is on when hitpoints read above 0. Otherwise, when altModel reads
			// -1, renderType reading 1 decides; any other altModel counts only when it reads 1.
			boolean animate = definition.hitpoints * -250432257 > 0 || (-1 == 1323638933
				* definition.altModel ? 1 == definition.renderType * -2105587387
				: 1 == 1323638933 * definition.altModel);
			boolean match = renderModels[i].intersects(x, y, orientation,
				animate, definition.hitpoints * -250432257);

			if (match) {
				hitTest = true;
				break;
			}
		}

		// Every slot is cleared, including those after an early match, since the loop above stops
		// at the first hit.
		for (int i = 0; i < renderModels.length; i++) {
			renderModels[i] = null;
		}

		return hitTest;
	}

	/**
	 * Same test as hitTest, taking no fourth argument.
	 */
	@Override
	boolean hitTestB(DrawTarget2 target, int x, int y) {
		if (definition == null)
			return false;

		if (definition.modelGroup != null) {
			return target.hitTest(x, y, getMatrix(),
				definition.modelGroup, 1963821199);
		}

		if (!this.buildModel(target, 1 << 17, (byte) -88))
			return false;

		Matrix42 orientation = this.getMatrix();
		boolean hitTest = false;

		for (int i = 0; i < renderModels.length; i++) {
			if (renderModels[i] == null)
				continue;

			boolean animate = definition.hitpoints * -250432257 > 0 || (-1 == 1323638933
				* definition.altModel ? 1 == definition.renderType * -2105587387
				: 1 == 1323638933 * definition.altModel);
			boolean match = renderModels[i].intersects(x, y, orientation,
				animate, definition.hitpoints * -250432257);

			if (match) {
				hitTest = true;
				break;
			}
		}

		for (int i = 0; i < renderModels.length; i++) {
			renderModels[i] = null;
		}

		return hitTest;
	}

	/**
	 * Pushes the tile next to the newest queued tile, in direction walkDir, onto the front of the
	 * walking queue, and records walkType as that entry's direction byte.
	 */
	public final void queueWalkStep(Direction2 walkDir, int walkType, int unused) {
		int newX = this.walkingQueueX[0];
		int newY = this.walkingQueueY[0];

		// Direction ids map to tile deltas: 0 is +x, 2 is -x, 4 is +y, 7 is -y, 1 is +x -y, 3 is
		// -x -y, 5 is -x +y and 6 is +x +y. Any other id queues the current front tile again.
		switch (1851656581 * walkDir.id) {
			default:
				break;
			case 0:
				newX += 1;
				break;
			case 1:
				newX += 1;
				newY -= 1;
				break;
			case 2:
				newX -= 1;
				break;
			case 3:
				newX -= 1;
				newY -= 1;
				break;
			case 4:
				newY += 1;
				break;
			case 5:
				newX -= 1;
				newY += 1;
				break;
			case 6:
				newX += 1;
				newY += 1;
				break;
			case 7:
				newY -= 1;
				break;
		}

		// An active primary animation whose step reads 1 is stopped and the path ids are dropped
		// before the step is queued.
		if (this.animator.isActive((byte) 34) && this.animator.getState(1284999398).animStep
			* 1647971661 == 1) {
			this.pathIds = null;
			this.animator.setSequence(-1, -1039362821);
		}

		// Each follower with a sequence gets the same check on its movement sequence's animation.
		// A follower whose step reads 1 has its animator stopped and its seqId reset.
		for (int i = 0; i < followers.length; i++) {

			if (followers[i].seqId * 963292523 != -1) {
				MovementSequence seq = DefinitionStore.movementSeqs.getMovement(
					followers[i].seqId * 963292523, 1982575668);

				if (seq.isValid && -1 != -1188375767 * seq.animId) {
					AnimationData data = AnimationCache.sequences.getAnim(
						-1188375767 * seq.animId, (byte) 16);
					if (data.animStep * 1647971661 == 1) {
						followers[i].animator.setSequence(-1, 1569006673);
						followers[i].seqId = 1971316925;
					}
				}
			}
		}

		// The queue holds at most walkingQueueX.length entries. The count is updated only while it
		// is below the last index; entries then shift up by one from the count down to 1, so a
		// full queue overwrites its oldest entry. Coordinates and direction bytes shift together
		// to stay aligned.
		if (-1991202637 * this.walkCount < this.walkingQueueX.length - 1)
			this.walkCount += 1785349755;
		for (int i = -1991202637 * this.walkCount; i > 0; --i) {
			this.walkingQueueX[i] = this.walkingQueueX[i - 1];
			this.walkingQueueY[i] = this.walkingQueueY[i - 1];
			this.walkDirs[i] = this.walkDirs[i - 1];
		}

		this.walkingQueueX[0] = newX;
		this.walkingQueueY[0] = newY;
		this.walkDirs[0] = (byte) walkType;
	}

	@Override
	final boolean isHidden(int unused) {
		return false;
	}

	/**
	 * Moves the NPC to tile x, y on the given plane. renderPlane starts equal to plane and is
	 * raised by one when the collision map reports the target tile as blocked. The byte argument
	 * is ignored.
	 */
	public void teleportTo(int plane, int x, int y, boolean hasWalkDir, int walkType, byte unused) {
		this.plane = renderPlane = (byte) plane;
		CollisionData collision = client.collisionData;
		CollisionMap map = collision.getRegion(-805633382);
		if (map.isBlocked(x, y, 2130209404))
			++renderPlane;

		// A running primary animation with step 1 is stopped, and followers are checked the same
		// way, before any move.
		if (animator.isActive((byte) 23) && animator
			.getState(-1761575914).animStep * 1647971661 == 1) {
			pathIds = null;
			animator.setSequence(-1, 534783978);
		}

		for (int i = 0; i < followers.length; i++) {
			if (followers[i].seqId * 963292523 != -1) {
				MovementSequence seq = DefinitionStore.movementSeqs.getMovement(
					followers[i].seqId * 963292523, -838108357);

				if (seq.isValid && -1 != -1188375767 * seq.animId) {
					AnimationData data = AnimationCache.sequences.getAnim(
						-1188375767 * seq.animId, (byte) 16);
					if (data.animStep * 1647971661 == 1) {
						followers[i].animator.setSequence(-1, -439473801);
						followers[i].seqId = 1971316925;
					}
				}
			}
		}

		// short moves are queued as a walk step
		if (!hasWalkDir) {
			int dx = x - this.walkingQueueX[0];
			int dy = y - this.walkingQueueY[0];
			// Applies only when hasWalkDir is false. A move within 8 tiles on both axes, such as
			// dx = 8 and dy = -3, is queued as a WALK entry, and the method returns without
			// touching the world position or the overlay; dx = 9 falls through to a direct
			// placement.
			if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
				if (-1991202637 * this.walkCount < this.walkingQueueX.length - 1) {
					this.walkCount += 1785349755;
				}
				for (int i1 = walkCount * -1991202637; i1 > 0; --i1) {
					this.walkingQueueX[i1] = walkingQueueX[i1 - 1];
					this.walkingQueueY[i1] = walkingQueueY[i1 - 1];
					this.walkDirs[i1] = walkDirs[i1 - 1];
				}

				this.walkingQueueX[0] = x;
				this.walkingQueueY[0] = y;
				this.walkDirs[0] = MovementType.WALK.id;
				return;
			}
		}

		// A direct placement clears the queue count, walk step and walk timer, so the new tile is
		// the only queued entry.
		this.walkCount = 0;
		this.walkStep = 0;
		this.walkTimer = 0;
		this.walkingQueueX[0] = x;
		this.walkingQueueY[0] = y;

		// The current position is copied so that y is kept. Each horizontal axis becomes the tile
		// shifted left 9 bits plus walkType shifted left 8: x = 10 with walkType 1 gives 5120 +
		// 256 = 5376. The copy is released after setPosition.
		Vector3 pos = Vector3.copy(getTransform().position);
		pos.x = (this.walkingQueueX[0] << 9) + (walkType << 8);
		pos.z = (walkType << 8) + (this.walkingQueueY[0] << 9);

		setPosition(pos);
		pos.release();
		// Refreshes the overlay only after a direct placement; the queued-step path has already
		// returned.
		if (overlay != null)
			overlay.update();
	}

	/**
	 * Returns the index-based id plus one. getIdE, getIdC, getIdE2 and getIdF2 return it without
	 * the added one.
	 */
	@Override
	public int getIdF() {
		return index * -1595274121 + 1;
	}

	/**
	 * Reads one current-value slot; index must be 0 to 5.
	 */
	public int getHealthCurrent(int index, int unused) {
		return healthCurrent[index];
	}

	/**
	 * NPCs are not drawn through this sprite path; every call throws IllegalStateException.
	 */
	@Override
	final void drawSpriteE(DrawTarget2 target, SpriteEntity sprite, int lastTouchIndex,
							int tileX, int tileY, boolean uneven, byte b) {
		throw new IllegalStateException();
	}

	/**
	 * Places the text at a height equal to the display scale times the shared default NPC size,
	 * then passes the text, speed and index to drawText. The tick argument is not passed on.
	 */
	public void drawOverlayText(String text, int speedMultiplier, int index, int tick) {
		int offset = DisplayScale.getScale((byte) 100) * (1585518435 * Defaults.npc.defaultSize);
		this.drawText(text, speedMultiplier, index, offset, 1401903779);
	}

	/**
	 * Always returns the zero vector.
	 */
	@Override
	public Vector3 getLocalPos() {
		return Vector3.zero();
	}

	@Override
	public int getIdB(int i) {
		return 1 + -1595274121 * index;
	}

	/**
	 * Same as resetTimer.
	 */
	public void resetTimerB() {
		this.fadeAlpha = -1794049601;
		this.fadeStart = -454358029 * client.cycle;
	}

	/**
	 * Not supported for NPCs; every call throws IllegalStateException.
	 */
	@Override
	final void drawSpriteB(DrawTarget2 target, SpriteEntity sprite, int lastTouchIndex,
							int tileX, int tileY, boolean uneven) {
		throw new IllegalStateException();
	}

	@Override
	final boolean isMoving() {
		return false;
	}

	@Override
	public int getIdE(byte b) {
		return -1595274121 * index;
	}

	@Override
	public int getId() {
		return 1 + -1595274121 * index;
	}

	/**
	 * Projects the world position to a screen point. x and z are shifted by the current map
	 * location's offsets, y is negated, and the NPC's plane is the render level.
	 */
	@Override
	public ScreenPoint getBounds(byte b) {
		MapLocation location = client.collisionData.getPlayerMapLocation((byte) 2);
		byte renderLevel = (byte) plane;
		int posX = (int) getTransform().position.x + -1956633088 * location.offsetX;
		int posY = -(int) getTransform().position.y;
		int posZ = (int) getTransform().position.z + 678082048 * location.offsetZ;
		return Projection.screenPoint(renderLevel, posX, posY, posZ, 1987302989);
	}

	/**
	 * Returns a matrix translated along x by Trig.rotation of the current sequence frame index; y
	 * and z stay 0.
	 */
	@Override
	public Matrix4 getOffsetMatrix() {
		Matrix4 matrix = Matrix4.create();
		matrix.translate(
			Trig.rotation(sequence.frameIndex * -400616779), 0.0F,
			0.0F);
		return matrix;
	}

	/**
	 * Picks the minimap id in this order: an override other than -1, then the resolved variant's
	 * id when it is not -1, then the base definition's id, which may itself be -1.
	 */
	@Override
	int getMinimapIcon(int unused) {
		if (1464542971 * overrideMinimapId != -1)
			return 1464542971 * overrideMinimapId;

		NPCDefinitions def = definition;
		if (definition.variantIds != null)
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);

		if (def != null && -1 != 370934621 * def.minimapId) {
			return 370934621 * def.minimapId;
		}

		return 370934621 * definition.minimapId;
	}

	/**
	 * Same order as getMinimapIcon, without the override step: the variant's icon when it is not
	 * -1, else the base definition's icon.
	 */
	@Override
	public int getIcon(int unused) {
		NPCDefinitions def = definition;
		if (definition.variantIds != null) {
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		}

		if (def != null && -1 != 118215565 * def.iconId) {
			return 118215565 * def.iconId;
		}

		return 118215565 * definition.iconId;
	}

	@Override
	public RenderType getRenderType(byte unused) {
		return RenderType.NPC;
	}

	/**
	 * Returns the variant's head icon offset, else the base definition's, else the entity default
	 * from the superclass. At each level, -1 means unset.
	 */
	@Override
	public int getHeight(int flags) {
		NPCDefinitions def = definition;

		if (definition.variantIds != null) {
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		}

		if (def != null && def.headIconOffset * 837918331 != -1)
			return def.headIconOffset * 837918331;

		if (definition.headIconOffset * 837918331 != -1)
			return 837918331 * definition.headIconOffset;

		return super.getHeight(1030382506);
	}

	/**
	 * Writes one slot of both health arrays together; index must be 0 to 5.
	 */
	public void setHealthPair(int index, int healthMax, int healthCurrent) {
		this.healthMax[index] = healthMax;
		this.healthCurrent[index] = healthCurrent;
	}

	public int getHealthMax(int index, int unused) {
		return healthMax[index];
	}

	/**
	 * Zero without a definition, else the definition's hitpoints.
	 */
	@Override
	int getHitpoints(int unused) {
		if (this.definition == null) {
			return 0;
		} else {
			return -250432257 * this.definition.hitpoints;
		}
	}

	/**
	 * Not supported for NPCs; every call throws IllegalStateException.
	 */
	@Override
	final void drawSpriteC(DrawTarget2 target, SpriteEntity sprite, int lastTouchIndex,
							int tileX, int tileY, boolean uneven) {
		throw new IllegalStateException();
	}

	/**
	 * Not supported for NPCs; every call throws IllegalStateException.
	 */
	@Override
	final void drawSpriteD2() {
		throw new IllegalStateException();
	}

	/**
	 * Creates an NPC with six health slots, starting size and minimap override values, and a
	 * random tint.
	 */
	public NPC(ModelRenderer renderer) {
		super(renderer, EntityConstants.npcType);
		this.npcSize = 351135213;
		this.overrideMinimapId = -2057368627;
		this.healthMax = new int[6];
		this.healthCurrent = new int[6];
		this.randomizeTints((byte) -1);
	}

	@Override
	public int getIdE2() {
		return -1595274121 * index;
	}

	/**
	 * Same as teleportTo, taking no trailing byte argument.
	 */
	public void teleportToB(int plane, int x, int y, boolean hasWalkDir, int walkType) {
		this.plane = renderPlane = (byte) plane;
		CollisionData collision = client.collisionData;
		CollisionMap map = collision.getRegion(-1626027750);
		if (map.isBlocked(x, y, 1683221452))
			++renderPlane;

		if (animator.isActive((byte) 34) && animator
			.getState(-605983830).animStep * 1647971661 == 1) {
			pathIds = null;
			animator.setSequence(-1, -930668816);
		}

		for (int i = 0; i < followers.length; i++) {
			if (followers[i].seqId * 963292523 != -1) {
				MovementSequence seq = DefinitionStore.movementSeqs.getMovement(
					followers[i].seqId * 963292523, 1379355759);

				if (seq.isValid && -1 != -1188375767 * seq.animId) {
					AnimationData data = AnimationCache.sequences.getAnim(
						-1188375767 * seq.animId, (byte) 16);
					if (data.animStep * 1647971661 == 1) {
						followers[i].animator.setSequence(-1, 962467298);
						followers[i].seqId = 1971316925;
					}
				}
			}
		}

		// short moves are queued as a walk step
		if (!hasWalkDir) {
			int dx = x - this.walkingQueueX[0];
			int dy = y - this.walkingQueueY[0];
			if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
				if (-1991202637 * this.walkCount < this.walkingQueueX.length - 1) {
					this.walkCount += 1785349755;
				}
				for (int i1 = walkCount * -1991202637; i1 > 0; --i1) {
					this.walkingQueueX[i1] = walkingQueueX[i1 - 1];
					this.walkingQueueY[i1] = walkingQueueY[i1 - 1];
					this.walkDirs[i1] = walkDirs[i1 - 1];
				}

				this.walkingQueueX[0] = x;
				this.walkingQueueY[0] = y;
				this.walkDirs[0] = MovementType.WALK.id;
				return;
			}
		}

		this.walkCount = 0;
		this.walkStep = 0;
		this.walkTimer = 0;
		this.walkingQueueX[0] = x;
		this.walkingQueueY[0] = y;

		Vector3 pos = Vector3.copy(getTransform().position);
		pos.x = (this.walkingQueueX[0] << 9) + (walkType << 8);
		pos.z = (walkType << 8) + (this.walkingQueueY[0] << 9);

		setPosition(pos);
		pos.release();
		if (overlay != null)
			overlay.update();
	}

	/**
	 * Same matrix as getOffsetMatrix.
	 */
	@Override
	public Matrix4 getOrientation(int i) {
		Matrix4 matrix = Matrix4.create();
		matrix.translate(
			Trig.rotation(sequence.frameIndex * -400616779), 0.0F,
			0.0F);
		return matrix;
	}

	/**
	 * A text info whose text is null is reported as null, and so is a missing textInfo. Otherwise
	 * the stored object is returned.
	 */
	@Override
	public TextInfo getTextInfo() {
		if (this.textInfo != null && this.textInfo.text == null) {
			return null;
		} else {
			return this.textInfo;
		}
	}

	@Override
	final void drawSpriteD(int i) {
		throw new IllegalStateException();
	}

	@Override
	public Vector3 getLocalPosB(int i) {
		return Vector3.zero();
	}

	@Override
	public int getIdC() {
		return -1595274121 * index;
	}

	/**
	 * Returns the shared default for NPCs rather than a value from this instance's definition.
	 */
	@Override
	public boolean isDefaultInteractableB() {
		return Defaults.npc.defaultInteractable;
	}

	@Override
	public ActorAnimation getAnimationB(DrawTarget2 target) {
		return null;
	}

	@Override
	public TextInfo getTextInfoB(byte unused) {
		if (this.textInfo != null && this.textInfo.text == null) {
			return null;
		} else {
			return this.textInfo;
		}
	}

	@Override
	public ScreenPoint getBoundsB() {
		MapLocation location = client.collisionData.getPlayerMapLocation((byte) 2);
		byte renderLevel = (byte) plane;
		int posX = (int) getTransform().position.x + -1956633088 * location.offsetX;
		int posY = -(int) getTransform().position.y;
		int posZ = (int) getTransform().position.z + 678082048 * location.offsetZ;
		return Projection.screenPoint(renderLevel, posX, posY, posZ, 2088631970);
	}

	@Override
	public ScreenPoint getBoundsC() {
		MapLocation location = client.collisionData.getPlayerMapLocation((byte) 2);
		byte renderLevel = (byte) plane;
		int posX = (int) getTransform().position.x + -1956633088 * location.offsetX;
		int posY = -(int) getTransform().position.y;
		int posZ = (int) getTransform().position.z + 678082048 * location.offsetZ;
		return Projection.screenPoint(renderLevel, posX, posY, posZ, 1630849925);
	}

	@Override
	public ScreenPoint getBoundsD() {
		MapLocation location = client.collisionData.getPlayerMapLocation((byte) 2);
		byte renderLevel = (byte) plane;
		int posX = (int) getTransform().position.x + -1956633088 * location.offsetX;
		int posY = -(int) getTransform().position.y;
		int posZ = (int) getTransform().position.z + 678082048 * location.offsetZ;
		return Projection.screenPoint(renderLevel, posX, posY, posZ, 1692702689);
	}

	@Override
	public boolean isDefaultInteractable(int unused) {
		return Defaults.npc.defaultInteractable;
	}

	/**
	 * Same as teleportTo, taking no trailing byte argument.
	 */
	public void teleportToC(int plane, int x, int y, boolean hasWalkDir, int walkType) {
		this.plane = renderPlane = (byte) plane;
		CollisionData collision = client.collisionData;
		CollisionMap map = collision.getRegion(593574709);
		if (map.isBlocked(x, y, 1599681650))
			++renderPlane;

		if (animator.isActive((byte) -21) && animator
			.getState(-656743538).animStep * 1647971661 == 1) {
			pathIds = null;
			animator.setSequence(-1, -341403531);
		}

		for (int i = 0; i < followers.length; i++) {
			if (followers[i].seqId * 963292523 != -1) {
				MovementSequence seq = DefinitionStore.movementSeqs.getMovement(
					followers[i].seqId * 963292523, -137844943);

				if (seq.isValid && -1 != -1188375767 * seq.animId) {
					AnimationData data = AnimationCache.sequences.getAnim(
						-1188375767 * seq.animId, (byte) 16);
					if (data.animStep * 1647971661 == 1) {
						followers[i].animator.setSequence(-1, -621776556);
						followers[i].seqId = 1971316925;
					}
				}
			}
		}

		// short moves are queued as a walk step
		if (!hasWalkDir) {
			int dx = x - this.walkingQueueX[0];
			int dy = y - this.walkingQueueY[0];
			if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
				if (-1991202637 * this.walkCount < this.walkingQueueX.length - 1) {
					this.walkCount += 1785349755;
				}
				for (int i1 = walkCount * -1991202637; i1 > 0; --i1) {
					this.walkingQueueX[i1] = walkingQueueX[i1 - 1];
					this.walkingQueueY[i1] = walkingQueueY[i1 - 1];
					this.walkDirs[i1] = walkDirs[i1 - 1];
				}

				this.walkingQueueX[0] = x;
				this.walkingQueueY[0] = y;
				this.walkDirs[0] = MovementType.WALK.id;
				return;
			}
		}

		this.walkCount = 0;
		this.walkStep = 0;
		this.walkTimer = 0;
		this.walkingQueueX[0] = x;
		this.walkingQueueY[0] = y;

		Vector3 pos = Vector3.copy(getTransform().position);
		pos.x = (this.walkingQueueX[0] << 9) + (walkType << 8);
		pos.z = (walkType << 8) + (this.walkingQueueY[0] << 9);

		setPosition(pos);
		pos.release();
		if (overlay != null)
			overlay.update();
	}

	/**
	 * Same lookup order as getMinimapIcon.
	 */
	@Override
	int getMinimapIconB() {
		if (1464542971 * overrideMinimapId != -1)
			return 1464542971 * overrideMinimapId;

		NPCDefinitions def = definition;
		if (definition.variantIds != null)
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);

		if (def != null && -1 != 370934621 * def.minimapId) {
			return 370934621 * def.minimapId;
		}

		return 370934621 * definition.minimapId;
	}

	@Override
	public Matrix4 getOrientationB() {
		Matrix4 matrix = Matrix4.create();
		matrix.translate(
			Trig.rotation(sequence.frameIndex * -400616779), 0.0F,
			0.0F);
		return matrix;
	}

	/**
	 * False only when the definition has variant ids and none resolves; a definition without
	 * variants always counts as having models.
	 */
	@Override
	public boolean hasModelsB() {
		if (definition.variantIds != null) {
			if (definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) == null)
				return false;
		}
		return true;
	}

	/**
	 * Same setup as the other constructor, but passes idx to Entity.
	 */
	public NPC(ModelRenderer renderer, int idx) {
		super(renderer, idx, EntityConstants.npcType);
		this.npcSize = 351135213;
		this.overrideMinimapId = -2057368627;
		this.healthMax = new int[6];
		this.healthCurrent = new int[6];
		this.randomizeTints((byte) -1);
	}

	/**
	 * Same lookup order as getHeight.
	 */
	@Override
	public int getHeightB() {
		NPCDefinitions def = definition;

		if (definition.variantIds != null) {
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		}

		if (def != null && def.headIconOffset * 837918331 != -1)
			return def.headIconOffset * 837918331;

		if (definition.headIconOffset * 837918331 != -1)
			return 837918331 * definition.headIconOffset;

		return super.getHeight(-1234646686);
	}

	/**
	 * Same as setHealthPair; index must be 0 to 5.
	 */
	public void setHealth(int index, int healthMax, int healthCurrent, byte unused) {
		this.healthMax[index] = healthMax;
		this.healthCurrent[index] = healthCurrent;
	}

	/**
	 * Same rule as hasModelsB.
	 */
	@Override
	public boolean hasModels(int unused) {
		if (definition.variantIds != null) {
			if (definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) == null)
				return false;
		}
		return true;
	}

	@Override
	public boolean hasModelsC() {
		if (definition.variantIds != null) {
			if (definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) == null)
				return false;
		}
		return true;
	}

	@Override
	public boolean hasModelsD() {
		if (definition.variantIds != null) {
			if (definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) == null)
				return false;
		}
		return true;
	}

	/**
	 * Calls setDefinitionFlags with all three override flags true.
	 */
	public void setDefinitionDefault(NPCDefinitions definition) {
		setDefinitionFlags(definition, true, true, true, (byte) 2);
	}

	public int getHealthCurrentB(int i) {
		return healthCurrent[i];
	}

	@Override
	public RenderType getRenderTypeB() {
		return RenderType.NPC;
	}

	@Override
	public TextInfo getTextInfoC() {
		if (this.textInfo != null && this.textInfo.text == null) {
			return null;
		} else {
			return this.textInfo;
		}
	}

	@Override
	final boolean isHiddenB() {
		return false;
	}

	/**
	 * Same lookup as getIcon.
	 */
	@Override
	public int getIconB() {
		NPCDefinitions def = definition;
		if (definition.variantIds != null) {
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		}

		if (def != null && -1 != 118215565 * def.iconId) {
			return 118215565 * def.iconId;
		}

		return 118215565 * definition.iconId;
	}

	@Override
	public int getIconC() {
		NPCDefinitions def = definition;
		if (definition.variantIds != null) {
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);
		}

		if (def != null && -1 != 118215565 * def.iconId) {
			return 118215565 * def.iconId;
		}

		return 118215565 * definition.iconId;
	}

	@Override
	final boolean isHiddenC() {
		return false;
	}

	@Override
	int getHitpointsB() {
		if (this.definition == null) {
			return 0;
		} else {
			return -250432257 * this.definition.hitpoints;
		}
	}

	@Override
	int getHitpointsC() {
		if (this.definition == null) {
			return 0;
		} else {
			return -250432257 * this.definition.hitpoints;
		}
	}

	@Override
	public TextInfo getTextInfoD() {
		if (this.textInfo != null && this.textInfo.text == null) {
			return null;
		} else {
			return this.textInfo;
		}
	}

	@Override
	public TextInfo getTextInfoE() {
		if (this.textInfo != null && this.textInfo.text == null) {
			return null;
		} else {
			return this.textInfo;
		}
	}

	@Override
	final boolean isHiddenD() {
		return false;
	}

	@Override
	final boolean isHiddenE() {
		return false;
	}

	@Override
	int getMinimapIconC() {
		if (1464542971 * overrideMinimapId != -1)
			return 1464542971 * overrideMinimapId;

		NPCDefinitions def = definition;
		if (definition.variantIds != null)
			def = definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0);

		if (def != null && -1 != 370934621 * def.minimapId) {
			return 370934621 * def.minimapId;
		}

		return 370934621 * definition.minimapId;
	}

	@Override
	public RenderType getRenderTypeC() {
		return RenderType.NPC;
	}

	/**
	 * Same as teleportTo, taking no trailing byte argument.
	 */
	public void teleportToD(int plane, int x, int y, boolean hasWalkDir, int walkType) {
		this.plane = renderPlane = (byte) plane;
		CollisionData collision = client.collisionData;
		CollisionMap map = collision.getRegion(598176171);
		if (map.isBlocked(x, y, 1583835688))
			++renderPlane;

		if (animator.isActive((byte) 76) && animator
			.getState(316863451).animStep * 1647971661 == 1) {
			pathIds = null;
			animator.setSequence(-1, 1843342815);
		}

		for (int i = 0; i < followers.length; i++) {
			if (followers[i].seqId * 963292523 != -1) {
				MovementSequence seq = DefinitionStore.movementSeqs.getMovement(
					followers[i].seqId * 963292523, -992450831);

				if (seq.isValid && -1 != -1188375767 * seq.animId) {
					AnimationData data = AnimationCache.sequences.getAnim(
						-1188375767 * seq.animId, (byte) 16);
					if (data.animStep * 1647971661 == 1) {
						followers[i].animator.setSequence(-1, 425608680);
						followers[i].seqId = 1971316925;
					}
				}
			}
		}

		// short moves are queued as a walk step
		if (!hasWalkDir) {
			int dx = x - this.walkingQueueX[0];
			int dy = y - this.walkingQueueY[0];
			if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
				if (-1991202637 * this.walkCount < this.walkingQueueX.length - 1) {
					this.walkCount += 1785349755;
				}
				for (int i1 = walkCount * -1991202637; i1 > 0; --i1) {
					this.walkingQueueX[i1] = walkingQueueX[i1 - 1];
					this.walkingQueueY[i1] = walkingQueueY[i1 - 1];
					this.walkDirs[i1] = walkDirs[i1 - 1];
				}

				this.walkingQueueX[0] = x;
				this.walkingQueueY[0] = y;
				this.walkDirs[0] = MovementType.WALK.id;
				return;
			}
		}

		this.walkCount = 0;
		this.walkStep = 0;
		this.walkTimer = 0;
		this.walkingQueueX[0] = x;
		this.walkingQueueY[0] = y;

		Vector3 pos = Vector3.copy(getTransform().position);
		pos.x = (this.walkingQueueX[0] << 9) + (walkType << 8);
		pos.z = (walkType << 8) + (this.walkingQueueY[0] << 9);

		setPosition(pos);
		pos.release();
		if (overlay != null)
			overlay.update();
	}

	@Override
	public RenderType getRenderTypeD() {
		return RenderType.NPC;
	}

	@Override
	public RenderType getRenderTypeE() {
		return RenderType.NPC;
	}

	/**
	 * Same as drawModel; the touch index is not used.
	 */
	@Override
	void drawSpriteE2(DrawTarget2 target, int lastTouchIndex) {
		if (definition == null || !alwaysDraw && !buildModel(target, 0, (byte) -10))
			return;

		Matrix42 offset = target.createMatrix();
		offset.set(this.getMatrix());
		offset.translate(0.0F, -5.0F, 0.0F);

		drawParts(target, renderModels, offset, alwaysDraw, (byte) 31);
		for (int i = 0; i < renderModels.length; i++)
			renderModels[i] = null;
	}

	/**
	 * Same as resetTimer.
	 */
	public void resetTimerC() {
		this.fadeAlpha = -1794049601;
		this.fadeStart = -454358029 * client.cycle;
	}

	public void resetTimerD() {
		this.fadeAlpha = -1794049601;
		this.fadeStart = -454358029 * client.cycle;
	}

	/**
	 * Same value ranges as randomizeTints, chosen without any argument check.
	 */
	void randomizeTintsB() {
		this.tintRed = (32 + (int) (Math.random() * 4.0)) * -590024195;
		this.tintGreen = (3 + (int) (Math.random() * 2.0)) * -964252529;
		this.tintBlue = (16 + (int) (Math.random() * 3.0)) * -2046035519;
		if (GameContext.featureFlags.featureA.getValue(-575459878) == 1) {
			this.tintAlpha = (int) (Math.random() * 6.0) * 76657713;
		} else {
			this.tintAlpha = (int) (Math.random() * 12.0) * 76657713;
		}
	}

	void randomizeTintsC() {
		this.tintRed = (32 + (int) (Math.random() * 4.0)) * -590024195;
		this.tintGreen = (3 + (int) (Math.random() * 2.0)) * -964252529;
		this.tintBlue = (16 + (int) (Math.random() * 3.0)) * -2046035519;
		if (GameContext.featureFlags.featureA.getValue(-1250321196) == 1) {
			this.tintAlpha = (int) (Math.random() * 6.0) * 76657713;
		} else {
			this.tintAlpha = (int) (Math.random() * 12.0) * 76657713;
		}
	}

	@Override
	public Matrix4 getOrientationC() {
		Matrix4 matrix = Matrix4.create();
		matrix.translate(
			Trig.rotation(sequence.frameIndex * -400616779), 0.0F,
			0.0F);
		return matrix;
	}

	/**
	 * Same as setDefinitionFlags, taking the three override flags directly.
	 */
	public void setDefinitionPartial(NPCDefinitions definition, boolean overrideName,
									  boolean overrideCombatLevel, boolean override) {
		if (definition != this.definition && Config.debug) {
			if (Utils.isValid(-1595274121 * this.index, 1995832621)) {
				ListUtil.clear(792067481);
			}
		}
		this.definition = definition;
		if (this.definition != null) {
			if (overrideName) {
				this.name = definition.name;
			}

			if (overrideCombatLevel) {
				this.combatLevel = definition.combatLevelDef * -335457779;
			}

			if (override) {
				this.modelOverride = null;
			}
		}
		if (this.overlay != null)
			this.overlay.update();
	}

	/**
	 * Same as setDefinitionFlags, taking the three override flags directly.
	 */
	public void setDefinitionPartialB(NPCDefinitions definition, boolean overrideName,
		boolean overrideCombatLevel, boolean override) {
		if (definition != this.definition && Config.debug) {
			if (Utils.isValid(-1595274121 * this.index, 1831943144)) {
				ListUtil.clear(-796078136);
			}
		}
		this.definition = definition;
		if (this.definition != null) {
			if (overrideName) {
				this.name = definition.name;
			}

			if (overrideCombatLevel) {
				this.combatLevel = definition.combatLevelDef * -335457779;
			}

			if (override) {
				this.modelOverride = null;
			}
		}
		if (this.overlay != null)
			this.overlay.update();
	}

	/**
	 * Same as setDefinitionFlags, taking the three override flags directly.
	 */
	public void setDefinitionPartialC(NPCDefinitions definition, boolean overrideName,
		boolean overrideCombatLevel, boolean override) {
		if (definition != this.definition && Config.debug) {
			if (Utils.isValid(-1595274121 * this.index, 797387586)) {
				ListUtil.clear(795139570);
			}
		}
		this.definition = definition;
		if (this.definition != null) {
			if (overrideName) {
				this.name = definition.name;
			}

			if (overrideCombatLevel) {
				this.combatLevel = definition.combatLevelDef * -335457779;
			}

			if (override) {
				this.modelOverride = null;
			}
		}
		if (this.overlay != null)
			this.overlay.update();
	}

	/**
	 * Repeats buildModel step for step, including the fade update and storing the result in
	 * renderModels[0]; only the constant arguments to helper calls differ.
	 */
	boolean buildModelFallback(DrawTarget2 target, int flags) {
		final int originalFlags = flags;

		AnimationState animationState = this.getAnimState(-549437293);
		Animator a = this.animator.isActive((byte) 80) && !this.animator.isLooping(-393701199)
			? this.animator : null;
		AnimatorAlt a2 = this.animatorAlt.isActive((byte) -59)
			&& (!this.animatorAlt.yieldsToPrimary || a == null) ? this.animatorAlt : null;

		int moveX = animationState.moveX * -1792750463;
		int moveY = animationState.moveY * 1778544323;
		if (moveX != 0 || moveY != 0 || animationState.moveZ * 759956921 != 0 || animationState.rotate * -1402535159 != 0)
			flags |= 7;

		boolean isTinted = this.timedType != 0 && client.cycle >= this.timedStart * -813531739
			&& client.cycle < this.timedEnd * 1418345161;
		boolean cyclic = false;

		if (isTinted)
			flags |= 2 << 18;

		if (this.fadeAlpha * -1987426111 != 0) {
			NPCDefinitions def = definition.variantIds != null ? definition.getVariant(GameConstants.nullKey,
				GameConstants.nullKey, (byte) 0) : definition;
			if (def != null && client.cycle < this.fadeStart * 530941243 + def.timerDuration
					* 887474391) {
				this.fadeAlpha = -1590278335 * (255 - 255 * (client.cycle - this.fadeStart
					* 530941243) / (def.timerDuration * 887474391));
				cyclic = true;
			} else {
				this.fadeAlpha = 0;
			}
		}

		if (cyclic)
			flags |= 1 << 8;

		final int frameId = sequence.getFrame(2008928383);
		Model2 model = renderModels[0] = definition.getModel(target, flags,
			LocModel.defaultAnimSet, GameConstants.nullKey,
			GameConstants.nullKey, a, a2, animatorCustoms,
			animatorIds, frameId, animOverride, this.getMinimapIcon(144603613),
			false, (byte) 28);

		if (model == null) {
			return false;
		}

		modelWidth = model.getWidth() * 1139560485;
		modelHeight = model.getHeight() * 562924555;
		model.prepare();

		applyModel(model, 102546459);

		if (moveX == 0 && moveY == 0) {
			setAnimFrame(frameId, randomOffset(-772803572) << 9, randomOffset(-761731037) << 9,
				0, 0, (byte) 24);
		} else {
			setAnimFrame(frameId, moveX, moveY, animationState.offsetX * 255984661,
				animationState.offsetY * 378323745, (byte) 24);

			if (this.rotationA * -408932265 != 0)
				this.renderModels[0].rotateY(-408932265 * this.rotationA);

			if (this.rotationB * 289120441 != 0)
				this.renderModels[0].rotateX(289120441 * this.rotationB);

			if (1965010591 * this.rotationC != 0)
				this.renderModels[0].translate(0, 1965010591 * this.rotationC, 0);
		}

		if (isTinted) {
			model.setTint(tintR, tintG,
				tintB, this.timedType & 0xFF);
		}

		if (cyclic) {
			model.applyFrame((byte) (-1987426111 * this.fadeAlpha), null);
		}

		applyAnimation(target, animationState, originalFlags, moveX, moveY, frameId, -1230673520);
		return true;
	}

	@Override
	public int getIdF2() {
		return index * -1595274121;
	}

	/**
	 * Reads one current-value slot; index must be 0 to 5.
	 */
	public int getHealthCurrentC(int index) {
		return healthCurrent[index];
	}

	public int getHealthCurrentD(int index) {
		return healthCurrent[index];
	}

	@Override
	public RenderType getRenderTypeF() {
		return RenderType.NPC;
	}

}
