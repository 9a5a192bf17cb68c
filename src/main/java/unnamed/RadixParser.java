/*
 * Holds a Projectile reference set at construction and offers a static check that text forms an
 * int in radix 2 to 36 without overflowing.
 */
package unnamed;

public class RadixParser extends LinkNode2 {

	Projectile projectile;

	public RadixParser(Projectile projectile) {
		try {
			this.projectile = projectile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amc.<init>(" + ')');
		}
	}

	// Checks whether the text is a valid integer in the given radix that does not overflow an int.
	static boolean parseRadix(CharSequence text, int radix, boolean allowPlus, int guard) {
		try {
			// A radix outside 2..36 skips to the IllegalArgumentException below, which is then
			// wrapped; the guard must equal 1761395824 or each check throws.
			if (radix >= 2) {
				if (guard != 1761395824) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					int parsed = 0;
					int negative = 0;
					int value = 0;
					int length = text.length();

					for (int index = 0; index < length; ++index) {
						if (guard != 1761395824) {
							throw new IllegalStateException();
						}

						int digit = text.charAt(index);
						// A sign is accepted only at index 0, and '+' only when allowPlus is set;
						// a sign anywhere else fails the digit tests and returns false.
						if (0 == index) {
							if (guard != 1761395824) {
								throw new IllegalStateException();
							}

							if (45 == digit) {
								negative = 1;
								continue;
							}

							if (digit == 43 && allowPlus) {
								continue;
							}
						}

						// Digits map to 0-9, upper-case letters to 10-35 and lower-case letters to
						// 10-35, then anything at or above radix is rejected.
						if (digit >= 48 && digit <= 57) {
							if (guard != 1761395824) {
								throw new IllegalStateException();
							}

							digit -= 48;
						} else if (digit >= 65 && digit <= 90) {
							if (guard != 1761395824) {
								throw new IllegalStateException();
							}

							digit -= 55;
						} else {
							if (digit < 97 || digit > 122) {
								return false;
							}

							if (guard != 1761395824) {
								throw new IllegalStateException();
							}

							digit -= 87;
						}

						if (digit >= radix) {
							return false;
						}

						// A negative number accumulates negative digits so the most negative int
						// still fits.
						if (negative != 0) {
							if (guard != 1761395824) {
								throw new IllegalStateException();
							}

							digit = -digit;
						}

						int next = value * radix + digit;
						// Example in radix 16: "80000000" gives next = -2147483648 while next / 16
						// is not 134217728, so false; "-80000000" gives -2147483648 whose quotient
						// matches, so true.
						if (value != next / radix) {
							return false;
						}

						value = next;
						parsed = 1;
					}

					// Stays false for empty text or a lone sign, since no digit was ever accepted.
					return parsed != 0;
				}
			}

			throw new IllegalArgumentException("" + radix);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amc.y(" + ')');
		}
	}
}
