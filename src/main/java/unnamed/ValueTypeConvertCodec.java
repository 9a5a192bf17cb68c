package unnamed;

/**
 * The value converter PositionUpdater.swapStackValue reads its codec from (FrameScheduler.converter).
 * No line sets it.
 */
public class ValueTypeConvertCodec {
	/**
	 * Starts null, so a decode through it throws NullPointerException until a codec is assigned.
	 */
	VarCodec codec;
}
