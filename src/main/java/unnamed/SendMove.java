package unnamed;

/**
 * Called each game frame (ChatLog) with no target and -1, -1 after the hover state is
 * cleared. Its body stands in no file (README, "Known gaps").
 * Part 1's twin (ClientApplet) calls HoverState.update, declared nowhere; the scene menu builders
 * ScriptDecoder.handleSceneClick/NamedDefinitionLoader.buildEntityMenu share the shape but their
 * guard (<= 3 throws) refuses the dummy 1.
 */
public class SendMove {

	/**
	 * None of target, x, y or guard is read, and each call throws IllegalStateException.
	 */
	static void send(Object target, int x, int y, byte guard) {
		throw new IllegalStateException("SendMove.send: its body stands in no file");
	}
}
