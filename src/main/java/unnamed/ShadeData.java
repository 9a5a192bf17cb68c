package unnamed;

/**
 * A ground shadow as a toolkit builds it for a model: what the scene's height grids
 * (InterpolatedGrid) paint, test and remove at a position. The scene only passes it between the
 * model builders and the grids; each toolkit's grid casts it to its own kind (TerrainMesh's
 * shadow renderer to ShadowSprite).
 */
public abstract class ShadeData {
}
