package unnamed;

import java.applet.Applet;
import java.lang.reflect.InvocationTargetException;

/**
 * Calls into the script of the page the applet runs in, through its window object
 * (netscape.javascript.JSObject, looked up by name so that nothing is needed to build without
 * it). Where there is no page or no such function, the call throws and the callers drop it.
 */
public class Reflection {

	/**
	 * Calls the page's function name without arguments and returns what it gives back.
	 */
	public static Object invokeMethod(Applet applet, String name, short dummy) throws Throwable {
		return invokeMethodWithArgs(applet, name, null, 0);
	}

	/**
	 * Calls the page's function name with args and returns what it gives back.
	 */
	public static Object invokeMethodWithArgs(Applet applet, String name, Object[] args, int dummy) throws Throwable {
		// JSObject is looked up by name on every call, so without it each call throws
		// ClassNotFoundException.
		return invoke(windowType().getMethod("call", String.class, Object[].class), getWindow(applet), name, args);
	}

	/**
	 * Evaluates script in the page's window and returns its value.
	 */
	public static Object evaluate(Applet applet, String script, byte dummy) throws Throwable {
		return invoke(windowType().getMethod("eval", String.class), getWindow(applet), script);
	}

	static Class<?> windowType() throws ClassNotFoundException {
		return Class.forName("netscape.javascript.JSObject");
	}

	static Object getWindow(Applet applet) throws Throwable {
		// getWindow is static, hence the null target.
		return invoke(windowType().getMethod("getWindow", Applet.class), null, applet);
	}

	static Object invoke(java.lang.reflect.Method method, Object target, Object... args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Rethrows what the called method threw rather than the reflection wrapper, so callers
			// see the real cause.
			throw e.getCause();
		}
	}
}
