/*
 * Abstract AbstractBuffer subclass with no members; BufferedAudioStream extends it.
 */
package unnamed;
public abstract class AudioStream extends AbstractBuffer {
	AudioStream() {
	}
}
