/*
 * Describes a tile area by key, bounds, width and type, with further position and size fields and
 * a next link. The constructor stores each argument after multiplying it by a fixed constant, and
 * resolve and copyWithBounds multiply the key by another constant before using it. Script handlers
 * and two static helpers, for string comparison and grid scanning, sit alongside.
 */
package unnamed;
public class TileArea {
	byte type;

	public int height;
	public TileArea next;
	public int index;
	public int rotation;
	
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public int key;
	public int flags;
	public int width;
	public int depth;
	public int offsetX;
	public int offsetY;
	public int offsetZ;

	TileArea(int key, int startX, int startY, int endX,int width, byte type) {
		this.key = key * 373449429;
		this.startX = startX * -232413179;
		this.startY = startY * -1177182007;
		this.endX = endX * -1910885063;
		this.width = width * 802367385;
		this.type = type;
	}

	public HashUtil resolve(HashUtilProvider provider, int unused) {
		return provider.get(key * -720255363, 1810901817);
	}

	TileArea copyWithBounds(int startX, int startY, int endX, int width,
			int unused) {
		// The copy keeps key and type, passing the key through the same multiplication resolve
		// applies, and takes the new bounds.
		return new TileArea(key * -720255363, startX, startY, endX, width,
				type);
	}
	
	static final void runCommand(ScriptState runtimecs2, int unused) {
        TileCursor componentMode
            = (runtimecs2.secondary ? runtimecs2.secondaryQueue
			   : runtimecs2.primaryQueue);
        ComponentState coordinates = componentMode.current;
        ClientFlags spriteSampler = componentMode.level;
        DefaultStateListener.process(coordinates, spriteSampler, false, 0,
				runtimecs2, (short) 5534);
    }
	
	static final void pushItemCount(ScriptState runtimecs2, int unused) {
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			= (MapStatus.settings.itemCountOption
			   .getValue((byte) 26));
    }
	
	static final void logoutAndReset(ScriptState runtimecs2, int unused) {
        int code = LoginStatus.getCode(1943220451);
        // Pushes twice: first the mode setting, which is also stored in FacingUtil.storedMode,
        // then the login code, which ends on top. The menu, component and tooltip resets follow,
        // and pendingUpdate is cleared last.
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			= ((FacingUtil.storedMode
			    = ((MapStatus.settings.modeOption
				.getValue(1133417381))) * -1033784517)
			   * 1798090227);
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			= code;
        MenuItemRenderer.reset(-2108220664);
        client.component.reset((byte) 7);
        TooltipRenderer.reset(-1803666743);
        client.pendingUpdate = false;
    }
	
	public static final boolean equalsIgnoreHash
	    (String first, String firstAlt, String second,
		 String secondAlt, int unused) {
        // A null primary string on either side gives false. If neither primary starts with #, the
        // alternates decide, so ("a", "x", "b", "x") is true, and firstAlt must then be non-null.
        // Otherwise the primaries must match exactly.
        if (null != first && null != second) {
            if (!first.startsWith("#") && !second.startsWith("#"))
                return firstAlt.equals(secondAlt);
            return first.equals(second);
        }
        return false;
    }
	
	static final boolean hasTileMatch(int[][] ids, int[][] levels,
			int id, int startX, int startY, int endX, int endY,int l) {
            // Scans the inclusive rectangle and returns on the first cell whose id matches and
            // whose level is at most 1. A start beyond the end gives false, and the bounds must
            // lie inside both arrays.
            for (int wolk = startX; wolk <= endX; wolk++) {
				for (int wolk2 = startY; wolk2 <= endY; wolk2++) {
					if (ids[wolk][wolk2] == id && levels[wolk][wolk2] <= 1) {
						return true;
					}
				}
			}
            return false;
        }
}
