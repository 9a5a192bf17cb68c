/*
 * Decodes an opcode-tagged byte stream from an archive file into value providers, varbit
 * conditions, a flag and two dimensions. The constructor fetches the file and runs decodeFields,
 * while decodeFieldsAlt and decodeFieldsLegacy apply the same opcode table to any PacketBuffer
 * they are given. Two static script helpers sit alongside: one projects a packed tile through the
 * current scene target, and the other closes the shared output file.
 */
package unnamed;
import java.io.IOException;

public class ConfigDefinition {
    public ValueProvider primaryProvider;
    public ValueProvider secondaryProvider;
    public boolean flag;
    /**
     * Opcode 3 fills quaternaryProvider and opcode 4 fills tertiaryProvider, so the field names do
     * not follow the opcode order.
     */
    public ValueProvider tertiaryProvider;
    public RequiredVarbitCondition requiredCondition1;
    public ValueProvider quaternaryProvider;
    public RequiredVarbitCondition requiredCondition2;
    /**
     * Set only by opcode 12, so it stays 0 when that opcode is absent; height is handled the same
     * way by opcode 13.
     */
    public int width;
    public int height;
    public RequiredVarbitCondition requiredCondition3;

    /**
     * Reads opcodes until a zero byte, and each known opcode reads its payload into one field. A
     * repeated opcode overwrites the earlier value. An unknown opcode reads nothing more, so the
     * bytes after it are taken as the next opcodes. Fields whose opcode never appears keep their
     * defaults of null, false or 0.
     */
    void decodeFields(PacketBuffer buffer, byte dummy) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte) 2);
            if (opcode == 0) {
                break;
            }

            if (1 == opcode) {
                this.primaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 2) {
                this.secondaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (3 == opcode) {
                this.quaternaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (4 == opcode) {
                this.tertiaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (5 == opcode) {
                this.requiredCondition1 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 6) {
                this.requiredCondition2 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (7 == opcode) {
                this.requiredCondition3 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 8) {
                // Opcodes 8 to 10 decode a provider and drop it. The read is still needed so that
                // the following opcode starts at the right byte.
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 9) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 10) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (11 == opcode) {
                // Opcode 11 has no payload, so its presence alone sets the flag, and nothing in
                // the decoder clears it again.
                this.flag = true;
            } else if (opcode == 12) {
                // Reads a four-byte int and stores it multiplied by a fixed constant, as the
                // height below also does with its own constant.
                this.width = buffer.readInt(-1210112579) * -578989705;
            } else if (opcode == 13) {
                this.height = buffer.readInt(178802094) * 1758931261;
            }
        }

    }

    /**
     * Uses the same opcode table and zero-byte stop as decodeFields but takes no extra parameter.
     * The three decoders differ only in the constant arguments passed to the buffer reads.
     */
    void decodeFieldsAlt(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)116);
            if (opcode == 0) {
                break;
            }

            if (1 == opcode) {
                this.primaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 2) {
                this.secondaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (3 == opcode) {
                this.quaternaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (4 == opcode) {
                this.tertiaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (5 == opcode) {
                this.requiredCondition1 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 6) {
                this.requiredCondition2 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (7 == opcode) {
                this.requiredCondition3 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 8) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 9) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 10) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (11 == opcode) {
                this.flag = true;
            } else if (opcode == 12) {
                this.width = buffer.readInt(-1341554833) * -578989705;
            } else if (opcode == 13) {
                this.height = buffer.readInt(199548265) * 1758931261;
            }
        }

    }

    void decodeFieldsLegacy(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)98);
            if (opcode == 0) {
                break;
            }

            if (1 == opcode) {
                this.primaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 2) {
                this.secondaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (3 == opcode) {
                this.quaternaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (4 == opcode) {
                this.tertiaryProvider = IntParser.decodeProvider(buffer, -1749905627);
            } else if (5 == opcode) {
                this.requiredCondition1 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 6) {
                this.requiredCondition2 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (7 == opcode) {
                this.requiredCondition3 = AudioRingBuffer.readIndexList(buffer, (short)511);
            } else if (opcode == 8) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 9) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (opcode == 10) {
                IntParser.decodeProvider(buffer, -1749905627);
            } else if (11 == opcode) {
                this.flag = true;
            } else if (opcode == 12) {
                this.width = buffer.readInt(954008379) * -578989705;
            } else if (opcode == 13) {
                this.height = buffer.readInt(1255950997) * 1758931261;
            }
        }

    }

    /**
     * Looks up the file for the config entry's level in the archive and decodes it with
     * decodeFields, so every field is filled before the constructor returns.
     */
    public ConfigDefinition(Archive archive) {
        byte[] data = archive.getFile(872311335 * PrivilegeLevel.configEntry.level, 1702534296);
        this.decodeFields(new PacketBuffer(data), (byte)95);
    }
    /**
     * Takes the packed tile from the script int stack, lowering the stack size before the read.
     * For example, packed = (1 << 28) | (100 << 14) | 50 yields plane 1, x 100 and y 50. When no
     * scene target exists, nothing happens.
     */
    static final void pickSceneTile(ScriptState state, byte dummy) {
        // packed as plane (bits 28-29), x (bits 14-27) and y (bits 0-13)
        int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        SceneTarget target = TooltipRenderer.getSceneTarget(499135371);
        if (target != null) {
            boolean found = target.projectTile(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, TooltipBackgroundColor.scratchCoords, (byte)-91);
            // The scratch array is read only when projectTile returns true. On false the previous
            // view offset stays in place.
            if (found) {
                ModelLoader2.setViewOffset(TooltipBackgroundColor.scratchCoords[1], TooltipBackgroundColor.scratchCoords[2], -1400655437);
            }

        }
    }
    /**
     * An IOException from close is ignored. The field is set to null in every case, so a later
     * call finds nothing to close.
     */
    static void closeOutputFile(byte dummy) {
        if (Definition.outputFile != null) {
            try {
                Definition.outputFile.close();
            } catch (IOException e) {
                ;
            }
        }

        Definition.outputFile = null;
    }
}
