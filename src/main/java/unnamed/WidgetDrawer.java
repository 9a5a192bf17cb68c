/*
 * Draws a panel for the ScriptBridge entry that owner returns for config.entryIndex: a box, the
 * key text, a divider line, the value text and the type text, stacked downward. applyHorizontal,
 * applyVertical and applyAll share this layout, and each draws nothing when owner has no entry.
 * The readiness checks isPressed, isActive and isEnabled all return owner.ensureLoaded, so they
 * always agree. refresh, reset and setStep do nothing.
 */
package unnamed;

public class WidgetDrawer implements Controller3 {

	/**
	 * Supplies the size, alignment, offsets, line colour, visibility flag, entry index and text
	 * limits that every draw reads.
	 */
	final WidgetEntry config;
	final MathUtils owner;
	static int lastValue;

	@Override
	public void applyHorizontal(boolean flag) {
		ScriptBridge entry = this.owner.getEntry(this.config.entryIndex * 1979833603, -237788634);
		if(entry == null) {
			return;
		}

		// The box is aligned within the canvas by its configured size, and the configured offset
		// is then added on each axis.
		int left = this.config.horizontalFit.alignX(-698799339 * this.config.width, client.canvasWidth * -766797191, (byte) -107) + this.config.offsetX * 148682685;
		int top = this.config.verticalFit.alignY(171183669 * this.config.height, client.canvasHeight * -1228479187, -768182720) + -813542317 * this.config.offsetY;
		if(this.config.visible) {
			ScriptConstants.renderer.drawRectA(left, top, -698799339 * this.config.width, 171183669 * this.config.height, this.config.lineColour * 1150531533, 0);
		}

		top += this.drawTextBlock(Alignment2.activeFrame, entry.keyName, left, top, 5, (byte) -70) * 12;
		top += 8;
		if(this.config.visible) {
			// The start and end points share one y, from left to left + width - 1, so this draws a
			// one-pixel divider across the box width.
			ScriptConstants.renderer.drawRect(left, top, left + this.config.width * -698799339 - 1, top, 1150531533 * this.config.lineColour, 0);
		}

		++top;
		top += this.drawTextBlock(Alignment2.activeFrame, entry.valueName, left, top, 5, (byte) -5) * 12;
		top += 5;
		top += this.drawTextBlock(Alignment2.activeFrame, entry.typeName, left, top, 5, (byte) -9) * 12;
	}

	@Override
	public boolean isPressed(int guard) {
		try {
			return this.owner.ensureLoaded(654800829);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.d(" + ')');
		}
	}

	@Override
	public void setStep(int guard) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.m(" + ')');
		}
	}

