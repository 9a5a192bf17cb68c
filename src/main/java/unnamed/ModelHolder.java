/*
 * Decodes an opcode stream into a definition that holds four model indices, width, scale, offsets,
 * color, name, weight, brightness and an animation id, and turns each index into an image through
 * a shared cache. readFields and readAll read opcodes until a 0 byte and pass each one to
 * readField. Each model getter looks its index up in context.secondaryCache. On a miss it calls
 * loadMissing, which tries to fill all four slots from context.auxArchive and then looks again.
 * The static methods work on a ScriptState int stack or queue a projectile for the current scene.
 */
package unnamed;

public class ModelHolder {

	/**
	 * The mask of a white colour code.
	 */
	static final int WHITE_MASK = 0xFFFFFF;

	public static final int NONE = 0;

	public static final int ONE = 1;

	public static final int INVALID = -1;

	/**
	 * The name.
	 */
	String name;

	static final int DEFAULT_SIZE = 70;

	/**
	 * The context.
	 */
	DefinitionLoader2 context;

	/**
	 * The primary model index.
	 *
	 * <p>Has a multiplier of -425919431.
	 */
	int primaryModelIndex;

	/**
	 * The secondary model index.
	 *
	 * <p>Has a multiplier of 897521343.
	 */
	int secondaryModelIndex;

	/**
	 * The tertiary model index.
	 *
	 * <p>Has a multiplier of 1353645639.
	 */
	int tertiaryModelIndex;

	/**
	 * The quaternary model index.
	 *
	 * <p>Has a multiplier of 2042651823.
	 */
	int quaternaryModelIndex;

	/**
	 * Whether the scale is set, aka read {@code 2}.
	 */
	public boolean scaleSet;

	/**
	 * The width.
	 *
	 * <p>Has a multiplier of 1626781761.
	 */
	public int width;

	/**
	 * The scaler.
	 *
	 * <p>Has a multiplier of 447300101.
	 */
	public int scale;

	/**
	 * The vertical offset.
	 *
	 * <p>Has a multiplier of 584840017.
	 */
	public int offsetY;

	/**
	 * The color.
	 *
	 * <p>Has a multiplier of -109943551.
	 */
	public int color;

	/**
	 * The horizontal offset.
	 *
	 * <p>Has a multiplier of -1223306941.
	 */
	public int offsetX;

	/**
	 * The animation identifier.
	 *
	 * <p>Has a multiplier of -1597632881.
	 */
	public int animationId;

	/**
	 * The weight of the model.
	 *
	 * <p>Has a multiplier of -694679079.
	 */
	public int weight;

	/**
	 * The brightness or light level.
	 *
	 * <p>Has a multiplier of -2058319805.
	 */
	public int brightness;

	/**
	 * Constructs a new {@link ModelHolder} instance.
	 */
	ModelHolder() {
		// The four index fields, width and weight start at the value readField would store for an
		// input of -1, so a definition without opcodes 1, 3 to 6 or 12 keeps them unset.
		// animationId starts at -1: no fade unless opcode 11 or 14 sets it. color, offsetX and
		// brightness start at 0.
		try {
			// scaleSet stays false until opcode 2 is decoded, which is the only place that sets it
			// true, so callers can tell a decoded scale from the constructor default.
			this.scaleSet = false;
			this.width = -1626781761;
			this.scale = -363414021;
			this.offsetY = -2010871770;
			this.primaryModelIndex = -83374601;
			this.secondaryModelIndex = 1234216641;
			this.tertiaryModelIndex = -202328951;
			this.quaternaryModelIndex = 458919345;
			this.color = 0 * 109943551;
			this.offsetX = 0 * -1811908169;
			this.animationId = 1597632881;
			this.name = "";
			this.weight = 694679079;
			this.brightness = 0 * -210441149;
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown wrapped with a tag naming this method; each try
			// block in the class does the same with its own tag.
			throw ErrorWrapper.wrapError(ex, "rf.<init>(" + ')');
		}
	}

