/*
 * Defines a fixed set of camera type constants, each holding a scaled value and an enabled flag,
 * and two identical lookups that map an id back to one of the first seven constants. The same
 * class hosts script handlers that pop arguments from a ScriptState's int and value stacks, call
 * into shared client state and push results back. It also hosts a handler that drags the active
 * component inside a bounds rectangle. Stack sizes and indices are kept scaled, so each access
 * multiplies them by a constant before indexing, and each method turns a runtime failure into an
 * ErrorWrapper error tagged with a short name.
 */
package unnamed;

public class CameraType {

	public static final CameraType DEFAULT = new CameraType(0, false);
	public static final CameraType ALT = new CameraType(1, false);
	static final CameraType MINIMAL = new CameraType(2, true);
	public static final CameraType FULL = new CameraType(3, false);

	static final CameraType LOCKED = new CameraType(4, true);
	static final CameraType ON_HOLD = new CameraType(5, true);
	static final CameraType HIDDEN = new CameraType(6, true);

	
	/**
	 * Holds the constructor argument times a constant rather than the argument itself; both
	 * lookups compare ids against this field times a second constant.
	 */
	public final int value;
	
	final boolean enabled;
	
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Ignores check and returns the same flag as isEnabled and isVisible.
	 */
	public boolean isEnabledFor(int check) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.b(" + ')');
		}
	}

	
	/**
	 * Tests the constants in declaration order and returns the first whose scaled value equals the
	 * argument, or null when none match.
	 */
	public static CameraType fromId(int value) {
		if(value == DEFAULT.value * 710089691)
			return DEFAULT;
		if(value == ALT.value * 710089691)
			return ALT;
		if(value == MINIMAL.value * 710089691)
			return MINIMAL;
		if(value == FULL.value * 710089691)
			return FULL;
		if(value == LOCKED.value * 710089691)
			return LOCKED;
		if(value == ON_HOLD.value * 710089691)
			return ON_HOLD;
		if(value == HIDDEN.value * 710089691)
			return HIDDEN;
		return null;
	
	}
	
	/**
	 * Performs the same comparisons in the same order as fromId, so the two return the same
	 * constant for any id.
	 */
	public static CameraType lookupById(int id) {
		if(id == DEFAULT.value * 710089691)
			return DEFAULT;
		if(id == ALT.value * 710089691)
			return ALT;
		if(id == MINIMAL.value * 710089691)
			return MINIMAL;
		if(id == FULL.value * 710089691)
			return FULL;
		if(id == LOCKED.value * 710089691)
			return LOCKED;
		if(id == ON_HOLD.value * 710089691)
			return ON_HOLD;
		if(id == HIDDEN.value * 710089691)
			return HIDDEN;
		return null;
	}

	public boolean isVisible() {
		return this.enabled;
	}

	/**
	 * The lookups test against the product stored here, so the multiplier here and the one in the
	 * lookups must change together.
	 */
	CameraType(int value, boolean enabled) {
		try {
			this.value = value * 2118608979;
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.<init>(" + ')');
		}
	}

	static final void popIntoArray(ScriptState c, int check) {
		try {
			// The decrement is written back to readIndex before the read, so the lowered index is
			// both used for stamps and kept for the next call.
			c.times[c.argStack[c.magic * 709154445]] = c.stamps[(c.readIndex -= 1239583623) * -238466505];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.aj(" + ')');
		}
	}

	static final void executeOperation(ScriptState c, byte guard) {
		try {
			// Subtracts twice the single-push step (2 × 499135371 = 998270742), removing two
			// entries at once; both are then read from the new top.
			c.intStackSize -= 998270742;
			int definitionId = c.intStack[c.intStackSize * 1861835811];
			// The +1 reads the slot above the definition id, so the value id is the entry that was
			// pushed last.
			int valueId = c.intStack[1861835811 * c.intStackSize + 1];
			ScriptValue scriptValue = ServiceLocator.sharedState.lookup(valueId, -1575766235);
			// A special value yields a string result on the value stack; any other value yields an
			// int result on the int stack, with its scaled id passed to getParam.
			if (scriptValue.isSpecialType(-977407163)) {
				// With guard at 2 or less the method returns here, and nothing is pushed for a
				// special value.
				if (guard <= 2) {
					return;
				}
				
				// Passes the ScriptValue's text along with the value id, so getStringParam
				// receives it together with the id.
				c.values[(c.count += 1287635885) * 801282085 - 1] = VariantType.definitions.getSpriteEntry(definitionId, (byte) -99).getStringParam(valueId, scriptValue.text, 1957825510);
				
			} else
				c.intStack[(c.intStackSize += 499135371) * 1861835811 - 1] = VariantType.definitions.getSpriteEntry(definitionId, (byte) -107).getParam(valueId, 1840191635 * scriptValue.id, 1312744233);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.acg(" + ')');
		}
	}

	
	/**
	 * Pops one int and applies it to the renderer setting, then refreshes the scene and flushes the store.
	 */
	static final void logoutClient(ScriptState c, byte guard) {
		try {
			int value = c.intStack[(c.intStackSize -= 499135371) * 1861835811];
			FrameScheduler.settings.applyChange(FrameScheduler.settings.rendererSetting, value, (short) 376);
			client.world.updateScene(828141466);
			Bzip2State.writeBufferToFile(1562655690);
			// The flag is cleared only after the scene update and store flush both return; if
			// either throws, loggingOut stays as it was.
			client.loggingOut = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.amk(" + ')');
		}
	}

	
	/**
	 * When picking is active and the client is interactive, clamps the pointer position so the
	 * active entity stays inside the bounds. While exState is active it may start a drag and send
	 * a drag request; otherwise it finishes the drag or move and clears the active entity.
	 */
	static final void handleClickMovement(byte guard) {
		try {
			WidgetUpdater.markVisible(client.activeEntity, (short) 128);
			DragState.cycles -= 607320291;
			if (client.pickingActive) {
				if (guard >= -1) {
					return;
				}

				if (client.interactive) {
					int mouseX = ModeNumbers.exState.getX();
					int mouseY = ModeNumbers.exState.getY();
					// The candidate position is the current mouse position minus the stored
					// mouse-down coordinates; the four checks below clamp it to the bounds
					// rectangle.
					int x = mouseX - -626345085 * client.mouseDownX;
					int y = mouseY - client.mouseDownY * -1959150443;
					if (x < 1376331095 * client.boundsLeft) {
						if (guard >= -1) {
							throw new IllegalStateException();
						}

						x = 1376331095 * client.boundsLeft;
					}

					// The right-edge clamp follows the left-edge clamp. Example: left 10, bounds
					// width 100, entity width 30, x 95 gives 125 > 110, so x becomes 80. If the
					// entity is wider than the bounds, this later clamp decides the final x.
					if (x + client.activeEntity.width * -1781842593 > client.boundsLeft * 1376331095 + client.boundsWidth * -292342793) {
						x = client.boundsLeft * 1376331095 + client.boundsWidth * -292342793 - client.activeEntity.width * -1781842593;
					}

					if (y < client.boundsTop * -1443927931) {
						if (guard >= -1) {
							throw new IllegalStateException();
						}

						y = -1443927931 * client.boundsTop;
					}

					if (y + client.activeEntity.height * 153031533 > client.boundsTop * -1443927931 + client.boundsHeight * 59068733) {
						y = client.boundsHeight * 59068733 + client.boundsTop * -1443927931 - 153031533 * client.activeEntity.height;
					}

					int targetX;
					int targetY;
					// Against ModeValue.cachedState the target keeps the clamped coordinates.
					// Otherwise it is made relative to the bounds origin and shifted by the hover
					// component's fields.
					if (client.hoverComponent == ModeValue.cachedState) {
						targetX = x;
						targetY = y;
					} else {
						// Example: x 80, boundsLeft 10, scrollX 5 gives targetX 75.
						targetX = x - 1376331095 * client.boundsLeft + client.hoverComponent.scrollX * -1808430477;
						targetY = y - -1443927931 * client.boundsTop + client.hoverComponent.scrollY * -1765307273;
					}

					if (ModeNumbers.exState.isActive()) {
						// Dragging starts only after the cycle count passes offsetMain and the
						// pointer has moved more than weight from the drag start on either axis.
						// Example: weight 5, dx 3, dy -7 sets dragging because dy < -5.
						if (DragState.cycles * 561115957 > client.activeEntity.offsetMain * -429888005) {
							int dx = x - client.dragStartX * 1359276881;
							int dy = y - client.dragStartY * -1810392723;
							if (dx <= client.activeEntity.weight * 462845979 && dx >= -(client.activeEntity.weight * 462845979) && dy <= client.activeEntity.weight * 462845979) {
								if (guard >= -1) {
									throw new IllegalStateException();
								}

								if (dy < -(client.activeEntity.weight * 462845979)) {
									client.dragging = true;
								}
							} else {
								client.dragging = true;
							}
						}

						// While dragging, a request carrying paramsQ and the target position is
						// sent on each call; an entity without paramsQ sends nothing.
						if (null != client.activeEntity.paramsQ && client.dragging) {
							if (guard >= -1) {
								return;
							}

							ScriptState2 request = new ScriptState2();
							request.frame = client.activeEntity;
							request.sp = targetX * 581880659;
							request.pc = 964363603 * targetY;
							request.args = client.activeEntity.paramsQ;
							OperatorType.sendWithTimeout(request, -761898640);
						}
					} else {
						// On release after a drag, pending state is cleared first. Then the params
						// request goes out with rootComponent as parent, and a pair packet follows
						// when both a root and a parent exist.
						if (client.dragging) {
							TaskStatus.clearPendingState(-330530444);

							if (client.activeEntity.params != null) {
								if (guard >= -1) {
									return;
								}

								ScriptState2 request = new ScriptState2();
								request.frame = client.activeEntity;
								request.sp = targetX * 581880659;
								request.pc = targetY * 964363603;
								request.parent = client.rootComponent;
								request.args = client.activeEntity.params;
								OperatorType.sendWithTimeout(request, -377975671);
							}

							if (client.rootComponent != null && client.getParent(client.activeEntity) != null) {
								ScriptRunner.sendPairPacket(client.activeEntity, client.rootComponent, 583910095);
							}
						} else if ((1 == client.cameraMode * 557362933 || ModeStateA.hasPendingCounter(1962168061)) && Config.cameraX * -616690453 > 2) {
							if (guard >= -1) {
								return;
							}

							// Without a drag, the sum of the mouse-down and drag-start coordinates
							// is passed to resetPending.
							ClientState2.resetPending(client.mouseDownX * -626345085 + client.dragStartX * 1359276881, client.mouseDownY * -1959150443 + client.dragStartY * -1810392723, -349378400);
						} else if (Utf8Encoder.isMembersWorld(393216)) {
							if (guard >= -1) {
								return;
							}

							ClientState2.resetPending(client.mouseDownX * -626345085 + 1359276881 * client.dragStartX, client.mouseDownY * -1959150443 + client.dragStartY * -1810392723, -349378400);
						}

						// Both references are cleared in every release case, whether or not a
						// request was sent.
						client.activeEntity = null;
						client.hoverComponent = null;
					}

					return;
				}

				if (guard >= -1) {
					throw new IllegalStateException();
				}
			}

			// Outside the interactive path, the entity and hover component are dropped once the
			// cycle count exceeds 1.
			if (DragState.cycles * 561115957 > 1) {
				if (guard >= -1) {
					return;
				}

				client.activeEntity = null;
				client.hoverComponent = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gc.lg(" + ')');
		}
	}

	/*
	 * Camera2's four other controller types. They are MINIMAL, LOCKED, ON_HOLD and HIDDEN in an
	 * order no line gives (all four enabled, so that much is pinned), so each is written apart with
	 * a value of its own; fromId and lookupById return none of them.
	 */
	public static final CameraType FOLLOW = new CameraType(7, true);
	public static final CameraType CHASE = new CameraType(8, true);
	public static final CameraType SPRING = new CameraType(9, true);
	public static final CameraType DAMPED = new CameraType(10, true);
}
