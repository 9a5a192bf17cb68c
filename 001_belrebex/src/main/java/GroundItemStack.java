/*
 * Draws a pile of up to three ground items as one entity: a primary item that is always looked up,
 * plus optional secondary and tertiary items, each fetched from the item definition cache and
 * rendered as its own model. The three draw paths (buildSprite, getOverlay, getIcon) run the same
 * steps. They settle the pile's height against the node or object on its grid square, tilt and
 * lift it to the terrain when nothing raises it, then render the tertiary, secondary and primary
 * models through the shared static scratchMatrix. Each draw rewrites needsUpdate and heightExtent,
 * and the next draw reads heightExtent back to size its terrain footprint, so consecutive draws
 * depend on each other. The two screen hit tests and the three level queries walk the same item
 * slots without the terrain step.
 */
package unnamed;
public class GroundItemStack extends GroundEntity
{
    /**
     * Looked up in every draw, hit test and level query with no absence check, unlike the other
     * two item ids, so every stack needs a valid primary item.
     */
    public int primaryItemId;
    /**
     * The secondary item counts as absent whenever -620731207 * secondaryItemId equals -1; every
     * method then skips its model and its level.
     */
    public int secondaryItemId = 878681719;
    /**
     * Same absence rule as secondaryItemId, read through its own multiplier -811411319.
     */
    public int tertiaryItemId = 201712199;
    /**
     * Passed as the third argument of buildRenderModel for the primary item; the secondary and
     * tertiary indexes play the same role for their items.
     */
    public int primaryIndex;
    public int secondaryIndex;
    public int tertiaryIndex;
    /**
     * Optional local transform for the primary model; null means identity before the placement
     * matrix is multiplied in.
     */
    public Matrix42 primaryMatrix = null;
    /**
     * One instance shared by every stack and every draw and hit test; each use reloads it with set
     * or loadIdentity before multiplyBy, so nothing carries between uses, but two uses at the same
     * time would overwrite each other.
     */
    static Matrix42 scratchMatrix = new Matrix42();
    /**
     * Applied to the tertiary model, not the secondary one, in both drawing and hit testing; keep
     * that pairing the same everywhere if either changes.
     */
    public Matrix42 secondaryMatrix;
    /**
     * Applied to the secondary model, mirroring how secondaryMatrix is applied to the tertiary
     * one.
     */
    public Matrix42 tertiaryMatrix = null;
    /**
     * Largest model height extent from the latest draw, written through -2055668869 and read
     * through -281564237. It is reset at the start of each model pass, and the next draw reads it
     * back as half the side of the terrain footprint.
     */
    int heightExtent;
    /**
     * Set when any model drawn in the last call reported isAnimating; isOccluding, isHidden,
     * isAlwaysVisible and isUsable all return it.
     */
    boolean needsUpdate;
    /**
     * Height the pile was last shifted by because of the node or object on its square, read
     * through 2021112377; a read-back of 0 means it rests on terrain and gets tilted.
     */
    public int heightOffset;
    /**
     * offsetX, sizeX, offsetY and sizeY come from randomiseOffsets and go into every
     * buildRenderModel call in the draw paths; the hit tests pass zeros instead.
     */
    int offsetX;
    int sizeX;
    int offsetY;
    int sizeY;

    @Override
    boolean isAnimated()
    {
        return false;
    }

    /**
     * Math.random() * n truncated to int gives 0..n-1, so offsetX is 32..35, offsetY 3..4 and
     * sizeX 16..18. Each is stored times one constant and read back in buildRenderModel through
     * another, so new reads must use the same pair. The guard argument is not read.
     */
    void randomiseOffsets(final int guard) {
        this.offsetX = (32 + (int)(Math.random() * 4.0)) * -492075647;
        this.offsetY = (3 + (int)(Math.random() * 2.0)) * -513973745;
        this.sizeX = (16 + (int)(Math.random() * 3.0)) * 1893556289;
        // When this game setting reads 1, sizeY is limited to 0..9 instead of 0..19.
        if (Game.settingsHolder.settings.getSetting(915307440) == 1) {
            this.sizeY = (int)(Math.random() * 10.0) * 1491524421;
        }
        else {
            this.sizeY = (int)(Math.random() * 20.0) * 1491524421;
        }
    }

    @Override
    boolean hasFlag(final int guard) {
        return false;
    }

    @Override
    public int getSize() {
        return -10;
    }

    @Override
    boolean isOccluding() {
        return this.needsUpdate;
    }

    @Override
    public int getRotationOffset(final int guard) {
        return -10;
    }

