/*
 * Draws a menu panel from shared static state: a frame with a header string, then the menu rows,
 * and in grouped mode a further frame for an open group. In ungrouped mode every entry gets a
 * label row; in grouped mode each group gets one row, drawn as its lone entry when it holds one
 * and as a group row otherwise. Positions, sizes and counts are all read as static fields
 * multiplied by constants. The pointer position is read once and passed to every row call.
 */
package unnamed;
public class HoverPanel {
	public int primaryValue;
	public int secondaryValue;
	public int tertiaryValue;
	public int quaternaryValue = 1971316925;
	public Animator animator;

	HoverPanel(Entity entity) {
		animator = new CheckedTilePanel(entity, false);
	}

	static void drawHoverPanel(ModelData target, int dummy) {
		// This one color is used by both frames and by all title text drawn in this call.
		int color = -10660793;
		LayoutMode.drawFrame(target, ScriptBridge.currentPlane * 1850939109,
				-1683141237 * MenuTop.top, 1192449385 * Config.frameCounter,
				-1580662441 * ClientRuntimeException.exceptionCounter, color, -16777216, -761825473);
		// The title text sits 3 right of and 14 below the frame's decoded top-left corner; the
		// open group's title further down uses the same offsets.
		ObjectRegion.fileCache.drawString(
				ColorPalette.header.resolve(ColorKey.selected, (short) 9722),
				3 + 1850939109 * ScriptBridge.currentPlane, 14 + -1683141237 * MenuTop.top, color, -1,
				1271136306);
		// The pointer is read once, before the loops, so every row in this call is drawn against
		// the same coordinates.
		int mouseX = ScreenSize.pointer.getX(1879633832);
		int mouseY = ScreenSize.pointer.getY(-1977743551);
		int index;
		if (!Config.useGroups) {
			index = 0;

			MenuEntry entry;
			for (entry = (MenuEntry) Config.entries
					.first(-943655812); entry != null; entry = (MenuEntry) Config.entries
							.next(1178890529)) {
				// Ungrouped rows run upward. With a decoded cameraX term N of 4 and a row height h
				// of 15, index 0 lands at top + 76 and index 3 at top + 31, so the first entry is
				// drawn lowest.
				int entryY = -1683141237 * MenuTop.top + 31 + (-616690453 * Config.cameraX - 1 - index)
						* (900702321 * Config.cacheSeed);
				VerifiedArchive.drawLabel(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane,
						MenuTop.top * -1683141237, 1192449385 * Config.frameCounter,
						-1580662441 * ClientRuntimeException.exceptionCounter, entryY, entry,
						ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256, 65536);
				++index;
			}
		} else {
			index = 0;

			MenuGroup group;
			for (group = (MenuGroup) Config.groups
					.first(160455312); group != null; group = (MenuGroup) Config.groups
							.next((byte) 82)) {
				// Grouped rows run downward instead: index 0 sits at top + 31, and each later row
				// is one decoded cacheSeed height lower.
				int entryY = -1683141237 * MenuTop.top + 31 + 900702321 * Config.cacheSeed * index;
				// A group whose decoded count is 1 is drawn as a plain label, using the entry
				// right after its list sentinel.
				if (1 == group.count * -408801003) {
					VerifiedArchive.drawLabel(mouseX, mouseY, ScriptBridge.currentPlane * 1850939109,
							-1683141237 * MenuTop.top, 1192449385 * Config.frameCounter,
							-1580662441 * ClientRuntimeException.exceptionCounter, entryY,
							(MenuEntry) group.entries.sentinel.nextDual,
							ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256, 65536);
				} else {
					MenuGroupRenderer.drawGroup(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane,
							MenuTop.top * -1683141237, 1192449385 * Config.frameCounter,
							-1580662441 * ClientRuntimeException.exceptionCounter, entryY, group,
							ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256,
							103244041);
				}

				++index;
			}

			// The open group gets a second frame placed by its own set of position fields, and it
			// reuses the main panel's color, title offsets and row spacing.
			if (Config.openGroup != null) {
				LayoutMode.drawFrame(target, -488426303 * Alignment.pendingCount,
						-433271145 * AudioBufferPool.counter,
						1348272679 * OverlayWidth.value, -99592927 * SceneUtil.pendingCount, color, -16777216,
						-2006953927);
				ObjectRegion.fileCache.drawString(Config.openGroup.title,
						3 + Alignment.pendingCount * -488426303,
						14 + AudioBufferPool.counter * -433271145, color, -1, 1271136306);
				index = 0;

				for (MenuEntry subEntry = (MenuEntry) Config.openGroup.entries
						.first(1966293891); subEntry != null; subEntry = (MenuEntry) Config.openGroup.entries
								.next((byte) 0)) {
					int subEntryY = 900702321 * Config.cacheSeed * index
							+ (-433271145 * AudioBufferPool.counter + 31);
					VerifiedArchive.drawLabel(mouseX, mouseY, Alignment.pendingCount * -488426303,
							-433271145 * AudioBufferPool.counter,
							1348272679 * OverlayWidth.value, SceneUtil.pendingCount * -99592927, subEntryY,
							subEntry, ObjectRegion.fileCache,
							FeatureFlags.fontData, -1, -256, 65536);
					++index;
				}
			}

		}
	}
}
