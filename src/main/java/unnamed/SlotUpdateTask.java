package unnamed;

import java.util.HashMap;
import java.util.Set;

/**
 * The feed thread of the silent backend SlotScheduler (its updateTask; UpdateTask is its tick
 * thread). Each pass hands every player of each non-wide tag as much data as the scheduler reports
 * writable, as AudioEngine's feed thread UpdateThread does, but without mixers, since SlotScheduler
 * has none. The pause between passes is given by no line of the code: feedInterval carries no
 * value here and is to be set where the program sets it.
 */
class SlotUpdateTask implements Runnable {
	static long feedInterval;

	final SlotScheduler scheduler;

	SlotUpdateTask(SlotScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		try {
			// stopRequested is re-read only between passes, so a started pass always finishes.
			while (!this.scheduler.stopRequested) {
				// Fetched again on every pass, so each pass works on the map the scheduler returns
				// at that moment.
				HashMap slots = this.scheduler.getSlots((byte) -67);

				for (ScriptRunner tag : (Set<ScriptRunner>) slots.keySet()) {
					// Wide tags are never fed.
					if (tag.wide) {
						continue;
					}

					SoundStream[] players = (SoundStream[]) slots.get(tag);

					for (int i = 0; i < players.length; i++) {
						players[i].feedMixer();
					}
				}

				// feedInterval is static, so every feed thread waits the same time.
				TimerControl.sleep(feedInterval);
			}
		} catch (Exception e) {
			// Any exception, from a player or the sleep, ends the loop for good. It is reported,
			// not rethrown, so the thread just exits.
			ChatMessageBuffer.reportError(null, e, (byte) -103);
		}
	}
}
