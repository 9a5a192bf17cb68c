/*
 * Runs a chain of post-processing effects: the scene is drawn into off-screen buffers, and each
 * enabled effect is then applied in turn, with the last pass drawn to the screen. Effects join
 * through addEffect or its twins, which link the effect, recompute the shared format, pass count
 * and multisampling state, and call rebuildBuffers to recreate the dirty attachments. renderAt
 * must succeed first, because it sets renderPending and binds finalShader for scene drawing. Only
 * then do renderEffects, drawEffectChain or runEffectChain do any work. The four dirty flags
 * cascade downward: sample or format changes force a pass rebind, and any rebind forces the
 * framebuffer to be revalidated.
 */
package unnamed;
import jaggl.OpenGL;

public class EffectChain {
	/**
	 * Screen position of the final quad, together with originX; set by each successful renderAt.
	 */
	int originY;
	/**
	 * Holds the two rectangle textures as colour attachments 0 and 1; every pass except the last
	 * draws into it.
	 */
	Framebuffer effectShader;
	/**
	 * The framebuffer renderAt binds for scene drawing. It is effectShader, or compositeShader
	 * when that exists, and null when the renderer lacks framebuffer or rectangle-texture support,
	 * so most methods then do nothing.
	 */
	Framebuffer finalShader;
	/**
	 * Colour renderbuffer of compositeShader, created only when that framebuffer exists.
	 */
	Renderbuffer bufferA;
	int originX = 0;
	/**
	 * Depth renderbuffer, attached to compositeShader, or to effectShader when the chain is not
	 * multisampled.
	 */
	Renderbuffer bufferB;
	GlContext renderer;
	int height;
	/**
	 * Ping-pong textures; slot 1 is created only when effectCount is above 1.
	 */
	Texture2GL[] textures;
	ListHandle effects;
	/**
	 * Dirty flags consumed and cleared by rebuildBuffers, each setting the ones after it.
	 */
	boolean formatDirty;
	boolean sampleBuffersDirty;
	boolean passDirty;
	boolean finalPassPending;
	int width;
	Framebuffer compositeShader;
	/**
	 * Depth texture used only when an effect requires multisampling; it is passed to every
	 * beginPass and is null otherwise.
	 */
	Texture2GL multisampleBuffer;
	/**
	 * Set by a successful renderAt and cleared after the chain is drawn, so each render call draws
	 * at most once per renderAt.
	 */
	boolean renderPending;
	boolean multisampled;
	/**
	 * Sum of getPassCount over all linked effects, not the number of effects.
	 */
	int effectCount;
	/**
	 * Colour format of the textures: the candidate with the largest scaledY among the effects.
	 */
	BufferUsage format;

	/**
	 * Width and height start at 1 and all dirty flags start true, so the first rebuildBuffers
	 * creates every attachment.
	 */
	EffectChain(final GlContext openGLRenderer) {
		originY = 0;
		width = 1;
		height = 1;
		effects = new ListHandle();
		formatDirty = true;
		sampleBuffersDirty = true;
		passDirty = true;
		finalPassPending = true;
		textures = new Texture2GL[2];
		multisampled = false;
		effectCount = 0;
		format = BufferUsage.pointTwo;
		renderer = openGLRenderer;
		if (renderer.supportsFramebuffer && renderer.supportsRectangleTextures) {
			// Without a composite target, finalShader and effectShader are the same object, so the
			// scene is drawn straight into textures[0].
			finalShader = effectShader = new GlFramebuffer(renderer);
			// A separate multisampled target is used when the renderer can resolve it by blitting
			if (renderer.targetCount > 1 && renderer.supportsMultiTarget && renderer.supportsDepthTexture) {
				finalShader = compositeShader = new GlFramebuffer(renderer);
			}
		}
	}

