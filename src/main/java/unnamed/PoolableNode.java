/*
 * Keeps a shared free list of nodes, each carrying a ShapedEntity attachment and a next link:
 * every release method clears the attachment, pushes the node onto freeHead and updates poolSize,
 * and stops accepting nodes once the count reaches 500. The same class also holds static helpers
 * that are independent of the pool. drawMinimap renders the rotated minimap image for a component,
 * then layers loc icons, ground-item dots, entity and marker overlays on top, all placed relative
 * to the local player. The script helpers pop from and push to a ScriptState int stack.
 */
package unnamed;
public class PoolableNode {

    /**
     * Cleared to null whenever the node is pushed back onto the free list, so pooled nodes hold no
     * reference to an entity.
     */
    public ShapedEntity attachment;

    public PoolableNode next;

    static int poolSize;

    /**
     * Head of the free list shared by all instances. Pushes replace it with the released node, and
     * that node's next points to the previous head.
     */
    static PoolableNode freeHead;

    PoolableNode() {
    }

    // Pushes this node onto the shared free list unless the pool already holds 500 nodes.
    void returnToPool() {
        if (poolSize * -888407541 < 500) {
            attachment = null;
            next = freeHead;
            freeHead = this;
            poolSize -= 1215741533;
        }
    }

    /**
     * Same push as returnToPool: the node is cleared and linked in only while the pool is under
     * 500; past that limit it is simply dropped.
     */
    void recycle() {
        if (poolSize * -888407541 < 500) {
            attachment = null;
            next = freeHead;
            freeHead = this;
            poolSize -= 1215741533;
        }
    }

    /**
     * Same push as returnToPool; the flag argument is never read.
     */
    void releaseChecked(byte flag) {
        if (poolSize * -888407541 < 500) {
            attachment = null;
            next = freeHead;
            freeHead = this;
            poolSize -= 1215741533;
        }
    }

    /**
     * Same push as returnToPool.
     */
    void free() {
        if (poolSize * -888407541 < 500) {
            attachment = null;
            next = freeHead;
            freeHead = this;
            poolSize -= 1215741533;
        }
    }

