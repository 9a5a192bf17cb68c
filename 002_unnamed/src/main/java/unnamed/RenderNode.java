/*
 * Keeps a node that owns a list of render parts and draws them over a background. The background
 * is a tiled generated sprite, a flat colour fill or a rotated mesh. A refresh with a new stamp
 * does several things: it clamps the tile size, keeps only the parts that report themselves
 * visible, sorts them by key and prepares them until every part succeeds. It also loads or drops
 * the mesh depending on whether the surface is attached, and it refreshes a linked partner node
 * once. While a link is active, animTime becomes the blend weight, and the node and its partner
 * are drawn as a cross-fade whose two alphas add up to 255. Static helpers at the end set the
 * shared archive, config and sprite source, run two script operations, decode a compressed image,
 * and turn connection failures into a state change or an error report.
 */
package unnamed;

import java.io.IOException;

public class RenderNode {

	/**
	 * Set when the visible set is rebuilt or when any part's prepare call returns false; the next
	 * refresh prepares every visible part again while it is set.
	 */
	boolean dirty;

	/**
	 * A value of -1, read through its multiplier, means there is no definition: the draw methods
	 * then use a flat colour fill instead of a sprite.
	 */
	final int modelId;

	/**
	 * Side length used to generate the sprite, clamped to 1..512 on refresh; any change also
	 * discards spriteCache so it is regenerated at the new size.
	 */
	int tileSize;

	/**
	 * The child at the constructor's anchorIndex, handed to every part's prepare call; null when
	 * there are no children or the index is negative.
	 */
	RenderPart anchor;

	static final int MAX_SIZE = 512;

	/**
	 * Start value of the interpolation; the link methods set it when a link begins.
	 */
	int baseTime;

	/**
	 * Number of leading slots in subNodes that hold the visible, sorted parts; the draw and
	 * prepare loops read only these slots.
	 */
	int childCount;

	/**
	 * Stamp of the last rebuild; a refresh with a different stamp rebuilds the tile size and the
	 * visible list.
	 */
	int lastStamp;

	/**
	 * The three offsets go to each part's isVisible check and its drawPart call, and are never
	 * changed after construction.
	 */
	final int offsetX;

	final int offsetY;

	final int offsetZ;

	/**
	 * Sprite built from the generated colour array; null makes the next background draw try to
	 * generate it again.
	 */
	SharedContext spriteCache;

	/**
	 * Last entry of the generated colour array; in ON mode a band below the sprite row is filled
	 * with it when its top byte is non-zero.
	 */
	int edgeColor;

	/**
	 * First entry of the generated colour array; in ON mode a band above the sprite row is filled
	 * with it when its top byte is non-zero.
	 */
	int topColor;

	/**
	 * The full list of parts; subNodes has the same length and holds only the visible ones, in
	 * sorted order.
	 */
	RenderPart[] children;

	/**
	 * Shade last applied to the mesh frame, so that applyFrame runs only when the shade changes.
	 */
	int orientation;

	/**
	 * Linked partner for the cross-fade; a refresh also unlinks and refreshes this node.
	 */
	RenderNode parent;

	/**
	 * A negative value, read through its multiplier, means no mesh is ever loaded for this node.
	 */
	int sequenceId;

	/**
	 * Created only while the surface is attached and the refresh flag is non-zero; it is reset to
	 * null otherwise, and the draw methods fall back to the sprite path.
	 */
	Model2 mesh;

	/**
	 * A separate copy of the model's bytes, passed to applyFrame whenever the shade changes.
	 */
	byte[] meshData;

	/**
	 * True while a link is in effect; only then does animTime feed the shade used by the pair
	 * draws.
	 */
	boolean active;

	RenderPart[] subNodes;

	/**
	 * Interpolated value that the pair draws read as the shade; every link or unlink resets it to
	 * 0.
	 */
	int animTime;

	/**
	 * Static and shared by all nodes; setContext must assign it before any sprite background is
	 * drawn.
	 */
	static SpriteSource spriteLoader;

	/**
	 * ON draws a single row of sprites plus colour bands; any other value tiles the sprite across
	 * both axes.
	 */
	StateKind2 renderMode;

	public static IndexedArchive sharedContext;

	/**
	 * The drawing and loading code reads these three statics (MiscUtil.cache, spriteLoader,
	 * DisplayManager.sharedLayout), so this must run before any node is drawn or refreshed.
	 */
	public static void setContext(IndexedArchive archive, RenderConfig config, SpriteSource sprites) {
		DisplayManager.sharedLayout = archive;
		MiscUtil.cache = config;
		RenderNode.spriteLoader = sprites;
	}

