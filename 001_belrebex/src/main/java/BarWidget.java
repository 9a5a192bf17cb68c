/*
 * Draws a loading progress bar with a centred status label and eases the shown fill between
 * progress reports. Subclasses supply the background and fill drawing. draw, render and drawBar
 * place the bar against the canvas from the layout's alignment and offsets, call drawBarBackground
 * and then drawBarFill, and finally draw the message from Loading.progress. The fill helpers keep
 * lastValue and lastChangeTime between frames, and the step-id suffix on the label reads that same
 * timer. load, reload or refresh build labelRenderer from the font files that isReady checks, and
 * drawing uses labelRenderer, so one of them must run first.
 */
package unnamed;
public abstract class BarWidget implements LoadingElement {

	@Override
	public void load() {
		// Font metrics come from dataArchive and glyph images come from spriteArchive, both under
		// the same fontId. createFont combines them into a new labelRenderer, replacing any
		// earlier one.
		FontMetrics data = Controller.loadArchive(this.dataArchive, this.layout.fontId * -1240552025, (byte) -128);
		this.labelRenderer = ScriptConstants.renderer.createFont(data, (GlyphImage[]) SpriteLoader.loadSprites(this.spriteArchive, -1240552025 * this.layout.fontId), true);
	}

	@Override
	public void reload(int i) {
		// Loads the font the same way as load; the argument i is not read.
		FontMetrics data = Controller.loadArchive(this.dataArchive, this.layout.fontId * -1240552025, (byte) -52);
		this.labelRenderer = ScriptConstants.renderer.createFont(data, (GlyphImage[]) SpriteLoader.loadSprites(this.spriteArchive, -1240552025 * this.layout.fontId), true);
	}

	@Override
	public void refresh() {
		// Rebuilds labelRenderer the same way as load.
		FontMetrics data = Controller.loadArchive(this.dataArchive, this.layout.fontId * -1240552025, (byte) -128);
		this.labelRenderer = ScriptConstants.renderer.createFont(data, (GlyphImage[]) SpriteLoader.loadSprites(this.spriteArchive, -1240552025 * this.layout.fontId), true);
	}
	
	@Override
	public void draw(boolean bool) {
		// The alignment positions the layout width within the canvas width, and the layout offset
		// is then added. The same is done vertically on the next line.
		int x = this.layout.horizontalAlignment.alignX(-974066465 * this.layout.width, -766797191 * client.canvasWidth, (byte) -63) + this.layout.offsetX * -1528415669;
		int y = this.layout.verticalAlignment.alignY(this.layout.height * -2077990437, client.canvasHeight * -1228479187, 156418897) + 791024227 * this.layout.offsetY;
		// The background goes first so the fill paints over it. The label is drawn last so it
		// stays on top of both.
		this.drawBarBackground(bool, x, y, (short) 255);

		this.drawBarFill(bool, x, y, -412547029);

		String displayString = Loading.progress.getMessage((byte) -66);

		// After ten seconds without progress the current step id is shown as well
		if (Clock.getMonotonicTimeAlt((byte) 1) - -615205748413407327L * this.lastChangeTime > 10000L) {
			// The step id is appended in brackets after the message, for example "message (12)".
			displayString = displayString + " (" + Loading.progress.getCurrentStep(1928044295).id * 248458287 + ")";
		}

		// The label is centred on the bar's horizontal middle. Its vertical position is the bar's
		// middle plus 4 plus textOffsetY. For example, with x 100, width 200, y 50, height 20 and
		// offset 0, the text is centred at 200 with y 64.
		this.labelRenderer.drawTextCentered(displayString, this.layout.width * -974066465 / 2 + x, 2100185407 * this.layout.textOffsetY + (this.layout.height * (-2077990437) / 2 + y + 4), 500315489 * this.layout.textColor, -1, (short) 685);
	}

