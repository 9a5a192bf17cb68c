package unnamed;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Behaviorless holder for reflected methods and fields, with int, byte, error arrays and counters.
 */
public class ReflectionRequest extends AbstractBuffer {
	Method[] methods;
	int cursor;
	int[] kinds;
	int[] intValues;
	byte[][][] serialized;
	int[] errors;
	Field[] fields;
	int size;

	ReflectionRequest() {
	}
}
