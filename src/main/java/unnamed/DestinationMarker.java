package unnamed;

/**
 * The walk destination marker SceneState clears when the minimap stamps are reset. What it holds
 * and what clearing it does, no line shows.
 */
public class DestinationMarker {

	static void clear(int check) {
		// Always throws, so any caller that reaches clear fails with IllegalStateException.
		throw new IllegalStateException("the destination marker stands in no file");
	}
}
