package unnamed;

/**
 * The texture-coordinate mode TexturedInputHandler sets on its texture units (a WrapMode, the
 * type of the toolkit's per-unit modes). No line gives TRANSFORMED's id, so it takes one apart
 * from WrapMode's ids 0 to 5, which RenderDevice.wrapFlag reads as no transform (README, "Known
 * gaps").
 */
public class TextureCoordMode {
	/**
	 * Any id from 0 to 5 would make wrapFlag treat this mode as no transform.
	 */
	static final WrapMode TRANSFORMED = new WrapMode(6);
}
