/*
 * Orders ActiveSession objects by their float score, with higher scores first, and also holds
 * static helpers. One helper pushes a random power of two onto a script state's int stack, one
 * opens a stored or default URL, and one clears the login text fields. Every compare variant
 * routes to compareFloatKeys and differs only in the int it passes, which that method never reads.
 * The equality variants all fall back to Object.equals.
 */
package unnamed;
import java.util.Comparator;

class ActiveSessionComparator implements Comparator {

	// Instance variables

	SessionManager owner;

	/**
	 * Like equals and the other is-same methods here, this uses Object.equals, so it is true only
	 * for the very same instance.
	 */
	public boolean isSameAs(Object other) {
		return super.equals(other);
	}

	/**
	 * Returns 1 when the right score is larger, so sorting with this comparator puts higher scores
	 * first. For left 2.0 and right 5.0 the result is 1, and the left session moves after the
	 * right one. NaN scores fail both tests and compare as equal.
	 */
	int compareFloatKeys(ActiveSession leftObj, ActiveSession rightObj,
			int dummy) {
		float leftScore = leftObj.getScore((byte) -107);
		float rightScore = rightObj.getScore((byte) -67);
		if (rightScore > leftScore) {
			return 1;
		}
		if (rightScore < leftScore) {
			return -1;
		}
		return 0;
	}

	@Override
	public int compare(Object leftObj, Object rightObj) {
		return compareFloatKeys((ActiveSession) leftObj,
				(ActiveSession) rightObj, -696008930);
	}

	public int compareForward(Object leftObj, Object rightObj) {
		return compareFloatKeys((ActiveSession) leftObj,
				(ActiveSession) rightObj, 1878234480);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other);
	}

	public int compareAlternate(Object leftObj, Object rightObj) {
		return compareFloatKeys((ActiveSession) leftObj,
				(ActiveSession) rightObj, 1055667779);
	}

	public boolean matchesIdentity(Object other) {
		return super.equals(other);
	}

	public int compareSecondary(Object leftObj, Object rightObj) {
		return compareFloatKeys((ActiveSession) leftObj,
				(ActiveSession) rightObj, 1305834337);
	}

	public boolean isSameReference(Object other) {
		return super.equals(other);
	}

	ActiveSessionComparator(SessionManager manager) {
		owner = manager;
	}

	public boolean isSameObject(Object other) {
		return super.equals(other);
	}

	public boolean isSameInstance(Object other) {
		return super.equals(other);
	}

	/**
	 * Reads low and high from the int stack and pushes one result in their place.
	 */
	static final void executeRandomPower(ScriptState state, short dummy) {
		state.intStackSize -= -1210124010;
		int low = state.intStack[state.intStackSize * -524809437];
		int high = state.intStack[-524809437 * state.intStackSize + 1];
		// If either bound is above 700, the pushed result is fixed at 256.
		if (low > 700 || high > 700)
			state.intStack[(state.intStackSize += 1542421643)
					* -524809437 - 1] = 256;
		else {
			// The exponent is (random*(high+low) - low + 800) / 100, and the result is 2 to that
			// power rounded to nearest. With low 0 and high 100 the exponent falls in [8, 9), so
			// the result lies between 256 and 512.
			double exponent = ((Math.random() * (high + low) - low + 800.0) / 100.0);
			state.intStack[(state.intStackSize += 1542421643)
					* -524809437 - 1] = ((int) (Math.pow(2.0, exponent) + 0.5));
		}
	}

	public static final void openStoredUrl(int dummy) {
		// Falls back to the default URL only when no URL has been stored.
		String url = (StoredSettings.storedUrl != null) ? StoredSettings.storedUrl
				: ScheduledTask.getDefaultUrl((byte) 58);
		UrlOpener.open(url, false, client.openFlag,
				-145181941);
	}

	static void resetLoginFields(int dummy) {
		// Empties the username, password and message strings, then sets fieldsCleared.
		ButtonType.username = "";
		ButtonType.password = "";
		ButtonType.message = "";
		ButtonType.fieldsCleared = true;
	}
}
