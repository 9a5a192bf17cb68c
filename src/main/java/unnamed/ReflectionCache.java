/*
 * Holds arrays of reflective methods and fields plus parallel int and byte tables; the constructor
 * leaves every field null or zero.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache extends AbstractBuffer {

	int cachedIndex;
	Method[] methodCache;
	Field[] fieldCache;
	int[] indices;
	int[] weights;
	int count;
	int[] offsets;
	byte[][][] byteTables;

	ReflectionCache() {

	}

}
