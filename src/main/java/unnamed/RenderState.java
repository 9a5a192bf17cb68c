/*
 * Holds the per-frame render and motion state of a scene actor and turns it into posed models,
 * ground tilts, turns and overhead effects. computeFacing samples the ground under the four
 * corners of the footprint and leaves yawAngle, baseY and baseHeight, which drawParts and
 * buildParts pass to each animated widget layer's model. stepAngle and its copies turn single
 * parts through lockedAngles, which the same draw methods read. advanceTurn eases yawScroller
 * toward the target that the setTargetYaw methods choose, and it also drives the roll and pitch
 * scrollers that applyRotation applies to a model. syncModels gathers the meshes and lights of the
 * part models into one TaskGroup each frame, while addHitsplat and addHealthBar keep the fixed
 * overhead slot arrays and the ordered bar list; many methods have copies that differ only in a
 * guard parameter or in whether ErrorWrapper wraps their errors.
 */
package unnamed;

/*
 * Most int fields are stored multiplied by a fixed odd constant; every read multiplies
 * by the matching inverse. Parameters named "check" carry fixed guard values: any other
 * value makes the method throw or return early.
 */
public abstract class RenderState extends ShapedEntity implements ClientStateSource {
    public int waitCounter;
    static final int SLOT_COUNT = 5;
    public int stallCounter;
    /**
     * Read back through computeSize, getWidth, getSize and getCount, and all four report 0 instead
     * of the value when it reads back as -32768.
     */
    int elevation;
    public int idleTicks;
    /**
     * Five model slots. drawParts, drawPartsB and buildParts write entries 1 to 4 from the four
     * widget layers (layer n goes to index n + 1), and no method in this class writes index 0.
     */
    public Model2[] parts;
    /**
     * Hitsplat type id for each slot. slotIds, priorities, ages, extras and durations are parallel
     * arrays of Runtime.panel.slotCount entries, and addHitsplat writes the same index in all five
     * at once.
     */
    public int[] slotIds;
    public boolean visibleFlag;
    public int mode;
    public int quality;
    public int tick;
    public int targetYaw;
    public int delay;
    int baseHeight;
    int index;
    /**
     * The queued action that tickPendingAction counts down. Its name stays non-null while the
     * countdown runs and becomes null when count reads back as zero. queueAction creates it on
     * first use and reuses the same object afterwards.
     */
    StatInfo pendingAction;
    /**
     * Next slot addHitsplat probes for a free hitsplat. It is kept modulo the slot count and reset
     * to 0 when every slot has expired, so an idle entity starts again at slot 0.
     */
    byte ringIndex;
    /**
     * Read as a size value: refresh and onRemove widen the footprint radius by 256 units for each
     * unit above 1, and getSize(int) returns the same value.
     */
    int orientation;
    public int[] maskA;
    /**
     * For each slot, the cycle at which its hitsplat ends. addHitsplat counts a slot as free once
     * its age is at most the current cycle.
     */
    public int[] ages;
    public int[] extras;
    public int[] durations;
    /**
     * Per-slot value set by setActiveMask, or -1 for slots that no mask bit covers. It is null
     * after a call that passed null values.
     */
    public int[] activeMask;
    public int ramp;
    public int spin;
    public int facing;
    public CheckedTilePanel tilePanel;
    public Animator soundCursor;
    /**
     * Four animation layers. Each keeps its own sequence renderer, definition id, part index,
     * start offset and rotation; applyPathSlot sets them and drawParts reads them.
     */
    public WidgetLayout[] widgetLayers;
    /**
     * Tilt across the footprint's x size as computeFacing leaves it after clamping, in 16384-unit
     * angle form. drawParts passes it to getModelWithOffsets next to yawAngle.
     */
    int baseY;
    public int moveSpeed;
    public int timeoutValue;
    public int timeoutCount;
    public int target;
    public int lastAnim;
    public int lastTick;
    /**
     * Roll angle. advanceTurn eases it toward plus or minus definition.wallColor while the body
     * turns and back to 0 afterwards, and applyRotation rolls the model by its position.
     */
    public Scroller rollScroller;
    public int animStart;
    public byte glowX;
    public byte glowY;
    public byte glowZ;
    public byte tintAlpha;
    int fadeBase;
    int pendingFrames;
    public int offsetA;
    public final SlotAnimation[] hitmarks;
    /**
     * Per-part angle that overrides the body yaw for that part, or -1 where the part follows the
     * yaw. stepAngle creates the array on the first lock and sets it back to null once every part
     * is released.
     */
    public int[] lockedAngles;
    public int[] priorities;
    /**
     * Fallback turn rate. It serves as both speed arguments of the yaw scroller when the
     * definition's brightness is zero; when both are zero, the setTargetYaw methods ignore new
     * targets unless forced.
     */
    public int turnSpeed;
    public final ValueStore store;
    /**
     * Body yaw that advanceTurn eases toward targetYaw. stepAngle seeds new part locks from its
     * angle and releases parts back toward it.
     */
    public Scroller yawScroller;
    /**
     * Tilt along the footprint's y size, set by computeFacing and passed to getModelWithOffsets
     * for layers that are not posed by a part offset.
     */
    int yawAngle;
    /**
     * Pitch angle, eased toward definition.fogDensity while the body turns and back to 0
     * afterwards. applyRotation pitches the model by it.
     */
    public Scroller pitchScroller;
    static final int DEFAULT_SPAN = 20;
    /**
     * Path history, with one tile x, tile y and direction per entry. All three arrays share the
     * constructor's historySize length.
     */
    public int[] pathX;
    public int[] pathY;
    public byte[] pathDir;
    boolean needsRedraw;
    public int pathCounter;
    public int moveTicks;
    /**
     * Render group that receives the merged meshes and lights. syncModels obtains a new one when
     * it is null or closed, and releaseSound and finalize mute it.
     */
    TaskGroup taskGroup;
    public int offsetB;
    /**
     * Returned by isAvailable, isHidden, isLocked and isOpen. Within this class only the
     * constructor assigns it, to false.
     */
    boolean renderDirty;
    /**
     * Model group that loadModel and its copies loaded for modelId. Its items feed the widget and
     * script calls of the playEffect and updateWidgetTree methods.
     */
    public ClientFlags model;
    /**
     * Id of the model group the entity wants. hasModel loads it on demand. While it reads -1, the
     * effect methods do nothing or only mark widgets dirty.
     */
    int cacheId;
    /**
     * Health bars, kept in an order set by their types' offsetD. addHealthBar inserts and evicts
     * entries, and removeHealthBar unlinks them.
     */
    public LinkList canvasList;
    /**
     * Id of the group now held in model, or -1 when none is loaded. The load methods compare
     * against it to skip reloading.
     */
    public int modelId;
    /**
     * Base height for getScaledSize when the definition gives none. A value reading back as -32768
     * selects the fixed height 200.
     */
    int defaultHeight;
    public ScriptCommand scriptCommand;

    RenderState(TileWorld graph, DataNode options) {
        this(graph, 10, options);
    }

