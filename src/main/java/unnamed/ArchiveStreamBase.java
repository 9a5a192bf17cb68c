/*
 * Abstract base for archive streams: subclasses supply group requests, positioning, unsigned, int
 * and byte-array reads, and creation of VerifiedArchive streams. The class itself holds a shared
 * ScriptBytecode slot and one static script handler that answers a parameter lookup for a
 * ScriptState.
 */
package unnamed;

public abstract class ArchiveStreamBase {
	public static ScriptBytecode activeDecoder;

	abstract void requestGroup(int start, int end);

	ArchiveStreamBase() {
	}

	abstract int readUnsigned(int index);

	abstract void seek(int position);

	abstract void skip(int count);

	abstract VerifiedArchive getBuffer(int index);

	abstract VerifiedArchive createStream();

	abstract int groupPercent(int index, byte guard);

	abstract byte[] fetchGroup(int index, byte guard);

	abstract VerifiedArchive openStream();

	abstract VerifiedArchive duplicateStream();

	abstract int readIntAt(int index);

	abstract byte[] readByteArray(int index);

	/**
	 * Pops a table id and a value id, then looks the value up in ServiceLocator.sharedState. It
	 * pushes a string parameter onto state.values or an int parameter onto the int stack,
	 * whichever the value's type calls for.
	 */
	static final void execArchiveOp(ScriptState state, int guard) {
		try {
			state.intStackSize -= 998270742;
			int tableId = state.intStack[state.intStackSize * 1861835811];
			int valueId = state.intStack[1 + state.intStackSize * 1861835811];
			ScriptValue value = ServiceLocator.sharedState.lookup(valueId, -1959866570);
			if(value.isSpecialType(127023678)) {
				if(guard != -10924470) {
					throw new IllegalStateException();
				}
				state.values[(state.count += 1287635885) * 801282085 - 1] = SizeKind.sharedResource.resolveEntry(tableId, (byte)-45).getParamString(valueId, value.text, (byte)120);
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SizeKind.sharedResource.resolveEntry(tableId, (byte)56).getParamIntOrDefault(valueId, 1840191635 * value.id, -1814479877);
			}
		} catch(RuntimeException e) {
			// Any RuntimeException, including a failed lookup or a bad array index, is rethrown
			// through ErrorWrapper with a tag naming this handler.
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ml.arp(").append(')').toString());
		}
	}

	/**
	 * The third argument of TerrainRenderer.computeTarget when the camera takes the terrain height
	 * under its x and z (read * 436150667).
	 */
	static int scale;
}
