/*
 * Fills the loading bar with a sprite that is clipped to the eased progress, inside a
 * border-coloured frame. Its layout is a SpriteBarLayout, as the constructor's parameter type
 * requires, and each sprite lookup casts to that type. load, refresh and reload build the label
 * font through the base reload and then fetch the bar sprite into cachedSprite. The readiness
 * checks add the sprite file to the base font checks. renderFrame is a static routine that renders
 * the scene, moves the dirty-rectangle flags and picks the cursor.
 */
package unnamed;
public class BarWidgetSprite extends BarWidget {

	@Override
	public void load() {
		// The base reload builds labelRenderer, and then the bar sprite is fetched from
		// spriteArchive under the layout's spriteId.
		super.reload(-1747791542);
		this.cachedSprite = PointController.loadCachedDefinition(this.spriteArchive, 49539021 * ((SpriteBarLayout) this.layout).spriteId, 1142766901);
	}

	@Override
	public void refresh() {
		super.reload(-124867964);
		this.cachedSprite = PointController.loadCachedDefinition(this.spriteArchive, 49539021 * ((SpriteBarLayout) this.layout).spriteId, 1142766901);
	}

	@Override
	public void reload(int i) {
		super.reload(-1296830379);
		this.cachedSprite = PointController.loadCachedDefinition(this.spriteArchive, 49539021 * ((SpriteBarLayout) this.layout).spriteId, 1142766901);
	}

	@Override
	void drawBarBackground(boolean bool, int x, int y, short s) {
		// The outer rectangle in borderColor spans from x-2 to x+width+2 and from y to y+height+2.
		// The colour-0 rectangle inside it, at x-1 and y+1, covers all but a one-pixel frame.
		ScriptConstants.renderer.drawRect(x - 2, y, -974066465 * this.layout.width + 4, 2 + this.layout.height * -2077990437, -354484649 * ((SpriteBarLayout) this.layout).borderColor, 0);
		ScriptConstants.renderer.drawRect(x - 1, 1 + y, 2 + this.layout.width * -974066465, this.layout.height * -2077990437, 0, 0);
	}