    /**
     * historySize sets the lengths of pathX, pathY and pathDir, and the two-argument
     * constructor passes 10. The hitsplat arrays are sized once from the config's slot count,
     * which addHitsplat reads again on every call.
     */
    RenderState(TileWorld graph, int historySize, DataNode options) {
        // Passes zero for every numeric argument of ShapedEntity. refresh and onRemove later set
        // the footprint from the position.
        super(graph, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        try {
            timeoutCount = -785354055;
            orientation = -401366281;
            elevation = -672301056;
            defaultHeight = 972718080;
            visibleFlag = true;
            mode = 0;
            // 1394620661 is -1 times lastMenuCycle's write multiplier -1394620661, so the field
            // reads back as -1 before the first menu pass stores a cycle.
            lastMenuCycle = 1394620661;
            tick = 0;
            this.index = 0;
            ringIndex = 0;
            // The five hitsplat arrays take the slot count as it stands now. addHitsplat rereads
            // the count on every call, so it must not grow after an entity is built or the arrays
            // are indexed past their end.
            slotIds = new int[-519299417 * Runtime.panel.slotCount];
            priorities = new int[Runtime.panel.slotCount * -519299417];
            ages = new int[-519299417 * Runtime.panel.slotCount];
            extras = new int[Runtime.panel.slotCount * -519299417];
            durations = new int[-519299417 * Runtime.panel.slotCount];
            // Starts with no health bars; addHealthBar fills the list.
            canvasList = new LinkList();
            ramp = -1353779221;
            maskA = null;
            // tilePanel and soundCursor are two separate CheckedTilePanel objects bound to this
            // entity; soundCursor is typed only as Animator.
            tilePanel = new CheckedTilePanel(this, false);
            soundCursor = new CheckedTilePanel(this, false);
            animStart = -1843405357;
            delay = -2067595129;
            tintAlpha = 0;
            fadeBase = 454358029;
            pendingFrames = 0;
            offsetA = 0;
            idleTicks = 0;
            turnSpeed = 1963804416;
            // Yaw, roll and pitch each have their own scroller. advanceTurn moves all three, and
            // applyRotation reads roll and pitch.
            yawScroller = new Scroller();
            rollScroller = new Scroller();
            pitchScroller = new Scroller();
            stallCounter = 0;
            waitCounter = 0;
            pathCounter = 0;
            moveTicks = 0;
            needsRedraw = false;
            renderDirty = false;
            // 1765930101 is -1 times modelId's write multiplier -1765930101, and -7828381 is -1
            // times cacheId's multiplier 7828381. Both therefore read back as -1: no group is
            // loaded and none is wanted.
            modelId = 1765930101;
            cacheId = -7828381;
            // scriptCommand wraps this entity in a ScriptVarAdapter.
            scriptCommand = new ScriptVarAdapter(this);
            // The three path arrays share historySize, so one index addresses a whole entry.
            pathX = new int[historySize];
            pathY = new int[historySize];
            pathDir = new byte[historySize];
            // One slot for index 0 plus one for each of the four widget layers.
            parts = new Model2[5];
            widgetLayers = new WidgetLayout[4];
            // Each layer owns its WidgetLayout, whose renderer applyPathSlot restarts and
            // drawParts reads.
            for (int layer = 0; layer < 4; layer++) {
                widgetLayers[layer] = new WidgetLayout(this);
            }
            // hitmarks, lockedAngles and activeMask all take the decoder's flags length, so a part
            // index that is valid in one is valid in all three.
            hitmarks = new SlotAnimation[ArchiveStreamBase.activeDecoder.flags.length];
            // The value store is an OverlayStore built over the options node.
            store = new OverlayStore(options);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.<init>(").append(')').toString());
        }
    }

    /**
     * Ignores its argument and reports client.debugMode.
     */
    static boolean isDebugEnabled(int unused) {
        try {
            return client.debugMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.j(").append(')').toString());
        }
    }

    /**
     * Counts down the queued action. Each call steps count by a fixed stored amount, and when
     * count reads back as zero the name is cleared, which ends the action. Nothing happens when no
     * action is queued or its name is already null.
     */
    public void tickPendingAction(byte check) {
        try {
            if (pendingAction != null && null != pendingAction.name) {
                pendingAction.count -= -1158902805;
                if (859129027 * pendingAction.count == 0) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }
                    pendingAction.name = null;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.ca(").append(')').toString());
        }
    }

    // Samples the ground height under the four corners of the footprint and derives tilt and base height.
    void computeFacing(int angle, int sizeX, int sizeY, int maxYaw, int maxPitch, byte check) {
        try {
            // position is the model transform in world units; its x and z are the ground-plane
            // coordinates used for the corner samples.
            Vector3 position = getModelState().transform;
            // Middle tile of the current ShapedEntity footprint, handed to every height sample.
            int centerX = super.minX + super.maxX >> 1;
            int centerY = super.minY + super.maxY >> 1;
            // angle indexes the tables directly and is not masked here, so it must already be a
            // valid table index, such as the 0..16383 values the draw methods mask to.
            int sin = SinCosTables.SIN_TABLE[angle];
            int cos = SinCosTables.COS_TABLE[angle];
            // Corner 0 is (-sizeX/2, -sizeY/2) in the entity's own frame. It is rotated by angle
            // using the tables as 14-bit fixed point (the >> 14) and added to the position. For
            // example, sizeX 256 and sizeY 512 put the corners at ±128 and ±256 before rotation.
            int x0 = -sizeX / 2;
            int y0 = -sizeY / 2;
            // h0 and h1 are the samples on the -sizeY/2 edge, and h2 and h3 are the samples on the
            // +sizeY/2 edge; h0 and h2 are on the -sizeX/2 side.
            int h0 = MoveType.getPathCost((int) position.x + (sin * y0 + x0 * cos >> 14),
                    (int) position.z + (cos * y0 - sin * x0 >> 14), centerX, centerY, layerIndex, 836241648);
            int x1 = sizeX / 2;
            int y1 = -sizeY / 2;
            int h1 = MoveType.getPathCost((int) position.x + (cos * x1 + y1 * sin >> 14),
                    (int) position.z + (y1 * cos - x1 * sin >> 14), centerX, centerY, layerIndex, -83389249);
            int x2 = -sizeX / 2;
            int y2 = sizeY / 2;
            int h2 = MoveType.getPathCost((y2 * sin + cos * x2 >> 14) + (int) position.x,
                    (y2 * cos - x2 * sin >> 14) + (int) position.z, centerX, centerY, layerIndex, -216542378);
            int x3 = sizeX / 2;
            int y3 = sizeY / 2;
            int h3 = MoveType.getPathCost((int) position.x + (cos * x3 + sin * y3 >> 14),
                    (int) position.z + (y3 * cos - x3 * sin >> 14), centerX, centerY, layerIndex, 1304341816);
            // Each edge takes the lower of its two corners, so one raised corner does not tilt the
            // model by itself.
            int frontMin = h0 < h1 ? h0 : h1;
            int backMinTemp;
            if (h2 < h3) {
                if (check != 24) {
                    return;
                }
                backMinTemp = h2;
            } else {
                backMinTemp = h3;
            }
            int backMin = backMinTemp;
            int rightMin = h1 < h3 ? h1 : h3;
            int leftMin = h0 < h2 ? h0 : h2;
            // atan2 of the height difference over the edge length gives the tilt in radians.
            // Multiplying by 2607.59…, which is 16384 / 2π, and masking with 0x3fff maps it onto
            // the 16384-unit circle, so a negative tilt lands above 8192. Example: frontMin 0,
            // backMin 100 and sizeY 512 give atan2(-100, 512) ≈ -0.193 rad, truncated to -502
            // units and masked to 15882.
            yawAngle = ((int) (Math.atan2(frontMin - backMin, sizeY) * 2607.5945876176133) & 0x3fff) * 1418443623;
            // Same conversion for the side-to-side tilt, taking the left edge (h0, h2) minus the
            // right edge (h1, h3) over sizeX.
            baseY = ((int) (Math.atan2(leftMin - rightMin, sizeX) * 2607.5945876176133) & 0x3fff) * 1126065545;
            // A zero maxYaw leaves the tilt unclamped. Otherwise angles up to 8192 are capped at
            // maxYaw, and angles above 8192, the negative side, are raised to 16384 - maxYaw.
            // Example: with maxYaw 1024, 15882 becomes 15360 (that is, -1024) and 2000 becomes
            // 1024.
            if (0 != yawAngle * -408932265 && 0 != maxYaw) {
                int limit = 16384 - maxYaw;
                if (-408932265 * yawAngle > 8192) {
                    if (check != 24) {
                        return;
                    }
                    if (-408932265 * yawAngle < limit) {
                        if (check != 24) {
                            return;
                        }
                        yawAngle = 1418443623 * limit;
                    }
                } else if (yawAngle * -408932265 > maxYaw) {
                    yawAngle = maxYaw * 1418443623;
                }
            }
            // The side tilt is clamped the same way against maxPitch, and a zero maxPitch leaves
            // it as computed.
            if (0 != baseY * 289120441) {
                if (check != 24) {
                    throw new IllegalStateException();
                }
                if (maxPitch != 0) {
                    if (check != 24) {
                        return;
                    }
                    int limit = 16384 - maxPitch;
                    if (289120441 * baseY > 8192) {
                        if (check != 24) {
                            throw new IllegalStateException();
                        }
                        if (289120441 * baseY < limit) {
                            if (check != 24) {
                                throw new IllegalStateException();
                            }
                            baseY = limit * 1126065545;
                        }
                    } else if (289120441 * baseY > maxPitch) {
                        baseY = maxPitch * 1126065545;
                    }
                }
            }
            // baseHeight becomes the lower of the diagonal sums h0 + h3 and h1 + h2, halved, minus
            // the current height. It is therefore the offset from position.y to the mean ground of
            // the lower diagonal. Example: h0 100, h1 120, h2 80 and h3 110 give sums 210 and 200,
            // so the result is 100 - position.y.
            baseHeight = 1951133023 * (h3 + h0);
            if (h2 + h1 < 1965010591 * baseHeight) {
                baseHeight = 1951133023 * (h2 + h1);
            }
            baseHeight = ((1965010591 * baseHeight >> 1) - (int) position.y) * 1951133023;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.co(").append(')').toString());
        }
    }

    /**
     * Collects meshes and lights from the part models and hands them to taskGroup for the current
     * client.cycle. A clean pass (dirty false) prepares each non-null model with context and
     * submits the result. A dirty pass only moves an existing group's base time. In both cases an
     * existing group finally gets the layer and footprint through setOffset.
     */
    void syncModels(RenderSurface source, Model2[] models, Matrix42 context, boolean dirty) {
        if (!dirty) {
            int meshTotal = 0;
            int meshParts = 0;
            int lightTotal = 0;
            int lightParts = 0;
            int meshIndex = -1;
            int lightIndex = -1;
            Transform[][] meshArrays = new Transform[models.length][];
            Light[][] lightArrays = new Light[models.length][];
            // meshIndex and lightIndex end on the last part that has an array, which is the only
            // such part when the count is 1.
            for (int part = 0; part < models.length; part++) {
                if (null != models[part]) {
                    models[part].prepare(context);
                    meshArrays[part] = models[part].getModels();
                    lightArrays[part] = models[part].getLights();
                    if (null != meshArrays[part]) {
                        meshIndex = part;
                        meshParts++;
                        meshTotal += meshArrays[part].length;
                    }
                    if (null != lightArrays[part]) {
                        lightIndex = part;
                        lightParts++;
                        lightTotal += lightArrays[part].length;
                    }
                }
            }
            // A new group is obtained only when the old one is absent or closed and at least one
            // part has something to submit. An open group is kept even when this pass has nothing
            // for it.
            if ((taskGroup == null || taskGroup.closed) && (meshParts > 0 || lightParts > 0)) {
                taskGroup = TaskGroup.obtain(client.cycle, true);
            }
            if (null != taskGroup) {
                Object mergedDb = null;
                Transform[] finalMeshes;
                // With exactly one contributing part, its array is passed as is, without a copy.
                // With zero or several parts, the arrays are concatenated in part order. Example:
                // part 0 with 3 meshes and part 2 with 2 give one array of 5 with part 0's first;
                // with no parts the array is empty.
                if (meshParts == 1) {
                    finalMeshes = meshArrays[meshIndex];
                } else {
                    finalMeshes = new Transform[meshTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (null != meshArrays[part]) {
                            System.arraycopy(meshArrays[part], 0, finalMeshes, offset, meshArrays[part].length);
                            offset += meshArrays[part].length;
                        }
                    }
                }
                Object mergedCts = null;
                Light[] finalLights;
                // Lights follow the same one-array-or-concatenate rule as meshes.
                if (1 == lightParts) {
                    finalLights = lightArrays[lightIndex];
                } else {
                    finalLights = new Light[lightTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (lightArrays[part] != null) {
                            System.arraycopy(lightArrays[part], 0, finalLights, offset, lightArrays[part].length);
                            offset += lightArrays[part].length;
                        }
                    }
                }
                // needsRedraw is set on every submission, and within this class only the constructor
                // sets it back to false.
                taskGroup.applyUpdate(source, client.cycle, finalMeshes, finalLights, false);
                needsRedraw = true;
            }
        } else if (taskGroup != null) {
            // A dirty pass leaves the last submitted arrays in place and only updates the group's
            // base time.
            taskGroup.setBaseTime(client.cycle);
        }
        if (taskGroup != null) {
            // super.minX..super.maxY are ShapedEntity's footprint as refresh computed it, not this
            // class's own fields of the same names.
            taskGroup.setOffset(layerIndex, super.minX, super.maxX, super.minY, super.maxY);
        }
    }

    /**
     * Guarded form of syncModels. For any check above 8 it runs the same steps. For 8 or less it
     * returns or throws at the first guard it reaches, before anything is submitted.
     */
    void submitModels(RenderSurface source, Model2[] models, Matrix42 context, boolean dirty, byte check) {
        try {
            if (!dirty) {
                if (check <= 8) {
                    return;
                }
                int meshTotal = 0;
                int meshParts = 0;
                int lightTotal = 0;
                int lightParts = 0;
                int meshIndex = -1;
                int lightIndex = -1;
                Transform[][] meshArrays = new Transform[models.length][];
                Light[][] lightArrays = new Light[models.length][];
                for (int part = 0; part < models.length; part++) {
                    if (null != models[part]) {
                        if (check <= 8) {
                            throw new IllegalStateException();
                        }
                        models[part].prepare(context);
                        meshArrays[part] = models[part].getModels();
                        lightArrays[part] = models[part].getLights();
                        if (null != meshArrays[part]) {
                            if (check <= 8) {
                                return;
                            }
                            meshIndex = part;
                            meshParts++;
                            meshTotal += meshArrays[part].length;
                        }
                        if (null != lightArrays[part]) {
                            if (check <= 8) {
                                return;
                            }
                            lightIndex = part;
                            lightParts++;
                            lightTotal += lightArrays[part].length;
                        }
                    }
                }
                // The labelled block skips obtaining a group while the current one is open.
                // Otherwise a group is obtained when meshes or lights exist, as in syncModels.
                obtain: {
                    if (taskGroup != null) {
                        if (check <= 8) {
                            throw new IllegalStateException();
                        }
                        if (!taskGroup.closed) {
                            break obtain;
                        }
                    }
                    if (meshParts <= 0) {
                        if (lightParts > 0) {
                            if (check <= 8) {
                                throw new IllegalStateException();
                            }
                            taskGroup = TaskGroup.obtain(client.cycle, true);
                        }
                    } else {
                        taskGroup = TaskGroup.obtain(client.cycle, true);
                    }
                }
                if (null != taskGroup) {
                    Object mergedDb = null;
                    Transform[] finalMeshes;
                    if (meshParts == 1) {
                        if (check <= 8) {
                            throw new IllegalStateException();
                        }
                        finalMeshes = meshArrays[meshIndex];
                    } else {
                        finalMeshes = new Transform[meshTotal];
                        int offset = 0;
                        for (int part = 0; part < models.length; part++) {
                            if (check <= 8) {
                                return;
                            }
                            if (null != meshArrays[part]) {
                                if (check <= 8) {
                                    return;
                                }
                                System.arraycopy(meshArrays[part], 0, finalMeshes, offset, meshArrays[part].length);
                                offset += meshArrays[part].length;
                            }
                        }
                    }
                    Object mergedCts = null;
                    Light[] finalLights;
                    if (1 == lightParts) {
                        finalLights = lightArrays[lightIndex];
                    } else {
                        finalLights = new Light[lightTotal];
                        int offset = 0;
                        for (int part = 0; part < models.length; part++) {
                            if (lightArrays[part] != null) {
                                System.arraycopy(lightArrays[part], 0, finalLights, offset, lightArrays[part].length);
                                offset += lightArrays[part].length;
                            }
                        }
                    }
                    taskGroup.applyUpdate(source, client.cycle, finalMeshes, finalLights, false);
                    needsRedraw = true;
                }
            } else if (taskGroup != null) {
                if (check <= 8) {
                    throw new IllegalStateException();
                }
                taskGroup.setBaseTime(client.cycle);
            }
            if (taskGroup != null) {
                if (check <= 8) {
                    throw new IllegalStateException();
                }
                taskGroup.setOffset(layerIndex, super.minX, super.maxX, super.minY, super.maxY);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bx(").append(')').toString());
        }
    }

    /**
     * World position in units: the region base tile is scaled to units and added to the transform.
     * The multiplier -1956633088 is getTilePosition's base.x multiplier times 512 modulo 2^32, and
     * 678082048 is the same for base.y, so each adds the base tile times 512. The height is the
     * transform's y unchanged.
     */
    public ArrayRef getWorldPositionB() {
        Vector3 position = getModelState().transform;
        WorldPoint base = client.world.getBase((byte) 2);
        int x = (int) position.x + base.x * -1956633088;
        int height = (int) position.y;
        int y = 678082048 * base.y + (int) position.z;
        return new ArrayRef(layerIndex, x, height, y);
    }

    /**
     * Tile position: the transform's x and z are shifted right by 9, at 512 units per tile, and
     * added to the region base. Example: base x 3200 and position.x 1300 give 3200 + (1300 >> 9) =
     * 3202.
     */
    public WorldPoint getTilePosition(byte check) {
        try {
            Vector3 position = getModelState().transform;
            WorldPoint base = client.world.getBase((byte) 2);
            int x = 1975889939 * base.x + ((int) position.x >> 9);
            int y = base.y * 1309947227 + ((int) position.z >> 9);
            return new WorldPoint(layerIndex, x, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cm(").append(')').toString());
        }
    }

    /**
     * Subclasses return the id of the definition to render, or -1 for none. currentDefinition and
     * its copies map -1 to the placeholder.
     */
    abstract int findDefinitionId(int check);

    /**
     * Looks up findDefinitionId's result in Player.renderCache, or returns
     * DefinitionCache2.placeholder when the id is -1, so callers here read definition fields
     * without a null test. Every caller in this class passes -549437293, the check value that does
     * not throw on -1.
     */
    public ObjectDefinition3 currentDefinition(int check) {
        try {
            int definitionId = findDefinitionId(1668467145);
            if (-1 == definitionId) {
                if (check != -549437293) {
                    throw new IllegalStateException();
                }
                return DefinitionCache2.placeholder;
            }
            return Player.renderCache.loadEntry(definitionId, (short) -9221);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.ci(").append(')').toString());
        }
    }

    /**
     * Same lookup as currentDefinition, without the guard.
     */
    public ObjectDefinition3 getDefinition() {
        int definitionId = findDefinitionId(234134635);
        if (-1 == definitionId) {
            return DefinitionCache2.placeholder;
        }
        return Player.renderCache.loadEntry(definitionId, (short) -14396);
    }

    /**
     * Copy of getDefinition.
     */
    public ObjectDefinition3 getDefinitionAlt() {
        int definitionId = findDefinitionId(578458374);
        if (-1 == definitionId) {
            return DefinitionCache2.placeholder;
        }
        return Player.renderCache.loadEntry(definitionId, (short) -28899);
    }

    abstract int getStateIndex();

    abstract int getCountB();

    public abstract int getCountC();

    public abstract boolean isReadyFlag();

    public abstract boolean isActive(int check);

    public abstract int getCountD();

    public abstract int getCountE(int check);

    public abstract int getMaxCount();

    public abstract StatInfo getActionA();

    public abstract StatInfo getActionB();

    public abstract StatInfo getActionC();

    public abstract StatInfo getCurrentAction();

    public abstract StatInfo getOverheadAction(byte check);

    public abstract int getSlotValue(int check);

    public abstract int getSignedKey();

    /**
     * isStationary, isEnabled, isReady, isDirty and isBlocked all answer false for every instance
     * of this class.
     */
    @Override
    boolean isStationary() {
        return false;
    }

    /**
     * The height is definition.secondaryId when it is not -1. Otherwise it is 200 when defaultHeight
     * holds -32768, and the negated defaultHeight in any other case. check 499135371 throws in the
     * 200 branch.
     */
    @Override
    public int getScaledSize(int check) {
        try {
            ObjectDefinition3 definition = currentDefinition(-549437293);
            int height;
            // secondaryId, once read back, takes priority over every other height source whenever
            // it is not -1.
            if (-1 != definition.secondaryId * -1179040739) {
                height = -1179040739 * definition.secondaryId;
            } else if (-187719773 * defaultHeight == -32768) {
                if (check == 499135371) {
                    throw new IllegalStateException();
                }
                height = 200;
            } else {
                // Any other stored default is negated. Example: a default reading back as -50
                // gives height 50.
                height = -(-187719773 * defaultHeight);
            }
            ModelState transform = getModelState();
            // Tile under the transform, at 512 units per tile.
            int tileX = (int) transform.transform.x >> 9;
            int tileY = (int) transform.transform.z >> 9;
            // The decoration lookup skips tile index 0 on both axes but includes the last index
            // size - 1. Tiles outside that range keep the bare height.
            if (tileData != null && tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(1458729554) - 1
                    && tileY <= client.world.getSizeY(-1338731973) - 1) {
                CacheEntry2 tile = tileData.activeTiles[layerIndex][tileX][tileY];
                if (tile != null && tile.secondaryRef != null) {
                    // A tile whose secondaryRef is set adds its TileDecoration height.
                    // secondaryRef must be a TileDecoration there, or the cast throws
                    // ClassCastException.
                    return ((TileDecoration) tile.secondaryRef).height + height;
                }
            }
            return height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bg(").append(')').toString());
        }
    }

    /**
     * Unguarded copy of getScaledSize. It computes the same height from secondaryId, from -32768
     * mapped to 200, or from the negated defaultHeight, and adds any decoration height on the
     * tile.
     */
    @Override
    public int getInverseScaledSize() {
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int height;
        if (-1 != definition.secondaryId * -1179040739) {
            height = -1179040739 * definition.secondaryId;
        } else if (-187719773 * defaultHeight == -32768) {
            height = 200;
        } else {
            height = -(-187719773 * defaultHeight);
        }
        ModelState transform = getModelState();
        int tileX = (int) transform.transform.x >> 9;
        int tileY = (int) transform.transform.z >> 9;
        if (tileData != null && tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(1141197999) - 1
                && tileY <= client.world.getSizeY(-1338731973) - 1) {
            CacheEntry2 tile = tileData.activeTiles[layerIndex][tileX][tileY];
            if (tile != null && tile.secondaryRef != null) {
                return ((TileDecoration) tile.secondaryRef).height + height;
            }
        }
        return height;
    }

    /**
     * Elevation, with -32768 reported as 0. A check at or below 186591953 throws on that value
     * instead of returning 0.
     */
    @Override
    public int computeSize(int check) {
        try {
            if (elevation * -1198044243 == -32768) {
                if (check <= 186591953) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return -1198044243 * elevation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bm(").append(')').toString());
        }
    }

    /**
     * Same as computeSize without the guard; getSize and getCount below repeat it.
     */
    @Override
    public int getWidth() {
        if (elevation * -1198044243 == -32768) {
            return 0;
        }
        return -1198044243 * elevation;
    }

    @Override
    public int getSize() {
        if (elevation * -1198044243 == -32768) {
            return 0;
        }
        return -1198044243 * elevation;
    }

    @Override
    public int getCount() {
        if (elevation * -1198044243 == -32768) {
            return 0;
        }
        return -1198044243 * elevation;
    }

    /**
     * orientation read back. refresh and onRemove use the same value to size the footprint radius.
     */
    public int getOrientation() {
        return orientation * -1388331321;
    }

    public int getOrientationRaw() {
        return orientation * -1388331321;
    }

    /**
     * Stores the value scaled. The footprint follows the new value only once refresh or onRemove
     * runs again.
     */
    public void setOrientation(int value, int unused) {
        try {
            orientation = -401366281 * value;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bo(").append(')').toString());
        }
    }

    public void setOrientationAlt(int value) {
        orientation = -401366281 * value;
    }

    @Override
    boolean isEnabled(int unused) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.be(").append(')').toString());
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

    /**
     * Answers renderDirty, as isHidden, isLocked and isOpen do.
     */
    @Override
    boolean isAvailable(int unused) {
        try {
            return renderDirty;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bs(").append(')').toString());
        }
    }

    /**
     * Returns orientation read back, like getOrientation.
     */
    public int getSize(int unused) {
        try {
            return orientation * -1388331321;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bk(").append(')').toString());
        }
    }

    /**
     * Loads the model group for id unless that id is already loaded, in which case it returns true
     * at once. On success model and modelId are replaced and the group's items are queued through
     * AsyncStreamWriter. It returns false when loadModelGroup returns null.
     */
    boolean isIdleFlag(int id) {
        if (id == modelId * 1196082211) {
            return true;
        }
        model = Category2.loadModelGroup(id, null, null, true, 803089899);
        if (model == null) {
            return false;
        }
        modelId = id * -1765930101;
        AsyncStreamWriter.queueItemData(model.items, (byte) 79);
        return true;
    }

    /**
     * Same steps as isIdleFlag; only the byte passed to queueItemData differs.
     */
    boolean selectModelC(int id) {
        if (id == modelId * 1196082211) {
            return true;
        }
        model = Category2.loadModelGroup(id, null, null, true, 803089899);
        if (model == null) {
            return false;
        }
        modelId = id * -1765930101;
        AsyncStreamWriter.queueItemData(model.items, (byte) 60);
        return true;
    }

    /**
     * Copy of isIdleFlag.
     */
    boolean selectModelD(int id) {
        if (id == modelId * 1196082211) {
            return true;
        }
        model = Category2.loadModelGroup(id, null, null, true, 803089899);
        if (model == null) {
            return false;
        }
        modelId = id * -1765930101;
        AsyncStreamWriter.queueItemData(model.items, (byte) 13);
        return true;
    }

    /**
     * Copy of isIdleFlag.
     */
    boolean isIdleFlagB(int id) {
        if (id == modelId * 1196082211) {
            return true;
        }
        model = Category2.loadModelGroup(id, null, null, true, 803089899);
        if (model == null) {
            return false;
        }
        modelId = id * -1765930101;
        AsyncStreamWriter.queueItemData(model.items, (byte) 24);
        return true;
    }

    // Recomputes the tile bounds covered by this entity from its size and position.
    @Override
    public void onRemove() {
        // Footprint radius in units: 240 plus 256 for each orientation unit above 1. Example:
        // orientation 1 and position.x 1000 give radius 240, minX = 760 >> 9 = 1 and maxX = 1240
        // >> 9 = 2. Orientation 2 gives radius 496.
        int radius = (-1388331321 * orientation - 1 << 8) + 240;
        Vector3 position = getModelState().transform;
        // The results go to ShapedEntity's footprint through super and are cast to short, so the
        // tile indices must fit in a short.
        super.minX = (short) ((int) position.x - radius >> 9);
        super.minY = (short) ((int) position.z - radius >> 9);
        super.maxX = (short) (radius + (int) position.x >> 9);
        super.maxY = (short) (radius + (int) position.z >> 9);
    }

    @Override
    boolean isBlocked() {
        return false;
    }

    @Override
    boolean isHidden() {
        return renderDirty;
    }

    @Override
    boolean isLocked() {
        return renderDirty;
    }

    @Override
    boolean isOpen() {
        return renderDirty;
    }

    /**
     * Releases the loaded group's cache entry and resets modelId to -1 (1765930101 is -1 times the
     * write multiplier), so the next load fetches the group again. Nothing happens when no group
     * is loaded.
     */
    void unloadModel(int unused) {
        try {
            if (-1 != modelId * 1196082211) {
                SessionManager.clearCacheEntry(1196082211 * modelId, -2142038166);
                model = null;
                modelId = 1765930101;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cc(").append(')').toString());
        }
    }

    /**
     * Copy of unloadModel.
     */
    void clearModel() {
        if (-1 != modelId * 1196082211) {
            SessionManager.clearCacheEntry(1196082211 * modelId, -2136142919);
            model = null;
            modelId = 1765930101;
        }
    }

    /**
     * Copy of unloadModel.
     */
    void clearModelB() {
        if (-1 != modelId * 1196082211) {
            SessionManager.clearCacheEntry(1196082211 * modelId, -2129017992);
            model = null;
            modelId = 1765930101;
        }
    }

    /**
     * Guarded form of isIdleFlag. With check 0, an id that is already loaded throws instead of
     * returning true.
     */
    boolean loadModel(int id, byte check) {
        try {
            if (id == modelId * 1196082211) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                return true;
            }
            model = Category2.loadModelGroup(id, null, null, true, 803089899);
            if (model == null) {
                return false;
            }
            modelId = id * -1765930101;
            AsyncStreamWriter.queueItemData(model.items, (byte) 71);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.ce(").append(')').toString());
        }
    }

    /**
     * True when the wanted group (cacheId) is loaded or loads now, and false when no id is wanted.
     * Each effect and widget method below tests this first, so the group loads on first use.
     */
    boolean hasModel(byte check) {
        try {
            if (cacheId * -1790334283 == -1) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // 44 passes loadModel's guard, which throws only for 0.
            return loadModel(cacheId * -1790334283, (byte) 44);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cf(").append(')').toString());
        }
    }

    /**
     * Changes the wanted id. When the loaded group differs from the wanted one, it is unloaded
     * first. When they match, the group stays loaded, and the next hasModel replaces it through
     * loadModel if the new id differs. A check at or above -1954475091 returns in the differing
     * case before the id changes.
     */
    public void setCacheIdChecked(int id, int check) {
        try {
            if (modelId * 1196082211 != -1790334283 * cacheId) {
                if (check >= -1954475091) {
                    return;
                }
                unloadModel(-1972927791);
            }
            cacheId = id * 7828381;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.ch(").append(')').toString());
        }
    }

    /**
     * Mutes the render group if there is one; the group stays in taskGroup.
     */
    void releaseSound() {
        if (taskGroup != null) {
            taskGroup.mute();
        }
    }

    /**
     * Draws the wanted group's items through ScriptOps.drawWidgets with the six values. When the
     * group is not loaded, it instead marks the given widget dirty, or widgets 0 to 99 when
     * widgetIndex is -1.
     */
    public void playEffect(int widgetIndex, int value1, int value2, int value3, int value4, int value5, int value6) {
        if (!hasModel((byte) 68)) {
            if (widgetIndex != -1) {
                client.dirtyWidgets[widgetIndex] = true;
            } else {
                for (int widget = 0; widget < 100; widget++) {
                    client.dirtyWidgets[widget] = true;
                }
            }
            return;
        }
        ScriptOps.drawWidgets(model.getItems(-1992335884), -1, value1, value2, value3, value4, value5, value6, widgetIndex, false,
                (byte) 120);
    }

    /**
     * Runs the group's widget script with eight values through client.invokeWidgetScript. Without
     * a loaded group it returns without marking anything.
     */
    public void playEffectB(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8,
            int unused) {
        try {
            if (!hasModel((byte) 77)) {
                return;
            }
            client.invokeWidgetScript(model, model.getItems(-2012028853), -1, value1, value2, value3, value4, value5, value6,
                    value7, value8);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cu(").append(')').toString());
        }
    }

    /**
     * Copy of playEffect whose errors are wrapped by ErrorWrapper.
     */
    public void playEffectC(int widgetIndex, int value1, int value2, int value3, int value4, int value5, int value6, byte unused) {
        try {
            if (!hasModel((byte) 89)) {
                if (widgetIndex != -1) {
                    client.dirtyWidgets[widgetIndex] = true;
                } else {
                    for (int widget = 0; widget < 100; widget++) {
                        client.dirtyWidgets[widget] = true;
                    }
                }
                return;
            }
            ScriptOps.drawWidgets(model.getItems(-1979616556), -1, value1, value2, value3, value4, value5, value6, widgetIndex,
                    false, (byte) 120);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cy(").append(')').toString());
        }
    }

    /**
     * Copy of playEffectB without error wrapping.
     */
    public void playEffectD(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8) {
        if (!hasModel((byte) 111)) {
            return;
        }
        client.invokeWidgetScript(model, model.getItems(-2119623400), -1, value1, value2, value3, value4, value5, value6, value7,
                value8);
    }

    /**
     * Copy of playEffectB without error wrapping.
     */
    public void playEffectE(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8) {
        if (!hasModel((byte) 44)) {
            return;
        }
        client.invokeWidgetScript(model, model.getItems(-2020899189), -1, value1, value2, value3, value4, value5, value6, value7,
                value8);
    }

    /**
     * Copy of playEffect.
     */
    public void playEffectF(int widgetIndex, int value1, int value2, int value3, int value4, int value5, int value6) {
        if (!hasModel((byte) 61)) {
            if (widgetIndex != -1) {
                client.dirtyWidgets[widgetIndex] = true;
            } else {
                for (int widget = 0; widget < 100; widget++) {
                    client.dirtyWidgets[widget] = true;
                }
            }
            return;
        }
        ScriptOps.drawWidgets(model.getItems(-1938649631), -1, value1, value2, value3, value4, value5, value6, widgetIndex, false,
                (byte) 120);
    }

    /**
     * Copy of playEffect.
     */
    public void playEffectG(int widgetIndex, int value1, int value2, int value3, int value4, int value5, int value6) {
        if (!hasModel((byte) 115)) {
            if (widgetIndex != -1) {
                client.dirtyWidgets[widgetIndex] = true;
            } else {
                for (int widget = 0; widget < 100; widget++) {
                    client.dirtyWidgets[widget] = true;
                }
            }
            return;
        }
        ScriptOps.drawWidgets(model.getItems(-2005811517), -1, value1, value2, value3, value4, value5, value6, widgetIndex, false,
                (byte) 120);
    }

    /**
     * Passes first, second and flag to ModelData.updateWidgetTree for the group's items. Nothing
     * happens until the wanted group loads.
     */
    public void updateWidgetTreeB(int first, int second, boolean flag, int unused) {
        try {
            if (!hasModel((byte) 92)) {
                return;
            }
            ModelData.updateWidgetTree(model.items, -1, first, second, flag, -1397677635);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cx(").append(')').toString());
        }
    }

    /**
     * Copy of updateWidgetTreeB without error wrapping.
     */
    public void updateWidgetTreeC(int first, int second, boolean flag) {
        if (!hasModel((byte) 87)) {
            return;
        }
        ModelData.updateWidgetTree(model.items, -1, first, second, flag, -2072604571);
    }

    /**
     * Copy of updateWidgetTreeB without error wrapping.
     */
    public void updateWidgetTreeD(int first, int second, boolean flag) {
        if (!hasModel((byte) 80)) {
            return;
        }
        ModelData.updateWidgetTree(model.items, -1, first, second, flag, -277701685);
    }

    /**
     * Copy of updateWidgetTreeB without error wrapping.
     */
    public void updateWidgetTreeE(int first, int second, boolean flag) {
        if (!hasModel((byte) 11)) {
            return;
        }
        ModelData.updateWidgetTree(model.items, -1, first, second, flag, -754989975);
    }

    /**
     * Only stallCounter and pathCounter are cleared. waitCounter and moveTicks keep their values.
     */
    public final void resetCounters(int unused) {
        try {
            stallCounter = 0;
            pathCounter = 0;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bw(").append(')').toString());
        }
    }

    // Turns one body part towards the wanted angle (-1 releases it back to the yaw) by at most one step per call.
    public boolean stepAngle(int part, int angle, byte check) {
        try {
            // When no part is locked, a release request (-1) is already done. A lock request first
            // creates the array with every part at -1.
            if (null == lockedAngles) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                if (-1 == angle) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                // The length follows the decoder's flags, so part indices match hitmarks and
                // activeMask.
                lockedAngles = new int[ArchiveStreamBase.activeDecoder.flags.length];
                for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    lockedAngles[slot] = -1;
                }
            }
            ObjectDefinition3 definition = currentDefinition(-549437293);
            // Each call moves the part by one step. The step is 256 units (1/64 of the 16384-unit
            // turn) unless the definition gives a positive per-part value. part must lie inside
            // slotValues whenever that array exists.
            int step = 256;
            if (null != definition.slotValues && definition.slotValues[part] > 0) {
                step = definition.slotValues[part];
            }
            // Release: the part walks back toward the current yaw one step per call and is set to
            // -1 once it is within one step of it.
            if (angle == -1) {
                if (-1 == lockedAngles[part]) {
                    return true;
                }
                // The yaw is read again on every release step, so the part follows a body that may
                // still be turning.
                int current = yawScroller.getAngle(1721143394);
                int locked = lockedAngles[part];
                // diff is not wrapped; for angles in 0..16383 it spans -16383..16383, and the
                // tests below pick the shorter way round.
                int diff = current - locked;
                if (diff >= -step) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    if (diff <= step) {
                        lockedAngles[part] = -1;
                        // When the released part was the last one locked, the whole array goes
                        // back to null, and drawParts then skips the lock lookups.
                        for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                            if (lockedAngles[slot] != -1) {
                                if (check != 1) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        lockedAngles = null;
                        return true;
                    }
                }
                // Direction rule: a diff in (0, 8192] or at most -8192 turns up by step, any other
                // diff turns down, and the 0x3fff mask wraps across zero. Example: locked 100 and
                // target 16300 give diff 16200, so the part turns down to 100 - 256 = -156, masked
                // to 16228.
                if (diff > 0) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    if (diff <= 8192) {
                        lockedAngles[part] = step + locked & 0x3fff;
                        return false;
                    }
                }
                if (diff > -8192) {
                    lockedAngles[part] = locked - step & 0x3fff;
                    return false;
                }
                lockedAngles[part] = step + locked & 0x3fff;
                return false;
            }
            // Lock: a free part starts from the current yaw, so it turns from where the body
            // faces.
            if (-1 == lockedAngles[part]) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                lockedAngles[part] = yawScroller.getAngle(1456392700);
            }
            int locked = lockedAngles[part];
            int diff = angle - locked;
            // Within one step the part lands exactly on the target and the call returns true.
            // Otherwise it moves one step and returns false, so callers repeat the call until it
            // returns true.
            if (diff >= -step && diff <= step) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                lockedAngles[part] = angle;
                return true;
            }
            if (diff > 0) {
                if (diff <= 8192) {
                    lockedAngles[part] = step + locked & 0x3fff;
                    return false;
                }
                if (check != 1) {
                    throw new IllegalStateException();
                }
            }
            if (diff > -8192) {
                lockedAngles[part] = locked - step & 0x3fff;
                return false;
            }
            if (check != 1) {
                throw new IllegalStateException();
            }
            lockedAngles[part] = step + locked & 0x3fff;
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.br(").append(')').toString());
        }
    }

    /**
     * Unguarded form of stepAngle with the same release, lock and direction rules. It returns true
     * once the part has reached the target or been released.
     */
    public boolean stepTowards(int part, int angle) {
        if (null == lockedAngles) {
            if (-1 == angle) {
                return true;
            }
            lockedAngles = new int[ArchiveStreamBase.activeDecoder.flags.length];
            for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                lockedAngles[slot] = -1;
            }
        }
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int step = 256;
        if (null != definition.slotValues && definition.slotValues[part] > 0) {
            step = definition.slotValues[part];
        }
        if (angle == -1) {
            if (-1 == lockedAngles[part]) {
                return true;
            }
            int current = yawScroller.getAngle(488155796);
            int locked = lockedAngles[part];
            int diff = current - locked;
            if (diff >= -step && diff <= step) {
                lockedAngles[part] = -1;
                for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                    if (lockedAngles[slot] != -1) {
                        return true;
                    }
                }
                lockedAngles = null;
                return true;
            }
            // Same direction rule as stepAngle, written as one test.
            if (diff > 0 && diff <= 8192 || diff <= -8192) {
                lockedAngles[part] = step + locked & 0x3fff;
            } else {
                lockedAngles[part] = locked - step & 0x3fff;
            }
            return false;
        }
        if (-1 == lockedAngles[part]) {
            lockedAngles[part] = yawScroller.getAngle(1970669444);
        }
        int locked = lockedAngles[part];
        int diff = angle - locked;
        if (diff >= -step && diff <= step) {
            lockedAngles[part] = angle;
            return true;
        }
        if (diff > 0 && diff <= 8192 || diff <= -8192) {
            lockedAngles[part] = step + locked & 0x3fff;
        } else {
            lockedAngles[part] = locked - step & 0x3fff;
        }
        return false;
    }

    /**
     * Eases the body yaw toward targetYaw and returns how far it moved this call. When brightness
     * is nonzero, the definition's brightness and interactType are the two speed arguments;
     * otherwise turnSpeed serves as both. While the scroller reports itself active, roll leans
     * toward wallColor and pitch toward fogDensity. Once it stops, both ease back to 0 at their
     * own rates, or snap there when the rate is zero.
     */
    public int advanceTurn(int check) {
        try {
            ObjectDefinition3 definition = currentDefinition(-549437293);
            // before is read back from the scroller, so delta covers only this call's movement.
            int before = -400616779 * yawScroller.position;
            boolean yawActive;
            if (definition.brightness * -621249411 != 0) {
                yawActive = yawScroller.advanceChecked(-1524001715 * targetYaw, definition.brightness * -621249411,
                        definition.interactType * 1297557509, (byte) 12);
            } else {
                yawActive = yawScroller.advanceChecked(targetYaw * -1524001715, -1190359945 * turnSpeed, turnSpeed * -1190359945,
                        (byte) 12);
            }
            int delta = yawScroller.position * -400616779 - before;
            // A zero delta means the yaw did not move this call: idleTicks is cleared and the
            // scroller snaps onto the target.
            if (0 != delta) {
                if (check <= 1287635885) {
                    throw new IllegalStateException();
                }
                idleTicks -= 452356853;
            } else {
                idleTicks = 0;
                yawScroller.snapToInstant(targetYaw * -1524001715, (byte) -32);
            }
            if (yawActive) {
                if (check <= 1287635885) {
                    throw new IllegalStateException();
                }
                if (-1873558945 * definition.wallOffset != 0) {
                    if (check <= 1287635885) {
                        throw new IllegalStateException();
                    }
                    // Roll heads for +wallColor on a positive yaw delta and for -wallColor
                    // otherwise, so the lean follows the sign of the turn.
                    if (delta > 0) {
                        rollScroller.advanceChecked(759956921 * definition.wallColor, -1873558945 * definition.wallOffset,
                                definition.soundId * -1245387665, (byte) 12);
                    } else {
                        rollScroller.advanceChecked(-(definition.wallColor * 759956921), -1873558945 * definition.wallOffset,
                                definition.soundId * -1245387665, (byte) 12);
                    }
                }
                // Pitch moves only when floorIndex gives it a nonzero rate.
                if (808866011 * definition.floorIndex != 0) {
                    pitchScroller.advanceChecked(definition.fogDensity * -1402535159, 808866011 * definition.floorIndex,
                            definition.wallIndex * 1397313333, (byte) 12);
                }
            } else {
                // Not turning: roll and pitch return toward 0, and when their rate is zero they
                // snap there.
                if (-1873558945 * definition.wallOffset != 0) {
                    rollScroller.advanceChecked(0, -1873558945 * definition.wallOffset, definition.soundId * -1245387665,
                            (byte) 12);
                } else {
                    rollScroller.snapToInstant(0, (byte) 34);
                }
                if (808866011 * definition.floorIndex != 0) {
                    if (check <= 1287635885) {
                        throw new IllegalStateException();
                    }
                    pitchScroller.advanceChecked(0, 808866011 * definition.floorIndex, 1397313333 * definition.wallIndex,
                            (byte) 12);
                } else {
                    pitchScroller.snapToInstant(0, (byte) -83);
                }
            }
            // Callers get the signed yaw change for this call; zero means the yaw did not move.
            return delta;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.n(").append(')').toString());
        }
    }

    /**
     * Unguarded copy of computeFacing. It samples the four corners, derives both tilts, clamps
     * them against maxYaw and maxPitch, and sets baseHeight the same way.
     */
    void computeFacingAlt(int angle, int sizeX, int sizeY, int maxYaw, int maxPitch) {
        Vector3 position = getModelState().transform;
        int centerX = super.minX + super.maxX >> 1;
        int centerY = super.minY + super.maxY >> 1;
        int sin = SinCosTables.SIN_TABLE[angle];
        int cos = SinCosTables.COS_TABLE[angle];
        int x0 = -sizeX / 2;
        int y0 = -sizeY / 2;
        int h0 = MoveType.getPathCost((int) position.x + (sin * y0 + x0 * cos >> 14),
                (int) position.z + (cos * y0 - sin * x0 >> 14), centerX, centerY, layerIndex, -2105342454);
        int x1 = sizeX / 2;
        int y1 = -sizeY / 2;
        int h1 = MoveType.getPathCost((int) position.x + (cos * x1 + y1 * sin >> 14),
                (int) position.z + (y1 * cos - x1 * sin >> 14), centerX, centerY, layerIndex, 1114945439);
        int x2 = -sizeX / 2;
        int y2 = sizeY / 2;
        int h2 = MoveType.getPathCost((y2 * sin + cos * x2 >> 14) + (int) position.x,
                (y2 * cos - x2 * sin >> 14) + (int) position.z, centerX, centerY, layerIndex, -34094170);
        int x3 = sizeX / 2;
        int y3 = sizeY / 2;
        int h3 = MoveType.getPathCost((int) position.x + (cos * x3 + sin * y3 >> 14),
                (int) position.z + (y3 * cos - x3 * sin >> 14), centerX, centerY, layerIndex, 771400248);
        int frontMin = h0 < h1 ? h0 : h1;
        int backMin = h2 < h3 ? h2 : h3;
        int rightMin = h1 < h3 ? h1 : h3;
        int leftMin = h0 < h2 ? h0 : h2;
        yawAngle = ((int) (Math.atan2(frontMin - backMin, sizeY) * 2607.5945876176133) & 0x3fff) * 1418443623;
        baseY = ((int) (Math.atan2(leftMin - rightMin, sizeX) * 2607.5945876176133) & 0x3fff) * 1126065545;
        if (0 != yawAngle * -408932265 && 0 != maxYaw) {
            int limit = 16384 - maxYaw;
            if (-408932265 * yawAngle > 8192) {
                if (-408932265 * yawAngle < limit) {
                    yawAngle = 1418443623 * limit;
                }
            } else if (yawAngle * -408932265 > maxYaw) {
                yawAngle = maxYaw * 1418443623;
            }
        }
        if (0 != baseY * 289120441 && maxPitch != 0) {
            int limit = 16384 - maxPitch;
            if (289120441 * baseY > 8192) {
                if (289120441 * baseY < limit) {
                    baseY = limit * 1126065545;
                }
            } else if (289120441 * baseY > maxPitch) {
                baseY = maxPitch * 1126065545;
            }
        }
        baseHeight = 1951133023 * (h3 + h0);
        if (h2 + h1 < 1965010591 * baseHeight) {
            baseHeight = 1951133023 * (h2 + h1);
        }
        baseHeight = ((1965010591 * baseHeight >> 1) - (int) position.y) * 1951133023;
    }

    /**
     * Copy of stepTowards.
     */
    public boolean stepTowardsB(int part, int angle) {
        if (null == lockedAngles) {
            if (-1 == angle) {
                return true;
            }
            lockedAngles = new int[ArchiveStreamBase.activeDecoder.flags.length];
            for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                lockedAngles[slot] = -1;
            }
        }
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int step = 256;
        if (null != definition.slotValues && definition.slotValues[part] > 0) {
            step = definition.slotValues[part];
        }
        if (angle == -1) {
            if (-1 == lockedAngles[part]) {
                return true;
            }
            int current = yawScroller.getAngle(676988192);
            int locked = lockedAngles[part];
            int diff = current - locked;
            if (diff >= -step && diff <= step) {
                lockedAngles[part] = -1;
                for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                    if (lockedAngles[slot] != -1) {
                        return true;
                    }
                }
                lockedAngles = null;
                return true;
            }
            if (diff > 0 && diff <= 8192 || diff <= -8192) {
                lockedAngles[part] = step + locked & 0x3fff;
            } else {
                lockedAngles[part] = locked - step & 0x3fff;
            }
            return false;
        }
        if (-1 == lockedAngles[part]) {
            lockedAngles[part] = yawScroller.getAngle(700392669);
        }
        int locked = lockedAngles[part];
        int diff = angle - locked;
        if (diff >= -step && diff <= step) {
            lockedAngles[part] = angle;
            return true;
        }
        if (diff > 0 && diff <= 8192 || diff <= -8192) {
            lockedAngles[part] = step + locked & 0x3fff;
        } else {
            lockedAngles[part] = locked - step & 0x3fff;
        }
        return false;
    }

    /**
     * Starts, keeps or replaces the sequence on one widget layer. For the definition already
     * playing, its animation's anchor decides: 0 leaves it running, 2 clears its loop count, and
     * any other anchor restarts it. A different definition is refused when both have animations
     * and the incoming one's brightness is lower. A definitionId of -1 clears the layer's id and
     * plays sequence -1.
     */
    public final void applyPathSlot(int definitionId, int packedOffset, int rotation, int partIndex, boolean instant,
            int slotIndex, int check) {
        try {
            WidgetLayout layout = widgetLayers[slotIndex];
            int currentId = 963292523 * layout.flags;
            if (definitionId != -1) {
                if (check <= -1285780935) {
                    return;
                }
                if (currentId != -1) {
                    if (currentId == definitionId) {
                        // Same definition again: the anchor applies only when it hasAlpha and has
                        // an animation; otherwise the request falls through and restarts.
                        ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, 617012119);
                        if (definition.hasAlpha && definition.animationIndex * -1188375767 != -1) {
                            if (check <= -1285780935) {
                                return;
                            }
                            int anchor = ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).anchor
                                    * -1228316217;
                            if (0 == anchor) {
                                if (check <= -1285780935) {
                                    return;
                                }
                                return;
                            }
                            if (anchor == 2) {
                                layout.renderer.clearLoopCount((byte) -101);
                                return;
                            }
                        }
                    } else {
                        // Different definitions compare their animations' brightness. When either
                        // side has no animation, the incoming definition replaces the current one.
                        ModelDefinition incoming = ObjectRegion.pendingMenu.get(definitionId, 105933579);
                        ModelDefinition current = ObjectRegion.pendingMenu.get(currentId, 1502883041);
                        if (-1 != incoming.animationIndex * -1188375767) {
                            if (check <= -1285780935) {
                                throw new IllegalStateException();
                            }
                            if (-1 != -1188375767 * current.animationIndex) {
                                ObjectDefinition2 incomingAnim = ChatState.pendingRef.get(incoming.animationIndex * -1188375767,
                                        (byte) 16);
                                ObjectDefinition2 currentAnim = ChatState.pendingRef.get(-1188375767 * current.animationIndex,
                                        (byte) 16);
                                // Only strictly lower brightness loses, so equal brightness
                                // replaces the running animation.
                                if (incomingAnim.brightness * 348040447 < 348040447 * currentAnim.brightness) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // For a real definition, playMode is 0 by default, 2 when the definition has no alpha,
            // and 1 whenever instant is set, which wins over 2.
            int playMode = 0;
            if (-1 != definitionId && !ObjectRegion.pendingMenu.get(definitionId, 114490194).hasAlpha) {
                playMode = 2;
            }
            if (definitionId != -1) {
                if (check <= -1285780935) {
                    throw new IllegalStateException();
                }
                if (instant) {
                    playMode = 1;
                }
            }
            // packedOffset holds two 16-bit halves. The high half goes to layout.width, which
            // drawParts turns into a y translation of -(width << 2); the low half is the
            // sequence's start argument. Example: 0x0003000A stores width 3, which moves the part
            // by -12, and passes 10.
            layout.flags = -1971316925 * definitionId;
            // partIndex becomes the layer's part index. drawParts uses it to pick the
            // transformData, colorIndices and lockedAngles entries, and a negative index skips
            // them.
            layout.offsetX = partIndex * 439847485;
            layout.width = -81923773 * (packedOffset >> 16);
            layout.offsetY = -955668191 * rotation;
            // The sequence id is the definition's animationIndex, or -1 when definitionId is -1.
            layout.renderer.playSequenceFull(
                    definitionId != -1 ? ObjectRegion.pendingMenu.get(definitionId, 972710841).animationIndex * -1188375767 : -1,
                    packedOffset & 0xffff, playMode, false, 242643888);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bj(").append(')').toString());
        }
    }

    /**
     * Unguarded copy of applyPathSlot with the same keep, replace and play-mode rules.
     */
    public final void applyPathSlotA(int definitionId, int packedOffset, int rotation, int partIndex, boolean instant,
            int slotIndex) {
        WidgetLayout layout = widgetLayers[slotIndex];
        int currentId = 963292523 * layout.flags;
        if (definitionId != -1 && currentId != -1) {
            if (currentId == definitionId) {
                ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, -1817091676);
                if (definition.hasAlpha && definition.animationIndex * -1188375767 != -1) {
                    int anchor = ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).anchor * -1228316217;
                    if (0 == anchor) {
                        return;
                    }
                    if (anchor == 2) {
                        layout.renderer.clearLoopCount((byte) 92);
                        return;
                    }
                }
            } else {
                ModelDefinition incoming = ObjectRegion.pendingMenu.get(definitionId, -1974464331);
                ModelDefinition current = ObjectRegion.pendingMenu.get(currentId, 1730917070);
                if (-1 != incoming.animationIndex * -1188375767 && -1 != -1188375767 * current.animationIndex) {
                    ObjectDefinition2 incomingAnim = ChatState.pendingRef.get(incoming.animationIndex * -1188375767, (byte) 16);
                    ObjectDefinition2 currentAnim = ChatState.pendingRef.get(-1188375767 * current.animationIndex, (byte) 16);
                    if (incomingAnim.brightness * 348040447 < 348040447 * currentAnim.brightness) {
                        return;
                    }
                }
            }
        }
        int playMode = 0;
        if (-1 != definitionId && !ObjectRegion.pendingMenu.get(definitionId, 1032221774).hasAlpha) {
            playMode = 2;
        }
        if (definitionId != -1 && instant) {
            playMode = 1;
        }
        layout.flags = -1971316925 * definitionId;
        layout.offsetX = partIndex * 439847485;
        layout.width = -81923773 * (packedOffset >> 16);
        layout.offsetY = -955668191 * rotation;
        layout.renderer.playSequenceFull(
                definitionId != -1 ? ObjectRegion.pendingMenu.get(definitionId, 1017245597).animationIndex * -1188375767 : -1,
                packedOffset & 0xffff, playMode, false, -1308030543);
    }

    /**
     * Copy of applyPathSlotA.
     */
    public final void applyPathSlotB(int definitionId, int packedOffset, int rotation, int partIndex, boolean instant,
            int slotIndex) {
        WidgetLayout layout = widgetLayers[slotIndex];
        int currentId = 963292523 * layout.flags;
        if (definitionId != -1 && currentId != -1) {
            if (currentId == definitionId) {
                ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, -1157215465);
                if (definition.hasAlpha && definition.animationIndex * -1188375767 != -1) {
                    int anchor = ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).anchor * -1228316217;
                    if (0 == anchor) {
                        return;
                    }
                    if (anchor == 2) {
                        layout.renderer.clearLoopCount((byte) 0);
                        return;
                    }
                }
            } else {
                ModelDefinition incoming = ObjectRegion.pendingMenu.get(definitionId, -1211586754);
                ModelDefinition current = ObjectRegion.pendingMenu.get(currentId, -1540611895);
                if (-1 != incoming.animationIndex * -1188375767 && -1 != -1188375767 * current.animationIndex) {
                    ObjectDefinition2 incomingAnim = ChatState.pendingRef.get(incoming.animationIndex * -1188375767, (byte) 16);
                    ObjectDefinition2 currentAnim = ChatState.pendingRef.get(-1188375767 * current.animationIndex, (byte) 16);
                    if (incomingAnim.brightness * 348040447 < 348040447 * currentAnim.brightness) {
                        return;
                    }
                }
            }
        }
        int playMode = 0;
        if (-1 != definitionId && !ObjectRegion.pendingMenu.get(definitionId, 699425594).hasAlpha) {
            playMode = 2;
        }
        if (definitionId != -1 && instant) {
            playMode = 1;
        }
        layout.flags = -1971316925 * definitionId;
        layout.offsetX = partIndex * 439847485;
        layout.width = -81923773 * (packedOffset >> 16);
        layout.offsetY = -955668191 * rotation;
        layout.renderer.playSequenceFull(
                definitionId != -1 ? ObjectRegion.pendingMenu.get(definitionId, -1036670563).animationIndex * -1188375767 : -1,
                packedOffset & 0xffff, playMode, false, 1527701591);
    }

    /**
     * Copy of applyPathSlotA.
     */
    public final void applyPathSlotC(int definitionId, int packedOffset, int rotation, int partIndex, boolean instant,
            int slotIndex) {
        WidgetLayout layout = widgetLayers[slotIndex];
        int currentId = 963292523 * layout.flags;
        if (definitionId != -1 && currentId != -1) {
            if (currentId == definitionId) {
                ModelDefinition definition = ObjectRegion.pendingMenu.get(definitionId, -289909758);
                if (definition.hasAlpha && definition.animationIndex * -1188375767 != -1) {
                    int anchor = ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).anchor * -1228316217;
                    if (0 == anchor) {
                        return;
                    }
                    if (anchor == 2) {
                        layout.renderer.clearLoopCount((byte) 19);
                        return;
                    }
                }
            } else {
                ModelDefinition incoming = ObjectRegion.pendingMenu.get(definitionId, -7853728);
                ModelDefinition current = ObjectRegion.pendingMenu.get(currentId, 1383413374);
                if (-1 != incoming.animationIndex * -1188375767 && -1 != -1188375767 * current.animationIndex) {
                    ObjectDefinition2 incomingAnim = ChatState.pendingRef.get(incoming.animationIndex * -1188375767, (byte) 16);
                    ObjectDefinition2 currentAnim = ChatState.pendingRef.get(-1188375767 * current.animationIndex, (byte) 16);
                    if (incomingAnim.brightness * 348040447 < 348040447 * currentAnim.brightness) {
                        return;
                    }
                }
            }
        }
        int playMode = 0;
        if (-1 != definitionId && !ObjectRegion.pendingMenu.get(definitionId, 1012677499).hasAlpha) {
            playMode = 2;
        }
        if (definitionId != -1 && instant) {
            playMode = 1;
        }
        layout.flags = -1971316925 * definitionId;
        layout.offsetX = partIndex * 439847485;
        layout.width = -81923773 * (packedOffset >> 16);
        layout.offsetY = -955668191 * rotation;
        layout.renderer.playSequenceFull(
                definitionId != -1 ? ObjectRegion.pendingMenu.get(definitionId, -973667680).animationIndex * -1188375767 : -1,
                packedOffset & 0xffff, playMode, false, 190222432);
    }

    /**
     * Builds one model per active widget layer into parts[layer + 1], using part types 2, 5, 1 and
     * 7 for layers 0 to 3. A layer with no definition or a paused renderer clears its slot. A
     * layer bound to a part with transformData is posed from that part's offset, rotated into the
     * part's own yaw. Any other layer is built through getModelWithOffsets with the terrain tilt
     * from computeFacing.
     */
    void drawParts(RenderSurface source, ObjectDefinition3 definition, int flags, int unusedFirst, int unusedSecond,
            int baseYaw) {
        for (int layer = 0; layer < widgetLayers.length; layer++) {
            int partType = 0;
            if (layer == 0) {
                partType = 2;
            } else if (1 == layer) {
                partType = 5;
            } else if (layer == 2) {
                partType = 1;
            } else if (3 == layer) {
                partType = 7;
            }
            WidgetLayout layout = widgetLayers[layer];
            // A paused layer gets its slot cleared, the same as a layer without a definition.
            if (-1 != layout.flags * 963292523 && !layout.renderer.isPaused(2052676963)) {
                ModelDefinition modelDefinition = ObjectRegion.pendingMenu.get(layout.flags * 963292523, 1190195959);
                // modelFlags adds bits to the caller's flags: 5 when the layer has a rotation, 2
                // when it has a width, and 7 when it has a part index.
                int modelFlags = flags;
                if (layout.offsetY * 1639258849 != 0) {
                    modelFlags |= 5;
                }
                if (layout.width * -612359317 != 0) {
                    modelFlags |= 2;
                }
                if (layout.offsetX * 1144511765 >= 0) {
                    modelFlags |= 7;
                }
                // The posed path needs a part index and a transformData entry for it. A
                // colorIndices entry, when present, adds a second offset on top.
                if (1144511765 * layout.offsetX >= 0 && definition.transformData != null
                        && null != definition.transformData[1144511765 * layout.offsetX]) {
                    Model2 part = modelDefinition.getModelWithFlag(source, modelFlags, layout.renderer, (byte) partType,
                            -1270022752);
                    this.parts[layer + 1] = part;
                    if (part != null) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (definition.transformData != null && definition.transformData[layout.offsetX * 1144511765] != null) {
                            offsetX += definition.transformData[layout.offsetX * 1144511765][0];
                            offsetY += definition.transformData[1144511765 * layout.offsetX][1];
                            offsetZ += definition.transformData[1144511765 * layout.offsetX][2];
                        }
                        if (definition.colorIndices != null && definition.colorIndices[layout.offsetX * 1144511765] != null) {
                            offsetX += definition.colorIndices[layout.offsetX * 1144511765][0];
                            offsetY += definition.colorIndices[layout.offsetX * 1144511765][1];
                            offsetZ += definition.colorIndices[1144511765 * layout.offsetX][2];
                        }
                        // Offsets with only a y component skip rotation. Otherwise relative is the
                        // part's yaw (its lock, or baseYaw) plus the layer rotation minus baseYaw,
                        // masked to 0..16383. The model turns by relative, and the x/z offset is
                        // rotated by the same angle in 14-bit fixed point. Example: lock 6144,
                        // baseYaw 4096 and no rotation give relative 2048.
                        if (0 != offsetZ || offsetX != 0) {
                            int partYaw = baseYaw;
                            // A null lockedAngles or a -1 entry keeps baseYaw, so relative reduces
                            // to the layer rotation alone.
                            if (null != lockedAngles && lockedAngles[layout.offsetX * 1144511765] != -1) {
                                partYaw = lockedAngles[layout.offsetX * 1144511765];
                            }
                            int relative = partYaw + -1462302720 * layout.offsetY - baseYaw & 0x3fff;
                            if (relative != 0) {
                                part.applyYaw(relative);
                            }
                            int sin = SinCosTables.SIN_TABLE[relative];
                            int cos = SinCosTables.COS_TABLE[relative];
                            int rotatedX = cos * offsetX + sin * offsetZ >> 14;
                            offsetZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                        }
                        part.translate(offsetX, offsetY, offsetZ);
                        // A nonzero width adds a y translation of -(width << 2), so width 3 moves
                        // the part by -12.
                        if (-612359317 * layout.width != 0) {
                            part.translate(0, -(-612359317 * layout.width) << 2, 0);
                        }
                    }
                } else {
                    // The tilted path passes yawAngle, baseY and baseHeight from computeFacing
                    // together with the layer rotation, and gets the same width translation but no
                    // pose offset.
                    Model2 part = modelDefinition.getModelWithOffsets(source, modelFlags, layout.offsetY * -1462302720,
                            yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, layout.renderer, (byte) partType,
                            (short) 8192);
                    this.parts[layer + 1] = part;
                    if (part != null && 0 != -612359317 * layout.width) {
                        part.translate(0, -(layout.width * -612359317) << 2, 0);
                    }
                }
            } else {
                // Clearing the slot keeps the previous frame's model for this layer from staying
                // in parts.
                this.parts[1 + layer] = null;
            }
        }
    }

    /**
     * Copy of drawParts.
     */
    void drawPartsB(RenderSurface source, ObjectDefinition3 definition, int flags, int unusedFirst, int unusedSecond,
            int baseYaw) {
        for (int layer = 0; layer < widgetLayers.length; layer++) {
            int partType = 0;
            if (layer == 0) {
                partType = 2;
            } else if (1 == layer) {
                partType = 5;
            } else if (layer == 2) {
                partType = 1;
            } else if (3 == layer) {
                partType = 7;
            }
            WidgetLayout layout = widgetLayers[layer];
            if (-1 != layout.flags * 963292523 && !layout.renderer.isPaused(62659539)) {
                ModelDefinition modelDefinition = ObjectRegion.pendingMenu.get(layout.flags * 963292523, 2362383);
                int modelFlags = flags;
                if (layout.offsetY * 1639258849 != 0) {
                    modelFlags |= 5;
                }
                if (layout.width * -612359317 != 0) {
                    modelFlags |= 2;
                }
                if (layout.offsetX * 1144511765 >= 0) {
                    modelFlags |= 7;
                }
                if (1144511765 * layout.offsetX >= 0 && definition.transformData != null
                        && null != definition.transformData[1144511765 * layout.offsetX]) {
                    Model2 part = modelDefinition.getModelWithFlag(source, modelFlags, layout.renderer, (byte) partType,
                            -923687693);
                    this.parts[layer + 1] = part;
                    if (part != null) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (definition.transformData != null && definition.transformData[layout.offsetX * 1144511765] != null) {
                            offsetX += definition.transformData[layout.offsetX * 1144511765][0];
                            offsetY += definition.transformData[1144511765 * layout.offsetX][1];
                            offsetZ += definition.transformData[1144511765 * layout.offsetX][2];
                        }
                        if (definition.colorIndices != null && definition.colorIndices[layout.offsetX * 1144511765] != null) {
                            offsetX += definition.colorIndices[layout.offsetX * 1144511765][0];
                            offsetY += definition.colorIndices[layout.offsetX * 1144511765][1];
                            offsetZ += definition.colorIndices[1144511765 * layout.offsetX][2];
                        }
                        if (0 != offsetZ || offsetX != 0) {
                            int partYaw = baseYaw;
                            if (null != lockedAngles && lockedAngles[layout.offsetX * 1144511765] != -1) {
                                partYaw = lockedAngles[layout.offsetX * 1144511765];
                            }
                            int relative = partYaw + -1462302720 * layout.offsetY - baseYaw & 0x3fff;
                            if (relative != 0) {
                                part.applyYaw(relative);
                            }
                            int sin = SinCosTables.SIN_TABLE[relative];
                            int cos = SinCosTables.COS_TABLE[relative];
                            int rotatedX = cos * offsetX + sin * offsetZ >> 14;
                            offsetZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                        }
                        part.translate(offsetX, offsetY, offsetZ);
                        if (-612359317 * layout.width != 0) {
                            part.translate(0, -(-612359317 * layout.width) << 2, 0);
                        }
                    }
                } else {
                    Model2 part = modelDefinition.getModelWithOffsets(source, modelFlags, layout.offsetY * -1462302720,
                            yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, layout.renderer, (byte) partType,
                            (short) 8192);
                    this.parts[layer + 1] = part;
                    if (part != null && 0 != -612359317 * layout.width) {
                        part.translate(0, -(layout.width * -612359317) << 2, 0);
                    }
                }
            } else {
                this.parts[1 + layer] = null;
            }
        }
    }

    /**
     * Recomputes ShapedEntity's footprint from orientation and position, with the same radius rule
     * as onRemove.
     */
    @Override
    public void refresh(int unused) {
        try {
            int radius = (-1388331321 * orientation - 1 << 8) + 240;
            Vector3 position = getModelState().transform;
            super.minX = (short) ((int) position.x - radius >> 9);
            super.minY = (short) ((int) position.z - radius >> 9);
            super.maxX = (short) (radius + (int) position.x >> 9);
            super.maxY = (short) (radius + (int) position.z >> 9);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bp(").append(')').toString());
        }
    }

    /**
     * Queues a named action, reusing the single StatInfo. count and fromValue both start from
     * duration; count takes fromValue's stored form through a second multiplier in one chained
     * assignment. tickPendingAction then counts count down until the name is cleared.
     */
    public void queueAction(String actionName, int param2, int param3, int duration, int dummy) {
        try {
            if (null == pendingAction) {
                if (dummy == -1084005604) {
                    throw new IllegalStateException();
                }
                pendingAction = new StatInfo();
            }
            pendingAction.name = actionName;
            pendingAction.startTime = -1678306677 * param2;
            pendingAction.duration = -1873866339 * param3;
            pendingAction.count = (pendingAction.fromValue = duration * -1931068057) * 749332189;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cs(").append(')').toString());
        }
    }

    /**
     * Copy of queueAction without the guard.
     */
    public void queueActionB(String actionName, int param2, int param3, int duration) {
        if (null == pendingAction) {
            pendingAction = new StatInfo();
        }
        pendingAction.name = actionName;
        pendingAction.startTime = -1678306677 * param2;
        pendingAction.duration = -1873866339 * param3;
        pendingAction.count = (pendingAction.fromValue = duration * -1931068057) * 749332189;
    }

    /**
     * Copy of queueAction without the guard.
     */
    public void queueActionC(String actionName, int param2, int param3, int duration) {
        if (null == pendingAction) {
            pendingAction = new StatInfo();
        }
        pendingAction.name = actionName;
        pendingAction.startTime = -1678306677 * param2;
        pendingAction.duration = -1873866339 * param3;
        pendingAction.count = (pendingAction.fromValue = duration * -1931068057) * 749332189;
    }

    // Rolls and pitches the model around its vertical middle.
    void applyRotation(Model2 part, int check) {
        try {
            int roll = rollScroller.position * -400616779;
            int pitch = -400616779 * pitchScroller.position;
            // Nothing happens when both angles are zero. Otherwise both are masked to 0..16383
            // before use, so wound-up scroller positions still give a valid turn.
            if (roll == 0) {
                if (pitch == 0) {
                    return;
                }
                if (check <= -1920012497) {
                    return;
                }
            }
            int halfHeight = part.getHeight() / 2;
            part.translate(0, -halfHeight, 0);
            part.applyRoll(roll & 0x3fff);
            part.applyPitch(pitch & 0x3fff);
            part.translate(0, halfHeight, 0);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bc(").append(')').toString());
        }
    }

    /**
     * Copy of stepTowards.
     */
    public boolean stepTowardsC(int part, int angle) {
        if (null == lockedAngles) {
            if (-1 == angle) {
                return true;
            }
            lockedAngles = new int[ArchiveStreamBase.activeDecoder.flags.length];
            for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                lockedAngles[slot] = -1;
            }
        }
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int step = 256;
        if (null != definition.slotValues && definition.slotValues[part] > 0) {
            step = definition.slotValues[part];
        }
        if (angle == -1) {
            if (-1 == lockedAngles[part]) {
                return true;
            }
            int current = yawScroller.getAngle(836234532);
            int locked = lockedAngles[part];
            int diff = current - locked;
            if (diff >= -step && diff <= step) {
                lockedAngles[part] = -1;
                for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; slot++) {
                    if (lockedAngles[slot] != -1) {
                        return true;
                    }
                }
                lockedAngles = null;
                return true;
            }
            if (diff > 0 && diff <= 8192 || diff <= -8192) {
                lockedAngles[part] = step + locked & 0x3fff;
            } else {
                lockedAngles[part] = locked - step & 0x3fff;
            }
            return false;
        }
        if (-1 == lockedAngles[part]) {
            lockedAngles[part] = yawScroller.getAngle(1906012673);
        }
        int locked = lockedAngles[part];
        int diff = angle - locked;
        if (diff >= -step && diff <= step) {
            lockedAngles[part] = angle;
            return true;
        }
        if (diff > 0 && diff <= 8192 || diff <= -8192) {
            lockedAngles[part] = step + locked & 0x3fff;
        } else {
            lockedAngles[part] = locked - step & 0x3fff;
        }
        return false;
    }

    /**
     * Sets the yaw target and jumps there at once. An entity whose definition brightness and
     * turnSpeed are both zero keeps its yaw unless force is set.
     */
    public void setTargetYawNow(int angle, boolean force, int unused) {
        try {
            ObjectDefinition3 definition = currentDefinition(-549437293);
            if (!force && 0 == -621249411 * definition.brightness && 0 == turnSpeed * -1190359945) {
                return;
            }
            targetYaw = 1690813573 * (angle & 0x3fff);
            yawScroller.snapToInstant(-1524001715 * targetYaw, (byte) -10);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.u(").append(')').toString());
        }
    }

    // Picks the target yaw nearest to the current one that faces the given angle.
    public void setTargetYaw(int angle, int check) {
        try {
            // Same can-it-turn test as setTargetYawNow, with no force override.
            if (-621249411 * currentDefinition(-549437293).brightness == 0 && turnSpeed * -1190359945 == 0) {
                if (check >= -191445676) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The scroller wraps its position before the difference is taken.
            yawScroller.wrapAngle((byte) 14);
            // diff is how far the yaw must turn forward, in 0..16383. Past half a turn the target
            // is placed behind the current position instead, so the scroller turns the short way.
            // Example: position 100 and angle 16000 give diff 15900, so targetYaw becomes 100 -
            // 484 = -384.
            int diff = angle - -400616779 * yawScroller.position & 0x3fff;
            if (diff > 8192) {
                if (check >= -191445676) {
                    throw new IllegalStateException();
                }
                targetYaw = 1690813573 * (-400616779 * yawScroller.position - (16384 - diff));
            } else {
                targetYaw = 1690813573 * (yawScroller.position * -400616779 + diff);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.q(").append(')').toString());
        }
    }

    /**
     * Copy of setTargetYaw without the guard.
     */
    public void setTargetYawB(int angle) {
        if (-621249411 * currentDefinition(-549437293).brightness == 0 && turnSpeed * -1190359945 == 0) {
            return;
        }
        yawScroller.wrapAngle((byte) 105);
        int diff = angle - -400616779 * yawScroller.position & 0x3fff;
        if (diff > 8192) {
            targetYaw = 1690813573 * (-400616779 * yawScroller.position - (16384 - diff));
        } else {
            targetYaw = 1690813573 * (yawScroller.position * -400616779 + diff);
        }
    }

    /**
     * Copy of setTargetYawNow.
     */
    public void setTargetYawC(int angle, boolean force) {
        ObjectDefinition3 definition = currentDefinition(-549437293);
        if (!force && 0 == -621249411 * definition.brightness && 0 == turnSpeed * -1190359945) {
            return;
        }
        targetYaw = 1690813573 * (angle & 0x3fff);
        yawScroller.snapToInstant(-1524001715 * targetYaw, (byte) -84);
    }

    /**
     * Copy of setCacheIdChecked without the guard: it unloads a loaded group that is not the
     * wanted one, then stores the new wanted id.
     */
    public void setCacheIdFast(int id) {
        if (modelId * 1196082211 != -1790334283 * cacheId) {
            unloadModel(-1972927791);
        }
        cacheId = id * 7828381;
    }

    /**
     * Copy of setCacheIdFast.
     */
    public void setCacheIdDirect(int id) {
        if (modelId * 1196082211 != -1790334283 * cacheId) {
            unloadModel(-1972927791);
        }
        cacheId = id * 7828381;
    }

    /**
     * Copy of syncModels.
     */
    void syncModelsB(RenderSurface source, Model2[] models, Matrix42 context, boolean dirty) {
        if (!dirty) {
            int meshTotal = 0;
            int meshParts = 0;
            int lightTotal = 0;
            int lightParts = 0;
            int meshIndex = -1;
            int lightIndex = -1;
            Transform[][] meshArrays = new Transform[models.length][];
            Light[][] lightArrays = new Light[models.length][];
            for (int part = 0; part < models.length; part++) {
                if (null != models[part]) {
                    models[part].prepare(context);
                    meshArrays[part] = models[part].getModels();
                    lightArrays[part] = models[part].getLights();
                    if (null != meshArrays[part]) {
                        meshIndex = part;
                        meshParts++;
                        meshTotal += meshArrays[part].length;
                    }
                    if (null != lightArrays[part]) {
                        lightIndex = part;
                        lightParts++;
                        lightTotal += lightArrays[part].length;
                    }
                }
            }
            if ((taskGroup == null || taskGroup.closed) && (meshParts > 0 || lightParts > 0)) {
                taskGroup = TaskGroup.obtain(client.cycle, true);
            }
            if (null != taskGroup) {
                Object mergedDb = null;
                Transform[] finalMeshes;
                if (meshParts == 1) {
                    finalMeshes = meshArrays[meshIndex];
                } else {
                    finalMeshes = new Transform[meshTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (null != meshArrays[part]) {
                            System.arraycopy(meshArrays[part], 0, finalMeshes, offset, meshArrays[part].length);
                            offset += meshArrays[part].length;
                        }
                    }
                }
                Object mergedCts = null;
                Light[] finalLights;
                if (1 == lightParts) {
                    finalLights = lightArrays[lightIndex];
                } else {
                    finalLights = new Light[lightTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (lightArrays[part] != null) {
                            System.arraycopy(lightArrays[part], 0, finalLights, offset, lightArrays[part].length);
                            offset += lightArrays[part].length;
                        }
                    }
                }
                taskGroup.applyUpdate(source, client.cycle, finalMeshes, finalLights, false);
                needsRedraw = true;
            }
        } else if (taskGroup != null) {
            taskGroup.setBaseTime(client.cycle);
        }
        if (taskGroup != null) {
            taskGroup.setOffset(layerIndex, super.minX, super.maxX, super.minY, super.maxY);
        }
    }

    /**
     * Copy of syncModels.
     */
    void syncModelsC(RenderSurface source, Model2[] models, Matrix42 context, boolean dirty) {
        if (!dirty) {
            int meshTotal = 0;
            int meshParts = 0;
            int lightTotal = 0;
            int lightParts = 0;
            int meshIndex = -1;
            int lightIndex = -1;
            Transform[][] meshArrays = new Transform[models.length][];
            Light[][] lightArrays = new Light[models.length][];
            for (int part = 0; part < models.length; part++) {
                if (null != models[part]) {
                    models[part].prepare(context);
                    meshArrays[part] = models[part].getModels();
                    lightArrays[part] = models[part].getLights();
                    if (null != meshArrays[part]) {
                        meshIndex = part;
                        meshParts++;
                        meshTotal += meshArrays[part].length;
                    }
                    if (null != lightArrays[part]) {
                        lightIndex = part;
                        lightParts++;
                        lightTotal += lightArrays[part].length;
                    }
                }
            }
            if ((taskGroup == null || taskGroup.closed) && (meshParts > 0 || lightParts > 0)) {
                taskGroup = TaskGroup.obtain(client.cycle, true);
            }
            if (null != taskGroup) {
                Object mergedDb = null;
                Transform[] finalMeshes;
                if (meshParts == 1) {
                    finalMeshes = meshArrays[meshIndex];
                } else {
                    finalMeshes = new Transform[meshTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (null != meshArrays[part]) {
                            System.arraycopy(meshArrays[part], 0, finalMeshes, offset, meshArrays[part].length);
                            offset += meshArrays[part].length;
                        }
                    }
                }
                Object mergedCts = null;
                Light[] finalLights;
                if (1 == lightParts) {
                    finalLights = lightArrays[lightIndex];
                } else {
                    finalLights = new Light[lightTotal];
                    int offset = 0;
                    for (int part = 0; part < models.length; part++) {
                        if (lightArrays[part] != null) {
                            System.arraycopy(lightArrays[part], 0, finalLights, offset, lightArrays[part].length);
                            offset += lightArrays[part].length;
                        }
                    }
                }
                taskGroup.applyUpdate(source, client.cycle, finalMeshes, finalLights, false);
                needsRedraw = true;
            }
        } else if (taskGroup != null) {
            taskGroup.setBaseTime(client.cycle);
        }
        if (taskGroup != null) {
            taskGroup.setOffset(layerIndex, super.minX, super.maxX, super.minY, super.maxY);
        }
    }

    /**
     * Guarded copy of drawParts that builds parts[1..4] the same way when check is below
     * 677847635.
     */
    void buildParts(RenderSurface source, ObjectDefinition3 definition, int flags, int unusedFirst, int unusedSecond,
            int baseYaw, int check) {
        try {
            for (int layer = 0; layer < widgetLayers.length; layer++) {
                int partType = 0;
                if (layer == 0) {
                    if (check >= 677847635) {
                        return;
                    }
                    partType = 2;
                } else if (1 == layer) {
                    partType = 5;
                } else if (layer == 2) {
                    partType = 1;
                } else if (3 == layer) {
                    if (check >= 677847635) {
                        throw new IllegalStateException();
                    }
                    partType = 7;
                }
                WidgetLayout layout = widgetLayers[layer];
                if (-1 != layout.flags * 963292523 && !layout.renderer.isPaused(656713255)) {
                    if (check >= 677847635) {
                        throw new IllegalStateException();
                    }
                    ModelDefinition modelDefinition = ObjectRegion.pendingMenu.get(layout.flags * 963292523, -52254973);
                    int modelFlags = flags;
                    if (layout.offsetY * 1639258849 != 0) {
                        if (check >= 677847635) {
                            return;
                        }
                        modelFlags |= 5;
                    }
                    if (layout.width * -612359317 != 0) {
                        modelFlags |= 2;
                    }
                    if (layout.offsetX * 1144511765 >= 0) {
                        modelFlags |= 7;
                    }
                    if (1144511765 * layout.offsetX >= 0 && definition.transformData != null
                            && null != definition.transformData[1144511765 * layout.offsetX]) {
                        Model2 part = modelDefinition.getModelWithFlag(source, modelFlags, layout.renderer, (byte) partType,
                                216502192);
                        this.parts[layer + 1] = part;
                        if (part != null) {
                            if (check >= 677847635) {
                                throw new IllegalStateException();
                            }
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if (definition.transformData != null
                                    && definition.transformData[layout.offsetX * 1144511765] != null) {
                                if (check >= 677847635) {
                                    return;
                                }
                                offsetX += definition.transformData[layout.offsetX * 1144511765][0];
                                offsetY += definition.transformData[1144511765 * layout.offsetX][1];
                                offsetZ += definition.transformData[1144511765 * layout.offsetX][2];
                            }
                            if (definition.colorIndices != null) {
                                if (check >= 677847635) {
                                    return;
                                }
                                if (definition.colorIndices[layout.offsetX * 1144511765] != null) {
                                    offsetX += definition.colorIndices[layout.offsetX * 1144511765][0];
                                    offsetY += definition.colorIndices[layout.offsetX * 1144511765][1];
                                    offsetZ += definition.colorIndices[1144511765 * layout.offsetX][2];
                                }
                            }
                            // The labelled block skips rotation when both the x and z offsets are
                            // zero.
                            rotate: {
                                if (0 == offsetZ) {
                                    if (check >= 677847635) {
                                        throw new IllegalStateException();
                                    }
                                    if (offsetX == 0) {
                                        break rotate;
                                    }
                                    if (check >= 677847635) {
                                        return;
                                    }
                                }
                                int partYaw = baseYaw;
                                if (null != lockedAngles) {
                                    if (check >= 677847635) {
                                        return;
                                    }
                                    if (lockedAngles[layout.offsetX * 1144511765] != -1) {
                                        partYaw = lockedAngles[layout.offsetX * 1144511765];
                                    }
                                }
                                int relative = partYaw + -1462302720 * layout.offsetY - baseYaw & 0x3fff;
                                if (relative != 0) {
                                    if (check >= 677847635) {
                                        return;
                                    }
                                    part.applyYaw(relative);
                                }
                                int sin = SinCosTables.SIN_TABLE[relative];
                                int cos = SinCosTables.COS_TABLE[relative];
                                int rotatedX = cos * offsetX + sin * offsetZ >> 14;
                                offsetZ = offsetZ * cos - offsetX * sin >> 14;
                                offsetX = rotatedX;
                            }
                            part.translate(offsetX, offsetY, offsetZ);
                            if (-612359317 * layout.width != 0) {
                                part.translate(0, -(-612359317 * layout.width) << 2, 0);
                            }
                        }
                    } else {
                        Model2 part = modelDefinition.getModelWithOffsets(source, modelFlags, layout.offsetY * -1462302720,
                                yawAngle * -408932265, 289120441 * baseY, 1965010591 * baseHeight, layout.renderer,
                                (byte) partType, (short) 8192);
                        this.parts[layer + 1] = part;
                        if (part != null && 0 != -612359317 * layout.width) {
                            part.translate(0, -(layout.width * -612359317) << 2, 0);
                        }
                    }
                } else {
                    this.parts[1 + layer] = null;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bt(").append(')').toString());
        }
    }

    /**
     * Copy of applyRotation without the guard.
     */
    void rotateModel(Model2 part) {
        int roll = rollScroller.position * -400616779;
        int pitch = -400616779 * pitchScroller.position;
        if (roll != 0 || pitch != 0) {
            int halfHeight = part.getHeight() / 2;
            part.translate(0, -halfHeight, 0);
            part.applyRoll(roll & 0x3fff);
            part.applyPitch(pitch & 0x3fff);
            part.translate(0, halfHeight, 0);
        }
    }

    /**
     * Copy of applyRotation without the guard.
     */
    void rotateModelB(Model2 part) {
        int roll = rollScroller.position * -400616779;
        int pitch = -400616779 * pitchScroller.position;
        if (roll != 0 || pitch != 0) {
            int halfHeight = part.getHeight() / 2;
            part.translate(0, -halfHeight, 0);
            part.applyRoll(roll & 0x3fff);
            part.applyPitch(pitch & 0x3fff);
            part.translate(0, halfHeight, 0);
        }
    }

    // Each value is assigned to every slot whose bit is set in the matching mask.
    public void setActiveMask(int[] values, int[] masks) {
        // Allocates the array on first use, sized to the decoder's flags. An existing array is
        // reused and fully rewritten.
        if (activeMask == null && null != values) {
            activeMask = new int[ArchiveStreamBase.activeDecoder.flags.length];
        } else if (values == null) {
            activeMask = null;
            return;
        }
        // Every slot starts at -1, so slots that no mask covers read as unset.
        for (int slot = 0; slot < activeMask.length; slot++) {
            activeMask[slot] = -1;
        }
        // Values are applied in order, and a later value overwrites an earlier one on shared bits.
        // Bits above the array length are ignored, and masks must have at least values.length
        // entries. Example: values {7, 9} with masks {0b0101, 0b0110} give slot 0 = 7, slots 1 and
        // 2 = 9, and -1 elsewhere.
        for (int entry = 0; entry < values.length; entry++) {
            int mask = masks[entry];
            int slot = 0;
            while (slot < activeMask.length) {
                if (0 != (mask & 1)) {
                    activeMask[slot] = values[entry];
                }
                slot++;
                mask >>= 1;
            }
        }
    }

    /**
     * Copy of setActiveMask.
     */
    public void setActiveMaskA(int[] values, int[] masks) {
        if (activeMask == null && null != values) {
            activeMask = new int[ArchiveStreamBase.activeDecoder.flags.length];
        } else if (values == null) {
            activeMask = null;
            return;
        }
        for (int slot = 0; slot < activeMask.length; slot++) {
            activeMask[slot] = -1;
        }
        for (int entry = 0; entry < values.length; entry++) {
            int mask = masks[entry];
            int slot = 0;
            while (slot < activeMask.length) {
                if (0 != (mask & 1)) {
                    activeMask[slot] = values[entry];
                }
                slot++;
                mask >>= 1;
            }
        }
    }

    /**
     * Copy of setActiveMask.
     */
    public void setActiveMaskB(int[] values, int[] masks) {
        if (activeMask == null && null != values) {
            activeMask = new int[ArchiveStreamBase.activeDecoder.flags.length];
        } else if (values == null) {
            activeMask = null;
            return;
        }
        for (int slot = 0; slot < activeMask.length; slot++) {
            activeMask[slot] = -1;
        }
        for (int entry = 0; entry < values.length; entry++) {
            int mask = masks[entry];
            int slot = 0;
            while (slot < activeMask.length) {
                if (0 != (mask & 1)) {
                    activeMask[slot] = values[entry];
                }
                slot++;
                mask >>= 1;
            }
        }
    }

    /**
     * Guarded copy of setActiveMask. With check -513559767 it throws or returns before any value
     * is stored.
     */
    public void setActiveMaskC(int[] values, int[] masks, int check) {
        try {
            if (activeMask == null && null != values) {
                if (check == -513559767) {
                    throw new IllegalStateException();
                }
                activeMask = new int[ArchiveStreamBase.activeDecoder.flags.length];
            } else if (values == null) {
                if (check == -513559767) {
                    throw new IllegalStateException();
                }
                activeMask = null;
                return;
            }
            for (int slot = 0; slot < activeMask.length; slot++) {
                activeMask[slot] = -1;
            }
            for (int entry = 0; entry < values.length; entry++) {
                int mask = masks[entry];
                int slot = 0;
                while (slot < activeMask.length) {
                    if (0 != (mask & 1)) {
                        if (check == -513559767) {
                            return;
                        }
                        activeMask[slot] = values[entry];
                    }
                    slot++;
                    mask >>= 1;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.k(").append(')').toString());
        }
    }

    /**
     * Adds a health bar of typeId to canvasList, or adds the range to the existing bar of that
     * type. A new bar is linked next to the last bar in cursor order whose type's offsetD is no
     * greater than the new type's, or appended when there is none. At most Runtime.panel.originX
     * bars are kept. At that limit the new bar displaces the bar whose type's sizeY is highest and
     * above the new type's; when no such bar exists, the new bar is dropped.
     */
    public final void addHealthBar(int typeId, int cycle, int duration, int delayCycles, int startValue, int endValue,
            int check) {
        try {
            CommandRouter type = CallbackType.registry.loadDefinition(typeId, -2113518342);
            CanvasSetup insertAfter = null;
            CanvasSetup evict = null;
            int highest = type.sizeY * 1884705897;
            int count = 0;
            // One pass finds a bar of the same type, the insertion point and the eviction
            // candidate, and counts the bars.
            for (CanvasSetup bar = (CanvasSetup) canvasList.nextCursor(-279098480); bar != null; bar = (CanvasSetup) canvasList
                    .previousCursor(-1696900966)) {
                if (check <= 1983825427) {
                    throw new IllegalStateException();
                }
                count++;
                if (bar.level == type) {
                    if (check <= 1983825427) {
                        return;
                    }
                    // addRange gets the start cycle (cycle + delayCycles), the two values and the
                    // duration.
                    bar.addRange(cycle + delayCycles, startValue, endValue, duration, 1410034240);
                    return;
                }
                if (1501890265 * bar.level.offsetD <= 1501890265 * type.offsetD) {
                    if (check <= 1983825427) {
                        return;
                    }
                    insertAfter = bar;
                }
                // evict tracks the highest sizeY strictly above the new type's, so bars with equal
                // or lower sizeY are never evicted for it.
                if (bar.level.sizeY * 1884705897 > highest) {
                    if (check <= 1983825427) {
                        return;
                    }
                    evict = bar;
                    highest = 1884705897 * bar.level.sizeY;
                }
            }
            // At the limit with nothing to evict, the new bar is dropped. This also means evict is
            // set whenever the later removal runs.
            if (evict == null) {
                if (check <= 1983825427) {
                    throw new IllegalStateException();
                }
                if (count >= Runtime.panel.originX * 107223247) {
                    if (check <= 1983825427) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }
            CanvasSetup added = new CanvasSetup(type);
            if (insertAfter == null) {
                if (check <= 1983825427) {
                    return;
                }
                canvasList.addLastChecked(added, 578131734);
            } else {
                ScriptVarAdapter.linkNode(added, insertAfter, (byte) 90);
            }
            added.addRange(delayCycles + cycle, startValue, endValue, duration, 1410034240);
            // The count was taken before the insert, so reaching the limit here means one bar too
            // many, and evict is removed.
            if (count >= Runtime.panel.originX * 107223247) {
                if (check <= 1983825427) {
                    throw new IllegalStateException();
                }
                evict.remove((short) 31496);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bf(").append(')').toString());
        }
    }

    /**
     * Unlinks the first bar whose type matches typeId's definition. addHealthBar merges same-type
     * requests, so bars added through it are at most one per type.
     */
    public final void removeHealthBar(int typeId, int check) {
        try {
            CommandRouter type = CallbackType.registry.loadDefinition(typeId, -2117276189);
            for (CanvasSetup bar = (CanvasSetup) canvasList.nextCursor(133220409); bar != null; bar = (CanvasSetup) canvasList
                    .previousCursor(1822777563)) {
                if (type == bar.level) {
                    if (check >= -367686435) {
                        return;
                    }
                    bar.remove((short) 19516);
                    return;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.by(").append(')').toString());
        }
    }

    /**
     * Copy of removeHealthBar without the guard.
     */
    public final void removeHealthBarB(int typeId) {
        CommandRouter type = CallbackType.registry.loadDefinition(typeId, -2095269328);
        for (CanvasSetup bar = (CanvasSetup) canvasList.nextCursor(2011295868); bar != null; bar = (CanvasSetup) canvasList
                .previousCursor(1333054596)) {
            if (type == bar.level) {
                bar.remove((short) 18537);
                return;
            }
        }
    }

    /**
     * Copy of removeHealthBar without the guard.
     */
    public final void removeHealthBarC(int typeId) {
        CommandRouter type = CallbackType.registry.loadDefinition(typeId, -2100829794);
        for (CanvasSetup bar = (CanvasSetup) canvasList.nextCursor(18394632); bar != null; bar = (CanvasSetup) canvasList
                .previousCursor(1324611764)) {
            if (type == bar.level) {
                bar.remove((short) 3664);
                return;
            }
        }
    }

    // Uses a free slot in round-robin order; when all slots are busy the type's replace mode picks a victim.
    public final void addHitsplat(int typeId, int value, int extraType, int extraValue, int cycle, int delayCycles,
            int check) {
        try {
            // allFree stays 1 only when every slot has expired (age at most cycle), and allBusy
            // stays 1 only when none has.
            int allFree = 1;
            int allBusy = 1;
            for (int slot = 0; slot < Runtime.panel.slotCount * -519299417; slot++) {
                if (check <= -1956205965) {
                    return;
                }
                if (ages[slot] > cycle) {
                    if (check <= -1956205965) {
                        return;
                    }
                    allFree = 0;
                } else {
                    allBusy = 0;
                }
            }
            int chosen = -1;
            int replaceMode = -1;
            int extraCycles = 0;
            // A typeId below 0 has no definition. replaceMode stays -1, so such a hitsplat is
            // dropped when every slot is busy, and it adds no extra cycles.
            if (typeId >= 0) {
                ModelHolder type = HitsplatIndex.definitions.getObject(typeId, (short) -5754);
                replaceMode = type.weight * -414980503;
                extraCycles = type.offsetY * 779957681;
            }
            // With a free slot, probing starts at ringIndex and each probe advances the ring, so
            // successive hitsplats spread over the slots. Example: 4 slots, ages {50, 10, 60, 5},
            // cycle 20 and ringIndex 2: slot 2 is busy, slot 3 is free and chosen, and ringIndex
            // ends at 0.
            if (allBusy == 0) {
                if (allFree != 0) {
                    if (check <= -1956205965) {
                        throw new IllegalStateException();
                    }
                    this.ringIndex = 0;
                }
                // There are at most slotCount probes, so each slot is tried once. ringIndex is a
                // byte, so the slot count must stay at or below 128.
                for (int attempt = 0; attempt < Runtime.panel.slotCount * -519299417; attempt++) {
                    if (check <= -1956205965) {
                        throw new IllegalStateException();
                    }
                    byte slot = this.ringIndex;
                    this.ringIndex = (byte) ((1 + this.ringIndex) % (Runtime.panel.slotCount * -519299417));
                    if (ages[slot] <= cycle) {
                        chosen = slot;
                        break;
                    }
                }
            } else {
                // With every slot busy, the type's weight picks the slot to replace. Mode 0
                // replaces the slot with the lowest age, the one ending soonest; mode 1 replaces
                // the one with the lowest priority; any other mode takes slot 0.
                if (replaceMode == -1) {
                    return;
                }
                chosen = 0;
                int lowest = 0;
                if (replaceMode == 0) {
                    lowest = ages[0];
                } else if (replaceMode == 1) {
                    if (check <= -1956205965) {
                        return;
                    }
                    lowest = priorities[0];
                }
                for (int slot = 1; slot < -519299417 * Runtime.panel.slotCount; slot++) {
                    if (check <= -1956205965) {
                        return;
                    }
                    if (0 == replaceMode) {
                        if (ages[slot] < lowest) {
                            if (check <= -1956205965) {
                                return;
                            }
                            chosen = slot;
                            lowest = ages[slot];
                        }
                    } else if (replaceMode == 1 && priorities[slot] < lowest) {
                        chosen = slot;
                        lowest = priorities[slot];
                    }
                }
                // In mode 1 the new hitsplat replaces only a strictly lower value; otherwise it is
                // dropped.
                if (1 == replaceMode && lowest >= value) {
                    return;
                }
            }
            if (chosen < 0) {
                if (check <= -1956205965) {
                    return;
                }
                return;
            }
            // All five parallel arrays are written at the chosen index together.
            slotIds[chosen] = typeId;
            priorities[chosen] = value;
            extras[chosen] = extraType;
            durations[chosen] = extraValue;
            // The stored age is the cycle at which the slot frees up: cycle + delayCycles + the
            // type's extra cycles.
            ages[chosen] = extraCycles + cycle + delayCycles;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.bh(").append(')').toString());
        }
    }

    /**
     * Copy of addHitsplat without the guard.
     */
    public final void addHitsplatB(int typeId, int value, int extraType, int extraValue, int cycle, int delayCycles) {
        int allFree = 1;
        int allBusy = 1;
        for (int slot = 0; slot < Runtime.panel.slotCount * -519299417; slot++) {
            if (ages[slot] > cycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }
        int chosen = -1;
        int replaceMode = -1;
        int extraCycles = 0;
        if (typeId >= 0) {
            ModelHolder type = HitsplatIndex.definitions.getObject(typeId, (short) -8333);
            replaceMode = type.weight * -414980503;
            extraCycles = type.offsetY * 779957681;
        }
        if (allBusy == 0) {
            if (allFree != 0) {
                this.ringIndex = 0;
            }
            for (int attempt = 0; attempt < Runtime.panel.slotCount * -519299417; attempt++) {
                byte slot = this.ringIndex;
                this.ringIndex = (byte) ((1 + this.ringIndex) % (Runtime.panel.slotCount * -519299417));
                if (ages[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            if (replaceMode == -1) {
                return;
            }
            chosen = 0;
            int lowest = 0;
            if (replaceMode == 0) {
                lowest = ages[0];
            } else if (replaceMode == 1) {
                lowest = priorities[0];
            }
            for (int slot = 1; slot < -519299417 * Runtime.panel.slotCount; slot++) {
                if (0 == replaceMode) {
                    if (ages[slot] < lowest) {
                        chosen = slot;
                        lowest = ages[slot];
                    }
                } else if (replaceMode == 1 && priorities[slot] < lowest) {
                    chosen = slot;
                    lowest = priorities[slot];
                }
            }
            if (1 == replaceMode && lowest >= value) {
                return;
            }
        }
        if (chosen < 0) {
            return;
        }
        slotIds[chosen] = typeId;
        priorities[chosen] = value;
        extras[chosen] = extraType;
        durations[chosen] = extraValue;
        ages[chosen] = extraCycles + cycle + delayCycles;
    }

    /**
     * Copy of addHitsplat without the guard.
     */
    public final void addHitsplatC(int typeId, int value, int extraType, int extraValue, int cycle, int delayCycles) {
        int allFree = 1;
        int allBusy = 1;
        for (int slot = 0; slot < Runtime.panel.slotCount * -519299417; slot++) {
            if (ages[slot] > cycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }
        int chosen = -1;
        int replaceMode = -1;
        int extraCycles = 0;
        if (typeId >= 0) {
            ModelHolder type = HitsplatIndex.definitions.getObject(typeId, (short) 10778);
            replaceMode = type.weight * -414980503;
            extraCycles = type.offsetY * 779957681;
        }
        if (allBusy == 0) {
            if (allFree != 0) {
                this.ringIndex = 0;
            }
            for (int attempt = 0; attempt < Runtime.panel.slotCount * -519299417; attempt++) {
                byte slot = this.ringIndex;
                this.ringIndex = (byte) ((1 + this.ringIndex) % (Runtime.panel.slotCount * -519299417));
                if (ages[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            if (replaceMode == -1) {
                return;
            }
            chosen = 0;
            int lowest = 0;
            if (replaceMode == 0) {
                lowest = ages[0];
            } else if (replaceMode == 1) {
                lowest = priorities[0];
            }
            for (int slot = 1; slot < -519299417 * Runtime.panel.slotCount; slot++) {
                if (0 == replaceMode) {
                    if (ages[slot] < lowest) {
                        chosen = slot;
                        lowest = ages[slot];
                    }
                } else if (replaceMode == 1 && priorities[slot] < lowest) {
                    chosen = slot;
                    lowest = priorities[slot];
                }
            }
            if (1 == replaceMode && lowest >= value) {
                return;
            }
        }
        if (chosen < 0) {
            return;
        }
        slotIds[chosen] = typeId;
        priorities[chosen] = value;
        extras[chosen] = extraType;
        durations[chosen] = extraValue;
        ages[chosen] = extraCycles + cycle + delayCycles;
    }

    /**
     * Copy of addHitsplat without the guard.
     */
    public final void addHitsplatD(int typeId, int value, int extraType, int extraValue, int cycle, int delayCycles) {
        int allFree = 1;
        int allBusy = 1;
        for (int slot = 0; slot < Runtime.panel.slotCount * -519299417; slot++) {
            if (ages[slot] > cycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }
        int chosen = -1;
        int replaceMode = -1;
        int extraCycles = 0;
        if (typeId >= 0) {
            ModelHolder type = HitsplatIndex.definitions.getObject(typeId, (short) -28152);
            replaceMode = type.weight * -414980503;
            extraCycles = type.offsetY * 779957681;
        }
        if (allBusy == 0) {
            if (allFree != 0) {
                this.ringIndex = 0;
            }
            for (int attempt = 0; attempt < Runtime.panel.slotCount * -519299417; attempt++) {
                byte slot = this.ringIndex;
                this.ringIndex = (byte) ((1 + this.ringIndex) % (Runtime.panel.slotCount * -519299417));
                if (ages[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            if (replaceMode == -1) {
                return;
            }
            chosen = 0;
            int lowest = 0;
            if (replaceMode == 0) {
                lowest = ages[0];
            } else if (replaceMode == 1) {
                lowest = priorities[0];
            }
            for (int slot = 1; slot < -519299417 * Runtime.panel.slotCount; slot++) {
                if (0 == replaceMode) {
                    if (ages[slot] < lowest) {
                        chosen = slot;
                        lowest = ages[slot];
                    }
                } else if (replaceMode == 1 && priorities[slot] < lowest) {
                    chosen = slot;
                    lowest = priorities[slot];
                }
            }
            if (1 == replaceMode && lowest >= value) {
                return;
            }
        }
        if (chosen < 0) {
            return;
        }
        slotIds[chosen] = typeId;
        priorities[chosen] = value;
        extras[chosen] = extraType;
        durations[chosen] = extraValue;
        ages[chosen] = extraCycles + cycle + delayCycles;
    }

    /**
     * Copy of addHitsplat without the guard.
     */
    public final void addHitsplatE(int typeId, int value, int extraType, int extraValue, int cycle, int delayCycles) {
        int allFree = 1;
        int allBusy = 1;
        for (int slot = 0; slot < Runtime.panel.slotCount * -519299417; slot++) {
            if (ages[slot] > cycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }
        int chosen = -1;
        int replaceMode = -1;
        int extraCycles = 0;
        if (typeId >= 0) {
            ModelHolder type = HitsplatIndex.definitions.getObject(typeId, (short) 6711);
            replaceMode = type.weight * -414980503;
            extraCycles = type.offsetY * 779957681;
        }
        if (allBusy == 0) {
            if (allFree != 0) {
                this.ringIndex = 0;
            }
            for (int attempt = 0; attempt < Runtime.panel.slotCount * -519299417; attempt++) {
                byte slot = this.ringIndex;
                this.ringIndex = (byte) ((1 + this.ringIndex) % (Runtime.panel.slotCount * -519299417));
                if (ages[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            if (replaceMode == -1) {
                return;
            }
            chosen = 0;
            int lowest = 0;
            if (replaceMode == 0) {
                lowest = ages[0];
            } else if (replaceMode == 1) {
                lowest = priorities[0];
            }
            for (int slot = 1; slot < -519299417 * Runtime.panel.slotCount; slot++) {
                if (0 == replaceMode) {
                    if (ages[slot] < lowest) {
                        chosen = slot;
                        lowest = ages[slot];
                    }
                } else if (replaceMode == 1 && priorities[slot] < lowest) {
                    chosen = slot;
                    lowest = priorities[slot];
                }
            }
            if (1 == replaceMode && lowest >= value) {
                return;
            }
        }
        if (chosen < 0) {
            return;
        }
        slotIds[chosen] = typeId;
        priorities[chosen] = value;
        extras[chosen] = extraType;
        durations[chosen] = extraValue;
        ages[chosen] = extraCycles + cycle + delayCycles;
    }

    /**
     * Copy of advanceTurn without the guard.
     */
    public int advanceTurnB() {
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int before = -400616779 * yawScroller.position;
        boolean yawActive;
        if (definition.brightness * -621249411 != 0) {
            yawActive = yawScroller.advanceChecked(-1524001715 * targetYaw, definition.brightness * -621249411,
                    definition.interactType * 1297557509, (byte) 12);
        } else {
            yawActive = yawScroller.advanceChecked(targetYaw * -1524001715, -1190359945 * turnSpeed, turnSpeed * -1190359945,
                    (byte) 12);
        }
        int delta = yawScroller.position * -400616779 - before;
        if (0 != delta) {
            idleTicks -= 452356853;
        } else {
            idleTicks = 0;
            yawScroller.snapToInstant(targetYaw * -1524001715, (byte) 8);
        }
        if (yawActive) {
            if (-1873558945 * definition.wallOffset != 0) {
                if (delta > 0) {
                    rollScroller.advanceChecked(759956921 * definition.wallColor, -1873558945 * definition.wallOffset,
                            definition.soundId * -1245387665, (byte) 12);
                } else {
                    rollScroller.advanceChecked(-(definition.wallColor * 759956921), -1873558945 * definition.wallOffset,
                            definition.soundId * -1245387665, (byte) 12);
                }
            }
            if (808866011 * definition.floorIndex != 0) {
                pitchScroller.advanceChecked(definition.fogDensity * -1402535159, 808866011 * definition.floorIndex,
                        definition.wallIndex * 1397313333, (byte) 12);
            }
        } else {
            if (-1873558945 * definition.wallOffset != 0) {
                rollScroller.advanceChecked(0, -1873558945 * definition.wallOffset, definition.soundId * -1245387665, (byte) 12);
            } else {
                rollScroller.snapToInstant(0, (byte) 23);
            }
            if (808866011 * definition.floorIndex != 0) {
                pitchScroller.advanceChecked(0, 808866011 * definition.floorIndex, 1397313333 * definition.wallIndex, (byte) 12);
            } else {
                pitchScroller.snapToInstant(0, (byte) -7);
            }
        }
        return delta;
    }

    /**
     * Copy of tickPendingAction without the guard.
     */
    public void tickPendingActionAlt() {
        if (pendingAction != null && null != pendingAction.name) {
            pendingAction.count -= -1158902805;
            if (859129027 * pendingAction.count == 0) {
                pendingAction.name = null;
            }
        }
    }

    /**
     * Copy of advanceTurn without the guard.
     */
    public int advanceTurnAlt() {
        ObjectDefinition3 definition = currentDefinition(-549437293);
        int before = -400616779 * yawScroller.position;
        boolean yawActive;
        if (definition.brightness * -621249411 != 0) {
            yawActive = yawScroller.advanceChecked(-1524001715 * targetYaw, definition.brightness * -621249411,
                    definition.interactType * 1297557509, (byte) 12);
        } else {
            yawActive = yawScroller.advanceChecked(targetYaw * -1524001715, -1190359945 * turnSpeed, turnSpeed * -1190359945,
                    (byte) 12);
        }
        int delta = yawScroller.position * -400616779 - before;
        if (0 != delta) {
            idleTicks -= 452356853;
        } else {
            idleTicks = 0;
            yawScroller.snapToInstant(targetYaw * -1524001715, (byte) -23);
        }
        if (yawActive) {
            if (-1873558945 * definition.wallOffset != 0) {
                if (delta > 0) {
                    rollScroller.advanceChecked(759956921 * definition.wallColor, -1873558945 * definition.wallOffset,
                            definition.soundId * -1245387665, (byte) 12);
                } else {
                    rollScroller.advanceChecked(-(definition.wallColor * 759956921), -1873558945 * definition.wallOffset,
                            definition.soundId * -1245387665, (byte) 12);
                }
            }
            if (808866011 * definition.floorIndex != 0) {
                pitchScroller.advanceChecked(definition.fogDensity * -1402535159, 808866011 * definition.floorIndex,
                        definition.wallIndex * 1397313333, (byte) 12);
            }
        } else {
            if (-1873558945 * definition.wallOffset != 0) {
                rollScroller.advanceChecked(0, -1873558945 * definition.wallOffset, definition.soundId * -1245387665, (byte) 12);
            } else {
                rollScroller.snapToInstant(0, (byte) 47);
            }
            if (808866011 * definition.floorIndex != 0) {
                pitchScroller.advanceChecked(0, 808866011 * definition.floorIndex, 1397313333 * definition.wallIndex, (byte) 12);
            } else {
                pitchScroller.snapToInstant(0, (byte) 62);
            }
        }
        return delta;
    }

    /**
     * Copy of getTilePosition.
     */
    public WorldPoint getTilePositionAlt() {
        Vector3 position = getModelState().transform;
        WorldPoint base = client.world.getBase((byte) 2);
        int x = 1975889939 * base.x + ((int) position.x >> 9);
        int y = base.y * 1309947227 + ((int) position.z >> 9);
        return new WorldPoint(layerIndex, x, y);
    }

    /**
     * Copy of getWorldPositionB.
     */
    public ArrayRef getWorldPosition2Alt() {
        Vector3 position = getModelState().transform;
        WorldPoint base = client.world.getBase((byte) 2);
        int x = (int) position.x + base.x * -1956633088;
        int height = (int) position.y;
        int y = 678082048 * base.y + (int) position.z;
        return new ArrayRef(layerIndex, x, height, y);
    }

    /**
     * Copy of getWorldPositionB whose errors are wrapped by ErrorWrapper.
     */
    public ArrayRef getWorldPosition(int unused) {
        try {
            Vector3 position = getModelState().transform;
            WorldPoint base = client.world.getBase((byte) 2);
            int x = (int) position.x + base.x * -1956633088;
            int height = (int) position.y;
            int y = 678082048 * base.y + (int) position.z;
            return new ArrayRef(layerIndex, x, height, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.cg(").append(')').toString());
        }
    }

    /**
     * When the entity is collected, its render group is muted, as releaseSound does.
     */
    @Override
    protected void finalize() {
        try {
            if (taskGroup != null) {
                taskGroup.mute();
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("acg.finalize(").append(')').toString());
        }
    }

    /**
     * Height offset over a tile decoration, eased a tenth of the way each frame.
     */
    public int bobOffset;

    /**
     * The actor's movement speed along its path, stored as speed * 2098505757 and read back as
     * speed * -1981064651.
     */
    int speed;

    /**
     * The client cycle of the entity's last spawn or update, stored as cycle * -2125194143 and
     * read back as * 973309857; the npc refresh drops entities not updated this cycle.
     */
    int spawnCycle;

    /**
     * The draw order, stored as value * 1953956903 and read back as * -1655297129; each entity
     * built for an interface model takes the next value of a shared falling counter, and the
     * scene renderer skips entities whose value is negative.
     */
    int orderId;

    /**
     * The client cycle in which the entity's menu options were last added, stored * -1394620661
     * (read * -613987165), so one entity is offered once per cycle however many tiles it spans.
     */
    int lastMenuCycle;

    /**
     * The forced move's start and end tile offsets, made absolute against pathX/pathY[0] when
     * the update block is read (written * -195458445, -1389600367, -1511129193, -1732915433).
     * They hide ShapedEntity's tile footprint of the same names, which this class's own lines
     * (read plain, written as shorts) reach as super.minX..super.maxY: TileWorld.addLocation
     * reads that footprint through ShapedEntity right after refresh recomputes it.
     */
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    /**
     * The forced move's start and end cycles (written * 1023766613 and * 1312839553, read
     * * 1525419261 and * -1110972287).
     */
    public int tileX;
    public int tileY;

    /**
     * Steps the walk owes because its animation held it back (read * 548254355, stepped by
     * 566180763): one is added each time the sequence stalls the walk, and one is spent on a fast
     * step while more than one waypoint is left.
     */
    public int pathLength;

    /**
     * The game cycle of the actor's last successful model build, stored scaled (Player2 and
     * NpcEntity write client.gameCycle * -1969833527); SceneRenderer draws an actor's overhead
     * items only when it reads back (* -243397021) as the current client.gameCycle.
     */
    int lastRefresh;

    /**
     * The action animation ids StateCodes.setPath installs (one per slot, -1 for none); null until
     * the first one.
     */
    public int[] path;

    /**
     * Named by no line: SceneRenderer's overhead test, which this field was declared for, reads
     * lastRefresh (the stamp the model builds write).
     */
    public int lastUpdateCycle;

    /**
     * Set to hide the actor's health bars and head icons (SceneRenderer tests it before both). No
     * line in the tree sets it, so it stays false.
     */
    public boolean hideOverlays;

    /**
     * The countdown SceneRenderer steps down by one on each draw of an interaction pair and hands
     * to InteractionRenderer.drawInteraction (read * 1052483741). No line in the tree sets it.
     */
    public int pairDepth;

    /**
     * An actor's cached model, which SceneManager drops (null) for every player and npc when it
     * builds a new scene; no line sets or reads another value.
     */
    public Model2 cachedModel;

    /**
     * What AnimationEffect's cutscene action does to the actor over the region (x, y, width,
     * height in the scene): no RenderState method has this shape, and no caller, name or neighbour
     * says (README, "Known gaps").
     */
    public void applyRegion(int x, int y, int width, int height, SceneManager scene, int level, int guard) {
        throw new IllegalStateException("RenderState.applyRegion: what the region does to the actor stands in no line");
    }

	/** The component table BufferUsage.clearWidgetHandlers looks a popped id up in. No line sets it. */
	ComponentTable components;

	/**
	 * The projected segments ScriptRunner.pushBoundingBox bounds (the script actor's, through
	 * ScriptState.connection). No line allocates or fills them.
	 */
	Segment[] segments;
}
