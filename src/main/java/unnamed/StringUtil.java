/*
 * Static text helpers: splitting a string on one character, joining a range of an Object array of
 * CharSequences, counting a character, radix-2-to-36 formatting with an optional leading '+',
 * validating and parsing signed ints with overflow detection, 31-multiplier string hashes,
 * Levenshtein edit distance, and ASCII or Latin-1 character tests. Several algorithms appear more
 * than once under different names with identical logic, so changing one copy leaves the others as
 * they were. Many parse and format entry points just forward to LoadState2, RadixParser or
 * IntFormatter. The class keeps no state of its own, and apart from those forwarded calls only
 * releasePlayerEntry touches shared state: SceneSprite.npcSprites and RenderDevice2.defaultStore.
 */
package unnamed;
public final class StringUtil {
    
    /**
     * Counts the delimiters first so the array is sized exactly count + 1. Leading, trailing or
     * consecutive delimiters yield empty strings: "a,,b" on ',' gives ["a", "", "b"], and "" gives
     * [""]. A null string throws NullPointerException from the count.
     */
    public static String[] split(String string, char delimiter) {
        final int count = countCharOccurrences(string, delimiter);
        final String[] result = new String[count + 1];
        int index = 0;
        int position = 0;
        for (int i = 0; i < count; ++i) {
            int pos = position;
            // This scan cannot run off the end, because each of the count iterations consumes one
            // delimiter and count delimiters are known to lie after position.
            while (string.charAt(pos) != delimiter) {
                ++pos;
            }
            result[index++] = string.substring(position, pos);
            position = pos + 1;
        }
        // Whatever follows the last delimiter, possibly empty, fills the final slot.
        result[count] = string.substring(position);
        return result;
    }
    
    /**
     * Linear count of c in the sequence; an empty sequence gives 0.
     */
    static int countChar(final CharSequence charsequence, final char c) {
        int result = 0;
        for (int i = 0, len = charsequence.length(); i < len; ++i) {
            if (charsequence.charAt(i) == c) {
                ++result;
            }
        }
        return result;
    }
    
    /**
     * Throwing from the constructor stops instances being made; every member is static.
     */
    StringUtil() throws Throwable {
        throw new Error();
    }
    
