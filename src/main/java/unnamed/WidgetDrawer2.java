/*
 * Abstract loading panel that positions a box from the spawn's alignment, offsets and size, has
 * subclasses draw its background and foreground, and then centres the worker's status text below
 * that point. The font comes from indexArchive and the frames from archive, both from the group
 * numbered by spawn.paddingBottom. setStep, reset and refresh build the text renderer from them,
 * and they must run before any apply method uses renderer. progressPercent and
 * progressPercentCurrent turn the worker's completed count into a smoother value by extrapolating
 * from how long the last item took.
 */
package unnamed;

public abstract class WidgetDrawer2 implements Controller3 {
	/**
	 * Time at which the completed count last changed; it is used both for the stale-status suffix
	 * and as the base of progress extrapolation.
	 */
	long lastTime;
	final IndexedArchive indexArchive;
	TextRenderer renderer;
	final IndexedArchive archive;
	final ObjectSpawn spawn;
	/**
	 * Completed count seen at the previous progress call, compared against the worker's current
	 * count to detect a change.
	 */
	int lastGroup;

	@Override
	public void applyVertical(boolean enabled) {
		int x = spawn.style.alignX(spawn.textWidth * -974066465, -766797191 * client.canvasWidth, (byte) -63) + spawn.textX * -1528415669;
		int y = spawn.alignment.alignY(spawn.textHeight * -2077990437, client.canvasHeight * -1228479187, 156418897) + spawn.textY * 791024227;
		drawBackground(enabled, x, y, (short) 255);
		drawForeground(enabled, x, y, -412547029);
		String status = ClientStateLoader.worker.getDescriptionAt((byte) -66);
		// Once more than 10000 time units have passed since the count last changed, the worker's
		// info id is appended to the status text in parentheses.
		if (Clock.monotonicTimeChecked((byte) 1) - -615205748413407327L * lastTime > 10000L)
			status = status + " (" + 248458287 * ClientStateLoader.worker.getInfo(1928044295).id + ")";
		// The text is centred horizontally on the box and placed at its vertical middle, moved
		// down by paddingTop plus 4.
		renderer.drawCentered(status, x + spawn.textWidth * -974066465 / 2, y + -2077990437 * spawn.textHeight / 2 + spawn.paddingTop * 2100185407 + 4, 500315489 * spawn.paddingLeft, -1, (short) 685);
	}

