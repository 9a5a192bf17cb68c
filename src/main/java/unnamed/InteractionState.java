package unnamed;

/**
 * The game frame's input check (ChatLog): its handler is asked whether the frame's input
 * events end the session. What the handler is and how it matches, no line shows (README,
 * "Known gaps").
 */
public class InteractionState {
	static InteractionState current = new InteractionState();

	InteractionState handler = this;

	boolean matchesWithLimit(WidgetInfo widget, MatchEntry[] events, int count, ClientState2 keyboard, int guard) {
		// Every call throws IllegalStateException, so the frame's input check never answers true
		// or false.
		throw new IllegalStateException("InteractionState.matchesWithLimit: its body stands in no file");
	}
}
