package unnamed;

/**
 * The draw of an interaction between two actors (SceneRenderer, for each pair of the client's pair
 * lists). It stands nowhere and its twin's painter is undeclared too.
 */
public class InteractionRenderer {

	static void drawInteraction(RenderState first, RenderState second, int depth, int x, int y, int width, int height, int centerX, int centerY, int check) {
		// Every call throws IllegalStateException, so a pair draw never completes or returns to
		// its caller.
		throw new IllegalStateException("the actor interaction draw stands in no file");
	}
}
