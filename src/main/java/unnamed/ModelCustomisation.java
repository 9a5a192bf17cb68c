package unnamed;

/**
 * The key counter of the zone handler's customised locs: GameConstants.processPendingEvent builds
 * each customisation's SceneData with the current key (read * -1747206451867197223L) and then
 * advances it (+= 5314809625507209065L, the inverse, so one step per customisation). Its kept twin
 * ScriptBytecode keeps the same counter as SceneMarker.sequenceKey under another multiplier pair.
 */
public class ModelCustomisation {
	/**
	 * A static long, so it starts at 0, which reads back as key 0.
	 */
	static long nextId;
}
