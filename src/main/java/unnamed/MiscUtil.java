/*
 * Holds two code constants with three equivalent lookups, a quicksort that keeps a parallel int
 * array in step with float keys, and a map-to-viewport fit. The fit converts a box position into
 * map coordinates and then clamps camera state. The remaining methods are script handlers that pop
 * from or push onto a ScriptState's scaled stacks and call shared client state.
 */
package unnamed;

public class MiscUtil {
	static int counter;
	static final MiscUtil ZERO = new MiscUtil(0);
	final int code;
	static final MiscUtil ONE = new MiscUtil(1);
	static DataObject dataObject;

	MiscUtil(int value) {
		try {
			this.code = value * -371837649;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.<init>(" + ')');
		}
	}

	/**
	 * Returns ZERO or ONE when the argument equals that constant's code times a fixed multiplier,
	 * else null; fromCode and fromIndex give the same results.
	 */
	public static MiscUtil fromValue(int value) {
		if (value == -1863110193 * ZERO.code) {
			return ZERO;
		} else {
			return value == ONE.code * -1863110193 ? ONE : null;
		}
	}

	
	public static MiscUtil fromCode(int code) {

		if (code == -1863110193 * ZERO.code) {
			return ZERO;
		} else if (code == -1863110193 * ONE.code) {
			return ONE;
		} else {
			return null;
		}
	}

	public static MiscUtil fromIndex(int index) {
		if (index == -1863110193 * ZERO.code) {
			return ZERO;
		} else {
			return index == ONE.code * -1863110193 ? ONE : null;
		}
	}

	// Quicksort on keys in descending order, moving the paired ints along with them.
	public static void sortPairsDescending(float[] keys, int[] values, int low, int high, int check) {
		try {
			if (low < high) {
				int middle = (high + low) / 2;
				int store = low;
				// The middle element is used as pivot and swapped to high, so the loop below sees
				// it at the end.
				float pivot = keys[middle];
				keys[middle] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[middle];
				values[middle] = values[high];
				values[high] = pivotValue;

				for (int i = low; i < high; ++i) {
					// Strictly greater keys move before store, so equal keys and NaN keys stay to
					// the right of the pivot.
					if (keys[i] > pivot) {
						if (check <= -685611) {
							throw new IllegalStateException();
						}

						float key = keys[i];
						keys[i] = keys[store];
						keys[store] = key;
						int value = values[i];
						values[i] = values[store];
						values[store++] = value;
					}
				}

				// Puts the pivot at store, its final position, before recursing on the two sides,
				// which exclude it.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortPairsDescending(keys, values, low, store - 1, 1374914088);
				sortPairsDescending(keys, values, store + 1, high, 1178215486);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.x(" + ')');
		}
	}

	static final void runStringCommand(ScriptState c, int check) {
		try {
			// Java evaluates arguments left to right, so the int is popped before the string.
			SceneTileProvider.selectPlayerByName(c.intStack[(c.intStackSize -= 499135371) * 1861835811], (String) c.values[(c.count -= 1287635885) * 801282085], -2142996062);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.st(" + ')');
		}
	}

	static final void pushRootWidget(ScriptState c, int check) {
		try {
			c.intStack[(c.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.current.getValue(-324368071);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.aom(" + ')');
		}
	}

	static final void pushMaxFlag(ScriptState c, int check) {
		try {
			c.intStack[(c.intStackSize += 499135371) * 1861835811 - 1] = 623090625 * VarLookupResolver.lastSeenCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.ara(" + ')');
		}
	}

	static final void pushPlayerCount(ScriptState c, int check) {
		try {
			// The component is taken from the secondary queue when secondary is set, else from the
			// primary queue.
			ComponentState component = (c.secondary ? c.secondaryQueue : c.primaryQueue).current;
			c.intStack[(c.intStackSize += 499135371) * 1861835811 - 1] = 794562665 * component.lightPitch;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.pq(" + ')');
		}
	}

	/**
	 * Fits the map's aspect ratio into the given box. For an 800x600 map and width 300, ratio
	 * (height over width) is 0.75, so scaledHeight is 225.
	 */
	static void setViewportScale(int x, int y, int width, int height, int arg) {
		try {
			float ratio = (float) RegionLoader.mapHeight / RegionLoader.mapWidth;
			int scaledWidth = width;
			int scaledHeight = height;
			// A map wider than tall keeps the box width and shrinks the height. Otherwise the
			// height is kept: for a 600x800 map and height 300, ratio is about 1.333 and
			// scaledWidth is 225.
			if (ratio < 1.0F) {
				scaledHeight = (int) (width * ratio);
			} else {
				scaledWidth = (int) (height / ratio);
			}

			// Shifts the point by half the unused space, so coordinates are measured from the
			// fitted area's corner.
			int cameraX = x - (width - scaledWidth) / 2;
			int cameraY = y - (height - scaledHeight) / 2;
			// Scales the box x to map units: with mapWidth 800, scaledWidth 300 and cameraX 150,
			// this gives 400 before the final multiplier.
			Flags.cursorPos = cameraX * RegionLoader.mapWidth / scaledWidth * 833234921;
			// The y axis is flipped: cameraY 0 gives mapHeight, and cameraY equal to scaledHeight
			// gives 0.
			CameraOffset.centerY = (RegionLoader.mapHeight - RegionLoader.mapHeight * cameraY / scaledHeight) * 644283629;
			RegionLoader.targetCameraX = -777867603;
			RegionLoader.targetCameraY = -3303459;
			ComponentSet.clampCameraState((byte) -17);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.ei(" + ')');
		}
	}

	static final void handleInterfaceOp(ComponentState component, ScriptState c, int check) {
		try {
			NpcMask.resetIndex(component, 10, c, 857781625);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.ke(" + ')');
		}
	}

	public static void scheduleTask(int id, byte check) {
		try {
			// A null result from lookupCached throws on release and is wrapped like other runtime
			// errors.
			ObjectFactory.lookupCached(9, id).release(900027662);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gd.p(" + ')');
		}
	}

	/**
	 * The texture definitions SceneRenderable reads its sprite definitions from; set with the
	 * archive and sprite source by ActorStateHolder.setContext and SceneRenderable.setSharedResources.
	 */
	static RenderConfig cache;
}
