/*
 * Abstract base holding one script op that pops an id, looks it up in VariantType.provider and
 * pushes the entry's index.
 */
package unnamed;

public abstract class StackOpBase extends AbstractBuffer {
	StackOpBase() {
	}

	static final void pushDefIndex(ScriptState state, int guard) {
		try {
			// The pop and the push use the same slot, so the stack depth is unchanged after the
			// op.
			int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = VariantType.provider.get(id, (byte) -116).index * 393757691;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afo.acj(" + ')');
		}
	}
}
