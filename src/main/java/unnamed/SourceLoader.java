package unnamed;

/**
 * One loading screen read from the cache: ClientStateLoader builds one per Frame3 of the chosen
 * language (the frame's component set, its two times and the shared WidgetFactory) and the
 * progress methods hand it to RenderThread once readFlag reports 100.
 * <p>
 * Each component of the set becomes the widget WidgetFactory makes for its kind (null for a kind
 * it does not know, which is skipped). RenderThread keeps a screen current until isReady reports
 * that it has been shown long enough, and fades out of it over lookup's time. No line names the
 * two times of the frame: the three-byte one (frame.height) is taken as the time the screen stays,
 * the two-byte one (frame.depth) as the fade.
 */
public class SourceLoader implements StreamState {

	/** The screen's widgets, in the order of the component set. */
	final Controller3[] widgets;

	/** How long the screen is shown before another may replace it, in milliseconds. */
	final int displayTime;

	/** How long the fade out of this screen lasts, in milliseconds. */
	final int fadeTime;

	public SourceLoader(ComponentSet set, int displayTime, int fadeTime, WidgetFactory factory) {
		this.displayTime = displayTime;
		this.fadeTime = fadeTime;
		// There is one slot per component, in set order. A slot is null for a kind the factory
		// does not know, and every loop below skips or counts such slots.
		this.widgets = new Controller3[set.components.length];
		for (int index = 0; index < this.widgets.length; ++index) {
			this.widgets[index] = factory.createPanel(set.components[index]);
		}
	}

	/**
	 * The share of widgets whose data is loaded, 0 to 100; a screen without widgets is ready.
	 */
	@Override
	public int readFlag(byte unused) {
		int ready = 0;
		for (Controller3 widget : this.widgets) {
			// A null slot counts as ready, so an unknown kind never holds the screen back.
			if (widget == null || widget.isActive()) {
				++ready;
			}
		}

		// Integer division rounds down, so 100 only comes when every widget is ready; for example,
		// 2 of 3 gives 66.
		return this.widgets.length == 0 ? 100 : ready * 100 / this.widgets.length;
	}

	/**
	 * Builds every widget from its loaded data; called once the screen is ready, before it is
	 * shown.
	 */
	@Override
	public void setMode(short unused) {
		for (Controller3 widget : this.widgets) {
			if (widget != null) {
				widget.refresh();
			}
		}
	}

	/**
	 * Draws the widgets in order. redraw asks for the whole screen, as after a switch or when the
	 * renderer lost its contents.
	 */
	@Override
	public void setEnabled(boolean redraw, int unused) {
		for (Controller3 widget : this.widgets) {
			if (widget != null) {
				widget.applyVertical(redraw);
			}
		}
	}

	/**
	 * Whether the screen, current since the given time, has been shown for its display time.
	 */
	@Override
	public boolean isReady(long since) {
		// The screen is ready once the elapsed time reaches displayTime, so a display time of 0 is
		// ready at once.
		return Clock.now((byte) 1) - since >= (long) this.displayTime;
	}

	@Override
	public int lookup(int unused) {
		return this.fadeTime;
	}

	/**
	 * The widgets hold nothing that must be released when the screen is left.
	 */
	@Override
	public void seekTo(int unused) {
	}

	/* The interface's other forms, grouped with the ones above as TimerState groups them. */

	@Override
	public int getLength() {
		// These forms only forward to the ones above and keep no state of their own.
		return this.readFlag((byte) 0);
	}

	@Override
	public void setVisible(boolean redraw) {
		this.setEnabled(redraw, 0);
	}

	@Override
	public boolean hasTimedOut(long since) {
		return this.isReady(since);
	}

	@Override
	public boolean isExpired(long since) {
		return this.isReady(since);
	}

	@Override
	public boolean isDue(long since) {
		return this.isReady(since);
	}

	@Override
	public int getIndex() {
		// getIndex, getCount and getCapacity all report the fade time, as lookup does.
		return this.fadeTime;
	}

	@Override
	public int getCount() {
		return this.fadeTime;
	}

	@Override
	public int getCapacity() {
		return this.fadeTime;
	}

	@Override
	public void reset() {
		this.setMode((short) 0);
	}

	@Override
	public void advance() {
		this.setMode((short) 0);
	}

	@Override
	public void flush() {
		this.seekTo(0);
	}

	@Override
	public void prepare() {
		this.seekTo(0);
	}

	@Override
	public void close() {
		this.seekTo(0);
	}

	@Override
	public void stop() {
		this.seekTo(0);
	}
}
