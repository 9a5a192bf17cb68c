package unnamed;

/**
 * The fixed camera's fourth setting (written * 804626141, read * 1311844725): stored by
 * GlyphRenderer_Sub3.applyScreenSettings, which moves the camera anchor and height only while it
 * is at least 100. Declared nowhere in the first commit; no line gives it a starting value.
 */
public class CameraState {

	static int cameraValue;

}
