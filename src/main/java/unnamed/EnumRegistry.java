/*
 * Maps integer codes back to enum constants that implement IntValued. Four lookup methods share
 * one map per enum class, built lazily from getEnumConstants under a lock on enumCache and reused
 * by all of them, while a fifth scans a given array instead. The class also holds script and
 * client helpers that read a component's height, copy camera scale settings aside, and sample
 * terrain height at a fine-grained position.
 */
package unnamed;
import java.util.HashMap;
import java.util.Map;

public class EnumRegistry {
	/**
	 * Keyed by enum Class, with each value a map from getCodeFor result to constant. All access
	 * synchronizes on this map.
	 */
	static Map enumCache = new HashMap();

	/**
	 * The per-class map is built once under the cache lock. enumClass must be an enum whose
	 * constants are IntValued. With duplicate keys the later constant wins, and an unknown key
	 * returns null.
	 */
	public static IntValued findEnumByKey(Class enumClass, int key) {
		IntValued enume;
		synchronized (enumCache) {
			Map map = (Map) enumCache.get(enumClass);
			if (map == null) {
				map = new HashMap();
				IntValued[] ifaces = (IntValued[]) enumClass.getEnumConstants();
				for (int number = 0; number < ifaces.length; number++) {
					IntValued iface = ifaces[number];
					map.put(iface.getCodeFor(1489225975), iface);
				}
				enumCache.put(enumClass, map);
			}
			enume = (IntValued) map.get(key);
		}
		return enume;
	}

	/**
	 * Same cached lookup as findEnumByKey, returning from inside the lock.
	 */
	public static IntValued lookupEnumByKey(Class enumClass, int key) {
		synchronized (enumCache) {
			Map hashMap = (Map) enumCache.get(enumClass);
			if (null == hashMap) {
				hashMap = new HashMap();
				IntValued ifaces[] = (IntValued[]) enumClass.getEnumConstants();
				for (int index = 0; index < ifaces.length; index++) {
					IntValued iface = ifaces[index];
					hashMap.put(iface.getCodeFor(1489225975), iface);
				}
				enumCache.put(enumClass, hashMap);
			}
			IntValued entry = (IntValued) hashMap.get(key);
			return entry;
		}
	}

	/**
	 * Same cached lookup as findEnumByKey.
	 */
	public static IntValued resolveEnumByKey(Class enumClass, int key) {
		synchronized (enumCache) {
			Map map = (Map) enumCache.get(enumClass);
			if (null == map) {
				map = new HashMap();
				IntValued[] ifaces = (IntValued[]) enumClass.getEnumConstants();
				for (int index = 0; index < ifaces.length; index++) {
					IntValued entry = ifaces[index];
					map.put(entry.getCodeFor(1489225975), entry);
				}
				enumCache.put(enumClass, map);
			}
			IntValued entry = (IntValued) map.get(key);
			return entry;
		}
	}

	/**
	 * Same cached lookup as findEnumByKey.
	 */
	public static IntValued getEnumByKey(Class enumClass, int key) {
		synchronized (enumCache) {
			Map hashMap = (Map) enumCache.get(enumClass);
			if (null == hashMap) {
				hashMap = new HashMap();
				IntValued[] ifaces = (IntValued[]) enumClass.getEnumConstants();
				for (int index = 0; index < ifaces.length; index++) {
					IntValued constant = ifaces[index];
					hashMap.put(constant.getCodeFor(1489225975), constant);
				}
				enumCache.put(enumClass, hashMap);
			}
			IntValued entry = (IntValued) hashMap.get(key);
			return entry;
		}
	}

	EnumRegistry() throws Throwable {
		throw new Error();
	}

	/**
	 * Linear scan with no caching. Unlike the map-based lookups, the first constant with a
	 * matching code wins when codes repeat, and null is returned when none matches.
	 */
	public static IntValued findEnumInArray(IntValued[] ifaces, int key) {
		IntValued[] array = ifaces;
		for (int i = 0; i < array.length; i++) {
			IntValued iface = array[i];
			if (key == iface.getCodeFor(1489225975))
				return iface;
		}
		return null;
	}

	/**
	 * Pops a component id and pushes a value derived from that component's height field into the
	 * same stack slot.
	 */
	static final void pushComponentFieldOp(ScriptState script, byte dummy) {
		int id = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		ComponentState w = ConfigStateLogin.getConfigEntry(id, 960168669);
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = w.height * 153031533;
	}

	/**
	 * Saves the current scale and camera scale values into static fields and sets the saved flag.
	 * Only when both origin values are non-zero does it then set both camera scales to 334 and
	 * both scales to the ratio of the origin values.
	 */
	public static void applyCanvasSizes(int dummy) {
		ArchiveLoader.savedZoom = client.scaleA;
		ModelHeader.defaultMode = client.scaleB;
		ChannelListener.mode = client.cameraScale;
		Flags.pendingShort = client.cameraScaleSecondary;
		ArchiveLoader.clientStateSaved = true;
		ArchiveLoader.timerHandle = RenderDevice2.defaultStore.getSlot((byte) -43) * -1925151943;
		if (102359085 * ArchiveLoader.originY != 0 && -1819349055 * ArchiveLoader.originX != 0) {
			client.cameraScale = 334;
			client.cameraScaleSecondary = 334;
			client.scaleB = client.scaleA = (short) (868243968 * ArchiveLoader.originY / (-1819349055 * ArchiveLoader.originX));
		}
	}

	/**
	 * Returns the ground height from the scene layer at fine coordinates. It returns 0 when no
	 * scene is loaded or the position falls outside the world's tile bounds.
	 */
	public static final int getTileSettingAt(int tileX, int tileY, int level, int dummy) {
		if (client.world.getScene(-1052578589) == null)
			return 0;
		// Shifting by 9 turns fine coordinates into tile indices at 512 units per tile; for
		// example, tileX 1536 gives tile 3.
		int sceneX = tileX >> 9;
		int sceneY = tileY >> 9;
		if (sceneX < 0 || sceneY < 0
				|| sceneX > client.world.getSizeX(1811842847) - 1
				|| sceneY > client.world.getSizeY(-1338731973) - 1)
			return 0;
		int sceneLevel = level;
		// tiles flagged as bridges take their height from the level above
		if (sceneLevel < 3 && ((client.world.getTerrain(1649681064)
				.flags[1][sceneX][sceneY] & 0x2) != 0))
			sceneLevel++;
		return client.world.getScene(-1052578589).layers[sceneLevel].getHeight(tileX, tileY,
				-1555159895);
	}
}
