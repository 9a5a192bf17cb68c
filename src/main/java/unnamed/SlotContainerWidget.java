/*
 * Pairs a colour slot and a float value slot of equal size as attachments on a RenderTarget3
 * panel. Each setter checks the index and the sizes, stores the slot, updates the width and height
 * fields from it, and pushes the slot arrays to the panel through bindBuffers when this widget is
 * the panel's current target. The blit methods pass those arrays, the panel's pixel and value
 * buffers and the stored width to TimeFormatter.copyRectangle.
 */
package unnamed;

public class SlotContainerWidget extends Framebuffer {

	/**
	 * Holds the value attachment.
	 */
	FloatSlot hoveredSlot;

	/**
	 * Holds the colour attachment. Both attachments must have matching width and height when both
	 * are present.
	 */
	ColourSlot selectedSlot;

	/**
	 * Set from the height of the most recently attached non-null slot. It is read back by
	 * getHeight, getSurfaceHeight and bindBuffers as the second size value.
	 */
	int slotOffsetX;

	/**
	 * Set from the width of the most recently attached non-null slot. It is read back by getWidth,
	 * getSurfaceWidth, the blit methods and bindBuffers.
	 */
	int slotOffsetY;

	/**
	 * Every setter asks it for its current target, so it must not be null. It also supplies the
	 * pixel buffer, the value buffer and the width used by the blits.
	 */
	RenderTarget3 parentPanel;

	@Override
	public void clear() {
	}

	@Override
	public void bindTexture(int i, Attachable renderable) {
		// Only attachment index 0 is supported, and any other index throws.
		if (i != 0) throw new RuntimeException();
		// The index check runs first, so a wrong index throws before this cast. A renderable that
		// is not a ColourSlot fails here with a ClassCastException before any field changes.
		ColourSlot slot = (ColourSlot) renderable;
		// Rejects a colour slot whose dimensions differ from the current value slot. A null slot
		// is always accepted.
		if (this.hoveredSlot != null && slot != null
				&& (slot.width * -1852218843 != this.hoveredSlot.width * -136114287 || this.hoveredSlot.height * 1512424339 != slot.height * 289080251))
			throw new RuntimeException();
		this.selectedSlot = slot;
		// Offsets come from the newest non-null slot. They drop to zero only when both slots are
		// null. Clearing one slot while the other remains keeps the previous offsets.
		if (null != slot) {
			this.slotOffsetY = slot.width * -1574623559;
			this.slotOffsetX = slot.height * -1947138245;
		} else if (null == this.hoveredSlot) {
			// For example, with hoveredSlot null, passing null sets both offsets to 0, so getWidth
			// and getHeight then return 0.
			this.slotOffsetY = 0;
			this.slotOffsetX = 0;
		}
		// Pushes the change immediately only if this widget is the panel's current target.
		// Otherwise the data is sent on the next makeCurrent or isScrollable.
		if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
	}

