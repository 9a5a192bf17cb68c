/*
 * Holds colour settings read from a PacketBuffer as opcode-tagged fields and derives hue,
 * saturation, lightness and chroma from a 24-bit RGB value. The read loops take one unsigned byte
 * at a time, stop at 0 and pass every other byte to readParam. Opcode 1 stores the colour and
 * converts it at once through setFromRgb, so the derived fields always match the last colour read.
 * Int fields are written and compared through fixed multiplier constants, so any new read or check
 * has to use the same constants as the code beside it.
 */
package unnamed;
public class ColourTransform {
    /**
     * Last colour read by opcode 1 and the input that setFromRgb converts.
     */
    int colour;
    /**
     * Starts at the constructor default and goes back to that default when the opcode 2 check
     * matches 65535.
     */
    public int limit;
    public int offset;
    /**
     * Both flags start true; opcodes 4 and 5 clear them, and no method here sets them again.
     */
    public boolean enabledFour;
    public boolean enabledFive;
    public int chroma;
    public int hue;
    public int saturation;
    public int lightness;

    /**
     * Decodes one opcode. Any value other than 1 to 5 reads no bytes and changes nothing.
     */
    void readParams(PacketBuffer buffer, int v) {
        if(v == 1) {
            this.colour = 41652107 * buffer.read24BitUnsignedInteger((short)-20877);
            this.setFromRgb(this.colour * -893509597, 1136570597);
        } else if(2 == v) {
            this.limit = -1313065325 * buffer.readUnsignedShort(-607532387);
            if(65535 == this.limit * -639281253) {
                this.limit = 1313065325;
            }
        } else if(v == 3) {
            // The unsigned short is shifted left by 2 before it is scaled, so a read of 100
            // becomes 400.
            this.offset = 838247057 * (buffer.readUnsignedShort(1101558478) << 2);
        } else if(4 == v) {
            this.enabledFour = false;
        } else if(5 == v) {
            this.enabledFive = false;
        }

    }

    /**
     * Reads opcodes until a 0 byte. That byte is the only exit, so the buffer must contain the
     * terminator.
     */
    void readLoop(PacketBuffer buffer, byte b) {
        while(true) {
            int v = buffer.readUnsignedByte((byte)124);
            if (v == 0) {
                return;
            }

            this.readParam(buffer, v, 1886114438);
        }
    }

    /**
     * Decodes the same way as readParams; both read loops call this one.
     */
    void readParam(PacketBuffer buffer, int v, int i) {
        if(v == 1) {
            this.colour = 41652107 * buffer.read24BitUnsignedInteger((short) -31704);
            this.setFromRgb(this.colour * -893509597, 55303915);
        } else if(2 == v) {
            this.limit = -1313065325 * buffer.readUnsignedShort(397067972);
            if(65535 == this.limit * -639281253) {
                this.limit = 1313065325;
            }
        } else if(v == 3) {
            this.offset = 838247057 * (buffer.readUnsignedShort(1112889948) << 2);
        } else if(4 == v) {
            this.enabledFour = false;
        } else if(5 == v) {
            this.enabledFive = false;
        }

    }

    /**
     * Decodes exactly as readParam does.
     */
    void readParamAlt(PacketBuffer buffer, int v) {
        if(v == 1) {
            this.colour = 41652107 * buffer.read24BitUnsignedInteger((short) -2341);
            this.setFromRgb(this.colour * -893509597, 1448782272);
        } else if(2 == v) {
            this.limit = -1313065325 * buffer.readUnsignedShort(-1940602555);
            if(65535 == this.limit * -639281253) {
                this.limit = 1313065325;
            }
        } else if(v == 3) {
            this.offset = 838247057 * (buffer.readUnsignedShort(-1936341431) << 2);
        } else if(4 == v) {
            this.enabledFour = false;
        } else if(5 == v) {
            this.enabledFive = false;
        }

    }

    /**
     * Behaves exactly as readLoop, opcode by opcode.
     */
    void readLoopAlt(PacketBuffer buffer) {
        while(true) {
            int v = buffer.readUnsignedByte((byte)53);
            if (v == 0) {
                return;
            }

            this.readParam(buffer, v, 1769560328);
        }
    }

    /**
     * Defaults that opcodes 2 to 5 may overwrite; opcode 2 can also restore limit to this same
     * value.
     */
    ColourTransform() {
        this.limit = 1313065325;
        this.offset = -314236416;
        this.enabledFour = true;
        this.enabledFive = true;
    }

