package unnamed;

/**
 * A light a toolkit model carries (see Model2.getLights). A TaskGroup keeps one LightSampler per
 * light it is given, matching a sampler to a light or to that light's parent. It also holds
 * projectToScreen, the world-to-screen projection the overlay draws and script ops call on this
 * class (declared nowhere under any name).
 */
public class Light {

	/** The light this one was copied from, or null; a sampler of the parent serves this light. */
	public Light parent;

	/** The key the light's sampler is registered under in the shared pool. */
	public int slot;

	/** The light's position. */
	public int posX;

	public int posY;

	public int posZ;

	/** Gives the light's colour at a point, or null for a light without one. */
	public LightColourSampler colorSampler;

	/** The definition the light was built from (its type and its colour-sample offsets). */
	Model settings;

	public Model getSettings(int unused) {
		return this.settings;
	}

	/** The point in view space (camera-relative x, y and depth), scratch for projectToScreen. */
	static float[] viewPoint = new float[3];

	/**
	 * Projects a point of the world to the scene viewport and writes the result to
	 * client.screenCoords: [0] the screen x and [1] the screen y, both relative to the viewport's
	 * top-left corner, and [2] the point's depth in front of the camera. x and y are fine world
	 * coordinates (512 per tile); the point stands height units above the ground of plane at that
	 * place (EnumRegistry.getTileSettingAt, which takes a bridge tile's height from the plane
	 * above; heights grow downward, so height is subtracted). The point goes through the view
	 * transform the scene was drawn with (client.viewMatrix) and then through the scene's
	 * perspective: SceneState builds its projection (Base64Decoder.drawTileOverlay, that is
	 * Matrix4.setFrustumGeneral) centred in the viewport with a focal scale of viewportZoom << 1,
	 * which puts a view-space point at centre + scale * x / depth. A point nearer than the near
	 * clip plane (behind the camera) or outside the viewport writes -1 to all three, so the
	 * callers' 'screenCoords[0] < 0' test skips it. The overlay draws (the overhead texts, hint
	 * arrows and floating labels) pass 0, false, false for the fourth to sixth arguments and the
	 * script ops that push the three values pass 0, true, true; no line says what those change, so
	 * they are not read.
	 */
	public static void projectToScreen(int plane, int x, int y, int unknown, int height, boolean flag, boolean flagB, int dummy) {
		// Heights grow downward, so raising the point means subtracting height from the ground
		// level.
		int pointY = EnumRegistry.getTileSettingAt(x, y, plane, dummy) - height;
		// The world's y goes in as the third coordinate and the height as the second. The result
		// lands in viewPoint, which every call shares.
		client.viewMatrix.transformPoint((float) x, (float) pointY, (float) y, viewPoint);
		float depth = viewPoint[2];
		// A point behind the near clip plane cannot be divided by its depth, so it is rejected
		// before the perspective step.
		if (depth < (float) client.world.getNearClip(825315713)) {
			client.screenCoords[0] = client.screenCoords[1] = client.screenCoords[2] = -1.0F;
			return;
		}
		int viewWidth = -1729673449 * client.viewWidth;
		int viewHeight = client.viewHeight * -903013393;
		// Example: a decoded zoom of 256 gives a scale of 512. A point 100 units right at depth
		// 1000 then lands 51.2 pixels right of the centre.
		int scale = -857127597 * client.viewportZoom << 1;
		// The centre uses integer halving, so a width of 765 centres at 382.
		float screenX = (float) (viewWidth / 2) + (float) scale * viewPoint[0] / depth;
		float screenY = (float) (viewHeight / 2) + (float) scale * viewPoint[1] / depth;
		// The edges count as inside, so a point exactly at viewWidth or viewHeight is kept.
		if (screenX < 0.0F || screenY < 0.0F || screenX > (float) viewWidth || screenY > (float) viewHeight) {
			client.screenCoords[0] = client.screenCoords[1] = client.screenCoords[2] = -1.0F;
			return;
		}
		client.screenCoords[0] = screenX;
		client.screenCoords[1] = screenY;
		client.screenCoords[2] = depth;
	}
}
