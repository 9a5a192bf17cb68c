/*
 * Declares a surface attachment that exposes native handles, release and refresh operations, and
 * both lifecycle callbacks.
 */
package unnamed;

public interface DepthSurface extends Attachment {

	void release();

	@Override
	void onStopLife();

	long getHandle();

	long getSurfaceC();

	void refresh();

	@Override
	void onStartLife();

	void unlockSurfaceAlt();

	long getSurfaceA();

	long getSurfaceB();

	void releaseSurfaceAlt();
}