    // Converts a packed RGB colour into hue, saturation, lightness and chroma.
    void setFromRgb(int rgb, int c) {
        // Channels are divided by 256 rather than 255, so a full channel of 255 maps to about
        // 0.996 and never to 1.
        double r = (double)(rgb >> 16 & 255) / 256.0;
        double g = (double)(rgb >> 8 & 255) / 256.0;
        double b = (double)(rgb & 255) / 256.0;
        double min = r;
        if(g < r) {
            min = g;
        }

        if(b < min) {
            min = b;
        }

        double max = r;
        if(g > r) {
            max = g;
        }

        if(b > max) {
            max = b;
        }

        double t = 0.0D;
        double lightness = 0.0D;
        // val is the mean of the largest and smallest channel; for pure red (255,0,0) it is
        // 255/512, about 0.498.
        double val = (min + max) / 2.0D;
        // A grey input (min equal to max) keeps both the local ratio and t at 0, which avoids
        // dividing by max - min.
        if (min != max) {
            if (val < 0.5D) {
                // Despite its name, this local holds the spread ratio: (max-min)/(max+min) below
                // half of val's range and (max-min)/(2-max-min) from there up. Pure red gives 1.0.
                lightness = (max - min) / (min + max);
            }

            if (val >= 0.5D) {
                lightness = (max - min) / (2.0D - max - min);
            }

            // t gives the hue in sixths: sector 0 when red is largest, 2 for green, 4 for blue,
            // plus the normalised difference of the other two. Red with blue above green makes t
            // negative.
            if (max == r) {
                t = (g - b) / (max - min);
            } else if (max == g) {
                t = 2.0D + (b - r) / (max - min);
            } else if (max == b) {
                t = 4.0D + (r - g) / (max - min);
            }
        }

        // After this division t lies between -1/6 and 1; pure red gives 0.
        t /= 6.0D;
        // Both values are scaled by 256, and the checks below replace results under 0 or over 255.
        // Pure red gives a ratio of 1.0, so 256, which the upper check replaces.
        this.saturation = (int)(lightness * 256.0D) * -1922752111;
        this.lightness = (int)(val * 256.0D) * 1147259803;
        if(this.saturation * -1799241871 < 0) {
            this.saturation = 0;
        } else if(this.saturation * -1799241871 > 255) {
            this.saturation = -675516561;
        }

        if(this.lightness * -1694457197 < 0) {
            this.lightness = 0;
        } else if(this.lightness * -1694457197 > 255) {
            this.lightness = 493473637;
        }

        // Chroma is 512 times the ratio times (1 - val) above the midpoint, otherwise 512 times
        // the ratio times val. Pure red gives 512 × 1.0 × 0.498, which is 255.
        if(val > 0.5D) {
            this.chroma = (int)(512.0D * (lightness * (1.0D - val))) * 214614149;
        } else {
            this.chroma = (int)(val * lightness * 512.0D) * 214614149;
        }

        // A chroma below 1, as a grey input produces, is replaced by a fixed value before hue uses
        // it.
        if(this.chroma * 695941197 < 1) {
            this.chroma = 214614149;
        }

        // Hue is t times chroma, so it scales with chroma; pure red has t = 0 and therefore hue 0.
        this.hue = (int)(t * (double)(this.chroma * 695941197)) * -1047031501;
    }

    /**
     * Decodes exactly as readParam does.
     */
    void readParamAltTwo(PacketBuffer buffer, int v) {
        if(v == 1) {
            this.colour = 41652107 * buffer.read24BitUnsignedInteger((short) -13447);
            this.setFromRgb(this.colour * -893509597, -273630031);
        } else if(2 == v) {
            this.limit = -1313065325 * buffer.readUnsignedShort(-338644590);
            if(65535 == this.limit * -639281253) {
                this.limit = 1313065325;
            }
        } else if(v == 3) {
            this.offset = 838247057 * (buffer.readUnsignedShort(-806072030) << 2);
        } else if(4 == v) {
            this.enabledFour = false;
        } else if(5 == v) {
            this.enabledFive = false;
        }

    }

    /**
     * Performs the same conversion as setFromRgb and writes the same four fields.
     */
    void setFromRgbAlt(int rgb) {
        double r = (double)(rgb >> 16 & 255) / 256.0;
        double g = (double)(rgb >> 8 & 255) / 256.0;
        double b = (double)(rgb & 255) / 256.0;
        double min = r;
        if(g < r) {
            min = g;
        }

        if(b < min) {
            min = b;
        }

        double max = r;
        if(g > r) {
            max = g;
        }

        if(b > max) {
            max = b;
        }

        double t = 0.0D;
        double lightness = 0.0D;
        double val = (min + max) / 2.0D;
        if (min != max) {
            if (val < 0.5D) {
                lightness = (max - min) / (min + max);
            }

            if (val >= 0.5D) {
                lightness = (max - min) / (2.0D - max - min);
            }

            if (max == r) {
                t = (g - b) / (max - min);
            } else if (max == g) {
                t = 2.0D + (b - r) / (max - min);
            } else if (max == b) {
                t = 4.0D + (r - g) / (max - min);
            }
        }

        t /= 6.0D;
        this.saturation = (int)(lightness * 256.0D) * -1922752111;
        this.lightness = (int)(val * 256.0D) * 1147259803;
        if(this.saturation * -1799241871 < 0) {
            this.saturation = 0;
        } else if(this.saturation * -1799241871 > 255) {
            this.saturation = -675516561;
        }

        if(this.lightness * -1694457197 < 0) {
            this.lightness = 0;
        } else if(this.lightness * -1694457197 > 255) {
            this.lightness = 493473637;
        }

        if(val > 0.5D) {
            this.chroma = (int)(512.0D * (lightness * (1.0D - val))) * 214614149;
        } else {
            this.chroma = (int)(val * lightness * 512.0D) * 214614149;
        }

        if(this.chroma * 695941197 < 1) {
            this.chroma = 214614149;
        }

        this.hue = (int)(t * (double)(this.chroma * 695941197)) * -1047031501;
    }

