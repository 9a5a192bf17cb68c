/*
 * Reads OS and Java system properties once, at class load. Each value is lower-cased, and
 * "Unknown" is used when a read fails. osName, osArch and OS_VERSION are exposed, along with a
 * combined description. The class cannot be instantiated. Its one static script operation sets a
 * component's fadeDistance and marks the component visible.
 */
package unnamed;

import java.io.File;

public class SystemInfo
{

	public static final String osName;
	static final String OS_VERSION;
	public static final String osArch;
	public static final String DESCRIPTION;
	static int pending;

	static
	{
		String vendor = "Unknown";
		try
		{
			// A missing property makes getProperty return null, so toLowerCase throws a
			// NullPointerException. The empty catch absorbs it and the default remains.
			vendor = System.getProperty("java.vendor").toLowerCase();
		}
		catch (Exception e)
		{
		}
		vendor.toLowerCase();
		String version = "Unknown";
		try
		{
			version = System.getProperty("java.version").toLowerCase();
		}
		catch (Exception e)
		{
		}
		version.toLowerCase();
		String name = "Unknown";
		try
		{
			name = System.getProperty("os.name").toLowerCase();
		}
		catch (Exception e)
		{
		}
		osName = name.toLowerCase();
		String arch = "Unknown";
		try
		{
			arch = System.getProperty("os.arch").toLowerCase();
		}
		catch (Exception e)
		{
		}
		osArch = arch.toLowerCase();
		String osVersion = "Unknown";
		try
		{
			osVersion = System.getProperty("os.version").toLowerCase();
		}
		catch (Exception e)
		{
		}
		OS_VERSION = osVersion.toLowerCase();
		// If every read fails, this yields "unknown (unknown) [unknown]", because the defaults are
		// lower-cased too.
		DESCRIPTION = String.format("%s (%s) [%s]", osName, osArch, OS_VERSION);
		String home = "~/";
		try
		{
			home = System.getProperty("user.home").toLowerCase();
		}
		catch (Exception e)
		{
		}
		new File(home);
	}

	SystemInfo() throws Throwable
	{
		try
		{
			// The catch accepts only RuntimeException, so this Error leaves unwrapped and no
			// instance is ever made.
			throw new Error();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ob.<init>(" + ')');
		}
	}

	static final void pushCursor(ComponentState component, ClientFlags ref, ScriptState state,
	                     int check)
	{
		try
		{
			// fadeDistance gets the retracted intStack value multiplied by a constant, and the
			// component is then marked visible through WidgetUpdater.
			component.fadeDistance =
					state.intStack[(state.intStackSize -= 499135371) * 1861835811]
							* 169553791;
			WidgetUpdater.markVisible(component, (short) 128);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ob.fl(" + ')');
		}
	}
}
