/*
 * Tracks a component's mouse input through AWT listener callbacks and hands it to a polling loop
 * as per-frame snapshots. The synchronized callbacks update the live position and held-button bits
 * and append pooled event records to backQueue. A frame advance copies the live values into
 * snapshot fields and swaps the two queues, so pollEvent and peekEvent take the events gathered
 * before that advance while new ones build up in the other, cleared queue. getX, getY and the
 * button queries read only the snapshot, so they stay fixed between advances. attach and the bind
 * methods register on a component after detaching from any earlier one, and detachListeners
 * unregisters and resets all state.
 */
package unnamed;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class DefaultMouseTracker extends MouseTracker implements MouseListener,
		MouseMotionListener, MouseWheelListener {

	// int fields hold values scaled by a constant and are unscaled on read
	Component component;
	/**
	 * Read side: pollEvent and peekEvent take events from here, and it holds what was queued
	 * before the last frame advance.
	 */
	CacheSlot frontQueue = new CacheSlot();
	/**
	 * Live pointer position, written on each move, drag, enter and exit; getX and getY see it only
	 * after a frame advance copies it into snapshotX and snapshotY.
	 */
	int currentX;
	/**
	 * Button bits as of the last frame advance; the queries test 1 for left, 2 for middle and 4
	 * for right against it.
	 */
	int buttonMask;
	/**
	 * When false, position changes still update the coordinates but queue no type -1 move events.
	 */
	boolean recordMoves;
	int currentY;
	/**
	 * Write side: listener callbacks append here until a frame advance swaps it to the front.
	 */
	CacheSlot backQueue = new CacheSlot();
	int snapshotX;
	static final int RIGHT_BUTTON_MASK = 4;
	static final int MIDDLE_BUTTON_MASK = 2;
	int snapshotY;
	/**
	 * Live button bits, set on press and cleared on release.
	 */
	int heldMask;
	static final int LEFT_BUTTON_MASK = 1;

	/**
	 * Takes from frontQueue through the same poll call as pollEvent.
	 */
	public QueuedInputEvent peekEvent(int unused) {
		return (QueuedInputEvent) frontQueue.poll(260310309);
	}

	/**
	 * Moves the live pointer and, when recordMoves is set, queues a type -1 move with the new
	 * coordinates and detail 0; setPositionAlt, Alt2 and Alt3 do the same.
	 */
	void setPosition(int x, int y) {
		currentX = x * -1180490285;
		currentY = y * 1688407331;
		if (recordMoves) {
			queueEvent(-1, x, y, 0, 1978576213);
		}
	}

	public synchronized void mouseWheelMoved(MouseWheelEvent wheelEvent) {
		int x = wheelEvent.getX();
		int y = wheelEvent.getY();
		int rotation = wheelEvent.getWheelRotation();
		// Wheel events are queued as type 6 with the rotation as detail, so a rotation of -2 is
		// queued with detail -2; the event is then marked consumed.
		queueEvent(6, x, y, rotation, -733251178);
		wheelEvent.consume();
	}

	void queueEvent(int type, int x, int y, int detail, int unused) {
		// Builds a pooled record stamped with the monotonic clock and appends it to backQueue, so
		// it can be read only after the next frame advance swaps the queues; queuePressEvent,
		// queueReleaseEvent and queueDragEvent do the same.
		QueuedMouseEvent event = MouseEventPool.obtainPooledEntry(type, x,
				y, Clock.getMonotonicTimeAlt((byte) 1), detail,
				-917379689);
		backQueue.add(event, -1364105110);
	}

	void updatePosition(int x, int y, byte source) {
		currentX = x * -1180490285;
		currentY = y * 1688407331;
		// The listener callbacks here pass negative sources, so each of their moves is queued
		// whenever recordMoves is set.
		if (recordMoves && source < 1) {
			queueEvent(-1, x, y, 0, 538681919);
		}
	}

	public QueuedInputEvent pollEvent() {
		return (QueuedInputEvent) frontQueue.poll(883195181);
	}

	public synchronized void advanceFrame(int unused) {
		snapshotX = -2046430035 * currentX;
		snapshotY = -1195634615 * currentY;
		buttonMask = -297263287 * heldMask;
		// Events queued during frame N move to the front and are read during frame N+1, while the
		// old front is cleared, along with anything left unpolled, and becomes the new back.
		CacheSlot swap = frontQueue;
		frontQueue = backQueue;
		backQueue = swap;
		backQueue.clear(235072193);
	}

	public boolean isLeftHeld(byte unused) {
		return (611380119 * buttonMask & 1) != 0;
	}

	public boolean isMiddleHeld(int unused) {
		return (611380119 * buttonMask & 2) != 0;
	}

	public boolean isRightHeldByte(byte unused) {
		return (buttonMask * 611380119 & 4) != 0;
	}

	public int getPrevX(int unused) {
		return snapshotX * 231244839;
	}

	public int getPrevY(int unused) {
		return 1561324595 * snapshotY;
	}

	public void reset() {
		detachListeners((byte) 0);
	}

	public synchronized void mouseClicked(MouseEvent mouseEvent) {
		if (mouseEvent.isPopupTrigger()) {
			mouseEvent.consume();
		}
	}

	public boolean isMiddleHeldAlt2() {
		return (611380119 * buttonMask & 2) != 0;
	}

	/**
	 * Same steps as advanceFrame; advanceFrameSync2 is identical as well.
	 */
	public synchronized void advanceFrameSync() {
		snapshotX = -2046430035 * currentX;
		snapshotY = -1195634615 * currentY;
		buttonMask = -297263287 * heldMask;
		CacheSlot swap = frontQueue;
		frontQueue = backQueue;
		backQueue = swap;
		backQueue.clear(-1953694883);
	}

	int toButtonMask(MouseEvent mouseEvent, int unused) {
		// Button 1 with Meta held counts as right (4); buttons other than 1 to 3 map to 0.
		if (mouseEvent.getButton() == 1) {
			if (mouseEvent.isMetaDown())
				return 4;

			return 1;
		}

		if (mouseEvent.getButton() == 2)
			return 2;

		if (mouseEvent.getButton() == 3)
			return 4;

		return 0;
	}

	public synchronized void mousePressed(MouseEvent mouseEvent) {
		int mask = toButtonMask(mouseEvent, 1578934549);
		// Press types are left 0, middle 1 and right 2, with the click count as detail, and a mask
		// of 0 queues nothing; for example, button 1 with Meta down gives mask 4 and queues type
		// 2.
		if (1 == mask)
			queueEvent(0, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					1867576898);
		else if (4 == mask)
			queueEvent(2, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					1638183382);
		else if (2 == mask)
			queueEvent(1, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					1461456176);
		// Adds the pressed bit to the live mask; the queries see it only after the next frame
		// advance.
		heldMask = (-1254983921 * heldMask | mask) * 734500847;
		// Popup-trigger presses are consumed, as in mouseClicked and mouseReleased.
		if (mouseEvent.isPopupTrigger()) {
			mouseEvent.consume();
		}
	}

	public void detach(int unused) {
		detachListeners((byte) 0);
	}

	DefaultMouseTracker(Component component, boolean recordMoves) {
		attach(component, (byte) 71);
		this.recordMoves = recordMoves;
	}

	public int getY() {
		return 1561324595 * snapshotY;
	}

	public boolean isMiddleHeldAlt() {
		return (611380119 * buttonMask & 2) != 0;
	}

	public synchronized void advanceFrameSync2() {
		snapshotX = -2046430035 * currentX;
		snapshotY = -1195634615 * currentY;
		buttonMask = -297263287 * heldMask;
		CacheSlot swap = frontQueue;
		frontQueue = backQueue;
		backQueue = swap;
		backQueue.clear(-1190293276);
	}

	void detachListeners(byte unused) {
		// Returns at once when not attached, so reset, detach, release and close can be called
		// repeatedly.
		if (component != null) {
			component.removeMouseWheelListener(this);
			component.removeMouseMotionListener(this);
			component.removeMouseListener(this);
			component = null;
			// Both queues are replaced with empty ones, so pending events are dropped.
			currentY = snapshotY = buttonMask = heldMask = snapshotX = currentX = 0;
			backQueue = new CacheSlot();
			frontQueue = new CacheSlot();
		}
	}

	public boolean isLeftHeldAlt() {
		return (611380119 * buttonMask & 1) != 0;
	}

	public boolean isRightHeld() {
		return (611380119 * buttonMask & 4) != 0;
	}

	public int getX() {
		return 231244839 * snapshotX;
	}

	void attach(Component target, byte unused) {
		// Detaching first keeps the tracker registered on at most one component, so its listeners
		// are never added twice; bindComponent and bindComponentAlt repeat these steps.
		detachListeners((byte) 0);
		component = target;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		component.addMouseWheelListener(this);
	}

	void queueReleaseEvent(int type, int x, int y, int detail) {
		QueuedMouseEvent event = MouseEventPool.obtainPooledEntry(type, x,
				y, Clock.getMonotonicTimeAlt((byte) 1), detail,
				-1814442849);
		backQueue.add(event, -1364105110);
	}

	public void release() {
		detachListeners((byte) 0);
	}

	public synchronized void mouseDragged(MouseEvent mouseEvent) {
		updatePosition(mouseEvent.getX(), mouseEvent.getY(), (byte) -58);
	}

	public void close() {
		detachListeners((byte) 0);
	}

	void bindComponent(Component target) {
		detachListeners((byte) 0);
		component = target;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		component.addMouseWheelListener(this);
	}

	void bindComponentAlt(Component target) {
		detachListeners((byte) 0);
		component = target;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		component.addMouseWheelListener(this);
	}

	void queuePressEvent(int type, int x, int y, int detail) {
		QueuedMouseEvent event = MouseEventPool.obtainPooledEntry(type, x,
				y, Clock.getMonotonicTimeAlt((byte) 1), detail,
				1650451920);
		backQueue.add(event, -1364105110);
	}

	void queueDragEvent(int type, int x, int y, int detail) {
		QueuedMouseEvent event = MouseEventPool.obtainPooledEntry(type, x,
				y, Clock.getMonotonicTimeAlt((byte) 1), detail,
				368666079);
		backQueue.add(event, -1364105110);
	}

	public synchronized void mouseEntered(MouseEvent mouseEvent) {
		updatePosition(mouseEvent.getX(), mouseEvent.getY(), (byte) -114);
	}

	void setPositionAlt(int x, int y) {
		currentX = x * -1180490285;
		currentY = y * 1688407331;
		if (recordMoves) {
			queueEvent(-1, x, y, 0, 931131315);
		}
	}

	void setPositionAlt2(int x, int y) {
		currentX = x * -1180490285;
		currentY = y * 1688407331;
		if (recordMoves) {
			queueEvent(-1, x, y, 0, -1827947389);
		}
	}

	void setPositionAlt3(int x, int y) {
		currentX = x * -1180490285;
		currentY = y * 1688407331;
		if (recordMoves) {
			queueEvent(-1, x, y, 0, -722482981);
		}
	}

	public synchronized void mouseReleased(MouseEvent mouseEvent) {
		int mask = toButtonMask(mouseEvent, -1452053889);
		// a release for a button not held releases all held buttons
		if ((heldMask * -1254983921 & mask) == 0) {
			mask = heldMask * -1254983921;
		}

		// Release types are left 3, right 5 and middle 4; for example, with left and right held
		// (5), a middle release (2) is not held, so mask becomes 5 and types 3 and 5 are queued.
		if ((mask & 1) != 0) {
			queueEvent(3, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					-645534375);
		}

		if ((mask & 4) != 0) {
			queueEvent(5, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					397885721);
		}

		if ((mask & 2) != 0) {
			queueEvent(4, mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
					-1835094452);
		}

		// Clears the released bits, so in the example above the live mask becomes 0.
		heldMask = 734500847 * (heldMask * -1254983921 & (mask ^ 0xffffffff));
		if (mouseEvent.isPopupTrigger()) {
			mouseEvent.consume();
		}
	}

	public synchronized void mouseMoved(MouseEvent mouseEvent) {
		updatePosition(mouseEvent.getX(), mouseEvent.getY(), (byte) -64);
	}

	public boolean isMiddleHeldAlt3() {
		return (611380119 * buttonMask & 2) != 0;
	}

	public synchronized void mouseExited(MouseEvent mouseEvent) {
		updatePosition(mouseEvent.getX(), mouseEvent.getY(), (byte) -5);
	}

	int toButtonMaskAlt(MouseEvent mouseEvent) {
		// Same mapping as toButtonMask, and toButtonMaskAlt2 repeats it.
		if (mouseEvent.getButton() == 1) {
			if (mouseEvent.isMetaDown())
				return 4;

			return 1;
		}

		if (mouseEvent.getButton() == 2)
			return 2;

		if (mouseEvent.getButton() == 3)
			return 4;

		return 0;
	}

	int toButtonMaskAlt2(MouseEvent mouseEvent) {
		if (mouseEvent.getButton() == 1) {
			if (mouseEvent.isMetaDown())
				return 4;

			return 1;
		}

		if (mouseEvent.getButton() == 2)
			return 2;

		if (mouseEvent.getButton() == 3)
			return 4;

		return 0;
	}

	static final void pushQueuedButton(ScriptState state, int unused) {
		// Pops one int off the script state's int stack and hands it to ScriptActions.run.
		int value = state.intStack[(state.intStackSize -= 499135371)
				* 1861835811];
		ScriptActions.run(value, 276891725);
	}
}
