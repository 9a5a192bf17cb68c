package unnamed;

/**
 * Readied by ScriptOps' component draw before it draws a world-map component (kind 5). What it
 * is and what prepare does, no line shows (README, "Known gaps").
 * Part 1's twin (BoundsFactory) calls MusicPlayer.audioSource.stop here, declared nowhere.
 */
public class WorldMap {
	/**
	 * Created when the class loads, and never replaced by any shown line.
	 */
	static WorldMap instance = new WorldMap();

	/**
	 * This always throws, so a kind 5 component stops before it is drawn.
	 */
	void prepare(int guard) {
		throw new IllegalStateException("WorldMap.prepare: its body stands in no file");
	}
}
