/*
 * Escapes markup angle brackets, renders a minimap preview image and sets a component label from a
 * script. The three escape methods run the same two passes over the text, and the constructor
 * throws, so the class is used only through static calls. drawMinimapPreview first checks that
 * every reachable tile is loaded, then draws the map chunk by chunk into either a framebuffer
 * texture or an int pixel array. It then rebuilds MinimapRenderer's marker queue from the world's
 * loc list.
 */
package unnamed;
public class TextEscaper {
    /**
     * Each '<' becomes "<lt>" and each '>' becomes "<gt>"; other characters are copied as they
     * are. The first pass adds 3 chars per bracket so the builder never has to grow. For "a<b>",
     * length 4 and extra 6 give capacity 10 and output "a<lt>b<gt>". Empty text returns an empty
     * string.
     */
    public static String escapeTags(String text) {
        int length = text.length();
        int extra = 0;

        char c;
        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if ('<' == c || '>' == c) {
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if (c == '<') {
                builder.append("<lt>");
            } else if (c == '>') {
                builder.append("<gt>");
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Gives the same result as escapeTags for any input.
     */
    public static String escapeTagsLegacy(String text) {
        int length = text.length();
        int extra = 0;

        char c;
        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if ('<' == c || '>' == c) {
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if (c == '<') {
                builder.append("<lt>");
            } else if (c == '>') {
                builder.append("<gt>");
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Any attempt to construct this class throws Error.
     */
    TextEscaper() throws Throwable {
        throw new Error();
    }

    /**
     * Gives the same result as escapeTags for any input.
     */
    public static String escapeTagsCopy(String text) {
        int length = text.length();
        int extra = 0;

        char c;
        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if ('<' == c || '>' == c) {
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (int i = 0; i < length; ++i) {
            c = text.charAt(i);
            if (c == '<') {
                builder.append("<lt>");
            } else if (c == '>') {
                builder.append("<gt>");
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Returns false without drawing while the renderer is not ready, or while any reachable tile
     * fails its check. On success it builds MinimapRenderer.mapImage and the marker queue and returns
     * true.
     */
    static boolean drawMinimapPreview(RenderSurface renderer, int minLevel, int unused) {
        renderer.flush();
        Clock.getMonotonicTimeAlt((byte) 1);
        if (!renderer.isIdle((short) 13421)) {
            return false;
        } else {
            int sizeX = client.world.getSizeX(83296015);
            int sizeY = client.world.getSizeY(-1338731973);
            CollisionMap collisionMap = client.world.getTerrain(-1879904679);
            TileWorld scene = client.world.getScene(-1052578589);
            // Unbuffered drawing works in half-map chunks, so a 104 by 104 map is drawn as 2 by 2
            // chunks of 52. Buffered mode later sets chunkSize to sizeX and draws one chunk.
            int chunkSize = sizeX / 2;
            int startX = 0;
            int startY = 0;
            boolean loaded = true;

            // Every reachable tile on levels minLevel to 3 is checked, and loaded is combined with
            // &=, so one unloaded tile fails the whole call. A bridge tile is checked one level
            // lower, and a tile whose level drops below 0 is skipped.
            for (int x = startX; x < startX + sizeX; ++x) {
                for (int y = startY; y < startY + sizeY; ++y) {
                    for (int level = minLevel; level <= 3; ++level) {
                        if (collisionMap.isTileReachableFrom(minLevel, level, x, y, 1264445255)) {
                            int drawLevel = level;
                            if (collisionMap.isBridgeOnLowLevel(x, y, 1807308483)) {
                                --drawLevel;
                            }

                            if (drawLevel >= 0) {
                                loaded &= CameraManager.checkTilesLoaded(drawLevel, x, y, -1017484916);
                            }
                        }
                    }
                }
            }

            if (!loaded) {
                return false;
            } else {
                // The image uses four pixels per tile plus a 48-pixel margin on each side, so
                // sizeX 104 gives 416 + 96 = 512, a 512 by 512 image.
                int imageSize = sizeX * 4 + 48 + 48;
                int[] pixels = new int[imageSize * imageSize];

                for (int i = 0; i < pixels.length; ++i) {
                    pixels[i] = 0;
                }

                Framebuffer framebuffer = null;
                int offsetX = 0;
                int offsetY = 0;
                // Buffered mode renders into a texture-backed image with its own depth attachment
                // and draws 48 pixels in from the corner. The other mode wraps the pixel array and
                // copies each chunk into it afterwards.
                if (MinimapRenderer.bufferedRender) {
                    MinimapRenderer.mapImage = renderer.readSurface(imageSize, imageSize, false, true);
                    framebuffer = renderer.createTarget();
                    framebuffer.bindTexture(0, MinimapRenderer.mapImage.getTextureSource());
                    Attachment depthBuffer = renderer.createDepthAttachment(imageSize, imageSize);
                    framebuffer.bindDepth(depthBuffer);
                    renderer.bindTarget(framebuffer, (byte) -84);
                    chunkSize = sizeX;
                    offsetX = 48;
                    offsetY = 48;
                    renderer.clear(1, 0);
                } else {
                    MinimapRenderer.mapImage = renderer.getSurfaceFromInts(pixels, 0, imageSize, imageSize, imageSize, (byte) 1);
                }

                client.world.getTileGridB(-1787022394).applyDefaultLighting(-89506279);
                // Each channel is 238 plus a random 0 to 19 minus 10, so 228 to 247, with full
                // alpha. highlightColor gets only a red channel, because + binds tighter than <<
                // and << binds tighter than |.
                int tileColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16) + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
                int highlightColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
                // fillColor has each channel in 0 to 7 and no alpha bits set.
                int fillColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
                boolean[][] visible = new boolean[2 + (1 + chunkSize)][2 + (chunkSize + 1)];

                for (int chunkX = startX; chunkX < sizeX + startX; chunkX += chunkSize) {
                    for (int chunkY = startY; chunkY < startY + sizeY; chunkY += chunkSize) {
                        int drawX = offsetX;
                        int drawY = offsetY;
                        // The tile window is widened by one tile where a neighbour exists: on the
                        // low sides when the chunk starts above 0, and on the high sides when it
                        // ends short of the map edge. drawX or drawY shifts 4 pixels to match.
                        // With sizeX 104 and chunkSize 52, the chunk at 52 reads from tile 51 with
                        // drawX 4, and toX stays 104.
                        int fromX = chunkX;
                        if (fromX > 0) {
                            --fromX;
                            drawX += 4;
                        }

                        int fromY = chunkY;
                        if (fromY > 0) {
                            --fromY;
                        }

                        int toX = chunkSize + chunkX;
                        if (toX < sizeX) {
                            ++toX;
                        }

                        int toY = chunkSize + chunkY;
                        if (toY < sizeY) {
                            ++toY;
                            drawY += 4;
                        }

                        // Debug mode lifts the clip; otherwise drawing is clipped to the chunk's
                        // pixel area plus its shifted origin.
                        if (MinimapRenderer.debugPause) {
                            renderer.resetClip();
                        } else {
                            renderer.setClip(0, 0, chunkSize * 4 + drawX, chunkSize * 4 + drawY);
                        }

                        renderer.clear(3, -16777216);
                        int maxOffset = chunkSize;
                        // The cap keeps the single buffered chunk of sizeX tiles within tiles 0 to
                        // sizeX - 1.
                        if (maxOffset > sizeX - 1) {
                            maxOffset = sizeX - 1;
                        }

                        // For each level, the visibility grid is refilled before the layer draws
                        // its minimap from it, and loc tiles are drawn over that afterwards.
                        for (int level = minLevel; level <= 3; ++level) {
                            for (int dx = 0; dx <= maxOffset; ++dx) {
                                for (int dy = 0; dy <= maxOffset; ++dy) {
                                    visible[dx][dy] = collisionMap.isTileReachableFrom(minLevel, level, dx + fromX, dy + fromY, -2054940561);
                                }
                            }

                            scene.layers[level].renderMinimap(offsetX, offsetY, 1024, fromX, fromY, toX, toY, visible);

                            // Loc tiles start 4 tiles before the chunk, so ones just outside its
                            // low edges are drawn too, and negative coordinates are skipped. Rows
                            // are flipped: dy 0 lands at drawY + chunkSize * 4 - 4, the bottom
                            // row.
                            for (int dx = -4; dx < chunkSize; ++dx) {
                                for (int dy = -4; dy < chunkSize; ++dy) {
                                    int tileX = chunkX + dx;
                                    int tileY = chunkY + dy;
                                    if (tileX >= startX && tileY >= startY && collisionMap.isTileReachableFrom(minLevel, level, tileX, tileY, 1874484142)) {
                                        int drawLevel = level;
                                        if (collisionMap.isBridgeOnLowLevel(tileX, tileY, 1836418735)) {
                                            --drawLevel;
                                        }

                                        if (drawLevel >= 0) {
                                            MapRegionLoader.drawLocTiles(renderer, drawLevel, tileX, tileY, drawX + dx * 4, drawY + (chunkSize - dy) * 4 - 4, tileColor, highlightColor, -1441843900);
                                        }
                                    }
                                }
                            }
                        }

                        renderer.fillRect(drawX, drawY, chunkSize * 4, 4 * chunkSize, fillColor, 2);
                        renderer.flush();
                        if (!MinimapRenderer.bufferedRender) {
                            // Copies the chunk into the image with y flipped. With sizeY 104 and
                            // chunkSize 52, the chunk at chunkY 0 goes to y 256 and the one at 52
                            // goes to y 48.
                            MinimapRenderer.mapImage.drawShadedQuad((chunkX - startX) * 4 + 48, sizeY * 4 + 48 - 4 * (chunkY - startY) - chunkSize * 4, chunkSize * 4, chunkSize * 4, drawX, drawY);
                            // debug mode shows each step on screen for two seconds
                            if (MinimapRenderer.debugPause) {
                                MinimapRenderer.mapImage.draw(256, 0);

                                try {
                                    renderer.present((byte) -31);
                                    TimerControl.sleep(2000L);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

                if (MinimapRenderer.bufferedRender) {
                    renderer.releaseTarget(framebuffer, 474494557);
                    if (MinimapRenderer.debugPause) {
                        MinimapRenderer.mapImage.draw(256, 0);

                        try {
                            renderer.present((byte) -127);
                            TimerControl.sleep(2000L);
                        } catch (Exception e) {
                        }
                    }
                }

                renderer.resetClip();
                renderer.clear(1, 1);
                ConstantKind.markAllSlotsDirty(278986975);
                // The marker queue is emptied before it is refilled, so a call that skips the
                // overlay or finds no loc list leaves it empty.
                MinimapRenderer.queueSize = 0;
                MinimapRenderer.overlayQueue.unlinkAll(74200894);
                if (!MinimapRenderer.skipOverlay) {
                    ScaledPoint.refreshTileFlags(minLevel, (byte) 74);
                    LocList markers = client.world.getLocList(25155185);
                    if (markers != null) {
                        // The model cache is enlarged for the marker loop and set back to 128
                        // after it.
                        RegionLoader.modelCache.resizeCaches(1024, 64, 65280);
                        WorldPoint base = client.world.getBase((byte) 2);

                        for (int index = 0; index < -1705089939 * markers.count; ++index) {
                            // packed holds the level from bit 28 up, x in bits 14 to 27 and y in
                            // bits 0 to 13, so (1 << 28) | (3200 << 14) | 3210 is level 1, x 3200,
                            // y 3210. Only markers on the local player's layer are kept, with x
                            // and y made relative to the world base.
                            int packed = markers.values[index];
                            if (packed >> 28 == GameContext2.localPlayer.layerIndex) {
                                int localX = (packed >> 14 & 16383) - 1975889939 * base.x;
                                int localY = (packed & 16383) - 1309947227 * base.y;
                                // A marker inside the map is queued as it is. One outside is
                                // queued only when its definition has bounds and its polygon
                                // extent reaches into the map.
                                if (localX < 0 || localX >= sizeX || localY < 0 || localY >= sizeY) {
                                    Comparer definition = RegionLoader.modelCache.resolveEntry(markers.ids[index], (byte) 55);
                                    if (definition.modelBounds != null && localX + definition.polygonMaxX * -1904249099 >= 0 && localX + -811737827 * definition.polygonMinX < sizeX && localY + definition.polygonMaxY * 1153747073 >= 0 && localY + 1501247487 * definition.polygonMinY < sizeY) {
                                        MinimapRenderer.overlayQueue.linkLast(new IntNode(index), -1364105110);
                                    }
                                } else {
                                    MinimapRenderer.overlayQueue.linkLast(new IntNode(index), -1364105110);
                                }
                            }
                        }

                        RegionLoader.modelCache.resizeCaches(128, 64, 65280);
                    }

                    return true;
                } else {
                    return true;
                }
            }
        }
    }

    static final void setComponentText(ComponentState component, ClientFlags flags, ScriptState state, int unused) {
        // count is updated before the index is formed, and the string read from that slot replaces
        // the component's label.
        String text = (String) state.values[(state.count -= 1287635885) * 801282085];
        component.label = text;
    }
}
