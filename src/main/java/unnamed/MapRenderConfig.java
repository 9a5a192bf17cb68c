package unnamed;

/**
 * The type of LocRegistry.renderConfig. No line reads or writes that field, so nothing is
 * declared here.
 */
public class MapRenderConfig {
}
