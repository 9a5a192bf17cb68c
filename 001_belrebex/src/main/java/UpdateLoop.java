/*
 * Repeatedly updates every session of each enabled session group until the owning SessionManager
 * reports stopped, and also holds three script operations. Each pass fetches the session map from
 * owner again and skips groups whose disabled flag is set. It then calls update on every session
 * in the remaining groups and sleeps 50 ms. run, processUpdates and processUpdatesAgain share this
 * loop. Any exception is passed to ChatMessageBuffer.reportError and ends the loop for good.
 */
package unnamed;
import java.util.HashMap;
import java.util.Iterator;

class UpdateLoop implements Runnable {
	static long lastUpdateTime;
	SessionManager owner;
	static PacketBuilder sharedBuffer;

	UpdateLoop(SessionManager owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// stopped is checked once per pass, so a stop takes effect only after the current pass
			// and its sleep finish.
			while (!owner.stopped) {
				HashMap<SessionGroup, ActiveSession[]> activeSessionMap = owner.getSessionMap(2071759474);
				Iterator<SessionGroup> it = activeSessionMap.keySet().iterator();
				while (it.hasNext()) {
					SessionGroup key = (SessionGroup) it.next();
					if (!key.disabled) {
						// Sessions are updated in array order. A null entry would throw and end
						// the whole loop.
						ActiveSession[] sessions = activeSessionMap.get(key);
						for (int i = 0; i < sessions.length; i++) {
							ActiveSession session = sessions[i];
							session.update(520355044);
						}
					}
				}
				TimerControl.sleep(50L);
			}
		} catch (Exception exception) {
			ChatMessageBuffer.reportError(null, exception, (byte) -29);
		}
	}

	/**
	 * Same loop as run.
	 */
	public void processUpdates() {
		try {
			while (!owner.stopped) {
				HashMap<SessionGroup, ActiveSession[]> sessionMap = owner.getSessionMap(1539897194);
				Iterator<SessionGroup> keyIt = sessionMap.keySet().iterator();
				while (keyIt.hasNext()) {
					SessionGroup key = (SessionGroup) keyIt.next();
					if (!key.disabled) {
						ActiveSession[] sessions = sessionMap.get(key);
						for (int i = 0; i < sessions.length; i++) {
							ActiveSession session = sessions[i];
							session.update(2071893278);
						}
					}
				}
				TimerControl.sleep(50L);
			}
		} catch (Exception exception) {
			ChatMessageBuffer.reportError(null, exception, (byte) -68);
		}
	}

	/**
	 * Same loop as run and processUpdates.
	 */
	public void processUpdatesAgain() {
		try {
			while (!owner.stopped) {
				HashMap<SessionGroup, ActiveSession[]> sessionMap = owner.getSessionMap(-1088369879);
				Iterator<SessionGroup> keyIt = sessionMap.keySet().iterator();
				while (keyIt.hasNext()) {
					SessionGroup key = (SessionGroup) keyIt.next();
					if (!key.disabled) {
						ActiveSession[] sessions = sessionMap.get(key);
						for (int i = 0; i < sessions.length; i++) {
							ActiveSession session = sessions[i];
							session.update(224861491);
						}
					}
				}
				TimerControl.sleep(50L);
			}
		} catch (Exception exception) {
			ChatMessageBuffer.reportError(null, exception, (byte) -9);
		}
	}

	static final void bitwiseNot(ScriptState frame, byte dummy) {
		int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
		// Example: 5 becomes ~5 = -6.
		frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ~value;
	}

	static final void pushReadyFlag(ScriptFrame frame, int dummy) {
		// && short-circuits, so isReady is consulted only when the option is enabled. 1 is written
		// only when both conditions hold.
		frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameSettings.current.option.isEnabled((byte) 82)
				&& ScreenSize.definitionLoader.isReady() ? 1 : 0;
	}

	static final void pushNameString(ScriptFrame frame, byte dummy) {
		InfoMessage infoMsg = frame.activePlayer.getInfoMessage(1283379244);
		// With no info message an empty string is stored, so the script always receives a string.
		if (infoMsg == null) {
			frame.objectStack[(frame.objectStackSize -= 1703722911) * 201286561 - 1] = "";
		} else {
			frame.objectStack[(frame.objectStackSize -= 1703722911) * 201286561 - 1] = infoMsg.getText(-753366217);
		}
	}
}