    @Override
    HitTester buildSprite(final RenderSurface drawTarget2, final byte guard) {
        // Works on a copy of the world position, so the y shift below reaches the entity only
        // through setScale; the copy is released once the terrain pass ends.
        final Vector3 copy = Vector3.obtainCopy(this.getWorldMatrix().position);
        // Shifting x and z right by 9 divides by 512, rounding toward negative infinity, to pick
        // the grid square both lookups share; for example x = 1300 gives column 2.
        final PoolableNode tileNode = this.modelRenderer.getPoolableNode(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)(-107));
        final TileObject tileObject = this.modelRenderer.getObjectAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, -1334931229);
        // Starts at 0 for an empty square. An active node supplies a value, and an object whose
        // elevation exceeds -groundHeight replaces it with -elevation, so the higher of the two
        // wins, stored negated. For example, a node value of -40 with an object elevation of 60
        // gives 60 > 40, so the result is -60.
        int groundHeight = 0;
        if (tileNode != null && tileNode.node.isActive) {
            groundHeight = tileNode.node.getRotationOffset(980935304);
        }
        if (tileObject != null) {
            // Each guard check in this method throws IllegalStateException when it is reached with
            // guard equal to -1.
            if (guard == -1) {
                throw new IllegalStateException();
            }
            if (tileObject.elevation > -groundHeight) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                groundHeight = -tileObject.elevation;
            }
        }
        // Only the difference from the stored offset is added to y, so repeated draws do not pile
        // up shifts. With a stored 0 and a new -60, y moves by -60 once; the next draw sees equal
        // values and moves nothing.
        if (groundHeight != 2021112377 * this.heightOffset) {
            if (guard == -1) {
                throw new IllegalStateException();
            }
            copy.y += groundHeight - 2021112377 * this.heightOffset;
            this.setScale(copy);
            this.heightOffset = -1959914487 * groundHeight;
        }
        // The draw target's matrix is reused between callers, so loadIdentity clears whatever the
        // previous user left before this placement is built.
        final Matrix42 matrix = drawTarget2.getMatrix();
        matrix.loadIdentity();
        // Terrain following runs only while heightOffset reads back as 0, that is, when no node or
        // object on the square lifts the pile.
        if (2021112377 * this.heightOffset == 0) {
            // Tilt and lift the stack so it follows the terrain under its footprint
            boolean pitched = false;
            boolean rolled = false;
            final boolean lifted = false;
            final HeightSampler heightSampler = this.modelRenderer.heightSamplers[this.heightmapIndex];
            // The footprint is a square whose side is twice the previous draw's heightExtent.
            // After construction heightExtent is 0, so all four samples hit the centre, both
            // rotations are skipped because width is 0, and only the lift applies.
            final int width = this.heightExtent * -281564237 << 1;
            final int depth = width;
            final int backLeftX = -width / 2;
            final int backLeftZ = -depth / 2;
            // Corners are sampled at the centre plus or minus half the side on x and z, through
            // the height sampler chosen by heightmapIndex.
            final int backLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + backLeftX, (int)copy.z + backLeftZ, -1555159895);
            final int backRightX = width / 2;
            final int backRightZ = -depth / 2;
            final int backRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + backRightX, (int)copy.z + backRightZ, -1555159895);
            final int frontLeftX = -width / 2;
            final int frontLeftZ = depth / 2;
            final int frontLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontLeftX, frontLeftZ + (int)copy.z, -1555159895);
            final int frontRightX = width / 2;
            final int frontRightZ = depth / 2;
            final int frontRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontRightX, frontRightZ + (int)copy.z, -1555159895);
            int lowestBack;
            // Each edge keeps its lower corner, so a single raised corner does not set the slope
            // on its own.
            if (backLeftHeight < backRightHeight) {
                lowestBack = backLeftHeight;
            }
            else {
                lowestBack = backRightHeight;
            }
            final int minBack = lowestBack;
            int lowestFront;
            if (frontLeftHeight < frontRightHeight) {
                lowestFront = frontLeftHeight;
            }
            else {
                lowestFront = frontRightHeight;
            }
            final int minFront = lowestFront;
            int lowestRight;
            if (backRightHeight < frontRightHeight) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                lowestRight = backRightHeight;
            }
            else {
                lowestRight = frontRightHeight;
            }
            final int minRight = lowestRight;
            int lowestLeft;
            if (backLeftHeight < frontLeftHeight) {
                lowestLeft = backLeftHeight;
            }
            else {
                lowestLeft = frontLeftHeight;
            }
            final int minLeft = lowestLeft;
            // The width and depth checks also stop atan2 from running on a zero-size footprint.
            if (depth != 0) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                // 2607.5945876176133 times 2π is about 16384, so this turns radians into a
                // 16384-per-turn unit, and & 0x3FFF wraps negatives into 0..16383. For example,
                // back 128 above front with depth 128 gives π/4, which is 2048; the reverse gives
                // -2048, which masks to 14336.
                final int pitch = (int)(Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3FFF;
                if (pitch != 0) {
                    // Pitch turns about the x axis and is converted back to radians by
                    // Trig.angleToRadians.
                    matrix.rotateAxisAngle(1.0f, 0.0f, 0.0f, Trig.angleToRadians(pitch));
                }
            }
            if (width != 0) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                // Roll compares the lower left edge with the lower right edge across the width and
                // is applied about z with its sign flipped.
                final int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3FFF;
                if (roll != 0) {
                    if (guard == -1) {
                        throw new IllegalStateException();
                    }
                    matrix.rotateAxisAngle(0.0f, 0.0f, 1.0f, Trig.angleToRadians(-roll));
                }
            }
            // Uses the diagonal with the smaller corner sum and lifts to half of it, relative to
            // the current y. With corners BL 100, FR 120, BR 90 and FL 110, the sums are 220 and
            // 200, so 200 is chosen; half is 100, and with y at 96 the lift is 4.
            int heightSum = frontRightHeight + backLeftHeight;
            if (backRightHeight + frontLeftHeight < heightSum) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                heightSum = frontLeftHeight + backRightHeight;
            }
            final int lift = (heightSum >> 1) - (int)copy.y;
            if (lift != 0) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                matrix.translate(0.0f, (float)lift, 0.0f);
            }
        }
        copy.release();
        // Re-reads the world position, which setScale may have moved above, and places the pile 10
        // units lower on y, the same -10 the hit tests use.
        final Vector3 position = this.getWorldMatrix().position;
        matrix.translate(position.x, position.y - 10.0f, position.z);
        // The HitTester is taken before any model draws and is returned unchanged at the end.
        final HitTester obtainResult = NonLocalPlayer.obtainResult(true, (byte)10);
        // Reset here so both fields describe only this call's models; the tilt above has already
        // used the old heightExtent.
        this.needsUpdate = false;
        this.heightExtent = 0;
        // The tertiary model is drawn first, so its extent overwrites heightExtent outright; the
        // later models can only raise it.
        if (-1 != -811411319 * this.tertiaryItemId) {
            final RenderModel tertiaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-70)).buildRenderModel(drawTarget2, 526336, -1652524039 * this.tertiaryIndex, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1469507083);
            if (tertiaryModel != null) {
                if (this.secondaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.secondaryMatrix);
                }
                // scratchMatrix now holds the local transform combined with the placement matrix;
                // the tertiary model uses frameSets slot 2.
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                tertiaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[2], 0);
                // OR-ing keeps needsUpdate true if any earlier model in this pass was animating.
                this.needsUpdate |= tertiaryModel.isAnimating();
                this.heightExtent = tertiaryModel.getHeightExtent() * -2055668869;
            }
        }
        if (-620731207 * this.secondaryItemId != -1) {
            if (guard == -1) {
                throw new IllegalStateException();
            }
            // The secondary model uses tertiaryMatrix as its local transform and frameSets slot 1.
            final RenderModel secondaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-101)).buildRenderModel(drawTarget2, 526336, this.secondaryIndex * -1876469549, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1896972127);
            if (secondaryModel != null) {
                if (this.tertiaryMatrix == null) {
                    if (guard == -1) {
                        throw new IllegalStateException();
                    }
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.tertiaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                secondaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[1], 0);
                this.needsUpdate |= secondaryModel.isAnimating();
                if (secondaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                    if (guard == -1) {
                        throw new IllegalStateException();
                    }
                    this.heightExtent = secondaryModel.getHeightExtent() * -2055668869;
                }
            }
        }
        // The primary definition is always fetched. A null model skips drawing, but the HitTester
        // is still returned. It uses primaryMatrix and frameSets slot 0.
        final RenderModel primaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-26)).buildRenderModel(drawTarget2, 526336, this.primaryIndex * 1292648493, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 816556640);
        if (primaryModel != null) {
            if (guard == -1) {
                throw new IllegalStateException();
            }
            if (this.primaryMatrix == null) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                GroundItemStack.scratchMatrix.loadIdentity();
            }
            else {
                GroundItemStack.scratchMatrix.set(this.primaryMatrix);
            }
            GroundItemStack.scratchMatrix.multiplyBy(matrix);
            primaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[0], 0);
            this.needsUpdate |= primaryModel.isAnimating();
            if (primaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                this.heightExtent = primaryModel.getHeightExtent() * -2055668869;
            }
        }
        return obtainResult;
    }

    @Override
    void setAnimation(final RenderSurface drawTarget2, final int guard) {
    }

    @Override
    int getSubType(final int guard) {
        int maxLevel = -378070701 * ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-74)).level;
        if (-1 != -620731207 * this.secondaryItemId) {
            final ItemDefinitions secondaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-115));
            if (-378070701 * secondaryDefinition.level > maxLevel) {
                maxLevel = secondaryDefinition.level * -378070701;
            }
        }
        if (-1 != -811411319 * this.tertiaryItemId) {
            final ItemDefinitions tertiaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-116));
            if (-378070701 * tertiaryDefinition.level > maxLevel) {
                maxLevel = tertiaryDefinition.level * -378070701;
            }
        }
        return maxLevel;
    }

    @Override
    boolean isDynamic() {
        return false;
    }

    @Override
    boolean canPlaceAt(final RenderSurface drawTarget2, final int screenX, final int screenY, final int guard) {
        final Matrix42 matrix = drawTarget2.getMatrix();
        matrix.setTransformAlt(this.getWorldMatrix());
        matrix.translate(0.0f, -10.0f, 0.0f);
        // These hit-test models are built with flag 131072, while the draw paths pass 526336.
        RenderModel model = ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-32)).buildRenderModel(drawTarget2, 131072, this.primaryIndex * 1292648493, null, null, 0, 0, 0, 0, 1226322187);
        if (model != null) {
            if (this.primaryMatrix == null) {
                GroundItemStack.scratchMatrix.loadIdentity();
            }
            else {
                GroundItemStack.scratchMatrix.set(this.primaryMatrix);
            }
            GroundItemStack.scratchMatrix.multiplyBy(matrix);
            if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                return true;
            }
        }
        // The local matrices pair the same way as in drawing: tertiaryMatrix with the secondary
        // model here, and secondaryMatrix with the tertiary model below.
        if (-1 != -620731207 * this.secondaryItemId) {
            model = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-124)).buildRenderModel(drawTarget2, 131072, this.secondaryIndex * -1876469549, null, null, 0, 0, 0, 0, 1644347152);
            if (model != null) {
                if (this.tertiaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.tertiaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }
        if (-811411319 * this.tertiaryItemId != -1) {
            model = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-16)).buildRenderModel(drawTarget2, 131072, -1652524039 * this.tertiaryIndex, null, null, 0, 0, 0, 0, 2135244514);
            if (model != null) {
                if (this.secondaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.secondaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    boolean isTemporary() {
        return false;
    }

    @Override
    public int getRotationOffset2(final int guard) {
        return 2021112377 * this.heightOffset - this.getRotationOffset(1464313217);
    }

    @Override
    void onSpawn(final RenderSurface drawTarget2) {
    }

    @Override
    boolean hasModel() {
        return false;
    }

    @Override
    void attachTo(final RenderSurface drawTarget2) {
    }

    @Override
    boolean isHidden() {
        return this.needsUpdate;
    }

    @Override
    boolean isAlwaysVisible() {
        return this.needsUpdate;
    }

    /**
     * Builds a random local transform: a random turn about y, a shift along x, then a second
     * random turn about y. The distance lies in [128, 256), so the shift lies in [0, 128); a
     * random value of 0.5 gives 192 - 128 = 64.
     */
    public static Matrix42 createRandomRotation() {
        final Matrix42 matrix = new Matrix42();
        matrix.setAxisAngle(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        final float distance = (float)(0.5 + 0.5 * Math.random()) * 256.0f;
        matrix.translate(distance - 128.0f, 0.0f, 0.0f);
        matrix.rotateAxisAngle(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        return matrix;
    }

    /**
     * Fields set here overwrite their declared initial values after the superclass constructor
     * runs. allocateSlots asks for three slots, matching the frameSets indexes 0..2 that the draw
     * paths read. The offsets are randomised once per stack.
     */
    public GroundItemStack(final ModelRenderer modelRenderer, final int posX, final int posY, final int posZ, final int level, final int subLevel) {
        super(modelRenderer, posX, posY, posZ, level, subLevel);
        this.secondaryMatrix = null;
        this.heightOffset = 0;
        this.heightExtent = 0;
        this.needsUpdate = false;
        this.allocateSlots(3, (byte)(-108));
        this.randomiseOffsets(-759908289);
    }

    @Override
    public int getSpan() {
        return -10;
    }

    @Override
    public ActorAnimation buildModel(final RenderSurface drawTarget2) {
        return null;
    }

    @Override
    public int getNegatedOffset() {
        return 2021112377 * this.heightOffset - this.getRotationOffset(1109947976);
    }

    @Override
    boolean isUsable(final int guard) {
        return this.needsUpdate;
    }

    @Override
    HitTester getOverlay(final RenderSurface drawTarget2) {
        final Vector3 copy = Vector3.obtainCopy(this.getWorldMatrix().position);
        // Same grid lookup as buildSprite: world x and z shifted right by 9.
        final PoolableNode tileNode = this.modelRenderer.getPoolableNode(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)(-49));
        final TileObject tileObject = this.modelRenderer.getObjectAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, -1334931229);
        int groundHeight = 0;
        if (tileNode != null && tileNode.node.isActive) {
            groundHeight = tileNode.node.getRotationOffset(2137079032);
        }
        // The higher of node value and object elevation wins, stored negated, exactly as in
        // buildSprite.
        if (tileObject != null && tileObject.elevation > -groundHeight) {
            groundHeight = -tileObject.elevation;
        }
        // Only the change since the last draw is added to y before the copy goes to setScale.
        if (groundHeight != 2021112377 * this.heightOffset) {
            copy.y += groundHeight - 2021112377 * this.heightOffset;
            this.setScale(copy);
            this.heightOffset = -1959914487 * groundHeight;
        }
        final Matrix42 matrix = drawTarget2.getMatrix();
        matrix.loadIdentity();
        if (2021112377 * this.heightOffset == 0) {
            // Tilt and lift the stack so it follows the terrain under its footprint
            boolean pitched = false;
            boolean rolled = false;
            final boolean lifted = false;
            final HeightSampler heightSampler = this.modelRenderer.heightSamplers[this.heightmapIndex];
            // The footprint side is twice the previous draw's heightExtent, so a 0 extent leaves
            // only the lift.
            final int width = this.heightExtent * -281564237 << 1;
            final int depth = width;
            final int backLeftX = -width / 2;
            final int backLeftZ = -depth / 2;
            final int backLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + backLeftX, (int)copy.z + backLeftZ, -1555159895);
            final int backRightX = width / 2;
            final int backRightZ = -depth / 2;
            final int backRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + backRightX, (int)copy.z + backRightZ, -1555159895);
            final int frontLeftX = -width / 2;
            final int frontLeftZ = depth / 2;
            final int frontLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontLeftX, frontLeftZ + (int)copy.z, -1555159895);
            final int frontRightX = width / 2;
            final int frontRightZ = depth / 2;
            final int frontRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontRightX, frontRightZ + (int)copy.z, -1555159895);
            int lowestBack;
            if (backLeftHeight < backRightHeight) {
                lowestBack = backLeftHeight;
            }
            else {
                lowestBack = backRightHeight;
            }
            final int minBack = lowestBack;
            int lowestFront;
            if (frontLeftHeight < frontRightHeight) {
                lowestFront = frontLeftHeight;
            }
            else {
                lowestFront = frontRightHeight;
            }
            final int minFront = lowestFront;
            int lowestRight;
            if (backRightHeight < frontRightHeight) {
                lowestRight = backRightHeight;
            }
            else {
                lowestRight = frontRightHeight;
            }
            final int minRight = lowestRight;
            int lowestLeft;
            if (backLeftHeight < frontLeftHeight) {
                lowestLeft = backLeftHeight;
            }
            else {
                lowestLeft = frontLeftHeight;
            }
            final int minLeft = lowestLeft;
            if (depth != 0) {
                // Same radians-to-16384-unit conversion and 0x3FFF wrap as in buildSprite.
                final int pitch = (int)(Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3FFF;
                if (pitch != 0) {
                    matrix.rotateAxisAngle(1.0f, 0.0f, 0.0f, Trig.angleToRadians(pitch));
                }
            }
            if (width != 0) {
                final int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3FFF;
                if (roll != 0) {
                    matrix.rotateAxisAngle(0.0f, 0.0f, 1.0f, Trig.angleToRadians(-roll));
                }
            }
            // The diagonal with the smaller sum sets the lift to half that sum minus y.
            int heightSum = frontRightHeight + backLeftHeight;
            if (backRightHeight + frontLeftHeight < heightSum) {
                heightSum = frontLeftHeight + backRightHeight;
            }
            final int lift = (heightSum >> 1) - (int)copy.y;
            if (lift != 0) {
                matrix.translate(0.0f, (float)lift, 0.0f);
            }
        }
        copy.release();
        final Vector3 position = this.getWorldMatrix().position;
        matrix.translate(position.x, position.y - 10.0f, position.z);
        // Only the byte argument passed to obtainResult differs from buildSprite.
        final HitTester obtainResult = NonLocalPlayer.obtainResult(true, (byte)(-39));
        this.needsUpdate = false;
        // Reset before the model pass, after the terrain step has already used the old extent.
        this.heightExtent = 0;
        if (-1 != -811411319 * this.tertiaryItemId) {
            final RenderModel tertiaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-124)).buildRenderModel(drawTarget2, 526336, -1652524039 * this.tertiaryIndex, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1624584258);
            if (tertiaryModel != null) {
                if (this.secondaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.secondaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                // Tertiary with secondaryMatrix and frameSets slot 2, secondary with
                // tertiaryMatrix and slot 1, primary with primaryMatrix and slot 0, as in the
                // other draw paths.
                tertiaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[2], 0);
                this.needsUpdate |= tertiaryModel.isAnimating();
                this.heightExtent = tertiaryModel.getHeightExtent() * -2055668869;
            }
        }
        if (-620731207 * this.secondaryItemId != -1) {
            final RenderModel secondaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-63)).buildRenderModel(drawTarget2, 526336, this.secondaryIndex * -1876469549, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1123776162);
            if (secondaryModel != null) {
                if (this.tertiaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.tertiaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                secondaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[1], 0);
                this.needsUpdate |= secondaryModel.isAnimating();
                if (secondaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                    this.heightExtent = secondaryModel.getHeightExtent() * -2055668869;
                }
            }
        }
        final RenderModel primaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-59)).buildRenderModel(drawTarget2, 526336, this.primaryIndex * 1292648493, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1058425259);
        if (primaryModel != null) {
            if (this.primaryMatrix == null) {
                GroundItemStack.scratchMatrix.loadIdentity();
            }
            else {
                GroundItemStack.scratchMatrix.set(this.primaryMatrix);
            }
            GroundItemStack.scratchMatrix.multiplyBy(matrix);
            primaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[0], 0);
            this.needsUpdate |= primaryModel.isAnimating();
            if (primaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                this.heightExtent = primaryModel.getHeightExtent() * -2055668869;
            }
        }
        return obtainResult;
    }

    @Override
    public ActorAnimation getModelAt(final RenderSurface drawTarget2, final int guard) {
        return null;
    }

    @Override
    void onRemove(final RenderSurface drawTarget2) {
    }

    @Override
    HitTester getIcon(final RenderSurface drawTarget2) {
        final Vector3 copy = Vector3.obtainCopy(this.getWorldMatrix().position);
        final PoolableNode tileNode = this.modelRenderer.getPoolableNode(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)(-27));
        final TileObject tileObject = this.modelRenderer.getObjectAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, -1334931229);
        int groundHeight = 0;
        if (tileNode != null && tileNode.node.isActive) {
            groundHeight = tileNode.node.getRotationOffset(496009577);
        }
        // Picks the higher of node and object, and shifts y by the change only, as in the other
        // paths.
        if (tileObject != null && tileObject.elevation > -groundHeight) {
            groundHeight = -tileObject.elevation;
        }
        if (groundHeight != 2021112377 * this.heightOffset) {
            copy.y += groundHeight - 2021112377 * this.heightOffset;
            this.setScale(copy);
            this.heightOffset = -1959914487 * groundHeight;
        }
        final Matrix42 matrix = drawTarget2.getMatrix();
        matrix.loadIdentity();
        if (2021112377 * this.heightOffset == 0) {
            // Tilt and lift the stack so it follows the terrain under its footprint
            boolean pitched = false;
            boolean rolled = false;
            final boolean lifted = false;
            final HeightSampler heightSampler = this.modelRenderer.heightSamplers[this.heightmapIndex];
            // Footprint from the previous draw's heightExtent; a 0 extent skips both rotations.
            final int width = this.heightExtent * -281564237 << 1;
            final int depth = width;
            final int backLeftX = -width / 2;
            final int backLeftZ = -depth / 2;
            final int backLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + backLeftX, (int)copy.z + backLeftZ, -1555159895);
            final int backRightX = width / 2;
            final int backRightZ = -depth / 2;
            final int backRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + backRightX, (int)copy.z + backRightZ, -1555159895);
            final int frontLeftX = -width / 2;
            final int frontLeftZ = depth / 2;
            final int frontLeftHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontLeftX, frontLeftZ + (int)copy.z, -1555159895);
            final int frontRightX = width / 2;
            final int frontRightZ = depth / 2;
            final int frontRightHeight = heightSampler.sampleBilinearChecked((int)copy.x + frontRightX, frontRightZ + (int)copy.z, -1555159895);
            int lowestBack;
            if (backLeftHeight < backRightHeight) {
                lowestBack = backLeftHeight;
            }
            else {
                lowestBack = backRightHeight;
            }
            final int minBack = lowestBack;
            int lowestFront;
            if (frontLeftHeight < frontRightHeight) {
                lowestFront = frontLeftHeight;
            }
            else {
                lowestFront = frontRightHeight;
            }
            final int minFront = lowestFront;
            int lowestRight;
            if (backRightHeight < frontRightHeight) {
                lowestRight = backRightHeight;
            }
            else {
                lowestRight = frontRightHeight;
            }
            final int minRight = lowestRight;
            int lowestLeft;
            if (backLeftHeight < frontLeftHeight) {
                lowestLeft = backLeftHeight;
            }
            else {
                lowestLeft = frontLeftHeight;
            }
            final int minLeft = lowestLeft;
            if (depth != 0) {
                final int pitch = (int)(Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3FFF;
                if (pitch != 0) {
                    matrix.rotateAxisAngle(1.0f, 0.0f, 0.0f, Trig.angleToRadians(pitch));
                }
            }
            if (width != 0) {
                final int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3FFF;
                if (roll != 0) {
                    matrix.rotateAxisAngle(0.0f, 0.0f, 1.0f, Trig.angleToRadians(-roll));
                }
            }
            int heightSum = frontRightHeight + backLeftHeight;
            if (backRightHeight + frontLeftHeight < heightSum) {
                heightSum = frontLeftHeight + backRightHeight;
            }
            // Lift is half the smaller diagonal sum minus the current y.
            final int lift = (heightSum >> 1) - (int)copy.y;
            if (lift != 0) {
                matrix.translate(0.0f, (float)lift, 0.0f);
            }
        }
        copy.release();
        final Vector3 position = this.getWorldMatrix().position;
        matrix.translate(position.x, position.y - 10.0f, position.z);
        final HitTester obtainResult = NonLocalPlayer.obtainResult(true, (byte)(-32));
        // needsUpdate and heightExtent are rebuilt from the models drawn below.
        this.needsUpdate = false;
        this.heightExtent = 0;
        if (-1 != -811411319 * this.tertiaryItemId) {
            final RenderModel tertiaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-4)).buildRenderModel(drawTarget2, 526336, -1652524039 * this.tertiaryIndex, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 727742392);
            if (tertiaryModel != null) {
                if (this.secondaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.secondaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                tertiaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[2], 0);
                this.needsUpdate |= tertiaryModel.isAnimating();
                this.heightExtent = tertiaryModel.getHeightExtent() * -2055668869;
            }
        }
        if (-620731207 * this.secondaryItemId != -1) {
            final RenderModel secondaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-71)).buildRenderModel(drawTarget2, 526336, this.secondaryIndex * -1876469549, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 734878612);
            if (secondaryModel != null) {
                if (this.tertiaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.tertiaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                secondaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[1], 0);
                this.needsUpdate |= secondaryModel.isAnimating();
                if (secondaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                    this.heightExtent = secondaryModel.getHeightExtent() * -2055668869;
                }
            }
        }
        // The primary item is drawn last and may raise heightExtent above the other two.
        final RenderModel primaryModel = ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-82)).buildRenderModel(drawTarget2, 526336, this.primaryIndex * 1292648493, null, null, this.offsetX * -2053981567, -2063905553 * this.offsetY, this.sizeX * 550416321, -1846902899 * this.sizeY, 1635929827);
        if (primaryModel != null) {
            if (this.primaryMatrix == null) {
                GroundItemStack.scratchMatrix.loadIdentity();
            }
            else {
                GroundItemStack.scratchMatrix.set(this.primaryMatrix);
            }
            GroundItemStack.scratchMatrix.multiplyBy(matrix);
            primaryModel.render(GroundItemStack.scratchMatrix, this.frameSets[0], 0);
            this.needsUpdate |= primaryModel.isAnimating();
            if (primaryModel.getHeightExtent() > -281564237 * this.heightExtent) {
                this.heightExtent = primaryModel.getHeightExtent() * -2055668869;
            }
        }
        return obtainResult;
    }

    @Override
    boolean isAvailableAt(final RenderSurface drawTarget2, final int screenX, final int screenY) {
        final Matrix42 matrix = drawTarget2.getMatrix();
        matrix.setTransformAlt(this.getWorldMatrix());
        matrix.translate(0.0f, -10.0f, 0.0f);
        RenderModel model = ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-83)).buildRenderModel(drawTarget2, 131072, this.primaryIndex * 1292648493, null, null, 0, 0, 0, 0, 1943547388);
        if (model != null) {
            if (this.primaryMatrix == null) {
                GroundItemStack.scratchMatrix.loadIdentity();
            }
            else {
                GroundItemStack.scratchMatrix.set(this.primaryMatrix);
            }
            GroundItemStack.scratchMatrix.multiplyBy(matrix);
            if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                return true;
            }
        }
        // The secondary model again uses tertiaryMatrix, and the tertiary model below uses
        // secondaryMatrix.
        if (-1 != -620731207 * this.secondaryItemId) {
            model = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-11)).buildRenderModel(drawTarget2, 131072, this.secondaryIndex * -1876469549, null, null, 0, 0, 0, 0, 1550610806);
            if (model != null) {
                if (this.tertiaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.tertiaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }
        if (-811411319 * this.tertiaryItemId != -1) {
            model = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-7)).buildRenderModel(drawTarget2, 131072, -1652524039 * this.tertiaryIndex, null, null, 0, 0, 0, 0, 1306978014);
            if (model != null) {
                if (this.secondaryMatrix == null) {
                    GroundItemStack.scratchMatrix.loadIdentity();
                }
                else {
                    GroundItemStack.scratchMatrix.set(this.secondaryMatrix);
                }
                GroundItemStack.scratchMatrix.multiplyBy(matrix);
                if (model.hitTest(screenX, screenY, GroundItemStack.scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    void randomiseOffsetsDefault() {
        // Same ranges as randomiseOffsets (offsetX 32..35, offsetY 3..4, sizeX 16..18), but it
        // reads a different setting id to choose between sizeY 0..9 and 0..19.
        this.offsetX = (32 + (int)(Math.random() * 4.0)) * -492075647;
        this.offsetY = (3 + (int)(Math.random() * 2.0)) * -513973745;
        this.sizeX = (16 + (int)(Math.random() * 3.0)) * 1893556289;
        if (Game.settingsHolder.settings.getSetting(-367674829) == 1) {
            this.sizeY = (int)(Math.random() * 10.0) * 1491524421;
        }
        else {
            this.sizeY = (int)(Math.random() * 20.0) * 1491524421;
        }
    }

    public static Matrix42 createRandomRotationAlt() {
        // Same steps as createRandomRotation: random turn about y, shift of 0..128 along x, then
        // another random turn about y.
        final Matrix42 matrix = new Matrix42();
        matrix.setAxisAngle(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        final float distance = (float)(0.5 + 0.5 * Math.random()) * 256.0f;
        matrix.translate(distance - 128.0f, 0.0f, 0.0f);
        matrix.rotateAxisAngle(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        return matrix;
    }

    @Override
    public int getRotation() {
        return -10;
    }

    @Override
    int getMinLevel() {
        int maxLevel = -378070701 * ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-42)).level;
        if (-1 != -620731207 * this.secondaryItemId) {
            final ItemDefinitions secondaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-6));
            if (-378070701 * secondaryDefinition.level > maxLevel) {
                maxLevel = secondaryDefinition.level * -378070701;
            }
        }
        if (-1 != -811411319 * this.tertiaryItemId) {
            final ItemDefinitions tertiaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-69));
            if (-378070701 * tertiaryDefinition.level > maxLevel) {
                maxLevel = tertiaryDefinition.level * -378070701;
            }
        }
        return maxLevel;
    }

    @Override
    int getMaxLevel() {
        // Starts from the primary level and raises it for a present secondary or tertiary item
        // with a higher level. Levels 2, absent and 5 give 5.
        int maxLevel = -378070701 * ClientCaches.itemDefinitionLoader.getDefinition(this.primaryItemId * -772779461, (byte)(-67)).level;
        if (-1 != -620731207 * this.secondaryItemId) {
            final ItemDefinitions secondaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.secondaryItemId * -620731207, (byte)(-22));
            if (-378070701 * secondaryDefinition.level > maxLevel) {
                maxLevel = secondaryDefinition.level * -378070701;
            }
        }
        if (-1 != -811411319 * this.tertiaryItemId) {
            final ItemDefinitions tertiaryDefinition = ClientCaches.itemDefinitionLoader.getDefinition(this.tertiaryItemId * -811411319, (byte)(-96));
            if (-378070701 * tertiaryDefinition.level > maxLevel) {
                maxLevel = tertiaryDefinition.level * -378070701;
            }
        }
        return maxLevel;
    }
}
