package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Opens a URL in the user's browser in the launch mode its callers pick from the OS name
 * (OperatorType.openBrowser, AppletHolder3.launchBrowser), once java.awt.Desktop could not
 * browse it or was not to be tried: mode 0 on Windows, mode 2 on the other systems except mac
 * (which goes through Browser.openUrl), and mode 3 when the caller may not start a browser
 * itself, which leaves the URL to the context of the applet the client runs in.
 */
public class AudioSetup {

	/**
	 * Starts the system's URL handler for modes 0 and 2; for mode 3 the applet's context shows the
	 * URL in a new window, and nothing opens when no applet was set. A launch that fails is
	 * dropped, as the callers drop a failed Desktop browse.
	 */
	static void launchUrl(String url, int mode, int guard) {
		try {
			// Only modes 0, 2 and 3 act here. Mode 1 or any other value opens nothing and raises
			// nothing.
			if (mode == 0) {
				// The argument array passes the URL as one argument, so spaces in it are not
				// split.
				java.lang.Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
			} else if (mode == 2) {
				java.lang.Runtime.getRuntime().exec(new String[] { "xdg-open", url });
			} else if (mode == 3 && AppletHolder3.applet != null) {
				// new URL throws MalformedURLException, an IOException, so a bad URL is dropped by
				// the catch below.
				AppletHolder3.applet.getAppletContext().showDocument(new URL(url), "_blank");
			}
		} catch (IOException e) {
			;
		}
	}
	/**
	 * A flush in ScriptOps4.clearCaches. Its body stands in no file (README, "Known gaps").
	 * The left-out ItemStack calls it ByteDecoder.reset((byte) -125), the name the left-out
	 * TaggedObject gives StackOps' ArrayTransform.apply: one step with ArrayTransform.reset, bodiless too.
	 */
	static void clearBuffers(byte guard) {
		// Every call throws IllegalStateException, and guard is not read.
		throw new IllegalStateException("AudioSetup.clearBuffers: its body stands in no file");
	}

	/**
	 * The graphics preset's static (byte) clear, run after a settings reset (Descriptor) or a
	 * setting change (MathUtils, as setup). No static void (byte) method left without a caller has
	 * such a body, so no line shows what is cleared. The left-out SpriteInfo (Descriptor's copy)
	 * calls it ByteDecoder.refresh((byte) -87), a name that stands on no other line.
	 */
	static void reset(byte dummy) {
		throw new IllegalStateException("the settings preset's clear (AudioSetup.reset) has no body in any file");
	}

	/**
	 * MathUtils' name for reset.
	 */
	static void setup(byte dummy) {
		// The byte is forwarded unchanged, so setup throws just as reset does.
		reset(dummy);
	}
}