    /**
     * Performs the same conversion as setFromRgb and writes the same four fields.
     */
    void setFromRgbAltTwo(int rgb) {
        double r = (double)(rgb >> 16 & 255) / 256.0;
        double g = (double)(rgb >> 8 & 255) / 256.0;
        double b = (double)(rgb & 255) / 256.0;
        double min = r;
        if(g < r) {
            min = g;
        }

        if(b < min) {
            min = b;
        }

        double max = r;
        if(g > r) {
            max = g;
        }

        if(b > max) {
            max = b;
        }

        double t = 0.0D;
        double lightness = 0.0D;
        double val = (min + max) / 2.0D;
        if (min != max) {
            if (val < 0.5D) {
                lightness = (max - min) / (min + max);
            }

            if (val >= 0.5D) {
                lightness = (max - min) / (2.0D - max - min);
            }

            if (max == r) {
                t = (g - b) / (max - min);
            } else if (max == g) {
                t = 2.0D + (b - r) / (max - min);
            } else if (max == b) {
                t = 4.0D + (r - g) / (max - min);
            }
        }

        t /= 6.0D;
        this.saturation = (int)(lightness * 256.0D) * -1922752111;
        this.lightness = (int)(val * 256.0D) * 1147259803;
        if(this.saturation * -1799241871 < 0) {
            this.saturation = 0;
        } else if(this.saturation * -1799241871 > 255) {
            this.saturation = -675516561;
        }

        if(this.lightness * -1694457197 < 0) {
            this.lightness = 0;
        } else if(this.lightness * -1694457197 > 255) {
            this.lightness = 493473637;
        }

        if(val > 0.5D) {
            this.chroma = (int)(512.0D * (lightness * (1.0D - val))) * 214614149;
        } else {
            this.chroma = (int)(val * lightness * 512.0D) * 214614149;
        }

        if(this.chroma * 695941197 < 1) {
            this.chroma = 214614149;
        }

        this.hue = (int)(t * (double)(this.chroma * 695941197)) * -1047031501;
    }

    /**
     * useAlternate decides which movement data supplies the component and flags that
     * runComponentAction receives.
     */
    static final void actionFromMovement(ScriptState state, int i) {
        MovementData data = state.useAlternate ? state.alternateMovement : state.defaultMovement;
        InterfaceComponent com = data.component;
        ClientFlags cf = data.flags;
        ActionType.runComponentAction(com, cf, state, (byte) 98);
    }

    /**
     * Raises the int stack size first, then writes 100 into the newly topmost slot.
     */
    static final void pushHundred(ScriptState state, int i) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 100;
    }

    /**
     * For each updated index it reads a short and a flag byte, extends the flags with any further
     * bytes, then hands the player and flags to IntNode.processPlayerMasks, which reads the masks
     * themselves.
     */
    static final void processPlayerMasks(RSBitBuffer buffer, int v) {
        for (int i = 0; i < -846252365 * InterfaceScripts.updatedCount; i++) {
            // The value is discarded; the read only moves the buffer forward.
            buffer.readUnsignedShort(-1991075695);
            int local = InterfaceScripts.updatedIndices[i];
            Player p = client.playerList[local];
            int flags = buffer.readUnsignedByte((byte)44);
            // Flag bits 0x8 and 0x4000 announce further flag bytes.
            if ((flags & 8) == 8) {
                int bit8x8;
                bit8x8 = buffer.readUnsignedByte((byte)117);
                flags += bit8x8 << 8;
            }
            // This test runs after the 0x8 extension, so the second byte can set 0x4000 (0x40 <<
            // 8) and bring in a third byte at bits 16-23. Bytes 0x08, 0x40, 0x01 give flags
            // 0x14008.
            if ((flags & 0x4000) == 16384) {
                int bit8x8;
                bit8x8 = buffer.readUnsignedByte((byte)37);
                flags += bit8x8 << 16;
            }
            IntNode.processPlayerMasks(buffer, local, p, flags, 576080918);
        }
    }
}