    /**
     * split and splitAlt call this to size their result arrays.
     */
    static int countCharOccurrences(final CharSequence charsequence, final char c) {
        int count = 0;
        int length = charsequence.length();
        for (int i = 0; i < length; ++i) {
            if (charsequence.charAt(i) == c) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Concatenates items[start .. start+count) after casting each element to CharSequence, so a
     * non-null element of another type throws ClassCastException, and null elements become the
     * text "null". The first pass sums lengths, counting 4 for each null, so the StringBuilder
     * never has to grow: ["ab", null, "c"] with start 0 and count 3 gives capacity 2+4+1 = 7 and
     * the result "abnullc".
     */
    public static String joinRange(final Object[] items, final int start, final int count) {
        if (count == 0) {
            return "";
        }
        // A single element returns its own toString without building anything.
        if (count == 1) {
            final CharSequence charsequence = (CharSequence) items[start];
            if (charsequence == null) {
                return "null";
            }
            return charsequence.toString();
        }
        else {
            // A negative count makes limit smaller than start, so neither loop runs and the result
            // is empty.
            int limit = start + count;
            int length = 0;
            for (int index = start; index < limit; ++index) {
                final CharSequence charsequence = (CharSequence) items[index];
                if (charsequence == null) {
                    length += 4;
                }
                else {
                    length += charsequence.length();
                }
            }
            final StringBuilder sb = new StringBuilder(length);
            for (int index = start; index < limit; ++index) {
                final CharSequence charsequence = (CharSequence) items[index];
                if (charsequence == null) {
                    sb.append("null");
                }
                else {
                    sb.append(charsequence);
                }
            }
            return sb.toString();
        }
    }
    
    // Non-negative values get an explicit '+' prefix when signed is set.
    static String toRadixString(int value, int radix, boolean signed) {
        // A radix outside 2..36 throws IllegalArgumentException whose message is the radix itself.
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        // Negative values and unsigned requests go to Integer.toString, which writes '-' for
        // negatives and no sign otherwise.
        if (!signed || value < 0) {
            return Integer.toString(value, radix);
        }
        // len starts at 2: one slot for '+' and one for the lowest digit. It gains one per further
        // division, so 255 in radix 16 divides to 15 and then 0, giving len 3 and "+ff"; 0 gives
        // "+0".
        int len = 2;
        for (int v = value / radix; v != 0; v /= radix) {
            ++len;
        }
        final char[] digits = new char[len];
        digits[0] = '+';
        // Digits are filled from the right using value % radix, stopping before slot 0, which
        // holds the '+'.
        for (int i = len - 1; i > 0; --i) {
            final int digit = value % radix;
            value /= radix;
            // Digits 10 to 35 map to lowercase 'a' to 'z', and lower digits map to '0' to '9'.
            if (digit >= 10) {
                digits[i] = (char) (digit + 97 - 10);
            }
            else {
                digits[i] = (char) (digit + 48);
            }
        }
        return new String(digits);
    }
    
    /**
     * Polynomial hash with multiplier 31, since (result << 5) - result equals result * 31. It runs
     * over raw char values in 64 bits with silent wraparound: "ab" gives 97 * 31 + 98 = 3105, and
     * an empty sequence gives 0.
     */
    public static long hashLong(final CharSequence s) {
        long result = 0L;
        for (int i = 0, len = s.length(); i < len; ++i) {
            result = (result << 5) - result + s.charAt(i);
        }
        return result;
    }
    
    /**
     * Forwards to RadixParser.parseRadix with radix 10 and the signed flag set, and returns
     * whatever that call reports.
     */
    public static boolean isInteger(final CharSequence input) {
        return RadixParser.parseRadix(input, 10, true, 1761395824);
    }
    
    /**
     * Reports whether the whole sequence is one integer in the given radix that fits in an int,
     * without returning the value.
     */
    static boolean isValidRadixInteger(final CharSequence charsequence, final int radix, final boolean isSigned) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        boolean negative = false;
        boolean hadDigit = false;
        int result = 0;
        for (int i = 0, len = charsequence.length(); i < len; ++i) {
            int c = charsequence.charAt(i);
            // Only the first char may be a sign. '-' is accepted whether or not isSigned is set.
            // '+' is skipped only when isSigned is true; otherwise it falls through and fails the
            // digit test.
            if (i == 0) {
                if (45 == c) {
                    negative = true;
                    continue;
                }
                if (c == 43 && isSigned) {
                    continue;
                }
            }
            // Letters of either case count as digits 10 to 35 ('A' - 55 and 'a' - 87 both give
            // 10). Any other char rejects the input.
            if (c >= 48 && c <= 57) {
                c -= 48;
            }
            else if (c >= 65 && c <= 90) {
                c -= 55;
            }
            else {
                if (c < 97 || c > 122) {
                    return false;
                }
                c -= 87;
            }
            if (c >= radix) {
                return false;
            }
            // Negative numbers are accumulated downward so that Integer.MIN_VALUE, whose magnitude
            // has no positive int, can be reached.
            if (negative) {
                c = -c;
            }
            // Dividing the new result back by radix recovers previous only if the multiply and add
            // did not wrap. In radix 10, "2147483648" reaches 214748364, then 2147483640 + 8 wraps
            // to -2147483648, whose tenth is -214748364, so it fails. "-2147483648" gives
            // -2147483640 - 8 = -2147483648, whose tenth matches, so it passes.
            final int previous = result;
            result *= radix;
            result += c;
            // Overflow check
            if (previous != result / radix) {
                return false;
            }
            hadDigit = true;
        }
        // Input with no digit, such as "", "-" or "+", is rejected here.
        return hadDigit;
    }
    
    /**
     * Levenshtein distance with unit cost for insert, delete and substitute. It keeps only two
     * rows of length na + 1 instead of a full matrix.
     */
    public static int editDistance(final CharSequence a, final CharSequence b) {
        final int na = a.length();
        final int nb = b.length();
        if (na == 0) {
            return nb;
        }
        if (nb == 0) {
            return na;
        }
        // After i chars of b, prev[j] holds the distance between the first j chars of a and the
        // first i chars of b. The starting row 0..na is the cost of deleting j chars.
        int[] prev = new int[na + 1];
        int[] curr = new int[na + 1];
        for (int i = 0; i <= na; ++i) {
            prev[i] = i;
        }
        for (int i = 1; i <= nb; ++i) {
            curr[0] = i;
            final char cb = b.charAt(i - 1);
            for (int j = 1; j <= na; ++j) {
                final int cost = (a.charAt(j - 1) == cb) ? 0 : 1;
                // The three terms are insertion from the left cell, deletion from the cell above,
                // and match or substitution from the diagonal. For a = "ab" and b = "b", prev =
                // [0,1,2] becomes curr = [1,1,1], so the distance is 1.
                curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
            }
            // Swapping instead of reallocating reuses both arrays. After the swap prev holds the
            // newest row, which is why prev[na] is returned.
            final int[] tmp = prev;
            prev = curr;
            curr = tmp;
        }
        return prev[na];
    }
    
    /**
     * Forwards to LoadState2.parseRadixInt with radix 10 and the signed flag set, as
     * parseIntDecimal and parseIntBase10 also do.
     */
    public static int parseIntValue(final CharSequence s, short dummy) {
        return LoadState2.parseRadixInt(s, 10, true, (byte) 0);
    }
    
    /**
     * The same forwarding with a radix chosen by the caller, as in parseIntWithRadix and
     * parseIntInBase.
     */
    public static int parseIntRadix(final CharSequence input, final int radix) {
        return LoadState2.parseRadixInt(input, radix, true, (byte) 0);
    }
    
    /**
     * The same concatenation as joinRange, including "null" for null elements and
     * ClassCastException for elements that are not CharSequences.
     */
    public static String joinRangeChecked(final Object[] items, final int start, final int count) {
        if (count == 0) {
            return "";
        }
        if (count == 1) {
            final CharSequence charsequence = (CharSequence) items[start];
            if (charsequence == null) {
                return "null";
            }
            return charsequence.toString();
        }
        else {
            int limit = start + count;
            int length = 0;
            for (int index = start; index < limit; ++index) {
                final CharSequence charsequence = (CharSequence) items[index];
                if (charsequence == null) {
                    length += 4;
                }
                else {
                    length += charsequence.length();
                }
            }
            final StringBuilder sb = new StringBuilder(length);
            for (int index = start; index < limit; ++index) {
                final CharSequence charsequence = (CharSequence) items[index];
                if (charsequence == null) {
                    sb.append("null");
                }
                else {
                    sb.append(charsequence);
                }
            }
            return sb.toString();
        }
    }
    
    public static int parseIntWithRadix(final CharSequence input, final int radix) {
        return LoadState2.parseRadixInt(input, radix, true, (byte) 0);
    }
    
    public static int parseIntDecimal(final CharSequence input) {
        return LoadState2.parseRadixInt(input, 10, true, (byte) 0);
    }
    
    public static int parseIntInBase(final CharSequence input, final int radix) {
        return LoadState2.parseRadixInt(input, radix, true, (byte) 0);
    }
    
    public static int parseIntBase10(final CharSequence input) {
        return LoadState2.parseRadixInt(input, 10, true, (byte) 0);
    }
    
    /**
     * The boolean chooses the route. When it is set and value is non-negative, formatting goes to
     * IntFormatter.toRadixString with radix 10; negatives and the unset case use plain
     * Integer.toString.
     */
    public static String intToString(final int value, final boolean radix) {
        if (radix && value >= 0) {
            return IntFormatter.toRadixString(value, 10, radix, 1861835811);
        }
        return Integer.toString(value);
    }
    
    /**
     * The same '+'-prefixed formatting as toRadixString, step for step.
     */
    static String toRadixStringChecked(int value, final int radix, final boolean signed) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        if (!signed || value < 0) {
            return Integer.toString(value, radix);
        }
        int len = 2;
        for (int v = value / radix; v != 0; v /= radix) {
            ++len;
        }
        final char[] result = new char[len];
        result[0] = '+';
        for (int i = len - 1; i > 0; --i) {
            final int digit = value % radix;
            value /= radix;
            if (digit >= 10) {
                result[i] = (char) (digit + 97 - 10);
            }
            else {
                result[i] = (char) (digit + 48);
            }
        }
        return new String(result);
    }
    
