/*
 * Defines seven fixed TypeFlag instances with ids zero to six, each carrying a boolean flag, and
 * looks them up by id. The same class also holds static script-stack operations and the per-call
 * handling of a dragged interface component. Ids are kept in typeId in scaled form, so lookups
 * compare the input against typeId times a constant rather than against a raw id. The stack
 * operations pop their operands from ScriptState's int or long stacks and push results to its int
 * or object stacks, so each one assumes the stack already holds the operands it reads. Drag
 * handling reads and clears shared fields on client.
 */
package unnamed;
public class TypeFlag {

	/**
	 * Holds the constructor's id multiplied by a constant, not the raw id; the lookups multiply it
	 * by a second constant before comparing.
	 */
	public int typeId;

	public static TypeFlag typeOne;

	static TypeFlag typeFive;

	public static TypeFlag typeThree;

	static TypeFlag typeFour;

	public static TypeFlag typeZero = new TypeFlag(0, false);

	static TypeFlag typeSix;

	static TypeFlag typeTwo;

	/**
	 * Set once at construction: true for the instances built with ids two, four, five and six,
	 * false for zero, one and three.
	 */
	boolean flagged;

	static {
		// typeZero is built in its field initializer, which runs before this block, so all seven
		// instances exist once the class is initialized.
		typeOne = new TypeFlag(1, false);
		typeTwo = new TypeFlag(2, true);
		typeThree = new TypeFlag(3, false);
		typeFour = new TypeFlag(4, true);
		typeFive = new TypeFlag(5, true);
		typeSix = new TypeFlag(6, true);
	}

	public boolean isFlagged() {
		return this.flagged;
	}

	public boolean isFlaggedFor(int id) {
		return this.flagged;
	}

	/**
	 * Checks the seven instances in id order and returns the first whose scaled typeId matches id,
	 * or null when none does; findByIdChecked below runs the same comparisons.
	 */
	public static TypeFlag findById(int id) {
		if (id == 710089691 * TypeFlag.typeZero.typeId) return TypeFlag.typeZero;
		else if (TypeFlag.typeOne.typeId * 710089691 == id) return TypeFlag.typeOne;
		else if (TypeFlag.typeTwo.typeId * 710089691 == id) return TypeFlag.typeTwo;
		else if (id == 710089691 * TypeFlag.typeThree.typeId) return TypeFlag.typeThree;
		else if (TypeFlag.typeFour.typeId * 710089691 == id) return TypeFlag.typeFour;
		else if (TypeFlag.typeFive.typeId * 710089691 == id) return TypeFlag.typeFive;
		else
			return 710089691 * TypeFlag.typeSix.typeId == id ? TypeFlag.typeSix : null;
	}

	public static TypeFlag findByIdChecked(int id) {
		if (id == 710089691 * TypeFlag.typeZero.typeId) return TypeFlag.typeZero;
		else if (TypeFlag.typeOne.typeId * 710089691 == id) return TypeFlag.typeOne;
		else if (TypeFlag.typeTwo.typeId * 710089691 == id) return TypeFlag.typeTwo;
		else if (id == 710089691 * TypeFlag.typeThree.typeId) return TypeFlag.typeThree;
		else if (TypeFlag.typeFour.typeId * 710089691 == id) return TypeFlag.typeFour;
		else if (TypeFlag.typeFive.typeId * 710089691 == id) return TypeFlag.typeFive;
		else
			return 710089691 * TypeFlag.typeSix.typeId == id ? TypeFlag.typeSix : null;
	}

	public boolean isFlaggedNow() {
		return this.flagged;
	}

	TypeFlag(int id, boolean flagged) {
		this.typeId = id * 2118608979;
		this.flagged = flagged;
	}

	/**
	 * Pops the top of the long stack and stores it in longLocals, at the slot that longLocalSlots
	 * gives for the current longLocalIndex; longLocalIndex itself is left unchanged.
	 */
	static final void popLongToLocal(ScriptState scriptState, int flag) {
		int index = scriptState.longLocalSlots[scriptState.longLocalIndex * 709154445];
		long stack = scriptState.longStack[(scriptState.longStackSize -= 1239583623) * -238466505];
		scriptState.longLocals[index] = stack;
	}