    /**
     * Draws nothing, not even a clip reset, when there is no local player. When the map is not
     * drawn but a mask exists, the mask area is filled instead.
     */
    static void drawMinimap(RenderSurface drawTarget, ComponentState component, int x, int y, int extra) {
        if (GameContext2.localPlayer != null) {
            drawTarget.resetClip();
            TileSpans clipMask = null;
            ModelData target = null;
            // Format 5 takes the component's content sprite as a clip mask. Its span count and
            // base offset must equal the component's width and height, otherwise
            // IllegalStateException is thrown; if there is no sprite, the method returns.
            if (component.formatVersion * -1441808923 == 5) {
                clipMask = component.getContentSprite(drawTarget, 1269960195);
                if (clipMask == null) {
                    return;
                }
                target = clipMask.modelData;
                if (-1781842593 * component.width != 1615629051 * clipMask.totalSpans || clipMask.baseOffset * -1287485403 != 153031533 * component.height) {
                    throw new IllegalStateException("");
                }
            }
            drawTarget.setClip(x, y, x + component.width * -1781842593, 153031533 * component.height + y);
            // The map and its overlays are drawn only when regionSeq is neither 2 nor 5 and a map
            // image is loaded.
            if (-1748461813 * MinimapRenderer.regionSeq != 2 && 5 != MinimapRenderer.regionSeq * -1748461813 && MinimapRenderer.mapImage != null) {
                WorldPoint mapLocation = client.world.getBase((byte) 2);
                int playerX;
                int playerY;
                int rotation;
                int zoom;

                // Camera mode 3 centres the map on the camera target with fixed zoom 4096. Any
                // other mode follows the local player's world position and subtracts the scaled
                // minimap zoom.
                if (-1480902761 * CameraMode.mode == 3) {
                    playerX = client.cameraTargetX * -533244207;
                    playerY = client.cameraTargetY * -1116522533;
                    // Masking with 16383 keeps rotation in 0..16383; rotation << 2 is what the
                    // draw call receives.
                    rotation = (int) (-client.cameraAngle) & 16383;
                    zoom = 4096;
                } else {
                    Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
                    playerX = (int) position.x;
                    playerY = (int) position.z;
                    if (4 == -1480902761 * CameraMode.mode) {
                        // Mode 4 takes its heading from the scene loader, scaled and negated, in
                        // place of the camera angle; both paths add the camera yaw.
                        rotation = (int) (-(CameraManager.sceneLoader.computeHeading(2010444113) * 2607.5945876176133)) + client.cameraYaw * 552269005 & 16383;
                    } else {
                        rotation = (int) (-client.cameraAngle) + client.cameraYaw * 552269005 & 16383;
                    }
                    zoom = 4096 - client.minimapZoom * -897559760;
                }

                // Map coordinates come from world units divided by 128, offset by 48. For example,
                // playerX 6400 gives 50 + 48 = 98.
                int mapX = playerX / 128 + 48;
                // Y is flipped against the world height: with getSizeY 104 and playerY 6400, mapY
                // = 48 + 416 - 50 = 414.
                int mapY = 48 + client.world.getSizeY(-1338731973) * 4 - playerY / 128;
                if (target != null) {
                    MinimapRenderer.mapImage.drawRotatedSpriteImpl(x + component.width * -1781842593 / 2.0F, y + 153031533 * component.height / 2.0F, mapX, mapY, zoom, rotation << 2, target, x, y);
                } else {
                    MinimapRenderer.mapImage.drawRotatedImpl(x + -1781842593 * component.width / 2.0F, y + 153031533 * component.height / 2.0F, mapX, mapY, zoom, rotation << 2, 1, -1, 1);
                }

                LocList idValues = client.world.getLocList(1349801790);
                for (IntNode playerMask = (IntNode) MinimapRenderer.overlayQueue.first(-943655812); playerMask != null; playerMask = (IntNode) MinimapRenderer.overlayQueue.next(-30863406)) {
                    int maskIndex = playerMask.value * 346095899;
                    // Each packed loc value holds x in bits 14 to 27 and y in bits 0 to 13;
                    // subtracting the base gives coordinates local to the loaded area.
                    int tileX = ((idValues.values[maskIndex] >> 14) & 16383) - 1975889939 * mapLocation.x;
                    int tileY = (idValues.values[maskIndex] & 16383) - 1309947227 * mapLocation.y;
                    // Four map pixels per tile, offset by 2 and by the player position. For
                    // example, tileX 10 with playerX 6400 gives 2 + 40 - 50 = -8.
                    int drawX = 2 + tileX * 4 - playerX / 128;
                    int drawY = 2 + tileY * 4 - playerY / 128;
                    MinimapRenderer.drawOverlayShape(drawTarget, target, component, x, y, drawX, drawY, idValues.ids[maskIndex]);
                }

                for (int pendingIndex = 0; pendingIndex < -122657165 * MinimapRenderer.queueSize; pendingIndex++) {
                    int pendingDrawX = MinimapRenderer.queueX[pendingIndex] * 4 + 2 - playerX / 128;
                    int pendingDrawY = 4 * MinimapRenderer.queueY[pendingIndex] + 2 - playerY / 128;
                    LocType objectDef = client.world.getLocTypes(489255448).loadDefinition(MinimapRenderer.queueValue[pendingIndex], -1322100504);
                    // Locs with variants are resolved through transform first; if no variant
                    // applies, or the variant has locId -1, nothing is drawn for that entry.
                    if (objectDef.variants != null) {
                        objectDef = objectDef.transform(Flags.dataSource, Flags.dataSource, (short) 380);
                        if (objectDef == null || objectDef.locId * 299479813 == -1) {
                            continue;
                        }
                    }
                    MinimapRenderer.drawOverlayShape(drawTarget, target, component, x, y, pendingDrawX, pendingDrawY, 299479813 * objectDef.locId);
                }

                for (ConfigHolder objectEntry = (ConfigHolder) client.groundItems.first((byte) 6); objectEntry != null; 
                        objectEntry = (ConfigHolder) client.groundItems.next(140246825)) {
                    // Ground-item keys store the plane in bits 28 and 29, x in bits 0 to 13 and y
                    // in bits 14 to 27, which is the reverse of the loc-list layout. Only entries
                    // on the plane equal to lastRegionId are drawn.
                    int plane = (int) (-7079834572201697215L * objectEntry.key >> 28 & 3L);
                    if (MinimapRenderer.lastRegionId * 143282447 == plane) {
                        int localX = (int) (-7079834572201697215L * objectEntry.key & 16383L) - 1975889939 * mapLocation.x;
                        int localY = (int) (objectEntry.key * -7079834572201697215L >> 14 & 16383L) - 1309947227 * mapLocation.y;
                        int entryDrawX = 2 + 4 * localX - playerX / 128;
                        int entryDrawY = 2 + localY * 4 - playerY / 128;
                        RenderOps.drawSprite(component, target, x, y, entryDrawX, entryDrawY, Tables.mapDots[0], -1781842593);
                    }
                }

                Utf8Encoder.drawEntities(drawTarget, playerX, playerY, component, target, x, y, 2100859234);
                ClientUtil.updateNpcMarkers(playerX, playerY, component, target, x, y, 1617981065);
                // Unlike the two calls before it, this call receives clipMask rather than the
                // model data taken from it.
                ChatState.drawMarkers(playerX, playerY, component, clipMask, x, y, (byte) 4);

                if (-1480902761 * CameraMode.mode != 3) {
                    if (1063485479 * MinimapRenderer.stampA != -1) {
                        // Skipped when stampA is -1. Larger players shift the sprite by (size - 1)
                        // * 2 so it stays centred on their footprint.
                        int cacheDrawX = -41025380 * MinimapRenderer.stampA + 2 - playerX / 128 + (GameContext2.localPlayer.getSize(-1189920996) - 1) * 2;
                        int cacheDrawY = 2 + MinimapRenderer.stampB * 723295604 - playerY / 128 + (GameContext2.localPlayer.getSize(-2104073910) - 1) * 2;
                        RenderOps.drawSprite(component, target, x, y, cacheDrawX, cacheDrawY, MinimapRenderer.mapImages[MinimapRenderer.enabled ? 1 : 0], -1781842593);
                    }
                    if (!GameContext2.localPlayer.members) {
                        // Non-members get a 3x3 dot centred on the component and the method
                        // returns early.
                        drawTarget.fillRectAlpha(component.width * -1781842593 / 2 + x - 1, y + component.height * 153031533 / 2 - 1, 3, 3, -1, -575324876);
                        return;
                    }
                }
            } else if (target != null) {
                drawTarget.drawMask(-16777216, target, x, y);
            }
        }
    }