	/**
	 * Prepares the chain for a frame at (x, y) of size w by h and returns true only when the
	 * buffers are complete and bound. It returns false with no effects, with only disabled
	 * effects, or without framebuffer support.
	 */
	boolean renderAt(final int x, final int y, final int w, final int h) {
		if (finalShader != null && !effects.checkEmpty(-1592282338) && !areEffectsComplete()) {
			// A size change resizes every effect and marks all attachments dirty. For example,
			// going from 800x600 to 1024x768 recreates the textures, the depth buffer and the
			// bindings.
			if (width != w || height != h) {
				width = w;
				height = h;
				for (AbstractBuffer node = effects.first(-943655812); node != effects.sentinel; node = node.next) {
					((PostEffect) node).resize(width, height);
				}
				formatDirty = true;
				sampleBuffersDirty = true;
				passDirty = true;
			}
			if (rebuildBuffers()) {
				originX = x;
				originY = y;
				renderPending = true;
				// Offsets later drawing by the origin. For example, height 600, originY 0 and a
				// viewport height of 768 give the offset (-x, -168).
				renderer.setViewportOffset(-originX, height + originY - renderer.getViewport(1906407831).getHeight());
				renderer.bindFramebuffer(finalShader, (byte) -97);
				renderer.clear(3, 0);
				// Targets attachment 0, which is textures[0] on the plain path, the texture the
				// first pass reads because texIndex starts at 0.
				finalShader.setDrawBuffer(0);
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * True while framebuffer support was found at construction and no release has cleared it.
	 */
	boolean hasActiveBuffer() {
		if (finalShader != null) {
			return true;
		}
		return false;
	}

	/**
	 * Detaches, releases and unlinks the effect, then recomputes the shared state without it; the
	 * dirty flags take effect on the next rebuildBuffers.
	 */
	void resetEffect(final PostEffect effect) {
		effect.attached = false;
		effect.release();
		effect.unlink(608630645);
		updateState();
	}

	/**
	 * True for an empty list as well as when every effect is disabled; renderAt uses this to skip
	 * the chain.
	 */
	boolean areEffectsComplete() {
		for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(634132008)) {
			if (!effect.isDisabled()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Releases and recreates whichever attachments are marked dirty, then re-attaches them.
	 * Returns true once the final framebuffer is complete.
	 */
	boolean rebuildBuffers() {
		// Everything marked dirty is freed before anything is recreated, so old and new
		// attachments of one kind never coexist.
		if (sampleBuffersDirty) {
			if (bufferB != null) {
				bufferB.onStartLife();
				bufferB = null;
			}
			if (multisampleBuffer != null) {
				multisampleBuffer.delete();
				multisampleBuffer = null;
			}
		}
		if (formatDirty) {
			if (bufferA != null) {
				bufferA.onStartLife();
				bufferA = null;
			}
			if (textures[0] != null) {
				textures[0].delete();
				textures[0] = null;
			}
			if (textures[1] != null) {
				textures[1].delete();
				textures[1] = null;
			}
		}
		if (sampleBuffersDirty) {
			if (compositeShader != null) {
				// With a composite target, the depth renderbuffer takes renderer.targetCount as an
				// extra argument; this path also makes the else-if below skip.
				bufferB = new Renderbuffer(renderer, RenderTarget.shapeTwo, PacketFlusher.DEPTH, width, height, renderer.targetCount);
			}
			// 34037 is GL_TEXTURE_RECTANGLE
			if (multisampled) {
				// A multisampled chain gets a depth texture in place of a renderbuffer, so effects
				// can read it through beginPass.
				multisampleBuffer = new Texture2GL(renderer, 34037, RenderTarget.shapeTwo, PacketFlusher.DEPTH, width, height);
			} else if (bufferB == null) {
				bufferB = new Renderbuffer(renderer, RenderTarget.shapeTwo, PacketFlusher.DEPTH, width, height);
			}
			// New sample buffers must be rebound and revalidated, hence the cascade.
			sampleBuffersDirty = false;
			passDirty = true;
			finalPassPending = true;
		}
		if (formatDirty) {
			if (compositeShader != null) {
				bufferA = new Renderbuffer(renderer, RenderTarget.shapeOne, format, width, height, renderer.targetCount);
			}
			textures[0] = new Texture2GL(renderer, 34037, RenderTarget.shapeOne, format, width, height);
			// For example, effectCount 1 leaves slot 1 null, and the binding step attaches null to
			// colour attachment 1.
			textures[1] = effectCount > 1 ? new Texture2GL(renderer, 34037, RenderTarget.shapeOne, format, width, height) : null;
			formatDirty = false;
			passDirty = true;
			finalPassPending = true;
		}
		// Both paths clear the depth and colour attachments before attaching the new ones, so no
		// freed object stays attached.
		if (passDirty) {
			if (compositeShader != null) {
				renderer.bindFramebuffer(effectShader, (byte) -77);
				effectShader.setDepthAttachment(null);
				effectShader.setColorAttachment(0, null);
				effectShader.setColorAttachment(1, null);
				effectShader.setColorAttachment(0, textures[0].getView(0));
				effectShader.setColorAttachment(1, effectCount > 1 ? textures[1].getView(0) : null);
				if (multisampled) {
					effectShader.setDepthAttachment(multisampleBuffer.openByteWriter(0));
				}
				renderer.unbindFramebuffer(effectShader, -2002256664);
				// The scene goes into compositeShader, which carries bufferA and bufferB; the
				// render methods later blit it into effectShader's attachment 0.
				renderer.bindFramebuffer(compositeShader, (byte) -12);
				compositeShader.setDepthAttachment(null);
				compositeShader.setColorAttachment(0, null);
				compositeShader.setColorAttachment(0, bufferA);
				compositeShader.setDepthAttachment(bufferB);
				renderer.unbindFramebuffer(compositeShader, -1366574292);
			} else {
				renderer.bindFramebuffer(effectShader, (byte) -21);
				effectShader.setDepthAttachment(null);
				effectShader.setColorAttachment(0, null);
				effectShader.setColorAttachment(1, null);
				effectShader.setColorAttachment(0, textures[0].getView(0));
				effectShader.setColorAttachment(1, effectCount > 1 ? textures[1].getView(0) : null);
				if (multisampled) {
					effectShader.setDepthAttachment(multisampleBuffer.openByteWriter(0));
				} else {
					// Without a composite target, the single-sample depth renderbuffer sits
					// directly on effectShader, where the scene is drawn.
					effectShader.setDepthAttachment(bufferB);
				}
				renderer.unbindFramebuffer(effectShader, -1625374459);
			}
			passDirty = false;
			finalPassPending = true;
		}
		if (finalPassPending) {
			renderer.bindFramebuffer(finalShader, (byte) -10);
			// If validation fails, the flag stays true, so the next call revalidates without
			// recreating anything; the method returns the inverse.
			finalPassPending = !finalShader.validate();
			renderer.unbindFramebuffer(finalShader, -1215886010);
		}
		return !finalPassPending;
	}

	/**
	 * Same test as areEffectsComplete: true when no enabled effect remains.
	 */
	boolean haveEffectsFinished() {
		for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(29252561)) {
			if (!effect.isDisabled()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Does nothing unless renderAt succeeded since the last draw.
	 */
	void renderEffects() {
		if (renderPending) {
			if (compositeShader != null) {
				renderer.unbindFramebuffer(compositeShader, -487391124);
				renderer.bindFramebuffer(effectShader, (byte) -125);
				effectShader.setDrawBuffer(0);
				// Copies the composite scene into textures[0] so the first pass can read it.
				compositeShader.blit(0, 0, width, height, 0, 0, true, multisampled);
			}
			renderer.resetMatrices();
			renderer.setBlendMode(0);
			renderer.setTextureCombiner(1);
			renderer.setup2DState();
			int texIndex = 0;
			// parity starts one ahead of texIndex, so each intermediate pass reads one texture and
			// writes the other. With three passes: read 0 and write 1, read 1 and write 0, then
			// read 0 and draw to the screen.
			int parity = 1;
			int processed = 0;
			int activeCount = 0;
			int level = 0;
			Object object = null;
			// Enabled effects are counted first, then copied into an array of exactly that size.
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(484992786)) {
				if (!effect.isDisabled()) {
					activeCount++;
				}
			}
			PostEffect[] activeEffects = new PostEffect[activeCount];
			activeCount = 0;
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(1520814869)) {
				if (!effect.isDisabled()) {
					activeEffects[activeCount++] = effect;
				}
			}
			// Effects run stage by stage, ping-ponging between the two textures; the last pass draws to the screen
			while (processed < activeCount) {
				for (int index = 0; index < activeCount; index++) {
					final PostEffect effect = activeEffects[index];
					if (effect.getStage() == level) {
						final int passCount = effect.getPassCount();
						for (int pass = 0; pass < passCount; pass++) {
							effect.beginPass(pass, textures[texIndex], multisampleBuffer);
							// Only the last pass of the last effect processed draws to the screen;
							// it unbinds the effect framebuffer and undoes renderAt's viewport
							// offset.
							if (pass == passCount - 1 && processed == activeCount - 1) {
								renderer.unbindFramebuffer(effectShader, 712260589);
								renderer.setViewportOffset(0, 0);
								// 7 is GL_QUADS, 33985 is GL_TEXTURE1
								OpenGL.glBegin(7);
								// Unit 0 uses pixel coordinates to suit rectangle textures and is
								// flipped vertically against the vertices; unit 1 gets the same
								// corners in 0..1.
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(originX, originY);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(originX, originY + height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(originX + width, originY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(originX + width, originY);
								OpenGL.glEnd();
							} else {
								// Intermediate passes fill the whole buffer from (0, 0), writing
								// to the texture not being read.
								effectShader.setDrawBuffer(parity);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							// Both indices flip after every pass, including passes within one
							// effect.
							effect.endPass(pass);
							parity = parity + 1 & 0x1;
							texIndex = texIndex + 1 & 0x1;
						}
						processed++;
					}
				}
				level++;
			}
			renderPending = false;
			object = null;
		}
	}

	boolean isRenderPending() {
		return renderPending;
	}

	/**
	 * Recomputes the format, total pass count and multisampling need from all linked effects. It
	 * only raises dirty flags; buffers change on the next rebuildBuffers.
	 */
	void refreshState() {
		int total = 0;
		boolean anyMultisample = false;
		BufferUsage largest = BufferUsage.pointTwo;
		for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(-2073927939)) {
			BufferUsage candidate = effect.getFormat();
			// Formats are ranked by scaledY, both sides multiplied by the same constant.
			if (candidate.scaledY * 1396535779 > largest.scaledY * 1396535779) {
				largest = candidate;
			}
			anyMultisample |= effect.requiresMultisampling();
			total += effect.getPassCount();
		}
		if (largest != format) {
			format = largest;
			formatDirty = true;
		}
		// Only the pass count clamped to 0, 1 or 2 matters, since it decides whether textures[1]
		// exists. Going from 3 to 5 passes changes nothing, while going from 2 to 1 forces a
		// rebuild.
		final int capA = effectCount > 2 ? 2 : effectCount;
		final int capB = total > 2 ? 2 : total;
		if (capA != capB) {
			formatDirty = true;
			passDirty = true;
		}
		if (anyMultisample != multisampled) {
			multisampled = anyMultisample;
			sampleBuffersDirty = true;
		}
		// Stored last, because the comparison above needs the previous total.
		effectCount = total;
	}

	/**
	 * Same computation as refreshState; the add and remove methods call this one.
	 */
	void updateState() {
		int total = 0;
		boolean anyMultisample = false;
		BufferUsage largest = BufferUsage.pointTwo;
		for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(-570594057)) {
			BufferUsage candidate = effect.getFormat();
			if (candidate.scaledY * 1396535779 > largest.scaledY * 1396535779) {
				largest = candidate;
			}
			anyMultisample |= effect.requiresMultisampling();
			total += effect.getPassCount();
		}
		if (largest != format) {
			format = largest;
			formatDirty = true;
		}
		final int capA = effectCount > 2 ? 2 : effectCount;
		final int capB = total > 2 ? 2 : total;
		if (capA != capB) {
			formatDirty = true;
			passDirty = true;
		}
		if (anyMultisample != multisampled) {
			multisampled = anyMultisample;
			sampleBuffersDirty = true;
		}
		effectCount = total;
	}

	/**
	 * Drops every buffer reference and releases each effect's resources, leaving finalShader null,
	 * so renderAt and the add methods return false afterwards.
	 */
	void releaseResources() {
		effectShader = null;
		compositeShader = null;
		finalShader = null;
		bufferB = null;
		multisampleBuffer = null;
		textures = null;
		bufferA = null;
		if (!effects.checkEmpty(-19789902)) {
			// Walks to the list sentinel rather than using first and next as the other loops do.
			for (AbstractBuffer node = effects.first(-943655812); node != effects.sentinel; node = node.next) {
				((PostEffect) node).release();
			}
		}
		height = 1;
		width = 1;
	}

	boolean hasOutputBuffer() {
		if (finalShader != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same steps as renderEffects: blit the composite when present, run the enabled effects by
	 * stage, then clear renderPending.
	 */
	void drawEffectChain() {
		if (renderPending) {
			if (compositeShader != null) {
				renderer.unbindFramebuffer(compositeShader, -1756351254);
				renderer.bindFramebuffer(effectShader, (byte) -117);
				effectShader.setDrawBuffer(0);
				compositeShader.blit(0, 0, width, height, 0, 0, true, multisampled);
			}
			renderer.resetMatrices();
			renderer.setBlendMode(0);
			renderer.setTextureCombiner(1);
			renderer.setup2DState();
			int texIndex = 0;
			int parity = 1;
			int processed = 0;
			int activeCount = 0;
			int level = 0;
			Object object = null;
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(2043371285)) {
				if (!effect.isDisabled()) {
					activeCount++;
				}
			}
			final PostEffect[] activeEffects = new PostEffect[activeCount];
			activeCount = 0;
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(911734378)) {
				if (!effect.isDisabled()) {
					activeEffects[activeCount++] = effect;
				}
			}
			// Stage-ordered ping-pong loop; see renderEffects for the texture and draw-buffer
			// trace.
			while (processed < activeCount) {
				for (int index = 0; index < activeCount; index++) {
					final PostEffect effect = activeEffects[index];
					if (effect.getStage() == level) {
						final int passCount = effect.getPassCount();
						for (int pass = 0; pass < passCount; pass++) {
							effect.beginPass(pass, textures[texIndex], multisampleBuffer);
							if (pass == passCount - 1 && processed == activeCount - 1) {
								renderer.unbindFramebuffer(effectShader, -1001472214);
								renderer.setViewportOffset(0, 0);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(originX, originY);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(originX, originY + height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(originX + width, originY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(originX + width, originY);
								OpenGL.glEnd();
							} else {
								effectShader.setDrawBuffer(parity);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							effect.endPass(pass);
							parity = parity + 1 & 0x1;
							texIndex = texIndex + 1 & 0x1;
						}
						processed++;
					}
				}
				level++;
			}
			renderPending = false;
			object = null;
		}
	}

	boolean isRenderQueued() {
		return renderPending;
	}

	boolean isRenderScheduled() {
		return renderPending;
	}

	/**
	 * Another copy of the renderEffects sequence, also gated on renderPending.
	 */
	void runEffectChain() {
		if (renderPending) {
			if (compositeShader != null) {
				renderer.unbindFramebuffer(compositeShader, -885589382);
				renderer.bindFramebuffer(effectShader, (byte) -103);
				effectShader.setDrawBuffer(0);
				compositeShader.blit(0, 0, width, height, 0, 0, true, multisampled);
			}
			renderer.resetMatrices();
			renderer.setBlendMode(0);
			renderer.setTextureCombiner(1);
			renderer.setup2DState();
			int texIndex = 0;
			int parity = 1;
			int processed = 0;
			int activeCount = 0;
			int level = 0;
			Object object = null;
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(-5535533)) {
				if (!effect.isDisabled()) {
					activeCount++;
				}
			}
			PostEffect[] activeEffects = new PostEffect[activeCount];
			activeCount = 0;
			for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(929204705)) {
				if (!effect.isDisabled()) {
					activeEffects[activeCount++] = effect;
				}
			}
			while (processed < activeCount) {
				for (int index = 0; index < activeCount; index++) {
					final PostEffect effect = activeEffects[index];
					if (effect.getStage() == level) {
						final int passCount = effect.getPassCount();
						for (int pass = 0; pass < passCount; pass++) {
							effect.beginPass(pass, textures[texIndex], multisampleBuffer);
							if (pass == passCount - 1 && processed == activeCount - 1) {
								renderer.unbindFramebuffer(effectShader, 238902946);
								renderer.setViewportOffset(0, 0);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(originX, originY);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(originX, originY + height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(originX + width, originY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(originX + width, originY);
								OpenGL.glEnd();
							} else {
								effectShader.setDrawBuffer(parity);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0f, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 1.0f);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0f, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 0.0f, 0.0f);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0f);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 0.0f);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0f, 1.0f);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							effect.endPass(pass);
							parity = parity + 1 & 0x1;
							texIndex = texIndex + 1 & 0x1;
						}
						processed++;
					}
				}
				level++;
			}
			renderPending = false;
			object = null;
		}
	}

	/**
	 * Same teardown as releaseResources; width and height return to 1.
	 */
	void disposeResources() {
		effectShader = null;
		compositeShader = null;
		finalShader = null;
		bufferB = null;
		multisampleBuffer = null;
		textures = null;
		bufferA = null;
		if (!effects.checkEmpty(-2094910335)) {
			for (AbstractBuffer node = effects.first(-943655812); node != effects.sentinel; node = node.next) {
				((PostEffect) node).release();
			}
		}
		height = 1;
		width = 1;
	}

	/**
	 * Links the effect only if it is ready or prepares successfully, then recomputes the state and
	 * rebuilds. It succeeds only with a stage of at least 0 and a complete framebuffer.
	 */
	boolean addEffect(PostEffect effect) {
		if (finalShader != null) {
			if (effect.isReady() || effect.prepare()) {
				effects.linkLast(effect, -1364105110);
				updateState();
				if (effect.getStage() >= 0 && rebuildBuffers()) {
					// Gives the new effect the current size so it matches effects already resized
					// by renderAt.
					if (width != -1 && height != -1) {
						effect.resize(width, height);
					}
					effect.attached = true;
					return true;
				}
			}
			// Any failure ends here, so a rejected effect is unlinked and the shared state is
			// recomputed without it.
			resetEffect(effect);
		}
		return false;
	}

	/**
	 * Identical to addEffect: the effect is linked at the end, not at a chosen position.
	 */
	boolean insertEffect(PostEffect effect) {
		if (finalShader != null) {
			if (effect.isReady() || effect.prepare()) {
				effects.linkLast(effect, -1364105110);
				updateState();
				if (effect.getStage() >= 0 && rebuildBuffers()) {
					if (width != -1 && height != -1) {
						effect.resize(width, height);
					}
					effect.attached = true;
					return true;
				}
			}
			resetEffect(effect);
		}
		return false;
	}

	/**
	 * Identical to addEffect, including the cleanup through resetEffect on failure.
	 */
	boolean attachEffect(PostEffect effect) {
		if (finalShader != null) {
			if (effect.isReady() || effect.prepare()) {
				effects.linkLast(effect, -1364105110);
				updateState();
				if (effect.getStage() >= 0 && rebuildBuffers()) {
					if (width != -1 && height != -1) {
						effect.resize(width, height);
					}
					effect.attached = true;
					return true;
				}
			}
			resetEffect(effect);
		}
		return false;
	}

	/**
	 * Same as resetEffect: release comes before unlink, and the recompute follows.
	 */
	void clearEffect(PostEffect effect) {
		effect.attached = false;
		effect.release();
        effect.unlink(386092345);
		updateState();
	}

	/**
	 * Same recomputation as refreshState and updateState.
	 */
	void syncState() {
		int total = 0;
		boolean anyMultisample = false;
		BufferUsage largest = BufferUsage.pointTwo;
		for (PostEffect effect = (PostEffect) effects.first(-943655812); effect != null; effect = (PostEffect) effects.next(-1150980725)) {
			BufferUsage candidate = effect.getFormat();
			if (candidate.scaledY * 1396535779 > largest.scaledY * 1396535779) {
				largest = candidate;
			}
			anyMultisample |= effect.requiresMultisampling();
			total += effect.getPassCount();
		}
		if (largest != format) {
			format = largest;
			formatDirty = true;
		}
		final int capA = effectCount > 2 ? 2 : effectCount;
		final int capB = total > 2 ? 2 : total;
		if (capA != capB) {
			formatDirty = true;
			passDirty = true;
		}
		if (anyMultisample != multisampled) {
			multisampled = anyMultisample;
			sampleBuffersDirty = true;
		}
		effectCount = total;
	}

	/**
	 * Identical to addEffect; returns true only when the effect is linked, resized and attached.
	 */
	boolean registerEffect(PostEffect effect) {
		if (finalShader != null) {
			if (effect.isReady() || effect.prepare()) {
				effects.linkLast(effect, -1364105110);
				updateState();
				if (effect.getStage() >= 0 && rebuildBuffers()) {
					if (width != -1 && height != -1) {
						effect.resize(width, height);
					}
					effect.attached = true;
					return true;
				}
			}
			resetEffect(effect);
		}
		return false;
	}
}
