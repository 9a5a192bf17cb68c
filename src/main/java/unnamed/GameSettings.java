package unnamed;

/**
 * The client's settings as ObjectType.updateAreaSound names them (its twin
 * SceneSprite.updateSprite reads FrameScheduler.settings there). No line assigns current: the
 * start is to make it the store it loads into FrameScheduler.settings.
 */
public class GameSettings {

	/**
	 * Null until the start assigns it, so nothing may read it before then.
	 */
	static ClientConfig current;
}
