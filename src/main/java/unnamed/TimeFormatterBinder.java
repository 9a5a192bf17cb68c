/*
 * Draws a horizontal progress bar for a TimeFormatter layout, all through
 * ScriptConstants.renderer. The background and shadow overrides draw two nested rectangles: an
 * outer one in the layout's tertiaryValue colour and one at colour 0 just inside it. The sprite,
 * border, label, foreground and tooltip overrides split the bar at a fill width from
 * progressPercent. The left part is drawn in secondaryValue and the rest in colour 0. initArrays
 * sizes two shared static arrays from the same archive index.
 */
package unnamed;
public class TimeFormatterBinder extends WidgetDrawer2 {

	@Override
	void drawBackground(boolean bool, int x, int y, short s) {
		// The outer rectangle starts 2 pixels left of x and is 4 wider and 2 taller than the text
		// box. The second rectangle starts one pixel in on each side, so a one-pixel band of the
		// first colour remains around it. Width and height are stored multiplied and are read back
		// by multiplying with their constants.
		ScriptConstants.renderer.drawRectA(x - 2, y, -974066465 * this.spawn.textWidth + 4, -2077990437 * this.spawn.textHeight + 2, 810681281 * ((TimeFormatter) this.spawn).tertiaryValue, 0);

		ScriptConstants.renderer.drawRectA(x - 1, 1 + y, -974066465 * this.spawn.textWidth + 2, -2077990437 * this.spawn.textHeight, 0, 0);
	}

	@Override
	void drawSprite(boolean bool, int x, int y) {
		// The fill width scales progressPercent against 10000. For example, a progress of 5000 on
		// a 200-pixel-wide box gives 5000 * 200 / 10000 = 100 pixels. The multiplication runs
		// before the division, so fractions are not lost to integer truncation.
		int fillSize = progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.spawn.textHeight * -2077990437 - 2, -408380809 * ((TimeFormatter) this.spawn).secondaryValue, 0);
		// The remainder starts where the fill ends, so the two rectangles together always span the
		// full text width.
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.spawn.textWidth - fillSize, this.spawn.textHeight * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawBorder(boolean bool, int x, int y) {
		int fillSize = progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.spawn.textHeight * -2077990437 - 2, -408380809 * ((TimeFormatter) this.spawn).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.spawn.textWidth - fillSize, this.spawn.textHeight * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawLabel(boolean bool, int x, int y) {
		int fillSize = progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.spawn.textHeight * -2077990437 - 2, -408380809 * ((TimeFormatter) this.spawn).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.spawn.textWidth - fillSize, this.spawn.textHeight * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawShadow(boolean bool, int x, int y) {
		ScriptConstants.renderer.drawRectA(x - 2, y, -974066465 * this.spawn.textWidth + 4, -2077990437 * this.spawn.textHeight + 2, 810681281 * ((TimeFormatter) this.spawn).tertiaryValue, 0);

		ScriptConstants.renderer.drawRectA(x - 1, 1 + y, -974066465 * this.spawn.textWidth + 2, -2077990437 * this.spawn.textHeight, 0, 0);
	}

	@Override
	void drawForeground(boolean bool, int x, int y, int ignored) {
		int fillSize = progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.spawn.textHeight * -2077990437 - 2, -408380809 * ((TimeFormatter) this.spawn).secondaryValue, 0);

		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.spawn.textWidth - fillSize, this.spawn.textHeight * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawTooltip(boolean bool, int x, int y) {
		int fillSize = progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.spawn.textHeight * -2077990437 - 2, -408380809 * ((TimeFormatter) this.spawn).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.spawn.textWidth - fillSize, this.spawn.textHeight * -2077990437 - 2, 0, 0);
	}

	TimeFormatterBinder(IndexedArchive spriteArchive, IndexedArchive dataArchive, TimeFormatter layout) {
		super(spriteArchive, dataArchive, layout);
	}
	
	/**
	 * Both arrays are replaced outright, dropping any earlier contents, and each takes its length
	 * from a group size of SpriteLoader4.sharedIndex.
	 */
	public static void initArrays(int i) {
		ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-1425254533)];
		ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-2051032169)];
	}
}