	/**
	 * Gets the secondary model.
	 *
	 * @param renderer The renderer.
	 * @return The model.
	 */
	public SharedContext getSecondaryModel(RenderSurface renderer) {
		// Every read of an index field multiplies it by the constant from that field's comment. A
		// negative product means no model was decoded, so null is returned and the cache is not
		// touched.
		if (897521343 * this.secondaryModelIndex < 0) {
			return null;
		}

		// context must be assigned before this call. The cache is keyed by the decoded index, so
		// holders that share a context share entries.
		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(897521343 * this.secondaryModelIndex);
		if (null == model) {
			// A miss calls loadMissing, which tries all four slots, not just this one. If the
			// archive group is not ready, nothing is added and the second fetch returns null, so
			// the caller has to ask again later. The byte is positive, as the checks in
			// loadMissing require.
			this.loadMissing(renderer, (byte) 24);
			model = (SharedContext) this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343);
		}
		return model;
	}

	/**
	 * Gets the secondary model.
	 *
	 * @param renderer The renderer.
	 * @param dummy    A check argument.
	 * @return The model.
	 */
	public SharedContext fetchSecondaryModel(RenderSurface renderer, int dummy) {
		try {
			// Same lookup as getSecondaryModel. With no secondary model, a dummy of 1273449735 or
			// less throws IllegalStateException, so null is returned only for a larger dummy.
			if (897521343 * this.secondaryModelIndex < 0) {
				if (dummy <= 1273449735) {
					throw new IllegalStateException();
				}
				return null;
			}

			SharedContext model = (SharedContext) this.context.secondaryCache.fetch(897521343 * this.secondaryModelIndex);
			if (null == model) {
				this.loadMissing(renderer, (byte) 54);
				model = (SharedContext) this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343);
			}
			return model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.z(" + ')');
		}
	}

	/**
	 * Gets the tertiary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext getTertiaryModel(RenderSurface renderer) {
		// The tertiary slot is filled by opcode 4 in the readers, while opcode 5 fills the
		// secondary slot.
		if (1353645639 * this.tertiaryModelIndex < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(tertiaryModelIndex * 1353645639);
		if (model == null) {
			this.loadMissing(renderer, (byte) 103);
			model = (SharedContext) this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex);
		}

		return model;
	}

	/**
	 * Gets the tertiary model.
	 *
	 * @param renderer The render type.
	 * @param dummy    A check argument.
	 * @return The model.
	 */
	public SharedContext fetchTertiaryModel(RenderSurface renderer, byte dummy) {
		try {
			if (1353645639 * this.tertiaryModelIndex < 0) {
				return null;
			}

			SharedContext model = (SharedContext) this.context.secondaryCache.fetch(tertiaryModelIndex * 1353645639);
			if (model == null) {
				// The dummy is checked only on a cache miss: a value of 4 throws instead of
				// loading, and any other value loads and fetches again.
				if (dummy == 4) {
					throw new IllegalStateException();
				}

				this.loadMissing(renderer, (byte) 3);
				model = (SharedContext) this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex);
			}

			return model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.j(" + ')');
		}
	}

	/**
	 * Gets the tertiary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext findTertiaryModel(RenderSurface renderer) {
		// Same steps and result as getTertiaryModel and getLegModel; the three differ only in the
		// positive byte passed to loadMissing.
		if (1353645639 * this.tertiaryModelIndex < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(tertiaryModelIndex * 1353645639);
		if (model == null) {
			this.loadMissing(renderer, (byte) 77);
			model = (SharedContext) this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex);
		}

		return model;
	}

	/**
	 * Gets the quaternary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext getQuaternaryModel(RenderSurface renderer) {
		// The quaternary index comes from opcode 6; a product below zero means none was decoded.
		if (this.quaternaryModelIndex * 2042651823 < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(2042651823 * this.quaternaryModelIndex);
		if (null == model) {
			this.loadMissing(renderer, (byte) 51);
			model = (SharedContext) this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823);
		}
		return model;
	}

	/**
	 * Gets the quaternary model.
	 *
	 * @param renderer The render type.
	 * @param dummy    A check argument.
	 * @return The model.
	 */
	public SharedContext fetchQuaternaryModel(RenderSurface renderer, byte dummy) {
		try {
			if (this.quaternaryModelIndex * 2042651823 < 0) {
				return null;
			}

			SharedContext model = (SharedContext) this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823);
			if (model == null) {
				// On a cache miss the dummy must be below 2, otherwise IllegalStateException is
				// thrown. On a cache hit, or with no model, the dummy is never checked.
				if (dummy >= 2) {
					throw new IllegalStateException();
				}

				this.loadMissing(renderer, (byte) 73);
				model = (SharedContext) this.context.secondaryCache.fetch(2042651823 * this.quaternaryModelIndex);
			}
			return model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.g(" + ')');
		}
	}

	/**
	 * Gets the primary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext getPrimaryModel(RenderSurface renderer) {
		// The primary index comes from opcode 3.
		if (this.primaryModelIndex * -425919431 < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(-425919431 * this.primaryModelIndex);
		if (null == model) {
			this.loadMissing(renderer, (byte) 7);
			model = (SharedContext) this.context.secondaryCache.fetch(-425919431 * this.primaryModelIndex);
		}
		return model;
	}

	/**
	 * Gets the primary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext findPrimaryModel(RenderSurface renderer) {
		// Same steps and result as getPrimaryModel; only the byte passed to loadMissing differs.
		if (this.primaryModelIndex * -425919431 < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(-425919431 * this.primaryModelIndex);
		if (null == model) {
			this.loadMissing(renderer, (byte) 55);
			model = (SharedContext) this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431);
		}
		return model;
	}

	/**
	 * Gets the primary model.
	 *
	 * @param renderer The render type.
	 * @param dummy    A check argument.
	 * @return The model.
	 */
	public SharedContext fetchPrimaryModel(RenderSurface renderer, int dummy) {
		try {
			if (this.primaryModelIndex * -425919431 < 0) {
				// Both the no-model path and the cache-miss path need a dummy below -849522304.
				// Only a cache hit returns without checking it.
				if (dummy >= -849522304) {
					throw new IllegalStateException();
				}
				return null;
			}

			SharedContext model = (SharedContext) this.context.secondaryCache.fetch(-425919431 * this.primaryModelIndex);
			if (null == model) {
				if (dummy >= -849522304) {
					throw new IllegalStateException();
				}

				this.loadMissing(renderer, (byte) 66);
				model = (SharedContext) this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431);
			}
			return model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.y(" + ')');
		}
	}

	/**
	 * Read fields from buffer.
	 *
	 * @param buffer The buffer.
	 */
	void readFields(PacketBuffer buffer) {
		for (; ; ) {
			// Each record starts with one unsigned-byte opcode, and 0 ends the definition.
			// readField reads no payload for an opcode outside 1 to 14, so after such an opcode
			// the following payload bytes would be read as opcodes.
			int opcode = buffer.readUnsignedByte((byte) 42);
			if (opcode == 0) {
				break;
			}

			// 85 is above 4, so none of readField's dummy checks fire and every known opcode is
			// applied with its payload.
			this.readField(buffer, opcode, (byte) 85);
		}
	}

	/**
	 * Gets the tertiary model.
	 *
	 * @param renderer The render type.
	 * @return The model.
	 */
	public SharedContext getLegModel(RenderSurface renderer) {
		// Same lookup as getTertiaryModel; the result comes from the tertiary index.
		if (1353645639 * this.tertiaryModelIndex < 0) {
			return null;
		}

		SharedContext model = (SharedContext) this.context.secondaryCache.fetch(tertiaryModelIndex * 1353645639);
		if (model == null) {
			this.loadMissing(renderer, (byte) 110);
			model = (SharedContext) this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex);
		}

		return model;
	}

	/**
	 * Loads missing resources.
	 *
	 * @param renderer The render type.
	 */
	void loadMissing(RenderSurface renderer, byte b) {
		try {
			// Slots are handled in a fixed order: primary, secondary, tertiary, quaternary. A slot
			// is filled only when its decoded index is non-negative, the cache has nothing for it
			// and auxArchive reports the group ready. The single sprite is then loaded, passed
			// through renderer.readImage and added under that index.
			IndexedArchive provider = this.context.auxArchive;
			if (this.primaryModelIndex * -425919431 >= 0 && this.context.secondaryCache.fetch(-425919431 * this.primaryModelIndex) == null && provider.isGroupReady(-425919431 * this.primaryModelIndex, 1846146995)) {
				Frame2 model = SpriteLoader2.loadSingleSprite(provider, -425919431 * this.primaryModelIndex);
				this.context.secondaryCache.add(renderer.readImage(model, true), -425919431 * this.primaryModelIndex);
			}

			if (this.secondaryModelIndex * 897521343 >= 0 && null == this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343)) {
				// b must be positive here and in the checks below. Every caller in this class
				// passes a positive byte, for example 24 from getSecondaryModel.
				if (b <= 0) {
					throw new IllegalStateException();
				}

				// A group that is not ready is skipped without error. The slot stays uncached, so
				// a later call can load it.
				if (provider.isGroupReady(897521343 * this.secondaryModelIndex, 1846146995)) {
					Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.secondaryModelIndex * 897521343);
					this.context.secondaryCache.add(renderer.readImage(model, true), 897521343 * this.secondaryModelIndex);
				}
			}

			if (1353645639 * this.tertiaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex) && provider.isGroupReady(1353645639 * this.tertiaryModelIndex, 1846146995)) {
				if (b <= 0) {
					throw new IllegalStateException();
				}

				Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.tertiaryModelIndex * 1353645639);
				this.context.secondaryCache.add(renderer.readImage(model, true), 1353645639 * this.tertiaryModelIndex);
			}

			// For this slot the b check runs before the cache lookup. A non-positive b therefore
			// throws for any holder with a quaternary model, even when it is already cached.
			if (this.quaternaryModelIndex * 2042651823 >= 0) {
				if (b <= 0) {
					throw new IllegalStateException();
				}

				if (this.context.secondaryCache.fetch(2042651823 * this.quaternaryModelIndex) == null) {
					if (b <= 0) {
						throw new IllegalStateException();
					}

					if (provider.isGroupReady(2042651823 * this.quaternaryModelIndex, 1846146995)) {
						if (b <= 0) {
							return;
						}

						Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.quaternaryModelIndex * 2042651823);
						this.context.secondaryCache.add(renderer.readImage(model, true), this.quaternaryModelIndex * 2042651823);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.x(" + ')');
		}
	}

	/**
	 * Loads any resources that are not cached yet.
	 *
	 * @param renderer The render type.
	 */
	void requestAll(RenderSurface renderer) {
		// Same four checks, in the same order, as loadMissing but without the b argument.
		// requestMissing, ensureLoaded and preloadModels repeat them, so a change to the loading
		// rule has to be made in all five.
		IndexedArchive provider = this.context.auxArchive;
		// The cache is checked before isGroupReady, so a cached slot never queries the archive.
		// For example, with primary index 12 already cached, only the other three slots can cause
		// loading.
		if (this.primaryModelIndex * -425919431 >= 0 && null == this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431) && provider.isGroupReady(this.primaryModelIndex * -425919431, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, -425919431 * this.primaryModelIndex);
			this.context.secondaryCache.add(renderer.readImage(model, true), -425919431 * this.primaryModelIndex);
		}

		if (this.secondaryModelIndex * 897521343 >= 0 && null == this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343) && provider.isGroupReady(this.secondaryModelIndex * 897521343, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.secondaryModelIndex * 897521343);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.secondaryModelIndex * 897521343);
		}

		if (1353645639 * this.tertiaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(this.tertiaryModelIndex * 1353645639) && provider.isGroupReady(this.tertiaryModelIndex * 1353645639, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.tertiaryModelIndex * 1353645639);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.tertiaryModelIndex * 1353645639);
		}

		// The quaternary slot is last, so a failure loading an earlier slot leaves it unloaded.
		if (2042651823 * this.quaternaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823) && provider.isGroupReady(this.quaternaryModelIndex * 2042651823, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.quaternaryModelIndex * 2042651823);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.quaternaryModelIndex * 2042651823);
		}
	}

	/**
	 * Loads any resources that are not cached yet.
	 *
	 * @param renderer The renderer.
	 */
	void requestMissing(RenderSurface renderer) {
		IndexedArchive provider = this.context.auxArchive;
		// Slots already in the cache or with a negative index are skipped, so calling this
		// repeatedly adds each image at most once.
		if (this.primaryModelIndex * -425919431 >= 0 && null == this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431) && provider.isGroupReady(this.primaryModelIndex * -425919431, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.primaryModelIndex * -425919431);
			this.context.secondaryCache.add(renderer.readImage(model, true), -425919431 * this.primaryModelIndex);
		}

		if (this.secondaryModelIndex * 897521343 >= 0 && null == this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343) && provider.isGroupReady(this.secondaryModelIndex * 897521343, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.secondaryModelIndex * 897521343);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.secondaryModelIndex * 897521343);
		}

		if (1353645639 * this.tertiaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(this.tertiaryModelIndex * 1353645639) && provider.isGroupReady(this.tertiaryModelIndex * 1353645639, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.tertiaryModelIndex * 1353645639);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.tertiaryModelIndex * 1353645639);
		}

		if (this.quaternaryModelIndex * 2042651823 >= 0 && null == this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823) && provider.isGroupReady(this.quaternaryModelIndex * 2042651823, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.quaternaryModelIndex * 2042651823);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.quaternaryModelIndex * 2042651823);
		}
	}

	/**
	 * Loads any resources that are not cached yet.
	 *
	 * @param renderer The renderer.
	 */
	void ensureLoaded(RenderSurface renderer) {
		IndexedArchive provider = this.context.auxArchive;
		// Same conditions as requestAll. An image is added only when the archive group is ready at
		// the time of the call.
		if (this.primaryModelIndex * -425919431 >= 0 && null == this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431) && provider.isGroupReady(this.primaryModelIndex * -425919431, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, -425919431 * this.primaryModelIndex);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.primaryModelIndex * -425919431);
		}

		if (this.secondaryModelIndex * 897521343 >= 0 && null == this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343) && provider.isGroupReady(this.secondaryModelIndex * 897521343, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.secondaryModelIndex * 897521343);
			this.context.secondaryCache.add(renderer.readImage(model, true), 897521343 * this.secondaryModelIndex);
		}

		if (1353645639 * this.tertiaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex) && provider.isGroupReady(1353645639 * this.tertiaryModelIndex, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.tertiaryModelIndex * 1353645639);
			this.context.secondaryCache.add(renderer.readImage(model, true), 1353645639 * this.tertiaryModelIndex);
		}

		if (this.quaternaryModelIndex * 2042651823 >= 0 && null == this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823) && provider.isGroupReady(2042651823 * this.quaternaryModelIndex, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, 2042651823 * this.quaternaryModelIndex);
			this.context.secondaryCache.add(renderer.readImage(model, true), 2042651823 * this.quaternaryModelIndex);
		}
	}

	/**
	 * Loads any resources that are not cached yet.
	 *
	 * @param renderer The renderer.
	 */
	void preloadModels(RenderSurface renderer) {
		IndexedArchive provider = this.context.auxArchive;
		// Same conditions and order as requestAll; the images land in the cache shared through
		// context.
		if (this.primaryModelIndex * -425919431 >= 0 && null == this.context.secondaryCache.fetch(this.primaryModelIndex * -425919431) && provider.isGroupReady(this.primaryModelIndex * -425919431, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, -425919431 * this.primaryModelIndex);
			this.context.secondaryCache.add(renderer.readImage(model, true), this.primaryModelIndex * -425919431);
		}

		if (this.secondaryModelIndex * 897521343 >= 0 && null == this.context.secondaryCache.fetch(this.secondaryModelIndex * 897521343) && provider.isGroupReady(this.secondaryModelIndex * 897521343, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.secondaryModelIndex * 897521343);
			this.context.secondaryCache.add(renderer.readImage(model, true), 897521343 * this.secondaryModelIndex);
		}

		if (1353645639 * this.tertiaryModelIndex >= 0 && null == this.context.secondaryCache.fetch(1353645639 * this.tertiaryModelIndex) && provider.isGroupReady(1353645639 * this.tertiaryModelIndex, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, this.tertiaryModelIndex * 1353645639);
			this.context.secondaryCache.add(renderer.readImage(model, true), 1353645639 * this.tertiaryModelIndex);
		}

		if (this.quaternaryModelIndex * 2042651823 >= 0 && null == this.context.secondaryCache.fetch(this.quaternaryModelIndex * 2042651823) && provider.isGroupReady(2042651823 * this.quaternaryModelIndex, 1846146995)) {
			Frame2 model = SpriteLoader2.loadSingleSprite(provider, 2042651823 * this.quaternaryModelIndex);
			this.context.secondaryCache.add(renderer.readImage(model, true), 2042651823 * this.quaternaryModelIndex);
		}
	}

	/**
	 * Replaces each {@code %1} in this entity's name with the formatted value.
	 *
	 * @param optionFormatter The value to insert.
	 * @param dummy  A check argument.
	 * @return The formatted name.
	 */
	public String formatName(int optionFormatter, byte dummy) {
		try {
			// Each pass replaces the first remaining %1 and searches again from the start. A name
			// such as "%1 of %1" gets the same formatted value in both places, and a name without
			// %1 comes back unchanged.
			String newText = this.name;
			for (; ; ) {
				int index = newText.indexOf("%1");
				if (index < 0) {
					// This check runs once, when no %1 is left, so any call with a dummy of 2 or
					// more ends in IllegalStateException.
					if (dummy >= 2) {
						throw new IllegalStateException();
					}
					break;
				}

				// index + 2 skips the two characters of the marker, and the value is formatted by
				// AnimSpec.formatInt for every replacement.
				newText = newText.substring(0, index) + AnimSpec.formatInt(optionFormatter, false, 461117877) + newText.substring(index + 2);
			}
			return newText;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.d(" + ')');
		}
	}

	void readField(PacketBuffer buffer, int opcode, byte dummy) {
		try {
			// With a dummy of 4 or less, opcodes 1, 3, 9, 10 and 11 throw. Opcodes 5, 7 and 14
			// return before reading their payload, which leaves that payload to be read as the
			// next opcode. readFields and readAll pass 85 and 42, so neither of them reaches these
			// checks.
			if (opcode == 1) {
				if (dummy <= 4) {
					throw new IllegalStateException();
				}
				// As for every int field here, the read value is multiplied by a fixed constant
				// before it is stored, so code that uses width must first apply the multiplier
				// from the field's comment.
				this.width = 1626781761 * buffer.readNullableSmart(-2100276611);
			} else if (opcode == 2) {
				// Opcode 2 reads the scale with readMedium and is the only opcode that sets
				// scaleSet.
				this.scale = buffer.readMedium((short) -13675) * 447300101;
				this.scaleSet = true;
			} else if (opcode == 3) {
				if (dummy <= 4) {
					throw new IllegalStateException();
				}
				this.primaryModelIndex = 83374601 * buffer.readNullableSmart(-1994217707);
			} else if (opcode == 4) {
				// Opcode 4 fills the tertiary slot and opcode 5 the secondary slot, so the opcode
				// order is not the slot order.
				this.tertiaryModelIndex = 202328951 * buffer.readNullableSmart(-1438408360);
			} else if (5 == opcode) {
				if (dummy <= 4) {
					return;
				}
				this.secondaryModelIndex = -1234216641 * buffer.readNullableSmart(-1876923500);
			} else if (6 == opcode) {
				this.quaternaryModelIndex = -458919345 * buffer.readNullableSmart(-1737857537);
			} else if (7 == opcode) {
				if (dummy <= 4) {
					return;
				}
				// color, offsetX and brightness are read with readShortUnsigned, while offsetY and
				// animationId use readUnsignedShort. The three other readers keep the same
				// pairing.
				this.color = -109943551 * buffer.readShortUnsigned(478451965);
			} else if (8 == opcode) {
				// The name read here is what formatName later searches for %1.
				this.name = buffer.readCString7(37539540);
			} else if (opcode == 9) {
				if (dummy <= 4) {
					throw new IllegalStateException();
				}
				this.offsetY = buffer.readUnsignedShort(-1246699380) * 584840017;
			} else if (opcode == 10) {
				if (dummy <= 4) {
					throw new IllegalStateException();
				}
				this.offsetX = buffer.readShortUnsigned(-71430365) * -1223306941;
			} else if (11 == opcode) {
				if (dummy <= 4) {
					throw new IllegalStateException();
				}
				// Opcode 11 has no payload and sets animationId to 0, while opcode 14 reads it
				// from the stream. When both occur, the later one in the stream wins.
				this.animationId = 0;
			} else if (opcode == 12) {
				// A single unsigned byte, so the decoded weight is in 0 to 255.
				this.weight = -694679079 * buffer.readUnsignedByte((byte) 115);
			} else if (opcode == 13) {
				this.brightness = -2058319805 * buffer.readShortUnsigned(284150470);
			} else if (14 == opcode) {
				if (dummy <= 4) {
					return;
				}
				this.animationId = -1597632881 * buffer.readUnsignedShort(602288104);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.b(" + ')');
		}
	}

	/**
	 * Same opcode table as readField but without dummy checks, so every known opcode always
	 * consumes its payload. readPrimary and readTertiary are copies of it, so a format change has
	 * to be made in all four.
	 */
	void readSecondary(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.width = buffer.readNullableSmart(-1276623082) * 1626781761;
		} else if (opcode == 2) {
			this.scale = buffer.readMedium((short) -29198) * 447300101;
			this.scaleSet = true;
		} else if (opcode == 3) {
			this.primaryModelIndex = buffer.readNullableSmart(-1470268162) * 83374601;
		} else if (opcode == 4) {
			this.tertiaryModelIndex = buffer.readNullableSmart(-1095280963) * 202328951;
		} else if (5 == opcode) {
			this.secondaryModelIndex = buffer.readNullableSmart(-1863987417) * -1234216641;
		} else if (6 == opcode) {
			this.quaternaryModelIndex = buffer.readNullableSmart(-842855329) * -458919345;
		} else if (7 == opcode) {
			this.color = buffer.readShortUnsigned(-1290760335) * -109943551;
		} else if (8 == opcode) {
			this.name = buffer.readCString7(37539540);
		} else if (opcode == 9) {
			this.offsetY = buffer.readUnsignedShort(2031047246) * 584840017;
		} else if (opcode == 10) {
			this.offsetX = buffer.readShortUnsigned(-357232697) * -1223306941;
		} else if (11 == opcode) {
			this.animationId = 0;
		} else if (opcode == 12) {
			this.weight = -694679079 * buffer.readUnsignedByte((byte) 41);
		} else if (opcode == 13) {
			this.brightness = -2058319805 * buffer.readShortUnsigned(-117232915);
		} else if (14 == opcode) {
			this.animationId = -1597632881 * buffer.readUnsignedShort(314509562);
		}
	}

	/**
	 * Same table as readSecondary; unknown opcodes are ignored and read nothing.
	 */
	void readPrimary(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.width = buffer.readNullableSmart(-1216185546) * 1626781761;
		} else if (opcode == 2) {
			this.scale = buffer.readMedium((short) -10000) * 447300101;
			this.scaleSet = true;
		} else if (opcode == 3) {
			this.primaryModelIndex = buffer.readNullableSmart(-1872110873) * 83374601;
		} else if (opcode == 4) {
			this.tertiaryModelIndex = buffer.readNullableSmart(-1878617879) * 202328951;
		} else if (5 == opcode) {
			this.secondaryModelIndex = buffer.readNullableSmart(-1550030062) * -1234216641;
		} else if (6 == opcode) {
			this.quaternaryModelIndex = buffer.readNullableSmart(-1356188457) * -458919345;
		} else if (7 == opcode) {
			this.color = buffer.readShortUnsigned(619857691) * -109943551;
		} else if (8 == opcode) {
			this.name = buffer.readCString7(37539540);
		} else if (opcode == 9) {
			this.offsetY = buffer.readUnsignedShort(-1388036470) * 584840017;
		} else if (opcode == 10) {
			this.offsetX = buffer.readShortUnsigned(331588) * -1223306941;
		} else if (11 == opcode) {
			this.animationId = 0;
		} else if (opcode == 12) {
			this.weight = -694679079 * buffer.readUnsignedByte((byte) 65);
		} else if (opcode == 13) {
			this.brightness = -2058319805 * buffer.readShortUnsigned(-1201334727);
		} else if (14 == opcode) {
			this.animationId = -1597632881 * buffer.readUnsignedShort(337270154);
		}
	}

	/**
	 * Reads opcodes like readFields, passing 42 to readField.
	 */
	void readAll(PacketBuffer buffer, byte dummy) {
		try {
			for (; ; ) {
				int opcode = buffer.readUnsignedByte((byte) 119);
				if (opcode == 0) {
					break;
				}

				this.readField(buffer, opcode, (byte) 42);
			}
			// This check runs only after the whole definition has been decoded and stored. With a
			// dummy of 16 or less, IllegalStateException is thrown even though the fields are
			// already set.
			if (dummy <= 16) {
				throw new IllegalStateException();
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.m(" + ')');
		}
	}

	void readTertiary(PacketBuffer buffer, int opcode) {
		// Same table as readSecondary and readPrimary, from width through animationId.
		if (opcode == 1) {
			this.width = buffer.readNullableSmart(-1276112925) * 1626781761;
		} else if (opcode == 2) {
			this.scale = buffer.readMedium((short) -32278) * 447300101;
			this.scaleSet = true;
		} else if (opcode == 3) {
			this.primaryModelIndex = buffer.readNullableSmart(-1559219450) * 83374601;
		} else if (opcode == 4) {
			this.tertiaryModelIndex = buffer.readNullableSmart(-1170734707) * 202328951;
		} else if (5 == opcode) {
			this.secondaryModelIndex = buffer.readNullableSmart(-2018557996) * -1234216641;
		} else if (6 == opcode) {
			this.quaternaryModelIndex = buffer.readNullableSmart(-972596047) * -458919345;
		} else if (7 == opcode) {
			this.color = buffer.readShortUnsigned(-780509062) * -109943551;
		} else if (8 == opcode) {
			this.name = buffer.readCString7(37539540);
		} else if (opcode == 9) {
			this.offsetY = buffer.readUnsignedShort(-1557199665) * 584840017;
		} else if (opcode == 10) {
			this.offsetX = buffer.readShortUnsigned(-146570796) * -1223306941;
		} else if (11 == opcode) {
			this.animationId = 0;
		} else if (opcode == 12) {
			this.weight = -694679079 * buffer.readUnsignedByte((byte) 90);
		} else if (opcode == 13) {
			this.brightness = -2058319805 * buffer.readShortUnsigned(-1086386520);
		} else if (14 == opcode) {
			this.animationId = -1597632881 * buffer.readUnsignedShort(-933046400);
		}
	}

	static final void gb(ScriptState state, byte dummy) {
		try {
			// Pops one int: subtracting the step and multiplying by 1861835811 gives the slot of
			// the top value. The whole packed id goes to getConfigEntry, and its shifted part
			// picks the block, so 327683 selects block 5. A negative id gives a negative array
			// index.
			int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// the upper 16 bits select the script block
			ScriptRunner.runComponentOp(ConfigStateLogin.getConfigEntry(packedId, 256688678), ScriptHandler.scriptBlocks[packedId >> 16], state, (byte) 13);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.gb(" + ')');
		}
	}

	static final void asy(ScriptState state, int dummy) {
		try {
			// Push pattern: intStackSize first grows by one step, then the slot just below the new
			// size gets the orthographic setting's index, so the value ends up on top.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.orthographicSetting.getIndex((byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.asy(" + ')');
		}
	}

	static final void yq(ScriptState state, int dummy) {
		try {
			// When Fingerprint.shared exists, pushes 1 and adopts it as the input handler. Otherwise
			// pushes 0 and leaves state.inputHandler as it was.
			if (Fingerprint.shared != null) {
				// A dummy of 449354008 throws before anything is pushed. Any other value pushes 1,
				// installs the handler and stores an adapter for it in keyMap under
				// RecordKind.kindChi.
				if (dummy == 449354008) {
					throw new IllegalStateException();
				}
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
				state.inputHandler = Fingerprint.shared;
				state.keyMap.put(RecordKind.kindChi, SessionUtils.createAdapter(state.inputHandler, (short) -28276));
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.yq(" + ')');
		}
	}

	static final void ug(ScriptState state, int dummy) {
		try {
			// Subtracting twice the push step pops two values. The lower slot holds the id passed
			// to getModel and the slot above it holds the key.
			state.intStackSize -= 998270742;
			ValuePairDefinition definition = ControllerImpl.sharedSettings.getModel(state.intStack[state.intStackSize * 1861835811], 1929611549);
			int key = state.intStack[state.intStackSize * 1861835811 + 1];
			int value = -1;
			// Linear search over entryCount pairs, where the first match wins. With firstValues
			// {3, 7} and secondValues {10, 20}, key 7 pushes 20 and key 5 pushes -1.
			for (int index = 0; index < definition.entryCount * 419924989; ++index) {
				// The check runs on each iteration, so a definition with no entries never reaches
				// it; otherwise the dummy must be below -612570905.
				if (dummy >= -612570905) {
					throw new IllegalStateException();
				}

				if (definition.firstValues[index] == key) {
					value = definition.secondValues[index];
					break;
				}
			}
			// Exactly one result is pushed, so the net effect on the stack is two values popped
			// and one pushed.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.ug(" + ')');
		}
	}

	static void spawnEffect(int spotAnimType, int sourceIndex, int targetIndex, int slot, int heightOffset, int baseOffset, int startDelay, int endDelay, int destX, int destY, int tileX, int tileY, int startHeight, int endHeight, boolean ignoreTerrain, int rotation, short dummy) {
		try {
			// When sourceIndex is non-zero, the dummy must be below 197, or the call throws or
			// returns before any projectile is made.
			if (0 != sourceIndex) {
				if (dummy >= 197) {
					throw new IllegalStateException();
				}

				if (-1 != slot) {
					RenderState renderState = null;
					// A negative sourceIndex names a player: -1 maps to index 0 and -3 to index 2.
					// A positive value names an npc looked up with key sourceIndex - 1.
					if (sourceIndex < 0) {
						int index = -sourceIndex - 1;
						// The local player's state comes from GameContext2.localPlayer rather than
						// from client.players.
						if (client.localPlayerIndex * -399468741 == index) {
							renderState = GameContext2.localPlayer;
						} else {
							renderState = client.players[index];
						}
					} else {
						// A missing npc entry, like an empty player slot, leaves renderState null
						// and heightOffset unchanged.
						CacheEntry entry = (CacheEntry) client.npcTable.get(sourceIndex - 1);
						if (null != entry) {
							if (dummy >= 197) {
								return;
							}
							renderState = (RenderState) entry.value;
						}
					}
					if (null != renderState) {
						if (dummy >= 197) {
							return;
						}

						ObjectDefinition3 definition = renderState.currentDefinition(-549437293);
						if (definition.transformData != null) {
							if (dummy >= 197) {
								throw new IllegalStateException();
							}

							// The second element of each slot row is subtracted. With
							// transformData[slot][1] of 10 and colorIndices[slot][1] of 4, a
							// heightOffset of 50 becomes 36. slot must be within both arrays when
							// they exist.
							if (definition.transformData[slot] != null) {
								heightOffset -= definition.transformData[slot][1];
							}
						}

						if (null != definition.colorIndices) {
							if (dummy >= 197) {
								throw new IllegalStateException();
							}

							if (definition.colorIndices[slot] != null) {
								if (dummy >= 197) {
									return;
								}

								heightOffset -= definition.colorIndices[slot][1];
							}
						}
					}
				}
			}
			// tileX and tileY are each added to client.cycle, so they act as offsets from the
			// current cycle rather than as absolute cycles.
			TileWorld plane = client.world.getScene(-1052578589);
			Projectile projectile = new Projectile(plane, spotAnimType, 768211421 * FirstFallbackLookup.counter, 768211421 * FirstFallbackLookup.counter, startDelay, endDelay, heightOffset, tileX + client.cycle, client.cycle + tileY, startHeight, endHeight, sourceIndex, targetIndex, baseOffset, ignoreTerrain, slot, rotation);
			// The target height is the tile value at destX, destY on the counter's plane minus
			// baseOffset. The projectile is queued only after moveTowards has set its target.
			projectile.moveTowards(destX, destY, EnumRegistry.getTileSettingAt(destX, destY, FirstFallbackLookup.counter * 768211421, 1206465899) - baseOffset, tileX + client.cycle, -1946519242);
			client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rf.nb(" + ')');
		}
	}
}
