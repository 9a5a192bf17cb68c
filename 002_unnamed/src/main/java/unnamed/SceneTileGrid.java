/*
 * Keeps a width-by-length grid of EnvironmentSettings, picks the cell under the camera focus or
 * the local player, and blends the rendered environment toward it over time. It then pushes light,
 * sun, skybox, haze, fog, tint and light textures to the RenderSurface. Three settings objects
 * share the blend: targetTile holds a snapshot of activeTile taken when a transition starts,
 * startTile holds the destination, and activeTile is interpolated between them and is what the
 * draw methods read. A refresh resolves the cell, can layer an EnvironmentOverride onto a scratch
 * copy, starts a transition, advances it and only then issues the renderer calls, so the draws
 * show this frame's blend. Skyboxes, models and light textures are memoised in three Registry2
 * caches keyed by id.
 */
package unnamed;

public class SceneTileGrid {

	/**
	 * Static, so it is shared by every grid; the constructor sets it from cacheKey, and the fixed
	 * sky methods use it instead of the active settings' skybox.
	 */
	static Skybox skySprite;
	boolean tinted;
	static int baseLevel;
	final Registry2 modelCache;
	/**
	 * When set, the next transition start forces its duration to zero and clears the flag; the
	 * constructor sets it.
	 */
	boolean resetPending;

	/**
	 * Total length of the current transition, stored when it starts and used as the denominator of
	 * the blend progress.
	 */
	int moveCounter;
	/**
	 * Time left in the current transition; advanceMovement subtracts elapsed clock time from it
	 * and only steps the blend while it reads as non-negative.
	 */
	int moveTimer;
	/**
	 * Clock reading taken at the last start or step, so each step subtracts only the time since
	 * then.
	 */
	long lastTime;

	/**
	 * Mutable static id; when it reads as other than -1 the constructor loads the matching skybox
	 * into skySprite.
	 */
	public static int cacheKey = -683790875;

	/**
	 * Fallback returned for null grid cells, and the single shared instance the fill methods write
	 * into every cell.
	 */
	final EnvironmentSettings emptyTile;
	final EnvironmentSettings activeTile;
	/**
	 * Snapshot of activeTile taken when a timed transition begins; it is the blend's starting
	 * point despite the name.
	 */
	final EnvironmentSettings targetTile;
	/**
	 * Destination of the current transition. Each new target is compared with it so an unchanged
	 * target does not restart the blend, and activeTile copies it when the time runs out.
	 */
	final EnvironmentSettings startTile;
	/**
	 * Scratch copy of the resolved cell with the overlay applied; setOverlay and placeTile
	 * allocate it when an overlay is set and drop it when the overlay is removed.
	 */
	EnvironmentSettings pendingTile;
	EnvironmentOverride overlay;
	final Registry2 textureCache;
	final Registry2 spriteCache;
	/**
	 * Indexed [x][z] in the units resolveTile computes; cells may be null and then resolve to
	 * emptyTile.
	 */
	final EnvironmentSettings[][] tiles;
	final RenderSurface renderer;
	final Archive regionLoader;

	/**
	 * When true, the lightIndices and lightWeights pairs replace the active settings' own light
	 * texture ids and weights in the light methods.
	 */
	boolean customLights;
	/**
	 * Light texture ids for three slots; an id of -1 or below marks an empty slot that reaches the
	 * renderer as a null texture.
	 */
	int[] lightIndices;
	float tintX;
	/**
	 * Sun direction, starting at (-50,-60,-50); updateTileFocus replaces it with a cell's
	 * sunDirection, and the lighting methods truncate each component to int and multiply it by
	 * four.
	 */
	final ModelBounds shift;
	float tintBase;
	float[] lightWeights;
	float tintY;
	float tintZ;
	float tintW;

	static {
		baseLevel = -406432941;
	}

