/*
 * Converts text to single-byte Windows-1252 and runs two client actions driven by shared static
 * state. executeStringOp pops a string from the script value stack, may trim its last char, then
 * stores the arguments popped for it on the component and marks the component as having params.
 * addMenuEntry builds a SlotRecord from its arguments and queues it, but only while the menu is
 * closed and the camera x check passes. The class also holds three shared session instances, plus
 * a pending flag, a region holder and a buffer that other code can reach.
 */
package unnamed;
public class ActiveSession {
	static ActiveSession sessionPrimary = new ActiveSession();
	public static ActiveSession sessionSecondary = new ActiveSession();
	static ActiveSession sessionTertiary = new ActiveSession();
	public static RegionHolder regionHolder;
	public static boolean isPending;
	public static PacketBuffer sessionBuffer;

	ActiveSession() {
	}

	/* Maps characters to Windows-1252 bytes; characters without a mapping become '?'. */
	public static byte[] encodeCp1252(CharSequence string, int dummy) {
		int length = string.length();
		// Each char gives exactly one output byte, so a surrogate pair yields two '?' bytes; for
		// example "a€" gives {97, -128}.
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			char c = string.charAt(i);
			// Chars 1-127 and 160-255 pass through unchanged. Char 0 and 128-159 fall into this
			// branch and, having no entry, become '?'.
			if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
				// Each of the 27 mapped chars lands in bytes 0x80-0x9F; for instance 8364 becomes
				// -128, which is 0x80.
				if (8364 == c)
					bytes[i] = (byte) -128;
				else if (c == 8218)
					bytes[i] = (byte) -126;
				else if (c == 402)
					bytes[i] = (byte) -125;
				else if (8222 == c)
					bytes[i] = (byte) -124;
				else if (c == 8230)
					bytes[i] = (byte) -123;
				else if (c == 8224)
					bytes[i] = (byte) -122;
				else if (8225 == c)
					bytes[i] = (byte) -121;
				else if (710 == c)
					bytes[i] = (byte) -120;
				else if (8240 == c)
					bytes[i] = (byte) -119;
				else if (c == 352)
					bytes[i] = (byte) -118;
				else if (c == 8249)
					bytes[i] = (byte) -117;
				else if (338 == c)
					bytes[i] = (byte) -116;
				else if (381 == c)
					bytes[i] = (byte) -114;
				else if (c == 8216)
					bytes[i] = (byte) -111;
				else if (8217 == c)
					bytes[i] = (byte) -110;
				else if (8220 == c)
					bytes[i] = (byte) -109;
				else if (c == 8221)
					bytes[i] = (byte) -108;
				else if (c == 8226)
					bytes[i] = (byte) -107;
				else if (c == 8211)
					bytes[i] = (byte) -106;
				else if (8212 == c)
					bytes[i] = (byte) -105;
				else if (c == 732)
					bytes[i] = (byte) -104;
				else if (c == 8482)
					bytes[i] = (byte) -103;
				else if (c == 353)
					bytes[i] = (byte) -102;
				else if (c == 8250)
					bytes[i] = (byte) -101;
				else if (c == 339)
					bytes[i] = (byte) -100;
				else if (382 == c)
					bytes[i] = (byte) -98;
				else if (376 == c)
					bytes[i] = (byte) -97;
				else
					bytes[i] = (byte) 63;
			} else
				bytes[i] = (byte) c;
		}
		return bytes;
	}

	static final void executeStringOp(ComponentState w, ClientFlags flags, ScriptState script, int dummy) {
		String string = (String) script.values[(script.count -= 1287635885)
				* 801282085];
		// The last char is dropped only when this call returns non-null; for example "abc" becomes
		// "ab".
		if (ScriptArgParser.popIntArrayIfFlagged(string, script, -257851831) != null)
			string = string.substring(0, string.length() - 1);
		// The possibly trimmed string is what is passed on, so the argument pop sees it without
		// its last char.
		w.scriptArgs = Comparer.popArgumentsForCall(string, script, (byte) -124);
		// The flag is set after scriptArgs, so it is raised only once the arguments are stored.
		w.hasParamsSet = true;
	}

	static void addMenuEntry(String hashAlgorithm, String url, int resourceType, int compressionFlag,
			int priority, long archiveId, int dataId, int maxSize, boolean async, boolean errorReported,
			long timestamp, boolean retry, int categoryId) {
		if (!Menu.isOpen && -616690453 * Config.cameraX < 506) {
			// A type of -1 selects the client's default resource type.
			if (-1 == resourceType)
				resourceType = 738101225 * client.selectedCursor;
			SlotRecord request = new SlotRecord(hashAlgorithm, url, resourceType,
					compressionFlag, priority, archiveId, dataId, maxSize, async, errorReported, timestamp, retry);
			// Requests are queued only while the queue is enabled and the camera check passes;
			// otherwise the call does nothing.
			GraphicsSettings.enqueueNamedEntry(request, 1219700664);
		}
	}

}
