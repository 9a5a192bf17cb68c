/*
 * Decodes a text-style attribute set followed by an unsigned 16-bit key frame from a packet and
 * wraps both in one frame object. Both static decoders read the same layout and differ only in the
 * tag passed to the reader. The inherited fields are stored scaled, so each is multiplied by its
 * read constant before going to the constructor, which stores it scaled again. Every renderer
 * accessor resolves to MODE_TEN whatever is asked.
 */
package unnamed;

public class ExtendedAnimationFrame extends ExtendedAttributeSet {

    @Override
    public OrthoRenderer tertiary() {
        // Each of the four renderer accessors returns this same constant, so the slot asked for
        // makes no difference.
        return OrthoRenderer.MODE_TEN;
    }

    public static ObjectSpawn decodeFrame(PacketBuffer packet) {
        // The base attributes are read first, so in the packet the key frame short must follow
        // them; the cast throws ClassCastException if decodeExtended yields another type.
        ExtendedAttributeSet extendedAttributeSet = (ExtendedAttributeSet) ExtendedAttributeSet.decodeExtended(packet);
        // An unsigned read, so keyFrame lies between 0 and 65535.
        int keyFrame = packet.readShortUnsigned(-1135530633);

        return new ExtendedAnimationFrame(
                extendedAttributeSet.style,
                extendedAttributeSet.alignment,
                extendedAttributeSet.textX * -1528415669,
                extendedAttributeSet.textY * 791024227,
                extendedAttributeSet.textWidth * -974066465,
                extendedAttributeSet.textHeight * -2077990437,
                extendedAttributeSet.paddingTop * 2100185407,
                extendedAttributeSet.paddingBottom * -1240552025,
                extendedAttributeSet.paddingLeft * 500315489,
                extendedAttributeSet.attrO * -43529647,
                extendedAttributeSet.attrR * 667056821,
                extendedAttributeSet.attrH * -269735093,
                extendedAttributeSet.attrP * 1128330735,
                extendedAttributeSet.attrS * -839232849,
                extendedAttributeSet.attrF * -1448191217,
                keyFrame);
    }

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.MODE_TEN;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.MODE_TEN;
    }

    public static ObjectSpawn decodeLegacyFrame(PacketBuffer packet) {
        // Same wire layout and construction as decodeFrame.
        ExtendedAttributeSet extendedAttributeSet = (ExtendedAttributeSet) ExtendedAttributeSet.decodeExtended(packet);
        int keyFrame = packet.readShortUnsigned(-1381585853);

        return new ExtendedAnimationFrame(
                extendedAttributeSet.style,
                extendedAttributeSet.alignment,
                extendedAttributeSet.textX * -1528415669,
                extendedAttributeSet.textY * 791024227,
                extendedAttributeSet.textWidth * -974066465,
                extendedAttributeSet.textHeight * -2077990437,
                extendedAttributeSet.paddingTop * 2100185407,
                extendedAttributeSet.paddingBottom * -1240552025,
                extendedAttributeSet.paddingLeft * 500315489,
                extendedAttributeSet.attrO * -43529647,
                extendedAttributeSet.attrR * 667056821,
                extendedAttributeSet.attrH * -269735093,
                extendedAttributeSet.attrP * 1128330735,
                extendedAttributeSet.attrS * -839232849,
                extendedAttributeSet.attrF * -1448191217,
                keyFrame);
    }

    /**
     * The key frame read from the packet, stored scaled like the inherited fields.
     */
    public final int frameCount;

    ExtendedAnimationFrame(Alignment alignment, Alignment2 textAlignment, int sizeA, int sizeB, int offsetA, int offsetB, int spacingA, int spacingB, int padding, int attrO, int attrR, int attrH, int attrP, int attrS, int attrF, int keyFrame) {
        super(alignment, textAlignment, sizeA, sizeB, offsetA, offsetB, spacingA, spacingB, padding, attrO, attrR, attrH, attrP, attrS, attrF);

        try {
            this.frameCount = keyFrame * -1847064025;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.<init>(" + ')');
        }
    }

    @Override
    public OrthoRenderer lookup(int i) {
        try {
            // The index is not used to pick the result; the answer is MODE_TEN for every i.
            return OrthoRenderer.MODE_TEN;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.b(" + ')');
        }
    }
}