	@Override
	public void applyAll(boolean flag, int guard) {
		try {
			ScriptBridge entry = this.owner.getEntry(this.config.entryIndex * 1979833603, 1462843022);
			if(entry == null) {
				return;
			}

			int left = this.config.horizontalFit.alignX(-698799339 * this.config.width, client.canvasWidth * -766797191, (byte) -3) + this.config.offsetX * 148682685;
			int top = this.config.verticalFit.alignY(171183669 * this.config.height, client.canvasHeight * -1228479187, -1999673036) + -813542317 * this.config.offsetY;
			if(this.config.visible) {
				if(guard == -1698415896) {
					throw new IllegalStateException();
				}

				ScriptConstants.renderer.drawRectA(left, top, -698799339 * this.config.width, 171183669 * this.config.height, this.config.lineColour * 1150531533, 0);
			}

			top += this.drawTextBlock(Alignment2.activeFrame, entry.keyName, left, top, 5, (byte) -14) * 12;
			top += 8;
			if(this.config.visible) {
				if(guard == -1698415896) {
					return;
				}

				ScriptConstants.renderer.drawRect(left, top, left + this.config.width * -698799339 - 1, top, 1150531533 * this.config.lineColour, 0);
			}

			++top;
			top += this.drawTextBlock(Alignment2.activeFrame, entry.valueName, left, top, 5, (byte) -33) * 12;
			top += 5;
			top += this.drawTextBlock(Alignment2.activeFrame, entry.typeName, left, top, 5, (byte) -31) * 12;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.b(" + ')');
		}
	}

	/**
	 * Insets the text by padding on every side; with padding 5 and width 200, the text gets 190
	 * pixels. The height limit is the full box height minus twice the padding, even for blocks
	 * lower in the box. Callers treat the result as a line count.
	 */
	int drawTextBlock(TextRenderer renderer, String text, int x, int y, int padding, byte guard) {
		try {
			return renderer.drawParagraph(text, padding + x, y + padding, -698799339 * this.config.width - 2 * padding, this.config.height * 171183669 - padding * 2, this.config.maxWidth * 1306652433, this.config.lineSpacing * -117883001, 0, 0, 0, null, null, null, 0, 0, 1187358628);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.o(" + ')');
		}
	}

	@Override
	public void applyVertical(boolean flag) {
		ScriptBridge entry = this.owner.getEntry(this.config.entryIndex * 1979833603, 1471043091);
		if(entry == null) {
			return;
		}

		int left = this.config.horizontalFit.alignX(-698799339 * this.config.width, client.canvasWidth * -766797191, (byte) -18) + this.config.offsetX * 148682685;
		int top = this.config.verticalFit.alignY(171183669 * this.config.height, client.canvasHeight * -1228479187, -1435556395) + -813542317 * this.config.offsetY;
		if(this.config.visible) {
			ScriptConstants.renderer.drawRectA(left, top, -698799339 * this.config.width, 171183669 * this.config.height, this.config.lineColour * 1150531533, 0);
		}

		top += this.drawTextBlock(Alignment2.activeFrame, entry.keyName, left, top, 5, (byte) -125) * 12;
		top += 8;
		if(this.config.visible) {
			ScriptConstants.renderer.drawRect(left, top, left + this.config.width * -698799339 - 1, top, 1150531533 * this.config.lineColour, 0);
		}

		++top;
		top += this.drawTextBlock(Alignment2.activeFrame, entry.valueName, left, top, 5, (byte) -44) * 12;
		top += 5;
		top += this.drawTextBlock(Alignment2.activeFrame, entry.typeName, left, top, 5, (byte) -26) * 12;
	}

	@Override
	public boolean isActive() {
		return this.owner.ensureLoaded(501122724);
	}

	@Override
	public void refresh() {}

	@Override
	public void reset() {}

	WidgetDrawer(MathUtils owner, WidgetEntry config) {
		try {
			this.config = config;
			this.owner = owner;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.<init>(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return this.owner.ensureLoaded(-702953217);
	}

	/**
	 * Makes the same drawParagraph call as drawTextBlock, but without exception wrapping.
	 */
	int drawTextBlockPlain(TextRenderer renderer, String text, int x, int y, int padding) {
		return renderer.drawParagraph(text, padding + x, y + padding, -698799339 * this.config.width - 2 * padding, this.config.height * 171183669 - padding * 2, this.config.maxWidth * 1306652433, this.config.lineSpacing * -117883001, 0, 0, 0, null, null, null, 0, 0, 1187358628);
	}

	int drawTextBlockDirect(TextRenderer renderer, String text, int x, int y, int padding) {
		return renderer.drawParagraph(text, padding + x, y + padding, -698799339 * this.config.width - 2 * padding, this.config.height * 171183669 - padding * 2, this.config.maxWidth * 1306652433, this.config.lineSpacing * -117883001, 0, 0, 0, null, null, null, 0, 0, 1187358628);
	}

	/**
	 * Pushes playerRights when it is at least 2; ranks 0 and 1 both push 0.
	 */
	static final void pushPlayerCount(ScriptState context, byte guard) {
		try {
			if(client.playerRights * 907272311 >= 2) {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 907272311 * client.playerRights;
			} else {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.vd(" + ')');
		}
	}

	/**
	 * Pushes client.secondarySetting after scaling, without reading any arguments.
	 */
	static final void pushSeCount(ScriptState context, int guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1397985361 * client.secondarySetting;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "hb.adp(" + ')');
		}
	}


	/**
	 * The model seed the model caches build with (written * 1779075523 by ScriptTask.setFrameCount,
	 * read * -1703170325); models built under an old value are dropped when it changes.
	 */
	static int frameCount;

}
