/*
 * Composes renderable models from a per-slot part list and caches them. The setters store the part
 * list, the per-slot override groups, the frame indices, the flip flag, a sequence id and an
 * optional key, and each setter that stores something reruns recomputeHash. That keeps the CRC-64
 * in hash in step with the stored state, and the build methods use it as their cache key. Full
 * builds check every part for readiness, assemble the parts at their slot positions, apply
 * definition transforms and frame recolours, cache the result in sharedCache, and return a copy
 * with cursor and rotation attachments applied. Base builds and three-part builds use
 * secondaryCache instead. Most of the static helpers at the end pop values off a ScriptState and
 * hand them to other subsystems.
 */
package unnamed;

/**
 * Builds renderable models from the parts listed in vertexFlags. An entry of 0 is an empty slot.
 * Bit 30 set means a sprite-loader part and bit 31 set means an entry-cache part, with the part id
 * in the low 30 bits. Bit 30 is tested first, so it wins if both are set. Built models are cached
 * under a CRC-64 of the builder's state: composed full models go in sharedCache, and base and
 * three-part models go in secondaryCache.
 */
public class ModelBuilder {

	/**
	 * Held in scaled form. Setters store key * 2106056771 and readers use cacheKey * -218928021. A
	 * read value other than -1 makes every build method load that model from modelLoader and skip
	 * composition entirely.
	 */
	public int cacheKey;
	/**
	 * Base builds store here under this.hash and three-part builds under their packed id key, so
	 * both kinds share one key space. Every access in this class holds this object's lock.
	 */
	static ObjectCache secondaryCache;
	/**
	 * Maps the slot argument of setKit (0 to 7) to a vertexFlags index. The largest
	 * entry is 11, so vertexFlags needs at least 12 entries for that method.
	 */
	static final int[] indexMap = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };
	/**
	 * Low 30 bits of a vertexFlags entry: the part id with both source bits cleared.
	 */
	static final int INDEX_MASK = 1073741823;
	/**
	 * Scaled: stored as id * -1932982645 and read as sequenceId * 1186640163. A read value of -1
	 * means no definition, so no per-part transforms are applied.
	 */
	int sequenceId;
	/**
	 * Key of the last model a full build stored, in scaled form: written as hash *
	 * -9089317734541431885L and read as lastKey * 7416538772145879931L. It is only used as a
	 * fallback while parts are still loading.
	 */
	long lastKey;
	/**
	 * Needs at least 10 entries. Entry n selects a column of ParamValues.paramTable[n], and only
	 * its low 8 bits reach the hash.
	 */
	public int[] frames;
	/**
	 * Picks the female or male arrays of each override group when hashing. It is passed to
	 * sprite-loader parts when their readiness is checked and their models are fetched.
	 * Entry-cache parts are never given it.
	 */
	public boolean flipped;
	/**
	 * Bit 30 of a vertexFlags entry: the part comes from the sprite loader. The build code tests
	 * the literal 1073741824 rather than this constant.
	 */
	public static final int FLAG_BIT_30 = 1073741824;
	/**
	 * Per-slot overrides, indexed like vertexFlags. The array may be null as a whole, and any
	 * single slot may be null.
	 */
	ItemModelSet[] groups;
	/**
	 * Keyed by a full build's local key: this.hash, XORed with the weapon override bits when an
	 * override applies. The cache is static, so two builders with equal state and equal overrides
	 * find the same stored model.
	 */
	static ObjectCache sharedCache;
	/**
	 * Bit 31 of a vertexFlags entry: the part comes from the entry cache.
	 */
	public static final int FLAG_BIT_31 = -2147483648;
	/**
	 * Scaled: recomputeHash writes it multiplied by -4680441281529134089L, and every cache lookup
	 * reads it as hash * 7216645292707540423L.
	 */
	long hash;
	/**
	 * Held by reference from setModelData and the methods like it. setKit and setVertexSlot write
	 * into it in place, so they also change the array the caller passed in.
	 */
	int[] vertexFlags;

	static {
		// sharedCache holds composed full models. secondaryCache holds base models and three-part
		// models.
		sharedCache = new ObjectCache(260);
		// Both caches are created in the static block, so the synchronized blocks and the static
		// flush helpers never lock on a null field.
		secondaryCache = new ObjectCache(5);
	}

	/**
	 * Every other field starts at its Java default, so vertexFlags, groups and frames are null. A
	 * setter such as setModelData must run before any compose build or rehash.
	 */
	public ModelBuilder() {
		// Scaled form of -1 (2106056771 * -1), so a new builder composes its own model until a
		// setter stores a key.
		cacheKey = -2106056771;
	}

	/**
	 * Counts under the sharedCache lock like every other access here. secondaryCache is not
	 * included.
	 */
	public static int getCacheSize() {
		int count;
		// The count is taken while holding the same lock that the builds use for fetch and add.
		synchronized (sharedCache) {
			count = sharedCache.countUnlinked(-1050508829);
		}
		return count;
	}

	/**
	 * Full build. A set cacheKey delegates to the loaded model. Otherwise the method returns null
	 * only when some part is still loading and no stored model under lastKey satisfies the mask.
	 * In every other case it returns the result of copy on the cached or newly composed model,
	 * with the definition transforms, dzx cursors, wikiGraphic rotations and scx cursors applied
	 * to that copy when any of them are present. payload is read only after an override is
	 * switched on.
	 */
	public Model2 buildModelMasked(RenderSurface renderSurface, int modelMask, DefinitionCache2 defCache2,
			EntryCache entryCache, ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache,
			ScoreFunction scoreFunction, Animator scxWeapon, Animator scxShield, Animator[] dzxAux,
			int[] wikiGraphic, int baseAngle, boolean store, ScriptBytecode payload) {
		// A set cacheKey hands the whole build to the model loaded by that key. None of this
		// builder's parts, overrides or frames are used on that path.
		if (-1 != cacheKey * -218928021) {
			// store and payload are not forwarded. modelMask reaches the loaded model before any
			// cursor bits are ORed in, because that widening happens further down.
			return modelLoader.loadModel(cacheKey * -218928021, 1173115304).buildModelForLocation(renderSurface, modelMask,
					defCache2, archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle, null,
					86118505);
		}

		// _modelMask collects cursor frame bits and flag 32 by OR, and mergeFlags may replace it
		// before a rebuild. Its final value is both the flags stored on a new model and the mask
		// given to the returned copy.
		int _modelMask = modelMask;
		// Local copy of the read hash. The weapon overrides below XOR into it, so overridden looks
		// get their own cache entries while this.hash stays unchanged.
		long hash = this.hash * 7216645292707540423L;
		// The local name refers to the builder's own array until an override forces a private
		// copy. Every later pass reads the local name, so those passes see the overridden slots.
		int[] vertexFlags = this.vertexFlags;
		boolean hasScxOverride = false;
		boolean hasScxShieldOverride = false;
		if (null != scxWeapon) {
			// The definition returned here drives the two slot overrides through its scale and
			// opacity fields. A null result leaves every part and the key unchanged.
			ObjectDefinition2 weaponDef = scxWeapon.getSequence(-1622752913);
			// Both fields are read through their multipliers, and a read value below zero switches
			// that override off. For example, a scale reading 12 with an opacity reading -1 copies
			// the array and runs only the first override.
			if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
				// Overrides write to a private copy, so the builder's own vertexFlags and the hash
				// derived from them stay intact for later builds.
				vertexFlags = new int[this.vertexFlags.length];

				for (int i = 0; i < vertexFlags.length; ++i) {
					vertexFlags[i] = this.vertexFlags[i];
				}

				// scale drives the slot at payload.offsetB plus every slot listed in
				// payload.tableA. An offsetB of -1 turns this override off even when scale is set.
				if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
					hasScxOverride = true;
					// A scale of 65535 empties the slot and its tableA slots. The top 32 bits of
					// the key are inverted so this look is cached apart from the plain one.
					if (1172835391 * weaponDef.scale == 65535) {
						// offsetB is scaled as well. Its read value is the vertexFlags index being
						// emptied, so it must lie inside the array.
						vertexFlags[payload.offsetB * 1245672789] = 0;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= 4294967295L << 32;
					} else {
						vertexFlags[1245672789 * payload.offsetB] = weaponDef.scale * 1172835391 | '\u4000' << 16;

						// The tableA slots are emptied in both branches. The slots tied to offsetB
						// end up empty whether the override removes the part or replaces it.
						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						// The new entry is mixed into the top 32 bits of the key. The opacity
						// override below uses the low 32 bits.
						hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
					}
				}

				// Same scheme for opacity, using slot payload.offsetA and the slots in tableB,
				// mixed into the low 32 bits of the key.
				if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
					hasScxShieldOverride = true;
					if (1419185995 * weaponDef.opacity == 65535) {
						vertexFlags[1124887195 * payload.offsetA] = 0;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= 4294967295L;
					} else {
						vertexFlags[payload.offsetA * 1124887195] = 1419185995 * weaponDef.opacity | '\u4000' << 16;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						// The int is widened to long before the XOR. Opacity reads 0 or more, so
						// the stored entry has bit 31 clear and only the low 32 bits of the key
						// change.
						hash ^= vertexFlags[1124887195 * payload.offsetA];
					}
				}
			}
		}

		boolean hasAux = false;
		// A null dzxAux counts as empty. Null entries are skipped but keep their index, and that
		// index later selects mask bit 1 << index.
		int dzxCount = dzxAux != null ? dzxAux.length : 0;

		for (int i = 0; i < dzxCount; ++i) {
			if (dzxAux[i] != null) {
				// Every attached cursor's render flags are ORed in before the cache lookup, so a
				// cached model is only reused if it satisfies them.
				_modelMask |= dzxAux[i].getFrameBits((short) 25634);
				// hasAux switches on the attachment block after the copy. Any non-null dzx entry
				// sets it, and so does either scx cursor.
				hasAux = true;
			}
		}

		if (null != scxWeapon) {
			// scxWeapon is consulted twice: getSequence above for the slot overrides, and
			// getFrameBits here for the mask. Its frame bits are added even when its definition
			// changed no slot.
			_modelMask |= scxWeapon.getFrameBits((short) 27833);
			hasAux = true;
		}

		if (null != scxShield) {
			_modelMask |= scxShield.getFrameBits((short) 21649);
			hasAux = true;
		}

		boolean hasWiki = false;
		// The loop does not stop at the first match. Entries of -1 mark slots with no rotation,
		// and a wikiGraphic made only of -1 entries leaves both the mask and hasWiki untouched.
		if (null != wikiGraphic) {
			for (int i = 0; i < wikiGraphic.length; ++i) {
				if (wikiGraphic[i] != -1) {
					// Any entry other than -1 adds flag 32 and turns on the per-slot rotation pass
					// after the copy.
					_modelMask |= 32;
					hasWiki = true;
				}
			}
		}

		Model2 model;
		// All cache access holds that cache's own lock. No block in this class holds both caches'
		// locks at once.
		synchronized (sharedCache) {
			// The lookup uses the local key, which includes any override XOR. A rebuild further
			// down stores under the same local key, so the next identical call hits.
			model = (Model2) sharedCache.fetch(hash);
		}

		ObjectDefinition3 objectDef = null;
		// The definition is loaded even on a cache hit, because its transforms are also applied
		// after the copy.
		if (-1 != sequenceId * 1186640163) {
			objectDef = defCache2.loadEntry(1186640163 * sequenceId, (short) -11969);
		}

		// A nonzero getPixel for the cached model's flags against the wanted mask forces a
		// rebuild. The mask used for the rebuild is then getPixelA of the wanted mask and the
		// cached flags.
		if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
			// Only a stale hit, one that fails the getPixel test, gets here with model non-null. A
			// plain miss keeps _modelMask exactly as it was built above.
			if (model != null) {
				_modelMask = renderSurface.mergeFlags(_modelMask, model.getFlags());
			}

			// Snapshot of the merged mask. Nothing below changes _modelMask before createModel, so
			// the two names hold the same value at that point.
			int _modelMask_ = _modelMask;
			// pending stays false when vertexFlags is empty or every entry is 0. In that case an
			// empty model is composed instead of the method returning null.
			boolean pending = false;

			// This first pass only checks readiness. Nothing is built until every part reports
			// loaded, so a model is never composed from a partial set.
			for (int slot = 0; slot < vertexFlags.length; ++slot) {
				int value = vertexFlags[slot];
				ItemModelSet overrides = null;
				boolean skipOverride = false;
				// Slots taken over by a weapon or shield override drop their group overrides in
				// this check, so recolours meant for the original part are not applied to the
				// replacement.
				if (hasScxOverride) {
					if (payload.offsetB * 1245672789 != slot) {
						for (int n = 0; n < payload.tableA.length; ++n) {
							if (payload.tableA[n] == slot) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if (hasScxShieldOverride) {
					if (payload.offsetA * 1124887195 != slot) {
						for (int n = 0; n < payload.tableB.length; ++n) {
							if (slot == payload.tableB[n]) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if ((value & 1073741824) != 0) {
					if (!skipOverride && groups != null && null != groups[slot]) {
						overrides = groups[slot];
					}

					// getSpriteEntry must return non-null for every stored sprite id, or this call
					// throws. setVertexSlot stores an id only after getSpriteEntry returned
					// non-null for it.
					if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -14).isFullLoaded(flipped, overrides,
							-1089997182)) {
						// The loop keeps going after the first pending part, so isFullLoaded is
						// called for every part on each attempt.
						pending = true;
					}
				} else if (0 != (value & -2147483648)
						&& !entryCache.getEntryWithFlag(value & 1073741823, -270978159).isFullLoaded(-735814754)) {
					pending = true;
				}
			}

			// While parts load, the last stored model is reused if it satisfies the mask, so the
			// previous look stays on screen. Otherwise the method returns null. lastKey only moves
			// when store is true.
			if (pending) {
				if (-1L != 7416538772145879931L * lastKey) {
					synchronized (sharedCache) {
						model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
					}
				}

				// A fallback model faces the same getPixel test as a fresh hit. If it passes,
				// control falls through to the copy below with model holding the instance stored
				// under lastKey.
				if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
					return null;
				}
			} else {
				// Parts stay at their slot index, with nulls for empty slots, because
				// transformData[n] is matched to slot n below. The base builds pack their parts
				// instead.
				ModelData2[] sourceArray = new ModelData2[vertexFlags.length];
				for (int childId = 0; childId < vertexFlags.length; childId++) {
					int value = vertexFlags[childId];
					ItemModelSet childOverrides = null;
					boolean skipAux = 5 == childId && hasScxOverride || 3 == childId && hasScxShieldOverride;
					if ((value & 1073741824) != 0) {
						if (!skipAux && groups != null && groups[childId] != null) {
							childOverrides = groups[childId];
						}

						// getFullModel may return null. That slot then stays null in sourceArray,
						// and the transform pass below skips it.
						ModelData2 childChild = spriteLoader.getSpriteEntry(value & 1073741823, (byte) -109)
								.getFullModel(flipped, childOverrides, (byte) -41);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					} else if (0 != (value & -2147483648)) {
						// Entry-cache parts take neither overrides nor the flip flag. Only the
						// 30-bit id selects them.
						ModelData2 childChild = entryCache.getEntryWithFlag(value & 1073741823, 1064627737)
								.getFullModel(-1513319900);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					}
				}

				// transformData must not be longer than vertexFlags, or sourceArray[n] throws.
				// Each row holds the rotations X, Y and Z, then the offsets X, Y and Z.
				if (null != objectDef && objectDef.transformData != null) {
					for (int n = 0; n < objectDef.transformData.length; ++n) {
						// Rows for empty slots are skipped, so a definition may carry rows for
						// slots that this builder leaves empty.
						if (null != sourceArray[n]) {
							int rotX = 0;
							int rotY = 0;
							int rotZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							// A null row leaves all six values at zero, so neither translate nor
							// rotate is called for that part.
							if (null != objectDef.transformData[n]) {
								rotX = objectDef.transformData[n][0];
								rotY = objectDef.transformData[n][1];
								rotZ = objectDef.transformData[n][2];
								// Offsets are stored in units of 8: a stored 5 moves the part by
								// 40.
								offsetX = objectDef.transformData[n][3] << 3;
								offsetY = objectDef.transformData[n][4] << 3;
								offsetZ = objectDef.transformData[n][5] << 3;
							}

							// Translate runs before rotate. The two steps don't commute, so keep
							// this order.
							if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
								sourceArray[n].translate(offsetX, offsetY, offsetZ);
							}

							if (0 != rotX || 0 != rotY || rotZ != 0) {
								sourceArray[n].rotate(rotX, rotY, rotZ);
							}
						}
					}
				}

				// Flag 16384 is added only at creation. The mask stored with setFlags below does
				// not include it. The slot count passed here includes empty slots.
				model = renderSurface.createModel(new ModelData2(sourceArray, sourceArray.length),
						_modelMask_ | 16384, 880930055 * SequenceCache2.ambient, 64, 850);

				// Ten rows, one per frames entry. A frame past the end of a row's table leaves
				// that parameter unset instead of throwing.
				for (int n = 0; n < 10; ++n) {
					// c runs over ParamKeys.keys[n] and also indexes ParamValues.paramTable[n], so
					// each paramTable row needs at least as many columns as its keys row. A
					// negative frame passes the length check and then throws, so frames entries
					// must be 0 or more.
					for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
						if (frames[n] < ParamValues.paramTable[n][c].length) {
							model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
						}
					}
				}

				// prepare runs whether or not store is set, so an unstored model is still prepared
				// before it is copied.
				model.prepare();
				// Without store, the model is neither flagged nor cached and lastKey stays put, so
				// the next call builds it again.
				if (store) {
					model.setFlags(_modelMask);
					synchronized (sharedCache) {
						sharedCache.add(model, hash);
					}

					// lastKey takes the local key, overrides included, so the loading fallback
					// finds the last look that was built with store set.
					lastKey = hash * -9089317734541431885L;
				}
			}
		}

		// Attachments go on the copy. model may be the instance held in sharedCache, which other
		// builders with the same key fetch.
		Model2 outModel = model.copy((byte) 4, _modelMask, true);
		// On the compose path copy runs even when no attachment pass follows. The method therefore
		// returns the result of copy and not the instance held in sharedCache.
		if (hasAux || hasWiki) {
			// transforms stays null when there is no definition. Both definition-transform passes
			// then skip, and only the dzx, rotation and scx steps run.
			Matrix42[] transforms = null;
			if (objectDef != null) {
				transforms = objectDef.buildTransforms((byte) -9);
			}

			int slot;
			// Each slot's definition transform is applied with true before the dzx and rotation
			// passes and with false after them. Keep this bracket order.
			if (hasWiki && null != transforms) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (transforms[slot] != null) {
						// Mask 1 << slot limits the transform to parts tagged with that slot's
						// bit. transforms must be at least as long as wikiGraphic.
						outModel.applyTransform(transforms[slot], 1 << slot, true);
					}
				}
			}

			// This pass runs whether or not wikiGraphic is set. Java masks shift counts to five
			// bits, so an index of 32 would give mask 1 again.
			for (slot = 0; slot < dzxCount; ++slot) {
				if (null != dzxAux[slot]) {
					// dzx cursors run between the two definition-transform passes, each limited to
					// the parts tagged with its own index bit.
					dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) -10);
				}
			}

			if (hasWiki) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (wikiGraphic[slot] != -1) {
						// The angle is taken relative to baseAngle and wrapped into 0..16383: 100
						// against a base of 300 gives -200 & 16383 = 16184.
						int angle = wikiGraphic[slot] - baseAngle & 16383;
						Matrix42 ospsMatrix = new Matrix42();
						// Rotation about the Y axis (0, 1, 0).
						ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						outModel.applyTransform(ospsMatrix, 1 << slot, false);
					}
				}
			}

			if (hasWiki && transforms != null) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (null != transforms[slot]) {
						outModel.applyTransform(transforms[slot], 1 << slot, false);
					}
				}
			}

			// When both cursors are present they go through emitPair together instead of two
			// single applies.
			if (null != scxWeapon && null != scxShield) {
				// Only one of the three branches runs, so each scx cursor is applied exactly once.
				ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
			} else if (scxWeapon != null) {
				scxWeapon.drawFrame(outModel, 0, (byte) -24);
			} else if (null != scxShield) {
				scxShield.drawFrame(outModel, 0, (byte) 117);
			}
		}

		return outModel;
	}

	/**
	 * Puts an entry-cache part (bit 31) into the vertexFlags index that indexMap gives for slot,
	 * but only if entryCache knows spriteId. Otherwise nothing changes. An n of -1024523629 turns
	 * the missing case into an IllegalStateException. A slot outside 0..7 throws.
	 */
	public void setKit(int slot, int spriteId, EntryCache spriteLoader, int n) {
		// indexMap is read before entryCache is asked, so a bad slot throws before any lookup and
		// leaves the builder unchanged.
		try {
			int index = indexMap[slot];
			if (spriteLoader.getEntryWithFlag(spriteId, 1884328102) == null) {
				if (n == -1024523629) {
					throw new IllegalStateException();
				}
				return;
			}

			// Example: spriteId 42 stores 0x8000002A. The builds recover the id with & 1073741823,
			// so ids must fit in 30 bits or they mix with the source bits.
			vertexFlags[index] = spriteId | -2147483648;
			// Rehash after every change so cache lookups see the new part.
			recomputeHash(-1205938795);
		} catch (RuntimeException e) {
			// RuntimeExceptions leave wrapped with a tag naming this method. The same pattern is
			// used throughout the class.
			throw ErrorWrapper.wrapError(e, "ty.b(" + ')');
		}
	}

	/**
	 * idx may be any index of frames, but only 0..9 feed the hash and the parameter tables.
	 */
	public void setFrameValue(int idx, int value, byte n) {
		try {
			// An idx outside frames throws ArrayIndexOutOfBoundsException before the rehash, and
			// it leaves wrapped with this method's tag. n is not read.
			frames[idx] = value;
			recomputeHash(1119361069);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.d(" + ')');
		}
	}

	/**
	 * Keeps the caller's arrays by reference. Later edits to them change what gets built, but not
	 * the hash, until a setter runs recomputeHash again. vertexFlags and frameValues must be
	 * non-null, and frameValues needs at least 10 entries. groups may be null.
	 */
	public void setModelData(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		// sequenceId is only rewritten when its read value differs. The scaled store is seqId *
		// -1932982645.
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		// A null vertexFlags is accepted here but fails inside recomputeHash, which rethrows the
		// NullPointerException wrapped with its own tag.
		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		// A key of -1 means compose from parts. Any other key makes the build methods load that
		// model instead.
		cacheKey = 2106056771 * key;
		recomputeHash(147811391);
	}

	/**
	 * Base build: no weapon overrides, no definition transforms and no loading fallback. It looks
	 * in secondaryCache by this.hash, returns null if any part is not base-loaded, and always
	 * caches what it builds.
	 */
	public Model2 buildModelCached(RenderSurface surface, int modelMask, EntryCache entryCache, ResourceCache3 modelLoader,
			ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction, Animator scx, int rotation) {
		try {
			if (-1 != -218928021 * cacheKey) {
				// The scx cursor is forwarded to the loaded model, so its frame bits are not ORed
				// into modelMask on this path.
				return modelLoader.loadModel(-218928021 * cacheKey, 1357147509).buildModelSimple(surface, modelMask,
						archiveCache, scoreFunction, scx, null, -1600789491);
			}

			if (null != scx) {
				// modelMask is a parameter, so reassigning it changes only this call's value. The
				// cursor's bits become part of the flags stored with a new model.
				modelMask |= scx.getFrameBits((short) 20520);
			}

			Model2 model;
			synchronized (secondaryCache) {
				// Base builds apply no override XOR, so the key is simply the read form of
				// this.hash.
				model = (Model2) secondaryCache.fetch(7216645292707540423L * hash);
			}

			// A hit whose flags pass getPixel is returned without readiness checks or recolouring.
			// Its recolours were applied before it was cached.
			if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
				if (null != model) {
					modelMask = surface.mergeFlags(modelMask, model.getFlags());
				}

				// pixelOps goes to createModel with 16384 added. modelMask itself is what setFlags
				// stores and what the returned copy receives.
				int pixelOps = modelMask;
				boolean pending = false;

				// This pass calls isBaseLoaded, not isFullLoaded. Overrides are never suppressed
				// here, because base builds have no weapon override.
				for (int n = 0; n < vertexFlags.length; ++n) {
					int flag = vertexFlags[n];
					ItemModelSet overrides = null;
					if (0 != (flag & 1073741824)) {
						if (null != groups && groups[n] != null) {
							overrides = groups[n];
						}

						if (!spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -42).isBaseLoaded(flipped, overrides,
								1571906185)) {
							pending = true;
						}
					} else if (0 != (flag & -2147483648)
							&& !entryCache.getEntryWithFlag(flag & 1073741823, -1894666353).isBaseLoaded(-1509988580)) {
						pending = true;
					}
				}

				// Nothing is cached when a part is pending, so the next call repeats these checks
				// from the start.
				if (pending) {
					return null;
				}

				// Unlike the full build, parts are packed to the front and count is passed on, so
				// a null part leaves no gap.
				ModelData2[] mds = new ModelData2[vertexFlags.length];
				// count is the number of parts found. With parts at slots 0, 3 and 7, it ends at 3
				// and mds[0..2] holds them in slot order.
				int count = 0;

				for (int i = 0; i < vertexFlags.length; ++i) {
					int flag = vertexFlags[i];
					ItemModelSet localOverrides = null;
					if ((flag & 1073741824) != 0) {
						if (groups != null && null != groups[i]) {
							localOverrides = groups[i];
						}

						// getBaseModel takes the flip flag and the slot's overrides, just as
						// getFullModel does on the full path.
						ModelData2 md = spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -36).getBaseModel(flipped,
								localOverrides, -1487220638);
						if (md != null) {
							mds[count++] = md;
						}
					} else if (0 != (flag & -2147483648)) {
						ModelData2 md = entryCache.getEntryWithFlag(flag & 1073741823, 1415201430)
								.getBaseModel(-174132873);
						if (null != md) {
							mds[count++] = md;
						}
					}
				}

				// count, not mds.length, is passed on. 768 goes where the full builds pass 850.
				model = surface.createModel(new ModelData2(mds, count),
						pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

				// Recolours go onto the model before it is cached, so every later hit on this key
				// already carries them.
				for (int i = 0; i < 10; ++i) {
					for (int j = 0; j < ParamKeys.keys[i].length; ++j) {
						if (frames[i] < ParamValues.paramTable[i][j].length) {
							model.recolor(ParamKeys.keys[i][j], ParamValues.paramTable[i][j][frames[i]]);
						}
					}
				}

				// The merged modelMask is stored as the model's flags, and the next lookup's
				// getPixel test checks against it.
				model.setFlags(modelMask);
				synchronized (secondaryCache) {
					secondaryCache.add(model, hash * 7216645292707540423L);
				}
			}

			// With no cursor, the cached instance itself is returned, so callers must not modify
			// it.
			if (scx == null) {
				return model;
			}
			// The cursor draws into the copy, so the model in secondaryCache stays as it was
			// built.
			Model2 result = model.copy((byte) 4, modelMask, true);
			scx.drawFrame(result, 0, (byte) 31);
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.x(" + ')');
		}
	}

	/**
	 * Recomputes the CRC-64 style hash of the current configuration, used as the cache key.
	 */
	void recomputeHash(int mask) {
		// Table-driven reflected CRC-64 over sequenceId (2 bytes, high first), each vertexFlags
		// entry (4 bytes, high first), each override value (2 bytes), the low byte of
		// frames[0..9], and one byte for flipped. Each step is crc = (crc >>> 8) ^ table[(crc ^
		// byte) & 0xff], applied to the read form and stored back in scaled form.
		try {
			// This method only reads the table. Each byte step indexes it with (crc ^ byte) &
			// 0xff.
			long[] table = PacketBuffer.crc64Table;
			// Scaled form of -1, so the CRC starts from all ones.
			hash = 4680441281529134089L;
			// Only the low 8 bits of each fed value survive & 0xff. Feeding value >> 8 and then
			// value covers 16 bits, and higher bits are not hashed.
			hash = -4680441281529134089L * (hash * 7216645292707540423L >>> 8
					^ table[(int) ((7216645292707540423L * hash ^ 1186640163 * sequenceId >> 8) & 0xffL)]);
			hash = (hash * 7216645292707540423L >>> 8
					^ table[(int) ((7216645292707540423L * hash ^ sequenceId * 1186640163) & 0xffL)]) * -4680441281529134089L;
			// Each entry gives four bytes, high first: 0x4000002A feeds 0x40, 0x00, 0x00 and 0x2A.
			// An empty vertexFlags adds nothing.
			for (int i = 0; i < vertexFlags.length; i++) {
				hash = (hash * 7216645292707540423L >>> 8
						^ table[(int) ((hash * 7216645292707540423L ^ vertexFlags[i] >> 24) & 0xffL)]) * -4680441281529134089L;
				hash = -4680441281529134089L * (hash * 7216645292707540423L >>> 8
						^ table[(int) ((hash * 7216645292707540423L ^ vertexFlags[i] >> 16) & 0xffL)]);
				hash = -4680441281529134089L * (7216645292707540423L * hash >>> 8
						^ table[(int) ((7216645292707540423L * hash ^ vertexFlags[i] >> 8) & 0xffL)]);
				hash = (hash * 7216645292707540423L >>> 8
						^ table[(int) ((hash * 7216645292707540423L ^ vertexFlags[i]) & 0xffL)]) * -4680441281529134089L;
			}

			// mask matters only when it equals 2046253638, which makes the method stop part-way by
			// returning or throwing. Every caller in this class passes some other value.
			if (groups != null) {
				if (mask == 2046253638) {
					return;
				}
				// Null groups add nothing, so a groups array holding only nulls gives the same key
				// as a null groups.
				for (int i = 0; i < groups.length; ++i) {
					if (mask == 2046253638) {
						throw new IllegalStateException();
					}

					if (groups[i] != null) {
						if (mask == 2046253638) {
							throw new IllegalStateException();
						}

						int[] primary;
						int[] secondary;
						// Hashes the pair of arrays that matches flipped, so flipping changes the
						// key even before the flipped byte is added at the end.
						if (flipped) {
							primary = groups[i].femaleModels;
							secondary = groups[i].femaleHeadModels;
						} else {
							primary = groups[i].maleModels;
							secondary = groups[i].maleHeadModels;
						}

						// Each value feeds two bytes, high then low. A null array and an empty
						// array both add nothing.
						if (primary != null) {
							for (int k = 0; k < primary.length; ++k) {
								if (mask == 2046253638) {
									throw new IllegalStateException();
								}

								hash = -4680441281529134089L * (hash * 7216645292707540423L >>> 8
										^ table[(int) ((7216645292707540423L * hash ^ primary[k] >> 8) & 0xffL)]);
								hash = -4680441281529134089L * (hash * 7216645292707540423L >>> 8
										^ table[(int) ((7216645292707540423L * hash ^ primary[k]) & 0xffL)]);
							}
						}

						if (null != secondary) {
							if (mask == 2046253638) {
								return;
							}

							for (int k = 0; k < secondary.length; ++k) {
								hash = (hash * 7216645292707540423L >>> 8
										^ table[(int) ((hash * 7216645292707540423L ^ secondary[k] >> 8) & 0xffL)])
										* -4680441281529134089L;
								hash = (hash * 7216645292707540423L >>> 8
										^ table[(int) ((7216645292707540423L * hash ^ secondary[k]) & 0xffL)])
										* -4680441281529134089L;
							}
						}

						// Recolours and retextures are hashed whatever flipped is. Only the model
						// arrays depend on the flip flag.
						if (groups[i].recolors != null) {
							for (int k = 0; k < groups[i].recolors.length; ++k) {
								if (mask == 2046253638) {
									throw new IllegalStateException();
								}

								hash = -4680441281529134089L * (7216645292707540423L * hash >>> 8
										^ table[(int) ((hash * 7216645292707540423L ^ groups[i].recolors[k] >> 8) & 0xffL)]);
								hash = (hash * 7216645292707540423L >>> 8
										^ table[(int) ((7216645292707540423L * hash ^ groups[i].recolors[k]) & 0xffL)])
										* -4680441281529134089L;
							}
						}

						if (null != groups[i].retextures) {
							if (mask == 2046253638) {
								throw new IllegalStateException();
							}

							for (int k = 0; k < groups[i].retextures.length; ++k) {
								hash = -4680441281529134089L * (7216645292707540423L * hash >>> 8
										^ table[(int) ((hash * 7216645292707540423L ^ groups[i].retextures[k] >> 8) & 0xffL)]);
								hash = -4680441281529134089L * (7216645292707540423L * hash >>> 8
										^ table[(int) ((hash * 7216645292707540423L ^ groups[i].retextures[k]) & 0xffL)]);
							}
						}
					}
				}
			}

			// frames must have at least 10 entries. Only the low byte counts, so frames of 3 and
			// 259 give the same key.
			for (int i = 0; i < 10; ++i) {
				if (mask == 2046253638) {
					throw new IllegalStateException();
				}

				hash = (7216645292707540423L * hash >>> 8
						^ table[(int) ((7216645292707540423L * hash ^ frames[i]) & 0xffL)]) * -4680441281529134089L;
			}

			// flipped goes in last as 1 or 0.
			hash = (hash * 7216645292707540423L >>> 8
					^ table[(int) ((hash * 7216645292707540423L ^ (flipped ? 1 : 0)) & 0xffL)]) * -4680441281529134089L;
		} catch (RuntimeException e) {
			// hash is written step by step, so a failure part-way, such as a null vertexFlags or
			// frames shorter than 10, leaves it at a partial value when the wrapped exception
			// leaves.
			throw ErrorWrapper.wrapError(e, "ty.j(" + ')');
		}
	}

	/**
	 * Same steps as buildModelMasked, wrapped in a try that rethrows RuntimeExceptions with this
	 * method's tag. unusedFlag is not read.
	 */
	public Model2 buildModelFull(RenderSurface surface, int modelMask, DefinitionCache2 defCache2, EntryCache entryCache,
			ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction,
			Animator scxWeapon, Animator scxShield, Animator[] dzxAux, int[] wikiGraphic, int baseAngle,
			boolean store, ScriptBytecode payload, byte unusedFlag) {
		// The try also covers the delegation to the loaded model, so RuntimeExceptions thrown
		// there come back wrapped with this tag too.
		try {
			if (-1 != -218928021 * cacheKey) {
				return modelLoader.loadModel(cacheKey * -218928021, 1413023538).buildModelForLocation(surface, modelMask,
						defCache2, archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle,
						null, 86118505);
			}

			int _modelMask = modelMask;
			long hash = this.hash * 7216645292707540423L;
			int[] vertexFlags = this.vertexFlags;
			boolean hasScxOverride = false;
			boolean hasScxShieldOverride = false;
			// payload is read only once weaponDef switches an override on. Callers may pass a null
			// payload when scxWeapon is null or its definition reads both fields below zero.
			if (null != scxWeapon) {
				ObjectDefinition2 weaponDef = scxWeapon.getSequence(461314222);
				// As in buildModelMasked, the override path copies vertexFlags first, so the
				// builder's own array is never changed.
				if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
					vertexFlags = new int[this.vertexFlags.length];

					for (int i = 0; i < vertexFlags.length; ++i) {
						vertexFlags[i] = this.vertexFlags[i];
					}

					// offsetB and every tableA entry must be valid vertexFlags indexes. An index
					// past the end throws and leaves wrapped.
					if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
						hasScxOverride = true;
						if (1172835391 * weaponDef.scale == 65535) {
							vertexFlags[payload.offsetB * 1245672789] = 0;

							for (int i = 0; i < payload.tableA.length; ++i) {
								vertexFlags[payload.tableA[i]] = 0;
							}

							hash ^= 4294967295L << 32;
						} else {
							vertexFlags[1245672789 * payload.offsetB] = weaponDef.scale * 1172835391 | '\u4000' << 16;

							for (int i = 0; i < payload.tableA.length; ++i) {
								vertexFlags[payload.tableA[i]] = 0;
							}

							// Example: a scale reading 12 stores 0x4000000C and XORs
							// 0x4000000C00000000 into the local key.
							hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
						}
					}

					if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
						hasScxShieldOverride = true;
						if (1419185995 * weaponDef.opacity == 65535) {
							vertexFlags[1124887195 * payload.offsetA] = 0;

							for (int i = 0; i < payload.tableB.length; ++i) {
								vertexFlags[payload.tableB[i]] = 0;
							}

							hash ^= 4294967295L;
						} else {
							vertexFlags[payload.offsetA * 1124887195] = 1419185995 * weaponDef.opacity | '\u4000' << 16;

							for (int i = 0; i < payload.tableB.length; ++i) {
								vertexFlags[payload.tableB[i]] = 0;
							}

							hash ^= vertexFlags[1124887195 * payload.offsetA];
						}
					}
				}
			}

			boolean hasAux = false;
			int dzxCount = dzxAux != null ? dzxAux.length : 0;

			for (int i = 0; i < dzxCount; ++i) {
				if (dzxAux[i] != null) {
					_modelMask |= dzxAux[i].getFrameBits((short) 30982);
					hasAux = true;
				}
			}

			// hasAux becomes true for any non-null scxWeapon, even when its definition changed no
			// slot, so the attachment block runs whenever a cursor is given.
			if (null != scxWeapon) {
				_modelMask |= scxWeapon.getFrameBits((short) 21363);
				hasAux = true;
			}

			if (null != scxShield) {
				_modelMask |= scxShield.getFrameBits((short) 17425);
				hasAux = true;
			}

			boolean hasWiki = false;
			if (null != wikiGraphic) {
				for (int i = 0; i < wikiGraphic.length; ++i) {
					if (wikiGraphic[i] != -1) {
						_modelMask |= 32;
						hasWiki = true;
					}
				}
			}

			Model2 model;
			synchronized (sharedCache) {
				model = (Model2) sharedCache.fetch(hash);
			}

			ObjectDefinition3 objectDef = null;
			if (-1 != sequenceId * 1186640163) {
				// loadEntry may return null. Every later use of objectDef is guarded by a null
				// check.
				objectDef = defCache2.loadEntry(1186640163 * sequenceId, (short) -4255);
			}

			// A hit skips the readiness and compose steps. The key is derived from the parts,
			// overrides, frames, flip flag and sequence id.
			if (null == model || surface.getPixel(model.getFlags(), _modelMask) != 0) {
				if (model != null) {
					_modelMask = surface.mergeFlags(_modelMask, model.getFlags());
				}

				int _modelMask_ = _modelMask;
				boolean pending = false;

				// Readiness is checked on the local vertexFlags, so a slot emptied by an override
				// is not waited on, while a replacement part is.
				for (int slot = 0; slot < vertexFlags.length; ++slot) {
					int value = vertexFlags[slot];
					ItemModelSet overrides = null;
					boolean skipOverride = false;
					if (hasScxOverride) {
						if (payload.offsetB * 1245672789 != slot) {
							for (int n = 0; n < payload.tableA.length; ++n) {
								if (payload.tableA[n] == slot) {
									skipOverride = true;
									break;
								}
							}
						} else {
							skipOverride = true;
						}
					}

					if (hasScxShieldOverride) {
						if (payload.offsetA * 1124887195 != slot) {
							for (int n = 0; n < payload.tableB.length; ++n) {
								if (slot == payload.tableB[n]) {
									skipOverride = true;
									break;
								}
							}
						} else {
							skipOverride = true;
						}
					}

					if ((value & 1073741824) != 0) {
						if (!skipOverride && groups != null && null != groups[slot]) {
							overrides = groups[slot];
						}

						if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -97).isFullLoaded(flipped, overrides,
								-892212793)) {
							pending = true;
						}
					} else if (0 != (value & -2147483648)
							&& !entryCache.getEntryWithFlag(value & 1073741823, 1456268311).isFullLoaded(-334550111)) {
						pending = true;
					}
				}

				// Loading fallback: the last stored model, or null if it is missing or doesn't
				// satisfy the mask.
				if (pending) {
					if (-1L != 7416538772145879931L * lastKey) {
						synchronized (sharedCache) {
							model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
						}
					}

					if (null == model || surface.getPixel(model.getFlags(), _modelMask) != 0) {
						return null;
					}
				} else {
					ModelData2[] sourceArray = new ModelData2[vertexFlags.length];
					for (int childId = 0; childId < vertexFlags.length; childId++) {
						int value = vertexFlags[childId];
						ItemModelSet childOverrides = null;
						boolean skipAux = 5 == childId && hasScxOverride || 3 == childId && hasScxShieldOverride;
						if ((value & 1073741824) != 0) {
							if (!skipAux && groups != null && groups[childId] != null) {
								childOverrides = groups[childId];
							}

							ModelData2 childChild = spriteLoader.getSpriteEntry(value & 1073741823, (byte) -10)
									.getFullModel(flipped, childOverrides, (byte) 54);
							if (null != childChild) {
								sourceArray[childId] = childChild;
							}
						} else if (0 != (value & -2147483648)) {
							ModelData2 childChild = entryCache.getEntryWithFlag(value & 1073741823, -2003441186)
									.getFullModel(-1759506981);
							if (null != childChild) {
								sourceArray[childId] = childChild;
							}
						}
					}

					// The rows are applied to the fetched parts before createModel, so the
					// transforms are built into the cached model. Only the sequence id, not the
					// rows, is part of the key.
					if (null != objectDef && objectDef.transformData != null) {
						for (int n = 0; n < objectDef.transformData.length; ++n) {
							if (null != sourceArray[n]) {
								int rotX = 0;
								int rotY = 0;
								int rotZ = 0;
								int offsetX = 0;
								int offsetY = 0;
								int offsetZ = 0;
								if (null != objectDef.transformData[n]) {
									rotX = objectDef.transformData[n][0];
									rotY = objectDef.transformData[n][1];
									rotZ = objectDef.transformData[n][2];
									// Example: a row of 0, 512, 0, 2, 0, -1 translates by (16, 0,
									// -8) and then rotates by (0, 512, 0).
									offsetX = objectDef.transformData[n][3] << 3;
									offsetY = objectDef.transformData[n][4] << 3;
									offsetZ = objectDef.transformData[n][5] << 3;
								}

								if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
									sourceArray[n].translate(offsetX, offsetY, offsetZ);
								}

								if (0 != rotX || 0 != rotY || rotZ != 0) {
									sourceArray[n].rotate(rotX, rotY, rotZ);
								}
							}
						}
					}

					model = surface.createModel(new ModelData2(sourceArray, sourceArray.length),
							_modelMask_ | 16384, 880930055 * SequenceCache2.ambient, 64, 850);

					for (int n = 0; n < 10; ++n) {
						for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
							if (frames[n] < ParamValues.paramTable[n][c].length) {
								model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
							}
						}
					}

					model.prepare();
					if (store) {
						model.setFlags(_modelMask);
						synchronized (sharedCache) {
							sharedCache.add(model, hash);
						}

						lastKey = hash * -9089317734541431885L;
					}
				}
			}

			Model2 outModel = model.copy((byte) 4, _modelMask, true);
			if (hasAux || hasWiki) {
				Matrix42[] transforms = null;
				if (objectDef != null) {
					// buildTransforms is called only when an attachment pass will run, so builds
					// without cursors or rotations never call it.
					transforms = objectDef.buildTransforms((byte) -41);
				}

				int slot;
				// The opening pass needs wikiGraphic entries. With dzx cursors alone, neither
				// definition-transform pass runs.
				if (hasWiki && null != transforms) {
					for (slot = 0; slot < wikiGraphic.length; ++slot) {
						if (transforms[slot] != null) {
							outModel.applyTransform(transforms[slot], 1 << slot, true);
						}
					}
				}

				for (slot = 0; slot < dzxCount; ++slot) {
					if (null != dzxAux[slot]) {
						// Offset 0 and mask 1 << slot: cursor 0 affects parts tagged 1, and cursor
						// 3 affects parts tagged 8.
						dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) -24);
					}
				}

				if (hasWiki) {
					for (slot = 0; slot < wikiGraphic.length; ++slot) {
						if (wikiGraphic[slot] != -1) {
							int angle = wikiGraphic[slot] - baseAngle & 16383;
							Matrix42 ospsMatrix = new Matrix42();
							ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
							outModel.applyTransform(ospsMatrix, 1 << slot, false);
						}
					}
				}

				if (hasWiki && transforms != null) {
					for (slot = 0; slot < wikiGraphic.length; ++slot) {
						if (null != transforms[slot]) {
							outModel.applyTransform(transforms[slot], 1 << slot, false);
						}
					}
				}

				if (null != scxWeapon && null != scxShield) {
					ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
				} else if (scxWeapon != null) {
					scxWeapon.drawFrame(outModel, 0, (byte) 73);
				} else if (null != scxShield) {
					scxShield.drawFrame(outModel, 0, (byte) 118);
				}
			}

			return outModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.g(" + ')');
		}
	}

	/**
	 * Puts a sprite-loader part (bit 30) into slot, but only if spriteLoader knows spriteId. An
	 * unknown id leaves the slot and the hash unchanged, whatever n is. A spriteId of -1 empties
	 * the slot.
	 */
	public void setVertexSlot(int slot, int spriteId, ArchiveStore spriteLoader, int n) {
		try {
			// -1 empties the slot without asking the loader, so a slot can be cleared even when
			// its old id is no longer known.
			if (-1 == spriteId) {
				vertexFlags[slot] = 0;
				recomputeHash(1259884889);
			} else {
				// The lookup result is only tested for null. The slot stores the id, not the
				// object found.
				if (spriteLoader.getSpriteEntry(spriteId, (byte) -80) == null) {
					if (n != 1399270888) {
						return;
					}

					return;
				}

				// Example: id 7 stores 0x40000007. Any earlier entry in the slot, of either
				// source, is replaced.
				vertexFlags[slot] = spriteId | 1073741824;
				recomputeHash(1259884889);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.z(" + ')');
		}
	}

	/**
	 * Same base build as buildModelCached, without the exception wrapper.
	 */
	public Model2 buildModelSimple(RenderSurface renderSurface, int renderOps, EntryCache entryCache,
			ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction,
			Animator soundCursor) {
		if (-1 != -218928021 * cacheKey) {
			// The loaded model receives renderOps before soundCursor's bits are ORed in, and
			// soundCursor is forwarded to it.
			return modelLoader.loadModel(-218928021 * cacheKey, 1204188130).buildModelSimple(renderSurface, renderOps,
					archiveCache, scoreFunction, soundCursor, null, -399198172);
		}

		if (null != soundCursor) {
			renderOps |= soundCursor.getFrameBits((short) 17675);
		}

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(7216645292707540423L * hash);
		}

		// mergeFlags replaces renderOps only after a stale hit. On a plain miss, renderOps stays
		// the caller's mask plus the cursor bits.
		if (model == null || renderSurface.getPixel(model.getFlags(), renderOps) != 0) {
			if (null != model) {
				renderOps = renderSurface.mergeFlags(renderOps, model.getFlags());
			}

			int pixelOps = renderOps;

			boolean pending = false;

			// Overrides are passed for every slot that has one. No override logic exists here that
			// could suppress them.
			for (int x = 0; x < vertexFlags.length; ++x) {
				int flag = vertexFlags[x];
				ItemModelSet overrides = null;
				if (0 != (flag & 1073741824)) {
					if (null != groups && groups[x] != null) {
						overrides = groups[x];
					}

					if (!spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -9).isBaseLoaded(flipped, overrides,
							-668036834)) {
						pending = true;
					}
				} else if (0 != (flag & -2147483648)
						&& !entryCache.getEntryWithFlag(flag & 1073741823, 1477950770).isBaseLoaded(-1551118422)) {
					pending = true;
				}
			}

			if (pending) {
				return null;
			}

			ModelData2[] mds = new ModelData2[vertexFlags.length];
			int count = 0;

			for (int x = 0; x < vertexFlags.length; ++x) {
				int flag = vertexFlags[x];
				ItemModelSet overrides = null;
				if ((flag & 1073741824) != 0) {
					if (groups != null && null != groups[x]) {
						overrides = groups[x];
					}

					ModelData2 md = spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -48).getBaseModel(flipped,
							overrides, -1100183314);
					if (md != null) {
						mds[count++] = md;
					}
				} else if (0 != (flag & -2147483648)) {
					ModelData2 md = entryCache.getEntryWithFlag(flag & 1073741823, 691575818).getBaseModel(1759351416);
					if (null != md) {
						mds[count++] = md;
					}
				}
			}

			// sequenceId is not read by any base build, though it still changes the hash key this
			// model is stored under.
			model = renderSurface.createModel(new ModelData2(mds, count),
					pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			for (int x = 0; x < 10; ++x) {
				for (int i = 0; i < ParamKeys.keys[x].length; ++i) {
					if (frames[x] < ParamValues.paramTable[x][i].length) {
						model.recolor(ParamKeys.keys[x][i], ParamValues.paramTable[x][i][frames[x]]);
					}
				}
			}

			model.setFlags(renderOps);
			synchronized (secondaryCache) {
				secondaryCache.add(model, hash * 7216645292707540423L);
			}
		}

		if (soundCursor == null) {
			return model;
		}
		// The copy takes renderOps, the same merged mask stored as the cached model's flags.
		Model2 result = model.copy((byte) 4, renderOps, true);
		soundCursor.drawFrame(result, 0, (byte) 31);
		return result;
	}

	/**
	 * Only indices 0..9 reach the hash and the parameter tables.
	 */
	public void setFrameIndex(int idx, int value) {
		// There is no try here, so a bad idx throws ArrayIndexOutOfBoundsException unwrapped and
		// leaves the hash unchanged.
		frames[idx] = value;
		recomputeHash(98838050);
	}

	/**
	 * Same as setModelData: the arrays are kept by reference and the hash is recomputed.
	 */
	public void replaceModelData(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		cacheKey = 2106056771 * key;
		recomputeHash(233176448);
	}

	/**
	 * Stores the same fields as setModelData and then rehashes. The mask passed to recomputeHash
	 * is not 2046253638, so the full hash is computed.
	 */
	public void loadModelData(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		cacheKey = 2106056771 * key;
		recomputeHash(953512101);
	}

	/**
	 * Same stores and full rehash as loadModelData. The arrays are kept by reference, and the key
	 * argument decides whether builds compose or delegate.
	 */
	public void applyModelData(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		cacheKey = 2106056771 * key;
		recomputeHash(-186471050);
	}

	/**
	 * Writes frames in place, and frames is the same array the caller passed to setModelData, then
	 * rehashes.
	 */
	public void setFrameAt(int idx, int value) {
		frames[idx] = value;
		recomputeHash(2044916157);
	}

	/**
	 * When seqId differs from the current sequence and n is 12 or less, the method returns before
	 * storing anything, including the arrays and the key.
	 */
	public void setModelDataChecked(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key, byte n) {
		try {
			if (seqId != sequenceId * 1186640163) {
				// n matters only when the sequence changes. With an equal seqId the stores go
				// ahead whatever n is.
				if (n <= 12) {
					return;
				}

				sequenceId = -1932982645 * seqId;
			}

			this.vertexFlags = vertexFlags;
			this.groups = groups;
			frames = frameValues;
			flipped = flip;
			cacheKey = 2106056771 * key;
			recomputeHash(1448053955);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.m(" + ')');
		}
	}

	/**
	 * Any in-range idx is accepted. A change at index 10 or above still triggers a full rehash,
	 * but the key comes out unchanged.
	 */
	public void setPhase(int idx, int value) {
		frames[idx] = value;
		recomputeHash(-517178829);
	}

	/**
	 * Same frames write and rehash as setPhase. A bad idx throws unwrapped before the rehash.
	 */
	public void setOffset(int idx, int value) {
		frames[idx] = value;
		recomputeHash(87559431);
	}

	/**
	 * Same stores and rehash as setModelData. seqId is stored only when it differs from the read
	 * sequenceId.
	 */
	public void setModelDataAlt(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		cacheKey = 2106056771 * key;
		recomputeHash(-2031558661);
	}

	/**
	 * Writes frames[idx] and rehashes. Only indices 0 to 9 change what is built or the key.
	 */
	public void setAngle(int idx, int value) {
		frames[idx] = value;
		recomputeHash(1884859168);
	}

	/**
	 * The rehash is needed because flipped selects which override arrays enter the hash, and it is
	 * also hashed itself.
	 */
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
		recomputeHash(616669102);
	}

	/**
	 * Stores the flag and rehashes, so later cache lookups follow the new flip state.
	 */
	public void setMirrored(boolean flipped) {
		this.flipped = flipped;
		recomputeHash(201011047);
	}

	/**
	 * Same as setMirrored: the flag is stored and the key recomputed.
	 */
	public void setVisible(boolean flipped) {
		this.flipped = flipped;
		recomputeHash(1057362126);
	}

	/**
	 * Same as setMirrored. The flag also decides which override arrays enter the hash.
	 */
	public void setShaded(boolean flipped) {
		this.flipped = flipped;
		recomputeHash(-1102381976);
	}

	/**
	 * Same as setMirrored: flag stored, then a full rehash.
	 */
	public void setTransparent(boolean flipped) {
		this.flipped = flipped;
		recomputeHash(572357313);
	}

	/**
	 * Same CRC as recomputeHash, without the mask checks or the wrapper. The two must stay
	 * byte-for-byte identical, or a model cached under one key won't be found under the other.
	 */
	void recomputeHashAll() {
		long[] table = PacketBuffer.crc64Table;
		this.hash = 4680441281529134089L;
		this.hash = -4680441281529134089L * (this.hash * 7216645292707540423L >>> 8
				^ table[(int) ((7216645292707540423L * this.hash ^ 1186640163 * this.sequenceId >> 8) & 0xffL)]);
		this.hash = (this.hash * 7216645292707540423L >>> 8
				^ table[(int) ((7216645292707540423L * this.hash ^ this.sequenceId * 1186640163) & 0xffL)])
				* -4680441281529134089L;

		for (int i = 0; i < this.vertexFlags.length; ++i) {
			this.hash = (this.hash * 7216645292707540423L >>> 8
					^ table[(int) ((this.hash * 7216645292707540423L ^ this.vertexFlags[i] >> 24) & 0xffL)])
					* -4680441281529134089L;
			this.hash = -4680441281529134089L * (this.hash * 7216645292707540423L >>> 8
					^ table[(int) ((this.hash * 7216645292707540423L ^ this.vertexFlags[i] >> 16) & 0xffL)]);
			this.hash = -4680441281529134089L * (7216645292707540423L * this.hash >>> 8
					^ table[(int) ((7216645292707540423L * this.hash ^ this.vertexFlags[i] >> 8) & 0xffL)]);
			this.hash = (this.hash * 7216645292707540423L >>> 8
					^ table[(int) ((this.hash * 7216645292707540423L ^ this.vertexFlags[i]) & 0xffL)])
					* -4680441281529134089L;
		}

		// There are no mask checks here, so the groups pass always runs to its end.
		if (this.groups != null) {
			for (int i = 0; i < this.groups.length; ++i) {
				if (this.groups[i] != null) {
					int[] primary;
					int[] secondary;
					if (this.flipped) {
						primary = this.groups[i].femaleModels;
						secondary = this.groups[i].femaleHeadModels;
					} else {
						primary = this.groups[i].maleModels;
						secondary = this.groups[i].maleHeadModels;
					}

					if (primary != null) {
						for (int k = 0; k < primary.length; ++k) {
							this.hash = -4680441281529134089L * (this.hash * 7216645292707540423L >>> 8
									^ table[(int) ((7216645292707540423L * this.hash ^ primary[k] >> 8) & 0xffL)]);
							this.hash = -4680441281529134089L * (this.hash * 7216645292707540423L >>> 8
									^ table[(int) ((7216645292707540423L * this.hash ^ primary[k]) & 0xffL)]);
						}
					}

					if (null != secondary) {
						for (int k = 0; k < secondary.length; ++k) {
							this.hash = (this.hash * 7216645292707540423L >>> 8
									^ table[(int) ((this.hash * 7216645292707540423L ^ secondary[k] >> 8) & 0xffL)])
									* -4680441281529134089L;
							this.hash = (this.hash * 7216645292707540423L >>> 8
									^ table[(int) ((7216645292707540423L * this.hash ^ secondary[k]) & 0xffL)])
									* -4680441281529134089L;
						}
					}

					if (this.groups[i].recolors != null) {
						for (int k = 0; k < this.groups[i].recolors.length; ++k) {
							this.hash = -4680441281529134089L * (7216645292707540423L * this.hash >>> 8
									^ table[(int) ((this.hash * 7216645292707540423L
											^ this.groups[i].recolors[k] >> 8) & 0xffL)]);
							this.hash = (this.hash * 7216645292707540423L >>> 8
									^ table[(int) ((7216645292707540423L * this.hash
											^ this.groups[i].recolors[k]) & 0xffL)])
									* -4680441281529134089L;
						}
					}

					if (null != this.groups[i].retextures) {
						for (int k = 0; k < this.groups[i].retextures.length; ++k) {
							this.hash = -4680441281529134089L * (7216645292707540423L * this.hash >>> 8
									^ table[(int) ((this.hash * 7216645292707540423L
											^ this.groups[i].retextures[k] >> 8) & 0xffL)]);
							this.hash = -4680441281529134089L * (7216645292707540423L * this.hash >>> 8
									^ table[(int) ((this.hash * 7216645292707540423L
											^ this.groups[i].retextures[k]) & 0xffL)]);
						}
					}
				}
			}
		}

		// The same ten-byte frames tail. frames shorter than 10 throws
		// ArrayIndexOutOfBoundsException unwrapped.
		for (int i = 0; i < 10; ++i) {
			this.hash = (7216645292707540423L * this.hash >>> 8
					^ table[(int) ((7216645292707540423L * this.hash ^ this.frames[i]) & 0xffL)])
					* -4680441281529134089L;
		}

		this.hash = (this.hash * 7216645292707540423L >>> 8
				^ table[(int) ((this.hash * 7216645292707540423L ^ (this.flipped ? 1 : 0)) & 0xffL)])
				* -4680441281529134089L;
	}

	/**
	 * Same steps as buildModelMasked.
	 */
	public Model2 buildModelWithMask(RenderSurface renderSurface, int modelMask, DefinitionCache2 defCache2,
			EntryCache entryCache, ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache,
			ScoreFunction scoreFunction, Animator scxWeapon, Animator scxShield, Animator[] dzxAux,
			int[] wikiGraphic, int baseAngle, boolean store, ScriptBytecode payload) {
		// This path makes no copy and leaves lastKey untouched. Whatever the loaded model returns
		// goes straight back.
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(cacheKey * -218928021, 1746762580).buildModelForLocation(renderSurface, modelMask,
					defCache2, archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle, null,
					86118505);
		}

		int _modelMask = modelMask;
		long hash = this.hash * 7216645292707540423L;
		int[] vertexFlags = this.vertexFlags;
		boolean hasScxOverride = false;
		boolean hasScxShieldOverride = false;
		if (null != scxWeapon) {
			ObjectDefinition2 weaponDef = scxWeapon.getSequence(-985286690);
			// A scale or opacity of 0 counts as set, because the test is >= 0. Only negative reads
			// switch an override off.
			if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
				vertexFlags = new int[this.vertexFlags.length];

				for (int i = 0; i < vertexFlags.length; ++i) {
					vertexFlags[i] = this.vertexFlags[i];
				}

				if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
					hasScxOverride = true;
					// 65535 is the only value that empties the slot. A scale of 65534 stores a
					// part with id 65534.
					if (1172835391 * weaponDef.scale == 65535) {
						vertexFlags[payload.offsetB * 1245672789] = 0;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= 4294967295L << 32;
					} else {
						vertexFlags[payload.offsetB * 1245672789] = weaponDef.scale * 1172835391 | '\u4000' << 16;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
					}
				}

				if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
					hasScxShieldOverride = true;
					if (1419185995 * weaponDef.opacity == 65535) {
						vertexFlags[1124887195 * payload.offsetA] = 0;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= 4294967295L;
					} else {
						vertexFlags[payload.offsetA * 1124887195] = weaponDef.opacity * 1419185995 | '\u4000' << 16;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= vertexFlags[payload.offsetA * 1124887195];
					}
				}
			}
		}

		boolean hasAux = false;
		int dzxCount = dzxAux != null ? dzxAux.length : 0;

		for (int i = 0; i < dzxCount; ++i) {
			if (dzxAux[i] != null) {
				_modelMask |= dzxAux[i].getFrameBits((short) 32362);
				hasAux = true;
			}
		}

		if (null != scxWeapon) {
			_modelMask |= scxWeapon.getFrameBits((short) 27480);
			hasAux = true;
		}

		if (null != scxShield) {
			_modelMask |= scxShield.getFrameBits((short) 25499);
			hasAux = true;
		}

		boolean hasWiki = false;
		if (null != wikiGraphic) {
			for (int i = 0; i < wikiGraphic.length; ++i) {
				if (wikiGraphic[i] != -1) {
					_modelMask |= 32;
					hasWiki = true;
				}
			}
		}

		Model2 model;
		synchronized (sharedCache) {
			model = (Model2) sharedCache.fetch(hash);
		}

		ObjectDefinition3 objectDef = null;
		if (-1 != sequenceId * 1186640163) {
			objectDef = defCache2.loadEntry(1186640163 * sequenceId, (short) -26797);
		}

		if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
			if (model != null) {
				_modelMask = renderSurface.mergeFlags(_modelMask, model.getFlags());
			}

			int _modelMask_ = _modelMask;
			boolean pending = false;

			for (int slot = 0; slot < vertexFlags.length; ++slot) {
				int value = vertexFlags[slot];
				ItemModelSet overrides = null;
				boolean skipOverride = false;
				if (hasScxOverride) {
					if (payload.offsetB * 1245672789 != slot) {
						for (int n = 0; n < payload.tableA.length; ++n) {
							// A slot may be marked through both tableA and tableB. Either mark is
							// enough to drop its overrides.
							if (payload.tableA[n] == slot) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if (hasScxShieldOverride) {
					if (payload.offsetA * 1124887195 != slot) {
						for (int n = 0; n < payload.tableB.length; ++n) {
							if (slot == payload.tableB[n]) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if ((value & 1073741824) != 0) {
					if (!skipOverride && groups != null && null != groups[slot]) {
						overrides = groups[slot];
					}

					if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -16).isFullLoaded(flipped, overrides,
							185664175)) {
						pending = true;
					}
				} else if (0 != (value & -2147483648)
						&& !entryCache.getEntryWithFlag(value & 1073741823, -1285293297).isFullLoaded(-90969787)) {
					pending = true;
				}
			}

			if (pending) {
				if (-1L != 7416538772145879931L * lastKey) {
					synchronized (sharedCache) {
						model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
					}
				}

				if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
					return null;
				}
			} else {
				// Positions match vertexFlags even where the weapon override emptied slots, and
				// those positions stay null.
				ModelData2[] sourceArray = new ModelData2[vertexFlags.length];

				for (int childId = 0; childId < vertexFlags.length; ++childId) {
					int value = vertexFlags[childId];
					ItemModelSet childOverrides = null;
					boolean skipAux = 5 == childId && hasScxOverride || 3 == childId && hasScxShieldOverride;
					if ((value & 1073741824) != 0) {
						if (!skipAux && groups != null && groups[childId] != null) {
							childOverrides = groups[childId];
						}

						ModelData2 childChild = spriteLoader.getSpriteEntry(value & 1073741823, (byte) -73)
								.getFullModel(flipped, childOverrides, (byte) 37);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					} else if (0 != (value & -2147483648)) {
						ModelData2 childChild = entryCache.getEntryWithFlag(value & 1073741823, 959687585)
								.getFullModel(-2129128933);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					}
				}

				if (null != objectDef && objectDef.transformData != null) {
					for (int n = 0; n < objectDef.transformData.length; ++n) {
						if (null != sourceArray[n]) {
							int rotX = 0;
							int rotY = 0;
							int rotZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (null != objectDef.transformData[n]) {
								rotX = objectDef.transformData[n][0];
								rotY = objectDef.transformData[n][1];
								rotZ = objectDef.transformData[n][2];
								offsetX = objectDef.transformData[n][3] << 3;
								offsetY = objectDef.transformData[n][4] << 3;
								offsetZ = objectDef.transformData[n][5] << 3;
							}

							// Any nonzero offset triggers translate with all three values, so a
							// row of 0, 0, 0, 0, 3, 0 translates by (0, 24, 0).
							if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
								sourceArray[n].translate(offsetX, offsetY, offsetZ);
							}

							if (0 != rotX || 0 != rotY || rotZ != 0) {
								sourceArray[n].rotate(rotX, rotY, rotZ);
							}
						}
					}
				}

				model = renderSurface.createModel(new ModelData2(sourceArray, sourceArray.length), _modelMask_ | 16384,
						880930055 * SequenceCache2.ambient, 64, 850);

				// ParamKeys.keys and ParamValues.paramTable need at least 10 rows each, one per
				// frames index.
				for (int n = 0; n < 10; ++n) {
					for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
						if (frames[n] < ParamValues.paramTable[n][c].length) {
							model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
						}
					}
				}

				model.prepare();
				if (store) {
					model.setFlags(_modelMask);
					synchronized (sharedCache) {
						sharedCache.add(model, hash);
					}

					lastKey = hash * -9089317734541431885L;
				}
			}
		}

		Model2 outModel = model.copy((byte) 4, _modelMask, true);
		if (hasAux || hasWiki) {
			Matrix42[] transforms = null;
			if (objectDef != null) {
				transforms = objectDef.buildTransforms((byte) -69);
			}

			int slot;
			if (hasWiki && null != transforms) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (transforms[slot] != null) {
						outModel.applyTransform(transforms[slot], 1 << slot, true);
					}
				}
			}

			// A later entry keeps its own bit: with dzx entries 0 and 2 set and entry 1 null, the
			// masks used are 1 and 4.
			for (slot = 0; slot < dzxCount; ++slot) {
				if (null != dzxAux[slot]) {
					dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) 79);
				}
			}

			if (hasWiki) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (wikiGraphic[slot] != -1) {
						// Example: wikiGraphic 16000 against baseAngle 100 gives 15900. An entry
						// of 100 against baseAngle 16000 gives -15900 & 16383 = 484.
						int angle = wikiGraphic[slot] - baseAngle & 16383;
						Matrix42 ospsMatrix = new Matrix42();
						ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						outModel.applyTransform(ospsMatrix, 1 << slot, false);
					}
				}
			}

			if (hasWiki && transforms != null) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (null != transforms[slot]) {
						outModel.applyTransform(transforms[slot], 1 << slot, false);
					}
				}
			}

			if (null != scxWeapon && null != scxShield) {
				ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
			} else if (scxWeapon != null) {
				scxWeapon.drawFrame(outModel, 0, (byte) 43);
			} else if (null != scxShield) {
				scxShield.drawFrame(outModel, 0, (byte) -22);
			}
		}

		return outModel;
	}

	/**
	 * Same steps as buildModelMasked.
	 */
	public Model2 buildModelComposite(RenderSurface renderSurface, int modelMask, DefinitionCache2 defCache2,
			EntryCache entryCache, ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache,
			ScoreFunction scoreFunction, Animator scxWeapon, Animator scxShield, Animator[] dzxAux,
			int[] wikiGraphic, int baseAngle, boolean store, ScriptBytecode payload) {
		// The full builds pass defCache2, dzxAux, wikiGraphic and baseAngle to
		// buildModelForLocation. The base builds call buildModelSimple on the loaded model
		// instead.
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(cacheKey * -218928021, 1210069905).buildModelForLocation(renderSurface, modelMask,
					defCache2, archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle, null,
					86118505);
		}

		int _modelMask = modelMask;
		long hash = this.hash * 7216645292707540423L;
		int[] vertexFlags = this.vertexFlags;
		boolean hasScxOverride = false;
		boolean hasScxShieldOverride = false;
		if (null != scxWeapon) {
			ObjectDefinition2 weaponDef = scxWeapon.getSequence(-1040583425);
			if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
				// The copy is made before either override runs, so both overrides write into the
				// same private array.
				vertexFlags = new int[this.vertexFlags.length];

				for (int i = 0; i < vertexFlags.length; ++i) {
					vertexFlags[i] = this.vertexFlags[i];
				}

				if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
					hasScxOverride = true;
					if (1172835391 * weaponDef.scale == 65535) {
						vertexFlags[payload.offsetB * 1245672789] = 0;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= 4294967295L << 32;
					} else {
						vertexFlags[payload.offsetB * 1245672789] = weaponDef.scale * 1172835391 | '\u4000' << 16;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
					}
				}

				// The opacity override runs even when the scale override did not. Each depends
				// only on its own field and its own payload offset.
				if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
					hasScxShieldOverride = true;
					if (1419185995 * weaponDef.opacity == 65535) {
						vertexFlags[1124887195 * payload.offsetA] = 0;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= 4294967295L;
					} else {
						vertexFlags[payload.offsetA * 1124887195] = weaponDef.opacity * 1419185995 | '\u4000' << 16;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= vertexFlags[payload.offsetA * 1124887195];
					}
				}
			}
		}

		boolean hasAux = false;
		int dzxCount = dzxAux != null ? dzxAux.length : 0;

		for (int i = 0; i < dzxCount; ++i) {
			if (dzxAux[i] != null) {
				_modelMask |= dzxAux[i].getFrameBits((short) 30336);
				hasAux = true;
			}
		}

		if (null != scxWeapon) {
			_modelMask |= scxWeapon.getFrameBits((short) 28588);
			hasAux = true;
		}

		if (null != scxShield) {
			_modelMask |= scxShield.getFrameBits((short) 19266);
			hasAux = true;
		}

		boolean hasWiki = false;
		if (null != wikiGraphic) {
			for (int i = 0; i < wikiGraphic.length; ++i) {
				if (wikiGraphic[i] != -1) {
					_modelMask |= 32;
					hasWiki = true;
				}
			}
		}

		Model2 model;
		synchronized (sharedCache) {
			model = (Model2) sharedCache.fetch(hash);
		}

		ObjectDefinition3 objectDef = null;
		if (-1 != sequenceId * 1186640163) {
			objectDef = defCache2.loadEntry(1186640163 * sequenceId, (short) -21051);
		}

		if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
			if (model != null) {
				_modelMask = renderSurface.mergeFlags(_modelMask, model.getFlags());
			}

			int _modelMask_ = _modelMask;
			boolean pending = false;

			for (int slot = 0; slot < vertexFlags.length; ++slot) {
				int value = vertexFlags[slot];
				ItemModelSet overrides = null;
				boolean skipOverride = false;
				if (hasScxOverride) {
					if (payload.offsetB * 1245672789 != slot) {
						for (int n = 0; n < payload.tableA.length; ++n) {
							if (payload.tableA[n] == slot) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if (hasScxShieldOverride) {
					if (payload.offsetA * 1124887195 != slot) {
						for (int n = 0; n < payload.tableB.length; ++n) {
							if (slot == payload.tableB[n]) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if ((value & 1073741824) != 0) {
					if (!skipOverride && groups != null && null != groups[slot]) {
						overrides = groups[slot];
					}

					if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -49).isFullLoaded(flipped, overrides,
							-1107606164)) {
						pending = true;
					}
				} else if (0 != (value & -2147483648)
						&& !entryCache.getEntryWithFlag(value & 1073741823, 460250412).isFullLoaded(-1530101977)) {
					pending = true;
				}
			}

			// With no usable fallback the method returns null without building, and callers keep
			// getting null until every part reports loaded.
			if (pending) {
				if (-1L != 7416538772145879931L * lastKey) {
					synchronized (sharedCache) {
						model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
					}
				}

				if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
					return null;
				}
			} else {
				ModelData2[] sourceArray = new ModelData2[vertexFlags.length];

				for (int childId = 0; childId < vertexFlags.length; ++childId) {
					int value = vertexFlags[childId];
					ItemModelSet childOverrides = null;
					boolean skipAux = 5 == childId && hasScxOverride || 3 == childId && hasScxShieldOverride;
					if ((value & 1073741824) != 0) {
						if (!skipAux && groups != null && groups[childId] != null) {
							childOverrides = groups[childId];
						}

						ModelData2 childChild = spriteLoader.getSpriteEntry(value & 1073741823, (byte) -109)
								.getFullModel(flipped, childOverrides, (byte) 50);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					} else if (0 != (value & -2147483648)) {
						ModelData2 childChild = entryCache.getEntryWithFlag(value & 1073741823, -55697392)
								.getFullModel(-541096515);
						if (null != childChild) {
							sourceArray[childId] = childChild;
						}
					}
				}

				// Each non-null row needs six entries, or reading index 5 throws. Rows are read
				// only for slots whose part was found.
				if (null != objectDef && objectDef.transformData != null) {
					for (int n = 0; n < objectDef.transformData.length; ++n) {
						if (null != sourceArray[n]) {
							int rotX = 0;
							int rotY = 0;
							int rotZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (null != objectDef.transformData[n]) {
								rotX = objectDef.transformData[n][0];
								rotY = objectDef.transformData[n][1];
								rotZ = objectDef.transformData[n][2];
								offsetX = objectDef.transformData[n][3] << 3;
								offsetY = objectDef.transformData[n][4] << 3;
								offsetZ = objectDef.transformData[n][5] << 3;
							}

							if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
								sourceArray[n].translate(offsetX, offsetY, offsetZ);
							}

							if (0 != rotX || 0 != rotY || rotZ != 0) {
								sourceArray[n].rotate(rotX, rotY, rotZ);
							}
						}
					}
				}

				model = renderSurface.createModel(new ModelData2(sourceArray, sourceArray.length), _modelMask_ | 16384,
						880930055 * SequenceCache2.ambient, 64, 850);

				for (int n = 0; n < 10; ++n) {
					for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
						if (frames[n] < ParamValues.paramTable[n][c].length) {
							model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
						}
					}
				}

				model.prepare();
				if (store) {
					model.setFlags(_modelMask);
					synchronized (sharedCache) {
						sharedCache.add(model, hash);
					}

					lastKey = hash * -9089317734541431885L;
				}
			}
		}

		Model2 outModel = model.copy((byte) 4, _modelMask, true);
		if (hasAux || hasWiki) {
			Matrix42[] transforms = null;
			if (objectDef != null) {
				// The passes index the returned array by wikiGraphic position and skip null
				// matrices.
				transforms = objectDef.buildTransforms((byte) 58);
			}

			int slot;
			if (hasWiki && null != transforms) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (transforms[slot] != null) {
						outModel.applyTransform(transforms[slot], 1 << slot, true);
					}
				}
			}

			for (slot = 0; slot < dzxCount; ++slot) {
				if (null != dzxAux[slot]) {
					dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) 18);
				}
			}

			if (hasWiki) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (wikiGraphic[slot] != -1) {
						int angle = wikiGraphic[slot] - baseAngle & 16383;
						Matrix42 ospsMatrix = new Matrix42();
						ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						outModel.applyTransform(ospsMatrix, 1 << slot, false);
					}
				}
			}

			if (hasWiki && transforms != null) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (null != transforms[slot]) {
						outModel.applyTransform(transforms[slot], 1 << slot, false);
					}
				}
			}

			if (null != scxWeapon && null != scxShield) {
				ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
			} else if (scxWeapon != null) {
				scxWeapon.drawFrame(outModel, 0, (byte) 7);
			} else if (null != scxShield) {
				scxShield.drawFrame(outModel, 0, (byte) -25);
			}
		}

		return outModel;
	}

	public void applyModelDataAlt(int seqId, int[] vertexFlags, ItemModelSet[] groups, int[] frameValues, boolean flip, int key) {
		if (seqId != sequenceId * 1186640163) {
			sequenceId = -1932982645 * seqId;
		}

		this.vertexFlags = vertexFlags;
		this.groups = groups;
		frames = frameValues;
		flipped = flip;
		cacheKey = 2106056771 * key;
		recomputeHash(1208015632);
	}

	/**
	 * Same steps as buildModelMasked.
	 */
	public Model2 buildModelWithTint(RenderSurface renderSurface, int modelMask, DefinitionCache2 defCache2, EntryCache entryCache,
			ResourceCache3 modelLoader, ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction,
			Animator scxWeapon, Animator scxShield, Animator[] dzxAux, int[] wikiGraphic, int baseAngle, boolean store,
			ScriptBytecode payload) {
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(cacheKey * -218928021, 2143876513).buildModelForLocation(renderSurface, modelMask,
					defCache2, archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle, null,
					86118505);
		}

		int _modelMask = modelMask;
		long hash = this.hash * 7216645292707540423L;
		int[] vertexFlags = this.vertexFlags;
		boolean hasScxOverride = false;
		boolean hasScxShieldOverride = false;
		if (null != scxWeapon) {
			ObjectDefinition2 weaponDef = scxWeapon.getSequence(1403158202);
			if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
				vertexFlags = new int[this.vertexFlags.length];

				for (int i = 0; i < vertexFlags.length; ++i) {
					vertexFlags[i] = this.vertexFlags[i];
				}

				if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
					hasScxOverride = true;
					if (1172835391 * weaponDef.scale == 65535) {
						vertexFlags[payload.offsetB * 1245672789] = 0;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= 4294967295L << 32;
					} else {
						vertexFlags[payload.offsetB * 1245672789] = weaponDef.scale * 1172835391 | '\u4000' << 16;

						for (int i = 0; i < payload.tableA.length; ++i) {
							vertexFlags[payload.tableA[i]] = 0;
						}

						hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
					}
				}

				if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
					hasScxShieldOverride = true;
					if (1419185995 * weaponDef.opacity == 65535) {
						vertexFlags[1124887195 * payload.offsetA] = 0;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= 4294967295L;
					} else {
						vertexFlags[payload.offsetA * 1124887195] = weaponDef.opacity * 1419185995 | '\u4000' << 16;

						for (int i = 0; i < payload.tableB.length; ++i) {
							vertexFlags[payload.tableB[i]] = 0;
						}

						hash ^= vertexFlags[payload.offsetA * 1124887195];
					}
				}
			}
		}

		boolean hasAux = false;
		int dzxCount = dzxAux != null ? dzxAux.length : 0;

		for (int i = 0; i < dzxCount; ++i) {
			if (dzxAux[i] != null) {
				_modelMask |= dzxAux[i].getFrameBits((short) 30145);
				hasAux = true;
			}
		}

		if (null != scxWeapon) {
			_modelMask |= scxWeapon.getFrameBits((short) 20476);
			hasAux = true;
		}

		if (null != scxShield) {
			_modelMask |= scxShield.getFrameBits((short) 27040);
			hasAux = true;
		}

		boolean hasWiki = false;
		if (null != wikiGraphic) {
			for (int i = 0; i < wikiGraphic.length; ++i) {
				if (wikiGraphic[i] != -1) {
					_modelMask |= 32;
					hasWiki = true;
				}
			}
		}

		Model2 model;
		synchronized (sharedCache) {
			model = (Model2) sharedCache.fetch(hash);
		}

		ObjectDefinition3 objectDef = null;
		if (-1 != sequenceId * 1186640163) {
			objectDef = defCache2.loadEntry(1186640163 * sequenceId, (short) -8197);
		}

		if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
			if (model != null) {
				_modelMask = renderSurface.mergeFlags(_modelMask, model.getFlags());
			}

			int _modelMask_ = _modelMask;
			boolean pending = false;

			for (int slot = 0; slot < vertexFlags.length; ++slot) {
				int value = vertexFlags[slot];
				ItemModelSet overrides = null;
				boolean skipOverride = false;
				if (hasScxOverride) {
					if (payload.offsetB * 1245672789 != slot) {
						for (int n = 0; n < payload.tableA.length; ++n) {
							if (payload.tableA[n] == slot) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if (hasScxShieldOverride) {
					if (payload.offsetA * 1124887195 != slot) {
						for (int n = 0; n < payload.tableB.length; ++n) {
							if (slot == payload.tableB[n]) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if ((value & 1073741824) != 0) {
					if (!skipOverride && groups != null && null != groups[slot]) {
						overrides = groups[slot];
					}

					if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -40).isFullLoaded(flipped, overrides,
							-1050928111)) {
						pending = true;
					}
				} else if (0 != (value & -2147483648)
						&& !entryCache.getEntryWithFlag(value & 1073741823, 2069507668).isFullLoaded(-475565437)) {
					pending = true;
				}
			}

			if (pending) {
				if (-1L != 7416538772145879931L * lastKey) {
					synchronized (sharedCache) {
						model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
					}
				}

				if (null == model || renderSurface.getPixel(model.getFlags(), _modelMask) != 0) {
					return null;
				}
			} else {
				ModelData2[] sourceArray = new ModelData2[vertexFlags.length];

				// The assembly is the same as in the other full builds under different local
				// names. Each part lands in sourceArray at its own slot n.
				for (int n = 0; n < vertexFlags.length; ++n) {
					int flags = vertexFlags[n];
					ItemModelSet overrides = null;
					boolean skip = 5 == n && hasScxOverride || 3 == n && hasScxShieldOverride;
					if ((flags & 1073741824) != 0) {
						if (!skip && groups != null && null != groups[n]) {
							overrides = groups[n];
						}

						ModelData2 part = spriteLoader.getSpriteEntry(flags & 1073741823, (byte) -62)
								.getFullModel(flipped, overrides, (byte) 12);
						if (null != part) {
							sourceArray[n] = part;
						}
					} else if (0 != (flags & -2147483648)) {
						ModelData2 part2 = entryCache.getEntryWithFlag(flags & 1073741823, -514215112)
								.getFullModel(-446488244);
						if (null != part2) {
							sourceArray[n] = part2;
						}
					}
				}

				if (null != objectDef && objectDef.transformData != null) {
					for (int n = 0; n < objectDef.transformData.length; ++n) {
						if (null != sourceArray[n]) {
							// a, b and c take row entries 0 to 2 and go to rotate. d, e and f take
							// entries 3 to 5 times 8 and go to translate.
							int a = 0;
							int b = 0;
							int c = 0;
							int d = 0;
							int e = 0;
							int f = 0;
							if (null != objectDef.transformData[n]) {
								a = objectDef.transformData[n][0];
								b = objectDef.transformData[n][1];
								c = objectDef.transformData[n][2];
								d = objectDef.transformData[n][3] << 3;
								e = objectDef.transformData[n][4] << 3;
								f = objectDef.transformData[n][5] << 3;
							}

							if (0 != d || e != 0 || f != 0) {
								sourceArray[n].translate(d, e, f);
							}

							if (0 != a || 0 != b || c != 0) {
								sourceArray[n].rotate(a, b, c);
							}
						}
					}
				}

				model = renderSurface.createModel(new ModelData2(sourceArray, sourceArray.length),
						_modelMask_ | 16384, 880930055 * SequenceCache2.ambient, 64, 850);

				for (int n = 0; n < 10; ++n) {
					for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
						if (frames[n] < ParamValues.paramTable[n][c].length) {
							model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
						}
					}
				}

				model.prepare();
				if (store) {
					model.setFlags(_modelMask);
					synchronized (sharedCache) {
						sharedCache.add(model, hash);
					}

					lastKey = hash * -9089317734541431885L;
				}
			}
		}

		Model2 outModel = model.copy((byte) 4, _modelMask, true);
		if (hasAux || hasWiki) {
			Matrix42[] transforms = null;
			if (objectDef != null) {
				transforms = objectDef.buildTransforms((byte) -15);
			}

			int slot;
			if (hasWiki && null != transforms) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (transforms[slot] != null) {
						outModel.applyTransform(transforms[slot], 1 << slot, true);
					}
				}
			}

			for (slot = 0; slot < dzxCount; ++slot) {
				if (null != dzxAux[slot]) {
					dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) 19);
				}
			}

			if (hasWiki) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (wikiGraphic[slot] != -1) {
						int angle = wikiGraphic[slot] - baseAngle & 16383;
						Matrix42 ospsMatrix = new Matrix42();
						ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						outModel.applyTransform(ospsMatrix, 1 << slot, false);
					}
				}
			}

			if (hasWiki && transforms != null) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (null != transforms[slot]) {
						outModel.applyTransform(transforms[slot], 1 << slot, false);
					}
				}
			}

			if (null != scxWeapon && null != scxShield) {
				ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
			} else if (scxWeapon != null) {
				scxWeapon.drawFrame(outModel, 0, (byte) 48);
			} else if (null != scxShield) {
				scxShield.drawFrame(outModel, 0, (byte) 42);
			}
		}

		return outModel;
	}

	/**
	 * Same steps as buildModelMasked.
	 */
	public Model2 buildModelWithShift(RenderSurface surface,
			int modelMask,
			DefinitionCache2 defCache,
			EntryCache entryCache,
			ResourceCache3 modelLoader,
			ArchiveStore spriteLoader,
			RecordSource archiveCache,
			ScoreFunction scoreFunction,
			Animator scxWeapon,
			Animator scxShield,
			Animator[] dzxAux,
			int[] wikiGraphic,
			int baseAngle,
			boolean store,
			ScriptBytecode payload) {

		if (-1 != cacheKey * -218928021) {
			return modelLoader.loadModel(cacheKey * -218928021, 976319319).buildModelForLocation(surface, modelMask, defCache,
					archiveCache, scoreFunction, scxWeapon, scxShield, dzxAux, wikiGraphic, baseAngle, null, 86118505);
		}

		int _modelMask = modelMask;
		long hash = this.hash * 7216645292707540423L;
		int[] vertexFlags = this.vertexFlags;
		boolean hasScxOverride = false;
		boolean hasScxShieldOverride = false;

		if (null != scxWeapon) {
			ObjectDefinition2 weaponDef = scxWeapon.getSequence(-1600359740);
			if (null != weaponDef && (1172835391 * weaponDef.scale >= 0 || 1419185995 * weaponDef.opacity >= 0)) {
				vertexFlags = new int[this.vertexFlags.length];
				for (int i = 0; i < vertexFlags.length; ++i) {
					vertexFlags[i] = this.vertexFlags[i];
				}

				if (1172835391 * weaponDef.scale >= 0 && -1 != 1245672789 * payload.offsetB) {
					hasScxOverride = true;
					if (1172835391 * weaponDef.scale == 65535) {
						vertexFlags[payload.offsetB * 1245672789] = 0;
						for (int j = 0; j < payload.tableA.length; ++j) {
							vertexFlags[payload.tableA[j]] = 0;
						}
						hash ^= 4294967295L << 32;
					} else {
						// 16384 << 16 is the same bit 30 (0x40000000) that marks a sprite-loader
						// part.
						vertexFlags[1245672789 * payload.offsetB] = weaponDef.scale * 1172835391
								| 16384 << 16;
						for (int j = 0; j < payload.tableA.length; ++j) {
							vertexFlags[payload.tableA[j]] = 0;
						}
						hash ^= (long) vertexFlags[1245672789 * payload.offsetB] << 32;
					}
				}

				if (weaponDef.opacity * 1419185995 >= 0 && -1 != 1124887195 * payload.offsetA) {
					hasScxShieldOverride = true;
					if (1419185995 * weaponDef.opacity == 65535) {
						vertexFlags[1124887195 * payload.offsetA] = 0;
						for (int j = 0; j < payload.tableB.length; ++j) {
							vertexFlags[payload.tableB[j]] = 0;
						}
						hash ^= 4294967295L;
					} else {
						vertexFlags[payload.offsetA * 1124887195] = weaponDef.opacity * 1419185995
								| 16384 << 16;
						for (int j = 0; j < payload.tableB.length; ++j) {
							vertexFlags[payload.tableB[j]] = 0;
						}
						hash ^= vertexFlags[payload.offsetA * 1124887195];
					}
				}
			}
		}

		boolean hasAux = false;
		int dzxCount = dzxAux != null ? dzxAux.length : 0;

		for (int k = 0; k < dzxCount; ++k) {
			if (dzxAux[k] != null) {
				_modelMask |= dzxAux[k].getFrameBits((short) 17045);
				hasAux = true;
			}
		}

		if (null != scxWeapon) {
			_modelMask |= scxWeapon.getFrameBits((short) 24934);
			hasAux = true;
		}
		if (null != scxShield) {
			_modelMask |= scxShield.getFrameBits((short) 31337);
			hasAux = true;
		}

		boolean hasWiki = false;
		if (null != wikiGraphic) {
			for (int k = 0; k < wikiGraphic.length; ++k) {
				if (wikiGraphic[k] != -1) {
					_modelMask |= 32;
					hasWiki = true;
				}
			}
		}

		Model2 model;
		synchronized (sharedCache) {
			model = (Model2) sharedCache.fetch(hash);
		}

		ObjectDefinition3 objectDef = null;
		if (-1 != sequenceId * 1186640163) {
			objectDef = defCache.loadEntry(1186640163 * sequenceId, (short) -26354);
		}

		if (null == model || surface.getPixel(model.getFlags(), _modelMask) != 0) {
			if (model != null) {
				_modelMask = surface.mergeFlags(_modelMask, model.getFlags());
			}

			int _modelMask_ = _modelMask;
			boolean pending = false;

			for (int slot = 0; slot < vertexFlags.length; ++slot) {
				int value = vertexFlags[slot];
				ItemModelSet overrides = null;
				boolean skipOverride = false;
				if (hasScxOverride) {
					if (payload.offsetB * 1245672789 != slot) {
						for (int n = 0; n < payload.tableA.length; ++n) {
							if (payload.tableA[n] == slot) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if (hasScxShieldOverride) {
					if (payload.offsetA * 1124887195 != slot) {
						for (int n = 0; n < payload.tableB.length; ++n) {
							if (slot == payload.tableB[n]) {
								skipOverride = true;
								break;
							}
						}
					} else {
						skipOverride = true;
					}
				}

				if ((value & 1073741824) != 0) {
					if (!skipOverride && groups != null && null != groups[slot]) {
						overrides = groups[slot];
					}

					// This nested form of the entry-cache check marks pending under the same
					// conditions as the combined test in the other full builds.
					if (!spriteLoader.getSpriteEntry(value & 1073741823, (byte) -80).isFullLoaded(flipped, overrides, -526435519)) {
						pending = true;
					}
				} else if (0 != (value & -2147483648)) {
					if (!(entryCache.getEntryWithFlag(value & 1073741823, 2106603049).isFullLoaded(-1312873404))) {
						pending = true;
					}
				}
			}

			if (pending) {
				if (-1L != 7416538772145879931L * lastKey) {
					synchronized (sharedCache) {
						model = (Model2) sharedCache.fetch(7416538772145879931L * lastKey);
					}
				}

				if (null == model || surface.getPixel(model.getFlags(), _modelMask) != 0) {
					return null;
				}
			} else {
				ModelData2[] sourceArray = new ModelData2[vertexFlags.length];

				for (int slot = 0; slot < vertexFlags.length; ++slot) {
					int flags = vertexFlags[slot];
					ItemModelSet overrides = null;
					boolean skip = 5 == slot && hasScxOverride || 3 == slot && hasScxShieldOverride;
					if ((flags & 1073741824) != 0) {
						if (!skip && groups != null && null != groups[slot]) {
							overrides = groups[slot];
						}

						ModelData2 part = spriteLoader.getSpriteEntry(flags & 1073741823, (byte) -40).getFullModel(flipped, overrides, (byte) 0);
						if (null != part) {
							sourceArray[slot] = part;
						}

					} else if (0 != (flags & -2147483648)) {
						ModelData2 part2 = entryCache.getEntryWithFlag(flags & 1073741823, 1545234252).getFullModel(-1951271290);
						if (null != part2) {
							sourceArray[slot] = part2;
						}
					}
				}

				if (null != objectDef && objectDef.transformData != null) {
					for (int n = 0; n < objectDef.transformData.length; ++n) {
						if (null != sourceArray[n]) {
							int rotX = 0;
							int rotY = 0;
							int rotZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (null != objectDef.transformData[n]) {
								rotX = objectDef.transformData[n][0];
								rotY = objectDef.transformData[n][1];
								rotZ = objectDef.transformData[n][2];
								offsetX = objectDef.transformData[n][3] << 3;
								offsetY = objectDef.transformData[n][4] << 3;
								offsetZ = objectDef.transformData[n][5] << 3;
							}

							if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
								sourceArray[n].translate(offsetX, offsetY, offsetZ);
							}

							if (0 != rotX || 0 != rotY || rotZ != 0) {
								sourceArray[n].rotate(rotX, rotY, rotZ);
							}
						}
					}
				}

				model = surface.createModel(new ModelData2(sourceArray, sourceArray.length),
						_modelMask_ | 16384, 880930055 * SequenceCache2.ambient, 64, 850);

				for (int n = 0; n < 10; ++n) {
					for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
						if (frames[n] < ParamValues.paramTable[n][c].length) {
							model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
						}
					}
				}

				model.prepare();
				if (store) {
					model.setFlags(_modelMask);
					synchronized (sharedCache) {
						sharedCache.add(model, hash);
					}

					lastKey = hash * -9089317734541431885L;
				}
			}
		}

		Model2 outModel = model.copy((byte) 4, _modelMask, true);
		if (hasAux || hasWiki) {
			Matrix42[] transforms = null;
			if (objectDef != null) {
				transforms = objectDef.buildTransforms((byte) -4);
			}

			int slot;
			if (hasWiki && null != transforms) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (transforms[slot] != null) {
						outModel.applyTransform(transforms[slot], 1 << slot, true);
					}
				}
			}

			for (slot = 0; slot < dzxCount; ++slot) {
				if (null != dzxAux[slot]) {
					dzxAux[slot].drawScaled(outModel, 0, 1 << slot, (byte) -30);
				}
			}

			if (hasWiki) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (wikiGraphic[slot] != -1) {
						int angle = wikiGraphic[slot] - baseAngle & 16383;
						Matrix42 ospsMatrix = new Matrix42();
						ospsMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(angle));
						outModel.applyTransform(ospsMatrix, 1 << slot, false);
					}
				}
			}

			if (hasWiki && transforms != null) {
				for (slot = 0; slot < wikiGraphic.length; ++slot) {
					if (null != transforms[slot]) {
						outModel.applyTransform(transforms[slot], 1 << slot, false);
					}
				}
			}

			if (null != scxWeapon && null != scxShield) {
				ButtonUtil.renderPairedQuad(outModel, scxWeapon, scxShield, -267361732);
			} else if (scxWeapon != null) {
				scxWeapon.drawFrame(outModel, 0, (byte) 92);
			} else if (null != scxShield) {
				scxShield.drawFrame(outModel, 0, (byte) 18);
			}
		}

		return outModel;
	}

	/**
	 * Same base build as buildModelCached.
	 */
	public Model2 buildSimpleModelA(RenderSurface surface, int modelMask, EntryCache entryCache, ResourceCache3 modelLoader,
			ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction, Animator sound) {
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(-218928021 * cacheKey, 1953328713).buildModelSimple(surface, modelMask,
					archiveCache, scoreFunction, sound, null, 598703412);
		}

		if (null != sound) {
			modelMask |= sound.getFrameBits((short) 17156);
		}

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(7216645292707540423L * hash);
		}

		if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
			if (null != model) {
				modelMask = surface.mergeFlags(modelMask, model.getFlags());
			}

			// Here _modelMask is only the snapshot handed to createModel. modelMask, after any
			// merge, is what gets stored and copied.
			int _modelMask = modelMask;
			boolean pending = false;

			for (int n = 0; n < vertexFlags.length; ++n) {
				int flags = vertexFlags[n];
				ItemModelSet overrides = null;
				if (0 != (flags & 1073741824)) {
					if (null != groups && groups[n] != null) {
						overrides = groups[n];
					}

					if (!spriteLoader.getSpriteEntry(flags & 1073741823, (byte) -14).isBaseLoaded(flipped, overrides,
							-241737678)) {
						pending = true;
					}
				} else if (0 != (flags & -2147483648)
						&& !entryCache.getEntryWithFlag(flags & 1073741823, -42813136).isBaseLoaded(-1259631371)) {
					pending = true;
				}
			}

			if (pending) {
				return null;
			}

			ModelData2[] mds = new ModelData2[vertexFlags.length];
			int count = 0;

			for (int n = 0; n < vertexFlags.length; ++n) {
				int flag = vertexFlags[n];
				ItemModelSet overrides = null;
				if ((flag & 1073741824) != 0) {
					if (groups != null && null != groups[n]) {
						overrides = groups[n];
					}

					ModelData2 md = spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -44).getBaseModel(flipped,
							overrides, -1017789488);
					if (md != null) {
						mds[count++] = md;
					}
				} else if (0 != (flag & -2147483648)) {
					ModelData2 md = entryCache.getEntryWithFlag(flag & 1073741823, -1810989589).getBaseModel(-162273395);
					if (null != md) {
						mds[count++] = md;
					}
				}
			}

			model = surface.createModel(new ModelData2(mds, count),
					_modelMask | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			for (int n = 0; n < 10; ++n) {
				for (int i = 0; i < ParamKeys.keys[n].length; ++i) {
					if (frames[n] < ParamValues.paramTable[n][i].length) {
						model.recolor(ParamKeys.keys[n][i], ParamValues.paramTable[n][i][frames[n]]);
					}
				}
			}

			model.setFlags(modelMask);
			synchronized (secondaryCache) {
				secondaryCache.add(model, hash * 7216645292707540423L);
			}
		}

		if (sound == null) {
			return model;
		}
		Model2 result = model.copy((byte) 4, modelMask, true);
		sound.drawFrame(result, 0, (byte) 34);
		return result;
	}

	/**
	 * Takes the two locks one after the other, never nested.
	 */
	public static void flushAllCaches() {
		synchronized (sharedCache) {
			sharedCache.evictAll(1424729731);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictAll(1307986404);
		}
	}

	/**
	 * Same base build as buildModelCached.
	 */
	public Model2 buildSimpleModelB(RenderSurface surface, int modelMask, EntryCache entryCache, ResourceCache3 modelLoader,
			ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction, Animator sound) {
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(-218928021 * cacheKey, 1756410869).buildModelSimple(surface, modelMask,
					archiveCache, scoreFunction, sound, null, 101788908);
		}

		if (null != sound) {
			modelMask |= sound.getFrameBits((short) 25696);
		}

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(7216645292707540423L * hash);
		}

		if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
			if (null != model) {
				modelMask = surface.mergeFlags(modelMask, model.getFlags());
			}

			int pixelOps = modelMask;

			boolean pending = false;

			// Readiness is decided from both sources before any model is fetched, so no part is
			// fetched from a set that is still loading.
			for (int n = 0; n < vertexFlags.length; ++n) {
				int flags = vertexFlags[n];
				ItemModelSet overrides = null;
				if (0 != (flags & 1073741824)) {
					if (null != groups && groups[n] != null) {
						overrides = groups[n];
					}

					if (!spriteLoader.getSpriteEntry(flags & 1073741823, (byte) -84).isBaseLoaded(flipped, overrides,
							-196404204)) {
						pending = true;
					}
				} else if (0 != (flags & -2147483648)
						&& !entryCache.getEntryWithFlag(flags & 1073741823, 156732507).isBaseLoaded(-1310257915)) {
					pending = true;
				}
			}

			if (pending) {
				return null;
			}

			ModelData2[] mds = new ModelData2[vertexFlags.length];
			int count = 0;

			for (int n = 0; n < vertexFlags.length; ++n) {
				int flag = vertexFlags[n];
				ItemModelSet overrides = null;
				if ((flag & 1073741824) != 0) {
					if (groups != null && null != groups[n]) {
						overrides = groups[n];
					}

					ModelData2 md = spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -53).getBaseModel(flipped,
							overrides, -1463731618);
					if (md != null) {
						mds[count++] = md;
					}
				} else if (0 != (flag & -2147483648)) {
					ModelData2 md = entryCache.getEntryWithFlag(flag & 1073741823, -410286456).getBaseModel(-461607861);
					if (null != md) {
						mds[count++] = md;
					}
				}
			}

			model = surface.createModel(new ModelData2(mds, count),
					pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			for (int n = 0; n < 10; ++n) {
				for (int i = 0; i < ParamKeys.keys[n].length; ++i) {
					if (frames[n] < ParamValues.paramTable[n][i].length) {
						model.recolor(ParamKeys.keys[n][i], ParamValues.paramTable[n][i][frames[n]]);
					}
				}
			}

			// The stored flags include the sound cursor's frame bits, because those were ORed in
			// before the lookup.
			model.setFlags(modelMask);
			synchronized (secondaryCache) {
				secondaryCache.add(model, hash * 7216645292707540423L);
			}
		}

		if (sound == null) {
			return model;
		}
		Model2 result = model.copy((byte) 4, modelMask, true);
		sound.drawFrame(result, 0, (byte) -49);
		return result;
	}

	/**
	 * Builds a model from exactly three entry-cache parts. It is cached in secondaryCache under a
	 * key packed from the ids, not this.hash, so frames set parameters on the model but are not
	 * part of its key. sequenceCache is not read.
	 */
	public Model2 buildTripleModel(RenderSurface surface, int modelMask, EntryCache entryCache, SequenceCache sequenceCache,
			Animator sound, int firstId, int secondId, int thirdId) {
		// cacheKey is not consulted and vertexFlags, groups and flipped are not read. Only the
		// three ids and frames decide the model.
		if (null != sound) {
			modelMask |= sound.getFrameBits((short) 31305);
		}

		// Packs the key as third << 32 | second << 16 | first: ids 5, 7 and 9 give 0x900070005.
		// first must be 0..65535 and second 0..32767. Otherwise the int part spills into the field
		// above it when widened.
		long key = (long) thirdId << 32 | secondId << 16 | firstId;

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(key);
		}

		if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
			if (null != model) {
				modelMask = surface.mergeFlags(modelMask, model.getFlags());
			}

			int pixelOps = modelMask;

			// Three fixed positions. n counts the non-null parts, so a null second part leaves the
			// first and third parts at positions 0 and 1.
			ModelData2[] models = new ModelData2[3];
			int n = 0;

			// All three parts must be base-loaded. Otherwise the method returns null and nothing
			// is cached.
			if (!entryCache.getEntryWithFlag(firstId, -697303232).isBaseLoaded(-2042016225)
					|| !entryCache.getEntryWithFlag(secondId, 1217253566).isBaseLoaded(-1271863506)
					|| !entryCache.getEntryWithFlag(thirdId, 1879892728).isBaseLoaded(-2039602431)) {
				return null;
			}

			ModelData2 md0 = entryCache.getEntryWithFlag(firstId, -572205710).getBaseModel(-1056342305);
			if (null != md0) {
				models[n++] = md0;
			}

			ModelData2 md1 = entryCache.getEntryWithFlag(secondId, -2143421416).getBaseModel(-1336695112);
			if (null != md1) {
				models[n++] = md1;
			}

			ModelData2 md2 = entryCache.getEntryWithFlag(thirdId, 175421322).getBaseModel(52828780);
			if (null != md2) {
				models[n++] = md2;
			}

			model = surface.createModel(new ModelData2(models, n),
					pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			// frames still recolour the model. The key leaves them out, so a later call with other
			// frames gets this recolouring from the cache.
			for (int i = 0; i < 10; ++i) {
				for (int j = 0; j < ParamKeys.keys[i].length; ++j) {
					if (frames[i] < ParamValues.paramTable[i][j].length) {
						model.recolor(ParamKeys.keys[i][j], ParamValues.paramTable[i][j][frames[i]]);
					}
				}
			}

			model.setFlags(modelMask);
			synchronized (secondaryCache) {
				secondaryCache.add(model, key);
			}
		}

		if (sound == null) {
			return model;
		}
		Model2 result = model.copy((byte) 4, modelMask, true);
		sound.drawFrame(result, 0, (byte) 65);
		return result;
	}

	/**
	 * Same base build as buildModelCached.
	 */
	public Model2 buildSimpleModelC(RenderSurface surface, int modelMask, EntryCache entryCache, ResourceCache3 modelLoader,
			ArchiveStore spriteLoader, RecordSource archiveCache, ScoreFunction scoreFunction, Animator sound) {
		if (-1 != -218928021 * cacheKey) {
			return modelLoader.loadModel(-218928021 * cacheKey, 1088196957).buildModelSimple(surface, modelMask,
					archiveCache, scoreFunction, sound, null, -1603100606);
		}

		if (null != sound) {
			modelMask |= sound.getFrameBits((short) 27499);
		}

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(7216645292707540423L * hash);
		}

		// A stale hit is rebuilt with the merged mask, and the new model replaces it under the
		// same key.
		if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
			if (null != model) {
				modelMask = surface.mergeFlags(modelMask, model.getFlags());
			}

			int pixelOps = modelMask;
			boolean pending = false;

			for (int n = 0; n < vertexFlags.length; ++n) {
				int flags = vertexFlags[n];
				ItemModelSet override = null;
				if (0 != (flags & 1073741824)) {
					if (null != groups && groups[n] != null) {
						override = groups[n];
					}

					if (!spriteLoader.getSpriteEntry(flags & 1073741823, (byte) -114).isBaseLoaded(flipped, override,
							-959123706)) {
						pending = true;
					}
				} else if (0 != (flags & -2147483648)
						&& !entryCache.getEntryWithFlag(flags & 1073741823, 1638003912).isBaseLoaded(-1703940146)) {
					pending = true;
				}
			}

			if (pending) {
				return null;
			}

			ModelData2[] mds = new ModelData2[vertexFlags.length];
			int count = 0;

			for (int n = 0; n < vertexFlags.length; ++n) {
				int flag = vertexFlags[n];
				ItemModelSet override = null;
				if ((flag & 1073741824) != 0) {
					if (groups != null && null != groups[n]) {
						override = groups[n];
					}

					ModelData2 md = spriteLoader.getSpriteEntry(flag & 1073741823, (byte) -126).getBaseModel(flipped,
							override, -1385061955);
					if (md != null) {
						mds[count++] = md;
					}
				} else if (0 != (flag & -2147483648)) {
					ModelData2 md = entryCache.getEntryWithFlag(flag & 1073741823, -591213393).getBaseModel(-1211236705);
					if (null != md) {
						mds[count++] = md;
					}
				}
			}

			model = surface.createModel(new ModelData2(mds, count),
					pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			for (int n = 0; n < 10; ++n) {
				for (int c = 0; c < ParamKeys.keys[n].length; ++c) {
					if (frames[n] < ParamValues.paramTable[n][c].length) {
						model.recolor(ParamKeys.keys[n][c], ParamValues.paramTable[n][c][frames[n]]);
					}
				}
			}

			model.setFlags(modelMask);
			synchronized (secondaryCache) {
				secondaryCache.add(model, hash * 7216645292707540423L);
			}
		}

		if (sound == null) {
			return model;
		}
		Model2 result = model.copy((byte) 4, modelMask, true);
		sound.drawFrame(result, 0, (byte) -4);
		return result;
	}

	/**
	 * Same as buildTripleModel.
	 */
	public Model2 buildTripleModelAlt(RenderSurface surface, int modelMask, EntryCache entryCache, SequenceCache sequenceCache,
			Animator sound, int firstId, int secondId, int thirdId) {
		if (null != sound) {
			modelMask |= sound.getFrameBits((short) 21355);
		}

		// Same packing as buildTripleModel, so the two methods share entries: ids 1, 2 and 3 give
		// 0x300020001 in either one.
		long key = (long) thirdId << 32 | secondId << 16 | firstId;

		Model2 model;
		synchronized (secondaryCache) {
			model = (Model2) secondaryCache.fetch(key);
		}

		if (model == null || surface.getPixel(model.getFlags(), modelMask) != 0) {
			if (null != model) {
				modelMask = surface.mergeFlags(modelMask, model.getFlags());
			}

			int pixelOps = modelMask;

			ModelData2[] models = new ModelData2[3];
			int n = 0;

			// The three checks short-circuit. Once one id is not base-loaded, the ids after it are
			// not asked.
			if (!entryCache.getEntryWithFlag(firstId, -1499747970).isBaseLoaded(-1628904223)
					|| !entryCache.getEntryWithFlag(secondId, 1478423887).isBaseLoaded(-1947945016)
					|| !entryCache.getEntryWithFlag(thirdId, 1928301040).isBaseLoaded(-1789994153)) {
				return null;
			}

			ModelData2 md0 = entryCache.getEntryWithFlag(firstId, 1582794557).getBaseModel(1285452886);
			if (null != md0) {
				models[n++] = md0;
			}

			ModelData2 md1 = entryCache.getEntryWithFlag(secondId, -692228620).getBaseModel(-1351660874);
			if (null != md1) {
				models[n++] = md1;
			}

			ModelData2 md2 = entryCache.getEntryWithFlag(thirdId, -1698550185).getBaseModel(-1233421832);
			if (null != md2) {
				models[n++] = md2;
			}

			model = surface.createModel(new ModelData2(models, n),
					pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

			for (int i = 0; i < 10; ++i) {
				for (int j = 0; j < ParamKeys.keys[i].length; ++j) {
					if (frames[i] < ParamValues.paramTable[i][j].length) {
						model.recolor(ParamKeys.keys[i][j], ParamValues.paramTable[i][j][frames[i]]);
					}
				}
			}

			model.setFlags(modelMask);
			synchronized (secondaryCache) {
				secondaryCache.add(model, key);
			}
		}

		if (sound == null) {
			return model;
		}
		Model2 result = model.copy((byte) 4, modelMask, true);
		sound.drawFrame(result, 0, (byte) -3);
		return result;
	}

	/**
	 * Same as setFlipped, except that RuntimeExceptions from the rehash leave wrapped. n is not
	 * read.
	 */
	public void setFlippedChecked(boolean flip, byte n) {
		try {
			this.flipped = flip;
			recomputeHash(-362987444);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.y(" + ')');
		}
	}

	/**
	 * Calls reset on both caches, each under its own lock and never nested.
	 */
	public static void resetAllCaches() {
		synchronized (sharedCache) {
			sharedCache.reset((byte) 1);
		}

		synchronized (secondaryCache) {
			secondaryCache.reset((byte) 1);
		}
	}

	/**
	 * Same reset calls as resetAllCaches, each under its own cache's lock in turn.
	 */
	public static void clearAllCaches() {
		synchronized (sharedCache) {
			sharedCache.reset((byte) 1);
		}

		synchronized (secondaryCache) {
			secondaryCache.reset((byte) 1);
		}
	}

	/**
	 * Passes key to evictStale on both caches, each under its own lock.
	 */
	public static void removeFromCaches(int key) {
		synchronized (sharedCache) {
			sharedCache.evictStale(key, 1119782132);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictStale(key, -750141319);
		}
	}

	/**
	 * Same as buildTripleModel: it uses three ids and does not read unusedParam. RuntimeExceptions
	 * are rethrown wrapped.
	 */
	public Model2 buildQuadModel(RenderSurface surface, int flags, EntryCache entryCache, SequenceCache sequenceCache,
			Animator sound, int firstId, int secondId, int thirdId, int unusedParam) {
		// The try covers every step, so failures inside the entry or cursor calls leave tagged
		// with this method's name.
		try {
			if (null != sound) {
				flags |= sound.getFrameBits((short) 26348);
			}

			// flags serves as both the working mask and the stored flags, as modelMask does in
			// buildTripleModel.
			long key = (long) thirdId << 32 | secondId << 16 | firstId;

			Model2 model;
			synchronized (secondaryCache) {
				model = (Model2) secondaryCache.fetch(key);
			}

			if (model == null || surface.getPixel(model.getFlags(), flags) != 0) {
				if (null != model) {
					flags = surface.mergeFlags(flags, model.getFlags());
				}

				int pixelOps = flags;

				ModelData2[] models = new ModelData2[3];
				int n = 0;

				if (!entryCache.getEntryWithFlag(firstId, 840572320).isBaseLoaded(-1384664210)
						|| !entryCache.getEntryWithFlag(secondId, 661331322).isBaseLoaded(-1343307657)
						|| !entryCache.getEntryWithFlag(thirdId, -2088137601).isBaseLoaded(-1897825983)) {
					return null;
				}

				ModelData2 md0 = entryCache.getEntryWithFlag(firstId, 1273379005).getBaseModel(1538676929);
				if (null != md0) {
					models[n++] = md0;
				}

				ModelData2 md1 = entryCache.getEntryWithFlag(secondId, -971049489).getBaseModel(78869982);
				if (null != md1) {
					models[n++] = md1;
				}

				ModelData2 md2 = entryCache.getEntryWithFlag(thirdId, 992977254).getBaseModel(-2134071535);
				if (null != md2) {
					models[n++] = md2;
				}

				model = surface.createModel(new ModelData2(models, n),
						pixelOps | 16384, 880930055 * SequenceCache2.ambient, 64, 768);

				for (int i = 0; i < 10; ++i) {
					for (int j = 0; j < ParamKeys.keys[i].length; ++j) {
						if (frames[i] < ParamValues.paramTable[i][j].length) {
							model.recolor(ParamKeys.keys[i][j], ParamValues.paramTable[i][j][frames[i]]);
						}
					}
				}

				model.setFlags(flags);
				synchronized (secondaryCache) {
					secondaryCache.add(model, key);
				}
			}

			if (sound == null) {
				return model;
			}
			Model2 result = model.copy((byte) 4, flags, true);
			sound.drawFrame(result, 0, (byte) 41);
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.w(" + ')');
		}
	}

	/**
	 * Calls evictAll on both caches one after the other, as flushAllCaches does. Only the numbers
	 * passed differ.
	 */
	public static void flushCacheTables() {
		synchronized (sharedCache) {
			sharedCache.evictAll(2104006387);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictAll(678613544);
		}
	}

	/**
	 * Same two evictAll calls, sharedCache first and then secondaryCache, with the locks never
	 * held together.
	 */
	public static void flushCacheTablesAlt() {
		synchronized (sharedCache) {
			sharedCache.evictAll(792518714);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictAll(-613773159);
		}
	}

	/**
	 * Same as removeFromCaches: key goes to evictStale on both caches in turn.
	 */
	public static void removeCacheEntry(int key) {
		synchronized (sharedCache) {
			sharedCache.evictStale(key, -536893132);
		}

		synchronized (secondaryCache) {
			secondaryCache.evictStale(key, -1022834110);
		}
	}

	/**
	 * Pops one string from the script stack and sends it in a STRING_INPUT packet with the current
	 * component's index and encoded arguments.
	 */
	static final void runStringOp(ScriptState script, byte n) {
		try {
			// count is scaled. The -= pops before the read, so the top entry is taken.
			String value = (String) script.values[(script.count -= 1287635885) * 801282085];
			// conn provides the cipher for the new packet and then receives the finished packet.
			SessionManager conn = DisplayManager.getActiveTarget(-1103085087);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.SCRIPT_STRING, conn.cipher, 2059598155);
			// Placeholder for the body size. start marks where the body begins, just after it.
			packet.layout.writeByte(0, -1544581687);
			int start = packet.layout.offset * -1227117707;
			packet.layout.writeCString2(value, -1979502536);
			// The component index is written as a short after the string, and applyValues then
			// appends the loader's data.
			packet.layout.writeShort(script.loader.id * -1074361905, -1625141033);
			script.loader.definition.applyValues(packet.layout, script.loader.data, -864229620);
			// Writes the body length back into the placeholder: offset minus start counts
			// everything written after it.
			packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
			conn.preparePacket(packet, 323498265);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.aed(" + ')');
		}
	}

	/**
	 * Pops three ints. The first two form an id as first << 16 | second (3 and 7 give 196615), and
	 * the third is passed alongside it.
	 */
	static final void runLoadObject(ScriptState script, int n) {
		try {
			script.intStackSize -= 1497406113;
			// After the decrement, the three popped values sit at the new size, size + 1 and size
			// + 2, read in push order.
			int regionId = script.intStack[1861835811 * script.intStackSize] << 16 | script.intStack[1861835811 * script.intStackSize + 1];
			int regionLocId = script.intStack[script.intStackSize * 1861835811 + 2];
			ComponentState component = ComponentState.getComponent(regionId, regionLocId, 995060511);
			TaskStatus.clearPendingState(-330530444);
			ObjectFlags flags = client.getComponentSettings(component);
			ScriptState.applyWorldState(component, flags.getHashAlt(-234629792), flags.secondaryFlags * -1246842989, -1443090235);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.aqr(" + ')');
		}
	}

	/**
	 * Pops one int. Its top 16 bits pick the scriptBlocks entry, so 0x00050003 selects entry 5,
	 * and the whole value goes to findVisibleFrame.
	 */
	static final void runPushInt(ScriptState script, byte n) {
		try {
			int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
			// value >> 16 keeps the sign, so a negative value gives a negative scriptBlocks index.
			// The lookup then throws and leaves wrapped.
			EntryTable3.setFlagFromStack(ConfigStateLogin.getConfigEntry(value, 2018304495), ScriptHandler.scriptBlocks[value >> 16],
					script, (byte) 38);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.dl(" + ')');
		}
	}

	/**
	 * Pops one int and makes the camera controller of the CameraType with that code current.
	 */
	static final void runSetLocation(ScriptState script, int n) throws GenericLoadException {
		try {
			// Only RuntimeExceptions are wrapped. A GenericLoadException from the controller setup
			// passes through as declared.
			int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
			CameraManager.sceneLoader.createController(ExpiryComparator.cameraTypeFor(value, -1540301985), true, 2097624718);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.aja(" + ')');
		}
	}

	static void configureScriptObject(int id, int value, int extra, byte n) {
		try {
			// If lookupCached returns null, resetState throws a NullPointerException that leaves
			// wrapped with this method's tag.
			ScriptObject object = ObjectFactory.lookupCached(11, id);
			// The reset comes first so it cannot undo the value and extra set after it.
			object.resetState(-2077990437);
			// Both fields are stored in scaled form.
			object.value = value * -1823445497;
			object.extra = extra * -351990019;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ty.af(" + ')');
		}
	}

	/**
	 * Cleared at the end of every cinematic camera step (EmptyFileSystem.updateCamera); no line
	 * reads it.
	 */
	static int dirty;
	/**
	 * The loop DevConsole.readSynchronizedCounter counts the pending items of (README, "Known
	 * gaps").
	 */
	static final PendingUpdateLoop updateLoop = new PendingUpdateLoop();
}
