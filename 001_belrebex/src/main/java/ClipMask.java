/*
 * Holds a clip mask of per-row horizontal spans and answers whether a point lies inside one,
 * alongside unrelated static helpers. The helpers look up a cache holder by id, push -1 onto a
 * script's integer stack, test a value against two shared bounds, URL-encode text, and send an
 * item's name as an outgoing packet.
 */
package unnamed;
public class ClipMask {
    public int[] lengths;
    public int height;
    int type;
    public int width;
    public DrawTarget drawTarget;
    public int[] offsets;
    
    /**
     * Row y must index both arrays, and the span end is inclusive: with offsets[y]=4 and
     * lengths[y]=3, x from 4 to 7 passes and 8 fails.
     */
    public boolean inSpan(int x, int y) {
	if (y < 0 || y >= offsets.length)
	    return false;
	int startX = offsets[y];
	if (x < startX || x > startX + lengths[y])
	    return false;
	return true;
    }
    
    /**
     * The flag is ignored, so this gives the same answer as inSpan.
     */
    public boolean inSpanWithFlag(int x, int y, byte flag) {
	if (y < 0 || y >= offsets.length)
	    return false;
	int startX = offsets[y];
	if (x < startX || x > startX + lengths[y])
	    return false;
	return true;
    }
    
    /**
     * Width, height and type are stored scaled by constants rather than as passed, and both arrays
     * are kept by reference.
     */
    ClipMask(int width, int height, int[] lengths, int[] offsets, DrawTarget drawTarget, int type) {
	this.width = width * -1857032141;
	this.height = -2106698835 * height;
	this.lengths = lengths;
	this.offsets = offsets;
	this.drawTarget = drawTarget;
	this.type = 1939837435 * type;
    }
    
    /**
     * The six holders are checked in fixed order, so on duplicate ids the earlier holder wins; an
     * unmatched id gives null.
     */
    public static CacheHolder findCacheHolder(int id, byte ignored) {
        if (-813148349 * CacheHolder.typeOne.id == id)
            return CacheHolder.typeOne;
        if (CacheHolder.typeTwo.id * -813148349 == id)
            return CacheHolder.typeTwo;
        if (id == CacheHolder.typeThree.id * -813148349)
            return CacheHolder.typeThree;
        if (id == -813148349 * CacheHolder.typeFour.id)
            return CacheHolder.typeFour;
        if (-813148349 * CacheHolder.typeFive.id == id)
            return CacheHolder.typeFive;
        if (-813148349 * CacheHolder.typeSix.id == id)
            return CacheHolder.typeSix;
        return null;
    }
    
    static final void pushMinusOne(ScriptState state, int ignored) {
        // The size is advanced before the write, so -1 fills the newly added top slot.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
    }
    
    public static boolean isInRange(int value, byte unused) {
        boolean result;
        if (value >= GameState2.lowerBound.level * 59394207) {
            if (unused >= -1) {
                throw new IllegalStateException();
            }
            // Both bounds are inclusive.
            if (value <= 59394207 * GameState2.upperBound.level) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }
    
    public static String urlEncode(CharSequence text, int unused) {
        int length = text.length();
        StringBuilder builder = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            char c = text.charAt(index);
            // Letters, digits and . - * _ pass through unchanged.
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '.' || '-' == c || '*' == c
                    || c == '_') {
                builder.append(c);
            } else if (' ' == c) {
                builder.append('+');
            } else {
                int encoded = TooltipRenderer.charToByte(c, 1694695096);
                builder.append('%');
                // Each nibble becomes an uppercase hex digit: an encoded value of 0x3A gives '3'
                // (48+3) then 'A' (55+10), so "%3A".
                int digit = encoded >> 4 & 0xf;
                if (digit >= 10) {
                    builder.append((char) (55 + digit));
                } else {
                    builder.append((char) (digit + 48));
                }
                digit = encoded & 0xf;
                if (digit >= 10) {
                    builder.append((char) (55 + digit));
                } else {
                    builder.append((char) (48 + digit));
                }
            }
        }
        return builder.toString();
    }
    
    /* Sends the name of the entry at the given index when its flag is unset (-1). */
    public static final void sendItemOp(int index, byte unused) {
        // A missing group or an out-of-range index sends nothing.
        if (InterfaceGroupA.currentGroup != null && index >= 0 && index < InterfaceGroupA.currentGroup.count * 533200791) {
            ItemStack item = InterfaceGroupA.currentGroup.items[index];
            if (-1 == item.flag) {
                PacketSendContext context = ConnectionUtil.getActiveConnection(-621563606);
                OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.type,
                        context.connection, 2079649496);
                // The length byte counts the two-byte index plus the encoded name.
                packet.stream.writeByte(2 + IcmpTask.getEncodedStringSize(item.name, 1169838870), -417517953);
                packet.stream.writeShort(index, -520363142);
                packet.stream.writeString(item.name, 279396580);
                context.preparePacket(packet, -1341807085);
            }
        }
    }
}
