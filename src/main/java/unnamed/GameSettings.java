package unnamed;

/**
 * The client's settings as ObjectType.updateAreaSound names them (its twin
 * SceneSprite.updateSprite reads FrameScheduler.settings there). No line assigns current.
 */
public class GameSettings {

	static ClientConfig current;
}
