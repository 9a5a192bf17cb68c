/*
 * Listens to an AWT component's mouse, motion and wheel events and turns them into queued entries
 * plus a per-frame snapshot of pointer state. The synchronized AWT callbacks update the live
 * position and held-button mask and append pooled entries to otherBuffer. A consumer then calls
 * setIndex, reset or clear, which copies the live position and mask into prevX, prevY and
 * stateFlags and swaps the two buffers, so the entries gathered since the last swap become
 * pollable through getWidget and getWidgetAt. getX, getY and the bit queries read only that
 * snapshot. Each int position and mask field is stored multiplied by one constant and read back
 * through another.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInputHandler extends InputHandler4 implements MouseListener, MouseMotionListener, MouseWheelListener {

	/**
	 * prevX, prevY and stateFlags hold the snapshot taken at the last swap; getX, getY and the bit
	 * queries read these, never the live fields.
	 */
	int prevY = 0;
	Component component;
	/**
	 * When false, moves still update the position but queue no entry; presses, releases and wheel
	 * turns are queued either way.
	 */
	boolean trackMotion;
	/**
	 * Held buttons as an OR of BUTTON_LEFT, BUTTON_MIDDLE and BUTTON_RIGHT, stored multiplied by
	 * 734500847 and read multiplied by -1254983921.
	 */
	int buttonMask = 0;
	static final int BUTTON_LEFT = 1;
	static final int BUTTON_MIDDLE = 2;
	int stateFlags = 0;
	/**
	 * The consumer polls entries from currentBuffer while callbacks append to otherBuffer; the two
	 * trade places at each setIndex, reset or clear.
	 */
	ListHandle currentBuffer = new ListHandle();
	/**
	 * Live pointer position from the latest event, stored multiplied by constants; reset to 0 by
	 * detach.
	 */
	int mouseY = 0;
	int mouseX = 0;
	static final int BUTTON_RIGHT = 4;
	ListHandle otherBuffer = new ListHandle();
	int prevX = 0;

	/**
	 * Removes and returns the oldest entry of the buffer handed over at the last swap; index is
	 * not read. getWidget does the same.
	 */
	@Override
	public WidgetInfo getWidgetAt(int index) {
		try {
			return (WidgetInfo) this.currentBuffer.pollFirst(260310309);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.o(" + ')');
		}
	}

	/**
	 * Stores the live position and, when trackMotion is set, queues a move entry of type -1 with
	 * count 0; setPositionB, setPositionC and setPositionD do the same.
	 */
	void setPosition(int x, int y) {
		this.mouseX = x * -1180490285;
		this.mouseY = y * 1688407331;
		if (this.trackMotion) {
			this.enqueueMouseEvent(-1, x, y, 0, 1978576213);
		}

	}

	/**
	 * Wheel turns are queued as type 6 with the wheel rotation in the count slot, then the event
	 * is consumed.
	 */
	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		try {
			this.enqueueMouseEvent(6, event.getX(), event.getY(), event.getWheelRotation(), -733251178);
			event.consume();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseWheelMoved(" + ')');
		}
	}

	/**
	 * Entries carry type, position, a timestamp from Clock.monotonicTimeChecked and count; extra
	 * is not read. They go into otherBuffer, so a consumer sees them only after the next swap.
	 * emitEventA, emitEventB and emitEventC queue the same way without the exception wrapping.
	 */
	void enqueueMouseEvent(int type, int x, int y, int count, int extra) {
		try {
			PooledBufferRange entry = 
					WidgetComponent.obtainPooledEntry(type, x, y,  Clock.monotonicTimeChecked((byte) 1), count, -917379689);
			this.otherBuffer.linkLast(entry, -1364105110);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.ai(" + ')');
		}
	}

	void updatePosition(int x, int y, byte flag) {
		try {
			this.mouseX = x * -1180490285;
			this.mouseY = y * 1688407331;
			if (this.trackMotion) {
				// The position is already stored at this point, so a flag of 1 or more only
				// suppresses the move entry; the AWT callbacks here all pass negative flags.
				if (flag >= 1) {
					return;
				}

				this.enqueueMouseEvent(-1, x, y, 0, 538681919);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.al(" + ')');
		}
	}

	@Override
	public WidgetInfo getWidget() {
		return (WidgetInfo) this.currentBuffer.pollFirst(883195181);
	}

	/**
	 * Order matters: the snapshot is taken, the buffers swap, then the new otherBuffer, which is
	 * the one polled since the last swap, is emptied, so entries left unpolled from the previous
	 * frame are dropped. Being synchronized, this cannot interleave with a callback appending to a
	 * buffer mid-swap.
	 */
	@Override
	public synchronized void setIndex(int index) {
		try {
			this.prevX = -2046430035 * this.mouseX;
			this.prevY = -1195634615 * this.mouseY;
			this.stateFlags = -297263287 * this.buttonMask;
			ListHandle temp = this.currentBuffer;
			this.currentBuffer = this.otherBuffer;
			this.otherBuffer = temp;
			this.otherBuffer.unlinkAll(235072193);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.d(" + ')');
		}
	}

	/**
	 * isShiftDown and isReady test BUTTON_LEFT in the snapshot, hasIndex, isVisible, isEnabled and
	 * isDirty test BUTTON_MIDDLE, and isAltDown and isActive test BUTTON_RIGHT.
	 */
	@Override
	public boolean isShiftDown(byte flag) {
		try {
			return 0 != (611380119 * this.stateFlags & 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.y(" + ')');
		}
	}

	/**
	 * When the middle bit is set, an index of -819517680 throws IllegalStateException instead of
	 * returning true; isAltDown does likewise for a flag of 2 or more when the right bit is set.
	 */
	@Override
	public boolean hasIndex(int index) {
		try {
			boolean result;
			if (0 != (611380119 * this.stateFlags & 2)) {
				if (index == -819517680) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.z(" + ')');
		}
	}

	@Override
	public boolean isAltDown(byte flag) {
		try {
			boolean result;
			if (0 != (this.stateFlags * 611380119 & 4)) {
				if (flag >= 2) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.j(" + ')');
		}
	}

	/**
	 * getSlot returns the same snapshot x as getX, and getCount the same snapshot y as getY; index
	 * is not read.
	 */
	@Override
	public int getSlot(int index) {
		try {
			return this.prevX * 231244839;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.x(" + ')');
		}
	}

	@Override
	public int getCount(int index) {
		try {
			return 1561324595 * this.prevY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.w(" + ')');
		}
	}

	/**
	 * close, open, refresh and setRate all just detach from the component.
	 */
	@Override
	public void close() {
		this.detach((byte) 0);
	}

	/**
	 * Clicks queue no entry; only a popup trigger is consumed here.
	 */
	@Override
	public synchronized void mouseClicked(MouseEvent event) {
		try {
			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseClicked(" + ')');
		}
	}

	@Override
	public boolean isVisible() {
		return 0 != (611380119 * this.stateFlags & 2);
	}

	/**
	 * Identical to setIndex and clear.
	 */
	@Override
	public synchronized void reset() {
		this.prevX = -2046430035 * this.mouseX;
		this.prevY = -1195634615 * this.mouseY;
		this.stateFlags = -297263287 * this.buttonMask;
		ListHandle temp = this.currentBuffer;
		this.currentBuffer = this.otherBuffer;
		this.otherBuffer = temp;
		this.otherBuffer.unlinkAll(-1953694883);
	}

	/**
	 * Maps AWT buttons to mask bits: button 1 gives 1, or 4 when meta is down, button 2 gives 2,
	 * button 3 gives 4 and any other 0. An index of 1700493438 or more throws on the paths that
	 * give 4; mousePressed and mouseReleased pass smaller values. mapButtonB and mapButtonC map
	 * the same way without that check.
	 */
	int mapButton(MouseEvent event, int index) {
		try {
			if (event.getButton() == 1) {
				if (event.isMetaDown()) {
					if (index >= 1700493438) {
						throw new IllegalStateException();
					}

					return 4;
				} else {
					return 1;
				}
			} else if (event.getButton() == 2) {
				return 2;
			} else {
				if (event.getButton() == 3) {
					if (index >= 1700493438) {
						throw new IllegalStateException();
					}

					return 4;
				}

				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.ap(" + ')');
		}
	}

	/**
	 * Press types are 0 for left, 1 for middle and 2 for right; for example a right press, or a
	 * left press with meta down, maps to 4 and queues type 2 with the click count.
	 */
	@Override
	public synchronized void mousePressed(MouseEvent event) {
		try {
			int button = this.mapButton(event, 1578934549);
			if (1 == button) {
				this.enqueueMouseEvent(0, event.getX(), event.getY(), event.getClickCount(), 1867576898);
			} else if (4 == button) {
				this.enqueueMouseEvent(2, event.getX(), event.getY(), event.getClickCount(), 1638183382);
			} else if (2 == button) {
				this.enqueueMouseEvent(1, event.getX(), event.getY(), event.getClickCount(), 1461456176);
			}

			// Reads the mask, sets the new bit and stores it again; a button mapped to 0 queues
			// nothing and leaves the mask unchanged.
			this.buttonMask = (this.buttonMask * -1254983921 | button) * 734500847;
			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mousePressed(" + ')');
		}
	}

	@Override
	public void setRate(int rate) {
		try {
			this.detach((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.r(" + ')');
		}
	}

	/**
	 * attachTo detaches first, which on a new handler finds no component and changes nothing.
	 */
	MouseInputHandler(Component component, boolean trackMotion) {
		this.attachTo(component, (byte) 71);
		this.trackMotion = trackMotion;
	}

	@Override
	public int getY() {
		return 1561324595 * this.prevY;
	}

	@Override
	public boolean isEnabled() {
		return 0 != (611380119 * this.stateFlags & 2);
	}

	@Override
	public synchronized void clear() {
		this.prevX = -2046430035 * this.mouseX;
		this.prevY = -1195634615 * this.mouseY;
		this.stateFlags = -297263287 * this.buttonMask;
		ListHandle temp = this.currentBuffer;
		this.currentBuffer = this.otherBuffer;
		this.otherBuffer = temp;
		this.otherBuffer.unlinkAll(-1190293276);
	}

	/**
	 * Unregisters from the component and zeroes every position and button field. The buffers are
	 * replaced with empty ones here.
	 */
	void detach(byte flag) {
		try {
			// Only acts while attached, so a second call changes nothing.
			if (this.component != null) {

				this.component.removeMouseWheelListener(this);
				this.component.removeMouseMotionListener(this);
				this.component.removeMouseListener(this);
				this.component = null;
				this.stateFlags = 0;
				this.prevY = 0;
				this.prevX = 0;
				this.buttonMask = 0;
				this.mouseY = 0;
				this.mouseX = 0;
				this.currentBuffer = new ListHandle();
				this.otherBuffer = new ListHandle();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.ay(" + ')');
		}
	}

	@Override
	public boolean isReady() {
		return 0 != (611380119 * this.stateFlags & 1);
	}

	@Override
	public boolean isActive() {
		return 0 != (this.stateFlags * 611380119 & 4);
	}

	@Override
	public int getX() {
		return 231244839 * this.prevX;
	}

	/**
	 * Detaching first unregisters from any previous component and resets all state, so one handler
	 * never listens to two components at once; attachToB and attachToC do the same without the
	 * wrapping.
	 */
	void attachTo(Component component, byte flag) {
		try {
			this.detach((byte) 0);
			this.component = component;
			this.component.addMouseListener(this);
			this.component.addMouseMotionListener(this);
			this.component.addMouseWheelListener(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.as(" + ')');
		}
	}

	void emitEventA(int type, int x, int y, int count) {
		PooledBufferRange entry = 
				WidgetComponent.obtainPooledEntry(type, x, y,  Clock.monotonicTimeChecked((byte) 1), count, -1814442849);
		this.otherBuffer.linkLast(entry, -1364105110);
	}

	@Override
	public void open() {
		this.detach((byte) 0);
	}

	/**
	 * Drags, moves, enters and exits only update the position through updatePosition, which queues
	 * a move entry when trackMotion is set.
	 */
	@Override
	public synchronized void mouseDragged(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) -58);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseDragged(" + ')');
		}
	}

	@Override
	public void refresh() {
		this.detach((byte) 0);
	}

	void attachToB(Component component) {
		this.detach((byte) 0);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	void attachToC(Component component) {
		this.detach((byte) 0);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	void emitEventB(int type, int x, int y, int count) {
		PooledBufferRange entry = 
				WidgetComponent.obtainPooledEntry(type, x, y,  Clock.monotonicTimeChecked((byte) 1), count, 1650451920);
		this.otherBuffer.linkLast(entry, -1364105110);
	}

	void emitEventC(int type, int x, int y, int count) {
		PooledBufferRange entry = 
				WidgetComponent.obtainPooledEntry(type, x, y,  Clock.monotonicTimeChecked((byte) 1), count, 368666079);
		this.otherBuffer.linkLast(entry, -1364105110);
	}

	@Override
	public synchronized void mouseEntered(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) -114);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseEntered(" + ')');
		}
	}

	void setPositionB(int x, int y) {
		this.mouseX = x * -1180490285;
		this.mouseY = y * 1688407331;
		if (this.trackMotion) {
			this.enqueueMouseEvent(-1, x, y, 0, 931131315);
		}

	}

	void setPositionC(int x, int y) {
		this.mouseX = x * -1180490285;
		this.mouseY = y * 1688407331;
		if (this.trackMotion) {
			this.enqueueMouseEvent(-1, x, y, 0, -1827947389);
		}

	}

	void setPositionD(int x, int y) {
		this.mouseX = x * -1180490285;
		this.mouseY = y * 1688407331;
		if (this.trackMotion) {
			this.enqueueMouseEvent(-1, x, y, 0, -722482981);
		}

	}

	/**
	 * Release types are 3 for left, 4 for middle and 5 for right. For example, with left and right
	 * held (mask 5), a middle release maps to 2; 5 & 2 is 0, so button becomes 5, entries of types
	 * 3 and 5 are queued, and the mask ends at 0.
	 */
	@Override
	public synchronized void mouseReleased(MouseEvent event) {
		try {
			int button = this.mapButton(event, -1452053889);
			// A release for a button not tracked as pressed releases every held button
			if (0 == (this.buttonMask * -1254983921 & button)) {
				button = this.buttonMask * -1254983921;
			}

			if (0 != (button & 1)) {
				this.enqueueMouseEvent(3, event.getX(), event.getY(), event.getClickCount(), -645534375);
			}

			if (0 != (button & 4)) {
				this.enqueueMouseEvent(5, event.getX(), event.getY(), event.getClickCount(), 397885721);
			}

			if (0 != (button & 2)) {
				this.enqueueMouseEvent(4, event.getX(), event.getY(), event.getClickCount(), -1835094452);
			}

			// Clears only the released bits, so other held buttons stay in the mask.
			this.buttonMask = 734500847 * (-1254983921 * this.buttonMask & ~button);
			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseReleased(" + ')');
		}
	}

	@Override
	public synchronized void mouseMoved(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) -64);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseMoved(" + ')');
		}
	}

	@Override
	public boolean isDirty() {
		return 0 != (611380119 * this.stateFlags & 2);
	}

	@Override
	public synchronized void mouseExited(MouseEvent event) {
		try {
			this.updatePosition(event.getX(), event.getY(), (byte) -5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.mouseExited(" + ')');
		}
	}

	int mapButtonB(MouseEvent event) {
		if (event.getButton() == 1) {
			if (event.isMetaDown()) {
				return 4;
			} else {
				return 1;
			}
		} else if (event.getButton() == 2) {
			return 2;
		} else if (event.getButton() == 3) {
			return 4;
		} else {
			return 0;
		}
	}

	int mapButtonC(MouseEvent event) {
		if (event.getButton() == 1) {
			if (event.isMetaDown()) {
				return 4;
			} else {
				return 1;
			}
		} else if (event.getButton() == 2) {
			return 2;
		} else if (event.getButton() == 3) {
			return 4;
		} else {
			return 0;
		}
	}

	/**
	 * Decrements the script stack top, then looks up a widget by the id found there. The lookup's
	 * result is not used: the lookup loads the interface the id belongs to when it is absent.
	 */
	static final void executeScriptOp(ScriptState state, int check) {
		try {
			ConfigStateLogin.getConfigEntry(state.
					intStack[(state.intStackSize -= 499135371) * 1861835811], 276891725);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ahw.amc(" + ')');
		}
	}
}
