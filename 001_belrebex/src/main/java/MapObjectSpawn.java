/*
 * Holds one spawn record read from a PacketBuffer. decodeSpawn and decodeSpawnLegacy read the same
 * sequence and pass it to the constructor, which stores each integer multiplied by a constant: two
 * unsigned bytes that index the OverlayX and DefaultTooltipSprite tables, two coordinates,
 * readBigSmart, readInt and a final unsigned byte. Every LevelKindProvider method returns
 * LevelKind.defaultKind. The static helpers clear two shared stores, post an ActionEvent to a
 * queue and reverse the low bits of an int.
 */
package unnamed;
import java.awt.event.ActionEvent;

public class MapObjectSpawn implements LevelKindProvider {
	public OverlayX	overlay;
	public int			x;
	public int			y;
	public int			objectId;
	public int			count;
	public int			rotation;
	public DefaultTooltipSprite tooltipSprite;
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static String label;


	public static MapObjectSpawn decodeSpawn(PacketBuffer buffer) {
		// The read order fixes the record layout, so swapping these calls changes which bytes land
		// in which field. An index byte past the end of the returned array throws
		// ArrayIndexOutOfBoundsException.
		OverlayX overlay = Audio.getAllValues(564697639)[buffer.readUnsignedByte((byte) 13)];
		DefaultTooltipSprite tooltipSprite = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 17)];
		int x = buffer.readCoordinate(-747438885);
		int y = buffer.readCoordinate(473806612);
		int objectId = buffer.readBigSmart(-829502444);
		int count = buffer.readInt(-1499844099);
		int rotation = buffer.readUnsignedByte((byte) 78);
		return new MapObjectSpawn(overlay, tooltipSprite, x, y, objectId, count, rotation);
	}

	/**
	 * The fields hold scaled values, not the ones read, so any reader of x, y, objectId, count or
	 * rotation must apply the matching factor. The parameter named mode is stored as
	 * tooltipSprite.
	 */
	MapObjectSpawn(OverlayX overlay, DefaultTooltipSprite mode, int x, int y, int objectId, int count, int rotation) {
		this.overlay = overlay;
		this.tooltipSprite = mode;
		this.x = -781840133 * x;
		this.y = y * 521358349;
		this.objectId = -1972787423 * objectId;
		this.count = -1589993047 * count;
		this.rotation = -73794739 * rotation;
	}

	@Override
	public LevelKind getPrimaryMode() {
		return LevelKind.defaultKind;
	}

	@Override
	public LevelKind getSecondaryMode() {
		return LevelKind.defaultKind;
	}

	@Override
	public LevelKind getTertiaryMode() {
		return LevelKind.defaultKind;
	}

	@Override
	public LevelKind getModeFor(int index) {
		return LevelKind.defaultKind;
	}

	public static MapObjectSpawn decodeSpawnLegacy(PacketBuffer buffer) {
		OverlayX overlay = Audio.getAllValues(1543528662)[buffer.readUnsignedByte((byte) 104)];
		DefaultTooltipSprite tooltipSprite = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 66)];
		int x = buffer.readCoordinate(452938048);
		int y = buffer.readCoordinate(-51423466);
		int objectId = buffer.readBigSmart(-1136587785);
		int count = buffer.readInt(-1950714461);
		int rotation = buffer.readUnsignedByte((byte) 125);
		return new MapObjectSpawn(overlay, tooltipSprite, x, y, objectId, count, rotation);
	}
	public static void clearBufferLocks(int dummy) {
        // Each store is cleared while its own monitor is held, and the two locks are taken one
        // after the other, so code that also synchronizes on a store cannot see it mid-clear.
        synchronized (ModelBuilder.primaryStore) {
            ModelBuilder.primaryStore.clear((byte) 1);
        }
        synchronized (ModelBuilder.secondaryStore) {
            ModelBuilder.secondaryStore.clear((byte) 1);
        }
    }
	static void postDummyEvent(Object source, byte i) {
	    if (AudioBackendType.eventQueue != null) {
	        // wait briefly for pending events to drain
	        for (int attempt = 0; attempt < 50; attempt++) {
	            // The loop polls at most 50 times, with TimerControl.sleep(1L) between polls. If
	            // the queue never empties, the event is posted anyway.
	            if (AudioBackendType.eventQueue.peekEvent() == null)
	                break;
	            TimerControl.sleep(1L);
	        }
	        try {
	            if (source != null)
	                AudioBackendType.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
	        } catch (Exception exception) {
	        }
	    }
	}
	/**
	 * Each pass shifts the result left and appends the lowest bit of i, so the low l bits come out
	 * reversed. Example: i = 6 (110) and l = 3 give 0, then 1, then 3 (011). If l is zero or less,
	 * the result is 0.
	 */
	public static int reverseBits(int i, int l, byte b) {
        int i1;
        for (i1 = 0; l > 0; --l) {
           i1 <<= 1;
          i1 |= i & 0x1;
           i >>>= 1;
        }
        return i1;
    }
	
	
}
