package unnamed;

/**
 * The type of TileWorld.spatialIndex, which the TileWorld constructor builds with no arguments.
 * Its one member is the scene's debug switch: debug command 14 (DebugCommandHandler) flips
 * enabled on the world's current scene; no other line of the program reads it.
 */
public class Logger {

	/** Off until debug command 14 turns it on; the same command turns it off again. */
	boolean enabled;
}
