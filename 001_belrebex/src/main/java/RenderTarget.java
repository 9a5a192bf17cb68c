/*
 * Declares the abstract contract every render target meets: size queries, release, and boolean
 * present and invalidate calls. It also carries static helpers that work on shared client state:
 * placing the options menu, sending a one-byte packet, reading a palette and a script operation.
 */
package unnamed;
public abstract class RenderTarget {

    static int frameCounter;

    RenderTarget() {
    }

    public abstract void releaseContext();

    public abstract void release();

    public abstract int getHeight();

    public abstract int getWidth();

    abstract boolean invalidateSurface();

    abstract boolean invalidateBuffer();

    public abstract int getDisplayHeight();

    abstract boolean presentFrame();

    public abstract int getDisplayWidth();

    abstract boolean presentBuffer();

    abstract boolean present();

    /**
     * Sizes the menu to its widest entry plus 8 pixels, then places it. For example, a widest
     * entry of 92 gives a width of 100. X flips to the left of the offset when the right edge
     * would pass the screen width, then is clamped at 0. Y is pulled up when the bottom would pass
     * the viewport height, then is clamped at 0. Nothing changes when the options menu is
     * disabled.
     */
    static void openOptionsMenu(AbstractBuffer menu, int y, byte unused) {
        if (Config.optionsMenuEnabled) {
            Viewport font = GameConstants.selectWorld(-534753389);
            int maxWidth = 0;
            // Walks the entry list from first to last; an empty list leaves the width at the
            // 8-pixel padding alone.
            for (MenuEntry entry = (MenuEntry) menu.entries
                    .getFirst(-278373492); null != entry; entry = (MenuEntry) menu.entries
                            .getNext((byte) 55)) {
                int textWidth = VarbitType.getTextWidth(entry, font, (short) -21131);
                if (textWidth > maxWidth)
                    maxWidth = textWidth;
            }
            maxWidth += 8;
            int menuHeight = (21 + -408801003 * menu.count * (900702321 * Config.cacheSeed));
            OverlayHeight.cacheSize = (804351713
                    * ((Config.largeLayout ? 26 : 22) + 900702321 * Config.cacheSeed * (-408801003 * menu.count)));
            int menuX = ((1192449385 * Config.frameCounter) + (1850939109 * ViewportState.offsetX));
            if ((menuX + maxWidth) > (DisplayException.screenWidth * 1466617077))
                menuX = (1850939109 * ViewportState.offsetX) - maxWidth;
            if (menuX < 0)
                menuX = 0;
            // The large layout offsets the header by the font ascent plus 21; the other layout
            // uses a fixed 31.
            int headerOffset = (Config.largeLayout ? 1 + (20 + font.ascent * 149095545) : 31);
            int menuY = (font.ascent * 149095545 + (y - headerOffset) + 1);
            if ((menuY + menuHeight) > (-2099024843 * ViewportSize.height))
                menuY = (-2099024843 * ViewportSize.height) - menuHeight;
            if (menuY < 0)
                menuY = 0;
            OverlayX.x = menuX * -1722852543;
            OverlayY.instanceCount = menuY * -515927769;
            OverlayWidth.width = maxWidth * -112046697;
            // The menu is stored only after all position and size fields are written.
            Config.optionsMenu = menu;
        }
    }

    public static void sendByteOpcode(int value, byte unused) {
        // Nothing is sent unless the game state, as multiplied here, equals 16.
        if (16 == (1169669643 * client.gameState)) {
            OutgoingPacketContext packet = VarpBitDefinitions
                    .writeOutgoingPacket(OutgoingPacket.byteOpcodeType, client.connection.cipher, 2051829239);
            packet.stream.writeByte(value, -1873987744);
            // The packet is queued on the connection after its single byte is written.
            client.connection.preparePacket(packet, 1259412938);
        }
    }

    /**
     * Reads width, height and a color count, one unsigned byte each, then that many one-byte
     * colors, so every value lies in 0..255. A count of 0 gives an empty color array.
     */
    static PaletteData readPalette(PacketBuffer buffer, int unused) {
        int width = buffer.readUnsignedByte((byte) 7);
        int height = buffer.readUnsignedByte((byte) 102);
        int count = buffer.readUnsignedByte((byte) 113);
        int[] colors = new int[count];
        for (int index = 0; index < count; index++)
            colors[index] = buffer.readUnsignedByte((byte) 9);
        return new PaletteData(width, height, colors);
    }

    static final void executeScriptOp(ScriptState state, int unused) {
        // Pops the top int: the stack size is decreased first and the new size indexes the popped
        // slot.
        int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        InterfaceComponent component = ComponentLookup.getConfigEntry(packed, 549218529);
        // The upper 16 bits of the popped value pick the flags entry, while the whole value looks
        // up the component.
        ClientFlags flags = HandlerTable.flagsTable[packed >> 16];
        ComponentScripts.setSpriteCoords(component, flags, state, (short) 28053);
    }
}
