package unnamed;

/**
 * Holds the height offset of the point the cinematic camera turns to: EmptyFileSystem.updateCamera
 * aims at this far above the ground under the looked-at tile (read * 1860155855). No line gives
 * or assigns its value.
 */
public class TooltipHoverColor {
	/**
	 * An unassigned static starts at 0, so until set the aim point sits at ground level.
	 */
	static int heightOffset;
}