	/**
	 * Takes two ints off the int stack, the handler id below the entry id, and looks up the
	 * registry entry. A disabled entry pushes the handler's int result onto the int stack. An
	 * enabled entry pushes its string result onto the object stack, but only when mode is above 2;
	 * otherwise nothing is pushed.
	 */
	static final void invokeScriptCall(ScriptState scriptState, byte mode) {
		// Both operands are read relative to the lowered size, so the stack must hold at least two
		// ints.
		scriptState.intStackSize -= 998270742;
		int handlerId = scriptState.intStack[scriptState.intStackSize * 1861835811];
		int entryId = scriptState.intStack[scriptState.intStackSize * 1861835811 + 1];
		RegistryEntry entry = RegistryTable.registry.getEntry(entryId, -1575766235);
		if (!entry.isEnabled(-977407163)) scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ConnectionState.handlers.getHandler(handlerId, (byte) -107)
				.invokeInt(entryId, 1840191635 * entry.entryId, 1312744233);
		else if (mode > 2) scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = ConnectionState.handlers.getHandler(handlerId, (byte) -99)
				.invokeString(entryId, entry.displayName, 1957825510);
	}

	/**
	 * Pops a handler id and detaches it from the active node's root. It then flushes the cache and
	 * writes the buffer to file before clearing clickPending.
	 */
	static final void resetClientState(ScriptState scriptState, byte flag) {
		int handlerId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentNode.activeComponentNode.detach(ComponentNode.activeComponentNode.rootNode, handlerId, (short) 376);
		client.cache.flush(828141466);
		Bzip2State.writeBufferToFile(1562655690);
		client.clickPending = false;
	}

