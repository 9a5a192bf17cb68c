/*
 * Runs a polling loop that lasts until the scheduler's stopRequested flag is set. On each pass it
 * fetches the slot map from the SlotScheduler and calls pumpAudibleTick on every SoundStream of
 * each slot whose ScriptRunner is not wide, then sleeps 25 ms. run, runLoop and runUpdates repeat
 * the same loop. Any exception ends the loop and goes to ChatMessageBuffer.reportError, so one
 * failing stream stops all later ticks. Static helpers map an id to a ToggleState3 and push
 * LinkNode.sessionCounter onto a script stack.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

class UpdateTask implements Runnable {
	final SlotScheduler scheduler;

	UpdateTask(SlotScheduler scheduler) {
        this.scheduler = scheduler;
	}

		// Ticks every player of each non-wide slot every 25 ms until a stop is requested
		@Override
		public void run() {
			try {
				try {
					// The flag is checked only once per pass, so a stop takes effect after the
					// current ticks and the sleep finish.
					while (!this.scheduler.stopRequested) {
						// The map is fetched again on every pass, so added or removed slots show
						// up on the next 25 ms tick.
						HashMap slots = this.scheduler.getSlots((byte) -67);

						for (ScriptRunner tag : (Set<ScriptRunner>) slots.keySet()) {
							if (tag.wide) {
								continue;
							}

							SoundStream[] players = (SoundStream[]) slots.get(tag);

							for (int i = 0; i < players.length; i++) {
								players[i].pumpAudibleTick(-549313142);
							}
						}

						TimerControl.sleep((long) 25);
					}
				} catch (Exception e) {
					ChatMessageBuffer.reportError(null, e, (byte) -103);
				}

			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapError(e, "ck.run(" + ')');
			}
		}

		public void runLoop() {
			try {
				// Same loop as run, without the outer wrapper.
				while (!this.scheduler.stopRequested) {
					HashMap slots = this.scheduler.getSlots((byte) -38);

					for (ScriptRunner tag : (Set<ScriptRunner>) slots.keySet()) {
						if (tag.wide) {
							continue;
						}

						SoundStream[] players = (SoundStream[]) slots.get(tag);

						for (int i = 0; i < players.length; i++) {
							players[i].pumpAudibleTick(-1147744173);
						}
					}

					TimerControl.sleep((long) 25);
				}
			} catch (Exception e) {
				ChatMessageBuffer.reportError(null, e, (byte) -71);
			}
		}

		public void runUpdates() {
			try {
				// Same loop as run, without the outer wrapper.
				while (!this.scheduler.stopRequested) {
					HashMap slots = this.scheduler.getSlots((byte) -62);

					for (ScriptRunner tag : (Set<ScriptRunner>) slots.keySet()) {
						if (tag.wide) {
							continue;
						}

						SoundStream[] players = (SoundStream[]) slots.get(tag);

						for (int i = 0; i < players.length; i++) {
							players[i].pumpAudibleTick(-140487421);
						}
					}

					TimerControl.sleep((long) 25);
				}
			} catch (Exception e) {
				ChatMessageBuffer.reportError(null, e, (byte) -33);
			}
		}

	static ToggleState3 findGroup(int id, int check) {
		try {
			// Returns OFF, ON, or null for any other id. A check at or above 499135371
			// throws only on an OFF match.
			if (id == -1808881485 * ToggleState3.OFF.value) {
				if (check >= 499135371) {
					throw new IllegalStateException();
				}

				return ToggleState3.OFF;
			} else {
				return ToggleState3.ON.value * -1808881485 == id ? ToggleState3.ON : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ck.m(" + ')');
		}
	}

	static final void pushServerTime(ScriptState state, byte unused) {
		try {
			// Pushes a value taken from LinkNode.sessionCounter as the new top of the int stack.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -496675107 * LinkNode.sessionCounter;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ck.ark(" + ')');
		}
	}
}
