/*
 * Holds a renderer built from a render state, together with public width, offset and flag fields.
 * The static drawWidgets paints the current menu from shared static state. It draws the frame box
 * and title first, then one row per flat entry or per group, and in grouped mode the open group's
 * own box and rows last.
 */
package unnamed;

public class WidgetLayout {

	public final Animator renderer;
	public int width;
	public int offsetX;
	public int offsetY;
	public int flags;

	WidgetLayout(RenderState actor) {
		try {
			this.flags = 1971316925;
			// The renderer field is final, so it is set only here and the given actor is handed
			// straight to it.
			this.renderer = new CheckedTilePanel(actor, false);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper, tagged with this
			// constructor's name.
			throw ErrorWrapper.wrapError(e, "pz.<init>(" + ')');
		}
	}

	/**
	 * Draws the open menu. Flat entries are stacked bottom-up; grouped entries are stacked
	 * top-down. The open submenu is drawn last, so it overlaps the main menu.
	 */
	static void drawWidgets(RenderSurface state, int check) {
		try {
			// One colour serves both frame boxes and both titles, so changing it restyles the main
			// menu and the open group together.
			int color = -10660793;
			MenuMode.drawFrameBox(state, ScriptBridge.currentPlane * 1850939109, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, color, -16777216, -761825473);
			// Title text sits 3 pixels right of and 14 pixels below the menu's top-left corner.
			ObjectRegion.fileCache.drawString(ParamTable.localizedText.getText(ParamTable.sharedLayout, (short) 9722), 3 + ScriptBridge.currentPlane * 1850939109, 14 + MenuTop.top * -1683141237, color, -1, 1271136306);
			// The pointer position is read once, so every label in this pass gets the same
			// coordinates.
			int mouseX = ModeNumbers.exState.getX();
			int mouseY = ModeNumbers.exState.getY();
			int rowY;
			int entryY;
			if (!Menu.grouped) {
				int row = 0;
				for (SlotRecord entry = (SlotRecord) Menu.entries.first(-943655812); null != entry; entry = (SlotRecord) Menu.entries.next(1178890529)) {
					// The first entry in the list goes lowest. With menuCount 3, row 0 sits at
					// menuY + 31 + 2 * rowHeight.
					entryY = -1683141237 * MenuTop.top + 31 + (-616690453 * Config.cameraX - 1 - row) * (900702321 * Config.cacheSeed);
					VerifiedArchive.drawLabel(mouseX, mouseY, ScriptBridge.currentPlane * 1850939109, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, entryY,
							entry, ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256, 65536);
					++row;
				}
			} else {
				int row = 0;
				for (CacheSlot group = (CacheSlot) Menu.groups.peekFirst(160455312); group != null; group = (CacheSlot) Menu.groups.advance((byte) 82)) {
					// A check at or below -274549466 returns before this row is drawn, which keeps
					// the earlier rows and skips the open group.
					if (check <= -274549466) return;
					// Rows are measured from the menu top: row 0 sits at top + 31, and row 2 sits
					// at top + 31 + 2 * rowHeight.
					rowY = 31 + MenuTop.top * -1683141237 + 900702321 * Config.cacheSeed * row;
					// A group with a single entry is drawn as a plain label, not as a group.
					if (1 == group.size * -408801003) {
						if (check <= -274549466) return;
						VerifiedArchive.drawLabel(mouseX, mouseY, ScriptBridge.currentPlane * 1850939109, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, rowY,
								(SlotRecord) group.nodes.sentinel.next, ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256, 65536);
					} else
						Browser.drawGroup(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, rowY, group, ObjectRegion.fileCache,
								FeatureFlags.fontData, -1, -256, 103244041);
					++row;
				}
				// The open group is drawn only in grouped mode and only while one is set.
				if (GameClient.openGroup != null) {
					if (check <= -274549466) throw new IllegalStateException();
					MenuMode.drawFrameBox(state, -488426303 * Alignment.pendingCount, -433271145 * AudioBufferPool.counter, 1348272679 * GameClient.groupWidth, -99592927 * SceneUtil.pendingCount, color, -16777216,
							-2006953927);
					ObjectRegion.fileCache.drawString(GameClient.openGroup.key4, 3 + -488426303 * Alignment.pendingCount, 14 + -433271145 * AudioBufferPool.counter, color, -1, 1271136306);
					int subRow = 0;
					for (SlotRecord entry = (SlotRecord) GameClient.openGroup.nodes.peekFirst(1966293891); null != entry; entry = (SlotRecord) GameClient.openGroup.nodes.advance((byte) 0)) {
						// Sub-rows start from the open group's own top but use the same row height
						// as the main menu.
						rowY = 900702321 * Config.cacheSeed * subRow + (-433271145 * AudioBufferPool.counter + 31);
						VerifiedArchive.drawLabel(mouseX, mouseY, -488426303 * Alignment.pendingCount, -433271145 * AudioBufferPool.counter, 1348272679 * GameClient.groupWidth, SceneUtil.pendingCount * -99592927, rowY, entry,
								ObjectRegion.fileCache, FeatureFlags.fontData, -1, -256, 65536);
						++subRow;
					}
				}
			}
		} catch (RuntimeException e) {
			// The IllegalStateException thrown above lands here too and is wrapped the same way.
			throw ErrorWrapper.wrapError(e, "pz.ab(" + ')');
		}
	}
}
