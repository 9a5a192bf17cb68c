package unnamed;

/**
 * Holds the x tile of the point the camera looks at: Config.updateCameraTarget stores it, and the
 * console's position commands read it.
 */
public class CameraConfig {
	/**
	 * Tile units, unlike CameraAnchor.anchorX, which holds tile << 9.
	 */
	public static int lookTileX;
}
