/*
 * Decodes a condition check from a packet buffer by reading one mode byte and handing the rest to
 * one of three readers, and builds two 65536-entry colour tables from a packed hue, saturation and
 * lightness index. The class cannot be instantiated, because its constructor throws an Error on
 * every call. The colour tables are filled at most once, since buildPalette does nothing after
 * ClientSetup3.tempBuffer has been set.
 */
package unnamed;

public class WidgetFactory2 {

    static SceneRenderable cache;

    static int seed;

    WidgetFactory2() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never wraps it and it reaches
            // the caller unchanged.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("si.<init>(").append(')').toString());
        }
    }

    /* It reads the mode from the buffer and decodes the matching kind of check
     */
    public static ConditionCheck createPrimaryWidget(PacketBuffer buffer) {
        // The mode byte is resolved through UrlCodec.findById; a mode other than the three yields
        // null, with only that byte consumed.
        OptionMode optionMode = UrlCodec.findById(buffer.readUnsignedByte((byte) 65), (short)512);
        if(optionMode == OptionMode.DEFAULT) {
            return UiLayoutHelper.readFrameData(buffer, 117076662);
        } else if(optionMode == OptionMode.ALT_OPTION) {
            return SlotKind2.readPairShape(buffer, -2077990437);
        } else if(OptionMode.SPECIAL_OPTION == optionMode) {
            return AudioRingBuffer.readIntArray(buffer, (short) 511);
        } else {
            return null;
        }
    }

    /**
     * Same dispatch as createPrimaryWidget; only the constants passed to readUnsignedByte and
     * readFrameData differ.
     */
    public static ConditionCheck createSecondaryWidget(PacketBuffer buffer) {
        OptionMode optionMode = UrlCodec.findById(buffer.readUnsignedByte((byte) 127), (short)512);
        if(optionMode == OptionMode.DEFAULT) {
            return UiLayoutHelper.readFrameData(buffer, 373022647);
        } else if(optionMode == OptionMode.ALT_OPTION) {
            return SlotKind2.readPairShape(buffer, -2077990437);
        } else if(OptionMode.SPECIAL_OPTION == optionMode) {
            return AudioRingBuffer.readIntArray(buffer, (short) 511);
        } else {
            return null;
        }
    }

    /**
     * Fills ClientSetup3.tempBuffer and rgbPalette only while tempBuffer is null, so later calls
     * return at once. A guard of 2127509104 returns at the first index, after both arrays are
     * allocated.
     */
    static void buildPalette(int guard) {
        try {
            if(ClientSetup3.tempBuffer == null) {

                // Initializes two palettes
                ClientSetup3.tempBuffer = new int[65536];
                ClientSetup3.rgbPalette = new int[65536];

                // Gamma exponent with a small random offset
                double brightness = 0.7D + (Math.random() * 0.03D - 0.015D);

                // Loop through all 65536 color indices
                for(int index = 0; index < 65536; ++index) {

                    if (guard == 2127509104) {
                        return;
                    }

                    // Decompresses the 16-bit index into hue, saturation and lightness
                    double hue = (double)(index >> 10 & 63) / 64.0D + 0.0078125D;
                    double saturation = (double)(index >> 7 & 7) / 8.0D + 0.0625D;
                    double lightness = (double)(index & 127) / 128.0D;

                    // This gets us greyscale to start with
                    double r = lightness;
                    double g = lightness;
                    double b = lightness;

                    if (saturation != 0.0D) {
                        // Convert hsl to rgb
                        double temp;
                        if (lightness < 0.5D) {
                            temp = lightness * (1.0D + saturation);
                        } else {
                            temp = lightness + saturation - lightness * saturation;
                        }

                        // temp and offset bound each channel from above and below; e.g. lightness
                        // 0.5 and saturation 0.5625 give temp 0.5 + 0.5625 - 0.28125 = 0.78125 and
                        // offset 1.0 - 0.78125 = 0.21875.
                        double offset = lightness * 2.0D - temp;
                        // Hue shifts for red, green, blue
                        double hueR = hue + 0.3333333333333333D;
                        if (hueR > 1.0D) {
                            --hueR;
                        }
                        double hueG = hue;
                        double hueB = hue - 0.3333333333333333D;
                        if (hueB < 0.0D) {
                            ++hueB;
                        }
                        // Compute r (red)
                        if (6.0D * hueR < 1.0D) {
                            // Piecewise ramp shared by all three channels: rising from offset over
                            // the first sixth, flat at temp up to one half, falling until two
                            // thirds, then offset.
                            r = offset + (temp - offset) * 6.0D * hueR;
                        } else if (hueR * 2.0D < 1.0D) {
                            if (guard == 2127509104) {
                                return;
                            }
                            r = temp;
                        } else if (3.0D * hueR < 2.0D) {
                            r = offset + (temp - offset) * (0.6666666666666666D - hueR) * 6.0D;
                        } else {
                            r = offset;
                        }
                        // Compute g (green)
                        if (hueG * 6.0D < 1.0D) {
                            g = offset + (temp - offset) * 6.0D * hueG;
                        } else if (hueG * 2.0D < 1.0D) {
                            if (guard == 2127509104) {
                                throw new IllegalStateException();
                            }
                            g = temp;
                        } else if (3.0D * hueG < 2.0D) {
                            if (guard == 2127509104) {
                                return;
                            }
                            g = offset + (temp - offset) * (0.6666666666666666D - hueG) * 6.0D;
                        } else {
                            g = offset;
                        }
                        // Compute b (blue)
                        if (6.0D * hueB < 1.0D) {
                            b = offset + (temp - offset) * 6.0D * hueB;
                        } else if (hueB * 2.0D < 1.0D) {
                            if (guard == 2127509104) {
                                return;
                            }
                            b = temp;
                        } else if (hueB * 3.0D < 2.0D) {
                            b = offset + (temp - offset) * (0.6666666666666666D - hueB) * 6.0D;
                        } else {
                            b = offset;
                        }
                    }

                    // Gamma correction applied here
                    double rb = Math.pow(r, brightness);
                    double gb = Math.pow(g, brightness);
                    double bb = Math.pow(b, brightness);
                    // Convert RGB values to 8 bits using gamma
                    int rgbR = (int)(rb * 256.0D);
                    int rgbG = (int)(gb * 256.0D);
                    int rgbB = (int)(bb * 256.0D);
                    // Convert to 24 bits color
                    int rgb24 = (rgbB) + ((rgbG << 8) + (rgbR << 16));
                    // Packed as red, green, blue from high byte to low; the mask keeps only the
                    // low 24 bits.
                    ClientSetup3.tempBuffer[index] = rgb24 & 16777215;
                    // Same color with red and blue swapped
                    ClientSetup3.rgbPalette[index] = (rgbB << 16) + (rgbG << 8) + rgbR;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("si.y(").append(')').toString());
        }

    }

}