	/**
	 * Linear interpolation from baseTime toward end, with weight 0..255: animTime = base +
	 * weight*(end-base)/255. For example, base 10, end 200 and weight 128 give 128*190/255 = 95 by
	 * integer division, so animTime is 105.
	 */
	public void interpolateTime(int weight, int end, int token) {
		try {
			// Throws when the node is not linked and the token is at least -531204049; any
			// RuntimeException is rethrown wrapped with a method tag.
			if (!active && token >= -531204049) {
				throw new IllegalStateException();
			}
			this.animTime = ((weight * (end - baseTime * -1063230195) / 255 + -1063230195 * baseTime) * 437817299);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.d(" + ')');
		}
	}

	/**
	 * Starts a link. An already active node restarts from its own current animTime, so the fade
	 * continues from where it was. Otherwise baseTime comes from the partner's animTime if the
	 * partner is active, and is 0 if it is not. In every accepted case the node then becomes
	 * active, takes the partner as parent and restarts animTime at 0.
	 */
	public void attachParent(RenderNode node, int token) {
		try {
			if (active) {
				// When the node is already active, a token of 776373559 or less returns at once
				// and leaves all link state unchanged.
				if (token <= 776373559) {
					return;
				}
				this.baseTime = -1959849721 * this.animTime;
			} else if (null != node) {
				// When the node is inactive and has a partner, a token of 776373559 or less throws
				// instead.
				if (token <= 776373559) {
					throw new IllegalStateException();
				}
				if (node.active) {
					this.baseTime = -1527000261 - -1959849721 * node.animTime;
				} else {
					this.baseTime = 0;
				}
			} else {
				this.baseTime = 0;
			}

			this.active = true;
			this.parent = node;
			this.animTime = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.y(" + ')');
		}
	}

	/**
	 * Unlinks the node; after this the pair draws use shade 0, which draws the node fully opaque.
	 */
	public void reset() {
		this.active = false;
		this.parent = null;
		this.animTime = 0;
	}

	/**
	 * The token is not used; this just reports whether a link is active.
	 */
	public boolean isLinked(int token) {
		try {
			return this.active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.j(" + ')');
		}
	}

	public RenderNode getParent(int token) {
		try {
			return this.parent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.g(" + ')');
		}
	}

	/**
	 * Rebuilds the node's state for a frame stamp and returns true if any part was prepared in
	 * this call, including parts of the linked partner. The token must equal 1008693629 on every
	 * path that checks it, or the call throws IllegalStateException.
	 */
	public boolean refreshNode(RenderSurface surface, int stamp, int flag, int token) {
		try {
			// The rebuild runs only once per stamp; calling again with the same stamp skips
			// straight to retrying parts that are not yet prepared.
			if (stamp != 2130236341 * this.lastStamp) {
				if (token != 1008693629) {
					throw new IllegalStateException();
				}

				this.lastStamp = stamp * 360432285;
				// The size is clamped: a stamp that maps to 600 gives 512, and one that maps to 0
				// or a negative value gives 1, so tileSize is never zero after a refresh.
				int size = FlagHolder.getSize(stamp, 667507919);
				if (size > 512) {
					if (token != 1008693629) {
						throw new IllegalStateException();
					}

					size = 512;
				}

				if (size <= 0) {
					size = 1;
				}

				// Dropping the cached sprite on a size change forces the next draw to regenerate
				// it at the new tile size.
				if (-1270515601 * this.tileSize != size) {
					this.tileSize = size * -1907057;
					this.spriteCache = null;
				}

				int index;
				if (null != this.children) {
					// Rebuilds the visible subset from scratch; keys[i] holds the sort key of the
					// part stored at subNodes[i].
					this.childCount = 0;
					int[] keys = new int[this.children.length];

					for (index = 0; index < this.children.length; ++index) {
						if (token != 1008693629) {
							throw new IllegalStateException();
						}

						RenderPart child = this.children[index];
						if (child.isVisible(this.offsetX * -509299495, this.offsetY * 1476579013, this.offsetZ * -1759586731, 2130236341 * this.lastStamp)) {
							keys[744469837 * this.childCount] = child.sortKey;
							// Advances childCount and stores the part next to the key just
							// written, so the two arrays stay index-aligned.
							this.subNodes[(this.childCount -= 2094101627) * 744469837 - 1] = child;
						}
					}

					// Sorts the first childCount entries of both arrays together by key; with no
					// visible parts the range is 0..-1.
					DrawCommand.sortByKey(keys, this.subNodes, 0, 744469837 * this.childCount - 1, -913725857);
				}

				// Forces the prepare loop below, so every part in the new visible set is prepared
				// at least once.
				this.dirty = true;
			}

			boolean result = false;
			if (this.dirty) {
				this.dirty = false;

				// Walks the visible parts from last to first. Any part whose prepare returns false
				// leaves dirty set, so the next call tries again even with an unchanged stamp.
				for (int index = 744469837 * this.childCount - 1; index >= 0; --index) {
					if (token != 1008693629) {
						throw new IllegalStateException();
					}

					boolean drawn = this.subNodes[index].prepare(surface, this.anchor);
					this.dirty |= !drawn;
					result |= drawn;
				}
			}

			// A zero flag or a detached surface drops the mesh. An attached surface with no mesh
			// and a non-negative sequenceId tries to load one.
			if (0 != flag) {
				if (surface.isAttached()) {
					if (this.mesh == null) {
						if (token != 1008693629) {
							throw new IllegalStateException();
						}

						if (1701200211 * this.sequenceId >= 0) {
							if (token != 1008693629) {
								throw new IllegalStateException();
							}

							this.loadSpriteC(surface, -1524684892);
						}
					}
				} else {
					if (token != 1008693629) {
						throw new IllegalStateException();
					}

					this.mesh = null;
				}
			} else {
				this.mesh = null;
			}

			// The partner is unlinked before it is refreshed, so its own parent is null and the
			// recursion stops after one extra node. The identity check keeps a node linked to
			// itself from recursing.
			if (this.parent != null && this != this.parent) {
				if (token != 1008693629) {
					throw new IllegalStateException();
				}

				this.parent.clearLinkWithStamp(287947297);
				result |= this.parent.refreshNode(surface, stamp, flag, 1008693629);
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.x(" + ')');
		}
	}

	/**
	 * Draws this node alone at the given alpha. The background is one of three: a tiled sprite (no
	 * mesh, a definition and a non-zero tile size), a flat fill, or the mesh. The visible parts
	 * are drawn over the background. onInit and onStart bracket all drawing on the surface.
	 */
	void drawTile(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix, int shade) {
		// shade 0 gives alpha 255 (opaque) and shade 255 gives alpha 0.
		int alpha = 255 - shade;
		surface.onInit();
		if (null == this.mesh) {
			surface.setRenderState(2, 0);
			// Combines the two angles and wraps them into 0..16383, the same 14-bit range drawMesh
			// uses.
			yaw = baseAngle + yaw & 16383;

			label198:
			{
				if (-1 != 1646543903 * this.modelId && 0 != -1270515601 * this.tileSize) {
					StringDecoder def = MiscUtil.cache.getDefinitionChecked(this.modelId * 1646543903, 1510405081);
					// The sprite is generated at most once per tile size, and only when
					// applyEffect reports success; otherwise spriteCache stays null and this frame
					// draws at most the fill.
					if (null == this.spriteCache && spriteLoader.applyEffect(def.hashSeed * -2023563711, PriorityKind.TWO == def.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 527028997)) {
						int[] keys = PriorityKind.TWO == def.priority ? spriteLoader.generateIntMix(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 51257540) : spriteLoader.generateIntSamples(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 1002339091);
						this.topColor = keys[0] * -1644096951;
						this.edgeColor = -1670199071 * keys[keys.length - 1];
						this.spriteCache = surface.getSurfaceFromInts(keys, 0, def.stepCount * 1072648073, def.stepCount * 1072648073, 1072648073 * def.stepCount, (byte) 1);
					}

					// Mode 1 is used when the draw is translucent or the definition has priority
					// TWO; only in mode 1 is the background colour filled first, and only if fill
					// is set.
					int mode = alpha == 255 ? (def.priority == PriorityKind.TWO ? 1 : 0) : 1;
					if (1 == mode && fill) {
						surface.fillRect(left, top, width, height, color, 0);
					}

					if (this.spriteCache == null) {
						break label198;
					}

					// Vertical shift from pitch, scaled to the tile height: pitch 1024 with height
					// 200 gives 1024*200/-4096 = -50.
					int yShift = pitch * height / -4096;

					int startX;
					// Horizontal start: the tile is centred, then shifted by the yaw fraction of a
					// tile, and the two loops wrap it into 0..height. With width 800, height 200
					// and yaw 2048 the start is 300+100 = 400, which wraps to 200.
					for (startX = (width - height) / 2 + height * yaw / 4096; startX > height; startX -= height) {
					}

					for (; startX < 0; startX += height) {
					}

					int px;
					int py;
					if (this.renderMode == StateKind2.ON) {
						// Drawing starts one tile to the left of startX so that no gap appears at
						// the left edge.
						for (px = startX - height; px < width; px += height) {
							this.spriteCache.drawCell(px + left, yShift + top, height, height, 0, alpha << 24 | 16777215, mode);
						}

						// Fills from the top of the surface down to just past the sprite row with
						// the first generated colour, but only if that colour's alpha byte is
						// non-zero.
						if ((30113785 * this.topColor & -16777216) != 0) {
							surface.blit(0, 0, width, top + yShift + 1, this.topColor * 30113785, -513984688);
						}

						if (0 != (347110177 * this.edgeColor & -16777216)) {
							surface.blit(0, top + yShift + height, width, height - (height + (yShift + top)), 347110177 * this.edgeColor, -669644252);
						}

						break label198;
					}

					// In the tiled mode the vertical offset is also wrapped into 0..height, and a
					// full grid is drawn starting one tile above and one tile left.
					for (; yShift > height; yShift -= height) {
					}

					for (; yShift < 0; yShift += height) {
					}

					for (px = startX - height; px < width; px += height) {
						for (py = yShift - height; py < height; py += height) {
							this.spriteCache.drawCell(px + left, top + py, height, height, 0, alpha << 24 | 16777215, mode);
						}
					}
				} else {
					surface.fillRect(left, top, width, height, alpha << 24 | color, 1);
				}
			}
		} else if (useMatrix) {
			// For the matrix variant, the fourth entry of each group of four in matrixA is copied
			// into the third before the mesh is drawn; the surface is given matrixB again
			// afterwards.
			Matrix4 matrixA = surface.getMatrixC();
			Matrix4 matrixB = surface.getMatrixC();
			matrixA.elements[2] = matrixA.elements[3];
			matrixA.elements[6] = matrixA.elements[7];
			matrixA.elements[10] = matrixA.elements[11];
			matrixA.elements[14] = matrixA.elements[15];
			surface.setMatrix(matrixA);
			this.drawMesh(surface, pitch, yaw, roll, shade, 1302133468);
			surface.setMatrix(matrixB);
		} else {
			if (fill) {
				// A filled mesh draw sets render state 3 with the background colour before drawing
				// the mesh.
				surface.setRenderState(3, color);
			}

			this.drawMesh(surface, pitch, yaw, roll, shade, -1522407284);
		}

		// Parts are drawn after the background, from the last sorted slot to the first, at the
		// same alpha as the node.
		for (int slot = 744469837 * this.childCount - 1; slot >= 0; --slot) {
			this.subNodes[slot].drawPart(surface, left, top, width, height, pitch, yaw, this.offsetX * -509299495, 1476579013 * this.offsetY, this.offsetZ * -1759586731, alpha);
		}

		// Puts render state 2 back so that later drawing on the surface does not inherit this
		// node's state.
		surface.setRenderState(2, 0);
		surface.onStart();
	}

	/**
	 * Cross-fades this node with its linked partner, using animTime as the shade. Whatever the
	 * order, this node is drawn at alpha 255-s and the partner at alpha s. For example, s = 100
	 * gives this node 155 and the partner 100. The second draw passes fill false so it does not
	 * paint over the first.
	 */
	public void drawPairA(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix) {
		int shade = 0;
		if (this.active) {
			shade = this.animTime * -2021941157;
		}

		RenderNode first;
		RenderNode second;
		if (null != this.parent) {
			first = this;
			second = this.parent;
			// draw the pair in identity-hash order, swapping the blend weight with it
			if (first.hashCode() > second.hashCode()) {
				first = this.parent;
				second = this;
				shade = 255 - shade;
			}

			first.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) 8);
			second.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, false, useMatrix, 255 - shade, (byte) -98);
		} else {
			// A node with no definition and no partner first gets an opaque fill, so the
			// translucent fill in drawTileInner has something behind it.
			if (1646543903 * this.modelId == -1) {
				surface.fillRect(left, top, width, height, 0xff000000 | color, 0);
			}

			this.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -98);
		}
	}

	/**
	 * Same cross-fade as drawPairA, except that when the hash order would swap the pair, any level
	 * other than 6 returns without drawing anything.
	 */
	public void drawWithLevel(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix, byte level) {
		try {
			int shade = 0;
			if (this.active) {
				shade = this.animTime * -2021941157;
			}

			RenderNode first;
			RenderNode second;
			if (null != this.parent) {
				first = this;
				second = this.parent;
				if (first.hashCode() > second.hashCode()) {
					if (level != 6) {
						return;
					}

					first = this.parent;
					second = this;
					shade = 255 - shade;
				}

				first.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -53);
				second.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, false, useMatrix, 255 - shade, (byte) -73);
			} else {
				if (1646543903 * this.modelId == -1) {
					surface.fillRect(left, top, width, height, 0xff000000 | color, 0);
				}

				this.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -3);
			}

		} catch (RuntimeException e) {
			// Any RuntimeException from the pair draw is rethrown wrapped with this method's tag.
			throw ErrorWrapper.wrapError(e, "ou.r(" + ')');
		}
	}

	// Draws the tiled background sprite (or the mesh when one is loaded), then the visible parts.
	void drawTileInner(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix, int shade, byte level) {
		// Every caller in this class passes a level below 12; a level of 12 or more throws or
		// returns early at several steps, part-way through drawing.
		try {
			int alpha = 255 - shade;
			surface.onInit();
			if (null == this.mesh) {
				if (level >= 12) {
					throw new IllegalStateException();
				}

				surface.setRenderState(2, 0);
				yaw = baseAngle + yaw & 16383;

				label208:
				{
					// Unlike drawTile, the missing-definition case and the zero-tile-size case
					// reach the same translucent fill through separate branches.
					if (-1 != 1646543903 * this.modelId) {
						if (level >= 12) {
							return;
						}

						label202:
						{
							if (0 != -1270515601 * this.tileSize) {
								if (level >= 12) {
									throw new IllegalStateException();
								}

								StringDecoder def = MiscUtil.cache.getDefinitionChecked(this.modelId * 1646543903, 1510405081);
								// The sprite is generated lazily, as in drawTile; a null cache
								// after this step leaves only the optional fill for this frame.
								if (null == this.spriteCache && spriteLoader.applyEffect(def.hashSeed * -2023563711, PriorityKind.TWO == def.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 827665557)) {
									if (level >= 12) {
										throw new IllegalStateException();
									}

									int[] keys = PriorityKind.TWO == def.priority ? spriteLoader.generateIntMix(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, -1117774395) : spriteLoader.generateIntSamples(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, -1045994266);
									this.topColor = keys[0] * -1644096951;
									this.edgeColor = -1670199071 * keys[keys.length - 1];
									this.spriteCache = surface.getSurfaceFromInts(keys, 0, def.stepCount * 1072648073, def.stepCount * 1072648073, 1072648073 * def.stepCount, (byte) 1);
								}

								int mode;
								if (alpha == 255) {
									if (def.priority == PriorityKind.TWO) {
										if (level >= 12) {
											throw new IllegalStateException();
										}

										mode = 1;
									} else {
										mode = 0;
									}
								} else {
									mode = 1;
								}

								if (1 == mode && fill) {
									surface.fillRect(left, top, width, height, color, 0);
								}

								if (this.spriteCache == null) {
									break label202;
								}

								// Same placement arithmetic as drawTile: the vertical shift comes
								// from pitch, and startX is wrapped into 0..height from the centre
								// offset plus the yaw fraction.
								int yShift = pitch * height / -4096;

								int startX;
								for (startX = (width - height) / 2 + height * yaw / 4096; startX > height; startX -= height) {
									if (level >= 12) {
										throw new IllegalStateException();
									}
								}

								for (; startX < 0; startX += height) {
								}

								int px;
								int py;
								if (this.renderMode == StateKind2.ON) {
									for (px = startX - height; px < width; px += height) {
										if (level >= 12) {
											throw new IllegalStateException();
										}

										this.spriteCache.drawCell(px + left, yShift + top, height, height, 0, alpha << 24 | 16777215, mode);
									}

									if ((30113785 * this.topColor & -16777216) != 0) {
										surface.blit(0, 0, width, top + yShift + 1, this.topColor * 30113785, -1874757002);
									}

									if (0 != (347110177 * this.edgeColor & -16777216)) {
										if (level >= 12) {
											return;
										}

										surface.blit(0, top + yShift + height, width, height - (height + (yShift + top)), 347110177 * this.edgeColor, -514875362);
										break label202;
									}
								} else {
									for (; yShift > height; yShift -= height) {
									}

									for (; yShift < 0; yShift += height) {
									}

									for (px = startX - height; px < width; px += height) {
										for (py = yShift - height; py < height; py += height) {
											if (level >= 12) {
												return;
											}

											this.spriteCache.drawCell(px + left, top + py, height, height, 0, alpha << 24 | 16777215, mode);
										}
									}
									break label202;
								}
							} else {
								surface.fillRect(left, top, width, height, alpha << 24 | color, 1);
							}
						}
					} else {
						surface.fillRect(left, top, width, height, alpha << 24 | color, 1);
					}
					break label208;
				}
			} else if (useMatrix) {
				if (level >= 12) {
					throw new IllegalStateException();
				}

				// The matrix variant adjusts matrixA in the same way as drawTile and hands matrixB
				// back to the surface after the mesh is drawn.
				Matrix4 matrixA = surface.getMatrixC();
				Matrix4 matrixB = surface.getMatrixC();
				matrixA.elements[2] = matrixA.elements[3];
				matrixA.elements[6] = matrixA.elements[7];
				matrixA.elements[10] = matrixA.elements[11];
				matrixA.elements[14] = matrixA.elements[15];
				surface.setMatrix(matrixA);
				this.drawMesh(surface, pitch, yaw, roll, shade, -1368525311);
				surface.setMatrix(matrixB);
			} else {
				if (fill) {
					if (level >= 12) {
						return;
					}

					surface.setRenderState(3, color);
				}

				this.drawMesh(surface, pitch, yaw, roll, shade, 698116255);
			}

			// Parts are drawn last, in reverse sorted order, at the node's alpha, and only if the
			// level check lets the loop continue.
			for (int slot = 744469837 * this.childCount - 1; slot >= 0; --slot) {
				if (level >= 12) {
					return;
				}

				this.subNodes[slot].drawPart(surface, left, top, width, height, pitch, yaw, this.offsetX * -509299495, 1476579013 * this.offsetY, this.offsetZ * -1759586731, alpha);
			}

			surface.setRenderState(2, 0);
			surface.onStart();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.h(" + ')');
		}
	}

	/**
	 * Builds a rotation from the negated yaw, pitch and roll, each wrapped to 14 bits and applied
	 * about Y, X and Z in that order. It sets this as the transform, renders the mesh and then
	 * restores the saved transform. The shade is cast to a byte before applyFrame, so 200 arrives
	 * as -56.
	 */
	void drawMesh(RenderSurface surface, int pitch, int yaw, int roll, int shade, int token) {
		try {
			Matrix42 saved = surface.getClipE();
			Matrix42 rot = new Matrix42();
			rot.setTranslation(0.0F, 0.0F, 0.0F);
			rot.rotateAxis(0.0F, -1.0F, 0.0F, SinCosTables.toRadians(-yaw & 16383));
			rot.rotateAxis(-1.0F, 0.0F, 0.0F, SinCosTables.toRadians(-pitch & 16383));
			rot.rotateAxis(0.0F, 0.0F, -1.0F, SinCosTables.toRadians(-roll & 16383));
			surface.setTransform(rot);
			Matrix42 out = new Matrix42();
			// applyFrame runs only when the shade differs from the cached one, which avoids
			// reapplying the same frame on every draw; a token of -1052237491 throws on this path.
			if (shade != -2071021843 * this.orientation) {
				if (token == -1052237491) {
					throw new IllegalStateException();
				}

				this.mesh.applyFrame((byte) shade, this.meshData);
				this.orientation = shade * -380234011;
			}

			this.mesh.render(out, null, 0);
			surface.setTransform(saved);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.p(" + ')');
		}
	}

	/**
	 * Draws the cross-fade with roll 0, fill on, no matrix and level 6; the roll and shade
	 * arguments are not passed on.
	 */
	public void drawSimple(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, int shade) {
		try {
			this.drawWithLevel(surface, baseAngle, left, top, width, height, pitch, yaw, 0, color, true, false, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.o(" + ')');
		}
	}

	/**
	 * Follows the same steps as refreshNode without the token checks, and returns true if any part
	 * of this node or its partner was prepared.
	 */
	public boolean refreshAll(RenderSurface surface, int stamp, int flag) {
		if (stamp != 2130236341 * this.lastStamp) {
			this.lastStamp = stamp * 360432285;
			int size = FlagHolder.getSize(stamp, 667507919);
			if (size > 512) {
				size = 512;
			}

			if (size <= 0) {
				size = 1;
			}

			if (-1270515601 * this.tileSize != size) {
				this.tileSize = size * -1907057;
				this.spriteCache = null;
			}

			int index;
			if (null != this.children) {
				this.childCount = 0;
				int[] keys = new int[this.children.length];

				for (index = 0; index < this.children.length; ++index) {
					RenderPart child = this.children[index];
					if (child.isVisible(this.offsetX * -509299495, this.offsetY * 1476579013, this.offsetZ * -1759586731, 2130236341 * this.lastStamp)) {
						keys[744469837 * this.childCount] = child.sortKey;
						this.subNodes[(this.childCount -= 2094101627) * 744469837 - 1] = child;
					}
				}

				DrawCommand.sortByKey(keys, this.subNodes, 0, 744469837 * this.childCount - 1, 1766144219);
			}

			this.dirty = true;
		}

		boolean result = false;
		if (this.dirty) {
			this.dirty = false;

			for (int index = 744469837 * this.childCount - 1; index >= 0; --index) {
				boolean drawn = this.subNodes[index].prepare(surface, this.anchor);
				this.dirty |= !drawn;
				result |= drawn;
			}
		}

		if (0 != flag) {
			if (surface.isAttached()) {
				// Loads the mesh only while the surface is attached, none is loaded yet and the
				// sequenceId is non-negative.
				if (this.mesh == null && 1701200211 * this.sequenceId >= 0) {
					this.loadSpriteC(surface, -1154685787);
				}
			} else {
				this.mesh = null;
			}
		} else {
			this.mesh = null;
		}

		// The partner is unlinked and then refreshed through refreshNode with the token that
		// method accepts.
		if (this.parent != null && this != this.parent) {
			this.parent.clearLinkWithStamp(288633196);
			result |= this.parent.refreshNode(surface, stamp, flag, 1008693629);
		}

		return result;
	}

	/**
	 * Same cross-fade as drawPairA; only the level arguments passed to drawTileInner differ.
	 */
	public void drawPairB(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix) {
		int shade = 0;
		if (this.active) {
			shade = this.animTime * -2021941157;
		}

		RenderNode first;
		RenderNode second;
		if (null != this.parent) {
			first = this;
			second = this.parent;
			if (first.hashCode() > second.hashCode()) {
				first = this.parent;
				second = this;
				shade = 255 - shade;
			}

			first.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -111);
			second.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, false, useMatrix, 255 - shade, (byte) -6);
		} else {
			if (1646543903 * this.modelId == -1) {
				surface.fillRect(left, top, width, height, 0xff000000 | color, 0);
			}

			this.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -19);
		}
	}

	/**
	 * Starts a link as attachParent does, but without token checks: it continues from its own
	 * animTime if already active, takes baseTime from an active partner, and otherwise starts from
	 * 0.
	 */
	public void setParentLink(RenderNode node) {
		if (this.active) {
			this.baseTime = -1959849721 * this.animTime;
		} else if (null != node && node.active) {
			this.baseTime = -1527000261 - -1959849721 * node.animTime;
		} else {
			this.baseTime = 0;
		}

		this.active = true;
		this.parent = node;
		this.animTime = 0;
	}

	/**
	 * Link start with the same steps as setParentLink.
	 */
	public void setParentLinkB(RenderNode node) {
		if (this.active) {
			this.baseTime = -1959849721 * this.animTime;
		} else if (null != node && node.active) {
			this.baseTime = -1527000261 - -1959849721 * node.animTime;
		} else {
			this.baseTime = 0;
		}

		this.active = true;
		this.parent = node;
		this.animTime = 0;
	}

	public static void clearStatic() {
		RenderPart.clearAll();
	}

	/**
	 * Link start with the same steps as setParentLink.
	 */
	public void chainParent(RenderNode node) {
		if (this.active) {
			this.baseTime = -1959849721 * this.animTime;
		} else if (null != node && node.active) {
			this.baseTime = -1527000261 - -1959849721 * node.animTime;
		} else {
			this.baseTime = 0;
		}

		this.active = true;
		this.parent = node;
		this.animTime = 0;
	}

	/**
	 * Link start with the same steps as setParentLink.
	 */
	public void bindParent(RenderNode node) {
		if (this.active) {
			this.baseTime = -1959849721 * this.animTime;
		} else if (null != node && node.active) {
			this.baseTime = -1527000261 - -1959849721 * node.animTime;
		} else {
			this.baseTime = 0;
		}

		this.active = true;
		this.parent = node;
		this.animTime = 0;
	}

	/**
	 * Rotates and renders the mesh as drawMesh does, but takes the frame value from the token
	 * argument and has no guard.
	 */
	void drawMeshAt(RenderSurface surface, int pitch, int yaw, int roll, int token) {
		Matrix42 saved = surface.getClipE();
		Matrix42 rot = new Matrix42();
		rot.setTranslation(0.0F, 0.0F, 0.0F);
		rot.rotateAxis(0.0F, -1.0F, 0.0F, SinCosTables.toRadians(-yaw & 16383));
		rot.rotateAxis(-1.0F, 0.0F, 0.0F, SinCosTables.toRadians(-pitch & 16383));
		rot.rotateAxis(0.0F, 0.0F, -1.0F, SinCosTables.toRadians(-roll & 16383));
		surface.setTransform(rot);
		Matrix42 out = new Matrix42();
		if (token != -2071021843 * this.orientation) {
			this.mesh.applyFrame((byte) token, this.meshData);
			this.orientation = token * -380234011;
		}

		this.mesh.render(out, null, 0);
		surface.setTransform(saved);
	}

	/**
	 * Same interpolation as interpolateTime; the check on active has no effect, so it runs whether
	 * or not a link is active.
	 */
	public void setInterpolatedTime(int weight, int end) {
		if (!this.active) {
			;
		}

		this.animTime = ((weight * (end - baseTime * -1063230195) / 255 + -1063230195 * baseTime) * 437817299);
	}

	/**
	 * Unlinks the node and resets animTime, as reset does.
	 */
	public void clearLink() {
		this.active = false;
		this.parent = null;
		this.animTime = 0;
	}

	public boolean isEnabled() {
		return this.active;
	}

	public boolean isActive() {
		return this.active;
	}

	public RenderNode getLinkedParent() {
		return this.parent;
	}

	public RenderNode getLinkedNode() {
		RenderNode p = this.parent;
		return p;
	}

	public RenderNode getParentNode() {
		return this.parent;
	}

	public RenderNode getOwner() {
		RenderNode p = this.parent;
		return p;
	}

	/**
	 * Stores the offsets, model id and sequence id, each through its own multiplier. It starts
	 * dirty so the first refresh prepares every visible part. subNodes is sized to hold every
	 * child. A negative anchorIndex leaves no anchor; an index past the end throws, and the
	 * exception is rethrown wrapped.
	 */
	public RenderNode(int modelId, RenderPart[] children, int anchorIndex, int offsetX, int offsetY, int offsetZ, StateKind2 renderMode, int sequence) {
		try {
			this.lastStamp = -360432285;
			this.dirty = true;
			this.offsetX = -415200407 * offsetX;
			this.offsetY = 639991821 * offsetY;
			this.offsetZ = -1647347971 * offsetZ;
			this.modelId = -1619380257 * modelId;
			this.children = children;
			this.renderMode = renderMode;
			if (null != children) {
				this.subNodes = new RenderPart[children.length];
				this.anchor = anchorIndex >= 0 ? children[anchorIndex] : null;
			} else {
				this.subNodes = null;
				this.anchor = null;
			}

			this.sequenceId = -1347966245 * sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.<init>(" + ')');
		}
	}

	/**
	 * Follows the same steps as refreshAll: it rebuilds once per new stamp, retries unprepared
	 * parts, loads or drops the mesh, and refreshes the unlinked partner.
	 */
	public boolean updateNodes(RenderSurface surface, int stamp, int flag) {
		if (stamp != 2130236341 * this.lastStamp) {
			this.lastStamp = stamp * 360432285;
			int size = FlagHolder.getSize(stamp, 667507919);
			if (size > 512) {
				size = 512;
			}

			if (size <= 0) {
				size = 1;
			}

			if (-1270515601 * this.tileSize != size) {
				this.tileSize = size * -1907057;
				this.spriteCache = null;
			}

			int index;
			if (null != this.children) {
				this.childCount = 0;
				int[] keys = new int[this.children.length];

				for (index = 0; index < this.children.length; ++index) {
					RenderPart child = this.children[index];
					if (child.isVisible(this.offsetX * -509299495, this.offsetY * 1476579013, this.offsetZ * -1759586731, 2130236341 * this.lastStamp)) {
						keys[744469837 * this.childCount] = child.sortKey;
						this.subNodes[(this.childCount -= 2094101627) * 744469837 - 1] = child;
					}
				}

				DrawCommand.sortByKey(keys, this.subNodes, 0, 744469837 * this.childCount - 1, 1605197424);
			}

			this.dirty = true;
		}

		boolean result = false;
		if (this.dirty) {
			this.dirty = false;

			for (int index = 744469837 * this.childCount - 1; index >= 0; --index) {
				boolean drawn = this.subNodes[index].prepare(surface, this.anchor);
				this.dirty |= !drawn;
				result |= drawn;
			}
		}

		if (0 != flag) {
			if (surface.isAttached()) {
				if (this.mesh == null && 1701200211 * this.sequenceId >= 0) {
					this.loadSpriteC(surface, -354194380);
				}
			} else {
				this.mesh = null;
			}
		} else {
			this.mesh = null;
		}

		if (this.parent != null && this != this.parent) {
			this.parent.clearLinkWithStamp(-519999777);
			result |= this.parent.refreshNode(surface, stamp, flag, 1008693629);
		}

		return result;
	}

	/**
	 * Loads the model only once the shared archive reports the sequence as loaded. meshData is
	 * then filled with a separate copy of the model's bytes, or set to null if there are none. Any
	 * exception is swallowed and the mesh stays null, so the next refresh with the flag set tries
	 * again.
	 */
	void loadSprite(RenderSurface surface) {
		try {
			if (DisplayManager.sharedLayout.isLoaded(1701200211 * this.sequenceId, -325305439)) {
				surface.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				this.mesh = surface.createModel(ModelData2.loadModelB(DisplayManager.sharedLayout, this.sequenceId * 1701200211, 0), 1099776, 0, 255, 1);
				byte[] bytes = this.mesh.getMeshBytes();
				if (bytes == null) {
					this.meshData = null;
				} else {
					this.meshData = new byte[bytes.length];
					System.arraycopy(bytes, 0, this.meshData, 0, bytes.length);
				}
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Mesh load with the same steps as loadSprite.
	 */
	void loadSpriteB(RenderSurface surface) {
		try {
			if (DisplayManager.sharedLayout.isLoaded(1701200211 * this.sequenceId, -1843022387)) {
				surface.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				this.mesh = surface.createModel(ModelData2.loadModelB(DisplayManager.sharedLayout, this.sequenceId * 1701200211, 0), 1099776, 0, 255, 1);
				byte[] bytes = this.mesh.getMeshBytes();
				if (bytes == null) {
					this.meshData = null;
				} else {
					this.meshData = new byte[bytes.length];
					System.arraycopy(bytes, 0, this.meshData, 0, bytes.length);
				}
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Forwards to drawWithLevel with roll 0, fill on, no matrix and level 6, so a swapped pair is
	 * still drawn.
	 */
	public void drawDefault(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color) {
		this.drawWithLevel(surface, baseAngle, left, top, width, height, pitch, yaw, 0, color, true, false, (byte) 6);
	}

	/**
	 * Forwards in the same way as drawDefault.
	 */
	public void drawDefaultB(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color) {
		this.drawWithLevel(surface, baseAngle, left, top, width, height, pitch, yaw, 0, color, true, false, (byte) 6);
	}

	/**
	 * Unlinks the node; the token is not used. The refresh methods call this on the partner before
	 * refreshing it.
	 */
	public void clearLinkWithStamp(int token) {
		try {
			this.active = false;
			this.parent = null;
			this.animTime = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.z(" + ')');
		}
	}

	/**
	 * Same interpolation as setInterpolatedTime.
	 */
	public void setInterpolatedTimeB(int weight, int end) {
		if (!this.active) {
			;
		}

		this.animTime = ((weight * (end - baseTime * -1063230195) / 255 + -1063230195 * baseTime) * 437817299);
	}

	/**
	 * Same cross-fade as drawPairA; only the level arguments differ.
	 */
	public void drawPairC(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix) {
		int shade = 0;
		if (this.active) {
			shade = this.animTime * -2021941157;
		}

		RenderNode first;
		RenderNode second;
		if (null != this.parent) {
			first = this;
			second = this.parent;
			if (first.hashCode() > second.hashCode()) {
				first = this.parent;
				second = this;
				shade = 255 - shade;
			}

			first.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -61);
			second.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, false, useMatrix, 255 - shade, (byte) -70);
		} else {
			if (1646543903 * this.modelId == -1) {
				surface.fillRect(left, top, width, height, 0xff000000 | color, 0);
			}

			this.drawTileInner(surface, baseAngle, left, top, width, height, pitch, yaw, roll, color, fill, useMatrix, shade, (byte) -64);
		}
	}

	/**
	 * The mesh load that the refresh methods call: it has the steps of loadSprite, with load
	 * failures swallowed so a later refresh can retry.
	 */
	void loadSpriteC(RenderSurface surface, int token) {
		try {
			try {
				if (DisplayManager.sharedLayout.isLoaded(1701200211 * this.sequenceId, -1823059064)) {
					surface.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
					this.mesh = surface.createModel(ModelData2.loadModelB(DisplayManager.sharedLayout, this.sequenceId * 1701200211, 0), 1099776, 0, 255, 1);
					byte[] bytes = this.mesh.getMeshBytes();
					if (bytes == null) {
						this.meshData = null;
					} else {
						this.meshData = new byte[bytes.length];
						System.arraycopy(bytes, 0, this.meshData, 0, bytes.length);
					}
				}
			} catch (Exception e) {
				;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.w(" + ')');
		}
	}

	/**
	 * Draws the node with the same three-way background choice, band and tiling arithmetic, and
	 * part order as drawTile.
	 */
	void drawTileAlt(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix, int shade) {
		int alpha = 255 - shade;
		surface.onInit();
		if (null == this.mesh) {
			surface.setRenderState(2, 0);
			yaw = baseAngle + yaw & 16383;

			label198:
			{
				if (-1 != 1646543903 * this.modelId && 0 != -1270515601 * this.tileSize) {
					StringDecoder def = MiscUtil.cache.getDefinitionChecked(this.modelId * 1646543903, 1510405081);
					if (null == this.spriteCache && spriteLoader.applyEffect(def.hashSeed * -2023563711, PriorityKind.TWO == def.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 1461797589)) {
						int[] keys = PriorityKind.TWO == def.priority ? spriteLoader.generateIntMix(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, -2130167345) : spriteLoader.generateIntSamples(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 1947670275);
						this.topColor = keys[0] * -1644096951;
						this.edgeColor = -1670199071 * keys[keys.length - 1];
						this.spriteCache = surface.getSurfaceFromInts(keys, 0, def.stepCount * 1072648073, def.stepCount * 1072648073, 1072648073 * def.stepCount, (byte) 1);
					}

					int mode = alpha == 255 ? (def.priority == PriorityKind.TWO ? 1 : 0) : 1;
					if (1 == mode && fill) {
						surface.fillRect(left, top, width, height, color, 0);
					}

					if (this.spriteCache == null) {
						break label198;
					}

					int yShift = pitch * height / -4096;

					int startX;
					for (startX = (width - height) / 2 + height * yaw / 4096; startX > height; startX -= height) {
					}

					for (; startX < 0; startX += height) {
					}

					int px;
					int py;
					if (this.renderMode == StateKind2.ON) {
						for (px = startX - height; px < width; px += height) {
							this.spriteCache.drawCell(px + left, yShift + top, height, height, 0, alpha << 24 | 16777215, mode);
						}

						if ((30113785 * this.topColor & -16777216) != 0) {
							surface.blit(0, 0, width, top + yShift + 1, this.topColor * 30113785, -193612886);
						}

						if (0 != (347110177 * this.edgeColor & -16777216)) {
							surface.blit(0, top + yShift + height, width, height - (height + (yShift + top)), 347110177 * this.edgeColor, -1038719563);
						}

						break label198;
					}

					for (; yShift > height; yShift -= height) {
					}

					for (; yShift < 0; yShift += height) {
					}

					for (px = startX - height; px < width; px += height) {
						for (py = yShift - height; py < height; py += height) {
							this.spriteCache.drawCell(px + left, top + py, height, height, 0, alpha << 24 | 16777215, mode);
						}
					}
				} else {
					surface.fillRect(left, top, width, height, alpha << 24 | color, 1);
				}
			}
		} else if (useMatrix) {
			Matrix4 matrixA = surface.getMatrixC();
			Matrix4 matrixB = surface.getMatrixC();
			matrixA.elements[2] = matrixA.elements[3];
			matrixA.elements[6] = matrixA.elements[7];
			matrixA.elements[10] = matrixA.elements[11];
			matrixA.elements[14] = matrixA.elements[15];
			surface.setMatrix(matrixA);
			this.drawMesh(surface, pitch, yaw, roll, shade, -707109963);
			surface.setMatrix(matrixB);
		} else {
			if (fill) {
				surface.setRenderState(3, color);
			}

			this.drawMesh(surface, pitch, yaw, roll, shade, 349237290);
		}

		for (int slot = 744469837 * this.childCount - 1; slot >= 0; --slot) {
			this.subNodes[slot].drawPart(surface, left, top, width, height, pitch, yaw, this.offsetX * -509299495, 1476579013 * this.offsetY, this.offsetZ * -1759586731, alpha);
		}

		surface.setRenderState(2, 0);
		surface.onStart();
	}

	/**
	 * Assigns the same three statics as setContext.
	 */
	public static void setContextFallback(IndexedArchive archive, RenderConfig config, SpriteSource sprites) {
		DisplayManager.sharedLayout = archive;
		MiscUtil.cache = config;
		RenderNode.spriteLoader = sprites;
	}

	/**
	 * Draws the node with the same steps as drawTile.
	 */
	void drawTileSimple(RenderSurface surface, int baseAngle, int left, int top, int width, int height, int pitch, int yaw, int roll, int color, boolean fill, boolean useMatrix, int shade) {
		int alpha = 255 - shade;
		surface.onInit();
		if (null == this.mesh) {
			surface.setRenderState(2, 0);
			yaw = baseAngle + yaw & 16383;

			label198:
			{
				if (-1 != 1646543903 * this.modelId && 0 != -1270515601 * this.tileSize) {
					StringDecoder def = MiscUtil.cache.getDefinitionChecked(this.modelId * 1646543903, 1510405081);
					if (null == this.spriteCache && spriteLoader.applyEffect(def.hashSeed * -2023563711, PriorityKind.TWO == def.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, 1622411544)) {
						int[] keys = PriorityKind.TWO == def.priority ? spriteLoader.generateIntMix(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, -338796205) : spriteLoader.generateIntSamples(def.hashSeed * -2023563711, 0.7F, -1270515601 * this.tileSize, -1270515601 * this.tileSize, false, -591133452);
						this.topColor = keys[0] * -1644096951;
						this.edgeColor = -1670199071 * keys[keys.length - 1];
						this.spriteCache = surface.getSurfaceFromInts(keys, 0, def.stepCount * 1072648073, def.stepCount * 1072648073, 1072648073 * def.stepCount, (byte) 1);
					}

					int mode = alpha == 255 ? (def.priority == PriorityKind.TWO ? 1 : 0) : 1;
					if (1 == mode && fill) {
						surface.fillRect(left, top, width, height, color, 0);
					}

					if (this.spriteCache == null) {
						break label198;
					}

					int yShift = pitch * height / -4096;

					int startX;
					for (startX = (width - height) / 2 + height * yaw / 4096; startX > height; startX -= height) {
					}

					for (; startX < 0; startX += height) {
					}

					int px;
					int py;
					if (this.renderMode == StateKind2.ON) {
						for (px = startX - height; px < width; px += height) {
							this.spriteCache.drawCell(px + left, yShift + top, height, height, 0, alpha << 24 | 16777215, mode);
						}

						if ((30113785 * this.topColor & -16777216) != 0) {
							surface.blit(0, 0, width, top + yShift + 1, this.topColor * 30113785, -89985223);
						}

						if (0 != (347110177 * this.edgeColor & -16777216)) {
							surface.blit(0, top + yShift + height, width, height - (height + (yShift + top)), 347110177 * this.edgeColor, -1096881518);
						}

						break label198;
					}

					for (; yShift > height; yShift -= height) {
					}

					for (; yShift < 0; yShift += height) {
					}

					for (px = startX - height; px < width; px += height) {
						for (py = yShift - height; py < height; py += height) {
							this.spriteCache.drawCell(px + left, top + py, height, height, 0, alpha << 24 | 16777215, mode);
						}
					}
				} else {
					surface.fillRect(left, top, width, height, alpha << 24 | color, 1);
				}
			}
		} else if (useMatrix) {
			Matrix4 matrixA = surface.getMatrixC();
			Matrix4 matrixB = surface.getMatrixC();
			matrixA.elements[2] = matrixA.elements[3];
			matrixA.elements[6] = matrixA.elements[7];
			matrixA.elements[10] = matrixA.elements[11];
			matrixA.elements[14] = matrixA.elements[15];
			surface.setMatrix(matrixA);
			this.drawMesh(surface, pitch, yaw, roll, shade, -2108432816);
			surface.setMatrix(matrixB);
		} else {
			if (fill) {
				surface.setRenderState(3, color);
			}

			this.drawMesh(surface, pitch, yaw, roll, shade, -129876552);
		}

		for (int slot = 744469837 * this.childCount - 1; slot >= 0; --slot) {
			this.subNodes[slot].drawPart(surface, left, top, width, height, pitch, yaw, this.offsetX * -509299495, 1476579013 * this.offsetY, this.offsetZ * -1759586731, alpha);
		}

		surface.setRenderState(2, 0);
		surface.onStart();
	}

	/**
	 * Rotates and renders the mesh as drawMeshAt does, using the token as the frame value.
	 */
	void drawMeshRotated(RenderSurface surface, int pitch, int yaw, int roll, int token) {
		Matrix42 saved = surface.getClipE();
		Matrix42 rot = new Matrix42();
		rot.setTranslation(0.0F, 0.0F, 0.0F);
		rot.rotateAxis(0.0F, -1.0F, 0.0F, SinCosTables.toRadians(-yaw & 16383));
		rot.rotateAxis(-1.0F, 0.0F, 0.0F, SinCosTables.toRadians(-pitch & 16383));
		rot.rotateAxis(0.0F, 0.0F, -1.0F, SinCosTables.toRadians(-roll & 16383));
		surface.setTransform(rot);
		Matrix42 out = new Matrix42();
		if (token != -2071021843 * this.orientation) {
			this.mesh.applyFrame((byte) token, this.meshData);
			this.orientation = token * -380234011;
		}

		this.mesh.render(out, null, 0);
		surface.setTransform(saved);
	}

	/**
	 * Decompresses ParamTables.archive with gzip and decodes the result as image pixels; it
	 * returns true on success and false if any exception is thrown along the way.
	 */
	static boolean tryRegister(int token) {
		try {
			try {
				TimerState.decodeImagePixels((new GzipDecompressor()).decompress(ParamTables.archive, (short) -17321), -301430766);
				return true;
			} catch (Exception e) {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.y(" + ')');
		}
	}

	/**
	 * Chooses the secondary queue when the context is flagged secondary and the primary queue
	 * otherwise, then hands that queue's current element to ScriptHandler.setArrayElement.
	 */
	static final void runScript(ScriptContext context, int token) {
		try {
			TileCursor cursor;
			if (context.secondary) {
				// On the secondary path a token of 1865871929 or more throws.
				if (token >= 1865871929) {
					throw new IllegalStateException();
				}

				cursor = context.secondaryQueue;
			} else {
				cursor = context.primaryQueue;
			}

			TileCursor target = cursor;
			ScriptHandler.setArrayElement(target.current, context, (byte) 5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.rn(" + ')');
		}
	}

	/**
	 * Pops an id from the context's int stack, expands it with Runtime.getDateParts, writes three
	 * values back starting at the popped slot, and then moves top forward past them.
	 */
	static final void runDateParts(ScriptContext context, int token) {
		try {
			ArrayUtil.copy(Runtime.getDateParts(context.ids[(context.top -= 499135371) * 1861835811], (byte) 86), 0, context.ids, 1861835811 * context.top, 3);
			context.top += 1497406113;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.api(" + ')');
		}
	}

	/**
	 * Runs one script step and returns its result. An IOException returns false in one case: when
	 * the game state reads as 2, the code is 768 and the session is detached. When the game state
	 * is anything else it updates the connection state and returns true. Any other exception is
	 * reported with diagnostics and returns true.
	 */
	static final boolean handleConnectionError(SessionManager session, short code) {
		try {
			try {
				return ScriptOpcode2.runScriptStep(session, (byte) -7);
			} catch (IOException e) {
				if (client.gameState * 1169669643 == 2) {
					// When the game state reads as 2, any code other than 768 throws instead of
					// detaching.
					if (code != 768) {
						throw new IllegalStateException();
					} else {
						session.detach((byte) 9);
						return false;
					}
				} else {
					CollisionMap.updateConnectionState(-1993417822);
					return true;
				}
			} catch (Exception e) {
				// The report lists the pending offset, two request offsets (each -1 when absent),
				// the pending length, and the world position offset by the local player's origin.
				WorldPoint point = client.world.getPosition((byte) 2);
				StringBuilder builder = new StringBuilder();
				int pendingOffset;
				if (session.pending != null) {
					if (code != 768) {
						throw new IllegalStateException();
					}
					pendingOffset = session.pending.offset * 475408467;
				} else {
					pendingOffset = -1;
				}
				builder = builder.append(pendingOffset).append(TextTags.comma).append(session.tertiaryRequest != null ? session.tertiaryRequest.offset * 475408467 : -1).append(TextTags.comma).append(null != session.primaryRequest ? 475408467 * session.primaryRequest.offset : -1).append(" ").append(session.pendingLength * -1763971587).append(TextTags.comma).append(1975889939 * point.x + GameContext2.localPlayer.originX[0]).append(TextTags.comma).append(point.y * 1309947227 + GameContext2.localPlayer.originY[0]).append(" ");

				// Appends cached names up to the session's state count, capped at 50 so the report
				// stays bounded.
				for (int index = 0; index < -1763971587 * session.state && index < 50; ++index) {
					builder = builder.append(session.cache.names[index]).append(TextTags.comma);
				}

				// The diagnostic string and the original exception go to the error reporter, and a
				// status entry is logged, before the method returns true.
				ChatMessageBuffer.reportError(builder.toString(), e, (byte) -81);
				StatusLog.report(false, 52587443);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ou.jw(" + ')');
		}
	}
}
