/*
 * Builds a scene object from up to three model parts and draws or hit-tests them on the tile grid.
 * The primary part is always looked up, while the secondary and tertiary parts are used only when
 * their ids, read through their multipliers, differ from -1. createRoute, createFallback and
 * createHandle all follow the same steps. Each takes a height offset from the tile's blocking
 * attachment and ground decoration and shifts the position if that offset changed. When the offset
 * is zero it tilts the object to the terrain, then draws the tertiary, secondary and primary parts
 * into cells 2, 1 and 0, collecting the animation flag and the footprint. tryMove and checkArea
 * test a point against the parts in the opposite order. Every part placement overwrites the static
 * tempMatrix before using it.
 */
package unnamed;

public class Npc extends FixedMapLayer {
	/**
	 * Height offset last applied to the position. It is written as offset times -1959914487 and
	 * read as 2021112377 times the field. A read of zero enables the terrain tilt in the placement
	 * methods.
	 */
	public int groundOffset;
	/**
	 * Part ids and animation values are each read through their own multiplier before lookup in
	 * VariantType.definitions or before being passed to buildModel.
	 */
	public int primaryModel;
	public int primaryAnim;
	public int secondaryModel;
	public int tertiaryModel;
	public int secondaryAnim;
	public int tertiaryAnim;
	/**
	 * Optional per-part offset matrices. When one is null, that part starts from identity before
	 * the placement matrix is applied.
	 */
	public Matrix42 primaryOffset;
	// shared scratch matrix for placing each model part
	static Matrix42 tempMatrix = new Matrix42();
	public Matrix42 tertiaryOffset;
	/**
	 * boundX, boundY, boundZ and jitter are rolled per instance by initRandomStats or
	 * randomizeStats and passed to buildModel on every draw.
	 */
	int boundX;
	/**
	 * Largest part footprint from the previous draw. The next draw reads it before resetting it,
	 * to size the terrain sampling square, so a first draw samples with span 0 and gets no pitch
	 * or roll.
	 */
	int footprint;
	public Matrix42 secondaryOffset;
	/**
	 * Set when any part drawn last reported isAnimating. isHidden, isOpen, isLocked and
	 * isAvailable all return this flag.
	 */
	boolean animated;
	int boundY;
	int boundZ;
	int jitter;

	@Override
	boolean isStationary() {
		return false;
	}

	/**
	 * Rolls each value and stores it times its multiplier. boundX comes from 32..35, boundY from
	 * 3..4 and boundZ from 16..18, since Math.random() * n truncates to 0..n-1.
	 */
	void initRandomStats(int token) {
		try {
			this.boundX = (32 + (int) (Math.random() * 4.0D)) * -492075647;
			this.boundY = (3 + (int) (Math.random() * 2.0D)) * -513973745;
			this.boundZ = (16 + (int) (Math.random() * 3.0D)) * 1893556289;
			// Mode 1 narrows jitter to 0..9; any other mode gives 0..19.
			if (FrameScheduler.current.options.getMode(915307440) == 1) {
				this.jitter = (int) (Math.random() * 10.0D) * 1491524421;
			} else {
				this.jitter = (int) (Math.random() * 20.0D) * 1491524421;
			}

		} catch (RuntimeException runtimeexception) {
			// A RuntimeException is passed to ErrorWrapper.wrapError with a method label and the
			// result is thrown, here and in the other wrapped methods.
			throw ErrorWrapper.wrapError(runtimeexception, "aos.m(" + ')');
		}
	}