    /**
     * Identical to toRadixString, including the radix check and the Integer.toString fallback.
     */
    static String toRadixStringAlt(int value, final int radix, final boolean signed) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        if (!signed || value < 0) {
            return Integer.toString(value, radix);
        }
        int len = 2;
        for (int v = value / radix; v != 0; v /= radix) {
            ++len;
        }
        final char[] digits = new char[len];
        digits[0] = '+';
        for (int i = len - 1; i > 0; --i) {
            final int digit = value % radix;
            value /= radix;
            if (digit >= 10) {
                digits[i] = (char) (digit + 97 - 10);
            }
            else {
                digits[i] = (char) (digit + 48);
            }
        }
        return new String(digits);
    }
    
    /**
     * The same two-row Levenshtein computation as editDistance.
     */
    public static int editDistanceAlt(final CharSequence first, final CharSequence second) {
        final int firstLength = first.length();
        final int secondLength = second.length();
        if (firstLength == 0) {
            return secondLength;
        }
        if (secondLength == 0) {
            return firstLength;
        }
        int[] prev = new int[firstLength + 1];
        int[] curr = new int[firstLength + 1];
        for (int i = 0; i <= firstLength; i++) {
            prev[i] = i;
        }
        for (int i = 1; i <= secondLength; i++) {
            curr[0] = i;
            final char secondChar = second.charAt(i - 1);
            for (int j = 1; j <= firstLength; j++) {
                final int cost = first.charAt(j - 1) == secondChar ? 0 : 1;
                curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1),
                        prev[j - 1] + cost);
            }
            final int[] tmp = prev;
            prev = curr;
            curr = tmp;
        }
        return prev[firstLength];
    }
    
    /**
     * Identical to toRadixString, with buffer as the output array and digits as its length.
     */
    static String toRadixStringPlain(int value, final int radix, final boolean signed) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        if (!signed || value < 0) {
            return Integer.toString(value, radix);
        }
        int digits = 2;
        for (int temp = value / radix; temp != 0; temp /= radix) {
            ++digits;
        }
        final char[] buffer = new char[digits];
        buffer[0] = '+';
        for (int i = digits - 1; i > 0; --i) {
            final int digit = value % radix;
            value /= radix;
            if (digit >= 10) {
                buffer[i] = (char) (digit + 97 - 10);
            }
            else {
                buffer[i] = (char) (digit + 48);
            }
        }
        return new String(buffer);
    }
    
    /**
     * The same 31-multiplier int hash as hashStringPlain, except that each char is first passed
     * through SpriteLoader.encodeCp1252Char and that return value is added in place of the raw
     * char.
     */
    public static int hashString(final CharSequence charsequence) {
        int result = 0;
        for (int i = 0, len = charsequence.length(); i < len; ++i) {
            result = (result << 5) - result + SpriteLoader.encodeCp1252Char(charsequence.charAt(i), 1694695096);
        }
        return result;
    }
    
    /**
     * ASCII '0' to '9' only; other Unicode digits return false.
     */
    public static boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }
    
    /**
     * Uses the String.hashCode formula, result * 31 + char with int wraparound, so a String input
     * gives the same value as its hashCode.
     */
    public static int hashStringPlain(final CharSequence s) {
        int result = 0;
        for (int len = s.length(), i = 0; i < len; ++i) {
            result = (result << 5) - result + s.charAt(i);
        }
        return result;
    }
    
    public static int hashStringCharHash(final CharSequence s) {
        int result = 0;
        for (int i = 0, len = s.length(); i < len; ++i) {
            result = (result << 5) - result + SpriteLoader.encodeCp1252Char(s.charAt(i), 1694695096);
        }
        return result;
    }
    
    /**
     * The same 64-bit hash as hashLong.
     */
    public static long hashLongAlt(final CharSequence charsequence) {
        long result = 0L;
        for (int i = 0, len = charsequence.length(); i < len; ++i) {
            result = (result << 5) - result + charsequence.charAt(i);
        }
        return result;
    }
    
    /**
     * Parses with the same rules as isValidRadixInteger but returns the value. It throws a
     * NumberFormatException with no message for a bad char, a digit not below radix, overflow, or
     * no digits. For example, "+12" with signed false throws because '+' is then not a digit, and
     * "z" in radix 36 gives 35.
     */
    static int parseIntStrict(final CharSequence input, final int radix, final boolean signed) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        boolean negative = false;
        boolean hadDigit = false;
        int result = 0;
        for (int i = 0, len = input.length(); i < len; ++i) {
            int c = input.charAt(i);
            if (i == 0) {
                if (45 == c) {
                    negative = true;
                    continue;
                }
                if (43 == c && signed) {
                    continue;
                }
            }
            if (c >= 48 && c <= 57) {
                c -= 48;
            }
            else if (c >= 65 && c <= 90) {
                c -= 55;
            }
            else {
                if (c < 97 || c > 122) {
                    throw new NumberFormatException();
                }
                c -= 87;
            }
            if (c >= radix) {
                throw new NumberFormatException();
            }
            if (negative) {
                c = -c;
            }
            final int previous = result;
            result *= radix;
            result += c;
            if (previous != result / radix) {
                throw new NumberFormatException();
            }
            hadDigit = true;
        }
        // Without this check, "" or a lone sign would leave result at 0 and parse as 0.
        if (!hadDigit) {
            throw new NumberFormatException();
        }
        return result;
    }
    
    /**
     * Another copy of the two-row Levenshtein computation in editDistance.
     */
    public static int editDistanceDp(final CharSequence first, final CharSequence second) {
        final int firstLength = first.length();
        final int secondLength = second.length();
        if (firstLength == 0) {
            return secondLength;
        }
        if (secondLength == 0) {
            return firstLength;
        }
        int[] prev = new int[firstLength + 1];
        int[] curr = new int[firstLength + 1];
        for (int i = 0; i <= firstLength; i++) {
            prev[i] = i;
        }
        for (int i = 1; i <= secondLength; i++) {
            curr[0] = i;
            final char secondChar = second.charAt(i - 1);
            for (int j = 1; j <= firstLength; j++) {
                final int cost = first.charAt(j - 1) == secondChar ? 0 : 1;
                curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1),
                        prev[j - 1] + cost);
            }
            final int[] tmp = prev;
            prev = curr;
            curr = tmp;
        }
        return prev[firstLength];
    }
    
    /**
     * The same concatenation as joinRange, with offset and length as the range.
     */
    public static String joinRangeAlt(final Object[] objects, final int offset, final int length) {
        if (length == 0) {
            return "";
        }
        if (length == 1) {
            final CharSequence charsequence = (CharSequence) objects[offset];
            if (charsequence == null) {
                return "null";
            }
            return charsequence.toString();
        }
        else {
            int to = offset + length;
            int length2 = 0;
            for (int idx = offset; idx < to; ++idx) {
                final CharSequence charsequence = (CharSequence) objects[idx];
                if (charsequence == null) {
                    length2 += 4;
                }
                else {
                    length2 += charsequence.length();
                }
            }
            final StringBuilder sb = new StringBuilder(length2);
            for (int idx = offset; idx < to; ++idx) {
                final CharSequence charsequence = (CharSequence) objects[idx];
                if (charsequence == null) {
                    sb.append("null");
                }
                else {
                    sb.append(charsequence);
                }
            }
            return sb.toString();
        }
    }
    
    /**
     * ASCII letters only; accented Latin-1 letters return false.
     */
    public static boolean isAsciiLetter(final char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
    
    /**
     * The same checks as isValidRadixInteger, returning false instead of throwing.
     */
    static boolean isValidRadixIntegerAlt(final CharSequence charsequence, final int radix, final boolean isSigned) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("" + radix);
        }
        boolean negative = false;
        boolean hadDigit = false;
        int result = 0;
        for (int i = 0, len = charsequence.length(); i < len; i++) {
            int c = charsequence.charAt(i);
            if (i == 0) {
                if (45 == c) {
                    negative = true;
                    continue;
                }
                if (c == 43 && isSigned) {
                    continue;
                }
            }
            if (c >= 48 && c <= 57) {
                c -= 48;
            } else if (c >= 65 && c <= 90) {
                c -= 55;
            } else {
                if (c < 97 || c > 122) {
                    return false;
                }
                c -= 87;
            }
            if (c >= radix) {
                return false;
            }
            if (negative) {
                c = -c;
            }
            final int previous = result;
            result *= radix;
            result += c;
            if (previous != result / radix) {
                return false;
            }
            hadDigit = true;
        }
        return hadDigit;
    }
    
    /**
     * The union of isDigit and isAsciiLetter, limited to ASCII.
     */
    public static boolean isAsciiAlphanumeric(final char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
    
    public static boolean isAsciiAlphanumericAlt(final char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
    
    /**
     * The same linear count as countChar.
     */
    static int countCharPlain(final CharSequence s, final char c) {
        int count = 0;
        for (int index = 0, length = s.length(); index < length; ++index) {
            if (s.charAt(index) == c) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * The same splitting as split: count + 1 pieces, with empty strings between adjacent
     * delimiters.
     */
    public static String[] splitAlt(final String str, final char delim) {
        final int count = countCharOccurrences(str, delim);
        final String[] arr = new String[count + 1];
        int out = 0;
        int start = 0;
        for (int idx = 0; idx < count; ++idx) {
            int end = start;
            while (str.charAt(end) != delim) {
                ++end;
            }
            arr[out++] = str.substring(start, end);
            start = end + 1;
        }
        arr[count] = str.substring(start);
        return arr;
    }
    
    /**
     * Accepts printable ASCII 0x20 to 0x7E and Latin-1 0xA0 to 0xFF, so DEL and the controls 0x7F
     * to 0x9F are rejected. It also accepts five chars above 0xFF: the euro sign, both cases of
     * the OE ligature, the em dash and capital Y with diaeresis.
     */
    public static boolean isPrintableChar(char c) {
        if ((c >= ' ') && (c <= '~')) {
            return true;
        }
        if ((c >= '\u00a0') && (c <= '\u00ff')) {
            return true;
        }
        final boolean isEuro = c == '\u20ac';
        final boolean isCapitalOe = c == '\u0152';
        final boolean isEmDash = c == '\u2014';
        final boolean isSmallOe = c == '\u0153';
        final boolean isCapitalYDiaeresis = c == '\u0178';
        return isEuro || isCapitalOe || isEmDash || isSmallOe || isCapitalYDiaeresis;
    }
    
    /**
     * Same ranges and extra chars as isPrintableChar.
     */
    public static boolean isPrintableCharAlt(final char c) {
        if (c >= ' ' && c <= '~') {
            return true;
        }
        if (c >= '\u00a0' && c <= '\u00ff') {
            return true;
        }
        final boolean isEuro = c == '\u20ac';
        final boolean isCapitalOe = c == '\u0152';
        final boolean isEmDash = c == '\u2014';
        final boolean isSmallOe = c == '\u0153';
        final boolean isCapitalYDiaeresis = c == '\u0178';
        return isEuro || isCapitalOe || isEmDash || isSmallOe || isCapitalYDiaeresis;
    }
    
    /**
     * Same ranges and extra chars as isPrintableChar.
     */
    public static boolean isPrintableCharCp1252(final char c) {
        if (c >= ' ' && c <= '~') {
            return true;
        }
        if (c >= '\u00a0' && c <= '\u00ff') {
            return true;
        }
        final boolean isEuro = c == '\u20ac';
        final boolean isCapitalOe = c == '\u0152';
        final boolean isEmDash = c == '\u2014';
        final boolean isSmallOe = c == '\u0153';
        final boolean isCapitalYDiaeresis = c == '\u0178';
        return isEuro || isCapitalOe || isEmDash || isSmallOe || isCapitalYDiaeresis;
    }
    
    /**
     * Looks up the SceneSprite in SceneSprite.npcSprites under ref.index multiplied by a constant.
     * A missing entry leaves everything unchanged, and a null ref throws NullPointerException.
     */
    public static void releasePlayerEntry(final Player2 ref, final byte rev) {
        final SceneSprite entry = (SceneSprite) SceneSprite.npcSprites
                .get(-1595274121 * ref.index);
        if (entry != null) {
            // The animation is passed to stopAll and then released to RenderDevice2.defaultStore
            // while the reference is still held. Clearing the field afterwards stops a repeated
            // call from passing it again.
            if (entry.primaryAnim != null) {
                entry.primaryAnim.stopAll(100, 1588156640);
                RenderDevice2.defaultStore.release(entry.primaryAnim, (byte) 44);
                entry.primaryAnim = null;
            }
            // The entry is unlinked whether or not it had an animation.
            entry.unlink(1263018816);
        }
    }
}
