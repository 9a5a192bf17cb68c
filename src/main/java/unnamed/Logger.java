package unnamed;

/**
 * The type of TileWorld.spatialIndex, which the TileWorld constructor builds with no arguments
 * and no line reads or calls; nothing in the program says more of it, so it has no members.
 */
public class Logger {
}