	@Override
	boolean isEnabled(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.be(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return -10;
	}

	@Override
	boolean isHidden() {
		return this.animated;
	}

	@Override
	public int computeSize(int i) {
		try {
			return -10;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.bm(" + ')');
		}
	}

	/**
	 * Rebuilds the placement matrix from the current tile and pose, draws every present part into
	 * its cell and returns the HitTester from HitTester.obtain(true), which the rest of the method
	 * does not touch. The token checks throw IllegalStateException only when token is -1.
	 */
	@Override
	HitTester createRoute(RenderSurface surface, byte token) {
		try {
			// Works on a copy of the pose translation. The height shift reaches the object through
			// setPosition, and the copy is released after the tilt is computed.
			Vector3 pos = Vector3.copyOf(this.getModelState().transform);
			// Shifting x and z right by 9 gives the tile index at 512 units per tile; for example,
			// x = 1300 lands on tile 2.
			PoolableNode poolnode = this.tileData.getChainHead(this.layerIndex, (int) pos.x >> 9, (int) pos.z >> 9, (byte) -107);
			TileDecoration scenebuilderdecortile = this.tileData.getGroundLocOrNull(this.layerIndex, (int) pos.x >> 9, (int) pos.z >> 9, -1334931229);
			int heightOffset = 0;
			// Only a blocking attachment at the chain head sets the offset, to its computeSize
			// value.
			if (poolnode != null && poolnode.attachment.blocking) {
				heightOffset = poolnode.attachment.computeSize(980935304);
			}

			if (scenebuilderdecortile != null) {
				if (token == -1) {
					throw new IllegalStateException();
				}

				// The decoration wins when its height exceeds the negated offset, and the offset
				// becomes minus that height. For example, an attachment size of 20 and a
				// decoration height of 30 give -30.
				if (scenebuilderdecortile.height > -heightOffset) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					heightOffset = -scenebuilderdecortile.height;
				}
			}

			// The position moves only by the change in offset, so repeated calls on an unchanged
			// tile leave y alone. Going from 0 to -30 adds -30 to y.
			if (heightOffset != 2021112377 * this.groundOffset) {
				if (token == -1) {
					throw new IllegalStateException();
				}

				pos.y += (float) (heightOffset - 2021112377 * this.groundOffset);
				this.setPosition(pos);
				this.groundOffset = heightOffset * -1959914487;
			}

			Matrix42 matrix = surface.createMatrix();
			matrix.setIdentity();
			// The terrain tilt is applied only when the stored offset reads as zero, meaning
			// neither an attachment nor a decoration set one.
			if (2021112377 * this.groundOffset == 0) {
				int unusedX = 0;
				int unusedY = 0;
				int unusedZ = 0;
				// tilt to follow the terrain under the footprint corners
				InterpolatedGrid sceneryplane = this.tileData.layers[this.layerFlags];
				// The sampled square's side is twice the last footprint and is centred on the
				// position.
				int spanX = footprint * -281564237 << 1;
				int spanZ = spanX;
				int h00 = sceneryplane.getHeight((int) pos.x + -spanX / 2, (int) pos.z + -spanZ / 2, -1555159895);
				int h10 = sceneryplane.getHeight((int) pos.x + spanX / 2, (int) pos.z + -spanZ / 2, -1555159895);
				int h01 = sceneryplane.getHeight((int) pos.x + -spanX / 2, (int) pos.z + spanZ / 2, -1555159895);
				int h11 = sceneryplane.getHeight((int) pos.x + spanX / 2, (int) pos.z + spanZ / 2, -1555159895);
				// Each edge takes its lower corner, so the tilt follows the lowest ground along
				// that edge.
				int minNear = h00 < h10 ? h00 : h10;
				int minFar = h01 < h11 ? h01 : h11;
				int minRight;
				if (h10 < h11) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					minRight = h10;
				} else {
					minRight = h11;
				}
				int minLeft = h00 < h01 ? h00 : h01;
				if (spanZ != 0) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					// atan2 of the near-minus-far drop over the span gives the pitch in radians.
					// Multiplying by 2607.59 (16384 / 2π) converts it to 1/16384 turns, and &
					// 16383 wraps negatives into 0..16383, so -1 becomes 16383.
					int pitch = (int) (Math.atan2((double) (minNear - minFar), (double) spanZ) * 2607.5945876176133D) & 16383;
					if (0 != pitch) {
						matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(pitch));
					}
				}

				if (spanX != 0) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					// The roll compares left to right the same way, and the z rotation uses its
					// negation.
					int roll = (int) (Math.atan2((double) (minLeft - minRight), (double) spanX) * 2607.5945876176133D) & 16383;
					if (0 != roll) {
						if (token == -1) {
							throw new IllegalStateException();
						}

						matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(-roll));
					}
				}

				// Keeps the smaller diagonal sum. With h00=100, h11=120, h01=90 and h10=110 the
				// sums are 220 and 200, so 200 is kept and half of it, 100, is the ground level.
				int cornerSum = h11 + h00;
				if (h01 + h10 < cornerSum) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					cornerSum = h10 + h01;
				}

				// lift is the ground level minus the position's y; with ground at 100 and y at 96
				// the matrix is translated up by 4.
				int lift = (cornerSum >> 1) - (int) pos.y;
				if (lift != 0) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					matrix.translate(0.0F, (float) lift, 0.0F);
				}
			}

			pos.release();
			// The pose is read again after any setPosition above, so the final translation
			// includes the height shift.
			Vector3 vec = this.getModelState().transform;
			// Pose x and z are the ground plane and go to matrix x and z. Height (y) goes to matrix y,
			// lowered by 10.
			matrix.translate(vec.x, vec.y - 10.f, vec.z);
			// The collision map is obtained before the draws and returned unchanged at the end.
			HitTester collisionmap = HitTester.obtain(true);
			// Both values are reset before drawing. Each drawn part ORs in its animation state and
			// can raise the footprint.
			this.animated = false;
			this.footprint = 0;
			// The tertiary part is drawn first. A -1 id skips it, and a null model from buildModel
			// also skips it.
			if (-1 != this.tertiaryModel * -811411319) {
				Model2 model = VariantType.definitions.getSpriteEntry(-811411319 * this.tertiaryModel, (byte) -70)
						.buildModel(surface, 526336, this.tertiaryAnim * -1652524039, null, null, -2053981567 * this.boundX,
								this.boundY * -2063905553, this.boundZ * 550416321, this.jitter * -1846902899,
								1469507083);
				if (null != model) {
					// tempMatrix starts from the part's own offset or from identity, then
					// multiplyBy combines it with the placement matrix.
					if (null == this.tertiaryOffset) {
						Npc.tempMatrix.setIdentity();
					} else {
						Npc.tempMatrix.copyFrom(this.tertiaryOffset);
					}

					Npc.tempMatrix.multiplyBy(matrix);
					// cells index 2 goes with tertiary, 1 with secondary and 0 with primary.
					model.draw(Npc.tempMatrix, this.cells[2], 0);
					this.animated |= model.isAnimating();
					// The tertiary part assigns the footprint without comparing, because the
					// footprint was just reset to 0.
					this.footprint = model.getFootprint() * -2055668869;
				}
			}

			if (this.secondaryModel * -620731207 != -1) {
				if (token == -1) {
					throw new IllegalStateException();
				}

				Model2 model = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -101).buildModel(surface, 526336,
						-1876469549 * this.secondaryAnim, null, null, this.boundX * -2053981567, -2063905553 * this.boundY,
						this.boundZ * 550416321, this.jitter * -1846902899, 1896972127);
				if (model != null) {
					if (this.secondaryOffset == null) {
						if (token == -1) {
							throw new IllegalStateException();
						}

						Npc.tempMatrix.setIdentity();
					} else {
						Npc.tempMatrix.copyFrom(this.secondaryOffset);
					}

					Npc.tempMatrix.multiplyBy(matrix);
					model.draw(Npc.tempMatrix, this.cells[1], 0);
					this.animated |= model.isAnimating();
					// Keeps the larger footprint. The stored value is read through -281564237, the
					// same multiplier used for spanX.
					if (model.getFootprint() > -281564237 * this.footprint) {
						if (token == -1) {
							throw new IllegalStateException();
						}

						this.footprint = model.getFootprint() * -2055668869;
					}
				}
			}

			// The primary part has no -1 check, so its definition is fetched unconditionally.
			Model2 model = VariantType.definitions.getSpriteEntry(this.primaryModel * -772779461, (byte) -26).buildModel(surface, 526336, this.primaryAnim * 1292648493,
					null, null, -2053981567 * this.boundX, -2063905553 * this.boundY, this.boundZ * 550416321,
					-1846902899 * this.jitter, 816556640);
			if (null != model) {
				if (token == -1) {
					throw new IllegalStateException();
				}

				if (this.primaryOffset == null) {
					if (token == -1) {
						throw new IllegalStateException();
					}

					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.primaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				model.draw(Npc.tempMatrix, this.cells[0], 0);
				this.animated |= model.isAnimating();
				// After this step the footprint holds the largest footprint of the parts drawn,
				// ready for the next call's sampling square.
				if (model.getFootprint() > -281564237 * this.footprint) {
					this.footprint = model.getFootprint() * -2055668869;
				}
			}

			return collisionmap;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.fe(" + ')');
		}
	}

	@Override
	void applyDamage(RenderSurface surface, int token) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.fx(" + ')');
		}
	}

	/**
	 * Returns the largest extent, read through -378070701, across the primary definition and any
	 * secondary or tertiary definitions present. For example, extents 40 and 64 with no tertiary
	 * part give 64. getBaseX and getBaseY compute the same value.
	 */
	@Override
	int getOffset(int token) {
		try {
			int maxExtent = -378070701 * VariantType.definitions.getSpriteEntry(-772779461 * this.primaryModel, (byte) -74).extent;
			if (-1 != this.secondaryModel * -620731207) {
				ItemDefinition objectdefinition = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -115);
				if (-378070701 * objectdefinition.extent > maxExtent) {
					maxExtent = objectdefinition.extent * -378070701;
				}
			}

			if (-1 != -811411319 * this.tertiaryModel) {
				// Reaching a tertiary part with token 691522504 throws IllegalStateException.
				if (token == 691522504) {
					throw new IllegalStateException();
				}

				ItemDefinition objectdefinition = VariantType.definitions.getSpriteEntry(this.tertiaryModel * -811411319, (byte) -116);
				if (objectdefinition.extent * -378070701 > maxExtent) {
					maxExtent = objectdefinition.extent * -378070701;
				}
			}

			return maxExtent;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.go(" + ')');
		}
	}

	/**
	 * Tests point (x, y) against the primary, secondary and tertiary parts in that order and
	 * returns true on the first hit. Models are built with flag 131072 and zero random values.
	 * They are placed by the world transform shifted by -10 on y, without the terrain tilt used
	 * for drawing. The token checks throw only when token is 65535.
	 */
	@Override
	boolean tryMove(RenderSurface surface, int x, int y, int token) {
		try {
			Matrix42 matrix = surface.createMatrix();
			matrix.setTransformAlt(this.getWorldTransform());
			matrix.translate(0.0F, -10.0F, 0.0F);
			Model2 model = VariantType.definitions.getSpriteEntry(-772779461 * this.primaryModel, (byte) -32).buildModel(surface, 131072, this.primaryAnim * 1292648493,
					null, null, 0, 0, 0, 0, 1226322187);
			if (null != model) {
				if (token == 65535) {
					throw new IllegalStateException();
				}

				if (null == this.primaryOffset) {
					if (token == 65535) {
						throw new IllegalStateException();
					}

					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.primaryOffset);
				}

				// Each part's offset is combined with the shared hit-test matrix exactly as in
				// drawing, so hits line up with the drawn parts.
				Npc.tempMatrix.multiplyBy(matrix);
				if (model.hitTest(x, y, Npc.tempMatrix, true, 0)) {
					return true;
				}
			}

			if (-1 != this.secondaryModel * -620731207) {
				if (token == 65535) {
					throw new IllegalStateException();
				}

				Model2 secondary = VariantType.definitions.getSpriteEntry(this.secondaryModel * -620731207, (byte) -124).buildModel(surface, 131072,
						this.secondaryAnim * -1876469549, null, null, 0, 0, 0, 0, 1644347152);
				if (secondary != null) {
					if (this.secondaryOffset == null) {
						Npc.tempMatrix.setIdentity();
					} else {
						Npc.tempMatrix.copyFrom(this.secondaryOffset);
					}

					Npc.tempMatrix.multiplyBy(matrix);
					if (secondary.hitTest(x, y, Npc.tempMatrix, true, 0)) {
						return true;
					}
				}
			}

			if (this.tertiaryModel * -811411319 != -1) {
				if (token == 65535) {
					throw new IllegalStateException();
				}

				Model2 tertiary = VariantType.definitions.getSpriteEntry(this.tertiaryModel * -811411319, (byte) -16).buildModel(surface, 131072,
						this.tertiaryAnim * -1652524039, null, null, 0, 0, 0, 0, 2135244514);
				if (null != tertiary) {
					if (token == 65535) {
						throw new IllegalStateException();
					}

					if (this.tertiaryOffset == null) {
						if (token == 65535) {
							throw new IllegalStateException();
						}

						Npc.tempMatrix.setIdentity();
					} else {
						Npc.tempMatrix.copyFrom(this.tertiaryOffset);
					}

					Npc.tempMatrix.multiplyBy(matrix);
					if (tertiary.hitTest(x, y, Npc.tempMatrix, true, 0)) {
						if (token == 65535) {
							throw new IllegalStateException();
						}

						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.fu(" + ')');
		}
	}

	@Override
	public int getScaledSize(int token) {
		try {
			// computeSize is fixed at -10, so this is the ground offset plus 10; an offset of -30
			// gives -20. getInverseScaledSize returns the same value.
			return this.groundOffset * 2021112377 - this.computeSize(1464313217);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.bg(" + ')');
		}
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	boolean isDirty() {
		return false;
	}

	@Override
	void releaseHandle(RenderSurface surface) {
	}

	@Override
	boolean isBlocked() {
		return false;
	}

	@Override
	void renderTo(RenderSurface surface) {
	}

	@Override
	boolean isOpen() {
		return this.animated;
	}

	@Override
	boolean isLocked() {
		return this.animated;
	}

	/**
	 * Spins randomly about y, shifts along x, then spins about y again. The shift is (0.5 +
	 * 0.5r)·256 − 128, which falls in 0..128; for example, r = 0.5 gives 64.
	 */
	public static Matrix42 createRandomTransform() {
		Matrix42 matrix = new Matrix42();
		matrix.setRotation(0.0F, 1.0F, 0.0F, (float) (Math.random() * Math.PI * 2.0D));
		matrix.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
		matrix.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * Math.PI * 2.0D));
		return matrix;
	}

	/**
	 * The model ids start from fixed raw values and the part offsets start null. Three cells are
	 * allocated, one for each of indices 0, 1 and 2 used by the draws, before the random values
	 * are rolled.
	 */
	public Npc(TileWorld world, int tileX, int tileZ, int plane, int tileSpanX, int tileSpanZ) {
		super(world, tileX, tileZ, plane, tileSpanX, tileSpanZ);
		try {
			this.secondaryModel = 878681719;
			this.tertiaryModel = 201712199;
			this.primaryOffset = null;
			this.secondaryOffset = null;
			this.tertiaryOffset = null;
			this.groundOffset = 0;
			this.footprint = 0;
			this.animated = false;
			this.allocateCells(3, (byte) -108);
			// The rolled values are in place before any draw, because every buildModel call in the
			// placement methods reads them.
			this.initRandomStats(-759908289);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.<init>(" + ')');
		}
	}

	@Override
	public int getCount() {
		return -10;
	}

	@Override
	public SphereRegion buildBounds(RenderSurface surface) {
		return null;
	}

	@Override
	public int getInverseScaledSize() {
		return this.groundOffset * 2021112377 - this.computeSize(1109947976);
	}

	@Override
	boolean isAvailable(int i) {
		try {
			return this.animated;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.bs(" + ')');
		}
	}

	/**
	 * Same placement and drawing as createRoute, without token checks or error wrapping.
	 */
	@Override
	HitTester createFallback(RenderSurface surface) {
		Vector3 pos = Vector3.copyOf(this.getModelState().transform);
		PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int) pos.x >> 9, (int) pos.z >> 9, (byte) -49);
		TileDecoration deco = this.tileData.getGroundLocOrNull(this.layerIndex, (int) pos.x >> 9, (int) pos.z >> 9, -1334931229);
		int off = 0;
		if (node != null && node.attachment.blocking) {
			off = node.attachment.computeSize(2137079032);
		}

		if (deco != null && deco.height > -off) {
			off = -deco.height;
		}

		// The position moves only when the offset changed, and only by the difference, as in
		// createRoute.
		if (off != 2021112377 * this.groundOffset) {
			pos.y += (float) (off - 2021112377 * this.groundOffset);
			this.setPosition(pos);
			this.groundOffset = off * -1959914487;
		}

		Matrix42 matrix = surface.createMatrix();
		matrix.setIdentity();
		// A zero offset enables the corner-based pitch, roll and lift, which use the footprint
		// from the previous draw.
		if (2021112377 * this.groundOffset == 0) {
			int unusedX = 0;
			int unusedY = 0;
			int unusedZ = 0;
			// tilt to follow the terrain under the footprint corners
			InterpolatedGrid sceneryplane = this.tileData.layers[this.layerFlags];
			int spanX = footprint * -281564237 << 1;
			int spanZ = spanX;
			int h00 = sceneryplane.getHeight((int) pos.x + -spanX / 2, (int) pos.z + -spanZ / 2, -1555159895);
			int h10 = sceneryplane.getHeight((int) pos.x + spanX / 2, (int) pos.z + -spanZ / 2, -1555159895);
			int h01 = sceneryplane.getHeight((int) pos.x + -spanX / 2, (int) pos.z + spanZ / 2, -1555159895);
			int h11 = sceneryplane.getHeight((int) pos.x + spanX / 2, (int) pos.z + spanZ / 2, -1555159895);
			int minNear = h00 < h10 ? h00 : h10;
			int minFar = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			if (spanZ != 0) {
				int pitch = (int) (Math.atan2((double) (minNear - minFar), (double) spanZ) * 2607.5945876176133D) & 16383;
				if (0 != pitch) {
					matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(pitch));
				}
			}

			if (spanX != 0) {
				int roll = (int) (Math.atan2((double) (minLeft - minRight), (double) spanX) * 2607.5945876176133D) & 16383;
				if (0 != roll) {
					matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(-roll));
				}
			}

			int cornerSum = h11 + h00;
			if (h01 + h10 < cornerSum) {
				cornerSum = h10 + h01;
			}

			int lift = (cornerSum >> 1) - (int) pos.y;
			if (lift != 0) {
				matrix.translate(0.0F, (float) lift, 0.0F);
			}
		}

		pos.release();
		Vector3 vec = this.getModelState().transform;
		matrix.translate(vec.x, vec.y - 10.f, vec.z);
		HitTester collisionmap = HitTester.obtain(true);
		this.animated = false;
		// Cleared here and rebuilt from the parts below, so the next call samples a square sized
		// by this draw.
		this.footprint = 0;
		if (-1 != this.tertiaryModel * -811411319) {
			Model2 model = VariantType.definitions.getSpriteEntry(-811411319 * this.tertiaryModel, (byte) -124).buildModel(surface, 526336, this.tertiaryAnim * -1652524039,
					null, null, -2053981567 * this.boundX, this.boundY * -2063905553,
					this.boundZ * 550416321, this.jitter * -1846902899, 1624584258);
			if (null != model) {
				if (null == this.tertiaryOffset) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.tertiaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				model.draw(Npc.tempMatrix, this.cells[2], 0);
				this.animated |= model.isAnimating();
				// The tertiary part sets the footprint directly; the secondary and primary parts
				// only raise it.
				this.footprint = model.getFootprint() * -2055668869;
			}
		}

		if (this.secondaryModel * -620731207 != -1) {
			Model2 model = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -63).buildModel(surface, 526336, -1876469549 * this.secondaryAnim,
					null, null, this.boundX * -2053981567, -2063905553 * this.boundY, this.boundZ * 550416321,
					this.jitter * -1846902899, 1123776162);
			if (model != null) {
				if (this.secondaryOffset == null) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.secondaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				model.draw(Npc.tempMatrix, this.cells[1], 0);
				this.animated |= model.isAnimating();
				if (model.getFootprint() > -281564237 * this.footprint) {
					this.footprint = model.getFootprint() * -2055668869;
				}
			}
		}

		Model2 model = VariantType.definitions.getSpriteEntry(this.primaryModel * -772779461, (byte) -59).buildModel(surface, 526336, this.primaryAnim * 1292648493,
				null, null, -2053981567 * this.boundX, -2063905553 * this.boundY, this.boundZ * 550416321,
				-1846902899 * this.jitter, 1058425259);
		if (null != model) {
			if (this.primaryOffset == null) {
				Npc.tempMatrix.setIdentity();
			} else {
				Npc.tempMatrix.copyFrom(this.primaryOffset);
			}

			Npc.tempMatrix.multiplyBy(matrix);
			model.draw(Npc.tempMatrix, this.cells[0], 0);
			this.animated |= model.isAnimating();
			if (model.getFootprint() > -281564237 * this.footprint) {
				this.footprint = model.getFootprint() * -2055668869;
			}
		}

		return collisionmap;
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int level) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aos.fo(" + ')');
		}
	}

	@Override
	void onAttach(RenderSurface surface) {
	}

	/**
	 * Same placement and drawing as createRoute and createFallback, without token checks or error
	 * wrapping.
	 */
	@Override
	HitTester createHandle(RenderSurface surface) {
		Vector3 vector = Vector3.copyOf(this.getModelState().transform);
		PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int) vector.x >> 9, (int) vector.z >> 9, (byte) -27);
		TileDecoration deco = this.tileData.getGroundLocOrNull(this.layerIndex, (int) vector.x >> 9, (int) vector.z >> 9, -1334931229);
		int heightOffset = 0;
		if (node != null && node.attachment.blocking) {
			heightOffset = node.attachment.computeSize(496009577);
		}

		if (deco != null && deco.height > -heightOffset) {
			heightOffset = -deco.height;
		}

		if (heightOffset != 2021112377 * this.groundOffset) {
			vector.y += (float) (heightOffset - 2021112377 * this.groundOffset);
			this.setPosition(vector);
			this.groundOffset = heightOffset * -1959914487;
		}

		Matrix42 matrix = surface.createMatrix();
		matrix.setIdentity();
		// Tilting is skipped whenever an attachment or decoration gave a nonzero offset.
		if (2021112377 * this.groundOffset == 0) {
			int unusedX = 0;
			int unusedY = 0;
			int unusedZ = 0;
			// tilt to follow the terrain under the footprint corners
			InterpolatedGrid sceneryplane = this.tileData.layers[this.layerFlags];
			int spanX = footprint * -281564237 << 1;
			int spanZ = spanX;
			int h00 = sceneryplane.getHeight((int) vector.x + -spanX / 2, (int) vector.z + -spanZ / 2, -1555159895);
			int h10 = sceneryplane.getHeight((int) vector.x + spanX / 2, (int) vector.z + -spanZ / 2, -1555159895);
			int h01 = sceneryplane.getHeight((int) vector.x + -spanX / 2, (int) vector.z + spanZ / 2, -1555159895);
			int h11 = sceneryplane.getHeight((int) vector.x + spanX / 2, (int) vector.z + spanZ / 2, -1555159895);
			int minNear = h00 < h10 ? h00 : h10;
			int minFar = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			if (spanZ != 0) {
				int pitch = (int) (Math.atan2((double) (minNear - minFar), (double) spanZ) * 2607.5945876176133D) & 16383;
				if (0 != pitch) {
					matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(pitch));
				}
			}

			if (spanX != 0) {
				int roll = (int) (Math.atan2((double) (minLeft - minRight), (double) spanX) * 2607.5945876176133D) & 16383;
				if (0 != roll) {
					matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(-roll));
				}
			}

			int cornerSum = h11 + h00;
			if (h01 + h10 < cornerSum) {
				cornerSum = h10 + h01;
			}

			int lift = (cornerSum >> 1) - (int) vector.y;
			if (lift != 0) {
				matrix.translate(0.0F, (float) lift, 0.0F);
			}
		}

		vector.release();
		Vector3 vec = this.getModelState().transform;
		matrix.translate(vec.x, vec.y - 10.f, vec.z);
		HitTester collisionmap = HitTester.obtain(true);
		this.animated = false;
		this.footprint = 0;
		// The order of tertiary, secondary, then primary decides which footprint is assigned first
		// and which are compared.
		if (-1 != this.tertiaryModel * -811411319) {
			Model2 model = VariantType.definitions.getSpriteEntry(-811411319 * this.tertiaryModel, (byte) -4)
					.buildModel(surface, 526336, this.tertiaryAnim * -1652524039, null, null, -2053981567 * this.boundX,
							this.boundY * -2063905553, this.boundZ * 550416321,
							this.jitter * -1846902899, 727742392);
			if (null != model) {
				if (null == this.tertiaryOffset) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.tertiaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				model.draw(Npc.tempMatrix, this.cells[2], 0);
				this.animated |= model.isAnimating();
				this.footprint = model.getFootprint() * -2055668869;
			}
		}

		if (this.secondaryModel * -620731207 != -1) {
			Model2 model = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -71).buildModel(surface, 526336, -1876469549 * this.secondaryAnim,
					null, null, this.boundX * -2053981567, -2063905553 * this.boundY, this.boundZ * 550416321,
					this.jitter * -1846902899, 734878612);
			if (model != null) {
				if (this.secondaryOffset == null) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.secondaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				model.draw(Npc.tempMatrix, this.cells[1], 0);
				this.animated |= model.isAnimating();
				if (model.getFootprint() > -281564237 * this.footprint) {
					this.footprint = model.getFootprint() * -2055668869;
				}
			}
		}

		Model2 model = VariantType.definitions.getSpriteEntry(this.primaryModel * -772779461, (byte) -82).buildModel(surface, 526336, this.primaryAnim * 1292648493,
				null, null, -2053981567 * this.boundX, -2063905553 * this.boundY, this.boundZ * 550416321,
				-1846902899 * this.jitter, 1635929827);
		if (null != model) {
			if (this.primaryOffset == null) {
				Npc.tempMatrix.setIdentity();
			} else {
				Npc.tempMatrix.copyFrom(this.primaryOffset);
			}

			Npc.tempMatrix.multiplyBy(matrix);
			model.draw(Npc.tempMatrix, this.cells[0], 0);
			this.animated |= model.isAnimating();
			if (model.getFootprint() > -281564237 * this.footprint) {
				this.footprint = model.getFootprint() * -2055668869;
			}
		}

		return collisionmap;
	}

	/**
	 * Same hit test as tryMove, in the same part order and with the same -10 y shift, without
	 * token checks or error wrapping.
	 */
	@Override
	boolean checkArea(RenderSurface surface, int x, int y) {
		Matrix42 matrix = surface.createMatrix();
		matrix.setTransformAlt(this.getWorldTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);
		Model2 renderable = VariantType.definitions.getSpriteEntry(-772779461 * this.primaryModel, (byte) -83).buildModel(surface, 131072, this.primaryAnim * 1292648493,
				null, null, 0, 0, 0, 0, 1943547388);
		if (null != renderable) {
			if (null == this.primaryOffset) {
				Npc.tempMatrix.setIdentity();
			} else {
				Npc.tempMatrix.copyFrom(this.primaryOffset);
			}

			Npc.tempMatrix.multiplyBy(matrix);
			if (renderable.hitTest(x, y, Npc.tempMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != this.secondaryModel * -620731207) {
			Model2 secondary = VariantType.definitions.getSpriteEntry(this.secondaryModel * -620731207, (byte) -11).buildModel(surface, 131072,
					this.secondaryAnim * -1876469549, null, null, 0, 0, 0, 0, 1550610806);
			if (secondary != null) {
				if (this.secondaryOffset == null) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.secondaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				if (secondary.hitTest(x, y, Npc.tempMatrix, true, 0)) {
					return true;
				}
			}
		}

		// The tertiary part is tested last, so a point overlapping several parts reports true as
		// soon as an earlier part hits.
		if (this.tertiaryModel * -811411319 != -1) {
			Model2 tertiary = VariantType.definitions.getSpriteEntry(this.tertiaryModel * -811411319, (byte) -7).buildModel(surface, 131072, this.tertiaryAnim * -1652524039,
					null, null, 0, 0, 0, 0, 1306978014);
			if (null != tertiary) {
				if (this.tertiaryOffset == null) {
					Npc.tempMatrix.setIdentity();
				} else {
					Npc.tempMatrix.copyFrom(this.tertiaryOffset);
				}

				Npc.tempMatrix.multiplyBy(matrix);
				if (tertiary.hitTest(x, y, Npc.tempMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same rolls and ranges as initRandomStats, passing a different argument to getMode.
	 */
	void randomizeStats() {
		this.boundX = (32 + (int) (Math.random() * 4.0D)) * -492075647;
		this.boundY = (3 + (int) (Math.random() * 2.0D)) * -513973745;
		this.boundZ = (16 + (int) (Math.random() * 3.0D)) * 1893556289;
		if (FrameScheduler.current.options.getMode(-367674829) == 1) {
			this.jitter = (int) (Math.random() * 10.0D) * 1491524421;
		} else {
			this.jitter = (int) (Math.random() * 20.0D) * 1491524421;
		}

	}

	/**
	 * Same construction as createRandomTransform, using its own random draws.
	 */
	public static Matrix42 createRandomTransformAlt() {
		Matrix42 matrix = new Matrix42();
		matrix.setRotation(0.0F, 1.0F, 0.0F, (float) (Math.random() * Math.PI * 2.0D));
		matrix.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
		matrix.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * Math.PI * 2.0D));
		return matrix;
	}

	@Override
	public int getSize() {
		return -10;
	}

	/**
	 * Same maximum-extent computation as getOffset, without its token check.
	 */
	@Override
	int getBaseX() {
		int i = -378070701 * VariantType.definitions.getSpriteEntry(-772779461 * this.primaryModel, (byte) -42).extent;
		if (-1 != this.secondaryModel * -620731207) {
			ItemDefinition def = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -6);
			if (-378070701 * def.extent > i) {
				i = def.extent * -378070701;
			}
		}

		if (-1 != -811411319 * this.tertiaryModel) {
			ItemDefinition def = VariantType.definitions.getSpriteEntry(this.tertiaryModel * -811411319, (byte) -69);
			if (def.extent * -378070701 > i) {
				i = -378070701 * def.extent;
			}
		}

		return i;
	}

	/**
	 * Returns the same value as getBaseX, computed the same way.
	 */
	@Override
	int getBaseY() {
		int i = -378070701 * VariantType.definitions.getSpriteEntry(-772779461 * this.primaryModel, (byte) -67).extent;
		if (-1 != this.secondaryModel * -620731207) {
			ItemDefinition def = VariantType.definitions.getSpriteEntry(-620731207 * this.secondaryModel, (byte) -22);
			if (-378070701 * def.extent > i) {
				i = def.extent * -378070701;
			}
		}

		if (-1 != -811411319 * this.tertiaryModel) {
			ItemDefinition def = VariantType.definitions.getSpriteEntry(this.tertiaryModel * -811411319, (byte) -96);
			if (def.extent * -378070701 > i) {
				i = -378070701 * def.extent;
			}
		}

		return i;
	}

	/**
	 * The int the script op EventRecorder pushes from the script context's sound bank. Several of
	 * this class's unguarded int getters fit, and nothing pins which.
	 */
	int readValue(int dummy) {
		throw new IllegalStateException("which int EventRecorder pushes (Npc.readValue) is not pinned");
	}
}