	/**
	 * Steps an in-progress transition by wall-clock time. While time remains, activeTile is
	 * interpolated from the targetTile snapshot toward startTile; once it runs out, activeTile
	 * takes startTile and the sky animation's blend is finished. A check other than 1 throws
	 * IllegalStateException before any state changes.
	 */
	void advanceMovement(byte check) {
		try {
			if ((-1929707899 * moveTimer) >= 0) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				long now = Clock.monotonicTimeChecked((byte) 1);
				long delta = now - 6986004826356154211L * lastTime;
				moveTimer -= 1608731213L * delta;
				if (moveTimer * -1929707899 > 0) {
					// Progress is elapsed over total: with a total of 1000 and 250 remaining it is
					// (1000 - 250) / 1000 = 0.75, and it rises toward 1 as the timer drains.
					float progress = (float) (85070401 * moveCounter - -1929707899 * moveTimer) / (moveCounter * 85070401);
					activeTile.interpolate(renderer, targetTile, startTile, progress, -16777216);
				} else {
					// Copying instead of interpolating at the end makes the final state exactly
					// the destination.
					activeTile.copyFrom(startTile, 1725652655);
					if (activeTile.skyAnimation != null) {
						activeTile.skyAnimation.finishBlend(1188465850);
					}
					// Stores the value the constructor starts the timer with; beginTransition
					// overwrites it when the next transition begins.
					moveTimer = -1608731213;
				}
				// Updated on both branches so the next step measures only the time since this one.
				lastTime = -2858918694781322677L * now;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.s(").append(')').toString());
		}
	}

	/**
	 * Per-frame update. It resolves the cell under the focus and starts a transition toward it:
	 * through pendingTile with the overlay's own transition time when an overlay is set, otherwise
	 * with the static baseLevel duration. It then advances the blend and pushes every renderer
	 * setting from the result.
	 */
	public void refresh(SceneMap map, byte check) {
		try {
			EnvironmentSettings current = resolveTile(map, -1213294605);
			if (overlay != null) {
				// pendingTile must exist whenever overlay is non-null; setOverlay allocates it
				// each time it stores a non-null overlay.
				pendingTile.copyFrom(current, 1725652655);
				pendingTile.applyOverride(this, overlay, 1201090420);
				beginTransition(pendingTile, overlay.getTransitionTime(13928346), -874383204);
			} else {
				beginTransition(current, 1799452353 * baseLevel, -874383204);
			}
			// Runs after the transition is started so the draw calls below read this frame's
			// blended activeTile.
			advanceMovement((byte) 1);
			drawOverlay(1241569293);
			applyHaze(2035060294);
			drawMarker(-2066844156);
			applyTint((byte) 122);
			drawLightsSafe((byte) -64);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.m(").append(')').toString());
		}
	}

	void drawTileLighting() {
		// Intensity is (0.7 + brightness preference × 0.1 + world offset) × the active brightness;
		// a preference of 3, an offset of 0 and a tile brightness of 1.0 give 1.0.
		renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2087769719)) * activeTile.brightness);
		// The direction sent is four times the truncated shift components, so the starting shift
		// of (-50,-60,-50) becomes (-200,-240,-200), the vector drawSky uses.
		renderer.setSunLight(activeTile.sunColour * 102636365, activeTile.ambientLevel, activeTile.diffuseLevel, (int) shift.x << 2, (int) shift.y << 2, (int) shift.z << 2);
		renderer.setSkybox(activeTile.skybox);
	}

	public void drawHeightFog() {
		int depth = 0;
		int offset = 256;
		depth += offset;
		depth += activeTile.fogDepth * 761539497;
		// Depth is (256 + active fogDepth) shifted left by two, that is times four; a fogDepth
		// reading as 100 gives (256 + 100) × 4 = 1424.
		depth <<= 2;
		// Stays -1 unless the fog preference mode is 1, so only that mode uses the tile's depth.
		int fogDepth = -1;
		if (Config.preferences.fogSetting.getMode((short) 18978) == 1) {
			fogDepth = depth;
		}
		renderer.setFog(-2088903547 * activeTile.fogColour, fogDepth, 0);
	}

	/**
	 * Takes over another grid's blend: the three settings are copied into this grid's own
	 * instances and the timing fields are copied unchanged, so the next step here measures from
	 * the other grid's last clock reading. Grid cells, overlay, caches, light and tint overrides
	 * are not copied. Any RuntimeException is rethrown through ErrorWrapper.
	 */
	public void copyStateFrom(SceneTileGrid other, int check) {
		try {
			activeTile.copyFrom(other.activeTile, 1725652655);
			targetTile.copyFrom(other.targetTile, 1725652655);
			startTile.copyFrom(other.startTile, 1725652655);
			lastTime = 1L * other.lastTime;
			moveCounter = 1 * other.moveCounter;
			moveTimer = 1 * other.moveTimer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.y(").append(')').toString());
		}
	}

	/**
	 * Sends three light textures with their weights, taken from the custom override when
	 * customLights is set and otherwise from the active settings. A slot id of -1 or below gives a
	 * null texture, but its weight is still sent. Nothing is sent when the renderer lacks light
	 * texture support.
	 */
	void drawLights() {
		if (!renderer.supportsLightTextures()) {
			return;
		}

		LightTexture texture1 = null;
		LightTexture texture2 = null;
		LightTexture texture3 = null;
		float weight1;
		float weight2;
		float weight3;
		if (customLights) {
			if (lightIndices[0] > -1) {
				texture1 = getTexture(lightIndices[0], 2017834059);
			}
			if (lightIndices[1] > -1) {
				texture2 = getTexture(lightIndices[1], 2017834059);
			}
			if (lightIndices[2] > -1) {
				texture3 = getTexture(lightIndices[2], 2017834059);
			}
			weight1 = lightWeights[0];
			weight2 = lightWeights[1];
			weight3 = lightWeights[2];
		} else {
			if (activeTile.lightTextureIds[0] > -1) {
				texture1 = getTexture(activeTile.lightTextureIds[0], 2017834059);
			}
			if (activeTile.lightTextureIds[1] > -1) {
				texture2 = getTexture(activeTile.lightTextureIds[1], 2017834059);
			}
			if (activeTile.lightTextureIds[2] > -1) {
				texture3 = getTexture(activeTile.lightTextureIds[2], 2017834059);
			}
			weight1 = activeTile.lightTextureWeights[0];
			weight2 = activeTile.lightTextureWeights[1];
			weight3 = activeTile.lightTextureWeights[2];
		}
		renderer.setLightTextures(texture1, weight1, texture2, weight2, texture3, weight3);
	}

	/**
	 * Returns the cached skybox for id, or loads it through the renderer and caches it. A cache
	 * hit throws IllegalStateException unless check exceeds 1861835811; the constructor passes
	 * 1889920933.
	 */
	Skybox loadSprite(int id, int check) {
		try {
			Skybox sprite = (Skybox) spriteCache.get(id);
			if (null != sprite) {
				if (check <= 1861835811) {
					throw new IllegalStateException();
				}
				return sprite;
			}
			sprite = renderer.loadSkybox(id);
			spriteCache.put(sprite, id);
			return sprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.j(").append(')').toString());
		}
	}

	// packs four 16-bit ids into one cache key
	RenderModel getCachedModel(int x, int y, int z, int w, int h) {
		try {
			// y fills the top 16 bits, then z and w, with x in the lowest 16. Each value is masked
			// first, so ids that differ only above bit 15 share a key: x = 70000 and x = 4464
			// (70000 - 65536) map to the same slot.
			long key = (y & 65535L) << 48 | (z & 65535L) << 32 | (w & 65535L) << 16 | x & 65535L;
			RenderModel model = (RenderModel) modelCache.get(key);
			if (model == null) {
				// VarTable.current goes to the factory but is not part of the key, so later
				// lookups with the same four ids return the model built at the first miss.
				model = Player.modelFactory.create(x, y, z, w, VarTable.current, 2080761951);
				modelCache.put(model, key);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.g(").append(')').toString());
		}
	}

	/**
	 * spriteCache is created before the skybox load that uses it. setDirtyFlag near the end makes
	 * the first transition apply without blending from the default-constructed activeTile.
	 */
	public SceneTileGrid(RenderSurface renderSource, Archive archive, int width, int length) {
		try {
			moveCounter = 0;
			moveTimer = -1608731213;
			lastTime = 0L;
			resetPending = false;
			shift = new ModelBounds(-50.0F, -60.0F, -50.0F);
			spriteCache = new Registry2(8);
			modelCache = new Registry2(8);
			textureCache = new Registry2(8);
			customLights = false;
			lightIndices = new int[3];
			lightIndices[0] = -1;
			lightIndices[1] = -1;
			lightIndices[2] = -1;
			lightWeights = new float[3];
			lightWeights[0] = 0.0F;
			lightWeights[1] = 0.0F;
			lightWeights[2] = 0.0F;
			tinted = false;
			renderer = renderSource;
			regionLoader = archive;
			// Cells start null; resolveTile substitutes emptyTile for them.
			tiles = new EnvironmentSettings[width][length];
			// skySprite is static, so each construction with a valid key reloads it through this
			// instance's renderer and cache.
			if (1500428307 * cacheKey != -1) {
				skySprite = loadSprite(1500428307 * cacheKey, 1889920933);
			}
			// A shared static reset each time a grid is built.
			SkyboxState.pending = null;
			emptyTile = new EnvironmentSettings();
			activeTile = new EnvironmentSettings();
			targetTile = new EnvironmentSettings();
			startTile = new EnvironmentSettings();
			setDirtyFlag(972067276);
			resetLights(1155539525);
			resetTint(-1337954033);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.<init>(").append(')').toString());
		}
	}

	/**
	 * Loads a light texture sprite from the archive and converts it only when the frame is exactly
	 * 256 wide and 16 high. Any other size, a missing frame or a null from the renderer yields
	 * null and nothing is cached, so the same load runs again on the next call.
	 */
	LightTexture getTexture(int id, int check) {
		try {
			LightTexture texture = (LightTexture) textureCache.get(id);
			if (texture != null) {
				return texture;
			}
			Frame2 frame = SpriteLoader2.load(regionLoader, id);
			if (null != frame && frame.getWidth() == 256 && frame.getHeight() == 16) {
				int[] pixels = frame.getPixels(false);
				texture = renderer.createLightTexture(pixels);
				if (texture != null) {
					// Callers pass 2017834059; any other value throws before the texture is
					// cached.
					if (check != 2017834059) {
						throw new IllegalStateException();
					}
					textureCache.put(texture, id);
				}
			}
			return texture;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.x(").append(')').toString());
		}
	}

	/**
	 * Empties all three caches, so later lookups reload from the renderer, the model factory or
	 * the archive.
	 */
	public void clearCaches() {
		spriteCache.clear((byte) 1);
		modelCache.clear((byte) 1);
		textureCache.clear((byte) 1);
	}

	/**
	 * Replaces the sun direction with the cell's own and pushes lighting. For a null cell the
	 * previous direction is kept but lighting is still pushed; a check other than 16711935 on a
	 * present cell returns before either step. x and y must lie inside tiles.
	 */
	public void updateTileFocus(int x, int y, int check) {
		try {
			EnvironmentSettings tile = tiles[x][y];
			if (null != tile) {
				if (check != 16711935) {
					return;
				}
				shift.set(tile.sunDirection);
			}
			drawOverlay(1241569293);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.r(").append(')').toString());
		}
	}

	/**
	 * Same slot selection and renderer call as drawLights.
	 */
	void drawLightsTiles() {
		if (renderer.supportsLightTextures()) {
			LightTexture spriteBuf_1 = null;
			LightTexture spriteBuf_2 = null;
			LightTexture spriteBuf_3 = null;
			float weight1;
			float weight2;
			float weight3;
			if (customLights) {
				if (lightIndices[0] > -1)
					spriteBuf_1 = getTexture(lightIndices[0], 2017834059);
				if (lightIndices[1] > -1)
					spriteBuf_2 = getTexture(lightIndices[1], 2017834059);
				if (lightIndices[2] > -1)
					spriteBuf_3 = getTexture(lightIndices[2], 2017834059);

				weight1 = lightWeights[0];
				weight2 = lightWeights[1];
				weight3 = lightWeights[2];
			} else {
				if (activeTile.lightTextureIds[0] > -1)
					spriteBuf_1 = getTexture(activeTile.lightTextureIds[0], 2017834059);
				if (activeTile.lightTextureIds[1] > -1)
					spriteBuf_2 = getTexture(activeTile.lightTextureIds[1], 2017834059);
				if (activeTile.lightTextureIds[2] > -1)
					spriteBuf_3 = getTexture(activeTile.lightTextureIds[2], 2017834059);
				weight1 = activeTile.lightTextureWeights[0];
				weight2 = activeTile.lightTextureWeights[1];
				weight3 = activeTile.lightTextureWeights[2];
			}
			renderer.setLightTextures(spriteBuf_1, weight1, spriteBuf_2, weight2, spriteBuf_3, weight3);
		}
	}

	/**
	 * Starts a timed blend only when target differs from the current destination, so calling it
	 * every frame with the same target leaves a running timer untouched. A check other than
	 * -874383204 returns before anything changes.
	 */
	void beginTransition(EnvironmentSettings target, int duration, int check) {
		try {
			if (resetPending) {
				resetPending = false;
				duration = 0;
			}
			if (!startTile.matches(target, (byte) 20)) {
				if (check != -874383204) {
					return;
				}
				// The target is copied, not referenced, so later edits to pendingTile or the grid
				// cell do not move the destination.
				startTile.copyFrom(target, 1725652655);
				long now = Clock.monotonicTimeChecked((byte) 1);
				lastTime = -2858918694781322677L * now;
				moveTimer = 1608731213 * duration;
				// moveCounter is derived from moveTimer so both describe the same total at the
				// start of the blend.
				moveCounter = moveTimer * 619795269;
				// With a zero duration the snapshot into targetTile and the sky-animation setup
				// are skipped.
				if (moveCounter * 85070401 != 0) {
					if (check != -874383204) {
						return;
					}
					targetTile.copyFrom(activeTile, 1725652655);
					if (activeTile.skyAnimation != null) {
						// A shared sky animation is replaced by a private copy before blending,
						// and targetTile points at the same copy, so the blend does not alter the
						// instance others hold.
						if (activeTile.skyAnimation.isShared(1267456285)) {
							if (check != -874383204) {
								throw new IllegalStateException();
							}
							activeTile.skyAnimation = activeTile.skyAnimation.copy(-2122378695);
							targetTile.skyAnimation = activeTile.skyAnimation;
						}

						// Blends only toward a different animation object; the destination's
						// animation passed to blendTo may be null.
						if (null != activeTile.skyAnimation && activeTile.skyAnimation != startTile.skyAnimation) {
							activeTile.skyAnimation.blendTo(startTile.skyAnimation, 1695214056);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.p(").append(')').toString());
		}
	}

	/**
	 * Returns the live activeTile, not a copy, so changes to it appear on the next draw call.
	 */
	public EnvironmentSettings getCurrentTile(int check) {
		try {
			return activeTile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.d(").append(')').toString());
		}
	}

	/**
	 * Pushes the active haze colour and range, as applyHaze does.
	 */
	void markDirtyTiles() {
		renderer.setHaze(activeTile.hazeColour, activeTile.hazeStart, activeTile.hazeEnd, (byte) -27);
	}

	/**
	 * Pushes intensity, sun colour, levels, direction and skybox from activeTile, with the
	 * intensity and direction computed as in drawTileLighting.
	 */
	void drawOverlay(int check) {
		try {
			renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2124777855)) * activeTile.brightness);
			renderer.setSunLight(activeTile.sunColour * 102636365, activeTile.ambientLevel, activeTile.diffuseLevel, (int) shift.x << 2, (int) shift.y << 2, (int) shift.z << 2);
			renderer.setSkybox(activeTile.skybox);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.v(").append(')').toString());
		}
	}

	/**
	 * Same fog depth computation and renderer call as drawHeightFog.
	 */
	public void drawMarker(int check) {
		try {
			int depth = 0;
			int offset = 256;
			depth += offset;
			depth += activeTile.fogDepth * 761539497;
			depth <<= 2;
			int fogDepth = -1;
			if (Config.preferences.fogSetting.getMode((short) 25089) == 1) {
				fogDepth = depth;
			}
			renderer.setFog(-2088903547 * activeTile.fogColour, fogDepth, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.l(").append(')').toString());
		}
	}

	/**
	 * Pushes the active haze colour, start and end to the renderer.
	 */
	void applyHaze(int check) {
		try {
			renderer.setHaze(activeTile.hazeColour, activeTile.hazeStart, activeTile.hazeEnd, (byte) -86);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.a(").append(')').toString());
		}
	}

	/**
	 * Same cache-then-load sequence as loadSprite, without the check argument.
	 */
	Skybox loadSpriteDirect(int id) {
		Skybox sprite = (Skybox) spriteCache.get(id);
		if (null != sprite) {
			return sprite;
		}
		sprite = renderer.loadSkybox(id);
		spriteCache.put(sprite, id);
		return sprite;
	}

	/**
	 * Restores neutral values (1, 0, 1, 0, 1) and clears tinted, so applyTint falls back to the
	 * active settings' tint.
	 */
	void resetTint(int check) {
		try {
			tinted = false;
			tintBase = 1.0F;
			tintX = 0.0F;
			tintY = 1.0F;
			tintZ = 0.0F;
			tintW = 1.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.c(").append(')').toString());
		}
	}

	/**
	 * Same slot selection as drawLights; callers pass negative check values. A value of 40 or more
	 * throws in the custom branch, and in the tile branch it returns without setting textures when
	 * slot three holds an id.
	 */
	void drawLightsSafe(byte check) {
		try {
			if (!renderer.supportsLightTextures()) {
				return;
			}

			LightTexture texture1 = null;
			LightTexture texture2 = null;
			LightTexture texture3 = null;
			float weight1;
			float weight2;
			float weight3;
			if (customLights) {
				if (lightIndices[0] > -1) {
					if (check >= 40) {
						throw new IllegalStateException();
					}
					texture1 = getTexture(lightIndices[0], 2017834059);
				}
				if (lightIndices[1] > -1) {
					if (check >= 40) {
						throw new IllegalStateException();
					}
					texture2 = getTexture(lightIndices[1], 2017834059);
				}
				if (lightIndices[2] > -1) {
					if (check >= 40) {
						throw new IllegalStateException();
					}
					texture3 = getTexture(lightIndices[2], 2017834059);
				}
				weight1 = lightWeights[0];
				weight2 = lightWeights[1];
				weight3 = lightWeights[2];
			} else {
				if (activeTile.lightTextureIds[0] > -1) {
					texture1 = getTexture(activeTile.lightTextureIds[0], 2017834059);
				}
				if (activeTile.lightTextureIds[1] > -1) {
					texture2 = getTexture(activeTile.lightTextureIds[1], 2017834059);
				}
				if (activeTile.lightTextureIds[2] > -1) {
					if (check >= 40) {
						return;
					}
					texture3 = getTexture(activeTile.lightTextureIds[2], 2017834059);
				}
				weight1 = activeTile.lightTextureWeights[0];
				weight2 = activeTile.lightTextureWeights[1];
				weight3 = activeTile.lightTextureWeights[2];
			}
			renderer.setLightTextures(texture1, weight1, texture2, weight2, texture3, weight3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.q(").append(')').toString());
		}
	}

	/**
	 * Turns off the custom light override and empties all three slots, so the light methods read
	 * the active settings again.
	 */
	void resetLights(int check) {
		try {
			customLights = false;
			lightIndices[2] = lightIndices[1] = lightIndices[0] = -1;
			lightWeights[2] = lightWeights[1] = lightWeights[0] = 0.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.u(").append(')').toString());
		}
	}

	/**
	 * Applies a fixed environment that ignores the grid. Intensity is the preference-and-offset
	 * term times 1.1523438, the sun direction equals the default shift times four, fog depth is
	 * -1, and the static skySprite is used.
	 */
	public void drawSky(int check) {
		try {
			renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2123910690)) * 1.1523438F);
			renderer.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
			renderer.setFog(13156520, -1, 0);
			renderer.setSkybox(skySprite);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.n(").append(')').toString());
		}
	}

	/**
	 * Does nothing without renderer tint support; otherwise the override values win while tinted
	 * is set, and the active settings' tint is used when it is not.
	 */
	void applyTint(byte check) {
		try {
			if (!renderer.supportsTint()) {
				if (check <= 110) {
					return;
				}
				return;
			}
			if (tinted) {
				renderer.setTint(tintBase, tintX, tintY, tintZ, tintW);
			} else {
				renderer.setTint(activeTile.tintBase, activeTile.tintX, activeTile.tintY, activeTile.tintZ, activeTile.tintW);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.e(").append(')').toString());
		}
	}

	/**
	 * Same sequence as refresh, without the exception wrapper.
	 */
	public void refreshAt(SceneMap map) {
		EnvironmentSettings current = resolveTile(map, -1996862186);
		if (overlay != null) {
			pendingTile.copyFrom(current, 1725652655);
			pendingTile.applyOverride(this, overlay, 1834221373);
			beginTransition(pendingTile, overlay.getTransitionTime(13928346), -874383204);
		} else {
			beginTransition(current, 1799452353 * baseLevel, -874383204);
		}
		advanceMovement((byte) 1);
		drawOverlay(1241569293);
		applyHaze(2023504620);
		drawMarker(-2066844156);
		applyTint((byte) 111);
		drawLightsSafe((byte) -111);
	}

	/**
	 * Stores the override and starts a transition with the caller's duration instead of the
	 * overlay's own time. Removing the overlay transitions straight to the unmodified cell and
	 * then drops pendingTile.
	 */
	public void setOverlay(SceneMap map, EnvironmentOverride override, int duration) {
		overlay = override;
		EnvironmentSettings current = resolveTile(map, -1371232783);
		if (null != overlay) {
			// Allocated on first use and reused by later overlays until the overlay is removed.
			if (pendingTile == null) {
				pendingTile = new EnvironmentSettings();
			}
			pendingTile.copyFrom(current, 1725652655);
			pendingTile.applyOverride(this, overlay, 753356443);
			beginTransition(pendingTile, duration, -874383204);
		} else {
			beginTransition(current, duration, -874383204);
			pendingTile = null;
		}
	}

	/**
	 * Same intensity, sun and skybox calls as drawTileLighting.
	 */
	void drawTileShading() {
		renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2130986805)) * activeTile.brightness);
		renderer.setSunLight(activeTile.sunColour * 102636365, activeTile.ambientLevel, activeTile.diffuseLevel, (int) shift.x << 2, (int) shift.y << 2, (int) shift.z << 2);
		renderer.setSkybox(activeTile.skybox);
	}

	/**
	 * Same reset as resetLights, without the exception wrapper.
	 */
	void clearLightIndices() {
		customLights = false;
		lightIndices[2] = lightIndices[1] = lightIndices[0] = -1;
		lightWeights[2] = lightWeights[1] = lightWeights[0] = 0.0F;
	}

	/**
	 * Same steps as beginTransition, without the check argument.
	 */
	void transitionTo(EnvironmentSettings target, int duration) {
		if (resetPending) {
			resetPending = false;
			duration = 0;
		}
		if (!startTile.matches(target, (byte) 62)) {
			startTile.copyFrom(target, 1725652655);
			long now = Clock.monotonicTimeChecked((byte) 1);
			lastTime = -2858918694781322677L * now;
			moveTimer = 1608731213 * duration;
			moveCounter = moveTimer * 619795269;
			if (moveCounter * 85070401 != 0) {
				targetTile.copyFrom(activeTile, 1725652655);
				if (activeTile.skyAnimation != null) {
					if (activeTile.skyAnimation.isShared(1267456285)) {
						activeTile.skyAnimation = activeTile.skyAnimation.copy(-219099905);
						targetTile.skyAnimation = activeTile.skyAnimation;
					}

					if (null != activeTile.skyAnimation && activeTile.skyAnimation != startTile.skyAnimation) {
						activeTile.skyAnimation.blendTo(startTile.skyAnimation, 1152001283);
					}
				}
			}
		}
	}

	/**
	 * setOverlay with a check argument; a check other than -858401229 returns after overlay is
	 * stored but before any transition starts.
	 */
	public void placeTile(SceneMap map, EnvironmentOverride override, int duration, int check) {
		try {
			overlay = override;
			EnvironmentSettings current = resolveTile(map, -1843164305);
			if (null != overlay) {
				if (check != -858401229) {
					return;
				}
				if (pendingTile == null) {
					pendingTile = new EnvironmentSettings();
				}
				pendingTile.copyFrom(current, 1725652655);
				pendingTile.applyOverride(this, overlay, 2036665906);
				beginTransition(pendingTile, duration, -874383204);
			} else {
				beginTransition(current, duration, -874383204);
				pendingTile = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.b(").append(')').toString());
		}
	}

	/**
	 * Same stepping as advanceMovement, without the check argument.
	 */
	void advanceMovementNoCheck() {
		if ((-1929707899 * moveTimer) >= 0) {
			long now = Clock.monotonicTimeChecked((byte) 1);
			long delta = now - 6986004826356154211L * lastTime;
			moveTimer -= 1608731213L * delta;
			if (moveTimer * -1929707899 > 0) {
				float progress = (float) (85070401 * moveCounter - -1929707899 * moveTimer) / (moveCounter * 85070401);
				activeTile.interpolate(renderer, targetTile, startTile, progress, -16777216);
			} else {
				activeTile.copyFrom(startTile, 1725652655);
				if (activeTile.skyAnimation != null) {
					activeTile.skyAnimation.finishBlend(399591322);
				}
				moveTimer = -1608731213;
			}
			lastTime = -2858918694781322677L * now;
		}
	}

	/**
	 * Makes the next transition apply without blending.
	 */
	public void setDirtyFlag(int check) {
		try {
			resetPending = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.f(").append(')').toString());
		}
	}

	/**
	 * Same keyed lookup and caching as getCachedModel; the factory receives a different trailing
	 * argument.
	 */
	RenderModel getCachedModelA(int x, int y, int z, int w) {
		long key = (y & 65535L) << 48 | (z & 65535L) << 32 | (w & 65535L) << 16 | x & 65535L;
		RenderModel model = (RenderModel) modelCache.get(key);
		if (model == null) {
			model = Player.modelFactory.create(x, y, z, w, VarTable.current, 1331761811);
			modelCache.put(model, key);
		}
		return model;
	}

	/**
	 * Same keyed lookup and caching as getCachedModel; the factory receives a different trailing
	 * argument.
	 */
	RenderModel getCachedModelB(int x, int y, int z, int w) {
		long key = (y & 65535L) << 48 | (z & 65535L) << 32 | (w & 65535L) << 16 | x & 65535L;
		RenderModel model = (RenderModel) modelCache.get(key);
		if (model == null) {
			model = Player.modelFactory.create(x, y, z, w, VarTable.current, 1398085496);
			modelCache.put(model, key);
		}
		return model;
	}

	/**
	 * Same load, size test and caching as getTexture, without the check argument.
	 */
	LightTexture findTexture(int id) {
		LightTexture texture = (LightTexture) textureCache.get(id);
		if (texture != null) {
			return texture;
		}
		Frame2 frame = SpriteLoader2.load(regionLoader, id);
		if (null != frame && frame.getWidth() == 256 && frame.getHeight() == 16) {
			int[] pixels = frame.getPixels(false);
			texture = renderer.createLightTexture(pixels);
			if (texture != null) {
				textureCache.put(texture, id);
			}
		}
		return texture;
	}

	/**
	 * Relies on the array's own bounds; a null cell is allowed and resolves to emptyTile.
	 */
	public void setTile(int x, int y, EnvironmentSettings tile) {
		tiles[x][y] = tile;
	}

	public void setTileAlt(int x, int y, EnvironmentSettings tile) {
		tiles[x][y] = tile;
	}

	/**
	 * Every cell ends up referencing the one emptyTile object, so a change made through any cell
	 * also changes all the others and the fallback.
	 */
	public void resetAllTiles() {
		for (int i = 0; i < tiles.length; i++) {
			for (int i2 = 0; i2 < tiles[i].length; i2++) {
				tiles[i][i2] = emptyTile;
			}
		}
	}

	/**
	 * Overwrites every cell, including ones already set, with the shared emptyTile.
	 */
	public void fillEmptyTiles() {
		for (int i = 0; i < tiles.length; i++) {
			for (int i2 = 0; i2 < tiles[i].length; i2++) {
				tiles[i][i2] = emptyTile;
			}
		}
	}

	/**
	 * Same cell selection as resolveTile, without the check argument.
	 */
	EnvironmentSettings findTileAt(SceneMap map) {
		Object cached = null;
		int tileX = -1;
		int tileZ = -1;
		if (LoadingStates.contains(1169669643 * client.gameState, -729867585) || CutsceneStates.contains(1169669643 * client.gameState, (byte) -27)) {
			tileX = -1216210487 * CameraPosition.focusX >> 12;
			tileZ = -558050131 * CameraTarget.focusZ >> 12;
		} else {
			if (PlayerList.localPlayer != null) {
				tileX = PlayerList.localPlayer.pathX[0] >> 3;
				tileZ = PlayerList.localPlayer.pathZ[0] >> 3;
			}

			if (tileX < 0 || tileX >= map.getWidth(-574340064) >> 3 || tileZ < 0 || tileZ >= map.getLength(-1338731973) >> 3) {
				tileX = map.getWidth(360297105) >> 4;
				tileZ = map.getLength(-1338731973) >> 4;
			}
		}
		EnvironmentSettings tile = tiles[tileX][tileZ];
		if (tile == null) {
			tile = emptyTile;
		}
		return tile;
	}

	/**
	 * Same cell selection as resolveTile, without the check argument.
	 */
	EnvironmentSettings findTileNear(SceneMap map) {
		Object cached = null;
		int tileX = -1;
		int tileZ = -1;
		if (LoadingStates.contains(1169669643 * client.gameState, -729867585) || CutsceneStates.contains(1169669643 * client.gameState, (byte) -56)) {
			tileX = -1216210487 * CameraPosition.focusX >> 12;
			tileZ = -558050131 * CameraTarget.focusZ >> 12;
		} else {
			if (PlayerList.localPlayer != null) {
				tileX = PlayerList.localPlayer.pathX[0] >> 3;
				tileZ = PlayerList.localPlayer.pathZ[0] >> 3;
			}

			if (tileX < 0 || tileX >= map.getWidth(-559465510) >> 3 || tileZ < 0 || tileZ >= map.getLength(-1338731973) >> 3) {
				tileX = map.getWidth(1464365357) >> 4;
				tileZ = map.getLength(-1338731973) >> 4;
			}
		}
		EnvironmentSettings tile = tiles[tileX][tileZ];
		if (tile == null) {
			tile = emptyTile;
		}
		return tile;
	}

	/**
	 * Same steps as beginTransition, without the check argument.
	 */
	void transitionToAlt(EnvironmentSettings target, int duration) {
		if (resetPending) {
			resetPending = false;
			duration = 0;
		}
		if (!startTile.matches(target, (byte) 124)) {
			startTile.copyFrom(target, 1725652655);
			long now = Clock.monotonicTimeChecked((byte) 1);
			lastTime = -2858918694781322677L * now;
			moveTimer = 1608731213 * duration;
			moveCounter = moveTimer * 619795269;
			if (moveCounter * 85070401 != 0) {
				targetTile.copyFrom(activeTile, 1725652655);
				if (activeTile.skyAnimation != null) {
					if (activeTile.skyAnimation.isShared(1267456285)) {
						activeTile.skyAnimation = activeTile.skyAnimation.copy(-127367119);
						targetTile.skyAnimation = activeTile.skyAnimation;
					}

					if (null != activeTile.skyAnimation && activeTile.skyAnimation != startTile.skyAnimation) {
						activeTile.skyAnimation.blendTo(startTile.skyAnimation, 818604399);
					}
				}
			}
		}
	}

	/**
	 * Same keyed lookup and caching as getCachedModel.
	 */
	RenderModel getCachedModelC(int x, int y, int z, int w) {
		long key = (y & 65535L) << 48 | (z & 65535L) << 32 | (w & 65535L) << 16 | x & 65535L;
		RenderModel model = (RenderModel) modelCache.get(key);
		if (model == null) {
			model = Player.modelFactory.create(x, y, z, w, VarTable.current, 1747352253);
			modelCache.put(model, key);
		}
		return model;
	}

	/**
	 * Same slot selection and renderer call as drawLights.
	 */
	void drawLightsLegacy() {
		if (!renderer.supportsLightTextures()) {
			return;
		}

		LightTexture texture1 = null;
		LightTexture texture2 = null;
		LightTexture texture3 = null;
		float weight1;
		float weight2;
		float weight3;
		if (customLights) {
			if (lightIndices[0] > -1) {
				texture1 = getTexture(lightIndices[0], 2017834059);
			}
			if (lightIndices[1] > -1) {
				texture2 = getTexture(lightIndices[1], 2017834059);
			}
			if (lightIndices[2] > -1) {
				texture3 = getTexture(lightIndices[2], 2017834059);
			}
			weight1 = lightWeights[0];
			weight2 = lightWeights[1];
			weight3 = lightWeights[2];
		} else {
			if (activeTile.lightTextureIds[0] > -1) {
				texture1 = getTexture(activeTile.lightTextureIds[0], 2017834059);
			}
			if (activeTile.lightTextureIds[1] > -1) {
				texture2 = getTexture(activeTile.lightTextureIds[1], 2017834059);
			}
			if (activeTile.lightTextureIds[2] > -1) {
				texture3 = getTexture(activeTile.lightTextureIds[2], 2017834059);
			}
			weight1 = activeTile.lightTextureWeights[0];
			weight2 = activeTile.lightTextureWeights[1];
			weight3 = activeTile.lightTextureWeights[2];
		}
		renderer.setLightTextures(texture1, weight1, texture2, weight2, texture3, weight3);
	}

	/**
	 * Same assignment as setTile, with exception wrapping.
	 */
	public void setTileAt(int x, int y, EnvironmentSettings tile, int check) {
		try {
			tiles[x][y] = tile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.w(").append(')').toString());
		}
	}

	/**
	 * Same as setDirtyFlag.
	 */
	public void markDirty() {
		resetPending = true;
	}

	/**
	 * Picks the grid cell for the current view. In loading or cutscene game states the camera
	 * focus shifted right by 12 is used with no range check, so those indices must already fall
	 * inside tiles. Otherwise the local player's first path position is divided by 8; pathX[0] =
	 * 100 gives x 12.
	 */
	EnvironmentSettings resolveTile(SceneMap map, int check) {
		try {
			Object cached = null;
			int tileX = -1;
			int tileZ = -1;
			if (LoadingStates.contains(client.gameState * 1169669643, -729867585) || CutsceneStates.contains(client.gameState * 1169669643, (byte) 20)) {
				tileX = CameraPosition.focusX * -1216210487 >> 12;
				tileZ = CameraTarget.focusZ * -558050131 >> 12;
			} else {
				if (PlayerList.localPlayer != null) {
					// Callers pass values below -964626032; a value at or above it throws at each
					// guarded step.
					if (check >= -964626032) {
						throw new IllegalStateException();
					}
					tileX = PlayerList.localPlayer.pathX[0] >> 3;
					tileZ = PlayerList.localPlayer.pathZ[0] >> 3;
				}

				// Stays false unless all four bounds tests pass, including when there is no local
				// player and the indices are still -1.
				boolean inside = false;
				if (tileX >= 0) {
					if (check >= -964626032) {
						throw new IllegalStateException();
					}
					if (tileX < map.getWidth(-638081052) >> 3) {
						if (check >= -964626032) {
							throw new IllegalStateException();
						}
						if (tileZ >= 0) {
							if (check >= -964626032) {
								throw new IllegalStateException();
							}
							inside = tileZ < map.getLength(-1338731973) >> 3;
						}
					}
				}
				// Out-of-range or unknown positions fall back to the middle cell: for a map 104
				// wide the limit is 104 >> 3 = 13 and the fallback x is 104 >> 4 = 6.
				if (!inside) {
					tileX = map.getWidth(493335251) >> 4;
					tileZ = map.getLength(-1338731973) >> 4;
				}
			}
			// Null cells resolve to emptyTile, so callers do not receive null from this method.
			EnvironmentSettings tile = tiles[tileX][tileZ];
			if (tile == null) {
				if (check >= -964626032) {
					throw new IllegalStateException();
				}
				tile = emptyTile;
			}
			return tile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.h(").append(')').toString());
		}
	}

	/**
	 * Same as setDirtyFlag.
	 */
	public void requestRefresh() {
		resetPending = true;
	}

	/**
	 * Same intensity, sun and skybox calls as drawTileLighting.
	 */
	void drawTileShadow() {
		renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2095662098)) * activeTile.brightness);
		renderer.setSunLight(activeTile.sunColour * 102636365, activeTile.ambientLevel, activeTile.diffuseLevel, (int) shift.x << 2, (int) shift.y << 2, (int) shift.z << 2);
		renderer.setSkybox(activeTile.skybox);
	}

	/**
	 * Same steps as beginTransition, without the check argument.
	 */
	void transitionToSecond(EnvironmentSettings target, int duration) {
		if (resetPending) {
			resetPending = false;
			duration = 0;
		}
		if (!startTile.matches(target, (byte) 14)) {
			startTile.copyFrom(target, 1725652655);
			long now = Clock.monotonicTimeChecked((byte) 1);
			lastTime = -2858918694781322677L * now;
			moveTimer = 1608731213 * duration;
			moveCounter = moveTimer * 619795269;
			if (moveCounter * 85070401 != 0) {
				targetTile.copyFrom(activeTile, 1725652655);
				if (activeTile.skyAnimation != null) {
					if (activeTile.skyAnimation.isShared(1267456285)) {
						activeTile.skyAnimation = activeTile.skyAnimation.copy(-281346690);
						targetTile.skyAnimation = activeTile.skyAnimation;
					}

					if (null != activeTile.skyAnimation && activeTile.skyAnimation != startTile.skyAnimation) {
						activeTile.skyAnimation.blendTo(startTile.skyAnimation, 1282344612);
					}
				}
			}
		}
	}

	/**
	 * Same copy as copyStateFrom, without the exception wrapper.
	 */
	public void copyStateFromNoCheck(SceneTileGrid other) {
		activeTile.copyFrom(other.activeTile, 1725652655);
		targetTile.copyFrom(other.targetTile, 1725652655);
		startTile.copyFrom(other.startTile, 1725652655);
		lastTime = 1L * other.lastTime;
		moveCounter = 1 * other.moveCounter;
		moveTimer = 1 * other.moveTimer;
	}

	/**
	 * Same fog computation as drawHeightFog.
	 */
	public void drawSelection() {
		int depth = 0;
		int offset = 256;
		depth += offset;
		depth += activeTile.fogDepth * 761539497;
		depth <<= 2;
		int fogDepth = -1;
		if (Config.preferences.fogSetting.getMode((short) 14356) == 1) {
			fogDepth = depth;
		}
		renderer.setFog(-2088903547 * activeTile.fogColour, fogDepth, 0);
	}

	/**
	 * Same fog computation as drawHeightFog.
	 */
	public void drawHover() {
		int depth = 0;
		int offset = 256;
		depth += offset;
		depth += activeTile.fogDepth * 761539497;
		depth <<= 2;
		int fogDepth = -1;
		if (Config.preferences.fogSetting.getMode((short) 26540) == 1) {
			fogDepth = depth;
		}
		renderer.setFog(-2088903547 * activeTile.fogColour, fogDepth, 0);
	}

	/**
	 * Same fog computation as drawHeightFog.
	 */
	public void drawTarget() {
		int depth = 0;
		int offset = 256;
		depth += offset;
		depth += activeTile.fogDepth * 761539497;
		depth <<= 2;
		int fogDepth = -1;
		if (Config.preferences.fogSetting.getMode((short) 16857) == 1) {
			fogDepth = depth;
		}
		renderer.setFog(-2088903547 * activeTile.fogColour, fogDepth, 0);
	}

	/**
	 * Same sequence as refresh, without the exception wrapper.
	 */
	public void refreshTile(SceneMap map) {
		EnvironmentSettings current = resolveTile(map, -1326009400);
		if (overlay != null) {
			pendingTile.copyFrom(current, 1725652655);
			pendingTile.applyOverride(this, overlay, 541562691);
			beginTransition(pendingTile, overlay.getTransitionTime(13928346), -874383204);
		} else {
			beginTransition(current, 1799452353 * baseLevel, -874383204);
		}
		advanceMovement((byte) 1);
		drawOverlay(1241569293);
		applyHaze(1899705862);
		drawMarker(-2066844156);
		applyTint((byte) 117);
		drawLightsSafe((byte) -95);
	}

	/**
	 * Pushes the active haze settings, as applyHaze does.
	 */
	void clearLightIndicesB() {
		renderer.setHaze(activeTile.hazeColour, activeTile.hazeStart, activeTile.hazeEnd, (byte) -90);
	}

	/**
	 * Same as clearCaches, with exception wrapping.
	 */
	public void flushCaches(int check) {
		try {
			spriteCache.clear((byte) 1);
			modelCache.clear((byte) 1);
			textureCache.clear((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.z(").append(')').toString());
		}
	}

	/**
	 * Same selection as applyTint, without the check argument.
	 */
	void applyTintIfEnabled() {
		if (!renderer.supportsTint()) {
			return;
		}
		if (tinted) {
			renderer.setTint(tintBase, tintX, tintY, tintZ, tintW);
		} else {
			renderer.setTint(activeTile.tintBase, activeTile.tintX, activeTile.tintY, activeTile.tintZ, activeTile.tintW);
		}
	}

	/**
	 * Same reset as resetTint.
	 */
	void resetTintA() {
		tinted = false;
		tintBase = 1.0F;
		tintX = 0.0F;
		tintY = 1.0F;
		tintZ = 0.0F;
		tintW = 1.0F;
	}

	/**
	 * Same reset as resetTint.
	 */
	void resetTintB() {
		tinted = false;
		tintBase = 1.0F;
		tintX = 0.0F;
		tintY = 1.0F;
		tintZ = 0.0F;
		tintW = 1.0F;
	}

	/**
	 * Fills every cell with emptyTile when check exceeds 1557973971; otherwise an
	 * IllegalStateException is thrown before the first cell is written, unless tiles has no rows.
	 */
	public void clearTilesChecked(int check) {
		try {
			for (int i = 0; i < tiles.length; i++) {
				if (check <= 1557973971) {
					throw new IllegalStateException();
				}
				for (int i2 = 0; i2 < tiles[i].length; i2++) {
					if (check <= 1557973971) {
						return;
					}
					tiles[i][i2] = emptyTile;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.o(").append(')').toString());
		}
	}

	/**
	 * Same as clearCaches.
	 */
	public void resetCaches() {
		spriteCache.clear((byte) 1);
		modelCache.clear((byte) 1);
		textureCache.clear((byte) 1);
	}

	/**
	 * Same steps as beginTransition, without the check argument.
	 */
	void transitionToThird(EnvironmentSettings target, int duration) {
		if (resetPending) {
			resetPending = false;
			duration = 0;
		}
		if (!startTile.matches(target, (byte) 68)) {
			startTile.copyFrom(target, 1725652655);
			long now = Clock.monotonicTimeChecked((byte) 1);
			lastTime = -2858918694781322677L * now;
			moveTimer = 1608731213 * duration;
			moveCounter = moveTimer * 619795269;
			if (moveCounter * 85070401 != 0) {
				targetTile.copyFrom(activeTile, 1725652655);
				if (activeTile.skyAnimation != null) {
					if (activeTile.skyAnimation.isShared(1267456285)) {
						activeTile.skyAnimation = activeTile.skyAnimation.copy(-1806089023);
						targetTile.skyAnimation = activeTile.skyAnimation;
					}

					if (null != activeTile.skyAnimation && activeTile.skyAnimation != startTile.skyAnimation) {
						activeTile.skyAnimation.blendTo(startTile.skyAnimation, 922044685);
					}
				}
			}
		}
	}

	/**
	 * Returns the live activeTile, as getCurrentTile does.
	 */
	public EnvironmentSettings getActiveTile() {
		return activeTile;
	}

	/**
	 * Same reset as resetLights.
	 */
	void resetLightsB() {
		customLights = false;
		lightIndices[2] = lightIndices[1] = lightIndices[0] = -1;
		lightWeights[2] = lightWeights[1] = lightWeights[0] = 0.0F;
	}

	/**
	 * Same reset as resetLights.
	 */
	void clearLightIndicesA() {
		customLights = false;
		lightIndices[2] = lightIndices[1] = lightIndices[0] = -1;
		lightWeights[2] = lightWeights[1] = lightWeights[0] = 0.0F;
	}

	/**
	 * Same fixed environment as drawSky.
	 */
	public void drawSkyA() {
		renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2106468928)) * 1.1523438F);
		renderer.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		renderer.setFog(13156520, -1, 0);
		renderer.setSkybox(skySprite);
	}

	/**
	 * Same fixed environment as drawSky.
	 */
	public void drawSkyB() {
		renderer.setLightIntensity((0.7F + Config.preferences.brightness.getValue(-789743724) * 0.1F + client.world.getOffset(2126883923)) * 1.1523438F);
		renderer.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		renderer.setFog(13156520, -1, 0);
		renderer.setSkybox(skySprite);
	}

	/**
	 * Script handler that takes the top string from the object stack and trims its final character
	 * when ScriptArgParser.parse returns non-null for it. It then installs a listener built from
	 * the result on the widget state and marks the listener as set.
	 */
	static final void runStringCommand(ScriptState widget, ScriptOptions options, ScriptContext context, int check) {
		try {
			// The compound assignment lowers the stack size before it is used as the index, so the
			// top entry is the one read.
			String cmd = (String) context.objectStack[(context.objectStackSize -= 1287635885) * 801282085];
			if (ScriptArgParser.parse(cmd, context, -257851831) != null) {
				// Keeps the first length - 1 characters, so five characters become four.
				cmd = cmd.substring(0, cmd.length() - 1);
			}
			widget.listener = SpawnNode.createListener(cmd, context, (byte) -97);
			widget.listenerSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.nu(").append(')').toString());
		}
	}

	/**
	 * Reads three ints from the int stack at and above the lowered size: the expected array type,
	 * the definition id and the tab id. It then pushes the length of that definition's values for
	 * the tab, or 0 when there are none.
	 */
	static final void runArrayLengthOp(ScriptContext context, int check) {
		try {
			context.intStackSize -= 1497406113;
			int arrayType = context.intStack[context.intStackSize * 1861835811];
			int slotId = context.intStack[1861835811 * context.intStackSize + 1];
			int tabId = context.intStack[1861835811 * context.intStackSize + 2];
			// An id of -1 is rejected with a plain RuntimeException, which the catch block wraps
			// like any other failure.
			if (slotId == -1) {
				throw new RuntimeException();
			}
			ArrayDefinition comp = DefinitionLoaders.arrayDefinitions.get(slotId, -568095274);
			// A definition whose type differs from the requested one is rejected the same way.
			if (comp.type != arrayType) {
				if (check >= -1997481162) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			int[] data = comp.getValues(tabId, (byte) 61);
			int result = 0;
			if (data != null) {
				if (check >= -1997481162) {
					return;
				}

				result = data.length;
			}

			// Writes the result into the top slot after raising the stack size.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.wu(").append(')').toString());
		}
	}

	/**
	 * Returns the name to show for a component. That is null when its settings hash reads 0, the
	 * target name when it is non-blank, the literal "Hidden-use" when client.showHiddenUse is set,
	 * and null otherwise. A check of 0 throws IllegalStateException on the first two paths.
	 */
	static String getDisplayName(ScriptState state, byte check) {
		try {
			int rights = client.getComponentSettings(state).getHashAlt(523146735);
			if (rights == 0) {
				if (check == 0) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			}
			if (state.targetName != null) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				// A name made only of whitespace falls through to the hidden-use test instead of
				// being returned.
				if (state.targetName.trim().length() != 0) {
					return state.targetName;
				}
			}
			if (client.showHiddenUse) {
				return "Hidden-use";
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ti.mm(").append(')').toString());
		}
	}
}
