package unnamed;

/**
 * Native surface accessor; TextureLevel implements all getter and release variants identically.
 */
public interface SurfaceHandle extends Attachment {

	void releaseSurface();

	@Override
	void onStopLife();

	long getSurfaceHandle();

	long getSurfaceC();

	void unlockSurface();

	@Override
	void onStartLife();

	void unlockSurfaceAlt();

	long getSurfaceA();

	long getSurfaceB();

	void releaseSurfaceAlt();
}
