package unnamed;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RenderSurfaceSlotTest {

	/**
	 * A toolkit switch disposes the old surface and builds the next one in the freed slot; the old
	 * surface's finalize, when the collector runs it later, must not free that slot again.
	 */
	@Test
	public void finalizeAfterDisposeLeavesTheNewSurfacesSlot() {
		RenderTarget3 old = new RenderTarget3(null, null, null, 0, 0);
		// Disposing frees the old slot, which current then takes.
		old.disposeAll(-1434054760);
		RenderTarget3 current = new RenderTarget3(null, null, null, 0, 0);
		// finalize run by hand, as the collector would run it after the slot changed hands.
		old.finalize();
		RenderTarget3 next = new RenderTarget3(null, null, null, 0, 0);
		try {
			// Had finalize freed the slot again, next would take current's slot.
			assertNotEquals(2080690707 * current.slotIndex, 2080690707 * next.slotIndex);
		} finally {
			current.disposeAll(-1434054760);
			next.disposeAll(-1434054760);
		}
	}
}
