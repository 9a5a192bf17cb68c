package unnamed;
public class MiscUtils {
    public static final int UNIT = 1;
    public static final int PACKED_LIMIT = 788;
    static int[] scratchInts;

    /**
     * Always throws, so no instance can be created.
     */
    MiscUtils() throws Throwable {
       throw new Error();
    }

	public static void sortStrings(String[] arrayStrings, int[] arrayInts, short s) {
		PhysicsUtil.sortStringsWithIndex(arrayStrings, arrayInts, 0, arrayStrings.length - 1, (byte) -7);
	}
	
	static final void setPositionFromStack(ComponentState foo, ClientFlags bar, ScriptState child, int dummy) {
        // 998270742 is twice the one-slot step 499135371, so this pops two ints. X comes from the
        // lower slot and Y from the one above.
        child.intStackSize -= 998270742;
        foo.positionX = -2100156587 * child.intStack[child.intStackSize * 1861835811];
        foo.positionY = -713340015 * child.intStack[1 + 1861835811 * child.intStackSize];
        WidgetUpdater.markVisible(foo, (short) 128);
     }
	static final void selectStringByFlag(ScriptState child, int dummy) {
        // -1719695526 is twice 1287635885 after int wrap, so this pops two strings.
        child.count -= -1719695526;
        String string0 = (String) child.values[child.count * 801282085];
        String string1 = (String) child.values[1 + child.count * 801282085];
        // Pops one int flag. Only 1 pushes back the lower string; any other value pushes the upper
        // one.
        if (child.intStack[(child.intStackSize -= 499135371) * 1861835811] == 1)
           child.values[(child.count += 1287635885) * 801282085 - 1] = string0;
        else
           child.values[(child.count += 1287635885) * 801282085 - 1] = string1;
     }
	/**
	 * Tests whether a character is a word separator.
	 * @param  c  the character to test
	 * @return  true, if the character is a word separator; otherwise
	 *          false
	 */
	static final boolean isSeparator(char c, int b) {
		// The no-break space counts as a separator, but tabs and newlines do not.
		return ('\u00a0' == c || ' ' == c || '_' == c || '-' == c);
	}
	/**
	 * Loads the stored session values, if any, and starts the login with them.
	 * 
	 * @return false, if the stored session id is negative; otherwise the
	 *         result of the login call.
	 */
	static boolean checkSessionTime(int dummy) {
		ServiceLocator2.refCount = 2119916036;
		IntFormatter.connection = client.connection;
		// Without stored session data, the id and stamp already held are used unchanged.
		if (client.savedSession != null) {
			PacketBuffer data = new PacketBuffer(client.savedSession);
			IntFormatter.sessionToken = (data.readLong((byte) 97)) * -6048268175556668047L;
			IntFormatter.sessionTime = (data.readLong((byte) 121)) * -4862083897409206987L;
		}
		// A negative id reports code 35 and returns without calling the login.
		if (IntFormatter.sessionToken * 8043317136439053201L < 0L) {
			TextCodec.setDisplayMode(35, 24831615);

			return false;
		}
		return RenderDevice2.setLoginCredentials(false, true, "", "",
				IntFormatter.sessionToken * 8043317136439053201L);
	}
    public static void resetCounters(int i, byte i_1_) {
        RegionLoader.hoverId = -1204050617;
        RegionLoader.lastHoverIndex = -1072746397 * i;
        FlashState.flashCount = -477289823;
        FlashTimer.flashTicks = -481077180;
     }
}
