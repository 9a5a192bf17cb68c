package unnamed;
import java.io.InputStream;

// Every call waits 30 seconds and then reports end of stream.
public class StallingInputStream extends InputStream {

	StallingInputStream() {}

	/**
	 * These three methods do not override skip, available or close, which keep InputStream's
	 * behaviour.
	 */
	public int skipBlocking() {
		TimerControl.sleep(30000L);
		return -1;
	}

	public int availableBlocking() {
		TimerControl.sleep(30000L);
		return -1;
	}

	public int closeBlocking() {
		TimerControl.sleep(30000L);
		return -1;
	}
	
	@Override
	public int read() {
		TimerControl.sleep(30000L);
		return -1;
	}
	
	// Scales the low 7 bits by scale/128, clamped to 2..126, keeping the upper bits.
	public static int scaleVolume(int value, int scale, byte dummy) {
		// Example: value 300 with scale 64 turns the low bits 44 into 22, keeps 256, and gives
		// 278.
		scale = (value & 127) * scale >> 7;
		if (scale < 2) scale = 2;
		else if (scale > 126) scale = 126;
		return (value & 65408) + scale;
	}
}
