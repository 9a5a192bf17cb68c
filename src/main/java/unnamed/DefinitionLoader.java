/*
 * Keeps a static cache of built models keyed by model id and hands out transformed copies of them.
 * loadModel builds a model on a miss and caches it. setQuality, setDetail and setShadow change
 * LoadState2.sharedCount, which model building reads, and then reset the cache so later loads
 * rebuild with the new value.
 */
package unnamed;

import java.util.Date;

public class DefinitionLoader {

	/**
	 * Static, so all callers share one cache of Model2 objects, keyed by model id widened to a
	 * long.
	 */
	static ObjectCache cache = new ObjectCache(4);

	public int version;

	public int range;

	public int targetType;

	int spriteId;

	int targetIndex;

	public int height;

	static int tickCounter;

	int cursor;

	public int targetY;

	int tick;

	public int targetX;

	static public TypeDefinition activeArchive;

	static void flushCache() {
		cache.reset((byte) 1);
	}

	public static Model2 loadModel(RenderSurface surface, int pitch,
			int yaw, int roll, int brightness, int modelId) {
		long key = (long) modelId;
		Model2 model = (Model2) cache.fetch(key);
		int code = 2055;
		// A miss loads raw data. A null result returns null without caching anything, so a later
		// call tries the load again.
		if (null == model) {
			ModelData2 data = ModelData2.loadModelB(
					MapTileData.configArchive, modelId, 0);
			if (data == null) {
				return null;
			}

			// Data below version 13 gets shiftCoordinates(2) before building; newer data is built
			// as read.
			if (data.version < 13) {
				data.shiftCoordinates(2);
			}

			// The sharedCount read here is why the setters below reset the cache: a cached model
			// keeps the value it was built with.
			model = surface.createModel(data, code,
					-1055072507 * LoadState2.sharedCount, 64, 768);
			cache.add(model, key);
		}

		// the cached model is left untouched; transforms go to a derived copy
		model = model.copy((byte) 6, code, true);
		// Each transform runs only for a non-zero argument, in the order pitch, yaw, roll, then a
		// shift along the second axis by brightness.
		if (0 != pitch) {
			model.applyPitch(pitch);
		}

		if (0 != yaw) {
			model.applyYaw(yaw);
		}

		if (roll != 0) {
			model.applyRoll(roll);
		}

		if (brightness != 0) {
			model.translate(0, brightness, 0);
		}

		return model;
	}

	static void setQuality(int value) {
		// Stores the value scaled into LoadState2.sharedCount and resets the cache, since
		// loadModel builds with that count.
		LoadState2.sharedCount = value * 1595807181;
		cache.reset((byte) 1);
	}

	static void setDetail(int value) {
		LoadState2.sharedCount = value * 1595807181;
		cache.reset((byte) 1);
	}

	static void setShadow(int value) {
		LoadState2.sharedCount = value * 1595807181;
		cache.reset((byte) 1);
	}

	static void resetCache() {
		cache.reset((byte) 1);
	}

	static void trimCache() {
		cache.evictAll(221766667);
	}

	DefinitionLoader() {
		try {
			modelId = 343574005;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("ag.<init>(").append(')').toString());
		}

	}

	static void setCacheLimit(int limit) {
		cache.evictStale(limit, -506265633);
	}

	static void evictCache() {
		cache.reset((byte) 1);
	}

	static void clearAll() {
		cache.evictAll(-629421164);
	}

	static final void setTransparency(ScriptState context, int flag) {
		try {
			// Grows the int stack first, then writes 1 or 0 at the new top slot depending on the
			// options flag; flag is not read.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.instance.options
					.isEnabled(376065600) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("ag.aty(").append(')').toString());
		}
	}

	static String formatTimestamp(long time) {
		try {
			// The time is in milliseconds since the epoch, as java.util.Date takes it. The pattern
			// gives weekday, day, month name, four-digit year, 24-hour time and zone.
			return DateFormatting.formatDate(new Date(time),
					"EEE dd-MMM-yyyy HH:mm:ss zzz", 1832446207);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("ag.mx(").append(')').toString());
		}
	}

	/**
	 * The height level a tile arrow (targetType 2) stands on, read as sceneX * -1381071863 when
	 * the arrow is projected onto the screen beside targetX and targetY.
	 */
	int sceneX;

	/**
	 * The model drawn at the arrow's target, read as modelId * -1666989661; -1 draws none (the
	 * constructor's default, 343574005 = -1 under its write multiplier).
	 */
	int modelId;
}
