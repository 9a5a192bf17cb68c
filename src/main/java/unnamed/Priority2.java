/*
 * Defines ten fixed priority levels from 0 to 9 together with static script operations that edit a
 * component. Most of these operations pop a value from the ScriptState stacks, compare it with a
 * field of the component, store it and mark the component visible. For components whose cache seed
 * reads as -1 on a level that is not read-only, they then clear or refresh that component's slot.
 */
package unnamed;

public class Priority2 {

	public final int value;
	public static final Priority2 LEVEL_ONE;
	public static final Priority2 LEVEL_FOUR;
	/**
	 * Initialized by its field initializer, so it exists before the static block creates levels
	 * one to nine.
	 */
	static final Priority2 LEVEL_ZERO = new Priority2(0);
	public static final Priority2 LEVEL_THREE;
	public static final Priority2 LEVEL_FIVE;
	public static final Priority2 LEVEL_SIX;
	public static final Priority2 LEVEL_SEVEN;
	public static final Priority2 LEVEL_TWO;
	public static final Priority2 LEVEL_NINE;
	static final Priority2 LEVEL_EIGHT;
	public static IndexedArchive pendingTarget;

	static {
		LEVEL_ONE = new Priority2(1);
		LEVEL_TWO = new Priority2(2);
		LEVEL_THREE = new Priority2(3);
		LEVEL_FOUR = new Priority2(4);
		LEVEL_FIVE = new Priority2(5);
		LEVEL_SIX = new Priority2(6);
		LEVEL_SEVEN = new Priority2(7);
		LEVEL_EIGHT = new Priority2(8);
		LEVEL_NINE = new Priority2(9);
	}

	Priority2(int level) {
		try {
			// value holds the level multiplied by a constant, not the level itself, so compare it
			// with another instance's value rather than with 0 to 9.
			this.value = level * -1383137919;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.<init>(" + ')');
		}
	}

	/**
	 * A true select removes the component from its level; false moves it to the front.
	 */
	static final void updateSelection(boolean select, ScriptState scriptState, byte validate) {
		try {
			TileCursor tileCursor = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
			ComponentState component = tileCursor.current;
			ClientFlags tileLevel = tileCursor.level;
			if (select) {
				EntityRenderer.removeNode(tileLevel, component, -439096578);
			} else {
				ModelData3.moveToFront(tileLevel, component, -693887307);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.be(" + ')');
		}
	}

	static final void updateTarget(
			ComponentState componentState, ClientFlags tileLevel, ScriptState scriptState, int validate) {
		try {
			// Pops one int, which replaces nameId when it differs from the current value.
			int menuOption = scriptState.intStack[(scriptState.intStackSize -= 499135371)
					* 1861835811];
			componentState.shadowOpacity = -1419483839;
			if (-93208711 * componentState.nameId != menuOption) {
				if (validate <= 1930737456)
					return;
				componentState.nameId = -776373559 * menuOption;
				WidgetUpdater.markVisible(componentState, (short) 128);
			}

			// The timer slot is cleared only when the cache seed reads as -1 and the level is
			// writable.
			if (-1 == componentState.cacheSeed
					* -1058466545) {
				if (validate <= 1930737456)
					return;
				if (!tileLevel.readOnly) {
					if (validate <= 1930737456)
						return;
					TimerControl.clearSlot(-1460120143 * componentState.packedId,
							-1028205294);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.fh(" + ')');
		}
	}

	/**
	 * Pops a component id; its high 16 bits pick the script block, so id 0x00050003 uses
	 * scriptBlocks[5].
	 */
	static final void applyHitSound(ScriptState scriptState, int validate) {
		try {
			int componentId = scriptState.intStack[(scriptState.intStackSize -= 499135371)
					* 1861835811];
			CommandRouter.initScriptState(ConfigStateLogin.getConfigEntry(componentId, 500971832),
					ScriptHandler.scriptBlocks[componentId >> 16], scriptState, 1015675996);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.hn(" + ')');
		}
	}

	static final void assignText(
			ComponentState componentState, ClientFlags tileLevel, ScriptState scriptState, int validate) {
		try {
			// Pops the text from the object stack; an int array is popped as well only when
			// ScriptArgParser reports the text as flagged.
			String text = (String) scriptState.values[(scriptState.count -= 1287635885)
					* 801282085];
			int[] args = ScriptArgParser.popIntArrayIfFlagged(text, scriptState,
					-257851831);
			if (args != null) {
				if (validate == -30600059) {
					return;
				}

				// When arguments were popped, the last character is dropped, so "abcX" becomes
				// "abc".
				text = text.substring(0, text.length() - 1);
			}

			componentState.labelHook = Comparer.popArgumentsForCall(text, scriptState,
					(byte) -61);
			// args may be null, which records that no int arguments were given.
			componentState.textArgs = args;
			componentState.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.os(" + ')');
		}
	}

	/**
	 * The ScriptState is not used; the method only closes the modal and clears the open flag.
	 */
	static final void resetMenuState(ScriptState scriptState, int validate) {
		try {
			ModalHandler.close((byte) -14);
			GameClient.modalOpen = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.ahn(" + ')');
		}
	}

	/**
	 * Returns true only when the game state reads as 15 and neither ValueKind.isNotKindSix nor
	 * MenuState.isOpen reports true.
	 */
	static boolean canOpenInterface(int validate) {
		try {
			if (15 != 1169669643 * client.gameState) {
				if (validate == 114656023) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				return !ValueKind.isNotKindSix(-1058466545) && !MenuState.isOpen(
						-1035757927);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.as(" + ')');
		}
	}

	static final void updateItemSlot(
			ComponentState componentState, ClientFlags tileLevel, ScriptState scriptState, int validate) {
		try {
			// Pops the new sequence id, which is compared with the stored lightEffect.
			int menuOption = scriptState.intStack[(scriptState.intStackSize -= 499135371)
					* 1861835811];
			if (menuOption != componentState.lightEffect
					* 415642239) {
				if (validate == 1811424617) {
					return;
				}

				// -1 drops the animator; any other value starts that sequence on it, created lazily.
				if (-1 != menuOption) {
					if (validate == 1811424617) {
						throw new IllegalStateException();
					}

					if (componentState.animator == null) {
						if (validate == 1811424617) {
							return;
						}

						componentState.animator = new DefaultTilePanel();
					}

					componentState.animator.setSequence(menuOption, 390632877);
				} else {
					componentState.animator = null;
				}

				// Stored multiplied by a constant, matching how it is read back in the comparison
				// above.
				componentState.lightEffect = menuOption * 463703423;
				WidgetUpdater.markVisible(componentState, (short) 128);
			}

			if (-1058466545 * componentState.cacheSeed == -1) {
				if (validate == 1811424617) {
					throw new IllegalStateException();
				}

				// The change is recorded only for slotless components on writable levels.
				if (!tileLevel.readOnly) {
					StringHasher.refreshWidget(-1460120143 * componentState.packedId,
							(byte) 4);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"ok.dk(" + ')');
		}
	}
}
