package unnamed;

/**
 * Holds the DefinitionCache4 the loading state builds (ClientStateLoader: new
 * DefinitionCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext))
 * and hands to SceneEnvironment.loadScene.
 */
public class Clock2 {
	public static DefinitionCache4 clock;
}
