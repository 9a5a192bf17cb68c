package unnamed;

/**
 * States of an audio decoder and of the driver that plays it (VorbisDecoder's state, read by
 * SoundStream through getStatus). Only identity is compared; the order means nothing.
 */
public enum ShaderProgram2 {
	/**
	 * Although the order means nothing, ordinal() and values() follow it, so reordering changes
	 * what they return.
	 */
	IDLE,
	LOADED,
	READY,
	WAITING_INPUT,
	PAUSED,
	DRAINING,
	FINISHED,
	STOPPED,
	CLOSING;
}
