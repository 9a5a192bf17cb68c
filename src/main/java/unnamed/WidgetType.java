/*
 * Three widget type constants, each storing a scaled id and size code, and lookups that scan the
 * array from ClientStateMachine.getGfValues for the type whose scaled id matches, returning null
 * when none does. buildImageTags turns item ids into inline image tags, loading and caching each
 * sprite the first time it is needed.
 */
package unnamed;

public class WidgetType {

	final int id;

	static final WidgetType SMALL = new WidgetType(1, 5);

	public final int sizeCode;

	static final WidgetType MEDIUM = new WidgetType(0, 4);

	static final WidgetType LARGE = new WidgetType(2, 6);

	static WidgetType[] valuesArray() {
		return new WidgetType[] { SMALL, MEDIUM, LARGE };
	}

	public static WidgetType fromCodeValue(int value) {
		WidgetType[] values = ClientStateMachine.getGfValues(915501562);
		for (int i = 0; i < values.length; i++) {
			WidgetType type = values[i];
			if (type.id * 1210560833 == value)
				return type;
		}
		
		return null;
	}

	WidgetType(int id, int sizeCode) {

		try {

			this.id = -1709318463 * id;
			this.sizeCode = -1182955641 * sizeCode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gf.<init>(" + ')');
		}
	}

	/**
	 * For each id whose model rank is not -1, takes the image from imageCache, or else loads and
	 * caches it. It then stores the image in RenderMode2.sprites and appends a " <img=N>" tag,
	 * with N starting from the scaled scriptDepth.
	 */
	static String buildImageTags(int[] ids, int check) {
		try {
			StringBuilder builder = new StringBuilder();
			int imageIndex = ModelData.scriptDepth * 1585431727;

			for (int i = 0; i < ids.length; ++i) {
				ModelData3 model = Registry.renderer.getItem(ids[i], 1068770680);
				if (-1 != model.rank * 62531841) {
					SharedContext image = (SharedContext) FlagHolder.imageCache.get(model.rank * 62531841);
					if (null == image) {

						if (check >= 16711935) {
							throw new IllegalStateException();
						}

						Frame2 frame = SpriteLoader2.loadSprite(Priority2.pendingTarget, 62531841 * model.rank, 0);

						// If no frame loads, no image is cached, no tag is written and imageIndex
						// stays put, so tag numbers remain consecutive.
						if (null != frame) {

							image = ScriptConstants.renderer.readImage(frame, true);

							FlagHolder.imageCache.put(image, model.rank * 62531841);
						}
					}

					if (null != image) {
						if (check >= 16711935) {
							throw new IllegalStateException();
						}

						RenderMode2.sprites[imageIndex] = image;
						builder.append(" <img=").append(imageIndex).append(">");
						// Example: starting at 7 with three ids where the second has rank -1 gives
						// " <img=7> <img=8>".
						++imageIndex;
					}
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gf.bq(" + ')');
		}
	}

	static WidgetType[] valuesCopy() {
		return new WidgetType[] { SMALL, MEDIUM, LARGE };
		}

	static WidgetType[] valuesCopyAlt() {
		return new WidgetType[] { SMALL, MEDIUM, LARGE };
		}

	/**
	 * Scans the same array with the same test as fromCodeValue, as does fromIdThird.
	 */
	public static WidgetType fromIdSecond(int i) {
		WidgetType[] values = ClientStateMachine.getGfValues(583525704);
		for (int idx = 0; idx < values.length; idx++) {
			WidgetType type = values[idx];
			if (type.id * 1210560833 == i)
				return type;
		}
		return null;
	}

	public static WidgetType fromIdThird(int i) {
		WidgetType[] values = ClientStateMachine.getGfValues(585715604);
		for (int idx = 0; idx < values.length; idx++) {
			WidgetType type = values[idx];
			if (type.id * 1210560833 == i)
				return type;
		}
		return null;
	}

}
