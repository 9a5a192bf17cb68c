package unnamed;

/**
 * Holds the 2048-entry pixel table ScriptOps6.initSpriteCache builds once with
 * ResponseReader.buildTextureSprite (size 2048, seed 35, octaves 8, frequency 8, amplitude 4,
 * persistence 0.4, wrapped). It is null until that call runs.
 */
public class GraphicsHelper {

    static int[] sprite;
}