	/**
	 * Returns 0 until a slot is attached, because the constructor and the both-null case leave
	 * slotOffsetX at 0.
	 */
	@Override
	public int getHeight() {
		try {
			return this.slotOffsetX * -579654271;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.b(" + ')');
		}
	}

	/**
	 * Makes the same checks, state changes and upload as bindTexture. Any RuntimeException,
	 * including the size mismatch, reaches the caller wrapped by ErrorWrapper.
	 */
	@Override
	public void setColourAttachment(int i, Attachable renderable) {
		try {
			if (i != 0) throw new RuntimeException();
			ColourSlot slot = (ColourSlot) renderable;
			if (this.hoveredSlot != null && slot != null
					&& (slot.width * -1852218843 != this.hoveredSlot.width * -136114287 || this.hoveredSlot.height * 1512424339 != slot.height * 289080251))
				throw new RuntimeException();
			this.selectedSlot = slot;
			if (null != slot) {
				this.slotOffsetY = slot.width * -1574623559;
				this.slotOffsetX = slot.height * -1947138245;
			} else if (null == this.hoveredSlot) {
				this.slotOffsetY = 0;
				this.slotOffsetX = 0;
			}
			if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.p(" + ')');
		}
	}

	@Override
	public void bindDepth(Attachment attachment) {
		try {
			// An attachment that is not a FloatSlot fails this cast before hoveredSlot or the
			// offsets change.
			FloatSlot slot = (FloatSlot) attachment;
			// This is the same dimension check as for colour, seen from the value side.
			if (this.selectedSlot != null && slot != null
					&& (this.selectedSlot.width * -1852218843 != slot.width * -136114287 || this.selectedSlot.height * 289080251 != 1512424339 * slot.height))
				throw new RuntimeException();
			this.hoveredSlot = slot;
			if (null != slot) {
				// A value slot sets the offsets too, so whichever slot was attached last decides
				// them.
				this.slotOffsetY = 1451530709 * slot.width;
				this.slotOffsetX = slot.height * -381623533;
			} else if (null == this.selectedSlot) {
				this.slotOffsetY = 0;
				this.slotOffsetX = 0;
			}
			if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.h(" + ')');
		}
	}

	/**
	 * Reports true whatever slots are attached, so callers get no signal for a missing slot.
	 */
	@Override
	public boolean isComplete() {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.s(" + ')');
		}
	}

	@Override
	public int getSurfaceHeight() {
		return this.slotOffsetX * -579654271;
	}

	@Override
	boolean isHidden() {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.z(" + ')');
		}
	}

	/**
	 * With both flags false, every array is null, and copyRectangle still runs with the sizes and
	 * positions.
	 */
	@Override
	public void blitToScreen(int x, int y, int width, int height, int sourceX, int sourceY, boolean withColour, boolean withValues) {
		try {
			int[] colour = null;
			int[] side = null;
			float[] y1 = null;
			float[] z1 = null;
			// Each array is passed only when its flag is set and the slot exists. Otherwise the
			// blitter gets null for that pair.
			if (withColour && this.selectedSlot != null) {
				colour = this.selectedSlot.colours;
				side = this.parentPanel.pixels;
			}
			if (withValues && null != this.hoveredSlot) {
				y1 = this.hoveredSlot.values;
				z1 = this.parentPanel.valueBuffer;
			}
			// Either array pair may be null, for example when only colour or only values are
			// drawn.
			TimeFormatter.copyRectangle(2079613133 * this.slotOffsetY, this.parentPanel.width * 948986701, colour, side, y1, z1, x, y, sourceX,
					sourceY, width, height, (byte) -11);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.f(" + ')');
		}
	}

	/**
	 * Does nothing, so the slots and their arrays stay referenced afterwards.
	 */
	@Override
	public void dispose() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.d(" + ')');
		}
	}

	@Override
	public int getWidth() {
		try {
			return this.slotOffsetY * 2079613133;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.m(" + ')');
		}
	}

	/**
	 * Has the same body as blitToScreen except for the last argument to copyRectangle. Exceptions
	 * are not rewrapped here.
	 */
	@Override
	public void blit(int x, int y, int width, int height, int sourceX, int sourceY, boolean withColour, boolean withValues) {
		int[] colour = null;
		int[] side = null;
		float[] y1 = null;
		float[] z1 = null;
		if (withColour && this.selectedSlot != null) {
			colour = this.selectedSlot.colours;
			side = this.parentPanel.pixels;
		}
		if (withValues && null != this.hoveredSlot) {
			y1 = this.hoveredSlot.values;
			z1 = this.parentPanel.valueBuffer;
		}
		TimeFormatter.copyRectangle(2079613133 * this.slotOffsetY, this.parentPanel.width * 948986701, colour, side, y1, z1, x, y, sourceX, sourceY, width,
				height, (byte) -64);
	}

	/**
	 * Another copy of the colour setter. Unlike setColourAttachment, it lets exceptions propagate
	 * unwrapped.
	 */
	@Override
	public void setColorAttachment(int i, Attachable renderable) {
		if (i != 0) throw new RuntimeException();
		ColourSlot slot = (ColourSlot) renderable;
		if (this.hoveredSlot != null && slot != null
				&& (slot.width * -1852218843 != this.hoveredSlot.width * -136114287 || this.hoveredSlot.height * 1512424339 != slot.height * 289080251))
			throw new RuntimeException();
		this.selectedSlot = slot;
		if (null != slot) {
			this.slotOffsetY = slot.width * -1574623559;
			this.slotOffsetX = slot.height * -1947138245;
		} else if (null == this.hoveredSlot) {
			this.slotOffsetY = 0;
			this.slotOffsetX = 0;
		}
		if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
	}

	/**
	 * Identical to setColorAttachment. A change to the colour rules has to be made in all four
	 * colour setters to keep them in step.
	 */
	@Override
	public void assignColour(int i, Attachable renderable) {
		if (i != 0) throw new RuntimeException();
		ColourSlot slot = (ColourSlot) renderable;
		if (this.hoveredSlot != null && slot != null
				&& (slot.width * -1852218843 != this.hoveredSlot.width * -136114287 || this.hoveredSlot.height * 1512424339 != slot.height * 289080251))
			throw new RuntimeException();
		this.selectedSlot = slot;
		if (null != slot) {
			this.slotOffsetY = slot.width * -1574623559;
			this.slotOffsetX = slot.height * -1947138245;
		} else if (null == this.hoveredSlot) {
			this.slotOffsetY = 0;
			this.slotOffsetX = 0;
		}
		if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
	}

	/**
	 * Value-side counterpart of assignColour, matching bindDepth without the error wrapping. With
	 * a colour slot present, a value slot of another size throws and leaves hoveredSlot unchanged.
	 */
	@Override
	public void setValueAttachment(Attachment attachment) {
		FloatSlot slot = (FloatSlot) attachment;
		if (this.selectedSlot != null && slot != null
				&& (this.selectedSlot.width * -1852218843 != slot.width * -136114287 || this.selectedSlot.height * 289080251 != 1512424339 * slot.height))
			throw new RuntimeException();
		this.hoveredSlot = slot;
		if (null != slot) {
			this.slotOffsetY = 1451530709 * slot.width;
			this.slotOffsetX = slot.height * -381623533;
		} else if (null == this.selectedSlot) {
			this.slotOffsetY = 0;
			this.slotOffsetX = 0;
		}
		if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
	}

	/**
	 * Identical to setValueAttachment, so the three value setters must change together.
	 */
	@Override
	public void setDepthAttachment(Attachment attachment) {
		FloatSlot slot = (FloatSlot) attachment;
		if (this.selectedSlot != null && slot != null
				&& (this.selectedSlot.width * -1852218843 != slot.width * -136114287 || this.selectedSlot.height * 289080251 != 1512424339 * slot.height))
			throw new RuntimeException();
		this.hoveredSlot = slot;
		if (null != slot) {
			this.slotOffsetY = 1451530709 * slot.width;
			this.slotOffsetX = slot.height * -381623533;
		} else if (null == this.selectedSlot) {
			this.slotOffsetY = 0;
			this.slotOffsetX = 0;
		}
		if (this == this.parentPanel.getCurrentTarget(1906407831)) this.upload();
	}

	@Override
	boolean makeCurrent() {
		// Sends the current offsets and whichever slot arrays exist, with null for a missing slot.
		this.parentPanel.bindBuffers(this.slotOffsetY * 2079613133, this.slotOffsetX * -579654271, null == this.selectedSlot ? null
				: this.selectedSlot.colours, this.hoveredSlot == null ? null : this.hoveredSlot.values);
		return true;
	}

	/**
	 * Performs the same bindBuffers call as makeCurrent and upload. It can therefore bring the
	 * panel up to date with changes made while this widget was not current.
	 */
	@Override
	boolean isScrollable() {
		this.parentPanel.bindBuffers(this.slotOffsetY * 2079613133, this.slotOffsetX * -579654271, null == this.selectedSlot ? null
				: this.selectedSlot.colours, this.hoveredSlot == null ? null : this.hoveredSlot.values);
		return true;
	}

	/**
	 * Like isComplete, isHidden and validate, returns true without any check.
	 */
	@Override
	boolean isEnabled() {
		return true;
	}

	@Override
	public boolean validate() {
		return true;
	}

	/**
	 * Called by every attachment setter when this widget is the panel's current target. It is the
	 * only one of the three bindBuffers methods that rewraps errors.
	 */
	@Override
	boolean upload() {
		try {
			this.parentPanel.bindBuffers(this.slotOffsetY * 2079613133, this.slotOffsetX * -579654271, null == this.selectedSlot ? null
					: this.selectedSlot.colours, this.hoveredSlot == null ? null : this.hoveredSlot.values);
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.y(" + ')');
		}
	}

	@Override
	public int getSurfaceWidth() {
		return this.slotOffsetY * 2079613133;
	}

	/**
	 * Starts with no slots and both offsets at 0, so getWidth and getHeight return 0 until a slot
	 * is attached.
	 */
	SlotContainerWidget(RenderTarget3 panel) {
		try {
			this.slotOffsetX = 0;
			this.slotOffsetY = 0;
			this.parentPanel = panel;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajg.<init>(" + ')');
		}
	}

}
