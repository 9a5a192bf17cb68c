/*
 * Small helpers grouped together: null-tolerant copies of short and byte arrays, two script ops
 * that pop from or push onto a ScriptState int stack, a loader that turns archive bytes into a
 * Viewport, and a pass over client.spotAnimations. The script ops follow the stack convention that
 * ScriptState documents.
 */
package unnamed;

import java.util.Iterator;

public class ScriptUtil2 {

	public static int dataOffset = 0;

	public static short[] copyShorts(short[] source) {
		// A null source returns null rather than throwing. Otherwise the result is a new array of
		// the same length, so writes to it leave the source untouched; the byte and short variants
		// below behave the same way.
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static byte[] copyBytes(byte[] source) {
		if (null == source) {
			return null;
		} else {
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static byte[] copyBytesB(byte[] source) {
		if (null == source) {
			return null;
		} else {
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static byte[] copyBytesC(byte[] source) {
		if (null == source) {
			return null;
		} else {
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static byte[] copyBytesD(byte[] source) {
		if (null == source) {
			return null;
		} else {
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static short[] copyShortsB(short[] source) {
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static short[] copyShortsC(short[] source) {
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	ScriptUtil2() throws Throwable {
		try {
			// Always throws an Error, which the RuntimeException catch does not intercept.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vm.<init>(" + ')');
		}
	}

	static final void executeOpcodeInt(ScriptState state, byte guard) {
		try {
			// The popped id's upper bits select the scriptBlocks entry; for id 196613, id >> 16
			// gives index 3.
			int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ScaledPoint.opSetPositionFromPair(ConfigStateLogin.getConfigEntry(id, 2142322747), ScriptHandler.scriptBlocks[id >> 16], state, (short) 6236);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vm.ij(" + ')');
		}
	}

	public static Viewport loadArchive(IndexedArchive archive, int group, int file, int guard) {
		try {
			byte[] bytes = archive.getEntryBytes(group, file, 1927984109);
			// Missing archive bytes yield null instead of a Viewport.
			if (null == bytes) {
				return null;
			} else {
				return new Viewport(bytes);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vm.m(" + ')');
		}
	}

	static final void processMovers(byte loop) {
		try {
			Iterator iterator = client.spotAnimations.iterator();
			while (iterator.hasNext()) {
				// Throws unless loop is 14, tested once per remaining entry.
				if (loop != 14) {
					throw new IllegalStateException();
				}
				SourceWrapper wrapper = (SourceWrapper) iterator.next();
				ModelSceneEntity entity = wrapper.source;
				entity.setAnimationFrame(1, (byte) -33);
				// Entries whose canAnimate check passes are unlinked and have their sound
				// released; the others stay listed for the next call.
				if (entity.canAnimate(1374234993)) {
					if (loop != 14) {
						return;
					}
					wrapper.unlink(1420053531);
					entity.releaseSound((byte) -3);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vm.jz(" + ')');
		}
	}

	static final void pushIntResult(ScriptState state, byte loop) {
		try {
			// The size is raised before the write, so minus 1 addresses the new top slot.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Config.settings.current.getValue(200679574);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vm.aox(" + ')');
		}
	}
}
