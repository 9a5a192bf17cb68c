/*
 * Alignment acts as a three-valued set compared by identity. Each of its offset methods returns
 * where content of width offset should start inside the wider of the canvas width and available.
 * The static part builds and draws a status text line from the selected spell or
 * ColorKey.sharedLoader, and builds an RSA-encrypted login packet. It also returns a service
 * prefix and pushes the target player's id for scripts.
 */
package unnamed;

public class Alignment {

    static final Alignment ALIGN_NONE;
    static final Alignment ALIGN_CENTER;
    static final Alignment ALIGN_RIGHT;
    static int pendingCount;

    static {
        ALIGN_NONE = new Alignment();
        ALIGN_CENTER = new Alignment();
        ALIGN_RIGHT = new Alignment();
    }

    /**
     * limit is the larger of the canvas width and available. ALIGN_NONE gives 0, ALIGN_RIGHT gives
     * limit - offset, and ALIGN_CENTER gives half of that with integer division. For a canvas
     * width of 800, available 600 and offset 201, limit is 800, so right gives 599 and center
     * gives 299. An instance that is none of the three also gives 0, and an offset wider than
     * limit gives a negative result.
     */
    public int measureStart(int offset, int available) {
        int limit = 1466617077 * DisplayInfo.canvasWidth > available ? 1466617077 * DisplayInfo.canvasWidth : available;
        if (this == ALIGN_NONE) {
            return 0;
        } else if (this == ALIGN_RIGHT) {
            return limit - offset;
        } else {
            return this == ALIGN_CENTER ? (limit - offset) / 2 : 0;
        }
    }

