/*
 * Draws a bar widget and gates it on loaded data. The background draw paints a coloured frame with
 * a black inner rectangle. Each fill draw saves the renderer clip and narrows it to the filled
 * width, which comes from progressPercent, draws `pane` at full size so only the filled part
 * shows, and then restores the clip. setStep, refresh and reset reload `pane` from the archive
 * group named by the tile's `lastU`. The readiness checks require the superclass check to pass and
 * that archive group to be ready. processFrame is a static per-frame routine for the client's
 * interface, dirty flags and cursor.
 */
package unnamed;

public class TransformedTileBinder extends WidgetDrawer2 {

	/**
	 * Set only by setStep, refresh and reset. The draw methods use it without a null check, so one
	 * of these must run before the first draw.
	 */
	SharedContext	pane;

	@Override
	void drawSprite(boolean active, int x, int y) {
		// Integer maths truncates the result. For example, progressPercent 2500 with width 200
		// gives 2500 * 200 / 10000 = 50 pixels.
		int filledWidth = this.progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		int[] clip = new int[4];
		// The existing clip is saved first so it can be restored afterwards; otherwise later
		// drawing would stay cut to the bar.
		ScriptConstants.renderer.getClip(clip);
		// restrict drawing to the filled part of the bar
		ScriptConstants.renderer.setClip(x, 2 + y, x + filledWidth, this.spawn.textHeight * -2077990437 + y);
		// The pane is drawn at full width, and the clip set above hides the unfilled part.
		this.pane.drawFilledRect(x, 2 + y, this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437);
		ScriptConstants.renderer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	void drawLabel(boolean active, int x, int y) {
		int filledWidth = this.progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		int[] clip = new int[4];
		ScriptConstants.renderer.getClip(clip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + filledWidth, this.spawn.textHeight * -2077990437 + y);
		this.pane.drawFilledRect(x, 2 + y, this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437);
		ScriptConstants.renderer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	void drawBorder(boolean active, int x, int y) {
		int filledWidth = this.progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		int[] clip = new int[4];
		ScriptConstants.renderer.getClip(clip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + filledWidth, this.spawn.textHeight * -2077990437 + y);
		this.pane.drawFilledRect(x, 2 + y, this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437);
		ScriptConstants.renderer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	void drawTooltip(boolean active, int x, int y) {
		int filledWidth = this.progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
		int[] clip = new int[4];
		ScriptConstants.renderer.getClip(clip);
		ScriptConstants.renderer.setClip(x, 2 + y, x + filledWidth, this.spawn.textHeight * -2077990437 + y);
		this.pane.drawFilledRect(x, 2 + y, this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437);
		ScriptConstants.renderer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	public void setStep(int guard) {
		try {
			super.setStep(-1296830379);
			// The pane is reloaded after the superclass step, from the archive group named by the
			// tile's lastU.
			this.pane = PointController.loadCachedDefinition(this.archive, 49539021 * ((TransformedTile) this.spawn).lastU, 1142766901);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.m(" + ')');
		}
	}

	@Override
	public void refresh() {
		super.setStep(-124867964);
		this.pane = PointController.loadCachedDefinition(this.archive, 49539021 * ((TransformedTile) this.spawn).lastU, 1142766901);
	}

	@Override
	public boolean isEnabled() {
		// Ready only when the superclass check passes and the archive group is loaded, so the pane
		// can be fetched.
		if (!super.isPressed(-1388758151)) {
			return false;
		} else {
			return this.archive.isGroupReady(49539021 * ((TransformedTile) this.spawn).lastU, 1846146995);
		}
	}

	@Override
	public void reset() {
		super.setStep(-1747791542);
		this.pane = PointController.loadCachedDefinition(this.archive, 49539021 * ((TransformedTile) this.spawn).lastU, 1142766901);
	}

	@Override
	public boolean isActive() {
		if (!super.isPressed(-539266261)) {
			return false;
		} else {
			return this.archive.isGroupReady(49539021 * ((TransformedTile) this.spawn).lastU, 1846146995);
		}
	}

	@Override
	void drawShadow(boolean active, int x, int y) {
		// The outer rectangle spans x-2 to x+W+2 in colour lastV, and the inner one spans x-1 to
		// x+W+1 in colour 0. This leaves a one-pixel frame on each side.
		ScriptConstants.renderer.fillRect(x - 2, y, 4 + this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437 + 2,
				((TransformedTile) this.spawn).lastV * -354484649, 0);
		ScriptConstants.renderer.fillRect(x - 1, 1 + y, this.spawn.textWidth * -974066465 + 2, this.spawn.textHeight * -2077990437, 0, 0);
	}

	@Override
	void drawForeground(boolean active, int x, int y, int guard) {
		try {
			int filledWidth = this.progressPercent((byte) 6) * (this.spawn.textWidth * -974066465) / 10000;
			int[] clip = new int[4];
			ScriptConstants.renderer.getClip(clip);
			ScriptConstants.renderer.setClip(x, 2 + y, x + filledWidth, this.spawn.textHeight * -2077990437 + y);
			this.pane.drawFilledRect(x, 2 + y, this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437);
			ScriptConstants.renderer.setClip(clip[0], clip[1], clip[2], clip[3]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.r(" + ')');
		}
	}

	static final void processFrame(byte guard) {
		try {
			// The order per frame is: tick temporaries, run the root interface, copy the dirty
			// flags, flush, dispatch commands, then update the cursor.
			Player.tickTemporaries(ScriptConstants.renderer, client.cycle);
			if (-1 != client.rootInterfaceId * -1365515457) {
				if (guard == 64) {
					throw new IllegalStateException();
				}

				IntArrayCondition.runIfLoaded(client.rootInterfaceId * -1365515457, 739637819);
			}

			// Uses dirtyRectCount before it is set to 0 below. Resetting it first would leave
			// the previous frame's flags uncopied.
			for (int index = 0; index < client.dirtyRectCount * -345926691; ++index) {
				if (guard == 64) {
					return;
				}

				client.previousDirtyRects[index] = client.dirtyWidgets[index];
				client.dirtyWidgets[index] = false;
			}

			client.lastRenderCycle = -193469095 * client.cycle;
			if (-1 != -1365515457 * client.rootInterfaceId) {
				if (guard == 64) {
					return;
				}

				// The count is cleared only when a root interface is set, after the flags were
				// copied above.
				client.dirtyRectCount = 0;
				SizeKind.flushPendingActions(-809320522);
			}

			ScriptConstants.renderer.flush();
			ScriptSlotAction.dispatchCommand(ScriptConstants.renderer, 1641388370);
			int cursorId = SkillTable.findHoveredSlot(1739822744);
			// The cursor falls back in order: first the hovered slot, then selectedCursor, then
			// client.cursorId, with -1 at each step meaning none was found.
			if (cursorId == -1) {
				if (guard == 64) {
					return;
				}

				cursorId = 738101225 * client.selectedCursor;
			}

			if (cursorId == -1) {
				if (guard == 64) {
					throw new IllegalStateException();
				}

				cursorId = 858477173 * client.cursorId;
			}

			SlotDefinition.updateCursor(cursorId, -1739107475);
			// redrawState is cleared only after the cursor update, at the end of a frame that did
			// not return early.
			client.redrawState = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.ih(" + ')');
		}
	}

	@Override
	public boolean isPressed(int guard) {
		try {
			// When the superclass check fails, a guard at or below -2050166927 throws
			// IllegalStateException instead of returning false.
			if (!super.isPressed(-353407432)) {
				if (guard <= -2050166927) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				return this.archive.isGroupReady(49539021 * ((TransformedTile) this.spawn).lastU, 1846146995);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.d(" + ')');
		}
	}

	@Override
	void drawBackground(boolean active, int x, int y, short guard) {
		try {
			// Same frame as drawShadow, with exceptions wrapped through ErrorWrapper.
			ScriptConstants.renderer.fillRect(x - 2, y, 4 + this.spawn.textWidth * -974066465, this.spawn.textHeight * -2077990437 + 2,
					((TransformedTile) this.spawn).lastV * -354484649, 0);
			ScriptConstants.renderer.fillRect(x - 1, 1 + y, this.spawn.textWidth * -974066465 + 2, this.spawn.textHeight * -2077990437, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.o(" + ')');
		}
	}

	TransformedTileBinder(IndexedArchive spriteArchive, IndexedArchive fontArchive, TransformedTile tile) {
		super(spriteArchive, fontArchive, tile);
	}

}
