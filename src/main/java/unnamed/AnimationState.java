package unnamed;

/**
 * The movement sequences UpdateThread.updateMovementAnimation picks from (the twin
 * TaskPumpLoops.queueWalkAction reads them from ObjectDefinition3; see Entity). No line calls the
 * method or builds one, so this class holds the fields it reads, plainly; each is read with its
 * own multiplier on the method's lines.
 */
public class AnimationState {
	/**
	 * Each field is read with its own multiplier, so a value stored here must match what its
	 * reader applies.
	 */
	int turnLeft;
	int turnRight;
	int runSeq;
	int runSeqA;
	int runSeqB;
	int runSeqC;
	int runLeft;
	int runRight;
	int walkSlow;
	int walkSlowA;
	int walkSlowB;
	int walkSlowC;
	int walkSlowLeft;
	int walkSlowRight;
	int walkA;
	int walkB;
	int walkC;
	int walkLeft;
	int walkRight;
	int idle;

	/** Whether the sequence is one of this set's stand sequences; no line shows the set, so none is. */
	boolean isSequence(int sequenceId, byte guard) {
		// This always returns false, so no sequence counts as a stand sequence.
		return false;
	}

	/** The stand sequence to play; no line shows the set, so none (-1). */
	int getSequence(int guard) {
		// -1 means no sequence, and callers get it on every call.
		return -1;
	}

	/**
	 * The component script op LoginRequestClient's op hands its component, group and frame to.
	 * Five uncalled script-handler bodies have this shape and no guard or twin pins one, so no
	 * line shows which op runs here (README, "Known gaps").
	 */
	static void runComponentScript(ComponentState component, ClientFlags group, ScriptState state, byte guard) {
		// This always throws IllegalStateException for any component, group or frame.
		throw new IllegalStateException("AnimationState.runComponentScript: which component script op this is stands in no line");
	}
}
