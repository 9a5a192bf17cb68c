/*
 * Holds a set of randomly drawn or caller-supplied lighting dimensions, alongside static client
 * helpers that work on shared global state. These helpers register a handler that may be set only
 * once, forward queued requests, tear down the session and queue a disconnect packet, read a year
 * from a timestamp, and copy a model's bounds onto an animation. They also build a cached,
 * filtered and sorted list of display modes. The helpers do not call one another; they share state
 * only through the static holders they read and write.
 */
package unnamed;
public class LightingSettings {
    public int variant;
    public int depth;
    public int height;
    public int width;

    LightingSettings() {
        // Truncating Math.random() times 4.0 gives 0 to 3, so width is drawn from 32 to 35, depth
        // from 3 to 4 and height from 16 to 18, and each is stored multiplied by its own constant.
        width = (32 + (int) (Math.random() * 4.0)) * -952256079;
        depth = (3 + (int) (Math.random() * 2.0)) * 707581021;
        height = (16 + (int) (Math.random() * 3.0)) * 1409886439;
        // At quality level 1 the variant is drawn from 0 to 5; at any other level it is drawn from
        // 0 to 11.
        if (GameContext.settingsHolder.displaySettings.getQualityLevel(-527188836) == 1) {
            variant = (int) (Math.random() * 6.0) * -1129398231;
        } else {
            variant = (int) (Math.random() * 12.0) * -1129398231;
        }
    }

    /**
     * Each argument is multiplied by the same constant the random constructor uses for that field,
     * so both constructors store values the same way.
     */
    LightingSettings(int width, int depth, int height, int variant) {
        this.width = width * -952256079;
        this.depth = depth * 707581021;
        this.height = 1409886439 * height;
        this.variant = -1129398231 * variant;
    }

    public static void setSharedHandler(SharedHandler handler, byte unused) {
        // The handler can be set only once, and a second call throws; a null first argument leaves
        // the slot empty, so a later call still succeeds.
        if (ServiceLocator.sharedHandler != null) {
            throw new IllegalStateException("");
        }
        ServiceLocator.sharedHandler = handler;
    }

    public static void forwardRequest(QueuedRequest request, int unused) {
        TaggedObject.addRecentEntry(request, (short) 492);
    }

    public static void sendDisconnectRequest(boolean flag, int unused) {
        // Nothing is done, and no packet is sent, when the scaled mode is 0 or 2.
        if (-599691003 * client.mode != 2 && -599691003 * client.mode != 0) {
            // Only when the flag is false are all loadable textures reset and the current music
            // track, if its id is not -1, played again at volume 255.
            if (!flag) {
                if (WrappedException.loadableTextures != null) {
                    LoadableTexture[] textures = WrappedException.loadableTextures;
                    for (int i = 0; i < textures.length; i++) {
                        LoadableTexture texture = textures[i];
                        texture.reset(-1755583699);
                    }
                }
                if (1814526729 * RegionLoader.musicTrackId != -1) {
                    MusicPlayer.controller.play(1814526729 * RegionLoader.musicTrackId, 255, -1214978685);
                }
            }
            // Session fields are cleared and caches emptied before the packet is queued; the
            // packet carries one byte, 1 for a true flag and 0 for false.
            client.connectionState = 131426202;
            ActiveSession.session = null;
            client.sessionReady = false;
            if (1008701301 * RegionLoader.pendingRegionId > 0) {
                StateSender.sendState(StateType2.pendingState, 1008701301 * RegionLoader.pendingRegionId, -1, (byte) -21);
            }
            ClearCaches.clearCaches((byte) 1);
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.disconnectPacket, client.connection.outputCipher, 2006871989);
            packet.stream.writeByte(flag ? 1 : 0, -2086078795);
            client.connection.preparePacket(packet, 1953061903);
        }
    }

    public static int getYearFromTime(long time) {
        TimeUtil.setCalendarTime(time);
        // Field 1 of Calendar is YEAR, read from the shared calendar that the previous line set.
        return CalendarHolder.calendar.get(1);
    }

    static void drawAreaBox(ActorAnimation animation, int x, int y, int z, RenderModel model, byte unused) {
        // A null model leaves the animation's bounds unchanged.
        if (model != null) {
            animation.resetBounds(x, y, z, model.getMinX(), model.getMinY(), model.getMinZ(), model.getMaxX(), model.getMaxY(), model.getMaxZ(), model.getExtra());
        }
    }

    public static DisplayMode2[] getDisplayModes(int unused) {
        // The list is built once and cached, so later calls return the same array even if the
        // window mode has changed since.
        if (DisplayModeCache.displayModes == null) {
            DisplayMode2[] modes = NonLocalPlayer.listDisplayModes(DefinitionLoader2.displayModeSource, -1899660242);
            DisplayMode2[] filtered = new DisplayMode2[modes.length];
            int count = 0;
            int windowMode = GameContext.settingsHolder.windowService.getWindowMode((short) 128);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode2 mode = modes[i];
                // keep modes of at least 800x600, capped by the window mode; per resolution the highest bit depth wins
                if ((-26286517 * mode.bitDepth <= 0 || -26286517 * mode.bitDepth >= 24) && 1081006501 * mode.width >= 800 && -1002275993 * mode.height >= 600 && (windowMode != 2 || 1081006501 * mode.width <= 800 && -1002275993 * mode.height <= 600) && (windowMode != 1 || 1081006501 * mode.width <= 1024 && -1002275993 * mode.height <= 768)) {
                    // This is a linear search of the modes kept so far: a new resolution is
                    // appended at count, and a repeat keeps whichever depth is higher. For
                    // example, 1024x768 at 24 bits followed by the same size at 32 bits leaves one
                    // 32-bit entry.
                    int j = 0;
                    while (true) {
                        if (j >= count) {
                            filtered[count] = mode;
                            count++;
                            break;
                        }
                        DisplayMode2 existing = filtered[j];
                        if (1081006501 * mode.width == existing.width * 1081006501 && -1002275993 * mode.height == -1002275993 * existing.height) {
                            if (-26286517 * mode.bitDepth > existing.bitDepth * -26286517) {
                                filtered[j] = mode;
                            }
                            break;
                        }
                        j++;
                    }
                }
            }
            // The result is trimmed to exactly count entries; if no mode passes the filter, it is
            // an empty array.
            DisplayModeCache.displayModes = new DisplayMode2[count];
            System.arraycopy(filtered, 0, DisplayModeCache.displayModes, 0, count);
            // sort by pixel area
            int[] areas = new int[DisplayModeCache.displayModes.length];
            for (int i = 0; i < DisplayModeCache.displayModes.length; i++) {
                DisplayMode2 mode = DisplayModeCache.displayModes[i];
                // For example, 800x600 gives a key of 480000.
                areas[i] = 1081006501 * mode.width * (mode.height * -1002275993);
            }
            ScriptExecutor.sortKeyedArrays(areas, DisplayModeCache.displayModes, (short) 10048);
        }
        return DisplayModeCache.displayModes;
    }
}
