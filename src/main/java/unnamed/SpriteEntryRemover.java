/*
 * Listens for add, remove and change notifications and, for any of them, cancels every effect in
 * the shared EffectManager whose source is that object. Each removal walks the collection returned
 * by getEffectsCopy, calling release on each matching effect before taking it out through the
 * iterator. Several removal methods repeat this same loop and differ only in the constants they
 * pass. Static script helpers are also grouped here: resetting world state, pushing a definition's
 * type index or a list entry's name, releasing a cached object, and rotating a coordinate within a
 * tile.
 */
package unnamed;

import java.util.Iterator;

class SpriteEntryRemover implements ChangeListener {

	final EffectManager effectManager;

	SpriteEntryRemover(EffectManager effectManager) {
		this.effectManager = effectManager;
	}

	/**
	 * Cancels and drops every effect bound to the given element.
	 */
	void removeEntry(Tickable element, int strict) {
		try {
			// Removing through the iterator lets entries be dropped during the walk without
			// breaking the iteration, as a direct remove on the collection could.
			Iterator<PlaybackState> iter = effectManager.getEffectsCopy((byte) 99).iterator();
			while (iter.hasNext()) {
				PlaybackState effect = iter.next();

				// The match uses identity (==), not equals, so only effects bound to this exact
				// instance are cancelled.
				if (effect.getSource(-2134764562) == element) {
					effect.release(1797654526);
					iter.remove();
				}
			}
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.y(" + ')');
		}
	}

	@Override
	public void handleChanged(Object entry, int dummy) {
		try {
			// All three callbacks do the same thing. An argument that is not a Tickable throws
			// ClassCastException, and only here is that exception wrapped with a tag.
			removeEntry((Tickable) entry, 99724593);
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.m(" + ')');
		}
	}

	void removeSpriteEntry(Tickable element) {
		Iterator<PlaybackState> iter = effectManager.getEffectsCopy((byte)-32).iterator();
		while (iter.hasNext()) {
			PlaybackState effect = iter.next();

			if (effect.getSource(-1933696140) == element) {
				effect.release(1797654526);
				iter.remove();
			}
		}
	}

	@Override
	public void handleRemoved(Object entry) {
		removeEntry((Tickable) entry, 99724593);
	}

	void removeSpriteLink(Tickable spriteLink) {
		Iterator<PlaybackState> iterator = effectManager.getEffectsCopy((byte) -1).iterator();

		while (iterator.hasNext()) {
			PlaybackState effect = iterator.next();
			if (effect.getSource(-2017065945) == spriteLink) {
				effect.release(1797654526);
				iterator.remove();
			}
		}
	}

	@Override
	public void handleAdded(Object entry) {
		removeEntry((Tickable) entry, 99724593);
	}

	void removeSpriteRef(Tickable spriteRef) {
		Iterator<PlaybackState> iterator = effectManager.getEffectsCopy((byte) 11).iterator();

		while (iterator.hasNext()) {
			PlaybackState effect = iterator.next();
			if (effect.getSource(-1856990453) == spriteRef) {
				effect.release(1797654526);
				iterator.remove();
			}
		}
	}

	void removeSpriteHandle(Tickable spriteHandle) {
		Iterator<PlaybackState> iterator = effectManager.getEffectsCopy((byte) -20).iterator();
		while (iterator.hasNext()) {
			PlaybackState effect = iterator.next();
			if (effect.getSource(-1918113236) == spriteHandle) {
				effect.release(1797654526);
				iterator.remove();
			}
		}
	}

	/**
	 *
	 * @param dummy this has no purpose
	 */
	public static final void resetWorldState(int dummy) {
		try {
			// Unless the login state equals 6, the connection is closed, counters are reset and
			// the menu state is updated, in that order.
			if (909917703 * IntFormatter.loginState != 6) {
				IntFormatter.connection.close(-2061420495);
				KeyFrame.resetCounters((byte) 61);
				ScriptHandler2.updateMenuState(1668927807);
			}
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.z(" + ')');
		}
	}

	static final void execLookupTypeIndex(ScriptState vmState, byte dummy) {
		try {
			// The pop followed by the push leaves the stack size unchanged, so the popped id is
			// replaced in place by the definition's type index.
			int varId = vmState.intStack[(vmState.intStackSize -= 499135371) * 1861835811];
			vmState.intStack[(vmState.intStackSize += 499135371) * 1861835811 - 1] = VariantType.definitions.getSpriteEntry(varId, (byte) -41).typeIndex * 1847854117;
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.ach(" + ')');
		}
	}

	public static void queueWidgetAction(int slotId, int dummy) {
		try {
			ObjectFactory.lookupCached(23, slotId).release(1438930123);
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.g(" + ')');
		}
	}

	static final void pushObjectName(ScriptState vmState, int dummy) {
		try {
			int id = vmState.intStack[(vmState.intStackSize -= 499135371) * 1861835811];
			String res;
			// A name is pushed only in list state 2 with an id below the entry count; otherwise an
			// empty string is pushed, so the string stack always grows by one.
			if (-1008976885 * client.entryListState == 2 && id < -1265487655 * client.entryCount) {
				if (dummy >= 1240156328) {
					throw new IllegalStateException();
				}

				res = client.listEntries[id].name;
			} else {
				res = "";
			}

			vmState.values[(vmState.count += 1287635885) * 801282085 - 1] = res;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "eg.xv(" + ')');
		}
	}

	/** Rotate a sub-tile coordinate within its parent tile by a given number of steps.
	 * @param originalValue incoming coordinate (0-7)
	 * @param swapValue the other coordinate, used for odd rotations
	 * @param rotation how many quarter turns to apply
	 */
	public static int rotateCoordinate(int originalValue, int swapValue, int rotation, int dummy) {
		try {
			rotation &= 3;
            // The quarter turns wrap modulo 4 after the & 3. For example, rotation 2 on value 3
            // gives 7 - 3 = 4, and rotation 5 masks to 1 and returns swapValue.
            return 0 == rotation
					? originalValue
					: (rotation == 1
					? swapValue
					: (2 == rotation ? 7 - originalValue : 7 - swapValue));
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eg.m(" + ')');
		}
	}
}
