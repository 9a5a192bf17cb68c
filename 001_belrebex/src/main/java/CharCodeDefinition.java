/*
 * Decodes a named definition from a PacketBuffer as a stream of opcodes, and answers which code is
 * stored for a given char. readFields reads opcode bytes and hands each one to decodeField until
 * it reads a 0 opcode. Opcode 1 sets the name; opcodes 2 and 3 each fill a pair of parallel arrays
 * from a count byte followed by that many unsigned-short codes, each with a one-byte char. The
 * lookup methods scan one pair of arrays for the first matching char and return its code, or -1.
 * The flag-setting methods OR 0x8000 into the stored codes, so lookups made after them return
 * flagged values, while a static routine that shares no state with the rest steps a position and
 * velocity in a transform's local frame.
 */
package unnamed;
public class CharCodeDefinition extends LinkNode2 {
    public String name;
    /**
     * Parallel to primaryChars: index i pairs primaryCodes[i] with primaryChars[i]. Both arrays
     * are created together with the same count, and both stay null until opcode 2 is decoded.
     */
    public int[] primaryCodes;
    public char[] primaryChars;
    /**
     * Parallel to secondaryChars in the same way, and filled only by opcode 3.
     */
    public int[] secondaryCodes;
    public char[] secondaryChars;

    /**
     * Linear scan in which the first matching char wins, so a later duplicate char is never
     * returned. It returns -1 when opcode 3 was never decoded or when the char is absent. Stored
     * codes are unsigned shorts, even after 0x8000 is ORed in, so -1 cannot be confused with a
     * real code.
     */
    public int getSecondaryCode(char code, int unused) {
        if (secondaryCodes == null) {
            return -1;
        }
        for (int index = 0; index < secondaryCodes.length; index++) {
            if (code == secondaryChars[index]) {
                return secondaryCodes[index];
            }
        }
        return -1;
    }

    /**
     * Same scan as getSecondaryCode but over the primary pair. lookupPrimaryCode and
     * getPrimaryCodeIndexed have identical bodies and give the same result for the same char.
     */
    public int findPrimaryCode(char code) {
        if (primaryCodes == null) {
            return -1;
        }
        for (int i = 0; i < primaryCodes.length; i++) {
            if (code == primaryChars[i]) {
                return primaryCodes[i];
            }
        }
        return -1;
    }

    public int lookupPrimaryCode(char code) {
        if (primaryCodes == null) {
            return -1;
        }
        for (int i = 0; i < primaryCodes.length; i++) {
            if (code == primaryChars[i]) {
                return primaryCodes[i];
            }
        }
        return -1;
    }

    public int getPrimaryCodeIndexed(char code, int unused) {
        if (primaryCodes == null) {
            return -1;
        }
        for (int index = 0; index < primaryCodes.length; index++) {
            if (code == primaryChars[index]) {
                return primaryCodes[index];
            }
        }
        return -1;
    }

