/*
 * Provides a doubly linked node whose unlink methods splice it out from between its neighbours and
 * clear its own links. It also carries two static helpers. One looks up which of five RenderMode2
 * constants matches a code. The other draws a label over a bar built from three lazily loaded
 * images, or over a flat fill until those images load.
 */
package unnamed;
public class LinkableNode extends AbstractBuffer {
	public LinkableNode next;
	public LinkableNode prev;
	public long key;

	public void unlinkAll() {
		// A node with next set is treated as linked, so prev must be set as well. An unlinked node
		// is left alone, which makes repeated calls harmless.
		if (next != null) {
			next.prev = prev;
			prev.next = next;
			prev = null;
			next = null;
		}
	}

	public void unlink(byte unused) {
		if (next != null) {
			next.prev = prev;
			prev.next = next;
			prev = null;
			next = null;
		}
	}

	public static RenderMode2 getByValue(int i, int unused) {
		// Codes are compared from MODE0 to MODE4, so if two constants share a code the earlier one
		// wins; an unmatched code gives null.
		if (i == -1877305915 * RenderMode2.MODE0.code)
			return RenderMode2.MODE0;
		if (i == -1877305915 * RenderMode2.MODE1.code)
			return RenderMode2.MODE1;
		if (i == -1877305915 * RenderMode2.MODE2.code)
			return RenderMode2.MODE2;
		if (i == -1877305915 * RenderMode2.MODE3.code)
			return RenderMode2.MODE3;
		if (i == -1877305915 * RenderMode2.MODE4.code)
			return RenderMode2.MODE4;
		return null;
	}

	static void drawLabeledBar(RenderSurface drawTarget, int x, int y, int width, int height, int halfHeight,
			TextRenderer glyphRenderer, Viewport font, String label, short unused) {
		// Alpha is 255 minus the fade and shake terms, clamped at 0 from below only.
		int topColour = 255 - IndexedArchive.fadeAmount * 1117431737 - Config.shakeAmount * 706244539;
		if (topColour < 0) {
			topColour = 0;
		}
		if (ScriptBridge.sharedRegistry == null || LocationObject.decoder == null) {
			// The three images are loaded together once both sprite groups are ready. Until then
			// only the top part of the bar, halfHeight tall, is filled.
			if (Priority2.pendingTarget.isGroupReady(702022729 * GameState.spriteCountTotal, 1846146995)
					&& Priority2.pendingTarget.isGroupReady(FramebufferAttachment3.cacheCount * 1473967951, 1846146995)) {
				int index = 0;
				Frame2 sprite = SpriteLoader2.loadSprite(Priority2.pendingTarget,
						702022729 * GameState.spriteCountTotal, index);
				ScriptBridge.sharedRegistry = drawTarget.readImage(sprite, true);
				sprite = SpriteLoader2.loadSprite(Priority2.pendingTarget, FramebufferAttachment3.cacheCount * 1473967951,
						index);
				LocationObject.decoder = drawTarget.readImage(sprite, true);
				sprite.begin();
				CharDecoder.lastLoader = drawTarget.readImage(sprite, true);
			} else {
				drawTarget.fillRect(x, y, width, halfHeight,
						topColour << 24 | Audio.counter * 643739101, 1);
			}
		}
		if (ScriptBridge.sharedRegistry != null && LocationObject.decoder != null) {
			// Example: width 100, a left image 10 wide and a tile 8 wide give (100 - 20) / 8 = 10
			// tiles. Integer division leaves any remainder uncovered before the right image.
			int gap = (width - LocationObject.decoder.getWidth() * 2) / ScriptBridge.sharedRegistry.getWidth();
			for (int i = 0; i < gap; i++) {
				ScriptBridge.sharedRegistry.draw(
						x + LocationObject.decoder.getWidth() + i * ScriptBridge.sharedRegistry.getWidth(), y);
			}
			LocationObject.decoder.draw(x, y);
			CharDecoder.lastLoader.draw(width + x - CharDecoder.lastLoader.getWidth(), y);
		}
		// The baseline is y + ascent + (20 - ascent) / 2, which centres the text in a band 20
		// pixels tall.
		glyphRenderer.drawString(label, 3 + x,
				(20 - 149095545 * font.ascent) / 2 + (y + font.ascent * 149095545), -16777216 | -1746322773
						* TextColors.primary, -1, 1271136306);
		// Fills the rest of the bar below halfHeight with the same colour as the top fill.
		drawTarget.fillRect(x, y + halfHeight, width, height - halfHeight,
				topColour << 24 | Audio.counter * 643739101, 1);
	}
}
