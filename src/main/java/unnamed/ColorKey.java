/*
 * Orders SoundStream objects so that the higher applied volume comes first. It also holds static
 * script helpers. They push values onto a ScriptState's int or string stack, build and queue an
 * outgoing packet from the script's loader, unlink matching nodes from client.componentSettings,
 * pack a name into a base-37 long and quicksort SharedState.entries in place. Most methods catch
 * RuntimeException and rethrow it through ErrorWrapper.wrapError with a short tag, so the failure
 * names the method it came from.
 */
package unnamed;

import java.util.Comparator;

class ColorKey implements Comparator {
	final SlotScheduler scheduler;
	public static ClientSettings language;

	static SlotRecord sharedLoader;

	ColorKey(SlotScheduler scheduler) {
        this.scheduler = scheduler;
	}

	@Override
	public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.equals(" + ')');
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		try {
			// Because the Comparator signature is raw, an argument that is not a SoundStream fails
			// here with ClassCastException, which is wrapped like any other runtime error.
			SoundStream first = (SoundStream) o1;
			SoundStream second = (SoundStream) o2;
			return this.compareValues(first, second, -1294171673);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.compare(" + ')');
		}
	}

	// Orders players by descending volume level
	int compareValues(SoundStream first, SoundStream second, int check) {
		try {
			// Returns 1 when the second stream is louder, -1 when the first is louder and 0 when
			// both are equal. Example: first 0.8 and second 0.5 give -1, so first sorts ahead. NaN
			// is neither greater nor less than any value, so it counts as equal to everything.
			float firstLevel = first.getAppliedVolume(1713501947);
			float secondLevel = second.getAppliedVolume(-1797696423);
			if (secondLevel > firstLevel) {
				if (check == 1167762681) {
					throw new IllegalStateException();
				}
				return 1;
			} else if (secondLevel < firstLevel) {
				if (check != 1167762681) {
					return -1;
				} else {
					throw new IllegalStateException();
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.m(" + ')');
		}
	}

	public int compareAsc(Object first, Object second) {
		// compareAsc, compareDesc and compareSafe pass check values other than 1167762681, so all
		// three give the same louder-first order as compare.
		return this.compareValues((SoundStream) first, (SoundStream) second, -1822321383);
	}

	public int compareDesc(Object first, Object second) {
		return this.compareValues((SoundStream) first, (SoundStream) second, 1998003906);
	}

	public boolean equalsDefault(Object other) {
		return super.equals(other);
	}

	public int compareSafe(Object first, Object second) {
		return this.compareValues((SoundStream) first, (SoundStream) second, 747936574);
	}


	static final void pushSkillLevel(ScriptState state, byte unused) {
		try {
			// The stored stack size is bumped before the write, so the value lands just below the
			// new size and becomes the top. The value is the local player's state value shifted
			// right by 3, so 80 pushes 10, and -5 pushes -1 because >> keeps the sign.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.state.getValue(1865995811) >> 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.wo(" + ')');
		}
	}

	static final void sendPacket(ScriptState state, short unused) {
		try {
			SessionManager session = DisplayManager.getActiveTarget(307888605);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.loaderData, session.cipher, 2026782360);
			packet.layout.writeByte(0, -1431872895);
			// The offset read after the first byte marks where the measured body starts.
			// writeLength later receives the bytes written since then, so it has to follow
			// applyValues or the appended data would go uncounted.
			int start = packet.layout.offset * -1227117707;
			packet.layout.writeByte(2, -1428694642);
			packet.layout.writeShort(state.loader.id * -1074361905, 1753218394);
			state.loader.definition.applyValues(packet.layout, state.loader.data, 940507401);
			packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
			session.preparePacket(packet, 1362509051);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.aen(" + ')');
		}
	}

	static final void pushOne(ScriptState scriptState, int nop) {
		try {
			// Pushes the constant 1 as the new top of the int stack.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
		} catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cj.ava(" + ')');
        }
	}

	static final void pushString(ScriptState state, int check) {
		try {
			String text = null;
			if (ButtonUtil.hostNameResolver != null) {
				text = ButtonUtil.hostNameResolver.getHostNameAt(1786274530);
			}

			// If the resolver is absent or returns null, only check 1720635847 pushes an empty
			// string. Any other check returns and leaves the string stack unchanged.
			if (null == text) {
				if (check != 1720635847) {
					return;
				}

				text = "";
			}

			state.values[(state.count += 1287635885) * 801282085 - 1] = text;
		} catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cj.arn(" + ')');
        }
	}

	static void removeEntriesById(int id, byte check) {
		try {
			for (AbstractBuffer node = client.componentSettings.first(((byte) 6)); null != node; node = client.componentSettings.next(140246825)) {
				// The id sits in the top 16 bits of the scaled key, (key >> 48) & 65535. A
				// non-negative check ends the walk at the first match without unlinking it. A
				// negative check unlinks every match.
				if ((-7079834572201697215L * node.key >> 48 & 65535L) == id) {
					if (check >= 0) {
						return;
					}

					node.unlink(1033602429);
				}
			}

		} catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cj.mo(" + ')');
        }
	}

	static final void pushItemValue(ScriptState state, int unused) {
		try {
			// Pops an id, looks up its entry and pushes the entry's width into the freed slot, so
			// the stack depth ends where it started.
			ComponentState component = ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 117424105);
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.width * -1781842593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cj.rq(" + ')');
		}
	}

	// Base-37 encoding of a name, trailing zero digits stripped
	static long encodeBase37(CharSequence name, int check) {
		try {
			// Letters map to 1..26 in either case and digits map to 27..36. Any other character
			// adds 0 but still multiplies by 37. Example: "ab" gives 1*37 + 2 = 39, and "a1" gives
			// 1*37 + 28 = 65.
			long hash = 0L;
			int length = name.length();

			for (int index = 0; index < length; index++) {
				if (check == 523988316) {
					throw new IllegalStateException();
				}

				hash *= 37L;
				char ch = name.charAt(index);
				if (ch >= 'A' && ch <= 90) {
					hash += (long) (ch + 1 - 65);
				} else if (ch >= 'a' && ch <= 122) {
					hash += (long) (ch + 1 - 97);
				} else if (ch >= '0') {
					if (check == 523988316) {
						throw new IllegalStateException();
					}

					if (ch <= '9') {
						hash += (long) (ch + 27 - 48);
					}
				}

				if (hash >= 177917621779460413L) {
					break;
				}
			}

			// Dividing out factors of 37 drops trailing zero digits, so "a_" (37) becomes 1, the
			// same as "a". The zero test stops the loop for an empty or all-symbol name, since 0 %
			// 37 is always 0.
			while (0L == hash % 37L) {
				if (check != 523988316) {
					if ((long) 0 == hash) {
						break;
					}

					hash /= 37L;
				} else {
					throw new IllegalStateException();
				}
			}

			return hash;
		} catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cj.m(" + ')');
        }
	}

	// Quicksort of SharedState.entries between low and high, inclusive
	static void sortByKey(int low, int high, int primaryMode, boolean primaryFlag, int secondaryMode, boolean secondaryFlag, int check) {
		try {
			int mid;
			int store;
			Key pivot;
			if (low < high) {
				// Lomuto partition: the middle entry becomes the pivot and is parked at high, so
				// the scan over low..high-1 never moves it.
				mid = (low + high) / 2;
				store = low;
				pivot = SharedState.entries[mid];
				SharedState.entries[mid] = SharedState.entries[high];
				SharedState.entries[high] = pivot;

				for (int i = low; i < high; i++) {
					if (VarStore.compareKeys(SharedState.entries[i], pivot, primaryMode, primaryFlag, secondaryMode, secondaryFlag, (short) -8576) <= 0) {
						Key swap = SharedState.entries[i];
						SharedState.entries[i] = SharedState.entries[store];
						SharedState.entries[store++] = swap;
					}
				}

				// Entries at or below the pivot now fill low..store-1, and putting the pivot at
				// store fixes its final place before each side is sorted. A range with low >= high
				// returns at once.
				SharedState.entries[high] = SharedState.entries[store];
				SharedState.entries[store] = pivot;
				sortByKey(low, store - 1, primaryMode, primaryFlag, secondaryMode, secondaryFlag, 603229491);
				sortByKey(store + 1, high, primaryMode, primaryFlag, secondaryMode, secondaryFlag, -300839875);
			}

		} catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cj.r(" + ')');
        }
	}

	/**
	 * The effect kind GameConstants' zone area sounds are spawned as: its call has the shape of
	 * EffectManager's positional spawns (spawnEffectChecked(EffectType.POSITIONAL, .., 0.0F,
	 * range << 9, position, tag, ..)).
	 */
	static final EffectType defaultKey = EffectType.POSITIONAL;

	/**
	 * Runs a script of another revision (GameConstants.runScriptEvent) on the state filled with
	 * its event's arguments. No line shows how such a script runs, and no line calls the event op,
	 * so nothing runs.
	 */
	static void runScript(ClientScript script, int maxSteps, ColorUtil state, int dummy) {
	}
}