	@Override
	public void render(boolean bool, int i) {
		// Repeats draw's placement, drawing order and label rule; the argument i is not read.
		int x = this.layout.horizontalAlignment.alignX(-974066465 * this.layout.width, -766797191 * client.canvasWidth, (byte) -24) + this.layout.offsetX * -1528415669;
		int y = this.layout.verticalAlignment.alignY(this.layout.height * -2077990437, client.canvasHeight * -1228479187, -1894396296) + 791024227 * this.layout.offsetY;
		this.drawBarBackground(bool, x, y, (short) 255);

		this.drawBarFill(bool, x, y, -1001401611);

		String displayString = Loading.progress.getMessage((byte) -54);

		if (Clock.getMonotonicTimeAlt((byte) 1) - -615205748413407327L * this.lastChangeTime > 10000L) {
			displayString = displayString + " (" + Loading.progress.getCurrentStep(1412401252).id * 248458287 + ")";
		}

		this.labelRenderer.drawTextCentered(displayString, this.layout.width * -974066465 / 2 + x, 2100185407 * this.layout.textOffsetY + (this.layout.height * (-2077990437) / 2 + y + 4), 500315489 * this.layout.textColor, -1, (short) 685);
	}

	abstract void drawBarBackground(boolean bool, int x, int y, short ignored);

	abstract void drawBarFillAlt(boolean bool, int x, int y);

	abstract void drawBarFill(boolean bool, int x, int y, int ignored);

	@Override
	public boolean isReady(int i) {
		// Both checks run, and the result is false if either the glyph file or the metrics file
		// for fontId is not ready.
		boolean ret = true;

		if (!this.spriteArchive.isFileReady(this.layout.fontId * -1240552025, 1846146995)) {
			ret = false;
		}

		if (!this.dataArchive.isFileReady(-1240552025 * this.layout.fontId, 1846146995)) {
			ret = false;
		}

		return ret;
	}

	@Override
	public boolean isLoaded() {
		// Applies the same two-file test as isReady.
		boolean ret = true;

		if (!this.spriteArchive.isFileReady(this.layout.fontId * -1240552025, 1846146995)) {
			ret = false;
		}

		if (!this.dataArchive.isFileReady(-1240552025 * this.layout.fontId, 1846146995)) {
			ret = false;
		}

		return ret;
	}

	// Returns the shown percentage times 100, moving it towards the target percentage over time
	int computeFillWidth(byte b) {
		int currentValue = Loading.progress.getPercentage((byte) -53);
		int newFillSize = currentValue * 100;

		// Easing happens only when the percentage equals the one remembered last time and is
		// nonzero. The nonzero test also keeps the division by currentValue below from dividing by
		// zero.
		if (((this.lastValue * 1722319735) == currentValue) && (currentValue != 0)) {
			int maxValue = Loading.progress.getTargetPercentage(-1537062309);

			if (maxValue > currentValue) {
				// This is the time from the start of loading until the current percentage first
				// appeared, which is how long it took to reach currentValue.
				long animationStartedAfterTimeElapsed = (-615205748413407327L * this.lastChangeTime) - Loading.progress.getStartTime(-409260643);

				if (animationStartedAfterTimeElapsed > 0L) {
					// That pace is scaled to the points still to go. For example, 2000 elapsed at
					// 40 percent with a target of 60 gives 2000*10000/40*20 = 10,000,000.
					long animationDuration = animationStartedAfterTimeElapsed * 10000L / currentValue * (maxValue - currentValue);
					long t = (Clock.getMonotonicTimeAlt((byte) 1) - -615205748413407327L * this.lastChangeTime) * 10000L;

					if (t < animationDuration) {
						// Continuing the example, 250 since the last change gives t = 2,500,000
						// and a fill of 4000 + 2,500,000*20*100/10,000,000 = 4500, which is 45
						// percent.
						newFillSize = (int) (currentValue * 100 + t * (maxValue - currentValue) * 100L / animationDuration);
					} else {
						// Once the estimated duration has passed, the fill holds at the target
						// until a new percentage arrives.
						newFillSize = maxValue * 100;
					}
				}
			}
		} else {
			// When the percentage is new or zero, the value is remembered, the timer restarts and
			// the result is the raw percentage times 100. While the percentage is 0, every call
			// restarts the timer, so the ten-second step-id suffix does not appear.
			this.lastValue = currentValue * 561464903;
			this.lastChangeTime = Clock.getMonotonicTimeAlt((byte) 1) * 3840465616990061665L;
		}
		return newFillSize;
	}

