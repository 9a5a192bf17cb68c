/*
 * Keeps one rasterizer per draw mode and switches between them. The constructor fills slots 1 to 9
 * and replaces modes 8 and 9 with simpler ones when they are not available. setMode turns a mode
 * number, a variant flag and an origin into exactly one active rasterizer, deactivating the old
 * one first. drawMode then sends each draw to whichever rasterizer is active. activeMode, savedX
 * and savedY remember the last state so repeated setMode calls skip work.
 */
package unnamed;
public class RasterizerSelector {
	int savedX = 0;
	int savedY = 0;
	/**
	 * Zero means no active rasterizer. The low 31 bits index rasterizers and the sign bit marks
	 * the variant.
	 */
	int activeMode;
	ModeContext modeContext;
	PolygonRasterizer[] rasterizers;
	ClearRasterizer clearRasterizer;
	Renderer renderer;

	/**
	 * mode must be a filled slot from 1 to 9. isModeLoaded runs the identical check.
	 */
	boolean isModeReady(int mode) {
		return this.rasterizers[mode].isAvailable();
	}

	boolean isModeLoaded(int mode) {
		return this.rasterizers[mode].isAvailable();
	}

	RasterizerSelector(Renderer renderer) {
		this.activeMode = 0;
		this.renderer = renderer;
		this.modeContext = new ModeContext(renderer);
		// Slots 0 and 10 to 15 stay null. drawMode and setMode treat mode 0 as "none" and never
		// index slot 0.
		this.rasterizers = new PolygonRasterizer[16];
		this.rasterizers[1] = new FlatRasterizer(renderer);
		this.rasterizers[2] = new ShadedRasterizer(renderer, this.modeContext);
		this.rasterizers[4] = new TexturedRasterizer(renderer, this.modeContext);
		this.rasterizers[5] = new AlphaRasterizer(renderer, this.modeContext);
		this.rasterizers[6] = new WireRasterizer(renderer);
		this.rasterizers[7] = new PointRasterizer(renderer);
		this.rasterizers[3] = this.clearRasterizer = new ClearRasterizer(renderer);
		this.rasterizers[8] = new BlendRasterizer(renderer, this.modeContext);
		this.rasterizers[9] = new ShadowRasterizer(renderer, this.modeContext);
		// Fall back to simpler rasterizers when these are not available
		if (!this.rasterizers[8].isAvailable()) {
			this.rasterizers[8] = this.rasterizers[4];
		}

		if (!this.rasterizers[9].isAvailable()) {
			this.rasterizers[9] = this.rasterizers[8];
		}

	}

	boolean drawMode(Texture texture, int value) {
		// Returns false without drawing when setMode last chose mode 0.
		if (this.activeMode == 0) {
			return false;
		} else {
			this.rasterizers[this.activeMode & Integer.MAX_VALUE].draw(texture, value);
			return true;
		}
	}

	void setMode(int mode, int originX, int originY, boolean variant, boolean allowAccelerated) {

		// Modes 4, 8 and 9 are downgraded to 2 unless the caller allows acceleration and the
		// renderer reports it. For example, setMode(9, ...) on a renderer that is not accelerated
		// activates slot 2.
		allowAccelerated &= this.renderer.isAccelerated();
		if (!allowAccelerated && (mode == 4 || mode == 8 || mode == 9)) {
			if (mode == 4) {
				// Only mode 4 copies originX into originY before the downgrade. Modes 8 and 9 keep
				// the origin as given.
				originY = originX;
			}

			mode = 2;
		}

		// The high bit marks the variant of the mode
		if (mode != 0 && variant) {
			// For example, mode 2 with variant becomes 0x80000002. Mode 0 never gets the bit, so
			// it still means "none".
			mode |= -2147483648;
		}

		// Flipping only the variant counts as a change here, so the same rasterizer is deactivated
		// and then activated again.
		if (this.activeMode != mode) {
			if (this.activeMode != 0) {
				this.rasterizers[this.activeMode & Integer.MAX_VALUE].deactivate();
			}

			if (mode != 0) {
				this.rasterizers[mode & Integer.MAX_VALUE].activate(variant);
				this.rasterizers[mode & Integer.MAX_VALUE].configure(variant);
				this.rasterizers[mode & Integer.MAX_VALUE].setOrigin(originX, originY);
			}

			this.activeMode = mode;
			this.savedX = originX;
			this.savedY = originY;
		} else if (this.activeMode != 0) {
			this.rasterizers[this.activeMode & Integer.MAX_VALUE].configure(variant);
			// setOrigin is called again only when the origin differs from the cached savedX and
			// savedY.
			if (this.savedX != originX || this.savedY != originY) {
				this.rasterizers[this.activeMode & Integer.MAX_VALUE].setOrigin(originX, originY);
				this.savedX = originX;
				this.savedY = originY;
			}
		}

	}
}
