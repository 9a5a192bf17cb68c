/*
 * Builds a positional ambient sound object from a packet and also holds several static helpers
 * that do not use instances. The constructor reads its location fields after the superclass data
 * and asks the shared sound player for a playback handle. begin, update, end and tick only advance
 * that handle, while onRelease and reset stop it and null the field, so a handle that was never
 * created or was already stopped is skipped. The static helpers are a pooled-entry allocator, a
 * script opcode that adds a percentage, and a routine that lazily builds border sprites in shared
 * static fields and tiles them.
 */
package unnamed;
public class BorderSprite extends LoadableTexture {
    int locX;
    int plane;
    int rotation;
    int locY;
    /**
     * Handle returned by playSound; it is null when the player returned none, or after onRelease
     * or reset stopped it.
     */
    PlaybackState playbackState;
    public static Archive archive;
    public static ResourceProvider resourceProvider;
    static String label;
    /**
     * Nulls the static font and sprite references held by other classes; code that reads them
     * afterwards sees null until they are set again.
     */
    static void clearSpriteCaches(byte opcode) {
        MovementType.nameFont = null;
        ServiceLocator2.smallFont = null;
        DefaultTooltipSprite.tooltipFont = null;
        StringHasher.iconSprites = null;
        HandlerTable.headIconSprites = null;
        MinimapRenderer.mapMarkerSprites = null;
        ScreenUtil.crossSprites = null;
        AttributeType.modIconSprites = null;
        SpriteCacheNode.hintIconSprites = null;
        CompassSprite.compassSprite = null;
        MapObjectCache.mapDotSprite = null;
        DisplayModeCache.scrollbarSprites = null;
    }

    static Class592_Sub23_Sub1Holder.Unused unusedMarker;

    /**
     * Reuses the most recently pooled entry when the pool count is non-zero, otherwise allocates a
     * new one, then overwrites its five fields with the arguments.
     */
    static PooledEntry obtainPooledEntry(int baseOffset, int vertexTotal, int limitValue, long key, int cs2ScriptId, int opcode) {
        PooledEntry groundDecorationModel;
        // Locking the pool array makes the count decrement and the slot read one step, so
        // concurrent callers locking the same array cannot take the same slot; the fields are also
        // set under the lock.
        synchronized (PooledEntry.pool) {
            if (866358983 * DateFormatting.sequenceNumber == 0) {
                groundDecorationModel = new PooledEntry();
            } else {
                groundDecorationModel = PooledEntry.pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
            }

            groundDecorationModel.baseOffset = baseOffset * -945124087;
            groundDecorationModel.vertexTotal = 1759088149 * vertexTotal;
            groundDecorationModel.limitValue = limitValue * 832512813;
            groundDecorationModel.key = key * -7592479760665221163L;
            groundDecorationModel.modeValue = cs2ScriptId * -1007764231;
        }

        return groundDecorationModel;
    }

    /**
     * super(buffer) consumes the shared fields first; then one unsigned short and three unsigned
     * bytes are read into locX, plane, rotation and locY in that order, which must match the
     * packet layout.
     */
    BorderSprite(PacketBuffer buffer) {
        super(buffer);
        this.locX = buffer.readUnsignedShort(-1912788918) * -1456482969;
        this.plane = buffer.readUnsignedByte((byte) 76) * -391102281;
        this.rotation = buffer.readUnsignedByte((byte) 2) * 1585348385;
        this.locY = buffer.readUnsignedByte((byte) 48) * -1586806105;
        // playSound may return null, which every lifecycle method checks; locX, locY and plane
        // give the position, and rotation is passed near the end.
        this.playbackState = AudioSystem.soundPlayer.playSound(SoundType.POSITIONAL, this, 1123513943 * this.locX, locY * 19547415, 376610055 * this.plane, VolumeSetting.AMBIENT.getValue((byte) -21), SoundPriority.NORMAL, 0.0F, 0.0F, null, 0, rotation * 450741473, false, -1421290497);
        if (this.playbackState != null) {
            this.playbackState.promotePhase(-1629720122);
        }
    }

    @Override
    public void begin() {
        if (playbackState != null) {
            playbackState.updateTransitionE(357465594);
        }
    }

    @Override
    public void update(int i) {
        if (playbackState != null) {
            playbackState.updateTransitionE(-1004694783);
        }
    }

    @Override
    public void end() {
        if (playbackState != null) {
            playbackState.updateTransitionE(410057102);
        }
    }

    @Override
    void onRelease() {
        if (playbackState != null) {
            // Advances the lifecycle with 50, stops the sound, then drops the handle, so a later
            // onRelease, reset or per-frame call does nothing.
            playbackState.advanceLifecycleC(50, 1136354434);
            AudioSystem.soundPlayer.stopSound(playbackState, (byte) 92);
            playbackState = null;
        }
    }

    @Override
    void reset(int i) {
        if (playbackState != null) {
            // Same teardown as onRelease, so whichever runs first makes the other a no-op.
            playbackState.advanceLifecycleC(50, 1696074590);
            AudioSystem.soundPlayer.stopSound(playbackState, (byte) 6);
            playbackState = null;
        }
    }

