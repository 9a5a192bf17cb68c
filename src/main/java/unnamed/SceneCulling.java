package unnamed;

/**
 * Records, once per 3D scene draw, the size of the scene view that the mouse pick works in.
 * <p>
 * Reading (written from its one caller and the fields it fills; no line of the first commit holds
 * its body): SceneState calls computeFrustum right after it has set the frame's camera and
 * projection, handing it those two matrices and the view's width and height. A few lines earlier
 * FrameScheduler.setPosition stored the view's origin in Config.minPitch/maxPitch (reset to -1 at
 * each frame start). ScriptDecoder.handleSceneClick subtracts that origin from the mouse position
 * and divides by Config.yawOffset/pitchOffset to get device coordinates, and ListHandle.renderOverlay
 * clips to origin..origin + yawOffset/pitchOffset; no other line writes those two. So this call
 * stores the width and height there, through the inverses of their read multipliers
 * (-784911997 * 1231447339 = 1 and -564219723 * 479772061 = 1 modulo 2^32). The matrices are
 * client.viewMatrix and client.projectionMatrix, which the pick reads directly, so nothing is
 * copied from them.
 */
public class SceneCulling {

	/**
	 * view, projection and dummy are not read. Only the size is kept.
	 */
	static void computeFrustum(Matrix42 view, Matrix4 projection, int width, int height, byte dummy) {
		// Written times 1231447339, so readers multiplying by -784911997 get width back: a width
		// of 512 reads as 512.
		Config.yawOffset = width * 1231447339;
		Config.pitchOffset = height * 479772061;
	}
}
