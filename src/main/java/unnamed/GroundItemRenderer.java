package unnamed;

/**
 * Holds the height offset of the cinematic camera's position: EmptyFileSystem.updateCamera
 * places the camera this far above the ground under its base tile (read * 1717328989). No line
 * gives or assigns its value.
 */
public class GroundItemRenderer {
	static int groundOffset;
}