    /**
     * Any field number other than 1, 2 or 3 reads no bytes and changes no state.
     */
    void decodeField(PacketBuffer buffer, int field, int unused) {
        if (field == 1) {
            name = buffer.readString(-888146292);
        } else {
            if (field == 2) {
                // The count is an unsigned byte, so a list holds 0 to 255 entries. A count of 0
                // leaves empty arrays rather than null, and lookups then still return -1 through
                // the loop.
                int count = buffer.readUnsignedByte((byte) 91);
                // Fresh arrays replace any earlier ones, so when opcode 2 appears twice only the
                // last list is kept.
                primaryCodes = new int[count];
                primaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    primaryCodes[i] = buffer.readUnsignedShort(1436925794);
                    // Each entry takes three bytes: a two-byte code, then a one-byte char. A count
                    // of 2 therefore consumes 1 + 2*3 = 7 bytes after the opcode.
                    byte raw = buffer.readByte(-692496764);
                    // A zero byte becomes '\0' directly, and every other byte is converted through
                    // PendingTaskRunner.byteToChar.
                    primaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -62);
                }
                return;
            }
            if (3 == field) {
                int count = buffer.readUnsignedByte((byte) 89);
                secondaryCodes = new int[count];
                secondaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    secondaryCodes[i] = buffer.readUnsignedShort(1195484148);
                    byte raw = buffer.readByte(-692496764);
                    secondaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -120);
                }
                return;
            }
        }
    }

    // Sets the 0x8000 flag on every stored code.
    void setHighBitFlagsAlt(int unused) {
        // OR cannot clear bits, so a second call changes nothing. For example, 0x0123 becomes
        // 0x8123 and stays 0x8123 on a repeat call. Either array may be null, and each is checked
        // separately.
        if (secondaryCodes != null) {
            for (int i = 0; i < secondaryCodes.length; i++) {
                secondaryCodes[i] |= 0x8000;
            }
        }
        if (primaryCodes != null) {
            for (int i = 0; i < primaryCodes.length; i++) {
                primaryCodes[i] |= 0x8000;
            }
            return;
        }
    }

    /**
     * Wire format and effect are the same as decodeField; readFields dispatches only to
     * decodeField.
     */
    void decodeFieldLegacy(PacketBuffer buffer, int field) {
        if (field == 1) {
            name = buffer.readString(-95369290);
        } else {
            if (field == 2) {
                int count = buffer.readUnsignedByte((byte) 43);
                primaryCodes = new int[count];
                primaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    primaryCodes[i] = buffer.readUnsignedShort(1757229001);
                    byte raw = buffer.readByte(-692496764);
                    primaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -48);
                }
                return;
            }
            if (3 == field) {
                int count = buffer.readUnsignedByte((byte) 67);
                secondaryCodes = new int[count];
                secondaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    secondaryCodes[i] = buffer.readUnsignedShort(-729311236);
                    byte raw = buffer.readByte(-692496764);
                    secondaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -50);
                }
                return;
            }
        }
    }

    void decodeFieldV2(PacketBuffer buffer, int field) {
        if (field == 1) {
            name = buffer.readString(2109236165);
        } else {
            if (field == 2) {
                int count = buffer.readUnsignedByte((byte) 4);
                primaryCodes = new int[count];
                primaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    primaryCodes[i] = buffer.readUnsignedShort(-1601282007);
                    byte raw = buffer.readByte(-692496764);
                    primaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -78);
                }
                return;
            }
            if (3 == field) {
                int count = buffer.readUnsignedByte((byte) 107);
                secondaryCodes = new int[count];
                secondaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    secondaryCodes[i] = buffer.readUnsignedShort(-348888189);
                    byte raw = buffer.readByte(-692496764);
                    secondaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -21);
                }
                return;
            }
        }
    }

    // Reads field opcodes until a zero terminator.
    void readFields(PacketBuffer buffer, int unused) {
        // Every opcode byte is consumed, including the final 0. For example, opcode 2, count 1,
        // three entry bytes, then 0 uses six bytes and fills one primary entry.
        while (true) {
            int field = buffer.readUnsignedByte((byte) 68);
            if (field == 0) {
                return;
            }
            decodeField(buffer, field, -1282285743);
        }
    }

    void decodeFieldV3(PacketBuffer buffer, int field) {
        if (field == 1) {
            name = buffer.readString(-1160379728);
        } else {
            if (field == 2) {
                int count = buffer.readUnsignedByte((byte) 90);
                primaryCodes = new int[count];
                primaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    primaryCodes[i] = buffer.readUnsignedShort(-451746469);
                    byte raw = buffer.readByte(-692496764);
                    primaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -44);
                }
                return;
            }
            if (3 == field) {
                int count = buffer.readUnsignedByte((byte) 61);
                secondaryCodes = new int[count];
                secondaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    secondaryCodes[i] = buffer.readUnsignedShort(-1315339002);
                    byte raw = buffer.readByte(-692496764);
                    secondaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -2);
                }
                return;
            }
        }
    }

    // Sets the 0x8000 flag on every stored code.
    void setHighBitFlags() {
        // The body matches setHighBitFlagsAlt, but this method takes no argument.
        if (secondaryCodes != null) {
            for (int i = 0; i < secondaryCodes.length; i++) {
                secondaryCodes[i] |= 0x8000;
            }
        }
        if (primaryCodes != null) {
            for (int i = 0; i < primaryCodes.length; i++) {
                primaryCodes[i] |= 0x8000;
            }
            return;
        }
    }

    void decodeFieldV4(PacketBuffer buffer, int field) {
        if (field == 1) {
            name = buffer.readString(2119780314);
        } else {
            if (field == 2) {
                int count = buffer.readUnsignedByte((byte) 11);
                primaryCodes = new int[count];
                primaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    primaryCodes[i] = buffer.readUnsignedShort(1005536873);
                    byte raw = buffer.readByte(-692496764);
                    primaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -113);
                }
                return;
            }
            if (3 == field) {
                int count = buffer.readUnsignedByte((byte) 36);
                secondaryCodes = new int[count];
                secondaryChars = new char[count];
                for (int i = 0; i < count; i++) {
                    secondaryCodes[i] = buffer.readUnsignedShort(-1262817758);
                    byte raw = buffer.readByte(-692496764);
                    secondaryChars[i] = raw == 0 ? '\0' : PendingTaskRunner.byteToChar(raw, (byte) -77);
                }
                return;
            }
        }
    }

    /**
     * findSecondaryCode and lookupSecondaryCode return the same result as getSecondaryCode for the
     * same char.
     */
    public int findSecondaryCode(char code) {
        if (secondaryCodes == null) {
            return -1;
        }
        for (int i = 0; i < secondaryCodes.length; i++) {
            if (code == secondaryChars[i]) {
                return secondaryCodes[i];
            }
        }
        return -1;
    }

    public int lookupSecondaryCode(char code) {
        if (secondaryCodes == null) {
            return -1;
        }
        for (int i = 0; i < secondaryCodes.length; i++) {
            if (code == secondaryChars[i]) {
                return secondaryCodes[i];
            }
        }
        return -1;
    }

    /**
     * All arrays start null, so every lookup returns -1 until opcode 2 or 3 has been decoded.
     */
    CharCodeDefinition() {}

    // Updates velocity in the transform's local axes and advances position by it;
    // outside the allowed distance range the position is restored and velocity cleared.
    public static void resolveSphereCollision(float scale, Vector3 position, Mesh transform, Vector3 oldPosition,
            Vector3 velocity, Vector3 radii, float bounce, float maxDistance, float minDistance, short flags) {
        // When position already equals oldPosition, nothing is computed and velocity is left as it
        // was.
        if (!oldPosition.isEqualTo(position)) {
            Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
            // The offset between the two positions is rotated by the transform before its length
            // is measured against the distance limits.
            Vector3 relative = Vector3.obtainCopy(Vector3.difference(oldPosition, position));
            relative.rotateBy(transform);
            Vector3 localOffset = Vector3.difference(relative, origin);
            float distance = localOffset.length();
            // The step is accepted only when radii.x is not positive infinity, position.x is not
            // NaN and distance lies within [minDistance, maxDistance], ends included. Because the
            // range checks are written as negated comparisons, a NaN distance also passes them.
            if (radii.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x)
                    && !(distance > maxDistance) && !(distance < minDistance)) {
                // This runs after relative was rotated and before the three axes are rotated, so
                // the axes use the transform as left by negateXyz.
                transform.negateXyz();
                Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
                Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
                Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
                axisX.rotateBy(transform);
                axisY.rotateBy(transform);
                axisZ.rotateBy(transform);
                // Each component of weights is velocity's dot product with one rotated axis, which
                // expresses velocity along those axes.
                Vector3 weights = Vector3.obtain(Vector3.dotOf(axisX, velocity),
                        Vector3.dotOf(axisY, velocity),
                        Vector3.dotOf(axisZ, velocity));
                Vector3 normal = Vector3.obtainCopy(weights);
                // Each local offset component is weighted by the matching radius, for example
                // offset x 1 with radii.x 3 gives 3.
                Vector3 scaledOffset = Vector3.obtain(localOffset.x * radii.x,
                        localOffset.y * radii.y,
                        localOffset.z * radii.z);
                // Normal becomes weights plus scaledOffset times scale, all divided by bounce.
                // With weights.x 2, scaledOffset.x 3, scale 0.5 and bounce 2, this gives (2 + 1.5)
                // / 2 = 1.75.
                normal.accumulateScaled(scaledOffset, scale);
                normal.divide(bounce);
                // Summing the three axes weighted by normal's components turns the per-axis values
                // back into a single vector.
                Vector3 response = Vector3.scaled(axisX, normal.x);
                response.accumulateScaled(axisY, normal.y);
                response.accumulateScaled(axisZ, normal.z);
                // Velocity is overwritten in place, so the caller sees the new value. Position
                // then moves by velocity times scale.
                velocity.copyOf(response);
                position.add(Vector3.scaled(velocity, scale));
            } else {
                // On a rejected step the position returns to oldPosition and velocity is zeroed.
                position.copyOf(oldPosition);
                velocity.resetToZero();
            }
        }
    }
}
