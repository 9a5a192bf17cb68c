/*
 * Holds numeric constants, a shared IndexedArchive slot and three static helpers. splitString cuts
 * a string at a delimiter, resetRenderer empties DefinitionLoader.cache, and getDefaultFont
 * returns ColorKey.sharedLoader. Each helper rethrows any RuntimeException through
 * ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class InterfaceConstants {

	public static final int VALUE_25 = 25;

	public static final int VALUE_21 = 21;

	public static final int VALUE_26 = 26;

	public static final int VALUE_22 = 22;

	public static final int VALUE_14 = 14;

	public static final int VALUE_10 = 10;

	public static final int VALUE_9 = 9;

	public static final int VALUE_16 = 16;

	public static final int VALUE_13 = 13;

	public static final int VALUE_20 = 20;

	public static final int VALUE_3 = 3;

	public static IndexedArchive currentContext;

	public static final int VALUE_15 = 15;

	public static final int VALUE_5 = 5;

	public static final int VALUE_27 = 27;

	public static final int VALUE_11 = 11;

	public static final int VALUE_28 = 28;

	public static final int VALUE_17 = 17;

	public static final int VALUE_19 = 19;

	public static final int VALUE_8 = 8;

	public static final int VALUE_7 = 7;

	public static final int VALUE_23 = 23;

	public static final int VALUE_1 = 1;

	public static final int VALUE_4 = 4;

	public static final int VALUE_6 = 6;

	public static final int VALUE_2 = 2;

	public static final int VALUE_29 = 29;

	InterfaceConstants() throws Throwable {
		throw new Error();
	}

	public static String[] splitString(String str, char delimiter, int dummy) {
		try {
			// The result gets one slot more than the delimiter count from ClientUpdater.countChar.
			// For "a,b,,c" and ',' with count 3, the loop yields "a", "b" and "", and the last
			// piece is "c".
			int count = ClientUpdater.countChar(str, delimiter, 2146791973);
			String[] parts = new String[1 + count];
			int start = 0;
			int idx = 0;
			for (int i = 0; i < count; i++) {
				int delimPos;
				for (delimPos = start; str.charAt(delimPos) != delimiter; delimPos++) {
					// Each character scanned before a delimiter passes this check, so a caller
					// must pass dummy below -692875592 or any non-empty piece throws.
					if (dummy >= -692875592) {
						throw new IllegalStateException();
					}
				}
				parts[idx++] = str.substring(start, delimPos);
				start = delimPos + 1;
			}
			// The tail after the last delimiter, which is empty when the string ends in one; with
			// no delimiter it is the whole string.
			parts[count] = str.substring(start);
			return parts;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ls.a(" + ')');
		}
	}

	static void resetRenderer(int dummy) {
		try {
			DefinitionLoader.cache.clear((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ls.d(" + ')');
		}
	}

	public static SlotRecord getDefaultFont(int dummy) {
		try {
			return ColorKey.sharedLoader;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ls.an(" + ')');
		}
	}
}
