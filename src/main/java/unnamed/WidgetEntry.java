package unnamed;

/**
 * The info box record of the WIDGET_ENTRY kind, read by Animator.decodeSpotDefinition and drawn by
 * WidgetDrawer: the owner's entry index, the two alignments, the box offset and size, three
 * colours (the box and divider colour, then the text colour and text shadow colour that
 * WidgetDrawer passes to drawParagraph) and whether the box and divider are drawn. Every kind
 * accessor returns WIDGET_ENTRY whatever its argument.
 */
public class WidgetEntry implements CategorySource {

    public final int entryIndex;

    public final Alignment horizontalFit;

    public final Alignment2 verticalFit;

    public final int offsetX;

    public final int offsetY;

    public final int width;

    public final int height;

    /**
     * This is the box and divider colour, encoded like the other int fields.
     */
    public final int lineColour;

    /** The text colour (drawParagraph's colour argument). */
    public final int maxWidth;

    /** The text shadow colour (drawParagraph's shadow argument). */
    public final int lineSpacing;

    public final boolean visible;

    /**
     * Arguments in wire order. As in TypedEntry, ConfigEntry and ObjectSpawn, the x and y offsets
     * follow the two alignments and come before the size. Each int field holds its argument times
     * the inverse of the multiplier WidgetDrawer reads it with.
     */
    WidgetEntry(int entryIndex, Alignment horizontalFit, Alignment2 verticalFit, int offsetX, int offsetY, int width,
            int height, int lineColour, int maxWidth, int lineSpacing, boolean visible) {
        // Each multiply wraps on overflow, and WidgetDrawer reads each field with the matching
        // inverse. Changing one constant here therefore needs the same change in the reader. For
        // example, offsetX 1 is stored as 1991949205 and 0 stays 0.
        this.entryIndex = entryIndex * -1869253205;
        // The two alignments and visible are stored as given, without encoding.
        this.horizontalFit = horizontalFit;
        this.verticalFit = verticalFit;
        this.offsetX = offsetX * 1991949205;
        this.offsetY = offsetY * -1022685221;
        this.width = width * 264031293;
        this.height = height * 936203293;
        this.lineColour = lineColour * -202896123;
        this.maxWidth = maxWidth * -936320527;
        this.lineSpacing = lineSpacing * 788813367;
        this.visible = visible;
    }

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.WIDGET_ENTRY;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.WIDGET_ENTRY;
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.WIDGET_ENTRY;
    }

    /**
     * The index is never read, so any value, negative or out of range, still gives WIDGET_ENTRY.
     */
    @Override
    public OrthoRenderer lookup(int index) {
        return OrthoRenderer.WIDGET_ENTRY;
    }
}
