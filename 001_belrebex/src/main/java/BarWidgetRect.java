package unnamed;
/**
 * Plain-rectangle bar. The frame uses tertiaryValue as its colour, the filled part secondaryValue,
 * and the rest is black.
 */
public class BarWidgetRect extends BarWidget {

	@Override
	void drawBarBackground(boolean bool, int x, int y, short s) {
		// The outer frame reaches 2 past the bar on each side. The inner black rectangle is inset
		// by 1, leaving a one-pixel coloured border.
		ScriptConstants.renderer.drawRect(x - 2, y, -974066465 * this.layout.width + 4, -2077990437 * this.layout.height + 2, 810681281 * ((RectBarLayout) this.layout).tertiaryValue, 0);

		ScriptConstants.renderer.drawRect(x - 1, 1 + y, -974066465 * this.layout.width + 2, -2077990437 * this.layout.height, 0, 0);
	}

	@Override
	void drawBarSegmentOne(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (this.layout.width * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.layout.height * -2077990437 - 2, -408380809 * ((RectBarLayout) this.layout).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.layout.width - fillSize, this.layout.height * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawBarSegmentThree(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (this.layout.width * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.layout.height * -2077990437 - 2, -408380809 * ((RectBarLayout) this.layout).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.layout.width - fillSize, this.layout.height * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawBarSegmentTwo(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (this.layout.width * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.layout.height * -2077990437 - 2, -408380809 * ((RectBarLayout) this.layout).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.layout.width - fillSize, this.layout.height * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawBarEdge(boolean bool, int x, int y) {
		ScriptConstants.renderer.drawRect(x - 2, y, -974066465 * this.layout.width + 4, -2077990437 * this.layout.height + 2, 810681281 * ((RectBarLayout) this.layout).tertiaryValue, 0);

		ScriptConstants.renderer.drawRect(x - 1, 1 + y, -974066465 * this.layout.width + 2, -2077990437 * this.layout.height, 0, 0);
	}

	@Override
	void drawBarFill(boolean bool, int x, int y, int ignored) {
		// The fill value is a percentage times 100, so dividing by 10000 gives pixels. For
		// example, 2500 * 200 / 10000 = 50 on a 200-wide bar. Multiplying first keeps the
		// precision.
		int fillSize = computeFillWidth((byte) 6) * (this.layout.width * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.layout.height * -2077990437 - 2, -408380809 * ((RectBarLayout) this.layout).secondaryValue, 0);

		// The unfilled remainder is painted black, so together the two rectangles always cover the
		// full bar width.
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.layout.width - fillSize, this.layout.height * -2077990437 - 2, 0, 0);
	}

	@Override
	void drawBarFillAlt(boolean bool, int x, int y) {
		int fillSize = computeFillWidth((byte) 6) * (this.layout.width * -974066465) / 10000;
		ScriptConstants.renderer.fillRect(x, y + 2, fillSize, this.layout.height * -2077990437 - 2, -408380809 * ((RectBarLayout) this.layout).secondaryValue, 0);
		ScriptConstants.renderer.fillRect(x + fillSize, y + 2, -974066465 * this.layout.width - fillSize, this.layout.height * -2077990437 - 2, 0, 0);
	}

	BarWidgetRect(IndexedArchive spriteArchive, IndexedArchive dataArchive, RectBarLayout layout) {
		super(spriteArchive, dataArchive, layout);
	}
	
	/**
	 * Both arrays get one slot per file in the config archive, indexed by file id.
	 */
	public static void initArrays(int i) {
		DefinitionCache.definitions = new Definition[Archives.configArchive.getFileCount(-1425254533)];
		DefinitionFlags.loadedFlags = new boolean[Archives.configArchive.getFileCount(-2051032169)];
	}
}
