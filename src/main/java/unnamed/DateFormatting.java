/*
 * Formats dates through per-language pools of SimpleDateFormat objects, keeps a lock-guarded cache
 * of TimeZone lookups, and also holds a per-axis motion stepper, an ASCII digit test and two
 * ScriptState handlers. The formatting methods build the language-to-queue map on first use, take
 * a formatter from the caller's language queue or create one, set the pattern and time zone,
 * format, and put the formatter back. Every time-zone method, including the London shortcut used
 * by formatDate, goes through the same cache, which the static initializer fills with
 * Europe/London when the class loads.
 */
package unnamed;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormatting {
	public static final long MILLIS_PER_SECOND = 1000L;
	/**
	 * Maps time-zone ID to TimeZone; every read and write holds this map's own lock.
	 */
	static HashMap timeZoneCache = new HashMap();
	/**
	 * Maps each ClientSettings to its queue of idle SimpleDateFormat objects; null until the first
	 * formatting call builds it.
	 */
	static volatile Map queuePool;
	static int sequenceNumber;

	static {
		// Puts London into the cache at class load; the Calendar built here is discarded.
		Calendar.getInstance(getTimeZone("Europe/London", -389087887));
	}

	/**
	 * Checks and fills the cache inside one synchronized block, so each ID is looked up once; an
	 * unknown ID gets TimeZone's GMT fallback, and that GMT zone is cached under the unknown ID.
	 */
	static TimeZone getTimeZone(String string, int i) {
		TimeZone timeZone = null;
		synchronized (timeZoneCache) {
			timeZone = (TimeZone) timeZoneCache.get(string);
			if (timeZone == null) {
				timeZone = TimeZone.getTimeZone(string);
				timeZoneCache.put(string, timeZone);
			}
		}
		return timeZone;
	}

	/**
	 * Only the pattern comes from the caller; the zone is always London and the language
	 * Language.defaultLanguage.
	 */
	public static String formatDate(Date date, String string, int i) {
		return formatWithPool(date, string, getLondonTimeZone(-419226899),
				Language.defaultLanguage, (byte) -86);
	}

	static String formatWithPool(Date date, String string, TimeZone timeZone, ClientSettings language,
			byte i) {
		// Filled in a local map and published with one volatile write, so readers never see a
		// half-filled map.
		if (queuePool == null) {
			Map pool = new HashMap(7);
			ClientSettings[] languages = ClientSettings.getAll((byte) 1);
			for (int i_0_ = 0; i_0_ < languages.length; i_0_++) {
				ClientSettings language_1_ = languages[i_0_];
				pool.put(language_1_, new ConcurrentLinkedQueue());
			}
			queuePool = pool;
		}
		// The language must be one returned by ClientSettings.getAll; otherwise get returns null
		// and poll throws NullPointerException.
		ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) queuePool.get(language);
		// poll removes the formatter, so no other thread can use it until add returns it; a
		// SimpleDateFormat has mutable state and can't be shared while formatting.
		SimpleDateFormat pooledFormatter = (SimpleDateFormat) concurrentLinkedQueue.poll();
		// A new formatter takes the language's locale; a reused one keeps its locale and only gets
		// the new pattern.
		if (pooledFormatter == null)
			pooledFormatter = new SimpleDateFormat(string, language.getLocale(-69652161));
		else
			pooledFormatter.applyPattern(string);
		// Set on every call because a pooled formatter still holds the zone of its last user.
		pooledFormatter.setTimeZone(timeZone);
		String string_2_ = pooledFormatter.format(date);
		// Reached only when format succeeds; if format throws, this formatter is dropped and a
		// later call builds another.
		concurrentLinkedQueue.add(pooledFormatter);
		return string_2_;
	}

	static TimeZone getLondonTimeZone(int i) {
		return getTimeZone("Europe/London", -389087887);
	}

	/**
	 * Always throws, so the class can't be instantiated and is used only through its static
	 * members.
	 */
	DateFormatting() throws Throwable {
		throw new Error();
	}

	/**
	 * Same pooling steps as formatWithPool; all three methods share queuePool, so a formatter
	 * built by one is reused by the others.
	 */
	static String formatPooled(Date date, String string, TimeZone timeZone, ClientSettings language) {
		if (queuePool == null) {
			Map pool = new HashMap(7);
			ClientSettings[] languages = ClientSettings.getAll((byte) 1);
			for (int i = 0; i < languages.length; i++) {
				ClientSettings language_3_ = languages[i];
				pool.put(language_3_, new ConcurrentLinkedQueue());
			}
			queuePool = pool;
		}
		ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) queuePool.get(language);
		SimpleDateFormat pooledFormatter = (SimpleDateFormat) concurrentLinkedQueue.poll();
		if (pooledFormatter == null)
			pooledFormatter = new SimpleDateFormat(string, language.getLocale(-69652161));
		else
			pooledFormatter.applyPattern(string);
		pooledFormatter.setTimeZone(timeZone);
		String string_4_ = pooledFormatter.format(date);
		concurrentLinkedQueue.add(pooledFormatter);
		return string_4_;
	}

	static String formatPooledCopy(Date date, String string, TimeZone timeZone,
			ClientSettings language) {
		if (queuePool == null) {
			Map pool = new HashMap(7);
			ClientSettings[] languages = ClientSettings.getAll((byte) 1);
			for (int i = 0; i < languages.length; i++) {
				ClientSettings language_5_ = languages[i];
				pool.put(language_5_, new ConcurrentLinkedQueue());
			}
			queuePool = pool;
		}
		ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) queuePool.get(language);
		SimpleDateFormat pooledFormatter = (SimpleDateFormat) concurrentLinkedQueue.poll();
		if (pooledFormatter == null)
			pooledFormatter = new SimpleDateFormat(string, language.getLocale(-69652161));
		else
			pooledFormatter.applyPattern(string);
		pooledFormatter.setTimeZone(timeZone);
		String string_6_ = pooledFormatter.format(date);
		concurrentLinkedQueue.add(pooledFormatter);
		return string_6_;
	}

	/**
	 * Same synchronized cache path as getTimeZone, sharing its entries.
	 */
	static TimeZone getCachedTimeZone(String string) {
		TimeZone timeZone = null;
		synchronized (timeZoneCache) {
			timeZone = (TimeZone) timeZoneCache.get(string);
			if (timeZone == null) {
				timeZone = TimeZone.getTimeZone(string);
				timeZoneCache.put(string, timeZone);
			}
		}
		return timeZone;
	}

	static TimeZone getCachedTimeZoneAlt(String string) {
		TimeZone timeZone = null;
		synchronized (timeZoneCache) {
			timeZone = (TimeZone) timeZoneCache.get(string);
			if (timeZone == null) {
				timeZone = TimeZone.getTimeZone(string);
				timeZoneCache.put(string, timeZone);
			}
		}
		return timeZone;
	}

	static TimeZone lookupTimeZone(String string) {
		TimeZone timeZone = null;
		synchronized (timeZoneCache) {
			timeZone = (TimeZone) timeZoneCache.get(string);
			if (timeZone == null) {
				timeZone = TimeZone.getTimeZone(string);
				timeZoneCache.put(string, timeZone);
			}
		}
		return timeZone;
	}

	/**
	 * Only ASCII '0' to '9' count; other Unicode digits return false.
	 */
	public static boolean isDigit(char c, int i) {
		if (c >= '0' && c <= '9')
			return true;
		return false;
	}

	// Moves position towards target per axis, accelerating or braking the velocity within the given limits;
	// snaps to the target when the distance is out of range.
	public static void stepConstrainedMotion(float dt, Vector3 position,
			Mesh orientation,
			Vector3 target, Vector3 velocity, Vector3 acceleration,
			Vector3 limits, float maxSpeed,
			float accelScale, float maxLength, float minLength, int i) {
		// Returns at once when already at the target, leaving velocity untouched.
		if (target.isEqualTo(position))
			return;
		Vector3 zero = Vector3.obtain(0.0F, 0.0F, 0.0F);
		// The offset to the target is rotated by orientation into the frame where the per-axis
		// limits apply.
		Vector3 offset = Vector3.obtainCopy(Vector3.difference(target, position));
		offset.rotateBy(orientation);
		Vector3 delta = Vector3.difference(offset, zero);
		float deltaLength = delta.length();
		// Acceleration grows with distance: accelScale 1, deltaLength 5 and maxSpeed 10 scale it
		// by 0.5, in the vector from obtainCopy rather than the passed-in object; with maxSpeed
		// zero or less it is used as given.
		if (maxSpeed > 0.0F) {
			acceleration = Vector3.obtainCopy(acceleration);
			acceleration.scale(accelScale * (deltaLength / maxSpeed));
		}
		// Snaps to the target and zeroes velocity when scaled acceleration overflowed to infinity,
		// the position is NaN, or the distance lies outside minLength to maxLength.
		if (acceleration.x == Float.POSITIVE_INFINITY
				|| Float.isNaN(position.x)
				|| deltaLength > maxLength
				|| deltaLength < minLength) {
			position.setFrom(target);
			velocity.resetToZero();
		} else {
			// negateXyz is applied to the caller's own orientation object, and the three unit axes
			// are then rotated by it.
			orientation.negateXyz();
			Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
			Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
			Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
			axisX.rotateBy(orientation);
			axisY.rotateBy(orientation);
			axisZ.rotateBy(orientation);
			// Holds the velocity's component along each rotated axis.
			Vector3 dots = Vector3.obtain(
					Vector3.dotOf(axisX, velocity),
					Vector3.dotOf(axisY, velocity),
					Vector3.dotOf(axisZ, velocity));
			Vector3 absDots = Vector3.obtainCopy(dots);
			absDots.absoluteValues();
			// Built from absDots and twice the acceleration, and compared per axis with the
			// remaining distance to choose braking or speeding up.
			Vector3 ratio = Vector3.quotient(
					Vector3.componentOf(absDots, absDots),
					Vector3.scaled(acceleration, 2.0F));
			Vector3 absDelta = Vector3.obtainCopy(delta);
			absDelta.absoluteValues();
			Vector3 correction = Vector3.obtainCopy(dots);
			// Braking moves the axis speed toward zero by acceleration*dt and clamps at zero so it
			// never reverses: speed 0.5, acceleration 2, dt 0.5 with delta.x at or above zero
			// gives 0.5 - 1 = -0.5, clamped to 0.
			if (ratio.x > absDelta.x) {
				if (delta.x < 0.0F) {
					correction.x += acceleration.x * dt;
					if (correction.x > 0.0F)
						correction.x = 0.0F;
				} else {
					correction.x -= acceleration.x * dt;
					if (correction.x < 0.0F)
						correction.x = 0.0F;
				}
			} else if (absDots.x < limits.x) {
				// Speeds up toward the sign of delta.x, clamped to plus or minus limits.x: speed
				// -1, acceleration 4, dt 0.5, limit 3 gives -3, which is kept; at or above the
				// limit the speed is left as is.
				if (delta.x < 0.0F) {
					correction.x -= acceleration.x * dt;
					if (correction.x < -limits.x)
						correction.x = -limits.x;
				} else {
					correction.x += acceleration.x * dt;
					if (correction.x > limits.x)
						correction.x = limits.x;
				}
			}
			// Y and Z repeat the x-axis rules with their own components.
			if (ratio.y > absDelta.y) {
				if (delta.y < 0.0F) {
					correction.y += dt * acceleration.y;
					if (correction.y > 0.0F)
						correction.y = 0.0F;
				} else {
					correction.y -= acceleration.y * dt;
					if (correction.y < 0.0F)
						correction.y = 0.0F;
				}
			} else if (absDots.y < limits.y) {
				if (delta.y < 0.0F) {
					correction.y -= acceleration.y * dt;
					if (correction.y < -limits.y)
						correction.y = -limits.y;
				} else {
					correction.y += dt * acceleration.y;
					if (correction.y > limits.y)
						correction.y = limits.y;
				}
			}
			if (ratio.z > absDelta.z) {
				if (delta.z < 0.0F) {
					correction.z += acceleration.z * dt;
					if (correction.z > 0.0F)
						correction.z = 0.0F;
				} else {
					correction.z -= dt * acceleration.z;
					if (correction.z < 0.0F)
						correction.z = 0.0F;
				}
			} else if (absDots.z < limits.z) {
				if (delta.z < 0.0F) {
					correction.z -= acceleration.z * dt;
					if (correction.z < -limits.z)
						correction.z = -limits.z;
				} else {
					correction.z += dt * acceleration.z;
					if (correction.z > limits.z)
						correction.z = limits.z;
				}
			}
			// Per-axis speeds become a vector along the rotated axes; velocity is blended toward
			// it with factor 0.8 and position advances by velocity times dt.
			Vector3 correctionVec = Vector3.scaled(axisX, correction.x);
			correctionVec.accumulateScaled(axisY, correction.y);
			correctionVec.accumulateScaled(axisZ, correction.z);
			velocity.interpolate(correctionVec, 0.8F);
			position.add(Vector3.scaled(velocity, dt));
			absDots.release();
			correction.release();
			absDelta.release();
		}
	}

	static final void clearSelectedIfChanged(ScriptState scriptstate, short i) {
		// Reads the requested option value from the script's int stack.
		int newId = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
		int currentId = Config.settings.currentOption.getValue(267664195);
		// Only a changed value is stored, followed by writeBufferToFile and clearing
		// client.pendingUpdate; an unchanged value writes nothing.
		if (newId != currentId) {
			Config.settings.setValue(
					Config.settings.currentOption, newId, (short) 376);
			Bzip2State.writeBufferToFile(-1805878868);
			client.pendingUpdate = false;
		}
	}

	static final void testCurrentNameMatch(ScriptState scriptstate, int i) {
		// Reads the name to test from the script's value array.
		String testName = (String) scriptstate.values[(scriptstate.count -= 1287635885) * 801282085];
		// Stores 1 on the int stack for a case-insensitive match with RenderConstants3.label,
		// otherwise 0; a null label or null name gives 0.
		if (RenderConstants3.label != null && RenderConstants3.label.equalsIgnoreCase(testName))
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 1;
		else
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = 0;
	}
}
