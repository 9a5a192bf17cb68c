package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class RenderThreadTest {

	/**
	 * A loading-screen frame that throws is dropped, and the thread still waits out the rest of
	 * its 20 ms frame instead of running the failing frame again at once.
	 */
	@Test
	public void failingFrameStillWaitsForTheNextFrame() throws Exception {
		RenderThread screen = new RenderThread();
		// Every call on the stream state throws, so each frame fails.
		screen.current = (StreamState) Proxy.newProxyInstance(StreamState.class.getClassLoader(),
				new Class<?>[] { StreamState.class }, (proxy, method, args) -> {
					throw new IllegalStateException("frame");
				});
		Thread runner = new Thread(screen);
		runner.start();
		Thread.sleep(300);
		screen.halt();
		// The join is bounded so a thread that never stops cannot hang the build.
		runner.join(5000);
		// About 15 frames fit in 300 ms; a loop that skips the sleep runs thousands.
		assertTrue("frames run: " + screen.getTick(), screen.getTick() < 100);
	}
}
