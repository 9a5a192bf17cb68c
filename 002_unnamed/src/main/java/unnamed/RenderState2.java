/*
 * Reads a one-int record whose four CategorySource accessors all return OrthoRenderer.MODE_ONE,
 * and holds static helpers for closing a cached entry, parsing integers in a given radix and
 * drawing the map overlay. applyUpdate finds a LocEntry in CacheManager.slots, releases its
 * handle, reports the closure through sendPacket and then unlinks it. sendPacket either queues a
 * packet or draws locally. drawOverlay reads RegionLoader.loadStage to choose between a progress
 * bar and the full region render; in the second case it writes view bounds into shared static
 * fields before rendering. Each method passes runtime exceptions to ErrorWrapper.wrapError with a
 * short tag and throws the result.
 */
package unnamed;
import java.lang.Runtime;

public class RenderState2 implements CategorySource {

    /**
     * Set only in the constructor, as the read int times a fixed multiplier in wrapping int
     * arithmetic, so the raw value is not kept.
     */
    public final int key;

    @Override
    public OrthoRenderer getKind() {
        return (OrthoRenderer.MODE_ONE);
    }

    @Override
    public OrthoRenderer getKindById(int id) {
        try {
            return (OrthoRenderer.MODE_ONE);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.b(" + ')');
        }
    }

    /**
     * Reads one int through readIntBEu, which advances the buffer, and hands it to the
     * constructor, which scales it into key.
     */
    public static RenderState2 readFrom(PacketBuffer buffer) {
        int value = buffer.readIntBEu(-828002378);
        return new RenderState2(value);
    }

    static int sequence;

    RenderState2(int value) {
        try {
            this.key = value * 410192017;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.<init>(" + ')');
        }
    }

    @Override
    public OrthoRenderer getDefaultKind() {
        return (OrthoRenderer.MODE_ONE);
    }

    @Override
    public OrthoRenderer getFallbackKind() {
        return (OrthoRenderer.MODE_ONE);
    }

    /**
     * Builds a new array on each call, in the order NORMAL, STRICT, ALTERNATE, so a caller can
     * change it without affecting other callers; guard is not read.
     */
    public static ScriptOps8[] getAllKinds(int guard) {
        try {
            return new ScriptOps8[]{ScriptOps8.NORMAL, ScriptOps8.STRICT, ScriptOps8.ALTERNATE};
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.m(" + ')');
        }
    }

    /**
     * An id with no slot does nothing. When an entry exists, guard must be 72373269 or
     * IllegalStateException is thrown before anything changes. Otherwise the handle is released,
     * the closure is reported, and only then is the entry unlinked.
     */
    public static void applyUpdate(int id, int guard) {
        try {
            LocEntry entry = (LocEntry) CacheManager.slots.get(id);
            if (null != entry) {
                if (guard != 72373269) {
                    throw new IllegalStateException();
                }

                entry.handle.release((byte) 0);
                sendPacket(entry.id * -545370535, entry.notifyServer, 37352);
                entry.unlink(1664923859);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.d(" + ')');
        }
    }

    /**
     * With notifyServer set, builds an ENTRY_CLOSED packet on the connection's encoder, writes id
     * into it and enqueues it. Otherwise id goes to Network2.drawSprite with KIND_18 and nothing
     * is sent. guard is not read.
     */
    static void sendPacket(int id, boolean notifyServer, int guard) {
        try {
            if (notifyServer) {
                Packet packet = PacketFactory.createBuffer(PacketType.ENTRY_CLOSED, client.connection.encoder, 2094168336);
                packet.layout.writeEntry(id, 99312870);
                client.connection.enqueue(packet, 1971558020);
            } else {
                Network2.drawSprite(RenderConstants2.KIND_18, id, -1, (byte) -10);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.y(" + ')');
        }
    }

    /**
     * Parses a signed int in radix 2 to 36; any other radix throws IllegalArgumentException
     * carrying the radix. A leading '-' negates, and letters of either case stand for 10 to 35.
     * Empty text or a lone sign throws NumberFormatException. Example: "-1f" in radix 16: '-' sets
     * negative, '1' gives -1, 'f' gives -15, next = -15 + -1 * 16 = -31.
     */
    static int parseRadix(CharSequence text, int radix, boolean allowPlus, byte guard) {
        try {
            if (radix >= 2 && radix <= 36) {
                boolean negative = false;
                boolean hasDigits = false;
                int result = 0;
                int length = text.length();

                for (int index = 0; index < length; ++index) {
                    int digit = text.charAt(index);
                    if (index == 0) {
                        if (45 == digit) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }

                            negative = true;
                            continue;
                        }

                        // A '+' without allowPlus is not skipped; it falls through to the digit
                        // conversion below and is rejected there.
                        if (43 == digit) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }

                            if (allowPlus) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }

                                continue;
                            }
                        }
                    }

                    // The label lets a lowercase letter leave the block without reaching the final
                    // NumberFormatException; any character outside 0-9, A-Z and a-z reaches that
                    // throw.
                    convert:
                    if (digit >= 48 && digit <= 57) {
                        digit -= 48;
                    } else if (digit >= 65 && digit <= 90) {
                        digit -= 55;
                    } else {
                        if (digit >= 97) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }

                            if (digit <= 122) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }

                                digit -= 87;
                                break convert;
                            }
                        }

                        throw new NumberFormatException();
                    }

                    // Rejects a digit too large for this radix, e.g. '9' in radix 8 or 'g' in
                    // radix 16.
                    if (digit >= radix) {
                        throw new NumberFormatException();
                    }

                    // Building the sum on the negative side lets Integer.MIN_VALUE parse: for
                    // "-2147483648" the last step is -8 + -214748364 * 10 = -2147483648, which
                    // does not overflow.
                    if (negative) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }

