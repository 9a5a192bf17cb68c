/*
 * Matches items against one fixed ModelEntity by reference identity, and also holds unrelated
 * static helpers: a base-37 name decoder and script operations that pop a value from a ScriptState
 * stack and hand it to another component. All three ItemFilter methods compare the stored target
 * with the argument using ==, so an equal but distinct object never matches. Most methods rethrow
 * runtime failures through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class NodeMatcher implements ItemFilter {
	@Override
	public boolean filterWithFlag(ShapedEntity model, byte check) {
		try {
			// When the model matches but check is not 24 this throws, so a match returns true only
			// for that check value; a non-match returns false whatever check is.
			if (this.target == model && check != 24) throw new IllegalStateException();
			return this.target == model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.m(" + ')');
		}
	}

	@Override
	public boolean isHidden(ShapedEntity model) {
		return this.target == model;
	}

	public static SharedContext sharedContext;
	/**
	 * Set once in the constructor; if it is null, only a null model matches.
	 */
	final ModelEntity target;

	NodeMatcher(ModelEntity target) {
		try {
			this.target = target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.<init>(" + ')');
		}
	}

	@Override
	public boolean accepts(ShapedEntity model) {
		return this.target == model;
	}

	/**
	 * Rebuilds a string from its base-37 digits. The first loop counts digits to size the builder
	 * (38 = 1*37 + 1 has two), and the second takes remainders least significant first and
	 * reverses them at the end. Zero, negative and too-large values return null, as does any value
	 * whose lowest digit is 0.
	 */
	static String decodeBase37Name(long encoded) {
		try {
			if (encoded > 0L && encoded < 6582952005840035281L) {
				if (encoded % 37L == 0L) {
					return null;
				}

				int length = 0;

				for (long remaining = encoded; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (encoded != 0L) {
					long previous = encoded;
					encoded /= 37L;
					char c = ImageLib.base37Alphabet[(int) (previous - encoded * 37L)];
					// An underscore digit uppercases the character appended just before it, which
					// after the reverse is the one following it, and is itself written as char
					// 160, a non-breaking space.
					if ('_' == c) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						c = 160;
					}
					builder.append(c);
				}
				builder.reverse();
				// The builder cannot be empty here because encoded was positive, so the first
				// character is always uppercased.
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.b(" + ')');
		}
	}

	static final void runStringCommand(ScriptState ctx, byte flag) {
		try {
			// Moving the counter down one step before reading takes the top string and leaves it
			// popped.
			ctx.count -= 1287635885;
			String value = (String) ctx.values[ctx.count * 801282085];
			ObjectRegion.removeFriend(value, -1449306457);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.xt(" + ')');
		}
	}

	static final void runNamedAction(ScriptState ctx, int n) {
		try {
			ctx.count -= 1287635885;
			String cmd = (String) ctx.values[ctx.count * 801282085];
			ArchiveIndices.handleCommand(cmd, 1922567585);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.alc(" + ')');
		}
	}

	public static void setActiveIndex(int index, int unused) {
		try {
			// Nothing changes when Priority2.canOpenInterface reports false.
			if (!Priority2.canOpenInterface(-335858574)) {
				return;
			}
			// The session token is reset only when the index differs from the stored one;
			// repeating the current index keeps it.
			if (IntFormatter.sessionKey * -1905008687 != index) {
				IntFormatter.sessionToken = 6048268175556668047L;
			}
			IntFormatter.sessionKey = 570087729 * index;
			ChatSender.setClientState(6, 1516829322);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "py.w(" + ')');
		}
	}

	static final void invokeWithStack(ScriptState context, int state) {
		try {
			// Pops one int; its upper bits (slot >> 16) pick the script block, while the full
			// value picks the config entry.
			int slot = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			CameraController.setComponentListener(ConfigStateLogin.getConfigEntry(slot, 1889484000), ScriptHandler.scriptBlocks[slot >> 16], context, -531264297);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "py.ln(" + ')');
		}
	}

	static final void popIntStack(ScriptState context, int state) {
		try {
			// Discards the top int without reading it.
			context.intStackSize -= 499135371;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "py.anr(" + ')');
		}
	}
}
