package unnamed;

/**
 * One of FrameScheduler's seven slot layers (layersA/layersB), bound to the render target the
 * scheduler draws to. SLOT_COUNT is the length of the scheduler's per-slot tables (ids, weights,
 * scales, offsets, alphas) and ENTRY_COUNT the length of its index map; their values are not in
 * the code.
 */
public class SlotLayer {
	static int SLOT_COUNT;
	static int ENTRY_COUNT;
	final RenderTarget3 target;

	SlotLayer(RenderTarget3 target) {
		// target is final, so a layer stays bound to the render target it was built with.
		this.target = target;
	}
}