                        digit = -digit;
                    }

                    // If the multiply-add wrapped, dividing back no longer gives result. For radix
                    // 10, result 214748364 and digit 8, next wraps to -2147483648, and -2147483648
                    // / 10 = -214748364, so parsing fails.
                    int next = digit + result * radix;
                    if (result != next / radix) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }

                        throw new NumberFormatException();
                    }

                    result = next;
                    hasDigits = true;
                }

                if (hasDigits) {
                    return result;
                } else {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    } else {
                        throw new NumberFormatException();
                    }
                }
            } else {
                throw new IllegalArgumentException("" + radix);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.g(" + ')');
        }
    }

    /**
     * Clips the surface to the rectangle, passing setClip its right and bottom edges. guard must
     * not be 250: at some checks that value throws, and at others it returns early.
     */
    static void drawOverlay(RenderSurface surface, int x, int y, int width, int height, short guard) {
        try {
            surface.setClip(x, y, width + x, y + height);
            if (-1788376051 * RegionLoader.loadStage < 100) {
                if (guard == 250) {
                    throw new IllegalStateException();
                }

                // Draws a loading bar centred in the rectangle: a 304 by 34 outline, a fill inset
                // by 2 pixels whose width follows loadStage, and status text 20 pixels below the
                // bar top. With x 0, width 765, y 0 and height 503, centerX is 382, barY is 251 -
                // 38 = 213, and the fill starts at 232.
                int gap = 20;
                int centerX = width / 2 + x;
                int barY = y + height / 2 - 18 - gap;
                surface.fillRect(x, y, width, height, -16777216, 0);
                surface.drawRect(centerX - 152, barY, 304, 34, client.barOutlineColors[client.colorTheme * -414039157].getRGB(), 0);
                surface.fillRect(centerX - 150, barY + 2, -1070160857 * RegionLoader.loadStage, 30, client.barFillColors[client.colorTheme * -414039157].getRGB(), 0);
                Alignment2.activeFrame.drawCentered(Strings.statusText.get(ValueComparator.sharedBuffer, (short) 14101), centerX, barY + gap, client.barTextColors[client.colorTheme * -414039157].getRGB(), -1, (short) 685);
            } else {
                // The world bounds are centred on Flags.cursorPos and MathUtils.loadCount and
                // reach width / zoom and height / zoom in each direction. With width 400 and zoom
                // 2.0 that is 200 units to each side.
                int minX = -1306320807 * Flags.cursorPos - (int) (width / RegionLoader.zoom);
                int maxY = (int) (height / RegionLoader.zoom) + -1322860315 * MathUtils.loadCount;
                int maxX = (int) (width / RegionLoader.zoom) + -1306320807 * Flags.cursorPos;
                int minY = -1322860315 * MathUtils.loadCount - (int) (height / RegionLoader.zoom);
                PacketStream.counter = 1227117381 * (-1306320807 * Flags.cursorPos - (int) (width / RegionLoader.zoom));
                UpdateThread.pendingFrames = 719356999 * (-1322860315 * MathUtils.loadCount - (int) (height / RegionLoader.zoom));
                Animator.instanceCount = (int) (2 * width / RegionLoader.zoom) * 996176753;
                ScriptHelper.timeBase = -355305649 * (int) (2 * height / RegionLoader.zoom);
                // drawnView is set to activeView before render, and activeView is advanced only at
                // the end of this branch.
                RegionLoader.drawnView = RegionLoader.activeView;
                RegionLoader.setViewport(RegionLoader.originX + minX, RegionLoader.originY + maxY, RegionLoader.originX + maxX, minY + RegionLoader.originY, x, y, x + width, y + height + 1);
                boolean showMarkers;
                if (!RegionLoader.hideMarkers) {
                    if (guard == 250) {
                        throw new IllegalStateException();
                    }

                    showMarkers = true;
                } else {
                    showMarkers = false;
                }

                RegionLoader.render(surface, showMarkers, !RegionLoader.hideLabels, client.drawFlags, false);
                Frame3.drawExtras(surface, RegionLoader.getBounds(surface), 0, 0, (byte) 39);
                // While flashCount is positive, each call lowers flashTimer. When the scaled timer
                // reaches zero, flashCount drops by one step and the timer is reset.
                if (949077027 * Config4.flashCount > 0) {
                    Config5.flashTimer -= 209937593;
                    if (Config5.flashTimer * 1345151369 == 0) {
                        if (guard == 250) {
                            return;
                        }

                        Config4.flashCount -= -1590752373;
                        Config5.flashTimer = -96215436;
                    }
                }

                int textX;
                int textY;
                // Debug text is right-aligned, starting 5 pixels inside the right edge and 8
                // pixels above the bottom, and each later line sits 15 pixels higher.
                if (client.showDebug) {
                    if (guard == 250) {
                        throw new IllegalStateException();
                    }

                    textX = x + width - 5;
                    textY = height + y - 8;
                    ServiceLocator2.sharedInstance.drawRight("Fps: " + 1483596725 * client.fps + " (" + -406860075 * client.frameDelay + " ms)", textX, textY, 16776960, -1, 1903360062);
                    textY -= 15;
                    Runtime runtime = Runtime.getRuntime();
                    // Heap in use, in KB. For example, 100 MB in use is 102400 KB, which is above
                    // 65536, so the second colour is chosen.
                    int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                    int color = 16776960;
                    if (usedKb > 65536) {
                        if (guard == 250) {
                            return;
                        }

                        color = 16711680;
                    }

                    ServiceLocator2.sharedInstance.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, 1367397206);
                    textY -= 15;
                }

                RegionLoader.activeView.advance(5, 294631469);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kq.du(" + ')');
        }
    }
}