    /**
     * Pops one int and divides it by 1000, so 1500 becomes a zoom speed of 1.5f.
     */
    static final void scriptSetScaledFloat(ScriptState scriptState, int unused) throws GenericLoadException {
        CameraManager.sceneLoader.setZoomSpeed(
                scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] / 1000.0F,
                -767195337);
    }

    static final void scriptPushZero(ScriptState scriptState, int unused) {
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }

    /**
     * Pops a key, looks up its component and pushes that component's scaleZ, leaving the stack
     * size unchanged.
     */
    static final void scriptGetDefinitionValue(ScriptState scriptState, byte unused) {
        int defKey = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(defKey, 1145258030);
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 2037744553 * component.scaleZ;
    }

    /**
     * Builds a new array on each call, holding the six priorities in this fixed order.
     */
    public static Priority[] getEnumValues(int unused) {
        return new Priority[] { Priority.NORMAL, Priority.LOW, Priority.IDLE, Priority.BACKGROUND, Priority.HIGH, Priority.NONE };
    }

	/**
	 * The loc shape GameConstants' custom-loc packet swaps for another (REPLACED_SHAPE becomes
	 * REPLACEMENT_SHAPE), by its id (read * 1048069175). No line creates them or gives their ids,
	 * so each takes an id apart from every shape the packet can carry (six bits, 0 to 63): 64 and
	 * 65. The replaced one so matches no shape, and the swap is left out until its ids are known.
	 */
	static PoolableNode REPLACED_SHAPE = new PoolableNode(64);
	static PoolableNode REPLACEMENT_SHAPE = new PoolableNode(65);
	int id;

	/**
	 * A loc shape of the given id, stored as the readers read it (* 1048069175).
	 */
	PoolableNode(int shapeId) {
		id = shapeId * 1390850439;
	}
}