    /**
     * Same result as measureStart, except that ALIGN_CENTER requires level below 1 or throws
     * IllegalStateException. Any runtime error is rethrown through ErrorWrapper.wrapError.
     */
    public int alignX(int offset, int available, byte level) {
        try {
            int limit = 1466617077 * DisplayInfo.canvasWidth > available ? 1466617077 * DisplayInfo.canvasWidth : available;
            if (this == ALIGN_NONE) {
                return 0;
            } else if (this == ALIGN_RIGHT) {
                return limit - offset;
            } else {
                if (this == ALIGN_CENTER) {
                    if (level >= 1) {
                        throw new IllegalStateException();
                    }

                    return (limit - offset) / 2;
                } else {
                    return 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kc.b(" + ')');
        }
    }

    /**
     * Computes exactly what measureStart computes, for the same inputs.
     */
    public int measureEnd(int offset, int available) {
        int limit = 1466617077 * DisplayInfo.canvasWidth > available ? 1466617077 * DisplayInfo.canvasWidth : available;
        if (this == ALIGN_NONE) {
            return 0;
        } else if (this == ALIGN_RIGHT) {
            return limit - offset;
        } else {
            return this == ALIGN_CENTER ? (limit - offset) / 2 : 0;
        }
    }

    /**
     * Package-private, so code outside the package cannot create instances beyond the three
     * constants.
     */
    Alignment() {
    }

    /**
     * Identical computation to measureStart.
     */
    public int measureCenter(int offset, int available) {
        int limit = 1466617077 * DisplayInfo.canvasWidth > available ? 1466617077 * DisplayInfo.canvasWidth : available;
        if (this == ALIGN_NONE) {
            return 0;
        } else if (this == ALIGN_RIGHT) {
            return limit - offset;
        } else {
            return this == ALIGN_CENTER ? (limit - offset) / 2 : 0;
        }
    }

    /**
     * Identical computation to measureStart; despite the name, it returns a start offset rather
     * than a width.
     */
    public int measureWidth(int offset, int available) {
        int limit = 1466617077 * DisplayInfo.canvasWidth > available ? 1466617077 * DisplayInfo.canvasWidth : available;
        if (this == ALIGN_NONE) {
            return 0;
        } else if (this == ALIGN_RIGHT) {
            return limit - offset;
        } else {
            return this == ALIGN_CENTER ? (limit - offset) / 2 : 0;
        }
    }

    /**
     * Draws nothing when the option count read from Config.cameraX is below 2 and no spell is
     * selected, or when client.openDialog is set. Several branches also demand a level above 16;
     * otherwise they throw IllegalStateException or return early.
     */
    static void drawStatusMessage(RenderSurface source, byte level) {
        try {
            if (-616690453 * Config.cameraX < 2) {
                if (!client.spellSelected) {
                    return;
                }

                if (level <= 16) {
                    throw new IllegalStateException();
                }
            }

            if (null != client.openDialog) {
                return;
            }

            String text;
            // picks the base text, then falls through to append the option count and draw it
            buildText: {
                // A selected spell with fewer than 2 options produces the spell action, the
                // separator, the spell name and the arrow. The option count appended below is then
                // skipped, because the count is not above 2.
                if (client.spellSelected) {
                    if (level <= 16) {
                        throw new IllegalStateException();
                    }

                    if (-616690453 * Config.cameraX < 2) {
                        if (level <= 16) {
                            throw new IllegalStateException();
                        }

                        text = client.selectedSpellAction + LocalizedText.targetSeparator.getText(ParamTable.sharedLayout, (short) 19692) + client.selectedSpellName + " " + TextTags.arrow;
                        break buildText;
                    }
                }

                // When the loader sprite is ready and there are more than 2 options, the text is
                // just the loader's display name. With 2 or fewer options, control falls through
                // to the next case even if the sprite is ready.
                if (ClientUpdater.isLoaderSpriteReady((byte) 120)) {
                    if (level <= 16) {
                        return;
                    }

                    if (-616690453 * Config.cameraX > 2) {
                        text = ChatSender.buildDisplayName(ColorKey.sharedLoader, 1843533829);
                        break buildText;
                    }
                }

                // In this fallback, a null ColorKey.sharedLoader ends the method without drawing.
                // Otherwise its display name gets image tags appended whenever resolveModelFaces
                // returns an array.
                SlotRecord target = ColorKey.sharedLoader;
                if (null == target) {
                    return;
                }

                text = ChatSender.buildDisplayName(target, 1014204931);
                int[] colours = ScriptOps5.resolveModelFaces(target, 16776960);
                if (null != colours) {
                    text = text + WidgetType.buildImageTags(colours, -538738935);
                }
            }
            // With more than 2 options, a colour tag, " / ", the count minus 2 and a localized
            // suffix are appended; for example, a count of 5 adds " / 3".
            if (-616690453 * Config.cameraX > 2) {
                if (level <= 16) {
                    throw new IllegalStateException();
                }

                text = text + ResourceRequester.colourTag(16777215, -2066500541) + " / " + (-616690453 * Config.cameraX - 2) + LocalizedText.moreOptionsSuffix.getText(ParamTable.sharedLayout, (short) 18598);
            }

            if (null != Config.activeComponent) {
                // When the component's font cannot be loaded, the code falls back to
                // Alignment2.activeFrame, which requires a level above 16.
                TextRenderer font = Config.activeComponent.loadTextureChecked(Audio.loader, client.fontArchive, -1232513437);
                if (null == font) {
                    if (level <= 16) {
                        return;
                    }

                    font = Alignment2.activeFrame;
                }

                font.drawShakingAligned(text, -710745429 * Config.zoomLevel, 177611907 * Config.viewDistance, -1781842593 * Config.activeComponent.width, 153031533 * Config.activeComponent.height, -1123262883 * Config.activeComponent.textureId, 13751987 * Config.activeComponent.morphTargetA, Config.activeComponent.cacheIndexX * 1598127091, -524949475 * Config.activeComponent.ambientColorIndex, client.random, ScriptExecutor.sharedCounter, client.tooltipBounds, RenderMode2.sprites, MiscUtils.scratchInts, -1310279026);
                // Reads client.tooltipBounds after the draw call that received the same array, so
                // this call has to stay after drawShakingAligned.
                SlotScheduler.flagOverlappingRects(client.tooltipBounds[0], client.tooltipBounds[1], client.tooltipBounds[2], client.tooltipBounds[3], (byte) -76);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kc.az(" + ')');
        }
    }

    /**
     * Writes a zero long, the password as a C-string, then the scaled session time and the scaled
     * client token. It RSA-encrypts with RsaKeys' client exponent and modulus last, after all four
     * fields are in the buffer.
     */
    static PacketBuffer newLoginPacket(int unused) {
        try {
            PacketBuffer buffer = TooltipFont.createSessionHandshake(-2033398480);
            buffer.writeLong(0L);
            buffer.writeCString2(IntFormatter.password, 1063356656);
            buffer.writeLong(IntFormatter.sessionTime * 3006570323393701149L);
            buffer.writeLong(-6427155014014702799L * client.clientToken);
            buffer.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kc.k(" + ')');
        }
    }

    /**
     * Returns whatever ObjectSpawn.buildServiceUrl builds for "www" with false as its flag.
     */
    static public String getWebPrefix(byte unused) {
        try {
            return ObjectSpawn.buildServiceUrl("www", false, 673901216);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kc.nl(" + ')');
        }
    }

    /**
     * Grows the stack by one and writes -1 when client.targetPlayer is null; otherwise it writes
     * that player's packedId, scaled by a constant.
     */
    static final void pushPlayerTargetId(ScriptState context, byte unused) {
        try {
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = client.targetPlayer == null ? -1 : client.targetPlayer.packedId * -1460120143;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kc.auq(" + ')');
        }
    }
}
