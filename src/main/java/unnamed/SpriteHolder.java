package unnamed;

/**
 * Holds the texture sprite source the loader builds once its two sprite archives are open
 * (ClientStateLoader: new SpriteLoader(Stepper.defaultFormat, ChatLog.primary)); every renderer
 * is created with it (RenderSurface.create) and ActorStateHolder.setContext hands it on.
 */
public class SpriteHolder {
	/**
	 * Null until the loader assigns it; assign it before any renderer is created.
	 */
	public static SpriteSource loader;
}
