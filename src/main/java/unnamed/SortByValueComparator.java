/*
 * Orders SoundStream objects by applied volume, loudest first, through several entry points that
 * share one comparison. The class also holds static handlers that push a widget coordinate onto a
 * script stack and parse a player update packet while checking the final buffer offset.
 */
package unnamed;
import java.util.Comparator;

class SortByValueComparator implements Comparator {
	AudioEngine owner;

	public boolean equals(Object other) {
		return super.equals(other);
	}

	// orders streams by descending applied volume
	int compareByValue(SoundStream first, SoundStream second, byte unused) {
		float firstVolume = first.getAppliedVolume(-1486348940);
		float secondVolume = second.getAppliedVolume(-122798168);
		// For example, first 0.2 and second 0.8 give 1, so the louder second stream sorts ahead;
		// equal volumes, or a NaN on either side, give 0.
		if (secondVolume > firstVolume)
			return 1;

		return secondVolume < firstVolume ? -1 : 0;
	}

	public int compareObjectsA(Object first, Object second) {
		return compareByValue((SoundStream) first, (SoundStream) second, (byte) 0);
	}

	/**
	 * compare and compareObjectsA, B and C all delegate to compareByValue, and compareByValueAlt
	 * repeats its logic.
	 */
	public int compare(Object first, Object second) {
		return compareByValue((SoundStream) first, (SoundStream) second, (byte) 0);
	}

	public int compareObjectsB(Object first, Object second) {
		return compareByValue((SoundStream) first, (SoundStream) second, (byte) 0);
	}

	SortByValueComparator(AudioEngine mixer) {
		owner = mixer;
	}

	public int compareObjectsC(Object first, Object second) {
		return compareByValue((SoundStream) first, (SoundStream) second, (byte) 0);
	}

	public boolean equalsIdentity(Object other) {
		return super.equals(other);
	}

	int compareByValueAlt(SoundStream first, SoundStream second) {
		float firstVolume = first.getAppliedVolume(1908170790);
		float secondVolume = second.getAppliedVolume(-1619214282);
		if (secondVolume > firstVolume)
			return 1;

		return secondVolume < firstVolume ? -1 : 0;
	}

	static final void pushDefinitionField(ScriptState state, byte unused) {
		TileCursor context = state.secondary ? state.secondaryQueue
				: state.primaryQueue;
		ComponentState widget = context.current;
		// Pushes the context widget's root x; the secondary context is used when
		// useSecondaryContext is set.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = widget.rootX * 376116311;
	}

	static final void processPlayerUpdate(PacketReader buffer,
			int expectedIndex, byte unused) {
		// Resets the count before both parsing passes, which read local and outside players before
		// entity updates.
		InterfaceScripts.updatedCount = 0;
		ToggleState3.processLocalAndOutsidePlayers(buffer, -1406561282);
		ColorDefinition.readEntityUpdates(buffer, 1101985059);
		// Throws when parsing stopped at an offset other than expectedIndex, reporting both
		// values.
		if (expectedIndex != buffer.offset * -1227117707)
			throw new RuntimeException(buffer.offset * -1227117707 + " " + expectedIndex);
	}
}
