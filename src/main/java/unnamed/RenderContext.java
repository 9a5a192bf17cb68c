/*
 * Holds script ops that pop arguments from a ScriptState's int stack and push results back, a text
 * comparison that folds accents and case, and three fixed action types told apart by an id. Each
 * op pops by lowering intStackSize, reads at the new size, and pushes by raising it and writing
 * one slot below the new top. compareText returns a comparator-style sign. It walks both sequences
 * together first, and compares by position only once both are used up.
 */
package unnamed;

public class RenderContext {

	public int sortOrder;
	public int depth;
	public int cursor;
	public static int lastOffset;

	/**
	 * Pops two ints, asks NameEntry.hasMatchingItem whether they match, and pushes 1 or 0. With
	 * any guard other than 1482922078, a match throws instead of pushing.
	 */
	static final void isEqualFlag(ScriptState context, int guard) {
		try {
			// The decrement is twice the 499135371 step used for a single push or pop, and the two
			// operands are read at the new size and at the slot after it.
			context.intStackSize -= 998270742;
			int first = context.intStack[context.intStackSize * 1861835811];
			int second = context.intStack[1861835811 * context.intStackSize + 1];
			int[] stack = context.intStack;
			// Raising the size by one step before writing puts the result in the first operand's
			// slot, leaving the second operand above the top.
			int slot = (context.intStackSize += 499135371) * 1861835811 - 1;
			int result;
			if(NameEntry.hasMatchingItem(first, second, 1120222855)) {
				if(guard != 1482922078) {
					throw new IllegalStateException();
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[slot] = result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gx.ahd(" + ')');
		}
	}

	/**
	 * Negative, zero or positive as charSequence1 sorts before, with or after charSequence2. Any
	 * guard of -1258890643 or above throws on most paths. With no expansions, "abc" against "ABD"
	 * passes a/A and b/B because their uppercase forms match. At c/D the lowercase forms still
	 * differ, so it returns getCharacterCode('c') minus getCharacterCode('d').
	 */
	public static int compareText(CharSequence charSequence1, CharSequence charSequence2, ClientSettings clientsettings, int guard) {
		try {
			int charSequence1len = charSequence1.length();
			int charSequence2len = charSequence2.length();
			int index1 = 0;
			int index2 = 0;
			// characters still owed by a previous expansion, 0 when none
			char pending1 = 0;
			char pending2 = 0;

			// Each pass takes one character per side, either a pending expansion character or the
			// next one from the sequence. The loop ends only by a return.
			while(true) {
				if(index1 - pending1 >= charSequence1len) {
					if(guard >= -1258890643) {
						throw new IllegalStateException();
					}

					if(index2 - pending2 >= charSequence2len) {
						if(guard >= -1258890643) {
							throw new IllegalStateException();
						}

						// Both sides are used up with no deciding difference, so this second phase
						// compares by position over the shorter length. Case-only differences are
						// skipped here.
						int shared = Math.min(charSequence1len, charSequence2len);
						for(int pos = 0; pos < shared; ++pos) {
							int pos1;
							int pos2;
							// REVERSE_ORDER pairs characters from the ends of the sequences, so
							// "xa" and "ya" are compared 'a' first, then 'x' against 'y'.
							if(ClientSettings.REVERSE_ORDER == clientsettings) {
								pos1 = charSequence1len - 1 - pos;
								pos2 = charSequence2len - 1 - pos;
							} else {
								pos2 = pos1 = pos;
							}

							char ch1 = charSequence1.charAt(pos1);
							char ch2 = charSequence2.charAt(pos2);
							if(ch2 != ch1 && Character.toUpperCase(ch1) != Character.toUpperCase(ch2)) {
								char lower1 = Character.toLowerCase(ch1);
								char lower2 = Character.toLowerCase(ch2);
								if(lower2 != lower1) {
									return UpdateThread.getCharacterCode(lower1, clientsettings, -1268537747) - UpdateThread.getCharacterCode(lower2, clientsettings, 106215931);
								}
							}
						}

						// Sequences that agree ignoring case over the shared length order by
						// length, so "ab" sorts before "abc" with result -1.
						int lengthDiff = charSequence1len - charSequence2len;
						if(0 != lengthDiff) {
							if(guard >= -1258890643) {
								throw new IllegalStateException();
							}

							return lengthDiff;
						}

						// equal ignoring case: fall back to exact character order
						for(int pos = 0; pos < shared; ++pos) {
							char ch1 = charSequence1.charAt(pos);
							char ch2 = charSequence2.charAt(pos);
							if(ch2 != ch1) {
								return UpdateThread.getCharacterCode(ch1, clientsettings, 195954675) - UpdateThread.getCharacterCode(ch2, clientsettings, -975652186);
							}
						}

						return 0;
					}
				}

				// Only one side is used up here, so the shorter side sorts first whatever remains
				// on the other.
				if(index1 - pending1 >= charSequence1len) {
					return -1;
				}

				if(index2 - pending2 >= charSequence2len) {
					return 1;
				}

				char current1;
				if(pending1 != 0) {
					current1 = pending1;
				} else {
					current1 = charSequence1.charAt(index1++);
				}

				char current2;
				if(0 != pending2) {
					current2 = pending2;
				} else {
					current2 = charSequence2.charAt(index2++);
				}

				// The pending characters are taken from the current ones before folding, so an
				// expanding character puts its second character into the next pass.
				pending1 = StringHasher.getExpansionChar(current1, (byte) 0);
				pending2 = StringHasher.getExpansionChar(current2, (byte) 0);
				char folded1 = SessionManager.foldAccentedChar(current1, clientsettings, (byte) 13);
				char folded2 = SessionManager.foldAccentedChar(current2, clientsettings, (byte) 13);
				if(folded1 != folded2) {
					if(guard >= -1258890643) {
						throw new IllegalStateException();
					}

					// Characters that differ only in case, after folding, do not decide the order
					// here.
					if(Character.toUpperCase(folded1) != Character.toUpperCase(folded2)) {
						if(guard >= -1258890643) {
							throw new IllegalStateException();
						}

						char lower1 = Character.toLowerCase(folded1);
						char lower2 = Character.toLowerCase(folded2);
						if(lower1 != lower2) {
							if(guard >= -1258890643) {
								throw new IllegalStateException();
							}

							return UpdateThread.getCharacterCode(lower1, clientsettings, -1333836517) - UpdateThread.getCharacterCode(lower2, clientsettings, 668956132);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gx.m(" + ')');
		}
	}

	/**
	 * Pops a packed id. Its upper 16 bits pick the script block, the whole id picks the config
	 * entry, and both go with the context to ItemTable2.updateState.
	 */
	static final void runStringCommand(ScriptState context, byte guard) {
		try {
			int packedId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ItemTable2.updateState(ConfigStateLogin.getConfigEntry(packedId, 810876508), ScriptHandler.scriptBlocks[packedId >> 16], context, (byte) 31);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gx.gu(" + ')');
		}
	}


	/**
	 * The three social action types ScreenUtilSub1.sendSocialAction (a part-1 op of another
	 * revision) may send, and their ids (getId). No line gives the types or their ids, so each is a
	 * type of its own with an id apart from the others'.
	 */
	static final RenderContext PRIMARY = new RenderContext(0);
	static final RenderContext SECONDARY = new RenderContext(1);
	static final RenderContext TERTIARY = new RenderContext(2);

	/**
	 * Stays 0 for instances built with the no-argument constructor, the same id PRIMARY has.
	 */
	int actionId;

	RenderContext() {
	}

	RenderContext(int actionId) {
		this.actionId = actionId;
	}

	/**
	 * The action type's id; the argument is not read.
	 */
	int getId(byte dummy) {
		return actionId;
	}

	/**
	 * The coded action types the op looks its popped code up among. No line shows their codes
	 * (RenderContext is not IntValued), and no line calls the op, so it gives none.
	 */
	static Object getValues(int dummy) {
		return null;
	}
}