	/**
	 * Runs one step of component dragging. With dragging and dragSnap on, the pointer minus the
	 * press offset is clamped into the bounds rectangle and turned into drop coordinates. On
	 * release, it either fires the onDragRelease handlers and a box move, or moves the camera by
	 * the drag start plus the press offset. It then clears the dragged and hovered components.
	 */
	static final void updateClientMovement(byte phase) {
		WidgetUpdater.markVisible(client.draggedComponent, (short) 128);
		// Steps a counter kept in scaled form; it is compared with dragDelay while held and with 1
		// at the end.
		SubNode.instanceCount -= 607320291;
		if (client.dragging) {
			if (phase >= -1) return;

			if (client.dragSnap) {
				int mouseX = ScreenSize.mouse.getX(1879633832);
				int mouseY = ScreenSize.mouse.getY(1497225717);
				mouseX -= client.mouseDownX * -626345085;
				mouseY -= client.mouseDownY * -1959150443;
				if (mouseX < 1376331095 * client.boundsLeft) {
					if (phase >= -1) throw new IllegalStateException();

					mouseX = 1376331095 * client.dragMinX;
				}

				// Right-hand clamp keeps the component's full width inside boundsLeft plus
				// boundsWidth; for example, bounds 0 to 500 and width 40 pull mouseX 480 back to
				// 460.
				if (mouseX + client.draggedComponent.width * -1781842593 > client.boundsLeft * 1376331095 + client.boundsWidth * -292342793)
					mouseX = client.boundsLeft * 1376331095 + client.boundsWidth * -292342793 - client.draggedComponent.width * -1781842593;

				if (mouseY < client.boundsTop * -1443927931) {
					if (phase >= -1) throw new IllegalStateException();

					mouseY = client.dragMinY * -1443927931;
				}

				// Bottom clamp, the same rule using boundsTop, boundsHeight and the component
				// height.
				if (mouseY + client.draggedComponent.height * 153031533 > -1443927931 * client.boundsTop + 59068733 * client.boundsHeight)
					mouseY = client.boundsTop * -1443927931 + client.boundsHeight * 59068733 - client.draggedComponent.height * 153031533;

				int dropX;
				int dropY;
				// Over the empty component the clamped pointer is used as is; otherwise it is made
				// relative to the bounds origin and shifted by the hovered component's offset.
				if (client.hoveredComponent == ComponentHolder.emptyComponent) {
					dropX = mouseX;
					dropY = mouseY;
				} else {
					dropX = mouseX - 1376331095 * client.boundsLeft + client.hoveredComponent.offsetX * -1808430477;
					dropY = mouseY - client.boundsTop * -1443927931 + -1765307273 * client.hoveredComponent.offsetY;
				}

				// Mouse no longer pressed: finish the drag.
				if (!ScreenSize.mouse.isPressed((byte) -110)) {
					if (client.dragDropped) {
						CameraState.reset(-330530444);
						if (client.draggedComponent.onDragRelease != null) {
							if (phase >= -1) return;

							PathRequest request = new PathRequest();
							request.target = client.draggedComponent;
							request.x = 581880659 * dropX;
							request.y = 964363603 * dropY;
							request.source = client.dropTarget;
							request.handlers = client.draggedComponent.onDragRelease;
							OperatorType.applyLimit(request, -377975671);
						}

						// A box move is sent only when there is a drop target and the dragged
						// component has a parent.
						if (client.dropTarget != null && client.getParent(client.draggedComponent) != null) ScriptRunner.sendBoxMove(client.draggedComponent, client.dropTarget, 583910095);
					} else if (1 != client.cameraMode * 557362933 && !LoadTracker.isSomethingReady(
						1962168061) || Config.cameraX * -616690453 <= 2) {
						if (LoadableItem.hasPendingUpdates(393216)) {
							if (phase >= -1) return;

							CameraMode.moveCamera(client.dragStartX * 1359276881 + client.mouseDownX * -626345085, -1810392723 * client.dragStartY + client.mouseDownY * -1959150443,
								-349378400);
						}
					} else {
						if (phase >= -1) return;

						CameraMode.moveCamera(1359276881 * client.dragStartX + -626345085 * client.mouseDownX, client.dragStartY * -1810392723 + -1959150443 * client.mouseDownY,
							-349378400);
					}

					// Clearing both fields ends the drag once the release has been handled.
					client.draggedComponent = null;
					client.hoveredComponent = null;
				} else {
					// Still pressed: once the counter passes dragDelay, moving past dragThreshold
					// marks the drag as dropped; for example, threshold 5 with deltaX 7 sets
					// dragDropped.
					if (SubNode.instanceCount * 561115957 > -429888005 * client.draggedComponent.dragDelay) {
						int deltaX = mouseX - client.dragStartX * 1359276881;
						int deltaY = mouseY - client.dragStartY * -1810392723;
						if (deltaX > client.draggedComponent.dragThreshold * 462845979 || deltaX < -(client.draggedComponent.dragThreshold * 462845979) || deltaY > client.draggedComponent.dragThreshold
							* 462845979)
							client.dragDropped = true;
						else if (phase >= -1) throw new IllegalStateException();
						else if (deltaY < -(462845979 * client.draggedComponent.dragThreshold)) client.dragDropped = true;
					}

					// After dragDropped is set, each held call sends the onDragComplete handlers
					// with the current drop point.
					if (client.draggedComponent.onDragComplete != null && client.dragDropped)
						if (phase < -1) {
							PathRequest request = new PathRequest();
							request.target = client.draggedComponent;
							request.x = 581880659 * dropX;
							request.y = dropY * 964363603;
							request.handlers = client.draggedComponent.onDragComplete;
							OperatorType.applyLimit(request, -761898640);
						} else return;
				}

				return;
			}

			if (phase >= -1) throw new IllegalStateException();
		}

		// When dragging is off, or dragSnap is off, the dragged and hovered components are cleared
		// once the counter exceeds 1.
		if (561115957 * SubNode.instanceCount > 1) if (phase < -1) {
			client.draggedComponent = null;
			client.hoveredComponent = null;
		} else return;
	}
}