	@Override
	public void applyAll(boolean enabled, int i) {
		try {
			int x = spawn.style.alignX(spawn.textWidth * -974066465, -766797191 * client.canvasWidth, (byte) -24) + spawn.textX * -1528415669;
			int y = spawn.alignment.alignY(spawn.textHeight * -2077990437, client.canvasHeight * -1228479187, -1894396296) + spawn.textY * 791024227;
			drawBackground(enabled, x, y, (short) 255);
			drawForeground(enabled, x, y, -1001401611);
			String status = ClientStateLoader.worker.getDescriptionAt((byte) -54);
			if (Clock.monotonicTimeChecked((byte) 1) - -615205748413407327L * lastTime > 10000L) {
				if (i == -1698415896)
					throw new IllegalStateException();
				status = status + " (" + 248458287 * ClientStateLoader.worker.getInfo(1412401252).id + ")";
			}
			renderer.drawCentered(status, x + spawn.textWidth * -974066465 / 2, y + -2077990437 * spawn.textHeight / 2 + spawn.paddingTop * 2100185407 + 4, 500315489 * spawn.paddingLeft, -1, (short) 685);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.b(" + ')');
		}
	}

	@Override
	public void setStep(int i) {
		try {
			// The font comes from indexArchive and the sprite frames from archive, both using
			// spawn.paddingBottom. This is why readiness checks need both groups.
			Viewport font = TickLoops.loadArchive(indexArchive, spawn.paddingBottom * -1240552025, (byte) -52);
			renderer = ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadAllFrames(archive, -1240552025 * spawn.paddingBottom), true);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.m(" + ')');
		}
	}

	/**
	 * Reports true only when the group is ready in both archives, since setStep needs the font and
	 * the frames together.
	 */
	@Override
	public boolean isPressed(int i) {
		try {
			boolean available = true;
			if (!archive.isGroupReady(spawn.paddingBottom * -1240552025, 1846146995))
				available = false;
			if (!indexArchive.isGroupReady(-1240552025 * spawn.paddingBottom, 1846146995)) {
				if(i <= -2050166927)
					throw new IllegalStateException();
				available = false;
			}
			return available;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.d(" + ')');
		}
	}

	abstract void drawBackground(boolean enabled, int x, int y, short check);

	abstract void drawForeground(boolean enabled, int x, int y, int check);

	/**
	 * Returns progress scaled by 100 per item, not a value from 0 to 100. When the count is
	 * unchanged and non-zero, it adds the fraction of the estimated remaining time that has
	 * already passed. Example: completed 2, total 4, 500 units for the last item and 100 units
	 * elapsed give waitTime 500*10000/2*2 = 5000000, elapsed 1000000 and a result of 200 +
	 * 1000000*2*100/5000000 = 240.
	 */
	int progressPercent(byte b) {
		try {
			int completed = ClientStateLoader.worker.getIndex((byte) -53);
			int percent = 100 * completed;
			if (lastGroup * 1722319735 == completed && 0 != completed) {
				if(b != 6)
					throw new IllegalStateException();
				int total = ClientStateLoader.worker.getStep(-1537062309);
				if (total > completed) {
					long msPerItem = this.lastTime * -615205748413407327L - ClientStateLoader.worker.getTimeAt(-409260643);
					// With a non-positive per-item time there is nothing to extrapolate from, so
					// the plain 100*completed is returned.
					if (msPerItem > 0L) {
						long waitTime = msPerItem * 10000L / completed * (total - completed);
						long elapsed = (Clock.monotonicTimeChecked((byte) 1) - this.lastTime * -615205748413407327L) * 10000L;
						if (elapsed < waitTime) {
							if (b != 6)
								throw new IllegalStateException();
							percent = (int) (100 * completed + elapsed * (total - completed) * 100L / waitTime);
						} else
							percent = 100 * total;
					}
				}
			} else {
				// A new count restarts timing from now, so the first call after any change returns
				// the plain 100*completed.
				lastGroup = completed * 561464903;
				this.lastTime = Clock.monotonicTimeChecked((byte) 1) * 3840465616990061665L;
			}
			return percent;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.h(" + ')');
		}
	}

	/**
	 * Same estimate as progressPercent, without the argument check.
	 */
	int progressPercentCurrent() {
		int completed = ClientStateLoader.worker.getIndex((byte) -110);
		int percent = 100 * completed;
		if (lastGroup * 1722319735 == completed && 0 != completed) {
			int total = ClientStateLoader.worker.getStep(-2128589857);
			if (total > completed) {
				long msPerItem = this.lastTime * -615205748413407327L - ClientStateLoader.worker.getTimeAt(-364363320);
				if (msPerItem > 0L) {
					long waitTime = msPerItem * 10000L / completed * (total - completed);
					long elapsed = (Clock.monotonicTimeChecked((byte) 1) - (this.lastTime * -615205748413407327L)) * 10000L;
					if (elapsed < waitTime)
						percent = (int) (100 * completed + elapsed * (total - completed) * 100L / waitTime);
					else
						percent = 100 * total;
				}
			}
		} else {
			lastGroup = completed * 561464903;
			this.lastTime = Clock.monotonicTimeChecked((byte) 1) * 3840465616990061665L;
		}
		return percent;
	}

	@Override
	public void applyHorizontal(boolean enabled) {
		int x = spawn.style.alignX(spawn.textWidth * -974066465, -766797191 * client.canvasWidth, (byte) -71) + spawn.textX * -1528415669;
		int y = spawn.alignment.alignY(spawn.textHeight * -2077990437, client.canvasHeight * -1228479187, 234574010) + spawn.textY * 791024227;
		drawBackground(enabled, x, y, (short) 255);
		drawForeground(enabled, x, y, -1896703474);
		String status = ClientStateLoader.worker.getDescriptionAt((byte) -79);
		if (Clock.monotonicTimeChecked((byte) 1) - -615205748413407327L * lastTime > 10000L)
			status = status + " (" + 248458287 * ClientStateLoader.worker.getInfo(927502458).id + ")";
		renderer.drawCentered(status, x + spawn.textWidth * -974066465 / 2, y + -2077990437 * spawn.textHeight / 2 + spawn.paddingTop * 2100185407 + 4, 500315489 * spawn.paddingLeft, -1, (short) 685);
	}

	WidgetDrawer2(IndexedArchive archive, IndexedArchive indexArchive, ObjectSpawn spawn) {
		try {
			this.archive = archive;
			this.indexArchive = indexArchive;
			this.spawn = spawn;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.<init>(" + ')');
		}
	}

	@Override
	public void reset() {
		Viewport font = TickLoops.loadArchive(indexArchive, spawn.paddingBottom * -1240552025, (byte) -128);
		renderer = ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadAllFrames(archive, -1240552025 * spawn.paddingBottom), true);
	}

	abstract void drawSprite(boolean enabled, int x, int y);

	@Override
	public boolean isEnabled() {
		boolean available = true;
		if (!archive.isGroupReady(spawn.paddingBottom * -1240552025, 1846146995))
			available = false;
		if (!indexArchive.isGroupReady(-1240552025 * spawn.paddingBottom, 1846146995))
			available = false;
		return available;
	}

	@Override
	public void refresh() {
		// Rebuilds the text renderer from the font and frames of the current paddingBottom group,
		// so it picks up a group that has changed since the last load.
		Viewport font = TickLoops.loadArchive(indexArchive, spawn.paddingBottom * -1240552025, (byte) -128);
		renderer = ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.loadAllFrames(archive, -1240552025 * spawn.paddingBottom), true);
	}

	abstract void drawLabel(boolean enabled, int x, int y);

	abstract void drawBorder(boolean enabled, int x, int y);

	abstract void drawTooltip(boolean enabled, int x, int y);

	abstract void drawShadow(boolean enabled, int x, int y);

	@Override
	public boolean isActive() {
		boolean available = true;
		if (!archive.isGroupReady(spawn.paddingBottom * -1240552025, 1846146995))
			available = false;
		if (!indexArchive.isGroupReady(-1240552025 * spawn.paddingBottom, 1846146995))
			available = false;
		return available;
	}

	static final void pushTrue(ScriptState cs, byte bool) {
		try {
			// Pushes the constant 1 onto the int stack and pops nothing.
			cs.intStack[(cs.intStackSize += 499135371) * 1861835811 - 1] = 1;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.ajd(" + ')');
		}
	}
}
