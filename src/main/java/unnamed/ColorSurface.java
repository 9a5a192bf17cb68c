package unnamed;

/**
 * Direct3D colour surface: a render target D3DFramebuffer binds into one of its four colour slots.
 * The size getters are Bounded's, the two Lifecycle slots release the native surface at once and
 * unregister it from the device. The handle getters all return the native surface, and release,
 * refresh, releaseSurfaceAlt and unlockSurfaceAlt each hand it to the device for a later release
 * while the surface stays registered. The slot names are the depth surface's, so a texture level
 * that serves as either implements both with one set of methods.
 */
public interface ColorSurface extends Attachable {

	/**
	 * All four handle getters return the same native surface, so any one of them reaches it.
	 */
	long getHandle();

	long getSurfaceA();

	long getSurfaceB();

	long getSurfaceC();

	/**
	 * These four hand the surface to the device for a later release and keep it registered, unlike
	 * the Lifecycle slots.
	 */
	void release();

	void refresh();

	void releaseSurfaceAlt();

	void unlockSurfaceAlt();
}