	@Override
	public boolean isComplete() {
		// Applies the same two-file test as isReady.
		boolean ret = true;

		if (!this.spriteArchive.isFileReady(this.layout.fontId * -1240552025, 1846146995)) {
			ret = false;
		}

		if (!this.dataArchive.isFileReady(-1240552025 * this.layout.fontId, 1846146995)) {
			ret = false;
		}

		return ret;
	}

	/**
	 * labelRenderer stays unset here until load, reload or refresh runs.
	 */
	BarWidget(IndexedArchive spriteArchive, IndexedArchive dataArchive, BarLayout layout) {
		this.spriteArchive = spriteArchive;
		this.dataArchive = dataArchive;
		this.layout = layout;
	}

	@Override
	public void drawBar(boolean bool) {
		// Uses the same placement, drawing order and label rule as draw.
		int x = this.layout.horizontalAlignment.alignX(-974066465 * this.layout.width, -766797191 * client.canvasWidth, (byte) -71) + this.layout.offsetX * -1528415669;
		int y = this.layout.verticalAlignment.alignY(this.layout.height * -2077990437, client.canvasHeight * -1228479187, 234574010) + 791024227 * this.layout.offsetY;

		this.drawBarBackground(bool, x, y, (short) 255);
		this.drawBarFill(bool, x, y, -1896703474);

		String displayString = Loading.progress.getMessage((byte) -79);

		if (Clock.getMonotonicTimeAlt((byte) 1) - -615205748413407327L * this.lastChangeTime > 10000L) {
			// Builds the same suffix as draw, using a StringBuilder.
			displayString = new StringBuilder().append(displayString).append(" (").append(Loading.progress.getCurrentStep(927502458).id * 248458287).append(")").toString();
		}

		this.labelRenderer.drawTextCentered(displayString, this.layout.width * -974066465 / 2 + x, this.layout.textOffsetY * 2100185407 + ((this.layout.height * -2077990437) / 2 + y + 4), this.layout.textColor * 500315489, -1, (short) 685);
	}

	abstract void drawBarSegmentOne(boolean bool, int x, int y);

	abstract void drawBarSegmentTwo(boolean bool, int x, int y);

	abstract void drawBarSegmentThree(boolean bool, int x, int y);

	abstract void drawBarEdge(boolean bool, int x, int y);

	/**
	 * Holds the font's glyph images, and in subclasses also the bar sprite.
	 */
	IndexedArchive spriteArchive;

	/**
	 * Holds the font metrics file under the layout's fontId.
	 */
	IndexedArchive dataArchive;

	/**
	 * The percentage seen on the previous fill computation; a change restarts the easing.
	 */
	int lastValue;

	TextRenderer labelRenderer;

	/**
	 * The clock reading when the current percentage was first seen. It drives the easing and the
	 * ten-second step-id rule.
	 */
	long lastChangeTime;

	BarLayout layout;

	/**
	 * Runs the same computation as computeFillWidth on the same lastValue and lastChangeTime, so a
	 * call to either can restart the timer for the other.
	 */
	int computeFillWidthUnscaled() {
		int currentValue = Loading.progress.getPercentage((byte) -110);
		int newFillSize = currentValue * 100;

		if (((this.lastValue * 1722319735) == currentValue) && (currentValue != 0)) {
			int maxValue = Loading.progress.getTargetPercentage(-2128589857);

			if (maxValue > currentValue) {
				long animationStartedAfterTimeElapsed = (-615205748413407327L * this.lastChangeTime) - Loading.progress.getStartTime(-364363320);

				if (animationStartedAfterTimeElapsed > 0L) {
					long animationDuration = animationStartedAfterTimeElapsed * 10000L / currentValue * (maxValue - currentValue);
					long t = (Clock.getMonotonicTimeAlt((byte) 1) - -615205748413407327L * this.lastChangeTime) * 10000L;

					if (t < animationDuration) {
						newFillSize = (int) (currentValue * 100 + t * (maxValue - currentValue) * 100L / animationDuration);
					} else {
						newFillSize = maxValue * 100;
					}
				}
			}
		} else {
			this.lastValue = currentValue * 561464903;
			this.lastChangeTime = Clock.getMonotonicTimeAlt((byte) 1) * 3840465616990061665L;
		}
		return newFillSize;
	}

	static final void pushOne(ScriptState scriptState, byte ignored) {
		// Advances the int stack size and then stores 1 in the slot just pushed.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
	}
}