    @Override
    public void tick() {
        if (playbackState != null) {
            playbackState.updateTransitionE(1228122867);
        }
    }

    // Pops a value and a percentage, pushes the value increased by that percentage.
    static final void addPercentage(ScriptState argument, int i) {
        argument.intStackSize -= 998270742;
        long value = argument.intStack[argument.intStackSize * 1861835811];
        // The value sits below the percentage on the stack, so the percentage is the last one
        // pushed.
        long percent = argument.intStack[1861835811 * argument.intStackSize + 1];

        // The product is formed in long, so value * percent cannot overflow int before the
        // division; 200 and 15 give 200 + 3000/100 = 230, while 7 and 10 give 7 + 70/100 = 7
        // because the division truncates; a negative percent lowers the value, and the final cast
        // to int can wrap.
        argument.intStack[(argument.intStackSize += 499135371) * 1861835811 - 1] = (int) (value + value * percent / 100L);
    }

    static void drawBorderSprites(ModelData drawTarget, int x, int y, int width, int height, int sidesWidth, int i) {
        // Builds the sprites only while one of the three checked sprites is missing and all three
        // archive files are ready; until then each call retries and draws nothing.
        if ((MaskTable.bottomBorderSprite == null || ScriptStateFactory.leftBorderSprite == null || AudioStreamSimple.bottomLeftCornerSprite == null) && ArchiveHolder.spriteArchive.isFileReady(598042121 * DefaultTooltipSprite.bottomSpriteId, 1846146995) && ArchiveHolder.spriteArchive.isFileReady(1645067545 * MenuItemRenderer.sideSpriteId, 1846146995) && ArchiveHolder.spriteArchive.isFileReady(ShapeModel.instanceCount * -1867783689, 1846146995)) {
            Sprite tempSprite = SpriteLoader.loadSprite(ArchiveHolder.spriteArchive, 1645067545 * MenuItemRenderer.sideSpriteId, 0);
            ScriptStateFactory.leftBorderSprite = drawTarget.createSprite(tempSprite, true);
            // The right border is made after the loaded side image is flipped in place, so it
            // mirrors the left one, which has to be created before the flip.
            tempSprite.flipHorizontally();
            MovementType.rightBorderSprite = drawTarget.createSprite(tempSprite, true);
            MaskTable.bottomBorderSprite = drawTarget.createSprite(SpriteLoader.loadSprite(ArchiveHolder.spriteArchive, 598042121 * DefaultTooltipSprite.bottomSpriteId, 0), true);
            tempSprite = SpriteLoader.loadSprite(ArchiveHolder.spriteArchive, ShapeModel.instanceCount * -1867783689, 0);
            AudioStreamSimple.bottomLeftCornerSprite = drawTarget.createSprite(tempSprite, true);
            // The bottom-right corner is made the same way, from the flipped bottom-left image.
            tempSprite.flipHorizontally();
            Base64Codec.bottomRightCornerSprite = drawTarget.createSprite(tempSprite, true);
        }

        if (MaskTable.bottomBorderSprite != null && ScriptStateFactory.leftBorderSprite != null && AudioStreamSimple.bottomLeftCornerSprite != null) {
            int tiles;
            // Tiles fill only the bottom edge between the two corners: width 200, corner width 20
            // and tile width 32 give (200 - 40) / 32 = 5 tiles from x + 20; leftover pixels stay
            // uncovered, and a negative count draws nothing.
            int topSequence = (width - AudioStreamSimple.bottomLeftCornerSprite.getWidth() * 2) / MaskTable.bottomBorderSprite.getWidth();

            for (tiles = 0; tiles < topSequence; tiles++) {
                MaskTable.bottomBorderSprite.draw(x + AudioStreamSimple.bottomLeftCornerSprite.getWidth() + tiles * MaskTable.bottomBorderSprite.getWidth(), height + y - MaskTable.bottomBorderSprite.getHeight());
            }

            // Side rows start sidesWidth below y and stop above the corners: height 150,
            // sidesWidth 30, corner height 20 and tile height 25 give 100 / 25 = 4 rows on each
            // edge.
            tiles = (height - sidesWidth - AudioStreamSimple.bottomLeftCornerSprite.getHeight()) / ScriptStateFactory.leftBorderSprite.getHeight();

            for (int row = 0; row < tiles; row++) {
                ScriptStateFactory.leftBorderSprite.draw(x, sidesWidth + y + row * ScriptStateFactory.leftBorderSprite.getHeight());
                MovementType.rightBorderSprite.draw(x + width - MovementType.rightBorderSprite.getWidth(), y + sidesWidth + row * ScriptStateFactory.leftBorderSprite.getHeight());
            }

            AudioStreamSimple.bottomLeftCornerSprite.draw(x, y + height - AudioStreamSimple.bottomLeftCornerSprite.getHeight());
            // The right corner is placed using the left corner's size, since it is the same image
            // flipped.
            Base64Codec.bottomRightCornerSprite.draw(width + x - AudioStreamSimple.bottomLeftCornerSprite.getWidth(), y + height - AudioStreamSimple.bottomLeftCornerSprite.getHeight());
        }
    }
}
