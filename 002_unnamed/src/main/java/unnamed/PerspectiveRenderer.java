/*
 * Formats dates through per-locale pools of reusable SimpleDateFormat objects, caches TimeZone
 * lookups by name, moves a position toward a target under per-axis acceleration and speed limits,
 * and handles two script operations on a ScriptContext. All zone lookups go through zoneCache
 * under its own lock. The date methods share formatPools, which whichever formatter runs first
 * fills with one empty queue per ClientSettings entry. Many methods catch a RuntimeException and
 * rethrow it through ErrorWrapper.wrapError with a short tag. The class is never instantiated,
 * because its constructor always throws.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PerspectiveRenderer {
	public static final long MILLIS_PER_SECOND = 1000L;
	/**
	 * Maps zone id strings to the TimeZone built for them. Every read and insert happens inside
	 * synchronized (zoneCache), because HashMap is not thread-safe.
	 */
	static final HashMap zoneCache = new HashMap();
	// One pool of reusable date formatters per locale descriptor.
	static Map formatPools;
	static int pad;

	static {
		// Looking up the London zone at class load puts it in zoneCache. The Calendar built from
		// it is not kept.
		Calendar.getInstance(getZone("Europe/London", -389087887));
	}

	/**
	 * Returns the cached zone for name, or builds and stores it on first use. Later calls with the
	 * same name get the same TimeZone object; hint is not read.
	 */
	static TimeZone getZone(String name, int hint) {
		try {
			TimeZone zoneTime;
			synchronized (zoneCache) {
				TimeZone zoneTime_1 = (TimeZone) zoneCache.get(name);
				if (zoneTime_1 == null) {
					// TimeZone.getTimeZone returns GMT for an id it does not recognise, so an
					// unknown name gets GMT cached under that name.
					zoneTime_1 = TimeZone.getTimeZone(name);
					zoneCache.put(name, zoneTime_1);
				}
				zoneTime = zoneTime_1;
			}
			return zoneTime;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.y(").append(')').toString());
		}
	}

	/**
	 * Formats date with format in the London zone and the default language's pool. The hint is
	 * ignored, and the negative manifest -86 passes the guards in formatWithPool.
	 */
	public static String formatDate(Date date, String format, int hint) {
		try {
			return formatWithPool(date, format, getLondonZone(-419226899),
					Language.defaultLanguage, (byte) -86);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.m(").append(')').toString());
		}
	}

	/**
	 * Borrows a formatter from the pool for locale, formats, and returns the formatter to the
	 * pool. If locale is not one of the entries from ClientSettings.getAll, get returns null and
	 * poll throws, which is wrapped here.
	 */
	static String formatWithPool(Date date, String format, TimeZone tz,
			ClientSettings locale, byte manifest) {
		try {
			if (null == formatPools) {
				// A manifest of zero or more throws before the pools are built; only negative
				// values proceed.
				if (manifest >= 0) {
					throw new IllegalStateException();
				}
				formatPools = new HashMap(7);
				ClientSettings[] localeDescs = ClientSettings
						.getAll((byte) 1);
				for (int i = 0; i < localeDescs.length; i++) {
					if (manifest >= 0) {
						throw new IllegalStateException();
					}
					ClientSettings localeDesc = localeDescs[i];
					formatPools.put(localeDesc,
							new ConcurrentLinkedQueue());
				}
			}
			ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools
					.get(locale);
			// Taking the formatter out of the queue keeps other threads from using it while it
			// formats, since SimpleDateFormat is not thread-safe. An empty queue yields null, and
			// a new formatter is made for the locale.
			SimpleDateFormat formatter = (SimpleDateFormat) pool.poll();
			if (null == formatter) {
				formatter = new SimpleDateFormat(format, locale.getLocale(-69652161));
			} else {
				// A pooled formatter may still hold another caller's pattern, so the requested
				// pattern is reapplied.
				formatter.applyPattern(format);
			}
			// The zone is set on every call because a pooled formatter keeps whatever zone it was
			// last given.
			formatter.setTimeZone(tz);
			String result = formatter.format(date);
			// Returning the formatter lets the queue grow to hold as many formatters as were ever
			// in use at the same time.
			pool.add(formatter);
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.b(").append(')').toString());
		}
	}

	static TimeZone getLondonZone(int hint) {
		try {
			return getZone("Europe/London", -389087887);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.d(").append(')').toString());
		}
	}

	/**
	 * new Error() is not a RuntimeException, so the catch never runs and the Error escapes from
	 * every construction.
	 */
	PerspectiveRenderer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ce) {
			throw ErrorWrapper.wrapError(ce, new StringBuilder()
					.append("em.<init>(").append(')').toString());
		}
	}

	/**
	 * Same pooled formatting as formatWithPool, without the manifest guards or error wrapping. It
	 * shares formatPools, so its lazy setup and formatWithPool's produce the same map.
	 */
	static String formatInZone(Date date, String format, TimeZone zone,
			ClientSettings locale) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientSettings[] localeArray = ClientSettings.getAll((byte) 1);
			for (int i = 0; i < localeArray.length; i++) {
				ClientSettings descriptor = localeArray[i];
				formatPools.put(descriptor, new ConcurrentLinkedQueue());
			}
		}
		ConcurrentLinkedQueue formatPool = (ConcurrentLinkedQueue) formatPools
				.get(locale);
		SimpleDateFormat dateFormat = (SimpleDateFormat) formatPool.poll();
		if (null == dateFormat) {
			dateFormat = new SimpleDateFormat(format, locale.getLocale(-69652161));
		} else {
			dateFormat.applyPattern(format);
		}
		dateFormat.setTimeZone(zone);
		String formatted = dateFormat.format(date);
		formatPool.add(dateFormat);
		return formatted;
	}

	static String formatUsingPool(Date date, String format, TimeZone zone,
			ClientSettings locale) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientSettings[] localeArray = ClientSettings.getAll((byte) 1);
			for (int i = 0; i < localeArray.length; i++) {
				ClientSettings descriptor = localeArray[i];
				formatPools.put(descriptor, new ConcurrentLinkedQueue());
			}
		}
		ConcurrentLinkedQueue formatPool = (ConcurrentLinkedQueue) formatPools
				.get(locale);
		SimpleDateFormat dateFormat = (SimpleDateFormat) formatPool.poll();
		if (null == dateFormat) {
			dateFormat = new SimpleDateFormat(format, locale.getLocale(-69652161));
		} else {
			dateFormat.applyPattern(format);
		}
		dateFormat.setTimeZone(zone);
		String formatted = dateFormat.format(date);
		formatPool.add(dateFormat);
		return formatted;
	}

	/**
	 * Same cached lookup as getZone, without wrapping. lookupZoneCached and zoneByName below
	 * repeat it and share the same cache.
	 */
	static TimeZone lookupZone(String name) {
		TimeZone zoneTime;
		synchronized (zoneCache) {
			TimeZone zoneTime_1 = (TimeZone) zoneCache.get(name);
			if (zoneTime_1 == null) {
				zoneTime_1 = TimeZone.getTimeZone(name);
				zoneCache.put(name, zoneTime_1);
			}
			zoneTime = zoneTime_1;
		}
		return zoneTime;
	}

	static TimeZone lookupZoneCached(String name) {
		TimeZone zoneTime;
		synchronized (zoneCache) {
			TimeZone zoneTime_1 = (TimeZone) zoneCache.get(name);
			if (zoneTime_1 == null) {
				zoneTime_1 = TimeZone.getTimeZone(name);
				zoneCache.put(name, zoneTime_1);
			}
			zoneTime = zoneTime_1;
		}
		return zoneTime;
	}

	static TimeZone zoneByName(String name) {
		TimeZone zoneTime;
		synchronized (zoneCache) {
			TimeZone zoneTime_1 = (TimeZone) zoneCache.get(name);
			if (zoneTime_1 == null) {
				zoneTime_1 = TimeZone.getTimeZone(name);
				zoneCache.put(name, zoneTime_1);
			}
			zoneTime = zoneTime_1;
		}
		return zoneTime;
	}

	/**
	 * A digit returns true only when hint is below -179687067. Otherwise the IllegalStateException
	 * is wrapped and thrown, and a non-digit returns false whatever the hint.
	 */
	public static boolean isDigit(char c, int hint) {
		try {
			boolean result;
			if ((c >= '0') && (c <= '9')) {
				if (hint >= -179687067) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.f(").append(')').toString());
		}
	}

	/**
	 * Moves currentPos one dt step toward targetPos, updating velocity in place. It brakes on any
	 * axis whose stopping distance exceeds the remaining gap and otherwise accelerates up to
	 * limits. Every manifest check fires only when manifest >= 464497163; a smaller value leaves
	 * the result unaffected.
	 */
	public static void slideAlongNormal(float dt, Vector3 currentPos,
			Quaternion rotation, Vector3 targetPos, Vector3 velocity,
			Vector3 acceleration, Vector3 limits, float dist,
			float maxAccelLimit, float minSpeed, float maxSpeed, int manifest) {
		try {
			if (targetPos.isEqual(currentPos)) {
				return;
			}
			// Subtracting the zero vector leaves sideVector equal to the rotated offset, so
			// distance is the length of target minus current.
			Vector3 _vector4D = Vector3.create(0.0F, 0.0F, 0.0F);
			Vector3 globalTransform = Vector3.copy(Vector3
					.subtract(targetPos, currentPos));
			globalTransform.rotate(rotation);
			Vector3 sideVector = Vector3.subtract(globalTransform, _vector4D);
			float distance = sideVector.length();
			if (dist > 0.0F) {
				if (manifest >= 464497163) {
					throw new IllegalStateException();
				}
				// The argument is copied before scaling so the caller's vector is not changed. For
				// example, with maxAccelLimit 2, distance 5 and dist 10, each component is scaled
				// by 2 × 0.5 = 1.
				acceleration = Vector3.copy(acceleration);
				acceleration.scaleBy(maxAccelLimit * (distance / dist));
			}
			if ((acceleration.x != Float.POSITIVE_INFINITY) && (manifest >= 464497163)) {
				throw new IllegalStateException();
			}
			// Snap to the target when the step can't be computed or the distance is out of range.
			if ((acceleration.x == Float.POSITIVE_INFINITY)
					|| Float.isNaN(currentPos.x) || (distance > minSpeed)
					|| (distance < maxSpeed)) {
				currentPos.set(targetPos);
				velocity.setZero();
				return;
			}
			// rotation.invert() is called before the three unit axes are rotated, giving the axes
			// that velocity is projected onto.
			rotation.invert();
			Vector3 localZ = Vector3.create(1.0F, 0.0F, 0.0F);
			Vector3 localY = Vector3.create(0.0F, 1.0F, 0.0F);
			Vector3 localX = Vector3.create(0.0F, 0.0F, 1.0F);
			localZ.rotate(rotation);
			localY.rotate(rotation);
			localX.rotate(rotation);
			// Projects velocity onto each rotated axis, giving its per-axis components. The three
			// axes are later recombined with the steered values.
			Vector3 sphereRadius = Vector3.create(Vector3.dot(localZ,
					velocity), Vector3.dot(localY, velocity),
					Vector3.dot(localX, velocity));
			Vector3 velocityAxial = Vector3.copy(sphereRadius);
			velocityAxial.abs();
			// Per axis v²/(2a) is the distance needed to stop under constant deceleration a. For
			// example, with speed 4 and acceleration 2, that is 16 / 4 = 4.
			Vector3 _velocityAxis = Vector3.divide(
					Vector3.multiply(velocityAxial, velocityAxial),
					Vector3.scale(acceleration, 2.0F));
			Vector3 _directionMask = Vector3.copy(sideVector);
			_directionMask.abs();
			Vector3 steering = Vector3.copy(sphereRadius);
			// When the stopping distance exceeds the remaining gap, the speed moves toward zero by
			// a·dt and is clamped at zero, so braking never reverses direction. The y and z blocks
			// below repeat this per axis.
			if (_velocityAxis.x > _directionMask.x) {
				if (sideVector.x < 0.0F) {
					if (manifest >= 464497163) {
						return;
					}
					steering.x += acceleration.x * dt;
					if (steering.x > 0.0F) {
						steering.x = 0.0F;
					}
				} else {
					steering.x -= acceleration.x * dt;
					if (steering.x < 0.0F) {
						steering.x = 0.0F;
					}
				}
			} else if (velocityAxial.x < limits.x) {
				if (sideVector.x < 0.0F) {
					if (manifest >= 464497163) {
						return;
					}
					steering.x -= acceleration.x * dt;
					if (steering.x < -limits.x) {
						if (manifest >= 464497163) {
							throw new IllegalStateException();
						}
						steering.x = -limits.x;
					}
				} else {
					steering.x += acceleration.x * dt;
					if (steering.x > limits.x) {
						steering.x = limits.x;
					}
				}
			}
			if (_velocityAxis.y > _directionMask.y) {
				if (sideVector.y < 0.0F) {
					if (manifest >= 464497163) {
						throw new IllegalStateException();
					}
					steering.y += dt * acceleration.y;
					if (steering.y > 0.0F) {
						steering.y = 0.0F;
					}
				} else {
					steering.y -= acceleration.y * dt;
					if (steering.y < 0.0F) {
						if (manifest >= 464497163) {
							return;
						}
						steering.y = 0.0F;
					}
				}
			} else if (velocityAxial.y < limits.y) {
				if (manifest >= 464497163) {
					return;
				}
				if (sideVector.y < 0.0F) {
					if (manifest >= 464497163) {
						return;
					}
					steering.y -= acceleration.y * dt;
					if (steering.y < -limits.y) {
						if (manifest >= 464497163) {
							throw new IllegalStateException();
						}
						steering.y = -limits.y;
					}
				} else {
					steering.y += dt * acceleration.y;
					if (steering.y > limits.y) {
						if (manifest >= 464497163) {
							return;
						}
						steering.y = limits.y;
					}
				}
			}
			if (_velocityAxis.z > _directionMask.z) {
				if (manifest >= 464497163) {
					throw new IllegalStateException();
				}
				if (sideVector.z < 0.0F) {
					if (manifest >= 464497163) {
						return;
					}
					steering.z += acceleration.z * dt;
					if (steering.z > 0.0F) {
						if (manifest >= 464497163) {
							return;
						}
						steering.z = 0.0F;
					}
				} else {
					steering.z -= dt * acceleration.z;
					if (steering.z < 0.0F) {
						if (manifest >= 464497163) {
							return;
						}
						steering.z = 0.0F;
					}
				}
			} else if (velocityAxial.z < limits.z) {
				if (sideVector.z < 0.0F) {
					if (manifest >= 464497163) {
						return;
					}
					steering.z -= acceleration.z * dt;
					if (steering.z < -limits.z) {
						if (manifest >= 464497163) {
							return;
						}
						steering.z = -limits.z;
					}
				} else {
					steering.z += dt * acceleration.z;
					if (steering.z > limits.z) {
						if (manifest >= 464497163) {
							throw new IllegalStateException();
						}
						steering.z = limits.z;
					}
				}
			}
			// Rebuilds a world-space velocity from the steered per-axis values along the same
			// rotated axes.
			Vector3 worldVelocity = Vector3.scale(localZ,
					steering.x);
			worldVelocity.addScaled(localY, steering.y);
			worldVelocity.addScaled(localX, steering.z);
			// Blending 0.8 of the way toward the steered velocity smooths changes. The position
			// then advances by the blended velocity times dt.
			velocity.lerp(worldVelocity, 0.8F);
			currentPos.add(Vector3.scale(velocity, dt));
			velocityAxial.release();
			steering.release();
			_directionMask.release();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.m(").append(')').toString());
		}
	}

	/**
	 * Reads an int from intStack at the index derived from the adjusted intStackSize. Only when it
	 * differs from the current option's value is the setting written, Cleaner.clean called and
	 * client.preferencesSaved cleared.
	 */
	static final void checkPlayerIndex(ScriptContext stateCtx, short dummy) {
		try {
			int playerIndex = stateCtx.intStack[(stateCtx.intStackSize -= 499135371)
					* 1861835811];
			if (playerIndex != Config.settings.currentOption.getValue(267664195)) {
				Config.settings.setValue(Config.settings.currentOption, playerIndex,
						(short) 376);
				Cleaner.clean(-1805878868);
				client.preferencesSaved = false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.amy(").append(')').toString());
		}
	}

	/**
	 * Reads a String from objectStack and writes 1 to intStack if RenderConstants3.label is set
	 * and equals it ignoring case, otherwise 0. A null text compares unequal and gives 0.
	 */
	static final void checkAccountName(ScriptContext stateCtx, int dummy) {
		try {
			String text = (String) stateCtx.objectStack[(stateCtx.objectStackSize -= 1287635885)
					* 801282085];
			if (null != RenderConstants3.label) {
				// With dummy at or above 1507579195, the string is still consumed but no result is
				// written.
				if (dummy >= 1507579195) {
					return;
				}
				if (RenderConstants3.label.equalsIgnoreCase(text)) {
					if (dummy >= 1507579195) {
						return;
					}
					stateCtx.intStack[(stateCtx.intStackSize += 499135371) * 1861835811 - 1] = 1;
					return;
				}
			}
			stateCtx.intStack[(stateCtx.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"em.wj(").append(')').toString());
		}
	}
}
