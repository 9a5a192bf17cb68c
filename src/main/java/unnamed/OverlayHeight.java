package unnamed;

/**
 * Holds the x of the zone base that GameConstants.processPendingEvent adds each zone update's
 * tile offset to (read times -457837533, doubled for the fine offsets of a projectile). Its
 * companions are BufferStringCodec.baseY and ChatMessageBuffer.basePlane.
 */
public class OverlayHeight {
	/**
	 * One static base shared by every zone update; no instance keeps its own.
	 */
	public static int baseX;
}
