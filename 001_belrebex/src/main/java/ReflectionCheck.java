package unnamed;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Data holder with no behaviour; every field starts null or zero.
 */
public class ReflectionCheck extends AbstractBuffer {
	Method[] methods;
	int cursor;
	int[] checkTypes;
	int[] fieldValues;
	byte[][][] methodArguments;
	int[] errorCodes;
	Field[] fields;
	int size;

	ReflectionCheck() {
	}
}
