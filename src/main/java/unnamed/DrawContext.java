package unnamed;

/**
 * The type of TileWorld.setFog's first parameter (the scene rebuild passes Lighting.defaultFog or
 * null). setFog's body does not read it, nothing builds one and no line reads a member of it, so
 * it declares none.
 */
public class DrawContext {
}
