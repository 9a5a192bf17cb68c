package unnamed;

/**
 * A texture unit's texture-coordinate transform mode, by id; RenderDevice.wrapFlag maps id 0 to a
 * three-component transform, 1 to two, 2 to four, 3 to one, 5 to a projected transform and 4 (or
 * any other) to none.
 */
public class WrapMode {

	static final WrapMode THREE_COMPONENT = new WrapMode(0);
	static final WrapMode NONE = new WrapMode(4);

	final int id;

	/**
	 * The constructor accepts any id. RenderDevice.wrapFlag treats an unlisted id the way it
	 * treats 4.
	 */
	WrapMode(int id) {
		this.id = id;
	}

}
