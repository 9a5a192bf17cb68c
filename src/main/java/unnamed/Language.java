/*
 * Holds 31 fixed instances, each pairing an index with a code. A lookup scans the array from
 * DefinitionLoader4.getSlotTypes for a matching code. Both fields are stored multiplied by
 * constants, and lookups compare the code in that scaled form. formatNumber turns a long into text
 * with a chosen number of fractional digits and optional thousands grouping, taking its separators
 * from a ClientSettings style.
 */
package unnamed;

public class Language {
    static final Language SLOT_29;
    static final Language SLOT_5;
    static final Language SLOT_8;
    static final Language SLOT_13;
    static final Language SLOT_24;
    static final Language SLOT_27;
    static final Language SLOT_17;
    static final Language SLOT_16;
    static final Language SLOT_23;
    static final Language SLOT_12;
    static final Language SLOT_19;
    static final Language SLOT_10;
    static final Language SLOT_14;
    static final Language SLOT_2;
    static final Language SLOT_11;
    static final Language SLOT_1;
    static final Language SLOT_9;
    static final Language SLOT_3;
    static final Language SLOT_4;
    static final Language SLOT_25;
    static final Language SLOT_20;
    static final Language SLOT_6;
    static final Language SLOT_0;
    static final Language SLOT_22;
    static final Language SLOT_21;
    static final Language SLOT_30;
    static final Language SLOT_28;
    static final Language SLOT_26;
    static final Language SLOT_18;
    static final Language SLOT_15;
    static final Language SLOT_7;
    public final int index;
    int code;

    static {
	// The codes cluster in tens with gaps and end with 255, so the lookups scan rather than index.
	SLOT_29 = new Language(29, 0);
	SLOT_14 = new Language(14, 1);
	SLOT_27 = new Language(27, 2);
	SLOT_12 = new Language(12, 3);
	SLOT_3 = new Language(3, 10);
	SLOT_19 = new Language(19, 11);
	SLOT_2 = new Language(2, 12);
	SLOT_21 = new Language(21, 13);
	SLOT_24 = new Language(24, 14);
	SLOT_22 = new Language(22, 15);
	SLOT_0 = new Language(0, 16);
	SLOT_10 = new Language(10, 17);
	SLOT_8 = new Language(8, 20);
	SLOT_26 = new Language(26, 21);
	SLOT_28 = new Language(28, 22);
	SLOT_6 = new Language(6, 30);
	SLOT_1 = new Language(1, 31);
	SLOT_23 = new Language(23, 32);
	SLOT_13 = new Language(13, 33);
	SLOT_15 = new Language(15, 40);
	SLOT_17 = new Language(17, 41);
	SLOT_20 = new Language(20, 42);
	SLOT_9 = new Language(9, 43);
	SLOT_18 = new Language(18, 50);
	SLOT_30 = new Language(30, 51);
	SLOT_16 = new Language(16, 52);
	SLOT_4 = new Language(4, 53);
	SLOT_11 = new Language(11, 60);
	SLOT_25 = new Language(25, 61);
	SLOT_5 = new Language(5, 70);
	SLOT_7 = new Language(7, 255);
    }

    /**
     * Scans every instance and returns null when no code matches; the lookups below compare the
     * same way and differ only in the argument passed to getSlotTypes.
     */
    public static Language fromCode(int code) {
	Language[] langs = DefinitionLoader4.getSlotTypes(-687586930);
	for (int i = 0; i < langs.length; i++) {
	    Language candidateLang = langs[i];
	    if (code == -1765186255 * candidateLang.code) {
		return candidateLang;
	    }
	}
	return null;
    }

    Language(int index, int code) {
	try {
	    this.index = index * -1218139265;
	    this.code = code * -759311407;
	} catch (RuntimeException ex) {
	    throw ErrorWrapper.wrapError(ex, "zy.<init>(" + ')');
	}
    }

    public static Language fromCodeCopy(int code) {
	Language[] langs = DefinitionLoader4.getSlotTypes(101294123);
	for (int i = 0; i < langs.length; i++) {
	    Language candidateLang = langs[i];
	    if (code == -1765186255 * candidateLang.code) {
		return candidateLang;
	    }
	}
	return null;
    }

    public static Language fromId(int id) {
	Language[] langs = DefinitionLoader4.getSlotTypes(-1088685653);
	for (int i = 0; i < langs.length; i++) {
	    Language candidateLang = langs[i];
	    // Despite the parameter name, this matches against code, not index.
	    if (id == -1765186255 * candidateLang.code) {
		return candidateLang;
	    }
	}
	return null;
    }

    /**
     * For example, 1234567 with 2 places, separators on and COMMA style gives 12,345.67. The
     * default style gives 12.345,67, and SPACE keeps the comma decimal but groups with char 160, a
     * no-break space.
     */
    public static String formatNumber(long number, int decimalPlaces, boolean hasSeparators, ClientSettings style,
	    int z) {
	try {
	    int decimalSeparator = ',';
	    int groupingSeparator = '.';
	    if (style == ClientSettings.COMMA) {
		// This guard is reached only for the COMMA style.
		if (z != -367686435) {
		    throw new IllegalStateException();
		}
		decimalSeparator = '.';
		groupingSeparator = ',';
	    }
	    if (style == ClientSettings.SPACE) {
		groupingSeparator = 160;
	    }
	    boolean negative = false;
	    if (number < 0L) {
		negative = true;
		number = -number;
	    }
	    // Digits are appended lowest first; the buffer is reversed at the end.
	    StringBuilder sb = new StringBuilder(26);
	    // The fractional digits are the lowest decimalPlaces digits of number; with zero or fewer
	    // places, no decimal separator appears.
	    if (decimalPlaces > 0) {
		if (z != -367686435) {
		    throw new IllegalStateException();
		}
		for (int position = 0; position < decimalPlaces; position++) {
		    // Truncating both quantities to int still yields the right digit, because the
		    // wraparound cancels in the difference and the true remainder lies between 0 and 9.
		    int digit = (int) number;
		    number /= 10L;
		    sb.append((char) (48 + digit - (int) number * 10));
		}
		sb.append((char) decimalSeparator);
	    }
	    int digitsWritten = 0;
	    int digit;
	    // The loop runs at least once, so 0 prints as "0".
	    while (true) {
		digit = (int) number;
		number /= 10L;
		sb.append((char) (digit + 48 - (int) number * 10));
		if (number == 0L) {
		    break;
		}
		// A separator follows every third digit only when more digits remain, so none appears at
		// the front of the result.
		if (hasSeparators) {
		    digitsWritten++;
		    if (0 == digitsWritten % 3) {
			sb.append((char) groupingSeparator);
		    }
		}
	    }
	    if (negative) {
		// The minus sign is appended last, so it lands in front after reversing.
		sb.append('-');
	    }
	    return sb.reverse().toString();
	} catch (RuntimeException ex) {
	    throw ErrorWrapper.wrapError(ex, "zy.z(" + ')');
	}
    }
    /**
     * The default game language, the one text is first matched in.
     */
    public static ClientSettings defaultLanguage;
}
