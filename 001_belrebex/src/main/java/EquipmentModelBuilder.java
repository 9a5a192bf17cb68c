/*
 * Builds composite 3D models from an array of per-slot entries, where bit 30 tags an item, bit 31
 * tags a definition variant and 0 means an empty slot. Finished models go into two static
 * ObjectCaches, keyed by a hash of the appearance state. The setters change slots, colour indices,
 * item model sets, overlay id, form or transform id, then recompute stateHash, which the
 * slot-based builds use as their cache key, so state must be set before a build. Body builds can
 * swap in override items from a playing sequence, fall back to the last stored model while parts
 * load, and animate a copy; head and three-part builds use the smaller partModelCache. The static
 * script handlers at the end pop values from a ScriptState and share no state with the model code.
 */
package unnamed;
/**
 * Instance fields are read and written without locking. Only the two static caches are guarded,
 * each by synchronizing on the cache object itself.
 */
public class EquipmentModelBuilder {
    /**
     * Held encoded: the builds read it as transformId * -218928021 and the setters write value *
     * 2106056771, so code that assigns this public field directly must encode as well. A decoded
     * -1 keeps the equipment path; any other value sends the slot-based builds to that NPC
     * definition.
     */
    public int transformId;
    /**
     * Marks a slot entry whose low 30 bits are an item id for Config2.getItem. It equals the
     * literal 1073741824 that the override code ORs into the copied slots.
     */
    public static final int FLAG_PRIMARY = 1 << 30;
    /**
     * 1 << 31 is Integer.MIN_VALUE, so entries carrying this flag are negative ints. The flag
     * marks a definition-variant id looked up through DefinitionLoader3.getDefinitionVariant.
     */
    public static final int FLAG_SECONDARY = 1 << 31;
    /**
     * Encoded like transformId but with its own factors: read as overlayId * 1186640163 and
     * written as value * -1932982645. A decoded -1 means no overlay AnimationState, which turns
     * off both the per-slot offsets and the per-slot transforms.
     */
    int overlayId;
    /**
     * One int per slot: 0 for empty, otherwise an id in the low 30 bits plus FLAG_PRIMARY or
     * FLAG_SECONDARY. The setModelState methods keep the caller's array itself, and setSlotModel
     * needs at least 12 entries because slotIndexMap reaches index 11.
     */
    int[] slots;
    /**
     * Runs parallel to slots and may be null or hold null entries. A present set is passed along
     * when that slot's item model is checked or fetched, and its id, recolour and retexture arrays
     * feed stateHash.
     */
    ItemModelSet[] itemModelSets;
    /**
     * Encoded cache key of the last body model stored with store set; it is written as key *
     * -9089317734541431885L and read as previousKey * 7416538772145879931L. Body builds look it up
     * as a fallback when the current parts are not all ready, and a decoded -1 skips that lookup.
     */
    long previousKey;
    /**
     * Chooses between the normal and alternate model id arrays of each ItemModelSet, both when
     * hashing and when item parts are checked or fetched. Changing it through a setter therefore
     * changes the cache key.
     */
    public boolean alternateForm;
    /**
     * Static, so all instances share it; the capacity argument is 260. It holds full body models
     * keyed by the decoded stateHash, which may be XORed with override bits.
     */
    static ObjectCache modelCache = new ObjectCache(260);
    /**
     * Encoded hash of the appearance state, which the builds read as stateHash *
     * 7216645292707540423L. The hash methods rebuild it from a fixed seed each time, so equal
     * states give equal keys no matter how they were reached.
     */
    long stateHash;
    /**
     * Colour choice per column: frames[i] indexes the RecolorTargetTable rows of column i. Both
     * the hash and the recolour loops read exactly ten entries, so the array needs at least ten.
     */
    public int[] frames;
    /**
     * Maps the 0..7 slot numbers of setSlotModel to positions in slots: 0→8, 1→11, 2→4, 3→6, 4→9,
     * 5→7, 6→10, 7→0. Any other slot number throws ArrayIndexOutOfBoundsException.
     */
    static int[] slotIndexMap = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };
    /**
     * Equals 2^30 - 1, the low 30 bits; ANDing with it removes both flag bits and leaves the id.
     * The build methods use the same value as an inline literal.
     */
    static final int FLAG_MASK = 1073741823;
    /**
     * Capacity argument 5. The head builds share it, keyed on the decoded stateHash, and so do the
     * three-part builds, keyed on packed part ids.
     */
    static ObjectCache partModelCache = new ObjectCache(5);

    /**
     * Reports modelCache.countPending only; partModelCache is not counted. The read uses the same
     * monitor as every other modelCache access, so it cannot interleave with a put or a flush.
     */
    public static int getCachedModelCount() {
            int count;
            synchronized(modelCache) {
                    count = modelCache.countPending(-1050508829);
            }

            return count;
    }

    /**
     * Leaves slots, frames and itemModelSets null and overlayId and previousKey at 0. A
     * setModelState method must therefore run before any build or slot setter dereferences those
     * arrays.
     */
    public EquipmentModelBuilder() {
            // -2106056771 is -1 times the write factor 2106056771. Since 2106056771 × 218928021 ≡
            // -1 (mod 2^32), reading it with -218928021 gives -1, so a fresh builder starts on the
            // equipment path.
            transformId = -2106056771;

    }

    /**
     * Returns the full body model for the current state, animated by the sequence, the single
     * animator, the animator array and the rotations. It returns null when some part is not loaded
     * and no usable earlier model exists. The steps run in order: NPC hand-off, overrides into a
     * private slot copy, flag collection, cache lookup, readiness check, build and store, then
     * animation of a copy. primaryInfo must be non-null whenever the sequence carries an override,
     * since its fields are read without a check.
     */
    public Model2 buildModelWithOverrides(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo) {
            // Any decoded transformId other than -1 hands the whole request, animation arguments
            // included, to that NPC definition. Slots, caches and previousKey are bypassed on that
            // path.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 1173115304).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    // Starts from the decoded appearance hash. The override steps below XOR extra
                    // bits into it, so an overridden build gets its own cache entry instead of
                    // replacing the plain one.
                    long key = stateHash * 7216645292707540423L;
                    // ids aliases this.slots until an override needs changes, and is then replaced
                    // by a copy. The stored slots and stateHash therefore never see the sequence's
                    // temporary items.
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            data = sequence.getSequence(-1622752913);
                            // A negative override field means none. The slot array is copied only
                            // when at least one override field is zero or above.
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    // The primary override also needs a target slot:
                                    // primaryInfo.baseValue decoded with 1245672789. If that is
                                    // -1, the override is ignored even though the sequence asks
                                    // for one.
                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            // 65535 is the removal value. The target slot and
                                            // every slot in primaryIndices become 0 (empty), and
                                            // the XOR with 0xFFFFFFFF00000000 flips all upper 32
                                            // bits of the key.
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= -4294967296L;
                                            } else {
                                                    // Any other value goes into the target slot tagged
                                                    // with bit 30, and the linked slots in
                                                    // primaryIndices are emptied so they add no parts.
                                                    // Example: item 1234 becomes 0x400004D2, and the key
                                                    // is XORed with 0x400004D200000000.
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    // Shifting into the upper half keeps primary
                                                    // overrides apart from secondary ones, which XOR
                                                    // into the lower half of the key.
                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    // Mirrors the primary override. The target slot is
                                    // primaryInfo.flags decoded with 1124887195, and
                                    // secondaryIndices lists the slots to empty.
                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    // 4294967295 is 0xFFFFFFFF, so removal through the
                                                    // secondary override flips only the low 32 bits of
                                                    // the key.
                                                    key ^= 4294967295L;
                                            } else {
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    // Example: item 1234 becomes 0x400004D2 in the slot,
                                                    // and the key is XORed with 0x00000000400004D2. Bit
                                                    // 31 of the placed value is clear, so widening to
                                                    // long adds no high bits.
                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    // count is 0 for a null animators array, so the later loop over animators is
                    // skipped instead of throwing.
                    int count = animators != null?animators.length:0;

                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    // Each non-null animator ORs in its frame bits, so the request
                                    // covers everything any of them will touch. animated records
                                    // that at least one animation will run after the build.
                                    flags |= animators[i].getFrameBits((short)25634);
                                    animated = true;
                            }
                    }

                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)27833);
                            animated = true;
                    }

                    if(null != animator) {
                            flags |= animator.getFrameBits((short)21649);
                            animated = true;
                    }

                    boolean anotherA = false;
                    // A rotation of -1 means none for that index. Any other value adds bit 32 to
                    // the requested flags and turns on the rotation stage (anotherA).
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    // modelCache is static and shared by all instances, so every read and write
                    // happens under its monitor.
                    synchronized(modelCache) {
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    // The overlay AnimationState gives per-slot offsets for the build and per-slot
                    // transforms for the animation stage. It is fetched even when the cached model
                    // is used, because the transforms are still needed.
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-11969);
                    }

                    boolean flagMismatch = false;
                    // The model is rebuilt when nothing is cached under the key, or when
                    // drawer.getMissingFlags reports that the cached model lacks some requested
                    // flag bits.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    // Merging carries the cached model's flags into the rebuild,
                                    // so the replacement still serves the flag sets earlier
                                    // callers asked for.
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            // flags2 is the set handed to createModel and gains bit 16384 later.
                            // flags lacks that addition and is what gets stored on the model and
                            // given to the copy.
                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            // The first pass only checks readiness and builds nothing. It visits
                            // every slot without stopping at a failure, so one missing part makes
                            // the whole build wait.
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    // A slot counts as cleared when an active override owns it,
                                    // either as the target or as a linked index. A cleared item
                                    // slot is checked without its ItemModelSet.
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    // Bit 30 marks an item, whose id is the low 30 bits. This test
                                    // comes first, so an entry with both flag bits is treated as
                                    // an item.
                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-14).isWornModelReady(alternateForm, nextModel, -1089997182)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, -270978159).isBodyReady(-735814754)) {
                                            // A bit 31 entry names a definition variant whose body
                                            // part must be ready. Entries of 0 carry neither bit
                                            // and are skipped.
                                            flag = true;
                                    }
                            }

                            // A missing part blocks the build. The method then tries the model
                            // recorded by previousKey; if that is -1, it keeps whatever the
                            // current-key lookup returned. It accepts that model only if it
                            // already has every requested flag; otherwise the caller gets null and
                            // a later call tries again.
                            if(flag) {
                                    // previousKey is decoded with 7416538772145879931L; -1 means
                                    // no build has been recorded to fall back to.
                                    if(-1L != previousKey * 7416538772145879931L) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            // Once flagMismatch is set, the older model is used as
                                            // it is. The build block is skipped, nothing is stored
                                            // under the current key, and the model goes straight
                                            // to the copy and animation stage.
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // parts has one entry per slot index, with nulls for empty or
                                    // partless slots. That keeps parts[i] lined up with
                                    // overlay.slotOffsets[i] below.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            // In this pass the ItemModelSet is withheld only for
                                            // slot 5 while a primary override is active, or slot 3
                                            // while a secondary one is.
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    // getWornModel gets alternateForm and the optional
                                                    // ItemModelSet. A null result just leaves
                                                    // parts[model1] null.
                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-109).getWornModel(alternateForm, modelSet, (byte)-41);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, 1064627737).getBodyModel(-1513319900);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // The loop bound is overlay.slotOffsets.length, so that array
                                    // must be no longer than ids; otherwise parts[model1] throws.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    // Each non-null offset row needs at least six ints:
                                                                    // rotations in entries 0..2 and translations in
                                                                    // 3..5. The translations are scaled by 8 through <<
                                                                    // 3, so an entry of 5 moves by 40. A null row leaves
                                                                    // all six at zero and the part unchanged.
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            // Translation runs before rotation, so rotation acts
                                                            // on the already moved part. When both are non-zero,
                                                            // swapping the two calls can change the result.
                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    // Passing parts.length rather than a packed count keeps the
                                    // slot-indexed array, nulls included.
                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    // Bit 16384 goes only onto the build flags given to
                                    // createModel. The flags saved with setFlags below do not get
                                    // it unless the request already had it.
                                    flags2 |= 16384;
                                    // ModelRenderConfig.modelOptions is decoded with 880930055. 64
                                    // and 850 are fixed arguments of the body builds; the head
                                    // builds pass 768 in the last position.
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    // Recolouring walks ten colour columns. For column i,
                                    // frames[i] picks the target in each RecolorTargetTable row; a
                                    // row too short for that index is skipped and its source
                                    // colour stays. Example: frames[2] = 3 with a five-entry row
                                    // recolours to entry 3, while frames[2] = 7 leaves it.
                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    // finalizeBuild runs after every recolour and before the model
                                    // is stored or copied.
                                    model.finalizeBuild();
                                    // With store false, the model serves this call only. It is
                                    // neither cached nor recorded in previousKey, so the next call
                                    // rebuilds it.
                                    if(store) {
                                            // The stored flags are the merged request, and later
                                            // getMissingFlags checks compare against them.
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            // Encoded with -9089317734541431885L; the fallback
                                            // lookup decodes it with 7416538772145879931L.
                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // Runs for a fresh, cached or fallback model alike. model is reassigned to the
                    // result of copy with the final flags, and all animation below acts on that
                    // result.
                    model = model.copy((byte)4, flags, true);
                    // With no animator, sequence or active rotation, the copy is returned without
                    // further work.
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    // Slot transforms come only from the overlay. Without one,
                                    // both transform passes are skipped but the rotations still
                                    // apply.
                                    transforms = overlay.getSlotTransforms((byte)-9);
                            }

                            int index;
                            Matrix42 matrix;
                            // The first transform pass, flagged true, runs before the animators;
                            // the matching pass flagged false runs after the rotations. The loop
                            // indexes transforms up to rotations.length, so transforms needs at
                            // least that many entries.
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            // animatorBit doubles on every index, null entries included, so the
                            // animator at index i always gets mask 1 << i. Example: for [a, null,
                            // c], a gets mask 1 and c gets mask 4.
                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)-10);
                                    }

                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    // The angle is taken relative to baseRotation and
                                                    // wrapped into 0..16383 by the mask. Example:
                                                    // rotations[i] = 100 with baseRotation 300 gives
                                                    // -200, and -200 & 16383 = 16184.
                                                    rotation = rotations[index] - baseRotation;
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    // Builds a rotation about the Y axis (0, 1, 0) from
                                                    // the converted angle. It applies only to the
                                                    // vertices selected by mask 1 << index.
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // When both a sequence and an animator exist,
                            // ButtonUtil.renderPairedQuad handles them together; otherwise
                            // whichever one exists draws its frame. This step runs last, after the
                            // animator array, rotations and transforms.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)-24);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)117);
                            }

                            return model;
                    }
            }
    }

    /**
     * Maps slot (0..7) through slotIndexMap and stores a definition variant there, tagged
     * FLAG_SECONDARY. Example: slot 2 with model 12 sets slots[4] = 0x8000000C, a negative int.
     */
    public void setSlotModel(int slot, int model, DefinitionLoader3 defLoader, int unused) {
            int index = slotIndexMap[slot];
            // If getDefinitionVariant returns null, the slot and the hash stay as they were.
            if(defLoader.getDefinitionVariant(model, 1884328102) != null) {
                    slots[index] = model | FLAG_SECONDARY;
                    // Rehashing gives the next build a new cache key that covers the changed slot.
                    updateStateHash(-1205938795);
            }

    }

    /**
     * Changes one colour index and rehashes. There is no range check: slot must lie within frames.
     * A value too large for a RecolorTargetTable row is skipped during recolouring, but a negative
     * value passes the length test and throws.
     */
    public void setSlotFrame(int slot, int frame, byte unused) {
            frames[slot] = frame;
            updateStateHash(1119361069);
    }

    /**
     * Replaces the whole appearance state and rehashes. The arrays are kept by reference, so if
     * the caller later edits them in place, stateHash keeps its old value until some setter runs
     * again.
     */
    public void setModelState(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            // The comparison decodes the current overlay id first; an equal id leaves the field
            // untouched, and a new one is written with the -1932982645 factor.
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            // Written with the 2106056771 factor. Passing -1 keeps the builder on the equipment
            // path; any other id sends the slot-based builds to that NPC definition.
            this.transformId = transformId * 2106056771;
            // Rehashing last means the key reflects every field assigned above.
            updateStateHash(147811391);
    }

    /**
     * Builds the head-only model for the current slots, optionally posed by one animator. Unlike
     * the body builds, it has no sequence overrides, overlay offsets, fallback model or store
     * switch. The result goes into partModelCache under the decoded stateHash, and a missing part
     * yields null.
     */
    public Model2 buildSimpleModel(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator animator, int unused) {
            // A transformed builder hands off to the NPC definition's getModel, passing only the
            // single animator.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(-218928021 * transformId, 1357147509).getModel(drawer, renderFlags, dynamicDef, strings, animator, null, -1600789491);
            } else {
                    // Only the animator's frame bits are added; with no animator the request is
                    // exactly renderFlags.
                    int flags = animator != null?renderFlags | animator.getFrameBits((short)20520):renderFlags;
                    Model2 model;
                    synchronized(partModelCache) {
                            // The key is the decoded stateHash alone, the same value the body
                            // builds start from; the two kinds stay apart by living in different
                            // caches.
                            model = (Model2)partModelCache.getValue(7216645292707540423L * stateHash);
                    }

                    // The same rebuild rule as the body builds: rebuild when nothing is cached or
                    // flag bits are missing, merging the cached flags in first.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int buildFlags = flags;
                            boolean missing = false;

                            int slot;
                            // The readiness pass runs over this.slots directly, since no override
                            // copy exists here. Items must report their worn head parts ready for
                            // alternateForm and their ItemModelSet; definition variants must pass
                            // isHeadReady.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            if(!itemCfg.getItem(slotValue & 1073741823, (byte)-42).isWornHeadReady(alternateForm, modelSet, 1571906185)) {
                                                    missing = true;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(slotValue & 1073741823, -1894666353).isHeadReady(-1509988580)) {
                                            missing = true;
                                    }
                            }

                            // Any missing part gives null, with no fallback and nothing cached; a
                            // later call starts over.
                            if(missing) {
                                    return null;
                            }

                            // Head parts are packed: partCount grows only for non-null parts, so
                            // slot positions are not kept. Example: if only slots 0 and 8 yield
                            // head parts, they land in parts[0] and parts[1] and partCount is 2.
                            ModelData3[] parts = new ModelData3[slots.length];
                            int partCount = 0;

                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            ModelData3 part = itemCfg.getItem(slotValue & 1073741823, (byte)-36).getWornHeadModel(alternateForm, modelSet, -1487220638);
                                            if(null != part) {
                                                    parts[partCount++] = part;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0) {
                                            ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, 1415201430).getHeadModel(-174132873);
                                            if(null != humanoidMesh) {
                                                    parts[partCount++] = humanoidMesh;
                                            }
                                    }
                            }

                            // Only the first partCount entries reach ModelData3.
                            ModelData3 combined = new ModelData3(parts, partCount);
                            buildFlags |= 16384;
                            // Same creation call as the body builds except for 768 in the last
                            // position.
                            model = drawer.createModel(combined, buildFlags, 880930055 * ModelRenderConfig.modelOptions, 64, 768);

                            // Same ten-column recolour as the body builds, so frames needs ten
                            // entries here too.
                            for(slot = 0; slot < 10; ++slot) {
                                    for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[slot].length; ++colorIndex) {
                                            if(frames[slot] < RecolorTargetTable.targetColors[slot][colorIndex].length) {
                                                    model.recolor(RecolorSourceTable.sourceColors[slot][colorIndex], RecolorTargetTable.targetColors[slot][colorIndex][frames[slot]]);
                                            }
                                    }
                            }

                            // Stored flags leave out bit 16384, as in the body builds. This path
                            // has no finalizeBuild call.
                            model.setFlags(flags);
                            synchronized(partModelCache) {
                                    partModelCache.put(model, stateHash * 7216645292707540423L);
                            }
                    }

                    // Only an animated request gets a copy. Without an animator, the cached
                    // instance itself is returned, so any change a caller makes to it shows in the
                    // cache.
                    if(null != animator) {
                            model = model.copy((byte)4, flags, true);
                            animator.drawFrame(model, 0, (byte)31);
                    }

                    return model;
            }
    }

    // Rolling hash over the appearance state, used as the model cache key.
    // The field is kept multiplied by a constant; each step decodes and re-encodes it.
    void updateStateHash(int unused) {
            // crc64Table is indexed by one byte. Each statement below runs h = (h >>> 8) ^
            // table[(h ^ b) & 0xFF] on the decoded hash and then re-encodes it, so each step takes
            // in only the low eight bits of b.
            long[] DBTABLE_BZIP = PacketBuffer.crc64Table;
            // Every call restarts from this fixed encoded seed, so the result depends only on the
            // current fields, not on earlier calls or their order.
            this.stateHash = 4680441281529134089L;
            // The overlay id contributes two bytes, bits 8..15 then 0..7; bits above 15 do not
            // reach the hash.
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(1186640163 * this.overlayId >> 8)) & 255L)]) * -4680441281529134089L;
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.overlayId * 1186640163)) & 255L)]) * -4680441281529134089L;

            int i;
            // Each slot contributes all four bytes, most significant first, so the flag bits
            // count. Example: 0x400004D2 feeds 0x40, 0x00, 0x04, 0xD2, and 0x8000000C feeds 0x80,
            // 0x00, 0x00, 0x0C.
            for(i = 0; i < this.slots.length; ++i) {
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 24)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 16)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 8)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.slots[i]) & 255L)]) * -4680441281529134089L;
            }

            // Item model sets count only when present, and null entries are skipped.
            if(null != this.itemModelSets) {
                    for(i = 0; i < this.itemModelSets.length; ++i) {
                            if(null != this.itemModelSets[i]) {
                                    int[] male;
                                    int[] female;
                                    // alternateForm decides which pair of id arrays is hashed, so
                                    // a form switch changes the key even when no slot changes.
                                    if(this.alternateForm) {
                                            male = this.itemModelSets[i].alternateModelIds;
                                            female = this.itemModelSets[i].alternateExtraModelIds;
                                    } else {
                                            male = this.itemModelSets[i].modelIds;
                                            female = this.itemModelSets[i].extraModelIds;
                                    }

                                    int shorts;
                                    // Model ids, like the recolour and retexture values below,
                                    // contribute two bytes each: bits 8..15 then 0..7.
                                    if(null != male) {
                                            for(shorts = 0; shorts < male.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(male[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)male[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    if(null != female) {
                                            for(shorts = 0; shorts < female.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(female[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)female[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    // Recolours and retextures of a set change the key, so sets
                                    // that differ only in colours still get separate cache
                                    // entries.
                                    if(null != this.itemModelSets[i].recolors) {
                                            for(shorts = 0; shorts < this.itemModelSets[i].recolors.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.itemModelSets[i].recolors[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.itemModelSets[i].recolors[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    if(null != this.itemModelSets[i].retextures) {
                                            for(shorts = 0; shorts < this.itemModelSets[i].retextures.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.itemModelSets[i].retextures[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.itemModelSets[i].retextures[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }
                            }
                    }
            }

            // Exactly ten colour indices, one low byte each, so frames needs at least ten entries.
            for(i = 0; i < 10; ++i) {
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.frames[i]) & 255L)]) * -4680441281529134089L;
            }

            // alternateForm goes in last, as 1 or 0.
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.alternateForm?1:0)) & 255L)]) * -4680441281529134089L;
    }

    /**
     * Repeats buildModelWithOverrides step for step; the trailing byte is never read. A null
     * return again means some part is not ready and no earlier model with the needed flags exists.
     */
    public Model2 buildModelWithOverridesAndFlag(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo, byte unused) {
            // The hand-off ignores slots, overrides, caches and previousKey. The NPC definition
            // gets the sequence, animator, animator array and rotations unchanged.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 1413023538).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    // Example: with decoded hash H and a sequence whose primary override places
                    // item 7, the lookup key becomes H ^ 0x4000000700000000, so the overridden
                    // model and the plain one occupy different entries.
                    long key = stateHash * 7216645292707540423L;
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            data = sequence.getSequence(461314222);
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    // The copy has slots.length entries, so the target slot and
                                    // every linked index taken from primaryInfo must be valid slot
                                    // positions.
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    // Removal leaves zeros. The later passes skip those
                                                    // slots because 0 carries neither flag bit, so they
                                                    // add no part to this build.
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= -4294967296L;
                                            } else {
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    // Removal through both overrides at once flips all
                                                    // 64 key bits; removal through just one flips only
                                                    // its own half.
                                                    key ^= 4294967295L;
                                            } else {
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    int count = animators != null?animators.length:0;

                    // Frame bits from the animator array are gathered first, but since they are
                    // ORed, only which animators are present matters.
                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    flags |= animators[i].getFrameBits((short)30982);
                                    animated = true;
                            }
                    }

                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)21363);
                            animated = true;
                    }

                    if(null != animator) {
                            flags |= animator.getFrameBits((short)17425);
                            animated = true;
                    }

                    boolean anotherA = false;
                    // Several active rotations still add bit 32 once; the loop walks the whole
                    // array regardless.
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    synchronized(modelCache) {
                            // The lookup uses the override-adjusted key, so a cached override
                            // model is reused only while the same override is active.
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-4255);
                    }

                    boolean flagMismatch = false;
                    // A cached model that already covers the request skips straight to the copy
                    // stage. The overlay has been fetched either way, because the animation stage
                    // needs it too.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            // Example: with base slot 5 and primaryIndices {3} under an active
                            // primary override, slots 5 and 3 both count as cleared. The override
                            // item at slot 5 is therefore checked with a null ItemModelSet.
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-97).isWornModelReady(alternateForm, nextModel, -892212793)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, 1456268311).isBodyReady(-334550111)) {
                                            flag = true;
                                    }
                            }

                            // Without every part ready, the result is either the model recorded by
                            // previousKey, if it already has every flag in the request, or null.
                            if(flag) {
                                    if(-1L != 7416538772145879931L * previousKey) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    // The fallback must cover the merged flags; a previous model
                                    // lacking any bit is rejected and null is returned.
                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // parts is indexed by slot, and empty or partless slots stay
                                    // null in place.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-10).getWornModel(alternateForm, modelSet, (byte)54);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -2003441186).getBodyModel(-1759506981);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // Offsets change each fetched part before the parts are
                                    // combined. Slots without a part are skipped even when the
                                    // overlay has a row for them.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    // Offset entries are multiplied by 8 through << 3,
                                                                    // while rotation entries are used unscaled. Example:
                                                                    // the row {0, 512, 0, 2, 0, -1} passes (0, 512, 0)
                                                                    // to rotate and translates by (16, 0, -8).
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    // The combined data keeps the full slot count, gaps included.
                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    flags2 |= 16384;
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    // An index equal to the row length is out of range
                                                    // and skipped; length minus one is the last usable
                                                    // target.
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    model.finalizeBuild();
                                    // Only a stored build updates previousKey, so the fallback
                                    // names a key that was put into modelCache.
                                    if(store) {
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // The copy carries the final flags, including any merged cached flags and the
                    // rotation bit 32.
                    model = model.copy((byte)4, flags, true);
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    transforms = overlay.getSlotTransforms((byte)-41);
                            }

                            int index;
                            Matrix42 matrix;
                            if(anotherA && null != transforms) {
                                    // The first transform pass, flagged true, comes before every
                                    // animator.
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            // Each slot of the array gets a single-bit mask by position: index 0
                            // gets 1 and index 3 gets 8.
                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)-24);
                                    }

                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    // Example: rotations[i] = 20000 with baseRotation 0
                                                    // gives 20000 & 16383 = 3616. The mask acts as
                                                    // modulo 16384 and also maps negative differences
                                                    // into range.
                                                    rotation = rotations[index] - baseRotation;
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // The sequence and the animator are combined only when both exist; the
                            // per-index animators have already run above.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)73);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)118);
                            }

                            return model;
                    }
            }
    }

    /**
     * Stores an item straight at slot, without slotIndexMap. -1 empties the slot (0) and rehashes;
     * a known item becomes item | FLAG_PRIMARY, so 1234 gives 0x400004D2.
     */
    public void setSlotObject(int slot, int item, Config2 itemCfg, int unused) {
            if(-1 == item) {
                    slots[slot] = 0;
                    updateStateHash(1259884889);
            } else if(itemCfg.getItem(item, (byte)-80) != null) {
                    slots[slot] = item | FLAG_PRIMARY;
                    updateStateHash(1259884889);
            }

    }

    /**
     * Same head build as buildSimpleModel without the unused trailing int; the outcomes are the
     * same: a model, or null while head parts load.
     */
    public Model2 buildSimpleModelAlt(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator animator) {
            // Transformed builders take the NPC getModel path here too, with the single animator.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(-218928021 * transformId, 1204188130).getModel(drawer, renderFlags, dynamicDef, strings, animator, null, -399198172);
            } else {
                    // The flag request grows only by the animator's frame bits.
                    int flags = animator != null?renderFlags | animator.getFrameBits((short)17675):renderFlags;
                    Model2 model;
                    synchronized(partModelCache) {
                            // Looks up partModelCache under the decoded stateHash, the same key
                            // buildSimpleModel writes, so the two reuse each other's results.
                            model = (Model2)partModelCache.getValue(7216645292707540423L * stateHash);
                    }

                    // Missing entry or missing flags trigger a rebuild; a cached model's flags are
                    // merged into the request first.
                    if(null == model || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(model != null) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int buildFlags = flags;
                            boolean missing = false;

                            int slot;
                            // Readiness is checked over every slot before anything is built.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(null != itemModelSets && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            // Item head readiness depends on alternateForm and the
                                            // slot's optional ItemModelSet.
                                            if(!itemCfg.getItem(slotValue & 1073741823, (byte)-9).isWornHeadReady(alternateForm, modelSet, -668036834)) {
                                                    missing = true;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(slotValue & 1073741823, 1477950770).isHeadReady(-1551118422)) {
                                            missing = true;
                                    }
                            }

                            // Returns null without caching anything when any part is missing.
                            if(missing) {
                                    return null;
                            }

                            // Parts are packed from index 0 and partCount counts them.
                            ModelData3[] parts = new ModelData3[slots.length];
                            int partCount = 0;

                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(null != itemModelSets && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            ModelData3 part = itemCfg.getItem(slotValue & 1073741823, (byte)-48).getWornHeadModel(alternateForm, modelSet, -1100183314);
                                            if(null != part) {
                                                    // partCount grows only here and at the variant
                                                    // branch, so null parts leave no gaps.
                                                    parts[partCount++] = part;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0) {
                                            ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, 691575818).getHeadModel(1759351416);
                                            if(null != humanoidMesh) {
                                                    parts[partCount++] = humanoidMesh;
                                            }
                                    }
                            }

                            // ModelData3 gets the packed count, not the array length.
                            ModelData3 combined = new ModelData3(parts, partCount);
                            buildFlags |= 16384;
                            // The last argument is 768, the head value, unlike 850 in the body
                            // builds.
                            model = drawer.createModel(combined, buildFlags, 880930055 * ModelRenderConfig.modelOptions, 64, 768);

                            for(slot = 0; slot < 10; ++slot) {
                                    for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[slot].length; ++colorIndex) {
                                            if(frames[slot] < RecolorTargetTable.targetColors[slot][colorIndex].length) {
                                                    model.recolor(RecolorSourceTable.sourceColors[slot][colorIndex], RecolorTargetTable.targetColors[slot][colorIndex][frames[slot]]);
                                            }
                                    }
                            }

                            // The merged flags are stored, without the 16384 bit added to
                            // buildFlags.
                            model.setFlags(flags);
                            synchronized(partModelCache) {
                                    partModelCache.put(model, 7216645292707540423L * stateHash);
                            }
                    }

                    // An animated request returns a copy posed by drawFrame; otherwise the cached
                    // instance itself is returned.
                    if(null != animator) {
                            model = model.copy((byte)4, flags, true);
                            animator.drawFrame(model, 0, (byte)31);
                    }

                    return model;
            }
    }

    /**
     * Same as setSlotFrame without the unused byte: one colour index changes, then the hash is
     * recomputed.
     */
    public void setSlotFrameValue(int slot, int frame) {
            frames[slot] = frame;
            updateStateHash(98838050);
    }

    /**
     * Behaves like setModelState; the int passed to updateStateHash differs, but that method never
     * reads its parameter.
     */
    public void setModelStateB(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(233176448);
    }

    /**
     * Another copy of setModelState with identical effects: arrays kept by reference, overlay and
     * transform stored encoded, then a rehash.
     */
    public void setModelStateC(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(953512101);
    }

    /**
     * Same effects as setModelState; only the unread argument to updateStateHash differs.
     */
    public void setModelStateD(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(-186471050);
    }

    /**
     * Same effect as setSlotFrame: store one colour index, then rehash.
     */
    public void setSlotFrameValueB(int slot, int frame) {
            frames[slot] = frame;
            updateStateHash(2044916157);
    }

    /**
     * Like setModelState, with one exception. When the overlay id would change and the byte
     * argument is 12 or less, it returns before writing anything: slots, sets, frames, form,
     * transform and hash all keep their old values.
     */
    public void setModelStateE(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId, byte unused) {
            if(overlayId != this.overlayId * 1186640163) {
                    // With the byte above 12, or with an unchanged overlay id, the method
                    // continues exactly like setModelState.
                    if(unused <= 12) {
                            return;
                    }

                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(1448053955);
    }

    /**
     * Same effect as setSlotFrame; the argument to updateStateHash is unread.
     */
    public void setSlotFrameValueC(int slot, int frame) {
            frames[slot] = frame;
            updateStateHash(-517178829);
    }

    /**
     * Same effect as setSlotFrame: one colour index changes and the key follows.
     */
    public void setSlotFrameValueD(int slot, int frame) {
            frames[slot] = frame;
            updateStateHash(87559431);
    }

    /**
     * Same effects as setModelState, including keeping the caller's arrays by reference.
     */
    public void setModelStateF(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(-2031558661);
    }

    /**
     * Same effect as setSlotFrame.
     */
    public void setSlotFrameValueE(int slot, int frame) {
            frames[slot] = frame;
            updateStateHash(1884859168);
    }

    /**
     * Switching form changes which model id arrays feed the hash and which models are fetched, so
     * the hash is recomputed at once.
     */
    public void setAlternateFormA(boolean alternateForm) {
            this.alternateForm = alternateForm;
            updateStateHash(616669102);
    }

    /**
     * Same as setAlternateFormA.
     */
    public void setAlternateFormB(boolean alternateForm) {
            this.alternateForm = alternateForm;
            updateStateHash(201011047);
    }

    /**
     * Same as setAlternateFormA: set the form, then rehash.
     */
    public void setAlternateFormC(boolean alternateForm) {
            this.alternateForm = alternateForm;
            updateStateHash(1057362126);
    }

    /**
     * Same as setAlternateFormA.
     */
    public void setAlternateFormD(boolean alternateForm) {
            this.alternateForm = alternateForm;
            updateStateHash(-1102381976);
    }

    /**
     * Same as setAlternateFormA.
     */
    public void setAlternateFormE(boolean alternateForm) {
            this.alternateForm = alternateForm;
            updateStateHash(572357313);
    }

    /**
     * Uses the same seed, bytes and order as updateStateHash, so for the same fields both methods
     * leave the same stateHash.
     */
    void computeStateHash() {
            // The same byte-indexed table as updateStateHash; each step takes in one byte.
            long[] DBTABLE_BZIP = PacketBuffer.crc64Table;
            // The fixed seed makes the result independent of any earlier hash value.
            this.stateHash = 4680441281529134089L;
            // Two bytes of the decoded overlay id, high byte first.
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(1186640163 * this.overlayId >> 8)) & 255L)]) * -4680441281529134089L;
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.overlayId * 1186640163)) & 255L)]) * -4680441281529134089L;

            int i;
            // Four bytes per slot entry, top byte first, with the flag bits included.
            for(i = 0; i < this.slots.length; ++i) {
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 24)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 16)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.slots[i] >> 8)) & 255L)]) * -4680441281529134089L;
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.slots[i]) & 255L)]) * -4680441281529134089L;
            }

            // A null itemModelSets array adds nothing, and neither does any null entry in it.
            if(null != this.itemModelSets) {
                    for(i = 0; i < this.itemModelSets.length; ++i) {
                            if(null != this.itemModelSets[i]) {
                                    int[] male;
                                    int[] female;
                                    // The form selects the alternate or normal pair of id arrays
                                    // for each set.
                                    if(this.alternateForm) {
                                            male = this.itemModelSets[i].alternateModelIds;
                                            female = this.itemModelSets[i].alternateExtraModelIds;
                                    } else {
                                            male = this.itemModelSets[i].modelIds;
                                            female = this.itemModelSets[i].extraModelIds;
                                    }

                                    int shorts;
                                    if(null != male) {
                                            for(shorts = 0; shorts < male.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(male[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)male[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    if(null != female) {
                                            for(shorts = 0; shorts < female.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(female[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)female[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    // Recolours then retextures, two bytes per value.
                                    if(null != this.itemModelSets[i].recolors) {
                                            for(shorts = 0; shorts < this.itemModelSets[i].recolors.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.itemModelSets[i].recolors[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.itemModelSets[i].recolors[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }

                                    if(null != this.itemModelSets[i].retextures) {
                                            for(shorts = 0; shorts < this.itemModelSets[i].retextures.length; ++shorts) {
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.itemModelSets[i].retextures[shorts] >> 8)) & 255L)]) * -4680441281529134089L;
                                                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.itemModelSets[i].retextures[shorts]) & 255L)]) * -4680441281529134089L;
                                            }
                                    }
                            }
                    }
            }

            // Ten colour indices, low byte each; frames needs at least ten entries.
            for(i = 0; i < 10; ++i) {
                    this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)this.frames[i]) & 255L)]) * -4680441281529134089L;
            }

            // The form bit is the last byte taken in.
            this.stateHash = (this.stateHash * 7216645292707540423L >>> 8 ^ DBTABLE_BZIP[(int)((7216645292707540423L * this.stateHash ^ (long)(this.alternateForm?1:0)) & 255L)]) * -4680441281529134089L;
    }

    /**
     * A third copy of the override-aware body build with the same inputs and outcomes: the
     * animated copy, the previous model while parts load, or null.
     */
    public Model2 buildModelWithOverridesB(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo) {
            // The same transform gate as the other builds; the NPC call gets null and a fixed int
            // in its last two positions.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 1746762580).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    // The local key starts equal to the decoded stateHash, and only the override
                    // XORs below change it.
                    long key = stateHash * 7216645292707540423L;
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            data = sequence.getSequence(-985286690);
                            // getSequence may return null even when a sequence is present; then
                            // ids stays the live slot array and no override applies.
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            // The 65535 test uses the decoded override item; any
                                            // other non-negative value is placed as an item.
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= -4294967296L;
                                            } else {
                                                    // The placed entry carries bit 30 even if the slot
                                                    // held a definition variant before, so it is checked
                                                    // and fetched as an item below.
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    // Both overrides can be active at once. Where their target or
                                    // linked slots overlap, the secondary writes come later and
                                    // win.
                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= 4294967295L;
                                            } else {
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    int count = animators != null?animators.length:0;

                    // Only non-null animators mark the request as animated; an array of nulls adds
                    // no bits.
                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    flags |= animators[i].getFrameBits((short)32362);
                                    animated = true;
                            }
                    }

                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)27480);
                            animated = true;
                    }

                    if(null != animator) {
                            flags |= animator.getFrameBits((short)25499);
                            animated = true;
                    }

                    boolean anotherA = false;
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    // A rotations array holding only -1 entries behaves like null:
                                    // no bit 32 and no rotation stage.
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    // The lock covers only the cache read; the returned model reference is used
                    // after the lock is released.
                    synchronized(modelCache) {
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    // The overlay is fetched on every non-transformed call, even when the cached
                    // model is used, because its transforms are needed for animation.
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-26797);
                    }

                    boolean flagMismatch = false;
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    // The merged value replaces flags for the rest of the call,
                                    // including the final copy.
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    // cleared affects only item slots; definition-variant slots
                                    // are checked the same way whether cleared or not.
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    // The loop does not stop at the first unready part; it visits
                                    // every slot.
                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-16).isWornModelReady(alternateForm, nextModel, 185664175)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, -1285293297).isBodyReady(-90969787)) {
                                            flag = true;
                                    }
                            }

                            // The fallback rules match buildModelWithOverrides: reuse the
                            // previousKey model only if it covers the flags, otherwise return
                            // null.
                            if(flag) {
                                    if(-1L != 7416538772145879931L * previousKey) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // One array entry per slot index, left null where nothing is
                                    // fetched.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-73).getWornModel(alternateForm, modelSet, (byte)37);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, 959687585).getBodyModel(-2129128933);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // Slots beyond overlay.slotOffsets.length get no offsets, and
                                    // the array must not be longer than parts.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    // Example: a row entry of 3 at position 3 moves the
                                                                    // part by 24 along the first axis.
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    // Combines all slot entries, nulls included, into one model
                                    // description.
                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    flags2 |= 16384;
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    // Example: frames[0] = 0 picks the first target of
                                                    // each row in column 0, and a row with no entries is
                                                    // skipped.
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    // Finalizing comes before the store step, so the cached model
                                    // is the finished one.
                                    model.finalizeBuild();
                                    if(store) {
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            // previousKey now names this build, so a later call
                                            // whose parts are not ready can reuse it.
                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // The cache keeps its reference, while the animation below acts on the copy's
                    // result.
                    model = model.copy((byte)4, flags, true);
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    // Transforms are fetched only when some animation or rotation
                                    // will run.
                                    transforms = overlay.getSlotTransforms((byte)-69);
                            }

                            int index;
                            Matrix42 matrix;
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)79);
                                    }

                                    // The shift happens outside the null test, so positions and
                                    // masks stay aligned.
                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    rotation = rotations[index] - baseRotation;
                                                    // Example: a difference of 16384 wraps to 0 and one
                                                    // of 16385 to 1.
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            // The second transform pass, flagged false, follows the rotations; the
                            // order true, animators, rotations, false must be kept for the same
                            // result.
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // Paired drawing only when both animations exist; a single one draws
                            // on its own.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)43);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)-22);
                            }

                            return model;
                    }
            }
    }

    /**
     * A fourth copy of the override-aware body build, with the same caching, fallback and
     * animation order.
     */
    public Model2 buildModelWithOverridesC(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo) {
            // Non-transformed builders carry on below; transformed ones return the NPC
            // definition's animated model.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 1210069905).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    // The key is a long, so the override XORs can use both 32-bit halves without
                    // touching each other.
                    long key = stateHash * 7216645292707540423L;
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            data = sequence.getSequence(-1040583425);
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    // Copying happens before any override write, so the live slots
                                    // are never changed by a sequence.
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    // If the decoded base slot is -1, the primary override is
                                    // skipped and primaryOverride stays false, so no slot counts
                                    // as cleared for it.
                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    // Removal flips every upper key bit, the same key
                                                    // for any removed primary item.
                                                    key ^= -4294967296L;
                                            } else {
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    // The secondary target comes from primaryInfo.flags, not from
                                    // a field of its own.
                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= 4294967295L;
                                            } else {
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    // A zero-length animators array gives count 0 and has the same effect as null.
                    int count = animators != null?animators.length:0;

                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    flags |= animators[i].getFrameBits((short)30336);
                                    animated = true;
                            }
                    }

                    // A present sequence marks the request animated even when it has no override
                    // data.
                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)28588);
                            animated = true;
                    }

                    if(null != animator) {
                            flags |= animator.getFrameBits((short)19266);
                            animated = true;
                    }

                    boolean anotherA = false;
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    // The cache may return null, which leads straight to the rebuild branch.
                    synchronized(modelCache) {
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-21051);
                    }

                    boolean flagMismatch = false;
                    // Both conditions lead to the same rebuild; only an existing entry contributes
                    // merged flags.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    // Membership in primaryIndices is a linear scan that stops at
                                    // the first match.
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            // Readiness for an item depends on the form, the
                                            // optional set and the item's own data.
                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-49).isWornModelReady(alternateForm, nextModel, -1107606164)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, 460250412).isBodyReady(-1530101977)) {
                                            flag = true;
                                    }
                            }

                            // Any single unready slot sends the call to the fallback path.
                            if(flag) {
                                    if(-1L != 7416538772145879931L * previousKey) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // Sized from ids, which may be the override copy.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            // The set is withheld only at slot 5 under a primary
                                            // override or slot 3 under a secondary one.
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-109).getWornModel(alternateForm, modelSet, (byte)50);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -55697392).getBodyModel(-541096515);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // No overlay, or an overlay without slotOffsets, leaves every
                                    // part unmoved.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    flags2 |= 16384;
                                    // The same creation arguments as the other body builds.
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    // Ten columns, each compared against frames by index.
                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    model.finalizeBuild();
                                    // A model built with store false is never put in modelCache.
                                    if(store) {
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // Every path that reaches here has a non-null model: freshly built, taken from
                    // the cache, or the accepted fallback.
                    model = model.copy((byte)4, flags, true);
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    // getSlotTransforms may leave transforms null, in which case
                                    // both transform passes are skipped.
                                    transforms = overlay.getSlotTransforms((byte)58);
                            }

                            int index;
                            Matrix42 matrix;
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            // The mask argument limits each animator to the
                                            // vertices of its own bit.
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)18);
                                    }

                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    // The difference is taken before masking, so large
                                                    // values on either side wrap correctly.
                                                    rotation = rotations[index] - baseRotation;
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            // The second transform pass mirrors the first, index for index.
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // Exactly one of the three branches runs, or none when neither a
                            // sequence nor an animator exists.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)7);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)-25);
                            }

                            return model;
                    }
            }
    }

    /**
     * Same effects as setModelState: arrays by reference, encoded overlay and transform, then a
     * rehash.
     */
    public void setModelStateG(int overlayId, int[] slots, ItemModelSet[] itemModelSets, int[] frames, boolean alternateForm, int transformId) {
            if(overlayId != this.overlayId * 1186640163) {
                    this.overlayId = -1932982645 * overlayId;
            }

            this.slots = slots;
            this.itemModelSets = itemModelSets;
            this.frames = frames;
            this.alternateForm = alternateForm;
            this.transformId = transformId * 2106056771;
            updateStateHash(1208015632);
    }

    /**
     * A fifth copy of the override-aware body build; the outcomes are the same as
     * buildModelWithOverrides.
     */
    public Model2 buildModelWithOverridesD(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo) {
            // The same NPC hand-off as the other body builds.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 2143876513).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    long key = stateHash * 7216645292707540423L;
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            // Override data is read fresh from the sequence on every call.
                            data = sequence.getSequence(1403158202);
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    // The copy is filled element by element from this.slots.
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= -4294967296L;
                                            } else {
                                                    // Example: override item 300 becomes 0x4000012C in
                                                    // the target slot.
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= 4294967295L;
                                            } else {
                                                    // Example: secondary override item 300 becomes
                                                    // 0x4000012C, and the key's low half is XORed with
                                                    // that value.
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    // count bounds both the flag loop and the later animation loop.
                    int count = animators != null?animators.length:0;

                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    flags |= animators[i].getFrameBits((short)30145);
                                    animated = true;
                            }
                    }

                    // Frame bits from the sequence join those of the array animators.
                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)20476);
                            animated = true;
                    }

                    if(null != animator) {
                            flags |= animator.getFrameBits((short)27040);
                            animated = true;
                    }

                    boolean anotherA = false;
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    // The key may differ from the decoded stateHash when an override is active.
                    synchronized(modelCache) {
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-8197);
                    }

                    boolean flagMismatch = false;
                    // A cached model that already has every requested bit is reused without any
                    // readiness check.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    // Cleared status is worked out afresh for each slot.
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            // The item is looked up by its low 30 bits.
                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-40).isWornModelReady(alternateForm, nextModel, -1050928111)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, 2069507668).isBodyReady(-475565437)) {
                                            flag = true;
                                    }
                            }

                            // The fallback path applies only when some part was not ready.
                            if(flag) {
                                    if(-1L != 7416538772145879931L * previousKey) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // Parts stay at their slot indices.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    // Fetches the worn model with the same form and
                                                    // optional set used in the readiness check, except
                                                    // at slots 5 and 3 under overrides.
                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-62).getWornModel(alternateForm, modelSet, (byte)12);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -514215112).getBodyModel(-446488244);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // Offsets apply only when an overlay definition was found.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    // Offsets are scaled by 8, while rotations are
                                                                    // passed through as given.
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    // Parts combine with the full slot count.
                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    flags2 |= 16384;
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    // The target index is frames[model1], bounded by
                                                    // each row's own length.
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    model.finalizeBuild();
                                    // Storing also records previousKey for later fallbacks.
                                    if(store) {
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // copy is called with the final flags and the argument true.
                    model = model.copy((byte)4, flags, true);
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    transforms = overlay.getSlotTransforms((byte)-15);
                            }

                            int index;
                            Matrix42 matrix;
                            // The pre-animation transform pass runs only when rotations are active
                            // and transforms exist.
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)19);
                                    }

                                    // The mask doubles for each index of animators.
                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    rotation = rotations[index] - baseRotation;
                                                    // Example: 8192 stays 8192, while -1 becomes 16383.
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // The final animation step, after rotations and transforms.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)48);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)42);
                            }

                            return model;
                    }
            }
    }

    /**
     * A sixth copy of the override-aware body build; its behaviour matches
     * buildModelWithOverrides.
     */
    public Model2 buildModelWithOverridesE(DrawTarget2 drawer, int renderFlags, DefinitionCache2 state, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator sequence, Animator animator, Animator[] animators, int[] rotations, int baseRotation, boolean store, ScriptBytecode primaryInfo) {
            // A decoded transform id other than -1 leaves this method right away.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(transformId * -218928021, 976319319).getAnimatedModel(drawer, renderFlags, state, dynamicDef, strings, sequence, animator, animators, rotations, baseRotation, null, 86118505);
            } else {
                    int flags = renderFlags;
                    // The cache key begins as the decoded appearance hash.
                    long key = stateHash * 7216645292707540423L;
                    int[] ids = this.slots;
                    boolean primaryOverride = false;
                    boolean secondaryOverride = false;
                    SequenceData data;
                    if(sequence != null) {
                            data = sequence.getSequence(-1600359740);
                            // Either override field at zero or above triggers the copy.
                            if(data != null && (data.primaryOverrideItem * 1172835391 >= 0 || data.secondaryOverrideItem * 1419185995 >= 0)) {
                                    ids = new int[this.slots.length];

                                    for(int i = 0; i < ids.length; ++i) {
                                            ids[i] = this.slots[i];
                                    }

                                    if(data.primaryOverrideItem * 1172835391 >= 0 && -1 != 1245672789 * primaryInfo.baseValue) {
                                            primaryOverride = true;
                                            if(65535 == data.primaryOverrideItem * 1172835391) {
                                                    ids[primaryInfo.baseValue * 1245672789] = 0;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    // The upper-half flip marks removal through the
                                                    // primary override.
                                                    key ^= -4294967296L;
                                            } else {
                                                    ids[primaryInfo.baseValue * 1245672789] = data.primaryOverrideItem * 1172835391 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            ids[primaryInfo.primaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.baseValue * 1245672789] << 32;
                                            }
                                    }

                                    if(data.secondaryOverrideItem * 1419185995 >= 0 && -1 != primaryInfo.flags * 1124887195) {
                                            secondaryOverride = true;
                                            if(65535 == data.secondaryOverrideItem * 1419185995) {
                                                    ids[primaryInfo.flags * 1124887195] = 0;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    // The lower-half flip marks removal through the
                                                    // secondary override.
                                                    key ^= 4294967295L;
                                            } else {
                                                    ids[primaryInfo.flags * 1124887195] = data.secondaryOverrideItem * 1419185995 | 1073741824;

                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            ids[primaryInfo.secondaryIndices[i]] = 0;
                                                    }

                                                    key ^= (long)ids[primaryInfo.flags * 1124887195];
                                            }
                                    }
                            }
                    }

                    boolean animated = false;
                    // A null array gives no animators and no flag bits from them.
                    int count = animators != null?animators.length:0;

                    for(int i = 0; i < count; ++i) {
                            if(null != animators[i]) {
                                    flags |= animators[i].getFrameBits((short)17045);
                                    animated = true;
                            }
                    }

                    if(null != sequence) {
                            flags |= sequence.getFrameBits((short)24934);
                            animated = true;
                    }

                    // The single animator's frame bits are added last.
                    if(null != animator) {
                            flags |= animator.getFrameBits((short)31337);
                            animated = true;
                    }

                    boolean anotherA = false;
                    if(null != rotations) {
                            for(int i = 0; i < rotations.length; ++i) {
                                    if(rotations[i] != -1) {
                                            flags |= 32;
                                            anotherA = true;
                                    }
                            }
                    }

                    Model2 model;
                    synchronized(modelCache) {
                            // The key already includes any override bits.
                            model = (Model2)modelCache.getValue(key);
                    }

                    AnimationState overlay = null;
                    if(-1 != overlayId * 1186640163) {
                            overlay = state.getDefinition(overlayId * 1186640163, (short)-26354);
                    }

                    boolean flagMismatch = false;
                    // A rebuild is needed for a missing entry or for missing flag bits.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int flags2 = flags;
                            boolean flag = false;

                            int model1;
                            for(model1 = 0; model1 < ids.length; ++model1) {
                                    int noMask = ids[model1];
                                    ItemModelSet nextModel = null;
                                    boolean cleared = false;
                                    // Cleared status comes from the primary target and its linked
                                    // indices.
                                    if(primaryOverride) {
                                            if(primaryInfo.baseValue * 1245672789 != model1) {
                                                    for(int i = 0; i < primaryInfo.primaryIndices.length; ++i) {
                                                            if(primaryInfo.primaryIndices[i] == model1) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    if(secondaryOverride) {
                                            if(primaryInfo.flags * 1124887195 != model1) {
                                                    for(int i = 0; i < primaryInfo.secondaryIndices.length; ++i) {
                                                            if(model1 == primaryInfo.secondaryIndices[i]) {
                                                                    cleared = true;
                                                                    break;
                                                            }
                                                    }
                                            } else {
                                                    cleared = true;
                                            }
                                    }

                                    // Item slots may use their ItemModelSet only when not cleared.
                                    if((noMask & FLAG_PRIMARY) != 0) {
                                            if(!cleared && itemModelSets != null && null != itemModelSets[model1]) {
                                                    nextModel = itemModelSets[model1];
                                            }

                                            if(!itemCfg.getItem(noMask & 1073741823, (byte)-80).isWornModelReady(alternateForm, nextModel, -526435519)) {
                                                    flag = true;
                                            }
                                    } else if((noMask & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(noMask & 1073741823, 2106603049).isBodyReady(-1312873404)) {
                                            flag = true;
                                    }
                            }

                            // An unready part sends the call to the fallback path.
                            if(flag) {
                                    if(-1L != 7416538772145879931L * previousKey) {
                                            synchronized(modelCache) {
                                                    model = (Model2)modelCache.getValue(previousKey * 7416538772145879931L);
                                            }
                                    }

                                    if(null != model && drawer.getMissingFlags(model.getFlags(), flags) == 0) {
                                            flagMismatch = true;
                                    } else {
                                            return null;
                                    }
                            }

                            if(!flagMismatch) {
                                    // One entry for each slot position.
                                    ModelData3[] parts = new ModelData3[ids.length];

                                    for(model1 = 0; model1 < ids.length; ++model1) {
                                            int slotValue = ids[model1];
                                            ItemModelSet modelSet = null;
                                            // Only slots 5 and 3 are treated as cleared in this
                                            // pass.
                                            boolean clearedSlot = model1 == 5 && primaryOverride || 3 == model1 && secondaryOverride;
                                            if((slotValue & FLAG_PRIMARY) != 0) {
                                                    if(!clearedSlot && null != itemModelSets && null != itemModelSets[model1]) {
                                                            modelSet = itemModelSets[model1];
                                                    }

                                                    ModelData3 meshPart = itemCfg.getItem(slotValue & 1073741823, (byte)-40).getWornModel(alternateForm, modelSet, (byte)0);
                                                    if(null != meshPart) {
                                                            parts[model1] = meshPart;
                                                    }
                                            } else if((slotValue & FLAG_SECONDARY) != 0) {
                                                    ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, 1545234252).getBodyModel(-1951271290);
                                                    if(null != humanoidMesh) {
                                                            parts[model1] = humanoidMesh;
                                                    }
                                            }
                                    }

                                    // Per-slot offsets from the overlay change the parts before
                                    // they are combined.
                                    if(null != overlay && overlay.slotOffsets != null) {
                                            for(model1 = 0; model1 < overlay.slotOffsets.length; ++model1) {
                                                    if(null != parts[model1]) {
                                                            int rotX = 0;
                                                            int rotY = 0;
                                                            int rotZ = 0;
                                                            int offsetX = 0;
                                                            int offsetY = 0;
                                                            int offsetZ = 0;
                                                            if(null != overlay.slotOffsets[model1]) {
                                                                    rotX = overlay.slotOffsets[model1][0];
                                                                    rotY = overlay.slotOffsets[model1][1];
                                                                    rotZ = overlay.slotOffsets[model1][2];
                                                                    offsetX = overlay.slotOffsets[model1][3] << 3;
                                                                    offsetY = overlay.slotOffsets[model1][4] << 3;
                                                                    offsetZ = overlay.slotOffsets[model1][5] << 3;
                                                            }

                                                            if(0 != offsetX || 0 != offsetY || offsetZ != 0) {
                                                                    parts[model1].translate(offsetX, offsetY, offsetZ);
                                                            }

                                                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                                                    parts[model1].rotate(rotX, rotY, rotZ);
                                                            }
                                                    }
                                            }
                                    }

                                    ModelData3 combined = new ModelData3(parts, parts.length);
                                    // The build flags gain bit 16384 just before createModel.
                                    flags2 |= 16384;
                                    model = drawer.createModel(combined, flags2, 880930055 * ModelRenderConfig.modelOptions, 64, 850);

                                    // Recolouring covers ten columns, as in the other builds.
                                    for(model1 = 0; model1 < 10; ++model1) {
                                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[model1].length; ++colorIndex) {
                                                    if(frames[model1] < RecolorTargetTable.targetColors[model1][colorIndex].length) {
                                                            model.recolor(RecolorSourceTable.sourceColors[model1][colorIndex], RecolorTargetTable.targetColors[model1][colorIndex][frames[model1]]);
                                                    }
                                            }
                                    }

                                    model.finalizeBuild();
                                    // Storing caches the model and records previousKey.
                                    if(store) {
                                            model.setFlags(flags);
                                            synchronized(modelCache) {
                                                    modelCache.put(model, key);
                                            }

                                            previousKey = key * -9089317734541431885L;
                                    }
                            }
                    }

                    int animatorBit = 1;
                    // The animation stage starts from the copy.
                    model = model.copy((byte)4, flags, true);
                    if(!animated && !anotherA) {
                            return model;
                    } else {
                            // Slot transforms are fetched only from an overlay.
                            Matrix42[] transforms = null;
                            if(null != overlay) {
                                    transforms = overlay.getSlotTransforms((byte)-4);
                            }

                            int index;
                            Matrix42 matrix;
                            // Transforms are applied with true before the animators.
                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, true);
                                            }
                                    }
                            }

                            for(index = 0; index < count; ++index) {
                                    if(null != animators[index]) {
                                            animators[index].drawScaled(model, 0, animatorBit, (byte)-30);
                                    }

                                    // The mask shifts whether or not the entry is null.
                                    animatorBit <<= 1;
                            }

                            int rotation;
                            int angle;
                            if(anotherA) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(rotations[index] != -1) {
                                                    rotation = rotations[index] - baseRotation;
                                                    // The angle wraps into 0..16383.
                                                    angle = rotation & 16383;
                                                    matrix = new Matrix42();
                                                    matrix.setAxisAngle(0.0F, 1.0F, 0.0F, Trig.angleToRadians(angle));
                                                    model.applyTransform(matrix, 1 << index, false);
                                            }
                                    }
                            }

                            if(anotherA && null != transforms) {
                                    for(index = 0; index < rotations.length; ++index) {
                                            if(null != transforms[index]) {
                                                    model.applyTransform(transforms[index], 1 << index, false);
                                            }
                                    }
                            }

                            // Paired or single drawing finishes the animation.
                            if(null != sequence && null != animator) {
                                    ButtonUtil.renderPairedQuad(model, sequence, animator, -267361732);
                            } else if(sequence != null) {
                                    sequence.drawFrame(model, 0, (byte)92);
                            } else if(animator != null) {
                                    animator.drawFrame(model, 0, (byte)18);
                            }

                            return model;
                    }
            }
    }

    /**
     * A third copy of the head build, with the same cache key, readiness rules and packing as
     * buildSimpleModel.
     */
    public Model2 buildSimpleModelB(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator animator) {
            // The NPC hand-off, the same as in the other head builds.
            if(-1 != transformId * -218928021) {
                    return npcDefCache.getNpcDefinition(-218928021 * transformId, 1953328713).getModel(drawer, renderFlags, dynamicDef, strings, animator, null, 598703412);
            } else {
                    // An animator adds its frame bits; otherwise the request is just renderFlags.
                    int flags = animator != null?renderFlags | animator.getFrameBits((short)17156):renderFlags;
                    Model2 model;
                    synchronized(partModelCache) {
                            // The head cache is keyed by the decoded stateHash.
                            model = (Model2)partModelCache.getValue(7216645292707540423L * stateHash);
                    }

                    // Rebuild for a missing entry or missing flags, merging the cached flags
                    // first.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int buildFlags = flags;
                            boolean missing = false;

                            int slot;
                            // Head readiness is checked for every slot before anything is built.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            if(!itemCfg.getItem(slotValue & 1073741823, (byte)-14).isWornHeadReady(alternateForm, modelSet, -241737678)) {
                                                    missing = true;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(slotValue & 1073741823, -42813136).isHeadReady(-1259631371)) {
                                            missing = true;
                                    }
                            }

                            // Any missing head part gives null, with no fallback.
                            if(missing) {
                                    return null;
                            }

                            // Head parts go into a packed array.
                            ModelData3[] parts = new ModelData3[slots.length];
                            int partCount = 0;

                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            ModelData3 part = itemCfg.getItem(slotValue & 1073741823, (byte)-44).getWornHeadModel(alternateForm, modelSet, -1017789488);
                                            if(null != part) {
                                                    parts[partCount++] = part;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0) {
                                            // Definition variants add their head model when there
                                            // is one.
                                            ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -1810989589).getHeadModel(-162273395);
                                            if(null != humanoidMesh) {
                                                    parts[partCount++] = humanoidMesh;
                                            }
                                    }
                            }

                            // Only the packed parts are combined.
                            ModelData3 combined = new ModelData3(parts, partCount);
                            buildFlags |= 16384;
                            model = drawer.createModel(combined, buildFlags, 880930055 * ModelRenderConfig.modelOptions, 64, 768);

                            // The same ten-column recolour as the body builds.
                            for(slot = 0; slot < 10; ++slot) {
                                    for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[slot].length; ++colorIndex) {
                                            if(frames[slot] < RecolorTargetTable.targetColors[slot][colorIndex].length) {
                                                    model.recolor(RecolorSourceTable.sourceColors[slot][colorIndex], RecolorTargetTable.targetColors[slot][colorIndex][frames[slot]]);
                                            }
                                    }
                            }

                            // The merged flags are stored and the model cached under the decoded
                            // stateHash.
                            model.setFlags(flags);
                            synchronized(partModelCache) {
                                    partModelCache.put(model, stateHash * 7216645292707540423L);
                            }
                    }

                    // Animation works on a copy; without an animator, the cached model is
                    // returned.
                    if(null != animator) {
                            model = model.copy((byte)4, flags, true);
                            animator.drawFrame(model, 0, (byte)34);
                    }

                    return model;
            }
    }

    /**
     * Calls flushEntries on both static caches, each under its own lock. No lock spans both, so a
     * build can run between the two flushes.
     */
    public static void clearModelCaches() {
            synchronized(modelCache) {
                    modelCache.flushEntries(1424729731);
            }

            // partModelCache is flushed second, under its own monitor.
            synchronized(partModelCache) {
                    partModelCache.flushEntries(1307986404);
            }

    }

    /**
     * A fourth copy of the head build; its behaviour matches buildSimpleModel.
     */
    public Model2 buildSimpleModelC(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator animator) {
            if(-1 != transformId * -218928021) {
                    // The hand-off passes the single animator to the NPC definition's getModel.
                    return npcDefCache.getNpcDefinition(-218928021 * transformId, 1756410869).getModel(drawer, renderFlags, dynamicDef, strings, animator, null, 101788908);
            } else {
                    // The flag request is renderFlags plus any frame bits from the animator.
                    int flags = animator != null?renderFlags | animator.getFrameBits((short)25696):renderFlags;
                    Model2 model;
                    synchronized(partModelCache) {
                            // Looked up under the same decoded stateHash key as the other head
                            // builds.
                            model = (Model2)partModelCache.getValue(7216645292707540423L * stateHash);
                    }

                    // Missing flags on a cached model trigger a rebuild with merged flags.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int buildFlags = flags;
                            boolean missing = false;

                            int slot;
                            // The readiness loop runs over this.slots.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            if(!itemCfg.getItem(slotValue & 1073741823, (byte)-84).isWornHeadReady(alternateForm, modelSet, -196404204)) {
                                                    missing = true;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(slotValue & 1073741823, 156732507).isHeadReady(-1310257915)) {
                                            missing = true;
                                    }
                            }

                            // Null is returned as soon as readiness fails; nothing is built.
                            if(missing) {
                                    return null;
                            }

                            ModelData3[] parts = new ModelData3[slots.length];
                            int partCount = 0;

                            // Parts are collected into consecutive positions.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            ModelData3 part = itemCfg.getItem(slotValue & 1073741823, (byte)-53).getWornHeadModel(alternateForm, modelSet, -1463731618);
                                            if(null != part) {
                                                    // partCount grows only for non-null parts.
                                                    parts[partCount++] = part;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0) {
                                            ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -410286456).getHeadModel(-461607861);
                                            if(null != humanoidMesh) {
                                                    parts[partCount++] = humanoidMesh;
                                            }
                                    }
                            }

                            ModelData3 combined = new ModelData3(parts, partCount);
                            buildFlags |= 16384;
                            // Created with 768, the head value.
                            model = drawer.createModel(combined, buildFlags, 880930055 * ModelRenderConfig.modelOptions, 64, 768);

                            for(slot = 0; slot < 10; ++slot) {
                                    for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[slot].length; ++colorIndex) {
                                            if(frames[slot] < RecolorTargetTable.targetColors[slot][colorIndex].length) {
                                                    model.recolor(RecolorSourceTable.sourceColors[slot][colorIndex], RecolorTargetTable.targetColors[slot][colorIndex][frames[slot]]);
                                            }
                                    }
                            }

                            // Stored under the decoded stateHash.
                            model.setFlags(flags);
                            synchronized(partModelCache) {
                                    partModelCache.put(model, stateHash * 7216645292707540423L);
                            }
                    }

                    // Only an animated request gets a copy.
                    if(null != animator) {
                            model = model.copy((byte)4, flags, true);
                            animator.drawFrame(model, 0, (byte)-49);
                    }

                    return model;
            }
    }

    /**
     * A fifth copy of the head build, the same as buildSimpleModel.
     */
    public Model2 buildSimpleModelD(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, NpcDefinitionCache npcDefCache, Config2 itemCfg, DynamicDefinitionProvider dynamicDef, StringProvider strings, Animator animator) {
            if(-1 != transformId * -218928021) {
                    // The NPC definition's getModel handles transformed builders.
                    return npcDefCache.getNpcDefinition(-218928021 * transformId, 1088196957).getModel(drawer, renderFlags, dynamicDef, strings, animator, null, -1603100606);
            } else {
                    // The frame bits of an optional animator widen the request.
                    int flags = animator != null?renderFlags | animator.getFrameBits((short)27499):renderFlags;
                    Model2 model;
                    synchronized(partModelCache) {
                            // The decoded stateHash is the key.
                            model = (Model2)partModelCache.getValue(7216645292707540423L * stateHash);
                    }

                    // Rebuild when nothing is cached or flags are missing.
                    if(model == null || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                            if(null != model) {
                                    flags = drawer.mergeFlags(flags, model.getFlags());
                            }

                            int buildFlags = flags;
                            boolean missing = false;

                            int slot;
                            // Readiness comes before building.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            if(!itemCfg.getItem(slotValue & 1073741823, (byte)-114).isWornHeadReady(alternateForm, modelSet, -959123706)) {
                                                    missing = true;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0 && !defLoader.getDefinitionVariant(slotValue & 1073741823, 1638003912).isHeadReady(-1703940146)) {
                                            missing = true;
                                    }
                            }

                            // Any unready part gives null.
                            if(missing) {
                                    return null;
                            }

                            ModelData3[] parts = new ModelData3[slots.length];
                            int partCount = 0;

                            // Packed collection of head parts.
                            for(slot = 0; slot < slots.length; ++slot) {
                                    int slotValue = slots[slot];
                                    ItemModelSet modelSet = null;
                                    if((slotValue & FLAG_PRIMARY) != 0) {
                                            if(itemModelSets != null && null != itemModelSets[slot]) {
                                                    modelSet = itemModelSets[slot];
                                            }

                                            ModelData3 part = itemCfg.getItem(slotValue & 1073741823, (byte)-126).getWornHeadModel(alternateForm, modelSet, -1385061955);
                                            if(null != part) {
                                                    parts[partCount++] = part;
                                            }
                                    } else if((slotValue & FLAG_SECONDARY) != 0) {
                                            ModelData3 humanoidMesh = defLoader.getDefinitionVariant(slotValue & 1073741823, -591213393).getHeadModel(-1211236705);
                                            if(null != humanoidMesh) {
                                                    // Definition-variant head parts add to the packed
                                                    // count.
                                                    parts[partCount++] = humanoidMesh;
                                            }
                                    }
                            }

                            ModelData3 combined = new ModelData3(parts, partCount);
                            buildFlags |= 16384;
                            // Created with the head arguments 64 and 768.
                            model = drawer.createModel(combined, buildFlags, 880930055 * ModelRenderConfig.modelOptions, 64, 768);

                            for(slot = 0; slot < 10; ++slot) {
                                    for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[slot].length; ++colorIndex) {
                                            if(frames[slot] < RecolorTargetTable.targetColors[slot][colorIndex].length) {
                                                    model.recolor(RecolorSourceTable.sourceColors[slot][colorIndex], RecolorTargetTable.targetColors[slot][colorIndex][frames[slot]]);
                                            }
                                    }
                            }

                            // The merged flags are stored on the model.
                            model.setFlags(flags);
                            synchronized(partModelCache) {
                                    partModelCache.put(model, stateHash * 7216645292707540423L);
                            }
                    }

                    // An animator poses a copy; otherwise the cached model is returned.
                    if(null != animator) {
                            model = model.copy((byte)4, flags, true);
                            animator.drawFrame(model, 0, (byte)-4);
                    }

                    return model;
            }
    }

    /**
     * Builds a head model from three definition-variant ids given directly, not from this
     * builder's slots. It is coloured with this builder's frames and posed by an optional
     * animator, and returns null until all three parts are ready.
     */
    public Model2 buildModelFromParts(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, SequenceCache objectDefSupplier, Animator animator, int partA, int partB, int partC) {
            // The request is renderFlags plus the animator's frame bits when an animator exists.
            int flags = animator != null?renderFlags | animator.getFrameBits((short)31305):renderFlags;
            Model2 model;
            // Packs the three ids into one key: partC from bit 32 up, partB at 16..31, partA at
            // 0..15. Example: partA 3, partB 2, partC 1 give 0x100020003. partB << 16 is computed
            // as an int and sign-extends when widened, so the ids stay separate only for partB in
            // 0..32767 and partA in 0..65535.
            long key = (long)partC << 32 | partB << 16 | partA;
            synchronized(partModelCache) {
                    // Shares partModelCache with the slot-based head builds, which key it by
                    // stateHash.
                    model = (Model2)partModelCache.getValue(key);
            }

            // Rebuild for a missing entry or missing flags, merging the cached flags first.
            if(null == model || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                    if(null != model) {
                            flags = drawer.mergeFlags(flags, model.getFlags());
                    }

                    int buildFlags = flags;
                    // Room for at most three parts, one per id.
                    ModelData3[] parts = new ModelData3[3];
                    // All three must report their head parts ready. The || chain stops at the
                    // first that is not, and nothing is built or cached.
                    if(!defLoader.getDefinitionVariant(partA, -697303232).isHeadReady(-2042016225) || !defLoader.getDefinitionVariant(partB, 1217253566).isHeadReady(-1271863506) || !defLoader.getDefinitionVariant(partC, 1879892728).isHeadReady(-2039602431)) {
                            return null;
                    }

                    // Parts are packed, so a part that returns null just leaves the combined model
                    // smaller.
                    int partCount = 0;
                    ModelData3 part = defLoader.getDefinitionVariant(partA, -572205710).getHeadModel(-1056342305);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partB, -2143421416).getHeadModel(-1336695112);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partC, 175421322).getHeadModel(52828780);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    // The same variable now holds the combined description of the packed parts.
                    part = new ModelData3(parts, partCount);
                    buildFlags |= 16384;
                    // The same creation arguments as the slot-based head builds (64 and 768).
                    model = drawer.createModel(part, buildFlags, ModelRenderConfig.modelOptions * 880930055, 64, 768);

                    // Recolours with this instance's frames, which must hold at least ten entries.
                    for(int i = 0; i < 10; ++i) {
                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[i].length; ++colorIndex) {
                                    if(frames[i] < RecolorTargetTable.targetColors[i][colorIndex].length) {
                                            model.recolor(RecolorSourceTable.sourceColors[i][colorIndex], RecolorTargetTable.targetColors[i][colorIndex][frames[i]]);
                                    }
                            }
                    }

                    // Caches under the packed part key with the merged flags.
                    model.setFlags(flags);
                    synchronized(partModelCache) {
                            partModelCache.put(model, key);
                    }
            }

            // As in the head builds, the cached model is returned directly when there is no
            // animator.
            if(null != animator) {
                    model = model.copy((byte)4, flags, true);
                    animator.drawFrame(model, 0, (byte)65);
            }

            return model;
    }

    /**
     * Same as buildModelFromParts, three ids packed into a key; the SequenceCache argument is not
     * read here either.
     */
    public Model2 buildModelFromPartsB(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, SequenceCache objectDefSupplier, Animator animator, int partA, int partB, int partC) {
            int flags = animator != null?renderFlags | animator.getFrameBits((short)21355):renderFlags;
            Model2 model;
            // Example: partA 10, partB 20, partC 30 pack to 0x1E0014000A.
            long key = (long)partC << 32 | partB << 16 | partA;
            synchronized(partModelCache) {
                    // Uses the same cache and key scheme as buildModelFromParts, so the two share
                    // entries.
                    model = (Model2)partModelCache.getValue(key);
            }

            // Reuse requires every requested flag bit to be present.
            if(null == model || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                    if(null != model) {
                            flags = drawer.mergeFlags(flags, model.getFlags());
                    }

                    int buildFlags = flags;
                    ModelData3[] parts = new ModelData3[3];
                    // Readiness of all three head parts is required before any build.
                    if(!defLoader.getDefinitionVariant(partA, -1499747970).isHeadReady(-1628904223) || !defLoader.getDefinitionVariant(partB, 1478423887).isHeadReady(-1947945016) || !defLoader.getDefinitionVariant(partC, 1928301040).isHeadReady(-1789994153)) {
                            return null;
                    }

                    // Collection is packed from index 0.
                    int partCount = 0;
                    ModelData3 part = defLoader.getDefinitionVariant(partA, 1582794557).getHeadModel(1285452886);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partB, -692228620).getHeadModel(-1351660874);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partC, -1698550185).getHeadModel(-1233421832);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    // Only the parts actually returned are combined.
                    part = new ModelData3(parts, partCount);
                    buildFlags |= 16384;
                    model = drawer.createModel(part, buildFlags, ModelRenderConfig.modelOptions * 880930055, 64, 768);

                    // Ten-column recolour driven by this.frames.
                    for(int i = 0; i < 10; ++i) {
                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[i].length; ++colorIndex) {
                                    if(frames[i] < RecolorTargetTable.targetColors[i][colorIndex].length) {
                                            model.recolor(RecolorSourceTable.sourceColors[i][colorIndex], RecolorTargetTable.targetColors[i][colorIndex][frames[i]]);
                                    }
                            }
                    }

                    // Stored with the merged flags under the packed key.
                    model.setFlags(flags);
                    synchronized(partModelCache) {
                            partModelCache.put(model, key);
                    }
            }

            // The animator poses a copy of the cached model.
            if(null != animator) {
                    model = model.copy((byte)4, flags, true);
                    animator.drawFrame(model, 0, (byte)-3);
            }

            return model;
    }

    /**
     * Same as setAlternateFormA; the byte argument is not read.
     */
    public void setAlternateFormF(boolean alternateForm, byte unused) {
            this.alternateForm = alternateForm;
            updateStateHash(-362987444);
    }

    /**
     * Calls clear((byte)1) on both caches, each under its lock, one after the other.
     */
    public static void clearModelCachesB() {
            synchronized(modelCache) {
                    modelCache.clear((byte)1);
            }

            synchronized(partModelCache) {
                    partModelCache.clear((byte)1);
            }

    }

    /**
     * Makes the same two calls as clearModelCachesB, in the same order.
     */
    public static void clearModelCachesC() {
            synchronized(modelCache) {
                    modelCache.clear((byte)1);
            }

            synchronized(partModelCache) {
                    partModelCache.clear((byte)1);
            }

    }

    /**
     * Passes the same size to expireNodesWith on both caches, locking each in turn.
     */
    public static void resizeModelCaches(int size) {
            synchronized(modelCache) {
                    modelCache.expireNodesWith(size, 1119782132);
            }

            synchronized(partModelCache) {
                    partModelCache.expireNodesWith(size, -750141319);
            }

    }

    /**
     * Same as buildModelFromParts with an unread trailing int.
     */
    public Model2 buildModelFromPartsC(DrawTarget2 drawer, int renderFlags, DefinitionLoader3 defLoader, SequenceCache objectDefSupplier, Animator animator, int partA, int partB, int partC, int unused) {
            int flags = animator != null?renderFlags | animator.getFrameBits((short)26348):renderFlags;
            Model2 model;
            // Example: partA 1, partB 0, partC 0 pack to key 1.
            long key = (long)partC << 32 | partB << 16 | partA;
            synchronized(partModelCache) {
                    // Read under the partModelCache lock.
                    model = (Model2)partModelCache.getValue(key);
            }

            // Rebuild rule as in the other builds, with flags merged from a cached model.
            if(null == model || drawer.getMissingFlags(model.getFlags(), flags) != 0) {
                    if(null != model) {
                            flags = drawer.mergeFlags(flags, model.getFlags());
                    }

                    int buildFlags = flags;
                    ModelData3[] parts = new ModelData3[3];
                    // Null until all three head parts are ready.
                    if(!defLoader.getDefinitionVariant(partA, 840572320).isHeadReady(-1384664210) || !defLoader.getDefinitionVariant(partB, 661331322).isHeadReady(-1343307657) || !defLoader.getDefinitionVariant(partC, -2088137601).isHeadReady(-1897825983)) {
                            return null;
                    }

                    // Parts are packed in the order partA, partB, partC.
                    int partCount = 0;
                    ModelData3 part = defLoader.getDefinitionVariant(partA, 1273379005).getHeadModel(1538676929);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partB, -971049489).getHeadModel(78869982);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    part = defLoader.getDefinitionVariant(partC, 992977254).getHeadModel(-2134071535);
                    if(null != part) {
                            parts[partCount++] = part;
                    }

                    // Combines the packed parts.
                    part = new ModelData3(parts, partCount);
                    buildFlags |= 16384;
                    model = drawer.createModel(part, buildFlags, ModelRenderConfig.modelOptions * 880930055, 64, 768);

                    // Recolouring uses this.frames.
                    for(int i = 0; i < 10; ++i) {
                            for(int colorIndex = 0; colorIndex < RecolorSourceTable.sourceColors[i].length; ++colorIndex) {
                                    if(frames[i] < RecolorTargetTable.targetColors[i][colorIndex].length) {
                                            model.recolor(RecolorSourceTable.sourceColors[i][colorIndex], RecolorTargetTable.targetColors[i][colorIndex][frames[i]]);
                                    }
                            }
                    }

                    // Cached under the packed key.
                    model.setFlags(flags);
                    synchronized(partModelCache) {
                            partModelCache.put(model, key);
                    }
            }

            // An animator poses a copy; otherwise the cached model is returned.
            if(null != animator) {
                    model = model.copy((byte)4, flags, true);
                    animator.drawFrame(model, 0, (byte)41);
            }

            return model;
    }

    /**
     * The same per-cache flushEntries calls as clearModelCaches.
     */
    public static void clearModelCachesD() {
            synchronized(modelCache) {
                    modelCache.flushEntries(2104006387);
            }

            synchronized(partModelCache) {
                    partModelCache.flushEntries(678613544);
            }

    }

    /**
     * Flushes both caches, modelCache first, each under its own lock.
     */
    public static void clearModelCachesE() {
            synchronized(modelCache) {
                    modelCache.flushEntries(792518714);
            }

            synchronized(partModelCache) {
                    partModelCache.flushEntries(-613773159);
            }

    }

    /**
     * Same as resizeModelCaches: both caches get expireNodesWith with the given size.
     */
    public static void resizeModelCachesB(int size) {
            synchronized(modelCache) {
                    modelCache.expireNodesWith(size, -536893132);
            }

            synchronized(partModelCache) {
                    partModelCache.expireNodesWith(size, -1022834110);
            }

    }

    /**
     * Pops one string from the object stack and builds a SCRIPT_STRING packet holding it with the
     * running script's id and arguments, then passes the packet to preparePacket.
     */
    static final void sendStringPacket(ScriptState state, byte unused) {
            // objectStackSize is encoded. Subtracting 1287635885 lowers the decoded size by
            // exactly one, since 1287635885 × 801282085 ≡ 1 (mod 2^32), and the entry at the new
            // decoded size is the popped string.
            String value = (String)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
            // The send context gives the cipher for the packet and later receives it.
            PacketSendContext context = ConnectionUtil.getContext(-1103085087);
            // The packet is created with the SCRIPT_STRING type and the context's cipher.
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SCRIPT_STRING, context.cipher, 2059598155);
            // A zero byte goes first, before the measured section.
            packet.stream.writeByte(0, -1544581687);
            // Records the decoded offset (factor -1227117707) after the zero byte, so the length
            // of what follows can be measured.
            int start = packet.stream.offset * -1227117707;
            packet.stream.writeString(value, -1979502536);
            // The active script's id is decoded with -1074361905 and written as a short after the
            // string.
            packet.stream.writeShort(state.activeScript.scriptId * -1074361905, -1625141033);
            // The script writes its own int arguments into the same stream.
            state.activeScript.script.writeArguments(packet.stream, state.activeScript.intArguments, -864229620);
            // writeLength gets the number of bytes written since start: the string, the script id
            // and the arguments.
            packet.stream.writeLength(-1227117707 * packet.stream.offset - start, -1188375767);
            // The packet goes to preparePacket only after its length has been written.
            context.preparePacket(packet, 323498265);
    }

    /**
     * Pops three ints at once: 1497406113 is three times the single-pop step 499135371, which
     * decodes to 1 with 1861835811. They are read in push order as parentId, childId and slot.
     */
    static final void openLocationView(ScriptState state, int unused) {
            // After the subtraction the decoded size points at the first of the three popped
            // values.
            state.intStackSize -= 1497406113;
            int parentId = state.intStack[1861835811 * state.intStackSize];
            int childId = state.intStack[1861835811 * state.intStackSize + 1];
            int slot = state.intStack[state.intStackSize * 1861835811 + 2];
            // The parent and child ids are packed as parentId << 16 | childId; for example, 12 and
            // 5 give 786437.
            InterfaceComponent component = ClientReset.getComponent(parentId << 16 | childId, slot, 995060511);
            // The camera state refreshes before the component settings are read and the target is
            // set.
            CameraState.refresh(-330530444);
            // The settings looked up for the component supply the option mask and target parameter
            // below.
            ComponentSettings settings = client.getComponentSettings(component);
            // targetParam is decoded with -1246842989 before it is passed on.
            ScriptState.setTarget(component, settings.getOptionMask(-234629792), settings.targetParam * -1246842989, -1443090235);
    }

    /**
     * Pops one packed component id and hands the component and its handler table entry to
     * ServiceHandler.
     */
    static final void openLocationMenu(ScriptState state, byte unused) {
            // Pops one int, as in the other handlers.
            int hash = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            InterfaceComponent component = ComponentConfigTable.getConfigEntry(hash, 2018304495);
            // hash >> 16 selects the HandlerTable entry by the upper 16 bits; for example, 786437
            // gives 12. A negative id gives a negative index and throws.
            ClientFlags entry = HandlerTable.entries[hash >> 16];
            // The component, table entry and script state all go to ServiceHandler.handle.
            ServiceHandler.handle(component, entry, state, (byte)38);
    }

    /**
     * Pops one int, resolves it to an enum value and opens it on the active sprite config with
     * true; the declared ScriptException can escape.
     */
    static final void openSubInterface(ScriptState state, int unused) throws ScriptException {
            // Single pop using the same encoded step as the other handlers.
            int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            // getEnumByValue turns the popped int into the entry that open receives.
            ClientSpriteConfig.activeConfig.open(EntryComparator.getEnumByValue(value, -1540301985), true, 2097624718);
    }

    /**
     * Fetches the icon slot cached under group 11 and id, resets it, then sets both values.
     */
    static void updateIconSlot(int id, int primaryValue, int secondaryValue, byte unused) {
            // The same slot object is changed in place by the calls below.
            IconSlot slot = IconSlotCache.lookupCached(11, id);
            // Reset comes first, so it cannot undo the values written next.
            slot.reset(-2077990437);
            // Both values are stored encoded, with factors -1823445497 and -351990019.
            slot.primaryValue = primaryValue * -1823445497;
            slot.secondaryValue = secondaryValue * -351990019;
    }
}
