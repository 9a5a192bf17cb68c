/*
 * Draws a boxed text panel for a region effect on the canvas. Each draw method looks up a
 * ViewportState in hashUtil by the definition's type index. If one is found, it places the box by
 * the definition's alignments and offsets, optionally outlines it, and stacks the title, body and
 * footer text top to bottom. All three draw methods run the same steps, with 12 pixels per wrapped
 * line and fixed gaps between blocks. Visibility depends only on whether hashUtil reports itself
 * loaded, so a loaded util with no entry counts as visible but draws nothing.
 */
package unnamed;
public class InfoBoxDrawer implements Overlay {
    /**
     * Supplies the ViewportState entries and the loaded flag. It is set only by the constructor
     * and must be non-null before any draw or visibility call.
     */
    HashUtil hashUtil;
    /**
     * Supplies the box size, offsets, alignments, border flag, the priority value passed to
     * drawRect and drawLine, and the delay pair passed to the text renderer.
     */
    RegionEffectDefinition definition;
    static int cachedValue;

    @Override
    public void drawOverlay2(boolean flag) {
        // With no entry nothing is drawn at all, not even the border.
        ViewportState viewportState = hashUtil.getEntry
            (definition.typeIndex * 1979833603, -237788634);
        if (viewportState != null) {
            // The same width term is reused for the outline, the divider and the text wrap width,
            // so all three stay in step.
            int itemX = definition.overlayX.align(-698799339 * definition.width, -766797191 * client.canvasWidth, (byte) -107)
                            + definition.offsetX * 148682685;
            // Vertical placement aligns the box height within the canvas height, then adds
            // offsetY.
            int itemY = definition.tooltipSprite.align
                            (171183669 * definition.height, -1228479187 * client.canvasHeight, -768182720)
                            + -813542317 * definition.offsetY;
            if (definition.drawBorder) {
                // The outline is drawn before any text, so text is painted over it.
                RenderState.toolkit.drawRect(itemX, itemY,
                                             -698799339 * definition.width,
                                             171183669 * definition.height, 1150531533 * definition.priority, 0);
            }
            // each wrapped line takes 12 pixels
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.title, itemX, itemY, 5, (byte) -70) * 12;
            // Gap between the title and the divider. For example, a two-line title starting at
            // y=100 ends at 124, and the divider sits at 132.
            itemY += 8;
            if (definition.drawBorder) {
                // Ending at width-1 keeps the divider inside the box: with itemX=10 and width 100
                // it runs from 10 to 109.
                RenderState.toolkit.drawLine(itemX, itemY,
                                             itemX + definition.width * -698799339 - 1,
                                             itemY, 1150531533 * definition.priority, 0);
            }
            // Steps past the divider's one-pixel row before the body.
            itemY += 1;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.body, itemX, itemY, 5, (byte) -5) * 12;
            // Gap before the footer; each block also gets its own padding inside
            // layoutLineWithPadding.
            itemY += 5;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.footer, itemX, itemY, 5, (byte) -9) * 12;
        }
    }

    @Override
    public boolean isVisible(int i) {
        return hashUtil.isLoaded(654800829);
    }

    @Override
    public void clearOverlay(int i) {
        /* empty */
    }

    @Override
    public void drawOverlay(boolean flag, int i) {
        // Same steps and results as drawOverlay2; only the trailing byte arguments differ, so
        // change all three draw methods together.
        ViewportState viewportState = hashUtil.getEntry
            (definition.typeIndex * 1979833603, 1462843022);
        if (viewportState != null) {
            int itemX = definition.overlayX.align(-698799339 * definition.width, -766797191 * client.canvasWidth, (byte) -3)
                            + definition.offsetX * 148682685;
            int itemY = definition.tooltipSprite.align
                            (171183669 * definition.height, -1228479187 * client.canvasHeight, -1999673036)
                            + -813542317 * definition.offsetY;
            if (definition.drawBorder) {
                RenderState.toolkit.drawRect(itemX, itemY,
                                             -698799339 * definition.width,
                                             171183669 * definition.height, 1150531533 * definition.priority, 0);
            }
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.title, itemX, itemY, 5, (byte) -14) * 12;
            itemY += 8;
            if (definition.drawBorder) {
                RenderState.toolkit.drawLine(itemX, itemY,
                                             itemX + definition.width * -698799339 - 1,
                                             itemY, 1150531533 * definition.priority, 0);
            }
            itemY += 1;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.body, itemX, itemY, 5, (byte) -33) * 12;
            itemY += 5;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.footer, itemX, itemY, 5, (byte) -31) * 12;
        }
    }

    /**
     * Insets the text area by padding on every side: x and y move in by padding, and the wrap
     * width is the box width minus twice the padding (200 becomes 190 with padding 5). The height
     * limit is the full box height minus twice the padding and does not shrink as y moves down.
     * The result from drawParagraph is used by callers as a line count, and b is ignored.
     */
    int layoutLineWithPadding
        (TextRenderer glyphRenderer, String string, int x, int y, int padding, byte b) {
        int adjustedWidth = -698799339 * definition.width - 2 * padding;
        int adjustedY = y + padding;
        int remainingHeight = 171183669 * definition.height - padding * 2;
        return glyphRenderer.drawParagraph
		(string, x + padding, adjustedY, adjustedWidth, remainingHeight,
		 1306652433 * definition.minDelay, -117883001 * definition.maxDelay, 0, 0, 0,
		 null, null, null, 0, 0, 1187358628);
    }

    @Override
    public void drawOverlay(boolean flag) {
        ViewportState viewportState = hashUtil.getEntry
            (definition.typeIndex * 1979833603, 1471043091);
        if (viewportState != null) {
            int itemX = definition.overlayX.align(-698799339 * definition.width, -766797191 * client.canvasWidth, (byte) -18)
                            + definition.offsetX * 148682685;
            int itemY = definition.tooltipSprite.align
                            (171183669 * definition.height, -1228479187 * client.canvasHeight, -1435556395)
                            + -813542317 * definition.offsetY;
            if (definition.drawBorder) {
                RenderState.toolkit.drawRect(itemX, itemY,
                                             -698799339 * definition.width,
                                             171183669 * definition.height, 1150531533 * definition.priority, 0);
            }
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.title, itemX, itemY, 5, (byte) -125) * 12;
            itemY += 8;
            if (definition.drawBorder) {
                RenderState.toolkit.drawLine(itemX, itemY,
                                             itemX + definition.width * -698799339 - 1,
                                             itemY, 1150531533 * definition.priority, 0);
            }
            itemY += 1;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.body, itemX, itemY, 5, (byte) -44) * 12;
            itemY += 5;
            itemY += layoutLineWithPadding(DefaultTooltipSprite.font, viewportState.footer, itemX, itemY, 5, (byte) -26) * 12;
        }
    }

    @Override
    public boolean isVisible() {
        return hashUtil.isLoaded(501122724);
    }

    @Override
    public void reset() {
        /* empty */
    }

    @Override
    public void release() {
        /* empty */
    }

    /**
     * Both references are stored as given; no drawing happens here.
     */
    InfoBoxDrawer(HashUtil hashutil,
                  RegionEffectDefinition regioneffectdefinition) {
        definition = regioneffectdefinition;
        hashUtil = hashutil;
    }

    @Override
    public boolean isVisible2() {
        return hashUtil.isLoaded(-702953217);
    }

    /**
     * Computes exactly what layoutLineWithPadding computes and returns drawParagraph's line result
     * in the same way.
     */
    int layoutTextBlock
        (TextRenderer glyphRenderer, String string, int x, int y, int padding) {
        int adjustedWidth = -698799339 * definition.width - 2 * padding;
        int adjustedY = y + padding;
        int remainingHeight = 171183669 * definition.height - padding * 2;
        return glyphRenderer.drawParagraph
		(string, x + padding, adjustedY, adjustedWidth, remainingHeight,
		 1306652433 * definition.minDelay, -117883001 * definition.maxDelay, 0, 0, 0,
		 null, null, null, 0, 0, 1187358628);
    }

    /**
     * Passes the same arguments as layoutTextBlock; nothing here changes alignment, whatever the
     * name suggests.
     */
    int layoutTextCentered
        (TextRenderer glyphRenderer, String string, int x, int y, int padding) {
        int adjustedWidth = -698799339 * definition.width - 2 * padding;
        int adjustedY = y + padding;
        int remainingHeight = 171183669 * definition.height - padding * 2;
        return glyphRenderer.drawParagraph
		(string, x + padding, adjustedY, adjustedWidth, remainingHeight,
		 1306652433 * definition.minDelay, -117883001 * definition.maxDelay, 0, 0, 0,
		 null, null, null, 0, 0, 1187358628);
    }

    /**
     * Pushes playerRights when it is 2 or more and 0 otherwise, so rights 1 push 0 and rights 3
     * push 3. Both branches push one value, so the stack grows the same either way.
     */
    static final void pushClientCountOrZero(ScriptState scriptState,
                                            byte b) {
        if (client.playerRights * 907272311 >= 2)
            scriptState.intStack
                [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
                = client.playerRights * 907272311;
        else
            scriptState.intStack
                [(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }

    /**
     * Pushes secondarySetting with no condition.
     */
    static final void pushClientCount(ScriptState scriptState, int i) {
        scriptState.intStack
            [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
            = client.secondarySetting * -1397985361;
    }
}