	@Override
	void drawBarSegmentOne(boolean bool, int x, int y) {
		// Draws the same clipped fill as drawBarFill.
		int fillSize = computeFillWidth((byte) 6) * (-974066465 * this.layout.width) / 10000;
		int[] savedClip = new int[4];
		ScriptConstants.renderer.getClip(savedClip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + fillSize, +this.layout.height * -2077990437 + y);
		this.cachedSprite.drawFilledRect(x, 2 + y, -974066465 * this.layout.width, this.layout.height * -2077990437);
		ScriptConstants.renderer.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	@Override
	void drawBarSegmentTwo(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (-974066465 * this.layout.width) / 10000;
		int[] savedClip = new int[4];
		ScriptConstants.renderer.getClip(savedClip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + fillSize, +this.layout.height * -2077990437 + y);
		this.cachedSprite.drawFilledRect(x, 2 + y, -974066465 * this.layout.width, this.layout.height * -2077990437);
		ScriptConstants.renderer.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	@Override
	void drawBarEdge(boolean bool, int x, int y) {
		// Draws the same frame as drawBarBackground.
		ScriptConstants.renderer.drawRect(x - 2, y, -974066465 * this.layout.width + 4, 2 + this.layout.height * -2077990437, -354484649 * ((SpriteBarLayout) this.layout).borderColor, 0);
		ScriptConstants.renderer.drawRect(x - 1, 1 + y, 2 + this.layout.width * -974066465, this.layout.height * -2077990437, 0, 0);
	}

	@Override
	void drawBarFill(boolean bool, int x, int y, int ignored) {
		// The eased value, in hundredths of a percent, is scaled to pixels with integer
		// truncation. For example, 4500 on a 200-wide bar gives 90 pixels.
		int fillSize = computeFillWidth((byte) 6) * (-974066465 * this.layout.width) / 10000;
		int[] savedClip = new int[4];
		// The current clip is saved so it can be put back after the fill.
		ScriptConstants.renderer.getClip(savedClip);
		// The clip runs from x to x+fillSize and from y+2 to y+height. The sprite is drawn at full
		// width, so only its left part shows, and at 0 the clip has no width.
		ScriptConstants.renderer.setClip(x, 2 + y, x + fillSize, +this.layout.height * -2077990437 + y);
		this.cachedSprite.drawFilledRect(x, 2 + y, -974066465 * this.layout.width, this.layout.height * -2077990437);
		// Restoring the clip keeps the label drawn later from being cut to the fill area.
		ScriptConstants.renderer.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	@Override
	void drawBarSegmentThree(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (-974066465 * this.layout.width) / 10000;
		int[] savedClip = new int[4];
		ScriptConstants.renderer.getClip(savedClip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + fillSize, +this.layout.height * -2077990437 + y);
		this.cachedSprite.drawFilledRect(x, 2 + y, -974066465 * this.layout.width, this.layout.height * -2077990437);
		ScriptConstants.renderer.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	@Override
	void drawBarFillAlt(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (-974066465 * this.layout.width) / 10000;
		int[] savedClip = new int[4];
		ScriptConstants.renderer.getClip(savedClip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + fillSize, +this.layout.height * -2077990437 + y);
		this.cachedSprite.drawFilledRect(x, 2 + y, -974066465 * this.layout.width, this.layout.height * -2077990437);
		ScriptConstants.renderer.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	@Override
	public boolean isReady(int i) {
		// The base font files must be ready first, and then the bar sprite file is checked.
		if (!super.isReady(-353407432)) {
			return false;
		}
		return this.spriteArchive.isFileReady(((SpriteBarLayout) this.layout).spriteId * 49539021, 1846146995);
	}

	static final void renderFrame(byte ignored) {
		// The scene is drawn first, and the root interface runs only when its id is not -1.
		SceneRenderer.render(ScriptConstants.renderer, client.frameCycle);
		if (-1 != client.rootInterfaceId * -1365515457) {
			IntArrayCondition.runIfLoaded(client.rootInterfaceId * -1365515457, 739637819);
		}

		int i;

		// The flags are copied into previousDirtyRects and cleared before the count is reset
		// below, because the loop bound reads that count.
		for (i = 0; i < client.dirtyRectCount * -345926691; i++) {
			client.previousDirtyRects[i] = client.dirtyRects[i];
			client.dirtyRects[i] = false;
		}

		client.lastRenderCycle = client.frameCycle * -193469095;
		// Only when a root interface exists is the dirty count reset and the pending actions
		// flushed.
		if (-1 != -1365515457 * client.rootInterfaceId) {
			client.dirtyRectCount = 0;
			OperatorType.flushPendingActions(-809320522);
		}

		// The clip is reset to full before the command is dispatched.
		ScriptConstants.renderer.resetClip();
		ScriptSlotAction.dispatchCommand(ScriptConstants.renderer, 1641388370);
		i = SlotSelection.getSelectedSlotId(1739822744);
		// The cursor falls back from the selected slot to the hover cursor and then to the default
		// cursor, with -1 meaning none at each step.
		if (i == -1) {
			i = 738101225 * client.hoverCursorId;
		}

		if (i == -1) {
			i = 858477173 * client.defaultCursorId;
		}

		SlotDefinition.updateCursor(i, -1739107475);
		// Pending redraws are cleared once the frame is done.
		client.pendingRedraws = 0;
	}

	@Override
	public boolean isLoaded() {
		// Applies the same font-plus-sprite test as isReady.
		if (!super.isReady(-1388758151)) {
			return false;
		}
		return this.spriteArchive.isFileReady(((SpriteBarLayout) this.layout).spriteId * 49539021, 1846146995);
	}

	BarWidgetSprite(IndexedArchive spriteArchive, IndexedArchive dataArchive, SpriteBarLayout layout) {
		super(spriteArchive, dataArchive, layout);
	}

	@Override
	public boolean isComplete() {
		// Applies the same font-plus-sprite test as isReady.
		if (!super.isReady(-539266261)) {
			return false;
		}
		return this.spriteArchive.isFileReady(((SpriteBarLayout) this.layout).spriteId * 49539021, 1846146995);
	}

	/**
	 * The bar sprite stays unset until load, refresh or reload runs, and every fill method draws
	 * through it.
	 */
	SharedContext cachedSprite;
}
